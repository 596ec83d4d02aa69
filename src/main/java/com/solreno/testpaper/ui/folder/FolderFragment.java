/*
 * Drives a screen with a grid of folders, a horizontal strip of paper sets and a per-subject
 * error-analysis panel with an ability score. Loads go through the presenter, and the results come
 * back through the FolderContract.View callbacks here. EventBus messages for login, logout,
 * network return, purchases and data updates trigger reloads. Folder order is saved per folder in
 * AppStateManager and merged with built-in folders before sorting. The ability score needs both
 * the question list and page 0 of the point ranking, which arrive separately, so whichever
 * callback lands second computes it. Login state is read from AppStateManager at each decision and
 * chooses between server data and placeholders.
 */
package com.solreno.testpaper.ui.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.touchRecyclerView.ItemTouchHelperCallback;
import com.solreno.testpaper.base.view.touchRecyclerView.OnStartDragListener;
import com.solreno.testpaper.databinding.FragmentFolderBinding;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.folder.activity.ErrorQuestionActivity;
import com.solreno.testpaper.ui.folder.activity.FolderPaperListActivity;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.folder.adapter.FolderAdapter;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.contract.FolderContract;
import com.solreno.testpaper.ui.folder.dialog.EditFolderDialog;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.folder.presenter.FolderPresenter;
import com.solreno.testpaper.ui.main.message.InternetChangeMessage;
import com.solreno.testpaper.ui.mine.message.UpdatePaperInfoMessage;
import com.solreno.testpaper.ui.padUi.fragment.FolderAddPaperSetFragment;
import com.solreno.testpaper.ui.testpaper.activity.PapersActivity;
import com.solreno.testpaper.ui.testpaper.adapter.FolderPapersAdapter;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.video.bean.PointRank;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.SubjectQuestionEntity;
import com.solreno.testpaper.ui.video.dialog.AITeacherDialog;
import com.solreno.testpaper.ui.video.dialog.ChangeSubjectDialog;
import com.solreno.testpaper.ui.video.dialog.ErrorPointDialog;
import com.solreno.testpaper.ui.video.dialog.ImproveAnimationDialog;
import com.solreno.testpaper.ui.video.dialog.PointRankDialog;
import com.solreno.testpaper.ui.video.message.ImproveAnimationEvent;
import com.solreno.testpaper.ui.video.message.MorePointRankEvent;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;
import com.solreno.testpaper.ui.video.message.ResultVideoScore;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.UpdateUserMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the presenter's view and the drag starter for the folder grid. initData must run
 * before initView and initEvent, because both use folderAdapter and the lists it creates.
 */
public class FolderFragment extends BaseFragment<FragmentFolderBinding, FolderPresenter> implements FolderContract.View, OnStartDragListener {
    /**
     * Built in initData over folderList, so the grid shows whatever folderList holds after
     * notifyDataSetChanged.
     */
    FolderAdapter folderAdapter;
    /**
     * Shared with folderAdapter, so loadFolderSuccess refills it with clear and addAll instead of
     * assigning a new list.
     */
    List<Folder> folderList;
    View footView;
    FolderPapersAdapter folderPapersAdapter;
    /**
     * Backs each FolderPapersAdapter; it is cleared and refilled on every paper-set load.
     */
    List<PaperSet> paperSets;
    /**
     * Page-0 point ranking for the current subject. showPointRank replaces it with the presenter's
     * list, and showSingleSubject clears it before each new subject load.
     */
    List<PointRank> pointRanks;
    ItemTouchHelperCallback callback;
    ItemTouchHelper touchHelper;
    /**
     * Error question summary for the current subject. It is reset to null while a subject loads,
     * so a stale count never feeds the score.
     */
    QuestionDataApp dataApp;
    /**
     * Last loaded subject totals; its question count must reach 20 before an ability score is
     * shown.
     */
    SubjectQuestionEntity subjectQuestion;
    /**
     * Last computed score, passed to the AI teacher dialog. It keeps its old value when a later
     * load shows "--".
     */
    private int abilityScore;
    /**
     * Question count of the current subject, used to decide whether the AI teacher dialog gets
     * haveData = true.
     */
    private Long errorCount;
    /**
     * Kept so that later pages of the error-point ranking can be appended while this dialog is
     * open.
     */
    private ErrorPointDialog errorPointDialog;

