/*
 * Shows a bottom dialog that gathers one local file per selected paper and then lets the user send
 * them to WeChat or QQ, or print them. initView builds a cache path for each paper from its format
 * settings and reuses any cached file it finds; otherwise it downloads the file through
 * TestPaperShowModel, saves it, and reports the download time. Each file lands in fileList, and
 * the content panel replaces the loading view once fileList has one entry per selected paper. The
 * send button is guarded by the same count, then hands off to PrintPaperDialog or to EventBus
 * subscribers.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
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
import com.solreno.testpaper.ui.testpaper.model.TestPaperShowModel;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.PaperFileVideoFormat;
import com.solreno.testpaper.ui.video.message.SendFileVideoMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * AlertDialog subclass whose fields are filled in onCreate, so callers must not touch them before
 * show() has created the dialog.
 */
public class SendFileVideoDialog extends AlertDialog {
    private ImageView ivIcon;         // 图标
    private TextView tvCreated;       // 文件已生成
    private ImageView ivClose;        // 关闭按钮
    private ConstraintLayout clContent;
    private UiStateView uiStateView;
    private RecyclerView rvPaper;     // 试卷列表
    private PaperNameAdapter paperNameAdapter;
    private TextView tvWechat;        // 微信发送
    private TextView tvQQ;            // QQ发送
    private TextView tvPrint;         // 连接打印机
    private TextView tvPrintTips;
    private TextView tvSend;          // 发送

    private TextView tvFileFormat;    // 文件格式
    private TextView tvColumnCount;   // 文件栏数
    private TextView tvPaperType;     // 文件类型
    private TextView tvAnalyse;       // 文件试题解析

    /**
     * Papers passed in by the caller, in display order; initView resolves one file for each entry.
     */
    private List<Paper> selectPaperList;  // 选择的试卷列表
    /**
     * Export options shared by every paper: format, column count, paper type, analysis flag, and
     * the video metadata recorded on send.
     */
    private PaperFileVideoFormat paperFileFormat;   // 试卷参数

    /**
     * Filled by the cache branch and by download callbacks; its size compared to selectPaperList
     * is the only completion check.
     */
    List<File> fileList = new ArrayList<>();
    /**
     * Holds whichever file was added to fileList most recently, and is the file sent in
     * SendFileVideoMessage.
     */
    File file;

    TestPaperShowModel model;

    /**
     * Only stores its arguments and creates the model; views are not looked up until onCreate.
     */
    public SendFileVideoDialog(Context context, List<Paper> paperList, PaperFileVideoFormat paperFileFormat) {
        super(context);
        this.selectPaperList = paperList;
        this.paperFileFormat = paperFileFormat;
        model = new TestPaperShowModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ColorDrawable(0) is a fully transparent colour, so only the layout's own background
        // shows around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_send_file_video);
        // Anchors the dialog window to the bottom of the screen.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // initView must run after setContentView so findViewById can resolve, and before
        // initEvent, whose listeners use the views it assigns.
        initView();
        initEvent();
    }

