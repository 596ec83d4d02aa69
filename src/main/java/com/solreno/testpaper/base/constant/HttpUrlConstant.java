/*
 * Gathers the app's network addresses as string constants: base URLs, most ending in '/', relative
 * endpoint paths with no scheme or host, and a few complete URLs that stand on their own. The
 * class holds no state or methods; which base a path is placed after is left to the code that
 * joins them. Every field is a static final String set from a literal, so the compiler copies each
 * value into the classes that read it, and a changed value only reaches callers that are
 * recompiled.
 */
package com.solreno.testpaper.base.constant;

/**
 * Description: URL常量
 */

public class HttpUrlConstant {

    public static final String BASE_URL_DEEPLINK = "https://gateway.example/";
    public static final String DEEPLINK = "junior/DeepLink/query";



    public static final String BASE_URL = "https://gateway.example/ExamKing/";
    public static final String TEST_PAPER_DETAIL = "QuestionBank/detail"; // 获取组卷清单
    public static final String SINGLE_SUBJECT = "v1/api/improve-score/statistics/index"; // 获取单个学科首页
    public static final String STATISTICS_SUBJECTS = "v1/api/improve-score/statistics/multiSubject"; // 获取多学科首页
    public static final String THEMATIC_POINT_TREE = "v1/api/common/common/thematicPointTree"; //知识点目录树
    public static final String BOOK_POINT_TREE = "v1/api/common/common/bookPointTree"; //考点目录树
    public static final String HOT_SEARCH = "QuestionBank/paper/hotSearch";//热门搜索
    public static final String PAPER_CHOICE = "QuestionBank/v2/paper/choice";//选题取卷
    public static final String PAPER_SEARCH = "QuestionBank/paper/search";//搜索试题(全文检索-模糊搜索)
    public static final String PAPER_BLIND = "QuestionBank/paper/blind";//盲开卷
    /**
     * Starts with '/', unlike most paths here, so it does not follow the plain base-plus-path
     * pattern shown for TEST_PAPER_DETAIL; how that slash combines with a base depends on the code
     * that joins them.
     */
    public static final String EXAM_PAPER_DETAIL = "/v1/api/improve-score/question/paperDetailV2"; //请求试题列表
    public static final String TAG_QUERY = "QuestionBank/tag/query";//查询标签(同步Pad标签)
    public static final String PAPER_PAD_TAG_QUERY = "PaperPadTag/query";//查询Pad试卷标签
    /**
     * Differs from PAY_REQUEST by the 'Paper' suffix after 'STB' and by its leading '/'; the two
     * share a comment but are different endpoint strings.
     */
    public static final String PAPER_PAY_REQUEST = "/paymentRequest/STBPaper";//下单接口
    public static final String QRPAY_REQUEST = "paymentRequest/STBQRPay";//二维码支付
    public static final String PAY_REQUEST = "paymentRequest/STB";//下单接口
    public static final String CHECK_ORDER = "paymentRequest/checkOrder";//检查订单
    /**
     * Has no version segment; the 'v2' download path is the separate PAPER_DOWNLOAD_NEW.
     */
    public static final String PAPER_DOWNLOAD = "QuestionBank/paper/download";//组卷下载
    public static final String BLIND_PAPER_SUBJECT = "QuestionBank/paper/blindSubject";//所有的学科
    public static final String QUERY_FOLDER = "QuestionBank/folder/query";//文件夹列表
    public static final String CREATE_FOLDER = "QuestionBank/folder/create";//创建文件夹
    public static final String DELETE_FOLDER = "QuestionBank/folder/delete";//删除文件夹
    public static final String UPDATE_FOLDER = "QuestionBank/folder/update";//重命名文件夹
    public static final String PAPER_DETAIL = "QuestionBank/paper/detail";//预览开卷试卷详情(系统组卷-AI组卷-盲开卷预览)
    public static final String WRONG_QUESTION_POINTRANKV2 = "v1/api/improve-score/wrongQuestion/pointRankV2";//考点排行榜
    public static final String WORNG_QUESTION_THEMETICRANKV2 = "v1/api/improve-score/wrongQuestion/thematicRankV2";//专项排行榜
    public static final String WRONG_QUESTION_LIST = "v1/api/improve-score/wrongQuestion/questionList";//错题明细列表
    public static final String TASK_CENTER_SIGN = "TaskCenter/sign";//签到
    public static final String TASK_CENTER_QUERY = "TaskCenter/query";//获取任务中心
    public static final String TASK_CENTER_EXCHANGE_PRIZE = "TaskCenter/exchangePrize";//兑换优惠券
    public static final String TASK_CENTER_SIGN_AWARD = "TaskCenter/signAward";//累计签到奖励
    public static final String TASK_CENTER_AWARD = "TaskCenter/award";//普通任务奖励
    public static final String PAPERSET_PAPER_SUBJECTS = "PaperSet/paperSubject";//获取我的组卷支持的学科
    public static final String PAPERSET_PAPERCONDITION = "PaperSet/v2/paperCondition";//获取单个组卷试卷列表页筛选条件
    public static final String PAPERSET_PAPERSET_DETAIL = "PaperSet/detail";//查看组卷详情
    public static final String PAPERSET_PAPERBYCONDITION = "PaperSet/v2/paperByCondition";//按筛选条件获取单个组卷试卷列表
    public static final String PAPERSET_PAPER_OPERATE = "PaperSet/operate";//组卷试卷列表-操作
    public static final String PAPERSET_SEARCHPAPER = "PaperSet/searchPaper";//组卷试卷列表-搜索
    public static final String PAPER_MATERIAL = "QuestionBank/v2/paper/material";//试卷底部信息(试卷套卷)
    public static final String FOLDER_SEARCH_PAPER = "QuestionBank/folder/searchPaper"; //文件夹搜索
    public static final String FOLDER_PAPER_LIST = "QuestionBank/folder/paperList"; //文件夹试卷列表
    public static final String FOLDER_SCREEN_PAPER = "QuestionBank/folder/screenPaper"; //文件夹试卷列表筛选
    public static final String EXPORT_RECORD = "QuestionBank/v2/paper/exportRecord";//试题导出记录
    public static final String QUERY_PAPER_SET = "PaperSet/query";//我的组卷
    public static final String MY_PAPER_SET = "PaperSet/mySet";//组卷-我的组卷试卷
    public static final String PAPER_SCREEN = "QuestionBank/v2/paper/screen";//试卷列表筛选
    public static final String PAPER_QUERY = "QuestionBank/paper/query";//获取已组卷的试题
    public static final String PAPER_COLLECT = "QuestionBank/paper/collect";//题目收藏
    public static final String PAPER_UN_COLLECT = "QuestionBank/paper/unCollect";//取消收藏
    public static final String PAPER_CHECK = "QuestionBank/paper/check";//判断试卷是否可用,并刷新。
    public static final String CHECK_MEMBER = "STBAccounts/v3/checkMember";//校验学生端账号

