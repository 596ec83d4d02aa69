/*
 * Hosts the membership purchase page in a WebView and connects it to native payment, navigation
 * and analytics. On start, initView configures the WebView and asks the presenter for the user's
 * membership state. Both checkMemberSuccess and checkMemberFail call loadUrl, which builds one
 * long query string from login state, user fields, online parameters and coupon settings, and
 * loads it only if the white-list check passes. The page calls back through the inner
 * JavaScriptInterface, registered as "SolreNoVip", to store order details, start a payment, poll a
 * QR-code order or open other screens. Results come back through the VipContract.View callbacks,
 * onActivityResult and EventBus subscribers, all of which share the order fields held on the
 * activity.
 */
package com.solreno.testpaper.ui.vip.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.payment.PayBody;
import com.solreno.testpaper.base.payment.PaymentTask;
import com.solreno.testpaper.base.utils.ActivityUtils;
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
import com.solreno.testpaper.databinding.ActivityVipBinding;
import com.solreno.testpaper.ui.folder.activity.FolderPaperListActivity;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.mine.activity.CoinActivity;
import com.solreno.testpaper.ui.mine.activity.UserInfoActivity;
import com.solreno.testpaper.ui.mine.dialog.AddWeChatDialog;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.padUi.activity.VideoPadActivity;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.activity.QuestionBankActivity;
import com.solreno.testpaper.ui.testpaper.activity.WholePaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.video.VideoActivity;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.contract.VipContract;
import com.solreno.testpaper.ui.vip.dialog.BuyVipSuccessDialog;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.SelectedPaperShowMessage;
import com.solreno.testpaper.ui.vip.message.VipHandBackMessage;
import com.solreno.testpaper.ui.vip.message.VipSecondMessage;
import com.solreno.testpaper.ui.vip.presenter.VipPresenter;
import com.solreno.testpaper.ui.vip.utils.CouponUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.pingplusplus.android.Pingpp;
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
 * Implements VipContract.View so the presenter can report membership checks, order checks and user
 * updates. It also implements EasyPermissions.PermissionCallbacks, which receives the results
 * forwarded from onRequestPermissionsResult.
 */
