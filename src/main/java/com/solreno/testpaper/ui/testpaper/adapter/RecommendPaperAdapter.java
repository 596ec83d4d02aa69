/*
 * Lists recommended papers, one item_recommend_paper row per Paper, in list order. Each row shows
 * the title and a cover background chosen by two things: whether the paper is VIP and whether it
 * was created in the last three days. VIP papers also get a VIP tag, and every row except the last
 * shows a divider. Clicking a row hands its Paper to the listener set through setOnItemClick.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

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

public class RecommendPaperAdapter  extends RecyclerView.Adapter<RecommendPaperAdapter.RecommendViewHolder>{


    private Context context;
    /**
     * Read directly by the view holder on each bind, so its size and contents must not change
     * without notifying the adapter.
     */
    private List<Paper> paperList;

    public RecommendPaperAdapter(Context context, List<Paper> paperList) {
        this.context = context;
        this.paperList = paperList;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_paper, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendPaperAdapter.RecommendViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return paperList.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout clRoot;
        private TextView tvTitle;
        private FrameLayout flIcon;
        private ImageView ivVipTag;
        private View line;

        public RecommendViewHolder(View view) {
            super(view);
            clRoot = view.findViewById(R.id.cl_root);
            tvTitle = view.findViewById(R.id.tv_title);
            flIcon = view.findViewById(R.id.fl_icon);
            ivVipTag = view.findViewById(R.id.iv_vip_tag);
            line = view.findViewById(R.id.line);
        }

        public void setData(int pos) {
            // The last row hides its divider. INVISIBLE keeps the divider's space, so row heights
            // match. Visibility is set both ways because holders are recycled.
            if (pos == paperList.size() - 1) {
                line.setVisibility(View.INVISIBLE);
            }else {
                line.setVisibility(View.VISIBLE);
            }
            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks the paper up at click time, using the position captured at bind time.
                    if(onItemClick != null)
                        onItemClick.click(paperList.get(pos));
                }
            });


            // Three days is 1000*60*60*24*3 = 259,200,000 ms, which fits in an int. getCreateDate
            // is compared as epoch milliseconds. A paper created 2 days ago differs by about
            // 172,800,000 ms and gets a "new" cover. One created 4 days ago falls through to the
            // plain cover.
            if (System.currentTimeMillis() - paperList.get(pos).getCreateDate() < 1000 * 60 * 60 * 24 * 3) {
                // Every branch sets both the cover and the tag visibility, so a recycled row never
                // keeps the previous paper's look.
                if (paperList.get(pos).isVipPaper()) {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_vip_new);
                    ivVipTag.setVisibility(View.VISIBLE);
                }else {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_regular_new);
                    ivVipTag.setVisibility(View.GONE);
                }
            }else {
                if (paperList.get(pos).isVipPaper()) {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_vip);
                    ivVipTag.setVisibility(View.VISIBLE);
                }else {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_regular);
                    ivVipTag.setVisibility(View.GONE);
                }
            }


            tvTitle.setText(paperList.get(pos).getTitle());

        }
    }


    /**
     * Receives the clicked Paper itself rather than its position.
     */
    public interface OnItemClick {
        void click(Paper paper);
    }

    private OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
