/*
 * Shows results grouped by a string key: each outer row displays one key as its title, with a
 * nested six-column grid of that key's results. The constructor copies the map's keys into keylist
 * once. That list fixes both the row count and which key each position shows. At bind time the map
 * is read again to fetch that key's list for a ResultAdapter.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.mine.bean.PaperResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaperResultShareAdapter extends RecyclerView.Adapter<PaperResultShareAdapter.PaperResultShareViewHolder> {

    private Context context;
    private Map<String, List<PaperResultBean>> map;
    /**
     * Snapshot of the map's keys, taken only in the constructor, so keys added to the map
     * afterwards are neither counted nor shown.
     */
    List<String> keylist = new ArrayList<>();

    public PaperResultShareAdapter(Context context, Map<String, List<PaperResultBean>> map) {
        this.context = context;
        this.map = map;

        // Row order is the map's own iteration order: a LinkedHashMap keeps insertion order, while
        // a HashMap gives no fixed order.
        for (Map.Entry<String,List<PaperResultBean>> entry : map.entrySet()) {
            keylist.add(entry.getKey());
        }
    }

    @Override
    public PaperResultShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_paper_result_share_item, parent, false);
        return new PaperResultShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaperResultShareViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return keylist.size();
    }

    class PaperResultShareViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        RecyclerView rvResult;

        public PaperResultShareViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            rvResult = view.findViewById(R.id.rv_result);
        }

        /**
         * Each bind builds a fresh ResultAdapter and GridLayoutManager, so a recycled row never
         * keeps the grid of the key it showed before.
         */
        private void setData(int position) {
            tvName.setText(keylist.get(position));
            ResultAdapter adapter = new ResultAdapter(context, map.get(keylist.get(position)));
            // Six columns: a key with 14 results is laid out in rows of 6, 6 and 2.
            GridLayoutManager manager = new GridLayoutManager(context, 6);
            rvResult.setLayoutManager(manager);
            rvResult.setAdapter(adapter);
        }
    }
}
