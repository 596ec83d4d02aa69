/*
 * Shows one paper set: its header, a paged and filterable list of its papers, selection of papers
 * for export or for adding to a folder, purchase and VIP entry points, and sharing exported files
 * to WeChat or QQ. initView reads the PaperSet from the intent. initData then builds the list and
 * its adapter, initEvent wires the listeners, and showPaperSetInfo sets the default filters and
 * sends the first presenter requests. Results come back through the PapersDetailContract.View
 * callbacks, which refill the shared papers list in place and notify the adapter. EventBus
 * subscribers, registered in initView and unregistered in onDestroy, keep purchase, added and
 * selection state in step with other screens. On pads a right-hand fragment pane shows the paper
 * detail instead of opening a new activity.
 */
package com.solreno.testpaper.ui.testpaper.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.solreno.testpaper.base.constant.StudentPeriodConstant;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.greenModel.PaperSetAreaModel;
import com.solreno.testpaper.base.greenModel.PaperSetStudyGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AliSDKUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.InstallAppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.PackManagerUtils;
import com.solreno.testpaper.base.utils.RandomLists;
import com.solreno.testpaper.base.utils.ShareDataToBitmapUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.utils.ZipUtils;
import com.solreno.testpaper.databinding.ActivityPapersDetailBinding;
import com.solreno.testpaper.ui.folder.adapter.FolderPaperAdapter;
import com.solreno.testpaper.ui.folder.adapter.PaperOpenVideoAdapter;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.message.BatchAddPaperMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.mine.dialog.SharePaperDataDialog;
import com.solreno.testpaper.ui.padUi.fragment.CustomDefaultPadFragment;
import com.solreno.testpaper.ui.padUi.fragment.PaperDetailPadFragment;
import com.solreno.testpaper.ui.padUi.message.ChangeRightPaperMessage;
import com.solreno.testpaper.ui.padUi.message.SharePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.adapter.FamousSchoolAdapter;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetAreaInfo;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetDetail;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetPaperCondition;
import com.solreno.testpaper.ui.testpaper.contract.PapersDetailContract;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileDialog;
import com.solreno.testpaper.ui.testpaper.dialog.FamousSchoolDialog;
import com.solreno.testpaper.ui.testpaper.dialog.ScreenPaperSetDialog;
import com.solreno.testpaper.ui.testpaper.message.PaperStudyToResultEvent;
import com.solreno.testpaper.ui.testpaper.message.PaperVideoGuidePadShowEvent;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.message.SendFileListMessage;
import com.solreno.testpaper.ui.testpaper.message.SendFileMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperIsAddedMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.testpaper.presenter.PapersDetailPresenter;
import com.solreno.testpaper.ui.testpaper.utils.AliAnimationPlayer;
import com.solreno.testpaper.ui.testpaper.utils.FamousSchoolUtils;
import com.solreno.testpaper.ui.video.view.LooperLayoutManager;
import com.solreno.testpaper.ui.vip.dialog.FreeTimeNoEnoughDialog;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperPurchaseDialog;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperSetPurchaseDialog;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.ClearSelectEvent;
import com.solreno.testpaper.ui.vip.utils.PurchaseModelUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * MVP view for the paper-set page, also receiving EasyPermissions callbacks. The filter strings,
 * papers and selectPaperList fields are the state that every query, callback and listener below
 * reads and writes.
 */
public class PapersDetailActivity extends BaseActivity<ActivityPapersDetailBinding, PapersDetailPresenter> implements PapersDetailContract.View, EasyPermissions.PermissionCallbacks {
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last visible adapter position, written in onScrolled and read when scrolling goes idle to
     * decide whether the end of the list was reached.
     */
    private int lastVisibleItem;
    /**
     * True once every paper matching the current filters is loaded; while true, reaching the end
     * of the list sends no further load-more request.
     */
    private boolean isToBottom = false;
    /**
     * Whether the share badge rlTestResultData is slid fully into view; it starts true, matching
     * the badge's initial position.
     */
    private boolean testDataOpen = true;
    /**
     * Set true when filters are confirmed in the screen dialog and false when the footer tips
     * image resets them; refreshSelectBg uses it to choose which done status counts as default.
     */
    private boolean iShowSelect = false;


    /**
     * Re-reads the studied paper IDs of this set for the logged-in user from the local store and
     * hands them to the video adapter. It does nothing for non-paper events or when the plain
     * adapter is in use; logged-out users get an empty list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPaperState(PaperStudyToResultEvent event) {
        if (event.isPaper() && videoPaperAdapter != null) {
            List<Integer> paperIds;
            if (AppStateManager.getInstance().isLoginStatus()) {
                paperIds = PaperSetStudyGreenModel.getStudyPaperId(mActivity, paperSet.getSetId(), AppStateManager.getInstance().getLocalUser().getUserId());
            } else {
                paperIds = new ArrayList<>();
            }

            videoPaperAdapter.setPaperStudyList(paperIds);
        }
    }

    /**
     * 收到返回VIP页的消息时关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toIndexVip(BackVipShowMessage message) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toClick(PaperVideoGuidePadShowEvent event) {
        // Hides the animation overlay once the pad guide event arrives.
        getBinding().csAnimator.setVisibility(View.GONE);
    }


    /**
     * 更新当前页面的各种可能的购买信息，例如花费自由下载机会的信息，在购买后应该更新并显示
     *
     * @param message 花费了各种规则下载的次数的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshButtonText(UpdateUserCostMessage message) {
        // Recomputes the buy and VIP bar from the local user and paperSetDetail after any export
        // or free-download count changes.
        updateBuyButton();
    }


    /**
     * 分享试卷集数据，未登录时跳转登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPaperSet(SharePaperSetMessage message) {
        // Runs the same steps as the share badge's click listener. If the badge is collapsed it is
        // slid back out first, and the no-network check happens after that, so the badge still
        // reappears when offline.
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (!testDataOpen) {
                getBinding().tvTestData.setVisibility(View.VISIBLE);
                openTestDate(true);
            }
            if (!AppUtils.isNetok(mActivity)) {
                ToastUtils.show(mActivity, "请检查网络连接");
                return;
            }


            // scrollToPosition takes effect on the next layout; the 200 ms post gives the list
            // that pass, so the thumbnail captured from rvPaper shows the top of the list.
            getBinding().rvPaper.scrollToPosition(0);
            getBinding().rlTestResultData.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventUtils.onEvent(mActivity, "share_btn1_count", "试卷集内页分享入口");
                    View paperSetBitmap = ShareDataToBitmapUtils.getPaperSetBitmap(mActivity, paperSet, papers);
                    Bitmap thumb = ShareDataToBitmapUtils.getThumb(mActivity, getBinding().rvPaper);
                    // A second tap while the share dialog is open closes it instead of stacking
                    // another dialog.
                    if (sharePaperDataDialog != null && sharePaperDataDialog.isShowing()) {
                        sharePaperDataDialog.dismiss();
                    } else {
                        sharePaperDataDialog = new SharePaperDataDialog(mActivity, thumb, paperSetBitmap, 1);
                        sharePaperDataDialog.show();
                    }
                }
            }, 200);
        } else {
            JumpActivityUtils.login(mActivity, "点击我的页面其他功能");
        }
    }

    /**
     * Only papers still in selectPaperList are marked added; contains relies on Paper equality, so
     * the message's objects must match the selected ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batchAddPaper(BatchAddPaperMessage message) {
        List<Paper> paperList = message.getPaperList();
        for (Paper paper : paperList) {
            if (selectPaperList.contains(paper)) {
                paper.setAdded(true);
            }
        }
        // Clearing the selection hides the bottom bar through updateBottomButton, which also
        // refreshes the adapter rows.
        selectPaperList.clear();
        updateBottomButton();
        if (paperAdapter != null) {
            paperAdapter.notifyDataSetChanged();
        }
        if (videoPaperAdapter != null) {
            videoPaperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For each paper with the purchased ID, marks it bought and moves it between the counts in
     * paperSetDetail. For example, vipCount 3 and purchasedCount 5 become 2 and 6 after buying a
     * VIP paper; a non-VIP paper only raises purchasedCount to 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage message) {
        for (Paper paper : papers) {
            if (paper.getPaperId().longValue() == message.getPaperId()) {
                paper.setPurchased(true);
                if (paper.isVipPaper()) {
                    paperSetDetail.setVipCount(paperSetDetail.getVipCount() - 1);
                }
                paperSetDetail.setPurchasedCount(paperSetDetail.getPurchasedCount() + 1);
            }
        }

        if (paperAdapter != null) {
            paperAdapter.notifyDataSetChanged();
        }

        if (videoPaperAdapter != null) {
            videoPaperAdapter.notifyDataSetChanged();
        }
        // The counts just changed feed the "价值…元" figure and the all-purchased check in
        // updateBuyButton.
        updateBuyButton();
    }

    /**
     * Marks the paper added and drops it from the selection, since in folder mode added papers
     * cannot be selected again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAdded(UpdatePaperIsAddedMessage message) {
        for (Paper paper : papers) {
            if (paper.getPaperId().longValue() == message.getPaperId()) {
                paper.setAdded(true);
                if (selectPaperList != null && selectPaperList.contains(paper)) {
                    selectPaperList.remove(paper);
                }
            }
        }

        if (paperAdapter != null) {
            paperAdapter.notifyDataSetChanged();
        }

        if (videoPaperAdapter != null) {
            videoPaperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reacts only to a purchase of this set: shows the loader, reloads the first page with the
     * current filters, and refetches detail so the purchased counts are fresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void purchasePaperSet(PurchasePaperSetMessage message) {
        if (message.getSetId() == paperSet.getSetId().longValue()) {
            getBinding().usLoad.setVisibility(View.VISIBLE);
            getBinding().usLoad.startLoadAnim();
            getBinding().rvPaper.setVisibility(View.GONE);
            isToBottom = false;
            queryPaperList(false);
            mPresenter.queryPaperSetDetail(paperSet.getSetId());
        }
    }

    /**
     * Re-applies the add or added button from paperSet's added flag after a VIP purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyVipSuccess(BuyVipSuccessMessage message) {
        updateIsAddButton();
    }

    /**
     * Exactly one of these two adapters is created in initData, chosen by paperSet.getShowVideo();
     * every use checks each for null.
     */
    private FolderPaperAdapter paperAdapter;
    private PaperOpenVideoAdapter videoPaperAdapter;
    /**
     * Backing list shared by reference with the adapter; it is only cleared or appended in place,
     * followed by notifyDataSetChanged.
     */
    List<Paper> papers;
    /**
     * Current selection, also shared by reference with the adapter, which draws the checked state
     * from it.
     */
    List<Paper> selectPaperList;
    /**
     * Filter values passed to every query: grades is an "@"-joined grade list such as "7@8@9", and
     * the others hold "off" when not filtering.
     */
    String years, area, subjectIds, grades;
    PaperSet paperSet;
    /**
     * Null until showPaperSetDetail succeeds; the buy and VIP handlers read its purchased and VIP
     * counts.
     */
    PaperSetDetail paperSetDetail;
    SharePaperDataDialog sharePaperDataDialog;


