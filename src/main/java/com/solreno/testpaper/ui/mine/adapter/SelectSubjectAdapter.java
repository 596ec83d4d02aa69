/*
 * Shows one row per PaperVersionSelection, with the subject name and a line describing the chosen
 * textbook version and book, and reports the position of a tapped row to the registered
 * OnItemClick. The constructor keeps a reference to the list and reads it on every bind, so the
 * caller owns the list and must notify the adapter after changing it.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionSelection;

import java.util.List;

public class SelectSubjectAdapter extends RecyclerView.Adapter<SelectSubjectAdapter.SelectSubjectViewHolder> {

    Context context;
    List<PaperVersionSelection> data;

    /**
     * Optional. While it is null, taps on rows do nothing. Each click reads it when it fires, so
     * it can be set or replaced after the adapter is attached.
     */
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public SelectSubjectAdapter(Context context, List<PaperVersionSelection> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public SelectSubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_subject_materila, parent, false);
        return new SelectSubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectSubjectViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class SelectSubjectViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clRoot;
        TextView tvSubject;
        TextView tvMaterial;

        public SelectSubjectViewHolder(View view) {
            super(view);
            clRoot = view.findViewById(R.id.cl_root);
            tvSubject = view.findViewById(R.id.tv_subject);
            tvMaterial = view.findViewById(R.id.tv_material);
        }

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so either case shows the
         * not-selected text instead of a version.
         */
        public void setData(int pos) {
            tvSubject.setText(data.get(pos).getSubjectName());
            if (TextUtils.isEmpty(data.get(pos).getVersionName())) {
                tvMaterial.setText("未选择");
            } else {
                // A null or zero book id means only a version was chosen, so the version name is
                // shown alone. Otherwise the two names are joined with no separator: version "X"
                // and book "Y" show "XY".
                if (data.get(pos).getBookId() == null || data.get(pos).getBookId() == 0) {
                    tvMaterial.setText(data.get(pos).getVersionName());
                } else {
                    String text = data.get(pos).getVersionName() + data.get(pos).getBookName();
                    tvMaterial.setText(text);
                }
            }
            // The listener is replaced on every bind, so a recycled row reports the position it
            // was most recently bound to.
            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.onclick(pos);
                    }
                }
            });
        }
    }

    public interface OnItemClick {
        void onclick(int position);
    }
}
