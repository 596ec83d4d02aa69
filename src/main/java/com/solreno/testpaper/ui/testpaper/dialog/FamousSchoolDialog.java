/*
 * Shows a dialog with a horizontal list of schools and a teacher carousel that advances by itself
 * every two seconds. initView fills both lists from the PaperSetAreaInfo and jumps the teacher
 * list to a position near 5000. It then either starts the auto scroll at once or first runs a
 * wobble animation that blocks the close icon and outside taps until it ends. The handler, the
 * runnable and currentPosition are shared: the runnable moves the list and reposts itself, touches
 * pause and resume it, a scroll listener resyncs the position when the list stops, and dismiss
 * removes the pending run. When the animation was requested, dismiss also posts a
 * PaperVideoGuidePadShowEvent on the default EventBus.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.ui.testpaper.adapter.FamousSchoolListAdapter;
import com.solreno.testpaper.ui.testpaper.adapter.SchoolTeacherAdapter;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetAreaInfo;
import com.solreno.testpaper.ui.testpaper.bean.TeacherData;
import com.solreno.testpaper.ui.testpaper.message.PaperVideoGuidePadShowEvent;
import com.solreno.testpaper.ui.testpaper.view.MySnapHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamousSchoolDialog extends AlertDialog {

    RelativeLayout rl_famous_school;
    RecyclerView rv_school_list;
    RecyclerView rv_teacher_list;
    TextView tv_school_local;
    ConstraintLayout cs_content;
    ImageView iv_famous_school_close;
    TextView tv_famous_school_num;

    /**
     * Used only to pick the start position, which is aimed at half of this value.
     */
    private static final int VIRTUAL_DATA_COUNT = 10000; // 虚拟数据总量
    /**
     * Adapter position of the teacher item the auto scroll last aimed at; the scroll listener
     * overwrites it with the last visible item whenever scrolling stops.
     */
    private int currentPosition = 0;
    private Handler handler;
    private Runnable autoScrollRunnable;
    /**
     * False while the opening animation runs; the close icon ignores taps until it is true again.
     */
    private boolean clickOut = true;
    private Context context;
    List<TeacherData> teacherDataList;

    /**
     * Chooses between starting the auto scroll directly and playing the opening animation first;
     * it also decides whether dismiss posts the guide event.
     */
    private boolean isShowAnimator;
    private PaperSetAreaInfo info;
    private String area;

    public FamousSchoolDialog(Context context, boolean isShowAnimator, PaperSetAreaInfo info, String area) {
        super(context);
        this.context = context;
        this.isShowAnimator = isShowAnimator;
        this.info = info;
        this.area = area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_famous_school);
        tv_famous_school_num=findViewById(R.id.tv_famous_school_num);
        rl_famous_school = findViewById(R.id.rl_famous_school);
        rv_school_list = findViewById(R.id.rv_school_list);
        tv_school_local = findViewById(R.id.tv_school_local);
        rv_teacher_list = findViewById(R.id.rv_teacher_list);
        iv_famous_school_close = findViewById(R.id.iv_famous_school_close);
        cs_content = findViewById(R.id.cs_content);
        initView();
        initEvent();
    }

    private void showAnimator() {
        // Both the close icon and outside taps are blocked here and unblocked only in the end
        // listener below.
        clickOut = false;
        setCanceledOnTouchOutside(false);
        float duration1 = 600.0f;

        // Six linear Y-rotation steps play one after another with the swing roughly halving: -8 to
        // 8 over 600 ms, then 8 to -4, -4 to 4, 4 to -2, -2 to 2 and 2 to 0 at 400 ms each, 2600
        // ms in all.
        ObjectAnimator rotate1 = ObjectAnimator.ofFloat(rl_famous_school, View.ROTATION_Y, -8, 8);
        rotate1.setDuration((long) duration1);

        float duration2 = 400.0f;
        ObjectAnimator rotate2 = ObjectAnimator.ofFloat(rl_famous_school, View.ROTATION_Y, 8, -4);
        rotate2.setDuration((long) duration2);
        ObjectAnimator rotate3 = ObjectAnimator.ofFloat(rl_famous_school, View.ROTATION_Y, -4, 4);
        rotate3.setDuration((long) duration2);
        ObjectAnimator rotate4 = ObjectAnimator.ofFloat(rl_famous_school, View.ROTATION_Y, 4, -2);
        rotate4.setDuration((long) duration2);
        ObjectAnimator rotate5 = ObjectAnimator.ofFloat(rl_famous_school, View.ROTATION_Y, -2, 2);
        rotate5.setDuration((long) duration2);
        ObjectAnimator rotate6 = ObjectAnimator.ofFloat(rl_famous_school, View.ROTATION_Y, 2, 0);
        rotate6.setDuration((long) duration2);

        rotate1.setInterpolator(new LinearInterpolator());
        rotate2.setInterpolator(new LinearInterpolator());
        rotate3.setInterpolator(new LinearInterpolator());
        rotate4.setInterpolator(new LinearInterpolator());
        rotate5.setInterpolator(new LinearInterpolator());
        rotate6.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(rotate1, rotate2, rotate3, rotate4, rotate5, rotate6);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Rotation is set to 0 explicitly so the card ends flat whatever value the last
                // frame applied.
                rl_famous_school.setRotationY(0);
                clickOut = true;
                setCanceledOnTouchOutside(true);
                // A dialog shut with the back key during the animation starts no auto scroll.
                if (isShowing()) {
                    // The first automatic move therefore comes about 2000 ms after the wobble
                    // ends, roughly 4600 ms after it began.
                    handler.postDelayed(autoScrollRunnable, 2000);
                }
            }
        });
        animatorSet.start();
    }

    private void initView() {
        tv_school_local.setText(area + "本地");
        // The number shown is the size of the school list, so info and its school data must be
        // non-null.
        tv_famous_school_num.setText(String.valueOf(info.getSchoolData().size()));
        FamousSchoolListAdapter adapter = new FamousSchoolListAdapter(context, info.getSchoolData());
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rv_school_list.setLayoutManager(manager);
        rv_school_list.setAdapter(adapter);
        // Phones snap the school list one page per fling; on a pad it scrolls freely.
        if (!AppUtils.isPad(context)) {
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(rv_school_list);
        }
        // Rounded 32 px corners are clipped through a view outline, which needs API 21; older
        // devices keep square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cs_content.setClipToOutline(true);
            cs_content.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 32);
                }
            });
        }

        teacherDataList = info.getTeacherData();

        SchoolTeacherAdapter schoolTeacherAdapter = new SchoolTeacherAdapter(context, teacherDataList);
        LinearLayoutManager teacherManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rv_teacher_list.setLayoutManager(teacherManager);
        rv_teacher_list.setAdapter(schoolTeacherAdapter);
        // Pads snap teachers with MySnapHelper and phones with PagerSnapHelper; the auto scroll
        // below also moves the list differently on each.
        if (AppUtils.isPad(context)) {
            MySnapHelper mySnapHelper = new MySnapHelper();
            mySnapHelper.attachToRecyclerView(rv_teacher_list);
        } else {
            PagerSnapHelper teacherSnapHelper = new PagerSnapHelper();
            teacherSnapHelper.attachToRecyclerView(rv_teacher_list);
        }

        // 将初始位置设置为一个较大的数，以实现“底层无限滚动”的效果
        currentPosition = VIRTUAL_DATA_COUNT / 2 - (VIRTUAL_DATA_COUNT / 2) % teacherDataList.size();
        // The start is the largest multiple of the teacher count not above 5000, e.g. 3 teachers
        // give 5000 - 5000 % 3 = 5000 - 2 = 4998; an empty teacher list makes the % throw
        // ArithmeticException.
        rv_teacher_list.scrollToPosition(currentPosition);

        // 自动滚动的 Handler
        handler = new Handler();
        // Each run advances currentPosition, moves the list, then reposts itself, so once started
        // it repeats every 2000 ms until its callbacks are removed.
        autoScrollRunnable = () -> {
            currentPosition++;
            // On a pad the list moves by a fixed 256 dp regardless of currentPosition; on a phone
            // it smooth-scrolls to the incremented position.
            if (AppUtils.isPad(context)) {
                rv_teacher_list.smoothScrollBy(AbScreenUtils.dp2px(context, 256), 0);
            } else {
                rv_teacher_list.smoothScrollToPosition(currentPosition);
            }
            handler.postDelayed(autoScrollRunnable, 2000); // 2秒间隔
        };

        // With the animation, the first auto scroll is posted by its end listener instead of here.
        if (!this.isShowAnimator) {
            handler.postDelayed(autoScrollRunnable, 2000);
        }else {
            showAnimator();
        }

    }

    private void initEvent() {
        // Taps on the close icon do nothing while the animation runs.
        iv_famous_school_close.setOnClickListener(view -> {
            if (clickOut) {
                dismiss();
            }
        });
        rv_teacher_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止后，将当前位置同步为最后一个可见项
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // After a drag, fling or smooth scroll, the next automatic step continues from
                    // the last visible item rather than from a stale count.
                    if (layoutManager != null && currentPosition != layoutManager.findLastVisibleItemPosition()) {
                        currentPosition = layoutManager.findLastVisibleItemPosition();
                    }
                }
            }
        });


        rv_teacher_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 用户开始触摸，停止自动滚动
                        handler.removeCallbacks(autoScrollRunnable);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 用户停止触摸，恢复自动滚动
                        handler.postDelayed(autoScrollRunnable, 2000); // 重新启动自动滚动
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so dragging still scrolls
                // the list.
                return false;
            }
        });

    }

    /**
     * Every path that calls dismiss stops the carousel; the guide event is posted only for dialogs
     * created with the animation.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacks(autoScrollRunnable); // 停止自动滚动
        if(this.isShowAnimator){
            EventBus.getDefault().post(new PaperVideoGuidePadShowEvent());
        }
    }


}
