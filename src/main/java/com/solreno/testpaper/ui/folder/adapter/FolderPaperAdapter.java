/*
 * Shows a list of Paper items in a RecyclerView, with room for one header and one footer view
 * around them. Adapter positions are turned into list indexes by skipping the header, and the row
 * holder binds cover, divider, title and check mark from the Paper at that index. A row tap stores
 * its index in currentIndex, calls the listener's click, and redraws every row so the highlight
 * moves; a check-mark tap only calls select. The selection list is only read here, never changed.
 */
package com.solreno.testpaper.ui.folder.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.List;

public class FolderPaperAdapter extends RecyclerView.Adapter<FolderPaperAdapter.FolderPaperViewHolder> {

    private Context context;
    private List<Paper> list;
    /**
     * Papers whose check mark is shown as selected; it may be null, which leaves every check
     * unselected, and only contains is called on it.
     */
    private List<Paper> selectList;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    private int TYPE_NORMAL = 1003;
    private View viewHeader, viewFooter;
    /**
     * List index of the highlighted row on pads; -1 means none. It is set by setCurrentIndex or by
     * a row tap.
     */
    private int currentIndex = -1;
    /**
     * When true, papers already added show the added icon and their check mark stops taking
     * clicks.
     */
    private boolean isVipFolder;
    /**
     * Picks the pad row background: selector_paper_content_bg when true,
     * selector_folder_content_bg otherwise. Only the five-argument constructor sets it.
     */
    private boolean isLeftRadius = false;

    public FolderPaperAdapter(Context context, List<Paper> list, List<Paper> selectList, boolean isVipFolder) {
        this.context = context;
        this.list = list;
        this.selectList = selectList;
        this.isVipFolder = isVipFolder;
    }

    public FolderPaperAdapter(Context context, List<Paper> list, List<Paper> selectList, boolean isVipFolder, boolean isLeftRadius) {
        this.context = context;
        this.list = list;
        this.selectList = selectList;
        this.isVipFolder = isVipFolder;
        this.isLeftRadius = isLeftRadius;
    }


    private boolean isHideCheck = false;

    /**
     * Nothing is redrawn here, so the change shows only when rows are next bound; setVipFolder
     * behaves the same way.
     */
    public void setHideCheck(boolean hideCheck) {
        isHideCheck = hideCheck;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setVipFolder(boolean vipFolder) {
        this.isVipFolder = vipFolder;
    }

    @NonNull
    @Override
    public FolderPaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer rows wrap the one stored view each; setData is never run for these
        // holders.
        if (viewType == TYPE_FOOTER) {
            return new FolderPaperViewHolder(viewFooter);
        }
        if (viewType == TYPE_HEADER) {
            return new FolderPaperViewHolder(viewHeader);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_folder_paper_list, parent, false);
        return new FolderPaperViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The header takes position 0 and the footer the last position; with neither set, every
        // position is TYPE_NORMAL.
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public void onBindViewHolder(@NonNull FolderPaperViewHolder holder, int position) {
        // Every bound holder is marked non-recyclable, so RecyclerView does not put it back in its
        // pool for reuse at other positions.
        holder.setIsRecyclable(false);
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }
        // Converts adapter position to list index: with a header, adapter position 3 is list index
        // 2.
        if (haveHeaderView()) {
            position--;
        }
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // Example: 10 papers plus a footer give 11 items, with the footer at position 10.
        int count = list.size();
        if (haveHeaderView()) {
            count++; //如果有头则总数加1
        }
        if (haveFooterView()) {
            count++;//如果有尾则总数加1
        }
        return count;
    }


    class FolderPaperViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout clRoot;
        private TextView tvTitle;
        private ImageView ivCheck, ivVipTag;
        private FrameLayout flIcon;
        private View line;
        private Drawable checkDrawable;

        public FolderPaperViewHolder(@NonNull View itemView) {
            super(itemView);
            clRoot = itemView.findViewById(R.id.cl_root);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivCheck = itemView.findViewById(R.id.iv_check);
            flIcon = itemView.findViewById(R.id.fl_icon);
            ivVipTag = itemView.findViewById(R.id.iv_vip_tag);
            line = itemView.findViewById(R.id.line);
            // Kept so a row can go back to the layout's own check image after showing
            // study_ic_added; the null check covers header and footer views that may not contain
            // iv_check.
            checkDrawable = ivCheck != null ? ivCheck.getDrawable() : null;
        }

