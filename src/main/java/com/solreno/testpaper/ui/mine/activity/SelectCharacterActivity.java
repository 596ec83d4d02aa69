/*
 * Walks the user through an onboarding screen in three steps. First they pick a role card
 * (teacher, parent or student). Then they pick a subject for the school section taken from their
 * grade. Last they pick a textbook version, which goes to the presenter together with the role,
 * section and subject. The three role cards start expanded; collapsing stacks them at the top with
 * the chosen card raised and slides the subject/textbook panel up under them, and expanding
 * reverses this. The text of tvTitle marks the current step: titleAnimator writes it and the card
 * click handlers read it to decide which step to go back from.
 */
package com.solreno.testpaper.ui.mine.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.databinding.ActivitySelectCharacterBinding;
import com.solreno.testpaper.ui.mine.adapter.SelectCharacterSubjectAdapter;
import com.solreno.testpaper.ui.mine.contract.SelectCharacterContract;
import com.solreno.testpaper.ui.mine.presenter.SelectCharacterPresenter;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * isOpen is true while the three role cards are expanded, and characterAnimator sets it to its
 * isShow argument after each run. selectIndex holds 0 for teacher, 1 for parent and 2 for student;
 * it is -1 until the first collapse, and the switches treat -1 like 0 through their default
 * branches. currentStudySection is set once in initData.
 */
public class SelectCharacterActivity extends BaseActivity<ActivitySelectCharacterBinding, SelectCharacterPresenter> implements SelectCharacterContract.View {

    //是否所有类型的人都处于打开状态
    boolean isOpen = true;

    //选择用户身份的索引
    int selectIndex = -1;

    //当前选择的学习阶段
    String currentStudySection;

    /**
     * Subject names for the current section in display order; adapter positions index straight
     * into this list.
     */
    List<String> subjectsList;
    /**
     * Textbook versions for the chosen subject. Its order matches the children of tlMaterial,
     * which selectMaterialButton and the textbook click handler rely on.
     */
    List<PaperVersion> materialList;

    private SelectCharacterSubjectAdapter subjectAdapter;
    /**
     * Position in materialList of the tapped textbook, found with indexOf, so equal entries
     * resolve to the first of them.
     */
    int currentMaterialIndex = 0;

    /**
     * On a logout message, delivered on the main thread, the screen opens the main page and closes
     * itself, because the back key cannot leave it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTouched(LoginOutMessage signOutMessage) {
        JumpActivityUtils.toMain(mActivity);
        finish();
    }

    @Override
    protected SelectCharacterPresenter getPresenter() {
        return new SelectCharacterPresenter(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_character;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        //本地用户缺失时上报并关闭页面
        if (AppStateManager.getInstance().getLocalUser() == null) {
            // Reports the missing user, with the login state as "true" or "false", and returns
            // before any view setup, so none of the fields below are initialised on this path.
            EventUtils.onEvent(mActivity, "select_character_activity_bug",  AppStateManager.getInstance().isLoginStatus()? "true" : "false");
            finish();
            return;
        }

        iconAnimator();

        // initData must run before initEvent, because initEvent attaches a listener to
        // subjectAdapter, which initData creates.
        initData();
        initEvent();
        // Runs after 500 ms so the cards have been laid out first; characterAnimator computes its
        // offsets from the cards' measured heights, which are zero before layout.
        getBinding().ivIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppStateManager.getInstance().getLocalUser() != null && AppStateManager.getInstance().getLocalUser().getStatus() != null) {
                    // Collapses onto the role the user already has: status 10 picks the student
                    // card (2), 11 the parent (1), 12 the teacher (0). A null or any other status
                    // leaves all three expanded.
                    switch (AppStateManager.getInstance().getLocalUser().getStatus()) {
                        case 10:
                            characterAnimator(false, 2);
                            break;
                        case 11:
                            characterAnimator(false, 1);
                            break;
                        case 12:
                            characterAnimator(false, 0);
                            break;
                    }
                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so pressing back cannot leave the screen; every other key gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Chooses the school section and its subjects from a grade. Guests use the online parameter
     * value (fallback 7), and logged-in users use their own grade when it is set. Grades 7–9 give
     * "1002" with 10 subjects, 10–12 give "1003" with 9, and anything else gives "1001" with 4.
     * For example, grade 8 gives "1002", and grade 0 or 13 gives "1001".
     */
    private void initData() {
        subjectsList = new ArrayList<>();

        //默认初中
        int grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        // getLocalUser is non-null here, because initView returns early when it is null.
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (AppStateManager.getInstance().getLocalUser().getGrade() != null)
                grade = AppStateManager.getInstance().getLocalUser().getGrade();
        }

