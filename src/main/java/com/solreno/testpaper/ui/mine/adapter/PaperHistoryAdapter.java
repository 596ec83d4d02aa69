/*
 * Lists browsed papers grouped by day, with an optional footer row placed after the data. A row
 * shows a day header with that day's record count when its day differs from the previous row's.
 * Each row also shows a cover chosen by the paper's age and VIP flag, and a check mark that
 * reflects selectList. A row tap stores its position in currentIndex, which highlights the row on
 * tablets, and passes the paper to OnItemClick.click. A check tap goes to OnItemClick.select. In
 * VIP-folder mode, added papers show an added icon and their check is made non-clickable.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.List;

public class PaperHistoryAdapter extends RecyclerView.Adapter<PaperHistoryAdapter.PaperHistoryHolder> {
    Context context;
    List<Paper> localData;
    /**
     * May be null, in which case no row is checked. Membership is tested with contains, so it
     * depends on how Paper defines equals.
     */
    List<Paper> selectList;
    private View viewFooter;
    /**
     * View types that tell the footer apart from normal rows.
     */
    private int TYPE_FOOTER = 1002;
    private int TYPE_NORMAL = 1003;
    /**
     * -1 means no row is highlighted.
     */
    private int currentIndex = -1;
    private boolean isVipFolder = false;

    public PaperHistoryAdapter(Context context, List<Paper> localData,List<Paper> selectList) {
        this.context = context;
        this.localData = localData;
        this.selectList = selectList;
    }

    public void setVipFolder(boolean vipFolder) {
        this.isVipFolder = vipFolder;
        notifyDataSetChanged();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    @Override
    public PaperHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER){
            // The footer type always uses the single viewFooter instance instead of inflating a
            // new view.
            return new PaperHistoryHolder(viewFooter);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_paper_history_list, parent, false);
        return new PaperHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(PaperHistoryHolder holder, int position) {
        // Each bound holder is marked non-recyclable, so RecyclerView does not reuse it for other
        // positions.
        holder.setIsRecyclable(false);
        if (!isFooterView(position)){
            holder.setData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterView(position)){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    public boolean haveFooterView(){
        return viewFooter == null ? false : true;
    }

    private boolean isFooterView(int position){
        // With 5 papers and a footer, getItemCount is 6 and only position 5 is the footer. Without
        // a footer, no position qualifies.
        return haveFooterView()&&position==getItemCount()-1;
    }

    /**
     * Only one footer is allowed, and adding a second throws. viewFooter is assigned before
     * notifyItemInserted, so getItemCount already includes the footer and the position reported is
     * the footer's own.
     */
    public void addFooterView(View footerView){
        if(haveFooterView())
            throw new IllegalStateException("footerView has already exists!");
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        viewFooter = footerView;
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemCount() {
        int count=localData.size();
        if (haveFooterView()){
            count = count + 1;
        }
        return count;
    }

    class PaperHistoryHolder extends RecyclerView.ViewHolder {
        private View line;
        private RelativeLayout rlDate;
        private TextView tvDate;
        private TextView tvRecord;
        private ConstraintLayout clPaper;
        private TextView tvTitle;
        private ImageView ivCheck;
        private FrameLayout flIcon;
        private ImageView ivVipTag;

        public PaperHistoryHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            rlDate = itemView.findViewById(R.id.rl_date);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvRecord = itemView.findViewById(R.id.tv_record);
            clPaper = itemView.findViewById(R.id.cl_paper);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivCheck = itemView.findViewById(R.id.iv_check);
            flIcon  = itemView.findViewById(R.id.fl_icon);
            ivVipTag  = itemView.findViewById(R.id.iv_vip_tag);
        }

        public void setData(int pos){
            // The first row always gets a header. Later rows get one only when their day string
            // differs from the row above, so grouping is correct only if papers from the same day
            // are adjacent in localData.
            if (pos == 0){
                rlDate.setVisibility(View.VISIBLE);
                tvDate.setText(DateUtil.getMothDays(Long.valueOf(localData.get(pos).getBrowseTime())));
                tvRecord.setText(getSampleDate(localData.get(pos).getBrowseTime()) + "条记录");
                line.setVisibility(View.GONE);
            }else {
                if (DateUtil.getMothDays(localData.get(pos).getBrowseTime()).equals(DateUtil.getMothDays(localData.get(pos - 1).getBrowseTime()))) {
                    rlDate.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                }else {
                    rlDate.setVisibility(View.VISIBLE);
                    tvDate.setText(DateUtil.getMothDays(Long.valueOf(localData.get(pos).getBrowseTime())));
                    tvRecord.setText(getSampleDate(localData.get(pos).getBrowseTime()) + "条记录");
                    line.setVisibility(View.GONE);
                }
            }
            // The highlight is applied only on tablets. On other devices the selected state of
            // clPaper is not touched here.
            if(AppUtils.isPad(context)){
                if (currentIndex != -1 && pos== currentIndex){
                    clPaper.setSelected(true);
                }else {
                    clPaper.setSelected(false);
                }
            }
            clPaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null){
                        // currentIndex changes only when a listener is set. The full rebind then
                        // moves the tablet highlight to the tapped row.
                        currentIndex = pos;
                        onItemClick.click(localData.get(pos));
                        notifyDataSetChanged();
                    }
                }
            });
            // Papers created less than 259200000 ms (72 hours) ago get the "_new" cover variants.
            // The VIP tag shows for VIP papers in both age ranges.
            if((System.currentTimeMillis()-localData.get(pos).getCreateDate()) < 259200000){
                if (localData.get(pos).isVipPaper()){
                    flIcon.setBackgroundResource(R.mipmap.word_cover_vip_new);
                    ivVipTag.setVisibility(View.VISIBLE);
                }else {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_regular_new);
                    ivVipTag.setVisibility(View.GONE);
                }
            }else {
                if (localData.get(pos).isVipPaper()){
                    flIcon.setBackgroundResource(R.mipmap.word_cover_vip);
                    ivVipTag.setVisibility(View.VISIBLE);
                }else {
                    flIcon.setBackgroundResource(R.mipmap.word_cover_regular);
                    ivVipTag.setVisibility(View.GONE);
                }
            }

            if (selectList != null && selectList.contains(localData.get(pos))){
                ivCheck.setSelected(true);
            }else {
                ivCheck.setSelected(false);
            }
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null){
                        onItemClick.select(localData.get(pos));
                    }
                }
            });
            // Outside VIP-folder mode the check's image and clickability are left as they are.
            // Inside it, an added paper gets the added icon and is made non-clickable after the
            // listener is set, so its check taps do not reach select.
            if (isVipFolder){
                if (localData.get(pos).isAdded()){
                    ivCheck.setImageResource(R.mipmap.study_ic_added);
                    ivCheck.setClickable(false);
                }else {
                    ivCheck.setClickable(true);
                }
            }
            tvTitle.setText(localData.get(pos).getTitle());
        }
    }

    /**
     * Counts the papers in localData whose day string equals that of time, using a full scan for
     * each header. With browse days A, A, B, a header for A shows 2.
     */
    private int getSampleDate(long time){
        String current = DateUtil.getMothDays(time);
        int  count = 0;
        if (localData != null && localData.size() > 0){
            for (Paper model : localData) {
                String date = DateUtil.getMothDays(model.getBrowseTime());
                if (current.equals(date)) {
                    count++;
                }
            }
        }
        return count;
    }


    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * click reports a row tap and select reports a check-mark tap. Both are skipped while no
     * listener is set.
     */
    public interface OnItemClick{
        void click(Paper paper);
        void select(Paper paper);
    }

}
