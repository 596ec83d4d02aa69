/*
 * Presents three follow-up actions for one section: watch its video, take its in-class test and
 * download its homework. On phones it is a bottom sheet and on tablets a centered 360dp card.
 * onCreate builds the title and window, then initView shows each step's status from
 * VideoPlayManager and wires the rows. Each row logs a click event and checks the local user's VIP
 * flags, then either acts or sends the user to the VIP screen, and always closes the dialog. The
 * accepted flags differ: the video also accepts openTry and the experience flags, the test accepts
 * the experience flags but not openTry, and the download needs super or video VIP.
 */
package com.solreno.testpaper.ui.video.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.padUi.activity.VideoPlayPadActivity;
import com.solreno.testpaper.ui.video.VideoPlayActivity;
import com.solreno.testpaper.ui.video.bean.VideoShowChapter;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.VideoDownloadEvent;
import com.solreno.testpaper.ui.video.message.VideoExamStudyEvent;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频三部曲的dialog
 * <p>
 * boolean openTry 是否开启试听
 */
public class VideoStepDialog extends AlertDialog {

    /**
     * The constructor's context cast to Activity; used to log events, detect tablets, start the
     * player and open the VIP screen.
     */
    Activity activity;
    ConstraintLayout cs_root;
    ImageView iv_step_close;
    TextView tv_chapter_tit;

    TextView tv_video_watch_state, tv_video_test_state, tv_homework_download_state;

    LinearLayout ll_video_study, ll_video_test, ll_homework_download;


    private String subject;
    private String versionName;
    private String bookName;
    private String chapterId;
    private String sectionId;
    private String paperName;
    private String paperTit;
    /**
     * Section indexes passed through unchanged to the video player.
     */
    private int groupPosition;
    private int childPosition;
    private String videoContentNum;
    private List<VideoShowChapter> chapters;
    /**
     * When true, the video row opens the player even for users without any VIP flag.
     */
    private boolean openTry;
    private boolean isToIndexVip;


    public VideoStepDialog(Context context,
                           String subject, String versionName, String bookName,
                           String chapterId, String sectionId, String paperName, String paperTit,
                           int groupPosition, int childPosition, String videoContentNum, List<VideoShowChapter> chapters,
                           boolean openTry, boolean isToIndexVip) {
        super(context);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;
        this.subject = subject;
        this.versionName = versionName;
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.paperName = paperName;
        this.paperTit = paperTit;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.videoContentNum = videoContentNum;
        this.chapters = chapters;
        this.openTry = openTry;
        this.isToIndexVip = isToIndexVip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_video_step);
        cs_root = findViewById(R.id.cs_root);
        iv_step_close = findViewById(R.id.iv_step_close);
        tv_chapter_tit = findViewById(R.id.tv_chapter_tit);
        // Strips every 《 and the 》同步练习卷 suffix, so 《Unit 1》同步练习卷 becomes Unit 1; a blank paperTit
        // leaves the title empty.
        String tit = "";
        if (!StringUtil.isBlank(paperTit)) {
            tit = paperTit.replace("《", "");
            tit = tit.replace("》同步练习卷", "");
        }
        tv_chapter_tit.setText(tit);
        // All corners are rounded on the tablet card; only the top corners are rounded on the
        // phone sheet.
        if (AppUtils.isPad(activity)) {
            cs_root.setBackgroundResource(R.drawable.shape_white_r12);
        } else {
            cs_root.setBackgroundResource(R.drawable.shape_white_top_r16);
        }
        // The tablet card is centered at 360dp wide; the phone sheet is pinned to the bottom at
        // full width.
        if (AppUtils.isPad(activity)) {
            WindowManager.LayoutParams windowManager = getWindow().getAttributes();
            windowManager.gravity = Gravity.CENTER;
            windowManager.width = AppUtils.dip2px(getContext(), 360);
        } else {
            WindowManager.LayoutParams windowManager = getWindow().getAttributes();
            windowManager.gravity = Gravity.BOTTOM;
            windowManager.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        initView();
    }

