/*
 * Shows a paged, filterable list of papers for the paper type given in the fragment arguments, in
 * one of two modes. In material-sync mode the header shows subject, version and book, the
 * presenter's getMaterial result fills the version list, and pages come from screenMaterialPaper.
 * In every other mode the header shows subject, sort and filter controls, getPaperScreenCondition
 * supplies the allowed subjects and grades, and pages come from screenPaper with the shared
 * screenCondition and sortType. The presenter answers through the View callbacks (loadDataSuccess,
 * loadMoreDataSuccess, loadNoData, loadDataFail), which swap between the loading view and the list
 * and set the footer state. Dialogs report user choices back through EventBus messages, mostly
 * filtered by paperType, so the fragment must stay registered from initView until onDestroy.
 */
package com.solreno.testpaper.ui.testpaper.fragment;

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
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.mine.message.UpdateScreenSubjectMessage;
import com.solreno.testpaper.ui.padUi.message.ChangePaperMessage;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.adapter.PaperContentAdapter;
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
 * 试卷列表
 **/
public class PaperListFragment extends BaseFragment<FragmentPaperListBinding, PaperListPresenter> implements PaperListContract.View, EasyPermissions.PermissionCallbacks{

    //记录常规科目id
    public static String subjectId = AppStateManager.getInstance().getPaperSubjectId();

    //记录选择课本
    int currentMaterialId = 0;
    /**
     * Book id sent to the material request as a string; 0 means no book restriction and goes with
     * the label "不限". In loadDataSuccess and loadMoreDataSuccess a value of 0 shows only the
     * end-of-list text, while any other value shows the reset button instead.
     */
    int currentBookId = 0;

    //第几次自动请求
    int autoRequestTime = 0;
    /**
     * While true, loadNoData relaxes the filter and requests again for a logged-in user with a
     * grade and area, using autoRequestTime to choose the step. It becomes false after any
     * successful load, after a user filter or subject choice, or after the last fallback step, so
     * later empty results show the empty-state view instead.
     */
    private boolean autoRequest = true;

    //底部加载view
    private View footView;
    private TextView tvLoad;
    private ImageView ivLoad;
    private ImageView ivReset;
    /**
     * Set once the list holds at least the server's total count, which stops the scroll listener
     * from asking for more. Every path that starts a fresh first-page request resets it to false.
     */
    private boolean isToBottom;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Refreshed on every scroll. Because the footer is counted in the adapter's item count,
     * lastVisibleItem + 1 == getItemCount() means the footer itself is on screen.
     */
    private int lastVisibleItem;

    //筛选排序相关
    PaperConditionData paperConditionData;
    /**
     * Public and replaced wholesale by the condition in a ScreenPaperMessage. Other methods
     * therefore read it through this field each time and do not keep their own copy.
     */
    public ScreenCondition screenCondition;
    /**
     * Set to 1 by the tvNew click and to 2 by the tvDownTime click, starting at 1 in initData. It
     * is sent to the presenter as a string through sortType + "".
     */
    private int sortType;
    private PaperContentAdapter paperContentAdapter;

    /**
     * The same list object is handed to the adapter in initData, so later loads change it in place
     * with clear and addAll; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<Paper> paperList;

    //标识
    String paperType;
    private boolean isToIndexVip;

    //教材同步相关
    List<PaperVersion> paperVersionList;
    /**
     * Paper opened by both permission callbacks when request code 2 succeeds; nothing is opened
     * while it is null.
     */
    private Paper permissionPaper;

