/*
 * Shows up to three vertical lists of paper sets, one per category code: the current category's
 * list comes first, and the other two open one after another as the user reaches the end of the
 * list above. initView builds each list with its adapter and footer, resolves currentCategory and
 * asks the presenter for the first list's first page. The presenter answers through showPapers for
 * first pages and showMorePapers for appended pages. Both methods pick the target list by
 * comparing the returned category with currentCategory. The isToBottom and isLoad flags are shared
 * between the scroll listeners and these two callbacks, and they decide whether a scroll asks for
 * more rows, opens the next section or does nothing.
 */
package com.solreno.testpaper.ui.padUi.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AliSDKUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentFolderAddPaperSetBinding;
import com.solreno.testpaper.ui.padUi.adapter.PapersPadAdapter;
import com.solreno.testpaper.ui.padUi.contract.IFolderAddPaperSetContract;
import com.solreno.testpaper.ui.padUi.presenter.FolderAddPaperSetPresenter;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperSetMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简述: 收藏夹添加试卷集合
 */

public class FolderAddPaperSetFragment extends BaseFragment<FragmentFolderAddPaperSetBinding, FolderAddPaperSetPresenter> implements IFolderAddPaperSetContract.View {


    /**
     * Creates a new presenter bound to the host activity; the listeners and initView reach it
     * through mPresenter.
     */
    @Override
    protected FolderAddPaperSetPresenter getPresenter() {
        return new FolderAddPaperSetPresenter(mActivity);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_folder_add_paper_set;
    }

    /**
     * State for the first list, which always holds currentCategory. lastVisibleItemOne is
     * refreshed on every scroll. isToBottomOne becomes true once the list holds the server total.
     * isLoadOne stays true while a load-more request is pending. ivFirstReSet is not part of the
     * footer; it is the layout's reset icon that opens the second section.
     */
    PapersPadAdapter firstAdapter;
    private LinearLayoutManager firstLinearLayoutManager;
    List<PaperSet> firstData;
    TextView tvFirstText;
    ImageView ivFirstIcon,ivFirstReSet;
    View firstFootView;
    private int lastVisibleItemOne;
    boolean isToBottomOne, isLoadOne;//是否滑到底部


    /**
     * State for the second list, hidden at first. Its category is 1002 when currentCategory is
     * 1001 or 1003, and 1003 when it is 1002. isToBottomTwo decides whether reaching its end asks
     * for more rows or opens the third section.
     */
    PapersPadAdapter secondAdapter;
    private LinearLayoutManager secondLinearLayoutManager;
    List<PaperSet> secondData;
    TextView tvSecondText;
    ImageView ivSecondIcon;
    View secondFootView;
    private int lastVisibleItemTwo;
    boolean isToBottomTwo, isLoadTwo;//是否滑到底部

    /**
     * State for the third list, hidden until the second list is complete and scrolled to its end.
     * Its category is 1003 when currentCategory is 1001, and 1001 otherwise.
     */
    PapersPadAdapter threeAdapter;
    private LinearLayoutManager thirdLinearLayoutManager;
    List<PaperSet> threeData;
    TextView tvThirdText;
    ImageView ivThirdIcon;
    View thirdFootView;
    private int lastVisibleItemThree;
    boolean isToBottomThree, isLoadThree;//是否滑到底部


