/*
 * Lets the user narrow a paper list by grade, subject, paper type, year, term, added status and
 * province, with each row shown as a grid of ScreenTypeBean chips driven by its own
 * ScreenTypeAdapter. onCreate builds the views and fills the option lists, either from the passed
 * PaperConditionData or from built-in lists and remote parameters. It then restores the previous
 * choices from the shared ScreenCondition and queries the server at once. A chip click made while
 * no request is pending reruns screenPaper, which animates three dots and sends the selection
 * through PaperListModel; the reply either puts the paper count on the confirm button or turns
 * that button into a reset prompt. Confirm, clear and dismiss post EventBus messages tagged with
 * paperType, so the owning screen can apply the filter and update its filter button.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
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
import com.solreno.testpaper.ui.testpaper.bean.PaperConditionData;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.ScreenCondition;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;
import com.solreno.testpaper.ui.testpaper.message.CancelScreenButtonSelectStatusMessage;
import com.solreno.testpaper.ui.testpaper.message.ScreenPaperMessage;
import com.solreno.testpaper.ui.testpaper.model.PaperListModel;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 筛选试卷
 */
public class ScreenPaperDialog extends AlertDialog {
    /**
     * Sent unchanged as the "orderType" request parameter in screenPaper.
     */
    private String orderType;
    /**
     * One adapter per condition row. Subject, volume and folder are built with the extra true
     * argument and read through getSelectContent or getSelectIndex. Grade, type, year and province
     * are read through getAllSelectContent and use the multi-select rules in initEvent.
     */
    ScreenTypeAdapter gradeAdapter;
    ScreenTypeAdapter subjectAdapter;
    ScreenTypeAdapter typeAdapter;
    ScreenTypeAdapter yearAdapter;
    ScreenTypeAdapter volumeAdapter;
    ScreenTypeAdapter folderAdapter;
    ScreenTypeAdapter provinceAdapter;
    /**
     * One grid per condition row; initView gives each its own GridLayoutManager with 5 columns on
     * tablets and 4 on phones.
     */
    RecyclerView rvGrade;
    RecyclerView rvSubject;
    RecyclerView rvType;
    RecyclerView rvYear;
    RecyclerView rvVolume;
    RecyclerView rvFolder;
    RecyclerView rvProvince;
    /**
     * flSure wraps tvSure, and its background swaps between two drawables depending on whether the
     * last query found papers. llPoint holds the three loading dots that take tvSure's place while
     * a query runs.
     */
    FrameLayout flSure;
    LinearLayout llPoint;
    TextView tvSure;
    /**
     * Its visibility also serves as state: the reply callbacks set it to GONE when the last query
     * found nothing or failed, and the close and confirm handlers branch on that.
     */
    TextView tvClear;
    private ImageView ivClose;
    /**
     * 切换年级
     */
    private TextView tvChangeGrade;
    /**
     * 学期
     */
    TextView tvVolume;


    /**
     * papertag  类型
     */
    private String paperType;

    /**
     * Set to null by a failed or message reply and by clearScreenContent; close and confirm treat
     * only a non-null list with a count above zero as a usable result.
     */
    PaperList paperList;//筛选成功之后接收到的试卷数据


    /**
     * Created in initView and filled in initData. For grade, type, year, volume, folder and
     * province, index 0 holds "不限" whenever that entry is present, and the click handlers,
     * isSelectAll and getGradeText all assume that position.
     */
    List<ScreenTypeBean> gradeList;
    List<ScreenTypeBean> subjectList;
    List<ScreenTypeBean> typeList;
    List<ScreenTypeBean> yearList;
    List<ScreenTypeBean> volumeList;
    List<ScreenTypeBean> folderList;
    List<ScreenTypeBean> provinceList;

    /**
     * Static, so one Handler is shared by all instances; mRunnable is posted here to animate the
     * dots and removed when a reply arrives.
     */
    static Handler mHandler = new Handler();
    /**
     * Index of the highlighted loading dot, cycling through 0, 1, 2.
     */
    int startIndex = 0;

    /**
     * True from sending a request until one of its three callbacks runs. During that time every
     * chip click is refused with a toast, so the selection cannot change under a pending query.
     */
    private boolean isLoad = false;


    /**
     * Object owned by the caller and shared with this dialog. autoSelectButton restores chips from
     * it, getScreenCondition overwrites its fields in place, and the dismiss listener checks
     * isInit on it.
     */
    private ScreenCondition screenCondition;


    /**
     * Moves the highlight one dot forward and reposts itself every 500 ms. Starting from 0 it
     * gives 1, 2, 0, 1 and so on, because of the modulo 3 that matches the three dots from
     * initPoints. It keeps running until a reply callback removes it.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            startIndex = startIndex + 1;
            startIndex = startIndex % 3;
            selectedPoint(startIndex);
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * When null, initData falls back to built-in grade and subject lists and to type and year
     * strings from remote parameters.
     */
    private PaperConditionData paperConditionData;//所有的筛选条件外层的

    //获取试题列表的数据传递
    PaperListModel model = new PaperListModel();


    /**
     * Only stores the arguments; no view exists until onCreate runs.
     */
    public ScreenPaperDialog(Context context, String orderType, String paperType, ScreenCondition screenCondition, PaperConditionData paperConditionData) {
        super(context);
        this.orderType = orderType;
        this.paperType = paperType;
        this.screenCondition = screenCondition;
        this.paperConditionData = paperConditionData;
    }

