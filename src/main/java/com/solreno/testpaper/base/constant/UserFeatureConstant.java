package com.solreno.testpaper.base.constant;

/**
 * 用户操作功能 统一管理
 */
public class UserFeatureConstant {
    //分享好友
    public final static String SHARE_TO_FRIEND = "分享好友";
    //加入学习组
    public final static String ADD_STUDY_GROUP = "加入学习组";
    //激活会员码
    public final static String RETAIL_CODE = "激活会员码";
    //五星好评
    public final static String FIVE_STARS_PRAISE = "五星好评";
    //客服反馈
    public final static String FEEDBACK_PROBLEM = "客服反馈";
    //关于我们
    public final static String ABOUT_US = "关于我们";
    //举报投诉
    public final static String REPORT_COMPLAINTS = "举报投诉";
    //设置
    public final static String SETTING = "设置";
}
