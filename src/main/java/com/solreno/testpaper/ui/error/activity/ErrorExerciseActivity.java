/*
 * Hosts a question-practice H5 page in a WebView and bridges that page to native screens. initView
 * copies intent extras into fields, wires the close and retry buttons, configures the WebView and
 * calls loadUrl. loadUrl picks one of three URL sources from doQuestion and url, and loads the
 * result only when CheckUrlWhiteUtils accepts it; otherwise it shows the error panel. The
 * WebViewClient sets isLoadError from main-frame errors and reads it in onPageFinished to choose
 * between the panel and the page. Scripts call the inner bridge, registered as "SolreNoTest", to
 * open other screens, update the local user, post EventBus events or share.
 */
package com.solreno.testpaper.ui.error.activity;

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
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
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
import com.solreno.testpaper.base.utils.ShareDataToBitmapUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityErrorExerciseBinding;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.mine.dialog.SharePaperDataDialog;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.activity.WholePaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;
import com.solreno.testpaper.ui.video.message.ResultVideoScore;
import com.solreno.testpaper.ui.video.message.VideoExamStudyEvent;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 错题练习页面（H5）
 *
 */

public class ErrorExerciseActivity extends BaseActivity<ActivityErrorExerciseBinding, BasePresenter> {
    /**
     * Selects how loadUrl builds the address. 7 always loads the micro-class page. Otherwise, when
     * url is blank, values 1 to 6 add their own parameters to the shared query, and any other
     * value gets only the shared parameters.
     */
    private int doQuestion;
    /**
     * When not blank and doQuestion is not 7, this address is loaded exactly as passed in. It is
     * package-private, unlike the other fields.
     */
    String url;
    private String source;
    private String point;
    private String subject;
    /**
     * Only in mode 5: a value of 1 or 2 sends an empty JSON array as pointId and adds ReviewType
     * to the query.
     */
    private int ReviewType;
    /**
     * Zero means absent in mode 5, so no dif is sent, but mode 6 appends it even when it is 0.
     */
    private int diff;
    private String versionName;
    private String wtitle;
    /**
     * As with diff, 0 omits page in mode 5, while mode 6 always sends it.
     */
    private int page;

    private String bookName;
    private String chapterId;
    private String sectionId;
    /**
     * Set only by a main-frame load error and cleared by the retry button, so it covers the most
     * recent load attempt.
     */
    private boolean isLoadError;

