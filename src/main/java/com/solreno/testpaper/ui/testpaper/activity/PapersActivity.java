/*
 * Shows paper sets for up to three category codes in three stacked vertical lists that are
 * revealed one after another; at start only the first list, for currentCategory, is visible and
 * loaded. When the first list holds every set, its footer offers a reset button that reveals and
 * loads the second list. Once the second list is complete, a scroll that settles at its end
 * reveals and loads the third. The presenter's answers arrive in showPapers, which replaces a
 * list's contents, and in showMorePapers, which appends a page; both pick the list by pairing
 * currentCategory with the response's category. Each list has its own adapter, data list, layout
 * manager, last-visible position, completion flag and footer views, and an EventBus subscriber
 * copies the added flag of an updated set into every loaded list that holds it.
 */
package com.solreno.testpaper.ui.testpaper.activity;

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
import com.solreno.testpaper.databinding.ActivityPapersBinding;
import com.solreno.testpaper.ui.testpaper.adapter.PapersAdapter;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.contract.PapersContract;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.presenter.PapersPresenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* 描述：试卷合集页面
**/
public class PapersActivity extends BaseActivity<ActivityPapersBinding, PapersPresenter> implements PapersContract.View {

    /**
     * One adapter per list, each built around the matching data list below. The lists are changed
     * in place and the adapter is then notified; they are never swapped for new lists.
     */
    PapersAdapter firstAdapter;
    PapersAdapter secondAdapter;
    PapersAdapter threeAdapter;

    /**
     * Backing lists shared with the adapters. showPapers clears and refills them, showMorePapers
     * appends to them, and updatePaperSetList edits their items.
     */
    List<PaperSet> firstData;
    List<PaperSet> secondData;
    List<PaperSet> threeData;

    /**
     * Category code that decides which category goes into which list. It comes from the intent
     * extra or, when that is empty, from the user's grade in initView. The switches in this class
     * only act for "1001", "1002" and "1003".
     */
    String currentCategory;

    /**
     * Kept as fields so the onScrolled callbacks can ask each list for its last visible position.
     */
    private LinearLayoutManager firstLinearLayoutManager;
    private LinearLayoutManager secondLinearLayoutManager;
    private LinearLayoutManager thirdLinearLayoutManager;
    /**
     * Adapter position of the last visible row in each list, refreshed on every scroll. A list
     * counts as scrolled to its end when this value plus one equals the adapter's item count.
     */
    private int lastVisibleItemOne, lastVisibleItemTwo, lastVisibleItemThree;
    /**
     * Set once a list holds at least as many sets as the total count in a response. From then on,
     * reaching the end of that list no longer requests more pages. Nothing in this class clears
     * them.
     */
    boolean isToBottomOne, isToBottomTwo, isToBottomThree;

    /**
     * Found only in the first list's footer. It is shown when the first list is complete and, when
     * tapped, reveals and loads the second list.
     */
    ImageView ivFirstReSet;
    ImageView ivFirstIcon, ivSecondIcon, ivThirdIcon;
    TextView tvFirstText, tvSecondText, tvThirdText;

    /**
     * One footer per adapter, all from the same layout. A footer shows loading text and an icon
     * while a page is fetched, or the list's completion state, or it is hidden.
     */
    View firstFootView,  secondFootView, thirdFootView;

