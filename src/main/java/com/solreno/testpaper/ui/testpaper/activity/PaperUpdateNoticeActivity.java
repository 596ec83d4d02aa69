/*
 * Shows an H5 page from the "url" intent extra in a WebView, but only when CheckUrlWhiteUtils
 * accepts the address. On a rejected address or a failed main-frame load, showTips hides the
 * WebView and shows the us member with a message. Pages call native code through the SolreNoVip
 * bridge, which leads to login, sharing, event reporting, store, QQ, WeChat, browser and
 * mini-program jumps, and the paper-set detail screen. The isLoadError flag links the callbacks in
 * a set order: loadUrl clears it, onReceivedError sets it, and onPageFinished reads it. A
 * ReciteEnterHideEvent(true) is posted on create and again after each resume, and
 * ReciteEnterHideEvent(false) is posted on destroy.
 */
package com.solreno.testpaper.ui.testpaper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityPaperUpdateNoticeBinding;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 套卷更新公告
 */
public class PaperUpdateNoticeActivity extends BaseActivity<ActivityPaperUpdateNoticeBinding, BasePresenter> {
    /**
     * Set only by main-frame load errors and cleared at the start of each loadUrl. onPageFinished
     * still fires after a failed load, so this flag is what sends it to the network-error tip
     * instead of the whitelist check.
     */
    private boolean isLoadError;
    /**
     * Read once in initView. The reload click reuses it, so a retry always targets the same
     * address.
     */
    String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Posted before super.onCreate, so subscribers get hide=true before the base class sets
        // anything up.
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-posts hide=true 1000 ms after every resume. It is skipped when MusicPlayerManager has
        // no instance or the activity is already finishing.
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
        // The WebView is destroyed before the base teardown. hide=false is posted last, after the
        // screen is torn down.
        getBinding().wbVip.destroy();
        super.onDestroy();
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is absent. loadUrl uses TextUtils.isEmpty, so
        // it treats null and "" the same way.
        url = getIntent().getStringExtra("url");
        // Settings and clients are installed before loadUrl, so the whitelist check and error
        // handling already cover the first load.
        initWebView();
        initEvent();
        loadUrl();
    }

    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        // Retrying goes through loadUrl again, which re-checks the whitelist and clears
        // isLoadError.
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });
    }

    private void initWebView() {
        WebSettings settings = getBinding().wbVip.getSettings();
        settings.setJavaScriptEnabled(true);
        // A cached copy is used only while it is still valid; otherwise the network is used.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        // File access is turned off, so pages cannot read local files through file URLs.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSavePassword(false);
        // Removes interfaces some system WebViews add, so SolreNoVip is the only bridge object pages
        // see.
        getBinding().wbVip.removeJavascriptInterface("searchBoxJavaBridge_");
        getBinding().wbVip.removeJavascriptInterface("accessibility");
        getBinding().wbVip.removeJavascriptInterface("accessibilityTraversal");
        // Pages call the annotated methods below as SolreNoVip.name(...). The WebView runs these
        // calls on a background thread, not the UI thread.
        getBinding().wbVip.addJavascriptInterface(new JavaScriptInterface(), "SolreNoVip");
        getBinding().wbVip.setWebChromeClient(new WebChromeClient());
        getBinding().wbVip.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // getDescription and getErrorCode on WebResourceError exist only from API 23.
                // Older devices report nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    EventUtils.onEvent(mActivity, "question_webview_error_report", mActivity.getClass() + ":WebResourceError：des" + error.getDescription() + "WebResourceError：code" + error.getErrorCode());
                }
                // Only main-frame failures set the flag. A failed subresource, such as an image,
                // is still reported but leaves the page on screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
                    isLoadError = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // This anonymous class does not override the four-argument overload it
                        // calls here, so the base WebViewClient implementation runs.
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This runs for every page start, including redirects. A non-whitelisted address
                // stops loading at once and shows tip type 1.
                if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    view.stopLoading();
                    showTips(true, 1);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: loading while offline makes onReceivedError set the flag, then this
                // branch shows a toast and tip type 0.
                if (isLoadError) {
                    ToastUtils.show(mActivity, "页面加载失败，请检查网络！");
                    showTips(true, 0);
                } else {
                    // The address is checked again because the finished URL can differ from the
                    // requested one after redirects.
                    if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                        showTips(true, 1);
                    } else {
                        showTips(false, 0);
                    }
                }
            }
        });

    }


    /**
     * With isShow true, us is shown and the WebView hidden. tipType 0 sets the network text and 1
     * sets the interception text; any other value leaves the earlier text in place. With isShow
     * false, only the visibility is swapped back.
     */
    private void showTips(boolean isShow, int tipType) {
        if (isShow) {
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().wbVip.setVisibility(View.GONE);
            if (tipType == 0) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            } else if (tipType == 1) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用", true);
            }
        } else {
            getBinding().us.setVisibility(View.GONE);
            getBinding().wbVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转到应用市场
     */
    public void toStore(String param) {
        H5HelpUtils.toStore(mActivity, param);
    }

    /**
     * 跳转到qq（带参数）
     */
    private void toQWithParam(String param) {
        H5HelpUtils.toQWithParam(mActivity, param);
    }

    /**
     * 跳转到qq
     */
    private void tQQ() {
        H5HelpUtils.toQQ(mActivity);
    }

    /**
     * 跳转微信
     */
    private void toWetChat() {
        H5HelpUtils.toWeChat(mActivity);
    }

    /**
     * 跳转微信（带参数）
     */
    private void toWetChatWithParam(String params) {
        H5HelpUtils.toWetChatWithParam(mActivity, params);
    }


    /**
     * 跳转到浏览器
     */
    private void toBrowserUrl(String url) {
        // startActivity throws when no app handles the VIEW intent for this URI. The exception is
        // caught and printed so the bridge call does not crash the screen.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转微信小程序
     *
     * @param username 应用的username原始id
     * @param path     要打开的path
     */
    private void toMiniProgram(String username, String path) {
        // The WeChat package is checked before any request is built. Without it, the user only
        // sees a toast.
        if (AppUtils.checkAPPIsInstall(mActivity, "com.tencent.mm")) {
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = username;
            req.path = path;
            api.sendReq(req);
        } else {
            ToastUtils.show(mActivity, "请检查您有没有安装微信");
        }
    }

    /**
     * 加载h5
     */
    private void loadUrl() {
        // There are three outcomes: an empty url shows the no-argument setNetError state, a
        // non-whitelisted url shows tip type 1 without loading, and a whitelisted url is loaded.
        if (!TextUtils.isEmpty(url)) {
            if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                showTips(true, 1);
                return;
            }
            // Cleared before loading so that a failure from the previous attempt does not mark
            // this one as failed.
            isLoadError = false;
            getBinding().us.setVisibility(View.GONE);
            getBinding().wbVip.setVisibility(View.VISIBLE);
            getBinding().wbVip.loadUrl(url);
        } else {
            getBinding().wbVip.setVisibility(View.GONE);
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().us.setNetError();
        }
    }

    /**
     * The WebView calls these methods on a background thread. Most of them forward straight to
     * helpers without changing threads. toPaperSet instead posts its work onto the WebView's
     * queue, so parsing and startActivity run on the UI thread.
     */
    class JavaScriptInterface {

        /**
         * 登录
         */
        @JavascriptInterface
        public void login() {
            JumpActivityUtils.login(mActivity, "h5首页公告");
        }

        /**
         * 跳转应用商店
         */
        @JavascriptInterface
        public void toAppStore(String param) {
            toStore(param);
        }

        @JavascriptInterface
        public void toApplet(String username, String path) {
            toMiniProgram(username, path);
        }

        @JavascriptInterface
        public void toBrowser(String param) {
            toBrowserUrl(param);
        }

        @JavascriptInterface
        public void toWeChatWithParam(String params) {
            toWetChatWithParam(params);
        }

        @JavascriptInterface
        public void toQQWithParam(String param) {
            toQWithParam(param);
        }

        @JavascriptInterface
        public void toQQ() {
            tQQ();
        }

        @JavascriptInterface
        public void toWeChat() {
            toWetChat();
        }

        @JavascriptInterface
        public void share(String title, String content, String shareurl, String imgUrl) {
            H5HelpUtils.onShareClick(mActivity, title, content, shareurl, imgUrl);
        }

        @JavascriptInterface
        public void resultEvent(String eventId, String eventValue) {
            EventUtils.onEvent(mActivity, eventId, eventValue);
        }

        @JavascriptInterface
        public void toPaperSet(final String paperSet) {
            // Posting to the WebView moves the rest of this work onto the UI thread.
            getBinding().wbVip.post(new Runnable() {
                @Override
                public void run() {
                    // A user who is not logged in is sent to login with the "h5页面" source label,
                    // and the paper data is dropped.
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        try {
                            // For an empty string Gson returns null, which the check below skips.
                            // Malformed JSON throws, and the catch shows the data-format toast.
                            PaperSet paper = new Gson().fromJson(paperSet, PaperSet.class);
                            if (paper != null) {
                                Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paper);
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


    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_update_notice;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Null is returned because this screen has no presenter.
        return null;
    }

}
