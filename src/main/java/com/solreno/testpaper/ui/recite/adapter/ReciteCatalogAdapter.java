/*
 * Feeds an expandable recitation catalogue in one of three modes, chosen by whichever setter ran
 * last: chapters with sections, a single thematic group, or a single past-paper group. Each setter
 * stores the subject and selected ids, filters its input down to entries that have recite content,
 * records the playing flag and calls notifyDataSetChanged. After that, every count, item, id and
 * view method branches on type. Group rows count finished children from study history read through
 * ReciteModel and show them as a fraction and a progress bar. Child rows mark the selected entry
 * with a play or pause indicator, show study progress for the others, and pass taps to an
 * OnItemClick listener.
 */
package com.solreno.testpaper.ui.recite.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.greenModel.ReciteModel;
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueChapter;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueSection;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematicInfo;
import com.solreno.testpaper.ui.recite.bean.RecitePaper;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.bean.ReciteStudyHistory;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;

import java.util.ArrayList;
import java.util.List;

public class ReciteCatalogAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Every ReciteModel lookup casts this to Activity, so the adapter must be built with an
     * Activity context or binding a row throws ClassCastException.
     */
    private Context context;
    /**
     * Chapter-mode data holding new chapter objects built by selectedChapter, never the book's own
     * list; it starts empty so chapter-mode counts work before any setter runs.
     */
    private List<ReciteCatalogueChapter> chapterList;
    /**
     * Thematic-mode data: a filtered copy of the thematic passed in, or null when null was passed.
     */
    private ReciteCatalogueThematic catalogueThematic;
    /**
     * Past-paper data; null after a null or empty paper, which makes getGroupCount report no
     * group.
     */
    private RecitePaperSubject subjectPaper;

    /**
     * Only affects the selected child: true shows the playing animation, false shows the pause
     * icon.
     */
    private boolean isPlaying = false;
    private int subjectId;
    /**
     * Id of the child drawn in bold with the play or pause indicator; it is compared against entry
     * ids in every mode.
     */
    private int selectedId;
    /**
     * Set by each setter, so it always reflects the last data supplied.
     */
    private int type = 0;
    //= 0 : 默认目录
    //= 1 : 主题目录
    //= 2 : 历年真题目录

    private OnItemClick onItemClick;

    // 设置默认目录试题数据
    public void setChapterList(ReciteCatalogueBook book, int subjectId, int selectedId, boolean isPlaying) {
        type = 0;
        // subjectId must be stored before selectedChapter runs, because that filter reads
        // this.subjectId to decide whether a section needs children of its own.
        this.subjectId = subjectId;
        this.selectedId = selectedId;
        chapterList = selectedChapter(book);
        this.isPlaying = isPlaying;
        // notifyDataSetChanged comes last, so the list requeries counts only after type and data
        // agree.
        notifyDataSetChanged();
    }

    // 设置历年真题目录试题数据
    public void setPaper(RecitePaperSubject subjectPaper, int subjectId, int selectedId, boolean isPlaying) {
        type = 2;
        this.subjectId = subjectId;
        this.selectedId = selectedId;
        // type, subjectId and selectedId are always updated. For a null or empty paper, the paper
        // is cleared so that past-paper mode shows no group.
        if (subjectPaper != null && !subjectPaper.getList().isEmpty()) {
            // Keeps only the papers ReciteUtils selects and writes that list back into the
            // caller's object, so the RecitePaperSubject passed in is changed as well.
            List<RecitePaper> childrenList = ReciteUtils.selectedRecitePaper(subjectPaper.getList());
            subjectPaper.setList(childrenList);
            this.subjectPaper = subjectPaper;
        } else {
            this.subjectPaper = null;
        }
        this.isPlaying = isPlaying;
        notifyDataSetChanged();
    }

    // 设置主题目录试题数据
    public void setThematic(ReciteCatalogueThematic thematic, int subjectId, int selectedId, boolean isPlaying) {
        type = 1;
        this.subjectId = subjectId;
        this.selectedId = selectedId;
        catalogueThematic = selectedThematic(thematic);
        this.isPlaying = isPlaying;
        notifyDataSetChanged();
    }

    /**
     * Builds a new thematic with the same id, name, index, pid, cover and depth. It keeps only
     * children that have their own children, a positive recite question count and a positive
     * recite duration; kept children are the same instances as in the input. Example: three
     * children with counts 3, 0, 5 and durations 60, 60, 0 keep only the first. Null input returns
     * null.
     */
    private ReciteCatalogueThematic selectedThematic(ReciteCatalogueThematic thematic) {
        if (thematic == null) return null;
        List<ReciteCatalogueThematicInfo> thematicChildrenList = new ArrayList<>();

        ReciteCatalogueThematic reciteCatalogueThematic = new ReciteCatalogueThematic();
        reciteCatalogueThematic.setId(thematic.getId());
        reciteCatalogueThematic.setName(thematic.getName());
        reciteCatalogueThematic.setIndex(thematic.getIndex());
        reciteCatalogueThematic.setPid(thematic.getPid());
        reciteCatalogueThematic.setCover(thematic.getCover());
        reciteCatalogueThematic.setDepth(thematic.getDepth());

        for (ReciteCatalogueThematicInfo children : thematic.getChildren()) {
            if (!children.getChildren().isEmpty() && children.getReciteQuestionCount() > 0 && children.getReciteDuration() > 0) {
                thematicChildrenList.add(children);
            }
        }

        reciteCatalogueThematic.setChildren(thematicChildrenList);
        return reciteCatalogueThematic;
    }

    /**
     * Rebuilds the book's chapters as new chapter objects holding only qualifying sections, shared
     * by reference with the book. A chapter with no kept section is dropped, so every returned
     * chapter has at least one section. A null book gives an empty list, never null.
     */
    private List<ReciteCatalogueChapter> selectedChapter(ReciteCatalogueBook book) {
        List<ReciteCatalogueChapter> chapterList = new ArrayList<>();
        if (book == null) return chapterList;

        for (ReciteCatalogueChapter chapter : book.getChildren()) {
            ReciteCatalogueChapter reChapter = new ReciteCatalogueChapter();
            reChapter.setId(chapter.getId());
            reChapter.setName(chapter.getName());
            reChapter.setIndex(chapter.getIndex());
            reChapter.setPid(chapter.getPid());
            reChapter.setDepth(chapter.getDepth());

            List<ReciteCatalogueSection> sectionList = new ArrayList<>();
            boolean hasExist = false;
            for (ReciteCatalogueSection section : chapter.getChildren()) {
                // When subjectId is 10 a section needs only a positive recite question count; for
                // any other subject it must also have non-empty children.
                if (subjectId == 10) {
                    if (section.getReciteQuestionCount() > 0 && section.getReciteQuestionCount() > 0) {
                        sectionList.add(section);
                        hasExist = true;
                    }
                } else {
                    if (!section.getChildren().isEmpty() && section.getReciteQuestionCount() > 0 && section.getReciteQuestionCount() > 0) {
                        sectionList.add(section);
                        hasExist = true;
                    }
                }
            }
            reChapter.setChildren(sectionList);

            // hasExist turns true once any section is kept, so chapters whose filtered section
            // list is empty never reach chapterList.
            if (hasExist) {
                chapterList.add(reChapter);
            }
        }
        return chapterList;
    }

    /**
     * Type starts at 0 with an empty chapterList, so getGroupCount returns 0 until a setter
     * supplies data.
     */
    public ReciteCatalogAdapter(Context context) {
        this.context = context;
        chapterList = new ArrayList<>();
    }

    /**
     * Optional; child taps do nothing while no listener is set.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Thematic and past-paper modes have one group, so groupPosition is ignored and the count
        // is that group's list size, or 0 for an absent or empty thematic.
        if (type == 1) {
            return (catalogueThematic != null && !catalogueThematic.getChildren().isEmpty()) ? catalogueThematic.getChildren().size() : 0;
        } else if(type == 2){
            return subjectPaper.getList().size();
        } else {
            // Chapter mode counts the sections that survived selectedChapter for this chapter.
            return chapterList.get(groupPosition).getChildren().size();
        }
    }

    @Override
    public int getGroupCount() {
        // Thematic mode shows its single group only when at least one entry survived filtering.
        // Past-paper mode shows it while a non-empty paper is set.
        if (type == 1)
            return (catalogueThematic != null && !catalogueThematic.getChildren().isEmpty()) ? 1 : 0;
        else if(type == 2)
            return subjectPaper != null ? 1 : 0;
        else
            return chapterList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Single-group modes return the whole thematic or paper object whatever the position;
        // chapter mode returns the chapter at groupPosition.
        if (type == 1) return catalogueThematic;
        else if(type == 2) return subjectPaper;
        else return chapterList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Single-group modes return the group object rather than one entry; getRealChildView reads
        // entries from the fields directly instead of through this method.
        if (type == 1) return catalogueThematic;
        else if(type == 2) return subjectPaper;
        else return chapterList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Past-paper mode reports 0 for its group, and an empty chapter list also gives 0.
        if (type == 1)
            return catalogueThematic != null ? catalogueThematic.getId() : 0;
        else if(type == 2)
            return 0;
        else
            return !chapterList.isEmpty() ? chapterList.get(groupPosition).getId() : 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are entry ids in thematic and chapter modes and always 0 in past-paper mode.
        if (type == 1)
            return (catalogueThematic != null && !catalogueThematic.getChildren().isEmpty()) ? catalogueThematic.getChildren().get(childPosition).getId() : 0;
        else if(type == 2)
            return 0;
        else
            return !chapterList.isEmpty() ? chapterList.get(groupPosition).getChildren().get(childPosition).getId() : 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable items of the list; taps reach the caller through the
        // listener set on cs_child_content in getRealChildView.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not declared stable, so the list cannot use them, including the shared 0 of
        // past-paper mode, to track rows across data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        // Holder reuse: a row is inflated and tagged with a new holder only when no recycled view
        // is passed; otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recite_catalogue, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The expand icon's selected state mirrors whether the group is open, and text size is
        // reset on every bind.
        holder.iv_recite_catalogue_expand.setSelected(isExpanded);
        holder.tv_recite_catalogue_tit.setTextSize(14);

        if (type == 1) {
            if (catalogueThematic != null) {
                // finishNum counts entries whose study history has progress equal to max progress;
                // entries with no history count as unfinished. Example: 5 entries with 2 finished
                // show "2/5" and a bar at 2 of 5.
                int finishNum = 0;
                StringBuilder drawable_expand = new StringBuilder();
                for (ReciteCatalogueThematicInfo group : catalogueThematic.getChildren()) {
                    // One ReciteModel lookup runs per entry on every group bind.
                    ReciteStudyHistory reciteStudyHistory = ReciteModel.getReciteStudyHistory((Activity) context, group.getId());
                    if (reciteStudyHistory != null && reciteStudyHistory.getProgress() == reciteStudyHistory.getMaxProgress()) {
                        finishNum += 1;
                    }
                }
                drawable_expand.append(finishNum).append("/").append(catalogueThematic.getChildren().size());
                holder.tv_recite_catalogue_tit.setText(catalogueThematic.getName());
                holder.tv_recite_finish_num.setText(drawable_expand);

                holder.pb_recite_catalogue.setMax(catalogueThematic.getChildren().size());
                holder.pb_recite_catalogue.setProgress(finishNum);
            }
        } else if (type == 2) {
            if (subjectPaper != null) {
                int finishNum = 0;
                StringBuilder drawable_expand = new StringBuilder();
                for (RecitePaper paper : subjectPaper.getList()) {
                    ReciteStudyHistory reciteStudyHistory = ReciteModel.getReciteStudyHistory((Activity) context, paper.getId());
                    if (reciteStudyHistory != null && reciteStudyHistory.getProgress() == reciteStudyHistory.getMaxProgress()) {
                        finishNum += 1;
                    }
                }
                // Denominator and bar maximum come from getCount() rather than the filtered list
                // size, while finishNum counts only the papers in the list.
                drawable_expand.append(finishNum).append("/").append(subjectPaper.getCount());
                // Past-paper mode shows a fixed title from this literal instead of a name from the
                // data.
                holder.tv_recite_catalogue_tit.setText("语文必背诗词");
                holder.tv_recite_finish_num.setText(drawable_expand);

                holder.pb_recite_catalogue.setMax(subjectPaper.getCount());
                holder.pb_recite_catalogue.setProgress(finishNum);
            }
        } else {
            // Chapter mode binds the chapter at groupPosition, using its filtered section count
            // for the fraction and the bar maximum.
            ReciteCatalogueChapter group = chapterList.get(groupPosition);
            int finishNum = 0;
            StringBuilder drawable_expand = new StringBuilder();
            for (ReciteCatalogueSection reciteCatalogueSection : group.getChildren()) {
                ReciteStudyHistory reciteStudyHistory = ReciteModel.getReciteStudyHistory((Activity) context, reciteCatalogueSection.getId());
                if (reciteStudyHistory != null && reciteStudyHistory.getProgress() == reciteStudyHistory.getMaxProgress()) {
                    finishNum += 1;
                }
            }
            drawable_expand.append(finishNum).append("/").append(group.getChildren().size());
            holder.tv_recite_catalogue_tit.setText(group.getName());
            holder.tv_recite_finish_num.setText(drawable_expand);

            holder.pb_recite_catalogue.setMax(group.getChildren().size());
            holder.pb_recite_catalogue.setProgress(finishNum);
        }
        return convertView;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            // Child rows use the same holder reuse as group rows, with their own layout and holder
            // type.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recite_catalog_child, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Every branch sets the visibility of all indicator views, because a recycled row may
        // still show the state of the entry it displayed before.
        if (type == 1) {
            if (catalogueThematic != null) {
                ReciteCatalogueThematicInfo child = catalogueThematic.getChildren().get(childPosition);
                // Selected entry: bold title and hidden progress texts, with isPlaying choosing
                // between the playing animation and the pause icon.
                if (selectedId == child.getId()) {
                    childViewHolder.tv_catalog_show_tit.setTypeface(Typeface.DEFAULT_BOLD);
                    childViewHolder.tv_recite_study_text.setVisibility(View.INVISIBLE);
                    childViewHolder.tv_study_record.setVisibility(View.INVISIBLE);
                    childViewHolder.tv_recite_count.setVisibility(View.INVISIBLE);
                    if (isPlaying) {
                        childViewHolder.animation_playing.setVisibility(View.VISIBLE);
                        childViewHolder.iv_pause_show.setVisibility(View.GONE);
                    } else {
                        childViewHolder.animation_playing.setVisibility(View.GONE);
                        childViewHolder.iv_pause_show.setVisibility(View.VISIBLE);
                    }
                } else {
                    childViewHolder.tv_catalog_show_tit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    childViewHolder.animation_playing.setVisibility(View.GONE);
                    childViewHolder.iv_pause_show.setVisibility(View.GONE);

                    // Unselected entry: study history decides what is shown, and with no history
                    // all three progress views are hidden.
                    ReciteStudyHistory reciteStudyHistory = ReciteModel.getReciteStudyHistory((Activity) context, child.getId());
                    if (reciteStudyHistory != null) {
                        childViewHolder.tv_recite_study_text.setVisibility(View.VISIBLE);
                        childViewHolder.tv_study_record.setVisibility(View.VISIBLE);
                        // A finished entry shows its study count with the count label visible;
                        // this check runs first, so 0 of 0 also counts as finished.
                        if (reciteStudyHistory.getProgress() == reciteStudyHistory.getMaxProgress()) {
                            childViewHolder.tv_study_record.setText(String.valueOf(reciteStudyHistory.getStudyCount()));
                            childViewHolder.tv_recite_count.setVisibility(View.VISIBLE);
                        } else {
                            int progress = reciteStudyHistory.getProgress();
                            int maxProgress = reciteStudyHistory.getMaxProgress();
                            // A maxProgress of 0 with nonzero progress skips the percentage and
                            // hides all progress views.
                            if (maxProgress != 0) {
                                // Rounds progress as a percentage of maxProgress. Example: 7 of 9
                                // is 77.78, shown as "78%". Ratios that reach 100 or more without
                                // being equal, such as 199 of 200 (99.5 rounds to 100) or 5 of 4
                                // (125), show 1 with the count label instead.
                                int result = (int) Math.round((((double) progress / maxProgress) * 100));
                                if (result >= 100) {
                                    childViewHolder.tv_recite_count.setVisibility(View.VISIBLE);
                                    childViewHolder.tv_study_record.setText(String.valueOf(1));
                                } else {
                                    childViewHolder.tv_recite_count.setVisibility(View.GONE);
                                    childViewHolder.tv_study_record.setText(result + "%");
                                }
                            } else {
                                childViewHolder.tv_recite_study_text.setVisibility(View.INVISIBLE);
                                childViewHolder.tv_study_record.setVisibility(View.INVISIBLE);
                                childViewHolder.tv_recite_count.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        childViewHolder.tv_recite_study_text.setVisibility(View.INVISIBLE);
                        childViewHolder.tv_study_record.setVisibility(View.INVISIBLE);
                        childViewHolder.tv_recite_count.setVisibility(View.INVISIBLE);
                    }
                }
                childViewHolder.tv_catalog_show_tit.setText(child.getName());
                // The listener is reset on every bind, so a recycled row reports this row's
                // positions, id and name rather than those of an earlier one.
                childViewHolder.cs_child_content.setOnClickListener(v -> {
                    if (onItemClick != null) {
                        onItemClick.click(groupPosition, childPosition, child.getId(), child.getName());
                    }
                });
            }
        } else if(type == 2){
            if (subjectPaper != null) {
                RecitePaper child = subjectPaper.getList().get(childPosition);
                // A null entry in the paper list is skipped without binding anything.
                if (child != null) {
                    if (selectedId == child.getId()) {
                        childViewHolder.tv_catalog_show_tit.setTypeface(Typeface.DEFAULT_BOLD);
                        childViewHolder.tv_recite_study_text.setVisibility(View.INVISIBLE);
                        childViewHolder.tv_study_record.setVisibility(View.INVISIBLE);
                        childViewHolder.tv_recite_count.setVisibility(View.INVISIBLE);
                        if (isPlaying) {
                            childViewHolder.animation_playing.setVisibility(View.VISIBLE);
                            childViewHolder.iv_pause_show.setVisibility(View.GONE);
                        } else {
                            childViewHolder.animation_playing.setVisibility(View.GONE);
                            childViewHolder.iv_pause_show.setVisibility(View.VISIBLE);
                        }
                    } else {
                        childViewHolder.tv_catalog_show_tit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        childViewHolder.animation_playing.setVisibility(View.GONE);
                        childViewHolder.iv_pause_show.setVisibility(View.GONE);

                        ReciteStudyHistory reciteStudyHistory = ReciteModel.getReciteStudyHistory((Activity) context, child.getId());
                        if (reciteStudyHistory != null) {
                            childViewHolder.tv_recite_study_text.setVisibility(View.VISIBLE);
                            childViewHolder.tv_study_record.setVisibility(View.VISIBLE);
                            if (reciteStudyHistory.getProgress() == reciteStudyHistory.getMaxProgress()) {
                                childViewHolder.tv_study_record.setText(String.valueOf(reciteStudyHistory.getStudyCount()));
                                childViewHolder.tv_recite_count.setVisibility(View.VISIBLE);
                            } else {
                                int progress = reciteStudyHistory.getProgress();
                                int maxProgress = reciteStudyHistory.getMaxProgress();
                                if (maxProgress != 0) {
                                    int result = (int) Math.round((((double) progress / maxProgress) * 100));
                                    if (result >= 100) {
                                        childViewHolder.tv_recite_count.setVisibility(View.VISIBLE);
                                        childViewHolder.tv_study_record.setText(String.valueOf(1));
                                    } else {
                                        childViewHolder.tv_recite_count.setVisibility(View.GONE);
                                        childViewHolder.tv_study_record.setText(result + "%");
                                    }
                                } else {
                                    childViewHolder.tv_recite_study_text.setVisibility(View.INVISIBLE);
                                    childViewHolder.tv_study_record.setVisibility(View.INVISIBLE);
                                    childViewHolder.tv_recite_count.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            childViewHolder.tv_recite_study_text.setVisibility(View.INVISIBLE);
                            childViewHolder.tv_study_record.setVisibility(View.INVISIBLE);
                            childViewHolder.tv_recite_count.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Show the title inside 《》, without the part before the first space
                    String name = child.getName();
                    int startIndex = name.indexOf("《");
                    int endIndex = name.indexOf("》");
                    String title;
                    if (startIndex == -1 || endIndex == -1) {
                        title = name.trim();
                        childViewHolder.tv_catalog_show_tit.setText(title);
                    } else {
                        // Example: a name like X《A B》 gives newStr "A B"; the space at index 1
                        // leaves " B", which trims to "B". Without a space the whole bracketed
                        // text is used, and a name lacking either bracket is shown trimmed.
                        String newStr = name.substring(startIndex + 1, endIndex);
                        int spaceIndex = newStr.indexOf(" ");
                        if (spaceIndex != -1) {
                            title = newStr.substring(spaceIndex).trim();
                            childViewHolder.tv_catalog_show_tit.setText(newStr.substring(spaceIndex).trim());
                        } else {
                            title = newStr.trim();
                            childViewHolder.tv_catalog_show_tit.setText(title);
                        }
                    }
                    // Unlike the other modes, the click passes the extracted title rather than the
                    // raw name; title is assigned exactly once on each path, which lets the lambda
                    // capture it.
                    childViewHolder.cs_child_content.setOnClickListener(v -> {
                        if (onItemClick != null) {
                            onItemClick.click(groupPosition, childPosition, child.getId(), title);
                        }
                    });
                }
            }
        } else {
            // Chapter mode: the child is a section of the chapter at groupPosition, drawn with the
            // same selected and progress rules as the thematic branch.
            ReciteCatalogueSection child = chapterList.get(groupPosition).getChildren().get(childPosition);
            if (selectedId == child.getId()) {
                childViewHolder.tv_catalog_show_tit.setTypeface(Typeface.DEFAULT_BOLD);
                childViewHolder.tv_recite_study_text.setVisibility(View.INVISIBLE);
                childViewHolder.tv_study_record.setVisibility(View.INVISIBLE);
                childViewHolder.tv_recite_count.setVisibility(View.INVISIBLE);
                if (isPlaying) {
                    childViewHolder.animation_playing.setVisibility(View.VISIBLE);
                    childViewHolder.iv_pause_show.setVisibility(View.GONE);
                } else {
                    childViewHolder.animation_playing.setVisibility(View.GONE);
                    childViewHolder.iv_pause_show.setVisibility(View.VISIBLE);
                }
            } else {
                childViewHolder.tv_catalog_show_tit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                childViewHolder.animation_playing.setVisibility(View.GONE);
                childViewHolder.iv_pause_show.setVisibility(View.GONE);

                ReciteStudyHistory reciteStudyHistory = ReciteModel.getReciteStudyHistory((Activity) context, child.getId());
                if (reciteStudyHistory != null) {
                    childViewHolder.tv_recite_study_text.setVisibility(View.VISIBLE);
                    childViewHolder.tv_study_record.setVisibility(View.VISIBLE);
                    if (reciteStudyHistory.getProgress() == reciteStudyHistory.getMaxProgress()) {
                        childViewHolder.tv_study_record.setText(String.valueOf(reciteStudyHistory.getStudyCount()));
                        childViewHolder.tv_recite_count.setVisibility(View.VISIBLE);
                    } else {
                        int progress = reciteStudyHistory.getProgress();
                        int maxProgress = reciteStudyHistory.getMaxProgress();
                        if (maxProgress != 0) {
                            int result = (int) Math.round((((double) progress / maxProgress) * 100));
                            if (result >= 100) {
                                childViewHolder.tv_recite_count.setVisibility(View.VISIBLE);
                                childViewHolder.tv_study_record.setText(String.valueOf(1));
                            } else {
                                childViewHolder.tv_recite_count.setVisibility(View.GONE);
                                childViewHolder.tv_study_record.setText(result + "%");
                            }
                        } else {
                            childViewHolder.tv_recite_study_text.setVisibility(View.INVISIBLE);
                            childViewHolder.tv_study_record.setVisibility(View.INVISIBLE);
                            childViewHolder.tv_recite_count.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    childViewHolder.tv_recite_study_text.setVisibility(View.INVISIBLE);
                    childViewHolder.tv_study_record.setVisibility(View.INVISIBLE);
                    childViewHolder.tv_recite_count.setVisibility(View.INVISIBLE);
                }
            }
            childViewHolder.tv_catalog_show_tit.setText(child.getName());
            // As in the other modes, the click handler is reattached per bind with this section's
            // id and name.
            childViewHolder.cs_child_content.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.click(groupPosition, childPosition, child.getId(), child.getName());
                }
            });
        }
        return convertView;

    }

    /**
     * Caches the group row's views, found once at inflation, so rebinding a recycled row needs no
     * further lookups.
     */
    static class GroupViewHolder {

        private ConstraintLayout cs_recite_catalogue;
        private ImageView iv_recite_catalogue_expand;
        private TextView tv_recite_finish_num;
        private ProgressBar pb_recite_catalogue;
        private TextView tv_recite_catalogue_tit;

        public GroupViewHolder(View view) {
            cs_recite_catalogue = view.findViewById(R.id.cs_recite_catalogue);
            iv_recite_catalogue_expand = view.findViewById(R.id.iv_recite_catalogue_expand);
            tv_recite_finish_num = view.findViewById(R.id.tv_recite_finish_num);
            pb_recite_catalogue = view.findViewById(R.id.pb_recite_catalogue);
            tv_recite_catalogue_tit = view.findViewById(R.id.tv_recite_catalogue_tit);
        }
    }

    /**
     * Caches the child row's title, progress texts, playing animation and pause icon, found once
     * at inflation.
     */
    static class ChildViewHolder {
        private ConstraintLayout cs_child_content;
        private TextView tv_catalog_show_tit, tv_recite_count, tv_study_record, tv_recite_study_text;
        private LottieAnimationView animation_playing;
        private ImageView iv_pause_show;

        public ChildViewHolder(View view) {
            cs_child_content = view.findViewById(R.id.cs_child_content);
            tv_catalog_show_tit = view.findViewById(R.id.tv_catalog_show_tit);
            tv_recite_count = view.findViewById(R.id.tv_recite_count);
            tv_study_record = view.findViewById(R.id.tv_study_record);
            tv_recite_study_text = view.findViewById(R.id.tv_recite_study_text);
            animation_playing = view.findViewById(R.id.animation_playing);
            iv_pause_show = view.findViewById(R.id.iv_pause_show);
        }
    }

    /**
     * Receives the tapped row's group and child positions, its entry id and its display title: the
     * raw name in chapter and thematic modes, the extracted title in past-paper mode.
     */
    public interface OnItemClick {
        void click(int groupPosition, int childPosition, int id, String title);
    }

}