    @Override
    protected PapersPresenter getPresenter() {
        // Presenter bound to this activity; mPresenter's queryPapers and queryMorePapers feed the
        // lists below.
        return new PapersPresenter(mActivity);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call at the start of initView, so the destroyed
        // activity stops receiving UpdatePaperSetMessage events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle bundle) {
        // Needed for updatePaperSetList to receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
        // May be null or empty when the caller passes no category; that case is resolved after the
        // lists are built.
        currentCategory = getIntent().getStringExtra("currentCategory");
        // All three lists get the same setup: an empty backing list handed to a new adapter, and a
        // vertical LinearLayoutManager kept in a field for the scroll listeners.
        firstData = new ArrayList<>();
        firstAdapter = new PapersAdapter(mActivity, firstData, false);
        firstLinearLayoutManager = new LinearLayoutManager(mActivity);
        firstLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvFirst.setLayoutManager(firstLinearLayoutManager);
        getBinding().rvFirst.setAdapter(firstAdapter);

        secondData = new ArrayList<>();
        secondAdapter = new PapersAdapter(mActivity, secondData, false);
        secondLinearLayoutManager = new LinearLayoutManager(mActivity);
        secondLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvSecond.setLayoutManager(secondLinearLayoutManager);
        getBinding().rvSecond.setAdapter(secondAdapter);

        threeData = new ArrayList<>();
        threeAdapter = new PapersAdapter(mActivity, threeData, false);
        thirdLinearLayoutManager = new LinearLayoutManager(mActivity);
        thirdLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvThree.setLayoutManager(thirdLinearLayoutManager);
        getBinding().rvThree.setAdapter(threeAdapter);

        // The footer is attached before any data arrives. Its text, icon and reset button are
        // looked up once and reused by the scroll listeners and the show callbacks.
        firstFootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paperset_more_foot, null);
        firstAdapter.addFooterView(firstFootView);
        tvFirstText = firstFootView.findViewById(R.id.tv_text);
        ivFirstIcon = firstFootView.findViewById(R.id.iv_icon);
        ivFirstReSet = firstFootView.findViewById(R.id.iv_reset);

