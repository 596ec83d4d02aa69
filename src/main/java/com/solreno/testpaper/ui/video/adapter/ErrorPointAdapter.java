/*
 * Lists knowledge points with their wrong-answer counts and lets the user pick up to 50 of them.
 * Each bound row shows a point's name and count, and is marked when the point is in the selection
 * list. Tapping a row first reports the position to the registered listener, then adds or removes
 * that point and redraws every row. The selection list is shared by reference through
 * setSelectPoint and getSelectPoint, so the caller sees the adapter's changes directly.
 */
package com.solreno.testpaper.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.video.bean.PointRank;

import java.util.ArrayList;
import java.util.List;

public class ErrorPointAdapter extends RecyclerView.Adapter<ErrorPointAdapter.PointViewHolder> {
    private   List<PointRank> pointRanks;
    /**
     * Points the user has picked. Membership is tested with List.contains, so matching goes by
     * PointRank equality. It must not be null, since every bind calls contains on it.
     */
    private   List<PointRank> selectPoint;
    private   Context context;
    private   OnItemClick onItemClick;

    /**
     * Keeps the caller's list object itself, so later taps add to and remove from that same list.
     */
    public void setSelectPoint(List<PointRank> selectPoint) {
        this.selectPoint = selectPoint;
        notifyDataSetChanged();
    }

    public List<PointRank> getSelectPoint() {
        return selectPoint;
    }

    public ErrorPointAdapter(Context context, List<PointRank> pointRanks) {
        this.context = context;
        this.pointRanks = pointRanks;
        selectPoint = new ArrayList<>();
    }

    public void setPointRanks(List<PointRank> pointRanks) {
        // A null list is ignored and the previous rows stay on screen.
        if (pointRanks == null)
            return;
        this.pointRanks = pointRanks;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_error_point, parent, false);
        return new PointViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull PointViewHolder holder, int position) {
        holder.tv_point_tit.setText(pointRanks.get(position).getPointName());
        // A count of 3 reads "错过3题" (missed 3 questions).
        holder.tv_error_num.setText("错过" + pointRanks.get(position).getDistinctWrongCount() + "题");
        // Both states are set explicitly because row holders are reused and would otherwise keep
        // another point's mark.
        if (selectPoint.contains(pointRanks.get(position))) {
            holder.iv_choose_state.setSelected(true);
        } else {
            holder.iv_choose_state.setSelected(false);
        }
        holder.cs_error_point.setOnClickListener(view -> {
            // Without a registered listener a tap changes nothing, not even the selection.
            if (onItemClick != null) {
                onItemClick.click(position);
                //当前选中
                if (selectPoint.contains(pointRanks.get(position))) {
                    selectPoint.remove(pointRanks.get(position));
                } else {
                    //最多选50个
                    if (selectPoint.size() < 50) {
                        selectPoint.add(pointRanks.get(position));
                    } else {
                        ToastUtils.show(context, "最多选择50个知识点");
                    }
                }
                //刷新选中状态
                notifyDataSetChanged();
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
        // A null list, allowed by the constructor, counts as zero rows.
        return pointRanks == null ? 0 : pointRanks.size();
    }

    static class PointViewHolder extends RecyclerView.ViewHolder {
        TextView tv_point_tit;
        TextView tv_error_num;
        ImageView iv_choose_state;
        ConstraintLayout cs_error_point;

        public PointViewHolder(View view) {
            super(view);
            cs_error_point = view.findViewById(R.id.cs_error_point);
            tv_point_tit = view.findViewById(R.id.tv_point_tit);
            tv_error_num = view.findViewById(R.id.tv_error_num);
            iv_choose_state = view.findViewById(R.id.iv_choose_state);
        }
    }
}
