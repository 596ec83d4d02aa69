/*
 * Lists plain strings for selection and highlights the row whose position equals currentIndex.
 * setCurrentText sets the highlight by value and redraws the rows. A tap stores the tapped
 * position, notifies OnItemClick and redraws; with no listener, a tap does nothing.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;

import java.util.List;

public class SelectCharacterSubjectAdapter extends RecyclerView.Adapter<SelectCharacterSubjectAdapter.SelectCharacterViewHolder> {

    Context context;
    List<String> stringList;
    OnItemClick onItemClick;
    /**
     * -1 means no row is highlighted.
     */
    private int currentIndex = -1;

    public SelectCharacterSubjectAdapter(Context context, List<String> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    @Override
    public SelectCharacterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_character, parent, false);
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
     * Compares strings with equals, so null or absent text gives -1. For duplicates, indexOf
     * returns the first equal string: in ["A","A"], the text "A" gives 0.
     */
    public void setCurrentText(String text) {

        currentIndex = -1;
        for (String s : stringList) {
            if (s.equals(text)) {
                currentIndex = stringList.indexOf(s);
            }
        }

        notifyDataSetChanged();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onclick(int pos);
    }

    class SelectCharacterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public SelectCharacterViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }

        public void setData(int pos) {

            // Both branches set the state so a recycled view drops an old highlight.
            if (pos == currentIndex) {
                tv_title.setSelected(true);
            } else {
                tv_title.setSelected(false);
            }

            tv_title.setText(stringList.get(pos));
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        // The index is stored before the callback, so getCurrentIndex inside the
                        // listener already returns the tapped position.
                        currentIndex = pos;
                        onItemClick.onclick(pos);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
