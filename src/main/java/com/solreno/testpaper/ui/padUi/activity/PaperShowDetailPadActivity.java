/*
 * Shows a tablet screen with a vertical list of paper-category tabs on the left, a ViewPager
 * holding one PaperListPadFragment per tab, and a right-hand pane in fl_pad that starts with a
 * placeholder fragment. Tags come from QuestionBankPresenter.getTag(grade) and arrive in showTag,
 * which reconciles them with the tag JSON cached in AppStateManager and then calls setTable to
 * rebuild the tabs and fragments. The first paper chosen replaces the placeholder with a
 * PaperDetailPadFragment, and every later choice is re-posted as a ChangeRightPaperMessage. Many
 * EventBus subscribers react to login, logout, network recovery or folder changes by fetching the
 * tags again. The screen also shows a notice banner and hot search words, both built from
 * '@'-separated strings. It registers with EventBus in initView and unregisters in onDestroy.
 */
package com.solreno.testpaper.ui.padUi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.constant.AppConfig;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityPaperShowDetailPadBinding;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.folder.message.DeletePaperFromFolderMessage;
import com.solreno.testpaper.ui.main.message.InternetChangeMessage;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.mine.guide.GuideThreeComponent;
import com.solreno.testpaper.ui.mine.message.UpdateCharacterStatusMessage;
import com.solreno.testpaper.ui.padUi.adapter.TabAdapter;
import com.solreno.testpaper.ui.padUi.fragment.CustomDefaultPadFragment;
import com.solreno.testpaper.ui.padUi.fragment.PaperDetailPadFragment;
import com.solreno.testpaper.ui.padUi.fragment.PaperListPadFragment;
import com.solreno.testpaper.ui.padUi.message.ChangePaperMessage;
import com.solreno.testpaper.ui.padUi.message.ChangeRightPaperMessage;
import com.solreno.testpaper.ui.padUi.message.ContinueGuideMessage;
import com.solreno.testpaper.ui.testpaper.activity.PaperUpdateNoticeActivity;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.contract.QuestionBankContract;
import com.solreno.testpaper.ui.testpaper.dialog.ShowPaperCountDialog;
import com.solreno.testpaper.ui.testpaper.message.GuideOneMessage;
import com.solreno.testpaper.ui.testpaper.message.GuideTwoMessage;
import com.solreno.testpaper.ui.testpaper.message.PaperTagMessage;
import com.solreno.testpaper.ui.testpaper.message.PaperTagSortMessage;
import com.solreno.testpaper.ui.testpaper.message.RequestPermissionMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTeachingMaterialMessage;
import com.solreno.testpaper.ui.testpaper.presenter.QuestionBankPresenter;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperShowDetailPadActivity extends BaseActivity<ActivityPaperShowDetailPadBinding, QuestionBankPresenter> implements QuestionBankContract.View {
    /**
     * Created again on every setTable call, so it stays null until the first tag list has arrived;
     * toTeachingMaterial and choosePaperTag both use it.
     */
    TabAdapter tabAdapter;
    /**
     * Created once in initData; getItem and getCount read the fragments list at call time, so
     * setTable only has to refill that list and set the adapter again.
     */
    FragmentStatePagerAdapter pagerAdapter;
    /**
     * Kept parallel to tagDetailList: the fragment at index i lists the papers for the tag at
     * index i.
     */
    List<Fragment> fragments;
    /**
     * Tags currently shown; showTag clears and refills it before each setTable call.
     */
    List<TagDetail> tagDetailList;
    /**
     * Hot-search item views handed to etSearch; setView clears and reuses this list.
     */
    List<View> views = new ArrayList<>();
    String[] hotSearchArray;
    /**
     * Tag title to preselect, taken from the "paperType" extra; a missing extra gives null, which
     * setTable treats through TextUtils.isEmpty as no preselection.
     */
    String paperType = "";
    /**
     * Read from the intent once and passed on to every list fragment, to the detail fragment and
     * to TestPaperShowActivity.
     */
    private boolean isToIndexVip;
    /**
     * Read only by PermissionCallback; while it is null that callback lets the event pass on to
     * other subscribers.
     */
    private Paper permissionPaper;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toIndexVip(BackVipShowMessage message) {
        // A BackVipShowMessage closes this screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InternetLister(InternetChangeMessage message) {
        if (message.isNetOk()) {
            // Uses the logged-in user's grade when it is non-null, and otherwise the online
            // default. For example, a logged-out user with no online override causes getTag("7").
            int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ? AppStateManager.getInstance().getLocalUser().getGrade() : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            mPresenter.getTag("" + grade);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTeachingMaterial(ToTeachingMaterialMessage materialMessage) {
        Bundle bundle;
        // Each fragment whose "type" argument equals MATERIAL_SYNC moves the pager and the tab
        // highlight together, so both point at the same index; if several match, the last one
        // wins.
        for (Fragment fragment : fragments) {
            if ((bundle = fragment.getArguments()) != null && AppConfig.MATERIAL_SYNC.equals(bundle.getString("type"))) {
                getBinding().vpPaper.setCurrentItem(fragments.indexOf(fragment));
                tabAdapter.setCurrentIndex(fragments.indexOf(fragment));
            }
        }
    }

    /**
     * POSTING with priority 100 runs on the posting thread ahead of lower-priority subscribers,
     * and EventBus allows cancelEventDelivery only from a POSTING handler. Request code 2 with a
     * paper present consumes the event and opens that paper.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void PermissionCallback(RequestPermissionMessage requestPermissionMessage){
        if (requestPermissionMessage.getRequestCode() == 2) {
            if (permissionPaper != null) {
                EventBus.getDefault().cancelEventDelivery(requestPermissionMessage);
                Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                intent.putExtra("paper", permissionPaper);
                intent.putExtra("isToIndexVip", isToIndexVip);
                startActivity(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choosePaperTag(PaperTagMessage tagMessage) {
        // Reads the cached tag JSON instead of asking the server; showTag then decides whether to
        // use that order, and the message index picks the tab.
        String tagContent = AppStateManager.getInstance().getLocalPaperTags();
        List<TagDetail> tagDetails = new Gson().fromJson(tagContent,
                new TypeToken<List<TagDetail>>() {
                }.getType());
        showTag(tagDetails);
        getBinding().vpPaper.setCurrentItem(tagMessage.getIndex());
        tabAdapter.setCurrentIndex(tagMessage.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTouched(LoginOutMessage touchEvent) {
        // Reloads the tags for whichever grade applies once the logout has been handled: the
        // user's grade, or the online default of 7.
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null
                ? AppStateManager.getInstance().getLocalUser().getGrade() : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        mPresenter.getTag("" + grade);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginInMessage touchEvent) {
        // A login also refreshes the hot search words before the tags are reloaded.
        mPresenter.getHotTag();
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null
                ? AppStateManager.getInstance().getLocalUser().getGrade() : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        mPresenter.getTag("" + grade);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paperTagSort(PaperTagSortMessage touchEvent) {
        // Uses the grade carried by the message instead of the user's or the default grade.
        mPresenter.getTag("" + touchEvent.getGrade());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAddStatus(DeletePaperFromFolderMessage deleteMessage) {
        // A paper removed from a folder triggers a full tag reload, and setTable then rebuilds
        // every list fragment.
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null
                ? AppStateManager.getInstance().getLocalUser().getGrade() : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        mPresenter.getTag("" + grade);
    }

    @Override
    public void showPaperTotal(BankDetail bankDetail) {

    }

    @Subscribe(priority = 10000, threadMode= ThreadMode.POSTING)
    public void guide1(GuideOneMessage guideOneMessage) {
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void guide2(GuideTwoMessage guideTwoMessage) {
        // 1-based position of the MATERIAL_SYNC tag, or 1 when it is missing; for the tags [A,
        // MATERIAL_SYNC, C] it becomes 2.
        int charactorLocation = 1;
        for (TagDetail tagDetail:tagDetailList) {
            if (tagDetail.getTitle().equals(AppConfig.MATERIAL_SYNC)) charactorLocation = tagDetailList.indexOf(tagDetail) + 1;
        }

        // An 88 × 52 dp size converted to pixels for the guide button.
        int width = AppUtils.dip2px(mActivity, 88);
        int height = AppUtils.dip2px(mActivity, 52);

        GuideBuilder builder = new GuideBuilder();
        // The guide highlights the cover view with rounded corners and padding, uses a mask alpha
        // of 128 out of 255, and receives the tag position through setIndex.
        builder.setTargetView(getBinding().cover)
                .setStep_type(3)
                .setMaterialButtonWidth(width)
                .setMaterialButtonHeight(height)
                .setIndex(charactorLocation)
                .setHighTargetCorner(AppUtils.dip2px(mActivity, 12))
                .setHighTargetPadding(AppUtils.dip2px(mActivity, 2))
                .setOutsideTouchable(true)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        // When the guide closes for a logged-in user with a non-zero status, that
                        // status is posted as a string in an UpdateCharacterStatusMessage.
                        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getStatus() != 0) {
                            EventBus.getDefault().post(new UpdateCharacterStatusMessage(String.valueOf(AppStateManager.getInstance().getLocalUser().getStatus())));
                        }
                    }
                })
                .setAlpha(128);


        GuideThreeComponent guideThreeComponent = new GuideThreeComponent();

        // The guide leaves out its notice part when the notice banner is not visible, because
        // setNoticeParam may have hidden it.
        if (getBinding().clNotice.getVisibility() != View.VISIBLE) guideThreeComponent.setShowNotice(false);

        builder.addComponent(guideThreeComponent);
        Guide guide = builder.createGuide();

        // The "know" button closes the guide and also finishes this activity.
        guideThreeComponent.setOnKnowClick(new GuideThreeComponent.onKnowClick() {
            @Override
            public void click() {
                guide.dismiss();
                finish();
            }
        });
        // Posted to the cover view's queue so the guide appears 400 ms later instead of at once.
        getBinding().cover.postDelayed(new Runnable() {
            @Override
            public void run() {
                guide.show(mActivity);
            }
        }, 400);

    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void changePaperFragment(ChangePaperMessage changePaperMessage) {
        // Only the first paper builds the detail fragment; after that the paper is broadcast with
        // false as its second argument, so the fragment that already exists can switch to it.
        if(isInit) {
            EventBus.getDefault().post(new ChangeRightPaperMessage(changePaperMessage.getPaper(), false, isToIndexVip));
        } else {
            initFragment(changePaperMessage.getPaper());
        }

        // The guide page opens only when the screen was not started with the "guide" extra, the
        // half-paper guide has not been shown, and the online switch does not start with "off";
        // with no online value, "off" applies and nothing opens.
        String guideString = OnlineParamUtil.getString("co_popupguide_setting", "off");

        if(!getIntent().getBooleanExtra("guide", false) && !AppStateManager.getInstance().isShowHalfPaperGuide() && !guideString.startsWith("off")) {
            Intent intent = new Intent(mActivity, PaperGuidePadActivity.class);
            intent.putExtra("isShowVideo", false);
            startActivity(intent);
        }
    }

    /**
     * Becomes true once in initFragment and is never reset, so the detail fragment is created only
     * once per activity.
     */
    private boolean isInit = false;

    private void initFragment(Paper paper) {
        // A null paper returns before isInit is set, which leaves the placeholder in place and
        // lets a later paper still build the fragment.
        if (isInit || paper == null) return;
        isInit = true;
        PaperDetailPadFragment paperDetailPadFragment = new PaperDetailPadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paper", paper);
        bundle.putSerializable("isToIndexVip", isToIndexVip);
        paperDetailPadFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace swaps out the placeholder that initPadFragment added to the same container.
        fragmentTransaction.replace(R.id.fl_pad, paperDetailPadFragment);
        fragmentTransaction.commit();
    }


    @Subscribe(threadMode= ThreadMode.MAIN)
    public void continueGuide(ContinueGuideMessage continueGuideMessage) {
        String guideString = OnlineParamUtil.getString("co_popupguide_setting", "off");
        // Same gate as in changePaperFragment, but without checking the "guide" extra.
        if (!AppStateManager.getInstance().isShowHalfPaperGuide() && !guideString.startsWith("off")) {
            //弹出须知
            Intent intent = new Intent(mActivity, PaperGuidePadActivity.class);
            intent.putExtra("isShowVideo", false);
            startActivity(intent);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_show_detail_pad;
    }

    @Override
    protected QuestionBankPresenter getPresenter() {
        return new QuestionBankPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering first lets events posted during the rest of setup reach this activity;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        paperType = getIntent().getStringExtra("paperType");

        // initData creates tagDetailList, fragments and pagerAdapter, which showTag and setTable
        // need when the tag response comes back.
        initData();

        // The notice visibility set here is read later by the guide code to decide whether the
        // guide includes its notice part.
        setNoticeParam();

        // us is shown and its load animation started here; showTag sets it to GONE again.
        getBinding().us.setVisibility(View.VISIBLE);
        getBinding().us.startLoadAnim();
        mPresenter.getHotTag();

        initPadFragment();
    }

    //占位
    private void initPadFragment() {
        // The placeholder text is passed through the "text" argument; add is used here, and
        // initFragment later replaces this fragment.
        CustomDefaultPadFragment customDefaultPadFragment = new CustomDefaultPadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", "请选择试卷后查看详情");
        customDefaultPadFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_pad, customDefaultPadFragment);
        fragmentTransaction.commit();
    }

    protected void initData() {
        tagDetailList = new ArrayList<>();
        fragments = new ArrayList<>();
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip", false);
        // Same grade fallback as elsewhere: the user's grade, or the online value with default 7.
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null
                ? AppStateManager.getInstance().getLocalUser().getGrade() : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance at that position instead of creating a new one.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        // The tag request is sent before the click listeners are wired up; its result arrives in
        // showTag.
        mPresenter.getTag("" + grade);
        initEvent();
    }

    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Search needs a login; otherwise the login page opens with a source label.
        getBinding().rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "pad_search_clicks", "试卷分类页");
                    Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "点击首页搜索");
                }
            }
        });

        // A hot-word click behaves like the search bar: the position is not passed on, and a plain
        // search page opens.
        getBinding().etSearch.setOnItemClickListener((position, view) -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                EventUtils.onEvent(mActivity, "pad_search_clicks", "试卷分类页");
                Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                JumpActivityUtils.login(mActivity, "点击首页搜索");
            }

        });
    }

    @Override
    public void showHotSearchTag(String tags) {
        // The words are split on '@', so "a@b@c" gives three views; a null or empty string leaves
        // the earlier views in place.
        if (!TextUtils.isEmpty(tags)) {
            hotSearchArray = tags.split("@");
            setView();
            getBinding().etSearch.setViews(views);
        }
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
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showTag(List<TagDetail> tagDetails) {
        // With no cache, the server list is shown and stored. With a cache, the cached order is
        // kept only when the titles match and isChangeLocalPaperTags is true; otherwise the server
        // list replaces the cache. For example, server [A,B,C] and cache [C,A,B] with the flag set
        // shows C,A,B, while server [A,B,D] shows and stores A,B,D.
        if (tagDetails != null && tagDetails.size() > 0) {
            if (TextUtils.isEmpty(AppStateManager.getInstance().getLocalPaperTags())) {
                String tagContent = new Gson().toJson(tagDetails);
                AppStateManager.getInstance().setLocalPaperTags(tagContent);
                tagDetailList.clear();
                tagDetailList.addAll(tagDetails);
            } else {
                String tagContent = AppStateManager.getInstance().getLocalPaperTags();
                List<TagDetail> localList = new Gson().fromJson(tagContent,
                        new TypeToken<List<TagDetail>>() {
                        }.getType());
                tagDetailList.clear();
                if (isSamePaperTag(tagDetails, localList) && AppStateManager.getInstance().isChangeLocalPaperTags()) {
                    tagDetailList.addAll(localList);
                } else {
                    tagDetailList.addAll(tagDetails);
                    String reCreateTagContent = new Gson().toJson(tagDetails);
                    AppStateManager.getInstance().setLocalPaperTags(reCreateTagContent);
                }
            }
        } else {
            // Null or empty input clears the tags, so setTable still runs and builds zero tabs.
            tagDetailList.clear();
        }
        setTable();
        getBinding().us.setVisibility(View.GONE);
    }

    /**
     * The online value is '@'-separated: [0] on/off, [1] icon URL or "off", [2] title, [3] tips,
     * [4] content, [5] action ("off" opens a count dialog, "h5" a web page, "mini" a mini
     * program), [6] target, and an optional [7] path. It defaults to "off", which hides the
     * banner.
     */
    private void setNoticeParam() {
        String param = OnlineParamUtil.getString("co_indexnotice_setting", "off");

        // A value equal to the one stored when the user closed the banner keeps it hidden; any
        // changed value shows it again.
        if (AppStateManager.getInstance().getIndexNoticeParam().equals(param)) {
            getBinding().clNotice.setVisibility(View.GONE);
            return;
        }
        if ("off".equals(param)) {
            getBinding().clNotice.setVisibility(View.GONE);
            return;
        } else {
            getBinding().clNotice.setVisibility(View.VISIBLE);
        }
        String[] params = param.split("@");
        // At least seven fields are required; any shorter value hides the banner.
        if (params.length > 6) {
            if ("off".equals(params[0])) {
                getBinding().clNotice.setVisibility(View.GONE);
            } else {
                if (!"off".equals(params[1])) {
                    // The icon is loaded only when [1] is not "off"; notice_ic_icon is shown until
                    // the image loads.
                    Glide.with(mActivity).load(params[1]).centerCrop().placeholder(R.mipmap.notice_ic_icon).into(getBinding().ivNoticeIcon);

                }
                getBinding().tvNoticeTitle.setText(params[2]);
                getBinding().tvNoticeTips.setText(params[3]);
                getBinding().tvNoticeContent.setText(params[4]);

                if (!"off".equals(params[5])) {
                    getBinding().tvNoticeMore.setVisibility(View.VISIBLE);
                    getBinding().clNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AppStateManager.getInstance().isLoginStatus()) {
                                JumpActivityUtils.login(mActivity, "首页公共栏");
                                return;
                            }
                            // An empty target shows an error toast instead of navigating.
                            if (TextUtils.isEmpty(params[6])) {
                                ToastUtils.show(mActivity, "发生未知错误");
                            } else {
                                // "h5" opens the URL with user query parameters added by
                                // parseH5Url, "mini" launches the mini program with [7] as its
                                // path or "" when absent, and any other action shows an error
                                // toast.
                                if ("h5".equals(params[5])) {
                                    Intent intent = new Intent(mActivity, PaperUpdateNoticeActivity.class);
                                    intent.putExtra("url", parseH5Url(params[6]));
                                    EventUtils.onEvent(mActivity, "operation_notice_click");
                                    startActivity(intent);
                                } else if ("mini".equals(params[5])) {
                                    EventUtils.onEvent(mActivity, "operation_notice_click");
                                    toWeChatMiniProgram(params[6], params.length > 7 ? params[7] : "");
                                } else {
                                    ToastUtils.show(mActivity, "发生未知错误");
                                }
                            }

                        }
                    });
                } else {
                    getBinding().tvNoticeMore.setVisibility(View.GONE);
                    getBinding().clNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AppStateManager.getInstance().isLoginStatus()) {
                                JumpActivityUtils.login(mActivity, "首页公共栏");
                                return;
                            }
                            // With the action set to "off", a click opens the paper-count dialog,
                            // but still only for a logged-in user.
                            EventUtils.onEvent(mActivity, "paper_data_clicks", "公告");
                            ShowPaperCountDialog showPaperCountDialog = new ShowPaperCountDialog(mActivity);
                            showPaperCountDialog.show();
                        }
                    });
                }

                getBinding().ivNoticeClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Storing the current value means the check at the top of setNoticeParam
                        // keeps this same banner hidden on later visits.
                        showAnimator(getBinding().clNotice);
                        AppStateManager.getInstance().setIndexNoticeParam(param);
                    }
                });

            }
        } else {
            getBinding().clNotice.setVisibility(View.GONE);
        }
    }

    private void showAnimator(View view) {
        // Moves the view from its own position to one full width to the right, with Y unchanged.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        );
        translateAnimation.setDuration(400);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A translate animation does not change layout, so the view is set to GONE only
                // when the animation ends.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(translateAnimation);
    }

    private void setTable() {
        // Rebuilds one PaperListPadFragment per tag, with "type" set to the title, "index" set to
        // the position, and isToIndexVip, together with a new TabAdapter over the same list.
        fragments.clear();
        int selectIndex = 0;
        tabAdapter = new TabAdapter(mActivity, tagDetailList);
        for (TagDetail d : tagDetailList) {
            PaperListPadFragment paperListPadFragment = new PaperListPadFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", d.getTitle());
            bundle.putInt("index", tagDetailList.indexOf(d));
            bundle.putBoolean("isToIndexVip", isToIndexVip);
            paperListPadFragment.setArguments(bundle);
            fragments.add(paperListPadFragment);
            // Preselects the tag whose title equals paperType; when several match, the last one
            // wins, and with no match selection stays at 0.
            if (!TextUtils.isEmpty(paperType) && paperType.equals(d.getTitle())) {
                selectIndex = tagDetailList.indexOf(d);
            }
        }
        // Setting the adapter again makes the pager read the refilled fragments list.
        getBinding().vpPaper.setAdapter(pagerAdapter);

        getBinding().vpPaper.clearOnPageChangeListeners();
        // The limit equals the tag count, so every list page stays alive once it has been created.
        getBinding().vpPaper.setOffscreenPageLimit(fragments.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // A tab click moves the pager and asks that tag's list fragment to refresh its current
        // paper.
        tabAdapter.setClick(new TabAdapter.TabClick() {
            @Override
            public void click(int position) {

                getBinding().vpPaper.setCurrentItem(position);
                PaperListPadFragment paperListPadFragment = (PaperListPadFragment) fragments.get(position);
                paperListPadFragment.updateCurrentPaper();
            }
        });
        getBinding().tlPaperType.setAdapter(tabAdapter);
        getBinding().tlPaperType.setLayoutManager(linearLayoutManager);

        //新手指引
        if (AppUtils.isPad(mActivity) && getIntent().getBooleanExtra("guide", false)) {
            int charactorLocation = 1;
            for (TagDetail tagDetail:tagDetailList) {
                if (tagDetail.getTitle().equals(AppConfig.MATERIAL_SYNC)) charactorLocation = tagDetailList.indexOf(tagDetail) + 1;
            }

            int width = AppUtils.dip2px(mActivity, 88);
            int height = AppUtils.dip2px(mActivity, 52);

            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(getBinding().cover)
                    .setStep_type(3)
                    .setMaterialButtonWidth(width)
                    .setMaterialButtonHeight(height)
                    .setIndex(charactorLocation)
                    .setHighTargetCorner(AppUtils.dip2px(mActivity, 12))
                    .setHighTargetPadding(AppUtils.dip2px(mActivity, 2))
                    .setOutsideTouchable(true)
                    .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                        @Override
                        public void onShown() {
                        }

                        @Override
                        public void onDismiss() {
                            if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getStatus() != 0) {
                                EventBus.getDefault().post(new UpdateCharacterStatusMessage(String.valueOf(AppStateManager.getInstance().getLocalUser().getStatus())));
                            }
                        }
                    })
                    .setAlpha(128);

            GuideThreeComponent guideThreeComponent = new GuideThreeComponent();

            if (getBinding().clNotice.getVisibility() != View.VISIBLE) guideThreeComponent.setShowNotice(false);

            builder.addComponent(guideThreeComponent);
            Guide guide = builder.createGuide();

            guideThreeComponent.setOnKnowClick(new GuideThreeComponent.onKnowClick() {
                @Override
                public void click() {
                    guide.dismiss();
                    finish();
                }
            });
            getBinding().cover.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guide.show(mActivity);
                }
            }, 400);
            selectIndex = charactorLocation - 1;
            tabAdapter.setCurrentIndex(selectIndex);
            getBinding().vpPaper.setCurrentItem(selectIndex);
        } else {
            // Without the guide, the paperType match or index 0 is selected in both the tab list
            // and the pager.
            tabAdapter.setCurrentIndex(selectIndex);
            getBinding().vpPaper.setCurrentItem(selectIndex);
        }
        // The first tag's list fragment is asked to update with position 0, whichever tab is
        // selected; with no tags this step is skipped.
        if (!fragments.isEmpty()) {
            PaperListPadFragment paperListPadFragment = (PaperListPadFragment) fragments.get(0);
            paperListPadFragment.updateCurrentPaper(0);
        }
    }

    /**
     * Ignores order: the sizes must be equal and each server title must appear somewhere in the
     * local list, so [A,B] and [B,A] count as the same.
     */
    private boolean isSamePaperTag(List<TagDetail> serverList, List<TagDetail> localList) {
        if (serverList.size() != localList.size()) {
            return false;
        }
        for (TagDetail serverTag : serverList) {
            boolean isSame = false;
            for (TagDetail localTag : localList) {
                if (localTag.getTitle().equals(serverTag.getTitle())) {
                    isSame = true;
                }
            }
            if (!isSame) {
                return false;
            }
        }
        return true;
    }

    /**
     * "?" is appended, or "&" when the URL already carries a query. The nickname, phone and
     * region are URL-encoded. For a logged-out user with no online override, grade=7.
     */
    private String parseH5Url(String url) {
        // For example, the URL "page" becomes "page?username=…&phone=…&grade=…&region=…&isVip=Y";
        // the user data is read without a login check here, because the notice click only reaches
        // this method when logged in.
        StringBuilder stringBuffer = new StringBuilder(url);

        String grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ? String.valueOf(AppStateManager.getInstance().getLocalUser().getGrade())
                : String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));

        stringBuffer.append(url.contains("?") ? "&" : "?").append("username=").append(Uri.encode(AppStateManager.getInstance().getLocalUser().getNickName()))
                .append("&").append("phone=").append(Uri.encode(AppStateManager.getInstance().getLocalUser().getPhoneNumber()))
                .append("&").append("grade=").append(grade)
                .append("&").append("region=").append(Uri.encode(AppStateManager.getInstance().getLocalUser().getArea()))
                .append("&").append("isVip=").append(AppStateManager.getInstance().getLocalUser().isVip() ? "Y" : "N");
        return stringBuffer.toString();
    }

    private void toWeChatMiniProgram(String username, String path) {
        // The mini program is identified by [6], passed as username, and opened at [7] as its path
        // in the release build; sendReq hands the request to the client app.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username; // 填小程序原始id
        req.path = path;          //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    private void setView() {
        if (hotSearchArray != null && hotSearchArray.length > 0) {
            // A null or empty array keeps the existing views. Otherwise one item_search_hot_text
            // view is inflated per word, with no parent, and given that word's text.
            views.clear();
            for (int i = 0; i < hotSearchArray.length; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_search_hot_text, null);
                TextView textView = relativeLayout.findViewById(R.id.tv_hot_text);
                textView.setText(hotSearchArray[i]);
                views.add(relativeLayout);
            }
        }
    }
}