    public static final String MONITOR_DACTIVE = "Monitor/DActive";//用户最后时间

    public static final String LOCAL_SCHOOL_LIST = "LocalSchool/list";//区域列表
    public static final String LOCAL_SCHOOL_SUBJECT = "LocalSchool/subject";//区域模块科目列表
    public static final String LOCAL_SCHOOL_PAPER = "LocalSchool/paper";//区域模块试卷列表

    public final static String VIDEO_CATALOG = "junior/Video/catalog";     // 同步视频目录
    public final static String VIDEO_CONTENT = "junior/Video/contentByNumber";     // 同步视频详情
    public final static String ENG_VIDEO_CONTENT = "junior/Video/contentBySubject";     // 按学科获取视频详情
    /**
     * A 'v3' high school media path; HIGH_VIDEO_OTHER_MEDIA and HIGH_VIDEO_OTHER_MEDIA_CONTENT
     * below share its 'highschool/courses/medias/v3/' stem.
     */
    public static final String MEDIA_CONTENT = "highschool/courses/medias/v3/contentByNumber";  //同步高中视频详情
    /**
     * Carries its own query string with subjectId fixed at 0, so any further parameter has to be
     * added with '&' rather than '?'.
     */
    public final static String HIGH_VIDEO_OTHER_MEDIA = "highschool/courses/medias/v3/subjects/media?subjectId=0";     // 高中高考视频入口
    public final static String HIGH_VIDEO_OTHER_MEDIA_CONTENT = "highschool/courses/medias/v3/subjects/contentBySubject";     // 视频列表
    public static final String VIDEO_LOCATION = "http://media.example/Act-ss-mp4-sd/";//视频文件地址
    /**
     * Holds the file extension, dot included, rather than a directory; it belongs after the file
     * name.
     */
    public static final String VIDEO_FILE_DIR = ".mp4";//视频文件后缀
    /**
     * A complete prefix ending in '/', so a cover path is appended to it without an extra
     * separator.
     */
    public static final String book_cover_pre = "http://covers.example/";//封面地址前缀

