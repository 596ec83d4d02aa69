/*
 * Lets the user pick a school section or a single grade from three four-column grids: primary,
 * junior and senior. Position 0 of each list is the whole section, and later positions are single
 * grades. A tap highlights that item and clears the other two grids. If isChangeUserGrade is
 * false, the choice is only saved as the local paper-set category and posted as a
 * PaperSetGradeMessage on EventBus. If it is true, updateGrade turns the tap into a numeric grade,
 * sends it through UpdateGradeModel, and saves the results locally once the server accepts it.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;
import com.solreno.testpaper.ui.testpaper.message.PaperSetGradeMessage;
import com.solreno.testpaper.ui.testpaper.model.UpdateGradeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 测卷筛选年级弹窗
 */

public class PaperSetScreenDialog extends AlertDialog {

    RecyclerView rvPrimary, rvJunior, rvSenior;

    /**
     * These lists back the three grids. A click position indexes straight into the matching list,
     * so each list must stay in the same order as its adapter.
     */
    List<ScreenTypeBean> primaryData;
    List<ScreenTypeBean> juniorData;
    List<ScreenTypeBean> seniorData;

    ScreenTypeAdapter primaryAdapter;
    ScreenTypeAdapter juniorAdapter;
    ScreenTypeAdapter seniorAdapter;
    String currentText;  //当前选中的年级
    private boolean isChangeUserGrade;   //是否选择年级替换用户的年级
    /**
     * Created once per dialog and used only for the grade-change request.
     */
    UpdateGradeModel model;
    Context context;

    /**
     * currentText names the item to highlight when the dialog opens. isChangeUserGrade decides
     * whether a tap only filters locally or also changes the account's grade on the server.
     */
    public PaperSetScreenDialog(Context context, String currentText, boolean isChangeUserGrade) {
        super(context);
        this.context = context;
        this.model = new UpdateGradeModel();
        this.currentText = currentText;
        this.isChangeUserGrade = isChangeUserGrade;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_paper_set_screen);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Tablets get a centred window 368 dp wide. Phones keep the default width and sit at the
        // bottom.
        if (AppUtils.isPad(getContext())) {
            //pad上居中显示
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = AppUtils.dip2px(getContext(), 368);
        } else
            layoutParams.gravity = Gravity.BOTTOM;

