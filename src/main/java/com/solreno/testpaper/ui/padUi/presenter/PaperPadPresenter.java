/*
 * Builds signed request parameters for the pad paper screens, sends them through a TestPaperModel
 * and passes each result to the attached view. Most methods read the login state from
 * AppStateManager and fall back to a fixed guest identifier, and where a grade is needed, to the
 * online parameter co_visitsdefaultid_setting with default 7. Each request carries a millisecond
 * timestamp and an MD5 signature over a method-specific concatenation ending in that timestamp and
 * the key. Callbacks check mView for null before every view call, so a detached view is never
 * touched. The only state shared between calls is the page counter of the two category listing
 * methods, which falls back to the local paper-set database when the network is down.
 */
package com.solreno.testpaper.ui.padUi.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.greenModel.PaperSetGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.padUi.bean.PadPaperTagBean;
import com.solreno.testpaper.ui.padUi.contract.IPaperPadContract;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.model.TestPaperModel;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each public method issues one request and reports back through a single view method, leaving the
 * view to decide how to render success or the empty state.
 */
public class PaperPadPresenter extends BasePresenter<IPaperPadContract.View> implements IPaperPadContract.Presenter {

    /**
     * Created in the constructor and used for every network call, so each request shares one model
     * instance.
     */
    TestPaperModel model;
    /**
     * Used to check connectivity, show toasts and open the local paper-set database.
     */
    Activity mActivity;
    /**
     * Zero-based page number for the category paper-set list: queryPaperSetsByCategory sets it to
     * 0, queryMorePaperSetsByCategory increases it, and a failed load-more request takes it back.
     */
    private int index = 0;

    public PaperPadPresenter(Activity activity) {
        this.mActivity = activity;
        this.model = new TestPaperModel();
    }

