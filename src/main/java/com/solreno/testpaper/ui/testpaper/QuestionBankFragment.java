/*
 * Builds the question bank screen: a tab strip of paper categories over a pager of
 * PaperListFragment pages, a hot-search carousel, a notice banner driven by an online parameter,
 * and a second-step guide overlay. Tags are requested from the presenter with a grade, come back
 * through showTag, are checked against a JSON copy cached in AppStateManager, and then setTable
 * rebuilds the pages and tabs. EventBus handlers for network, login, folder and sort events
 * request tags again, and other handlers move the pager to the page whose "type" argument matches.
 * The fragment registers on the bus in initView and unregisters in onDestroy.
 */
package com.solreno.testpaper.ui.testpaper;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.constant.AppConfig;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.slideLayout.SliderLayout;
import com.solreno.testpaper.databinding.FragmentQuestionBankBinding;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.folder.message.DeletePaperFromFolderMessage;
import com.solreno.testpaper.ui.main.message.InternetChangeMessage;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.mine.guide.GuideTwoComponent;
import com.solreno.testpaper.ui.mine.message.UpdateCharacterStatusMessage;
import com.solreno.testpaper.ui.testpaper.activity.PaperUpdateNoticeActivity;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.contract.QuestionBankContract;
import com.solreno.testpaper.ui.testpaper.dialog.PaperTypeDialog;
import com.solreno.testpaper.ui.testpaper.dialog.ShowPaperCountDialog;
import com.solreno.testpaper.ui.testpaper.fragment.PaperListFragment;
import com.solreno.testpaper.ui.testpaper.message.GuideOneMessage;
import com.solreno.testpaper.ui.testpaper.message.GuideTwoMessage;
import com.solreno.testpaper.ui.testpaper.message.PaperTagMessage;
import com.solreno.testpaper.ui.testpaper.message.PaperTagSortMessage;
import com.solreno.testpaper.ui.testpaper.message.RequestPermissionMessage;
import com.solreno.testpaper.ui.testpaper.message.ToPaperTypeMessage;
import com.solreno.testpaper.ui.testpaper.message.ToQuestionBankMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTeachingMaterialMessage;
import com.solreno.testpaper.ui.testpaper.presenter.QuestionBankPresenter;
import com.solreno.testpaper.ui.testpaper.view.TabViewHolder;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of QuestionBankContract: the presenter from getPresenter delivers its results
 * through showTag, showHotSearchTag and showPaperTotal.
 */
public class QuestionBankFragment extends BaseFragment<FragmentQuestionBankBinding, QuestionBankPresenter> implements QuestionBankContract.View {

    /**
     * Tabs in display order, replaced by showTag and read by setTable and guide2. Created in
     * initData, so handlers that iterate it need initData to have run.
     */
    List<TagDetail> tagDetailList;
    /**
     * Holds one PaperListFragment per tagDetailList entry, in the same order, each with its tag
     * title under "type". The adapter reads this list live, so its size is the page count.
     */
    List<Fragment> fragments;
    /**
     * Created once in initData and attached again on every setTable call.
     */
    FragmentStatePagerAdapter pagerAdapter;
    /**
     * Type of the page to open on the first layout pass; ignored once isComplete is true.
     */
    String paperType;
    /**
     * Search terms split on '@' from the presenter's string.
     */
    String[] hotSearchArray;

    /**
     * Takes effect only if set before the first global layout pass after setTable.
     */
    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    /**
     * Inflated hot-search rows handed to etSearch; refilled by setView.
     */
    List<View> views = new ArrayList<>();

