/*
 * Shows a list of recommended papers for one grade in a dialog. On tablets it is a top-centred
 * card and on phones a full-width bottom sheet. The grade label is the single record of the
 * current grade. It is set from the logged-in user or an online default, rewritten when a
 * ChooseGradeMessage arrives, and read back as a number on every fetch. getData restarts from
 * batch 0, the change-next button asks for the following batch, and each reply replaces the list
 * shown by the adapter.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.message.ChooseGradeMessage;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.adapter.RecommendPaperAdapter;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.model.TestPaperModel;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐试卷（单列）
 */
public class RecommendPaperDialog extends AlertDialog {

    TextView tvChangeNext;
    LinearLayout llChangeGrade;
    TextView tvGrade;
    RecyclerView rvPaper;
    RecommendPaperAdapter adapter;
    /**
     * The same list instance is handed to the adapter, and fetch results are copied into it in
     * place.
     */
    List<Paper> paperList = new ArrayList<>();

    /**
     * Batch number sent to the server. getData resets it to 0 and each change-next tap raises it
     * by one; no upper bound is checked here.
     */
    int recommendIndex = 0;

    TestPaperModel model = new TestPaperModel();
    public RecommendPaperDialog(Context context) {
        super(context);
    }

    /**
     * Priority 2 lets this handler see the grade message before lower-priority subscribers.
     * POSTING mode is required because EventBus only allows cancelEventDelivery from a handler
     * running on the posting thread.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void changeGrade(ChooseGradeMessage mess) {
        // Cancelling stops the message from reaching lower-priority subscribers once this dialog
        // has handled it.
        EventBus.getDefault().cancelEventDelivery(mess);
        tvGrade.setText(SubjectIdUtils.gradeNumber2Text(mess.getGrade()));
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        // A transparent window background means only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.layout_dialog_recommend_paper);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // On tablets the window wraps its content at the top centre, and the root view is fixed at
        // 428dp wide and pushed 88dp down. The cast assumes cl_root's parent uses FrameLayout
        // params.
        if(AppUtils.isPad(getContext())){
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            FrameLayout.LayoutParams  params1 = (FrameLayout.LayoutParams )findViewById(R.id.cl_root).getLayoutParams();
            params1.width =  AppUtils.dip2px(getContext(),428);
            params1.setMargins(0,AppUtils.dip2px(getContext(),88),0,0);
        }else{
            // On phones the dialog spans the full width and docks at the bottom.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // initView must run before initEvent, which attaches listeners to the adapter and views
        // that initView creates.
        initView();

        initEvent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tvChangeNext = findViewById(R.id.tv_change_next);
        llChangeGrade = findViewById(R.id.ll_change_grade);
        tvGrade = findViewById(R.id.tv_grade);
        rvPaper = findViewById(R.id.rv_paper);
        adapter = new RecommendPaperAdapter(getContext(), paperList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPaper.setLayoutManager(linearLayoutManager);
        rvPaper.setAdapter(adapter);

        int grade;
        // Grade source: a logged-in user's stored grade when it is set. Otherwise the online
        // parameter is used, falling back to 7 if that is absent.
        if(AppStateManager.getInstance().isLoginStatus()){
            if(AppStateManager.getInstance().getLocalUser().getGrade() != null){
                grade = AppStateManager.getInstance().getLocalUser().getGrade();
            }else {
                grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            }
        }else {
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }
        // getData and the buttons later convert this text back to a number, so it must be a form
        // gradeText2Number accepts.
        tvGrade.setText(SubjectIdUtils.gradeNumber2Text(grade));
        getData();
    }

    private void initEvent() {
        adapter.setOnItemClick(new RecommendPaperAdapter.OnItemClick() {
            @Override
            public void click(Paper paper) {
                // Guests get no response to a tap. Logged-in users open the paper, and the dialog
                // then closes.
                if(AppStateManager.getInstance().isLoginStatus()){
                    //点击试卷
                    Intent intent1 = new Intent(getContext(), TestPaperShowActivity.class);
                    intent1.putExtra("paper", paper);
                    getContext().startActivity(intent1);
                    dismiss();
                }
            }
        });
        tvChangeNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the next batch of the same grade, re-reading the grade from the label
                // rather than from a stored field.
                recommendIndex++;
                String grade = "" + SubjectIdUtils.gradeText2Number(tvGrade.getText().toString());
                getRecommendPaper(grade, recommendIndex);
            }
        });
        tvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(getContext(), "paper_recommend_click", "切换年级");
                // The picker's choice comes back as a ChooseGradeMessage, which changeGrade
                // handles.
                ChooseGradeDialog chooseGradeDialog = new ChooseGradeDialog(getContext(), false, true);
                chooseGradeDialog.setCurrentGrade(SubjectIdUtils.gradeText2Number(tvGrade.getText().toString())).show();
            }
        });
    }

    private void getData() {
        // A new or changed grade always starts from batch 0. For example, grade 7 sends grade "7"
        // with batchIndex "0".
        recommendIndex = 0;
        String grade = "" + SubjectIdUtils.gradeText2Number(tvGrade.getText().toString());
        getRecommendPaper(grade, recommendIndex);
    }

    /**
     * 获取热门试卷
     * @param grade 年级
     * @param batchIndex 序号
     */
    public void getRecommendPaper(String grade, int batchIndex){
        // Builds the parameter map that TestPaperModel sends; every value is a string.
        HashMap<String, String> map = new HashMap<>();
        long time = System.currentTimeMillis();
        // This fixed value is sent as userId whenever nobody is logged in.
        String userId = "kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()){
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        map.put("grade", grade);
        map.put("userId", userId);
        map.put("batchIndex",String.valueOf(batchIndex));
        map.put("timeStamp",String.valueOf(time));
        map.put("requireSource","2");
        // The signature is the MD5 of grade, timestamp and a fixed suffix joined in that order.
        // For example, grade "7" and time 12345 hash "712345" followed by the suffix. userId and
        // batchIndex are not covered by it.
        map.put("signature", MD5Utils.getMd5(grade + time + "SIGNATURE_SALT_PLACEHOLDER"));

        model.getRecommendPaper(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> data) {
                //数据获取到了
                paperList.clear();
                paperList.addAll(data.getData().getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail() {
                // On failure the previous list stays on screen and only a toast is shown.
                ToastUtils.show(getContext(), "获取热门试卷失败");
            }

            @Override
            public void onMessage(int code, String msg) {

            }
        }, map);
    }
}
