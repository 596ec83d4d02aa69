package com.solreno.testpaper.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.constant.UserFeatureConstant;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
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
import com.solreno.testpaper.ui.mine.adapter.UserFeatureAdapter;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.mine.bean.UserFeature;
import com.solreno.testpaper.ui.mine.contract.ProfileContract;
import com.solreno.testpaper.ui.mine.dialog.AddWeChatDialog;
import com.solreno.testpaper.ui.mine.dialog.ReportComplaintsDialog;
import com.solreno.testpaper.ui.mine.dialog.RewardAppDialog;
import com.solreno.testpaper.ui.mine.dialog.ShareAppDialog;
import com.solreno.testpaper.ui.mine.message.SignRewardMessage;
import com.solreno.testpaper.ui.mine.presenter.ProfilePresenter;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.UpdateUserMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的：用户信息、签到与金币、试卷使用数据、会员入口和功能列表。登录、退出、用户信息更新时刷新。
 */
public class ProfileFragment extends BaseFragment<FragmentProfileBinding, ProfilePresenter> implements ProfileContract.View {

    private UserFeatureAdapter featureAdapter;
    private List<UserFeature> features;
    private MemberState memberState;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginInMessage message) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutMessage message) {
        memberState = null;
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdateUserMessage message) {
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
        getBinding().clAppWall.setVisibility(View.GONE);
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        setUserView();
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
                getBinding().tvUsername.setText("用户" + user.getPhoneNumber());
            }
            if (user.getGrade() != null) {
                getBinding().tvGrade.setText(SubjectIdUtils.gradeNumber2Text(user.getGrade()));
                getBinding().llGrade.setVisibility(View.VISIBLE);
            } else {
                getBinding().llGrade.setVisibility(View.GONE);
            }
            // Only a non-empty, non-"default" avatar name is a mipmap of the app.
            if (!TextUtils.isEmpty(user.getAvatar()) && !"default".equals(user.getAvatar())) {
                int avatar = ResourceUtils.getDrawableIdByStringFromMip(mActivity, user.getAvatar());
                if (avatar != 0) {
                    getBinding().ivUserHeading.setImageResource(avatar);
                }
            }
            getBinding().tvSignReward.setText(user.isSigned() ? "已签到 连续" + user.getContinueDay() + "天" : "签到领金币");
            getBinding().layoutVip.setVisibility(user.isSuperVip() ? View.GONE : View.VISIBLE);
        } else {
            getBinding().tvUsername.setText("点击登录");
            getBinding().llGrade.setVisibility(View.GONE);
            getBinding().tvSignReward.setText("签到领金币");
            getBinding().layoutVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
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

        featureAdapter.setOnItemClick(new UserFeatureAdapter.OnItemClick() {
            @Override
            public void click(UserFeature userFeature) {
                onFeatureClick(userFeature.getTitle());
            }
        });
    }

    private void onFeatureClick(String title) {
        switch (title) {
            case UserFeatureConstant.SHARE_TO_FRIEND:
                new ShareAppDialog(mActivity).show();
                break;
            case UserFeatureConstant.ADD_STUDY_GROUP:
                new AddWeChatDialog(mActivity, "我的页面").show();
                break;
            case UserFeatureConstant.RETAIL_CODE:
                if (AppStateManager.getInstance().isLoginStatus()) {
                    startActivity(new Intent(mActivity, VipExchangeActivity.class));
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
        if (bankDetail == null) {
            return;
        }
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
