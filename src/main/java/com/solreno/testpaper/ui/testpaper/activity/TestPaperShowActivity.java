/*
 * Shows one exam paper: it reads the Paper and optional PaperSet from the launching intent, asks
 * the presenter for the paper details, a PDF preview and, for some paper-set categories, a video
 * or media list. Results come back through the contract callbacks (loadPdfSuccess,
 * loadPaperDetailSuccess, showVideoContent, showMediaContent and others), which fill the views.
 * Pages past the first are covered by a membership overlay unless the user is a member or bought
 * the paper. The action bar collects the paper, adds it to a folder or the print list, exports
 * PDF/Word, opens practice and shares a capture of the first page. Several EventBus subscribers
 * keep this page in step with purchases, logins and exports done elsewhere; the class registers in
 * initView and unregisters in onDestroy. The fields testDataOpen, showCover and shareSwitch tie
 * together the delayed slide animations of the share tab and the cover.
 */
package com.solreno.testpaper.ui.testpaper.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.impl.IPermissionRequestInterrupt;
import com.alibaba.sdk.android.feedback.impl.InterruptCallback;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.solreno.testpaper.App;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.greenModel.PaperGreenModel;
import com.solreno.testpaper.base.greenModel.PaperSetStudyGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.AliSDKUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.InstallAppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.PackManagerUtils;
import com.solreno.testpaper.base.utils.ShareDataToBitmapUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.utils.UMengUtils;
import com.solreno.testpaper.base.view.RemindDialog;
import com.solreno.testpaper.databinding.ActivityTestPaperShowBinding;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.mine.dialog.SharePaperDataDialog;
import com.solreno.testpaper.ui.testpaper.adapter.PaperVideoAdapter;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperDetail;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperVideoStudy;
import com.solreno.testpaper.ui.testpaper.contract.TestPaperShowContract;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileDialog;
import com.solreno.testpaper.ui.testpaper.dialog.PaperDetailDialog;
import com.solreno.testpaper.ui.testpaper.dialog.PaperSetVideoTipDialog;
import com.solreno.testpaper.ui.testpaper.dialog.TestQuestionModelDialog;
import com.solreno.testpaper.ui.testpaper.message.AddSinglePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.PaperStudyToResultEvent;
import com.solreno.testpaper.ui.testpaper.message.PrintPaperMessage;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.SendFileMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTestMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperDetailMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperIsAddedMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.testpaper.presenter.TestPaperShowPresenter;
import com.solreno.testpaper.ui.testpaper.utils.PaperStudyH5Util;
import com.solreno.testpaper.ui.video.PaperVideoPlayActivity;
import com.solreno.testpaper.ui.video.PaperVideoPlayPadActivity;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.vip.dialog.FreeTimeNoEnoughDialog;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperPurchaseDialog;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.utils.PurchaseModelUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The page is the View side of TestPaperShowContract: the presenter calls the overridden callbacks
 * below. It also takes EasyPermissions results for request codes 2 and 3.
 */
