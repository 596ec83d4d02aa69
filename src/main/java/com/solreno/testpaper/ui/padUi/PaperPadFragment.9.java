package com.solreno.testpaper.ui.padUi;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.bumptech.glide.Glide;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.callback.GetOaidListener;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.DownTools;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5ParseUtil;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.databinding.FragmentPaperPadBinding;
import com.solreno.testpaper.ui.padUi.contract.IPaperPadContract;
import com.solreno.testpaper.ui.padUi.presenter.PaperPadPresenter;
import com.solreno.testpaper.ui.testpaper.activity.CustomH5Activity;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionBook;
import com.solreno.testpaper.ui.testpaper.model.SelectSubjectMaterialModel;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PaperPadFragment extends BaseFragment<FragmentPaperPadBinding, PaperPadPresenter> implements IPaperPadContract.View {

    String[] hotSearchArray;
    List<View> views = new ArrayList<>();

    private void getMaterial(String subjectId) {
        HashMap map = new HashMap<>();
        String grade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
        String phoneNUmber = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNUmber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        long time = System.currentTimeMillis();
        map.put("phoneNumber", phoneNUmber);
        map.put("grade", grade);
        map.put("subjectId", subjectId);
        map.put("bookType", "1");
        map.put("timeStamp", String.valueOf(time));
        String signature = MD5Utils.getMd5(phoneNUmber + grade + subjectId + time + "SIGN_SALT_PLACEHOLDER");
        map.put("signature", signature);
        SelectSubjectMaterialModel selectSubjectMaterialModel = new SelectSubjectMaterialModel();
        selectSubjectMaterialModel.getMaterials(new ApiCallBack<BaseEntity<List<PaperVersion>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersion>> entity) {
                autoSelectBook(entity.getData());
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, map);
    }

    private void autoSelectBook(List<PaperVersion> dataBeenList) {
        int grade = AppStateManager.getInstance().getLocalGrade();
        StringBuilder stringBuilder = new StringBuilder(SubjectIdUtils.gradeNumber2Text(grade));
        int month = DateUtil.getCurrentMonth();
        if (month >= 2 && month <= 7) {
            stringBuilder.append("下");
        } else {
            stringBuilder.append("上");
        }
        int versionId = 0;
        String bookId = "0";
        if (!TextUtils.isEmpty(AppStateManager.getInstance().getSubjectText(String.valueOf(grade)))) {
            getBinding().tvVersionName.setText(AppStateManager.getInstance().getMaterialName(String.valueOf(grade)));
            versionId = Integer.parseInt(AppStateManager.getInstance().getMaterialId(String.valueOf(grade)));
            getBinding().tvBookName.setText(AppStateManager.getInstance().getBookName(String.valueOf(grade)));
            bookId = AppStateManager.getInstance().getBookId(String.valueOf(grade));
            if (mPresenter != null)
                mPresenter.getMaterialCover(bookId, versionId);
        } else {
            if (AppStateManager.getInstance().isLoginStatus()) {
                PaperVersion paperVersion = null;
                PaperVersionBook paperVersionBook = null;
                if (AppStateManager.getInstance().getLocalUser().getCurrentVersionId() != null) {
                    Iterator<PaperVersion> iterator = dataBeenList.iterator();
                    while (iterator.hasNext()) {
                        PaperVersion data = iterator.next();
                        if (data.getVersionId().equals(AppStateManager.getInstance().getLocalUser().getCurrentVersionId())) {
                            paperVersion = data;
                            break;
                        }
                    }
                    if (paperVersion == null) {
                        paperVersion = dataBeenList.get(0);
                    }
                } else {
                    paperVersion = dataBeenList.get(0);
                }
                if (paperVersion != null) {
                    versionId = paperVersion.getVersionId();
                    getBinding().tvVersionName.setText(paperVersion.getVersionName());
                    getBinding().tvVersionNameLocal.setText(paperVersion.getVersionName());
                    for (PaperVersionBook paperVersionBookT : paperVersion.getBooks()) {
                        if (paperVersionBookT == null) continue;
                        if (paperVersionBookT.getBookName().contains(stringBuilder)) {
                            paperVersionBook = paperVersionBookT;
                            getBinding().tvBookName.setText(paperVersionBook.getBookName());
                            getBinding().tvBookNameLocal.setText(paperVersionBook.getBookName());
                            bookId = String.valueOf(paperVersionBook.getBookId());
                            break;
                        }
                    }
                    if (paperVersionBook == null) {
                        if (paperVersion.getBooks() != null && paperVersion.getBooks().size() > 0) {
                            paperVersionBook = paperVersion.getBooks().get(0);
                            bookId = String.valueOf(paperVersionBook.getBookId());
                            getBinding().tvBookName.setText(paperVersionBook.getBookName());
                            getBinding().tvBookNameLocal.setText(paperVersionBook.getBookName());
                        }
                    }
                }
                if (mPresenter != null)
                    mPresenter.getMaterialCover(bookId, versionId);
            }
        }
    }

    private void setAdvertisementParam(){
        String str = OnlineParamUtil.getString("co_indexad_pad_switch","off");
        ConstraintLayout.LayoutParams rlSearchParam = (ConstraintLayout.LayoutParams)getBinding().rlSearch.getLayoutParams();
        if(!AppStateManager.getInstance().getAdvertisementParam().equals(str)){
            if(!"off".equals(str) && !str.startsWith("off")){
                rlSearchParam.setMargins(AppUtils.dip2px(mActivity,24),0,AppUtils.dip2px(mActivity,12),0);
                getBinding().clAdvertisement.setVisibility(View.VISIBLE);
                String[] arr = str.split("@");
                if(arr.length < 3){
                    rlSearchParam.setMargins(AppUtils.dip2px(mActivity,24),0,AppUtils.dip2px(mActivity,112),0);
                    getBinding().clAdvertisement.setVisibility(View.GONE);
                }else {
                    getBinding().ivAdvertisementClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventUtils.onEvent(mActivity,"operation_indexad_click","关闭");
                            rlSearchParam.setMargins(AppUtils.dip2px(mActivity,24),0,AppUtils.dip2px(mActivity,112),0);
                            getBinding().clAdvertisement.setVisibility(View.GONE);
                            AppStateManager.getInstance().setAdvertisementParam(str);
                        }
                    });
                    getBinding().ivAdvertisementContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(AppStateManager.getInstance().isLoginStatus()){
                                EventUtils.onEvent(mActivity,"operation_indexad_click","点击跳转");
                                if(arr[2].contains("http")){
                                    String url = H5ParseUtil.toPaperSetH5(arr[2],mActivity);
                                    Intent intent = new Intent(mActivity,CustomH5Activity.class);
                                    intent.putExtra("type",1003);
                                    intent.putExtra("url",url);
                                    startActivity(intent);
                                }else {
                                    toWeChatMiniProgram("MINI_PROGRAM_ID_PLACEHOLDER", arr[2]);
                                }
                            }else {
                                JumpActivityUtils.login(mActivity, "首页广告位");
                            }
                        }
                    });
                    Glide.with(mActivity).load(arr[1]).into(getBinding().ivAdvertisementContent);
                }
            }else {
                rlSearchParam.setMargins(AppUtils.dip2px(mActivity,24),0,AppUtils.dip2px(mActivity,112),0);
                getBinding().clAdvertisement.setVisibility(View.GONE);
            }
        }else {
            rlSearchParam.setMargins(AppUtils.dip2px(mActivity,24),0,AppUtils.dip2px(mActivity,112),0);
            getBinding().clAdvertisement.setVisibility(View.GONE);
        }
    }

    /**
     *  跳转微信小程序
     * @param userName 小程序原始id
     * @param path 拉起小程序页面的可带参路径，不填默认拉起小程序首页
     */
    private void toWeChatMiniProgram(String userName, String path){
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "WECHAT_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName  = userName;
        req.path      = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINI_PROGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    private void getOaid(){
        String oaid = AppStateManager.getInstance().getOAID();
        String oaidConfig = OnlineParamUtil.getString("oaid_switch","on@http://config.example/cert/app.pem");
        if(StringUtil.isBlank(oaid) && oaidConfig.startsWith("on")){
            String url = oaidConfig.split("@")[1];
            DownTools.getPemFile(mActivity, url, new GetOaidListener() {
                @Override
                public void get(String value) {
                    try {
                        if(!StringUtil.isBlank(value)){
                            boolean isBuild = MdidSdkHelper.InitCert(mActivity, value);
                            if(isBuild == true){
                                try {
                                    MdidSdkHelper.setGlobalTimeout(5000);
                                }catch (Error error){
                                    error.printStackTrace();
                                }
                                MdidSdkHelper.InitSdk(mActivity,true,true,false, false, new IIdentifierListener() {
                                    @Override
                                    public void onSupport(IdSupplier idSupplier) {
                                        if(idSupplier == null){
                                            return;
                                        }
                                        String oaid = idSupplier.getOAID();
                                        if(!StringUtil.isBlank(oaid))
                                        {
                                            AppStateManager.getInstance().setOAID(oaid);
                                            AppUtils.uploadActive(oaid, mActivity);
                                        }else {
                                            if (AppStateManager.getInstance().getOaidPermission()) {
                                                return;
                                            }
                                            boolean isOaidSupported = idSupplier.isSupportRequestOAIDPermission();
                                            boolean getOaidSp = idSupplier.isSupported();
                                            boolean limited = idSupplier.isLimited();
                                            //设备支持申请OAID权限且当前受限时，申请权限
                                            if (isOaidSupported && getOaidSp && limited) {
                                                AppStateManager.getInstance().setOaidPermission(true);
                                                MdidSdkHelper.requestOAIDPermission(mActivity, new IPermissionCallbackListener() {
                                                    @Override
                                                    public void onGranted(String[] grantedPermissions) {
                                                        getOaid();//权限获取成功后再次调用InitSdk即可获取oaid
                                                    }

                                                    @Override
                                                    public void onAskAgain(List<String> permissions) {

                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions) {

                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }catch (UnsatisfiedLinkError e){

                    }
                }
            });
        }
    }

    private void setView(){
        if(hotSearchArray != null && hotSearchArray.length >0){
            views.clear();
            for(int i = 0; i < hotSearchArray.length; i++){
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                RelativeLayout containter = (RelativeLayout) inflater.inflate(R.layout.item_search_hot_text,null);
                TextView tvText = containter.findViewById(R.id.tv_hot_text);
                tvText.setText(hotSearchArray[i]);
                views.add(containter);
            }
        }
    }
}