    /**
     * Runs when the dialog is first shown; all view-dependent setup happens here rather than in
     * the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fully transparent window background, so only the layout's own shapes are drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_screen_paper);
        // On tablets the window is made 450dp wide and anchored to the bottom-left, and the root
        // layout gets 54dp left and 46dp bottom margins. Phones keep the default window
        // attributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (AppUtils.isPad(getContext())) {
            //平板将dialog放在左下角
            params.width = AppUtils.dip2px(getContext(), 450);
            params.gravity = Gravity.START | Gravity.BOTTOM;
            RelativeLayout relativeLayout = findViewById(R.id.rl_root);
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
            params1.setMargins(AppUtils.dip2px(getContext(), 54),
                    0,
                    0,
                    AppUtils.dip2px(getContext(), 46));
        }
        // The order matters. initView creates the lists, adapters and views that initData fills
        // and initEvent wires. autoSelectButton needs the filled lists, and screenPaper needs the
        // restored selections to build its query.
        initView();
        initData();
        initEvent();
        // On every dismissal, tells the owner whether a filter is active so it can style its
        // filter button: false while screenCondition reports its initial state, true otherwise.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //筛选按钮的恢复取消
                if (screenCondition.isInit()) {
                    //没有筛选
                    EventBus.getDefault().post(new CancelScreenButtonSelectStatusMessage(paperType, false));
                } else {
                    //有筛选
                    EventBus.getDefault().post(new CancelScreenButtonSelectStatusMessage(paperType, true));
                }
            }
        });
        //初始化筛选条件选中状态
        autoSelectButton();
        screenPaper();
    }

    /**
     * Clears each list first, so a repeated call does not duplicate chips.
     */
    private void initData() {
        gradeList.clear();
        subjectList.clear();
        typeList.clear();
        yearList.clear();
        volumeList.clear();
        folderList.clear();
        provinceList.clear();


        // With server data, each list mirrors the returned values. "不限" is put first for grade,
        // type, year and volume only when more than one value exists, so a single option sits
        // alone at index 0. Subject never gets a "不限" entry.
        if (paperConditionData != null) {
            //年级年级是一个筛选条件
            if (paperConditionData.getGrade() != null && paperConditionData.getGrade().size() > 1) {//当只有一个年级的时候不显示全部
                gradeList.add(new ScreenTypeBean("不限"));
            }
            //类型
            if (paperConditionData.getType() != null && paperConditionData.getType().size() > 1) {//当只有一个分类的时候不显示全部
                typeList.add(new ScreenTypeBean("不限"));
            }
            //年份
            if (paperConditionData.getYear() != null && paperConditionData.getYear().size() > 1) {//当只有一个年份的时候不显示全部
                yearList.add(new ScreenTypeBean("不限"));
            }
            //学期
            if (paperConditionData.getVolume() != null && paperConditionData.getVolume().size() > 1) {//当只有一个学期的时候不显示全部
                volumeList.add(new ScreenTypeBean("不限"));
            }
            // Grade numbers become display labels here; getGradeText turns the selected labels
            // back into numbers for the request.
            if (paperConditionData.getGrade() != null && paperConditionData.getGrade().size() > 0) {
                for (int i : paperConditionData.getGrade()) {
                    gradeList.add(new ScreenTypeBean(SubjectIdUtils.gradeNumber2Text(i)));
                }
            }
            if (paperConditionData.getSubject() != null && paperConditionData.getSubject().size() > 0) {
                for (int i : paperConditionData.getSubject()) {
                    subjectList.add(new ScreenTypeBean(SubjectIdUtils.getSubjectText(i)));
                }
            }
            if (paperConditionData.getType() != null && paperConditionData.getType().size() > 0) {
                for (String string : paperConditionData.getType()) {
                    typeList.add(new ScreenTypeBean(string));
                }
            }
            if (paperConditionData.getYear() != null && paperConditionData.getYear().size() > 0) {
                for (String string : paperConditionData.getYear()) {
                    yearList.add(new ScreenTypeBean(string));
                }
            }
            // Volume code 1 becomes the first-term label and 2 the second-term label; any other
            // code is skipped, so volumeList can hold fewer entries than the data.
            if (paperConditionData.getVolume() != null && paperConditionData.getVolume().size() > 0) {
                for (int i : paperConditionData.getVolume()) {
                    if (i == 1) {
                        volumeList.add(new ScreenTypeBean("上学期"));
                    } else if (i == 2) {
                        volumeList.add(new ScreenTypeBean("下学期"));
                    }
                }
            }
            //当学期筛选条件多于1个的时候才显示
            if (volumeList.size() > 1) {
                tvVolume.setVisibility(View.VISIBLE);
                rvVolume.setVisibility(View.VISIBLE);
            } else {
                tvVolume.setVisibility(View.GONE);
                rvVolume.setVisibility(View.GONE);
            }
        } else {
            //年级
            gradeList.add(new ScreenTypeBean("不限"));
            //类型
            typeList.add(new ScreenTypeBean("不限"));
            // Without server data, the locally stored grade picks the lists: 7 to 9 gives the
            // junior set, 10 to 12 the senior set, and any other value the primary set. Paper
            // types come from the remote "paper_type_setting" string, split on ';' into groups
            // that are indexed 0, 1 or 2 by that grade band, so the value needs at least three
            // groups.
            int grade = AppStateManager.getInstance().getLocalGrade();
            //考试类型默认配置
            String[] arr_paperType = OnlineParamUtil
                    .getString("paper_type_setting", "真题@模拟@期中@期末@单元训练@月考@专题练习;期中@期末@月考@同步训练@单元训练@专题练习@真题@模拟@水平会考;期中@期末@月考@同步训练@单元训练@专题练习@真题@模拟")
                    .split(";");
            //初中
            if (grade > 6 && grade < 10) {
                gradeList.add(new ScreenTypeBean("七年级"));
                gradeList.add(new ScreenTypeBean("八年级"));
                gradeList.add(new ScreenTypeBean("九年级"));
                subjectList.add(new ScreenTypeBean("数学"));
                subjectList.add(new ScreenTypeBean("语文"));
                subjectList.add(new ScreenTypeBean("英语"));
                subjectList.add(new ScreenTypeBean("物理"));
                subjectList.add(new ScreenTypeBean("化学"));
                subjectList.add(new ScreenTypeBean("生物"));
                subjectList.add(new ScreenTypeBean("政治"));
                subjectList.add(new ScreenTypeBean("历史"));
                subjectList.add(new ScreenTypeBean("地理"));
                subjectList.add(new ScreenTypeBean("科学"));
                // Junior grades use the second ';' group, split on '@' into one chip per type
                // after "不限".
                String[] arr_type = arr_paperType[1].split("@");
                for (int i = 0; i < arr_type.length; i++) {
                    typeList.add(new ScreenTypeBean(arr_type[i]));
                }
            } else if (grade > 9 && grade < 13) {
                //高中
                gradeList.add(new ScreenTypeBean("高一"));
                gradeList.add(new ScreenTypeBean("高二"));
                gradeList.add(new ScreenTypeBean("高三"));
                subjectList.add(new ScreenTypeBean("数学"));
                subjectList.add(new ScreenTypeBean("语文"));
                subjectList.add(new ScreenTypeBean("英语"));
                subjectList.add(new ScreenTypeBean("物理"));
                subjectList.add(new ScreenTypeBean("化学"));
                subjectList.add(new ScreenTypeBean("生物"));
                subjectList.add(new ScreenTypeBean("政治"));
                subjectList.add(new ScreenTypeBean("历史"));
                subjectList.add(new ScreenTypeBean("地理"));
                // Senior grades use the third ';' group.
                String[] arr_type = arr_paperType[2].split("@");
                for (int i = 0; i < arr_type.length; i++) {
                    typeList.add(new ScreenTypeBean(arr_type[i]));
                }
            } else {
                //小学
                gradeList.add(new ScreenTypeBean("一年级"));
                gradeList.add(new ScreenTypeBean("二年级"));
                gradeList.add(new ScreenTypeBean("三年级"));
                gradeList.add(new ScreenTypeBean("四年级"));
                gradeList.add(new ScreenTypeBean("五年级"));
                gradeList.add(new ScreenTypeBean("六年级"));
                subjectList.add(new ScreenTypeBean("数学"));
                subjectList.add(new ScreenTypeBean("语文"));
                subjectList.add(new ScreenTypeBean("英语"));
                subjectList.add(new ScreenTypeBean("科学"));
                // Primary and any other grade value use the first ';' group.
                String[] arr_type = arr_paperType[0].split("@");
                for (int i = 0; i < arr_type.length; i++) {
                    typeList.add(new ScreenTypeBean(arr_type[i]));
                }
            }
            //没有筛选条件数据时不显示学期
            tvVolume.setVisibility(View.GONE);
            // volumeList stays empty on this path; clearScreenContent and autoSelectButton both
            // skip the term row when it has fewer than two entries.
            rvVolume.setVisibility(View.GONE);

            //年份
            yearList.add(new ScreenTypeBean("不限"));
            // Year chips follow "不限" in the order given by the '@'-separated remote
            // "paper_year_setting" value.
            String strYear = OnlineParamUtil.getString("paper_year_setting", "2022@2021@2020@2019@2018@2017@2016@2015");
            String[] arr_year = strYear.split("@");
            for (int i = 0; i < arr_year.length; i++) {
                yearList.add(new ScreenTypeBean(arr_year[i]));
            }
        }


        //是否加入
        folderList.add(new ScreenTypeBean("不限"));
        // The order here is relied on, because the selected index is sent as isAdded: 0 means no
        // limit, 1 means added, 2 means not added, matching the note in screenPaper.
        folderList.add(new ScreenTypeBean("已添加"));
        folderList.add(new ScreenTypeBean("未添加"));
        //省区域
        String strProvince = OnlineParamUtil.getString("province_setting", "北京@天津@河北@山西@内蒙古@辽宁@吉林@黑龙江@上海@江苏@浙江@安徽@福建@江西@山东@河南@湖北@湖南@广东@广西@海南@重庆@四川@贵州@云南@西藏@陕西@甘肃@青海@宁夏@新疆@香港@澳门@台湾");
        // The province list always starts with "不限" at 0 and "全国" at 1, ahead of the configured
        // names. That makes "全国" an ordinary selectable entry for the multi-select rules, and
        // autoSelectButton can always search from index 1.
        String[] arr_province = strProvince.split("@");
        provinceList.add(new ScreenTypeBean("不限"));
        provinceList.add(new ScreenTypeBean("全国"));
        for (int i = 0; i < arr_province.length; i++) {
            provinceList.add(new ScreenTypeBean(arr_province[i]));
        }

    }

