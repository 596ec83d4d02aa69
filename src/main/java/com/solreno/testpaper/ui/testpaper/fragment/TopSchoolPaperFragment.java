/*
 * Shows a paged list of test papers for one label type, filtered by area, grade and subject, and
 * lets the user select papers to save into a folder or to export and share through WeChat or QQ.
 * initData registers with EventBus and builds the papers and selection lists that the adapter
 * draws. initView asks the presenter for the subject list (when the user has a stored area) and
 * for the first page; the presenter answers through loadLocalPaperSubjects, showLocalPaper,
 * addFolderSuccess and shareDocument. Scrolling to the end asks for further pages until a response
 * marks the last one. Share messages from EventBus make the page copy exported files into a share
 * directory, hand them to the messaging app and report the export to the presenter while spending
 * the user's free counts; the registration made in initData is removed in onDestroy.
 */
package com.solreno.testpaper.ui.testpaper.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.App;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.InstallAppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.PackManagerUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.utils.ZipUtils;
import com.solreno.testpaper.databinding.FragmentTopSchoolBinding;
import com.solreno.testpaper.ui.folder.adapter.FolderPaperAdapter;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.message.BatchAddPaperMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.padUi.message.ChangePaperMessage;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.PaperLocalVO;
import com.solreno.testpaper.ui.testpaper.contract.TopSchoolContract;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileDialog;
import com.solreno.testpaper.ui.testpaper.dialog.CustomTypeDialog;
import com.solreno.testpaper.ui.testpaper.message.LocalPaperSelectAreaMessage;
import com.solreno.testpaper.ui.testpaper.message.LocalPaperTotalMessage;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.SendFileListMessage;
import com.solreno.testpaper.ui.testpaper.message.SendFileMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperIsAddedMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.testpaper.presenter.TopSchoolPresenter;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地试卷列表页面
 */
public class TopSchoolPaperFragment extends BaseFragment<FragmentTopSchoolBinding, TopSchoolPresenter> implements TopSchoolContract.View {

    /**
     * Set from showLocalPaper whenever a response says the last page was reached; while true, the
     * scroll listener shows no loading footer and asks for no further page.
     */
    private boolean isToBottom = false;
    /**
     * Footer text that reads "加载试题中..." while a further page loads and "已加载完毕" after the last
     * page.
     */
    private TextView tvLoad;
    /**
     * Footer spinner image, shown while loading more and hidden once the last page has arrived.
     */
    private ImageView ivLoad;
    /**
     * Adapter position of the last visible row, refreshed on every scroll and compared with the
     * adapter's item count when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Vertical layout manager kept as a field because onScrolled reads the last visible position
     * from it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Gets both the papers list and the selection list at construction; every change to those
     * lists here is followed by notifyDataSetChanged so the rows and check marks redraw.
     */
    private FolderPaperAdapter paperAdapter;
    /**
     * Papers currently listed; a first-page response replaces the contents and a further-page
     * response appends to them.
     */
    List<Paper> papers;
    /**
     * Papers the user has picked for saving or exporting. getData, the mode-switch animation, the
     * cancel button, addFolderSuccess and batchAddPaper all clear it, and updateBottomButton shows
     * the action bar only while it is non-empty.
     */
    List<Paper> selectPaperList;
    /**
     * Footer row added to the adapter; its visibility tracks whether more pages are loading or the
     * end was reached.
     */
    private View footView;//底部布局
    /**
     * Tip image inside the footer; hidden whenever the footer shows loading or end-of-list text.
     */
    private ImageView iv_paper_set_tips;

    /**
     * Area used for queries. When empty, getData falls back to the area stored on the local user,
     * and initView copies that stored area into it.
     */
    String areaProvince;
    /**
     * Subject ids the presenter returned for the current area; the subject picker refuses to open
     * while this list is empty.
     */
    List<Integer> subjectIds = new ArrayList<>();

    /**
     * Only stores the area; nothing is reloaded here, so the value takes effect on the next
     * subject or paper query.
     */
    public void setAreaProvince(String areaProvince) {
        this.areaProvince = areaProvince;
    }

    /**
     * Paper category read from the "labelType" argument (default 1). It is sent to the presenter
     * as text, and values 5 and 6 select a different default-subject slot in initView.
     */
    int labelType = 1;
    /**
     * Subject label shown on the picker; the label "全部科目" means no filter and is sent as subject
     * id 0 by getData.
     */
    String currentSubject = "全部科目";


    /**
     * Exposes the base class's isLoaded flag to callers holding this page.
     */
    public boolean isLoad() {
        return isLoaded;
    }

