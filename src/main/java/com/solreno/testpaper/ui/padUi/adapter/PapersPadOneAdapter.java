/*
 * Shows PaperSet entries as cover-and-count cards in a RecyclerView, optionally followed by one
 * footer view placed after the last entry. getItemCount, getItemViewType and onCreateViewHolder
 * all rely on isFooterView, so the footer exists only once addFooterView has stored a view, and
 * then it always takes the final position. Binding fills the cover and count for normal rows only.
 * A click opens the detail screen for a signed-in user or hands off to the sign-in flow otherwise,
 * and an optional width and height in dp resize every card.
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

public class PapersPadOneAdapter extends RecyclerView.Adapter<PapersPadOneAdapter.PapersPadOneViewHolder> {
    private List<PaperSet> paperSetList;
    private Activity activity;
    private View viewFooter;
    /**
     * View type codes; they only need to differ from each other, and the footer code is returned
     * for the last position whenever a footer is set.
     */
    private int TYPE_FOOTER = 1002;
    private int TYPE_NORMAL = 1003;
    /**
     * Card size in dp; left at 0 by the two-argument constructor, which keeps the layout's own
     * size.
     */
    int width;
    int height;


    public PapersPadOneAdapter(Activity activity, List<PaperSet> paperSetList) {
        this.activity = activity;
        this.paperSetList = paperSetList;
    }

    public PapersPadOneAdapter(Activity activity, List<PaperSet> paperSetList, int width, int height) {
        this.activity = activity;
        this.paperSetList = paperSetList;
        this.width = width;
        this.height = height;
    }

    @NonNull
    @Override
    public PapersPadOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The single stored footer view backs the footer holder; its findViewById lookups may
            // return null, which does not matter because setData is never called for it.
            return new PapersPadOneViewHolder(viewFooter);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_papers_pad_one, parent, false);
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
        // With 3 paper sets and a footer, getItemCount is 4, so only position 3 counts as the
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
        viewFooter.setLayoutParams(params);
        // The view is stored before notifying, so getItemCount already includes it and
        // getItemCount() - 1 is the footer's new index; a second call throws instead of replacing
        // the footer.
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

            // Glide shows the placeholder drawable until the cover loads, then scales it with
            // fitCenter.
            Glide.with(activity).load(paperSetList.get(pos).getCoverIcon()).placeholder(R.drawable.book_placeholder).fitCenter().into(iv_book);
            tv_num.setText(paperSetList.get(pos).getPaperCount() + "份");
            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        EventUtils.onEvent(activity, "paper_compilations_clicks", "首页");
                        Intent intent = new Intent(activity, PapersDetailActivity.class);
                        // The listener uses pos as captured at bind time; the cast requires the
                        // PaperSet to be Serializable, and the detail screen receives it under the
                        // key paperSet.
                        intent.putExtra("paperSet", (Serializable) paperSetList.get(pos));
                        activity.startActivity(intent);
                    } else {
                        JumpActivityUtils.login(activity, "");
                    }
                }
            });

            if (width > 0 && height > 0) {
                // The size is applied only when both values are positive; they are converted from
                // dp and written into the card root's existing layout params, which the cast
                // expects to be RecyclerView params from inflating with the parent.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clRoot.getLayoutParams();
                layoutParams.width = AppUtils.dip2px(activity, width);
                layoutParams.height = AppUtils.dip2px(activity, height);
            }
        }
    }
}
