/*
 * Binds a list of AboutUsBean entries into rows that show a title and content, separated by a
 * divider that is hidden on the last row. A tap on a row sends its bean to the optional
 * OnItemClick listener set through setOnItemClick. The adapter stores the list it is given and
 * never calls a notify method itself.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.mine.bean.AboutUsBean;

import java.util.List;

public class AboutUsAdapter extends RecyclerView.Adapter<AboutUsAdapter.ViewHolder> {
    private Activity context;
    private List<AboutUsBean> dataList;
    private OnItemClick onItemClick;

    public AboutUsAdapter(Activity activity, List<AboutUsBean> dataList) {
        this.context = activity;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_about_us, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlRoot;
        TextView tvTitle;
        TextView tvContent;
        View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlRoot = itemView.findViewById(R.id.rl_root);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            line = itemView.findViewById(R.id.line);
        }

        /**
         * The bean is read by position at bind time. Visibility is set in both branches because a
         * recycled holder keeps the previous row's state. With three items, position 2 hides the
         * line while positions 0 and 1 show it.
         */
        public void setData(int position) {
            AboutUsBean aboutUsBean = dataList.get(position);
            tvTitle.setText(aboutUsBean.getTitle());
            tvContent.setText(aboutUsBean.getContent());

            if (position == dataList.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            // The listener captures this bind's bean and is replaced on every rebind. onItemClick
            // is read when the tap happens, so a listener set after binding still receives clicks.
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.click(aboutUsBean);
                    }
                }
            });
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the tapped row's bean. Taps are dropped while no listener is set.
     */
    public interface OnItemClick {
        void click(AboutUsBean aboutUsBean);
    }
}
