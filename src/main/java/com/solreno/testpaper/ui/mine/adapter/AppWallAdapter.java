/*
 * Renders AppInfo entries as tiles with an icon and a name. An icon string containing "http" is
 * loaded as a remote image through Glide, with a placeholder shown while loading. Any other string
 * is treated as a mipmap resource name and resolved through ResourceUtils. A tap passes the tapped
 * AppInfo to the optional OnItemClick listener.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.ui.mine.bean.AppInfo;

import java.util.List;

public class AppWallAdapter extends RecyclerView.Adapter<AppWallAdapter.ViewHolder> {
    private Context context;
    private List<AppInfo> list;
    private OnItemClick onItemClick;

    public AppWallAdapter(List<AppInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public AppWallAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_wall, parent, false);
        return new AppWallAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppWallAdapter.ViewHolder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSubject;
        TextView tvSubject;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSubject = itemView.findViewById(R.id.iv_subject);
            tvSubject = itemView.findViewById(R.id.tv_subject);
        }

        public void setData(AppInfo appInfo) {
            tvSubject.setText(appInfo.getName());
            // contains, not startsWith, decides the path, so a string with "http" anywhere in it
            // goes to Glide. getIconUrl must not return null, because contains is called on it
            // directly.
            if (appInfo.getIconUrl().contains("http")) {
                // centerCrop fills the tile, and the placeholder covers both the loading period
                // and reused holders that still show an old icon.
                Glide.with(context).load(appInfo.getIconUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon)
                        .into(ivSubject);
            } else {
                // Non-URL values must match a mipmap name for ResourceUtils to find a drawable.
                ivSubject.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(context, appInfo.getIconUrl()));
            }
            // The listener captures this bind's AppInfo and is replaced on every rebind.
            // onItemClick is read at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.click(appInfo);
                    }
                }
            });
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the tapped entry.
     */
    public interface OnItemClick {
        void click(AppInfo appInfo);
    }
}
