/*
 * Shows a folder grid, a horizontal strip of paper sets and a per-subject error-analysis panel,
 * and keeps all three in step with the login state through EventBus messages handled on the main
 * thread. Requests go out through the presenter and come back in the show and load callbacks,
 * which refill the shared lists (folderList, paperSets, pointRanks) and the bound views. The
 * ability score needs both the question list (dataApp) and page 0 of the point ranks, which arrive
 * in separate callbacks, so whichever arrives second computes it. Folder order comes from
 * per-folder sort numbers persisted in AppStateManager, and the grid supports drag reordering
 * through an ItemTouchHelper.
 */
package com.solreno.testpaper.ui.folder.activity;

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
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.touchRecyclerView.ItemTouchHelperCallback;
import com.solreno.testpaper.base.view.touchRecyclerView.OnStartDragListener;
import com.solreno.testpaper.databinding.ActivityFolderBinding;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.folder.adapter.FolderAdapter;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.contract.FolderContract;
import com.solreno.testpaper.ui.folder.dialog.EditFolderDialog;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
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
 * 文件夹
 */
public class FolderActivity extends BaseActivity<ActivityFolderBinding, FolderPresenter> implements FolderContract.View, OnStartDragListener {


    FolderAdapter folderAdapter;
    /**
     * Backing list shared with folderAdapter; it is cleared and refilled in place and never
     * replaced, so the adapter keeps reading the same instance.
     */
    List<Folder> folderList;
    /**
     * Shared with whichever FolderPapersAdapter was built last; both paper-set callbacks clear and
     * refill it before building a new adapter around it.
     */
    List<PaperSet> paperSets;
    FolderPapersAdapter folderPapersAdapter;
    /**
     * Page 0 of the point ranks for the shown subject. showSingleSubject clears it, page 0 of
     * showPointRank replaces it, and the AI-teacher and analysis clicks read it. getPointRankSort
     * reorders it in place.
     */
    List<PointRank> pointRanks;
    ItemTouchHelperCallback callback;
    ItemTouchHelper touchHelper;
    View footView;
    /**
     * Last computed score, 0 to 100, passed to AITeacherDialog; it is 0 until first computed and
     * keeps its last value when a later refresh cannot compute one.
     */
    private int abilityScore;
    /**
     * Question count of the shown subject from showSingleSubject; null until the first success.
     * The AI-teacher click treats 20 or more as enough data.
     */
    private Long errorCount;
    /**
     * Kept so that pages after 1 can be appended to the dialog opened for page 1.
     */
    private ErrorPointDialog errorPointDialog;
    /**
     * dataApp comes from showQuestionList and subjectQuestion from showSingleSubject;
     * showSingleSubject sets dataApp to null before requesting it again, so a list from the
     * previous subject is not paired with the new one.
     */
    QuestionDataApp dataApp;
    SubjectQuestionEntity subjectQuestion;

