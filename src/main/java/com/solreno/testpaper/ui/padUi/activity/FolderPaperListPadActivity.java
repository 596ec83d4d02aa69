/*
 * Shows the papers of one folder, passed in the "folder" extra, as a list with a detail pane in
 * fl_pad, and lets the user screen, sort, page, select, remove, move and export those papers. The
 * presenter does the loading and deleting and answers through the View callbacks, which rebuild
 * paperList in place. paperList and selectedPaperList are the same list objects the adapter draws
 * from, so every change to them must be followed by a notify call. Export starts elsewhere and
 * comes back as SendFileMessage or SendFileListMessage. The share methods then copy the files into
 * the share directory, zip them for a batch and start a send intent with request code 1001, and
 * onActivityResult clears the results afterwards. EventBus is registered in initView and
 * unregistered in onDestroy, and the subscribers in between keep the list in step with changes
 * made on other screens.
 */
package com.solreno.testpaper.ui.padUi.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.solreno.testpaper.databinding.ActivityFolderPaperListPadBinding;
import com.solreno.testpaper.ui.folder.adapter.FolderPaperAdapter;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.bean.FolderScreenCondition;
import com.solreno.testpaper.ui.folder.contract.FolderPaperListContract;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.dialog.FolderScreenPaperDialog;
import com.solreno.testpaper.ui.folder.message.BatchAddPaperMessage;
import com.solreno.testpaper.ui.folder.message.DeleteFolderMessage;
import com.solreno.testpaper.ui.folder.message.DeletePaperFromFolderMessage;
import com.solreno.testpaper.ui.folder.message.FolderCancelScreenButtonSelectStatusMessage;
import com.solreno.testpaper.ui.folder.message.FolderScreenMessage;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.folder.message.TransferPaperMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderMessage;
import com.solreno.testpaper.ui.folder.presenter.FolderPaperListPresenter;
import com.solreno.testpaper.ui.padUi.fragment.CustomDefaultPadFragment;
import com.solreno.testpaper.ui.padUi.fragment.PaperDetailPadFragment;
import com.solreno.testpaper.ui.padUi.message.ChangeRightPaperMessage;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileDialog;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.SendFileListMessage;
import com.solreno.testpaper.ui.testpaper.message.SendFileMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperIsAddedMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.vip.dialog.FreeTimeNoEnoughDialog;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperPurchaseDialog;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.utils.PurchaseModelUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Binds the pad layout and creates a FolderPaperListPresenter. It also implements the presenter's
 * View callbacks and the EasyPermissions result callbacks, so results from both arrive on this
 * activity.
 */