    /**
     * MAIN thread mode delivers every handler here on the UI thread, so each one may touch the
     * binding directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperSetList(UpdatePaperSetMessage event) {
        queryPaperSet();
    }

    /**
     * Requests a further ranking page for the subject whose name is shown in tvChooseSubject; the
     * reply lands in showPointRank, which appends it to errorPointDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(MorePointRankEvent event) {
        mPresenter.getPointRank(SubjectIdUtils.getAllSubjectId(getBinding().tvChooseSubject.getText().toString()), event.getPage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperInfo(UpdatePaperInfoMessage event) {
        // Logged-out users have no server folders, so the two placeholder folders are fed straight
        // into loadFolderSuccess.
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getFolderList();
        } else {
            loadFolderSuccess(productFolder());
        }
        queryPaperSet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InternetLister(InternetChangeMessage internetChangeMessage) {
        // Only a network coming back triggers a reload; losing the connection leaves the shown
        // data as it is.
        if (internetChangeMessage.isNetOk()) {
            if (AppStateManager.getInstance().isLoginStatus()) {
                mPresenter.getFolderList();
            } else {
                loadFolderSuccess(productFolder());
            }
            queryPaperSet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFolderList(UpdateFolderListMessage event) {
        mPresenter.getFolderList();
    }

    /**
     * After login this resets nothing in updateUI, because that method only acts when logged out.
     * It reloads folders and paper sets, then the analysis subject: the stored one if set,
     * otherwise the multi-subject query for the grade's category, which picks a subject.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginInMessage event) {
        updateUI();
        mPresenter.getFolderList();
        queryPaperSet();
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (StringUtil.isBlank(AppStateManager.getInstance().getAnalysisSubject())) {
                String curCategory = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
                mPresenter.getMultiSubject(curCategory);
            } else {
                mPresenter.getSingleSubject(AppStateManager.getInstance().getAnalysisSubject());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginOutMessage event) {
        // After logout, updateUI blanks the analysis panel and the grid falls back to placeholder
        // folders.
        updateUI();
        loadFolderSuccess(productFolder());
        queryPaperSet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserCostTimes(UpdateUserCostMessage event) {
        mPresenter.getFolderList();
    }

    /**
     * Only flags that analysis data needs a refresh; nothing is reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ResultVideoScore event) {
        AppStateManager.getInstance().setRefreshAnalysis(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAnalysis(RefreshAnalysisDataEvent event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            // A blank subject reloads whatever subject the label currently shows; otherwise the
            // label is switched to the event's subject as well.
            if (StringUtil.isBlank(event.getSubject())) {
                mPresenter.getSingleSubject(getBinding().tvChooseSubject.getText().toString());
            } else {
                mPresenter.getSingleSubject(event.getSubject());
                getBinding().tvChooseSubject.setText(event.getSubject());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void animation(ImproveAnimationEvent event) {
        // The improvement dialog shows only while logged in and while this fragment is visible;
        // otherwise the event is dropped.
        if (AppStateManager.getInstance().isLoginStatus() && isFragmentVisible()) {
            new ImproveAnimationDialog(mActivity, event.getScore(), event.getOverPeople()).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdateUserMessage event) {
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyVipSuccess(BuyVipSuccessMessage event) {
        updateUI();
    }

    @Override
    protected FolderPresenter getPresenter() {
        return new FolderPresenter(mActivity);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_folder;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        getBinding().rvFolder.setLayoutManager(new GridLayoutManager(mActivity, 3));
        getBinding().rvFolder.setAdapter(folderAdapter);
        // After 800 ms the AI teacher badge slides right by half its width. Reading the width
        // after the delay means the view has normally been laid out; before layout getWidth
        // returns 0 and the slide would not move.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAi(false);
            }
        }, 800L);
        // Logged in: load server folders and the analysis subject (stored, or picked by
        // getMultiSubject). Logged out: show placeholders only.
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getFolderList();
            if (StringUtil.isBlank(AppStateManager.getInstance().getAnalysisSubject())) {
                String curCategory = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
                mPresenter.getMultiSubject(curCategory);
            } else {
                mPresenter.getSingleSubject(AppStateManager.getInstance().getAnalysisSubject());
            }
        } else {
            loadFolderSuccess(productFolder());
        }
        queryPaperSet();
        // The drag helper is attached after the adapter is set, and onStartDrag relies on
        // touchHelper existing.
        callback = new ItemTouchHelperCallback(folderAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(getBinding().rvFolder);
        updateUI();
    }

    /**
     * Moves flAiTeacher by half its width and turns ivAi by 90 degrees, both together in one
     * AnimatorSet. True moves left and rotates to 90; false moves right and rotates to -90.
     * Integer division halves the width, so a width of 101 moves 50 pixels. The end listener pins
     * the final translation and rotation values.
     */
    private void showAi(boolean isShow) {
        if (isShow) {
            int width = getBinding().flAiTeacher.getWidth();
            ObjectAnimator animator = ObjectAnimator.ofFloat(getBinding().flAiTeacher, "translationX", 0, -width / 2);
            animator.setDuration(400);
            RotateAnimation rotateAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(400);
            AnimatorSet set = new AnimatorSet();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Pins the final offset so the view stays moved after the animator ends.
                    getBinding().flAiTeacher.setTranslationX(-width / 2);
                }
            });
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getBinding().ivAi.setRotation(90);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ObjectAnimator rotationAnimation = ObjectAnimator.ofFloat(getBinding().ivAi, "rotation", 0, 90);
            set.playTogether(animator, rotationAnimation);
            set.start();
        } else {
            // Mirror of the branch above, with the sign of both the offset and the rotation
            // flipped.
            int width = getBinding().flAiTeacher.getWidth();
            ObjectAnimator animator = ObjectAnimator.ofFloat(getBinding().flAiTeacher, "translationX", 0, width / 2);
            animator.setDuration(400);
            RotateAnimation rotateAnimation = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(400);
            AnimatorSet set = new AnimatorSet();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getBinding().flAiTeacher.setTranslationX(width / 2);
                }
            });
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getBinding().ivAi.setRotation(-90);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ObjectAnimator rotationAnimation = ObjectAnimator.ofFloat(getBinding().ivAi, "rotation", 0, -90);
            set.playTogether(animator, rotationAnimation);
            set.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        folderList = new ArrayList<>();
        pointRanks = new ArrayList<>();
        folderAdapter = new FolderAdapter(mActivity, folderList, this);
        paperSets = new ArrayList<>();
    }

    /**
     * Merges the given folders with built-in folders, orders them by a saved sort number, and
     * refills the grid. The given list is modified by the built-in folders added to it.
     */
    @Override
    public void loadFolderSuccess(List<Folder> list) {
        // Seed for new folders: the sort of the current first folder, which is the smallest one
        // because folderList was sorted ascending on the last load. It must be read before the
        // clear below.
        int number;
        if (folderList.size() > 0) {
            number = folderList.get(0).getSort();
        } else {
            number = 0;
        }
        folderList.clear();
        if (AppStateManager.getInstance().isLoginStatus()) {
            for (Folder folder : list) {
                String id = folder.getId() + "";
                // The non-editable paper-collection folder from the server has its id remembered
                // for use elsewhere.
                if ("收藏试卷".equals(folder.getName()) && !folder.isEditable()) {
                    AppStateManager.getInstance().setLocalCollectPaperId(folder.getId());
                }
                // A stored sort of 0 counts as unset, so a folder that already has a saved
                // position keeps it across reloads and drags.
                if (AppStateManager.getInstance().getLocalFolderSort(id) != 0) {
                    folder.setSort(AppStateManager.getInstance().getLocalFolderSort(folder.getId() + ""));
                } else {
                    // When there are existing folders, each new folder takes the seed minus one.
                    // Example: with a first sort of 100000, two new folders get 99999 and then
                    // 99998, and both go ahead of it.
                    if (number != 0) {
                        // new folders are placed in front of the current first one
                        number--;
                        folder.setSort(number);
                        AppStateManager.getInstance().setLocalFolderSort(id, number);
                    } else {
                        // On a first load there are no existing folders, so the position in the
                        // server list plus 100000 is used. Three folders get 100000, 100001 and
                        // 100002.
                        int number2 = list.indexOf(folder) + 100000;
                        folder.setSort(number2);
                        AppStateManager.getInstance().setLocalFolderSort(id, number2);
                    }
                }
            }
        }
        Folder errorFolder = new Folder();//我的错题
        errorFolder.setName("我的错题");
        errorFolder.setEditable(false);
        if (AppStateManager.getInstance().isLoginStatus()) {
            errorFolder.setCount(AppStateManager.getInstance().getLocalUser().getErrorCount());
        } else {
            errorFolder.setCount(0);
        }
        if (AppStateManager.getInstance().getLocalMyErrorQuestionSort() != 0) {
            errorFolder.setSort(AppStateManager.getInstance().getLocalMyErrorQuestionSort());
        } else {
            // The built-in folders start just past the server folders. With 3 server folders, the
            // error folder gets 100004, the collect folder 100005 and the selected-papers folder
            // 100008. Each value is saved, so later reloads reuse it.
            int number2 = list.size() + 100001;
            errorFolder.setSort(number2);
            AppStateManager.getInstance().setLocalMyErrorQuestionSort(number2);
        }
        Folder collectFolder = new Folder();//收藏题目
        collectFolder.setName("收藏题目");
        collectFolder.setEditable(false);
        if (AppStateManager.getInstance().isLoginStatus()) {
            collectFolder.setCount(AppStateManager.getInstance().getLocalUser().getCollectCount());
        } else {
            collectFolder.setCount(0);
        }
        if (AppStateManager.getInstance().getLocalCollectQuestionSort() != 0) {
            collectFolder.setSort(AppStateManager.getInstance().getLocalCollectQuestionSort());
        } else {
            int number2 = list.size() + 100002;
            collectFolder.setSort(number2);
            AppStateManager.getInstance().setLocalCollectQuestionSort(number2);
        }
        Folder vipFolder = new Folder();//考霸精选
        vipFolder.setName("考霸精选");
        vipFolder.setEditable(false);
        vipFolder.setCount(AppStateManager.getInstance().getLocalCurrentGradeVipPaperNum());//设置会员数量
        if (AppStateManager.getInstance().getLocalVipPaperSort() != 0) {
            vipFolder.setSort(AppStateManager.getInstance().getLocalVipPaperSort());
        } else {
            int number2 = list.size() + 100005;
            vipFolder.setSort(number2);
            AppStateManager.getInstance().setLocalVipPaperSort(number2);
        }
        list.add(errorFolder);
        list.add(collectFolder);
        // The redeemed-papers folder exists only while the user has redeemed papers; its count is
        // that number.
        if (AppStateManager.getInstance().getUserPurchasedPaperNum() > 0) {//添加已购试卷模块
            Folder purchasedFolder = new Folder();//已购
            purchasedFolder.setName("您已兑换的试卷");
            purchasedFolder.setEditable(false);
            purchasedFolder.setCount(AppStateManager.getInstance().getUserPurchasedPaperNum());
            if (AppStateManager.getInstance().getUserPurchasedPaperSort() != 0) {
                purchasedFolder.setSort(AppStateManager.getInstance().getUserPurchasedPaperSort());
            } else {
                // Computed after the two built-in folders were added, so list.size() is larger
                // here than for the others. Collections.sort is stable, so equal sort values keep
                // the order in which the folders were added.
                int number2 = list.size() + 100003;
                purchasedFolder.setSort(number2);
                AppStateManager.getInstance().setUserPurchasedPaperSort(number2);
            }
            list.add(purchasedFolder);
        }
        list.add(vipFolder);
        // Ascending by sort: new folders with a lower number come first, and the built-in folders
        // sit after the first-load folders unless a drag has saved other values.
        Collections.sort(list, new Comparator<Folder>() {
            @Override
            public int compare(Folder o1, Folder o2) {
                if (o1.getSort() < o2.getSort()) {
                    return -1;
                } else if (o1.getSort() > o2.getSort()) {
                    return 1;
                }
                return 0;
            }
        });
        // Refilled in place because folderAdapter holds this same list.
        folderList.addAll(list);
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMyPaperSets(PaperSetList paperSetList, boolean isSuccess) {
        if (isSuccess) {
            getBinding().llLoadFail.setVisibility(View.INVISIBLE);
            getBinding().tvPapersTitle.setText("我的教辅集");
            getBinding().tvMore.setText("共" + paperSetList.getCount() + "本");
            paperSets.clear();
            paperSets.addAll(paperSetList.getList());
            // A new adapter and layout manager are built on each load, so footers from the
            // previous load are not carried over.
            folderPapersAdapter = new FolderPapersAdapter(mActivity, paperSets);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPapers.setLayoutManager(manager);
            getBinding().rvPapers.setAdapter(folderPapersAdapter);
            // The add footer is always attached here; it opens the paper-set screen, or the login
            // screen if the user is logged out.
            footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_folder_papers_add_foot, null);
            folderPapersAdapter.addFooterView(footView);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        Intent intent = new Intent(mActivity, PapersActivity.class);
                        startActivity(intent);
                    } else {
                        JumpActivityUtils.login(mActivity, "");
                    }
                }
            });
        } else {
            mPresenter.queryPaperSetsByCategory();
        }
    }

    @Override
    public void showPaperSets(PaperSetList paperSetList, boolean isSuccess) {
        if (isSuccess) {
            getBinding().llLoadFail.setVisibility(View.INVISIBLE);
            getBinding().tvPapersTitle.setText("精选教辅集");
            getBinding().tvMore.setText("查看更多");
            paperSets.clear();
            paperSets.addAll(paperSetList.getList());
            folderPapersAdapter = new FolderPapersAdapter(mActivity, paperSets);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPapers.setLayoutManager(manager);
            getBinding().rvPapers.setAdapter(folderPapersAdapter);
            // The count is the total reported by the server, not the size of the list shown. With
            // 13 or more, a footer linking to the full paper-set screen is added.
            if (paperSetList.getCount() > 12) {//超过12本时添加查看更多
                footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_folder_papers_more_foot, null);
                folderPapersAdapter.addFooterView(footView);
                footView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            Intent intent = new Intent(mActivity, PapersActivity.class);
                            startActivity(intent);
                        } else {
                            JumpActivityUtils.login(mActivity, "");
                        }
                    }
                });
            }
        } else {
            // Only this path shows the retry area; llPlace's click reruns queryPaperSet.
            getBinding().llLoadFail.setVisibility(View.VISIBLE);
            ToastUtils.show(mActivity, "加载精选试卷集失败");
        }

    }

    @Override
    public void showMultiSubject(List<SubjectQuestionEntity> list, boolean isSuccess) {
        if (isSuccess && list != null) {
            // getErrorMaxSubject sorts the list in place and reads entry 0, so the list needs at
            // least one entry.
            SubjectQuestionEntity maxSubject = getErrorMaxSubject(list);
            String subject = SubjectIdUtils.getAllSubjectText(maxSubject.getSubjectId());
            mPresenter.getSingleSubject(subject);
            getBinding().tvChooseSubject.setText(SubjectIdUtils.getAllSubjectText(maxSubject.getSubjectId().intValue()));
            AppStateManager.getInstance().setAnalysisSubject(SubjectIdUtils.getAllSubjectText(maxSubject.getSubjectId()));
        } else if (AppUtils.isNetok(mActivity)) {
            String curCategory = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
            String curText;
            // Category 1001 maps to the primary-school maths text, 1003 to the high-school one,
            // and any other value to the middle-school one.
            switch (curCategory) {
                case "1001":
                    curText = "小学数学";
                    break;
                case "1003":
                    curText = "高中数学";
                    break;
                default:
                    curText = "初中数学";
                    break;
            }
            mPresenter.getSingleSubject(curText);
            getBinding().tvChooseSubject.setText(curText);
        } else {
            ToastUtils.show(mActivity, "请检查网络连接");
        }
    }

    /**
     * Page 0 fills the summary panel, page 1 opens the error-point dialog, and any other page
     * is appended to that dialog while it is open.
     */
    @Override
    public void showPointRank(List<PointRank> list, boolean isSuccess, int page) {
        if (isSuccess) {
            if (page == 0) {
                if (list == null) {
                    getBinding().tvWrongPointNum.setText("0");
                    if (pointRanks != null) {
                        pointRanks.clear();
                    }
                    return;
                }
                pointRanks = list;
                // The score needs the question list, the subject totals with at least 20
                // questions, and at least one ranked point. Otherwise the panel shows the
                // placeholder level and "--".
                if (dataApp != null && subjectQuestion != null && subjectQuestion.getSubjectQuestion().getQuestionCount() >= 20L && list.size() != 0) {
                    // Example: 25 wrong questions and 10 ranked points give 100 - 25*10/50 -
                    // 10*30/50 = 100 - 5 - 6 = 89.
                    abilityScore = getAbilityScore(dataApp.getCount(), list.size());
                    getBinding().tvScoreNum.setText(abilityScore + "");
                    getBinding().tvScoreText.setText(getScoreText(abilityScore));
                    setScoreView(abilityScore);
                    double t = 100.0 - abilityScore;
                    // Simplifies to round(s / (2^((100 - s) / 6) + s) * 100). For s = 89, 2^(11/6)
                    // ≈ 3.56, so 89 / 92.56 ≈ 0.96 gives 96. For s = 100 the result is 99, and for
                    // s = 0 it is 0, which the next line raises to 1.
                    int basePercent = (int) Math.round((abilityScore - (abilityScore * (1 - 1 / (Math.pow(2, t / 6.0) + abilityScore)))) * 100);
                    int percentNumber = basePercent < 1 ? 1 : basePercent;
                    // A stored score of 0 means the subject has no previous score, so the
                    // improvement event is sent only when an earlier nonzero score exists and the
                    // new one is higher. The difference is passed along, for example 89 after 80
                    // sends 9.
                    if (AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString()) != 0) {
                        if (AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString())
                                < abilityScore) {
                            int result = abilityScore - AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString());
                            AppStateManager.getInstance().setDayAiTeacher(getBinding().tvChooseSubject.getText().toString(), false);
                            EventBus.getDefault().post(new ImproveAnimationEvent(result, percentNumber));
                        }
                    }
                    // The stored score is overwritten every time, so the next comparison is
                    // against this one.
                    AppStateManager.getInstance().setAbilityScore(getBinding().tvChooseSubject.getText().toString(), abilityScore);
                    getBinding().tvOverPerson.setText(percentNumber + "%");
                } else {
                    getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level3);
                    getBinding().tvScoreNum.setText("--");
                    getBinding().tvScoreText.setText("待评估能力");
                    getBinding().tvOverPerson.setText("--%");
                }
                getBinding().tvWrongPointNum.setText(list.size() + "");
            } else {
                if (list == null) {
                    return;
                }
                // Page 1 comes from tapping the wrong-point count and opens a new dialog. Later
                // pages are appended only while that dialog is still showing and the question
                // count is nonzero.
                if (dataApp != null && dataApp.getCount() != 0 && page == 1) {
                    errorPointDialog = new ErrorPointDialog(mActivity, dataApp.getCount(), list, getBinding().tvChooseSubject.getText().toString());
                    errorPointDialog.show();
                } else if (dataApp != null && dataApp.getCount() != 0 && errorPointDialog != null && errorPointDialog.isShowing()) {
                    // A full page of 20 tells the dialog that more pages may follow; fewer ends
                    // paging.
                    if (list.size() == 20) {
                        errorPointDialog.setMoreList(list, true);
                    } else {
                        errorPointDialog.setMoreList(list, false);
                    }
                }
            }
        } else {
            // A failed next page lets the dialog ask again at the end of its list.
            if (errorPointDialog != null && errorPointDialog.isShowing()) {
                errorPointDialog.setMoreList(null, true);
            }
            ToastUtils.show(mActivity, "未获取到数据，请稍后再试");
        }
    }

    /**
     * Fills the totals for the chosen subject, then resets dataApp and pointRanks and requests
     * both the question list and ranking page 0. Resetting first stops either reply from being
     * scored against the previous subject's data.
     */
    @Override
    public void showSingleSubject(SubjectQuestionEntity singleSubject, boolean isSuccess) {
        if (isSuccess) {
            subjectQuestion = singleSubject;
            errorCount = singleSubject.getSubjectQuestion().getQuestionCount();
            getBinding().tvChooseSubject.setText(SubjectIdUtils.getAllSubjectText(singleSubject.getSubjectId().intValue()));
            getBinding().tvAllNum.setText("" + singleSubject.getSubjectQuestion().getQuestionCount());
            getBinding().tvRightNum.setText("" + singleSubject.getSubjectQuestion().getRightCount());
            // Called with the right count as the second argument, so this shows the right
            // percentage. Example: 40 questions with 30 right give 75%.
            getBinding().tvRightPercent.setText(getErrorPercentLong(singleSubject.getSubjectQuestion().getQuestionCount(),
                    singleSubject.getSubjectQuestion().getRightCount()) + "%");
            pointRanks.clear();
            dataApp = null;
            mPresenter.getQuestionList(singleSubject.getSubjectId());
            mPresenter.getPointRank(singleSubject.getSubjectId(), 0);
        } else {
            getBinding().tvAllNum.setText("--");
            getBinding().tvRightNum.setText("--");
            getBinding().tvRightPercent.setText("--%");
        }
    }

    @Override
    public void showQuestionList(QuestionDataApp dataApp, boolean isSuccess) {
        if (isSuccess) {
            this.dataApp = dataApp;
            getBinding().tvWrongAllNum.setText(this.dataApp.getCount() + "");
            if (this.dataApp != null && subjectQuestion != null && subjectQuestion.getSubjectQuestion().getQuestionCount() >= 20L && pointRanks.size() != 0) {
                // The error count comes from dataApp and the point count from the page-0 ranking
                // already received.
                abilityScore = getAbilityScore(this.dataApp.getCount(), pointRanks.size());
                getBinding().tvScoreNum.setText(abilityScore + "");
                getBinding().tvScoreText.setText(getScoreText(abilityScore));
                setScoreView(abilityScore);
                double t = 100.0 - abilityScore;
                int basePercent = (int) Math.round((abilityScore - (abilityScore * (1 - 1 / (Math.pow(2, t / 6.0) + abilityScore)))) * 100);
                int percentNumber = basePercent < 1 ? 1 : basePercent;
                if (AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString()) != 0) {
                    if (AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString())
                            < abilityScore) {
                        int result = abilityScore - AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString());
                        AppStateManager.getInstance().setDayAiTeacher(getBinding().tvChooseSubject.getText().toString(), false);
                        EventBus.getDefault().post(new ImproveAnimationEvent(result, percentNumber));
                    }
                }
                AppStateManager.getInstance().setAbilityScore(getBinding().tvChooseSubject.getText().toString(), abilityScore);
                getBinding().tvOverPerson.setText(percentNumber + "%");
            } else {
                getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level3);
                getBinding().tvScoreNum.setText("--");
                getBinding().tvOverPerson.setText("--%");
                getBinding().tvScoreText.setText("待评估能力");
            }
        } else {
            getBinding().tvWrongAllNum.setText("--");
        }
    }

    @Override
    protected void initEvent() {
        // Passes the AI teacher dialog the ids of up to the first three ranked points as a JSON
        // array. With five ranks only the first three ids are sent, and with none an empty array.
        // haveData requires at least 20 questions in the subject.
        getBinding().flAiTeacher.setOnClickListener(l -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                List<Object> ids = new ArrayList<>();
                // The order here is whatever the last getPointRankSort left, since that method
                // sorts pointRanks in place.
                if (pointRanks.size() > 0) {
                    if (pointRanks.size() <= 3) {
                        for (int i = 0; i < pointRanks.size(); i++) {
                            ids.add(pointRanks.get(i).getPointId());
                        }
                    } else {
                        for (int i = 0; i < 3; i++) {
                            ids.add(pointRanks.get(i).getPointId());
                        }
                    }
                }
                boolean haveData = errorCount != null && errorCount >= 20L;
                String json = new Gson().toJson(ids);
                new AITeacherDialog(mActivity, haveData, abilityScore, getBinding().tvChooseSubject.getText().toString(), json).show();
            } else {
                JumpActivityUtils.login(mActivity, "");
            }

        });
        getBinding().tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "folder_search_clicks");
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "点击文件夹搜索");
                }
            }
        });
        getBinding().tvChooseSubject.setOnClickListener(l -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                // The dialog gets the id of the subject currently shown; a change comes back as a
                // RefreshAnalysisDataEvent.
                new ChangeSubjectDialog(mActivity, SubjectIdUtils.getAllSubjectId(getBinding().tvChooseSubject.getText().toString())).show();
            } else {
                JumpActivityUtils.login(mActivity, "");
            }

        });
        getBinding().llAnalyse.setOnClickListener(l -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks", "易错分析数据点击");
            if (AppStateManager.getInstance().isLoginStatus()) {
                // Nothing opens when there are no ranked points.
                if (pointRanks != null && pointRanks.size() > 0) {
                    List<PointRank> data = getPointRankSort(pointRanks);
                    new PointRankDialog(mActivity, data, getBinding().tvChooseSubject.getText().toString()).show();
                }
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        getBinding().llWrongPointNum.setOnClickListener(l -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks", "错误知识点");
            if (AppStateManager.getInstance().isLoginStatus()) {
                // Page 1 asks for the ranking that opens ErrorPointDialog in showPointRank.
                mPresenter.getPointRank(SubjectIdUtils.getAllSubjectId(getBinding().tvChooseSubject.getText().toString()), 1);
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        getBinding().llWrongAllNum.setOnClickListener(l -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks", "错题总数");
            if (AppStateManager.getInstance().isLoginStatus()) {
                Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                intent.putExtra("doQuestion", 3);//开始做题
                intent.putExtra("subject", getBinding().tvChooseSubject.getText().toString());
                startActivity(intent);
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        folderAdapter.setOnItemClick(new FolderAdapter.OnItemClick() {
            @Override
            public void click(Folder folder) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    // The two built-in question folders are matched by name and non-editable flag
                    // and open the question list screen in error or collect mode. Every other
                    // folder, including the other built-in ones, opens the folder's paper list.
                    if (!folder.isEditable() && "我的错题".equals(folder.getName())) {
                        Intent intent = new Intent(mActivity, ErrorQuestionActivity.class);
                        intent.putExtra("type", ErrorQuestionActivity.MIME_ERROR_QUESTION);
                        startActivity(intent);
                    } else if (!folder.isEditable() && "收藏题目".equals(folder.getName())) {
                        Intent intent = new Intent(mActivity, ErrorQuestionActivity.class);
                        intent.putExtra("type", ErrorQuestionActivity.MIME_COLLECT_QUESTION);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, FolderPaperListActivity.class);
                        intent.putExtra("folder", folder);
                        startActivity(intent);
                    }

                } else {
                    JumpActivityUtils.login(mActivity, "点击文件夹");
                }
            }
        });
        getBinding().ivCreateFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "folder_create_clicks");
                    new EditFolderDialog(mActivity).show();
                } else {
                    JumpActivityUtils.login(mActivity, "创建文件夹");
                }
            }
        });
        getBinding().tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text tells the two strip modes apart. Only the featured-set mode
                // reacts, so in the user's own-set mode, where tvMore shows a count, a tap does
                // nothing.
                if ("查看更多".equals(getBinding().tvMore.getText().toString())) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        if (AppUtils.isPad(mActivity)) {
                            // On a tablet the category comes from the user's grade, or from the
                            // online parameter (default 7) if no grade is stored. The paper-set
                            // picker is then shown inside fl_pad instead of a new activity.
                            int defaultGrade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
                            String currentCategory = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().isLoginStatus()
                                    && AppStateManager.getInstance().getLocalUser().getGrade() != null ?
                                    AppStateManager.getInstance().getLocalUser().getGrade().intValue() :
                                    defaultGrade);
                            FolderAddPaperSetFragment fragment = new FolderAddPaperSetFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("currentCategory", currentCategory);
                            fragment.setArguments(bundle);
                            FragmentManager fm = getChildFragmentManager();
                            FragmentTransaction transaction = fm.beginTransaction();
                            transaction.replace(R.id.fl_pad, fragment);
                            transaction.commit();
                        } else {
                            Intent intent = new Intent(mActivity, PapersActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        JumpActivityUtils.login(mActivity, "");
                    }
                }
            }
        });
        getBinding().llPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryPaperSet();
            }
        });
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only acts when logged out, blanking every analysis field. When logged in the fields are left
     * for the presenter callbacks to fill.
     */
    private void updateUI() {
        if (!AppStateManager.getInstance().isLoginStatus()) {
            getBinding().tvScoreNum.setText("--");
            getBinding().tvScoreText.setText("登录查看能力");
            getBinding().tvOverPerson.setText("--");
            getBinding().tvRightPercent.setText("--");
            getBinding().tvAllNum.setText("--");
            getBinding().tvRightNum.setText("--");
            getBinding().tvWrongAllNum.setText("--");
            getBinding().tvWrongPointNum.setText("--");
            getBinding().tvChooseSubject.setText("未登录");
        }
    }

    /**
     * The user's own paper sets when logged in, featured sets by category otherwise; the results
     * go to showMyPaperSets or showPaperSets.
     */
    private void queryPaperSet() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.queryMyPaperSets();
        } else {
            mPresenter.queryPaperSetsByCategory();
        }
    }

    /**
     * Each wrong question costs 0.2 points and each ranked point 0.6. The result is floored at 0
     * before rounding, so the score runs from 0 to 100.
     */
    private int getAbilityScore(int error, int pointSize) {
        return (int) Math.round(Math.max(0, 100 - error * 1.0 / 50 * 10 - pointSize * 1.0 / 50 * 30));
    }

    /**
     * Below 60 gets level 3, 60 to 84 level 2, and 85 or more level 1.
     */
    private void setScoreView(int score) {
        if (score < 60) {
            getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level3);
        } else if (score < 85) {
            getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level2);
        } else {
            getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level1);
        }
    }

    /**
     * Sorts the caller's list in place, descending, and returns the first entry. The key is the
     * wrong count (question count minus right count) over question count in percent. A subject
     * with no questions gets key 0.
     */
    private SubjectQuestionEntity getErrorMaxSubject(List<SubjectQuestionEntity> list) {
        Collections.sort(list, new Comparator<SubjectQuestionEntity>() {
            @Override
            public int compare(SubjectQuestionEntity o1, SubjectQuestionEntity o2) {
                if (getErrorPercentLong(o1.getSubjectQuestion().getQuestionCount(), o1.getSubjectQuestion().getQuestionCount() - o1.getSubjectQuestion().getRightCount()) >
                        getErrorPercentLong(o2.getSubjectQuestion().getQuestionCount(), o2.getSubjectQuestion().getQuestionCount() - o2.getSubjectQuestion().getRightCount())) {
                    return -1;
                } else if (getErrorPercentLong(o1.getSubjectQuestion().getQuestionCount(), o1.getSubjectQuestion().getQuestionCount() - o1.getSubjectQuestion().getRightCount()) <
                        getErrorPercentLong(o2.getSubjectQuestion().getQuestionCount(), o2.getSubjectQuestion().getQuestionCount() - o2.getSubjectQuestion().getRightCount())) {
                    return 1;
                }
                return 0;
            }
        });
        return list.get(0);
    }

    /**
     * Rounded percent of wrong over all, or 0 when all is 0. Example: (40, 10) gives 25.
     */
    private int getErrorPercent(int all, int wrong) {
        if (all != 0) {
            return (int) Math.round(wrong * 1.0 / all * 100);
        }
        return 0;
    }

    /**
     * Long form of getErrorPercent for subject totals; both values are unboxed, and an all of 0
     * gives 0.
     */
    private Long getErrorPercentLong(Long all, Long wrong) {
        if (all != 0) {
            return Math.round(wrong * 1.0 / all * 100);
        }
        return 0L;
    }

    /**
     * Placeholder folders shown to logged-out users, both non-editable and empty. No sort is set,
     * because the sort loop in loadFolderSuccess runs only when logged in.
     */
    private List<Folder> productFolder() {
        List<Folder> list = new ArrayList<>();
        Folder folder1 = new Folder();
        folder1.setName("我的试卷");
        folder1.setEditable(false);
        folder1.setCount(0);
        Folder folder2 = new Folder();
        folder2.setName("收藏试卷");
        folder2.setEditable(false);
        folder2.setCount(0);
        list.add(folder1);
        list.add(folder2);
        return list;
    }

    /**
     * Sorts the given list in place and returns at most its first 10 entries; subList gives a view
     * of the list, not a copy. The key is getErrorPercent(distinctWrongCount,
     * distinctQuestionCount) in that argument order, ascending. Ties go to the larger wrong count,
     * then the larger question count. Example: wrong 5 of 10 gives round(10 / 5 * 100) = 200.
     */
    private List<PointRank> getPointRankSort(List<PointRank> list) {
        List<PointRank> result = new ArrayList<>();
        Collections.sort(list, new Comparator<PointRank>() {
            @Override
            public int compare(PointRank p1, PointRank p2) {
                if (getErrorPercent(p1.getDistinctWrongCount(), p1.getDistinctQuestionCount()) > getErrorPercent(p2.getDistinctWrongCount(), p2.getDistinctQuestionCount())) {
                    return 1;
                } else if (getErrorPercent(p1.getDistinctWrongCount(), p1.getDistinctQuestionCount()) < getErrorPercent(p2.getDistinctWrongCount(), p2.getDistinctQuestionCount())) {
                    return -1;
                } else {
                    if (p1.getDistinctWrongCount() > p2.getDistinctWrongCount()) {
                        return -1;
                    } else if (p1.getDistinctWrongCount() < p2.getDistinctWrongCount()) {
                        return 1;
                    } else {
                        if (p1.getDistinctQuestionCount() > p2.getDistinctQuestionCount()) {
                            return -1;
                        } else if (p1.getDistinctQuestionCount() < p2.getDistinctQuestionCount()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                }
            }
        });
        if (list.size() > 10) {
            result = list.subList(0, 10);
        } else {
            result = list;
        }
        return result;
    }

    /**
     * Exactly 100 has its own label; lower bands start at 95, 90, 85, 80, 70 and 60. Above 40 gets
     * one label and 40 or less the last, so 89 falls in the 85 band and 40 in the lowest.
     */
    private String getScoreText(int score) {
        if (score == 100) {
            return "精通知识";
        } else if (score >= 95) {
            return "深度掌握";
        } else if (score >= 90) {
            return "牢固掌握";
        } else if (score >= 85) {
            return "较好掌握";
        } else if (score >= 80) {
            return "中等掌握";
        } else if (score >= 70) {
            return "基础掌握";
        } else if (score >= 60) {
            return "及格边缘";
        } else if (score > 40) {
            return "还需努力";
        } else {
            return "亟需努力";
        }
    }
}
