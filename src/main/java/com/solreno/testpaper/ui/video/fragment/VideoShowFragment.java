/*
 * Shows one textbook's video catalogue for a subject: a chapter list on the left, a video list on
 * the right, a progress bar, and entry points for homework download, chapter tests and a
 * free-trial video. initData reads the subject and textbook from the arguments and asks the
 * presenter for the book tree; showBookPointTree keeps the book and requests its video content,
 * and showVideoContent fills both adapters and restores the last studied chapter. EventBus
 * messages trigger reloads, membership checks, paper downloads and exercise launches, and the
 * presenter answers through the VideoShowContract.View callbacks. The two lists share positions:
 * scrolling the right list sets currentPosition, which is copied to the left list once scrolling
 * stops.
 */
package com.solreno.testpaper.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentVideoShowBinding;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.mine.activity.SelectMaterialActivity;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileVideoDialog;
import com.solreno.testpaper.ui.video.VideoPlayActivity;
import com.solreno.testpaper.ui.video.adapter.MediaShowAdapter;
import com.solreno.testpaper.ui.video.adapter.VideoChapterCatalogAdapter;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CatalogueSection;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.MediaOther;
import com.solreno.testpaper.ui.video.bean.QuestionApp;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.bean.VideoShowChapter;
import com.solreno.testpaper.ui.video.contract.VideoShowContract;
import com.solreno.testpaper.ui.video.dialog.VideoDownloadDialog;
import com.solreno.testpaper.ui.video.dialog.VideoExamDialog;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.GetPaperSelectEvent;
import com.solreno.testpaper.ui.video.message.VideoDownloadEvent;
import com.solreno.testpaper.ui.video.message.VideoExamStudyEvent;
import com.solreno.testpaper.ui.video.message.VideoPlayFinishEvent;
import com.solreno.testpaper.ui.video.message.VideoResultEvent;
import com.solreno.testpaper.ui.video.message.VideoTryFreeEvent;
import com.solreno.testpaper.ui.video.presenter.VideoShowPresenter;
import com.solreno.testpaper.ui.video.tools.RandomLists;
import com.solreno.testpaper.ui.video.tools.VideoRelationUtil;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoShowFragment extends BaseFragment<FragmentVideoShowBinding, VideoShowPresenter>
        implements VideoShowContract.View {
    /**
     * Stays null until checkMemberSuccess runs, so the scroll listener and the adapters must
     * handle a missing membership state.
     */
    private MemberState memberState;
    private MediaShowAdapter adapter;
    private VideoChapterCatalogAdapter chapterAdapter;
    /**
     * versionName and bookName travel with every dialog, intent and presenter request, so a book
     * switch must update them before the next request.
     */
    private String subject,versionName,bookName;
    private Integer bookId,versionId;
    /**
     * Total number of videos in the loaded book. showBookPointTree zeroes it and showVideoContent
     * adds each chapter's video count, so the sum covers one load.
     */
    int allSize=0;
    /**
     * Filled in showVideoContent and handed to MediaShowAdapter and to the player intent; its
     * chapter order sets the right list's positions.
     */
    private List<VideoShowChapter> videoShow=new ArrayList<>();
    private CatalogueBook catalogueBook;
    /**
     * First visible item of the right list, recorded on every scroll and applied to the left list
     * by updatePositionRunnable.
     */
    private int currentPosition = 0;
    int lastIndex = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(LoginInMessage messageEvent) {
        // A login can change membership, so the state is fetched again; isLoaded keeps events from
        // acting before the lazy load has run.
        if(AppStateManager.getInstance().isLoginStatus()&&isLoaded){
            mPresenter.checkMember();
        }
    }
    /**选择教材*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaperSelect(GetPaperSelectEvent messageEvent) {
        if(AppStateManager.getInstance().isLoginStatus()&&isLoaded){
            // Only the first selection for this subject with a different bookId is taken, and the
            // loop then stops; a selection for the same book causes no reload.
            for (PaperVersionRecite paperVersion : messageEvent.getSelections()) {
                if (paperVersion.getSubjectName().equals(subject) && paperVersion.getBookId() != null
                        && paperVersion.getBookId().intValue() != bookId.intValue()){
                    // versionId and versionName change here, while bookId and bookName are set
                    // later from the returned book in showBookPointTree.
                    setLoadView(3);
                    this.versionId=paperVersion.getVersionId();
                    this.versionName=paperVersion.getVersionName();
                    mPresenter.getBookPointTree(paperVersion.getVersionId(), paperVersion.getBookId());
                    break;
                }
            }
        }
    }
    /**播放结束刷新列表*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoPlayFinishEvent messageEvent) {
        if(AppStateManager.getInstance().isLoginStatus()&&isLoaded){
            // The player posts this for any subject, so only a matching subject recounts progress
            // and redraws the list with its new finished marks.
            if(messageEvent.getSubject().equals(subject)){
                refreshProgress();
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**下载作业按钮点击*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadPdf(VideoDownloadEvent messageEvent) {
        if(AppStateManager.getInstance().isLoginStatus()&&isLoaded){
            // The event carries the subject id as a string, so the id looked up for this
            // fragment's subject is concatenated to a string for the comparison.
            if(messageEvent.getSubjectId().equals(""+ SubjectIdUtils.getSubjectId(subject))){
                // versionId and bookId are sent as strings; the presenter later calls
                // showMaterialPaper with these ids and names.
                mPresenter.screenMaterialPaper(messageEvent.getSubjectId(),String.valueOf(versionId),String.valueOf(bookId),
                        messageEvent.getChapterId(),messageEvent.getSectionId(),versionName,bookName,messageEvent.getPaperTit(),messageEvent.getSource());
            }
        }
    }
    /**做练习按钮点击*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQuestionListStudy(VideoExamStudyEvent messageEvent) {
        if(AppStateManager.getInstance().isLoginStatus()&&isLoaded){
            if(subject.equals(messageEvent.getSubject())){
                // The question service is queried with the subject name prefixed by the literal
                // "初中", and the same prefix goes into the exercise intent in goQuestionListStudy.
                String juniorSubject = "初中"+subject;
                mPresenter.getQuestionListStudy(juniorSubject, messageEvent.getSectionId(), messageEvent.getPaperName(), messageEvent.getChapterId()+"",messageEvent.getSource());
            }
        }
    }
    /**试看*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoTryFreeEvent messageEvent) {
        if(AppStateManager.getInstance().isLoginStatus()&&isLoaded){
            // Only the instances whose isToIndexVip flag equals the event's flag respond; the
            // free-trial button on this screen also posts this event.
            if(isToIndexVip==messageEvent.isSecond()){
                getBinding().clFreeVideo.clearAnimation();
                getBinding().clFreeVideo.setVisibility(View.GONE);
                // The trial video opens only for the "数学" subject; other subjects just hide the
                // button.
                if("数学".equals(subject)){
                    if(!videoShow.isEmpty()){
                        //试看不可见
                        getBinding().clFreeVideo.clearAnimation();
                        getBinding().clFreeVideo.setVisibility(View.GONE);
                        EventUtils.onEvent(mActivity, "class_video_try_click", "悬浮按钮进入");
                        Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                        intent.putExtra("subject", subject);
                        intent.putExtra("versionName", versionName);
                        intent.putExtra("bookName", bookName);
                        // The trial always opens the first video of the first chapter, so
                        // groupPosition and childPosition are both 0.
                        intent.putExtra("videoContentNum", videoShow.get(0).getVideoShows().get(0).getVideoNum());
                        intent.putExtra("groupPosition", 0);
                        intent.putExtra("childPosition", 0);
                        intent.putExtra("list", (Serializable) videoShow);
                        intent.putExtra("isToIndexVip", isToIndexVip);
                        startActivity(intent);
                    }else {
                        ToastUtils.show(mActivity, "数据加载失败，请退出重试");
                    }
                }
            }
        }
    }
    /**购买VIP成功回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(BuyVipSuccessMessage messageEvent) {
        if (AppStateManager.getInstance().isLoginStatus()&&isLoaded) {
            // Only the "数学" subject redraws its list after a VIP purchase, so the lock state of
            // its items can change.
            if("数学".equals(subject)){
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Read from the arguments; it is passed to MediaShowAdapter, the dialogs and the player, and
     * used to filter VideoTryFreeEvent.
     */
    private boolean isToIndexVip;

    @Override
    protected VideoShowPresenter getPresenter() {
        return new VideoShowPresenter(mActivity);
    }
    @Override
    protected boolean isLazyLoad() {
        // Returning true lets the base fragment defer loading; the event handlers check isLoaded
        // for the same reason.
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so events reach this fragment even while its
        // view is not shown.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_video_show;
    }
    @Override
    protected void initView() {
        getBinding().rvVideoChapter.setLayoutManager(new LinearLayoutManager(mActivity));
        getBinding().rvVideoChapter.setAdapter(chapterAdapter);
        getBinding().rvVideoShow.setLayoutManager(new LinearLayoutManager(mActivity));
        getBinding().rvVideoShow.setAdapter(adapter);
        // Starts in the loading state (3) until the book tree arrives.
        setLoadView(3);
    }
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Missing arguments fall back to "数学", version and book id 0, empty names and no VIP flag.
        subject = arguments.getString("subject", "数学");
        versionId = arguments.getInt("versionId", 0);
        versionName = arguments.getString("versionName", "");
        bookId = arguments.getInt("bookId", 0);
        bookName = arguments.getString("bookName", "");
        isToIndexVip=arguments.getBoolean("isToIndexVip",false);

        chapterAdapter = new VideoChapterCatalogAdapter(mActivity);
        adapter = new MediaShowAdapter(mActivity,isToIndexVip);
        // Starts the request chain: book tree, then video content. checkMember runs beside it and
        // can finish first or later.
        mPresenter.getBookPointTree(versionId,bookId);

        if(AppStateManager.getInstance().isLoginStatus()){
            mPresenter.checkMember();
        }
    }
    /**0 网络错误，1 显示列表，2 无数据，其他 加载中*/
    private void setLoadView( int state) {
        if(state==0){
            getBinding().nsVideo.setVisibility(View.VISIBLE);
            getBinding().usVideo.setNetError();
            getBinding().csListShow.setVisibility(View.GONE);
        }else if(state==1){
            getBinding().llNoData.setVisibility(View.GONE);
            getBinding().nsVideo.setVisibility(View.GONE);
            getBinding().csListShow.setVisibility(View.VISIBLE);
        }else if(state==2){
            getBinding().nsVideo.setVisibility(View.GONE);
            getBinding().csListShow.setVisibility(View.GONE);
            getBinding().llNoData.setVisibility(View.VISIBLE);
        }else{
            getBinding().nsVideo.setVisibility(View.VISIBLE);
            getBinding().usVideo.startLoadAnim();
            getBinding().csListShow.setVisibility(View.GONE);
        }
    }
    /**设置教材*/
    private void setBookView(){
        // A book with no chapters leaves the header unchanged.
        if(catalogueBook!=null&&!catalogueBook.getChildren().isEmpty()){
            getBinding().tvTextbookVersion.setText(versionName);
            getBinding().tvTextbookName.setText(catalogueBook.getName());
            Glide.with(mActivity)
                    .load("http://media.example/"+catalogueBook.getCover())
                    .placeholder(R.drawable.book_placeholder)
                    .into(getBinding().ivTextbookCover);
            // At this point showBookPointTree has just zeroed allSize, so this call hides the
            // progress views until showVideoContent counts the videos.
            refreshProgress();
        }
    }
    private void refreshProgress(){
        // A zero total hides the progress views, which also keeps the division below from running
        // on zero.
        if(allSize != 0){
            getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
            getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
            getBinding().pbVideo.setVisibility(View.VISIBLE);
            int bookFinishCount = VideoPlayManager.getInstance().getBookFinishCount(subject,versionName, bookName);
            // Dividing doubles keeps the fraction: with 7 of 20 videos done, 7.0 / 20.0 * 100
            // gives 35, where integer division would give 0.
            double finishVideo=bookFinishCount;
            double allVideo=allSize;
            getBinding().tvFinishVideoNum.setText(String.valueOf(bookFinishCount));
            getBinding().tvVideoAllNum.setText("/"+allSize);
            getBinding().pbVideo.setProgress((int)(finishVideo/allVideo*100));
        }else{
            getBinding().tvFinishVideoNum.setVisibility(View.GONE);
            getBinding().tvVideoAllNum.setVisibility(View.GONE);
            getBinding().pbVideo.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initEvent() {
        // The click hides the button and posts VideoTryFreeEvent, so the trial video opens from
        // the event handler above.
        getBinding().clFreeVideo.setOnClickListener((View.OnClickListener) v -> {
            getBinding().clFreeVideo.clearAnimation();
            getBinding().clFreeVideo.setVisibility(View.GONE);
            EventBus.getDefault().post(new VideoTryFreeEvent(isToIndexVip));
        });
        getBinding().usVideo.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Used by the error view: it shows loading again and repeats the request with the
                // current versionId and bookId.
                setLoadView(3);
                mPresenter.getBookPointTree(versionId,bookId);
            }
        });
        /**选择教材*/
        getBinding().csChooseTextbook.setOnClickListener(v->{
            if(AppStateManager.getInstance().isLoginStatus()){
                Intent intent = new Intent(mActivity, SelectMaterialActivity.class);
                // The value "1002" goes to SelectMaterialActivity as the source; the chosen book
                // comes back as GetPaperSelectEvent.
                intent.putExtra("source","1002");
                startActivity(intent);
            }else{
                JumpActivityUtils.login(mActivity,"");
            }
        });
        /**下载作业*/
        getBinding().rlSyncDownload.setOnClickListener(v->{
            EventUtils.onEvent(mActivity,"class_homework_enter_click",subject);
            if(AppStateManager.getInstance().isLoginStatus()){
                if(catalogueBook!=null){
                    // For the "数学" subject with either of these two version names, a toast is
                    // shown and no dialog opens.
                    if ("数学".equals(subject)&&("沪科新版".equals(versionName)||"青岛新版".equals(versionName))){
                        ToastUtils.show(mActivity, "本教材暂无作业");
                    }else {
                        // getChapter hands the dialog only chapters that have at least one section
                        // with child items.
                        VideoDownloadDialog videoDownloadDialog=new VideoDownloadDialog(mActivity,getChapter(catalogueBook.getChildren()),subject,versionName,bookName,false,isToIndexVip);
                        videoDownloadDialog.show();
                    }
                }
            }else{
                JumpActivityUtils.login(mActivity,"");
            }
        });
        /**视频测试*/
        getBinding().rlVideoTest.setOnClickListener(v->{
            if(AppStateManager.getInstance().isLoginStatus()){
                // The test dialog opens only for subjects other than "语文" and "英语"; for those two
                // the click does nothing.
                if(!"语文".equals(subject)&&!"英语".equals(subject)){
                    if(catalogueBook!=null){
                        VideoExamDialog videoExamDialog=new VideoExamDialog(mActivity,getChapter(catalogueBook.getChildren()),subject,versionName,catalogueBook.getName(),false,isToIndexVip);
                        videoExamDialog.show();
                        EventUtils.onEvent(mActivity,"class_test_enter_click",subject);
                    }
                }
            }else {
                JumpActivityUtils.login(mActivity,"");
            }
        });
        /**视频目录点击*/
        chapterAdapter.setOnItemClick(new VideoChapterCatalogAdapter.OnItemClick() {
            @Override
            public void click(int chapterGroupPosition, int selectCataloguePosition, CatalogueChapter catalogueChapter, Video videoContent, MediaOther other) {
                //目录点击时，视频列表跳转到相应位置;滑动时反选目录
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (getBinding()).rvVideoShow.getLayoutManager();
                if ((linearLayoutManager != null)) {
                    // Chapter positions are used as right-list positions, which needs one
                    // right-list row per left-list chapter in the same order.
                    linearLayoutManager.scrollToPositionWithOffset(chapterGroupPosition, 0);
                }
                chapterAdapter.setChoosePos(chapterGroupPosition);
            }
        });

        //右侧recycleView滑动监听
        getBinding().rvVideoShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (getBinding()).rvVideoShow.getLayoutManager();
                if ((linearLayoutManager != null)) {
                    currentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                }

                boolean thanJunior = false;
                // A juniorMember value of 1 or 2 counts as membership and hides the trial button.
                if ((memberState != null)&&(memberState.getJuniorMember() == 1||memberState.getJuniorMember() == 2)){
                    thanJunior = true;
                }
                // The button shows only for a logged-in user with no junior membership, none of
                // the four VIP flags and no finished trial; in every other case it is hidden.
                if(AppStateManager.getInstance().isLoginStatus()&&!thanJunior&&
                        !AppStateManager.getInstance().getLocalUser().isVideoVip()&&
                        !AppStateManager.getInstance().getLocalUser().isExperienceVip()&&
                         !AppStateManager.getInstance().getLocalUser().isExperienceTestVip()&&
                        !AppStateManager.getInstance().getLocalUser().isSuperVip()&&
                        //试看完成不显示
                        !VideoPlayManager.getInstance().getVideoTryFinish()){
                    //上滑显示，下滑不显示
                    if (dy > 0 &&!isShowFreeVideo) {
                        //上滑时显示
                        translateFreeVideo(true);
                        isShowFreeVideo = true;
                    }else if (dy < 0 &&isShowFreeVideo){
                        //下滑时不显示
                        translateFreeVideo(false);
                        isShowFreeVideo = false;
                    }
                }else {
                    //其他情况也不显示
                    getBinding().clFreeVideo.clearAnimation();
                    getBinding().clFreeVideo.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (getBinding()).rvVideoChapter.getLayoutManager();
                // The sync runs only when scrolling stops, not on every onScrolled call.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 在这里调用代码，比onScroll回调的频率要低
                    handler.removeCallbacks(updatePositionRunnable);
                    handler.post(updatePositionRunnable);
                }
            }
        });
    }
    /**
     * Holds whether the last animation slid the trial button in; read and set only by the scroll
     * listener.
     */
    boolean isShowFreeVideo = false;
    private void translateFreeVideo(boolean isUpScroll){
        // The view is made visible in both directions; after the slide-out, setFillAfter keeps it
        // at its end offset.
        getBinding().clFreeVideo.setVisibility(View.VISIBLE);
        //数值是基于控件自身尺寸的倍数
        TranslateAnimation animation;
        if (isUpScroll){
             // Slides in from two of its own heights below its layout position up to that
             // position.
             animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 2f,
                    Animation.RELATIVE_TO_SELF, 0f);
        }else {
             // Slides from its layout position down to two of its own heights below.
             animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 2f);
        }
        animation.setDuration(600);
        animation.setFillAfter(true);
        getBinding().clFreeVideo.startAnimation(animation);
    }
    /**
     * Created when the fragment is constructed, so it runs posted work on that thread's looper.
     */
    Handler handler = new Handler();

    /**滑动停止后同步左侧目录的位置和选中项*/
    Runnable updatePositionRunnable = new Runnable() {
        @Override
        public void run() {
            LinearLayoutManager linearLayoutManagerRight = (LinearLayoutManager) (getBinding()).rvVideoShow.getLayoutManager();
            LinearLayoutManager linearLayoutManagerLeft = (LinearLayoutManager) (getBinding()).rvVideoChapter.getLayoutManager();
            if ((linearLayoutManagerRight != null)&&(linearLayoutManagerLeft != null)) {
                // The left list is scrolled only when its first visible row differs, but the
                // selected item is set every time.
                if (linearLayoutManagerLeft.findFirstVisibleItemPosition() != currentPosition){
                    linearLayoutManagerLeft.scrollToPositionWithOffset(currentPosition, 0);
                }
                chapterAdapter.setChoosePos(currentPosition);
            }
        }
    };

    @Override
    public void checkMemberSuccess(MemberState memberState) {
        this.memberState = memberState;
        if(adapter!=null){
            // The adapter can be null when the membership answer arrives before initData creates
            // it; showVideoContent passes memberState again later.
            adapter.setMemberState(memberState);
        }
    }

    @Override
    public void checkMemberFail() {
    }

    @Override
    public void showBookPointTree(List<CatalogueBook> catalogueChapters,boolean isSuccess) {
        if(isSuccess){
            // Exactly one book is expected; an empty list or more than one book shows the
            // network-error state.
            if(catalogueChapters.size()==1){
                catalogueBook = catalogueChapters.get(0);
                // bookId and bookName are replaced by the returned book's values, which later
                // download and exercise requests use.
                bookId=catalogueBook.getId();
                bookName=catalogueBook.getName();
                allSize=0;
                setBookView();
                // A blank string means the book has no related video data, which shows the no-data
                // state instead of requesting content.
                String book = VideoRelationUtil.getCatalogueBook(mActivity, catalogueBook,subject);
                if (StringUtil.isBlank(book)) {
                    setLoadView(2);
                }else{
                    mPresenter.getVideoContent(mActivity, book);
                }
            }else {
                setLoadView(0);
            }
        }else{
            setLoadView(0);
        }
    }

    @Override
    public void showVideoContent(List<VideoContent> contentList, boolean isSuccess) {
        if(isSuccess){
            videoShow.clear();
            // The list is rebuilt from the stored catalogueBook, so it always matches the book
            // from the latest showBookPointTree.
            videoShow.addAll(VideoRelationUtil.getVideoByBook(mActivity,catalogueBook,subject));
            // No videos for a book that has chapters is treated as a load failure; a book with no
            // chapters goes on to an empty list.
            if(videoShow.isEmpty()&&catalogueBook!=null&&!catalogueBook.getChildren().isEmpty()){
                setLoadView(0);
            }else{
                setLoadView(1);
                List<CatalogueChapter> catalogue = new ArrayList<>();
                // Only chapters that have sections with child items can match a video chapter.
                List<CatalogueChapter> alReadyChooseCatalogue = getChapter(catalogueBook.getChildren());
                for(VideoShowChapter videoShowChapter:videoShow){
                    // allSize was zeroed in showBookPointTree, so it ends as the sum of every
                    // chapter's video count.
                    allSize=allSize+videoShowChapter.getVideoShows().size();
                    for(int x=0;x<alReadyChooseCatalogue.size();x++){
                        // Chapter ids are compared as strings, so the catalogue's numeric id is
                        // concatenated to a string; matches are added in videoShow order.
                        if(videoShowChapter.getChapterId().equals(""+alReadyChooseCatalogue.get(x).getId())){
                            catalogue.add(alReadyChooseCatalogue.get(x));
                        }
                    }
                }
                refreshProgress();
                chapterAdapter.setCatalogueBook(catalogue);
                adapter.setListSubjectState(videoShow,catalogue,versionName,bookName,subject,memberState);

                // Restores the last studied chapter of this book, if the play manager has one, in
                // both lists.
                CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, catalogueBook.getName());
                if(currentStudyPart!=null){
                    int groupPosition=setPosition(currentStudyPart,videoShow);
                    chapterAdapter.setChoosePos(groupPosition);
                    getBinding().rvVideoShow.smoothScrollToPosition(groupPosition);
                    getBinding().rvVideoChapter.smoothScrollToPosition(groupPosition);
                }
            }
        }else{
            setLoadView(0);
        }
    }


    @Override
    public void goQuestionListStudy(QuestionDataApp questionData, boolean isSuccess,String paperName,String chapterId,String sectionId,String source) {
        if(isSuccess){
                if(questionData!=null){
                    // A blank source or "videoResultClick" launches the exercise screen; any other
                    // source posts a result event instead.
                    if(StringUtil.isBlank(source)||"videoResultClick".equals(source)){
                        if("videoResultClick".equals(source)){
                            EventBus.getDefault().post(new VideoResultEvent(true,false,true,"exam"));
                        }
                        // Reads every entry of the random list, which holds up to five questions.
                        List<QuestionApp> newList= RandomLists.newRandomList(questionData.getQuestions(), 5);
                        List<String> pointId = new ArrayList<>();
                        for (int i = 0; i < newList.size(); i++) {
                            pointId.add(newList.get(i).getId());
                        }
                        Gson gson = new Gson();
                        // The picked question ids go to the exercise screen as a JSON array of
                        // strings.
                        String json = gson.toJson(pointId);
                        Intent doErrorIntent = new Intent(mActivity, ErrorExerciseActivity.class);
                        // The exercise screen receives doQuestion 4 together with the chapter and
                        // section of the request.
                        doErrorIntent.putExtra("doQuestion", 4);
                        doErrorIntent.putExtra("pointId", json);
                        doErrorIntent.putExtra("wtitle",paperName);
                        doErrorIntent.putExtra("subject", "初中"+subject);
                        doErrorIntent.putExtra("versionName", versionName);
                        doErrorIntent.putExtra("bookName", bookName);
                        doErrorIntent.putExtra("sectionId", sectionId);
                        doErrorIntent.putExtra("chapterId", chapterId);
                        startActivity(doErrorIntent);
                    }else{
                        EventBus.getDefault().post(new VideoResultEvent(true,false,"exam"));
                    }
                }else {
                    // An answer with no questions is recorded for this chapter and section before
                    // the event or toast.
                    VideoPlayManager.getInstance().setVideoExamHave(subject,versionName, bookName,chapterId,sectionId);
                    if(!StringUtil.isBlank(source)){
                        EventBus.getDefault().post(new VideoResultEvent(false,false,"exam"));
                    }else{
                        ToastUtils.show(mActivity,"暂时没有测试,我们会尽快补充");
                    }
                }

        }else{
            // On request failure a non-blank source gets an event and a blank source gets a toast,
            // as in the empty-data branch above.
            if(!StringUtil.isBlank(source)){
                EventBus.getDefault().post(new VideoResultEvent(false,false,"exam"));
            }else {
                ToastUtils.show(mActivity,"网络异常,请检查您的网络!");
            }
        }
    }

    @Override
    public void showMaterialPaper(List<Paper> screenPaperList, boolean isSuccess,String chapterId,String sectionId,String versionName,String bookName,String paperName,String source) {
        if(isSuccess){
            if(screenPaperList!=null){
                if(!StringUtil.isBlank(source)){
                    EventBus.getDefault().post(new VideoResultEvent(false,true,"download"));
                }
                List<Paper> paper = new ArrayList<>();
                // Only the first returned paper is passed to the dialog.
                paper.add(screenPaperList.get(0));
                CreateFileVideoDialog createFileDialog = new CreateFileVideoDialog(mActivity, paper,true,subject,versionName,bookName,chapterId,sectionId,paperName);
                createFileDialog.show();
            }else {
                // No paper list is recorded for this chapter and section before the event or
                // toast.
                VideoPlayManager.getInstance().setVideoDownLoadHave(subject,versionName, bookName,chapterId,sectionId);
                if(!StringUtil.isBlank(source)){
                    EventBus.getDefault().post(new VideoResultEvent(false,false,"download"));
                }else{
                    ToastUtils.show(mActivity,"暂时没有作业下载,我们会尽快补充");
                }
            }
        }else {
            if(!StringUtil.isBlank(source)){
                EventBus.getDefault().post(new VideoResultEvent(false,false,"download"));
            }else{
                ToastUtils.show(mActivity,"网络异常,请检查您的网络!");
            }
        }
    }

    private int setPosition(CurrentStudyPart currentStudyPart,List<VideoShowChapter> videoShowChapters){
        // Defaults to the first chapter when no id matches: with chapter ids "11", "12", "13" and
        // a current id of "12" it returns 1, with "99" it returns 0.
        int groupPosition=0;
        for(int i=0;i<videoShowChapters.size();i++){
            if(currentStudyPart.getChapterId().equals(videoShowChapters.get(i).getChapterId())){
                groupPosition=i;
                break;
            }
        }
        return groupPosition;
    }
    /**
     * Keeps, in order, the chapters that have at least one section with a non-empty child list; a
     * chapter whose sections are all empty is dropped.
     */
    private List<CatalogueChapter> getChapter(List<CatalogueChapter> catalogueBook) {
        List<CatalogueChapter> catalogueChapters=new ArrayList<>();
        for(CatalogueChapter catalogueChapter:catalogueBook){
            boolean isCanAdd=false;
            for(CatalogueSection catalogueSection:catalogueChapter.getChildren()){
                // One section with children is enough, so the scan stops at the first one.
                if(!catalogueSection.getChildren().isEmpty()){
                    isCanAdd=true;
                    break;
                }
            }
            if(isCanAdd){
                catalogueChapters.add(catalogueChapter);
            }
        }
        return catalogueChapters;
    }

    @Override
    public void showEngVideoContent(boolean isSuccess) {
    }
    @Override
    public void showHighMediaContent(boolean isSuccess) {
    }
}
