/*
 * Shows a filter dialog for the papers of one paper set, with grade, subject, area, year and done
 * rows, each a grid of choices built from a PaperSetPaperCondition. Each change of choice calls
 * screenPaper. It turns the selections into "@"-joined or "off" parameters and sends a signed
 * query through PapersModel. While the query runs three dots animate, and the reply updates the
 * confirm button with the match count. A request counter drops replies that arrive after a newer
 * query. Confirming with a nonzero count hands the first page and the filter values to a SureClick
 * listener.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetPaperCondition;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;
import com.solreno.testpaper.ui.testpaper.model.PapersModel;
import com.solreno.testpaper.ui.vip.message.ClearSelectEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenPaperSetDialog extends AlertDialog {
    private Context context;
    private PaperSet paperSet;
    /**
     * Drives the loading-dot animation; its pending mRunnable callbacks are removed when the
     * latest reply arrives.
     */
    Handler mHandler = new Handler();
    private ImageView ivClose;
    /**
     * One adapter per row. In the grade, subject, area and year rows, index 0 is the "不限" entry
     * when initData added one, and selecting it means no restriction on that row.
     */
    ScreenTypeAdapter gradeAdapter;
    ScreenTypeAdapter subjectAdapter;
    ScreenTypeAdapter areaAdapter;
    ScreenTypeAdapter yearAdapter;
    ScreenTypeAdapter folderAdapter;
    RecyclerView rvGrade;
    RecyclerView rvSubject;
    RecyclerView rvArea, rvFolder;
    RecyclerView rvYear;
    TextView tvArea;
    PapersModel model;
    /**
     * First page of the latest query, or null after a reset or a failed one. The confirm button
     * forwards it only when its count is above zero.
     */
    PaperList paperList;
    FrameLayout flSure;
    TextView tvSure, tv_is_holder;
    LinearLayout llPoint;
    SureClick click;
    TextView tvClear;
    /**
     * Supplies the choice values for every row, plus a default-area flag that decides whether the
     * user's own area is preselected. Resetting clears that flag.
     */
    PaperSetPaperCondition paperSetPaperCondition;


    List<ScreenTypeBean> gradeList;
    List<ScreenTypeBean> subjectList;
    List<ScreenTypeBean> areaList;
    List<ScreenTypeBean> yearList;
    List<ScreenTypeBean> folderList;
    /**
     * Current filter values sent to the server and to SureClick: grade numbers and subject ids
     * joined with "@", area and years as the adapters report them. subjectIds, area and years are
     * "off" when unrestricted.
     */
    String grades;
    String subjectIds;
    String area;
    String years;
    /**
     * 0 for no done filter, 1 for "是" and 2 for "否", matching how initData turns the condition's
     * done values into labels.
     */
    int isDone;

    /**
     * grades, area, years and isDone are overwritten by the first query. Before that, area steers
     * which area clearScreenContent preselects. subjectIds starts null.
     */
    public ScreenPaperSetDialog(Context context,
                                PaperSet paperSet,
                                PaperSetPaperCondition paperSetPaperCondition,
                                String grades,
                                String area, String years, int isDone) {
        super(context);
        this.context = context;
        this.paperSet = paperSet;
        this.paperSetPaperCondition = paperSetPaperCondition;
        this.grades = grades;

        this.area = area;
        this.years = years;
        this.isDone = isDone;
        model = new PapersModel();
    }

    /**
     * Setting area to "off" first makes clearScreenContent select "不限" rather than restoring the
     * previous area. The event is delivered only between the register in onCreate and the
     * unregister in dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearSelect(ClearSelectEvent clearSelectEvent) {
        area = "off";
        clearScreenContent();
    }

    /**
     * Returns this so the listener can be chained onto the constructor.
     */
    public ScreenPaperSetDialog setClick(SureClick click) {
        this.click = click;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_screen_paper_set);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Tablets get a centered window 368dp wide; phones keep the default width and sit at the
        // bottom of the screen.
        if (AppUtils.isPad(getContext())) {
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            lp.width = AppUtils.dip2px(getContext(), 368);
        } else {
            lp.gravity = Gravity.BOTTOM;
        }
        // Order matters. Adapters from initData must exist before initView attaches them. initView
        // ends with a reset that may already call screenPaper, which needs every view looked up.
        // initEvent then wires the listeners.
        EventBus.getDefault().register(this);
        initData();
        initView();
        initEvent();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Paired with the register in onCreate, so it runs whether the close icon, the confirm
        // button or the caller closes the dialog.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The "不限" entry is added only when a row has more than one choice, so with a single grade,
     * index 0 is that grade itself and there is no unrestricted entry.
     */
    private void initData() {
        //年级
        gradeList = new ArrayList<>();
        if (paperSetPaperCondition.getGrade().size() > 1) {
            gradeList.add(new ScreenTypeBean("不限"));
        }
        for (int i : paperSetPaperCondition.getGrade()) {
            gradeList.add(new ScreenTypeBean(SubjectIdUtils.gradeNumber2Text(i)));
        }
        gradeAdapter = new ScreenTypeAdapter(context, gradeList);
        //科目

        subjectList = new ArrayList<>();
        if (paperSetPaperCondition.getSubject().size() > 1) {
            subjectList.add(new ScreenTypeBean("不限"));
        }
        for (int i : paperSetPaperCondition.getSubject()) {
            subjectList.add(new ScreenTypeBean(SubjectIdUtils.getSubjectText(i)));
        }

        subjectAdapter = new ScreenTypeAdapter(context, subjectList);
        //地区

        areaList = new ArrayList<>();
        // Area gets "不限" for any non-empty list except one holding only "全国". For example, ["全国"]
        // yields one entry, while ["全国", "X"] yields "不限", "全国", "X".
        if (paperSetPaperCondition.getArea().size() > 0) {
            if (paperSetPaperCondition.getArea().size() != 1
                    || !paperSetPaperCondition.getArea().get(0).equals("全国")) {

                areaList.add(new ScreenTypeBean("不限"));
            }
        }
        for (String s : paperSetPaperCondition.getArea()) {
            areaList.add(new ScreenTypeBean(s));
        }
        areaAdapter = new ScreenTypeAdapter(context, areaList);

        //年份

        yearList = new ArrayList<>();
        if (paperSetPaperCondition.getYear().size() > 1) {
            yearList.add(new ScreenTypeBean("不限"));
        }
        for (int i : paperSetPaperCondition.getYear()) {
            yearList.add(new ScreenTypeBean(String.valueOf(i)));
        }
        yearAdapter = new ScreenTypeAdapter(context, yearList);

        //文件夹

        folderList = new ArrayList<>();
        if (paperSetPaperCondition.getDone().size() > 1) {
            folderList.add(new ScreenTypeBean("不限"));
        }
        // Done values 1 and 2 become "是" and "否". Any other value adds no entry, but it still
        // counts toward the size check above.
        for (int i : paperSetPaperCondition.getDone()) {
            if (i == 1) {
                folderList.add(new ScreenTypeBean("是"));
            } else if (i == 2) {
                folderList.add(new ScreenTypeBean("否"));
            }
        }
        folderAdapter = new ScreenTypeAdapter(context, folderList, true);
    }

    private void initView() {
        // Each RecyclerView needs its own layout manager instance; every row lays out four choices
        // per line.
        GridLayoutManager manager1 = new GridLayoutManager(context, 4);
        GridLayoutManager manager2 = new GridLayoutManager(context, 4);
        GridLayoutManager manager3 = new GridLayoutManager(context, 4);
        GridLayoutManager manager4 = new GridLayoutManager(context, 4);
        GridLayoutManager manager5 = new GridLayoutManager(context, 4);
        tv_is_holder = findViewById(R.id.tv_is_holder);

        ivClose = findViewById(R.id.iv_close);
        rvGrade = findViewById(R.id.rv_grade);
        rvGrade.setLayoutManager(manager1);
        rvGrade.setAdapter(gradeAdapter);


        rvSubject = findViewById(R.id.rv_subject);
        rvSubject.setLayoutManager(manager2);
        rvSubject.setAdapter(subjectAdapter);
        rvArea = findViewById(R.id.rv_area);
        rvArea.setLayoutManager(manager3);
        rvArea.setAdapter(areaAdapter);
        tvArea = findViewById(R.id.tv_area);

        rvYear = findViewById(R.id.rv_year);
        rvYear.setLayoutManager(manager4);
        rvYear.setAdapter(yearAdapter);


        rvFolder = findViewById(R.id.rv_is_folder);
        rvFolder.setLayoutManager(manager5);
        rvFolder.setAdapter(folderAdapter);

        flSure = findViewById(R.id.fl_sure);
        tvSure = findViewById(R.id.tv_sure);
        llPoint = findViewById(R.id.ll_points);
        tvClear = findViewById(R.id.tv_clear);
        // Dots must exist before clearScreenContent, which sets the starting selections and may
        // start the first query.
        initPoints();
        clearScreenContent();
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        flSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With matches, the filters and first page go to the listener and the dialog
                // closes.
                if (paperList != null && paperList.getCount() > 0) {
                    if (click != null) {
                        click.click(paperList, grades, subjectIds, area, years, isDone);
                    }
                    dismiss();
                } else {
                    // A hidden clear link marks the zero-result or failed state set by a reply, so
                    // confirming resets all rows and drops the default area. Otherwise, for
                    // example before any reply, confirming just closes.
                    if (tvClear.getVisibility() == View.GONE) {
                        if (paperSetPaperCondition.isDefaultArea()) {
                            paperSetPaperCondition.setDefaultArea(false);
                        }
                        area = "off";
                        clearScreenContent();
                    } else {
                        dismiss();
                    }
                }


            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag stops clearScreenContent from reselecting the user's area. The
                // query that follows runs with every row unrestricted.
                if (paperSetPaperCondition.isDefaultArea()) {
                    paperSetPaperCondition.setDefaultArea(false);
                }
                area = "off";
                clearScreenContent();
                screenPaper();
            }
        });
        gradeAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int index) {
                // Selection rule shared by the grade, subject, area and year rows. Tapping "不限"
                // selects only it. Tapping an entry when all other entries are selected collapses
                // the row to "不限". Otherwise "不限" is dropped and the tapped entry set, and "不限"
                // comes back if nothing ends up selected.
                if (index == 0) {
                    gradeAdapter.clearSelected();
                    gradeAdapter.setSelect(index);
                } else {
                    // isSelectAll skips the tapped index. With "不限" plus entries 1–3 and entries 1
                    // and 2 selected, tapping entry 3 leaves only "不限" selected.
                    if (isSelectAll(gradeList, index)) {
                        gradeAdapter.clearSelected();
                        gradeAdapter.setSelect(0);
                    } else {
                        if (gradeAdapter.isSelectIndex(0)) {
                            gradeAdapter.cancelSelectIndex(0);
                        }
                        gradeAdapter.setSelect(index);
                        if (!hasSelect(gradeList)) {
                            gradeAdapter.setSelect(0);
                        }
                    }

                }
                // Every tap requeries, so the button count always follows the grid.
                screenPaper();

            }
        });
        subjectAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int index) {
                // Same rule as the grade row, applied to subjects.
                if (index == 0) {
                    subjectAdapter.clearSelected();
                    subjectAdapter.setSelect(index);
                } else {
                    if (isSelectAll(subjectList, index)) {
                        subjectAdapter.clearSelected();
                        subjectAdapter.setSelect(0);

                    } else {
                        if (subjectAdapter.isSelectIndex(0)) {
                            subjectAdapter.cancelSelectIndex(0);
                        }
                        subjectAdapter.setSelect(index);
                        if (!hasSelect(subjectList)) {
                            subjectAdapter.setSelect(0);
                        }
                    }

                }
                screenPaper();

            }
        });
        areaAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int index) {
                // Same rule again for areas; screenPaper sends "off" once "不限" is selected.
                if (index == 0) {
                    areaAdapter.clearSelected();
                    areaAdapter.setSelect(index);
                } else {
                    if (isSelectAll(areaList, index)) {
                        areaAdapter.clearSelected();
                        areaAdapter.setSelect(0);
                    } else {
                        if (areaAdapter.isSelectIndex(0)) {
                            areaAdapter.cancelSelectIndex(0);
                        }
                        areaAdapter.setSelect(index);
                        if (!hasSelect(areaList)) {
                            areaAdapter.setSelect(0);

                        }
                    }
                }
                screenPaper();

            }
        });
        yearAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int index) {
                // Same rule for years.
                if (index == 0) {
                    yearAdapter.clearSelected();
                    yearAdapter.setSelect(index);
                } else {
                    if (isSelectAll(yearList, index)) {
                        yearAdapter.clearSelected();
                        yearAdapter.setSelect(0);
                    } else {
                        if (yearAdapter.isSelectIndex(0)) {
                            yearAdapter.cancelSelectIndex(0);
                        }
                        yearAdapter.setSelect(index);
                        if (!hasSelect(yearList)) {
                            yearAdapter.setSelect(0);
                        }
                    }
                }
                screenPaper();

            }
        });
        folderAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int index) {
                // The folder row has no "不限" handling; screenPaper reads its single selected label
                // back into isDone.
                folderAdapter.setSelect(index);
                screenPaper();
            }
        });
    }

    /**
     * Three 4dp dots with 4dp right margins. Their selected flag, set by selectedPoint, picks the
     * drawable state from the selector.
     */
    private void initPoints() {
        for (int i = 0; i < 3; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.selector_three_spot_load_bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AbScreenUtils.dp2px(context, 4), AbScreenUtils.dp2px(context, 4));
            lp.rightMargin = AbScreenUtils.dp2px(context, 4);
            view.setLayoutParams(lp);
            llPoint.addView(view);
        }
    }

    /**
     * Keeps its position between queries, so the highlight resumes where it stopped.
     */
    int startIndex = 0;
    private boolean isLoad = false;
    private int requestSeq = 0;
    /**
     * Moves the highlight 1, 2, 0, 1… every 500ms, reposting itself until a reply removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            startIndex++;
            startIndex = startIndex % 3;
            selectedPoint(startIndex);
            mHandler.postDelayed(this, 500);
        }
    };

    private void selectedPoint(int index) {
        for (int i = 0; i < llPoint.getChildCount(); i++) {
            View view = llPoint.getChildAt(i);
            if (i == index) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * Called on every tap, on reset and on a default-area restore. It hides the button text,
     * starts the dots and sends one query built from the grid state.
     */
    private void screenPaper() {
        tvSure.setVisibility(View.GONE);
        llPoint.setVisibility(View.VISIBLE);
        mHandler.postDelayed(mRunnable, 0);
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        // Unrestricted grades are sent as every condition grade, not "off". For example, [7, 8, 9]
        // gives "7@8@9". Cutting the last "@" needs at least one grade in the condition.
        if (gradeAdapter.isSelectIndex(0)) {
            StringBuilder gradeBuilder = new StringBuilder();
            for (int i : paperSetPaperCondition.getGrade()) {
                gradeBuilder.append(i);
                gradeBuilder.append("@");
            }
            grades = gradeBuilder.substring(0, gradeBuilder.length() - 1);
        } else {
            // Selected grade labels are mapped back to numbers by getGradeText.
            grades = getGradeText(gradeAdapter.getAllSelectContent());
        }
        // Subjects are "off" when unrestricted, and also when no selected label produced an id.
        if (subjectAdapter.isSelectIndex(0)) {
            subjectIds = "off";
        } else {
            StringBuilder subjectBuilder = new StringBuilder();
            for (ScreenTypeBean bean : subjectList) {
                if (bean.isSelect()) {
                    subjectBuilder.append(SubjectIdUtils.getSubjectId(bean.getContent()));
                    subjectBuilder.append("@");
                }
            }
            if (subjectBuilder.length() > 1) {
                subjectIds = subjectBuilder.substring(0, subjectBuilder.length() - 1);

            } else {
                subjectIds = "off";
            }
        }
        // Area and years send the adapter's selected-content string as is, or "off" when
        // unrestricted or blank.
        if (areaAdapter.isSelectIndex(0)) {
            area = "off";
        } else {
            if (StringUtil.isBlank(areaAdapter.getAllSelectContent())) {
                area = "off";
            } else {
                area = areaAdapter.getAllSelectContent();
            }

        }

        if (yearAdapter.isSelectIndex(0)) {
            years = "off";
        } else {
            if (StringUtil.isBlank(yearAdapter.getAllSelectContent())) {
                years = "off";
            } else {
                years = yearAdapter.getAllSelectContent();
            }

        }


        // No selection or any other label falls back to 0.
        if ("否".equals(folderAdapter.getSelectContent())) {
            isDone = 2;
        } else if ("是".equals(folderAdapter.getSelectContent())) {
            isDone = 1;
        } else {
            isDone = 0;
        }
        // Always asks for the first page (pageNumber 0) of 20; the returned count drives the
        // button label.
        HashMap<String, String> map = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        map.put("setId", String.valueOf(paperSet.getSetId()));
        map.put("userId", userId);
        map.put("grades", grades);
        map.put("subjectIds", subjectIds);
        map.put("areas", area);
        map.put("years", years);
        map.put("isDone", String.valueOf(isDone));
        map.put("pageSize", String.valueOf(20));
        map.put("pageNumber", String.valueOf(0));
        // The same timestamp goes into timeStamp and into the signature, so the sent value matches
        // the signed one.
        map.put("timeStamp", String.valueOf(timestamp));
        // request signature: MD5 of set id, user id and timestamp followed by the signing key
        map.put("signature", MD5Utils.getMd5(paperSet.getSetId() + userId + timestamp + "YOUR_SIGN_KEY"));
        isLoad = true;
        // Each call bumps requestSeq. Callbacks of earlier calls return at their first check,
        // leaving the newer request's dots running.
        final int seq = ++requestSeq;
        model.getPaperInPaperSetByCondition(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> baseEntity) {
                if (seq != requestSeq) {
                    return;
                }
                isLoad = false;
                paperList = baseEntity.getData();
                mHandler.removeCallbacks(mRunnable);
                tvSure.setVisibility(View.VISIBLE);
                llPoint.setVisibility(View.GONE);
                // For example, a count of 12 shows "查看12份试卷". A zero count keeps paperList but
                // hides the clear link, which the confirm button reads as the reset state.
                if (baseEntity.getData().getCount() > 0) {
                    tvSure.setText("查看" + baseEntity.getData().getCount() + "份试卷");
                    flSure.setBackgroundResource(R.drawable.shape_dialog_screen_right_button_bg);
                    tvClear.setVisibility(View.VISIBLE);
                } else {
                    tvSure.setText("重置筛选条件(当前条件0份试卷)");
                    flSure.setBackgroundResource(R.drawable.shape_create_file_button_custom_bg);
                    tvClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail() {
                // Ignored if superseded. Otherwise paperList is nulled, the zero-result state is
                // shown, and a toast is added.
                if (seq != requestSeq) {
                    return;
                }
                isLoad = false;
                paperList = null;
                mHandler.removeCallbacks(mRunnable);
                tvSure.setVisibility(View.VISIBLE);
                llPoint.setVisibility(View.GONE);
                tvSure.setText("重置筛选条件(当前条件0份试卷)");
                flSure.setBackgroundResource(R.drawable.shape_create_file_button_custom_bg);
                tvClear.setVisibility(View.GONE);
                ToastUtils.show(getContext(), "筛选出错，请稍后重试");
            }

            @Override
            public void onMessage(int i, String s) {
                // Same zero-result state as a failure, without the toast.
                if (seq != requestSeq) {
                    return;
                }
                isLoad = false;
                mHandler.removeCallbacks(mRunnable);
                paperList = null;
                tvSure.setVisibility(View.VISIBLE);
                llPoint.setVisibility(View.GONE);
                tvSure.setText("重置筛选条件(当前条件0份试卷)");
                flSure.setBackgroundResource(R.drawable.shape_create_file_button_custom_bg);
                tvClear.setVisibility(View.GONE);
            }
        }, map);
    }

    /**
     * Returns every row to its starting selection and the button to "确定". It does not query,
     * except when the area is preselected from the user's profile.
     */
    private void clearScreenContent() {
        gradeAdapter.clearSelected();
        gradeAdapter.setSelect(0);
        subjectAdapter.clearSelected();
        subjectAdapter.setSelect(0);

        areaAdapter.clearSelected();
        yearAdapter.clearSelected();
        yearAdapter.setSelect(0);

        folderAdapter.clearSelected();
        folderAdapter.setSelect(0);
        // The area row shows only when it offers more than one choice. With the default-area flag
        // and area not "off", the user's stored area is selected by text and queried at once.
        // Without the flag, a nonblank area is restored. Otherwise "不限" is selected. A blank value
        // leaves the row with nothing selected.
        if (areaList.size() > 1) {
            tvArea.setVisibility(View.VISIBLE);
            rvArea.setVisibility(View.VISIBLE);
            if (!"off".equals(area) && paperSetPaperCondition.isDefaultArea()) {
                String areaText = AppStateManager.getInstance().getLocalUser().getArea();
                if (!StringUtil.isBlank(areaText)) {
                    areaAdapter.setSelect(areaText);
                    screenPaper();
                }
            } else if (!"off".equals(area) && !paperSetPaperCondition.isDefaultArea()) {
                if (!StringUtil.isBlank(area)) {
                    areaAdapter.setSelect(area);
                }
            } else {
                areaAdapter.setSelect(0);
            }

        } else {
            tvArea.setVisibility(View.GONE);
            rvArea.setVisibility(View.GONE);
        }

        // Nulling paperList keeps results of the old filters from being forwarded. The visible
        // clear link makes a confirm before any reply simply close the dialog.
        paperList = null;
        tvSure.setText("确定");
        flSure.setBackgroundResource(R.drawable.shape_dialog_screen_right_button_bg);
        tvClear.setVisibility(View.VISIBLE);


    }


    /**
     * Joins subject ids with "@". If contents is "不限" or empty, every entry after index 0 is used;
     * otherwise only selected entries. At least one id must be appended, since the last character
     * is cut.
     */
    private String getSubjectId(String contents) {

        StringBuilder builder = new StringBuilder();
        if ("不限".equals(contents) || TextUtils.isEmpty(contents)) {
            for (int i = 1; i < subjectList.size(); i++) {
                builder.append(SubjectIdUtils.getSubjectId(subjectList.get(i).getContent()));
                builder.append("@");
            }
        } else {
            for (ScreenTypeBean bean : subjectList) {
                if (bean.isSelect()) {
                    builder.append(SubjectIdUtils.getSubjectId(bean.getContent()));
                    builder.append("@");
                }
            }
        }

        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Same shape as getSubjectId but maps grade labels to numbers, so selected labels for grades 7
     * and 9 give "7@9". Index 0 is skipped as the "不限" slot.
     */
    private String getGradeText(String contents) {
        StringBuilder builder = new StringBuilder();
        if ("不限".equals(contents) || TextUtils.isEmpty(contents)) {
            for (int i = 1; i < gradeList.size(); i++) {
                builder.append(SubjectIdUtils.gradeText2Number(gradeList.get(i).getContent()));
                builder.append("@");
            }
        } else {
            for (ScreenTypeBean bean : gradeList) {
                if (bean.isSelect()) {
                    builder.append(SubjectIdUtils.gradeText2Number(bean.getContent()));
                    builder.append("@");
                }
            }
        }

        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Joins the values SubjectIdUtils.getSubjectId returns for the grade entries after index 0,
     * with "@" between them and none at the end.
     */
    private String getGradeListText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < gradeList.size(); i++) {
            if (i != gradeList.size() - 1) {
                builder.append(SubjectIdUtils.getSubjectId(gradeList.get(i).getContent()));
                builder.append("@");
            } else {
                builder.append(SubjectIdUtils.getSubjectId(gradeList.get(i).getContent()));
            }
        }
        return builder.toString();
    }

    /**
     * True when every entry after index 0 other than currIndex is selected. With only "不限" and one
     * entry, tapping that entry always returns true.
     */
    private boolean isSelectAll(List<ScreenTypeBean> list, int currIndex) {
        for (int i = 1; i < list.size(); i++) {
            if (i != currIndex) {
                if (!list.get(i).isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Includes index 0, so a selected "不限" counts as a selection.
     */
    private boolean hasSelect(List<ScreenTypeBean> list) {
        for (ScreenTypeBean bean : list) {
            if (bean.isSelect()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Receives the first result page and the values of the last query. subjectIds, area and years
     * are "off" when unrestricted, and isDone is 0, 1 or 2.
     */
    public interface SureClick {
        void click(PaperList paperList,
                   String grades,
                   String subjectIds,
                   String area,
                   String years,
                   int isDone);
    }
}