    List<Integer> subjectList;


    /**
     * 当查询到合集当前有效查询条件后，显示在弹窗上
     */
    PaperSetPaperCondition paperSetPaperCondition;
    /**
     * Created lazily on the first filter tap and reused afterwards, so it keeps the filter values
     * it was built with.
     */
    ScreenPaperSetDialog screenPaperSetDialog;
    private boolean isToIndexVip;
    private View footView;
    private ImageView ivLoad, iv_paper_set_tips;
    private TextView tvLoad;
    /**
     * Paper to open once request code 2 permissions are granted in onPermissionsGranted.
     */
    private Paper permissionPaper;
    /**
     * Done-status filter value; 0 means no filter.
     */
    int isDone;
    /**
     * True once the pad detail fragment has replaced the placeholder; afterwards papers reach it
     * through ChangeRightPaperMessage.
     */
    private boolean isInit = false;


    @Override
    protected PapersDetailPresenter getPresenter() {
        return new PapersDetailPresenter(mActivity);
    }

    /**
     * 获取试卷集大纲后调用
     *
     * @param success           是否成功
     * @param paperSetCondition 试卷集的情况
     */
    @Override
    public void getPaperSetConditionResult(boolean success, PaperSetPaperCondition paperSetCondition) {
        // Stores the available conditions and derives grades from them. It applies the user's area
        // only when the set has real area choices, the user is logged in and the condition marks
        // the default area as in use. In that case it sends a second first-page query on top of
        // the one from showPaperSetInfo.
        if (success) {
            paperSetPaperCondition = paperSetCondition;
            StringBuilder sb = new StringBuilder();
            if (!paperSetCondition.getGrade().isEmpty()) {
                for (Integer grade : paperSetCondition.getGrade()) {
                    sb.append(grade).append("@");
                }
                // The substring drops the trailing separator, e.g. grades [7, 8] build "7@8@" and
                // become "7@8".
                grades = sb.substring(0, sb.length() - 1);
            }
            // 用户开启了自动适用地区，并且当前有必要应用地区
            if (!paperSetCondition.getArea().isEmpty()
                    && !(paperSetCondition.getArea().size() == 1 && paperSetCondition.getArea().get(0).equals("全国"))
                    && AppStateManager.getInstance().isLoginStatus() && paperSetCondition.isDefaultArea()) {
                area = AppStateManager.getInstance().getLocalUser().getArea();
                // A blank user area falls back to "off", so the re-query runs unfiltered by area.
                if (StringUtil.isBlank(area)) {
                    area = "off";
                }
                queryPaperList(false);
            }
            refreshSelectBg();
        }
    }

    /**
     * 获取试卷集中试卷后调用
     *
     * @param success   是否成功
     * @param paperList 返回的试卷集
     */
    @Override
    public void getPaperInPaperSetByConditionResult(boolean success, PaperList paperList) {
        // First-page result. It replaces the list, clears the selection and decides the footer
        // state. It is also called directly by the screen dialog with a list the dialog has
        // already fetched.
        if (success) {
            if (paperList.getCount() > 0) {
                scrollToTop();

                getBinding().usLoad.setVisibility(View.GONE);
                getBinding().rvPaper.setVisibility(View.VISIBLE);

                selectPaperList.clear();
                updateBottomButton();
                papers.clear();

                papers.addAll(paperList.getList());
                // End reached when the loaded size is at least the total, e.g. count 12 with 12
                // returned. With count 30 and 20 returned the footer stays hidden and scrolling to
                // the end loads more.
                if (papers.size() >= paperList.getCount()) {
                    isToBottom = true;
                    footView.setVisibility(View.VISIBLE);
                    iv_paper_set_tips.setVisibility(View.GONE);

                    // With default filters the footer says everything is loaded. With narrowed
                    // filters it shows the tips image instead, whose click resets the filters.
                    if (refreshSelectBg()) {
                        tvLoad.setVisibility(View.VISIBLE);
                        tvLoad.setText("已加载完毕");
                        ivLoad.setVisibility(View.GONE);
                    } else {
                        tvLoad.setVisibility(View.GONE);
                        ivLoad.setVisibility(View.GONE);
                        iv_paper_set_tips.setVisibility(View.VISIBLE);
                    }
                } else {
                    isToBottom = false;
                    footView.setVisibility(View.GONE);
                }

                // On pads the highlight returns to row 0 and the first paper is shown in the right
                // pane, either by message to the existing fragment or by creating it.
                if (AppUtils.isPad(mActivity)){
                    if (paperAdapter != null) {
                        paperAdapter.setCurrentIndex(0);
                    }
                    if (videoPaperAdapter != null) {
                        videoPaperAdapter.setCurrentIndex(0);
                    }
                    if (isInit) {
                        EventBus.getDefault().post(new ChangeRightPaperMessage(papers.get(0), false, isToIndexVip,paperSet));
                    } else {
                        initFragment(papers.get(0));
                    }
                }

                if (paperAdapter != null) {
                    paperAdapter.notifyDataSetChanged();
                }

                if (videoPaperAdapter != null) {
                    videoPaperAdapter.notifyDataSetChanged();
                }

            } else {
                getBinding().rvPaper.setVisibility(View.GONE);
                // An empty result keeps the loading view as an empty-state message, naming the
                // selected subject unless the subject text contains "全部".
                if (getBinding().tvSubject.getText().toString().contains("全部")) {
                    getBinding().usLoad.setNetError(R.mipmap.ic_folder_no_paper, "该试卷合集下暂无试卷", true, "查看全部试卷");
                } else {
                    getBinding().usLoad.setNetError(R.mipmap.ic_folder_no_paper, "该试卷合集下暂无" + getBinding().tvSubject.getText().toString() + "试卷", true, "查看全部试卷");
                }
            }
        } else {
            getBinding().usLoad.setVisibility(View.VISIBLE);
            getBinding().rvPaper.setVisibility(View.GONE);
            getBinding().usLoad.setNetError(R.mipmap.ic_folder_no_paper, "获取试卷合集失败", true, "重新加载");
        }
    }

    /**
     * 加载更多试卷集中试卷后调用
     *
     * @param success   是否成功
     * @param paperList 返回的试卷集
     */
    @Override
    public void getMorePaperInPaperSetByConditionResult(boolean success, PaperList paperList) {
        // Appends the next page. The end check compares the cumulative size with the total, e.g.
        // 20 loaded plus 5 returned against a count of 25 ends paging.
        if (success) {
            getBinding().usLoad.setVisibility(View.GONE);
            getBinding().rvPaper.setVisibility(View.VISIBLE);

            papers.addAll(paperList.getList());
            if (papers.size() >= paperList.getCount()) {
                isToBottom = true;
                footView.setVisibility(View.VISIBLE);
                iv_paper_set_tips.setVisibility(View.GONE);
                if (refreshSelectBg()) {
                    tvLoad.setVisibility(View.VISIBLE);
                    tvLoad.setText("已加载完毕");
                    ivLoad.setVisibility(View.GONE);
                } else {
                    tvLoad.setVisibility(View.GONE);
                    ivLoad.setVisibility(View.GONE);
                    iv_paper_set_tips.setVisibility(View.VISIBLE);
                }
            } else {
                isToBottom = false;
                footView.setVisibility(View.GONE);
            }

            if (paperAdapter != null) {
                paperAdapter.notifyDataSetChanged();
            }

            if (videoPaperAdapter != null) {
                videoPaperAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure isToBottom stays false, so the next idle scroll at the end of the list
            // asks again.
            ToastUtils.show(mActivity, "加载更多试卷合集失败！");
        }
    }

    @Override
    public void addFolderSuccess(String folderName, List<Paper> paperList) {
        for (Paper paper : paperList) {
            if (selectPaperList.contains(paper)) {
                paper.setAdded(true);
            }
        }
        selectPaperList.clear();
        updateBottomButton();
        if (paperAdapter != null) {
            paperAdapter.notifyDataSetChanged();
        }
        if (videoPaperAdapter != null) {
            videoPaperAdapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post(new UpdateFolderListMessage());
        ToastUtils.showToastCustomize(mActivity, "已添加至" + folderName + "文件夹");
    }

    /**
     * Scrolling the RecyclerView alone leaves a collapsed app bar collapsed inside the
     * CoordinatorLayout. Resetting the AppBarLayout.Behavior offset to 0 and expanding shows the
     * header again; nothing is done when the offset is already 0.
     */
    public void scrollToTop() {
        getBinding().rvPaper.scrollToPosition(0);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getBinding().videoAppBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                getBinding().videoAppBarLayout.setExpanded(true, true);
            }
        }
    }