    /**
     * Binds views, starts the loading state, then runs the per-paper lookup or download loop;
     * downloads finish asynchronously after this method returns.
     */
    private void initView() {
        ivIcon = findViewById(R.id.iv_icon);
        tvCreated = findViewById(R.id.tv_created);
        ivClose = findViewById(R.id.iv_close);

        rvPaper = findViewById(R.id.rv_paper);
        paperNameAdapter = new PaperNameAdapter(getContext(), selectPaperList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvPaper.setLayoutManager(layoutManager);
        rvPaper.setAdapter(paperNameAdapter);

        tvWechat = findViewById(R.id.tv_wechat);
        tvQQ = findViewById(R.id.tv_qq);
        tvPrint = findViewById(R.id.tv_print);
        tvPrintTips = findViewById(R.id.tv_print_tips);
        tvSend = findViewById(R.id.tv_send);

        tvFileFormat = findViewById(R.id.tv_file_format);

        uiStateView = findViewById(R.id.us_view);
        clContent = findViewById(R.id.cl_content);
        // Loading view is visible and content hidden until every paper has a file; with an empty
        // paper list the loop never runs and this state stays.
        uiStateView.setVisibility(View.VISIBLE);
        clContent.setVisibility(View.GONE);
        uiStateView.startLoadAnim();

        tvCreated.setVisibility(View.GONE);
        tvPrint.setVisibility(View.VISIBLE);
        ivIcon.setImageResource(R.mipmap.export_img_pdf);

        Log.e("1919开始下载试卷文件", String.valueOf(System.currentTimeMillis()));
        for (Paper paper : selectPaperList) {
            // Cache key starts with the paper id; the type and analysis flags are appended below,
            // e.g. id 123, type 0, optional 1 gives "123_1_1".
            StringBuilder sb = new StringBuilder(String.valueOf(paper.getPaperId()));     // 文件名
            tvColumnCount = findViewById(R.id.tv_column_count);
            // Column count 0 means single column; any other value is shown as double column.
            if (paperFileFormat.getColumnCount() == 0) {
                tvColumnCount.setText("单栏 A4大小");
            } else {
                tvColumnCount.setText("双栏 A4大小");
            }

            tvPaperType = findViewById(R.id.tv_paper_type);
            // Paper type 0 is labelled as the student paper and appends "_1"; any other value is
            // the teacher paper and appends "_0".
            if (paperFileFormat.getPaperTye() == 0) {
                tvPaperType.setText("学生用卷");
                sb.append("_1");
            } else {
                tvPaperType.setText("教师用卷");
                sb.append("_0");
            }

            tvAnalyse = (TextView) findViewById(R.id.tv_analyse);
            // Optional 0 means no analysis and appends "_0"; any other value appends "_1".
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

            String fileName ;
            String readName;
            // Remote path is folder plus MD5 of the key plus extension; readName is the same path
            // without extension. E.g. PDF, source 2: "pdfCompose/" + md5("123_1_1") + ".pdf".
            if (paperFileFormat.isPDF()) {
                if (paper.getSource() == 2) {    // 手动组卷
                    fileName = "pdfCompose/" + MD5Utils.getMd5(sb.toString()) + ".pdf";
                    readName = "pdfCompose/" + MD5Utils.getMd5(sb.toString());
                } else {    // 其他来源的试卷
                    fileName = "pdf/" + MD5Utils.getMd5(sb.toString()) + ".pdf";
                    readName = "pdf/" + MD5Utils.getMd5(sb.toString());
                }
            } else {
                if (paper.getSource() == 2) {    // 手动组卷
                    fileName = "wordCompose/" + MD5Utils.getMd5(sb.toString()) + ".docx";
                    readName = "wordCompose/" + MD5Utils.getMd5(sb.toString());
                } else {    // 其他来源的试卷
                    fileName = "word/" + MD5Utils.getMd5(sb.toString()) + ".docx";
                    readName = "word/" + MD5Utils.getMd5(sb.toString());
                }
            }
            // 本地缓存文件：主目录/kbstb/转换后的文件名.kbstb
            File oldFile = new File(FileUtils.getHomePath() + "/kbstb/"
                    + PaperNameConvertUtils.readName2FakeName(readName) + ".kbstb");
            // A cached file is used directly and no request is made for this paper.
            if (oldFile.exists()) {
                file = oldFile;
                fileList.add(oldFile);
                // Any branch, cached or downloaded, that brings the count up to the number of
                // papers reveals the content panel.
                if (fileList.size() == selectPaperList.size()) {
                    clContent.setVisibility(View.VISIBLE);
                    uiStateView.setVisibility(View.GONE);
                    tvCreated.setVisibility(View.VISIBLE);
                }
            } else {
                // Logs the paper's position in the list and the current time when its download
                // starts.
                Log.e("1919开始下载试卷文件" + String.valueOf(selectPaperList.indexOf(paper)), String.valueOf(System.currentTimeMillis()));
                // Copy of readName for use inside the anonymous callback.
                String finalReadName = readName;
                // Asynchronous download keyed by fileName; the callbacks below run later, so
                // completion order can differ from list order.
                model.loadPdf(new ApiCallBack<ResponseBody>() {
                    @Override
                    public void onSucc(ResponseBody data) {
                        Log.e("1919开始下载试卷文件" + String.valueOf(selectPaperList.indexOf(paper)) + "完毕", String.valueOf(System.currentTimeMillis()));
                        // Reports the download to the server with the local user's phone number,
                        // user id, paper id, and timestamp.
                        HashMap<String, String> param = new HashMap<>();
                        String paperId = "" + paper.getPaperId();
                        long timeStamp = System.currentTimeMillis();
                        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                        param.put("phoneNumber", phoneNumber);
                        param.put("userId", userId);
                        param.put("paperId", paperId);
                        param.put("timeStamp", String.valueOf(timeStamp));
                        // Signature is the MD5 of phone number, user id, paper id, and timestamp
                        // concatenated with a fixed salt string, in that order.
                        param.put("signature", MD5Utils.getMd5("" + phoneNumber + userId + paperId + timeStamp + "YOUR_SIGN_SALT"));
                        param.put("source", String.valueOf(paper.getSource()));
                        param.put("versionId", String.valueOf(paper.getVersionId()));
                        // The report's outcome is ignored; saving the file below does not wait for
                        // it.
                        model.updateLoadPaperTime(new ApiCallBack<BaseEntity<String>>() {
                            @Override
                            public void onSucc(BaseEntity<String> data) {

                            }

                            @Override
                            public void onMessage(int code, String message) {

                            }

                            @Override
                            public void onFail() {

                            }
                        }, param);
                        try {
                            // Writes the response body under readName and returns the stored file.
                            file = FileUtils.savePaperFile(data, finalReadName);
                            fileList.add(file);
                            // Each successful save re-checks the count, so the panel appears once
                            // the last outstanding paper is saved.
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

                    // A server-side error message puts the dialog in the same error state as a
                    // save failure.
                    @Override
                    public void onMessage(int code, String message) {
                        clContent.setVisibility(View.GONE);
                        uiStateView.setVisibility(View.VISIBLE);
                        tvCreated.setVisibility(View.GONE);
                        uiStateView.setNetError(R.mipmap.ic_folder_no_paper, "获取文件失败，详情可截图与客服反馈", false);
                    }

                    // Network failure shows the same error view; the dialog stays open and the
                    // count never completes.
                    @Override
                    public void onFail() {
                        clContent.setVisibility(View.GONE);
                        uiStateView.setVisibility(View.VISIBLE);
                        tvCreated.setVisibility(View.GONE);
                        uiStateView.setNetError(R.mipmap.ic_folder_no_paper, "获取文件失败，详情可截图与客服反馈", false);
                    }
                }, fileName);
            }
        }

        // WeChat is the channel selected by default.
        tvWechat.setSelected(true);
        tvQQ.setSelected(false);
        tvPrint.setSelected(false);
    }

    /**
     * Wires close, channel selection, and send; the three channel buttons act as a single choice
     * through their selected state.
     */
    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Choosing WeChat or QQ restores the plain send label and hides the printer tip.
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                tvWechat.setSelected(false);
                tvQQ.setSelected(true);
                tvPrint.setSelected(false);
                tvSend.setText("发送");
                tvPrintTips.setVisibility(View.GONE);
            }
        });

