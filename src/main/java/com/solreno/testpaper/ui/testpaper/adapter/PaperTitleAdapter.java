/*
 * Shows a row of paper type names in which one position, currentPos, is marked selected, and
 * forwards taps to an OnItemClick callback as the tapped position. A tap does not change the
 * selection by itself; the caller must call setCurrentPos, which rebinds every row so both the old
 * and the new selection redraw.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.bean.PaperType;

import java.util.List;

public class PaperTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PaperType> paperTypeList;
    private OnItemClick onItemClick;
    private int currentPos = 0;

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        // Rebinds all rows, because both the previously selected row and the new one need their
        // selected state updated.
        notifyDataSetChanged();
    }

    public PaperTitleAdapter(Context context, List<PaperType> paperTypeList) {
        this.context = context;
        this.paperTypeList = paperTypeList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_paper_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates this ViewHolder type, so the cast holds for every
        // bound holder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return paperTypeList.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public void setData(final int pos) {
            tvTitle.setText(paperTypeList.get(pos).getName());
            // The TextView's selected state marks the current type; with the default currentPos of
            // 0, the first row starts selected.
            if (pos == currentPos) {
                tvTitle.setSelected(true);
            } else {
                tvTitle.setSelected(false);
            }
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time; setOnItemClick must have been
                    // called before the first tap, since the callback is used without a null
                    // check.
                    onItemClick.click(pos);
                }
            });
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(int pos);
    }
}
