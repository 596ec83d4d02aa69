/*
 * Shows a bottom-anchored chooser with three options that map to user status codes 12, 11 and 10.
 * On open, initView highlights the option matching the stored LocalUser status. A tap highlights
 * the option, logs an event and calls chooseStatus, which builds a signed request and sends it
 * through updateStatus. On success while logged in, the new status is written back to the local
 * user, posted on EventBus and the dialog closes; a failed or rejected request shows a toast and
 * closes.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.message.UpdateCharacterStatusMessage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择身份的弹窗
 */
public class SelectIdentityDialog extends AlertDialog {

    ConstraintLayout clTeacher;
    ConstraintLayout clParent;
    ConstraintLayout clStudent;
    /**
     * Applied in onCreate through setCanceledOnTouchOutside; when false, touching outside does not
     * cancel the dialog.
     */
    private boolean canCancelOutSide = false;


    public SelectIdentityDialog(@NonNull Context context, boolean canCancelOutSide) {
        super(context);

        this.canCancelOutSide = canCancelOutSide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_select_identity_dialog);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(canCancelOutSide);
        initView();
        initEvent();
    }

    private void initView() {
        clTeacher = findViewById(R.id.cl_teacher);
        clParent = findViewById(R.id.cl_parent);
        clStudent = findViewById(R.id.cl_student);
        // Cancelling, by back or by an allowed outside touch, logs the same event name as the
        // option taps with label 4; the taps use 1, 2 and 3.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                EventUtils.onEvent(getContext(),"operation_character_click","4");
            }
        });

        // A null or 0 status leaves all options unselected. 12 selects index 0, 11 selects index 1
        // and any other value selects index 2, mirroring chooseStatus.
        if (AppStateManager.getInstance().getLocalUser().getStatus()!=null){
            if (AppStateManager.getInstance().getLocalUser().getStatus() != 0){
                if (AppStateManager.getInstance().getLocalUser().getStatus() == 12){
                    selectCharacter(0);
                }else if (AppStateManager.getInstance().getLocalUser().getStatus() == 11){
                    selectCharacter(1);
                }else {
                    selectCharacter(2);
                }
            }
        }

    }

    private void initEvent() {
        clTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCharacter(0);
                chooseStatus(0);
                EventUtils.onEvent(getContext(),"operation_character_click","1");
            }
        });
        clParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCharacter(1);
                chooseStatus(1);
                EventUtils.onEvent(getContext(),"operation_character_click","2");
            }
        });
        clStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCharacter(2);
                chooseStatus(2);
                EventUtils.onEvent(getContext(),"operation_character_click","3");
            }
        });
    }

    /**
     * Exactly one view ends up selected; default covers index 0 and any out-of-range value, so 5
     * highlights clTeacher.
     */
    private void selectCharacter(int index) {
        switch (index){
            default:
                clTeacher.setSelected(true);
                clParent.setSelected(false);
                clStudent.setSelected(false);
                break;
            case 1:
                clTeacher.setSelected(false);
                clParent.setSelected(true);
                clStudent.setSelected(false);
                break;
            case 2:
                clTeacher.setSelected(false);
                clParent.setSelected(false);
                clStudent.setSelected(true);
                break;
        }
    }

    private void chooseStatus(int index) {
        // Index 0 maps to "12", 1 to "11" and anything else to "10"; every branch overwrites this
        // initial value.
        String status = "10";
        if (index == 0){
            status = "12";
        }else if (index == 1){
            status = "11";
        }else {
            status = "10";
        }
        String phoneNumber = "kbbk951STB";
        // When logged out, the request carries the fixed literal above instead of a stored number.
        if(AppStateManager.getInstance().isLoginStatus()){
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("phoneNumber",phoneNumber);
        map.put("status",status);
        // The same millisecond timestamp goes into timeStamp and into the hash input. signature is
        // the MD5 of phoneNumber, the timestamp and a fixed suffix, concatenated as strings.
        long timestamp = System.currentTimeMillis();
        map.put("timeStamp",String.valueOf(timestamp));
        String signature = MD5Utils.getMd5(phoneNumber + timestamp + "SIGNATURE_SALT_PLACEHOLDER");
        map.put("signature",signature);

        updateStatus(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                // The local user is updated and the dialog dismissed only while logged in; a
                // logged-out success changes nothing and leaves the dialog open.
                if(AppStateManager.getInstance().isLoginStatus()){
                    LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                    // Status is read back from the request map, so the stored value matches what
                    // was sent.
                    String status=map.get("status");
                    if ("12".equals(status)){
                        localUser.setStatus(12);
                    }else if ("11".equals(status)){
                        localUser.setStatus(11);
                    }else {
                        localUser.setStatus(10);
                    }
                    AppStateManager.getInstance().updateUser(localUser);
                    EventBus.getDefault().post(new UpdateCharacterStatusMessage(status));
                    dismiss();
                }

            }

            @Override
            public void onFail() {
                ToastUtils.show(getContext(),"发生未知错误");
                dismiss();
            }

            @Override
            public void onMessage(int code,String msg) {
                ToastUtils.show(getContext(),msg);
                dismiss();
            }
        },map);
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread, so callBack
     * methods can touch views. Code 0 goes to onSucc, any other code goes to onMessage with the
     * server message, and a stream error goes to onFail.
     */
    public void updateStatus(ApiCallBack<BaseEntity<String>> callBack, HashMap<String,String> map){
        ApiManager.getInstance("https://api.quizapp.example/ExamKing/",false)
                .getApiManagerService()
                .updateStatus("STBAccounts/v3/updateStatus","http://quizapp.example",map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity<String> entity) {
                        if (entity.getCode()==0){
                            callBack.onSucc(entity);
                        }else {
                            callBack.onMessage(entity.getCode(),entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
