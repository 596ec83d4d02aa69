/*
 * Lists version names for selection and highlights the row at currentIndex. The highlight can be
 * set by name (setCurrentText), by version id (setCurrentId), or by raw position
 * (setCurrentIndex). The name and id setters redraw all rows, but setCurrentIndex does not. A tap
 * notifies OnItemClick and redraws the rows without changing currentIndex itself.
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

public class SelectCharacterAdapter extends RecyclerView.Adapter<SelectCharacterAdapter.SelectCharacterViewHolder> {

    Context context;
    List<PaperVersion> stringList;
    OnItemClick onItemClick;
    private int currentIndex=-1 ;

    public SelectCharacterAdapter(Context context, List<PaperVersion> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    @Override
    public SelectCharacterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_character,parent,false);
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
     * A null id, or a version with a null id, never matches, which leaves -1. Integer.equals
     * compares values, so an id such as 300 matches even where == on two boxed Integers might not.
     */
    public void setCurrentId(Integer id){

        currentIndex = -1;
        for (PaperVersion s:stringList) {
            if (s.getVersionId()!=null && id!=null && s.getVersionId().equals(id)){
                currentIndex = stringList.indexOf(s);
            }
        }
        notifyDataSetChanged();
    }
    public int getCurrentIndex(){
        return currentIndex;
    }

    /**
     * Stores the position without redrawing, so the change shows only after the rows are next
     * bound.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        void onclick(int pos);
    }

    class SelectCharacterViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title ;
        public SelectCharacterViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }

        public void setData(int pos) {

            // Both branches run so recycled views drop any earlier highlight.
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
                    // A tap does not move currentIndex here. After the listener returns, every row
                    // is redrawn using whatever index it left in place.
                    if (onItemClick!=null){
                        onItemClick.onclick(pos);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