    private void initView() {
        tv_chapter_tit = findViewById(R.id.tv_chapter_tit);

        ll_video_study = findViewById(R.id.ll_video_study);
        tv_video_watch_state = findViewById(R.id.tv_video_watch_state);

        ll_video_test = findViewById(R.id.ll_video_test);
        tv_video_test_state = findViewById(R.id.tv_video_test_state);

        ll_homework_download = findViewById(R.id.ll_homework_download);
        tv_homework_download_state = findViewById(R.id.tv_homework_download_state);


        //已完成
        tv_video_watch_state.setSelected(true);
        // The video step is always marked done, without asking VideoPlayManager.
        tv_video_watch_state.setText("已完成");
        // Any stored score other than -1 counts as tested; setSelected marks the label as done or
        // not.
        if (VideoPlayManager.getInstance().getVideoExamScore(subject, versionName, bookName, chapterId, sectionId) != -1) {
            tv_video_test_state.setSelected(true);
            tv_video_test_state.setText("已测试");
        } else {
            tv_video_test_state.setSelected(false);
            tv_video_test_state.setText("未测试");
        }
        // The download label reflects the stored download flag for this exact subject, version,
        // book, chapter and section.
        if (VideoPlayManager.getInstance().getVideoDownload(subject, versionName, bookName, chapterId, sectionId)) {
            tv_homework_download_state.setSelected(true);
            tv_homework_download_state.setText("已下载");
        } else {
            tv_homework_download_state.setSelected(false);
            tv_homework_download_state.setText("未下载");
        }


        ll_video_study.setOnClickListener(v -> {
            EventUtils.onEvent(activity, "class_functionpopup_click", "视频学习");
            // The player opens for super, video or experience VIPs, or when openTry is set;
            // tablets get VideoPlayPadActivity.
            if (AppStateManager.getInstance().getLocalUser().isSuperVip()
                    || AppStateManager.getInstance().getLocalUser().isVideoVip()
                    || openTry
                    || AppStateManager.getInstance().getLocalUser().isExperienceVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                Intent intent;
                if (AppUtils.isPad(activity)) {
                    intent = new Intent(activity, VideoPlayPadActivity.class);
                } else {
                    intent = new Intent(activity, VideoPlayActivity.class);
                }
                intent.putExtra("subject", subject);
                intent.putExtra("versionName", versionName);
                intent.putExtra("bookName", bookName);
                intent.putExtra("groupPosition", groupPosition);
                intent.putExtra("childPosition", childPosition);
                intent.putExtra("videoContentNum", videoContentNum);
                // Cast to Serializable for putExtra; a List implementation that isn't Serializable
                // would throw ClassCastException here.
                intent.putExtra("list", (Serializable) chapters);
                intent.putExtra("isToIndexVip", isToIndexVip);
                activity.startActivity(intent);
            } else {
                // isToIndexVip chooses between posting BackVipShowMessage and opening the VIP
                // screen directly.
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(activity, "");
                }
            }
            // Runs in both branches, so the sheet closes whether the player opened or the user was
            // redirected.
            dismiss();
        });
        ll_video_test.setOnClickListener(v -> {
            EventUtils.onEvent(activity, "class_functionpopup_click", "随堂测试");
            if (AppStateManager.getInstance().getLocalUser().isSuperVip()
                    || AppStateManager.getInstance().getLocalUser().isVideoVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                // With a blank id nothing is posted but the dialog still closes; non-numeric ids
                // make parseInt throw NumberFormatException.
                if (!StringUtil.isBlank(sectionId) && !StringUtil.isBlank(chapterId)) {
                    VideoExamStudyEvent event = new VideoExamStudyEvent(subject, Integer.parseInt(sectionId), paperName, Integer.parseInt(chapterId));
                    EventBus.getDefault().post(event);
                }
            } else {
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(activity, "");
                }
            }
            dismiss();
        });
        ll_homework_download.setOnClickListener(v -> {
            EventUtils.onEvent(activity, "class_functionpopup_click", "作业下载");
            // Download is the strictest step: neither the experience flags nor openTry unlock it.
            if (AppStateManager.getInstance().getLocalUser().isSuperVip()
                    || AppStateManager.getInstance().getLocalUser().isVideoVip()) {
                // The subject name is converted to its id and sent as a string, together with the
                // raw paperTit rather than the cleaned title.
                VideoDownloadEvent event = new VideoDownloadEvent(SubjectIdUtils.getSubjectId(subject) + "", versionName, bookName, chapterId, sectionId, paperTit);
                EventBus.getDefault().post(event);
            } else {
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(activity, "");
                }
            }
            dismiss();
        });


        iv_step_close.setOnClickListener(v -> {
            dismiss();
        });
    }
}
