/*
 * Shows a list of paper videos from one of two sources, chosen by which constructor is used: a
 * list of VideoContent (mode 888) or a list of MediaContent (mode 999). getItemCount and
 * onBindViewHolder both branch on that mode. The view holder fills one item_paper_video row per
 * entry. A row gets a studied marker when its key appears in the PaperVideoStudy's getVideoNum
 * collection. A click reports the row position to the listener set through setOnItemClick.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.bean.PaperVideoStudy;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.VideoContent;

import java.util.List;

public class PaperVideoAdapter extends RecyclerView.Adapter<PaperVideoAdapter.PaperVideoViewHolder> {
    private Context context;
    //视频内容
    private List<VideoContent> videoContents;
    //媒体内容
    private List<MediaContent> mediaContents;
    //888 使用 videoContents，999 使用 mediaContents
    private int VIDEO_TYPE =888;
    /**
     * Progress record shared by every row. It may be null, and then no row shows the studied
     * marker.
     */
    private PaperVideoStudy paperVideoStudy;

    /**
     * Always sets mode 888, so rows come from videoContents and mediaContents stays null.
     */
    public PaperVideoAdapter(Context context, List<VideoContent> videoContents, int VIDEO_TYPE, PaperVideoStudy paperVideoStudy) {
        this.context = context;
        this.videoContents = videoContents;
        this.VIDEO_TYPE = 888;
        this.paperVideoStudy = paperVideoStudy;
    }


    /**
     * Sets mode 999, so rows come from mediaContents and videoContents stays null.
     */
    public PaperVideoAdapter(Context context, List<MediaContent> mediaContents, PaperVideoStudy paperVideoStudy) {
        this.context = context;
        this.mediaContents = mediaContents;
        this.VIDEO_TYPE = 999;
        this.paperVideoStudy = paperVideoStudy;
    }

    @NonNull
    @Override
    public PaperVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_paper_video, parent, false);
        return new PaperVideoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PaperVideoAdapter.PaperVideoViewHolder holder, int position) {
        // The list read here is the same one getItemCount measured, because both branch on the
        // same mode.
        if (VIDEO_TYPE ==888) {
            holder.setVideoData(videoContents.get(position),position);
        }else if (VIDEO_TYPE ==999){
            holder.setMediaData(mediaContents.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        if (VIDEO_TYPE ==888) {
            // A null list counts as empty, so no row is bound and get() is never called on it.
            if (videoContents != null && !videoContents.isEmpty()) {
                return videoContents.size();
            } else {
                return 0;
            }

        }else if (VIDEO_TYPE ==999){
            if (mediaContents != null && !mediaContents.isEmpty()) {
                return mediaContents.size();
            } else {
                return 0;
            }
        }

       return 0;
    }

    class PaperVideoViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout cs_paper_video;
        TextView tv_paper_video_title;
        ImageView iv_paper_video_difficult;
        TextView tv_study_over;

        public PaperVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            cs_paper_video = itemView.findViewById(R.id.cs_paper_video);
            tv_paper_video_title = itemView.findViewById(R.id.tv_paper_video_title);
            iv_paper_video_difficult = itemView.findViewById(R.id.iv_paper_video_difficult);
            tv_study_over = itemView.findViewById(R.id.tv_study_over);
        }

        public void setVideoData(VideoContent item, int position) {
            if (item == null) {
                return;
            }

            // Every branch sets visibility because holders are recycled. A marker left VISIBLE
            // from an earlier row would otherwise show on a row not yet studied.
            if (paperVideoStudy != null && !paperVideoStudy.getVideoNum().isEmpty()) {
                // A row counts as studied when the item's getI() key is contained in the study's
                // getVideoNum collection.
                if (paperVideoStudy.getVideoNum().contains(item.getI())) {
                    tv_study_over.setVisibility(View.VISIBLE);
                }else {
                    tv_study_over.setVisibility(View.GONE);
                }
            }else {
                tv_study_over.setVisibility(View.GONE);
            }

            // Only the first row shows the difficulty icon. It is set both ways for the same
            // recycling reason.
            if (position == 0) {
                iv_paper_video_difficult.setVisibility(View.VISIBLE);
            }else {
                iv_paper_video_difficult.setVisibility(View.GONE);
            }
            tv_paper_video_title.setText(item.getT());

            // Reports the position captured at bind time, not the holder's current adapter
            // position.
            cs_paper_video.setOnClickListener(view -> {
                if(onItemClick != null) {
                    onItemClick.click(position);
                }
            });
        }
        /**
         * Same steps as setVideoData, but for MediaContent, matching its getK() key against
         * getVideoNum.
         */
        public void setMediaData(MediaContent item, int position) {
            if (item == null) {
                return;
            }

            if (paperVideoStudy != null && !paperVideoStudy.getVideoNum().isEmpty()) {
                if (paperVideoStudy.getVideoNum().contains(item.getK())) {
                    tv_study_over.setVisibility(View.VISIBLE);
                }else {
                    tv_study_over.setVisibility(View.GONE);
                }
            }else {
                tv_study_over.setVisibility(View.GONE);
            }

            if (position == 0) {
                iv_paper_video_difficult.setVisibility(View.VISIBLE);
            }else {
                iv_paper_video_difficult.setVisibility(View.GONE);
            }
            tv_paper_video_title.setText(item.getT());

            cs_paper_video.setOnClickListener(view -> {
                if(onItemClick != null) {
                    onItemClick.click(position);
                }
            });
        }
    }

    /**
     * Receives the clicked row's position. While no listener is set (null), clicks are ignored.
     */
    public interface OnItemClick {
        void click(int i);
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
