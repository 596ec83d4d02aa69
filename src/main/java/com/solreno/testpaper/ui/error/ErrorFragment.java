/*
 * Shows an H5 study-statistics page in a WebView and lets that page call back into the app through
 * a JavaScript bridge. initView registers for login events, wires the reload button, configures
 * the WebView and then loads the page. Login, logout, the reload button, a result with request
 * code 1 and a share request all rebuild and reload the URL through loadUrl. The WebViewClient
 * records main-frame failures in isLoadError and, when a page finishes, uses showTips to show
 * either the WebView or the error panel. The isShare flag links shareData to onPageFinished: a
 * share request reloads the page in software layer mode, and the finished page is then drawn into
 * a share dialog.
 */
package com.solreno.testpaper.ui.error;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ShareDataToBitmapUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentErrorBinding;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.mine.constant.CoinTaskIdConstant;
import com.solreno.testpaper.ui.mine.dialog.SharePaperDataDialog;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.activity.WholePaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 错题本/刷题统计 h5 页面
 */
public class ErrorFragment extends BaseFragment<FragmentErrorBinding, BasePresenter> {

    /**
     * Kept between captures: a capture while this dialog is showing only dismisses it, and a
     * capture while it is closed builds and shows a new one.
     */
    SharePaperDataDialog sharePaperDataDialog;
    /**
     * Set by shareData just before a reload and cleared in onPageFinished, so only the next
     * finished load triggers a capture.
     */
    boolean isShare = false;
    /**
     * Set when a main-frame request fails and read in onPageFinished; only the reload button
     * clears it again.
     */
    private boolean isLoadError;

    @Override
    protected BasePresenter getPresenter() {
        // Returns null; nothing in this fragment uses a presenter.
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_error;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Reloads after login so the query carries the new user's uuid, phone, name, region, grade,
     * VIP flag and l=1; delivered on the main thread because loadUrl touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginInMessage loginInMessage) {
        loadUrl();
    }

