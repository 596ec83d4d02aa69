/*
 * Shows a fixed number of icon choices, 14 unless the two-argument constructor gives another
 * count, each drawn from a drawable named by its position. The choice at currentIndex is set
 * selected, and a tap reports its position through OnItemClick without moving the mark;
 * setCurrentIndex(int) moves it and rebinds all items.
 */
package com.solreno.testpaper.ui.folder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.ResourceUtils;

public class FolderIconAdapter extends RecyclerView.Adapter<FolderIconAdapter.FolderIconViewHolder> {

    /**
     * Count used by the one-argument constructor.
     */
    public static final int DEFAULT_SIZE = 14;

    private Context context;
    private int size;
    private int currentIndex = 0;

    private OnItemClick onItemClick;

    /**
     * 构造器
     * @param context
     */
    public FolderIconAdapter(Context context) {
        this.context = context;
        this.size = DEFAULT_SIZE;
    }

    public FolderIconAdapter(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    public void setCurrentIndex(String value) {

    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    @Override
    public FolderIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_folder_icon, parent, false);
        return new FolderIconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderIconViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // No data list backs this adapter; the item count is just size.
        return size;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(int pos);
    }

    /**
     * ViewHolder
     */
    class FolderIconViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public FolderIconViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_icon);
        }

        public void setData(int pos) {
            // Each position from 0 to size-1 needs its own drawable, e.g. position 3 uses
            // "selector_folder_icon_preview_3".
            imageView.setImageResource(ResourceUtils.getDrawableIdByString(context, "selector_folder_icon_preview_" + pos));

            // The state is set on every bind so a recycled view never keeps an old mark; with
            // currentIndex 0 the first icon is marked at the start.
            if (currentIndex == pos) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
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
