/*
 * Shows one subject's textbook videos as two linked lists, a chapter index and a video list, with
 * a progress bar and a floating free-trial button. Bundle arguments pick the subject, version and
 * book. initView asks the presenter for the book tree; showBookPointTree keeps the single book
 * returned and calls getMediaData, which reads chapters from the local model, downloads content
 * through the presenter only when the AppStateManager flag for the subject is unset, and hands off
 * to refreshDataView to fill both adapters. Every step splits on isJunior: that branch uses
 * Video/VideoContent, the other MediaOther/MediaContent. EventBus messages, received from onCreate
 * to onDestroy, re-check membership, reload after a version change, refresh after playback and
 * open the trial video.
 */
package com.solreno.testpaper.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.greenModel.MediaContentModel;
import com.solreno.testpaper.base.greenModel.VideoContentModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentMediaBinding;
import com.solreno.testpaper.ui.mine.activity.SelectMaterialActivity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.video.MediaPlayActivity;
import com.solreno.testpaper.ui.video.adapter.MediaShowAdapter;
import com.solreno.testpaper.ui.video.adapter.VideoChapterCatalogAdapter;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.MediaOther;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.contract.VideoShowContract;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.VideoCatalogSuccessEvent;
import com.solreno.testpaper.ui.video.message.VideoPlayFinishEvent;
import com.solreno.testpaper.ui.video.message.VideoTryFreeEvent;
import com.solreno.testpaper.ui.video.presenter.VideoShowPresenter;
import com.solreno.testpaper.ui.vip.MemberState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment - 视频
 */
public class MediaFragment extends BaseFragment<FragmentMediaBinding, VideoShowPresenter> implements VideoShowContract.View {
    /**
     * Right-hand list adapter; its row indices match chapterAdapter's, so one index selects the
     * same chapter in both lists.
     */
    private MediaShowAdapter mediaShowAdapter;

    /**
     * Defaults to 0 when the argument is missing and is sent with bookId to getBookPointTree,
     * including on reload.
     */
    private Integer versionId;
    //版本的id
    private Integer bookId;//册别Id

    /**
     * Set only in showBookPointTree when exactly one book comes back; setBookView draws nothing
     * while it is null or has no children.
     */
    private CatalogueBook catalogueBook;
    private String versionName;
    /**
     * 绑定的那个科目
     */
    String subject;

    /**
     * Total number of videos summed over all chapters in refreshDataView, used as the progress
     * denominator; it is reset to 0 before each getMediaData call from showBookPointTree and
     * showChoiceVersion so repeated loads do not add to the old total.
     */
    int allSize = 0;
    private VideoChapterCatalogAdapter chapterAdapter;
    /**
     * Null until checkMemberSuccess runs; onScrolled treats null as not a member.
     */
    private MemberState memberState;
    /**
     * False only when the category argument equals "1003"; this flag chooses the model classes and
     * presenter calls in every branch below.
     */
    private boolean isJunior;


    /**
     * Starts as an empty list in initData and is replaced by whatever MediaContentModel returns,
     * which may be null.
     */
    private List<MediaOther> highMediaOther; // 高中
    private List<Video> videos;//初中
    private boolean isToIndexVip;
    /**
     * Written by onScrolled from the video list and read later by updatePositionRunnable.
     */
    private int currentPosition = 0; // 当前在视频显示adapter中的position，在视频章节adapter中的position和它相同
    /**
     * The runnable is posted only once scrolling is idle, so it reads the final currentPosition
     * rather than one from mid-scroll.
     */
    Handler handler = new Handler();
    Runnable updatePositionRunnable = new Runnable() {
        @Override
        public void run() {
            // 获取当前显示项的位置
            LinearLayoutManager mediaShowLayoutManager = (LinearLayoutManager) getBinding().rvVideoShow.getLayoutManager();
            LinearLayoutManager catalogLayoutManager = (LinearLayoutManager) getBinding().rvVideoChapter.getLayoutManager();
            // 更新视频章节列表的位置
            if (mediaShowLayoutManager != null && catalogLayoutManager != null) {
                // The chapter list scrolls only when its first visible row differs; e.g. video
                // list stopped at 4 while chapter row 0 is on top, so row 4 is moved to the top.
                int position = catalogLayoutManager.findFirstVisibleItemPosition();
                if (position != currentPosition) {
                    catalogLayoutManager.scrollToPositionWithOffset(currentPosition, 0);
                }
                // 更新视频章节列表的选中项
                chapterAdapter.setChoosePos(currentPosition);
            }
        }
    };