    @Override
    public void showPaperSetDetail(PaperSetDetail paperSetDetail, boolean success) {
        if (success) {
            this.paperSetDetail = paperSetDetail;
            updateBuyButton();
            paperSet.setAdded(paperSetDetail.isAdded());
            updateIsAddButton();
        }
    }

    @Override
    public void showMemberCardCost(boolean success) {

    }

    @Override
    public void operatePaperSetResult(boolean success, boolean isDoAdd) {
        if (success) {
            if (isDoAdd) {
                ToastUtils.show(mActivity, "成功添加，可在文件夹中查看");
                paperSet.setAdded(true);
            } else {
                paperSet.setAdded(false);
            }
            EventBus.getDefault().post(new UpdatePaperSetMessage(paperSet));
            updateIsAddButton();
        } else {
            ToastUtils.show(mActivity, "操作失败");
        }
    }

    @Override
    public void shareDocument(boolean success, List<Paper> paperList, PaperFileFormat paperFileFormat, File file) {
        if (paperList.get(0).isVipPaper()) {
            return;
        }

        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
        if (localUser.getFreeExportCount() == 0) {
            if (localUser.getPaidExportCount() != 0) {
                int a = localUser.getPaidExportCount() - paperList.size();
                if (a < 0) {
                    localUser.setPaidExportCount(0);
                } else {
                    localUser.setPaidExportCount(a);
                }
            }
        } else {
            if (localUser.getFreeExportCount() >= paperList.size()) {
                localUser.setFreeExportCount(localUser.getFreeExportCount() - paperList.size());
            } else {
                int a = localUser.getPaidExportCount() + localUser.getFreeExportCount() - paperList.size();
                localUser.setFreeExportCount(0);
                if (a < 0) {
                    localUser.setPaidExportCount(0);
                } else {
                    localUser.setPaidExportCount(a);
                }
            }
        }
        // Saving the user and posting UpdateUserCostMessage makes refreshButtonText, here and on
        // other live pages, redraw the buy bar.
        AppStateManager.getInstance().updateUser(localUser);
        EventBus.getDefault().post(new UpdateUserCostMessage());
    }

