/*
 * Bottom-anchored dialog that shows an AI-teacher prompt chosen from questionAll, the ability
 * score and a per-subject daily counter read from AppStateManager. initView sets the prompt text
 * and, when questionAll is true and the score is not 100, builds an Intent for
 * ErrorExerciseActivity. A tap updates the counter and starts that activity, or posts
 * JumpToMainMessage(0) when there is no Intent. The dialog registers with EventBus in onCreate,
 * unregisters in dismiss, and also closes itself when a RefreshAnalysisDataEvent arrives.
 */
package com.solreno.testpaper.ui.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AITeacherDialog extends AlertDialog {
    ConstraintLayout cs_ai_teacher;
    /**
     * Left null when questionAll is false or the score is exactly 100; the click handler branches
     * on that null.
     */
    Intent intent;
    TextView tv_ai_point_study;
    private ImageView iv_ai;

    private Context context;
    private boolean questionAll;
    private int abilityScore;
    private String subject;
    private String pointRankId;

    /**
     * Delivered on the main thread; any posted RefreshAnalysisDataEvent, such as the one
     * ChangeSubjectDialog sends after a subject is chosen, closes this dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAnalysis(RefreshAnalysisDataEvent event) {
        dismiss();
    }

    public AITeacherDialog(Context context, boolean questionAll, int abilityScore, String subject, String pointRankId) {
        super(context);
        this.context = context;
        this.questionAll = questionAll;
        this.abilityScore = abilityScore;
        this.subject = subject;
        this.pointRankId = pointRankId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_ai_teacher);
        // Paired with the unregister in dismiss, so refresh events reach the dialog only between
        // creation and closing.
        EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.windowAnimations = R.style.popupAnimation3;

        // Views must be found before initView runs, because initView writes the prompt into
        // tv_ai_point_study.
        cs_ai_teacher = findViewById(R.id.cs_ai_teacher);
        tv_ai_point_study = findViewById(R.id.tv_ai_point_study);
        iv_ai = findViewById(R.id.iv_ai);

        Glide.with(context).load(R.drawable.ai_guide).into(iv_ai);

        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Score bands are tested top down: exactly 100, at least 90, at least 80, then everything
     * lower; a score above 100 therefore lands in the 90 band.
     */
    private void initView() {
        if (questionAll) {
            if (abilityScore == 100) {
                tv_ai_point_study.setText("太棒了！暂时没有易错点，去探索更多的优质试卷吧～");
            } else if (abilityScore >= 90) {
                // In this band the daily counter changes only the wording; the extras are the same
                // for any counter value.
                if (AppStateManager.getInstance().getDayAiTeacher(subject) == 1) {
                    tv_ai_point_study.setText("已经根据你的薄弱知识点，为你精选了几道题目");
                } else {
                    tv_ai_point_study.setText("超厉害，我这里还有好多超棒的题目，点我继续挑战！");
                }
                intent = new Intent(context, ErrorExerciseActivity.class);
                // This band asks for page 10 with difficulty 1 and the point id, while the lower
                // bands ask for page 5.
                intent.putExtra("doQuestion", 5);
                intent.putExtra("subject", subject);
                intent.putExtra("page", 10);
                intent.putExtra("pointId", pointRankId);
                intent.putExtra("difficulty", 1);
                intent.putExtra("source", "003");
            } else if (abilityScore >= 80) {
                tv_ai_point_study.setText("很棒，还有精力的话，可以继续挑战，我这里还有好多超棒的题目");
                // The counter drives both text and extras: 1 or 2 replace the default wording, odd
                // values send pointId with difficulty 3, and even values, including 0, send
                // ReviewType 2. Example: counter 3 keeps the default text and sends pointId;
                // counter 2 shows the review text and sends ReviewType 2.
                int dayAiTeacher = AppStateManager.getInstance().getDayAiTeacher(subject);
                intent = new Intent(context, ErrorExerciseActivity.class);
                intent.putExtra("doQuestion", 5);
                intent.putExtra("subject", subject);
                intent.putExtra("page", 5);
                if (dayAiTeacher == 1) {
                    tv_ai_point_study.setText("已经根据你的薄弱知识点，为你精选了几道题目");
                } else if (dayAiTeacher == 2) {
                    tv_ai_point_study.setText("已为你精选常错题复习，多练才能消灭这些顽固错误");
                }
                intent.putExtra("source", "003");
                if (dayAiTeacher % 2 == 1) {
                    intent.putExtra("pointId", pointRankId);
                    intent.putExtra("difficulty", 3);
                } else {
                    intent.putExtra("ReviewType", 2);
                }
            } else {
                intent = new Intent(context, ErrorExerciseActivity.class);
                intent.putExtra("doQuestion", 5);
                intent.putExtra("subject", subject);
                intent.putExtra("page", 5);
                tv_ai_point_study.setText("很棒，还有精力的话，可以再来挑战，我会见证你的进步！");
                // Below 80 every case is a review: odd counters send ReviewType 1, even ones send
                // ReviewType 2, and no pointId or difficulty is added.
                int dayAiTeacher = AppStateManager.getInstance().getDayAiTeacher(subject);
                if (dayAiTeacher == 1) {
                    tv_ai_point_study.setText("已为你精选常错题复习，快点击消灭这些顽固错误吧");
                } else if (dayAiTeacher == 2) {
                    tv_ai_point_study.setText("发现了你的最新错题，及时复习才能巩固知识");
                }
                intent.putExtra("source", "003");
                if (dayAiTeacher % 2 == 1) {
                    intent.putExtra("ReviewType", 1);
                } else {
                    intent.putExtra("ReviewType", 2);
                }
            }
        } else {
            // Shows the last two characters of subject, so subject must be non-null and at least
            // two characters long, or substring throws.
            tv_ai_point_study.setText("Hi 同学，只要完成20道题，就能获得" + subject.substring(subject.length() - 2) + " 能力水平评估");
        }

        // With an Intent, setDayAiTeacher(subject, true) runs before the activity starts. Either
        // way, the dialog then dismisses and unregisters.
        tv_ai_point_study.setOnClickListener(v -> {
            if (intent != null) {
                AppStateManager.getInstance().setDayAiTeacher(subject,true);
                context.startActivity(intent);
            } else {
                EventBus.getDefault().post(new JumpToMainMessage(0));
            }
            dismiss();
        });
    }
}
