/*
 * Shows a small dialog for one paper that names its provider and offers two buttons: the left one
 * passes the paper to AliSDKUtils.onContactPaper with the host Activity and then closes, and the
 * right one only closes. A separate public entry, onContactClick, handles two cases. For a
 * logged-in user it opens the in-app feedback screen for the same paper, attaches paper and
 * account details, and puts a confirmation prompt in front of camera and album permission
 * requests. Otherwise it routes to login.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.impl.IPermissionRequestInterrupt;
import com.alibaba.sdk.android.feedback.impl.InterruptCallback;
import com.solreno.testpaper.App;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AliSDKUtils;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.UMengUtils;
import com.solreno.testpaper.base.view.RemindDialog;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaperDetailDialog extends AlertDialog {
    Activity mActivity;
    private TextView tvUserName;
    private TextView tvLeft;
    private TextView tvRight;
    private Paper paper;

    /**
     * Keeps the Activity, not just a Context, because the contact and login helpers are called
     * with it. paper must be non-null because initView reads its provider.
     */
    public PaperDetailDialog(Activity context, Paper paper) {
        super(context);
        this.mActivity = context;
        this.paper = paper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default dialog window background with a transparent one, so only the
        // inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_paper_detail_dilog);
        // findViewById works only after setContentView, and listeners can be attached only after
        // initView has assigned the views, so this order must stay.
        initView();
        initEvent();
    }

    private void initView() {
        tvUserName = findViewById(R.id.tv_username);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        tvUserName.setText(paper.getProvider());
    }

    private void initEvent() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is a fixed label naming this popup as the caller. The dialog
                // closes right after the call either way.
                AliSDKUtils.onContactPaper(mActivity, paper, "试卷版权弹窗");
                dismiss();
            }
        });
    }

    public void onContactClick() {
        // Only a logged-in user reaches feedback, because the extra info below reads the local
        // user's phone number, VIP state and expiry date.
        if (AppStateManager.getInstance().isLoginStatus()) {
            FeedbackAPI.init(App.instance, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
            Map<String, Object> map = new HashMap<>();
            map.put("paperId", paper.getPaperId());
            map.put("paperTitle", paper.getTitle());
            map.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
            // Members get a label with their expiry date, formatted by DateUtil. Everyone else
            // gets the plain-user label.
            map.put("memberState", AppStateManager.getInstance().getLocalUser().isVip() ? ("会员,到期时间:" + DateUtil.getExpireTime(AppStateManager.getInstance().getLocalUser().getExpireDate())) : "普通用户");
            map.put("channel", UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL"));
            // The map is turned into a JSONObject and attached to the feedback session, so the
            // paper id, title, phone number, membership state and channel go along with the
            // message.
            JSONObject extInfo = new JSONObject(map);
            FeedbackAPI.setAppExtInfo(extInfo);
            FeedbackAPI.openFeedbackActivity();
            // Each interrupt runs before the SDK asks for camera or album access. It passes its
            // callback to showDialog, which decides whether the request goes on.
            FeedbackAPI.setPermissionInterrupt("camera", new IPermissionRequestInterrupt() {
                @Override
                public void interrupt(Context context, String key, String[] permissionStr, InterruptCallback callback) {
                    showDialog(context, "相机", "拍照问题进行反馈", callback);
                }
            });
            FeedbackAPI.setPermissionInterrupt("album", new IPermissionRequestInterrupt() {
                @Override
                public void interrupt(Context context, String key, String[] permissionStr, InterruptCallback callback) {
                    showDialog(context, "相册", "选择问题照片进行反馈", callback);
                }
            });
        } else {
            // The label tells the login flow that it was started from this dialog.
            JumpActivityUtils.login(mActivity, "试卷详情弹窗");
        }
    }


    /**
     * Asks the user to confirm a sensitive permission, naming the permission and what it is used
     * for. Cancel calls stopRequest and confirm calls goOnRequest, and each closes the prompt, so
     * exactly one callback method runs per tap.
     */
    private void showDialog(Context context, String pernissionName, String pernissionPurpose, InterruptCallback callback) {
        RemindDialog remindDialog = new RemindDialog(context, R.style.dialogStyle);
        remindDialog.setMainTitle("即将进行敏感权限授权").setSubTitle(pernissionName + "权限作用：" + pernissionPurpose).setLeftButtonText("取消").setRightButtonText("确定").setOnBtnClickListener(new RemindDialog.OnBtnClickListener() {
            @Override
            public void onLeftClick(RemindDialog remindDialog) {
                callback.stopRequest();
                remindDialog.dismiss();
            }

            @Override
            public void onRightClick(RemindDialog remindDialog) {
                callback.goOnRequest();
                remindDialog.dismiss();
            }
        }).show();
    }

}