    /**
     * The lists are created here rather than in initData, because each adapter is given its list
     * at construction.
     */
    private void initView() {
        gradeList = new ArrayList<>();
        subjectList = new ArrayList<>();
        typeList = new ArrayList<>();
        yearList = new ArrayList<>();
        volumeList = new ArrayList<>();
        folderList = new ArrayList<>();
        provinceList = new ArrayList<>();
        GridLayoutManager gridLayoutManager;
        GridLayoutManager gridLayoutManager2;
        GridLayoutManager gridLayoutManager3;
        GridLayoutManager gridLayoutManager4;
        GridLayoutManager gridLayoutManager5;
        GridLayoutManager gridLayoutManager6;
        GridLayoutManager gridLayoutManager7;
        // Tablets get 5 chips per row and phones 4, the same for all seven grids.
        if (AppUtils.isPad(getContext())) {
            gridLayoutManager = new GridLayoutManager(getContext(), 5);
            gridLayoutManager2 = new GridLayoutManager(getContext(), 5);
            gridLayoutManager3 = new GridLayoutManager(getContext(), 5);
            gridLayoutManager4 = new GridLayoutManager(getContext(), 5);
            gridLayoutManager5 = new GridLayoutManager(getContext(), 5);
            gridLayoutManager6 = new GridLayoutManager(getContext(), 5);
            gridLayoutManager7 = new GridLayoutManager(getContext(), 5);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 4);
            gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
            gridLayoutManager3 = new GridLayoutManager(getContext(), 4);
            gridLayoutManager4 = new GridLayoutManager(getContext(), 4);
            gridLayoutManager5 = new GridLayoutManager(getContext(), 4);
            gridLayoutManager6 = new GridLayoutManager(getContext(), 4);
            gridLayoutManager7 = new GridLayoutManager(getContext(), 4);
        }

