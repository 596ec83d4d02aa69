/*
 * Renders the profile tab from AppStateManager's local user and from two presenter results: member
 * state, which only picks the vip entry's label, and paper usage counts. refresh() redraws the
 * user block and the app wall and requests both results again; it runs when the view is built and
 * on login, logout and vip purchase. User updates and sign rewards only redraw the user block,
 * with no request. Clicks that need an account send guests to the login page with a label naming
 * where they came from.
 */
package com.solreno.testpaper.ui.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.App;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.constant.OnlineConstant;
import com.solreno.testpaper.base.constant.UserFeatureConstant;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.UMengUtils;
import com.solreno.testpaper.databinding.FragmentProfileBinding;
import com.solreno.testpaper.ui.mine.activity.AboutUsActivity;
import com.solreno.testpaper.ui.mine.activity.CoinActivity;
import com.solreno.testpaper.ui.mine.activity.PaperHistoryActivity;
import com.solreno.testpaper.ui.mine.activity.PaperReadingPrintActivity;
import com.solreno.testpaper.ui.mine.activity.SettingActivity;
import com.solreno.testpaper.ui.mine.activity.UserInfoActivity;
import com.solreno.testpaper.ui.mine.activity.VipExchangeActivity;
import com.solreno.testpaper.ui.mine.adapter.AppWallAdapter;
import com.solreno.testpaper.ui.mine.adapter.UserFeatureAdapter;
import com.solreno.testpaper.ui.mine.bean.AppInfo;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.mine.bean.UserFeature;
import com.solreno.testpaper.ui.mine.contract.ProfileContract;
import com.solreno.testpaper.ui.mine.dialog.AddWeChatDialog;
import com.solreno.testpaper.ui.mine.dialog.AppWallTipsDialog;
import com.solreno.testpaper.ui.mine.dialog.ReportComplaintsDialog;
import com.solreno.testpaper.ui.mine.dialog.RewardAppDialog;
import com.solreno.testpaper.ui.mine.dialog.ShareAppDialog;
import com.solreno.testpaper.ui.mine.dialog.ToOtherAppDialog;
import com.solreno.testpaper.ui.mine.message.SignRewardMessage;
import com.solreno.testpaper.ui.mine.presenter.ProfilePresenter;
import com.solreno.testpaper.ui.padUi.activity.VipExchangePadActivity;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.UpdateUserMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的：用户信息、签到与金币、试卷使用数据、会员入口、功能列表和初中/高中系列应用墙。登录、退出、用户信息更新时刷新。
 */
public class ProfileFragment extends BaseFragment<FragmentProfileBinding, ProfilePresenter> implements ProfileContract.View {

