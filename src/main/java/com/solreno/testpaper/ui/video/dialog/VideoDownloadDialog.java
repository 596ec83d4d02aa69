/*
 * Shows a chapter and section catalogue for one subject, version and book. The rows go to
 * VideoDownloadAdapter, every chapter is expanded, and the list scrolls to the part
 * VideoPlayManager reports as current, which is marked through setIdVideoShowList. The dialog
 * registers with EventBus in onCreate, unregisters in dismiss, and closes itself on
 * VideoStudyDialogFinishEvent. show sizes the window after super.show(): a side panel on pads,
 * full screen on phones. On API 23 and later, scrolling shows the chapter of the first visible
 * row.
 */
package com.solreno.testpaper.ui.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.ui.video.adapter.VideoDownloadAdapter;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CatalogueSection;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.VideoStudyDialogFinishEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频同步练习卷下载目录：章为组、节为子项，每节一份练习卷。下载与会员判断由 VideoDownloadAdapter
 * 完成（下载通过 VideoDownloadEvent 交给所在页面）。
 */
public class VideoDownloadDialog extends AlertDialog {
    /**
     * The constructor replaces this with the caller's list without copying, so this dialog and the
     * adapter share one list and agree on group indices.
     */
    private List<CatalogueChapter> chapterList = new ArrayList<>();
    private Context context;
    private VideoDownloadAdapter downloadAdapter;
    private AnimatedExpandableListView listview_download;
    private String subject;
    private String versionName;
    private String bookName;
    private TextView tv_current_chapter;
    private ImageView iv_download_close;
    /**
     * isPad chooses the window shape in show().
     */
    private boolean isPad;
    /**
     * Only forwarded to VideoDownloadAdapter.
     */
    private boolean isToIndexVip;

    public VideoDownloadDialog(Context context, List<CatalogueChapter> chapterList,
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
     * Finds the current study part by comparing ids as text. Positions count the sections that
     * have children, as VideoDownloadAdapter lists them.
     */
    private void setPosition(CurrentStudyPart part) {
        // Does nothing when there is no current part or no chapters, which leaves both positions
        // at 0.
        if (part != null && !chapterList.isEmpty()) {
            // There is no break, so if ids repeat the last matching chapter wins. If none matches,
            // groupPosition keeps its earlier value, which is 0 on first use.
            for (int i = 0; i < chapterList.size(); i++) {
                //找到章
                if (part.getChapterId().equals("" + chapterList.get(i).getId())) {
                    groupPosition = i;
                }
            }
            // Only sections with children are counted. For example, with section A without
            // children followed by B and C with children, B gets 0 and C gets 1, although C is
            // third.
            int index = 0;
            for (CatalogueSection section : chapterList.get(groupPosition).getChildren()) {
                if (section.getChildren() == null || section.getChildren().size() == 0) {
                    continue;
                }
                //找到节
                if (part.getSectionId().equals("" + section.getId())) {
                    // The last match wins here too. With no match, childPosition keeps its earlier
                    // value.
                    childPosition = index;
                }
                index++;
            }
        }
    }

    /**
     * MAIN thread mode lets dismiss() touch the window even if the event was posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoStudyDialogFinishEvent event) {
        // Any VideoStudyDialogFinishEvent closes this dialog, and the overridden dismiss then
        // unregisters it.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The isRegistered check stops a repeated dismiss, or one made before onCreate registered,
        // from unregistering a second time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate means only a dialog that has been created listens for the finish
        // event. dismiss undoes the registration.
        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_video_download);

        listview_download = findViewById(R.id.listview_download);
        iv_download_close = findViewById(R.id.iv_download_close);
        tv_current_chapter = findViewById(R.id.tv_current_chapter);
        // The adapter gets the same list instance, so group indices here and in the adapter match.
        downloadAdapter = new VideoDownloadAdapter(context, subject, versionName, bookName, chapterList, isToIndexVip);
        listview_download.setAdapter(downloadAdapter);
        // Every group is expanded before scrolling: children of a collapsed group have no flat
        // position.
        for (int i = 0; i < chapterList.size(); i++) {
            listview_download.expandGroup(i);
        }
        // initEvent uses the views found above, so it must come after the findViewById calls.
        initEvent();

        CurrentStudyPart part = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
        // When no current part is returned, no row is marked and the list stays at its top.
        if (part != null) {
            //绑定显示id
            List<String> list = new ArrayList<>();
            // Chapter id then section id, both passed as the strings CurrentStudyPart holds.
            list.add(part.getChapterId());
            list.add(part.getSectionId());
            downloadAdapter.setIdVideoShowList(list);
            // setPosition must run before the scroll, because the scroll reads the two fields it
            // sets.
            setPosition(part);
            // The scroll relies on every group having been expanded above. A child of a collapsed
            // group has no row to scroll to.
            getFlatListPosition(groupPosition, childPosition);
        }
    }

    @Override
    public void show() {
        super.show();
        // The size is set after super.show(), once onCreate has set the content view, and then
        // written back with setAttributes.
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        if (isPad) {
            // On a pad a full-height panel on the trailing edge, on a phone the whole screen.
            windowManager.gravity = Gravity.END;
            windowManager.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            windowManager.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // On phones the window fills the screen with the default gravity.
            windowManager.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowManager.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Clears the decor view's default padding, so the width and height set here are not inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowManager);
    }

    private void initEvent() {
        // Group headers are not collapsible.
        listview_download.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Consuming the click stops ExpandableListView's default toggle, so every group
                // stays expanded as onCreate left it.
                return true;
            }
        });
        // The close button goes through the overridden dismiss, which also unregisters from
        // EventBus.
        iv_download_close.setOnClickListener(v -> dismiss());

        //滚动时在顶部显示当前章名
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.OnScrollChangeListener exists only from API 23, which is why the version check
            // is needed.
            listview_download.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Guards the chapterList.get call below when there are no chapters.
                    if (chapterList == null || chapterList.size() == 0) {
                        return;
                    }
                    int position = listview_download.getFirstVisiblePosition();
                    // The header hides only when the first row sits exactly at the top. For
                    // example, a first row scrolled 1px up has top -1, so the header shows.
                    if (position == 0 && listview_download.getChildAt(0) != null && listview_download.getChildAt(0).getTop() == 0) {
                        tv_current_chapter.setVisibility(View.GONE);
                    } else {
                        // Converts the flat row into a packed position. A chapter header and each
                        // of its sections give that chapter's group index.
                        long packed = listview_download.getExpandableListPosition(position);
                        int group = ExpandableListView.getPackedPositionGroup(packed);
                        // For a position outside the list the group comes back as -1. The range
                        // check then leaves the header as it was.
                        if (group >= 0 && group < chapterList.size()) {
                            tv_current_chapter.setVisibility(View.VISIBLE);
                            tv_current_chapter.setText(chapterList.get(group).getName());
                        }
                    }
                }
            });
        } else {
            // Below API 23 the chapter header stays hidden.
            tv_current_chapter.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls the given section to the top of the list.
     */
    public void getFlatListPosition(int group, int child) {
        // Packs the group and child, and getFlatListPosition maps them to a row index that counts
        // group headers. For example, with every group expanded, no list header views and two
        // sections in chapter 0, child 0 of group 1 is flat row 4: header, two children, header,
        // then the child.
        long pPos = ExpandableListView.getPackedPositionForChild(group, child);
        int flatPos = listview_download.getFlatListPosition(pPos);
        listview_download.smoothScrollToPositionFromTop(flatPos, 0);
    }
}
