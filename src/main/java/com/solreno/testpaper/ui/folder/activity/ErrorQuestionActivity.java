/*
 * Shows a web page listing either collected questions or wrong-answer questions in a WebView,
 * building its URL from the signed-in user's id, membership flag and grade band. Every page start
 * runs the URL through CheckUrlWhiteUtils and stores the result in pageUrlAllowed; every
 * JavaScript bridge method returns early unless that flag is set, so the page can trigger
 * navigation, counter updates or analytics only while an allowed URL is loaded. Main-frame load
 * failures and disallowed URLs swap the WebView for an error view, whose reload button calls
 * loadUrl again. EventBus posts ReciteEnterHideEvent(true) on create and after each resume and
 * ReciteEnterHideEvent(false) on destroy, and posts RefreshAnalysisDataEvent two seconds after the
 * screen is closed by back or by the page.
 */
package com.solreno.testpaper.ui.folder.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityErrorQuestionBinding;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.message.PrintPaperMessage;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 错题列表H5
 */
public class ErrorQuestionActivity extends BaseActivity<ActivityErrorQuestionBinding, BasePresenter> {

    /**
     * Values of the "type" intent extra, also appended to the URL as type=; only 0X03 selects the
     * error-question URL key, and any other value uses the collect URL key.
     */
    public static final int MIME_COLLECT_QUESTION = 0X02;//收藏题目
    public static final int MIME_ERROR_QUESTION = 0X03;//错题
    /**
     * Set only by main-frame errors and cleared at the start of each loadUrl; onPageFinished reads
     * it to show the network tip instead of running the allowlist check.
     */
    private boolean isLoadError = false;
    /**
     * Volatile because onPageStarted writes it on the UI thread while WebView calls the bridge
     * methods on its own background thread.
     */
    private volatile boolean pageUrlAllowed = false;
    private int type;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes at once and schedules the refresh event on a main-looper Handler; the post
        // still fires two seconds later after this activity has gone.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(new RefreshAnalysisDataEvent());
                }
            }, 2000);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Posted before the base class runs its onCreate; onDestroy posts the false event to undo
        // it.
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the hide event one second after each resume, but only if a MusicPlayerManager
        // instance exists and ActivityUtils.activityUnFinish(mActivity) holds.
        getBinding().wbQuestion.postDelayed(new Runnable() {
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
        // The WebView is destroyed before the base onDestroy runs.
        getBinding().wbQuestion.destroy();
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", MIME_COLLECT_QUESTION);
        // Settings, bridge and clients are installed before the first loadUrl, so the first page
        // already has them.
        initWebView();
        initEvent();
        loadUrl();
    }

    private void initEvent() {
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading rebuilds the URL from current user state, so a login or grade change
                // since the last load is picked up.
                getBinding().us.startLoadAnim();
                loadUrl();
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = getBinding().wbQuestion.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // No cache, so each load fetches the list fresh from the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);


        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSavePassword(false);

        // Removes these named interfaces if the WebView has them; the page reaches native code
        // through the JavaScriptInterface object registered next.
        getBinding().wbQuestion.removeJavascriptInterface("searchBoxJavaBridge_");
        getBinding().wbQuestion.removeJavascriptInterface("accessibility");
        getBinding().wbQuestion.removeJavascriptInterface("accessibilityTraversal");

        getBinding().wbQuestion.addJavascriptInterface(new JavaScriptInterface(), "SolreNoTest");
        getBinding().wbQuestion.setWebChromeClient(new WebChromeClient());
        getBinding().wbQuestion.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //可以获取到具体错误信息的错误才加错误码上报
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23+ every failing request is reported, including images and scripts,
                    // not just the main page.
                    EventUtils.onEvent(mActivity, "question_webview_error_report", String.valueOf(mActivity.getClass())
                            + ":WebResourceError：des" + error.getDescription()
                            + "WebResourceError：code" + error.getErrorCode());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only a main-frame failure marks the load as failed, so a broken subresource
                    // does not replace the page with the error view.
                    if (request.isForMainFrame()) {
                        // 可能获取到错误信息不准确，不以错误信息为标准；
                        // 加载失败网络原，以getPageFinished的URL为准
                        isLoadError = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Forwards to the older error callback on API 23+, where getErrorCode
                            // and getDescription exist.
                            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recomputed at each navigation start, including redirects and links followed
                // inside the page, so bridge access follows the page currently loading.
                pageUrlAllowed = CheckUrlWhiteUtils.checkUrlWhite(url);
                super.onPageStarted(view, url, favicon);
                if (!pageUrlAllowed) {
                    showTips(true, 1);
                }
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // Errors take priority; otherwise the finished URL is checked again, e.g. a start
                // URL that redirects to a disallowed one ends on tip type 1. pageUrlAllowed is not
                // changed here.
                if (isLoadError) {
                    ToastUtils.show(mActivity, "页面加载失败，请检查网络！");
                    showTips(true, 0);
                } else {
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
     * With show true the WebView is hidden; type 0 shows the network message, type 1 the
     * interception message, and any other type shows the view without setting a message. With show
     * false the WebView comes back.
     */
    private void showTips(boolean show, int type) {
        if (show) {
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().wbQuestion.setVisibility(View.GONE);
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

    private void loadUrl() {
        // Reset before loading so a failure from an earlier attempt does not carry into this one.
        isLoadError = false;
        String group;
        // Grade comes from the local user, or from the online parameter with default 7 when it is
        // null. Bands: 7–9 gives g=2, 10 and above gives 3, and 6 or below gives 1; e.g. the
        // default 7 gives 2 and grade 12 gives 3.
        String grade = (AppStateManager.getInstance().getLocalUser().getGrade() != null ? AppStateManager.getInstance().getLocalUser().getGrade() : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7)) + "";
        if (Integer.parseInt(grade) > 6 && Integer.parseInt(grade) < 10) {
            group = "2";
        } else if (Integer.parseInt(grade) > 9) {
            group = "3";
        } else {
            group = "1";
        }

        String userId = AppStateManager.getInstance().getLocalUser().getUserId();

        // Sent as u=1 for members, u=0 otherwise.
        String isVip = "0";
        if (AppStateManager.getInstance().getLocalUser().isVip()) {
            isVip = "1";
        }

        StringBuilder sb = null;
        // Both keys fall back to the same default address when the online parameter is absent.
        if (type == MIME_ERROR_QUESTION) {
            sb = new StringBuilder(OnlineParamUtil.getString("paper_error_url_v2",
                    "https://questions.example/STB/Question115/index.html"));
        } else {
            sb = new StringBuilder(OnlineParamUtil.getString("paper_collect_url_v2",
                    "https://questions.example/STB/Question115/index.html"));
        }

        // Example result with user id 42, a member, type 3, grade 8:
        // base?userID=42&u=1&type=3&m=1&g=2; m is always 1.
        sb.append("?");
        sb.append("userID=");
        sb.append(userId);
        sb.append("&u=");
        sb.append(isVip);
        sb.append("&type=");
        sb.append(type);
        sb.append("&m=");
        sb.append("1");
        sb.append("&g=");
        sb.append(group);

        // The full URL is checked before loading; a disallowed one shows tip type 1 and leaves the
        // WebView untouched.
        if (CheckUrlWhiteUtils.checkUrlWhite(sb.toString())) {
            getBinding().wbQuestion.loadUrl(sb.toString());
        } else {
            showTips(true, 1);
        }
    }


    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_question;
    }

    /**
     * 选题本H5JS交互类
     */
    class JavaScriptInterface {

        /**
         * 跳转试卷详情（刷新列表）
         */
        @JavascriptInterface
        public void toPaperDetail(String isStick) {
            // "1" posts PrintPaperMessage and keeps the screen open; any other value, null
            // included, closes it.
            if (!pageUrlAllowed) {
                return;
            }
            if ("1".equals(isStick)) {
                EventBus.getDefault().post(new PrintPaperMessage());
            } else {
                finish();
            }

        }


        @JavascriptInterface
        public void openVip() {
            if (!pageUrlAllowed) {
                return;
            }
            // Opens the membership screen with this page's source label.
            JumpActivityUtils.toVip(mActivity, "错题界面");
        }

        /**
         * 更新收藏题目
         *
         */
        @JavascriptInterface
        public void updateCollectNum(String collectCount) {
            if (!pageUrlAllowed) {
                return;
            }
            // Adds the passed value to the stored count, so a negative value lowers it; e.g.
            // stored 10 and "-2" gives 8. The user is saved before the folder list is told to
            // refresh.
            int newCollect = Integer.parseInt(collectCount);
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            localUser.setCollectCount(localUser.getCollectCount() + newCollect);
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateFolderListMessage());
        }

        /**
         * 更新错题本错题
         *
         */
        @JavascriptInterface
        public void updateErrorNum(String errorCount) {
            if (!pageUrlAllowed) {
                return;
            }
            // Same adjustment as updateCollectNum, applied to the error count.
            int newError = Integer.parseInt(errorCount);
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            localUser.setErrorCount(localUser.getErrorCount() + newError);
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateFolderListMessage());
        }

        /**
         * 跳转指定界面
         *
         * @param type  1跳转vip  2跳转登录
         */
        @JavascriptInterface
        public void toSpecifiedPage(String type, String param) {
            if (!pageUrlAllowed) {
                return;
            }
            // "1" opens membership and "2" opens login, both with an empty source label; other
            // values do nothing.
            if ("1".equals(type)) {
                JumpActivityUtils.toVip(mActivity, "");
            } else if ("2".equals(type)) {
                JumpActivityUtils.login(mActivity, "");
            }
        }


        /**
         * 跳转小程序
         *
         * @param minid 小程序id
         * @param key   唯一的key
         */
        @JavascriptInterface
        public void toApplet(String minid, String key) {
            if (!pageUrlAllowed) {
                return;
            }
            // Hands the id and key to H5HelpUtils directly on the bridge thread.
            H5HelpUtils.toWeChatMiniProgram(mActivity, minid, key);
        }

        /**
         * 跳转应用商店
         *
         * @param appId 应用商店唯一标志
         */
        @JavascriptInterface
        public void toAppStore(String appId) {
            if (!pageUrlAllowed) {
                return;
            }
            // Posted to the WebView so the store launch runs on the UI thread rather than the
            // bridge thread.
            getBinding().wbQuestion.post(new Runnable() {
                @Override
                public void run() {
                    H5HelpUtils.toStore(mActivity, appId);
                }
            });
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void share(String title, String desc, String imageUrl, String url) {
            if (!pageUrlAllowed) {
                return;
            }
            // Forwards all four strings unchanged to the share helper.
            H5HelpUtils.onShareClick(mActivity, title, desc, imageUrl, url);
        }

        /**
         * 跳转浏览器
         */
        @JavascriptInterface
        public void toBrowser(String url) {
            if (!pageUrlAllowed) {
                return;
            }
            // Forwards the page-supplied URL to H5HelpUtils.
            H5HelpUtils.toBrowserUrl(mActivity, url);
        }

        /**
         * 跳转微信
         */
        @JavascriptInterface
        public void toWeChatWithParam(String params) {
            if (!pageUrlAllowed) {
                return;
            }
            // Posted to the UI thread like toAppStore.
            getBinding().wbQuestion.post(new Runnable() {
                @Override
                public void run() {
                    H5HelpUtils.toWetChatWithParam(mActivity, params);
                }
            });
        }

        /**
         * 跳转QQ
         */
        @JavascriptInterface
        public void toQQWithParam(String params) {
            if (!pageUrlAllowed) {
                return;
            }
            // Posted to the UI thread like toAppStore.
            getBinding().wbQuestion.post(new Runnable() {
                @Override
                public void run() {
                    H5HelpUtils.toQWithParam(mActivity, params);
                }
            });
        }

        /**
         * 结束当前页
         */
        @JavascriptInterface
        public void finishCurrentPage() {
            if (!pageUrlAllowed) {
                return;
            }
            // Same close sequence as the back key: the refresh event fires two seconds after
            // finish.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(new RefreshAnalysisDataEvent());
                }
            }, 2000);
            finish();
        }

        /**
         * 上报统计
         */
        @JavascriptInterface
        public void resultEvent(String eventId, String resultEvent) {
            if (!pageUrlAllowed) {
                return;
            }
            // Passes the page's event id and value straight to analytics.
            EventUtils.onEvent(mActivity, eventId, resultEvent);
        }

        /**
         * 详情
         *
         * @param paperSet paperSet
         */
        @JavascriptInterface
        public void toPaperSet(final String paperSet) {
            if (!pageUrlAllowed) {
                return;
            }
            // Runs on the UI thread. A logged-in user gets the JSON parsed into a PaperSet; a null
            // result, as Gson returns for an empty string, opens nothing, and a parse exception
            // shows the data-format toast. Logged-out users are sent to login instead.
            getBinding().wbQuestion.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        try {
                            PaperSet ps = new Gson().fromJson(paperSet, PaperSet.class);
                            if (ps != null) {
                                Intent intent1 = new Intent(mActivity, PapersDetailActivity.class);
                                intent1.putExtra("paperSet", ps);
                                startActivity(intent1);
                            }
                        } catch (Exception ec) {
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
