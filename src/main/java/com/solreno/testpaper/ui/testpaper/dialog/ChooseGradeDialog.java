/*
 * Shows a grade picker with three three-column grids: primary grades 1–6, junior grades 7–9 and
 * high-school grades 10–12. A tap turns the section position into a grade number (position + 1, +
 * 7 or + 10). Then either it posts a ChooseGradeMessage at once, optionally saving the local
 * grade, or, when isChangeUserGrade is set, it calls updateGrade. For a logged-in user,
 * updateGrade sends a signed modifyGrade request and, on success, updates the stored user,
 * category and analysis subject before posting. onCreate builds the adapters in initData before
 * initView attaches them, and wires clicks last.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.message.ChooseGradeMessage;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;
import com.solreno.testpaper.ui.testpaper.model.UpdateGradeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseGradeDialog extends AlertDialog {
    Context context;
    RecyclerView rvPrimary,rvJunior,rvHigh;
    ScreenTypeAdapter primaryAdapter,juniorAdapter,highAdapter;
    List<ScreenTypeBean> primaryList,juniorList,highList;
    UpdateGradeModel model;
    /**
     * Zero means no grade was supplied, and initView falls back to the locally stored grade.
     */
    private int currentGrade = 0;
    /**
     * When true, every successful pick is also written to AppStateManager's local grade.
     */
    private boolean needSave;
    /**
     * When true, taps go through updateGrade instead of posting the grade directly.
     */
    private boolean isChangeUserGrade;

    public ChooseGradeDialog(@NonNull Context context, boolean needSave, boolean isChangeUserGrade) {
        super(context);
        this.context = context;
        model = new UpdateGradeModel();
        this.needSave = needSave;
        this.isChangeUserGrade = isChangeUserGrade;
    }

    /**
     * Returns this for chaining; the value is read only in initView, so it takes effect only when
     * set before the dialog is first shown.
     */
    public ChooseGradeDialog setCurrentGrade(int currentGrade) {
        this.currentGrade = currentGrade;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_choose_grade);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Tablets centre the dialog; other devices use bottom gravity.
        if(AppUtils.isPad(getContext())) {
            params.gravity = Gravity.CENTER;
        }else{
            params.gravity = Gravity.BOTTOM;
        }
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        primaryList = new ArrayList<>();
        primaryList.add(new ScreenTypeBean("一年级"));
        primaryList.add(new ScreenTypeBean("二年级"));
        primaryList.add(new ScreenTypeBean("三年级"));
        primaryList.add(new ScreenTypeBean("四年级"));
        primaryList.add(new ScreenTypeBean("五年级"));
        primaryList.add(new ScreenTypeBean("六年级"));
        primaryAdapter = new ScreenTypeAdapter(getContext(),primaryList,true);
        juniorList = new ArrayList<>();
        juniorList.add(new ScreenTypeBean("七年级"));
        juniorList.add(new ScreenTypeBean("八年级"));
        juniorList.add(new ScreenTypeBean("九年级"));
        juniorAdapter = new ScreenTypeAdapter(getContext(),juniorList,true);
        highList = new ArrayList<>();
        highList.add(new ScreenTypeBean("高一"));
        highList.add(new ScreenTypeBean("高二"));
        highList.add(new ScreenTypeBean("高三"));
        highAdapter = new ScreenTypeAdapter(getContext(),highList,true);
    }

    private void initView() {
        rvPrimary = findViewById(R.id.rv_primary);
        rvJunior = findViewById(R.id.rv_junior);
        rvHigh = findViewById(R.id.rv_high);
        GridLayoutManager manager1 = new GridLayoutManager(getContext(),3);
        rvPrimary.setLayoutManager(manager1);
        rvPrimary.setAdapter(primaryAdapter);
        GridLayoutManager manager2 = new GridLayoutManager(getContext(),3);
        rvJunior.setLayoutManager(manager2);
        rvJunior.setAdapter(juniorAdapter);
        GridLayoutManager manager3 = new GridLayoutManager(getContext(),3);
        rvHigh.setLayoutManager(manager3);
        rvHigh.setAdapter(highAdapter);

        // A non-zero currentGrade overrides the stored grade when choosing which item to
        // preselect.
        int grade = AppStateManager.getInstance().getLocalGrade();
        if(currentGrade != 0){
            grade = currentGrade;
        }
        // The grade number picks the section, and items are matched by the text that
        // gradeNumber2Text returns. For example, grade 8 is searched in juniorList and grade 11 in
        // highList. Any other value, including 0, searches the primary list and may match nothing.
        if(grade > 6 && grade < 10){
            for (ScreenTypeBean item :
                    juniorList) {
                if(item.getContent().equals(SubjectIdUtils.gradeNumber2Text(grade))){
                    juniorAdapter.setSelect(juniorList.indexOf(item));
                }
            }
        }else if(grade > 9 && grade < 13){
            for (ScreenTypeBean item :
                    highList) {
                if(item.getContent().equals(SubjectIdUtils.gradeNumber2Text(grade))){
                    highAdapter.setSelect(highList.indexOf(item));
                }
            }
        }else {
            for (ScreenTypeBean item :
                    primaryList) {
                if(item.getContent().equals(SubjectIdUtils.gradeNumber2Text(grade))){
                    primaryAdapter.setSelect(primaryList.indexOf(item));
                }
            }
        }



    }

    /**
     * Each section handler converts its local position to an absolute grade before posting or
     * updating.
     */
    private void initEvent() {
        primaryAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                primaryAdapter.setSelect(position);
                if(isChangeUserGrade){
                    // The section code tells updateGrade which offset to add to the position.
                    updateGrade("1001",position);
                }else {
                    // Primary position 2 becomes grade 3.
                    ChooseGradeMessage msg = new ChooseGradeMessage(position + 1);
                    if (needSave) {
                        AppStateManager.getInstance().setLocalGrade(position + 1);
                    }
                    EventBus.getDefault().post(msg);
                }
                // Closes the dialog straight after the tap; in the update path, the request
                // callbacks also call dismiss and show their toast later.
                dismiss();
            }
        });
        juniorAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                juniorAdapter.setSelect(position);
                if(isChangeUserGrade){
                    updateGrade("1002",position);
                }else {
                    // Junior position 0 becomes grade 7.
                    ChooseGradeMessage msg = new ChooseGradeMessage(position + 7);
                    if (needSave) {
                        AppStateManager.getInstance().setLocalGrade(position + 7);
                    }
                    EventBus.getDefault().post(msg);
                }
                dismiss();
            }
        });
        highAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                highAdapter.setSelect(position);
                if(isChangeUserGrade){
                    updateGrade("1003",position);
                }else {
                    // High-school position 2 becomes grade 12.
                    ChooseGradeMessage msg = new ChooseGradeMessage(position + 10);
                    if (needSave) {
                        AppStateManager.getInstance().setLocalGrade(position + 10);
                    }
                    EventBus.getDefault().post(msg);
                }
                dismiss();
            }
        });
    }

    /**
     * Converts a section code and position into a grade, picks a default math subject when the
     * grade changes section, and either persists the grade through the server or, when logged out,
     * posts it locally.
     */
    private void updateGrade(String gradeCode, int position) {
        // An unrecognized code leaves -1, which the next switch handles in its default branch as
        // high school.
        int sectionIndex = -1;
        switch (gradeCode){

            case "1001": //小学
                sectionIndex = 0;
                break;
            case "1002": //初中
                sectionIndex = 1;
                break;
            case "1003": //高中
                sectionIndex = 2;
                break;
        }
        int grade = 0;
        String subject = "";
        // A subject is set only for a logged-in user whose stored grade is null or lies in another
        // section. For example, a stored grade of 8 with a primary pick gives "小学数学", while a
        // stored 3 with a primary pick leaves the subject empty and unchanged.
        switch (sectionIndex){
            case 0:
                grade = position + 1;
                if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null && (AppStateManager.getInstance().getLocalUser().getGrade() == null || AppStateManager.getInstance().getLocalUser().getGrade() > 6)) {
                    subject = "小学数学";
                }
                break;
            case 1:
                grade = position + 7;
                if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null) {
                    Integer current = AppStateManager.getInstance().getLocalUser().getGrade();
                    // A junior pick counts as a section change when the stored grade is null, 6 or
                    // below, or above 9.
                    if (current == null || current <= 6 || current > 9) {
                        subject = "初中数学";
                    }
                }
                break;
            default:
                grade = position + 10;
                if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null && (AppStateManager.getInstance().getLocalUser().getGrade() == null || AppStateManager.getInstance().getLocalUser().getGrade() <= 9)) {
                    subject = "高中数学";
                }
                break;
        }
        // A logged-in user goes through the server; otherwise the same local post-and-save as the
        // non-update path runs.
        if(AppStateManager.getInstance().isLoginStatus()) {
            final HashMap<String, String> map = new HashMap<>();
            // The same timestamp is sent as a field and mixed into the signature, so both must
            // come from this one value.
            long time = System.currentTimeMillis();
            String phone = "";
            if (AppStateManager.getInstance().isLoginStatus()) {
                phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            } else {
                phone = "kbbk951STB";
            }
            map.put("phoneNumber", phone);
            map.put("grade", String.valueOf(grade));
            map.put("timeStamp", String.valueOf(time));
            // The signature is the MD5 of the phone number, the timestamp and a fixed suffix, in
            // that order.
            String sign = MD5Utils.getMd5(phone + time + "SIGN_SALT_PLACEHOLDER");
            map.put("signature", sign);
            // Local copies that stay unchanged after assignment, so the anonymous callback can
            // capture them as Java requires.
            int finalCurrentGrade = grade;
            String finalSubject = subject;
            model.modifyGrade(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> baseEntity) {
                    // Only on success is local state changed: first the category text, then the
                    // subject if one was chosen, then the stored user, then the optional local
                    // grade, and finally the message.
                    AppStateManager.getInstance().setLocalPapersetCategory(SubjectIdUtils.gradeNumber2Text(finalCurrentGrade));
                    if(!StringUtil.isBlank(finalSubject)) {
                        AppStateManager.getInstance().setAnalysisSubject(finalSubject); //更新年级后更新学科
                    }
                    ToastUtils.show(context, "更新年级成功");
                    // Reads the stored user, sets its new grade and writes it back, so later reads
                    // of getLocalUser see the change.
                    LocalUser user = AppStateManager.getInstance().getLocalUser();
                    user.setGrade(finalCurrentGrade);
                    AppStateManager.getInstance().setLocalUser(user);
                    ChooseGradeMessage msg = new ChooseGradeMessage(finalCurrentGrade);
                    if (needSave) {
                        AppStateManager.getInstance().setLocalGrade(finalCurrentGrade);
                    }
                    EventBus.getDefault().post(msg);
                    dismiss();
                }

                @Override
                public void onFail() {
                    ToastUtils.show(context, "更新年级失败，请稍后再试");
                    dismiss();
                }

                @Override
                public void onMessage(int code, String message) {
                    // The server's message text is appended to the failure toast.
                    ToastUtils.show(context, "更新年级失败，" + message);
                    dismiss();
                }
            }, map);
        }else {
            ChooseGradeMessage msg = new ChooseGradeMessage(grade);
            if (needSave) {
                AppStateManager.getInstance().setLocalGrade(grade);
            }
            EventBus.getDefault().post(msg);
            dismiss();
        }
    }
}
