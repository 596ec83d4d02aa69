/*
 * Collects, as string constants, the identifiers of feature switches, settings, texts, prices and
 * page links that the comments describe as configurable. Only the names live here: no defaults,
 * types or parsing are attached, so what a value means is settled by the code that reads it. Every
 * field is a public static final String, a compile-time constant copied into its users. The string
 * value, not the field name, is the identifier, and several field names differ from their values
 * in spelling, case or word order. Many features come in families marked by suffixes such as
 * '_pad', '_v2', '_junior' and '_senior'.
 */
package com.solreno.testpaper.base.constant;

/**
 * Description:console常量
 */
public class OnlineConstant {


    //微信名称tips
    public static final String CO_WECHATTEXT_SETTING = "co_wechatText_setting";


    //登陆页面开关
    public static final String LOGIN_ONECLICK_SWITCH = "login_oneclick_switch";

    //首页新人指引开关
    public static final String INDEX_GUIDE_SWITCH = "index_guide_switch";

    /**
     * Distinct from CO_PURMODE_SWITCH and CO_PURMODE_SWITCH_NEW, whose keys put 'pur' before
     * 'mode'.
     */
    public static final String CO_MODE_SWITCH = "co_mode_switch";

    //我的页面布局
    public static final String CO_PROFILE_LAYOUT_SETTING = "co_profile_layout_setting";

    /**
     * A plain 'local_switch' key, without the 'co_local_' prefix used by CO_LOCAL_SUBJECT_SETTING
     * and the two local intro keys.
     */
    public static final String LOCAL_SWITCH = "local_switch";

    //修改密码验证码
    public static final String CODE_EDITPASSWORD_SWITCH = "code_editpassword_switch";

    //注册
    public static final String CODE_REGISTER_SWITCH = "code_register_switch";


    //隐私政策接口
    public static final String PAPER_PRIVACY_URL = "paper_privacy_url";

    //购买描述模块
    public static final String PAPER_AUTHORIZATION_TEXT = "paper_authorization_text";
    /**
     * Grouped with PAPER_AUTHORIZATION_TEXT under the purchase description comment; the two keys
     * differ only in the final word, 'text' versus 'content'.
     */
    public static final String PAPER_AUTHORIZATION_CONTENT = "paper_authorization_content";

    //趣刷题
    public static final String CO_SERIESAPP_SWITCH = "co_seriesapp_switch";

    //老师微信弹窗
    public static final String TEACHER_POPUP_WECHAT = "teacher_popup_wechat";

    //H5分享购买模式小程序码
    public static final String CO_SHARE_QRCODE = "co_share_qrcode";

    //预览试卷类型提示开关
    public static final String PREVIEW_PAPERTYPE_TIPS_SWITCH = "preview_papertype_tips_switch";

    //多版本支付
    public static final String PAY_VIPPRICE_SETTING_V2 = "pay_vipPrice_setting_v2";

    //微信分享顶部栏
    public static final String CO_WECHAT_SWITCH_V2 = "co_wechat_switch_v2";

    //pad微信分享顶部栏
    public static final String CO_WECHAT_SWITCH_V2_PAD = "co_wechat_switch_pad_v2";

    //登录强制绑定
    public static final String LOGIN_FORCE_SWITCH = "login_force_switch";

    //新购买模式开关
    public static final String CO_PURMODE_SWITCH_NEW = "co_purmode_switch_new";

    //投诉入口位置开关
    public static final String COMPLAINTS_LOCATION_SWITCH = "complaints_location_switch";
    //加载网页白名单
    public static final String WEB_WHITE_URL = "web_white_url";

    //试卷状态链接 v2
    public static final String PAPER_EXAM_URL_V2 = "paper_exam_url_v2";
    /**
     * The '_v2' keys reuse the stems of PAPER_COLLECT_URL, PAPER_EXAM_URL and PAPER_ERROR_URL, so
     * old and new keys exist side by side as separate identifiers.
     */
    public static final String PAPER_COLLECT_URL_V2 = "paper_collect_url_v2";
    public static final String PAPER_ERROR_URL_V2 = "paper_error_url_v2";

    //app图标动态变化
    public static final String APP_ICON_DYNAMIC_CHANGE_V2 = "app_icon_dynamic_change_v2";

    //底部栏活动按钮
    public static final String BOTTOMBAR_ACTIVE_SWITCH_V2 = "bottombar_active_switch_v2";

    //试听悬浮入口开关
    public static final String LISTEN_SUSPENDENTNER_SWITCH = "listen_suspendentner_switch";

    //首页预约试听文案
    public static final String INDEX_LISTEN_TEXT_SETTING_PAD_V2 = "index_listen_text_setting_pad_v2";
    /**
     * Three distinct keys exist for the listen text: the pad '_v2' key above, this pad '_v1' key,
     * and the key after it, which has no pad or version suffix.
     */
    public static final String INDEX_LISTEN_TEXT_SETTING_PAD_V1 = "index_listen_text_setting_pad_v1";
    public static final String INDEX_LISTEN_TEXT_SETTING = "index_listen_text_setting";