public class TestPaperShowActivity extends BaseActivity<ActivityTestPaperShowBinding, TestPaperShowPresenter> implements TestPaperShowContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * Read from the "paper" extra. Nearly every handler dereferences it without a check; if the
     * extra is absent, initView returns early and no listeners are attached.
     */
    private Paper paper;
    /**
     * When true, the membership buttons post BackVipShowMessage and close this page instead of
     * opening the membership screen. It is also passed on to the export, purchase and practice
     * dialogs and to the video player.
     */
    private boolean isToIndexVip;
    /**
     * Holds the last result of loadPaperDetailSuccess.
     */
    private PaperDetail paperDetail;
    /**
     * Optional. Every video and media feature needs a non-null set with a category. Without one,
     * the video section stays hidden.
     */
    private PaperSet paperSet;
    /**
     * Whether the share-result tab is slid fully into view. It starts true, so the first onResume
     * schedules the automatic collapse five seconds later.
     */
    private boolean testDataOpen = true;

    @Override
    protected TestPaperShowPresenter getPresenter() {
        return new TestPaperShowPresenter(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_paper_show;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPaperState(PaperStudyToResultEvent paperStudyToResultEvent) {
        if (paperStudyToResultEvent.isVideo()) {
            isPlayVideo = true;
        }
        if (paperSet != null) {
            refreshPaperVideo("1002".equals(String.valueOf(paperSet.getCategory())));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toIndexVip(BackVipShowMessage backVipShowMessage) {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration happens before the paper null check, so the unregister in onDestroy is
        // always balanced, even when initView returns early.
        EventBus.getDefault().register(this);
        paper = (Paper) getIntent().getSerializableExtra("paper");
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip", false);
        paperSet = (PaperSet) getIntent().getSerializableExtra("paperSet");
        // Without a paper nothing else is set up: no listeners, no PDF load and no detail request.
        if (paper == null) {
            return;
        }
        // This runs first so the video or media request is already in flight while the rest of the
        // page is bound.
        refreshVideoView();
        // Records this paper in the local history store each time the page opens.
        PaperGreenModel.updatePaperHistory(mActivity, paper);
        getBinding().tvPaperTitle.setText(paper.getTitle());
        getBinding().tvTitle.setText(paper.getTitle());
        getBinding().tvQuestionNum.setText("试卷共" + paper.getQuestionCount() + "题");
        if (paper.isVipPaper()) {
            getBinding().ivPaperIcon.setImageResource(R.mipmap.word_cover_vip);
        } else {
            getBinding().ivPaperIcon.setImageResource(R.mipmap.word_cover_regular);
        }
        if (paper.isAdded()) {
            getBinding().tvAdd.setText("已添加");
            getBinding().ivAdd.setImageResource(R.mipmap.sheet_ic_added);
        } else {
            getBinding().tvAdd.setText("添加试卷");
            getBinding().ivAdd.setImageResource(R.mipmap.sheet_ic_add);
        }
        // The page index and the membership overlay stay hidden until the PDF callback decides
        // what to show.
        getBinding().tvIndex.setVisibility(View.GONE);
        getBinding().flVip.setVisibility(View.GONE);
        // The loading view stays up until the PDF's loadComplete callback hides it, or loadPdfFail
        // turns it into an error view.
        getBinding().uvLoad.startLoadAnim();
        mPresenter.loadPaperDetails(paper);
        initTag();
        initEvent();
        // Builds the PDF key as the paper id plus a suffix chosen by the online parameter
        // "paper_preview_pdfsetting". For example, id 123 with setting 3 gives "123_0_0", setting
        // 2 gives "123_1_1", and 1 or any unlisted value gives "123_1_0". onPermissionsGranted
        // rebuilds the same key.
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(paper.getPaperId()));
        int pdf_setting = OnlineParamUtil.getInt("paper_preview_pdfsetting", 1);
        switch (pdf_setting) {
            case 2:
                stringBuilder.append("_1_1");
                break;
            case 3:
                stringBuilder.append("_0_0");
                break;
            case 4:
                stringBuilder.append("_0_1");
                break;
            default:
                stringBuilder.append("_1_0");
                break;
        }
        // The preview button's label follows the same setting as the PDF variant, so the two stay
        // consistent.
        getBinding().tvVip.setText(OnlineParamSwitchUtils.getPreviewButtonText(pdf_setting));
        //PDF
        mPresenter.loadPdf(stringBuilder.toString(), paper);
        // Called before the PDF exists. For a non-member who has not bought the paper, the overlay
        // then depends on vPdf.getCurrentPage(), and it is hidden while that reports page 0.
        updateUI();
        // With Word export switched on, the PDF and Word buttons are both shown. With it off, the
        // Word button and its divider are hidden, and the PDF button is relabelled as printing
        // with the send icon. Its click handler stays the same.
        if (OnlineParamUtil.getSwitch("paper_wordexport_setting")) {
            getBinding().llWord.setVisibility(View.VISIBLE);
            getBinding().wordLine.setVisibility(View.VISIBLE);
            getBinding().tvSendPdf.setText("发送PDF");
            getBinding().ivPdf.setImageResource(R.mipmap.sheet_ic_pdf);
        } else {
            getBinding().llWord.setVisibility(View.GONE);
            getBinding().wordLine.setVisibility(View.GONE);
            getBinding().tvSendPdf.setText("打印试卷");
            getBinding().ivPdf.setImageResource(R.mipmap.folder_ic_sending);
        }

        // Restores the print-list toggle from the local store.
        showPaperReadingPrintStatus();
        // Papers of type "知识点概述" are labelled for reciting. The practice handlers send them
        // straight to TestActivity with typeM "1".
        if ("知识点概述".equals(paper.getType())) {
            getBinding().tvPhoneExercise.setText("背诵知识点");
        } else {
            getBinding().tvPhoneExercise.setText("手机做题");
        }


        // The share entry is on when "co_share_entrance_setting" is "on" (the default) or contains
        // "2". For example, "1@2" turns it on and "off" leaves shareSwitch false. The flag also
        // controls whether touches on vPdf2 animate the share tab.
        String entranceRegular = OnlineParamUtil.getString("co_share_entrance_setting", "on");
        if ("on".equals(entranceRegular)) {
            shareSwitch = true;
        } else if (entranceRegular.contains("2")) {
            shareSwitch = true;
        }
        if (shareSwitch) {
            getBinding().rlTestResultData.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlTestResultData.setVisibility(View.GONE);
        }
    }

    /**
     * Set by a video study result and toggled by the video row click. While true,
     * refreshPaperVideo shows the paper as studied whatever the local record says.
     */
    private boolean isPlayVideo;

    private void refreshVideoView() {
        // Only a logged-in user with a paper set that has a category, allows video, and a
        // non-blank videos string starts a request. Category 1002 asks for video content and 1003
        // for media content. The answer arrives in showVideoContent or showMediaContent.
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (paperSet != null && paperSet.getCategory() != null && paperSet.getShowVideo() && !StringUtil.isBlank(paper.getVideos())) {
                Integer setCategory = paperSet.getCategory();
                String paperVideo = paper.getVideos();
                if ("1002".equals(String.valueOf(setCategory))) {
                    mPresenter.getVideoContent(mActivity, paperVideo);
                } else if ("1003".equals(String.valueOf(setCategory))) {
                    mPresenter.getMediaContent(mActivity, paperVideo);
                } else {
                    // Any other category hides the video section. It may open PaperGuideActivity
                    // first, but only when neither guide has been shown and
                    // "co_popupguide_setting" does not start with "off". The default is "off", so
                    // a missing parameter never opens the guide.
                    String guideStudyHasNot = OnlineParamUtil.getString("co_popupguide_setting", "off");
                    if (!AppStateManager.getInstance().isShowPaperGuide() && !AppStateManager.getInstance().isShowHalfPaperGuide() && !guideStudyHasNot.startsWith("off")) {
                        Intent intent = new Intent(mActivity, PaperGuideActivity.class);
                        startActivity(intent);
                    }
                    isHaveVideo(0);
                }
            } else {
                String guideStudyHasNot = OnlineParamUtil.getString("co_popupguide_setting", "off");
                if (!AppStateManager.getInstance().isShowPaperGuide() && !AppStateManager.getInstance().isShowHalfPaperGuide() && !guideStudyHasNot.startsWith("off")) {
                    Intent intent = new Intent(mActivity, PaperGuideActivity.class);
                    startActivity(intent);
                }
                isHaveVideo(0);
            }
        } else {
            // Logged-out users never request video content; the section is simply hidden.
            isHaveVideo(0);
        }
    }

    /**
     * 0 表示没有
     * 1 表示有
     * 2 表示只显示引导
     */
    private void isHaveVideo(int show){
        // Any value other than 0, 1 or 2 leaves all three views as they were. Mode 2 hides the
        // player row but keeps the entry row and divider, so the user can still tap to start.
        if (show == 1) {
            getBinding().rlPaperVideo.setVisibility(View.VISIBLE);
            getBinding().viewLineVideo.setVisibility(View.VISIBLE);
            getBinding().llPaperVideo.setVisibility(View.VISIBLE);
        } else if (show == 0){
            getBinding().rlPaperVideo.setVisibility(View.GONE);
            getBinding().viewLineVideo.setVisibility(View.GONE);
            getBinding().llPaperVideo.setVisibility(View.GONE);
        } else if (show == 2){
            getBinding().rlPaperVideo.setVisibility(View.GONE);
            getBinding().viewLineVideo.setVisibility(View.VISIBLE);
            getBinding().llPaperVideo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Replaced by the presenter's list in showVideoContent after the old one is cleared. The video
     * player, the list adapter and PaperStudyH5Util all read this field.
     */
    private List<VideoContent> videoContents = new ArrayList<>();
    /**
     * Media counterpart of videoContents, filled by showMediaContent and passed to the player with
     * VIDEO_TYPE 999.
     */
    private List<MediaContent> mediaContents = new ArrayList<>();
    /**
     * Keys of videos the local study record lists as watched. It is passed to PaperStudyH5Util for
     * the practice screens.
     */
    private List<String> videoStudyData = new ArrayList<>();
    /**
     * Media counterpart of videoStudyData, filled only from the study record in the media branch.
     */
    private List<String> mediaStudyData = new ArrayList<>();
    /**
     * Becomes true once refreshPaperVideo finds the paper studied. Together with isPlayVideo it
     * decides whether the video row shows the tip dialog or just toggles the player.
     */
    private boolean isHaveExcise = false;

    /**
     * Callers reach this only with a non-null paperSet. isVideo picks the video list (true) or the
     * media list (false).
     */
    private void refreshPaperVideo(boolean isVideo) {
        PaperVideoStudy paperVideoStudy = null;
        List<Integer> paperIdList = new ArrayList<>();
        // For a logged-in user this reads the stored study record for the (set, user, paper)
        // triple and the ids of papers in this set already studied. Logged-out users keep null and
        // an empty list.
        if (AppStateManager.getInstance().isLoginStatus()){
            paperVideoStudy = PaperSetStudyGreenModel.getPaperVideoStudy(mActivity, paperSet.getSetId(),
                    AppStateManager.getInstance().getLocalUser().getUserId(), paper.getPaperId().intValue());
            paperIdList = PaperSetStudyGreenModel.getStudyPaperId(mActivity, paperSet.getSetId(),
                    AppStateManager.getInstance().getLocalUser().getUserId());

        }
        // The paper counts as studied when its id is in the set's studied list or isPlayVideo is
        // set. Only then is any content shown; otherwise the section drops to mode 2.
        if ((!paperIdList.isEmpty() && paperIdList.contains(paper.getPaperId().intValue())) || isPlayVideo){
            getBinding().ivPaperVideo.setSelected(true);
            isHaveExcise = true;
            if (isVideo) {
                if (videoContents != null && !videoContents.isEmpty()) {
                    isHaveVideo(1);
                    // A single item is shown as one card with title, duration and a watched
                    // marker. Two or more items use a horizontal RecyclerView instead.
                    if (videoContents.size() == 1) {
                        VideoContent videoContent = videoContents.get(0);
                        getBinding().rvPaperVideoList.setVisibility(View.GONE);
                        getBinding().csOneVideo.setVisibility(View.VISIBLE);
                        // Embeds the icon's resource id as the image src, so
                        // getImageGetterInstance can parse it back into a drawable. Only API
                        // levels above 24 use the HTML version; 24 and below get the plain title.
                        String text = "<img src='" + R.mipmap.ic_paper_video + "'/> " + videoContent.getT();
                        if (Build.VERSION.SDK_INT > 24){
                            getBinding().tvPaperVideoNum.setText(Html.fromHtml(text, getImageGetterInstance(), null));
                        } else {
                            getBinding().tvPaperVideoNum.setText(videoContent.getT());
                        }
                        getBinding().tvPaperVideoTitle.setText(videoContent.getT());
                        String time = videoContents.get(0).getD();
                        // Durations with ".0" get the minute word in its place, so "5.0" becomes
                        // "5分钟". A value such as "5.5" is shown unchanged.
                        if (time.contains(".0")){
                            getBinding().tvVideoDuration.setText(time.replace(".0","分钟"));
                        } else {
                            getBinding().tvVideoDuration.setText(time);
                        }
                        // In the video branch the watched marker checks the paper's whole videos
                        // string against the stored keys.
                        if (paperVideoStudy != null && !paperVideoStudy.getVideoNum().isEmpty()) {
                            videoStudyData = paperVideoStudy.getVideoNum();
                            if (videoStudyData.contains(paper.getVideos())) {
                                getBinding().tvStudyOver.setVisibility(View.VISIBLE);
                            } else {
                                getBinding().tvStudyOver.setVisibility(View.GONE);
                            }
                        } else {
                            getBinding().tvStudyOver.setVisibility(View.GONE);
                        }
                        // Login is checked again at click time because the user may have logged
                        // out since the card was built. Tablets get the pad player. Type 888 with
                        // "videoList" selects video playback starting at index 0.
                        getBinding().csOneVideo.setOnClickListener(v -> {
                            if (AppStateManager.getInstance().isLoginStatus()) {
                                Intent intent = new Intent(mActivity, PaperVideoPlayActivity.class);
                                if (AppUtils.isPad(mActivity)){
                                    intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                                }
                                intent.putExtra("currentIndex", 0);
                                intent.putExtra("VIDEO_TYPE", 888);
                                intent.putExtra("videoList", (Serializable) videoContents);
                                intent.putExtra("paperSetId", paperSet.getSetId().intValue());
                                intent.putExtra("paperId", paper.getPaperId().intValue());
                                intent.putExtra("isToIndexVip", isToIndexVip);
                                startActivity(intent);
                            } else {
                                JumpActivityUtils.login(mActivity, "");
                            }
                        });
                    } else {
                        getBinding().rvPaperVideoList.setVisibility(View.VISIBLE);
                        getBinding().csOneVideo.setVisibility(View.GONE);
                        if (paperVideoStudy != null && !paperVideoStudy.getVideoNum().isEmpty()) {
                            videoStudyData = paperVideoStudy.getVideoNum();
                        }
                        // Uses the adapter's video constructor (extra 0 argument). The media
                        // branch uses the other overload. Both receive the study record so items
                        // can be marked.
                        PaperVideoAdapter paperVideoAdapter = new PaperVideoAdapter(mActivity, videoContents,
                                0, paperVideoStudy);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,
                                LinearLayoutManager.HORIZONTAL, false);
                        getBinding().rvPaperVideoList.setLayoutManager(linearLayoutManager);
                        getBinding().rvPaperVideoList.setAdapter(paperVideoAdapter);
                        // Same launch as the single card, but the player starts at the tapped
                        // position.
                        paperVideoAdapter.setOnItemClick(new PaperVideoAdapter.OnItemClick() {
                            @Override
                            public void click(int position) {
                                if (AppStateManager.getInstance().isLoginStatus()) {
                                    Intent intent = new Intent(mActivity, PaperVideoPlayActivity.class);
                                    if (AppUtils.isPad(mActivity)){
                                        intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                                    }
                                    intent.putExtra("currentIndex", position);
                                    intent.putExtra("VIDEO_TYPE", 888);
                                    intent.putExtra("videoList", (Serializable) videoContents);
                                    intent.putExtra("paperSetId", paperSet.getSetId().intValue());
                                    intent.putExtra("paperId", paper.getPaperId().intValue());
                                    intent.putExtra("isToIndexVip", isToIndexVip);
                                    startActivity(intent);
                                } else {
                                    JumpActivityUtils.login(mActivity, "");
                                }
                            }
                        });
                    }
                } else {
                    isHaveVideo(0);
                }
            } else {
                // Media mirror of the video branch. The differences are the "mediaList" extra,
                // VIDEO_TYPE 999, and a watched check on the item's key.
                if (mediaContents != null && !mediaContents.isEmpty()) {
                    isHaveVideo(1);
                    if (mediaContents.size() == 1) {
                        MediaContent mediaContent = mediaContents.get(0);
                        getBinding().rvPaperVideoList.setVisibility(View.GONE);
                        getBinding().csOneVideo.setVisibility(View.VISIBLE);
                        String text = "<img src='" + R.mipmap.ic_paper_video + "'/> " + mediaContent.getT();
                        if (Build.VERSION.SDK_INT > 24){
                            getBinding().tvPaperVideoNum.setText(Html.fromHtml(text, getImageGetterInstance(), null));
                        } else {
                            getBinding().tvPaperVideoNum.setText(mediaContent.getT());
                        }
                        getBinding().tvPaperVideoTitle.setText(mediaContent.getT());
                        String time = mediaContents.get(0).getD();
                        if (time.contains(".0")){
                            getBinding().tvVideoDuration.setText(time.replace(".0","分钟"));
                        } else {
                            getBinding().tvVideoDuration.setText(time);
                        }
                        if (paperVideoStudy != null && !paperVideoStudy.getVideoNum().isEmpty()) {
                            mediaStudyData = paperVideoStudy.getVideoNum();
                            // Here the marker is matched against the media item's key, not the
                            // paper's videos string.
                            if (mediaStudyData.contains(mediaContent.getK())) {
                                getBinding().tvStudyOver.setVisibility(View.VISIBLE);
                            } else {
                                getBinding().tvStudyOver.setVisibility(View.GONE);
                            }
                        } else {
                            getBinding().tvStudyOver.setVisibility(View.GONE);
                        }
                        getBinding().csOneVideo.setOnClickListener(v -> {
                            if (AppStateManager.getInstance().isLoginStatus()) {
                                Intent intent = new Intent(mActivity, PaperVideoPlayActivity.class);
                                if (AppUtils.isPad(mActivity)){
                                    intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                                }
                                intent.putExtra("currentIndex", 0);
                                intent.putExtra("VIDEO_TYPE", 999);
                                intent.putExtra("mediaList", (Serializable) mediaContents);
                                intent.putExtra("paperSetId", paperSet.getSetId().intValue());
                                intent.putExtra("paperId", paper.getPaperId().intValue());
                                intent.putExtra("isToIndexVip", isToIndexVip);
                                startActivity(intent);
                            } else {
                                JumpActivityUtils.login(mActivity, "");
                            }
                        });
                    } else {
                        getBinding().rvPaperVideoList.setVisibility(View.VISIBLE);
                        getBinding().csOneVideo.setVisibility(View.GONE);
                        if (paperVideoStudy != null && !paperVideoStudy.getVideoNum().isEmpty()) {
                            mediaStudyData = paperVideoStudy.getVideoNum();
                        }
                        PaperVideoAdapter paperVideoAdapter = new PaperVideoAdapter(mActivity, mediaContents,
                                paperVideoStudy);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,
                                LinearLayoutManager.HORIZONTAL, false);
                        getBinding().rvPaperVideoList.setLayoutManager(linearLayoutManager);
                        getBinding().rvPaperVideoList.setAdapter(paperVideoAdapter);
                        paperVideoAdapter.setOnItemClick(new PaperVideoAdapter.OnItemClick() {
                            @Override
                            public void click(int position) {
                                if (AppStateManager.getInstance().isLoginStatus()) {
                                    Intent intent = new Intent(mActivity, PaperVideoPlayActivity.class);
                                    if (AppUtils.isPad(mActivity)){
                                        intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                                    }
                                    intent.putExtra("currentIndex", position);
                                    intent.putExtra("VIDEO_TYPE", 999);
                                    intent.putExtra("mediaList", (Serializable) mediaContents);
                                    intent.putExtra("paperSetId", paperSet.getSetId().intValue());
                                    intent.putExtra("paperId", paper.getPaperId().intValue());
                                    intent.putExtra("isToIndexVip", isToIndexVip);
                                    startActivity(intent);
                                } else {
                                    JumpActivityUtils.login(mActivity, "");
                                }
                            }
                        });
                    }
                } else {
                    isHaveVideo(0);
                }
            }
        } else {
            // Not studied yet: the icon is deselected and mode 2 leaves only the entry row, whose
            // click opens the tip dialog.
            getBinding().ivPaperVideo.setSelected(false);
            isHaveVideo(2);
        }
    }


    /**
     * 解析自定义的图片标签
     */
    public Html.ImageGetter getImageGetterInstance() {
        // The src text must be a decimal resource id, as built in refreshPaperVideo; any other
        // text makes Integer.parseInt throw. Bounds are set to the drawable's own size, because a
        // drawable with empty bounds would not take any space in the text.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                int drawableId = Integer.parseInt(s);
                Drawable drawable = mActivity.getResources().getDrawable(drawableId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        return imgGetter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration at the top of initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An open tab is collapsed five seconds after each resume; the runnable checks the flag
        // again in case the tab closed meanwhile. A collapsed tab is shown again and reopened, and
        // openTestDate then schedules its own collapse.
        if (testDataOpen) {
            getBinding().rlTestResultData.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 因为 五秒后  testDataOpen 可能已经变成了false
                    if (testDataOpen) {
                        getBinding().tvTestData.setVisibility(View.INVISIBLE);
                        getBinding().ivTestDataClose.setVisibility(View.VISIBLE);
                        openTestDate(false);
                    }
                }
            }, 5 * 1000);
        } else {
            getBinding().tvTestData.setVisibility(View.VISIBLE);
            openTestDate(true);
        }
    }

    private void openTestDate(boolean open) {
        // The flag is written first so pending delayed runnables see the new state. Open slides
        // from half the tab's width to the right back to its place. Close slides from its place to
        // half its width right, and fillAfter keeps it there, leaving half the tab visible.
        testDataOpen = open;
        Animation animation;
        if (testDataOpen) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            // Each open schedules one collapse after 5000 ms. Repeated opens queue several
            // runnables, but the flag check keeps a late one from collapsing a tab that is already
            // closed.
            getBinding().rlTestResultData.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 因为 五秒后  testDataOpen 可能已经变成了false
                    if (testDataOpen) {
                        getBinding().tvTestData.setVisibility(View.INVISIBLE);
                        getBinding().ivTestDataClose.setVisibility(View.VISIBLE);
                        openTestDate(false);
                    }
                }
            }, 5 * 1000);
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
        }
        animation.setDuration(200);
        animation.setFillAfter(true);
        getBinding().rlTestResultData.startAnimation(animation);
    }


    /**
     * Guards the vPdf2 touch handler, so further touches during the two-second cover display do
     * not restart the animation. The share tab's delayed collapse also skips while it is true.
     */
    boolean showCover = false;

    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title row opens a dialog with the paper's full details; it needs no login or
        // network.
        getBinding().tvPaperName.setOnClickListener(v -> {
            if (paper != null) {
                new PaperDetailDialog(mActivity, paper).show();
            }
        });

        // Network is checked before login. The selected state of the icon chooses collect or
        // uncollect. When no collect folder id is stored (0), the presenter fetches the folder
        // list first, and collectPaper(boolean) below then makes the call. Otherwise the stored id
        // is used directly.
        getBinding().ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "当前无网络，请打开网络再试");
                    return;
                }
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (getBinding().ivCollect.isSelected()) {
                        EventUtils.onEvent(mActivity, "paper_collect_clicks", "取消收藏");
                        if (0L == AppStateManager.getInstance().getLocalCollectPaperId()) {
                            mPresenter.getFolderList(false);
                        } else {
                            mPresenter.unCollectPaper(paper.getPaperId() + "", String.valueOf(paper.getSource()),
                                    AppStateManager.getInstance().getLocalCollectPaperId() + "");
                        }
                    } else {
                        EventUtils.onEvent(mActivity, "paper_collect_clicks", "收藏");
                        if (0L == AppStateManager.getInstance().getLocalCollectPaperId()) {
                            mPresenter.getFolderList(true);
                        } else {
                            mPresenter.collectPaper(paper, AppStateManager.getInstance().getLocalCollectPaperId() + "");
                        }
                    }

                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });

        // Needs network and login. It passes the paper to AliSDKUtils.onContactPaper with the same
        // source label as the other login prompts.
        getBinding().tvErrorCorrection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "当前无网络，请打开网络再试");
                    return;
                }

                if (AppStateManager.getInstance().isLoginStatus()) {
                    AliSDKUtils.onContactPaper(mActivity, paper, "试卷页面点击功能");
                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });

        // The print list is kept only in the local store, so no network check is needed. The icon
        // state and the stored flag are flipped together.
        getBinding().llReadingPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (getBinding().ivReadingPrint.isSelected()) {
                        EventUtils.onEvent(mActivity, "paper_waitinglist_click", "取消");
                        ToastUtils.show(mActivity, "从待打印列表移出");
                        PaperGreenModel.updatePaperReadingPrintStatus(mActivity, paper, false);
                        getBinding().ivReadingPrint.setSelected(false);
                    } else {
                        EventUtils.onEvent(mActivity, "paper_waitinglist_click", "加入");
                        ToastUtils.show(mActivity, "加入待打印列表，可在我的页面查看待打印试卷");
                        PaperGreenModel.updatePaperReadingPrintStatus(mActivity, paper, true);
                        getBinding().ivReadingPrint.setSelected(true);
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });

        // Both membership buttons return to an existing membership screen when isToIndexVip is
        // set. Posting the message before finish lets other open instances close too.
        getBinding().tvVip.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                    finish();
                } else {
                    JumpActivityUtils.toVip(mActivity, "试卷详情(会员卷)");
                }
            } else {
                JumpActivityUtils.login(mActivity, "试卷页面点击功能");
            }
        });

        getBinding().llVip.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                    finish();
                } else {
                    // The trailing arguments carry the paper title and 0 for a VIP paper or 1 for
                    // a regular one.
                    JumpActivityUtils.toVip(mActivity, "单卷购买页面-H5", 1,
                            paper.getTitle(), paper.isVipPaper() ? 0 : 1, "", 0, 0);
                }
            } else {
                JumpActivityUtils.login(mActivity, "试卷页面点击功能");
            }
        });

        // Opens single-paper purchase with a one-item list. Logged-out users go to login with an
        // empty source label.
        getBinding().llSinglePaperBuy.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                List<Paper> papers = new ArrayList<>();
                papers.add(paper);
                new SinglePaperPurchaseDialog(mActivity, papers, isToIndexVip).show();
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });

        // Already-added papers only get a toast. Without a default folder the user picks one in
        // AddPaperDialog. Otherwise the stored "id@name" value is split, so "12@Math" adds to
        // folder "12" and reports "Math". A stored value without '@' would make s[1] fail.
        getBinding().llAddFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "当前无网络，请打开网络再试");
                    return;
                }
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (!paper.isAdded()) {
                        EventUtils.onEvent(mActivity, "paper_function_clicks", "添加试卷");
                        if (TextUtils.isEmpty(AppStateManager.getInstance().getDefaultFolder())) {
                            List<Paper> papers = new ArrayList<>();
                            papers.add(paper);
                            new AddPaperDialog(mActivity, papers, "").show();
                        } else {
                            String[] s = AppStateManager.getInstance().getDefaultFolder().split("@");
                            String folderId = s[0];
                            String folderName = s[1];
                            mPresenter.addFolder(paper, folderId, folderName);
                        }
                    } else {
                        ToastUtils.show(mActivity, "已添加至文件夹");
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });
        // The list always holds this one paper, so moreThanOnePaper is false here. Super and test
        // members go straight to the export dialog. With the purchase model off, everyone does.
        // With it on, an unpurchased paper needs an experience membership with at least one free
        // download left, or the purchase dialog opens instead.
        getBinding().llPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_function_clicks", "发送PDF");
                    List<Paper> stringList = new ArrayList<>();
                    stringList.add(paper);
                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                        return;
                    }
                    if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip()) {
                        new CreateFileDialog(mActivity, stringList, isToIndexVip).show();
                    } else {
                        boolean moreThanOnePaper = stringList.size() > 1;
                        boolean canUseFreeExportCount = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1;
                        boolean isPurchase = PurchaseModelUtils.isPurchaseModelOn();
                        if (isPurchase) {
                            List<Paper> unPurchaseList = PurchaseModelUtils.getUnPurchasePaper(stringList);
                            if (unPurchaseList.isEmpty()) { // 没有未购买的试卷
                                new CreateFileDialog(mActivity, stringList, isToIndexVip).show();
                            } else {// 含有未购买的试卷
                                if (!moreThanOnePaper && canUseFreeExportCount) {

                                    new CreateFileDialog(mActivity, stringList, isToIndexVip).show();

                                } else {
                                    new SinglePaperPurchaseDialog(mActivity, stringList,
                                            stringList, isToIndexVip).show();
                                }
                            }
                        } else {
                            new CreateFileDialog(mActivity, stringList, isToIndexVip).show();
                        }
                    }


                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });

        // Same routing as the PDF button. The extra false argument to CreateFileDialog appears
        // only in the member and purchase-model-off branches.
        getBinding().llWord.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                EventUtils.onEvent(mActivity, "paper_function_clicks", "发送WORD");
                List<Paper> stringList = new ArrayList<>();
                stringList.add(paper);
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                    return;
                }
                if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip()) {
                    new CreateFileDialog(mActivity, stringList, false, isToIndexVip).show();
                } else {
                    boolean moreThanOnePaper = stringList.size() > 1;
                    boolean canUseFreeExportCount = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1;

                    boolean isPurchase = PurchaseModelUtils.isPurchaseModelOn();
                    if (isPurchase) {
                        List<Paper> unPurchaseList = PurchaseModelUtils.getUnPurchasePaper(stringList);
                        if (unPurchaseList.isEmpty()) { // 没有未购买的试卷
                            new CreateFileDialog(mActivity, stringList, isToIndexVip).show();
                        } else {// 含有未购买的试卷
                            if (!moreThanOnePaper && canUseFreeExportCount) {
                                new CreateFileDialog(mActivity, stringList, isToIndexVip).show();
                            } else {
                                new SinglePaperPurchaseDialog(mActivity, stringList, stringList, isToIndexVip).show();
                            }
                        }
                    } else {
                        new CreateFileDialog(mActivity, stringList, false, isToIndexVip).show();
                    }
                }

            } else {
                JumpActivityUtils.login(mActivity, "试卷页面点击功能");
            }
        });

        // Members always reach practice. For a VIP paper with the purchase model on, non-members
        // need the purchase unless OnlineParamSwitchUtils.isUnVipUseTest() allows it. All other
        // non-members go through. In every path, knowledge-point papers open TestActivity in mode
        // "1" and others open the mode dialog.
        getBinding().llPhoneExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppStateManager.getInstance().getLocalUser().isVip()) {
                        // The study data passed along is built from the current video and media
                        // lists, so it reflects whatever showVideoContent or showMediaContent
                        // delivered before this click.
                        if ("知识点概述".equals(paper.getType())) {
                            Intent intent = new Intent(mActivity, TestActivity.class);
                            intent.putExtra("paper", paper);
                            intent.putExtra("typeM", "1");
                            intent.putExtra("paperStudyH5Data", PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper,
                                    mediaContents, videoContents, mediaStudyData, videoStudyData));
                            startActivity(intent);
                        } else {
                            EventUtils.onEvent(mActivity, "paper_function_clicks", "手机做题");
                            new TestQuestionModelDialog(mActivity, paper, isToIndexVip, PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper,
                                    mediaContents, videoContents, mediaStudyData, videoStudyData)).show();
                        }
                    } else if (paper.isVipPaper() && PurchaseModelUtils.isPurchaseModelOn()) {
                        if (!OnlineParamSwitchUtils.isUnVipUseTest()) {

                            if (paper.isPurchased()) {
                                if ("知识点概述".equals(paper.getType())) {
                                    Intent intent = new Intent(mActivity, TestActivity.class);
                                    intent.putExtra("paper", paper);
                                    intent.putExtra("typeM", "1");
                                    intent.putExtra("paperStudyH5Data", PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper,
                                            mediaContents, videoContents, mediaStudyData, videoStudyData));
                                    startActivity(intent);
                                } else {
                                    EventUtils.onEvent(mActivity, "paper_function_clicks", "手机做题");
                                    new TestQuestionModelDialog(mActivity, paper, isToIndexVip,
                                            PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper,
                                                    mediaContents, videoContents, mediaStudyData, videoStudyData)).show();
                                }
                            } else {
                                List<Paper> papers = new ArrayList<>();
                                papers.add(paper);
                                new SinglePaperPurchaseDialog(mActivity, papers, isToIndexVip).show();
                            }
                        } else {
                            if ("知识点概述".equals(paper.getType())) {
                                Intent intent = new Intent(mActivity, TestActivity.class);
                                intent.putExtra("paper", paper);
                                intent.putExtra("typeM", "1");
                                intent.putExtra("paperStudyH5Data", PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper,
                                        mediaContents, videoContents, mediaStudyData, videoStudyData));
                                startActivity(intent);
                            } else {
                                EventUtils.onEvent(mActivity, "paper_function_clicks", "手机做题");
                                new TestQuestionModelDialog(mActivity, paper, isToIndexVip, PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper,
                                        mediaContents, videoContents, mediaStudyData, videoStudyData)).show();
                            }
                        }
                    } else {
                        if ("知识点概述".equals(paper.getType())) {
                            Intent intent = new Intent(mActivity, TestActivity.class);
                            intent.putExtra("paper", paper);
                            intent.putExtra("typeM", "1");
                            intent.putExtra("paperStudyH5Data", PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper,
                                    mediaContents, videoContents, mediaStudyData, videoStudyData));
                            startActivity(intent);
                        } else {
                            EventUtils.onEvent(mActivity, "paper_function_clicks", "手机做题");
                            new TestQuestionModelDialog(mActivity, paper, isToIndexVip, PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper,
                                    mediaContents, videoContents, mediaStudyData, videoStudyData)).show();
                        }
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });

        // A collapsed tab is reopened first, even without network. The PDF then jumps to page 0,
        // and the capture waits 200 ms so that page is drawn. A second tap while the dialog is
        // showing dismisses it instead of opening another.
        getBinding().rlTestResultData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (!testDataOpen) {
                        getBinding().tvTestData.setVisibility(View.VISIBLE);
                        openTestDate(true);
                    }

                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "请检查网络连接");
                        return;
                    }
                    getBinding().vPdf.jumpTo(0);

                    getBinding().rlTestResultData.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventUtils.onEvent(mActivity, "share_btn1_count", "试卷详情页分享入口");
                            // The bitmap takes the PDF view's current size in ARGB_8888. Drawing
                            // the view into it captures what is on screen. ShareDataToBitmapUtils
                            // then builds the share card and a thumbnail from it.
                            Bitmap bitmap = Bitmap.createBitmap(getBinding().vPdf.getWidth(),
                                    getBinding().vPdf.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            getBinding().vPdf.draw(canvas);
                            getBinding().vPdf.destroyDrawingCache();
                            View paperBitmap = ShareDataToBitmapUtils.getPaperBitmap(mActivity, paper, bitmap);
                            Bitmap thumb = ShareDataToBitmapUtils.getThumb(mActivity, getBinding().vPdf);
                            if (sharePaperDataDialog != null && sharePaperDataDialog.isShowing()) {
                                sharePaperDataDialog.dismiss();
                            } else {
                                sharePaperDataDialog = new SharePaperDataDialog(mActivity, thumb, paperBitmap, 0);
                                sharePaperDataDialog.show();
                            }
                        }
                    }, 200);
                } else {
                    JumpActivityUtils.login(mActivity, "点击我的页面其他功能");
                }
            }
        });

        // Before the paper counts as studied, the row opens a tip dialog. Afterwards each tap just
        // shows or hides the player row and updates the icon.
        getBinding().llPaperVideo.setOnClickListener(v -> {
            if (!isHaveExcise && !isPlayVideo) {
                new PaperSetVideoTipDialog(mActivity).setClick(new PaperSetVideoTipDialog.IExitAppRightClick() {
                    @Override
                    public void clickLeft() {
                        // The left button reads the part of "co_popupguide_setting" after '@'. For
                        // example, "on@1" posts ToTestMessage(0), "on@2" posts ToTestMessage(1),
                        // and any other part posts 3. A value starting with "off" or holding no
                        // '@' does nothing. toTestActivity in this page receives the message.
                        String guideStudyHasNot = OnlineParamUtil.getString("co_popupguide_setting", "off");
                        if (!guideStudyHasNot.startsWith("off")) {
                            String[] strings = guideStudyHasNot.split("@");
                            if (strings.length > 1) {
                                String guideValue = strings[1];
                                if ("1".equals(guideValue)) { // 做题
                                    EventBus.getDefault().post(new ToTestMessage(0));
                                } else if ("2".equals(guideValue)) { // 背知识点
                                    EventBus.getDefault().post(new ToTestMessage(1));
                                } else {// 选择模式
                                    EventBus.getDefault().post(new ToTestMessage(3));
                                }
                            }
                        }
                    }

                    @Override
                    public void clickRight() {
                        // The right button plays from the first item for categories 1002 (video)
                        // and 1003 (media). Other categories do nothing, and an empty list or
                        // missing category hides the section.
                        if (paperSet != null && paperSet.getCategory() != null) {
                            Integer setCategory = paperSet.getCategory();
                            if ("1002".equals(String.valueOf(setCategory))) {
                                if (videoContents != null && !videoContents.isEmpty()) {
                                    Intent intent = new Intent(mActivity, PaperVideoPlayActivity.class);
                                    if (AppUtils.isPad(mActivity)){
                                        intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                                    }
                                    intent.putExtra("currentIndex", 0);
                                    intent.putExtra("VIDEO_TYPE", 888);
                                    intent.putExtra("videoList", (Serializable) videoContents);
                                    intent.putExtra("paperSetId", paperSet.getSetId().intValue());
                                    intent.putExtra("paperId", paper.getPaperId().intValue());
                                    intent.putExtra("isToIndexVip", isToIndexVip);
                                    startActivity(intent);
                                } else {
                                    isHaveVideo(0);
                                }
                            } else if ("1003".equals(String.valueOf(setCategory))) {
                                if (mediaContents != null && !mediaContents.isEmpty()) {
                                    Intent intent = new Intent(mActivity, PaperVideoPlayActivity.class);
                                    if (AppUtils.isPad(mActivity)){
                                        intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                                    }
                                    intent.putExtra("currentIndex", 0);
                                    intent.putExtra("VIDEO_TYPE", 999);
                                    intent.putExtra("mediaList", (Serializable) mediaContents);
                                    intent.putExtra("paperSetId", paperSet.getSetId().intValue());
                                    intent.putExtra("paperId", paper.getPaperId().intValue());
                                    intent.putExtra("isToIndexVip", isToIndexVip);
                                    startActivity(intent);
                                } else {
                                    isHaveVideo(0);
                                }
                            }
                        } else {
                            isHaveVideo(0);
                        }
                    }
                }).show();
            } else {
                // The toggle changes only isPlayVideo, the icon and the player row. The content
                // lists are kept.
                isPlayVideo = !isPlayVideo;
                getBinding().ivPaperVideo.setSelected(isPlayVideo);
                getBinding().rlPaperVideo.setVisibility(isPlayVideo ? View.VISIBLE : View.GONE);

            }
        });
    }

    /**
     * 打印是否在待打印列表
     */
    private void showPaperReadingPrintStatus() {
        // Guards against a missing paper, although initView only calls this after its own null
        // check.
        if (this.paper != null) {
            boolean isReadingPrint = PaperGreenModel.queryPaperReadingPrintStatus(mActivity, this.paper.getPaperId());
            if (isReadingPrint) {
                getBinding().ivReadingPrint.setSelected(true);
            } else {
                getBinding().ivReadingPrint.setSelected(false);
            }
        }
    }

    @Override
    public void loadPdfSuccess(File file) {
        // The page counter is shown once a file exists. The file is read into memory once and both
        // views load from the same bytes. vPdf2 only renders the first page as the preview under
        // the cover, with no listeners.
        getBinding().tvIndex.setVisibility(View.VISIBLE);
        byte[] pdfBytes = FileUtils.file2Byte(file);
        getBinding().vPdf2.fromBytes(pdfBytes).defaultPage(0).load();
        getBinding().vPdf.fromBytes(pdfBytes)
                .defaultPage(0)
                .enableSwipe(true)
                .enableAnnotationRendering(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int i) {
                        // The loading view is hidden only on successful load. A render failure
                        // goes to the empty onPageError handler and leaves it up.
                        getBinding().uvLoad.setVisibility(View.GONE);
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    // The timestamp is set when the listener is created. Any page change within 50
                    // ms of the last handled one is dropped, including a callback that fires right
                    // after loading.
                    long time = System.currentTimeMillis();

                    @Override
                    public void onPageChanged(int page, int i1) {
                        if (System.currentTimeMillis() - time < 50) {
                            return;
                        }
                        time = System.currentTimeMillis();
                        // page is zero-based. Past the first page the header collapses into its
                        // compact bar, and non-members who have not bought the paper get the cover
                        // and membership overlay. Returning to the first page removes the overlay
                        // and restores the full header.
                        int currentPage = page + 1;
                        if (currentPage > 1) {

                            if (getBinding().clHead.getVisibility() == View.VISIBLE) {
                                getBinding().clHead.setVisibility(View.GONE);
                                getBinding().clHeadClose.setVisibility(View.VISIBLE);
                                showAnimator(getBinding().clHeadClose);
                            }

                            if (AppStateManager.getInstance().isLoginStatus()) {
                                if (paper.isPurchased() || AppStateManager.getInstance().getLocalUser().isVip()) {
                                    getBinding().flCover.setVisibility(View.GONE);
                                    getBinding().flVip.setVisibility(View.GONE);
                                } else {
                                    getBinding().flVip.setVisibility(View.VISIBLE);
                                    getBinding().flCover.setVisibility(View.VISIBLE);
                                }
                            } else {
                                getBinding().flVip.setVisibility(View.VISIBLE);
                                getBinding().flCover.setVisibility(View.VISIBLE);
                            }
                        } else {

                            getBinding().flCover.setVisibility(View.GONE);
                            getBinding().flVip.setVisibility(View.GONE);

                            if (getBinding().clHeadClose.getVisibility() == View.VISIBLE) {
                                getBinding().clHead.setVisibility(View.VISIBLE);
                                getBinding().clHeadClose.setVisibility(View.GONE);
                                showAnimator(getBinding().clHead);
                            }
                        }
                        // The second callback argument is the page count, so page index 1 of 5
                        // shows "2/5".
                        getBinding().tvIndex.setText(currentPage + "/" + i1);
                    }
                })
                .spacing(10)
                .onPageError((page, throwable) -> {
                })
                .load();

        // Sets the overlay right after loading, without waiting for a page change. vPdf2 appears
        // only for VIP papers and only when "paper_vippreview_setting" is on.
        if (AppStateManager.getInstance().isLoginStatus()){
            if (paper.isPurchased() || AppStateManager.getInstance().getLocalUser().isVip()) {
                getBinding().flCover.setVisibility(View.GONE);
                getBinding().flVip.setVisibility(View.GONE);
                getBinding().vPdf2.setVisibility(View.GONE);
            } else {
                getBinding().flVip.setVisibility(View.VISIBLE);
                getBinding().flCover.setVisibility(View.VISIBLE);
                if (paper.isVipPaper() && OnlineParamUtil.getSwitch("paper_vippreview_setting")) {
                    getBinding().vPdf2.setVisibility(View.VISIBLE);
                } else {
                    getBinding().vPdf2.setVisibility(View.GONE);
                }
            }
        } else {
            getBinding().flVip.setVisibility(View.VISIBLE);
            getBinding().flCover.setVisibility(View.VISIBLE);
            if (paper.isVipPaper() && OnlineParamUtil.getSwitch("paper_vippreview_setting")) {
                getBinding().vPdf2.setVisibility(View.VISIBLE);
            } else {
                getBinding().vPdf2.setVisibility(View.GONE);
            }
        }




        // Returning true consumes every touch on the preview. The first touch slides the cover in,
        // shows the overlay and slides the share tab off to the right when the share entry is on.
        // Two seconds later all of it is reversed and showCover is cleared.
        getBinding().vPdf2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!showCover){
                    showCover = true;
                    showCoverAnimator(true);
                    getBinding().flCover.setVisibility(View.VISIBLE);
                    getBinding().flVip.setVisibility(View.VISIBLE);
                    if (shareSwitch) {
                        getBinding().tvTestData.setVisibility(View.VISIBLE);
                        showTestData(true);
                    }
                    getBinding().vPdf2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showCoverAnimator(false);
                            showCover = false;
                            getBinding().flCover.setVisibility(View.GONE);
                            getBinding().flVip.setVisibility(View.GONE);
                            if (shareSwitch) {
                                getBinding().tvTestData.setVisibility(View.VISIBLE);

                                showTestData(false);
                            }
                        }
                    }, 2000);
                }
                return true;
            }
        });

    }

    /**
     * Set once in initView from "co_share_entrance_setting". Both the share tab setup and the
     * vPdf2 touch handler read it.
     */
    boolean shareSwitch;
    /**
     * 在pdf2 上
     */
    private void showCoverAnimator(boolean isOpen){
        // Opening slides the cover up from one own height below into place; closing slides it down
        // by one height. There is no fillAfter, so the visibility set right after each call
        // decides what stays on screen.
        Animation coverAnimator;
        if (isOpen){
            coverAnimator = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0);
        } else {
            coverAnimator = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f);
        }
        coverAnimator.setDuration(200);
        getBinding().flCover.startAnimation(coverAnimator);
    }


    /**
     * Kept so a second tap on the share tab can dismiss the open dialog instead of stacking
     * another.
     */
    SharePaperDataDialog sharePaperDataDialog;
    /**
     * isOpen true moves the tab from its place to one full width right and holds it there. It also
     * marks it open and queues a collapse that runs only after the cover is gone. false animates
     * it back from that offset to its place.
     */
    private void showTestData(boolean isOpen){
        Animation coverAnimator;
        if (isOpen){
            coverAnimator = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            testDataOpen = true;
            getBinding().rlTestResultData.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 因为 五秒后  testDataOpen 可能已经变成了false
                    if (testDataOpen && !showCover) {
                        getBinding().tvTestData.setVisibility(View.INVISIBLE);
                        getBinding().ivTestDataClose.setVisibility(View.VISIBLE);
                        openTestDate(false);
                    }
                }
            }, 5 * 1000);
        } else {
            coverAnimator = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0);

        }
        coverAnimator.setFillAfter(true);
        coverAnimator.setDuration(200);
        getBinding().rlTestResultData.startAnimation(coverAnimator);
    }

    private void showAnimator(View view) {
        // Slides the view down from one own height above into place and makes it visible. It is
        // used when the header switches between its full and compact forms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadPdfFail() {
        // On failure the PDF view is removed and the loading view becomes an error message.
        // Practice and the other buttons keep working.
        getBinding().vPdf.setVisibility(View.GONE);
        getBinding().uvLoad.setVisibility(View.VISIBLE);
        getBinding().uvLoad.setNetError(R.mipmap.ic_folder_no_paper, "加载文件失败（发送PDF/WORD不可用）\n 手机做题仍可正常使用，详情可截图与客服反馈", false);
    }

    @Override
    public void collectPaperSuccess(boolean isCollect) {
        // Folder lists elsewhere are refreshed before the icon is updated, on both collect and
        // uncollect.
        EventBus.getDefault().post(new UpdateFolderListMessage());
        if (isCollect) {
            getBinding().ivCollect.setSelected(true);
        } else {
            getBinding().ivCollect.setSelected(false);
        }
    }

    @Override
    public void collectPaper(boolean isCollect) {
        if (isCollect) {
            mPresenter.collectPaper(paper, AppStateManager.getInstance().getLocalCollectPaperId() + "");
        } else {
            mPresenter.unCollectPaper(paper.getPaperId() + "", String.valueOf(paper.getSource()), AppStateManager.getInstance().getLocalCollectPaperId() + "");
        }
    }

    @Override
    public void showVideoContent(boolean isSuccess, List<VideoContent> videoContents) {
        // The old list is cleared before the success check, so a failed request leaves both the
        // list and the watched keys empty.
        this.videoContents.clear();
        videoStudyData.clear();
        if (isSuccess){
            this.videoContents = videoContents;
            refreshPaperVideo(true);
            String guideStudyHasNot = OnlineParamUtil.getString("co_popupguide_setting", "off");
            // After a successful load the guide opens in its video form whenever the full guide
            // has not been shown. This check ignores the half-guide flag, unlike the failure path.
            if (!AppStateManager.getInstance().isShowPaperGuide() && !guideStudyHasNot.startsWith("off")) {
                Intent intent = new Intent(mActivity, PaperGuideActivity.class);
                intent.putExtra("isShowVideo", true);
                startActivity(intent);
            }
        } else {
            String guideStudyHasNot = OnlineParamUtil.getString("co_popupguide_setting", "off");
            if (!AppStateManager.getInstance().isShowPaperGuide() && !AppStateManager.getInstance().isShowHalfPaperGuide() && !guideStudyHasNot.startsWith("off")) {
                Intent intent = new Intent(mActivity, PaperGuideActivity.class);
                startActivity(intent);
            }
            isHaveVideo(0);
        }
    }

    @Override
    public void showMediaContent(boolean isSuccess, List<MediaContent> mediaContents) {
        // Media counterpart of showVideoContent, with the same clearing order and guide rules.
        this.mediaContents.clear();
        mediaStudyData.clear();
        if (isSuccess){
            this.mediaContents = mediaContents;
            refreshPaperVideo(false);
            String guideStudyHasNot = OnlineParamUtil.getString("co_popupguide_setting", "off");
            if (!AppStateManager.getInstance().isShowPaperGuide() && !guideStudyHasNot.startsWith("off")) {
                Intent intent = new Intent(mActivity, PaperGuideActivity.class);
                intent.putExtra("isShowVideo", true);
                startActivity(intent);
            }
        } else {
            isHaveVideo(0);
            String guideStudyHasNot = OnlineParamUtil.getString("co_popupguide_setting", "off");
            if (!AppStateManager.getInstance().isShowPaperGuide() && !AppStateManager.getInstance().isShowHalfPaperGuide() && !guideStudyHasNot.startsWith("off")) {
                Intent intent = new Intent(mActivity, PaperGuideActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void loadPaperDetailSuccess(PaperDetail paperDetail) {
        // The done state is copied into the paper, so later TestActivity launches and dialogs
        // carry it.
        this.paperDetail = paperDetail;
        if (paperDetail.isCollected()) {
            getBinding().ivCollect.setSelected(true);
        } else {
            getBinding().ivCollect.setSelected(false);
        }
        if (paperDetail.isDone()) {
            getBinding().tvIsDone.setText("已做过");
        } else {
            getBinding().tvIsDone.setText("未做过");
        }
        getBinding().tvErrorNum.setText("错过" + paperDetail.getErrorCount() + "题");
        paper.setDone(paperDetail.isDone());
    }

    @Override
    public void addFolderSuccess(String folderName) {
        ToastUtils.showToastCustomize(mActivity, "已添加至" + folderName + "文件夹");
        getBinding().tvAdd.setText("已添加");
        getBinding().ivAdd.setImageResource(R.mipmap.sheet_ic_added);
        EventBus.getDefault().post(new UpdateFolderListMessage());
        PaperGreenModel.updatePaperReadingPrintIsAddFolderStatus(mActivity, paper, true);
        EventBus.getDefault().post(new UpdatePaperIsAddedMessage(paper.getPaperId(), paper.getTag()));
    }


    @Override
    public void shareDocument(boolean isPDF, PaperFileFormat paperFileFormat, File file) {
        // Only regular papers use export credits: free ones first, then paid. For example, free 2
        // and paid 5 gives free 1, and free 0 and paid 5 gives paid 4. With both at zero nothing
        // changes, but the user is still saved and UpdateUserCostMessage still posted.
        if (!paper.isVipPaper()) {
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            if (localUser.getFreeExportCount() != 0) {
                localUser.setFreeExportCount(localUser.getFreeExportCount() - 1);
            } else if (localUser.getPaidExportCount() != 0) {
                localUser.setPaidExportCount(localUser.getPaidExportCount() - 1);
            }
            AppStateManager.getInstance().updateUser(localUser);

            EventBus.getDefault().post(new UpdateUserCostMessage());

        }
    }

    /**
     * Copies the exported file into the share folder under a readable name, then sends it by
     * explicit intent. After sending it reports the export and may use an experience download.
     */
    private void toWetchat(PaperFileFormat paperFileFormat, File file) throws Exception {
        //发送试卷的二进制流
        byte[] bytes = FileUtils.file2Byte(file);
        File dir = new File(FileUtils.getHomePath() + "/share/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file1;
        // The title becomes the file name with '/' replaced, so it cannot create a subfolder. For
        // example, title "Mid/Math" with teacher type, answers and PDF gives
        // "<home>/share/Mid_Math _教师用卷(答案含解析).pdf".
        StringBuilder stringBuilder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            stringBuilder.append(" _教师用卷");
        } else {
            stringBuilder.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            stringBuilder.append("(答案含解析)");
        }
        if (paperFileFormat.isPDF()) {
            file1 = new File(stringBuilder + ".pdf");
        } else {
            file1 = new File(stringBuilder + ".docx");
        }
        // An existing file of the same name is reused. The output stream truncates it before the
        // bytes are written.
        if (!file1.exists()) {
            file1.createNewFile();
        }
        try (FileInputStream fis = new FileInputStream(file1);
             FileOutputStream fos = new FileOutputStream(file1)) {
            fos.write(bytes, 0, bytes.length);
            fos.flush();
        }
        // This handle is used only for the supported-version check and the installed check below.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");

        // 只有系统版本低于 7.0 且微信版本不支持时才使用 file URI
        Uri uri;
        if (Build.VERSION.SDK_INT < 24 && !checkVersionValid(api)) {
            uri = Uri.fromFile(file1);
        } else {
            // Content URIs need a FileProvider declared with exactly this authority.
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", file1);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mimeType = FileUtils.getMimeType(file1.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        // Targets a fixed share activity of the com.tencent.mm package. All three failure paths
        // delete the whole share folder, show a toast and return before any credit is used.
        ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(component);
        if (api.isWXAppInstalled()) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null) {
                if (intent.resolveActivity(packageManager) != null) {
                    // Request code 1001 makes onActivityResult delete the share folder when the
                    // user returns.
                    startActivityForResult(intent, 1001);
                } else {
                    deleteShareFile();
                    ToastUtils.show(mActivity, "您没有安装微信的应用");
                    return;
                }
            } else {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
                return;
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
            return;
        }

        // Only logged-in experience members have a remaining free count. Everyone else gets 0,
        // which disables the free-download branches.
        int number = 0;
        if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() ||
                AppStateManager.getInstance().getLocalUser().isExperienceVip())){
            number = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
        }
        // With the purchase model off, a free download is used when one remains (remote cost call,
        // local decrement, cost message, purchase export). Otherwise a plain export is reported.
        // The fourth string argument is "1" here and "0" in toQQ.
        if (!PurchaseModelUtils.isPurchaseModelOn()) {
            if (number > 0) {
                mPresenter.memberCardCost("1");
                LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                localUser.setRestFreeCount(number - 1);
                AppStateManager.getInstance().updateUser(localUser);
                EventBus.getDefault().post(new UpdateUserCostMessage());

                mPresenter.exportPurchaseDocument(paper.getPaperId()+"", "1", paperFileFormat, "1", file1);
            } else {
                mPresenter.exportDocument(paper.getPaperId() + "", "1", paperFileFormat, "1", file1);
            }
        } else {
            // With the purchase model on, a bought paper exported without answer analysis is
            // reported at no cost. Otherwise a free download is used only when one remains; if
            // none remains, nothing is reported.
            if (paper.isPurchased() && paperFileFormat.getOptional() != 1) { // 已购买 并且 导出的试卷不是 带解析的试卷
                mPresenter.exportPurchaseDocument(paper.getPaperId() + "", "1", paperFileFormat, "1", file1);
            } else {
                if (number > 0) {
                    mPresenter.memberCardCost("1");
                    LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                    localUser.setRestFreeCount(number - 1);
                    AppStateManager.getInstance().updateUser(localUser);
                    EventBus.getDefault().post(new UpdateUserCostMessage());

                    mPresenter.exportPurchaseDocument(paper.getPaperId()+"", "1", paperFileFormat, "1", file1);

                }
            }
        }

    }

    /**
     * Same file preparation and charging as toWetchat. The differences are the URI choice, which
     * depends only on the API level, the QQ installed check, QQ's fixed share activity, and "0" as
     * the fourth export argument.
     */
    private void toQQ(PaperFileFormat paperFileFormat, File file) throws Exception {
        //发送试卷的二进制流
        byte[] bytes = FileUtils.file2Byte(file);
        File dir = new File(FileUtils.getHomePath() + "/share/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file1;
        StringBuilder stringBuilder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            stringBuilder.append(" _教师用卷");
        } else {
            stringBuilder.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            stringBuilder.append("(答案含解析)");
        }
        if (paperFileFormat.isPDF()) {
            file1 = new File(stringBuilder + ".pdf");
        } else {
            file1 = new File(stringBuilder + ".docx");
        }
        if (!file1.exists()) {
            file1.createNewFile();
        }
        try (FileInputStream fis = new FileInputStream(file1);
             FileOutputStream fos = new FileOutputStream(file1)) {
            fos.write(bytes, 0, bytes.length);
            fos.flush();
        }
        Uri uri;
        // From API 24 a FileProvider content URI is always used; older versions get a plain file
        // URI.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", file1);
        } else {
            uri = Uri.fromFile(file1);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mimeType = FileUtils.getMimeType(file1.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mobileqq");
        ComponentName component = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(component);
        // The same three-step check as toWetchat. A missing client, package manager or resolvable
        // activity deletes the share folder and returns before charging.
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null) {
                if (intent.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent, 1001);
                } else {
                    deleteShareFile();
                    ToastUtils.show(mActivity, "您没有安装QQ");
                    return;
                }
            } else {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装QQ");
                return;
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装QQ");
            return;
        }

        // Same remaining-free-count rule as toWetchat.
        int number = 0;
        if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() ||
                AppStateManager.getInstance().getLocalUser().isExperienceVip())){
            number = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
        }
        if (!PurchaseModelUtils.isPurchaseModelOn()) {
            if (number > 0) {
                mPresenter.memberCardCost("1");
                LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                localUser.setRestFreeCount(number - 1);
                AppStateManager.getInstance().updateUser(localUser);
                EventBus.getDefault().post(new UpdateUserCostMessage());
                mPresenter.exportPurchaseDocument(paper.getPaperId()+"", "1", paperFileFormat, "0", file1);
            } else {
                mPresenter.exportDocument(paper.getPaperId()+"", "1", paperFileFormat, "0", file1);
            }
        } else {
            if (paper.isPurchased() && paperFileFormat.getOptional() != 1) { // 已购买 并且 导出的试卷不是 带解析的试卷
                mPresenter.exportPurchaseDocument(paper.getPaperId() + "", "1", paperFileFormat, "0", file1);
            } else {
                if (number > 0) {
                    mPresenter.memberCardCost("1");
                    LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                    localUser.setRestFreeCount(number - 1);
                    AppStateManager.getInstance().updateUser(localUser);
                    EventBus.getDefault().post(new UpdateUserCostMessage());
                    mPresenter.exportPurchaseDocument(paper.getPaperId()+"", "1", paperFileFormat, "0", file1);
                }
            }
        }
    }

    @Override
    public void showMemberCardCost(boolean isOK) {

    }

    private void deleteShareFile() {
        // Removes the whole share folder, including any file left by an earlier share. Both share
        // methods recreate it on the next send.
        File dir = new File(FileUtils.getHomePath() + "/share/");
        FileUtils.deleteDirWithFile(dir);
    }

    /**
     * 检查微信 openapi 版本
     */
    public boolean checkVersionValid(IWXAPI api) {
        // True only when the installed app reports a supported API level at or above this fixed
        // threshold. toWetchat then uses a content URI even below API 24.
        int wxSdkVersion = api.getWXAppSupportAPI();
        return wxSdkVersion >= 0x27000D00;
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileMessage sendFileMessage) throws Exception {
        EventBus.getDefault().cancelEventDelivery(sendFileMessage);
        boolean isWx = sendFileMessage.isWx();
        try {
            if (isWx) {
                toWetchat(sendFileMessage.getPaperFileFormat(), sendFileMessage.getFile());
            } else {
                toQQ(sendFileMessage.getPaperFileFormat(), sendFileMessage.getFile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyVipSuccess(BuyVipSuccessMessage buyVipSuccessMessage) {
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginInMessage loginInMessage) {
        mPresenter.loadPaperDetails(paper);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddPaperButton(AddSinglePaperMessage addSinglePaperMessage) {
        if (addSinglePaperMessage.getPaperId().equals(paper.getPaperId() + "")) {
            getBinding().tvAdd.setText("已添加");
            getBinding().ivAdd.setImageResource(R.mipmap.sheet_ic_added);
            paper.setAdded(true);
            PaperGreenModel.updatePaperReadingPrintIsAddFolderStatus(mActivity, paper, true);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperDetail(UpdatePaperDetailMessage updatePaperDetailMessage) {
        getBinding().tvIsDone.setText("已做过");
        getBinding().tvErrorNum.setText("错过" + updatePaperDetailMessage.getErrorCount() + "题");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserCostTimes(UpdateUserCostMessage updateUserCostMessage) {
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshButtonText(UpdateUserCostMessage updateUserCostMessage) {
        updateUI();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printPaper(PrintPaperMessage printPaperMessage) {
        List<Paper> papers = new ArrayList<>();
        papers.add(paper);
        if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip())) {
            if (!AppUtils.isNetok(mActivity)) {
                ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                return;
            }

            new CreateFileDialog(mActivity, papers, isToIndexVip).show();
        } else if (AppStateManager.getInstance().isLoginStatus()) {
            boolean moreThanOnePaper = papers.size() > 1;
            boolean canUseFreeExportCount = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1;
            boolean isPurchase = PurchaseModelUtils.isPurchaseModelOn();
            if (isPurchase) {
                List<Paper> unPurchaseList = PurchaseModelUtils.getUnPurchasePaper(papers);
                if (unPurchaseList.isEmpty()) { // 没有未购买的试卷
                    new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                } else {// 含有未购买的试卷
                    if (!moreThanOnePaper && canUseFreeExportCount) { // 是体验用户 只有一张试卷

                        new CreateFileDialog(mActivity, papers, isToIndexVip).show();

                    } else {
                        new SinglePaperPurchaseDialog(mActivity, unPurchaseList,
                                papers, isToIndexVip).show();
                    }
                }
            } else {
                if (canUseFreeExportCount && !moreThanOnePaper) { // 是体验用户 只有一张试卷
                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                        return;
                    }
                    new CreateFileDialog(mActivity, papers, isToIndexVip).show();

                } else if (AppStateManager.getInstance().getLocalUser().getFreeExportCount() +
                        AppStateManager.getInstance().getLocalUser().getPaidExportCount() >= papers.size() && !paper.isVipPaper()) {

                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                        return;
                    }
                    new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                } else {
                    new FreeTimeNoEnoughDialog(mActivity).show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage purchasePaperMessage) {
        // Only a matching paper id marks the paper bought, but the UI is refreshed either way,
        // since membership state may also have changed.
        if (purchasePaperMessage.getPaperId() == paper.getPaperId().longValue()) {
            paper.setPurchased(true);
        }
        updateUI();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTestActivity(ToTestMessage toTestMessage) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (toTestMessage.getType() == 3){ // 用户选择模式
                new TestQuestionModelDialog(mActivity, paper, isToIndexVip,
                        PaperStudyH5Util.getPaperStudyH5Data(paperSet,
                                paper, mediaContents, videoContents, mediaStudyData, videoStudyData)).show();
            } else {
                Intent intent = new Intent(mActivity, TestActivity.class);
                intent.putExtra("paper", paper);
                if (toTestMessage.getType() == 1) { // 背知识点
                    intent.putExtra("typeM", "1");
                } else {
                    intent.putExtra("typeM", "0");
                }

                if ("知识点概述".equals(paper.getType())) {
                    intent.putExtra("typeM", "1");
                }
                intent.putExtra("paperStudyH5Data", PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper,
                        mediaContents, videoContents, mediaStudyData, videoStudyData));
                startActivity(intent);
            }
        } else {
            JumpActivityUtils.login(mActivity, "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share launches use 1001. Returning from them clears the temporary share folder
        // whatever the result code.
        if (requestCode == 1001) {
            deleteShareFile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 2 repeats the PDF request with the same key rules as initView and may open the
        // guide under the same online-parameter condition. Code 3 continues to login.
        if (requestCode == 2) {
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(paper.getPaperId()));
            int pdf_setting = OnlineParamUtil.getInt("paper_preview_pdfsetting", 1);
            switch (pdf_setting) {
                case 2:
                    stringBuilder.append("_1_1");
                    break;
                case 3:
                    stringBuilder.append("_0_0");
                    break;
                case 4:
                    stringBuilder.append("_0_1");
                    break;
                default:
                    stringBuilder.append("_1_0");
                    break;
            }
            getBinding().tvVip.setText(OnlineParamSwitchUtils.getPreviewButtonText(pdf_setting));
            mPresenter.loadPdf(stringBuilder.toString(), paper);
            String guideStudyHasNot = OnlineParamUtil.getString("co_popupguide_setting", "off");
            if (!AppStateManager.getInstance().isShowPaperGuide() && !AppStateManager.getInstance().isShowHalfPaperGuide() && !guideStudyHasNot.startsWith("off")) {
                Intent intent = new Intent(mActivity, PaperGuideActivity.class);
                startActivity(intent);
            }
        }  else if (requestCode == 3){
            JumpActivityUtils.login(mActivity, "");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denied code 2 turns the loading view into a permission error and removes the PDF view.
        // Other codes are ignored.
        if (requestCode == 2) {
            getBinding().vPdf.setVisibility(View.GONE);
            getBinding().uvLoad.setVisibility(View.VISIBLE);
            getBinding().uvLoad.setNetError(R.mipmap.ic_folder_no_paper, "加载文件失败,因为未给文件读写权限", false);
        }
    }

    /**
     * 初始化标签
     */
    private void initTag() {
        // Existing tags are removed first, so repeated calls do not add duplicates. Four tags
        // follow: subject text, grade text, the paper's tag and its year.
        getBinding().tlTag.removeAllViews();
        List<String> tagList = new ArrayList<>();
        tagList.add(SubjectIdUtils.getSubjectText(paper.getSubjectId()));
        tagList.add(SubjectIdUtils.gradeNumber2Text(paper.getGrade()));
        tagList.add(paper.getTag());
        tagList.add(paper.getYear() + "");

        for (int i = 0; i < tagList.size(); i++) {
            TextView textView = new TextView(mActivity);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            textView.setText(tagList.get(i));
            // Each tag gets 10 dp side padding, 4 dp top and bottom, 12 sp text and the shared tag
            // background.
            textView.setPadding(AbScreenUtils.dp2px(mActivity, 10), AbScreenUtils.dp2px(mActivity, 4), AbScreenUtils.dp2px(mActivity, 10), AbScreenUtils.dp2px(mActivity, 4));
            textView.setLineSpacing(AbScreenUtils.dp2px(mActivity, 8f), 1f);
            textView.setTextSize(12);
            textView.setBackgroundResource(R.drawable.shape_login_tag_bg);
            getBinding().tlTag.addView(textView, layoutParams);
        }
    }

    /**
     * 更新用户购买状态
     */
    private void updateUI() {
        // Super and test members see no cover, no purchase or membership buttons and no preview
        // overlay, only the tags. Everyone else is sorted by purchase model, purchase state and
        // experience downloads, then the cover is set.
        if (AppStateManager.getInstance().isLoginStatus() &&
                (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip())) {
            getBinding().flVip.setVisibility(View.GONE);
            getBinding().flCover.setVisibility(View.GONE);
            getBinding().llSinglePaperBuy.setVisibility(View.GONE);
            getBinding().llVip.setVisibility(View.GONE);
            getBinding().tvPurchased.setVisibility(View.GONE);
            getBinding().tlTag.setVisibility(View.VISIBLE);
            getBinding().vPdf2.setVisibility(View.GONE);
        } else {
            if (PurchaseModelUtils.isPurchaseModelOn()) { // 启用单试卷分享
                if (paper.isPurchased()) {// 已经购买
                    getBinding().llSinglePaperBuy.setVisibility(View.GONE);
                    getBinding().llVip.setVisibility(View.GONE);
                    getBinding().tvPurchased.setVisibility(View.VISIBLE);
                    getBinding().tlTag.setVisibility(View.VISIBLE);
                    getBinding().vPdf2.setVisibility(View.GONE);
                } else { // 没有购买
                    getBinding().tlTag.setVisibility(View.GONE);
                    getBinding().tvPurchased.setVisibility(View.GONE);
                    // Only logged-in experience members with at least one remaining free download
                    // keep this flag. It switches the membership bar to the free-download counter.
                    boolean canUseFreeExportCount = AppStateManager.getInstance().isLoginStatus() &&
                            (AppStateManager.getInstance().getLocalUser().isExperienceVip() ||
                                    AppStateManager.getInstance().getLocalUser().isExperienceVideoVip());
                    int restFreeCount = 0;
                    if (canUseFreeExportCount){
                        restFreeCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                        if (restFreeCount < 1){
                            canUseFreeExportCount = false;
                        }
                    }
                    if (canUseFreeExportCount) {
                        int experienceFreeCount = AppStateManager.getInstance().getLocalUser().getExperienceFreeCount();
                        StringBuilder stringBuilder = new StringBuilder();
                        // For example, 3 downloads left out of 5 shows "体验会员剩余免费下载次数：3/5".
                        stringBuilder.append("体验会员剩余免费下载次数：").append(restFreeCount).append("/").append(experienceFreeCount);
                        getBinding().tvShowVipText.setText("升级大会员，无限免费下载");
                        getBinding().tvShowVipCount.setText(stringBuilder);
                        getBinding().llSinglePaperBuy.setVisibility(View.GONE);
                        getBinding().llVip.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().tvShowVipText.setText("享优惠开通会员");
                        getBinding().tvShowVipCount.setText("本试卷集会员免费用");
                        getBinding().llSinglePaperBuy.setVisibility(View.VISIBLE);
                        getBinding().llVip.setVisibility(View.VISIBLE);
                        if (paper.isVipPaper()) {
                            // The price is coupons times coupon price. For example, 2 coupons at 5
                            // shows "单卷10元，购买后使用不限制". VIP papers also show the vPdf2 preview;
                            // regular papers hide it.
                            int couponPrice = PurchaseModelUtils.getVipPaperCoupons() * PurchaseModelUtils.getCouponPrice();
                            getBinding().tvPrice.setText("单卷" + couponPrice + "元，购买后使用不限制");
                            getBinding().vPdf2.setVisibility(View.VISIBLE);
                        } else {
                            int couponPrice = PurchaseModelUtils.getCustomPaperCoupons() * PurchaseModelUtils.getCouponPrice();
                            getBinding().tvPrice.setText("单卷" + couponPrice + "元，购买后使用不限制");
                            getBinding().vPdf2.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // With the purchase model off, only tags show, and VIP papers keep the preview
                // under the cover.
                getBinding().tlTag.setVisibility(View.VISIBLE);
                getBinding().llSinglePaperBuy.setVisibility(View.GONE);
                getBinding().llVip.setVisibility(View.GONE);
                getBinding().tvPurchased.setVisibility(View.GONE);
                if (paper.isVipPaper()) {
                    getBinding().vPdf2.setVisibility(View.VISIBLE);
                } else {
                    getBinding().vPdf2.setVisibility(View.GONE);
                }
            }
            // A bought paper never gets the cover. Otherwise the cover follows the current page:
            // hidden on the first page (index 0) and shown on any later one.
            if (paper.isPurchased()) {
                getBinding().flCover.setVisibility(View.GONE);
                getBinding().flVip.setVisibility(View.GONE);
            } else {
                if (getBinding().vPdf.getCurrentPage() == 0) {
                    getBinding().flVip.setVisibility(View.GONE);
                    getBinding().flCover.setVisibility(View.GONE);
                } else {
                    getBinding().flVip.setVisibility(View.VISIBLE);
                    getBinding().flCover.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 在线客服
     */
    public void onContactClick() {
        // For a logged-in user this sets up FeedbackAPI and attaches paper id, title, phone
        // number, membership state with expiry, and the channel as extra JSON before opening the
        // feedback page. Camera and album permission requests are then routed through showDialog.
        // Logged-out users are sent to login.
        if (AppStateManager.getInstance().isLoginStatus()){
            FeedbackAPI.init(App.instance, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET"); // 初始化
            /** 设置自定义参数 */
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("paperId", paper.getPaperId());
            map.put("paperTitle", paper.getTitle());
            map.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
            map.put("memberState", AppStateManager.getInstance().getLocalUser().isVip() ? "会员,到期时间:"+DateUtil.getExpireTime(AppStateManager.getInstance().getLocalUser().getExpireDate()) : "普通用户");
            map.put("channel", UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL"));
            JSONObject extinfo = new JSONObject(map);
            FeedbackAPI.setAppExtInfo(extinfo);
            FeedbackAPI.openFeedbackActivity(); // 启动反馈 Activity
            FeedbackAPI.setPermissionInterrupt("camera", new IPermissionRequestInterrupt() {
                @Override
                public void interrupt(Context context, String permissionName, String[] permissions, InterruptCallback callback) {
                    showDialog(context, "相机", "拍照问题进行反馈", callback);
                }
            });
            FeedbackAPI.setPermissionInterrupt("album", new IPermissionRequestInterrupt() {
                @Override
                public void interrupt(Context context, String permissionName, String[] permissions, InterruptCallback callback) {
                    showDialog(context, "相册", "选择问题照片进行反馈", callback);
                }
            });
        } else {
            JumpActivityUtils.login(mActivity, "试卷页面点击功能");
        }
    }

    private void showDialog(Context context, String permissionShowName, String permissionDes, InterruptCallback callback) {
        // Explains why the permission is needed. Cancel stops the pending request and confirm lets
        // it continue; both close the dialog.
        RemindDialog remindDialog = new RemindDialog(context, R.style.dialogStyle);
        remindDialog.setMainTitle("即将进行敏感权限授权").setSubTitle(permissionShowName + "权限作用：" + permissionDes)
                .setLeftButtonText("取消").setRightButtonText("确定").setOnBtnClickListener(new RemindDialog.OnBtnClickListener() {
            @Override
            public void onLeftClick(RemindDialog dialog) {
                callback.stopRequest();
                dialog.dismiss();
            }

            @Override
            public void onRightClick(RemindDialog dialog) {
                callback.goOnRequest();
                dialog.dismiss();
            }
        }).show();
    }
}