        // initView must run first so the RecyclerViews exist for initData. initData must run
        // before initEvent because it creates the adapters that initEvent wires.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        primaryAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // The analytics event records the tapped item's text before any state changes.
                EventUtils.onEvent(getContext(), "paper_comfilterofgrade_clicks", primaryData.get(position).getContent());
                primaryAdapter.setSelect(position);
                // Clearing the other two grids keeps only one highlighted item across all three
                // sections.
                juniorAdapter.clearSelected();
                seniorAdapter.clearSelected();
                // 1001 is the primary section code. updateGrade uses it to turn the position into
                // a grade and, on success, to choose the list the saved category text comes from.
                if (isChangeUserGrade)
                    updateGrade("1001", position);
                else {
                    // In filter-only mode the text is stored and broadcast at once, with no server
                    // call.
                    AppStateManager.getInstance().setLocalPapersetCategory(primaryData.get(position).getContent());
                    EventBus.getDefault().post(new PaperSetGradeMessage(primaryData.get(position).getContent()));
                    dismiss();
                }
            }
        });
        juniorAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                EventUtils.onEvent(getContext(), "paper_comfilterofgrade_clicks", juniorData.get(position).getContent());
                juniorAdapter.setSelect(position);
                primaryAdapter.clearSelected();
                seniorAdapter.clearSelected();
                // 1002 is the junior section code, so position 1 (七年级) becomes grade 7 in
                // updateGrade.
                if (isChangeUserGrade)
                    updateGrade("1002", position);
                else {
                    AppStateManager.getInstance().setLocalPapersetCategory(juniorData.get(position).getContent());
                    EventBus.getDefault().post(new PaperSetGradeMessage(juniorData.get(position).getContent()));
                    dismiss();
                }
            }
        });

        seniorAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                EventUtils.onEvent(getContext(), "paper_comfilterofgrade_clicks", seniorData.get(position).getContent());
                seniorAdapter.setSelect(position);
                primaryAdapter.clearSelected();
                juniorAdapter.clearSelected();
                // 1003 is the senior section code. It also shares updateGrade's default branch.
                if (isChangeUserGrade)
                    updateGrade("1003", position);
                else {
                    AppStateManager.getInstance().setLocalPapersetCategory(seniorData.get(position).getContent());
                    EventBus.getDefault().post(new PaperSetGradeMessage(seniorData.get(position).getContent()));
                    dismiss();
                }
            }
        });
    }

    private void initView() {
        rvPrimary = findViewById(R.id.rv_primary);
        rvJunior = findViewById(R.id.rv_junior);
        rvSenior = findViewById(R.id.rv_senior);
    }

    private void initData() {
        primaryData = new ArrayList<>();
        primaryData.add(new ScreenTypeBean("小学"));
        primaryData.add(new ScreenTypeBean("一年级"));
        primaryData.add(new ScreenTypeBean("二年级"));
        primaryData.add(new ScreenTypeBean("三年级"));
        primaryData.add(new ScreenTypeBean("四年级"));
        primaryData.add(new ScreenTypeBean("五年级"));
        primaryData.add(new ScreenTypeBean("六年级"));

        juniorData = new ArrayList<>();
        juniorData.add(new ScreenTypeBean("初中"));
        juniorData.add(new ScreenTypeBean("七年级"));
        juniorData.add(new ScreenTypeBean("八年级"));
        juniorData.add(new ScreenTypeBean("九年级"));

        seniorData = new ArrayList<>();
        seniorData.add(new ScreenTypeBean("高中"));
        seniorData.add(new ScreenTypeBean("高一"));
        seniorData.add(new ScreenTypeBean("高二"));
        seniorData.add(new ScreenTypeBean("高三"));

        primaryAdapter = new ScreenTypeAdapter(getContext(), primaryData, true);
        // With four columns, the seven primary entries wrap to two rows, while the junior and
        // senior entries fit in one row.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 4);
        rvPrimary.setLayoutManager(gridLayoutManager1);
        rvPrimary.setAdapter(primaryAdapter);

        juniorAdapter = new ScreenTypeAdapter(getContext(), juniorData, true);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        rvJunior.setLayoutManager(gridLayoutManager2);
        rvJunior.setAdapter(juniorAdapter);

        seniorAdapter = new ScreenTypeAdapter(getContext(), seniorData, true);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 4);
        rvSenior.setLayoutManager(gridLayoutManager3);
        rvSenior.setAdapter(seniorAdapter);

        // currentText goes to all three adapters, so whichever grid holds a matching entry can
        // show it as selected when the dialog opens.
        primaryAdapter.setSelect(currentText);
        juniorAdapter.setSelect(currentText);
        seniorAdapter.setSelect(currentText);

    }

    //更新年级
    private void updateGrade(final String currentStudySection, final int pos) {
        // These are the values used when no branch changes them: grade 1 and no subject switch.
        int currentGrade = 1; //当前年级
        String chooseSubject = "";
        switch (currentStudySection) {
            case "1001":
                if (pos == 0) {
                    //已登录且用户年级在当前学段内时沿用用户年级，否则选择该学段最小年级
                    currentGrade = 1;
                    chooseSubject = "";
                    if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
                        if (AppStateManager.getInstance().getLocalUser().getGrade() != null && AppStateManager.getInstance().getLocalUser().getGrade() <= 6) {
                            currentGrade = AppStateManager.getInstance().getLocalUser().getGrade();
                        } else {
                            // A missing or out-of-range stored grade also switches the analysis
                            // subject to primary maths, so the subject follows the new section.
                            chooseSubject = "小学数学";
                        }
                    }
                } else {
                    chooseSubject = "";
                    // Primary positions map directly: 一年级 at position 1 becomes grade 1, and 六年级
                    // at position 6 becomes grade 6.
                    currentGrade = pos;
                    if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
                        // The subject switches only when the stored grade is missing or above 6. A
                        // user already in grades 1 to 6 keeps their subject.
                        if (AppStateManager.getInstance().getLocalUser().getGrade() == null || AppStateManager.getInstance().getLocalUser().getGrade() > 6) {
                            chooseSubject = "小学数学";
                        }
                    }
                }
                break;
            case "1002":
                if (pos == 0) {
                    //已登录且用户年级在当前学段内时沿用用户年级，否则选择该学段最小年级
                    currentGrade = 7;
                    chooseSubject = "";
                    if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
                        if (AppStateManager.getInstance().getLocalUser().getGrade() != null && AppStateManager.getInstance().getLocalUser().getGrade() > 6 && AppStateManager.getInstance().getLocalUser().getGrade() <= 9) {
                            currentGrade = AppStateManager.getInstance().getLocalUser().getGrade();
                        } else {
                            chooseSubject = "初中数学";
                        }
                    }
                } else {
                    chooseSubject = "";
                    // The junior offset is 6: 七年级 at position 1 gives grade 7, and 九年级 at position
                    // 3 gives grade 9. The subject switches unless the stored grade is already 7
                    // to 9.
                    currentGrade = pos + 6;
                    if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
                        if (AppStateManager.getInstance().getLocalUser().getGrade() != null && AppStateManager.getInstance().getLocalUser().getGrade() > 6 && AppStateManager.getInstance().getLocalUser().getGrade() <= 9) {
                            chooseSubject = "";
                        } else {
                            chooseSubject = "初中数学";
                        }
                    }
                }
                break;
            case "1003":
            default:
                if (pos == 0) {
                    //已登录且用户年级在当前学段内时沿用用户年级，否则选择该学段最小年级
                    currentGrade = 10;
                    chooseSubject = "";
                    if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
                        if (AppStateManager.getInstance().getLocalUser().getGrade() != null && AppStateManager.getInstance().getLocalUser().getGrade() > 9 && AppStateManager.getInstance().getLocalUser().getGrade() <= 12)
                            currentGrade = AppStateManager.getInstance().getLocalUser().getGrade();
                        else
                            chooseSubject = "高中数学";
                    }
                } else {
                    chooseSubject = "";
                    // The senior offset is 9. For example, a logged-in user stored at grade 8 who
                    // taps 高二 (position 2) gets grade 11, and because 8 is not above 9 the subject
                    // becomes 高中数学.
                    currentGrade = pos + 9;
                    if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
                        if (AppStateManager.getInstance().getLocalUser().getGrade() == null || AppStateManager.getInstance().getLocalUser().getGrade() <= 9) {
                            chooseSubject = "高中数学";
                        }
                    }
                }
                break;
        }

        // A logged-out user gets no server call: the dialog just closes and the grade and subject
        // worked out above are dropped. The grid highlight and analytics event have already
        // happened by this point.
        if (!AppStateManager.getInstance().isLoginStatus()) {
            dismiss();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // The same timestamp value goes into both the parameter and the signature, so both must
        // come from this one variable.
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        params.put("phoneNumber", phoneNumber);
        params.put("grade", String.valueOf(currentGrade));
        params.put("timeStamp", String.valueOf(timeStamp));
        // The signature is the MD5 of phone number, timestamp and a fixed salt joined in that
        // order. Changing the order or format of any part changes the hash.
        params.put("signature", MD5Utils.getMd5(phoneNumber + "" + timeStamp + "YOUR_SIGNATURE_SALT"));
        // Final copies let the anonymous callback read the values computed in the switch.
        final int finalCurrentGrade = currentGrade;
        final String finalChooseSubject = chooseSubject;
        model.modifyGrade(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> stringBaseEntity) {
                // The section code together with pos picks which list supplies the saved category
                // text, so what is stored is the item the user tapped.
                switch (currentStudySection) {
                    case "1001":
                        AppStateManager.getInstance().setLocalPapersetCategory(primaryData.get(pos).getContent());
                        break;
                    case "1002":
                        AppStateManager.getInstance().setLocalPapersetCategory(juniorData.get(pos).getContent());
                        break;
                    case "1003":
                    default:
                        AppStateManager.getInstance().setLocalPapersetCategory(seniorData.get(pos).getContent());
                        break;
                }
                // An empty subject means the user stayed in their section, so the stored analysis
                // subject is left unchanged.
                if (!StringUtil.isBlank(finalChooseSubject))
                    AppStateManager.getInstance().setAnalysisSubject(finalChooseSubject);
                ToastUtils.show(context, "更新年级成功");
                // The local user's grade is changed and written back only after the server accepts
                // the request. This reads the user that the earlier login check required.
                LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                localUser.setGrade(finalCurrentGrade);
                AppStateManager.getInstance().setLocalUser(localUser);
                dismiss();
            }

            @Override
            public void onFail() {
                // Neither failure path changes stored state. Both only show a message and close
                // the dialog.
                ToastUtils.show(context, "更新年级失败，请稍后再试");
                dismiss();
            }

            @Override
            public void onMessage(int code, String strJson) {
                // The server's message text is appended after the failure prefix.
                ToastUtils.show(context, "更新年级失败，" + strJson);
                dismiss();
            }
        }, params);
    }
}