    //非强制更新开关
    public static final String BASIC_AUTOUPDATE_SETTING = "basic_autoupdate_setting";

    //力币活动
    public static final String POWERCOIN_SWITCH = "powercoin_switch";

    //app学习小组开关
    public static final String CO_STUDYGROUP_SWITCH = "co_studygroup_switch";

    // 数据开关
    public static final String BASIC_DATA_SWITCH = "basic_data_switch";

    // 数据开关
    public static final String BASIC_DATA_SWITCH_PAD = "basic_data_switch_pad";
    // 数据开关 version2
    public static final String BASIC_DATA_SWITCH_V2 = "basic_data_switch_v2";

    //导出设置
    public static final String BASIC_EXPORT_SETTING = "basic_export_setting";

    //每月导出限制设置
    public static final String BASIC_EXPORTMONTLY_SETTING = "basic_exportmontly_setting";

    //书本类型开关
    public static final String BASIC_BOOKTYPE_SWITCH = "basic_booktype_switch";

    //书本类型设置
    public static final String BASIC_BOOKTYPE_SETTING = "basic_booktype_setting";

    //热门书本类型设置
    public static final String BASIC_BOOKHOTTYPE_SETTING = "basic_bookhottype_setting";

    //优惠券弹窗
    public static final String COUPON_POPUP_SETTING = "coupon_popup_setting";

    //再次购买优惠券弹窗
    public static final String COUPON_POPUP_BUYAGAIN_SETING = "coupon_popup_buyagain_setting";

    //vip优惠券引导页面
    public static final String COUPON_VIP_COUPON_SETTING = "coupon_vip_coupon_setting";

    //vip升级优惠券设置
    public static final String COUPON_VIP_COUPON_UPGRADE_SETTING = "coupon_vip_coupon_upgrade_setting";

    //新人引导优惠券开关
    public static final String COUPON_VIP_DIALOG_SWITCH = "coupon_vip_dialog_switch";

    //升级优惠券弹窗开关
    public static final String COUPON_VIP_DIALOG_UPGRADE_SWITCH = "coupon_vip_dialog_upgrade_switch";

    //会员虚拟价格开关
    public static final String COUPON_VIP_VIRTUALPRICE_SWITCH_V2 = "coupon_vip_virtualprice_switch_v2";

    //开通会员H5
    public static final String PAY_VIP_H5_SETTING = "pay_vip_h5_setting";
    /**
     * With PAY_VIP_H5_SETTING these four keys cover both suffixes, '_pad' and '_v2', alone and
     * combined; in the combined key '_pad' comes before '_v2'.
     */
    public static final String PAY_VIP_H5_SETTING_V2 = "pay_vip_h5_setting_v2";
    public static final String PAY_VIP_H5_SETTING_PAD = "pay_vip_h5_setting_pad";
    public static final String PAY_VIP_H5_SETTING_PAD_V2 = "pay_vip_h5_setting_pad_v2";

    //子试卷
    public static final String PAPER_CHILD_URL = "paper_child_url";

    //试卷状态链接
    public static final String PAPER_COLLECT_URL = "paper_collect_url";
    public static final String PAPER_EXAM_URL = "paper_exam_url";
    public static final String PAPER_ERROR_URL = "paper_error_url";

    //试卷状态链接 pad
    public static final String PAPER_COLLECT_URL_PAD = "paper_collect_url_pad";
    /**
     * Same stems as PAPER_COLLECT_URL, PAPER_EXAM_URL and PAPER_ERROR_URL with '_pad' appended,
     * giving a third trio beside the plain and '_v2' ones.
     */
    public static final String PAPER_EXAM_URL_PAD = "paper_exam_url_pad";
    public static final String PAPER_ERROR_URL_PAD = "paper_error_url_pad";

    //其他试卷链接
    public static final String PAPER_OTHER_URL = "paper_other_url";
    /**
     * Like PAPER_OTHER_URL, the two agreement keys end in '_url'; PAPER_BUYMODE_SWITCH, listed
     * with them, ends in '_switch' instead.
     */
    public static final String PAPER_PAYAGREEMENT_URL = "paper_payagreement_url";
    public static final String PAPER_AGREEMENT_URL = "paper_agreement_url";
    public static final String PAPER_BUYMODE_SWITCH = "paper_buymode_switch";

    //QQ群号
    public static final String PAPER_QQ_GROUP_NUMBER = "paper_qq_group_number";

    //客服邮箱
    public static final String PAPER_CUSTOM_SERVICE_E_MAIL = "paper_custom_service_e_mail";


