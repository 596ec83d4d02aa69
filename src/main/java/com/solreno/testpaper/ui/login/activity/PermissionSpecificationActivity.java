/*
 * Runs the first-start permission page. It asks its presenter for the permission rows and lists
 * them. The agree button records consent, starts the SDKs, and then either moves on at once or
 * asks for the missing permissions. The system's answer comes back through EasyPermissions
 * callbacks, which lead to toMain; toMain picks the profile page or the home page and closes this
 * one.
 */
package com.solreno.testpaper.ui.login.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.PermissionUtils;
import com.solreno.testpaper.databinding.ActivityPermissionSpecificationBinding;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.bean.PermissionEntity;
import com.solreno.testpaper.ui.login.contract.PermissionSpecificationContract;
import com.solreno.testpaper.ui.login.dialog.UserAgreementDialog;
import com.solreno.testpaper.ui.login.presenter.PermissionSpecificationPresenter;
import com.solreno.testpaper.ui.login.utils.SDKInitUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首次启动的权限说明页：列出要用到的权限及用途（在线参数 paper_authorization_content），附用户协议和隐私政策。
 * 同意后记录已展示、启动各 SDK、申请权限（结果不影响进入），然后进入首页；不同意则退出。
 */
public class PermissionSpecificationActivity extends BaseActivity<ActivityPermissionSpecificationBinding, PermissionSpecificationPresenter>
        implements PermissionSpecificationContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Phone state plus both storage permissions. The agree button checks all three and asks for
     * them under RC_PHONE_STATE.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private TextView tvAgreement;
    private TextView tvAgree;
    private TextView tvDisagree;
    private LinearLayout llPermission;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_specification;
    }

    @Override
    protected PermissionSpecificationPresenter getPresenter() {
        return new PermissionSpecificationPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvAgreement = findViewById(R.id.tv_agreement);
        tvAgree = findViewById(R.id.tv_agree);
        tvDisagree = findViewById(R.id.tv_disagree);
        llPermission = findViewById(R.id.ll_permission);
        tvAgreement.setText(UserAgreementDialog.agreementText(mActivity, "点击“同意”即表示您已阅读并同意《用户协议》和《隐私政策》"));
        // Needed for any clickable spans in the agreement text to respond to taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        initEvent();
        // Runs after the listeners are set. The rows come back through setPermissionData.
        mPresenter.getPermission();
    }

    private void initEvent() {
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are stored before SDK init and the permission prompt, so consent
                // stays recorded even if the user leaves during the prompt.
                AppStateManager.getInstance().setISShowPermission(true);
                AppStateManager.getInstance().setReadAgreementPrivateTool(true);
                //同意协议后初始化sdk
                SDKInitUtils.initSDK(mActivity);
                // When all three permissions are already granted, no prompt is shown and the page
                // moves on directly.
                if (PermissionUtils.checkPermission(mActivity, PERMISSIONS)) {
                    toMain();
                } else {
                    // Marks the first phone and file requests with AppStateManager before the
                    // prompt. The answer arrives under RC_PHONE_STATE.
                    AppStateManager.getInstance().setFirstRequestPhone();
                    AppStateManager.getInstance().setFirstRequestFileRead();
                    PermissionUtils.requestPermission(mActivity, "为了正常使用账户并保存试卷文件，需要以下权限",
                            PermissionUtils.RC_PHONE_STATE, PERMISSIONS);
                }
            }
        });
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is recorded, so the page comes again on the next start.
                finish();
            }
        });
    }

    @Override
    public void setPermissionData(List<PermissionEntity> list) {
        // Clearing first makes a repeated call replace the rows rather than add to them. An empty
        // list leaves the container empty.
        llPermission.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (PermissionEntity entity : list) {
            // Passing the parent with attachToRoot false gives the row layout params from
            // llPermission without adding it; addView below adds it.
            View item = inflater.inflate(R.layout.item_permission_specification, llPermission, false);
            ((TextView) item.findViewById(R.id.tv_permission_title)).setText(entity.getTitle());
            ((TextView) item.findViewById(R.id.tv_permission_sub_title)).setText(entity.getSubTitle());
            llPermission.addView(item);
        }
    }

    /**
     * Goes on as the welcome page does: a logged-in user without a grade fills in the profile
     * first, everyone else enters the home page.
     */
    private void toMain() {
        // Returns early, so none of the state set below is touched on the way to the profile page.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() == null) {
            JumpActivityUtils.toFillInfo(mActivity, "");
            finish();
            return;
        }
        AppStateManager.getInstance().setDefaultFolder("", "");
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Only a logged-in user's grade is copied; for a guest the local grade is left
            // untouched.
            AppStateManager.getInstance().setLocalGrade(AppStateManager.getInstance().getLocalUser().getGrade());
        }
        AppStateManager.getInstance().setShowVipPaperAnimator(false);
        AppStateManager.getInstance().setIsShowExitAppDialog(false);
        // Finishing right after the start keeps this page off the back stack, so Back from the
        // home page does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Called once for the granted part and once more for the denied part when only some are
        // granted; toMain is left to the denied callback then.
        if (requestCode == PermissionUtils.RC_PHONE_STATE && perms.size() == PERMISSIONS.length) {
            // Example: when all three are granted, the list has 3 entries, equal to
            // PERMISSIONS.length, so this is the only call. When two are granted, the list has 2
            // entries and the denied callback moves on instead.
            toMain();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The permissions are optional for entering the app.
        if (requestCode == PermissionUtils.RC_PHONE_STATE) {
            toMain();
        }
    }
}
