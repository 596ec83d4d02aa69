/*
 * Lists PaperType entries in two kinds of row: an entry whose isAdd is true gets the add layout,
 * and every other entry gets a subject tile with its name and count. getItemViewType decides the
 * kind from the data, and onCreateViewHolder and onBindViewHolder both follow it. Both kinds send
 * taps to one optional OnItemClick listener with the row position. The listener must look the
 * entry up to tell an add tap from a subject tap.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.bean.PaperType;

import java.util.List;

public class CollectionPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * View-type codes returned by getItemViewType and matched in create and bind. They only need
     * to differ from each other.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ADD = 2;
    private List<PaperType> list;
    private OnItemClick onItemClick;

    public CollectionPaperAdapter(Context context, List<PaperType> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_paper_type_add, parent, false);
            return new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_paper_type_normal, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bind dispatches on the same view type that chose the holder class at creation, so each
        // cast matches the holder RecyclerView passes in.
        if (getItemViewType(position) == TYPE_ADD) {
            ((AddViewHolder) holder).setData(position);
        } else {
            ((ViewHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position).isAdd()) {
            return TYPE_ADD;
        }
        return TYPE_NORMAL;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(int position);
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The listener field is read when the tap happens, not at bind time, so setting it after
         * rows are bound still takes effect. The position is the one captured at bind.
         */
        public void setData(int pos) {
            itemView.setOnClickListener(view -> {
                if (onItemClick != null) {
                    onItemClick.click(pos);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlSubject;
        TextView tvSubject;
        TextView tvSubjectNum;

        public ViewHolder(View itemView) {
            super(itemView);
            rlSubject = itemView.findViewById(R.id.rl_subject);
            tvSubject = itemView.findViewById(R.id.tv_subject);
            tvSubjectNum = itemView.findViewById(R.id.tv_subject_num);
        }

        public void setData(int pos) {
            PaperType paperType = list.get(pos);
            tvSubject.setText(paperType.getName());
            int num = paperType.getNum();
            // Count text is the number followed by a fixed unit suffix, e.g. 12 becomes "12" plus
            // that suffix.
            tvSubjectNum.setText(num + "份");
            // Backgrounds follow the row position, not the data: position 1 gets bg_big_3,
            // position 2 gets bg_big_6, position 3 gets bg_big_5, and position 0 or anything from
            // 4 up gets bg_big_1.
            switch (pos) {
                default:
                    rlSubject.setBackgroundResource(R.mipmap.collection_bg_big_1);
                    break;
                case 1:
                    rlSubject.setBackgroundResource(R.mipmap.collection_bg_big_3);
                    break;
                case 2:
                    rlSubject.setBackgroundResource(R.mipmap.collection_bg_big_6);
                    break;
                case 3:
                    rlSubject.setBackgroundResource(R.mipmap.collection_bg_big_5);
                    break;
            }
            // Each bind installs a new listener that replaces the old one, so a recycled tile
            // reports its current position rather than an earlier one.
            rlSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.click(pos);
                    }
                }
            });
        }

    }

}
