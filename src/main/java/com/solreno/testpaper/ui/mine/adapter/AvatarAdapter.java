/*
 * Shows avatar images named by mipmap resource strings and marks one of them as selected. index
 * holds the selected position, and setIndex changes it and rebinds every row so that only the
 * matching row's root is selected. Taps only report the tapped position to IAvatarLister. The
 * highlight moves only when the caller then calls setIndex.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.ResourceUtils;

import java.util.List;

public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarHolder> {
    Context context;
    List<String> data;
    /**
     * The selected position. A value outside 0 to size-1, such as -1, leaves every row unselected.
     */
    int index;
    IAvatarLister lister;

    public void setLister(IAvatarLister iAvatarLister) {
        this.lister = iAvatarLister;
    }

    public AvatarAdapter(Context context, List<String> data,int index){
        this.context = context;
        this.data = data;
        this.index = index;
    }

    public void setIndex(int index){
        this.index = index;
        // Every row is rebound because both the previously selected row and the new one must
        // change.
        notifyDataSetChanged();
    }

    @Override
    public AvatarHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_avatar,parent,false);
        return new AvatarHolder(view);
    }

    @Override
    public void onBindViewHolder( AvatarHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    class AvatarHolder extends  RecyclerView.ViewHolder{
        RelativeLayout root;
        ImageView imageView;
        public AvatarHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            imageView = itemView.findViewById(R.id.iv_avatar);
        }
        public void setData(int pos){
            imageView.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(context,data.get(pos)));
            // Both branches are needed so a reused holder does not keep an old selection. With
            // index 2, only the holder bound to position 2 is selected.
            if (pos == index){
                root.setSelected(true);
            }else {
                root.setSelected(false);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lister != null){
                        // pos is the position captured when the row was bound.
                        lister.lister(pos);
                    }
                }
            });
        }
    }

    public interface IAvatarLister{
        void lister(int i);
    }
}
