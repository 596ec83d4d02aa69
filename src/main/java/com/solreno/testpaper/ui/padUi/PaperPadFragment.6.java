package com.solreno.testpaper.ui.padUi;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.databinding.FragmentPaperPadBinding;
import com.solreno.testpaper.ui.padUi.adapter.PaperContentPadAdapter;
import com.solreno.testpaper.ui.padUi.bean.PadPaperTagBean;
import com.solreno.testpaper.ui.padUi.contract.IPaperPadContract;
import com.solreno.testpaper.ui.padUi.presenter.PaperPadPresenter;
import com.solreno.testpaper.ui.testpaper.activity.TestActivity;
import com.solreno.testpaper.ui.testpaper.adapter.BlindBoxPaperAdapter;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperPurchaseDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Pad home page. It shows up to three tagged paper sections and a blind-box recommendation pager.
 * Data comes from PaperPadPresenter through the IPaperPadContract.View callbacks.
 */
public class PaperPadFragment extends BaseFragment<FragmentPaperPadBinding, PaperPadPresenter> implements IPaperPadContract.View{

    /**
     * Handler() with no Looper binds to the Looper of the thread that initialises this class.
     * Because the field is static, every instance of the fragment shares it.
     */
    static Handler mHandler = new Handler();
    List<PaperSet> paperSets ;
    List<Paper> paperList;
    PaperContentPadAdapter adapterTwo;
    PaperContentPadAdapter adapterThree;
    PaperContentPadAdapter adapterOne;
    /**
     * Set once the auto-scroll runnable has been posted, so a later showBlindPaper call does not
     * post it again.
     */
    private boolean isRunning;
    private int recommendSize;