public class VipActivity extends BaseActivity<ActivityVipBinding, VipPresenter> implements VipContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Starts as true and is overwritten by the page through isReadPrivacy. While it is false,
     * getFullPayMessage refuses to start any payment.
     */
    private boolean isAgreePrivacy = true;
    /**
     * Read from the "dp" extra, defaulting to 1, and passed to the page unchanged as the dp query
     * parameter.
     */
    private int dp;
    /**
     * Set by a main-frame load error or by the page calling loadH5Fail, and reset at the start of
     * every loadUrl. onPageFinished reads it to choose between the network-error panel and showing
     * the page.
     */
    private boolean isLoadError;
    /**
     * Amount strings as the page sends them. Both getFullPayMessage and buyFail parse them as
     * numbers and subtract couponPrice from payPrice, so both must be numeric.
     */
    String payPrice;
    String couponPrice;
    /**
     * Set only when getFullPayMessage finds a stored QR order and checks it first. If that check
     * then fails, buyFail uses this flag to go on with the normal payment once and then clears it.
     */
    private boolean hasQRPay = false;
    /**
     * Passed only by the buyFail fallback. Nothing in this class reassigns it, so that path always
     * uses "wx". getFullPayMessage passes the page's own mode instead.
     */
    String payMethod = "wx";
    /**
     * The current order number. It is written by the bridge methods and read by check, by the
     * fallback in buyFail and by the "success" branch in onActivityResult.
     */
    String orderNumber;
    /**
     * merchandiseId is the product code sent with order checks and with PayBody. The other two
     * fields only store what getMerchandiseMessage receives.
     */
    String merchandiseId, merchandiseName, merchandiseNum;
    /**
     * Static, so one queue is shared by every instance of this activity. queryOrder is posted to
     * it and removed from it.
     */
    private static Handler queryHandler = new Handler();
    /**
     * Polls the order every 3000 ms. Each run calls check and then reposts itself, so polling goes
     * on until removeCallbacks is called from buySuccess, from cancelQueryQrPayResult, or when
     * queryQrPayResult restarts the loop.
     */
    private Runnable queryOrder = new Runnable() {
        @Override
        public void run() {
            check();
            queryHandler.postDelayed(this, 3000);
        }
    };

    /**
     * Limited-time coupon amount from the page. When it is non-empty and not "0", it decides
     * whether getOrderMeassage shows the countdown banner.
     */
    private String timeLimitCouponPrice;
    /**
     * Stays null until the first checkMemberSuccess. loadUrl and the button-text logic check it
     * for null and fall back to defaults.
     */
    private MemberState memberState;
    private String permissionPaperId;
    /**
     * Updated through the VipSecondMessage round trip. It decides whether the back key is passed
     * to the page or goes through exit.
     */
    private boolean isBack;
    /**
     * type, title, conver, vipNum and customNum come from the launching intent. Only type 1 or 2
     * appends any of them to the page URL.
     */
    int type;
    String title;
    String conver;
    int vipNum;
    int customNum;

    /**
     * Created in initView and cancelled in onPause.
     */
    LoadingDialog finalDialog;

    /**
     * Read from the "needCoupon" extra with a default of 3. It is sent to the page only when type
     * is 1.
     */
    int needCoupon;

    /**
     * A login reruns the membership check. Because both check results call loadUrl, the page is
     * rebuilt with the new user's parameters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginInMessage message) {
        mPresenter.checkMember();
    }

    /**
     * toSolrenoSelected posts this message on tablets, so this activity receives its own event and
     * closes itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toSelectedPaper(SelectedPaperShowMessage message) {
        finish();
    }

    /**
     * onKeyDown posts VipHandBackMessage(1) while isBack is set. This handler receives it and
     * hands the back action to the page's showResourceBack function. Messages from other sources
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipHandBack(VipHandBackMessage message) {
        if (message.getSource() == 1) {
            //调用js方法
            getBinding().wbVip.loadUrl("javascript:showResourceBack()");
        }
    }

    /**
     * The page's toBack posts VipSecondMessage with source 1. It arrives here on the main thread,
     * which is how the page's choice reaches isBack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipGet(VipSecondMessage message) {
        if (message.getSource() == 1) {
            isBack = message.isBack();
        }
    }
    /**
     * Runs one status query for the current orderNumber and merchandiseId. The null check covers
     * polling runs that fire when no presenter is attached.
     */
    private void check() {
        if (mPresenter != null) mPresenter.checkOrder(orderNumber, merchandiseId);
    }

    /**
     * Factory used by BaseActivity to create this screen's presenter.
     */
    @Override
    protected VipPresenter getPresenter() {
        return new VipPresenter();
    }

    /**
     * Posts ReciteEnterHideEvent(true) before anything else so other subscribers can hide their
     * content. onDestroy posts false to undo it. Registration comes after super.onCreate, so login
     * and page messages are received only once the base setup has run.
     */
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the hide event again 1000 ms after each resume, queued on the WebView. It is sent
        // only if the music player instance exists and the activity is not finishing.
        getBinding().wbVip.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MusicPlayerManager.getInstance() != null && ActivityUtils.activityUnFinish(mActivity)) {
                    EventBus.getDefault().post(new ReciteEnterHideEvent(true));
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the base teardown. Unregistering comes before posting
        // ReciteEnterHideEvent(false), so this activity receives no further bus events after it.
        getBinding().wbVip.destroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }

    /**
     * Layout inflated by BaseActivity into ActivityVipBinding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        finalDialog = new LoadingDialog(mActivity);
        dp = getIntent().getIntExtra("dp", 1);
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        conver = getIntent().getStringExtra("conver");
        vipNum = getIntent().getIntExtra("vipNum", 0);
        customNum = getIntent().getIntExtra("customNum", 0);
        needCoupon = getIntent().getIntExtra("needCoupon", 3);
        initWebView();
        initEvent();
        mPresenter.checkMember();
    }

    /**
     * Closes directly when the network is down or the user is a VIP or logged out. For a logged-in
     * non-VIP user it asks the page to show its coupon modal instead, and the page decides whether
     * to leave.
     */
    private void exit() {
        if (AppUtils.isNetok(mActivity)) {
            if (AppStateManager.getInstance().isLoginStatus() && !AppStateManager.getInstance().getLocalUser().isVip()) {
                int count = AppStateManager.getInstance().getDailyAbandonCoupon();
                // Inside this branch isVip is always false, because the guard already required a
                // non-VIP user. For example, a count of 2 produces
                // "javascript:showCouponModal(false,1,2)".
                boolean isVip = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().isVip();
                getBinding().wbVip.loadUrl("javascript:showCouponModal(" + isVip + "," + 1 + "," + count + ")");
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
    /**
     * Wires the error panel's controls. Its close icon goes through exit, so the coupon modal rule
     * still applies. Its reload button reruns checkMember, which ends in loadUrl.
     */
    private void initEvent() {
        getBinding().ivErrorClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkMember();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (finalDialog != null) {
            finalDialog.cancel();
        }
    }

    @Override
    public void buySuccess(String action) {
        if (!TextUtils.isEmpty(AppStateManager.getInstance().getUserQROrderNO())) {
            AppStateManager.getInstance().setUserQROrderNO("");
            AppStateManager.getInstance().setUserQROrderType("");
        }
        if (VipActivity.queryHandler != null) VipActivity.queryHandler.removeCallbacks(queryOrder);
        if (action.contains("solreno.stb.vip") || action.contains("solreno.stb.member")){
            EventBus.getDefault().post(new BuyVipSuccessMessage());
        }
        mPresenter.updateUser(action);
        mPresenter.checkMember();
    }

    @Override
    public void buyFail(String message) {
        if (hasQRPay) {
            String finalPrice = String.valueOf(Float.parseFloat(payPrice) - Float.parseFloat(couponPrice));
            choosePayMethod(payMethod, finalPrice, Integer.parseInt(couponPrice), orderNumber);
            hasQRPay = false;
        }
    }

    @Override
    public void updateUserSuccess(LocalUser localUser) {
        new BuyVipSuccessDialog(mActivity).setOnKnowListener(new BuyVipSuccessDialog.IKnowListener() {
            @Override
            public void click() {
                finish();
            }
        }).show();
    }

    @Override
    public void checkMemberSuccess(MemberState memberState) {
        this.memberState = memberState;
        loadUrl();
    }

    @Override
    public void checkMemberFail() {
        loadUrl();
    }

    private void initWebView() {
        // Caching is off, so each loadUrl fetches fresh prices. DOM storage is on for the page's
        // scripts, and file access from the WebView is disabled.
        WebSettings webSettings = getBinding().wbVip.getSettings();
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        /**
         * 不加载缓存内容
         */
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        //解决安全风险
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //防止密码暴露
        webSettings.setSavePassword(false);

        // Removes these three named interfaces and then adds the bridge under "SolreNoVip", the
        // name the page's script calls.
        getBinding().wbVip.removeJavascriptInterface("searchBoxJavaBridge_");
        getBinding().wbVip.removeJavascriptInterface("accessibility");
        getBinding().wbVip.removeJavascriptInterface("accessibilityTraversal");
        getBinding().wbVip.addJavascriptInterface(new JavaScriptInterface(), "SolreNoVip");
        getBinding().wbVip.setWebChromeClient(new WebChromeClient());
        getBinding().wbVip.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    EventUtils.onEvent(mActivity, "question_webview_error_report", mActivity.getClass() + ":" + "WebResourceError：des"
                            + error.getDescription() + "WebResourceError：code" + error.getErrorCode());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.isForMainFrame()) {
                        isLoadError = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    view.stopLoading();
                    showTips(true, 1);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isLoadError) {
                    ToastUtils.show(mActivity, "页面加载失败，请检查网络！");
                    showTips(true, 0);
                } else {
                    if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                        showTips(true, 1);
                    } else {
                        showTips(false, 0);
                        getBinding().wbVip.loadUrl("javascript:Showanimation()");
                    }
                }
            }
        });
    }

    /**
     * isShow true hides the WebView and shows the status panel with its close icon. Type 0 shows
     * the network message and type 1 the interception message, and any other type leaves the
     * panel's text unchanged. isShow false restores the WebView and hides both panel and icon.
     */
    private void showTips(boolean isShow, int type) {
        if (isShow) {
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().wbVip.setVisibility(View.GONE);
            getBinding().ivErrorClose.setVisibility(View.VISIBLE);
            if (type == 0) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            } else if (type == 1) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用", true);
            }
        } else {
            getBinding().ivErrorClose.setVisibility(View.GONE);
            getBinding().us.setVisibility(View.GONE);
            getBinding().wbVip.setVisibility(View.VISIBLE);
        }
    }

    class JavaScriptInterface {
        //获取支付商品信息
        @JavascriptInterface
        public void getMerchandiseMessage(String price, String month) {
            // Stores the page's values as given: price into merchandiseName and month into
            // merchandiseNum.
            merchandiseName = price;
            merchandiseNum = month;
        }

        //用户选择好商品后存储一些必要信息
        @JavascriptInterface
        public void getOrderMeassage(String timeLimitCouponPrice, String payPrice, String merchandiseId, String couponPrice) {
            // Saves the selected order's fields, then computes an integer final price that
            // requires whole-number strings, for example "30" minus "5" gives 25. The view updates
            // are posted to the UI thread.
            VipActivity.this.payPrice = payPrice;
            VipActivity.this.couponPrice = couponPrice;
            VipActivity.this.merchandiseId = merchandiseId;
            VipActivity.this.timeLimitCouponPrice = timeLimitCouponPrice;
            String finalPackagePrice = OnlineParamUtil.getString("pay_package_setting", "15@60@180");
            String[] packages = finalPackagePrice.split("@");
            int finalPrice = Integer.parseInt(payPrice) - Integer.parseInt(VipActivity.this.couponPrice);
            String packagePrice = String.valueOf(finalPrice);
            getBinding().tvBuy.post(new Runnable() {
                @Override
                public void run() {
                    // The countdown banner appears only when membership is known, the user has
                    // never purchased (memberPurchased 0), and a limited-time coupon amount other
                    // than "0" exists. In every other case it is hidden.
                    if (memberState != null && memberState.getMemberPurchased() == 0 && !TextUtils.isEmpty(VipActivity.this.timeLimitCouponPrice) && !"0".equals(
                            VipActivity.this.timeLimitCouponPrice)) {
                        getBinding().llCoupon.setVisibility(View.VISIBLE);
                        startCountTime();
                    } else {
                        getBinding().llCoupon.setVisibility(View.GONE);
                    }
                    // Button text: the default "立即开通" becomes "立即续费" for previous purchasers. Any
                    // product code containing "solreno.stb.number" overrides both with "立即购买".
                    String textContent = "立即开通";
                    if (memberState != null && memberState.getMemberPurchased() == 1) {
                        textContent = textContent.replace("开通", "续费");
                    }
                    if (VipActivity.this.merchandiseId.contains("solreno.stb.number")){
                        textContent = "立即购买";
                    }
                    getBinding().tvBuy.setText(textContent);
                }
            });

        }

        //添加微信
        @JavascriptInterface
        public void addWechat() {
            // The dialog is built on the UI thread. The second argument is the source label the
            // dialog receives.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    new AddWeChatDialog(mActivity, "购买次数h5页面").show();
                }
            });
        }

        //查看隐私协议
        @JavascriptInterface
        public void toPrivacyDetail() {
            // The agreement URL comes from an online parameter, with a built-in default used when
            // the parameter is absent.
            H5HelpUtils.toPrivatePage(mActivity, OnlineParamUtil.getString("paper_payagreement_url", "http://vendor.example/payagreement_tool.html"));
        }

        //获取用户选择的隐私状态
        @JavascriptInterface
        public void isReadPrivacy(String isRead) {
            // Only the exact string "true" counts as agreement. Any other value, null included,
            // blocks payment in getFullPayMessage.
            if ("true".equals(isRead)) {
                isAgreePrivacy = true;
            } else {
                isAgreePrivacy = false;
            }
        }

        //跳转页面
        @JavascriptInterface
        public void toSpecifiedPage(String pageType, String url) {
            // "1" opens the membership screen and "2" opens login. Any other pageType does
            // nothing.
            if ("1".equals(pageType)) {
                JumpActivityUtils.toVip(mActivity, "");
            } else if ("2".equals(pageType)) {
                JumpActivityUtils.login(mActivity, "");
            }
        }

        //根据试卷id直接跳转到试卷
        @JavascriptInterface
        public void toPaperByID(String paperId, int source) {
            // A logged-out user is sent to login instead of the paper. Otherwise the paper opens
            // with source as an int extra.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (!AppStateManager.getInstance().isLoginStatus()) {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    } else {
                        Intent intent = new Intent(mActivity, WholePaperShowActivity.class);
                        intent.putExtra("paperId", paperId);
                        intent.putExtra("source", source);
                        startActivity(intent);
                    }
                }
            });

        }

        //扫码充值成功
        @JavascriptInterface
        public void qrPaySuccess() {
            // After a QR-code payment the page calls this. Acknowledging the dialog posts
            // JumpToMainMessage(0), and this method does not finish the activity itself.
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

        //获取订单相关信息
        @JavascriptInterface
        public void getFullPayMessage(String orderNumber, String payPrice, String merchandiseId, String couponPrice, String mode) {
            // Gates run in order. Without privacy agreement it shows a toast and scrolls the page
            // to its agreement section. An empty product code shows a toast. Both cases return
            // before any order field changes. If an auto-polled QR order is still stored, that
            // order is checked first and the stored values are cleared; the new order only
            // proceeds if buyFail then sees hasQRPay.
            if (!isAgreePrivacy) {
                ToastUtils.show(mActivity, "您未同意考霸刷题宝付费服务协议！");
                getBinding().wbVip.loadUrl("javascript:androidToBottom()");
                return;
            }
            if (TextUtils.isEmpty(merchandiseId)) {
                ToastUtils.show(mActivity, "未选择商品");
                return;
            }
            VipActivity.this.payPrice = payPrice;
            VipActivity.this.couponPrice = couponPrice;
            VipActivity.this.orderNumber = orderNumber;
            VipActivity.this.merchandiseId = merchandiseId;
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getUserQROrderNO())) {
                mPresenter.checkOrder(AppStateManager.getInstance().getUserQROrderNO(), AppStateManager.getInstance().getUserQROrderType());
                hasQRPay = true;
                AppStateManager.getInstance().setUserQROrderNO("");
                AppStateManager.getInstance().setUserQROrderType("");
            } else {
                // For example, payPrice "30" and couponPrice "5" produce "25.0", which
                // choosePayMethod later turns into 2500 cents.
                String finalPrice = String.valueOf(Float.parseFloat(VipActivity.this.payPrice) - Float.parseFloat(VipActivity.this.couponPrice));

                choosePayMethod(mode, finalPrice, Integer.parseInt(VipActivity.this.couponPrice), VipActivity.this.orderNumber);
            }
        }

        //退出会员界面
        @JavascriptInterface
        public void exitVip() {
            // Closes at once and skips the coupon modal that exit could show.
            finish();
        }

        //绑定h5页面交互事件
        @JavascriptInterface
        public void eventClick(String eventName, String desc) {
            // A desc of exactly "off" records the event without a description. Every other value
            // is attached to the event.
            if ("off".equals(desc)) {
                EventUtils.onEvent(mActivity, eventName);
            } else {
                EventUtils.onEvent(mActivity, eventName, desc);
            }
        }

        //手动查询扫码支付结果
        @JavascriptInterface
        public void queryQrPayResult(String orderNumber, String mode, String merchandiseId) {
            // "auto" saves the order number and product code in AppStateManager so
            // getFullPayMessage can check them later. It removes any queued run before posting, so
            // only one polling loop exists at a time. Every other mode runs a single check.
            VipActivity.this.orderNumber = orderNumber;
            VipActivity.this.merchandiseId = merchandiseId;
            if ("auto".equals(mode)) {
                AppStateManager.getInstance().setUserQROrderNO(orderNumber);
                AppStateManager.getInstance().setUserQROrderType(VipActivity.this.merchandiseId);
                if (VipActivity.queryHandler != null) VipActivity.queryHandler.removeCallbacks(queryOrder);
                queryHandler.post(queryOrder);
            } else {
                check();
            }
        }

        //手动取消查询扫码支付结果
        @JavascriptInterface
        public void cancelQueryQrPayResult() {
            // Stops automatic polling. The stored QR order stays saved, so getFullPayMessage will
            // still check it later.
            if (VipActivity.queryHandler != null) VipActivity.queryHandler.removeCallbacks(queryOrder);
        }

        //转到小程序
        @JavascriptInterface
        public void toApplet(String userName, String returnUrl) {
            // userName is the mini-program's id and returnUrl is the page path it opens.
            toWeChatMiniProgram(userName, returnUrl);
        }

        //分享
        @JavascriptInterface
        public void share(String title, String description, String url, String type) {
            // Posted because building and opening the share panel needs the UI thread.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    onShareClick(title, description, url, type);
                }
            });
        }

        //转到应用市场
        @JavascriptInterface
        public void toAppStore(String id) {
            toStore(id);
        }

        //转到浏览器
        @JavascriptInterface
        public void toBrowser(String url) {
            toBrowserUrl(url);
        }

        //转到微信
        @JavascriptInterface
        public void toWeChatWithParam(String param) {
            toWetChatWithParam(param);
        }

        //转到qq
        @JavascriptInterface
        public void toQQWithParam(String param) {
            toQWithParam(param);
        }

        //当页面出现异常，点击页面其他事件机当页面未加载时，调用此接口
        @JavascriptInterface
        public void loadH5Fail() {
            // The page reports that it failed to load. It is treated like a main-frame error: the
            // flag is set, an event is logged and the network panel is shown.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    isLoadError = true;
                    EventUtils.onEvent(mActivity, "web_error_delay_count", mActivity.getClass().toString());
                    showTips(true, 0);
                }
            });

        }

        /**
         * 统计记录
         */
        @JavascriptInterface
        public void resultEvent(String eventType, String descriptionStr) {
            // Records an analytics event with the page's type and description as given.
            EventUtils.onEvent(mActivity, eventType, descriptionStr);
        }

        @JavascriptInterface
        public void clickSecret() {

        }

        /**
         * 点击试卷
         */
        @JavascriptInterface
        public void toPaperSet(String json) {
            // Requires login. Malformed JSON is caught and shown as a toast, and a JSON value that
            // parses to null opens nothing.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (!AppStateManager.getInstance().isLoginStatus()) {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    } else {
                        try {
                            PaperSet paperSet = new Gson().fromJson(json, PaperSet.class);
                            if (paperSet != null) {
                                Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSet);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            ToastUtils.show(mActivity, "数据格式出错");
                        }
                    }
                }
            });
        }

        /**
         * 去视频跟随学习
         */
        @JavascriptInterface
        public void toVideoStudy() {
            // Tablets open the tablet video screen and phones the standard one. Both receive
            // isToIndexVip true.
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

        /**
         * 去题库刷题
         */
        @JavascriptInterface
        public void toQuestionBank() {
            // Chooses the tablet or phone question-bank screen in the same way, with the same
            // isToIndexVip extra.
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

        /**
         * 打开试卷
         */
        @JavascriptInterface
        public void toPaperShow(String name, String id, String source) {
            // Requires login. Unlike toPaperByID, source is put as a String extra here, so the
            // receiving screen sees a different extra type.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (!AppStateManager.getInstance().isLoginStatus()) {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    } else {
                        Intent intent = new Intent(mActivity, WholePaperShowActivity.class);
                        intent.putExtra("paperTitle", name);
                        intent.putExtra("paperId", id);
                        intent.putExtra("source", source);
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * 打开用户信息
         */
        @JavascriptInterface
        public void toUserInfo() {
            // Requires login before opening the user info screen.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (!AppStateManager.getInstance().isLoginStatus()) {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    } else {
                        startActivity(new Intent(mActivity, UserInfoActivity.class));
                    }
                }
            });
        }

        /**
         * 打开考霸精选
         */
        @JavascriptInterface
        public void toSolrenoSelected() {
            // Requires login. On a tablet the posted SelectedPaperShowMessage also reaches
            // toSelectedPaper here, which closes this screen. On a phone it opens a non-editable
            // folder whose count is the current grade's VIP paper count.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (!AppStateManager.getInstance().isLoginStatus()) {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    } else {
                        if (AppUtils.isPad(mActivity)) {
                            EventBus.getDefault().post(new SelectedPaperShowMessage());
                        } else {
                            Folder folder = new Folder();
                            folder.setName("考霸精选");
                            folder.setEditable(false);
                            int gradeVipPaperNum = AppStateManager.getInstance().getLocalCurrentGradeVipPaperNum();
                            folder.setCount(gradeVipPaperNum);
                            Intent intent = new Intent(mActivity, FolderPaperListActivity.class);
                            intent.putExtra("folder", folder);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        /**
         * Goes through the bus instead of setting isBack directly, so the vipGet subscriber
         * applies it on the main thread.
         */
        @JavascriptInterface
        public void toBack(boolean isBack) {
            EventBus.getDefault().post(new VipSecondMessage(isBack, 1));
        }
        //跳转到陪伴币界面
        @JavascriptInterface
        public void toCoin() {
            // Requires login. After opening the coin screen this activity finishes, so going back
            // does not return to it.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (!AppStateManager.getInstance().isLoginStatus()) {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    } else {
                        startActivity(new Intent(VipActivity.this, CoinActivity.class));
                        finish();
                    }

                }
            });
        }

        /**
         * Posted because exit may run a script on the WebView, which must be done from the UI
         * thread.
         */
        @JavascriptInterface
        public void toExit() {
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    exit();
                }
            });
        }

        //开启动画
        @JavascriptInterface
        public void beginAnimation() {
            // Sets the flag that loadUrl reads into isAt. Once it is set, later page loads send
            // isAt "0".
            AppStateManager.getInstance().setShowAnimation();
        }
        /**
         * Sets the VIP animation flag only for logged-in users, and does so on the UI thread.
         */
        @JavascriptInterface
        public void claimDiscounts(){
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        Log.e("1919tclaimDiscounts", "执行了");
                        AppStateManager.getInstance().setVipFragmentAnimation(true);
                    }

                }
            });
        }

    }

    private void loadUrl() {
        // Cleared before every load so an error from an earlier attempt does not show the error
        // panel over a successful reload.
        isLoadError = false;
        // These placeholder values are sent when nobody is logged in. Login replaces userId and
        // phone with the user's own values.
        String paperId = "kbbk951STB";//默认值
        String phone = "kbbk951STB";//默认值
        String vipDays = String.valueOf(0);//默认值
        String isVip = "0";//默认值
        if (AppStateManager.getInstance().isLoginStatus()) {
            paperId = AppStateManager.getInstance().getLocalUser().getUserId();
            phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            // Sum of free and paid export counts, sent as ts. For example, 2 free and 3 paid give
            // "5".
            vipDays = String.valueOf(AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount());
            // "1" if the user holds any one of the video, super or test VIP flags.
            isVip = AppStateManager.getInstance().getLocalUser().isVideoVip() || AppStateManager.getInstance().getLocalUser().isSuperVip()
                    || AppStateManager.getInstance().getLocalUser().isTestVip() ? "1" : "0";
        }
        String ac = UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL");
        String av = AppUtils.getVersionName(mActivity);
        String b = "0";//默认值
        // Logged-out users, or a missing membership state, keep "n@0". A non-zero junior level
        // gives "m@<level>", unless the high-school level is exactly 2, which gives "h@2". Only
        // when the junior level is 0 does a non-zero high-school level give "h@<level>". For
        // example, junior 1 and high 2 give "h@2", while junior 1 and high 1 give "m@1".
        String us = "n@0";//默认值
        if (AppStateManager.getInstance().isLoginStatus() && memberState != null) {
            if (memberState.getMemberPurchased() == 1) {
                b = "1";
            }
            if (memberState.getJuniorMember() != 0) {
                us = "m@" + memberState.getJuniorMember();
                if (memberState.getHighschoolMember() == 2) {
                    us = "h@" + memberState.getHighschoolMember();
                }
            } else if (memberState.getHighschoolMember() != 0) {
                us = "h@" + memberState.getHighschoolMember();
            }
        }
        String fv = OnlineParamUtil.getString("pay_formervip_setting", "10@30");
        String tps = OnlineParamUtil.getString("pay_packageprice_setting", "30@96@249");
        String tdays = OnlineParamUtil.getString("pay_package_setting", "15@60@180");
        String ts = vipDays;
        // A coupon is advertised only to users who have never purchased. b is "0" either when
        // logged out or when memberPurchased is not 1.
        String hasC = CouponUtils.hasCoupon() && "0".equals(b) ? "1" : "0";
        Long now = System.currentTimeMillis();
        // The setting holds three "@" groups of four ";" values each. Coupon types 1 to 3 pick
        // columns 0 to 2, and any other type picks column 3. With the default, type 2 gives
        // "0@22@0" and any other type gives "0@20@0". A setting with fewer groups or columns
        // throws ArrayIndexOutOfBoundsException here.
        String discountPrice = OnlineParamUtil.getString("coupon_vip_coupon_setting", "0;0;0;0@20;22;26;20@0;0;0;0");
        String[] discountPrices = discountPrice.split("@");
        String[] discount33Array = discountPrices[0].split(";");
        String[] discount180Array = discountPrices[1].split(";");
        String[] discount365Array = discountPrices[2].split(";");
        // The coupon expiry is now plus the coupon duration, formatted by DateUtil.
        String eDate = DateUtil.getTime(now + CouponUtils.getCouponTime());
        String discount;
        int couponType = CouponUtils.getCouponType();
        switch (couponType) {
            case 1:
                discount = discount33Array[0] + "@" + discount180Array[0] + "@" + discount365Array[0];
                break;
            case 2:
                discount = discount33Array[1] + "@" + discount180Array[1] + "@" + discount365Array[1];
                break;
            case 3:
                discount = discount33Array[2] + "@" + discount180Array[2] + "@" + discount365Array[2];
                break;
            default:
                discount = discount33Array[3] + "@" + discount180Array[3] + "@" + discount365Array[3];
                break;
        }
        int grade;
        // Falls back to the online default (7 if the parameter is missing) when the user is logged
        // out or has no grade.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            grade = AppStateManager.getInstance().getLocalUser().getGrade();
        } else {
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }
        // Grades up to 6 map to "1", 7 to 9 map to "2", and 10 and above map to "3". The default 7
        // gives "2".
        String g = "1";
        if (grade > 6 && grade < 10) {
            g = "2";
        } else if (grade > 9) {
            g = "3";
        }
        String w = "1";
        String vNum = AppStateManager.getInstance().getLocalVipPaperNum() + "";
        String tNum = AppStateManager.getInstance().getLocalPaperNum() + "";
        String qrDisplay = OnlineParamUtil.getString("pay_qrcode", "off");
        // "off" gives "0" and "on" gives "1". A value starting with "off" shows the entry ("1")
        // unless it contains this channel, and one starting with "on" shows it only if it contains
        // this channel. For example, "off" followed by a list that names this channel gives "0",
        // while a channel not in the list gives "1".
        String qrd = "off".equals(qrDisplay) ? "0" : ("on".equals(qrDisplay) || (qrDisplay.startsWith("off") && !qrDisplay.contains(AppUtils.getMeteDate(mActivity, "UMENG_CHANNEL"))) || (qrDisplay.startsWith("on") && qrDisplay.contains(AppUtils.getMeteDate(mActivity, "UMENG_CHANNEL")))) ? "1" : "0";
        String vDate = "";
        // An expiry date is sent only for a logged-in test, video or super VIP with a non-null
        // expire date. Every other case sends an empty string.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null && AppStateManager.getInstance().getLocalUser().getExpireDate() != null) {
            if (AppStateManager.getInstance().getLocalUser().isTestVip() || AppStateManager.getInstance().getLocalUser().isVideoVip() || AppStateManager.getInstance().getLocalUser().isSuperVip()) {
                vDate = DateUtil.getExpireTime(AppStateManager.getInstance().getLocalUser().getExpireDate());
            }
        }
        String vn = AppUtils.getVersionName(mActivity);
        String l = AppStateManager.getInstance().isLoginStatus() ? "1" : "0";
        String ad = String.valueOf(1231);
        // "1" when that package is installed on the device.
        String alipay = AppUtils.checkAPPIsInstall(mActivity, "com.eg.android.AlipayGphone") ? "1" : "0";
        boolean openVideo = OnlineParamSwitchUtils.openVideoStudy(mActivity);
        String grade1 = String.valueOf(grade);
        String vipType = "3";
        // Checks run in priority order, and the first match wins: super "1", non-trial video "3",
        // non-trial test "2", experience "4", experience test "5", experience video "6", otherwise
        // "0". Logged-out users get "0".
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (AppStateManager.getInstance().getLocalUser().isSuperVip()) {
                vipType = "1";
            } else if (AppStateManager.getInstance().getLocalUser().isVideoVip() && !AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) {
                vipType = "3";
            } else if (AppStateManager.getInstance().getLocalUser().isTestVip() && !AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                vipType = "2";
            } else if (AppStateManager.getInstance().getLocalUser().isExperienceVip()) {
                vipType = "4";
            } else if (AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                vipType = "5";
            } else if (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) {
                vipType = "6";
            } else {
                vipType = "0";
            }
        } else {
            vipType = "0";
        }
        // Each setting holds three "@" groups of comma-separated values. Group 0 feeds svp, group
        // 1 feeds vps and group 2 feeds wvp, with commas turned into "@". The default price gives
        // svp "109@179@249".
        String vipPrice = OnlineParamUtil.getString("pay_vipPrice_setting_v2", "109,179,249@199,199,199@199,199,199");
        String vipPackage = OnlineParamUtil.getString("pay_vip_setting_v2", "90,180,365@365,365,365@365,365,365");
        String[] vipPrices = vipPrice.split("@");
        String[] vipPackages = vipPackage.split("@");
        String wvpPrice = vipPrices[2].replace(",", "@");
        String vpsPrice = vipPrices[1].replace(",", "@");
        String svpPrice = vipPrices[0].replace(",", "@");
        String wvpDate = vipPackages[2].replace(",", "@");
        String vpsDate = vipPackages[1].replace(",", "@");
        String svpDate = vipPackages[0].replace(",", "@");
        String ism = AppStateManager.getInstance().getVipCheats() ? "1" : "0";

        String area = "";
        // StringBuilder writes a null area as the text "null", so area is sent that way if the
        // user has none.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
            area = AppStateManager.getInstance().getLocalUser().getArea();
        }

        String papermodeSwitch = OnlineParamUtil.getString("vip_page_papermode_switch", "off");
        // Only the exact value "on" selects "2". Every other value, the default included, selects
        // "1".
        String cP = papermodeSwitch.equals("on") ? "2" : "1";
        String isPad = AppUtils.isPad(mActivity) ? "1" : "0";
        //续费优惠券相关
        String rc = "0";
        String rDate = "";
        // The renew coupon is offered only to a logged-in VIP or video VIP who holds a renew
        // coupon and has not renewed. Its expiry is now plus the renew coupon duration.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
            if ((AppStateManager.getInstance().getLocalUser().isVip() || AppStateManager.getInstance().getLocalUser().isVideoVip())
                    && CouponUtils.hasRenewCoupon() && !AppStateManager.getInstance().getLocalUser().getRenewed()) {
                rc = "1";
                Long finalTime = now + CouponUtils.getRenewCouponTime();
                rDate = DateUtil.getTime(finalTime);
            }
        }
        // Uses the same three-group, four-column layout and column rule as discount, keyed by the
        // renew coupon type. With the default, type 1 gives "0@20@0".
        String rPrice = OnlineParamUtil.getString("coupon_vip_coupon_upgrade_setting", "0;0;0;0@20;22;26;20@0;0;0;0");
        String[] rPrices = rPrice.split("@");
        String[] rp33Array = rPrices[0].split(";");
        String[] rp180Array = rPrices[1].split(";");
        String[] rp365Array = rPrices[2].split(";");
        int renewCouponType = CouponUtils.getRenewCouponType();
        String rp;
        switch (renewCouponType) {
            case 1:
                rp = rp33Array[0] + "@" + rp180Array[0] + "@" + rp365Array[0];
                break;
            case 2:
                rp = rp33Array[1] + "@" + rp180Array[1] + "@" + rp365Array[1];
                break;
            case 3:
                rp = rp33Array[2] + "@" + rp180Array[2] + "@" + rp365Array[2];
                break;
            default:
                rp = rp33Array[3] + "@" + rp180Array[3] + "@" + rp365Array[3];
                break;
        }
        String isSecond = "1";
        String increments = OnlineParamUtil.getString("coupon_vip_virtualprice_switch_v2", "10,10,10@10,10,10@10,10,10");
        String isAt = AppStateManager.getInstance().getShowAnimation() ? "0" : "1";//动画
        StringBuilder stringBuilder = new StringBuilder();
        // Tablet and phone each have their own online parameter for the page base URL, with the
        // same default.
        if (AppUtils.isPad(mActivity)) {
            stringBuilder.append(OnlineParamUtil.getString("pay_vip_h5_setting_pad_v2", "http://ol.vendor.example/STB/qbvip200/index.html"));
        } else {
            stringBuilder.append(OnlineParamUtil.getString("pay_vip_h5_setting_v2", "http://ol.vendor.example/STB/qbvip200/index.html"));
        }
        // Values are appended exactly as computed, in this fixed order, without any encoding step.
        stringBuilder.append("?")
                .append("userId=").append(paperId)
                .append("&p=").append(phone)
                .append("&ac=").append(ac)
                .append("&av=").append(av)
                .append("&v=").append(isVip)
                .append("&us=").append(us)//前面是用户的年级段，后面的是对应的几年级
                .append("&b=").append(b)
                .append("&fv=").append(fv)
                .append("&tps=").append(tps)//开通不同月数的费用
                .append("&tdays=").append(tdays)
                .append("&ts=").append(ts)
                .append("&hasC=").append(hasC)//优惠券
                .append("&eDate=").append(eDate)//优惠券的过期时间
                .append("&discount=").append(discount)//后面的3个数字结合开通的月数进行优惠时的额度
                .append("&w=").append(w)
                .append("&dp=").append(dp)
                .append("&g=").append(g)
                .append("&vNum=").append(vNum)//vip试卷数
                .append("&tNum=").append(tNum)
                .append("&qrd=").append(qrd)//是否展示扫码入口
                .append("&vDate=").append(vDate)//有效期
                .append("&vn=").append(vn)//版本号
                .append("&l=").append(l)//是否登录
                .append("&ad=").append(ad)
                .append("&grade=").append(grade1)//用户选择的年级
                .append("&viptype=").append(vipType)//新增的表示当前用户是什么会员
                .append("&wvp=").append(wvpPrice)//文字vip的价格
                .append("&vps=").append(vpsPrice)//视频vip的价格
                .append("&svp=").append(svpPrice)//试卷vip的价格
                .append("&wvpDate=").append(wvpDate)//文字vip的时长
                .append("&vpsDate=").append(vpsDate)//视频vip的时长
                .append("&svpDate=").append(svpDate)//试卷vip的时长
                .append("&ism=").append(ism)
                .append("&alipay=").append(alipay)//是否有支付宝
                .append("&openVideo=").append(openVideo ? "1" : "0")//视频是否开启
                .append("&area=").append(area)//地区
                .append("&isPad=").append(isPad)//是否是平板
                .append("&cP=").append(cP)
                .append("&rC=").append(rc)//是否领取了续费优惠券
                .append("&rT=").append(rDate)//续费优惠券过期时间
                .append("&rp=").append(rp)
                .append("&isSecond=").append(isSecond)
                .append("&increments=").append(increments)
                .append("&isAt=").append(isAt);
        // Type 1 adds title and needCoupon, and type 2 adds title, conver, vipNum and customNum.
        // Any other type adds no launch-specific parameters.
        if (type == 1) {
            stringBuilder.append("&type=").append(type).append("&title=").append(title).append("&needCoupon=").append(needCoupon);
        } else if (type == 2) {
            stringBuilder.append("&type=").append(type).append("&title=").append(title).append("&conver=").append(conver).append("&vipNum=").append(vipNum).append("&customNum=").append(customNum);
        }
        final String targetUrl = stringBuilder.toString();
        // The final URL, with its query, must pass the white list. Otherwise the interception
        // panel is shown and nothing loads.
        if (CheckUrlWhiteUtils.checkUrlWhite(targetUrl)) {
            getBinding().wbVip.loadUrl(targetUrl);
        } else {
            showTips(true, 1);
        }
    }

    private void toQWithParam(String param) {
        // The helper receives the parameter string as the page sent it.
        H5HelpUtils.toQWithParam(mActivity, param);
    }

    private void toWetChatWithParam(String param) {
        H5HelpUtils.toWetChatWithParam(mActivity, param);
    }

    private void toBrowserUrl(final String targetUrl) {
        // Hands the page's URL to the system as an ACTION_VIEW intent, so whichever installed app
        // handles that URI opens it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(targetUrl); //指定网址
        intent.setData(uri);
        startActivity(intent);
    }

    public void toStore(String id) {
        // The store id from the page is passed on unchanged.
        H5HelpUtils.toStore(mActivity, id);
    }

    private void startCountTime() {
        // Counts down the remaining coupon time, ticking every 1000 ms. Each tick splits the
        // remaining milliseconds into day, hour, minute and second for the banner, and the banner
        // hides when the timer ends.
        long countTime = CouponUtils.getCouponTime();

        CountDownTimer mCountDownTimer = new CountDownTimer(countTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Map<String, String> map = DateUtil.formatDuring(millisUntilFinished);
                String day = map.get("day");
                String hour = map.get("hour");
                String minute = map.get("minute");
                String second = map.get("second");
                getBinding().tvDay.setText(day + "天");
                getBinding().tvHours.setText(hour);
                getBinding().tvMinutes.setText(minute);
                getBinding().tvSeconds.setText(second);
            }

            @Override
            public void onFinish() {
                getBinding().llCoupon.setVisibility(View.GONE);
            }
        };
        mCountDownTimer.start();
    }

    //选择支付方式
    public void choosePayMethod(String payMethod, String realPay, int couponPrice, String orderNumber) {
        // Stops with a toast when offline and silently when realPay is empty. The amount is sent
        // in cents, for example "25.0" becomes 2500.0. The product code comes from the
        // merchandiseId field, so a bridge call must set it before this runs. PaymentTask carries
        // out the rest of the payment.
        if (!AppUtils.isNetok(mActivity)) {
            ToastUtils.show(mActivity, "网络不可用，请先开启网络后再购买");
            return;
        }
        if (TextUtils.isEmpty(realPay)) {
            return;
        }
        String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String versionName = AppUtils.getVersionName(mActivity);
        String channelName = UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL");
        PayBody payBody = new PayBody(orderNumber, phone, merchandiseId, payMethod,
                Float.parseFloat(realPay) * 100, versionName, 1, channelName, couponPrice);

        new PaymentTask(mActivity).execute(payBody);
    }

    private int getCouponPrice() {
        // Returns 0 unless a coupon exists and the user has never purchased; this reads
        // memberState, so it must not be null. Coupon types 1 to 4 pick columns 0 to 3, and the
        // three member product codes pick the setting's groups 0 to 2. Any other product code or
        // coupon type gives 0. With the default setting, type 2 and "solreno.stb.member.1y" give
        // 22.
        int price = 0;
        if (CouponUtils.hasCoupon() && memberState.getMemberPurchased() == 0) {
            //当用户拥有优惠券的时候
            String discountPrice = OnlineParamUtil.getString("coupon_vip_coupon_setting", "0;0;0;0@20;22;26;20@0;0;0;0");
            String[] discountPrices = discountPrice.split("@");
            String[] discount33Array = discountPrices[0].split(";");
            String[] discount180Array = discountPrices[1].split(";");
            String[] discount365Array = discountPrices[2].split(";");
            int couponType = CouponUtils.getCouponType();
            switch (couponType) {
                case 1:
                    switch (merchandiseId) {
                        case "solreno.stb.member.6m":
                            price = Integer.parseInt(discount33Array[0]);
                            break;
                        case "solreno.stb.member.1y":
                            price = Integer.parseInt(discount180Array[0]);
                            break;
                        case "solreno.stb.member.3y":
                            price = Integer.parseInt(discount365Array[0]);
                            break;
                    }
                    break;
                case 2:
                    switch (merchandiseId) {
                        case "solreno.stb.member.6m":
                            price = Integer.parseInt(discount33Array[1]);
                            break;
                        case "solreno.stb.member.1y":
                            price = Integer.parseInt(discount180Array[1]);
                            break;
                        case "solreno.stb.member.3y":
                            price = Integer.parseInt(discount365Array[1]);
                            break;
                    }
                    break;
                case 3:
                    switch (merchandiseId) {
                        case "solreno.stb.member.6m":
                            price = Integer.parseInt(discount33Array[2]);
                            break;
                        case "solreno.stb.member.1y":
                            price = Integer.parseInt(discount180Array[2]);
                            break;
                        case "solreno.stb.member.3y":
                            price = Integer.parseInt(discount365Array[2]);
                            break;
                    }
                    break;
                case 4:
                    switch (merchandiseId) {
                        case "solreno.stb.member.6m":
                            price = Integer.parseInt(discount33Array[3]);
                            break;
                        case "solreno.stb.member.1y":
                            price = Integer.parseInt(discount180Array[3]);
                            break;
                        case "solreno.stb.member.3y":
                            price = Integer.parseInt(discount365Array[3]);
                            break;
                    }
                    break;
            }
        }
        return price;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //ping++支付回调
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                switch (result) {
                    case "success":
                        mPresenter.checkOrder(orderNumber, merchandiseId);
                        break;
                    case "fail":
                        //支付失败
                        ToastUtils.showToastCustomize(mActivity, "支付失败");
                        break;
                    case "cancel":
                        //支付取消
                        ToastUtils.showToastCustomize(mActivity, "您取消了支付");
                        break;
                    case "invalid":
                        //支付出错
                        ToastUtils.showToastCustomize(mActivity, "支付出错啦～请确认支付软件已安装");
                        break;
                    case "unknown":
                        ToastUtils.showToastCustomize(mActivity, "支付出错啦～请重试");
                        break;
                    default:
                        ToastUtils.showToastCustomize(mActivity, "支付未能正常进行");
                        break;
                }
            }
        }
    }

    private void toWeChatMiniProgram(String gid, String path) {
        // Builds a WeChat request to open a mini-program. In the WeChat SDK, miniprogramType 0 is
        // the release build, and a blank path opens the mini-program's home page.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = gid; // 填小程序原始id
        req.path = path; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Only two callbacks do anything: start writes a log line and cancel shows a toast. Results
     * and errors are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("start", "1");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show(mActivity, "您取消了分享");
        }
    };

    public void onShareClick(String title, String description, String url, String media) {

        SHARE_MEDIA shareMedia;
        // "2" shares to WeChat Moments and "3" to QQ. "1", and any other value, shares to a WeChat
        // chat.
        switch (media) {
            case "2":
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "3":
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case "1":
            default:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
        }

        // The shared link carries the page's title and description, with a fixed app icon as the
        // thumbnail.
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);//标题
        umWeb.setDescription(description);
        UMImage thumb = new UMImage(mActivity, R.mipmap.practice_icon_whitemode);
        umWeb.setThumb(thumb);

        // The panel lists only the one chosen platform, so the user confirms that target and
        // cannot pick another.
        new ShareAction(mActivity).withText("考霸刷题宝")
                .setDisplayList(shareMedia)
                .withMedia(umWeb)
                .setCallback(shareListener)
                .open();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 2 is handled. The paper opens only if permissionPaperId holds an id.
        if (requestCode == 2) {
            if (!TextUtils.isEmpty(permissionPaperId)) {
                Intent intent = new Intent(mActivity, WholePaperShowActivity.class);
                intent.putExtra("paperId", permissionPaperId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 2 shows the denial toast. Other codes are ignored.
        if (requestCode == 2) {
            ToastUtils.show(mActivity, "您拒绝了该权限");
        }
    }

    //点击后退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. When the page has set isBack, the key is passed to the
        // page through VipHandBackMessage, which vipHandBack turns into showResourceBack.
        // Otherwise exit runs, which may show the coupon modal instead of closing. All other keys
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBack) {
                EventBus.getDefault().post(new VipHandBackMessage(1));
                return true;
            } else {
               exit();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event); //保留公共操作，比如点击 Home 键
        }
    }
}