        // The second and third footers use the same layout, but only their text and icon views are
        // kept.
        secondFootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paperset_more_foot, null);
        secondAdapter.addFooterView(secondFootView);
        tvSecondText = secondFootView.findViewById(R.id.tv_text);
        ivSecondIcon = secondFootView.findViewById(R.id.iv_icon);

        thirdFootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paperset_more_foot, null);
        threeAdapter.addFooterView(thirdFootView);
        tvThirdText = thirdFootView.findViewById(R.id.tv_text);
        ivThirdIcon = thirdFootView.findViewById(R.id.iv_icon);

        // With no category given, the grade comes from the logged-in user when logged in with a
        // non-null grade. Otherwise it comes from the remote parameter co_visitsdefaultid_setting,
        // falling back to 7. gradeToCategory turns that grade into a category code.
        if (TextUtils.isEmpty(currentCategory)) {
            int defaultGrade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            currentCategory = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().isLoginStatus() &&
                    AppStateManager.getInstance().getLocalUser().getGrade() != null ?
                    AppStateManager.getInstance().getLocalUser().getGrade().intValue() : defaultGrade);
        }

        // The header order matches the order in which showPapers places categories. For "1001" the
        // lists hold 1001, 1002, 1003; for "1003" they hold 1003, 1002, 1001; any other code gives
        // 1002, 1003, 1001.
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
        // Listeners are attached before the first query goes out.
        initEvent();
        // Only the first list is requested here; the second waits for the reset tap and the third
        // for the end of the second.
        mPresenter.queryPapers(currentCategory);
        // The second and third sections start hidden: header, list and count label alike. The
        // listeners in initEvent reveal them in turn.
        getBinding().tvSecondName.setVisibility(View.GONE);
        getBinding().rvSecond.setVisibility(View.GONE);
        getBinding().tvSecondNum.setVisibility(View.GONE);
        getBinding().tvThreeName.setVisibility(View.GONE);
        getBinding().rvThree.setVisibility(View.GONE);
        getBinding().tvThirdNum.setVisibility(View.GONE);
    }

    private void initEvent() {
        // Closing the screen just finishes the activity; no list state is saved.
        getBinding().ivCloe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getBinding().tvUrge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the activity to AliSDKUtils; no list state changes here.
                AliSDKUtils.onContactPaperSetUpdate(mActivity);
            }
        });

        // Load-more fires only when scrolling settles into the idle state with the last adapter
        // position visible. A scroll that passes the end without stopping there does not trigger
        // it.
        getBinding().rvFirst.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstAdapter != null) {
                        // Example: with getItemCount() of 11, the condition holds once onScrolled
                        // has recorded position 10.
                        if (lastVisibleItemOne + 1 == firstAdapter.getItemCount()) {
                            // While incomplete, the footer switches to loading text and icon and
                            // the next page is requested; the result arrives in showMorePapers.
                            // Once isToBottomOne is set, nothing happens here.
                            if (!isToBottomOne) {
                                firstFootView.setVisibility(View.VISIBLE);
                                tvFirstText.setText("加载教辅合集...");
                                tvFirstText.setTextColor(Color.parseColor("#ff191a1d"));
                                ivFirstIcon.setVisibility(View.VISIBLE);

                                if (mPresenter != null) {
                                    // The first list always holds currentCategory, so each case
                                    // passes that same code. Any other code requests nothing.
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
                // Recorded on every scroll, so the idle check above compares against the latest
                // position.
                lastVisibleItemOne = firstLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
        // Reveals the second section and loads its category. Current 1001 and 1003 both pair with
        // 1002, and 1002 pairs with 1003, matching where showPapers puts those responses. The
        // button and the first footer are then hidden.
        ivFirstReSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBinding().tvSecondName.setVisibility(View.VISIBLE);
                getBinding().rvSecond.setVisibility(View.VISIBLE);
                getBinding().tvSecondNum.setVisibility(View.VISIBLE);
                switch (currentCategory) {
                    case "1001":
                        mPresenter.queryPapers("1002");
                        break;
                    case "1002":
                        mPresenter.queryPapers("1003");
                        break;
                    case "1003":
                        mPresenter.queryPapers("1002");
                        break;
                }
                ivFirstReSet.setVisibility(View.GONE);
                firstFootView.setVisibility(View.GONE);
            }
        });
        // Same idle-at-end check as the first list, but with a second step once the list is
        // complete.
        getBinding().rvSecond.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (secondAdapter != null) {
                        if (lastVisibleItemTwo + 1 == secondAdapter.getItemCount()) {
                            if (!isToBottomTwo) {
                                secondFootView.setVisibility(View.VISIBLE);
                                tvSecondText.setText("加载教辅合集...");
                                tvSecondText.setTextColor(Color.parseColor("#ff191a1d"));
                                ivSecondIcon.setVisibility(View.VISIBLE);

                                // The second list's own category: 1002 under 1001 or 1003, and
                                // 1003 under 1002, the same pairing the reset button used.
                                if (mPresenter != null) {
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
                                // second list fully loaded: reveal and load the third list
                                if (getBinding().tvThreeName.getVisibility() != View.VISIBLE) {
                                    getBinding().tvThreeName.setVisibility(View.VISIBLE);
                                    getBinding().rvThree.setVisibility(View.VISIBLE);
                                    getBinding().tvThirdNum.setVisibility(View.VISIBLE);

                                    if (mPresenter != null) {
                                        // Third-list category: 1003 under 1001, and 1001 under
                                        // both 1002 and 1003, matching the third-list branches of
                                        // showPapers.
                                        switch (currentCategory) {
                                            case "1001":
                                                mPresenter.queryPapers("1003");
                                                break;
                                            case "1002":
                                                mPresenter.queryPapers("1001");
                                                break;
                                            case "1003":
                                                mPresenter.queryPapers("1001");
                                                break;
                                        }
                                    }

                                    // The second list has no completion display of its own, so its
                                    // footer, text and icon are all hidden once the third section
                                    // takes over.
                                    secondFootView.setVisibility(View.GONE);
                                    tvSecondText.setVisibility(View.GONE);
                                    ivSecondIcon.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemTwo = secondLinearLayoutManager.findLastVisibleItemPosition();
            }
        });

        // The third list's load-more has no follow-up step. Once it is complete, its footer keeps
        // showing the grey completion text set by the show callbacks.
        getBinding().rvThree.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (threeAdapter != null) {
                        if (lastVisibleItemThree + 1 == threeAdapter.getItemCount()) {
                            if (!isToBottomThree) {
                                thirdFootView.setVisibility(View.VISIBLE);
                                tvThirdText.setText("加载教辅合集...");
                                tvThirdText.setTextColor(Color.parseColor("#ff191a1d"));
                                ivThirdIcon.setVisibility(View.VISIBLE);

                                // Same third-list category pairing used when the section was
                                // revealed.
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

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll for the idle check above.
                lastVisibleItemThree = thirdLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void showPapers(PaperSetList data, String category, boolean isSuccess) {
        // Handles a first-page response. The outer branch on currentCategory and the inner branch
        // on category choose the list. The list is cleared before refilling, so a repeated
        // response replaces its contents instead of duplicating them. Under "1001", a 1001
        // response fills the first list, 1003 the third, and any other category, 1002 included,
        // the second.
        if ("1001".equals(currentCategory)) {
                if ("1001".equals(category)) {
                    if (isSuccess) {
                        firstData.clear();
                        firstData.addAll(data.getList());
                        // Completion test against the server total. Example: a total of 25 with 25
                        // held marks the list complete, and the footer swaps its loading text and
                        // icon for the reset button; with 10 held the footer hides until the next
                        // load-more.
                        if (firstData.size() >= data.getCount()) {
                            isToBottomOne = true;
                            firstFootView.setVisibility(View.VISIBLE);
                            tvFirstText.setVisibility(View.GONE);
                            ivFirstIcon.setVisibility(View.GONE);
                            ivFirstReSet.setVisibility(View.VISIBLE);
                        } else {
                            firstFootView.setVisibility(View.GONE);
                        }
                        // The count label shows the server's total, not how many sets are loaded.
                        getBinding().tvFirstNum.setText("共" + data.getCount() + "本");
                        firstAdapter.notifyDataSetChanged();
                    } else {
                        firstFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取小学试卷合集失败");
                    }
                } else if ("1003".equals(category)) {
                    if (isSuccess) {
                        threeData.clear();
                        threeData.addAll(data.getList());
                        // The third list's completion state keeps its footer visible with grey
                        // completion text instead of a reset button.
                        if (threeData.size() >= data.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.GONE);
                        }
                        getBinding().tvThirdNum.setText("共" + data.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取高中试卷合集失败");
                    }
                } else {
                    if (isSuccess) {
                        secondData.clear();
                        secondData.addAll(data.getList());
                        // The second list only records completion; its footer is hidden either
                        // way. Its scroll listener reads isToBottomTwo to decide when to reveal
                        // the third section.
                        if (secondData.size() >= data.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + data.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        secondFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取初中试卷合集失败");
                    }
                }
        } else if ("1003".equals(currentCategory)) {
                // Under "1003" the first and third lists swap roles: 1003 fills the first list,
                // 1001 the third, and any other category the second.
                if ("1003".equals(category)) {
                    if (isSuccess) {
                        firstData.clear();
                        firstData.addAll(data.getList());
                        if (firstData.size() >= data.getCount()) {
                            isToBottomOne = true;
                            firstFootView.setVisibility(View.VISIBLE);
                            tvFirstText.setVisibility(View.GONE);
                            ivFirstIcon.setVisibility(View.GONE);
                            ivFirstReSet.setVisibility(View.VISIBLE);
                        } else {
                            firstFootView.setVisibility(View.GONE);
                        }
                        getBinding().tvFirstNum.setText("共" + data.getCount() + "本");
                        firstAdapter.notifyDataSetChanged();
                    } else {
                        firstFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取高中试卷合集失败");
                    }
                } else if ("1001".equals(category)) {
                    if (isSuccess) {
                        threeData.clear();
                        threeData.addAll(data.getList());
                        if (threeData.size() >= data.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.GONE);
                        }
                        getBinding().tvThirdNum.setText("共" + data.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取小学试卷合集失败");
                    }
                } else {
                    if (isSuccess) {
                        secondData.clear();
                        secondData.addAll(data.getList());
                        if (secondData.size() >= data.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + data.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        secondFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取初中试卷合集失败");
                    }
                }
        } else {
                // Any other currentCategory uses the 1002 order: 1002 fills the first list, 1001
                // the third, and any other category the second.
                if ("1002".equals(category)) {
                    if (isSuccess) {
                        firstData.clear();
                        firstData.addAll(data.getList());
                        if (firstData.size() >= data.getCount()) {
                            isToBottomOne = true;
                            firstFootView.setVisibility(View.VISIBLE);
                            tvFirstText.setVisibility(View.GONE);
                            ivFirstIcon.setVisibility(View.GONE);
                            ivFirstReSet.setVisibility(View.VISIBLE);
                        } else {
                            firstFootView.setVisibility(View.GONE);
                        }
                        getBinding().tvFirstNum.setText("共" + data.getCount() + "本");
                        firstAdapter.notifyDataSetChanged();
                    } else {
                        firstFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取初中试卷合集失败");
                    }
                } else if ("1001".equals(category)) {
                    if (isSuccess) {
                        threeData.clear();
                        threeData.addAll(data.getList());
                        if (threeData.size() >= data.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.GONE);
                        }
                        getBinding().tvThirdNum.setText("共" + data.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        thirdFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取小学试卷合集失败");
                    }
                } else {
                    if (isSuccess) {
                        secondData.clear();
                        secondData.addAll(data.getList());
                        if (secondData.size() >= data.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + data.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        secondFootView.setVisibility(View.GONE);
                        ToastUtils.show(mActivity, "获取高中试卷合集失败");
                    }
                }
        }
    }

    @Override
    public void showMorePapers(PaperSetList data, String category, boolean isSuccess) {
        // Handles a load-more response with the same routing as showPapers, but appends to the
        // chosen list instead of clearing it. On failure only a toast appears; the footer stays as
        // the scroll listener left it.
        if ("1001".equals(currentCategory)) {
                if ("1001".equals(category)) {
                    if (isSuccess) {
                        firstData.addAll(data.getList());
                        // Example: 20 sets held and a page of 5 arriving with a total of 25 brings
                        // the list to 25, so it is marked complete and the reset button appears.
                        // With 10 held and a page of 10, 20 is still short and the footer hides
                        // again.
                        if (firstData.size() >= data.getCount()) {
                            isToBottomOne = true;
                            firstFootView.setVisibility(View.VISIBLE);
                            tvFirstText.setVisibility(View.GONE);
                            ivFirstIcon.setVisibility(View.GONE);
                            ivFirstReSet.setVisibility(View.VISIBLE);
                        } else {
                            firstFootView.setVisibility(View.GONE);
                        }
                        getBinding().tvFirstNum.setText("共" + data.getCount() + "本");
                        firstAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多小学试卷合集失败");
                    }
                } else if ("1003".equals(category)) {
                    if (isSuccess) {
                        threeData.addAll(data.getList());
                        if (threeData.size() >= data.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.GONE);
                        }
                        getBinding().tvThirdNum.setText("共" + data.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多高中试卷合集失败");
                    }
                } else {
                    if (isSuccess) {
                        // Appending here never reveals the third section; that still needs a
                        // settled scroll at the end of the second list.
                        secondData.addAll(data.getList());
                        if (secondData.size() >= data.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + data.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多初中试卷合集失败");
                    }
                }
        } else if ("1003".equals(currentCategory)) {
                // Same append handling with the first and third roles swapped, as in showPapers.
                if ("1003".equals(category)) {
                    if (isSuccess) {
                        firstData.addAll(data.getList());
                        if (firstData.size() >= data.getCount()) {
                            isToBottomOne = true;
                            firstFootView.setVisibility(View.VISIBLE);
                            tvFirstText.setVisibility(View.GONE);
                            ivFirstIcon.setVisibility(View.GONE);
                            ivFirstReSet.setVisibility(View.VISIBLE);
                        } else {
                            firstFootView.setVisibility(View.GONE);
                        }
                        getBinding().tvFirstNum.setText("共" + data.getCount() + "本");
                        firstAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多高中试卷合集失败");
                    }
                } else if ("1001".equals(category)) {
                    if (isSuccess) {
                        threeData.addAll(data.getList());
                        if (threeData.size() >= data.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.GONE);
                        }
                        getBinding().tvThirdNum.setText("共" + data.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多小学试卷合集失败");
                    }
                } else {
                    if (isSuccess) {
                        secondData.addAll(data.getList());
                        if (secondData.size() >= data.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + data.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多初中试卷合集失败");
                    }
                }
        } else {
                // The 1002 order again: first list 1002, third list 1001, second list any other
                // category.
                if ("1002".equals(category)) {
                    if (isSuccess) {
                        firstData.addAll(data.getList());
                        if (firstData.size() >= data.getCount()) {
                            isToBottomOne = true;
                            firstFootView.setVisibility(View.VISIBLE);
                            tvFirstText.setVisibility(View.GONE);
                            ivFirstIcon.setVisibility(View.GONE);
                            ivFirstReSet.setVisibility(View.VISIBLE);
                        } else {
                            firstFootView.setVisibility(View.GONE);
                        }
                        getBinding().tvFirstNum.setText("共" + data.getCount() + "本");
                        firstAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多初中试卷合集失败");
                    }
                } else if ("1001".equals(category)) {
                    if (isSuccess) {
                        threeData.addAll(data.getList());
                        if (threeData.size() >= data.getCount()) {
                            isToBottomThree = true;
                            thirdFootView.setVisibility(View.VISIBLE);
                            ivThirdIcon.setVisibility(View.GONE);
                            tvThirdText.setText("试卷合集全部加载完毕");
                            tvThirdText.setTextColor(Color.parseColor("#A5AAB3"));
                        } else {
                            thirdFootView.setVisibility(View.GONE);
                        }
                        getBinding().tvThirdNum.setText("共" + data.getCount() + "本");
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多小学试卷合集失败");
                    }
                } else {
                    if (isSuccess) {
                        secondData.addAll(data.getList());
                        if (secondData.size() >= data.getCount()) {
                            isToBottomTwo = true;
                        }
                        secondFootView.setVisibility(View.GONE);
                        getBinding().tvSecondNum.setText("共" + data.getCount() + "本");
                        secondAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, "获取更多高中试卷合集失败");
                    }
                }
        }
    }

    /**
     * Runs on the main thread, so the data lists are edited there. Every set in any of the three
     * lists whose setId equals the message's set takes on its added flag. A set that appears in
     * more than one list is updated in each.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperSetList(UpdatePaperSetMessage updatePaperSetMessage) {
        // Null or empty lists are skipped; otherwise every item is checked, since duplicates are
        // not ruled out.
        if (firstData != null && firstData.size() > 0) {
            for (PaperSet paperSet : firstData) {
                if (paperSet.getSetId().equals(updatePaperSetMessage.getPaperSet().getSetId())) {
                    paperSet.setAdded(updatePaperSetMessage.getPaperSet().getAdded());
                }
            }
        }
        if (secondData != null && secondData.size() > 0) {
            for (PaperSet paperSet : secondData) {
                if (paperSet.getSetId().equals(updatePaperSetMessage.getPaperSet().getSetId())) {
                    paperSet.setAdded(updatePaperSetMessage.getPaperSet().getAdded());
                }
            }
        }
        if (threeData != null && threeData.size() > 0) {
            for (PaperSet paperSet : threeData) {
                if (paperSet.getSetId().equals(updatePaperSetMessage.getPaperSet().getSetId())) {
                    paperSet.setAdded(updatePaperSetMessage.getPaperSet().getAdded());
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen; ActivityPapersBinding is the binding class generated
        // from activity_papers.
        return R.layout.activity_papers;
    }
}
