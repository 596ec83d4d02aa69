/*
 * Hosts a WebView that shows a pad H5 page of collected or wrong questions and swaps it for an
 * error view when loading fails or a URL fails CheckUrlWhiteUtils. initView reads the type
 * argument, sets up the WebView and its clients, and loads a URL that loadUrl builds from the
 * stored LocalUser. The page calls back through the JavaScriptInterface bridge to open native
 * screens, adjust stored counts, and post EventBus messages. The fragment also subscribes to
 * EventBus, so a dialog message it posts itself also reaches showShadow.
 */
package com.solreno.testpaper.ui.padUi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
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
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentFolderErrorQuestionBinding;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.padUi.activity.ErrorAnalysePadActivity;
import com.solreno.testpaper.ui.padUi.message.FolderErrorPadH5Message;
import com.solreno.testpaper.ui.padUi.message.H5DialogShowMessage;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.message.PrintPaperMessage;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 收藏错题H5
 */
public class FolderErrorQuestionFragment extends BaseFragment<FragmentFolderErrorQuestionBinding, BasePresenter> {

    /**
     * Values for the type argument; loadUrl uses type to pick the online parameter key and sends
     * it to the page as the type query value.
     */
    public static final int MIME_COLLECT_QUESTION = 2;
    public static final int MIME_ERROR_QUESTION = 3;
    /**
     * Set by onReceivedError only for main-frame failures and read in onPageFinished; loadUrl
     * resets it so a retry is not judged by an earlier failure.
     */
    private boolean isLoadError = false;
    private int type;