    //上下册筛选
    private String defaultVolume = "off";
    /**
     * Together with defaultVolume, these control term filtering. isSearchVolume enables the volume
     * condition, defaultVolume remembers the server's default ("1" or "2", otherwise "off") so a
     * subject change can restore it, and searchVolumeCount is the result count below which
     * loadDataSuccess drops the volume filter and asks again.
     */
    private boolean isSearchVolume;
    private int searchVolumeCount;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_paper_list;
    }

    /**
     * Runs on the posting thread at priority 90, so it is delivered before lower-priority
     * subscribers of the same message. It opens the paper only for request code 2 and only when
     * permissionPaper is set, passing the same extras as a normal item click.
     */
    @Subscribe(priority = 90, threadMode = ThreadMode.POSTING)
    public void PermissionCallback(RequestPermissionMessage event) {
        if (event.getRequestCode() == 2 && permissionPaper != null) {
            Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
            intent.putExtra("paper", permissionPaper);
            intent.putExtra("isToIndexVip", isToIndexVip);
            startActivity(intent);
        }
    }

    @Override
    protected PaperListPresenter getPresenter() {
        return new PaperListPresenter(mActivity);
    }

    //加入文件夹动画坐标
    int[] folderPosition = new int[2];
    int statusHeight = 0;
    int height;
    int width;

    /**
     * Posting to the RecyclerView delays the work until the view is attached and laid out. The end
     * point of the add-to-folder animation is then fixed at three eighths of the screen width and
     * 24dp above the screen bottom; for example, on a 1080 by 2340 px screen at density 3 it is
     * (405, 2268).
     */
    private void initPosition() {
        getBinding().rvPaperContent.post(new Runnable() {
            @Override
            public void run() {
                folderPosition[0] = (AbScreenUtils.getScreenWidth(mActivity) * 3) / 8;
                folderPosition[1] = AbScreenUtils.getScreenHeight(mActivity) - AbScreenUtils.dp2px(mActivity, 24.0F);
                width = AbScreenUtils.getScreenWidth(mActivity);
                height = AbScreenUtils.getScreenHeight(mActivity);
            }
        });
    }

    @Override
    protected void initView() {
        // Subscribers are active from here until onDestroy, so messages sent before initView runs
        // are not seen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The footer spinner repeats forever, so it must be cancelled here or it keeps animating
        // after the fragment is gone.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    @Override
    protected void initData() {
        // The list must exist before the adapter is built on the next lines, because the adapter
        // is given this same list instance.
        paperList = new ArrayList<>();
        //初始化列表底部加载item
        footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paper_foot_view, null);
        tvLoad = footView.findViewById(R.id.tv_footLoad);
        ivLoad = footView.findViewById(R.id.iv_load);
        ivReset = footView.findViewById(R.id.iv_reset);
        //初始化列表
        paperContentAdapter = new PaperContentAdapter(mActivity, paperList);
        // Adding the footer makes getItemCount one larger than paperList.size(), which the scroll
        // listener relies on to detect the bottom.
        paperContentAdapter.addFooterView(footView);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvPaperContent.setLayoutManager(linearLayoutManager);
        getBinding().rvPaperContent.setAdapter(paperContentAdapter);
        //设置加入文件夹动画终点坐标
        initPosition();
        // getArguments must not be null. A missing "type" gives "", which never equals
        // MATERIAL_SYNC and so selects the custom-filter mode.
        paperType = getArguments().getString("type", "");
        isToIndexVip = getArguments().getBoolean("isToIndexVip");
        getBinding().rvPaperContent.setVisibility(View.GONE);
        getBinding().usView.setVisibility(View.VISIBLE);
        // The list starts hidden behind the loading view and is shown only once loadDataSuccess
        // runs.
        getBinding().usView.startLoadAnim(R.drawable.loading,"加载中...");
        //默认按新上排序
        sortType = 1;
        //默认筛选条件
        if (screenCondition == null) {
            screenCondition = new ScreenCondition();
        }
        // subjectId is static, so every instance of this fragment starts from the last subject any
        // instance chose; updateSubjectText also saves that choice through AppStateManager.
        screenCondition.setSubjectId(subjectId);
        //设置科目名称显示
        updateSubjectText();
        //初始化筛选条件的年级、地区
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Only a logged-in user gets a starting grade and area. If the user has no area,
            // autoRequestTime starts at 2, so a later auto retry would increment it to 3 and jump
            // straight to the last fallback step.
            screenCondition.setGrade(String.valueOf(AppStateManager.getInstance().getLocalGrade()));
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
                screenCondition.setArea(AppStateManager.getInstance().getLocalUser().getArea());
            } else {
                autoRequestTime = 2;
            }
        }

        //在线参数控制上下册筛选
        isSearchVolume = OnlineParamUtil.getString("paper_term_setting", "off").startsWith("on");
        searchVolumeCount = OnlineParamSwitchUtils.getTermScreenCount();
        //获取教材同步
        isMaterialSync();
    }

    /**
     * Chooses the screen mode. In material-sync mode it works out the subject text, shows the
     * material header and requests versions; otherwise it shows the custom header, updates the
     * sort buttons and requests the filter options. The local subjectId here is display text, not
     * the static id field.
     */
    private void isMaterialSync() {
        // Subject text starts at "数学" and is replaced only by a saved or current subject that
        // passes the grade rules below.
        if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
            String subjectId = "数学";
            if (AppStateManager.getInstance().isLoginStatus()) {
                int localGrade = AppStateManager.getInstance().getLocalGrade();
                if (!TextUtils.isEmpty(AppStateManager.getInstance().getSubjectText(String.valueOf(localGrade)))) {
                    // The saved subject text for the user's grade is turned into an id so it can
                    // be checked against the allowed ids for that grade range.
                    int subject = SubjectIdUtils.getSubjectId(AppStateManager.getInstance().getSubjectText(String.valueOf(localGrade)));
                    //1-6年级，科目只能是语数英物开始
                    if (localGrade > 0 && localGrade < 7) {
                        if (subject == 1 || subject == 2 || subject == 3 || subject == 10) {
                            subjectId = AppStateManager.getInstance().getSubjectText(String.valueOf(localGrade));
                        }
                        //高二、高三科目不能为物理开始
                    } else if (localGrade > 9 && localGrade < 13) {
                        if (subject != 10) {
                            subjectId = AppStateManager.getInstance().getSubjectText(String.valueOf(localGrade));
                        }
                    } else {
                        subjectId = AppStateManager.getInstance().getSubjectText(String.valueOf(localGrade));
                    }
                } else if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() != 0) {
                    if (localGrade > 0 && localGrade < 7) {
                        if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 1 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 2 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 3 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 10) {
                            subjectId = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                        }
                        //高二、高三科目不能为物理开始
                    } else if (localGrade > 9 && localGrade < 13) {
                        if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() != 10) {
                            subjectId = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                        }
                        //其他年级无所谓啦
                    } else {
                        subjectId = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                    }
                }
            }
            getBinding().tvSubject.setText(subjectId);
            // paperVersionList is created only in this branch, and showMaterial fills it. The
            // subject dialogs and reload handler use it as their version list.
            paperVersionList = new ArrayList<>();
            getBinding().clCustomHead.setVisibility(View.GONE);
            getBinding().clMaterialSync.setVisibility(View.VISIBLE);
            // The chosen text is read back from tvSubject and converted to an id, so the request
            // uses exactly the subject that is shown on screen.
            mPresenter.getMaterial(String.valueOf(SubjectIdUtils.getSubjectId(getBinding().tvSubject.getText().toString())));
        } else {
            getBinding().clCustomHead.setVisibility(View.VISIBLE);
            getBinding().clMaterialSync.setVisibility(View.GONE);
            //更新按钮状态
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
            //获取试卷筛选条件
            mPresenter.getPaperScreenCondition(paperType, searchVolumeCount);
        }
    }

    @Override
    public void showPaperScreenCondition(PaperConditionData paperConditionData, boolean isSuccess) {
        if (isSuccess) {
            this.paperConditionData = paperConditionData;
            //当前科目不在可选科目中时取第一个
            if (!paperConditionData.getSubject().contains(Integer.parseInt(screenCondition.getSubjectId()))) {
                screenCondition.setSubjectId(paperConditionData.getSubject().get(0) + "");
                getBinding().tvSubjectCustom.setText(SubjectIdUtils.getSubjectText(Integer.valueOf(screenCondition.getSubjectId()).intValue()));
            }
            //上下册设置
            if (isSearchVolume) {
                // Only a server default of 1 or 2 sets the volume and defaultVolume. Any other
                // value leaves the volume that the condition already held.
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

            // Joins all allowed grades with "@" and no trailing separator; for example [7, 8, 9]
            // becomes "7@8@9".
            if (paperConditionData.getGrade() != null && !paperConditionData.getGrade().isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < paperConditionData.getGrade().size(); i++) {
                    if (i == paperConditionData.getGrade().size() - 1) {
                        builder.append(paperConditionData.getGrade().get(i));
                    } else {
                        builder.append(paperConditionData.getGrade().get(i)).append("@");
                    }
                }
                screenCondition.setAllGrade(builder.toString());
            }
            // A grade containing "@" is a multi-grade value and is left alone. A single grade that
            // is not allowed is replaced by the first allowed one, so "5" with allowed [7, 8, 9]
            // becomes "7". The grade must be numeric whenever the parse is reached.
            if (paperConditionData.getGrade() != null && !paperConditionData.getGrade().isEmpty() && !screenCondition.getGrade().contains("@") && !paperConditionData.getGrade().contains(Integer.parseInt(screenCondition.getGrade()))) {
                screenCondition.setGrade("" + paperConditionData.getGrade().get(0));
            }
        }
        screenTypePaper(true);
    }


    @Override
    public void showMaterial(List<PaperVersion> paperVersions, boolean isSuccess) {
        if (isSuccess) {
            // The list is emptied and refilled in place, because the dialogs hold a reference to
            // this same instance.
            paperVersionList.clear();
            paperVersionList.addAll(paperVersions);
            if (paperVersionList.size() > 0) {
                //设置默认教材和课本
                currentMaterialId = paperVersionList.get(0).getVersionId();
                getBinding().tvMaterial.setText(paperVersionList.get(0).getVersionName());
                //设置默认课本并自动选择
                if (paperVersionList.get(0).getBooks() != null && paperVersionList.get(0).getBooks().size() > 0) {
                    getBinding().tvBook.setText(paperVersionList.get(0).getBooks().get(0).getBookName());
                    currentBookId = paperVersionList.get(0).getBooks().get(0).getBookId();
                    autoSelectBook(paperVersionList.get(0));
                } else {
                    getBinding().tvBook.setText("不限");
                    currentBookId = 0;
                }
                // Saved selections are keyed by the grade number as text, and the saved version
                // and book ids must be numeric strings.
                String gradeText = String.valueOf(AppStateManager.getInstance().getLocalGrade());
                if (!TextUtils.isEmpty(AppStateManager.getInstance().getSubjectText(gradeText))) {
                    getBinding().tvSubject.setText(AppStateManager.getInstance().getSubjectText(gradeText));
                    getBinding().tvMaterial.setText(AppStateManager.getInstance().getMaterialName(gradeText));
                    currentMaterialId = Integer.parseInt(AppStateManager.getInstance().getMaterialId(gradeText));
                    getBinding().tvBook.setText(AppStateManager.getInstance().getBookName(gradeText));
                    currentBookId = Integer.parseInt(AppStateManager.getInstance().getBookId(gradeText));
                } else if (AppStateManager.getInstance().isLoginStatus()) {
                    PaperVersion paperVersion = null;
                    // Looks for the user's current version by versionId and falls back to the
                    // first version when it is not found or not set. Its book is then chosen by
                    // autoSelectBook.
                    if (AppStateManager.getInstance().getLocalUser().getCurrentVersionId() != null) {
                        for (PaperVersion versionData : paperVersions) {
                            if (versionData.getVersionId().equals(AppStateManager.getInstance().getLocalUser().getCurrentVersionId())) {
                                paperVersion = versionData;
                                break;
                            }
                        }
                        if (paperVersion == null) {
                            paperVersion = paperVersions.get(0);
                        }
                    } else {
                        paperVersion = paperVersions.get(0);
                    }
                    if (paperVersion != null) {
                        currentMaterialId = paperVersion.getVersionId();
                        getBinding().tvMaterial.setText(paperVersion.getVersionName());
                        autoSelectBook(paperVersion);
                    }
                }
            }
        }
        //开始筛选
        screenTypePaper(false);

    }

    @Override
    protected void initEvent() {
        // The footer reset button depends on the mode. In material-sync mode it clears the book
        // and reloads. With an initial condition it opens the subject dialog instead of reloading.
        // With a narrowed condition it clears the filter back to the current subject and reloads.
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
                    //课本重置为不限
                    currentBookId = 0;
                    getBinding().tvBook.setText("不限");
                    getBinding().usView.startLoadAnim();
                    getBinding().usView.setVisibility(View.VISIBLE);
                    getBinding().rvPaperContent.setVisibility(View.GONE);
                    isToBottom = false;
                    footView.setVisibility(View.GONE);
                    screenTypePaper(false);
                } else {
                    if (screenCondition != null) {
                        //初始条件下切换科目
                        if (screenCondition.isInit()) {
                            isToBottom = false;
                            //筛选科目
                            screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                            ScreenSubjectDialog screenSubjectDialog = new ScreenSubjectDialog(mActivity, getBinding().tvSubjectCustom.getText().toString(), paperType, paperConditionData);
                            screenSubjectDialog.show();
                        } else {
                            EventUtils.onEvent(mActivity, "paper_subjectall_clicks");
                            // The full clear runs first, and the subject-aware clear then uses the
                            // id of the subject shown in tvSubjectCustom.
                            screenCondition.clear();
                            screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                            updateSubjectText();
                            getBinding().usView.startLoadAnim();
                            getBinding().usView.setVisibility(View.VISIBLE);
                            getBinding().rvPaperContent.setVisibility(View.GONE);
                            isToBottom = false;
                            footView.setVisibility(View.GONE);
                            //开始筛选
                            screenTypePaper(false);
                        }
                    }
                }
            }
        });

        //按新上排序
        getBinding().tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventUtils.onEvent(mActivity, "paper_filterfunction_clicks", "新上");
                sortType = 1;
                sortPaper();
            }
        });
        // Retry button of the loading or empty view. With no network it only shows a toast. In
        // material-sync mode it opens the book chooser. In custom mode it resets and reloads when
        // the filter is narrowed or nothing is loaded, and otherwise opens the subject dialog.
        getBinding().usView.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "当前无网络，请打开网络");
                } else {
                    if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
                        SelectSubjectMaterialDialog selectSubjectMaterialDialog = new SelectSubjectMaterialDialog(mActivity, getBinding().tvSubject.getText().toString(), currentMaterialId, currentBookId, paperVersionList);
                        selectSubjectMaterialDialog.show();
                    } else if (!screenCondition.isInit() || paperList == null || paperList.size() <= 0) {
                        screenCondition.clear();
                        screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                        updateSubjectText();
                        isToBottom = false;
                        getBinding().usView.setVisibility(View.VISIBLE);
                        getBinding().usView.startLoadAnim();
                        getBinding().rvPaperContent.setVisibility(View.GONE);
                        // isTerm is true, so a short result may still trigger the one-time retry
                        // without the volume filter.
                        screenTypePaper(true);
                    } else {
                        ScreenSubjectDialog screenSubjectDialog = new ScreenSubjectDialog(mActivity, getBinding().tvSubjectCustom.getText().toString(), paperType, paperConditionData);
                        screenSubjectDialog.show();
                    }
                }
            }
        });

        //按下载量排序
        getBinding().tvDownTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventUtils.onEvent(mActivity, "paper_filterfunction_clicks", "下载量");
                sortType = 2;
                sortPaper();
            }
        });

        getBinding().rvPaperContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the footer visible and isToBottom still
                // false. Two quick stops at the bottom can each send a request, because isToBottom
                // changes only once everything is loaded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && paperContentAdapter != null && lastVisibleItem + 1 == paperContentAdapter.getItemCount()) {
                    if (!isToBottom) {
                        footView.setVisibility(View.VISIBLE);
                        tvLoad.setVisibility(View.VISIBLE);
                        tvLoad.setText("加载试题中...");
                        tvLoad.setTextColor(Color.parseColor("#ff191a1d"));
                        ivLoad.setVisibility(View.VISIBLE);
                        ivReset.setVisibility(View.GONE);
                        // The spinner keeps running, since nothing in the load-more callbacks
                        // cancels it.
                        startRotation();
                        //加载更多数据
                        if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
                            mPresenter.screenMoreMaterialPaper(String.valueOf(SubjectIdUtils.getSubjectId(getBinding().tvSubject.getText().toString())), String.valueOf(currentMaterialId), String.valueOf(currentBookId));
                        } else {
                            // Uses the current screenCondition and sortType, so the next page
                            // follows the same filter and order as the first page.
                            mPresenter.screenMorePaper(paperType, sortType + "", screenCondition);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        //打开筛选
        getBinding().tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only logged-in users can open the filter dialog; others are sent to login with a
                // reason label.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_filterfunction_clicks", "筛选");
                    ScreenPaperDialog screenPaperDialog = new ScreenPaperDialog(mActivity, sortType + "", paperType, screenCondition, paperConditionData);
                    screenPaperDialog.show();
                } else {
                    JumpActivityUtils.login(mActivity, "点击首页筛选");
                }
            }
        });

        paperContentAdapter.setOnItemClick(new PaperContentAdapter.OnItemClick() {
            @Override
            public void click(Paper paper) {
                EventUtils.onEvent(mActivity, "paper_list_clicks", paper.getTitle());
                // On a tablet the paper is shown by posting ChangePaperMessage instead of starting
                // the viewer activity.
                if (AppUtils.isPad(mActivity)) {
                    EventBus.getDefault().post(new ChangePaperMessage(paper));
                } else {
                    Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                    intent.putExtra("paper", paper);
                    intent.putExtra("isToIndexVip", isToIndexVip);
                    startActivity(intent);
                }
            }

            @Override
            public void addFolder(int[] position, int clickPosition, ImageView imageView) {
                if (!AppUtils.isNetok(mActivity)) {
                    ToastUtils.show(mActivity, "当前无网络，请打开网络再试");
                } else {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        //添加试卷到文件夹
                        if (TextUtils.isEmpty(AppStateManager.getInstance().getDefaultFolder())) {
                            //未设置默认文件夹，弹窗手动设置
                            List<Paper> list = new ArrayList<>();
                            list.add(paperList.get(clickPosition));
                            addPos = position;
                            addImageView = imageView;
                            AddPaperDialog addPaperDialog = new AddPaperDialog(mActivity, list, "");
                            addPaperDialog.show();
                        } else {
                            //设置默认文件夹，直接添加到默认文件夹
                            String defaultFolder = AppStateManager.getInstance().getDefaultFolder();
                            // The default folder is stored as "id@tag" and must contain "@", or
                            // split[1] throws. For example "12@abc" gives id "12" and tag "abc".
                            String[] split = defaultFolder.split("@");
                            String folderId = split[0];
                            String folderTag = split[1];
                            mPresenter.addFolder(paperList.get(clickPosition), folderId, folderTag, "0", position, imageView);
                        }
                    } else {
                        JumpActivityUtils.login(mActivity, "添加试卷到文件夹");
                    }
                }
            }
        });

        //科目筛选
        getBinding().tvSubjectCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_filterfunction_clicks", "科目");
                    //打开科目筛选
                    ScreenSubjectDialog screenSubjectDialog = new ScreenSubjectDialog(mActivity, getBinding().tvSubjectCustom.getText().toString(), paperType, paperConditionData);
                    screenSubjectDialog.show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        getBinding().tvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    SelectSubjectMaterialDialog selectSubjectMaterialDialog = new SelectSubjectMaterialDialog(mActivity, getBinding().tvSubject.getText().toString(), currentMaterialId, currentBookId, paperVersionList);
                    selectSubjectMaterialDialog.show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        getBinding().tvMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    SelectSubjectMaterialDialog selectSubjectMaterialDialog = new SelectSubjectMaterialDialog(mActivity, getBinding().tvSubject.getText().toString(), currentMaterialId, currentBookId, paperVersionList);
                    selectSubjectMaterialDialog.show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        getBinding().tvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    SelectSubjectMaterialDialog selectSubjectMaterialDialog = new SelectSubjectMaterialDialog(mActivity, getBinding().tvSubject.getText().toString(), currentMaterialId, currentBookId, paperVersionList);
                    selectSubjectMaterialDialog.show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
    }

    private ObjectAnimator rotationAnimator;

    /**
     * Cancels any previous spinner so that only one animator drives ivLoad. Each turn lasts 300 ms
     * and repeats without end until the next start or onDestroy.
     */
    private void startRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivLoad, "rotation", new float[]{0.0F, 360f});
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator = objectAnimator;
        objectAnimator.setDuration(300).start();
    }

    /**
     * The pending add-to-folder target from a dialog-based add. It is consumed and cleared by the
     * first AddPaperAnimatorMessage, so later messages do nothing.
     */
    ImageView addImageView;
    int[] addPos;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAddPaperAnimator(AddPaperAnimatorMessage event) {
        // Requires both an x and a y, since addPaperToFolder reads two entries.
        if (addPos != null && addImageView != null && addPos.length > 1) {
            addFolderSuccess(addPos, addImageView, event.getFolderName(), event.getPaper());
            addPos = null;
            addImageView = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateScreenSubject(UpdateScreenSubjectMessage event) {
        // Only the instance for the message's type reacts. The saved default volume is restored,
        // and autoRequest is turned off so an empty result is shown rather than relaxed
        // automatically.
        if (paperType.equals(event.getType())) {
            screenCondition.setVolume(defaultVolume);
            screenCondition.setSubjectId(String.valueOf(SubjectIdUtils.getSubjectId(event.getSubject())));
            updateSubjectText();
            autoRequest = false;
            screenTypePaper(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenMaterialPaper(MaterialSyncMessage event) {
        // There is no type check beyond the mode, so every material-sync instance applies the
        // chosen subject, version and book.
        if (paperType.equals(AppConfig.MATERIAL_SYNC)) {
            getBinding().tvSubject.setText(event.getSubjectText());
            currentMaterialId = event.getCurrentMaterialId();
            currentBookId = event.getBookId();
            getBinding().tvMaterial.setText(event.getMaterialName());
            getBinding().tvBook.setText(event.getBookName());
            getBinding().usView.startLoadAnim();
            getBinding().usView.setVisibility(View.VISIBLE);
            getBinding().rvPaperContent.setVisibility(View.GONE);
            isToBottom = false;
            footView.setVisibility(View.GONE);
            screenTypePaper(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callScreenPaperDialog(CallScreenPaperDialogMessage event) {
        if (paperType.equals(event.getType())) {
            ScreenPaperDialog screenPaperDialog = new ScreenPaperDialog(mActivity, sortType + "", paperType, screenCondition, paperConditionData);
            screenPaperDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenPaper(ScreenPaperMessage event) {
        if (paperType.equals(event.getType())) {
            autoRequest = false;
            // The dialog's condition object replaces this one, and the filter button's selected
            // state then reflects whether it differs from the initial condition.
            screenCondition = event.getCondition();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAdded(UpdatePaperIsAddedMessage event) {
        if (event.getTag().equals(paperType)) {
            // Matches by the paper id's long value, so getPaperId must not be null. Every matching
            // entry is marked as added.
            for (Paper paper : paperList) {
                if (paper.getPaperId().longValue() == event.getPaperId()) {
                    paper.setAdded(true);
                }
            }
            paperContentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage event) {
        // Unlike updatePaperIsAdded this has no type filter, so every instance marks the purchased
        // paper.
        for (Paper paper : paperList) {
            if (paper.getPaperId().longValue() == event.getPaperId()) {
                paper.setPurchased(true);
            }
        }
        paperContentAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelScreenButtonSelectStatus(CancelScreenButtonSelectStatusMessage event) {
        if (paperType.equals(event.getType())) {
            getBinding().tvScreen.setSelected(event.isSelect());
        }
    }

    @Override
    public void loadDataSuccess(List<Paper> paperList, int count, boolean isTerm) {
        //数量不足时取消上下册筛选重新请求
        if (count < searchVolumeCount) {
            if (isSearchVolume && screenCondition != null && !"off".equals(screenCondition.getVolume()) && isTerm) {
                screenCondition.setVolume("off");
                screenTypePaper(false);
                return;
            }
        }
        // A successful page ends the auto-relaxing retries in loadNoData.
        autoRequest = false;
        if (!screenCondition.isInit()) {
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }

        this.paperList.clear();
        this.paperList.addAll(paperList);
        paperContentAdapter.notifyDataSetChanged();
        // A result no larger than the page means nothing more to load. Material mode with no book
        // shows only the end text; every other case shows the reset button, with the end text
        // hidden.
        if (this.paperList.size() >= count) {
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
        getBinding().rvPaperContent.setVisibility(View.VISIBLE);
        getBinding().usView.setVisibility(View.GONE);
        // The list slides in from below, and showAnimator refreshes the adapter once the slide
        // ends.
        showAnimator(getBinding().rvPaperContent);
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


    //没有数据时：用户已登录且有年级和地区时自动放宽条件重新请求，否则显示空数据提示
    @Override
    public void loadNoData() {
        if (!AppUtils.isNetok(mActivity)) {
            getBinding().rvPaperContent.setVisibility(View.GONE);
            getBinding().usView.setVisibility(View.VISIBLE);
            getBinding().usView.setNetError(R.mipmap.no_internet_ic_index, "无法连接网络，请检查手机网络", true);
            return;
        }

        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null && autoRequest && !TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
            autoRequestTime++;
            if (autoRequestTime == 1) {
                //再次请求地区数据
                screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                screenCondition.setArea(AppStateManager.getInstance().getLocalUser().getArea());
                screenTypePaper(true);
            } else if (autoRequestTime == 2) {
                //再次请求年级数据
                screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                screenCondition.setGrade("" + AppStateManager.getInstance().getLocalUser().getGrade());
                screenTypePaper(true);
            } else {
                autoRequest = false;
                screenCondition.clear(SubjectIdUtils.getSubjectId(getBinding().tvSubjectCustom.getText().toString()));
                screenTypePaper(true);
            }
        } else {
            // The empty view appears only when there is nothing left to relax: material mode, an
            // initial condition, or a grade already equal to initGrade. Otherwise the grade is
            // reset to initGrade and requested again.
            if (AppConfig.MATERIAL_SYNC.equals(paperType) || screenCondition.isInit() || screenCondition.initGrade().equals(screenCondition.getGrade())) {
                getBinding().rvPaperContent.setVisibility(View.GONE);
                getBinding().usView.setVisibility(View.VISIBLE);
                if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
                    getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, "该书本下暂无试卷数据，请切换书本或版本", true, "切换书本");
                } else if (screenCondition.isInit()) {
                    getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, getBinding().tvSubjectCustom.getText() + "在标签下暂无数据，请切换科目", true, "切换科目");
                } else {
                    getBinding().usView.setNetError(R.mipmap.ic_folder_no_paper, getBinding().tvSubjectCustom.getText() + "在该筛选条件签下暂无数据，请切换科目", true, "重置条件");
                }
            } else {
                screenCondition.setGrade(screenCondition.initGrade());
                screenTypePaper(true);
            }
        }
        if (!screenCondition.isInit()) {
            getBinding().tvScreen.setSelected(true);
        } else {
            getBinding().tvScreen.setSelected(false);
        }
        updateSubjectText();
    }

    @Override
    public void loadMoreDataSuccess(List<Paper> list, int count) {
        paperList.addAll(list);
        if (paperList.size() >= count) {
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

    @Override
    public void addFolderSuccess(int[] position, ImageView imageView, String folderName, Paper paper) {
        EventBus.getDefault().post(new UpdateFolderListMessage());
        addPaperToFolder(position);
        //添加之后设置为已添加
        imageView.setSelected(true);
        paper.setAdded(true);
        paperContentAdapter.notifyDataSetChanged();
        ToastUtils.showToastCustomize(mActivity, "已添加至" + folderName + "文件夹");
    }

    private void addPaperToFolder(int[] position) {
        // mPos starts at the click point and is then reused as the output buffer for getPosTan on
        // every frame.
        final float[] mPos = {position[0], position[1]};

        final ImageView iv = new ImageView(mActivity);
        iv.setBackgroundResource(R.drawable.shape_black_spot);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(mActivity, 5.0F), AbScreenUtils.dp2px(mActivity, 5.0F));
        getBinding().clParent.addView(iv, layoutParams);

        int[] parentPosition = new int[2];
        // The click position and folderPosition are in window or screen coordinates, so the
        // parent's window offset is subtracted to place the dot inside clParent.
        getBinding().clParent.getLocationInWindow(parentPosition);
        final float Xsrc = position[0] - parentPosition[0] + iv.getWidth() / 2;
        final float Ysrc = position[1] - parentPosition[1] + iv.getHeight() / 2;
        final float Xdst = folderPosition[0] - parentPosition[0];
        final float Ydst = folderPosition[1] - parentPosition[1];

        //从点击位置沿二次贝塞尔曲线移动到文件夹位置
        final Path path = new Path();
        path.moveTo(Xsrc, Ysrc);
        // The control point sits at the horizontal midpoint at the start height, so the dot moves
        // sideways first and then curves down. For example, from (100, 800) to (405, 2268) the
        // control point is (252.5, 800).
        path.quadTo((Xsrc + Xdst) / 2, Ysrc, Xdst, Ydst);

        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        // Animating the distance along the path with a linear interpolator keeps the dot at a
        // steady speed for the full 1500 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1500L);
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float currentPos = (float) valueAnimator.getAnimatedValue();
                mPathMeasure.getPosTan(currentPos, mPos, null);
                iv.setX(mPos[0]);
                iv.setY(mPos[1]);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The temporary dot is removed once it arrives, so repeated adds do not leave
                // views behind in clParent.
                iv.setVisibility(View.GONE);
                getBinding().clParent.removeView(iv);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Slides the view up from one full height of itself below to its resting place over 1000 ms.
     * The adapter is refreshed when the slide ends.
     */
    private void showAnimator(View view) {
        //从自身底部滑入
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(1000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        view.startAnimation(translateAnimation);
        // Visibility is set after the animation starts, so the view appears already offset below
        // its final position.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Has no effect in material-sync mode. Otherwise it restyles the two sort buttons to match
     * sortType and reloads the first page.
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
     * Every call shows the loading view and requests a first page. isTerm reaches only the
     * custom-mode request, and the material request reads its subject id back from the tvSubject
     * text.
     */
    private void screenTypePaper(boolean isTerm) {
        getBinding().rvPaperContent.setVisibility(View.GONE);
        getBinding().usView.setVisibility(View.VISIBLE);
        getBinding().usView.startLoadAnim();
        if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
            mPresenter.screenMaterialPaper(String.valueOf(SubjectIdUtils.getSubjectId(getBinding().tvSubject.getText().toString())), String.valueOf(currentMaterialId), String.valueOf(currentBookId));
        } else {
            mPresenter.screenPaper(paperType, sortType + "", screenCondition, isTerm);
        }
    }

    /**
     * Skipped when the subject is "off". Otherwise the id must be numeric; it updates the label,
     * the shared static subjectId and the saved paper subject.
     */
    private void updateSubjectText() {
        if (!"off".equals(screenCondition.getSubjectId())) {
            getBinding().tvSubjectCustom.setText(SubjectIdUtils.getSubjectText(Integer.valueOf(screenCondition.getSubjectId()).intValue()));
            subjectId = screenCondition.getSubjectId();
            AppStateManager.getInstance().setPaperSubjectId(subjectId);
        }
    }

    /**
     * Picks the reset icon by mode and by whether the condition is still the initial one.
     */
    private void updateResetImage() {
        if (AppConfig.MATERIAL_SYNC.equals(paperType)) {
            ivReset.setImageResource(R.mipmap.study_btn_reset2);
        } else if (screenCondition.isInit()) {
            ivReset.setImageResource(R.mipmap.study_btn_reset3);
        } else {
            ivReset.setImageResource(R.mipmap.study_btn_reset1);
        }
    }

    //按年级和当前月份（上下学期）自动选择课本，找不到时取第一本
    private void autoSelectBook(PaperVersion paperVersion) {
        // The wanted book name is the grade text plus "下" for months 2 to 7 and "上" for other
        // months. For example, in March the grade text gets "下" appended, and the first book whose
        // name contains that text is chosen.
        int localGrade = AppStateManager.getInstance().getLocalGrade();
        StringBuilder gradeText = new StringBuilder(SubjectIdUtils.gradeNumber2Text(localGrade));
        int currentMonth = DateUtil.getCurrentMonth();
        if (currentMonth >= 2 && currentMonth <= 7) {
            gradeText.append("下");
        } else {
            gradeText.append("上");
        }
        if (paperVersion.getBooks() != null && paperVersion.getBooks().size() > 0) {
            PaperVersionBook paperVersionBook = null;
            for (PaperVersionBook book : paperVersion.getBooks()) {
                // Null books are skipped, but each non-null book must have a non-null name. If no
                // book matches, the first book is used.
                if (book != null && book.getBookName().contains(gradeText)) {
                    getBinding().tvBook.setText(book.getBookName());
                    currentBookId = book.getBookId();
                    paperVersionBook = book;
                    break;
                }
            }
            if (paperVersionBook == null) {
                PaperVersionBook firstBook = paperVersion.getBooks().get(0);
                currentBookId = firstBook.getBookId();
                getBinding().tvBook.setText(firstBook.getBookName());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to EasyPermissions after the base class has handled it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Same action as PermissionCallback: request code 2 with a pending paper opens that paper
        // with the VIP flag.
        if (requestCode == 2 && permissionPaper != null) {
            Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
            intent.putExtra("paper", permissionPaper);
            intent.putExtra("isToIndexVip", isToIndexVip);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 2 shows the denial toast.
        if (requestCode == 2) {
            ToastUtils.show(mActivity, "您拒绝了该权限");
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

}