    //购买模式开关
    public static final String CO_PURMODE_SWITCH = "co_purmode_switch";

    //紧急升级开关
    public static final String UPDATE_EMERGENCY_SWITCH = "update_emergency_switch";

    //常规升级开关
    public static final String UPDATE_REGULAR_SWITCH = "update_regular_switch";

    //会员价格
    public static final String PAY_VIPPRICE_SETTING = "pay_vipPrice_setting";
    /**
     * PAY_VIPPRICE_SETTING above keeps a capital P in 'vipPrice', while this key and its '_v2'
     * sibling are fully lower case, so the keys cannot all be rebuilt from field names by one case
     * rule.
     */
    public static final String PAY_VIP_SETTING = "pay_vip_setting";
    public static final String PAY_VIP_SETTING_V2 = "pay_vip_setting_v2";

    //老会员设置
    public static final String PAY_FORMERVIP_SETTING = "pay_formervip_setting";

    //套餐价格
    public static final String PAY_PACKAGEPRICE_SETTING = "pay_packageprice_setting";
    //套餐设置
    public static final String PAY_PACKAGE_SETTING = "pay_package_setting";

    //试卷学期筛选
    public static final String PAPER_TERM_SETTING = "paper_term_setting";

    //试卷年份筛选
    public static final String PAPER_YEAR_SETTING = "paper_year_setting";

    //试卷分类筛选
    public static final String PAPER_TYPE_SETTING = "paper_type_setting";

    //省份设置
    public static final String PROVINCE_SETTING = "province_setting";


    //微信二维码设置
    public static final String CO_WECHAT_QRCODE_SETTING = "co_wechat_qrcode_setting";

    //微信按钮设置
    public static final String CO_WECHAT_SBTN_SETTING = "co_wechat_sbtn_setting";


    //分享链接
    public static final String CO_SHARE_LINK = "co_share_link";

    /**
     * Distinct from CO_SHARE_LINK and CO_SHARE_QRCODE, though all three share the 'co_share_'
     * prefix.
     */
    public static final String CO_SHARE_ENTRANCE_SETTING = "co_share_entrance_setting";

    //分享h5模板
    public static final String CO_H5SHARE_SETTING = "co_h5share_setting";

    //单学科选择界面-顶部按钮
    public static final String CO_LOCAL_SUBJECT_SETTING = "co_local_subject_setting";

    //单学科选择界面-学霸推-九阳神功
    public static final String CO_LOCAL_JYS_INTRO = "co_local_jys_intro";

    //单学科选择界面-学霸推-龙门联考
    public static final String CO_LOCAL_LMLK_INTRO = "co_local_lmlk_intro";

    //浏览器渠道号
    public static final String CHANNEL_BY_BROWSER = "channel_by_browser";

    //试卷组卷红包弹窗开关
    public static final String CO_BONUS_SWITCH = "co_bonus_switch";

    //试卷组卷红包弹窗文案1
    public static final String CO_BONUS_POPUPTEXT1_SETTING = "co_bonus_popuptext1_setting";

    //试卷组卷红包弹窗文案2
    public static final String CO_BONUS_POPUPTEXT2_SETTING = "co_bonus_popuptext2_setting";

    //初中、高中系列应用设置
    public static final String CO_JS_SERIESAPP_SETTING = "co_js_seriesapp_setting";
    /**
     * Same form as CO_JS_SERIESAPP_SETTING with 'hs' in place of 'js'.
     */
    public static final String CO_HS_SERIESAPP_SETTING = "co_hs_seriesapp_setting";

    //零售码开关
    public static final String CO_RETAILCODE_SWITCH = "co_retailcode_switch";
    //学科字符开关
    public static final String CO_CHARACTER_SWITCH = "co_character_switch";
    //登录验证码
    public static final String CODE_LOGIN_SWITCH = "code_login_switch";


    //启动页
    public static final String CO_SPLASH_SETTING = "co_splash_setting";
    //pad启动页
    public static final String CO_SPLASH_SETTING_PAD = "co_splash_setting_pad";

    /**
     * The field name ends in a lower-case 'h', but the key itself is all lower case:
     * 'oaid_switch'.
     */
    public static final String OAID_SWITCh = "oaid_switch";

    //logintag
    public static final String CO_LOGINTAG_SETTING = "co_logintag_setting";

    //搜索
    public static final String SEARCH_FILTER_SWITCH = "search_filter_switch";

    /**
     * The value joins 'pdf' and 'setting' with no underscore, unlike the '_setting' ending of the
     * next two keys.
     */
    public static final String PAPER_PREVIEW_PDFSETTING = "paper_preview_pdfsetting";
    public static final String PAPER_VIPPREVIEW_SETTING = "paper_vippreview_setting";
    public static final String PAPER_WORDEXPORT_SETTING = "paper_wordexport_setting";

