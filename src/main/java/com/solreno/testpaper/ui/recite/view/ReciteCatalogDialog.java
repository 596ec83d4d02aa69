/*
 * Shows a bottom-anchored catalogue dialog for the recite screen and reports which entry the user
 * picks. The entries come from one of three sources: a book, a thematic set or a paper. Each
 * constructor stores one source and sets type to 0, 1 or 2. onCreate hands that source to
 * ReciteCatalogAdapter, expands groups and scrolls toward the entry whose id equals selectedId.
 * initEvent needs the adapter and list to exist, so it runs last. It wires the close button,
 * animated group toggling, and the item callback that posts a ReciteChangeCurrentSectionEvent on
 * the default EventBus and closes the dialog.
 */
package com.solreno.testpaper.ui.recite.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.ui.recite.adapter.ReciteCatalogAdapter;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.message.ReciteChangeCurrentSectionEvent;

import org.greenrobot.eventbus.EventBus;

public class ReciteCatalogDialog extends AlertDialog {
    private final Context context;
    ImageView iv_recite_catalogue_dialog_close;
    AnimatedExpandableListView lv_catalogue;
    private ReciteCatalogAdapter adapter;
    private ReciteCatalogueBook book;
    private RecitePaperSubject paperSubject;
    private ReciteCatalogueThematic thematic;
    private int subjectId;
    /**
     * Passed to the adapter unchanged with whichever source is set.
     */
    private boolean isPlaying;
    /**
     * Id of the entry to mark and scroll to. For a thematic source a value of 0 leaves the adapter
     * unfilled, and for a book it makes group 0 the expanded one.
     */
    private int selectedId;

    private int type = 0;//试题单元类型 0表示单元对象（默认） 1表示专题对象 2表示试卷对象

    /**
     * Book source: type is 0, so onCreate takes the last branch, which opens only the group
     * holding selectedId.
     */
    public ReciteCatalogDialog(Context context, int subjectId, ReciteCatalogueBook book, boolean isPlaying, int selectedId) {
        super(context);
        this.context = context;
        this.subjectId = subjectId;
        this.book = book;
        this.isPlaying = isPlaying;
        this.selectedId = selectedId;
        this.type = 0;
    }

    /**
     * Thematic source: type 1 makes onCreate expand every group and scroll by child index.
     */
    public ReciteCatalogDialog(Context context, int subjectId, ReciteCatalogueThematic thematic, boolean isPlaying, int selectedId) {
        super(context);
        this.context = context;
        this.subjectId = subjectId;
        this.thematic = thematic;
        this.isPlaying = isPlaying;
        this.selectedId = selectedId;
        this.type = 1;
    }

