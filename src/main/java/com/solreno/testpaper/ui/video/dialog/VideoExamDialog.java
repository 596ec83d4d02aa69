/*
 * Shows a chapter-and-section catalogue of in-class tests in a dialog that docks to the end edge
 * on tablets and fills the screen on phones. onCreate registers the dialog on the default
 * EventBus, binds VideoExamAdapter to the expandable list, expands every chapter and wires the
 * listeners. It then asks VideoPlayManager for the section being studied, so that section can be
 * highlighted and scrolled to. A section button checks the local user's VIP flags: users without
 * one are sent to the VIP screen and the dialog closes, while others either get a
 * VideoExamStudyEvent posted or, when the section's video is unfinished, see that section
 * highlighted. Bus events close the dialog or refresh its scores, and dismiss unregisters it from
 * the bus.
 */
package com.solreno.testpaper.ui.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.ui.video.adapter.VideoExamAdapter;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CatalogueSection;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.ResultVideoScore;
import com.solreno.testpaper.ui.video.message.VideoExamStudyEvent;
import com.solreno.testpaper.ui.video.message.VideoStudyDialogFinishEvent;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频随堂测试目录
 */
public class VideoExamDialog extends AlertDialog {
    /**
     * Chapters in display order; each chapter's getChildren() are its sections, and the group and
     * child indexes used below count positions in these lists.
     */
    private List<CatalogueChapter> chapterList = new ArrayList<>();
    private Context context;
    private VideoExamAdapter examAdapter;
    private AnimatedExpandableListView listview_test;
    private String subject;
    private String versionName;
    private String bookName;
    private TextView tv_current_chapter;
    private ImageView iv_test_close;
    /**
     * True makes the dialog a full-height panel on the end edge at content width; false makes it
     * fill the screen (see show).
     */
    private boolean isPad;
    /**
     * Chooses how a user without VIP is redirected: true posts BackVipShowMessage, false opens the
     * VIP screen directly.
     */
    private boolean isToIndexVip;

    public VideoExamDialog(Context context, List<CatalogueChapter> chapterList,
                           String subject, String versionName, String bookName,
                           boolean isPad, boolean isToIndexVip) {
        super(context);
        this.context = context;
        this.chapterList = chapterList;
        this.subject = subject;
        this.versionName = versionName;
        this.bookName = bookName;
        this.isPad = isPad;
        this.isToIndexVip = isToIndexVip;
    }

    //当前学习章节的索引
    int groupPosition, childPosition;

    /**
     * Turns the current study part into list indexes by comparing its ids with each chapter's and
     * section's numeric id converted to a string. When several entries match, the last match wins.
     * When no chapter matches, groupPosition keeps its earlier value (0 by default) and the
     * section search runs inside that chapter; a section that isn't found likewise leaves
     * childPosition unchanged. Example: chapter ids 7 and 9 with part chapter "9" give
     * groupPosition 1. A null part or an empty list changes nothing.
     */
    private void setPosition(CurrentStudyPart part) {
        if (part != null && !chapterList.isEmpty()) {
            for (int i = 0; i < chapterList.size(); i++) {
                //找到章
                if (part.getChapterId().equals("" + chapterList.get(i).getId())) {
                    groupPosition = i;
                }
            }
            for (int i = 0; i < chapterList.get(groupPosition).getChildren().size(); i++) {
                //找到节
                if (part.getSectionId().equals("" + chapterList.get(groupPosition).getChildren().get(i).getId())) {
                    childPosition = i;
                }
            }
        }
    }

    /**
     * Closes the catalogue when a VideoStudyDialogFinishEvent is posted; delivery on the main
     * thread lets dismiss touch the window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoStudyDialogFinishEvent event) {
        dismiss();
    }
    /**
     * Redraws the rows after a score result. Main-thread delivery can't interleave with onCreate,
     * so examAdapter is already set when this runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ResultVideoScore event) {
        examAdapter.notifyDataSetChanged();
    }

    /**
     * Unregisters after closing so the bus stops holding and calling this dialog; pairs with the
     * register call in onCreate.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus finds the two message overloads as subscribers; each registration is undone in
        // dismiss.
        EventBus.getDefault().register(this);
        // A transparent window background leaves only the layout's own shapes visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_video_exam);

        listview_test = findViewById(R.id.listview_test);
        iv_test_close = findViewById(R.id.iv_test_close);
        tv_current_chapter = findViewById(R.id.tv_current_chapter);
        examAdapter = new VideoExamAdapter(context, subject, versionName, bookName, chapterList, isToIndexVip);
        listview_test.setAdapter(examAdapter);
        // Groups are expanded before the scroll at the end of this method, so the child row it
        // targets is part of the flat list.
        initView();
        initEvent();

        // Null when this book has no current part; then no row is highlighted and the list stays
        // at the top.
        CurrentStudyPart part = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
        if (part != null) {
            //绑定显示id
            List<String> list = new ArrayList<>();
            list.add(part.getChapterId());
            list.add(part.getSectionId());
            // The adapter gets the ids as a two-element list, with the chapter id first and the
            // section id second.
            examAdapter.setIdVideoShowList(list);
            //找到索引
            setPosition(part);
            //列表滚动
            getFlatListPosition(groupPosition, childPosition);
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        // Attributes are changed after super.show() and then pushed with setAttributes, which
        // updates the window already on screen.
        if (isPad) {
            windowManager.gravity = Gravity.END;
            windowManager.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            windowManager.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            windowManager.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowManager.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Clears the decor view's padding so the MATCH_PARENT sizes reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowManager);
    }

    /**
     * Expands each chapter by index; with zero chapters nothing is expanded.
     */
    private void initView() {
        for (int i = 0; i < chapterList.size(); i++) {
            listview_test.expandGroup(i);
        }
    }

