/*
 * Shows knowledge points as a ranked error table. Each row gives the rank, the point name, its
 * question count, its wrong count and the wrong-answer percentage, shown both as text and as a
 * progress bar. Rank and bar colour come purely from row position, so the order of the supplied
 * list decides them; the first three rows are red and the rest green. Taps are forwarded to the
 * registered listener with the row position only.
 */
package com.solreno.testpaper.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.video.bean.PointRank;

import java.util.ArrayList;
import java.util.List;

public class PointRankAdapter extends RecyclerView.Adapter<PointRankAdapter.ViewHolder> {
    private   List<PointRank> pointRanks;
    private   Context context;
    private final String subject;
    private   OnItemClick onItemClick;

    /**
     * Replaces the rows by reference and redraws them all. Null must not be passed, because
     * getItemCount calls size on the list.
     */
    public void setPointRanks(List<PointRank> pointRanks) {
        this.pointRanks = pointRanks;
        notifyDataSetChanged();
    }

    /**
     * Starts with an empty list, so the view shows nothing until setPointRanks is called.
     */
    public PointRankAdapter(Context context, String subject) {
        this.context = context;
        this.subject = subject;
        pointRanks = new ArrayList<>();
    }

    /**
     * Uses the given list itself rather than a copy; it must be non-null for the same reason as in
     * setPointRanks.
     */
    public PointRankAdapter(Context context, List<PointRank> pointRankArrayList, String subject) {
        this.context = context;
        this.pointRanks = pointRankArrayList;
        this.subject = subject;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_error, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(context, position, pointRanks.get(position));
        // Taps are ignored when no listener is registered; the listener receives the position
        // captured at bind time.
        holder.cs_error.setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.click(position);
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(int position);
    }

    @Override
    public int getItemCount() {
        return pointRanks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_error_point_num;
        TextView tv_error_study;
        TextView tv_error_tit;
        TextView tv_error_all;
        TextView tv_error_num;
        TextView tv_error_percent;
        ProgressBar pb_error_percent;
        ConstraintLayout cs_error;

        public ViewHolder(View view) {
            super(view);
            cs_error = view.findViewById(R.id.cs_error);
            tv_error_point_num = view.findViewById(R.id.tv_error_point_num);
            tv_error_study = view.findViewById(R.id.tv_error_study);
            tv_error_tit = view.findViewById(R.id.tv_error_tit);
            tv_error_all = view.findViewById(R.id.tv_error_all);
            tv_error_num = view.findViewById(R.id.tv_error_num);
            tv_error_percent = view.findViewById(R.id.tv_error_percent);
            pb_error_percent = view.findViewById(R.id.pb_error_percent);
        }

        public void setData(Context context, int position, PointRank pointRank) {
            //前3名显示红色进度条，其余显示绿色
            if (position > 2) {
                pb_error_percent.setProgressDrawable(context.getResources().getDrawable(R.drawable.error_progressbar_green_bg));
            } else {
                pb_error_percent.setProgressDrawable(context.getResources().getDrawable(R.drawable.error_progressbar_red_bg));
            }
            // The expression is evaluated left to right: position + 1 is integer addition done
            // before the string join, so position 0 shows "1", not "01".
            tv_error_point_num.setText(position + 1 + "");
            tv_error_tit.setText(pointRank.getPointName());
            tv_error_all.setText(pointRank.getDistinctQuestionCount() + "");
            tv_error_num.setText(pointRank.getDistinctWrongCount() + "");
            // With zero questions the ratio would divide by zero, so the row shows 0 instead.
            if (pointRank.getDistinctQuestionCount() != 0) {
                // Casting to double avoids integer division, which would make 3 / 7 equal 0. With
                // 3 wrong out of 7, the ratio is 0.4286; times 100 that is 42.86, which rounds to
                // 43.
                int percent = (int) Math.round((double) pointRank.getDistinctWrongCount() / (double) pointRank.getDistinctQuestionCount() * 100);
                tv_error_percent.setText(percent + "");
                pb_error_percent.setProgress(percent);
            } else {
                tv_error_percent.setText("0");
                pb_error_percent.setProgress(0);
            }

        }
    }
}
