/*
 * Lists book names for selection and highlights the row whose position equals currentIndex. The
 * list starts empty and is supplied later through setBooks. setCurrentText both sets the highlight
 * and redraws the rows, while setCurrentIndex only stores the value. A tap reports the row through
 * OnItemClick and then redraws all rows.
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

import java.util.ArrayList;
import java.util.List;

public class SelectBookAdapter extends RecyclerView.Adapter<SelectBookAdapter.ViewHolder> {
    OnItemClick onItemClick;
    List<PaperVersionBook> books;
    Context context;
    /**
     * -1 means no row is highlighted.
     */
    private int currentIndex = -1 ;

    /**
     * Matches names with equals, so null or unmatched text gives -1. If several books match, the
     * value from the last match is kept, and the whole list is redrawn.
     */
    public void setCurrentText(String text){

        currentIndex = -1;
        for (PaperVersionBook s:books) {
            if (s.getBookName().equals(text)){
                currentIndex = books.indexOf(s);
            }
        }

        notifyDataSetChanged();
    }
    /**
     * Replaces the list reference rather than copying its items, and redraws every row.
     * currentIndex is left unchanged even if it no longer fits the new list.
     */
    public void setBooks(List<PaperVersionBook> stringList){
        this.books = stringList;
        notifyDataSetChanged();

    }
    public SelectBookAdapter(Context context) {
        this.context = context;
        books = new ArrayList<>();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * No redraw happens here; rows show the new highlight only when they are next bound.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_character,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public interface OnItemClick{
        void onclick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
        public void setData(int pos){
            if (pos==currentIndex){
                tv_title.setSelected(true);
            }
            else {
                tv_title.setSelected(false);
            }
            tv_title.setText(books.get(pos).getBookName());
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentIndex is not changed on tap. The redraw shows whatever index holds
                    // after the listener returns, for example one the listener set through
                    // setCurrentIndex or setCurrentText.
                    if (onItemClick!=null){
                        onItemClick.onclick(pos);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
