/*
 * Shows a list of chapters or topics, each row holding a title and a nested vertical list driven
 * by its own MediaAdapter. The data mode comes from whichever setter ran last: setVideoList gives
 * video topics, setListSubjectState gives textbook chapters, and setMediaOthers gives media
 * topics, which is also the starting mode. In the two topic modes the nested items are fetched
 * from VideoContentModel or MediaContentModel by the topic's number on every bind. Chapter mode
 * instead uses the VideoShow list carried by each chapter. Binding casts the Context to Activity,
 * so the adapter must be built with an Activity.
 */
package com.solreno.testpaper.ui.video.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.greenModel.MediaContentModel;
import com.solreno.testpaper.base.greenModel.VideoContentModel;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.MediaOther;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.bean.VideoShow;
import com.solreno.testpaper.ui.video.bean.VideoShowChapter;
import com.solreno.testpaper.ui.vip.MemberState;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class MediaShowAdapter extends RecyclerView.Adapter<MediaShowAdapter.MediaViewHolder> {
    private List<MediaOther> mediaOthers = new ArrayList<>();
    private List<Video> videoList = new ArrayList<>();
    private Context context;
    /**
     * Mode switch: 1 means videoList, 2 means the chapter list, and any other value (including the
     * initial 0) means mediaOthers. getItemCount and onBindViewHolder both branch on it.
     */
    private int isJunior;
    private String subject;
    private List<VideoShowChapter> list = new ArrayList<>();
    private String versionName = "";
    private String bookName = "";
    /**
     * Handed unchanged to every nested MediaAdapter in all three modes.
     */
    private Boolean isToIndexVip;
    private MemberState memberState;
    private List<CatalogueChapter> chapters;

    public MediaShowAdapter(Context context, boolean isTo) {
        this.context = context;
        isToIndexVip = isTo;
    }

    /**
     * Switches to chapter mode. The chapters are copied into the adapter's own list, so a null or
     * empty argument leaves zero rows, while the catalogue chapter list is kept by reference.
     */
    public void setListSubjectState(List<VideoShowChapter> videoShowChapters, List<CatalogueChapter> chapters, String versionName, String bookName, String subject, MemberState memberState) {
        this.isJunior = 2;
        list.clear();
        if (videoShowChapters != null && videoShowChapters.size() > 0) {
            list.addAll(videoShowChapters);
        }
        this.chapters = chapters;
        this.versionName = versionName;
        this.bookName = bookName;
        this.subject = subject;
        this.memberState = memberState;
        notifyDataSetChanged();
    }

    public void setMemberState(MemberState memberState) {
        this.memberState = memberState;
        // Only chapter mode and media mode pass memberState into the nested adapters, so a redraw
        // in video mode would show nothing new.
        if (isJunior != 1)
            notifyDataSetChanged();
    }

    /**
     * Switches to media mode and copies the topics into the adapter's own list; null or empty
     * yields zero rows.
     */
    public void setMediaOthers(List<MediaOther> mediaOthers, String subject) {
        this.isJunior = 0;
        this.mediaOthers.clear();
        if (mediaOthers != null && mediaOthers.size() > 0) {
            this.mediaOthers.addAll(mediaOthers);
        }
        this.subject = subject;
        notifyDataSetChanged();
    }

    /**
     * Switches to video mode with the same copy rule: null or empty yields zero rows.
     */
    public void setVideoList(List<Video> videoList, String subject) {
        this.isJunior = 1;
        this.videoList.clear();
        if (videoList != null && videoList.size() > 0)
            this.videoList.addAll(videoList);
        this.subject = subject;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_media_chapter_show, parent, false);
        return new MediaViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        if (isJunior == 1) {
            List<VideoContent> videoContentEng = VideoContentModel.getContentEng((Activity) context, videoList.get(position).getNumber());
            // The nested adapter is set only when the lookup returns items; otherwise it is cleared.
            if (videoContentEng != null && videoContentEng.size() > 0) {
                holder.rv_media_chapter.setAdapter(new MediaAdapter(context, subject, videoContentEng, videoList, position, isToIndexVip));
            } else {
                holder.rv_media_chapter.setAdapter(null);
            }
            // The topic index and the title are joined with no separator; position 0 titled
            // "Verbs" gives "专题1Verbs".
            holder.tv_chapter.setText("专题" + (position + 1) + videoList.get(position).getTitle());
        } else if (isJunior == 2) {
            List<VideoShow> videoShows = list.get(position).getVideoShows();
            // Clearing matters because holders are reused; a chapter without videos would
            // otherwise show the nested list of a chapter bound before it.
            if (videoShows != null && videoShows.size() > 0)
                holder.rv_media_chapter.setAdapter(new MediaAdapter(context, versionName, bookName, list, videoShows, subject, chapters, position, isToIndexVip, memberState));
            else
                holder.rv_media_chapter.setAdapter(null);
            holder.tv_chapter.setText(list.get(position).getChapterName());
        } else {
            // Media mode, also reached for any mode value other than 1 or 2.
            List<MediaContent> mediaContentEng = MediaContentModel.getMediaContent((Activity) context, mediaOthers.get(position).getNumber());
            if (mediaContentEng != null && mediaContentEng.size() > 0) {
                holder.rv_media_chapter.setAdapter(new MediaAdapter(context, mediaContentEng, subject, mediaOthers, position, isToIndexVip, memberState));
            } else {
                holder.rv_media_chapter.setAdapter(null);
            }
            holder.tv_chapter.setText("专题" + (position + 1) + mediaOthers.get(position).getTitle());
        }

    }

    @Override
    public int getItemCount() {
        // The count must follow the same mode as binding, or binding would index past the end of
        // the active list.
        return isJunior == 1 ? videoList.size() : isJunior == 2 ? list.size() : mediaOthers.size();
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_media_chapter;
        TextView tv_chapter;

        public MediaViewHolder(View view) {
            super(view);
            rv_media_chapter = view.findViewById(R.id.rv_media_chapter);
            tv_chapter = view.findViewById(R.id.tv_chapter);
            // The layout manager is set once per holder, and nested scrolling is turned off so the
            // inner list moves with the outer one instead of scrolling on its own.
            rv_media_chapter.setLayoutManager(new LinearLayoutManager(view.getContext()));
            rv_media_chapter.setNestedScrollingEnabled(false);
        }
    }
}
