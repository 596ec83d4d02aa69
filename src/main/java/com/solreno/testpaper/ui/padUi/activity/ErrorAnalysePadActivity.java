/*
 * Loads the URL passed in the "url" extra into the WebView when it passes CheckUrlWhiteUtils, and
 * otherwise shows the interception tip. The WebViewClient repeats the whitelist check at page
 * start and page finish. It records main-frame failures in isLoadError, and showTips uses that to
 * switch between the tip view and the WebView. Page calls come through the JavaScriptInterface,
 * which posts EventBus messages, updates the local user's counts or hands off to JumpActivityUtils
 * and H5HelpUtils. A hide request for the recite entry goes out on create and again one second
 * after each resume, and a show request goes out on destroy.
 */
package com.solreno.testpaper.ui.padUi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityErrorAnalyseBinding;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.padUi.message.FolderErrorPadH5Message;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.message.PrintPaperMessage;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Pad page that shows the error analysis H5 page in a WebView. It loads only whitelisted URLs and
 * exposes app actions to the page as window.SolreNoTest.
 */
public class ErrorAnalysePadActivity extends BaseActivity<ActivityErrorAnalyseBinding, BasePresenter> {
    /**
     * With an empty or missing extra, nothing is loaded and no tip is shown.
     */
    String url;
    /**
     * Set only by a main-frame error. Nothing shown here clears it, so after one failure every
     * later page finish shows the network tip.
     */
    private boolean isLoadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Posted before super.onCreate, so subscribers get the hide request before the base class
        // setup runs.
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The one-second delay repeats the hide request after resume, and only when the player
        // manager exists and the page is not finishing.
        getBinding().wbQuestion.postDelayed(new Runnable() {
            @Override
            public void run() {
                //播放管理器存在且界面未关闭时隐藏背诵入口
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
        // The WebView is destroyed while the binding is still available, and the show request
        // follows the base teardown.
        getBinding().wbQuestion.destroy();
        super.onDestroy();
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        initWebView();
        if (!TextUtils.isEmpty(url)) {
            if (CheckUrlWhiteUtils.checkUrlWhite(url)) {
                getBinding().wbQuestion.loadUrl(url);
            } else {
                showTips(true, 1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_analyse;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * 初始化
     */
    private void initWebView() {
        WebSettings webSettings = getBinding().wbQuestion.getSettings();
        // The SolreNoTest bridge below depends on JavaScript being on.
        webSettings.setJavaScriptEnabled(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // 禁用不必要的接口
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 禁用密码保存
        webSettings.setSavePassword(false);
        // Drops objects that older WebView versions inject, so the page can call only SolreNoTest.
        getBinding().wbQuestion.removeJavascriptInterface("searchBoxJavaBridge_");
        getBinding().wbQuestion.removeJavascriptInterface("accessibility");
        getBinding().wbQuestion.removeJavascriptInterface("accessibilityTraversal");
        // Pages call these methods as window.SolreNoTest.name(...), so renaming the bridge or a
        // method breaks the page's calls.
        getBinding().wbQuestion.addJavascriptInterface(new JavaScriptInterface(), "SolreNoTest"); //h5页面与app进行一个交互。
        getBinding().wbQuestion.setWebChromeClient(new WebChromeClient());
        getBinding().wbQuestion.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Every resource error is sent to analytics, subresources included. Only
                    // main-frame errors mark the page as failed below.
                    EventUtils.onEvent(mActivity, "question_webview_error_report", mActivity.getClass() + ":WebResourceError：des" + error.getDescription()
                            + "WebResourceError：code" + error.getErrorCode());

                }
//                    主页面resourceError
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
                    isLoadError = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for redirects and later navigations too, so a page that leaves the
                // whitelist is stopped and replaced by the interception tip.
                if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    view.stopLoading();
                    showTips(true, 1);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A main-frame error takes priority over the whitelist result. Otherwise the
                // whitelist is checked again so that a stopped, blocked page is not revealed by
                // showTips(false, 0).
                if (isLoadError) {
                    ToastUtils.show(mActivity, "页面加载失败，请检查网络！");
                    showTips(true, 0);
                } else {
                    if (!CheckUrlWhiteUtils.checkUrlWhite(url))
                        showTips(true, 1);
                    else
                        showTips(false, 0);

                }
            }
        });
    }

    /**
     * Any type other than 0 or 1 shows the tip view with whatever text it held before.
     */
    private void showTips(boolean isShow, int type) {
        if (isShow) {
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().wbQuestion.setVisibility(View.GONE);
            //type为0时为监测页面加载失败，为1时为域名拦截
            if (type == 0) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            } else if (type == 1) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用", true);
            }

        } else {
            getBinding().us.setVisibility(View.GONE);
            getBinding().wbQuestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * WebView calls these methods on its own bridge thread, not the UI thread, which is why
     * toPaperSet posts its work to the WebView.
     */
    class JavaScriptInterface {
        @JavascriptInterface
        public void toPaperDetail(String fromPay) {
            // Only the exact string "1" triggers printing; any other value, null included, does
            // nothing.
            if ("1".equals(fromPay)) {
                EventBus.getDefault().post(new PrintPaperMessage());
            }
        }

        @JavascriptInterface
        public void openVip() {
            JumpActivityUtils.toVip(mActivity, "错题界面");
        }

        /***
         * 更新星标和收藏的数量
         */
        @JavascriptInterface
        public void updateCollectNum(String num) {
            // num is a change, not a total: a stored count of 5 with "-2" becomes 3. Text that is
            // not an integer throws NumberFormatException.
            int cCount = Integer.parseInt(num);
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            localUser.setCollectCount(cCount + localUser.getCollectCount());
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateFolderListMessage());
        }

        /**
         * 更新错题数量
         */
        @JavascriptInterface
        public void updateErrorNum(String num) {
            // Same delta rule as updateCollectNum: the parsed value is added to the stored error
            // count.
            int errorCount = Integer.parseInt(num);
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            localUser.setErrorCount(localUser.getErrorCount() + errorCount);
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateFolderListMessage());
        }

        @JavascriptInterface
        public void finishCurrentPage() {
            // The refresh event is delayed 2 seconds, so it arrives after this page has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshAnalysisDataEvent());
                }
            }, 2000);

