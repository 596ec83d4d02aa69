/*
 * Shows a list of plain strings, one per row in a single TextView, with no click handling. The
 * constructor keeps a reference to the list, so the caller must notify the adapter after changing
 * its contents.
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

public class TeacherDialogFeatureAdapter extends RecyclerView.Adapter<TeacherDialogFeatureAdapter.TeacherFeatureViewHolder> {
    private Context context;
    private List<String> list;

    public TeacherDialogFeatureAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TeacherFeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is inflated with parent but attachToRoot set to false, because RecyclerView
        // attaches the holder's view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_dialog_feature, parent, false);
        return new TeacherFeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeacherFeatureViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TeacherFeatureViewHolder extends RecyclerView.ViewHolder {
        TextView tv_feature;

        public TeacherFeatureViewHolder(View view) {
            super(view);
            tv_feature = view.findViewById(R.id.tv_feature);
        }

        /**
         * The position comes straight from onBindViewHolder, so it falls within list.size() as
         * reported by getItemCount.
         */
        public void setData(int position) {
            tv_feature.setText(list.get(position));
        }
    }
}
