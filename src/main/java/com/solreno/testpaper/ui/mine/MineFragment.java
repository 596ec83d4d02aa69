/*
 * Shows a personal page with a username line that follows login state, plus entries that open the
 * user-info page, a feedback screen and the about page. The fragment registers with the default
 * EventBus in initView and unregisters in onDestroy. Both login and logout messages re-run
 * setView, so the username text follows the shared AppStateManager login flag. The feedback entry
 * attaches the phone number and a channel value as extra info and opens the feedback screen. It
 * also installs camera and album permission interceptors that ask the user through a RemindDialog
 * before the request goes on.
 */
package com.solreno.testpaper.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.impl.IPermissionRequestInterrupt;
import com.alibaba.sdk.android.feedback.impl.InterruptCallback;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.UMengUtils;
import com.solreno.testpaper.base.view.RemindDialog;
import com.solreno.testpaper.databinding.FragmentMineBinding;
import com.solreno.testpaper.ui.mine.activity.AboutUsActivity;
import com.solreno.testpaper.ui.mine.activity.UserInfoActivity;
import com.solreno.testpaper.ui.mine.contract.MineContract;
import com.solreno.testpaper.ui.mine.presenter.MinePresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineFragment extends BaseFragment<FragmentMineBinding, MinePresenter> implements MineContract.View {


    /**
     * Delivered on the main thread because setView writes to a view. A login message refreshes the
     * username text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginInMessage message) {
        setView();
    }

    /**
     * Logout takes the same refresh path, so the text falls back to the not-logged-in label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginOutMessage message) {
        setView();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registration happens before the first setView, so any login event posted after this
        // point updates the text. The matching unregister is in onDestroy, since EventBus throws
        // if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        setView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later login or logout events from reaching this fragment's binding
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        //个人信息区域
        getBinding().ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The avatar opens the user-info page without checking login state, unlike the two
                // handlers below.
                Intent intent = new Intent(getContext(), UserInfoActivity.class);
                startActivity(intent);
            }
        });
        getBinding().tvUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users go to the user-info page. Others are sent to login with a source
                // label that names this click.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(getContext(), UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "点击我的页面个人信息区域");
                }
            }
        });
        // The whole info row behaves the same as the username text.
        getBinding().rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(getContext(), UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "点击我的页面个人信息区域");
                }
            }
        });
        //联系我们
        getBinding().rlContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContactClick();
            }
        });
        //关于我们
        getBinding().rlAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AboutUsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 展示view
     */
    private void setView() {
        // Reads the shared login flag on every call, so running this after a login or logout event
        // shows the current state. For example, a logged-in user whose phone number is 123 sees
        // 用户123.
        if (AppStateManager.getInstance().isLoginStatus()) {
            getBinding().tvUsername.setText("用户" + AppStateManager.getInstance().getLocalUser().getPhoneNumber());
        } else {
            getBinding().tvUsername.setText("用户未登录");
        }
    }

    public void onContactClick() {
        // Only logged-in users reach the feedback screen. Others are sent to login with the
        // feedback source label.
        if (AppStateManager.getInstance().isLoginStatus()) {
            Map<String, String> extInfo = new HashMap<>();
            if (AppStateManager.getInstance().isLoginStatus()) {
                extInfo.put("phone", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
            } else {
                extInfo.put("userid", "未登录用户");
            }
            // The channel is read from the app's metadata under the UMENG_CHANNEL key. The map
            // then becomes a JSON object with the keys phone and channel.
            extInfo.put("channel", UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL"));
            FeedbackAPI.setAppExtInfo(new JSONObject(extInfo));
            FeedbackAPI.openFeedbackActivity();
            // 权限监听
            FeedbackAPI.setPermissionInterrupt("camera", new IPermissionRequestInterrupt() {
                @Override
                public void interrupt(Context context, String group, String[] permission,
                                      InterruptCallback callback) {
                    // 权限请求拦截回调
                    showDialog(context, "相机", "拍照问题进行反馈", callback);
                }
            });

            FeedbackAPI.setPermissionInterrupt("album", new IPermissionRequestInterrupt() {
                @Override
                public void interrupt(Context context, String group, String[] permission,
                                      InterruptCallback callback) {
                    // 权限请求拦截回调
                    showDialog(context, "相册", "选择问题照片进行反馈", callback);
                }
            });
        } else {
            JumpActivityUtils.login(mActivity, "点击客服反馈");
        }
    }

    /**
     * dialog弹窗
     */
    private void showDialog(Context context, String group, String content, InterruptCallback callback) {
        // The group argument is the display name passed by the caller, not the library's group
        // string. The content argument explains what the permission is used for.
        RemindDialog dialog = new RemindDialog(context, R.style.dialogStyle);
        dialog.setMainTitle("即将进行敏感权限授权")
                .setSubTitle(group + "权限作用：" + content)
                .setLeftButtonText("取消")
                .setRightButtonText("确定")
                .setOnBtnClickListener(new RemindDialog.OnBtnClickListener() {
                    @Override
                    public void onLeftClick(RemindDialog Dialog) {
                        // Cancel tells the library to drop the permission request and confirm lets
                        // it continue. Either way the dialog then closes, so each press resolves
                        // the callback once.
                        callback.stopRequest();
                        Dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(RemindDialog Dialog) {
                        callback.goOnRequest();
                        Dialog.dismiss();
                    }
                }).show();
    }
}
