/*
 * Renders subject tabs from plain strings, highlighting the one at currentIndex with selected
 * state, a visible line and background, and fake-bold text. A tap only forwards the position to
 * the TabClick listener. The highlight moves only when setCurrentIndex is called, which rebinds
 * every tab.
 */
package com.solreno.testpaper.ui.padUi.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;

import java.util.List;

public class TabSubjectAdapter extends RecyclerView.Adapter<TabSubjectAdapter.ViewHolder> {
    private Context context;
    List<String> list;
    TabClick click;
    /**
     * Highlighted tab index; 0 highlights the first string, and a value outside the list
     * highlights none.
     */
    private int currentIndex = 0;

    public TabSubjectAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setClick(TabClick click) {
        this.click = click;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // notifyDataSetChanged rebinds all tabs so the previous and the new selection both
        // restyle.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_subject, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout root;
        View line;
        ImageView iv_bg;
        TextView tab_text;

        public ViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.root);
            line = view.findViewById(R.id.line);
            iv_bg = view.findViewById(R.id.iv_bg);
            tab_text = view.findViewById(R.id.tab_text);
        }

        public void setData(int pos) {
            tab_text.setText(list.get(pos));
            TextPaint paint = tab_text.getPaint();
            // Every property is set in both branches, so recycled holders lose stale styling.
            if (currentIndex == pos) {
                root.setSelected(true);
                line.setVisibility(View.VISIBLE);
                iv_bg.setVisibility(View.VISIBLE);
                paint.setFakeBoldText(true);
            } else {
                root.setSelected(false);
                line.setVisibility(View.GONE);
                iv_bg.setVisibility(View.GONE);
                paint.setFakeBoldText(false);
            }
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentIndex is left unchanged here, so a listener that wants the tap to
                    // show must call setCurrentIndex; with no listener set the tap is ignored.
                    if (click != null) {
                        click.click(pos);
                    }
                }
            });
        }
    }

    /**
     * Receives the position of the tapped subject tab.
     */
    public interface TabClick {
        void click(int position);
    }
}