    /**
     * Main-thread handler for an area change. It does nothing before the presenter exists. Subject
     * ids are cleared so the picker cannot offer the old area's subjects; a new subject query is
     * sent only when the local user has a stored area (the check is on the user's area, not on the
     * new one), and the first page is always reloaded for the new area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectArea(LocalPaperSelectAreaMessage localPaperSelectAreaMessage) {
        if (mPresenter != null) {
            if (subjectIds != null) {
                subjectIds.clear();
            }
            areaProvince = localPaperSelectAreaMessage.getArea();
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
                String grade = AppStateManager.getInstance().getLocalGrade() + "";
                String paperSection = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
                mPresenter.getLocalPaperSubjects(String.valueOf(labelType), areaProvince, paperSection, grade);
            }
            getData(false);
        }
    }

    /**
     * Runs on the thread that posted the message, so reading, copying and sharing the file happen
     * there. Priority 2 delivers it ahead of lower-priority subscribers on the same thread.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileMessage sendFileMessage) throws Exception {
        // Every live page gets the message; a page with no selection did not send it and does
        // nothing. Any failure while copying or sharing is logged and shown to the user.
        if (selectPaperList.isEmpty()) {
            return;
        }
        try {
            if (sendFileMessage.isWx()) {
                // Uses the first selected paper.
                toWetchat(selectPaperList.get(0), sendFileMessage.getPaperFileFormat(), sendFileMessage.getFile());
            } else {
                toQQ(selectPaperList.get(0), sendFileMessage.getPaperFileFormat(), sendFileMessage.getFile());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(mActivity, "分享失败");
        }
    }

    /**
     * Same flow as sendPaperFile but for several papers: the whole selection and the message's
     * file list go to the multi-file WeChat or QQ path, which zips them into one archive before
     * sharing. An empty selection means this page did not start the share.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFileList(SendFileListMessage sendFileListMessage) throws Exception {
        if (selectPaperList.isEmpty()) {
            return;
        }
        try {
            if (sendFileListMessage.isWx()) {
                toWetchat(selectPaperList, sendFileListMessage.getPaperFileFormat(), sendFileListMessage.getFileList());
            } else {
                toQQ(selectPaperList, sendFileListMessage.getPaperFileFormat(), sendFileListMessage.getFileList());
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(mActivity, "分享失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batchAddPaper(BatchAddPaperMessage batchAddPaperMessage) {
        // Only papers that appear both in the message and in this page's selection are marked as
        // added; matching relies on Paper's equals through contains.
        for (Paper paper : batchAddPaperMessage.getPaperList()) {
            if (selectPaperList.contains(paper)) {
                paper.setAdded(true);
            }
        }

        // The selection is dropped after a batch save so the bar hides and no saved paper stays
        // picked.
        selectPaperList.clear();
        updateBottomButton();
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the purchased flag on every listed paper whose id matches the message; no list order is
     * assumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage purchasePaperMessage) {
        //购买成功卷子更新购买状态
        for (Paper paper : papers) {
            if (paper.getPaperId() == purchasePaperMessage.getPaperId()) {
                paper.setPurchased(true);
            }
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * Marks matching papers as added and takes them out of the selection, so a paper already in a
     * folder cannot be picked for saving again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAdded(UpdatePaperIsAddedMessage updatePaperIsAddedMessage) {
        //卷子加入收藏
        for (Paper paper : papers) {
            if (paper.getPaperId() == updatePaperIsAddedMessage.getPaperId()) {
                paper.setAdded(true);
                if (selectPaperList != null && selectPaperList.contains(paper)) {
                    selectPaperList.remove(paper);
                }
            }
        }
        paperAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_top_school;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * A new presenter bound to the host activity; mPresenter is null until the base class creates
     * it, which is why selectArea and the scroll listener check it.
     */
    @Override
    protected TopSchoolPresenter getPresenter() {
        return new TopSchoolPresenter(mActivity);
    }

