/*
 * Shows local exam papers either as four tabbed pages or as one page, chosen by the labelType
 * argument. With 5 or 6 there is one TopSchoolPaperFragment under a themed header; any other value
 * gives four TopSchoolPaperFragment pages, labelType 1 to 4, in a ViewPager driven by a tab strip.
 * initData builds the pages and pager, initView picks the visible layout block and fills the area
 * labels, and switchTab keeps tab highlight and pager page in step whichever side changes first. A
 * province picked in the area dialog is posted on EventBus and received here again, which asks the
 * presenter for local schools for the marquee and passes the area to child pages not yet loaded.
 */
package com.solreno.testpaper.ui.testpaper.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.adapter.TabPaperUpdateAdapter;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentFamousSchoolPaperBinding;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.contract.FamousSchoolPaperContract;
import com.solreno.testpaper.ui.testpaper.dialog.CustomTypeDialog;
import com.solreno.testpaper.ui.testpaper.message.LocalPaperSelectAreaMessage;
import com.solreno.testpaper.ui.testpaper.message.LocalPaperTotalMessage;
import com.solreno.testpaper.ui.testpaper.presenter.FamousSchoolPaperPresenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamousSchoolPaperFragment extends BaseFragment<FragmentFamousSchoolPaperBinding, FamousSchoolPaperPresenter> implements FamousSchoolPaperContract.View {
    TabPaperUpdateAdapter adapter;
    /**
     * Pages in pager order, so list index is page index; in four-tab mode indices 0 to 3 match the
     * switchTab cases and the four tab click listeners.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * These four are assigned only in the four-tab branch of initData and stay null when labelType
     * is 5 or 6, which is why selectArea null-checks each one.
     */
    TopSchoolPaperFragment otherFragment;
    TopSchoolPaperFragment hundredFragment;
    TopSchoolPaperFragment provinceFragment;
    TopSchoolPaperFragment cityFragment;
    /**
     * Starts at 1 but is replaced in initData by the labelType argument, or by 0 when the argument
     * is absent; 5 and 6 choose the single-page layout and every other value the four tabs.
     */
    int labelType = 1;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_famous_school_paper;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTotalNum(LocalPaperTotalMessage message) {
        // Both count labels get the same text, e.g. a total of 12 gives 共12份, so the count shows
        // in whichever layout block is visible.
        getBinding().tvPaperNum.setText("共" + message.getTotal() + "份");
        getBinding().tvPaperNum1.setText("共" + message.getTotal() + "份");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectArea(LocalPaperSelectAreaMessage message) {
        if (mPresenter != null) {
            mPresenter.getLocalSchool(message.getArea());
        }

        // Only pages whose isLoad() is false are given the new area; in single-page mode all four
        // fields are null, so only the presenter request above runs.
        if (otherFragment != null && !otherFragment.isLoad()) {
            otherFragment.setAreaProvince(message.getArea());
        }
        if (hundredFragment != null && !hundredFragment.isLoad()) {
            hundredFragment.setAreaProvince(message.getArea());
        }
        if (provinceFragment != null && !provinceFragment.isLoad()) {
            provinceFragment.setAreaProvince(message.getArea());
        }
        if (cityFragment != null && !cityFragment.isLoad()) {
            cityFragment.setAreaProvince(message.getArea());
        }
    }

    @Override
    protected FamousSchoolPaperPresenter getPresenter() {
        // Built with the host activity that the base class holds in mActivity.
        return new FamousSchoolPaperPresenter(this.mActivity);
    }

    @Override
    protected void initView() {
        initEvent();
        // Highlights the first tab and moves the pager to page 0; in four-tab mode the one-shot
        // layout listener set in initData later moves it to page 1.
        switchTab(0);
        // When the stored user area is non-empty it fills both area labels and requests local
        // schools for the marquee; otherwise the labels keep their layout text and no request is
        // made.
        if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
            getBinding().tvArea.setText(AppStateManager.getInstance().getLocalUser().getArea());
            getBinding().tvArea1.setText(AppStateManager.getInstance().getLocalUser().getArea());
            mPresenter.getLocalSchool(AppStateManager.getInstance().getLocalUser().getArea());
        }

        // labelType here still holds its field default of 1 unless initData has already read the
        // argument, and that value decides which block is shown.
        if (labelType == 5 || labelType == 6) {
            // Single-page mode hides the tab header with INVISIBLE, so it keeps its layout space,
            // while the four tabs are removed with GONE.
            getBinding().clFamous.setVisibility(View.INVISIBLE);
            getBinding().clOther.setVisibility(View.VISIBLE);
            getBinding().flCityFamous.setVisibility(View.GONE);
            getBinding().flHundredFamous.setVisibility(View.GONE);
            getBinding().flOtherFamous.setVisibility(View.GONE);
            getBinding().flProvinceFamous.setVisibility(View.GONE);
            showUi();
        } else {
            getBinding().clFamous.setVisibility(View.VISIBLE);
            getBinding().clOther.setVisibility(View.INVISIBLE);
            getBinding().flCityFamous.setVisibility(View.VISIBLE);
            getBinding().flHundredFamous.setVisibility(View.VISIBLE);
            getBinding().flOtherFamous.setVisibility(View.VISIBLE);
            getBinding().flProvinceFamous.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // getArguments() must be non-null here; a missing labelType key yields 0, which falls into
        // the four-tab branch.
        labelType = getArguments().getInt("labelType", 0);
        if (labelType == 5 || labelType == 6) {
            // The single page receives the same labelType, 5 or 6, that this fragment was given.
            TopSchoolPaperFragment topSchoolPaperFragment = new TopSchoolPaperFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("labelType", labelType);
            topSchoolPaperFragment.setArguments(bundle);
            fragments.add(topSchoolPaperFragment);
        } else {
            // The four pages get labelType 1 to 4 and are added in that order, so page index
            // equals labelType minus 1, e.g. the page at index 2 has labelType 3.
            otherFragment = new TopSchoolPaperFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("labelType", 1);
            otherFragment.setArguments(bundle1);
            hundredFragment = new TopSchoolPaperFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("labelType", 2);
            hundredFragment.setArguments(bundle2);
            provinceFragment = new TopSchoolPaperFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putInt("labelType", 3);
            provinceFragment.setArguments(bundle3);
            cityFragment = new TopSchoolPaperFragment();
            Bundle bundle4 = new Bundle();
            bundle4.putInt("labelType", 4);
            cityFragment.setArguments(bundle4);
            fragments.add(otherFragment);
            fragments.add(hundredFragment);
            fragments.add(provinceFragment);
            fragments.add(cityFragment);
        }
        adapter = new TabPaperUpdateAdapter(getChildFragmentManager(), 0, fragments);
        // Swipes call switchTab so the tab highlight follows the pager; switchTab then sets the
        // page the pager is already on, which ViewPager does not report as a new selection, so the
        // two do not call each other in a loop.
        getBinding().vpPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The offscreen limit equals the page count, so every page stays attached to the pager
        // instead of being torn down when it scrolls off screen.
        getBinding().vpPaper.setOffscreenPageLimit(fragments.size());
        getBinding().vpPaper.setAdapter(adapter);
        // Runs after the first layout pass and then removes itself so it fires once; in four-tab
        // mode it opens page 1, which fires onPageSelected and highlights the second tab.
        getBinding().vpPaper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (labelType != 5 && labelType != 6) {
                    getBinding().vpPaper.setCurrentItem(1);
                }
                getBinding().vpPaper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void initEvent() {
        getBinding().flOtherFamous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });

        getBinding().flHundredFamous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });

        getBinding().flProvinceFamous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(2);
            }
        });

        getBinding().flCityFamous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(3);
            }
        });

        getBinding().tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The province list comes from an online parameter; an empty list shows a toast
                // and opens no dialog.
                List<String> areas = OnlineParamSwitchUtils.isProvinceLocalPaperShow();
                if (areas.size() < 1) {
                    ToastUtils.show(mActivity, "暂无可选择的省份");
                    return;
                }
                // The dialog is given the label's current text as its preselected value.
                CustomTypeDialog dialog = new CustomTypeDialog(mActivity, areas, getBinding().tvArea.getText().toString());
                dialog.setClick(new CustomTypeDialog.IClick() {
                    @Override
                    public void onClick(String str) {
                        // Empty or unchanged picks are ignored; a new pick updates this label and
                        // posts the area message that selectArea handles.
                        if (!TextUtils.isEmpty(str) && !str.equals(getBinding().tvArea.getText().toString())) {
                            getBinding().tvArea.setText(str);
                            EventBus.getDefault().post(new LocalPaperSelectAreaMessage(str));
                        }
                    }
                }).show();
            }
        });

        getBinding().tvArea1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the tvArea listener, reading and updating tvArea1 instead.
                List<String> areas = OnlineParamSwitchUtils.isProvinceLocalPaperShow();
                if (areas.size() < 1) {
                    ToastUtils.show(mActivity, "暂无可选择的省份");
                    return;
                }
                CustomTypeDialog dialog = new CustomTypeDialog(mActivity, areas, getBinding().tvArea1.getText().toString());
                dialog.setClick(new CustomTypeDialog.IClick() {
                    @Override
                    public void onClick(String str) {
                        if (!TextUtils.isEmpty(str) && !str.equals(getBinding().tvArea1.getText().toString())) {
                            getBinding().tvArea1.setText(str);
                            EventBus.getDefault().post(new LocalPaperSelectAreaMessage(str));
                        }
                    }
                }).show();
            }
        });
    }

    /**
     * Marks the tab at index as selected with its ring visible and clears the other three, then
     * moves the pager to that page; an index outside 0 to 3 matches no case, changes no tab state
     * and only moves the pager.
     */
    private void switchTab(int index) {
        switch (index) {
            case 0:
                getBinding().flOtherFamous.setSelected(true);
                getBinding().flHundredFamous.setSelected(false);
                getBinding().flProvinceFamous.setSelected(false);
                getBinding().flCityFamous.setSelected(false);
                getBinding().ivOtherFamousRing.setVisibility(View.VISIBLE);
                getBinding().ivHundredFamousRing.setVisibility(View.INVISIBLE);
                getBinding().ivProvinceFamousRing.setVisibility(View.INVISIBLE);
                getBinding().ivCityFamousRing.setVisibility(View.INVISIBLE);
                break;
            case 1:
                getBinding().flOtherFamous.setSelected(false);
                getBinding().flHundredFamous.setSelected(true);
                getBinding().flProvinceFamous.setSelected(false);
                getBinding().flCityFamous.setSelected(false);
                getBinding().ivOtherFamousRing.setVisibility(View.INVISIBLE);
                getBinding().ivHundredFamousRing.setVisibility(View.VISIBLE);
                getBinding().ivProvinceFamousRing.setVisibility(View.INVISIBLE);
                getBinding().ivCityFamousRing.setVisibility(View.INVISIBLE);
                break;
            case 2:
                getBinding().flOtherFamous.setSelected(false);
                getBinding().flHundredFamous.setSelected(false);
                getBinding().flProvinceFamous.setSelected(true);
                getBinding().flCityFamous.setSelected(false);
                getBinding().ivOtherFamousRing.setVisibility(View.INVISIBLE);
                getBinding().ivHundredFamousRing.setVisibility(View.INVISIBLE);
                getBinding().ivProvinceFamousRing.setVisibility(View.VISIBLE);
                getBinding().ivCityFamousRing.setVisibility(View.INVISIBLE);
                break;
            case 3:
                getBinding().flOtherFamous.setSelected(false);
                getBinding().flHundredFamous.setSelected(false);
                getBinding().flProvinceFamous.setSelected(false);
                getBinding().flCityFamous.setSelected(true);
                getBinding().ivOtherFamousRing.setVisibility(View.INVISIBLE);
                getBinding().ivHundredFamousRing.setVisibility(View.INVISIBLE);
                getBinding().ivProvinceFamousRing.setVisibility(View.INVISIBLE);
                getBinding().ivCityFamousRing.setVisibility(View.VISIBLE);
                break;
        }
        getBinding().vpPaper.setCurrentItem(index);
    }

    @Override
    public void showLocalSchool(List<LocalSchoolBean> schoolBeans) {
        // A null or empty list is ignored, so the marquee keeps whatever list and running state it
        // had before.
        if (schoolBeans != null && schoolBeans.size() > 0) {
            getBinding().mvMarquee.setList(schoolBeans);
            getBinding().mvMarquee.startMarquee();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so no further messages reach this fragment; the
        // marquee is stopped so it does not keep cycling after destruction.
        EventBus.getDefault().unregister(this);
        if (getBinding().mvMarquee != null) {
            getBinding().mvMarquee.stopMarquee();
        }
    }

    private void showUi() {
        // Only labelType 6 and 5 are handled; any other value leaves the single-page header as
        // laid out.
        if (labelType == 6) {
            getBinding().tvTitle1.setText("名校联盟联考·精华试卷");
            getBinding().tvCustomTips1.setText("适合：竞赛备考/拔尖需求/培优冲重高");
            getBinding().tvTeacherTips1.setText("联盟试卷荟萃了顶级出题老师的题目，含金量满满");
            getBinding().clOther.setBackgroundResource(R.mipmap.local_bg_lmlk);
            // Online param format: "<avatar url>@<teacher tips>"
            String[] msg = OnlineParamUtil.getString("co_local_lmlk_intro", "default@联盟试卷荟萃了顶级出题老师的题目，含金量满满").split("@");
            // The static tips set above stay unless the split yields at least two parts, e.g.
            // url@tips loads url as the avatar and shows tips. Only msg[1] is used, so tips
            // containing another @ are cut at it. The built-in default also splits into two parts,
            // so this branch runs with default as the image source.
            if (msg.length > 1) {
                Glide.with(mActivity)
                        .load(msg[0])
                        .placeholder(R.mipmap.teacher_avatar)
                        .into(getBinding().ivTeacherAvatar1);
                getBinding().tvTeacherTips1.setText(msg[1]);
            }
        } else if (labelType == 5) {
            getBinding().tvTitle1.setText("教研室母题·紧跟本地考试趋势");
            getBinding().tvCustomTips1.setText("适合：考前冲刺/总复习提分/摸清套路");
            getBinding().tvTeacherTips1.setText("教研室出题与考试息息相关，值得练习");
            getBinding().clOther.setBackgroundResource(R.mipmap.local_bg_jys);
            // Same online format and handling as the labelType 6 branch, under its own parameter
            // key and default text.
            String[] msg = OnlineParamUtil.getString("co_local_jys_intro", "default@教研室出题与考试息息相关，值得练习").split("@");
            if (msg.length > 1) {
                Glide.with(mActivity)
                        .load(msg[0])
                        .placeholder(R.mipmap.teacher_avatar)
                        .into(getBinding().ivTeacherAvatar1);
                getBinding().tvTeacherTips1.setText(msg[1]);
            }
        }
    }

}