    /**
     * Membership is fetched again after login, but only once the fragment has loaded its data
     * (isLoaded).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(LoginInMessage event) {
        if (AppStateManager.getInstance().isLoginStatus() && isLoaded) {//已登录且数据加载完成
            mPresenter.checkMember();
        }
    }

    // 点击试听后，跳转到第一个视频播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoTryFreeEvent event) {
        //如果登录了&&数据加载完成&&事件来源与当前页面一致，则跳转
        if (AppStateManager.getInstance().isLoginStatus() && isLoaded && isToIndexVip == event.isSecond()) {
            // Every registered MediaFragment receives this event; comparing isToIndexVip with
            // event.isSecond() limits the response to fragments whose flag matches the one that
            // posted it.
            getBinding().clFreeVideo.clearAnimation();
            getBinding().clFreeVideo.setVisibility(View.GONE);
            // Only the non-junior math subject opens the player; other subjects merely hide the
            // button.
            if (!isJunior && "数学".equals(subject)) {//适用高中
                List<MediaOther> mediaOthers = MediaContentModel.getMediaCatalogue(mActivity, SubjectIdUtils.getSubjectId(subject));
                if (mediaOthers != null && !mediaOthers.isEmpty()) {
                    // The trial starts at the first item of the first chapter, which is why
                    // groupPosition and childPosition are both 0 in the intent.
                    List<MediaContent> mediaContents = MediaContentModel.getMediaContent(mActivity, mediaOthers.get(0).getNumber());
                    if (mediaContents != null && !mediaContents.isEmpty()) {
                        {
                            EventUtils.onEvent(mActivity, "class_video_try_click", "悬浮按钮进入");
                            Intent intent = new Intent(mActivity, MediaPlayActivity.class);
                            intent.putExtra("mediaContentK", mediaContents.get(0).getK());
                            intent.putExtra("mediaNumber", mediaOthers.get(0).getNumber());
                            intent.putExtra("mediaOthers", (Serializable) mediaOthers);
                            intent.putExtra("groupPosition", 0);
                            intent.putExtra("childPosition", 0);
                            intent.putExtra("subject", subject);
                            intent.putExtra("isToIndexVip", isToIndexVip);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show(mActivity, "数据加载失败，请退出重试");
                    }
                } else {
                    ToastUtils.show(mActivity, "数据加载失败，请退出重试");
                }
            }
        }
    }

    // 播放完成后刷新视频列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoPlayFinishEvent event) {
        // Rebinding the rows lets the adapter redraw them after playback; only the fragment
        // showing the same subject reacts.
        if (AppStateManager.getInstance().isLoginStatus() && isLoaded && event.getSubject().equals(subject)) {
            mediaShowAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected VideoShowPresenter getPresenter() {
        // The presenter is built around the hosting activity and reports back through the
        // VideoShowContract.View callbacks below.
        return new VideoShowPresenter(mActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy bound the whole window in which the
        // @Subscribe methods can fire.
        EventBus.getDefault().register(this); //注册
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //注销
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showChoiceVersion(VideoCatalogSuccessEvent event) {
        // After a new version is picked the media content is reloaded with the current
        // catalogueBook; the book tree is not requested again.
        if (AppStateManager.getInstance().isLoginStatus() && isLoaded) {//选择完版本，重新加载了目录
            setLoadView(3);
            allSize = 0;
            getMediaData();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_media;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Missing arguments fall back to subject "数学", category "1002" (isJunior true), versionId
        // and bookId 0 and an empty version name.
        subject = bundle.getString("subject", "数学");
        isToIndexVip = bundle.getBoolean("isToIndexVip", false);
        versionId = bundle.getInt("versionId", 0);
        versionName = bundle.getString("versionName", "");
        bookId = bundle.getInt("bookId", 0);
        String category = bundle.getString("category", "1002");
        highMediaOther = new ArrayList<>();
        isJunior = !"1003".equals(category);
        // The loading state stays up until getMediaData or a presenter callback replaces it.
        setLoadView(3);
    }

    @Override
    protected void initView() {
        // MediaShowAdapter receives isToIndexVip; membership is checked only for a logged-in user,
        // while the book tree is always requested and continues in showBookPointTree.
        chapterAdapter = new VideoChapterCatalogAdapter(mActivity);
        mediaShowAdapter = new MediaShowAdapter(mActivity, isToIndexVip);
        getBinding().rvVideoChapter.setLayoutManager(new LinearLayoutManager(mActivity));
        getBinding().rvVideoChapter.setAdapter(chapterAdapter);
        // 设置视频显示 RecyclerView 的布局管理器和适配器
        getBinding().rvVideoShow.setLayoutManager(new LinearLayoutManager(mActivity));
        getBinding().rvVideoShow.setAdapter(mediaShowAdapter);
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.checkMember();
        }
        mPresenter.getBookPointTree(versionId, bookId);
    }

    private void getMediaData() {
        // The content flag in AppStateManager is set by showHighMediaContent/showEngVideoContent
        // after a successful download; when it is already true the network step is skipped and
        // rendering starts at once.
        if (!isJunior) {//高中
            highMediaOther = MediaContentModel.getMediaCatalogue(mActivity, SubjectIdUtils.getSubjectId(subject));
            // An empty catalogue shows the error view and returns without requesting content.
            if (highMediaOther == null || highMediaOther.isEmpty()) {
                setLoadView(0);
                return;
            }
            // On this path the presenter answers in showHighMediaContent, which sets the flag and
            // calls refreshDataView.
            if (!AppStateManager.getInstance().getHighVideoContent(subject)) {
                mPresenter.getHighMediaContent(mActivity, SubjectIdUtils.getSubjectId(subject) + "");
            } else {
                refreshDataView();
            }
        } else {
            videos = VideoContentModel.getVideoBySubject(mActivity, SubjectIdUtils.getSubjectId(subject));
            if (videos == null || videos.isEmpty()) {
                setLoadView(0);
                return;
            }
            if (!AppStateManager.getInstance().getVideoContent(subject)) {
                mPresenter.getEngVideoContent(mActivity, SubjectIdUtils.getSubjectId(subject) + "");
            } else {
                refreshDataView();
            }
        }
    }

    private void refreshDataView() {
        if (!isJunior) {
            if (highMediaOther == null || highMediaOther.isEmpty()) {
                setLoadView(0);
                return;
            }
            // If the flag is still false nothing is rendered and the current load view is left as
            // it is.
            if (AppStateManager.getInstance().getHighVideoContent(subject)) {
                setBookView();
                //渲染数据
                getBinding().rvVideoShow.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.activityUnFinish(mActivity)) {
                            if (highMediaOther == null || highMediaOther.isEmpty()) {
                                setLoadView(0);
                                return;
                            }
                            setLoadView(1);
                            chapterAdapter.setMediaOthers(highMediaOther);
                            mediaShowAdapter.setMediaOthers(highMediaOther, subject);//通知适配器展示数据
                            // Each chapter's item count is added, e.g. chapters with 3, 0 and 5
                            // items give allSize 8; null or empty chapters add nothing.
                            for (int i = 0; i < highMediaOther.size(); i++) {
                                List<MediaContent> list = MediaContentModel.getMediaContent(mActivity, highMediaOther.get(i).getNumber());
                                if (list != null && !list.isEmpty()) {
                                    allSize += list.size();
                                }
                            }
                            refreshProgress();//刷新进度
                            // When a current study part exists, its chapter id is mapped to a list
                            // index that selects the chapter and scrolls both lists there; an
                            // unmatched id maps to 0.
                            CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, "", "");
                            if (currentStudyPart != null) {
                                int chapterPosition = setPositionHigh(currentStudyPart, highMediaOther);
                                chapterAdapter.setChoosePos(chapterPosition);
                                getBinding().rvVideoChapter.smoothScrollToPosition(chapterPosition);
                                getBinding().rvVideoShow.scrollToPosition(chapterPosition);
                            }
                        }
                    }
                }, 500);
            }
        } else {
            if (videos == null || videos.isEmpty()) {
                setLoadView(0);
                return;
            }
            if (AppStateManager.getInstance().getVideoContent(subject)) {
                // Unlike the high-school branch, the junior branch renders immediately without a
                // delay.
                setLoadView(1);
                //渲染数据
                setBookView();
                chapterAdapter.setVideos(videos);
                mediaShowAdapter.setVideoList(videos, subject);//通知适配器展示数据
                for (int i = 0; i < videos.size(); i++) {
                    List<VideoContent> videoContents = VideoContentModel.getContentEng(mActivity, videos.get(i).getNumber());
                    if (videoContents != null && !videoContents.isEmpty()) {
                        allSize += videoContents.size();
                    }
                }
                refreshProgress();
                CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, "", "");
                if (currentStudyPart != null) {
                    int chapterPosition = setPositionEng(currentStudyPart, videos);
                    chapterAdapter.setChoosePos(chapterPosition);
                    getBinding().rvVideoChapter.smoothScrollToPosition(chapterPosition);
                    getBinding().rvVideoShow.smoothScrollToPosition(chapterPosition);
                }
            }
        }
    }

    private void setBookView() {
        // Both a missing book and a book with no children leave the textbook header untouched.
        if (catalogueBook == null || catalogueBook.getChildren().isEmpty()) {
            return;
        }
        getBinding().tvTextbookVersion.setText(versionName);
        getBinding().tvTextbookName.setText(catalogueBook.getName());
        // Junior English chooses a bundled cover by book name, and any name other than the four
        // listed gets the fifth image; other subjects load the cover path appended to a fixed base
        // address through Glide, with a placeholder.
        if ("英语".equals(subject) && isJunior) { //不同册别：不同Cover
            switch (catalogueBook.getName()) {
                case "七年级上":
                    getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_1);
                    break;
                case "七年级下":
                    getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_2);
                    break;
                case "八年级上":
                    getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_3);
                    break;
                case "八年级下":
                    getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_4);
                    break;
                default:
                    getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_5);
                    break;
            }
        } else {
            Glide.with(mActivity).load("http://media.example/" + catalogueBook.getCover())
                    .placeholder(R.drawable.book_placeholder)
                    .into(getBinding().ivTextbookCover);
        }
    }

    private void refreshProgress() {
        // Example: 3 finished of allSize 8 gives 3.0 / 8.0 * 100 = 37.5, cast to 37; the values
        // are held as doubles because int division 3 / 8 would yield 0.
        if (allSize != 0) { //课程数量不为0
            // 全部数量大于0，显示相关的视图
            getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
            getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
            getBinding().pbVideo.setVisibility(View.VISIBLE);
            //已完成的视频数量
            int bookFinishCount = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
            double countF = bookFinishCount;
            double countAll = allSize;
            //更新进度展示
            getBinding().tvFinishVideoNum.setText(String.valueOf(bookFinishCount));
            getBinding().tvVideoAllNum.setText("/" + allSize);
            getBinding().pbVideo.setProgress((int) (countF / countAll * 100));
        } else {
            // 全部数量为0，隐藏相关的视图
            getBinding().tvFinishVideoNum.setVisibility(View.GONE);
            getBinding().tvVideoAllNum.setVisibility(View.GONE);
            getBinding().pbVideo.setVisibility(View.GONE);
        }
    }

    // 设置加载视图Visibility：0 出错，1 有数据，2 无数据，其他 加载中
    private void setLoadView(int type) {
        // Callers pass 3 for the loading state; any value other than 0, 1 or 2 behaves the same.
        // Only type 2 touches llNoData.
        if (type == 0) {
            getBinding().nsMedia.setVisibility(View.VISIBLE);
            getBinding().usMedia.setNetError();
            getBinding().csListMedia.setVisibility(View.GONE);
        } else if (type == 1) {
            getBinding().nsMedia.setVisibility(View.GONE);
            getBinding().csListMedia.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            getBinding().nsMedia.setVisibility(View.GONE);
            getBinding().csListMedia.setVisibility(View.GONE);
            getBinding().llNoData.setVisibility(View.VISIBLE);
        } else {
            getBinding().nsMedia.setVisibility(View.VISIBLE);
            getBinding().usMedia.startLoadAnim();
            getBinding().csListMedia.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // The chooser gets "1002" for junior and "1003" otherwise, the same codes the category
        // argument uses; logged-out users are sent to login instead.
        getBinding().csChooseTextbook.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                Intent intent = new Intent(mActivity, SelectMaterialActivity.class);
                intent.putExtra("source", isJunior ? "1002" : "1003");
                startActivity(intent);
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        // Clicking the trial button hides it and posts VideoTryFreeEvent, which this fragment's
        // own subscriber then handles along with any other with the same flag.
        getBinding().clFreeVideo.setOnClickListener(v -> {
            getBinding().clFreeVideo.clearAnimation();
            getBinding().clFreeVideo.setVisibility(View.GONE);
            EventBus.getDefault().post(new VideoTryFreeEvent(isToIndexVip));
        });
        chapterAdapter.setOnItemClick(new VideoChapterCatalogAdapter.OnItemClick() {
            @Override
            public void click(int groupPosition, int childPosition, CatalogueChapter CatalogueChapter, Video video, MediaOther mediaOther) {
                // 当点击左侧的catalog时调用此方法
                // 获取视频显示 RecyclerView 的布局管理器
                LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().rvVideoShow.getLayoutManager();
                // 如果布局管理器不为空，则滚动到指定位置
                if (layoutManager != null) {
                    // groupPosition is used directly as the video list index because both lists
                    // hold one row per chapter in the same order.
                    layoutManager.scrollToPositionWithOffset(groupPosition, 0);
                }
                // 设置章节列表适配器的选中项
                chapterAdapter.setChoosePos(groupPosition);
            }
        });
        // 给 RecyclerView 设置滚动监听器
        getBinding().rvVideoShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 滚动时调用此方法
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取视频显示 RecyclerView 的布局管理器
                LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().rvVideoShow.getLayoutManager();
                // 如果布局管理器不为空，则获取第一个可见项的位置
                if (layoutManager != null) {
                    // Only stored here; the chapter list follows it after scrolling stops, via
                    // updatePositionRunnable.
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                }
                // 是否是会员判断
                boolean isVipState = false;
                // A member value of 1 or 2 counts as membership for the level this fragment shows,
                // junior or high school.
                if (memberState != null) {
                    if (isJunior) {
                        if (memberState.getJuniorMember() == 1 || memberState.getJuniorMember() == 2) {
                            isVipState = true;
                        }
                    } else {
                        if (memberState.getHighschoolMember() == 1 || memberState.getHighschoolMember() == 2) {
                            isVipState = true;
                        }
                    }
                }
                // 未登录、会员、体验会员或已试听完时隐藏"试听按钮"
                if (!AppStateManager.getInstance().isLoginStatus() || isVipState ||
                        AppStateManager.getInstance().getLocalUser().isVideoVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceTestVip() ||
                        AppStateManager.getInstance().getLocalUser().isSuperVip() ||
                        VideoPlayManager.getInstance().getVideoTryFinish()) {
                    // Returning here skips the slide logic, so the button stays hidden for users
                    // who cannot or need not try.
                    getBinding().clFreeVideo.clearAnimation();
                    getBinding().clFreeVideo.setVisibility(View.GONE);
                    return;
                }
                // isShowFreeVideo makes each slide run once per change of direction: the first
                // scroll with positive dy slides the button in, the first with negative dy slides
                // it out.
                if (dy > 0 && !isShowFreeVideo) {
                    translateFreeVideo(true);//向上滑
                    isShowFreeVideo = true;
                } else if (dy < 0 && isShowFreeVideo) {
                    translateFreeVideo(false);//向下滑
                    isShowFreeVideo = false;
                }
            }

            // 当滚动状态改变时调用此方法
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滚动状态为非滚动状态时，更新视频章节列表的位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 移除之前的任务，防止重复执行
                    handler.removeCallbacks(updatePositionRunnable);
                    // 执行更新视频章节列表位置的任务
                    handler.post(updatePositionRunnable);
                }
            }
        });

        // Retry from the error view restarts the whole chain from the book tree.
        getBinding().usMedia.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadView(3);
                mPresenter.getBookPointTree(versionId, bookId);
            }
        });
    }

    /**
     * Records which slide ran last, so onScrolled does not restart the same animation on every
     * scroll event.
     */
    boolean isShowFreeVideo = false;

