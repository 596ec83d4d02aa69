/*
 * A RecyclerView adapter that shows one chapter group's video rows in one of three data modes,
 * chosen by the constructor used. isJunior selects which setData overload onBindViewHolder calls
 * and which list getItemCount sizes. Each bind fills the same row layout: a tag label and icon,
 * difficulty stars, a title with inline images drawn through Html and an ImageGetter, the
 * duration, watch progress from VideoPlayManager, and a continue-play marker. Each row's click
 * handler checks login, four membership flags and a free first-video trial. It then starts a
 * player activity, shows a VideoStepDialog, or sends the user to the membership flow.
 */
package com.solreno.testpaper.ui.video.adapter;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.greenModel.MediaContentModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.ui.padUi.activity.MediaPlayPadActivity;
import com.solreno.testpaper.ui.padUi.activity.VideoPlayEngPadActivity;
import com.solreno.testpaper.ui.padUi.activity.VideoPlayPadActivity;
import com.solreno.testpaper.ui.video.MediaPlayActivity;
import com.solreno.testpaper.ui.video.VideoPlayActivity;
import com.solreno.testpaper.ui.video.VideoPlayEngActivity;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.MediaOther;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.bean.VideoShow;
import com.solreno.testpaper.ui.video.bean.VideoShowChapter;
import com.solreno.testpaper.ui.video.dialog.VideoStepDialog;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    /**
     * Read by the view holder, which is an inner class. Each constructor sets it to its own
     * context.
     */
    private Context context;
    /**
     * Passed on to every setData. It is used as the analytics event value, as a key for progress
     * lookups, and, when equal to "数学", as one condition of the free trial.
     */
    private final String subject;
    /**
     * Mode 0 rows: one list element per row, read by position in onBindViewHolder.
     */
    private List<MediaContent> mediaContents;
    /**
     * Mode 1 rows: one element per row.
     */
    private List<VideoContent> videoContents;
    /**
     * Mode 1 chapter groups, indexed by groupPosition. The group supplies the standard and
     * extension counts, the shared difficulty and the chapter number.
     */
    private List<Video> videoList;
    /**
     * Index of this adapter's chapter within the group lists. Each setData receives it as
     * parentPosition.
     */
    private final int groupPosition;
    /**
     * Mode 2 chapters. Rows read list.get(groupPosition).getVideoShows() by position.
     */
    private List<VideoShowChapter> list;
    private String versionName;
    private String bookName;
    /**
     * Each constructor sets a fixed value. Any value other than 1 or 2 falls through to mode 0 in
     * onBindViewHolder and getItemCount.
     */
    private int isJunior;//数据类型：0初高中，1初中旧表，2初中新表
    /**
     * Catalogue tree used in mode 2 for the key-point line and the knowledge string. When it is
     * empty, both stay at their defaults.
     */
    private List<CatalogueChapter> chapters;
    /**
     * Mode 0 chapter groups. The entry at groupPosition gives the tag that drives the label and
     * random difficulty, and the chapter number used in the continue-play match and in the intent.
     */
    private List<MediaOther> mediaOthers;
    /**
     * Only its size is read: it sets the mode 2 row count, while binding indexes
     * list.get(groupPosition).getVideoShows(). The two must have the same length.
     */
    private List<VideoShow> videoShows;
    /**
     * For users without membership, true posts a BackVipShowMessage on the default EventBus, and
     * false opens the VIP page through JumpActivityUtils.toVip.
     */
    private final boolean isToIndexVip;
    /**
     * Null counts as no membership record, so the trial can apply. When present, a member value of
     * 1 or 2 suppresses the trial.
     */
    private MemberState memberState;
    /**
     * Read once from OnlineParamSwitchUtils when the adapter is built. When false, no row gets the
     * trial image or free access.
     */
    private boolean openTry;//是否开启视频试听

    /**
     * Mode 0 constructor; i is the chapter group index.
     */
    public MediaAdapter(Context context,List<MediaContent> mediaContents, String subject, List<MediaOther> mediaOthers, int i, boolean isToIndexVip,MemberState memberState) {
        this.context = context;
        this.mediaContents = mediaContents;
        this.subject = subject;
        this.mediaOthers = mediaOthers;
        this.groupPosition = i;
        this.isToIndexVip=isToIndexVip;
        this.isJunior=0;
        this.memberState=memberState;

        // Read only here, so a later change of the online switch reaches only adapters built
        // afterwards.
        openTry = OnlineParamSwitchUtils.openVideoTry();
    }

    /**
     * Mode 1 constructor. Mode 1 binding reads neither memberState nor openTry, so neither is set
     * here.
     */
    public MediaAdapter(Context context, String subject, List<VideoContent> videoContents, List<Video> videoList, int i, boolean isToIndexVip) {
        this.context = context;
        this.subject = subject;
        this.videoContents = videoContents;
        this.videoList = videoList;
        this.groupPosition = i;
        this.isToIndexVip=isToIndexVip;
        this.isJunior=1;
    }

    /**
     * versionName and bookName belong to this adapter. Progress lookups and clickGoStudy read
     * them.
     */
    public MediaAdapter(Context context, String versionName, String bookName, List<VideoShowChapter> list, List<VideoShow> videoShows, String subject, List<CatalogueChapter> chapters, int i, boolean isToIndexVip,MemberState memberState) {
        this.context = context;
        this.versionName = versionName;
        this.bookName = bookName;
        this.list = list;
        this.videoShows = videoShows;
        this.subject = subject;
        this.chapters = chapters;
        this.groupPosition = i;
        this.isToIndexVip=isToIndexVip;
        this.memberState=memberState;
        // Marks mode 2. Binding then reads list, chapters and memberState, and getItemCount reads
        // videoShows.
        this.isJunior=2;

        openTry = OnlineParamSwitchUtils.openVideoTry();
    }

    /**
     * All three modes inflate the same row layout. It is attached to the parent later by the
     * RecyclerView, hence attachToRoot false.
     */
    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        // Modes 1 and 0 pass the row element picked by position. Mode 2 passes the whole lists,
        // and setData indexes them itself using position and groupPosition.
        if (isJunior==1){
            holder.setData(position,videoList,videoContents.get(position),subject,groupPosition,isToIndexVip);
        }else if(isJunior==2){
            holder.setData(position, list,chapters,subject,groupPosition,isToIndexVip,memberState,openTry);
        }else {
            holder.setData(position,mediaOthers,mediaContents.get(position),subject,groupPosition,isToIndexVip,openTry,memberState);
        }
    }

    @Override
    public int getItemCount() {
        // The count must match the list each bind indexes by position, otherwise get(position)
        // runs past the end.
        if (isJunior==1){
            return videoContents.size();
        }else if(isJunior==2) {
            return videoShows.size();
        } else {
            return mediaContents.size();
        }
    }

    /**
     * Caches the row's views once per inflated layout. Holders are recycled across positions, so
     * each bind sets both states of every visibility and selection it touches; a branch that
     * skipped one would show the previous row's state.
     */
    class MediaViewHolder extends RecyclerView.ViewHolder {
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
        private TextView tv_watch_percent;
        private TextView tv_video_state;
        private ImageView iv_video_watch_state;
        private FrameLayout fr_play_view;
        private TextView tv_continue_play;

        public MediaViewHolder(View view) {
            super(view);
            cs_video = view.findViewById(R.id.cs_video);
            iv_video_type = view.findViewById(R.id.iv_video_type);
            tv_video_type = view.findViewById(R.id.tv_video_type);
            tv_video_name = view.findViewById(R.id.tv_video_name);
            tv_video_main_point = view.findViewById(R.id.tv_video_main_point);
            iv_difficult_start1 = view.findViewById(R.id.iv_difficult_start1);
            iv_difficult_start2 = view.findViewById(R.id.iv_difficult_start2);
            iv_difficult_start3 = view.findViewById(R.id.iv_difficult_start3);
            iv_difficult_start4 = view.findViewById(R.id.iv_difficult_start4);
            iv_difficult_start5 = view.findViewById(R.id.iv_difficult_start5);
            tv_video_duration = view.findViewById(R.id.tv_video_duration);
            tv_watch_percent = view.findViewById(R.id.tv_watch_percent);
            tv_video_state = view.findViewById(R.id.tv_video_state);
            iv_video_watch_state = view.findViewById(R.id.iv_video_watch_state);
            fr_play_view = view.findViewById(R.id.fr_play_view);
            tv_continue_play = view.findViewById(R.id.tv_continue_play);
        }

        //初高中没有新表
        private void setData(int i, List<MediaOther> mediaOthers, MediaContent mediaContent, String subject, int parentPosition, boolean isToIndexVip,boolean openTry,MemberState memberState) {
            // Binds a mode 0 row. The group's tag picks the label, the title image and the range
            // of a random difficulty. A difficulty of 0 in the content is replaced once and
            // stored. The title gets role and trial images, then progress and the continue-play
            // marker are set, and finally a click handler is installed. When mediaContent is null,
            // only the key-point line is touched.
            tv_video_main_point.setVisibility(View.GONE);
            if (mediaContent != null) {
                //随机难度：精讲1-3，拔高3-5
                Random rand = new Random();
                int degree=0;
                String type="知识精讲";
                // A blank tag takes the same path as the default case: the plain label and the
                // lower difficulty range.
                if (!StringUtil.isBlank(mediaOthers.get(parentPosition).getTag())) {
                    switch (mediaOthers.get(parentPosition).getTag()) {
                        case "专项拔高":
                        case "专题拔高":
                        case "专项突破":
                        case "专题突破":
                        case "重点突破":
                        case "难点冲刺":
                            setTagIcon("拔高拓展");
                            degree = rand.nextInt(3) + 3;
                            type="拔高拓展";
                            break;
                        case "知识精讲":
                        default:
                            setTagIcon("知识精讲");
                            degree = rand.nextInt(3) + 1;
                            break;
                    }
                } else {
                    setTagIcon("知识精讲");
                    degree = rand.nextInt(3) + 1;
                }

                // Zero means no difficulty has been stored yet. The drawn value is saved through
                // MediaContentModel so later binds reuse it instead of rolling again. This call
                // casts context to Activity, so that is a precondition for mode 0.
                if (0 == mediaContent.getDifficulty()) {
                    MediaContentModel.updateMediaContentDifficult((Activity) context, mediaContent, degree);
                    setDifficult(degree);
                } else {
                    setDifficult(mediaContent.getDifficulty());
                }

                /**
                 * 初高中,数学 第一个视频是可以免费看
                 * 不是vip会员
                 */
                boolean firstFree=false;
                String info="";
                // The trial applies only to the first row of the first group, when subject equals
                // "数学" and openTry is on. The user must also be logged in, hold none of the four
                // VIP flags, and have either no memberState or a highschool member value other
                // than 1 or 2.
                if ("数学".equals(subject)&&parentPosition==0&&i==0&&openTry){
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        if (!AppStateManager.getInstance().getLocalUser().isSuperVip()&&
                                !AppStateManager.getInstance().getLocalUser().isVideoVip()&&
                                !AppStateManager.getInstance().getLocalUser().isExperienceVip()&&
                                !AppStateManager.getInstance().getLocalUser().isExperienceTestVip()){
                            if (memberState==null){
                                info+="<img src='2131624074'/> ";
                                firstFree=true;
                            }else {
                               if (memberState.getHighschoolMember()==1||
                                       memberState.getHighschoolMember()==2) {
                               }else {
                                   info += "<img src='2131624074'/> ";
                                   firstFree = true;
                               }
                            }
                        }
                    }
                }

                // The role image follows type, which is set only in the higher-difficulty case
                // branch. A blank tag therefore also gets the plain image.
                String role = "";
                if ("拔高拓展".equals(type)) {
                    role = "<img src='2131624075'/> ";
                } else {
                    role = "<img src='2131624073'/> ";
                }
                // The order is role image, then the optional trial image, then the title. For
                // example, a first math row with the trial open becomes role image, trial image,
                // title.
                info = role + info + mediaContent.getT();

                // Only on API levels above N is the title parsed as HTML, with img sources
                // resolved by getImageGetterInstance. On N and below the plain title is shown
                // without images.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    tv_video_name.setText(Html.fromHtml(info,getImageGetterInstance(context), null));
                } else {
                    tv_video_name.setText(mediaContent.getT());
                }

                tv_video_duration.setText(mediaContent.getD());
                // Progress is looked up by the content key. At 100 the row shows the finished icon
                // and hides the percent. From 1 to 99 it shows the percent with the selected icon
                // state; for example, 45 gives "已学" and "45%". At 0 or less the row shows "未学习"
                // and the unselected state.
                int progress = VideoPlayManager.getInstance().getVideoEngProgress(mediaContent.getK());
                if (progress > 0) {
                    if (progress == 100) {
                        tv_watch_percent.setVisibility(View.GONE);
                        iv_video_watch_state.setImageResource(R.mipmap.course_icon_list_finish);
                        tv_video_state.setText("已学完");
                    } else {
                        tv_video_state.setText("已学");
                        tv_watch_percent.setText(progress + "%");
                        tv_watch_percent.setVisibility(View.VISIBLE);
                        iv_video_watch_state.setImageResource(R.drawable.selector_video_watch_percent);
                        iv_video_watch_state.setSelected(true);
                    }
                } else {
                    tv_video_state.setText("未学习");
                    iv_video_watch_state.setImageResource(R.drawable.selector_video_watch_percent);
                    tv_watch_percent.setVisibility(View.GONE);
                    iv_video_watch_state.setSelected(false);
                }

                // All mode 0 rows in a group share one tag, so the label and icon are shown only
                // on row 0.
                if (0 == i) {
                    iv_video_type.setVisibility(View.VISIBLE);
                    tv_video_type.setVisibility(View.VISIBLE);
                } else {
                    iv_video_type.setVisibility(View.GONE);
                    tv_video_type.setVisibility(View.GONE);
                }

                //显示继续播放标签
                CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, "", "");
                // The continue-play label replaces the play frame when the last studied part has
                // this row's key as its section id and the group's number as its chapter id. Mode
                // 0 passes empty version and book to the lookup. INVISIBLE keeps the label's
                // layout space on other rows.
                if (currentStudyPart != null) {
                    if (currentStudyPart.getSectionId().equals(mediaContent.getK())
                            && currentStudyPart.getChapterId().equals(mediaOthers.get(parentPosition).getNumber())) {
                        fr_play_view.setVisibility(View.GONE);
                        tv_continue_play.setVisibility(View.VISIBLE);
                    } else {
                        fr_play_view.setVisibility(View.VISIBLE);
                        tv_continue_play.setVisibility(View.INVISIBLE);
                    }
                } else {
                    fr_play_view.setVisibility(View.VISIBLE);
                    tv_continue_play.setVisibility(View.INVISIBLE);
                }

                // A final copy so the lambda can capture the trial flag.
                boolean finalFirstFree = firstFree;
                // Logs the click, then does nothing unless the user is logged in. Members and
                // trial users start the media player, the tablet or phone variant by
                // AppUtils.isPad, with identical extras. Everyone else goes to the membership
                // flow.
                cs_video.setOnClickListener(view -> {
                    EventUtils.onEvent(context, "class_video_list_click", subject);
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        if (AppStateManager.getInstance().getLocalUser().isVideoVip() ||
                                AppStateManager.getInstance().getLocalUser().isSuperVip() ||
                                AppStateManager.getInstance().getLocalUser().isExperienceVip() ||
                                AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                            Intent intent;
                            if (AppUtils.isPad(context)) {
                                intent = new Intent(context, MediaPlayPadActivity.class);
                            }else {
                                intent = new Intent(context, MediaPlayActivity.class);
                            }
                            intent.putExtra("mediaContentK", mediaContent.getK());
                            intent.putExtra("mediaNumber", mediaOthers.get(parentPosition).getNumber());
                            intent.putExtra("mediaOthers", (Serializable) mediaOthers);
                            intent.putExtra("groupPosition", parentPosition);
                            intent.putExtra("childPosition", i);
                            intent.putExtra("subject", subject);
                            intent.putExtra("isToIndexVip",isToIndexVip);
                            context.startActivity(intent);
                        }else {
                            if (parentPosition == 0 && i == 0 && finalFirstFree) {
                                Intent intent;
                                if (AppUtils.isPad(context)) {
                                    intent = new Intent(context, MediaPlayPadActivity.class);
                                } else {
                                    intent = new Intent(context, MediaPlayActivity.class);
                                }
                                intent.putExtra("mediaContentK", mediaContent.getK());
                                intent.putExtra("mediaNumber", mediaOthers.get(parentPosition).getNumber());
                                intent.putExtra("mediaOthers", (Serializable) mediaOthers);
                                intent.putExtra("groupPosition", parentPosition);
                                intent.putExtra("childPosition", i);
                                intent.putExtra("subject", subject);
                                intent.putExtra("isToIndexVip", isToIndexVip);
                                context.startActivity(intent);
                            } else {
                                // The choice between the in-app VIP message and opening the VIP
                                // page follows isToIndexVip.
                                if (isToIndexVip) {
                                    EventBus.getDefault().post(new BackVipShowMessage());
                                } else {
                                    JumpActivityUtils.toVip(context,"");
                                }
                            }
                        }
                    }
                });
            }
        }

        //初中有旧表的获取内容的方法
        private void setData(int i, List<Video> videoList, VideoContent videoContent, String subject, int parentPosition, boolean isToIndexVip) {
            //标准题类型  0纯拓展 不为0标准的数量
            int standardQuantity = videoList.get(parentPosition).getFirstCount();
            //拓展题的数量  0纯标准
            int extendedQuantity = videoList.get(parentPosition).getSecondCount();
            // Binds a mode 1 row. The group's first count is the number of standard rows and the
            // second count the number of extension rows. Difficulty comes from the group, so every
            // row in it shows the same stars; it is set even when videoContent is null.
            tv_video_main_point.setVisibility(View.GONE);
            setDifficult(videoList.get(parentPosition).getDifficulty());
            if (videoContent != null) {
                String role = "";
                // A content type of 2 picks the extension image for the title; any other value
                // picks the standard one.
                if (videoContent.getCt()==2) {
                    role = "<img src='2131624075'/> ";
                } else {
                    role = "<img src='2131624073'/> ";
                }
                String string=role+videoContent.getT();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    tv_video_name.setText(Html.fromHtml(string, getImageGetterInstance(context), null));
                } else {
                    tv_video_name.setText(videoContent.getT());
                }
                tv_video_duration.setText(videoContent.getD());
                // Progress here is keyed by the content's getI value, the same key used for the
                // continue-play match and the intent.
                int progress = VideoPlayManager.getInstance().getVideoEngProgress(videoContent.getI());
                if (progress > 0) {
                    if (progress == 100) {
                        tv_watch_percent.setVisibility(View.GONE);
                        iv_video_watch_state.setImageResource(R.mipmap.course_icon_list_finish);
                        tv_video_state.setText("已学完");
                    } else {
                        tv_video_state.setText("已学");
                        tv_watch_percent.setText(progress + "%");
                        tv_watch_percent.setVisibility(View.VISIBLE);
                        iv_video_watch_state.setImageResource(R.drawable.selector_video_watch_percent);
                        iv_video_watch_state.setSelected(true);
                    }
                } else {
                    tv_video_state.setText("未学习");
                    iv_video_watch_state.setImageResource(R.drawable.selector_video_watch_percent);
                    tv_watch_percent.setVisibility(View.GONE);
                    iv_video_watch_state.setSelected(false);
                }

                //按标准题和拓展题的数量决定标签
                if (standardQuantity==0){
                    setTagIcon("拔高拓展");
                    if (0 == i) {
                        iv_video_type.setVisibility(View.VISIBLE);
                        tv_video_type.setVisibility(View.VISIBLE);
                    } else {
                        iv_video_type.setVisibility(View.GONE);
                        tv_video_type.setVisibility(View.GONE);
                    }
                }else {
                    if (extendedQuantity==0){
                        setTagIcon("章节精讲");
                        if (0 == i) {
                            iv_video_type.setVisibility(View.VISIBLE);
                            tv_video_type.setVisibility(View.VISIBLE);
                        } else {
                            iv_video_type.setVisibility(View.GONE);
                            tv_video_type.setVisibility(View.GONE);
                        }
                    }else {
                        if (i<standardQuantity){
                            setTagIcon("章节精讲");
                            if (0 == i) {
                                iv_video_type.setVisibility(View.VISIBLE);
                                tv_video_type.setVisibility(View.VISIBLE);
                            } else {
                                iv_video_type.setVisibility(View.GONE);
                                tv_video_type.setVisibility(View.GONE);
                            }
                        }else {
                            setTagIcon("拔高拓展");
                            if (i==standardQuantity) {
                                iv_video_type.setVisibility(View.VISIBLE);
                                tv_video_type.setVisibility(View.VISIBLE);
                            } else {
                                iv_video_type.setVisibility(View.GONE);
                                tv_video_type.setVisibility(View.GONE);
                            }
                        }
                    }
                }


                // Matches on the content's getI and the group's number, with empty version and
                // book, as in mode 0.
                CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, "", "");
                if (currentStudyPart != null) {
                    if (currentStudyPart.getSectionId().equals(videoContent.getI())
                            && currentStudyPart.getChapterId().equals(videoList.get(parentPosition).getNumber())) {
                        fr_play_view.setVisibility(View.GONE);
                        tv_continue_play.setVisibility(View.VISIBLE);
                    } else {
                        fr_play_view.setVisibility(View.VISIBLE);
                        tv_continue_play.setVisibility(View.INVISIBLE);
                    }
                } else {
                    fr_play_view.setVisibility(View.VISIBLE);
                    tv_continue_play.setVisibility(View.INVISIBLE);
                }

                // Mode 1 has no trial: logged-in members start the English video player, tablet or
                // phone variant, and all others go to the membership flow.
                cs_video.setOnClickListener(view -> {
                    EventUtils.onEvent(context, "class_video_list_click", subject);
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        if (AppStateManager.getInstance().getLocalUser().isVideoVip() ||
                                AppStateManager.getInstance().getLocalUser().isSuperVip() ||
                                AppStateManager.getInstance().getLocalUser().isExperienceVip() ||
                                AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                            Intent intent;
                            if (AppUtils.isPad(context)) {
                                intent = new Intent(context, VideoPlayEngPadActivity.class);
                            }else {
                                intent = new Intent(context, VideoPlayEngActivity.class);
                            }
                            intent.putExtra("videoContentNum", videoContent.getI());
                            intent.putExtra("video", (Serializable) videoList);
                            intent.putExtra("videoNum", videoList.get(parentPosition).getNumber());
                            intent.putExtra("groupPosition", parentPosition);
                            intent.putExtra("childPosition", i);
                            intent.putExtra("subject", subject);
                            context.startActivity(intent);
                        } else {
                            if (isToIndexVip) {
                                EventBus.getDefault().post(new BackVipShowMessage());
                            } else {
                                JumpActivityUtils.toVip(context,"");
                            }
                        }
                    }
                });
            }
        }

        //初中的获取内容的方法
        private void setData(int i, List<VideoShowChapter> list, List<CatalogueChapter> chapters, String subject, int parentPosition, boolean isToIndexVip,MemberState memberState,boolean openTry) {
            /**
             * 初中 显示本节重点知识 和 同步练习
             * 其中重点知识，取对应小节的前2个知识点名称进行拼接
             */
            VideoShow videoShow = list.get(parentPosition).getVideoShows().get(i);
            // Binds a mode 2 row taken from the current group's video list. The label is shown
            // only when no earlier row in the group has the same tag, so each tag is labelled
            // once, at its first row. For example, tags A, A, B show labels on rows 0 and 2; tags
            // A, B, A show them on rows 0 and 1 only.
            List<VideoShow> videoShows = list.get(parentPosition).getVideoShows();
            boolean isOverlap = true;

            for (int j = 0; j < i; j++) {
                if (videoShows.get(j).getTag().equals(videoShow.getTag())) {
                    isOverlap = false;
                    break;
                }
            }
            if (isOverlap) {
                tv_video_type.setText(videoShow.getTag());
                iv_video_type.setVisibility(View.VISIBLE);
            } else {
                tv_video_type.setText("");
                iv_video_type.setVisibility(View.GONE);
            }
            // For a tag other than the two compared, type stays empty, so the title has no role
            // image, and the icon keeps whatever image the recycled view held.
            String type="";
            String image="";
            if (videoShow.getTag().equals("章节精讲")) {
                iv_video_type.setImageResource(R.mipmap.course_icon_listtype1);
                type="<img src='2131624073'/> ";
            } else if (videoShow.getTag().equals("拔高拓展")) {
                iv_video_type.setImageResource(R.mipmap.course_icon_listtype2);
                type="<img src='2131624075'/> ";
            }

            /**
             * 初中,数学 第一个视频是可以免费看
             * 不是vip会员
             */
            boolean firstFree=false;
            // Same trial rule as mode 0, except that a memberState blocks the trial by its junior
            // member value, not the highschool one.
            if ("数学".equals(subject)&&parentPosition==0&&i==0&&openTry){
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (!AppStateManager.getInstance().getLocalUser().isSuperVip()&&
                            !AppStateManager.getInstance().getLocalUser().isVideoVip()&&
                            !AppStateManager.getInstance().getLocalUser().isExperienceVip()&&
                            !AppStateManager.getInstance().getLocalUser().isExperienceTestVip()){
                        if (memberState==null){
                            image+="<img src='2131624074'/> ";
                            firstFree=true;
                        }else {
                           if (memberState.getJuniorMember()==1||
                                   memberState.getJuniorMember()==2) {
                           }else {
                               image += "<img src='2131624074'/> ";
                               firstFree = true;
                           }
                        }
                    }
                }
            }

            // The title is built the same way as in mode 0: role image, optional trial image,
            // title. On N and below it falls back to plain text.
            String string=type+image+videoShow.getVideoContent().getT();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                tv_video_name.setText(Html.fromHtml(string, getImageGetterInstance(context), null));
            } else {
                tv_video_name.setText(videoShow.getVideoContent().getT());
            }

            // A duration such as "12.0" is shown as "12分钟". A string without ".0" is shown as
            // given.
            String d=videoShow.getVideoContent().getD();
            if (d.contains(".0")){
                tv_video_duration.setText(d.replace(".0","分钟"));
            }else {
                tv_video_duration.setText(d);
            }
            setDifficult(videoShow.getDifficulty());

            // Searches the group's catalogue children for the one whose id, as a string, equals
            // the row's section id. It keeps that child's name and appends up to two of its own
            // children's names, each followed by a full-width bar. For example, children a, b, c
            // give the prefix plus "a｜b｜".
            StringBuilder tv_point = new StringBuilder("本节重点知识：");
            String sectionName = "";
            if (chapters.size() > 0) {
                for (int k = 0; k < chapters.get(parentPosition).getChildren().size(); k++) {
                    if (videoShow.getSectionId().equals("" + chapters.get(parentPosition).getChildren().get(k).getId())) {
                        sectionName = chapters.get(parentPosition).getChildren().get(k).getName();
                        int j = Math.min(2, chapters.get(parentPosition).getChildren().get(k).getChildren().size());
                        for (int l = 0; l < j; l++) {
                            tv_point.append(chapters.get(parentPosition).getChildren().get(k).getChildren().get(l).getName());
                            tv_point.append("｜");
                        }
                    }
                }
            }


            // These ids are captured once and shared by the progress lookup, the continue-play
            // match and both click handlers.
            String chapterId = list.get(parentPosition).getChapterId();
            String sectionId = list.get(parentPosition).getVideoShows().get(i).getSectionId();
            String videoConNum = list.get(parentPosition).getVideoShows().get(i).getVideoNum();
            // The practice sheet title wraps the row's section name in book-title marks, followed
            // by a fixed suffix.
            String studyTableTitle = "《" + list.get(parentPosition).getVideoShows().get(i).getSectionName() + "》同步练习卷";

            // The trailing bar is removed only when the builder ends with one, so a section with
            // no key points keeps the bare prefix. deleteCharAt changes the builder in place.
            tv_video_main_point.setText((tv_point.charAt(tv_point.length() - 1) == '｜' ? tv_point.deleteCharAt(tv_point.length() - 1) : tv_point).toString());


            // Unlike modes 0 and 1, progress here is keyed by subject, version, book, chapter,
            // section and video number.
            int progress = VideoPlayManager.getInstance().getVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoShow.getVideoNum());
            if (progress > 0) {
                if (progress == 100) {
                    tv_watch_percent.setVisibility(View.GONE);
                    iv_video_watch_state.setImageResource(R.mipmap.course_icon_list_finish);
                    tv_video_state.setText("已学完");
                } else {
                    tv_video_state.setText("已学");
                    tv_watch_percent.setText(progress + "%");
                    tv_watch_percent.setVisibility(View.VISIBLE);
                    iv_video_watch_state.setImageResource(R.drawable.selector_video_watch_percent);
                    iv_video_watch_state.setSelected(true);
                }
            } else {
                tv_video_state.setText("未学习");
                iv_video_watch_state.setImageResource(R.drawable.selector_video_watch_percent);
                tv_watch_percent.setVisibility(View.GONE);
                iv_video_watch_state.setSelected(false);
            }


            //显示继续播放标签
            CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
            // The continue-play marker needs section, chapter and video number all to match, in a
            // lookup scoped by version and book.
            if (currentStudyPart != null) {
                if (currentStudyPart.getSectionId().equals(sectionId) && currentStudyPart.getChapterId().equals(chapterId) && currentStudyPart.getVideoNum().equals(videoConNum)) {
                    fr_play_view.setVisibility(View.GONE);
                    tv_continue_play.setVisibility(View.VISIBLE);
                } else {
                    fr_play_view.setVisibility(View.VISIBLE);
                    tv_continue_play.setVisibility(View.INVISIBLE);
                }
            } else {
                fr_play_view.setVisibility(View.VISIBLE);
                tv_continue_play.setVisibility(View.INVISIBLE);
            }

            // The knowledge string is the chapter name joined with the matched section name. It
            // stays empty when chapters is empty, and only the section part is empty when no
            // section matched.
            String knowledge = "";
            if (chapters.size() > 0) {
                knowledge = chapters.get(parentPosition).getName() + sectionName;
            }

            String finalKnowledge = knowledge;
            String finalStudyTableTitle = studyTableTitle;
            boolean finalFirstFree = firstFree;
            // The row and the continue-play label both call clickGoStudy with the same captured
            // values.
            cs_video.setOnClickListener(view -> {
                clickGoStudy(subject, chapterId, sectionId, videoConNum, parentPosition, i, finalKnowledge, finalStudyTableTitle, finalFirstFree, list,isToIndexVip);
            });
            tv_continue_play.setOnClickListener(view -> {
                clickGoStudy(subject, chapterId, sectionId, videoConNum, parentPosition, i, finalKnowledge, finalStudyTableTitle, finalFirstFree, list,isToIndexVip);
            });
        }

        /**
         * Sets the label text for any tag, but changes the icon only for the three known tags. Any
         * other tag keeps the icon left on the recycled view.
         */
        private void setTagIcon(String tag) {
            tv_video_type.setText(tag);
            switch (tag) {
                case "章节精讲":
                case "知识精讲":
                    iv_video_type.setImageResource(R.mipmap.course_icon_listtype1);
                    break;
                case "拔高拓展":
                    iv_video_type.setImageResource(R.mipmap.course_icon_listtype2);
                    break;
            }
        }

        /**
         * 点击去学习方法
         *
         * @param subject
         * @param chapterId
         * @param sectionId
         * @param videoConNum
         * @param groupPosition
         * @param childPosition
         * @param knowledge
         * @param studyTableTitle
         */
        private void clickGoStudy(String subject, String chapterId, String sectionId, String videoConNum, int groupPosition, int childPosition, String knowledge, String studyTableTitle, boolean firstFree, List<VideoShowChapter> list,boolean isToIndexVip) {
            // Logs the click, then does nothing while logged out. isStep is false for the two
            // listed version names. For other versions it is true only when the video is at 100,
            // the section has both download and exam material, and download and exam score are not
            // both present (a score of -1 counts as none). Members and trial users then get the
            // step dialog when isStep is true, otherwise the player activity. All others go to the
            // membership flow.
            EventUtils.onEvent(context, "class_video_list_click", subject);
            if (AppStateManager.getInstance().isLoginStatus()) {
                boolean isStep;
                if ("沪科新版".equals(versionName) || "青岛新版".equals(versionName)) {
                    isStep = false;
                } else {
                    isStep = true;
                }

                if (isStep) {
                    // Each check runs only if the previous one passed. For example, progress 100
                    // with both materials present and an exam score of -1 leaves isCourse true, so
                    // the dialog opens.
                    boolean isCourse = VideoPlayManager.getInstance().getVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoConNum) == 100;
                    if (isCourse) {
                        isCourse = VideoPlayManager.getInstance().getVideoDownLoadHave(subject, versionName, bookName, chapterId, sectionId)
                                && VideoPlayManager.getInstance().getVideoExamHave(subject, versionName, bookName, chapterId, sectionId);
                    }
                    if (isCourse) {
                        isCourse = !(VideoPlayManager.getInstance().getVideoDownload(subject, versionName, bookName, chapterId, sectionId)
                                && VideoPlayManager.getInstance().getVideoExamScore(subject, versionName, bookName, chapterId, sectionId) != -1);
                    }
                    isStep = isCourse;
                }
                // Membership is any one of the four VIP flags, the same set mode 0 and mode 1
                // check.
                if (AppStateManager.getInstance().getLocalUser().isSuperVip() ||
                        AppStateManager.getInstance().getLocalUser().isVideoVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                    if (isStep) {
                        new VideoStepDialog(context, subject, versionName, bookName, chapterId, sectionId, knowledge, studyTableTitle, groupPosition, childPosition,videoConNum,list, firstFree,isToIndexVip).show();
                    } else {
                        Intent intent;
                        if (AppUtils.isPad(context)) {
                            intent = new Intent(context, VideoPlayPadActivity.class);
                        }else {
                            intent = new Intent(context, VideoPlayActivity.class);
                        }
                        intent.putExtra("subject", subject);
                        intent.putExtra("versionName", versionName);
                        intent.putExtra("bookName", bookName);
                        intent.putExtra("videoContentNum", videoConNum);
                        intent.putExtra("groupPosition", groupPosition);
                        intent.putExtra("childPosition", childPosition);
                        intent.putExtra("list", (Serializable) list);
                        intent.putExtra("isToIndexVip", isToIndexVip);
                        context.startActivity(intent);
                    }
                } else {
                    // A trial click logs an extra event, then follows the same dialog-or-player
                    // choice as a member.
                    if (firstFree) {
                        EventUtils.onEvent(context, "class_video_try_click", "试听视频进入");
                        if (isStep) {
                            new VideoStepDialog(context, subject, versionName, bookName, chapterId, sectionId, knowledge, studyTableTitle, groupPosition, childPosition,videoConNum,list, firstFree, isToIndexVip).show();
                        } else {
                            Intent intent;
                            if (AppUtils.isPad(context)) {
                                intent = new Intent(context, VideoPlayPadActivity.class);
                            }else {
                                intent = new Intent(context, VideoPlayActivity.class);
                            }
                            intent.putExtra("subject", subject);
                            intent.putExtra("versionName", versionName);
                            intent.putExtra("bookName", bookName);
                            intent.putExtra("videoContentNum", videoConNum);
                            intent.putExtra("groupPosition", groupPosition);
                            intent.putExtra("childPosition", childPosition);
                            intent.putExtra("list", (Serializable) list);
                            intent.putExtra("isToIndexVip", isToIndexVip);
                            context.startActivity(intent);
                        }
                    } else {
                        if (isToIndexVip) {
                            EventBus.getDefault().post(new BackVipShowMessage());
                        } else {
                            JumpActivityUtils.toVip(context,"");
                        }
                    }
                }
            }
        }

        /**
         * 动态将数字替换成图片的工具类
         */
        public Html.ImageGetter getImageGetterInstance(Context context) {
            // Each img src is parsed as an integer resource id and loaded as a drawable sized 28
            // by 14 dp. A non-numeric src makes Integer.parseInt throw, so titles may only carry
            // numeric sources.
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    Drawable  drawable= context.getResources().getDrawable(id);
                    drawable.setBounds(0, 0, AppUtils.dip2px(context, 28), AppUtils.dip2px(context, 14));
                    return drawable;
                }
            };
            return imageGetter;
        }

        /**
         * Selects the first n stars for n from 1 to 5 and clears the rest. Any other value, such
         * as 0 or 6, leaves all five stars as the previous binding set them.
         */
        private void setDifficult(int difficulty) {
            if (difficulty == 1) {
                iv_difficult_start1.setSelected(true);
                iv_difficult_start2.setSelected(false);
                iv_difficult_start3.setSelected(false);
                iv_difficult_start4.setSelected(false);
                iv_difficult_start5.setSelected(false);

            } else if (difficulty == 2) {
                iv_difficult_start1.setSelected(true);
                iv_difficult_start2.setSelected(true);
                iv_difficult_start3.setSelected(false);
                iv_difficult_start4.setSelected(false);
                iv_difficult_start5.setSelected(false);
            } else if (difficulty == 3) {
                iv_difficult_start1.setSelected(true);
                iv_difficult_start2.setSelected(true);
                iv_difficult_start3.setSelected(true);
                iv_difficult_start4.setSelected(false);
                iv_difficult_start5.setSelected(false);
            } else if (difficulty == 4) {
                iv_difficult_start1.setSelected(true);
                iv_difficult_start2.setSelected(true);
                iv_difficult_start3.setSelected(true);
                iv_difficult_start4.setSelected(true);
                iv_difficult_start5.setSelected(false);
            } else if (difficulty == 5) {
                iv_difficult_start1.setSelected(true);
                iv_difficult_start2.setSelected(true);
                iv_difficult_start3.setSelected(true);
                iv_difficult_start4.setSelected(true);
                iv_difficult_start5.setSelected(true);
            }
        }
    }
}