    /**
     * Kept so that a second singleQuestion call while the dialog is showing dismisses it instead
     * of stacking another one.
     */
    SharePaperDataDialog sharePaperDataDialog;
    private ActivityErrorExerciseBinding mViewBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_exercise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Posted before super.onCreate, so the hide request goes out before the base class does
        // its own setup.
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 隐藏背诵悬浮入口
        mViewBinding.wbTest.postDelayed(new Runnable() {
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
        // The binding is null if initView never ran. The bridge is removed and loading is stopped
        // before destroy, and the recite entry is restored only after super.onDestroy.
        if (mViewBinding != null) {
            mViewBinding.wbTest.removeJavascriptInterface("SolreNoTest");
            mViewBinding.wbTest.stopLoading();
            mViewBinding.wbTest.destroy();
        }
        super.onDestroy();
        // 恢复背诵悬浮入口
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes at once, but the refresh event is sent 2000 ms later by a new Handler on
        // the calling thread. That Handler is not tied to this activity, so the event still fires
        // after it is gone. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //延时两秒通知刷新分析数据
                    EventBus.getDefault().post(new RefreshAnalysisDataEvent());
                }
            }, 2000);
            finish();          //结束本Activity
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the base class receives null.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be assigned first, since initEvent, initWebView and loadUrl all use the binding.
        // The extras are read before loadUrl because it builds the address from these fields.
        mViewBinding = getBinding();
        AndroidBug5497Workaround.assistActivity(this);

        // A missing int extra becomes 0 and a missing string extra becomes null. Modes 1 and 5
        // pass subject to createQuestionSource, which calls subject.length(), so those modes need
        // a non-null subject.
        doQuestion = getIntent().getIntExtra("doQuestion", 0);
        source = getIntent().getStringExtra("source");
        point = getIntent().getStringExtra("pointId");
        subject = getIntent().getStringExtra("subject");
        ReviewType = getIntent().getIntExtra("ReviewType", 0);
        diff = getIntent().getIntExtra("difficulty", 0);
        page = getIntent().getIntExtra("page", 0);
        url = getIntent().getStringExtra("url");
        wtitle = getIntent().getStringExtra("wtitle");
        versionName = getIntent().getStringExtra("versionName");
        bookName = getIntent().getStringExtra("bookName");
        chapterId = getIntent().getStringExtra("chapterId");
        sectionId = getIntent().getStringExtra("sectionId");
        initEvent();
        initWebView();
        loadUrl();

    }

    private void initEvent() {
        mViewBinding.ivErrorClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queues androidExit() in the page and finishes at once, without waiting for the
                // script to run.
                mViewBinding.wbTest.loadUrl("javascript:androidExit()");
                finish();
            }
        });
        //重新加载
        mViewBinding.us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before reloading so that onPageFinished judges only the new
                // attempt, not an earlier failure.
                isLoadError = false;
                mViewBinding.us.startLoadAnim();
                loadUrl();
            }
        });
    }

    private void initWebView() {
        WebSettings webSetting = mViewBinding.wbTest.getSettings();
        // JavaScript is required for the bridge. LOAD_NO_CACHE makes every load, including
        // retries, go to the network.
        webSetting.setJavaScriptEnabled(true);
        // 防止缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(true);
        // 禁止文件访问
        webSetting.setAllowFileAccess(false);
        // 禁止文件跨域
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setSavePassword(false);
        // Removes these three named objects from the page's reach. Then it adds the bridge under
        // the same name that onDestroy removes.
        mViewBinding.wbTest.removeJavascriptInterface("searchBoxJavaBridge_");
        mViewBinding.wbTest.removeJavascriptInterface("accessibility");
        mViewBinding.wbTest.removeJavascriptInterface("accessibilityTraversal");
        mViewBinding.wbTest.addJavascriptInterface(new JavaScriptInterface(), "SolreNoTest");
        // Only forwards the title to the default handling; the title is not shown.
        mViewBinding.wbTest.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        mViewBinding.wbTest.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 上报错误信息
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    EventUtils.onEvent(mActivity, "question_webview_error_report", mActivity.getClass() + ":" + "WebResourceError：des" + error.getDescription() + "WebResourceError：code" + error.getErrorCode());
                }
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.isForMainFrame()) {
                        isLoadError = true;
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // 交给旧版回调处理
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
                    }
                }
            }
        });

    }

    /**
     * isShow true swaps the WebView for the error container. Type 0 sets the network message and
     * type 1 the interception message; any other type leaves the previous message. isShow false
     * restores the WebView.
     */
    private void showTips(boolean isShow, int type) {
        if (isShow) {
            mViewBinding.clError.setVisibility(View.VISIBLE);
            mViewBinding.wbTest.setVisibility(View.GONE);
            if (type == 0) {
                mViewBinding.us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            } else if (type == 1) {
                mViewBinding.us.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用", true);
            }
        } else {
            mViewBinding.clError.setVisibility(View.GONE);
            mViewBinding.wbTest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 拼接并加载H5地址，只加载白名单内的地址
     */
    private void loadUrl() {
        // There are three branches. Blank url with doQuestion other than 7 builds the address.
        // doQuestion 7 uses the micro-class page whatever url holds. Anything else loads url
        // itself.
        if (StringUtil.isBlank(url) && doQuestion != 7) {
            StringBuilder builder;
            // The base address is chosen by device type from online parameters, with built-in
            // defaults when no value is set.
            if (AppUtils.isPad(mActivity)) {
                builder = new StringBuilder(OnlineParamUtil.getString("paper_error_url_pad",
                        "http://h5.alpha.example/K12/QuestionBrushPad/index.html"));
            } else {
                builder = new StringBuilder(OnlineParamUtil.getString("paper_error_url_v2",
                        "http://ol.beta.example/STB/Question115/index.html"));
            }
            // Modes 2 and 3 send type=3 and all others type=1. For example, doQuestion 5 gives
            // "type=1".
            String type = (doQuestion != 2 && doQuestion != 3) ? "1" : "3";
            String userId = AppStateManager.getInstance().getLocalUser().getUserId();
            boolean isVip;
            // Mode 4 counts any of four VIP kinds as VIP, while every other mode checks only
            // isVip. The result is sent as u=1 or u=0.
            if (doQuestion == 4) {
                isVip = AppStateManager.getInstance().getLocalUser().isSuperVip()
                        || AppStateManager.getInstance().getLocalUser().isVideoVip()
                        || AppStateManager.getInstance().getLocalUser().isExperienceVip()
                        || AppStateManager.getInstance().getLocalUser().isExperienceTestVip();
            } else {
                isVip = AppStateManager.getInstance().getLocalUser().isVip();
            }
            String vipFlag = isVip ? "1" : "0";
            String appVersion = AppUtils.getVersionName(mActivity);
            // Concatenating with "" turns whatever getAllSubjectId returns into its string form
            // for the sd parameter.
            String subjectIds = "" + SubjectIdUtils.getAllSubjectId(subject);
            // These parameters are shared by every mode in this branch: type, m=0, userID, u, sd,
            // new=1 and vn.
            builder.append("?");
            builder.append("type=").append(type);
            builder.append("&m=").append("0");
            builder.append("&userID=").append(userId);
            builder.append("&u=").append(vipFlag);
            builder.append("&sd=").append(subjectIds);
            builder.append("&new=1");
            builder.append("&vn=").append(appVersion);
            // Mode 1 uses fixed values: st=4, yc=1, dif=2, page=10 and mode=[]. Gson writes an
            // empty list as "[]". The s value comes from createQuestionSource with the stored
            // grade.
            if (doQuestion == 1) {
                builder.append("&st=").append("4");
                builder.append("&yc=").append("1");
                builder.append("&pointId=").append(point);
                builder.append("&dif=2");
                builder.append("&mode=").append(new Gson().toJson(new ArrayList<>()));
                builder.append("&page=10");
                builder.append("&s=").append(createQuestionSource(subject, AppStateManager.getInstance().getLocalGrade(), source));
            } else if (doQuestion == 2 || doQuestion == 3) {
                // points is sent only when a point id exists, and full=1 is added only for mode 3
                // on a pad. The share switch comes from an online parameter that defaults to "on".
                if (!StringUtil.isBlank(point)) {
                    builder.append("&points=").append(point);
                }
                if (doQuestion == 3 && AppUtils.isPad(mActivity)) {
                    builder.append("&full=").append("1");
                }
                builder.append("&fa=").append("1");
                String shareSwitch = OnlineParamUtil.getString("co_share_entrance_setting", "on");
                builder.append("&shareSwitchParam=").append(shareSwitch);
            } else if (doQuestion == 5) {
                builder.append("&st=").append("4");
                // When ReviewType is neither 1 nor 2, the real point id and an empty mode list are
                // sent. When it is 1 or 2, pointId becomes "[]" and ReviewType is added.
                if (ReviewType != 1 && ReviewType != 2) {
                    builder.append("&mode=").append(new Gson().toJson(new ArrayList<>()));
                    builder.append("&pointId=").append(point);
                } else {
                    builder.append("&pointId=").append(new Gson().toJson(new ArrayList<>()));
                    builder.append("&ReviewType=").append(ReviewType);
                }
                if (diff != 0) {
                    builder.append("&dif=").append(diff);
                }
                if (page != 0) {
                    builder.append("&page=").append(page);
                }
                builder.append("&s=").append(createQuestionSource(subject, AppStateManager.getInstance().getLocalGrade(), source));
            } else if (doQuestion == 6) {
                builder.append("&st=").append("4");
                builder.append("&yc=").append("1");
                // Source "001" sends mode=[], and any other source sends mode=[1,3,4,6]. s is sent
                // empty, and page and dif are sent even when they are 0.
                if ("001".equals(source)) {
                    builder.append("&mode=").append(new Gson().toJson(new ArrayList<>()));
                } else {
                    ArrayList<Integer> modes = new ArrayList<>();
                    Collections.addAll(modes, 1, 3, 4, 6);
                    builder.append("&mode=").append(new Gson().toJson(modes));
                }
                builder.append("&page=").append(page);
                builder.append("&s=");
                builder.append("&dif=").append(diff);
                builder.append("&pointId=").append(point);
            } else if (doQuestion == 4) {
                // Descriptive fields for the page are passed straight from the extras. A null
                // extra is appended as the text "null" by StringBuilder.
                builder.append("&wid=").append(point);
                builder.append("&wtitle=").append(wtitle);
                builder.append("&subTit=").append(subject);
                builder.append("&verTit=").append(versionName);
                builder.append("&bookTit=").append(bookName);
                builder.append("&chapterTit=").append(chapterId);
                builder.append("&sectionTit=").append(sectionId);
            }
            // The whitelist check covers the full built address, query included. A rejected
            // address shows the interception panel instead of loading.
            if (CheckUrlWhiteUtils.checkUrlWhite(builder.toString())) {
                mViewBinding.wbTest.loadUrl(builder.toString());
            } else {
                showTips(true, 1);
            }
        } else if (doQuestion == 7) {
            // The micro-class address only gets a pad flag. For example, a phone gives the base
            // address followed by "?&pad=0".
            StringBuilder builder = new StringBuilder(OnlineParamUtil.getString("microclass_vip_h5",
                    "http://ol.beta.example/STB/MicroLesson/index.html"));
            if (AppUtils.isPad(mActivity)) {
                builder.append("?&pad=1");
            } else {
                builder.append("?&pad=0");
            }
            if (CheckUrlWhiteUtils.checkUrlWhite(builder.toString())) {
                mViewBinding.wbTest.loadUrl(builder.toString());
            } else {
                showTips(true, 1);
            }
        } else {
            // Reached only when url is not blank and doQuestion is not 7. The address is loaded
            // unchanged if it passes the whitelist.
            StringBuilder builder = new StringBuilder(url);
            if (CheckUrlWhiteUtils.checkUrlWhite(builder.toString())) {
                mViewBinding.wbTest.loadUrl(builder.toString());
            } else {
                showTips(true, 1);
            }
        }
    }

    /**
     * Bridge methods are called on a WebView background thread, not the main thread. The methods
     * that start activities, show dialogs or finish post to wbTest first so that the work runs on
     * the UI thread.
     */
    class JavaScriptInterface {

        /**
         * 跳转到指定页面，1：会员页面
         */
        @JavascriptInterface
        public void toSpecifiedPage(String type) {
            // Only type "1" (VIP page) is handled; any other value is ignored.
            if ("1".equals(type)) {
                JumpActivityUtils.toVip(mActivity, "");
            }
        }

        /**
         * 根据试卷ID打开试卷
         *
         * @param paperID 试卷ID
         */
        @JavascriptInterface
        public void toPaperByID(final String paperID, final int source) {
            // Login state is checked when the posted runnable runs. Without a login, the login
            // screen opens and the paper does not.
            mViewBinding.wbTest.post(new Runnable() {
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

        @JavascriptInterface
        public void resultRefreshAnalysis() {
            // Tells listeners to refresh their score data; this method takes no arguments.
            EventBus.getDefault().post(new ResultVideoScore());
        }

        @JavascriptInterface
        public void resultScore(String category, String paperTitle, String takeTime, String score, String
                manfen, String paperType) {
            // "初中" is removed from the title before storing. category must be a decimal integer,
            // because a non-numeric value makes parseInt throw NumberFormatException out of this
            // call.
            VideoPlayManager.getInstance().setVideoExamScore(paperTitle.replace("初中",""), takeTime, score,
                    manfen, paperType, Integer.parseInt(category));
        }

        @JavascriptInterface
        public void anotherPractice(String category, String hallId, String term, String time) {
            // Both hallId and time are parsed as integers, with the same parseInt rule as
            // resultScore. The event is posted before the page is finished.
            EventBus.getDefault().post(new VideoExamStudyEvent(category.replace("初中",""),Integer.parseInt(hallId), term, Integer.parseInt(time)));
            finish();
        }

        @JavascriptInterface
        public void updateErrorNum(String errorNum) {
            // The number is added to the stored count rather than replacing it. For example, a
            // stored 5 and errorNum "3" give 8. The user is then saved and the folder list is told
            // to refresh.
            int errorQuestionNum = Integer.parseInt(errorNum);
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            localUser.setErrorCount(localUser.getErrorCount() + errorQuestionNum);
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateFolderListMessage());
        }

        /**
         * 跳转小程序
         *
         * @param oriId 小程序原始id
         * @param path  小程序页面路径
         */
        @JavascriptInterface
        public void toApplet(String oriId, String path) {
            // Hands the original id and page path to the WeChat SDK launcher below.
            toWeChatMiniProgram(oriId, path);
        }

        /**
         * 分享
         *
         * @param title 分享的内容的标题
         * @param des   分享的内容的描述
         * @param url   分享的URL
         * @param type  2为朋友圈，3为QQ，其余为微信好友
         */
        @JavascriptInterface
        public void share(final String title, final String des, final String url, final String type) {
            // Runs onShareClick on the UI thread. There, "1" and any value other than "2" or "3"
            // go to WeChat friends.
            mViewBinding.wbTest.post(new Runnable() {
                @Override
                public void run() {
                    onShareClick(title, des, url, type);
                }
            });
        }

        /**
         * 本地截图分享
         *
         * @param data 分享数据
         */
        @JavascriptInterface
        public void singleQuestion(String data) {
            // Empty data stops here with a toast, and nothing is posted.
            if (TextUtils.isEmpty(data)) {
                ToastUtils.show(mActivity, "未获取到分享数据");
            } else {
                mViewBinding.wbTest.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppUtils.isNetok(mActivity)) {
                            ToastUtils.show(mActivity, "请检查网络连接");
                            return;
                        }
                        EventUtils.onEvent(mActivity, "share_btn1_count", "单题页分享入口");
                        // The thumbnail is captured from the WebView before the dialog decision.
                        // If a dialog is already showing, this call only dismisses it and does not
                        // open a new one.
                        Bitmap bitmap = ShareDataToBitmapUtils.getThumb(mActivity, mViewBinding.wbTest);
                        if (sharePaperDataDialog != null && sharePaperDataDialog.isShowing()) {
                            sharePaperDataDialog.dismiss();
                        } else {
                            sharePaperDataDialog = new SharePaperDataDialog(mActivity, bitmap, data);
                            sharePaperDataDialog.show();
                        }
                    }
                });
            }
        }

        /**
         * 跳转到应用市场
         *
         * @param About :跳转AppStore页面
         */
        @JavascriptInterface
        public void toAppStore(String About) {
            // This method and the three after it forward the page's argument unchanged to
            // H5HelpUtils and add no checks of their own.
            H5HelpUtils.toStore(mActivity, About);
        }

        @JavascriptInterface
        public void toBrowser(String url) {
            H5HelpUtils.toBrowserUrl(mActivity, url);
        }

        /**
         * 跳转微信并携带参数
         *
         * @param param 固定参数
         */
        @JavascriptInterface
        public void toWeChatWithParam(String param) {
            H5HelpUtils.toWetChatWithParam(mActivity, param);
        }

        /**
         * 跳转QQ并携带参数
         *
         * @param param 固定参数
         */
        @JavascriptInterface
        public void toQQWithParam(String param) {
            H5HelpUtils.toQWithParam(mActivity, param);
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void finishCurrentPage() {
            // Follows the same path as the back key: finish now and send the analysis refresh 2000
            // ms later.
            mViewBinding.wbTest.post(new Runnable() {
                @Override
                public void run() {
                    //延时两秒通知刷新分析数据
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            EventBus.getDefault().post(new RefreshAnalysisDataEvent());
                        }
                    }, 2000);
                    finish();
                }
            });
        }

        // 上报统计事件
        @JavascriptInterface
        public void resultEvent(String eventId, String eventLabel) {
            // Whatever event id and label the page supplies are passed straight to EventUtils.
            EventUtils.onEvent(mActivity, eventId, eventLabel);
        }

        /**
         * 分享试卷
         */
        @JavascriptInterface
        public void shareData() {
            // After a 10 ms delay, this checks the network and then the login. A logged-in user
            // gets the WebView switched to software rendering and the address rebuilt and reloaded
            // through loadUrl. Without a login, only the login screen opens.
            mViewBinding.wbTest.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "请检查网络连接");
                        return;
                    }
                    //判断是否登录
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        mViewBinding.wbTest.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        loadUrl();
                    } else {
                        //加载登录页面
                        JumpActivityUtils.login(mActivity, "");
                    }
                }
            }, 10);
        }

        /**
         * 开通vip
         */
        @JavascriptInterface
        public void openVip() {
            // The VIP screen always opens, but only in mode 7 (micro-class) does this page also
            // close.
            JumpActivityUtils.toVip(mActivity, "错题界面");
            if (doQuestion ==7) {
                finish();
            }
        }

        /**
         * 刷题
         */
        @JavascriptInterface
        public void toExercise() {
            mViewBinding.wbTest.post(new Runnable() {
                @Override
                public void run() {
                    // Asks the main screen to switch to tab index 0, then closes this page.
                    EventBus.getDefault().post(new JumpToMainMessage(0));
                    finish();
                }
            });
        }

        /**
         * 跳转到套题模考详情
         */
        @JavascriptInterface
        public void toPaperSet(final String paperSet) {
            mViewBinding.wbTest.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        // If the JSON parses to null, for example from an empty string, nothing
                        // opens. Any exception from parsing or from starting the activity shows
                        // the format-error toast.
                        try {
                            Gson gson = new Gson();
                            PaperSet data = gson.fromJson(paperSet, PaperSet.class);
                            if (data != null) {
                                Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", data);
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

    /**
     * 拉起小程序
     *
     * @param wxID username
     * @param url  path
     */
    private void toWeChatMiniProgram(String wxID, String url) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        // Builds a launch request for the release build of the mini program named by wxID, opening
        // the page at url. The SDK instance is created anew on each call.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxID; // 填小程序原始id
        req.path = url;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 分享
     *
     * @param shareTitle  标题
     * @param shareDesc   描述
     * @param shareUrlStr 链接
     * @param position    分享平台
     */
    public void onShareClick(String shareTitle, String shareDesc, String shareUrlStr, String position) {
        SHARE_MEDIA shareMedia;
        // "2" maps to Moments and "3" to QQ, while "1" and any other value fall back to WeChat
        // friends. A null position throws NullPointerException in the string switch.
        switch (position) {
            case "1":
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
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
        // The link card gets the given title and description and a fixed app icon as thumbnail.
        // The share panel lists only the one chosen platform.
        final UMWeb web = new UMWeb(shareUrlStr);
        web.setTitle(shareTitle);
        web.setDescription(shareDesc);
        web.setThumb(new UMImage(mActivity, R.mipmap.practice_icon_whitemode));
        new ShareAction(mActivity).withText("考爸刷题宝")
                .setDisplayList(shareMedia)
                .withMedia(web)
                .setCallback(shareListener).open();
    }

    /**
     * Only two callbacks act: the start callback writes a log line and cancel shows a toast.
     * Success and error are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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

    /**
     * Adds nothing beyond the base handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 组织题库中次数使用的来源字段：学段代码(1001/1002/1003)+学科代码+来源，例如：100125001
     *
     * @param source 来源
     * @return s: 组织题库中次数使用的来源字段
     */
    public static String createQuestionSource(String subject, int grade, String source) {
        // Worked example: grade 8 falls in 7 to 9, giving "1002". For a subject without "科学" whose
        // last two characters map to id N, and source "001", the result is "1002" + "0" + N +
        // "001". Grades outside 1 to 9, including 0, fall to "1003".
        StringBuilder builder;
        String s = "";
        if (grade <= 6 && grade >= 1) {
            builder = new StringBuilder("1001");
        } else if (grade >= 7 && grade <= 9) {
            builder = new StringBuilder("1002");
        } else {
            builder = new StringBuilder("1003");
        }
        // Only the last two characters of subject pick the id, so subject must have at least two
        // characters or substring throws StringIndexOutOfBoundsException.
        String subjectNumber = String.valueOf(SubjectIdUtils.getSubjectId(subject.substring(subject.length() - 2)));
        // A subject containing "科学" gets its id appended as is, and every other subject gets a
        // leading "0" before the id.
        if (subject.contains("科学")) {
            builder.append(subjectNumber);
        } else {
            builder.append("0").append(subjectNumber);
        }
        s = builder.append(source).toString();
        return s;
    }
}