        if (grade > 6 && grade < 10) {//初中
            currentStudySection = "1002";
            subjectsList.add("数学");
            subjectsList.add("语文");
            subjectsList.add("英语");
            subjectsList.add("物理");
            subjectsList.add("化学");
            subjectsList.add("生物");
            subjectsList.add("政治");
            subjectsList.add("历史");
            subjectsList.add("地理");
            subjectsList.add("科学");
        } else if (grade > 9 && grade < 13) {//高中
            currentStudySection = "1003";
            subjectsList.add("数学");
            subjectsList.add("语文");
            subjectsList.add("英语");
            subjectsList.add("物理");
            subjectsList.add("化学");
            subjectsList.add("生物");
            subjectsList.add("政治");
            subjectsList.add("历史");
            subjectsList.add("地理");
        } else {//小学
            currentStudySection = "1001";
            subjectsList.add("数学");
            subjectsList.add("语文");
            subjectsList.add("英语");
            subjectsList.add("科学");
        }
        //初始化adapter
        subjectAdapter = new SelectCharacterSubjectAdapter(mActivity, subjectsList);
        // Lays the subjects out three per row; primary's four subjects fill one full row plus one
        // button.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);

        getBinding().rvSubject.setLayoutManager(manager);
        getBinding().rvSubject.setAdapter(subjectAdapter);

