/*
 * Shows each paper's title in a simple list, one row per paper in the given list, in list order,
 * with no header, footer, view types or click handling.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.List;

public class PaperNameAdapter extends RecyclerView.Adapter<PaperNameAdapter.PaperNameViewHolder> {

    private List<Paper> paperList;
    private Context context;


    public PaperNameAdapter(Context context, List<Paper> paperList) {
        this.context = context;
        this.paperList = paperList;
    }

    @NonNull
    @Override
    public PaperNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_paper_name, parent, false);
        return new PaperNameAdapter.PaperNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaperNameViewHolder holder, int position) {
        holder.setData(position);

    }


    @Override
    public int getItemCount() {
        // The list is held as given rather than copied, so the caller must notify the adapter
        // after changing it.
        return paperList.size();
    }

    class PaperNameViewHolder extends RecyclerView.ViewHolder{
        TextView tvPaperName;

        public PaperNameViewHolder(@NonNull View view) {
            super(view);
            tvPaperName = (TextView) view.findViewById(R.id.tv_title);
        }

        public void setData(int pos) {
            // The adapter position is used directly as the list index because there are no extra
            // rows.
            tvPaperName.setText(paperList.get(pos).getTitle());
        }


    }
}