    /**
     * Order matters: subjects are requested first, then the default subject comes from online
     * parameters by label type (5 uses slot 1, 6 uses slot 2, anything else slot 0). A value of
     * "all" keeps "全部科目"; any other value is shown and used as the filter. The first page is then
     * requested through getData.
     */
    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
            String grade = AppStateManager.getInstance().getLocalGrade() + "";
            String paperSection = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
            if (TextUtils.isEmpty(areaProvince)) {
                areaProvince = AppStateManager.getInstance().getLocalUser().getArea();
            }
            mPresenter.getLocalPaperSubjects(String.valueOf(labelType), areaProvince, paperSection, grade);
        }
        //刚进来默认文件模式
        getBinding().tvPrintModel.setSelected(false);
        getBinding().tvFileModel.setSelected(true);
        //按试卷类别获取默认科目
        String subject;
        if (labelType == 5) {
            subject = OnlineParamSwitchUtils.getLocalPaperSubject(1);
        } else if (labelType == 6) {
            subject = OnlineParamSwitchUtils.getLocalPaperSubject(2);
        } else {
            subject = OnlineParamSwitchUtils.getLocalPaperSubject(0);
        }
        if (!"all".equals(subject)) {
            currentSubject = subject;
            getBinding().tvSubject.setText(currentSubject);
        }
        getData(false);
    }

    /**
     * Presenter callback after an export completes. Counts are only spent when the first paper is
     * not a VIP paper, and free counts go first. Example: free 2, paid 5, exporting 3 papers gives
     * paid = 5 + 2 - 3 = 4 and free 0. With free 0 and paid 2, exporting 3 gives -1, which is
     * clamped to 0. With free 5 and 3 papers, free becomes 2. With both counts at 0 nothing
     * changes.
     */
    @Override
    public void shareDocument(boolean documentComplete, List<Paper> papers, PaperFileFormat paperFileFormat, File file) {
        //更新本地的次数
        if (!papers.get(0).isVipPaper()) {
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            //先减免费下载次数，然后减付费下载次数
            if (localUser.getFreeExportCount() == 0) {
                if (localUser.getPaidExportCount() != 0) {
                    int paid = localUser.getPaidExportCount() - papers.size();
                    if (paid < 0) {
                        localUser.setPaidExportCount(0);
                    } else {
                        localUser.setPaidExportCount(paid);
                    }
                }
            } else {
                if (localUser.getFreeExportCount() >= papers.size()) {
                    localUser.setFreeExportCount(localUser.getFreeExportCount() - papers.size());
                } else {
                    int paid = localUser.getPaidExportCount() + localUser.getFreeExportCount() - papers.size();
                    localUser.setFreeExportCount(0);
                    if (paid < 0) {
                        localUser.setPaidExportCount(0);
                    } else {
                        localUser.setPaidExportCount(paid);
                    }
                }
            }
            // The changed user is saved through the state manager, and UpdateUserCostMessage tells
            // listeners to redisplay the counts.
            AppStateManager.getInstance().updateUser(localUser);
            //更新会员中心的消耗
            EventBus.getDefault().post(new UpdateUserCostMessage());
        }
    }

    @Override
    public void showMemberCardCost(boolean flag) {

    }

    @Override
    protected void initData() {
        // Registers before the lists exist. A message delivered before the lines below run would
        // find papers and selectPaperList still null.
        EventBus.getDefault().register(this);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            labelType = bundle.getInt("labelType", 1);
        } else {
            labelType = 1;
        }
        // Both lists are created before the adapter because the adapter is built with them.
        papers = new ArrayList<>();
        selectPaperList = new ArrayList<>();
        paperAdapter = new FolderPaperAdapter(mActivity, papers, selectPaperList, true);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvPaper.setLayoutManager(linearLayoutManager);
        getBinding().rvPaper.setAdapter(paperAdapter);
        // The footer is inflated without a parent and attached to the adapter at the end of
        // initData, after the click handler is set.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paper_foot_view, null);
        tvLoad = footView.findViewById(R.id.tv_footLoad);
        ivLoad = footView.findViewById(R.id.iv_load);
        iv_paper_set_tips = footView.findViewById(R.id.iv_paper_set_tips);
        paperAdapter.setOnItemClick(new FolderPaperAdapter.OnItemClick() {
            // On a tablet the paper opens in the side pane through ChangePaperMessage; on a phone
            // it opens TestPaperShowActivity with the paper under the "paper" extra.
            @Override
            public void click(Paper paper) {
                //判断屏幕大小显示,如果是平板
                if (AppUtils.isPad(mActivity)) {
                    EventBus.getDefault().post(new ChangePaperMessage(paper));
                } else {
                    Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                    intent.putExtra("paper", paper);
                    startActivity(intent);
                }
            }

            // In folder mode a paper already added cannot be picked and only a toast appears; in
            // print mode any paper toggles, added or not. Each toggle refreshes the bottom bar and
            // the rows.
            @Override
            public void select(Paper paper) {
                if (getBinding().tvFileModel.isSelected()) {
                    //文件夹模式
                    if (paper.isAdded()) {
                        ToastUtils.show(mActivity, "已添加至文件夹");
                    } else if (selectPaperList.contains(paper)) {
                        selectPaperList.remove(paper);
                    } else {
                        selectPaperList.add(paper);
                    }
                } else {
                    //打印模式
                    if (selectPaperList.contains(paper)) {
                        selectPaperList.remove(paper);
                    } else {
                        selectPaperList.add(paper);
                    }
                }
                //更新底部item信息
                updateBottomButton();
            }
        });
        paperAdapter.addFooterView(footView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the destroyed page stops receiving messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        //切换试卷科目
        getBinding().tvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subjectIds != null && subjectIds.size() > 0) {
                    List<String> stringList = new ArrayList<>();
                    stringList.add("全部科目");
                    for (Integer id : subjectIds) {
                        String value = SubjectIdUtils.getSubjectText(id);
                        stringList.add(value);
                    }
                    CustomTypeDialog customTypeDialog = new CustomTypeDialog(mActivity, stringList, currentSubject);
                    customTypeDialog.setClick(new CustomTypeDialog.IClick() {
                        @Override
                        public void onClick(String selectedType) {
                            //科目发变化，重新查询试卷
                            if (!currentSubject.equals(selectedType)) {
                                currentSubject = selectedType;
                                getBinding().tvSubject.setText(currentSubject);
                                getData(false);
                            }
                        }
                    }).show();
                } else {
                    ToastUtils.show(mActivity, "未获取到科目信息");
                }
            }
        });

        // Loads the next page when scrolling stops on the last adapter position. Example: with 21
        // items and last visible position 20, 20 + 1 == 21 triggers a load unless isToBottom is
        // set.
        getBinding().rvPaper.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && paperAdapter != null && lastVisibleItem + 1 == paperAdapter.getItemCount()) {
                    if (!isToBottom) {
                        footView.setVisibility(View.VISIBLE);
                        ivLoad.setVisibility(View.VISIBLE);
                        tvLoad.setVisibility(View.VISIBLE);
                        tvLoad.setText("加载试题中...");
                        tvLoad.setTextColor(Color.parseColor("#ff191a1d"));
                        iv_paper_set_tips.setVisibility(View.GONE);
                        if (mPresenter != null) {
                            getData(true);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refreshed on every scroll step so the idle check sees the latest visible row.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        // The load view's retry button resets the filter to all subjects before reloading, so the
        // empty-result state ("查看全部试卷") and the error state ("重新加载") both restart from an
        // unfiltered first page.
        getBinding().usLoad.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSubject = "全部科目";
                getBinding().tvSubject.setText(currentSubject);
                getData(false);
            }
        });

        // Switching to print mode shows the print button, hides the folder button and slides the
        // indicator out. The selection is cleared when the slide ends, so picks made under folder
        // rules do not carry over.
        getBinding().tvPrintModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换至打印模式
                if (!getBinding().tvPrintModel.isSelected()) {
                    paperAdapter.setVipFolder(false);
                    getBinding().tvPrint.setVisibility(View.VISIBLE);
                    getBinding().tvAddFolder.setVisibility(View.GONE);
                    getBinding().tvPrintModel.setSelected(true);
                    getBinding().tvFileModel.setSelected(false);
                    animatorOpen(getBinding().tvSlide, false);
                }
            }
        });

        //文件夹模式
        getBinding().tvFileModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to folder mode is the reverse: folder button shown, print button
                // hidden, indicator slid back in, and the selection cleared at the end of the
                // animation.
                if (!getBinding().tvFileModel.isSelected()) {
                    //切换至文件模式
                    paperAdapter.setVipFolder(true);
                    getBinding().tvPrint.setVisibility(View.GONE);
                    getBinding().tvAddFolder.setVisibility(View.VISIBLE);
                    getBinding().tvPrintModel.setSelected(false);
                    getBinding().tvFileModel.setSelected(true);
                    animatorOpen(getBinding().tvSlide, true);
                }
            }
        });

        //下载按钮点击
        getBinding().tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (selectPaperList.isEmpty()) {
                        return;
                    }
                    int maxCount = OnlineParamUtil.getInt("basic_export_setting", 10);
                    //限制一次最多导出maxCount份试卷
                    if (selectPaperList.size() > maxCount) {
                        ToastUtils.show(mActivity, "同时最多只支持导出" + maxCount + "份试卷");
                    } else {
                        // Super and test VIP users skip every count check and only need a network
                        // connection. Other users go through the purchase-mode rules below, where
                        // a free use counts only for experience or experience-video VIP users with
                        // at least one rest free count and a single selected paper.
                        if (AppUtils.isPad(mActivity)){
                            EventUtils.onEvent(mActivity, "paper_bulk_operations_clicks", "批量打印");
                        }
                        //判断非vip
                        if (!AppStateManager.getInstance().getLocalUser().isSuperVip() && !AppStateManager.getInstance().getLocalUser().isTestVip()) {
                            //判断多份
                            boolean isMultiPaper = selectPaperList.size() > 1;
                            //体验vip且还有剩余免费次数
                            boolean isHasFree = (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1;
                            //打开付费模式
                            if (PurchaseModelUtils.isPurchaseModelOn()) {
                                //查看购买了多少份
                                List<Paper> notPurchaseList = PurchaseModelUtils.getUnPurchasePaper(selectPaperList);
                                // With purchase mode on, any unpurchased paper in the selection
                                // needs either the single-paper free use or the purchase dialog;
                                // when every selected paper is already purchased, the file dialog
                                // opens directly.
                                if (!notPurchaseList.isEmpty()) {
                                    //有卷子没有购买
                                    if (!isMultiPaper && isHasFree) {
                                        //一份满足条件，直接生成
                                        CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectPaperList, false);
                                        createFileDialog.show();
                                    } else {
                                        //一份不满足或者多份，弹窗购买
                                        SinglePaperPurchaseDialog singlePaperPurchaseDialog = new SinglePaperPurchaseDialog(mActivity, notPurchaseList, selectPaperList, false);
                                        singlePaperPurchaseDialog.show();
                                    }
                                } else {
                                    //购买过直接生成
                                    CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectPaperList, false);
                                    createFileDialog.show();
                                }
                            } else {
                                //关闭付费模式
                                //单份且有免费次数，直接生成
                                if (isHasFree && !isMultiPaper) {
                                    if (!AppUtils.isNetok(mActivity)) {
                                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                    } else {
                                        CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectPaperList, false);
                                        createFileDialog.show();
                                    }
                                } else {
                                    //免费和付费不足弹窗提示
                                    if ((AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount()) >= selectPaperList.size() && !isHasVipPaper()) {
                                        if (!AppUtils.isNetok(mActivity)) {
                                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                        } else {
                                            CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectPaperList, false);
                                            createFileDialog.show();
                                        }
                                    } else {
                                        FreeTimeNoEnoughDialog freeTimeNoEnoughDialog = new FreeTimeNoEnoughDialog(mActivity);
                                        freeTimeNoEnoughDialog.show();
                                    }
                                }
                            }
                        } else {
                            //vip用户直接生成
                            if (!AppUtils.isNetok(mActivity)) {
                                ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                            } else {
                                CreateFileDialog createFileDialog = new CreateFileDialog(mActivity, selectPaperList, false);
                                createFileDialog.show();
                            }
                        }
                    }
                }
            }
        });
        //保存按钮点击
        getBinding().tvAddFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppUtils.isPad(mActivity)){
                        EventUtils.onEvent(mActivity, "paper_bulk_operations_clicks", "批量添加至文件夹");
                    }
                    if (TextUtils.isEmpty(AppStateManager.getInstance().getDefaultFolder())) {
                        //默认没有文件夹
                        AddPaperDialog addPaperDialog = new AddPaperDialog(mActivity, selectPaperList, "");
                        addPaperDialog.show();
                    } else {
                        String defaultFolder = AppStateManager.getInstance().getDefaultFolder();
                        String[] folder = defaultFolder.split("@");
                        String folderId = folder[0];
                        String folderName = folder[1];
                        mPresenter.addFolder(selectPaperList, folderId, folderName, "0");
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        //清空选择
        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPaperList.clear();
                updateBottomButton();
            }
        });


    }

    /**
     * Builds the query from the current state: the subject id is 0 for "全部科目", the area is
     * areaProvince or else the user's stored area, and grade and section come from the stored
     * local grade. When pullDown is true it asks for the next page and leaves the list visible;
     * when false it hides the list, starts the loading view and asks for the first page.
     */
    private void getData(boolean pullDown) {

        int subId;
        if (!("全部科目".equals(currentSubject))) {
            subId = SubjectIdUtils.getSubjectId(currentSubject);
        } else {
            subId = 0;
        }
        String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String uid = AppStateManager.getInstance().getLocalUser().getUserId();
        String area;
        if (!TextUtils.isEmpty(areaProvince)) {
            area = areaProvince;
        } else {
            area = AppStateManager.getInstance().getLocalUser().getArea();
        }
        String grade = AppStateManager.getInstance().getLocalGrade() + "";
        String paperSection = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
        // The selection is cleared before any query so no pick refers to a paper that the response
        // may replace.
        selectPaperList.clear();
        updateBottomButton();
        if (pullDown) {
            mPresenter.getMoreLocalPaper(phone, uid, String.valueOf(labelType), area, paperSection, grade, String.valueOf(subId));
        } else {
            getBinding().rvPaper.setVisibility(View.INVISIBLE);
            //非下拉
            getBinding().usLoad.setVisibility(View.VISIBLE);
            getBinding().usLoad.startLoadAnim();
            mPresenter.getLocalPaper(phone, uid, String.valueOf(labelType), area, paperSection, grade, String.valueOf(subId));
        }
    }

    /**
     * Slides the mode indicator horizontally over 250 ms between 0 and its width plus 3dp
     * (converted by AppUtils.dip2px). With isLeftToRight true it moves from that offset back to 0;
     * otherwise it moves from 0 out to the offset. Example: a 100px view on a density-2 screen
     * travels between 106px and 0.
     */
    private void animatorOpen(View view, boolean isLeftToRight) {
        ObjectAnimator animator;
        if (isLeftToRight) {
            animator = ObjectAnimator.ofFloat(view, "translationX", view.getWidth() + AppUtils.dip2px(mActivity, 3), 0);
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationX", 0, view.getWidth() + AppUtils.dip2px(mActivity, 3));
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the selection here, rather than in the click handler, ties the reset to
                // the end of the slide.
                selectPaperList.clear();
                //更新底部item信息
                updateBottomButton();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(250).start();
    }


    /**
     * 底部选框展示
     */
    private void updateBottomButton() {
        if (selectPaperList.size() > 0) {
            getBinding().clBottom.setVisibility(View.VISIBLE);
        } else {
            getBinding().clBottom.setVisibility(View.GONE);
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * Presenter callback after a folder save; the papers parameter hides the field of the same
     * name. Only saved papers that were selected are flagged as added, the selection is emptied,
     * the folder list is told to refresh, and a toast names the target folder.
     */
    @Override
    public void addFolderSuccess(String title, List<Paper> papers) {
        for (Paper paper : papers) {
            if (selectPaperList.contains(paper)) {
                paper.setAdded(true);
            }
        }
        selectPaperList.clear();
        //更新底部item信息
        updateBottomButton();
        paperAdapter.notifyDataSetChanged();
        //刷新收藏页面
        EventBus.getDefault().post(new UpdateFolderListMessage());
        ToastUtils.showToastCustomize(mActivity, "已添加至" + title + "文件夹");
    }

    /**
     * A null or empty reply keeps the current ids. After selectArea has cleared them, such a reply
     * leaves the picker empty, and it then shows "未获取到科目信息".
     */
    @Override
    public void loadLocalPaperSubjects(List<Integer> subjectList) {
        if (subjectList != null && subjectList.size() > 0) {
            this.subjectIds.clear();
            this.subjectIds.addAll(subjectList);
        }
    }

    /**
     * Presenter callback for a page of papers; the isToBottom parameter hides the field it sets.
     * On failure, pullDown true shows an error state with a retry button and false only shows a
     * toast. On success a null result is ignored, and a non-null total count is posted for other
     * views.
     */
    @Override
    public void showLocalPaper(boolean complete, PaperLocalVO paperLocalVO, boolean pullDown, boolean isToBottom) {
        if (complete) {
            if (paperLocalVO == null) return;
            if (paperLocalVO.getTotalCount() != null) {
                EventBus.getDefault().post(new LocalPaperTotalMessage(paperLocalVO.getTotalCount()));
            }
            // With pullDown true the list is replaced. With no papers, an unfiltered label shows
            // the empty state; a filtered one switches back to all subjects, reloads and names the
            // empty subject. The second attempt then runs unfiltered, so this cannot loop.
            if (pullDown) {
                if (paperLocalVO.getTabPaperCount() > 0) {
                    getBinding().usLoad.setVisibility(View.GONE);
                    getBinding().rvPaper.setVisibility(View.VISIBLE);
                    selectPaperList.clear();
                    papers.clear();
                    papers.addAll(paperLocalVO.getPapers());
                    if (isToBottom) {
                        this.isToBottom = true;
                        footView.setVisibility(View.VISIBLE);
                        iv_paper_set_tips.setVisibility(View.GONE);
                        tvLoad.setVisibility(View.VISIBLE);
                        tvLoad.setText("已加载完毕");
                        ivLoad.setVisibility(View.GONE);
                    } else {
                        this.isToBottom = false;
                        footView.setVisibility(View.GONE);
                    }
                    //判断屏幕大小显示,如果是平板
                    if (AppUtils.isPad(mActivity)) {
                        //查询成功默认选中第一条数据，发消息加载显示
                        paperAdapter.setCurrentIndex(0);
                        EventBus.getDefault().post(new ChangePaperMessage(papers.get(0)));
                    }
                    paperAdapter.notifyDataSetChanged();
                } else {
                    getBinding().rvPaper.setVisibility(View.GONE);
                    String subject = getBinding().tvSubject.getText().toString();
                    if (subject.contains("全部科目")) {
                        //全部科目下无试卷
                        getBinding().usLoad.setNetError(R.mipmap.ic_folder_no_paper, "暂无试卷", true, "查看全部试卷");
                    } else {
                        //选择非全部科目数据为空，切回全部科目
                        currentSubject = "全部科目";
                        getBinding().tvSubject.setText(currentSubject);
                        getData(false);
                        ToastUtils.show(mActivity, "暂无" + subject + "试卷");
                    }
                }
            } else {
                // With pullDown false the new papers are appended, and the footer again shows
                // either the end-of-list text or nothing.
                getBinding().usLoad.setVisibility(View.GONE);
                getBinding().rvPaper.setVisibility(View.VISIBLE);
                papers.addAll(paperLocalVO.getPapers());
                if (isToBottom) {
                    this.isToBottom = true;
                    footView.setVisibility(View.VISIBLE);
                    iv_paper_set_tips.setVisibility(View.GONE);
                    tvLoad.setVisibility(View.VISIBLE);
                    tvLoad.setText("已加载完毕");
                    ivLoad.setVisibility(View.GONE);
                } else {
                    this.isToBottom = false;
                    footView.setVisibility(View.GONE);
                }
                paperAdapter.notifyDataSetChanged();
            }
        } else {
            if (pullDown) {
                getBinding().usLoad.setVisibility(View.VISIBLE);
                getBinding().rvPaper.setVisibility(View.GONE);
                getBinding().usLoad.setNetError(R.mipmap.ic_folder_no_paper, "获取试卷失败", true, "重新加载");
            } else {
                ToastUtils.show(mActivity, "加载更多试卷失败！");
            }
        }
    }


    /**
     * True when any selected paper is a VIP paper; the export button then refuses to spend counts
     * on such a selection.
     */
    private boolean isHasVipPaper() {
        boolean isHas = false;
        for (Paper paper : selectPaperList) {
            if (paper.isVipPaper()) {
                isHas = true;
            }
        }
        return isHas;
    }

    /**
     * Shares one exported file through WeChat. The bytes are read into memory and written under
     * the home path's "share" directory, named from the title, a teacher or student suffix and an
     * optional analysis suffix. Example: title "Unit 1/Test", paper type 1, optional 1 and PDF
     * give "Unit 1_Test _教师用卷(答案含解析).pdf". Opening the output stream truncates an existing file of
     * that name before the bytes are written.
     */
    private void toWetchat(Paper paper, PaperFileFormat paperFileFormat, File fileTem) throws Exception {
        byte[] file = FileUtils.file2Byte(fileTem);
        File files = new File(FileUtils.getHomePath() + "/" + "share" + "/");
        if (!files.exists()) files.mkdirs();
        StringBuilder sb = new StringBuilder(FileUtils.getHomePath() + "/" + "share" + "/" + safeTitle(paper.getTitle()));
        if (paperFileFormat.getPaperTye() == 1) {
            sb.append(" _教师用卷");
        } else {
            sb.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            sb.append("(答案含解析)");
        }

        File backFile;
        if (paperFileFormat.isPDF()) {
            backFile = new File(sb + ".pdf");
        } else {
            backFile = new File(sb + ".docx");
        }
        if (!backFile.exists()) backFile.createNewFile();
        //同步写入文件
        try (FileInputStream inputStream = new FileInputStream(backFile);
             FileOutputStream fileOutputStream = new FileOutputStream(backFile)) {
            fileOutputStream.write(file, 0, file.length);
            fileOutputStream.flush();
        }
        // A content URI from the app's FileProvider is used from SDK 24 on, or on older systems
        // when the installed WeChat passes checkVersionValid; otherwise a plain file URI is used.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24 || checkVersionValid(iwxapi)) {
            uri = FileProvider.getUriForFile(App.appContext, "com.solreno.testpaper.fileprovider", backFile);
        } else {
            uri = Uri.fromFile(backFile);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mime = FileUtils.getMimeType(backFile.getAbsolutePath());
        if (TextUtils.isEmpty(mime)) {
            mime = "*/*";
        }
        intent.setType(mime);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The intent is pinned to WeChat's share activity, and it is only started when WeChat is
        // installed and the package manager resolves it. In any other case the whole share
        // directory is deleted and a toast is shown.
        intent.setPackage("com.tencent.mm");
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(componentName);
        if (iwxapi.isWXAppInstalled()) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                // Free uses apply only to logged-in experience or experience-video VIP users.
                // Spending one lowers the rest free count by one (3 becomes 2), records it with
                // the presenter, saves the user and posts UpdateUserCostMessage. WeChat paths pass
                // "1" as the fourth export argument, while the QQ paths pass "0".
                int freeCount = 0;
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() || AppStateManager.getInstance().getLocalUser().isExperienceVip()) {
                        freeCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                    }
                }
                //卷子分享数量
                String paperSize = selectPaperList.size() + "";
                // With purchase mode off, a free use sends the export through
                // exportPurchaseDocument; without one it goes through exportDocument.
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    //付费模式关闭
                    if (freeCount > 0) {
                        mPresenter.memberCardCost("1");//本地会员卡消耗记录
                        int localFreeCount = freeCount - 1;
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(localFreeCount);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        mPresenter.exportPurchaseDocument(selectPaperList, paperSize, paperFileFormat, "1", backFile);
                    } else {
                        mPresenter.exportDocument(selectPaperList, paperSize, paperFileFormat, "1", backFile);
                    }
                } else {
                    //付费打开
                    if (!paper.isPurchased() || paperFileFormat.getOptional() == 1) {
                        //没有购买
                        if (freeCount > 0) {
                            //有免费次数
                            mPresenter.memberCardCost("1");//本地会员卡消耗记录
                            int localFreeCount = freeCount - 1;
                            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                            localUser.setRestFreeCount(localFreeCount);
                            AppStateManager.getInstance().updateUser(localUser);
                            EventBus.getDefault().post(new UpdateUserCostMessage());
                            mPresenter.exportPurchaseDocument(selectPaperList, paperSize, paperFileFormat, "1", backFile);
                        }
                    } else {
                        //已经购买不用考虑次数
                        mPresenter.exportPurchaseDocument(selectPaperList, paperSize, paperFileFormat, "1", backFile);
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
     * Multi-paper WeChat share. Each temporary file i is copied to the share directory under paper
     * i's title, using the same naming as a single share. The copies are then zipped into one
     * archive, named for example "试卷压缩包(3份)-Math等3张试卷.zip" for three papers whose first title is
     * "Math".
     */
    private void toWetchat(List<Paper> paper, PaperFileFormat paperFileFormat, List<File> fileTemList) throws Exception {
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < paper.size(); i++) {
            byte[] file = FileUtils.file2Byte(fileTemList.get(i));
            File files = new File(FileUtils.getHomePath() + "/" + "share" + "/");
            if (!files.exists()) files.mkdirs();
            StringBuilder sb = new StringBuilder(FileUtils.getHomePath() + "/" + "share" + "/" + safeTitle(paper.get(i).getTitle()));
            if (paperFileFormat.getPaperTye() == 1) {
                sb.append(" _教师用卷");
            } else {
                sb.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {
                sb.append("(答案含解析)");
            }
            File backFile;
            if (paperFileFormat.isPDF()) {
                backFile = new File(sb + ".pdf");
            } else {
                backFile = new File(sb + ".docx");
            }
            if (!backFile.exists()) backFile.createNewFile();
            //同步写入文件
            try (FileInputStream inputStream = new FileInputStream(backFile);
                 FileOutputStream fileOutputStream = new FileOutputStream(backFile)) {
                fileOutputStream.write(file, 0, file.length);
                fileOutputStream.flush();
            }
            fileList.add(backFile);
        }

        //生成ZIP压缩文件
        String fileTitle = "试卷压缩包(" + paper.size() + "份)-" + safeTitle(paper.get(0).getTitle()) + "等" + paper.size() + "张试卷.zip";
        File zipFile = new File(FileUtils.getHomePath() + "/" + "share" + "/" + fileTitle);
        ZipUtils.zipFiles(fileList, zipFile);

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24 || checkVersionValid(iwxapi)) {
            uri = FileProvider.getUriForFile(App.appContext, "com.solreno.testpaper.fileprovider", zipFile);
        } else {
            uri = Uri.fromFile(zipFile);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mime = FileUtils.getMimeType(zipFile.getAbsolutePath());
        if (TextUtils.isEmpty(mime)) {
            mime = "*/*";
        }
        intent.setType(mime);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(componentName);
        // This path spends no free use. After WeChat starts, it reports the zip through
        // exportDocument when purchase mode is off and through exportPurchaseDocument when it is
        // on, sending the selection size as the count.
        if (iwxapi.isWXAppInstalled()) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    //关闭付费开启免费下载
                    //卷子分享数量
                    String paperSize = selectPaperList.size() + "";
                    mPresenter.exportDocument(selectPaperList, paperSize, paperFileFormat, "1", zipFile);
                } else {
                    //卷子分享数量
                    String paperSize = selectPaperList.size() + "";
                    mPresenter.exportPurchaseDocument(selectPaperList, paperSize, paperFileFormat, "1", zipFile);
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
     * Shares one exported file through QQ. Naming and copying follow the WeChat path, but the URI
     * choice depends only on SDK 24 and the intent targets QQ's JumpActivity. The paper count sent
     * to the presenter is always "1".
     */
    private void toQQ(Paper paper, PaperFileFormat paperFileFormat, File fileTem) throws Exception {
        byte[] file = FileUtils.file2Byte(fileTem);
        File files = new File(FileUtils.getHomePath() + "/" + "share" + "/");
        if (!files.exists()) files.mkdirs();
        StringBuilder sb = new StringBuilder(FileUtils.getHomePath() + "/" + "share" + "/" + safeTitle(paper.getTitle()));
        if (paperFileFormat.getPaperTye() == 1) {
            sb.append(" _教师用卷");
        } else {
            sb.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            sb.append("(答案含解析)");
        }
        File backFile;
        if (paperFileFormat.isPDF()) {
            backFile = new File(sb + ".pdf");
        } else {
            backFile = new File(sb + ".docx");
        }
        if (!backFile.exists()) backFile.createNewFile();
        //同步写入文件
        try (FileInputStream inputStream = new FileInputStream(backFile);
             FileOutputStream fileOutputStream = new FileOutputStream(backFile)) {
            fileOutputStream.write(file, 0, file.length);
            fileOutputStream.flush();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(backFile);
        } else {
            uri = FileProvider.getUriForFile(App.appContext, "com.solreno.testpaper.fileprovider", backFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mime = FileUtils.getMimeType(backFile.getAbsolutePath());
        if (TextUtils.isEmpty(mime)) {
            mime = "*/*";
        }
        intent.setType(mime);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mobileqq");
        ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(componentName);
        // QQ must be available according to InstallAppUtils and the intent must resolve; otherwise
        // the share directory is deleted and a toast is shown. Free-use accounting then follows
        // the same rules as the WeChat single-paper path.
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                int freeCount = 0;
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() || AppStateManager.getInstance().getLocalUser().isExperienceVip()) {
                        freeCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                    }
                }
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    //付费模式关闭
                    if (freeCount > 0) {
                        //关闭支付，有免费次数
                        mPresenter.memberCardCost("1");//本地会员卡消耗记录
                        int localFreeCount = freeCount - 1;
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(localFreeCount);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());
                        mPresenter.exportPurchaseDocument(selectPaperList, "1", paperFileFormat, "0", backFile);
                    } else {
                        //关闭支付，没有免费次数
                        mPresenter.exportDocument(selectPaperList, "1", paperFileFormat, "0", backFile);
                    }
                } else {
                    //付费打开
                    if (!paper.isPurchased() || paperFileFormat.getOptional() == 1) {
                        //没有购买
                        if (freeCount > 0) {
                            mPresenter.memberCardCost("1");//本地会员卡消耗记录
                            int localFreeCount = freeCount - 1;
                            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                            localUser.setRestFreeCount(localFreeCount);
                            AppStateManager.getInstance().updateUser(localUser);
                            EventBus.getDefault().post(new UpdateUserCostMessage());
                            //有免费次数
                            mPresenter.exportPurchaseDocument(selectPaperList, "1", paperFileFormat, "0", backFile);
                        }
                    } else {
                        //已经购买不用考虑次数
                        mPresenter.exportPurchaseDocument(selectPaperList, "1", paperFileFormat, "0", backFile);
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
     * Multi-paper QQ share. The loop runs over the temporary file list, so the paper list needs at
     * least as many entries; paper i names file i. The copies are zipped with the same archive
     * naming as the WeChat path.
     */
    private void toQQ(List<Paper> paper, PaperFileFormat paperFileFormat, List<File> fileTemList) throws Exception {
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < fileTemList.size(); i++) {
            byte[] file = FileUtils.file2Byte(fileTemList.get(i));
            File files = new File(FileUtils.getHomePath() + "/" + "share" + "/");
            if (!files.exists()) files.mkdirs();

            StringBuilder sb = new StringBuilder(FileUtils.getHomePath() + "/" + "share" + "/" + safeTitle(paper.get(i).getTitle()));
            if (paperFileFormat.getPaperTye() == 1) {
                sb.append(" _教师用卷");
            } else {
                sb.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {
                sb.append("(答案含解析)");
            }
            File backFile;
            if (paperFileFormat.isPDF()) {
                backFile = new File(sb + ".pdf");
            } else {
                backFile = new File(sb + ".docx");
            }
            if (!backFile.exists()) backFile.createNewFile();
            //同步写入文件
            try (FileInputStream inputStream = new FileInputStream(backFile);
                 FileOutputStream fileOutputStream = new FileOutputStream(backFile)) {
                fileOutputStream.write(file, 0, file.length);
                fileOutputStream.flush();
            }
            fileList.add(backFile);
        }

        //生成ZIP压缩文件
        String fileTitle = "试卷压缩包(" + paper.size() + "份)-" + safeTitle(paper.get(0).getTitle()) + "等" + paper.size() + "张试卷.zip";
        File zipFile = new File(FileUtils.getHomePath() + "/" + "share" + "/" + fileTitle);
        ZipUtils.zipFiles(fileList, zipFile);
        //压缩文件完毕
        Log.e("1919压缩真实文件完毕", System.currentTimeMillis() + "");
        Uri uri;
        // The content URI here is built with App.context, while the other paths use
        // App.appContext.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(App.context, "com.solreno.testpaper.fileprovider", zipFile);
        } else {
            uri = Uri.fromFile(zipFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mime = FileUtils.getMimeType(zipFile.getAbsolutePath());
        if (TextUtils.isEmpty(mime)) {
            mime = "*/*";
        }
        intent.setType(mime);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mobileqq");
        ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(componentName);

        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);
                // No free use is spent for a QQ batch; the count sent is the paper list's size and
                // the channel argument is "0".
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    //卷子分享数量
                    String paperSize = paper.size() + "";
                    mPresenter.exportDocument(selectPaperList, paperSize, paperFileFormat, "0", zipFile);
                } else {
                    //卷子分享数量
                    String paperSize = paper.size() + "";
                    mPresenter.exportPurchaseDocument(selectPaperList, paperSize, paperFileFormat, "0", zipFile);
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
     * 判断是用以检测当前API版本是否可以支持Android 7.0及以上应用之间的分享
     *
     * @param wxApi api
     * @return false：当前API不可支持Android 7.0及以上应用之间的信息分享
     */
    public boolean checkVersionValid(IWXAPI wxApi) {
        return wxApi.getWXAppSupportAPI() >= 0x27000D00;
    }

    /**
     * Removes the entire share directory, including files left from earlier shares, whenever a
     * share cannot be started.
     */
    private void deleteShareFile() {
        File files = new File(FileUtils.getHomePath() + "/" + "share" + "/");
        FileUtils.deleteDirWithFile(files);
    }

    /**
     * Keeps a paper title usable as a single file name inside the share directory.
     */
    private String safeTitle(String title) {
        return title == null ? null : title.replace("/", "_");
    }
}