public class FolderPaperListPadActivity extends BaseActivity<ActivityFolderPaperListPadBinding, FolderPaperListPresenter> implements FolderPaperListContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * The three footer views are inflated once in initView, and which of them is visible shows the
     * footer state: loading more, all loaded, or a reset icon that clears the active screening.
     */
    private TextView tvLoad;
    private ImageView ivLoad;
    private ImageView ivReset;
    /**
     * This same list object is handed to the adapter, so loads change it with clear and addAll
     * instead of assigning a new list, which would leave the adapter drawing the old one.
     */
    List<Paper> paperList;
    /**
     * Also shared with the adapter. Delete, move and export read the current selection from here,
     * and it is cleared after a delete, a batch add, a cancel tap and any share result.
     */
    private List<Paper> selectedPaperList;
    private FolderPaperAdapter paperAdapter;
    /**
     * Read only in onPermissionsGranted for request code 2; while it is null a granted permission
     * opens nothing.
     */
    private Paper permissionPaper;

    /**
     * Being static, one condition object outlives this activity and is shared by every instance.
     * isInit() on it decides whether tvScreen shows as selected and which footer appears once all
     * papers are loaded.
     */
    private static FolderScreenCondition screenCondition = new FolderScreenCondition();
    /**
     * Becomes true once the loaded count reaches the total reported by the presenter, and then
     * stops scroll paging. Every fresh first-page load sets it back to false.
     */
    private boolean isToBottom = false;

    /**
     * 1 makes loading and paging go through the screening calls of the presenter, and 0 through
     * the plain list calls. With 2, getPaperList starts no load at all.
     */
    private int loadPaperType;

    //文件夹
    Folder folder;

    //文件夹类型
    private String folderType;

    /**
     * 1 goes with tvNew and 2 with tvUndone. It is sent to the presenter as a string, so 1 becomes
     * "1".
     */
    private int sortType = 1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Kept up to date in onScrolled and compared with the adapter's item count when scrolling
     * stops, to detect that the end of the list was reached.
     */
    private int lastVisibleItem;
    private View footView;

    /**
     * Only initFragment sets this, so the detail fragment is created once and later picks are sent
     * to it as ChangeRightPaperMessage.
     */
    private boolean isInit =false;//是否已添加试卷详情Fragment

    /**
     * Finds papers by comparing ids as long values, marks each match as added and takes it out of
     * the selection. In the "888" folder select ignores added papers, so they cannot stay
     * selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAdded(UpdatePaperIsAddedMessage message) {
        for (Paper paper : paperList) {
            if (paper.getPaperId().longValue() == message.getPaperId()) {
                paper.setAdded(true);
                if (selectedPaperList != null && selectedPaperList.contains(paper)) {
                    selectedPaperList.remove(paper);
                }
            }
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every paper with the purchased id as purchased and redraws the list so it shows the
     * new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage message) {
        for (Paper paper : paperList) {
            if (paper.getPaperId().longValue() == message.getPaperId()) {
                paper.setPurchased(true);
            }
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * tvScreen is set from the condition still held when the message arrives. The load callbacks
     * set it again from the new condition once the reload finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenPaper(FolderScreenMessage message) {
        if (!screenCondition.isInit()) {
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        // The flag chosen here also drives later paging, so more pages come from screenMorePaper
        // while screening is active.
        if (message.isScreen()) {
            loadPaperType = 1;
        } else {
            loadPaperType = 0;
        }
        // Replacing the static condition means the footer reset icon and any later screen dialog
        // both work on this new object.
        screenCondition = message.getScreenCondition();
        isToBottom = false;
        getBinding().usView.startLoadAnim();
        //重新获取试卷列表
        getPaperList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelScreenButtonSelectStatus(FolderCancelScreenButtonSelectStatusMessage message) {
        getBinding().tvScreen.setSelected(message.isSelect());
    }

    /**
     * A transferred paper leaves this folder, so the removal path that deletion uses is run for it
     * as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void transferPaperSuccess(TransferPaperMessage message) {
        deletePaperSuccess(message.getPaperIds());
    }

    /**
     * Only acts in the "888" folder. After marking the matching papers as added it clears the
     * whole selection, so updateBottomButton hides the bottom bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batchAddPaper(BatchAddPaperMessage message) {
        if ("888".equals(folderType)) {
            for (Paper paper : message.getPaperList()) {
                if (paperList.contains(paper)) {
                    paper.setAdded(true);
                }
            }
            selectedPaperList.clear();
            updateBottomButton();
            paperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_paper_list_pad;
    }

    @Override
    protected FolderPaperListPresenter getPresenter() {
        return new FolderPaperListPresenter(mActivity);
    }

    /**
     * Search results replace the whole list and drop the selection. isToBottom is set when the
     * result already holds the full count, for example 20 papers for a count of 20, so scrolling
     * does not ask for more.
     */
    @Override
    public void searchPaperSuccess(PaperList paperList) {
        getBinding().usView.setVisibility(View.GONE);
        getBinding().clContent.setVisibility(View.VISIBLE);
        getBinding().clBottom.setVisibility(View.GONE);
        selectedPaperList.clear();
        this.paperList.clear();
        this.paperList.addAll(paperList.getList());
        if (this.paperList.size() >= paperList.getCount()) {
            isToBottom = true;
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * A failed search and an empty search show the same no-data state with the same two lines of
     * text.
     */
    @Override
    public void searchPaperFail() {
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().clBottom.setVisibility(View.GONE);
        getBinding().clContent.setVisibility(View.GONE);
        getBinding().usView.setNoData(R.mipmap.ic_search_no_data, "在您的文件夹中搜索不到相关内容", "请重新输入关键字进行搜索");
    }

    @Override
    public void searchNoPaper() {
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().clBottom.setVisibility(View.GONE);
        getBinding().clContent.setVisibility(View.GONE);
        getBinding().usView.setNoData(R.mipmap.ic_search_no_data, "在您的文件夹中搜索不到相关内容", "请重新输入关键字进行搜索");
    }

    /**
     * The order matters here. initData has to run before the adapter is built, because the adapter
     * takes the two lists and the "888" flag. initEvent needs paperAdapter to exist before it can
     * attach the item listener. showSortTypeUi, called through getPaperList, starts the first
     * load.
     */
    @Override
    public void initView(Bundle bundle) {
        EventBus.getDefault().register(this);

        // The footer is inflated without a parent and then handed to the adapter as its footer
        // view.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paper_foot_view, null);
        tvLoad = footView.findViewById(R.id.tv_footLoad);
        ivLoad = footView.findViewById(R.id.iv_load);
        ivReset = footView.findViewById(R.id.iv_reset);
        ivReset.setImageResource(R.mipmap.files_btn_reset);

        initData();

        paperAdapter = new FolderPaperAdapter(this, paperList, selectedPaperList, "888".equals(folderType));
        if ("888".equals(folderType)) {
            // Records which kind of user opened the "888" folder: "1" for a VIP user, "2" for
            // anyone else.
            if (AppStateManager.getInstance().getLocalUser().isVip()) {
                EventUtils.onEvent(mActivity, "folder_vipfolder_clicks", "1");
            } else {
                EventUtils.onEvent(mActivity, "folder_vipfolder_clicks", "2");
            }
        }
        paperAdapter.addFooterView(footView);
        linearLayoutManager = new LinearLayoutManager(this);
        getBinding().rvPaper.setLayoutManager(linearLayoutManager);
        getBinding().rvPaper.setAdapter(paperAdapter);
        updateFolder();

        initEvent();
        updateUi();
        showSortTypeUi();

        initPadFragment();
    }
    /**
     * Fills fl_pad with a placeholder fragment that shows a prompt text until a paper is picked.
     * initFragment later replaces it with the detail fragment.
     */
    private void initPadFragment() {
        CustomDefaultPadFragment fragment = new CustomDefaultPadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text","请选择试卷后查看详情");
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();;
        transaction.add(R.id.fl_pad, fragment);
        transaction.commit();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets folderType from the folder's name together with its editable flag. A non-editable
     * "考霸精选" folder gives "888", a non-editable "您已兑换的试卷" folder gives "999", and anything else,
     * including an editable folder with either name, gives "0".
     */
    private void initData() {
        // The activity relies on this extra being present, because folder is used without a null
        // check everywhere below.
        folder = (Folder) getIntent().getSerializableExtra("folder");
        if ("考霸精选".equals(folder.getName()) && !folder.isEditable()) {
            folderType = "888";
        } else if ("您已兑换的试卷".equals(folder.getName()) && !folder.isEditable()) {
            folderType = "999";
        } else {
            folderType = "0";
        }

        paperList = new ArrayList<>();
        selectedPaperList = new ArrayList<>();
    }

    private void initEvent() {
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the shared condition and goes back to plain loading, then reloads from
                // the first page. The footer shows loading again until the new result arrives.
                if (screenCondition != null) {
                    screenCondition.clear();
                    isToBottom = false;
                    tvLoad.setVisibility(View.VISIBLE);
                    ivLoad.setVisibility(View.VISIBLE);
                    ivReset.setVisibility(View.GONE);
                    loadPaperType = 0;
                    getPaperList();
                }
            }
        });

        // The empty or error view's button posts JumpToMainMessage(0) and closes this screen.
        getBinding().usView.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new JumpToMainMessage(0));
                finish();
            }
        });

        // A tap on a paper either creates the detail fragment the first time or, once it exists,
        // sends it the newly picked paper.
        paperAdapter.setOnItemClick(new FolderPaperAdapter.OnItemClick() {
            @Override
            public void click(Paper paper) {
                if (isInit) {//已有详情Fragment
                    EventBus.getDefault().post(new ChangeRightPaperMessage(paper, false, false));
                } else {
                    //添加详情Fragment
                    initFragment(paper);
                }
            }

            // In the "888" folder papers already marked as added cannot be toggled. In other
            // folders any paper toggles in or out of the selection. updateBottomButton also
            // redraws the adapter, so the selection marks refresh.
            @Override
            public void select(Paper paper) {
                if ("888".equals(folderType)) {
                    if (!paper.isAdded()) {
                        if (selectedPaperList.contains(paper)) {
                            selectedPaperList.remove(paper);
                        } else {
                            selectedPaperList.add(paper);
                        }
                        updateBottomButton();
                    }
                } else {
                    if (selectedPaperList.contains(paper)) {
                        selectedPaperList.remove(paper);
                    } else {
                        selectedPaperList.add(paper);
                    }
                    updateBottomButton();
                }

            }

        });

        //关闭
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getBinding().tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In sort mode 2 the shared condition has its done field set to "2" before the
                // dialog gets it, so screening stays within that sort.
                if (sortType==2){
                    screenCondition.setIsDone("2");
                }
                // The dialog gets the folder type, folder id and sort type as strings together
                // with the shared condition object itself.
                FolderScreenPaperDialog dialog = new FolderScreenPaperDialog(mActivity, folderType + "", folder.getId() + "", sortType + "", screenCondition);
                dialog.show();
            }
        });

        // Choosing a sort always reloads from the first page, because showSortTypeUi ends in
        // getPaperList.
        getBinding().tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = 1;
                showSortTypeUi();
            }
        });

        // Paging starts when scrolling stops and the last visible position plus one equals the
        // adapter's item count. For example, with a count of 21 and position 20 visible, 20 + 1 =
        // 21 and the next page is requested, unless isToBottom is already set.
        getBinding().rvPaper.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && paperAdapter != null) {
                    if (lastVisibleItem + 1 == paperAdapter.getItemCount()) {//到最后一个位置了
                        if (!isToBottom) {
                            // The page source follows loadPaperType, so screened results go on
                            // being screened while paging.
                            if (loadPaperType == 1) {//筛选方式加载
                                if (mPresenter != null) {
                                    mPresenter.screenMorePaper(screenCondition, folder.getId() + "", folderType, sortType + "");
                                }
                            } else {
                                if (mPresenter != null) {
                                    mPresenter.getMorePaper(folder.getId(), sortType + "", folderType);
                                }
                            }
                            // The footer switches to its loading look: spinner and dark loading
                            // text, reset icon hidden.
                            footView.setVisibility(View.VISIBLE);
                            ivLoad.setVisibility(View.VISIBLE);
                            ivReset.setVisibility(View.GONE);
                            tvLoad.setVisibility(View.VISIBLE);
                            tvLoad.setText("加载试题中...");
                            tvLoad.setTextColor(Color.parseColor("#ff191a1d"));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on each scroll step so the idle check above compares against the newest
                // position.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        getBinding().tvUndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = 2;
                showSortTypeUi();
            }
        });

        // Ids and sources are sent as two strings joined with "@", built in the same selection
        // order so their positions line up.
        getBinding().tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPaperList.size() > 0) {
                    // The non-editable "收藏试卷" folder sends "1" as the last argument of the delete
                    // call; every other folder sends "0".
                    if ("收藏试卷".equals(folder.getName()) && !folder.isEditable()) {
                        mPresenter.deletePaper(getDeletePaperIds(), getDeletePaperSources(), folder.getId() + "", "1");
                    } else {
                        mPresenter.deletePaper(getDeletePaperIds(), getDeletePaperSources(), folder.getId() + "", "0");
                    }
                } else {
                    ToastUtils.show(mActivity, "未选中试卷");
                }
            }
        });

        // From the "888" folder the dialog gets an empty source folder id; from any other folder
        // it gets the current folder's id.
        getBinding().tvMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("888".equals(folderType)) {
                    new AddPaperDialog(mActivity, selectedPaperList, "").show();
                } else {
                    new AddPaperDialog(mActivity, selectedPaperList, folder.getId() + "").show();
                }
            }
        });

        getBinding().tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts for a logged-in user. Super and test VIP users only need a network
                // connection. For everyone else the route depends on whether the purchase model is
                // switched on.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppUtils.isPad(mActivity)) {
                        EventUtils.onEvent(mActivity, "paper_bulk_operations_clicks", "批量打印");
                    }
                    if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip()) {
                        if (AppUtils.isNetok(mActivity)) {
                            new CreateFileDialog(mActivity, selectedPaperList, false).show();
                        } else {
                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                        }
                    } else {
                        // The free route only applies to a single paper for a user whose
                        // experience VIP flag is set and who has at least one free order left.
                        // Every other case takes the paid route.
                        boolean isMultiple = selectedPaperList.size() > 1;
                        boolean isOnlyExperience = AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip();
                        boolean isHasFreeOrderCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1;
                        if (PurchaseModelUtils.isPurchaseModelOn()) {
                            // With the purchase model on, any unpurchased paper leads to the
                            // purchase dialog on the paid route. When all papers are purchased, or
                            // on the free single-paper route, the file dialog opens without the
                            // network check.
                            List<Paper> unPurchasePaperList = PurchaseModelUtils.getUnPurchasePaper(selectedPaperList);
                            if (!unPurchasePaperList.isEmpty()) {
                                if (isMultiple || !(isOnlyExperience && isHasFreeOrderCount)) {
                                    new SinglePaperPurchaseDialog(mActivity, unPurchasePaperList, selectedPaperList, false).show();
                                } else {
                                    new CreateFileDialog(mActivity, selectedPaperList, false).show();
                                }
                            } else {
                                new CreateFileDialog(mActivity, selectedPaperList, false).show();
                            }
                        } else {
                            if (isMultiple || !(isOnlyExperience && isHasFreeOrderCount)) {
                                // Without the purchase model, free and paid export counts are
                                // added together. For example, with 2 free, 1 paid and 3 selected,
                                // 3 >= 3 and export is allowed. With 4 selected it is not, and
                                // neither is any selection that contains a VIP paper; both cases
                                // show FreeTimeNoEnoughDialog.
                                boolean isAllowExportFree = AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount() >= selectedPaperList.size();
                                boolean isHasFutureVipPaper = isHasVipPaper();
                                if (!isAllowExportFree || isHasFutureVipPaper) {
                                    new FreeTimeNoEnoughDialog(mActivity).show();
                                } else {
                                    if (AppUtils.isNetok(mActivity)) {
                                        new CreateFileDialog(mActivity, selectedPaperList, false).show();
                                    } else {
                                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                    }
                                }
                            } else {
                                if (AppUtils.isNetok(mActivity)) {
                                    new CreateFileDialog(mActivity, selectedPaperList, false).show();
                                } else {
                                    ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                }
                            }
                        }

                    }
                }
            }
        });

        // Cancelling clears the selection, which hides the bottom bar and redraws the list without
        // selection marks.
        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPaperList.clear();
                updateBottomButton();
            }
        });

        getBinding().ivVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the VIP page and passes "会员文件夹" as the source label.
                JumpActivityUtils.toVip(mActivity, "会员文件夹");
            }
        });
    }

    /**
     * 打开个试卷详情Fragment
     * @param paper
     */
    private void initFragment(Paper paper){
        // Replacing, not adding, removes the placeholder from fl_pad. The picked paper goes in as
        // the "paper" argument, and a null paper creates nothing.
        if (!isInit && paper!=null) {
            isInit =true;
            PaperDetailPadFragment fragment = new PaperDetailPadFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("paper",paper);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();;
            transaction.replace(R.id.fl_pad, fragment);
            transaction.commit();
        }
    }

    /**
     * Always shows the loading view first. loadPaperType 1 starts a screening load, 2 starts
     * nothing, and any other value starts a plain load.
     */
    private void getPaperList() {
        isToBottom = false;
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().usView.startLoadAnim();
        getBinding().clContent.setVisibility(View.GONE);
        if (loadPaperType == 1) {
            mPresenter.screenPaper(screenCondition, folder.getId() + "", folderType, sortType + "");
        } else if (loadPaperType != 2) {
            // Before a plain load the "888" folder's id is overwritten with -1, and so is a null
            // id. The folder object itself is changed, so later paging and the local sync in
            // loadDataSuccess use -1 too.
            if ("888".equals(folderType)) {
                folder.setId(-1L);
            }
            if (folder.getId() == null) {
                folder.setId(-1L);
            }
            mPresenter.getPaperList(folder.getId(), sortType + "", folderType);
        }
    }

    /**
     * The "888" folder hides the delete button and shows the move button as an add action. A
     * non-editable "收藏试卷" folder hides the move button and its divider. The bottom bar starts
     * hidden whenever this runs.
     */
    private void updateFolder() {
        if ("888".equals(folderType)) {
            getBinding().tvDelete.setVisibility(View.GONE);
            getBinding().tvMove.setText("添加至文件夹");
        } else {
            getBinding().tvDelete.setVisibility(View.VISIBLE);
            getBinding().tvMove.setText("转移至文件夹");
        }
        if ("收藏试卷".equals(folder.getName()) && !folder.isEditable()) {
            getBinding().tvMove.setVisibility(View.GONE);
            getBinding().moveLine.setVisibility(View.GONE);
        } else {
            getBinding().tvMove.setVisibility(View.VISIBLE);
            getBinding().moveLine.setVisibility(View.VISIBLE);
        }
        getBinding().tvFolderName.setText(folder.getName());
        getBinding().clBottom.setVisibility(View.GONE);
    }

    /**
     * Switches the highlight between the two sort tabs and reloads, so every call causes a new
     * first-page request.
     */
    private void showSortTypeUi() {
        if (sortType == 1) {
            getBinding().tvNew.setSelected(true);
            getBinding().tvUndone.setSelected(false);
        } else {
            getBinding().tvNew.setSelected(false);
            getBinding().tvUndone.setSelected(true);
        }
        getPaperList();
    }

    /**
     * A non-empty selection shows the bar with the count in the remove label, for example "移出(3)".
     * The export cap comes from the online parameter "basic_export_setting" and falls back to 10.
     */
    private void updateBottomButton() {
        if (selectedPaperList.size() > 0) {
            getBinding().clBottom.setVisibility(View.VISIBLE);
            getBinding().tvDelete.setText("移出(" + selectedPaperList.size() + ")");
            int maxExport = OnlineParamUtil.getInt("basic_export_setting", 10);
            // With the default cap of 10: 12 selected shows the toast and hides export, 5 selected
            // shows export, and 1 selected hides it. The toast shows again on every change while
            // the count is over the cap.
            if (selectedPaperList.size() > maxExport) {
                ToastUtils.show(mActivity, "同时最多只支持导出" + maxExport + "份试卷");
                getBinding().tvPrint.setVisibility(View.GONE);
            } else if (selectedPaperList.size() > 1) {
                getBinding().tvPrint.setVisibility(View.VISIBLE);
            } else {
                getBinding().tvPrint.setVisibility(View.GONE);
            }
        } else {
            getBinding().clBottom.setVisibility(View.GONE);
            getBinding().tvDelete.setText("移出");
        }
        // Redraws the list because the adapter reads the shared selection to draw its selection
        // marks.
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * Loaded papers are first written to local storage under this folder's id, then replace the
     * list. The footer only changes once the total is reached: with no screening it shows
     * "试题全部加载完毕", and with screening active it shows only the reset icon.
     */
    @Override
    public void loadDataSuccess(List<Paper> paperList,int count) {
        PaperGreenModel.updatePaperFolderId(mActivity,folder.getId(),paperList);
        if (!screenCondition.isInit()) {
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        this.paperList.clear();
        this.paperList.addAll(paperList);
        if (this.paperList.size() >= count) {
            isToBottom = true;
            if (screenCondition.isInit()) {
                tvLoad.setText("试题全部加载完毕");
                tvLoad.setTextColor(Color.parseColor("#ffa5aab3"));
                ivReset.setVisibility(View.GONE);
                ivLoad.setVisibility(View.GONE);
                tvLoad.setVisibility(View.VISIBLE);
            } else {
                tvLoad.setVisibility(View.GONE);
                ivLoad.setVisibility(View.GONE);
                ivReset.setVisibility(View.VISIBLE);
            }
        }
        getBinding().usView.setVisibility(View.GONE);
        getBinding().clContent.setVisibility(View.VISIBLE);
        paperAdapter.notifyDataSetChanged();

        // If the intent names a paper that is in the loaded list, that row is marked current and
        // its details are shown. This runs after every successful first-page load, including
        // reloads after a sort change.
        Paper paper = (Paper) getIntent().getSerializableExtra("paper");
        if (paper!=null) {
            if (this.paperList != null && !this.paperList.isEmpty() && this.paperList.contains(paper)){
                paperAdapter.setCurrentIndex(this.paperList.indexOf(paper));
                if (isInit){//已经有详情Fragment了
                    EventBus.getDefault().post(new ChangeRightPaperMessage(paper, false, false));
                }else {
                    initFragment(paper);
                }
            }
        }
    }

    /**
     * A load failure shows the network error view and hides the list, but tvScreen still shows
     * whether screening is active.
     */
    @Override
    public void loadDataFail() {
        if (!screenCondition.isInit()) {
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, "无法链接网络，请检查手机网络", false);
        getBinding().clContent.setVisibility(View.GONE);
    }

    /**
     * An empty folder uses the same view with empty-folder text; the last argument here is true,
     * where the failure case passes false.
     */
    @Override
    public void loadNoData() {
        if (!screenCondition.isInit()) {
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, "暂无试卷，快去刷题首页添加试卷", true);
        getBinding().clContent.setVisibility(View.GONE);
    }

    /**
     * Appends the next page to the same list after storing the folder id on it locally. Once the
     * total is reached the footer shows its end state, using the same rule as the first-page load.
     */
    @Override
    public void loadMoreDataSuccess(List<Paper> paperList,int count) {
        PaperGreenModel.updatePaperFolderId(mActivity, folder.getId(), paperList);
        this.paperList.addAll(paperList);
        if (this.paperList.size() >= count) {
            isToBottom = true;
            footView.setVisibility(View.VISIBLE);
            if (screenCondition.isInit()) {
                tvLoad.setText("试题全部加载完毕");
                tvLoad.setTextColor(Color.parseColor("#ffa5aab3"));
                tvLoad.setVisibility(View.VISIBLE);
                ivLoad.setVisibility(View.GONE);
                ivReset.setVisibility(View.GONE);
            } else {
                tvLoad.setVisibility(View.GONE);
                ivLoad.setVisibility(View.GONE);
                ivReset.setVisibility(View.VISIBLE);
            }
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * Tells other screens to refresh their folder lists whatever the result. The local list is
     * trimmed only when the returned ids are not empty.
     */
    @Override
    public void deletePaperSuccess(String paperIds) {
        EventBus.getDefault().post(new UpdateFolderListMessage());
        EventBus.getDefault().post(new DeletePaperFromFolderMessage());

        if (!TextUtils.isEmpty(paperIds)) {
            for (Paper paper : selectedPaperList) {
                paperList.remove(paper);
            }

            //更新文件夹试卷数
            folder.setCount(folder.getCount() - selectedPaperList.size());

            selectedPaperList.clear();
            updateBottomButton();

            // When the last paper is gone the list is hidden and the empty-folder view is shown.
            if (paperList.size() < 1) {
                getBinding().usView.setVisibility(View.VISIBLE);
                getBinding().rvPaper.setVisibility(View.GONE);
                getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, "暂无试卷，快去刷题首页添加试卷", true);
            }
        }
    }

    /**
     * Export quota is only taken when the first shared paper is not a VIP paper. Free exports are
     * used first and paid ones cover the rest, and neither drops below 0. For example, free 2,
     * paid 4, sharing 3 gives free 0 and paid 2 + 4 - 3 = 3; free 0, paid 2, sharing 3 gives paid
     * 0.
     */
    @Override
    public void shareDocument(boolean isBatchOperate, List<Paper> shareBackPaperList, PaperFileFormat paperFileFormat, File file) {
        if (!shareBackPaperList.get(0).isVipPaper()) {
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            //判断免费字段是否有值
            if (localUser.getFreeExportCount() == 0) {//已经用完免费份，使用付费份
                if (localUser.getPaidExportCount() != 0) {
                    int paidRestCostTime = localUser.getPaidExportCount() - shareBackPaperList.size();
                    if (paidRestCostTime < 0) {
                        localUser.setPaidExportCount(0);
                    } else {
                        localUser.setPaidExportCount(paidRestCostTime);
                    }
                }
            } else {
                if (localUser.getFreeExportCount() >= shareBackPaperList.size()) {
                    localUser.setFreeExportCount(localUser.getFreeExportCount() - shareBackPaperList.size());
                } else {
                    int paidRestCostTime = localUser.getPaidExportCount() + localUser.getFreeExportCount() - shareBackPaperList.size();
                    localUser.setFreeExportCount(0);
                    if (paidRestCostTime < 0) {
                        localUser.setPaidExportCount(0);
                    } else {
                        localUser.setPaidExportCount(paidRestCostTime);
                    }
                }
            }
            // The updated user is saved and UpdateUserCostMessage is posted, so other screens can
            // show the new remaining counts.
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateUserCostMessage());
        }
    }

    /**
     * With priority 2 this subscriber is called before default-priority subscribers on the same
     * delivery thread. POSTING runs it on the thread that posted the event. The first selected
     * paper supplies the file name, and an exception is only printed.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileMessage event) throws Exception {
        if (event.isWx()) {
            try {
                toWetchat(selectedPaperList.get(0), event.getPaperFileFormat(), event.getFile());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                toQQ(selectedPaperList.get(0), event.getPaperFileFormat(), event.getFile());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The batch form of the same routing: the list variants of the share methods get the whole
     * selection and the list of files.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFileList(SendFileListMessage event) throws Exception {
        if (event.isWx()) {
            try {
                toWetchat(selectedPaperList, event.getPaperFileFormat(), event.getFileList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                toQQ(selectedPaperList, event.getPaperFileFormat(), event.getFileList());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * After a VIP purchase the VIP icon is checked again, so it disappears for the now-VIP user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyVipSuccess(BuyVipSuccessMessage message) {
        updateUi();
    }

    /**
     * Takes the folder sent with the message and redraws the header and bottom actions. folderType
     * keeps the value set in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolder(UpdateFolderMessage updateFolderMessage) {
        folder = updateFolderMessage.getFolder();
        updateFolder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFolder(DeleteFolderMessage deleteFolderMessage) {
        finish();
    }

    @Override
    public void showMemberCardCost(boolean isSuccess) {

    }

    /**
     * Joins the selected ids with "@" between entries: ids 11, 12 and 13 give "11@12@13", and an
     * empty selection gives "". The last entry is found with indexOf, so the result follows the
     * selection's own order.
     */
    private String getDeletePaperIds() {
        StringBuilder s = new StringBuilder();
        for (Paper paper : selectedPaperList) {
            if (selectedPaperList.indexOf(paper) != selectedPaperList.size() - 1) {
                s.append("" + paper.getPaperId());
                s.append("@");
            } else {
                s.append("" + paper.getPaperId());
            }
        }
        return s.toString();
    }

    /**
     * Builds the sources in the same order and with the same "@" joining as the ids, so the two
     * strings match position by position.
     */
    private String getDeletePaperSources() {
        StringBuilder s = new StringBuilder();
        for (Paper paper : selectedPaperList) {
            if (selectedPaperList.indexOf(paper) != selectedPaperList.size() - 1) {
                s.append("" + paper.getSource());
                s.append("@");
            } else {
                s.append("" + paper.getSource());
            }
        }
        return s.toString();
    }

    /**
     * Returns true if at least one selected paper is a VIP paper. The export check uses this to
     * block the free-quota route.
     */
    private boolean isHasVipPaper() {
        boolean isHasVipPaperFlag = false;
        for (Paper paper : selectedPaperList) {
            if (paper.isVipPaper()) {
                isHasVipPaperFlag =true;
            }
        }
        return isHasVipPaperFlag;
    }

    /**
     * The VIP icon shows only in the "888" folder and only for a user who is not VIP.
     */
    private void updateUi() {
        if ("888".equals(folderType) && !AppStateManager.getInstance().getLocalUser().isVip()) {
            getBinding().ivVip.setVisibility(View.VISIBLE);
        } else {
            getBinding().ivVip.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the generated file into the share directory under a readable name. "/" in the title
     * becomes "_" so the title stays one path segment. Paper type 1 adds " _教师用卷" and other types
     * add " _学生用卷"; optional 1 adds "(答案含解析)". For example, title "期中/数学", type 1, optional 1, PDF
     * gives "期中_数学 _教师用卷(答案含解析).pdf".
     */
    private void toWetchat(Paper paper, PaperFileFormat paperFileFormat, File file) throws Exception {
        byte[] bytes = FileUtils.file2Byte(file);
        File fileHome = new File(FileUtils.getHomePath() + "/share/");
        if (!fileHome.exists()) {
            fileHome.mkdirs();
        }
        StringBuilder stringBuilder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));

        if (paperFileFormat.getPaperTye() == 1) {
            stringBuilder.append(" _教师用卷");
        } else {
            stringBuilder.append(" _学生用卷");
        }

        if (paperFileFormat.getOptional() == 1) {
            stringBuilder.append("(答案含解析)");
        }

        File f = null;
        if (paperFileFormat.isPDF()) {
            f = new File(stringBuilder + ".pdf");
        } else {
            f = new File(stringBuilder + ".docx");
        }
        if (!f.exists()) {
            f.createNewFile();
        }

        // Opening the FileOutputStream empties any file left over from an earlier share before the
        // new bytes are written.
        try (FileInputStream in = new FileInputStream(f); FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes, 0, bytes.length);
            out.flush();
        }

        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER");
        Uri uri;
        // A content Uri from FileProvider is used on Android N and later, or when
        // checkVersionValid passes; otherwise a plain file Uri. The authority string has to match
        // the FileProvider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || checkVersionValid(api)) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", f);
        } else {
            uri = Uri.fromFile(f);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        String type = FileUtils.getMimeType(f.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));


        // The export is reported to the presenter only after the share screen has started, with
        // "1" as its channel argument. When the app is missing or the intent cannot resolve, the
        // share directory is deleted and a toast is shown instead.
        if (api.isWXAppInstalled()) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && intent.resolveActivity(pm) != null) {
                startActivityForResult(intent, 1001);

                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    mPresenter.exportDocument(selectedPaperList, selectedPaperList.size() + "", paperFileFormat, "1", f);
                } else {
                    mPresenter.exportPurchaseDocument(selectedPaperList, selectedPaperList.size() + "", paperFileFormat, "1", f);
                }
            } else {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }

        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }
    }

    /**
     * Writes each paper's file under the same naming rule as the single-paper form, then zips them
     * all. The loop runs over paperList and reads fileList at the same index, so fileList needs at
     * least as many entries.
     */
    private void toWetchat(List<Paper> paperList, PaperFileFormat paperFileFormat, List<File> fileList) throws Exception {
        List<File> shareFiles = new ArrayList<>();
        for (int i = 0; i < paperList.size(); i++) {
            byte[] bytes = FileUtils.file2Byte(fileList.get(i));
            File fileHome = new File(FileUtils.getHomePath() + "/share/");
            if (!fileHome.exists()) {
                fileHome.mkdirs();
            }
            StringBuilder stringBuilder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paperList.get(i).getTitle()).replace("/", "_"));

            if (paperFileFormat.getPaperTye() == 1) {
                stringBuilder.append(" _教师用卷");
            } else {
                stringBuilder.append(" _学生用卷");
            }

            if (paperFileFormat.getOptional() == 1) {
                stringBuilder.append("(答案含解析)");
            }

            File f = null;
            if (paperFileFormat.isPDF()) {
                f = new File(stringBuilder + ".pdf");
            } else {
                f = new File(stringBuilder + ".docx");
            }
            if (!f.exists()) {
                f.createNewFile();
            }

            try (FileInputStream in = new FileInputStream(f); FileOutputStream out = new FileOutputStream(f)) {
                out.write(bytes, 0, bytes.length);
                out.flush();
            }
            shareFiles.add(f);

        }
        // For example, 3 papers whose first title is "期末" give "试卷压缩包(3份)-期末等3张试卷.zip". The
        // separate files stay in the share directory next to the zip until deleteShareFile removes
        // it.
        String zipFileName = "试卷压缩包(" + paperList.size() + "份)-" + String.valueOf(paperList.get(0).getTitle()).replace("/", "_") + "等" + paperList.size() + "张试卷.zip";
        File zipFile = new File(FileUtils.getHomePath() + "/share/" + zipFileName);

        ZipUtils.zipFiles(shareFiles, zipFile);

        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || checkVersionValid(api)) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", zipFile);
        } else {
            uri = Uri.fromFile(zipFile);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        String type = FileUtils.getMimeType(zipFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));

        // The same launch-then-report path as the single form, but the zip is shared and the
        // selection size is sent as the count.
        if (api.isWXAppInstalled()) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && intent.resolveActivity(pm) != null) {
                startActivityForResult(intent, 1001);
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    mPresenter.exportDocument(selectedPaperList, selectedPaperList.size() + "", paperFileFormat, "1", zipFile);
                } else {
                    mPresenter.exportPurchaseDocument(selectedPaperList, selectedPaperList.size() + "", paperFileFormat, "1", zipFile);
                }
            } else {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }

        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }
    }

    /**
     * Uses the same copy and naming as the other share methods but picks the Uri by SDK level
     * alone, with no API version check. It targets the com.tencent.mobileqq package and reports a
     * count of "1" with channel argument "0".
     */
    private void toQQ(Paper paper, PaperFileFormat paperFileFormat, File file) throws Exception {
        byte[] bytes = FileUtils.file2Byte(file);
        File fileHome = new File(FileUtils.getHomePath() + "/share/");
        if (!fileHome.exists()) {
            fileHome.mkdirs();
        }
        StringBuilder stringBuilder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));

        if (paperFileFormat.getPaperTye() == 1) {
            stringBuilder.append(" _教师用卷");
        } else {
            stringBuilder.append(" _学生用卷");
        }

        if (paperFileFormat.getOptional() == 1) {
            stringBuilder.append("(答案含解析)");
        }

        File f = null;
        if (paperFileFormat.isPDF()) {
            f = new File(stringBuilder + ".pdf");
        } else {
            f = new File(stringBuilder + ".docx");
        }
        if (!f.exists()) {
            f.createNewFile();
        }
        try (FileInputStream in = new FileInputStream(f); FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes, 0, bytes.length);
            out.flush();
        }

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", f);
        } else {
            uri = Uri.fromFile(f);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String type = FileUtils.getMimeType(f.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.tencent.mobileqq");
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && intent.resolveActivity(pm) != null) {
                startActivityForResult(intent, 1001);
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    mPresenter.exportDocument(selectedPaperList, "1", paperFileFormat, "0", f);
                } else {
                    mPresenter.exportPurchaseDocument(selectedPaperList, "1", paperFileFormat, "0", f);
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
     * Here the loop runs over fileList and reads paperList at the same index, so paperList needs
     * at least as many entries. The zip naming and the error path match the other batch method.
     */
    private void toQQ(List<Paper> paperList, PaperFileFormat paperFileFormat, List<File> fileList) throws Exception {
        List<File> shareFiles = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            byte[] bytes = FileUtils.file2Byte(fileList.get(i));
            File fileHome = new File(FileUtils.getHomePath() + "/share/");
            if (!fileHome.exists()) {
                fileHome.mkdirs();
            }
            StringBuilder stringBuilder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paperList.get(i).getTitle()).replace("/", "_"));

            if (paperFileFormat.getPaperTye() == 1) {
                stringBuilder.append(" _教师用卷");
            } else {
                stringBuilder.append(" _学生用卷");
            }

            if (paperFileFormat.getOptional() == 1) {
                stringBuilder.append("(答案含解析)");
            }
            File f = null;
            if (paperFileFormat.isPDF()) {
                f = new File(stringBuilder + ".pdf");
            } else {
                f = new File(stringBuilder + ".docx");
            }
            if (!f.exists()) {
                f.createNewFile();
            }

            try (FileInputStream in = new FileInputStream(f); FileOutputStream out = new FileOutputStream(f)) {
                out.write(bytes, 0, bytes.length);
                out.flush();
            }

            shareFiles.add(f);
        }

        String zipFileName = "试卷压缩包(" + paperList.size() + "份)-" + String.valueOf(paperList.get(0).getTitle()).replace("/", "_") + "等" + paperList.size() + "张试卷.zip";
        File zipFile = new File(FileUtils.getHomePath() + "/share/" + zipFileName);
        ZipUtils.zipFiles(shareFiles, zipFile);

        // Logs the time right after the zip is written, with the log tag and the current time as
        // its two values.
        Log.e("1919压缩真实文件完毕", String.valueOf(System.currentTimeMillis()));

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", zipFile);
        } else {
            uri = Uri.fromFile(zipFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String type = FileUtils.getMimeType(zipFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.tencent.mobileqq");
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && intent.resolveActivity(pm) != null) {
                startActivityForResult(intent, 1001);

                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    // The count sent is the size of the list passed in, with channel argument "0".
                    mPresenter.exportDocument(selectedPaperList, paperList.size() + "", paperFileFormat, "0", zipFile);
                } else {
                    mPresenter.exportPurchaseDocument(selectedPaperList, paperList.size() + "", paperFileFormat, "0", zipFile);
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
     * 检测微信支持的API版本是否满足要求
     */
    public boolean checkVersionValid(IWXAPI api) {
        return api.getWXAppSupportAPI() >= 654314752;
    }

    /**
     * 删除分享文件
     */
    private void deleteShareFile() {
        String filePath = FileUtils.getHomePath() + "/share/";
        File homeDir = new File(filePath);
        FileUtils.deleteDirWithFile(homeDir);
    }

    /**
     * All four share methods use request code 1001, so any return from a share, whatever its
     * result code, clears the shared files and the selection and hides the bottom bar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            deleteShareFile();
            selectedPaperList.clear();
            updateBottomButton();
        }
    }

    /**
     * The result is passed on to EasyPermissions so that onPermissionsGranted and
     * onPermissionsDenied below get called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * For request code 2, opens TestPaperShowActivity with permissionPaper as the "paper" extra,
     * but only when a paper has been set.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 2) {
            if (permissionPaper != null) {//开始进入试卷
                Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                intent.putExtra("paper", permissionPaper);
                startActivity(intent);
            }
        }
    }

    /**
     * Only request code 2 gets a toast when denied; other request codes are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 2) {
            ToastUtils.show(mActivity, "您拒绝了该权限");
        }
    }

}
