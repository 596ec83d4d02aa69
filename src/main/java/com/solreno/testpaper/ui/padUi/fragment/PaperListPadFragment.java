/*
 * Shows a paged, filterable list of test papers for a tablet layout and keeps one paper marked as
 * current. Requests go out through screenTypePaper to PaperListPresenter, and results come back
 * through loadDataSuccess, loadMoreDataSuccess, loadNoData or loadDataFail. The "type" argument
 * picks one of two modes: material-sync, driven by subject, material id and book id, or a custom
 * mode driven by the ScreenCondition filter and a sort type. EventBus messages from dialogs and
 * other screens change the filter, mark papers as added or purchased, and receive
 * ChangePaperMessage whenever the current paper changes. paperList and selectPaperList are shared
 * with the adapter, so they are only changed in place and never replaced.
 */
package com.solreno.testpaper.ui.padUi.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.constant.AppConfig;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentPaperListBinding;
import com.solreno.testpaper.ui.folder.adapter.FolderPaperAdapter;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.mine.message.UpdateScreenSubjectMessage;
import com.solreno.testpaper.ui.padUi.message.ChangePaperMessage;
import com.solreno.testpaper.ui.padUi.message.SelectPaperPrintMessage;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperConditionData;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionBook;
import com.solreno.testpaper.ui.testpaper.bean.ScreenCondition;
import com.solreno.testpaper.ui.testpaper.contract.PaperListContract;
import com.solreno.testpaper.ui.testpaper.dialog.ScreenPaperDialog;
import com.solreno.testpaper.ui.testpaper.dialog.ScreenSubjectDialog;
import com.solreno.testpaper.ui.testpaper.dialog.SelectSubjectMaterialDialog;
import com.solreno.testpaper.ui.testpaper.message.AddPaperAnimatorMessage;
import com.solreno.testpaper.ui.testpaper.message.CallScreenPaperDialogMessage;
import com.solreno.testpaper.ui.testpaper.message.CancelScreenButtonSelectStatusMessage;
import com.solreno.testpaper.ui.testpaper.message.MaterialSyncMessage;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.RequestPermissionMessage;
import com.solreno.testpaper.ui.testpaper.message.ScreenPaperMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperIsAddedMessage;
import com.solreno.testpaper.ui.testpaper.presenter.PaperListPresenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Lists papers for the MVP contract view and implements EasyPermissions callbacks; EventBus
 * registration starts in initView and ends in onDestroy.
 */