    @Override
    public void getHotTag() {
        //请求服务
        HashMap<String, String> parameterMap = new HashMap<>();
        // Read once so the same value goes into the timeStamp field and the signature; reading the
        // clock twice could make them differ.
        long timeMillis = System.currentTimeMillis();
        //验签
        int grade = 0;
        String phoneNum = "kbbk951STB";
        // Both login and a non-null grade are required, so a logged-in user without a grade is
        // sent with the guest phone number and the online default grade.
        if (AppStateManager.getInstance().isLoginStatus()
                && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            //用户登录后的手机号
            phoneNum = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            //用户登录后的年级
            grade = AppStateManager.getInstance().getLocalUser().getGrade();
        } else {
            //游客状态
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }
        parameterMap.put("phoneNumber", phoneNum);
        parameterMap.put("grade", grade + "");
        parameterMap.put("timeStamp", String.valueOf(timeMillis));
        // Phone number, timestamp and key are joined with no separator, so the server must join
        // them in the same order to match.
        parameterMap.put("signature", MD5Utils.getMd5(phoneNum + timeMillis + "YOUR_SIGN_SECRET"));
        // Only success reaches the view; a server message or a failure leaves the hot tags
        // unchanged.
        model.getHotTag(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> response) {
                if (mView != null) {
                    mView.showHotSearchTag(response.getData());
                }
            }

            @Override
            public void onMessage(int errorCode, String errorMsg) {

            }

            @Override
            public void onFail() {

            }
        }, parameterMap);
    }

    @Override
    public void getMaterialCover(String bookId , int versionId) {
        //请求服务
        HashMap<String, String> parameterMap = new HashMap<>();
        long timeMillis = System.currentTimeMillis();
        //验签
        String phoneNum = "kbbk951STB";
        // Only the phone number depends on the user; a guest or a user with no grade keeps the
        // guest identifier.
        if (AppStateManager.getInstance().isLoginStatus()) {
            //学生
            if (AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                //用户登录后的手机号
                phoneNum = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            }
        }
        parameterMap.put("phoneNumber", phoneNum);
        parameterMap.put("bookId", bookId + "");
        parameterMap.put("versionId", versionId + "");
        parameterMap.put("timeStamp", String.valueOf(timeMillis));
        // Book and version ids sit between phone and timestamp; for bookId "12", versionId 3 and
        // time 1000 the signed text is the phone followed by "1231000" and the key.
        parameterMap.put("signature", MD5Utils.getMd5(phoneNum + bookId + versionId+ timeMillis + "YOUR_SIGN_SECRET"));
        model.getMaterialCover(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> response) {
                if (mView != null) {
                    // The flag tells the view the cover is valid; both error paths send null with
                    // false so the view can show its fallback.
                    mView.showMaterialCover(response.getData(), true);
                }
            }

            @Override
            public void onMessage(int errorCode, String errorMsg) {
                if (mView != null) {
                    mView.showMaterialCover(null, false);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showMaterialCover(null, false);
                }
            }
        }, parameterMap);
    }


    @Override
    public void getPaperTagPad() {
        HashMap<String, String> parameterMap = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String category;
        // Guests keep these ids, and material and area stay "off"; only a logged-in user replaces
        // all four.
        String phoneNumber = "kbbk951STB", userid = "kbbk951STB";
        String material = "off";
        String region = "off";
        int grade;
        if (AppStateManager.getInstance().isLoginStatus()) {
            //登录状态
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userid = AppStateManager.getInstance().getLocalUser().getUserId();
            // The grade comes from getLocalGrade here, not from the user's grade field that the
            // other methods read.
            grade = AppStateManager.getInstance().getLocalGrade();
            material = AppStateManager.getInstance().getLocalUser().getCurrentVersionName();
            region = AppStateManager.getInstance().getLocalUser().getArea();
        } else {
            //游客状态
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);

        }
        // The category is derived from the grade, and only category and timestamp are signed, not
        // the user fields.
        category = SubjectIdUtils.gradeToCategory(grade);
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("userId", userid);
        parameterMap.put("category", category);
        parameterMap.put("grade", grade + "");
        parameterMap.put("material", material);
        parameterMap.put("area", region);
        parameterMap.put("timeStamp", String.valueOf(timeStamp));
        parameterMap.put("signature", MD5Utils.getMd5(category + timeStamp + "YOUR_SIGN_SECRET"));
        model.PaperPadTag(new ApiCallBack<BaseEntity<PadPaperTagBean>>() {
            @Override
            public void onSucc(BaseEntity<PadPaperTagBean> response) {
                // Success needs non-null data and a non-empty list; an empty list is reported like
                // a failure, as false with null.
                if (response.getData() != null && response.getData().getList().size() > 0) {
                    if (mView != null) {
                        mView.showPaperList(true, response.getData());
                    }
                } else {
                    if (mView != null) {
                        mView.showPaperList(false, null);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showPaperList(false, null);
                }
            }

            @Override
            public void onMessage(int errorCode, String errorMsg) {
                // Every error code, 1 or any other, ends in the same empty-state call.
                if (errorCode == 1) {
                    if (mView != null) {
                        mView.showPaperList(false, null);
                    }
                } else {
                    if (mView != null) {
                        mView.showPaperList(false, null);
                    }
                }
            }
        }, parameterMap);
    }

    /**
     * 获取推荐试卷
     *
     * @param gradeCode  年级码
     * @param batchIndex 批次的下标
     */
    @Override
    public void getBlindPaper(String gradeCode, int batchIndex) {
        HashMap<String, String> parameterMap = new HashMap<>();
        long timeMillis = System.currentTimeMillis();
        //验签
        String userId = "kbbk951STB";
        // Only the user id depends on login; the grade code comes from the caller as is.
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        parameterMap.put("grade", gradeCode);
        parameterMap.put("userId", userId);
        parameterMap.put("batchIndex", String.valueOf(batchIndex));
        parameterMap.put("timeStamp", String.valueOf(timeMillis));
        // Sent as the constant "2", the same value getBlindSubject uses.
        parameterMap.put("requireSource", "2");
        // Only grade code and timestamp are signed, so userId and batchIndex can change without
        // changing the signature.
        parameterMap.put("signature", MD5Utils.getMd5(gradeCode + timeMillis + "YOUR_SIGN_SECRET"));
        model.getRecommendPaper(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> response) {
                if (mView != null) {
                    mView.showBlindPaper(response.getData());
                }
            }

            @Override
            public void onMessage(int errorCode, String errorMsg) {

            }

            @Override
            public void onFail() {
                // A failure shows a toast, while a server message is ignored and the view is not
                // updated.
                ToastUtils.show(mActivity, "获取热门试卷失败");
            }
        }, parameterMap);
    }

    @Override
    public void getBlindSubject(String subjectName) {
        HashMap<String, String> parameterMap = new HashMap<>();
        long timeMillis = System.currentTimeMillis();
        //验签
        String gradeCode;
        // Grade follows the login-plus-grade rule, but the user id below needs login only, so a
        // logged-in user without a grade sends their own id with the guest grade.
        if (AppStateManager.getInstance().isLoginStatus()
                && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            //用户登录
            gradeCode = String.valueOf(AppStateManager.getInstance().getLocalUser().getGrade());
        } else {
            //游客状态
            gradeCode = String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
        }
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        // The subject name is turned into its numeric id by SubjectIdUtils and sent as text.
        String subjectId = String.valueOf(SubjectIdUtils.getSubjectId(subjectName));
        parameterMap.put("grade", gradeCode);
        parameterMap.put("userId", userId);
        parameterMap.put("subjectId", subjectId);
        parameterMap.put("requireSource", "2");
        parameterMap.put("timeStamp", String.valueOf(timeMillis));
        parameterMap.put("signature", MD5Utils.getMd5(gradeCode + timeMillis + "YOUR_SIGN_SECRET"));
        model.getBlindPaperSubject(new ApiCallBack<BaseEntity<Paper>>() {
            @Override
            public void onSucc(BaseEntity<Paper> response) {
                if (mView != null) {
                    mView.showBlindPaperSubject(response.getData());
                }
            }

            @Override
            public void onMessage(int errorCode, String errorMsg) {

            }

            @Override
            public void onFail() {
                ToastUtils.show(mActivity, "获取盲盒试卷失败");
            }
        }, parameterMap);
    }

    @Override
    public void queryPaperSetsByCategory(String category, int gradeCode) {
        // Reset before any request so the first page is always page 0, whether it comes from the
        // network or the database.
        index = 0;
        // Online the page is fetched from the server; offline it is read from the local paper-set
        // database.
        if (AppUtils.isNetok(mActivity)) {//当前为网络连接
            HashMap<String, String> parameterMap = new HashMap<>();
            String userId = "kbbk951STB";
            if (AppStateManager.getInstance().isLoginStatus()) {
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            long timeMillis = System.currentTimeMillis();
            parameterMap.put("category", category);
            parameterMap.put("userId", userId);
            parameterMap.put("grade", String.valueOf(gradeCode));
            parameterMap.put("pageNumber", String.valueOf(index));
            // Twelve sets per page, the same size the load-more request uses, so page numbers line
            // up.
            parameterMap.put("pageSize", "12");
            parameterMap.put("timeStamp", String.valueOf(timeMillis));
            parameterMap.put("signature", MD5Utils.getMd5(category + timeMillis + "YOUR_SIGN_SECRET"));
            model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
                @Override
                public void onSucc(BaseEntity<PaperSetList> response) {
                    if (mView != null) {
                        // The page is stored locally before it is shown so later offline calls can
                        // serve it; it is stored only while a view is attached.
                        PaperSetGreenModel.updatePaperSet(mActivity, response.getData().getList());//存储试卷列表到数据库
                        mView.showPaperSets(response.getData(), true);
                    }
                }

                @Override
                public void onMessage(int errorCode, String errorMsg) {
                    if (mView != null) {
                        mView.showPaperSets(null, false);
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.showPaperSets(null, false);
                    }
                }
            }, parameterMap);
        } else {//当前为无网络连接
            // Offline, the count decides between the list and the empty page; the list object is
            // passed in both cases.
            PaperSetList paperSetList = PaperSetGreenModel.getPaperSetList(mActivity, category, index);
            if (mView != null) {
                if (paperSetList.getCount() > 0) {//当前数据库有数据,显示试卷列表
                    mView.showPaperSets(paperSetList, true);
                } else {//当前数据库没有数据,显示无试卷空页面
                    mView.showPaperSets(paperSetList, false);
                }
            }
        }
    }

    @Override
    public void queryMorePaperSetsByCategory(String category, int gradeCode) {
        // The page number advances before the request; pageIndex records which page this call
        // asked for, for the rollback below.
        index++;
        final int pageIndex = index;
        if (AppUtils.isNetok(mActivity)) {//当前为网络连接
            HashMap<String, String> parameterMap = new HashMap<>();
            String userId = "kbbk951STB";
            if (AppStateManager.getInstance().isLoginStatus()) {
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            long timeMillis = System.currentTimeMillis();
            parameterMap.put("category", category);
            parameterMap.put("userId", userId);
            parameterMap.put("grade", String.valueOf(gradeCode));
            parameterMap.put("pageNumber", String.valueOf(index));
            parameterMap.put("pageSize", "12");
            parameterMap.put("timeStamp", String.valueOf(timeMillis));
            parameterMap.put("signature", MD5Utils.getMd5(category + timeMillis + "YOUR_SIGN_SECRET"));
            model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
                @Override
                public void onSucc(BaseEntity<PaperSetList> response) {
                    if (mView != null) {
                        PaperSetGreenModel.updatePaperSet(mActivity, response.getData().getList());//存储试卷列表到数据库
                        mView.showMorePaperSets(response.getData(), true);
                    }
                }

                @Override
                public void onMessage(int errorCode, String errorMsg) {
                    if (mView != null) {
                        mView.showMorePaperSets(null, false);
                    }
                    // Roll back only if no other call moved the counter meanwhile: a failed
                    // request for page 2 while index is still 2 returns it to 1, so the next
                    // load-more asks for page 2 again, but if a reset set index to 0, it stays 0.
                    if (index == pageIndex) {
                        index--;
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.showMorePaperSets(null, false);
                    }
                    if (index == pageIndex) {
                        index--;
                    }
                }
            }, parameterMap);
        } else {//当前为无网络连接
            // Offline, the next page is read from the database and always shown as success, even
            // when empty, and the counter is not rolled back.
            PaperSetList paperSetList = PaperSetGreenModel.getPaperSetList(mActivity, category, index);
            if (mView != null) {
                mView.showMorePaperSets(paperSetList, true);
            }
        }
    }

    /**
     * 获取用户做过的试卷得分及标签等信息
     */
    @Override
    public void getPaperTotal() {
        HashMap<String, String> parameterMap = new HashMap<>();
        // A guest, or a logged-in user with no grade, sends grade "0" with the guest id.
        String grade = "0";
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            //用户登录
            if (AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                grade = AppStateManager.getInstance().getLocalUser().getGrade() + "";
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
        }
        long timeMillis = System.currentTimeMillis();
        parameterMap.put("userId", userId);
        parameterMap.put("grade", grade);
        parameterMap.put("timeStamp", String.valueOf(timeMillis));
        // Only user id and timestamp are signed.
        parameterMap.put("signature", MD5Utils.getMd5(userId + timeMillis + "YOUR_SIGN_SECRET"));
        // Only success updates the view; errors are ignored.
        model.testPaperDetail(new ApiCallBack<BaseEntity<BankDetail>>() {
            @Override
            public void onSucc(BaseEntity<BankDetail> response) {
                if (mView != null) {
                    mView.showPaperTotal(response.getData());
                }
            }

            @Override
            public void onMessage(int errorCode, String errorMsg) {

            }

            @Override
            public void onFail() {

            }
        }, parameterMap);
    }

    /**
     * 按类型获取试卷集合
     * @param category 分类
     * @param setting  类型设置
     * @param grade    年级
     */
    @Override
    public void getPaperSetByType(String category, String setting, int grade){

        HashMap<String, String> parameterMap = new HashMap<>();
        long timeMillis = System.currentTimeMillis();
        String phoneNum = "kbbk951STB";
        String userId="kbbk951STB";
        // Phone number and user id change together, and only for a logged-in user who has a grade.
        if (AppStateManager.getInstance().isLoginStatus()) {
            //学生
            if (AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                //用户登录后的手机号
                phoneNum = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                userId=AppStateManager.getInstance().getLocalUser().getUserId();
            }
        }

        //验签加密 md5(phoneNumber + userId + category + timeStamp + 密钥)
        parameterMap.put("phoneNumber", phoneNum);
        parameterMap.put("userId",userId);
        parameterMap.put("category", category);
        parameterMap.put("setting",setting);
        parameterMap.put("grade",String.valueOf(grade));
        parameterMap.put("timeStamp", String.valueOf(timeMillis));
        // The signature joins phone, user id, category and timestamp; setting and grade are sent
        // but not signed.
        parameterMap.put("signature", MD5Utils.getMd5(phoneNum +userId+category+timeMillis+ "YOUR_SIGN_SECRET"));
        model.getPaperSetByType(new ApiCallBack<BaseEntity<List<PaperSetCollection>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperSetCollection>> response) {
                if (mView != null) {
                    mView.showPaperSetByType(response.getData(), true);
                }
            }

            @Override
            public void onMessage(int errorCode, String errorMsg) {
                if (mView != null) {
                    mView.showPaperSetByType(null, false);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showPaperSetByType(null, false);
                }
            }
        }, parameterMap);
    }

    /**
     * 获取试卷标签，失败时使用本地缓存的标签
     * @param grade 年级
     */
    @Override
    public void getTag(String grade){
        // No login data is used; the request is signed over the caller's grade and the timestamp
        // only.
        HashMap<String, String> parameterMap = new HashMap<>();
        long timeMillis = System.currentTimeMillis();
        //验签加密 grade+timeStamp+密钥
        parameterMap.put("grade", grade);
        parameterMap.put("timeStamp", String.valueOf(timeMillis));
        parameterMap.put("signature", MD5Utils.getMd5(grade+String.valueOf(timeMillis)+ "YOUR_SIGN_SECRET"));
        model.getPaperTags(new ApiCallBack<BaseEntity<List<TagDetail>>>() {

            @Override
            public void onSucc(BaseEntity<List<TagDetail>> response) {
                if (mView != null) {
                    mView.showTag(response.getData());
                }
            }

            @Override
            public void onMessage(int errorCode, String errorMsg) {
                // On a server message the tags cached in AppStateManager are parsed from JSON; the
                // TypeToken keeps the TagDetail element type, and a null or empty list shows a
                // toast instead.
                String result = AppStateManager.getInstance().getLocalPaperTags();
                Gson gson = new Gson();
                List<TagDetail> list = gson.fromJson(result, new TypeToken<List<TagDetail>>(){}.getType());
                if(list != null && list.size() > 0){
                    if(mView != null){
                        mView.showTag(list);
                    }
                }else{
                    ToastUtils.show(mActivity,"获取试卷标签失败！");
                }
            }

            @Override
            public void onFail() {
                // Same cache fallback as onMessage, so a network failure still shows the last
                // stored tags; keep the two blocks in step.
                String result = AppStateManager.getInstance().getLocalPaperTags();
                Gson gson = new Gson();
                List<TagDetail> list = gson.fromJson(result, new TypeToken<List<TagDetail>>(){}.getType());
                if(list != null && list.size() > 0){
                    if(mView != null){
                        mView.showTag(list);
                    }
                }else{
                    ToastUtils.show(mActivity,"获取试卷标签失败！");
                }
            }
        }, parameterMap);
    }

    /**
     * 获取市级学校列表
     * @param cityCode 地区码
     */
    @Override
    public void getLocalSchool(String cityCode){
        HashMap<String, String> parameterMap = new HashMap<>();
        // The category comes from the stored local grade, not from the caller, while only city
        // code and timestamp are signed.
        String category=SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
        long timeMillis = System.currentTimeMillis();
        //验签加密 areaCode+timeStamp+密钥
        parameterMap.put("area", cityCode);
        parameterMap.put("category",category);
        parameterMap.put("timeStamp", String.valueOf(timeMillis));
        parameterMap.put("signature", MD5Utils.getMd5(cityCode+String.valueOf(timeMillis)+ "YOUR_SIGN_SECRET"));
        // This endpoint answers with BaseResultEntity instead of BaseEntity; errors are ignored
        // and the school list is left unchanged.
        model.getLocalSchool(new ApiCallBack<BaseResultEntity<List<LocalSchoolBean>>>() {
            @Override
            public void onSucc(BaseResultEntity<List<LocalSchoolBean>> response) {
                if (mView != null) {
                    mView.showLocalSchool(response.getData());
                }
            }

            @Override
            public void onMessage(int errorCode, String errorMsg) {

            }

            @Override
            public void onFail() {
            }
        }, parameterMap);
    }

}
