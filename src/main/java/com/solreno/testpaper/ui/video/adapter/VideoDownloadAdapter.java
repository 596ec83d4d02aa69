/*
 * Binds a two-level expandable list: chapters as groups, and under each chapter one row per
 * section that has child entries, shown as that section's practice paper. Each row shows download
 * state, a persisted "students downloaded" count and, on at most one chosen row, a linked video
 * card. Row state comes from VideoPlayManager, keyed by subject, version, book, chapter id and
 * section id. Clicks are gated on the local user's VIP flags, then either post EventBus messages,
 * open a lock dialog, start the video player activity, or call the registered OnItemClickListener.
 */
package com.solreno.testpaper.ui.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.greenModel.VideoContentModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.ui.padUi.activity.VideoPlayPadActivity;
import com.solreno.testpaper.ui.video.VideoPlayActivity;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CatalogueSection;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.dialog.VideoLockDialog;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.VideoDownloadEvent;
import com.solreno.testpaper.ui.video.message.VideoStudyDialogFinishEvent;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Child positions everywhere in this adapter index the filtered section list from getSection, not
 * the chapter's raw children.
 */
public class VideoDownloadAdapter  extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Cast to Activity when loading related video content and used to start activities, so it must
     * be an Activity whenever a section has a related video.
     */
    private Context context;
    //数据源
    private List<CatalogueChapter> chapterList;

    /**
     * Together with versionName and bookName, forms the key prefix for every VideoPlayManager
     * lookup and is forwarded as an extra to the player.
     */
    private String subject;
    private String versionName;
    private String bookName;

    /**
     * When true, a non-VIP click posts BackVipShowMessage instead of opening the VIP page; it is
     * also passed on to the player activity.
     */
    private boolean isToIndexVip;

    /**
     * Only used when it holds exactly two entries, read as [chapterId, sectionId] of the row that
     * should show the linked video; any other size falls back to the current study part.
     */
    private List<String> idVideoShowList;

    /**
     * Replaces the pinned row and redraws so the linked video card moves at once.
     */
    public void setIdVideoShowList(List<String> idVideoShowList) {
        this.idVideoShowList = idVideoShowList;
        notifyDataSetChanged();
    }

    /**
     * The chapter list is kept as given, so outside changes to it show up on the next redraw.
     */
    public VideoDownloadAdapter(Context context, String subject, String versionName, String bookName, List<CatalogueChapter> chapterList,boolean isToIndexVip) {
        this.context = context;
        this.chapterList = chapterList;
        this.subject = subject;
        this.versionName = versionName;
        this.bookName = bookName;
        this.isToIndexVip = isToIndexVip;
        // Starts empty so the study-part fallback decides the linked video row until
        // setIdVideoShowList is called.
        idVideoShowList = new ArrayList<>();
    }

    /**
     * 获取第二层的数据（只保留有子节点的小节）
     */
    private List<CatalogueSection> getSection(List<CatalogueSection> sectionList){
        // Builds a new list on each call, keeping sections whose children are non-null and
        // non-empty. Example: [A(2 children), B(null), C(0), D(1)] gives [A, D], so child position
        // 1 maps to D. Expects a non-null input list.
        List<CatalogueSection> sections = new ArrayList<>();
        for (CatalogueSection section : sectionList){
            if(section.getChildren() != null && section.getChildren().size() > 0) {
                sections.add(section);
            }
        }
        return sections;
    }


    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Must use the same filter as getRealChildView, or child positions would point at the
        // wrong section.
        return getSection(chapterList.get(groupPosition).getChildren()).size();
    }

    /**
     * No child object is exposed; rows are built from chapterList directly.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return chapterList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Ids are the constant 0, so the list cannot rely on them to track rows.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // View-holder reuse: only a new view is inflated and tagged; recycled views reuse the
        // tagged holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter,parent,false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder)convertView.getTag();
        }
        CatalogueChapter chapter = chapterList.get(groupPosition);

        holder.tv_chapter.setText(chapter.getName());
        return convertView;
    }

    /**
     * Rows are not selectable as a whole; interaction goes through the click listeners set on
     * inner views.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v;
        ChildViewHolder holder;
        if (convertView == null) {
            v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_homework_list,parent,false);
            holder = new ChildViewHolder(v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ChildViewHolder)convertView.getTag();

        }

        // Recomputed per bind because the filtered list is not cached.
        List<CatalogueSection> sectionList = getSection(chapterList.get(groupPosition).getChildren());
        // Title text is also passed to the item listener and to VideoDownloadEvent.
        final String section_name = "《" + sectionList.get(childPosition).getName() + "》同步练习卷";
        holder.tv_homework_tit.setText(section_name);

        // Both branches set selected state, text and typeface, so a recycled row never keeps the
        // previous row's download look.
        if(VideoPlayManager.getInstance().getVideoDownload(subject,versionName,bookName,""+chapterList.get(groupPosition).getId(),""+sectionList.get(childPosition).getId())){
            holder.tv_download_state.setSelected(true);
            holder.iv_homework_state.setSelected(true);
            holder.tv_download_state.setText("已下载");
            holder.tv_download_state.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            holder.tv_download_state.setSelected(false);
            holder.iv_homework_state.setSelected(false);
            holder.tv_download_state.setText("未下载");
            holder.tv_download_state.setTypeface(Typeface.DEFAULT);
        }

        String finalChapterId = String.valueOf(chapterList.get(groupPosition).getId());
        String finalSectionId = String.valueOf(sectionList.get(childPosition).getId());
        // A stored count of 0 means none was saved yet. A value in [10000, 59999] is drawn with
        // nextInt(50000) + 10000 (a draw of 123 gives 10123), saved, and shown; later binds read
        // the saved value so it stays the same.
        if(VideoPlayManager.getInstance().getVideoDownloadNum(subject,versionName,bookName,finalChapterId,finalSectionId) == 0){
            Random random = new Random();
            int num = random.nextInt(50000) + 10000;
            VideoPlayManager.getInstance().setVideoDownloadNum(subject,versionName,bookName,finalChapterId,finalSectionId,num);
            holder.tv_homework_download_num.setText(num + "位同学下载");
        }else {
            holder.tv_homework_download_num.setText(VideoPlayManager.getInstance().getVideoDownloadNum(subject,versionName,bookName,finalChapterId,finalSectionId) + "位同学下载");
        }

        //关联视频显示
        if(idVideoShowList.size() == 2){
            if(idVideoShowList.get(0).equals(finalChapterId)&&idVideoShowList.get(1).equals(finalSectionId)){
                if(VideoPlayManager.getInstance().getHaveVideo(subject,bookName, finalChapterId, finalSectionId) && !VideoPlayManager.getInstance().getVideoFinishBySection(subject,bookName, finalChapterId, finalSectionId)){
                    holder.rl_relation_video.setVisibility(View.VISIBLE);
                    holder.iv_relation_icon.setVisibility(View.VISIBLE);
                }else {
                    holder.rl_relation_video.setVisibility(View.GONE);
                    holder.iv_relation_icon.setVisibility(View.GONE);
                }
            }else {
                holder.rl_relation_video.setVisibility(View.GONE);
                holder.iv_relation_icon.setVisibility(View.GONE);
            }
        }else {
            // May return null, in which case the first-row rule applies.
            CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject,versionName,bookName);
            if(currentStudyPart != null){
                if(currentStudyPart.getChapterId().equals(finalChapterId) && currentStudyPart.getSectionId().equals(finalSectionId)){
                    if(VideoPlayManager.getInstance().getHaveVideo(subject,bookName, finalChapterId, finalSectionId) && !VideoPlayManager.getInstance().getVideoFinishBySection(subject,bookName, finalChapterId, finalSectionId)){
                        holder.rl_relation_video.setVisibility(View.VISIBLE);
                        holder.iv_relation_icon.setVisibility(View.VISIBLE);
                    }else {
                        holder.rl_relation_video.setVisibility(View.GONE);
                        holder.iv_relation_icon.setVisibility(View.GONE);
                    }
                }else {
                    holder.rl_relation_video.setVisibility(View.GONE);
                    holder.iv_relation_icon.setVisibility(View.GONE);
                }
            }else {
                // Position (0, 0) is the first section with children in the first chapter, not
                // necessarily that chapter's first raw section.
                if(groupPosition == 0 && childPosition == 0){
                    if(VideoPlayManager.getInstance().getHaveVideo(subject,bookName, finalChapterId, finalSectionId) && !VideoPlayManager.getInstance().getVideoFinishBySection(subject,bookName, finalChapterId, finalSectionId)){
                        holder.rl_relation_video.setVisibility(View.VISIBLE);
                        holder.iv_relation_icon.setVisibility(View.VISIBLE);
                    }else {
                        holder.rl_relation_video.setVisibility(View.GONE);
                        holder.iv_relation_icon.setVisibility(View.GONE);
                    }
                }else {
                    holder.rl_relation_video.setVisibility(View.GONE);
                    holder.iv_relation_icon.setVisibility(View.GONE);
                }
            }
        }

        //关联视频显示数据
        holder.tv_video_tit.setText("");
        holder.tv_video_diff_type.setText("");
        holder.tv_video_diff_type.setBackgroundResource(0);
        // A blank result means the section has no related video and the card fields stay empty.
        String relatedVideoNum = VideoPlayManager.getInstance().getSectionRelationMax(subject,bookName, finalChapterId, finalSectionId);
        if(!StringUtil.isBlank(relatedVideoNum)){
            // Requires context to be an Activity; another Context type would throw
            // ClassCastException here.
            VideoContent videoContent = VideoContentModel.getContent(((Activity)context),relatedVideoNum);
            if(videoContent != null){
                holder.tv_video_tit.setText(videoContent.getT());
                int type = videoContent.getCt();//获取难度
                String videoPart = videoContent.getI();
                String videoId = videoPart;
                // Cuts at the last hyphen to get the parent video id: "12-3" gives "12", "a-b-c"
                // gives "a-b", and a value without a hyphen is used whole.
                int index = videoPart.lastIndexOf("-");
                if(index!=-1){
                    videoId = videoPart.substring(0,index);
                }
                Video video = VideoContentModel.getVideo(((Activity)context),videoId);
                if(video!=null){
                    String title;
                    // Difficulty type 1 reads the first title; any other value reads the second.
                    if(type == 1){
                        title = video.getFirstTitle();
                    }else {
                        title = video.getSecondTitle();
                    }
                    // Only an exact match on this label gets the red "advanced" badge; every other
                    // title gets the green "basic" badge.
                    if(title.equals("专题解析")){
                        holder.tv_video_diff_type.setText("提升");
                        holder.tv_video_diff_type.setBackgroundResource(R.drawable.shape_ff5d5d_r4);
                    }else {
                        holder.tv_video_diff_type.setText("基础");
                        holder.tv_video_diff_type.setBackgroundResource(R.drawable.shape_40ceb4_r4);
                    }
                }
            }
        }

        //关联视频的点击事件
        holder.cs_video.setOnClickListener(view -> {
            if(mOnItemClickListener != null){
                mOnItemClickListener.onButtonClicked(groupPosition,childPosition,finalChapterId,finalSectionId,section_name);
            }
        });

        //作业是否加锁
        holder.tv_download_state.setOnClickListener(view -> {
            EventUtils.onEvent(context,"class_homework_list_click",subject);
            // A user counts as a member if either the super VIP or the video VIP flag is set.
            if(!AppStateManager.getInstance().getLocalUser().isSuperVip() && !AppStateManager.getInstance().getLocalUser().isVideoVip()){//不是会员时候
                if(isToIndexVip){
                    EventBus.getDefault().post(new BackVipShowMessage());
                }else {
                    JumpActivityUtils.toVip(context,"");
                }
                EventBus.getDefault().post(new VideoStudyDialogFinishEvent());
            }else{//会员
                if(VideoPlayManager.getInstance().getHaveVideo(subject,bookName, finalChapterId, finalSectionId)){
                    if(VideoPlayManager.getInstance().getVideoFinishBySection(subject,bookName, finalChapterId, finalSectionId)){
                        // The subject name is turned into its numeric id and sent as a string,
                        // unlike the player intent which gets the name.
                        EventBus.getDefault().post(new VideoDownloadEvent(String.valueOf(SubjectIdUtils.getSubjectId(subject)),versionName,bookName,finalChapterId,finalSectionId,section_name));
                    }else {
                        // Left button only closes the dialog; right button opens the player on
                        // this section.
                        new VideoLockDialog(context).setTitle("本节作业还未解锁").setSubtitle("学完视频再下载，效果更佳").setOnBtnClickListener(new VideoLockDialog.OnBtnClickListener() {
                            @Override
                            public void onLeftClick(VideoLockDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(VideoLockDialog dialog) {
                                Intent intent;
                                // Pads get the pad player activity; other devices get the phone
                                // one.
                                if(AppUtils.isPad(context)){
                                    intent = new Intent(context, VideoPlayPadActivity.class);
                                }else {
                                    intent = new Intent(context, VideoPlayActivity.class);
                                }
                                intent.putExtra("subject", subject);
                                intent.putExtra("versionName", versionName);
                                intent.putExtra("bookName", bookName);
                                // The player is always started with type 1 from this adapter.
                                intent.putExtra("type", 1);
                                // The cast needs the list passed to the constructor to be
                                // Serializable at runtime, or putExtra throws.
                                intent.putExtra("chapters", (Serializable) chapterList);
                                intent.putExtra("chapterId", finalChapterId);
                                intent.putExtra("sectionId", finalSectionId);
                                intent.putExtra("groupPosition", groupPosition);
                                intent.putExtra("childPosition", childPosition);
                                intent.putExtra("isToIndexVip",isToIndexVip);
                                context.startActivity(intent);
                                // Posted after starting the player so listeners can close whatever
                                // hosts this list.
                                EventBus.getDefault().post(new VideoStudyDialogFinishEvent());
                            }
                        }).show();
                    }
                }else {
                    EventBus.getDefault().post(new VideoDownloadEvent(String.valueOf(SubjectIdUtils.getSubjectId(subject)),versionName,bookName,finalChapterId,finalSectionId,section_name));
                }
            }
        });

        //关联视频是否加锁
        holder.rl_relation_video.setOnClickListener(view -> {
            EventUtils.onEvent(context,"class_homework_list_click",subject);
            if(!AppStateManager.getInstance().getLocalUser().isSuperVip() && !AppStateManager.getInstance().getLocalUser().isVideoVip()){//不是会员时候
                if(isToIndexVip){
                    EventBus.getDefault().post(new BackVipShowMessage());
                }else {
                    JumpActivityUtils.toVip(context,"");
                }
                EventBus.getDefault().post(new VideoStudyDialogFinishEvent());
            }else {//会员

                Intent intent;
                if(AppUtils.isPad(context)){
                    intent = new Intent(context, VideoPlayPadActivity.class);
                }else {
                    intent = new Intent(context, VideoPlayActivity.class);
                }
                intent.putExtra("subject", subject);
                intent.putExtra("versionName", versionName);
                intent.putExtra("bookName", bookName);
                intent.putExtra("type", 1);
                intent.putExtra("chapters", (Serializable) chapterList);
                intent.putExtra("chapterId", finalChapterId);
                intent.putExtra("sectionId", finalSectionId);
                intent.putExtra("groupPosition", groupPosition);
                intent.putExtra("childPosition", childPosition);
                intent.putExtra("isToIndexVip",isToIndexVip);
                context.startActivity(intent);
                EventBus.getDefault().post(new VideoStudyDialogFinishEvent());
            }
        });

        return v;
    }

    /**
     * 第一层的数据
     */
    static class GroupViewHolder{
        /**
         * Caches the chapter title view of a group row.
         */
        private TextView tv_chapter;
        public GroupViewHolder(View view) {
            tv_chapter = view.findViewById(R.id.tv_chapter);
        }
    }

    /**
     * Caches all child-row views so binding skips repeated findViewById calls on recycled rows.
     */
    static class ChildViewHolder{
        private ConstraintLayout cs_download;//下载
        private ConstraintLayout cs_video;//关联视频
        private ImageView iv_homework_state;//是否下载

        private TextView tv_homework_tit;//作业标题
        private TextView tv_homework_download_num;//下载数量

        private TextView tv_download_state;//是否下载

        private RelativeLayout rl_relation_video;
        private TextView tv_not_finish;
        private TextView tv_video_diff_type;
        private TextView tv_video_tit;

        private ImageView iv_relation_icon;
        public ChildViewHolder(View view) {
            cs_download = view.findViewById(R.id.cs_download);
            cs_video = view.findViewById(R.id.cs_video);
            iv_homework_state = view.findViewById(R.id.iv_homework_state);
            tv_homework_tit = view.findViewById(R.id.tv_homework_tit);
            tv_homework_download_num = view.findViewById(R.id.tv_homework_download_num);
            tv_download_state = view.findViewById(R.id.tv_download_state);

            rl_relation_video = view.findViewById(R.id.rl_relation_video);
            tv_not_finish = view.findViewById(R.id.tv_not_finish);
            tv_video_diff_type = view.findViewById(R.id.tv_video_diff_type);
            tv_video_tit = view.findViewById(R.id.tv_video_tit);

            iv_relation_icon = view.findViewById(R.id.iv_relation_icon);
        }
    }

    /**
     * Callback for taps on the linked video area, given the row's positions, ids and
     * practice-paper title.
     */
    public interface OnItemClickListener{
        void onButtonClicked(int groupPosition, int childPosition, String chapterId, String sectionId, String name);
    }

    /**
     * Null until setOnItemClickListener is called; taps on the video area do nothing until then.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