    //预约试听
    public static final String RECITE_RECORD = "STBAccounts/v3/listenRecord";
    //预约试听支付
    public static final String RECITE_EXCHANGE = "STBAccounts/v3/listenExchange";

    /*****
     * 以下为题库接口
     ****/
    public static final String QUESTIONBANK_LOGIN = "v2/api/account/login";//题库登录
    /**
     * Shares its comment with BOOK_POINT_TREE but is a separate 'v2' path with 'recite' in its
     * name; the two strings are not interchangeable.
     */
    public static final String RECITE_BOOK_POINT_TREE = "v2/api/common/common/reciteBookPointTree";//考点目录树
    public static final String RECITE_THEMATIC_POINT_TREE = "v2/api/common/common/reciteThematicPointTree";//知识点目录树
    /**
     * Like EXAM_PAPER_DETAIL, this path and the next three, up to getQuestionList, begin with '/'.
     */
    public static final String POPULAR_AUDIO = "/v1/api/improve-score/studentAudio/popularAudio";//题库朗读
    public static final String RECITE_PAPER = "/v1/api/improve-score/studentAudio/recitePaper";//题库背诵
    public static final String RECORD_AUDIO_PLAY = "/v1/api/improve-score/studentAudio/recordAudioPlay";//朗读背书播放记录
    public static final String getQuestionList = "/v1/api/improve-score/question/questionList";//题库试题列表
    /**
     * Equals BASE_PDF_URL followed by 'pdfApp/', so a change to that host has to be made in both
     * constants.
     */
    public static final String RECITE_DOWNLOAD_BASE_URL = "http://documents.example/pdfApp/";

    public static final String MEMBER_CARD_ACTIVE = "STBAccounts/v3/MemberCard/active";//激活会员卡
    public static final String MEMBER_CARD_COST = "STBAccounts/v3/MemberCard/cost";//购买会员卡


