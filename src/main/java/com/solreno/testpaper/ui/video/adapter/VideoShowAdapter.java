/*
 * Shows a course's video catalogue as an expandable list, with each group a chapter and each child
 * a video of that chapter. Callers fill it through setList or setListSubject, which copy the
 * chapters and their catalogue entries into adapter-owned lists and refresh the view. Binding a
 * child row reads progress and the current study position from VideoPlayManager, and login and VIP
 * flags from AppStateManager, to draw titles, icons, progress and a lock. Tapping a row runs
 * clickGoStudy, which opens a step-test dialog, opens the phone or pad player activity, or routes
 * to the VIP page.
 */
package com.solreno.testpaper.ui.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.ui.padUi.activity.VideoPlayPadActivity;
import com.solreno.testpaper.ui.video.VideoPlayActivity;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CatalogueSection;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.VideoShow;
import com.solreno.testpaper.ui.video.bean.VideoShowChapter;
import com.solreno.testpaper.ui.video.dialog.VideoStepDialog;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Group positions index list and, when it is non-empty, chapters as well, so both lists are
 * expected to line up chapter by chapter.
 */
public class VideoShowAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Owned by the adapter: it is created once in the constructor and afterwards only cleared and
     * refilled, so the reference handed to the player and the dialog is always this same list.
     */
    private List<VideoShowChapter> list;
    /**
     * Catalogue chapters whose sections supply section names and key-point names; it may stay
     * empty, in which case those texts stay blank.
     */
    private List<CatalogueChapter> chapters;
    private Context context;
    private String subject;
    private String versionName;
    private String bookName;
    /**
     * Read once in the constructor from the online switch; it gates the lock on the first math
     * video, and this adapter does not see a later change of the switch.
     */
    private boolean openTry;
    /**
     * Null until setMemberState is called; while it is null, a logged-in user without any of the
     * four VIP flags sees the lock.
     */
    private MemberState memberState;

    /**
     * Chooses the non-VIP route in clickGoStudy: true posts BackVipShowMessage on the default
     * EventBus, false opens the VIP page through JumpActivityUtils; it is also passed on to the
     * player and the dialog.
     */
    private boolean isToIndexVip;

    /**
     * Refreshes all rows because the lock decision in getRealChildView depends on the member
     * state.
     */
    public void setMemberState(MemberState memberState) {
        this.memberState = memberState;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than the list objects, so later edits to the caller's lists do
     * not show here; subject keeps its previous value.
     */
    public void setList(List<VideoShowChapter> list, List<CatalogueChapter> chapters, String versionName, String bookName) {
        this.list.clear();
        this.list.addAll(list);
        this.chapters.clear();
        this.chapters.addAll(chapters);
        this.versionName = versionName;
        this.bookName = bookName;
        notifyDataSetChanged();
    }

    /**
     * Same as setList but also replaces subject, which decides whether the lock logic applies at
     * all.
     */
    public void setListSubject(List<VideoShowChapter> list, List<CatalogueChapter> chapters, String subject, String versionName, String bookName) {
        this.list.clear();
        this.list.addAll(list);
        this.chapters.clear();
        this.chapters.addAll(chapters);
        this.subject = subject;
        this.versionName = versionName;
        this.bookName = bookName;
        notifyDataSetChanged();
    }

    /**
     * Starts with empty lists, so the group count is 0 until setList or setListSubject is called.
     */
    public VideoShowAdapter(Context context, String subject, String versionName, String bookName, boolean isToIndexVip) {
        this.context = context;
        this.subject = subject;
        this.versionName = versionName;
        this.bookName = bookName;
        this.isToIndexVip = isToIndexVip;
        openTry = OnlineParamSwitchUtils.openVideoTry();
        list = new ArrayList<>();
        chapters = new ArrayList<>();
    }

    /**
     * Only stores the value and triggers no refresh, so visible rows change at their next bind.
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * The children of a group are the VideoShow entries of that chapter.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return list.get(groupPosition).getVideoShows().size();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getVideoShows().get(childPosition);
    }

    /**
     * Ids are always 0 and not stable, so the list cannot tell items apart by id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Builds one video row; recycled views are reused through the holder stored as the view tag,
     * so state set on one branch is reset on the other to clear values left over from an earlier
     * row.
     */
    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final VideoShow videoShow = list.get(groupPosition).getVideoShows().get(childPosition);
        List<VideoShow> showList = list.get(groupPosition).getVideoShows();
        boolean first = true;//标志 是否为该类型的第一个视频
        // Scans only the earlier children for the same tag; for tags [A, A, B], child 0 and child
        // 2 show their tag and child 1 shows none.
        for (int i = 0; i < childPosition; i++) {
            VideoShow show = showList.get(i);
            if (show.getTag().equals(videoShow.getTag())) {
                first = false;//前面已有同类型的视频
                break;
            }
        }



        // The type label and icon appear only on the first row of each tag, so a run of same-tag
        // videos reads as one block.
        if (first) {//第一个 显示类型
            holder.tv_video_type.setText(videoShow.getTag());
            holder.iv_video_type.setVisibility(View.VISIBLE);

        } else {
            holder.tv_video_type.setText("");
            holder.iv_video_type.setVisibility(View.GONE);
        }
        // Collects HTML img tags placed before the title; each src is a drawable resource id
        // written as a decimal string, which getImageGetterInstance turns back into a drawable.
        String ficiIndex = "";
        if (videoShow.getTag().equals("章节精讲")){
            holder.iv_video_type.setImageResource(R.mipmap.course_icon_listtype1);
            ficiIndex+="<img src='"+R.mipmap.course_icon_listtype1+"'/> ";
        }else if(videoShow.getTag().equals("拔高拓展")){
            holder.iv_video_type.setImageResource(R.mipmap.course_icon_listtype2);
            ficiIndex+="<img src='"+R.mipmap.course_icon_listtype2+"'/> ";
        }
        //第一个视频小课堂 显示锁
        boolean showLock = false;
        if ("数学".equals(subject)) {//目前只有数学 有锁
            // Only the first video of the first chapter can be locked, and only when the trial
            // switch is on and the user is logged in.
            if (groupPosition==0&&childPosition==0) {
                if (openTry) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        // A user with any of the four VIP flags never sees the lock.
                        if (!(AppStateManager.getInstance().getLocalUser().isSuperVip()||AppStateManager.getInstance().getLocalUser().isVideoVip()||AppStateManager.getInstance().getLocalUser().isExperienceVip()||AppStateManager.getInstance().getLocalUser().isExperienceTestVip())) {
                            if (memberState == null) {
                                showLock = true;
                                // This literal src goes through the same image getter as the type
                                // icons, so it must stay a parsable integer.
                                ficiIndex += "<img src='2131624074'/> ";
                            } else {
                                if (memberState.getJuniorMember() != 1 && memberState.getJuniorMember() != 2) {//会员状态为1或2时不显示锁
                                    showLock = true;
                                    ficiIndex += "<img src='2131624074'/> ";
                                }
                            }

                        }
                    }
                }

            }
        }
        //视频标题前面的图标（锁，类型）
        String indexVideoName = ficiIndex+videoShow.getVideoContent().getT();
        // Icons are drawn only above API N; on N and below the title shows as plain text without
        // type or lock icons.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.N){
            holder.tv_video_name.setText(Html.fromHtml(indexVideoName,getImageGetterInstance(),null));
        }else{
            holder.tv_video_name.setText(videoShow.getVideoContent().getT());
        }
        // A duration text of "12.0" is shown as "12分钟"; text without ".0" is shown unchanged.
        String duration = videoShow.getVideoContent().getD();
        if(duration.contains(".0")){
            holder.tv_video_duration.setText(duration.replace(".0", "分钟"));
        }else{
            holder.tv_video_duration.setText(duration);
        }
        // Fills the five star views from the video's difficulty value.
        holder.setDifficult(videoShow.getDifficulty());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("本节重点知识：");
        String sectionName = "";
        // When chapters is non-empty it is indexed by groupPosition, so it needs at least as many
        // entries as list.
        if (chapters.size() > 0) {
            List<CatalogueSection> sections = chapters.get(groupPosition).getChildren();
            for (CatalogueSection catalogueSection : sections) {
                // The video's section id is matched as text against the numeric catalogue id; the
                // matching section supplies the section name and at most two key-point names, each
                // followed by "｜". With no match, the key points stay empty.
                if (videoShow.getSectionId().equals("" + catalogueSection.getId())) {
                    sectionName = catalogueSection.getName();
                    int size = Math.min(2, catalogueSection.getChildren().size());
                    for (int i = 0; i < size; i++) {
                        stringBuilder.append(catalogueSection.getChildren().get(i).getName());
                        stringBuilder.append("｜");
                    }
                }
            }

        }

        // Captured as final values for the click lambdas below, so each listener holds the ids of
        // the row it was bound for.
        final String chapterId=list.get(groupPosition).getChapterId();
        final String sectionId=list.get(groupPosition).getVideoShows().get(childPosition).getSectionId();
        final String videoNum=list.get(groupPosition).getVideoShows().get(childPosition).getVideoNum();
        final String sectionName2 ="《"+list.get(groupPosition).getVideoShows().get(childPosition).getSectionName()+"》同步练习卷";
        // Drops the trailing "｜" after the last point, so "本节重点知识：A｜B｜" becomes "本节重点知识：A｜B";
        // with no points the text stays "本节重点知识：".
        holder.tv_video_main_point.setText((stringBuilder.charAt(stringBuilder.length() - 1) == '｜' ? stringBuilder.deleteCharAt(stringBuilder.length() - 1) : stringBuilder).toString());

        //视频进度
        int progress=VideoPlayManager.getInstance().getVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoShow.getVideoNum());
        // Progress is a percentage: 100 shows the finished icon and hides the percent, 1 to 99
        // shows the percent with the selected state, and 0 or less counts as not studied.
        if(progress>0){
            if(progress==100){
                holder.tv_watch_percent.setVisibility(View.GONE);
                holder.iv_video_watch_state.setImageResource(R.mipmap.course_icon_list_finish);
                holder.tv_video_state.setText("已学完");
            }else{
                holder.tv_video_state.setText("已学");
                holder.tv_watch_percent.setText(progress+"%");
                holder.tv_watch_percent.setVisibility(View.VISIBLE);
                holder.iv_video_watch_state.setImageResource(R.drawable.selector_video_watch_percent);
                holder.iv_video_watch_state.setSelected(true);
            }

        }else{
            holder.tv_video_state.setText("未学习");
            holder.iv_video_watch_state.setImageResource(R.drawable.selector_video_watch_percent);
            holder.tv_watch_percent.setVisibility(View.GONE);
            holder.iv_video_watch_state.setSelected(false);
        }

        //正在学习按钮
        CurrentStudyPart studyPart=VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
        // The continue button replaces the play frame only when chapter, section and video number
        // all match the stored current study part.
        if(studyPart!=null){
            if (studyPart.getSectionId().equals(sectionId)&&studyPart.getChapterId().equals(chapterId)&&studyPart.getVideoNum().equals(videoNum)) {
                holder.fr_play_view.setVisibility(View.GONE);
                holder.tv_continue_play.setVisibility(View.VISIBLE);
            }else{
                holder.fr_play_view.setVisibility(View.VISIBLE);
                holder.tv_continue_play.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.fr_play_view.setVisibility(View.VISIBLE);
            holder.tv_continue_play.setVisibility(View.INVISIBLE);
        }

        // The chapter and section names are joined without a separator, so "A" and "B" give "AB";
        // the result stays empty when chapters is empty.
        String chapterName = "";
        if (chapters.size() > 0) {
            chapterName = chapters.get(groupPosition).getName() + sectionName;
        }
        final String finalChapterName = chapterName;
        final boolean finalShowLock = showLock;
        // The listeners are set on every bind, so a recycled view always launches the video of its
        // current position.
        holder.cs_video.setOnClickListener(view -> clickGoStudy(chapterId,sectionId,videoNum,groupPosition,childPosition, finalChapterName, sectionName2, finalShowLock));

        holder.tv_continue_play.setOnClickListener(view -> clickGoStudy(chapterId,sectionId,videoNum,groupPosition,childPosition, finalChapterName, sectionName2, finalShowLock));

        return convertView;
    }

    /**
     * When the user is not logged in, nothing happens beyond logging the click event.
     */
    private void clickGoStudy(String chapterId,String sectionId,String videoNum,int groupPosition,int childPosition, String finalChapterName, String sectionName2, boolean finalShowLock) {//播放视频
        EventUtils.onEvent(context, "class_video_list_click", subject);
        if (AppStateManager.getInstance().isLoginStatus()) {
            //沪科新版 或 青岛新版不需要阶梯测试
            boolean isXHK = "沪科新版".equals(versionName) || "青岛新版".equals(versionName);
            // A step test is considered only when the version is not one of those two; it then
            // needs progress 100 plus both a download record and an exam record, and it is dropped
            // again when the section is downloaded and has a score other than -1. Example:
            // progress 100, both records present, downloaded, score -1 gives a step test; the same
            // case with score 80 plays directly.
            boolean needStepTest = !isXHK;
            if (needStepTest) {
                needStepTest = VideoPlayManager.getInstance().getVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoNum) == 100;
                if (needStepTest) {//看过100%才需要阶梯测试
                    needStepTest = VideoPlayManager.getInstance().getVideoDownLoadHave(subject, versionName, bookName, chapterId, sectionId) && VideoPlayManager.getInstance().getVideoExamHave(subject,versionName,bookName,chapterId,sectionId);
                    if (needStepTest) {
                        //已下载且有考试成绩就不显示阶梯测试
                        needStepTest = !(VideoPlayManager.getInstance().getVideoDownload(subject, versionName, bookName, chapterId, sectionId)&&VideoPlayManager.getInstance().getVideoExamScore(subject,versionName,bookName,chapterId,sectionId)!=-1);
                    }

                }
            }
            // VIP users can play any video; needStepTest decides between the step-test dialog and
            // the player.
            if (AppStateManager.getInstance().getLocalUser().isSuperVip()||AppStateManager.getInstance().getLocalUser().isVideoVip()||AppStateManager.getInstance().getLocalUser().isExperienceVip()||AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                if (needStepTest) {//需要阶梯测试
                    new VideoStepDialog(context, subject, versionName, bookName, chapterId, sectionId, finalChapterName, sectionName2,
                            groupPosition, childPosition, videoNum, list, finalShowLock, isToIndexVip).show();
                } else {
                    // Pad devices get the pad player; both players receive the same extras, and
                    // groupPosition and childPosition index into the passed list.
                    Intent intent;
                    if (AppUtils.isPad(context)) {
                        intent = new Intent(context, VideoPlayPadActivity.class);
                    } else {
                        intent = new Intent(context, VideoPlayActivity.class);
                    }
                    intent.putExtra("subject", subject);
                    intent.putExtra("versionName", versionName);
                    intent.putExtra("bookName", bookName);
                    intent.putExtra("videoContentNum", videoNum);
                    intent.putExtra("groupPosition", groupPosition);
                    intent.putExtra("childPosition", childPosition);
                    // The whole chapter list goes along so the player can move between videos by
                    // group and child position.
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("isToIndexVip", isToIndexVip);
                    context.startActivity(intent);
                }
            } else {
                // finalShowLock is true only for the locked first math video, so a non-VIP user
                // can still open that one video as a trial through the same choice between dialog
                // and player.
                if (finalShowLock) {//试听特殊处理
                    EventUtils.onEvent(context, "class_video_try_click", "试听视频进入");
                    if (needStepTest) {//需要阶梯测试
                        new VideoStepDialog(context, subject, versionName, bookName, chapterId, sectionId, finalChapterName, sectionName2,
                                groupPosition, childPosition, videoNum, list, finalShowLock, isToIndexVip).show();
                    } else {
                        Intent intent;
                        if (AppUtils.isPad(context)) {
                            intent = new Intent(context, VideoPlayPadActivity.class);
                        } else {
                            intent = new Intent(context, VideoPlayActivity.class);
                        }
                        intent.putExtra("subject", subject);
                        intent.putExtra("versionName", versionName);
                        intent.putExtra("bookName", bookName);
                        intent.putExtra("videoContentNum", videoNum);
                        intent.putExtra("groupPosition", groupPosition);
                        intent.putExtra("childPosition", childPosition);
                        intent.putExtra("list", (Serializable) list);
                        intent.putExtra("isToIndexVip", isToIndexVip);
                        context.startActivity(intent);
                    }
                } else {
                    // Every other video sends a non-VIP user to the VIP page instead of playing.
                    if (isToIndexVip) {
                        EventBus.getDefault().post(new BackVipShowMessage());
                    } else {
                        JumpActivityUtils.toVip(context, "");
                    }
                }
            }

        }
    }

    /**
     * Each call creates a new getter; it expects every img src to be an integer resource id, and
     * Integer.parseInt throws NumberFormatException for anything else.
     */
    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {// Html.ImageGetter用来获取Html的Image对象
            @Override
            /**
             * source:接受参数就是html中img标签的src内容
             * return:就是你所获得的Drawable长什么样，也就是最终显示的样式
             */
            public Drawable getDrawable(String source) {
                //src中是资源id的字符串
                int imgId = Integer.parseInt(source);
                Drawable d = context.getResources().getDrawable(imgId);
                //计算图片长宽,否则会不显示
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        };
        return imgGetter;
    }




    /**
     * Children cannot be selected through the list; taps reach rows through the listeners set in
     * getRealChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Group rows show only the chapter name, with the same view-tag holder reuse as child rows.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_show_chapter, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        VideoShowChapter chapter = list.get(groupPosition);
        holder.tv_chapter.setText(chapter.getChapterName());
        return convertView;
    }

    /**
     * Holds the chapter title view of a group row, so findViewById runs only when the row is
     * inflated.
     */
    static class GroupViewHolder {

        private TextView tv_chapter;

        public GroupViewHolder(View view) {
            tv_chapter = view.findViewById(R.id.tv_chapter);

        }
    }

    /**
     * Caches the views of a video row, which are looked up once when the row is inflated and then
     * reused on every bind.
     */
    static class ChildViewHolder {
        private ConstraintLayout cs_video;
        private ImageView iv_video_type;
        private TextView tv_video_type;
        private TextView tv_video_name;
        private TextView tv_video_main_point;
        private ImageView iv_difficult_start1;
        private ImageView iv_difficult_start2;
        private ImageView iv_difficult_start3;
        private ImageView iv_difficult_start4;
        private ImageView iv_difficult_start5;
        private TextView tv_video_duration;
        //进度条
        private TextView tv_watch_percent;
        private TextView tv_video_state;
        private ImageView iv_video_watch_state;
        //播放按钮layout
        private FrameLayout fr_play_view;
        private TextView tv_continue_play;
        private ImageView iv_play_video;

        public ChildViewHolder(View view) {
            cs_video = view.findViewById(R.id.cs_video);
            iv_video_type = view.findViewById(R.id.iv_video_type);
            tv_video_type = view.findViewById(R.id.tv_video_type);
            tv_video_name = view.findViewById(R.id.tv_video_name);
            tv_video_main_point = view.findViewById(R.id.tv_video_main_point);
            //难度
            iv_difficult_start1 = view.findViewById(R.id.iv_difficult_start1);
            iv_difficult_start2 = view.findViewById(R.id.iv_difficult_start2);
            iv_difficult_start3 = view.findViewById(R.id.iv_difficult_start3);
            iv_difficult_start4 = view.findViewById(R.id.iv_difficult_start4);
            iv_difficult_start5 = view.findViewById(R.id.iv_difficult_start5);

            tv_video_duration = view.findViewById(R.id.tv_video_duration);
            //进度条
            tv_watch_percent= view.findViewById(R.id.tv_watch_percent);
            tv_video_state = view.findViewById(R.id.tv_video_state);
            iv_video_watch_state = view.findViewById(R.id.iv_video_watch_state);
            //播放按钮
            fr_play_view = view.findViewById(R.id.fr_play_view);
            tv_continue_play = view.findViewById(R.id.tv_continue_play);
            iv_play_video = view.findViewById(R.id.iv_play_video);
        }

        /**
         * Selects the first numDif of the five star views for values 1 to 5; any other value
         * leaves all five in their previous state.
         */
        private void setDifficult(int numDif){
            if(numDif==1){
                iv_difficult_start1.setSelected(true);
                iv_difficult_start2.setSelected(false);
                iv_difficult_start3.setSelected(false);
                iv_difficult_start4.setSelected(false);
                iv_difficult_start5.setSelected(false);
            }else if(numDif==2){
                iv_difficult_start1.setSelected(true);
                iv_difficult_start2.setSelected(true);
                iv_difficult_start3.setSelected(false);
                iv_difficult_start4.setSelected(false);
                iv_difficult_start5.setSelected(false);
            }else if(numDif==3){
                iv_difficult_start1.setSelected(true);
                iv_difficult_start2.setSelected(true);
                iv_difficult_start3.setSelected(true);
                iv_difficult_start4.setSelected(false);
                iv_difficult_start5.setSelected(false);
            }else if(numDif==4){
                iv_difficult_start1.setSelected(true);
                iv_difficult_start2.setSelected(true);
                iv_difficult_start3.setSelected(true);
                iv_difficult_start4.setSelected(true);
                iv_difficult_start5.setSelected(false);
            }else if(numDif==5){
                iv_difficult_start1.setSelected(true);
                iv_difficult_start2.setSelected(true);
                iv_difficult_start3.setSelected(true);
                iv_difficult_start4.setSelected(true);
                iv_difficult_start5.setSelected(true);
            }
        }
    }
}
