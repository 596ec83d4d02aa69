/*
 * Integer ids for coin tasks: the two daily tasks are 10000 and 10001, and the other seven run
 * from 20001 to 20007 with no gaps. Every value is distinct, so one id names one task.
 */
package com.solreno.testpaper.ui.mine.constant;

public class CoinTaskIdConstant {

    /**
     * 每日签到
     */
    public static final int DAILY_SIGN = 10000;
    /**
     * 每日完成测试
     */
    public static final int DAILY_TEST = 10001;
    /**
     * 导出试卷
     */
    public static final int EXPORT_PAPER = 20001;
    /**
     * 查看数据分析
     */
    public static final int CHECK_DATA_ANALYSE = 20002;
    /**
     * 建立自定义文件夹
     */
    public static final int CREATE_FOLDER = 20003;
    /**
     * 完成一次组卷
     */
    public static final int COMPLETE_PAPER = 20004;
    /**
     * 分享试卷
     */
    public static final int SHARE_PAPER = 20005;
    /**
     * 分享卡巴卡巴
     */
    public static final int SHARE_FRIEND = 20006;
    /**
     * 给卡巴卡巴打5星
     */
    public static final int FIVE_STARS = 20007;

}
