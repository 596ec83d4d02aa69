/*
 * Shows barrage entries as RecyclerView rows, each inflated from layout_move_view with an icon and
 * a line of text. The adapter keeps the list it is given rather than copying it. Each holder reads
 * that list and the adapter's context by position at bind time.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.view.BarrageView;

import java.util.List;

public class BarrageAdapter extends RecyclerView.Adapter<BarrageAdapter.BarrageViewHolder> {

    Context context;
    List<BarrageView.BarrageBean> list;

    public BarrageAdapter(Context context, List<BarrageView.BarrageBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BarrageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_move_view, parent, false);

        return new BarrageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BarrageViewHolder holder, int position) {
        // The holder looks the entry up again by position instead of receiving it, so binding uses
        // whatever the shared list holds at this moment.
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BarrageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivSchool;
        TextView tvSchool;

        public BarrageViewHolder(View itemView) {
            super(itemView);
            ivSchool = itemView.findViewById(R.id.iv_school_icon);
            tvSchool = itemView.findViewById(R.id.tv_school_name);
        }

        public void setData(int position) {
            // TextUtils.isEmpty treats null and "" alike. An icon value goes to Glide, while a
            // missing one first clears any earlier Glide request on this recycled view. Without
            // that, a late load from a previous row could overwrite the default image set next.
            if (!TextUtils.isEmpty(list.get(position).getIcon())) {
                Glide.with(context).load(list.get(position).getIcon()).into(ivSchool);
            } else {
                Glide.with(context).clear(ivSchool);
                ivSchool.setImageResource(R.mipmap.school_icn_default);
            }
            tvSchool.setText(list.get(position).getContent());
        }

    }

}