    /**
     * Priority 2 with POSTING delivers on the posting thread ahead of lower-priority subscribers.
     * Any exception is printed and shown as a failure toast, so the poster never sees it.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileMessage message) throws Exception {
        // Every live page gets the message; a page with no selection did not send it and does
        // nothing.
        if (selectPaperList.isEmpty()) {
            return;
        }
        try {
            if (message.isWx()) {
                // Only the first selected paper is used; the single-file overloads build one
                // shared file from message.getFile().
                toWetchat(selectPaperList.get(0), message.getPaperFileFormat(), message.getFile());
            } else {
                toQQ(selectPaperList.get(0), message.getPaperFileFormat(), message.getFile());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(mActivity, "分享失败，请稍后重试");
        }
    }

    /**
     * Multi-file counterpart of sendPaperFile with the same priority and posting-thread delivery;
     * exceptions are printed only, and no toast is shown.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void sendPaperFileList(SendFileListMessage message) throws Exception {
        try {
            if (message.isWx()) {
                toWetchat(selectPaperList, message.getPaperFileFormat(), message.getFileList());
            } else {
                toQQ(selectPaperList, message.getPaperFileFormat(), message.getFileList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration comes first so messages posted while the first queries run still reach this
        // page.
        EventBus.getDefault().register(this);
        paperSet = (PaperSet) getIntent().getSerializableExtra("paperSet");
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip", false);
        // Without a PaperSet nothing below can run, so the page closes straight away.
        if (paperSet == null) {
            ToastUtils.show(mActivity, "获取试卷合集数据失败!");
            finish();
            return;
        }
        // initData must precede initEvent: initEvent attaches listeners only to the adapter and
        // footer views that initData creates. showPaperSetInfo comes last because it sets the
        // filters and starts the queries.
        initData();
        initEvent();
        showPaperSetInfo();

        // The share badge is on when the online parameter equals "on" or contains "1" anywhere,
        // e.g. "0,1"; pads never show it.
        String shareEntrance = OnlineParamUtil.getString("co_share_entrance_setting", "on");
        boolean isShareOn = "on".equals(shareEntrance) || shareEntrance.contains("1");
        if (AppUtils.isPad(mActivity)) {
            isShareOn = false;
        }
        if (isShareOn) {
            getBinding().rlTestResultData.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlTestResultData.setVisibility(View.GONE);
        }
        if (AppUtils.isPad(mActivity)) {
            initPadFragment();
            getBinding().lineDivider.setVisibility(View.VISIBLE);
            getBinding().padLine.setVisibility(View.VISIBLE);
        } else {
            getBinding().flPad.setVisibility(View.GONE);
            getBinding().lineDivider.setVisibility(View.GONE);
            getBinding().padLine.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a placeholder fragment into fl_pad with add; initFragment later swaps it for the detail
     * fragment with replace.
     */
    private void initPadFragment() {
        getBinding().flPad.setVisibility(View.VISIBLE);
        Fragment fragment = new CustomDefaultPadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", "请选择试卷后查看详情");
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_pad, fragment);
        fragmentTransaction.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Slides the share badge horizontally by half its own width: open moves it from 0.5 to 0,
     * close from 0 to 0.5. setFillAfter keeps the end position because a view animation alone does
     * not move the view.
     */
    private void openTestDate(boolean isOpen) {
        testDataOpen = isOpen;
        TranslateAnimation translateAnimation;
        if (isOpen) {
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
            // Each open schedules an auto-collapse after 5 s, which only acts if the badge is
            // still open at that moment.
            getBinding().rlTestResultData.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (testDataOpen) {
                        getBinding().tvTestData.setVisibility(View.INVISIBLE);
                        getBinding().ivTestDataClose.setVisibility(View.VISIBLE);
                        openTestDate(false);
                    }
                }
            }, 5000);
        } else {
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        }
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);
        getBinding().rlTestResultData.startAnimation(translateAnimation);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops subscribers from touching views of a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        // Both lists are created once and handed to the adapter by reference, so later code must
        // mutate them in place, never reassign them.
        papers = new ArrayList<>();
        selectPaperList = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        getBinding().rvPaper.setLayoutManager(linearLayoutManager);

        // The footer is inflated without a parent and handed to the adapter; its load text,
        // spinner and tips image are driven by the result callbacks and the scroll listener.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paper_foot_view, null);
        tvLoad = footView.findViewById(R.id.tv_footLoad);
        ivLoad = footView.findViewById(R.id.iv_load);
        iv_paper_set_tips = footView.findViewById(R.id.iv_paper_set_tips);

        List<Integer> paperIds;
        if (AppStateManager.getInstance().isLoginStatus()) {
            paperIds = PaperSetStudyGreenModel.getStudyPaperId(mActivity, paperSet.getSetId(), AppStateManager.getInstance().getLocalUser().getUserId());
        } else {
            paperIds = new ArrayList<>();
        }

        // Video-enabled sets get the adapter that also shows studied state; only one adapter ever
        // exists for the page.
        if (paperSet.getShowVideo()) {
            videoPaperAdapter = new PaperOpenVideoAdapter(mActivity, papers, selectPaperList, paperIds, true);
            getBinding().rvPaper.setAdapter(videoPaperAdapter);
            videoPaperAdapter.addFooterView(footView);
        } else {
            paperAdapter = new FolderPaperAdapter(mActivity, papers, selectPaperList, true);
            getBinding().rvPaper.setAdapter(paperAdapter);
            paperAdapter.addFooterView(footView);
        }
    }

    //初始化筛选参数为默认值
    private void initScreenCondition() {

        if (this.paperSet.getCategory() == StudentPeriodConstant.PRIMARY_CODE) {
            grades = "1@2@3@4@5@6";
        } else if (this.paperSet.getCategory() == StudentPeriodConstant.HIGH_CODE) {
            grades = "10@11@12";
        } else {
            grades = "7@8@9";
        }
        subjectIds = "off";
        area = "off";
        years = "off";
        isDone = 0;
    }

    /**
     * Both requests take the same five filter values; isMore selects the appending request, whose
     * result arrives in getMorePaperInPaperSetByConditionResult instead of the first-page
     * callback.
     */
    private void queryPaperList(boolean isMore) {
        if (isMore) {
            mPresenter.getMorePaperInPaperSetByCondition(paperSet.getSetId(), grades, subjectIds, area, years, isDone);
        } else {
            mPresenter.getPaperInPaperSetByCondition(paperSet.getSetId(), grades, subjectIds, area, years, isDone);
        }
    }

    private void initEvent() {
        // The empty listener makes the overlay clickable, so taps on it are consumed and do not
        // reach the views beneath.
        getBinding().csAnimator.setOnClickListener(v -> {

        });

        getBinding().ivCloe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBinding().etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Fires on the IME search action or an Enter key event; the event is null for
                // plain IME actions, hence the check. The keyboard is hidden only when some view
                // holds focus.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null && PapersDetailActivity.this.getCurrentFocus() != null) {
                        inputManager.hideSoftInputFromWindow(PapersDetailActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        getBinding().etSearch.clearFocus();
                    }
                    EventUtils.onEvent(mActivity, "pad_search_clicks", "试卷合集页");
                    Intent intent = new Intent(mActivity, SearchPaperSetActivity.class);
                    intent.putExtra("paperSet", paperSet);
                    intent.putExtra("searchText", getBinding().etSearch.getText().toString());
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        // The search icon runs the same steps as the keyboard search action.
        getBinding().ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null && PapersDetailActivity.this.getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(PapersDetailActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    getBinding().etSearch.clearFocus();
                }
                EventUtils.onEvent(mActivity, "pad_search_clicks", "试卷合集页");
                Intent intent = new Intent(mActivity, SearchPaperSetActivity.class);
                intent.putExtra("paperSet", paperSet);
                intent.putExtra("searchText", getBinding().etSearch.getText().toString());
                startActivity(intent);
            }
        });


        getBinding().tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliSDKUtils.onContactPaperSet(mActivity, paperSet);
            }
        });

        // Retry also resets every filter to its defaults, so a reload after an error shows the
        // unfiltered list.
        getBinding().usLoad.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().usLoad.setVisibility(View.VISIBLE);
                getBinding().usLoad.startLoadAnim();
                getBinding().rvPaper.setVisibility(View.GONE);
                isToBottom = false;
                initScreenCondition();
                queryPaperList(false);
            }
        });

        if (paperAdapter != null) {
            paperAdapter.setOnItemClick(new FolderPaperAdapter.OnItemClick() {
                @Override
                public void click(Paper paper) {
                    // On pads the paper opens in the right pane instead of a new activity,
                    // creating the fragment on first use.
                    if (AppUtils.isPad(mActivity)) {
                        if (isInit) {
                            EventBus.getDefault().post(new ChangeRightPaperMessage(paper, false, isToIndexVip, paperSet));
                        } else {
                            initFragment(paper);
                        }
                    } else {
                        Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                        intent.putExtra("paper", paper);
                        intent.putExtra("isToIndexVip", isToIndexVip);
                        intent.putExtra("paperSet", paperSet);
                        startActivity(intent);
                    }
                }

                @Override
                public void select(Paper paper) {


                    // In folder mode a paper already in a folder cannot be selected and only a
                    // toast is shown; in print mode any paper toggles. updateBottomButton then
                    // shows the bottom bar when one or more papers are selected.
                    if (getBinding().tvFileModel.isSelected()) {
                        if (!paper.isAdded()) {
                            if (selectPaperList.contains(paper)) {
                                selectPaperList.remove(paper);
                            } else {
                                selectPaperList.add(paper);
                            }
                            updateBottomButton();
                        } else {
                            ToastUtils.show(mActivity, "已添加至文件夹");
                        }
                    } else {
                        if (selectPaperList.contains(paper)) {
                            selectPaperList.remove(paper);
                        } else {
                            selectPaperList.add(paper);
                        }
                    }
                    updateBottomButton();
                }
            });
        }

        if (videoPaperAdapter != null) {
            videoPaperAdapter.setOnItemClick(new PaperOpenVideoAdapter.OnItemClick() {
                @Override
                public void click(Paper paper) {
                    if (AppUtils.isPad(mActivity)) {
                        if (isInit) {
                            EventBus.getDefault().post(new ChangeRightPaperMessage(paper, false, isToIndexVip, paperSet));
                        } else {
                            initFragment(paper);
                        }
                    } else {
                        Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                        intent.putExtra("paper", paper);
                        intent.putExtra("isToIndexVip", isToIndexVip);
                        intent.putExtra("paperSet", paperSet);
                        startActivity(intent);
                    }
                }

                @Override
                public void select(Paper paper) {

                    // Same selection rules as the plain adapter's listener.
                    if (getBinding().tvFileModel.isSelected()) {
                        if (!paper.isAdded()) {
                            if (selectPaperList.contains(paper)) {
                                selectPaperList.remove(paper);
                            } else {
                                selectPaperList.add(paper);
                            }
                            updateBottomButton();
                        } else {
                            ToastUtils.show(mActivity, "已添加至文件夹");
                        }
                    } else {
                        if (selectPaperList.contains(paper)) {
                            selectPaperList.remove(paper);
                        } else {
                            selectPaperList.add(paper);
                        }
                    }
                    updateBottomButton();


                }
            });
        }

        getBinding().llVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    // When this page was opened from the VIP page, posting BackVipShowMessage
                    // finishes this page through toIndexVip instead of opening a second VIP page.
                    if (isToIndexVip){
                        EventBus.getDefault().post(new BackVipShowMessage());
                    }else{
                        // Ordinary papers not yet bought, e.g. 20 papers − 5 purchased − 3 VIP =
                        // 12. This needs paperSetDetail to be loaded.
                        int a = paperSet.getPaperCount() - paperSetDetail.getPurchasedCount() - paperSetDetail.getVipCount();
                        JumpActivityUtils.toVip(mActivity, "试卷集购卷页面-H5", 2, paperSet.getTitle(), 3, paperSet.getCoverIcon(), paperSetDetail.getVipCount(), a);
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });

        getBinding().llSinglePaperBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    // paperSetDetail stays null if the detail request failed, so the purchase
                    // dialog is not opened without it.
                    if (paperSetDetail != null) {
                        new SinglePaperSetPurchaseDialog(mActivity, paperSet, paperSetDetail,isToIndexVip).show();
                    } else {
                        ToastUtils.show(mActivity, "未获取到购买数据，请重新进入该界面");
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });

        getBinding().tvSubject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "未检测到网络，请打开网络再尝试");
                    return;
                }
                // Needs the conditions from getPaperSetCondition; if they are missing, the tap
                // re-requests them and the user must tap again.
                if (paperSetPaperCondition != null) {
                    EventUtils.onEvent(mActivity, "paper_comusage_clicks", "点击科目筛选");
                    if (screenPaperSetDialog == null) {
                        // The dialog is built once, so later openings reuse the filter values
                        // passed here at creation.
                        screenPaperSetDialog = new ScreenPaperSetDialog(mActivity, paperSet, paperSetPaperCondition, grades, area, years, isDone);
                        screenPaperSetDialog.setClick(new ScreenPaperSetDialog.SureClick() {
                            @Override
                            public void click(PaperList paperList, String grade, String subjects, String areas, String year, int done) {

                                grades = grade;
                                subjectIds = subjects;
                                area = areas;
                                years = year;
                                isDone = done;
                                iShowSelect = true;
                                refreshSelectBg();

                                isToBottom = false;
                                mPresenter.clearIndex();
                                getPaperInPaperSetByConditionResult(true, paperList);
                            }
                        });
                    }
                    if (screenPaperSetDialog != null && !screenPaperSetDialog.isShowing()) {
                        screenPaperSetDialog.show();
                    }
                } else {
                    ToastUtils.show(mActivity, "未获取到数据，请稍后重试");
                    mPresenter.getPaperSetCondition(paperSet.getSetId());
                }
            }
        });

        getBinding().tvPapersNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "paper_comusage_clicks", "点击试卷数");
            }
        });


        getBinding().clOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    // The added view's visibility, set by updateIsAddButton, decides whether a tap
                    // removes or adds the set.
                    if (getBinding().clAdded.getVisibility() == View.VISIBLE) {
                        EventUtils.onEvent(mActivity, "paper_comusage_clicks", "点击取消添加");
                        mPresenter.operatePaperSet(String.valueOf(paperSet.getSetId()), false);
                    } else {
                        EventUtils.onEvent(mActivity, "paper_comusage_clicks", "点击添加");
                        mPresenter.operatePaperSet(String.valueOf(paperSet.getSetId()), true);
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });

        // Load more starts when scrolling stops with the last adapter position visible and more
        // papers remain. For example, getItemCount 21 with lastVisibleItem 20 gives 20 + 1 == 21
        // and triggers.
        getBinding().rvPaper.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                boolean paperListAtEnd = false, videoListAtEnd = false;
                if (paperAdapter != null) {
                    paperListAtEnd = (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == paperAdapter.getItemCount() && !isToBottom);
                }

                if (videoPaperAdapter != null) {
                    videoListAtEnd = (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == videoPaperAdapter.getItemCount() && !isToBottom);
                }
                if (videoListAtEnd || paperListAtEnd) {
                    footView.setVisibility(View.VISIBLE);
                    ivLoad.setVisibility(View.VISIBLE);
                    tvLoad.setVisibility(View.VISIBLE);
                    tvLoad.setText("加载试题中...");
                    tvLoad.setTextColor(Color.parseColor("#ff191a1d"));
                    iv_paper_set_tips.setVisibility(View.GONE);
                    if (mPresenter != null) {
                        queryPaperList(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition is captured on every scroll so the idle check above
                // uses the final position.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });


        getBinding().tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    // An empty selection does nothing; the batch limit comes from an online
                    // parameter that defaults to 10.
                    if (selectPaperList.isEmpty()) {
                        return;
                    }

                    int maxExport = OnlineParamUtil.getInt("basic_export_setting", 10);
                    if (selectPaperList.size() > maxExport) {
                        ToastUtils.show(mActivity, "同时最多只支持导出" + maxExport + "份试卷");
                        return;
                    }

                    if (AppUtils.isPad(mActivity)) {
                        EventUtils.onEvent(mActivity, "paper_bulk_operations_clicks", "批量打印");
                    }


                    boolean isSuper = AppStateManager.getInstance().getLocalUser().isSuperVip();
                    boolean isTest = AppStateManager.getInstance().getLocalUser().isTestVip();
                    // Super and test VIPs go straight to file creation once online. Others qualify
                    // for a free single-paper export as an experience member with at least 1 free
                    // download left.
                    if (isSuper || isTest) {
                        if (!AppUtils.isNetok(mActivity)) {
                            ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                            return;
                        }
                        new CreateFileDialog(mActivity, selectPaperList, isToIndexVip).show();

                    } else {
                        boolean isMore = (selectPaperList.size() > 1);
                        boolean isHasFreeChance = false;
                        if ((AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) && AppStateManager.getInstance().getLocalUser().getRestFreeCount() >= 1) {
                            isHasFreeChance = true;
                        }


                        // In purchase mode, a selection with unpurchased papers goes to the
                        // purchase dialog unless it is a single paper with a free chance. A
                        // selection that is fully purchased creates the file directly.
                        if (PurchaseModelUtils.isPurchaseModelOn()) {
                            // This local list shadows the papers field and holds only the selected
                            // papers not yet purchased.
                            List<Paper> papers = PurchaseModelUtils.getUnPurchasePaper(selectPaperList);
                            if (!papers.isEmpty()) {
                                if (!isMore && isHasFreeChance) {
                                    new CreateFileDialog(mActivity, selectPaperList, isToIndexVip).show();
                                } else {
                                    new SinglePaperPurchaseDialog(mActivity, papers, selectPaperList, isToIndexVip).show();
                                }
                            } else {
                                new CreateFileDialog(mActivity, selectPaperList, isToIndexVip).show();
                            }
                        } else {
                            if (isHasFreeChance && !isMore) {
                                if (!AppUtils.isNetok(mActivity)) {
                                    ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                    return;
                                }
                                new CreateFileDialog(mActivity, selectPaperList, isToIndexVip).show();
                            } else {
                                // Without purchase mode, the free plus paid export counts must
                                // cover the selection and no VIP paper may be selected. For
                                // example, free 1 and paid 2 allow 3 ordinary papers; 4 papers, or
                                // any VIP paper, open FreeTimeNoEnoughDialog.
                                int i = AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount();
                                if (i >= selectPaperList.size() && !isHasVipPaper()) {
                                    if (!AppUtils.isNetok(mActivity)) {
                                        ToastUtils.show(mActivity, "连接网络后才能使用该功能");
                                        return;
                                    }
                                    new CreateFileDialog(mActivity, selectPaperList, isToIndexVip).show();
                                } else {
                                    new FreeTimeNoEnoughDialog(mActivity).show();
                                }
                            }
                        }
                    }
                }
            }
        });

        getBinding().tvAddFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppUtils.isPad(mActivity)) {
                        EventUtils.onEvent(mActivity, "paper_bulk_operations_clicks", "批量添加至文件夹");
                    }
                    // With no default folder the folder chooser opens. Otherwise the stored
                    // "id@name" string is split, e.g. "12@错题" gives folder ID "12" and name "错题",
                    // and the papers are added directly.
                    if (TextUtils.isEmpty(AppStateManager.getInstance().getDefaultFolder())) {
                        new AddPaperDialog(mActivity, selectPaperList, "").show();
                    } else {
                        String[] split = AppStateManager.getInstance().getDefaultFolder().split("@");
                        String folderId = split[0];
                        String folderName = split[1];
                        mPresenter.addFolder(selectPaperList, folderId, folderName, "0");
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });

        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPaperList.clear();
                updateBottomButton();
            }
        });

        // Same share flow as the showPaperSet subscriber: expand the badge if collapsed, require
        // network, scroll to top, then capture and show after 200 ms.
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


                    getBinding().rvPaper.scrollToPosition(0);
                    getBinding().rlTestResultData.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventUtils.onEvent(mActivity, "share_btn1_count", "试卷集内页分享入口");
                            View paperSetBitmap = ShareDataToBitmapUtils.getPaperSetBitmap(mActivity, paperSet, papers);
                            Bitmap thumb = ShareDataToBitmapUtils.getThumb(mActivity, getBinding().rvPaper);
                            if (sharePaperDataDialog != null && sharePaperDataDialog.isShowing()) {
                                sharePaperDataDialog.dismiss();
                            } else {
                                sharePaperDataDialog = new SharePaperDataDialog(mActivity, thumb, paperSetBitmap, 1);
                                sharePaperDataDialog.show();
                            }
                        }
                    }, 200);
                } else {
                    JumpActivityUtils.login(mActivity, "点击我的页面其他功能");
                }
            }
        });

        // Collapses the share badge once the subject filter's top edge scrolls above 100 dp from
        // the screen top, and expands it below that. The testDataOpen checks keep each direction
        // from re-running its animation.
        getBinding().rvPaper.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int[] location = {0, 0};
                getBinding().tvSubject.getLocationOnScreen(location);//获取控件在屏幕上的位置(这个点为selectTv的左上点)

                if (location[1] < AppUtils.dip2px(mActivity, 100)) {
                    if (testDataOpen) {
                        getBinding().tvTestData.setVisibility(View.INVISIBLE);
                        openTestDate(false);
                    }
                } else {
                    if (!testDataOpen) {
                        getBinding().tvTestData.setVisibility(View.VISIBLE);
                        openTestDate(true);
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


        getBinding().tvPrintModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to print mode: the adapters leave folder mode, the print button
                // replaces add-to-folder, and the slider moves away. Its animation end clears the
                // selection, so switching modes always drops selected papers.
                if (!getBinding().tvPrintModel.isSelected()) {
                    if (paperAdapter != null) {
                        paperAdapter.setVipFolder(false);
                    }
                    if (videoPaperAdapter != null) {
                        videoPaperAdapter.setVipFolder(false);
                    }
                    getBinding().tvPrint.setVisibility(View.VISIBLE);
                    getBinding().tvAddFolder.setVisibility(View.GONE);
                    getBinding().tvPrintModel.setSelected(true);
                    getBinding().tvFileModel.setSelected(false);
                    animatorOpen(getBinding().tvSlide, false);
                }
            }
        });

        getBinding().tvFileModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to folder mode, the reverse of print mode; the isSelected guard skips a
                // tap on the mode already active.
                if (!getBinding().tvFileModel.isSelected()) {
                    if (paperAdapter != null) {
                        paperAdapter.setVipFolder(true);
                    }
                    if (videoPaperAdapter != null) {
                        videoPaperAdapter.setVipFolder(true);
                    }
                    getBinding().tvPrint.setVisibility(View.GONE);
                    getBinding().tvAddFolder.setVisibility(View.VISIBLE);
                    getBinding().tvPrintModel.setSelected(false);
                    getBinding().tvFileModel.setSelected(true);
                    animatorOpen(getBinding().tvSlide, true);
                }
            }
        });

        iv_paper_set_tips.setOnClickListener(v -> {
            // Resets filters from the footer tips image. Grades fall back to the condition's grade
            // list when one exists, otherwise they keep their current value.
            if (FastClickUtils.isFastDoubleClick(iv_paper_set_tips.getId())) {
                return;
            }

            iShowSelect = false;

            subjectIds = "off";
            area = "off";
            years = "off";
            isDone = 0;

            if (paperSetPaperCondition != null) {

                if (paperSetPaperCondition.isDefaultArea()) {
                    // Clearing the default-area flag means refreshSelectBg and later condition
                    // checks no longer apply the user's area.
                    paperSetPaperCondition.setDefaultArea(false);
                }
                if (paperSetPaperCondition.getGrade()!=null && paperSetPaperCondition.getGrade().size()>0){
                    StringBuilder sb = new StringBuilder();
                    for (Integer grade : paperSetPaperCondition.getGrade()) {
                        sb.append(grade).append("@");
                    }
                    grades = sb.substring(0, sb.length() - 1);
                }

            }

            // The query is asynchronous, so refreshSelectBg here sees only the reset filter
            // values, not the new results; ClearSelectEvent tells other listeners to clear their
            // filter selections.
            queryPaperList(false);

            refreshSelectBg();
            EventBus.getDefault().post(new ClearSelectEvent());

        });

        getBinding().rlPaperSetArea.setOnClickListener(v -> {
            // Reopens the school dialog from the cached area info; missing login area, category or
            // cache hides the banner.
            if (AppStateManager.getInstance().isLoginStatus()) {
                String areaName = AppStateManager.getInstance().getLocalUser().getArea();
                if (paperSet != null && paperSet.getCategory() != null && !StringUtil.isBlank(areaName)) {
                    String categoryName = String.valueOf(paperSet.getCategory());
                    PaperSetAreaInfo paperSetAreaInfo = PaperSetAreaModel.getInfoById(mActivity, paperSet.getSetId(), areaName, categoryName);
                    if (paperSetAreaInfo == null) {
                        getBinding().rlPaperSetArea.setVisibility(View.GONE);
                    } else {
                        new FamousSchoolDialog(mActivity, false, paperSetAreaInfo, areaName).show();
                    }
                } else {
                    getBinding().rlPaperSetArea.setVisibility(View.GONE);
                }
            }
        });


    }

    private void initFragment(Paper paper) {
        // Runs once per page; a null paper is ignored and later papers reach the fragment through
        // ChangeRightPaperMessage.
        if (!isInit && paper!=null) {
            isInit = true;
            Fragment fragment = new PaperDetailPadFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("paper", paper);
            bundle.putSerializable("paperSet", paperSet);
            bundle.putBoolean("isToIndexVip", isToIndexVip);
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_pad, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * True if any selected paper is a VIP paper; the print flow blocks count-based export when it
     * is.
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


    private void showPaperSetInfo() {
        if (paperSet != null) {
            Glide.with(mActivity).load(paperSet.getCoverIcon()).placeholder(R.drawable.book_placeholder).centerCrop().into(getBinding().ivBookCover);

            getBinding().tvPapersTitle.setText(paperSet.getTitle());
            getBinding().tvPapersNum.setText("共" + paperSet.getPaperCount() + "份试卷");

            // Study counts above 109999 read "11万+", counts from 100001 to 109999 read "10万+", and
            // anything else is grouped with commas, e.g. 12345 → "12,345" and 100000 → "100,000".
            String addCountText = new DecimalFormat("#,###,###").format(paperSet.getAddCount());
            if (paperSet.getAddCount() > 109999) {
                getBinding().tvStudyingNum.setText("11万+个同学在学");
            } else if (paperSet.getAddCount() > 100000) {
                getBinding().tvStudyingNum.setText("10万+个同学在学");
            } else {
                getBinding().tvStudyingNum.setText(addCountText + "个同学在学");
            }
            getBinding().tvPapersInfo.setText(paperSet.getIntro());

            getBinding().usLoad.setVisibility(View.VISIBLE);
            getBinding().rvPaper.setVisibility(View.GONE);
            getBinding().usLoad.startLoadAnim(R.drawable.loading, "加载中...");
            // The filters must be set before queryPaperList reads them. Papers, conditions and
            // detail are then requested together, and their callbacks may arrive in any order.
            initScreenCondition();
            queryPaperList(false);
            mPresenter.getPaperSetCondition(paperSet.getSetId());
            mPresenter.queryPaperSetDetail(paperSet.getSetId());

            updateIsAddButton();

            setFamousSchoolAnimator();
        }
        // The page starts in folder mode.
        getBinding().tvPrintModel.setSelected(false);
        getBinding().tvFileModel.setSelected(true);
    }

    private void updateIsAddButton() {
        if (paperSet.getAdded()) {
            getBinding().clAdd.setVisibility(View.GONE);
            getBinding().clAdded.setVisibility(View.VISIBLE);
        } else {
            getBinding().clAdd.setVisibility(View.VISIBLE);
            getBinding().clAdded.setVisibility(View.GONE);
        }
    }

    private void updateBottomButton() {
        // Bar visibility follows the selection size, and every adapter row is refreshed because
        // each draws its checked state from selectPaperList.
        if (selectPaperList.size() > 0) {
            getBinding().clBottom.setVisibility(View.VISIBLE);
        } else {
            getBinding().clBottom.setVisibility(View.GONE);
        }

        if (paperAdapter != null) {
            paperAdapter.notifyDataSetChanged();
        }

        if (videoPaperAdapter != null) {
            videoPaperAdapter.notifyDataSetChanged();
        }
    }

    private void updateBuyButton() {
        // Super and test VIPs see neither purchase entry.
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isTestVip()){
                getBinding().llSinglePaperBuy.setVisibility(View.GONE);
                getBinding().llVip.setVisibility(View.GONE);
                return;
            }
        }
        if (PurchaseModelUtils.isPurchasePaperSetOn()) {
            // With set purchasing on, a fully bought set hides both entries. This reads
            // paperSetDetail, so callers run it once detail is loaded.
            if (paperSetDetail.getPurchasedCount() >= paperSet.getPaperCount()) {
                getBinding().llSinglePaperBuy.setVisibility(View.GONE);
                getBinding().llVip.setVisibility(View.GONE);
            } else {
                boolean isLogin = AppStateManager.getInstance().isLoginStatus();
                boolean isMemberCard = (isLogin && (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()));
                int restFreeCount = 0;
                // An experience membership only counts while at least one free download remains;
                // the counter then reads rest/total, e.g. "2/5".
                if (isMemberCard) {
                    restFreeCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                    isMemberCard = restFreeCount >= 1;
                }

                if (isMemberCard) {
                    int totalFreeCount = AppStateManager.getInstance().getLocalUser().getExperienceFreeCount();
                    StringBuilder sb = new StringBuilder();
                    sb.append("体验会员剩余免费下载次数：").append(restFreeCount).append("/").append(totalFreeCount);
                    getBinding().tvDetailVipText.setText("升级大会员，无限免费下载");
                    getBinding().tvDetailVipCount.setText(sb);
                    getBinding().llSinglePaperBuy.setVisibility(View.GONE);
                    getBinding().llVip.setVisibility(View.VISIBLE);
                } else {
                    getBinding().tvDetailVipText.setText("享优惠开通会员");
                    getBinding().tvDetailVipCount.setText("本试卷集会员免费用");

                    getBinding().llSinglePaperBuy.setVisibility(View.VISIBLE);
                    getBinding().llVip.setVisibility(View.VISIBLE);

                    // Value = (VIP papers × VIP coupons + remaining ordinary papers × ordinary
                    // coupons) × coupon price. With 3 VIP papers at 2 coupons, 20 − 5 − 3 = 12
                    // ordinary papers at 1 coupon and a price of 3, this gives (6 + 12) × 3 = 54,
                    // shown as "价值54元".
                    int a = (paperSetDetail.getVipCount() * PurchaseModelUtils.getVipPaperCoupons() + (paperSet.getPaperCount() - paperSetDetail.getPurchasedCount() - paperSetDetail.getVipCount()) * PurchaseModelUtils.getCustomPaperCoupons()) * PurchaseModelUtils.getCouponPrice();
                    getBinding().tvPaperSetValue.setText("价值" + a + "元");
                }
            }
        } else {
            getBinding().llSinglePaperBuy.setVisibility(View.GONE);
            getBinding().llVip.setVisibility(View.GONE);
        }
    }

    /**
     * Animates translationX between 0 and the view's width plus 3 dp, so open slides the view in
     * from the right and close slides it out.
     */
    private void animatorOpen(View view, boolean isOpen) {
        ObjectAnimator animator;
        if (isOpen) {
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
                // Selection is cleared whenever either mode animation finishes.
                selectPaperList.clear();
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
     * Copies the temporary export into the share directory under a readable name, then sends it to
     * WeChat and records the export. The name is the title with "/" replaced by "_", plus teacher
     * or student copy, plus the answer note when optional is 1. For example, "期中/数学" as a teacher
     * PDF with answers becomes "期中_数学 _教师用卷(答案含解析).pdf".
     */
    private void toWetchat(Paper paper, PaperFileFormat paperFileFormat, File tmpFile) throws Exception {
        byte[] data = FileUtils.file2Byte(tmpFile);
        File base = new File(FileUtils.getHomePath() + "/share/");
        if (!base.exists()) {
            base.mkdirs();
        }
        StringBuilder builder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            builder.append(" _教师用卷");
        } else {
            builder.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            builder.append("(答案含解析)");
        }
        File outFile;
        if (paperFileFormat.isPDF()) {
            outFile = new File(builder + ".pdf");
        } else {
            outFile = new File(builder + ".docx");
        }
        if (!outFile.exists()) {
            outFile.createNewFile();
        }

        // FileOutputStream truncates, so a same-named file left from an earlier share is fully
        // overwritten.
        try (FileInputStream inputStream = new FileInputStream(outFile);
             FileOutputStream outputStream = new FileOutputStream(outFile)) {
            outputStream.write(data, 0, data.length);
            outputStream.flush();
        }

        IWXAPI mWAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        Uri uri;
        // A plain file URI is used only below API 24 and when WeChat's supported API is under the
        // checkVersionValid threshold; otherwise a FileProvider content URI is used, since API 24+
        // rejects file URIs in intents.
        if (Build.VERSION.SDK_INT < 24 && !checkVersionValid(mWAPI)) {
            uri = Uri.fromFile(outFile);
        } else {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", outFile);
        }
        // An explicit component targets WeChat's share screen. Request code 1001 makes
        // onActivityResult delete the share directory and clear the selection afterwards, whatever
        // the result code.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);// 流中的URi
        String mimeType = FileUtils.getMimeType(outFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        if (mWAPI.isWXAppInstalled()) {
            //判断软件是否可用
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);

                // Free downloads apply only to logged-in experience members. When one is used it
                // is taken off locally at once and the buy bar redrawn, before the export is
                // recorded.
                int freeCount = 0;
                if (AppStateManager.getInstance().isLoginStatus() &&
                        (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() || AppStateManager.getInstance().getLocalUser().isExperienceVip())) {
                    freeCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                }

                // The selection size goes to the presenter as text, together with "1" in the
                // argument where the QQ paths pass "0".
                String a = "" + selectPaperList.size();
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    if (freeCount > 0) {
                        String paperId = "1";
                        mPresenter.memberCardCost(paperId);
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(freeCount - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());

                        mPresenter.exportPurchaseDocument(selectPaperList, a, paperFileFormat, "1", outFile);
                    } else {
                        mPresenter.exportDocument(selectPaperList, a, paperFileFormat, "1", outFile);
                    }
                } else {
                    // In purchase mode, a bought paper exported without the answer option records
                    // an export with no charge. Otherwise an export is recorded only when a free
                    // download is spent.
                    if (paper.isPurchased() && paperFileFormat.getOptional() != 1) {
                        //此份已经购买,无新增权益导出
                        mPresenter.exportPurchaseDocument(selectPaperList, a, paperFileFormat, "1", outFile);
                    } else {
                        if (freeCount > 0) {
                            String paperId = "1";
                            mPresenter.memberCardCost(paperId);
                            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                            localUser.setRestFreeCount(freeCount - 1);
                            AppStateManager.getInstance().updateUser(localUser);
                            EventBus.getDefault().post(new UpdateUserCostMessage());
                            mPresenter.exportPurchaseDocument(selectPaperList, a, paperFileFormat, "1", outFile);
                        }
                    }
                }
            } else {
                // The whole share directory is deleted when WeChat cannot receive the file.
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }
    }

    /**
     * Same as the single-paper WeChat share, but writes one named file per paper and zips them.
     * tmpFiles is read by the same index as papers, so it must hold at least as many entries.
     */
    private void toWetchat(List<Paper> papers, PaperFileFormat paperFileFormat, List<File> tmpFiles) throws Exception {
        List<File> zipFiles = new ArrayList<>();
        for (int a = 0; a < papers.size(); a++) {
            byte[] data = FileUtils.file2Byte(tmpFiles.get(a));
            File base = new File(FileUtils.getHomePath() + "/share/");
            if (!base.exists()) {
                base.mkdirs();
            }
            StringBuilder builder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(papers.get(a).getTitle()).replace("/", "_"));
            if (paperFileFormat.getPaperTye() == 1) {
                builder.append(" _教师用卷");
            } else {
                builder.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {
                builder.append("(答案含解析)");
            }
            File outFile;
            if (paperFileFormat.isPDF()) {
                outFile = new File(builder + ".pdf");
            } else {
                outFile = new File(builder + ".docx");
            }
            if (!outFile.exists()) {
                outFile.createNewFile();
            }

            try (FileInputStream inputStream = new FileInputStream(outFile);
                 FileOutputStream outputStream = new FileOutputStream(outFile)) {
                outputStream.write(data, 0, data.length);
                outputStream.flush();
            }
            zipFiles.add(outFile);
        }

        // Archive name from the count and first title, e.g. 3 papers starting with "数学卷" give
        // "试卷压缩包(3份)-数学卷等3张试卷.zip".
        String fileName = "试卷压缩包(" + papers.size() + "份)-" + String.valueOf(papers.get(0).getTitle()).replace("/", "_") + "等" + papers.size() + "张试卷" + ".zip";
        File base = new File(FileUtils.getHomePath() + "/share/" + fileName);
        ZipUtils.zipFiles(zipFiles, base);


        IWXAPI mWAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        Uri uri;
        if (Build.VERSION.SDK_INT < 24 && !checkVersionValid(mWAPI)) {
            uri = Uri.fromFile(base);
        } else {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", base);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);// 流中的URi
        String mimeType = FileUtils.getMimeType(base.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        if (mWAPI.isWXAppInstalled()) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);

                // The multi-paper path records the export without checking free downloads or
                // per-paper purchase.
                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    String a = "" + papers.size();
                    mPresenter.exportDocument(selectPaperList, a, paperFileFormat, "1", base);
                } else {
                    String a = "" + papers.size();
                    mPresenter.exportPurchaseDocument(selectPaperList, a, paperFileFormat, "1", base);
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
     * QQ counterpart of the single-paper WeChat share: same file naming, but the URI depends only
     * on the API level. The exports pass a paper count of "1" and "0" in the argument where WeChat
     * passes "1".
     */
    private void toQQ(Paper paper, PaperFileFormat paperFileFormat, File tmpFile) throws Exception {
        byte[] data = FileUtils.file2Byte(tmpFile);
        File base = new File(FileUtils.getHomePath() + "/share/");
        if (!base.exists()) {
            base.mkdirs();
        }
        StringBuilder builder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getTitle()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            builder.append(" _教师用卷");
        } else {
            builder.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            builder.append("(答案含解析)");
        }
        File outFile;
        if (paperFileFormat.isPDF()) {
            outFile = new File(builder + ".pdf");
        } else {
            outFile = new File(builder + ".docx");
        }
        if (!outFile.exists()) {
            outFile.createNewFile();
        }

        try (FileInputStream inputStream = new FileInputStream(outFile);
             FileOutputStream outputStream = new FileOutputStream(outFile)) {
            outputStream.write(data, 0, data.length);
            outputStream.flush();
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", outFile);
        } else {
            uri = Uri.fromFile(outFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);// 流中的URi
        String mimeType = FileUtils.getMimeType(outFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mobileqq");
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            //判断软件存在
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);

                int freeCount = 0;
                if (AppStateManager.getInstance().isLoginStatus() &&
                        (AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() || AppStateManager.getInstance().getLocalUser().isExperienceVip())) {
                    freeCount = AppStateManager.getInstance().getLocalUser().getRestFreeCount();
                }

                if (!PurchaseModelUtils.isPurchaseModelOn()) {
                    if (freeCount > 0) {
                        String paperId = "1";
                        mPresenter.memberCardCost(paperId);
                        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                        localUser.setRestFreeCount(freeCount - 1);
                        AppStateManager.getInstance().updateUser(localUser);
                        EventBus.getDefault().post(new UpdateUserCostMessage());

                        mPresenter.exportPurchaseDocument(selectPaperList, "1", paperFileFormat, "0", outFile);
                    } else {
                        mPresenter.exportDocument(selectPaperList, "1", paperFileFormat, "0", outFile);
                    }
                } else {
                    // Same charging rules as the WeChat path: free only for a bought paper without
                    // answers, otherwise recorded only when a free download is spent.
                    if (paper.isPurchased() && paperFileFormat.getOptional() != 1) {
                        //此份已经购买,无新增权益导出
                        mPresenter.exportPurchaseDocument(selectPaperList, "1", paperFileFormat, "0", outFile);
                    } else {
                        if (freeCount > 0) {
                            String paperId = "1";
                            mPresenter.memberCardCost(paperId);
                            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                            localUser.setRestFreeCount(freeCount - 1);
                            AppStateManager.getInstance().updateUser(localUser);
                            EventBus.getDefault().post(new UpdateUserCostMessage());
                            mPresenter.exportPurchaseDocument(selectPaperList, "1", paperFileFormat, "0", outFile);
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
     * Loops over outFiles and reads papers by the same index, so papers must hold at least as many
     * entries as outFiles.
     */
    private void toQQ(List<Paper> papers, PaperFileFormat paperFileFormat, List<File> outFiles) throws Exception {
        List<File> zipFiles = new ArrayList<>();
        for (int a = 0; a < outFiles.size(); a++) {
            byte[] data = FileUtils.file2Byte(outFiles.get(a));
            File base = new File(FileUtils.getHomePath() + "/share/");
            if (!base.exists()) {
                base.mkdirs();
            }
            StringBuilder builder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(papers.get(a).getTitle()).replace("/", "_"));
            if (paperFileFormat.getPaperTye() == 1) {
                builder.append(" _教师用卷");
            } else {
                builder.append(" _学生用卷");
            }
            if (paperFileFormat.getOptional() == 1) {
                builder.append("(答案含解析)");
            }
            File outFile;
            if (paperFileFormat.isPDF()) {
                outFile = new File(builder + ".pdf");
            } else {
                outFile = new File(builder + ".docx");
            }
            if (!outFile.exists()) {
                outFile.createNewFile();
            }

            try (FileInputStream inputStream = new FileInputStream(outFile);
                 FileOutputStream outputStream = new FileOutputStream(outFile)) {
                outputStream.write(data, 0, data.length);
                outputStream.flush();
            }
            zipFiles.add(outFile);
        }

        String fileName = "试卷压缩包(" + papers.size() + "份)-" + String.valueOf(papers.get(0).getTitle()).replace("/", "_") + "等" + papers.size() + "张试卷" + ".zip";
        File base = new File(FileUtils.getHomePath() + "/share/" + fileName);
        ZipUtils.zipFiles(zipFiles, base);

        // Logs a timestamp when the archive is written.
        Log.e("1919压缩真实文件完毕", String.valueOf(System.currentTimeMillis()));


        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", base);
        } else {
            uri = Uri.fromFile(base);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);// 流中的URi
        String mimeType = FileUtils.getMimeType(base.getAbsolutePath());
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
                    String a = "" + papers.size();
                    mPresenter.exportDocument(selectPaperList, a, paperFileFormat, "0", base);
                } else {
                    String a = "" + papers.size();
                    mPresenter.exportPurchaseDocument(selectPaperList, a, paperFileFormat, "0", base);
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

    // 判断微信支持的API版本是否满足要求
    public boolean checkVersionValid(IWXAPI mWAPI) {
        // Compares WeChat's supported API level with a fixed threshold; only the below-24 branch
        // of the WeChat share paths uses it.
        return mWAPI.getWXAppSupportAPI() >= 654314752;
    }


    private void deleteShareFile() {
        // Removes the entire share directory, including files left by earlier shares.
        FileUtils.deleteDirWithFile(new File(FileUtils.getHomePath() + "/share/"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for both WeChat and QQ shares, because both start with request code 1001.
        if (requestCode == 1001) {
            deleteShareFile();
            selectPaperList.clear();
            updateBottomButton();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_papers_detail;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Request code 2 resumes opening permissionPaper in the paper viewer.
        if (requestCode == 2) {
            if (permissionPaper != null) {
                Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                intent.putExtra("paper", permissionPaper);
                intent.putExtra("isToIndexVip", isToIndexVip);
                intent.putExtra("paperSet", paperSet);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 2) {
            ToastUtils.show(mActivity, "您拒绝了该权限");
        }
    }

    /**
     * 刷新筛选按钮的选中状态，返回当前是否为默认筛选条件
     */
    private boolean refreshSelectBg() {

        String grade = "";
        if (paperSet != null) {
            if (paperSet.getCategory() == StudentPeriodConstant.PRIMARY_CODE) {
                grade = "1@2@3@4@5@6";
            } else if (paperSet.getCategory() == StudentPeriodConstant.HIGH_CODE) {
                grade = "10@11@12";
            } else {
                grade = "7@8@9";
            }
        }

        int status = 0;
        if (paperSetPaperCondition != null) {

            if (paperSetPaperCondition.getGrade() != null && !paperSetPaperCondition.getGrade().isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (Integer a : paperSetPaperCondition.getGrade()) {
                    sb.append(a).append("@");
                }
                grade = sb.substring(0, sb.length() - 1);
            }

            // Size above 0 and at most 1 means the done list has exactly one entry.
            if (paperSetPaperCondition.getDone() != null && paperSetPaperCondition.getDone().size() > 0 && paperSetPaperCondition.getDone().size() <= 1) {
                for (Integer a : paperSetPaperCondition.getDone()) {
                    if (a == 1) {
                        status = 1;
                    } else if (a == 2) {
                        status = 2;
                    }
                }
            }
        }
        final boolean isDefault;
        // After the dialog has applied filters the single done entry counts as default; otherwise
        // only done status 0 does.
        if (iShowSelect) {
            isDefault = (grades.equals(grade) && subjectIds.equals("off") && area.equals("off") && years.equals("off") && isDone == status);
        } else {
            isDefault = (grades.equals(grade) && subjectIds.equals("off") && area.equals("off") && years.equals("off") && isDone == 0);
        }

        if (isDefault) {
            getBinding().tvSubject.setSelected(false);
        } else {
            getBinding().tvSubject.setSelected(true);
        }
        return isDefault;
    }


    @Override
    public void showLocalSchool(boolean success, List<LocalSchoolBean> schools) {
        if (success) {
            String areaName = AppStateManager.getInstance().getLocalUser().getArea();
            if (paperSet != null && !StringUtil.isBlank(areaName) && paperSet.getCategory() != null) {
                String categoryName = String.valueOf(paperSet.getCategory());
                PaperSetAreaInfo areaInfo = new PaperSetAreaInfo();
                areaInfo.setArea(areaName);
                areaInfo.setId(paperSet.getSetId());
                areaInfo.setTeacherData(FamousSchoolUtils.getSchoolTeacher());
                areaInfo.setCategory(categoryName);
                int schoolCount = new Random().nextInt(2) == 0 ? 6 : 9;
                List<LocalSchoolBean> schoolBeans = new ArrayList<>();
                if (schools.size() < 6) {
                    getBinding().rlPaperSetArea.setVisibility(View.GONE);
                } else {
                    if (schools.size() > 9) {
                        schoolBeans.addAll(RandomLists.newRandomList(schools, schoolCount));
                        areaInfo.setSchoolData(schoolBeans);
                    } else {
                        schoolBeans.addAll(RandomLists.newRandomList(schools, 6));
                        areaInfo.setSchoolData(schoolBeans);
                    }
                    // Saved locally so setFamousSchoolAnimator reuses it on later visits instead
                    // of asking the presenter again.
                    PaperSetAreaModel.updatePaperSetAreaInfo(mActivity, areaInfo);
                    setCountdownAnimator(areaInfo, areaName);
                }
            } else {
                getBinding().rlPaperSetArea.setVisibility(View.GONE);
            }
        } else {
            getBinding().rlPaperSetArea.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the banner with a looping horizontal school list and its summary lines; an empty or
     * null list hides the banner.
     */
    private void setPaperSetView(List<LocalSchoolBean> localSchoolBeans, String areaName) {
        if (localSchoolBeans == null || localSchoolBeans.isEmpty()) {
            getBinding().rlPaperSetArea.setVisibility(View.GONE);
        } else {
            getBinding().rlPaperSetArea.setVisibility(View.VISIBLE);

            FamousSchoolAdapter adapter = new FamousSchoolAdapter(mActivity, localSchoolBeans);
            LooperLayoutManager manager = new LooperLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            manager.setLooperEnable(true);//无限循环
            getBinding().rvFamousSchool.setLayoutManager(manager);
            getBinding().rvFamousSchool.setAdapter(adapter);


            StringBuilder sb = new StringBuilder();
            sb.append(localSchoolBeans.size()).append("所省内名校真题").append(" ｜ ").append("3位顶尖名师编辑");
            StringBuilder sb1 = new StringBuilder();
            sb1.append(areaName).append("本地资源");

            // Item taps reopen the school dialog from the cached info, as the banner's own
            // listener does.
            adapter.setOnItemClick(new FamousSchoolAdapter.OnItemClick() {
                @Override
                public void click(int position) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        String areaName = AppStateManager.getInstance().getLocalUser().getArea();
                        if (paperSet != null && paperSet.getCategory() != null && !StringUtil.isBlank(areaName)) {
                            String categoryName = String.valueOf(paperSet.getCategory());
                            PaperSetAreaInfo paperSetAreaInfo = PaperSetAreaModel.getInfoById(mActivity, paperSet.getSetId(), areaName, categoryName);
                            if (paperSetAreaInfo == null) {
                                getBinding().rlPaperSetArea.setVisibility(View.GONE);
                            } else {
                                new FamousSchoolDialog(mActivity, false, paperSetAreaInfo, areaName).show();
                            }
                        } else {
                            getBinding().rlPaperSetArea.setVisibility(View.GONE);
                        }
                    }

                }
            });

            getBinding().tvPaperSetAreaInfo.setText(sb);
            getBinding().tvPaperSetArea.setText(sb1);
        }
    }

    /**
     * Needs login, a category, a user area and network. Cached area info is shown straight away;
     * otherwise the presenter fetches schools and showLocalSchool builds and caches the info.
     */
    private void setFamousSchoolAnimator() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (paperSet != null && paperSet.getCategory() != null) {
                String areaName = AppStateManager.getInstance().getLocalUser().getArea();
                String categoryName = String.valueOf(paperSet.getCategory());
                if (!StringUtil.isBlank(areaName) && AppUtils.isNetok(mActivity)) {
                    PaperSetAreaInfo paperSetAreaInfo = PaperSetAreaModel.getInfoById(mActivity, paperSet.getSetId(), areaName, categoryName);
                    if (paperSetAreaInfo == null) {
                        mPresenter.getLocalSchool(areaName, categoryName);
                    } else {
                        setCountdownAnimator(paperSetAreaInfo, areaName);
                    }
                } else {
                    getBinding().rlPaperSetArea.setVisibility(View.GONE);
                }
            }
        }

    }

    private AliAnimationPlayer player;
    /**
     * Static, so it is shared by every instance; this class only ever sets it to true.
     */
    public static boolean isShowAnimator = false;

    /**
     * When the online switch allows it, plays a pad- or phone-specific animation over the page
     * and, on completion, shows the school dialog and fills the banner. Otherwise the banner is
     * filled straight away.
     */
    public void setCountdownAnimator(PaperSetAreaInfo info, String areaName) {
        if (OnlineParamSwitchUtils.getPaperSetAnimator()){
            isShowAnimator = true;
            AppStateManager.getInstance().setFamousSchoolAnimator();
            getBinding().csAnimator.setVisibility(View.VISIBLE);
            player = AliAnimationPlayer.getInstance();
            player.init(mActivity, getBinding().csRoot);
            String url;
            if (AppUtils.isPad(mActivity)) {
                url = "http://cdn.example/zip/PAD1.zip";
            } else {
                url = "http://cdn.example/zip/phone1.zip";
            }
            player.playAnimation(url, () -> setDialogAppear(info, areaName));
        }else {
            setPaperSetView(info.getSchoolData(), areaName);
        }
    }

    /**
     * Passes true where the banner and item taps pass false, then fills the banner after showing
     * the dialog.
     */
    private void setDialogAppear(PaperSetAreaInfo info, String areaName) {
        FamousSchoolDialog dialog = new FamousSchoolDialog(mActivity, true, info, areaName);
        dialog.show();

        setPaperSetView(info.getSchoolData(), areaName);
    }

}
