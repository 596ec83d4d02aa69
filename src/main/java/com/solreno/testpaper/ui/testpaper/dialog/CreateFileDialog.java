/*
 * Builds the export dialog for the selected papers. The user picks PDF or Word, single or double
 * column, student or teacher layout, and the tvNoAnalyse or tvHasAnalyse option. The create button
 * then either opens SendFileDialog with those choices or takes a VIP route. onCreate sizes the
 * window, initView binds views and applies default selections, and initEvent wires the clicks;
 * each click updates one state field and calls the matching setter to refresh the selected views.
 * chooseType is the shared refresh step: from the first paper's VIP and purchased flags and the
 * local user's membership and export counts, it sets the header, the button's look and the toVip
 * flag that the create click reads.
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
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;
import com.solreno.testpaper.ui.vip.utils.PurchaseModelUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateFileDialog extends AlertDialog {

    private ConstraintLayout clVipHead, clCreateFile, clRoot;
    private ImageView ivVipIcon, ivClose, ivPdfVip, ivWordVip, ivFile, ivAnalyseVip;
    private FrameLayout flPdf, flWord;
    private TextView tv_vip_title, tv_vip_content, tvCheckForm, tvPdf, tvSingle, tvCouple, tvStudy;

    private TextView tvPaperTypeTips, tvTeacher, tvNoAnalyse, tvHasAnalyse, tvCreate;

    /**
     * columnCount 0 selects tvSingle and 1 selects tvCouple; paperType 0 is the student layout and
     * 1 the teacher layout; optional 0 selects tvNoAnalyse and 1 selects tvHasAnalyse. These three
     * values plus isPdf are packed into PaperFileFormat when a file is sent.
     */
    int columnCount, paperType, optional;
    /**
     * isPdf picks the export format. toVip is written only by chooseType, and it is read by the
     * create click only when the purchase model is off, where it decides between the VIP route and
     * sending.
     */
    boolean isPdf, toVip = false;
    /**
     * Read only on tablets, where it centers the window instead of placing it at the start edge.
     */
    boolean isFromHomePagePad = false;

    /**
     * The list must be non-empty, because setFileFormat, setOptional and chooseType call get(0).
     * Only the first paper drives the VIP and purchased styling, while the list size decides
     * whether the single-paper experience allowance applies.
     */
    private List<Paper> selectPaperList;
    /**
     * When true, the VIP route posts BackVipShowMessage and closes this dialog instead of calling
     * JumpActivityUtils.toVip.
     */
    private boolean isToIndexVip;

    /**
     * Defaults to PDF; isFromHomePagePad keeps its default of false.
     */
    public CreateFileDialog(Context context, List<Paper> paperList, boolean isToIndexVip) {
        super(context);
        this.selectPaperList = paperList;
        this.isToIndexVip = isToIndexVip;
        isPdf = true;
    }

    public CreateFileDialog(Context context, List<Paper> paperList, boolean isPdf, boolean isToIndexVip) {
        super(context);
        this.selectPaperList = paperList;
        this.isToIndexVip = isToIndexVip;
        this.isPdf = isPdf;
    }

    public CreateFileDialog(Context context, List<Paper> paperList, boolean isPdf, boolean isFromHomePagePad, boolean isToIndexVip) {
        super(context);
        this.selectPaperList = paperList;
        this.isPdf = isPdf;
        this.isToIndexVip = isToIndexVip;
        this.isFromHomePagePad = isFromHomePagePad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets the layout's own drawable show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_create_file);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Phones dock the dialog at the bottom. Tablets get a fixed 420dp width, centered when
        // opened from the home page and otherwise placed at the start edge, vertically centered.
        if (!AppUtils.isPad(getContext())) {
            lp.gravity = Gravity.BOTTOM;
        } else {
            if (isFromHomePagePad) {
                lp.gravity = Gravity.CENTER;
            } else {
                lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            }
            lp.width = AppUtils.dip2px(getContext(), 420);
        }
        // Views must be bound before initEvent attaches listeners to them.
        initView();
        initEvent();
    }


    private void initView() {
        clRoot = findViewById(R.id.cl_root);
        // On tablets the root gets a 92dp start margin; the cast requires its layout params to be
        // FrameLayout params.
        if (AppUtils.isPad(getContext())) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clRoot.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(getContext(), 92), 0, 0, 0);
            clRoot.setLayoutParams(layoutParams);
        }

        clVipHead = findViewById(R.id.cl_vip_head);
        ivVipIcon = findViewById(R.id.iv_vip_icon);
        tv_vip_title = findViewById(R.id.tv_vip_title);
        tv_vip_content = findViewById(R.id.tv_vip_content);
        ivClose = findViewById(R.id.iv_close);

        flPdf = findViewById(R.id.fl_pdf);
        tvPdf = findViewById(R.id.tv_pdf);
        ivPdfVip = findViewById(R.id.iv_pdf_vip);
        flWord = findViewById(R.id.fl_word);
        ivWordVip = findViewById(R.id.iv_word_vip);

        tvCheckForm = findViewById(R.id.tv_check_form);
        tvSingle = findViewById(R.id.tv_single);
        tvCouple = findViewById(R.id.tv_couple);
        tvStudy = findViewById(R.id.tv_study);
        tvTeacher = findViewById(R.id.tv_teacher);
        tvPaperTypeTips = findViewById(R.id.tv_paper_type_tips);
        tvNoAnalyse = findViewById(R.id.tv_no_analyse);
        ivAnalyseVip = findViewById(R.id.iv_analyse_vip);
        tvHasAnalyse = findViewById(R.id.tv_has_analyse);

        clCreateFile = findViewById(R.id.cl_create_file);
        ivFile = findViewById(R.id.iv_file);
        tvCreate = findViewById(R.id.tv_create);

        // setFileFormat already runs chooseType, which reads optional; at this point the field
        // still holds its default 0, the same value assigned below.
        setFileFormat();

        paperType = 0;
        setPaperType();

        columnCount = 0;
        setColumnCount();

        // setOptional runs chooseType a second time, now with every selection in place, so the
        // final button state reflects all defaults.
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
        flPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Format changes go through setFileFormat, which re-runs chooseType, because the
                // button text, icon and toVip all depend on isPdf.
                isPdf = true;
                setFileFormat();
            }
        });
        flWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPdf = false;
                setFileFormat();
            }
        });
        // Column and paper-type choices only toggle selection state and the tip text; they never
        // touch toVip.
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
        // Switching this option re-runs chooseType, because optional 1 sends a non-VIP paper down
        // the VIP styling branch with toVip true.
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
        clVipHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the header does nothing for users who are already VIP.
                if (AppStateManager.getInstance().getLocalUser().isVip())
                    return;

                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                    dismiss();
                } else {
                    JumpActivityUtils.toVip(getContext(), "导出弹窗：顶部会员图标");
                }
            }
        });
        clCreateFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; each branch below then either opens SendFileDialog with
                // the current PaperFileFormat or takes the VIP route.
                dismiss();

                // Super VIP and test VIP users send directly, skipping every count and paper
                // check.
                if (AppStateManager.getInstance().getLocalUser().isSuperVip()
                        || AppStateManager.getInstance().getLocalUser().isTestVip()) {
                    new SendFileDialog(getContext(), selectPaperList, getPaperFileFormat()).show();
                    return;
                }

                // The experience allowance covers only a single paper. For example, with
                // restFreeCount 1 and two papers selected, hasExperienceFree is true but
                // isMultiPaper blocks the direct send.
                boolean isMultiPaper = selectPaperList.size() > 1;
                boolean hasExperienceFree = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip())
                        && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1;
                // Under the purchase model only optional 1 is gated; with optional 0 the file is
                // sent regardless of toVip.
                if (PurchaseModelUtils.isPurchaseModelOn()) {
                    if (optional == 1) {
                        if (!isMultiPaper && hasExperienceFree) {
                            //体验会员还有下载次数且只选了一份试卷，直接发送
                            new SendFileDialog(getContext(), selectPaperList, getPaperFileFormat()).show();
                        } else {
                            if (isToIndexVip) {
                                EventBus.getDefault().post(new BackVipShowMessage());
                                dismiss();
                            } else {
                                JumpActivityUtils.toVip(getContext(), "导出弹窗：发送试卷");
                            }
                        }
                        return;
                    }
                    new SendFileDialog(getContext(), selectPaperList, getPaperFileFormat()).show();
                } else {
                    // Without the purchase model, a single paper with allowance left is sent;
                    // otherwise toVip, as last set by chooseType, chooses between the VIP route
                    // and sending.
                    if (!isMultiPaper && hasExperienceFree) {
                        //体验会员还有下载次数且只选了一份试卷，直接发送
                        new SendFileDialog(getContext(), selectPaperList, getPaperFileFormat()).show();
                    } else {
                        if (toVip) {
                            if (isToIndexVip) {
                                EventBus.getDefault().post(new BackVipShowMessage());
                                dismiss();
                            } else {
                                JumpActivityUtils.toVip(getContext(), "导出弹窗：发送试卷");
                            }
                        } else {
                            new SendFileDialog(getContext(), selectPaperList, getPaperFileFormat()).show();
                        }
                    }
                }
            }
        });
    }

    private void setFileFormat() {
        // When the online switch is off, Word is hidden and PDF is marked selected, and isPdf
        // is set to match.
        if (OnlineParamUtil.getSwitch("paper_wordexport_setting")) {
            flWord.setVisibility(View.VISIBLE);
            if (isPdf) {
                flPdf.setSelected(true);
                flWord.setSelected(false);
            } else {
                flPdf.setSelected(false);
                flWord.setSelected(true);
            }
        } else {
            flWord.setVisibility(View.GONE);
            isPdf = true;
            flPdf.setSelected(true);
        }
        // Every format change ends by restyling the create button from the first paper's VIP flag.
        chooseType(selectPaperList.get(0).isVipPaper());
    }

    /**
     * Any columnCount other than 1 shows single column as selected.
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
     * Any paperType other than 0 is shown as the teacher layout, with its tip text.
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

    private void setOptional() {
        if (optional == 0) {
            tvNoAnalyse.setSelected(true);
            tvHasAnalyse.setSelected(false);
        } else {
            tvNoAnalyse.setSelected(false);
            tvHasAnalyse.setSelected(true);
        }
        chooseType(selectPaperList.get(0).isVipPaper());
    }

    /**
     * Built at click time, so it carries the latest selections into SendFileDialog.
     */
    private PaperFileFormat getPaperFileFormat() {
        return new PaperFileFormat(isPdf, columnCount, paperType, optional);
    }

    /**
     * Sets the header and PDF badge visibility, the create button's look and toVip. VIP papers
     * always show the header and set toVip true. For non-VIP papers in PDF with optional 0, the
     * result depends on membership and export counts. Word or optional 1 on a non-VIP paper always
     * takes the VIP look with toVip true.
     */
    private void chooseType(boolean isVipPaper) {

        if (isVipPaper) {
            clCreateFile.setBackgroundResource(R.drawable.shape_create_file_button_vip_bg);
            clVipHead.setVisibility(View.VISIBLE);
            ivVipIcon.setVisibility(View.VISIBLE);
            ivPdfVip.setVisibility(View.VISIBLE);
            refreshExperienceView();
            tvCreate.setTextColor(Color.parseColor("#fff5d5b6"));
            if (isPdf) {
                tvCreate.setText("生成PDF");
                ivFile.setImageResource(R.mipmap.btn_ic_pdf_vip);
            } else {
                tvCreate.setText("生成WORD");
                ivFile.setImageResource(R.mipmap.btn_ic_word);
            }
            toVip = true;
        } else {
            clCreateFile.setBackgroundResource(R.drawable.shape_create_file_button_custom_bg);
            ivPdfVip.setVisibility(View.GONE);
            // Example: an ordinary user on PDF with optional 0, free count 0 and paid count 2 gets
            // exportAllCount 2. The header is hidden, the text turns white and toVip is false;
            // with both counts at 0, toVip becomes true.
            if (isPdf && 1 != optional) {
                if (!AppStateManager.getInstance().getLocalUser().isExperienceVip() && !AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) {
                    int exportAllCount = AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount();
                    if (exportAllCount < 1) {
                        clVipHead.setVisibility(View.VISIBLE);
                        ivVipIcon.setVisibility(View.VISIBLE);
                        if (isPdf) {
                            tvCreate.setText("生成PDF");
                            ivFile.setImageResource(R.mipmap.btn_ic_pdf_vip);
                        } else {
                            tvCreate.setText("生成WORD");
                            ivFile.setImageResource(R.mipmap.btn_ic_word);
                        }
                        tvCreate.setTextColor(Color.parseColor("#fff5d5b6"));
                        toVip = true;
                    } else {
                        clVipHead.setVisibility(View.GONE);
                        ivVipIcon.setVisibility(View.GONE);
                        if (isPdf) {
                            tvCreate.setText("生成PDF");
                            tvCreate.setTextColor(Color.parseColor("#ffffff"));
                            ivFile.setImageResource(R.mipmap.btn_ic_pdf);
                            toVip = false;
                        } else {
                            tvCreate.setText("生成WORD");
                            ivFile.setImageResource(R.mipmap.btn_ic_word);
                            toVip = true;
                        }
                    }
                } else {
                    // Experience members always see the header with their allowance. With 3 of 5
                    // downloads left, the content ends in 3/5 and toVip is false, although the
                    // button keeps the tinted text and VIP icon.
                    clVipHead.setVisibility(View.VISIBLE);
                    ivVipIcon.setVisibility(View.VISIBLE);
                    tv_vip_title.setText("升级大会员无限下载");
                    int experienceFreeCount = AppStateManager.getInstance().getLocalUser().getExperienceFreeCount();
                    int restFreeCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                    // Once the allowance reaches 0, the ordinary free plus paid export count
                    // decides toVip, as in the branch for non-members.
                    if (restFreeCount < 1) {
                        tv_vip_content.setText("体验会员下载次数已用完");
                        int exportAllCount = AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount();
                        if (exportAllCount < 1) {
                            if (isPdf) {
                                tvCreate.setText("生成PDF");
                                ivFile.setImageResource(R.mipmap.btn_ic_pdf_vip);
                            } else {
                                tvCreate.setText("生成WORD");
                                ivFile.setImageResource(R.mipmap.btn_ic_word);
                            }
                            tvCreate.setTextColor(Color.parseColor("#fff5d5b6"));
                            toVip = true;
                        } else {
                            if (isPdf) {
                                tvCreate.setText("生成PDF");
                                tvCreate.setTextColor(Color.parseColor("#ffffff"));
                                ivFile.setImageResource(R.mipmap.btn_ic_pdf);
                                toVip = false;
                            } else {
                                tvCreate.setText("生成WORD");
                                ivFile.setImageResource(R.mipmap.btn_ic_word);
                                toVip = true;
                            }
                        }
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("体验会员下载次数：");
                        sb.append(restFreeCount);
                        sb.append("/");
                        sb.append(experienceFreeCount);
                        tv_vip_content.setText(sb);
                        if (isPdf) {
                            tvCreate.setText("生成PDF");
                            ivFile.setImageResource(R.mipmap.btn_ic_pdf_vip);
                            toVip = false;
                        } else {
                            tvCreate.setText("生成WORD");
                            ivFile.setImageResource(R.mipmap.btn_ic_word);
                            toVip = true;
                        }
                        tvCreate.setTextColor(Color.parseColor("#fff5d5b6"));
                    }
                }
            } else {
                // Word exports, or optional 1, on a non-VIP paper always show the header and VIP
                // look and set toVip true.
                clVipHead.setVisibility(View.VISIBLE);
                ivVipIcon.setVisibility(View.VISIBLE);
                refreshExperienceView();
                if (isPdf) {
                    tvCreate.setText("生成PDF");
                    ivFile.setImageResource(R.mipmap.btn_ic_pdf_vip);
                } else {
                    tvCreate.setText("生成WORD");
                    ivFile.setImageResource(R.mipmap.btn_ic_word);
                }
                tvCreate.setTextColor(Color.parseColor("#fff5d5b6"));
                toVip = true;
            }
        }

        // A purchased first paper overrides only the header and PDF badge visibility set above;
        // toVip keeps whatever the branches chose. The header stays visible when optional is 1 or
        // the purchase model is off, and is hidden otherwise.
        if (selectPaperList.get(0).isPurchased()) {
            ivPdfVip.setVisibility(View.GONE);
            if (optional == 1 || !PurchaseModelUtils.isPurchaseModelOn()) {
                clVipHead.setVisibility(View.VISIBLE);
                ivVipIcon.setVisibility(View.VISIBLE);
            } else {
                clVipHead.setVisibility(View.GONE);
                ivVipIcon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Fills the header title and content text. Users who are not experience members, and
     * experience members with several papers and optional 1, get the generic member-only text.
     * Other experience members get the upgrade title plus either the used-up text or
     * restFreeCount/experienceFreeCount; for example, 2 left of 5 shows 2/5.
     */
    private void refreshExperienceView() {
        boolean isMultiPaper = false;
        if (selectPaperList != null && selectPaperList.size() > 1) {
            isMultiPaper = true;
        }
        if (!AppStateManager.getInstance().getLocalUser().isExperienceVip() && !AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) {
            tv_vip_title.setText("考霸刷题宝会员专享");
            tv_vip_content.setText("专享解析分析和其他功能");
        } else {

            if (isMultiPaper && optional == 1) {
                tv_vip_title.setText("考霸刷题宝会员专享");
                tv_vip_content.setText("专享解析分析和其他功能");
            } else {
                tv_vip_title.setText("升级大会员无限下载");
                int experienceFreeCount = AppStateManager.getInstance().getLocalUser().getExperienceFreeCount();
                int restFreeCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                if (restFreeCount < 1) {
                    tv_vip_content.setText("体验会员下载次数已用完");
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("体验会员下载次数：");
                    sb.append(restFreeCount);
                    sb.append("/");
                    sb.append(experienceFreeCount);
                    tv_vip_content.setText(sb);
                }
            }
        }
    }
}
