/*
 * Shows a dialog that fetches paper-count statistics for the current user and displays them as a
 * donut pie chart, formatted counts and a science-versus-liberal bar split. onCreate sizes the
 * window, binds the views, wires the buttons and then starts one network request through
 * ProfileModel. The success callback draws the chart, fills the counters and calls setViewWidth.
 * setViewWidth resizes the two bar segments and, after a 400 ms delay, starts the scale and fade
 * animations.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solreno.testpaper.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.solreno.testpaper.AAChartCoreLib.AAChartCreator.AAChartView;
import com.solreno.testpaper.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.mine.model.ProfileModel;

import java.text.DecimalFormat;
import java.util.HashMap;

public class ShowPaperCountDialog extends AlertDialog {

    ImageView ivClose;
    AAChartView percent;
    RelativeLayout rlScience;
    TextView tvScienceNum;
    RelativeLayout rlLiberal;
    TextView tvLiberalNum;
    TextView tvAllQuestionNum;
    FrameLayout flUnlock;
    TextView tvTotalPaper;
    TextView tvAllPaperName;


    /**
     * Built again on each successful response and handed to the chart view; it is not read
     * anywhere else.
     */
    AAChartModel aaChartModel;

    /**
     * Owns the network call made in getData; its result comes back through the ApiCallBack passed
     * there.
     */
    ProfileModel model = new ProfileModel();

    public ShowPaperCountDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉弹窗的背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must be inflated before initView, because initView looks up every child view
        // by id.
        setContentView(R.layout.layout_dialog_paper_show_count);
        // Tablets get a centred window fixed at 428 dp wide, which dip2px converts for the screen
        // density. Phones keep their default width and sit at the bottom edge.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (AppUtils.isPad(getContext())) {
            attributes.gravity = Gravity.CENTER;
            attributes.width = AppUtils.dip2px(getContext(), 428);
        } else {
            attributes.gravity = Gravity.BOTTOM;
        }
        // The order matters: views are bound first, initEvent then attaches listeners to them, and
        // getData comes last because its callback writes into those views.
        initView();
        initEvent();
        getData();
    }


    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        percent = findViewById(R.id.percent);
        rlScience = findViewById(R.id.rl_science);
        tvScienceNum = findViewById(R.id.tv_science_num);
        rlLiberal = findViewById(R.id.rl_liberal);
        tvLiberalNum = findViewById(R.id.tv_liberal_num);
        tvAllQuestionNum = findViewById(R.id.tv_all_question_num);
        flUnlock = findViewById(R.id.fl_unlock);
        tvTotalPaper = findViewById(R.id.tv_total_paper);
        tvAllPaperName = findViewById(R.id.tv_all_paper_name);

        // Returning true consumes every touch on the chart, so it cannot be tapped or dragged.
        // This goes with touchEventEnabled(false) in the chart model.
        percent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return true;
            }
        });


        // The unlock banner is hidden only for a logged-in VIP user. Logged-out users and non-VIP
        // users both see it.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().isVip()) {
            flUnlock.setVisibility(View.GONE);
        } else {
            flUnlock.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // Grade stays "0" unless the user is logged in and has a non-null grade, for example grade
        // 7 is sent as "7".
        String grade = "0";
        if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().getGrade() != null)) {
            grade = "" + AppStateManager.getInstance().getLocalUser().getGrade();
        }
        // The user id is read whether or not the user is logged in, so a logged-out user sends
        // whatever the local user object holds.
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        long currentTimeMillis = System.currentTimeMillis();
        map.put("userId", userId);
        map.put("grade", grade);
        map.put("timeStamp", String.valueOf(currentTimeMillis));
        // The signature is the MD5 of the user id, the same timestamp sent above and a fixed
        // suffix. The timestamp is captured once so that both values agree.
        map.put("signature", MD5Utils.getMd5(userId + currentTimeMillis + "YOUR_SIGN_SALT"));
        // Only onSucc updates the UI. onFail and onMessage do nothing, so the views keep their
        // inflated contents when the request fails.
        model.testPaperDetail(new ApiCallBack<BaseEntity<BankDetail>>() {
            @Override
            public void onSucc(BaseEntity<BankDetail> baseEntity) {
                // Builds a donut chart (58% inner hole) with three slices, for primary, junior and
                // high-school papers. Legend, tooltip and touch are turned off. Slice colours are
                // taken in order from colorsTheme, so only the first three entries are used.
                aaChartModel = new AAChartModel()
                        .chartType("pie")
                        .backgroundColor("#ffffff")
                        .dataLabelsEnabled(true)
                        .legendEnabled(false)
                        .tooltipEnabled(false)
                        .touchEventEnabled(false)
                        .colorsTheme(new String[]{"#FFC757", "#377CEB", "#5547D2", "#facd32", "#ffffa0", "#EA007B"})
                        .series(new AASeriesElement[]{
                                new AASeriesElement()
                                        .innerSize("58%")
                                        .name("试卷总数")
                                        .size(new int[]{140, 140})
                                        .data(new Object[][]{
                                                new Object[]{"小学试卷", baseEntity.getData().getPrimaryCount()},
                                                new Object[]{"初中试卷", baseEntity.getData().getJuniorCount()},
                                                new Object[]{"高中试卷", baseEntity.getData().getHighCount()},
                                        }
                                        ),
                        });
                // Each success replaces the chart with a new one drawn from the freshly built
                // model.
                percent.aa_drawChartWithChartModel(aaChartModel);

                // The pattern has no fraction digits, so values are rounded to whole numbers and
                // grouped in threes, for example 1234567 becomes "1,234,567".
                DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
                //小数点去掉
                tvTotalPaper.setText(decimalFormat.format(baseEntity.getData().getTotalCount()));
                tvLiberalNum.setText(decimalFormat.format(baseEntity.getData().getLiberalCount()));
                tvScienceNum.setText(decimalFormat.format(baseEntity.getData().getScienceCount()));
                tvAllQuestionNum.setText(decimalFormat.format(baseEntity.getData().getQuestionCount()));
                // This runs after the counters are set, so the bar split uses the same response
                // data.
                setViewWidth(baseEntity.getData());

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        }, map);
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        flUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before leaving for the VIP screen. The string argument
                // is passed to toVip as the source label.
                dismiss();
                JumpActivityUtils.toVip(getContext(), "试卷展示弹窗");
            }
        });


    }


    /**
     * Splits the combined current width of the two bar segments in proportion to the science and
     * liberal counts. It then schedules the entrance animations.
     */
    private void setViewWidth(BankDetail bankDetail) {
        float science = bankDetail.getScienceCount();
        // Float division gives the science share, for example science 30 and liberal 70 gives 0.3.
        float scienceRatio = science / (bankDetail.getLiberalCount() + bankDetail.getScienceCount());

        ViewGroup.LayoutParams layoutParams = rlLiberal.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = rlScience.getLayoutParams();
        // The total is the two segments' current laid-out widths. With 300 px in total and a ratio
        // of 0.3, science gets 90 px and liberal gets (int)(0.7 × 300) = 210 px.
        float width = rlLiberal.getWidth() + rlScience.getWidth();
        layoutParams2.width = (int) (scienceRatio * width);
        layoutParams.width = (int) ((1 - scienceRatio) * width);
        rlScience.setLayoutParams(layoutParams2);
        // The 400 ms post below gives the new layout params time to be laid out before the
        // animations start from the new widths.
        rlLiberal.setLayoutParams(layoutParams);


        //等待400毫秒
        rlScience.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both bar segments grow in from opposite ends at the same time, while the three
                // text views fade in.
                showLiberalAnimator(rlLiberal);
                showScienceAnimator(rlScience);
                showAllQuestionAnimator(tvAllQuestionNum);
                showAllQuestionAnimator(tvTotalPaper);
                showAllQuestionAnimator(tvAllPaperName);
            }
        }, 400);


    }

    /**
     * Grows the view horizontally from zero to full width over 500 ms.
     */
    private void showLiberalAnimator(View view) {


        // The x scale goes from 0 to 1 with y fixed at 1. The pivot is at absolute pixel (0, 0),
        // so the segment grows out of its left edge.
        ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1, 0, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is set visible when the animation ends, so it stays shown whatever
                // visibility the layout gave it.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    private void showScienceAnimator(View view) {
        // The pivot x is the view's own width, so this segment grows leftward from its right edge,
        // toward the liberal segment that grows from the left.
        ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1, view.getWidth(), 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    private void showAllQuestionAnimator(View view) {
        // Fades from fully transparent to opaque over 500 ms, then sets the view visible when the
        // animation ends.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }


}
