/*
 * Renders a row of tabs from TagDetail titles, highlighting the one at currentIndex with a
 * selected root, a visible line and background image, and fake-bold text. The selection changes
 * either through setCurrentIndex from outside or through a tap. A tap updates currentIndex,
 * reports the position to the TabClick listener and redraws every tab.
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
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    private Context context;
    List<TagDetail> list;
    TabClick click;
    /**
     * Index of the highlighted tab; starts at the first tab, and a value outside the list simply
     * highlights none.
     */
    private int currentIndex = 0;

    public TabAdapter(Context context, List<TagDetail> list) {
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
        // A full refresh is used because both the old and the new selected tab must be rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tablayout_pad, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callback receiving the adapter position of the tapped tab.
     */
    public interface TabClick {
        void click(int position);
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout root;
        View line;
        ImageView iv_bg;
        TextView tab_text;

        public TabViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.root);
            line = view.findViewById(R.id.line);
            iv_bg = view.findViewById(R.id.iv_bg);
            tab_text = view.findViewById(R.id.tab_text);
        }

        public void setData(int pos) {
            tab_text.setText(list.get(pos).getTitle());
            TextPaint paint = tab_text.getPaint();
            // Both branches set every style property, so a recycled holder never keeps the
            // previous tab's highlight.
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
                    // Without a listener a tap does nothing, not even moving the highlight;
                    // otherwise currentIndex is updated before the callback, so the listener can
                    // read it through getCurrentIndex.
                    if (click != null) {
                        currentIndex = pos;
                        click.click(pos);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
