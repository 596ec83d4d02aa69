/*
 * Lists book names as selectable titles and highlights at most one row, the one whose position
 * equals currentIndex. Callers move the highlight by name with setCurrentText or by position with
 * setCurrentIndex, and each of these redraws every row. A tap reports the row to the registered
 * OnItemClick and then moves the highlight to the tapped row.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionBook;

import java.util.List;

public class PaperVersionBookAdapter extends RecyclerView.Adapter<PaperVersionBookAdapter.SelectCharacterViewHolder> {

    Context context;
    List<PaperVersionBook> stringList;
    OnItemClick onItemClick;
    /**
     * -1 means nothing is highlighted; any value outside 0..size-1 also highlights no row.
     */
    private int currentIndex = -1 ;

    public PaperVersionBookAdapter(Context context, List<PaperVersionBook> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    @Override
    public SelectCharacterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_book,parent,false);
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
     * Compares every book name with equals, so null or unmatched text leaves -1. If several books
     * match, the value found for the last match is kept.
     */
    public void setCurrentText(String text){

        currentIndex = -1;
        for (PaperVersionBook s:stringList) {
            if (s.getBookName().equals(text)){
                currentIndex = stringList.indexOf(s);
            }
        }

        notifyDataSetChanged();
    }
    /**
     * The index is stored as given, with no range check, and all rows are redrawn so the highlight
     * moves at once.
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

            // Both branches set the state because a recycled view may still carry the selection of
            // the row it showed before.
            if (pos==currentIndex){
                tv_title.setSelected(true);
            }
            else {
                tv_title.setSelected(false);
            }

            tv_title.setText(stringList.get(pos).getBookName());
            // The listener captures pos as it was when this row was bound.
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick!=null){
                        // The listener runs before currentIndex changes, so getCurrentIndex inside
                        // the callback still returns the previous selection. With no listener set,
                        // a tap changes nothing, including the highlight.
                        onItemClick.onclick(pos);
                        currentIndex = pos;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
