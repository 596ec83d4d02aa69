/*
 * Runs a tablet screen with three parts: the user's folders in a draggable three-column grid, a
 * horizontal strip of paper sets, and an analysis panel for one subject that shows an ability
 * score and an assistant hint. A right-hand container, fl_pad, holds whichever detail fragment the
 * last click chose. At startup and on EventBus messages the activity asks the presenter for data,
 * and the presenter answers through the load/show callbacks, which fill the views and the shared
 * fields. Analysis data comes in steps: first a subject summary, then a question list and a
 * weak-point ranking, which are requested together. The score is computed only once both of the
 * last two have arrived. Logged-out users see two placeholder folders and the category paper sets,
 * and most clicks send them to login.
 */
package com.solreno.testpaper.ui.padUi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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
import com.solreno.testpaper.databinding.ActivityFolderPadBinding;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.folder.adapter.FolderAdapter;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.contract.FolderPadContract;
import com.solreno.testpaper.ui.folder.dialog.EditFolderDialog;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.folder.presenter.FolderPadPresenter;
import com.solreno.testpaper.ui.main.message.InternetChangeMessage;
import com.solreno.testpaper.ui.mine.message.UpdatePaperInfoMessage;
import com.solreno.testpaper.ui.padUi.fragment.FolderAddAnalysisFragment;
import com.solreno.testpaper.ui.padUi.fragment.FolderAddPaperSetFragment;
import com.solreno.testpaper.ui.padUi.fragment.FolderErrorQuestionFragment;
import com.solreno.testpaper.ui.padUi.fragment.FolderPaperListPadFragment;
import com.solreno.testpaper.ui.padUi.message.FolderErrorPadH5Message;
import com.solreno.testpaper.ui.testpaper.activity.PapersActivity;
import com.solreno.testpaper.ui.testpaper.adapter.FolderPapersAdapter;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.video.bean.PointRank;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.SubjectQuestionEntity;
import com.solreno.testpaper.ui.video.dialog.ChangeSubjectDialog;
import com.solreno.testpaper.ui.video.dialog.ImproveAnimationDialog;
import com.solreno.testpaper.ui.video.message.ImproveAnimationEvent;
import com.solreno.testpaper.ui.video.message.RefreshAnalysisDataEvent;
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
 * Implements the presenter's view contract and OnStartDragListener. folderAdapter receives this
 * activity as the listener, so a drag it starts is routed to touchHelper through onStartDrag.
 */
public class FolderPadActivity extends BaseActivity<ActivityFolderPadBinding, FolderPadPresenter> implements FolderPadContract.View, OnStartDragListener {

