/*
 * Works like the simpler share-choice dialog, but it also makes sure the paper's PDF is on the
 * device before it can be sent. onCreate puts the paper name in the title and then calls initData,
 * which looks for a cached file named from an MD5 key built from the paper id and two format
 * flags. If that file is missing, it asks TestPaperShowModel to download it and saves the response
 * body. The field file is the hand-off between the two steps: the send button refuses to continue
 * while it is null, and once it is set passes it to IOnClick with the choice, paper and format.
 * Any download or save failure shows a toast and closes the dialog.
 */
package com.solreno.testpaper.ui.recite.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.PaperNameConvertUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.recite.bean.RecitePaper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.model.TestPaperShowModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ReciteDownloadPaperDialog extends AlertDialog {
    private Context context;
    ImageView iv_recite_download_close;
    TextView tv_recite_download_tit, tv_wechat_recite, tv_qq_recite, tv_send_recite_pdf;
    boolean isSendQQ;
    TestPaperShowModel model;
    /**
     * Null until a cached copy is found or a download has been saved; the send handler reads null
     * as "still loading".
     */
    File file;
    private RecitePaper paper;
    private PaperFileFormat paperFileFormat;

    public interface IOnClick {
        void sureClick(boolean isSendQQ, RecitePaper paper, PaperFileFormat paperFileFormat, File file);
    }

    IOnClick click;

    public ReciteDownloadPaperDialog setClick(IOnClick click) {
        this.click = click;
        return this;
    }

    public ReciteDownloadPaperDialog(Context context, RecitePaper paper, PaperFileFormat paperFileFormat) {
        super(context);
        this.context = context;
        this.paper = paper;
        this.paperFileFormat = paperFileFormat;
        // One model per dialog; loading starts only when onCreate calls initData, which happens
        // when the dialog is first shown.
        this.model = new TestPaperShowModel();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_recite_download);
        WindowManager.LayoutParams window = getWindow().getAttributes();
        if (AppUtils.isPad(context)) {
            window.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.gravity = Gravity.CENTER;
        } else {
            window.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        tv_recite_download_tit = findViewById(R.id.tv_recite_download_tit);
        tv_wechat_recite = findViewById(R.id.tv_wechat_recite);
        tv_qq_recite = findViewById(R.id.tv_qq_recite);
        tv_send_recite_pdf = findViewById(R.id.tv_send_recite_pdf);
        iv_recite_download_close = findViewById(R.id.iv_recite_download_close);

        tv_recite_download_tit.setText(paper.getName());
        tv_wechat_recite.setSelected(true);
        initData();
        initEvent();
    }

    public void initData() {
        // Builds the key as id_type_optional, with the type flag inverted: paperTye 0 appends _1.
        // For example, id 42 with paperTye 0 and optional 1 gives 42_1_1.
        StringBuilder sb = new StringBuilder(String.valueOf(paper.getId()));
        if (paperFileFormat.getPaperTye() == 0) {
            sb.append("_1");
        } else {
            sb.append("_0");
        }
        if (paperFileFormat.getOptional() == 0) {//是否选择性下载
            sb.append("_0");
        } else {
            sb.append("_1");
        }
        // Both names use the MD5 of the same key, so the remote path is the local name plus .pdf.
        // The local name is then mapped by PaperNameConvertUtils.readName2FakeName to a file under
        // the home path's kbstb folder with a .kbstb extension.
        final String remoteFileName = "pdf/" + MD5Utils.getMd5(sb.toString()) + ".pdf";
        final String localFileName = "pdf/" + MD5Utils.getMd5(sb.toString());
        File file = new File(FileUtils.getHomePath() + "/kbstb/" + PaperNameConvertUtils.readName2FakeName(localFileName) + ".kbstb");
        // A cached file is used at once, with no network call.
        if (file.exists()) {
            this.file = file;
        } else {
            // The load is asynchronous, so the dialog can be shown and tapped before it finishes;
            // that is why the send handler checks file for null.
            model.loadPdf(new ApiCallBack<ResponseBody>() {
                @Override
                public void onSucc(ResponseBody response) {
                    Map<String, String> loadParams = new HashMap<>();
                    String id = "" + paper.getId();
                    long timeStamp = System.currentTimeMillis();
                    String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                    String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                    loadParams.put("phoneNumber", phone);
                    loadParams.put("userId", userId);
                    loadParams.put("paperId", id);
                    loadParams.put("timeStamp", String.valueOf(timeStamp));
                    loadParams.put("signature", MD5Utils.getMd5(phone + userId + id + timeStamp + "YOUR_SIGNATURE_SECRET"));
                    loadParams.put("source", "1");
                    loadParams.put("versionId", "0");
                    try {
                        // The local variable file declared above shadows the field, so the class
                        // qualifier is what makes this write reach the field that the send handler
                        // reads.
                        ReciteDownloadPaperDialog.this.file = FileUtils.savePaperFile(response, localFileName);
                    } catch (IOException e) {
                        // Casting context to Activity requires the dialog to have been built with
                        // an Activity. The toast is skipped once that Activity is finishing, but
                        // the dialog is dismissed either way.
                        if (ActivityUtils.activityUnFinish((Activity) context)) {
                            ToastUtils.show(context, "获取文件失败，请检查网络");
                        }
                        dismiss();
                    }
                }

                @Override
                public void onFail() {
                    // A failed request and a server message are handled the same way as a save
                    // error: an optional toast, then dismissal, leaving file null.
                    if (ActivityUtils.activityUnFinish((Activity) context)) {
                        ToastUtils.show(context, "获取文件失败，请检查网络");
                    }
                    dismiss();
                }

                @Override
                public void onMessage(int code, String msg) {
                    if (ActivityUtils.activityUnFinish((Activity) context)) {
                        ToastUtils.show(context, "获取文件失败，请检查网络");
                    }
                    dismiss();
                }
            }, remoteFileName);
        }
    }


    private void initEvent() {
        iv_recite_download_close.setOnClickListener(v -> {
            dismiss();
        });
        // The option toggles behave as in the simpler dialog: isSendQQ starts false with
        // tv_wechat_recite selected, and tapping the option that is already selected does nothing.
        tv_wechat_recite.setOnClickListener(v -> {
            if (!tv_wechat_recite.isSelected()) {
                isSendQQ = false;
                tv_wechat_recite.setSelected(true);
                tv_qq_recite.setSelected(isSendQQ);
            }
        });
        tv_qq_recite.setOnClickListener(v -> {
            if (!tv_qq_recite.isSelected()) {
                isSendQQ = true;
                tv_wechat_recite.setSelected(false);
                tv_qq_recite.setSelected(isSendQQ);
            }
        });
        tv_send_recite_pdf.setOnClickListener(v -> {
            // The dialog stays open until the file is available.
            if (file == null) {
                ToastUtils.show(context, "文件下载中，请稍后");
                return;
            }
            if (click != null) {
                // file is passed as it stands once it is available.
                click.sureClick(isSendQQ, paper, paperFileFormat, file);
            }
            // Once the file is present, the dialog is dismissed whether or not a callback was set.
            dismiss();
        });
    }
}
