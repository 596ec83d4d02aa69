/*
 * Shows a list of rewards, each with an icon, a title and a cost. Taps anywhere on a row are
 * passed by position to an optional OnClick.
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
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.ui.mine.bean.RewardBean;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardViewHolder> {
    private Context context;
    private List<RewardBean> rewardBeanList;

    /**
     * When this is null, taps are ignored.
     */
    OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public RewardAdapter(Context context, List<RewardBean> rewardBeanList) {
        this.context = context;
        this.rewardBeanList = rewardBeanList;
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reward, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return rewardBeanList.size();
    }

    class RewardViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cl_root;
        ImageView iv_reward_icon;
        TextView tv_reward_text;
        TextView tv_cost;

        public RewardViewHolder(View view) {
            super(view);
            cl_root = view.findViewById(R.id.cl_root);
            iv_reward_icon = view.findViewById(R.id.iv_reward_icon);
            tv_reward_text = view.findViewById(R.id.tv_reward_text);
            tv_cost = view.findViewById(R.id.tv_cost);
        }

        public void setData(int pos) {
            // Every "_popup" in the icon name is removed before lookup, so "x_popup" becomes "x".
            // The result goes to ResourceUtils.getDrawableIdByStringFromMip, and the id it returns
            // is used as the image.
            iv_reward_icon.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(context,rewardBeanList.get(pos).getIconName().replace("_popup","")));
            tv_reward_text.setText(rewardBeanList.get(pos).getTitle());
            // String.valueOf turns the cost into text. If the cost is an int, passing it to
            // setText directly would be treated as a string resource id.
            tv_cost.setText(String.valueOf(rewardBeanList.get(pos).getCost()));
            // The whole row is clickable and reports the position it had when bound.
            cl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClick!=null){
                        onClick.onClick(pos);
                    }
                }
            });
        }
    }

    public interface OnClick{
        void onClick(int pos);
    }
}