    /**
     * Grid adapter over features; its item clicks are routed to onFeatureClick by title.
     */
    private UserFeatureAdapter featureAdapter;
    private List<UserFeature> features;
    private AppWallAdapter appWallAdapter;
    private List<AppInfo> appInfos;
    /**
     * Latest member state, or null when logged out or when the query failed; it is read only when
     * the vip entry is tapped.
     */
    private MemberState memberState;
    /**
     * The avatar drawable from the layout, restored whenever the user has no usable avatar or logs
     * out.
     */
    private Drawable defaultAvatar;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginInMessage message) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutMessage message) {
        // Cleared before refresh, so the previous account's purchase history cannot choose the
        // renewal label.
        memberState = null;
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdateUserMessage message) {
        // Redraws only from local data; no request is made.
        setUserView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signed(SignRewardMessage message) {
        setUserView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buyVip(BuyVipSuccessMessage message) {
        refresh();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_profile;
    }

    @Override
    protected ProfilePresenter getPresenter() {
        return new ProfilePresenter();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initData() {
        // Eight entries in display order; the four-column grid below shows them in two rows, and
        // each title is also the key that onFeatureClick switches on.
        features = new ArrayList<>();
        features.add(new UserFeature(UserFeatureConstant.SHARE_TO_FRIEND, android.R.drawable.ic_menu_share));
        features.add(new UserFeature(UserFeatureConstant.ADD_STUDY_GROUP, android.R.drawable.ic_menu_myplaces));
        features.add(new UserFeature(UserFeatureConstant.RETAIL_CODE, android.R.drawable.ic_menu_add));
        features.add(new UserFeature(UserFeatureConstant.FIVE_STARS_PRAISE, android.R.drawable.btn_star_big_on));
        features.add(new UserFeature(UserFeatureConstant.FEEDBACK_PROBLEM, android.R.drawable.ic_menu_edit));
        features.add(new UserFeature(UserFeatureConstant.ABOUT_US, android.R.drawable.ic_menu_info_details));
        features.add(new UserFeature(UserFeatureConstant.REPORT_COMPLAINTS, android.R.drawable.ic_menu_report_image));
        features.add(new UserFeature(UserFeatureConstant.SETTING, android.R.drawable.ic_menu_preferences));
    }

    @Override
    protected void initView() {
        // Registered once per instance (init runs once), unregistered in onDestroy.
        EventBus.getDefault().register(this);
        featureAdapter = new UserFeatureAdapter(mActivity, features);
        getBinding().rvFeature.setLayoutManager(new GridLayoutManager(mActivity, 4));
        getBinding().rvFeature.setAdapter(featureAdapter);
        getBinding().rvFeatureNew.setVisibility(View.GONE);
        appInfos = new ArrayList<>();
        appWallAdapter = new AppWallAdapter(appInfos, mActivity);
        getBinding().rvAppWall.setLayoutManager(new GridLayoutManager(mActivity, 4));
        getBinding().rvAppWall.setAdapter(appWallAdapter);
        // Captured before refresh() can replace the image; read later, it could hold a user's
        // avatar instead of the default.
        defaultAvatar = getBinding().ivUserHeading.getDrawable();
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        setUserView();
        setAppWall();
        // Guests send a fixed id so the paper counts still load; member state is requested only
        // for a logged-in user.
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            mPresenter.checkMember();
        }
        mPresenter.getTestPaperDetail(userId);
    }

    /**
     * 用户信息区域
     */
    private void setUserView() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            LocalUser user = AppStateManager.getInstance().getLocalUser();
            if (!TextUtils.isEmpty(user.getNickName())) {
                getBinding().tvUsername.setText(user.getNickName());
            } else {
                // With no nickname, the phone number stands in: phone 123 shows "用户123".
                getBinding().tvUsername.setText("用户" + user.getPhoneNumber());
            }
            if (user.getGrade() != null) {
                // A null grade hides the whole grade row instead of showing empty text.
                getBinding().tvGrade.setText(SubjectIdUtils.gradeNumber2Text(user.getGrade()));
                getBinding().llGrade.setVisibility(View.VISIBLE);
            } else {
                getBinding().llGrade.setVisibility(View.GONE);
            }
            // Only a non-empty, non-"default" avatar name is a mipmap of the app.
            int avatar = 0;
            if (!TextUtils.isEmpty(user.getAvatar()) && !"default".equals(user.getAvatar())) {
                // A lookup result of 0 is treated as no match and falls back to the default avatar
                // below.
                avatar = ResourceUtils.getDrawableIdByStringFromMip(mActivity, user.getAvatar());
            }
            if (avatar != 0) {
                getBinding().ivUserHeading.setImageResource(avatar);
            } else {
                getBinding().ivUserHeading.setImageDrawable(defaultAvatar);
            }
            // A signed user with a streak of 4 sees "已签到 连续4天"; an unsigned user sees the prompt
            // to sign.
            getBinding().tvSignReward.setText(user.isSigned() ? "已签到 连续" + user.getContinueDay() + "天" : "签到领金币");
            // Super vip users no longer see the vip entry.
            getBinding().layoutVip.setVisibility(user.isSuperVip() ? View.GONE : View.VISIBLE);
        } else {
            getBinding().tvUsername.setText("点击登录");
            getBinding().ivUserHeading.setImageDrawable(defaultAvatar);
            getBinding().llGrade.setVisibility(View.GONE);
            getBinding().tvSignReward.setText("签到领金币");
            getBinding().layoutVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 应用墙：初中年级读初中系列、高中年级读高中系列的应用列表（在线参数，JSON 数组），只留上线且渠道包含本渠道的应用，没有则隐藏。
     */
    private void setAppWall() {
        // Grade 10 and above reads the senior series; grade 9, for example, reads the junior one.
        boolean senior = AppStateManager.getInstance().getLocalGrade() >= 10;
        // The "[]" default parses to an empty list, which hides the wall below.
        String apps = OnlineParamUtil.getString(senior ? OnlineConstant.CO_HS_SERIESAPP_SETTING : OnlineConstant.CO_JS_SERIESAPP_SETTING, "[]");
        List<AppInfo> list = new Gson().fromJson(apps, new TypeToken<List<AppInfo>>() {
        }.getType());
        String channel = UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL");
        appInfos.clear();
        for (AppInfo appInfo : list) {
            // The channel must equal one comma-separated entry exactly: with "a,b", channel b
            // matches, but with "a, b" the entry carries a space and does not.
            if (appInfo.isOnline() && Arrays.asList(appInfo.getChannelNames().split(",")).contains(channel)) {
                appInfos.add(appInfo);
            }
        }
        appWallAdapter.notifyDataSetChanged();
        getBinding().tvSeriesName.setText(senior ? "高中考神君系列" : "初中考霸系列");
        // 前两段是应用墙广告文案，后面几段由 AppWallTipsDialog 读取
        String[] tips = OnlineParamUtil.getString(OnlineConstant.CO_BONUS_POPUPTEXT1_SETTING, "开通刷题宝会员，即送考霸初中/高中全科会员@您均可免费使用以上系列刷题APP").split("@");
        // The default text has one "@", so it shows as two lines; a value with no "@" shows as a
        // single line.
        getBinding().tvAppWallAd.setText(tips.length > 1 ? tips[0] + "\n" + tips[1] : tips[0]);
        // The section is hidden when no app passes the online and channel filters.
        getBinding().clAppWall.setVisibility(appInfos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        // One listener is shared by the avatar, the change-avatar icon, the name and the grade
        // row.
        View.OnClickListener toUserInfo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    startActivity(new Intent(mActivity, UserInfoActivity.class));
                } else {
                    JumpActivityUtils.login(mActivity, "点击我的页面个人信息区域");
                }
            }
        };
        getBinding().ivUserHeading.setOnClickListener(toUserInfo);
        getBinding().ivChangeAvatar.setOnClickListener(toUserInfo);
        getBinding().tvUsername.setOnClickListener(toUserInfo);
        getBinding().llGrade.setOnClickListener(toUserInfo);

        getBinding().ivSetting.setOnClickListener(v -> startActivity(new Intent(mActivity, SettingActivity.class)));

        View.OnClickListener toCoin = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "profile_task_enter_click");
                    startActivity(new Intent(mActivity, CoinActivity.class));
                } else {
                    JumpActivityUtils.login(mActivity, "点击我的页面签到");
                }
            }
        };
        getBinding().ivCoin.setOnClickListener(toCoin);
        getBinding().clSign.setOnClickListener(toCoin);

        getBinding().layoutVip.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                // The null checks come first because comparing the Integer with 1 unboxes it; a
                // purchase flag of 1 means the user has bought before, so the vip page opens as a
                // renewal.
                boolean renew = memberState != null && memberState.getMemberPurchased() != null && memberState.getMemberPurchased() == 1;
                JumpActivityUtils.toVip(mActivity, renew ? "我的页面续费" : "我的页面");
            } else {
                JumpActivityUtils.login(mActivity, "点击我的页面会员");
            }
        });

        getBinding().tvPaperHistory.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                EventUtils.onEvent(mActivity, "profile_history_click");
                startActivity(new Intent(mActivity, PaperHistoryActivity.class));
            } else {
                JumpActivityUtils.login(mActivity, "点击我的页面其他功能");
            }
        });
        getBinding().tvPaperReading.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                startActivity(new Intent(mActivity, PaperReadingPrintActivity.class));
            } else {
                JumpActivityUtils.login(mActivity, "点击我的页面其他功能");
            }
        });

        appWallAdapter.setOnItemClick(new AppWallAdapter.OnItemClick() {
            @Override
            public void click(AppInfo appInfo) {
                new ToOtherAppDialog(mActivity, appInfo).show();
            }
        });
        getBinding().rlAppWallAd.setOnClickListener(v -> new AppWallTipsDialog(mActivity).show());

        featureAdapter.setOnItemClick(new UserFeatureAdapter.OnItemClick() {
            @Override
            public void click(UserFeature userFeature) {
                onFeatureClick(userFeature.getTitle());
            }
        });
    }

    private void onFeatureClick(String title) {
        // The switch compares title strings, so a title matching no constant is ignored.
        switch (title) {
            case UserFeatureConstant.SHARE_TO_FRIEND:
                new ShareAppDialog(mActivity).show();
                break;
            case UserFeatureConstant.ADD_STUDY_GROUP:
                new AddWeChatDialog(mActivity, "我的页面").show();
                break;
            case UserFeatureConstant.RETAIL_CODE:
                if (AppStateManager.getInstance().isLoginStatus()) {
                    // Tablets get the pad version of the exchange page.
                    startActivity(new Intent(mActivity, AppUtils.isPad(mActivity) ? VipExchangePadActivity.class : VipExchangeActivity.class));
                } else {
                    JumpActivityUtils.login(mActivity, "点击我的页面其他功能");
                }
                break;
            case UserFeatureConstant.FIVE_STARS_PRAISE:
                new RewardAppDialog(mActivity, false).show();
                break;
            case UserFeatureConstant.FEEDBACK_PROBLEM:
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Map<String, String> extInfo = new HashMap<>();
                    extInfo.put("phone", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
                    extInfo.put("channel", UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL"));
                    // The feedback SDK is set up on each tap, just before the phone number and
                    // channel are attached for this user.
                    FeedbackAPI.init(App.instance, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
                    FeedbackAPI.setAppExtInfo(new JSONObject(extInfo));
                    FeedbackAPI.openFeedbackActivity();
                } else {
                    JumpActivityUtils.login(mActivity, "点击我的页面其他功能");
                }
                break;
            case UserFeatureConstant.ABOUT_US:
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case UserFeatureConstant.REPORT_COMPLAINTS:
                new ReportComplaintsDialog(mActivity).show();
                break;
            case UserFeatureConstant.SETTING:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void checkMemberResult(boolean isMember, MemberState memberState) {
        // isMember tells whether the request succeeded; memberState is null when it did not.
        this.memberState = isMember ? memberState : null;
    }

    @Override
    public void showTestPaperDetail(BankDetail bankDetail) {
        // A null result leaves the counts already on screen unchanged.
        if (bankDetail == null) {
            return;
        }
        // Missing counts display as 0 rather than the text "null".
        String total = String.valueOf(bankDetail.getTotalCount() == null ? 0 : bankDetail.getTotalCount());
        String used = String.valueOf(bankDetail.getUsedCount() == null ? 0 : bankDetail.getUsedCount());
        String questions = String.valueOf(bankDetail.getQuestionCount() == null ? 0 : bankDetail.getQuestionCount());
        String useInfo = "已使用" + used + "份试卷";
        getBinding().tvTotalPaper.setText(total);
        getBinding().tvUsedPaper.setText(used);
        getBinding().tvPaperTotal.setText(questions);
        getBinding().tvPaperUseInfo.setText(useInfo);
        // The banner rows exist only in the landscape (tablet) layout.
        if (getBinding().tvTotalPaperBannerShow != null) {
            getBinding().tvTotalPaperBannerShow.setText(total);
            getBinding().tvUsedPaperBannerShow.setText(used);
            getBinding().tvPaperTotalBannerShow.setText(questions);
            getBinding().tvPaperUseInfoBannerShow.setText(useInfo);
        }
    }
}
