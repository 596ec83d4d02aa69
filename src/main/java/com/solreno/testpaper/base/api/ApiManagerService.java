/*
 * Declares the Retrofit contract the app uses to reach its remote services: accounts and login,
 * folders, paper sets and papers, tags and search, check-ins and coin tasks, membership, video and
 * recite content, and file downloads. Retrofit's create() builds an implementation that turns each
 * call into one HTTP request, and no method here holds state. Every method takes its full endpoint
 * through @Url, so the Retrofit base URL matters only when that string is relative. Most methods
 * return cold RxJava Observables, which need an RxJava call adapter factory registered on the
 * Retrofit instance and send nothing until subscribed. One download instead returns a Call that
 * runs only on execute or enqueue.
 */
package com.solreno.testpaper.base.api;

import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResult;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.bean.MemberCardActiveVO;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.bean.SearchCondition;
import com.solreno.testpaper.ui.folder.bean.SearchResultByCondition;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.mine.bean.CoinTaskData;
import com.solreno.testpaper.ui.padUi.bean.PadPaperTagBean;
import com.solreno.testpaper.ui.recite.bean.ExchangeData;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.recite.bean.PopularAudio;
import com.solreno.testpaper.ui.recite.bean.PopularAudioUpload;
import com.solreno.testpaper.ui.recite.bean.QuestionAccount;
import com.solreno.testpaper.ui.recite.bean.QuestionBankLogin;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperData;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.bean.RecitePaperUpload;
import com.solreno.testpaper.ui.recite.bean.RecordAudioPlayUpload;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperConditionData;
import com.solreno.testpaper.ui.testpaper.bean.PaperDetail;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperLocalVO;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetDetail;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetPaperCondition;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionSelection;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.bean.WholePaper;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.bean.CatalogueThematic;
import com.solreno.testpaper.ui.video.bean.DataBean;
import com.solreno.testpaper.ui.video.bean.LoadBody;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.MediaData;
import com.solreno.testpaper.ui.video.bean.PointRank;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.SubjectQuestionEntity;
import com.solreno.testpaper.ui.video.bean.ThematicUpload;
import com.solreno.testpaper.ui.video.bean.UploadBody;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.vip.MemberState;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiManagerService {

    /**
     * 获取字典的值
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> getCode(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);


    /**
     * 闪验登录
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<LocalUser>> flashLogin(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);

    /**
     * 用户注册
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<LocalUser>> register(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);


    /**
     * 检查是否已注册 false 未注册 true 已注册
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<Boolean>> checkRegister(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 账号密码登录
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<LocalUser>> login(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);


    /**
     * 重置密码
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> forgetPassword(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 刷新用户信息
     */
    @GET
    Observable<BaseEntity<LocalUser>> updateUser(@Url String url, @Header("K-Referrer") String header,@QueryMap HashMap<String, String> map);

    /**
     * 修改用户信息
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> updateStatus(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);

    /**
     * 修改用户信息
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> modifyGrade(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);


    /**
     * 修改用户个人信息
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> modifyPassword(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);

    /**
     * 注销账号
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> deleteAccount(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 创建文件夹
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> createFolder(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);


    /**
     * 修改文件夹
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> updateFolder(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 查询文件夹列表
     */
    @GET
    Observable<BaseEntity<List<Folder>>> queryFolder(@Url String url,@Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /**
     * 删除文件夹
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> deleteFolder(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 查询试卷集合
     */
    @GET
    Observable<BaseEntity<PaperSetList>> queryPaperSet(@Url String url, @Header("K-Referrer") String header,@QueryMap HashMap<String, String> map);

    /**
     * 查询我的试卷集合
     */
    @GET
    Observable<BaseEntity<PaperSetList>> queryMyPaperSet(@Url String url,@Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);


    /**
     * 试卷集收藏/取消收藏
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> operatePaperSet(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 收藏试卷
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> collectPaper(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 取消收藏
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> unCollectPaper(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);


    /**
     * 查询试卷集内所有试卷
     */
    @GET
    Observable<BaseEntity<PaperList>> queryPaperSetPaper(@Url String url, @Header("K-Referrer") String header,@QueryMap HashMap<String, String> map);

    /**
     * 查询试卷集内试卷支持的科目
     */
    @GET
    Observable<BaseEntity<List<Integer>>> queryPaperSetSubjects(@Url String url, @Header("K-Referrer") String header,@QueryMap HashMap<String, String> map);

    /**
     * 根据科目查询试卷集内试卷
     */
    @GET
    Observable<BaseEntity<PaperList>> queryPaperSetPaperBySubject(@Url String url, @Header("K-Referrer") String header,@QueryMap HashMap<String, String> map);

    /**
     * 试卷集详情接口
     */
    @GET
    Observable<BaseEntity<PaperSetDetail>> queryPaperSetDetail(@Url String url, @Header("K-Referrer") String header,@QueryMap HashMap<String, String> map);

    /**
     * 查询相似试卷列表
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<PaperList>> recommendedList(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 我购买的试卷列表
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<PaperList>> getPaperListByFolderId(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 1我购买的试卷包下的所有试卷2.收藏的试卷集合的所有试卷3.查询某个用户（我）
     * （按价格升序）的其他试卷包
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<PaperList>> screenPaper(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);



    /**
     * 根据条件查询可使用的试卷集信息
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<PaperSetPaperCondition>> getPaperSetPaperCondition(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);


    /**
     * 校验订单
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> checkOrder(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 查询试卷详情
     */
    @GET
    Observable<BaseEntity<WholePaper>> checkPaper(@Url String url, @Header("K-Referrer") String header,@QueryMap HashMap<String, String> map);

    /**
     * 查询试卷集合详情
     */
    @GET

    Observable<BaseEntity<List<PaperSetCollection>>> getPaperSetByType(@Url String url, @Header("K-Referrer") String header,@QueryMap HashMap<String, String> map);

    /**
     * 根据条件查询试卷（我的）
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<PaperList>> searchFolderPaper(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);

    /**
     * 导出纠错信息
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> exportDocument( @Url String url,@Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 1我购买的试卷包下的所有试卷2.收藏的试卷集合的所有试卷3.查询某个用户（我）（按价格升序）的
     * 其他试卷包
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<PaperList>> screenFolderPaper(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);

    /**
     * 试卷筛选（所有试卷包）
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<PaperList>> searchPaperInPaperSet(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);

    /**
     * 热搜推荐关键词查询
     */
    @GET
    Observable<BaseEntity<String>> searchHotTag(@Url String url,@Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /**
     * 搜索接口
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<Paper>>> searchPaper(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);


    /**
     * 添加试卷至文件夹接口
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> addPaperList(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 移动试卷至文件夹接口
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> movePaperList(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);

    /**
     * 获取签名验证
     */
    @GET
    Observable<BaseEntity<String>> checkLogin(@Url String url,@Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /**
     * 根据文件夹查询文件夹科目试卷查询条件
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<PaperConditionData>> paperScreenCondition(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);



    /**
     * 查询标签父子集树
     */
    @GET
    Observable<BaseEntity<List<TagDetail>>> queryTag(@Url String url,@Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /**
     * 查询试卷标签
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<PadPaperTagBean>> getPaperTagPad(@Url String url, @Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);


    /*
     *  组合筛选试卷
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<PaperList>> screenCompose(@Url String url,@Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 试卷标签筛选列表
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<PaperList>> tagPaper(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);


    /**
     * 查询试卷列表筛选条件
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<SearchCondition>> getSearchCondition(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);


    /**
     * 根据条件查询试卷
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<SearchResultByCondition>> searchPaperByCondition(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);


    /*
     * 盲盒试卷查询
     * */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<List<Paper>>> blindPaper(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);

    /*
     * 盲盒试卷科目查询
     * */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<Paper>> blindPaperSubject(@Url String url, @Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);

    /**
     * 检查是否签到
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> sign(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 领取签到奖励
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> signReward(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);


    /**
     * 上传相关信息
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> uploadInfo(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 打开对应页面
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> xiaomiDeeplink(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 参数：courseType（课程类型1-标准课，2-口袋课，3-标准课新版，默认1）
     */
    @GET
    Observable<BaseEntity<List<Video>>> getVideoCatalog(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /**
     * 参数：courseType（课程类型 1-标准课，2-口袋课 默认值为1）、ID(参数为3、4时传值，1为默认值)
     * type(参数 1-目录栏目 2-视频详情 3-专辑栏目 4-专辑栏目详情)
     */
    @GET
    Observable<BaseEntity<List<MediaContent>>> getMediaContent(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);


     @GET
     Observable<BaseEntity<List<MediaData>>> getSeniorOtherMedia(@Url String url,@Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /**
     * type (1-目录栏目 2:教材 3-系统课，4-专辑栏目，5-系列课单课)
     */
    @GET
    Observable<BaseEntity<String>> getMaterialCover(@Url String url,@Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /**
     * 参数：ID(多分类或教材ID)
     */
    @GET
    Observable<BaseEntity<List<MediaContent>>> getSeniorMediaContent(@Url String url,@Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /**
     * 我的试卷本界面
     */
    @GET
    Observable<BaseEntity<BankDetail>> testPaperDetail(@Url String url,@Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /**
     * 购买试卷
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> purchasePaper(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);


    /**
     * 查询试卷详情
     */
    @GET
    Observable<BaseEntity<PaperDetail>> paperDetail(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /**
     * GET that yields a list of PaperVersion inside BaseEntity. Query keys and values are
     * url-encoded by Retrofit, so callers put raw, unencoded text in the map; a value such as a b
     * is sent as a%20b. The K-Referrer header is passed through as given, and passing null leaves
     * the header off the request instead of sending an empty value.
     */
    @GET
    Observable<BaseEntity<List<PaperVersion>>> paperMaterial(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /**
     * Same request shape as paperMaterial above. It differs only in the element type,
     * PaperVersionSelection, that the response list is parsed into. Neither method carries a fixed
     * path, so the url the caller passes alone decides which endpoint answers. Swapping the two
     * urls would therefore make the converter parse one payload as the other's type.
     */
    @GET
    Observable<BaseEntity<List<PaperVersionSelection>>> paperChoice(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);


    /**
     * 扫码加入试卷夹
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> updateMaterialPaperDownloadTime(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);


    /**
     * 下载试卷
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> updateLoadPaperTime(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 更新教材版本信息
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> updateMaterial(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 修改年级
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> updateGrade(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 查询视频内容
     */
    @GET
    Observable<BaseEntity<List<VideoContent>>> getVideoContent(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);


    /**
     * 查询英语视频内容
     */
    @GET
    Observable<BaseEntity<List<VideoContent>>> getEngVideoContent(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);


    /**
     * 兑换奖品
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> exchangePrize(@Url String url, @Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);

    /**
     * 卡片学会的兑换
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> exchangeRecite(@Url String url,@Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);


    /**
     * 领取学币接口
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<String>> awardCoinTask(@Url String url,@Header("K-Referrer") String header,@FieldMap HashMap<String, String> map);


    /**
     * 检查会员状态
     */
    @POST
    @FormUrlEncoded
    Observable<BaseEntity<MemberState>> checkMember(@Url String url,@Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);


    /**
     * 查询任务列表接口
     */
    @GET
    Observable<BaseEntity<List<CoinTaskData>>> queryTaskList(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);


    @GET
    Observable<ResponseBody> downloadFileUrl(@Url String url);

    /**
     * 查询学习卡片信息接口
     */
    @GET
    Observable<BaseEntity<ExchangeData>> recordRecite(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);


    /**
     * 查询试卷列表学会
     */
    @GET
    Observable<BaseEntity<List<PaperVersionRecite>>> paperChoiceRecite(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);


    /**
     * 获取点播的科目
     */
    @POST
    Observable<BaseEntity<List<CatalogueBook>>> getBookPointTree(@Url String url, @Body BookUpload body);

    /**
     * 获取错题
     */
    @POST
    Observable<BaseEntity<DataBean>> getErrorQuestion(@Url String url, @Header("studentId") String token, @Body UploadBody body);

    /**
     * 获取题目列表
     */
    @POST
    Observable<BaseEntity<QuestionDataApp>> getQuestionStudy(@Url String url, @Header("studentId") String token, @Body UploadBodyApp body);

    /**
     * 获取题目列表
     */
    @POST
    Observable<BaseEntity<QuestionDataApp>> getQuestionList(@Url String url, @Header("studentId") String token, @Body UploadBody body);

    /**
     * 获取专题科目
     */
    @POST
    Observable<BaseEntity<List<CatalogueThematic>>> getThematicPointTree(@Url String url, @Body ThematicUpload body);
    /**
     * 单课相关联
     */
    @GET
    Observable<BaseEntity<SubjectQuestionEntity.SubjectQuestion>> getSingleSubject(@Url String url, @Header("studentId") String studentId, @QueryMap HashMap<String, String> map);

    /**
     * 获取学会的教材目录
     */
    @POST
    Observable<BaseEntity<List<ReciteCatalogueBook>>> getReciteBookTree(@Url String url, @Header("token") String token, @Body BookUpload body);

    /**
     * 获取专题科目
     */
    @POST
    Observable<BaseEntity<List<ReciteCatalogueThematic>>> getReciteThematicPointTree(@Url String url, @Header("token") String token, @Body ThematicUpload body);

    /**
     * 获取科目及其状态
     */
    @POST
    Observable<ResponseBody> getMultiSubject(@Url String url, @Header("studentId") String studentId,@Body LoadBody loadBody);

    /**
     * 获取科目列表
     */
    @POST
    Observable<BaseEntity<RecitePaperSubject>> getRecitePaper(@Url String url, @Header("studentId") String studentId, @Body RecitePaperUpload uploadBodyApp);

    /**
     * 获取该点下有无数据
     */
    @POST
    Observable<BaseEntity<List<PointRank>>> getPointRank(@Url String url, @Header("studentId") String studentId, @Body UploadBodyApp uploadBodyApp);

    /**
     * 记录音频播放
     */
    @POST
    Observable<BaseEntity<String>> recordAudioPlay(@Url String url,@Header("studentId") String studentId, @Body RecordAudioPlayUpload recordAudioPlay);

    /**
     * 获取音频播放
     */
    @POST
    Observable<BaseEntity<List<PopularAudio>>> getPopularAudio(@Url String url,@Header("studentId") String studentId, @Body PopularAudioUpload recordAudioPlay);


    /**
     * 获取密钥,调用登录题库
     */
    @POST
    Observable<BaseEntity<QuestionBankLogin>> getQuestionBankToken(@Url String url, @Body QuestionAccount merchantId);

    /**
     * 获取试卷详情
     */
    @POST
    Observable<BaseEntity<RecitePaperData>> getPaperDetailV2(@Url String url, @Header("studentId") String studentId, @Body UploadBodyApp uploadBodyApp);


    /**
     * 根据条件查询试卷集内试卷
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<PaperList>> getPaperInPaperSetByCondition(@Url String url, @Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);


    /**
     * 检查会员状态（判断课包）
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResultEntity<String>> memberCardCost(@Url String url, @Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);

    /**
     * 激活会员卡
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResultEntity<MemberCardActiveVO>> memberCardActive(@Url String url, @Header("K-Referrer") String header, @FieldMap HashMap<String, String> map);

    /**
     * 上传激活信息
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResult> dActive(@Url String url, @Field("appId") int appId, @Field("channel") String channel, @Field("oaid") String oaid, @Field("timeStamp") long timeStamp, @Field("token") String token);


    /*
     * 获取地方学校学科
     * */
    @GET
    Observable<BaseResultEntity<List<Integer>>> getLocalPaperSubjects(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /*
     * 获取地方学校试卷
     * */
    @GET
    Observable<BaseResultEntity<PaperLocalVO>> getLocalPaper(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);

    /*
     * 获取地方学校列表
     * */
    @GET
    Observable<BaseResultEntity<List<LocalSchoolBean>>> getLocalSchool(@Url String url, @Header("K-Referrer") String header, @QueryMap HashMap<String, String> map);


    @GET
    @Streaming
    Call<ResponseBody> downLoadApk(@Url String fileUrl);


    /**
     * Streaming download exposed as an Observable. The ResponseBody reaches onNext while its bytes
     * are still on the network, so whichever thread the subscriber reads on performs the actual
     * download and must close the body when done. Because nothing is buffered, a large file does
     * not have to fit in memory, unlike downloadFileUrl. Each subscription issues its own request
     * to fileUrl.
     */
    @GET
    @Streaming
    Observable<ResponseBody> downLoadPdf(@Url String fileUrl);
}
