/*
 * Shows the papers inside one folder on the tablet layout and lets the user page through them,
 * filter and sort them, select several, and then remove, move, add or export them. The lifecycle
 * starts in initView, which registers for EventBus, reads the folder from the arguments, builds
 * the adapter over the fragment's paperList and selectedPaperList, and starts the first load
 * through showSortTypeUi. The presenter reports results back through the
 * FolderPaperListContract.View callbacks, and dialogs opened here report back through EventBus
 * messages handled by the @Subscribe methods. Exported documents are copied into a share directory
 * under the app home path and handed to WeChat or QQ with an explicit ACTION_SEND intent.
 */
package com.solreno.testpaper.ui.padUi.fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.greenModel.PaperGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.InstallAppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.PackManagerUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.utils.ZipUtils;
import com.solreno.testpaper.databinding.FragmentFolderPaperListPadBinding;
import com.solreno.testpaper.ui.folder.adapter.FolderPaperAdapter;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.bean.FolderScreenCondition;
import com.solreno.testpaper.ui.folder.contract.FolderPaperListContract;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.dialog.FolderScreenPaperDialog;
import com.solreno.testpaper.ui.folder.message.BatchAddPaperMessage;
import com.solreno.testpaper.ui.folder.message.DeletePaperFromFolderMessage;
import com.solreno.testpaper.ui.folder.message.FolderCancelScreenButtonSelectStatusMessage;
import com.solreno.testpaper.ui.folder.message.FolderScreenMessage;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.folder.message.TransferPaperMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderMessage;
import com.solreno.testpaper.ui.folder.presenter.FolderPaperListPresenter;
import com.solreno.testpaper.ui.padUi.activity.FolderPaperListPadActivity;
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

/**
 * Holds the paging state (isToBottom, lastVisibleItem, loadPaperType, sortType), which is reset by
 * each full load and read by the scroll listener to decide whether and how to request the next
 * page.
 */
public class FolderPaperListPadFragment extends BaseFragment<FragmentFolderPaperListPadBinding, FolderPaperListPresenter> implements FolderPaperListContract.View {
    /**
     * Static, so one filter condition is shared by every instance of this fragment and outlives a
     * single fragment; screenPaper replaces it with the condition carried by the message, and the
     * reset button clears it in place.
     */
    private static FolderScreenCondition screenCondition = new FolderScreenCondition();
    /**
     * Set to true once the loaded list has reached the server's total count, which stops the
     * scroll listener from asking for more pages; every full reload sets it back to false.
     */
    private boolean isToBottom = false;
    /**
     * Read from the arguments in initData and replaced by updateFolder(UpdateFolderMessage);
     * getPaperList may overwrite its id with -1 before requesting.
     */
    Folder folder;
    /**
     * Backing list shared with the adapter; it is cleared and refilled on a full load and appended
     * to on each further page, followed by notifyDataSetChanged.
     */
    List<Paper> paperList;
    private FolderPaperAdapter paperAdapter;
    /**
     * Derived in initData: "888" and "999" come from two fixed folder names on folders that are
     * not editable, and "0" covers every other folder; "888" also changes the bottom buttons, the
     * selection rule and the request id.
     */
    private String folderType;

    /**
     * Papers the user has ticked; it drives the bottom bar, the delete and move actions, and every
     * export and share call, so the share methods read it even when a message carries its own file
     * list.
     */
    private List<Paper> selectedPaperList;


    /**
     * 1 is set by the tvNew button and 2 by the tvUndone button; it is passed to the presenter as
     * a string on every load.
     */
    private int sortType = 1;


    private ImageView ivReset, ivLoad;

    private LinearLayoutManager linearLayoutManager;

    private TextView tvLoad;

    private View footView;

    /**
     * Position of the last visible row, refreshed on each scroll callback and compared with the
     * adapter's item count when scrolling stops.
     */
    private int lastVisibleItem;

    /**
     * getPaperList also treats the value 2 as a request to skip loading; any value other than 1 or
     * 2 takes the normal folder load.
     */
    private int loadPaperType;//0:初始状态。1：根据筛选条件加载数据。

    @Override
    protected FolderPaperListPresenter getPresenter() {
        // Created with the host activity as its context; mPresenter is used later by the load,
        // delete and export paths.
        return new FolderPaperListPresenter(mActivity);
    }


