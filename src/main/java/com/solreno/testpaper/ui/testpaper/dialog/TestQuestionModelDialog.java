/*
 * Shows a dialog that lets the user open a paper in answer mode or exam mode, or offers a
 * single-paper purchase instead. The constructors store the paper, the host activity, the
 * isToIndexVip flag and optional H5 data. initView fills the title and question count, logs a
 * tracking event and decides whether the small VIP icon shows. Each button then starts
 * TestActivity with the same extras, differing only in "typeM", and dismisses the dialog.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.ui.testpaper.activity.TestActivity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperStudyH5Data;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperPurchaseDialog;

import java.util.ArrayList;
import java.util.List;

public class TestQuestionModelDialog extends AlertDialog {
    Paper paper;
    /**
     * Kept as an Activity, not just a Context, because the purchase dialog is built from it.
     */
    Activity mActivity;
    private TextView tvTestPaperModel;
    private TextView tvAnswerModel;
    private TextView tvContent;
    private TextView tvQuestionNum;

    private ImageView ivAnswerModelVip;




    /**
     * Set only by the four-argument constructor. With the other constructor it stays null and is
     * still put into the launch intent as a null extra.
     */
    private PaperStudyH5Data paperStudyH5Data;

    /**
     * Not used inside this dialog. It is only forwarded to TestActivity and to the purchase
     * dialog.
     */
    private boolean isToIndexVip;

    public TestQuestionModelDialog(Activity context, Paper paper, boolean isToIndexVip) {
        super(context);
        this.paper = paper;
        mActivity = context;
        this.isToIndexVip = isToIndexVip;
    }

    public TestQuestionModelDialog(Activity context, Paper paper, boolean isToIndexVip,PaperStudyH5Data paperStudyH5Data) {
        super(context);
        this.paper = paper;
        mActivity = context;
        this.isToIndexVip = isToIndexVip;
        this.paperStudyH5Data = paperStudyH5Data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉弹窗的背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_test_question_model);
        initView();
        initEvent();
    }

    private void initView() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(paper.getTitle());
        tvQuestionNum = (TextView) findViewById(R.id.tv_question_num);
        // The count is shown between two fixed Chinese characters, for example 25 questions gives
        // "共25题".
        tvQuestionNum.setText("共" + paper.getQuestionCount() + "题");
        tvAnswerModel = (TextView) findViewById(R.id.tv_answer_model);
        tvTestPaperModel = (TextView) findViewById(R.id.tv_test_paper_model);
        //判断是否需要显示答案模式VIP
        ivAnswerModelVip = (ImageView) findViewById(R.id.iv_answer_model_vip);
        //vip卷子 && 非vip可试用 && 非vip用户
        if (paper.isVipPaper() && OnlineParamSwitchUtils.isUnVipUseTest() && !AppStateManager.getInstance().getLocalUser().isVip()) {
            //埋点 非vip打开vip的试卷
            EventUtils.onEvent(getContext(),"novip_vippaper_modlepopup_number");
        }

        //vip卷子 && 未开启答案模式 && 非vip用户 显示小图标
        if (paper.isVipPaper() && !OnlineParamSwitchUtils.isAnswerModelOn() && !AppStateManager.getInstance().getLocalUser().isVip()) {
            // The icon condition checks the VIP flag only. The click handler below also lets
            // experience members and buyers of this paper through, so the icon may show for users
            // who can still open answer mode.
            ivAnswerModelVip.setVisibility(View.VISIBLE);
        } else {
            ivAnswerModelVip.setVisibility(View.GONE);
        }
    }


    private void initEvent() {

        //答案模式
        tvAnswerModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full VIP, experience VIP and experience video VIP users all skip the paywall and
                // open answer mode ("typeM" "1") directly.
                if (AppStateManager.getInstance().getLocalUser().isVip() || AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) {
                    EventUtils.onEvent(getContext(),"paper_practice_mode_clicks","答案模式");
                    Intent intent = new Intent(getContext(), TestActivity.class);
                    intent.putExtra("paper", paper);
                    intent.putExtra("typeM", "1");
                    intent.putExtra("isToIndexVip", isToIndexVip);
                    intent.putExtra("paperStudyH5Data", paperStudyH5Data);
                    getContext().startActivity(intent);
                }else{
                    // Other users hit the paywall only when all of these hold: the paper is
                    // VIP-only, the remote answer-mode switch is off and the paper is not
                    // purchased. Otherwise they open answer mode like members.
                    if (paper.isVipPaper() && !OnlineParamSwitchUtils.isAnswerModelOn() && !paper.isPurchased()) {
                        //埋点 弹出单卷购买
                        EventUtils.onEvent(getContext(),"novip_vippaper_modlepopup_click","答案模式");
                        List<Paper> paperList = new ArrayList<>();
                        paperList.add(paper);
                        // The purchase dialog receives a one-element list holding this paper.
                        SinglePaperPurchaseDialog purchaseDialog = new SinglePaperPurchaseDialog(mActivity, paperList,isToIndexVip);
                        purchaseDialog.show();
                    } else {
                        EventUtils.onEvent(getContext(),"paper_practice_mode_clicks","答案模式");
                        Intent intent = new Intent(getContext(), TestActivity.class);
                        intent.putExtra("paper", paper);
                        intent.putExtra("typeM", "1");
                        intent.putExtra("paperStudyH5Data", paperStudyH5Data);
                        intent.putExtra("isToIndexVip", isToIndexVip);
                        getContext().startActivity(intent);
                    }
                }
                // The dialog is dismissed on every branch, including after the purchase dialog has
                // been shown.
                dismiss();
            }
        });

        //试场模式
        tvTestPaperModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This check only picks which tracking event is logged. Exam mode ("typeM" "0") is
                // opened for every user with no paywall.
                if (paper.isVipPaper() && !OnlineParamSwitchUtils.isAnswerModelOn() && !AppStateManager.getInstance().getLocalUser().isVip()) {
                    EventUtils.onEvent(getContext(),"novip_vippaper_modlepopup_click","试场模式");
                } else {
                    EventUtils.onEvent(getContext(),"paper_practice_mode_clicks","试场模式");
                }
                Intent intent = new Intent(getContext(), TestActivity.class);
                intent.putExtra("paper", paper);
                intent.putExtra("typeM", "0");
                intent.putExtra("paperStudyH5Data", paperStudyH5Data);
                intent.putExtra("isToIndexVip", isToIndexVip);
                getContext().startActivity(intent);
                dismiss();


            }
        });
    }


}
