/*
 * Shows a bottom-anchored dialog that gets one local file for each selected paper and then lets
 * the user send the files by WeChat or QQ, or print a single paper. initView works out a hashed
 * key for each paper from its id and the format options. It uses a matching cached file if one
 * exists; otherwise it downloads the file through the model, reports the download and saves it.
 * The loop and the download callbacks share fileList and file, and the content panel appears only
 * when fileList holds one entry per selected paper. initEvent wires the channel toggles and the
 * send button, which posts an EventBus message or opens the print dialog.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.App;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.PaperNameConvertUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.ui.testpaper.adapter.PaperNameAdapter;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.message.SendFileListMessage;
import com.solreno.testpaper.ui.testpaper.message.SendFileMessage;
import com.solreno.testpaper.ui.testpaper.model.TestPaperShowModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class SendFileDialog extends AlertDialog {
    private ImageView ivIcon;
    private TextView tvCreated;
    private RecyclerView rvPaper;
    private TextView tvColumnCount;
    private TextView tvPaperType;
    private TextView tvAnalyse;
    private TextView tvWechat;
    private TextView tvQQ;
    private TextView tvPrint;
    private TextView tvPrintTips;
    private TextView tvFileFormat;
    private TextView tvSend;
    private ImageView ivClose;
    private PaperNameAdapter paperNameAdapter;

    /**
     * Papers chosen by the caller; their count is the target size for fileList and also decides
     * between the zip and pdf presentation.
     */
    private List<Paper> selectPaperList;
    /**
     * Shared format options, read both for the summary labels and for building each paper's cache
     * key.
     */
    private PaperFileFormat paperFileFormat;

    /**
     * Grows by one entry for each paper found in the cache or saved after download, in completion
     * order; sending is allowed only when its size equals selectPaperList.size().
     */
    List<File> fileList = new ArrayList<>();
    TestPaperShowModel model;
    /**
     * Most recently added file; the send button uses it as the attachment only when exactly one
     * paper was selected.
     */
    File file;

    public SendFileDialog(Context context, List<Paper> selectPaperList, PaperFileFormat paperFileFormat) {
        super(context);
        this.selectPaperList = selectPaperList;
        this.paperFileFormat = paperFileFormat;
        model = new TestPaperShowModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_send_file);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // initView must run before initEvent, because the listeners refer to views that initView
        // looks up.
        initView();
        initEvent();
    }

    private ConstraintLayout clContent;
    private UiStateView uiStateView;

    private void initView() {
        ivIcon = findViewById(R.id.iv_icon);
        tvCreated = findViewById(R.id.tv_created);
        ivClose = findViewById(R.id.iv_close);
        rvPaper = findViewById(R.id.rv_paper);
        paperNameAdapter = new PaperNameAdapter(getContext(), selectPaperList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvPaper.setLayoutManager(linearLayoutManager);
        rvPaper.setAdapter(paperNameAdapter);
        tvWechat = findViewById(R.id.tv_wechat);
        tvQQ = findViewById(R.id.tv_qq);
        tvPrint = findViewById(R.id.tv_print);
        tvPrintTips = findViewById(R.id.tv_print_tips);
        tvSend = findViewById(R.id.tv_send);
        tvFileFormat = findViewById(R.id.tv_file_format);
        uiStateView = findViewById(R.id.us_view);
        clContent = findViewById(R.id.cl_content);
        // Starts in the loading state with the content hidden; each path below either reveals the
        // content or switches to the error view.
        uiStateView.setVisibility(View.VISIBLE);
        clContent.setVisibility(View.GONE);
        uiStateView.startLoadAnim();
        tvCreated.setVisibility(View.GONE);

        // Several papers are presented as one zip, and printing is offered only for a single
        // paper, so the print option is hidden here.
        if (selectPaperList.size() > 1) {
            tvPrint.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.export_img_zip);
        } else {
            tvPrint.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.mipmap.export_img_pdf);
        }
        Log.e("1919开始下载试卷文件", String.valueOf(System.currentTimeMillis()));
        for (Paper paper : selectPaperList) {
            // The key is the paper id plus two suffixes. For id 123, paper type 0 and optional 0,
            // the key becomes "123_1_0"; type 1 with a non-zero optional gives "123_0_1". Note
            // that type 0 appends "_1".
            StringBuilder sb = new StringBuilder(String.valueOf(paper.getPaperId()));
            tvColumnCount = findViewById(R.id.tv_column_count);
            // The labels depend only on the shared format, so every pass through the loop writes
            // the same text (single or double column, student or teacher paper, with or without
            // analysis).
            if (paperFileFormat.getColumnCount() == 0) {
                tvColumnCount.setText("单栏 A4大小");
            } else {
                tvColumnCount.setText("双栏 A4大小");
            }
            tvPaperType = findViewById(R.id.tv_paper_type);
            if (paperFileFormat.getPaperTye() == 0) {
                tvPaperType.setText("学生用卷");
                sb.append("_1");
            } else {
                tvPaperType.setText("教师用卷");
                sb.append("_0");
            }
            tvAnalyse = findViewById(R.id.tv_analyse);
            if (paperFileFormat.getOptional() == 0) {
                tvAnalyse.setText("无");
                sb.append("_0");
            } else {
                tvAnalyse.setText("解析/分析");
                sb.append("_1");
            }
            if (paperFileFormat.isPDF()) {
                tvFileFormat.setText("pdf");
            } else {
                tvFileFormat.setText("word");
            }
            String loadPaperFileString = null;
            String localFileName = null;
            // The folder depends on the format and on whether source is 2, and the name is the MD5
            // of the key. For a source-1 PDF with key "123_1_0" the remote path is "pdf/" + md5 +
            // ".pdf" and the local name is the same path without the extension.
            if (paperFileFormat.isPDF()) {
                if (paper.getSource() == 2) {
                    //组卷
                    loadPaperFileString = "pdfCompose/" + MD5Utils.getMd5(sb.toString()) + ".pdf";
                    localFileName = "pdfCompose/" + MD5Utils.getMd5(sb.toString());
                } else {
                    loadPaperFileString = "pdf/" + MD5Utils.getMd5(sb.toString()) + ".pdf";
                    localFileName = "pdf/" + MD5Utils.getMd5(sb.toString());
                }
            } else {
                //word
                if (paper.getSource() == 2) {
                    //组卷
                    loadPaperFileString = "wordCompose/" + MD5Utils.getMd5(sb.toString()) + ".docx";
                    localFileName = "wordCompose/" + MD5Utils.getMd5(sb.toString());
                } else {
                    loadPaperFileString = "word/" + MD5Utils.getMd5(sb.toString()) + ".docx";
                    localFileName = "word/" + MD5Utils.getMd5(sb.toString());
                }
            }
            // Looks for an existing copy under the home path's kbstb folder, named from
            // localFileName through readName2FakeName and ending in ".kbstb".
            File f = new File(FileUtils.getHomePath() + "/kbstb/" + PaperNameConvertUtils.readName2FakeName(localFileName) + ".kbstb");
            // A cached file counts toward the list; the panel is revealed only when every
            // selected paper has a file.
            if (f.exists()) {
                file = f;
                fileList.add(f);
                if (fileList.size() == selectPaperList.size()) {
                    clContent.setVisibility(View.VISIBLE);
                    uiStateView.setVisibility(View.GONE);
                    tvCreated.setVisibility(View.VISIBLE);
                }
                continue;
            }
            // The callback needs an effectively final copy, because localFileName is reassigned on
            // each pass through the loop.
            String finalLocalFileName = localFileName;
            Log.e("1919开始下载试卷文件" + String.valueOf(selectPaperList.indexOf(paper)), String.valueOf(System.currentTimeMillis()));
            // Callbacks may arrive after the loop has finished, so each success checks the
            // completion count again on its own.
            model.loadPdf(new ApiCallBack<ResponseBody>() {
                @Override
                public void onSucc(ResponseBody data) {
                    Log.e("1919开始下载试卷文件" + String.valueOf(selectPaperList.indexOf(paper)) + "完毕", String.valueOf(System.currentTimeMillis()));
                    // Builds a download report. The signature is the MD5 of phoneNumber, userId,
                    // paperId and the timestamp joined in that order with a fixed salt at the end.
                    // source and versionId are sent but are not part of the signature.
                    HashMap<String, String> map = new HashMap<>();
                    String paperId = "" + paper.getPaperId();
                    long timeStampLong = System.currentTimeMillis();
                    String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                    String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                    map.put("phoneNumber", phoneNumber);
                    map.put("userId", userId);
                    map.put("paperId", paperId);
                    map.put("timeStamp", String.valueOf(timeStampLong));
                    StringBuilder encodeStringBuilder = new StringBuilder();
                    encodeStringBuilder.append(phoneNumber)
                            .append(userId)
                            .append(paperId)
                            .append(timeStampLong)
                            .append("YOUR_SIGNATURE_SALT");
                    // The same timeStampLong goes into both the map and the signed string, so the
                    // value sent matches the value that was signed.
                    map.put("signature", MD5Utils.getMd5(encodeStringBuilder.toString()));
                    map.put("source", String.valueOf(paper.getSource()));
                    map.put("versionId", String.valueOf(paper.getVersionId()));
                    // All three report callbacks are empty, so the outcome of the report has no
                    // effect on saving the file.
                    model.updateLoadPaperTime(new ApiCallBack<BaseEntity<String>>() {
                        @Override
                        public void onSucc(BaseEntity<String> data) {
                        }

                        @Override
                        public void onFail() {
                        }

                        @Override
                        public void onMessage(int code, String msg) {
                        }
                    }, map);
                    try {
                        // Writes the response body under the local name. The returned file becomes
                        // the latest file and is counted with the same all-ready check as the
                        // cache branch.
                        file = FileUtils.savePaperFile(data, finalLocalFileName);
                        fileList.add(file);
                        if (fileList.size() == selectPaperList.size()) {
                            clContent.setVisibility(View.VISIBLE);
                            uiStateView.setVisibility(View.GONE);
                            tvCreated.setVisibility(View.VISIBLE);
                        }
                    } catch (IOException e) {
                        ToastUtils.show(App.context, "获取文件失败，请重试");
                        clContent.setVisibility(View.GONE);
                        uiStateView.setVisibility(View.VISIBLE);
                        tvCreated.setVisibility(View.GONE);
                        uiStateView.setNetError(R.mipmap.ic_folder_no_paper, "获取文件失败，详情可截图与客服反馈", false);
                    }
                }

                // A network failure and a server message both lead to the same error view, and
                // neither adds a file.
                @Override
                public void onFail() {
                    clContent.setVisibility(View.GONE);
                    uiStateView.setVisibility(View.VISIBLE);
                    tvCreated.setVisibility(View.GONE);
                    uiStateView.setNetError(R.mipmap.ic_folder_no_paper, "获取文件失败，详情可截图与客服反馈", false);
                }

                @Override
                public void onMessage(int code, String msg) {
                    clContent.setVisibility(View.GONE);
                    uiStateView.setVisibility(View.VISIBLE);
                    tvCreated.setVisibility(View.GONE);
                    uiStateView.setNetError(R.mipmap.ic_folder_no_paper, "获取文件失败，详情可截图与客服反馈", false);
                }
            }, loadPaperFileString);
        }
        // WeChat is the channel selected by default.
        tvWechat.setSelected(true);
        tvQQ.setSelected(false);
        tvPrint.setSelected(false);
    }

    private void initEvent() {
        // Closing dismisses the dialog without sending anything.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each channel toggle selects itself and clears the other two, so at most one channel is
        // selected and the send button can branch on it.
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing WeChat restores the plain send label and hides the printing tips.
                tvWechat.setSelected(true);
                tvQQ.setSelected(false);
                tvPrint.setSelected(false);
                tvSend.setText("发送");
                tvPrintTips.setVisibility(View.GONE);
            }
        });
        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ resets the label and tips in the same way as WeChat; it differs only in which
                // flag is set.
                tvWechat.setSelected(false);
                tvQQ.setSelected(true);
                tvPrint.setSelected(false);
                tvSend.setText("发送");
                tvPrintTips.setVisibility(View.GONE);
            }
        });
        tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing print relabels the button as "connect a printer to print" and shows the
                // printing tips.
                tvWechat.setSelected(false);
                tvQQ.setSelected(false);
                tvPrint.setSelected(true);
                tvSend.setText("连接打印机进行打印");
                tvPrintTips.setVisibility(View.VISIBLE);
            }
        });
        // Sending works only after every paper has its file; otherwise it shows a "failed to
        // generate file, please retry" toast and leaves the dialog open.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileList.size() == selectPaperList.size()) {

                    // Logs one general send event, then one event labelled with the selected
                    // channel.
                    EventUtils.onEvent(getContext(), "paper_send_clicks");
                    if (tvQQ.isSelected()) {
                        EventUtils.onEvent(getContext(), "paper_sendchannel_clicks", "qq");
                    } else if (tvWechat.isSelected()) {
                        EventUtils.onEvent(getContext(), "paper_sendchannel_clicks", "微信");
                    } else if (tvPrint.isSelected()) {
                        EventUtils.onEvent(getContext(), "paper_sendchannel_clicks", "打印机");
                    }

                    // With more than one file, the whole list is posted. Since print is hidden in
                    // that case, a false WeChat flag means QQ.
                    if (fileList.size() > 1) {
                        EventBus.getDefault().post(
                                new SendFileListMessage(selectPaperList, tvWechat.isSelected(), paperFileFormat, fileList)
                        );
                    } else {
                        // Printing passes the papers and format to PrintPaperDialog rather than
                        // the downloaded file; the other channels post the single file.
                        if (tvPrint.isSelected()) {
                            new PrintPaperDialog(getContext(), selectPaperList, paperFileFormat, false).show();
                        } else {
                            EventBus.getDefault().post(
                                    new SendFileMessage(selectPaperList, tvWechat.isSelected(), paperFileFormat, file)
                            );
                        }
                    }
                    // Records task code 20001 with the app state manager, then closes the dialog
                    // after any channel has been handled.
                    AppStateManager.getInstance().setDisposableTask(20001);
                    dismiss();
                } else {
                    ToastUtils.show(getContext(), "生成文件失败，请重试");
                }

            }
        });
    }
}