    /**
     * Fills the tag sections from data. refresh says whether this call carries a fresh result; the
     * paper sections are rebuilt only when it does.
     */
    @Override
    public void showPaperList(boolean refresh,final PadPaperTagBean data) {

        // Only a refresh with at least one tag rebuilds the sections. A non-refresh call, or a
        // count of 0, takes the error branch below even when data holds papers.
        if (refresh && data.getCount()>0) {

            // A successful refresh hides both error views before the sections are filled.
            getBinding().us.setVisibility(View.GONE);
            getBinding().usPaperLoad.setVisibility(View.GONE);
            // The count picks how many of the three sections are filled, reading list entries 0 to
            // count-1, so data.getList() must hold at least that many entries. Any count above 3
            // hides the error views but fills no section.
            switch (data.getCount() ) {

                case 3:

                    getBinding().tvTagOne.setText(data.getList().get(0).getTitle());
                    adapterOne = new PaperContentPadAdapter(mActivity,data.getList().get(0).getPapers() );
                    // Each RecyclerView gets its own LayoutManager instance, because a
                    // LayoutManager cannot be attached to two RecyclerViews at once.
                    LinearLayoutManager mLayoutManagerOne = new LinearLayoutManager(mActivity);
                    mLayoutManagerOne.setOrientation(LinearLayoutManager.VERTICAL);
                    getBinding().rvPaperOne.setLayoutManager(mLayoutManagerOne);
                    getBinding().rvPaperOne.setAdapter(adapterOne);
                    adapterOne.setOnItemClick(new PaperContentPadAdapter.OnItemClick() {
                        @Override
                        public void click(Paper paper) {

                            // This check order repeats in every item listener in this method. A
                            // non-logged-in user goes to login. A logged-in user opens a free
                            // paper directly. A VIP paper opens only for a VIP user, or when the
                            // online switch isUnVipUseTest is on; everyone else gets the purchase
                            // dialog. A change to this gating or to the extras must be made in all
                            // six copies.
                            if(AppStateManager.getInstance().isLoginStatus()) {

                                if(paper.isVipPaper()) {

                                    if(AppStateManager.getInstance().getLocalUser().isVip()|| OnlineParamSwitchUtils.isUnVipUseTest()) {
                                        // The event value is "1" followed by the title for a VIP
                                        // paper and "2" followed by the title for a free one, so
                                        // the two paths can be told apart in the event data.
                                        EventUtils.onEvent(mActivity, "pad_hotpaper_click", "1"+paper.getTitle());
                                        Intent intent = new Intent(mActivity, TestActivity.class);
                                        intent.putExtra("paper", paper);
                                        // TestActivity receives the same three extras from every
                                        // listener here. Keep the keys and values in step across
                                        // all copies.
                                        intent.putExtra("typeM", "0");
                                        intent.putExtra("isFromHomePagePad", true);
                                        PaperPadFragment.this.startActivity(intent);

                                    }else {
                                        // The purchase dialog takes a list of papers, so the
                                        // clicked paper is wrapped in a one-element list.
                                        List<Paper> papers = new ArrayList<>();
                                        papers.add(paper);
                                        SinglePaperPurchaseDialog dialog  = new SinglePaperPurchaseDialog(mActivity,papers, false);
                                        dialog.show();
                                    }

                                }else {

                                    EventUtils.onEvent(mActivity, "pad_hotpaper_click", "2"+paper.getTitle());
                                    Intent intent = new Intent(mActivity, TestActivity.class);
                                    intent.putExtra("paper", paper);
                                    intent.putExtra("typeM", "0");
                                    intent.putExtra("isFromHomePagePad", true);
                                    PaperPadFragment.this.startActivity(intent);
                                }

                            }else {
                                JumpActivityUtils.login(mActivity,  "");
                            }
                        }
                    });


                    getBinding().tvTagTwo.setText(data.getList().get(1).getTitle());
                    adapterTwo = new PaperContentPadAdapter(mActivity,data.getList().get(1).getPapers() );
                    LinearLayoutManager mLayoutTwo = new LinearLayoutManager(mActivity);
                    mLayoutTwo.setOrientation(LinearLayoutManager.VERTICAL);
                    getBinding().rvPaperTwo.setLayoutManager(mLayoutTwo);
                    getBinding().rvPaperTwo.setAdapter(adapterTwo);
                    adapterTwo.setOnItemClick(new PaperContentPadAdapter.OnItemClick() {
                        @Override
                        public void click(Paper paper) {

                            if(AppStateManager.getInstance().isLoginStatus()) {

                                if(paper.isVipPaper()) {

                                    if(AppStateManager.getInstance().getLocalUser().isVip()|| OnlineParamSwitchUtils.isUnVipUseTest()) {
                                        EventUtils.onEvent(mActivity, "pad_hotpaper_click", "1"+paper.getTitle());
                                        Intent intent = new Intent(mActivity, TestActivity.class);
                                        intent.putExtra("paper", paper);
                                        intent.putExtra("typeM", "0");
                                        intent.putExtra("isFromHomePagePad", true);
                                        PaperPadFragment.this.startActivity(intent);

                                    }else {

                                        List<Paper> papers = new ArrayList<>();
                                        papers.add(paper);
                                        SinglePaperPurchaseDialog dialog  = new SinglePaperPurchaseDialog(mActivity,papers, false);
                                        dialog.show();

                                    }

                                }else {

                                    EventUtils.onEvent(mActivity, "pad_hotpaper_click", "2"+paper.getTitle());
                                    Intent intent = new Intent(mActivity, TestActivity.class);
                                    intent.putExtra("paper", paper);
                                    intent.putExtra("typeM", "0");
                                    intent.putExtra("isFromHomePagePad", true);
                                    PaperPadFragment.this.startActivity(intent);
                                }

                            }else {
                                JumpActivityUtils.login(mActivity,  "");
                            }
                        }
                    });


                    getBinding().tvTagThree.setText(data.getList().get(2).getTitle());
                    adapterThree = new PaperContentPadAdapter(mActivity,data.getList().get(2).getPapers() );
                    LinearLayoutManager mLayoutThree = new LinearLayoutManager(mActivity);
                    mLayoutThree.setOrientation(LinearLayoutManager.VERTICAL);
                    getBinding().rvPaperThree.setLayoutManager(mLayoutThree);
                    getBinding().rvPaperThree.setAdapter(adapterThree);
                    adapterThree.setOnItemClick(new PaperContentPadAdapter.OnItemClick() {
                        @Override
                        public void click(Paper paper) {

                            if(AppStateManager.getInstance().isLoginStatus()) {

                                if(paper.isVipPaper()) {

                                    if(AppStateManager.getInstance().getLocalUser().isVip()|| OnlineParamSwitchUtils.isUnVipUseTest()) {
                                        EventUtils.onEvent(mActivity, "pad_hotpaper_click", "1"+paper.getTitle());
                                        Intent intent = new Intent(mActivity, TestActivity.class);
                                        intent.putExtra("paper", paper);
                                        intent.putExtra("typeM", "0");
                                        intent.putExtra("isFromHomePagePad", true);
                                        PaperPadFragment.this.startActivity(intent);

                                    }else {

                                        List<Paper> papers = new ArrayList<>();
                                        papers.add(paper);
                                        SinglePaperPurchaseDialog dialog  = new SinglePaperPurchaseDialog(mActivity,papers, false);
                                        dialog.show();

                                    }

                                }else {

                                    EventUtils.onEvent(mActivity, "pad_hotpaper_click", "2"+paper.getTitle());
                                    Intent intent = new Intent(mActivity, TestActivity.class);
                                    intent.putExtra("paper", paper);
                                    intent.putExtra("typeM", "0");
                                    intent.putExtra("isFromHomePagePad", true);
                                    PaperPadFragment.this.startActivity(intent);
                                }

                            }else {
                                JumpActivityUtils.login(mActivity,  "");
                            }
                        }
                    });
                    break;

                case 2:

                    getBinding().tvTagOne.setText(data.getList().get(0).getTitle());
                    adapterOne = new PaperContentPadAdapter(mActivity,data.getList().get(0).getPapers() );
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    getBinding().rvPaperOne.setLayoutManager(mLayoutManager);
                    getBinding().rvPaperOne.setAdapter(adapterOne);
                    adapterOne.setOnItemClick(new PaperContentPadAdapter.OnItemClick() {
                        @Override
                        public void click(Paper paper) {

                            if(AppStateManager.getInstance().isLoginStatus()) {

                                if(paper.isVipPaper()) {

                                    if(AppStateManager.getInstance().getLocalUser().isVip()|| OnlineParamSwitchUtils.isUnVipUseTest()) {
                                        EventUtils.onEvent(mActivity, "pad_hotpaper_click", "1"+paper.getTitle());
                                        Intent intent = new Intent(mActivity, TestActivity.class);
                                        intent.putExtra("paper", paper);
                                        intent.putExtra("typeM", "0");
                                        intent.putExtra("isFromHomePagePad", true);
                                        PaperPadFragment.this.startActivity(intent);

                                    }else {

                                        List<Paper> papers = new ArrayList<>();
                                        papers.add(paper);
                                        SinglePaperPurchaseDialog dialog  = new SinglePaperPurchaseDialog(mActivity,papers, false);
                                        dialog.show();

                                    }

                                }else {

                                    EventUtils.onEvent(mActivity, "pad_hotpaper_click", "2"+paper.getTitle());
                                    Intent intent = new Intent(mActivity, TestActivity.class);
                                    intent.putExtra("paper", paper);
                                    intent.putExtra("typeM", "0");
                                    intent.putExtra("isFromHomePagePad", true);
                                    PaperPadFragment.this.startActivity(intent);
                                }

                            }else {
                                JumpActivityUtils.login(mActivity,  "");
                            }
                        }
                    });


                    getBinding().tvTagTwo.setText(data.getList().get(1).getTitle());
                    adapterTwo = new PaperContentPadAdapter(mActivity,data.getList().get(1).getPapers() );
                    LinearLayoutManager mLayoutTwos = new LinearLayoutManager(mActivity);
                    mLayoutTwos.setOrientation(LinearLayoutManager.VERTICAL);
                    getBinding().rvPaperTwo.setLayoutManager(mLayoutTwos);
                    getBinding().rvPaperTwo.setAdapter(adapterTwo);
                    adapterTwo.setOnItemClick(new PaperContentPadAdapter.OnItemClick() {
                        @Override
                        public void click(Paper paper) {

                            if(AppStateManager.getInstance().isLoginStatus()) {

                                if(paper.isVipPaper()) {

                                    if(AppStateManager.getInstance().getLocalUser().isVip()|| OnlineParamSwitchUtils.isUnVipUseTest()) {
                                        EventUtils.onEvent(mActivity, "pad_hotpaper_click", "1"+paper.getTitle());
                                        Intent intent = new Intent(mActivity, TestActivity.class);
                                        intent.putExtra("paper", paper);
                                        intent.putExtra("typeM", "0");
                                        intent.putExtra("isFromHomePagePad", true);
                                        PaperPadFragment.this.startActivity(intent);

                                    }else {

                                        List<Paper> papers = new ArrayList<>();
                                        papers.add(paper);
                                        SinglePaperPurchaseDialog dialog  = new SinglePaperPurchaseDialog(mActivity,papers, false);
                                        dialog.show();

                                    }

                                }else {

                                    EventUtils.onEvent(mActivity, "pad_hotpaper_click", "2"+paper.getTitle());
                                    Intent intent = new Intent(mActivity, TestActivity.class);
                                    intent.putExtra("paper", paper);
                                    intent.putExtra("typeM", "0");
                                    intent.putExtra("isFromHomePagePad", true);
                                    PaperPadFragment.this.startActivity(intent);
                                }

                            }else {
                                JumpActivityUtils.login(mActivity,  "");
                            }
                        }
                    });
                    // With two tags, the third section has no data and is hidden.
                    getBinding().clPaperThree.setVisibility(View.GONE);
                    break;


                case 1:
                    getBinding().tvTagOne.setText(data.getList().get(0).getTitle());
                    adapterOne = new PaperContentPadAdapter(mActivity,data.getList().get(0).getPapers() );
                    LinearLayoutManager mLayoutManagerOnes = new LinearLayoutManager(mActivity);
                    mLayoutManagerOnes.setOrientation(LinearLayoutManager.VERTICAL);
                    getBinding().rvPaperOne.setLayoutManager(mLayoutManagerOnes);
                    getBinding().rvPaperOne.setAdapter(adapterOne);
                    adapterOne.setOnItemClick(new PaperContentPadAdapter.OnItemClick() {
                        @Override
                        public void click(Paper paper) {

                            if(AppStateManager.getInstance().isLoginStatus()) {

                                if(paper.isVipPaper()) {

                                    if(AppStateManager.getInstance().getLocalUser().isVip()|| OnlineParamSwitchUtils.isUnVipUseTest()) {
                                        EventUtils.onEvent(mActivity, "pad_hotpaper_click", "1"+paper.getTitle());
                                        Intent intent = new Intent(mActivity, TestActivity.class);
                                        intent.putExtra("paper", paper);
                                        intent.putExtra("typeM", "0");
                                        intent.putExtra("isFromHomePagePad", true);
                                        PaperPadFragment.this.startActivity(intent);

                                    }else {
                                        List<Paper> papers = new ArrayList<>();
                                        papers.add(paper);
                                        SinglePaperPurchaseDialog dialog  = new SinglePaperPurchaseDialog(mActivity,papers, false);
                                        dialog.show();
                                    }

                                }else {

                                    EventUtils.onEvent(mActivity, "pad_hotpaper_click", "2"+paper.getTitle());
                                    Intent intent = new Intent(mActivity, TestActivity.class);
                                    intent.putExtra("paper", paper);
                                    intent.putExtra("typeM", "0");
                                    intent.putExtra("isFromHomePagePad", true);
                                    PaperPadFragment.this.startActivity(intent);
                                }

                            }else {
                                JumpActivityUtils.login(mActivity,  "");
                            }
                        }
                    });

                    // With one tag, only the first section is shown and the other two are hidden.
                    getBinding().clPaperTwo.setVisibility(View.GONE);
                    getBinding().clPaperThree.setVisibility(View.GONE);

                    break;

            }


        }else {
            // The error view depends on paperSets, not on data. With nothing loaded yet, the
            // full-page view "us" covers the screen; otherwise only the smaller "usPaperLoad" view
            // shows, so the content already on screen stays visible.
            if (paperSets==null || paperSets.size()<1) {
                getBinding().us.setVisibility(View.VISIBLE);
                getBinding().us.setVisibility(View.VISIBLE);
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            }else {
                getBinding().usPaperLoad.setVisibility(View.VISIBLE);
                getBinding().usPaperLoad.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            }
        }
    }