    /**
     * Set by the first onGlobalLayout after setTable and never reset here, so paperType is applied
     * at most once for the fragment's life.
     */
    boolean isComplete = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InternetLister(InternetChangeMessage message) {

        // Only a report that the network is back triggers a refetch; a lost-network message does
        // nothing.
        if (message.isNetOk()) {
            // Uses the logged-in user's grade when it is non-null; otherwise uses the online
            // parameter, with 7 when unset. Every tag request in this class picks its grade this
            // way except paperTagSort.
            int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null
                    ? AppStateManager.getInstance().getLocalUser().getGrade()
                    : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            // The grade goes out as a string; the reply arrives in showTag, which rebuilds every
            // page.
            mPresenter.getTag(grade + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTeachingMaterial(ToTeachingMaterialMessage message) {
        // Each match calls setCurrentItem, so with duplicate types the last one wins.
        for (Fragment fragment : fragments) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null && AppConfig.MATERIAL_SYNC.equals(bundle.getString("type"))) {
                getBinding().vpPaper.setCurrentItem(fragments.indexOf(fragment));
            }
        }
    }

    /**
     * Priority 1 delivers this ahead of default-priority subscribers of ToPaperTypeMessage in the
     * same thread mode.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void ToPaperTypeIndex(ToPaperTypeMessage message) {
        Log.e("1919", "ToPaperTypeIndex");
        for (Fragment fragment : fragments) {
            Bundle bundle = fragment.getArguments();
            // equals is called on the message's value, so the message must carry a non-null paper
            // type.
            if (bundle != null && message.getPaperType().equals(bundle.getString("type"))) {
                getBinding().vpPaper.setCurrentItem(fragments.indexOf(fragment));
            }
        }
    }

    /**
     * Priority 100 with POSTING makes it run synchronously before lower-priority subscribers;
     * EventBus allows cancelEventDelivery only from a POSTING handler.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void PermissionCallback(RequestPermissionMessage message) {
        // Acts only for request code 2 and only when permissionPaper is set; otherwise the event
        // passes on to other subscribers.
        if (message.getRequestCode() == 2 && permissionPaper != null) {
            // Keeps lower-priority subscribers from also handling this permission result.
            EventBus.getDefault().cancelEventDelivery(message);
            Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
            intent.putExtra("paper", permissionPaper);
            startActivity(intent);
        }
    }

    /**
     * Paper opened after a permission result with code 2; while null the callback does nothing.
     */
    private Paper permissionPaper;

    @Override
    protected QuestionBankPresenter getPresenter() {
        // The presenter is bound to the host activity, not to this fragment.
        return new QuestionBankPresenter(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showPaperTotal(BankDetail bankDetail) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_question_bank;
    }

    @Override
    protected boolean isLazyLoad() {
        // Defers loading to the base class; startInit and guide1 force it through init while
        // isLoaded is false.
        return true;
    }

    @Override
    protected void initView() {
        // Registration comes first so events posted while tags load still reach these handlers.
        EventBus.getDefault().register(this);
        setNoticeParam();
        // us is shown and animated here and set GONE again at the end of showTag.
        getBinding().us.setVisibility(View.VISIBLE);
        getBinding().us.startLoadAnim();
        mPresenter.getHotTag();
    }

    public void startInit() {
        // isAdded keeps init from running on a fragment that is not attached to an activity.
        if (!isLoaded && isAdded()) {
            init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choosePaperTag(PaperTagMessage message) {

        String tagString = AppStateManager.getInstance().getLocalPaperTags();
        List<TagDetail> list = new Gson().fromJson(tagString, new TypeToken<List<TagDetail>>() {
        }.getType());

        // Because the saved list is passed as the server list, isSamePaperTag returns true and
        // either branch in showTag keeps the saved order.
        showTag(list);
        // ViewPager clamps an index outside 0 to count-1 into that range.
        getBinding().vpPaper.setCurrentItem(message.getIndex());
    }


    /**
     * 登录变化接收
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTouched(LoginOutMessage message) {
        // Recomputes the grade after logout, which may now come from the online parameter.
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null
                ? AppStateManager.getInstance().getLocalUser().getGrade()
                : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        mPresenter.getTag(grade + "");
    }


    /**
     * 登录变化接收
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginInMessage message) {

        // After login the user's own grade, if present, takes over from the default.
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null
                ? AppStateManager.getInstance().getLocalUser().getGrade()
                : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        mPresenter.getTag(grade + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paperTagSort(PaperTagSortMessage message) {
        // Uses the grade carried by the message instead of recomputing it from the user.
        mPresenter.getTag(message.getGrade() + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAddStatus(DeletePaperFromFolderMessage message) {
        // Removing a paper from a folder also refetches tags and rebuilds every page.
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null
                ? AppStateManager.getInstance().getLocalUser().getGrade()
                : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        mPresenter.getTag(grade + "");
    }

    @Override
    protected void initData() {

        // The lists and adapter are created before the first getTag call so showTag and setTable
        // have something to fill.
        tagDetailList = new ArrayList<>();
        fragments = new ArrayList<>();
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null
                ? AppStateManager.getInstance().getLocalUser().getGrade()
                : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        // Child fragment manager makes this fragment own the pages. Because the adapter reads
        // fragments directly, a rebuild only needs to refill the list and call setAdapter again.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        mPresenter.getTag(grade + "");
    }

    /**
     * The highest priority here, together with POSTING, runs init synchronously before other
     * subscribers of GuideOneMessage see the event.
     */
    @Subscribe(priority = 10000, threadMode = ThreadMode.POSTING)
    public void guide1(GuideOneMessage message) {
        // Forces the lazy load when the first guide step fires before this fragment has loaded.
        if (!isLoaded) {
            init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guide2(GuideTwoMessage message) {
        // Defaults to 1; if a tag is titled MATERIAL_SYNC, index becomes its 1-based position. For
        // example, the third tab gives 3, and with duplicates the last one wins.
        int index = 1;
        for (TagDetail tagDetail : tagDetailList) {
            if (tagDetail.getTitle().equals(AppConfig.MATERIAL_SYNC)) {
                index = tagDetailList.indexOf(tagDetail) + 1;
            }
        }

        // The first tab's measured size sets the guide button size; with no tab the fallback is 68
        // by 42 dp.
        TabLayout.Tab tab = getBinding().tlPaperType.getTabAt(0);
        int width;
        int height;
        if (tab != null) {
            width = tab.view.getWidth();
            height = tab.view.getHeight();
        } else {
            width = AppUtils.dip2px(mActivity, 68);
            height = AppUtils.dip2px(mActivity, 42);
        }
        GuideBuilder builder = new GuideBuilder();
        // The highlight frames cover with a 12 dp corner and 2 dp padding, and touches outside the
        // overlay are allowed.
        builder.setTargetView(getBinding().cover)
                .setStep_type(2)
                .setMaterialButtonWidth(width)
                .setMaterialButtonHeight(height)
                .setIndex(index)
                .setHighTargetCorner(AppUtils.dip2px(mActivity, 12))
                .setHighTargetPadding(AppUtils.dip2px(mActivity, 2))
                .setOutsideTouchable(true)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        // Only logged-in users with a nonzero status cause the two follow-up
                        // events; visitors and status 0 post nothing.
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            if (AppStateManager.getInstance().getLocalUser().getStatus() != 0) {
                                EventBus.getDefault().post(new UpdateCharacterStatusMessage(AppStateManager.getInstance().getLocalUser().getStatus() + ""));
                                EventBus.getDefault().post(new ToQuestionBankMessage());
                            }
                        }
                    }
                })
                .setAlpha(128);
        GuideTwoComponent component = new GuideTwoComponent();

        // Tells the component to leave out the notice area when the banner is not on screen, so
        // the overlay matches the layout.
        if (getBinding().clNotice.getVisibility() != View.VISIBLE) {
            component.setShowNotice(false);
        }
        builder.addComponent(component);
        Guide guide = builder.createGuide();
        // The lambda captures the local guide, so the know button dismisses this same instance.
        component.setOnKnowClick(new GuideTwoComponent.onKnowClick() {
            @Override
            public void click() {
                guide.dismiss();
            }
        });
        // The overlay is shown 400 ms later through cover's message queue, not immediately.
        getBinding().cover.postDelayed(new Runnable() {
            @Override
            public void run() {
                guide.show(mActivity);
            }
        }, 400);
    }

    @Override
    protected void initEvent() {
        getBinding().rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Visitors are sent to login instead; logged-in users get a logged event and open
                // the search screen with type 0.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity,"general_search_clicks","题库");
                    Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "点击首页搜索");
                }

            }
        });

        // Tapping a carousel item follows the same login check and search path as the search bar.
        getBinding().etSearch.setOnItemClickListener((position, view) -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                EventUtils.onEvent(mActivity,"general_search_clicks","题库");
                Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                JumpActivityUtils.login(mActivity, "点击首页搜索");
            }
        });

        getBinding().tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only after tags have been cached; it receives the currently
                // selected tab position.
                if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalPaperTags())) {
                    EventUtils.onEvent(mActivity,"paper_listTab_clicks","更多");
                    new PaperTypeDialog(mActivity, getBinding().tlPaperType.getSelectedTabPosition()).show();
                }
            }
        });
    }

    @Override
    public void showHotSearchTag(String tagName) {

        // An empty or null string keeps the previous carousel. For example, "a@b@c" becomes three
        // rows.
        if (!TextUtils.isEmpty(tagName)) {
            hotSearchArray = tagName.split("@");
            setView();
            getBinding().etSearch.setViews(views);
        }
    }

    @Override
    public void showTag(List<TagDetail> list) {
        // A null or empty list clears the tabs, but setTable still runs and leaves zero pages.
        if (list != null && list.size() > 0) {
            // With nothing cached yet, the server list is saved and shown as it is.
            if (TextUtils.isEmpty(AppStateManager.getInstance().getLocalPaperTags())) {
                String tag = new Gson().toJson(list);
                AppStateManager.getInstance().setLocalPaperTags(tag);
                tagDetailList.clear();
                tagDetailList.addAll(list);
            } else {
                String tagString = AppStateManager.getInstance().getLocalPaperTags();
                List<TagDetail> localTags = new Gson().fromJson(tagString, new TypeToken<List<TagDetail>>() {
                }.getType());
                tagDetailList.clear();
                // Keeps the cached order only when both lists hold the same titles and the local
                // copy is flagged as changed. Example: server [A,B,C], cached [C,A,B] with the
                // flag set shows C,A,B; server [A,B,D] replaces the cache.
                if (isSamePaperTag(list, localTags) && AppStateManager.getInstance().isChangeLocalPaperTags()) {
                    tagDetailList.addAll(localTags);

                } else {
                    tagDetailList.addAll(list);
                    String tag = new Gson().toJson(list);
                    AppStateManager.getInstance().setLocalPaperTags(tag);
                }
            }
        } else {
            tagDetailList.clear();
        }
        setTable();
        // Runs after every branch, so us is hidden even when no tags arrived.
        getBinding().us.setVisibility(View.GONE);
    }

    private void setNoticeParam() {
        // The value has at least seven '@' fields: switch, icon URL, title, tips, content, action
        // ("h5", "mini" or "off") and target, plus an optional mini path as an eighth field.
        String param = OnlineParamUtil.getString("co_indexnotice_setting", "off");

        // The stored value is the notice the user last closed, so the banner stays hidden until
        // the online value changes.
        if (!AppStateManager.getInstance().getIndexNoticeParam().equals(param)) {
            if ("off".equals(param)) {
                getBinding().clNotice.setVisibility(View.GONE);
            } else {

                getBinding().clNotice.setVisibility(View.VISIBLE);
                String[] params = param.split("@");
                // More than six fields means all seven required indexes exist; shorter values hide
                // the banner.
                if (params.length > 6) {

                    if ("off".equals(params[0])) {
                        getBinding().clNotice.setVisibility(View.GONE);
                    } else {

                        // An icon field of "off" leaves the layout's own image in place.
                        if (!"off".equals(params[1])) {
                            Glide.with(mActivity).load(params[1]).centerCrop().placeholder(R.mipmap.notice_ic_icon).into(getBinding().ivNoticeIcon);
                        }
                        getBinding().tvNoticeTitle.setText(params[2]);
                        getBinding().tvNoticeTips.setText(params[3]);
                        getBinding().tvNoticeContent.setText(params[4]);
                        // Any action other than "off" shows the more marker and makes the banner
                        // open a page or mini program.
                        if (!"off".equals(params[5])) {
                            getBinding().tvNoticeMore.setVisibility(View.VISIBLE);
                            getBinding().clNotice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!AppStateManager.getInstance().isLoginStatus()) {
                                        JumpActivityUtils.login(mActivity, "首页公共栏");
                                        return;
                                    }

                                    // An empty target, or an action other than h5 or mini, ends in
                                    // the same error toast.
                                    if (!TextUtils.isEmpty(params[6])) {
                                        if ("h5".equals(params[5])) {

                                            Intent intent = new Intent(mActivity, PaperUpdateNoticeActivity.class);
                                            intent.putExtra("url", parseH5Url(params[6]));
                                            EventUtils.onEvent(mActivity,"operation_notice_click");
                                            startActivity(intent);
                                        } else if ("mini".equals(params[5])) {
                                            EventUtils.onEvent(mActivity,"operation_notice_click");
                                            // Sends an empty path when the optional eighth field
                                            // is absent.
                                            toWeChatMiniProgram(params[6], params.length > 7 ? params[7] : "");
                                        } else {
                                            ToastUtils.show(mActivity, "发生未知错误");
                                        }
                                    } else {
                                        ToastUtils.show(mActivity, "发生未知错误");
                                    }
                                }
                            });
                        } else {
                            // Without an action, a tap after the login check opens the paper count
                            // dialog instead.
                            getBinding().tvNoticeMore.setVisibility(View.GONE);
                            getBinding().clNotice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (!AppStateManager.getInstance().isLoginStatus()) {
                                        JumpActivityUtils.login(mActivity, "首页公共栏");
                                        return;
                                    }
                                    EventUtils.onEvent(mActivity,"paper_data_clicks","公告");
                                    new ShowPaperCountDialog(mActivity).show();
                                }
                            });
                        }


                        // Closing animates the banner out and stores this exact value, which makes
                        // the check above hide it on later runs.
                        getBinding().ivNoticeClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showAnimator(getBinding().clNotice);
                                AppStateManager.getInstance().setIndexNoticeParam(param);
                            }
                        });
                    }
                } else {
                    getBinding().clNotice.setVisibility(View.GONE);
                }
            }
        } else {
            getBinding().clNotice.setVisibility(View.GONE);
        }
    }

    private void showAnimator(View view) {
        // Moves from 0 to 1 times the view's own width on the X axis, sliding it off to the right.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F);

        translateAnimation.setDuration(400);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation moves only the drawing, not the layout, so the view is set
                // GONE at the end to free its space.
                view.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(translateAnimation);
    }

    private void setTable() {
        // Drops the old pages and tab listeners before they are rebuilt from tagDetailList.
        fragments.clear();
        getBinding().tlPaperType.clearOnTabSelectedListeners();

        for (TagDetail tagDetail : tagDetailList) {
            PaperListFragment fragment = new PaperListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", tagDetail.getTitle());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Setting the adapter again makes the pager read the new list; setupWithViewPager then
        // creates one tab per page.
        getBinding().vpPaper.setAdapter(pagerAdapter);
        getBinding().tlPaperType.setupWithViewPager(getBinding().vpPaper);
        // Clearing page listeners after setupWithViewPager leaves SliderOnPageChangeListener, tied
        // to the tab layout and slSlide, as the only page listener added here.
        getBinding().vpPaper.clearOnPageChangeListeners();
        // Keeps every page alive; for example, five tags keep five pages in memory.
        getBinding().vpPaper.setOffscreenPageLimit(fragments.size());
        getBinding().vpPaper.addOnPageChangeListener(new SliderLayout.SliderOnPageChangeListener(getBinding().tlPaperType, getBinding().slSlide, false));

        for (int i = 0; i < tagDetailList.size(); i++) {
            // getTabAt(i) is not null here because the tabs were just created from an adapter
            // whose count equals tagDetailList.size().
            TabLayout.Tab tab = getBinding().tlPaperType.getTabAt(i).setCustomView(R.layout.item_tablayout);
            TabViewHolder viewHolder = new TabViewHolder(tab.getCustomView());
            viewHolder.tabText.setText(tagDetailList.get(i).getTitle());
            // Styles the first tab as selected to match the pager, which starts at page 0 with the
            // new adapter.
            if (i == 0) {
                viewHolder.tabText.setSelected(true);
                viewHolder.tabText.setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.ivBg.setVisibility(View.VISIBLE);
                viewHolder.tabText.getPaint().setFakeBoldText(true);
            } else {
                viewHolder.tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.tabText.setSelected(false);
                viewHolder.ivBg.setVisibility(View.GONE);
                viewHolder.tabText.getPaint().setFakeBoldText(false);
            }
        }

        getBinding().tlPaperType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabViewHolder viewHolder = new TabViewHolder(tab.getCustomView());
                // The page changes even when the activity is finishing; only the logging and
                // restyling are skipped.
                getBinding().vpPaper.setCurrentItem(tab.getPosition());

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                EventUtils.onEvent(mActivity,"paper_listTab_clicks",viewHolder.tabText.getText().toString());
                viewHolder.tabText.setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.tabText.setSelected(true);
                viewHolder.ivBg.setVisibility(View.VISIBLE);
                viewHolder.tabText.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabViewHolder viewHolder = new TabViewHolder(tab.getCustomView());
                // The same activity check guards the reset to the unselected style.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                viewHolder.tabText.setSelected(false);
                viewHolder.tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                TextPaint textPaint = viewHolder.tabText.getPaint();
                viewHolder.ivBg.setVisibility(View.GONE);
                textPaint.setFakeBoldText(false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Each setTable call adds a listener that removes itself after its first pass. isComplete
        // lets only the first layout pass apply paperType, and if several pages match, the last
        // match wins.
        getBinding().vpPaper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //当VIEW绘制完成后回调此方法
            @Override
            public void onGlobalLayout() {
                // Removing itself first keeps the listener to one run per setTable call.
                getBinding().vpPaper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!isComplete) {

                    if (!TextUtils.isEmpty(paperType)) {
                        for (Fragment fragment1 : fragments) {
                            Bundle bundle = fragment1.getArguments();
                            if (bundle != null && paperType.equals(bundle.getString("type"))) {
                                getBinding().vpPaper.setCurrentItem(fragments.indexOf(fragment1));
                            }
                        }
                    }
                    isComplete = true;
                }
            }
        });
    }


    private boolean isSamePaperTag(List<TagDetail> list, List<TagDetail> oldList) {
        // Different sizes fail at once; otherwise every new title must appear somewhere among the
        // old titles, in any order.
        if (list.size() != oldList.size()) {
            return false;
        } else {
            for (TagDetail t1 : list) {
                boolean isSame = false;
                for (TagDetail t2 : oldList) {
                    // Only new-in-old is checked. For example, [A,B] against [B,A] is true, and so
                    // is [A,A] against [A,B].
                    if (t2.getTitle().equals(t1.getTitle())) {
                        isSame = true;
                    }
                }
                if (!isSame) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Appends "?" (or "&" when the URL already carries a query). Values are URL-encoded
     * before they are appended. For example, "base" becomes
     * "base?username=N&phone=P&grade=7&region=R&isVip=N". It is reached only after the notice
     * click's login check.
     */
    private String parseH5Url(String url) {
        StringBuilder urlBuilder = new StringBuilder(url);

        // Same grade fallback as the tag requests, converted to a string for the query.
        String grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null
                ? String.valueOf(AppStateManager.getInstance().getLocalUser().getGrade())
                : String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));

        // Nickname, phone and area are read from the local user without a login check, which the
        // caller has already made.
        urlBuilder.append(url.contains("?") ? "&" : "?")
                .append("username=").append(Uri.encode(AppStateManager.getInstance().getLocalUser().getNickName())).append("&")
                .append("phone=").append(Uri.encode(AppStateManager.getInstance().getLocalUser().getPhoneNumber())).append("&")
                .append("grade=").append(Uri.encode(grade)).append("&")
                .append("region=").append(Uri.encode(AppStateManager.getInstance().getLocalUser().getArea())).append("&")
                .append("isVip=").append(AppStateManager.getInstance().getLocalUser().isVip() ? "Y" : "N");

        return urlBuilder.toString();
    }

    private void toWeChatMiniProgram(String userName, String path) {

        // The IWXAPI is created for each launch from the fragment's context with a fixed app id.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = userName;
        req.path = path;
        // Always targets the release build of the mini program named by userName; the result of
        // sendReq is not checked.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

        api.sendReq(req);
    }

    private void setView() {
        // An empty or null array keeps the current rows, because views is cleared only when there
        // are new terms.
        if (hotSearchArray != null && hotSearchArray.length > 0) {
            views.clear();
            for (int i = 0; i < hotSearchArray.length; i++) {
                // Each row is inflated with no parent, so its root layout parameters come into
                // play only once etSearch adds it.
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_search_hot_text, null);
                TextView textView = relativeLayout.findViewById(R.id.tv_hot_text);
                textView.setText(hotSearchArray[i]);
                views.add(relativeLayout);

            }
        }
    }
}
