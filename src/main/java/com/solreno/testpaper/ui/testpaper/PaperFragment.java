/*
 * Hosts a two-page ViewPager, with the test-paper page at index 0 and the question-bank page at
 * index 1, and keeps the two tab labels, the sliding tab indicator and a background image or
 * shadow view in step with the current page. EventBus messages from elsewhere switch pages, pass a
 * paper type or guide start to the question-bank page, toggle the background, refresh the first
 * tab's title on login changes, and refetch the question total when the network returns while
 * logged in. The presenter's total arrives in showPaperTotal. initView also obtains a device OAID
 * through MdidSdkHelper after downloading a certificate, and stores it in AppStateManager.
 */
package com.solreno.testpaper.ui.testpaper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.adapter.TabPaperUpdateAdapter;
import com.solreno.testpaper.base.api.callback.GetOaidListener;
import com.solreno.testpaper.base.constant.AppConfig;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.DownTools;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.databinding.FragmentPaperBinding;
import com.solreno.testpaper.ui.main.message.InternetChangeMessage;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.testpaper.contract.PaperFragmentContract;
import com.solreno.testpaper.ui.testpaper.dialog.ShowPaperCountDialog;
import com.solreno.testpaper.ui.testpaper.message.GuideOneMessage;
import com.solreno.testpaper.ui.testpaper.message.HideBackgroundMessage;
import com.solreno.testpaper.ui.testpaper.message.SwitchHomeMessage;
import com.solreno.testpaper.ui.testpaper.message.ToPaperTypeMessage;
import com.solreno.testpaper.ui.testpaper.message.ToQuestionBankMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTeachingMaterialMessage;
import com.solreno.testpaper.ui.testpaper.presenter.PaperFragmentPresenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperFragment extends BaseFragment<FragmentPaperBinding, PaperFragmentPresenter> implements PaperFragmentContract.View {
    /**
     * Its order fixes the page indices that every setCurrentItem(0) or setCurrentItem(1) call here
     * relies on.
     */
    List<Fragment> fragmentList;
    private TabPaperUpdateAdapter tabPagerAdapter;
    /**
     * Held directly so event handlers can reach page 1. It stays null until initData creates it,
     * which is why each use is null-checked.
     */
    QuestionBankFragment questionBankFragment;
    /**
     * Becomes true the first time page 1 is selected. The question-bank tab click uses it to
     * choose between a jump and an animated scroll.
     */
    boolean hasToQuestionBank = false;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_paper;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toTeachingMaterial(ToTeachingMaterialMessage message) {
        getBinding().vpPaper.setCurrentItem(1);
        // ivBg and shadowView are shown alternately. Page 1 always has the background visible, so
        // a background hidden on page 0 is restored here.
        if(getBinding().ivBg.getVisibility()==View.GONE){
            getBinding().ivBg.setVisibility(View.VISIBLE);
            getBinding().shadowView.setVisibility(View.GONE);
        }
        if(questionBankFragment!=null){
            questionBankFragment.setPaperType(AppConfig.MATERIAL_SYNC);
        }

    }

    /**
     * Priority 10 makes this run before lower-priority subscribers on the same delivery thread.
     * The message's own paper type is passed on instead of a fixed one.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void ToPaperTypeIndex(ToPaperTypeMessage message) {
        getBinding().vpPaper.setCurrentItem(1);
        if(getBinding().ivBg.getVisibility()==View.GONE){
            getBinding().ivBg.setVisibility(View.VISIBLE);
            getBinding().shadowView.setVisibility(View.GONE);
        }
        if(questionBankFragment!=null){
            questionBankFragment.setPaperType(message.getPaperType());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toQuestionBank(ToQuestionBankMessage message) {
        getBinding().vpPaper.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InternetLister(InternetChangeMessage message) {
        // A network-restored message alone is not enough; without a login the total is not
        // requested.
        if (message.isNetOk() && AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getPaperTotal();
        }
    }

    /**
     * POSTING delivery runs this synchronously on whichever thread posts the message, and priority
     * 100 puts it ahead of lower-priority subscribers.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void startGuide(GuideOneMessage guideOneMessage) {
        getBinding().vpPaper.setCurrentItem(0);
        if(questionBankFragment!=null){
            questionBankFragment.startInit();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideBg(HideBackgroundMessage hideBackgroundMessage) {
        // A hide request takes effect only while page 0 is showing, because page 1 keeps the
        // background. A show request always restores it and hides the shadow.
        if (!hideBackgroundMessage.isShow()) {
            if (getBinding().vpPaper.getCurrentItem() == 0) {
                getBinding().ivBg.setVisibility(View.GONE);
                getBinding().shadowView.setVisibility(View.VISIBLE);
            }
        } else {
            getBinding().ivBg.setVisibility(View.VISIBLE);
            getBinding().shadowView.setVisibility(View.GONE);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginInMessage loginInMessage){
        showProvinceTitle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutMessage loginOutMessage){
        showProvinceTitle();
    }


    @Override
    protected PaperFragmentPresenter getPresenter() {
        return new PaperFragmentPresenter(mActivity);
    }


    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so events stop reaching this fragment after it
        // is destroyed.
        EventBus.getDefault().register(this);
        // The guide starts only when the launching intent asks for it and the material guide has
        // not been shown yet.
        if (mActivity.getIntent().getBooleanExtra("showGuide", false)&&!AppStateManager.getInstance().isShowMaterialGuide()) {
            getBinding().vpPaper.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Global layout callbacks fire on every layout pass. The isComp flag
                            // limits startInit to the first pass, which happens once the pager has
                            // been laid out.
                            if (!isComp) {
                                isComp = true;
                                if(questionBankFragment!=null){
                                    questionBankFragment.startInit();
                                }
                            }
                        }
                    });

            getBinding().vpPaper.setCurrentItem(0);
        }
        getOaid();
        showProvinceTitle();

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        fragmentList = new ArrayList<>();
        // Page 0 is created anonymously, while page 1 is also kept in questionBankFragment for the
        // event handlers.
        questionBankFragment = new QuestionBankFragment();
        fragmentList.add(new TestPaper2Fragment());
        fragmentList.add(questionBankFragment);
        tabPagerAdapter = new TabPaperUpdateAdapter(getChildFragmentManager(), 0, fragmentList);
        getBinding().vpPaper.setAdapter(tabPagerAdapter);
        setTabView();
        // The result comes back through showPaperTotal.
        mPresenter.getPaperTotal();
        // The online parameter defaults to 1. Only the value 2 opens on the question-bank page
        // with its tab selected; any other value stays on page 0, selects the test-paper tab and
        // hides the shadow.
        if (OnlineParamUtil.getInt("co_mode_switch", 1) == 2) {
            getBinding().tvTestPaper.setSelected(false);
            getBinding().tvQuestionBank.setSelected(true);
            getBinding().vpPaper.setCurrentItem(1);

        } else {
            getBinding().tvTestPaper.setSelected(true);
            getBinding().tvQuestionBank.setSelected(false);
            getBinding().shadowView.setVisibility(View.GONE);
        }
    }


    boolean isComp;

    @Override
    protected void initEvent() {

        getBinding().vpPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The indicator follows the finger using the page index plus the fraction
                // scrolled. For example, halfway from page 0 to page 1 passes (0, 0.5).
                getBinding().tab.setOffset(position, positionOffset);

            }

            @Override
            public void onPageSelected(int position) {

                // On page 0 the shadow is shown exactly when the background is hidden. On page 1
                // the background is forced visible and the shadow hidden.
                if (position == 0) {
                    getBinding().tvTestPaper.setSelected(true);
                    getBinding().tvQuestionBank.setSelected(false);
                    if (getBinding().ivBg.getVisibility() == View.VISIBLE) {
                        getBinding().shadowView.setVisibility(View.GONE);
                    } else {
                        getBinding().shadowView.setVisibility(View.VISIBLE);
                    }

                } else {
                    hasToQuestionBank = true;
                    getBinding().tvTestPaper.setSelected(false);
                    getBinding().tvQuestionBank.setSelected(true);
                    getBinding().shadowView.setVisibility(View.GONE);
                    getBinding().ivBg.setVisibility(View.VISIBLE);
                }

                // Other subscribers learn the new page index. This is posted for both pages.
                EventBus.getDefault().post(new SwitchHomeMessage(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        getBinding().tvTestPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().vpPaper.setCurrentItem(0);
            }
        });

        getBinding().tvQuestionBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first switch to page 1 jumps without a smooth scroll. Once page 1 has been
                // selected, later switches animate.
                if(!hasToQuestionBank){
                    getBinding().vpPaper.setCurrentItem(1,false);
                }else{
                    getBinding().vpPaper.setCurrentItem(1);
                }
            }
        });


        getBinding().llPaperCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get an analytics event and the count dialog; anyone else is sent
                // to the login screen.
                if (AppStateManager.getInstance().isLoginStatus())
                {
                    EventUtils.onEvent(mActivity,"paper_data_clicks","刷题右上角");
                    new ShowPaperCountDialog(mActivity).show();
                } else
                    JumpActivityUtils.login(mActivity, "");
            }
        });
    }

    private void setTabView() {
        getBinding().tab.setSelectedColor(mActivity.getResources().getColor(R.color.course_bg), mActivity.getResources().getColor(R.color.course_bg));
        // Two tabs match the two pages in fragmentList.
        getBinding().tab.setTabNum(2);
        getBinding().tab.setIsRound(true);
        // Converts 2dp to pixels so the indicator margin looks the same on any screen density.
        float leftMargin = AppUtils.dip2px(mActivity, 2);
        getBinding().tab.setLeftMargin(leftMargin);
    }

    @Override
    public void showPaperTotal(BankDetail bankDetail) {
        // The pattern groups digits in threes, using the default locale's separator. For example,
        // 1234567 becomes "1,234,567" and 950 stays "950".
        DecimalFormat df = new DecimalFormat("#,###,###");
        getBinding().tvPaperNum.setText(df.format(bankDetail.getQuestionCount()));
    }

    private void getOaid() {
        String oaid = AppStateManager.getInstance().getOAID();
        // value format: "on@<cert url>" enables fetching the OAID cert from the given url
        String oaidSwitchValue = OnlineParamUtil.getString("oaid_switch", "on@http://downloads.example/cert/app.pem");
        // Runs only when no OAID is stored and the online switch value starts with "on".
        if (StringUtil.isBlank(oaid) && oaidSwitchValue.startsWith("on")) {

            // The second segment after splitting on "@" is used as the certificate download
            // location.
            String url = oaidSwitchValue.split("@")[1];
            DownTools.getPemFile(mActivity, url, new GetOaidListener() {
                @Override
                public void get(String pemPath) {
                    // A missing native library surfaces as UnsatisfiedLinkError. It is caught
                    // below and ends the attempt without storing anything.
                    try {
                        // A blank path means no certificate is available, so the SDK is never
                        // initialised.
                        if (StringUtil.isBlank(pemPath)) return;
                        String assetsCert = pemPath;

                        // The certificate must load before InitSdk. A false result stops the
                        // attempt here.
                        boolean ret = MdidSdkHelper.InitCert(mActivity, assetsCert);
                        if (!ret) return;

                        try {
                            // Any Error thrown while setting the timeout is only printed, so the
                            // flow still reaches InitSdk.
                            MdidSdkHelper.setGlobalTimeout(5000);
                        } catch (Error error) {
                            error.printStackTrace();
                        }

                        MdidSdkHelper.InitSdk(mActivity, true, true, false, false, new IIdentifierListener() {
                            @Override
                            public void onSupport(IdSupplier _supplier) {
                                if (_supplier == null) return;

                                String oaid = _supplier.getOAID();

                                // A non-blank OAID is saved, so later calls skip the whole flow,
                                // and it is passed to uploadActive.
                                if (!StringUtil.isBlank(oaid)) {
                                    AppStateManager.getInstance().setOAID(oaid);
                                    AppUtils.uploadActive(oaid,mActivity);
                                } else {
                                    // The flag is set just before the permission request, so any
                                    // later pass through here returns early instead of asking
                                    // again.
                                    if (AppStateManager.getInstance().getOaidPermission()) {
                                        return;
                                    }
                                    boolean support = _supplier.isSupportRequestOAIDPermission();
                                    boolean isSupported = _supplier.isSupported();
                                    boolean islimited = _supplier.isLimited();
                                    // The request is made only when the supplier allows a
                                    // permission request, supports the identifier and reports it
                                    // as limited.
                                    if (support && isSupported && islimited) {
                                        AppStateManager.getInstance().setOaidPermission(true);
                                        MdidSdkHelper.requestOAIDPermission(mActivity, new IPermissionCallbackListener() {
                                            @Override
                                            public void onGranted(String[] strings) {
                                                // A grant reruns the whole flow, including the
                                                // certificate download, because no OAID has been
                                                // stored yet. Denial and ask-again do nothing.
                                                getOaid();
                                            }

                                            @Override
                                            public void onAskAgain(List<String> list) {

                                            }

                                            @Override
                                            public void onDenied(List<String> list) {

                                            }

                                        });
                                    }
                                }
                            }
                        });

                    } catch (UnsatisfiedLinkError ex) {
                    }
                }
            });

        }

    }
    /**
     * The first tab shows the user's area only when the user is logged in, the local-paper switch
     * is on and the area is non-empty. Every other case shows the fixed default label.
     */
    private void showProvinceTitle(){
        if(AppStateManager.getInstance().isLoginStatus()){
            if(OnlineParamSwitchUtils.isLocalPaperShow(mActivity)){
                if(!TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())){
                    getBinding().tvTestPaper.setText(AppStateManager.getInstance().getLocalUser().getArea());
                }else{
                    getBinding().tvTestPaper.setText("好题");
                }
            }else{
                getBinding().tvTestPaper.setText("好题");
            }
        }else{
            getBinding().tvTestPaper.setText("好题");
        }
    }
}
