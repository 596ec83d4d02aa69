/*
 * Hosts a WebView that shows one of three kinds of H5 page, a daily question, practice data or an
 * advertisement address, chosen by the "type" intent extra. initView reads the extras, wires the
 * click handlers and the WebView, then loadUrl builds the page address from online parameters plus
 * user query parameters and loads it only if CheckUrlWhiteUtils accepts it. The page calls back
 * through JavaScriptInterface to open native screens, start payment dialogs, share and record
 * events. Load failures and rejected addresses swap the WebView for an error view via showTips.
 * Share requests reload the page in software layer mode and capture it into a dialog, using the
 * shared fields type, isShare, isLoadError, memberState and purchaseVipDialog.
 */
package com.solreno.testpaper.ui.testpaper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.payment.PaymentUtil;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AndroidBug5497Workaround;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ShareDataToBitmapUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityCustomH5Binding;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.mine.dialog.SharePaperDataDialog;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.contract.CustomH5Contract;
import com.solreno.testpaper.ui.testpaper.presenter.CustomH5Presenter;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.dialog.BuyVipSuccessDialog;
import com.solreno.testpaper.ui.vip.dialog.PurchaseVipDialog;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URISyntaxException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The presenter reports member status, order results and user refreshes back through the
 * CustomH5Contract.View callbacks; EasyPermissions reports permission results through the
 * PermissionCallbacks methods.
 */
public class CustomH5Activity extends BaseActivity<ActivityCustomH5Binding, CustomH5Presenter> implements CustomH5Contract.View, EasyPermissions.PermissionCallbacks {


    /**
     * 刷题数据
     */
    public static final int TEST_DATA = 1002;
    /**
     * 每天一题
     */
    public static final int DAILY = 1001;
    /**
     * 广告跳转
     */
    public static final int ADVERTISEMENT = 1003;
    /**
     * Holds DAILY, TEST_DATA or ADVERTISEMENT, defaulting to DAILY when the extra is missing; it
     * picks the URL source, share button visibility and back-key handling. Any other value leaves
     * the URL base empty in loadUrl.
     */
    int type;
    /**
     * Set just before a reload meant for a screenshot; onPageFinished consumes it once, restores
     * the hardware layer and opens the share dialog.
     */
    boolean isShare = false;
    /**
     * 分享
     */
    SharePaperDataDialog sharePaperDataDialog;
    /**
     * Only read for ADVERTISEMENT pages, as the whole base address.
     */
    String url;
    /**
     * 是否加载Error
     */
    private boolean isLoadError;
    /**
     * Only a cancelled share gives feedback (a toast); start just logs, and result and error do
     * nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("start", "1");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {



        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(mActivity, "您取消了分享");

        }
    };
    //会员信息
    private MemberState memberState;

    /**
     * Created but not shown while a pending QR order is checked; buyFail shows it once and clears
     * it.
     */
    private PurchaseVipDialog purchaseVipDialog;

