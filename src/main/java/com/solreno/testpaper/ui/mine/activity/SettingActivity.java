/*
 * Builds the settings screen for the current account. It shows the phone number, identity and age
 * status, hides the identity and complaint rows according to online switches, and sends each row
 * to another screen, a dialog or a presenter call. Most rows act only when a user is logged in.
 * EventBus messages also update the identity and age labels while the screen is open, so the
 * activity registers in initView and unregisters in onDestroy. finishWork closes the screen for
 * both the presenter contract and logout.
 */
package com.solreno.testpaper.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.QuitAccountDialog;
import com.solreno.testpaper.databinding.ActivitySettingBinding;
import com.solreno.testpaper.ui.mine.contract.SettingContract;
import com.solreno.testpaper.ui.mine.dialog.ReportComplaintsDialog;
import com.solreno.testpaper.ui.mine.dialog.SelectIdentityDialog;
import com.solreno.testpaper.ui.mine.message.ControlServiceCountEvent;
import com.solreno.testpaper.ui.mine.message.UpdateCharacterStatusMessage;
import com.solreno.testpaper.ui.mine.presenter.SettingPresenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingPresenter> implements SettingContract.View {
    /**
     * Runs on the main thread when a new identity is posted. The status is a string here, and any
     * value other than "11" or "12" shows 学生, unlike initView, where an unknown status shows 未选择.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCharacter(UpdateCharacterStatusMessage message) {
        switch (message.getStatus()) {
            case "11":
                getBinding().tvIdentityContent.setText("家长");
                break;
            case "12":
                getBinding().tvIdentityContent.setText("老师");
                break;
            default:
                getBinding().tvIdentityContent.setText("学生");
        }
    }

    /**
     * Keeps the age label in step when the age setting changes elsewhere, using the same mapping
     * as initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTouched(ControlServiceCountEvent event) {
        //event.isStart==true   即是未满14岁
        //event.isStart==false  即是已满14岁
        if (event.isStart) {
            getBinding().tvTeenagerContent.setText("未满14周岁");
        } else {
            getBinding().tvTeenagerContent.setText("已满14周岁");
        }


    }

    @Override
    protected SettingPresenter getPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering lets messages posted while this screen is open update its labels. It must be
        // paired with unregister in onDestroy, or the bus keeps a reference to the destroyed
        // activity.
        EventBus.getDefault().register(this);
        //设置身份切换显隐
        boolean characterSwitch = OnlineParamUtil.getSwitch("co_character_switch");
        if (characterSwitch) {
            getBinding().clIdentity.setVisibility(View.VISIBLE);
            getBinding().line3.setVisibility(View.VISIBLE);
        } else {
            getBinding().clIdentity.setVisibility(View.GONE);
            getBinding().line3.setVisibility(View.GONE);
        }
        // When logged out, the phone and identity labels keep their layout text. A logged-in user
        // with a null status also leaves the identity label unchanged. Statuses 10, 11 and 12 map
        // to student, parent and teacher.
        if (AppStateManager.getInstance().isLoginStatus()) {
            getBinding().tvPhoneNumber.setText(AppStateManager.getInstance().getLocalUser().getPhoneNumber());
            if (AppStateManager.getInstance().getLocalUser().getStatus() != null) {
                if (AppStateManager.getInstance().getLocalUser().getStatus() == 12) {
                    getBinding().tvIdentityContent.setText("老师");
                } else if (AppStateManager.getInstance().getLocalUser().getStatus() == 11) {
                    getBinding().tvIdentityContent.setText("家长");
                } else if (AppStateManager.getInstance().getLocalUser().getStatus() == 10) {
                    getBinding().tvIdentityContent.setText("学生");
                } else {
                    getBinding().tvIdentityContent.setText("未选择");
                }
            }
        }
        initEvent();
        // The initial age label comes from stored app state; later changes arrive through
        // onEventTouched.
        if (AppStateManager.getInstance().isShowTeenager()) {
            getBinding().tvTeenagerContent.setText("未满14周岁");
        } else {
            getBinding().tvTeenagerContent.setText("已满14周岁");
        }
        // The complaints entry depends on a "#"-separated switch value that needs at least three
        // parts. For example, "on#2#x", "on#all#x" and "off#1#x" show it, while "on#2" (two
        // parts), "on#1#x" and the default "off" hide it.
        boolean isShowComplaintEntry = false;
        String complaintsSwitch = OnlineParamUtil.getString("complaints_location_switch", "off");
        if (!"off".equals(complaintsSwitch)) {
            String[] split = complaintsSwitch.split("#");
            if (split.length > 2) {
                if (complaintsSwitch.startsWith("on")) {
                    if ("2".equals(split[1]) || "all".equals(split[1])) {
                        isShowComplaintEntry = true;
                    }
                } else if (complaintsSwitch.startsWith("off")) {
                    if ("1".equals(split[1])) {
                        isShowComplaintEntry = true;
                    }
                }
            }
        }
        if (isShowComplaintEntry) {
            getBinding().clReportComplaints.setVisibility(View.VISIBLE);
            getBinding().line8.setVisibility(View.VISIBLE);
        } else {
            getBinding().clReportComplaints.setVisibility(View.GONE);
            getBinding().line8.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy; from here on, events no longer reach this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finishWork() {
        finish();
    }

    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBinding().clPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(mActivity, "暂不支持修改手机号");
            }
        });
        // This row and the ones below do nothing on a tap while no user is logged in.
        getBinding().clPersonalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, UserInfoActivity.class);
                    startActivity(intent);
                }
            }
        });
        getBinding().clIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    SelectIdentityDialog dialog = new SelectIdentityDialog(mActivity, true);
                    dialog.show();
                }
            }
        });
        getBinding().clTeenager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, TeenagerModelActivity.class);
                    startActivity(intent);

                }
            }
        });
        getBinding().clLoginPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                    startActivity(intent);
                }

            }
        });
        // Opens the private-data cancellation screen and finishes this one, so going back does not
        // return to settings.
        getBinding().clCancelPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, CancelPrivateActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        getBinding().clCancelAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    QuitAccountDialog quitAccountDialog = new QuitAccountDialog(SettingActivity.this);
                    quitAccountDialog.setTitle("是否确认注销当前账户").setOnConfirmClickListener(new QuitAccountDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirm(QuitAccountDialog dialog) {
                            // After confirmation, the presenter is asked to cancel the account by
                            // phone number and user id. The screen is not closed here, though the
                            // presenter can close it through finishWork.
                            mPresenter.cancelAccount(AppStateManager.getInstance().getLocalUser().getPhoneNumber(), AppStateManager.getInstance().getLocalUser().getUserId());
                        }
                    }).show();
                }

            }
        });
        getBinding().clReportComplaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    ReportComplaintsDialog dialog = new ReportComplaintsDialog(mActivity);
                    dialog.show();
                }
            }
        });
        getBinding().tvLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    QuitAccountDialog quitAccountDialog = new QuitAccountDialog(SettingActivity.this);
                    quitAccountDialog.setTitle("是否确认退出当前账户").setOnConfirmClickListener(new QuitAccountDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirm(QuitAccountDialog dialog) {
                            // Clearing the local user is what logs the user out on this screen;
                            // the screen then closes through finishWork.
                            AppStateManager.getInstance().setLocalUser(null);
                            finishWork();
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