    private void initEvent() {
        // Returning true consumes group clicks, so chapters can't be collapsed and the flat
        // positions counted in the scroll listener stay valid.
        listview_test.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        // The callback's groupPosition and childPosition shadow the fields of the same names and
        // aren't used here.
        examAdapter.setOnItemClickListener(new VideoExamAdapter.OnItemClickListener() {
            @Override
            public void onButtonClicked(int groupPosition, int childPosition,
                                        String chapterId, String sectionId, String paperName) {
                EventUtils.onEvent(context, "class_test_list_click", subject);
                // Any one of the four VIP flags lets the tap through; the empty branch just falls
                // through to the checks below.
                if (AppStateManager.getInstance().getLocalUser().isSuperVip() ||
                        AppStateManager.getInstance().getLocalUser().isVideoVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                } else {
                    if (isToIndexVip) {
                        EventBus.getDefault().post(new BackVipShowMessage());
                    } else {
                        JumpActivityUtils.toVip(context, "");
                    }
                    // Closes the catalogue and returns, so a tap without VIP never posts a test
                    // event.
                    dismiss();
                    return;
                }
                // A finished video, or no video at all, starts the test by posting
                // VideoExamStudyEvent while the dialog stays open. An unfinished video only moves
                // the highlight. Non-numeric ids make parseInt throw NumberFormatException.
                if (VideoPlayManager.getInstance().getHaveVideo(subject, bookName, chapterId, sectionId)) {
                    if (VideoPlayManager.getInstance().getVideoFinishBySection(subject, bookName, chapterId, sectionId)) {
                        EventBus.getDefault().post(new VideoExamStudyEvent(subject, Integer.parseInt(sectionId), paperName, Integer.parseInt(chapterId)));
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(chapterId);
                        list.add(sectionId);
                        // Highlights the tapped section instead of starting its test.
                        examAdapter.setIdVideoShowList(list);
                    }
                } else {
                    EventBus.getDefault().post(new VideoExamStudyEvent(subject, Integer.parseInt(sectionId), paperName, Integer.parseInt(chapterId)));
                }
            }
        });
        iv_test_close.setOnClickListener(v -> dismiss());


        //滚动事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On every scroll, hides tv_current_chapter at the very top; otherwise it shows the
            // name of the chapter that owns the first visible row.
            listview_test.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (chapterList != null && chapterList.size() > 0) {
                        int position = listview_test.getFirstVisiblePosition();
                        boolean isScrollTop = false;
                        // Top means the first visible row is row 0 and its view starts exactly at
                        // the list's top edge; a partly scrolled row 0 counts as not at the top.
                        if (position == 0 && listview_test.getChildAt(0) != null && listview_test.getChildAt(0).getTop() == 0) {
                            isScrollTop = true;
                        } else {
                            isScrollTop = false;
                        }
                        if (isScrollTop) {
                            //在列表顶部
                            tv_current_chapter.setVisibility(View.GONE);
                        } else {
                            //不在顶部
                            int count = 0;
                            // Replays the adapter's flat order: each chapter takes one position,
                            // then each of its sections that has points takes one. Example:
                            // chapter A with s1 (points) and s2 (none), then chapter B with s3
                            // (points), give A=0, s1=1, B=2, s3=3. So position 1 shows A and
                            // position 2 shows B. A position past the end leaves parentIndex at 0.
                            int parentIndex = 0;
                            for (CatalogueChapter chapter : chapterList) {
                                if (count == position) {
                                    parentIndex = chapterList.indexOf(chapter);
                                }
                                count++;
                                for (CatalogueSection children : chapter.getChildren()) {
                                    // VideoExamAdapter lists only the sections with points.
                                    if (children.getChildren() == null || children.getChildren().size() == 0) {
                                        continue;
                                    }
                                    if (count == position) {
                                        parentIndex = chapterList.indexOf(chapter);
                                    }
                                    count++;
                                }
                            }
                            tv_current_chapter.setVisibility(View.VISIBLE);
                            tv_current_chapter.setText(chapterList.get(parentIndex).getName());
                        }
                    }
                }
            });
        } else {
            // Below API 23 this listener isn't set, so the floating chapter title stays hidden.
            tv_current_chapter.setVisibility(View.GONE);
        }
    }

    protected Drawable getBackgroundDrawable() {
        return null;
    }

    /**
     * Combines the flags for a stable layout drawn behind the status bar area.
     */
    protected int getSystemUiVisibility() {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    /**
     * 获取节目在列表ItemView里的位置
     */
    public void getFlatListPosition(int group, int child) {
        // Packs the group and child indexes into one long, then converts it to the row's index in
        // the flat list of groups and visible children.
        long pPos = ExpandableListView.getPackedPositionForChild(group, child);

        //返回扁平列表中给定组和id的项目位置。
        int flatPos = listview_test.getFlatListPosition(pPos);
        //让该位置显示到顶部
        listview_test.smoothScrollToPositionFromTop(flatPos, 0);
    }
}
