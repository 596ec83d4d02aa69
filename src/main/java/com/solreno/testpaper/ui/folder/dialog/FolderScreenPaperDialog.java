/*
 * A filter dialog for the papers in one folder, with chip grids for grade, subject, tag type,
 * year, done status and province; each grid is a ScreenTypeAdapter over a list whose first entry
 * "不限" means no restriction. onCreate builds the lists, binds the grids, wires the clicks,
 * restores the selection saved in the caller's FolderScreenCondition, then asks the server how
 * many papers match. Every tap re-runs that query and shows the count on the confirm button, with
 * three animated dots while it runs. Confirm writes the selection back into the shared condition
 * and posts it on EventBus. Dismissing posts whether that condition is still in its initial state.
 * A ChooseGradeMessage rebuilds the grade and subject grids.
 */
package com.solreno.testpaper.ui.folder.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.folder.bean.FolderScreenCondition;
import com.solreno.testpaper.ui.folder.message.FolderCancelScreenButtonSelectStatusMessage;
import com.solreno.testpaper.ui.folder.message.FolderScreenMessage;
import com.solreno.testpaper.ui.folder.model.FolderPaperListModel;
import com.solreno.testpaper.ui.mine.message.ChooseGradeMessage;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.dialog.ChooseGradeDialog;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：文件夹中筛选试卷的弹窗
 */
public class FolderScreenPaperDialog extends AlertDialog {
    /**
     * Used to build the adapters, for dp conversion and for toasts.
     */
    private Context context;

    String currentGrade;

    private ImageView ivClose;
    private TextView tvChangeGrade;
    /**
     * Each grid's adapter is built over the matching list below, so the click handlers read
     * selection state straight from the list entries (isSelect), and chooseGrade can change a list
     * in place and then only notify its adapter.
     */
    RecyclerView rvGrade, rvSubject, rvType, rvYear, rvFolder, rvProvince;
    ScreenTypeAdapter gradeAdapter, subjectAdapter, typeAdapter, yearAdapter, folderAdapter, provinceAdapter;
    /**
     * In every list, index 0 is "不限". The selection rules below treat index 0 as exclusive with
     * the other entries.
     */
    List<ScreenTypeBean> gradeList, subjectList, typeList, yearList, folderList, provinceList;
    /**
     * Confirm button. While a query runs, its label tvSure is hidden and the dots in llPoint are
     * shown instead.
     */
    FrameLayout flSure;
    TextView tvSure;

    LinearLayout llPoint;
    /**
     * Its visibility doubles as query state. It is VISIBLE after a non-zero result or after a
     * reset, and GONE after a zero result, a failure or a server message; the close and confirm
     * handlers branch on it.
     */
    TextView tvClear;
    /**
     * Runs the filter request; results come back through the ApiCallBack passed to it.
     */
    FolderPaperListModel model;

    /**
     * Result of the latest query. It is null after a failure, a server message or a reset, so a
     * non-null value with a positive count means the current filters match something.
     */
    PaperList paperList;
    /**
     * Created on the thread that constructs the dialog; it drives the dot animation in mRunnable.
     */
    Handler mHandler = new Handler();
    /**
     * Header of the done-status grid; it is hidden together with that grid when sortType is "2".
     */
    TextView tv_is_holder;

    /**
     * 开始的索引位值，默认是0开始
     */
    int startIndex = 0;
    /**
     * Sent with every query. When folderType is "888", screenPaper replaces folderId with "-1",
     * and the field keeps that value afterwards.
     */
    private String folderType;
    private String folderId;
    private String sortType;
    /**
     * Owned by the caller. It is read once on open to restore the selection, and it is overwritten
     * in place by getScreenCondition before being posted back as the same instance.
     */
    private FolderScreenCondition screenCondition;

    /**
     * Only stores its arguments; no view is touched until onCreate.
     */
    public FolderScreenPaperDialog(Context context, String folderType, String folderId, String sortType, FolderScreenCondition screenCondition) {
        super(context);
        this.context = context;
        model = new FolderPaperListModel();
        this.folderType = folderType;
        this.folderId = folderId;
        this.sortType = sortType;
        this.screenCondition = screenCondition;
    }