    /**
     * Distances are in multiples of the button's own height: showing moves Y from 2 to 0, hiding
     * from 0 to 2; fill-after keeps the end offset, so after hiding the view is still VISIBLE but
     * drawn off its place.
     */
    private void translateFreeVideo(boolean isShow) {
        getBinding().clFreeVideo.setVisibility(View.VISIBLE);
        TranslateAnimation animation;
        if (isShow) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 2, Animation.RELATIVE_TO_SELF, 0);
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2);
        }
        animation.setDuration(600);
        animation.setFillAfter(true);
        getBinding().clFreeVideo.startAnimation(animation);
    }


    @Override
    public void showVideoContent(List<VideoContent> videoContents, boolean isSuccess) {

    }

    @Override
    public void showBookPointTree(List<CatalogueBook> catalogueBooks, boolean isSuccess) {
        // Exactly one book is accepted; zero or several books, or a failed request, show the error
        // view.
        if (isSuccess) {
            if (catalogueBooks.size() == 1) {
                catalogueBook = catalogueBooks.get(0);//设置当前的类别
                // bookId takes the id of the returned book, and that value is what the reload
                // button sends next time.
                bookId = catalogueBook.getId();
                allSize = 0;
                getMediaData();
            } else {
                setLoadView(0);
            }
        } else {
            setLoadView(0);
        }
    }

    @Override
    public void checkMemberSuccess(MemberState memberState) {
        // Kept for the trial-button check in onScrolled and handed to the adapter when it already
        // exists.
        this.memberState = memberState;
        if (mediaShowAdapter != null) {
            mediaShowAdapter.setMemberState(memberState);
        }
    }

    @Override
    public void checkMemberFail() {
    }

    @Override
    public void showEngVideoContent(boolean success) {
        // The flag is set before refreshDataView because that method renders only when the flag is
        // true; the video list is then re-read from the model to include the downloaded data.
        if (success) {
            AppStateManager.getInstance().setVideoContent(subject, true);
            videos = VideoContentModel.getVideoBySubject(mActivity, SubjectIdUtils.getSubjectId(subject));
            if (videos == null || videos.isEmpty()) {
                setLoadView(0);
                return;
            }
            refreshDataView();
        } else {
            setLoadView(0);
        }
    }

    @Override
    public void showHighMediaContent(boolean success) {
        // Same order as the junior callback: set the high-school flag, re-read the catalogue, then
        // render; an empty catalogue or a failed download shows the error view.
        if (success) {
            AppStateManager.getInstance().setHighVideoContent(subject, true);
            highMediaOther = MediaContentModel.getMediaCatalogue(mActivity, SubjectIdUtils.getSubjectId(subject));
            if (highMediaOther == null || highMediaOther.isEmpty()) {
                setLoadView(0);
                return;
            }
            refreshDataView();
        } else {
            setLoadView(0);
        }
    }

    @Override
    public void showMaterialPaper(List<Paper> paperList, boolean isSuccess, String chapterId, String sectionId, String versionName, String bookName, String paperName, String source) {

    }

    @Override
    public void goQuestionListStudy(QuestionDataApp questionDataApp, boolean isSuccess, String paperName, String chapterId, String sectionId, String source) {

    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Returns the index of the first video whose number equals the current chapter id, or 0 when
     * none matches; e.g. numbers [A, B, C] with chapter id B give 1.
     */
    private int setPositionEng(CurrentStudyPart currentStudyPart, List<Video> videos) {
        int position = 0;
        for (int i = 0; i < videos.size(); i++) {
            if (currentStudyPart.getChapterId().equals(videos.get(i).getNumber())) {
                position = i;
                break;
            }
        }
        return position;

    }

    /**
     * Same lookup over the high-school catalogue: first matching number wins, and no match or an
     * empty list returns 0.
     */
    private int setPositionHigh(CurrentStudyPart currentStudyPart, List<MediaOther> mediaOthers) {
        int position = 0;
        for (int i = 0; i < mediaOthers.size(); i++) {
            if (currentStudyPart.getChapterId().equals(mediaOthers.get(i).getNumber())) {
                position = i;
                break;
            }
        }
        return position;
    }
}
