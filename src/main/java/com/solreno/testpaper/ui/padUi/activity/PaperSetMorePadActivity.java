/*
 * Shows paper sets in up to three stacked vertical lists, one per category code: the list for the
 * current category comes first, and the other two are revealed one after another as the user
 * reaches the end of the previous list. initView picks the current category, builds the three
 * adapters with footer views, hides the second and third sections and asks the presenter for the
 * first page. The presenter answers through showPapers, which replaces a list with a first page,
 * and showMorePapers, which appends a next page. The response's category code, compared with
 * currentCategory, decides which list it fills, and the same code-to-position mapping is repeated
 * in the titles, the scroll listeners and the reset click. Per-list isLoad and isToBottom flags
 * gate paging, and an EventBus subscription registered in initView and removed in onDestroy keeps
 * each item's added state in sync.
 */
package com.solreno.testpaper.ui.padUi.activity;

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
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AliSDKUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityPaperSetMoreBinding;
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
 * View side of the folder-add-paper-set contract; getBinding, mActivity and mPresenter come from
 * the inherited base class and are used throughout.
 */
public class PaperSetMorePadActivity extends BaseActivity<ActivityPaperSetMoreBinding, FolderAddPaperSetPresenter>
        implements IFolderAddPaperSetContract.View {

    /**
     * Kept as fields so each onScrolled callback can read the last visible position of its own
     * list.
     */
    private LinearLayoutManager firstLinearLayoutManager;
    private LinearLayoutManager secondLinearLayoutManager;
    private LinearLayoutManager thirdLinearLayoutManager;

    /**
     * Adapters for the first, second and third sections, each built over the matching list below;
     * the code mutates that list and then calls notifyDataSetChanged on the adapter.
     */
    PapersPadAdapter firstAdapter;
    PapersPadAdapter secondAdapter;
    PapersPadAdapter threeAdapter;

    /**
     * Backing lists: showPapers clears and refills one, showMorePapers appends to one, and
     * updatePaperSetList edits items in place.
     */
    List<PaperSet> firstData;
    List<PaperSet> secondData;
    List<PaperSet> threeData;

    /**
     * Footer rows, all inflated from the same layout and each added to its own adapter; they carry
     * the loading, load-more or finished text of their section.
     */
    View firstFootView;
    View secondFootView;
    View thirdFootView;

    /**
     * Text and icon inside the first footer; the icon is made visible when a next-page request
     * starts and hidden again when a successful response arrives.
     */
    TextView tvFirstText;
    ImageView ivFirstIcon;

    /**
     * Same text and icon pair for the second footer.
     */
    TextView tvSecondText;
    ImageView ivSecondIcon;

    /**
     * Same pair for the third footer, which also shows the completion message once the third list
     * is fully loaded.
     */
    TextView tvThirdText;
    ImageView ivThirdIcon;

    /**
     * Bound to the reset image in the activity layout, not to a footer; it appears when the first
     * list is complete, and clicking it opens the second section.
     */
    ImageView ivFirstReSet;

    /**
     * Category code of the first section, taken from the intent extra or derived from a grade;
     * every branch that maps sections to codes keys off it.
     */
    String currentCategory;

    /**
     * Runs on the main thread for each UpdatePaperSetMessage while registered; it copies the
     * message's added flag onto the items with the same set id in all three lists, so each list
     * holding that set reflects the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperSetList(UpdatePaperSetMessage message) {
        // Unset or empty lists are skipped, and so is their adapter refresh.
        if (firstData != null && firstData.size() > 0) {
            for (PaperSet paperSet : firstData) {
                // Matching uses equals on the set id, and the loop does not stop at the first hit,
                // so duplicate ids in one list are all updated.
                if (paperSet.getSetId().equals(message.getPaperSet().getSetId())) {
                    paperSet.setAdded(message.getPaperSet().getAdded());
                }
            }
            // Refreshes the whole list even when no item matched.
            firstAdapter.notifyDataSetChanged();
        }

        if (secondData != null && secondData.size() > 0) {
            for (PaperSet paperSet : secondData) {
                if (paperSet.getSetId().equals(message.getPaperSet().getSetId())) {
                    paperSet.setAdded(message.getPaperSet().getAdded());
                }
            }
            secondAdapter.notifyDataSetChanged();
        }

        if (threeData != null && threeData.size() > 0) {
            for (PaperSet paperSet : threeData) {
                if (paperSet.getSetId().equals(message.getPaperSet().getSetId())) {
                    paperSet.setAdded(message.getPaperSet().getAdded());
                }
            }
            threeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Supplies the presenter, bound to this activity through mActivity.
     */
    @Override
    protected FolderAddPaperSetPresenter getPresenter() {
        return new FolderAddPaperSetPresenter(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call at the start of initView; without it the bus would keep
        // this destroyed activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Paired with the unregister in onDestroy; updatePaperSetList checks the lists for null,
        // so it tolerates being called before they exist.
        EventBus.getDefault().register(this);

        // May be null or empty when the extra is absent; the fallback below fills it in that case.
        currentCategory = getIntent().getStringExtra("currentCategory");

        // The three sections are built the same way: an empty list, an adapter over it with
        // setSize(7), and a vertical LinearLayoutManager on the bound RecyclerView.
        firstData = new ArrayList<>();
        firstAdapter = new PapersPadAdapter(mActivity, firstData, "", true);
        firstAdapter.setSize(7);
        firstLinearLayoutManager = new LinearLayoutManager(mActivity);
        firstLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvFirst.setLayoutManager(firstLinearLayoutManager);
        getBinding().rvFirst.setAdapter(firstAdapter);

        secondData = new ArrayList<>();
        secondAdapter = new PapersPadAdapter(mActivity, secondData, "", true);
        secondAdapter.setSize(7);
        secondLinearLayoutManager = new LinearLayoutManager(mActivity);
        secondLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvSecond.setLayoutManager(secondLinearLayoutManager);
        getBinding().rvSecond.setAdapter(secondAdapter);

        threeData = new ArrayList<>();
        threeAdapter = new PapersPadAdapter(mActivity, threeData, "", true);
        threeAdapter.setSize(7);
        thirdLinearLayoutManager = new LinearLayoutManager(mActivity);
        thirdLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvThree.setLayoutManager(thirdLinearLayoutManager);
        getBinding().rvThree.setAdapter(threeAdapter);

        // Each footer is inflated with no parent and attached through addFooterView; its text and
        // icon are looked up once and kept in fields for the scroll listeners and the response
        // handlers.
        firstFootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paperset_more_foot, null);
        firstAdapter.addFooterView(firstFootView);
        tvFirstText = firstFootView.findViewById(R.id.tv_text);
        ivFirstIcon = firstFootView.findViewById(R.id.iv_icon);
        // Must be assigned before initEvent runs, because initEvent sets the click listener on
        // this field directly.
        ivFirstReSet = getBinding().ivReset;

        secondFootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paperset_more_foot, null);
        secondAdapter.addFooterView(secondFootView);
        tvSecondText = secondFootView.findViewById(R.id.tv_text);
        ivSecondIcon = secondFootView.findViewById(R.id.iv_icon);

        thirdFootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paperset_more_foot, null);
        threeAdapter.addFooterView(thirdFootView);
        tvThirdText = thirdFootView.findViewById(R.id.tv_text);
        ivThirdIcon = thirdFootView.findViewById(R.id.iv_icon);


        // Fallback when no category was passed: start from the remote parameter, with 7 passed as
        // its default, prefer the logged-in user's grade when one is set, then convert the grade
        // to a category code.
        if (TextUtils.isEmpty(currentCategory)) {
            int gradeInt = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            // getGrade is compared with null before being unboxed into gradeInt, so a logged-in
            // user without a grade keeps the remote value.
            if(AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance()
                    .getLocalUser().getGrade() != null){
                gradeInt = AppStateManager.getInstance()
                        .getLocalUser().getGrade();
            }
            currentCategory = SubjectIdUtils.gradeToCategory(gradeInt);
        }

        // Titles follow the same order as the queries: the first title matches currentCategory,
        // and the other two follow the fixed order for that code; any code other than 1001 or 1003
        // falls into the last branch, which the response handlers route as 1002.
        if ("1001".equals(currentCategory)) {
            getBinding().tvFirstName.setText("小学精选");
            getBinding().tvSecondName.setText("初中精选");
            getBinding().tvThreeName.setText("高中精选");
        } else if ("1003".equals(currentCategory)) {
            getBinding().tvFirstName.setText("高中精选");
            getBinding().tvSecondName.setText("初中精选");
            getBinding().tvThreeName.setText("小学精选");
        } else {
            getBinding().tvFirstName.setText("初中精选");
            getBinding().tvSecondName.setText("高中精选");
            getBinding().tvThreeName.setText("小学精选");
        }

        // Wires the close, urge, scroll and reset listeners; it needs ivFirstReSet and the layout
        // managers to be set, since it attaches to and reads them.
        initEvent();


        // Only the first section is requested here; the second is requested from the reset click
        // and the third from the second list's scroll listener.
        mPresenter.queryPapers(currentCategory, 30);


        // The second section stays hidden until the reset button is tapped, and the third until
        // the second list is exhausted and scrolled to its end.
        getBinding().tvSecondName.setVisibility(View.GONE);
        getBinding().rvSecond.setVisibility(View.GONE);
        getBinding().tvSecondNum.setVisibility(View.GONE);

        getBinding().tvThreeName.setVisibility(View.GONE);
        getBinding().rvThree.setVisibility(View.GONE);
        getBinding().tvThirdNum.setVisibility(View.GONE);

        initEvent();
    }

    /**
     * Attaches every listener on the screen; the scroll listeners implement paging per section and
     * the chaining from one section to the next.
     */
    private void initEvent() {
        getBinding().ivCloe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close simply finishes the activity; no result is set.
                mActivity.finish();
            }
        });

        getBinding().tvUrge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliSDKUtils.onContactPaperSetUpdate(mActivity);
            }
        });

        // Pages the first list: when scrolling stops with the last item visible, and the list is
        // neither complete nor already loading, it requests the next page of currentCategory.
        getBinding().rvFirst.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end check runs only when scrolling comes to rest, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstAdapter != null) {
                        // The +1 turns a position into a count, so a list with 31 adapter items is
                        // at its end when position 30 is the last visible one.
                        if (lastVisibleItemOne + 1 == firstAdapter.getItemCount()) {

                            // isToBottomOne is set once the loaded size reaches the total;
                            // isLoadOne blocks repeat requests until showMorePapers clears it.
                            if (!isToBottomOne) {
                                if (!isLoadOne) {
                                    isLoadOne = true;

                                    // Switches the footer to its loading look, with dark text and
                                    // the icon, which the next successful response hides again.
                                    firstFootView.setVisibility(View.VISIBLE);
                                    tvFirstText.setText("加载教辅合集...");
                                    tvFirstText.setTextColor(Color.parseColor("#ff191a1d"));
                                    ivFirstIcon.setVisibility(View.VISIBLE);

                                    // Only the three known codes send a request; for any other
                                    // value isLoadOne stays set until some other next-page
                                    // response arrives, because only showMorePapers clears it.
                                    switch (currentCategory) {
                                        case "1001":
                                            mPresenter.queryMorePapers("1001");
                                            break;
                                        case "1002":
                                            mPresenter.queryMorePapers("1002");
                                            break;
                                        case "1003":
                                            mPresenter.queryMorePapers("1003");
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so the idle check above compares against the latest
                // position.
                lastVisibleItemOne = firstLinearLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Reveals the second section and loads its category
        ivFirstReSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBinding().tvSecondName.setVisibility(View.VISIBLE);
                getBinding().rvSecond.setVisibility(View.VISIBLE);
                getBinding().tvSecondNum.setVisibility(View.VISIBLE);
                // Second-section code for each first-section code: 1001 and 1003 both lead to
                // 1002, and 1002 leads to 1003, matching the titles set in initView and the
                // routing in showPapers.
                switch (currentCategory) {
                    case "1001":
                        mPresenter.queryPapers("1002", 30);
                        break;
                    case "1002":
                        mPresenter.queryPapers("1003", 30);
                        break;
                    case "1003":
                        mPresenter.queryPapers("1002", 30);
                        break;
                }
                // Hiding the button keeps the second section's first page from being requested
                // twice, and the first footer is no longer needed because the first list stops
                // paging once complete.
                ivFirstReSet.setVisibility(View.GONE);
                firstFootView.setVisibility(View.GONE);
            }
        });

        // The second list also chains to the third section: before the list is complete, reaching
        // its end loads the next page; once it is complete, reaching its end reveals the third
        // section and requests its first page.
        getBinding().rvSecond.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (secondAdapter != null) {
                        if (lastVisibleItemTwo + 1 == secondAdapter.getItemCount()) {

                            // Unlike the other two listeners, the loading flag is checked and set
                            // before the completion check, so the reveal branch also sets
                            // isLoadTwo; it stays set until a showMorePapers call clears all
                            // flags.
                            if (!isLoadTwo) {
                                isLoadTwo = true;

                                if (!isToBottomTwo) {
                                    secondFootView.setVisibility(View.VISIBLE);
                                    tvSecondText.setText("加载教辅合集...");
                                    tvSecondText.setTextColor(Color.parseColor("#ff191a1d"));
                                    ivSecondIcon.setVisibility(View.VISIBLE);
                                    if (null != mPresenter) {
                                        // Next-page codes for the second section, the same mapping
                                        // as the reset click.
                                        switch (currentCategory) {
                                            case "1001":
                                                mPresenter.queryMorePapers("1002");
                                                break;
                                            case "1002":
                                                mPresenter.queryMorePapers("1003");
                                                break;
                                            case "1003":
                                                mPresenter.queryMorePapers("1002");
                                                break;
                                        }
                                    }
                                } else {
                                    // The third title's visibility acts as a once-only guard, so
                                    // the third section's first page is requested only once.
                                    if (getBinding().tvThreeName.getVisibility() != View.VISIBLE) {
                                        getBinding().tvThreeName.setVisibility(View.VISIBLE);
                                        getBinding().rvThree.setVisibility(View.VISIBLE);
                                        getBinding().tvThirdNum.setVisibility(View.VISIBLE);


                                        if (null != mPresenter) {
                                            // Third-section code: 1001 leads to 1003, and both
                                            // 1002 and 1003 lead to 1001, matching the titles and
                                            // the third-list routing in the response handlers.
                                            switch (currentCategory) {
                                                case "1001":
                                                    mPresenter.queryPapers("1003", 30);
                                                    break;
                                                case "1002":
                                                    mPresenter.queryPapers("1001", 30);
                                                    break;
                                                case "1003":
                                                    mPresenter.queryPapers("1001", 30);
                                                    break;
                                            }
                                        }

                                        // The text and icon are hidden along with the footer;
                                        // tvSecondText is not made visible again anywhere in this
                                        // class.
                                        secondFootView.setVisibility(View.GONE);
                                        tvSecondText.setVisibility(View.GONE);
                                        ivSecondIcon.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same position bookkeeping as the first list, read by the idle check above.
                lastVisibleItemTwo = secondLinearLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Pages the third list with the same pattern as the first list, using the third-section
        // code.
        getBinding().rvThree.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (threeAdapter != null) {
                        if (lastVisibleItemThree + 1 == threeAdapter.getItemCount()) {

                            if (!isToBottomThree) {
                                if (!isLoadThree) {
                                    isLoadThree = true;

                                    thirdFootView.setVisibility(View.VISIBLE);
                                    tvThirdText.setText("加载教辅合集...");
                                    tvThirdText.setTextColor(Color.parseColor("#ff191a1d"));
                                    ivThirdIcon.setVisibility(View.VISIBLE);
                                    // Same codes as the third-section request in the second
                                    // listener: 1001 pages 1003, and the other two page 1001.
                                    switch (currentCategory) {
                                        case "1001":
                                            mPresenter.queryMorePapers("1003");
                                            break;
                                        case "1002":
                                            mPresenter.queryMorePapers("1001");
                                            break;
                                        case "1003":
                                            mPresenter.queryMorePapers("1001");
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemThree = thirdLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }


    /**
     * Handles a first-page response by replacing the whole target list; categoryId, compared with
     * currentCategory, picks the list. A matching code fills the first list, the third-section
     * code fills the third, and anything else fills the second; with currentCategory 1003, for
     * example, a response for 1001 goes to the third list and one for 1002 to the second.
     */
    @Override
    public void showPapers(PaperSetList paperSetList, String categoryId, boolean isSuccess) {
        if ("1001".equals(currentCategory)) {
            if ("1001".equals(categoryId)) {
                if (isSuccess) {
                    firstData.clear();
                    firstData.addAll(paperSetList.getList());
                    // A list is complete when its size reaches the server total from getCount; 30
                    // items with a count of 30 ends paging, and the first section then shows the
                    // reset button instead of footer text.
                    if (firstData.size() >= paperSetList.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        // Not complete: the footer shows the grey load-more prompt and the loading
                        // icon is hidden.
                        firstFootView.setVisibility(View.VISIBLE);
                        ivFirstIcon.setVisibility(View.GONE);
                        tvFirstText.setText("上滑加载更多");
                        tvFirstText.setTextColor(Color.parseColor("#A5AAB3"));
                    }
                    // The count label shows the server total, not the number loaded so far.
                    getBinding().tvFirstNum.setText("共" + paperSetList.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    // On failure the footer is hidden and the list keeps its previous contents.
                    firstFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取小学试卷合集失败");
                }
            } else {
                if ("1003".equals(categoryId)) {
                    if (isSuccess) {
                        threeData.clear();
                        threeData.addAll(paperSetList.getList());
                        // The third list marks completion with a footer message instead of a reset
                        // button, since there is no further section to open.
                        if (threeData.size() >= paperSetList.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("上滑加载更多");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        }
                        getBinding().tvThirdNum.setText("共" + paperSetList.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取高中试卷合集失败");
                    }
                } else {
                    // Any other code is treated as the second section; its footer is hidden
                    // whether or not the list is complete, and completion is only recorded in
                    // isToBottomTwo for the scroll listener to act on.
                    if (isSuccess) {
                        secondData.clear();
                        secondData.addAll(paperSetList.getList());
                        if (secondData.size() >= paperSetList.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + paperSetList.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        secondFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取初中试卷合集失败");
                    }
                }
            }
        } else if ("1003".equals(currentCategory)) {
            if ("1003".equals(categoryId)) {
                if (isSuccess) {
                    firstData.clear();
                    firstData.addAll(paperSetList.getList());
                    if (firstData.size() >= paperSetList.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        firstFootView.setVisibility(View.VISIBLE);
                        ivFirstIcon.setVisibility(View.GONE);
                        tvFirstText.setText("上滑加载更多");
                        tvFirstText.setTextColor(Color.parseColor("#A5AAB3"));
                    }
                    getBinding().tvFirstNum.setText("共" + paperSetList.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    firstFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取高中试卷合集失败");
                }
            } else {
                if ("1001".equals(categoryId)) {
                    if (isSuccess) {
                        threeData.clear();
                        threeData.addAll(paperSetList.getList());
                        if (threeData.size() >= paperSetList.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("上滑加载更多");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        }
                        getBinding().tvThirdNum.setText("共" + paperSetList.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取小学试卷合集失败");
                    }
                } else {
                    if (isSuccess) {
                        secondData.clear();
                        secondData.addAll(paperSetList.getList());
                        if (secondData.size() >= paperSetList.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + paperSetList.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        secondFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取初中试卷合集失败");
                    }
                }
            }
        } else {
            if ("1002".equals(categoryId)) {
                if (isSuccess) {
                    firstData.clear();
                    firstData.addAll(paperSetList.getList());
                    if (firstData.size() >= paperSetList.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        firstFootView.setVisibility(View.VISIBLE);
                        ivFirstIcon.setVisibility(View.GONE);
                        tvFirstText.setText("上滑加载更多");
                        tvFirstText.setTextColor(Color.parseColor("#A5AAB3"));
                    }
                    getBinding().tvFirstNum.setText("共" + paperSetList.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    firstFootView.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, "获取初中试卷合集失败");
                }
            } else {
                if ("1001".equals(categoryId)) {
                    if (isSuccess) {
                        threeData.clear();
                        threeData.addAll(paperSetList.getList());
                        if (threeData.size() >= paperSetList.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("上滑加载更多");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        }
                        getBinding().tvThirdNum.setText("共" + paperSetList.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取小学试卷合集失败");
                    }
                } else {
                    if (isSuccess) {
                        secondData.clear();
                        secondData.addAll(paperSetList.getList());
                        if (secondData.size() >= paperSetList.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + paperSetList.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        secondFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取高中试卷合集失败");
                    }
                }
            }
        }
    }

    /**
     * Set when a list's loaded size reaches its total; no code path clears them, so a completed
     * section stops paging for the life of the activity.
     */
    boolean isToBottomOne, isToBottomTwo, isToBottomThree;

    /**
     * Each is set by its scroll listener when it starts a request, and all three are cleared
     * together at the top of showMorePapers.
     */
    boolean isLoadOne, isLoadTwo, isLoadThree;

    /**
     * Last visible adapter positions, written in onScrolled and read on the next idle state.
     */
    private int lastVisibleItemOne, lastVisibleItemTwo, lastVisibleItemThree;

    /**
     * Handles a next-page response with the same routing as showPapers, but appends to the list
     * instead of replacing it; on failure it only shows a toast and leaves the footer in its
     * loading state.
     */
    @Override
    public void showMorePapers(PaperSetList paperSetList, String categoryId, boolean isSuccess) {

        // All three flags are cleared whichever list the response belongs to, so a reply for one
        // section also re-enables paging in the others.
        isLoadOne = false;
        isLoadTwo = false;
        isLoadThree = false;

        if ("1001".equals(currentCategory)) {
            if ("1001".equals(categoryId)) {
                if (isSuccess) {
                    firstData.addAll(paperSetList.getList());
                    // Completion is judged on the accumulated size: after 30 items from the first
                    // page and 15 appended here, a count of 45 gives 45 >= 45 and paging stops.
                    if (firstData.size() >= paperSetList.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        firstFootView.setVisibility(View.VISIBLE);
                        ivFirstIcon.setVisibility(View.GONE);
                        tvFirstText.setText("上滑加载更多");
                        tvFirstText.setTextColor(Color.parseColor("#A5AAB3"));
                    }
                    getBinding().tvFirstNum.setText("共" + paperSetList.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    // The footer still shows the loading text and icon set by the scroll listener;
                    // since isLoadOne was cleared above, the next idle stop at the end can send
                    // the request again.
                    ToastUtils.show(mActivity, "获取更多小学试卷合集失败");
                }
            } else {
                if ("1003".equals(categoryId)) {
                    if (isSuccess) {
                        threeData.addAll(paperSetList.getList());
                        if (threeData.size() >= paperSetList.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("上滑加载更多");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        }
                        getBinding().tvThirdNum.setText("共" + paperSetList.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多高中试卷合集失败");
                    }
                } else {
                    if (isSuccess) {
                        // Appended pages for the second list hide its footer, and the scroll
                        // listener shows it again with the next request.
                        secondData.addAll(paperSetList.getList());
                        if (secondData.size() >= paperSetList.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + paperSetList.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多初中试卷合集失败");
                    }
                }
            }
        } else if ("1003".equals(currentCategory)) {
            if ("1003".equals(categoryId)) {
                if (isSuccess) {
                    firstData.addAll(paperSetList.getList());
                    if (firstData.size() >= paperSetList.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        firstFootView.setVisibility(View.VISIBLE);
                        ivFirstIcon.setVisibility(View.GONE);
                        tvFirstText.setText("上滑加载更多");
                        tvFirstText.setTextColor(Color.parseColor("#A5AAB3"));
                    }
                    getBinding().tvFirstNum.setText("共" + paperSetList.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mActivity, "获取更多高中试卷合集失败");
                }
            } else {
                if ("1001".equals(categoryId)) {
                    if (isSuccess) {
                        threeData.addAll(paperSetList.getList());
                        if (threeData.size() >= paperSetList.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("上滑加载更多");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        }
                        getBinding().tvThirdNum.setText("共" + paperSetList.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多小学试卷合集失败");
                    }
                } else {
                    if (isSuccess) {
                        secondData.addAll(paperSetList.getList());
                        if (secondData.size() >= paperSetList.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + paperSetList.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多初中试卷合集失败");
                    }
                }
            }
        } else {
            if ("1002".equals(categoryId)) {
                if (isSuccess) {
                    firstData.addAll(paperSetList.getList());
                    if (firstData.size() >= paperSetList.getCount()) {
                        isToBottomOne = true;
                        firstFootView.setVisibility(View.VISIBLE);
                        tvFirstText.setVisibility(View.GONE);
                        ivFirstIcon.setVisibility(View.GONE);
                        ivFirstReSet.setVisibility(View.VISIBLE);
                    } else {
                        firstFootView.setVisibility(View.VISIBLE);
                        ivFirstIcon.setVisibility(View.GONE);
                        tvFirstText.setText("上滑加载更多");
                        tvFirstText.setTextColor(Color.parseColor("#A5AAB3"));
                    }
                    getBinding().tvFirstNum.setText("共" + paperSetList.getCount() + "本");
                    firstAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mActivity, "获取更多初中试卷合集失败");
                }
            } else {
                if ("1001".equals(categoryId)) {
                    if (isSuccess) {
                        threeData.addAll(paperSetList.getList());
                        if (threeData.size() >= paperSetList.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("上滑加载更多");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        }
                        getBinding().tvThirdNum.setText("共" + paperSetList.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多小学试卷合集失败");
                    }
                } else {
                    if (isSuccess) {
                        secondData.addAll(paperSetList.getList());
                        if (secondData.size() >= paperSetList.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + paperSetList.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多高中试卷合集失败");
                    }
                }
            }
        }
    }

    /**
     * The layout behind ActivityPaperSetMoreBinding, whose views getBinding exposes throughout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_set_more;
    }
}
