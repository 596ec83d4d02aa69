/*
 * Drives a catalogue list that shows one of three kinds of entry, chosen by whichever setter ran
 * last: textbook chapters, video topics or media topics. Every row gets a number label and a
 * title, and the row at choosePos is highlighted. A tap sends the listener the position, the kind
 * and the tapped item, with newly built empty objects for the two other kinds so no argument is
 * null. setSources(1) hides the highlight bar on every row but leaves the rest of the highlight.
 */
package com.solreno.testpaper.ui.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.MediaOther;
import com.solreno.testpaper.ui.video.bean.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoChapterCatalogAdapter extends RecyclerView.Adapter<VideoChapterCatalogAdapter.ChapterViewHolder> {
    private List<CatalogueChapter> chapterList;
    private final Context context;
    /**
     * Index of the highlighted row; the default 0 highlights the first row.
     */
    private int choosePos;
    /**
     * Only the value 1 changes rendering, by hiding the highlight bar.
     */
    private int sources = 0;
    private OnItemClick onItemClick;
    private List<Video> videos = new ArrayList<>();
    private List<MediaOther> mediaOthers = new ArrayList<>();
    /**
     * 0 shows chapterList, 1 shows videos and 2 shows mediaOthers; getItemCount and setData both
     * branch on it.
     */
    private int type;


    public VideoChapterCatalogAdapter(Context context) {
        this.context = context;
        chapterList = new ArrayList<>();
    }

    /**
     * Empties the previous list object, which may be one a caller passed in earlier, then keeps
     * the new list by reference. The new list must be non-null, because getItemCount calls size on
     * it in this mode.
     */
    public void setVideos(List<Video> videos) {
        this.type = 1;
        if (this.videos != videos) this.videos.clear();
        this.videos = videos;
        notifyDataSetChanged();
    }

    public void setMediaOthers(List<MediaOther> mediaOthers) {
        this.type = 2;
        // Unlike setVideos, a null or empty argument is not adopted. The old list has just been
        // cleared and stays in place, so the view shows zero rows.
        if (this.mediaOthers != mediaOthers) this.mediaOthers.clear();
        if (mediaOthers != null && mediaOthers.size() > 0) {
            this.mediaOthers = mediaOthers;
        }
        notifyDataSetChanged();
    }

    public void setSources(int sources) {
        this.sources = sources;
        notifyDataSetChanged();
    }

    /**
     * Copies the chapters into the adapter's own list, so later changes to the argument do not
     * reach the view.
     */
    public void setCatalogueBook(@NonNull List<CatalogueChapter> list) {
        this.type = 0;
        this.chapterList.clear();
        this.chapterList.addAll(list);
        notifyDataSetChanged();
    }

    public void setChoosePos(int i) {
        // The bound is checked against the current mode's count, so call this after the matching
        // data setter; an index at or past the end is ignored. A negative index is stored, then
        // matches no row, so nothing is highlighted.
        if (i >= getItemCount())
            return;
        this.choosePos = i;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_video_chapter_catalog, parent, false);
        return new ChapterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return type == 1 ? videos.size() : type == 2 ? mediaOthers.size() : chapterList.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        /**
         * type is 0, 1 or 2, as in the field of the same name; only the argument matching it
         * carries real data.
         */
        void click(int position, int type, CatalogueChapter catalogueChapter, Video video, MediaOther mediaOther);
    }

    class ChapterViewHolder extends RecyclerView.ViewHolder {
        private View iv_chapter_line;
        private TextView tv_chapter_num, tv_chapter_catalog;
        private ImageView iv_chapter_expand;
        private ConstraintLayout cs_catalog;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_chapter_line = itemView.findViewById(R.id.iv_chapter_line);
            tv_chapter_num = itemView.findViewById(R.id.tv_chapter_num);
            tv_chapter_catalog = itemView.findViewById(R.id.tv_chapter_catalog);
            iv_chapter_expand = itemView.findViewById(R.id.iv_chapter_expand);
            cs_catalog = itemView.findViewById(R.id.cs_catalog);
        }

        @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
        private void setData(int position) {
            if (type == 1) {
                //Video 专题列表
                Video video = videos.get(position);
                tv_chapter_num.setText("专题" + (position + 1));
                tv_chapter_catalog.setText(video.getTitle());
                cs_catalog.setOnClickListener(v -> {
                    if (onItemClick != null) {
                        onItemClick.click(position, 1, new CatalogueChapter(), video, new MediaOther());
                    }
                });
            } else if (type == 2) {
                //MediaOther 专题列表
                MediaOther mediaOther = mediaOthers.get(position);

                tv_chapter_num.setText("专题" + (position + 1));
                tv_chapter_catalog.setText(mediaOther.getTitle());
                cs_catalog.setOnClickListener(v -> {
                    if (onItemClick != null) {
                        onItemClick.click(position, 2, new CatalogueChapter(), new Video(), mediaOther);
                    }
                });
            } else {
                //课程章节，名称按第一个空格拆分为编号和标题
                String title = chapterList.get(position).getName();
                // Only the first space splits the name: "1.2 Sets and maps" gives "1.2" and "Sets
                // and maps". A name without a space becomes the whole label, with an empty title.
                int i = title.indexOf(" ");
                if (i != -1) {
                    tv_chapter_num.setText(title.substring(0, i));
                    tv_chapter_catalog.setText(title.substring(i + 1));
                } else {
                    tv_chapter_num.setText(title);
                    tv_chapter_catalog.setText("");
                }
                cs_catalog.setOnClickListener(v -> {
                    if (onItemClick != null) {
                        // The chapter is looked up when the row is tapped, not when the row was
                        // bound.
                        onItemClick.click(position, 0, chapterList.get(position), new Video(), new MediaOther());
                    }
                });
            }

            //默认选中第一个
            if (choosePos != 0) {
                // Every styling property is set in both branches because holders are reused and
                // would otherwise keep another row's highlight.
                if (position == choosePos) {
                    iv_chapter_line.setVisibility(View.VISIBLE);
                    iv_chapter_expand.setImageResource(R.mipmap.course_icon_list_navi_p);
                    tv_chapter_num.setSelected(true);
                    tv_chapter_catalog.setSelected(true);
                    tv_chapter_num.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    iv_chapter_line.setVisibility(View.INVISIBLE);
                    iv_chapter_expand.setImageResource(R.mipmap.course_icon_list_navi_n);
                    tv_chapter_num.setSelected(false);
                    tv_chapter_catalog.setSelected(false);
                    tv_chapter_num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            } else {
                if (position == 0) {
                    iv_chapter_line.setVisibility(View.VISIBLE);
                    iv_chapter_expand.setImageResource(R.mipmap.course_icon_list_navi_p);
                    tv_chapter_num.setSelected(true);
                    tv_chapter_catalog.setSelected(true);
                    tv_chapter_num.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    iv_chapter_line.setVisibility(View.INVISIBLE);
                    iv_chapter_expand.setImageResource(R.mipmap.course_icon_list_navi_n);
                    tv_chapter_num.setSelected(false);
                    tv_chapter_catalog.setSelected(false);
                    tv_chapter_num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
            // This runs last, so it overrides the visible bar set above for the selected row. The
            // icon, selected state and bold text still follow choosePos.
            if (sources == 1) {
                iv_chapter_line.setVisibility(View.INVISIBLE);
            }

        }
    }
}
