/*
 * Lists the papers the user has browsed, newest first, and lets them tick entries to delete, add
 * to a folder, or export and share as PDF/DOCX files. initView loads the history from
 * PaperGreenModel into paperHistories, builds the adapter over that list and the shared
 * selectedList, and wires the buttons. showContent then picks the empty view or the list and, on
 * tablets, a right-hand detail fragment. Files delivered by SendFileMessage or SendFileListMessage
 * go to toWetchat or toQQ, which copy or zip them into a share directory, launch WeChat or QQ and
 * report the export to the presenter; shareDocument, the contract's view callback, deducts export
 * quota and reloads the list. Tablets and phones use different button sets, and a tablet
 * print/file mode switch clears the selection.
 */
package com.solreno.testpaper.ui.mine.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.greenModel.PaperGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.InstallAppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.PackManagerUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.utils.ZipUtils;
import com.solreno.testpaper.databinding.ActivityPaperHistoryBinding;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.message.BatchAddPaperMessage;
import com.solreno.testpaper.ui.mine.adapter.PaperHistoryAdapter;
import com.solreno.testpaper.ui.mine.contract.PaperHistoryContract;
import com.solreno.testpaper.ui.mine.message.UpdatePaperHistoryMessage;
import com.solreno.testpaper.ui.mine.presenter.PaperHistoryPresenter;
import com.solreno.testpaper.ui.padUi.fragment.PaperDetailPadFragment;
import com.solreno.testpaper.ui.padUi.message.ChangeRightPaperMessage;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileDialog;
import com.solreno.testpaper.ui.testpaper.message.SendFileListMessage;
import com.solreno.testpaper.ui.testpaper.message.SendFileMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperIsAddedMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.vip.dialog.FreeTimeNoEnoughDialog;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperPurchaseDialog;
import com.solreno.testpaper.ui.vip.utils.PurchaseModelUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 卷子浏览记录
 */