    /**
     * Reloads after logout, so the identity fields go out empty, grade falls back to the online
     * default and l becomes 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginOutMessage loginOutMessage) {
        loadUrl();
    }

    @Override
    protected void initView() {
        // Registration here pairs with the unregister in onDestroy; the WebView client and bridge
        // are set up before loadUrl so the first load already gets whitelist checks and error
        // tracking.
        EventBus.getDefault().register(this);
        initEvent();
        initWebView();
        loadUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the event bus would keep the destroyed fragment and still call loadUrl on
        // login changes.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        // Clears isLoadError before reloading; otherwise onPageFinished would show the network
        // panel again even after a successful load.
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoadError = false;
                getBinding().us.startLoadAnim();
                getBinding().clError.setVisibility(View.GONE);
                loadUrl();
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = getBinding().wbTest.getSettings();
        //启用支持javascript
        webSettings.setJavaScriptEnabled(true);
        // Each load goes to the network rather than the cache, so a reload fetches the page
        // afresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage is turned on so the page can use web storage.
        webSettings.setDomStorageEnabled(true);
        // File access is turned off, including from file URLs and across origins.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSavePassword(false);

        // Removes these three named interfaces from the WebView before the fragment adds its own
        // bridge.
        getBinding().wbTest.removeJavascriptInterface("searchBoxJavaBridge_");
        getBinding().wbTest.removeJavascriptInterface("accessibility");
        getBinding().wbTest.removeJavascriptInterface("accessibilityTraversal");

        // Exposes JavaScriptInterface to page scripts under the name SolreNoTest; its annotated
        // methods run on a WebView background thread, not the UI thread.
        getBinding().wbTest.addJavascriptInterface(new JavaScriptInterface(), "SolreNoTest");
        // Only calls through to the default title handling.
        getBinding().wbTest.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        getBinding().wbTest.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    EventUtils.onEvent(mActivity,
                            "question_webview_error_report",
                            mActivity.getClass() + ":" + "WebResourceError：des" + error.getDescription()
                                    + "WebResourceError：code" + error.getErrorCode());
                }
                // Only failures of the main document mark the page as failed; failed images or
                // scripts are just reported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
                    isLoadError = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Forwards the same code, description and URL to the older four-argument
                        // callback.
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Checked on every page start, including redirects; a URL off the whitelist stops
                // loading and shows the type 1 message.
                if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    view.stopLoading();
                    showTips(true, 1);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only for the load started by shareData; the hardware layer is restored
                // because shareData switched the view to software.
                if (isShare) {
                    isShare = false;
                    getBinding().wbTest.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    // Waits 600 ms after the finish callback before drawing the WebView into the
                    // share view.
                    getBinding().wbTest.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventUtils.onEvent(mActivity, "share_btn1_count", "刷题数据页分享入口");
                            View view = ShareDataToBitmapUtils.getTestDataBitmap(mActivity, getBinding().wbTest);
                            // If the previous dialog is still open it is only dismissed, so a new
                            // dialog appears on the next capture.
                            if (null != sharePaperDataDialog && sharePaperDataDialog.isShowing()) {
                                sharePaperDataDialog.dismiss();
                            } else {
                                sharePaperDataDialog = new SharePaperDataDialog(mActivity, view);
                                sharePaperDataDialog.show();
                            }
                        }
                    }, 600);
                }
                // Marks the coin task on every finished load, including failed ones, since it runs
                // before the error checks.
                AppStateManager.getInstance().setDisposableTask(CoinTaskIdConstant.CHECK_DATA_ANALYSE);

                // A recorded load failure takes precedence over the whitelist check and keeps the
                // network panel visible.
                if (isLoadError) {
                    ToastUtils.show(mActivity, "页面加载失败，请检查网络！");
                    showTips(true, 0);
                    return;
                }
                // The finished URL is checked again because redirects can end on a different host
                // than the one loaded.
                if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    showTips(true, 1);
                    return;
                }
                showTips(false, 0);
            }
        });
    }

    /**
     * isError false shows the WebView and hides the panel; type 0 sets the network message, type 1
     * the DNS message, and any other type shows the panel without changing its message.
     */
    private void showTips(boolean isError, int type) {
        if (isError) {
            getBinding().clError.setVisibility(View.VISIBLE);
            getBinding().wbTest.setVisibility(View.GONE);
            if (type == 0) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            } else if (type == 1) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用", true);
            }
            return;
        }
        getBinding().clError.setVisibility(View.GONE);
        getBinding().wbTest.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the page URL from an online parameter plus user query values, then loads it only if
     * the full URL passes the whitelist.
     */
    private void loadUrl() {
        StringBuilder url = new StringBuilder();
        String basicUrl;
        // Tablets and phones read different online keys, each with its own default.
        if (AppUtils.isPad(mActivity)) {
            basicUrl = OnlineParamUtil.getString("basic_data_switch_pad", "off@http://pad.example/K12/QuestionAnalysisPad/index.html");
        } else {
            basicUrl = OnlineParamUtil.getString("basic_data_switch_v2", "off@http://h5.example/STB/Analysis11/index.html");
        }
        url.append(basicUrl.split("@")[1]);

        // Stay empty when logged out so the query still carries every key.
        String uuid = "", name = "", phone = "", region = "";
        if (AppStateManager.getInstance().isLoginStatus()) {
            uuid = AppStateManager.getInstance().getLocalUser().getUserId();
            phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            name = AppStateManager.getInstance().getLocalUser().getNickName();
            region = AppStateManager.getInstance().getLocalUser().getArea();
        }
        String grade = "";
        // Uses the user's grade only when logged in and the grade is non-null; otherwise the
        // online setting, defaulting to 7.
        if (AppStateManager.getInstance().isLoginStatus() && null != AppStateManager.getInstance().getLocalUser().getGrade()) {
            grade = String.valueOf(AppStateManager.getInstance().getLocalUser().getGrade());
        } else {
            grade = String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
        }
        String isVip = "";
        // "Y" needs both a login and a VIP user; every other case sends "N".
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().isVip()) {
            isVip = "Y";
        } else {
            isVip = "N";
        }

        String versionNumber = AppUtils.getVersionName(mActivity);
        String adID = String.valueOf(1231);
        // Only name and region pass through Uri.encode, so spaces or non-ASCII text in them become
        // percent escapes; the other values are appended as they are.
        url.append("?");
        url.append("uuid=");
        url.append(uuid);
        url.append("&username=");
        url.append(Uri.encode(name));
        url.append("&phone=");
        url.append(phone);
        url.append("&grade=");
        url.append(grade);
        url.append("&region=");
        url.append(Uri.encode(region));
        url.append("&isVip=");
        url.append(isVip);
        url.append("&vn=");
        url.append(versionNumber);
        url.append("&ad=");
        url.append(adID);
        url.append("&l=");
        // l is 1 when logged in and 0 otherwise.
        url.append(AppStateManager.getInstance().isLoginStatus() ? "1" : "0");
        url.append("&h=");
        url.append("1");

        //分享入口开关
        String shareSwitch = OnlineParamUtil.getString("co_share_entrance_setting", "on");
        // Passes the online share switch through, "on" by default.
        url.append("&shareSwitchParam=");
        url.append(shareSwitch);


        // A URL off the whitelist is never loaded; the DNS panel shows instead.
        if (CheckUrlWhiteUtils.checkUrlWhite(url.toString())) {
            getBinding().wbTest.loadUrl(url.toString());
        } else {
            showTips(true, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one used by the href bridge method, so returning from that
        // exercise page reloads the statistics.
        super.onActivityResult(requestCode, resultCode, data);
        //错题本刷新
        if (requestCode == 1) {
            loadUrl();
        }
    }

    /**
     * Starts a WeChat mini program by its original id and page path, always the release build.
     */
    private void toWeChatMiniProgram(String oriId, String page) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = oriId;
        req.path = page;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    /**
     * id "2" shares to WeChat Moments, "3" to QQ, any other string to a WeChat friend; a null id
     * throws NullPointerException in the String switch.
     */
    public void onShareClick(String title, String description, String url, String id) {
        SHARE_MEDIA share_media;
        switch (id) {
            case "2":
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;

            case "3":
                share_media = SHARE_MEDIA.QQ;
                break;

            default:
                share_media = SHARE_MEDIA.WEIXIN;
        }

        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(description);
        // Always uses the app's fixed icon as the link thumbnail.
        umWeb.setThumb(new UMImage(mActivity, R.mipmap.practice_icon_whitemode));
        new ShareAction(mActivity)
                .withText("考爸刷题宝")
                .setDisplayList(share_media)
                .withMedia(umWeb)
                .setCallback(shareListener).open();
    }

    /**
     * Logs the start and shows a toast on cancel; success and error do nothing.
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

    /**
     * Page scripts call these methods on a background thread; the ones that start activities or
     * touch the WebView post their work to the view's UI queue first.
     */
    class JavaScriptInterface {

        /**
         * 1 打开VIP页面
         */
        @JavascriptInterface
        public void toSpecifiedPage(String pageType) {
            // Any pageType other than "1" is ignored.
            if ("1".equals(pageType)) {
                JumpActivityUtils.toVip(mActivity, "");
            }
        }

        @JavascriptInterface
        public void toLogin() {
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    JumpActivityUtils.login(mActivity, "");
                }
            });
        }

        @JavascriptInterface
        public void toPaperByID(String paperID, int source) {
            getBinding().wbTest.post(new Runnable() {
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
         * H5打开小程序方法
         *
         * @param oriId 原始Id
         * @param page  小程序页面
         */
        @JavascriptInterface
        public void toApplet(String oriId, String page) {
            // Called straight from the bridge thread without posting.
            toWeChatMiniProgram(oriId, page);
        }

        /**
         * H5分享
         *
         * @param title       标题
         * @param description 描述
         * @param url         链接
         * @param id          朋友圈 = 2 ,QQ = 3 ,其他为微信好友
         */
        @JavascriptInterface
        public void share(String title, String description, String url, String id) {
            // Posted so the share panel opens on the UI thread.
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    onShareClick(title, description, url, id);
                }
            });
        }

        /**
         * H5打开应用商店地址
         *
         * @param appStoreUrl 应用商店地址
         */
        @JavascriptInterface
        public void toAppStore(String appStoreUrl) {
            H5HelpUtils.toStore(mActivity, appStoreUrl);
        }

        /**
         * H5打开浏览器
         *
         * @param webUrl 浏览器打开的地址
         */
        @JavascriptInterface
        public void toBrowser(String webUrl) {
            H5HelpUtils.toBrowserUrl(mActivity, webUrl);
        }

        @JavascriptInterface
        public void toWeChatWithParam(String param) {
            H5HelpUtils.toWetChatWithParam(mActivity, param);
        }

        @JavascriptInterface
        public void toQQWithParam(String param) {
            H5HelpUtils.toQWithParam(mActivity, param);
        }

        /**
         * 跳转刷题页面
         */
        @JavascriptInterface
        public void toExercise() {
            // Asks the rest of the app, through the event bus, to switch to main tab index 0.
            EventBus.getDefault().post(new JumpToMainMessage(0));
        }

        /**
         * 跳转到错题练习页面
         */
        @JavascriptInterface
        public void toExercise(final String url) {
            // Starts the exercise page without a request code, so returning does not reload this
            // page; href does reload.
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });

        }

        /**
         * 跳转到错题练习页面
         */
        @JavascriptInterface
        public void toErrorQuestion(final String url) {
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
        }

        /**
         * 跳转vip购买页面
         */
        @JavascriptInterface
        public void openVip() {
            JumpActivityUtils.toVip(mActivity, "错题界面");
        }

        /**
         * 分享数据
         */
        @JavascriptInterface
        public void shareData() {
            // After a 10 ms delay, stops with a toast when offline and sends a logged-out user to
            // login; otherwise switches to a software layer so the view can be drawn, sets isShare
            // and reloads, and onPageFinished does the capture.
            getBinding().wbTest.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //检查网络状态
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
            }, 10);

        }

        @JavascriptInterface
        public void resultEvent(String eventId, String eventValue) {
            // Forwards a page analytics event with its value unchanged.
            EventUtils.onEvent(mActivity, eventId, eventValue);
        }

        @JavascriptInterface
        public void href(String url) {
            // Uses request code 1, so onActivityResult reloads the page when the started activity
            // returns.
            Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
            intent.putExtra("url", url);
            startActivityForResult(intent, 1);
        }

        @JavascriptInterface
        public void toPaperSet(String paperSet) {
            // The JSON is parsed only for a logged-in user; a null result opens nothing, and a
            // parse failure shows a toast.
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        try {
                            PaperSet set = new Gson().fromJson(paperSet, PaperSet.class);
                            if (set != null) {
                                Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", set);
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
    }
}
