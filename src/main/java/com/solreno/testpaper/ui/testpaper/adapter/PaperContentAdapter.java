/*
 * Lists papers with an optional header row at the top and an optional footer row at the bottom,
 * each added once. Positions are mapped past the header to reach the paper list. Each row shows a
 * cover chosen by age and VIP status, and a check mark that reflects whether the paper is in a
 * folder. Taps are passed to OnItemClick: a row tap hands over the paper, and an unchecked check
 * mark hands over its window position for adding to a folder. On pads, the tapped row becomes the
 * highlighted selection stored in currentIndex.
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
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.List;

public class PaperContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Paper> paperList;
    private Context context;
    /**
     * The view types only need to differ from one another; header and footer holders wrap the
     * stored views instead of inflated layouts.
     */
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    private int TYPE_NORMAL = 1003;
    /**
     * Paper-list index of the highlighted row on pads; -1 means no row is highlighted. It changes
     * only through row taps on pads.
     */
    private int currentIndex = -1;

    private View viewHeader;
    private View viewFooter;


    private OnItemClick onItemClick;

    public PaperContentAdapter(Context context, List<Paper> paperList) {
        this.context = context;
        this.paperList = paperList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_FOOTER){
            return new PaperContentAdapter.ViewHolder(viewFooter);
        }else if(viewType == TYPE_HEADER){
            return new PaperContentAdapter.ViewHolder(viewHeader);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_paper_content, parent, false);
        return new PaperContentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With recycling turned off, holders are never reused for other positions, so each newly
        // shown row gets a freshly created holder.
        holder.setIsRecyclable(false);
        if(!isHeaderView(position) && !isFooterView(position)){
            // Example: header, 5 papers and footer give 7 rows; rows 1 to 5 map to papers 0 to 4,
            // row 0 is the header and row 6 is the footer.
            int realPosition = haveHeaderView() ? position-1 : position;
            ((PaperContentAdapter.ViewHolder)holder).setData(realPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(isHeaderView(position)){
            return TYPE_HEADER;
        }else if(isFooterView(position)){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        int size = paperList.size();
        if(haveHeaderView()){
            size=size+1;
        }
        // Each extra view that is present adds one row to the paper count.
        return haveFooterView() ? size + 1 : size;
    }

    public void addFooterView(View viewFooter){
        if(haveFooterView()){
            throw new IllegalStateException("footerView has already exists!");
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewFooter.setLayoutParams(layoutParams);
        this.viewFooter = viewFooter;
        // The count already includes the footer, so this index is the new last row.
        notifyItemInserted(getItemCount() - 1);

    }

    public void addHeaderView(View viewHeader){
        if(haveHeaderView()){
            throw new IllegalStateException("hearview has already exists!");
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewHeader.setLayoutParams(layoutParams);
        this.viewHeader = viewHeader;
        // The header always takes row 0, so every existing row moves down by one.
        notifyItemInserted(0);

    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    public boolean haveFooterView(){
        return viewFooter != null;
    }

    private boolean haveHeaderView(){
        return viewHeader != null;
    }

    private boolean isHeaderView(int position){
        return haveHeaderView() && position == 0;
    }

    private boolean isFooterView(int position){
        // Checked after the header test in getItemViewType, so with only a footer and no papers
        // the single row is the footer.
        return haveFooterView() && position == getItemCount() - 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ConstraintLayout clRoot;
        private TextView tvTitle;
        private ImageView ivCheck;
        private FrameLayout flIcon;
        private ImageView ivVipTag;
        private View line;
        public ViewHolder(@NonNull View view) {
            super(view);
            clRoot = view.findViewById(R.id.cl_root);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ivCheck = (ImageView)  view.findViewById(R.id.iv_check);
            flIcon  = view.findViewById(R.id.fl_icon);
            ivVipTag = view.findViewById(R.id.iv_vip_tag);
            line = view.findViewById(R.id.line);
        }

        private void setData(int pos) {
            if (AppUtils.isPad(context)) {
                //平板的item选择不用iv_check
                if(currentIndex != -1 && pos == currentIndex){
                    clRoot.setSelected(true);
                    line.setVisibility(View.INVISIBLE);
                }else{
                    clRoot.setSelected(false);
                    // When nothing is selected, currentIndex - 1 is -2, which matches no row, so
                    // only the last row hides its divider.
                    if(pos == currentIndex-1){
                        line.setVisibility(View.INVISIBLE);
                    }else if(pos == paperList.size()-1){
                        line.setVisibility(View.INVISIBLE);
                    }else{
                        line.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                // On phones, rows are never highlighted; only the last paper hides its bottom
                // divider.
                if(pos == paperList.size()-1){
                    line.setVisibility(View.INVISIBLE);
                }else{
                    line.setVisibility(View.VISIBLE);
                }
            }

            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        // The paper is looked up again when tapped, at the index captured when the
                        // row was bound.
                        onItemClick.click(paperList.get(pos));
                        if(AppUtils.isPad(context)){
                            currentIndex = pos;
                            // A full refresh redraws every row so the old highlight and its
                            // dividers are cleared.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            // The check mark's selected state is the paper's added flag, and the check click
            // handler below reads that state.
            ivCheck.setSelected(paperList.get(pos).isAdded());
            // papers created within the last three days use the "new" cover
            if (System.currentTimeMillis()  - paperList.get(pos).getCreateDate() < 259200000 ) {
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
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        // Only an unchecked mark reports its window coordinates; an already added
                        // paper shows a toast instead.
                        if (!ivCheck.isSelected()) {
                            int[] location = new int[2];
                            ivCheck.getLocationInWindow(location);
                            onItemClick.addFolder(location,pos,ivCheck);
                        } else {
                            ToastUtils.show(context, "已添加至文件夹");
                        }
                    }
                }
            });
            tvTitle.setText(paperList.get(pos).getTitle());
        }
    }

    //加入文件夹需要的定位
    public interface OnItemClick{
        /**
         * click receives the tapped paper; addFolder receives the check mark's window x and y, the
         * paper-list index and the check mark view itself.
         */
        void click(Paper paper);
        void addFolder(int[] location,int position,ImageView imageView);
    }



}
