/*
 * Shows a dialog that offers to move the stored user up one grade, or to keep the current grade
 * and stop the prompt. initView reads the grade from AppStateManager's local user and shows the
 * current and next grade names, styling only those names. initEvent wires two buttons. Each logs
 * an event, builds the same signed parameter map and sends it through
 * UpdateGradeModel.updateGrade. Accepting sends grade+1 and, on success, writes the new grade and
 * current year back to the local user. Declining sends the unchanged grade, and every callback of
 * both requests dismisses the dialog.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.model.UpdateGradeModel;

import java.util.HashMap;

public class UpdateGradeDialog extends AlertDialog {
    private TextView tvCurrentGrade;
    private TextView tvUpdateGrade;
    private TextView tvUpdate;
    private TextView tvTips;
    /**
     * One request model per dialog, used by both button handlers.
     */
    UpdateGradeModel model =new UpdateGradeModel();
    /**
     * Kept for toasts and event logging, which run in click handlers and network callbacks long
     * after the constructor.
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colour 0 is fully transparent ARGB, so the default dialog frame disappears and only the
        // layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_update_grade_dialog);
        // Must follow setContentView, because the findViewById lookups in initView resolve against
        // this layout.
        initView();
        initEvent();
    }

    public UpdateGradeDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    private void initView(){
        tvCurrentGrade=findViewById(R.id.tv_current_grade);
        tvUpdateGrade=findViewById(R.id.tv_update_grade);
        tvUpdate=findViewById(R.id.tv_update);
        tvTips=findViewById(R.id.tv_tips);
        // The grade is read once here for display; each click handler reads it again when it runs.
        int grade= AppStateManager.getInstance().getLocalUser().getGrade();
        String gradeText= SubjectIdUtils.gradeNumber2Text(grade);
        tvCurrentGrade.setText("当前年级 "+gradeText);
        // Next grade is simply grade+1, so grade 7 displays the text produced for 8.
        String updateGradeText=SubjectIdUtils.gradeNumber2Text(grade+1);
        tvUpdateGrade.setText("建议升级 "+updateGradeText);
        tvTips.setText(gradeText+"即为我新学期年级，不再提示");
        // The span covers from (label length minus grade-name length) to the end. With the
        // five-character prefix "当前年级 " and a two-character name, that is the range 5 to 7, so
        // only the grade name is restyled.
        SpannableString mspantextCurrent = new SpannableString(tvCurrentGrade.getText());
        // The ClickableSpan is used for its updateDrawState styling (dark, bold, no underline).
        // Its onClick does nothing.
        mspantextCurrent.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#191A1D"));
                    ds.setUnderlineText(false);
                    ds.setFakeBoldText(true);
                }
                @Override
                public void onClick(@NonNull View view) {

                }
            }, tvCurrentGrade.getText().length() - gradeText.length(), tvCurrentGrade.getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvCurrentGrade.setText(mspantextCurrent);
        // Same styling as above, applied to the trailing suggested-grade name.
        SpannableString mspantextUpdate = new SpannableString(tvUpdateGrade.getText());
        mspantextUpdate.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#191A1D"));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
            @Override
            public void onClick(@NonNull View view) {

            }
        }, tvUpdateGrade.getText().length() - updateGradeText.length(), tvUpdateGrade.getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvUpdateGrade.setText(mspantextUpdate);
    }
    private void initEvent() {
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(activity,"user_autoupdate_click","升年级");

                HashMap<String,String> map = new HashMap<>();
                long timeStamp = System.currentTimeMillis();

                // Read again at click time, so the value sent is one above whatever the stored
                // grade is now.
                int updateGrade= AppStateManager.getInstance().getLocalUser().getGrade()+1;
                String phoneNumber;
                // A logged-in user is identified by their phone number; otherwise a fixed string
                // is used in both the parameter and the signature.
                if(AppStateManager.getInstance().isLoginStatus()){
                    phoneNumber=AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                }else {
                    phoneNumber="kbbk951STB";
                }
                map.put("phoneNumber",phoneNumber);
                map.put("grade", String.valueOf(updateGrade));
                map.put("timeStamp",String.valueOf(timeStamp));
                // The signature is the MD5 of phone number, then timestamp, then a fixed suffix.
                // It uses the same phone number and timestamp values placed in the map, so they
                // must stay in step.
                map.put("signature", MD5Utils.getMd5(phoneNumber+timeStamp+"SIGN_SALT_PLACEHOLDER"));
                // The request is asynchronous; the dialog stays open until one of the three
                // callbacks dismisses it.
                model.updateGrade(new ApiCallBack<BaseEntity<String>>() {
                    @Override
                    public void onSucc(BaseEntity<String> data) {
                        ToastUtils.show(activity,"更新年级成功");
                        // The local user is changed only after the server reports success.
                        // setLocalUser then stores the updated object, including the year of this
                        // upgrade.
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setGrade(updateGrade);
                        localUser.setUpgradeCurrentYear(DateUtil.getCurrentYear());
                        AppStateManager.getInstance().setLocalUser(localUser);
                        dismiss();
                    }

                    @Override
                    public void onFail() {
                        // On failure or a server message, the local grade is left unchanged.
                        ToastUtils.show(activity,"更新年级失败，请稍后再试");
                        dismiss();
                    }

                    @Override
                    public void onMessage(int code, String msg) {
                        ToastUtils.show(activity,"更新年级失败，"+msg);
                        dismiss();
                    }
                },map);
            }
        });
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(activity,"user_autoupdate_click","不再提示");
                HashMap<String,String> map = new HashMap<>();
                long timeStamp = System.currentTimeMillis();
                // Sends the current grade unchanged, despite the variable name, so the server
                // records the current grade as the user's grade.
                int updateGrade= AppStateManager.getInstance().getLocalUser().getGrade();
                String phoneNumber;
                if(AppStateManager.getInstance().isLoginStatus()){
                    phoneNumber=AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                }else {
                    phoneNumber="kbbk951STB";
                }

                map.put("phoneNumber",phoneNumber);
                map.put("grade", String.valueOf(updateGrade));
                map.put("timeStamp",String.valueOf(timeStamp));
                map.put("signature", MD5Utils.getMd5(phoneNumber+timeStamp+"SIGN_SALT_PLACEHOLDER"));

                // Every outcome just closes the dialog, with no toast and no local change.
                model.updateGrade(new ApiCallBack<BaseEntity<String>>() {
                    @Override
                    public void onSucc(BaseEntity<String> data) {
                        dismiss();
                    }

                    @Override
                    public void onFail() {
                        dismiss();

                    }

                    @Override
                    public void onMessage(int code, String msg) {
                        dismiss();
                    }
                },map);

            }
        });
    }

}
