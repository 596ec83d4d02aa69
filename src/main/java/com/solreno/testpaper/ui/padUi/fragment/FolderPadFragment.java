/*
 * Drives a pad screen with three parts: the user's folders in a three-column grid, a horizontal
 * strip of paper sets, and a per-subject analysis panel with an ability score and a hint text,
 * while the child container fl_pad swaps in detail fragments. Data comes in through the presenter
 * callbacks and through EventBus messages, and most of those messages only re-request the same
 * data. When logged in, the subject requests run as a chain: multi-subject, then single subject,
 * then question list and point rank in parallel. The last two share subjectQuestion, dataApp,
 * pointRanks and networkError, which decide when the score can be computed. When logged out,
 * placeholder folders and labels stand in.
 */
package com.solreno.testpaper.ui.padUi.fragment;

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
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.touchRecyclerView.ItemTouchHelperCallback;
import com.solreno.testpaper.base.view.touchRecyclerView.OnStartDragListener;
import com.solreno.testpaper.databinding.FragmentFolderPadBinding;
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
import com.solreno.testpaper.ui.video.message.ResultVideoScore;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.SelectedPaperShowMessage;
import com.solreno.testpaper.ui.vip.message.UpdateUserMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FolderPadFragment extends BaseFragment<FragmentFolderPadBinding,FolderPadPresenter> implements FolderPadContract.View, OnStartDragListener {

    /**
     * Set true before each point-rank request and on several failure paths, and set false only
     * when showPointRank succeeds. showQuestionList reads it to tell whether point ranks for the
     * current subject are already in, and it is passed to FolderAddAnalysisFragment under the key
     * networkError.
     */
    private boolean networkError;

    FolderAdapter folderAdapter;

    /**
     * Backing list of folderAdapter, created once in initData and refilled in place by
     * loadFolderSuccess so the adapter keeps the same object; after each refill it is in ascending
     * sort order.
     */
    List<Folder> folderList ;

    /**
     * Footer of the current paper-set strip; each successful paper-set response may inflate a new
     * one and overwrite this field.
     */
    View footView ;

    FolderPapersAdapter folderPapersAdapter ;

    /**
     * Shared list handed to every new FolderPapersAdapter; cleared and refilled on each successful
     * paper-set response.
     */
    List<PaperSet> paperSets;

    /**
     * Built in initView and used by onStartDrag, so drags can start only after initView has run.
     */
    ItemTouchHelper touchHelper;

    ItemTouchHelperCallback callback;

    /**
     * Last successful single-subject response; its question count must reach 20 before a score is
     * computed.
     */
    SubjectQuestionEntity subjectQuestion;

    /**
     * Question-list response for the current subject; showSingleSubject nulls it before each new
     * request so a count from another subject cannot feed the score.
     */
    QuestionDataApp dataApp;

    /**
     * Point ranks for the current subject; its size is the error-point input of the score, and its
     * first three entries give the pointId extra in setAiTeacher.
     */
    List<PointRank> pointRanks ;

    /**
     * Null until the first successful showSingleSubject; while null, setAiTeacher shows the
     * 20-question prompt.
     */
    private Long errorCount = null;

    /**
     * Last computed score, 0 before any; setAiTeacher reads it for both its text and its tap
     * target. It keeps its old value when a new subject has under 20 questions, but the errorCount
     * gate then keeps it from being used.
     */
    private int abilityScore;





    /**
     * After 1500 ms, opens a paper list in fl_pad for a folder built on the spot with only a name,
     * editable false and the count from getLocalCurrentGradeVipPaperNum, no id or sort. isAdded is
     * checked when the message arrives; inside the delayed run only the activity check applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toSelectedPaper(SelectedPaperShowMessage message) {
        if(isAdded()){
            //延迟打开vip试卷文件夹
            getBinding().flPad.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ActivityUtils.activityUnFinish(mActivity)) {
                        return;
                    }
                    Folder folder = new Folder();
                    folder.setName("考霸精选");
                    folder.setEditable(false);
                    folder.setCount(AppStateManager.getInstance().getLocalCurrentGradeVipPaperNum());
                    FolderPaperListPadFragment fragment = new FolderPaperListPadFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("folder", folder);
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fl_pad, fragment);
                    // commitAllowingStateLoss lets the replace run even if the host state was
                    // saved during the delay; such a transaction is lost if that state is later
                    // restored.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }, 1500);
        }


    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperSetList(UpdatePaperSetMessage message) {
        // queryPaperSet picks the user's own sets or the public ones from the login state.
        queryPaperSet();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperInfo(UpdatePaperInfoMessage message) {
        // Logged out, no folder request is made: the two placeholders from productFolder go
        // straight through loadFolderSuccess.
        if(AppStateManager.getInstance().isLoginStatus()){
            mPresenter.getFolderList();
        }else{
            loadFolderSuccess(productFolder());
        }
        queryPaperSet();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InternetLister(InternetChangeMessage message) {
        // Only a returning network triggers the reload; losing the network changes nothing here.
        if(message.isNetOk()){
            if(AppStateManager.getInstance().isLoginStatus()){
                mPresenter.getFolderList();
            }else{
                loadFolderSuccess(productFolder());
            }
            queryPaperSet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFolderList(UpdateFolderListMessage message) {
        // No login check here, unlike updatePaperInfo.
        mPresenter.getFolderList();
    }


    /**
     * updateUI runs first but changes labels only when logged out; then folders, paper sets and
     * the subject chain are requested. A blank stored analysis subject starts with the
     * multi-subject request for the grade's category, whose callback picks a subject; otherwise
     * the stored subject goes straight to getSingleSubject. setAiTeacher runs at once with the
     * fields as they stand and runs again from the later callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginInMessage message) {
        updateUI();
        mPresenter.getFolderList();
        queryPaperSet();
        if(AppStateManager.getInstance().isLoginStatus()){
            if(StringUtil.isBlank(AppStateManager.getInstance().getAnalysisSubject())){
                mPresenter.getMultiSubject(SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade()));
            }else{
                mPresenter.getSingleSubject(AppStateManager.getInstance().getAnalysisSubject());
            }
        }
        setAiTeacher();
    }


    /**
     * Resets labels and shows placeholder folders and public paper sets. subjectQuestion, dataApp,
     * errorCount and abilityScore keep their values, but the logged-out branch of setAiTeacher
     * does not read them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventTouched(LoginOutMessage message) {
        updateUI();
        loadFolderSuccess(productFolder());
        queryPaperSet();
        setAiTeacher();
    }

    /**
     * Only folders are refetched; loadFolderSuccess reads the built-in folder counts from
     * AppStateManager each time it runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserCostTimes(UpdateUserCostMessage message){
        mPresenter.getFolderList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void expandUi(FolderErrorPadH5Message message) {
        // On other devices the message is ignored.
        if(AppUtils.isPad(mActivity)){
            if(message.isExpand()){
                getBinding().nsPhone.setVisibility(View.VISIBLE);
            }else{
                getBinding().nsPhone.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ResultVideoScore score) {
        // Only sets the refresh flag in AppStateManager; no request is made here.
        AppStateManager.getInstance().setRefreshAnalysis(true);
    }

    //刷新ui
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAnalysis(RefreshAnalysisDataEvent event) {
        // Ignored when logged out. A blank subject in the event reloads the subject currently in
        // the label; otherwise the event's subject is requested and shown.
        if(AppStateManager.getInstance().isLoginStatus()){
            if(StringUtil.isBlank(event.getSubject())){
                mPresenter.getSingleSubject(getBinding().tvChooseSubject.getText().toString());
            }else{
                mPresenter.getSingleSubject(event.getSubject());
                getBinding().tvChooseSubject.setText(event.getSubject());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void animation(ImproveAnimationEvent event) {
        //更新ui，执行动画
        if (AppStateManager.getInstance().isLoginStatus() && isFragmentVisible()) {
            ImproveAnimationDialog dialog = new ImproveAnimationDialog(mActivity, event.getScore(), event.getOverPeople());
            dialog.show();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdateUserMessage message){
        // updateUI only changes labels when logged out, so for a logged-in user this changes
        // nothing visible; the same holds for BuyVipSuccess below.
        updateUI();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyVipSuccess( BuyVipSuccessMessage message){
        updateUI();
    }


    @Override
    protected FolderPadPresenter getPresenter() {
        return new FolderPadPresenter(mActivity);
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy. greenrobot EventBus throws if the same subscriber
        // registers twice, so initView must not run again on this instance before onDestroy.
        EventBus.getDefault().register(this);
        // folderAdapter must already exist here, so initData has to run before initView.
        getBinding().rvFolder.setLayoutManager(new GridLayoutManager(mActivity,3));
        getBinding().rvFolder.setAdapter(folderAdapter);

        // Logged in, folders and the subject chain are requested; logged out, placeholders go
        // straight to loadFolderSuccess and no subject request is made.
        if(AppStateManager.getInstance().isLoginStatus()){
            mPresenter.getFolderList();
            if(StringUtil.isBlank(AppStateManager.getInstance().getAnalysisSubject())){
                mPresenter.getMultiSubject(SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade()));
            }else{
                mPresenter.getSingleSubject(AppStateManager.getInstance().getAnalysisSubject());
            }
        }else{
            loadFolderSuccess(productFolder());
        }
        queryPaperSet();

        // The callback works on folderAdapter. A long press on a folder starts its drag.
        callback = new ItemTouchHelperCallback(folderAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(getBinding().rvFolder);
        // Glide.with(mActivity) ties the load to the activity's lifecycle.
        Glide.with(mActivity).load(R.drawable.ai_guide).into(getBinding().ivAi);


        // Shows the analysis fragment in fl_pad at once with the label text as it is now and the
        // source tag initView. The subject callbacks later replace it with fresh arguments.
        FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
        bundle.putString("source", "initView");
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_pad, fragment);
        fragmentTransaction.commitAllowingStateLoss();

        updateUI();

        setAiTeacher();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Override
    protected void initData() {
        // The adapter receives this fragment as its OnStartDragListener, which is how long-press
        // drags reach touchHelper.
        folderList = new ArrayList<>();
        pointRanks = new ArrayList<>();
        folderAdapter = new FolderAdapter(mActivity,folderList, this);
        paperSets = new ArrayList<>();
    }



    /**
     * Merges the given folders with the built-in ones and sorts them by a per-folder sort value
     * kept in AppStateManager. The passed list itself changes: built-ins are added to it and it is
     * sorted, then copied into folderList. A stored sort of 0 counts as none, so a folder without
     * one gets a new value that is saved, which keeps the order stable across loads.
     */
    @Override
    public void loadFolderSuccess(List<Folder> list) {
        int sort = 0 ;
        if(folderList.size() > 0){
            // folderList is still in ascending order from the last load, so element 0 holds the
            // lowest sort, and new server folders count down from it.
            sort = folderList.get(0).getSort();
        }
        folderList.clear();




        // Only logged-in lists get per-folder sorts; the placeholders from productFolder keep
        // whatever sort a new Folder has.
        if(AppStateManager.getInstance().isLoginStatus()){
            for (Folder folder : list) {
                String id = folder.getId()+"";
                // The non-editable server folder with this name has its id saved as the local
                // collect-paper folder id.
                if("收藏试卷".equals(folder.getName()) && !folder.isEditable()){
                    AppStateManager.getInstance().setLocalCollectPaperId(folder.getId());
                }
                if(AppStateManager.getInstance().getLocalFolderSort(id) != 0){
                    folder.setSort(AppStateManager.getInstance().getLocalFolderSort(folder.getId()+""));
                }else{
                    // Example: if the previous lowest sort was 100000, the first newly seen folder
                    // gets 99999 and the next 99998, so new folders go to the front, and each
                    // value is saved under the folder's id.
                    if(sort != 0){
                        folder.setSort(--sort);
                        AppStateManager.getInstance().setLocalFolderSort(id,sort);
                    }else{
                        // First load with nothing to count down from: the position plus 100000, so
                        // the first folder gets 100000 and the second 100001. indexOf finds the
                        // folder through equals.
                        int newSort = list.indexOf(folder)+100000;
                        folder.setSort(newSort);
                        AppStateManager.getInstance().setLocalFolderSort(id,newSort);
                    }
                }
            }
        }



        //我的错题
        Folder myErrorFolder = new Folder();
        myErrorFolder.setName("我的错题");
        myErrorFolder.setEditable(false);
        if(AppStateManager.getInstance().isLoginStatus()){
            myErrorFolder.setCount(AppStateManager.getInstance().getLocalUser().getErrorCount());
        }else{
            myErrorFolder.setCount(0);
        }
        // Built-in offsets use list.size() before any built-in is added. With 3 server folders and
        // nothing stored, this folder gets 100004 and the next one 100005, which places both after
        // server folders saved as 100000 to 100002.
        if(AppStateManager.getInstance().getLocalMyErrorQuestionSort()!= 0){
            myErrorFolder.setSort(AppStateManager.getInstance().getLocalMyErrorQuestionSort());
        }else{
            int newSort = list.size()+100001;
            myErrorFolder.setSort(newSort);
            AppStateManager.getInstance().setLocalMyErrorQuestionSort(newSort);
        }

        //收藏题目
        Folder collectFolder = new Folder();
        collectFolder.setName("收藏题目");
        collectFolder.setEditable(false);
        if(AppStateManager.getInstance().isLoginStatus()) {
            collectFolder.setCount(AppStateManager.getInstance().getLocalUser().getCollectCount());
        }else{
            collectFolder.setCount(0);
        }
        if(AppStateManager.getInstance().getLocalCollectQuestionSort()!= 0){
            collectFolder.setSort(AppStateManager.getInstance().getLocalCollectQuestionSort());
        }else{
            int newSort = list.size()+100002;
            collectFolder.setSort(newSort);
            AppStateManager.getInstance().setLocalCollectQuestionSort(newSort);
        }

        //考霸精选
        Folder vipFolder = new Folder();
        vipFolder.setName("考霸精选");
        vipFolder.setEditable(false);
        vipFolder.setCount(AppStateManager.getInstance().getLocalCurrentGradeVipPaperNum());
        // With 3 server folders and nothing stored, this gives 3 + 100005 = 100008.
        if(AppStateManager.getInstance().getLocalVipPaperSort()!= 0){
            vipFolder.setSort(AppStateManager.getInstance().getLocalVipPaperSort());
        }else{
            int newSort = list.size()+100005;
            vipFolder.setSort(newSort);
            AppStateManager.getInstance().setLocalVipPaperSort(newSort);
        }


        list.add(myErrorFolder);
        list.add(collectFolder);
        // Appears only while getUserPurchasedPaperNum is above 0; its stored sort is kept while it
        // is hidden.
        if(AppStateManager.getInstance().getUserPurchasedPaperNum() > 0){
            Folder purchasedFolder = new Folder();
            purchasedFolder.setName("您已兑换的试卷");
            purchasedFolder.setEditable(false);
            purchasedFolder.setCount(AppStateManager.getInstance().getUserPurchasedPaperNum());
            if(AppStateManager.getInstance().getUserPurchasedPaperSort()!= 0){
                purchasedFolder.setSort(AppStateManager.getInstance().getUserPurchasedPaperSort());
            }else{
                // list.size() here already counts the two built-ins just added, so with 3 server
                // folders this is 5 + 100003 = 100008.
                int newSort = list.size()+100003;
                purchasedFolder.setSort(newSort);
                AppStateManager.getInstance().setUserPurchasedPaperSort(newSort);
            }
            list.add(purchasedFolder);
        }
        list.add(vipFolder);


        // Ascending by sort. Collections.sort is stable, so folders with equal sort keep their
        // list order: server folders, then the error and collect folders, the purchased folder,
        // and the one added last.
        Collections.sort(list, new Comparator<Folder>() {
            @Override
            public int compare(Folder o1, Folder o2) {
                if (o1.getSort() < o2.getSort()) {
                    return -1;
                }
                if (o1.getSort() > o2.getSort()) {
                    return 1;
                }
                return 0;
            }
        });


        // Copies into folderList instead of swapping the reference, because folderAdapter holds
        // folderList.
        folderList.addAll(list);
        folderAdapter.notifyDataSetChanged();

    }

    @Override
    public void showMyPaperSets(PaperSetList paperSetList, boolean isSuccess) {

        // On failure the error row is not shown; instead this falls back to the public sets
        // through queryPaperSetsByCategory, whose result arrives in showPaperSets.
        if(isSuccess){
            getBinding().llLoadFail.setVisibility(View.INVISIBLE);
            getBinding().tvPapersTitle.setText("我的教辅集");
            getBinding().tvMore.setText("共"+paperSetList.getCount()+"本");
            paperSets.clear();
            paperSets.addAll(paperSetList.getList());
            // Each response builds a new adapter over the same paperSets and inflates a new footer
            // for it, so exactly one add footer is present on every success.
            folderPapersAdapter = new FolderPapersAdapter(mActivity,paperSets);


            LinearLayoutManager linearLayoutManager =new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPapers.setLayoutManager(linearLayoutManager);

            getBinding().rvPapers.setAdapter(folderPapersAdapter);

                footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_folder_papers_add_foot, null);
                folderPapersAdapter.addFooterView(footView);


            footView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AppStateManager.getInstance().isLoginStatus()){
                            if(AppUtils.isPad(mActivity)) {
                                // Category: the logged-in user's grade if set, otherwise the
                                // online parameter co_visitsdefaultid_setting with 7 as default,
                                // passed through gradeToCategory.
                                int categoryID = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
                                String currentCategory = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().isLoginStatus()&&AppStateManager.getInstance().getLocalUser().getGrade()!=null ? AppStateManager.getInstance().getLocalUser().getGrade() : categoryID);
                                FolderAddPaperSetFragment fragment = new FolderAddPaperSetFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("currentCategory", currentCategory);
                                fragment.setArguments(bundle);
                                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.fl_pad, fragment);
                                fragmentTransaction.commitAllowingStateLoss();
                            }else{
                                Intent intent = new Intent(mActivity, PapersActivity.class);
                                startActivity(intent);
                            }
                        }else{
                            JumpActivityUtils.login(mActivity,"");
                        }
                    }
                });
        }else{
            mPresenter.queryPaperSetsByCategory();
        }


    }

    @Override
    public void showPaperSets(PaperSetList paperSetList, boolean isSuccess) {

        // On success tvMore reads 查看更多, the text that tvMore's click listener checks. On failure
        // the error row and a toast are shown; a tap on llPlace reruns queryPaperSet.
        if(isSuccess){
            getBinding().llLoadFail.setVisibility(View.INVISIBLE);
            getBinding().tvPapersTitle.setText("精选试卷集");
            getBinding().tvMore.setText("查看更多");
            paperSets.clear();
            paperSets.addAll(paperSetList.getList());
            folderPapersAdapter = new FolderPapersAdapter(mActivity,paperSets);


            LinearLayoutManager linearLayoutManager =new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPapers.setLayoutManager(linearLayoutManager);
            getBinding().rvPapers.setAdapter(folderPapersAdapter);
            // The more footer is added only for more than 12 sets; with 12 or fewer the method
            // returns before binding a listener, since no new footer exists.
            if(paperSetList.getCount()>12){
                footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_folder_papers_more_foot, null);
                folderPapersAdapter.addFooterView(footView);
            }else{
                return;
            }

            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(AppStateManager.getInstance().isLoginStatus()){
                        if(AppUtils.isPad(mActivity)) {
                            int categoryID = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
                            String currentCategory = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().isLoginStatus()&&AppStateManager.getInstance().getLocalUser().getGrade()!=null ? AppStateManager.getInstance().getLocalUser().getGrade() : categoryID);
                            FolderAddPaperSetFragment fragment = new FolderAddPaperSetFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("currentCategory", currentCategory);
                            fragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.fl_pad, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }else{
                            Intent intent = new Intent(mActivity, PapersActivity.class);
                            startActivity(intent);
                        }
                    }else{
                        JumpActivityUtils.login(mActivity,"");
                    }
                }
            });

        }else{
            getBinding().llLoadFail.setVisibility(View.VISIBLE);
            ToastUtils.show(mActivity,"加载精选试卷集失败");
        }
    }

    @Override
    public void showMultiSubject(List<SubjectQuestionEntity> list, boolean isSuccess) {

        // getErrorMaxSubject reorders the list and returns the subject with the lowest right rate.
        // Its name is requested, shown and saved as the analysis subject, so later logins call
        // getSingleSubject directly.
        if (isSuccess) {
            SubjectQuestionEntity subject =getErrorMaxSubject(list);
            mPresenter.getSingleSubject(SubjectIdUtils.getAllSubjectText(subject.getSubjectId()));
            getBinding().tvChooseSubject.setText(SubjectIdUtils.getAllSubjectText(subject.getSubjectId().intValue()));
            AppStateManager.getInstance().setAnalysisSubject(SubjectIdUtils.getAllSubjectText(subject.getSubjectId()));
        } else {
            // With the network up, falls back to a math label by category: 1001 and 1003 each map
            // to their own label, and any other category to the default. Without the network, the
            // analysis fragment shows with networkError set and a toast.
            if(AppUtils.isNetok(mActivity)) {
                String mathSubject;
                switch (SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade())) {
                    case "1001":
                        mathSubject = "小学数学";
                        break;
                    case "1003":
                        mathSubject = "高中数学";
                        break;
                    default:
                        mathSubject = "初中数学";
                        break;
                }
                mPresenter.getSingleSubject(mathSubject);
                getBinding().tvChooseSubject.setText(mathSubject);
            }else{
                networkError = true;
                FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putBoolean("networkError", networkError);
                bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fl_pad, fragment);
                fragmentTransaction.commitAllowingStateLoss();
                ToastUtils.show(mActivity,"请检查网络连接");
            }
        }

    }

    @Override
    public void showPointRank(List<PointRank> data, boolean isSuccess) {

        if (isSuccess) {
            // Clearing the flag tells a later showQuestionList that point ranks for this subject
            // have arrived.
            networkError = false;
            FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putBoolean("networkError", networkError);
            bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_pad, fragment);
            fragmentTransaction.commitAllowingStateLoss();

            // A null list shows 0 error points and returns early, so no score is computed and
            // setAiTeacher is not called.
            if (data == null) {
                getBinding().tvWrongPointNum.setText("0");
                return;
            }
            pointRanks = data;
            // Needs the question list from showQuestionList as well. showSingleSubject nulls
            // dataApp and clears pointRanks before requesting both, so a score appears only once
            // both responses for the current subject are in. The subject also needs at least 20
            // questions.
            if (dataApp != null && subjectQuestion != null && subjectQuestion.getSubjectQuestion().getQuestionCount() >= 20) {
                // Example: a question count of 50 in dataApp and 10 point ranks give 100 - 10 - 6
                // = 84.
                abilityScore = getAbilityScore(dataApp.getCount(), data.size());
                getBinding().tvScoreNum.setText(abilityScore + "");
                getBinding().tvScoreText.setText(getScoreText(abilityScore));
                setScoreView(abilityScore);
                // Reduces to s / (s + 2^((100 - s) / 6.0)) times 100, rounded. For s = 84,
                // 2^(16/6) is about 6.35 and 84 / 90.35 is about 0.930, giving 93. For s = 100 it
                // is 100/101, giving 99. For s = 0 it is 0, raised to 1 below.
                int overOtherPeople =(int)Math.round((abilityScore - abilityScore * (1 - 1 / (abilityScore + Math.pow(2, (100 - abilityScore) / 6.0))))*100);
                if(overOtherPeople<1){
                    overOtherPeople = 1;
                }

                // A stored score of 0 counts as none, so the first score for a subject posts no
                // event. Only a rise posts ImproveAnimationEvent with the gain, and calls
                // setDayAiTeacher with false; stored 80 and new 84 post 4. The new score is stored
                // either way.
                if(AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString())!=0){
                    if(AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString())<abilityScore){
                        int score = abilityScore - AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString());
                        AppStateManager.getInstance().setDayAiTeacher(getBinding().tvChooseSubject.getText().toString(),false);
                        EventBus.getDefault().post(new ImproveAnimationEvent(score,overOtherPeople));
                    }
                }

                AppStateManager.getInstance().setAbilityScore(getBinding().tvChooseSubject.getText().toString(),abilityScore);
                getBinding().tvOverPerson.setText(overOtherPeople +"%");
            } else {

                // Under 20 questions or no question list yet: placeholders and data_ic_level3, the
                // icon setScoreView uses below 60.
                getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level3);
                getBinding().tvScoreNum.setText("--");
                getBinding().tvScoreText.setText("待评估能力");
                getBinding().tvOverPerson.setText("--%");
            }
            getBinding().tvWrongPointNum.setText(data.size() + "");
            setAiTeacher();
        } else {
            // Failure leaves networkError true, so showQuestionList will not compute a score, and
            // reshows the analysis fragment with the flag.
            networkError = true;
            FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putBoolean("networkError", networkError);
            bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_pad, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }


    }

    @Override
    public void showSingleSubject(SubjectQuestionEntity data, boolean isSuccess) {
        if (isSuccess) {
            subjectQuestion = data;
            // errorCount holds the subject's total question count. setAiTeacher uses it (20 or more)
            // to choose between advice and the "finish 20 questions" prompt.
            errorCount = data.getSubjectQuestion().getQuestionCount();
            getBinding().tvChooseSubject.setText(SubjectIdUtils.getAllSubjectText(data.getSubjectId().intValue()) );
            getBinding().tvAllNum.setText(data.getSubjectQuestion().getQuestionCount() + "");
            getBinding().tvRightNum.setText(data.getSubjectQuestion().getRightCount() + "");
            // Right rate as a whole percent: 40 questions with 30 right give 75%, and 0 questions
            // give 0%.
            getBinding().tvRightPercent.setText( getErrorPercentLong(data.getSubjectQuestion().getQuestionCount(), data.getSubjectQuestion().getRightCount()) + "%");
            // Old point ranks and question data are cleared before both requests so neither
            // callback mixes two subjects.
            pointRanks.clear();
            dataApp = null;
            mPresenter.getQuestionList(data.getSubjectId());
            // Set true just before getPointRank so that showQuestionList holds off until
            // showPointRank succeeds and sets it false.
            networkError = true;
            mPresenter.getPointRank(data.getSubjectId());
        }else{
            networkError = true;
            FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putBoolean("networkError", networkError);
            bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_pad, fragment);
            fragmentTransaction.commitAllowingStateLoss();

            getBinding().tvAllNum.setText("--");
            getBinding().tvRightNum.setText("--");
            getBinding().tvRightPercent.setText("--%");
        }

    }

    @Override
    public void showQuestionList(QuestionDataApp data, boolean isSuccess) {
        if (isSuccess) {
            dataApp = data;
            getBinding().tvWrongAllNum.setText(dataApp.getCount() + "");
            // Whichever callback comes last computes the score. If point ranks arrived first,
            // networkError is false and the score is computed here; if this list arrives first,
            // networkError is still true, placeholders show, and showPointRank computes the score
            // later with this dataApp.
            if (dataApp != null && subjectQuestion != null && subjectQuestion.getSubjectQuestion().getQuestionCount() >= 20 && !networkError) {
                // Uses pointRanks.size() stored by the earlier showPointRank, while showPointRank
                // uses its own data.size().
                abilityScore = getAbilityScore(dataApp.getCount(), pointRanks.size());
                getBinding().tvScoreNum.setText(abilityScore + "");
                getBinding().tvScoreText.setText(getScoreText(abilityScore));

                setScoreView(abilityScore);
                int overOtherPeople =(int)Math.round((abilityScore - abilityScore * (1 - 1 / (abilityScore + Math.pow(2, (100 - abilityScore) / 6.0))))*100);
                if(overOtherPeople<1){
                    overOtherPeople = 1;
                }
                if(AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString())!=0){
                    if(AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString())<abilityScore){
                        int score = abilityScore - AppStateManager.getInstance().getAbilityScore(getBinding().tvChooseSubject.getText().toString());
                        AppStateManager.getInstance().setDayAiTeacher(getBinding().tvChooseSubject.getText().toString(),false);
                        EventBus.getDefault().post(new ImproveAnimationEvent(score,overOtherPeople));
                    }
                }
                AppStateManager.getInstance().setAbilityScore(getBinding().tvChooseSubject.getText().toString(),abilityScore);
                getBinding().tvOverPerson.setText(overOtherPeople +"%");


            } else {

                getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level3);
                getBinding().tvScoreNum.setText("--");
                getBinding().tvOverPerson.setText("--%");
                getBinding().tvScoreText.setText("待评估能力");
            }
            setAiTeacher();
        }else{
            // Only the total is reset; dataApp stays null as showSingleSubject left it, so
            // showPointRank shows placeholders.
            getBinding().tvWrongAllNum.setText("--");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_folder_pad;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initEvent() {
        // Every action that opens user data first checks login and otherwise goes to
        // JumpActivityUtils.login, some with a source label.
        getBinding().tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "folder_search_clicks" );
                if(AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else{
                    JumpActivityUtils.login(mActivity,"点击文件夹搜索");
                }
            }
        });

        getBinding().tvChooseSubject.setOnClickListener(v -> {
            if(AppStateManager.getInstance().isLoginStatus()) {
                // The dialog receives the subject id looked up from the current label text.
                ChangeSubjectDialog dialog = new ChangeSubjectDialog(mActivity, SubjectIdUtils.getAllSubjectId(getBinding().tvChooseSubject.getText().toString()));
                dialog.show();
            }else{
                JumpActivityUtils.login(mActivity,"");
            }
        });

        getBinding().llAnalyse.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks" ,"易错分析数据点击");
            if(AppStateManager.getInstance().isLoginStatus()) {
                // Type 1 opens the analysis view with the current networkError flag; the
                // error-point tap below uses type 0 and passes no flag.
                FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putBoolean("networkError", networkError);
                bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fl_pad, fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }else{
                JumpActivityUtils.login(mActivity,"");
            }
        });

        getBinding().llWrongPointNum.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks","错误知识点" );
            if(AppStateManager.getInstance().isLoginStatus()) {
                FolderAddAnalysisFragment fragment = new FolderAddAnalysisFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("subject", getBinding().tvChooseSubject.getText().toString());
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fl_pad, fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }else{
                JumpActivityUtils.login(mActivity,"");
            }
        });

        getBinding().llWrongAllNum.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "folder_analyse_clicks","错题总数" );
            if(AppStateManager.getInstance().isLoginStatus()) {
                // doQuestion 3 with the current subject label.
                Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                intent.putExtra("doQuestion", 3);
                intent.putExtra("subject", getBinding().tvChooseSubject.getText().toString());
                startActivity(intent);
            }else{
                JumpActivityUtils.login(mActivity,"");
            }
        });


        // Taps act only on pads; a logged-in tap on other devices does nothing here. Built-ins are
        // told apart by name plus not editable, so an editable folder with the same name opens as
        // a paper list.
        folderAdapter.setOnItemClick(new FolderAdapter.OnItemClick() {
            @Override
            public void click(Folder folder) {
                if(AppStateManager.getInstance().isLoginStatus()) {
                if (AppUtils.isPad(mActivity)) {

                        if (!folder.isEditable() && "我的错题".equals(folder.getName())) {
                            FolderErrorQuestionFragment fragment = new FolderErrorQuestionFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", FolderErrorQuestionFragment.MIME_ERROR_QUESTION);
                            fragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.fl_pad, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        } else if (!folder.isEditable() && "收藏题目".equals(folder.getName())) {
                            FolderErrorQuestionFragment fragment = new FolderErrorQuestionFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", FolderErrorQuestionFragment.MIME_COLLECT_QUESTION);
                            fragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.fl_pad, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        } else {
                            FolderPaperListPadFragment fragment = new FolderPaperListPadFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("folder", folder);
                            fragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.fl_pad, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                }else{
                    JumpActivityUtils.login(mActivity,"点击文件夹");
                }
            }
        });



        getBinding().ivCreateFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "folder_create_clicks");
                    EditFolderDialog dialog = new EditFolderDialog(mActivity);
                    dialog.show();
                }else{
                    JumpActivityUtils.login(mActivity,"创建文件夹");
                }
            }
        });

        getBinding().tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when tvMore reads 查看更多, which only showPaperSets sets; after
                // showMyPaperSets it shows the count and a tap does nothing. Off pads a tap also
                // does nothing.
                if("查看更多".equals(getBinding().tvMore.getText().toString())){
                    if(AppStateManager.getInstance().isLoginStatus()){
                        if(AppUtils.isPad(mActivity)){
                            int categoryID = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
                            String currentCategory = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().isLoginStatus()&&AppStateManager.getInstance().getLocalUser().getGrade()!=null ? AppStateManager.getInstance().getLocalUser().getGrade() : categoryID);
                            FolderAddPaperSetFragment fragment = new FolderAddPaperSetFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("currentCategory", currentCategory);
                            fragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.fl_pad, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }else{
                        JumpActivityUtils.login(mActivity,"");
                    }
                }
            }
        });

        getBinding().llPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the paper-set query for the current login state.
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
     * Acts only when logged out and replaces every analysis label with a placeholder. Logged-in
     * labels are filled by the presenter callbacks, so a login must also start those requests.
     */
    private void updateUI(){
        if(!AppStateManager.getInstance().isLoginStatus()){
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

    private void queryPaperSet(){
        if(AppStateManager.getInstance().isLoginStatus()){
            mPresenter.queryMyPaperSets();
        }else{
            mPresenter.queryPaperSetsByCategory();
        }
    }

    /**
     * Works out to 100 - 0.2 x questions - 0.6 x error points, floored at 0 and rounded. 30
     * questions and 5 points give 100 - 6 - 3 = 91, and 500 questions give 0. With non-negative
     * inputs it reaches 100 only when 0.2q + 0.6e stays below 0.5, for example with 0 questions
     * and 0 points.
     */
    private int getAbilityScore(int questionAll,int errorPoint){
        //100 - 100 * (已做题目/50) * 0.1 - 100 * (错误知识点/50) * 0.3
        return (int) Math.round(Math.max(0,100- 100*((double)questionAll/50) * 0.1 -100 *((double) errorPoint/50) * 0.3));
    }

    /**
     * Three bands: below 60, 60 to 84, and 85 or more. For example, 84 takes data_ic_level2 and 85
     * takes data_ic_level1.
     */
    private void setScoreView(int errorScore){
        if(errorScore < 60){
            getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level3);
        }else if(errorScore < 85){
            getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level2);
        }else{
            getBinding().ivScoreIcon.setImageResource(R.mipmap.data_ic_level1);
        }
    }


    /**
     * Sorts in place, highest wrong percent first, using distinct wrong over distinct questions: 3
     * wrong of 4 (75) ranks before 1 of 4 (25). A list of 10 or more returns a subList view of its
     * first 10, backed by the sorted list; a shorter list is returned whole.
     */
    private List<PointRank> getErrorMaxPoint(List<PointRank> list){
        Collections.sort(list, new Comparator<PointRank>() {
            @Override
            public int compare(PointRank o1, PointRank o2) {
                if(getErrorPercent(o1.getDistinctQuestionCount(),o1.getDistinctWrongCount()) > getErrorPercent(o2.getDistinctQuestionCount(),o2.getDistinctWrongCount())){
                    return -1;
                }
                if(getErrorPercent(o1.getDistinctQuestionCount(),o1.getDistinctWrongCount()) < getErrorPercent(o2.getDistinctQuestionCount(),o2.getDistinctWrongCount())){
                    return 1;
                }
                return 0;
            }
        });
        return list.size()>=10? list.subList(0,Math.min(list.size(),10)):list;
    }

    /**
     * Sorts the given list in place, descending by getErrorPercentLong(questionCount, questionCount
     * - rightCount), the wrong rate, which is 0 when there are no questions. 40 questions with 10
     * right give 75, and 40 with 30 right give 25, so the lowest right rate comes first. The list
     * must not be empty, since list.get(0) throws on an empty list.
     */
    private SubjectQuestionEntity getErrorMaxSubject(List<SubjectQuestionEntity> list){
        Collections.sort(list, new Comparator<SubjectQuestionEntity>() {
            @Override
            public int compare(SubjectQuestionEntity o1, SubjectQuestionEntity o2) {
                if(getErrorPercentLong(o1.getSubjectQuestion().getQuestionCount(),o1.getSubjectQuestion().getQuestionCount() - o1.getSubjectQuestion().getRightCount()) > getErrorPercentLong(o2.getSubjectQuestion().getQuestionCount(),o2.getSubjectQuestion().getQuestionCount() - o2.getSubjectQuestion().getRightCount())){
                    return -1;
                }
                if(getErrorPercentLong(o1.getSubjectQuestion().getQuestionCount(),o1.getSubjectQuestion().getQuestionCount() - o1.getSubjectQuestion().getRightCount()) < getErrorPercentLong(o2.getSubjectQuestion().getQuestionCount(),o2.getSubjectQuestion().getQuestionCount() - o2.getSubjectQuestion().getRightCount())){
                    return 1;
                }
                return 0;
            }
        });
        return list.get(0);
    }

    /**
     * Whole percent of the second argument over the first, rounded by Math.round: 1 of 3 gives 33
     * and 2 of 3 gives 67. A zero count returns 0 instead of dividing.
     */
    private int getErrorPercent(int questionCount,int rightCount){
        if(questionCount != 0 ){
            return (int) Math.round(((double) rightCount/questionCount)*100);
        }else{
            return 0;
        }
    }


    /**
     * Long version for SubjectQuestion counts. The != 0 test unboxes questionCount, so a null
     * count throws NullPointerException.
     */
    private Long getErrorPercentLong(Long questionCount,Long rightCount){
        if(questionCount != 0 ){
            return Math.round(((double) rightCount/questionCount)*100);
        }else{
            return 0L;
        }
    }


    //获取未登录的默认文件夹
    private List<Folder> productFolder(){
        // Two non-editable placeholders with count 0 and no id; loadFolderSuccess still adds its
        // built-ins to this list, with count 0 while logged out.
        List<Folder> list = new ArrayList<>();
        Folder folder = new Folder();
        folder.setName("我的试卷");
        folder.setEditable(false);
        folder.setCount(0);

        Folder folder2 = new Folder();
        folder2.setName("收藏试卷");
        folder2.setEditable(false);
        folder2.setCount(0);
        list.add(folder);
        list.add(folder2);
        return list;
    }




    /**
     * Chooses the hint text from login state, errorCount and abilityScore, and binds the hint's
     * click listener on every call, replacing the previous one.
     */
    private void setAiTeacher(){
        if(AppStateManager.getInstance().isLoginStatus()){
            getBinding().rlAiDialog.setBackgroundResource(R.mipmap.bg_dialog_box2);
            if(errorCount != null && errorCount >= 20 ) {
                if (abilityScore == 100) {
                    getBinding().tvAiPointStudy.setText("太棒了！暂时没有易错点，去探索更多的优质试卷吧～");
                } else if (abilityScore>=90){
                    // getDayAiTeacher returns a per-subject number; 1 switches to the
                    // picked-questions text, and any other value keeps the challenge text.
                    if(AppStateManager.getInstance().getDayAiTeacher(getBinding().tvChooseSubject.getText().toString()) ==1){
                        getBinding().tvAiPointStudy.setText("已经根据你的薄弱知识点，为你精选了几道题目");
                    }else{
                        getBinding().tvAiPointStudy.setText("超厉害，我这里还有好多超棒的题目，点我继续挑战！");
                    }
                }
                else if(abilityScore>=80){
                    // Default for this band, replaced when the day number is 1 or 2.
                    getBinding().tvAiPointStudy.setText("很棒，还有精力的话，可以继续挑战，我这里还有好多超棒的题目");
                    int number = AppStateManager.getInstance().getDayAiTeacher(getBinding().tvChooseSubject.getText().toString());
                    if(number ==1){
                        getBinding().tvAiPointStudy.setText("已经根据你的薄弱知识点，为你精选了几道题目");
                    }else if(number ==2){
                        getBinding().tvAiPointStudy.setText("已为你精选常错题复习，多练才能消灭这些顽固错误");
                    }
                }
                else {
                    getBinding().tvAiPointStudy.setText("很棒，还有精力的话，可以再来挑战，我会见证你的进步！");
                    int number = AppStateManager.getInstance().getDayAiTeacher(getBinding().tvChooseSubject.getText().toString());
                    if(number ==1){
                        getBinding().tvAiPointStudy.setText("已为你精选常错题复习，快点击消灭这些顽固错误吧");
                    }else if(number ==2){
                        getBinding().tvAiPointStudy.setText("发现了你的最新错题，及时复习才能巩固知识");
                    }
                }
            }else{
                // Takes the last two characters of the subject label; a label shorter than two
                // characters makes substring throw StringIndexOutOfBoundsException.
                getBinding().tvAiPointStudy.setText("Hi 同学，只要完成20道题，就能获得" + getBinding().tvChooseSubject.getText().toString().substring(getBinding().tvChooseSubject.getText().toString().length()-2) +"能力水平评估");
            }
        }else{
            getBinding().tvAiPointStudy.setText("马上登录，查看你的学科水平");
            getBinding().rlAiDialog.setBackgroundResource(R.mipmap.bg_dialog_box1);
        }

        getBinding().tvAiPointStudy.setOnClickListener(v -> {
            if(AppStateManager.getInstance().isLoginStatus()){
                // Uses the same gate as the text above. At a score of 100, or with fewer than 20
                // questions, the tap posts JumpToMainMessage(0) instead.
                if(errorCount != null && errorCount >= 20 && abilityScore != 100) {
                    String subject = getBinding().tvChooseSubject.getText().toString();
                    int number = AppStateManager.getInstance().getDayAiTeacher(getBinding().tvChooseSubject.getText().toString());
                    List<Object> pointId = new ArrayList<>();
                    // At most the first three point ids, in pointRanks order: five ranks give the
                    // ids at index 0, 1 and 2, and no ranks give the JSON array [].
                    if(pointRanks.size()>0){
                        if(pointRanks.size()<=3){
                            for(int i =0;i<pointRanks.size();i++){
                                pointId.add(pointRanks.get(i).getPointId());
                            }
                        }else{
                            for(int i =0;i<3;i++){
                                pointId.add(pointRanks.get(i).getPointId());
                            }
                        }
                    }

                    String points = new Gson().toJson(pointId);

                    // 90 to 99: 10 questions at difficulty 1 for the top points. 80 to 89: 5
                    // questions, and an odd day number asks for difficulty 3 on the points while
                    // an even one, including 0, asks for review type 2. Below 80: 5 questions,
                    // review type 1 on odd numbers and 2 on even.
                    if (abilityScore>=90){
                        Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                        intent.putExtra("doQuestion", 5);
                        intent.putExtra("subject",subject);
                        intent.putExtra("page", 10);
                        intent.putExtra("pointId",points);
                        intent.putExtra("difficulty",1);
                        intent.putExtra("source","003");
                        startActivity(intent);
                    } else if(abilityScore>=80){
                        Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                        intent.putExtra("doQuestion", 5);
                        intent.putExtra("subject",subject);
                        intent.putExtra("page", 5);
                        intent.putExtra("source","003");
                        if(number%2 ==1){
                            intent.putExtra("pointId",points);
                            intent.putExtra("difficulty",3);
                        }else{
                            intent.putExtra("ReviewType",2);
                        }
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                        intent.putExtra("doQuestion", 5);
                        intent.putExtra("subject",subject);
                        intent.putExtra("page", 5);
                        intent.putExtra("source","003");
                        if(number%2 ==1){
                            intent.putExtra("ReviewType",1);
                        }else{
                            intent.putExtra("ReviewType",2);
                        }
                        startActivity(intent);
                    }
                    // Marks the subject's day state with true after opening the exercise; both
                    // score callbacks set it to false when a score rises.
                    AppStateManager.getInstance().setDayAiTeacher(getBinding().tvChooseSubject.getText().toString(),true);
                }else{
                    EventBus.getDefault().post(new JumpToMainMessage(0));
                }
            }else{
                JumpActivityUtils.login(mActivity,"");
            }
        });


    }

    /**
     * Descending bands: 100 alone, then lower bounds 95, 90, 85, 80, 70 and 60, then above 40. The
     * last bound is strict, so 41 gets the second-to-last label and 40 or below the last. For
     * example, 84 falls in the 80 band.
     */
    private String getScoreText(int score){
        String rs;
        if(score == 100){
            rs = "精通知识";
        }else if(score >= 95){
            rs = "深度掌握";
        }else if(score >= 90){
            rs = "牢固掌握";
        }else if(score >= 85){
            rs = "较好掌握";
        }else if(score >= 80){
            rs = "中等掌握";
        }else if(score >= 70){
            rs = "基础掌握";
        }else if(score >= 60){
            rs = "及格边缘";
        }else if(score > 40){
            rs = "还需努力";
        }else {
            rs = "亟需努力";
        }
        return rs;
    }
}
