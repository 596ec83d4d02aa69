/*
 * Hosts the app's five-page bottom-tab shell and reacts to app-wide EventBus messages. initView
 * reads online switches, builds the page list in initData, attaches the ViewPager adapter and
 * navigation listener, then runs the startup chain: dialog selection, teenager timer binding,
 * connectivity receiver and sign-in. setCurrentFragment maps a menu id to a page index, logs
 * analytics and posts page messages. Navigation taps, jump messages and startup choices all go
 * through it, while the active-tab image sets its page directly. The page order fixed by
 * openActive must match the indices used in setCurrentFragment, the tap listener and onKeyDown.
 * The bound timer service, recite float window and playback notification follow foreground, login
 * and recite messages, and are released in onDestroy.
 */
package com.solreno.testpaper.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solreno.testpaper.App;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.adapter.TabPaperUpdateAdapter;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.greenModel.PaperVersionReciteModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.receiver.NetWorkStateReceiver;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityMainBinding;
import com.solreno.testpaper.ui.folder.FolderFragment;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.main.MainContract;
import com.solreno.testpaper.ui.main.message.AppIsFontMessage;
import com.solreno.testpaper.ui.main.message.InternetChangeMessage;
import com.solreno.testpaper.ui.main.presenter.MainPresenter;
import com.solreno.testpaper.ui.mine.ProfileFragment;
import com.solreno.testpaper.ui.mine.activity.SelectCharacterActivity;
import com.solreno.testpaper.ui.mine.dialog.ExitAppDialog;
import com.solreno.testpaper.ui.mine.dialog.ParentsDialog;
import com.solreno.testpaper.ui.mine.dialog.RewardAppDialog;
import com.solreno.testpaper.ui.mine.dialog.TeenagerDialog;
import com.solreno.testpaper.ui.mine.message.ControlServiceCountEvent;
import com.solreno.testpaper.ui.mine.message.UpdateCharacterStatusMessage;
import com.solreno.testpaper.ui.mine.service.CountTimeService;
import com.solreno.testpaper.ui.padUi.PaperPadFragment;
import com.solreno.testpaper.ui.padUi.fragment.FolderPadFragment;
import com.solreno.testpaper.ui.padUi.fragment.VideoPadFragment;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ListenCdAnimator;
import com.solreno.testpaper.ui.recite.message.NoticeNextEvent;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.recite.message.ReciteHomePlayShowEvent;
import com.solreno.testpaper.ui.recite.message.ReciteInitEvent;
import com.solreno.testpaper.ui.recite.service.MusicService;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.testpaper.PaperFragment;
import com.solreno.testpaper.ui.testpaper.dialog.UpdateGradeDialog;
import com.solreno.testpaper.ui.testpaper.message.GuideOneMessage;
import com.solreno.testpaper.ui.testpaper.message.RequestPermissionMessage;
import com.solreno.testpaper.ui.video.fragment.VideoFragment;
import com.solreno.testpaper.ui.video.message.ClickVideoBarEvent;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;
import com.solreno.testpaper.ui.vip.ActiveFragment;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.VipFragment;
import com.solreno.testpaper.ui.vip.dialog.BuyVipSuccessDialog;
import com.solreno.testpaper.ui.vip.dialog.CouponDialog;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.DisagreeVipAgreementMessage;
import com.solreno.testpaper.ui.vip.message.OrderDialogDismissMessage;
import com.solreno.testpaper.ui.vip.message.RetainDialogMessage;
import com.solreno.testpaper.ui.vip.message.SelectedPaperShowMessage;
import com.solreno.testpaper.ui.vip.message.VipHandBackMessage;
import com.solreno.testpaper.ui.vip.message.VipSecondMessage;
import com.solreno.testpaper.ui.vip.utils.CouponUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.pingplusplus.android.Pingpp;
import com.ycbjie.notificationlib.NotificationParams;
import com.ycbjie.notificationlib.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the MVP view for MainPresenter, receiving buy, member-check and user-update results.
 * It is also the EasyPermissions callback target, so results forwarded from
 * onRequestPermissionsResult come back to onPermissionsGranted and onPermissionsDenied here.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainPresenter> implements MainContract.View, EasyPermissions.PermissionCallbacks{

    /**
     * Holds the five pages in ViewPager order and is filled once by initData. Without active mode
     * the order is learn, video, vip, review, profile; in active mode it is learn, vip, active,
     * review, profile.
     */
    private List<Fragment> fragments;

    /**
     * Kept as fields because vipFragment supplies the order number and merchandise id after a
     * payment. folderFragment is only placed in the list on phones; pads get FolderPadFragment.
     */
    FolderFragment folderFragment;

    VipFragment vipFragment;
    ProfileFragment profileFragment;

    private TabPaperUpdateAdapter adapter;

    /**
     * Set only by VipSecondMessage with source 0. While it is true and the vip page is showing,
     * the back key goes to the vip page instead of the exit dialog.
     */
    private boolean isBack;

    /**
     * Becomes true after the active-tab image is tapped and its checked animation is playing. The
     * next setCurrentFragment restores the unchecked image and clears the flag.
     */
    boolean isCurrentActive = false;

    /**
     * Whether video study is enabled. It is read in initView and read again by resetView.
     */
    private boolean openVideo;

    /**
     * Decided once in initView from the active-tab switch. It fixes the page order, and every
     * later check uses this startup value.
     */
    private boolean openActive;

    /**
     * Unchecked image source for the active tab, loaded with Glide. Like checkUrl, it stays null
     * unless openActive is true.
     */
    String uncheckUrl;

    /**
     * Checked image source, played as an animation when the active tab is tapped. An empty value
     * falls back to the placeholder image.
     */
    String checkUrl;

    /**
     * Any SelectedPaperShowMessage switches to the review tab, whatever the message contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toSelectedPaper(SelectedPaperShowMessage message) {
        setCurrentFragment(R.id.tab_error);
    }
    //隐藏底部导航栏消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipHandBack(VipSecondMessage message) {
        // Messages from other sources are ignored, so they cannot change how the back key behaves
        // on the vip page.
        if (message.getSource() == 0) {
            isBack = message.isBack();
        }
    }
    //刷题宝在前台状态
    boolean isFont = true;
    /**
     * isFont starts true. While it is false, playback messages rebuild the notification because
     * the float window is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appIsFont(AppIsFontMessage message) {
        // In the foreground branch, the teenager timer resumes if bound, the float window returns
        // when hidden with manager state 3, and notifications are cleared. The background branch
        // stops the timer and, only when the window is showing with state 1, moves playback
        // control into a notification.
        if (message.isFont()) {
            //隐藏通知
            if (mService != null) {
                mService.startCount();
            }
            isFont = true;
            // getInstance can be null here, so it is checked before each call on the manager.
            if (MusicPlayerManager.getInstance() != null &&!MusicPlayerManager.getInstance().getIsShow() && MusicPlayerManager.getInstance().isShow() == 3) {
                MusicPlayerManager.getInstance().showFloatWindow();
            }
            cancelAllNotification();
        } else {
            //启动后台通知
            if (mService != null) {
                mService.cancel();
            }
            isFont = false;
            if (MusicPlayerManager.getInstance() != null && MusicPlayerManager.getInstance().getIsShow() && MusicPlayerManager.getInstance().isShow() == 1) {
                // The notification is built before the window is hidden; sendNotification reads
                // title, cover and play state from the manager.
                sendNotification();
                MusicPlayerManager.getInstance().hideFloatWindowBack();
            }
        }
    }
    //青少年模式计时服务
    CountTimeService mService;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTouched(ControlServiceCountEvent event) {
        // A start request binds the service when it is not connected, and the connection callback
        // then starts counting. A stop request does nothing if nothing is bound.
        if (event.isStart) {
            if (mService != null) {
                mService.startCount();
            } else {
                startTeenagerModel();
            }
        } else {
            if (mService != null) {
                mService.cancel();
            }
        }
    }
    //身份状态更新通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCharacter(UpdateCharacterStatusMessage message) {
        // Status 11 or 12 shows the parents dialog only when all of these hold: the switch value
        // starts with on (default off), the user is logged in, the dialog has not been shown, and
        // both the material guide and teenager selection are done. Status 10 only marks the
        // universal popup as shown. Any other status reruns the whole showCharacterDialog chain.
        if ("11".equals(message.getStatus()) || "12".equals(message.getStatus())) {
            if (OnlineParamUtil.getString("teacher_popup_wechat", "off").startsWith("on")) {
                if (AppStateManager.getInstance().isLoginStatus() && !AppStateManager.getInstance().isShowParentsDialog()) {
                    //家长图弹窗条件：主线教材领取与初始化完成，青少年模式系列弹窗完成
                    if (AppStateManager.getInstance().isShowMaterialGuide() && AppStateManager.getInstance().isShowTeenageSelect()) {
                        new ParentsDialog(mActivity).show();
                    }
                }
            }
        } else if ("10".equals(message.getStatus())) {
            AppStateManager.getInstance().setShowUniversally();
        } else {
            showCharacterDialog();
        }
    }

    /**
     * 退出登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTouched(LoginOutMessage message) {
        // resetView runs first, so the video tab visibility is recomputed before cached recite
        // data and playback are cleared.
        resetView();
        //清空缓存中的章节朗读数据
        PaperVersionReciteModel.deleteAllPaperVersionRecite(mActivity);

        if (MusicPlayerManager.getInstance() != null) {
            //暂停朗读
            MusicPlayerManager.getInstance().pause();
            //移除浮窗
            MusicPlayerManager.getInstance().removeFloatWindow();
        }
    }

    /**
     * 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginInMessage message) {
        // The dialog chain runs when the material guide was already shown or a subject is set.
        // After that, the tabs, teenager timer and sign-in are refreshed for the new account.
        if (AppStateManager.getInstance().isShowMaterialGuide() || AppStateManager.getInstance().getLocalUser().getCurrentSubject() != 0) {
            showCharacterDialog();
        }
        resetView();
        startTeenagerModel();
        sign();
    }

    /**
     * 跳转到首页事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpToMain(JumpToMainMessage message) {
        // Indices map to menu ids, not page positions: 1 video, 2 vip, 3 review, 4 mine. 0 and any
        // unknown value fall back to the learn tab.
        switch (message.getIndex()) {
            case 1:
                setCurrentFragment(R.id.tab_video);
                break;
            case 2:
                setCurrentFragment(R.id.tab_vip);
                break;
            case 3:
                setCurrentFragment(R.id.tab_error);
                break;
            case 4:
                setCurrentFragment(R.id.tab_mine);
                break;
            case 0:
            default:
                setCurrentFragment(R.id.tab_learn);
                break;
        }
    }
    /**
     * 优先级高的广播，再跳转fragment
     */
    @Subscribe(priority = 1000, threadMode = ThreadMode.POSTING)
    public void startGuide(GuideOneMessage message) {
        setCurrentFragment(R.id.tab_learn);
    }

    /**
     *联网状态监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InternetLister(InternetChangeMessage message) {
        // Only a connected state with a logged-in user triggers the presenter's login check;
        // disconnections are ignored.
        if (message.isNetOk()) {
            if (AppStateManager.getInstance().isLoginStatus()) {
                mPresenter.checkLogin();
            }
        }
    }

    /**
     * The cast expects CountTimeService to return its CountTimeBinder. Counting starts as soon as
     * the connection is made, so binding alone begins timing. A disconnect leaves mService
     * unchanged.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            CountTimeService.CountTimeBinder binder = (CountTimeService.CountTimeBinder)iBinder;
            mService = binder.getService();
            mService.startCount();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Runs after the presenter refreshes the user following a purchase. The dialog's button posts
     * JumpToMainMessage(0), which selects the learn tab.
     */
    @Override
    public void updateUserSuccess(LocalUser user) {
        new BuyVipSuccessDialog(mActivity).setOnKnowListener(new BuyVipSuccessDialog.IKnowListener() {
            @Override
            public void click() {
                EventBus.getDefault().post(new JumpToMainMessage(0));
            }
        }).show();
    }

    @Override
    public void initView(Bundle bundle) {
        // Registered before anything else, so messages posted during setup reach this activity;
        // GuideOneMessage from showCharacterDialog is one. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        //微课
        openVideo = OnlineParamSwitchUtils.openVideoStudy(mActivity);
        //是否打开活动tab
        final String defaultActive = "bottombar_active_switch_v2";
        // These constants index the split switch value: more than three parts are required, part 1
        // is the unchecked image and part 2 the checked image.
        final int activationNums = 3;
        final int uncheckedUrlIndex = 1;
        final int checkedUrlIndex = 2;
        // The switch value is split on @, and active mode needs a value starting with on that
        // splits into at least four parts. Example: on@u1@u2@x gives four parts, so openActive is
        // true, uncheckUrl is u1 and checkUrl is u2. The default off gives one part and leaves it
        // false.
        String[] data = OnlineParamUtil.getString(defaultActive, "off").split("@");
        openActive = OnlineParamUtil.getString(defaultActive, "off").startsWith("on") && data.length > activationNums ? true : false;
        if (openActive) {
            uncheckUrl = data[uncheckedUrlIndex];
            checkUrl = data[checkedUrlIndex];
        }
        // initData must run before the adapter is built, because it fills the page list and
        // relabels menu items according to openActive.
        initData();
        getBinding().bnve.enableAnimation(false);
        getBinding().bnve.enableShiftingMode(false);
        getBinding().bnve.enableItemShiftingMode(false);
        getBinding().bnve.setIconSize(28);
        getBinding().bnve.setTextSize(10);
        adapter = new TabPaperUpdateAdapter(getSupportFragmentManager(), 0, fragments);
        // The offscreen limit equals the page count, so all five pages stay alive across tab
        // switches.
        getBinding().vpMain.setOffscreenPageLimit(fragments.size());
        getBinding().vpMain.setAdapter(adapter);
        // The learn tab is selected before initEvent attaches the listener, so this startup
        // selection skips the retain-dialog check.
        setCurrentFragment(R.id.tab_learn);
        initEvent();
        // Both entry counters are updated before showCharacterDialog, which reads them through
        // setCouponDialog.
        AppStateManager.getInstance().addEnterAppTimeToday();
        AppStateManager.getInstance().addEnterAppTimeCustom();

        //首页打开的页面设置：平板和未登录还是首页
        if (!AppStateManager.getInstance().isLoginStatus() || AppUtils.isPad(mActivity)) {

        } else {
            // Logged-in phone users start on a tab named by an online parameter. The video name
            // still falls back to learn when video study is off, and unknown names land on learn.
            // The empty branch above keeps pads and logged-out users on learn.
            switch (OnlineParamSwitchUtils.getEnterTabName()) {
                case "微课":
                    if (OnlineParamSwitchUtils.openVideoStudy(mActivity)) {
                        setCurrentFragment(R.id.tab_video);
                    } else {
                        setCurrentFragment(R.id.tab_learn);
                    }
                    break;
                case "刷秘笈":
                    setCurrentFragment(R.id.tab_vip);
                    break;
                case "复习":
                    setCurrentFragment(R.id.tab_error);
                    break;
                case "我的":
                    setCurrentFragment(R.id.tab_mine);
                    break;
                case "刷题宝":
                default:
                    setCurrentFragment(R.id.tab_learn);
                    break;
            }
        }

        //通用弹窗：通用首页可展示
        showCharacterDialog();

        //青少年模式：计时开始
        startTeenagerModel();

        //添加网络监听
        registerInternetLister();

        //签到
        sign();
    }

    /**
     * 青少年模式：计时开始
     */
    private void startTeenagerModel() {
        // Binds only for a logged-in user with teenager mode active. BIND_AUTO_CREATE creates the
        // service if needed, and mConnection starts counting once connected.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().isShowTeenager()) {
            Intent intent = new Intent(this, CountTimeService.class);
            bindService(intent, mConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and unbinds only after the service has connected; otherwise mService is still
        // null and both calls are skipped.
        if (mService != null) {
            mService.cancel();
            unbindService(mConnection);
        }
        // Playback is paused and the float window removed so no recite UI stays tied to the
        // destroyed activity.
        if (MusicPlayerManager.getInstance() != null) {
            MusicPlayerManager.getInstance().pause();
            MusicPlayerManager.getInstance().removeFloatWindow();
        }
        // This pairs with the register call in initView. The notification and connectivity
        // receiver are released next.
        EventBus.getDefault().unregister(this);
        cancelAllNotification();
        unRegisterInternetLister();
    }

    /**
     * 根据条件重置tab导航栏UI展示
     */
    private void resetView() {
        //微课; 活动
        if (openVideo = OnlineParamSwitchUtils.openVideoStudy(mActivity)) {
            // openVideo is reassigned inside the condition, so the field takes the current switch
            // value. With video study on, the tab is shown. Otherwise it is shown only in active
            // mode, where the item is the vip entry. In either else case, a checked item sends the
            // user to the learn tab.
            getBinding().bnve.getMenu().findItem(R.id.tab_video).setVisible(true);
        } else {
            if (openActive) {
                getBinding().bnve.getMenu().findItem(R.id.tab_video).setVisible(true);
            } else {
                getBinding().bnve.getMenu().findItem(R.id.tab_video).setVisible(false);
            }
            if (getBinding().bnve.getMenu().findItem(R.id.tab_video).isChecked()) {
                setCurrentFragment(R.id.tab_learn);
            }
        }
    }

    /**
     * Builds pages in ViewPager order, with pad variants of the paper, video and review pages on
     * pads. Active mode drops the video page and adds ActiveFragment after the vip page, which
     * shifts vip from index 2 to index 1.
     */
    private void initData() {

        fragments = new ArrayList<>();

        folderFragment = new FolderFragment();
        vipFragment = new VipFragment();
        profileFragment = new ProfileFragment();

        if (AppUtils.isPad(mActivity)) {
            fragments.add(new PaperPadFragment());
        } else {
            fragments.add(new PaperFragment());
        }

        if (!openActive) {
            //视频：平板/手机
            if (AppUtils.isPad(mActivity)) {
                fragments.add(new VideoPadFragment());
            } else {
                fragments.add(new VideoFragment());
            }

            //微课
            if (openVideo) {
                // Video item visibility is set here only outside active mode. In active mode the
                // item is forced visible below, because it becomes the vip entry.
                getBinding().bnve.getMenu().findItem(R.id.tab_video).setVisible(true);
            } else {
                getBinding().bnve.getMenu().findItem(R.id.tab_video).setVisible(false);
            }
        }
        //vip
        fragments.add(vipFragment);

        if (openActive) {
            //活动
            fragments.add(new ActiveFragment());
        }

        //复习:平板/手机
        if (AppUtils.isPad(mActivity)) {
            fragments.add(new FolderPadFragment());
        } else {
            fragments.add(folderFragment);
        }
        fragments.add(profileFragment);

        //初始化两种ITEM图标
        if (openActive) {
            // Active mode repurposes two menu items: tab_video gets the vip icon and title, and
            // tab_vip is blanked so the ivTemp image covers it as the active entry.
            getBinding().bnve.getMenu().findItem(R.id.tab_video).setIcon(R.drawable.selectot_vip_bottom_bar);
            getBinding().bnve.getMenu().findItem(R.id.tab_video).setTitle(R.string.vip_tab_text);
            getBinding().bnve.getMenu().findItem(R.id.tab_vip).setIcon(0);
            getBinding().bnve.getMenu().findItem(R.id.tab_vip).setTitle("");
            getBinding().ivTemp.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(uncheckUrl)) {
                // Glide loads the unchecked image with a placeholder; when no URL is set, nothing
                // is loaded here.
                Glide.with(mActivity).load(uncheckUrl).placeholder(R.mipmap.bottombar_operate_holdplace).dontAnimate().into(getBinding().ivTemp);
            }
            getBinding().ivTemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        // A tap while page 2, the active page, is showing does nothing. Otherwise
                        // the checked animation plays, or the placeholder shows when checkUrl is
                        // empty. Page 2 is then selected directly, isCurrentActive is set for the
                        // next reset, and tab_vip is checked beneath the image.
                        if (getBinding().vpMain.getCurrentItem() == 2) {

                        } else {
                            if (!TextUtils.isEmpty(checkUrl)) {
                                getBinding().ivTemp.setAnimationFromUrl(checkUrl);
                                getBinding().ivTemp.playAnimation();
                            } else {
                                getBinding().ivTemp.setImageResource(R.mipmap.bottombar_operate_holdplace);
                            }

                            getBinding().vpMain.setCurrentItem(2);
                            isCurrentActive = true;
                            getBinding().bnve.getMenu().findItem(R.id.tab_vip).setChecked(true);
                        }
                    } else {
                        // A logged-out tap opens login instead of switching pages.
                        JumpActivityUtils.login(mActivity, "运营页面bottomBar");
                    }
                }
            });
            getBinding().bnve.getMenu().findItem(R.id.tab_video).setVisible(true);
        } else {
            getBinding().ivTemp.setVisibility(View.GONE);
        }



    }

    private void initEvent() {

        getBinding().bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                //展示主线教材的弹窗时，底部不能被点击
                if (isShowGuideMaterial) {
                    // While the material guide dialog is up (see setShowGuideMaterial), a
                    // selection returns true without calling setCurrentFragment, so the page does
                    // not change.
                    return true;
                }
                //vip挽留：未购买且可视频/详情可用优惠券且无挽留弹窗记录，在vip页
                if (AppStateManager.getInstance().isLoginStatus() && !AppStateManager.getInstance().getLocalUser().isVip() && !AppStateManager.getInstance().getLocalUser().isVideoVip()) {
                    if (AppStateManager.getInstance().getVipCheats() && getBinding().bnve.getCurrentItem() == 2) {
                        if (AppStateManager.getInstance().getDailyAbandonCoupon() == 0) {
                            if (AppUtils.isNetok(mActivity)) {
                                // The target index goes in the message: mine 4, review 3, video 1,
                                // anything else 0. Returning false keeps the tapped item from
                                // being selected.
                                int index = 0;
                                switch (item.getItemId()) {
                                    case R.id.tab_mine:
                                        index = 4;
                                        break;
                                    case R.id.tab_error:
                                        index = 3;
                                        break;
                                    case R.id.tab_video:
                                        index = 1;
                                        break;
                                }
                                //挽留弹窗推送消息
                                EventBus.getDefault().post(new RetainDialogMessage(index, 0));
                                return false;
                            }
                        }
                    }
                }

                setCurrentFragment(item.getItemId());
                return true;
            }
        });

    }

    /**
     * Maps a menu id to a ViewPager page and logs a bottom-bar analytics event. Every tab except
     * vip first posts OrderDialogDismissMessage. An unknown id changes no page but still reaches
     * the reset and check steps at the end.
     */
    private void setCurrentFragment(int idx) {
        switch (idx) {
            case R.id.tab_learn:
                EventBus.getDefault().post(new OrderDialogDismissMessage());
                EventUtils.onEvent(mActivity, "general_bottombar_clicks_v2", "首页");
                getBinding().vpMain.setCurrentItem(0);
                break;
            case R.id.tab_video:
                EventBus.getDefault().post(new OrderDialogDismissMessage());
                EventBus.getDefault().post(new ClickVideoBarEvent());
                EventUtils.onEvent(mActivity, "general_bottombar_clicks_v2", "微课");
                // In active mode tab_video carries the vip label and page 1 holds VipFragment, so
                // this selects the vip page there.
                getBinding().vpMain.setCurrentItem(1);
                break;
            case R.id.tab_vip:
                EventUtils.onEvent(mActivity, "pur_resources_counts", "bottombar");
                EventUtils.onEvent(mActivity, "general_bottombar_clicks_v2", "刷秘笈");
                // The page shown before the switch is saved so DisagreeVipAgreementMessage can
                // carry it when the agreement is not accepted. The vip page is 1 in active mode
                // and 2 otherwise, matching initData.
                int lastPosition = getBinding().vpMain.getCurrentItem();
                if (openActive) {
                    getBinding().vpMain.setCurrentItem(1);
                } else {
                    getBinding().vpMain.setCurrentItem(2);
                }
                getBinding().bnve.getMenu().findItem(idx).setChecked(true);
                if (!AppStateManager.getInstance().isAgreement()) {
                    EventBus.getDefault().post(new DisagreeVipAgreementMessage(lastPosition));
                }
                break;
            case R.id.tab_error:
                EventBus.getDefault().post(new OrderDialogDismissMessage());
                EventUtils.onEvent(mActivity, "general_bottombar_clicks_v2", "复习");
                // 进入复习弹框dialog刷新数据
                if (AppStateManager.getInstance().isLoginStatus()) {
                    // Review data is refreshed only for a logged-in user whose refresh flag is
                    // set.
                    if(AppStateManager.getInstance().getRefreshAnalysis())
                    {
                        EventBus.getDefault().post(new RefreshAnalysisDataEvent());
                    }
                }
                getBinding().vpMain.setCurrentItem(3);
                break;
            case R.id.tab_mine:
                EventBus.getDefault().post(new OrderDialogDismissMessage());
                EventUtils.onEvent(mActivity, "general_bottombar_clicks_v2", "我的");
                getBinding().vpMain.setCurrentItem(4);
                break;
            default:
                break;
        }
        //激活tab按钮重置
        if (getBinding().ivTemp.getVisibility() == View.VISIBLE && isCurrentActive) {
            if (!TextUtils.isEmpty(uncheckUrl)) {
                Glide.with(mActivity).load(uncheckUrl).placeholder(R.mipmap.bottombar_operate_holdplace).dontAnimate().into(getBinding().ivTemp);
            } else {
                getBinding().ivTemp.setImageResource(R.mipmap.bottombar_operate_holdplace);
            }
            isCurrentActive = false;
        }
        // Keeps the menu selection in step when the switch came from code rather than a tap.
        getBinding().bnve.getMenu().findItem(idx).setChecked(true);
    }

    @Override
    public void buySuccess(String orderNo) {
        // An order number containing either marker posts BuyVipSuccessMessage. Every order,
        // matched or not, then triggers a user update, whose success shows the purchase dialog.
        if (orderNo.contains("solreno.stb.vip") || orderNo.contains("solreno.stb.member")) {
            EventBus.getDefault().post(new BuyVipSuccessMessage());
        }
        mPresenter.updateUser(orderNo);
    }

    @Override
    public void buyFail(String orderNo) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //vip页面处理后退逻辑
            if (isBack && getBinding().vpMain.getCurrentItem() == (openActive ? 1 : 2)) {
                EventBus.getDefault().post(new VipHandBackMessage(0));
                return true;
            } else {
                // The exit dialog appears only while the app-state flag is false, and the flag is
                // set before showing. Later presses therefore fall through to default back
                // handling. Confirming calls System.exit(0), which ends the process.
                if (!AppStateManager.getInstance().isShowExitAppDialog()) {
                    AppStateManager.getInstance().setIsShowExitAppDialog(true);
                    new ExitAppDialog(mActivity)
                            .setClick(new ExitAppDialog.IExitAppRightClick() {
                                @Override
                                public void click() {
                                    System.exit(0);
                                }
                            }).show();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created when first needed and then reused. Its renew flag comes from the call that created
     * it, so a later call with the other isRenew value shows the same instance.
     */
    private CouponDialog couponDialog;

    @Override
    public void checkMemberSuccess(boolean isRenew, MemberState memberState) {
        // The renew path shows the dialog when memberPurchased is 1, and the first-purchase path
        // when it is 0. Both also require the activity to be unfinished.
        if (isRenew) {
            if (memberState.getMemberPurchased() == 1 && ActivityUtils.activityUnFinish(mActivity)) {
                if (couponDialog == null) {
                    couponDialog = new CouponDialog(mActivity, true);
                }
                couponDialog.show();
            }
        } else {
            if (memberState.getMemberPurchased() == 0 && ActivityUtils.activityUnFinish(mActivity)) {
                if (couponDialog == null) {
                    couponDialog = new CouponDialog(mActivity, false);
                }
                couponDialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns from the payment request are read; other result codes are
        // ignored. On success the presenter checks the order using the number and merchandise id
        // held by vipFragment. Every other value gets a toast.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
                 * "unknown" - app进程异常被杀死(一般是低内存状态下,app被杀死)
                 */
                switch (result) {
                    case "success":
                        mPresenter.checkOrder(vipFragment.getOrderNumber(), vipFragment.getMerchandiseId());
                        break;
                    case "fail":
                        ToastUtils.showToastCustomize(mActivity,"支付失败");
                        break;
                    case "cancel":
                        ToastUtils.showToastCustomize(mActivity,"您取消了支付");
                        break;
                    case "invalid":
                        ToastUtils.showToastCustomize(mActivity,"支付出错啦～请确认支付软件已安装");
                        break;
                    case "unknown":
                        ToastUtils.showToastCustomize(mActivity,"支付出错啦～请重试");
                        break;
                    default:
                        ToastUtils.showToastCustomize(mActivity,"支付未能正常进行");
                        break;
                }
            }
        }

    }
    NetWorkStateReceiver netWorkStateReceiver;
    /**
     * 注册网络监听
     */
    private void registerInternetLister() {
        // The receiver is created once, reused, and registered for CONNECTIVITY_ACTION.
        // unRegisterInternetLister releases it in onDestroy.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
    }

    /**
     * 注销网络监听
     */
    private void unRegisterInternetLister() {
        if (netWorkStateReceiver != null) {
            unregisterReceiver(netWorkStateReceiver);
        }
    }

    /**
     * 通用弹窗、主线教材修改弹窗
     */
    private boolean isShowGuideMaterial = false;

    /**
     * Picks at most one startup dialog. A logged-in user with no subject goes to
     * SelectCharacterActivity. Otherwise the branches are tried in order: old teenager dialog,
     * new-user guide, parents dialog, marking the universal popup, grade upgrade dialog, then the
     * coupon and rating chain.
     */
    private void showCharacterDialog() {
        //优先展示主线教材多身份制
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 0) {
            startActivity(new Intent(mActivity, SelectCharacterActivity.class));
        } else {
            //年级自动升级的时间段开关
            final String defaultUpdateAct = "basic_autoupdate_setting";
            // This default window is used when the parameter is absent. It splits into two parts,
            // which the upgrade check requires.
            final String defaultStartTime = "0701@0831";
            final int arrayLength = 1;
            final int windowStartIndex = 0;
            final int windowEndIndex = 1;

            final String characterSwitchKey = "co_character_switch";
            OnlineParamUtil.getSwitch(characterSwitchKey);
            final String guideSwitchKey = "index_guide_switch";
            // The guide switch gates the new-user guide below.
            final boolean isGuideOn = OnlineParamUtil.getSwitch(guideSwitchKey);

            final String teacherPopupKey = "teacher_popup_wechat";
            final int noSubject = 0;
            final int gradeLowerBound = 6;
            final int gradeUpperBound = 13;

            boolean updateAct = false;

            // updateAct is worked out first but used only after the earlier branches fail. It
            // needs: a logged-in user whose grade is not 12; a config other than off with at least
            // two @ parts; an upgrade year of zero or not the current year; the current time
            // strictly inside the window from DateUtil.getThisYearTime; an account created before
            // the window start.
            String config = OnlineParamUtil.getString(defaultUpdateAct, defaultStartTime);
            if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                if (AppStateManager.getInstance().getLocalUser().getGrade() != 12) {
                    if (!"off".equals(config)) {
                        String date[] = config.split("@");
                        if (date.length > arrayLength) {
                            //当前年份与上次更改年份不一致，证明跨年
                            if (AppStateManager.getInstance().getLocalUser().getUpgradeCurrentYear() != DateUtil.getCurrentYear() || AppStateManager.getInstance().getLocalUser().getUpgradeCurrentYear() == 0) {
                                long currentTimeMillis = System.currentTimeMillis();
                                if (currentTimeMillis > DateUtil.getThisYearTime(date[windowStartIndex]) && currentTimeMillis < DateUtil.getThisYearTime(date[windowEndIndex])) {
                                    if (AppStateManager.getInstance().getLocalUser().getCreateDate() < DateUtil.getThisYearTime(date[windowStartIndex])) {
                                        updateAct = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The old teenager dialog needs the new teenager switch off, a logged-in user with
            // status 10, and a selection not yet seen. The seen flag is set right after showing.
            if (!OnlineParamSwitchUtils.isNewTeenagerSwitch(mActivity) && AppStateManager.getInstance().isLoginStatus() && !AppStateManager.getInstance().isShowTeenageSelect() && (AppStateManager.getInstance().getLocalUser().getStatus() == 10)) {
                new TeenagerDialog(mActivity, true).show();
                AppStateManager.getInstance().setShowTeenageSelect();
            } else if (AppStateManager.getInstance().isLoginStatus() && !AppStateManager.getInstance().isShowMaterialGuide() && isGuideOn) {
                //首次领取教材+通用首页展示：新手入门流程
                if (!getIntent().getBooleanExtra("showGuide", false)) {
                    // The showGuide extra on this activity's intent limits the guide to once per
                    // intent. The first pass sets it, selects the learn tab and posts
                    // GuideOneMessage.
                    getIntent().putExtra("showGuide", true);
                    setCurrentFragment(R.id.tab_learn);
                    EventBus.getDefault().post(new GuideOneMessage());
                }
            } else if (OnlineParamUtil.getString(teacherPopupKey, "off").startsWith("on") && AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().getStatus() == 12 || AppStateManager.getInstance().getLocalUser().getStatus() == 11) && !AppStateManager.getInstance().isShowParentsDialog()) {
                //家长图弹窗
                new ParentsDialog(mActivity).show();
            } else if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().getStatus() == 10 || OnlineParamUtil.getString(teacherPopupKey, "off").startsWith("off"))
                    && AppStateManager.getInstance().getLocalUser().getCurrentSubject() != noSubject
                    && AppStateManager.getInstance().getLocalGrade() > gradeLowerBound && AppStateManager.getInstance().getLocalGrade() < gradeUpperBound
                    && !AppStateManager.getInstance().isShowUniversally()) {
                // This branch only records the universal popup as shown. It covers subject-holding
                // users with a local grade strictly between 6 and 13, whose status is 10 or whose
                // teacher popup switch starts with off.
                AppStateManager.getInstance().setShowUniversally();
            } else if (updateAct) {
                // Reached only when no earlier branch applied.
                new UpdateGradeDialog(mActivity).show();
            } else {
                setCouponDialog();
            }
        }
    }


    /**
     * The first-purchase coupon needs its switch on, a coupon available, none of the three vip
     * flags, and exactly the second entry today. The renew coupon mirrors this for users with any
     * of those flags who have not renewed. Both paths ask the presenter, and checkMemberSuccess
     * decides whether to show.
     */
    private void setCouponDialog() {
        boolean coupon = OnlineParamUtil.getSwitch("coupon_vip_dialog_switch");
        boolean renewCoupon = OnlineParamUtil.getSwitch("coupon_vip_dialog_upgrade_switch");
        if (coupon && CouponUtils.hasCoupon() && !AppStateManager.getInstance().getLocalUser().isSuperVip() && !AppStateManager.getInstance().getLocalUser().isTestVip() && !AppStateManager.getInstance().getLocalUser().isVideoVip() && AppStateManager.getInstance().getEnterAppTimeToday() == 2) {
            mPresenter.checkMember(false);
        } else if (renewCoupon && CouponUtils.hasRenewCoupon() && (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip() || AppStateManager.getInstance().getLocalUser().isVideoVip()) && !AppStateManager.getInstance().getLocalUser().getRenewed() && AppStateManager.getInstance().getEnterAppTimeToday() == 2) {
            mPresenter.checkMember(true);
        } else {
            //5星好评弹框
            final String defaultFiveStar = "co_fivestart_setting";
            final int arrayLength = 1;
            final int entryCountIndex = 1;
            // The rating config must start with on and split into at least two @ parts; the second
            // part is the custom entry count to match. Example: on@5 gives on and 5, so the dialog
            // shows when the count equals 5 and it was never shown. A non-numeric second part
            // makes Integer.parseInt throw NumberFormatException.
            String config = OnlineParamUtil.getString(defaultFiveStar, "off");
            boolean showPraise = false;
            if (!AppStateManager.getInstance().getShowFiveStarsDialog()) {
                if (config.startsWith("on")) {
                    String date[] = config.split("@");
                    if (date.length > arrayLength) {
                        if (AppStateManager.getInstance().getEnterAppTimeCustom() == Integer.parseInt(date[entryCountIndex])) {
                            showPraise = true;
                        }
                    }
                }
            }
            if (showPraise) {
                // The rating dialog is marked as shown before it opens, so it will not repeat.
                // Otherwise the custom teenager dialog is the fallback for logged-in users with
                // teenager mode on.
                AppStateManager.getInstance().setShowFiveStarsDialog();
                new RewardAppDialog(mActivity, true).show();
            } else if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().isShowTeenager() && AppStateManager.getInstance().isShowTeenageCustom()) {
                new TeenagerDialog(mActivity, false).show();
            }
        }
    }

    /**
     * 签到
     */
    private void sign() {
        // Sign-in is requested only for a logged-in user who has not signed yet; the presenter
        // handles the result.
        if (AppStateManager.getInstance().isLoginStatus() && !AppStateManager.getInstance().getLocalUser().isSigned()) {
            mPresenter.sign();
        }
    }

    /**
     * Set from outside this class to block bottom-bar selection while the material guide dialog is
     * visible. Switching works again only after it is set back to false.
     */
    public void setShowGuideMaterial(boolean showGuideMaterial) {
        isShowGuideMaterial = showGuideMaterial;
    }

    /**
     * 请求权限回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //权限相关
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Request code 3 opens login whether granted or denied. Code 2 is posted again as
        // RequestPermissionMessage only when granted.
        if (requestCode == 3) {
            JumpActivityUtils.login(mActivity, "");
        } else if (requestCode == 2) {
            EventBus.getDefault().post(new RequestPermissionMessage(requestCode));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == 3) {
            JumpActivityUtils.login(mActivity, "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initGlobalView(ReciteHomePlayShowEvent event) {
        if (event.isShow()) {
            // Unlike the other handlers this does not check getInstance for null, so the manager
            // must already exist when the event is posted.
            MusicPlayerManager.getInstance().showFloatWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initGlobalView(ReciteInitEvent event) {
        // Creates the recite player manager with this activity as context; the other handlers
        // reach it through getInstance.
        MusicPlayerManager.initialize(mActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hide(ReciteEnterHideEvent event) {
        // A hide request pauses and hides only a visible window in state 1. A show request
        // restores only a hidden window in state 2, and other states are left alone.
        if (event.isHide()) {
            if (MusicPlayerManager.getInstance() != null) {
                if (MusicPlayerManager.getInstance().getIsShow() && MusicPlayerManager.getInstance().isShow() == 1) {
                    MusicPlayerManager.getInstance().pause();
                    MusicPlayerManager.getInstance().hideFloatWindow();
                }
            }
        } else {
            if (MusicPlayerManager.getInstance() != null) {
                if (!MusicPlayerManager.getInstance().getIsShow() && MusicPlayerManager.getInstance().isShow() == 2) {
                    MusicPlayerManager.getInstance().showFloatWindow();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hide(ListenCdAnimator animator) {
        // Both playback messages rebuild the notification only while the app is in the background,
        // so its title and play icon follow playback.
        if (!isFont) {
            sendNotification();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hide(NoticeNextEvent event) {
        if (!isFont) {
            sendNotification();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without float-window permission, any running playback is paused each time the activity
        // resumes.
        if(!ReciteUtils.floatPermissionGet(mActivity)){
            if (MusicPlayerManager.getInstance() != null) {
                if (MusicPlayerManager.getInstance().getMediaPlayerPlay()) {
                    MusicPlayerManager.getInstance().pause();
                }
            }
        }
    }

    boolean isComp = false;
    private void sendNotification() {
        // Does nothing without a manager and notification permission. A blank title or cover
        // clears notifications and pauses playback, so no empty notification is shown.
        if (MusicPlayerManager.getInstance() != null) {
            if(ReciteUtils.noticePermissionGet(mActivity)) {
                String paperName = MusicPlayerManager.getInstance().getPlaySomeTit();
                String logo = MusicPlayerManager.getInstance().getPlayBookCover();
                boolean play = MusicPlayerManager.getInstance().getMediaPlayerPlay();
                if(StringUtil.isBlank(paperName) || StringUtil.isBlank(logo)) {
                    cancelAllNotification();
                    MusicPlayerManager.getInstance().pause();
                } else {
                    // The custom view binds the play button to a MusicService intent and the
                    // content area to reopening this activity. The button shows pause while
                    // playing and play otherwise.
                    RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.item_recite_notice);
                    remoteViews.setOnClickPendingIntent(R.id.iv_notice_play, getNoticePlay());
                    remoteViews.setOnClickPendingIntent(R.id.rl_notice_content, getActivityPendingIntent());
                    remoteViews.setTextViewText(R.id.tv_notice_recite_title, paperName);
                    remoteViews.setInt(R.id.rl_notice_content, "setBackgroundColor", Color.WHITE);
                    if (play) {
                        remoteViews.setImageViewResource(R.id.iv_notice_play, R.mipmap.listen_notice_pause);
                    } else {
                        remoteViews.setImageViewResource(R.id.iv_notice_play, R.mipmap.listen_notice_play);
                    }
                    // The cover value chinese uses a bundled image; any other value is loaded as a
                    // remote path. Glide crops it to a circle, and the ongoing, no-clear
                    // notification with a fixed id is posted only in onResourceReady. If the cover
                    // never loads, no notification appears.
                    if ("chinese".equals(logo)) {
                        Glide.with(App.appContext).asBitmap().load(R.mipmap.book_jx_yw).transform(new CircleCrop()).placeholder(R.mipmap.book_ls_db).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                remoteViews.setImageViewBitmap(R.id.iv_notice_cover, resource);
                                new NotificationUtils(mActivity)
                                        .setNotificationParams(new NotificationParams().setOngoing(true).setTicker("考霸刷题宝").setContent(remoteViews)
                                                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setPriority(0).setFlags(Notification.FLAG_NO_CLEAR))
                                        .sendNotification(9,"考霸刷题宝","考霸刷题宝", R.mipmap.fab_ic_logo);
                            }
                        });
                    } else {
                        Glide.with(App.appContext).asBitmap().load("http://files.example/" + logo).transform(new CircleCrop()).placeholder(R.mipmap.book_ls_db).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                remoteViews.setImageViewBitmap(R.id.iv_notice_cover, resource);
                                new NotificationUtils(mActivity)
                                        .setNotificationParams(new NotificationParams().setOngoing(true).setTicker("考霸刷题宝").setContent(remoteViews)
                                                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setPriority(0).setFlags(Notification.FLAG_NO_CLEAR))
                                        .sendNotification(9,"考霸刷题宝","考霸刷题宝", R.mipmap.fab_ic_logo);
                            }
                        });
                    }
                }
            }
        }
    }
    /**
     * Release S and later require an explicit mutability flag, so FLAG_IMMUTABLE is used there and
     * FLAG_UPDATE_CURRENT on older releases. The fixed request code returns the same PendingIntent
     * for every rebuild.
     */
    private PendingIntent getActivityPendingIntent() {
        // 点击通知回到主页
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this,10000, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this,10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    private PendingIntent getNoticePlay() {
        // 为按钮设置意图
        boolean play = MusicPlayerManager.getInstance().getMediaPlayerPlay();
        Intent intent = new Intent(this, MusicService.class);
        if (play) {
            intent.setAction("com.example.ACTION_PAUSE");
        } else {
            intent.setAction("com.example.ACTION_PLAY");
        }
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    private void cancelAllNotification() {
        // Called when the app returns to the foreground, on destroy, and when there is no title or
        // cover to show.
        new NotificationUtils(mActivity).clearNotification();
    }

}
