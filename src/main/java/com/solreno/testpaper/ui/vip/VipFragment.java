/*
 * Hosts the membership purchase page in a WebView and connects it to native membership state,
 * payment and navigation. initView registers for EventBus, sets up the WebView and asks the
 * presenter to check membership; both checkMemberSuccess and checkMemberFail call loadUrl, which
 * builds the page URL from the logged-in user, the stored membership state and online parameters.
 * The page calls back through the bridge registered as SolreNoVip to report the chosen product and
 * price, start a payment (getFullPayMessage, then choosePayMethod, then PaymentTask), poll a
 * QR-code order every 3 seconds, share, or open other screens. The presenter answers through
 * buySuccess or buyFail, and many EventBus messages rerun checkMember, so the page is rebuilt
 * whenever login or purchase state changes.
 */
package com.solreno.testpaper.ui.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.payment.PayBody;
import com.solreno.testpaper.base.payment.PaymentTask;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.utils.UMengUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.databinding.FragmentVipBinding;
import com.solreno.testpaper.ui.folder.activity.FolderPaperListActivity;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.main.message.InternetChangeMessage;
import com.solreno.testpaper.ui.mine.activity.UserInfoActivity;
import com.solreno.testpaper.ui.mine.dialog.AddWeChatDialog;
import com.solreno.testpaper.ui.mine.message.UpdatePaperInfoMessage;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.padUi.activity.VideoPadActivity;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.activity.QuestionBankActivity;
import com.solreno.testpaper.ui.testpaper.activity.WholePaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.video.VideoActivity;
import com.solreno.testpaper.ui.vip.contract.VipContract;
import com.solreno.testpaper.ui.vip.dialog.BuyVipSuccessDialog;
import com.solreno.testpaper.ui.vip.dialog.VipAgreementDialog;
import com.solreno.testpaper.ui.vip.message.AgreeVipAgreementMessage;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.DisagreeVipAgreementMessage;
import com.solreno.testpaper.ui.vip.message.OrderDialogDismissMessage;
import com.solreno.testpaper.ui.vip.message.RetainDialogMessage;
import com.solreno.testpaper.ui.vip.message.SelectedPaperShowMessage;
import com.solreno.testpaper.ui.vip.message.UpdateUserMessage;
import com.solreno.testpaper.ui.vip.message.VipHandBackMessage;
import com.solreno.testpaper.ui.vip.message.VipSecondMessage;
import com.solreno.testpaper.ui.vip.presenter.VipPresenter;
import com.solreno.testpaper.ui.vip.utils.CouponUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 会员中心
 */
