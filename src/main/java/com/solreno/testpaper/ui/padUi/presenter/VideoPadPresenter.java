/*
 * Builds request parameters for the pad video screen, sends them through one VideoModel, and
 * passes each asynchronous reply to the attached view as data plus a success flag. Most requests
 * carry a millisecond timestamp and an MD5 signature built from some of the same values plus a
 * fixed string, so what is signed and what is sent must stay in step. A user who is not logged in
 * is sent as a fixed guest id in place of phone number and user id. Replies holding catalogue or
 * content data are first written to local storage through VideoContentModel or MediaContentModel,
 * and some also record a version number in AppStateManager, before the view is told. Callbacks
 * check mView for null before using it, so a reply that arrives after the view is detached is
 * dropped.
 */
package com.solreno.testpaper.ui.padUi.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.greenModel.MediaContentModel;
import com.solreno.testpaper.base.greenModel.VideoContentModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.padUi.contract.VideoPadContract;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.MediaData;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.model.VideoModel;
import com.solreno.testpaper.ui.vip.MemberState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one VideoModel for every request. The constructor's Activity is read only by
 * getSeniorOtherMedia, because the other methods that store data take their own Activity argument,
 * which hides this field.
 */
public class VideoPadPresenter extends BasePresenter<VideoPadContract.View> implements VideoPadContract.Presenter {

    VideoModel model=new VideoModel();
    Activity activity;

