/*
 * Shows book covers in a list that repeats without end: with at least one book the count is
 * Integer.MAX_VALUE, and each position maps to a book by modulo. setSubjectList filters and adds
 * books. Taps go to an OnRecyclerViewItemClickListener with the raw adapter position as a string.
 * Pads use a separate row layout.
 */
package com.solreno.testpaper.ui.recite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 展示背书书本
 */

public class ReciteShowAdapter extends RecyclerView.Adapter<ReciteShowAdapter.ViewHolder> {

    private Context context;
    private int currentSelectIndex = 0;
    private List<PaperVersionRecite> subjectList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public ReciteShowAdapter(Context mContext) {
        context = mContext;
        subjectList = new ArrayList<>();
    }

    public void setmOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Adds only items with nonzero version and book ids, appending to the books already held.
     * Nothing is cleared, so repeated calls accumulate, and null or empty input only redraws.
     */
    public void setSubjectList(List<PaperVersionRecite> list) {
        if (list != null && !list.isEmpty()) {
            for (PaperVersionRecite item : list) {
                if (item.getVersionId() != 0 && item.getBookId() != 0) {
                    subjectList.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (AppUtils.isPad(context)){
            View view = LayoutInflater.from(context).inflate(R.layout.item_recite_show_book_pad, parent, false);
            return new ViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recite_show_book, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions wrap by modulo, so with 3 books position 7 shows book 1. The tag holds the raw
        // position for the click listener.
        holder.setData(position % subjectList.size());
        holder.itemView.setTag(position);
    }

    /**
     * Returns 0 when empty, so the modulo in onBindViewHolder never runs with a size of 0.
     */
    @Override
    public int getItemCount() {
        if (subjectList.isEmpty()){
            return 0;
        }else {
            return Integer.MAX_VALUE;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout cs_recite_show_book;
        ImageView iv_recite_show_cover;
        ImageView iv_recite_book_cd;

        public ViewHolder(View itemView) {
            super(itemView);
            cs_recite_show_book = itemView.findViewById(R.id.cs_recite_show_book);
            iv_recite_show_cover = itemView.findViewById(R.id.iv_recite_show_cover);
            iv_recite_book_cd = itemView.findViewById(R.id.iv_recite_book_cd);
        }

        public void setData(int position) {
            Glide.with(context).load(subjectList.get(position).getBookCover()).placeholder(R.mipmap.book_ls_db).into(iv_recite_show_cover);
            if (currentSelectIndex == position) {
                iv_recite_book_cd.setVisibility(View.VISIBLE);
            } else {
                iv_recite_book_cd.setVisibility(View.GONE);
            }
            iv_recite_book_cd.setVisibility(View.VISIBLE);
            cs_recite_show_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener!=null){
                        // Reports the tag, which holds the raw adapter position and not the book
                        // index. A listener must reduce it modulo the book count: 7 with 3 books
                        // is book 1.
                        mOnItemClickListener.onItemClick(view,view.getTag().toString());
                    }
                }
            });
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String position);
    }
}
