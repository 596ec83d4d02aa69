/*
 * Shows a vertical list of paper set collections, each row holding a title, a total count and its
 * own nested list of that collection's sets rendered by PapersPadOneAdapter. The pad check through
 * AppUtils.isPad picks both the row layout at creation and the nested list's arrangement at bind
 * time: a two-column grid on pads and a horizontal strip otherwise. Each bind builds a fresh
 * nested adapter and layout manager for that row, so a recycled row shows only the sets of the
 * collection it is bound to.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.ui.padUi.adapter.PapersPadOneAdapter;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;

import java.util.List;

public class PaperSetTypeAdapter extends RecyclerView.Adapter<PaperSetTypeAdapter.PaperSetTypeViewHolder> {

    private Activity activity;
    List<PaperSetCollection> paperSetCollections;

    public PaperSetTypeAdapter(Activity activity, List<PaperSetCollection> paperSetCollections) {
        this.activity = activity;
        this.paperSetCollections = paperSetCollections;
    }

    @NonNull
    @Override
    public PaperSetTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Pad and phone rows use different layouts; both must contain cl_root, tv_title, tv_num
        // and rv_paper_set, which the holder looks up by id.
        View view = null;
        if (AppUtils.isPad(activity)) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_paper_set_type_pad, parent, false);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_paper_set_type, parent, false);
        }

        return new PaperSetTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaperSetTypeViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return paperSetCollections.size();
    }

    class PaperSetTypeViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clRoot;
        TextView tvTitle;
        TextView tvNum;
        RecyclerView rvPaperSet;

        public PaperSetTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            clRoot = (ConstraintLayout) itemView.findViewById(R.id.cl_root);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            rvPaperSet = (RecyclerView) itemView.findViewById(R.id.rv_paper_set);
        }

        public void setData(int position) {
            // On pads the row gets a rounded white background and its sets are laid out two per
            // row in a grid.
            if (AppUtils.isPad(activity)) {
                clRoot.setBackgroundResource(R.drawable.shape_ffffff_r12);
                PapersPadOneAdapter adapter = new PapersPadOneAdapter(activity, paperSetCollections.get(position).getSets(), 78, 102);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                //触摸列表时禁止父控件拦截触摸事件
                rvPaperSet.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        rvPaperSet.getParent().requestDisallowInterceptTouchEvent(true);
                        // Returning false leaves the event to the nested RecyclerView itself, so
                        // only the parent's interception is blocked and the inner list still
                        // handles the gesture.
                        return false;
                    }
                });

                rvPaperSet.setLayoutManager(gridLayoutManager);
                rvPaperSet.setAdapter(adapter);
            } else {

                // Outside pad mode the sets scroll sideways in a single row.
                PapersPadOneAdapter adapter = new PapersPadOneAdapter(activity, paperSetCollections.get(position).getSets(), 78, 102);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvPaperSet.setLayoutManager(linearLayoutManager);
                rvPaperSet.setAdapter(adapter);
            }
            tvTitle.setText(paperSetCollections.get(position).getTitle());
            // The count shown comes from the collection's getCount, not from the size of getSets.
            tvNum.setText("共" + paperSetCollections.get(position).getCount() + "册");
        }
    }
}
