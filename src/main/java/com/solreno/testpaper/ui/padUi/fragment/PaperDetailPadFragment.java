/*
 * Shows one exam paper in a tablet detail pane: title, tags, a PDF preview, any video or media
 * lessons attached to its paper set, and buttons for collecting, adding to a folder, exporting,
 * sharing, buying and practising online. initView or a ChangeRightPaperMessage fills the paper
 * fields, and refreshView then asks TestPaperShowPresenter for the paper's details, its PDF and
 * its lesson list; the presenter answers through the TestPaperShowContract.View callbacks lower
 * down, and those callbacks write into the views. EventBus messages from other screens drive most
 * later changes, so the fragment registers in initView and unregisters in onDestroy. The paper,
 * paperSet and the four video/media lists are shared by most methods and are reset together
 * whenever the shown paper changes. Sending a file writes it into a share folder, hands it to
 * WeChat or QQ, and may then spend a free use and report the export through the presenter.
 */
package com.solreno.testpaper.ui.padUi.fragment;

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
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.impl.IPermissionRequestInterrupt;
import com.alibaba.sdk.android.feedback.impl.InterruptCallback;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.solreno.testpaper.App;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.greenModel.PaperGreenModel;
import com.solreno.testpaper.base.greenModel.PaperSetStudyGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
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
import com.solreno.testpaper.databinding.FragmentPaperDetailPadBinding;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.mine.dialog.SharePaperDataDialog;
import com.solreno.testpaper.ui.padUi.activity.PaperGuidePadActivity;
import com.solreno.testpaper.ui.padUi.dialog.SharePaperSetDialog;
import com.solreno.testpaper.ui.padUi.message.ChangeRightPaperMessage;
import com.solreno.testpaper.ui.padUi.message.SharePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.activity.TestActivity;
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
import com.solreno.testpaper.ui.testpaper.message.PaperVideoGuidePadShowEvent;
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

/**
 * Presenter callbacks and EventBus handlers all write straight into getBinding(), so they expect
 * the fragment's view to exist. The presenter itself comes from getPresenter, and the layout comes
 * from getContentLayout.
 */
public class PaperDetailPadFragment extends BaseFragment<FragmentPaperDetailPadBinding, TestPaperShowPresenter> implements TestPaperShowContract.View {

    /**
     * Paper on screen. It is replaced by initView, by a ChangeRightPaperMessage and by
     * updatePaper, and nearly every handler reads it without a null check. refreshView is the only
     * place that stops early on null.
     */
    private Paper paper;
    /**
     * Last details returned by loadPaperDetailSuccess. The UI is set from the callback argument,
     * so this copy is only stored.
     */
    private PaperDetail paperDetail;
    /**
     * Passed on to the file, purchase and test dialogs. It also makes the VIP button post
     * BackVipShowMessage instead of opening the VIP page.
     */
    private boolean isToIndexVip;
    /**
     * Set the paper belongs to, or null. Its category picks the lesson list: "1002" uses
     * VideoContent and "1003" uses MediaContent. Its setId keys the local study records read in
     * refreshPaperVideo.
     */
    private PaperSet paperSet;
    /**
     * Chooses the share flow: true shows SharePaperSetDialog first, false captures the PDF page at
     * once.
     */
    private boolean isPaperSet;
    /**
     * Kept so that a second share tap while the dialog is up dismisses it instead of stacking
     * another one.
     */
    SharePaperDataDialog sharePaperDataDialog;
    /**
     * Filled by showVideoContent, which replaces the reference with the presenter's list. It is
     * passed to the player and to PaperStudyH5Util.
     */
    private List<VideoContent> videoContents = new ArrayList<>();
    private List<MediaContent> mediaContents = new ArrayList<>();
    /**
     * Ids of lessons the user has finished, taken from the stored PaperVideoStudy in
     * refreshPaperVideo. It goes to PaperStudyH5Util with the content lists when a test is opened.
     */
    private List<String> videoStudyData = new ArrayList<>();
    private List<String> mediaStudyData = new ArrayList<>();
    /**
     * Becomes true once refreshPaperVideo finds this paper among the studied papers. Together with
     * isPlayVideo it decides whether the lesson toggle opens the panel or shows the tip dialog.
     */
    private boolean isHaveExcise = false;
    /**
     * Whether the lesson panel is open. A video PaperStudyToResultEvent sets it, and the lesson
     * toggle flips it. It also lets refreshPaperVideo show the lessons before the paper counts as
     * studied.
     */
    private boolean isPlayVideo = false;

