/*
 * Dialog that loads a web page in a WebView and acts on the subject the page reports through the
 * SolreNoTest JavaScript bridge. SureCheck turns the reported id into a subject name, stores it as
 * the analysis subject and posts RefreshAnalysisDataEvent. updateGrade then picks a grade within
 * that subject's school stage and, for a logged-in user, saves it through UpdateGradeModel before
 * dismissing. The WebView is built in onCreate, destroyed and nulled in onStop, and rebuilt in
 * onStart when null, so a dialog shown again after closing loads a fresh page.
 */
package com.solreno.testpaper.ui.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.model.UpdateGradeModel;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ChangeSubjectDialog extends AlertDialog {

    /**
     * Null whenever the dialog has been stopped; onStart relies on that null to know it must
     * rebuild the page.
     */
    WebView wb_chart;
    UpdateGradeModel model = new UpdateGradeModel();
    private Context context;
    private int subjectId;

    public ChangeSubjectDialog(Context context, int subjectId) {
        super(context);
        this.context = context;
        this.subjectId = subjectId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_change_subject);
        WindowManager.LayoutParams attributes;
        // Tablets get a centered dialog 360dp wide; phones get a full-width dialog at the bottom.
        if (AppUtils.isPad(context)) {
            attributes = getWindow().getAttributes();
            attributes.width = AppUtils.dip2px(getContext(), 360);
            attributes.gravity = Gravity.CENTER;
        } else {
            attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
        }

        // Order matters: initView must find the WebView before initWebView configures it and
        // loadUrl loads it.
        initView();
        initEvent();
        initWebView();
        loadUrl();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after onCreate, when the WebView already exists, so the page is
        // not built twice; this branch runs only after onStop has destroyed it.
        if (wb_chart == null) {
            // The layout is inflated again so findViewById returns a new WebView instead of the
            // destroyed one.
            setContentView(R.layout.dialog_change_subject);
            initView();
            initEvent();
            initWebView();
            loadUrl();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Destroying the WebView frees it when the dialog stops; clearing the field is what lets
        // onStart rebuild it.
        if (wb_chart != null) {
            wb_chart.destroy();
            wb_chart = null;
        }
    }

    private void initView() {
        wb_chart = findViewById(R.id.wb_chart);
        wb_chart.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initWebView() {
        WebSettings localWebSettings = wb_chart.getSettings();
        // JavaScript is needed for the page to call the bridge; LOAD_NO_CACHE makes every load
        // fetch the page afresh.
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        localWebSettings.setDomStorageEnabled(true);//DOM Storage
        localWebSettings.setAllowFileAccess(false);   //不允许加载本地文件
        localWebSettings.setAllowFileAccessFromFileURLs(false);
        localWebSettings.setAllowUniversalAccessFromFileURLs(false);
        localWebSettings.setSavePassword(false); //webview不保存密码等敏感信息
        // Removes these named interfaces so page script cannot reach them; SolreNoTest is the only
        // interface this code adds.
        wb_chart.removeJavascriptInterface("searchBoxJavaBridge_");
        //移除accessibility实现辅助操作功能，忽略accessibilityTraversal
        wb_chart.removeJavascriptInterface("accessibility");
        wb_chart.removeJavascriptInterface("accessibilityTraversal");
        // Page script sees this object as SolreNoTest and can call only its @JavascriptInterface
        // methods, SureCheck and back.
        wb_chart.addJavascriptInterface(new JavaScriptInterface(), "SolreNoTest");

        wb_chart.setWebChromeClient(new WebChromeClient());
        wb_chart.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                //将网页加载的失败情况上报，方便定位错误类型。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Reported only on API 23 and up, where WebResourceError.getDescription and
                    // getErrorCode exist; the event text joins the host context class, the
                    // description and the code.
                    EventUtils.onEvent(context, "question_webview_error_report", context.getClass() + ":WebResourceError：des" + error.getDescription() + "WebResourceError：code" + error.getErrorCode());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * getLocalUser() must not return null here, since getUserId is called on it directly. Example:
     * grade 8 with subjectId 5 gives a query ending grade=8&l=1&sd=5.
     */
    private void loadUrl() {
        String user = AppStateManager.getInstance().getLocalUser().getUserId();
        String grade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
        int subject = subjectId;
        //l：1 代表手机端，0 代表pc端；sd：学科ID
        String url = "https://analysis.example/STB/AnalysisDialog/index.html?uuid=" + user + "&grade=" + grade + "&l=" + 1 + "&sd=" + subject;
        wb_chart.loadUrl(url);
    }

    /**
     * The default grade comes from the stage word in chooseSubject: 小学 gives 1, 高中 gives 10, and
     * anything else gives 7. A logged-in user's stored grade replaces the default only inside that
     * stage's range: at most 6, 10 to 12, or 7 to 9. Example: stored grade 8 with a 高中 subject
     * yields 10, while a subject naming neither stage keeps 8.
     */
    private void updateGrade(String chooseSubject) {
        int chooseGrade;

        if (chooseSubject.contains("小学")) {
            chooseGrade = 1;
            if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
                Integer grade = AppStateManager.getInstance().getLocalUser().getGrade();
                if (grade != null && grade <= 6) {
                    chooseGrade = grade;
                }
            }
        } else if (chooseSubject.contains("高中")) {
            chooseGrade = 10;
            if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
                Integer grade = AppStateManager.getInstance().getLocalUser().getGrade();
                if (grade != null && grade > 9 && grade <= 12) {
                    chooseGrade = grade;
                }
            }
        } else {
            chooseGrade = 7;
            if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
                Integer grade = AppStateManager.getInstance().getLocalUser().getGrade();
                if (grade != null && grade > 6 && grade <= 9) {
                    chooseGrade = grade;
                }
            }
        }
        if (AppStateManager.getInstance().isLoginStatus()) {
            HashMap<String, String> params = new HashMap<>();
            long timeStamp = System.currentTimeMillis();
            String user;
            if (AppStateManager.getInstance().isLoginStatus()) {
                user = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            } else {
                user = "kbbk951STB";
            }

            params.put("phoneNumber", user);
            params.put("grade", String.valueOf(chooseGrade));
            params.put("timeStamp", String.valueOf(timeStamp));
            // The signature is an MD5 of the phone number, the same timeStamp sent in params, and
            // a fixed salt, so both must use one timestamp value.
            params.put("signature", MD5Utils.getMd5(user + timeStamp + "SIGNATURE_SALT_PLACEHOLDER"));
            // Copied into a final local because the anonymous callback cannot capture chooseGrade,
            // which is reassigned above.
            int finalChooseGrade = chooseGrade;
            model.modifyGrade(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> data) {

                    AppStateManager.getInstance().setLocalPapersetCategory(SubjectIdUtils.gradeNumber2Text(finalChooseGrade));
                    AppStateManager.getInstance().setAnalysisSubject(chooseSubject);
                    ToastUtils.show(context, "更新年级成功");

                    LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                    localUser.setGrade(finalChooseGrade);
                    AppStateManager.getInstance().setLocalUser(localUser);
                    dismiss();
                }

                @Override
                public void onFail() {
                    ToastUtils.show(context, "更新年级失败，请稍后再试");
                    dismiss();
                }

                @Override
                public void onMessage(int errorCode, String errorMessage) {
                    ToastUtils.show(context, "更新年级失败，" + errorMessage);
                    dismiss();
                }
            }, params);

        } else {
            dismiss();
        }
    }

    /**
     * WebView calls these methods on its own background thread, not the main thread.
     */
    class JavaScriptInterface {
        @JavascriptInterface
        public void SureCheck(String subjectId) {
            String subject = SubjectIdUtils.getAllSubjectText(Integer.parseInt(subjectId));
            AppStateManager.getInstance().setAnalysisSubject(subject);
            EventBus.getDefault().post(new RefreshAnalysisDataEvent(subject));
            updateGrade(subject);
        }

        @JavascriptInterface
        public void back() {
            dismiss();
        }
    }


    private void initEvent() {

    }

}