        // Created empty here so showMaterials can clear and refill the same list later.
        materialList = new ArrayList<>();
    }

    /**
     * Replaces the contents of the list rather than the list itself, then rebuilds every textbook
     * button. An empty result leaves tlMaterial with no children.
     */
    @Override
    public void showMaterials(List<PaperVersion> infoList) {
        materialList.clear();
        materialList.addAll(infoList);
        showMaterial();
    }

    private void initEvent() {
        getBinding().clTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While expanded, a tap collapses the cards onto this one. While collapsed, only
                // the selected card reacts. The title then says where to go back to: from the
                // textbook step to the subject step, or from the subject step to the expanded role
                // list.
                if (isOpen) {
                    characterAnimator(false, 0);
                } else {
                    EventUtils.onEvent(mActivity, "operation_character_click", "1");
                    if (getBinding().clTeacher.isSelected()) {
                        // These literals must equal the texts titleAnimator writes into tvTitle,
                        // or the back navigation on the cards stops matching any step.
                        if ("请选择教材版本".equals(getBinding().tvTitle.getText().toString())) {
                            switchSubjectAndMaterial(true);
                            titleAnimator(false, "开启本地题库");
                        } else if ("选择常练习科目".equals(getBinding().tvTitle.getText().toString())) {
                            characterAnimator(true, selectIndex);
                            titleAnimator(false, "考霸,你好");
                        }
                    }
                }
            }
        });

        // Same flow as the teacher card, with index 1 and analytics value "2".
        getBinding().clParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    characterAnimator(false, 1);
                } else {
                    EventUtils.onEvent(mActivity, "operation_character_click", "2");
                    if (getBinding().clParent.isSelected()) {
                        if ("请选择教材版本".equals(getBinding().tvTitle.getText().toString())) {
                            switchSubjectAndMaterial(true);
                            titleAnimator(false, "开启本地题库");
                        } else if ("选择常练习科目".equals(getBinding().tvTitle.getText().toString())) {
                            characterAnimator(true, selectIndex);
                            titleAnimator(false, "考霸,你好");
                        }
                    }
                }
            }
        });

        // Same flow as the teacher card, with index 2 and analytics value "3".
        getBinding().clStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    characterAnimator(false, 2);
                } else {
                    EventUtils.onEvent(mActivity, "operation_character_click", "3");
                    if (getBinding().clStudent.isSelected()) {
                        if ("请选择教材版本".equals(getBinding().tvTitle.getText().toString())) {
                            switchSubjectAndMaterial(true);
                            titleAnimator(false, "开启本地题库");
                        } else if ("选择常练习科目".equals(getBinding().tvTitle.getText().toString())) {
                            characterAnimator(true, selectIndex);
                            titleAnimator(false, "考霸,你好");
                        }
                    }
                }
            }
        });

        subjectAdapter.setOnItemClick(new SelectCharacterSubjectAdapter.OnItemClick() {
            @Override
            public void onclick(int current) {
                // Requests the versions for the tapped subject's id, with "0" as the second
                // argument, then moves the tip and title to the last step and swaps the subject
                // panel for the textbook panel.
                mPresenter.getSubjectMaterials(String.valueOf(SubjectIdUtils.getSubjectId(subjectsList.get(current)) ), "0");
                titleAnimator(true, "最后一步选择！");
                switchSubjectAndMaterial(false);
                // The label uses the adapter's current index rather than the tapped position and
                // is skipped while that index is -1. For example, section "1003" with 物理 selected
                // shows 高中物理. The default branch covers "1002".
                if(subjectAdapter.getCurrentIndex() != -1){
                    switch (currentStudySection){
                        case "1001":
                            getBinding().tvSelectSubject.setText("小学" + subjectsList.get(subjectAdapter.getCurrentIndex()));
                            break;
                        case "1003":
                            getBinding().tvSelectSubject.setText("高中" + subjectsList.get(subjectAdapter.getCurrentIndex()));
                            break;
                        default:
                            getBinding().tvSelectSubject.setText("初中" + subjectsList.get(subjectAdapter.getCurrentIndex()));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Rebuilds tlMaterial with one button per version in materialList order, so child i stands for
     * materialList.get(i).
     */
    private void showMaterial() {
        getBinding().tlMaterial.removeAllViews();
        for (PaperVersion version : materialList) {
            TextView textView = new TextView(mActivity);
            // These params carry no margins; only their wrap-content size takes effect.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setText(version.getVersionName());
            textView.setPadding(AbScreenUtils.dp2px(mActivity, 8), AbScreenUtils.dp2px(mActivity, 8), AbScreenUtils.dp2px(mActivity, 8), AbScreenUtils.dp2px(mActivity, 8));
            textView.setLineSpacing(AbScreenUtils.dp2px(mActivity, 8), 1);
            // A bare setTextSize value is in sp.
            textView.setTextSize(14);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // indexOf finds the tapped version by equality, so if two entries are equal
                    // the first one is highlighted and submitted.
                    currentMaterialIndex = materialList.indexOf(version);
                    selectMaterialButton();
                    // Logs the section-prefixed subject, then that label plus "-" and the version
                    // name, e.g. 初中数学 followed by "-" and the name for a junior-high math pick.
                    switch (currentStudySection){
                        case "1001":
                            EventUtils.onEvent(mActivity, "operation_firstsubject_click", "小学" + subjectsList.get(subjectAdapter.getCurrentIndex()));
                            EventUtils.onEvent(mActivity, "operation_firstversion_click", "小学" + subjectsList.get(subjectAdapter.getCurrentIndex()) + "-" + materialList.get(currentMaterialIndex).getVersionName());
                            break;
                        case "1003":
                            EventUtils.onEvent(mActivity, "operation_firstsubject_click", "高中" + subjectsList.get(subjectAdapter.getCurrentIndex()));
                            EventUtils.onEvent(mActivity, "operation_firstversion_click", "高中" + subjectsList.get(subjectAdapter.getCurrentIndex()) + "-" + materialList.get(currentMaterialIndex).getVersionName());
                            break;
                        default:
                            EventUtils.onEvent(mActivity, "operation_firstsubject_click", "初中" + subjectsList.get(subjectAdapter.getCurrentIndex()));
                            EventUtils.onEvent(mActivity, "operation_firstversion_click", "初中" + subjectsList.get(subjectAdapter.getCurrentIndex()) + "-" + materialList.get(currentMaterialIndex).getVersionName());
                            break;
                    }

                    // Reads the role back from the selected card: teacher gives 12, parent 11, and
                    // anything else 10. These are the same codes initView maps to cards, so a
                    // returning user lands on the same card.
                    int type;
                    if (getBinding().clTeacher.isSelected())
                        type = 12;
                    else if (getBinding().clParent.isSelected())
                        type = 11;
                    else
                        type = 10;//默认学生
                    // Submits role, section, subject id, and the chosen version's id and name
                    // together; this tap is the end of the flow.
                    mPresenter.updateUserCharacterStatus(type,
                            currentStudySection,
                            String.valueOf(SubjectIdUtils.getSubjectId(subjectsList.get(subjectAdapter.getCurrentIndex()))),
                            String.valueOf(materialList.get(currentMaterialIndex).getVersionId()),
                            materialList.get(currentMaterialIndex).getVersionName());
                }
            });
            textView.setBackgroundResource(R.drawable.selector_paper_type_bg);
            textView.setTextColor(mActivity.getResources().getColorStateList(R.color.selector_select_character_text_bg));
            getBinding().tlMaterial.addView(textView, marginLayoutParams);
        }

    }

    /**
     * Marks only the child at currentMaterialIndex as selected, so the selector background and
     * text colour show the choice. An index outside the child count clears them all.
     */
    private void selectMaterialButton() {
        for(int i = 0; i < getBinding().tlMaterial.getChildCount(); i++){
            if(currentMaterialIndex == i){
                getBinding().tlMaterial.getChildAt(i).setSelected(true);
            }else {
                getBinding().tlMaterial.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * 动画：首页人物图标动画
     */
    private void iconAnimator() {
        // Moves the icon left by the dip2px value of 12, in absolute pixels, and back again, 800
        // ms each way without end, easing at both ends.
        TranslateAnimation tlAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, AppUtils.dip2px(mActivity, 12) * (-1),
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        tlAnimation.setDuration(800);
        tlAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        tlAnimation.setRepeatMode(Animation.REVERSE);
        tlAnimation.setRepeatCount(Animation.INFINITE);
        getBinding().ivIcon.startAnimation(tlAnimation);

    }

    /**
     * 动画：提示文字切换的动画，并同步更新标题
     *
     * @param isShow 为true时从右侧滑入，否则从左侧滑入
     * @param title  提示文字
     */
    private void titleAnimator(boolean isShow, String title) {
        // The tip starts 20% of its own width to the right (isShow) or to the left, and slides to
        // its resting place in 200 ms.
        TranslateAnimation tipsAnimator;
        if (isShow) {
            tipsAnimator = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.2f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f);
        } else {
            tipsAnimator = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    -0.2f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f);
        }
        tipsAnimator.setDuration(200);
        getBinding().tvTips.setText(title);
        getBinding().tvTips.startAnimation(tipsAnimator);
        // tvTitle is the step marker read by the card click handlers; tips other than these three
        // leave it unchanged.
        if ("考霸,你好".equals(title)) {
            getBinding().tvTitle.setText("请选择您的身份");
        } else if ("开启本地题库".equals(title)) {
            getBinding().tvTitle.setText("选择常练习科目");
        } else if ("最后一步选择！".equals(title)) {
            getBinding().tvTitle.setText("请选择教材版本");
        }
    }

    /**
     * 动画：用户身份选择的动画，整体弹出或者收起
     *
     * @param isShow                是否显示
     * @param currentCharacterIndex 要显示的模块
     */
    private void characterAnimator(boolean isShow, final int currentCharacterIndex) {
        // Each branch sets start and end translationY for all four views: collapsing animates from
        // 0 to an offset, and expanding animates from an offset back to 0.
        ObjectAnimator teacherObjectAnimator;
        ObjectAnimator parentObjectAnimator;
        ObjectAnimator studentObjectAnimator;
        ObjectAnimator subjectObjectAnimator;
        // Expands: each card slides from a raised offset back to 0. For indexes 1 and 2 these
        // offsets are the same ones the collapse branch below moves to.
        if (isShow) {
            switch (currentCharacterIndex) {
                case 1:
                    teacherObjectAnimator = ObjectAnimator.ofFloat(getBinding().clTeacher,
                            "translationY",
                            -AppUtils.dip2px(mActivity, 38), 0f);
                    parentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clParent,
                            "translationY",
                            -getBinding().clTeacher.getHeight() - AppUtils.dip2px(mActivity, 54), 0f);
                    studentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clStudent,
                            "translationY",
                            -(getBinding().clParent.getHeight() + getBinding().clTeacher.getHeight() + AppUtils.dip2px(mActivity, 62)), 0f);
                    break;
                case 2:
                    teacherObjectAnimator = ObjectAnimator.ofFloat(getBinding().clTeacher,
                            "translationY",
                            -AppUtils.dip2px(mActivity, 38), 0f);
                    parentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clParent,
                            "translationY",
                            -getBinding().clTeacher.getHeight() - AppUtils.dip2px(mActivity, 46), 0f);
                    studentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clStudent,
                            "translationY",
                            -(getBinding().clParent.getHeight() + getBinding().clTeacher.getHeight() + AppUtils.dip2px(mActivity, 54)), 0f);
                    break;
                default:
                    teacherObjectAnimator = ObjectAnimator.ofFloat(getBinding().clTeacher,
                            "translationY",
                            -AppUtils.dip2px(mActivity, 22), 0f);
                    parentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clParent,
                            "translationY",
                            -getBinding().clTeacher.getHeight() - AppUtils.dip2px(mActivity, 46), 0f);
                    studentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clStudent,
                            "translationY",
                            -(getBinding().clParent.getHeight() + getBinding().clTeacher.getHeight() + AppUtils.dip2px(mActivity, 46)), 0f);
                    break;
            }
            subjectObjectAnimator = ObjectAnimator.ofFloat(getBinding().flSubjectsMaterial,
                    "translationY", -(AppUtils.dip2px(mActivity, 16) + getBinding().clParent.getHeight() + getBinding().clStudent.getHeight()), 0f);
            // Puts tvTitle back to the role step.
            titleAnimator(false, "考霸,你好");
        } else {
            // Collapses: each card rises by the heights of the cards above it plus a gap. Example
            // for index 1, with cards 100 px tall and dip2px giving 76, 108 and 124 for 38, 54 and
            // 62: teacher ends at -76, parent at -208, student at -324.
            switch (currentCharacterIndex) {
                case 1:
                    teacherObjectAnimator = ObjectAnimator.ofFloat(getBinding().clTeacher,
                            "translationY",
                            0, -AppUtils.dip2px(mActivity, 38));
                    parentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clParent,
                            "translationY",
                            0, -getBinding().clTeacher.getHeight() - AppUtils.dip2px(mActivity, 54));
                    studentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clStudent,
                            "translationY",
                            0, -(getBinding().clParent.getHeight() + getBinding().clTeacher.getHeight() + AppUtils.dip2px(mActivity, 62)));
                    break;
                case 2:
                    teacherObjectAnimator = ObjectAnimator.ofFloat(getBinding().clTeacher,
                            "translationY",
                            0, -AppUtils.dip2px(mActivity, 38));
                    parentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clParent,
                            "translationY",
                            0, -getBinding().clTeacher.getHeight() - AppUtils.dip2px(mActivity, 46));
                    studentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clStudent,
                            "translationY",
                            0, -(getBinding().clParent.getHeight() + getBinding().clTeacher.getHeight() + AppUtils.dip2px(mActivity, 54)));
                    break;
                default:
                    teacherObjectAnimator = ObjectAnimator.ofFloat(getBinding().clTeacher,
                            "translationY",
                            0, -AppUtils.dip2px(mActivity, 22));
                    parentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clParent,
                            "translationY",
                            0, -getBinding().clTeacher.getHeight() - AppUtils.dip2px(mActivity, 54));
                    studentObjectAnimator = ObjectAnimator.ofFloat(getBinding().clStudent,
                            "translationY",
                            0, -(getBinding().clParent.getHeight() + getBinding().clTeacher.getHeight() + AppUtils.dip2px(mActivity, 62)));
                    break;
            }
            // The subject panel rises by the parent and student heights plus 16 dp, into the space
            // the stacked cards free up.
            subjectObjectAnimator = ObjectAnimator.ofFloat(getBinding().flSubjectsMaterial,
                    "translationY", 0f, -(AppUtils.dip2px(mActivity, 16) + getBinding().clParent.getHeight() + getBinding().clStudent.getHeight()));
            // Slides the tip in from the right and moves tvTitle to the subject step.
            titleAnimator(true, "开启本地题库");
        }


        // All four animations run for 400 ms side by side; only the panel's animation changes
        // visibility when it ends.
        teacherObjectAnimator.setDuration(400);
        teacherObjectAnimator.start();
        parentObjectAnimator.setDuration(400);
        parentObjectAnimator.start();
        studentObjectAnimator.setDuration(400);
        studentObjectAnimator.start();
        subjectObjectAnimator.setDuration(400);
        subjectObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // After expanding, the panel is hidden; after collapsing, it stays shown.
                if (isShow)
                    getBinding().flSubjectsMaterial.setVisibility(View.GONE);
                else
                    getBinding().flSubjectsMaterial.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // A hidden panel is shown before its slide starts so the movement is visible; on expand it
        // is hidden again when the slide ends.
        if(getBinding().flSubjectsMaterial.getVisibility() == View.GONE)
            getBinding().flSubjectsMaterial.setVisibility(View.VISIBLE);
        subjectObjectAnimator.start();

        // From Lollipop on, the stacked cards stay visible and translationZ puts the chosen card
        // on top at 2, with the others below. Before Lollipop there is no translationZ, so the
        // other two cards are hidden instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isShow) {
                getBinding().clStudent.setTranslationZ(0f);
                getBinding().clParent.setTranslationZ(0f);
                getBinding().clTeacher.setTranslationZ(0f);
            } else {
                switch (currentCharacterIndex) {
                    case 1:
                        getBinding().clStudent.setTranslationZ(1f);
                        getBinding().clParent.setTranslationZ(2f);
                        getBinding().clTeacher.setTranslationZ(0f);
                        break;
                    case 2:
                        getBinding().clStudent.setTranslationZ(2f);
                        getBinding().clParent.setTranslationZ(1f);
                        getBinding().clTeacher.setTranslationZ(0f);
                        break;
                    default:
                        getBinding().clStudent.setTranslationZ(1f);
                        getBinding().clParent.setTranslationZ(0f);
                        getBinding().clTeacher.setTranslationZ(2f);
                        break;
                }
            }
        } else {
            if (isShow) {
                getBinding().clStudent.setVisibility(View.VISIBLE);
                getBinding().clParent.setVisibility(View.VISIBLE);
                getBinding().clTeacher.setVisibility(View.VISIBLE);
            } else {
                switch (currentCharacterIndex) {
                    case 1:
                        getBinding().clStudent.setVisibility(View.GONE);
                        getBinding().clParent.setVisibility(View.VISIBLE);
                        getBinding().clTeacher.setVisibility(View.GONE);
                        break;
                    case 2:
                        getBinding().clStudent.setVisibility(View.VISIBLE);
                        getBinding().clParent.setVisibility(View.GONE);
                        getBinding().clTeacher.setVisibility(View.GONE);
                        break;
                    default:
                        getBinding().clStudent.setVisibility(View.GONE);
                        getBinding().clParent.setVisibility(View.GONE);
                        getBinding().clTeacher.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // Uses the state from before this call: collapsing from the expanded list selects the
        // chosen card, and any other call clears all three. The click handlers depend on this
        // selection.
        if (isOpen) {
            switch (currentCharacterIndex) {
                case 1:
                    getBinding().clStudent.setSelected(false);
                    getBinding().clParent.setSelected(true);
                    getBinding().clTeacher.setSelected(false);
                    break;
                case 2:
                    getBinding().clStudent.setSelected(true);
                    getBinding().clParent.setSelected(false);
                    getBinding().clTeacher.setSelected(false);
                    break;
                default:
                    getBinding().clStudent.setSelected(false);
                    getBinding().clParent.setSelected(false);
                    getBinding().clTeacher.setSelected(true);
                    break;
            }
        } else {
            getBinding().clStudent.setSelected(false);
            getBinding().clParent.setSelected(false);
            getBinding().clTeacher.setSelected(false);
        }
        // Kept so a later expand reuses the offsets of the same card; isOpen now matches the new
        // layout.
        selectIndex = currentCharacterIndex;
        isOpen = isShow;
    }

    /**
     * 动画切换科目和教材
     */
    private void switchSubjectAndMaterial(boolean isSubject) {
        // Shows one panel and hides the other, then slides the shown one up from one full height
        // of its own below its place, over 400 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(400);
        if(isSubject){
            getBinding().llSubjects.setVisibility(View.VISIBLE);
            getBinding().clTeachingMaterial.setVisibility(View.GONE);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            getBinding().llSubjects.startAnimation(translateAnimation);
        }else{
            getBinding().llSubjects.setVisibility(View.GONE);
            getBinding().clTeachingMaterial.setVisibility(View.VISIBLE);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            getBinding().clTeachingMaterial.startAnimation(translateAnimation);
        }
    }
}
