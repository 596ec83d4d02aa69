/*
 * Shows a list of paper sets, one cover image and paper count per row, with an optional single
 * footer view appended after the last set. The item count, the view type and binding all check
 * whether a footer exists, so the footer always takes the final position and is never bound to
 * data. Tapping a set opens its detail screen for a logged-in user and otherwise sends the user to
 * login.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;

import java.io.Serializable;
import java.util.List;

public class PaperSetAdapter extends RecyclerView.Adapter<PaperSetAdapter.PapersPadOneViewHolder> {
    private List<PaperSet> paperSetList;
    private Activity activity;
    private View viewFooter;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder to choose
     * between the stored footer view and an inflated set row.
     */
    private int TYPE_FOOTER = 1002;
    private int TYPE_NORMAL = 1003;

    public PaperSetAdapter(Activity activity, List<PaperSet> paperSetList) {
        this.activity = activity;
        this.paperSetList = paperSetList;
    }

    @NonNull
    @Override
    public PapersPadOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer holder wraps the one stored footer view instead of inflating a layout.
        if (viewType == TYPE_FOOTER) {
            return new PapersPadOneViewHolder(viewFooter);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_paper_set, parent, false);
            return new PapersPadOneViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PapersPadOneViewHolder holder, int position) {
        // The footer position has no backing PaperSet, so it is skipped; binding it would index
        // one past the end of paperSetList.
        if (!isFooterView(position)) {
            holder.setData(position);
        }
    }

    public int getItemViewType(int position) {
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    public boolean haveFooterView() {
        return (viewFooter != null);
    }

    /**
     * True only for the last position, and only when a footer was added. With three sets and a
     * footer, getItemCount is 4 and position 3 is the footer.
     */
    private boolean isFooterView(int position) {
        return haveFooterView() && (position == getItemCount() - 1);
    }

    public void addFooterView(View footerView) {
        // Only one footer is supported; a second call throws.
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        viewFooter = footerView;
        // viewFooter is assigned first so getItemCount already counts the footer, making the
        // inserted index equal to paperSetList.size(), for example 3 when there are three sets.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer after the data rows.
        if (haveFooterView()) {
            return paperSetList.size() + 1;
        } else {
            return paperSetList.size();
        }
    }

    class PapersPadOneViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clRoot;
        TextView tv_num;
        ImageView iv_book;

        public PapersPadOneViewHolder(@NonNull View itemView) {
            super(itemView);
            clRoot = (ConstraintLayout) itemView.findViewById(R.id.cl_root);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            iv_book = (ImageView) itemView.findViewById(R.id.iv_book);
        }

        private void setData(int pos) {
            // Glide loads the set's cover into iv_book, showing the placeholder drawable until the
            // image arrives and scaling it with fitCenter.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(activity).load(paperSetList.get(pos).getCoverIcon()).placeholder(R.drawable.book_placeholder);
            drawableRequestBuilder
                    .fitCenter()
                    .into(iv_book);
            // Shows the set's paper count followed by a unit character.
            tv_num.setText(paperSetList.get(pos).getPaperCount() + "份");


            // The listener captures pos at bind time and is replaced on every rebind of this
            // holder.
            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-in users trigger an analytics event and open the detail screen, which
                    // receives the whole PaperSet as the Serializable extra "paperSet"; anyone
                    // else is sent to the login screen instead.
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        EventUtils.onEvent(activity, "paper_compilations_clicks", "首页");
                        Intent intent = new Intent(activity, PapersDetailActivity.class);
                        intent.putExtra("paperSet", (Serializable) paperSetList.get(pos));
                        activity.startActivity(intent);
                    } else {
                        JumpActivityUtils.login
                                (activity, "");
                    }
                }
            });
        }
    }


}