    /**
     * Copies the added flag from the message onto every entry with the same set id, in all three
     * lists, duplicates included. Each updated list's adapter is then notified so rows already on
     * screen show the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperSetList(UpdatePaperSetMessage message){
        // The lists are null until initView creates them, so a message that arrives earlier
        // changes nothing. An empty list is skipped without a notify call.
        if(firstData!=null && firstData.size()>0){
            for(PaperSet info:firstData){
                if(info.getSetId().equals(message.getPaperSet().getSetId())){
                    info.setAdded(message.getPaperSet().getAdded());
                }
            }
            firstAdapter.notifyDataSetChanged();
        }
        if(secondData!=null && secondData.size()>0){
            for(PaperSet info:secondData){
                if(info.getSetId().equals(message.getPaperSet().getSetId())){
                    info.setAdded(message.getPaperSet().getAdded());
                }
            }
            secondAdapter.notifyDataSetChanged();
        }
        if(threeData!=null && threeData.size()>0){
            for(PaperSet info:threeData){
                if(info.getSetId().equals(message.getPaperSet().getSetId())){
                    info.setAdded(message.getPaperSet().getAdded());
                }
            }
            threeAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initView. Without it the bus keeps a
        // reference to this destroyed fragment and keeps delivering updates to its views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Read from the arguments in initView and used only there: true hides viewActivityHide, false
     * shows it.
     */
    private boolean isFormActivity;

    @Override
    protected void initView() {
        // EventBus rejects registering the same subscriber twice, so initView must not run again
        // without onDestroy in between.
        EventBus.getDefault().register(this);

        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle. currentCategory may be absent from it and is resolved further down.
        Bundle bundle = getArguments();
        currentCategory = bundle.getString("currentCategory");
        isFormActivity = bundle.getBoolean("isFormActivity",false);
        if(isFormActivity){
            getBinding().viewActivityHide.setVisibility(View.GONE);
        }else{
            getBinding().viewActivityHide.setVisibility(View.VISIBLE);
        }


        // All three lists share the same setup: an empty list, an adapter with size 5 and a
        // vertical LinearLayoutManager. These list objects are never replaced later, only cleared
        // or appended to, so the instance each adapter receives here is the one the callbacks
        // change.
        firstData = new ArrayList<>();
        firstAdapter = new PapersPadAdapter(mActivity, firstData,"",false);
        firstAdapter.setSize(5);
        firstLinearLayoutManager = new LinearLayoutManager(mActivity);
        firstLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvFirst.setLayoutManager(firstLinearLayoutManager);
        getBinding().rvFirst.setAdapter(firstAdapter);


        secondData = new ArrayList<>();
        secondAdapter = new PapersPadAdapter(mActivity, secondData,"",false);
        secondAdapter.setSize(5);
        secondLinearLayoutManager = new LinearLayoutManager(mActivity);
        secondLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvSecond.setLayoutManager(secondLinearLayoutManager);
        getBinding().rvSecond.setAdapter(secondAdapter);


        threeData = new ArrayList<>();
        threeAdapter = new PapersPadAdapter(mActivity, threeData,"",false);
        threeAdapter.setSize(5);
        thirdLinearLayoutManager = new LinearLayoutManager(mActivity);
        thirdLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvThree.setLayoutManager(thirdLinearLayoutManager);
        getBinding().rvThree.setAdapter(threeAdapter);


        // Each list gets its own footer, inflated from the same layout, so tv_text and iv_icon are
        // looked up inside each footer. The footer shows the loading text while a page is pending
        // and the finished state once all rows are in.
        firstFootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paperset_more_foot, null);
        firstAdapter.addFooterView(firstFootView);
        tvFirstText = firstFootView.findViewById(R.id.tv_text);
        ivFirstIcon =  firstFootView.findViewById(R.id.iv_icon);
        // Unlike the footer views, the reset icon comes from the fragment's own binding.
        // showPapers or showMorePapers show it only after the first list is complete.
        ivFirstReSet =  getBinding().ivReset;



        secondFootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paperset_more_foot, null);
        secondAdapter.addFooterView(secondFootView);
        tvSecondText = secondFootView.findViewById(R.id.tv_text);
        ivSecondIcon =  secondFootView.findViewById(R.id.iv_icon);



        thirdFootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paperset_more_foot, null);
        threeAdapter.addFooterView(thirdFootView);
        tvThirdText = thirdFootView.findViewById(R.id.tv_text);
        ivThirdIcon =  thirdFootView.findViewById(R.id.iv_icon);


        // With no category given, a grade is chosen instead. It comes from the online parameter,
        // with 7 as the fallback, and is replaced by the logged-in user's grade when one is set.
        // SubjectIdUtils then turns the grade into a category code.
        if (TextUtils.isEmpty(currentCategory)) {
            int default_id = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            if (AppStateManager.getInstance().isLoginStatus()
                    && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                default_id = AppStateManager.getInstance().getLocalUser().getGrade().intValue();
            }
            currentCategory = SubjectIdUtils.gradeToCategory(default_id);
        }

        // The header order matches the routing in showPapers and the queries in initEvent: the
        // first header names currentCategory, and the second and third name the other two codes in
        // the order their lists are filled. Any code other than 1001 or 1003 takes the last
        // branch.
        if ("1001".equals(currentCategory)) {//小学
            getBinding().tvFirstName.setText("小学精选");
            getBinding().tvSecondName.setText("初中精选");
            getBinding().tvThreeName.setText("高中精选");
        } else if ("1003".equals(currentCategory)) {//高中
            getBinding().tvFirstName.setText("高中精选");
            getBinding().tvSecondName.setText("初中精选");
            getBinding().tvThreeName.setText("小学精选");
        } else {//初中
            getBinding().tvFirstName.setText("初中精选");
            getBinding().tvSecondName.setText("高中精选");
            getBinding().tvThreeName.setText("小学精选");
        }

        // Called only after currentCategory is resolved, because every listener switches on that
        // field when it fires.
        initEvent();

        // Only the first list is requested up front. 12 is the same second argument that every
        // first-page query in this class passes. The reply arrives in showPapers.
        mPresenter.queryPapers(currentCategory, 12);



        // The second and third sections start hidden. The reset icon shows the second one, and the
        // second list's scroll listener shows the third, each just before its first query.
        getBinding().tvSecondName.setVisibility(View.GONE);
        getBinding().rvSecond.setVisibility(View.GONE);
        getBinding().tvSecondNum.setVisibility(View.GONE);
        getBinding().tvThreeName.setVisibility(View.GONE);
        getBinding().rvThree.setVisibility(View.GONE);
        getBinding().tvThirdNum.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEvent() {

        // Tapping tvUrge only calls AliSDKUtils.onContactPaperSetUpdate with the host activity; no
        // fragment state changes.
        getBinding().tvUrge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliSDKUtils.onContactPaperSetUpdate(mActivity);
            }
        });

        getBinding().rvFirst.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load is considered only when scrolling stops and the last position recorded by
                // onScrolled is the adapter's final item. For example, with getItemCount() of 13,
                // a request fires only when position 12 is visible. isToBottomOne blocks requests
                // once every set is in. isLoadOne blocks a second request while one is pending,
                // and showMorePapers clears it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstAdapter != null) {
                    if (lastVisibleItemOne + 1 == firstAdapter.getItemCount() && !isToBottomOne) {
                        if(!isLoadOne){
                            isLoadOne = true;
                            firstFootView.setVisibility(View.VISIBLE);
                            tvFirstText.setText("加载试卷合集...");
                            tvFirstText.setTextColor(Color.parseColor("#ff191a1d"));
                            ivFirstIcon.setVisibility(View.VISIBLE);
                            // The category asked for here always equals currentCategory, so the
                            // reply is routed into firstData. A code outside the three cases sends
                            // no request.
                            switch (currentCategory){
                                case "1002"://初中
                                    mPresenter.queryMorePapers("1002");
                                    break;
                                case "1001"://小学
                                    mPresenter.queryMorePapers("1001");
                                    break;
                                case "1003"://高中
                                    mPresenter.queryMorePapers("1003");
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored on each scroll callback because onScrollStateChanged gets no position to
                // test against.
                lastVisibleItemOne = firstLinearLayoutManager.findLastVisibleItemPosition();
            }
        });



        // Opens the second section and requests its first page. The icon and the first footer are
        // then hidden, so the tap cannot be repeated unless a callback shows the icon again.
        ivFirstReSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().tvSecondName.setVisibility(View.VISIBLE);
                getBinding().rvSecond.setVisibility(View.VISIBLE);
                getBinding().tvSecondNum.setVisibility(View.VISIBLE);
                // 1002 opens 1003, while 1001 and 1003 both open 1002. In showPapers this code
                // matches neither the first-list branch nor the third-list branch, so it lands in
                // secondData.
                switch (currentCategory){
                    case "1002"://初中
                        mPresenter.queryPapers("1003",12);
                        break;
                    case "1001"://小学
                        mPresenter.queryPapers("1002",12);
                        break;
                    case "1003"://高中
                        mPresenter.queryPapers("1002",12);
                        break;
                }

                ivFirstReSet.setVisibility(View.GONE);
                firstFootView.setVisibility(View.GONE);

            }
        });



        getBinding().rvSecond.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && secondAdapter != null) {
                    // Unlike the other two listeners, this one raises isLoadTwo before checking
                    // isToBottomTwo. The flag is therefore set both for a load-more request and
                    // for opening the third section, and only a showMorePapers reply for any list
                    // lowers it again.
                    if (lastVisibleItemTwo + 1 == secondAdapter.getItemCount() && !isLoadTwo) {

                        isLoadTwo = true;
                        if(!isToBottomTwo){
                            secondFootView.setVisibility(View.VISIBLE);
                            tvSecondText.setText("加载试卷合集...");
                            tvSecondText.setTextColor(Color.parseColor("#ff191a1d"));
                            ivSecondIcon.setVisibility(View.VISIBLE);

                            if (mPresenter != null) {
                                // Requests the next page of the same category the reset icon
                                // opened, so the reply falls into the second-list branch of
                                // showMorePapers. Only the category is passed, so the fragment
                                // itself tracks no page number.
                                switch (currentCategory){
                                    case "1001"://小学
                                        mPresenter.queryMorePapers("1002");
                                        break;
                                    case "1002"://初中
                                        mPresenter.queryMorePapers("1003");
                                        break;
                                    case "1003"://高中
                                        mPresenter.queryMorePapers("1002");
                                        break;
                                }
                            }
                        }else{
                            // Once the second list is complete, reaching its end opens the third
                            // section. The visibility check keeps later idle events from repeating
                            // this first query. The footer, its text and its icon are hidden
                            // because no more pages will be asked for this list.
                            if(getBinding().tvThreeName.getVisibility()!=View.VISIBLE){
                                getBinding().tvThreeName.setVisibility(View.VISIBLE);
                                getBinding().rvThree.setVisibility(View.VISIBLE);
                                getBinding().tvThirdNum.setVisibility(View.VISIBLE);

                                if (mPresenter != null) {
                                    // The third category is 1003 when currentCategory is 1001, and
                                    // 1001 otherwise, matching the third header set in initView.
                                    switch (currentCategory){
                                        case "1001"://小学
                                            mPresenter.queryPapers("1003",12);
                                            break;
                                        case "1002"://初中
                                            mPresenter.queryPapers("1001",12);
                                            break;
                                        case "1003"://高中
                                            mPresenter.queryPapers("1001",12);
                                            break;
                                    }
                                }

                                secondFootView.setVisibility(View.GONE);
                                tvSecondText.setVisibility(View.GONE);
                                ivSecondIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept up to date for the end-of-list test above.
                lastVisibleItemTwo = secondLinearLayoutManager.findLastVisibleItemPosition();
            }
        });


        getBinding().rvThree.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && threeAdapter != null) {
                    // Same gating as the first list. isToBottomThree is set by showPapers or
                    // showMorePapers once threeData reaches the server count.
                    if (lastVisibleItemThree + 1 == threeAdapter.getItemCount() && !isToBottomThree) {

                        if(!isLoadThree){
                            isLoadThree = true;

                            thirdFootView.setVisibility(View.VISIBLE);
                            tvThirdText.setText("加载试卷合集...");
                            tvThirdText.setTextColor(Color.parseColor("#ff191a1d"));
                            ivThirdIcon.setVisibility(View.VISIBLE);

                            // Same category as the third list's first query, so the reply is
                            // appended to threeData.
                            switch (currentCategory){
                                case "1002"://初中
                                    mPresenter.queryMorePapers("1001");
                                    break;
                                case "1001"://小学
                                    mPresenter.queryMorePapers("1003");
                                    break;
                                case "1003"://高中
                                    mPresenter.queryMorePapers("1001");
                                    break;
                            }
                        }

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept up to date for the end-of-list test above.
                lastVisibleItemThree = thirdLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }


    /**
     * Category of the first list, taken from the arguments or derived from a grade in initView.
     * Every listener and both callbacks switch on it. In the callbacks and headers, a value other
     * than 1001 or 1003 takes the branch written for 1002.
     */
    String currentCategory;



    /**
     * Handles a first page. The list matching currentCategory goes to firstData, the category
     * chosen for the third section goes to threeData, and any other category goes to secondData.
     * Rows are replaced with clear then addAll, so repeating a first-page query never duplicates
     * them. papers is read only when isSuccess is true.
     */
    @Override
    public void showPapers(PaperSetList papers,String category, boolean isSuccess) {
        if("1001".equals(currentCategory)){

            if ("1001".equals(category)) {
                if (isSuccess) {
                    firstData.clear();
                    firstData.addAll(papers.getList());
                    // Completion test. A getCount() of 8 with 8 rows returned marks the list
                    // complete at once and shows the reset icon. A getCount() of 30 with 12 rows
                    // hides the footer so the scroll listener can ask for more. A count of 0 with
                    // an empty page also counts as complete.
                    if (firstData.size() >= papers.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        firstFootView.setVisibility(View.GONE);
                    }
                    // Shows the server total from getCount(), not the number of rows loaded so
                    // far.
                    getBinding().tvFirstNum.setText("共" + papers.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    // On failure the list keeps its previous rows and flags; only the footer is
                    // hidden and a toast is shown.
                    firstFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取小学试卷合集失败");
                }
            } else if ("1003".equals(category)){
                if (isSuccess) {
                    threeData.clear();
                    threeData.addAll(papers.getList());
                    if (threeData.size() >= papers.getCount()) {
                        // For the third list, completion keeps the footer visible with the
                        // finished text in grey instead of opening another section.
                        isToBottomThree = true;
                        thirdFootView.setVisibility(View.VISIBLE);
                        ivThirdIcon.setVisibility(View.GONE);
                        tvThirdText.setText("试卷合集全部加载完毕");
                        tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                    }
                    getBinding().tvThirdNum.setText("共" + papers.getCount() + "本");
                    threeAdapter.notifyDataSetChanged();
                } else {
                    thirdFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取高中试卷合集失败");
                }
            }else{
                if (isSuccess) {
                    secondData.clear();
                    secondData.addAll(papers.getList());
                    // The second list's footer is hidden after every first page. Its completion
                    // flag is used by the second scroll listener to choose between asking for more
                    // rows and opening the third section.
                    if (secondData.size() >= papers.getCount()) {
                        isToBottomTwo = true;
                    }
                    secondFootView.setVisibility(View.GONE);
                    getBinding().tvSecondNum.setText("共" + papers.getCount() + "本");
                    secondAdapter.notifyDataSetChanged();
                } else {
                    secondFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取初中试卷合集失败");
                }
            }

        }else if("1003".equals(currentCategory)){

            // Same handling as the 1001 branch, with 1003 in the first list and 1001 in the third.
            if ("1003".equals(category)) {
                if (isSuccess) {
                    firstData.clear();
                    firstData.addAll(papers.getList());
                    if (firstData.size() >= papers.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        firstFootView.setVisibility(View.GONE);
                    }
                    getBinding().tvFirstNum.setText("共" + papers.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    firstFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取高中试卷合集失败");
                }
            } else if ("1001".equals(category)){
                if (isSuccess) {
                    threeData.clear();
                    threeData.addAll(papers.getList());
                    if (threeData.size() >= papers.getCount()) {
                        isToBottomThree = true;
                        thirdFootView.setVisibility(View.VISIBLE);
                        ivThirdIcon.setVisibility(View.GONE);
                        tvThirdText.setText("试卷合集全部加载完毕");
                        tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                    }
                    getBinding().tvThirdNum.setText("共" + papers.getCount() + "本");
                    threeAdapter.notifyDataSetChanged();
                } else {
                    thirdFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取小学试卷合集失败");
                }
            }else{
                if (isSuccess) {
                    secondData.clear();
                    secondData.addAll(papers.getList());
                    if (secondData.size() >= papers.getCount()) {
                        isToBottomTwo = true;
                    }
                    secondFootView.setVisibility(View.GONE);
                    getBinding().tvSecondNum.setText("共" + papers.getCount() + "本");
                    secondAdapter.notifyDataSetChanged();
                } else {
                    secondFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取初中试卷合集失败");
                }
            }

        }else{

            // Used for 1002 and for any unrecognised code: 1002 fills the first list, 1001 the
            // third, and anything else the second.
            if ("1002".equals(category)) {
                if (isSuccess) {
                    firstData.clear();
                    firstData.addAll(papers.getList());
                    if (firstData.size() >= papers.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        firstFootView.setVisibility(View.GONE);
                    }
                    getBinding().tvFirstNum.setText("共" + papers.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    firstFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取初中试卷合集失败");
                }
            } else if ("1001".equals(category)){
                if (isSuccess) {
                    threeData.clear();
                    threeData.addAll(papers.getList());
                    if (threeData.size() >= papers.getCount()) {
                        isToBottomThree = true;
                        thirdFootView.setVisibility(View.VISIBLE);
                        ivThirdIcon.setVisibility(View.GONE);
                        tvThirdText.setText("试卷合集全部加载完毕");
                        tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                    }
                    getBinding().tvThirdNum.setText("共" + papers.getCount() + "本");
                    threeAdapter.notifyDataSetChanged();
                } else {
                    thirdFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取小学试卷合集失败");
                }
            }else{
                if (isSuccess) {
                    secondData.clear();
                    secondData.addAll(papers.getList());
                    if (secondData.size() >= papers.getCount()) {
                        isToBottomTwo = true;
                    }
                    secondFootView.setVisibility(View.GONE);
                    getBinding().tvSecondNum.setText("共" + papers.getCount() + "本");
                    secondAdapter.notifyDataSetChanged();
                } else {
                    secondFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取高中试卷合集失败");
                }
            }
        }



    }

    /**
     * Handles an appended page with the same routing as showPapers, but rows are added to the
     * existing list, so each page the presenter returns must hold rows not yet shown. All three
     * isLoad flags are cleared first, whichever list the reply is for, so any reply re-arms every
     * scroll listener.
     */
    @Override
    public void showMorePapers(PaperSetList papers,String category, boolean isSuccess) {
        isLoadOne = false;
        isLoadTwo = false;
        isLoadThree = false;

        if("1001".equals(currentCategory)){
            if ("1001".equals(category)) {
                if (isSuccess) {
                    firstData.addAll(papers.getList());
                    // Example: 12 rows are loaded of a total of 20. An appended page of 8 brings
                    // the size to 20, which meets getCount(), marks the list complete, hides the
                    // loading text and shows the reset icon.
                    if (firstData.size() >= papers.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        firstFootView.setVisibility(View.GONE);
                    }
                    getBinding().tvFirstNum.setText("共" + papers.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    // On failure the footer keeps the loading state set by the listener, unlike in
                    // showPapers. isLoadOne is already cleared, so the next idle scroll at the end
                    // retries the request.
                    ToastUtils.show(mActivity, "获取更多小学试卷合集失败");
                }
            } else if ("1003".equals(category)){
                if (isSuccess) {
                    threeData.addAll(papers.getList());
                    // Once the third list reaches the server total, its footer switches from the
                    // loading text to the finished text, and isToBottomThree stops further
                    // requests.
                    if (threeData.size() >= papers.getCount()) {
                        isToBottomThree = true;
                        thirdFootView.setVisibility(View.VISIBLE);
                        ivThirdIcon.setVisibility(View.GONE);
                        tvThirdText.setText("试卷合集全部加载完毕");
                        tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                    }
                    getBinding().tvThirdNum.setText("共" + papers.getCount() + "本");
                    threeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mActivity, "获取更多高中试卷合集失败");
                }
            }else{
                if (isSuccess) {
                    secondData.addAll(papers.getList());
                    if (secondData.size() >= papers.getCount()) {
                        isToBottomTwo = true;
                    }
                    // The footer is hidden after each page even when the list is complete. With
                    // isLoadTwo cleared above, the next end-of-list scroll either asks for more
                    // rows or opens the third section.
                    secondFootView.setVisibility(View.GONE);
                    getBinding().tvSecondNum.setText("共" + papers.getCount() + "本");
                    secondAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mActivity, "获取更多初中试卷合集失败");
                }
            }

        }else if("1003".equals(currentCategory)){
            // Same handling as the 1001 branch, with 1003 appended to the first list and 1001 to
            // the third.
            if ("1003".equals(category)) {
                if (isSuccess) {
                    firstData.addAll(papers.getList());
                    if (firstData.size() >= papers.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        firstFootView.setVisibility(View.GONE);
                    }
                    getBinding().tvFirstNum.setText("共" + papers.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mActivity, "获取更多高中试卷合集失败");
                }
            } else if ("1001".equals(category)){
                if (isSuccess) {
                    threeData.addAll(papers.getList());
                    if (threeData.size() >= papers.getCount()) {
                        isToBottomThree = true;
                        thirdFootView.setVisibility(View.VISIBLE);
                        ivThirdIcon.setVisibility(View.GONE);
                        tvThirdText.setText("试卷合集全部加载完毕");
                        tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                    }
                    getBinding().tvThirdNum.setText("共" + papers.getCount() + "本");
                    threeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mActivity, "获取更多小学试卷合集失败");
                }
            }else{
                if (isSuccess) {
                    secondData.addAll(papers.getList());
                    if (secondData.size() >= papers.getCount()) {
                        isToBottomTwo = true;
                    }
                    secondFootView.setVisibility(View.GONE);
                    getBinding().tvSecondNum.setText("共" + papers.getCount() + "本");
                    secondAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mActivity, "获取更多初中试卷合集失败");
                }
            }

        }else{
            // Used for 1002 and for any unrecognised code, mirroring the last branch of
            // showPapers.
            if ("1002".equals(category)) {
                if (isSuccess) {
                    firstData.addAll(papers.getList());
                    if (firstData.size() >= papers.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        firstFootView.setVisibility(View.GONE);
                    }
                    getBinding().tvFirstNum.setText("共" + papers.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mActivity, "获取更多初中试卷合集失败");
                }
            } else if ("1001".equals(category)){
                if (isSuccess) {
                    threeData.addAll(papers.getList());
                    if (threeData.size() >= papers.getCount()) {
                        isToBottomThree = true;
                        thirdFootView.setVisibility(View.VISIBLE);
                        ivThirdIcon.setVisibility(View.GONE);
                        tvThirdText.setText("试卷合集全部加载完毕");
                        tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                    }
                    getBinding().tvThirdNum.setText("共" + papers.getCount() + "本");
                    threeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mActivity, "获取更多小学试卷合集失败");
                }
            }else{
                if (isSuccess) {
                    // Appends to the list the reset icon opened. Reaching the total sets
                    // isToBottomTwo, which turns the second list's next end-of-list scroll into
                    // opening the third section.
                    secondData.addAll(papers.getList());
                    if (secondData.size() >= papers.getCount()) {
                        isToBottomTwo = true;
                    }
                    secondFootView.setVisibility(View.GONE);
                    getBinding().tvSecondNum.setText("共" + papers.getCount() + "本");
                    secondAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mActivity, "获取更多高中试卷合集失败");
                }
            }
        }



    }
}
