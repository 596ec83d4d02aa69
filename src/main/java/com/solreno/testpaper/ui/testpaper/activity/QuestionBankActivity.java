/*
 * Shows the question-bank screen: a notice bar built from an online parameter, a rotating
 * hot-search bar, a question total and one PaperListFragment page per paper tag in a TabLayout and
 * ViewPager. initView registers with EventBus, builds the empty fragment list and the pager
 * adapter, then asks the presenter for tags, hot words and, when logged in, the total. The view
 * methods showTag, showHotSearchTag and showPaperTotal display those results. showTag merges the
 * server tag list with the JSON copy kept in AppStateManager, and setTable rebuilds fragments,
 * tabs and tab listeners from tagDetailList. EventBus handlers for login, logout, network, sorting
 * and folder deletion request the tags again, which starts another showTag and setTable pass.
 */
package com.solreno.testpaper.ui.testpaper.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.slideLayout.SliderLayout;
import com.solreno.testpaper.databinding.ActivityQuestionBankBinding;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.folder.message.DeletePaperFromFolderMessage;
import com.solreno.testpaper.ui.main.message.InternetChangeMessage;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.mine.guide.GuideTwoComponent;
import com.solreno.testpaper.ui.mine.message.UpdateCharacterStatusMessage;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.contract.QuestionBankContract;
import com.solreno.testpaper.ui.testpaper.dialog.PaperTypeDialog;
import com.solreno.testpaper.ui.testpaper.dialog.ShowPaperCountDialog;
import com.solreno.testpaper.ui.testpaper.fragment.PaperListFragment;
import com.solreno.testpaper.ui.testpaper.message.GuideTwoMessage;
import com.solreno.testpaper.ui.testpaper.message.PaperTagMessage;
import com.solreno.testpaper.ui.testpaper.message.PaperTagSortMessage;
import com.solreno.testpaper.ui.testpaper.message.RequestPermissionMessage;
import com.solreno.testpaper.ui.testpaper.message.ToQuestionBankMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTeachingMaterialMessage;
import com.solreno.testpaper.ui.testpaper.presenter.QuestionBankPresenter;
import com.solreno.testpaper.ui.testpaper.view.TabViewHolder;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionBankActivity extends BaseActivity<ActivityQuestionBankBinding, QuestionBankPresenter> implements QuestionBankContract.View {
    /**
     * Inflated hot-search items handed to etSearch; setView clears and refills this same list, so
     * a new hot-word string replaces the old views.
     */
    List<View> views = new ArrayList<>();
    /**
     * Tags currently shown as tabs, in tab order; setTable builds one page per entry and guide2
     * searches it for the teaching-material tab.
     */
    List<TagDetail> tagDetailList;
    String[] hotSearchArray;
    /**
     * Pages shared with pagerAdapter, which reads size and items from this list, so it must be
     * rebuilt before the adapter is set again.
     */
    List<Fragment> fragments;
    FragmentStatePagerAdapter pagerAdapter;
    /**
     * Read once from the launching intent in initData and copied into every page's arguments.
     */
    private boolean isToIndexVip;
    /**
     * Paper opened by PermissionCallback when a permission result with request code 2 arrives.
     */
    private Paper permissionPaper;

    //收到返回vip页面的消息时关闭本页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toIndexVip(BackVipShowMessage backVipShowMessage) {
        // Closes only this screen; other subscribers of the same message still receive it.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InternetLister(InternetChangeMessage netMessage) {
        // Tags are reloaded only when the network comes back; a lost connection changes nothing
        // here.
        if (netMessage.isNetOk()) {
            // Logged-in users with a grade use their own grade; guests and users without one use
            // the online parameter, which defaults to 7.
            int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ?
                    AppStateManager.getInstance().getLocalUser().getGrade() :
                    OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            mPresenter.getTag(grade + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTeachingMaterial(ToTeachingMaterialMessage toTeachingMaterialMessage) {

        // Pages are matched by the "type" argument that setTable stores, not by position. If
        // several pages match, the last one is selected; if none match, the current page stays.
        for (Fragment fragment : fragments) {
            Bundle arguments = fragment.getArguments();
            if (arguments != null && AppConfig.MATERIAL_SYNC.equals(arguments.getString("type"))) {
                getBinding().vpPaper.setCurrentItem(fragments.indexOf(fragment));
            }
        }

    }

    /**
     * Priority 100 lets this handler run before lower-priority subscribers. EventBus allows
     * cancelEventDelivery only from POSTING delivery, which is why this handler does not use MAIN.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void PermissionCallback(RequestPermissionMessage permissionMessage) {
        if (permissionMessage.getRequestCode() == 2) {
            if (permissionPaper != null) {
                // Stops other subscribers from also handling this permission result, since this
                // screen opens the paper itself.
                EventBus.getDefault().cancelEventDelivery(permissionMessage);
                Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                intent.putExtra("paper", permissionPaper);
                startActivity(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choosePaperTag(PaperTagMessage paperTagMessage) {
        // Reloads the tag order saved by the sort dialog and shows it through showTag before
        // selecting a page. setTable resets the adapter, so setting the index first would be lost.
        String paperTags = AppStateManager.getInstance().getLocalPaperTags();
        Type type = new TypeToken<List<TagDetail>>() {
        }.getType();
        Gson gson = new Gson();
        // With the stored list passed in, showTag compares it with itself, so the titles always
        // match and the stored order is kept.
        List<TagDetail> tagDetails = gson.fromJson(paperTags, type);
        showTag(tagDetails);
        getBinding().vpPaper.setCurrentItem(paperTagMessage.getIndex());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTouched(LoginOutMessage loginOutMessage) {
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ?
                AppStateManager.getInstance().getLocalUser().getGrade() :
                OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        // Same grade rule as InternetLister, now evaluated as a guest after logout, so the default
        // grade's tags are loaded.
        mPresenter.getTag(grade + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginInMessage loginInMessage) {
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ?
                AppStateManager.getInstance().getLocalUser().getGrade() :
                OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        // After login the user's grade, if set, replaces the default grade and the tag list is
        // fetched again.
        mPresenter.getTag(grade + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paperTagSort(PaperTagSortMessage tagSortMessage) {
        // Uses the grade carried by the message rather than the logged-in user's grade.
        mPresenter.getTag(tagSortMessage.getGrade() + "");
    }

    /**
     * 删除操作后刷新
     *
     * @param updatePaperTypeMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperIsAddStatus(DeletePaperFromFolderMessage updatePaperTypeMessage) {
        // Same grade rule as the other reload handlers; the resulting showTag call rebuilds every
        // page.
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ?
                AppStateManager.getInstance().getLocalUser().getGrade() :
                OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        mPresenter.getTag(grade + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guide2(GuideTwoMessage guideTwoMessage) {
        // Target index is 1-based and defaults to 1; with tags [Chinese, MATERIAL_SYNC, Math] it
        // becomes 2. If several titles match, the last one wins.
        int postion = 1;
        for (TagDetail t : tagDetailList) {
            if (t.getTitle().equals(AppConfig.MATERIAL_SYNC)) {
                postion = tagDetailList.indexOf(t) + 1;
            }
        }
        int width;
        int height;
        // Size of the first tab is used for the highlight button; before tabs exist, 68 by 42 dp
        // is used instead.
        TabLayout.Tab tabAt = getBinding().tlPaperType.getTabAt(0);
        if (tabAt != null) {
            width = tabAt.view.getWidth();
            height = tabAt.view.getHeight();
        } else {
            width = AppUtils.dip2px(mActivity, 68);
            height = AppUtils.dip2px(mActivity, 42);
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(getBinding().cover)
                .setStep_type(2).setMaterialButtonWidth(width).setMaterialButtonHeight(height)
                .setIndex(postion).setHighTargetCorner(AppUtils.dip2px(mActivity, 12))
                .setHighTargetPadding(AppUtils.dip2px(mActivity, 2)).setOutsideTouchable(true).setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // After the guide closes, a logged-in user whose status is not 0 triggers a status
                // update and a question-bank message.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (AppStateManager.getInstance().getLocalUser().getStatus() != 0) {
                        EventBus.getDefault().post(new UpdateCharacterStatusMessage(String.valueOf(AppStateManager.getInstance().getLocalUser().getStatus())));
                        EventBus.getDefault().post(new ToQuestionBankMessage());
                    }
                }

            }
        }).setAlpha(128);
        GuideTwoComponent component = new GuideTwoComponent();
        // When the notice bar is hidden, the guide component is told to leave out its notice part.
        if (getBinding().clNotice.getVisibility() != View.VISIBLE) {
            component.setShowNotice(false);
        }
        builder.addComponent(component);
        Guide guide = builder.createGuide();
        // The listener runs only after createGuide has returned, so guide is already assigned when
        // click fires.
        component.setOnKnowClick(new GuideTwoComponent.onKnowClick() {
            @Override
            public void click() {
                guide.dismiss();
            }
        });
        // Showing is delayed by 400 ms on the cover view, so it happens after pending layout work
        // on the view's queue.
        getBinding().cover.postDelayed(new Runnable() {
            @Override
            public void run() {
                guide.show(mActivity);
            }
        }, 400);

    }

    @Override
    protected QuestionBankPresenter getPresenter() {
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
        // Pairs with the register call in initView; without it EventBus would keep a reference to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_bank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered before any request is sent, so messages posted during start-up already reach
        // this screen.
        EventBus.getDefault().register(this);
        // initData must run first: it creates tagDetailList, fragments and pagerAdapter, which
        // showTag and setTable use.
        initData();
        setNoticeParam();
        // The loading view stays visible until showTag hides it.
        getBinding().us.setVisibility(View.VISIBLE);
        getBinding().us.startLoadAnim();
        mPresenter.getHotTag();
        initEvent();
        if (AppStateManager.getInstance().isLoginStatus()) {
            // The question total is requested only for logged-in users; guests keep the layout's
            // default text.
            mPresenter.getPaperTotal();
        }
    }

    private void initData() {
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip", false);
        tagDetailList = new ArrayList<>();
        fragments = new ArrayList<>();
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ?
                AppStateManager.getInstance().getLocalUser().getGrade() :
                OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        // The adapter reads the shared fragments list directly; setTable calls setAdapter again
        // after each rebuild so the pager reloads its pages.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        // First tag request; its result arrives in showTag, which builds the tabs.
        mPresenter.getTag(grade + "");
    }

    private void initEvent() {

        getBinding().ivQuestionClose.setOnClickListener(v -> finish());
        //题库数按钮
        getBinding().llPaperCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login instead of seeing the count dialog.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "paper_data_clicks", "刷题右上角");
                    new ShowPaperCountDialog(mActivity).show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });

        //搜索栏中间搜索区域
        getBinding().rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "general_search_clicks", "题库");
                    Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "点击首页搜索");
                }

            }
        });
        //热词搜索
        getBinding().etSearch.setOnItemClickListener((position, view) -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                EventUtils.onEvent(mActivity, "general_search_clicks", "题库");
                Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                JumpActivityUtils.login(mActivity, "点击首页搜索");
            }
        });
        //更多打开bottomSheet
        getBinding().tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog needs saved tags, so the button does nothing until showTag has stored
                // them; the selected tab index is passed to it.
                if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalPaperTags())) {
                    EventUtils.onEvent(mActivity, "paper_listTab_clicks", "更多");
                    new PaperTypeDialog(mActivity, getBinding().tlPaperType.getSelectedTabPosition()).show();
                }
            }
        });
    }

    @Override
    public void showHotSearchTag(String tag) {
        // An empty or null string leaves the current hot-word views as they are.
        if (!TextUtils.isEmpty(tag)) {
            // Words are separated by "@": "math@english@exam" gives three items in the bar.
            hotSearchArray = tag.split("@");
            setView();
            getBinding().etSearch.setViews(views);

        }
    }

    @Override
    public void showTag(List<TagDetail> tagDetails) {
        // A null or empty result clears the tabs, and setTable then builds zero pages.
        if (tagDetails != null && tagDetails.size() > 0) {
            // First load with nothing saved: the server list is stored and shown as it is.
            if (TextUtils.isEmpty(AppStateManager.getInstance().getLocalPaperTags())) {
                Gson gson = new Gson();//创建Gson对象
                String tags = gson.toJson(tagDetails);//将List<TagDetail> 转换为JSON字符串
                AppStateManager.getInstance().setLocalPaperTags(tags);
                tagDetailList.clear();
                tagDetailList.addAll(tagDetails);
            } else {
                String tags = AppStateManager.getInstance().getLocalPaperTags();
                Type listType1 = new TypeToken<List<TagDetail>>() {
                }.getType();
                Gson gson = new Gson();
                List<TagDetail> storagePaperList = gson.fromJson(tags, listType1);
                tagDetailList.clear();
                // The saved order is kept only when the user has changed it and the titles are the
                // same set. For example, server [A,B,C] and saved [C,A,B] with the change flag set
                // shows C,A,B; server [A,B,D] shows and saves A,B,D.
                if (isSamePaperTag(tagDetails, storagePaperList) && AppStateManager.getInstance().isChangeLocalPaperTags()) {
                    tagDetailList.addAll(storagePaperList);
                } else {
                    tagDetailList.addAll(tagDetails);
                    String paperTags = gson.toJson(tagDetails);//将List<TagDetail> 转换为JSON字符串
                    AppStateManager.getInstance().setLocalPaperTags(paperTags);
                }
            }
        } else {
            tagDetailList.clear();
        }
        setTable();
        // Hides the loading view on every path, including the empty one.
        getBinding().us.setVisibility(View.GONE);
    }


    private void setNoticeParam() {
        // The default "off" hides the bar. Otherwise the value is split on "@" into at least seven
        // fields: switch, icon URL or off, title, tip, content, action (off, h5 or mini), target,
        // and an optional mini-program path.
        String noticeParam = OnlineParamUtil.getString("co_indexnotice_setting", "off");
        //参数与已关闭的公告相同时不显示
        if (!AppStateManager.getInstance().getIndexNoticeParam().equals(noticeParam)) {
            if ("off".equals(noticeParam)) {
                getBinding().clNotice.setVisibility(View.GONE);

            } else {
                getBinding().clNotice.setVisibility(View.VISIBLE);
                //通知@拼接
                String[] params = noticeParam.split("@");
                // Seven or more fields are needed because indexes up to 6 are read below;
                // "on@off@T@S@C@h5@url" gives exactly seven.
                if (params.length > 6) {
                    //params[0]为off则不显示
                    if ("off".equals(params[0])) {
                        getBinding().clNotice.setVisibility(View.GONE);
                    } else {
                        //设置icon,为off则不显示icon
                        if (!"off".equals(params[1])) {
                            Glide.with(mActivity).load(params[1]).centerCrop()
                                    .placeholder(R.mipmap.notice_ic_icon)
                                    .into(getBinding().ivNoticeIcon);
                        }
                        //设置标题param[2]
                        getBinding().tvNoticeTitle.setText(params[2]);
                        //设置简短描述param[3]
                        getBinding().tvNoticeTips.setText(params[3]);
                        //设置内容描述param[4]
                        getBinding().tvNoticeContent.setText(params[4]);
                        // Any action other than "off" shows the "more" label. Only "h5" and "mini"
                        // lead anywhere; other values show an error toast on click.
                        if (!"off".equals(params[5])) {
                            getBinding().tvNoticeMore.setVisibility(View.VISIBLE);
                            getBinding().clNotice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!AppStateManager.getInstance().isLoginStatus()) {
                                        JumpActivityUtils.login(mActivity, "首页公共栏");
                                        return;
                                    }
                                    // An empty target shows the error toast whatever the action
                                    // is.
                                    if (!TextUtils.isEmpty(params[6])) {
                                        if ("h5".equals(params[5])) {
                                            Intent intent = new Intent(mActivity, PaperUpdateNoticeActivity.class);
                                            // parseH5Url reads the local user, which is safe to
                                            // read here because guests already returned above.
                                            intent.putExtra("url", parseH5Url(params[6]));
                                            EventUtils.onEvent(mActivity, "operation_notice_click");
                                            startActivity(intent);

                                        } else if ("mini".equals(params[5])) {
                                            //小程序
                                            EventUtils.onEvent(mActivity, "operation_notice_click");
                                            // The eighth field is optional and becomes the
                                            // mini-program path; without it the path is an empty
                                            // string.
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
                            getBinding().tvNoticeMore.setVisibility(View.GONE);
                            //打开题库弹窗
                            getBinding().clNotice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!AppStateManager.getInstance().isLoginStatus()) {
                                        JumpActivityUtils.login(mActivity, "首页公共栏");
                                        return;
                                    }
                                    EventUtils.onEvent(mActivity, "paper_data_clicks", "公告");
                                    new ShowPaperCountDialog(mActivity).show();
                                }
                            });
                        }
                        getBinding().ivNoticeClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //关闭后相同的公告不再展示
                                showAnimator(getBinding().clNotice);
                                // The full parameter string is stored, so this exact notice stays
                                // hidden on later visits until the online value changes.
                                AppStateManager.getInstance().setIndexNoticeParam(noticeParam);
                            }
                        });
                    }
                } else {
                    //错误格式，不显示
                    getBinding().clNotice.setVisibility(View.GONE);
                }
            }
        } else {
            getBinding().clNotice.setVisibility(View.GONE);
        }

    }


    private void showAnimator(View inner) {
        // Moves the view right by the parent's full width while keeping its vertical position.
        Animation inAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inAnimation.setDuration(400);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation does not move the view's layout position, so without GONE
                // the bar would jump back into place when the animation ends.
                inner.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        inner.startAnimation(inAnimation);
    }

    private void setTable() {
        // Called after every tag load, so state from the previous pass is cleared first; otherwise
        // tab-selected listeners would pile up.
        fragments.clear();
        getBinding().tlPaperType.clearOnTabSelectedListeners();
        for (TagDetail detail : tagDetailList) {
            PaperListFragment paperListFragment = new PaperListFragment();
            Bundle bundle = new Bundle();
            // The tag title is the page's "type" argument, which toTeachingMaterial later matches
            // against.
            bundle.putString("type", detail.getTitle());
            bundle.putBoolean("isToIndexVip", isToIndexVip);
            paperListFragment.setArguments(bundle);
            fragments.add(paperListFragment);
        }

        getBinding().vpPaper.setAdapter(pagerAdapter);
        // setupWithViewPager recreates the tabs from the adapter's count, so tab j lines up with
        // tagDetailList entry j in the loop below.
        getBinding().tlPaperType.setupWithViewPager(getBinding().vpPaper);

        getBinding().vpPaper.clearOnPageChangeListeners();
        // The limit equals the number of pages, so every page stays alive instead of being rebuilt
        // while swiping.
        getBinding().vpPaper.setOffscreenPageLimit(fragments.size());
        // Listeners are cleared first so repeated rebuilds do not stack slider listeners on the
        // pager.
        getBinding().vpPaper.addOnPageChangeListener(new SliderLayout.SliderOnPageChangeListener(getBinding().tlPaperType, getBinding().slSlide, false));

        for (int j = 0; j < tagDetailList.size(); j++) {
            TabLayout.Tab tabAt = getBinding().tlPaperType.getTabAt(j);
            TabLayout.Tab tab = tabAt.setCustomView(R.layout.item_tablayout);

            TabViewHolder layoutViewHolder = new TabViewHolder(tab.getCustomView());
            layoutViewHolder.tabText.setText(tagDetailList.get(j).getTitle());
            // The first tab starts styled as selected, because a new adapter opens on page 0.
            if (j == 0) {
                layoutViewHolder.tabText.setSelected(true);
                layoutViewHolder.tabText.setTypeface(Typeface.DEFAULT_BOLD);
                layoutViewHolder.ivBg.setVisibility(View.VISIBLE);
                layoutViewHolder.tabText.getPaint().setFakeBoldText(true);
            } else {
                layoutViewHolder.tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                layoutViewHolder.tabText.setSelected(false);
                layoutViewHolder.ivBg.setVisibility(View.GONE);
                layoutViewHolder.tabText.getPaint().setFakeBoldText(false);

            }

        }

        // Changing the page from the tab keeps pager and tabs in step. Styling and analytics are
        // skipped once the activity is finishing, so views are not touched then.
        getBinding().tlPaperType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TabViewHolder layoutViewHolder = new TabViewHolder(tab.getCustomView());
                getBinding().vpPaper.setCurrentItem(tab.getPosition());
                if (ActivityUtils.activityUnFinish(QuestionBankActivity.this)) {

                    EventUtils.onEvent(mActivity, "paper_listTab_clicks", layoutViewHolder.tabText.getText().toString());

                    layoutViewHolder.tabText.setTypeface(Typeface.DEFAULT_BOLD);
                    layoutViewHolder.tabText.setSelected(true);
                    layoutViewHolder.ivBg.setVisibility(View.VISIBLE);
                    layoutViewHolder.tabText.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Reverses the selected style: plain typeface, no fake bold and hidden background.
                TabViewHolder layoutViewHolder = new TabViewHolder(tab.getCustomView());
                if (ActivityUtils.activityUnFinish(QuestionBankActivity.this)) {

                    layoutViewHolder.tabText.setSelected(false);
                    layoutViewHolder.tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    TextPaint paint = layoutViewHolder.tabText.getPaint();
                    layoutViewHolder.ivBg.setVisibility(View.GONE);
                    paint.setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
    }


    /**
     * 判断是否tag相同
     *
     * @param tagDetails
     * @param storagePaperList
     * @return
     */
    private boolean isSamePaperTag(List<TagDetail> tagDetails, List<TagDetail> storagePaperList) {
        // Different counts mean different lists. After that, each new title only has to appear
        // somewhere in the stored list, so order is ignored: [A,B] against [B,A] returns true.
        if (tagDetails.size() != storagePaperList.size()) {
            return false;
        }
        for (TagDetail tagDetail : tagDetails) {
            boolean isSame = false;
            for (TagDetail oldTagDetail : storagePaperList) {
                if (oldTagDetail.getTitle().equals(tagDetail.getTitle())) {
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
     * Appends "?" (or "&" when the address already has a query) and five query fields, with the
     * name, phone and region encoded. For a guest grade, the result ends
     * "...&grade=7&region=...&isVip=N". Its only caller returns early for logged-out users, so
     * getLocalUser is read while logged in.
     */
    private String parseH5Url(String h5Url) {

        // The base URL is kept as it is; only the joining character depends on whether it already
        // has a query string.
        StringBuilder h5UrlBuffer = new StringBuilder(h5Url);
        h5UrlBuffer.append(h5Url.contains("?") ? "&" : "?");
        // Same grade rule as elsewhere, turned into text for the query string.
        String grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null ?
                AppStateManager.getInstance().getLocalUser().getGrade() + "" :
                OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7) + "";
        // Name, phone and region go through Uri.encode so spaces or "&" in them cannot break the
        // query; isVip is written as Y or N.
        h5UrlBuffer.append("username=").append(Uri.encode(AppStateManager.getInstance().getLocalUser().getNickName())).append("&")
                .append("phone=").append(Uri.encode(AppStateManager.getInstance().getLocalUser().getPhoneNumber())).append("&")
                .append("grade=").append(grade).append("&")
                .append("region=").append(Uri.encode(AppStateManager.getInstance().getLocalUser().getArea())).append("&")
                .append("isVip=").append(AppStateManager.getInstance().getLocalUser().isVip() ? "Y" : "N");
        return h5UrlBuffer.toString();
    }

    private void toWeChatMiniProgram(String userName, String path) {
        // A new API instance is created for each launch; userName names the target mini program
        // and path is the page opened inside it.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = 0;
        wxapi.sendReq(req);
    }

    @Override
    public void showPaperTotal(BankDetail bankDetail) {
        // The pattern groups digits in threes, so 1234567 is shown as 1,234,567 where the locale
        // uses commas.
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
        String count = decimalFormat.format(bankDetail.getQuestionCount());
        getBinding().tvPaperNum.setText(count);
    }

    private void setView() {
        // A null or empty array leaves the existing views untouched; otherwise one inflated item
        // per hot word replaces the old list, in the same order.
        if (this.hotSearchArray != null && this.hotSearchArray.length > 0) {
            views.clear();
            for (int i = 0; i < hotSearchArray.length; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_search_hot_text, null);
                TextView tagText = relativeLayout.findViewById(R.id.tv_hot_text);
                tagText.setText(hotSearchArray[i]);
                views.add(relativeLayout);
            }
        }

    }

}
