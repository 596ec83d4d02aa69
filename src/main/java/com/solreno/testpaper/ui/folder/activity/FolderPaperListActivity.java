/*
 * Shows the papers stored in one folder as a paged list and lets the user filter, search, select,
 * remove, move and export them, while EventBus messages from other screens keep it in sync.
 * initView reads the Folder from the launching intent, derives folderType, builds the adapter over
 * paperList and selectedPaperList, and then showSortTypeUi calls getPaperList. getPaperList
 * chooses a presenter request from loadPaperType, and the presenter answers through the
 * Contract.View callbacks such as loadDataSuccess, loadMoreDataSuccess or searchPaperSuccess.
 * Scrolling onto the footer asks for the next page until isToBottom is set. The selection drives
 * the bottom bar, the delete ids and the export dialogs. Sending to WeChat or QQ copies the
 * exported files into a share folder, launches the target app with request 1001 and charges usage
 * counters, and onActivityResult then wipes that folder and clears the selection.
 */
package com.solreno.testpaper.ui.folder.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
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
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.utils.ZipUtils;
import com.solreno.testpaper.databinding.ActivityFolderPaperListBinding;
import com.solreno.testpaper.ui.folder.adapter.FolderPaperAdapter;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.bean.FolderScreenCondition;
import com.solreno.testpaper.ui.folder.contract.FolderPaperListContract;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.dialog.EditFolderDialog;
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