    public VideoPadPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Requests the chosen subject materials for the local grade. The refresh flag is not sent; it
     * goes back to the view unchanged with either outcome.
     */
    @Override
    public void getChoiceSubjectMaterialList(boolean refresh){
        HashMap<String,String> parames=new HashMap<>();
        // The guest id is the default for both phone number and user id, and both are replaced
        // only when a user is logged in.
        String guestId="kbbk951STB";
        String phoneNum=guestId;
        String studentId=guestId;
        if(AppStateManager.getInstance().isLoginStatus()){
            phoneNum= AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            studentId=AppStateManager.getInstance().getLocalUser().getUserId();
        }

        // Grade 10 to 12 selects category 1003 and any other grade selects 1002; for example,
        // grade 11 gives 1003 and grade 9 gives 1002.
        String courceType="1002";
        if(AppStateManager.getInstance().getLocalGrade()>=10&&AppStateManager.getInstance().getLocalGrade()<=12){
            courceType="1003";  //区分中高等版本
        }
        // The timestamp is read once, so the value sent and the value inside the signature are the
        // same.
        long time=System.currentTimeMillis();
        parames.put("phoneNumber",phoneNum);
        parames.put("userId",studentId);
        parames.put("category",courceType);
        parames.put("grade", String.valueOf(AppStateManager.getInstance().getLocalGrade()));
        parames.put("choice","true");
        parames.put("cover","true");
        parames.put("timeStamp",String.valueOf(time));
        // The signature covers phone number, user id, category and timestamp in that order, then
        // the fixed suffix. Grade, choice and cover are sent but not signed, so changing a signed
        // value or its order changes the digest.
        parames.put("signature", MD5Utils.getMd5(phoneNum+studentId+courceType+time+"SIGN_SALT_PLACEHOLDER"));
        model.getChoiceSubjectMaterial(new ApiCallBack<BaseEntity<List<PaperVersionRecite>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersionRecite>> entity) {
                if(mView!=null){
                    mView.showChoiceSubjectMaterial(entity.getData(),true,refresh);
                }
            }

            @Override
            public void onFail() {
                if(mView!=null){
                    mView.showChoiceSubjectMaterial(null,false,refresh);
                }
            }

            @Override
            public void onMessage(int code, String msg) {

            }

        },parames);
    }


    /**
     * Fetches video content for the given ids. This signature puts the fixed string first, then
     * timestamp, then ids, which is the reverse of the user-based signatures in this class.
     */
    @Override
    public void getVideoContent(Activity activity,String contentIds,boolean isRefresh){
        HashMap<String,String> params=new HashMap<>();
        Date timeStampDate=new Date();
        long timeStamp=timeStampDate.getTime();
        String signature=MD5Utils.getMd5("VIDEO_SALT_PLACEHOLDER"+timeStamp+contentIds);
        params.put("contentIds",contentIds);
        params.put("timeStamp",""+timeStamp);
        params.put("signature",signature);
        model.getVideoContent(new ApiCallBack<BaseEntity<List<VideoContent>>>() {
            @Override
            public void onSucc(BaseEntity<List<VideoContent>> baseEntity) {
                if(mView!=null){
                    // Null or empty data is reported as failure and leaves the local content
                    // untouched. Only a non-empty list is written, together with contentIds.
                    if(baseEntity.getData()!=null&&baseEntity.getData().size()>0){
                        // Local content is updated before the view is told, and the ids string is
                        // stored with it.
                        VideoContentModel.updateContent(activity,baseEntity.getData(),contentIds);
                        mView.showVideoContent(baseEntity.getData(),true,isRefresh);
                    }else {
                        mView.showVideoContent(null,false,isRefresh);
                    }

                }
            }

            @Override
            public void onFail() {
                if(mView!=null){
                    mView.showVideoContent(null,false,isRefresh);
                }
            }

            // A server message is handled like a network failure: null data with a false flag.
            @Override
            public void onMessage(int code, String msg) {
                if(mView!=null){
                    mView.showVideoContent(null,false,isRefresh);
                }
            }
        },params);

    }

    /**
     * Asks for the membership state of the logged-in phone number, or of the guest id. The
     * signature covers only phone number and timestamp.
     */
    @Override
    public void checkMember(){
        HashMap<String,String> params=new HashMap<>();
        long timeStamp=System.currentTimeMillis();
        String phoneNum="kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()){
            phoneNum=AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        String signature=MD5Utils.getMd5(phoneNum+timeStamp+ "SIGN_SALT_PLACEHOLDER");
        params.put("phoneNumber",phoneNum);
        params.put("timeStamp",String.valueOf(timeStamp));
        params.put("signature",signature);

        model.checkMember(new ApiCallBack<BaseEntity<MemberState>>() {
            @Override
            public void onSucc(BaseEntity<MemberState> baseEntity) {
                if(mView!=null){
                    mView.checkMemberSuccess(baseEntity.getData());
                }
            }

            @Override
            public void onFail() {
                if(mView!=null){
                    mView.checkMemberFail();
                }
            }

            // Both failure paths lead to the same checkMemberFail call, so the view cannot tell a
            // network error from a server message.
            @Override
            public void onMessage(int code, String msg) {
                if(mView!=null){
                    mView.checkMemberFail();
                }
            }
        },params);
    }

    /**
     * Requests the catalogue tree of one version, optionally narrowed to one book. isJump is not
     * sent; it is handed back to the view with the result. Nothing is stored locally.
     */
    @Override
    public void getBookPointTree(Integer versionId,Integer bookId,boolean isJump){
        BookUpload bookUpload=new BookUpload();
        bookUpload.setVersionID(versionId);
        // A bookId of 0 means no book filter, and BookID is then left unset on the request.
        if(bookId!=0){
            bookUpload.setBookID(bookId);
        }

        // This call takes the BookUpload object instead of a parameter map and carries no
        // timestamp or signature.
        model.getBookPointTree(new ApiCallBack<BaseEntity<List<CatalogueBook>>>() {
            @Override
            public void onSucc(BaseEntity<List<CatalogueBook>> baseEntity) {
                if(mView!=null){
                    if(baseEntity.getData()!=null&&!baseEntity.getData().isEmpty()){//返回空列表时按失败处理
                        mView.showBookPointTree(baseEntity.getData(),true,isJump);
                    }else {
                        mView.showBookPointTree(null,false,isJump);
                    }
                }
            }

            @Override
            public void onFail() {
                if(mView!=null){
                    mView.showBookPointTree(null,false,isJump);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if(mView!=null){
                    mView.showBookPointTree(null,false,isJump);
                }
            }
        },bookUpload);
    }

    /**
     * Requests the video catalogue for a fixed subject list string. Here the signature is the
     * subject string, then the fixed string, then the timestamp.
     */
    @Override
    public void getVideoCatalog(Activity activity,int dataVersion) {
        HashMap<String,String> params=new HashMap<>();
        Date timeStampDate=new Date();
        long timeStamp=timeStampDate.getTime();
        String category="2@4@8@9@6@5@7@3@1";
        String singString="VIDEO_SALT_PLACEHOLDER";
        String signature=MD5Utils.getMd5(category+singString+timeStamp);
        params.put("subjects",category);
        params.put("timeStamp",""+timeStamp);
        params.put("signature",signature);
        model.getVideoCatalog(new ApiCallBack<BaseEntity<List<Video>>>() {
            @Override
            public void onSucc(BaseEntity<List<Video>> baseEntity) {
                if(mView!=null){
                    if(baseEntity.getData()!=null&&baseEntity.getData().size()>0){ //返回的数据不为空时才更新本地数据
                        VideoContentModel.updateVideo(activity,baseEntity.getData());
                        // dataVersion is recorded only after non-empty data has been stored, so an
                        // empty or failed reply leaves the saved version as it was.
                        AppStateManager.getInstance().setVideoVersion(dataVersion);
                        mView.showVideoCatalog(baseEntity.getData(),true);
                    }else {
                        mView.showVideoCatalog(null,false);
                    }

                }
            }

            @Override
            public void onFail() {
                if(mView!=null){
                    mView.showVideoCatalog(null,false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if(mView!=null){
                    mView.showVideoCatalog(null,false);
                }
            }
        },params);
    }


    /**
     * Requests the first page of up to 20 questions for one section, with answer methods 1, 2 and
     * 3 and province id -1. The subject id is first mapped through SubjectIdUtils.getAllSubjectId.
     */
    @Override
    public void getQuestionListStudy(String subjectId, int sectionId, String paperName,String chapterId,String source) {
        UploadBodyApp uploadBody=new UploadBodyApp();
        uploadBody.setPage(1);
        uploadBody.setPageSize(20);

        uploadBody.setSubjectId(SubjectIdUtils.getAllSubjectId(subjectId));
        uploadBody.setProvinceID(-1);

        String userId="kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()){
            userId= AppStateManager.getInstance().getLocalUser().getUserId();
        }
        uploadBody.setStudentId(userId);
        List<Integer> sections=new ArrayList<>();
        sections.add(sectionId);

        uploadBody.setSectionIds(sections);
        uploadBody.setAnswerMethods(Arrays.asList(1,2,3));


        // The user id goes to the model as a separate argument and is also set inside the body.
        model.getQuestionListStudy(new ApiCallBack<BaseEntity<QuestionDataApp>>() {
            @Override
            public void onSucc(BaseEntity<QuestionDataApp> baseEntity) {
                if(mView!=null){
                    if(baseEntity.getData()!=null){
                        if(baseEntity.getData().getQuestions().size()>5){ //题目超过5道才交给页面做题
                            // sectionId is turned into a String for the view by concatenating it
                            // with an empty string.
                            mView.goQuestionListStudy(baseEntity.getData(),true,paperName,chapterId,sectionId+"",source);
                        }else {
                            // With 5 or fewer questions the reply still counts as success, but the
                            // view gets null data; for example, 5 questions give null and 6 give
                            // the data.
                            mView.goQuestionListStudy(null,true,paperName,chapterId,sectionId+"",source);
                        }

                    }else {
                        mView.goQuestionListStudy(null,false,paperName,chapterId,sectionId+"",source);
                    }
                }
            }

            @Override
            public void onFail() {
                if(mView!=null){
                    mView.goQuestionListStudy(null,false,paperName,chapterId,sectionId+"",source);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if(mView!=null){
                    mView.goQuestionListStudy(null,false,paperName,chapterId,sectionId+"",source);
                }
            }

        },userId,uploadBody);


    }

    /**
     * Filters material papers by subject, version, book, chapter and section. versionName,
     * bookName, paperTit and source are not sent; they are handed back to the view with the
     * result.
     */
    @Override
    public void screenMaterialPaper(String subjectId, String versionId, String bookId, String chapterId, String sectionId,String versionName,String bookName,String paperTit,String source) {

        HashMap<String,String> params=new HashMap<>();
        // For example, grade 11 and grade 0 both become 7, while grade 8 stays 8.
        int localGrade=AppStateManager.getInstance().getLocalGrade();
        if(localGrade<7||localGrade>9){//7-9年级以外按7年级筛选
            localGrade=7;
        }
        String gradeStr=String.valueOf(localGrade);
        String phoneNum="kbbk951STB";
        String studentId="kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()){
            phoneNum= AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            studentId=AppStateManager.getInstance().getLocalUser().getUserId();
        }
        long timeStamp=System.currentTimeMillis();

        params.put("phoneNumber",phoneNum);
        params.put("userId",studentId);
        params.put("currentGrade",gradeStr);
        params.put("subjectId",subjectId);
        params.put("versionId",versionId);
        params.put("bookId",bookId);
        params.put("chapterId",chapterId);
        params.put("sectionId",sectionId);
        params.put("timeStamp",String.valueOf(timeStamp));
        // Only phone number, user id and timestamp are signed; the grade and the five filter
        // values are sent unsigned.
        params.put("signature",MD5Utils.getMd5(phoneNum+studentId+timeStamp+"SIGN_SALT_PLACEHOLDER"));

        model.screenMaterialPaper(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> paperData) {
                if(paperData.getData()!=null&&paperData.getData().getList().size()>0){
                    if(mView!=null){
                        mView.showMaterialPaper(paperData.getData().getList(),true,chapterId,sectionId,versionName,bookName,paperTit,source);
                    }
                }else {
                    if(mView!=null){
                        // An empty list is reported as success with null data. This differs from
                        // onFail and onMessage, which send false.
                        mView.showMaterialPaper(null,true,chapterId,sectionId,versionName,bookName,paperTit,source);
                    }
                }
            }

            @Override
            public void onFail() {
                if(mView!=null){
                    mView.showMaterialPaper(null,false,chapterId,sectionId,versionName,bookName,paperTit,source);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if(mView!=null){
                    mView.showMaterialPaper(null,false,chapterId,sectionId,versionName,bookName,paperTit,source);
                }
            }

        },params);
    }

    /**
     * Fetches the content of one subject and stores it keyed by subject. The view learns only
     * success or failure, not the data. The signature order is fixed string, timestamp, subject
     * id.
     */
    @Override
    public void getEngVideoContent(Activity activity,String subjectId) {
        HashMap<String,String> params=new HashMap<>();
        Date timeStampDate=new Date();
        long timeStamp=timeStampDate.getTime();
        String signature=MD5Utils.getMd5("VIDEO_SALT_PLACEHOLDER"+timeStamp+subjectId);
        params.put("subjectId",subjectId);
        params.put("timeStamp",""+timeStamp);
        params.put("signature",signature);
        model.getEngVideoContent(new ApiCallBack<BaseEntity<List<VideoContent>>>() {
            @Override
            public void onSucc(BaseEntity<List<VideoContent>> baseEntity) {
                // With null or empty data, nothing is stored and the view is told of a failure.
                if(mView!=null&&baseEntity.getData()!=null&&baseEntity.getData().size()>0){
                    // Storage happens before the view is notified, and only when the list is
                    // non-empty.
                    VideoContentModel.updateContentBySubject(activity,baseEntity.getData());
                    mView.showEngVideoContent(true);
                }else if(mView!=null){
                    mView.showEngVideoContent(false);
                }
            }

            @Override
            public void onFail() {
                if(mView!=null){
                    mView.showEngVideoContent(false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {

            }
        },params);
    }

    /**
     * Sends only otherSubjects, with no timestamp or signature. Non-empty data is stored with the
     * constructor's Activity.
     */
    @Override
    public void getSeniorOtherMedia(String subjectIds, int mediaMaxVersion) {
        HashMap<String, String> params = new HashMap<>();
        params.put("otherSubjects", subjectIds);
        model.getSeniorOtherMedia(new ApiCallBack<BaseEntity<List<MediaData>>>() {
            @Override
            public void onSucc(BaseEntity<List<MediaData>> baseEntity) {
                if (mView != null) {
                    if (baseEntity.getData() != null && baseEntity.getData().size() > 0) {
                        MediaContentModel.updateMediaCatalogue(activity, baseEntity.getData());
                        // mediaMaxVersion is saved only after the catalogue has been written, so
                        // an empty or failed reply keeps the old version.
                        AppStateManager.getInstance().setHighVideoVersion(mediaMaxVersion);
                        mView.showSeniorOtherMedia(true);
                    } else {
                        mView.showSeniorOtherMedia(false);
                    }

                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showSeniorOtherMedia(false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showSeniorOtherMedia(false);
                }
            }
        }, params);
    }

    /**
     * Sends subjectId unsigned and stores any non-empty media content before reporting success. A
     * null or empty list is reported as failure.
     */
    @Override
    public void getHighMediaContent(Activity activity,String subjectId) {
        HashMap<String,String> params=new HashMap<>();

        params.put("subjectId",subjectId);
        model.getHighMediaContent(new ApiCallBack<BaseEntity<List<MediaContent>>>() {
            @Override
            public void onSucc(BaseEntity<List<MediaContent>> baseEntity) {
                if(mView!=null&&baseEntity.getData()!=null&&!baseEntity.getData().isEmpty()){
                    MediaContentModel.updateMediaContent(activity,baseEntity.getData());
                    mView.showHighMediaContent(true);
                }else {
                    if(mView!=null){
                        mView.showHighMediaContent(false);
                    }
                }
            }

            @Override
            public void onFail() {
                if(mView!=null){
                    mView.showHighMediaContent(false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // A server message counts as failure, as it does in onFail.
                if(mView!=null){
                    mView.showHighMediaContent(false);
                }
            }
        },params);
    }

}
