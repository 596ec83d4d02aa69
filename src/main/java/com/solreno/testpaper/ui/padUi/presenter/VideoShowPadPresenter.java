/*
 * Fetches a book's catalogue tree and a subject's teaching materials through one VideoShowModel,
 * then passes each result to the attached view with a success flag. The materials request is
 * signed with an MD5 over phone number, grade, subject id and timestamp plus a fixed string, using
 * the same timestamp that is sent. In both methods, onFail and onMessage give the view null data
 * with false, and no view call is made when mView is null.
 */
package com.solreno.testpaper.ui.padUi.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.padUi.contract.VideoShowPadContract;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.model.VideoShowModel;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.HashMap;
import java.util.List;

public class VideoShowPadPresenter extends BasePresenter<VideoShowPadContract.View> implements VideoShowPadContract.Presenter{

    VideoShowModel model=new VideoShowModel();
    Activity activity;

    public VideoShowPadPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getBookPointTree(Integer versionId,Integer bookId){
        BookUpload bookUpload=new BookUpload();
        bookUpload.setVersionID(versionId);
        // A bookId of 0 means no book filter, and BookID is then left unset.
        if(bookId!=0){
            bookUpload.setBookID(bookId);
        }

        model.getBookPointTree(new ApiCallBack<BaseEntity<List<CatalogueBook>>>() {
            @Override
            public void onSucc(BaseEntity<List<CatalogueBook>> baseEntity) {
                if(mView!=null){
                    // The data goes to the view as received, even when it is null or an empty
                    // list, always with true.
                    mView.showBookPointTree(baseEntity.getData(),true);
                }
            }

            @Override
            public void onFail() {
                if(mView!=null){
                    mView.showBookPointTree(null,false);
                }
            }

            // A server message is reported to the view as a failure.
            @Override
            public void onMessage(int code, String msg) {
                if(mView!=null){
                    mView.showBookPointTree(null,false);
                }
            }
        },bookUpload);
    }

    @Override
    public void getSubjectMaterial(String courceType, String subjectId) {
        HashMap<String, String> parames = new HashMap<>();
        // The default grade comes from the online parameter setting, with 7 as the given fallback.
        // A logged-in user's grade replaces it only when that grade is not null.
        String grade= String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
        String phoneNum="kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()){
            phoneNum=  AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        if(AppStateManager.getInstance().isLoginStatus()&& AppStateManager.getInstance().getLocalUser().getGrade()!=null){
            grade=  AppStateManager.getInstance().getLocalUser().getGrade()+"";
        }
        long time = System.currentTimeMillis();
        parames.put("phoneNumber", phoneNum);
        parames.put("grade", grade);
        parames.put("subjectId", subjectId);
        // bookType is always "0" and is sent without being signed.
        parames.put("bookType", "0");
        parames.put("timeStamp", String.valueOf(time));
        // The signed order is phone number, grade, subject id and timestamp, then the fixed
        // suffix. The courceType argument is neither sent nor signed.
        parames.put("signature", MD5Utils.getMd5(phoneNum+grade+subjectId+time+"SIGN_SALT_PLACEHOLDER"));

        model.getSubjectMaterials(new ApiCallBack<BaseEntity<List<PaperVersion>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersion>> entity) {
                if (mView != null) {
                    mView.showSubjectMaterial(true, entity.getData());
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showSubjectMaterial(false, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showSubjectMaterial(false, null);
                }
            }

        }, parames);

    }
}
