/*
 * Lists the papers that PaperGreenModel returns for reading and printing, lets the user tick
 * papers, and then deletes, files, exports or shares the ticked set. The activity and
 * FolderPaperAdapter work on the same paperList and selectedList objects, and each change to them
 * ends in notifyDataSetChanged. initView registers for EventBus, loads the data, builds the
 * adapter and then wires the listeners, in that order; onDestroy unregisters. Export dialogs and
 * the presenter work outside this class, and the results come back as EventBus messages or as a
 * shareDocument call. Those messages copy files into a share folder and send them to WeChat or QQ,
 * and onActivityResult deletes that folder once the share screen returns.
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
import com.solreno.testpaper.databinding.ActivityPaperReadingPrintBinding;
import com.solreno.testpaper.ui.folder.adapter.FolderPaperAdapter;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.message.BatchAddPaperMessage;
import com.solreno.testpaper.ui.mine.contract.PaperReadingPrintContract;
import com.solreno.testpaper.ui.mine.presenter.PaperReadingPrintPresenter;
import com.solreno.testpaper.ui.padUi.fragment.PaperDetailPadFragment;
import com.solreno.testpaper.ui.padUi.message.ChangeRightPaperMessage;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileDialog;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class PaperReadingPrintActivity extends BaseActivity<ActivityPaperReadingPrintBinding, PaperReadingPrintPresenter>
        implements PaperReadingPrintContract.View, EasyPermissions.PermissionCallbacks{

    /**
     * Built in initData over paperList and selectedList; updateButton and the message handlers
     * call notifyDataSetChanged on it after they change either list.
     */
    FolderPaperAdapter adapter;

    /**
     * The papers the user has ticked, tested by contains and so by Paper.equals. Every dialog,
     * export call and share call reads this list. It is cleared after a delete, a batch add,
     * Cancel, a finished mode-switch animation, a completed export and a return from a share
     * screen.
     */
    List<Paper> selectedList ;
    /**
     * The rows shown. It is refilled from PaperGreenModel.queryAllReadingPrintPaper in initData,
     * onResume, the delete handlers and shareDocument, each time with clear and addAll so the
     * reference given to the adapter stays the same.
     */
    List<Paper> paperList;

    /** 是否初始化过 */
    private boolean isInit = false;

    /**
     * Runs on the main thread when a batch add to a folder finishes. Only papers that are both in
     * the message and currently selected get the added flag, and each one is handed with true to
     * PaperGreenModel along with the in-memory flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batchAddPaper(BatchAddPaperMessage message){
        for (Paper paper : message.getPaperList()) {
            if (selectedList.contains(paper)) {
                paper.setAdded(true);
                PaperGreenModel.updatePaperReadingPrintIsAddFolderStatus(mActivity, paper, true);
            }
        }
        // The selection is cleared after the loop, not during it, so the contains test sees the
        // full selection for every paper in the message.
        selectedList.clear();
        updateButton();
    }

    /**
     * Runs on the posting thread, ahead of subscribers with a lower priority. The single-file
     * share path expects at least one selected paper; an empty selection throws in get(0), and the
     * catch below reports it and removes the share folder.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileMessage message) throws Exception {
        // isWx picks WeChat, and any other message goes to the QQ branch. Both branches share the
        // same failure handling: a stack trace, removal of the share folder and a failure toast.
        if (message.isWx()) {
            //微信
            try {
                // Only the first selected paper is passed on, and its title names the copied file;
                // the file content itself comes from the message.
                toWetchat(selectedList.get(0), message.getPaperFileFormat(), message.getFile());
            } catch (Exception e) {
                e.printStackTrace();
                deleteShareFile();
                ToastUtils.show(mActivity, "分享失败");
            }

        } else {
            //qq
            try {
                toQQ(selectedList.get(0), message.getPaperFileFormat(), message.getFile());
            } catch (Exception e) {
                e.printStackTrace();
                deleteShareFile();
                ToastUtils.show(mActivity, "分享失败");
            }
        }
    }


    /**
     * Batch counterpart of sendPaperFile, also priority 2 on the posting thread. The selection and
     * the message's file list are paired by index and zipped. The WeChat variant loops over the
     * paper count and the QQ variant over the file count, so both lists need the same length.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFileList(SendFileListMessage message) throws Exception {
        if (message.isWx()) {
            //微信
            try {
                toWetchat(selectedList, message.getPaperFileFormat(), message.getFileList());
            } catch (Exception e) {
                e.printStackTrace();
                deleteShareFile();
                ToastUtils.show(mActivity, "分享失败");
            }

        } else {
            //qq
            try {
                toQQ(selectedList, message.getPaperFileFormat(), message.getFileList());
            } catch (Exception e) {
                e.printStackTrace();
                deleteShareFile();
                ToastUtils.show(mActivity, "分享失败");
            }
        }
    }

    /**
     * Marks every listed paper whose id matches the message as added and drops it from the
     * selection. Ids are compared through longValue, so a boxed id equal in value matches even
     * when it is a different Long object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAdded(UpdatePaperIsAddedMessage message) {
        for (Paper paper : paperList) {
            if (paper.getPaperId().longValue() == message.getPaperId()) {
                paper.setAdded(true);
                if (selectedList != null && selectedList.contains(paper)) {
                    selectedList.remove(paper);
                }
            }
        }
        // Only the adapter is refreshed here; the bottom bar keeps its state until the next
        // updateButton call.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the purchased flag on the matching rows so the adapter can redraw them; the selection
     * is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage message) {
        for (Paper paper : paperList) {
            if (paper.getPaperId().longValue() == message.getPaperId()) {
                paper.setPurchased(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMemberCardCost(boolean success) {

    }

    /**
     * Presenter callback after an export. For a non-VIP export it spends quota, free count first.
     * Example: free 3, paid 5, four papers gives free 0, paid 3+5-4=4. Free 0, paid 2, three
     * papers gives a count of -1, so paid is set to 0. The list is then reloaded and the selection
     * cleared.
     */
    @Override
    public void shareDocument(boolean isSuccess, List<Paper> papers, PaperFileFormat paperFileFormat, File file) {
        //试卷不是vip试卷时，扣减导出次数
        if (!papers.get(0).isVipPaper()) {
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            // Enough free count for the whole batch: only the free count drops, e.g. free 5 and
            // two papers leaves free 3 and paid unchanged.
            if (localUser.getFreeExportCount() != 0) {
                if (localUser.getFreeExportCount() >= papers.size()) {
                    localUser.setFreeExportCount(localUser.getFreeExportCount() - papers.size());
                } else {
                    // Free count alone is too small, so free and paid are pooled, free is zeroed,
                    // and the remainder, floored at zero, becomes the paid count.
                    int count = localUser.getPaidExportCount() + localUser.getFreeExportCount() - papers.size();
                    localUser.setFreeExportCount(0);
                    if (count < 0) {
                        localUser.setPaidExportCount(0);
                    } else {
                        localUser.setPaidExportCount(count);
                    }
                }
            } else if (localUser.getPaidExportCount() != 0) {
                int count = localUser.getPaidExportCount() - papers.size();
                if (count < 0) {
                        localUser.setPaidExportCount(0);
                } else {
                    localUser.setPaidExportCount(count);
                }
            }
            // Stores the edited user, then posts UpdateUserCostMessage so other subscribers can
            // show the new counts.
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateUserCostMessage());
        }
        // Uses selectedList rather than the papers argument. This is the same PaperGreenModel call
        // and reload that the delete buttons use, so the visible list is rebuilt from storage.
        PaperGreenModel.updatePaperListReadingPrintStatus(mActivity, selectedList);
        paperList.clear();
        paperList.addAll(PaperGreenModel.queryAllReadingPrintPaper(mActivity));
        selectedList.clear();
        updateButton();
        // showContent also resets the pad detail pane to the first paper of the reloaded list, or
        // hides it when the list is empty.
        showContent();
    }

    @Override
    protected PaperReadingPrintPresenter getPresenter() {
        // Called by BaseActivity to create mPresenter, which the share methods use to report
        // exports and card use.
        return new PaperReadingPrintPresenter(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_reading_print;
    }

    /**
     * Registration comes first so messages posted while the screen is up reach this object.
     * initData must come before initEvent, which attaches listeners to the adapter it creates, and
     * before showContent, which reads paperList.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initData();
        initEvent();
        showContent();
        // Pad layout starts in file mode: tvFileModel is selected and batch add is shown, which
        // matches setVipFolder(true) in initData. Phones hide the mode switch and the pad-only
        // controls.
        if (AppUtils.isPad(mActivity)) {
            getBinding().tvAllSelectPad.setVisibility(View.VISIBLE);
            getBinding().tvDeletePad.setVisibility(View.GONE);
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
            getBinding().dividerLine.setVisibility(View.GONE);
            getBinding().padLine.setVisibility(View.GONE);
            getBinding().clSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化平板Fragment
     */
    private void initPadFragment() {
        // Shows the first paper in the right pane. The fragment is created only once; after that,
        // the pane is told to switch papers through ChangeRightPaperMessage. The adapter highlight
        // is moved to index 0 to match. An empty list or a phone hides the pane.
        if (AppUtils.isPad(mActivity) && !paperList.isEmpty()) {
            getBinding().flPad.setVisibility(View.VISIBLE);
            if (isInit) {
                EventBus.getDefault().post(new ChangeRightPaperMessage(paperList.get(0), false, false));
            } else {
                initFragment(paperList.get(0));
            }
            adapter.setCurrentIndex(0);
        } else {
            getBinding().flPad.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the list each time the activity returns to the foreground, for example after
     * TestPaperShowActivity, so changes made there appear. On first start this repeats the load
     * initData just did. The selection is not touched here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paperList.clear();
        paperList.addAll(PaperGreenModel.queryAllReadingPrintPaper(mActivity));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both lists are created before the adapter so it receives non-null lists. Later code changes
     * them with clear and addAll instead of assigning new lists, so the references given here stay
     * the ones this activity edits.
     */
    private void initData() {
        paperList = new ArrayList<>();
        selectedList = new ArrayList<>();
        paperList.addAll(PaperGreenModel.queryAllReadingPrintPaper(mActivity));
        adapter = new FolderPaperAdapter(mActivity, paperList, selectedList, false);
        // Pads start in file mode; the tvPrintModel and tvFileModel handlers flip this flag later.
        if (AppUtils.isPad(mActivity)) {
            adapter.setVipFolder(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvPaper.setLayoutManager(layoutManager);
        getBinding().rvPaper.setAdapter(adapter);
    }

    /**
     * Wires every listener. Pads get select-all, the mode switch, batch print, batch add and
     * delete; phones get delete, add-to-folder and print; both get close and cancel.
     */
    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A row tap opens the paper: on a pad in the right pane, on a phone in
        // TestPaperShowActivity with the paper as the Serializable extra "paper".
        adapter.setOnItemClick(new FolderPaperAdapter.OnItemClick() {

            @Override
            public void click(Paper paper) {
                if (AppUtils.isPad(mActivity)) {
                    if (isInit) {
                        // Once the fragment exists, later taps only post a message, because
                        // initFragment returns early when isInit is set.
                        EventBus.getDefault().post(new ChangeRightPaperMessage(paper, false, false));
                    } else {
                        initFragment(paper);
                    }
                } else {
                    Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                    intent.putExtra("paper", (Serializable) paper);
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
        }});
        if(AppUtils.isPad(mActivity))  {
            getBinding().tvAllSelectPad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first means select-all never adds duplicates. The button's selected
                    // state is the toggle: the first tap selects every row, the second leaves the
                    // selection empty.
                    selectedList.clear();
                    if (!getBinding().tvAllSelectPad.isSelected()) {
                        getBinding().tvAllSelectPad.setSelected(true);
                        selectedList.addAll(paperList);
                    } else {
                        getBinding().tvAllSelectPad.setSelected(false);
                    }
                    updateButton();
                    adapter.notifyDataSetChanged();
                }
            });
            // Acts only when print mode is not already active, so a repeated tap does not replay
            // the animation. The selection is dropped when the slide animation ends.
            getBinding().tvPrintModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // Mirror of the print-mode handler: file mode turns setVipFolder back on, shows batch
            // add and slides the indicator back to 0.
            getBinding().tvFileModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

            // Does nothing while logged out, unlike batch add, which opens the login screen. The
            // checks below match tvPrint's handler on phones, so a change to one needs the same
            // change in the other.
            getBinding().tvBatchPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        // The limit comes from the online parameter basic_export_setting, with 10
                        // passed as the fallback; for example, eleven selected papers against a
                        // limit of 10 shows the toast and stops.
                        int num = OnlineParamUtil.getInt("basic_export_setting", 10);
                        if (selectedList.size() > num) {
                            ToastUtils.show(mActivity, "同时最多只支持导出" + num + "份试卷");
                            return;
                        }
                        if (AppUtils.isPad(mActivity)) {
                            EventUtils.onEvent(mActivity, "paper_bulk_operations_clicks", "批量打印");
                        }
                        // Super and test VIP users skip every quota check and only need a network
                        // connection. isOptional is 1 for more than one paper. freeCardNum is 1
                        // only for an experience or video experience VIP with at least one free
                        // card left.
                        if (!AppStateManager.getInstance().getLocalUser().isSuperVip()
                                && !AppStateManager.getInstance().getLocalUser().isTestVip()) {
                            int isOptional = selectedList.size() > 1 ? 1 : 0;
                            int freeCardNum = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1 ? 1 : 0;
                            // With the purchase model on, the purchase dialog opens if any
                            // selected paper is unbought, unless a single paper can use a free
                            // card. Example: one unbought paper and two free cards gives
                            // isOptional 0 and freeCardNum 1, so CreateFileDialog opens. This
                            // branch makes no network check.
                            if (PurchaseModelUtils.isPurchaseModelOn()) {
                                List<Paper> needPurchaseList = PurchaseModelUtils.getUnPurchasePaper(selectedList);
                                if (!needPurchaseList.isEmpty()) {
                                    if (isOptional != 0 || freeCardNum == 0) {
                                        SinglePaperPurchaseDialog singlePaperPurchaseDialog = new SinglePaperPurchaseDialog(mActivity, needPurchaseList, selectedList, false);
                                        singlePaperPurchaseDialog.show();
                                    } else {
                                        CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedList, false);
                                        createFileDialog.show();
                                    }
                                } else {
                                    CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedList, false);
                                    createFileDialog.show();
                                }
                            } else {
                                // With the purchase model off, a single paper with a free card
                                // goes straight to CreateFileDialog. Otherwise the free plus paid
                                // counts must cover the selection with no VIP paper: free 1, paid
                                // 2 allows three papers and refuses four.
                                if (freeCardNum != 0 && isOptional == 0) {
                                    //弹出创建文件弹窗
                                    if (AppUtils.isNetok(mActivity)) {
                                        CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedList, false);
                                        createFileDialog.show();
                                    } else {
                                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                    }
                                } else {
                                    //导出次数足够且不含vip试卷时才能导出，否则提示次数不足
                                    if (((AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount()) >= selectedList.size()) && !isHasVipPaper()) {
                                        if (AppUtils.isNetok(mActivity)) {
                                            CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedList, false);
                                            createFileDialog.show();
                                        } else {
                                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                        }
                                    } else {
                                        FreeTimeNoEnoughDialog freeTimeNoEnoughDialog = new FreeTimeNoEnoughDialog(mActivity);
                                        freeTimeNoEnoughDialog.show();
                                    }
                                }
                            }
                        } else {
                            if (AppUtils.isNetok(mActivity)) {
                                CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedList, false);
                                createFileDialog.show();
                            } else {
                                ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                            }
                        }
                    }
                }
            });
            // AddPaperDialog receives the live selection; batchAddPaper clears it when the add
            // finishes.
            getBinding().tvBatchAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(AppStateManager.getInstance().isLoginStatus()) {
                        if(AppUtils.isPad(mActivity)) {
                            EventUtils.onEvent(mActivity, "paper_bulk_operations_clicks", "批量添加至文件夹");
                        }
                        AddPaperDialog dialog = new AddPaperDialog(mActivity, selectedList, "");
                        dialog.show();
                    } else {
                        JumpActivityUtils.login(mActivity, "");
                    }
                }
            });
            // With an empty selection this only refreshes the bar and the content; updateButton
            // hides this button then. A real delete rebuilds paperList from storage, and
            // showContent resets the pad pane to the new first row.
            getBinding().tvDeletePad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedList.size() > 0) {
                        PaperGreenModel.updatePaperListReadingPrintStatus(mActivity, selectedList);
                        paperList.clear();
                        paperList.addAll(PaperGreenModel.queryAllReadingPrintPaper(mActivity));
                        selectedList.clear();
                    }
                    updateButton();
                    showContent();
                }
            });
        } else {
            // Phone bindings are checked for null before listeners are attached, because this
            // branch depends on the phone layout.
            if(getBinding().tvDelete != null)
                getBinding().tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedList.size() > 0) {
                            PaperGreenModel.updatePaperListReadingPrintStatus(mActivity, selectedList);
                            paperList.clear();
                            paperList.addAll(PaperGreenModel.queryAllReadingPrintPaper(mActivity));
                            selectedList.clear();
                        }
                        updateButton();
                        showContent();
                    }
                });
            if (getBinding().tvAddFolder != null)
                getBinding().tvAddFolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AppStateManager.getInstance().isLoginStatus()) {
                            AddPaperDialog dialog = new AddPaperDialog(mActivity, selectedList, "");
                            dialog.show();
                        } else {
                            JumpActivityUtils.login(mActivity, "");
                        }
                    }
                });
            // Same gate as tvBatchPrint on pads: log-in, the export limit, the VIP shortcut, then
            // the purchase-model and quota branches.
            if (getBinding().tvPrint != null)
                getBinding().tvPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            int num = OnlineParamUtil.getInt("basic_export_setting", 10);
                            if (selectedList.size() > num) {
                                ToastUtils.show(mActivity, "同时最多只支持导出" + num + "份试卷");
                                return;
                            }
                            //超级vip和测试vip直接弹出创建文件弹窗
                            if (!AppStateManager.getInstance().getLocalUser().isSuperVip()
                                    && !AppStateManager.getInstance().getLocalUser().isTestVip()) {
                                int isOptional = selectedList.size() > 1 ? 1 : 0;
                                int freeCardNum = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1 ? 1 : 0;
                                if (PurchaseModelUtils.isPurchaseModelOn()) {
                                    List<Paper> needPurchaseList = PurchaseModelUtils.getUnPurchasePaper(selectedList);
                                    if (!needPurchaseList.isEmpty()) {
                                        if (isOptional != 0 || freeCardNum == 0) {
                                            SinglePaperPurchaseDialog singlePaperPurchaseDialog = new SinglePaperPurchaseDialog(mActivity, needPurchaseList, selectedList, false);
                                            singlePaperPurchaseDialog.show();
                                        } else {
                                            CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedList, false);
                                            createFileDialog.show();
                                        }
                                    } else {
                                        CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedList, false);
                                        createFileDialog.show();
                                    }
                                } else {
                                    if (freeCardNum != 0 && isOptional == 0) {
                                        //弹出创建文件弹窗
                                        if (AppUtils.isNetok(mActivity)) {
                                            CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedList, false);
                                            createFileDialog.show();
                                        } else {
                                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                        }
                                    } else {
                                        //导出次数足够且不含vip试卷时才能导出，否则提示次数不足
                                        if (((AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount()) >= selectedList.size()) && !isHasVipPaper()) {
                                            if (AppUtils.isNetok(mActivity)) {
                                                CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedList, false);
                                                createFileDialog.show();
                                            } else {
                                                ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                            }
                                        } else {
                                            FreeTimeNoEnoughDialog freeTimeNoEnoughDialog = new FreeTimeNoEnoughDialog(mActivity);
                                            freeTimeNoEnoughDialog.show();
                                        }
                                    }
                                }
                            } else {
                                if (AppUtils.isNetok(mActivity)) {
                                    CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedList, false);
                                    createFileDialog.show();
                                } else {
                                    ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                }
                            }
                        }
                    }
                });
        }

        // Clears the selection and lets updateButton hide the bottom bar.
        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedList.size() > 0) {
                    selectedList.clear();
                }
                updateButton();
            }
        });
    }

    /**
     * 初始化试卷展示界面Fragment
     */
    private void  initFragment(Paper paper) {
        // Guards the single creation of the detail fragment. A null paper returns before isInit is
        // set, so a later call with a real paper can still create it. The paper travels in the
        // argument Bundle under "paper", and commit applies the replace of fl_pad asynchronously.
        if (isInit || paper == null) return;
        isInit = true;
        PaperDetailPadFragment fragment = new PaperDetailPadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paper", paper);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_pad, fragment);
        transaction.commit();
    }

    /**
     * Slides the mode indicator by its own width plus 3 dp: openStatus true moves it from that
     * offset back to 0, false moves it out. If the width is 120 px and 3 dp comes out as 6 px, it
     * travels between 126 and 0.
     */
    private void animatorOpen(View target, boolean openStatus) {
        ObjectAnimator objectAnimator = null;
        if (openStatus) {
            objectAnimator = ObjectAnimator.ofFloat(target, "translationX", target.getWidth() + AppUtils.dip2px(mActivity, 3), 0);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(target, "translationX", 0, target.getWidth() + AppUtils.dip2px(mActivity, 3));
        }
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The selection is cleared only when the 250 ms slide ends, so papers ticked
                // during the animation are dropped too.
                selectedList.clear();
                updateButton();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.setDuration(250).start();
    }

    /**
     * An empty list shows the no-data view and hides both the content and the pad pane. Otherwise
     * the content is shown and, on pads, initPadFragment fills the pane.
     */
    private void showContent() {
        if (paperList.size() == 0) {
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
            //初始化平板Fragment
            initPadFragment();
        }
    }

    /**
     * Redraws the bottom bar from the selection size. On pads, delete and the bar appear only for
     * a non-empty selection. Phones show "删除(n)" with the count and hide tvPrint above the export
     * limit. The adapter refresh at the end keeps the row checkboxes in step.
     */
    private void updateButton() {
        if(AppUtils.isPad(mActivity)) {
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
                getBinding().clBottom.setVisibility(View.VISIBLE);
                getBinding().tvDelete.setText("删除(" + selectedList.size() + ")");
                int num = OnlineParamUtil.getInt("basic_export_setting", 10);
                // Because this runs on every change to the selection, the toast repeats for each
                // paper ticked past the limit; going back to ten or fewer with the default limit
                // shows tvPrint again.
                if (selectedList.size() > num) {
                    ToastUtils.show(mActivity, "同时最多只支持导出" + num + "份试卷");
                    getBinding().tvPrint.setVisibility(View.GONE);
                } else {
                    getBinding().tvPrint.setVisibility(View.VISIBLE);
                }
            } else {
                getBinding().tvPrint.setVisibility(View.VISIBLE);
                getBinding().clBottom.setVisibility(View.GONE);
                getBinding().tvDelete.setText("删除");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断已选择试卷中是否存在vip试卷
     */
    private boolean isHasVipPaper() {
        // Scans the whole selection and returns true if any paper is a VIP paper; an empty
        // selection gives false.
        boolean flag = false;
        for (Paper paper : selectedList) {
            if (paper.isVipPaper()) {
                flag = true;
            }
        }
        return  flag;
    }

    /**
     * Copies the downloaded file into the share folder under a readable name and sends it to
     * WeChat's share screen. When the share starts, it reports the export to the presenter,
     * spending a free card where one applies.
     */
    private void toWetchat(Paper paper, PaperFileFormat paperFileFormat, File file) throws Exception{
        byte[] data = FileUtils.file2Byte(file);
        File file1 = new File(FileUtils.getHomePath() + "/share/");
        if (!file1.exists()) {
            file1.mkdirs();
        }
        //生成保存文件名
        StringBuilder builder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            builder.append(" _教师用卷");
        } else {
            builder.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            builder.append("(答案含解析)");
        }
        File shareFile;
        if (paperFileFormat.isPDF()) {
            shareFile = new File(builder + ".pdf");
        } else {
            shareFile = new File(builder + ".docx");
        }
        if (!shareFile.exists()) {
            shareFile.createNewFile();
        }
        // FileOutputStream truncates the target, so sharing the same title and format again
        // overwrites the earlier copy instead of appending to it.
        try (FileInputStream fis = new FileInputStream(shareFile);
             FileOutputStream outputStream = new FileOutputStream(shareFile)) {
            outputStream.write(data, 0, data.length);
            outputStream.flush();
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        // A content URI from FileProvider is used on Android 7.0 or later, or when
        // checkVersionValid accepts the installed WeChat; otherwise a file URI is used. The
        // authority string must match the provider declared for the app, or getUriForFile throws,
        // and sendPaperFile's catch then reports the failure.
        Uri uri;
        //由于不能传递 file://URI 7.0+，这里构造不同的 uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || checkVersionValid(api)) {
            //大于等于 24 版本，使用 FileProvider.getUriForFile(context, applicationId + ".fileprovider", file)
            uri = FileProvider.getUriForFile(this.getApplicationContext(), "com.solreno.testpaper.fileprovider", shareFile);
        }else{
            uri = Uri.fromFile(shareFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mt_type = FileUtils.getMimeType(shareFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mt_type) ? "*/*" : mt_type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        //判断是否安装微信，如果未安装微信，提示未安装微信
        if (api.isWXAppInstalled()) {
            //获取 PackageManager
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            //判断是否有效
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                // Request code 1001 routes the return to onActivityResult, which deletes the share
                // folder and clears the selection.
                startActivityForResult(intent, 1001);
                // Free cards count only for a logged-in experience or video experience VIP; for
                // everyone else freeCardNum stays 0.
                int freeCardNum = 0;
                if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() || AppStateManager.getInstance().getLocalUser().isExperienceVip())) {
                    freeCardNum = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                }
                //保存导出文件
                String size =  selectedList.size() + "";
                // With the purchase model off, a free card is spent when one is available, and
                // otherwise the plain export is reported. Spending one also decrements the local
                // count, e.g. 3 becomes 2, stores the user and posts UpdateUserCostMessage. The
                // fourth argument is "1" on every WeChat path and "0" on every QQ path.
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    if (freeCardNum > 0) {
                        mPresenter.memberCardCost("1");
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(freeCardNum - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        mPresenter.exportPurchaseDocument(selectedList, size, paperFileFormat, "1", shareFile);
                    } else {
                        mPresenter.exportDocument(selectedList, size, paperFileFormat, "1", shareFile);
                    }
                } else {
                    // With the purchase model on, a bought paper without the analysis option is
                    // reported without spending a card. Otherwise a card is spent if one is left;
                    // with none left, no export is reported.
                    if (paper.isPurchased() && paperFileFormat.getOptional() != 1) {
                        mPresenter.exportPurchaseDocument( selectedList, size, paperFileFormat, "1", shareFile);
                    } else {
                        if (freeCardNum > 0) {
                            mPresenter.memberCardCost("1");
                            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                            localUser.setRestFreeCount(freeCardNum - 1);
                            AppStateManager.getInstance().updateUser(localUser);
                            EventBus.getDefault().post(new UpdateUserCostMessage());
                            mPresenter.exportPurchaseDocument(selectedList, size, paperFileFormat, "1", shareFile);
                        }
                    }
                }
            } else {
                //删除分享缓存文件
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            //删除分享缓存文件
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }
    }

    /**
     * Copies each file in turn, pairing paperList.get(i) with fileList.get(i), then zips them into
     * one archive in the share folder. Example: three papers with the first titled 期末卷 give
     * 试卷压缩包(3份)-期末卷等3张试卷.zip.
     */
    private void toWetchat(List<Paper> paperList, PaperFileFormat paperFileFormat, List<File> fileList) throws Exception{
        List<File> shareList = new ArrayList<>();
        Log.e("1919开始转换成真实文件", String.valueOf(System.currentTimeMillis()));
        for (int i = 0; i < paperList.size(); i++) {
            byte[] data = FileUtils.file2Byte(fileList.get(i));
            File file1 = new File(FileUtils.getHomePath() + "/share/");
            if (!file1.exists()) {
                file1.mkdirs();
            }
            //生成保存文件名
            StringBuilder builder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paperList.get(i).getTitle()).replace("/", "_"));
            if (paperFileFormat.getPaperTye() == 1) {
                builder.append(" _教师用卷");
            } else {
                builder.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {
                builder.append("(答案含解析)");
            }
            File shareFile;
            if (paperFileFormat.isPDF()) {
                shareFile = new File(builder + ".pdf");
            } else {
                shareFile = new File(builder + ".docx");
            }
            if (!shareFile.exists()) {
                shareFile.createNewFile();
            }
            try (FileInputStream fis = new FileInputStream(shareFile);
                 FileOutputStream outputStream = new FileOutputStream(shareFile)) {
                outputStream.write(data, 0, data.length);
                outputStream.flush();
            }
            // The per-paper copies stay in the share folder next to the zip until deleteShareFile
            // removes the whole folder.
            shareList.add(shareFile);
        }
        String  zipName = "试卷压缩包(" + paperList.size() + "份)-" + String.valueOf(paperList.get(0).getTitle()).replace("/", "_") + "等" + paperList.size() + "张试卷.zip";
        File zipFile = new File(FileUtils.getHomePath() + "/share/" + zipName);
        ZipUtils.zipFiles(shareList, zipFile);
        Uri uri;
        // 24 is the SDK level of Android 7.0, the same test the single-file method makes with
        // VERSION_CODES.N.
        int versionCode = Build.VERSION.SDK_INT;
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        //由于不能传递 file://URI 7.0+，这里构造不同的 uri
        if (versionCode >= 24 || checkVersionValid(api)) {
            //大于等于 24 版本，使用 FileProvider.getUriForFile(context, applicationId + ".fileprovider", file)
            uri = FileProvider.getUriForFile(this.getApplicationContext(), "com.solreno.testpaper.fileprovider", zipFile);
        }else{
            uri = Uri.fromFile(zipFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mt_type = FileUtils.getMimeType(zipFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mt_type) ? "*/*" : mt_type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        //判断是否安装微信，如果未安装微信，提示未安装微信
        if (api.isWXAppInstalled()) {
            //获取 PackageManager
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            //判断是否有效
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                // Unlike the single-file path, the batch path spends no free card: it reports the
                // plain export or, with the purchase model on, the purchase export, with the count
                // taken from selectedList.
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    String size =  selectedList.size() + "";
                    mPresenter.exportDocument(selectedList, size, paperFileFormat, "1", zipFile);
                } else {
                    String size =  selectedList.size() + "";
                    mPresenter.exportPurchaseDocument(selectedList, size, paperFileFormat, "1", zipFile);
                }
            } else {
                //删除分享缓存文件
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            //删除分享缓存文件
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }
    }

    /**
     * Same copy, naming and URI steps as the single-file WeChat share, but only the SDK level
     * decides the URI type. The intent targets QQ's JumpActivity, and the availability check goes
     * through InstallAppUtils.
     */
    private void toQQ(Paper paper, PaperFileFormat paperFileFormat, File file) throws Exception{
        byte[] data = FileUtils.file2Byte(file);
        File file1 = new File(FileUtils.getHomePath() + "/share/");
        if (!file1.exists()) {
            file1.mkdirs();
        }
        //生成保存文件名
        StringBuilder builder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            builder.append(" _教师用卷");
        } else {
            builder.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            builder.append("(答案含解析)");
        }
        File shareFile;
        if (paperFileFormat.isPDF()) {
            shareFile = new File(builder + ".pdf");
        } else {
            shareFile = new File(builder + ".docx");
        }
        if (!shareFile.exists()) {
            shareFile.createNewFile();
        }
        try (FileInputStream fis = new FileInputStream(shareFile);
             FileOutputStream outputStream = new FileOutputStream(shareFile)) {
            outputStream.write(data, 0, data.length);
            outputStream.flush();
        }
        Uri uri;
        //由于不能传递 file://URI 7.0+，这里构造不同的 uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //大于等于 24 版本，使用 FileProvider.getUriForFile(context, applicationId + ".fileprovider", file)
            uri = FileProvider.getUriForFile(this.getApplicationContext(), "com.solreno.testpaper.fileprovider", shareFile);
        }else{
            uri = Uri.fromFile(shareFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mt_type = FileUtils.getMimeType(shareFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mt_type) ? "*/*" : mt_type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mobileqq");
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        //判断是否安装QQ，如果未安装，提示未安装QQ
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            //获取 PackageManager
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            //判断是否有效
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                int freeCardNum = 0;
                if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() || AppStateManager.getInstance().getLocalUser().isExperienceVip())) {
                    freeCardNum = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                }
                //保存导出文件
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    if (freeCardNum > 0) {
                        mPresenter.memberCardCost("1");
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(freeCardNum - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        // The count argument is fixed at "1" here, where the WeChat path uses the
                        // selection size.
                        mPresenter.exportPurchaseDocument(selectedList, "1", paperFileFormat, "0", shareFile);
                    } else {
                        mPresenter.exportDocument(selectedList, "1", paperFileFormat, "0", shareFile);
                    }

                } else {
                    if (paper.isPurchased() && paperFileFormat.getOptional() != 1) {
                        mPresenter.exportPurchaseDocument( selectedList, "1", paperFileFormat, "0", shareFile);
                    } else {
                        if (freeCardNum > 0) {
                            mPresenter.memberCardCost("1");
                            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                            localUser.setRestFreeCount(freeCardNum - 1);
                            AppStateManager.getInstance().updateUser(localUser);
                            EventBus.getDefault().post(new UpdateUserCostMessage());
                            mPresenter.exportPurchaseDocument(selectedList, "1", paperFileFormat, "0", shareFile);
                        }
                    }
                }

            } else {
                //删除分享缓存文件
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        } else {
            //删除分享缓存文件
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }

    /**
     * The loop runs over fileList, reading paperList by the same index for titles; the zip name
     * and the reported count come from the paperList parameter.
     */
    private void toQQ(List<Paper> paperList, PaperFileFormat paperFileFormat, List<File> fileList) throws Exception{
        List<File> shareList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            byte[] data = FileUtils.file2Byte(fileList.get(i));
            File file1 = new File(FileUtils.getHomePath() + "/share/");
            if (!file1.exists()) {
                file1.mkdirs();
            }
            //生成保存文件名
            StringBuilder builder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paperList.get(i).getTitle()).replace("/", "_"));
            if (paperFileFormat.getPaperTye() == 1) {
                builder.append(" _教师用卷");
            } else {
                builder.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {
                builder.append("(答案含解析)");
            }
            File shareFile;
            if (paperFileFormat.isPDF()) {
                shareFile = new File(builder + ".pdf");
            } else {
                shareFile = new File(builder + ".docx");
            }
            if (!shareFile.exists()) {
                shareFile.createNewFile();
            }
            try (FileInputStream fis = new FileInputStream(shareFile);
                 FileOutputStream outputStream = new FileOutputStream(shareFile)) {
                outputStream.write(data, 0, data.length);
                outputStream.flush();
            }
            shareList.add(shareFile);
        }
        String  zipName = "试卷压缩包(" + paperList.size() + "份)-" + String.valueOf(paperList.get(0).getTitle()).replace("/", "_") + "等" + paperList.size() + "张试卷.zip";
        File zipFile = new File(FileUtils.getHomePath() + "/share/" + zipName);
        ZipUtils.zipFiles(shareList, zipFile);
        Uri uri;
        //由于不能传递 file://URI 7.0+，这里构造不同的 uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //大于等于 24 版本，使用 FileProvider.getUriForFile(context, applicationId + ".fileprovider", file)
            uri = FileProvider.getUriForFile(this.getApplicationContext(), "com.solreno.testpaper.fileprovider", zipFile);
        }else{
            uri = Uri.fromFile(zipFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mt_type = FileUtils.getMimeType(zipFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mt_type) ? "*/*" : mt_type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mobileqq");
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        //判断是否安装QQ，如果未安装，提示未安装QQ
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            //获取 PackageManager
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            //判断是否有效
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    String size =  paperList.size() + "";
                    mPresenter.exportDocument(selectedList, size, paperFileFormat, "0", zipFile);
                } else {
                    String size =  paperList.size() + "";
                    mPresenter.exportPurchaseDocument(selectedList, size, paperFileFormat, "0", zipFile);
                }
            } else {
                //删除分享缓存文件
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        } else {
            //删除分享缓存文件
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }

    /** 是否支持 FileProvider */
    public boolean checkVersionValid(IWXAPI api) {
        // Compares WeChat's reported API level with a fixed constant; the single-file and batch
        // WeChat shares call it to choose the URI type.
        return api.getWXAppSupportAPI() >= 0x27000D00;
    }

    /**
     * 删除分享缓存文件
     */
    private void deleteShareFile() {
        // Removes the whole share folder, including copies and zips left by earlier shares; each
        // share re-creates it with mkdirs before writing.
        File shareFolder = new File(FileUtils.getHomePath() + "/share/");
        //删除文件夹及文件夹内的所有文件
        FileUtils.deleteDirWithFile(shareFolder);
    }

    /**
     * The share methods use request code 1001. The result code is ignored, so cleanup runs whether
     * the user sent the file or backed out. Deletion waits until here because the target app reads
     * the copied file while its screen is open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                //删除分享缓存文件
                deleteShareFile();
                selectedList.clear();
                updateButton();
                break;
            default:

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Paper to open once permission request 2 is granted; onPermissionsGranted opens it only when
     * it is non-null.
     */
    private Paper permissionPaper;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 2 is handled: it opens TestPaperShowActivity with the same "paper"
        // extra the phone row tap uses.
        switch (requestCode) {
            case 2:
                if (permissionPaper != null) {
                    Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                    intent.putExtra("paper", (Serializable) permissionPaper);
                    startActivity(intent);
                }
                break;
            default:
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denied request 2 only shows a toast, and other request codes are ignored.
        switch (requestCode) {
            case 2:
                ToastUtils.show(mActivity, "您拒绝了该权限");
                break;
            default:
        }
    }
}