            finish();
        }

        @JavascriptInterface
        public void fullScreen() {
            // fullScreen sends false and smallScreen sends true; subscribers read the flag that
            // way round.
            EventBus.getDefault().post(new FolderErrorPadH5Message(false));
        }

        @JavascriptInterface
        public void smallScreen() {
            EventBus.getDefault().post(new FolderErrorPadH5Message(true));
        }

        /**
         * 去练习
         */
        @JavascriptInterface
        public void toExercise() {
            // Asks the main screen to switch to tab 0 and then closes this page.
            EventBus.getDefault().post(new JumpToMainMessage(0));
            finish();
        }

        /**
         * 去考卷页面
         *
         * @param paperSetStr
         */
        @JavascriptInterface
        public void toPaperSet(String paperSetStr) {
            getBinding().wbQuestion.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        try {
                            // An empty string or "null" gives a null PaperSet and no navigation,
                            // while malformed JSON lands in the catch and shows the format toast.
                            PaperSet paperSet = new Gson().fromJson(paperSetStr, PaperSet.class);
                            if (paperSet != null) {
                                Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSet);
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
        public void toSpecifiedPage(String vipWelfare, String liveUrl) {
            //vip福利专区--跳转到vip中心
            if ("1".equals(vipWelfare)) {
                JumpActivityUtils.toVip(mActivity, "");
            } else if ("2".equals(vipWelfare)) {
                JumpActivityUtils.login(mActivity, "");
            }
        }

        @JavascriptInterface
        public void openNewPage(String url) {
        }

        @JavascriptInterface
        public void FilterDialog() {
        }

        @JavascriptInterface
        public void hancelFilterDialog() {
        }

        @JavascriptInterface
        public void toApplet(String path, String userName) {
            // This and the methods below pass the page's arguments unchanged to H5HelpUtils.
            H5HelpUtils.toWeChatMiniProgram(mActivity, path, userName);
        }

        @JavascriptInterface
        public void toAppStore(String openId) {
            H5HelpUtils.toStore(mActivity, openId);
        }

        @JavascriptInterface
        public void share(String title, String content, String appId, String path) {
            H5HelpUtils.onShareClick(mActivity, title, content, appId, path);
        }

        @JavascriptInterface
        public void toBrowser(String content) {
            H5HelpUtils.toBrowserUrl(mActivity, content);
        }

        @JavascriptInterface
        public void toWeChatWithParam(String param) {
            H5HelpUtils.toWetChatWithParam(mActivity, param);
        }

        @JavascriptInterface
        public void toQQWithParam(String param) {
            H5HelpUtils.toQWithParam(mActivity, param);
        }
    }
}
