/*
 * Lists Paper items in a RecyclerView with an optional header and footer, showing for each paper
 * its question and video counts, a cover picked by age, VIP status and whether it has videos, and
 * a finished or unfinished study state. Adapter positions are turned into list indexes by skipping
 * the header before the holder binds a row. A row tap stores its index in currentIndex, calls the
 * listener's click and redraws every row; a check-mark tap only calls select. Titles of papers
 * with videos get an inline icon through an HTML image tag that getImageGetterInstance resolves
 * from a resource id.
 */
package com.solreno.testpaper.ui.folder.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.List;

public class PaperOpenVideoAdapter extends RecyclerView.Adapter<PaperOpenVideoAdapter.PaperOpenVideoViewHolder> {

    private Context context;
    private List<Paper> list;
    private List<Paper> selectList;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    private int TYPE_NORMAL = 1003;
    private View viewHeader, viewFooter;
    private int currentIndex = -1;
    private boolean isVipFolder;
    /**
     * No code in this class changes it, so it stays false and pad rows always use
     * selector_folder_content_bg.
     */
    private boolean isLeftRadius = false;

    /**
     * resultList becomes paperStudyList, the ids of papers shown as finished; it may be null.
     */
    public PaperOpenVideoAdapter(Context context, List<Paper> paperList, List<Paper> selectList,
                                 List<Integer> resultList, boolean isVipFolder) {
        this.context = context;
        this.list = paperList;
        this.selectList = selectList;
        this.isVipFolder = isVipFolder;
        this.paperStudyList = resultList;
    }

    private boolean isHideCheck = false;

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

    /**
     * Integer paper ids; a paper counts as finished when its id is in this list, and a null or
     * empty list marks every row unfinished.
     */
    private List<Integer> paperStudyList;