    /**
     * folderAdapter is given this same list instance, so loadFolderSuccess clears and refills it
     * rather than assigning a new list, which the adapter would never see.
     */
    List<Folder> folderList;
    FolderAdapter folderAdapter;
    /**
     * Wraps folderAdapter; touchHelper is built on it in initView and attached to the folder grid.
     */
    ItemTouchHelperCallback callback;
    ItemTouchHelper touchHelper;
    /**
     * Recreated on every paper-set response over the shared paperSets list, so each response gets
     * a fresh adapter with at most one footer.
     */
    FolderPapersAdapter folderPapersAdapter;
    View footView;
    /**
     * Question list of the selected subject. showSingleSubject sets it back to null, so a list
     * left from a previous subject never feeds the score.
     */
    QuestionDataApp dataApp;
    /**
     * Summary of the selected subject. Its question count must reach 20 before a score is
     * computed.
     */
    SubjectQuestionEntity subjectQuestion;
    List<PaperSet> paperSets;
    /**
     * Weak points of the current subject, cleared whenever a new subject loads. Their count feeds
     * the score, and the first three ids feed the assistant exercise.
     */
    List<PointRank> pointRanks;
    /**
     * Last computed score. It stays 0 until computed and is read by setAiTeacher and by its click
     * handler.
     */
    private int abilityScore;
    /**
     * Set true when a subject request starts and cleared only by a successful point ranking.
     * showQuestionList uses it to wait for the ranking, and it is passed to the analysis
     * fragments.
     */
    private boolean networkError;
    /**
     * Holds the subject's total question count from showSingleSubject and is null until that call
     * first succeeds. setAiTeacher compares it with 20.
     */
    private Long errorCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_pad;
    }

    @Override
    protected FolderPadPresenter getPresenter() {
        return new FolderPadPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration comes first so that every handler below, including refreshAnalysis for the
        // event posted at the end of this method, can receive messages.
        EventBus.getDefault().register(this);
        // The lists must exist before the adapter is built, because FolderAdapter keeps a
        // reference to folderList.
        folderList = new ArrayList<>();
        pointRanks = new ArrayList<>();
        folderAdapter = new FolderAdapter(mActivity, folderList, this);
        paperSets = new ArrayList<>();
        getBinding().rvFolder.setLayoutManager(new GridLayoutManager(mActivity, 3));
        getBinding().rvFolder.setAdapter(folderAdapter);
        // When logged in, folders come from the server. With no stored analysis subject, the
        // multi-subject request lets showMultiSubject pick one by error rate; otherwise the stored
        // subject is requested directly.
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getFolderList();
            if (StringUtil.isBlank(AppStateManager.getInstance().getAnalysisSubject())) {
                mPresenter.getMultiSubject(SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade()));
            } else {
                mPresenter.getSingleSubject(AppStateManager.getInstance().getAnalysisSubject());
            }
        } else {
            // Logged out: the local placeholder folders go through the same merge and sort path as
            // a server response.
            loadFolderSuccess(productFolder());
        }
        queryPaperSet();
        // Enables drag reordering of the folder grid; the callback works on folderAdapter.
        callback = new ItemTouchHelperCallback(folderAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(getBinding().rvFolder);
        Glide.with(mActivity).load(R.drawable.ai_guide).into(getBinding().ivAi);
        // An analysis fragment is placed in fl_pad before any data arrives. The subject text is
        // read before updateUI runs, so it is whatever the label holds at this moment.
        FolderAddAnalysisFragment fragmentAnalysis = new FolderAddAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
        bundle.putString("source", "initView");
        bundle.putBoolean("isFormActivity", true);
        fragmentAnalysis.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_pad, fragmentAnalysis);
        // commitAllowingStateLoss still commits after the activity state has been saved, but then
        // the change is not restored with that state. Every fragment swap here uses it.
        transaction.commitAllowingStateLoss();
        // updateUI changes views only when logged out, so this call resets the panel just for
        // guests.
        updateUI();
        setAiTeacher();
        initEvent();
        // The call stack is still on the main thread here, and this activity is already
        // registered, so refreshAnalysis below gets this event along with any other subscriber.
        EventBus.getDefault().post(new RefreshAnalysisDataEvent(AppStateManager.getInstance().getAnalysisSubject(), true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it the bus would keep a reference to
        // the destroyed activity and keep delivering to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goIndex(JumpToMainMessage message) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperSetList(UpdatePaperSetMessage message) {
        queryPaperSet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperInfo(UpdatePaperInfoMessage message) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getFolderList();
        } else {
            loadFolderSuccess(productFolder());
        }
        queryPaperSet();
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFolderList(UpdateFolderListMessage message) {
        mPresenter.getFolderList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginInMessage eventLogin) {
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
        setAiTeacher();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginOutMessage eventLogin) {
        updateUI();
        loadFolderSuccess(productFolder());
        queryPaperSet();
        setAiTeacher();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserCostTimes(UpdateUserCostMessage event) {
        mPresenter.getFolderList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void expandUi(FolderErrorPadH5Message message) {
        if (AppUtils.isPad(mActivity)) {
            if (message.isExpand()) {
                getBinding().nsPhone.setVisibility(View.VISIBLE);
            } else {
                getBinding().nsPhone.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAnalysis(RefreshAnalysisDataEvent event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (!event.isFromSecond()) {
                if (StringUtil.isBlank(event.getSubject())) {
                    mPresenter.getSingleSubject(getBinding().tvChooseSubject.getText().toString());
                } else {
                    mPresenter.getSingleSubject(event.getSubject());
                    getBinding().tvChooseSubject.setText(event.getSubject());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void animation(ImproveAnimationEvent improveAnimationEvent) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (ActivityUtils.activityUnFinish(mActivity)) {
                new ImproveAnimationDialog(mActivity, improveAnimationEvent.getScore(), improveAnimationEvent.getOverPeople()).show();
            }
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
    public void loadFolderSuccess(List<Folder> folders) {
        // The sort of the current head folder is read before the clear. A folder with no saved
        // sort is then placed just ahead of the head. For example, with a head of 100000 the first
        // new folder gets 99999, and the next new one in the same pass gets 99998.
        int smallSort = 0;
        if (folderList.size() > 0) {
            smallSort = folderList.get(0).getSort();
        }
        folderList.clear();
        if (AppStateManager.getInstance().isLoginStatus()) {
            for (Folder folder : folders) {
                // Sort values are saved under the folder id as text, so a folder keeps its
                // position across reloads.
                String folderName = folder.getId() + "";
                // The id of the non-editable folder named for collected papers is saved locally
                // for use elsewhere.
                if (("收藏试卷").equals(folder.getName()) && !folder.isEditable()) {
                    AppStateManager.getInstance().setLocalCollectPaperId(folder.getId());
                }
                if (AppStateManager.getInstance().getLocalFolderSort(folderName) != 0) {
                    folder.setSort(AppStateManager.getInstance().getLocalFolderSort(folder.getId() + ""));
                } else {
                    if (smallSort != 0) {
                        smallSort = smallSort - 1;
                        folder.setSort(smallSort);
                        AppStateManager.getInstance().setLocalFolderSort(folderName, smallSort);
                    } else {
                        // Used only when there was no previous head. On a first load of three
                        // folders they get 100000, 100001 and 100002, from their index in the
                        // response.
                        int sort = folders.indexOf(folder) + 100000;
                        folder.setSort(sort);
                        AppStateManager.getInstance().setLocalFolderSort(folderName, sort);
                    }
                }
            }
        }
        // Built-in wrong-questions folder. Its count comes from the local user when logged in and
        // is 0 otherwise.
        Folder myErrorFolder = new Folder();
        myErrorFolder.setName("我的错题");
        myErrorFolder.setEditable(false);
        if (AppStateManager.getInstance().isLoginStatus()) {
            myErrorFolder.setCount(AppStateManager.getInstance().getLocalUser().getErrorCount());
        } else {
            myErrorFolder.setCount(0);
        }
        // Each built-in folder keeps its first sort value. On first use the value comes from the
        // response size n; this folder gets n+100001.
        if (AppStateManager.getInstance().getLocalMyErrorQuestionSort() != 0) {
            myErrorFolder.setSort(AppStateManager.getInstance().getLocalMyErrorQuestionSort());
        } else {
            int sort = folders.size() + 100001;
            myErrorFolder.setSort(sort);
            AppStateManager.getInstance().setLocalMyErrorQuestionSort(sort);
        }
        Folder collectFolder = new Folder();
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
            int sort = folders.size() + 100002;
            collectFolder.setSort(sort);
            AppStateManager.getInstance().setLocalCollectQuestionSort(sort);
        }
        Folder vipFolder = new Folder();
        vipFolder.setName("考霸精选");
        vipFolder.setEditable(false);
        vipFolder.setCount(AppStateManager.getInstance().getLocalCurrentGradeVipPaperNum());
        if (AppStateManager.getInstance().getLocalVipPaperSort() != 0) {
            vipFolder.setSort(AppStateManager.getInstance().getLocalVipPaperSort());
        } else {
            // Computed while folders still holds only the n response items, so the VIP folder gets
            // n+100005.
            int sort = folders.size() + 100005;
            vipFolder.setSort(sort);
            AppStateManager.getInstance().setLocalVipPaperSort(sort);
        }
        folders.add(myErrorFolder);
        folders.add(collectFolder);
        // The purchased-papers folder appears only when the purchased count is above zero.
        if (AppStateManager.getInstance().getUserPurchasedPaperNum() > 0) {
            Folder purchasedFolder = new Folder();
            purchasedFolder.setName("您已兑换的试卷");
            purchasedFolder.setEditable(false);
            purchasedFolder.setCount(AppStateManager.getInstance().getUserPurchasedPaperNum());
            if (AppStateManager.getInstance().getUserPurchasedPaperSort() != 0) {
                purchasedFolder.setSort(AppStateManager.getInstance().getUserPurchasedPaperSort());
            } else {
                // By now folders also holds the two built-in folders added above, so the size is
                // n+2. With n=3 this gives 3+2+100003=100008, equal to the VIP folder's 3+100005.
                int sort = folders.size() + 100003;
                purchasedFolder.setSort(sort);
                AppStateManager.getInstance().setUserPurchasedPaperSort(sort);
            }
            folders.add(purchasedFolder);
        }
        folders.add(vipFolder);
        // Sorts in ascending order. Collections.sort is stable, so folders with equal sorts keep
        // their insertion order; in the case above, the purchased folder stays ahead of the VIP
        // folder added after it.
        Collections.sort(folders, new Comparator<Folder>() {
            @Override
            public int compare(Folder folder1, Folder folder2) {
                if (folder1.getSort() < folder2.getSort()) {
                    return -1;
                } else if (folder1.getSort() > folder2.getSort()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // Refills the same instance held by the adapter, then redraws the whole grid.
        folderList.addAll(folders);
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMyPaperSets(PaperSetList paperSetList, boolean isSuc) {
        if (isSuc) {
            getBinding().llLoadFail.setVisibility(View.INVISIBLE);
            getBinding().tvPapersTitle.setText("我的教辅集");
            // tvMore gets a count text here. Its click listener acts only on the see-more text, so
            // tapping it does nothing while these sets are shown.
            getBinding().tvMore.setText("共" + paperSetList.getCount() + "本");
            paperSets.clear();
            paperSets.addAll(paperSetList.getList());
            folderPapersAdapter = new FolderPapersAdapter(mActivity, paperSets);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPapers.setLayoutManager(llm);
            getBinding().rvPapers.setAdapter(folderPapersAdapter);
            // The footer is inflated without a parent and attached through the adapter's footer
            // support.
            footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_folder_papers_add_foot, null);
            folderPapersAdapter.addFooterView(footView);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tablet: opens the add-set fragment in fl_pad, using a category from the
                    // user's grade, or from the online parameter with 7 as its default when the
                    // grade is null. Phone: starts PapersActivity. Logged out: goes to login.
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        if (AppUtils.isPad(mActivity)) {
                            int defaultId = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
                            String currentCategory = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ? AppStateManager.getInstance().getLocalUser().getGrade() : defaultId);
                            FolderAddPaperSetFragment fragment = new FolderAddPaperSetFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("currentCategory", currentCategory);
                            bundle.putBoolean("isFormActivity", true);
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fl_pad, fragment);
                            transaction.commitAllowingStateLoss();
                        } else {
                            Intent intent = new Intent(FolderPadActivity.this.mActivity, PapersActivity.class);
                            startActivity(intent);
                        }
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
    public void showPaperSets(PaperSetList paperSetList, boolean isSuc) {
        if (isSuc) {
            getBinding().llLoadFail.setVisibility(View.INVISIBLE);
            getBinding().tvPapersTitle.setText("精选试卷集");
            getBinding().tvMore.setText("查看更多");
            paperSets.clear();
            paperSets.addAll(paperSetList.getList());
            folderPapersAdapter = new FolderPapersAdapter(mActivity, paperSets);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPapers.setLayoutManager(llm);
            getBinding().rvPapers.setAdapter(folderPapersAdapter);
            // The see-more footer is added only above 12 sets in total: a count of 12 gets no
            // footer, 13 gets one.
            if (paperSetList.getCount() > 12) {
                footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_folder_papers_more_foot, null);
                folderPapersAdapter.addFooterView(footView);
                footView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            if (AppUtils.isPad(mActivity)) {
                                int defaultId = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
                                String currentCategory = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ? AppStateManager.getInstance().getLocalUser().getGrade() : defaultId);
                                FolderAddPaperSetFragment fragment = new FolderAddPaperSetFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("currentCategory", currentCategory);
                                bundle.putBoolean("isFormActivity", true);
                                fragment.setArguments(bundle);
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.fl_pad, fragment);
                                transaction.commitAllowingStateLoss();
                            } else {
                                Intent intent = new Intent(FolderPadActivity.this.mActivity, PapersActivity.class);
                                startActivity(intent);
                            }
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
    public void showMultiSubject(List<SubjectQuestionEntity> subjects, boolean isSuc) {
        if (isSuc) {
            SubjectQuestionEntity errorMax = getErrorMaxSubject(subjects);
            mPresenter.getSingleSubject(SubjectIdUtils.getAllSubjectText(errorMax.getSubjectId()));
            getBinding().tvChooseSubject.setText(SubjectIdUtils.getAllSubjectText(errorMax.getSubjectId().intValue()));
            AppStateManager.getInstance().setAnalysisSubject(SubjectIdUtils.getAllSubjectText(errorMax.getSubjectId()));
        } else {
            // On failure with a working network, the fallback maths subject is chosen by grade
            // category: "1003" gives high-school maths, "1001" primary, and any other value
            // junior-high. Unlike the success path, this choice is not saved.
            if (AppUtils.isNetok(mActivity)) {
                String subject = "";
                switch (SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade())) {
                    case "1003":
                        subject = "高中数学";
                        break;
                    case "1001":
                        subject = "小学数学";
                        break;
                    default:
                        subject = "初中数学";
                        break;
                }
                mPresenter.getSingleSubject(subject);
                getBinding().tvChooseSubject.setText(subject);
            } else {
                // Offline: the analysis fragment is rebuilt with networkError set, and a toast
                // asks the user to check the connection.
                networkError = true;
                FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putBoolean("networkError", networkError);
                bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
                bundle.putBoolean("isFormActivity", true);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_pad, fragment);
                transaction.commitAllowingStateLoss();
                ToastUtils.show(mActivity, "请检查网络连接");
            }
        }
    }

    @Override
    public void showPointRank(List<PointRank> pointRankList, boolean isSuc) {
        if (isSuc) {
            networkError = false;
            FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putBoolean("networkError", networkError);
            bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
            bundle.putBoolean("isFormActivity", true);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_pad, fragment);
            transaction.commitAllowingStateLoss();
            // For a null list, the weak-point count shows 0 and the method returns before
            // pointRanks, the score or the hint are touched.
            if (pointRankList == null) {
                getBinding().tvWrongPointNum.setText("0");
                return;
            }
            // Stored so that showQuestionList and the hint's click handler can use the ranking.
            pointRanks = pointRankList;
            // The score needs the question list, the subject totals and at least 20 answered
            // questions. Otherwise the panel shows the "to be
            // assessed" state.
            if (dataApp != null && subjectQuestion != null && subjectQuestion.getSubjectQuestion().getQuestionCount() >= 20) {
                // The weak-point count passed in is the number of ranked points in this response.
                abilityScore = getAbilityScore(dataApp.getCount(), pointRankList.size());
                getBinding().tvScoreNum.setText(abilityScore + "");
                getBinding().tvScoreText.setText(getScoreText(abilityScore));
                setScoreView(abilityScore);
                // This equals round(s / (s + 2^((100-s)/6)) * 100), because s - s*(1-x) is s*x.
                // For s=100 it gives 99, for s=70 it gives 69, for s=40 it gives 4, and for s=0 it
                // gives 0, which the next check raises to 1.
                int overOnePercent = (int) Math.round((abilityScore - (abilityScore * (1 - 1 / (abilityScore + Math.pow(2, ((100 - (double) abilityScore) / 6)))))) * 100);
                if (overOnePercent < 1) {
                    overOnePercent = 1;
                }
                // A saved score of 0 counts as none, so the first score never triggers the dialog.
                // Only a rise over a saved nonzero score does, and it posts the difference: 80
                // then 86 posts 6.
                if (AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString()) != 0) {
                    if (AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString()) < abilityScore) {
                        int improve = abilityScore - AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString());
                        AppStateManager.getInstance().setDayAiTeacher(getBinding().tvChooseSubject.getText().toString(), false);
                        EventBus.getDefault().post(new ImproveAnimationEvent(improve, overOnePercent));
                    }
                }
                // The new score is saved under the subject label even when it is lower than
                // before.
                AppStateManager.getInstance().setAbilityScore(getBinding().tvChooseSubject.getText().toString(), abilityScore);
                getBinding().tvOverPerson.setText(overOnePercent + "%");
            } else {
                // With fewer than 20 questions, or no question list yet, the panel shows the
                // not-yet-assessed state.
                getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level3);
                getBinding().tvScoreNum.setText("--");
                getBinding().tvScoreText.setText("待评估能力");
                getBinding().tvOverPerson.setText("--%");
            }
            getBinding().tvWrongPointNum.setText(pointRankList.size() + "");
            setAiTeacher();
        } else {
            networkError = true;
            FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putBoolean("networkError", networkError);
            bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
            bundle.putBoolean("isFormActivity", true);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_pad, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showSingleSubject(SubjectQuestionEntity subjectQuestionEntity, boolean isSuc) {
        if (isSuc) {
            subjectQuestion = subjectQuestionEntity;
            // Total question count for the subject; setAiTeacher and its click handler compare it
            // with 20.
            errorCount = subjectQuestion.getSubjectQuestion().getQuestionCount();
            getBinding().tvChooseSubject.setText(SubjectIdUtils.getAllSubjectText(subjectQuestionEntity.getSubjectId().intValue()));
            getBinding().tvAllNum.setText(subjectQuestionEntity.getSubjectQuestion().getQuestionCount() + "");
            getBinding().tvRightNum.setText(subjectQuestionEntity.getSubjectQuestion().getRightCount() + "");
            // getErrorPercentLong(total, right) returns right/total*100 rounded, so 40 questions
            // with 30 right shows 75%.
            getBinding().tvRightPercent.setText(getErrorPercentLong(subjectQuestionEntity.getSubjectQuestion().getQuestionCount(), subjectQuestionEntity.getSubjectQuestion().getRightCount()) + "%");
            pointRanks.clear();
            // Set to null so that showPointRank, if it answers first, finds no list and shows the
            // not-yet-assessed state; showQuestionList then computes the score.
            dataApp = null;
            mPresenter.getQuestionList(subjectQuestionEntity.getSubjectId());
            // Set before the ranking request so that showQuestionList will not compute a score
            // until showPointRank succeeds and sets it false.
            networkError = true;
            mPresenter.getPointRank(subjectQuestionEntity.getSubjectId());
        } else {
            // On failure, the analysis fragment gets networkError true, and the three count views
            // show dashes.
            networkError = true;
            FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putBoolean("networkError", networkError);
            bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
            bundle.putBoolean("isFormActivity", true);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_pad, fragment);
            transaction.commitAllowingStateLoss();
            getBinding().tvAllNum.setText("--");
            getBinding().tvRightNum.setText("--");
            getBinding().tvRightPercent.setText("--%");
        }
    }

    @Override
    public void showQuestionList(QuestionDataApp questionDataApp, boolean isSuc) {
        if (isSuc) {
            dataApp = questionDataApp;
            // The wrong-question total shown is the count reported by the question list.
            getBinding().tvWrongAllNum.setText(dataApp.getCount() + "");
            if (dataApp != null && subjectQuestion != null && subjectQuestion.getSubjectQuestion().getQuestionCount() >= 20 && !networkError) {
                abilityScore = getAbilityScore(dataApp.getCount(), pointRanks.size());
                getBinding().tvScoreNum.setText(abilityScore + "");
                getBinding().tvScoreText.setText(getScoreText(abilityScore));
                setScoreView(abilityScore);
                int overOnePercent = (int) Math.round((abilityScore - (abilityScore * (1 - 1 / (abilityScore + Math.pow(2, ((100 - (double) abilityScore) / 6)))))) * 100);
                if (overOnePercent < 1) {
                    overOnePercent = 1;
                }
                if (AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString()) != 0) {
                    if (AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString()) < abilityScore) {
                        int improve = abilityScore - AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString());
                        AppStateManager.getInstance().setDayAiTeacher(getBinding().tvChooseSubject.getText().toString(), false);
                        EventBus.getDefault().post(new ImproveAnimationEvent(improve, overOnePercent));
                    }
                }
                AppStateManager.getInstance().setAbilityScore(getBinding().tvChooseSubject.getText().toString(), abilityScore);
                getBinding().tvOverPerson.setText(overOnePercent + "%");
            } else {
                getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level3);
                getBinding().tvScoreNum.setText("--");
                getBinding().tvOverPerson.setText("--%");
                getBinding().tvScoreText.setText("待评估能力");
            }
            setAiTeacher();
        } else {
            // On failure, only the wrong-question total is reset; the score views keep their
            // previous values.
            getBinding().tvWrongAllNum.setText("--");
        }
    }

    /**
     * Wires every click handler. It is called from initView after folderAdapter exists, because
     * setOnItemClick needs the adapter.
     */
    private void initEvent() {
        getBinding().ivFolderClose.setOnClickListener(v -> finish());
        getBinding().tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "folder_search_clicks");
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                    // The search screen is opened with type 1; logged-out users go to login with a
                    // source label.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "点击文件夹搜索");
                }
            }
        });
        getBinding().tvChooseSubject.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                // The dialog is given the subject id that matches the label's current text.
                new ChangeSubjectDialog(mActivity, SubjectIdUtils.getAllSubjectId(getBinding().tvChooseSubject.getText().toString())).show();
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        getBinding().llAnalyse.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks", "易错分析数据点击");
            if (AppStateManager.getInstance().isLoginStatus()) {
                FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
                Bundle bundle = new Bundle();
                // The accuracy tile opens the analysis fragment with type 1 and the current
                // networkError. The weak-point tile below uses type 0 and passes no networkError.
                bundle.putInt("type", 1);
                bundle.putBoolean("networkError", networkError);
                bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
                bundle.putBoolean("isFormActivity", true);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_pad, fragment);
                transaction.commitAllowingStateLoss();
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        getBinding().llWrongPointNum.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks", "错误知识点");
            if (AppStateManager.getInstance().isLoginStatus()) {
                FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
                bundle.putBoolean("isFormActivity", true);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_pad, fragment);
                transaction.commitAllowingStateLoss();
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        getBinding().llWrongAllNum.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks", "错题总数");
            if (AppStateManager.getInstance().isLoginStatus()) {
                Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                // The wrong-question total opens the exercise screen with doQuestion 3 for the
                // label's subject.
                intent.putExtra("doQuestion", 3);
                intent.putExtra("subject", getBinding().tvChooseSubject.getText().toString());
                startActivity(intent);
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        folderAdapter.setOnItemClick(new FolderAdapter.OnItemClick() {
            @Override
            public void click(Folder folder) {
                // For a logged-in user a folder opens only on a tablet; on a phone the click does
                // nothing. Built-in folders are matched by name and non-editable flag. Any other
                // folder is passed whole, as a Serializable, to the paper-list fragment.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppUtils.isPad(mActivity)) {
                        if (!folder.isEditable() && "我的错题".equals(folder.getName())) {
                            FolderErrorQuestionFragment fragment = new FolderErrorQuestionFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", FolderErrorQuestionFragment.MIME_ERROR_QUESTION);
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fl_pad, fragment);
                            transaction.commitAllowingStateLoss();
                        } else if (!folder.isEditable() && "收藏题目".equals(folder.getName())) {
                            FolderErrorQuestionFragment fragment = new FolderErrorQuestionFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", FolderErrorQuestionFragment.MIME_COLLECT_QUESTION);
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fl_pad, fragment);
                            transaction.commitAllowingStateLoss();
                        } else {
                            FolderPaperListPadFragment fragment = new FolderPaperListPadFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("folder", folder);
                            bundle.putBoolean("isFormActivity", true);
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fl_pad, fragment);
                            transaction.commitAllowingStateLoss();
                        }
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
                // Acts only while tvMore holds the see-more text set by showPaperSets, and only on
                // a tablet.
                if ("查看更多".equals(getBinding().tvMore.getText().toString())) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        if (AppUtils.isPad(mActivity)) {
                            int defaultId = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
                            String currentCategory = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ? AppStateManager.getInstance().getLocalUser().getGrade() : defaultId);
                            FolderAddPaperSetFragment fragment = new FolderAddPaperSetFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("currentCategory", currentCategory);
                            bundle.putBoolean("isFormActivity", true);
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fl_pad, fragment);
                            transaction.commitAllowingStateLoss();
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
                // Retries the paper-set query after a load failure.
                queryPaperSet();
            }
        });
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // Called by folderAdapter through OnStartDragListener to begin dragging the pressed
        // folder.
        touchHelper.startDrag(holder);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void updateUI() {
        // Resets the panel for guests only. Logged-in values are left for the presenter responses
        // to fill.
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
        // Logged in, requests the user's own sets, which fall back to the category sets on
        // failure; otherwise requests the category sets directly.
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.queryMyPaperSets();
        } else {
            mPresenter.queryPaperSetsByCategory();
        }
    }

    private int getAbilityScore(int questionCount, int weakCount) {
        // Subtracts 10 points per 50 questions and 30 points per 50 weak points from 100, floors
        // the result at 0 and rounds. For example, 25 and 5 give 100-5-3=92, and 300 and 100 give
        // -20, which becomes 0.
        return (int) Math.round(Math.max(0, 100 - (questionCount / (double) 50) * 10 - (weakCount / (double) 50) * 30));
    }

    private void setScoreView(int score) {
        // Icon bands: under 60, 60 to 84, and 85 and above.
        if (score < 60) {
            getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level3);
        } else if (score < 85) {
            getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level2);
        } else {
            getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level1);
        }
    }

    private List<PointRank> getErrorMaxPoint(List<PointRank> list) {
        Collections.sort(list, new Comparator<PointRank>() {
            @Override
            public int compare(PointRank pointRank1, PointRank pointRank2) {
                if (getErrorPercent(pointRank1.getDistinctQuestionCount(), pointRank1.getDistinctWrongCount()) > getErrorPercent(pointRank2.getDistinctQuestionCount(), pointRank2.getDistinctWrongCount())) {
                    return -1;
                } else if (getErrorPercent(pointRank1.getDistinctQuestionCount(), pointRank1.getDistinctWrongCount()) < getErrorPercent(pointRank2.getDistinctQuestionCount(), pointRank2.getDistinctWrongCount())) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return list.size() >= 10 ? list.subList(0, Math.min(list.size(), 10)) : list;
    }

    /**
     * Sorts the given list in place, highest error percentage first,
     * and returns the head. The list must be non-empty.
     */
    private SubjectQuestionEntity getErrorMaxSubject(List<SubjectQuestionEntity> subjects) {
        Collections.sort(subjects, new Comparator<SubjectQuestionEntity>() {
            @Override
            public int compare(SubjectQuestionEntity o1, SubjectQuestionEntity o2) {
                // Each side's key is (questions - right)/questions*100 rounded. 50 questions with
                // 40 right gives 20, which ranks ahead of 50 with 45 right, which gives 10.
                if (getErrorPercentLong(o1.getSubjectQuestion().getQuestionCount(), o1.getSubjectQuestion().getQuestionCount() - o1.getSubjectQuestion().getRightCount()) > getErrorPercentLong(o2.getSubjectQuestion().getQuestionCount(), o2.getSubjectQuestion().getQuestionCount() - o2.getSubjectQuestion().getRightCount())) {
                    return -1;
                } else if (getErrorPercentLong(o1.getSubjectQuestion().getQuestionCount(), o1.getSubjectQuestion().getQuestionCount() - o1.getSubjectQuestion().getRightCount()) < getErrorPercentLong(o2.getSubjectQuestion().getQuestionCount(), o2.getSubjectQuestion().getQuestionCount() - o2.getSubjectQuestion().getRightCount())) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return subjects.get(0);
    }

    /**
     * Returns wrong/all*100 rounded, or 0 when all is 0. For example, 3 of 8 gives 37.5, which
     * rounds to 38.
     */
    private int getErrorPercent(int all, int wrong) {
        if (all != 0) {
            return (int) Math.round((double) wrong / (double) all * 100);
        } else {
            return 0;
        }
    }

    /**
     * Returns the second argument divided by the first, times 100, rounded, or 0 when the first is
     * 0. For example, (40, 30) gives 75.
     */
    private Long getErrorPercentLong(Long rights, Long all) {
        if (rights != 0) {
            return Math.round((double) all / (double) rights * 100);
        } else {
            return 0L;
        }
    }

    /**
     * Builds the two placeholder folders with zero counts for logged-out users. loadFolderSuccess
     * skips its sort loop for them when logged out.
     */
    private List<Folder> productFolder() {
        List<Folder> folders = new ArrayList<>();
        Folder myFolder = new Folder();
        myFolder.setName("我的试卷");
        myFolder.setEditable(false);
        myFolder.setCount(0);
        Folder collectFolder = new Folder();
        collectFolder.setName("收藏试卷");
        collectFolder.setEditable(false);
        collectFolder.setCount(0);
        folders.add(myFolder);
        folders.add(collectFolder);
        return folders;
    }

    private void setAiTeacher() {
        // Chooses the hint text from the score band and the per-subject day style, and rebinds the
        // click listener on every call. The listener reads the fields when clicked, so it always
        // sees the latest score and ranking.
        if (AppStateManager.getInstance().isLoginStatus()) {
            getBinding().rlAiDialog.setBackgroundResource(R.mipmap.bg_dialog_box2);
            // The hint needs at least 20 questions, the same threshold at which a score can be
            // shown.
            if (errorCount != null && errorCount >= 20) {
                // Bands: exactly 100; 90 to 99, where style 1 replaces the text; 80 to 89; and
                // below 80. In the last two bands the default text is replaced when the style is 1
                // or 2.
                if (abilityScore == 100) {
                    getBinding().tvAiPointStudy.setText("太棒了！暂时没有易错点，去探索更多的优质试卷吧～");
                } else if (abilityScore >= 90) {
                    if (AppStateManager.getInstance().getDayAiTeacher(getBinding().tvChooseSubject.getText().toString()) == 1) {
                        getBinding().tvAiPointStudy.setText("已经根据你的薄弱知识点，为你精选了几道题目");
                    } else {
                        getBinding().tvAiPointStudy.setText("超厉害，我这里还有好多超棒的题目，点我继续挑战！");
                    }
                } else if (abilityScore >= 80) {
                    getBinding().tvAiPointStudy.setText("很棒，还有精力的话，可以继续挑战，我这里还有好多超棒的题目");
                    int dayAiTeacherStyle = AppStateManager.getInstance().getDayAiTeacher(getBinding().tvChooseSubject.getText().toString());
                    if (dayAiTeacherStyle == 1) {
                        getBinding().tvAiPointStudy.setText("已经根据你的薄弱知识点，为你精选了几道题目");
                    } else if (dayAiTeacherStyle == 2) {
                        getBinding().tvAiPointStudy.setText("已为你精选常错题复习，多练才能消灭这些顽固错误");
                    }
                } else {
                    getBinding().tvAiPointStudy.setText("很棒，还有精力的话，可以再来挑战，我会见证你的进步！");
                    int dayAiTeacherStyle = AppStateManager.getInstance().getDayAiTeacher(getBinding().tvChooseSubject.getText().toString());
                    if (dayAiTeacherStyle == 1) {
                        getBinding().tvAiPointStudy.setText("已为你精选常错题复习，快点击消灭这些顽固错误吧");
                    } else if (dayAiTeacherStyle == 2) {
                        getBinding().tvAiPointStudy.setText("发现了你的最新错题，及时复习才能巩固知识");
                    }
                }
            } else {
                // Uses the last two characters of the subject label; for 初中数学 the hint names 数学.
                getBinding().tvAiPointStudy.setText("Hi 同学，只要完成20道题，就能获得" + getBinding().tvChooseSubject.getText().toString().substring(getBinding().tvChooseSubject.getText().toString().length() - 2) + "能力水平评估");
            }
        } else {
            getBinding().tvAiPointStudy.setText("马上登录，查看你的学科水平");
            getBinding().rlAiDialog.setBackgroundResource(R.mipmap.bg_dialog_box1);
        }
        // Logged in with at least 20 questions and a score below 100, the click starts an
        // exercise; in every other logged-in case it asks the main screen to take over.
        getBinding().tvAiPointStudy.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (errorCount != null && errorCount >= 20 && abilityScore != 100) {
                    String subject = getBinding().tvChooseSubject.getText().toString();
                    int dayAiTeacherStyle = AppStateManager.getInstance().getDayAiTeacher(getBinding().tvChooseSubject.getText().toString());
                    // ids of at most the first three weak knowledge points
                    List<Object> errorPoint = new ArrayList<>();
                    if (pointRanks.size() > 0) {
                        if (pointRanks.size() <= 3) {
                            for (int i = 0; i < pointRanks.size(); i++) {
                                errorPoint.add(pointRanks.get(i).getPointId());
                            }
                        } else {
                            for (int i = 0; i < 3; i++) {
                                errorPoint.add(pointRanks.get(i).getPointId());
                            }
                        }
                    }
                    // The ids are serialized as a JSON array, for example [a,b,c], or [] when no
                    // weak points are known.
                    String pointIds = new Gson().toJson(errorPoint);
                    String source = "003";
                    Intent intent;
                    // At 90 or above: 10 questions on the weak points at difficulty 1. From 80 to
                    // 89: 5 questions, using the weak points at difficulty 3 for an odd style and
                    // ReviewType 2 otherwise. Below 80: ReviewType 1 for an odd style and 2
                    // otherwise.
                    if (abilityScore >= 90) {
                        intent = new Intent(mActivity, ErrorExerciseActivity.class);
                        intent.putExtra("doQuestion", 5);
                        intent.putExtra("subject", subject);
                        intent.putExtra("page", 10);
                        intent.putExtra("pointId", pointIds);
                        intent.putExtra("difficulty", 1);
                        intent.putExtra("source", source);
                        startActivity(intent);
                    } else if (abilityScore >= 80) {
                        intent = new Intent(mActivity, ErrorExerciseActivity.class);
                        intent.putExtra("doQuestion", 5);
                        intent.putExtra("subject", subject);
                        intent.putExtra("page", 5);
                        intent.putExtra("source", source);
                        if (dayAiTeacherStyle % 2 == 1) {
                            intent.putExtra("pointId", pointIds);
                            intent.putExtra("difficulty", 3);
                        } else {
                            intent.putExtra("ReviewType", 2);
                        }
                        startActivity(intent);
                    } else {
                        intent = new Intent(mActivity, ErrorExerciseActivity.class);
                        intent.putExtra("doQuestion", 5);
                        intent.putExtra("subject", subject);
                        intent.putExtra("page", 5);
                        intent.putExtra("source", source);
                        if (dayAiTeacherStyle % 2 == 1) {
                            intent.putExtra("ReviewType", 1);
                        } else {
                            intent.putExtra("ReviewType", 2);
                        }
                        startActivity(intent);
                    }
                    // Records that the hint was used today for this subject, after the exercise
                    // has been started.
                    AppStateManager.getInstance().setDayAiTeacher(getBinding().tvChooseSubject.getText().toString(), true);
                } else {
                    // goIndex in this activity also receives this message, so posting it finishes
                    // this screen.
                    EventBus.getDefault().post(new JumpToMainMessage(0));
                }
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });
    }

    /**
     * Maps a score to its mastery label. For example, 87 falls in the 85 band, and exactly 40
     * falls to the last label because the band above requires more than 40.
     */
    private String getScoreText(int score) {
        String text = "";
        if (score == 100) {
            text = "精通知识";
        } else if (score >= 95) {
            text = "深度掌握";
        } else if (score >= 90) {
            text = "牢固掌握";
        } else if (score >= 85) {
            text = "较好掌握";
        } else if (score >= 80) {
            text = "中等掌握";
        } else if (score >= 70) {
            text = "基础掌握";
        } else if (score >= 60) {
            text = "及格边缘";
        } else if (score > 40) {
            text = "还需努力";
        } else {
            text = "亟需努力";
        }
        return text;
    }
}
