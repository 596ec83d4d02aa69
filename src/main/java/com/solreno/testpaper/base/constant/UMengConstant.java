/*
 * Holds only public static final String keys, grouped under block comments by feature area, such
 * as the task center, guide page, question bank and sign-in. Every value but one is lower case,
 * with words joined by underscores, and most end in a counter suffix such as _click, _clicks,
 * _count or _counts. The class has no methods and no state. A constant's name does not always
 * spell its value, so match and search keys by the string value rather than by the constant name.
 */
package com.solreno.testpaper.base.constant;

/**
 * 友盟常量统一管理
 */

public class UMengConstant {
    /*
         ##任务中心##
     */
    //任务模块-开始任务点击数
    public static final String TASK_BTN_START_CLICK ="task_btn_start_click";
    //任务模块-完成任务点击数
    public static final String TASK_BTN_FINISH_CLICK ="task_btn_finish_click";
    //任务模块-领取奖励点击数
    public static final String TASK_PRIZE_RECIVE_CLICK ="task_prize_recive_click";
    //任务模块-奖励点击数
    public static final String TASK_PRIZE_CLICK ="task_prize_click";
    //分享按钮1点击数
    public static final String SHARE_BTN1_COUNT ="share_btn1_count";
    //分享按钮2点击数
    public static final String SHARE_BTN2_COUNT ="share_btn2_count";
    //分享成功数
    public static final String SHARE_SUCCEED_COUNT ="share_succeed_count";
    //青少年弹窗到达数
    public static final String NEW_TEENAGER_POPUP_COUNTS ="new_teenager_popup_counts";
    /*
        ###版本###
     */
    //版本弹窗(到达次数)
    public static final String OPERATION_VERSION_COUNT ="operation_version_count";
    //资源入口点击数
    public static final String PUR_RESOURCES_COUNTS ="pur_resources_counts";
    //试卷资源入口点击数
    public static final String PUR_PAPER_RESOURCES_COUNTS ="pur_paper_resources_counts";
    //二维码点击数
    public static final String PUR_QRCODE_CLICK ="pur_qrcode_click";
    //静态首页 广告位
    public static final String OPERATION_INDEXAD_CLICK ="operation_indexad_click";
    //账号-检查版本
    public static final String PROFILE_VERSION_CLICK ="profile_version_click";
    //账号-作业
    public static final String PROFILE_WAITINGLIST_CLICK ="profile_waitinglist_click";
    //试卷-作业
    public static final String PAPER_WAITINGLIST_CLICK ="paper_waitinglist_click";
    //账号-历史
    public static final String PROFILE_HISTORY_CLICK ="profile_history_click";
    //账号-任务入口点击数
    public static final String PROFILE_TASK_ENTER_CLICK ="profile_task_enter_click";
    //账号-每日测试点击数
    public static final String USER_DAILYTEST_CLICK ="user_dailytest_click";

    /*
        #####引导页#####
     */
    //打印按钮点击数
    public static final String GUIDE_PRINT_CLICKS ="guide_print_clicks";
    //试卷练习点击数
    public static final String PAPER_PRACTICE_CLICKS ="guide_practice_clicks";
    //进入点击数
    public static final String GUIDE_BTN_NEXT_CLICKS ="guide_btn_next_clicks";

    /*
        #####非会员考试模式弹窗#####
     */
    //弹窗显示到达
    public static final String NOVIP_EXAMINATIONMODEL_POPUP_NUMBER ="novip_examinationmodel_popup_number";
    //点击数
    public static final String NOVIP_EXAMINATIONMODEL_POPUP_CLICK ="novip_examinationmodel_popup_click";

    /*
        #####题目报错功能#####
     */
    //弹窗提交量统计
    public static final String QUESTION_WEBVIEW_ERROR_REPORT ="question_webview_error_report";

    //弹窗显示到达
    public static final String NOVIP_VIPPAPER_MODLEPOPUP_NUMBER ="novip_vippaper_modlepopup_number";
    //点击数
    public static final String NOVIP_VIPPAPER_MODLEPOPUP_CLICK ="novip_vippaper_modlepopup_click";