public class FolderPaperListActivity extends BaseActivity<ActivityFolderPaperListBinding,FolderPaperListPresenter> implements FolderPaperListContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * Read in onScrolled to find the last visible row, which the idle-scroll check compares
     * against the adapter's item count.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set once in initData: "888" for the non-editable folder named 考霸精选, "999" for the
     * non-editable 您已兑换的试卷, and "0" otherwise. It selects the adapter mode, button labels and id
     * override, and it is passed to every presenter query.
     */
    private String folderType;
    private TextView tvLoad;
    private ImageView ivLoad;
    private ImageView ivReset;
    /**
     * Inflated once in initView and attached as the adapter footer. tvLoad, ivLoad and ivReset are
     * its children and are toggled to show loading, all loaded, or the reset-filter button.
     */
    private View footView;
    private FolderPaperAdapter paperAdapter;
    /**
     * Comes from the intent extra and is replaced whole by UpdateFolderMessage. Its count is
     * lowered locally after deletes, and getPaperList may overwrite its id with -1L.
     */
    Folder folder;
    /**
     * Handed to the adapter in initView. Every later change is made in place (clear, addAll,
     * remove) and is followed by notifyDataSetChanged, so the list object is never reassigned.
     */
    List<Paper> paperList;
    /**
     * Also handed to the adapter. It is the single source for the bottom bar count, the delete id
     * and source strings, the move and export dialogs, and the papers charged when sharing.
     * Toggling in select() keeps it free of duplicates.
     */
    private List<Paper> selectedPaperList;
    private int lastVisibleItem;
    /**
     * Becomes true once the loaded count reaches the server total, and blocks further page
     * requests. getPaperList, screenPaper and the reset button set it back to false.
     */
    private boolean isToBottom = false;
    private int sortType = 1;//1 最新  2 未完成
    /**
     * Static, so the condition outlives this activity and is shared by every instance in the
     * process. A filter chosen earlier still applies the next time the screen opens. isInit()
     * returning false is treated as an active filter, which lights tvScreen.
     */
    private static FolderScreenCondition screenCondition = new FolderScreenCondition();
    /**
     * Only read in onPermissionsGranted for request code 2, which opens this paper. While it is
     * null, a grant does nothing.
     */
    private Paper permissionPaper;
    private int loadPaperType;//0  默认的加载  1 条件筛选加载后  2 搜索加载

    /**
     * Marks every loaded paper whose id matches, not just the first one, and then redraws the
     * whole list because row positions are not tracked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAdded(UpdatePaperIsAddedMessage message){
        for(Paper paper : paperList){
            if(paper.getPaperId() == message.getPaperId()){
                paper.setAdded(true);
            }
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern as updatePaperIsAdded, but sets the purchased flag so the rows can show the
     * paper as bought.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage message) {
        for (Paper p : paperList) {
            if (p.getPaperId() == message.getPaperId()) {
                p.setPurchased(true);
            }
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * The tvScreen state is decided from the condition held before this message replaces it. The
     * new condition takes effect for the reload below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenPaper(FolderScreenMessage folderScreenMessage){
        if(!screenCondition.isInit()){
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        // Focus is cleared before the text is emptied. The TextWatcher reloads only while the
        // field has focus, so this setText("") does not start a second, default load.
        getBinding().etSearch.clearFocus();
        // A screen message switches paging to filter mode (1). A cleared filter goes back to
        // default mode (0). Either way the search mode (2) is left behind.
        if(folderScreenMessage.isScreen()){
            loadPaperType = 1;
        } else {
            loadPaperType = 0;
        }
        screenCondition = folderScreenMessage.getScreenCondition();
        getBinding().etSearch.setText("");
        isToBottom = false;
        getBinding().usView.startLoadAnim();
        getPaperList();
    }

    /**
     * Lets the filter dialog set tvScreen's highlight directly, for example when it is dismissed
     * without applying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelScreenButtonSelectStatus(FolderCancelScreenButtonSelectStatusMessage message){
        getBinding().tvScreen.setSelected(message.isSelect());
    }

    /**
     * A transfer removes the moved papers from this folder, so it reuses the delete path. That
     * path removes the entries in selectedPaperList rather than parsing the id string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void transferPaperSuccess(TransferPaperMessage message){
        deletePaperSuccess(message.getPaperIds());
    }

    /**
     * Acts only in the VIP folder, where the move button adds papers to another folder. The added
     * flag is set on each message paper that paperList contains (by equals), and then the
     * selection is cleared so the bottom bar hides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batchAddPaper(BatchAddPaperMessage message){
        if("888".equals(folderType)){
            for(Paper paper : message.getPaperList()){
                if(paperList.contains(paper)){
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
        if(this.paperList.size() >= paperList.getCount()){
            isToBottom = true;
        }
        paperAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchPaperFail() {
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().clBottom.setVisibility(View.GONE);
        getBinding().clContent.setVisibility(View.GONE);
        getBinding().usView.setNoData(R.mipmap.ic_search_no_data,"在您的文件夹中搜索不到相关内容","请重新输入关键字进行搜索");
    }

    @Override
    public void searchNoPaper() {
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().clBottom.setVisibility(View.GONE);
        getBinding().clContent.setVisibility(View.GONE);
        getBinding().usView.setNoData(R.mipmap.ic_search_no_data,"在您的文件夹中搜索不到相关内容","请重新输入关键字进行搜索");
    }

    @Override
    public void loadDataSuccess(List<Paper> paperList,int allCount) {
        PaperGreenModel.updatePaperFolderId(mActivity, folder.getId(), paperList);
        if(!screenCondition.isInit()){
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        this.paperList.clear();
        this.paperList.addAll(paperList);
        if(this.paperList.size() >= allCount){
            isToBottom = true;
            if(screenCondition.isInit()){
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
    }

    @Override
    public void loadDataFail() {
        if(!screenCondition.isInit()){
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper,"无法链接网络，请检查手机网络",false);
        getBinding().clContent.setVisibility(View.GONE);
        getBinding().rlSearch.setVisibility(View.GONE);
    }

    @Override
    public void loadNoData() {
        if(!screenCondition.isInit()){
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper,"暂无试卷，快去刷题首页添加试卷",true);
        getBinding().clContent.setVisibility(View.GONE);
        getBinding().rlSearch.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreDataSuccess(List<Paper> paperList,int allCount) {
        PaperGreenModel.updatePaperFolderId(mActivity, folder.getId(), paperList);
        this.paperList.addAll(paperList);
        if(this.paperList.size() >= allCount){
            isToBottom = true;
            footView.setVisibility(View.VISIBLE);
            if(screenCondition.isInit()){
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

    @Override
    public void deletePaperSuccess(String deletePaperIds) {
        // These two broadcasts refresh the folder list and other folder views. They are sent
        // before the local list is touched.
        EventBus.getDefault().post(new UpdateFolderListMessage());//更新文件夹列表
        EventBus.getDefault().post(new DeletePaperFromFolderMessage());//通知文件夹
        // Local removal runs only for non-empty paper ids; the two broadcasts above go out either
        // way. Example: folder count 12 with 3 selected gives "共9份". Removing the last paper
        // switches to the empty-state view.
        if (!TextUtils.isEmpty(deletePaperIds)) {
            for (Paper p : selectedPaperList) {
                paperList.remove(p);
            }
            // The count must be lowered before selectedPaperList.clear() below, because the
            // subtraction uses the selection size.
            folder.setCount(folder.getCount() - selectedPaperList.size());
            getBinding().tvPaperNum.setText("共" + folder.getCount() + "份");
            selectedPaperList.clear();
            updateBottomButton();
            // Hides the list and shows the same empty-folder state as loadNoData once the last
            // paper is gone.
            if(paperList.size() < 1) {
                getBinding().usView.setVisibility(View.VISIBLE);
                getBinding().rvPaper.setVisibility(View.GONE);
                getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper,"暂无试卷，快去刷题首页添加试卷",true);
            }
        }
    }

    @Override
    public void shareDocument(boolean isFree,List<Paper> papers,PaperFileFormat paperFileFormat,File file) {
        if(!papers.get(0).isVipPaper()) {
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            if (localUser.getFreeExportCount() != 0) {
                if (localUser.getFreeExportCount() >= papers.size()) {
                    localUser.setFreeExportCount(localUser.getFreeExportCount() - papers.size());
                } else {
                    int cost = localUser.getPaidExportCount() + localUser.getFreeExportCount() - papers.size();
                    localUser.setFreeExportCount(0);
                    if (cost >= 0) {
                        localUser.setPaidExportCount(cost);
                    } else {
                        localUser.setPaidExportCount(0);
                    }
                }
            } else if (localUser.getPaidExportCount() != 0) {
                int cost = localUser.getPaidExportCount() - papers.size();
                if (cost >= 0) {
                    localUser.setPaidExportCount(cost);
                } else {
                    localUser.setPaidExportCount(0);
                }
            }
            AppStateManager.getInstance().updateUser(localUser);
            EventBus.getDefault().post(new UpdateUserCostMessage());//更新用户扣费次数
        }
    }

    /**
     * POSTING with priority 2 runs on the poster's thread, ahead of lower-priority subscribers.
     * The single-file share uses the first selected paper. Any exception is printed and swallowed,
     * so a failed copy or share shows no message to the user.
     */
    @Subscribe(priority = 2,threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileMessage sendFileMessage) throws Exception {
        boolean isWx  = sendFileMessage.isWx();
        try {
            if(sendFileMessage.isWx()){//如果是微信
                toWetchat(selectedPaperList.get(0),sendFileMessage.getPaperFileFormat(),sendFileMessage.getFile());
            } else {
                toQQ(selectedPaperList.get(0),sendFileMessage.getPaperFileFormat(),sendFileMessage.getFile());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Multi-file variant that zips every exported file before sharing. It pairs files with
     * selectedPaperList by index.
     */
    @Subscribe(priority = 2,threadMode = ThreadMode.POSTING)
    public void sendPaperFileList(SendFileListMessage sendFileMessage) throws Exception {
        boolean isWx  = sendFileMessage.isWx();
        try {
            if(sendFileMessage.isWx()){//如果是微信
                toWetchat(selectedPaperList,sendFileMessage.getPaperFileFormat(),sendFileMessage.getFileList());
            } else {
                toQQ(selectedPaperList,sendFileMessage.getPaperFileFormat(),sendFileMessage.getFileList());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyVipSuccess(BuyVipSuccessMessage message) {
        updateUi();
    }

    @Override
    public void showMemberCardCost(boolean isFree) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolder(UpdateFolderMessage message){
        this.folder = message.getFolder();
        updateFolder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFolder(DeleteFolderMessage message){
        finish();
    }

    @Override
    protected FolderPaperListPresenter getPresenter() {
        return new FolderPaperListPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paper_foot_view,null);
        tvLoad = footView.findViewById(R.id.tv_footLoad);
        ivLoad = footView.findViewById(R.id.iv_load);
        ivReset = footView.findViewById(R.id.iv_reset);
        ivReset.setImageResource(R.mipmap.files_btn_reset);
        initData();
        paperAdapter = new FolderPaperAdapter(this,paperList,selectedPaperList,"888".equals(folderType));
        // Analytics for opening the VIP folder: "1" for VIP users and "2" for others.
        if("888".equals(folderType)){
            if(AppStateManager.getInstance().getLocalUser().isVip()){
                EventUtils.onEvent(mActivity,"folder_vipfolder_clicks","1");
            } else {
                EventUtils.onEvent(mActivity,"folder_vipfolder_clicks","2");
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
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The intent must carry a Folder under "folder". getSerializableExtra returns null when the
     * extra is missing, and then the getName call throws.
     */
    private void initData(){
        folder = (Folder) getIntent().getSerializableExtra("folder");
        if("考霸精选".equals(folder.getName()) && !folder.isEditable()){
            folderType = "888";
        } else if("您已兑换的试卷".equals(folder.getName()) && !folder.isEditable()){
            folderType = "999";
        } else {
            folderType = "0";
        }
        paperList = new ArrayList<>();
        selectedPaperList = new ArrayList<>();
    }

    /**
     * Wires every listener. It needs paperAdapter and the footer views, which initView creates
     * first.
     */
    private void initEvent(){
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the shared static filter itself, which also affects the next visit. It
                // then returns to default paging and reloads from the first page.
                if(screenCondition != null) {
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
        getBinding().etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field by hand while it has focus drops back to the default list.
                // Programmatic clears done after clearFocus do not reach this branch.
                if(getBinding().etSearch.hasFocus() && (TextUtils.isEmpty(s))) {

                    loadPaperType = 0;
                    getPaperList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getBinding().etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is hidden while typing and restored from the string resource when focus
                // leaves the field.
                if(hasFocus){
                    getBinding().etSearch.setHint("");
                } else {
                    getBinding().etSearch.setHint(mActivity.getResources().getString(R.string.search_paper));
                }
            }
        });
        //监听回车事件
        getBinding().etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or a hardware Enter key. Returning
                // true consumes the event so the IME does not act on it again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    startSearchPaper();
                    return true;
                }

                return false;
            }
        });
        //搜索
        getBinding().ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSearchPaper();
            }
        });

        // The empty-state button posts JumpToMainMessage with tab 0 and closes this screen.
        getBinding().usView.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new JumpToMainMessage(0));
                finish();
            }
        });

        paperAdapter.setOnItemClick(new FolderPaperAdapter.OnItemClick() {
            @Override
            public void click(Paper paper) {
                // A tap opens the paper viewer directly with the Paper as the "paper" extra. The
                // permission path in onPermissionsGranted is not involved.
                Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                intent.putExtra("paper", paper);
                startActivity(intent);
            }

            @Override
            public void select(Paper paper) {
                // In the VIP folder, papers already added elsewhere cannot be selected. In other
                // folders every paper toggles freely. Both paths refresh the bottom bar.
                if ("888".equals(folderType)) {
                    if(!paper.isAdded()) {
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

        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getBinding().tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // While sorting by unfinished papers, the shared condition's isDone is forced to
               // "2" before the dialog opens. Because the condition is static, this value
               // persists.
               if(sortType == 2){
                   screenCondition.setIsDone("2");
               }
               new FolderScreenPaperDialog(mActivity,
                       folderType + "", folder.getId() + "",
                       sortType + "",screenCondition).show();
            }
        });

        getBinding().tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching sort reloads through showSortTypeUi. loadPaperType is not reset, so an
                // active filter or search is queried again under the new sort.
                sortType = 1;
                showSortTypeUi();
            }
        });

        getBinding().rvPaper.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A page is requested only when scrolling stops on the adapter's last item, more
                // data remains, and the screen is not in search mode. Example: with getItemCount
                // 21, lastVisibleItem 20 gives 20 + 1 == 21, so a request is sent. Filter mode
                // pages through screenMorePaper, and the other modes use getMorePaper.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && paperAdapter != null
                        && (lastVisibleItem + 1) == paperAdapter.getItemCount()  && !isToBottom
                        && loadPaperType != 2){
                    if(loadPaperType == 1){
                        if(mPresenter != null){
                            mPresenter.screenMorePaper(screenCondition,folder.getId()+"",folderType,sortType+"");
                        }
                    } else {
                        if (mPresenter != null) {
                            mPresenter.getMorePaper(folder.getId(), sortType + "", folderType);
                        }
                    }
                    // The footer switches to its loading look until loadMoreDataSuccess decides
                    // whether more remains.
                    footView.setVisibility(View.VISIBLE);
                    ivLoad.setVisibility(View.VISIBLE);
                    ivReset.setVisibility(View.GONE);
                    tvLoad.setVisibility(View.VISIBLE);
                    tvLoad.setText("加载试题中...");
                    tvLoad.setTextColor(Color.parseColor("#ff191a1d"));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll delta so the idle check above sees the final position.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        getBinding().tvUndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //搜索未完成的试卷
                sortType = 2;
                showSortTypeUi();
            }
        });

        getBinding().ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only user-created, editable folders open the edit dialog. Fixed folders ignore
                // the tap.
                if (folder.isEditable()) {
                    new EditFolderDialog(mActivity, true, folder).show();
                }
            }
        });

        getBinding().tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal needs at least one selected paper. The non-editable 收藏试卷 folder passes
                // "1" as the last argument and all other folders pass "0". The id and source
                // strings list the papers in the same order.
                if (selectedPaperList.size() > 0) {
                    if ("收藏试卷".equals(folder.getName()) && !folder.isEditable()) {
                        mPresenter.deletePaper(getDeletePaperIds(), getDeletePaperSources(),folder.getId() + "", "1");
                    } else {
                        mPresenter.deletePaper(getDeletePaperIds(), getDeletePaperSources(),folder.getId() + "", "0");
                    }
                } else {
                    ToastUtils.show(mActivity, "未选中试卷");
                }
            }
        });
        getBinding().tvMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The VIP folder passes an empty source folder id, because its papers are added to
                // a folder rather than transferred out of one.
                if ("888".equals(folderType)) {
                    new AddPaperDialog(mActivity,selectedPaperList,"").show();
                } else {
                    new AddPaperDialog(mActivity,selectedPaperList, folder.getId() + "").show();
                }
            }
        });

        getBinding().tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when the user is not logged in. Super and test VIPs need only a
                // network connection. Others go through the purchase or export-quota rules below.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip()) {
                        if (!AppUtils.isNetok(mActivity)) {
                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                            return;
                        }
                        new CreateFileDialog(mActivity, selectedPaperList,false).show();
                    } else {
                        // showTip marks a multi-selection. canUseFree requires an experience-type
                        // membership with at least one free export left.
                        boolean showTip = selectedPaperList.size() > 1;
                        boolean canUseFree = (AppStateManager.getInstance().getLocalUser().isExperienceVip() ||
                                AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) &&
                                AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1;
                        // With the purchase model on, an unpaid paper opens the purchase dialog
                        // for multi-selections or when no free use remains. A single paper with a
                        // free use left, or a selection that is fully paid, goes straight to the
                        // export dialog, with no network check on this path.
                        if (PurchaseModelUtils.isPurchaseModelOn()) {
                            List<Paper> listTmp = PurchaseModelUtils.getUnPurchasePaper(selectedPaperList);
                            if (!listTmp.isEmpty()) {
                                if (showTip || !canUseFree) {
                                    //多选 或者是 没有可用的体验卡次数了
                                    new SinglePaperPurchaseDialog(mActivity, listTmp, selectedPaperList,false).show();
                                } else {
                                    new CreateFileDialog(mActivity, selectedPaperList,false).show();//有体验卡次数
                                }
                            } else {
                                new CreateFileDialog(mActivity, selectedPaperList,false).show();
                            }
                        } else {
                            // With the purchase model off, multi-selections and users without free
                            // use need free plus paid exports to cover the selection, with no VIP
                            // paper in it. Example: free 1 and paid 1 with 3 selected gives 2 < 3,
                            // so the not-enough dialog opens.
                            if (!canUseFree || showTip) {
                                if (AppStateManager.getInstance().getLocalUser().getFreeExportCount() +
                                        AppStateManager.getInstance().getLocalUser().getPaidExportCount() >= selectedPaperList.size()) {
                                    if (!isHasVipPaper()) {
                                        if (!AppUtils.isNetok(mActivity)) {
                                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                            return;
                                        }
                                        new CreateFileDialog(mActivity, selectedPaperList,false).show();
                                    } else {
                                        new FreeTimeNoEnoughDialog(mActivity).show();
                                    }
                                } else {
                                    new FreeTimeNoEnoughDialog(mActivity).show();
                                }
                            } else {
                                if (!AppUtils.isNetok(mActivity)) {
                                    ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                    return;
                                }
                                new CreateFileDialog(mActivity, selectedPaperList,false).show();
                            }
                        }
                    }
                }
            }
        });
        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels selection mode by emptying the list. updateBottomButton then hides the
                // bar and redraws the checkboxes.
                selectedPaperList.clear();
                updateBottomButton();
            }
        });

        getBinding().ivVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the VIP purchase screen with "会员文件夹" as the source label.
                JumpActivityUtils.toVip(mActivity,"会员文件夹");
            }
        });

    }

    private void startSearchPaper(){
        // Hides the soft keyboard using whichever view currently holds focus. The null checks
        // cover a missing IME service or no focused view.
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // An empty query only shows a toast. A real query enters search mode (2), which disables
        // paging, shows the loading view, and clears the selection before the presenter call.
        if (!TextUtils.isEmpty(getBinding().etSearch.getText())) {
            loadPaperType = 2;
            getBinding().usView.setVisibility(View.VISIBLE);
            getBinding().usView.startLoadAnim();
            getBinding().clContent.setVisibility(View.GONE);
            getBinding().clBottom.setVisibility(View.GONE);
            selectedPaperList.clear();
            updateBottomButton();
            mPresenter.searchFolderPaper(getBinding().etSearch.getText().toString(),folder.getId()+"",folderType,sortType + "");
        } else {
            ToastUtils.show(mActivity,"请输入搜索内容");
        }
    }

    private void getPaperList(){
        // Always restarts from the first page, resetting isToBottom and showing the loading view.
        // The branch is chosen by loadPaperType: filter, search with the current text, or the
        // default folder query.
        isToBottom = false;
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().usView.startLoadAnim();
        getBinding().clContent.setVisibility(View.GONE);
        if(loadPaperType == 1){
            mPresenter.screenPaper(screenCondition,folder.getId()+"",folderType,sortType + "");
        } else if(loadPaperType == 2){
            mPresenter.searchFolderPaper(getBinding().etSearch.getText().toString(),
                    folder.getId()+"",folderType,sortType + "");
        } else {
            // The default query for the VIP folder always uses id -1L, as does a folder with no
            // id. This overwrites the folder object's own id, so later calls that read
            // folder.getId() also see -1.
            if("888".equals(folderType)){
                folder.setId(-1L);
            }
            if(folder.getId() == null){
                folder.setId(-1L);
            }
            mPresenter.getPaperList(folder.getId(),sortType + "",folderType);
        }
    }

    /**
     * 刷新文件夹的标题等信息
     */
    private void updateFolder(){
        // The VIP folder hides removal and labels the move button "添加至文件夹". Other folders show
        // removal, choose the full or empty folder icon by count, and label the button "转移至文件夹".
        if("888".equals(folderType)){
            getBinding().flFolder.setBackgroundResource(R.mipmap.folder_vip);
            getBinding().tvDelete.setVisibility(View.GONE);
            getBinding().tvMove.setText("添加至文件夹");
            getBinding().tvPaperNum.setText("共"+folder.getCount()+"份 持续更新中");
        } else {
            getBinding().tvDelete.setVisibility(View.VISIBLE);
            if(folder.getCount() > 0){
                getBinding().flFolder.setBackgroundResource(R.mipmap.folder_custom_full);
            } else {
                getBinding().flFolder.setBackgroundResource(R.mipmap.folder_custom_empty);
            }
            getBinding().tvMove.setText("转移至文件夹");
            getBinding().tvPaperNum.setText("共"+folder.getCount()+"份");
        }
        // The fixed 收藏试卷 folder cannot move papers out, so its move button is hidden.
        if("收藏试卷".equals(folder.getName()) && !folder.isEditable()){
            getBinding().tvMove.setVisibility(View.GONE);
        } else {
            getBinding().tvMove.setVisibility(View.VISIBLE);
        }
        if("收藏试卷".equals(folder.getName()) && !folder.isEditable()){
            getBinding().ivFolder.setImageResource(R.mipmap.folder_ic_collection);
        } else if("我的试卷".equals(folder.getName()) && !folder.isEditable()){
            getBinding().ivFolder.setImageResource(R.mipmap.folder_ic_mine);
        } else {
            // Custom folders resolve their icon by drawable name: "folder_ic_" followed by the
            // folder's icon value.
            getBinding().ivFolder.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(mActivity, "folder_ic_" + folder.getIcon()));
        }
        getBinding().tvFolderName.setText(folder.getName());
        // The bottom bar is hidden here even if papers are still selected. It reappears on the
        // next updateBottomButton call with a non-empty selection.
        getBinding().clBottom.setVisibility(View.GONE);
        if(folder.isEditable()){
            getBinding().ivSetting.setVisibility(View.VISIBLE);
        } else {
            getBinding().ivSetting.setVisibility(View.GONE);
        }
    }

    /**
     * 显示排序方式
     */
    private void showSortTypeUi(){
        // Highlights the active sort tab and always reloads. That is why the call in initView
        // performs the first load.
        if(sortType == 1) {
            getBinding().tvNew.setSelected(true);
            getBinding().tvUndone.setSelected(false);
        } else {
            getBinding().tvNew.setSelected(false);
            getBinding().tvUndone.setSelected(true);
        }
        getPaperList();
    }




    /**
     * 更新底部按钮的显示
     */
    private void updateBottomButton() {
        // The remove label shows the selection size. The export limit is read from the online
        // parameter "basic_export_setting", with a default of 10. Example: 11 selected with the
        // default gives 11 > 10, so a toast shows and the print button hides. The toast repeats on
        // each update while the selection stays over the limit.
        if (selectedPaperList.size() > 0) {
            getBinding().clBottom.setVisibility(View.VISIBLE);
            getBinding().tvDelete.setText("移出(" + selectedPaperList.size() + ")");
            int limit = OnlineParamUtil.getInt("basic_export_setting",10);
            if (selectedPaperList.size() > limit) {
                ToastUtils.show(mActivity, "同时最多只支持导出"+limit+"份试卷");
                getBinding().tvPrint.setVisibility(View.GONE);
            } else {
                getBinding().tvPrint.setVisibility(View.VISIBLE);
            }
        } else {
            getBinding().tvPrint.setVisibility(View.VISIBLE);
            getBinding().clBottom.setVisibility(View.GONE);
            getBinding().tvDelete.setText("移出");
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the selected paper ids with '@' in selection order. Example: ids 5, 8, 9 give "5@8@9",
     * and an empty selection gives "". indexOf finds the last element correctly because select()
     * never stores a paper twice.
     */
    private String getDeletePaperIds(){
        StringBuilder sb = new StringBuilder();
        for (Paper p: selectedPaperList) {
            if(selectedPaperList.indexOf(p) != selectedPaperList.size()-1){
                sb.append(p.getPaperId()+"");
                sb.append("@");
            } else {
                sb.append(p.getPaperId()+"");
            }
        }
        return sb.toString();
    }

    /**
     * Same '@' join and order as getDeletePaperIds, so the nth source belongs to the nth id.
     */
    private String getDeletePaperSources(){
        StringBuilder sb = new StringBuilder();
        for (Paper p: selectedPaperList) {
            if(selectedPaperList.indexOf(p) != selectedPaperList.size()-1){
                sb.append(p.getSource()+"");
                sb.append("@");
            } else {
                sb.append(p.getSource()+"");
            }
        }
        return sb.toString();
    }
    /**
     * True when any selected paper is a VIP paper. The loop does not stop at the first match, but
     * the result is the same.
     */
    private boolean isHasVipPaper(){
        boolean isVip = false;
        for (Paper p: selectedPaperList) {
            if(p.isVipPaper()){
                isVip = true;
            }
        }
        return isVip;
    }

    private void updateUi(){
        // The VIP icon appears only in the VIP folder and only for users who are not VIP.
        if(!"888".equals(folderType) || AppStateManager.getInstance().getLocalUser().isVip()){
            getBinding().ivVip.setVisibility(View.GONE);
        } else {
            getBinding().ivVip.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Reads the exported temp file into memory and writes a copy under "<home>/share/", named from
     * the title with '/' replaced by '_'. The name then gets the teacher or student suffix, the
     * analysis suffix when getOptional() is 1, and a .pdf or .docx extension. Example: title
     * "Math/1", paperTye 1, optional 1, PDF gives "Math_1 _教师用卷(答案含解析).pdf".
     */
    private void toWetchat(Paper paper, PaperFileFormat paperFileFormat, File temp) throws Exception{
        byte[] bytes = FileUtils.file2Byte(temp);
        File file = new File(FileUtils.getHomePath() + "/share/");
        if (!file.exists()) {
            file.mkdirs();
        }
        StringBuilder sb = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            sb.append(" _教师用卷");
        } else {
            sb.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            sb.append("(答案含解析)");
        }
        File file2;
        if(paperFileFormat.isPDF()) {
            file2 = new File(sb + ".pdf");
        } else {
            file2 = new File(sb + ".docx");
        }
        if (!file2.exists()) {
            file2.createNewFile();
        }
        // FileOutputStream truncates the copy before writing, so an earlier file with the same
        // name is overwritten and not appended to.
        try (FileInputStream inputStream = new FileInputStream(file2);
             FileOutputStream outputStream = new FileOutputStream(file2)) {
            outputStream.write(bytes, 0, bytes.length);
            outputStream.flush();
        }

        //分享到微信
        IWXAPI  wxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            if (!checkVersionValid(wxapi)) {
                uri = Uri.fromFile(file2);
            } else {
                uri = FileProvider.getUriForFile(
                        getApplicationContext(), "com.solreno.testpaper.fileprovider", file2);
            }
        } else {
            uri = FileProvider.getUriForFile(
                    getApplicationContext(), "com.solreno.testpaper.fileprovider", file2);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        String single_file_path = file2.getAbsolutePath();
        String type = FileUtils.getMimeType(single_file_path);
        if (TextUtils.isEmpty(type)) {
            type = "*/*";
        }

        intent.setType(type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        // The share starts only if the SDK reports WeChat installed and the explicit intent
        // resolves. Otherwise the whole share folder is deleted and the user is told that WeChat
        // is missing.
        if (wxapi.isWXAppInstalled()) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && intent.resolveActivity(pm) != null) {
                startActivityForResult(intent, 1001);
                //count
                boolean isFreeUser = AppStateManager.getInstance().isLoginStatus() &&
                        (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceVip());
                // Experience-type members who are logged in have their remaining free count in
                // rest. Everyone else gets 0.
                int rest = isFreeUser ? AppStateManager.getInstance().getLocalUser().getRestFreeCount() : 0;
                String countText = "" + selectedPaperList.size();
                // Charging happens when the app is launched, not when sharing finishes. Without
                // the purchase model, a free use is consumed locally, reported through
                // memberCardCost and exported as a purchase document; otherwise exportDocument is
                // called. This path passes "1" as the channel argument, and the QQ paths pass "0".
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    if (rest > 0) {
                        mPresenter.memberCardCost("1");
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(rest - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        mPresenter.exportPurchaseDocument(selectedPaperList, countText, paperFileFormat, "1",file2);
                    } else {
                        mPresenter.exportDocument(selectedPaperList, countText,  paperFileFormat, "1",file2);
                    }
                } else {
                    // With the purchase model on, a purchased paper without analysis is reported
                    // without charging. Otherwise a free use is consumed when rest > 0, and
                    // nothing is reported when none is left.
                    if (paper.isPurchased() && paperFileFormat.getOptional() != 1) {
                        mPresenter.exportPurchaseDocument(selectedPaperList, countText, paperFileFormat, "1",file2);
                    } else {
                        if (rest > 0) {
                            mPresenter.memberCardCost("1");
                            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                            localUser.setRestFreeCount(rest - 1);
                            AppStateManager.getInstance().updateUser(localUser);
                            EventBus.getDefault().post(new UpdateUserCostMessage());
                            mPresenter.exportPurchaseDocument(selectedPaperList, countText, paperFileFormat, "1",file2);
                        }
                    }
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
     * Copies each exported file under the same naming rule and zips them as "试卷压缩包(N份)-<first
     * title>等N张试卷.zip". Example: 3 papers with first title "A" give "试卷压缩包(3份)-A等3张试卷.zip". The
     * loop runs over papers and indexes files by the same i, so files must hold at least as many
     * entries as papers.
     */
    private void toWetchat(List<Paper> papers, PaperFileFormat paperFileFormat, List<File> files) throws Exception{
        List<File> tempList = new ArrayList<>();
        for(int i=0;i<papers.size();i++) {
            byte[] bytes = FileUtils.file2Byte(files.get(i));
            File file = new File(FileUtils.getHomePath() + "/share/");
            if (!file.exists()) {
                file.mkdirs();
            }
            StringBuilder sb = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(papers.get(i).getTitle()).replace("/", "_"));
            if (paperFileFormat.getPaperTye() == 1) {
                sb.append(" _教师用卷");
            } else {
                sb.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {
                sb.append("(答案含解析)");
            }
            File file2;
            if (paperFileFormat.isPDF()) {
                file2 = new File(sb + ".pdf");
            } else {
                file2 = new File(sb + ".docx");
            }
            if (!file2.exists()) {
                file2.createNewFile();
            }
            try (FileInputStream inputStream = new FileInputStream(file2);
                 FileOutputStream outputStream = new FileOutputStream(file2)) {
                outputStream.write(bytes, 0, bytes.length);
                outputStream.flush();
            }
            tempList.add(file2);
        }
        String zipName = "试卷压缩包("+papers.size()+"份)-" + String.valueOf(papers.get(0).getTitle()).replace("/", "_") + "等"+papers.size() +"张试卷.zip";
        File file = new File(FileUtils.getHomePath() + "/share/"+ zipName);
        ZipUtils.zipFiles(tempList,file);

        //分享到微信
        IWXAPI  wxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        Uri uri;
        // Uses the same URI choice as the single-file WeChat share, but for the zip archive.
        if (Build.VERSION.SDK_INT < 24) {
            if (!checkVersionValid(wxapi)) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(
                        getApplicationContext(), "com.solreno.testpaper.fileprovider", file);
            }
        } else {
            uri = FileProvider.getUriForFile(
                    getApplicationContext(), "com.solreno.testpaper.fileprovider", file);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        String single_file_path = file.getAbsolutePath();
        String type = FileUtils.getMimeType(single_file_path);
        if (TextUtils.isEmpty(type)) {
            type = "*/*";
        }

        intent.setType(type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        // On success, the export is reported for the whole selection, with no experience-count
        // deduction in this multi-file path. On failure, the share folder is removed and a toast
        // is shown.
        if (wxapi.isWXAppInstalled()) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && intent.resolveActivity(pm) != null) {
                startActivityForResult(intent, 1001);
                //count
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    String countText = "" + selectedPaperList.size();
                    mPresenter.exportDocument(selectedPaperList, countText, paperFileFormat, "1",file);
                } else {
                    String countText = "" + selectedPaperList.size();
                    mPresenter.exportPurchaseDocument(selectedPaperList, countText, paperFileFormat, "1",file);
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
     * Builds the copy exactly as the single-file WeChat share does, then targets QQ's
     * JumpActivity. The URI is chosen by API level only.
     */
    private void toQQ(Paper paper, PaperFileFormat paperFileFormat, File temp) throws Exception{
        byte[] bytes = FileUtils.file2Byte(temp);
        File file = new File(FileUtils.getHomePath() + "/share/");
        if (!file.exists()) {
            file.mkdirs();
        }
        StringBuilder sb = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            sb.append(" _教师用卷");
        } else {
            sb.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            sb.append("(答案含解析)");
        }
        File file2;
        if(paperFileFormat.isPDF()) {
            file2 = new File(sb + ".pdf");
        } else {
            file2 = new File(sb + ".docx");
        }
        if (!file2.exists()) {
            file2.createNewFile();
        }
        try (FileInputStream inputStream = new FileInputStream(file2);
             FileOutputStream outputStream = new FileOutputStream(file2)) {
            outputStream.write(bytes, 0, bytes.length);
            outputStream.flush();
        }

        //分享到qq
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(
                    getApplicationContext(), "com.solreno.testpaper.fileprovider", file2);
        } else {
            uri = Uri.fromFile(file2);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        String single_file_path = file2.getAbsolutePath();
        String type = FileUtils.getMimeType(single_file_path);
        if (TextUtils.isEmpty(type)) {
            type = "*/*";
        }

        intent.setType(type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.tencent.mobileqq");
        ComponentName comp = new ComponentName("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(comp);
        // The QQ client check comes from InstallAppUtils, and the intent must still resolve before
        // startActivityForResult. Otherwise the share folder is deleted and the user is told that
        // QQ is missing.
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && intent.resolveActivity(pm) != null) {
                startActivityForResult(intent, 1001);
                // rest is computed as in the WeChat path, and the charging rules match it. The
                // differences are a fixed count text of "1" and the channel argument "0".
                int rest = AppStateManager.getInstance().isLoginStatus() &&
                        (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceVip()) ?
                        AppStateManager.getInstance().getLocalUser().getRestFreeCount() : 0;
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    if (rest > 0) {
                        mPresenter.memberCardCost("1");
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(rest - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        mPresenter.exportPurchaseDocument(selectedPaperList, "1", paperFileFormat, "0",file2);
                    } else {
                        mPresenter.exportDocument(selectedPaperList, "1",  paperFileFormat, "0",file2);
                    }
                } else {
                    if (paper.isPurchased() && paperFileFormat.getOptional() != 1) {
                        mPresenter.exportPurchaseDocument(selectedPaperList, "1", paperFileFormat, "0",file2);
                    } else {
                        if (rest > 0) {
                            mPresenter.memberCardCost("1");
                            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                            localUser.setRestFreeCount(rest - 1);
                            AppStateManager.getInstance().updateUser(localUser);
                            EventBus.getDefault().post(new UpdateUserCostMessage());
                            mPresenter.exportPurchaseDocument(selectedPaperList, "1",  paperFileFormat, "0",file2);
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
     * Zips the copies as the WeChat list share does. This loop runs over files and indexes papers
     * by i, so papers must hold at least as many entries as files.
     */
    private void toQQ(List<Paper> papers, PaperFileFormat paperFileFormat, List<File> files) throws Exception{
        List<File> tempList = new ArrayList<>();
        for(int i=0;i<files.size();i++) {
            byte[] bytes = FileUtils.file2Byte(files.get(i));
            File file = new File(FileUtils.getHomePath() + "/share/");
            if (!file.exists()) {
                file.mkdirs();
            }
            StringBuilder sb = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(papers.get(i).getTitle()).replace("/", "_"));
            if (paperFileFormat.getPaperTye() == 1) {
                sb.append(" _教师用卷");
            } else {
                sb.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {
                sb.append("(答案含解析)");
            }
            File file2;
            if (paperFileFormat.isPDF()) {
                file2 = new File(sb + ".pdf");
            } else {
                file2 = new File(sb + ".docx");
            }
            if (!file2.exists()) {
                file2.createNewFile();
            }
            try (FileInputStream inputStream = new FileInputStream(file2);
                 FileOutputStream outputStream = new FileOutputStream(file2)) {
                outputStream.write(bytes, 0, bytes.length);
                outputStream.flush();
            }
            tempList.add(file2);
        }
        String zipName = "试卷压缩包("+papers.size()+"份)-" + String.valueOf(papers.get(0).getTitle()).replace("/", "_") + "等"+papers.size() +"张试卷.zip";
        File file = new File(FileUtils.getHomePath() + "/share/"+ zipName);
        // The archive name embeds the paper count and the first title. A previous archive with the
        // same name in the share folder is the one ZipUtils writes to.
        ZipUtils.zipFiles(tempList,file);
        Log.e("1919压缩真实文件完毕",System.currentTimeMillis()+"");
        Uri uri;
        //分享到qq
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(
                    getApplicationContext(), "com.solreno.testpaper.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        String single_file_path = file.getAbsolutePath();
        String type = FileUtils.getMimeType(single_file_path);
        if (TextUtils.isEmpty(type)) {
            type = "*/*";
        }

        intent.setType(type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.tencent.mobileqq");
        ComponentName comp = new ComponentName("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(comp);
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && intent.resolveActivity(pm) != null) {
                // Reports the export with papers.size() as the count text and "0" as the channel,
                // using the purchase variant when the purchase model is on.
                startActivityForResult(intent, 1001);
                //count
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    String countText = "" + papers.size();
                    mPresenter.exportDocument(selectedPaperList, countText, paperFileFormat, "0",file);
                } else {
                    String countText = "" + papers.size();
                    mPresenter.exportPurchaseDocument(selectedPaperList,  countText,paperFileFormat, "0",file);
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
     * 判断微信Api 是否可用
     *
     * @return true 可用
     */
    public boolean checkVersionValid(IWXAPI wxApi) {
        // Compares the API level reported by the installed WeChat against a fixed minimum. Only
        // the pre-24 URI choice in the WeChat shares reads the result.
        return wxApi.getWXAppSupportAPI() >=
                654314752;
    }

    /**
     * 删除分享的文件
     */
    private void deleteShareFile() {
        // Deletes the entire share directory together with every copy and archive in it. It runs
        // after a failed launch and after the share activity returns.
        FileUtils.deleteDirWithFile(new File(FileUtils.getHomePath() + "/share/"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 is used by all four share methods. resultCode is ignored, so a
        // cancelled share cleans up and clears the selection just as a completed one does.
        if (requestCode == 1001) {
            deleteShareFile();
            selectedPaperList.clear();
            updateBottomButton();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 2 opens the paper held in permissionPaper. Other codes are ignored.
        if (requestCode == 2) {
            if(permissionPaper != null){
                Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                intent.putExtra("paper", permissionPaper);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // For request code 2, a denial only shows a toast. The paper is not opened.
        if (requestCode == 2) {
            ToastUtils.show(mActivity,"您拒绝了该权限");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_paper_list;
    }
}