    /**
     * Latest order id generated by PaymentUtil for the product chosen in getPayMessage.
     */
    String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Posted before the base setup runs; onDestroy posts the opposite value so the hide state
        // is undone when the page closes.
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the hide event is sent again after one second, but only if the player
        // instance exists and the activity is not finishing.
        getBinding().wbTest.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MusicPlayerManager.getInstance() != null && ActivityUtils.activityUnFinish(mActivity)) {
                    EventBus.getDefault().post(new ReciteEnterHideEvent(true));
                }
            }
        }, 1000);
    }

    @Override
    protected CustomH5Presenter getPresenter() {
        return new CustomH5Presenter(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_h5;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);


        // A missing "type" extra falls back to DAILY, and a missing "url" stays null.
        type = getIntent().getIntExtra("type", DAILY);
        url = getIntent().getStringExtra("url");

        initEvent();
        initWebView();
        // initWebView must run before loadUrl so settings, JS interfaces and clients are in place
        // for the first load.
        loadUrl();
        //查询会员状态
        mPresenter.checkMember();
        if (type == TEST_DATA) {
            // The entrance shows when the online value is exactly "on" or contains "5": "on" shows
            // it, "3,5" shows it, "off" hides it.
            String co_share_entrance_setting = OnlineParamUtil.getString("co_share_entrance_setting", "on");
            boolean isShareOn = "on".equals(co_share_entrance_setting) || co_share_entrance_setting.contains("5");
            if (isShareOn) {
                getBinding().tvShare.setVisibility(View.VISIBLE);
            } else {
                getBinding().tvShare.setVisibility(View.GONE);
            }
            // The practice data page hides the header bar, so leaving relies on the page or the
            // error view's close button.
            getBinding().clHead.setVisibility(View.GONE);
        } else {
            getBinding().tvShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkMemberSuccess(MemberState state) {
        //查询会员返回结果
        memberState = state;
    }

    @Override
    public void checkMemberFail() {

    }

    @Override
    public void buySuccess(String orderState) {
        // Only order strings containing one of the two VIP markers broadcast BuyVipSuccessMessage,
        // but the user refresh and member check run for every reported order.
        if (orderState.contains("solreno.stb.vip") || orderState.contains("solreno.stb.member")) {
            EventBus.getDefault().post(new BuyVipSuccessMessage());
        }
        mPresenter.updateUser(orderState);
        mPresenter.checkMember();
    }

    @Override
    public void buyFail(String orderState) {
        // Shows the deferred dialog from getPayMessage once so the user can pay anew; nulling it
        // keeps a later failure from showing it again.
        if (purchaseVipDialog != null) {
            purchaseVipDialog.show();
            purchaseVipDialog = null;
        }
    }

    /**
     * 拉取最新用户信息成功
     */
    @Override
    public void updateUserSuccess(LocalUser localUser) {
       // The success dialog appears on every user refresh the presenter reports, which follows
       // each buySuccess.
       new BuyVipSuccessDialog(mActivity).show();

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown, and the un-hide event is posted after
        // it.
        getBinding().wbTest.destroy();
        super.onDestroy();
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));

    }

    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the page it is closing through its androidExit function, then finishes
                // without waiting for the script.
                getBinding().wbTest.loadUrl("javascript:androidExit()");
                finish();
            }
        });
        getBinding().ivErrorClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().wbTest.loadUrl("javascript:androidExit()");
                finish();
            }
        });
        getBinding().tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a network and a login; it switches to a software layer and reloads
                // with isShare set, and onPageFinished then takes the screenshot.
                if (type == TEST_DATA) {
                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "请检查网络连接");
                        return;
                    }
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        getBinding().wbTest.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        isShare = true;
                        loadUrl();
                    } else {
                        JumpActivityUtils.login(mActivity, "");
                    }
                }
            }
        });
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before reloading so the new load's onPageFinished is not treated as a
                // failure left over from the last one.
                isLoadError = false;
                getBinding().us.startLoadAnim();
                loadUrl();
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = getBinding().wbTest.getSettings();

        //js支持
        webSettings.setJavaScriptEnabled(true);
        //设置缓存不启用
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // 禁用文件访问
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSavePassword(false);
        //移除一些js对象
        getBinding().wbTest.removeJavascriptInterface("searchBoxJavaBridge_");
        getBinding().wbTest.removeJavascriptInterface("accessibility");
        getBinding().wbTest.removeJavascriptInterface("accessibilityTraversal");
        //js和java的接口
        getBinding().wbTest.addJavascriptInterface(new JavaScriptInterface(), "SolreNoTest");
        getBinding().wbTest.addJavascriptInterface(new JavaScriptInterface(), "SolreNoVip");
        getBinding().wbTest.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar follows the page's title element.
                getBinding().tvTitle.setText(title);
            }

        });
        getBinding().wbTest.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // WebResourceError getters need API 23, so older devices send no error report.
                if (Build.VERSION.SDK_INT >= 23) {
                    EventUtils.onEvent(mActivity, "question_webview_error_report", mActivity.getClass() +
                            ":" + "WebResourceError：" + "des" + error.getDescription() + "WebResourceError：code" + error.getErrorCode());
                }
                // isForMainFrame needs API 21; errors in sub-resources are only reported and never
                // switch to the error view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 保存主页面是否出现加载错误
                    if (request.isForMainFrame()) {
                        isLoadError = true;
                        if (Build.VERSION.SDK_INT >= 23) {
                            // Forwards the code, description and URL to the older four-argument
                            // error callback.
                            onReceivedError(webView, error.getErrorCode(), error.getDescription().toString(),
                                    request.getUrl().toString());
                        }
                    }
                }
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Checks every page start against the whitelist; a rejected address stops loading
                // and shows the DNS message (type 1).
                if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    view.stopLoading();
                    showTips(true, 1);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
               // A share reload restores the hardware layer and, 600 ms later, renders the page
               // into a view for the dialog. If a share dialog is already showing, this run
               // dismisses it instead of opening a new one.
               if (isShare) {
                    isShare = false;
                    getBinding().wbTest.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    getBinding().wbTest.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventUtils.onEvent(mActivity, "share_btn1_count", "刷题数据页分享入口");
                            View testDataBitmap = ShareDataToBitmapUtils.getTestDataBitmap(mActivity, getBinding().wbTest);
                            if (sharePaperDataDialog != null && sharePaperDataDialog.isShowing()) {
                                sharePaperDataDialog.dismiss();
                            } else {
                                sharePaperDataDialog = new SharePaperDataDialog(mActivity, testDataBitmap);
                                sharePaperDataDialog.show();
                            }
                        }
                    }, 600);
                }
              if (type== TEST_DATA) {
                    // Marks disposable task 20002 through AppStateManager each time the practice
                    // data page finishes loading.
                    AppStateManager.getInstance().setDisposableTask(20002);
                }
                // onPageFinished fires after failed loads too, so the error flag wins first (with
                // a toast), then a non-whitelisted address, and only otherwise is the WebView
                // shown.
                if (isLoadError) {
                    ToastUtils.show(mActivity, "页面加载失败，请检查网络！");
                    showTips(true, 0);
                } else if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    showTips(true, 1);
                } else {
                    showTips(false, 0);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    if (url.startsWith("intent://")) { // intent 链接
                        try {
                            Intent intent;
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= 15) {
                                intent.setSelector(null);
                            }
                            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                startActivityIfNeeded(intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    // Any other scheme that does not start with "http" (which also covers https)
                    // opens as a VIEW intent in a new task; launch failures are swallowed and the
                    // link is always consumed.
                    if (!url.startsWith("http")) {// APP跳转第三方应用
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // Off-whitelist http(s) links are consumed and show the DNS message; allowed
                    // ones and any thrown exception fall through to the default handling, so the
                    // WebView loads them.
                    if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                        showTips(true, 1);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

    }

    /**
     * With show true the WebView is hidden behind the error view: type 0 sets the network message,
     * type 1 the DNS interception message, and other types keep the previous message. show false
     * restores the WebView. The parameter hides the field of the same name.
     */
    private void showTips(boolean show, int type) {

        if (show) {
            getBinding().clError.setVisibility(View.VISIBLE);
            getBinding().wbTest.setVisibility(View.GONE);
            if (type == 0) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            } else if (type == 1) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用", true);
            }
        } else {
            getBinding().clError.setVisibility(View.GONE);
            getBinding().wbTest.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the practice data page the back key is swallowed outright; other pages notify the
        // script through androidExit and then use the default back handling.
        if (type == TEST_DATA) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getBinding().wbTest.loadUrl("javascript:androidExit()");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 拼接参数并加载Url
     */
    private void loadUrl() {
        // The base comes from an online parameter for DAILY and TEST_DATA or from the url extra
        // for ADVERTISEMENT, and user details are then appended as query parameters.
        StringBuilder url_b = new StringBuilder();
        switch (type) {
            case DAILY://每天一题
                String daily = OnlineParamUtil.getString("basic_dailytest_switch", "off");
                // Only the second "@"-separated piece is used, so "a@b@c" gives "b".
                url_b.append(daily.split("@")[1]);
                break;
            case TEST_DATA://刷题数据
                // Tablets read a separate online parameter from phones.
                String test_url = AppUtils.isPad(mActivity) ? OnlineParamUtil.getString("basic_data_switch_pad", "off") : OnlineParamUtil.getString("basic_data_switch_v2", "off");
                url_b.append(test_url.split("@")[1]);
                break;
            case ADVERTISEMENT://广告的Url
                // An empty advertisement address leaves the base empty, so the result starts with
                // "?".
                if (!TextUtils.isEmpty(url)) {
                    url_b.append(url);
                }
                break;
        }
        //访问id
        String uuid = AppStateManager.getInstance().getLocalUser().getUserId();
        //手机号
        String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        //用户昵称
        String nickName = AppStateManager.getInstance().getLocalUser().getNickName();

        //登录且有年级时传用户年级，否则取在线参数的默认值
        String grade = (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) ? String.valueOf(AppStateManager.getInstance().getLocalUser().getGrade()) : String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
        //大区
        String region = AppStateManager.getInstance().getLocalUser().getArea();
        //是否会员
        String isVip = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().isVip() ? "Y" : "N" : "N";
        //版本号
        String vn = AppUtils.getVersionName(mActivity);
        //广告ID
        String ad = String.valueOf(1231);

        // Result looks like
        // base?uuid=…&username=…&phone=…&grade=…&region=…&isVip=…&vn=…&ad=1231&l=1, where l is "1"
        // when logged in and "0" otherwise. isVip is "Y" only when logged in and a VIP. Grade is
        // the user's own value, e.g. "9", or the online default, 7 if unset.
        url_b.append("?");
        url_b.append("uuid=").append(uuid);
        url_b.append("&").append("username=").append(nickName);
        url_b.append("&").append("phone=").append(phone);
        url_b.append("&").append("grade=").append(grade);
        url_b.append("&").append("region=").append(region);
        url_b.append("&").append("isVip=").append(isVip);
        url_b.append("&").append("vn=").append(vn);
        url_b.append("&").append("ad=").append(ad);
        url_b.append("&").append("l=").append((AppStateManager.getInstance().isLoginStatus() ? "1" : "0"));
        // Only the practice data page also receives the share entrance setting, so the page can
        // match the native button's visibility.
        if (type == TEST_DATA) {
            String co_share_entrance_setting = OnlineParamUtil.getString("co_share_entrance_setting", "on");
            url_b.append("&").append("shareSwitchParam=").append(co_share_entrance_setting);
        }

        // The whole address, query included, is checked; a rejected one is never loaded and the
        // DNS message is shown instead.
        boolean isUrlAllowed = CheckUrlWhiteUtils.checkUrlWhite(url_b.toString());
        if (isUrlAllowed) {
            getBinding().wbTest.loadUrl(url_b.toString());
        } else {
            showTips(true, 1);
        }
    }

    /**
     * 跳转微信小程序
     * userName
     * 拉起的小程序的username
     * path
     * 拉起小程序页面的可带参路径
     */
    private void toWeChatMiniProgram(String userName, String path) {
        // A fresh API object is created on each call, and the request always targets the release
        // build of the mini program.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        wxApi.sendReq(req);
    }

    /**
     * 分享
     *
     * @param title
     * @param description
     * @param url
     * @param platform
     */
    public void onShareClick(String title, String description, String url, String platform) {
        SHARE_MEDIA shareMedia;
        // Platform "2" maps to WEIXIN_CIRCLE, "3" to QQ, and any other value to WEIXIN.
        switch (platform) {
            case "2":
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "3":
                shareMedia = SHARE_MEDIA.QQ;
                break;
            default:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
        }
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(description);
        umWeb.setThumb(new UMImage(mActivity, R.mipmap.practice_icon_whitemode));
        // Opens the share panel limited to that one platform, with the app icon as the link
        // thumbnail and shareListener for callbacks.
        new ShareAction(mActivity).withText("考霸刷题宝").setDisplayList(shareMedia).withMedia(umWeb).setCallback(shareListener).open();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from href's error book screen; the page reloads on return whatever
        // the result code, so its query parameters are rebuilt.
        if (requestCode == 1) {
            loadUrl();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
       // Hands the result to EasyPermissions, which calls onPermissionsGranted or
       // onPermissionsDenied below.
       EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    class JavaScriptInterface {

        /**
         * 跳转目标页。页面标识符（1：vip页面）
         */
        @JavascriptInterface
        public void toSpecifiedPage(String selectItem){
            // Only "1" is handled; any other identifier does nothing.
            if ("1".equals(selectItem)) {
                //vip页面
                JumpActivityUtils.toVip(mActivity,"");
            }
        }

        /**
         * @param payType     支付方式
         * @param price       价格
         * @param productId   商品Id
         * @param productName 商品名字
         * @param desc        商品描述
         * @param extra       额外参数
         */
        @JavascriptInterface
        public void getPayMessage(String payType, String price, String productId, String productName, String desc, String extra){
            if (TextUtils.isEmpty(productId)){
                ToastUtils.show(mActivity, "未选择商品");
                return;
            }

            // When a QR order number is stored, the dialog is built but held back while the
            // presenter checks that order. The stored number and type are cleared so the next call
            // takes the other branch, and buyFail later shows the held dialog. Without a stored
            // order the dialog opens at once.
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getUserQROrderNO())) {
                orderNumber = PaymentUtil.getPayOrderId(productId);
                purchaseVipDialog = new PurchaseVipDialog(mActivity, memberState, productId, price, productName, payType,desc, extra, orderNumber);
                mPresenter.checkOrder(AppStateManager.getInstance().getUserQROrderNO(), AppStateManager.getInstance().getUserQROrderType());
                AppStateManager.getInstance().setUserQROrderNO("");
                AppStateManager.getInstance().setUserQROrderType("");
            } else {
                orderNumber = PaymentUtil.getPayOrderId(productId);
                new PurchaseVipDialog(mActivity, memberState, productId, price, productName, payType, desc, extra, orderNumber).show();
            }
        }

        /**
         * 跳转到指定试卷
         */
        @JavascriptInterface
        public void toPaperByID(String paperID,int source){
            // Opening a paper needs a login; logged-out users go to the login screen tagged with
            // the H5 source.
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        Intent intent = new Intent(mActivity, WholePaperShowActivity.class);
                        intent.putExtra("paperId", paperID);
                        intent.putExtra("source", source);
                        startActivity(intent);
                    } else {
                        JumpActivityUtils.login(mActivity,"h5页面");
                    }
                }
            });
        }

        /**
         * 跳转到指定题套
         * @param json 题套信息
         */
        @JavascriptInterface
        public void toPaperSet(String json){
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()){
                        try {
                            // Gson returns null for empty input, which quietly returns; malformed
                            // JSON shows a format error toast.
                            PaperSet paperSet = new Gson().fromJson(json, PaperSet.class);
                            if (paperSet== null){
                                return;
                            }
                            Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                            intent.putExtra("paperSet", paperSet);
                            startActivity(intent);
                        }catch (Exception e){
                            ToastUtils.show(mActivity,"数据格式出错");
                            return;
                        }
                    }else {
                        JumpActivityUtils.login(mActivity,"h5页面");
                    }

                }
            });
        }

        /**
         * 跳转小程序
         * @param userName 拉起的小程序的username
         * @param path 拉起小程序页面的可带参路径
         */
        @JavascriptInterface
        public void toApplet(String userName, String path){
            //跳转到微信小程序
            toWeChatMiniProgram(userName, path);
        }

        /**
         * 调起分享
         * @param title 分享项标题
         * @param description 分享项描述
         * @param url 分享的链接地址
         * @param platform 平台标识符。（2->朋友圈，3->QQ，其他->微信）
         */
        @JavascriptInterface
        public void share(String title, String description, String url, String platform){
            onShareClick(title, description, url, platform);

        }

        /**
         * 跳转应用商店
         * @param url 商店地址
         */
        @JavascriptInterface
        public void toAppStore(String url){
            H5HelpUtils.toStore(mActivity, url);
        }

        /**
         * 用浏览器打开
         * @param url h5地址
         */
        @JavascriptInterface
        public void toBrowser(String url){
            H5HelpUtils.toBrowserUrl(mActivity, url);
        }

        /**
         * 带参数跳转微信
         * @param it 跳转地址
         */
        @JavascriptInterface
        public void toWeChatWithParam(String it){
            H5HelpUtils.toWetChatWithParam(mActivity, it);
        }

        /**
         * 带参数跳转QQ
         * @param it 跳转地址
         */
        @JavascriptInterface
        public void toQQWithParam(String it){
            H5HelpUtils.toQWithParam(mActivity, it);
        }

        /**
         * 刷题数据页 - 回到主页
         */
        @JavascriptInterface
        public void toExercise(){
            // Ignored on other page types; on the practice data page it asks the main screen to
            // switch to tab 0 through JumpToMainMessage and closes.
            if (type == TEST_DATA) {
                EventBus.getDefault().post(new JumpToMainMessage(0));
                finish();
            }
        }

        /**
         * 返回上一页
         */
        @JavascriptInterface
        public void finishCurrentPage(){
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    // The Handler is created inside the UI-thread runnable, so it posts on the
                    // main looper; the refresh event goes out 2 s after finish has been requested.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new RefreshAnalysisDataEvent());
                        }
                    }, 2000);
                    finish();
                }
            });
        }

        /**
         * 刷题数据页面 - 截图分享
         */
        @JavascriptInterface
        public void shareData(){
            // Same flow as the share button, posted to the UI thread with a 10 ms delay and only
            // acting on the practice data page.
            getBinding().wbTest.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == TEST_DATA) {
                        if (!AppUtils.isNetok(mActivity)) {
                            ToastUtils.show(mActivity, "请检查网络连接");
                            return;
                        }
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            getBinding().wbTest.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            isShare = true;
                            loadUrl();
                        } else {
                            JumpActivityUtils.login(mActivity,"");
                        }
                    }
                }
            }, 10);
        }

        /**
         * 单题界面 - 截图分享
         * @param data 分享数据
         */
        @JavascriptInterface
        public void singleQuestion(String data){
            if (TextUtils.isEmpty(data)) {
                ToastUtils.show(mActivity, "未获取到分享数据");
                return;
            }

            // Unlike shareData this captures the current WebView without reloading; a second call
            // while the dialog is showing dismisses it.
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "请检查网络连接");
                        return;
                    }
                    EventUtils.onEvent(mActivity, "share_btn1_count", "单题页分享入口");
                    Bitmap bitmap = ShareDataToBitmapUtils.getThumb(mActivity, getBinding().wbTest);
                    if (sharePaperDataDialog != null && sharePaperDataDialog.isShowing()) {
                        sharePaperDataDialog.dismiss();
                    } else {
                        sharePaperDataDialog = new SharePaperDataDialog(mActivity, bitmap, data);
                        sharePaperDataDialog.show();
                    }
                }
            });
        }

        /**
         * 开通VIP
         */
        @JavascriptInterface
        public void openVip(){
            JumpActivityUtils.toVip(mActivity, "错题界面");

        }

        /**
         * 埋点统计
         * @param action 事件id
         * @param label 事件标签
         */
        @JavascriptInterface
        public void resultEvent(String action, String label) {
            // Page-supplied event id and label are passed to the analytics call unchanged.
            EventUtils.onEvent(mActivity, action, label);

        }

        /**
         * H5加载失败回调
         */
        @JavascriptInterface
        public void loadH5Fail() {
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    // Setting the flag keeps the error view on screen even if a later
                    // onPageFinished runs.
                    isLoadError = true;
                    EventUtils.onEvent(mActivity, "web_error_delay_count", mActivity.getClass() + "");
                    showTips(true, 0);
                }
            });
        }


        /**
         * 跳转错题本
         * @param url 跳转的链接
         */
        @JavascriptInterface
        public void href(String url){
            // Request code 1 makes onActivityResult reload this page when the error book screen
            // returns.
            Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
            intent.putExtra("url", url);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Reacts only to request code 2, and opens the paper only when permissionPaperId holds a
     * non-empty id.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限获取成功
        if (requestCode == 2 && !TextUtils.isEmpty(permissionPaperId)) {
            Intent intent = new Intent(mActivity, WholePaperShowActivity.class);
            intent.putExtra("paperId", permissionPaperId);
            startActivity(intent);
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 2 gives feedback; denials for other codes pass silently.
        if (requestCode == 2) {
            ToastUtils.show(mActivity, "您拒绝了该权限");
        }
    }

    /**
     * Paper id waiting on the permission request with code 2; null or empty means a grant opens
     * nothing.
     */
    private String permissionPaperId;
}