    /**
     * Paper source: type 2 makes onCreate expand every group and scroll by the index in the
     * paper's list.
     */
    public ReciteCatalogDialog(Context context, int subjectId, RecitePaperSubject paperSubject, boolean isPlaying, int selectedId) {
        super(context);
        this.context = context;
        this.subjectId = subjectId;
        this.paperSubject = paperSubject;
        this.isPlaying = isPlaying;
        this.selectedId = selectedId;
        this.type = 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets the layout's own background show; the window
        // spans the full width and wraps its height.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_recite_catalog);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;


        iv_recite_catalogue_dialog_close = findViewById(R.id.iv_recite_catalogue_dialog_close);
        lv_catalogue = findViewById(R.id.lv_catalogue);

        adapter = new ReciteCatalogAdapter(context);
        lv_catalogue.setAdapter(adapter);

        // The thematic branch needs a non-empty child list and a non-zero selectedId; otherwise
        // the list stays empty.
        if (type == 1) {
            if (thematic != null && !thematic.getChildren().isEmpty() && selectedId != 0) {
                adapter.setThematic(thematic, subjectId, selectedId, isPlaying);
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    lv_catalogue.expandGroup(i);
                }
                // Example: child ids [11, 12, 15] with selectedId 15 give childPos 2, which is
                // scrolled to as group 0, child 2.
                int childPos = getChildPos(thematic, selectedId);
                lv_catalogue.scroll(0, childPos);
            }
        } else if (type == 2) {
            if (paperSubject != null && !paperSubject.getList().isEmpty()) {
                adapter.setPaper(paperSubject, subjectId, selectedId, isPlaying);
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    lv_catalogue.expandGroup(i);
                }
                // Example: list ids [7, 9] with selectedId 9 give 1; an id that is absent gives 0.
                int childPos = getFlatListPositionPaper(paperSubject, selectedId);
                lv_catalogue.scroll(0, childPos);
            }
        } else if (book != null && !book.getChildren().isEmpty()) {
            adapter.setChapterList(book, subjectId, selectedId, isPlaying);
            // Example: if section 42 is the fourth section of the second chapter, groupPosition is
            // 1, so only group 1 is expanded and all others are collapsed.
            int groupPosition = getFlatListPositionBook(book, selectedId, false);
            //判断需要打开的目录
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (groupPosition == i) {
                    lv_catalogue.expandGroup(i);
                } else {
                    lv_catalogue.collapseGroup(i);
                }
            }
            // Second lookup, this time with scrolling, done after the expand state is set; the
            // returned group index is not needed here.
            getFlatListPositionBook(book, selectedId, true);
        }


        // initEvent registers a callback on the adapter, so it has to follow the adapter's
        // creation above.
        initEvent();
    }

    private void initEvent() {
        iv_recite_catalogue_dialog_close.setOnClickListener(v -> dismiss());

        adapter.setOnItemClick(new ReciteCatalogAdapter.OnItemClick() {
            @Override
            public void click(int groupPosition, int childPosition, int chapterId, String catalogName) {
                EventBus.getDefault().post(new ReciteChangeCurrentSectionEvent(chapterId, catalogName));
                dismiss();
            }
        });

        // Returning true stops the list's own toggle, so each group click runs exactly one
        // animated expand or collapse.
        lv_catalogue.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (lv_catalogue.isGroupExpanded(groupPosition)) {
                    lv_catalogue.collapseGroupWithAnimation(groupPosition);
                } else {
                    lv_catalogue.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });

        // The list's child clicks do nothing here; picks arrive through the adapter's OnItemClick
        // callback instead.
        lv_catalogue.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    /**
     * 根据SectionId来返回GroupPosition
     */
    public int getFlatListPositionBook(ReciteCatalogueBook book, int sectionId, boolean needDrawingJump) {
        // Scans chapters in order, then their sections, and keeps the first section whose id
        // equals sectionId. A null or empty book or a sectionId of 0 returns 0 without scrolling.
        // When no section matches, the position is group 0, child 0.
        if (book == null || book.getChildren().isEmpty() || sectionId == 0) {
            return 0;
        } else {
            boolean hasFind = false;
            int groupPosition = 0;
            int childPosition = 0;
            for (int i = 0; i < book.getChildren().size(); i++) {
                for (int j = 0; j < book.getChildren().get(i).getChildren().size(); j++) {
                    if (book.getChildren().get(i).getChildren().get(j).getId() == sectionId) {
                        hasFind = true;
                        groupPosition = i;
                        childPosition = j;
                        break;
                    }
                }
                if (hasFind) {
                    break;
                }
            }
            // Scrolls only when asked, using both the group index and the child index found.
            if (needDrawingJump) {
                lv_catalogue.scroll(groupPosition, childPosition);
            }
            return groupPosition;
        }
    }

    /**
     * Linear search for the first list entry with the given id, returning its index. Unlike the
     * other two lookups, an id of 0 is searched like any other.
     */
    public int getFlatListPositionPaper(RecitePaperSubject subject, int id) {
        if (subject == null || subject.getList().isEmpty()) {
            return 0;
        } else {
            for (int i = 0; i < subject.getList().size(); i++) {
                if (subject.getList().get(i).getId() == id) {
                    return i;
                }
            }
            return 0;
        }

    }

    /**
     * Returns the index of the first thematic child whose id is chapterId. A null or empty
     * thematic, a chapterId of 0, or no match gives 0.
     */
    private int getChildPos(ReciteCatalogueThematic thematic, int chapterId) {
        if (thematic == null || thematic.getChildren().isEmpty() || chapterId == 0) {
            return 0;
        } else {
            for (int i = 0; i < thematic.getChildren().size(); i++) {
                if (thematic.getChildren().get(i).getId() == chapterId) {
                    return i;
                }
            }
            return 0;
        }
    }

}