    /**
     * Opens PaperGuidePadActivity when a guide event arrives, but only if the paper's set has
     * loaded lessons of its own category. It returns without acting when the app has already shown
     * the guide or when co_popupguide_setting starts with "off"; that setting defaults to "off"
     * when the value is missing. Both categories pass isShowVideo true, so the guide always opens
     * in its video form. Categories other than "1002" and "1003" do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPaperState(PaperVideoGuidePadShowEvent paperVideoGuideShowEvent) {
        if (paperSet != null && paperSet.getCategory() != null && paper != null) {
            if ("1002".equals(String.valueOf(paperSet.getCategory()))) {
                if (videoContents == null || videoContents.isEmpty()) {
                    return;
                } else {
                    String value = OnlineParamUtil.getString("co_popupguide_setting", "off");
                    if (AppStateManager.getInstance().isShowPaperGuide() || value.startsWith("off")) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, PaperGuidePadActivity.class);
                    intent.putExtra("isShowVideo", true);
                    startActivity(intent);
                    return;
                }

            }
            if ("1003".equals(String.valueOf(paperSet.getCategory()))) {
                if (mediaContents == null || mediaContents.isEmpty()) {
                    return;
                } else {
                    String value = OnlineParamUtil.getString("co_popupguide_setting", "off");
                    if (AppStateManager.getInstance().isShowPaperGuide() || value.startsWith("off")) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, PaperGuidePadActivity.class);
                    intent.putExtra("isShowVideo", true);
                    startActivity(intent);
                    return;
                }
            }
        }
    }

    /**
     * A result event marked as video opens the lesson panel even when this paper has no study
     * record. The panel is then redrawn, with category "1002" using the video list and any other
     * value, null included, using the media list. refreshPaperVideo reads paperSet.getSetId() for
     * a logged-in user, which is why the call sits behind the paperSet null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPaperState(PaperStudyToResultEvent paperStudyToResultEvent) {
        if (paperStudyToResultEvent.isVideo()) {
            isPlayVideo = true;
        }
        if (paperSet != null) {
            if ("1002".equals(String.valueOf(paperSet.getCategory()))) {
                refreshPaperVideo(true);
            } else {
                refreshPaperVideo(false);
            }
        }
    }

    /**
     * Switches the pane to the paper carried by the message. A message without a paper is ignored.
     * Flags and all four lists are cleared before refreshView, so the previous paper's lessons and
     * study ids cannot reach the new paper's panel or test data while the new lesson request is
     * still out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(ChangeRightPaperMessage loginMessage) {
        if (loginMessage.getPaper() != null) {
            paperSet = null;
            paper = loginMessage.getPaper();
            isToIndexVip = loginMessage.isToIndexVip();
            isPaperSet = loginMessage.isPaperSet();
            paperSet = loginMessage.getPaperSet();
            isHaveExcise = false;
            isPlayVideo = false;
            videoContents.clear();
            mediaContents.clear();
            videoStudyData.clear();
            mediaStudyData.clear();
            refreshView();
        }
    }

    /**
     * Reloads the details after a login so the collect mark and done or error counts reflect the
     * user who just signed in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginInMessage loginMessage) {
        mPresenter.loadPaperDetails(paper);
    }

    /**
     * Paper ids arrive as strings and are compared against paper.getPaperId() + "", so a message
     * for any other paper leaves the button alone. A match updates the button, the in-memory flag
     * and the stored reading-print record together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddPaperButton(AddSinglePaperMessage message) {
        if (message.getPaperId().equals(paper.getPaperId() + "")) {
            getBinding().tvAdd.setText("已添加");
            getBinding().ivAdd.setImageResource(R.mipmap.sheet_ic_added);
            paper.setAdded(true);
            PaperGreenModel.updatePaperReadingPrintIsAddFolderStatus(mActivity, paper, true);
        }
    }

    /**
     * Only the done label and error count are updated here. The message's error count replaces
     * whatever loadPaperDetailSuccess wrote earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperDetail(UpdatePaperDetailMessage message) {
        getBinding().tvIsDone.setText("已做过");
        getBinding().tvErrorNum.setText("错过" + message.getErrorCount() + "题");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserCostTimes(UpdateUserCostMessage message) {
        updateUI();
    }

    /**
     * Picks the export dialog for the single current paper, so isMoreThanOnePaper is false on
     * every run here. Super or test VIP users need a network and get CreateFileDialog. A logged-in
     * user counts as free only as an experience or video-experience VIP with at least one rest
     * free use. With the purchase model off, a user who is not free needs free plus paid export
     * counts of at least one and a non-VIP paper. For example, free 0, paid 2 and a regular paper
     * gives 2 >= 1 and opens CreateFileDialog; a VIP paper opens FreeTimeNoEnoughDialog. Nothing
     * happens when logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printPaper(PrintPaperMessage message) {
        List<Paper> paperList = new ArrayList<>();
        paperList.add(paper);
        if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isSuperVip() ||
                AppStateManager.getInstance().getLocalUser().isTestVip())) {
            if (!AppUtils.isNetok(mActivity)) {
                ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                return;
            }
            new CreateFileDialog(mActivity, paperList, isToIndexVip).show();
        } else {
            if (AppStateManager.getInstance().isLoginStatus()) {
                boolean isMoreThanOnePaper = paperList.size() > 1;
                boolean isFree = (AppStateManager.getInstance().getLocalUser().isExperienceVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && (AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1);
                if (PurchaseModelUtils.isPurchaseModelOn()) {
                    // Under the purchase model, only papers not yet bought need a purchase dialog.
                    // An empty result means every paper in the list is already owned.
                    List<Paper> purchasePaperList = PurchaseModelUtils.getUnPurchasePaper(paperList);
                    if (!purchasePaperList.isEmpty()) {//有未购买的
                        if (isMoreThanOnePaper || !isFree) {//单独购买页
                            new SinglePaperPurchaseDialog(mActivity, purchasePaperList, paperList, isToIndexVip).show();
                        } else {//创建文件
                            new CreateFileDialog(mActivity, paperList, isToIndexVip).show();
                        }
                    } else {//都已购买
                        new CreateFileDialog(mActivity, paperList, isToIndexVip).show();
                    }
                } else {
                    if (!isFree || isMoreThanOnePaper) {
                        if ((AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount()) >= paperList.size() && !paper.isVipPaper()) {
                            if (!AppUtils.isNetok(mActivity)) {
                                ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                return;
                            }
                            new CreateFileDialog(mActivity, paperList, isToIndexVip).show();
                        } else {
                            new FreeTimeNoEnoughDialog(mActivity).show();
                        }
                    } else {
                        if (!AppUtils.isNetok(mActivity)) {
                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                            return;
                        }
                        new CreateFileDialog(mActivity, paperList, isToIndexVip).show();
                    }
                }
            }
        }
    }

    /**
     * Paper ids are compared as longs, so a message for another paper only triggers the UI
     * refresh. updateUI runs either way, because purchase state for the cover and buttons is read
     * from paper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage message) {
        if (message.getPaperId() == paper.getPaperId().longValue()) {
            paper.setPurchased(true);
        }
        updateUI();
    }

    /**
     * Type 3 opens the question-mode dialog. Any other type opens TestActivity straight away.
     * typeM is "1" for type 1, "0" otherwise, and it is forced to "1" when the paper type is
     * "知识点概述". For example, ToTestMessage(0) on that paper type still starts TestActivity with
     * typeM "1". Logged-out users go to login instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTestActivity(ToTestMessage testMessage) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (testMessage.getType() == 3) {
                new TestQuestionModelDialog(mActivity, paper, isToIndexVip, PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper, mediaContents, videoContents, mediaStudyData, videoStudyData)).show();
            } else {
                Intent intent = new Intent(mActivity, TestActivity.class);
                intent.putExtra("paper", paper);
                if (testMessage.getType() == 1) {
                    intent.putExtra("typeM", "1");
                } else {
                    intent.putExtra("typeM", "0");
                }
                if ("知识点概述".equals(paper.getType())) {
                    intent.putExtra("typeM", "1");
                }
                intent.putExtra("paperStudyH5Data", PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper, mediaContents, videoContents, mediaStudyData, videoStudyData));
                startActivity(intent);
            }
        } else {
            JumpActivityUtils.login(mActivity, "");
        }

    }


    /**
     * Runs on the posting thread at priority 3, so it gets SendFileMessage before lower-priority
     * subscribers. EventBus only allows cancelEventDelivery from a POSTING handler, and cancelling
     * stops those subscribers from also sending the file. Any exception while building or sending
     * the file is printed and shown as a failure toast; the poster gets no failure signal.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileMessage sendFileMessage) throws Exception {
        EventBus.getDefault().cancelEventDelivery(sendFileMessage);
        boolean isWX = sendFileMessage.isWx();
        try {
            if (isWX) {
                toWetchat(sendFileMessage.getPaperFileFormat(), sendFileMessage.getFile());
            } else {
                toQQ(sendFileMessage.getPaperFileFormat(), sendFileMessage.getFile());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(mActivity, "分享失败，请稍后重试");
        }
    }

    @Override
    protected TestPaperShowPresenter getPresenter() {
        return new TestPaperShowPresenter(mActivity);
    }

    /**
     * A VIP purchase changes isVip, which updateUI reads to hide the cover and every buy control.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyVipSuccess(BuyVipSuccessMessage updateUserCostMessage) {
        updateUI();
    }

    /**
     * Registers on EventBus before reading arguments so that no message is missed once the view
     * exists. The bundle must carry "paper" and may carry "paperSet", "isPaperSet" and
     * "isToIndexVip"; getBoolean defaults missing flags to false. A null bundle throws here.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        paper = (Paper) bundle.getSerializable("paper");
        isPaperSet = bundle.getBoolean("isPaperSet");
        isToIndexVip = bundle.getBoolean("isToIndexVip");
        paperSet = (PaperSet) bundle.getSerializable("paperSet");

        refreshView();
    }

    /**
     * Rebuilds the whole pane for the current paper. The lesson request goes out first, and its
     * answer comes back through showVideoContent or showMediaContent. initEvent is run on every
     * refresh; setOnClickListener replaces each previous listener, so clicks do not stack. The PDF
     * key is the paper id plus a suffix picked by paper_preview_pdfsetting: for example, id 123
     * with setting 3 gives "123_0_0", and a missing or unknown setting gives "123_1_0".
     */
    private void refreshView() {
        if (paper == null) return;
        refreshVideoView();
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
            getBinding().tvAdd.setText("添加至文件夹");
            getBinding().ivAdd.setImageResource(R.mipmap.sheet_ic_add);
        }
        getBinding().tvIndex.setVisibility(View.GONE);
        getBinding().uvLoad.startLoadAnim();
        mPresenter.loadPaperDetails(paper);
        initTag();
        initEvent();