    /**
     * Runs on the posting thread with priority 2 and then cancels delivery, so lower-priority
     * subscribers never receive this grade change. EventBus allows cancelling only in POSTING
     * mode. The grade and subject lists are rebuilt in place using the same grade bands as
     * initData.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 2)
    public void chooseGrade(ChooseGradeMessage message) {
        EventBus.getDefault().cancelEventDelivery(message);
        int grade = message.getGrade();
        // After clearing, subject "不限" is selected explicitly, but grade "不限" is not; the grade
        // selection comes only from the switch below.
        gradeList.clear();
        subjectList.clear();
        gradeList.add(new ScreenTypeBean("不限"));
        subjectList.add(new ScreenTypeBean("不限"));
        subjectList.get(0).setSelect(true);

        currentGrade = message.getGrade() + "";

        // Grades 7–9 get the junior list and ten subjects including 科学. Grades 10–12 get the
        // senior list and nine subjects. Any other value gets six primary grades and four
        // subjects. Example: grade 8 gives 不限, 七年级, 八年级, 九年级, and setSelect(2) marks 八年级.
        if (grade > 6 && grade < 10) {
            gradeList.add(new ScreenTypeBean("七年级"));
            gradeList.add(new ScreenTypeBean("八年级"));
            gradeList.add(new ScreenTypeBean("九年级"));
            switch (grade) {
                case 7:
                    gradeAdapter.setSelect(1);
                    break;
                case 8:
                    gradeAdapter.setSelect(2);
                    break;
                case 9:
                    gradeAdapter.setSelect(3);
                    break;
                default:
                    break;
            }
            subjectList.add(new ScreenTypeBean("语文"));
            subjectList.add(new ScreenTypeBean("数学"));
            subjectList.add(new ScreenTypeBean("英语"));
            subjectList.add(new ScreenTypeBean("物理"));
            subjectList.add(new ScreenTypeBean("化学"));
            subjectList.add(new ScreenTypeBean("生物"));
            subjectList.add(new ScreenTypeBean("政治"));
            subjectList.add(new ScreenTypeBean("历史"));
            subjectList.add(new ScreenTypeBean("地理"));
            subjectList.add(new ScreenTypeBean("科学"));
        } else if (grade > 9 && grade < 13) {
            gradeList.add(new ScreenTypeBean("高一"));
            gradeList.add(new ScreenTypeBean("高二"));
            gradeList.add(new ScreenTypeBean("高三"));
            switch (grade) {
                case 10:
                    gradeAdapter.setSelect(1);
                    break;
                case 11:
                    gradeAdapter.setSelect(2);
                    break;
                case 12:
                    gradeAdapter.setSelect(3);
                    break;
                default:
                    break;
            }
            subjectList.add(new ScreenTypeBean("语文"));
            subjectList.add(new ScreenTypeBean("数学"));
            subjectList.add(new ScreenTypeBean("英语"));
            subjectList.add(new ScreenTypeBean("物理"));
            subjectList.add(new ScreenTypeBean("化学"));
            subjectList.add(new ScreenTypeBean("生物"));
            subjectList.add(new ScreenTypeBean("政治"));
            subjectList.add(new ScreenTypeBean("历史"));
            subjectList.add(new ScreenTypeBean("地理"));
        } else {
            gradeList.add(new ScreenTypeBean("一年级"));
            gradeList.add(new ScreenTypeBean("二年级"));
            gradeList.add(new ScreenTypeBean("三年级"));
            gradeList.add(new ScreenTypeBean("四年级"));
            gradeList.add(new ScreenTypeBean("五年级"));
            gradeList.add(new ScreenTypeBean("六年级"));

            switch (grade) {
                case 1:
                    gradeAdapter.setSelect(1);
                    break;
                case 2:
                    gradeAdapter.setSelect(2);
                    break;
                case 3:
                    gradeAdapter.setSelect(3);
                    break;
                case 4:
                    gradeAdapter.setSelect(4);
                    break;
                case 5:
                    gradeAdapter.setSelect(5);
                    break;
                case 6:
                    gradeAdapter.setSelect(6);
                    break;
                default:
                    break;
            }

            subjectList.add(new ScreenTypeBean("语文"));
            subjectList.add(new ScreenTypeBean("数学"));
            subjectList.add(new ScreenTypeBean("英语"));
            subjectList.add(new ScreenTypeBean("科学"));
        }

        // Both lists were changed in place, so both grids must be refreshed.
        gradeAdapter.notifyDataSetChanged();
        subjectAdapter.notifyDataSetChanged();
        // This overload sends the chosen grade as currentGrade instead of the stored local grade.
        screenPaper(message.getGrade());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDetachedFromWindow, so ChooseGradeMessage is
        // received only while the dialog is attached.
        EventBus.getDefault().register(this);

        //去掉默认的背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_folder_screen_paper);
        // The order matters. initData creates the adapters that initView binds, initEvent needs
        // the bound views, autoSelectButton needs both lists and adapters, and screenPaper needs
        // tvSure and llPoint.
        initData();
        initView();
        initEvent();
        autoSelectButton();
        screenPaper();
        // Tells the screen that opened the dialog whether a filter is in effect. It posts false
        // when screenCondition.isInit() is true and true otherwise.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (screenCondition.isInit()) {
                    EventBus.getDefault().post(new FolderCancelScreenButtonSelectStatusMessage(false));
                } else {
                    EventBus.getDefault().post(new FolderCancelScreenButtonSelectStatusMessage(true));
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds all six lists and their adapters. Grade and subject depend on the stored local grade,
     * type tags come from stored JSON, years and provinces come from online parameters, and done
     * status is fixed.
     */
    private void initData() {
        gradeList = new ArrayList<>();
        gradeList.add(new ScreenTypeBean("不限"));

        subjectList = new ArrayList<>();
        subjectList.add(new ScreenTypeBean("不限"));

        // Uses the same bands as chooseGrade: 7–9 junior, 10–12 senior, anything else primary.
        int localGrade = AppStateManager.getInstance().getLocalGrade();
        if (localGrade > 6 && localGrade < 10) {
            gradeList.add(new ScreenTypeBean("七年级"));
            gradeList.add(new ScreenTypeBean("八年级"));
            gradeList.add(new ScreenTypeBean("九年级"));
            subjectList.add(new ScreenTypeBean("语文"));
            subjectList.add(new ScreenTypeBean("数学"));
            subjectList.add(new ScreenTypeBean("英语"));
            subjectList.add(new ScreenTypeBean("物理"));
            subjectList.add(new ScreenTypeBean("化学"));
            subjectList.add(new ScreenTypeBean("生物"));
            subjectList.add(new ScreenTypeBean("政治"));
            subjectList.add(new ScreenTypeBean("历史"));
            subjectList.add(new ScreenTypeBean("地理"));
            subjectList.add(new ScreenTypeBean("科学"));
        } else if (localGrade > 9 && localGrade < 13) {
            gradeList.add(new ScreenTypeBean("高一"));
            gradeList.add(new ScreenTypeBean("高二"));
            gradeList.add(new ScreenTypeBean("高三"));
            subjectList.add(new ScreenTypeBean("语文"));
            subjectList.add(new ScreenTypeBean("数学"));
            subjectList.add(new ScreenTypeBean("英语"));
            subjectList.add(new ScreenTypeBean("物理"));
            subjectList.add(new ScreenTypeBean("化学"));
            subjectList.add(new ScreenTypeBean("生物"));
            subjectList.add(new ScreenTypeBean("政治"));
            subjectList.add(new ScreenTypeBean("历史"));
            subjectList.add(new ScreenTypeBean("地理"));
        } else {
            gradeList.add(new ScreenTypeBean("一年级"));
            gradeList.add(new ScreenTypeBean("二年级"));
            gradeList.add(new ScreenTypeBean("三年级"));
            gradeList.add(new ScreenTypeBean("四年级"));
            gradeList.add(new ScreenTypeBean("五年级"));
            gradeList.add(new ScreenTypeBean("六年级"));

            subjectList.add(new ScreenTypeBean("语文"));
            subjectList.add(new ScreenTypeBean("数学"));
            subjectList.add(new ScreenTypeBean("英语"));
            subjectList.add(new ScreenTypeBean("科学"));
        }

        gradeAdapter = new ScreenTypeAdapter(context, gradeList);
        subjectAdapter = new ScreenTypeAdapter(context, subjectList);

        typeList = new ArrayList<>();
        typeList.add(new ScreenTypeBean("不限"));
        String localPaperTags = AppStateManager.getInstance().getLocalPaperTags();
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, so then only "不限" is listed.
        List<TagDetail> datas = gson.fromJson(localPaperTags, new TypeToken<List<TagDetail>>() {
        }.getType());
        if (datas != null) {
            for (TagDetail tagDetail : datas) {
                typeList.add(new ScreenTypeBean(tagDetail.getTitle()));
            }
        }
        typeAdapter = new ScreenTypeAdapter(context, typeList);

        yearList = new ArrayList<>();
        yearList.add(new ScreenTypeBean("不限"));
        // The online value is an "@"-separated list. The default splits into eight years, giving
        // nine entries with "不限".
        String yearString = OnlineParamUtil.getString("paper_year_setting", "2022@2021@2020@2019@2018@2017@2016@2015");
        String[] years = yearString.split("@");
        for (int i = 0; i < years.length; i++) {
            yearList.add(new ScreenTypeBean(years[i]));
        }
        yearAdapter = new ScreenTypeAdapter(context, yearList);

        folderList = new ArrayList<>();
        folderList.add(new ScreenTypeBean("不限"));
        folderList.add(new ScreenTypeBean("是"));
        folderList.add(new ScreenTypeBean("否"));
        // Only this adapter gets the extra true argument. Its click handler also skips the
        // multi-select rules and calls setSelect directly, so the list position itself is the
        // isDone value sent to the server: 1 for 是, 2 for 否.
        folderAdapter = new ScreenTypeAdapter(context, folderList, true);

        provinceList = new ArrayList<>();
        // Same "@"-separated format as the years. "不限" is added before the split values so it
        // stays at index 0.
        String provinceString = OnlineParamUtil.getString("province_setting",
                "北京@天津@河北@山西@内蒙古@辽宁@吉林@黑龙江@上海@江苏@浙江@安徽@福建@江西@山东@河南@湖北@湖南@广东@广西@海南@重庆@四川@贵州@云南@西藏@陕西@甘肃@青海@宁夏@新疆@香港@澳门@台湾");
        String[] provinces = provinceString.split("@");
        provinceList.add(new ScreenTypeBean("不限"));
        for (int i = 0; i < provinces.length; i++) {
            provinceList.add(new ScreenTypeBean(provinces[i]));
        }
        provinceAdapter = new ScreenTypeAdapter(context, provinceList);
    }

