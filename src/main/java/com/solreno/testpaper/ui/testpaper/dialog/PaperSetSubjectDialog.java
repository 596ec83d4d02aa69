/*
 * Offers a bottom-aligned grid of subjects, always led by a 全部 entry followed by one name per id
 * in subjectList, converted by SubjectIdUtils. Tapping an item only moves the highlight. The
 * confirm button passes the adapter's selected text to the ISureBtnOnClick callback, if one is
 * set, and then closes. When the dialog is created, chooseOne highlights the entry matching
 * originalSubject.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 测卷科目筛选弹窗
 */

public class PaperSetSubjectDialog extends AlertDialog {

    RecyclerView rvGrade;

    TextView tvSure;

    List<ScreenTypeBean> data;

    ScreenTypeAdapter adapter;

    String originalSubject;

    List<Integer> subjectList;

    /**
     * originalSubject picks the starting entry. subjectList may be null or empty, which leaves
     * only 全部 in the grid.
     */
    public PaperSetSubjectDialog(Context context, String originalSubject, List<Integer> subjectList) {
        super(context);
        this.originalSubject = originalSubject;
        this.subjectList = subjectList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_paper_set_subject_dialog);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;

        initView();
        initData();
        initEvent();
        // chooseOne runs last because it needs the adapter that initData builds.
        chooseOne();
    }

    private void initView() {
        rvGrade = findViewById(R.id.rv_grade);
        tvSure = findViewById(R.id.tv_sure);
    }

    private void initData() {
        data = new ArrayList<>();
        data.add(new ScreenTypeBean("全部"));
        // Subjects keep the order of subjectList, so grid entry i+1 comes from subjectList element
        // i.
        if (subjectList != null && subjectList.size() > 0)
            for (Integer subject : subjectList) {
                data.add(new ScreenTypeBean(SubjectIdUtils.getSubjectText(subject)));
            }
        adapter = new ScreenTypeAdapter(getContext(), data, true);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 4);
        rvGrade.setLayoutManager(gridLayoutManager1);
        rvGrade.setAdapter(adapter);

    }

    private void initEvent() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no callback is set it is skipped, so confirming still closes the dialog.
                if (onClick != null)
                    onClick.onclick(adapter.getSelectContent());
                dismiss();
            }
        });
        adapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                adapter.setSelect(position);
            }
        });


    }

    /**
     * Set through setOnClick and may stay null.
     */
    ISureBtnOnClick onClick;

    private void chooseOne() {
        if (!TextUtils.isEmpty(originalSubject)) {
            // Both 全部科目 and 全部 map to the leading entry at index 0.
            if ("全部科目".equals(originalSubject) || "全部".equals(originalSubject)) {
                adapter.setSelect(0);
            } else
                for (ScreenTypeBean bean : data) {
                    // Matching is by exact text. An originalSubject that is not in the list leaves
                    // nothing chosen here.
                    if (originalSubject.equals(bean.getContent()))
                        adapter.setSelect(data.indexOf(bean));
                }
        }
    }

    /**
     * Returns the dialog so setting the callback can be chained after construction and before
     * show.
     */
    public PaperSetSubjectDialog setOnClick(ISureBtnOnClick onClick) {
        this.onClick = onClick;
        return this;
    }

    public interface ISureBtnOnClick {
        void onclick(String subject);
    }
}