    /**
     * Set to true when the first blind-box result arrives.
     */
    boolean isLoadComplete = false;  //是否加载完成


    BlindBoxPaperAdapter blindBoxPaperAdapter;


    /**
     * Called with the blind-box recommendation result. It replaces the pager contents, rebuilds
     * the indicator points and starts the auto-scroll on the first call.
     */
    @Override
    public void showBlindPaper(PaperList result) {
        isLoadComplete=true;
        // recommendSize comes from the count the result reports, not from the size of the list
        // copied below.
        recommendSize = result.getCount();
        // The list is cleared and refilled in place, so paperList must already be non-null when a
        // result arrives. The adapter created below is handed this same list object.
        paperList.clear();
        paperList.addAll(result.getList());
        getBinding().llPoints.setVisibility(View.VISIBLE);
        // This runs after paperList and recommendSize are updated and before the new adapter is
        // attached, so the points are built from the fresh result.
        initPoints();
        // A new adapter is built for every result rather than notifying the old one.
        // setLoad(false) is applied before the adapter is attached to the pager.
        blindBoxPaperAdapter = new BlindBoxPaperAdapter(mActivity, paperList);
        blindBoxPaperAdapter.setLoad(false);
        getBinding().vpRecommendBoxBottom.setAdapter(blindBoxPaperAdapter);
        // start the auto-scroll only once
        if (!isRunning && mHandler != null) {
            // A Handler queues the same Runnable once per post. Posting again on every result
            // would add another copy of mRunnable to the queue, so isRunning is set right after
            // the first post.
            mHandler.post(mRunnable);
            isRunning  = true;
        }
    }


}