    /**
     * Runs on the main thread. On a pad, when the message says the H5 dialog is hidden, restores
     * the divider colour and calls the page's bootleftbackdialog function. hancelFilterDialog
     * posts exactly this case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showShadow(H5DialogShowMessage message) {
        if (AppUtils.isPad(mActivity) && message.isShow() != true) {
            getBinding().line.setBackgroundColor(Color.parseColor("#e9e9e9"));
            getBinding().wbQuestion.loadUrl("javascript:bootleftbackdialog()");

        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_folder_error_question;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
        // Registered before the first load so messages sent while the page loads are received;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Read before loadUrl because the URL depends on it; a missing value falls back to the
        // collected-questions mode.
        type = getArguments().getInt("type", MIME_COLLECT_QUESTION);
        // The settings, clients and bridge must be in place before loadUrl, or the first page
        // would load without them.
        initWebView();
        initEvent();
        loadUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed fragment gets no further
        // messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry button on the error view: starts the loading animation and rebuilds and
                // reloads the URL, which also clears isLoadError.
                getBinding().us.startLoadAnim();
                loadUrl();
            }
        });
    }


    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {
        WebSettings settings = getBinding().wbQuestion.getSettings();
        // JavaScript is needed both for the bridge and for the javascript: call in showShadow.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSavePassword(false);
        getBinding().wbQuestion.removeJavascriptInterface("searchBoxJavaBridge_");
        getBinding().wbQuestion.removeJavascriptInterface("accessibility");
        getBinding().wbQuestion.removeJavascriptInterface("accessibilityTraversal");
        // The page reaches the bridge methods through a global JavaScript object named
        // SolreNoTest.
        getBinding().wbQuestion.addJavascriptInterface(new JavaScriptInterface(), "SolreNoTest");
        getBinding().wbQuestion.setWebChromeClient(new WebChromeClient());
        getBinding().wbQuestion.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Error reporting needs API 23, because getDescription and getErrorCode on
                    // WebResourceError exist only from that level.
                    EventUtils.onEvent(mActivity, "question_webview_error_report", mActivity.getClass() + ":WebResourceError：des" + error.getDescription() + "WebResourceError：code" + error.getErrorCode());
                }
                // Sub-resource failures such as images only get reported; only a main-frame
                // failure sets the flag that onPageFinished turns into the network error view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
                    isLoadError = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Forwards to the older four-argument overload with the same error
                        // details.
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Stops the navigation as soon as a page starts on a URL that fails the check, and
                // shows the DNS-interception message (reason 1).
                if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    view.stopLoading();
                    showTips(true, 1);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also runs after a failed load, so the flag, not the callback
                // itself, decides between the error view and the page.
                if (isLoadError) {
                    ToastUtils.show(mActivity, "页面加载失败，请检查网络！");
                    showTips(true, 0);
                } else {
                    //检测url 白名单
                    if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                        showTips(true, 1);
                    } else {
                        //显示webview
                        showTips(false, 0);
                    }
                }

            }
        });
    }

    /**
     * 错误界面展示
     *
     * @param isShow      是否展示错误页面
     * @param errorReason 错误原因 0：网络错误；1：url白名单校验不通过
     */
    private void showTips(boolean isShow, int errorReason) {
        // Shows the error view or the WebView, never both. A reason other than 0 or 1 shows the
        // error view without changing its icon or text.
        if (isShow) {//错误页面展示
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().wbQuestion.setVisibility(View.GONE);
            if (errorReason == 0) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            } else if (errorReason == 1) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用", true);
            }
        } else {//webview可见
            getBinding().us.setVisibility(View.GONE);
            getBinding().wbQuestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bridge methods run on a WebView background thread, not the UI thread, so methods that touch
     * views or start activities post their work to a view first.
     */
    class JavaScriptInterface {

        @JavascriptInterface
        public void toPaperDetail(String id) {
            // Only id "1" does anything: it posts PrintPaperMessage. Any other id is ignored.
            if ("1".equals(id)) {
                EventBus.getDefault().post(new PrintPaperMessage());
            }
        }

        //开通会员
        @JavascriptInterface
        public void openVip() {
            JumpActivityUtils.toVip(mActivity, "错题界面");
        }

        //更新收藏的题
        @JavascriptInterface
        public void updateCollectNum(String Num) {
            // Num is a signed change, not a total: the stored count 5 with Num "-2" becomes 3. A
            // non-integer string makes parseInt throw.
            int thisNum = Integer.parseInt(Num);
            LocalUser user = AppStateManager.getInstance().getLocalUser();
            user.setCollectCount(user.getCollectCount() + thisNum);
            AppStateManager.getInstance().updateUser(user);
            // After the stored user is updated, subscribers to UpdateFolderListMessage are told to
            // refresh the folder list.
            EventBus.getDefault().post(new UpdateFolderListMessage());

        }

        //更新错题数量
        @JavascriptInterface
        public void updateErrorNum(String Num) {
            // Same delta rule as updateCollectNum, applied to the error count.
            int thisNum = Integer.parseInt(Num);
            LocalUser user = AppStateManager.getInstance().getLocalUser();
            user.setErrorCount(user.getErrorCount() + thisNum);
            AppStateManager.getInstance().updateUser(user);
            EventBus.getDefault().post(new UpdateFolderListMessage());
        }

        @JavascriptInterface
        public void toSpecifiedPage(String type, String parem) {
            // Type "1" opens the VIP page and "2" opens login; any other type does nothing.
            if ("1".equals(type)) {//VIP页
                JumpActivityUtils.toVip(mActivity, "");
            } else if ("2".equals(type)) {//登录
                JumpActivityUtils.login(mActivity, "");
            }
        }

        @JavascriptInterface
        public void toApplet(String appId, String path) {
            H5HelpUtils.toWeChatMiniProgram(mActivity, appId, path);
        }


        @JavascriptInterface
        public void toAppStore(String packageName) {
            H5HelpUtils.toStore(mActivity, packageName);
        }

        @JavascriptInterface
        public void share(String image, String title, String text, String url) {
            H5HelpUtils.onShareClick(mActivity, image, title, text, url);
        }

        @JavascriptInterface
        public void toBrowser(String url) {
            H5HelpUtils.toBrowserUrl(mActivity, url);
        }

        @JavascriptInterface
        public void toWeChatWithParam(String params) {
            H5HelpUtils.toWetChatWithParam(mActivity, params);
        }

        @JavascriptInterface
        public void toQQWithParam(String params) {
            H5HelpUtils.toQWithParam(mActivity, params);
        }

        @JavascriptInterface
        public void finishCurrentPage() {
            // Posts RefreshAnalysisDataEvent after a 2000 ms delay instead of closing anything
            // itself.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(new RefreshAnalysisDataEvent());
                }
            }, 2000);
        }

        @JavascriptInterface
        public void fullScreen() {
            // Sends false for full screen and true for small screen to the holder of this
            // fragment, then reloads the page on the UI thread so it renders at the new size.
            EventBus.getDefault().post(new FolderErrorPadH5Message(false));
            getBinding().wbQuestion.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl();
                }
            });
        }

        @JavascriptInterface
        public void smallScreen() {
            EventBus.getDefault().post(new FolderErrorPadH5Message(true));
            getBinding().wbQuestion.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl();
                }
            });
        }

        @JavascriptInterface
        public void FilterDialog() {
            // Posts H5DialogShowMessage(true) and hides the divider while the page's filter dialog
            // is open.
            getBinding().line.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new H5DialogShowMessage(true));
                    getBinding().line.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void hancelFilterDialog() {
            getBinding().line.post(new Runnable() {
                @Override
                public void run() {
                    // Posting false also triggers this fragment's own showShadow, which on a pad
                    // recolours the divider and calls back into the page.
                    EventBus.getDefault().post(new H5DialogShowMessage(false));
                    getBinding().line.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void toExercise() {
            // The overload without arguments sends JumpToMainMessage(0) instead of opening an
            // exercise screen.
            EventBus.getDefault().post(new JumpToMainMessage(0));
        }

        @JavascriptInterface
        public void toExercise(String url) {
            getBinding().wbQuestion.post(new Runnable() {
                @Override
                public void run() {
                    // Opens ErrorExerciseActivity with the page-supplied URL as the "url" extra.
                    Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void openNewPage(final String href) {
            getBinding().wbQuestion.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the launch if the activity is already finishing by the time the posted
                    // task runs.
                    if (ActivityUtils.activityUnFinish(mActivity)) {
                        Intent intent = new Intent(mActivity, ErrorAnalysePadActivity.class);
                        intent.putExtra("url", href);
                        startActivity(intent);
                    }
                }
            });

        }

        /**
         * use eventUtils to resultEvent
         *
         * @param event   event id
         * @param content event content
         */
        @JavascriptInterface
        public void resultEvent(String event, String content) {
            EventUtils.onEvent(mActivity, event, content);
        }

        @JavascriptInterface
        public void toPaperSet(final String paperSet) {
            getBinding().wbQuestion.post(new Runnable() {
                @Override
                public void run() {
                    // A logged-out user is sent to login instead. A JSON parse error shows the
                    // data-format toast, and a null result starts nothing.
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        try {
                            Gson gson = new Gson();
                            PaperSet set = gson.fromJson(paperSet, PaperSet.class);
                            if (set != null) {
                                Intent intent1 = new Intent(mActivity, PapersDetailActivity.class);
                                intent1.putExtra("paperSet", set);
                                startActivity(intent1);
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

    private void loadUrl() {
        // Cleared first, so onPageFinished for this load reflects only errors from this load.
        isLoadError = false;
        int grade = AppStateManager.getInstance().getLocalUser().getGrade();
        String gradeType = "1";
        // Maps the stored grade to a stage: 6 or below gives "1", 7 to 9 gives "2", and 10 or
        // above gives "3". For example, grade 8 gives "2".
        if (grade > 6 && grade < 10) {//表示初中
            gradeType = "2";
        } else if (grade > 9) {//表示高中
            gradeType = "3";
        }
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        boolean vip = AppStateManager.getInstance().getLocalUser().isVip();
        String isVip = "0";
        if (vip) {
            isVip = "1";
        }
        String versionName = AppUtils.getVersionName(mActivity);

        StringBuilder builder;
        // Both online keys fall back to the same default address, so the mode reaches the page
        // through the type query value.
        if (type == MIME_ERROR_QUESTION) {//错题
            builder = new StringBuilder(OnlineParamUtil.getString("paper_error_url_pad", "http://h5.quizapp.example/K12/QuestionBrushPad/index.html"));
        } else {//收藏要的
            builder = new StringBuilder(OnlineParamUtil.getString("paper_collect_url_pad", "http://h5.quizapp.example/K12/QuestionBrushPad/index.html"));
        }
        // Values are appended without URL encoding. For example, user "u1", non-VIP, grade 11,
        // type 3 and version "2.0" give ?userID=u1&u=0&type=3&m=1&g=3&vn=2.0 after the base
        // address.
        builder.append("?");
        builder.append("userID=").append(userId);
        builder.append("&u=").append(isVip);
        builder.append("&type=").append(type);
        builder.append("&m=").append("1");
        builder.append("&g=").append(gradeType);
        builder.append("&vn=").append(versionName);
        String loadUrl = builder.toString();
        //校验url
        if (CheckUrlWhiteUtils.checkUrlWhite(loadUrl)) {
            getBinding().wbQuestion.loadUrl(loadUrl);
        } else {
            showTips(true, 1);
        }
    }
}
