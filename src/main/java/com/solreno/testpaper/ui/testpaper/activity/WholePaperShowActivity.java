/*
 * Shows one whole test paper: the presenter loads its metadata and PDF, the PDF is rendered into
 * two PDF views, and login, membership and per-paper purchase state decide what the preview cover,
 * buy buttons and export actions allow. The usual flow is initView → mPresenter.loadWholePaper →
 * showWholePaper → showPaper → mPresenter.loadPdf → loadPdfSuccess or loadPdfFail. The `paper`
 * field is set only in showPaper, and the EventBus handlers and click listeners read and change
 * it, so most of them depend on that load having finished. Exports arrive as SendFileMessage and
 * go to toWetchat or toQQ. These write a copy under the share directory, launch the target app
 * with request 1001, report the export to the presenter, and the copy is removed in
 * onActivityResult. The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.solreno.testpaper.ui.testpaper.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.impl.IPermissionRequestInterrupt;
import com.alibaba.sdk.android.feedback.impl.InterruptCallback;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.solreno.testpaper.App;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.greenModel.PaperGreenModel;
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
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperDetail;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.WholePaper;
import com.solreno.testpaper.ui.testpaper.contract.WholePaperShowContract;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileDialog;
import com.solreno.testpaper.ui.testpaper.dialog.PaperDetailDialog;
import com.solreno.testpaper.ui.testpaper.dialog.TestQuestionModelDialog;
import com.solreno.testpaper.ui.testpaper.message.AddSinglePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.PrintPaperMessage;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.SendFileMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTestMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperDetailMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperIsAddedMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.testpaper.presenter.WholePaperShowPresenter;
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
 * Acts as the contract's View, which the presenter calls back with load, collect, add-folder and
 * export results, and as the EasyPermissions callback for permission requests 2 and 3.
 */
