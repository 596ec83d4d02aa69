/*
 * Runs the launch screen: it clears a share folder, offers an update dialog when remote config
 * calls for one, and otherwise decides whether to show a timed splash image before leaving. The
 * presenter, asked through checkLogin, either navigates at once or, while the splash shows, only
 * records the destination in jumpType. A one-second Handler countdown, the skip button and
 * returning from a splash link all read jumpType to leave. isStop marks that the screen was paused
 * or left for a link. An AbandonUpdateMessage event resumes the flow at the splash check.
 */
package com.solreno.testpaper.ui.welcome;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.AbandonUpdateMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.H5ParseUtil;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityWelcomeBinding;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.activity.PermissionSpecificationActivity;
import com.solreno.testpaper.ui.welcome.bean.UpdateInfo;
import com.solreno.testpaper.ui.welcome.dialog.UpdateDialog;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding, WelcomePresenter> implements WelcomeContract.View {

    private boolean hasUpdate = false;
    int jumpType = 0;//0无跳转,1跳转首页,2退出登录后跳转首页,3权限说明页

    Handler mHandler = new Handler();
    long restTime = 0;
    boolean isStop = false;
    /**
     * Counts restTime down once a second and leaves by jumpType once it is below 1, unless the
     * screen was paused. Example with restTime 3: the runs at 1, 2 and 3 seconds show 2s, 1s and
     * 0s, and the run at 4 seconds navigates. If jumpType is still 0 at that point, nothing
     * happens and the countdown ends.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (restTime < 1) {
                if (!isStop) {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(this);
                    }
                    if (jumpType != 0) {
                        // 3 opens the permission page, and 1 goes to the main page with the local
                        // user kept. Any other non-zero value (the presenter sets 2) goes to the
                        // main page after a logout check.
                        if (jumpType == 3) {
                            toPermission();
                        } else if (jumpType == 1) {
                            toMain(true);
                        } else {
                            toMain(false);
                        }
                    }
                }
            } else {
                restTime = restTime - 1;
                getBinding().tvSkip.setText("跳过 " + restTime + "s");
                if (mHandler != null) {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Receiving AbandonUpdateMessage restarts the flow at initParam, which the update-dialog path
     * in initView skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTouched(AbandonUpdateMessage message) {
        initParam();
    }

    @Override
    protected WelcomePresenter getPresenter() {
        return new WelcomePresenter();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration comes before the task-root check so that onDestroy, which always
        // unregisters, has a matching registration even when the activity finishes early.
        EventBus.getDefault().register(mActivity);
        // When this activity is not the root of its task, it closes at once without running any of
        // the launch flow.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        initEvent();
        deleteShareFile();
        if (!hasUpdate) {
            // Both configs are read, but the emergency one wins. A regular update is offered only
            // while AppStateManager's today flag is unset, and that flag is set as the dialog is
            // shown. Every case without a dialog continues straight to initParam.
            UpdateInfo emergencyUpdate = UpdateParamUtils.getEmergencyUpdate(mActivity);
            UpdateInfo regularUpdate = UpdateParamUtils.getRegularUpdate(mActivity);
            if (emergencyUpdate.isUpdate()) {
                hasUpdate = true;
                new UpdateDialog(mActivity, true, emergencyUpdate).show();
            } else {
                if (regularUpdate.isUpdate()) {
                    if (!AppStateManager.getInstance().getIsShowUpdateAppToday()) {
                        hasUpdate = true;
                        new UpdateDialog(mActivity, false, regularUpdate).show();
                        AppStateManager.getInstance().setIsShowUpdateAppToday();
                    } else {
                        initParam();
                    }
                } else {
                    initParam();
                }
            }
        } else {
            initParam();
        }
    }

    private void initEvent() {
        getBinding().tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jumpType != 0) {
                    if (jumpType == 3) {
                        toPermission();
                    } else if (jumpType == 1) {
                        toMain(true);
                    } else {
                        toMain(false);
                    }
                }
            }
        });
    }

    private void initParam() {
        String param;
        if (AppUtils.isPad(mActivity)) {
            param = OnlineParamUtil.getString("co_splash_setting_pad", "off");
        } else {
            param = OnlineParamUtil.getString("co_splash_setting", "off");
        }
        // The splash value is on@intervalMinutes@seconds@imageUrl@linkUrl and needs at least five
        // fields; any other shape shows the normal layout instead.
        if (param.startsWith("on")) {
            String[] paramList = param.split("@");
            if (paramList.length > 4) {
                long lastSplashTime = AppStateManager.getInstance().getLastSplashTime();
                long intervalMinutes = Long.parseLong(paramList[1]);
                restTime = Long.parseLong(paramList[2]);
                // The splash shows the first time (stored time 0) or once the interval has passed;
                // for example, 30 minutes means 1,800,000 ms since the last showing. The time is
                // saved before showing, so a later launch within the interval skips the splash.
                if (lastSplashTime == 0 || (System.currentTimeMillis() - lastSplashTime) > (intervalMinutes * 60L * 1000L)) {
                    AppStateManager.getInstance().setLastSplashTime(System.currentTimeMillis());
                    isShowSplash(true);
                    // Both listener methods return false, so Glide still puts the image into
                    // ivSplash. A failed load swaps back to the normal layout while the countdown
                    // keeps running.
                    Glide.with(this).load(paramList[3]).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            getBinding().clSplash.setVisibility(View.GONE);
                            getBinding().clNormal.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            getBinding().clSplash.setVisibility(View.VISIBLE);
                            getBinding().clNormal.setVisibility(View.GONE);
                            return false;
                        }
                    }).centerCrop().into(getBinding().ivSplash);
                    getBinding().ivSplash.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opening the link sets isStop, so onResume on return leaves at once
                            // for the page held in jumpType rather than continuing the countdown.
                            if (paramList[4].contains("http")) {
                                isStop = true;
                                String url = H5ParseUtil.toPaperSetH5(paramList[4], mActivity);
                                H5HelpUtils.toPrivatePage(mActivity, url);
                            }
                        }
                    });
                    getBinding().tvSkip.setText("跳过 " + restTime + "s");
                    if (mHandler != null) {
                        mHandler.postDelayed(mRunnable, 1000);
                    }
                } else {
                    isShowSplash(false);
                }
            } else {
                isShowSplash(false);
            }
        } else {
            isShowSplash(false);
        }

    }

    /**
     * Switches the two layouts, then asks the presenter to check login. The flag tells the
     * presenter whether to navigate itself or only set jumpType for the countdown.
     */
    private void isShowSplash(boolean isShow) {
        if (isShow) {
            getBinding().clSplash.setVisibility(View.VISIBLE);
            getBinding().clNormal.setVisibility(View.GONE);
        } else {
            getBinding().clSplash.setVisibility(View.GONE);
            getBinding().clNormal.setVisibility(View.VISIBLE);
        }
        mPresenter.checkLogin(isShow);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // After a pause or a link visit, coming back leaves immediately if the presenter has
        // already chosen a destination.
        if (isStop) {
            if (jumpType != 0) {
                if (jumpType == 3) {
                    toPermission();
                } else if (jumpType == 1) {
                    toMain(true);
                } else {
                    toMain(false);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the countdown removed here and isStop set, a paused screen does not navigate on its
        // own; onResume takes over.
        isStop = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }


    @Override
    public void toMain(boolean isNetokUpdateLocalUser) {
        // false comes from a failed or rejected login check. When the network is up, the local
        // user is cleared, with a toast if a login was active; offline, the user is kept.
        if (!isNetokUpdateLocalUser) {
            if (AppUtils.isNetok(mActivity)) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    ToastUtils.show(mActivity, "账户已退出,请重新登录");
                }
                AppStateManager.getInstance().setLocalUser(null);
            }
        }

        // A logged-in user whose grade is null goes to the fill-info page instead of the main
        // page.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() == null) {
            JumpActivityUtils.toFillInfo(mActivity, "");
            finish();
        } else {
            AppStateManager.getInstance().setDefaultFolder("", "");
            if (AppStateManager.getInstance().isLoginStatus()) {
                AppStateManager.getInstance().setLocalGrade(AppStateManager.getInstance().getLocalUser().getGrade());
            }
            AppStateManager.getInstance().setShowVipPaperAnimator(false);
            AppStateManager.getInstance().setIsShowExitAppDialog(false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void toPermission() {
        startActivity(new Intent(this, PermissionSpecificationActivity.class));
        finish();
    }

    private void deleteShareFile() {
        // Deletes the share folder under the home path, with its contents, on each launch.
        File tempFile = new File(FileUtils.getHomePath() + "/share/");
        FileUtils.deleteDirWithFile(tempFile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler = null;
        }
        EventBus.getDefault().unregister(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }


}