        gradeAdapter = new ScreenTypeAdapter(getContext(), gradeList);
        subjectAdapter = new ScreenTypeAdapter(getContext(), subjectList, true);
        typeAdapter = new ScreenTypeAdapter(getContext(), typeList);
        yearAdapter = new ScreenTypeAdapter(getContext(), yearList);
        volumeAdapter = new ScreenTypeAdapter(getContext(), volumeList, true);
        folderAdapter = new ScreenTypeAdapter(getContext(), folderList, true);
        provinceAdapter = new ScreenTypeAdapter(getContext(), provinceList);
        ivClose = findViewById(R.id.iv_close);
        /**
         * 切换年级
         */
        tvChangeGrade = findViewById(R.id.tv_change_grade);
        rvGrade = findViewById(R.id.rv_grade);
        rvGrade.setLayoutManager(gridLayoutManager);
        rvGrade.setAdapter(gradeAdapter);

        rvSubject = findViewById(R.id.rv_subject);
        rvSubject.setLayoutManager(gridLayoutManager2);
        rvSubject.setAdapter(subjectAdapter);

        rvType = findViewById(R.id.rv_type);
        rvType.setLayoutManager(gridLayoutManager3);
        rvType.setAdapter(typeAdapter);

        rvYear = findViewById(R.id.rv_year);
        rvYear.setLayoutManager(gridLayoutManager4);
        rvYear.setAdapter(yearAdapter);

        rvVolume = findViewById(R.id.rv_volume);
        rvVolume.setLayoutManager(gridLayoutManager5);
        rvVolume.setAdapter(volumeAdapter);

        rvFolder = findViewById(R.id.rv_is_folder);
        rvFolder.setLayoutManager(gridLayoutManager6);
        rvFolder.setAdapter(folderAdapter);

        rvProvince = findViewById(R.id.rv_province);
        rvProvince.setLayoutManager(gridLayoutManager7);
        rvProvince.setAdapter(provinceAdapter);

        flSure = findViewById(R.id.fl_sure);
        tvSure = findViewById(R.id.tv_sure);
        llPoint = findViewById(R.id.ll_points);
        tvClear = findViewById(R.id.tv_clear);
        tvVolume = findViewById(R.id.tv_volume);