public class PaperListPadFragment extends BaseFragment<FragmentPaperListBinding, PaperListPresenter> implements PaperListContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * Static, so every instance shares it; it is read from AppStateManager once, when the class
     * loads. updateSubjectText writes it back and persists it, so a later instance starts from the
     * last subject shown.
     */
    public static String subjectId = AppStateManager.getInstance().getPaperSubjectId();
    /**
     * Created in initData and null before it, which is why the public update methods check it for
     * null first.
     */
    private FolderPaperAdapter paperContentAdapter;
    /**
     * The same list instance is handed to the adapter in initData; results clear and refill it, so
     * the adapter always sees the current data.
     */
    private List<Paper> paperList;
    /**
     * Selected papers, also shared with the adapter; select() refuses to remove the last one, so
     * once a paper is chosen the list never drops back to empty through that path.
     */
    private List<Paper> selectPaperList;
    /**
     * Sort mode sent to the presenter as a string: 1 for the tvNew tab and 2 for the tvDownTime
     * tab; any other value leaves both tabs unselected.
     */
    private int sortType;
    public ScreenCondition screenCondition;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter position of the last visible row; onScrolled refreshes it and the idle-state check
     * reads it to decide whether to load more.
     */
    private int lastVisibleItem;
    /**
     * Set once paperList.size() reaches the server's totalCount, and it blocks further load-more
     * requests; each fresh query resets it to false.
     */
    private boolean isToBottom;

    /**
     * Mode key taken from the "type" argument; many event handlers call paperType.equals, so it
     * must be set before they run.
     */
    String paperType;
    private View footView;
    private TextView tvLoad;
    private ImageView ivLoad;
    private ImageView ivReset;
    private boolean isToIndexVip;
    private Paper permissionPaper;
    /**
     * Window coordinates where the flying dot of the add-to-folder animation ends; initPosition
     * fills them.
     */
    int[] folderPosition = new int[2];
    int width;
    int height;
    int statusHeight = 0;
    /**
     * Ids used for material-sync queries; currentBookId 0 means no book limit, and the book label
     * then shows the "any" text.
     */
    int currentMaterialId = 0;
    int currentBookId = 0;
    /**
     * Created only in material-sync mode; showMaterial fills it and the subject/material dialogs
     * receive it.
     */
    List<PaperVersion> paperVersionList;
    /**
     * Step counter for loadNoData's automatic retries: step 1 retries with the user's area, step 2
     * with the user's grade, and any higher value stops the chain. initData presets it to 2 when
     * the logged-in user has no area, so the next increment goes straight to the final step.
     */
    int autoRequestTime = 0;
    /**
     * True until a result is shown or the user changes the filter; loadNoData runs its automatic
     * retries only while it is true.
     */
    private boolean autoRequest = true;
    /**
     * Enables the volume filter; set when the online parameter "paper_term_setting" starts with
     * "on".
     */
    private boolean isSearchVolume;
    /**
     * Threshold for the volume fallback: a first result whose total is below this count is queried
     * again with the volume set to "off".
     */
    private int searchVolumeCount;
    /**
     * Volume restored when the subject changes; it stays "off" unless showPaperScreenCondition
     * receives default volume 1 or 2.
     */
    private String defaultVolume = "off";
    PaperConditionData paperConditionData;
    /**
     * Source position and icon of a pending add animation; showAddPaperAnimator uses them once and
     * then clears them, so a repeated message does not replay it.
     */
    int[] addPos;
    ImageView addImageView;
    /**
     * Index of the current paper, -1 before any result; loadDataSuccess resets it to 0.
     */
    private int selectedIndex = -1;
    /**
     * Spinner animator for the footer icon, built on first use and cancelled in onDestroy so its
     * infinite repeat stops with the fragment.
     */
    private ValueAnimator rotationAnim;

    /**
     * Returns the live list the adapter uses, so changes made by the caller show up after the next
     * adapter refresh.
     */
    public List<Paper> getSelectPaperList() {
        return selectPaperList;
    }

    public void updatePaperList() {
        if (paperContentAdapter != null) {
            paperContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the highlight and tells listeners about the new paper. A non-negative currentIndex
     * must be below paperList.size(), because it goes straight into get; a negative index only
     * clears the highlight and posts nothing.
     */
    public void updateCurrentPaper(int currentIndex) {
        if (paperContentAdapter != null) {
            selectedIndex = currentIndex;
            paperContentAdapter.setCurrentIndex(currentIndex);
            paperContentAdapter.notifyDataSetChanged();
            if (paperList != null && paperList.size() > 0) {
                if (selectedIndex >= 0) {
                    EventBus.getDefault().post(new ChangePaperMessage(paperList.get(selectedIndex)));
                }
            }
        }
    }

    /**
     * Posts the adapter's current paper again without changing the selection, for example so a
     * detail pane can resync; nothing is posted when the list is empty or the index is negative.
     */
    public void updateCurrentPaper() {
        if (paperContentAdapter != null) {
            if (paperList != null && paperList.size() > 0) {
                if (paperContentAdapter.getCurrentIndex() >= 0) {
                    EventBus.getDefault().post(new ChangePaperMessage(paperList.get(paperContentAdapter.getCurrentIndex())));
                }
            }
        }
    }

    /**
     * Handles the print-selection message only while this fragment is visible, so hidden instances
     * do not react. The current paper is added to the selection once, since contains relies on
     * Paper.equals and duplicates are skipped.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void PermissionCallback(SelectPaperPrintMessage message) {
        if (isVisible()) {
            int selectedPosition = paperContentAdapter.getCurrentIndex();
            if (selectedPosition>=0 && selectedPosition< paperList.size()){
                if (!selectPaperList.contains(paperList.get(selectedPosition))){
                    selectPaperList.add(paperList.get(selectedPosition));
                    paperContentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Priority 90 makes EventBus call this before lower-priority subscribers on the same posting
     * thread. Request code 2 opens the paper viewer for permissionPaper, the same action as
     * onPermissionsGranted.
     */
    @Subscribe(priority = 90,threadMode = ThreadMode.POSTING)
    public void PermissionCallback(RequestPermissionMessage message) {
        if (message.getRequestCode() == 2) {
            if (permissionPaper != null) {
                Intent toShowIntent = new Intent(mActivity, TestPaperShowActivity.class);
                toShowIntent.putExtra("paper", permissionPaper);
                toShowIntent.putExtra("isToIndexVip", isToIndexVip);
                startActivity(toShowIntent);
            }
        }
    }


    /**
     * Subject changed elsewhere for this list type: the volume goes back to its default, the
     * subject id is converted from the subject name, automatic retries stop, and the list reloads
     * with the toast flag set, which permits the volume fallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateScreenSubject(UpdateScreenSubjectMessage message) {
        if (paperType.equals(message.getType())) {
            screenCondition.setVolume(defaultVolume);
            screenCondition.setSubjectId(String.valueOf(SubjectIdUtils.getSubjectId(message.getSubject())));
            updateSubjectText();
            autoRequest = false;
            screenTypePaper(true);
        }
    }


    /**
     * Applies a subject, material and book chosen in the material-sync dialog, then shows the
     * loader, hides the footer and queries again; other modes ignore the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenMaterialPaper(MaterialSyncMessage message) {
        if (paperType.equals(AppConfig.MATERIAL_SYNC)) {
            getBinding().tvSubject.setText(message.getSubjectText());
            currentMaterialId = message.getCurrentMaterialId();
            currentBookId = message.getBookId();
            getBinding().tvMaterial.setText(message.getMaterialName());
            getBinding().tvBook.setText(message.getBookName());
            getBinding().usView.startLoadAnim();
            getBinding().usView.setVisibility(View.VISIBLE);
            getBinding().rvPaperContent.setVisibility(View.GONE);
            isToBottom = false;
            footView.setVisibility(View.GONE);
            screenTypePaper(false);
        }
    }

    /**
     * Opens the filter dialog with the current sort, condition and server-provided options when
     * asked by another screen for this list type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callScreenPaperDialog(CallScreenPaperDialogMessage message) {
        if (paperType.equals(message.getType())) {
            new ScreenPaperDialog(mActivity, sortType + "", paperType, screenCondition, paperConditionData).show();
        }
    }

    /**
     * Replaces the whole filter with the dialog's condition object. The filter button shows as
     * selected whenever the condition is not in its initial state, and the list reloads with the
     * toast flag off, so the volume fallback cannot fire.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenPaper(ScreenPaperMessage message) {
        if (paperType.equals(message.getType())) {
            autoRequest = false;
            screenCondition = message.getCondition();
            updateSubjectText();
            if (!screenCondition.isInit()) {
                getBinding().tvScreen.setSelected(true);
            } else {
                getBinding().tvScreen.setSelected(false);
            }
            isToBottom = false;
            getBinding().usView.startLoadAnim();
            getBinding().usView.setVisibility(View.VISIBLE);
            getBinding().rvPaperContent.setVisibility(View.GONE);
            screenTypePaper(false);
        }
    }

    /**
     * Marks every listed paper with the message's id as added, but only when the message's tag
     * matches this list type; the adapter is then redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAdded(UpdatePaperIsAddedMessage message) {
        if (message.getTag().equals(paperType)) {
            for (Paper paper : paperList) {
                if (paper.getPaperId() == message.getPaperId()) {
                    paper.setAdded(true);
                }
            }
            paperContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Purchase status applies to every instance, whatever its list type; matching papers are
     * flagged and the list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage message) {
        for (Paper paper : paperList) {
            if (paper.getPaperId() == message.getPaperId()) {
                paper.setPurchased(true);
            }
        }
        paperContentAdapter.notifyDataSetChanged();
    }


    /**
     * Plays the add animation only while a source position and icon are pending; at least two
     * entries are needed because addPaperToFolder reads pos[0] and pos[1].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAddPaperAnimator(AddPaperAnimatorMessage message) {
        if (addPos != null && addImageView != null) {
            if (addPos.length > 1) {
                addFolderSuccess(addPos, addImageView, message.getFolderName(), message.getPaper());
                addPos = null;
                addImageView = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelScreenButtonSelectStatus(CancelScreenButtonSelectStatusMessage message) {
        if (paperType.equals(message.getType())) {
            getBinding().tvScreen.setSelected(message.isSelect());
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected PaperListPresenter getPresenter() {
        return new PaperListPresenter(mActivity);
    }

    /**
     * Posting the work queues it on the main thread to run after the current frame's work, when
     * the activity has its size. With a 1600-pixel-wide screen, the target x is 1600 * 3 / 8 =
     * 600; the target y is 24 dp above the screen bottom.
     */
    private void initPosition() {
        getBinding().rvPaperContent.post(new Runnable() {
            @Override
            public void run() {
                folderPosition[0] = AbScreenUtils.getScreenWidth(mActivity) * 3 / 8;
                folderPosition[1] = AbScreenUtils.getScreenHeight(mActivity) - AbScreenUtils.dp2px(mActivity, 24);
                width = AbScreenUtils.getScreenWidth(mActivity);
                height = AbScreenUtils.getScreenHeight(mActivity);
            }
        });
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters so EventBus stops delivering to a destroyed fragment, and cancels the
        // infinite spinner so it does not keep running.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (rotationAnim != null) {
            rotationAnim.cancel();
            rotationAnim = null;
        }
    }

    /**
     * Order matters here: both lists exist before the adapter is built, because the adapter keeps
     * those instances. sortType and the filter are set before isMaterialSync, which reads them and
     * starts the first request.
     */
    @Override
    protected void initData() {
        paperList = new ArrayList<>();
        selectPaperList = new ArrayList<>();
        footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paper_foot_view, null);
        tvLoad = footView.findViewById(R.id.tv_footLoad);
        ivLoad = footView.findViewById(R.id.iv_load);
        ivReset = footView.findViewById(R.id.iv_reset);
        paperContentAdapter = new FolderPaperAdapter(mActivity, paperList, selectPaperList, false, true);
        paperContentAdapter.setHideCheck(true);
        paperContentAdapter.addFooterView(footView);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        getBinding().rvPaperContent.setLayoutManager(linearLayoutManager);
        getBinding().rvPaperContent.setAdapter(paperContentAdapter);
        initPosition();
        // Requires the fragment to have been created with an arguments Bundle; "type" defaults to
        // an empty string, which selects the custom mode.
        paperType = getArguments().getString("type", "");
        isToIndexVip = getArguments().getBoolean("isToIndexVip");
        getBinding().rvPaperContent.setVisibility(View.GONE);
        getBinding().usView.setVisibility(View.VISIBLE);
        // Shows the loader and hides the list until the first result arrives.
        getBinding().usView.startLoadAnim(R.drawable.loading, "加载中...");
        sortType = 1;
        // screenCondition is public, so a caller may have set it already; a fresh one is created
        // only when it is null. Either way the stored subject id is applied to it.
        if (screenCondition == null) {
            screenCondition = new ScreenCondition();
        }
        screenCondition.setSubjectId(subjectId);
        updateSubjectText();
        // A logged-in user's grade and area seed the filter; without an area, autoRequestTime
        // jumps to 2 so loadNoData's area step is skipped.
        if (AppStateManager.getInstance().isLoginStatus()) {
            screenCondition.setGrade(String.valueOf(AppStateManager.getInstance().getLocalGrade()));
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
                screenCondition.setArea(AppStateManager.getInstance().getLocalUser().getArea());
            } else {
                autoRequestTime = 2;
            }
        }

        isSearchVolume = OnlineParamUtil.getString("paper_term_setting", "off").startsWith("on");

        searchVolumeCount = OnlineParamSwitchUtils.getTermScreenCount();
        isMaterialSync();
    }


    /**
     * Chooses the starting subject in material-sync mode and requests materials; otherwise it
     * styles the sort tabs and requests filter options. For grades 1 to 6, only subject ids 1, 2,
     * 3 and 10 are kept; for grades 10 to 12, id 10 is rejected; other grades keep whatever is
     * stored. A rejected or missing subject falls back to the literal default. For example, grade
     * 4 with stored subject id 5 ends on the default.
     */
    private void isMaterialSync() {
        if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
            String subjectText = "数学";
            if (AppStateManager.getInstance().isLoginStatus()) {
                int currentGrade = AppStateManager.getInstance().getLocalGrade();
                if (!TextUtils.isEmpty(AppStateManager.getInstance().getSubjectText(String.valueOf(currentGrade)))) {
                    int currentSubjectId = SubjectIdUtils.getSubjectId(AppStateManager.getInstance().getSubjectText(String.valueOf(currentGrade)));
                    if (currentGrade > 0 && currentGrade < 7) {
                        if (!(currentSubjectId == 1 || currentSubjectId == 2 || currentSubjectId == 3 || currentSubjectId == 10)) {
                            subjectText = "数学";
                        } else {
                            subjectText = AppStateManager.getInstance().getSubjectText(String.valueOf(currentGrade));
                        }
                    } else if (currentGrade > 9 && currentGrade < 13) {
                        if (currentSubjectId == 10) {
                            subjectText = "数学";
                        } else {
                            subjectText = AppStateManager.getInstance().getSubjectText(String.valueOf(currentGrade));
                        }
                    } else {
                        subjectText = AppStateManager.getInstance().getSubjectText(String.valueOf(currentGrade));
                    }
                } else {
                    // Without a stored subject text, the user's current subject id is checked
                    // against the same grade rules; an id of 0 keeps the default.
                    if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() != 0) {
                        if (currentGrade > 0 && currentGrade < 7) {
                            if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 1 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 2 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 3 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 10) {
                                subjectText = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                            } else {
                                subjectText = "数学";
                            }
                        } else if (currentGrade > 9 && currentGrade < 13) {
                            if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 10) {
                                subjectText = "数学";
                            } else {
                                subjectText = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                            }
                        } else {
                            subjectText = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                        }

                    }
                }
            }
            getBinding().tvSubject.setText(subjectText);
            paperVersionList = new ArrayList<>();
            getBinding().clCustomHead.setVisibility(View.GONE);
            getBinding().clMaterialSync.setVisibility(View.VISIBLE);
            // The subject id is taken back from the label text, so the label must be set before
            // this call.
            mPresenter.getMaterial(String.valueOf(SubjectIdUtils.getSubjectId(getBinding().tvSubject.getText().toString())));
        } else {
            getBinding().clCustomHead.setVisibility(View.VISIBLE);
            getBinding().clMaterialSync.setVisibility(View.GONE);
            // Same tab styling as sortPaper: the active tab is selected and bold, the other plain.
            switch (sortType) {
                case 1:
                    getBinding().tvNew.setSelected(true);
                    getBinding().tvDownTime.setSelected(false);
                    getBinding().tvNew.setTypeface(Typeface.DEFAULT_BOLD);
                    getBinding().tvDownTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case 2:
                    getBinding().tvNew.setSelected(false);
                    getBinding().tvDownTime.setSelected(true);
                    getBinding().tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    getBinding().tvDownTime.setTypeface(Typeface.DEFAULT_BOLD);

                    break;
                default:
                    getBinding().tvNew.setSelected(false);
                    getBinding().tvDownTime.setSelected(false);
                    getBinding().tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    getBinding().tvDownTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    break;
            }
            getBinding().usView.setVisibility(View.VISIBLE);
            getBinding().usView.startLoadAnim();
            getBinding().rvPaperContent.setVisibility(View.GONE);
            isToBottom = false;
            // The result arrives in showPaperScreenCondition, which then issues the first paper
            // query.
            mPresenter.getPaperScreenCondition(paperType, searchVolumeCount);

        }
    }

    /**
     * Adjusts the filter to the options the server offers, then always queries, even on failure. A
     * subject that is not offered is replaced by the first offered one, which requires a non-empty
     * subject list and a numeric subject id.
     */
    @Override
    public void showPaperScreenCondition(PaperConditionData paperConditionData, boolean isSuccess) {
        if (isSuccess) {
            this.paperConditionData = paperConditionData;
            if (!paperConditionData.getSubject().contains(Integer.parseInt(screenCondition.getSubjectId()))) {
                screenCondition.setSubjectId(String.valueOf(paperConditionData.getSubject().get(0)));
                getBinding().tvSubjectCustom.setText(SubjectIdUtils.getSubjectText(Integer.valueOf(screenCondition.getSubjectId()).intValue()));
            }
            // With the volume feature on, only default volumes 1 or 2 are applied and kept as the
            // reset value; with it off, the volume is forced to "off".
            if (isSearchVolume) {
                if (paperConditionData.getDefaultVolume() == 1) {
                    screenCondition.setVolume("1");
                    defaultVolume = "1";
                } else if (paperConditionData.getDefaultVolume() == 2) {
                    screenCondition.setVolume("2");
                    defaultVolume = "2";
                }
            } else {
                screenCondition.setVolume("off");
            }

            // 保存年级的全部信息
            if (paperConditionData.getGrade() != null && !paperConditionData.getGrade().isEmpty()) {
                // Joins all offered grades with "@", so [7, 8, 9] becomes "7@8@9" and is stored as
                // the condition's full grade set.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < paperConditionData.getGrade().size(); i++) {
                    if (i == paperConditionData.getGrade().size() - 1) {
                        sb.append(paperConditionData.getGrade().get(i));
                    } else {
                        sb.append(paperConditionData.getGrade().get(i)).append("@");
                    }
                }
                screenCondition.setAllGrade(sb.toString());
            }
            // A single grade, one without "@", that the server does not offer is replaced by the
            // first offered grade; multi-grade values are left as they are. Integer.parseInt
            // requires the single grade to be numeric.
            if (!screenCondition.getGrade().contains("@")) {
                if (paperConditionData.getGrade() != null && !paperConditionData.getGrade().isEmpty() && !paperConditionData.getGrade().contains(Integer.parseInt(screenCondition.getGrade()))) {
                    screenCondition.setGrade(String.valueOf(paperConditionData.getGrade().get(0)));
                }
            }
        }
        screenTypePaper(true);
    }

    /**
     * Chooses the starting material and book, then always queries, even on failure. The first
     * version and its first book are the default. A per-grade selection stored locally overrides
     * everything; otherwise a logged-in user's current version is matched by id, falling back to
     * the first version.
     */
    @Override
    public void showMaterial(List<PaperVersion> paperVersionList, boolean isSuccess) {
        if (isSuccess) {
            this.paperVersionList.clear();
            this.paperVersionList.addAll(paperVersionList);
            if (this.paperVersionList.size() > 0) {
                currentMaterialId = this.paperVersionList.get(0).getVersionId();
                getBinding().tvMaterial.setText(this.paperVersionList.get(0).getVersionName());
                if (this.paperVersionList.get(0).getBooks() != null && this.paperVersionList.get(0).getBooks().size() > 0) {
                    getBinding().tvBook.setText(this.paperVersionList.get(0).getBooks().get(0).getBookName());
                    currentBookId = this.paperVersionList.get(0).getBooks().get(0).getBookId();
                    // autoSelectBook may replace the first book with one that matches the grade
                    // and term.
                    autoSelectBook(this.paperVersionList.get(0));
                } else {
                    getBinding().tvBook.setText("不限");
                    currentBookId = 0;
                }

                String localGrade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
                if (!TextUtils.isEmpty(AppStateManager.getInstance().getSubjectText(localGrade))) {
                    // 拿取本地存储的书籍信息
                    getBinding().tvSubject.setText(AppStateManager.getInstance().getSubjectText(localGrade));
                    getBinding().tvMaterial.setText(AppStateManager.getInstance().getMaterialName(localGrade));
                    // Stored ids are parsed with Integer.parseInt, so a stored subject text must
                    // come with numeric material and book ids.
                    currentMaterialId = Integer.parseInt(AppStateManager.getInstance().getMaterialId(localGrade));
                    getBinding().tvBook.setText(AppStateManager.getInstance().getBookName(localGrade));
                    currentBookId = Integer.parseInt(AppStateManager.getInstance().getBookId(localGrade));
                } else {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        PaperVersion currentPaperVersion = null;
                        if (AppStateManager.getInstance().getLocalUser().getCurrentVersionId() != null) {
                            // Searches the parameter list, which has the same contents that were
                            // just copied into the field.
                            for (PaperVersion paperVersion : paperVersionList) {
                                if (paperVersion.getVersionId().equals(AppStateManager.getInstance().getLocalUser().getCurrentVersionId())) {
                                    currentPaperVersion = paperVersion;
                                    break;
                                }
                            }
                            if (currentPaperVersion == null) {
                                currentPaperVersion = paperVersionList.get(0);
                            }

                        } else {
                            currentPaperVersion = paperVersionList.get(0);
                        }
                        if (currentPaperVersion != null) {
                            currentMaterialId = currentPaperVersion.getVersionId();
                            getBinding().tvMaterial.setText(currentPaperVersion.getVersionName());
                            autoSelectBook(currentPaperVersion);
                        }
                    }
                }
            }
        }
        screenTypePaper(false);
    }

    @Override
    protected void initEvent() {
        // The footer reset button has three outcomes. In material-sync mode it drops the book
        // limit and reloads. With an initial filter it clears the condition for the shown subject
        // and opens the subject dialog. With a custom filter it clears the filter back to the
        // shown subject and reloads.
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
                    currentBookId = 0;
                    getBinding().tvBook.setText("不限");
                    getBinding().usView.startLoadAnim();
                    getBinding().usView.setVisibility(View.VISIBLE);
                    getBinding().rvPaperContent.setVisibility(View.GONE);
                    isToBottom = false;
                    footView.setVisibility(View.GONE);
                    screenTypePaper(false);
                } else if (screenCondition != null) {
                    if (screenCondition.isInit()) {
                        isToBottom = false;
                        screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                        new ScreenSubjectDialog(mActivity, getBinding().tvSubjectCustom.getText().toString(), paperType, paperConditionData).show();
                    } else {
                        EventUtils.onEvent(mActivity, "paper_subjectall_clicks");
                        screenCondition.clear();
                        screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                        updateSubjectText();
                        getBinding().usView.startLoadAnim();
                        getBinding().usView.setVisibility(View.VISIBLE);
                        getBinding().rvPaperContent.setVisibility(View.GONE);
                        isToBottom = false;
                        footView.setVisibility(View.GONE);
                        screenTypePaper(false);
                    }
                }

            }
        });


        getBinding().tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "paper_filterfunction_clicks", "新上");
                sortType = 1;
                sortPaper();
            }
        });

        // Retry button on the loader or empty view; with no network it only shows a toast. In
        // custom mode, an initial filter with papers already listed opens the subject dialog;
        // otherwise the filter is cleared to the shown subject and the list reloads.
        getBinding().usView.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "当前无网络，请打开网络");
                    return;
                }
                if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
                    SelectSubjectMaterialDialog dialog = new SelectSubjectMaterialDialog(mActivity, getBinding().tvSubject.getText().toString(), currentMaterialId, currentBookId, paperVersionList);
                    dialog.show();
                } else {
                    if (screenCondition.isInit() && paperList != null && paperList.size() > 0) {
                        new ScreenSubjectDialog(mActivity, getBinding().tvSubjectCustom.getText().toString(), paperType, paperConditionData).show();
                    } else {
                        screenCondition.clear();
                        screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                        updateSubjectText();
                        isToBottom = false;
                        getBinding().usView.setVisibility(View.VISIBLE);
                        getBinding().usView.startLoadAnim();
                        getBinding().rvPaperContent.setVisibility(View.GONE);
                        screenTypePaper(true);
                    }
                }
            }
        });

        getBinding().tvDownTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "paper_filterfunction_clicks", "下载量");
                sortType = 2;
                sortPaper();
            }
        });
        // Load-more trigger, checked only when scrolling stops. With an adapter count of 21, a
        // last visible position of 20 satisfies 20 + 1 == 21 and requests the next page. Nothing
        // is requested once isToBottom is set.
        getBinding().rvPaperContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (paperContentAdapter != null) {
                        if (lastVisibleItem + 1 == paperContentAdapter.getItemCount()) {
                            if (!isToBottom) {
                                // Switches the footer to its loading state: the text and spinner
                                // are shown and the reset button is hidden.
                                footView.setVisibility(View.VISIBLE);
                                tvLoad.setVisibility(View.VISIBLE);
                                tvLoad.setText("加载试题中...");
                                tvLoad.setTextColor(Color.parseColor("#ff191a1d"));
                                ivLoad.setVisibility(View.VISIBLE);
                                ivReset.setVisibility(View.GONE);
                                startRotation();
                                if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
                                    mPresenter.screenMoreMaterialPaper(String.valueOf(SubjectIdUtils.getSubjectId(getBinding().tvSubject.getText().toString())), String.valueOf(currentMaterialId), String.valueOf(currentBookId));
                                } else {
                                    mPresenter.screenMorePaper(paperType, sortType + "", screenCondition);
                                }
                            }
                        }
                    }
                }
            }
        });

        // The filter dialog needs a logged-in user; otherwise the login screen opens with a source
        // tag for analytics.
        getBinding().tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_filterfunction_clicks", "筛选");
                    new ScreenPaperDialog(mActivity, sortType + "", paperType, screenCondition, paperConditionData).show();
                } else {
                    JumpActivityUtils.login(mActivity, "点击首页筛选");
                }
            }
        });

        // On a tablet a tap only posts ChangePaperMessage, so another pane shows the paper in
        // place; on other devices it opens the full viewer activity.
        paperContentAdapter.setOnItemClick(new FolderPaperAdapter.OnItemClick() {
            @Override
            public void click(Paper paper) {
                // 点击跳转
                EventUtils.onEvent(mActivity, "paper_list_clicks", paper.getTitle());
                if (AppUtils.isPad(mActivity)){
                    EventBus.getDefault().post(new ChangePaperMessage(paper));
                }else {
                    Intent toShowIntent = new Intent(mActivity, TestPaperShowActivity.class);
                    toShowIntent.putExtra("paper", paper);
                    toShowIntent.putExtra("isToIndexVip", isToIndexVip);
                    startActivity(toShowIntent);
                }

            }

            @Override
            public void select(Paper paper) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "当前无网络，请打开网络再试");
                    return;
                }
                if (AppStateManager.getInstance().isLoginStatus()) {
                    // 勾选或取消勾选试卷
                    if (selectPaperList.contains(paper)) {
                        if (selectPaperList.size() > 1) {
                            selectPaperList.remove(paper);
                        } else {
                            ToastUtils.show(mActivity, "至少勾选一份试卷");
                        }
                    } else {
                        selectPaperList.add(paper);
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "添加试卷到文件夹");
                }
                paperContentAdapter.notifyDataSetChanged();
            }
        });

        getBinding().tvSubjectCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_filterfunction_clicks", "科目");
                    new ScreenSubjectDialog(mActivity, getBinding().tvSubjectCustom.getText().toString(), paperType, paperConditionData).show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }

            }
        });

        // Subject, material and book labels all open the same dialog seeded with the current ids
        // and version list.
        getBinding().tvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    SelectSubjectMaterialDialog dialog = new SelectSubjectMaterialDialog(mActivity, getBinding().tvSubject.getText().toString(), currentMaterialId, currentBookId, paperVersionList);
                    dialog.show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });

        getBinding().tvMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    SelectSubjectMaterialDialog dialog = new SelectSubjectMaterialDialog(mActivity, getBinding().tvSubject.getText().toString(), currentMaterialId, currentBookId, paperVersionList);
                    dialog.show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }

            }
        });

        getBinding().tvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    SelectSubjectMaterialDialog dialog = new SelectSubjectMaterialDialog(mActivity, getBinding().tvSubject.getText().toString(), currentMaterialId, currentBookId, paperVersionList);
                    dialog.show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }

            }
        });
    }

    /**
     * Built once and reused: one full turn every 300 ms, repeating without end. start is skipped
     * while it is already running, so repeated footer loads do not restart it.
     */
    private void startRotation() {
        if (rotationAnim == null) {
            rotationAnim = ObjectAnimator.ofFloat(ivLoad, "rotation", 0f, 360f);
            rotationAnim.setRepeatCount(Animation.INFINITE);
            rotationAnim.setDuration(300);
        }
        if (!rotationAnim.isRunning()) {
            rotationAnim.start();
        }
    }

    /**
     * Handles a first page. With the volume feature on, a filtered volume, the toast flag set and
     * a total below searchVolumeCount, it queries again with the volume "off" instead of showing
     * the page. For example, with threshold 10 and total 4, the retry runs with the toast flag
     * false, so it cannot loop.
     */
    @Override
    public void loadDataSuccess(List<Paper> paperList, int totalCount, boolean isShowToast) {
        if (totalCount < searchVolumeCount && isSearchVolume && screenCondition != null && !"off".equals(screenCondition.getVolume()) && isShowToast) {
            screenCondition.setVolume("off");
            screenTypePaper(false);
        } else {
            autoRequest = false;
            if (!screenCondition.isInit()) {
                getBinding().tvScreen.setSelected(true);
            } else {
                getBinding().tvScreen.setSelected(false);
            }
            this.paperList.clear();
            this.paperList.addAll(paperList);
            paperContentAdapter.notifyDataSetChanged();
            // Selecting index 0 and posting its paper requires a non-empty page here, because
            // get(0) would fail on an empty list.
            selectedIndex = 0;
            paperContentAdapter.setCurrentIndex(selectedIndex);
            EventBus.getDefault().post(new ChangePaperMessage(this.paperList.get(selectedIndex)));
            // When the whole result fits in the first page, the footer shows the end state at
            // once. In material-sync mode the reset button appears only when a book limit is set;
            // custom mode always offers reset.
            if (this.paperList.size() >= totalCount) {
                isToBottom = true;
                footView.setVisibility(View.VISIBLE);
                if (AppUtils.isNetok(mActivity)) {
                    if (paperType.equals(AppConfig.MATERIAL_SYNC)) {
                        if (currentBookId == 0) {
                            tvLoad.setText("试题全部加载完毕");
                            tvLoad.setTextColor(Color.parseColor("#ffa5aab3"));
                            tvLoad.setVisibility(View.VISIBLE);
                            ivLoad.setVisibility(View.GONE);
                            ivReset.setVisibility(View.GONE);
                        } else {
                            tvLoad.setText("试题全部加载完毕");
                            tvLoad.setTextColor(Color.parseColor("#ffa5aab3"));
                            tvLoad.setVisibility(View.GONE);
                            ivLoad.setVisibility(View.GONE);
                            ivReset.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (screenCondition.isInit()) {
                            tvLoad.setText("试题全部加载完毕");
                            tvLoad.setTextColor(Color.parseColor("#ffa5aab3"));
                            tvLoad.setVisibility(View.GONE);
                            ivLoad.setVisibility(View.GONE);
                            ivReset.setVisibility(View.VISIBLE);
                        } else {
                            tvLoad.setVisibility(View.GONE);
                            ivLoad.setVisibility(View.GONE);
                            ivReset.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tvLoad.setText("试题全部加载完毕");
                    tvLoad.setTextColor(Color.parseColor("#ffa5aab3"));
                    tvLoad.setVisibility(View.GONE);
                    ivLoad.setVisibility(View.GONE);
                    ivReset.setVisibility(View.VISIBLE);
                }
            }
            // The reset icon is picked after the footer state, so it matches the current mode and
            // filter.
            updateResetImage();

            getBinding().rvPaperContent.setVisibility(View.VISIBLE);
            getBinding().usView.setVisibility(View.GONE);
            // The list slides up into view; the loader is hidden first.
            showAnimator(getBinding().rvPaperContent);

        }
    }

    @Override
    public void loadDataFail() {
        if (!screenCondition.isInit()) {
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        getBinding().rvPaperContent.setVisibility(View.GONE);
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().usView.setNetError(R.mipmap.no_internet_ic_index, "无法连接网络，请检查手机网络", true);

    }

    @Override
    public void loadNoData() {
        if (!AppUtils.isNetok(mActivity)) {
            getBinding().rvPaperContent.setVisibility(View.GONE);
            getBinding().usView.setVisibility(View.VISIBLE);
            getBinding().usView.setNetError(R.mipmap.no_internet_ic_index, "无法连接网络，请检查手机网络", true);
            return;
        }
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null && autoRequest && !TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
            autoRequestTime = autoRequestTime + 1;
            if (autoRequestTime == 1) {
                //自动请求地区
                screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                screenCondition.setArea(AppStateManager.getInstance().getLocalUser().getArea());
                screenTypePaper(true);
            } else if (autoRequestTime == 2) {
                //自动请求年级
                screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                screenCondition.setGrade(AppStateManager.getInstance().getLocalUser().getGrade() + "");
                screenTypePaper(true);
            } else {
                autoRequest = false;
                screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                screenTypePaper(true);
            }
        } else if (!AppConfig.MATERIAL_SYNC.equals(paperType) && !screenCondition.isInit() && !screenCondition.initGrade().equals(screenCondition.getGrade())) {
            screenCondition.setGrade(screenCondition.initGrade());
            screenTypePaper(true);
        } else {
            getBinding().rvPaperContent.setVisibility(View.GONE);
            getBinding().usView.setVisibility(View.VISIBLE);
            if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
                getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, "该书本下暂无试卷数据，请切换书本或版本", true, "切换书本");
            } else if (screenCondition.isInit()) {
                getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, getBinding().tvSubjectCustom.getText() + "在标签下暂无数据，请切换科目", true, "切换科目");
            } else {
                getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, getBinding().tvSubjectCustom.getText() + "在该筛选条件签下暂无数据，请切换科目", true, "重置条件");
            }
        }
        // Runs after any retry has been sent as well, so the filter button and subject label
        // reflect the condition that was just queried.
        if (!screenCondition.isInit()) {
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        updateSubjectText();
    }

    /**
     * Appends the next page in place; unlike loadDataSuccess it leaves the current paper
     * unchanged. The end-of-list footer follows the same rules as the first page, applied once the
     * combined size reaches totalCount.
     */
    @Override
    public void loadMoreDataSuccess(List<Paper> paperList, int totalCount) {
        this.paperList.addAll(paperList);
        if (this.paperList.size() >= totalCount) {
            isToBottom = true;
            footView.setVisibility(View.VISIBLE);
            if (AppUtils.isNetok(mActivity)) {
                if (paperType.equals(AppConfig.MATERIAL_SYNC)) {
                    if (currentBookId == 0) {
                        tvLoad.setText("试题全部加载完毕");
                        tvLoad.setTextColor(Color.parseColor("#ffa5aab3"));
                        tvLoad.setVisibility(View.VISIBLE);
                        ivLoad.setVisibility(View.GONE);
                        ivReset.setVisibility(View.GONE);
                    } else {
                        tvLoad.setText("试题全部加载完毕");
                        tvLoad.setTextColor(Color.parseColor("#ffa5aab3"));
                        tvLoad.setVisibility(View.GONE);
                        ivLoad.setVisibility(View.GONE);
                        ivReset.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (screenCondition.isInit()) {
                        tvLoad.setText("试题全部加载完毕");
                        tvLoad.setTextColor(Color.parseColor("#ffa5aab3"));
                        tvLoad.setVisibility(View.GONE);
                        ivLoad.setVisibility(View.GONE);
                        ivReset.setVisibility(View.VISIBLE);
                    } else {
                        tvLoad.setVisibility(View.GONE);
                        ivLoad.setVisibility(View.GONE);
                        ivReset.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tvLoad.setText("试题全部加载完毕");
                tvLoad.setTextColor(Color.parseColor("#ffa5aab3"));
                tvLoad.setVisibility(View.GONE);
                ivLoad.setVisibility(View.GONE);
                ivReset.setVisibility(View.VISIBLE);
            }
        }
        updateResetImage();

        paperContentAdapter.notifyDataSetChanged();
    }

    /**
     * Posts a folder-list refresh, animates a dot from pos to the folder target, marks the icon
     * and the paper as added, and shows which folder received it.
     */
    @Override
    public void addFolderSuccess(int[] pos, ImageView view, String folderName, Paper paper) {
        // 更新文件夹列表
        EventBus.getDefault().post(new UpdateFolderListMessage());
        addPaperToFolder(pos);
        view.setSelected(true);
        paper.setAdded(true);
        paperContentAdapter.notifyDataSetChanged();
        ToastUtils.showToastCustomize(mActivity, "已添加至" + folderName + "文件夹");
    }

    /**
     * Flies a 5 dp dot from pos to folderPosition. Both points are converted from window
     * coordinates into clParent's coordinates by subtracting clParent's window location. The
     * quadratic control point sits halfway across in x at the starting y, so starting at (800,
     * 300) and ending at (600, 1176) uses control (700, 300): the dot drifts sideways first, then
     * drops.
     */
    private void addPaperToFolder(int[] pos) {
        // 执行动画
        float[] mPos = new float[]{pos[0], pos[1]};
        // 添加圆点
        ImageView imageView = new ImageView(mActivity);
        imageView.setBackgroundResource(R.drawable.shape_black_spot);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(mActivity, 5), AbScreenUtils.dp2px(mActivity, 5));
        getBinding().clParent.addView(imageView, params);
        int[] location = new int[2];
        getBinding().clParent.getLocationInWindow(location);
        float endX = pos[0] - location[0] + imageView.getWidth() / 2;
        float endY = pos[1] - location[1] + imageView.getHeight() / 2;
        float x = folderPosition[0] - location[0];
        float y = folderPosition[1] - location[1];
        Path path = new Path();
        path.moveTo(endX, endY);
        path.quadTo((endX + x) / 2, endY, x, y);
        PathMeasure mPathMeasure = new PathMeasure(path, false);
        // Animates the distance along the curve from 0 to its full length over 1500 ms at constant
        // speed; getPosTan turns each distance into an x/y written into mPos.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mPathMeasure.getPosTan(value, mPos, null);
                imageView.setX(mPos[0]);
                imageView.setY(mPos[1]);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dot is removed when the animation finishes, so every add leaves no extra
                // views behind.
                imageView.setVisibility(View.GONE);
                getBinding().clParent.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Slides the view from one of its own heights below into place over one second, then redraws
     * the adapter when the slide ends.
     */
    private void showAnimator(View showView) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                paperContentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        showView.startAnimation(animation);
        showView.setVisibility(View.VISIBLE);
    }

    /**
     * Applies a sort change only in custom mode: it restyles the tabs, shows the loader and
     * queries again from the first page with the toast flag off.
     */
    private void sortPaper() {
        if (!AppConfig.MATERIAL_SYNC.equals(paperType)) {
            switch (sortType) {
                case 1:
                    getBinding().tvNew.setSelected(true);
                    getBinding().tvDownTime.setSelected(false);
                    getBinding().tvNew.setTypeface(Typeface.DEFAULT_BOLD);
                    getBinding().tvDownTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case 2:
                    getBinding().tvNew.setSelected(false);
                    getBinding().tvDownTime.setSelected(true);
                    getBinding().tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    getBinding().tvDownTime.setTypeface(Typeface.DEFAULT_BOLD);

                    break;
                default:
                    getBinding().tvNew.setSelected(false);
                    getBinding().tvDownTime.setSelected(false);
                    getBinding().tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    getBinding().tvDownTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    break;
            }
            getBinding().usView.setVisibility(View.VISIBLE);
            getBinding().usView.startLoadAnim();
            getBinding().rvPaperContent.setVisibility(View.GONE);
            isToBottom = false;
            screenTypePaper(false);
        }
    }

    /**
     * Single entry point for first-page queries: it hides the list, shows the loader and
     * dispatches by mode. isShowToast only reaches the custom-mode request; loadDataSuccess
     * applies the volume fallback only when its own flag is true.
     */
    private void screenTypePaper(boolean isShowToast) {
        getBinding().rvPaperContent.setVisibility(View.GONE);
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().usView.startLoadAnim();
        if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
            mPresenter.screenMaterialPaper(String.valueOf(SubjectIdUtils.getSubjectId(getBinding().tvSubject.getText().toString())), String.valueOf(currentMaterialId), String.valueOf(currentBookId));
        } else {
            mPresenter.screenPaper(paperType, sortType + "", screenCondition, isShowToast);
        }

    }

    /**
     * A subject id of "off" leaves the label and the stored subject alone; any other value must be
     * numeric. It updates the label, the shared static field and the persisted id together.
     */
    private void updateSubjectText() {
        if (!"off".equals(screenCondition.getSubjectId())) {
            getBinding().tvSubjectCustom.setText(SubjectIdUtils.getSubjectText(Integer.valueOf(screenCondition.getSubjectId()).intValue()));
            subjectId = screenCondition.getSubjectId();
            AppStateManager.getInstance().setPaperSubjectId(subjectId);
        }
    }

    /**
     * Material-sync mode has its own reset icon; custom mode shows one icon for the initial filter
     * and another for a custom one.
     */
    private void updateResetImage() {
        if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
            ivReset.setImageResource(R.mipmap.study_btn_reset2);
        } else {
            if (screenCondition.isInit()) {
                ivReset.setImageResource(R.mipmap.study_btn_reset3);
            } else {
                ivReset.setImageResource(R.mipmap.study_btn_reset1);
            }
        }
    }

    /**
     * Picks the book for the user's grade and term: the grade text gets the upper-term suffix, and
     * for months 2 through 7 the lower-term one. The first book whose name contains that text
     * wins, otherwise the first book. With no books, currentBookId and the label keep their
     * values.
     */
    private void autoSelectBook(PaperVersion currentPaperVersion) {
        int currentGrade = AppStateManager.getInstance().getLocalGrade();
        PaperVersionBook currentPaperVersionBook = null;
        StringBuilder builder = new StringBuilder(SubjectIdUtils.gradeNumber2Text(currentGrade));
        int currentMonth = DateUtil.getCurrentMonth();
        if (currentMonth >= 2 && currentMonth <= 7) {
            builder.append("下");
        } else {
            builder.append("上");
        }
        if (currentPaperVersion.getBooks() != null && currentPaperVersion.getBooks().size() > 0) {
            for (PaperVersionBook book : currentPaperVersion.getBooks()) {
                if (book != null && book.getBookName().contains(builder)) {
                    currentPaperVersionBook = book;
                    getBinding().tvBook.setText(book.getBookName());
                    currentBookId = book.getBookId();
                    break;
                }
            }
            if (currentPaperVersionBook == null) {
                currentPaperVersionBook = currentPaperVersion.getBooks().get(0);
                currentBookId = currentPaperVersionBook.getBookId();
                getBinding().tvBook.setText(currentPaperVersionBook.getBookName());
            }
        }
    }

    /**
     * EasyPermissions processes the result and then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment as its PermissionCallbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * For request code 2, opens the viewer for permissionPaper when one is set, the same action as
     * the RequestPermissionMessage handler.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 2) {
            if (permissionPaper != null) {
                Intent toShowIntent = new Intent(mActivity, TestPaperShowActivity.class);
                toShowIntent.putExtra("paper", permissionPaper);
                toShowIntent.putExtra("isToIndexVip", isToIndexVip);
                startActivity(toShowIntent);
            }
        }
    }

    /**
     * Only request code 2 gets feedback; denials for other codes are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 2) {
            ToastUtils.show(mActivity, "您拒绝了该权限");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_paper_list;
    }
}
