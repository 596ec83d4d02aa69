/*
 * Hosts a web-based paper-answering page inside a WebView and connects it to the native app. A
 * query URL is built from the intent's Paper, the stored user's VIP state and online parameters,
 * checked against a URL whitelist, and then loaded after a short delay. The page calls back
 * through a JavaScript bridge whose methods open dialogs or activities, update local user counters
 * and broadcast EventBus messages. Purchase and VIP EventBus messages rebuild and reload the URL
 * with different flags. An error panel replaces the WebView when the main frame fails, when the
 * page reports a failure, or when a URL is not whitelisted.
 */
package com.solreno.testpaper.ui.testpaper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.greenModel.PaperSetStudyGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AndroidBug5497Workaround;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.ShareDataToBitmapUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityTestBinding;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.mine.bean.PaperResultShareBean;
import com.solreno.testpaper.ui.mine.dialog.SharePaperDataDialog;
import com.solreno.testpaper.ui.padUi.message.ContinueGuideMessage;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperStudyH5Data;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileDialog;
import com.solreno.testpaper.ui.testpaper.message.PaperStudyToResultEvent;
import com.solreno.testpaper.ui.testpaper.message.PrintPaperMessage;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperDetailMessage;
import com.solreno.testpaper.ui.video.PaperVideoPlayActivity;
import com.solreno.testpaper.ui.video.PaperVideoPlayPadActivity;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;
import com.solreno.testpaper.ui.vip.dialog.FreeTimeNoEnoughDialog;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperPurchaseDialog;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.utils.PurchaseModelUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestActivity extends BaseActivity<ActivityTestBinding, BasePresenter> {
    /**
     * Read from the "paper" intent extra in initView. loadUrl, printPaper and several bridge
     * methods dereference it without a null check, so the activity has to be started with this
     * extra.
     */
    private Paper paper;
    /**
     * Set by main-frame load errors and by the bridge's loadH5Fail, and read in onPageFinished.
     * Only the reload button clears it, so after a failure every later page finish keeps showing
     * the error panel.
     */
    private boolean isLoadError;
    /**
     * Not used here except to be passed along to the create-file, purchase and video screens
     * opened from this page.
     */
    private boolean isToIndexVip;

    /**
     * Reloads with type true. In loadUrl that forces vipStatus=1 and u=1, and also done=1 unless
     * typeM is "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buyVipSuccess(BuyVipSuccessMessage message) {
        loadUrl(true);
    }

    /**
     * Reacts only when the message names this paper's id. Marking the paper purchased makes the
     * rebuilt URL carry isPurchase=1. Type false keeps the VIP flags derived from the stored user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage message) {
        if (paper != null && paper.getPaperId()==message.getPaperId()) {
            paper.setPurchased(true);
            loadUrl(false);
        }
    }


    /**
     * No presenter backs this screen; all logic lives in the activity and its bridge.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    /**
     * The intent extras are read before initEvent, initWebView and loadUrl because loadUrl reads
     * paper and typeM. EventBus registration here is paired with unregistration in onDestroy.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(this);
        paper = (Paper) getIntent().getSerializableExtra("paper");
        typeM = getIntent().getStringExtra("typeM");
        isFromHomePagePad = getIntent().getBooleanExtra("isFromHomePagePad", false);
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip", false);
        paperStudyH5Data = (PaperStudyH5Data) getIntent().getSerializableExtra("paperStudyH5Data");
        initEvent();
        initWebView();
        loadUrl(false);
    }

    /**
     * Posts ReciteEnterHideEvent(true) before the base class setup runs. onDestroy posts the
     * matching false event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
    
    }

    /**
     * After a 1000 ms delay, re-posts the hide event when a MusicPlayerManager instance exists. It
     * posts only if the activity has not finished in the meantime.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBinding().wbTest.postDelayed(new Runnable() {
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

    /**
     * Clears history and detaches child views before destroy(), since the WebView must not be used
     * after destroy. Then this activity leaves EventBus and posts ReciteEnterHideEvent(false) to
     * undo the event sent in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getBinding().wbTest.clearHistory();
        getBinding().wbTest.removeAllViews();
        getBinding().wbTest.destroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }

    /**
     * Comes from the "isFromHomePagePad" extra. Together with a pad device it makes toPaperDetail
     * act in place instead of finishing the activity.
     */
    boolean isFromHomePagePad = false;

    /**
     * Wires the close button and the error panel's reload button; called once from initView.
     */
    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invokes the page's androidExit function before finishing, so page script gets a
                // chance to react to the exit.
                getBinding().wbTest.loadUrl("javascript:androidExit()");
                finish();
            }
        });

        // Reload path from the error panel. It clears isLoadError so the next onPageFinished can
        // show the WebView again. It also re-chooses the cache mode by current connectivity: no
        // cache when online, cache only when offline.
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoadError=false;
                WebSettings settings = getBinding().wbTest.getSettings();
                if (AppUtils.isNetok(mActivity)) {
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                } else {
                    settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                }
                getBinding().us.startLoadAnim();
                loadUrl(false);
            }
        });
    }

    /**
     * Configures the WebView once, before the first loadUrl. It enables JavaScript and DOM
     * storage, turns off file access, and registers the bridge plus the chrome and view clients.
     */
    private void initWebView() {
        WebSettings settings = getBinding().wbTest.getSettings();
        settings.setJavaScriptEnabled(true);
        // Online pages always come from the network. Offline, only cached content is used, so an
        // uncached page fails and shows the error panel.
        if (AppUtils.isNetok(mActivity)) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        settings.setDomStorageEnabled(true);
        //禁止通过file url加载ulr文件
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //禁用保存密码提示框
        settings.setSavePassword(false);

        // Removes interface names that older WebView versions register by default, so page script
        // sees only the app's own bridge object.
        getBinding().wbTest.removeJavascriptInterface("searchBoxJavaBridge_");
        getBinding().wbTest.removeJavascriptInterface("accessibility");
        getBinding().wbTest.removeJavascriptInterface("accessibilityTraversal");
        // Page script reaches every @JavascriptInterface method of JavaScriptInterface through
        // this name.
        getBinding().wbTest.addJavascriptInterface(new JavaScriptInterface(), "SolreNoTest");
        // When the page title equals the answer-detail title, disposable task 20004 is recorded.
        // Other titles record nothing.
        getBinding().wbTest.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if ("答题详情".equals(title)) {
                    String shareSw = OnlineParamUtil.getString("co_share_entrance_setting", "on");
                    if (!"on".equals(shareSw)) {
                        shareSw.contains("4");
                    }
                    AppStateManager.getInstance().setDisposableTask(20004);
                } else {
                    String shareSw = OnlineParamUtil.getString("co_share_entrance_setting", "on");
                    if (!"on".equals(shareSw)) {
                        shareSw.contains("3");
                    }
                }
            }


        });
        getBinding().wbTest.setWebViewClient(new WebViewClient() {

            // On API 23 and up, every resource error is reported as an analytics event with its
            // description and code. Only main-frame errors set isLoadError, so a failed image or
            // script does not bring up the error panel. On API 23 and up those main-frame errors
            // are also forwarded to the older four-argument callback.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    EventUtils.onEvent(mActivity, "question_webview_error_report", mActivity.getClass() + ":WebResourceError：des" + error.getDescription() + "WebResourceError：code" + error.getErrorCode());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
                    isLoadError = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                }
            }

            // Stops any navigation to a non-whitelisted URL as soon as it starts and shows the
            // interception panel (code 1).
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    view.stopLoading();
                    showTips(true, 1);
                }
            }

            // Chooses the final view for each finished page. isLoadError shows the network panel
            // (code 0); a non-whitelisted URL shows the interception panel (code 1); otherwise the
            // WebView is shown. The daily task 10001 is recorded on every finish, whatever the
            // outcome.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isLoadError) {
                    ToastUtils.show(mActivity, "页面加载失败，请检查网络！");
                    showTips(true, 0);
                } else {
                    if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                        showTips(true,1);
                    } else {
                        showTips(false, 0);
                    }
                }
                /** 每日任务 */
                AppStateManager.getInstance().setDailyTaskTestResult(10001);
            }
        });
    }


    /**
     * Swaps the error panel and the WebView. Code 0 sets the network message and code 1 the
     * interception message. Any other code shows the panel without changing its text.
     */
    private void showTips(boolean isShow, int code) {
        if (isShow) {
            getBinding().clError.setVisibility(View.VISIBLE);
            getBinding().wbTest.setVisibility(View.GONE);
            if (code == 0) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            } else if (code == 1) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用", true);
            }
        } else {
            getBinding().clError.setVisibility(View.GONE);
            getBinding().wbTest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On back, the page's androidExit is called first. The base handler still runs and the event
     * is not consumed, so the default back behaviour follows.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getBinding().wbTest.loadUrl("javascript:androidExit()");
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * url holds the last URL built by loadUrl. typeM is the "typeM" extra, sent unchanged as the m
     * parameter.
     */
    String url;
    String typeM;
    boolean isCache = false;

    /**
     * type true means a VIP purchase just succeeded. Example: a non-VIP user, type false, typeM
     * "2", paper id 15, not a VIP paper, source 1, not purchased. That gives u=0, m=2, id=15,
     * isVip=0, done=0, vipStatus=0, source=1, isPurchase=0. With type true and the same values, u,
     * done and vipStatus become 1.
     */
    private void loadUrl(boolean type) {
        //拼接参数
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String m = typeM;
        String id = paper.getPaperId() + "";
        String isVip = paper.isVipPaper() ? "1" : "0";
        // done is "1" only for a reload after a VIP purchase when typeM is not "1"; every other
        // case sends "0".
        String done = (type && !"1".equals(typeM)) ? "1" : "0";

        // vipStatus is 1 right after a purchase, 2 for a stored VIP user, and 0 otherwise. Type
        // true wins even if the user is already VIP.
        String vipStatus = "";

        if (type) {
            vipStatus = "1";
        } else {
            if (AppStateManager.getInstance().getLocalUser().isVip()) {
                vipStatus = "2";
            } else {
                vipStatus = "0";
            }
        }
        // uflag is 1 when the user is VIP or a purchase just happened.
        String uflag = "";
        if (AppStateManager.getInstance().getLocalUser().isVip() || type) {
            uflag = "1";
        } else {
            uflag = "0";
        }
        String shareSwitchParam = OnlineParamUtil.getString("co_share_entrance_setting", "on");
        // Only source value 2 is passed as "2"; every other source value maps to "1".
        String source = (paper.getSource() == 2) ? "2" : "1";
        StringBuilder sb;
        // The base URL comes from an online parameter chosen by device type, with a built-in
        // default for each. The parameters are appended after a "?", so the base is expected to
        // carry no query string of its own.
        if (AppUtils.isPad(mActivity)) {
            sb = new StringBuilder(OnlineParamUtil.getString("paper_exam_url_pad", "http://h5.padsite.example/K12/QuestionBrushPad/index.html"));
        } else {
            sb = new StringBuilder(OnlineParamUtil.getString("paper_exam_url_v2", "http://ol.phonesite.example/STB/Question115/index.html"));
        }
        // isVipPaperOn is 1 when the online switch lets non-VIP users take tests.
        int isVipPaperOn = 0;
        if (OnlineParamSwitchUtils.isUnVipUseTest()) {
            isVipPaperOn = 1;
        }
        sb.append("?");
        sb.append("userID=");
        sb.append(userId);
        sb.append("&u=");
        sb.append(uflag);
        sb.append("&type=");
        sb.append("1");
        sb.append("&m=");
        sb.append(m);
        sb.append("&id=");
        sb.append(id);
        sb.append("&isVip=");
        sb.append(isVip);
        sb.append("&done=");
        sb.append(done);
        sb.append("&vipStatus=");
        sb.append(vipStatus);
        sb.append("&source=");
        sb.append(source);
        sb.append("&shareSwitchParam=");
        sb.append(shareSwitchParam);
        sb.append("&isVipPaperOn=");
        sb.append(isVipPaperOn);
        sb.append("&isPurchase=");
        sb.append(paper.isPurchased()?"1":"0");
        sb.append("&f=");
        sb.append("1");
        // Kept in the field so the last built URL stays available after this call returns.
        url = sb.toString();
        Log.d("hhhhhhh", "loadUrl: "+url);
        //白名单校验
        if (CheckUrlWhiteUtils.checkUrlWhite(sb.toString())) {
            getBinding().wbTest.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBinding().wbTest.loadUrl(sb.toString());
                }
            }, 150);
        } else {
            showTips(true, 1);
        }
    }

    /**
     * 打印试卷
     */
    private void printPaper() {
        // Sends this one paper to a dialog depending on the user's rights. The list always holds
        // exactly one element, so isManyPaper stays false. If the user is not logged in, nothing
        // happens.
        List<Paper> mNoPurchasePaperList = new ArrayList<>();
        mNoPurchasePaperList.add(paper);
        // Super VIP or test VIP users only need a network connection to reach the create-file
        // dialog.
        if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip())) {
            if (!AppUtils.isNetok(mActivity)) {
                ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                return;
            }
            new CreateFileDialog(mActivity, mNoPurchasePaperList, false, true, isToIndexVip).show();
        } else if (AppStateManager.getInstance().isLoginStatus()) {
            // A logged-in user without those rights goes through the purchase-model or
            // export-count checks below.
            boolean isManyPaper = false;
            boolean isHaveFreedCount = false;
            if (mNoPurchasePaperList.size() > 1) {
                isManyPaper = true;
            }
            //体验包
            if (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) {
                // Experience-package users count as having a free use when at least one rest free
                // count remains.
                if (AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1) {
                    isHaveFreedCount = true;
                }
            }
            // With the purchase model on, an unpurchased paper opens the purchase dialog unless a
            // free use remains. A purchased paper, or one covered by a free use, goes to the
            // create-file dialog. This branch does not check the network.
            if (PurchaseModelUtils.isPurchaseModelOn()) {
                List<Paper> unPurchasePapers = PurchaseModelUtils.getUnPurchasePaper(mNoPurchasePaperList);
                if (!unPurchasePapers.isEmpty()) {
                    if (isManyPaper || !isHaveFreedCount) {
                        new SinglePaperPurchaseDialog(mActivity, unPurchasePapers, mNoPurchasePaperList, isToIndexVip).show();
                    } else {
                        new CreateFileDialog(mActivity, mNoPurchasePaperList, false, true, isToIndexVip).show();
                    }
                } else {
                    new CreateFileDialog(mActivity, mNoPurchasePaperList, false, true, isToIndexVip).show();
                }
            } else {
                // With the purchase model off, a free use opens the create-file dialog once the
                // network is available.
                if (isHaveFreedCount && !isManyPaper) {
                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                        return;
                    }
                    new CreateFileDialog(mActivity, mNoPurchasePaperList, false, true, isToIndexVip).show();
                } else {
                    // Otherwise, free plus paid export counts must cover the one paper and the
                    // paper must not be a VIP paper. For example, 0 free plus 1 paid is enough for
                    // a non-VIP paper; anything short of that shows FreeTimeNoEnoughDialog.
                    if (AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount() >= mNoPurchasePaperList.size() && !paper.isVipPaper()) {
                        if (!AppUtils.isNetok(mActivity)) {
                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                            return;
                        }
                        new CreateFileDialog(mActivity, mNoPurchasePaperList, false, true, isToIndexVip).show();
                    } else {
                        new FreeTimeNoEnoughDialog(mActivity).show();
                    }
                }
            }
        }
    }

    /**
     * singleQuestion and resultdata share this dialog. A share request while it is showing
     * dismisses it instead of stacking a second one.
     */
    SharePaperDataDialog sharePaperDataDialog;

    /**
     * Read from the "paperStudyH5Data" extra and handed to page script as JSON by getVideoData.
     */
    private PaperStudyH5Data paperStudyH5Data;


    /**
     * Methods exposed to page script. WebView calls them on a background thread, so the ones that
     * touch views or dialogs post their work to the WebView's thread.
     */
    class JavaScriptInterface {

        /**
         * On a pad where the paper guide has not been shown, the guide is told to continue. A
         * RefreshAnalysisDataEvent is scheduled 2000 ms later on a Handler made on the main
         * thread, so it still fires after this activity finishes.
         */
        @JavascriptInterface
        public void finishCurrentPage() {
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    if (AppUtils.isPad(mActivity)) {
                        if (!AppStateManager.getInstance().isShowPaperGuide()) {
                            EventBus.getDefault().post(new ContinueGuideMessage());
                        }
                    }
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new RefreshAnalysisDataEvent());
                        }
                    }, 2000);
                    finish();
                }
            });
        }

        // 单题分享
        @JavascriptInterface
        public void singleQuestion(final String arg) {
            if (TextUtils.isEmpty(arg)) {
                ToastUtils.show(mActivity, "未获取到分享数据");
                return;
            }
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "请检查网络连接");
                        return;
                    }
                    EventUtils.onEvent(mActivity, "share_btn1_count", "单题页分享入口");
                    Bitmap thumb = ShareDataToBitmapUtils.getThumb(mActivity, getBinding().wbTest);
                    if (sharePaperDataDialog == null) {
                        sharePaperDataDialog = new SharePaperDataDialog(mActivity, thumb, arg);
                        sharePaperDataDialog.show();
                    } else {
                        if (sharePaperDataDialog.isShowing()) {
                            sharePaperDataDialog.dismiss();
                        } else {
                            sharePaperDataDialog = new SharePaperDataDialog(mActivity, thumb, arg);
                            sharePaperDataDialog.show();
                        }
                    }
                }
            });

        }

        // 答题结果分享
        @JavascriptInterface
        public void resultdata(final String arg) {
            //答题结果页（resultdata）
            PaperResultShareBean paperResultShareBean = new Gson().fromJson(arg, (new TypeToken<PaperResultShareBean>() {
            }.getType()));
            // Gson yields null for a null or empty string, which toasts and returns. Otherwise the
            // parsed bean feeds both share views.
            if (paperResultShareBean == null) {
                ToastUtils.show(mActivity, "未获取到分享数据");
                return;
            }
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    EventUtils.onEvent(mActivity, "share_btn1_count", "做题结果页分享入口");
                    View testPaperResultView = ShareDataToBitmapUtils.getTestPaperResultView(mActivity, paper, paperResultShareBean);
                    //转成bitmap
                    View testPaperResultThumbView = ShareDataToBitmapUtils.getTestPaperResultThumbView(mActivity, paper, paperResultShareBean);
                    // The thumbnail is rendered at 296 by 216 dp converted to pixels. The full
                    // result view is handed to the dialog in mode 3.
                    Bitmap bitmap = ShareDataToBitmapUtils.createBitmap3(testPaperResultThumbView, AppUtils.dip2px(mActivity, 296), AppUtils.dip2px(mActivity, 216));
                    if (sharePaperDataDialog == null) {
                        sharePaperDataDialog = new SharePaperDataDialog(mActivity, bitmap, testPaperResultView, 3);
                        sharePaperDataDialog.show();
                    } else {
                        if (sharePaperDataDialog.isShowing()) {
                            sharePaperDataDialog.dismiss();
                        } else {
                            sharePaperDataDialog = new SharePaperDataDialog(mActivity, bitmap, testPaperResultView, 3);
                            sharePaperDataDialog.show();
                        }
                    }

                }
            });
        }

        // 打印试卷或前往试卷详情
        @JavascriptInterface
        public void toPaperDetail(final String type) {
            // Only on a pad opened from the pad home page does the activity stay: "1" prints, any
            // other value opens TestPaperShowActivity with the same paper. Elsewhere, "1" posts
            // PrintPaperMessage for another screen to handle, and every value finishes this
            // activity.
            if (AppUtils.isPad(mActivity) && isFromHomePagePad) {
                getBinding().wbTest.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(type)) {
                            printPaper();
                        } else {
                            Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                            intent.putExtra("paper", paper);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                if ("1".equals(type)) {
                    EventBus.getDefault().post(new PrintPaperMessage());
                }
                finish();
            }
        }

        // 前往vip页面
        @JavascriptInterface
        public void openVip() {
            // The string passed to toVip labels where the VIP page was opened from.
            JumpActivityUtils.toVip(mActivity, "做题界面");
        }

        //目前其余的按钮前往
        @JavascriptInterface
        public void toSpecifiedPage(String type, String parame) {
            //type==1 打开vip开通页面
            if ("1".equals(type)) {
                // Type "1" opens the VIP page and "2" opens login. Any other type is ignored, as
                // is the second argument.
                JumpActivityUtils.toVip(mActivity, "");
            } else if (("2").equals(type)) {
                //跳转到登录页面
                JumpActivityUtils.login(mActivity, "");
            }
        }

        //收藏加减1
        @JavascriptInterface
        public void updateCollectNum(String action) {
            // action is a signed delta, for example "1" adds one and "-1" removes one. A
            // non-numeric value throws NumberFormatException before the user is changed. The
            // updated user is saved and folder lists are told to refresh.
            int actionNum = Integer.parseInt(action);
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            localUser.setCollectCount(localUser.getCollectCount() + actionNum);
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateFolderListMessage());
        }

        //错题加减1
        @JavascriptInterface
        public void updateErrorNum(String action) {
            // Same delta rule as updateCollectNum, applied to the error count. The delta is also
            // sent to paper detail screens.
            int actionNum = Integer.parseInt(action);
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            localUser.setErrorCount(localUser.getErrorCount() + actionNum);
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateFolderListMessage());
            //更新试卷内容刷新
            EventBus.getDefault().post(new UpdatePaperDetailMessage(actionNum));
        }


        //跳转小程序前往
        @JavascriptInterface
        public void toApplet(String appId, String path) {
            // This and the following bridge methods pass their arguments unchanged to H5HelpUtils.
            H5HelpUtils.toWeChatMiniProgram(mActivity, appId, path);

        }

        //跳转商店前往
        @JavascriptInterface
        public void toAppStore(String path) {
            H5HelpUtils.toStore(mActivity, path);
        }

        //分享
        @JavascriptInterface
        public void share(String title, String desc, String url, String imgUrl) {
            H5HelpUtils.onShareClick(mActivity, title, desc, url, imgUrl);
        }

        //跳转浏览器
        @JavascriptInterface
        public void toBrowser(String url) {
            H5HelpUtils.toBrowserUrl(mActivity, url);
        }

        //唤起微信
        @JavascriptInterface
        public void toWeChatWithParam(String param) {
            H5HelpUtils.toWetChatWithParam(mActivity, param);
        }

        //唤起qq
        @JavascriptInterface
        public void toQQWithParam(String param) {
            H5HelpUtils.toQWithParam(mActivity, param);
        }


        // 页面加载出现问题
        @JavascriptInterface
        public void loadH5Fail() {
            // Lets the page report its own failure. Setting isLoadError keeps the network panel
            // visible through later page finishes until the reload button is used.
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    isLoadError = true;
                    EventUtils.onEvent(mActivity, "web_error_delay_count", mActivity.getClass().toString());
                    showTips(true, 0);
                }
            });
        }

        //显示购买试卷弹窗
        @JavascriptInterface
        public void showPurchaseDialog() {
            // Does nothing for a purchased paper. After a purchase, a PurchasePaperMessage
            // carrying this paper's id reloads the page through updatePaperPurchaseStatus.
            if (!paper.isPurchased()){
                List<Paper> papers=new ArrayList<>();
                papers.add(paper);
                new SinglePaperPurchaseDialog(mActivity,papers,isToIndexVip).show();
            }
        }

        @JavascriptInterface
        public void resultEvent(final String eventId,final String eventValue) {
            // Forwards an analytics event named by the page, with its value.
            EventUtils.onEvent(mActivity,eventId,eventValue);
        }


        @JavascriptInterface
        public void toPaperSet(final String data) {
            getBinding().wbTest.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        try {
                            PaperSet paperSet = new Gson().fromJson(data, PaperSet.class);
                            if (paperSet != null) {
                                Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSet);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            ToastUtils.show(mActivity,"数据格式出错");
                        }
                    } else {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    }
                }
            });
        }

        @JavascriptInterface
        public String getVideoData() {
            if (paperStudyH5Data != null) {
                return new Gson().toJson(paperStudyH5Data);
            } else {
                return "";
            }
        }


        @JavascriptInterface
        public void toPlayVideo(String type, int paperSetId, int paperId, String videoContentsJson, String mediaContentsJson, int currentIndex) {
            //试卷视频
            if ("1002".equals(type)) {
                Intent intent;
                if (AppUtils.isPad(mActivity)) {
                    intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                } else {
                    intent = new Intent(mActivity, PaperVideoPlayActivity.class);
                }
                List<VideoContent> videoContents = new Gson().fromJson(videoContentsJson, new TypeToken<List<VideoContent>>() {
                }.getType());
                if (videoContents == null || videoContents.isEmpty()) {
                    finish();
                    return;
                }
                intent.putExtra("currentIndex", currentIndex);
                intent.putExtra("VIDEO_TYPE", 888);
                intent.putExtra("videoList", (Serializable) videoContents);
                intent.putExtra("paperSetId", paperSetId);
                intent.putExtra("paperId", paperId);
                intent.putExtra("isToIndexVip", isToIndexVip);
                startActivity(intent);
            } else if ("1003".equals(type)) {
                //媒体视频
                Intent intent;
                if (AppUtils.isPad(mActivity)) {
                    intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                } else {
                    intent = new Intent(mActivity, PaperVideoPlayActivity.class);
                }
                List<MediaContent> mediaContents = new Gson().fromJson(mediaContentsJson, new TypeToken<List<MediaContent>>() {
                }.getType());
                if (mediaContents == null || mediaContents.isEmpty()) {
                    finish();
                    return;
                }
                intent.putExtra("currentIndex", currentIndex);
                intent.putExtra("VIDEO_TYPE", 999);
                intent.putExtra("mediaList", (Serializable) mediaContents);
                intent.putExtra("paperSetId", paperSetId);
                intent.putExtra("paperId", paperId);
                intent.putExtra("isToIndexVip", isToIndexVip);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void paperSetToResult(int paperSetId,int paperId){
            // Records the paper set state only when both ids are non-zero and the user is logged
            // in. It then posts PaperStudyToResultEvent(false, true).
            if (paperSetId!=0&& paperId!=0&& AppStateManager.getInstance().isLoginStatus()){
                PaperSetStudyGreenModel.setPaperState(mActivity, (long) paperSetId, AppStateManager.getInstance().getLocalUser().getUserId(), paperId);
                EventBus.getDefault().post(new PaperStudyToResultEvent(false,true));
            }
        }
    }

}