    private void initView() {
        // Every grid is four columns wide, and each gets its own manager because a LayoutManager
        // cannot be shared between RecyclerViews.
        GridLayoutManager gradeManager = new GridLayoutManager(context, 4);
        GridLayoutManager subjectManager = new GridLayoutManager(context, 4);
        GridLayoutManager typeManager = new GridLayoutManager(context, 4);
        GridLayoutManager yearManager = new GridLayoutManager(context, 4);
        GridLayoutManager folderManager = new GridLayoutManager(context, 4);
        GridLayoutManager provinceManager = new GridLayoutManager(context, 4);

        tv_is_holder = (TextView) findViewById(R.id.tv_is_holder);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvChangeGrade = (TextView) findViewById(R.id.tv_change_grade);
        rvGrade = (RecyclerView) findViewById(R.id.rv_grade);
        rvGrade.setLayoutManager(gradeManager);
        rvGrade.setAdapter(gradeAdapter);
        rvSubject = (RecyclerView) findViewById(R.id.rv_subject);
        rvSubject.setLayoutManager(subjectManager);
        rvSubject.setAdapter(subjectAdapter);
        rvType = (RecyclerView) findViewById(R.id.rv_type);
        rvType.setLayoutManager(typeManager);
        rvType.setAdapter(typeAdapter);
        rvYear = (RecyclerView) findViewById(R.id.rv_year);
        rvYear.setLayoutManager(yearManager);
        rvYear.setAdapter(yearAdapter);
        rvFolder = (RecyclerView) findViewById(R.id.rv_is_folder);
        rvFolder.setLayoutManager(folderManager);
        rvFolder.setAdapter(folderAdapter);
        rvProvince = (RecyclerView) findViewById(R.id.rv_province);
        rvProvince.setLayoutManager(provinceManager);
        rvProvince.setAdapter(provinceAdapter);
        flSure = (FrameLayout) findViewById(R.id.fl_sure);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        llPoint = (LinearLayout) findViewById(R.id.ll_points);
        tvClear = (TextView) findViewById(R.id.tv_clear);

        // Must run after llPoint is looked up, since the dots are added to it.
        initPoints();

        // With sortType "2", the done-status filter is hidden, and getScreenCondition forces
        // isDone to "2".
        if ("2".equals(sortType)) {
            rvFolder.setVisibility(View.GONE);
            tv_is_holder.setVisibility(View.GONE);
        }

    }