        public void setData(int pos) {
            if (AppUtils.isPad(context)) {
                if (isLeftRadius) {
                    clRoot.setBackgroundResource(R.drawable.selector_paper_content_bg);
                } else {
                    clRoot.setBackgroundResource(R.drawable.selector_folder_content_bg);
                }
                // On pads the highlighted row and the row just above it both hide their divider,
                // as does the last row. Example with currentIndex 3: rows 2 and 3 hide the line,
                // and so does the final row.
                if (currentIndex != -1 && pos == currentIndex) {
                    clRoot.setSelected(true);
                    line.setVisibility(View.INVISIBLE);
                } else {
                    clRoot.setSelected(false);
                    if (pos == currentIndex - 1) {
                        line.setVisibility(View.INVISIBLE);
                    } else if (pos == list.size() - 1) {
                        line.setVisibility(View.INVISIBLE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Phones have no highlight; only the last row drops its divider.
                if (pos == list.size() - 1) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
            }
            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeat tap that FastClickUtils flags only shows a toast. Otherwise, if a
                    // listener is set, the index is stored before click runs and every row is
                    // redrawn after, so both the old and new highlight update; with no listener
                    // currentIndex stays as it was.
                    if (FastClickUtils.isFastDoubleClick(R.id.cl_root)) {
                        ToastUtils.show(context, "您点击的太快了");
                    } else {
                        if (onItemClick != null) {
                            currentIndex = pos;
                            onItemClick.click(list.get(pos));
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            // Papers created less than three days ago get the new cover. The span is 259,200,000
            // ms, which still fits in an int. Example: a paper made two days ago is 172,800,000 ms
            // old, below the limit, so it counts as new.
            if (System.currentTimeMillis() - list.get(pos).getCreateDate() < 3 * 24 * 60 * 60 * 1000) {//新上的题库
                if (list.get(pos).isVipPaper()) {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_vip_new);
                    ivVipTag.setVisibility(View.VISIBLE);
                } else {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_regular_new);
                    ivVipTag.setVisibility(View.GONE);
                }
            } else {//普通题库
                if (list.get(pos).isVipPaper()) {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_vip);
                    ivVipTag.setVisibility(View.VISIBLE);
                } else {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_regular);
                    ivVipTag.setVisibility(View.GONE);
                }
            }
            // Check state follows membership in selectList; the select call below does not redraw,
            // so a change shows only at the next bind.
            if (selectList != null && selectList.contains(list.get(pos))) {
                ivCheck.setSelected(true);
            } else {
                ivCheck.setSelected(false);
            }
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.select(list.get(pos));
                    }
                }
            });
            // Outside a VIP folder the check image and clickability are left as they were last set
            // on this holder.
            if (isVipFolder) {
                if (list.get(pos).isAdded()) {
                    ivCheck.setImageResource(R.mipmap.study_ic_added);
                    ivCheck.setClickable(false);
                } else {
                    // Restores the image captured in the constructor, undoing study_ic_added from
                    // an earlier bind of this holder.
                    ivCheck.setImageDrawable(checkDrawable);
                    ivCheck.setClickable(true);
                }
            }
            tvTitle.setText(list.get(pos).getTitle());
            if (isHideCheck) {
                ivCheck.setVisibility(View.GONE);
            } else {
                ivCheck.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 添加尾布局
     */
    public void addFooterView(View footerView) {
        // Only one footer is allowed; a second call throws IllegalStateException.
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            //避免出现宽度自适应
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            viewFooter = footerView;
            // viewFooter is already assigned, so getItemCount includes the footer and
            // getItemCount() - 1 is its position: 5 papers and no header give position 5.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * @return 判断是否有footerview
     */
    public boolean haveFooterView() {
        return viewFooter != null;
    }

    /**
     * @return 判断是否有headerview
     */
    private boolean haveHeaderView() {
        return viewHeader != null;
    }

    /**
     * 是否是头view
     *
     * @param position 位置
     */
    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    /**
     * 是否是尾view
     *
     * @param position 位置
     */
    private boolean isFooterView(int position) {

        // The footer is always the last adapter position, and only while viewFooter is non-null.
        return haveFooterView() && position == (getItemCount() - 1);

    }


    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * click fires on a row tap that passes the fast-click check, select on a check-mark tap; both
     * receive the Paper at the bound list index.
     */
    public interface OnItemClick {
        void click(Paper paper);

        void select(Paper paper);
    }

}
