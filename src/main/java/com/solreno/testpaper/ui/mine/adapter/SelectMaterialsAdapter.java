/*
 * Lists version names as selectable materials and highlights the row at currentIndex. The
 * highlight can be set by name through setCurrentText or by position through setCurrentIndex, and
 * each redraws every row. A tap notifies OnItemClick and then moves the highlight to the tapped
 * row.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;

import java.util.List;

public class SelectMaterialsAdapter extends RecyclerView.Adapter<SelectMaterialsAdapter.SelectCharacterViewHolder> {

    Context context;
    List<PaperVersion> stringList;
    OnItemClick onItemClick;
    /**
     * -1 means no row is highlighted, and out-of-range values also highlight nothing.
     */
    private int currentIndex = -1 ;

    public SelectMaterialsAdapter(Context context, List<PaperVersion> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    @Override
    public SelectCharacterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_material,parent,false);
        return new SelectCharacterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectCharacterViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }
    /**
     * Matches version names with equals. Null or unmatched text gives -1, and with several matches
     * the last one's value is kept.
     */
    public void setCurrentText(String text){

        currentIndex = -1;
        for (PaperVersion s:stringList) {
            if (s.getVersionName().equals(text)){
                currentIndex = stringList.indexOf(s);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Stores the index without a range check and redraws at once.
     */
    public void setCurrentIndex(int index){
        currentIndex = index;
        notifyDataSetChanged();
    }

    public int getCurrentIndex(){
        return currentIndex;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onclick(int pos);
    }

    class SelectCharacterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title ;
        public SelectCharacterViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }

        public void setData(int pos) {

            // Both branches run because recycled views may keep an earlier selected state.
            if (pos==currentIndex){
                tv_title.setSelected(true);
            }
            else {
                tv_title.setSelected(false);
            }

            tv_title.setText(stringList.get(pos).getVersionName());
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick!=null){
                        // The callback runs before currentIndex is updated, so the listener still
                        // sees the previous selection. With no listener set, a tap leaves the
                        // highlight where it was.
                        onItemClick.onclick(pos);
                        currentIndex = pos;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
