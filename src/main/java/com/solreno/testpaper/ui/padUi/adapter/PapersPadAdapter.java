/*
 * Splits a list of paper sets into pages inside a RecyclerView. Each outer row holds a nested grid
 * of up to size sets, served by PapersPadOneAdapter. getItemCount rounds the list up to whole
 * pages and adds one row if a footer view was given, and setData slices each page's sets out of
 * paperSetList by position. When currentCategory is non-empty, the last, partly filled page also
 * gets a footer in its nested grid. Clicking that footer either stores a grade label and posts it
 * on EventBus, or opens login.
 */
package com.solreno.testpaper.ui.padUi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.GridSpaceItemDecoration;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.message.PaperSetGradeMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PapersPadAdapter extends RecyclerView.Adapter<PapersPadAdapter.PaperPadViewHolder> {

    private List<PaperSet> paperSetList;
    private Activity activity;
    private View viewFooter;
    /**
     * View type ids; only the footer is special, and every other position is a page.
     */
    private int TYPE_FOOTER = 1002;
    private int TYPE_NORMAL = 1003;
    private String currentCategory;
    /**
     * Sets per page and also the nested grid's column count, so each page lays out as one row. It
     * must be above zero because getItemCount divides by it.
     */
    int size = 8;
    /**
     * Selects the 42dp spacing in the nested grid instead of 15dp.
     */
    boolean isPage = false;

    public PapersPadAdapter(Activity activity, List<PaperSet> paperSetList, String currentCategory, boolean isPage) {
        this.activity = activity;
        this.paperSetList = paperSetList;
        this.currentCategory = currentCategory;
        this.isPage = isPage;
    }

    /**
     * getItemCount and setData read size on each call, but GridSpaceItemDecoration receives it
     * only when a holder is constructed.
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * A full refresh rebuilds the last page, so its footer follows the new category or is left out
     * when the category is empty.
     */
    public void setCurrentCategory(String currentCategory) {
        this.currentCategory = currentCategory;
        notifyDataSetChanged();
    }

    @Override
    public PaperPadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new PaperPadViewHolder(viewFooter);
        }
        View rootView = LayoutInflater.from(activity).inflate(R.layout.iten_papers_pad, parent, false);
        return new PaperPadViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull PaperPadViewHolder holder, int position) {
        if (isFooterView(position)) {
            return;
        }
        holder.setData(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Rows are pages rounded up, plus an optional footer. For example, 19 sets at size 8 give
        // 19/8 = 2 full pages plus 1 partial, so 3 rows (4 with a footer); 16 sets give exactly 2.
        if (paperSetList.size() % size == 0) {
            if (haveFooterView()) {
                return (paperSetList.size() / size) + 1;
            } else {
                return paperSetList.size() / size;
            }
        } else {
            if (haveFooterView()) {
                return (paperSetList.size() / size) + 2;
            } else {
                return (paperSetList.size() / size) + 1;
            }
        }
    }

    public boolean haveFooterView() {
        return viewFooter != null;
    }

    /**
     * 判断当前item是否是Footer
     */
    private boolean isFooterView(int position) {
        return haveFooterView() && position == getItemCount() - 1;
    }

    public void addFooterView(View viewFooter) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        viewFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.viewFooter = viewFooter;
        // getItemCount already counts the footer here, so the index passed is the footer's own
        // row.
        notifyItemInserted(getItemCount() - 1);
    }

    class PaperPadViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_papers;

        public PaperPadViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_papers = itemView.findViewById(R.id.rv_papers);
            // findViewById gives null when the row has no rv_papers, so decoration is added only
            // where the grid exists. It is added once per holder, not on every bind, so spacing
            // does not pile up across rebinds.
            if (rv_papers != null) {
                if (isPage) {
                    GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(size, 0, AppUtils.dip2px(activity, 42));
                    rv_papers.addItemDecoration(gridSpaceItemDecoration);
                } else {
                    GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(size, 0, AppUtils.dip2px(activity, 15));
                    rv_papers.addItemDecoration(gridSpaceItemDecoration);
                }
            }
        }

        private void setData(int pos) {

            // start is the exclusive end of page pos. With size 8 and pos 2, start is 24; with 19
            // sets that passes the list length, so the slice is 16 to 19.
            int start = (pos + 1) * size;
            // Copied into a new list so the nested adapter does not hold a subList view of
            // paperSetList.
            List<PaperSet> paperSets = new ArrayList<>();
            if (start > paperSetList.size()) {
                paperSets.addAll(paperSetList.subList(pos * size, paperSetList.size()));
            } else {
                paperSets.addAll(paperSetList.subList(pos * size, start));
            }

            // A new nested adapter and layout manager are built on every bind of the page.
            PapersPadOneAdapter papersPadOneAdapter = new PapersPadOneAdapter(activity, paperSets);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, size);
            rv_papers.setLayoutManager(gridLayoutManager);
            rv_papers.setAdapter(papersPadOneAdapter);
            // the last, partly filled page gets a footer for switching the grade
            if (!TextUtils.isEmpty(currentCategory)) {
                // start exceeds the list size only on a partial last page. When the length is an
                // exact multiple of size, such as 16 sets at size 8, no page gets the footer.
                if (start > paperSetList.size()) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.layout_papers_pad_one_footviews, null);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Logged-in users get the current category turned into a label; anyone
                            // else is sent to login and nothing is stored.
                            if (AppStateManager.getInstance().isLoginStatus()) {
                                String menu;
                                // Only "1001" and "1003" have their own labels; any other
                                // non-empty category falls through to the third.
                                if ("1001".equals(currentCategory)) {
                                    menu = "小学";
                                } else if ("1003".equals(currentCategory)) {
                                    menu = "高中";
                                } else {
                                    menu = "初中";
                                }
                                // The label is stored before the event is posted, so code reading
                                // AppStateManager while handling PaperSetGradeMessage already sees
                                // it.
                                AppStateManager.getInstance().setLocalPapersetCategory(menu);
                                EventBus.getDefault().post(new PaperSetGradeMessage(menu));
                            } else {
                                JumpActivityUtils.login(activity, "");
                            }
                        }
                    });
                    // Attached to the nested adapter, so the footer sits inside this page's grid
                    // after its sets.
                    papersPadOneAdapter.addFooterView(view);
                }
            }

        }
    }
}