    //PDF快速取题 按钮点击数
    public static final String OPERATION_QUICKLINE_PDF ="operation_quickline_pdf";
    //客服 按钮点击数
    public static final String OPERATION_QUICKLINE_CUSTOMER ="operation_quickline_customer";
    //推荐 按钮点击数
    public static final String OPERATION_RECOMMEND_CLICKS ="operation_recommend_clicks";
    //重点试卷 按钮点击数
    public static final String PAPER_COMPILATIONS_CLICKS ="paper_compilations_clicks";
    //数据中心 按钮点击数
    public static final String PAPER_DATA_CLICKS ="paper_data_clicks";
    //底部栏 按钮点击数
    public static final String GENERAL_BOTTOMBAR_CLICK_V2 ="general_bottombar_clicks_v2";

    //搜索框输入 次数
    public static final String FLODER_SEARCH_CLICK="folder_search_clicks";
    //五星好评 次数
    public static final String OPERATION_FIVESTARS_COUNTS="operation_fivestars_counts";
    //五星好评 点赞
    public static final String OPERATION_FIVESTARS_CLICKS="operation_fivestars_clicks";
    // 专题汇编
    public static final String COMPILATIONS_TAB_CLICKS="compilations_tab_clicks";
    /**
     * Shares the compilations_ prefix with the tab key above and the view-all key below; all three
     * belong to the topic compilation group.
     */
    public static final String COMPILATIONS_RECOMMEND_CLICKS="compilations_recommend_clicks";
    /**
     * Third key of the compilations group, and like the other two it ends in the plural _clicks
     * suffix.
     */
    public static final String COMPILATIONS_VIEWALL_CLICKS="compilations_viewall_clicks";
    /*
       ##智能出卷##
    */
    public static final String PAPER_SUBJECTFILTER_CLICKS="paper_subjectfilter_clicks";//科目筛选
    /**
     * In this smart paper-building group each value is its constant name lower-cased, except for
     * paper_listtab_clicks below.
     */
    public static final String PAPER_FUNCTION_CLICKS="paper_function_clicks";//更多>>
    /**
     * Counts sends through a channel and is kept apart from PAPER_SEND_CLICKS, whose value is
     * paper_send_clicks.
     */
    public static final String PAPER_SENDCHANNEL_CLICKS="paper_sendchannel_clicks";//发送个人作业
    /**
     * This is the only constant named in lower case and the only value with a capital letter; Java
     * string keys are case-sensitive, so paper_listTab_clicks and paper_listtab_clicks would be
     * different keys.
     */
    public static final String paper_listtab_clicks="paper_listTab_clicks";//试卷列表 -- 智能作业
    /**
     * In the value, recommend and sort run together as one word with no underscore between them.
     */
    public static final String PAPER_RECOMMENDSORT_CLICKS="paper_recommendsort_clicks";//修改排序数
    /**
     * PAPER_SUBJECTFILTER_CLICKS, PAPER_COMFILTER_CLICKS and this key differ only in the word
     * after paper_.
     */
    public static final String PAPER_FILTERFUNCTION_CLICKS="paper_filterfunction_clicks";//筛选功能
    /**
     * This key and the two below share the paper_com prefix.
     */
    public static final String PAPER_COMFILTER_CLICKS="paper_comfilter_clicks";//优秀题库 -筛选弹窗
    /**
     * In the value, comfilter, of and grade run together as one word with no underscores.
     */
    public static final String PAPER_COMFILTEROFGRADE_CLICKS="paper_comfilterofgrade_clicks";//优秀题库 -选择年级
    /**
     * Shortest of the paper_com keys, with usage as its single action word.
     */
    public static final String PAPER_COMUSAGE_CLICKS="paper_comusage_clicks";//优秀题库 -使用
    //ipad端精选方案去组卷页的次数
    public static final String PAD_HOTPAPER_CLICK = "pad_hotpaper_click";
    //题库主页页面的搜索框搜索点击次数
    public static final String PAD_SEARCH_CLICKS = "pad_search_clicks";
    //新题库页面
    public static final String GENERAL_SEARCH_COUNTS="general_search_counts";//搜索展开页
    /**
     * Sits between general_search_counts and general_search_clicks; all three share the
     * general_search prefix, and only this one adds a further word, hottag.
     */
    public static final String GENERAL_SEARCH_HOTTAG_CLICKS="general_search_hottag_clicks";//热门标签
    /**
     * Differs from the expand-page key above only in clicks versus counts, so a slip in the suffix
     * selects the other key.
     */
    public static final String GENERAL_SEARCH_CLICKS="general_search_clicks";//搜索结果页
    /**
     * The group heading covers keys with general_, paper_ and folder_ prefixes, so the prefix
     * alone does not give a key's page group.
     */
    public static final String PAPER_BOX_COUNTS="paper_box_counts";//答案盒页
    /**
     * This is plain paper_list_clicks, separate from the paper_listTab_clicks key above despite
     * the similar stem.
     */
    public static final String PAPER_LIST_CLICKS="paper_list_clicks";//试卷列表
    /**
     * One of four paper_ action keys here, with send, bulk and practice below, whose value is the
     * name lower-cased.
     */
    public static final String PAPER_COLLECT_CLICKS="paper_collect_clicks";//收藏
    /**
     * A whole-word send key; PAPER_SENDCHANNEL_CLICKS above is a separate counter.
     */
    public static final String PAPER_SEND_CLICKS="paper_send_clicks";//发送
    /**
     * One of two keys here whose action is two words, bulk_operations; practice_mode below is the
     * other.
     */
    public static final String PAPER_BULK_OPERATIONS_CLICKS="paper_bulk_operations_clicks";//批量操作
    /**
     * PAPER_PRACTICE_CLICKS holds guide_practice_clicks, so this key and that constant never share
     * a value.
     */
    public static final String PAPER_PRACTICE_MODE_CLICKS="paper_practice_mode_clicks";//练习模式
    /**
     * GENERAL_BOTTOMBAR_CLICK_V2 holds general_bottombar_clicks_v2, a separate string, so counts
     * under one key never appear under the other.
     */
    public static final String GENERAL_BOTTOMBAR_CLICKS="general_bottombar_clicks";//底部栏使用次数
    /**
     * Counts taps on create, while the next key counts created folders; the two use different
     * suffixes, clicks and counts.
     */
    public static final String FOLDER_CREATE_CLICKS="folder_create_clicks";//创建收藏夹
    /**
     * Folder appears twice in the value, folder_foldercreated_counts, and the doubled word is part
     * of the key.
     */
    public static final String FOLDER_FOLDERCREATED_COUNTS="folder_foldercreated_counts";//收藏夹创建数
    /**
     * In the value, list and edit join into one word, listedit.
     */
    public static final String FOLDER_LISTEDIT_CLICKS="folder_listedit_clicks";//收藏夹列表页编辑
    /**
     * vipfolder is likewise one word with no underscore.
     */
    public static final String FOLDER_VIPFOLDER_CLICKS="folder_vipfolder_clicks";//会员收藏夹
    /**
     * The name is spelled FLODER, but the value is folder_analyse_clicks, as with
     * FLODER_SEARCH_CLICK; search by value to find every folder key.
     */
    public static final String FLODER_ANALYSE_CLICK="folder_analyse_clicks";//组卷分析
    /**
     * Distinct from PAPER_SUBJECTFILTER_CLICKS; subjectall marks the all-subjects choice in the
     * filter.
     */
    public static final String PAPER_SUBJECTALL_CLICKS="paper_subjectall_clicks";//筛选器全部科目
    /**
     * This pair ends in singular _click and _count, unlike the plural suffixes around it, so no
     * single rule gives the suffix.
     */
    public static final String PAPER_RECOMMEND_CLICK="paper_recommend_click";//推荐试卷点击
    public static final String PAPER_RECOMMEND_COUNT="paper_recommend_count";//推荐试卷到达
    /*启动页*/
    //紧急公告
    public static final String OPERATION_NOTICE_CLICK = "operation_notice_click";
    //优先科目选择
    public static final String OPERATION_FIRSTSUBJECT_CLICK = "operation_firstsubject_click";
    //优先教材选择
    public static final String OPERATION_FIRSTVERSION_CLICK = "operation_firstversion_click";
    //自动更新
    public static final String USER_AUTOUPDATE_CLICK = "user_autoupdate_click";
    //推广弹窗
    public static final String OPERATION_PROMOTIONPOPUP_CLICKS = "operation_promotionpopup_clicks";
    //推广问答
    public static final String OPERATION_PROMOTIONQNACOUNTS = "operation_promotionqnacounts";
    //推广点击
    public static final String OPERATION_PROMOTION_CLICKS = "operation_promotion_clicks";
    //微信弹窗
    public static final String OPERATION_WCPOPUPS_COUNTS = "operation_wcpopups_counts";
    //复制微信
    public static final String OPERATION_WCPOPUPS_CLICKS = "operation_wcpopups_clicks";
    //vip微信弹窗到达数
    public static final String OPERATION_VIPWCPOPUPS_COUNTS = "operation_vipwcpopups_counts";
    //vip复制微信
    public static final String OPERATION_VIPWCPOPUPS_CLICKS = "operation_vipwcpopups_clicks";
    //弹窗老师微信点击
    public static final String POPUP_TEACHER_WEIXIN_CLICK = "popup_teacher_weixin_click";
    //优惠券弹窗点击
    public static final String PUR_COUPONPOPUP_CLICKS = "pur_couponpopup_clicks";
    //角色选择
    public static final String OPERATION_CHARACTER_CLICK= "operation_character_click";
    //角色选择页异常
    public static final String SELECT_CHARACTER_ACTIVITY_BUG = "select_character_activity_bug";
    //首页班级版块点击量
    public static final String CLASS_BOARD_CLICK = "class_board_click";
    //课程视频列表点击量
    public static final String CLASS_VIDEO_LIST_CLICK = "class_video_list_click";
    //课程视频H5入口点击量
    public static final String CLASS_VIDEO_H5ENTER_CLICK = "class_video_h5enter_click";
    //课程视频试听点击量
    public static final String CLASS_VIDEO_TRY_CLICK = "class_video_try_click";
    //课程作业列表点击量
    public static final String CLASS_HOMEWORK_LIST_CLICK = "class_homework_list_click";
    //课程作业入口点击量
    public static final String CLASS_HOMEWORK_ENTER_CLICK = "class_homework_enter_click";
    //课程测试列表点击量
    public static final String CLASS_TEST_LIST_CLICK = "class_test_list_click";
    //课程测试入口点击量
    public static final String CLASS_TEST_ENTER_CLICK = "class_test_enter_click";
    //课程评价点击量
    public static final String CLASS_EVALUTE_TYPE_CLICK = "class_evaluate_type_click";
    //课程评价发表点击量
    public static final String CLASS_EVALUTE_CONTENT_CLICK = "class_evaluate_content_click";
    //课程评价老师点击量
    public static final String CLASS_EVALUTE_TEACHER_CLICK = "class_evaluate_teacher_click";
    //课程功能弹窗点击量
    public static final String CLASS_FUNCTIONPOPUP_CLICK = "class_functionpopup_click";
    //听力功能弹窗打开量
    public static final String LISTEN_QUICKPOPUP_CLICK = "listen_quickpopup_click";
    //听力入口点击量
    public static final String INDEX_LISTEN_ENTER = "index_listen_enter";
    //听力版本选择点击量
    public static final String LISTEN_TEXTBOOK_CLICK = "listen_textbook_click";
    //听力科目选择点击量
    public static final String LISTEN_SUBJECT_CLICK = "listen_subject_click";
    //听力播放页进入量
    public static final String LISTEN_PLAYPAGE_COUNT = "listen_playpage_count";
    //听力功能点击量
    public static final String LISTEN_FUNTION_CLICK = "listen_funtion_click";
    //听力播放页功能点击量
    public static final String LISTEN_PLAYPAGE_FUNCTION_CLICK = "listen_playpage_function_click";
    // 签到数据
    public static final String SIGN_INFO_LOCATION= "sign_info_location";
    /**
     * Like SIGN_INFO_LOCATION above, this key names a data field rather than ending in a click or
     * count suffix.
     */
    public static final String SIGN_INFO_GRADE= "sign_info_grade";
    //签到入口出现次数
    public static final String SIGN_ENTRANCE_COUNT="sign_entrance_count";
    //签到出现次数
    public static final String SIGN_POPUP_COUNTS="sign_popup_counts";
    //弹窗签到点击次数
    public static final String SIGN_POPUP_CLICKS="sign_popup_clicks";
    //签到跳过点击次数
    public static final String SIGN_SKIP_CLICKS="sign_skip_clicks";
    //注册点击次数
    public static final String SIGN_SIGNUP_COUNTS="sign_signup_counts";
    //登录点击次数
    public static final String SIGN_SIGNIN_COUNTS="sign_signin_counts";
    //更换头像点击次数
    public static final String USER_CHANGEAVATAR_CLICK = "user_changeavatar_click";
    //用户数据点击次数
    public static final String USER_DATA_CLICK="user_data_click";
}