    private void initEvent() {
        // If the last query matched papers, the dialog just closes. If the last result was zero or
        // failed (tvClear GONE), all grids are reset to "不限" before closing. Otherwise (for
        // example, just after a reset) it simply closes.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paperList != null && paperList.getCount() > 0) {
                    dismiss();
                } else {
                    if (tvClear.getVisibility()==View.GONE){
                        clearScreenContent();
                        dismiss();
                    }else {
                        dismiss();
                    }

                }
            }
        });

        tvChangeGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseGradeDialog chooseGradeDialog = new ChooseGradeDialog(getContext(), true, false);
                chooseGradeDialog.show();
            }
        });

        // With matches, it posts the updated condition with true and closes. After a zero or
        // failed result, the button reads as a reset: it clears the grids but stays open. Since
        // clearScreenContent makes tvClear visible and nulls paperList, the next tap takes the
        // else branch and closes.
        flSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paperList != null && paperList.getCount() > 0) {
                    EventBus.getDefault().post(new FolderScreenMessage(getScreenCondition(), true));
                    dismiss();
                } else {
                    if (tvClear.getVisibility()==View.GONE){
                        clearScreenContent();
                    }else {
                        dismiss();
                    }

                }

            }
        });

        // Resets every grid and posts the resulting all-unrestricted condition with false. No new
        // count query is started here.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearScreenContent();
                EventBus.getDefault().post(new FolderScreenMessage(getScreenCondition(), false));
            }
        });

        // Multi-select rule, shared by the grade, subject, type, year and province grids. Tapping
        // "不限" leaves only it selected. Tapping another entry while all other real entries are
        // already selected collapses to "不限". Otherwise "不限" is deselected and the tapped entry is
        // set, falling back to "不限" if nothing ends up selected. Example: with 不限, 七, 八, 九 and 七
        // and 八 selected, tapping 九 leaves only 不限.
        gradeAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                if (position == 0) {
                    //3.清空当前已选，设置当前选择
                    gradeAdapter.clearSelected();
                    gradeAdapter.setSelect(position);
                } else {
                    //1.当前选择不是0,判断全部已选
                    if (isSelectAll(gradeList, position)) {
                        //清空当前，设置0
                        gradeAdapter.clearSelected();
                        gradeAdapter.setSelect(0);
                    } else {
                        //2.如果0已选，清空0
                        if (gradeAdapter.isSelectIndex(0)) {
                            gradeAdapter.cancelSelectIndex(0);
                        }
                        gradeAdapter.setSelect(position);
                        //2.2判断是否没有任何已选，如果都没有选，设置为0
                        if (!hasSelect(gradeList)) {
                            gradeAdapter.setSelect(0);
                        }
                    }

                }
                // Any change re-runs the count query with the new selection.
                screenPaper();
            }
        });

        // Same selection rule as the grade grid, applied to subjects.
        subjectAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                if (position == 0) {
                    //3.清空当前已选，设置当前选择
                    subjectAdapter.clearSelected();
                    subjectAdapter.setSelect(position);
                } else {
                    //1.当前选择不是0,判断全部已选
                    if (isSelectAll(subjectList, position)) {
                        //清空当前，设置0
                        subjectAdapter.clearSelected();
                        subjectAdapter.setSelect(0);
                    } else {
                        //2.如果0已选，清空0
                        if (subjectAdapter.isSelectIndex(0)) {
                            subjectAdapter.cancelSelectIndex(0);
                        }
                        subjectAdapter.setSelect(position);
                        //2.2判断是否没有任何已选，如果都没有选，设置为0
                        if (!hasSelect(subjectList)) {
                            subjectAdapter.setSelect(0);
                        }
                    }

                }
                screenPaper();
            }
        });

        // Same selection rule, applied to type tags. With only one tag, tapping it counts as
        // selecting all and collapses to "不限".
        typeAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                if (position == 0) {
                    //3.清空当前已选，设置当前选择
                    typeAdapter.clearSelected();
                    typeAdapter.setSelect(position);
                } else {
                    //1.当前选择不是0,判断全部已选
                    if (isSelectAll(typeList, position)) {
                        //清空当前，设置0
                        typeAdapter.clearSelected();
                        typeAdapter.setSelect(0);
                    } else {
                        //2.如果0已选，清空0
                        if (typeAdapter.isSelectIndex(0)) {
                            typeAdapter.cancelSelectIndex(0);
                        }
                        typeAdapter.setSelect(position);
                        //2.2判断是否没有任何已选，如果都没有选，设置为0
                        if (!hasSelect(typeList)) {
                            typeAdapter.setSelect(0);
                        }
                    }

                }
                screenPaper();
            }
        });

        // Same selection rule, applied to years.
        yearAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                if (position == 0) {
                    //3.清空当前已选，设置当前选择
                    yearAdapter.clearSelected();
                    yearAdapter.setSelect(position);
                } else {
                    //1.当前选择不是0,判断全部已选
                    if (isSelectAll(yearList, position)) {
                        //清空当前，设置0
                        yearAdapter.clearSelected();
                        yearAdapter.setSelect(0);
                    } else {
                        //2.如果0已选，清空0
                        if (yearAdapter.isSelectIndex(0)) {
                            yearAdapter.cancelSelectIndex(0);
                        }
                        yearAdapter.setSelect(position);
                        //2.2判断是否没有任何已选，如果都没有选，设置为0
                        if (!hasSelect(yearList)) {
                            yearAdapter.setSelect(0);
                        }
                    }

                }
                screenPaper();
            }
        });

        // Single choice only; there is no "不限" exclusivity logic here.
        folderAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                folderAdapter.setSelect(position);
                screenPaper();
            }
        });

        // Same selection rule, applied to provinces.
        provinceAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                if (position == 0) {
                    //3.清空当前已选，设置当前选择
                    provinceAdapter.clearSelected();
                    provinceAdapter.setSelect(position);
                } else {
                    //1.当前选择不是0,判断全部已选
                    if (isSelectAll(provinceList, position)) {
                        //清空当前，设置0
                        provinceAdapter.clearSelected();
                        provinceAdapter.setSelect(0);
                    } else {
                        //2.如果0已选，清空0
                        if (provinceAdapter.isSelectIndex(0)) {
                            provinceAdapter.cancelSelectIndex(0);
                        }
                        provinceAdapter.setSelect(position);
                        //2.2判断是否没有任何已选，如果都没有选，设置为0
                        if (!hasSelect(provinceList)) {
                            provinceAdapter.setSelect(0);
                        }
                    }

                }
                screenPaper();
            }
        });

    }

    /**
     * 展示和试卷的个数和加载动画
     * 初始化加载框的点
     */
    private void initPoints() {
        // Adds three 4dp square dots with a 4dp right margin. Their selector background shows
        // which one is selected.
        for (int i = 0; i < 3; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.selector_three_spot_load_bg);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AbScreenUtils.dp2px(context, 4), AbScreenUtils.dp2px(context, 4));
            params.rightMargin = AbScreenUtils.dp2px(context, 4);
            view.setLayoutParams(params);
            llPoint.addView(view);
        }
    }

    /**
     * Marks only the child at pos as selected, clearing the rest.
     */
    private void selectedPoint(int pos) {
        for (int i = 0; i < llPoint.getChildCount(); i++) {
            final View childAt = llPoint.getChildAt(i);
            if (i == pos) {
                childAt.setSelected(true);
            } else {
                childAt.setSelected(false);
            }
        }
    }

    /**
     * 执行显示动画逻辑
     */
    private Runnable mRunnable = new Runnable() {
        // Moves startIndex one step around 0,1,2 and re-posts itself every 500 ms until a query
        // callback removes it. startIndex is never reset, so each new query resumes from the last
        // dot. Example: from 0 the first run selects dot 1.
        @Override
        public void run() {
            startIndex++;
            startIndex = startIndex % 3;
            selectedPoint(startIndex);
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * 筛选试卷
     */
    private void screenPaper() {
        // Hides the label and starts the dots immediately; each callback below reverses this.
        tvSure.setVisibility(View.GONE);
        llPoint.setVisibility(View.VISIBLE);
        mHandler.postDelayed(mRunnable, 0);
        // Identity used while logged out; when logged in, the local user's phone number and id
        // replace it.
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }

        // Grade is sent as "@"-joined grade numbers and is never "off", because "不限" expands to
        // every listed grade. Tags, year and area become "off" when empty or when they contain
        // "不限". Subject becomes "off" only when its content is empty or exactly "不限". isDone is
        // "0" for empty or "不限", otherwise the selected index.
        String grade = getGradeText(gradeAdapter.getAllSelectContent());
        String tags = TextUtils.isEmpty(typeAdapter.getAllSelectContent()) ? "off" :
                (typeAdapter.getAllSelectContent().contains("不限") ? "off" : typeAdapter.getAllSelectContent());
        String subjectId = TextUtils.isEmpty(subjectAdapter.getAllSelectContent()) ? "off" :
                ("不限".equals(subjectAdapter.getAllSelectContent()) ? "off" : getSubjectId(subjectAdapter.getAllSelectContent()));
        String year = TextUtils.isEmpty(yearAdapter.getAllSelectContent()) ? "off" :
                (yearAdapter.getAllSelectContent().contains("不限") ? "off" : yearAdapter.getAllSelectContent());
        String isDone = TextUtils.isEmpty(folderAdapter.getSelectContent()) ? "0" :
                ("不限".equals(folderAdapter.getSelectContent()) ? "0" : folderAdapter.getSelectIndex() + "");
        String area = TextUtils.isEmpty(provinceAdapter.getAllSelectContent()) ? "off" :
                (provinceAdapter.getAllSelectContent().contains("不限") ? "off" : provinceAdapter.getAllSelectContent());

        HashMap<String, String> parmasMap = new HashMap<>();
        // This overload sends the stored local grade; screenPaper(int) sends its argument instead.
        parmasMap.put("currentGrade", AppStateManager.getInstance().getLocalGrade() + "");
        parmasMap.put("grade", grade);
        parmasMap.put("subjectId", subjectId);
        parmasMap.put("type", tags);
        parmasMap.put("year", year);
        parmasMap.put("area", area);
        parmasMap.put("isDone", isDone);
        // Always asks for page 0 of 20; only the count of the result is used here.
        parmasMap.put("pageSize", "20");
        parmasMap.put("pageNumber", "0");

        long timeStamp = System.currentTimeMillis();
        parmasMap.put("phoneNumber", phoneNumber);
        parmasMap.put("userId", userId);
        // Must run before the signature line, because the signature includes folderId.
        if ("888".equals(folderType)) {
            folderId = "-1";
        }
        parmasMap.put("requireSource", "2");
        parmasMap.put("folderId", folderId);
        parmasMap.put("orderType", sortType);
        parmasMap.put("folderType", folderType);
        parmasMap.put("timeStamp", String.valueOf(timeStamp));
        // MD5 over phone number, folderId, this request's timestamp and a fixed suffix, in that
        // order. The same timeStamp value is sent alongside it.
        parmasMap.put("signature", MD5Utils.getMd5(phoneNumber + folderId + timeStamp + "SIGN_SALT_PLACEHOLDER"));
        // All three callbacks stop the dots and show the label again. A positive count enables the
        // "查看N份试卷" state; zero, failure or a server message switch to the reset label and hide
        // tvClear. Only a failure also shows a toast.
        model.getScreenFolderPaper(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> entity) {
                paperList = entity.getData();
                mHandler.removeCallbacks(mRunnable);
                tvSure.setVisibility(View.VISIBLE);
                llPoint.setVisibility(View.GONE);
                // Example: a count of 12 gives the label "查看12份试卷" and shows tvClear.
                if (entity.getData().getCount() > 0) {
                    tvSure.setText("查看" + entity.getData().getCount() + "份试卷");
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
                paperList = null;
                mHandler.removeCallbacks(mRunnable);
                tvSure.setVisibility(View.VISIBLE);
                llPoint.setVisibility(View.GONE);
                tvSure.setText("重置筛选条件(当前条件0份试卷)");
                flSure.setBackgroundResource(R.drawable.shape_create_file_button_custom_bg);
                tvClear.setVisibility(View.GONE);
                ToastUtils.show(context, "筛选出错，请稍后重试");
            }

            @Override
            public void onMessage(int code, String message) {
                mHandler.removeCallbacks(mRunnable);
                paperList = null;
                tvSure.setVisibility(View.VISIBLE);
                llPoint.setVisibility(View.GONE);
                tvSure.setText("重置筛选条件(当前条件0份试卷)");
                flSure.setBackgroundResource(R.drawable.shape_create_file_button_custom_bg);
                tvClear.setVisibility(View.GONE);
            }
        }, parmasMap);
    }

    /**
     * Identical to screenPaper() except that currentGrade comes from the grade argument.
     * chooseGrade uses it right after a grade change.
     */
    private void screenPaper(int grade) {
        tvSure.setVisibility(View.GONE);
        llPoint.setVisibility(View.VISIBLE);
        mHandler.postDelayed(mRunnable, 0);
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }

        String gradeString = getGradeText(gradeAdapter.getAllSelectContent());
        String tags = TextUtils.isEmpty(typeAdapter.getAllSelectContent()) ? "off" :
                (typeAdapter.getAllSelectContent().contains("不限") ? "off" : typeAdapter.getAllSelectContent());
        String subjectId = TextUtils.isEmpty(subjectAdapter.getAllSelectContent()) ? "off" :
                ("不限".equals(subjectAdapter.getAllSelectContent()) ? "off" : getSubjectId(subjectAdapter.getAllSelectContent()));
        String year = TextUtils.isEmpty(yearAdapter.getAllSelectContent()) ? "off" :
                (yearAdapter.getAllSelectContent().contains("不限") ? "off" : yearAdapter.getAllSelectContent());
        String isDone = TextUtils.isEmpty(folderAdapter.getSelectContent()) ? "0" :
                ("不限".equals(folderAdapter.getSelectContent()) ? "0" : folderAdapter.getSelectIndex() + "");
        String area = TextUtils.isEmpty(provinceAdapter.getAllSelectContent()) ? "off" :
                (provinceAdapter.getAllSelectContent().contains("不限") ? "off" : provinceAdapter.getAllSelectContent());

        HashMap<String, String> parmasMap = new HashMap<>();
        // The grade just chosen in ChooseGradeDialog rather than the stored local grade.
        parmasMap.put("currentGrade", grade + "");
        parmasMap.put("grade", gradeString);
        parmasMap.put("subjectId", subjectId);
        parmasMap.put("type", tags);
        parmasMap.put("year", year);
        parmasMap.put("area", area);
        parmasMap.put("isDone", isDone);
        parmasMap.put("pageSize", "20");
        parmasMap.put("pageNumber", "0");

        long timeStamp = System.currentTimeMillis();
        parmasMap.put("phoneNumber", phoneNumber);
        parmasMap.put("userId", userId);
        // Same folderId override as in screenPaper(), applied before signing.
        if ("888".equals(folderType)) {
            folderId = "-1";
        }
        parmasMap.put("requireSource", "2");
        parmasMap.put("folderId", folderId);
        parmasMap.put("orderType", sortType);
        parmasMap.put("folderType", folderType);
        parmasMap.put("timeStamp", String.valueOf(timeStamp));
        parmasMap.put("signature", MD5Utils.getMd5(phoneNumber + folderId + timeStamp + "SIGN_SALT_PLACEHOLDER"));
        model.getScreenFolderPaper(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> entity) {
                paperList = entity.getData();
                mHandler.removeCallbacks(mRunnable);
                tvSure.setVisibility(View.VISIBLE);
                llPoint.setVisibility(View.GONE);
                if (entity.getData().getCount() > 0) {
                    tvSure.setText("查看" + entity.getData().getCount() + "份试卷");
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
                paperList = null;
                mHandler.removeCallbacks(mRunnable);
                tvSure.setVisibility(View.VISIBLE);
                llPoint.setVisibility(View.GONE);
                tvSure.setText("重置筛选条件(当前条件0份试卷)");
                flSure.setBackgroundResource(R.drawable.shape_create_file_button_custom_bg);
                tvClear.setVisibility(View.GONE);
                ToastUtils.show(context, "筛选出错，请稍后重试");
            }

            @Override
            public void onMessage(int code, String message) {
                mHandler.removeCallbacks(mRunnable);
                paperList = null;
                tvSure.setVisibility(View.VISIBLE);
                llPoint.setVisibility(View.GONE);
                tvSure.setText("重置筛选条件(当前条件0份试卷)");
                flSure.setBackgroundResource(R.drawable.shape_create_file_button_custom_bg);
                tvClear.setVisibility(View.GONE);
            }
        }, parmasMap);
    }


    /**
     * Restores the saved condition into the grids. Stored values are "@"-joined; grade and subject
     * hold numbers that are mapped to display text, while type, year and area hold the text
     * itself. Each match goes through the same collapse-to-"不限" rule as a tap. If no stored value
     * matches a list entry, that grid stays unselected, which the query code treats as "off".
     */
    private void autoSelectButton() {
        // getGradeText sends every listed grade when "不限" is chosen, so a stored grade equal to
        // that full string means "不限".
        if (getGradeListText().equals(screenCondition.getGrade())) {
            gradeAdapter.setSelect(0);
        } else {
            // Integer.parseInt throws on any non-numeric part, so a stored grade must be numbers
            // joined by "@".
            String[] grades = screenCondition.getGrade().split("@");
            for (int i = 0; i < grades.length; i++) {
                for (int j = 1; j < gradeList.size(); j++) {
                    if (gradeList.get(j).getContent().equals(SubjectIdUtils.gradeNumber2Text(Integer.parseInt(grades[i])))) {
                        if (isSelectAll(gradeList, j)) {
                            //清空当前，设置0
                            gradeAdapter.clearSelected();
                            gradeAdapter.setSelect(0);
                        } else {
                            //2.如果0已选，清空0
                            if (gradeAdapter.isSelectIndex(0)) {
                                gradeAdapter.cancelSelectIndex(0);
                            }
                            gradeAdapter.setSelect(j);
                        }
                    }
                }
            }
        }

        // "off" is what the query code writes for an unrestricted type, so it maps back to "不限".
        if ("off".equals(screenCondition.getType())) {
            typeAdapter.setSelect(0);
        } else {
            String[] tags = screenCondition.getType().split("@");
            for (int i = 0; i < tags.length; i++) {
                for (int j = 1; j < typeList.size(); j++) {
                    if (typeList.get(j).getContent().equals(tags[i])) {
                        if (isSelectAll(typeList, j)) {
                            //清空当前，设置0
                            typeAdapter.clearSelected();
                            typeAdapter.setSelect(0);
                        } else {
                            //2.如果0已选，清空0
                            if (typeAdapter.isSelectIndex(0)) {
                                typeAdapter.cancelSelectIndex(0);
                            }
                            typeAdapter.setSelect(j);
                        }
                    }
                }
            }
        }

        if ("off".equals(screenCondition.getSubjectId())) {
            subjectAdapter.setSelect(0);
        } else {
            // Stored subjects are numeric ids; SubjectIdUtils.getSubjectText turns each one back
            // into the label shown in the list.
            String[] subjectIds = screenCondition.getSubjectId().split("@");
            for (int i = 0; i < subjectIds.length; i++) {
                for (int j = 1; j < subjectList.size(); j++) {
                    if (subjectList.get(j).getContent().equals(SubjectIdUtils.getSubjectText(Integer.parseInt(subjectIds[i])))) {
                        if (isSelectAll(subjectList, j)) {
                            //清空当前，设置0
                            subjectAdapter.clearSelected();
                            subjectAdapter.setSelect(0);
                        } else {
                            //2.如果0已选，清空0
                            if (subjectAdapter.isSelectIndex(0)) {
                                subjectAdapter.cancelSelectIndex(0);
                            }
                            subjectAdapter.setSelect(j);
                        }
                    }
                }
            }
        }

        if ("off".equals(screenCondition.getYear())) {
            yearAdapter.setSelect(0);
        } else {
            String[] years = screenCondition.getYear().split("@");
            for (int i = 0; i < years.length; i++) {
                for (int j = 1; j < yearList.size(); j++) {
                    if (yearList.get(j).getContent().equals(years[i])) {
                        if (isSelectAll(yearList, j)) {
                            //清空当前，设置0
                            yearAdapter.clearSelected();
                            yearAdapter.setSelect(0);
                        } else {
                            //2.如果0已选，清空0
                            if (yearAdapter.isSelectIndex(0)) {
                                yearAdapter.cancelSelectIndex(0);
                            }
                            yearAdapter.setSelect(j);
                        }
                    }
                }
            }
        }

        // Any value other than "0" is used directly as the list index. The "2" written when
        // sortType is "2" therefore selects 否 in the hidden grid.
        if ("0".equals(screenCondition.getIsDone())) {
            folderAdapter.setSelect(0);
        } else {
            folderAdapter.setSelect(Integer.parseInt(screenCondition.getIsDone()));
            folderAdapter.notifyDataSetChanged();
        }

        if ("off".equals(screenCondition.getArea())) {
            provinceAdapter.setSelect(0);
        } else {
            // Province names are compared as plain text against the list entries.
            String[] areas = screenCondition.getArea().split("@");
            for (int i = 0; i < areas.length; i++) {
                for (int j = 1; j < provinceList.size(); j++) {
                    if (provinceList.get(j).getContent().equals(areas[i])) {
                        if (isSelectAll(provinceList, j)) {
                            //清空当前，设置0
                            provinceAdapter.clearSelected();
                            provinceAdapter.setSelect(0);
                        } else {
                            //2.如果0已选，清空0
                            if (provinceAdapter.isSelectIndex(0)) {
                                provinceAdapter.cancelSelectIndex(0);
                            }
                            provinceAdapter.setSelect(j);
                        }
                    }
                }
            }
        }

    }

    /**
     * Joins the grade numbers of entries 1..n with "@" and no trailing separator. This is the same
     * string getGradeText builds for "不限", which autoSelectButton relies on.
     */
    private String getGradeListText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < gradeList.size(); i++) {
            if (i != gradeList.size() - 1) {
                builder.append(SubjectIdUtils.gradeText2Number(gradeList.get(i).getContent()));
                builder.append("@");
            } else {
                builder.append(SubjectIdUtils.gradeText2Number(gradeList.get(i).getContent()));
            }
        }
        return builder.toString();
    }

    /**
     * Encodes the selection with the same rules as the query and writes it into the shared
     * screenCondition. The returned object is that same instance, so the caller sees the change
     * even without the message.
     */
    private FolderScreenCondition getScreenCondition() {
        String grade = getGradeText(gradeAdapter.getAllSelectContent());
        String tags = TextUtils.isEmpty(typeAdapter.getAllSelectContent()) ? "off" :
                (typeAdapter.getAllSelectContent().contains("不限") ? "off" : typeAdapter.getAllSelectContent());
        String subjectId = TextUtils.isEmpty(subjectAdapter.getAllSelectContent()) ? "off" :
                ("不限".equals(subjectAdapter.getAllSelectContent()) ? "off" : getSubjectId(subjectAdapter.getAllSelectContent()));
        String year = TextUtils.isEmpty(yearAdapter.getAllSelectContent()) ? "off" :
                (yearAdapter.getAllSelectContent().contains("不限") ? "off" : yearAdapter.getAllSelectContent());
        String isDone = TextUtils.isEmpty(folderAdapter.getSelectContent()) ? "0" :
                ("不限".equals(folderAdapter.getSelectContent()) ? "0" : folderAdapter.getSelectIndex() + "");
        String area = TextUtils.isEmpty(provinceAdapter.getAllSelectContent()) ? "off" :
                (provinceAdapter.getAllSelectContent().contains("不限") ? "off" : provinceAdapter.getAllSelectContent());
        screenCondition.setGrade(grade);
        screenCondition.setType(tags);
        screenCondition.setSubjectId(subjectId);
        screenCondition.setYear(year);
        // With sortType "2" the done-status grid is hidden, and isDone is always stored as "2".
        if ("2".equals(sortType)) {
            isDone = "2";
        }
        screenCondition.setIsDone(isDone);
        screenCondition.setArea(area);
        return screenCondition;
    }

    /**
     * Returns "@"-joined subject ids. When something specific is selected, only the selected
     * entries are included; for "不限" or an empty selection, every subject after index 0 is
     * included. substring drops the trailing "@".
     */
    private String getSubjectId(String subjectText) {
        StringBuilder builder = new StringBuilder();
        if (!"不限".equals(subjectText) && !TextUtils.isEmpty(subjectText)) {
            for (ScreenTypeBean bean : subjectList) {
                if (bean.isSelect()) {
                    builder.append(SubjectIdUtils.getSubjectId(bean.getContent()));
                    builder.append("@");
                }
            }
        } else {
            for (int i = 1; i < subjectList.size(); i++) {
                builder.append(SubjectIdUtils.getSubjectId(subjectList.get(i).getContent()));
                builder.append("@");
            }
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Resets every grid to "不限", forgets the last result, and puts the confirm button in its
     * neutral "确定" state with tvClear visible. It starts no query, so the count is not refreshed
     * until the next tap.
     */
    private void clearScreenContent() {
        gradeAdapter.clearSelected();
        gradeAdapter.setSelect(0);
        subjectAdapter.clearSelected();
        subjectAdapter.setSelect(0);
        typeAdapter.clearSelected();
        typeAdapter.setSelect(0);
        yearAdapter.clearSelected();
        yearAdapter.setSelect(0);
        folderAdapter.clearSelected();
        folderAdapter.setSelect(0);
        provinceAdapter.clearSelected();
        provinceAdapter.setSelect(0);
        paperList = null;
        tvSure.setText("确定");
        flSure.setBackgroundResource(R.drawable.shape_dialog_screen_right_button_bg);
        tvClear.setVisibility(View.VISIBLE);
    }

    /**
     * Returns "@"-joined grade numbers for the selected entries. For "不限" or an empty selection it
     * uses every grade after index 0, so the result is never "off". Example: with 七年级 and 九年级
     * selected, the result is each one's gradeText2Number joined by "@".
     */
    private String getGradeText(String Grade) {
        StringBuilder builder = new StringBuilder();
        if (!"不限".equals(Grade) && !TextUtils.isEmpty(Grade)) {
            for (ScreenTypeBean bean : gradeList) {
                if (bean.isSelect()) {
                    builder.append(SubjectIdUtils.gradeText2Number(bean.getContent()));
                    builder.append("@");
                }
            }
        } else {
            for (int i = 1; i < gradeList.size(); i++) {
                builder.append(SubjectIdUtils.gradeText2Number(gradeList.get(i).getContent()));
                builder.append("@");
            }
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * 除当前位置外，其余选项是否都已选
     */
    private boolean isSelectAll(List<ScreenTypeBean> list, int position) {
        for (int i = 1; i < list.size(); i++) {
            if (i != position && !list.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否有已选
     */
    private boolean hasSelect(List<ScreenTypeBean> list) {
        for (ScreenTypeBean bean : list) {
            if (bean.isSelect()) {
                return true;
            }
        }
        return false;
    }
}
