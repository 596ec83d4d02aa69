/*
 * Displays a list of PaperSet entries as cards built from item_paper_set, with room for a single
 * footer view after the last card. A footer counts toward getItemCount only after addFooterView
 * stores it, and isFooterView then marks the final position so that getItemViewType and
 * onCreateViewHolder hand it the stored view. Normal rows get a cover image, a paper count and a
 * click handler. The handler either opens the detail screen for a signed-in user or starts
 * sign-in. When built with a positive width and height in dp, every card is resized to them.
 */
package com.solreno.testpaper.ui.padUi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;

import java.io.Serializable;
import java.util.List;

public class PapersSetOneAdapter extends RecyclerView.Adapter<PapersSetOneAdapter.PapersPadOneViewHolder> {
    private List<PaperSet> paperSetList;
    private Activity activity;
    private View viewFooter;
    /**
     * Distinct codes telling footer and card rows apart; the footer code is used only for the last
     * position while a footer exists.
     */
    private int TYPE_FOOTER = 1002;
    private int TYPE_NORMAL = 1003;
    /**
     * Target card size in dp; both stay 0 with the two-argument constructor, meaning no resize.
     */
    int width;
    int height;


    public PapersSetOneAdapter(Activity activity, List<PaperSet> paperSetList) {
        this.activity = activity;
        this.paperSetList = paperSetList;
    }

    public PapersSetOneAdapter(Activity activity, List<PaperSet> paperSetList, int width, int height) {
        this.activity = activity;
        this.paperSetList = paperSetList;
        this.width = width;
        this.height = height;
    }

    @NonNull
    @Override
    public PapersPadOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Every footer holder wraps the same stored view, and setData is skipped for it, so
            // null child lookups in its constructor are never used.
            return new PapersPadOneViewHolder(viewFooter);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_paper_set, parent, false);
        return new PapersPadOneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PapersPadOneViewHolder holder, int position) {
        if (!isFooterView(position)) {
            holder.setData(position);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    public boolean haveFooterView() {
        return viewFooter != null;
    }

    private boolean isFooterView(int position) {
        // For example, 5 paper sets plus a footer give a count of 6, and only position 5 is the
        // footer.
        return haveFooterView() && position == getItemCount() - 1;
    }

    public void addFooterView(View viewFooter) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The footer is stored before notifyItemInserted so the count already includes it and
        // getItemCount() - 1 points at it; calling this again throws rather than swapping footers.
        viewFooter.setLayoutParams(params);
        this.viewFooter = viewFooter;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return haveFooterView() ? paperSetList.size() + 1 : paperSetList.size();
    }

    class PapersPadOneViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clRoot;
        TextView tv_num;
        ImageView iv_book;

        public PapersPadOneViewHolder(View view) {
            super(view);
            clRoot = view.findViewById(R.id.cl_root);
            tv_num = view.findViewById(R.id.tv_num);
            iv_book = view.findViewById(R.id.iv_book);
        }

        private void setData(int pos) {

            // The placeholder drawable shows while the cover loads, and fitCenter scales the
            // loaded image.
            Glide.with(activity).load(paperSetList.get(pos).getCoverIcon())
                    .placeholder(R.drawable.book_placeholder)
                    .fitCenter().into(iv_book);
            tv_num.setText(paperSetList.get(pos).getPaperCount() + "份");
            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        EventUtils.onEvent(activity, "paper_compilations_clicks", "首页");
                        Intent intent = new Intent(activity, PapersDetailActivity.class);
                        // pos is the position captured when this row was bound; the PaperSet is
                        // passed under the key paperSet and the cast requires it to be
                        // Serializable.
                        intent.putExtra("paperSet", (Serializable) paperSetList.get(pos));
                        activity.startActivity(intent);
                    } else {
                        JumpActivityUtils.login(activity, "");
                    }
                }
            });

            if (width > 0 && height > 0) {
                // Only applied when both dimensions are positive; the dp values are converted and
                // set on the root's current layout params, which the cast expects to be
                // RecyclerView params.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clRoot.getLayoutParams();
                layoutParams.width = AppUtils.dip2px(activity, width);
                layoutParams.height = AppUtils.dip2px(activity, height);
            }
        }
    }
}