    /**
     * Reloads the paper-set strip, choosing the user's own sets or the category list by login
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperSetList(UpdatePaperSetMessage message) {
        queryPaperSet();
    }

    /**
     * Closes this screen when a jump to the main page is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goIndex(JumpToMainMessage message) {
        finish();
    }

    /**
     * Fetches a further page of point ranks for the displayed subject; the page arrives in
     * showPointRank, which appends it to the open ErrorPointDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(MorePointRankEvent event) {
        mPresenter.getPointRank(SubjectIdUtils.getAllSubjectId(getBinding().tvChooseSubject.getText().toString()), event.getPage());
    }

    /**
     * Logged out, the grid gets the two local placeholder folders instead of a server request, and
     * the paper-set strip is reloaded either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperInfo(UpdatePaperInfoMessage message) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getFolderList();
        } else {
            loadFolderSuccess(productFolder());
        }
        queryPaperSet();
    }

    /**
     * Acts only when the network comes back, then reloads the folders and paper sets the same way
     * as updatePaperInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InternetLister(InternetChangeMessage message) {
        if (message.isNetOk()) {
            if (AppStateManager.getInstance().isLoginStatus()) {
                mPresenter.getFolderList();
            } else {
                loadFolderSuccess(productFolder());
            }
            queryPaperSet();
        }
    }

    /**
     * Refetches only the folder list; its result comes back to loadFolderSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFolderList(UpdateFolderListMessage message) {
        mPresenter.getFolderList();
    }

    /**
     * After login the analysis panel starts from the saved subject if one exists; otherwise it
     * asks for all subjects of the grade's category, and showMultiSubject picks one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginInMessage event) {
        updateUI();
        mPresenter.getFolderList();
        queryPaperSet();
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (StringUtil.isBlank(AppStateManager.getInstance().getAnalysisSubject())) {
                mPresenter.getMultiSubject(SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade()));
            } else {
                mPresenter.getSingleSubject(AppStateManager.getInstance().getAnalysisSubject());
            }
        }
    }

    /**
     * Resets the panel to placeholders and swaps the grid back to the local folders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginOutMessage event) {
        updateUI();
        loadFolderSuccess(productFolder());
        queryPaperSet();
    }

    /**
     * Refetches only the folder list, whose counts are read again from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserCostTimes(UpdateUserCostMessage message) {
        mPresenter.getFolderList();
    }

    /**
     * Only marks the analysis as needing a refresh in AppStateManager; nothing is reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ResultVideoScore message) {
        AppStateManager.getInstance().setRefreshAnalysis(true);
    }

    /**
     * A blank subject reloads the subject already shown in tvChooseSubject; a given subject is
     * loaded and also written to tvChooseSubject. Events reporting isFromSecond are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAnalysis(RefreshAnalysisDataEvent event) {
        if (AppStateManager.getInstance().isLoginStatus() && !event.isFromSecond()) {
            if (StringUtil.isBlank(event.getSubject())) {
                mPresenter.getSingleSubject(getBinding().tvChooseSubject.getText().toString());
            } else {
                mPresenter.getSingleSubject(event.getSubject());
                getBinding().tvChooseSubject.setText(event.getSubject());
            }
        }
    }

    /**
     * Receives the ImproveAnimationEvent that the score code in this class posts when a subject's
     * score rises, and shows the dialog only while logged in and the activity is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void animation(ImproveAnimationEvent event) {
        if (AppStateManager.getInstance().isLoginStatus() && ActivityUtils.activityUnFinish(mActivity)) {
            new ImproveAnimationDialog(mActivity, event.getScore(), event.getOverPeople()).show();
        }
    }

    /**
     * Only the logged-out placeholders are affected here, since updateUI does nothing while logged
     * in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdateUserMessage message) {
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyVipSuccess(BuyVipSuccessMessage message) {
        updateUI();
    }

    @Override
    protected FolderPresenter getPresenter() {
        return new FolderPresenter(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered before anything else so the subscribers can receive events, including the one
        // posted at the end of this method.
        EventBus.getDefault().register(this);
        folderList = new ArrayList<>();
        pointRanks = new ArrayList<>();
        folderAdapter = new FolderAdapter(mActivity, folderList, this);
        paperSets = new ArrayList<>();
        getBinding().rvFolder.setLayoutManager(new GridLayoutManager(mActivity, 3));
        getBinding().rvFolder.setAdapter(folderAdapter);
        // getWidth() is 0 until the view has been laid out, so showAi(false) reads the slide
        // distance after an 800 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAi(false);
            }
        }, 800);
        // Logged in, the folders come from the server and the analysis starts from the saved
        // subject or, if none, from the grade's category; logged out, only the local folders are
        // shown and the analysis stays empty.
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getFolderList();
            if (StringUtil.isBlank(AppStateManager.getInstance().getAnalysisSubject())) {
                mPresenter.getMultiSubject(SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade()));
            } else {
                mPresenter.getSingleSubject(AppStateManager.getInstance().getAnalysisSubject());
            }
        } else {
            loadFolderSuccess(productFolder());
        }
        queryPaperSet();
        // The callback wraps folderAdapter so that drags reorder it; onStartDrag hands the
        // adapter's drag requests to this helper.
        callback = new ItemTouchHelperCallback(folderAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(getBinding().rvFolder);
        // Sets the logged-out placeholder texts before initEvent wires the clicks.
        updateUI();
        initEvent();
        EventBus.getDefault().post(new RefreshAnalysisDataEvent(AppStateManager.getInstance().getAnalysisSubject(), true));
    }

    /**
     * isOpen true slides flAiTeacher left by half its width and turns ivAi to 90 degrees; false
     * slides it right and turns it to -90. Both animators start from 0, so each call moves from
     * the resting position rather than from the current offset. The slide lasts 400 ms, and its
     * end listener pins translationX at the final offset.
     */
    private void showAi(boolean isOpen) {
        if (isOpen) {
            int width = getBinding().flAiTeacher.getWidth() / 2;
            ObjectAnimator animator = ObjectAnimator.ofFloat(getBinding().flAiTeacher, "translationX", 0, -width);
            animator.setDuration(400);
            RotateAnimation rotateAnimation = new RotateAnimation(0, 90,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(400);
            AnimatorSet animatorSet = new AnimatorSet();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getBinding().flAiTeacher.setTranslationX(-width);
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
            // The rotation ObjectAnimator has no duration set, so it runs for the default duration
            // while the slide runs for 400 ms.
            animatorSet.playTogether(animator, ObjectAnimator.ofFloat(getBinding().ivAi, "rotation", 0, 90));
            animatorSet.start();
        } else {
            int width = getBinding().flAiTeacher.getWidth() / 2;
            ObjectAnimator animator = ObjectAnimator.ofFloat(getBinding().flAiTeacher, "translationX", 0, width);
            animator.setDuration(400);
            RotateAnimation rotateAnimation = new RotateAnimation(0, -90,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(400);
            AnimatorSet animatorSet = new AnimatorSet();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getBinding().flAiTeacher.setTranslationX(width);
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
            animatorSet.playTogether(animator, ObjectAnimator.ofFloat(getBinding().ivAi, "rotation", 0, -90));
            animatorSet.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so no further message reaches this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Merges the given folders with the built-in entries, gives each a persisted sort number and
     * shows them in ascending sort order. The given list is changed: the built-in folders are
     * appended to it before it is copied into folderList. A stored sort of 0 counts as none
     * stored, so a new number is assigned and saved.
     */
    @Override
    public void loadFolderSuccess(List<Folder> list) {
        //判断首页文件是否是排序过的
        int flag = 0;
        // flag is the sort of the first folder shown before this refresh, or 0 when the grid was
        // empty; it must be read before folderList is cleared.
        if (folderList.size() > 0) {
            flag = folderList.get(0).getSort();
        }
        folderList.clear();
        //把收藏试卷设置为默认试卷
        if (AppStateManager.getInstance().isLoginStatus()) {
            for (Folder folder : list) {
                String folderId = folder.getId() + "";
                // The non-editable server folder named 收藏试卷 has its id saved as the collect-paper
                // id.
                if ("收藏试卷".equals(folder.getName()) && !folder.isEditable()) {
                    AppStateManager.getInstance().setLocalCollectPaperId(folder.getId());
                }
                int folderFlag = AppStateManager.getInstance().getLocalFolderSort(folderId);
                if (folderFlag != 0) {
                    folder.setSort(AppStateManager.getInstance().getLocalFolderSort(folder.getId() + ""));
                } else {
                    // A folder without a stored sort goes ahead of the current first one: with
                    // flag 100000, new folders get 99999, 99998 and so on. On an empty grid it
                    // gets 100000 plus its index, e.g. 100002 for the third folder.
                    if (flag != 0) {
                        flag--;
                        folder.setSort(flag);
                        AppStateManager.getInstance().setLocalFolderSort(folderId, flag);
                    } else {
                        int sort = 100000 + list.indexOf(folder);
                        folder.setSort(sort);
                        AppStateManager.getInstance().setLocalFolderSort(folderId, sort);
                    }
                }
            }
        }
        Folder errorFolder = new Folder();
        errorFolder.setName("我的错题");
        errorFolder.setEditable(false);
        if (AppStateManager.getInstance().isLoginStatus()) {
            errorFolder.setCount(AppStateManager.getInstance().getLocalUser().getErrorCount());
        } else {
            errorFolder.setCount(0);
        }
        int errorSort = AppStateManager.getInstance().getLocalMyErrorQuestionSort();
        if (errorSort != 0) {
            errorFolder.setSort(AppStateManager.getInstance().getLocalMyErrorQuestionSort());
        } else {
            // Defaults place the built-in entries after the n server folders: with n = 3 the error
            // folder gets 100004, the collected-question folder 100005 and the featured folder
            // 100008.
            int sort = 100001 + list.size();
            errorFolder.setSort(sort);
            AppStateManager.getInstance().setLocalMyErrorQuestionSort(sort);
        }
        Folder collect = new Folder();
        collect.setName("收藏题目");
        collect.setEditable(false);
        if (AppStateManager.getInstance().isLoginStatus()) {
            collect.setCount(AppStateManager.getInstance().getLocalUser().getCollectCount());
        } else {
            collect.setCount(0);
        }
        int collectSort = AppStateManager.getInstance().getLocalCollectQuestionSort();
        if (collectSort != 0) {
            collect.setSort(AppStateManager.getInstance().getLocalCollectQuestionSort());
        } else {
            int sort = 100002 + list.size();
            collect.setSort(sort);
            AppStateManager.getInstance().setLocalCollectQuestionSort(sort);
        }
        Folder vip = new Folder();
        vip.setName("考霸精选");
        vip.setEditable(false);
        vip.setCount(AppStateManager.getInstance().getLocalCurrentGradeVipPaperNum());
        int vipSort = AppStateManager.getInstance().getLocalVipPaperSort();
        if (vipSort != 0) {
            vip.setSort(AppStateManager.getInstance().getLocalVipPaperSort());
        } else {
            int sort = 100005 + list.size();
            vip.setSort(sort);
            AppStateManager.getInstance().setLocalVipPaperSort(sort);
        }
        list.add(errorFolder);
        list.add(collect);
        // The purchased-paper folder is added only while the user has at least one purchased
        // paper.
        if (AppStateManager.getInstance().getUserPurchasedPaperNum() > 0) {
            Folder folder = new Folder();
            folder.setName("您已兑换的试卷");
            folder.setEditable(false);
            folder.setCount(AppStateManager.getInstance().getUserPurchasedPaperNum());
            int purchasePapersSort = AppStateManager.getInstance().getUserPurchasedPaperSort();
            if (purchasePapersSort != 0) {
                folder.setSort(AppStateManager.getInstance().getUserPurchasedPaperSort());
            } else {
                // list already holds the two appended entries here, so this default is 100005 plus
                // the server count, the same as the featured folder's; Collections.sort is stable,
                // so on that tie the purchased folder stays ahead because it was added first.
                int sort = 100003 + list.size();
                folder.setSort(sort);
                AppStateManager.getInstance().setUserPurchasedPaperSort(sort);
            }
            list.add(folder);
        }
        list.add(vip);
        //按sort升序排序
        Collections.sort(list, new Comparator<Folder>() {
            @Override
            public int compare(Folder o1, Folder o2) {
                if (o1.getSort() < o2.getSort()) {
                    return -1;
                } else if (o1.getSort() > o2.getSort()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // folderList is refilled rather than replaced, since folderAdapter holds the same list.
        folderList.addAll(list);
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMyPaperSets(PaperSetList paperSetList, boolean status) {
        if (status) {
            getBinding().llLoadFail.setVisibility(View.INVISIBLE);
            getBinding().tvPapersTitle.setText("我的教辅集");
            // tvMore now shows a count rather than 查看更多, so its click handler in initEvent does
            // nothing while this list is shown.
            getBinding().tvMore.setText("共" + paperSetList.getCount() + "本");
            paperSets.clear();
            paperSets.addAll(paperSetList.getList());
            folderPapersAdapter = new FolderPapersAdapter(mActivity, paperSets);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPapers.setLayoutManager(manager);
            getBinding().rvPapers.setAdapter(folderPapersAdapter);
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
    public void showPaperSets(PaperSetList paperSetList, boolean status) {
        if (status) {
            getBinding().llLoadFail.setVisibility(View.INVISIBLE);
            getBinding().tvPapersTitle.setText("精选试卷集");
            getBinding().tvMore.setText("查看更多");
            paperSets.clear();
            paperSets.addAll(paperSetList.getList());
            folderPapersAdapter = new FolderPapersAdapter(mActivity, paperSets);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPapers.setLayoutManager(manager);
            getBinding().rvPapers.setAdapter(folderPapersAdapter);
            // The more footer is added only when the server reports more than 12 sets: 13 gives a
            // footer and 12 does not.
            if (paperSetList.getCount() > 12) {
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
            getBinding().llLoadFail.setVisibility(View.VISIBLE);
            ToastUtils.show(mActivity, "加载精选试卷集失败");
        }
    }

    @Override
    public void showMultiSubject(List<SubjectQuestionEntity> list, boolean status) {
        if (status && list != null) {
            SubjectQuestionEntity entity = getErrorMaxSubject(list);
            mPresenter.getSingleSubject(SubjectIdUtils.getAllSubjectText(entity.getSubjectId()));
            getBinding().tvChooseSubject.setText(SubjectIdUtils.getAllSubjectText(entity.getSubjectId().intValue()));
            AppStateManager.getInstance().setAnalysisSubject(SubjectIdUtils.getAllSubjectText(entity.getSubjectId()));
        } else {
            if (AppUtils.isNetok(mActivity)) {
                String grade = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
                String analysisSubject;
                switch (grade) {
                    case "1001":
                        analysisSubject = "小学数学";
                        break;
                    case "1003":
                        analysisSubject = "高中数学";
                        break;
                    default:
                        analysisSubject = "初中数学";
                        break;
                }
                mPresenter.getSingleSubject(analysisSubject);
                getBinding().tvChooseSubject.setText(analysisSubject);
            } else {
                ToastUtils.show(mActivity, "请检查网络连接");
            }
        }
    }

    /**
     * Page 0 fills the summary and the score. Page 1 opens ErrorPointDialog. Other pages are
     * appended to the dialog if it is open.
     */
    @Override
    public void showPointRank(List<PointRank> list, boolean status, int page) {
        if (status) {
            if (page == 0) {
                // A null page 0 clears the ranks and returns early, leaving the score views as
                // they were.
                if (list == null) {
                    pointRanks.clear();
                    getBinding().tvWrongPointNum.setText("0");
                    return;
                }
                pointRanks = list;
                // The score needs the question list from showQuestionList and at least 20 answered
                // questions; if the list has not yet arrived, showQuestionList computes the score
                // when it does.
                if (dataApp != null && subjectQuestion != null && subjectQuestion.getSubjectQuestion().getQuestionCount() >= 20 && list.size() != 0) {
                    abilityScore = getAbilityScore(dataApp.getCount(), list.size());
                    getBinding().tvScoreNum.setText(abilityScore + "");
                    getBinding().tvScoreText.setText(getScoreText(abilityScore));
                    setScoreView(abilityScore);
                    int percent = 1;
                    // proportion simplifies to s / (s + 2^((100 - s) / 6)) * 100 for score s: s =
                    // 100 gives about 99, s = 70 gives 70 / 102 * 100, about 69, s = 40 gives
                    // about 4, and s = 0 gives 0, which is raised to 1.
                    double proportion = (abilityScore - (abilityScore * (1 - (1 / (abilityScore + Math.pow(2, ((double) (100 - abilityScore) / 6))))))) * 100;
                    percent = (int) Math.round(proportion);
                    if (percent < 1) {
                        percent = 1;
                    }
                    // Scores are stored per subject name. When a stored non-zero score exists and
                    // the new one is higher, the day flag for the AI teacher is cleared and an
                    // ImproveAnimationEvent carries the gain, e.g. stored 60 and new 72 post 12
                    // with the percent.
                    if (AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString()) != 0
                            && AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString()) < abilityScore) {
                        int addScore = abilityScore - AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString());
                        AppStateManager.getInstance().setDayAiTeacher(getBinding().tvChooseSubject.getText().toString(), false);
                        EventBus.getDefault().post(new ImproveAnimationEvent(addScore, percent));
                    }
                    AppStateManager.getInstance().setAbilityScore(getBinding().tvChooseSubject.getText().toString(), abilityScore);
                    getBinding().tvOverPerson.setText(percent + "%");
                } else {
                    getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level3);
                    getBinding().tvScoreNum.setText("--");
                    getBinding().tvScoreText.setText("待评估能力");
                    getBinding().tvOverPerson.setText("--%");
                }
                // Shows how many weak points page 0 returned.
                getBinding().tvWrongPointNum.setText(list.size() + "");
            } else {
                if (list == null) {
                    return;
                }
                // Page 1 opens a new dialog only when the question list has a non-zero count;
                // later pages are appended only while that dialog is still showing.
                if (null != dataApp && dataApp.getCount() != 0 && page == 1) {
                    errorPointDialog = new ErrorPointDialog(mActivity, dataApp.getCount(), list, getBinding().tvChooseSubject.getText().toString());
                    errorPointDialog.show();
                } else if (null != dataApp && dataApp.getCount() != 0) {
                    if (errorPointDialog != null && errorPointDialog.isShowing()) {
                        // The second argument is true only when the page held exactly 20 entries.
                        errorPointDialog.setMoreList(list, list.size() == 20);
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

    @Override
    public void showSingleSubject(SubjectQuestionEntity entity, boolean status) {
        if (status) {
            subjectQuestion = entity;
            errorCount = entity.getSubjectQuestion().getQuestionCount();
            getBinding().tvChooseSubject.setText(SubjectIdUtils.getAllSubjectText(entity.getSubjectId().intValue()));
            getBinding().tvAllNum.setText(entity.getSubjectQuestion().getQuestionCount() + "");
            getBinding().tvRightNum.setText(entity.getSubjectQuestion().getRightCount() + "");
            // Passing questionCount as allNum and rightCount as errorNum gives the share answered
            // right, e.g. 40 right of 50 gives 80.
            getBinding().tvRightPercent.setText(getErrorPercentLong(entity.getSubjectQuestion().getQuestionCount(), entity.getSubjectQuestion().getRightCount()) + "%");
            pointRanks.clear();
            dataApp = null;
            mPresenter.getQuestionList(entity.getSubjectId());
            mPresenter.getPointRank(entity.getSubjectId(), 0);
        } else {
            getBinding().tvAllNum.setText("--");
            getBinding().tvRightNum.setText("--");
            getBinding().tvRightPercent.setText("--%");
        }

    }

    @Override
    public void showQuestionList(QuestionDataApp questionDataApp, boolean status) {
        if (status) {
            this.dataApp = questionDataApp;
            getBinding().tvWrongAllNum.setText(dataApp.getCount() + "");
            if (dataApp != null && subjectQuestion != null && subjectQuestion.getSubjectQuestion().getQuestionCount() >= 20
                    && pointRanks.size() != 0) {
                abilityScore = getAbilityScore(questionDataApp.getCount(), pointRanks.size());
                getBinding().tvScoreNum.setText(abilityScore + "");
                getBinding().tvScoreText.setText(getScoreText(abilityScore));
                setScoreView(abilityScore);
                int percent = 1;
                double proportion = (abilityScore - (abilityScore * (1 - (1 / (abilityScore + Math.pow(2, ((double) (100 - abilityScore) / 6))))))) * 100;
                percent = (int) Math.round(proportion);
                if (percent < 1) {
                    percent = 1;
                }
                if (AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString()) != 0
                        && AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString()) < abilityScore) {
                    int addScore = abilityScore - AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString());
                    AppStateManager.getInstance().setDayAiTeacher(getBinding().tvChooseSubject.getText().toString(), false);
                    EventBus.getDefault().post(new ImproveAnimationEvent(addScore, percent));
                }
                AppStateManager.getInstance().setAbilityScore(getBinding().tvChooseSubject.getText().toString(), abilityScore);
                getBinding().tvOverPerson.setText(percent + "%");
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

    /**
     * Wires the clicks; most actions need login and otherwise open the login screen, sometimes
     * with a source label.
     */
    private void initEvent() {
        getBinding().ivFolderClose.setOnClickListener(v -> {
            finish();
        });
        getBinding().flAiTeacher.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                List<String> list = new ArrayList<>();
                // Sends at most the first three point ids of pointRanks in its current order,
                // which getPointRankSort may have changed, serialized by Gson as a JSON array.
                if (pointRanks.size() > 0) {
                    if (pointRanks.size() <= 3) {
                        for (int i = 0; i < pointRanks.size(); i++) {
                            list.add(pointRanks.get(i).getPointId());
                        }
                    } else {
                        for (int i = 0; i < 3; i++) {
                            list.add(pointRanks.get(i).getPointId());
                        }
                    }
                }
                boolean isError = false;
                // isError stays false when no subject detail has arrived, and becomes true at 20
                // or more questions, the same minimum the score uses.
                if (errorCount != null) {
                    if (errorCount >= 20) {
                        isError = true;
                    }
                }
                Gson gson = new Gson();
                String result = gson.toJson(list);
                new AITeacherDialog(mActivity, isError, abilityScore, getBinding().tvChooseSubject.getText().toString(), result).show();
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
        getBinding().tvChooseSubject.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                new ChangeSubjectDialog(mActivity, SubjectIdUtils.getAllSubjectId(getBinding().tvChooseSubject.getText().toString())).show();
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        getBinding().llAnalyse.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks", "易错分析数据点击");
            if (AppStateManager.getInstance().isLoginStatus()) {
                // Opens nothing when pointRanks is empty. getPointRankSort reorders pointRanks
                // itself before the top ten are shown.
                if (pointRanks != null && pointRanks.size() > 0) {
                    new PointRankDialog(mActivity, getPointRankSort(pointRanks), getBinding().tvChooseSubject.getText().toString()).show();
                }
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        getBinding().llWrongPointNum.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks", "错误知识点");
            if (AppStateManager.getInstance().isLoginStatus()) {
                // Requests page 1; the result opens ErrorPointDialog in showPointRank.
                mPresenter.getPointRank(SubjectIdUtils.getAllSubjectId(getBinding().tvChooseSubject.getText().toString()), 1);
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        getBinding().llWrongAllNum.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks", "错题总数");
            if (AppStateManager.getInstance().isLoginStatus()) {
                Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                intent.putExtra("doQuestion", 3);
                intent.putExtra("subject", getBinding().tvChooseSubject.getText().toString());
                startActivity(intent);
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        folderAdapter.setOnItemClick(new FolderAdapter.OnItemClick() {
            @Override
            public void click(Folder item) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    // Routing is by name plus isEditable; every other folder, including the
                    // featured and purchased entries, opens FolderPaperListActivity with the
                    // folder as an extra.
                    if (!item.isEditable() && "我的错题".equals(item.getName())) {
                        Intent intent = new Intent(mActivity, ErrorQuestionActivity.class);
                        intent.putExtra("type", ErrorQuestionActivity.MIME_ERROR_QUESTION);
                        startActivity(intent);
                    } else if (!item.isEditable() && "收藏题目".equals(item.getName())) {
                        Intent intent = new Intent(mActivity, ErrorQuestionActivity.class);
                        intent.putExtra("type", ErrorQuestionActivity.MIME_COLLECT_QUESTION);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, FolderPaperListActivity.class);
                        intent.putExtra("folder", item);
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
                    EditFolderDialog dialog = new EditFolderDialog(mActivity);
                    dialog.show();
                } else {
                    JumpActivityUtils.login(mActivity, "创建文件夹");
                }
            }
        });
        getBinding().tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text doubles as a mode switch: only showPaperSets sets 查看更多, so while the
                // user's own list is shown this click does nothing.
                if ("查看更多".equals(getBinding().tvMore.getText().toString())) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        // On a pad the paper-set picker replaces fl_pad in this activity; the
                        // grade defaults to the online parameter, falling back to 7, unless the
                        // logged-in user has a grade.
                        if (AppUtils.isPad(mActivity)) {
                            int grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
                            if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                                grade = AppStateManager.getInstance().getLocalUser().getGrade();
                            }
                            String category = SubjectIdUtils.gradeToCategory(grade);
                            FolderAddPaperSetFragment fragment = new FolderAddPaperSetFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("currentCategory", category);
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.fl_pad, fragment);
                            fragmentTransaction.commit();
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
                // Retries loading the paper-set strip.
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
     * Only resets views when logged out; after login the values come back through the presenter
     * callbacks, not from here.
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

    private void queryPaperSet() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.queryMyPaperSets();
        } else {
            mPresenter.queryPaperSetsByCategory();
        }
    }

    /**
     * Each 50 items in the question list take 10 points and each 50 weak points take 30, floored
     * at 0 and rounded: 100 items and 10 points give 100 - 20 - 6 = 74.
     */
    private int getAbilityScore(int allNum, int errorPointNum) {
        int score = (int) Math.round(Math.max(0, 100 - ((double) allNum / 50) * 10 - ((double) errorPointNum / 50) * 30));
        return score;
    }

    /**
     * Below 60 uses level3, 60 to 84 uses level2, and 85 or more uses level1.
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
     * Sorts the given list in place, descending by getErrorPercentLong(rightCount, questionCount),
     * or the maximum when answered questions have none right, and returns the first entry. The
     * list must not be empty, or get(0) throws. For example, 10
     * right of 30 gives 300 and 30 of 30 gives 100.
     */
    private SubjectQuestionEntity getErrorMaxSubject(List<SubjectQuestionEntity> list) {
        Collections.sort(list, new Comparator<SubjectQuestionEntity>() {
            @Override
            public int compare(SubjectQuestionEntity entity1, SubjectQuestionEntity entity2) {
                if (getErrorRatio(entity1) > getErrorRatio(entity2)) {
                    return -1;
                } else if (getErrorRatio(entity1) < getErrorRatio(entity2)) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return list.get(0);
    }

    /**
     * Returns Long.MAX_VALUE when questions were answered but none right, so that subject sorts
     * first; with no questions it returns 0 through getErrorPercentLong.
     */
    private long getErrorRatio(SubjectQuestionEntity entity) {
        Long right = entity.getSubjectQuestion().getRightCount();
        if (right == 0 && entity.getSubjectQuestion().getQuestionCount() != 0) {
            return Long.MAX_VALUE;
        }
        return getErrorPercentLong(right, entity.getSubjectQuestion().getQuestionCount());
    }

    private int getErrorPercent(int allNum, int errorNum) {
        // Rounds errorNum / allNum to a whole percent, e.g. 1 of 3 gives 33; an allNum of 0
        // returns 0 instead of dividing.
        if (allNum != 0) {
            return (int) Math.round(((double) errorNum / allNum) * 100);
        } else {
            return 0;
        }
    }

    private Long getErrorPercentLong(Long allNum, Long errorNum) {
        // Same rounding over Long values, returning 0 for allNum 0; both arguments are unboxed, so
        // neither may be null.
        if (allNum != 0) {
            return Math.round(((double) errorNum / allNum) * 100);
        } else {
            return 0l;
        }
    }

    private List<Folder> productFolder() {
        // Two fixed non-editable folders with zero counts, shown when logged out; they get no sort
        // number here, since loadFolderSuccess assigns sorts only while logged in.
        List<Folder> list = new ArrayList<>();
        Folder folder = new Folder();
        folder.setName("我的试卷");
        folder.setEditable(false);
        folder.setCount(0);
        Folder folder1 = new Folder();
        folder1.setName("收藏试卷");
        folder1.setEditable(false);
        folder1.setCount(0);
        list.add(folder);
        list.add(folder1);
        return list;
    }

    private List<PointRank> getPointRankSort(List<PointRank> list) {
        // Sorts the given list in place, ascending by getErrorPercent(wrongCount, questionCount),
        // which is questions per wrong answer as a percent, e.g. 5 questions with 2 wrong gives
        // 250, and 0 wrong gives 0 and sorts first. Ties go to more wrong answers, then more
        // questions. Returns at most the first ten as a subList view of the given list.
        List<PointRank> pointRanks = new ArrayList<>();
        Collections.sort(list, new Comparator<PointRank>() {
            @Override
            public int compare(PointRank o1, PointRank o2) {
                if (getErrorPercent(o1.getDistinctWrongCount(), o1.getDistinctQuestionCount()) > getErrorPercent(o2.getDistinctWrongCount(), o2.getDistinctQuestionCount())) {
                    return 1;
                } else if (getErrorPercent(o1.getDistinctWrongCount(), o1.getDistinctQuestionCount()) < getErrorPercent(o2.getDistinctWrongCount(), o2.getDistinctQuestionCount())) {
                    return -1;
                } else {
                    if (o1.getDistinctWrongCount() > o2.getDistinctWrongCount()) {
                        return -1;
                    } else if (o1.getDistinctWrongCount() < o2.getDistinctWrongCount()) {
                        return 1;
                    } else {
                        if (o1.getDistinctQuestionCount() > o2.getDistinctQuestionCount()) {
                            return -1;
                        } else if (o1.getDistinctQuestionCount() < o2.getDistinctQuestionCount()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                }
            }
        });
        if (list.size() > 10) {
            return list.subList(0, 10);
        }
        return list;
    }


    private String getScoreText(int score) {
        // Bands: 100, 95 to 99, 90 to 94, 85 to 89, 80 to 84, 70 to 79, 60 to 69, 41 to 59, and 40
        // or less.
        if (score == 100) return "精通知识";
        if (score >= 95) return "深度掌握";
        if (score >= 90) return "牢固掌握";
        if (score >= 85) return "较好掌握";
        if (score >= 80) return "中等掌握";
        if (score >= 70) return "基础掌握";
        if (score >= 60) return "及格边缘";
        else if (score > 40) return "还需努力";
        return "亟需努力";
    }
}
