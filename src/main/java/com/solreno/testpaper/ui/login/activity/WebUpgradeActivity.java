/*
 * Hosts a full-screen WebView page whose address arrives in the "h5Url" intent extra. It keeps
 * navigation to URLs accepted by CheckUrlWhiteUtils and swaps the WebView for an error panel when
 * a load fails or leaves that list. initView sets up the WebView, installs the chrome and view
 * clients, loads the page and wires the close and reload buttons; the view client and the reload
 * button share the isLoadError flag, which onPageFinished reads to decide what to show. A
 * JavaScript bridge registered under two names lets the page open dialogs, other screens, the
 * store, sharing and analytics. Lifecycle callbacks pause, resume and tear down the WebView, and
 * post ReciteEnterHideEvent to hide a recite audio entry and later restore it.
 */
package com.solreno.testpaper.ui.login.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.TopBarView;
import com.solreno.testpaper.databinding.ActivityWebUpgradeBinding;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.mine.dialog.AddWeChatDialog;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.activity.WholePaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.vip.dialog.BuyVipSuccessDialog;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own DownloadListener, so a download the page triggers goes to onDownloadStart
 * instead of being fetched inside the WebView. No presenter is used; getPresenter returns null.
 */
public class WebUpgradeActivity extends BaseActivity<ActivityWebUpgradeBinding, BasePresenter> implements DownloadListener {

