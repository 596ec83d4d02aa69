/*
 * Backs an expandable list in which each chapter is a group and each section that has at least one
 * knowledge point is a child row. Child rows combine three sources of state: test existence and
 * score from VideoPlayManager, a related-video panel whose visibility depends on idVideoShowList
 * or the current study part, and a video label read through VideoContentModel. Click handlers on
 * each row check the local user's VIP flags, then post EventBus events, show a lock dialog, or
 * start the phone or pad player activity. Every count, lookup and row binding re-filters sections
 * through getSection, so child positions always refer to the filtered list.
 */
package com.solreno.testpaper.ui.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.ui.padUi.activity.VideoPlayPadActivity;
import com.solreno.testpaper.ui.video.VideoPlayActivity;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CataloguePoint;
import com.solreno.testpaper.ui.video.bean.CatalogueSection;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.dialog.VideoLockDialog;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.VideoExamStudyEvent;
import com.solreno.testpaper.ui.video.message.VideoStudyDialogFinishEvent;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Group rows show only the chapter name. All per-section logic lives in getRealChildView, which
 * the animated list calls in place of the plain child-view method.
 */
public class VideoExamAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    private List<CatalogueChapter> chapterList;

    private String subject;
    private String versionName;
    private String bookName;
    /**
     * When this holds exactly two entries, they are read as a chapter id then a section id and
     * decide which row may show the related-video panel. Any other size falls back to the current
     * study part.
     */
    private List<String> idVideoShowList;
    /**
     * Decides what a non-VIP tap does: true posts BackVipShowMessage, false opens the VIP page. It
     * is also forwarded to the player activity as an extra.
     */
    private boolean isToIndexVip;

    public VideoExamAdapter(Context context, String subject, String versionName, String bookName, List<CatalogueChapter> chapterList,boolean isToIndexVip) {
        this.context = context;
        this.chapterList = chapterList;
        this.subject = subject;
        this.versionName = versionName;
        this.bookName = bookName;
        this.isToIndexVip = isToIndexVip;
        // Starts empty rather than null, so the size check in getRealChildView can run before
        // setIdVideoShowList is ever called.
        idVideoShowList = new ArrayList<>();
    }

    public void setIdVideoShowList(List<String> idVideoShowList) {
        this.idVideoShowList = idVideoShowList;
        // Redraws every row, so the related-video panel moves to the new chapter and section pair
        // right away.
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on every call and keeps sections in their original order, dropping any
     * whose point list is null or empty. Example: sections A with two points, B with none and C
     * with null give [A], so child position 0 is A. This filter also guarantees the point-joining
     * loop in getRealChildView has at least one name.
     */
    private List<CatalogueSection> getSection(List<CatalogueSection> sectionList) {
        List<CatalogueSection> list = new ArrayList<>();
        for (CatalogueSection section : sectionList) {
            if (section.getChildren() != null && section.getChildren().size() > 0) {
                list.add(section);
            }
        }
        return list;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Counts only the filtered sections, matching the indices that getChild and
        // getRealChildView use.
        return getSection(chapterList.get(groupPosition).getChildren()).size();
    }

    @Override
    public int getGroupCount() {
        return chapterList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapterList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getSection(chapterList.get(groupPosition).getChildren()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list cannot keep row
        // identity across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // Reuses a recycled view through its tag and inflates only when nothing is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        CatalogueChapter chapter = chapterList.get(groupPosition);
        viewHolder.tv_chapter.setText(chapter.getName());
        return convertView;
    }

    static class GroupViewHolder {
        private TextView tv_chapter;

        public GroupViewHolder(View view) {
            tv_chapter = view.findViewById(R.id.tv_chapter);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives both positions, the chapter and section ids as strings, and the chapter name
         * joined to the section name with a space.
         */
        void onButtonClicked(int groupPosition, int cpos, String chapterId, String sectionId, String chapterSectionName);
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        ChildViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_exam_list, parent, false);
            viewHolder = new ChildViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
            view = convertView;
        }
        // Re-filters the chapter's sections so childPosition maps to the same section that
        // getChild returns.
        List<CatalogueSection> sections = getSection(chapterList.get(groupPosition).getChildren());
        viewHolder.tv_test_tit.setText(sections.get(childPosition).getName());
        // Joins point names with a full-width bar after the label prefix. The trailing bar is then
        // deleted: points "a" and "b" give the prefix followed by "a｜b".
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("测试知识点：");
        List<CataloguePoint> points = sections.get(childPosition).getChildren();
        for (CataloguePoint point : points) {
            stringBuffer.append(point.getName()).append("｜");
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        viewHolder.tv_video_main_point.setText(stringBuffer.toString());
        /***设置标题状态信息***/

        String chapterId = String.valueOf(chapterList.get(groupPosition).getId());
        String sectionId = String.valueOf(sections.get(childPosition).getId());

        // A score of -1 is treated below as "test exists but not yet taken".
        int score = VideoPlayManager.getInstance().getVideoExamScore(subject, versionName, bookName, chapterId, sectionId);

        if (VideoPlayManager.getInstance().getVideoExamHave(subject, versionName, bookName, chapterId, sectionId)) {
            viewHolder.tv_diff_describe.setVisibility(View.VISIBLE);
            if (score < 60) {
                viewHolder.tv_diff_describe.setText("简单难度｜预计需要10分钟");
            } else if (score <= 80) {
                viewHolder.tv_diff_describe.setText("中等难度｜预计需要15分钟");
            } else if (score <= 100) {
                viewHolder.tv_diff_describe.setText("拔高难度｜预计需要15分钟");
            }

            // A taken test selects the state icon and the button container, hides the undone text
            // and shows the score.
            if (score != -1) {
                viewHolder.ll_undo_test.setSelected(true);
                viewHolder.tv_undo.setVisibility(View.GONE);
                viewHolder.iv_test_state.setSelected(true);
                viewHolder.tv_test_score.setVisibility(View.VISIBLE);
                viewHolder.tv_score.setVisibility(View.VISIBLE);
                viewHolder.tv_test_score.setText(String.valueOf(score));
            } else {
                viewHolder.iv_test_state.setSelected(false);
                viewHolder.tv_undo.setVisibility(View.VISIBLE);
                viewHolder.tv_undo.setText("未测试");
                viewHolder.tv_diff_describe.setText("中等难度｜预计需要15分钟");
                viewHolder.tv_test_score.setVisibility(View.GONE);
                viewHolder.tv_score.setVisibility(View.GONE);
                viewHolder.ll_undo_test.setSelected(false);
            }
        } else {
            // INVISIBLE rather than GONE keeps the description's layout space when the section has
            // no test.
            viewHolder.tv_diff_describe.setVisibility(View.INVISIBLE);
            viewHolder.iv_test_state.setSelected(false);
            viewHolder.tv_undo.setVisibility(View.VISIBLE);
            viewHolder.tv_test_score.setVisibility(View.GONE);
            viewHolder.tv_score.setVisibility(View.GONE);
            viewHolder.ll_undo_test.setSelected(false);
            viewHolder.tv_undo.setText("暂无测试");
        }

        /********关联视频***********/
        if (idVideoShowList.size() == 2) {
            // The panel appears only on the row whose chapter and section ids both match the pair.
            // Every other row hides it.
            if (idVideoShowList.get(0).equals(chapterId) && idVideoShowList.get(1).equals(sectionId)) {
                if (VideoPlayManager.getInstance().getHaveVideo(subject, bookName, chapterId, sectionId) && !VideoPlayManager.getInstance().getVideoFinishBySection(subject, bookName, chapterId, sectionId)) {
                    viewHolder.rl_relation_video.setVisibility(View.VISIBLE);
                    viewHolder.iv_relation_icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rl_relation_video.setVisibility(View.GONE);
                    viewHolder.iv_relation_icon.setVisibility(View.GONE);
                }
            } else {
                viewHolder.rl_relation_video.setVisibility(View.GONE);
                viewHolder.iv_relation_icon.setVisibility(View.GONE);
            }
        } else {
            // Without an explicit pair, the current study part from the manager selects the single
            // row that may show the panel.
            CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
            //当前学习的章节和小节与本条相同且视频未学完时，展示关联视频
            if (currentStudyPart != null) {
                if (currentStudyPart.getChapterId().equals(chapterId) && currentStudyPart.getSectionId().equals(sectionId) && VideoPlayManager.getInstance().getHaveVideo(subject, bookName, chapterId, sectionId) && !VideoPlayManager.getInstance().getVideoFinishBySection(subject, bookName, chapterId, sectionId)) {
                    viewHolder.rl_relation_video.setVisibility(View.VISIBLE);
                    viewHolder.iv_relation_icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rl_relation_video.setVisibility(View.GONE);
                    viewHolder.iv_relation_icon.setVisibility(View.GONE);
                }
            } else {
                // With no current study part, only the first section of the first chapter is a
                // candidate, so a new learner sees one suggestion at the top.
                if (groupPosition == 0 && childPosition == 0) {
                    if (VideoPlayManager.getInstance().getHaveVideo(subject, bookName, chapterId, sectionId) && !VideoPlayManager.getInstance().getVideoFinishBySection(subject, bookName, chapterId, sectionId)) {
                        viewHolder.rl_relation_video.setVisibility(View.VISIBLE);
                        viewHolder.iv_relation_icon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.rl_relation_video.setVisibility(View.GONE);
                        viewHolder.iv_relation_icon.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.rl_relation_video.setVisibility(View.GONE);
                    viewHolder.iv_relation_icon.setVisibility(View.GONE);
                }
            }
        }
        /***********关联视频*****************/
        String video_id = VideoPlayManager.getInstance().getSectionRelationMax(subject, bookName, chapterId, sectionId);

        // The video title and tag are cleared first, then only written when a related video id
        // exists, so a recycled view never keeps another section's values.
        viewHolder.tv_video_tit.setText("");
        viewHolder.tv_video_diff_type.setText("");
        viewHolder.tv_video_diff_type.setBackgroundResource(0);
        if (!StringUtil.isBlank(video_id)) {

            // Casts context to Activity, so the adapter must be built with an Activity context or
            // this line throws ClassCastException.
            VideoContent vdContent = VideoContentModel.getContent((Activity) context, video_id);

            if (vdContent != null) {
                viewHolder.tv_video_tit.setText(vdContent.getT());
                int type = vdContent.getCt();
                String contentId = vdContent.getI();

                // Cuts the content id at its last hyphen to get the parent video id. "12-3" gives
                // "12", "a-b-c" gives "a-b", and an id without a hyphen is used whole.
                int pos = contentId.lastIndexOf("-");
                String vId = "";
                if (pos != -1) {
                    vId = contentId.substring(0, pos);
                } else {
                    vId = contentId;
                }
                Video video = VideoContentModel.getVideo((Activity) context, vId);

                if (video != null) {
                    // Content type 1 reads the video's first title and any other type reads its
                    // second title. Only an exact match with the topic-analysis text yields the
                    // advanced label and its drawable; everything else gets the basic label.
                    String typeText = type == 1 ? video.getFirstTitle() : video.getSecondTitle();
                    if (typeText.equals("专题解析")) {
                        viewHolder.tv_video_diff_type.setText("提升");
                        viewHolder.tv_video_diff_type.setBackgroundResource(R.drawable.shape_ff5d5d_r4);
                    } else {
                        viewHolder.tv_video_diff_type.setText("基础");
                        viewHolder.tv_video_diff_type.setBackgroundResource(R.drawable.shape_40ceb4_r4);
                    }
                }
            }
        }
        /***********跳转*********************/
        String chapterSectionName = chapterList.get(groupPosition).getName() + " " + sections.get(childPosition).getName();
        // These copies are captured by the click lambdas and the dialog callback below.
        String sectionId_ = sectionId;
        String chapterId_ = chapterId;
        // Tapping the row body only forwards to the external listener. With no listener set, the
        // tap does nothing.
        viewHolder.cs_video.setOnClickListener(view1 -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onButtonClicked(groupPosition, childPosition, chapterId_, sectionId_, chapterSectionName);
            }
        });
        // Logs the tap, then checks four VIP flags on the local user; any one of them grants
        // access.
        viewHolder.ll_undo_test.setOnClickListener(view1 -> {
            EventUtils.onEvent(context, "class_test_list_click", subject);
            //是否是vip
            if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip()||AppStateManager.getInstance().getLocalUser().isExperienceVip()|| AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {

                //是否有视频
                if (VideoPlayManager.getInstance().getHaveVideo(subject, bookName, chapterId_, sectionId_)) {
                    //学完了
                    if (VideoPlayManager.getInstance().getVideoFinishBySection(subject, bookName, chapterId_, sectionId_)) {
                        // The video is finished, so the exam is requested through EventBus with
                        // the ids parsed back to int.
                        EventBus.getDefault().post(new VideoExamStudyEvent(subject, Integer.parseInt(sectionId_), chapterSectionName, Integer.parseInt(chapterId_)));
                    } else {
                        //没有学完
                        new VideoLockDialog(context)
                                .setTitle("本节测试还未解锁").setSubtitle("学完视频再测试，效果更佳").setLeftButtonText("取消").setRightButtonText("去学视频")
                                .setOnBtnClickListener(new VideoLockDialog.OnBtnClickListener() {
                                    // Left button closes the dialog without changing any state.
                                    @Override
                                    public void onLeftClick(VideoLockDialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRightClick(VideoLockDialog dialog) {
                                        // Chooses the pad or phone player by device type and
                                        // passes the book context, the full chapter list, both ids
                                        // and both positions. The chapter list is cast to
                                        // Serializable, so the list passed to the constructor must
                                        // be serializable at runtime.
                                        Intent intent;
                                        if (AppUtils.isPad(context)) {
                                            intent = new Intent(context, VideoPlayPadActivity.class);
                                        } else {
                                            intent = new Intent(context, VideoPlayActivity.class);
                                        }
                                        intent.putExtra("subject", subject);
                                        intent.putExtra("versionName", versionName);
                                        intent.putExtra("bookName", bookName);
                                        intent.putExtra("type", 1);
                                        intent.putExtra("chapters", (Serializable) chapterList);
                                        intent.putExtra("chapterId", chapterId_);
                                        intent.putExtra("sectionId", sectionId_);
                                        intent.putExtra("groupPosition", groupPosition);
                                        intent.putExtra("childPosition", childPosition);
                                        intent.putExtra("isToIndexVip",isToIndexVip);
                                        context.startActivity(intent);
                                        // Posted after starting the player so that subscribers can
                                        // close whatever screen hosts this list.
                                        EventBus.getDefault().post(new VideoStudyDialogFinishEvent());
                                    }
                                }).show();
                    }
                } else {
                    // A section with no video skips the lock and goes straight to the exam
                    // request.
                    EventBus.getDefault().post(new VideoExamStudyEvent(subject, Integer.parseInt(sectionId_), chapterSectionName, Integer.parseInt(chapterId_)));
                }
            } else {
                // Non-VIP users are sent to the VIP offer, either through a message or a direct
                // page jump, and the finish event is posted in both cases.
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(context, "");
                }
                EventBus.getDefault().post(new VideoStudyDialogFinishEvent());
            }
        });
        // The related-video panel opens the player directly for any VIP user, without the
        // finished-video check used by the test button. It logs the same event name as the test
        // button.
        viewHolder.rl_relation_video.setOnClickListener(view1 -> {
            EventUtils.onEvent(context, "class_test_list_click", subject);
            //是否是vip
            if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip()||AppStateManager.getInstance().getLocalUser().isExperienceVip()|| AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                Intent intent;
                if (AppUtils.isPad(context)) {
                    intent = new Intent(context, VideoPlayPadActivity.class);
                } else {
                    intent = new Intent(context, VideoPlayActivity.class);
                }
                intent.putExtra("subject", subject);
                intent.putExtra("versionName", versionName);
                intent.putExtra("bookName", bookName);
                intent.putExtra("type", 1);
                intent.putExtra("chapters", (Serializable) chapterList);
                intent.putExtra("chapterId", chapterId_);
                intent.putExtra("sectionId", sectionId_);
                intent.putExtra("groupPosition", groupPosition);
                intent.putExtra("childPosition", childPosition);
                intent.putExtra("isToIndexVip",isToIndexVip);
                context.startActivity(intent);
                EventBus.getDefault().post(new VideoStudyDialogFinishEvent());
            } else {
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(context, "");
                }
                EventBus.getDefault().post(new VideoStudyDialogFinishEvent());
            }
        });
        // Returns either the recycled view or the newly inflated one; both carry the bound holder
        // as their tag.
        return view;
    }

    /**
     * Caches child-row views found once at inflation, so rebinding a recycled row does not search
     * the view tree again.
     */
    static class ChildViewHolder {
        /**
         * 背景
         */
        private ConstraintLayout cs_video;
        private ImageView iv_test_state;
        private TextView tv_test_tit;
        private TextView tv_video_main_point;
        private TextView tv_diff_describe;
        private LinearLayout ll_undo_test;
        private TextView tv_undo;
        private TextView tv_test_score;
        private TextView tv_score;

        /**
         * 关联视图
         */
        private RelativeLayout rl_relation_video;
        private TextView tv_not_finish;
        private ImageView iv_relation_icon;
        private TextView tv_video_diff_type;
        private TextView tv_video_tit;

        /**
         * Every id must exist in the child-row layout, or the matching field stays null and the
         * binding code throws.
         */
        public ChildViewHolder(View view) {
            cs_video = view.findViewById(R.id.cs_video);
            iv_test_state = view.findViewById(R.id.iv_test_state);
            tv_test_tit = view.findViewById(R.id.tv_test_tit);
            tv_video_main_point = view.findViewById(R.id.tv_video_main_point);
            tv_diff_describe = view.findViewById(R.id.tv_diff_describe);
            ll_undo_test = view.findViewById(R.id.ll_undo_test);
            tv_undo = view.findViewById(R.id.tv_undo);
            tv_test_score = view.findViewById(R.id.tv_test_score);
            tv_score = view.findViewById(R.id.tv_score);

            //关联视图
            rl_relation_video = view.findViewById(R.id.rl_relation_video);
            tv_not_finish = view.findViewById(R.id.tv_not_finish);
            tv_video_diff_type = view.findViewById(R.id.tv_video_diff_type);
            tv_video_tit = view.findViewById(R.id.tv_video_tit);
            iv_relation_icon = view.findViewById(R.id.iv_relation_icon);
        }
    }

    /**
     * Rows are never selectable because taps are handled by listeners on inner views, not by the
     * list itself.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
