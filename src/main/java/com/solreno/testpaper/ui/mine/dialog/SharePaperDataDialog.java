/*
 * Shows a share dialog where the user edits a caption of up to 24 characters, then hands the share
 * on to ShareTypeDialog. The constructor picks one of five share types, and whether a thumbnail
 * bitmap or a WebView is shown. onCreate sizes the window, then runs initView to fill the title,
 * caption and preview and initEvent to wire the buttons. In the WebView case a page URL is built
 * from the local user's fields. Tapping share dismisses this dialog, logs an analytics event for
 * the type and opens ShareTypeDialog. A single-question share passes the data string; every other
 * type passes a bitmap drawn from shareView with the caption.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.EdittextLengthFilter;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.ShareDataToBitmapUtils;
import com.solreno.testpaper.base.view.customDrawable.StrokeGradientLRDrawable;
import com.solreno.testpaper.ui.mine.constant.CoinTaskIdConstant;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

public class SharePaperDataDialog extends AlertDialog {

    /**
     * 试卷分享
     */
    public static final int PAPER_SHARE = 0;

    /**
     * 试卷集的分享
     */
    public static final int PAPER_SET_SHARE = 1;

    /**
     * 单题的分享
     */
    public static final int SINGLE_QUESTION_SHARE = 2;

    /**
     * 刷题后的试卷分享
     */

    public static final int TEST_RESULT_SHARE = 3;

    /**
     * 刷题数据的分享
     */

    public static final int TEST_QUESTION_DATA = 4;

    View cover;
    FrameLayout flContent ;
    ImageView ivClose, ivThumb;
    EditText etContent;
    TextView tvTitle, tvTextNum, tvShare;
    WebView radarView;
    /**
     * -1 matches no case; each constructor overwrites it.
     */
    int type = -1;
    /**
     * Only the third constructor sets this to false, which switches initView from the thumbnail to
     * the WebView page.
     */
    boolean isShowBitmap = true;

    /**
     * Only displayed in ivThumb; the shared bitmap is rendered from shareView at click time.
     */
    Bitmap thumbBitmap;
    View shareView;
    /**
     * Only set for SINGLE_QUESTION_SHARE; it is forwarded unchanged to ShareTypeDialog.
     */
    String data;

    /**
     * The context must be an Activity or this cast throws ClassCastException.
     */
    Activity activity;


    /**
     * Used for the paper, paper-set and result types; shows the thumbnail and later renders
     * shareView.
     */
    public SharePaperDataDialog(Context context, Bitmap bitmap, View shareView, int type) {
        super(context);
        this.thumbBitmap = bitmap;
        this.shareView = shareView;
        this.type = type;
        activity = (Activity) context;
    }

    /**
     * Single-question share: there is no shareView, so the share path uses data instead of a
     * rendered bitmap.
     */
    public SharePaperDataDialog(Context context, Bitmap bitmap, String data) {
        super(context);
        this.thumbBitmap = bitmap;
        this.type = SINGLE_QUESTION_SHARE;
        activity = (Activity) context;
        this.data = data;
    }

    /**
     * Data share: there is no thumbnail, so the WebView page is loaded as the preview.
     */
    public SharePaperDataDialog(Context context, View shareView) {
        super(context);
        this.shareView = shareView;
        isShowBitmap = false;
        this.type = TEST_QUESTION_DATA;
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An AlertDialog sets FLAG_ALT_FOCUSABLE_IM by default, which keeps the EditText from
        // getting the soft keyboard; clearing it lets the keyboard open with the dialog.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_share_paper_data);

        // The window attributes are edited in place: tablets get a centered 328dp box, phones a
        // full-width sheet at the bottom.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (AppUtils.isPad(activity)) {
            lp.gravity = Gravity.CENTER;
            lp.width = AppUtils.dip2px(activity, 328);
        } else {
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // initEvent uses the views found in initView, so the order cannot be swapped.
        initView();
        initEvent();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivClose = findViewById(R.id.iv_close);
        etContent = findViewById(R.id.et_content);
        tvTextNum = findViewById(R.id.tv_text_num);
        tvShare = findViewById(R.id.tv_share);
        flContent = findViewById(R.id.fl_content);
        flContent .setBackground(new StrokeGradientLRDrawable(new int[]{Color.parseColor("#F0F1F5"), Color.parseColor("#E7E8EB")}, AppUtils.dip2px(getContext(), 8), AppUtils.dip2px(getContext(), 1)));
        radarView = findViewById(R.id.wv_content);
        ivThumb = findViewById(R.id.iv_thumb);
        cover = findViewById(R.id.cover);
        // The empty listener consumes taps on the cover so they do not reach the views beneath it.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //阻止穿透
            }
        });

        // An unknown type matches no case and keeps whatever title and caption the layout holds.
        switch (type) {
            case PAPER_SHARE:
                tvTitle.setText("试卷分享");
                etContent.setText("这里有份试卷很不错，一起来刷题呀");
                break;
            case PAPER_SET_SHARE:
                tvTitle.setText("教辅分享");
                etContent.setText("这份试卷集里的试卷很有针对性，挺适合我们一起刷的");
                break;
            case SINGLE_QUESTION_SHARE:
                tvTitle.setText("题目分享");
                etContent.setText("这道题不错，你也来试试吧");
                break;
            case TEST_RESULT_SHARE:
                tvTitle.setText("结果分享");
                etContent.setText("看我做到啦，你也来试试吧");
                break;
            case TEST_QUESTION_DATA:
                tvTitle.setText("数据分享");
                etContent.setText("用了一段时间，的确看到了自己的进步");
                break;
        }
        // For example, the single-question caption has 12 characters, so the counter reads
        // "12/24".
        tvTextNum.setText((etContent.getText()).length() + "/24");

        if (isShowBitmap) {
            ivThumb.setVisibility(View.VISIBLE);
            if (thumbBitmap != null) {
                ivThumb.setImageBitmap(thumbBitmap);
            }
        } else {
            // After each page finishes loading, the URL is checked against CheckUrlWhiteUtils, and
            // a URL that fails hides the WebView; INVISIBLE keeps its space in the layout.
            radarView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                        radarView.setVisibility(View.INVISIBLE);
                    }
                }
            });
            ivThumb.setVisibility(View.GONE);
            // JavaScript and DOM storage are on for the page, while file access, cross-file access
            // and password saving are off and three named JavaScript interfaces are removed.
            WebSettings settings = radarView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setSavePassword(false);
            radarView.removeJavascriptInterface("searchBoxJavaBridge_");
            radarView.removeJavascriptInterface("accessibility");
            radarView.removeJavascriptInterface("accessibilityTraversal");
            StringBuilder uri = new StringBuilder();
            uri.append("http://ol.app.example/STB/AnalysisShare20/index.html");
            // Identity fields are read from the local user even when logged out; each text field
            // is passed through Uri.encode when appended below.
            String uuid = AppStateManager.getInstance().getLocalUser().getUserId();
            String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            String userName = AppStateManager.getInstance().getLocalUser().getNickName();
            String grade;
            // The user's grade is used only when logged in with a non-null grade; otherwise the
            // online parameter is read, defaulting to 7.
            if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                grade = String.valueOf(AppStateManager.getInstance().getLocalUser().getGrade());
            } else {
                grade = String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
            }
            String area = AppStateManager.getInstance().getLocalUser().getArea();
            // "Y" only when the user is logged in and a VIP; otherwise "N".
            String isVip = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().isVip() ? "Y" : "N";
            String vn = AppUtils.getVersionName(getContext());
            String ad = String.valueOf(1231);
            // uuid, username, phone and region are encoded; grade, isVip, vn and ad are appended
            // as they are.
            uri.append("?")
                    .append("uuid=").append(Uri.encode(uuid))
                    .append("&username=").append(Uri.encode(userName))
                    .append("&phone=").append(Uri.encode(phone))
                    .append("&grade=").append(grade)
                    .append("&region=").append(Uri.encode(area))
                    .append("&isVip=").append(isVip)
                    .append("&vn=").append(vn)
                    .append("&ad=").append(ad);

            radarView.loadUrl(uri.toString());
        }


    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit so the counter tracks the current caption length
                // against 24.
                tvTextNum.setText((etContent.getText()).length() + "/24");
            }
        });
        // The filter is built with the same 24 shown in the counter suffix.
        etContent.setFilters(new InputFilter[]{new EdittextLengthFilter(24, getContext())});
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is dismissed before ShareTypeDialog is shown, so only one of them is
                // on screen.
                dismiss();
                // A single-question share sends no bitmap, so ShareTypeDialog takes its web-link
                // branch using data.
                if (type == SINGLE_QUESTION_SHARE) {
                    EventUtils.onEvent(activity, "share_btn2_count", "单题页分享");
                    new ShareTypeDialog(activity, etContent.getText().toString(), data).show();
                } else {
                    switch (type) {
                        case PAPER_SHARE:
                            // Only the paper share also records the coin task; the other types
                            // only log an event.
                            AppStateManager.getInstance().setDisposableTask(CoinTaskIdConstant.SHARE_PAPER);
                            EventUtils.onEvent(activity, "share_btn2_count", "试卷详情页分享");
                            break;
                        case PAPER_SET_SHARE:
                            EventUtils.onEvent(activity, "share_btn2_count", "试卷集内页分享");
                            break;
                        case TEST_RESULT_SHARE:
                            EventUtils.onEvent(activity, "share_btn2_count", "做题结果页分享");
                            break;
                        case TEST_QUESTION_DATA:
                            EventUtils.onEvent(activity, "share_btn2_count", "刷题数据页分享");
                            break;
                    }
                    // The bitmap is rendered at click time so the edited caption is included; for
                    // TEST_QUESTION_DATA shareView comes from the third constructor.
                    Bitmap shareBitmap = ShareDataToBitmapUtils.getBimapThumb(shareView, etContent.getText().toString());
                    new ShareTypeDialog(activity, shareBitmap, etContent.getText().toString()).show();
                }
            }
        });
    }
}
