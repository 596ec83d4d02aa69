/*
 * Lets the user pick one subject from a four-column grid in a bottom dialog, then reports the
 * choice over EventBus. The subjects come from the given PaperConditionData when it is present;
 * otherwise a fixed list is chosen by the user's or the default grade. The subject passed in is
 * preselected when its text matches an entry. Confirm posts UpdateScreenSubjectMessage with the
 * caller's type and the selected text. The more-filters link posts CallScreenPaperDialogMessage
 * instead, and both actions close the dialog.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.mine.message.UpdateScreenSubjectMessage;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.PaperConditionData;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;
import com.solreno.testpaper.ui.testpaper.message.CallScreenPaperDialogMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 筛选科目
 */
public class ScreenSubjectDialog extends AlertDialog {
    TextView tvScreen;
    RecyclerView rvGrade;
    ScreenTypeAdapter adapter;
    List<ScreenTypeBean> data;
    TextView tvSure;
    /**
     * Subject text to preselect. Null or empty leaves the adapter's default selection.
     */
    String originalSubject;
    /**
     * Passed back unchanged in both messages this dialog posts.
     */
    String type;
    /**
     * When non-null, its subject ids alone decide the grid, even when that list is empty.
     */
    PaperConditionData paperConditionData;
    public ScreenSubjectDialog(Context context, String originalSubject, String type, PaperConditionData paperConditionData) {
        super(context);
        this.originalSubject = originalSubject;
        this.type = type;
        this.paperConditionData = paperConditionData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.layout_screen_subject_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Order matters: initData needs rvGrade from initView, initEvent needs the adapter from
        // initData, and chooseOne needs both data and the adapter.
        initView();
        initData();
        initEvent();
        chooseOne();
    }

    private void initView() {
        tvScreen = findViewById(R.id.tv_screen);
        rvGrade = findViewById(R.id.rv_grade);
        tvSure = findViewById(R.id.tv_sure);
    }

    private void initData() {
        data = new ArrayList<>();
        int grade;
        // Logged-in users with a stored grade use it. Everyone else uses the online default, which
        // is 7 if unset.
        if(AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null){
            grade = AppStateManager.getInstance().getLocalUser().getGrade();
        }else {
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }
        data.clear();
        // With condition data present the grade is ignored, and a null or empty subject list
        // leaves the grid empty.
        if(paperConditionData != null){
            if(paperConditionData.getSubject() != null && paperConditionData.getSubject().size() > 0){
                for(int paperSubject : paperConditionData.getSubject()){
                    data.add(new ScreenTypeBean(SubjectIdUtils.getSubjectText(paperSubject)));
                }
            }
        }else {
            //初中
            if(grade > 6 && grade < 10){
                data.add(new ScreenTypeBean("数学"));
                data.add(new ScreenTypeBean("语文"));
                data.add(new ScreenTypeBean("英语"));
                data.add(new ScreenTypeBean("物理"));
                data.add(new ScreenTypeBean("化学"));
                data.add(new ScreenTypeBean("生物"));
                data.add(new ScreenTypeBean("政治"));
                data.add(new ScreenTypeBean("历史"));
                data.add(new ScreenTypeBean("地理"));
                data.add(new ScreenTypeBean("科学"));
            }else
                //高中
                if(grade > 9 && grade < 13){
                    data.add(new ScreenTypeBean("数学"));
                    data.add(new ScreenTypeBean("语文"));
                    data.add(new ScreenTypeBean("英语"));
                    data.add(new ScreenTypeBean("物理"));
                    data.add(new ScreenTypeBean("化学"));
                    data.add(new ScreenTypeBean("生物"));
                    data.add(new ScreenTypeBean("政治"));
                    data.add(new ScreenTypeBean("历史"));
                    data.add(new ScreenTypeBean("地理"));
                }else {
                    //小学
                    data.add(new ScreenTypeBean("数学"));
                    data.add(new ScreenTypeBean("语文"));
                    data.add(new ScreenTypeBean("英语"));
                    data.add(new ScreenTypeBean("科学"));
                }
        }
        // The adapter receives the same data list that the item-click handler indexes into for
        // logging.
        adapter = new ScreenTypeAdapter(getContext(), data, true);
        // With four columns, the ten-subject list fills three rows and the four-subject list fills
        // one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvGrade.setLayoutManager(gridLayoutManager);
        rvGrade.setAdapter(adapter);
    }

    private void initEvent() {
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拉起筛选弹窗
                EventUtils.onEvent(getContext(), "paper_subjectfilter_clicks", "点击更多筛选");
                // Hands off to the fuller filter dialog through EventBus and closes this one
                // without posting any selection.
                EventBus.getDefault().post(new CallScreenPaperDialogMessage(type));
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(getContext(), "paper_subjectfilter_clicks", "确定按钮");
                // Sends whatever getSelectContent returns for the current selection, together with
                // the type given at construction.
                EventBus.getDefault().post(new UpdateScreenSubjectMessage(type, adapter.getSelectContent()));
                dismiss();
            }
        });
        adapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int index) {
                // A tap only moves the selection; nothing is posted until the confirm button is
                // pressed.
                adapter.setSelect(index);
                EventUtils.onEvent(getContext(), "paper_subjectfilter_clicks", data.get(index).getContent());
            }
        });
    }

    private void chooseOne(){
        // Matching is exact string equality against each entry's text. With no match, the
        // selection stays as the adapter set it.
        if(!TextUtils.isEmpty(this.originalSubject)){
            for(ScreenTypeBean bean : data){
                if(this.originalSubject.equals(bean.getContent())){
                    adapter.setSelect(data.indexOf(bean));
                }
            }
        }
    }
}