    //青少年模式弹窗开关
    public static final String CO_NEW_TEENAGER_POPUP_SWITCH = "co_new_teenager_popup_switch";

    //学校弹窗开关
    public static final String BOOK_SCHOOLPOPUP_SWITCH = "book_schoolpopup_switch";

    //引导弹窗设置
    public static final String CO_POPUPGUIDE_SETTING = "co_popupguide_setting";

    /**
     * Two keys on the 'co_fivestart_' stem, one ending in '_setting' and the other in '_switch'.
     */
    public static final String CO_FIVESTART_SETTING = "co_fivestart_setting";
    public static final String CO_FIVESTART_SWITCH = "co_fivestart_switch";
    public static final String CO_VISITSDEFAULTID_SETTING = "co_visitsdefaultid_setting";

    //首页广告
    public static final String CO_INDEXAD_SWITCH = "co_indexad_switch";

    /**
     * Here '_pad' sits before '_switch', while keys such as CO_SPLASH_SETTING_PAD put it last.
     */
    public static final String CO_INDEXAD_PAD_SWITCH = "co_indexad_pad_switch";

    //首页通知设置
    public static final String CO_INDEXNOTICE_SETTING = "co_indexnotice_setting";

    //购买模式弹窗
    public static final String CO_PURMODE_SETTING = "co_purmode_setting";
    //pad购买模式弹窗
    public static final String CO_PURMODE_SETTING_PAD = "co_purmode_setting_pad";


    //购买模式价格
    public static final String CO_PURMODE_PRICE = "co_purmode_price";

    //微信顶部栏开关
    public static final String CO_WECHAT_SWITCH = "co_wechat_switch";
    /**
     * Shares the 'co_wechat_' stem with CO_WECHAT_SWITCH above and the '_v2' wechat keys earlier;
     * setting and switch are separate keys.
     */
    public static final String CO_WECHAT_SETTING = "co_wechat_setting";

    public static final String CO_BOXIMG_SETTING = "co_boximg_setting";

    //hello页版本
    public static final String HELLO_VERSION = "hello_version";

    //媒体库版本信息
    public static final String MEDIA_VERSION = "media_version";

    //视频版本信息
    public static final String VIDEO_VERSION = "video_version";

    //每日一测
    public static final String BASIC_DAILYTEST_SWITCH = "basic_dailytest_switch";

    //起始页跳转分流
    public static final String INITIATE_PAGETYPE_SWITCH = "initiate_pagetype_switch";

    //同步标签名称
    public static final String TAG_SYNC_NAME = "tag_sync_name";
    /**
     * A second key beside TAG_SYNC_NAME, told apart by the suffix '_new' rather than the '_v2'
     * used elsewhere in this file.
     */
    public static final String TAG_SYNC_NAME_NEW = "tag_sync_name_new";


    /**
     * Unlike CO_SHARE_QRCODE and CO_WECHAT_QRCODE_SETTING, this key carries the 'pay_' prefix and
     * no suffix.
     */
    public static final String PAY_QRCODE = "pay_qrcode";


    public static final String VIP_TEST_SWITCH = "vip_test_switch";

    /**
     * Shares the 'co_quickline_' stem with CO_QUICKLINE_CUSTOMER at the end of the class.
     */
    public static final String CO_QUICKLINE_PDF = "co_quickline_pdf";

    //vip购买页面模式选择
    public static final String VIP_PAGE_PAPERMODE_SWITCH = "vip_page_papermode_switch";

    //微课会员H5开关
    public static final String MICROCLASS_VIP_H5 = "microclass_vip_h5";
    /**
     * Nine keys follow in three groups, vip, channel and tryclass, each made of a plain key plus
     * '_junior' and '_senior' variants, all distinct strings.
     */
    public static final String MICROCLASS_SWITCH_VIP = "microclass_switch_vip";
    public static final String MICROCLASS_SWITCH_VIP_JUNIOR = "microclass_switch_vip_junior";
    public static final String MICROCLASS_SWITCH_VIP_SENIOR = "microclass_switch_vip_senior";

    public static final String MICROCLASS_SWITCH_CHANNEL = "microclass_switch_channel";
    public static final String MICROCLASS_SWITCH_CHANNEL_JUNIOR = "microclass_switch_channel_junior";
    public static final String MICROCLASS_SWITCH_CHANNEL_SENIOR = "microclass_switch_channel_senior";

    public static final String MICROCLASS_TRYCLASS_SWITCH = "microclass_tryclass_switch";
    public static final String MICROCLASS_TRYCLASS_SWITCH_JUNIOR = "microclass_tryclass_switch_junior";
    public static final String MICROCLASS_TRYCLASS_SWITCH_SENIOR = "microclass_tryclass_switch_senior";

    public static final String CO_QUICKLINE_CUSTOMER = "co_quickline_customer";


}