public class VipFragment extends BaseFragment<FragmentVipBinding, VipPresenter> implements VipContract.View,
        EasyPermissions.PermissionCallbacks {
    /**
     * 是否同意用户协议
     */
    private boolean isAgreePrivacy = true;
    /**
     * 使用二维码付款
     */
    private boolean hasQRPay = false;
    /**
     * Set true by a main-frame load error or by the page's loadH5Fail, and cleared at the start of
     * every loadUrl; while true, onPageFinished shows the network error view and onProgressChanged
     * does not hide the loading view.
     */
    private boolean isLoadError;
    /**
     * Last membership state from the presenter; null until the first successful check, and kept
     * unchanged when a later check fails.
     */
    private MemberState memberState;
    private String permissionPaperId;
    String merchandiseName;
    String merchandiseNum;
    /**
     * Written by getFullPayMessage and queryQrPayResult and read back through getOrderNumber, both
     * for payment and for order polling.
     */
    String orderNumber;
    /**
     * Last product id reported by the page; sent with order checks and PayBody, and used to choose
     * the buy-button text and whether a purchase posts BuyVipSuccessMessage.
     */
    String merchandiseId;
    /**
     * payPrice and couponPrice hold the page's strings as sent; they are later subtracted as
     * floats, and couponPrice is also parsed as an int, so it has to be whole-number text or the
     * parse throws.
     */
    String payPrice;
    String couponPrice;
    /**
     * Non-empty and not "0" is one of the conditions for showing the countdown coupon bar in
     * getOrderMeassage.
     */
    private String timeLimitCouponPrice;

    /**
     * 支付方式，默认 wx（微信）
     */
    String payMethod = "wx";
    /**
     * Static, so one handler is shared by every instance of this fragment; the queryOrder polling
     * runnable is posted to and removed from it.
     */
    private static Handler queryHandler = new Handler();
    /**
     * Created in initView and cancelled in onPause so the dialog does not stay over a paused
     * screen.
     */
    LoadingDialog finalDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_vip;
    }

    @Override
    protected VipPresenter getPresenter() {
        return new VipPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Only source 0 makes the page run showResourceBack(); any other source is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipHandBack(VipHandBackMessage vipHandBackMessage) {
        if (vipHandBackMessage.getSource() == 0) {
            getBinding().wbVip.loadUrl("javascript:showResourceBack()");
        }
    }

    /**
     * When the network comes back, checking membership again ends in loadUrl, so a page that
     * failed offline reloads; loss of network is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InternetLister(InternetChangeMessage internetChangeMessage) {
        if (internetChangeMessage.isNetOk()) {
            mPresenter.checkMember();
        }
    }

    /**
     * Only type 0 is handled; it records the target position for a later exitVip and asks the page
     * for the coupon modal. For a logged-in member whose daily abandon count is 2, the call
     * becomes showCouponModal(true,0,2).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retainDialog(RetainDialogMessage retainDialogMessage) {
        if (retainDialogMessage.getType() == 0) {
            int showTime = AppStateManager.getInstance().getDailyAbandonCoupon();
            boolean isVip = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().isVip();
            intentPos = retainDialogMessage.getPos();
            getBinding().wbVip.loadUrl("javascript:showCouponModal(" + isVip + "," + 0 + "," + showTime + ")");
        }
    }

    /**
     * An overload of the method above; EventBus picks it by the message class, and it closes the
     * page's payment modal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retainDialog(OrderDialogDismissMessage orderDialogDismissMessage) {
        getBinding().wbVip.loadUrl("javascript:hidePayModal()");
    }

    /**
     * Like the login, logout, cost and user-update handlers below, this reruns checkMember, whose
     * callback rebuilds the page URL from fresh user and membership data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperInfo(UpdatePaperInfoMessage updatePaperInfoMessage) {
        mPresenter.checkMember();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginInMessage loginInMessage) {
        mPresenter.checkMember();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginOutMessage loginOutMessage) {
        mPresenter.checkMember();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserCostTimes(UpdateUserCostMessage updateUserCostMessage) {
        mPresenter.checkMember();
    }

    /**
     * The dialog is shown only while the membership agreement is not yet accepted; the index from
     * the message is passed on to the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callVipUserAgreementDialog(DisagreeVipAgreementMessage disagreeVipAgreementMessage) {
        if (!AppStateManager.getInstance().isAgreement()) {
            VipAgreementDialog vipAgreementDialog = new VipAgreementDialog(mActivity, disagreeVipAgreementMessage.getCurrentIndex());
            vipAgreementDialog.show();
        }
    }

    /**
     * loadUrl skips loading while the agreement is not accepted, so accepting it has to trigger a
     * new load here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agreeVipAgreement(AgreeVipAgreementMessage agreeVipAgreementMessage) {
        loadUrl();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdateUserMessage updateUserMessage) {
        mPresenter.checkMember();
    }

    /**
     * Registration comes first so messages are received from the start, and the WebView is
     * configured before checkMember because that call's callbacks load the URL into it.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        getBinding().us.startLoadAnim();
        getBinding().us.setVisibility(View.VISIBLE);
        finalDialog = new LoadingDialog(mActivity);
        initWebView();
        mPresenter.checkMember();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        // The retry button on the loading view goes through checkMember again rather than
        // reloading the WebView directly, so the URL is rebuilt with current state.
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkMember();
            }
        });
    }

    /**
     * -1 means no retention-dialog target; retainDialog sets it and exitVip jumps to it only when
     * it is not -1.
     */
    private int intentPos = -1;

    /**
     * Clears the persisted QR order so the next getFullPayMessage will not check it again, and
     * stops polling. Only ids containing the vip or member markers post BuyVipSuccessMessage, so
     * an id such as one containing "solreno.stb.number" skips that post but still updates the user
     * and reruns the membership check.
     */
    @Override
    public void buySuccess(String merchandiseId) {
        if (!TextUtils.isEmpty(AppStateManager.getInstance().getUserQROrderNO())) {
            AppStateManager.getInstance().setUserQROrderNO("");
            AppStateManager.getInstance().setUserQROrderType("");
        }
        if (queryHandler != null) queryHandler.removeCallbacks(queryOrder);
        if (merchandiseId.contains("solreno.stb.vip") || merchandiseId.contains("solreno.stb.member")) {
            EventBus.getDefault().post(new BuyVipSuccessMessage());
        }
        mPresenter.updateUser(merchandiseId);
        mPresenter.checkMember();
    }

    /**
     * Reached after the presenter's updateUser; pressing the dialog's button posts
     * JumpToMainMessage(0).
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

    /**
     * Acts only when hasQRPay was set by getFullPayMessage, meaning a saved QR order was checked
     * first and reported unpaid; the payment that was held back then goes ahead with the stored
     * prices. With payPrice "30" and couponPrice "5" it pays "25.0" with a coupon unit of 5, and
     * hasQRPay is reset.
     */
    @Override
    public void buyFail(String orderNumber) {
        if (hasQRPay) {
            String payPrice = String.valueOf(Float.parseFloat(this.payPrice) - Float.parseFloat(this.couponPrice));
            choosePayMethod(payMethod, payPrice, Integer.parseInt(couponPrice), getOrderNumber());
            hasQRPay = false;
        }
    }

    /**
     * Stored before loadUrl so that the b and us parameters reflect this result.
     */
    @Override
    public void checkMemberSuccess(MemberState memberState) {
        this.memberState = memberState;
        loadUrl();
    }

    /**
     * Loads the page anyway, using whatever state the previous success left (null on the first
     * run), so the page still appears when the check fails.
     */
    @Override
    public void checkMemberFail() {
        loadUrl();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (finalDialog != null) {
            finalDialog.cancel();
        }
    }

    /**
     * 轮询
     */
    private void check() {
        // Checks the order held in orderNumber for the product in merchandiseId; the presenter
        // answers through buySuccess or buyFail.
        if (mPresenter != null)
            mPresenter.checkOrder(getOrderNumber(), merchandiseId);
    }

    /**
     * Checks once and then schedules itself again 3000 ms later, so the order is polled every 3
     * seconds until removeCallbacks is called by buySuccess, cancelQueryQrPayResult or the restart
     * in queryQrPayResult.
     */
    private Runnable queryOrder = new Runnable() {
        @Override
        public void run() {
            check();
            queryHandler.postDelayed(this, 3000);
        }
    };

    /**
     * 初始化WebView
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void initWebView() {
        // Setting
        WebSettings settings = getBinding().wbVip.getSettings();
        // JavaScript is needed both for the SolreNoVip bridge and for the javascript: calls this
        // fragment loads into the page.
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load ignore the cache and fetch the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // 禁用file协议
        settings.setAllowFileAccess(false);
        // Pages loaded from file: URLs may neither read other files nor reach other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 禁用密码明文存储
        settings.setSavePassword(false);

        // Removes these named objects in case the WebView registered them itself, so page script
        // cannot reach them.
        getBinding().wbVip.removeJavascriptInterface("searchBoxJavaBridge_");
        getBinding().wbVip.removeJavascriptInterface("accessibility");
        getBinding().wbVip.removeJavascriptInterface("accessibilityTraversal");

        // JS接口
        getBinding().wbVip.addJavascriptInterface(new JavaScriptInterface(), "SolreNoVip");


        // 设置Web客户端
        getBinding().wbVip.setWebChromeClient(new WebChromeClient());

        // WebViewClient
        getBinding().wbVip.setWebViewClient(new WebViewClient() {

            // Every error is reported as an analytics event on API 23 and above, but only a
            // main-frame error sets isLoadError; failures of images or scripts leave the page in
            // place.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    EventUtils.onEvent(mActivity, "question_webview_error_report", mActivity.getClass() +
                            ":WebResourceError：des" + error.getDescription() +
                            "WebResourceError：code" + error.getErrorCode());
                }

                // isForMainFrame needs API 21, and the error code and description needed for the
                // four-argument overload need API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
                    isLoadError = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                }
            }

            // Runs the URL allow-list check as soon as a navigation starts; a URL that fails is
            // stopped and the DNS-interception message (type 1) is shown.
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (!CheckUrlWhiteUtils.checkUrlWhite(s)) {
                    webView.stopLoading();
                    showTips(true, 1);
                }
            }

            // Order matters: the error check comes first so a failed load shows the network
            // message even for an allowed URL, then the allow-list check, and only then is content
            // shown and the page's Showanimation() called.
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

                if (isLoadError) {
                    showTips(true, 0);
                    return;
                }

                if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    showTips(true, 1);
                    return;
                }

                showTips(false, 0);

                getBinding().wbVip.loadUrl("javascript:Showanimation()");
            }
        });


        // Replaces the plain chrome client set earlier, since the last client set is the one the
        // WebView uses.
        getBinding().wbVip.setWebChromeClient(new WebChromeClient() {

            // At 100% progress on an allowed URL with no error it hides the loading view and calls
            // Showanimation(), so the page can receive that call from here and from
            // onPageFinished.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (view.getProgress() == 100 && !isLoadError && CheckUrlWhiteUtils.checkUrlWhite(view.getUrl())) {
                    getBinding().us.setVisibility(View.GONE);
                    getBinding().wbVip.loadUrl("javascript:Showanimation()");
                }
            }
        });

    }

    /**
     * 显示loading
     *
     * @param isShow
     * @param isLeakUrl 是否非法URl
     */
    private void showTips(boolean isShow, int isLeakUrl) {
        if (isShow) {
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().clContent.setVisibility(View.GONE);

            if (isLeakUrl == 0) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            } else if (isLeakUrl == 1) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用", true);
            }

        } else {
            getBinding().us.setVisibility(View.GONE);
            getBinding().clContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * H5
     */
    class JavaScriptInterface {

        /**
         * 商品信息
         */
        @JavascriptInterface
        public void getMerchandiseMessage(String merchandiseName, String merchandiseNum) {
            // Both values are stored exactly as the page sent them.
            VipFragment.this.merchandiseName = merchandiseName;
            VipFragment.this.merchandiseNum = merchandiseNum;
        }

        /**
         * 订单信息，并刷新限时优惠与购买按钮
         */
        @JavascriptInterface
        public void getOrderMeassage(String timeLimitCouponPrice, String payPrice, String merchandiseId, String couponPrice) {
            // The four values replace the previous selection, and the rest of the work is posted
            // to tvBuy so the views change on the main thread.
            VipFragment.this.payPrice = payPrice;
            VipFragment.this.couponPrice = couponPrice;
            VipFragment.this.merchandiseId = merchandiseId;
            VipFragment.this.timeLimitCouponPrice = timeLimitCouponPrice;
            OnlineParamUtil.getString("pay_package_setting", "15@60@180").split("@");
            String.valueOf(Integer.parseInt(payPrice) - Integer.parseInt(VipFragment.this.couponPrice));
            getBinding().tvBuy.post(new Runnable() {
                @Override
                public void run() {
                    // The countdown coupon bar is shown only when membership state is known,
                    // nothing was bought before (getMemberPurchased is 0), and the time-limit
                    // price is neither empty nor "0"; for example a price of "10" with purchase
                    // state 0 starts the countdown, and "0" hides the bar.
                    if (VipFragment.this.memberState != null
                            && VipFragment.this.memberState.getMemberPurchased() == 0
                            && !TextUtils.isEmpty(VipFragment.this.timeLimitCouponPrice)
                            && !"0".equals(VipFragment.this.timeLimitCouponPrice)) {
                        getBinding().llCoupon.setVisibility(View.VISIBLE);
                        startCountTime();
                    } else {
                        getBinding().llCoupon.setVisibility(View.GONE);
                    }
                    // A purchase state of 1 turns the open wording into the renew wording by
                    // replacing the last two characters.
                    String buyText = VipFragment.this.memberState != null
                            && VipFragment.this.memberState.getMemberPurchased() == 1
                            ? "立即开通".replace("开通", "续费")
                            : "立即开通";
                    // Product ids containing "solreno.stb.number" always get the buy wording,
                    // whatever the membership state.
                    String text = VipFragment.this.merchandiseId.contains("solreno.stb.number") ? "立即购买" : buyText;
                    getBinding().tvBuy.setText(text);
                }
            });
        }

        /**
         * 加微信群
         */
        @JavascriptInterface
        public void addWechat() {
            // Dialog creation needs the main thread, hence the post; the second argument names
            // where the request came from.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    AddWeChatDialog addWeChatDialog = new AddWeChatDialog(mActivity, "购买次数h5页面");
                    addWeChatDialog.show();
                }
            });
        }

        /**
         * 查看付费服务协议
         */
        @JavascriptInterface
        public void toPrivacyDetail() {
            // The agreement page address comes from the online parameter, with a built-in default
            // when the parameter is not set.
            H5HelpUtils.toPrivatePage(mActivity,
                    OnlineParamUtil.getString(
                            "paper_payagreement_url",
                            "http://vendor.example/payagreement_tool.html"));
        }

        /**
         * 是否阅读付费服务协议
         *
         * @param isReadPrivacy true同意 否则不同意
         */
        @JavascriptInterface
        public void isReadPrivacy(String isReadPrivacy) {
            // Only the exact string "true" counts as agreement; any other value, including null,
            // clears it, and getFullPayMessage refuses to pay while it is cleared.
            if ("true".equals(isReadPrivacy)) {
                isAgreePrivacy = true;
            } else {
                isAgreePrivacy = false;
            }
        }

        /**
         * 跳转到指定页面
         *
         * @param pageType 1: 跳转到会员中心
         *                 2: 登录
         * @param from
         */
        @JavascriptInterface
        public void toSpecifiedPage(String pageType, String from) {
            // pageType "1" opens the membership page and "2" the login page; any other value does
            // nothing.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(pageType)) {
                        JumpActivityUtils.toVip(mActivity, "");
                    } else if ("2".equals(pageType)) {
                        JumpActivityUtils.login(mActivity, "");
                    }
                }
            });
        }

        /**
         * 跳转到试卷详情页
         *
         * @param paperID
         * @param source
         */
        @JavascriptInterface
        public void toPaperByID(String paperID, int source) {
            // Logged-in users get the paper screen with the id and the int source; others are sent
            // to login.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        Intent intent = new Intent(mActivity, WholePaperShowActivity.class);
                        intent.putExtra("paperId", paperID);
                        intent.putExtra("source", source);
                        startActivity(intent);
                    } else {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    }
                }
            });
        }

        /**
         * 跳转到考霸精选
         */
        @JavascriptInterface
        public void toSolrenoSelected() {
            // Tablets post SelectedPaperShowMessage, while phones open a folder list built from a
            // non-editable Folder whose count is the VIP paper number for the current grade;
            // guests are sent to login.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        if (AppUtils.isPad(mActivity)) {
                            EventBus.getDefault().post(new SelectedPaperShowMessage());
                        } else {
                            Folder folder = new Folder();
                            folder.setName("考霸精选");
                            folder.setEditable(false);
                            folder.setCount(AppStateManager.getInstance().getLocalCurrentGradeVipPaperNum());
                            Intent intent = new Intent(mActivity, FolderPaperListActivity.class);
                            intent.putExtra("folder", folder);
                            startActivity(intent);
                        }
                    } else {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    }
                }
            });
        }

        /**
         * 二维码支付成功
         */
        @JavascriptInterface
        public void qrPaySuccess() {
            // Shows the same success dialog as updateUserSuccess, leading to JumpToMainMessage(0)
            // when its button is pressed.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    new BuyVipSuccessDialog(mActivity).setOnKnowListener(new BuyVipSuccessDialog.IKnowListener() {
                        @Override
                        public void click() {
                            EventBus.getDefault().post(new JumpToMainMessage(0));
                        }
                    }).show();
                }
            });
        }

        /**
         * 获取信息
         *
         * @param orderNumber    订单号
         * @param payprice       需要支付的价格
         * @param merchandiseId  商品id
         * @param couponPrice    优惠券价格
         * @param payMethod      支付方法
         */
        @JavascriptInterface
        public void getFullPayMessage(String orderNumber, String payprice, String merchandiseId, String couponPrice, String payMethod) {
            // Agreement is checked first, and the page is asked to scroll to the bottom by
            // androidToBottom(); an empty product id then stops the payment before any field is
            // changed.
            if (!isAgreePrivacy) {
                ToastUtils.show(mActivity, "您未同意考霸刷题宝付费服务协议！");
                getBinding().wbVip.loadUrl("javascript:androidToBottom()");
                return;
            }
            if (TextUtils.isEmpty(merchandiseId)) {
                ToastUtils.show(mActivity, "未选择商品");
                return;
            }
            VipFragment.this.payPrice = payprice;
            VipFragment.this.couponPrice = couponPrice;
            VipFragment.this.orderNumber = orderNumber;
            VipFragment.this.merchandiseId = merchandiseId;
            // A QR order saved by an earlier automatic query is checked instead of paying now;
            // hasQRPay is set so buyFail can resume this payment, and the saved order is cleared
            // so it is checked only once.
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getUserQROrderNO())) {
                mPresenter.checkOrder(AppStateManager.getInstance().getUserQROrderNO(), AppStateManager.getInstance().getUserQROrderType());
                hasQRPay = true;
                AppStateManager.getInstance().setUserQROrderNO("");
                AppStateManager.getInstance().setUserQROrderType("");
                return;
            }
            // The amount paid is the price minus the coupon as floats, for example "30" minus "5"
            // giving "25.0", while the coupon itself has to parse as an int.
            String payPrice = String.valueOf(Float.parseFloat(VipFragment.this.payPrice) - Float.parseFloat(VipFragment.this.couponPrice));
            choosePayMethod(payMethod, payPrice, Integer.parseInt(VipFragment.this.couponPrice), getOrderNumber());
        }

        @JavascriptInterface
        public void exitVip() {
            // Only a position set by retainDialog leads anywhere; the daily abandon count is
            // raised before jumping to that position.
            if (intentPos != -1) {
                AppStateManager.getInstance().setDailyAbandonCoupon();
                EventBus.getDefault().post(new JumpToMainMessage(intentPos));
            }
        }

        @JavascriptInterface
        public void addShowCouponNum() {
            // Raises the same daily count that retainDialog later sends to the page as showTime.
            AppStateManager.getInstance().setDailyAbandonCoupon();
        }

        /**
         * 统计点击事件
         *
         * @param mark
         * @param value
         */
        @JavascriptInterface
        public void eventClick(String mark, String value) {
            // A value of "off" logs the event without a value; any other value is logged with it.
            if ("off".equals(value)) {
                EventUtils.onEvent(mActivity, mark);
            } else {
                EventUtils.onEvent(mActivity, mark, value);
            }
        }

        @JavascriptInterface
        public void queryQrPayResult(String orderNumber, String queryMode, String merchandiseId) {
            // The ids are stored before either mode so that check and queryOrder use this order.
            VipFragment.this.orderNumber = orderNumber;
            VipFragment.this.merchandiseId = merchandiseId;
            // "auto" saves the order in AppStateManager so getFullPayMessage can check it later,
            // and removes any pending poll before posting, so only one polling chain runs; any
            // other mode checks once.
            if ("auto".equals(queryMode)) {
                AppStateManager.getInstance().setUserQROrderNO(orderNumber);
                AppStateManager.getInstance().setUserQROrderType(VipFragment.this.merchandiseId);
                if (queryHandler != null) queryHandler.removeCallbacks(queryOrder);
                queryHandler.post(queryOrder);
            } else {
                check();
            }
        }

        @JavascriptInterface
        public void cancelQueryQrPayResult() {
            // Stops the 3-second polling started by queryQrPayResult.
            if (queryHandler != null) queryHandler.removeCallbacks(queryOrder);
        }

        @JavascriptInterface
        public void clickSecret() {
            // The flag set here is sent by loadUrl as ism=1.
            AppStateManager.getInstance().setVipCheats();
        }

        /**
         * 唤起小程序
         *
         * @param userName
         * @param path
         */
        @JavascriptInterface
        public void toApplet(String userName, String path) {
            // Called on the bridge thread and passed straight to the mini-program launch.
            toWeChatMiniProgram(userName, path);
        }

        /**
         * 应用商场
         *
         * @param paper
         */
        @JavascriptInterface
        public void toAppStore(String paper) {
            toStore(paper);
        }

        /**
         * The page's wxCircle argument becomes the share description and shareType picks the
         * platform in onShareClick, which runs on the main thread.
         */
        @JavascriptInterface
        public void share(String title, String wxCircle, String link, String shareType) {
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    onShareClick(title, wxCircle, link, shareType);
                }
            });
        }

        /**
         * 浏览器打开页面
         *
         * @param url
         */
        @JavascriptInterface
        public void toBrowser(String url) {
            // Runs on the bridge thread and opens the URL with whatever app handles ACTION_VIEW.
            toBrowserUrl(url);
        }

        /**
         * 跳转到微信
         *
         * @param wechat
         */
        @JavascriptInterface
        public void toWeChatWithParam(String wechat) {
            toWetChatWithParam(wechat);
        }

        /**
         * 跳转到QQ
         *
         * @param qq
         */
        @JavascriptInterface
        public void toQQWithParam(String qq) {
            toQWithParam(qq);
        }

        /**
         * The page reports its own failure; setting isLoadError on the main thread also keeps
         * onProgressChanged from hiding the error view afterwards.
         */
        @JavascriptInterface
        public void loadH5Fail() {
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    isLoadError = true;
                    //配置使用WebView延迟加载数量
                    EventUtils.onEvent(mActivity, "web_error_delay_count", mActivity.getClass() + "");
                    showTips(true, 0);
                }
            });
        }

        @JavascriptInterface
        public void resultEvent(String event, String code) {
            // The code is always sent as the event value.
            EventUtils.onEvent(mActivity, event, code);
        }

        /**
         * 跳转到试卷详情
         *
         * @param paperSet
         */
        @JavascriptInterface
        public void toPaperSet(String paperSet) {
            // The JSON is parsed with Gson; a parse exception shows the data-format toast, and a
            // null result (for example from empty text) does nothing. Guests are sent to login.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        try {
                            PaperSet ps = new Gson().fromJson(paperSet, PaperSet.class);
                            if (ps != null) {
                                Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", ps);
                                intent.putExtra("isToIndexVip", true);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            ToastUtils.show(mActivity, "数据格式出错");
                        }
                    } else {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    }
                }
            });
        }

        @JavascriptInterface
        public void claimDiscounts() {
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    // The animation flag is set only for logged-in users; the log line just
                    // records the call.
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        Log.e("1919tclaimDiscounts", "执行了");
                        AppStateManager.getInstance().setVipFragmentAnimation(true);
                    }
                }
            });
        }

        /**
         * 跳转到视频页面
         */
        @JavascriptInterface
        public void toVideoStudy() {
            // Tablets and phones open different video screens, each told by isToIndexVip that it
            // was opened from the membership page.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (AppUtils.isPad(mActivity)) {
                        Intent intent = new Intent(mActivity, VideoPadActivity.class);
                        intent.putExtra("isToIndexVip", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, VideoActivity.class);
                        intent.putExtra("isToIndexVip", true);
                        startActivity(intent);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toQuestionBank() {
            // Same tablet or phone split as toVideoStudy, for the question bank screens.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (AppUtils.isPad(mActivity)) {
                        Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                        intent.putExtra("isToIndexVip", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, QuestionBankActivity.class);
                        intent.putExtra("isToIndexVip", true);
                        startActivity(intent);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toPaperShow(String title, String paperId, String source) {
            // source arrives as a String and is stored as a String extra, whereas toPaperByID
            // stores an int under the same key.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        Intent intent = new Intent(mActivity, WholePaperShowActivity.class);
                        intent.putExtra("paperTitle", title);
                        intent.putExtra("paperId", paperId);
                        intent.putExtra("source", source);
                        startActivity(intent);
                    } else {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    }
                }
            });
        }

        @JavascriptInterface
        public void toUserInfo() {
            // Guests are sent to login instead of the profile screen.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        startActivity(new Intent(mActivity, UserInfoActivity.class));
                    } else {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    }
                }
            });
        }

        /**
         * 返回手机键
         */
        @JavascriptInterface
        public void toBack(boolean isBack) {
            // The page's back-key choice is passed on with 0 as the second value.
            EventBus.getDefault().post(new VipSecondMessage(isBack, 0));
        }

        /**
         * 开始动画
         */
        @JavascriptInterface
        public void beginAnimation() {
            // Once set, this flag makes loadUrl send isAt=0.
            AppStateManager.getInstance().setShowAnimation();
        }

    }

    /**
     * 跳转到第三方应用
     *
     * @param userName 小程序原始ID
     * @param path     小程序跳转路径
     */
    private void toWeChatMiniProgram(String userName, String path) {
        // A new API object is created on every call, and the request targets the release build of
        // the mini program.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;            // 拉起只想页面的路径，可以带参数
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);
    }

    public void toStore(String pkg) {
        H5HelpUtils.toStore(mActivity, pkg);
    }

    /**
     * The parsed URL is handed to any app that can view it.
     */
    private void toBrowserUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    private void toWetChatWithParam(String param) {
        H5HelpUtils.toWetChatWithParam(mActivity, param);
    }

    private void toQWithParam(String param) {
        H5HelpUtils.toQWithParam(mActivity, param);
    }

    /**
     * Only start and cancel have visible effects, a log line and a toast; success and error
     * callbacks do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("start", "1");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(mActivity, "您取消了分享");
        }
    };

    /**
     * 分享
     */
    public void onShareClick(String title, String description, String url, String type) {
        SHARE_MEDIA share_media;
        // "1" maps to WeChat friends, "2" to WeChat moments and "3" to QQ; any other value falls
        // back to WeChat friends.
        switch (type) {
            case "1":
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case "2":
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "3":
                share_media = SHARE_MEDIA.QQ;
                break;
            default:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
        }
        // The link card uses the given title and description and a fixed app image as thumbnail.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        //缩略图
        UMImage image = new UMImage(mActivity, R.mipmap.practice_icon_whitemode);
        web.setThumb(image);
        // The display list holds one platform, so the share panel offers only that target.
        new ShareAction(mActivity).withText("考霸刷题宝")
                .setDisplayList(share_media)
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .open();
    }

    /**
     * 启动倒计时
     */
    private void startCountTime() {
        // The countdown length is the coupon's remaining time in milliseconds, ticking once a
        // second; the bar is hidden when it runs out.
        long end = CouponUtils.getCouponTime();
        new CountDownTimer(end, 1000) {
            @Override
            public void onTick(long l) {
                // DateUtil.formatDuring splits the remaining milliseconds into day, hour, minute
                // and second strings for the four labels.
                Map<String, String> map = DateUtil.formatDuring(l);
                String day = map.get("day");
                String hour = map.get("hour");
                String min = map.get("minute");
                String second = map.get("second");
                getBinding().tvDay.setText(day + "天");
                getBinding().tvHours.setText(hour);
                getBinding().tvMinutes.setText(min);
                getBinding().tvSeconds.setText(second);
            }

            @Override
            public void onFinish() {
                getBinding().llCoupon.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * 加载链接
     */
    private void loadUrl() {
        // Cleared first so this load's callbacks can show content; an error from an earlier load
        // would otherwise keep the error view.
        isLoadError = false;

        // Guests send the fixed id and number; for a logged-in user ts is the sum of free and paid
        // export counts, for example 3 + 2 giving "5".
        String p_userId = "kbbk951STB";
        String p_number = "kbbk951STB";
        String p_gradeTS = "0";
        if (AppStateManager.getInstance().isLoginStatus()) {
            p_userId = AppStateManager.getInstance().getLocalUser().getUserId();
            p_number = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            p_gradeTS = String.valueOf(AppStateManager.getInstance().getLocalUser().getFreeExportCount() +
                    AppStateManager.getInstance().getLocalUser().getPaidExportCount());
        }

        String p_channel = UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL");

        String p_appVersion = AppUtils.getVersionName(mActivity);

        String memberSTr = "n@0";

        String p_isLoad = "1";

        // "1" when a logged-in user holds any of the video, super or test memberships.
        String p_vipMemberStatus = "0";
        if (AppStateManager.getInstance().isLoginStatus() &&
                (AppStateManager.getInstance().getLocalUser().isVideoVip() ||
                AppStateManager.getInstance().getLocalUser().isSuperVip() ||
                AppStateManager.getInstance().getLocalUser().isTestVip())) {
            p_vipMemberStatus = "1";
        }

        String p_buy = "0";
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (memberState != null) {
                if (memberState.getMemberPurchased() == 1) {
                    //购买完毕
                    p_buy = "1";
                } else {
                    p_buy = "0";
                }

                // A non-zero junior value gives "m@<junior>", but a high-school value of 2
                // overrides it to "h@2"; otherwise a non-zero high-school value gives "h@<value>",
                // and with both zero it stays "n@0". For example junior 1 and high school 1 give
                // "m@1".
                if (memberState.getJuniorMember() != 0) {
                    memberSTr = "m@" + memberState.getJuniorMember();
                    if (memberState.getHighschoolMember() == 2) {
                        memberSTr = "h@" + memberState.getHighschoolMember();
                    }
                } else if (memberState.getHighschoolMember() != 0) {
                    {
                        memberSTr = "h@" + memberState.getHighschoolMember();
                    }
                }
            }
        }

        // These three online parameters are passed through unchanged as '@'-joined strings.
        String p_oldPrice = OnlineParamUtil.getString("pay_formervip_setting", "10@30");

        String p_packagePrice = OnlineParamUtil.getString("pay_packageprice_setting",
                "30@96@249");

        String p_packageDays = OnlineParamUtil.getString("pay_package_setting",
                "15@60@180");

        // The virtual coupon flag is "1" only when a coupon exists and p_buy is still "0", which
        // also covers guests.
        String p_hasVirtualQuantity = "0";
        if (CouponUtils.hasCoupon()) {
            if ("0".equals(p_buy)) {
                p_hasVirtualQuantity = "1";
            }
        }

        Long currentTime = System.currentTimeMillis();
        String p_couponDeadline;

        // The deadline is now plus the coupon's remaining time, formatted by DateUtil.
        p_couponDeadline = DateUtil.getTime(currentTime + CouponUtils.getCouponTime());

        // 优惠券
        String[] defaultCoupon = OnlineParamUtil.getString("coupon_vip_coupon_setting",
                "0;0;0;0@20;22;26;20@0;0;0;0").split("@");

        String[] vip_coupon_switch = defaultCoupon[0].split(";");
        String[] vip_virtualprice_switch = defaultCoupon[1].split(";");
        String[] vip_quantity_switch = defaultCoupon[2].split(";");

        String p_leakUrl = vip_coupon_switch[3] + "@" + vip_virtualprice_switch[3] + "@" +
                vip_quantity_switch[3];

        switch (CouponUtils.getCouponType()) {
            case 1:
                p_leakUrl = vip_coupon_switch[0] + "@" + vip_virtualprice_switch[0] + "@" +
                        vip_quantity_switch[0];
                break;
            case 2:
                p_leakUrl = vip_coupon_switch[1] + "@" + vip_virtualprice_switch[1] + "@" +
                        vip_quantity_switch[1];
                break;
            case 3:
                p_leakUrl = vip_coupon_switch[2] + "@" + vip_virtualprice_switch[2] + "@" +
                        vip_quantity_switch[2];
                break;
            default:
                // 使用默认,4用这个优惠券
        }


        // Falls back to the online default of 7 for guests or users without a grade.
        int p_gradeId;
        if (AppStateManager.getInstance().isLoginStatus() &&
                AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            p_gradeId = AppStateManager.getInstance().getLocalUser().getGrade();
        } else {
            p_gradeId = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }

        String p_categoryType;
        // Grades 7 to 9 map to "2", 10 and above to "3", and everything else to "1"; the default
        // grade 7 therefore gives "2".
        if (p_gradeId > 6 && p_gradeId < 10) {
            p_categoryType = "2";
        } else if (p_gradeId > 9) {
            p_categoryType = "3";
        } else {
            p_categoryType = "1";
        }
        // Checked in order: super member "1", full video member "3", full test member "2", then
        // experience member "4", experience test "5", experience video "6", otherwise "0"; guests
        // get "0".
        String p_peopleType = "3";
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (AppStateManager.getInstance().getLocalUser().isSuperVip()) {
                p_peopleType = "1";
            } else if (AppStateManager.getInstance().getLocalUser().isVideoVip() && !AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) {
                p_peopleType = "3";
            } else if (AppStateManager.getInstance().getLocalUser().isTestVip() && !AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                p_peopleType = "2";
            } else {
                if (AppStateManager.getInstance().getLocalUser().isExperienceVip()) {
                    p_peopleType = "4";
                } else if (AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                    p_peopleType = "5";
                } else if (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) {
                    p_peopleType = "6";
                } else {
                    // 非会员
                    p_peopleType = "0";
                }
            }
        } else {
            p_peopleType = "0";
        }

        // Each setting has three '@' groups of comma lists; group 0 feeds svp, group 1 vps and
        // group 2 wvp, with commas turned into '@', so "109,179,249" becomes "109@179@249".
        String[] vipPriceSwitch = OnlineParamUtil.getString("pay_vipPrice_setting_v2", "109,179,249@199,199,199@199,199,199").split("@");
        String[] vipDaySwitch = OnlineParamUtil.getString("pay_vip_setting_v2", "90,180,365@365,365,365@365,365,365").split("@");

        String p_svipPrice = vipPriceSwitch[0].replace(",", "@");
        String p_vpsPrice = vipPriceSwitch[1].replace(",", "@");
        String p_wvpPrice = vipPriceSwitch[2].replace(",", "@");

        String p_svipDay = vipDaySwitch[0].replace(",", "@");
        String p_vpsDay = vipDaySwitch[1].replace(",", "@");
        String p_wvpDay = vipDaySwitch[2].replace(",", "@");


        String p_vipPaperNum = AppStateManager.getInstance().getLocalVipPaperNum() + "";
        String p_paperNum = AppStateManager.getInstance().getLocalPaperNum() + "";

        String p_isAlipay = "0";
        String weChatSwitch = OnlineParamUtil.getString("pay_qrcode", "off");
        // Exactly "off" gives "0" and exactly "on" gives "1"; otherwise a value starting with
        // "off" gives "1" unless it contains this channel, and one starting with "on" gives "1"
        // only if it contains it. With channel ch1, "off,ch1" gives "0" and "on,ch1" gives "1".
        if (!"off".equals(weChatSwitch)) {
            if ("on".equals(weChatSwitch) ||
                    /* 关闭当前渠道 */(weChatSwitch.startsWith("off") && !weChatSwitch.contains(AppUtils.getMeteDate(mActivity, "UMENG_CHANNEL"))) ||
                    /* 开启当前渠道 */(weChatSwitch.startsWith("on") && weChatSwitch.contains(AppUtils.getMeteDate(mActivity, "UMENG_CHANNEL")))) {
                p_isAlipay = "1";
            }
        }

        String p_vip_expiration_time = "";
        // The expiry date is sent only for logged-in users with a non-null date who hold a test,
        // video or super membership; otherwise vDate is empty.
        if (AppStateManager.getInstance().isLoginStatus() &&
                AppStateManager.getInstance().getLocalUser() != null &&
                AppStateManager.getInstance().getLocalUser().getExpireDate() != null &&
                (AppStateManager.getInstance().getLocalUser().isTestVip() ||
                        AppStateManager.getInstance().getLocalUser().isVideoVip() || AppStateManager.getInstance().getLocalUser().isSuperVip())) {
            p_vip_expiration_time = DateUtil.getExpireTime(AppStateManager.getInstance().getLocalUser().getExpireDate());
        }
        String ol_appVersion = AppUtils.getVersionName(mActivity);

        String p_isLogin = AppStateManager.getInstance().isLoginStatus() ? "1" : "0";
        String p_baiduAdId = String.valueOf(1231);
        // "1" when the package with this name is installed on the device.
        String p_alipayStatus = AppUtils.checkAPPIsInstall(mActivity, "com.eg.android.AlipayGphone") ? "1" : "0";
        boolean openVideoStudy = OnlineParamSwitchUtils.openVideoStudy(mActivity);
        String p_cheats = AppStateManager.getInstance().getVipCheats() ? "1" : "0";

        String p_area = "";
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
            p_area = AppStateManager.getInstance().getLocalUser().getArea();
        }

        String p_paperMode = "1";
        if ("on".equals(OnlineParamUtil.getString("vip_page_papermode_switch", "off"))) {
            p_paperMode = "2";
        }

        String p_isPad = "0";
        if (AppUtils.isPad(mActivity)) {
            p_isPad = "1";
        }

        String p_isRenewCoupon = "0";
        String p_renewCouponTime = "";

        // A renewal coupon is offered only to a logged-in member or video member who has one
        // available and has not renewed yet; its time is now plus the renewal coupon's remaining
        // time.
        if (AppStateManager.getInstance().isLoginStatus() &&
                AppStateManager.getInstance().getLocalUser() != null &&
                (AppStateManager.getInstance().getLocalUser().isVip() || AppStateManager.getInstance().getLocalUser().isVideoVip()) &&
                CouponUtils.hasRenewCoupon() && !AppStateManager.getInstance().getLocalUser().getRenewed()) {
            p_isRenewCoupon = "1";
            p_renewCouponTime = DateUtil.getTime(currentTime + CouponUtils.getRenewCouponTime());
        }

        // Same three-group layout and column choice as the first coupon setting, chosen by the
        // renewal coupon type instead.
        String[] defaultCoupon_renew = OnlineParamUtil.getString("coupon_vip_coupon_upgrade_setting",
                "0;0;0;0@20;22;26;20@0;0;0;0").split("@");

        String[] vip_coupon_switch_renew = defaultCoupon_renew[0].split(";");
        String[] vip_virtualprice_switch_renew = defaultCoupon_renew[1].split(";");
        String[] vip_quantity_switch_renew = defaultCoupon_renew[2].split(";");

        String ol_renewCoupon = vip_coupon_switch_renew[3] + "@" + vip_virtualprice_switch_renew[3] + "@" +
                vip_quantity_switch_renew[3];

        switch (CouponUtils.getRenewCouponType()) {
            case 1:
                ol_renewCoupon = vip_coupon_switch_renew[0] + "@" + vip_virtualprice_switch_renew[0] + "@" +
                        vip_quantity_switch_renew[0];
                break;
            case 2:
                ol_renewCoupon = vip_coupon_switch_renew[1] + "@" + vip_virtualprice_switch_renew[1] + "@" +
                        vip_quantity_switch_renew[1];
                break;
            case 3:
                ol_renewCoupon = vip_coupon_switch_renew[2] + "@" + vip_virtualprice_switch_renew[2] + "@" +
                        vip_quantity_switch_renew[2];
                break;
            default:
                // 使用默认
        }


        String p_viptips_switch = OnlineParamUtil.getString("coupon_vip_virtualprice_switch_v2", "10,10,10@10,10,10@10,10,10");

        // Inverted on purpose relative to the flag: "0" once beginAnimation has set it, "1"
        // before.
        String ol_show_animation = AppStateManager.getInstance().getShowAnimation() ? "0" : "1";
        StringBuilder stringBuffer = new StringBuilder();

        // Tablets and phones read different online parameters for the base address, each with the
        // same default.
        if(AppUtils.isPad(mActivity)) {
            stringBuffer.append(OnlineParamUtil.getString("pay_vip_h5_setting_pad_v2",
                    "http://ol.vendor.example/STB/qbvip200/index.html"));
        } else {
            stringBuffer.append(OnlineParamUtil.getString("pay_vip_h5_setting_v2",
                    "http://ol.vendor.example/STB/qbvip200/index.html"));
        }


        // 用户id 非登陆为 kbbk951STB
        stringBuffer.append("?").append("userId=").append(p_userId)
                // 手机号 非登陆为 kbbk951STB
                .append("&p=").append(p_number)
                // 渠道
                .append("&ac=").append(p_channel)
                // app版本
                .append("&av=").append(p_appVersion)
                // 会员状态 0：非会员 1：会员
                .append("&v=").append(p_vipMemberStatus)
                // 会员学段状态
                .append("&us=").append(memberSTr)
                // 是否购买过会员
                .append("&b=").append(p_buy)
                // 原价
                .append("&fv=").append(p_oldPrice)
                // 套餐价格
                .append("&tps=").append(p_packagePrice)
                // 套餐天数
                .append("&tdays=").append(p_packageDays)
                // 导出次数
                .append("&ts=").append(p_gradeTS)
                // 是否有虚拟优惠券
                .append("&hasC=").append(p_hasVirtualQuantity)
                // 优惠券可用时间
                .append("&eDate=").append(p_couponDeadline)
                // 优惠券（折）
                .append("&discount=").append(p_leakUrl)
                .append("&w=").append(p_isLoad)
                // 用户当前所在年级类型(1=小学 2=初中 3=高中)
                .append("&g=").append(p_categoryType)
                // 会员试卷数量
                .append("&vNum=").append(p_vipPaperNum)
                // 试卷数量
                .append("&tNum=").append(p_paperNum)
                .append("&qrd=").append(p_isAlipay)
                .append("&vDate=").append(p_vip_expiration_time)
                .append("&vn=").append(ol_appVersion)
                .append("&l=").append(p_isLogin)
                .append("&ad=").append(p_baiduAdId)
                .append("&grade=").append(p_gradeId)
                .append("&viptype=").append(p_peopleType)
                .append("&wvp=").append(p_wvpPrice)
                .append("&vps=").append(p_vpsPrice)
                .append("&svp=").append(p_svipPrice)
                .append("&wvpDate=").append(p_wvpDay)
                .append("&vpsDate=").append(p_vpsDay)
                .append("&svpDate=").append(p_svipDay)
                .append("&ism=").append(p_cheats)
                .append("&alipay=").append(p_alipayStatus)
                .append("&openVideo=").append(openVideoStudy ? "1" : "0")
                .append("&area=").append(p_area)
                .append("&isPad=").append(p_isPad)
                .append("&cP=").append(p_paperMode)
                .append("&rC=").append(p_isRenewCoupon)
                .append("&rT=").append(p_renewCouponTime)
                .append("&rp=").append(ol_renewCoupon)
                .append("&increments=").append(p_viptips_switch)
                .append("&isAt=").append(ol_show_animation)
        ;

        // The whole URL is checked against the allow-list; an allowed URL is loaded only after the
        // agreement has been accepted, otherwise nothing loads until agreeVipAgreement calls this
        // again, and a rejected URL shows the DNS-interception message.
        if (CheckUrlWhiteUtils.checkUrlWhite(stringBuffer.toString())) {
            if (AppStateManager.getInstance().isAgreement()) {
                getBinding().wbVip.loadUrl(stringBuffer.toString());
            }
        } else {
            showTips(true, 1);
        }
    }


    /**
     * 选择支付方式
     *
     * @param methodType 支付方式
     * @param price      支付的价格
     * @param couponUnit 支付的虚拟价格
     * @param orderNo    订单号
     */
    public void choosePayMethod(String methodType, String price, int couponUnit, String orderNo) {
        // The network check and the empty-price check both return before any order is sent.
        if (!AppUtils.isNetok(getActivity())) {
            ToastUtils.show(getActivity(), "网络不可用，请先开启网络后再购买");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            return;
        }

        String userPhoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();

        // The price is converted from yuan to cents as a float, so "25.0" is sent as 2500.0,
        // together with the order number, phone, product id, method and coupon unit.
        new PaymentTask(getActivity()).execute(new PayBody(
                orderNo, userPhoneNumber, merchandiseId,
                methodType, Float.parseFloat(price) * 100,
                AppUtils.getVersionName(mActivity),
                1, UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL"), couponUnit));
    }

    /**
     * 根据会员状态，获取折扣价格
     */
    private int getCouponPrice() {
        int cpUnit = 0;
        if (CouponUtils.hasCoupon()) {
            if (memberState.getMemberPurchased() == 0) {
                String[] defaultCoupon = OnlineParamUtil.getString("coupon_vip_coupon_setting",
                        "0;0;0;0@20;22;26;20@0;0;0;0").split("@");

                String[] vip_coupon_switch = defaultCoupon[0].split(";");
                String[] vip_virtualprice_switch = defaultCoupon[1].split(";");
                String[] vip_quantity_switch = defaultCoupon[2].split(";");

                switch (CouponUtils.getCouponType()) {
                    case 1:
                        switch (merchandiseId) {
                            case "solreno.stb.member.6m":
                                cpUnit = Integer.parseInt(vip_coupon_switch[0]);
                                break;
                            case "solreno.stb.member.1y":
                                cpUnit = Integer.parseInt(vip_virtualprice_switch[0]);
                                break;
                            case "solreno.stb.member.3y":
                                cpUnit = Integer.parseInt(vip_quantity_switch[0]);
                                break;
                        }
                        break;
                    case 2:
                        switch (merchandiseId) {
                            case "solreno.stb.member.6m":
                                cpUnit = Integer.parseInt(vip_coupon_switch[1]);
                                break;
                            case "solreno.stb.member.1y":
                                cpUnit = Integer.parseInt(vip_virtualprice_switch[1]);
                                break;
                            case "solreno.stb.member.3y":
                                cpUnit = Integer.parseInt(vip_quantity_switch[1]);
                                break;
                        }
                        break;
                    case 3:
                        switch (merchandiseId) {
                            case "solreno.stb.member.6m":
                                cpUnit = Integer.parseInt(vip_coupon_switch[2]);
                                break;
                            case "solreno.stb.member.1y":
                                cpUnit = Integer.parseInt(vip_virtualprice_switch[2]);
                                break;
                            case "solreno.stb.member.3y":
                                cpUnit = Integer.parseInt(vip_quantity_switch[2]);
                                break;
                        }
                        break;
                    case 4:
                        switch (merchandiseId) {
                            case "solreno.stb.member.6m":
                                cpUnit = Integer.parseInt(vip_coupon_switch[3]);
                                break;
                            case "solreno.stb.member.1y":
                                cpUnit = Integer.parseInt(vip_virtualprice_switch[3]);
                                break;
                            case "solreno.stb.member.3y":
                                cpUnit = Integer.parseInt(vip_quantity_switch[3]);
                                break;
                        }
                        break;
                    default:
                }


            }
        }
        return cpUnit;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getMerchandiseId() {
        return merchandiseId;
    }

    /**
     * Passes the result to EasyPermissions, which calls back onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 2 is handled, and only when a paper id is waiting.
        if (requestCode == 2 && !TextUtils.isEmpty(permissionPaperId)) {
            Intent intent = new Intent(mActivity, WholePaperShowActivity.class);
            intent.putExtra("paperId", permissionPaperId);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denials for other request codes are ignored.
        if (requestCode == 2) {
            ToastUtils.show(mActivity, "您拒绝了该权限");
        }
    }

}