public class WholePaperShowActivity extends BaseActivity<ActivityTestPaperShowBinding, WholePaperShowPresenter> implements WholePaperShowContract.View,
        EasyPermissions.PermissionCallbacks {

    /**
     * Paper being shown, assigned by showPaper. Purchase, added and done flags are flipped in
     * place by the message handlers and presenter callbacks, and updateUI reads them.
     */
    private Paper paper;
    /**
     * Id from the "paperId" intent extra. It is kept so the login handler can reload the same
     * paper.
     */
    private String paperId;
    /**
     * Source from the "source" intent extra, defaulting to 1. It is always sent together with
     * paperId to loadWholePaper.
     */
    private int source;
    /**
     * When true, the VIP buttons post BackVipShowMessage instead of opening the VIP page. This
     * activity handles that message itself by finishing. The flag is also passed on to every
     * export, purchase and practice dialog.
     */
    private boolean isToIndexVip;
    /**
     * Optional display title from the intent. When it is blank, showPaper falls back to the
     * paper's own title.
     */
    private String paperTitle;

    /**
     * 测试数据是否弹出
     */
    private boolean testDataOpen = true;

    /**
     * Finishes on any BackVipShowMessage, including the one posted by this activity's own llVip
     * and tvVip clicks, so the screen underneath can show the VIP content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toIndexVip(BackVipShowMessage message) {
        finish();
    }

    /**
     * After a login the whole paper is fetched again so that collected, done and purchase state
     * reflect the new user. Nothing happens when the activity was opened without a paperId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginInMessage message) {
        if (!TextUtils.isEmpty(paperId)) {
            mPresenter.loadWholePaper(paperId, source);
        }
    }

    /**
     * The message carries the id as a String, so the paper's numeric id is turned into a String
     * with "" + before comparing. On a match the add button switches to its added look, and the
     * flag is saved both in memory and in the local PaperGreenModel store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddPaperButton(AddSinglePaperMessage message) {
        if (message.getPaperId().equals("" + paper.getPaperId())) {
            getBinding().tvAdd.setText("已添加");
            getBinding().ivAdd.setImageResource(R.mipmap.sheet_ic_added);
            paper.setAdded(true);
            PaperGreenModel.updatePaperReadingPrintIsAddFolderStatus(mActivity, paper, true);
        }
    }

    /**
     * Updates only the two detail labels from the message's error count. The paper's done flag is
     * not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperDetail(UpdatePaperDetailMessage message) {
        getBinding().tvIsDone.setText("已做过");
        getBinding().tvErrorNum.setText("错过" + message.getErrorCount() + "题");
    }

    /**
     * Export quota changes are posted by shareDocument, and a refresh re-evaluates which buy and
     * cover views are visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserCostTimes(UpdateUserCostMessage message) {
        updateUI();
    }

    /**
     * Marks the current paper purchased only when the message's id matches, but refreshes the UI
     * in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage message) {
        if (message.getPaperId() == paper.getPaperId()) {
            paper.setPurchased(true);
        }
        updateUI();
    }

    /**
     * Practising needs a login, otherwise the login screen opens. Type 3 opens the mode picker
     * dialog. Type 1 starts TestActivity with typeM "1" and any other type uses "0". A paper of
     * type 知识点概述 always gets "1", which overrides the type-based value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTestActivity(ToTestMessage message) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (message.getType() == 3) {
                new TestQuestionModelDialog(mActivity, paper, isToIndexVip).show();
            } else {
                Intent intent = new Intent(mActivity, TestActivity.class);
                intent.putExtra("paper", paper);
                if (message.getType() == 1) {
                    intent.putExtra("typeM", "1");
                } else {
                    intent.putExtra("typeM", "0");
                }
                //如果是知识点概述直接背诵知识点
                if ("知识点概述".equals(paper.getType())) {
                    intent.putExtra("typeM", "1");
                }
                startActivity(intent);
            }
        } else {
            JumpActivityUtils.login(mActivity, "");
        }
    }

    /**
     * Chooses between the export dialog, a purchase dialog or a quota dialog for the single
     * current paper. Super or test VIPs only need a network connection. Other logged-in users go
     * through purchase-model or quota checks. When the user is not logged in, no branch matches
     * and the message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printPaper(PrintPaperMessage message) {
        List<Paper> papers = new ArrayList<>();
        papers.add(paper);
        if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isSuperVip() ||
                AppStateManager.getInstance().getLocalUser().isTestVip())) {
            if (!AppUtils.isNetok(mActivity)) {
                ToastUtils.show(mActivity, "连接网络后才能使用该功能");
            } else {
                new CreateFileDialog(mActivity, papers, isToIndexVip).show();
            }
        } else if (AppStateManager.getInstance().isLoginStatus()) {
            // The list built above holds exactly one paper, so this is false here.
            boolean vipMany = papers.size() > 1 ? true : false;
            // True only for an experience or experience-video member with at least one remaining
            // free use. For example, with getRestFreeCount() of 1 an experience member gets the
            // export dialog even though the paper is unpurchased.
            boolean vipFree = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1 ? true : false;
            // With the purchase model on, already purchased papers go straight to the export
            // dialog. Otherwise the purchase dialog receives the unpurchased subset and the full
            // list, unless a free use applies.
            if (PurchaseModelUtils.isPurchaseModelOn()) {
                List<Paper> unPurchasePapers = PurchaseModelUtils.getUnPurchasePaper(papers);
                if (unPurchasePapers.isEmpty()) {
                    new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                } else if (vipMany || !vipFree) {
                    new SinglePaperPurchaseDialog(mActivity, unPurchasePapers, papers, isToIndexVip).show();
                } else {
                    new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                }
            } else if (vipFree && !vipMany) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                } else {
                    new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                }
            } else if (AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount() >= papers.size()
                    && !paper.isVipPaper()) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                } else {
                    new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                }
            } else {
                new FreeTimeNoEnoughDialog(mActivity).show();
            }
        }
    }


    /**
     * Priority 3 runs this before lower-priority subscribers. EventBus allows cancelEventDelivery
     * only from a POSTING-mode handler, so it runs on the poster's thread and stops any later
     * subscriber from also sharing the same file.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.POSTING, sticky = false)
    public void sendPaperFile(SendFileMessage message) throws Exception {
        EventBus.getDefault().cancelEventDelivery(message);
        boolean isWetChat = message.isWx();
        // Exceptions from writing or sharing the file are printed and swallowed here, so they
        // never reach the code that posted the message.
        try {
            if (isWetChat) {
                toWetchat(message.getPaperFileFormat(), message.getFile());
            } else {
                toQQ(message.getPaperFileFormat(), message.getFile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyVipSuccess(BuyVipSuccessMessage message) {
        updateUI();
    }


    /**
     * Called by the base activity to create mPresenter, bound to this activity.
     */
    @Override
    protected WholePaperShowPresenter getPresenter() {
        return new WholePaperShowPresenter(mActivity);
    }

    /**
     * Must run before any event can arrive, because it registers this instance with EventBus. It
     * reads the launch extras, hides the page index and VIP overlay, and starts the loading
     * animation, which stays until the PDF's onLoad hides it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        paperId = getIntent().getStringExtra("paperId");
        source = getIntent().getIntExtra("source", 1);
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip", false);
        paperTitle = getIntent().getStringExtra("paperTitle");

        getBinding().tvIndex.setVisibility(View.GONE);
        getBinding().flVip.setVisibility(View.GONE);
        getBinding().uvLoad.startLoadAnim();

        // The whole-paper load is the only route into showPaper. Without a paperId the screen
        // stays in its loading state.
        if (!TextUtils.isEmpty(paperId)) {
            mPresenter.loadWholePaper(paperId, source);
        }
        initEvent();
        // The paper_wordexport_setting switch decides whether the Word export button and its
        // divider exist. When the switch is off, the PDF button is relabelled 打印试卷 with a
        // different icon.
        boolean isShowWordAndPdf = OnlineParamUtil.getSwitch("paper_wordexport_setting");
        if (isShowWordAndPdf) {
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
        // Returns without changes while paper is still null.
        showPaperReadingPrintStatus();

        // The share entry is enabled when the setting is exactly "on" or contains "2" anywhere.
        // For example, "on" and "1,2" enable it, while "off" leaves shareSwitch at its default
        // false.
        String shareEntrance = OnlineParamUtil.getString("co_share_entrance_setting", "on");
        if ("on".equals(shareEntrance)) {
            shareSwitch = true;
        } else if (shareEntrance.contains("2")) {
            shareSwitch = true;
        }

        if (shareSwitch) {
            getBinding().rlTestResultData.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlTestResultData.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a loaded paper to the header, icons, add button and tags, then builds the PDF key
     * and asks the presenter for the file. It also records the paper in local history, may open
     * the guide screen, and finishes with updateUI, which needs `paper` to be set.
     */
    private void showPaper(Paper paper) {
        this.paper = paper;
        if (paper != null) {
            PaperGreenModel.updatePaperHistory(mActivity, paper);
        }
        // A non-blank title passed in the intent wins over the paper's own title for both title
        // views.
        if (StringUtil.isBlank(paperTitle)) {
            getBinding().tvPaperTitle.setText(paper.getTitle());
            getBinding().tvTitle.setText(paper.getTitle());
        } else {
            getBinding().tvPaperTitle.setText(paperTitle);
            getBinding().tvTitle.setText(paperTitle);
        }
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

        initTag();

        // The paper_preview_pdfsetting value picks the file variant suffix: 2 gives _1_1, 3 gives
        // _0_0, 4 gives _0_1, and any other value, including the default 1, gives _1_0. For
        // example, paper 123 with setting 3 requests "123_0_0".
        int pdfGetType = OnlineParamUtil.getInt("paper_preview_pdfsetting", 1);
        StringBuilder stringBuilder = new StringBuilder("" + paper.getPaperId());
        switch (pdfGetType) {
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
        getBinding().tvVip.setText(OnlineParamSwitchUtils.getPreviewButtonText(pdfGetType));
        mPresenter.loadPdf(stringBuilder.toString(), paper);

        // The guide screen opens only when neither guide flag has been set and
        // co_popupguide_setting does not start with "off". The default "off" therefore never shows
        // it.
        String popupGuide = OnlineParamUtil.getString("co_popupguide_setting", "off");
        if (!AppStateManager.getInstance().isShowPaperGuide() && !AppStateManager.getInstance().isShowHalfPaperGuide()
                && !popupGuide.startsWith("off")) {
            startActivity(new Intent(mActivity, PaperGuideActivity.class));
        }

        updateUI();
    }

    /**
     * Set only in initView and never reset. It controls the share banner's visibility and whether
     * a touch on the preview overlay also animates that banner.
     */
    boolean shareSwitch;

    /**
     * While the banner is open, each resume schedules a collapse 5 s later. The runnable checks
     * testDataOpen again, so a banner that was closed in the meantime is left alone. A collapsed
     * banner is reopened, and openTestDate schedules its own collapse.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (testDataOpen) {
            getBinding().rlTestResultData.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (testDataOpen) {
                        getBinding().tvTestData.setVisibility(View.INVISIBLE);
                        getBinding().ivTestDataClose.setVisibility(View.VISIBLE);
                        openTestDate(false);
                    }
                }
            }, 5000L);
        } else {
            getBinding().tvTestData.setVisibility(View.VISIBLE);
            openTestDate(true);
        }
    }

    /**
     * Stores the new state before animating so that pending 5 s runnables see it. Opening slides
     * the banner from half its own width to the right back to 0, and closing slides it half its
     * width to the right. fillAfter keeps the end offset because a view animation does not move
     * the view itself.
     */
    private void openTestDate(boolean isOpen) {
        testDataOpen = isOpen;
        Animation testAnim;
        if (isOpen) {
            testAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            // Each open arms its own auto-collapse, so the banner always folds back 5 s after
            // being shown unless it was closed first.
            getBinding().rlTestResultData.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (testDataOpen) {
                        getBinding().tvTestData.setVisibility(View.INVISIBLE);
                        getBinding().ivTestDataClose.setVisibility(View.VISIBLE);
                        openTestDate(false);
                    }
                }
            }, 5000L);
        } else {
            testAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
        }
        // Both directions take 200 ms.
        testAnim.setDuration(200);
        testAnim.setFillAfter(true);
        getBinding().rlTestResultData.startAnimation(testAnim);
    }

    /**
     * Pairs with the register call in initView so that no messages reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires every button on the screen. The listeners read `paper` when clicked, not when
     * attached, so they are set before any paper has loaded.
     */
    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBinding().tvPaperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name before the paper has loaded does nothing.
                if (paper != null)
                    new PaperDetailDialog(mActivity, paper).show();
            }
        });
        // The icon's selected state mirrors whether the paper is collected. A network connection
        // and a login are required first.
        getBinding().ivCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "当前无网络，请打开网络再试");
                } else {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        if (getBinding().ivCollect.isSelected()) {
                            EventUtils.onEvent(mActivity, "paper_collect_clicks", "取消收藏");
                            // A stored collect-folder id of 0 means there is no known collect
                            // folder yet. getFolderList receives the wanted direction, true to
                            // collect and false to uncollect, and collectPaper(boolean) below
                            // takes that same flag.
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
                        JumpActivityUtils.login(mActivity, "试卷页面点击功能1");
                    }
                }
            }
        });
        // Opens the feedback flow for this paper through AliSDKUtils, but only online and logged
        // in.
        getBinding().tvErrorCorrection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "当前无网络，请打开网络再试");
                } else {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        AliSDKUtils.onContactPaper(mActivity, paper, "试卷页面点击功能");
                    } else {
                        JumpActivityUtils.login(mActivity, "试卷页面点击功能1");
                    }
                }
            }
        });
        // The "to print" list is local only, so no network check is made. The flag is written to
        // PaperGreenModel and the icon's selected state follows it.
        getBinding().llReadingPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能1");
                }
            }
        });
        // Opens the VIP page with the paper title and a 0 for VIP papers, 1 otherwise. When the
        // activity was opened with isToIndexVip, it posts BackVipShowMessage instead, which
        // finishes this screen.
        getBinding().llVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Opens the single-paper purchase dialog with a one-element list.
        getBinding().llSinglePaperBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    List<Paper> papers = new ArrayList<>();
                    papers.add(paper);
                    new SinglePaperPurchaseDialog(mActivity, papers, isToIndexVip).show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        // Same login and isToIndexVip branching as llVip, but opens the VIP page with only an
        // entry label.
        getBinding().tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (isToIndexVip) {
                        EventBus.getDefault().post(new BackVipShowMessage());
                    } else {
                        JumpActivityUtils.toVip(mActivity, "试卷详情(会员卷)");
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能1");
                }
            }
        });
        // Adds the paper to a folder once, with a toast if it was already added. The presenter's
        // success comes back through addFolderSuccess.
        getBinding().llAddFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "当前无网络，请打开网络再试");
                } else {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        if (!paper.isAdded()) {
                            EventUtils.onEvent(mActivity, "paper_function_clicks", "添加试卷");
                            // With no default folder, the user picks one in AddPaperDialog.
                            if (TextUtils.isEmpty(AppStateManager.getInstance().getDefaultFolder())) {
                                List<Paper> paperList = new ArrayList<>();
                                paperList.add(paper);
                                new AddPaperDialog(mActivity, paperList, "").show();
                            } else {
                                String defaultFolderName = AppStateManager.getInstance().getDefaultFolder();
                                // The default folder is stored as "id@name". For example,
                                // "12@Math" splits into id "12" and name "Math".
                                String[] strings = defaultFolderName.split("@");
                                String id = strings[0];
                                String name = strings[1];
                                mPresenter.addFolder(paper, id, name);
                            }
                        } else {
                            ToastUtils.show(mActivity, "已添加至文件夹");
                        }
                    } else {
                        JumpActivityUtils.login(mActivity, "试卷页面点击功能1");
                    }
                }
            }
        });
        // Export of the paper as PDF. The network is checked first. Super and test VIPs get the
        // export dialog directly, and other users go through the purchase-model check. With the
        // purchase model off, no export-count check happens here, unlike in printPaper.
        getBinding().llPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_function_clicks", "发送PDF");
                    List<Paper> papers = new ArrayList<>();
                    papers.add(paper);
                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                    } else {
                        boolean vip = AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip();
                        if (vip) {
                            new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                        } else {
                            boolean vipMany = papers.size() > 1 ? true : false;
                            boolean vipFree = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1 ? true : false;
                            if (PurchaseModelUtils.isPurchaseModelOn()) {
                                List<Paper> unPurchasePapers = PurchaseModelUtils.getUnPurchasePaper(papers);
                                if (unPurchasePapers.isEmpty()) {
                                    new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                                } else if (vipMany || !vipFree) {
                                    // The full list is passed as both the unpurchased list and the
                                    // whole list, because the single paper here is known to be
                                    // unpurchased.
                                    new SinglePaperPurchaseDialog(mActivity, papers, papers, isToIndexVip).show();
                                } else {
                                    new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                                }
                            } else if (!AppUtils.isNetok(mActivity)) {
                                ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                            } else {
                                new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                            }
                        }
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });
        // Same gating as the PDF button. The VIP path and the purchase-model-off path use the
        // four-argument CreateFileDialog with false, while the purchase-model paths use the
        // three-argument form.
        getBinding().llWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_function_clicks", "发送WORD");
                    List<Paper> papers = new ArrayList<>();
                    papers.add(paper);
                    if (!AppUtils.isNetok(mActivity)) {
                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                    } else {
                        boolean vip = AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip();
                        if (vip) {
                            new CreateFileDialog(mActivity, papers, false, isToIndexVip).show();
                        } else {
                            boolean vipMany = papers.size() > 1 ? true : false;
                            boolean vipFree = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1 ? true : false;
                            if (PurchaseModelUtils.isPurchaseModelOn()) {
                                List<Paper> unPurchasePapers = PurchaseModelUtils.getUnPurchasePaper(papers);
                                if (unPurchasePapers.isEmpty()) {
                                    new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                                } else if (vipMany || !vipFree) {
                                    new SinglePaperPurchaseDialog(mActivity, papers, papers, isToIndexVip).show();
                                } else {
                                    new CreateFileDialog(mActivity, papers, isToIndexVip).show();
                                }
                            } else if (!AppUtils.isNetok(mActivity)) {
                                ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                            } else {
                                new CreateFileDialog(mActivity, papers, false, isToIndexVip).show();
                            }
                        }
                    }


                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });
        // Members, and non-members when the purchase gate does not apply, go straight to practice.
        // Papers of type 知识点概述 open TestActivity in mode "1", and other papers open the mode
        // picker dialog.
        getBinding().llPhoneExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppStateManager.getInstance().getLocalUser().isVip()) {
                        if ("知识点概述".equals(paper.getType())) {
                            Intent intent = new Intent(mActivity, TestActivity.class);
                            intent.putExtra("paper", paper);
                            intent.putExtra("typeM", "1");
                            startActivity(intent);
                        } else {
                            EventUtils.onEvent(mActivity, "paper_function_clicks", "手机做题");
                            new TestQuestionModelDialog(mActivity, paper, isToIndexVip).show();
                        }
                    } else {
                        // Non-members face the purchase gate only when the paper is a VIP paper,
                        // the purchase model is on, and the non-VIP test switch is off. Inside
                        // that gate an unpurchased paper opens the purchase dialog.
                        if (paper.isVipPaper() && PurchaseModelUtils.isPurchaseModelOn() && !OnlineParamSwitchUtils.isUnVipUseTest()) {
                            if (paper.isPurchased()) {
                                if ("知识点概述".equals(paper.getType())) {
                                    Intent intent = new Intent(mActivity, TestActivity.class);
                                    intent.putExtra("paper", paper);
                                    intent.putExtra("typeM", "1");
                                    startActivity(intent);
                                } else {
                                    EventUtils.onEvent(mActivity, "paper_function_clicks", "手机做题");
                                    new TestQuestionModelDialog(mActivity, paper, isToIndexVip).show();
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
                                startActivity(intent);
                            } else {
                                EventUtils.onEvent(mActivity, "paper_function_clicks", "手机做题");
                                new TestQuestionModelDialog(mActivity, paper, isToIndexVip).show();
                            }
                        }
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "试卷页面点击功能");
                }
            }
        });
        // Reopens a collapsed banner, then builds a share image of the paper's first page.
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
                    } else {
                        // Jumps to page 0 and waits 200 ms so the view has redrawn that page
                        // before it is captured.
                        getBinding().vPdf.jumpTo(0);
                        getBinding().rlTestResultData.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventUtils.onEvent(mActivity, "share_btn1_count", "试卷详情页分享入口");
                                // Captures the PDF view at its current size into an ARGB_8888
                                // bitmap, which feeds the share layout. The thumbnail is taken
                                // separately from the view.
                                Bitmap bitmap = Bitmap.createBitmap(getBinding().vPdf.getWidth(), getBinding().vPdf.getHeight(),
                                        Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                getBinding().vPdf.draw(canvas);
                                getBinding().vPdf.destroyDrawingCache();
                                View view = ShareDataToBitmapUtils.getPaperBitmap(mActivity, paper, bitmap);
                                final Bitmap thumb = ShareDataToBitmapUtils.getThumb(mActivity, getBinding().vPdf);
                                // A tap while the share dialog is showing dismisses it and does
                                // not open a new one.
                                if (sharePaperDataDialog != null && sharePaperDataDialog.isShowing()) {
                                    sharePaperDataDialog.dismiss();
                                } else {
                                    sharePaperDataDialog = new SharePaperDataDialog(mActivity, thumb, view, 0);
                                    sharePaperDataDialog.show();
                                }
                            }
                        }, 200);

                    }
                } else {
                    JumpActivityUtils.login(mActivity, "点击我的页面其他功能");
                }
            }
        });
    }


    /**
     * Kept between taps so the share banner can toggle the dialog.
     */
    SharePaperDataDialog sharePaperDataDialog;

    /**
     * Syncs the reading-print icon with the flag stored locally for this paper id.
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

    // 预览页遮罩动画是否正在显示
    boolean showCover = false;

    /**
     * Reads the file into memory once and loads the same bytes into both views. vPdf is the
     * scrollable preview and vPdf2 is the overlay preview, whose visibility follows login,
     * membership, purchase and the paper_vippreview_setting switch.
     */
    @Override
    public void loadPdfSuccess(File file) {
        getBinding().tvIndex.setVisibility(View.VISIBLE);

        final byte[] bytes = FileUtils.file2Byte(file);
        getBinding().vPdf2.fromBytes(bytes).defaultPage(0).load();
        getBinding().vPdf.fromBytes(bytes).defaultPage(0)
                .enableSwipe(true)
                .enableAnnotationRendering(true)
                .onLoad(nbPages -> {
                    getBinding().uvLoad.setVisibility(View.GONE);
                }).onPageChange(new OnPageChangeListener() {
                    // Captured when this listener is created. The next line drops any page
                    // callback within 50 ms of that, which skips the callback fired while the
                    // document first loads.
                    long time = System.currentTimeMillis();

                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        long d = System.currentTimeMillis() - time;
                        if (d < 50) {
                            return;
                        }
                        // The library reports 0-based pages, and the display uses 1-based ones.
                        // For example, page 0 of 5 becomes "1/5".
                        page++;
                        // Beyond the first page the full header collapses into its compact form,
                        // and the cover stays up unless the user is logged in and either a member
                        // or the paper's buyer. Back on page 1 the cover is removed and the full
                        // header returns.
                        if (page > 1) {
                            if (getBinding().clHead.getVisibility() == View.VISIBLE) {
                                getBinding().clHead.setVisibility(View.GONE);
                                getBinding().clHeadClose.setVisibility(View.VISIBLE);
                                showAnimator(getBinding().clHeadClose);
                            }
                            if (AppStateManager.getInstance().isLoginStatus()) {
                                if (!paper.isPurchased() && !AppStateManager.getInstance().getLocalUser().isVip()) {
                                    getBinding().flVip.setVisibility(View.VISIBLE);
                                    getBinding().flCover.setVisibility(View.VISIBLE);
                                } else {
                                    getBinding().flCover.setVisibility(View.GONE);
                                    getBinding().flVip.setVisibility(View.GONE);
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
                        getBinding().tvIndex.setText(page + "/" + pageCount);
                    }
                }).spacing(10).onPageError((page, t) -> {

        }).load();
        // Sets the initial cover for the freshly loaded PDF. Logged-out users and unpaid
        // non-members get the cover and VIP bar, and vPdf2 appears only for VIP papers while
        // paper_vippreview_setting is on.
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (!paper.isPurchased() && !AppStateManager.getInstance().getLocalUser().isVip()) {
                getBinding().flVip.setVisibility(View.VISIBLE);
                getBinding().flCover.setVisibility(View.VISIBLE);
                if (paper.isVipPaper() && OnlineParamUtil.getSwitch("paper_vippreview_setting"))
                    getBinding().vPdf2.setVisibility(View.VISIBLE);
                else {
                    getBinding().vPdf2.setVisibility(View.GONE);
                }
            } else {
                getBinding().flCover.setVisibility(View.GONE);
                getBinding().flVip.setVisibility(View.GONE);
                getBinding().vPdf2.setVisibility(View.GONE);
            }
        } else {
            getBinding().flVip.setVisibility(View.VISIBLE);
            getBinding().flCover.setVisibility(View.VISIBLE);
            if (paper.isVipPaper() && OnlineParamUtil.getSwitch("paper_vippreview_setting"))
                getBinding().vPdf2.setVisibility(View.VISIBLE);
            else {
                getBinding().vPdf2.setVisibility(View.GONE);
            }
        }

        // Returns true so vPdf2 consumes every touch. The first touch slides the cover and VIP bar
        // in, also animates the share banner when shareSwitch is on, and reverses all of it 2 s
        // later. Touches during those 2 s are ignored because showCover is still true.
        getBinding().vPdf2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!showCover) {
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
                    }, 2000L);
                }
                return true;
            }
        });
    }

    /**
     * Showing slides the cover up from one full height below, and hiding slides it one height down
     * over 200 ms. There is no fillAfter, so the caller's visibility change decides what remains
     * on screen.
     */
    private void showCoverAnimator(boolean show) {
        Animation animation;
        if (show) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
        } else {

            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
        }
        animation.setDuration(200);
        getBinding().flCover.startAnimation(animation);
    }

    /**
     * With true it translates the banner from 0 to one full width to the right, sets testDataOpen,
     * and arms a 5 s collapse that is skipped while the cover animation is still showing. With
     * false it translates from one width back to 0. fillAfter keeps the end offset.
     */
    private void showTestData(boolean show) {
        Animation testAnim;
        if (show) {
            testAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            testDataOpen = true;
            getBinding().rlTestResultData.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (testDataOpen && !showCover) {
                        getBinding().tvTestData.setVisibility(View.INVISIBLE);
                        getBinding().ivTestDataClose.setVisibility(View.VISIBLE);
                        openTestDate(false);
                    }
                }
            }, 5000L);
        } else {
            testAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
        }
        testAnim.setFillAfter(true);
        testAnim.setDuration(200);
        getBinding().rlTestResultData.startAnimation(testAnim);
    }

    @Override
    public void loadPaperDetailSuccess(PaperDetail paperDetail) {

    }

    @Override
    public void showMemberCardCost(boolean showFlag) {

    }

    /**
     * showPaper must run first because the lines after it read this.paper. The detail then sets
     * the collect icon, the done label, the error count and the paper's done flag.
     */
    @Override
    public void showWholePaper(WholePaper wholePaper) {
        showPaper(wholePaper.getPaper());
        PaperDetail paperDetail = wholePaper.getDetail();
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
        // Papers of type 知识点概述 relabel the practice button 背诵知识点, and all others show 手机做题.
        if ("知识点概述".equals(this.paper.getType())) {
            getBinding().tvPhoneExercise.setText("背诵知识点");
        } else {
            getBinding().tvPhoneExercise.setText("手机做题");
        }


    }

    /**
     * Drops the view in from one of its own heights above over 200 ms and makes it visible.
     */
    private void showAnimator(View view) {
        Animation testAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        testAnim.setDuration(200);
        view.startAnimation(testAnim);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the PDF with an error panel. Only the preview and export depend on the file, so the
     * message notes that phone practice still works.
     */
    @Override
    public void loadPdfFail() {
        getBinding().vPdf.setVisibility(View.GONE);
        getBinding().uvLoad.setVisibility(View.VISIBLE);
        getBinding().uvLoad.setNetError(R.mipmap.ic_folder_no_paper, "加载文件失败（发送PDF/WORD不可用）\n" +
                " 手机做题仍可正常使用，详情可截图与客服反馈", false);
    }

    /**
     * Presenter callback that carries out the collect or uncollect request once the collect folder
     * is known, using the stored collect-folder id.
     */
    @Override
    public void collectPaper(boolean needCollect) {
        if (needCollect) {
            mPresenter.collectPaper(paper, AppStateManager.getInstance().getLocalCollectPaperId() + "");
        } else {
            mPresenter.unCollectPaper(paper.getPaperId() + "", String.valueOf(paper.getSource()), AppStateManager.getInstance().getLocalCollectPaperId() + "");
        }
    }

    /**
     * Posts UpdateFolderListMessage so other screens' folder lists refresh, then mirrors the
     * result on the collect icon.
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
     * Updates the add button, refreshes folder lists, stores the added flag locally, and
     * broadcasts the paper id and tag so list screens can mark the paper as added.
     */
    @Override
    public void addFolderSuccess(String name) {
        ToastUtils.showToastCustomize(mActivity, "已添加至" + name + "文件夹");
        getBinding().tvAdd.setText("已添加");
        getBinding().ivAdd.setImageResource(R.mipmap.sheet_ic_added);
        EventBus.getDefault().post(new UpdateFolderListMessage());
        PaperGreenModel.updatePaperReadingPrintIsAddFolderStatus(mActivity, paper, true);
        EventBus.getDefault().post(new UpdatePaperIsAddedMessage(paper.getPaperId(), paper.getTag()));
    }

    /**
     * Only non-VIP papers use export quota. A free export is used first, then a paid one, and when
     * both are 0 nothing is subtracted. For example, free 2 and paid 5 become free 1 and paid 5.
     * The user is saved and UpdateUserCostMessage triggers updateUI.
     */
    @Override
    public void shareDocument(boolean isWxChat, PaperFileFormat paperFileFormat, File file) {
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
     * Writes the export under the share directory with a readable name, then shares it directly to
     * the com.tencent.mm client and reports the export to the presenter.
     */
    private void toWetchat(PaperFileFormat paperFileFormat, File file) throws Exception {
        byte[] bytes = FileUtils.file2Byte(file);
        File dir = new File(FileUtils.getHomePath() + "/share/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A "/" in the title would create a subdirectory, so it becomes "_". For example, title
        // "A/B" with paperTye 1, optional 1 and PDF gives ".../share/A_B _教师用卷(答案含解析).pdf".
        StringBuilder name = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            name.append(" _教师用卷");
        } else {
            name.append(" _学生用卷");
        }

        if (paperFileFormat.getOptional() == 1) {
            name.append("(答案含解析)");
        }
        File savedFile;
        if (paperFileFormat.isPDF()) {
            savedFile = new File(name + ".pdf");

        } else {
            savedFile = new File(name + ".docx");
        }
        if (!savedFile.exists()) {
            savedFile.createNewFile();
        }
        // The FileOutputStream truncates any file left from an earlier export with the same name
        // before the bytes are written.
        try (FileInputStream fis = new FileInputStream(savedFile);
             FileOutputStream fos = new FileOutputStream(savedFile)) {
            fos.write(bytes, 0, bytes.length);
            fos.flush();
        }

        String shareAppId = "YOUR_WX_APP_ID";
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, shareAppId);
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || checkVersionValid(iwxapi)) {
            uriForFile = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", savedFile);
        } else {
            uriForFile = Uri.fromFile(savedFile);
        }
        Intent mShareIntent = new Intent(Intent.ACTION_SEND);
        mShareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        String mimeType = FileUtils.getMimeType(savedFile.getAbsolutePath());
        mShareIntent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        // The intent names an explicit package and activity, so no chooser appears.
        mShareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mShareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        mShareIntent.setPackage("com.tencent.mm");
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        mShareIntent.setComponent(comp);
        if (iwxapi.isWXAppInstalled()) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            // The explicit component may be missing even when the client counts as installed, so
            // the copy is removed and a toast is shown in that case as well.
            if (packageManager == null || mShareIntent.resolveActivity(packageManager) == null) {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            } else {
                // Request code 1001 makes onActivityResult clear the share directory when the user
                // returns. The presenter gets "1" as its fourth argument, while toQQ passes "0".
                startActivityForResult(mShareIntent, 1001);
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    mPresenter.exportDocument(paper.getPaperId() + "", "1", paperFileFormat, "1", savedFile);
                } else {
                    mPresenter.exportPurchaseDocument(paper.getPaperId() + "", "1", paperFileFormat, "1", savedFile);
                }
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }
    }

    /**
     * Same file naming and writing as toWetchat, but the target is the com.tencent.mobileqq client
     * and the content URI is chosen only by Android version.
     */
    private void toQQ(PaperFileFormat paperFileFormat, File file) throws Exception {
        byte[] bytes = FileUtils.file2Byte(file);
        File dir = new File(FileUtils.getHomePath() + "/share/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        StringBuilder name = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            name.append(" _教师用卷");
        } else {
            name.append(" _学生用卷");
        }

        if (paperFileFormat.getOptional() == 1) {
            name.append("(答案含解析)");
        }
        File savedFile;
        if (paperFileFormat.isPDF()) {
            savedFile = new File(name + ".pdf");

        } else {
            savedFile = new File(name + ".docx");
        }
        if (!savedFile.exists()) {
            savedFile.createNewFile();
        }
        try (FileInputStream fis = new FileInputStream(savedFile);
             FileOutputStream fos = new FileOutputStream(savedFile)) {
            fos.write(bytes, 0, bytes.length);
            fos.flush();
        }


        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", savedFile);
        } else {
            uriForFile = Uri.fromFile(savedFile);
        }
        Intent mShareIntent = new Intent(Intent.ACTION_SEND);
        mShareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        String mimeType = FileUtils.getMimeType(savedFile.getAbsolutePath());
        mShareIntent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        mShareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mShareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        mShareIntent.setPackage("com.tencent.mobileqq");
        ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        mShareIntent.setComponent(comp);
        // Checks the client through InstallAppUtils first, then checks that the explicit component
        // resolves. Both failure paths remove the copy.
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager == null || mShareIntent.resolveActivity(packageManager) == null) {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装QQ");
            } else {
                startActivityForResult(mShareIntent, 1001);
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    mPresenter.exportDocument(paper.getPaperId() + "", "1", paperFileFormat, "0", savedFile);
                } else {
                    mPresenter.exportPurchaseDocument(paper.getPaperId() + "", "1", paperFileFormat, "0", savedFile);
                }
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }

    /**
     * Deletes the whole share directory, including every file written there by earlier exports.
     */
    private void deleteShareFile() {
        FileUtils.deleteDirWithFile(new File(FileUtils.getHomePath() + "/share/"));
    }

    /**
     * Reads the API level the installed client reports and compares it with the fixed threshold.
     */
    public boolean checkVersionValid(IWXAPI Api) {
        int wxSdkVersion = Api.getWXAppSupportAPI();
        if (wxSdkVersion >= 0x27000D00) {//微信支持的 API 版本达到该值时使用 FileProvider 方式的 URI
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新标签UI
     */
    private void initTag() {
        // Rebuilds the tag row from scratch so that repeated calls do not duplicate labels. The
        // tags are subject, grade, the paper's tag and year, each with 10 dp horizontal and 4 dp
        // vertical padding.
        getBinding().tlTag.removeAllViews();
        List<String> tags = new ArrayList<>();

        tags.add(SubjectIdUtils.getSubjectText(paper.getSubjectId()));
        tags.add(SubjectIdUtils.gradeNumber2Text(paper.getGrade()));
        tags.add(paper.getTag());
        tags.add("" + paper.getYear());

        for (int i = 0; i < tags.size(); i++) {
            TextView labelView = new TextView(mActivity);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelView.setText(tags.get(i));
            labelView.setPadding(AbScreenUtils.dp2px(mActivity, 10), AbScreenUtils.dp2px(mActivity, 4), AbScreenUtils.dp2px(mActivity, 10), AbScreenUtils.dp2px(mActivity, 4));
            labelView.setLineSpacing(AbScreenUtils.dp2px(mActivity, 8), 1.0f);
            labelView.setTextSize(12);
            labelView.setBackgroundResource(R.drawable.shape_login_tag_bg);
            getBinding().tlTag.addView(labelView, params);
        }
    }

    /**
     * Single place that decides the visibility of the buy controls, purchased label, tags, overlay
     * preview and cover. Members see none of the paid-content views. Every other branch reads
     * `paper`, so this must not run before showPaper.
     */
    private void updateUI() {
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().isVip()) {
            getBinding().flVip.setVisibility(View.GONE);
            getBinding().flCover.setVisibility(View.GONE);
            getBinding().llSinglePaperBuy.setVisibility(View.GONE);
            getBinding().llVip.setVisibility(View.GONE);
            getBinding().tvPurchased.setVisibility(View.GONE);
            getBinding().tlTag.setVisibility(View.VISIBLE);
            getBinding().vPdf2.setVisibility(View.GONE);
        } else {
            if (PurchaseModelUtils.isPurchaseModelOn()) {
                if (paper.isPurchased()) {
                    getBinding().llSinglePaperBuy.setVisibility(View.GONE);
                    getBinding().llVip.setVisibility(View.GONE);
                    getBinding().tvPurchased.setVisibility(View.VISIBLE);
                    getBinding().tlTag.setVisibility(View.VISIBLE);
                    getBinding().vPdf2.setVisibility(View.GONE);
                } else {
                    getBinding().llSinglePaperBuy.setVisibility(View.VISIBLE);
                    getBinding().llVip.setVisibility(View.VISIBLE);
                    getBinding().tvPurchased.setVisibility(View.GONE);
                    getBinding().tlTag.setVisibility(View.GONE);
                    if (paper.isVipPaper()) {
                        // Price is coupons per paper times coupon price. For example, 3 coupons at
                        // 2 gives "单卷6元，购买后使用不限制".
                        int price = PurchaseModelUtils.getVipPaperCoupons() * PurchaseModelUtils.getCouponPrice();
                        getBinding().tvPrice.setText("单卷" + price + "元，购买后使用不限制");
                        getBinding().vPdf2.setVisibility(View.VISIBLE);
                    } else {
                        int price = PurchaseModelUtils.getCustomPaperCoupons() * PurchaseModelUtils.getCouponPrice();
                        getBinding().tvPrice.setText("单卷" + price + "元，购买后使用不限制");
                        getBinding().vPdf2.setVisibility(View.GONE);
                    }
                }
            } else {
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
            // For unpaid papers the cover depends on the current page: hidden on page 0 and shown
            // on any later page, matching the page-change listener.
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
     * Initializes the feedback SDK, attaches the paper id, title, user phone, membership state
     * with expiry, and channel as JSON extra info, then opens the feedback screen. Camera and
     * album permission requests inside it are routed through showDialog.
     */
    public void onContactClick() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            FeedbackAPI.init(App.instance, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
            Map<String, Object> map = new HashMap<>();
            map.put("paperId", paper.getPaperId());
            map.put("paperTitle", paper.getTitle());
            map.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
            map.put("memberState", AppStateManager.getInstance().getLocalUser().isVip() ? "会员,到期时间:" +
                    DateUtil.getExpireTime(AppStateManager.getInstance().getLocalUser().getExpireDate()) : "普通用户");
            map.put("channel", UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL"));
            FeedbackAPI.setAppExtInfo(new JSONObject(map));
            FeedbackAPI.openFeedbackActivity();
            FeedbackAPI.setPermissionInterrupt("camera", new IPermissionRequestInterrupt() {
                @Override
                public void interrupt(Context context, String permission, String[] deniedPermissions, InterruptCallback callback) {
                    showDialog(context, "相机", "拍照问题进行反馈", callback);
                }
            });
            FeedbackAPI.setPermissionInterrupt("album", new IPermissionRequestInterrupt() {
                @Override
                public void interrupt(Context context, String permission, String[] deniedPermissions, InterruptCallback callback) {
                    showDialog(context, "相册", "选择问题照片进行反馈", callback);
                }
            });
        } else {
            JumpActivityUtils.login(mActivity, "试卷页面点击功能1");
        }

    }

    /**
     * Explains the permission before it is requested. Cancel stops the request and confirm lets it
     * continue, and the dialog closes in both cases.
     */
    private void showDialog(Context context, String text, String purpose, InterruptCallback callback) {
        new RemindDialog(context, R.style.dialogStyle).setMainTitle("即将进行敏感权限授权")
                .setSubTitle(text + "权限作用：" + purpose)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code both share methods use. The shared copy is deleted whatever the
        // result code.
        if (requestCode == 1001) {
            deleteShareFile();
        }
    }

    /**
     * 将权限请求结果交给 EasyPermissions 处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base call comes first, and then EasyPermissions routes the result to
        // onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Request 2 repeats showPaper's PDF key building, PDF load and guide check. For example,
        // paper 7 with setting 4 loads "7_0_1". Request 3 opens the login screen.
        if (requestCode == 2) {
            int pdfGetType = OnlineParamUtil.getInt("paper_preview_pdfsetting", 1);
            StringBuilder stringBuilder = new StringBuilder("" + paper.getPaperId());
            switch (pdfGetType) {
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
            getBinding().tvVip.setText(OnlineParamSwitchUtils.getPreviewButtonText(pdfGetType));
            mPresenter.loadPdf(stringBuilder.toString(), paper);

            String popupGuide = OnlineParamUtil.getString("co_popupguide_setting", "off");
            if (!AppStateManager.getInstance().isShowPaperGuide() && !AppStateManager.getInstance().isShowHalfPaperGuide()
                    && !popupGuide.startsWith("off")) {
                startActivity(new Intent(mActivity, PaperGuideActivity.class));
            }
        } else if (requestCode == 3) {
            JumpActivityUtils.login(mActivity, "");
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Only request 2 has a denial path, which shows the load-error panel in place of the PDF.
        // A denied request 3 changes nothing.
        if (requestCode == 2) {
            getBinding().vPdf.setVisibility(View.GONE);
            getBinding().uvLoad.setVisibility(View.VISIBLE);
            getBinding().uvLoad.setNetError(R.mipmap.ic_folder_no_paper, "加载文件失败,因为未给文件读写权限", false);
        }
    }

    /**
     * Layout inflated by the base activity for the binding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_test_paper_show;
    }
}
