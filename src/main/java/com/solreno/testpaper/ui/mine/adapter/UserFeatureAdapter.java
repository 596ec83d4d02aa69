/*
 * Shows UserFeature entries as rows, each with a title and an icon. On a tap it passes the whole
 * UserFeature object, not its position, to the registered OnItemClick. The constructor keeps a
 * reference to the list, which is read both when a row is bound and again when a row is tapped.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.mine.bean.UserFeature;

import java.util.List;

public class UserFeatureAdapter extends RecyclerView.Adapter<UserFeatureAdapter.UserFeatureViewHolder> {

    private List<UserFeature> userFeatureList;
    private Context context;

    /**
     * Optional. While it is null, taps are ignored. It is read at click time, so setOnItemClick
     * may be called after the adapter is attached.
     */
    private OnItemClick onItemClick;

    public UserFeatureAdapter(Context context, List<UserFeature> userFeatureList) {
        this.context = context;
        this.userFeatureList = userFeatureList;
    }

    @Override
    public UserFeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_feature, parent, false);
        return new UserFeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserFeatureViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return userFeatureList.size();
    }

    class UserFeatureViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivIcon;
        ConstraintLayout clRoot;

        public UserFeatureViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            ivIcon = view.findViewById(R.id.iv_icon);
            clRoot = view.findViewById(R.id.cl_root);
        }

        public void setData(int pos) {
            tvTitle.setText(userFeatureList.get(pos).getTitle());
            // The value from getIcon is used directly as a drawable resource id.
            ivIcon.setImageResource(userFeatureList.get(pos).getIcon());
            // The tapped entry is looked up in the list when the click happens, using the position
            // captured when the row was bound.
            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.click(userFeatureList.get(pos));
                    }
                }
            });
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(UserFeature userFeature);
    }
}