        // Runs after the findViewById calls, because it adds the dot views to llPoint.
        initPoints();
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the last query found papers, the dialog just closes. If it found nothing and
                // tvClear is hidden, the chips are reset to "不限" before closing. After a clear
                // with no reply yet, it only closes.
                if (paperList != null && paperList.getCount() > 0) {
                    dismiss();
                } else {
                    if (tvClear.getVisibility() == View.GONE) {
                        clearScreenContent();
                        dismiss();
                    } else {
                        dismiss();
                    }

                }
            }
        });
        flSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With papers, posts the condition built by getScreenCondition and closes. With no
                // papers and tvClear hidden, the button works as a reset: it clears the chips,
                // reruns the query and posts the reset condition while the dialog stays open.
                // Otherwise it just closes.
                if (paperList != null && paperList.getCount() > 0) {
                    EventBus.getDefault().post(new ScreenPaperMessage(getScreenCondition(), paperType));
                    dismiss();
                } else {
                    if (tvClear.getVisibility() == View.GONE) {
                        clearScreenContent();
                        screenPaper();
                        EventBus.getDefault().post(new ScreenPaperMessage(getScreenCondition(), paperType));
                    } else {
                        dismiss();
                    }
                }
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the chips, starts a new count query, and posts the reset condition right
                // away without waiting for that reply.
                clearScreenContent();
                //筛选
                screenPaper();

                EventBus.getDefault().post(new ScreenPaperMessage(getScreenCondition(), paperType));
            }
        });

        gradeAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // Every click handler refuses input while a query is pending, so the selection
                // cannot drift from the request in flight.
                if (isLoad) {
                    ToastUtils.show(getContext(), "当前条件加载中");
                    return;
                }
                // Multi-select rule, shared by type, year and province. Clicking "不限" clears every
                // other chip. Clicking the last unselected regular chip collapses the row to "不限"
                // alone. Any other click drops "不限", applies setSelect to the clicked chip, and
                // puts index 0 back if nothing is left selected. For example, with 七年级 and 八年级
                // chosen, clicking 九年级 leaves only 不限.
                if (position == 0) {
                    gradeAdapter.clearSelected();
                    gradeAdapter.setSelect(position);
                } else {
                    if (isSelectAll(gradeList, position)) {
                        gradeAdapter.clearSelected();
                        gradeAdapter.setSelect(0);
                    } else {
                        if (gradeAdapter.isSelectIndex(0)) {
                            gradeAdapter.cancelSelectIndex(0);
                        }
                        gradeAdapter.setSelect(position);
                        if (!hasSelect(gradeList)) {
                            gradeAdapter.setSelect(0);
                        }
                    }
                }
                //筛选
                screenPaper();
            }
        });
        subjectAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                if (isLoad) {
                    ToastUtils.show(getContext(), "当前条件加载中");
                    return;
                }
                // Subject has no "不限" entry, so the click goes straight to the adapter.
                subjectAdapter.setSelect(position);
                //筛选
                screenPaper();
            }
        });
        typeAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                if (isLoad) {
                    ToastUtils.show(getContext(), "当前条件加载中");
                    return;
                }
                // Same rule as the grade row, applied to paper types.
                if (position == 0) {
                    typeAdapter.clearSelected();
                    typeAdapter.setSelect(position);
                } else {
                    if (isSelectAll(typeList, position)) {
                        typeAdapter.clearSelected();
                        typeAdapter.setSelect(0);
                    } else {
                        if (typeAdapter.isSelectIndex(0)) {
                            typeAdapter.cancelSelectIndex(0);
                        }
                        typeAdapter.setSelect(position);
                        if (!hasSelect(typeList)) {
                            typeAdapter.setSelect(0);
                        }
                    }
                }
                //筛选
                screenPaper();
            }
        });
        yearAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                if (isLoad) {
                    ToastUtils.show(getContext(), "当前条件加载中");
                    return;
                }
                // Same rule as the grade row, applied to years.
                if (position == 0) {
                    yearAdapter.clearSelected();
                    yearAdapter.setSelect(position);
                } else {
                    if (isSelectAll(yearList, position)) {
                        yearAdapter.clearSelected();
                        yearAdapter.setSelect(0);
                    } else {
                        if (yearAdapter.isSelectIndex(0)) {
                            yearAdapter.cancelSelectIndex(0);
                        }
                        yearAdapter.setSelect(position);
                        if (!hasSelect(yearList)) {
                            yearAdapter.setSelect(0);
                        }
                    }
                }
                //筛选
                screenPaper();

            }
        });

        volumeAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                if (isLoad) {
                    ToastUtils.show(getContext(), "当前条件加载中");
                    return;
                }
                // Single-choice row; the adapter alone decides the resulting selection.
                volumeAdapter.setSelect(position);
                //筛选
                screenPaper();
            }
        });
        folderAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                if (isLoad) {
                    ToastUtils.show(getContext(), "当前条件加载中");
                    return;
                }
                // Single-choice row, whose selected index later becomes the isAdded value.
                folderAdapter.setSelect(position);
                //筛选
                screenPaper();
            }
        });
        provinceAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                if (isLoad) {
                    ToastUtils.show(getContext(), "当前条件加载中");
                    return;
                }
                // Same rule as the grade row. Because "全国" counts as a regular chip, choosing it
                // together with every province collapses the row to "不限".
                if (position == 0) {
                    provinceAdapter.clearSelected();
                    provinceAdapter.setSelect(position);
                } else {
                    if (isSelectAll(provinceList, position)) {
                        provinceAdapter.clearSelected();
                        provinceAdapter.setSelect(0);
                    } else {
                        if (provinceAdapter.isSelectIndex(0)) {
                            provinceAdapter.cancelSelectIndex(0);
                        }
                        provinceAdapter.setSelect(position);
                        if (!hasSelect(provinceList)) {
                            provinceAdapter.setSelect(0);
                        }
                    }
                }
                //筛选
                screenPaper();
            }
        });

    }

    /**
     * 设置三个点显示
     */
    private void initPoints() {
        // Adds three 4dp dots with 4dp right margins. The count must match the modulo 3 in
        // mRunnable, or some dots would never be highlighted or selectedPoint would point past the
        // last one.
        for (int i = 0; i < 3; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.selector_three_spot_load_bg);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AbScreenUtils.dp2px(getContext(), 4), AbScreenUtils.dp2px(getContext(), 4));
            layoutParams.rightMargin = AbScreenUtils.dp2px(getContext(), 4);
            view.setLayoutParams(layoutParams);
            llPoint.addView(view);
        }
    }

    /**
     * 选中点
     *
     * @param position
     */
    private void selectedPoint(int position) {
        // Marks exactly the dot at position as selected and clears the others, so the selector
        // background shows a single highlighted dot.
        for (int i = 0; i < llPoint.getChildCount(); i++) {
            View v = llPoint.getChildAt(i);
            if (i == position) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }

    /**
     * 获取当前选择的筛选结果
     */
    private ScreenCondition getScreenCondition() {
        // Grade becomes '@'-joined grade numbers; when "不限" or nothing is selected, it lists every
        // grade in the row.
        String grade = getGradeText(gradeAdapter.getAllSelectContent());
        // Type, year and area become "off" when nothing is selected or the adapter's text contains
        // "不限"; otherwise the adapter's text is stored as is, and autoSelectButton later splits it
        // on '@'.
        String type = TextUtils.isEmpty(typeAdapter.getAllSelectContent()) ? "off" : typeAdapter.getAllSelectContent().contains("不限") ? "off" : typeAdapter.getAllSelectContent();
        // Unlike screenPaper, subject is stored as "off" when empty or "不限", and autoSelectButton
        // treats "off" as no subject chip selected.
        String subjectId = TextUtils.isEmpty(subjectAdapter.getSelectContent()) ? "off" : "不限".equals(subjectAdapter.getSelectContent()) ? "off" : getSubjectId(subjectAdapter.getSelectContent());
        String year = TextUtils.isEmpty(yearAdapter.getAllSelectContent()) ? "off" : yearAdapter.getAllSelectContent().contains("不限") ? "off" : yearAdapter.getAllSelectContent();
        // "1" and "2" stand for the two term labels. Everything else, including the empty list
        // when the term row is hidden, becomes "off".
        String volume;//上学期传递 1   下学期传递 2
        if (StringUtil.isBlank(volumeAdapter.getSelectContent())) {
            volume = "off";
        } else if (volumeAdapter.getSelectContent().contains("不限")) {
            volume = "off";
        } else if (volumeAdapter.getSelectContent().equals("上学期")) {
            volume = "1";
        } else if (volumeAdapter.getSelectContent().equals("下学期")) {
            volume = "2";
        } else {
            volume = "off";
        }
        // The folder index is stored as text. For example, "未添加" at index 2 gives "2", and no
        // selection or "不限" gives "0".
        String isAdded = TextUtils.isEmpty(folderAdapter.getSelectContent()) ? "0" : "不限".equals(folderAdapter.getSelectContent()) ? "0" : String.valueOf(folderAdapter.getSelectIndex());
        String area = TextUtils.isEmpty(provinceAdapter.getAllSelectContent()) ? "off" : provinceAdapter.getAllSelectContent().contains("不限") ? "off" : provinceAdapter.getAllSelectContent();
        // Writes into the caller's shared object in place, so the EventBus receiver and the
        // dismiss listener see the same values.
        screenCondition.setGrade(grade);
        screenCondition.setType(type);
        screenCondition.setSubjectId(subjectId);
        screenCondition.setYear(year);
        screenCondition.setIsAdded(isAdded);
        screenCondition.setArea(area);
        screenCondition.setVolume(volume);
        return screenCondition;
    }

    /**
     * 自动选中本地存储中上一次选中的按钮
     */
    private void autoSelectButton() {
        //年级
        if (getGradeListText().equals(screenCondition.getGrade())) {
            // A stored grade equal to the full joined list from getGradeListText counts as all
            // grades, and selects "不限".
            gradeAdapter.setSelect(0);
        } else {
            // Each '@'-separated stored grade must parse as an integer. It is turned into its
            // label and matched against the chips. initData adds "不限" only when there are at least
            // two grades, so a list shorter than 2 has no head and is searched from 0, while
            // longer lists start at 1. The collapse rule from the click handler still applies, so
            // restoring every grade ends with "不限" alone.
            String[] arr_grade = screenCondition.getGrade().split("@");
            for (int i = 0; i < arr_grade.length; i++) {
                if (gradeList.size() < 2) {//条件不足时没有"不限"项
                    for (int j = 0; j < gradeList.size(); j++) {
                        if (gradeList.get(j).getContent().equals(SubjectIdUtils.gradeNumber2Text(Integer.parseInt(arr_grade[i])))) {
                            if (isSelectAll(gradeList, j)) {
                                gradeAdapter.clearSelected();
                                gradeAdapter.setSelect(0);
                            } else {
                                if (gradeAdapter.isSelectIndex(0)) {
                                    gradeAdapter.cancelSelectIndex(0);
                                }
                                gradeAdapter.setSelect(j);
                            }
                        }
                    }
                } else {
                    for (int j = 1; j < gradeList.size(); j++) {
                        if (gradeList.get(j).getContent().equals(SubjectIdUtils.gradeNumber2Text(Integer.parseInt(arr_grade[i])))) {
                            if (isSelectAll(gradeList, j)) {
                                gradeAdapter.clearSelected();
                                gradeAdapter.setSelect(0);
                            } else {
                                if (gradeAdapter.isSelectIndex(0)) {
                                    gradeAdapter.cancelSelectIndex(0);
                                }
                                gradeAdapter.setSelect(j);
                            }
                        }
                    }
                }

            }
        }
        //类型
        if ("off".equals(screenCondition.getType())) {
            // "off" restores "不限" at index 0.
            typeAdapter.setSelect(0);
        } else {
            // The stored type names are matched label by label, with the same head-skipping and
            // collapse logic as grades.
            String[] arr_type = screenCondition.getType().split("@");
            for (int i = 0; i < arr_type.length; i++) {
                if (typeList.size() < 2) {
                    for (int j = 0; j < typeList.size(); j++) {
                        if (typeList.get(j).getContent().equals(arr_type[i])) {
                            if (isSelectAll(typeList, j)) {
                                typeAdapter.clearSelected();
                                typeAdapter.setSelect(0);
                            } else {
                                if (typeAdapter.isSelectIndex(0)) {
                                    typeAdapter.cancelSelectIndex(0);
                                }
                                typeAdapter.setSelect(j);
                            }
                        }
                    }
                } else {
                    for (int j = 1; j < typeList.size(); j++) {
                        if (typeList.get(j).getContent().equals(arr_type[i])) {
                            if (isSelectAll(typeList, j)) {
                                typeAdapter.clearSelected();
                                typeAdapter.setSelect(0);
                            } else {
                                if (typeAdapter.isSelectIndex(0)) {
                                    typeAdapter.cancelSelectIndex(0);
                                }
                                typeAdapter.setSelect(j);
                            }
                        }
                    }
                }
            }
        }
        //科目
        if ("off".equals(screenCondition.getSubjectId())) {
            //全部科目：科目列表没有"不限"项，不选任何科目
        } else {
            // The stored subjectId must be a single integer here. It is turned back into a label,
            // and the chip with that label is selected.
            for (int i = 0; i < subjectList.size(); i++) {
                if (subjectList.get(i).getContent().equals(SubjectIdUtils.getSubjectText(Integer.parseInt(screenCondition.getSubjectId())))) {
                    subjectAdapter.setSelect(i);
                }
            }
        }
        //年份
        if ("off".equals(screenCondition.getYear())) {
            // "off" restores "不限" at index 0.
            yearAdapter.setSelect(0);
        } else {
            // Years are matched as plain labels, with the same head-skipping and collapse logic as
            // grades.
            String[] arr_year = screenCondition.getYear().split("@");
            for (int i = 0; i < arr_year.length; i++) {
                if (yearList.size() < 2) {
                    for (int j = 0; j < yearList.size(); j++) {
                        if (yearList.get(j).getContent().equals(arr_year[i])) {
                            if (isSelectAll(yearList, j)) {
                                yearAdapter.clearSelected();
                                yearAdapter.setSelect(0);
                            } else {
                                if (yearAdapter.isSelectIndex(0)) {
                                    yearAdapter.cancelSelectIndex(0);
                                }
                                yearAdapter.setSelect(j);
                            }
                        }
                    }
                } else {
                    for (int j = 1; j < yearList.size(); j++) {
                        if (yearList.get(j).getContent().equals(arr_year[i])) {
                            if (isSelectAll(yearList, j)) {
                                yearAdapter.clearSelected();
                                yearAdapter.setSelect(0);
                            } else {
                                if (yearAdapter.isSelectIndex(0)) {
                                    yearAdapter.cancelSelectIndex(0);
                                }
                                yearAdapter.setSelect(j);
                            }
                        }
                    }
                }

            }
        }
        //当学期筛选条件多于1个的时候才设定
        if (volumeList.size() > 1) {
            //学期
            if ("off".equals(screenCondition.getVolume()) || StringUtil.isBlank(screenCondition.getVolume())) {
                // Restored only when the term row is shown. A blank or "off" value picks index 0;
                // "1" and "2" pick their term chip by label, and any other value leaves the row
                // untouched.
                volumeAdapter.setSelect(0);
            } else {
                String volume = screenCondition.getVolume();
                if ("1".equals(volume)) {
                    volumeAdapter.setSelect("上学期");
                } else if ("2".equals(volume)) {
                    volumeAdapter.setSelect("下学期");
                }
            }
        }

        //已添加
        if ("0".equals(screenCondition.getIsAdded())) {
            // "0" picks "不限". Any other value is used directly as the chip index, mirroring how
            // getScreenCondition writes it, so it must be 1 or 2.
            folderAdapter.setSelect(0);
        } else {
            folderAdapter.setSelect(Integer.parseInt(screenCondition.getIsAdded()));
            folderAdapter.notifyDataSetChanged();
        }
        //省份
        if ("off".equals(screenCondition.getArea())) {
            // "off" restores "不限".
            provinceAdapter.setSelect(0);
        } else {
            // The search starts at 1 unconditionally, because the province list always has "不限" at
            // 0.
            String[] arr_province = screenCondition.getArea().split("@");
            for (int i = 0; i < arr_province.length; i++) {
                for (int j = 1; j < provinceList.size(); j++) {
                    if (provinceList.get(j).getContent().equals(arr_province[i])) {
                        if (isSelectAll(provinceList, j)) {
                            provinceAdapter.clearSelected();
                            provinceAdapter.setSelect(0);
                        } else {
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
     * 筛选试卷
     */
    private void screenPaper() {
        // Swaps the confirm text for the dot animation until a reply callback reverses it.
        tvSure.setVisibility(View.GONE);
        llPoint.setVisibility(View.VISIBLE);
        mHandler.postDelayed(mRunnable, 0);
        // A logged-in user with a grade sends the local grade. Otherwise the integer from the
        // remote "co_visitsdefaultid_setting" parameter is sent, with 7 passed as its default.
        String currentGrade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ? String.valueOf(AppStateManager.getInstance().getLocalGrade()) : String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
        // Guests send the same fixed string for phoneNumber and userId; that string is also part
        // of the signature.
        String phoneNumber = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getPhoneNumber() : "kbbk951STB";
        String userId = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getUserId() : "kbbk951STB";
        String grade = getGradeText(gradeAdapter.getAllSelectContent());
        String type = TextUtils.isEmpty(typeAdapter.getAllSelectContent()) ? "off" : typeAdapter.getAllSelectContent().contains("不限") ? "off" : typeAdapter.getAllSelectContent();
        // Unlike getScreenCondition, subject is never "off" here. With no selection or "不限", every
        // listed subject id is sent '@'-joined; for example, the four primary subjects give four
        // ids.
        String subjectId = getSubjectId(subjectAdapter.getSelectContent());
        String year = TextUtils.isEmpty(yearAdapter.getAllSelectContent()) ? "off" : yearAdapter.getAllSelectContent().contains("不限") ? "off" : yearAdapter.getAllSelectContent();
        String volume;//上学期传递 1   下学期传递 2
        if (StringUtil.isBlank(volumeAdapter.getSelectContent())) {
            volume = "off";
        } else if (volumeAdapter.getSelectContent().contains("不限")) {
            volume = "off";
        } else if (volumeAdapter.getSelectContent().equals("上学期")) {
            volume = "1";
        } else if (volumeAdapter.getSelectContent().equals("下学期")) {
            volume = "2";
        } else {
            volume = "off";
        }
        String isAdded = TextUtils.isEmpty(folderAdapter.getSelectContent()) ? "0" : "不限".equals(folderAdapter.getSelectContent()) ? "0" : String.valueOf(folderAdapter.getSelectIndex());
        String area = TextUtils.isEmpty(provinceAdapter.getAllSelectContent()) ? "off" : provinceAdapter.getAllSelectContent().contains("不限") ? "off" : provinceAdapter.getAllSelectContent();
        // Always asks for page 0 with 20 per page; only the count is shown by this dialog.
        HashMap<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        map.put("phoneNumber", phoneNumber);
        map.put("userId", userId);
        map.put("tag", paperType);
        map.put("type", type);
        map.put("currentGrade", currentGrade);
        map.put("grade", grade);
        map.put("subjectId", subjectId);
        map.put("area", area);                              //省份
        map.put("year", year);                               //年份
        map.put("volume", volume);                            //学期
        map.put("isAdded", isAdded);                          // 0 : 不限     1:已添加      2:未添加
        map.put("orderType", orderType);
        map.put("pageSize", "20");                      //每页请求数目
        map.put("pageNumber", "0");                      //请求页数
        map.put("requireSource", "2");
        map.put("timeStamp", String.valueOf(timeStamp));            //时间戳
        // The MD5 is taken over phoneNumber, userId, type, timeStamp and a fixed salt, joined in
        // that order, using the same values sent in the map. Changing any of these fields, or
        // their order, changes the signature the server receives.
        map.put("signature", MD5Utils.getMd5(phoneNumber + userId + type + timeStamp + "YOUR_SIGN_SALT"));                         //签名：md5(phoneNumber+userId+type+timeStamp+盐)

        // Set just before the call, so clicks are refused until a callback clears it.
        isLoad = true;
        model.screenPaper(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> data) {
                // Stops the dots and restores tvSure. A positive count shows "查看N份试卷" with the
                // normal background and the clear button. Zero turns the button into a reset
                // prompt and hides tvClear, which the close and confirm handlers read as an empty
                // result.
                isLoad = false;
                paperList = data.getData();
                mHandler.removeCallbacks(mRunnable);
                tvSure.setVisibility(View.VISIBLE);
                llPoint.setVisibility(View.GONE);
                if (data.getData().getCount() > 0) {
                    tvSure.setText("查看" + data.getData().getCount() + "份试卷");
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
                // Puts the dialog in the same empty state as a zero count, and also shows an error
                // toast.
                isLoad = false;
                //网络错误或无数据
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
            public void onMessage(int code, String message) {
                //网络错误或无数据
                isLoad = false;
                // Puts the dialog in the same empty state as a zero count, without a toast.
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
     * 清空筛选项
     */
    private void clearScreenContent() {
        // Resets each multi-select row and the folder row to "不限". The term row is reset only when
        // it is shown, and the subject chips are left as they are.
        gradeAdapter.clearSelected();
        gradeAdapter.setSelect(0);

        typeAdapter.clearSelected();
        typeAdapter.setSelect(0);

        yearAdapter.clearSelected();
        yearAdapter.setSelect(0);

        volumeAdapter.clearSelected();
        if (volumeList.size() > 1) volumeAdapter.setSelect(0);

        folderAdapter.clearSelected();
        folderAdapter.setSelect(0);

        provinceAdapter.clearSelected();
        provinceAdapter.setSelect(0);
        // Clearing paperList while tvClear is shown sends close and confirm into their
        // plain-dismiss branch until the next reply arrives.
        paperList = null;
        tvSure.setText("确定");
        flSure.setBackgroundResource(R.drawable.shape_dialog_screen_right_button_bg);
        tvClear.setVisibility(View.VISIBLE);
    }

    /**
     * For "不限" or empty content, returns the id of every listed subject; otherwise only the ids of
     * beans flagged as selected. The trailing '@' is cut off, so the result relies on at least one
     * id being appended; two ids give "a@b".
     */
    private String getSubjectId(String content) {
        StringBuilder sb = new StringBuilder();
        if ("不限".equals(content) || TextUtils.isEmpty(content)) {
            for (int i = 0; i < subjectList.size(); i++) {
                sb.append(SubjectIdUtils.getSubjectId(subjectList.get(i).getContent())).append("@");
            }
        } else {
            for (ScreenTypeBean screenTypeBean : subjectList) {
                if (screenTypeBean.isSelect()) {
                    sb.append(SubjectIdUtils.getSubjectId(screenTypeBean.getContent())).append("@");
                }
            }
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Same joining as getSubjectId but for grade numbers. The all-grades loop starts at 1 to skip
     * the "不限" head.
     */
    private String getGradeText(String content) {
        StringBuilder sb = new StringBuilder();
        if ("不限".equals(content) || TextUtils.isEmpty(content)) {
            for (int i = 1; i < gradeList.size(); i++) {
                sb.append(SubjectIdUtils.gradeText2Number(gradeList.get(i).getContent())).append("@");
            }
        } else {
            for (ScreenTypeBean screenTypeBean : gradeList) {
                if (screenTypeBean.isSelect()) {
                    sb.append(SubjectIdUtils.gradeText2Number(screenTypeBean.getContent())).append("@");
                }
            }
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Joins the converted labels from index 1 onward with '@' and no trailing separator.
     * autoSelectButton compares the stored grade against this string to detect the all-grades
     * case.
     */
    private String getGradeListText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < gradeList.size(); i++) {
            if (i == gradeList.size() - 1) {
                sb.append(SubjectIdUtils.getSubjectId(gradeList.get(i).getContent()));
            } else {
                sb.append(SubjectIdUtils.getSubjectId(gradeList.get(i).getContent())).append("@");
            }
        }
        return sb.toString();
    }

    /**
     * 点击某个取消或者选择条目 选择是否是"不限"
     *
     * @param position
     * @return
     */
    private boolean isSelectAll(List<ScreenTypeBean> beanList, int position) {
        // Checked before the click is applied. Returns true when every regular entry other than
        // the clicked one is already selected, meaning this click would complete the set. For
        // example, with 不限, A, B, C, where A and B are selected and position is 3, the result is
        // true. A list holding only "不限" also gives true.
        boolean selectAll = true;
        for (int i = 1; i < beanList.size(); i++) {
            if (i != position) {
                if (!beanList.get(i).isSelect()) {
                    return false;
                }
            }
        }
        return selectAll;
    }


    /**
     * 是否有选中项
     *
     * @param beanList
     * @return
     */
    private boolean hasSelect(List<ScreenTypeBean> beanList) {
        // Counts index 0 too, so a row with only "不限" selected still reports a selection.
        boolean hasSelect = false;
        for (ScreenTypeBean bean : beanList) {
            if (bean.isSelect()) return true;
        }
        return hasSelect;
    }

}
