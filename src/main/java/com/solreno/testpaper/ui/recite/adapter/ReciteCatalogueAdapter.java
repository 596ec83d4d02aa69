/*
 * Feeds an animated expandable list with one of three reciting catalogues plus the learner's
 * progress on each entry. One of three setters picks the mode: a book's chapters (one group per
 * chapter, with its sections as children), one thematic group, or one group of poem papers. Each
 * setter filters its input so only entries with reciting questions and a duration remain, then
 * refreshes the list. Group rows count children whose stored study history has reached its maximum
 * progress; child rows highlight the current study record, show a playing indicator and report how
 * much has been listened to. Taps on a child row go to the OnItemClick listener.
 */
package com.solreno.testpaper.ui.recite.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.greenModel.ReciteModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueChapter;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueSection;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematicInfo;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentBookStudy;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentThematicStudy;
import com.solreno.testpaper.ui.recite.bean.RecitePaper;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.bean.ReciteStudyHistory;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every mode-dependent method branches on type, so the mode fields must be set through one of the
 * three setters before the list asks for counts or views.
 */
public class ReciteCatalogueAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Cast to Activity for every ReciteModel history lookup, so the adapter must be built with an
     * Activity or binding throws ClassCastException.
     */
    private Context context;
    // 章，节
    private List<ReciteCatalogueChapter> chapterList;
    // 专题
    private ReciteCatalogueThematic catalogueThematic;
    /**
     * Poem papers shown in mode 2; null until setPaper receives a non-empty subject.
     */
    private RecitePaperSubject subjectPaper;
    private OnItemClick onItemClick;
    /**
     * Display mode: 0 for book chapters, 1 for a thematic list, 2 for poem papers; starts at 0, so
     * a new adapter shows the empty chapter list.
     */
    private int type;
    private int subjectId;
    /**
     * Id of the last book passed to setChapterList; stays null until a non-null book arrives,
     * which keeps every section row unhighlighted.
     */
    private Integer bookId;
    // 记录上次学习的科目id
    private int lastSubjectId;
    /**
     * Id of the item the player is linked to; 0 means unknown, in which case child binding takes
     * it from MusicPlayerManager and keeps it.
     */
    private int someId;


    /**
     * Starts with an empty chapter list so that mode 0 reports zero groups before any data is set.
     */
    public ReciteCatalogueAdapter(Context context) {
        this.context = context;
        chapterList = new ArrayList<>();

        // The first entry of the stored reciting history is taken as the last studied subject;
        // with a null or empty history lastSubjectId stays 0.
        List<Integer> reciteHistorySubject = AppStateManager.getInstance().getReciteHistorySubject();
        if (reciteHistorySubject != null && !reciteHistorySubject.isEmpty()) {
            lastSubjectId = reciteHistorySubject.get(0);
        }
    }

    /**
     * Re-reads the history subject as well as storing the id, so a refresh after playback changes
     * also picks up a newly recorded last subject.
     */
    public void setSomeId(int someId) {
        this.someId = someId;

        List<Integer> reciteHistorySubject = AppStateManager.getInstance().getReciteHistorySubject();
        if (reciteHistorySubject != null && !reciteHistorySubject.isEmpty()) {
            lastSubjectId = reciteHistorySubject.get(0);
        }

        notifyDataSetChanged();
    }

    /**
     * Switches to mode 0; subjectId must be assigned before selectedChapter runs, because the
     * filter reads the field to pick its rule.
     */
    public void setChapterList(ReciteCatalogueBook book, int subjectId) {
        this.type = 0;
        this.subjectId = subjectId;
        // The filtered list holds new chapter objects, so the caller's book is left as passed in,
        // while the kept section objects are shared with it.
        this.chapterList = selectedChapter(book);
        notifyDataSetChanged();
    }

    /**
     * Switches to mode 2 even when the early return below fires; the previous subjectPaper then
     * stays and no refresh is requested.
     */
    public void setPaper(RecitePaperSubject subject, int subjectId) {
        this.type = 2;
        this.subjectId = subjectId;
        // A null subject or an empty list leaves the current paper data in place.
        if (subject == null || subject.getList().isEmpty()) {
            return;
        }
        // The subject's own list is replaced by the filtered one, so the caller's object is
        // changed as well as stored.
        subject.setList(ReciteUtils.selectedRecitePaper(subject.getList()));
        this.subjectPaper = subject;
        notifyDataSetChanged();
    }

    /**
     * Switches to mode 1; a null thematic stores null, and getGroupCount then reports no groups.
     */
    public void setThematic(ReciteCatalogueThematic thematic, int subjectId) {
        this.type = 1;
        this.subjectId = subjectId;
        this.catalogueThematic = selectedThematic(thematic);
        notifyDataSetChanged();
    }

    /**
     * 筛选专题
     */
    private ReciteCatalogueThematic selectedThematic(ReciteCatalogueThematic thematic) {
        // Returns null rather than an empty copy; the count and view methods check for null before
        // reading children.
        if (thematic == null) {
            return null;
        }
        // Builds a copy carrying the same header fields so that only the filtered children differ
        // from the input.
        List<ReciteCatalogueThematicInfo> thematicInfoList = new ArrayList<>();
        ReciteCatalogueThematic catalogueThematic = new ReciteCatalogueThematic();
        catalogueThematic.setId(thematic.getId());
        catalogueThematic.setName(thematic.getName());
        catalogueThematic.setIndex(thematic.getIndex());
        catalogueThematic.setPid(thematic.getPid());
        catalogueThematic.setCover(thematic.getCover());
        catalogueThematic.setDepth(thematic.getDepth());
        // An info is kept only with a non-empty children list, a positive question count and a
        // positive duration; for example, one with 5 questions but duration 0 is dropped.
        for (ReciteCatalogueThematicInfo thematicInfo : thematic.getChildren()) {
            if (thematicInfo.getChildren().isEmpty() || thematicInfo.getReciteQuestionCount() <= 0 || thematicInfo.getReciteDuration() <= 0) {
                continue;
            }
            thematicInfoList.add(thematicInfo);
        }
        catalogueThematic.setChildren(thematicInfoList);
        return catalogueThematic;
    }

    /**
     * 筛选章节目录
     */
    private List<ReciteCatalogueChapter> selectedChapter(ReciteCatalogueBook book) {
        List<ReciteCatalogueChapter> chapterList = new ArrayList<>();
        if (book == null) {
            return chapterList;
        }
        // Recorded here for the current-section check in getRealChildView; a null book returns
        // before this line, so the previous bookId remains.
        bookId = book.getId();
        // Each chapter is rebuilt with its header fields and only the sections that pass the rule
        // below.
        for (ReciteCatalogueChapter chapter : book.getChildren()) {
            ReciteCatalogueChapter catalogueChapter = new ReciteCatalogueChapter();
            catalogueChapter.setId(chapter.getId());
            catalogueChapter.setName(chapter.getName());
            catalogueChapter.setIndex(chapter.getIndex());
            catalogueChapter.setPid(chapter.getPid());
            catalogueChapter.setDepth(chapter.getDepth());
            List<ReciteCatalogueSection> sectionList = new ArrayList<>();
            // Becomes true once any section is kept; a chapter left with no sections is not added,
            // so no empty group appears.
            boolean isAdd = false;
            for (ReciteCatalogueSection section : chapter.getChildren()) {
                // For subject 10 a section is kept without sub-children. Every other subject also
                // requires a non-empty children list. Sections with a question count or duration
                // of zero or less, or no duration, are dropped in both cases.
                if (subjectId == 10) {
                    if (section.getReciteQuestionCount() <= 0 || section.getReciteDuration() == null || section.getReciteDuration() <= 0) {
                        continue;
                    }
                    sectionList.add(section);
                    isAdd = true;
                } else {
                    if (section.getChildren().isEmpty() || section.getReciteQuestionCount() <= 0 || section.getReciteDuration() == null || section.getReciteDuration() <= 0) {
                        continue;
                    }
                    sectionList.add(section);
                    isAdd = true;
                }
            }
            catalogueChapter.setChildren(sectionList);
            // The children list is set before the check, but a dropped chapter's copy is never
            // referenced afterwards.
            if (isAdd) {
                chapterList.add(catalogueChapter);
            }
        }
        return chapterList;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Mode 1 has a single group whose children are the filtered thematic infos, so
        // groupPosition is not used there.
        if (type == 1) {
            return catalogueThematic != null && !catalogueThematic.getChildren().isEmpty() ? catalogueThematic.getChildren().size() : 0;
        } else if (type == 2) {
            // Mode 2 also has one group; every filtered paper is a child.
            return subjectPaper.getList().size();
        } else {
            // In mode 0 each chapter is a group, and its kept sections are the children.
            return chapterList.get(groupPosition).getChildren().size();
        }
    }

    /**
     * Rows are never selectable through the list; taps are handled by the click listener set on
     * each child's container view.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Modes 1 and 2 show at most one group, and zero when there is nothing to show, so the list
     * stays empty instead of showing a blank header.
     */
    @Override
    public int getGroupCount() {
        if (type == 1) {
            return catalogueThematic != null && !catalogueThematic.getChildren().isEmpty() ? 1 : 0;
        } else if (type == 2) {
            return subjectPaper != null ? 1 : 0;
        } else {
            return chapterList.size();
        }
    }

    /**
     * Modes 1 and 2 return the whole container object for their single group.
     */
    @Override
    public Object getGroup(int groupPosition) {
        if (type == 1) {
            return catalogueThematic;
        } else if (type == 2) {
            return subjectPaper;
        }
        return chapterList.get(groupPosition);
    }

    /**
     * In modes 1 and 2 the whole container is returned, not the child at childPosition; only mode
     * 0 returns an individual section.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (type == 1) {
            return catalogueThematic;
        } else if (type == 2) {
            return subjectPaper;
        }
        return chapterList.get(groupPosition).getChildren().get(childPosition);
    }

    /**
     * Group ids come from the data only in modes 0 and 1; paper mode always returns 0.
     */
    @Override
    public long getGroupId(int groupPosition) {
        if (type == 1) {
            return catalogueThematic != null ? catalogueThematic.getId() : 0;
        } else if (type == 2) {
            return 0;
        }
        // The emptiness check returns 0 for an empty chapter list instead of indexing into it.
        return !chapterList.isEmpty() ? chapterList.get(groupPosition).getId() : 0;
    }

    /**
     * Mode 1 uses the thematic info id at childPosition, mode 2 always 0, and mode 0 the section
     * id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        if (type == 1) {
            long id;
            if (catalogueThematic != null && !catalogueThematic.getChildren().isEmpty()) {
                id = catalogueThematic.getChildren().get(childPosition).getId();
            } else {
                id = 0;
            }
            return id;
        } else if (type == 2) {
            return 0;
        }
        return !chapterList.isEmpty() ? chapterList.get(groupPosition).getChildren().get(childPosition).getId() : 0;
    }

    /**
     * Reuses convertView when the list offers one; the holder stored in its tag avoids repeated
     * findViewById calls.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recite_catalogue, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The expand arrow's selected state follows isExpanded so its drawable can reflect open
        // and closed groups.
        holder.iv_recite_catalogue_expand.setSelected(isExpanded);
        StringBuilder sb = null;
        // Counts children whose stored history has progress equal to its maximum; for example, 3
        // finished out of 7 children gives "3/7" and a bar at 3 of 7.
        int num = 0;
        if (type == 1) {
            if (catalogueThematic != null) {
                for (ReciteCatalogueThematicInfo themInfo : catalogueThematic.getChildren()) {
                    // One history lookup per child on every group bind, so the cost grows with the
                    // number of children.
                    ReciteStudyHistory studyHistory = ReciteModel.getReciteStudyHistory((Activity) context, themInfo.getId());
                    if (studyHistory != null && studyHistory.getProgress() == studyHistory.getMaxProgress()) {
                        num++;
                    }
                }
                // The denominator and the progress bar maximum both use the filtered child count,
                // so finished items that were filtered out are not counted.
                sb = new StringBuilder().append(num).append("/").append(catalogueThematic.getChildren().size());
                holder.tv_recite_catalogue_tit.setText(catalogueThematic.getName());
                holder.tv_recite_finish_num.setText(sb);
                holder.pb_recite_catalogue.setMax(catalogueThematic.getChildren().size());
                holder.pb_recite_catalogue.setProgress(num);
            }
        } else if (type == 2) {
            if (subjectPaper != null) {
                for (RecitePaper recitePaper : subjectPaper.getList()) {
                    ReciteStudyHistory studyHistory = ReciteModel.getReciteStudyHistory((Activity) context, recitePaper.getId());
                    if (studyHistory != null && studyHistory.getProgress() == studyHistory.getMaxProgress()) {
                        num++;
                    }
                }
                // In paper mode the denominator and bar maximum come from the subject's count
                // field, not from the size of the filtered list.
                sb = new StringBuilder().append(num).append("/").append(subjectPaper.getCount());
                holder.tv_recite_catalogue_tit.setText("语文必背诗词");
                holder.tv_recite_finish_num.setText(sb);
                holder.pb_recite_catalogue.setMax(subjectPaper.getCount());
                holder.pb_recite_catalogue.setProgress(num);
            }
        } else {
            // Mode 0 binds the chapter at groupPosition with the same finished-count rule over its
            // kept sections.
            ReciteCatalogueChapter chapter = chapterList.get(groupPosition);
            for (ReciteCatalogueSection section : chapter.getChildren()) {
                ReciteStudyHistory studyHistory = ReciteModel.getReciteStudyHistory((Activity) context, section.getId());
                if (studyHistory != null && studyHistory.getProgress() == studyHistory.getMaxProgress()) {
                    num++;
                }
            }
            sb = new StringBuilder().append(num).append("/").append(chapter.getChildren().size());
            holder.tv_recite_catalogue_tit.setText(chapter.getName());
            holder.tv_recite_finish_num.setText(sb);
            holder.pb_recite_catalogue.setMax(chapter.getChildren().size());
            holder.pb_recite_catalogue.setProgress(num);
        }
        return convertView;
    }

    /**
     * Binds one child row: title and ordinal labels, highlight for the item in the current study
     * record, playing indicator, knowledge point count, formatted duration, listen status and
     * click target.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recite_content, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The play state is read once per bind and is false when the player manager has no
        // instance.
        boolean mediaPlayerPlay = false;
        if (MusicPlayerManager.getInstance() != null) {
            mediaPlayerPlay = MusicPlayerManager.getInstance().getMediaPlayerPlay();
            // Only fills someId when it is still 0, so a value given through setSomeId is never
            // overwritten here.
            if (someId == 0) {
                someId = MusicPlayerManager.getInstance().getPlaySomeId();
            }
        }
        // 专题
        if (type == 1) {
            if (catalogueThematic != null) {
                ReciteCatalogueThematicInfo thematicInfo = catalogueThematic.getChildren().get(childPosition);
                // The current thematic study record is read per subject id; a match on the info id
                // marks that row as the current item.
                ReciteCurrentThematicStudy thematicStudy = AppStateManager.getInstance().getReciteCurrentThematicStudy(subjectId);
                StringBuilder unSelectSb = new StringBuilder().append("专").append(childPosition + 1);
                StringBuilder selectSb = new StringBuilder().append("专题").append(childPosition + 1);
                StringBuilder recitePoint = new StringBuilder().append(thematicInfo.getReciteQuestionCount()).append("个知识点");
                // 本次学习
                if (thematicStudy != null && thematicStudy.getThematicInfoId() == thematicInfo.getId()) {
                    holder.cs_recite_content.setSelected(true);
                    holder.tv_recite_select_show.setVisibility(View.VISIBLE);
                    holder.tv_recite_unselect_show.setVisibility(View.INVISIBLE);
                    // When the last studied subject is this subject the selected label shows the
                    // ordinal text; otherwise it shows the fixed label for the last session.
                    if (lastSubjectId == subjectId) {
                        holder.tv_recite_select_show.setText(selectSb);
                    } else {
                        holder.tv_recite_select_show.setText("上次学习");
                    }
                    // 设置单元文字加粗
                    holder.tv_recite_content_tit.setTypeface(Typeface.DEFAULT_BOLD);
                    // 朗读点击item后仍能显示是否正在播放
                    boolean finalMediaPlayerPlay = mediaPlayerPlay;
                    // The playing indicator replaces the select icon only when the player is
                    // linked to this exact item and is playing; every other case shows the icon.
                    if (someId != 0 && someId == thematicStudy.getThematicInfoId()) {
                        if (finalMediaPlayerPlay) {
                            holder.iv_recite_content_select.setVisibility(View.INVISIBLE);
                            holder.fl_isPlaying.setVisibility(View.VISIBLE);
                        } else {
                            holder.iv_recite_content_select.setVisibility(View.VISIBLE);
                            holder.fl_isPlaying.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.iv_recite_content_select.setVisibility(View.VISIBLE);
                        holder.fl_isPlaying.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // 设置单元文字不加粗
                    holder.tv_recite_content_tit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // The non-current branch also resets typeface, selection and visibility,
                    // because recycled views may still carry the highlighted state from another
                    // row.
                    holder.tv_recite_select_show.setText(selectSb);
                    holder.cs_recite_content.setSelected(false);
                    holder.tv_recite_select_show.setVisibility(View.INVISIBLE);
                    holder.tv_recite_unselect_show.setVisibility(View.VISIBLE);
                    holder.fl_isPlaying.setVisibility(View.INVISIBLE);
                    holder.iv_recite_content_select.setVisibility(View.VISIBLE);
                }
                holder.tv_recite_content_tit.setText(thematicInfo.getName());
                holder.tv_recite_unselect_show.setText(unSelectSb);
                holder.tv_recite_num.setText(recitePoint);
                // The duration is read through intValue, so an entry reaching this point needs a
                // non-null duration; the setters' filters drop entries whose duration is not
                // positive.
                holder.tv_recite_duration.setText(ReciteUtils.formatTime(thematicInfo.getReciteDuration().intValue()));
                // Listen status: when progress equals its maximum the study count is shown in the
                // theme color, otherwise a rounded percentage.
                ReciteStudyHistory reciteStudyHistory = ReciteModel.getReciteStudyHistory((Activity) context, thematicInfo.getId());
                if (reciteStudyHistory != null) {
                    holder.tv_recite_study_count.setVisibility(View.VISIBLE);
                    if (reciteStudyHistory.getProgress() == reciteStudyHistory.getMaxProgress()) {
                        holder.tv_recite_study_count.setText("已听" + reciteStudyHistory.getStudyCount() + "次");
                        holder.tv_recite_study_count.setTextColor(context.getResources().getColor(R.color.theme));
                    } else {
                        int progress = reciteStudyHistory.getProgress();
                        int maxProgress = reciteStudyHistory.getMaxProgress();
                        // A zero maximum hides the label, so the division below never uses a zero
                        // divisor.
                        if (maxProgress != 0) {
                            // Rounding can reach 100 below the maximum; for example, 199 of 200 is
                            // 99.5, which rounds to 100, and the once-listened label is shown
                            // instead of a percentage. For 3 of 8, 37.5 rounds to 38, giving a 38%
                            // label.
                            int percentage = (int) Math.round(progress / (double) maxProgress * 100);
                            if (percentage >= 100) {
                                holder.tv_recite_study_count.setText("已听1次");
                                holder.tv_recite_study_count.setTextColor(context.getResources().getColor(R.color.theme));
                            } else {
                                holder.tv_recite_study_count.setText("已听" + percentage + "%");
                                holder.tv_recite_study_count.setTextColor(Color.parseColor("#99191a1d"));
                            }
                        } else {
                            holder.tv_recite_study_count.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.tv_recite_study_count.setVisibility(View.GONE);
                }
                // The listener is replaced on every bind so a recycled view always reports the
                // positions and id of the row it now shows.
                holder.cs_recite_content.setOnClickListener(v -> {
                    if (onItemClick != null) {
                        onItemClick.click(groupPosition, childPosition, thematicInfo.getId(), thematicInfo.getName());
                    }
                });
            }
        } else if (type == 2) { // 诗词
            if (subjectPaper != null) {
                // Paper rows use the same ordinal labels and the same current-study record type as
                // thematic rows, matched here on the paper id.
                RecitePaper recitePaper = subjectPaper.getList().get(childPosition);
                ReciteCurrentThematicStudy thematicStudy = AppStateManager.getInstance().getReciteCurrentThematicStudy(subjectId);
                if (recitePaper != null) {
                    StringBuilder unSelectSb = new StringBuilder().append("专").append(childPosition + 1);
                    StringBuilder selectSb = new StringBuilder().append("专题").append(childPosition + 1);

                    // The displayed title is cut from the paper name and is also the title passed
                    // to the click listener.
                    String paperTitle = recitePaper.getName();
                    String title;
                    // Both indexOf calls return the first occurrence, so only the first pair of
                    // title brackets is used.
                    int startIndex = paperTitle.indexOf("《");
                    int endIndex = paperTitle.indexOf("》");
                    // With both brackets found, the text between them is taken; without them the
                    // whole trimmed name is used.
                    if (startIndex != -1 && endIndex != -1) {
                        String itemTitle = paperTitle.substring(startIndex + 1, endIndex);
                        int spaceIndex = itemTitle.indexOf(" ");
                        if (spaceIndex != -1) {
                            // The text from the first space onward is kept and trimmed; for
                            // example, a bracketed "12 Two Words" becomes "Two Words".
                            String tit = itemTitle.substring(spaceIndex).trim();
                            holder.tv_recite_content_tit.setText(tit);
                            title = tit;
                        } else {
                            String tit = itemTitle.trim();
                            holder.tv_recite_content_tit.setText(tit);
                            title = tit;
                        }
                    } else {
                        String tit = paperTitle.trim();
                        holder.tv_recite_content_tit.setText(tit);
                        title = tit;
                    }

                    // Current-item highlighting mirrors the thematic branch, with the paper id
                    // compared against the record's info id.
                    if (thematicStudy != null && thematicStudy.getThematicInfoId() == recitePaper.getId()) {
                        // 设置单元文字加粗
                        holder.tv_recite_content_tit.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.cs_recite_content.setSelected(true);
                        holder.tv_recite_select_show.setVisibility(View.VISIBLE);
                        holder.tv_recite_unselect_show.setVisibility(View.INVISIBLE);
                        holder.iv_recite_content_select.setVisibility(View.INVISIBLE);
                        if (lastSubjectId == subjectId) {
                            holder.tv_recite_select_show.setText(selectSb);
                        } else {
                            holder.tv_recite_select_show.setText("上次学习");
                        }
                        // 朗读点击item后仍能显示是否正在播放
                        boolean finalMediaPlayerPlay = mediaPlayerPlay;
                        // Same playing-indicator rule as the thematic branch: linked to this paper
                        // and playing.
                        if (someId != 0 && someId == thematicStudy.getThematicInfoId()) {
                            if (finalMediaPlayerPlay) {
                                holder.iv_recite_content_select.setVisibility(View.INVISIBLE);
                                holder.fl_isPlaying.setVisibility(View.VISIBLE);
                            } else {
                                holder.iv_recite_content_select.setVisibility(View.VISIBLE);
                                holder.fl_isPlaying.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            holder.iv_recite_content_select.setVisibility(View.VISIBLE);
                            holder.fl_isPlaying.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // 设置单元文字不加粗
                        holder.tv_recite_content_tit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        holder.tv_recite_select_show.setText(selectSb);
                        holder.cs_recite_content.setSelected(false);
                        holder.tv_recite_select_show.setVisibility(View.INVISIBLE);
                        holder.tv_recite_unselect_show.setVisibility(View.VISIBLE);
                        holder.iv_recite_content_select.setVisibility(View.VISIBLE);
                        holder.fl_isPlaying.setVisibility(View.INVISIBLE);
                    }
                    // Knowledge point count, duration and listen status below follow the same
                    // rules as the thematic branch.
                    StringBuilder recitePoint = new StringBuilder().append(recitePaper.getReciteQuestionCount()).append("个知识点");
                    holder.tv_recite_unselect_show.setText(unSelectSb);
                    holder.tv_recite_num.setText(recitePoint);
                    holder.tv_recite_duration.setText(ReciteUtils.formatTime(recitePaper.getReciteDuration().intValue()));
                    ReciteStudyHistory reciteStudyHistory = ReciteModel.getReciteStudyHistory((Activity) context, recitePaper.getId());
                    if (reciteStudyHistory != null) {
                        holder.tv_recite_study_count.setVisibility(View.VISIBLE);
                        if (reciteStudyHistory.getProgress() == reciteStudyHistory.getMaxProgress()) {
                            holder.tv_recite_study_count.setText("已听" + reciteStudyHistory.getStudyCount() + "次");
                            holder.tv_recite_study_count.setTextColor(context.getResources().getColor(R.color.theme));
                        } else {
                            int progress = reciteStudyHistory.getProgress();
                            int maxProgress = reciteStudyHistory.getMaxProgress();
                            if (maxProgress != 0) {
                                int percentage = (int) Math.round(progress / (double) maxProgress * 100);
                                if (percentage >= 100) {
                                    holder.tv_recite_study_count.setText("已听1次");
                                    holder.tv_recite_study_count.setTextColor(context.getResources().getColor(R.color.theme));
                                } else {
                                    holder.tv_recite_study_count.setText("已听" + percentage + "%");
                                    holder.tv_recite_study_count.setTextColor(Color.parseColor("#99191a1d"));
                                }
                            } else {
                                holder.tv_recite_study_count.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.tv_recite_study_count.setVisibility(View.GONE);
                    }

                    // Copied into a variable assigned only once because the lambda cannot capture
                    // title, which has several assignments.
                    String finalTitle = title;
                    holder.cs_recite_content.setOnClickListener(v -> {
                        if (onItemClick != null) {
                            onItemClick.click(groupPosition, childPosition, recitePaper.getId(), finalTitle);
                        }
                    });
                }
            }
        } else { // 目录
            // Mode 0 child: the kept section at childPosition in its chapter's filtered list.
            ReciteCatalogueSection section = chapterList.get(groupPosition).getChildren().get(childPosition);
            // The current book study record is looked up per subject id and marks a section only
            // when both its book id and section id match.
            ReciteCurrentBookStudy bookStudy = AppStateManager.getInstance().getReciteCurrentBookStudy(subjectId);
            StringBuilder unSelectSb = new StringBuilder().append("课").append(childPosition + 1);
            StringBuilder selectSb = new StringBuilder().append("第").append(childPosition + 1).append("课");
            StringBuilder recitePoint = new StringBuilder().append(section.getReciteQuestionCount()).append("个知识点");
            // bookId must be non-null, that is, setChapterList must have received a book, before
            // any section can be highlighted.
            if (bookStudy != null && bookId != null && bookStudy.getBookId() == bookId && bookStudy.getSectionId() == section.getId()) {
                // 设置单元文字加粗
                holder.tv_recite_content_tit.setTypeface(Typeface.DEFAULT_BOLD);
                holder.cs_recite_content.setSelected(true);
                holder.tv_recite_select_show.setVisibility(View.VISIBLE);
                holder.tv_recite_unselect_show.setVisibility(View.INVISIBLE);
                holder.iv_recite_content_select.setVisibility(View.INVISIBLE);
                if (lastSubjectId == subjectId) {
                    holder.tv_recite_select_show.setText(selectSb);
                } else {
                    holder.tv_recite_select_show.setText("上次学习");
                }
                // 朗读点击item后仍能显示是否正在播放
                boolean finalMediaPlayerPlay = mediaPlayerPlay;
                // The playing indicator is tied to the section id of the current study record.
                if (someId != 0 && someId == bookStudy.getSectionId()) {
                    if (finalMediaPlayerPlay) {
                        holder.iv_recite_content_select.setVisibility(View.INVISIBLE);
                        holder.fl_isPlaying.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_recite_content_select.setVisibility(View.VISIBLE);
                        holder.fl_isPlaying.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.iv_recite_content_select.setVisibility(View.VISIBLE);
                    holder.fl_isPlaying.setVisibility(View.INVISIBLE);
                }
            } else {
                // 设置单元文字不加粗
                holder.tv_recite_content_tit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.tv_recite_select_show.setText(selectSb);
                holder.cs_recite_content.setSelected(false);
                holder.tv_recite_select_show.setVisibility(View.INVISIBLE);
                holder.tv_recite_unselect_show.setVisibility(View.VISIBLE);
                holder.iv_recite_content_select.setVisibility(View.VISIBLE);
                holder.fl_isPlaying.setVisibility(View.INVISIBLE);
            }
            holder.tv_recite_content_tit.setText(section.getName());
            holder.tv_recite_unselect_show.setText(unSelectSb);
            holder.tv_recite_num.setText(recitePoint);
            holder.tv_recite_duration.setText(ReciteUtils.formatTime(section.getReciteDuration().intValue()));

            // Listen status uses the same full-progress, percentage and zero-maximum rules as the
            // other two modes.
            ReciteStudyHistory reciteStudyHistory = ReciteModel.getReciteStudyHistory((Activity) context, section.getId());
            if (reciteStudyHistory != null) {
                holder.tv_recite_study_count.setVisibility(View.VISIBLE);
                if (reciteStudyHistory.getProgress() == reciteStudyHistory.getMaxProgress()) {
                    holder.tv_recite_study_count.setText("已听" + reciteStudyHistory.getStudyCount() + "次");
                    holder.tv_recite_study_count.setTextColor(context.getResources().getColor(R.color.theme));
                } else {
                    int progress = reciteStudyHistory.getProgress();
                    int maxProgress = reciteStudyHistory.getMaxProgress();
                    if (maxProgress != 0) {
                        int percentage = (int) Math.round(progress / (double) maxProgress * 100);
                        if (percentage >= 100) {
                            holder.tv_recite_study_count.setText("已听1次");
                            holder.tv_recite_study_count.setTextColor(context.getResources().getColor(R.color.theme));
                        } else {
                            holder.tv_recite_study_count.setText("已听" + percentage + "%");
                            holder.tv_recite_study_count.setTextColor(Color.parseColor("#99191a1d"));
                        }
                    } else {
                        holder.tv_recite_study_count.setVisibility(View.GONE);
                    }

                }
            } else {
                holder.tv_recite_study_count.setVisibility(View.GONE);
            }

            // Reports the section's own name as the title, unlike paper mode, which reports the
            // bracket-extracted title.
            holder.cs_recite_content.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.click(groupPosition, childPosition, section.getId(), section.getName());
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the group row's views; the expand icon, title, fraction text and progress bar are
     * updated on each group bind.
     */
    static class GroupViewHolder {
        private ImageView iv_recite_catalogue_expand;
        private TextView tv_recite_catalogue_tit;
        private TextView tv_recite_finish_num;
        private ProgressBar pb_recite_catalogue;
        private ConstraintLayout cs_recite_catalogue;


        public GroupViewHolder(View itemView) {
            cs_recite_catalogue = itemView.findViewById(R.id.cs_recite_catalogue);
            iv_recite_catalogue_expand = itemView.findViewById(R.id.iv_recite_catalogue_expand);
            tv_recite_finish_num = itemView.findViewById(R.id.tv_recite_finish_num);
            pb_recite_catalogue = itemView.findViewById(R.id.pb_recite_catalogue);
            tv_recite_catalogue_tit = itemView.findViewById(R.id.tv_recite_catalogue_tit);
        }
    }

    /**
     * Caches the child row's views; the container view carries both the selected state and the
     * click listener.
     */
    static class ChildViewHolder {

        TextView tv_recite_content_tit;
        TextView tv_recite_num;
        TextView tv_recite_duration;
        TextView tv_recite_study_count;
        TextView tv_recite_select_show;
        TextView tv_recite_unselect_show;
        ConstraintLayout cs_recite_content;
        ImageView iv_recite_content_select;
        FrameLayout fl_isPlaying;


        public ChildViewHolder(View itemView) {
            cs_recite_content = itemView.findViewById(R.id.cs_recite_content);
            tv_recite_content_tit = itemView.findViewById(R.id.tv_recite_content_tit);
            tv_recite_num = itemView.findViewById(R.id.tv_recite_num);
            tv_recite_duration = itemView.findViewById(R.id.tv_recite_duration);
            tv_recite_study_count = itemView.findViewById(R.id.tv_recite_study_count);
            tv_recite_select_show = itemView.findViewById(R.id.tv_recite_select_show);
            tv_recite_unselect_show = itemView.findViewById(R.id.tv_recite_unselect_show);
            iv_recite_content_select = itemView.findViewById(R.id.iv_recite_content_select);
            fl_isPlaying = itemView.findViewById(R.id.fl_isPlaying);
        }
    }

    /**
     * A null listener is allowed; the click handlers check for it and then do nothing.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the group and child positions, the item's id and its display title for the row that
     * was tapped.
     */
    public interface OnItemClick {
        void click(int groupNum, int childNum, int id, String childTitle);
    }

}