    @Override
    protected void initView() {
        // Registration is paired with the unregister in onDestroy; without it none of the
        // @Subscribe handlers below would receive messages.
        EventBus.getDefault().register(this);

        // Inflated without a parent, so the footer row is built by hand and its loading text,
        // spinner and reset icon are kept in fields for the paging callbacks to toggle.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paper_foot_view, null);
        tvLoad = footView.findViewById(R.id.tv_footLoad);
        ivLoad = footView.findViewById(R.id.iv_load);
        ivReset = footView.findViewById(R.id.iv_reset);
        ivReset.setImageResource(R.mipmap.files_btn_reset);

        // viewActivityHide is hidden only when the arguments say this fragment was opened from an
        // activity.
        if (isFormActivity) {
            // 从Activity进入时隐藏该视图
            getBinding().viewActivityHide.setVisibility(View.GONE);
        } else {
            getBinding().viewActivityHide.setVisibility(View.VISIBLE);
        }

        // Must run before the adapter is built, because it creates paperList and selectedPaperList
        // and sets folderType, all of which the adapter constructor uses.
        initData();

        // The last argument tells the adapter whether this is the "888" folder, whose papers can
        // only be ticked while not yet added.
        paperAdapter = new FolderPaperAdapter(mActivity, paperList, selectedPaperList, "888".equals(folderType));
        paperAdapter.setHideCheck(true);

        // 统计点击量
        if ("888".equals(folderType)) {
            if (AppStateManager.getInstance().getLocalUser().isVip()) {
                EventUtils.onEvent(mActivity, "folder_vipfolder_clicks", "1");
            } else {
                EventUtils.onEvent(mActivity, "folder_vipfolder_clicks", "2");
            }
        }

        // The footer counts as one extra item in getItemCount, which is why the scroll listener
        // compares lastVisibleItem + 1 with the full item count.
        paperAdapter.addFooterView(footView);
        linearLayoutManager = new LinearLayoutManager(mActivity);

        getBinding().rvPaper.setLayoutManager(linearLayoutManager);
        getBinding().rvPaper.setAdapter(paperAdapter);

        // Sets the bottom buttons for the folder kind before initEvent attaches their listeners.
        updateFolder();

        // Runs after the adapter exists, because it installs the adapter's item click listener.
        initEvent();

        updateUi();

        // Also triggers the first data load through getPaperList, so it has to come after the
        // presenter, adapter and listeners are ready.
        showSortTypeUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isFormActivity; // 是否从Activity进入

    @Override
    protected void initData() {
        // Assumes the arguments exist and hold a "folder" entry; folder.getName() is called right
        // after without a null check.
        Bundle bundle = getArguments();
        folder = (Folder) bundle.getSerializable("folder");
        isFormActivity = bundle.getBoolean("isFormActivity", false);


        // Only an exact match on the fixed name combined with isEditable() being false selects a
        // special type, so a user folder with the same name stays type "0".
        if ("考霸精选".equals(folder.getName()) && !folder.isEditable()) {
            folderType = "888";
        } else if ("您已兑换的试卷".equals(folder.getName()) && !folder.isEditable()) {
            folderType = "999";
        } else {
            folderType = "0";
        }

        // Fresh lists on every call; the adapter is built from these instances, so anything that
        // later replaces them would detach the adapter.
        paperList = new ArrayList<>();
        selectedPaperList = new ArrayList<>();
    }

    @Override
    protected void initEvent() {
        // Clears the shared filter condition in place, restores the footer's loading look and
        // reloads the first page with loadPaperType 0 (no filter).
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The empty-state view's action posts a JumpToMainMessage with tab 0 rather than reloading
        // here.
        getBinding().usView.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new JumpToMainMessage(0));
            }
        });

        // Tapping a row opens FolderPaperListPadActivity with both the folder and the tapped
        // paper; ticking a row toggles it in selectedPaperList.
        paperAdapter.setOnItemClick(new FolderPaperAdapter.OnItemClick() {
            @Override
            public void click(Paper paper) {
                Intent intent = new Intent(mActivity, FolderPaperListPadActivity.class);
                intent.putExtra("folder", folder);
                intent.putExtra("paper", paper);
                startActivity(intent);
            }

            @Override
            public void select(Paper paper) {
                // In the "888" folder a paper that is already added cannot be ticked or unticked,
                // so no bottom-bar refresh happens for it; other folders toggle freely.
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

        // With sortType 2 the shared condition is forced to isDone "2" before the dialog opens, so
        // the filter dialog starts from that state.
        getBinding().tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sortType == 2) {
                    screenCondition.setIsDone("2");
                }

                // Folder type, folder id and sort type are passed as strings; the dialog is
                // expected to answer with a FolderScreenMessage handled by screenPaper.
                FolderScreenPaperDialog screenPaperDialog = new FolderScreenPaperDialog(mActivity, folderType + "",
                        folder.getId() + "", sortType + "", screenCondition);
                screenPaperDialog.show();
            }
        });

        // Switching sort updates both tab states and reloads from the first page via
        // showSortTypeUi.
        getBinding().tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = 1;
                showSortTypeUi();
            }
        });

        // Loads the next page once scrolling stops with the footer visible. Example: 20 papers
        // plus the footer make 21 items; when lastVisibleItem is 20, 20 + 1 == 21 and a page is
        // requested unless isToBottom is already true.
        getBinding().rvPaper.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && paperAdapter != null) {
                    if (lastVisibleItem + 1 == paperAdapter.getItemCount()) {
                        if (!isToBottom) {
                            // Filtered paging calls screenMorePaper with the current condition;
                            // otherwise getMorePaper is called with the raw folder id, which
                            // getPaperList may already have set to -1.
                            if (loadPaperType == 1) {
                                if (mPresenter != null) {
                                    mPresenter.screenMorePaper(screenCondition, folder.getId() + "",
                                            folderType, sortType + "");
                                }
                            } else {
                                if (mPresenter != null) {
                                    mPresenter.getMorePaper(folder.getId(), sortType + "", folderType);
                                }
                            }
                            // The footer is switched to its loading look right away;
                            // loadMoreDataSuccess changes it again when the page arrives.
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

                // Kept up to date on every scroll so that onScrollStateChanged can check it when
                // the list becomes idle.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        getBinding().tvUndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = 2;
                showSortTypeUi();
            }
        });

        // The last argument to deletePaper is "1" only for the fixed favourites folder that is not
        // editable, and "0" for every other folder; ids and sources are sent as "@"-joined strings
        // built from selectedPaperList.
        getBinding().tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPaperList.size() > 0) {
                    if ("收藏试卷".equals(folder.getName()) && !folder.isEditable()) {
                        // 收藏夹
                        mPresenter.deletePaper(getDeletePaperIds(), getDeletePaperSources(), folder.getId() + "", "1");
                    } else {
                        mPresenter.deletePaper(getDeletePaperIds(), getDeletePaperSources(), folder.getId() + "", "0");
                    }

                } else {
                    // Nothing selected: only a toast, no request.
                    ToastUtils.show(mActivity, "未选中试卷");
                }

            }
        });

        // The "888" folder passes an empty source folder id, so the dialog adds copies; other
        // folders pass their own id, so the dialog moves the papers.
        getBinding().tvMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("888".equals(folderType)) {
                    // 添加到文件夹
                    AddPaperDialog addPaperDialog = new AddPaperDialog(mActivity, selectedPaperList, "");
                    addPaperDialog.show();
                } else {
                    // 移动到文件夹
                    AddPaperDialog addPaperDialog = new AddPaperDialog(mActivity, selectedPaperList, folder.getId() + "");
                    addPaperDialog.show();
                }
            }
        });

        // Chooses between opening the export dialog, a purchase dialog or a quota dialog. Nothing
        // happens when the user is not logged in. Super VIP and test VIP users only need a network
        // connection.
        getBinding().tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppStateManager.getInstance().getLocalUser().isSuperVip()
                            || AppStateManager.getInstance().getLocalUser().isTestVip()) {
                        if (AppUtils.isNetok(mActivity)) {
                            // 跳转到制作文件界面
                            CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedPaperList, false);
                            createFileDialog.show();
                        } else {
                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                        }
                    } else {
                        // canExperience needs an experience VIP flag and at least one free use
                        // left; more is true for two or more selected papers.
                        boolean more = selectedPaperList.size() > 1;
                        boolean canExperience = (AppStateManager.getInstance().getLocalUser().isExperienceVip()
                                || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip())
                                && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1;
                        // With the purchase model on, any unbought paper leads to the purchase
                        // dialog unless exactly one paper is selected and canExperience holds.
                        if (PurchaseModelUtils.isPurchaseModelOn()) {
                            List<Paper> needPurchasePaper = PurchaseModelUtils.getUnPurchasePaper(selectedPaperList);
                            if (!needPurchasePaper.isEmpty()) {
                                if (more || !canExperience) {
                                    // 多张卷子或者体验次数不足，显示购买弹窗
                                    SinglePaperPurchaseDialog singlePaperPurchaseDialog = new SinglePaperPurchaseDialog(mActivity, needPurchasePaper, selectedPaperList, false);
                                    singlePaperPurchaseDialog.show();
                                } else {
                                    // 体验可以直接跳转
                                    CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedPaperList, false);
                                    createFileDialog.show();
                                }
                            } else {
                                // 当前制作列表所有试卷已购买
                                CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedPaperList, false);
                                createFileDialog.show();
                            }
                        } else {
                            // 购买模式关闭
                            if (!canExperience || more) {
                                // 体验次数不足或者超过一张卷子
                                if (AppStateManager.getInstance().getLocalUser().getFreeExportCount()
                                        + AppStateManager.getInstance().getLocalUser().getPaidExportCount() >= selectedPaperList.size() &&
                                        !isHasVipPaper()) {
                                    if (AppUtils.isNetok(mActivity)) {
                                        // 跳转到制作文件界面
                                        CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedPaperList, false);
                                        createFileDialog.show();
                                    } else {
                                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                    }
                                } else {
                                    // 可导出次数不足或者存在会员试卷，弹出次数不足提醒
                                    FreeTimeNoEnoughDialog freeTimeNoEnoughDialog = new FreeTimeNoEnoughDialog(mActivity);
                                    freeTimeNoEnoughDialog.show();
                                }
                            } else {
                                // A single paper on an experience VIP with uses left only needs a
                                // network connection; no count or VIP-paper check is made here.
                                if (AppUtils.isNetok(mActivity)) {
                                    // 直接跳转
                                    CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectedPaperList, false);
                                    createFileDialog.show();
                                } else {
                                    ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                }
                            }
                        }
                    }
                }
            }
        });

        // Clearing the selection also hides the bottom bar and refreshes the rows through
        // updateBottomButton.
        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPaperList.clear();
                updateBottomButton();
            }
        });

        // ivVip is shown only by updateUi for non-VIP users in the "888" folder, and opens the VIP
        // page with a fixed source label.
        getBinding().ivVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.toVip(mActivity, "会员文件夹");
            }
        });
    }

    /**
     * 标记单个试卷为已添加
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAdded(UpdatePaperIsAddedMessage message) {
        // Compares by the unboxed paper id, so every paper in the list with that id is flagged,
        // and then all rows are redrawn.
        for (Paper paper : paperList) {
            if (paper.getPaperId().longValue() == message.getPaperId()) {
                paper.setAdded(true);
            }
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * 更新单个试卷购买状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage message) {
        // Flags the matching papers as purchased so that the rows and the purchase checks in the
        // print handler see the new state.
        for (Paper paper : paperList) {
            if (paper.getPaperId().longValue() == message.getPaperId()) {
                paper.setPurchased(true);
            }
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * 筛选试题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenPaper(FolderScreenMessage message) {
        // The selected state is computed from the condition held before the message's condition
        // replaces it below.
        if (!screenCondition.isInit()) {
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        // isScreen selects filtered loading (1) or plain loading (0), and the same choice later
        // drives the scroll listener's paging call.
        if (message.isScreen()) {
            loadPaperType = 1;
        } else {
            loadPaperType = 0;
        }
        // Replaces the static condition, so every later page and every other instance uses this
        // object.
        screenCondition = message.getScreenCondition();
        isToBottom = false;
        getBinding().usView.startLoadAnim();
        getPaperList();
    }

    /**
     * 重置筛选按钮选中状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelScreenButtonSelectStatus(FolderCancelScreenButtonSelectStatusMessage message) {
        // Lets the dialog set the filter button state directly.
        getBinding().tvScreen.setSelected(message.isSelect());
    }

    /**
     * 移动试卷成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void transferPaperSuccess(TransferPaperMessage message) {
        // A paper moved out of this folder is handled the same way as a deleted one, so the
        // selection is dropped from the list and the count.
        deletePaperSuccess(message.getPaperIds());
    }

    /**
     * 批量添加操作完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batchAddPaper(BatchAddPaperMessage message) {
        // Only the "888" folder reacts. contains() relies on Paper equality, and setAdded is
        // applied to the message's paper objects; the selection is cleared afterwards.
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
    public void searchPaperSuccess(PaperList paperList) {
        getBinding().usView.setVisibility(View.GONE);
        getBinding().clContent.setVisibility(View.VISIBLE);
        getBinding().clBottom.setVisibility(View.GONE);

        selectedPaperList.clear();
        this.paperList.clear();
        this.paperList.addAll(paperList.getList());

        // Example: 12 papers returned with a count of 12 marks the end; 10 of 40 leaves paging
        // enabled.
        if (this.paperList.size() >= paperList.getCount()) {
            isToBottom = true;
        }

        paperAdapter.notifyDataSetChanged();
    }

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
     * 初始获取试卷列表成功
     */
    @Override
    public void loadDataSuccess(List<Paper> paperList, int count) {
        // Records this folder's id on the returned papers in the local database before showing
        // them.
        PaperGreenModel.updatePaperFolderId(mActivity, folder.getId(), paperList);
        if (!screenCondition.isInit()) {
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }

        this.paperList.clear();
        this.paperList.addAll(paperList);
        // All pages are loaded when the list size reaches count. Without a filter the footer shows
        // the finished text; with a filter it shows only the reset icon, which clears the filter.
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

        // Switches from the loading or empty view back to the list, which deletePaperSuccess may
        // have hidden.
        getBinding().usView.setVisibility(View.GONE);
        getBinding().clContent.setVisibility(View.VISIBLE);
        getBinding().rvPaper.setVisibility(View.VISIBLE);
        paperAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFail() {
        // Keeps the filter button state in step with the condition even when loading fails.
        if (!screenCondition.isInit()) {
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }

        getBinding().usView.setVisibility(View.VISIBLE);
        // The last argument to setNetError is false here and true in loadNoData, where the action
        // button posts JumpToMainMessage.
        getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, "无法链接网络，请检查手机网络", false);
        getBinding().clContent.setVisibility(View.GONE);
    }

    /**
     * 没有可用数据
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

    @Override
    public void loadMoreDataSuccess(List<Paper> paperList, int count) {
        // Appends instead of replacing, so the size check compares the total of all pages with
        // count. Example: 20 already shown, 15 more arrive and count is 35: 35 >= 35 ends paging.
        PaperGreenModel.updatePaperFolderId(mActivity, folder.getId(), paperList);
        this.paperList.addAll(paperList);
        if (this.paperList.size() >= count) {
            isToBottom = true;
            // The footer is forced visible because the end state is shown inside it.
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
     * 删除试卷成功
     */
    @Override
    public void deletePaperSuccess(String paperIds) {
        // Both events are posted even when paperIds is empty, so other screens refresh their
        // folder lists on every callback.
        EventBus.getDefault().post(new UpdateFolderListMessage());
        EventBus.getDefault().post(new DeletePaperFromFolderMessage());
        if (!TextUtils.isEmpty(paperIds)) {
            // Removes exactly the selected papers and lowers the folder's count by the selection
            // size. Example: count 10, 3 selected, new count 7. updateBottomButton then calls
            // notifyDataSetChanged, which redraws the shortened list.
            for (Paper paper : selectedPaperList) {
                paperList.remove(paper);
            }
            folder.setCount(folder.getCount() - selectedPaperList.size());
            selectedPaperList.clear();
            updateBottomButton();
            // An emptied folder swaps the list for the empty state with the add-papers prompt.
            if (paperList.size() < 1) {
                getBinding().usView.setVisibility(View.VISIBLE);
                getBinding().rvPaper.setVisibility(View.GONE);
                getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, "暂无试卷，快去刷题首页添加试卷", true);
            }
        }
    }

    @Override
    public void showMemberCardCost(boolean isShow) {
    }


    @Override
    public void shareDocument(boolean onlyExportPurchase, List<Paper> paperList, PaperFileFormat paperFileFormat, File file) {
        if (!paperList.get(0).isVipPaper()) {
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            if (localUser.getFreeExportCount() != 0) {
                if (localUser.getFreeExportCount() >= paperList.size()) {
                    localUser.setFreeExportCount(localUser.getFreeExportCount() - paperList.size());
                } else {
                    // 免费次数不够时，剩余部分从付费次数中扣除
                    int surplus = (localUser.getPaidExportCount() + localUser.getFreeExportCount()) - paperList.size();
                    localUser.setFreeExportCount(0);
                    if (surplus < 0) {
                        localUser.setPaidExportCount(0);
                    } else {
                        localUser.setPaidExportCount(surplus);
                    }
                }
            } else if (localUser.getPaidExportCount() != 0) {
                // Example with no free uses: paid 2 and 3 papers gives -1, clamped to 0.
                int surplus = localUser.getPaidExportCount() - paperList.size();
                if (surplus < 0) {
                    localUser.setPaidExportCount(0);
                } else {
                    localUser.setPaidExportCount(surplus);
                }
            }
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateUserCostMessage());
        }

    }

    /**
     * Priority 2 with POSTING runs on the poster's thread ahead of lower-priority subscribers. The
     * file is named from the first selected paper, and any exception from the copy or share is
     * only printed.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileMessage sendFileMessage) throws Exception {
        boolean isWx = sendFileMessage.isWx();
        try {
            if (sendFileMessage.isWx()) {
                toWetchat(selectedPaperList.get(0), sendFileMessage.getPaperFileFormat(), sendFileMessage.getFile());
            } else {
                toQQ(selectedPaperList.get(0), sendFileMessage.getPaperFileFormat(), sendFileMessage.getFile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list variant zips one file per selected paper; paper titles come from selectedPaperList,
     * so it must line up index by index with the message's file list.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFileList(SendFileListMessage sendFileListMessage) throws Exception {
        boolean isWx = sendFileListMessage.isWx();
        try {
            if (sendFileListMessage.isWx()) {
                toWetchat(selectedPaperList, sendFileListMessage.getPaperFileFormat(), sendFileListMessage.getFileList());
            } else {
                toQQ(selectedPaperList, sendFileListMessage.getPaperFileFormat(), sendFileListMessage.getFileList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyVipSuccess(BuyVipSuccessMessage message) {
        updateUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolder(UpdateFolderMessage message) {
        // Takes the updated folder from the message and reapplies the name and bottom button
        // settings without reloading the list.
        folder = message.getFolder();
        updateFolder();
    }


    /**
     * 获取试卷列表
     */
    private void getPaperList() {
        // Full reload: paging restarts, the list is hidden behind the loading view, and the
        // callbacks above reveal it again.
        isToBottom = false;
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().usView.startLoadAnim();
        getBinding().clContent.setVisibility(View.GONE);

        if (loadPaperType == 1) {
            mPresenter.screenPaper(screenCondition, folder.getId() + "", folderType, sortType + "");
        } else if (loadPaperType == 2) {
            // 不请求数据
        } else {
            // The "888" folder always requests with id -1, and a missing id is also replaced by
            // -1. This writes into the folder object itself, so later calls such as deletePaper
            // and the filter dialog see -1 too.
            if ("888".equals(folderType)) {
                folder.setId(-1l);
            }

            if (folder.getId() == null) {
                folder.setId(-1l);
            }
            mPresenter.getPaperList(folder.getId(), sortType + "", folderType);
        }

    }

    /**
     * 更新文件夹
     */
    private void updateFolder() {
        // In the "888" folder there is no remove button and the move button adds papers; other
        // folders remove and transfer.
        if ("888".equals(folderType)) {
            getBinding().tvDelete.setVisibility(View.GONE);
            getBinding().tvMove.setText("添加至文件夹");
        } else {
            getBinding().tvDelete.setVisibility(View.VISIBLE);
            getBinding().tvMove.setText("转移至文件夹");
        }

        // The move button is hidden only for the fixed favourites folder that is not editable.
        if ("收藏试卷".equals(folder.getName()) && !folder.isEditable()) {
            getBinding().tvMove.setVisibility(View.GONE);
        } else {
            getBinding().tvMove.setVisibility(View.VISIBLE);
        }

        getBinding().tvFolderName.setText(folder.getName());

        // The bottom bar starts hidden and is shown only by updateBottomButton once something is
        // selected.
        getBinding().clBottom.setVisibility(View.GONE);
    }

    /**
     * 切换排序方式
     */
    private void showSortTypeUi() {
        // Any sortType other than 1 highlights the undone tab.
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
     * 刷新底部按钮
     */
    private void updateBottomButton() {
        // The export limit is an online parameter with a default of 10. Example: with the default,
        // 11 selected papers show the toast and hide the print button, while 10 keep it. The toast
        // repeats on every selection change while over the limit.
        if (selectedPaperList.size() > 0) {
            getBinding().clBottom.setVisibility(View.VISIBLE);
            getBinding().tvDelete.setText("移出(" + selectedPaperList.size() + ")");
            int max = OnlineParamUtil.getInt("basic_export_setting", 10);
            if (selectedPaperList.size() > max) { //判断是否超过允许导出最多量
                ToastUtils.show(mActivity, "同时最多只支持导出" + max + "份试卷");
                getBinding().tvPrint.setVisibility(View.GONE);
            } else {
                getBinding().tvPrint.setVisibility(View.VISIBLE);
            }
        } else {
            // With an empty selection the print button is restored so the next selection starts
            // visible.
            getBinding().tvPrint.setVisibility(View.VISIBLE);

            getBinding().clBottom.setVisibility(View.GONE);
            getBinding().tvDelete.setText("移出");
        }
        // Redraws the rows so that checkbox states follow selectedPaperList.
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * 获取需要删除的试题id
     */
    private String getDeletePaperIds() {
        // Joins the selected paper ids with "@", leaving no trailing separator. Example: ids 3, 7,
        // 9 give "3@7@9"; an empty selection gives "". The last item is found by indexOf, which
        // uses Paper equality.
        StringBuilder stringBuilder = new StringBuilder();
        for (Paper paper : selectedPaperList) {
            if (selectedPaperList.indexOf(paper) != selectedPaperList.size() - 1) {
                stringBuilder.append(paper.getPaperId() + "");
                stringBuilder.append("@");
            } else {
                stringBuilder.append(paper.getPaperId() + "");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 删除试卷来源
     */
    private String getDeletePaperSources() {
        // Builds the sources in the same order and with the same "@" rule as getDeletePaperIds, so
        // the nth source lines up with the nth id.
        StringBuilder stringBuilder = new StringBuilder();
        for (Paper paper : selectedPaperList) {
            if (selectedPaperList.indexOf(paper) != selectedPaperList.size() - 1) {
                stringBuilder.append(paper.getSource() + "");
                stringBuilder.append("@");
            } else {
                stringBuilder.append(paper.getSource() + "");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * True when at least one selected paper is a VIP paper; the loop does not stop early.
     */
    private boolean isHasVipPaper() {
        boolean isHasVipPaper = false;
        for (Paper paper : selectedPaperList) {
            if (paper.isVipPaper()) {
                isHasVipPaper = true;
            }
        }

        return isHasVipPaper;
    }


    private void updateUi() {
        // The VIP badge appears only in the "888" folder and only for non-VIP users.
        if ("888".equals(folderType) && !AppStateManager.getInstance().getLocalUser().isVip()) {
            getBinding().ivVip.setVisibility(View.VISIBLE);
        } else {
            getBinding().ivVip.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_folder_paper_list_pad;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }


    /**
     * Copies the exported file into the share directory under a readable name and offers it to
     * WeChat. The title's '/' is replaced so it cannot create subfolders. Example: title "Unit/1",
     * teacher copy, with analysis, PDF gives share/Unit_1 _教师用卷(答案含解析).pdf.
     */
    private void toWetchat(Paper paper, PaperFileFormat paperFileFormat, File sourcePdf) throws Exception {
        byte[] bytes = FileUtils.file2Byte(sourcePdf);

        // 分享文件存放目录
        File shareDir = new File(FileUtils.getHomePath() + "/share/");

        if (!shareDir.exists()) {
            shareDir.mkdirs();
        }

        StringBuilder name = new StringBuilder();

        name.append(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace('/', '_'));
        if (paperFileFormat.getPaperTye() == 1) {
            name.append(" _教师用卷");
        } else {
            name.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {

            name.append("(答案含解析)");
        }


        File file = null;
        if (paperFileFormat.isPDF()) {
            file = new File(name + ".pdf");
        } else {
            file = new File(name + ".docx");
        }

        // An existing file with the same name is reused; the FileOutputStream below truncates it
        // before the bytes are written.
        if (!file.exists()) {
            file.createNewFile();
        }

        try (FileInputStream fileInputStream = new FileInputStream(file);
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(bytes, 0, bytes.length);
            fileOutputStream.flush();
        }

        // 参数1：上下文环境 参数2：注册AppId允许应用和微信对接
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER");

        Uri shareUri = null;
        // 判断版本是否在7.0以上(微信qq中7.0开始分享需要用这个)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || checkVersionValid(wxapi)) {
            shareUri = FileProvider.getUriForFile(mActivity.getApplicationContext(),
                    "com.solreno.testpaper.fileprovider", file);
        } else {
            shareUri = Uri.fromFile(file);
        }
        //创建Intent意图 设置分享行为
        Intent intent = new Intent(Intent.ACTION_SEND);

        //添加分享内容
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);

        String mimeType = FileUtils.getMimeType(file.getAbsolutePath());

        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        //设置分享元素
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI"));
        //判断手机中是否有相应应用
        if (wxapi.isWXAppInstalled()) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null) {
                if (intent.resolveActivity(pm) != null) {
                    startActivityForResult(intent, 1001);

                    if (!PurchaseModelUtils.isPurchaseModelOn()) {
                        String purchaseCount = selectedPaperList.size() + "";
                        mPresenter.exportDocument(selectedPaperList, purchaseCount, paperFileFormat, "1", file);
                    } else {
                        String purchaseCount = selectedPaperList.size() + "";
                        mPresenter.exportPurchaseDocument(selectedPaperList, purchaseCount, paperFileFormat, "1", file);

                    }
                } else {
                    // 删除分享目录
                    deleteShareFile();
                    ToastUtils.show(mActivity, "您没有安装微信的应用");
                }
            } else {
                // 删除分享目录
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            // 删除分享目录
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }

    }

    /**
     * For each paper, copies its source file into the share directory under the same naming rule
     * as the single version, then zips all copies into one archive and shares that. The loop runs
     * over paperList, so sourcePdf needs at least as many entries.
     */
    private void toWetchat(List<Paper> paperList, PaperFileFormat paperFileFormat, List<File> sourcePdf) throws Exception {

        List<File> fileList = new ArrayList<>();

        for (int i = 0; i < paperList.size(); i++) {
            byte[] bytes = FileUtils.file2Byte(sourcePdf.get(i));

            // 分享文件存放目录
            File shareDir = new File(FileUtils.getHomePath() + "/share/");

            if (!shareDir.exists()) {
                shareDir.mkdirs();
            }

            StringBuilder name = new StringBuilder();
            name.append(FileUtils.getHomePath() + "/share/" + String.valueOf(paperList.get(i).getTitle()).replace('/', '_'));
            if (paperFileFormat.getPaperTye() == 1) {
                name.append(" _教师用卷");
            } else {
                name.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {
                name.append("(答案含解析)");
            }


            File file = null;
            if (paperFileFormat.isPDF()) {
                file = new File(name + ".pdf");
            } else {
                file = new File(name + ".docx");
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            try (FileInputStream fileInputStream = new FileInputStream(file);
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(bytes, 0, bytes.length);
                fileOutputStream.flush();
            }

            fileList.add(file);
        }

        // Example: 3 papers with the first titled "A" give "试卷压缩包(3份)-A等3张试卷.zip"; the count
        // appears twice and only the first title is used.
        String nameZip = "试卷压缩包(" + paperList.size() + "份)-" + String.valueOf(paperList.get(0).getTitle()).replace("/", "_") + "等" + paperList.size() + "张试卷.zip";
        File filezip = new File(FileUtils.getHomePath() + "/share/" + nameZip);
        // The zip is written next to its source copies in the same share directory.
        ZipUtils.zipFiles(fileList, filezip);

        // 参数1：上下文环境 参数2：注册AppId允许应用和微信对接
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER");

        Uri shareUri = null;
        // 判断版本是否在7.0以上(微信qq中7.0开始分享需要用这个)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || checkVersionValid(wxapi)) {
            shareUri = FileProvider.getUriForFile(mActivity.getApplicationContext(),
                    "com.solreno.testpaper.fileprovider", filezip);
        } else {
            shareUri = Uri.fromFile(filezip);
        }
        //创建Intent意图 设置分享行为
        Intent intent = new Intent(Intent.ACTION_SEND);

        //添加分享内容
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);

        String mimeType = FileUtils.getMimeType(filezip.getAbsolutePath());

        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        //设置分享元素
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI"));
        //判断手机中是否有相应应用
        if (wxapi.isWXAppInstalled()) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null) {
                if (intent.resolveActivity(pm) != null) {
                    // The export is reported with the zip file and selectedPaperList's size as the
                    // purchase count, on channel "1".
                    startActivityForResult(intent, 1001);
                    if (!PurchaseModelUtils.isPurchaseModelOn()) {
                        String purchaseCount = selectedPaperList.size() + "";
                        mPresenter.exportDocument(selectedPaperList, purchaseCount, paperFileFormat, "1", filezip);
                    } else {
                        String purchaseCount = selectedPaperList.size() + "";
                        mPresenter.exportPurchaseDocument(selectedPaperList, purchaseCount, paperFileFormat, "1", filezip);
                    }
                } else {
                    // 删除分享目录
                    deleteShareFile();
                    ToastUtils.show(mActivity, "您没有安装微信的应用");
                }
            } else {
                // 删除分享目录
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            // 删除分享目录
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }
    }


    /**
     * Same copy, naming and URI steps as the WeChat variant, but the URI choice depends only on
     * the Android version, and the intent targets QQ's JumpActivity. Availability is checked with
     * InstallAppUtils instead of the WeChat SDK.
     */
    private void toQQ(Paper paper, PaperFileFormat paperFileFormat, File sourcePdf) throws Exception {
        byte[] bytes = FileUtils.file2Byte(sourcePdf);

        // 分享文件存放目录
        File shareDir = new File(FileUtils.getHomePath() + "/share/");

        if (!shareDir.exists()) {
            shareDir.mkdirs();
        }

        StringBuilder name = new StringBuilder();
        name.append(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace('/', '_'));
        if (paperFileFormat.getPaperTye() == 1) {
            name.append(" _教师用卷");
        } else {
            name.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            name.append("(答案含解析)");
        }

        File file = null;
        if (paperFileFormat.isPDF()) {
            file = new File(name + ".pdf");
        } else {
            file = new File(name + ".docx");
        }

        if (!file.exists()) {
            file.createNewFile();
        }

        try (FileInputStream fileInputStream = new FileInputStream(file);
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(bytes, 0, bytes.length);
            fileOutputStream.flush();
        }

        Uri shareUri = null;
        // 判断版本是否在7.0以上(微信qq中7.0开始分享需要用这个)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareUri = FileProvider.getUriForFile(mActivity.getApplicationContext(),
                    "com.solreno.testpaper.fileprovider", file);
        } else {
            shareUri = Uri.fromFile(file);
        }
        //创建Intent意图 设置分享行为
        Intent intent = new Intent(Intent.ACTION_SEND);

        //添加分享内容
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);

        String mimeType = FileUtils.getMimeType(file.getAbsolutePath());

        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        //设置分享元素
        intent.setPackage("com.tencent.mobileqq");
        intent.setComponent(new ComponentName("com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity"));
        //判断手机中是否有相应应用
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null) {
                if (intent.resolveActivity(pm) != null) {
                    startActivityForResult(intent, 1001);
                    if (!PurchaseModelUtils.isPurchaseModelOn()) {
                        // The count argument here is always "1" and the channel is "0", whatever
                        // the size of selectedPaperList.
                        mPresenter.exportDocument(selectedPaperList, "1", paperFileFormat, "0", file);
                    } else {
                        mPresenter.exportPurchaseDocument(selectedPaperList, "1", paperFileFormat, "0", file);
                    }

                } else {
                    // 删除分享目录
                    deleteShareFile();
                    ToastUtils.show(mActivity, "您没有安装QQ");
                }
            } else {
                // 删除分享目录
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        } else {
            // 删除分享目录
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }

    /**
     * Zips one copy per source file for QQ. The loop runs over sourcePdf and reads titles from
     * paperList by the same index, so paperList needs at least as many entries as sourcePdf.
     */
    private void toQQ(List<Paper> paperList, PaperFileFormat paperFileFormat, List<File> sourcePdf) throws Exception {

        List<File> fileList = new ArrayList<>();

        for (int i = 0; i < sourcePdf.size(); i++) {
            byte[] bytes = FileUtils.file2Byte(sourcePdf.get(i));

            // 分享文件存放目录
            File shareDir = new File(FileUtils.getHomePath() + "/share/");

            if (!shareDir.exists()) {
                shareDir.mkdirs();
            }

            StringBuilder name = new StringBuilder();
            name.append(FileUtils.getHomePath() + "/share/" + String.valueOf(paperList.get(i).getTitle()).replace('/', '_'));
            if (paperFileFormat.getPaperTye() == 1) {
                name.append(" _教师用卷");
            } else {
                name.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {

                name.append("(答案含解析)");
            }


            File file = null;
            if (paperFileFormat.isPDF()) {
                file = new File(name + ".pdf");
            } else {
                file = new File(name + ".docx");
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            try (FileInputStream fileInputStream = new FileInputStream(file);
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(bytes, 0, bytes.length);
                fileOutputStream.flush();
            }

            fileList.add(file);
        }

        String nameZip = "试卷压缩包(" + paperList.size() + "份)-" + String.valueOf(paperList.get(0).getTitle()).replace("/", "_") + "等" + paperList.size() + "张试卷.zip";
        File filezip = new File(FileUtils.getHomePath() + "/share/" + nameZip);
        ZipUtils.zipFiles(fileList, filezip);
        // Logs the time at which zipping finished.
        Log.e("1919压缩真实文件完毕", String.valueOf(System.currentTimeMillis()));

        Uri shareUri = null;
        // 判断版本是否在7.0以上(微信qq中7.0开始分享需要用这个)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareUri = FileProvider.getUriForFile(mActivity.getApplicationContext(),
                    "com.solreno.testpaper.fileprovider", filezip);
        } else {
            shareUri = Uri.fromFile(filezip);
        }
        //创建Intent意图 设置分享行为
        Intent intent = new Intent(Intent.ACTION_SEND);

        //添加分享内容
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);

        String mimeType = FileUtils.getMimeType(filezip.getAbsolutePath());

        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        //设置分享元素
        intent.setPackage("com.tencent.mobileqq");
        intent.setComponent(new ComponentName("com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity"));

        //判断手机中是否有相应应用
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null) {
                if (intent.resolveActivity(pm) != null) {
                    startActivityForResult(intent, 1001);

                    // The count comes from the paperList argument rather than from
                    // selectedPaperList, and the channel is "0".
                    if (!PurchaseModelUtils.isPurchaseModelOn()) {
                        String purchaseCount = paperList.size() + "";
                        mPresenter.exportDocument(selectedPaperList, purchaseCount, paperFileFormat, "0", filezip);

                    } else {
                        String purchaseCount = paperList.size() + "";
                        mPresenter.exportPurchaseDocument(selectedPaperList, purchaseCount, paperFileFormat, "0", filezip);
                    }
                } else {
                    // 删除分享目录
                    deleteShareFile();
                    ToastUtils.show(mActivity, "您没有安装QQ");
                }
            } else {
                // 删除分享目录
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        } else {
            // 删除分享目录
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }


    /**
     * 判断微信支持的API版本是否满足文件分享要求
     */
    public boolean checkVersionValid(IWXAPI wxapi) {
        // Compares the API level reported by the installed WeChat with a fixed threshold; the
        // WeChat variants of the share use it to choose a FileProvider URI on older Android
        // versions.
        return wxapi.getWXAppSupportAPI()
                >= 654314752;
    }

    private void deleteShareFile() {
        // Deletes the whole share directory under the home path, not just one file, so every copy
        // and zip made by earlier shares is removed too.
        File file = new File(FileUtils.getHomePath() + "/share/");
        FileUtils.deleteDirWithFile(file);
    }

}