    /**
     * Unlike setHideCheck and setVipFolder, this redraws all rows at once.
     */
    public void setPaperStudyList(List<Integer> paperStudyList) {
        this.paperStudyList = paperStudyList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PaperOpenVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer rows wrap the one stored view each; setData is never run for these
        // holders.
        if (viewType == TYPE_FOOTER) {
            return new PaperOpenVideoViewHolder(viewFooter);
        }
        if (viewType == TYPE_HEADER) {
            return new PaperOpenVideoViewHolder(viewHeader);
        }
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_paper_open_video, parent, false);
        return new PaperOpenVideoViewHolder(view);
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
    public void onBindViewHolder(@NonNull PaperOpenVideoViewHolder holder, int position) {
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


    class PaperOpenVideoViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout clRoot;
        private TextView tvTitle, tv_question_count, tv_video_state;
        private ImageView ivCheck, iv_paper_video_vip;
        private View line;

        public PaperOpenVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            clRoot = itemView.findViewById(R.id.cl_root);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivCheck = itemView.findViewById(R.id.iv_check);
            iv_paper_video_vip = itemView.findViewById(R.id.iv_paper_video_vip);
            tv_question_count = itemView.findViewById(R.id.tv_question_count);
            tv_video_state = itemView.findViewById(R.id.tv_video_state);
            line = itemView.findViewById(R.id.line);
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
            // Builds the count line. Example: 12 questions and videos "a@b@c", which splits into 3
            // parts, give 共12题｜3个视频; with blank videos the line is only 共12题.
            StringBuilder sbQuestionCount = new StringBuilder();
            sbQuestionCount.append("共").append(list.get(pos).getQuestionCount()).append("题");
            if (!StringUtil.isBlank(list.get(pos).getVideos())) {
                sbQuestionCount.append("｜").append(list.get(pos).getVideos().split("@").length).append("个视频");
            }
            tv_question_count.setText(sbQuestionCount);
            // The cover comes from three tests: created under three days (259,200,000 ms) ago,
            // VIP, and non-blank videos. Example: a VIP paper five days old with videos falls to
            // the else branch and gets word_cover_video_vip.
            if (System.currentTimeMillis() - list.get(pos).getCreateDate() < 3 * 24 * 60 * 60 * 1000) {//新上的题库
                if (list.get(pos).isVipPaper()) {
                    if (!StringUtil.isBlank(list.get(pos).getVideos())) {
                        iv_paper_video_vip.setImageResource(R.mipmap.icon_word_vip);
                    } else {
                        iv_paper_video_vip.setImageResource(R.mipmap.word_cover_vip_new);
                    }
                } else {
                    if (!StringUtil.isBlank(list.get(pos).getVideos())) {
                        iv_paper_video_vip.setImageResource(R.mipmap.icon_word_video);
                    } else {
                        iv_paper_video_vip.setImageResource(R.mipmap.word_cover_regular_new);
                    }

                }
            } else {//普通题库
                if (list.get(pos).isVipPaper()) {
                    if (!StringUtil.isBlank(list.get(pos).getVideos())) {
                        iv_paper_video_vip.setImageResource(R.mipmap.word_cover_video_vip);
                    } else {
                        iv_paper_video_vip.setImageResource(R.mipmap.word_cover_vip1);
                    }
                } else {
                    if (!StringUtil.isBlank(list.get(pos).getVideos())) {
                        iv_paper_video_vip.setImageResource(R.mipmap.word_cover_video_regular);
                    } else {
                        iv_paper_video_vip.setImageResource(R.mipmap.word_cover_regular);
                    }
                }
            }
            // Check state follows membership in selectList; the select call below does not redraw,
            // so a change shows only at the next bind.
            if (selectList != null && selectList.contains(list.get(pos))) {
                ivCheck.setSelected(true);
            } else {
                ivCheck.setSelected(false);
            }
            // intValue gives an int that boxes to Integer, the element type of paperStudyList, so
            // contains can match it; listed papers show 已完成 and a selected state, all others 未完成.
            if (paperStudyList != null && !paperStudyList.isEmpty()) {
                if ( paperStudyList.contains(list.get(pos).getPaperId().intValue())) {
                    tv_video_state.setSelected(true);
                    tv_video_state.setText("已完成");
                } else {
                    tv_video_state.setSelected(false);
                    tv_video_state.setText("未完成");
                }
            } else {
                tv_video_state.setSelected(false);
                tv_video_state.setText("未完成");
            }
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.select(list.get(pos));
                    }
                }
            });
            // For papers not yet added only clickability is set back to true; the check image
            // stays whatever this holder last showed.
            if (isVipFolder) {
                if (list.get(pos).isAdded()) {
                    ivCheck.setImageResource(R.mipmap.study_ic_added);
                    ivCheck.setClickable(false);
                } else {
                    ivCheck.setClickable(true);
                }
            }

            // Only papers with videos get the icon tag in front of the title; the title is
            // appended as-is, so any markup in it is parsed as HTML.
            String titleHtml = "";
            if (!StringUtil.isBlank(list.get(pos).getVideos())) {
                //src是资源id，由getImageGetterInstance解析
                titleHtml = "<img src='" + R.mipmap.ic_paper_video + "'/> ";
            }
            titleHtml = titleHtml + list.get(pos).getTitle();
            // Above API 24 the HTML with its icon is shown; on 24 and lower the plain title is
            // used and no icon appears.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {//高于Android 7.0
                tvTitle.setText(Html.fromHtml(titleHtml,
                        getImageGetterInstance(), null));
            } else {
                tvTitle.setText(list.get(pos).getTitle());
            }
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

    /**
     * Html.ImageGetter接口，载入可显示的html内容
     *
     */
    public Html.ImageGetter getImageGetterInstance() {
        // A new getter is built on every call, which happens on each row bind above API 24.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The source is the decimal resource id written into the img tag, so any other
                // source would make parseInt throw NumberFormatException.
                int id = Integer.parseInt(source);
                //根据id从资源文件中获取图片对象
                Drawable d = context.getResources().getDrawable(id);

                // Bounds at the drawable's intrinsic size give the inline icon its own width and
                // height; a drawable with empty bounds would take up no space in the text.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d
                        .getIntrinsicHeight());

                return d;

            }


        };

        return imgGetter;
    }

}
