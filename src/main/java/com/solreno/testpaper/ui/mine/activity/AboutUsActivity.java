/*
 * Builds an about page as a vertical list followed by a clickable registration-number line. The
 * list holds the app version, the privacy policy, the user agreement, a variable set of summary
 * documents, a group number and a support mailbox. Summary document names and their page addresses
 * come from online parameters with built-in defaults. initData splits both on '@' and pairs names
 * with pages by position, and the item click handler dispatches on the row title. Policy and
 * summary rows open a web page through H5HelpUtils, while the group and mailbox rows copy their
 * value to the clipboard. It also holds a feedback entry point with the same permission-confirm
 * dialog as the personal page.
 */
package com.solreno.testpaper.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.impl.IPermissionRequestInterrupt;
import com.alibaba.sdk.android.feedback.impl.InterruptCallback;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.utils.UMengUtils;
import com.solreno.testpaper.base.view.RemindDialog;
import com.solreno.testpaper.databinding.ActivityAboutsBinding;
import com.solreno.testpaper.ui.mine.adapter.AboutUsAdapter;
import com.solreno.testpaper.ui.mine.bean.AboutUsBean;
import com.solreno.testpaper.ui.mine.contract.AboutUsContract;
import com.solreno.testpaper.ui.mine.presenter.AboutUsPresenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity<ActivityAboutsBinding, AboutUsPresenter> implements AboutUsContract.View {

    AboutUsAdapter adapter;
    /**
     * Rows shown by the adapter. They are filled once in initData, before the adapter is created.
     */
    private List<AboutUsBean> aboutUsBeanList = new ArrayList<>();
    /**
     * Summary document names, in the same order as urlList. The index of a name selects its page.
     */
    List<String> agreementNameList = new ArrayList<>();
    /**
     * Replaced in initData by a fixed-size list backed by the split URL string.
     */
    List<String> urlList = new ArrayList<>();

    @Override
    protected AboutUsPresenter getPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public void initView(Bundle Bundle) {
        // initData must run first because the adapter is handed the list it fills. initEvent runs
        // last because it attaches the click listener to the adapter created here.
        initData();
        adapter = new AboutUsAdapter(mActivity, aboutUsBeanList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        getBinding().rvAbout.setLayoutManager(mLayoutManager);
        getBinding().rvAbout.setAdapter(adapter);

        // The span covers the whole registration text, so a tap anywhere on it opens the filing
        // lookup page. LinkMovementMethod, set below, is what makes the TextView pass taps to the
        // span.
        SpannableString spannableString = new SpannableString("粤ICP备12345678号-1A");
        //前景色
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme));//设置颜色
                ds.setUnderlineText(true);//是否显示下划线
            }

            @Override
            public void onClick(@NonNull View view) {
                H5HelpUtils.toPrivatePage(AboutUsActivity.this, "http://beian.miit.gov.cn/");
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getBinding().tvIcp.setText(spannableString);
        getBinding().tvIcp.setMovementMethod(LinkMovementMethod.getInstance());

        initEvent();
    }

    private void initEvent() {
        //关闭
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter.setOnItemClick(new AboutUsAdapter.OnItemClick() {
            @Override
            public void click(AboutUsBean bean) {
                // Fixed titles are matched first. A configured summary name equal to one of them
                // takes the fixed branch instead of the lookup in default.
                switch (bean.getTitle()) {
                    case "隐私政策":
                        // The page address comes from an online parameter and falls back to the
                        // built-in default when that parameter is not set.
                        H5HelpUtils.toPrivatePage(mActivity, OnlineParamUtil.getString("paper_privacy_url", "http://paper-help.example/privacy_tool.html"));
                        break;
                    case "用户协议":
                        H5HelpUtils.toPrivatePage(mActivity, OnlineParamUtil.getString("paper_agreement_url", "http://paper-help.example/agreement_tool.html"));
                        break;
                    case "客户QQ群":
                        // The row content, not its title, is copied as plain text with no label,
                        // and a toast repeats the copied value.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(mActivity.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText(null, bean.getContent());
                        cmb.setPrimaryClip(clipData);
                        ToastUtils.show(mActivity, "qq号：" + bean.getContent() + "已复制到粘贴板");
                        break;
                    case "客服邮箱":
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(mActivity.CLIPBOARD_SERVICE);
                        ClipData emailClipData = ClipData.newPlainText(null, bean.getContent());
                        clipboardManager.setPrimaryClip(emailClipData);
                        ToastUtils.show(mActivity, "客服邮箱：" + bean.getContent() + "已复制到粘贴板");
                        break;
                    // The version row is display-only.
                    case "软件版本":
                        break;
                    default:
                        // Any other title is a summary document. indexOf finds the first matching
                        // name and its position picks the page, so urlList must hold at least as
                        // many entries as agreementNameList.
                        if (agreementNameList.contains(bean.getTitle())) {
                            H5HelpUtils.toPrivatePage(mActivity, urlList.get(agreementNameList.indexOf(bean.getTitle())));
                        }
                        break;
                }
            }
        });
    }

    private void initData() {
        // In the default text, the summary names sit between '@' characters.
        String str = OnlineParamUtil.getString("paper_authorization_text", "欢迎使用初中历史APP，为更好保护您的个人隐私和信息安全，我们修订了软件的《用户协议》和《隐私政策》。 \n\n同时为节省您的时间，亦可点击查看以下概要：@《隐私政策摘要》@《设备权限清单》\n@《用户信息清单》@《接入第三方SDK列表》@\n\n我们将竭力保护您的个人信息安全。");
        String url = OnlineParamUtil.getString("paper_other_url", "http://paper-help.example/privacy_tool_brief.html@http://paper-help.example/privacy_tool_device.html@http://paper-help.example/privacy_tool_user.html@http://paper-help.example/privacy_tool_sdk.html");
        // 以@分隔，首尾两段之外为协议名称
        String[] array = str.split("@");
        // Skipping the first and last segments keeps only the parts between markers. With the
        // default text the split gives six segments: the lead-in, four bracketed names and the
        // closing sentence. So i runs from 1 to 4, and four names such as 隐私政策摘要 are kept once the
        // brackets and newlines are removed.
        for (int i = 1; i < array.length - 1; i++) {
            agreementNameList.add(array[i].replace("《", "").replace("》", "").replace("\n", ""));
        }
        // The four default addresses line up with those four names by position.
        urlList = Arrays.asList(url.split("@"));
        // The order of the adds here is the display order: version, the two policy rows, the
        // summary names, then the two contact rows.
        aboutUsBeanList.add(new AboutUsBean("软件版本", "v" + AppUtils.getVersionName(mActivity)));
        aboutUsBeanList.add(new AboutUsBean("隐私政策", ""));
        aboutUsBeanList.add(new AboutUsBean("用户协议", ""));
        for (String agreementNameList : agreementNameList) {
            aboutUsBeanList.add(new AboutUsBean(agreementNameList, ""));
        }
        // The configured number is stored as the row content, which the click handler copies.
        String qqUrl = OnlineParamUtil.getString("paper_qq_group_number", "123456789");
        aboutUsBeanList.add(new AboutUsBean("客户QQ群", qqUrl));
        String emailUrl = OnlineParamUtil.getString("paper_custom_service_e_mail", "service@paper-help.example");
        aboutUsBeanList.add(new AboutUsBean("客服邮箱", emailUrl));
    }

    /**
     * Same flow as the personal page. Logged-in users get the feedback screen with phone and
     * channel as extra info, plus confirm dialogs for camera and album requests. Others go to
     * login with an empty source label.
     */
    public void onContactClick() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            Map<String, String> extInfo = new HashMap<>();
            if (AppStateManager.getInstance().isLoginStatus()) {
                extInfo.put("phone", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
            } else {
                extInfo.put("userid", "未登录用户");
            }
            extInfo.put("channel", UMengUtils.getMeteDate(AboutUsActivity.this, "UMENG_CHANNEL"));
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
            JumpActivityUtils.login(AboutUsActivity.this, "");
        }
    }

    /**
     * dialog弹窗
     */
    private void showDialog(Context context, String group, String content, InterruptCallback callback) {
        // Cancel stops the intercepted request and confirm continues it. Both then close the
        // dialog.
        RemindDialog dialog = new RemindDialog(context, R.style.dialogStyle);
        dialog.setMainTitle("即将进行敏感权限授权")
                .setSubTitle(group + "权限作用：" + content)
                .setLeftButtonText("取消")
                .setRightButtonText("确定")
                .setOnBtnClickListener(new RemindDialog.OnBtnClickListener() {
                    @Override
                    public void onLeftClick(RemindDialog Dialog) {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_abouts;
    }
}