        // Choosing print relabels the send button and shows the printer tip.
        tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWechat.setSelected(false);
                tvQQ.setSelected(false);
                tvPrint.setSelected(true);
                tvSend.setText("连接打印机进行打印");
                tvPrintTips.setVisibility(View.VISIBLE);
            }
        });

        // The send handler reads the channel back from the views' selected flags.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when every paper has a file; with no papers selected, 0 equals 0
                // and it proceeds.
                if (fileList.size() == selectPaperList.size()) {
                    // 埋点：点击发送
                    EventUtils.onEvent(getContext(), "paper_send_clicks");

                    // 埋点：发送渠道
                    if (tvQQ.isSelected()) {
                        // The channel event is logged for whichever of the three buttons is
                        // selected, checked in the order QQ, WeChat, print.
                        EventUtils.onEvent(getContext(), "paper_sendchannel_clicks", "qq");
                    } else if (tvWechat.isSelected()) {
                        EventUtils.onEvent(getContext(), "paper_sendchannel_clicks", "微信");
                    } else if (tvPrint.isSelected()) {
                        EventUtils.onEvent(getContext(), "paper_sendchannel_clicks", "打印机");
                    }

                    // For printing, the export options are copied into a PaperFileFormat and the
                    // paper list is passed on to PrintPaperDialog.
                    if (tvPrint.isSelected()) {     // 连接打印机打印
                        PrintPaperDialog printPaperDialog = new PrintPaperDialog(getContext(), selectPaperList,
                                new PaperFileFormat(paperFileFormat.isPDF(), paperFileFormat.getColumnCount(),
                                        paperFileFormat.getPaperTye(), paperFileFormat.getOptional()), true);
                        printPaperDialog.show();
                    } else {        // 发送到微信或QQ
                        // The boolean is true for WeChat and false for QQ; only the single file
                        // held in file is attached.
                        EventBus.getDefault().post(new SendFileVideoMessage(selectPaperList, tvWechat.isSelected(), paperFileFormat, file, paperFileFormat.getPaperTit()));
                    }
                    // Sets the disposable task value 20001 in AppStateManager after every send or
                    // print.
                    AppStateManager.getInstance().setDisposableTask(20001);
                    // 记录视频下载信息
                    VideoPlayManager.getInstance().setVideoDownload(paperFileFormat.getSubject(),
                            paperFileFormat.getVersionName(),
                            paperFileFormat.getBookName(),
                            paperFileFormat.getChapterId(),
                            paperFileFormat.getSectionId());
                    // Dismisses after either path; the print dialog was already shown from this
                    // dialog's context.
                    dismiss();
                } else {
                    // Shown while any paper's file is still downloading or has failed.
                    ToastUtils.show(getContext(), "生成文件失败，请重试");
                }
            }
        });
    }
}
