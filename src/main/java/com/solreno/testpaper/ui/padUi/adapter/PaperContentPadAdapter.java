/*
 * Lists papers in a RecyclerView with an optional header view before them and an optional footer
 * view after them; each can be added only once. Adapter positions map to papers by skipping the
 * header. getItemViewType and onBindViewHolder rely on isHeaderView and isFooterView, which read
 * getItemCount, and normal rows subtract one when a header exists. Each paper row picks a cover
 * from its VIP flag and its age, and reports clicks through OnItemClick.
 */
package com.solreno.testpaper.ui.padUi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.List;

public class PaperContentPadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Paper> paperList;
    private OnItemClick onItemClick;
    private View viewHeader, viewFooter;
    /**
     * View type ids for the three kinds of row; getItemViewType returns them and
     * onCreateViewHolder branches on them.
     */
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    private int TYPE_NORMAL = 1003;

    public PaperContentPadAdapter(Context context, List<Paper> paperList) {
        this.context = context;
        this.paperList = paperList;
    }

    public List<Paper> getPaperList() {
        return paperList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer rows wrap the caller's single view instead of inflating a layout; only
        // normal rows inflate the paper layout.
        if (viewType == TYPE_FOOTER) {
            return new ViewHolder(viewFooter);
        }
        if (viewType == TYPE_HEADER) {
            return new ViewHolder(viewHeader);
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_paper_pad_content, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With recycling off for every bound holder, RecyclerView does not reuse it for another
        // position after it scrolls away.
        holder.setIsRecyclable(false);
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }
        // Converts the adapter position into a list index; with a header, position 1 binds
        // paperList.get(0).
        if (haveHeaderView()) {
            position--;
        }
        ((ViewHolder) holder).setData(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Counts the papers plus one for each decoration present. For example, 3 papers with a
        // header and a footer give 5 rows: header at 0, papers at 1 to 3, footer at 4.
        int beginItem = paperList.size();
        if (haveHeaderView()) {
            beginItem++;
        }
        if (haveFooterView()) {
            beginItem++;
        }
        return beginItem;
    }

    /**
     * 判断当前item是否是Header
     */
    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    /**
     * 判断当前item是否是Footer
     */
    private boolean isFooterView(int position) {
        // The footer is always the last position, so this check depends on getItemCount already
        // counting it.
        return haveFooterView() && position == getItemCount() - 1;
    }

    public boolean haveFooterView() {
        return viewFooter != null;
    }

    /**
     * 判断是否有HeaderView
     */
    private boolean haveHeaderView() {
        return viewHeader != null;
    }

    public void addFooterView(View viewFooter) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        // Forces full width and content height onto the given view before it serves as a row.
        viewFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.viewFooter = viewFooter;
        // Once viewFooter is set, getItemCount includes it, so the last index is the new footer's
        // slot.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addHeaderView(View viewHeader) {
        // A header can be set once; a second call throws instead of replacing it.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        }
        viewHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.viewHeader = viewHeader;
        notifyItemInserted(0);
    }

    /**
     * Serves all three row types. Its lookups may return null for header and footer views, but
     * setData only runs for normal rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout clRoot;
        private TextView tvTitle, tvTest;
        private FrameLayout flIcon;
        private ImageView ivVipTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clRoot = itemView.findViewById(R.id.cl_root);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTest = itemView.findViewById(R.id.tv_test);
            flIcon = itemView.findViewById(R.id.fl_icon);
            ivVipTag = itemView.findViewById(R.id.iv_vip_tag);
        }

        /**
         * Binds paper pos. getCreateDate is subtracted from System.currentTimeMillis, so it must
         * be in epoch milliseconds for the 72-hour window (259,200,000 ms, within int range) to
         * hold.
         */
        private void setData(int pos) {
            // pos is captured at bind time, so a click reports the paper that was at that index
            // when the row was bound.
            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.click(paperList.get(pos));
                    }
                }
            });
            // papers created within the last 72 hours get the "new" cover
            if ((System.currentTimeMillis() - paperList.get(pos).getCreateDate()) < (72 * 60 * 60 * 1000)) {
                // Each age branch sets the VIP tag's visibility from isVipPaper, pairing a VIP
                // paper with a vip cover and the tag.
                if (paperList.get(pos).isVipPaper()) {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_vip_new);
                    ivVipTag.setVisibility(View.VISIBLE);
                } else {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_regular_new);
                    ivVipTag.setVisibility(View.GONE);
                }
            } else {
                if (paperList.get(pos).isVipPaper()) {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_vip);
                    ivVipTag.setVisibility(View.VISIBLE);
                } else {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_regular);
                    ivVipTag.setVisibility(View.GONE);
                }
            }
            tvTitle.setText(paperList.get(pos).getTitle());
        }
    }


    /**
     * May stay unset; clicks are then ignored by the null check in setData.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(Paper paper);
    }
}