    /**
     * Account paths share the 'STBAccounts/v3/' prefix, as do CHECK_MEMBER, the listen record and
     * exchange paths, the member card paths and CHECK_REGISTRATION.
     */
    public static final String LOGIN = "STBAccounts/v3/login";//学生端登录
    public static final String FLASH_LOGIN = "STBAccounts/v3/flashLogin";//快速登录--登录或注册
    public static final String REGISTER = "STBAccounts/v3/register";//学生端注册
    /**
     * The path asks for 'getUser', although the field name begins with UPDATE_.
     */
    public static final String UPDATE_USER = "STBAccounts/v3/getUser"; //获取用户信息(学生端)
    public static final String MODIFY_PASSWORD = "STBAccounts/v3/modifyPassword"; //修改密码(学生端)
    public static final String GET_VERIFICATION_CODE = "STBAccounts/v3/getVerificationCode"; //获取验证码(学生端)
    public static final String FORGET_PASSWORD = "STBAccounts/v3/forgetPassword"; //忘记密码(学生端)
    public static final String UP_LOAD_INFO = "STBAccounts/v3/uploadInfo"; //上传完善个人信息(学生端)
    public static final String UPDATE_STATUS = "STBAccounts/v3/updateStatus"; //更新状态(学生端)
    public static final String CHECK_LOGIN = "STBAccounts/v3/checkLogin"; //判断登录(学生端)
    public static final String DELETE_ACCOUNT = "STBAccounts/v3/deleteAccount"; //注销账号(学生端)
    /**
     * UPDATE_GRADE and UPGRADE_GRADE differ by one word and point to different endpoints,
     * 'updateGrade' and 'upgradeGrade'.
     */
    public static final String UPDATE_GRADE = "STBAccounts/v3/updateGrade"; //修改学段(学生端)
    public static final String UPGRADE_GRADE = "STBAccounts/v3/upgradeGrade";//升学

    /*****
     * 以下为在线配置通用接口(参数是下发的key名称)
     ****/
    public static final String ONLINE_PARAM_BASE_URL = "https://gateway.example/highschool/apps/params";//获取最新（配置）信息


    public static final String UPDATE_MATERIAL = "QuestionBank/v2/updateMaterial";//修改素材
    public static final String EXPORT_DOCUMENT = "QuestionBank/document/export";//导出卷子接口
    public static final String GET_MATERIAL_COVER = "QuestionBank/v2/getCover";//获取封面
    public static final String CHECK_REGISTRATION = "STBAccounts/v3/checkRegistration";//查重

    public static final String PAPER_BATCH_COLLECT = "QuestionBank/paper/batchCollect";//批量收藏试卷接口
    public static final String PAPER_BATCH_TRANSFER = "QuestionBank/paper/batchTransfer";//批量移动试卷接口
    public static final String PAPER_PURCHASE = "QuestionBank/v2/paper/purchase";//试卷购买,相当于收藏
    public static final String PAPER_DOWNLOAD_NEW = "QuestionBank/v2/paper/download";//下载试卷

    public static final String PAPER_SCREENCOMPOSE = "QuestionBank/v2/paper/screenCompose";//单个试卷组试题列表筛选
    public static final String PAPER_SCREEN_CONDITION = "QuestionBank/v2/paper/screenCondition";//试卷列表筛选条件(多学科)

    /**
     * pdf服务地址
     */
    public static final String BASE_PDF_URL = "http://documents.example/";
    /**
     * A complete URL on its own host with the 'ExamKing/QuestionBank/v2/...' path already inside,
     * so it needs no base; PAPER_SEARCH_CONDITION below is built the same way.
     */
    public static final String PAPER_SEARCH_BY_CONDITION = "http://lookup.example/ExamKing/QuestionBank/v2/paper/searchByCondition";//检索试题筛选项试题列表(多学科)
    public static final String PAPER_SEARCH_CONDITION = "http://lookup.example/ExamKing/QuestionBank/v2/paper/searchCondition";//检索试题筛选项(多学科)


    /**
     * 组卷试卷列表
     */
    public static final String QUERY_PAPERSET_TYPE_BY_TYPE = "PaperSet/v2/queryByStageType";//我的组卷，判断当前学段是否只有一个学科组卷
    public static final String QUERY_PAPERSET_PAPER = "PaperSet/paper";//组卷试卷列表，查询试卷
    public static final String PAPERSET_PAPER_SCREEN = "PaperSet/paperScreen"; //组卷试卷列表-筛选
    public static final String PAPER_RECOMMENDED_LIST = "QuestionBank/paper/recommendedList"; //组卷试卷列表-推荐试卷

    /**
     * Like BASE_QBAPI_URL, a host-only base ending in '/', with no path segment of its own.
     */
    public static final String BASE_ANALYSE_URL = "https://analysis.example/";
    public static final String BASE_QBAPI_URL = "https://bank-service.example/";
}
