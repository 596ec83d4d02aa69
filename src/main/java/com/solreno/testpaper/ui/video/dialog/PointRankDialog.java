/*
 * Shows a full-screen dialog that lists PointRank rows through PointRankAdapter. A tap starts
 * ErrorExerciseActivity with doQuestion 2, the subject and the tapped point's id as a JSON array,
 * then closes the dialog. The list is fixed at construction, and the adapter and the click handler
 * index the same list.
 */
package com.solreno.testpaper.ui.video.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.video.adapter.PointRankAdapter;
import com.solreno.testpaper.ui.video.bean.PointRank;

import java.util.ArrayList;
import java.util.List;

/**
 * 易错知识点排行：按调用方给出的顺序列出知识点（错题数、题目数、错误率）。点一个知识点即打开该知识点的错题练习。
 */
public class PointRankDialog extends AlertDialog {
    private Activity activity;
    private List<PointRank> pointRanks;
    private String subject;

    private TextView tvTitle;
    private ImageView ivClose;
    private RecyclerView rvPointRank;
    private PointRankAdapter adapter;

    public PointRankDialog(Activity activity, List<PointRank> pointRanks, String subject) {
        super(activity);
        this.activity = activity;
        // A null list is swapped for an empty one, so the adapter and the click handler can index
        // it without null checks.
        this.pointRanks = pointRanks != null ? pointRanks : new ArrayList<>();
        this.subject = subject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_point_rank);
        setCanceledOnTouchOutside(true);

        tvTitle = findViewById(R.id.tv_title);
        ivClose = findViewById(R.id.iv_close);
        rvPointRank = findViewById(R.id.rv_point_rank);

        // The subject is prefixed to the title as given, so a null subject shows as the text
        // "null".
        tvTitle.setText(subject + "易错知识点排行");
        adapter = new PointRankAdapter(activity, pointRanks, subject);
        rvPointRank.setLayoutManager(new LinearLayoutManager(activity));
        rvPointRank.setAdapter(adapter);

        ivClose.setOnClickListener(v -> dismiss());
        adapter.setOnItemClick(new PointRankAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // The point id goes as a one-element JSON array, as ErrorPointDialog sends chosen
                // points.
                List<Object> ids = new ArrayList<>();
                // The position comes from the adapter built over this same list, so it indexes
                // pointRanks directly.
                ids.add(pointRanks.get(position).getPointId());
                Intent intent = new Intent(activity, ErrorExerciseActivity.class);
                // The extra keys and the value 2 must match what ErrorExerciseActivity reads.
                intent.putExtra("doQuestion", 2);
                intent.putExtra("subject", subject);
                // For example, a point id "12" is sent as the string ["12"].
                intent.putExtra("pointId", new Gson().toJson(ids));
                activity.startActivity(intent);
                // Dismissed after the activity is started, so the dialog is not still on top when
                // the user returns.
                dismiss();
            }
        });
    }
}