        StringBuilder stringBuilder = new StringBuilder(String.valueOf(paper.getPaperId()));
        int value = OnlineParamUtil.getInt("paper_preview_pdfsetting", 1);
        switch (value) {
            case 2:
                stringBuilder.append("_1_1");
                break;
            case 3:
                stringBuilder.append("_0_0");
                break;
            case 4:
                stringBuilder.append("_0_1");
                break;
            case 1:
            default:
                stringBuilder.append("_1_0");
        }
        mPresenter.loadPdf(stringBuilder.toString(), paper);
        // updateUI runs right after loadPdf is requested. loadPdfSuccess sets flCover and vPdf2
        // visibility again, so whichever of the two runs last decides.
        updateUI();
        showPaperReadingPrintStatus();
        if ("知识点概述".equals(paper.getType())) {
            getBinding().tvPhoneExercise.setText("背诵知识点");
        } else {
            getBinding().tvPhoneExercise.setText("在线做题");
        }
        // The share button shows when the online value is exactly "on" or contains "2". For
        // example, "1,2" shows it, while "off" or "1" hides it. The value defaults to "on" when
        // unset.
        String showShare = OnlineParamUtil.getString("co_share_entrance_setting", "on");
        boolean canShare = "on".equals(showShare) || showShare.contains("2");
        if (canShare) {
            getBinding().tvShare.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvShare.setVisibility(View.GONE);
        }
    }

    /**
     * The lesson list is only fetched for a logged-in user whose paper set has a category, has
     * showVideo on, and whose paper has a non-blank videos id string. Every other case hides the
     * lesson area at once with mode 0. Categories other than "1002" and "1003" are hidden as well.
     */
    private void refreshVideoView() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (paperSet != null && paperSet.getCategory() != null && paperSet.getShowVideo() && !StringUtil.isBlank(paper.getVideos())) {
                String category = String.valueOf(paperSet.getCategory());
                String videoIds = paper.getVideos();
                if ("1002".equals(category)) {
                    mPresenter.getVideoContent(mActivity, videoIds);
                } else if ("1003".equals(category)) {
                    mPresenter.getMediaContent(mActivity, videoIds);
                } else {
                    isHaveVideo(0);
                }
            } else {
                isHaveVideo(0);
            }
        } else {
            isHaveVideo(0);
        }
    }

    // 1：显示视频区域，0：全部隐藏，2：只显示入口
    private void isHaveVideo(int result) {
        // Values other than 0, 1 and 2 leave the three views as they were.
        if (result == 1) {
            getBinding().rlPaperVideo.setVisibility(View.VISIBLE);
            getBinding().viewLineVideo.setVisibility(View.VISIBLE);
            getBinding().llPaperVideo.setVisibility(View.VISIBLE);
        } else if (result == 0) {
            getBinding().rlPaperVideo.setVisibility(View.GONE);
            getBinding().viewLineVideo.setVisibility(View.GONE);
            getBinding().llPaperVideo.setVisibility(View.GONE);
        } else if (result == 2) {
            getBinding().rlPaperVideo.setVisibility(View.GONE);
            getBinding().viewLineVideo.setVisibility(View.VISIBLE);
            getBinding().llPaperVideo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads this paper's stored study record and the set's studied paper ids only for a logged-in
     * user; otherwise both stay empty. If the paper is not studied and the panel was never opened,
     * the toggle shows unselected, mode 2 leaves only the entry visible, and the method returns
     * before isHaveExcise is set. Otherwise the panel is filled with one detailed card when there
     * is exactly one lesson, or with a horizontal list when there are more. An empty list hides
     * everything.
     */
    private void refreshPaperVideo(boolean isVideo) {
        PaperVideoStudy paperVideoStudy = null;
        List<Integer> studyPaperId = new ArrayList<>();
        if (AppStateManager.getInstance().isLoginStatus()) {
            paperVideoStudy = PaperSetStudyGreenModel.getPaperVideoStudy(mActivity, paperSet.getSetId(), AppStateManager.getInstance().getLocalUser().getUserId(), paper.getPaperId().intValue());
            studyPaperId = PaperSetStudyGreenModel.getStudyPaperId(mActivity, paperSet.getSetId(), AppStateManager.getInstance().getLocalUser().getUserId());
        }
        if ((studyPaperId.isEmpty() || !studyPaperId.contains(paper.getPaperId().intValue())) && !isPlayVideo) {
            getBinding().ivPaperVideo.setSelected(false);
            isHaveVideo(2);
            return;
        }
        getBinding().ivPaperVideo.setSelected(true);
        isHaveExcise = true;
        // Stays 0. It is passed unchanged to the video adapter's constructor.
        int size = 0;
        if (isVideo) {
            if (videoContents != null && !videoContents.isEmpty()) {
                isHaveVideo(1);
                if (videoContents.size() == 1) {
                    VideoContent videoContent = videoContents.get(0);
                    getBinding().rvPaperVideoList.setVisibility(View.GONE);
                    getBinding().csOneVideo.setVisibility(View.VISIBLE);
                    // Builds an inline play icon by putting the drawable's resource id in the img
                    // src. getImageGetterInstance parses that number back into a resource. The
                    // HTML form is only used when SDK_INT is above N; older devices show the plain
                    // title.
                    String extraContent = "<img src='" + R.drawable.iv_play_video + "'/> " + videoContent.getT();
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        getBinding().tvPaperVideoNum.setText(Html.fromHtml(extraContent, getImageGetterInstance(), null));
                    } else {
                        getBinding().tvPaperVideoNum.setText(videoContent.getT());
                    }
                    getBinding().tvPaperVideoTitle.setText(videoContent.getT());
                    String videoD = videoContents.get(0).getD();
                    // Durations containing ".0" get that text replaced with the minutes suffix.
                    // For example, "5.0" becomes "5分钟", and "5" is shown as it is.
                    if (videoD.contains(".0")) {
                        getBinding().tvVideoDuration.setText(videoD.replace(".0", "分钟"));
                    } else {
                        getBinding().tvVideoDuration.setText(videoD);
                    }
                    // In the video branch, completion is tested by looking up the paper's whole
                    // videos id string in the stored list. The media branch looks up the item's
                    // key instead.
                    if (paperVideoStudy != null && !paperVideoStudy.getVideoNum().isEmpty()) {
                        videoStudyData = paperVideoStudy.getVideoNum();
                        if (videoStudyData.contains(paper.getVideos())) {
                            getBinding().tvVideoState.setSelected(true);
                            getBinding().ivVideoWatchState.setSelected(true);
                            getBinding().tvVideoState.setText("已完成");
                        } else {
                            getBinding().tvVideoState.setSelected(false);
                            getBinding().ivVideoWatchState.setSelected(false);
                            getBinding().tvVideoState.setText("未完成");
                        }
                    } else {
                        getBinding().tvVideoState.setSelected(false);
                        getBinding().ivVideoWatchState.setSelected(false);
                        getBinding().tvVideoState.setText("未完成");
                    }
                    // The player is the pad or phone activity depending on AppUtils.isPad.
                    // VIDEO_TYPE 888 goes with the "videoList" extra, and the list is cast to
                    // Serializable to be put in the Intent. Login is checked again at click time,
                    // because the user may log out after the panel was built.
                    getBinding().csOneVideo.setOnClickListener(v -> {
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            Intent intent = null;
                            if (AppUtils.isPad(mActivity)) {
                                intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                            } else {
                                intent = new Intent(mActivity, PaperVideoPlayActivity.class);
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
                    // With two or more videos the study data is copied when present, and the
                    // adapter receives the stored record so it can mark each item. A click on item
                    // n starts the player at currentIndex n.
                    getBinding().rvPaperVideoList.setVisibility(View.VISIBLE);
                    getBinding().csOneVideo.setVisibility(View.GONE);
                    if (paperVideoStudy != null && !paperVideoStudy.getVideoNum().isEmpty()) {
                        videoStudyData = paperVideoStudy.getVideoNum();
                    }
                    PaperVideoAdapter paperVideoAdapter = new PaperVideoAdapter(mActivity, videoContents, size, paperVideoStudy);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
                    getBinding().rvPaperVideoList.setLayoutManager(linearLayoutManager);
                    getBinding().rvPaperVideoList.setAdapter(paperVideoAdapter);
                    paperVideoAdapter.setOnItemClick(new PaperVideoAdapter.OnItemClick() {
                        @Override
                        public void click(int position) {
                            if (AppStateManager.getInstance().isLoginStatus()) {
                                Intent intent = null;
                                if (AppUtils.isPad(mActivity)) {
                                    intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                                } else {
                                    intent = new Intent(mActivity, PaperVideoPlayActivity.class);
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
            if (mediaContents != null && !mediaContents.isEmpty()) {
                isHaveVideo(1);
                if (mediaContents.size() == 1) {
                    // This local videoContents is a single MediaContent and shadows the field of
                    // the same name until the end of this block.
                    MediaContent videoContents = mediaContents.get(0);
                    getBinding().rvPaperVideoList.setVisibility(View.GONE);
                    getBinding().csOneVideo.setVisibility(View.VISIBLE);
                    String extraContent = "<img src='" + R.drawable.iv_play_video + "'/> " + videoContents.getT();
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        getBinding().tvPaperVideoNum.setText(Html.fromHtml(extraContent, getImageGetterInstance(), null));
                    } else {
                        getBinding().tvPaperVideoNum.setText(videoContents.getT());
                    }
                    getBinding().tvPaperVideoTitle.setText(videoContents.getT());
                    String videoD = mediaContents.get(0).getD();
                    if (videoD.contains(".0")) {
                        getBinding().tvVideoDuration.setText(videoD.replace(".0", "分钟"));
                    } else {
                        getBinding().tvVideoDuration.setText(videoD);
                    }
                    if (paperVideoStudy != null && !paperVideoStudy.getVideoNum().isEmpty()) {
                        mediaStudyData = paperVideoStudy.getVideoNum();
                        if (mediaStudyData.contains(videoContents.getK())) {
                            getBinding().tvVideoState.setSelected(true);
                            getBinding().ivVideoWatchState.setSelected(true);
                            getBinding().tvVideoState.setText("已完成");
                        } else {
                            getBinding().tvVideoState.setSelected(false);
                            getBinding().ivVideoWatchState.setSelected(false);
                            getBinding().tvVideoState.setText("未完成");
                        }
                    } else {

                        getBinding().tvVideoState.setSelected(false);
                        getBinding().ivVideoWatchState.setSelected(false);
                        getBinding().tvVideoState.setText("未完成");
                    }
                    // The media player is started with VIDEO_TYPE 999 and the "mediaList" extra,
                    // unlike the video branch, which sends 888 and "videoList".
                    getBinding().csOneVideo.setOnClickListener(v -> {
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            Intent intent = null;
                            if (AppUtils.isPad(mActivity)) {
                                intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                            } else {
                                intent = new Intent(mActivity, PaperVideoPlayActivity.class);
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
                    // The media adapter constructor takes no size argument, unlike the video one
                    // above.
                    PaperVideoAdapter paperVideoAdapter = new PaperVideoAdapter(mActivity, mediaContents, paperVideoStudy);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
                    getBinding().rvPaperVideoList.setLayoutManager(linearLayoutManager);
                    getBinding().rvPaperVideoList.setAdapter(paperVideoAdapter);
                    paperVideoAdapter.setOnItemClick(new PaperVideoAdapter.OnItemClick() {
                        @Override
                        public void click(int position) {
                            if (AppStateManager.getInstance().isLoginStatus()) {
                                Intent intent = null;
                                if (AppUtils.isPad(mActivity)) {
                                    intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                                } else {
                                    intent = new Intent(mActivity, PaperVideoPlayActivity.class);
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
    }

    /**
     * Turns each img src into a drawable by parsing it as an integer resource id, so it only works
     * with sources built in refreshPaperVideo; any non-numeric src throws NumberFormatException.
     * Bounds are set to the drawable's intrinsic size so the span has a size to lay out.
     */
    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                int reallySize = Integer.parseInt(source);
                drawable = mActivity.getResources().getDrawable(reallySize);
                drawable.setBounds(0, 0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                return drawable;
            }

        };
        return imgGetter;
    }

    /**
     * Releases both PDF views and drops the EventBus registration made in initView. After this, no
     * message handler runs against the destroyed binding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getBinding().vPdf != null)
            getBinding().vPdf.recycle();
        if (getBinding().vPdf2 != null)
            getBinding().vPdf2.recycle();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Binds every button on the pane. It is re-run by refreshView and updatePaper, so each
     * listener reads the current paper field at click time instead of a captured copy.
     */
    @Override
    protected void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        getBinding().tvPaperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paper != null) {
                    new PaperDetailDialog(mActivity, paper).show();
                }
            }
        });
        // A selected collect icon means the paper is collected, so a tap un-collects it. When no
        // local collect folder id is known (0), the presenter first loads the folder list with
        // true to collect or false to un-collect, and the answer arrives in collectPaper(boolean).
        // Otherwise the request goes straight out with that folder id. The icon only changes in
        // collectPaperSuccess.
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
                        if (0 == AppStateManager.getInstance().getLocalCollectPaperId()) {
                            mPresenter.getFolderList(false);
                        } else {
                            mPresenter.unCollectPaper(paper.getPaperId() + "", String.valueOf(paper.getSource()), AppStateManager.getInstance().getLocalCollectPaperId() + "");
                        }
                    } else {
                        EventUtils.onEvent(mActivity, "paper_collect_clicks", "收藏");
                        if (0 == AppStateManager.getInstance().getLocalCollectPaperId()) {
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
        getBinding().tvErrorCorrection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // A default folder is stored as "id@type" and split on "@". For example, "12@3" adds the
        // paper to folder "12" of type "3". The value must contain at least one "@", or the [1]
        // index throws. With no default folder, AddPaperDialog lets the user pick one. A paper
        // already added only gets a toast.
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
                            List<Paper> paperList = new ArrayList<>();
                            paperList.add(paper);
                            new AddPaperDialog(mActivity, paperList, "").show();
                        } else {
                            String[] folderArray = AppStateManager.getInstance().getDefaultFolder().split("@");
                            String folderId = folderArray[0];
                            String folderType = folderArray[1];
                            mPresenter.addFolder(paper, folderId, folderType);
                        }
                    } else {
                        ToastUtils.show(mActivity, "已添加至文件夹");
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });

        // Export button. Unlike printPaper, it checks the network first for every user. With the
        // purchase model off it opens CreateFileDialog without checking export counts. Under the
        // purchase model the full single-paper list is passed as both list arguments of
        // SinglePaperPurchaseDialog.
        getBinding().llPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_function_clicks", "发送WORD");
                    List<Paper> paperList = new ArrayList<>();
                    paperList.add(paper);
                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                        return;
                    }
                    if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip()) {
                        new CreateFileDialog(mActivity, paperList, isToIndexVip).show();
                    } else {
                        boolean isMoreThanOnePaper = paperList.size() > 1;
                        boolean isFree = (AppStateManager.getInstance().getLocalUser().isExperienceVip() ||
                                AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && (AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1);
                        if (PurchaseModelUtils.isPurchaseModelOn()) {
                            List<Paper> purchasePaperList = PurchaseModelUtils.getUnPurchasePaper(paperList);
                            if (!purchasePaperList.isEmpty()) {//有未购买的
                                if (isMoreThanOnePaper || !isFree) {//单独购买页
                                    new SinglePaperPurchaseDialog(mActivity, paperList, paperList, isToIndexVip).show();
                                } else {//创建文件
                                    new CreateFileDialog(mActivity, paperList, isToIndexVip).show();
                                }
                            } else {//都已购买
                                new CreateFileDialog(mActivity, paperList, isToIndexVip).show();
                            }
                        } else {
                            new CreateFileDialog(mActivity, paperList, isToIndexVip).show();
                        }
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }

            }
        });

        // The selected state of ivReadingPrint mirrors the stored reading-print flag. Each tap
        // flips both together, and showPaperReadingPrintStatus restores the mark from storage on
        // refresh.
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


        // The fifth toVip argument is 0 for a VIP paper and 1 for a regular one. When the pane was
        // opened from the VIP index, a BackVipShowMessage is posted instead of opening a new page.
        getBinding().llVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (isToIndexVip) {
                        EventBus.getDefault().post(new BackVipShowMessage());
                    } else {
                        JumpActivityUtils.toVip(mActivity, "单卷购买页面-H5", 1, paper.getTitle(), paper.isVipPaper() ? 0 : 1, "", 0, 0);
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });

        getBinding().llSinglePaperBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    List<Paper> paperList = new ArrayList<>();
                    paperList.add(paper);
                    new SinglePaperPurchaseDialog(mActivity, paperList, isToIndexVip).show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });

        // VIP users can always practise. A non-VIP user on a VIP paper, with the purchase model on
        // and the online test unlock off, must have bought the paper, or the purchase dialog
        // opens. Everyone else can practise. Practising opens TestActivity in mode "1" for "知识点概述"
        // papers and the question-mode dialog for any other type. Every path passes the same
        // PaperStudyH5Util data built from the set, paper and the four lesson lists.
        getBinding().llPhoneExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppStateManager.getInstance().getLocalUser().isVip()) {
                        if ("知识点概述".equals(paper.getType())) {
                            Intent intent = new Intent(mActivity, TestActivity.class);
                            intent.putExtra("paper", paper);
                            intent.putExtra("typeM", "1");
                            intent.putExtra("paperStudyH5Data", PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper, mediaContents, videoContents, mediaStudyData, videoStudyData));
                            startActivity(intent);
                        } else {
                            EventUtils.onEvent(mActivity, "paper_function_clicks", "手机做题");
                            new TestQuestionModelDialog(mActivity, paper, isToIndexVip, PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper, mediaContents, videoContents, mediaStudyData, videoStudyData)).show();
                        }
                    } else if (paper.isVipPaper() && PurchaseModelUtils.isPurchaseModelOn() && !OnlineParamSwitchUtils.isUnVipUseTest()) {
                        if (paper.isPurchased()) {
                            if ("知识点概述".equals(paper.getType())) {
                                Intent intent = new Intent(mActivity, TestActivity.class);
                                intent.putExtra("paper", paper);
                                intent.putExtra("typeM", "1");
                                intent.putExtra("paperStudyH5Data", PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper, mediaContents, videoContents, mediaStudyData, videoStudyData));
                                startActivity(intent);
                            } else {
                                EventUtils.onEvent(mActivity, "paper_function_clicks", "手机做题");
                                new TestQuestionModelDialog(mActivity, paper, isToIndexVip, PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper, mediaContents, videoContents, mediaStudyData, videoStudyData)).show();
                            }
                        } else {
                            List<Paper> paperList = new ArrayList<>();
                            paperList.add(paper);
                            new SinglePaperPurchaseDialog(mActivity, paperList, isToIndexVip).show();
                        }
                    } else {
                        if ("知识点概述".equals(paper.getType())) {
                            Intent intent = new Intent(mActivity, TestActivity.class);
                            intent.putExtra("paper", paper);
                            intent.putExtra("typeM", "1");
                            intent.putExtra("paperStudyH5Data", PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper, mediaContents, videoContents, mediaStudyData, videoStudyData));
                            startActivity(intent);
                        } else {
                            EventUtils.onEvent(mActivity, "paper_function_clicks", "手机做题");
                            new TestQuestionModelDialog(mActivity, paper, isToIndexVip, PaperStudyH5Util.getPaperStudyH5Data(paperSet, paper, mediaContents, videoContents, mediaStudyData, videoStudyData)).show();
                        }
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });

        // A paper in a set first asks whether to share the set, which posts SharePaperSetMessage,
        // or this paper. Sharing the paper jumps the PDF to page 0, then waits 200 ms so the page
        // can render before the view is drawn into a bitmap the size of vPdf. That bitmap and a
        // thumbnail feed SharePaperDataDialog. A tap while the dialog is showing dismisses it
        // instead.
        getBinding().tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "请检查网络连接");
                    } else {
                        if (isPaperSet) {
                            new SharePaperSetDialog(mActivity).setClick(new SharePaperSetDialog.Click() {
                                @Override
                                public void leftClick() {
                                    EventBus.getDefault().post(new SharePaperSetMessage());
                                }

                                @Override
                                public void rightClick() {
                                    getBinding().vPdf.jumpTo(0);
                                    getBinding().tvShare.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventUtils.onEvent(mActivity, "share_btn1_count", "试卷详情页分享入口");
                                            Bitmap pdfBitmap = Bitmap.createBitmap(getBinding().vPdf.getWidth(),
                                                    getBinding().vPdf.getHeight(), Bitmap.Config.ARGB_8888);
                                            Canvas canvas = new Canvas(pdfBitmap);
                                            getBinding().vPdf.draw(canvas);
                                            getBinding().vPdf.destroyDrawingCache();
                                            View paperBitmap = ShareDataToBitmapUtils.getPaperBitmap(mActivity, paper, pdfBitmap);
                                            Bitmap thumb = ShareDataToBitmapUtils.getThumb(mActivity, getBinding().vPdf);
                                            if (sharePaperDataDialog != null && sharePaperDataDialog.isShowing()) {
                                                sharePaperDataDialog.dismiss();
                                            } else {
                                                sharePaperDataDialog = new SharePaperDataDialog(mActivity, thumb, paperBitmap, SharePaperDataDialog.PAPER_SHARE);
                                                sharePaperDataDialog.show();
                                            }
                                        }
                                    }, 200);
                                }
                            }).show();
                        } else {
                            getBinding().vPdf.jumpTo(0);
                            getBinding().tvShare.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventUtils.onEvent(mActivity, "share_btn1_count", "试卷详情页分享入口");
                                    Bitmap pdfBitmap = Bitmap.createBitmap(getBinding().vPdf.getWidth(),
                                            getBinding().vPdf.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(pdfBitmap);
                                    getBinding().vPdf.draw(canvas);
                                    getBinding().vPdf.destroyDrawingCache();
                                    View paperBitmap = ShareDataToBitmapUtils.getPaperBitmap(mActivity, paper, pdfBitmap);
                                    Bitmap thumb = ShareDataToBitmapUtils.getThumb(mActivity, getBinding().vPdf);
                                    if (sharePaperDataDialog != null && sharePaperDataDialog.isShowing()) {
                                        sharePaperDataDialog.dismiss();
                                    } else {
                                        sharePaperDataDialog = new SharePaperDataDialog(mActivity, thumb, paperBitmap, SharePaperDataDialog.PAPER_SHARE);
                                        sharePaperDataDialog.show();
                                    }
                                }
                            }, 200);
                        }
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "点击我的页面其他功能");
                }
            }
        });
        // Once the paper is studied, or the panel is already open, the toggle only shows or hides
        // rlPaperVideo. Otherwise the tip dialog offers a test on the left or playback on the
        // right.
        getBinding().llPaperVideo.setOnClickListener(v -> {
            if (isHaveExcise || isPlayVideo) {
                isPlayVideo = !isPlayVideo;
                getBinding().ivPaperVideo.setSelected(isPlayVideo);
                getBinding().rlPaperVideo.setVisibility(isPlayVideo ? View.VISIBLE : View.GONE);
            } else {
                new PaperSetVideoTipDialog(mActivity).setClick(new PaperSetVideoTipDialog.IExitAppRightClick() {

                    @Override
                    public void clickLeft() {
                        // The left choice reads the part after "@" in co_popupguide_setting. "1"
                        // posts ToTestMessage(0), "2" posts ToTestMessage(1), and any other text
                        // posts ToTestMessage(3), which this fragment's toTestActivity handles.
                        // For example, "on@2" starts TestActivity with typeM "1". A value with no
                        // "@" or starting with "off" does nothing.
                        String whichType = OnlineParamUtil.getString("co_popupguide_setting", "off");
                        if (!whichType.startsWith("off")) {
                            String[] split = whichType.split("@");
                            if (split.length > 1) {
                                String s = split[1];
                                if ("1".equals(s)) {
                                    EventBus.getDefault().post(new ToTestMessage(0));
                                } else if ("2".equals(s)) {
                                    EventBus.getDefault().post(new ToTestMessage(1));
                                } else {
                                    EventBus.getDefault().post(new ToTestMessage(3));
                                }
                            }

                        }
                    }

                    // The right choice starts the first lesson of the set's category straight
                    // away. The lesson area is hidden instead when the set has no category or the
                    // matching list is empty.
                    @Override
                    public void clickRight() {
                        if (paperSet == null || paperSet.getCategory() == null) {
                            isHaveVideo(0);
                        } else {
                            if ("1002".equals(String.valueOf(paperSet.getCategory()))) {
                                if (videoContents == null || videoContents.isEmpty()) {
                                    isHaveVideo(0);
                                } else {
                                    Intent intent = null;
                                    if (AppUtils.isPad(mActivity)) {
                                        intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                                    } else {
                                        intent = new Intent(mActivity, PaperVideoPlayActivity.class);
                                    }
                                    intent.putExtra("currentIndex", 0);
                                    intent.putExtra("VIDEO_TYPE", 888);
                                    intent.putExtra("videoList", (Serializable) videoContents);
                                    intent.putExtra("paperSetId", paperSet.getSetId().intValue());
                                    intent.putExtra("paperId", paper.getPaperId().intValue());
                                    intent.putExtra("isToIndexVip", isToIndexVip);
                                    startActivity(intent);
                                }

                            } else if ("1003".equals(String.valueOf(paperSet.getCategory()))) {
                                if (mediaContents == null || mediaContents.isEmpty()) {
                                    isHaveVideo(0);
                                } else {
                                    Intent intent = null;
                                    if (AppUtils.isPad(mActivity)) {
                                        intent = new Intent(mActivity, PaperVideoPlayPadActivity.class);
                                    } else {
                                        intent = new Intent(mActivity, PaperVideoPlayActivity.class);
                                    }
                                    intent.putExtra("currentIndex", 0);
                                    intent.putExtra("VIDEO_TYPE", 999);
                                    intent.putExtra("mediaList", (Serializable) mediaContents);
                                    intent.putExtra("paperSetId", paperSet.getSetId().intValue());
                                    intent.putExtra("paperId", paper.getPaperId().intValue());
                                    intent.putExtra("isToIndexVip", isToIndexVip);
                                    startActivity(intent);
                                }
                            }

                        }
                    }
                }).show();
            }
        });
    }


    /**
     * Restores the reading-print mark from storage for the current paper. It is needed because the
     * icon's selected state is not kept anywhere else across paper changes.
     */
    private void showPaperReadingPrintStatus() {
        if (paper != null) {
            if (PaperGreenModel.queryPaperReadingPrintStatus(mActivity, paper.getPaperId())) {
                getBinding().ivReadingPrint.setSelected(true);
            } else {
                getBinding().ivReadingPrint.setSelected(false);
            }
        }
    }

    /**
     * Both PDF views are recycled and then reloaded from the same bytes after 100 ms. vPdf is the
     * interactive reader, and vPdf2 is a preview layer whose touch listener returns true, so it
     * consumes every touch.
     */
    @Override
    public void loadPdfSuccess(File file) {
        getBinding().tvIndex.setVisibility(View.VISIBLE);
        getBinding().uvLoad.setVisibility(View.GONE);
        getBinding().vPdf.setVisibility(View.VISIBLE);
        if (!getBinding().vPdf.isRecycled()) {
            getBinding().vPdf.recycle();
        }
        if (!getBinding().vPdf2.isRecycled()) {
            getBinding().vPdf2.recycle();
        }
        byte[] data = FileUtils.file2Byte(file);

        getBinding().vPdf2.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBinding().vPdf2.fromBytes(data) //设置pdf文件数据
                        .defaultPage(0)         //设置默认显示第1页
                        .load();
            }
        }, 100);
        getBinding().vPdf.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBinding().vPdf.fromBytes(data) //设置pdf文件数据
                        .defaultPage(0)         //设置默认显示第1页
                        .enableSwipe(true)      //允许翻页
                        .enableAnnotationRendering(true)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                getBinding().uvLoad.setVisibility(View.GONE);
                            }
                        })
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                // page is zero-based, so the cover only matters from the second
                                // page on. For example, moving to page index 1 of 5 shows "2/5"
                                // and shows flCover unless the user is logged in and the paper is
                                // bought or the user is VIP.
                                if (page + 1 > 1) {
                                    if (AppStateManager.getInstance().isLoginStatus()) {
                                        if (paper.isPurchased() || AppStateManager.getInstance().getLocalUser().isVip()) {
                                            getBinding().flCover.setVisibility(View.GONE);
                                        } else {
                                            getBinding().flCover.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        getBinding().flCover.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    getBinding().flCover.setVisibility(View.GONE);
                                }
                                getBinding().tvIndex.setText((page + 1) + "/" + pageCount);
                            }
                        })
                        .spacing(10)
                        .onPageError(new OnPageErrorListener() {
                            @Override
                            public void onPageError(int page, Throwable t) {

                            }
                        })
                        .load();
            }
        }, 100);


        // Entitled users (logged in and either bought or VIP) lose both the cover and the preview
        // layer. Everyone else gets the cover, plus vPdf2 only for a VIP paper with
        // paper_vippreview_setting switched on. This overrides the vPdf2 visibility updateUI set
        // earlier.
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (paper.isPurchased() || AppStateManager.getInstance().getLocalUser().isVip()) {
                getBinding().flCover.setVisibility(View.GONE);
                getBinding().vPdf2.setVisibility(View.GONE);
            } else {
                getBinding().flCover.setVisibility(View.VISIBLE);
                if (paper.isVipPaper() && OnlineParamUtil.getSwitch("paper_vippreview_setting")) {
                    getBinding().vPdf2.setVisibility(View.VISIBLE);
                } else {
                    getBinding().vPdf2.setVisibility(View.GONE);
                }
            }
        } else {
            getBinding().flCover.setVisibility(View.VISIBLE);
            if (paper.isVipPaper() && OnlineParamUtil.getSwitch("paper_vippreview_setting")) {
                getBinding().vPdf2.setVisibility(View.VISIBLE);
            } else {
                getBinding().vPdf2.setVisibility(View.GONE);
            }
        }

        getBinding().vPdf2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }

    /**
     * Hides the reader and reuses the loading view to show the error message. The message notes
     * that online practice still works, since practice does not use the PDF.
     */
    @Override
    public void loadPdfFail() {
        getBinding().vPdf.setVisibility(View.GONE);
        getBinding().uvLoad.setVisibility(View.VISIBLE);
        getBinding().uvLoad.setNetError(R.mipmap.ic_folder_no_paper, "加载文件失败（发送PDF/WORD不可用）\n " + "手机做题仍可正常使用，详情可截图与客服反馈", false);
    }

    /**
     * Second step of collecting when no collect folder id was known at click time. The presenter
     * calls back with the same flag the click passed to getFolderList, and this re-issues the
     * collect or un-collect request with the current local folder id.
     */
    @Override
    public void collectPaper(boolean isCollect) {
        if (isCollect) {
            mPresenter.collectPaper(paper, AppStateManager.getInstance().getLocalCollectPaperId() + "");
        } else {
            mPresenter.unCollectPaper(paper.getPaperId() + "", String.valueOf(paper.getSource()), AppStateManager.getInstance().getLocalCollectPaperId() + "");
        }
    }

    /**
     * The old list is cleared and then the field is pointed at the presenter's list, so later
     * clear() calls empty that list. On success the panel is redrawn, and the guide opens unless
     * PapersDetailActivity.isShowAnimator is set, the guide was already shown, or the online
     * setting starts with "off". On failure the lesson area is hidden.
     */
    @Override
    public void showVideoContent(boolean isSuccess, List<VideoContent> videoList) {
        videoContents.clear();
        videoStudyData.clear();
        if (isSuccess) {
            videoContents = videoList;
            refreshPaperVideo(true);
            if (PapersDetailActivity.isShowAnimator) return;
            String whichType = OnlineParamUtil.getString("co_popupguide_setting", "off");
            if (AppStateManager.getInstance().isShowPaperGuide() || whichType.startsWith("off")) {
                return;
            }
            Intent intent = new Intent(mActivity, PaperGuidePadActivity.class);
            intent.putExtra("isShowVideo", true);
            startActivity(intent);
        } else {
            isHaveVideo(0);
        }

    }

    @Override
    public void showMediaContent(boolean isSuccess, List<MediaContent> mediaList) {
        mediaContents.clear();
        mediaStudyData.clear();
        if (isSuccess) {
            mediaContents = mediaList;
            refreshPaperVideo(false);
            if (PapersDetailActivity.isShowAnimator) return;
            String whichType = OnlineParamUtil.getString("co_popupguide_setting", "off");
            if (AppStateManager.getInstance().isShowPaperGuide() || whichType.startsWith("off")) {
                return;
            }
            Intent intent = new Intent(mActivity, PaperGuidePadActivity.class);
            intent.putExtra("isShowVideo", true);
            startActivity(intent);
        } else {
            isHaveVideo(0);
        }
    }

    /**
     * Asks folder screens to reload through UpdateFolderListMessage, then sets the collect icon to
     * the new state.
     */
    @Override
    public void collectPaperSuccess(boolean isCollect) {

        EventBus.getDefault().post(new UpdateFolderListMessage());
        if (isCollect) {
            getBinding().ivCollect.setSelected(true);
        } else {
            getBinding().ivCollect.setSelected(false);
        }
    }

    /**
     * For non-VIP papers, one export is taken from the free count first and from the paid count
     * only when free is already 0. For example, free 0 and paid 3 leaves paid at 2. The user is
     * saved and UpdateUserCostMessage is posted, which runs updateUI here through
     * updateUserCostTimes. VIP papers change no counts.
     */
    @Override
    public void shareDocument(boolean isSuccess, PaperFileFormat paperFileFormat, File file) {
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

    @Override
    public void showMemberCardCost(boolean isSuccess) {

    }

    /**
     * Updates the add button and the stored flag the same way updateAddPaperButton does. It then
     * posts UpdatePaperIsAddedMessage with the paper id and tag so lists elsewhere can mark the
     * paper as added.
     */
    @Override
    public void addFolderSuccess(String folderName) {
        ToastUtils.showToastCustomize(mActivity, "已添加至" + folderName + "文件夹");
        getBinding().tvAdd.setText("已添加");
        getBinding().ivAdd.setImageResource(R.mipmap.sheet_ic_added);
        PaperGreenModel.updatePaperReadingPrintIsAddFolderStatus(mActivity, paper, true);
        EventBus.getDefault().post(new UpdateFolderListMessage());
        EventBus.getDefault().post(new UpdatePaperIsAddedMessage(paper.getPaperId(), paper.getTag()));
    }

    /**
     * Copies the done flag back onto paper, so the next refresh and any Paper passed to
     * TestActivity carry it.
     */
    @Override
    public void loadPaperDetailSuccess(PaperDetail paperDetail) {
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

    /**
     * Copies the exported bytes into the share folder under a name made from the title, with "/"
     * replaced by "_", a teacher or student suffix from getPaperTye, the answers suffix when
     * getOptional is 1, and .pdf or .docx. For example, title "A/B", type 1, optional 1 and PDF
     * give "A_B _教师用卷(答案含解析).pdf". FileOutputStream truncates any earlier file of that name.
     */
    private void toWetchat(PaperFileFormat paperFileFormat, File file) throws Exception {
        byte[] data = FileUtils.file2Byte(file);
        File rootFile = new File(FileUtils.getHomePath() + "/share/");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        StringBuilder command = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            command.append(" _教师用卷");
        } else {
            command.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            command.append("(答案含解析)");
        }
        File target = null;
        if (paperFileFormat.isPDF()) {
            target = new File(command + ".pdf");
        } else {
            target = new File(command + ".docx");
        }
        if (!target.exists()) {
            target.createNewFile();
        }
        try (FileInputStream is = new FileInputStream(target);
             FileOutputStream os = new FileOutputStream(target)) {
            os.write(data, 0, data.length);
            os.flush();
        }

        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");

        Uri uri = null;
        // A content URI from the app's FileProvider is used on Android N and later, or when the
        // installed WeChat passes checkVersionValid. A plain file URI is used only on older
        // systems with an older WeChat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || checkVersionValid(api)) {
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", target);
        } else {
            uri = Uri.fromFile(target);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String type = FileUtils.getMimeType(target.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.tencent.mm");
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(componentName);
        if (api.isWXAppInstalled()) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                // cost is the rest free count for a logged-in experience VIP and 0 for everyone
                // else. With the purchase model off, a positive cost spends one free use locally
                // and reports a purchased export, while a cost of 0 reports a normal export. With
                // it on, a bought paper without the answers option reports a purchased export, and
                // otherwise only a positive cost reports one. For example, a bought paper with
                // optional 1 and cost 0 reports nothing.
                int cost = 0;
                if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() || AppStateManager.getInstance().getLocalUser().isExperienceVip())) {
                    cost = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                }

                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    if (cost > 0) {
                        mPresenter.memberCardCost("1");
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(cost - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        mPresenter.exportPurchaseDocument(paper.getPaperId() + "", "1", paperFileFormat, "1", target);
                    } else {
                        mPresenter.exportDocument(paper.getPaperId() + "", "1", paperFileFormat, "1", target);
                    }
                } else {
                    if (paper.isPurchased() && paperFileFormat.getOptional() != 1) {
                        mPresenter.exportPurchaseDocument(paper.getPaperId() + "", "1", paperFileFormat, "1", target);
                    } else {
                        if (cost > 0) {
                            mPresenter.memberCardCost("1");
                            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                            localUser.setRestFreeCount(cost - 1);
                            AppStateManager.getInstance().updateUser(localUser);
                            EventBus.getDefault().post(new UpdateUserCostMessage());
                            mPresenter.exportPurchaseDocument(paper.getPaperId() + "", "1", paperFileFormat, "1", target);
                        }
                    }
                }
            } else {
                // Removing the whole share folder also removes the file just written, since it
                // cannot be sent.
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }
    }

    /**
     * Same file writing and reporting steps as toWetchat, with three differences: the target is
     * QQ's JumpActivity, the export calls pass "0" instead of "1" as the fourth argument, and the
     * URI choice depends only on the Android version.
     */
    private void toQQ(PaperFileFormat paperFileFormat, File file) throws Exception {
        byte[] data = FileUtils.file2Byte(file);
        File rootFile = new File(FileUtils.getHomePath() + "/share/");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        StringBuilder command = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            command.append(" _教师用卷");
        } else {
            command.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            command.append("(答案含解析)");
        }
        File target = null;
        if (paperFileFormat.isPDF()) {
            target = new File(command + ".pdf");
        } else {
            target = new File(command + ".docx");
        }
        if (!target.exists()) {
            target.createNewFile();
        }
        try (FileInputStream is = new FileInputStream(target);
             FileOutputStream os = new FileOutputStream(target)) {
            os.write(data, 0, data.length);
            os.flush();
        }

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", target);
        } else {
            uri = Uri.fromFile(target);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String type = FileUtils.getMimeType(target.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.tencent.mobileqq");
        ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(componentName);
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                // Unlike the WeChat path, cost defaults to 1 here for users who are not experience
                // VIPs. For example, a regular user with the purchase model off has memberCardCost
                // reported, restFreeCount set to 0 and a purchased export reported.
                int cost;
                if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() || AppStateManager.getInstance().getLocalUser().isExperienceVip())) {
                    cost = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                } else {
                    cost = 1;
                }
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    if (cost > 0) {
                        mPresenter.memberCardCost("1");
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(cost - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        mPresenter.exportPurchaseDocument(paper.getPaperId() + "", "1", paperFileFormat, "0", target);
                    } else {
                        mPresenter.exportDocument(paper.getPaperId() + "", "1", paperFileFormat, "0", target);
                    }
                } else {
                    if (paper.isPurchased() && paperFileFormat.getOptional() != 1) {
                        mPresenter.exportPurchaseDocument(paper.getPaperId() + "", "1", paperFileFormat, "0", target);
                    } else {
                        if (cost > 0) {
                            mPresenter.memberCardCost("1");
                            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                            localUser.setRestFreeCount(cost - 1);
                            AppStateManager.getInstance().updateUser(localUser);
                            EventBus.getDefault().post(new UpdateUserCostMessage());
                            mPresenter.exportPurchaseDocument(paper.getPaperId() + "", "1", paperFileFormat, "0", target);
                        }
                    }
                }
            } else {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装QQ");
            }

        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }

    /**
     * Deletes the whole share folder, not a single file, so every file written there by either
     * share path is removed.
     */
    private void deleteShareFile() {
        File rootFile = new File(FileUtils.getHomePath() + "/share/");
        FileUtils.deleteDirWithFile(rootFile);
    }

    /**
     * Compares the WeChat SDK level the installed app reports against a fixed threshold. toWetchat
     * uses the result to choose a FileProvider URI.
     */
    public boolean checkVersionValid(IWXAPI api) {
        return api.getWXAppSupportAPI() >= 0x27000D00;
    }

    /**
     * Clears the tag row first, so repeated refreshes replace the four tags instead of appending
     * to them. The tags are subject text, grade text, the paper tag and the year, each a padded
     * TextView using dp-converted sizes.
     */
    private void initTag() {
        getBinding().tlTag.removeAllViews();
        List<String> strings = new ArrayList<>();
        strings.add(SubjectIdUtils.getSubjectText(paper.getSubjectId()));
        strings.add(SubjectIdUtils.gradeNumber2Text(paper.getGrade()));
        strings.add(paper.getTag());
        strings.add(paper.getYear() + "");
        for (int i = 0; i < strings.size(); i++) {
            TextView textView = new TextView(mActivity);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            textView.setText(strings.get(i));
            textView.setPadding(AbScreenUtils.dp2px(mActivity, 10), AbScreenUtils.dp2px(mActivity, 4), AbScreenUtils.dp2px(mActivity, 10), AbScreenUtils.dp2px(mActivity, 4));
            textView.setLineSpacing(AbScreenUtils.dp2px(mActivity, 8), 1);
            textView.setTextSize(12);
            textView.setBackgroundResource(R.drawable.shape_login_tag_bg);
            getBinding().tlTag.addView(textView, marginLayoutParams);
        }
    }

    /**
     * Logged-in VIP users get every cover and buy control hidden. Under the purchase model, an
     * unbought paper shows the buy buttons and a price of coupons × coupon price; for example, 3
     * coupons at 2 each shows "单卷6元…". Without the purchase model, buy controls are hidden and
     * vPdf2 shows only for VIP papers. The final block sets the covers for all non-VIP users from
     * purchase state and the current PDF page.
     */
    private void updateUI() {
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().isVip()) {
            getBinding().flCover.setVisibility(View.GONE);
            getBinding().llSinglePaperBuy.setVisibility(View.GONE);
            getBinding().llVip.setVisibility(View.GONE);
            getBinding().tvPurchased.setVisibility(View.GONE);
            getBinding().vipCover.setVisibility(View.GONE);
            getBinding().vPdf2.setVisibility(View.GONE);
        } else {
            if (PurchaseModelUtils.isPurchaseModelOn()) {
                if (paper.isPurchased()) {
                    getBinding().llSinglePaperBuy.setVisibility(View.GONE);
                    getBinding().llVip.setVisibility(View.GONE);
                    getBinding().tvPurchased.setVisibility(View.VISIBLE);
                    getBinding().vipCover.setVisibility(View.GONE);
                    getBinding().vPdf2.setVisibility(View.GONE);
                } else {
                    getBinding().llSinglePaperBuy.setVisibility(View.VISIBLE);
                    getBinding().llVip.setVisibility(View.VISIBLE);
                    getBinding().tvPurchased.setVisibility(View.GONE);
                    getBinding().vipCover.setVisibility(View.VISIBLE);
                    if (paper.isVipPaper()) {
                        int cost = PurchaseModelUtils.getVipPaperCoupons() * PurchaseModelUtils.getCouponPrice();
                        getBinding().tvPrice.setText("单卷" + cost + "元，购买后使用不限制");
                        getBinding().vPdf2.setVisibility(View.VISIBLE);
                    } else {
                        int cost = PurchaseModelUtils.getCustomPaperCoupons() * PurchaseModelUtils.getCouponPrice();
                        getBinding().tvPrice.setText("单卷" + cost + "元，购买后使用不限制");
                        getBinding().vPdf2.setVisibility(View.GONE);
                    }
                }
            } else {
                getBinding().llSinglePaperBuy.setVisibility(View.GONE);
                getBinding().llVip.setVisibility(View.GONE);
                getBinding().tvPurchased.setVisibility(View.GONE);
                getBinding().vipCover.setVisibility(View.GONE);
                if (paper.isVipPaper()) {
                    getBinding().vPdf2.setVisibility(View.VISIBLE);
                } else {
                    getBinding().vPdf2.setVisibility(View.GONE);
                }
            }

            // An unbought paper brings vipCover back even when the purchase model branch above hid
            // it. flCover stays hidden while the reader is on page 0, matching the first-page rule
            // in onPageChanged.
            if (paper.isPurchased()) {
                getBinding().flCover.setVisibility(View.GONE);
                getBinding().vipCover.setVisibility(View.GONE);
            } else {
                getBinding().vipCover.setVisibility(View.VISIBLE);
                if (getBinding().vPdf.getCurrentPage() == 0) {
                    getBinding().flCover.setVisibility(View.GONE);
                } else {
                    getBinding().flCover.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Initialises the feedback SDK and opens its page with this paper's id and title, the user's
     * phone number, member state with expiry date, and the build channel attached as extra info.
     * Camera and album requests from the feedback page are routed through showDialog so the user
     * confirms each one first. Logged-out users go to login.
     */
    public void onContactClick() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            FeedbackAPI.init(App.instance, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("paperId", paper.getPaperId());
            map.put("paperTitle", paper.getTitle());
            map.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
            String member = AppStateManager.getInstance().getLocalUser().isVip() ? "会员,到期时间:" + DateUtil.getExpireTime(AppStateManager.getInstance().getLocalUser().getExpireDate()) : "普通用户";
            map.put("memberState", member);
            map.put("channel", UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL"));
            FeedbackAPI.setAppExtInfo(new JSONObject(map));
            FeedbackAPI.openFeedbackActivity();
            FeedbackAPI.setPermissionInterrupt("camera", new IPermissionRequestInterrupt() {
                @Override
                public void interrupt(Context context, String requestUri, String[] permissions, InterruptCallback callback) {
                    showDialog(context, "相机", "拍照问题进行反馈", callback);
                }
            });
            FeedbackAPI.setPermissionInterrupt("album", new IPermissionRequestInterrupt() {
                @Override
                public void interrupt(Context context, String requestUri, String[] permissions, InterruptCallback callback) {
                    showDialog(context, "相册", "选择问题照片进行反馈", callback);
                }
            });
        } else {
            JumpActivityUtils.login(mActivity, "试卷页面点击功能");
        }
    }


    /**
     * The cancel button calls stopRequest and the confirm button calls goOnRequest on the SDK's
     * callback. Either way the dialog is dismissed, so the SDK always gets exactly one answer per
     * prompt.
     */
    private void showDialog(Context context, String permissionName, String permissionUsage, InterruptCallback callback) {
        new RemindDialog(context, R.style.dialogStyle)
                .setMainTitle("即将进行敏感权限授权")
                .setSubTitle(permissionName + "权限作用：" + permissionUsage)
                .setLeftButtonText("取消")
                .setRightButtonText("确定")
                .setOnBtnClickListener(new RemindDialog.OnBtnClickListener() {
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
                })
                .show();
    }

    /**
     * Public entry that redraws the pane for another paper without going through EventBus. It
     * repeats refreshView's steps, but recycles the PDF views first and does not refresh the
     * lesson panel. Any exception, including a null paper reaching getTitle, ends the method
     * quietly, leaving the pane partly updated.
     */
    public void updatePaper(Paper paper) {
        try {
            this.paper = paper;
            if (paper != null) {
                PaperGreenModel.updatePaperHistory(mActivity, paper);
            }
            if (!getBinding().vPdf.isRecycled()) {
                getBinding().vPdf.recycle();
            }
            if (!getBinding().vPdf2.isRecycled()) {
                getBinding().vPdf2.recycle();
            }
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
                getBinding().tvAdd.setText("添加至文件夹");
                getBinding().ivAdd.setImageResource(R.mipmap.sheet_ic_add);
            }
            getBinding().tvIndex.setVisibility(View.GONE);
            getBinding().uvLoad.startLoadAnim();
            mPresenter.loadPaperDetails(paper);
            initTag();
            initEvent();

            StringBuilder stringBuilder = new StringBuilder(String.valueOf(paper.getPaperId()));
            int value = OnlineParamUtil.getInt("paper_preview_pdfsetting", 1);
            switch (value) {
                case 2:
                    stringBuilder.append("_1_1");
                    break;
                case 3:
                    stringBuilder.append("_0_0");
                    break;
                case 4:
                    stringBuilder.append("_0_1");
                    break;
                case 1:
                default:
                    stringBuilder.append("_1_0");
            }
            mPresenter.loadPdf(stringBuilder.toString(), paper);
            updateUI();
            showPaperReadingPrintStatus();
            if ("知识点概述".equals(paper.getType())) {
                getBinding().tvPhoneExercise.setText("背诵知识点");
            } else {
                getBinding().tvPhoneExercise.setText("在线做题");
            }
            String showShare = OnlineParamUtil.getString("co_share_entrance_setting", "on");
            boolean canShare = "on".equals(showShare) || showShare.contains("2");
            if (canShare) {
                getBinding().tvShare.setVisibility(View.VISIBLE);
            } else {
                getBinding().tvShare.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_paper_detail_pad;
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns false to BaseFragment's lazy-load hook. initData is empty, so all setup runs in
     * initView.
     */
    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