public class PaperHistoryActivity extends BaseActivity<ActivityPaperHistoryBinding, PaperHistoryPresenter> implements PaperHistoryContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Browsing history shown by the list, kept sorted by browse time, newest first. After initData
     * the handlers refill this same list in place with clear and addAll and then notify the
     * adapter it was built with, so this field and the adapter keep referring to one list object.
     */
    List<Paper> paperHistories;

    /**
     * List adapter, given both paperHistories and selectedList when built; its item callbacks are
     * wired in initEvent, so it must exist before initEvent runs.
     */
    PaperHistoryAdapter adapter;
    /**
     * Papers the user has ticked. It is the input to every bulk action: delete, add to folder, the
     * export dialogs and the share methods, which read it again when the generated files arrive.
     * Cleared after a completed action, on cancel, and when the tablet mode-switch slide ends.
     */
    List<Paper> selectedList;
    /**
     * Footer row inflated in initView before initData runs, because initData attaches it to the
     * adapter only when it is non-null.
     */
    View footView;

    /**
     * Receives the generated single file and shares it for the first selected paper, so
     * selectedList must hold at least one paper. Priority 2 makes EventBus deliver it ahead of
     * lower-priority subscribers, and POSTING runs it on the thread that posted. Any exception
     * from the copy or launch is caught and only printed, so the user sees no toast for it.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileMessage message) throws Exception {
        boolean isWx = message.isWx();
        try {
            if (message.isWx()) {
                toWetchat(selectedList.get(0), message.getPaperFileFormat(), message.getFile());
            } else {
                toQQ(selectedList.get(0), message.getPaperFileFormat(), message.getFile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * List counterpart of sendPaperFile: the message carries one file per paper, and the share
     * methods pair the i-th file with the i-th selected paper before zipping them into one
     * archive.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFileList(SendFileListMessage message) throws Exception {
        boolean isWx = message.isWx();
        try {
            if (message.isWx()) {
                toWetchat(selectedList, message.getPaperFileFormat(), message.getFileList());
            } else {
                toQQ(selectedList, message.getPaperFileFormat(), message.getFileList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks each history entry whose id equals the message id as added, and removes it from the
     * selection. Ids are compared as long values after unboxing the paper's id; the list is
     * redrawn once after the loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAdded(UpdatePaperIsAddedMessage message) {
        for (Paper p : paperHistories) {
            if (p.getPaperId().longValue() == message.getPaperId()) {
                p.setAdded(true);
                if (selectedList != null && selectedList.contains(p)){
                    selectedList.remove(p);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads and re-sorts the history from the database when another screen reports a change; on
     * tablets this message is ignored and the list is left as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperHistoryMessage(UpdatePaperHistoryMessage message) {
        if (!AppUtils.isPad(mActivity)) {
            // Refilled in place rather than reassigned, so the adapter's list reference stays
            // valid.
            paperHistories.clear();
            paperHistories.addAll(PaperGreenModel.getAllPaperHistory(mActivity));
            // Descending browse time: times 100, 300 and 200 sort as 300, 200, 100. Equal times
            // compare as 0, and Collections.sort is stable, so such entries keep their database
            // order.
            Collections.sort(paperHistories, new Comparator<Paper>() {
                @Override
                public int compare(Paper o1, Paper o2) {
                    if (o1.getBrowseTime() > o2.getBrowseTime()) {
                        return -1;
                    } else if (o1.getBrowseTime() < o2.getBrowseTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a finished batch add: only papers present both in the message and in the current
     * selection are flagged as added, in memory and through PaperGreenModel; the selection is then
     * cleared and updateButton refreshes the buttons and the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batchAddPaper(BatchAddPaperMessage message) {
        for (Paper p : message.getPaperList()) {
            if (selectedList.contains(p)) {
                p.setAdded(true);
                PaperGreenModel.updatePaperReadingPrintIsAddFolderStatus(mActivity, p, true);
            }
        }
        selectedList.clear();
        updateButton();
    }

    @Override
    protected PaperHistoryPresenter getPresenter() {
        return new PaperHistoryPresenter(mActivity);
    }

    /**
     * After an export: deducts export quota unless the first paper is a VIP paper, passes the
     * selection to PaperGreenModel.updatePaperListReadingPrintStatus, then reloads, re-sorts and
     * clears the selection.
     */
    @Override
    public void shareDocument(boolean isWx, List<Paper> paperList, PaperFileFormat paperFileFormat, File netFile) {
        // Only the first paper's VIP flag decides whether quota is charged, and the charge is the
        // size of the whole list.
        if (!paperList.get(0).isVipPaper()) {//VIP卷子不算入免费体验次
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            // No free count left: only the paid count is charged, clamped at 0. E.g. paid 5 with 3
            // papers leaves 2; paid 2 with 3 papers leaves 0. With both counts at 0 nothing
            // changes.
            if (localUser.getFreeExportCount() == 0) {
                if (localUser.getPaidExportCount() != 0) {
                    int remaining = localUser.getPaidExportCount() - paperList.size();
                    if (remaining < 0) {
                        localUser.setPaidExportCount(0);
                    } else {
                        localUser.setPaidExportCount(remaining);
                    }
                }
            } else {
                // Free count covers the list on its own: e.g. free 5 with 3 papers leaves free 2
                // and paid untouched.
                if (localUser.getFreeExportCount() >= paperList.size()) {
                    localUser.setFreeExportCount(localUser.getFreeExportCount() - paperList.size());
                } else {
                    // Free count is short, so free and paid are pooled: free becomes 0 and the
                    // remainder stays in paid. E.g. free 2, paid 5, 3 papers gives 5 + 2 - 3 = 4
                    // paid; free 1, paid 1, 3 papers gives -1, which clamps to 0.
                    int remaining = localUser.getPaidExportCount() + localUser.getFreeExportCount() - paperList.size();
                    localUser.setFreeExportCount(0);
                    if (remaining < 0) {
                        localUser.setPaidExportCount(0);
                    } else {
                        localUser.setPaidExportCount(remaining);
                    }
                }
            }
            // Saves the changed counts and posts UpdateUserCostMessage for subscribers that
            // display them.
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateUserCostMessage());
        }
        // Must run before selectedList is cleared below, since it reads the selection.
        PaperGreenModel.updatePaperListReadingPrintStatus(mActivity, selectedList);
        paperHistories.clear();
        paperHistories.addAll(PaperGreenModel.getAllPaperHistory(mActivity));
        sortByBrowseTime();
        selectedList.clear();
        updateButton();
        // showContent re-runs initPadFragment, so on tablets the right pane returns to the newest
        // paper after each export.
        showContent();
    }

    /**
     * Setup order matters: EventBus registration comes first so export results are received, the
     * footer is inflated before initData so it gets attached, initData precedes initEvent because
     * initEvent wires the adapter, and showContent follows because it reads the loaded history.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paper_history_foot, null);
        initData();
        initEvent();
        showContent();
        // Tablets start in file mode: the file tab is selected, the batch add-to-folder button is
        // shown and batch print hidden, matching the adapter mode set in initData.
        if (AppUtils.isPad(mActivity)) {
            getBinding().tvAllSelectPad.setVisibility(View.VISIBLE);
            getBinding().tvDeletePad.setVisibility(View.GONE);
            getBinding().rlSelect.setVisibility(View.GONE);
            getBinding().dividerLine.setVisibility(View.VISIBLE);
            getBinding().padLine.setVisibility(View.VISIBLE);
            getBinding().clSwitch.setVisibility(View.VISIBLE);
            getBinding().tvBatchPrint.setVisibility(View.GONE);
            getBinding().tvBatchAdd.setVisibility(View.VISIBLE);
            getBinding().tvPrintModel.setSelected(false);
            getBinding().tvFileModel.setSelected(true);
        } else {
            getBinding().tvAllSelectPad.setVisibility(View.GONE);
            getBinding().tvDeletePad.setVisibility(View.GONE);
            getBinding().rlSelect.setVisibility(View.VISIBLE);
            getBinding().dividerLine.setVisibility(View.GONE);
            getBinding().padLine.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the newest paper in the tablet right pane. The first call creates the fragment through
     * initFragment; once isInit is true the fragment exists, so the paper is swapped by posting
     * ChangeRightPaperMessage instead of adding another fragment. With no history the pane is
     * hidden.
     */
    private void initPadFragment() {
        if (AppUtils.isPad(mActivity) && !paperHistories.isEmpty()) {
            getBinding().flPad.setVisibility(View.VISIBLE);
            if (isInit) {//如果一开始打开就存在fragment,用事件修改paper
                EventBus.getDefault().post(new ChangeRightPaperMessage(paperHistories.get(0), false, false));
            } else {//如果一开始不存在,那么初始化fragment
                initFragment(paperHistories.get(0));
            }
            // Highlights row 0 to match the paper now shown on the right.
            adapter.setCurrentIndex(0);
        } else {
            getBinding().flPad.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity receives no further EventBus messages.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the history, sorts it newest-first and builds the adapter around it and a fresh empty
     * selection. This is the only place paperHistories is assigned; later reloads refill it in
     * place.
     */
    private void initData() {
        paperHistories = PaperGreenModel.getAllPaperHistory(mActivity);
        Collections.sort(paperHistories, new Comparator<Paper>() {
            @Override
            public int compare(Paper o1, Paper o2) {
                if (o1.getBrowseTime() > o2.getBrowseTime()) {
                    return -1;
                } else if (o1.getBrowseTime() < o2.getBrowseTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        selectedList = new ArrayList<>();
        adapter = new PaperHistoryAdapter(mActivity, paperHistories, selectedList);
        if (footView != null) {
            adapter.addFooterView(footView);
        }
        // Tablets start in file mode, matching the file tab selected in initView.
        if (AppUtils.isPad(mActivity)) {
            adapter.setVipFolder(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvPaper.setLayoutManager(layoutManager);
        getBinding().rvPaper.setAdapter(adapter);
    }

    /**
     * Wires every click handler. Tablets and phones get different action buttons; cancel, delete,
     * select-all, the item callbacks and the tablet delete and select-all handlers are set on
     * both.
     */
    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (AppUtils.isPad(mActivity)) {
            // Tablet mode tabs: each switches the adapter mode and the visible batch button, then
            // slides the indicator; the slide's end handler clears the selection, so a mode switch
            // drops ticked papers once the slide finishes.
            getBinding().tvPrintModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored when print mode is already active, so repeated taps do not restart
                    // the slide or clear the selection.
                    if (!getBinding().tvPrintModel.isSelected()) {
                        adapter.setVipFolder(false);
                        getBinding().tvBatchPrint.setVisibility(View.VISIBLE);
                        getBinding().tvBatchAdd.setVisibility(View.GONE);
                        getBinding().tvPrintModel.setSelected(true);
                        getBinding().tvFileModel.setSelected(false);
                        animatorOpen(getBinding().tvSlide, false);
                    }
                }
            });
            getBinding().tvFileModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // File mode mirrors print mode: it restores the add-to-folder button and
                    // slides the indicator back in.
                    if (!getBinding().tvFileModel.isSelected()) {
                        adapter.setVipFolder(true);
                        getBinding().tvBatchPrint.setVisibility(View.GONE);
                        getBinding().tvBatchAdd.setVisibility(View.VISIBLE);
                        getBinding().tvPrintModel.setSelected(false);
                        getBinding().tvFileModel.setSelected(true);
                        animatorOpen(getBinding().tvSlide, true);
                    }
                }
            });
            // Tablet batch export. Not logged in: returns with no message. Too many papers: the
            // cap is read from the online parameter basic_export_setting with default 10, so 12
            // selected under the default shows a toast and stops. Otherwise the user's status
            // chooses between opening CreateFileDialog, a purchase dialog, or the out-of-quota
            // dialog.
            getBinding().tvBatchPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppStateManager.getInstance().isLoginStatus()) {
                        return;
                    }
                    int canExportPaperNumber = OnlineParamUtil.getInt("basic_export_setting", 10);
                    if (selectedList.size() > canExportPaperNumber) {//最多选择卷子数量
                        ToastUtils.show(mActivity, "同时最多只支持导出" + canExportPaperNumber + "份试卷");
                        return;
                    }
                    if (AppUtils.isPad(mActivity)) {
                        EventUtils.onEvent(mActivity, "paper_bulk_operations_clicks", "批量打印");
                    }
                    // Super VIP and test users skip every quota check and only need a network
                    // connection.
                    if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip()) {//如果是真的vip或内部测试人员
                        if (AppUtils.isNetok(mActivity)) {
                            new CreateFileDialog(mActivity, selectedList, false).show();
                        } else {//如果无网络
                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                        }
                    } else {//非vip
                        // isHasFreeCount means an experience or video-experience member with at
                        // least one free use left. Free uses apply only to a single paper, which
                        // isMulti enforces.
                        boolean isMulti = selectedList.size() > 1;
                        boolean isHasFreeCount = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1;
                        // Purchase mode: if every selected paper is already purchased the export
                        // dialog opens; a single paper with a free use also opens it; anything
                        // else goes to SinglePaperPurchaseDialog with the unpurchased subset and
                        // the full selection.
                        if (PurchaseModelUtils.isPurchaseModelOn()) {//是购买模式
                            List<Paper> unpurchasePaper = PurchaseModelUtils.getUnPurchasePaper(selectedList);
                            if (unpurchasePaper.isEmpty()) {
                                new CreateFileDialog(mActivity, selectedList, false).show();
                            } else {
                                if (isHasFreeCount && !isMulti) {
                                    new CreateFileDialog(mActivity, selectedList, false).show();
                                } else {
                                    new SinglePaperPurchaseDialog(mActivity, unpurchasePaper, selectedList, false).show();
                                }
                            }
                        } else {//非购买模式
                            if (isHasFreeCount && !isMulti) {//如果非vip有免费体验次
                                if (AppUtils.isNetok(mActivity)) {
                                    new CreateFileDialog(mActivity, selectedList, false).show();
                                } else {//如果无网络
                                    ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                }
                            } else {
                                // Pooled quota: e.g. free 1 plus paid 2 gives 3, so 4 selected
                                // papers shows FreeTimeNoEnoughDialog, and so does any VIP paper
                                // in the selection whatever the count.
                                int leftCount = AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount();
                                if (leftCount < selectedList.size() || isHasVipPaper()) {
                                    new FreeTimeNoEnoughDialog(mActivity).show();
                                } else {//还有导出次数
                                    if (AppUtils.isNetok(mActivity)) {
                                        new CreateFileDialog(mActivity, selectedList, false).show();
                                    } else {//如果无网络
                                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Batch add to folder: a user who is not logged in is sent to the login screen;
            // otherwise AddPaperDialog receives the current selection. The analytics event is
            // logged only on tablets.
            getBinding().tvBatchAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppStateManager.getInstance().isLoginStatus()) {//未登录进入登录页
                        JumpActivityUtils.login(mActivity, "");
                        return;
                    }
                    if (AppUtils.isPad(mActivity)) {
                        EventUtils.onEvent(mActivity, "paper_bulk_operations_clicks", "批量添加至文件夹");
                    }
                    new AddPaperDialog(mActivity, selectedList, "").show();
                }
            });
        } else {
            // Phone add-to-folder button, with the same login rule as the tablet batch add.
            getBinding().tvAddFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppStateManager.getInstance().isLoginStatus()) {//未登录进入登录页
                        JumpActivityUtils.login(mActivity, "");
                        return;
                    }
                    new AddPaperDialog(mActivity, selectedList, "").show();
                }
            });
            // Phone export button; applies the same login, cap, VIP, purchase-mode and quota rules
            // as the tablet batch print handler, without the analytics event.
            getBinding().tvPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppStateManager.getInstance().isLoginStatus()) {
                        return;
                    }
                    int canExportPaperNumber = OnlineParamUtil.getInt("basic_export_setting", 10);
                    if (selectedList.size() > canExportPaperNumber) {//最多选择卷子数量
                        ToastUtils.show(mActivity, "同时最多只支持导出" + canExportPaperNumber + "份试卷");
                        return;
                    }
                    if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip()) {//如果是真的vip或内部测试人员
                        if (AppUtils.isNetok(mActivity)) {
                            new CreateFileDialog(mActivity, selectedList, false).show();
                        } else {//如果无网络
                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                        }
                    } else {//非vip
                        boolean isMulti = selectedList.size() > 1;
                        boolean isHasFreeCount = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1;
                        if (PurchaseModelUtils.isPurchaseModelOn()) {//是购买模式
                            List<Paper> unpurchasePaper = PurchaseModelUtils.getUnPurchasePaper(selectedList);
                            if (unpurchasePaper.isEmpty()) {
                                new CreateFileDialog(mActivity, selectedList, false).show();
                            } else {
                                if (isHasFreeCount && !isMulti) {
                                    new CreateFileDialog(mActivity, selectedList, false).show();
                                } else {
                                    new SinglePaperPurchaseDialog(mActivity, unpurchasePaper, selectedList, false).show();
                                }
                            }
                        } else {//非购买模式
                            if (isHasFreeCount && !isMulti) {//如果非vip有免费体验次
                                if (AppUtils.isNetok(mActivity)) {
                                    new CreateFileDialog(mActivity, selectedList, false).show();
                                } else {//如果无网络
                                    ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                }
                            } else {
                                int leftCount = AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount();
                                if (leftCount < selectedList.size() || isHasVipPaper()) {
                                    new FreeTimeNoEnoughDialog(mActivity).show();
                                } else {//还有导出次数
                                    if (AppUtils.isNetok(mActivity)) {
                                        new CreateFileDialog(mActivity, selectedList, false).show();
                                    } else {//如果无网络
                                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

        // Cancel drops the whole selection and refreshes the buttons and rows.
        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedList.clear();
                updateButton();
            }
        });
        // Deletes the selected history rows from the database, then reloads and re-sorts in place.
        // An empty selection only shows a toast; showContent runs either way and switches to the
        // empty view when nothing remains.
        getBinding().tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedList.size() == 0) {
                    ToastUtils.show(mActivity, "请选择需要删除的记录");
                } else {
                    PaperGreenModel.deletePaperHistory(mActivity, selectedList);
                    //数据库读取所有记录更新paperHistories
                    paperHistories.clear();
                    List<Paper> list = PaperGreenModel.getAllPaperHistory(mActivity);
                    paperHistories.addAll(list);
                    sortByBrowseTime();
                    selectedList.clear();
                    adapter.notifyDataSetChanged();
                }
                showContent();
            }
        });
        // Select-all toggles on the button's own selected state: the first tap selects every
        // loaded paper, the next clears the selection. On phones updateButton also sets this state
        // when the selection size equals the history size.
        getBinding().tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBinding().tvSelectAll.isSelected()) {
                    getBinding().tvSelectAll.setSelected(false);
                    selectedList.clear();
                } else {
                    getBinding().tvSelectAll.setSelected(true);
                    selectedList.clear();
                    selectedList.addAll(paperHistories);
                }
                updateButton();
                adapter.notifyDataSetChanged();
            }
        });

        // Row tap: tablets show the paper in the right pane, creating the fragment on first use,
        // while phones open TestPaperShowActivity with the paper as the paper extra.
        adapter.setOnItemClick(new PaperHistoryAdapter.OnItemClick() {
            @Override
            public void click(Paper paper) {
                if (AppUtils.isPad(mActivity)) {
                    if (isInit) {
                        EventBus.getDefault().post(new ChangeRightPaperMessage(paper, false, false));
                    } else {
                        initFragment(paper);
                    }
                } else {
                    Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                    intent.putExtra("paper", paper);
                    startActivity(intent);
                }
            }

            @Override
            public void select(Paper paper) {
                if (selectedList.contains(paper)) {
                    selectedList.remove(paper);
                } else {
                    selectedList.add(paper);
                }
                updateButton();
            }
        });

        // Tablet delete button, with the same reload and empty-selection rules as the phone
        // delete.
        getBinding().tvDeletePad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedList.size() == 0) {
                    ToastUtils.show(mActivity, "请选择需要删除的记录");
                } else {
                    PaperGreenModel.deletePaperHistory(mActivity, selectedList);
                    //数据库读取所有记录更新paperHistories
                    paperHistories.clear();
                    List<Paper> list = PaperGreenModel.getAllPaperHistory(mActivity);
                    paperHistories.addAll(list);
                    sortByBrowseTime();
                    selectedList.clear();
                    adapter.notifyDataSetChanged();
                }
                showContent();
            }
        });
        // Tablet select-all, using the same toggle logic as tvSelectAll but tracking its own
        // button state.
        getBinding().tvAllSelectPad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBinding().tvAllSelectPad.isSelected()) {
                    getBinding().tvAllSelectPad.setSelected(false);
                    selectedList.clear();
                } else {
                    getBinding().tvAllSelectPad.setSelected(true);
                    selectedList.clear();
                    selectedList.addAll(paperHistories);
                }
                updateButton();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds PaperDetailPadFragment to fl_pad with the paper as its paper argument. The isInit guard
     * lets this run at most once per activity instance; later changes go through
     * ChangeRightPaperMessage. A null paper leaves isInit false.
     */
    private void initFragment(Paper paper) {
        if (!isInit && paper != null) {
            isInit = true;
            PaperDetailPadFragment paperDetailPadFragment = new PaperDetailPadFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("paper", paper);
            paperDetailPadFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_pad, paperDetailPadFragment);
            transaction.commit();
        }
    }

    /**
     * True when any selected paper is a VIP paper; non-VIP users with such a paper are sent to the
     * out-of-quota dialog. An empty selection gives false.
     */
    private boolean isHasVipPaper() {
        boolean isVip = false;
        for (Paper paper : selectedList) {
            if (paper.isVipPaper()) {
                isVip = true;
            }
        }
        return isVip;
    }

    /**
     * Same newest-first comparator as initData, used after each in-place reload.
     */
    private void sortByBrowseTime() {
        Collections.sort(paperHistories, new Comparator<Paper>() {
            @Override
            public int compare(Paper o1, Paper o2) {
                if (o1.getBrowseTime() > o2.getBrowseTime()) {
                    return -1;
                } else if (o1.getBrowseTime() < o2.getBrowseTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Syncs the action controls to the selection and redraws the list. Tablets show the delete
     * button and bottom bar only while something is selected. Phones highlight delete while
     * something is selected, and highlight select-all only when every loaded paper is selected,
     * e.g. 5 of 5.
     */
    private void updateButton() {
        if (AppUtils.isPad(mActivity)) {
            getBinding().tvAllSelectPad.setVisibility(View.VISIBLE);
            if (selectedList.size() > 0) {
                getBinding().tvDeletePad.setVisibility(View.VISIBLE);
                getBinding().clBottom.setVisibility(View.VISIBLE);
            } else {
                getBinding().tvDeletePad.setVisibility(View.GONE);
                getBinding().clBottom.setVisibility(View.GONE);
            }
        } else {
            getBinding().tvAllSelectPad.setVisibility(View.GONE);
            getBinding().tvDeletePad.setVisibility(View.GONE);
            if (selectedList.size() > 0) {
                getBinding().tvDelete.setSelected(true);
                if (selectedList.size() == paperHistories.size()) {
                    getBinding().tvSelectAll.setSelected(true);
                } else {
                    getBinding().tvSelectAll.setSelected(false);
                }
            } else {
                getBinding().tvDelete.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Switches between the empty-state view and the content. When history exists, tablets also
     * show the right pane and initPadFragment loads the newest paper into it.
     */
    private void showContent() {
        if (paperHistories.size() == 0) {
            getBinding().usView.setVisibility(View.VISIBLE);
            getBinding().usView.setNoData();
            getBinding().clContent.setVisibility(View.GONE);
            if (AppUtils.isPad(mActivity)) {
                getBinding().flPad.setVisibility(View.GONE);
            } else {
                getBinding().flPad.setVisibility(View.GONE);
            }
        } else {
            if (AppUtils.isPad(mActivity)) {
                getBinding().flPad.setVisibility(View.VISIBLE);
            } else {
                getBinding().flPad.setVisibility(View.GONE);
            }
            getBinding().usView.setVisibility(View.GONE);
            getBinding().clContent.setVisibility(View.VISIBLE);
            initPadFragment();
        }
    }


    /**
     * Whether the tablet detail fragment has been added; set only in initFragment, and read to
     * choose between creating the fragment and posting ChangeRightPaperMessage.
     */
    private boolean isInit = false;

    /**
     * Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private Paper permissionPaper;

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Acts on request code 2 only; returns early when permissionPaper is null, otherwise opens
        // TestPaperShowActivity with it.
        if (requestCode == 2) {//权限requestCode
            if (permissionPaper == null) {
                return;
            }
            Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
            intent.putExtra("paper", permissionPaper);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 2) {
            ToastUtils.show(mActivity, "您拒绝了该权限");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_history;
    }

    /**
     * 滑块动画,结束后清空已选
     */
    private void animatorOpen(View view, boolean isOpen) {
        // isOpen slides the view in from one width plus 3 dp to its resting offset 0; otherwise it
        // slides out the other way. E.g. a 100 px view with dip2px giving 6 moves from 106 to 0,
        // or from 0 to 106.
        ObjectAnimator animator;
        if (isOpen) {//右滑
            animator = ObjectAnimator.ofFloat(view, "translationX", view.getWidth() + AppUtils.dip2px(mActivity, 3.0F), 0.0F);
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationX", 0.0F, view.getWidth() + AppUtils.dip2px(mActivity, 3.0F));
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                selectedList.clear();
                updateButton();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The 250 ms duration is also how long the old selection lasts after a mode tap, since it
        // is cleared on animation end.
        animator.setDuration(250).start();
    }

    @Override
    public void showMemberCardCost(boolean isSuccess) {

    }


    /**
     * Single-file WeChat share: copies the received file into the share directory under a readable
     * name, sends it to the WeChat share activity, and reports the export to the presenter, using
     * up a free experience use where one applies.
     */
    private void toWetchat(Paper paper, PaperFileFormat paperFileFormat, File netFile) throws Exception {
        byte[] pdfbuffer = FileUtils.file2Byte(netFile);

        // Creates the share directory on demand, since deleteShareFile removes it after a failed
        // share.
        File shareFileDir = new File(FileUtils.getHomePath() + "/share/");
        if (!shareFileDir.exists()) {
            shareFileDir.mkdirs();
        }

        // Name: the title with '/' replaced by '_' so it cannot add a path level, a teacher or
        // student copy suffix from the paper type, an answers-with-explanations suffix when
        // optional is 1, then .pdf or .docx. E.g. title "Unit 3/Test", type 1, optional 1, PDF
        // gives share/Unit 3_Test _教师用卷(答案含解析).pdf. A null title becomes "null".
        StringBuilder fileName = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            fileName.append(" _教师用卷");
        } else {
            fileName.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            fileName.append("(答案含解析)");
        }
        File tempFile;
        if (paperFileFormat.isPDF()) {
            tempFile = new File(fileName + ".pdf");
        } else {
            tempFile = new File(fileName + ".docx");
        }
        if (!tempFile.exists()) {
            tempFile.createNewFile();
        }

        // Opening the FileOutputStream truncates any earlier file with this name, so a repeat
        // share replaces its content; try-with-resources closes both streams even if the write
        // fails.
        try (FileInputStream inputStream = new FileInputStream(tempFile);
             FileOutputStream outputStream = new FileOutputStream(tempFile)) {
            outputStream.write(pdfbuffer, 0, pdfbuffer.length);
            outputStream.flush();
        }
        // The SDK instance is used for the install check below and, before Android N, for the
        // API-level check.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (!checkVersionValid(iwxapi)) {
                fileUri = Uri.fromFile(tempFile);
            } else {
                fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", tempFile);
            }
        } else {
            fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", tempFile);
        }

        // The explicit component targets the WeChat share activity directly with no chooser;
        // resolveActivity below confirms it exists before launch.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);

        String mimeType = FileUtils.getMimeType(tempFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        // Both the SDK install check and intent resolution must pass; if either fails, the whole
        // share directory is deleted, a toast is shown and no export is reported.
        if (iwxapi.isWXAppInstalled()) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                // The export is reported right after launch, without waiting for a result from
                // WeChat.
                startActivityForResult(intent, 1001);
                // tempCount holds the remaining free experience uses, read only for logged-in
                // experience or video-experience members; otherwise 0.
                int tempCount = 0;
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() || AppStateManager.getInstance().getLocalUser().isExperienceVip()) {
                        tempCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                    }
                }
                String number = selectedList.size() + "";
                // Outside purchase mode a free use, when present, is consumed: the presenter is
                // told, the local count drops by one and is saved, and the export goes through
                // exportPurchaseDocument; with none it goes through exportDocument. In purchase
                // mode a purchased paper without the explanations option exports without touching
                // free uses; otherwise a free use is consumed when available.
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    if (tempCount > 0) {//有免费体验次
                        mPresenter.memberCardCost("1");
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(tempCount - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        mPresenter.exportPurchaseDocument(selectedList, number, paperFileFormat, "1", tempFile);
                    } else {
                        mPresenter.exportDocument(selectedList, number, paperFileFormat, "1", tempFile);
                    }
                } else {
                    //如果卷子已购买,并且不含解析
                    if ((paper.isPurchased() && paperFileFormat.getOptional() != 1)) {
                        mPresenter.exportPurchaseDocument(selectedList, number, paperFileFormat, "1", tempFile);
                    } else if (tempCount > 0) {//有免费体验次
                        mPresenter.memberCardCost("1");
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(tempCount - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        mPresenter.exportPurchaseDocument(selectedList, number, paperFileFormat, "1", tempFile);
                    }
                }
            } else {
                //提示未安装微信
                deleteShareFile();

                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            //提示未安装微信
            deleteShareFile();

            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }

    }

    /**
     * Multi-file WeChat share: copies each received file under the same naming rule as the single
     * path, zips them into one archive in the share directory, sends the zip, and reports the
     * export for the whole selection. This path deducts no free use.
     */
    private void toWetchat(List<Paper> paper, PaperFileFormat paperFileFormat, List<File> netFile) throws Exception {
        List<File> files = new ArrayList<>();
        Log.e("1919" + "开始转换成真实文件", System.currentTimeMillis() + "");
        // Loops over the paper list and indexes netFile with the same i, so netFile needs at least
        // as many entries and file i must belong to paper i.
        for (int i = 0; i < paper.size(); i++) {
            byte[] pdfbuffer = FileUtils.file2Byte(netFile.get(i));

            File shareFileDir = new File(FileUtils.getHomePath() + "/share/");
            if (!shareFileDir.exists()) {
                shareFileDir.mkdirs();
            }

            StringBuilder fileName = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.get(i).getTitle()).replace("/", "_"));
            if (paperFileFormat.getPaperTye() == 1) {
                fileName.append(" _教师用卷");
            } else {
                fileName.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {
                fileName.append("(答案含解析)");
            }
            File tempFile;
            if (paperFileFormat.isPDF()) {
                tempFile = new File(fileName + ".pdf");
            } else {
                tempFile = new File(fileName + ".docx");
            }
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }

            try (FileInputStream inputStream = new FileInputStream(tempFile);
                 FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                outputStream.write(pdfbuffer, 0, pdfbuffer.length);
                outputStream.flush();
            }

            files.add(tempFile);
        }
        // The archive name counts the papers and uses the first title, e.g. 3 papers starting with
        // "Unit 3/Test" give 试卷压缩包(3份)-Unit 3_Test等3张试卷.zip. An empty paper list throws here.
        String zipName = "试卷压缩包(" + paper.size() + "份)-" + String.valueOf(paper.get(0).getTitle()).replace("/", "_") + "等" + paper.size() + "张试卷.zip";
        File netFile1 = new File(FileUtils.getHomePath() + "/share/" + zipName);
        ZipUtils.zipFiles(files, netFile1);

        int sysCode = Build.VERSION.SDK_INT;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        Uri fileUri = null;
        // Same URI choice as the single-file path, applied to the zip.
        if (sysCode < Build.VERSION_CODES.N) {
            if (!checkVersionValid(iwxapi)) {
                fileUri = Uri.fromFile(netFile1);
            } else {
                fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", netFile1);
            }
        } else {
            fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", netFile1);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);

        String mimeType = FileUtils.getMimeType(netFile1.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        if (iwxapi.isWXAppInstalled()) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                // Zip shares report the full selection size as the count with "1" as the path
                // flag; purchase mode switches the call to exportPurchaseDocument.
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    String number = selectedList.size() + "";
                    mPresenter.exportDocument(selectedList, number, paperFileFormat, "1", netFile1);
                } else {
                    String number = selectedList.size() + "";
                    mPresenter.exportPurchaseDocument(selectedList, number, paperFileFormat, "1", netFile1);
                }
            } else {
                //提示未安装微信
                deleteShareFile();

                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            //提示未安装微信
            deleteShareFile();

            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }

    }

    /**
     * Single-file QQ share: same copy and naming steps as toWetchat, but the URI depends only on
     * the Android version, the intent targets the QQ JumpActivity, and the install check uses
     * InstallAppUtils. The count sent to the presenter is fixed at 1 and the path flag is "0".
     */
    private void toQQ(Paper paper, PaperFileFormat paperFileFormat, File netFile) throws Exception {
        byte[] pdfbuffer = FileUtils.file2Byte(netFile);

        File shareFileDir = new File(FileUtils.getHomePath() + "/share/");
        if (!shareFileDir.exists()) {
            shareFileDir.mkdirs();
        }
        StringBuilder fileName = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            fileName.append(" _教师用卷");
        } else {
            fileName.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            fileName.append("(答案含解析)");
        }
        File tempFile;
        if (paperFileFormat.isPDF()) {
            tempFile = new File(fileName + ".pdf");
        } else {
            tempFile = new File(fileName + ".docx");
        }
        if (!tempFile.exists()) {
            tempFile.createNewFile();
        }

        try (FileInputStream inputStream = new FileInputStream(tempFile);
             FileOutputStream outputStream = new FileOutputStream(tempFile)) {
            outputStream.write(pdfbuffer, 0, pdfbuffer.length);
            outputStream.flush();
        }

        Uri fileUri;
        // No API-level check here: Android N and above get a FileProvider URI, older versions a
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", tempFile);
        } else {
            fileUri = Uri.fromFile(tempFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);

        String mimeType = FileUtils.getMimeType(tempFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mobileqq");
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                // Free-use and purchase-mode handling match the single-file WeChat path, apart
                // from the count and path flag.
                int tempCount = 0;
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() || AppStateManager.getInstance().getLocalUser().isExperienceVip()) {
                        tempCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                    }
                }
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    if (tempCount > 0) {//有免费体验次
                        mPresenter.memberCardCost("1");
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(tempCount - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        mPresenter.exportPurchaseDocument(selectedList, 1 + "", paperFileFormat, "0", tempFile);
                    } else {
                        mPresenter.exportDocument(selectedList, 1 + "", paperFileFormat, "0", tempFile);
                    }
                } else {
                    //如果卷子已购买,并且不含解析
                    if ((paper.isPurchased() && paperFileFormat.getOptional() != 1)) {
                        mPresenter.exportPurchaseDocument(selectedList, 1 + "", paperFileFormat, "0", tempFile);

                    } else if (tempCount > 0) {//有免费体验次
                        mPresenter.memberCardCost("1");
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(tempCount - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        mPresenter.exportPurchaseDocument(selectedList, 1 + "", paperFileFormat, "0", tempFile);

                    }
                }
            } else {
                //提示未安装QQ
                deleteShareFile();

                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        } else {
            //提示未安装QQ
            deleteShareFile();

            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }

    /**
     * Multi-file QQ share: builds the same kind of zip as the WeChat list path and sends it to QQ.
     * It loops over netFile and indexes the paper list, and the count sent to the presenter is the
     * paper list size.
     */
    private void toQQ(List<Paper> paper, PaperFileFormat paperFileFormat, List<File> netFile) throws Exception {
        List<File> files = new ArrayList<>();
        // paper needs at least as many entries as netFile, with paper i matching file i.
        for (int i = 0; i < netFile.size(); i++) {
            byte[] pdfbuffer = FileUtils.file2Byte(netFile.get(i));

            File shareFileDir = new File(FileUtils.getHomePath() + "/share/");
            if (!shareFileDir.exists()) {
                shareFileDir.mkdirs();
            }
            StringBuilder fileName = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.get(i).getTitle()).replace("/", "_"));
            if (paperFileFormat.getPaperTye() == 1) {
                fileName.append(" _教师用卷");
            } else {
                fileName.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {
                fileName.append("(答案含解析)");
            }
            File tempFile;
            if (paperFileFormat.isPDF()) {
                tempFile = new File(fileName + ".pdf");
            } else {
                tempFile = new File(fileName + ".docx");
            }
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }

            try (FileInputStream inputStream = new FileInputStream(tempFile);
                 FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                outputStream.write(pdfbuffer, 0, pdfbuffer.length);
                outputStream.flush();
            }
            files.add(tempFile);
        }
        String zipName = "试卷压缩包(" + paper.size() + "份)-" + String.valueOf(paper.get(0).getTitle()).replace("/", "_") + "等" + paper.size() + "张试卷.zip";
        File netFile1 = new File(FileUtils.getHomePath() + "/share/" + zipName);
        ZipUtils.zipFiles(files, netFile1);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", netFile1);
        } else {
            fileUri = Uri.fromFile(netFile1);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);

        String mimeType = FileUtils.getMimeType(netFile1.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mobileqq");
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    String number = paper.size() + "";
                    mPresenter.exportDocument(selectedList, number, paperFileFormat, "0", netFile1);
                } else {
                    String number = paper.size() + "";
                    mPresenter.exportPurchaseDocument(selectedList, number, paperFileFormat, "0", netFile1);
                }
            } else {
                //提示未安装QQ
                deleteShareFile();

                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        } else {
            //提示未安装QQ
            deleteShareFile();

            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }

    /**
     * Returns false when the installed WeChat reports an API level below the fixed value
     * 0x27000D00; it is consulted only before Android N, to choose between a file URI and a
     * FileProvider URI.
     */
    public boolean checkVersionValid(IWXAPI iwxapi) {
        boolean isValid = true;
        if (iwxapi.getWXAppSupportAPI() < 0x27000D00) {
            isValid = false;
        }
        return isValid;
    }


    /**
     * Deletes the whole share directory with every file copied into it, not just the latest;
     * called when the target app is missing or cannot handle the intent.
     */
    private void deleteShareFile() {
        FileUtils.deleteDirWithFile(new File(FileUtils.getHomePath() + "/share/"));
    }
}
