/*
 * Shows a subject picker as a four-column grid and posts the tapped subject as a
 * ChooseSubjectMessage on EventBus, then closes itself. The list holds three subjects or nine,
 * depending on the user's grade. onCreate runs initView, initData, initEvent and chooseOne in that
 * order: initData needs the RecyclerView found by initView, and the later two steps use the
 * adapter that initData creates.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;
import com.solreno.testpaper.ui.testpaper.message.ChooseSubjectMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlindBoxChooseGradeDialog extends AlertDialog {
    RecyclerView rvGrade;
    ScreenTypeAdapter adapter;
    List<ScreenTypeBean> data;
    /**
     * Subject passed in by the caller, read only by chooseOne to preselect a matching item; null
     * or empty leaves nothing selected.
     */
    String originalSubject;

    public BlindBoxChooseGradeDialog(@NonNull Context context,String subject) {
        super(context);
        originalSubject = subject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ColorDrawable(0) is a fully transparent color, so only the layout's own background is
        // drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_blind_box_choose_grade_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        initView();
        initData();
        initEvent();
        chooseOne();
    }

    private void initView() {
        rvGrade = findViewById(R.id.rv_grade);
    }

    private void initData() {
        data = new ArrayList<>();
        int grade;
        // A logged-in user with a stored grade uses that grade; otherwise the grade comes from an
        // online parameter, with 7 as the fallback value.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            grade = AppStateManager.getInstance().getLocalUser().getGrade();
        } else {
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }
        data.clear();
        // Grades below 7 get only the first three subjects; 7 and above get all nine. For example,
        // grade 5 gives one row of three in the four-column grid, and grade 8 gives three rows.
        if (grade < 7) {
            data.add(new ScreenTypeBean("数学"));
            data.add(new ScreenTypeBean("语文"));
            data.add(new ScreenTypeBean("英语"));
        } else {
            data.add(new ScreenTypeBean("数学"));
            data.add(new ScreenTypeBean("语文"));
            data.add(new ScreenTypeBean("英语"));
            data.add(new ScreenTypeBean("物理"));
            data.add(new ScreenTypeBean("化学"));
            data.add(new ScreenTypeBean("生物"));
            data.add(new ScreenTypeBean("政治"));
            data.add(new ScreenTypeBean("历史"));
            data.add(new ScreenTypeBean("地理"));
        }
        adapter = new ScreenTypeAdapter(getContext(),data,true);
        GridLayoutManager manager = new GridLayoutManager(getContext(),4);
        rvGrade.setLayoutManager(manager);
        rvGrade.setAdapter(adapter);
    }

    private void initEvent() {
        adapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                adapter.setSelect(position);
                EventBus.getDefault().post(new ChooseSubjectMessage(data.get(position).getContent()));
                // The dismiss runs 200 ms after the tap, so the new selection stays visible
                // briefly; the message has already been posted by then.
                rvGrade.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
            }
        });
    }

    /**
     * Compares originalSubject by exact text with every item. For example, "物理" with a grade below
     * 7 matches nothing, because that list holds only three subjects.
     */
    private void chooseOne() {
        if (!TextUtils.isEmpty(originalSubject)) {
            for (ScreenTypeBean item :
                 data) {
                if (originalSubject.equals(item.getContent())) {
                    adapter.setSelect(data.indexOf(item));
                }
            }
        }
    }
}