    WebView wvAnnouncement;
    TopBarView topBarView;
    RelativeLayout llH5;
    /**
     * Read once from the intent in initView, then reused by the first load, the reload button and
     * the close-button check.
     */
    private String h5Url;
    /**
     * Set only after onPause has paused the WebView, so onResume calls WebView.onResume only after
     * a matching pause.
     */
    private boolean isOnPause;
    /**
     * Becomes true when a main-frame request fails, and onPageFinished then shows the network
     * error panel; only the reload button sets it back to false.
     */
    private boolean isLoadError = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_upgrade;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState) {
        wvAnnouncement = getBinding().wvAnnouncement;
        topBarView = getBinding().topBarView;
        llH5 = getBinding().llH5;
        h5Url = getIntent().getStringExtra("h5Url");
        wvAnnouncement.setDownloadListener(this);
        // Mixed content mode exists from API 21; on those versions, http subresources inside an
        // https page are refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvAnnouncement.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The same bridge class is exposed under two names, so page scripts may call either
        // SolreNoVip.x() or SolreNoTest.x(); each name gets its own instance, and the class holds
        // no fields.
        wvAnnouncement.addJavascriptInterface(new JavaScriptInterface(), "SolreNoVip");
        wvAnnouncement.addJavascriptInterface(new JavaScriptInterface(), "SolreNoTest");
        wvAnnouncement.getSettings().setJavaScriptEnabled(true);
        wvAnnouncement.getSettings().setDomStorageEnabled(true);
        wvAnnouncement.getSettings().setUseWideViewPort(true); //将图片调整到适合webView的大小
        wvAnnouncement.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        wvAnnouncement.getSettings().setSupportZoom(true);  //支持缩放，默认为true。是下面那个的前提。
        wvAnnouncement.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        wvAnnouncement.getSettings().setDisplayZoomControls(false); //隐藏原生的缩放控件
        wvAnnouncement.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Local file access stays off, both for the page and for scripts running from file: URLs.
        wvAnnouncement.getSettings().setAllowFileAccess(false);//禁用文件访问
        wvAnnouncement.getSettings().setAllowFileAccessFromFileURLs(false);
        wvAnnouncement.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvAnnouncement.getSettings().setSavePassword(false); //防止密码明文保存

        // Removes these names as bridge objects so page scripts cannot reach them.
        wvAnnouncement.removeJavascriptInterface("searchBoxJavaBridge_");
        wvAnnouncement.removeJavascriptInterface("accessibility");
        wvAnnouncement.removeJavascriptInterface("accessibilityTraversal");
        wvAnnouncement.setWebChromeClient(new WebChromeClient() {
            // 获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // A null or empty title becomes a fixed welcome text, two specific article titles
                // are replaced by one shorter tutorial title, and any other title is shown as is;
                // the bar is made visible whenever a title arrives.
                if (title != null && !title.equals("")) {
                    if (title.equals("家长必看！这样整理错题本，你家孩子也能是尖子生") ||
                            title.equals("做了错题本没效果？教你正确的打开方式")) {
                        topBarView.setTitle("必看教程");
                    } else {
                        topBarView.setTitle(title);
                    }
                } else {
                    topBarView.setTitle("欢迎");
                }
                topBarView.setVisibility(View.VISIBLE);
            }

        });


        //设置Webview的点击监听
        WebViewClient client = new WebViewClient() {

            // Returns true for every non-null URL, so this client decides each link itself and the
            // WebView does not load it on its own.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // A null URL is left to the WebView's default handling.
                if (null == url) return false;

                // startsWith("http") matches both http and https. URLs that fail the check are not
                // loaded, and the DNS-interception panel (type 1) is shown instead.
                if (url.startsWith("http")) {
                    if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                        showTips(true, 1);
                        return true;
                    }
                    // An empty map, so the load sends no extra headers.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    webView.loadUrl(url, extraHeaders);
                    return true;
                } else {
                    // 非 http 链接交给系统处理
                    try {
                        // Other schemes, such as tel:, are offered to the system as ACTION_VIEW;
                        // if that throws, the exception is swallowed and the link does nothing.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
            }

            // Also covers loads that do not pass through shouldOverrideUrlLoading, such as the
            // first loadUrl of h5Url, stopping them when they fail the URL check.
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

                // A main-frame error wins (type 0, network), then a URL outside the list (type 1);
                // otherwise the WebView is shown and the panel hidden. For example, if the main
                // request failed, type 0 appears even for an accepted URL.
                if (isLoadError) {
                    showTips(true, 0);
                } else if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    showTips(true, 1);
                } else {
                    showTips(false, 0);
                }
            }

            // Each TLS certificate error cancels the request, so the page does not load over a
            // failing certificate.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.M)//转为android 6.0以上的注解
            @SuppressLint("NewApi")//忽略api版本的提示
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
                // Only main-frame failures set isLoadError; failed images, scripts or iframes
                // leave the page showing.
                if (request.isForMainFrame()) {
                    isLoadError = true;// 主页面加载失败，在页面加载结束时显示错误提示
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Forwards the code, description and URL to the four-argument callback,
                        // which this client does not override.
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                }
            }


        };
        // Both clients are installed before the first load, so the first page already goes through
        // the URL checks and the title callback.
        wvAnnouncement.setWebViewClient(client);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        wvAnnouncement.loadUrl(h5Url, extraHeaders);
        topBarView.setOnCloseClickListener(new TopBarView.onCloseClickListener() {
            @Override
            public void click() {
                // Close steps back through WebView history while history exists, unless the start
                // address contains a particular registration-site host; in that case close always
                // finishes the activity.
                if (wvAnnouncement.canGoBack() && !h5Url.contains("beian.miit.gov.cn")) {
                    //跳转网页时,这里自动跳转到前一个网页
                    wvAnnouncement.goBack();
                } else {
                    finish();
                }
            }
        });

        // Retry clears isLoadError first, so the next onPageFinished can show the page again. It
        // reloads the original address, not the last page visited.
        getBinding().usView.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新加载
                isLoadError = false;
                wvAnnouncement.loadUrl(h5Url);
            }
        });

    }

    /**
     * Switches between the error panel (usView) and the WebView. erroeType 0 sets the network
     * message and 1 the DNS-interception message; with isError true and any other type, the panel
     * is shown with whatever it already held.
     */
    private void showTips(boolean isError, int erroeType) {
        if (isError) {
            getBinding().usView.setVisibility(View.VISIBLE);
            getBinding().wvAnnouncement.setVisibility(View.GONE);
            if (erroeType == 0) {
                getBinding().usView.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            } else if (erroeType == 1) {
                getBinding().usView.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用", true);
            }
        } else {
            getBinding().usView.setVisibility(View.GONE);
            getBinding().wvAnnouncement.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The hide event is posted before super.onCreate. Setting the window background to null
     * removes the drawable painted beneath the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 通知背诵音频入口隐藏
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * Back walks WebView history first and leaves the activity only when there is none; unlike the
     * close button, it ignores the start address.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvAnnouncement.canGoBack()) {
            wvAnnouncement.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 防止WebView没Destroy，退出时视频之类的还会被播放
     *
     */
    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (wvAnnouncement != null) {
                // WebView.onPause pauses page animations and media, which the comment above relies
                // on.
                wvAnnouncement.onPause();
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Resumes only a WebView this activity paused, then clears the flag.
            if (isOnPause){
                if (wvAnnouncement != null) {
                    wvAnnouncement.onResume();
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One second after each resume, the hide event is posted again, but only if a
        // MusicPlayerManager instance exists and the activity is not finishing.
        getBinding().wvAnnouncement.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MusicPlayerManager.getInstance() != null) {
                    if (ActivityUtils.activityUnFinish(mActivity)) {
                        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
                    }
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Clears cache and history, detaches the WebView from llH5, hides it, empties it of child
        // views, then destroys it. Setting the field to null makes the null check in onPause skip
        // it later.
        if (wvAnnouncement != null) {
            wvAnnouncement.clearCache(true);
            wvAnnouncement.clearHistory();
            llH5.removeAllViews();
            wvAnnouncement.setVisibility(View.GONE);
            wvAnnouncement.removeAllViews();
            wvAnnouncement.destroy();
            wvAnnouncement = null;
        }
        isOnPause = false;
        // The restore event is posted after super.onDestroy, pairing with the hide event from
        // onCreate.
        super.onDestroy();
        // 通知背诵音频入口恢复显示
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }

    /**
     * The download URL is opened with ACTION_VIEW by whichever app handles it; the user agent,
     * disposition, MIME type and length are not used.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Page scripts call these methods off the UI thread. Methods that show dialogs, open screens
     * or call the store and contact helpers post their work to the WebView's handler so it runs on
     * the UI thread; the others call their helpers directly.
     */
    class JavaScriptInterface {

        /**
         * 添加微信号
         */
        @JavascriptInterface
        public void addWechat() {
            // The dialog is built inside the posted runnable, on the UI thread.
            getBinding().wvAnnouncement.post(new Runnable() {
                @Override
                public void run() {
                    new AddWeChatDialog(mActivity, "购买次数h5页面").show();
                }
            });
        }

        /**
         * 跳转隐私协议页面
         */
        @JavascriptInterface
        public void toPrivacyDetail() {
            // The agreement address is read from OnlineParamUtil under the key
            // paper_payagreement_url, with the address beside it passed as the fallback.
            H5HelpUtils.toPrivatePage(mActivity, OnlineParamUtil.getString("paper_payagreement_url", "http://paper-app.example/payagreement_tool.html"));
        }

        /**
         * H5进行页面跳转
         */
        @JavascriptInterface
        public void toSpecifiedPage(String type) {
            // Only type "1" is handled and opens the VIP screen; any other value, null included,
            // does nothing.
            if ("1".equals(type)) {
                JumpActivityUtils.toVip(mActivity, "");
            }
        }

        @JavascriptInterface
        public void toPaperByID(String paperID, int source) {
            getBinding().wvAnnouncement.post(new Runnable() {
                @Override
                public void run() {
                    // Logged-in users get WholePaperShowActivity with the paperId and source
                    // extras; everyone else is sent to login, and this code does not open the
                    // paper afterward.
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

        @JavascriptInterface
        public void qrPaySuccess() {
            getBinding().wvAnnouncement.post(new Runnable() {
                @Override
                public void run() {
                    // Dismissing the success dialog through its acknowledge button posts
                    // JumpToMainMessage(0) on EventBus.
                    BuyVipSuccessDialog buyVipSuccessDialog = new BuyVipSuccessDialog(mActivity);
                    buyVipSuccessDialog.setOnKnowListener(new BuyVipSuccessDialog.IKnowListener() {
                        @Override
                        public void click() {
                            EventBus.getDefault().post(new JumpToMainMessage(0));
                        }
                    }).show();
                }
            });
        }

        /**
         * 采集事件
         *
         * @param key   事件
         * @param value 值
         */
        @JavascriptInterface
        public void eventClick(String key, String value) {

            // The value "off" logs the event by key alone; any other value, null included, is
            // logged as key and value.
            if ("off".equals(value)) {
                EventUtils.onEvent(mActivity, key);
            } else {
                EventUtils.onEvent(mActivity, key, value);
            }
        }


        /**
         * 跳转小程序
         *
         * @param wechatId 原始id
         * @param appRoute 路由地址
         */
        @JavascriptInterface
        public void toApplet(String wechatId, String appRoute) {
            H5HelpUtils.toWeChatMiniProgram(mActivity, wechatId, appRoute);
        }

        /**
         * 跳转应用商店
         *
         * @param apkName apk包名
         */
        @JavascriptInterface
        public void toAppStore(String apkName) {
            getBinding().wvAnnouncement.post(new Runnable() {
                @Override
                public void run() {
                    H5HelpUtils.toStore(mActivity, apkName);
                }
            });
        }

        /**
         * 分享
         *
         * @param name        标题
         * @param description 描述
         * @param title       链接
         * @param imageUrl    图片
         */
        @JavascriptInterface
        public void share(String name, String description, String title, String imageUrl) {
            H5HelpUtils.onShareClick(mActivity, name, description, title, imageUrl);
        }

        /**
         * 调用系统浏览器
         *
         * @param url
         */
        @JavascriptInterface
        public void toBrowser(String url) {
            H5HelpUtils.toBrowserUrl(mActivity, url);
        }

        /**
         * 打开微信
         *
         * @param wxId   微信ID
         */
        @JavascriptInterface
        public void toWeChatWithParam(String wxId) {
            getBinding().wvAnnouncement.post(new Runnable() {
                @Override
                public void run() {
                    H5HelpUtils.toWetChatWithParam(mActivity, wxId);
                }
            });
        }

        /**
         * 打开QQ
         *
         * @param wxId   QQID
         */
        @JavascriptInterface
        public void toQQWithParam(String wxId) {
            getBinding().wvAnnouncement.post(new Runnable() {
                @Override
                public void run() {
                    H5HelpUtils.toQWithParam(mActivity, wxId);
                }
            });
        }

        @JavascriptInterface
        public void resultEvent(String key, String value) {
            // Unlike eventClick, this always logs key and value and has no "off" case.
            EventUtils.onEvent(mActivity, key, value);
        }

        @JavascriptInterface
        public void toPaperSet(String paperSet) {
            getBinding().wvAnnouncement.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        try {
                            // paperSet must be JSON for PaperSet. A parse error shows a
                            // format-error toast, and input that decodes to null, such as the
                            // literal null, opens nothing.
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
