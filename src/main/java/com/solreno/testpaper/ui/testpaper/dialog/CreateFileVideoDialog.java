/*
 * Shows a settings sheet for turning the chosen papers into a file: the user picks one of two
 * column options, a student or teacher paper, and with or without analysis. Each choice is kept in
 * an int field whose setter marks the matching one of its two text views as selected. onCreate
 * sizes and places the window for pad or phone, then initView sets every choice to 0 and initEvent
 * wires the taps. Tapping the create area closes this dialog and opens a SendFileVideoDialog with
 * the paper list and a PaperFileVideoFormat built from the current choices plus the subject and
 * book strings given to the constructor.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.video.message.PaperFileVideoFormat;

import java.util.List;

public class CreateFileVideoDialog extends AlertDialog {


    private ImageView ivClose;

    private TextView tvSingle;
    private TextView tvCouple;
    private TextView tvStudy;
    private TextView tvTeacher;
    private TextView tvPaperTypeTips;
    private TextView tvNoAnalyse;
    private TextView tvHasAnalyse;

    private ConstraintLayout clCreateFile;
    private ImageView ivFile;
    private TextView tvCreate;


    private ConstraintLayout clRoot;
    /**
     * Read only inside the pad branch of onCreate, where true centres the window instead of
     * pinning it to the start edge; on phones it has no effect.
     */
    boolean isFromHomePagePad = false;

    /**
     * 分栏
     */
    int columnCount;

    /**
     * 0 学生  1教师
     */
    int paperType;

    /**
     * 0 无解析  1 有解析
     */
    int optional;

    /**
     * Not read here except to be handed on to SendFileVideoDialog when the create area is tapped.
     */
    private List<Paper> selectPaperList;
    /**
     * These six strings are passed unchanged into the PaperFileVideoFormat built by
     * getPaperFileVideoFormat.
     */
    String subject;
    String versionName;
    String bookName;
    String chapterId;
    String sectionId;
    String paperTit;

    public CreateFileVideoDialog(Context context, List<Paper> selectPaperList, boolean isFromHomePagePad,
                                 String subject, String versionName, String bookName, String chapterId, String sectionId,
                                 String paperTit) {
        super(context);
        this.selectPaperList = selectPaperList;
        this.isFromHomePagePad = isFromHomePagePad;
        this.subject = subject;
        this.versionName = versionName;
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.paperTit = paperTit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background means only the layout's own drawing is visible, not the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_create_file_video);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // On a pad the window is 420 dp wide and either centred or placed at the start edge,
        // vertically centred; on a phone it sits at the bottom with its default width.
        if (AppUtils.isPad(getContext())) {
            if (isFromHomePagePad) {
                layoutParams.gravity = Gravity.CENTER;
            }else {

                layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            }
            layoutParams.width = AppUtils.dip2px(getContext(), 420);
        } else {
            layoutParams.gravity = Gravity.BOTTOM;
        }
        // initView must run before initEvent, because the listeners are attached to the views it
        // looks up.
        initView();
        initEvent();
    }

    private void initView() {

        clRoot = findViewById(R.id.cl_root);
        // On a pad the content is pushed 92 dp from the left; the cast requires cl_root's parent
        // to give FrameLayout.LayoutParams, otherwise it throws ClassCastException.
        if (AppUtils.isPad(getContext())) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clRoot.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(getContext(), 92), 0, 0, 0);
            clRoot.setLayoutParams(layoutParams);
        }

        ivClose = findViewById(R.id.iv_close);

        tvSingle = findViewById(R.id.tv_single);
        tvCouple = findViewById(R.id.tv_couple);
        tvStudy = findViewById(R.id.tv_study);
        tvTeacher = findViewById(R.id.tv_teacher);
        tvPaperTypeTips = findViewById(R.id.tv_paper_type_tips);
        tvNoAnalyse = findViewById(R.id.tv_no_analyse);
        tvHasAnalyse = findViewById(R.id.tv_has_analyse);

        clCreateFile = findViewById(R.id.cl_create_file);
        ivFile = findViewById(R.id.iv_file);
        tvCreate = findViewById(R.id.tv_create);

        // Each choice starts at 0, the first option of its pair, and its setter runs at once so
        // the selected marks match the field before any tap.
        paperType = 0;
        setPaperType();

        columnCount = 0;
        setColumnCount();

        optional = 0;
        setOptional();

    }

    private void initEvent() {

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each option tap only stores 0 or 1 and reruns the matching setter; nothing is built or
        // sent until the create area is tapped.
        tvSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnCount = 0;
                setColumnCount();
            }
        });

        tvCouple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnCount = 1;
                setColumnCount();
            }
        });

        tvStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paperType = 0;
                setPaperType();
            }
        });

        tvTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paperType = 1;
                setPaperType();

            }
        });

        tvNoAnalyse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optional = 0;
                setOptional();
            }
        });

        tvHasAnalyse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optional = 1;
                setOptional();
            }
        });


        clCreateFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This dialog closes before the next one is shown, so the two never appear
                // together; getPaperFileVideoFormat reads only fields, so it still sees the
                // current choices after dismiss.
                dismiss();

                SendFileVideoDialog sendFileVideoDialog = new SendFileVideoDialog(getContext(), selectPaperList,
                        getPaperFileVideoFormat());
                sendFileVideoDialog.show();

            }
        });

    }

    /**
     * Only 1 marks the second column option; any other value, including the initial 0, marks
     * tvSingle.
     */
    private void setColumnCount() {

        if (columnCount == 1) {
            tvSingle.setSelected(false);
            tvCouple.setSelected(true);

        } else {
            tvSingle.setSelected(true);
            tvCouple.setSelected(false);
        }

    }

    /**
     * Marks the student or teacher option and swaps the hint text that explains how paper and
     * answers are laid out for that type; any non-zero value is shown as teacher.
     */
    private void setPaperType() {

        if (paperType == 0) {
            tvStudy.setSelected(true);
            tvTeacher.setSelected(false);
            tvPaperTypeTips.setText("学生用卷：试卷与答案分开");
        } else {
            tvStudy.setSelected(false);
            tvTeacher.setSelected(true);
            tvPaperTypeTips.setText("教师用卷：试卷与答案在一起");
        }

    }

    /**
     * Only 0 counts as no analysis; after marking the option it calls chooseType to restyle the
     * create area.
     */
    private void setOptional() {

        if (optional == 0) {
            tvNoAnalyse.setSelected(true);
            tvHasAnalyse.setSelected(false);
        } else {
            tvNoAnalyse.setSelected(false);
            tvHasAnalyse.setSelected(true);
        }

        chooseType();
    }

    /**
     * Bundles the current three choices with the constructor's strings; the first argument is
     * always true here.
     */
    private PaperFileVideoFormat getPaperFileVideoFormat() {

        return new PaperFileVideoFormat(true,
                columnCount, paperType, optional, subject, versionName, bookName, chapterId, sectionId, paperTit);
    }


    /**
     * Sets the create area's background, label, text colour and icon; it reads no field, so every
     * call gives the same look.
     */
    private void chooseType() {

        clCreateFile.setBackgroundResource(R.drawable.shape_create_file_button_vip_bg);
        tvCreate.setTextColor(Color.parseColor("#fff5d5b6"));
        tvCreate.setText("生成PDF");
        ivFile.setImageResource(R.mipmap.btn_ic_pdf_vip);


    }

}
