/*
 * Shows a purchase page in a WebView for either a list of single papers or one paper set, and
 * passes the user's and the required coupon counts to the page in the URL query. The page calls
 * back through a JavaScript bridge: tomember opens the VIP screen, and handlepay stores the order
 * number and merchandise ID, then starts a PaperPaymentTask. Pingpp returns the payment outcome
 * through onActivityResult. On success the presenter checks the order, and buySuccess then posts
 * purchase events, deducts export counts from the local user and closes the screen. needCoupon and
 * userCoupon are set in loadUrl and reused when the payment body is built, so the page must have
 * loaded before handlepay runs.
 */
package com.solreno.testpaper.ui.vip.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.payment.PaperPaymentTask;
import com.solreno.testpaper.base.payment.PayPaperBody;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.utils.UMengUtils;
import com.solreno.testpaper.databinding.ActivitySinglePurchaseBinding;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetDetail;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.vip.contract.SinglePurchaseContract;
import com.solreno.testpaper.ui.vip.presenter.SinglePurchasePresenter;
import com.solreno.testpaper.ui.vip.utils.PurchaseModelUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * View side of SinglePurchaseContract: the presenter calls buySuccess or buyFail once it has
 * checked an order started here.
 */
public class SinglePurchaseActivity extends BaseActivity<ActivitySinglePurchaseBinding, SinglePurchasePresenter>
        implements SinglePurchaseContract.View {

    /**
     * Values of the "type" intent extra; a single paper also sends this value as type=1 in the
     * page URL.
     */
    public final static int PAPER_TYPE = 1;
    public final static int PAPER_SET_TYPE = 2;

    /**
     * Stays 0 when the extra is missing, in which case no type branch runs and the URL carries
     * only Exchaprice.
     */
    int type;
    List<Paper> paperList;
    PaperSet paperSet;
    PaperSetDetail paperSetDetail;
    /**
     * Set only for main-frame errors and never reset, so once true, every later onPageFinished
     * shows the network error view.
     */
    private boolean isLoadError=false;
    /**
     * orderNumber and merchandiseID are written by handlepay before payment starts and read back
     * in onActivityResult to check the order.
     */
    String orderNumber;
    String merchandiseID;

    /**
     * needCoupon and userCoupon are filled in loadUrl; extraCoupon holds needCoupon minus
     * userCoupon, and buySuccess uses its own local variables of the same name instead.
     */
    int needCoupon;
    int userCoupon;
    int extraCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Posted before super.onCreate, so the hide request goes out before the base class sets up
        // the screen.
        EventBus.getDefault().post(
                new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-posts the hide event one second after each resume, skipping it if the player manager
        // is absent or the activity is finishing.
        getBinding().wbPurchase.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MusicPlayerManager.getInstance() != null&&ActivityUtils.activityUnFinish(mActivity)) {
                    EventBus.getDefault().post(
                            new ReciteEnterHideEvent(true));
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown, and the show event (false) is posted
        // last.
        getBinding().wbPurchase.destroy();
        super.onDestroy();
        EventBus.getDefault().post(
                new ReciteEnterHideEvent(false));
    }

    @Override
    protected SinglePurchasePresenter getPresenter() {
        return new SinglePurchasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_purchase;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only PAPER_TYPE reads paperList and only PAPER_SET_TYPE reads paperSet and
        // paperSetDetail, so the other fields stay null for each mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == PAPER_TYPE) {
            paperList = (ArrayList<Paper>) getIntent().getSerializableExtra("paperList");
        } else if (type == PAPER_SET_TYPE) {
            paperSet = (PaperSet) getIntent().getSerializableExtra("paperSet");
            paperSetDetail = (PaperSetDetail) getIntent().getSerializableExtra("paperSetDetail");
        }

        // The settings and the JavaScript bridge must be in place before loadUrl starts the first
        // load.
        initWebView();
        initEvent();
        loadUrl();
    }

    @Override
    public void buySuccess() {
        if (type == PAPER_TYPE) {
            for (Paper paper : paperList) {
                EventBus.getDefault().post(new PurchasePaperMessage(paper.getPaperId()));
            }
            
            // Coupon cost of the bought papers: for 3 papers with 1 VIP, custom price 1 and VIP
            // price 2, this gives (3-1)*1 + 1*2 = 4.
            int extraCoupon=(paperList.size()-getVipCount()) * PurchaseModelUtils.getCustomPaperCoupons()
                    +getVipCount()* PurchaseModelUtils.getVipPaperCoupons();
            LocalUser user=AppStateManager.getInstance().getLocalUser();
            // Free export counts are used first and paid counts cover the rest, clamped at zero;
            // with free 2, paid 5 and cost 4, diffNum = 5+2-4 = 3, so free becomes 0 and paid
            // becomes 3.
            if(user.getFreeExportCount()!=0) {
                if(user.getFreeExportCount()>=extraCoupon){
                    // 全部就使用免费导出次数抵扣
                    user.setFreeExportCount(user.getFreeExportCount()-extraCoupon);
                }else {
                    // 部分免费导出次数抵扣+部分付费导出次数抵扣
                    int diffNum=user.getPaidExportCount()+user.getFreeExportCount()-extraCoupon;
                    user.setFreeExportCount(0);
                    if(diffNum<0){
                        user.setPaidExportCount(0);
                    }else{
                        user.setPaidExportCount(diffNum);
                    }
                }
            }else {
                // 全部只用付费导出次数抵扣
                if(user.getPaidExportCount()!=0) {
                    int diffNum = user.getPaidExportCount() - extraCoupon;
                    if(diffNum<0){
                        user.setPaidExportCount(0);
                    }else {
                        user.setPaidExportCount(diffNum);
                    }
                }
            }
            // The purchased-paper total grows by the number of papers in this order.
            int purchasePaperCount= AppStateManager.getInstance().getUserPurchasedPaperNum();
            AppStateManager.getInstance().setUserPurchasedPaperNum(purchasePaperCount
                            +paperList.size());

            // The modified LocalUser is handed back to AppStateManager before listeners are told
            // to refresh the cost display.
            AppStateManager.getInstance().updateUser(user);

            EventBus.getDefault().post(new UpdateUserCostMessage());
            ToastUtils.show(mActivity, "购买成功");

        } else if (type == PAPER_SET_TYPE) {

            EventBus.getDefault().post(new PurchasePaperSetMessage(paperSet.getSetId()));


            // Only papers not yet purchased are charged: 10 papers with 3 purchased and 2 VIP
            // gives (10-3-2)*custom + 2*VIP.
            int extraCoupon=(paperSet.getPaperCount()-paperSetDetail.getPurchasedCount()-paperSetDetail.getVipCount())
                    * PurchaseModelUtils.getCustomPaperCoupons()+paperSetDetail.getVipCount()*
                    PurchaseModelUtils.getVipPaperCoupons();


            LocalUser user=AppStateManager.getInstance().getLocalUser();
            if(user.getFreeExportCount()!=0) {
                if(user.getFreeExportCount()>=extraCoupon){//全部就使用免费导出次数抵扣
                    user.setFreeExportCount(user.getFreeExportCount()-extraCoupon);
                }else {
                    int diffNum=user.getPaidExportCount()+user.getFreeExportCount()-extraCoupon;
                    user.setFreeExportCount(0);
                    if(diffNum<0){//部分免费导出次数抵扣+部分付费导出次数抵扣
                        user.setPaidExportCount(0);
                    }else{
                        user.setPaidExportCount(diffNum);
                    }
                }
            }else {
                if(user.getPaidExportCount()!=0) {//全部只用付费导出次数抵扣
                    int diffNum = user.getPaidExportCount() - extraCoupon;
                    if (diffNum < 0) {
                        user.setPaidExportCount(0);
                    } else {
                        user.setPaidExportCount(diffNum);
                    }
                }
            }
            int purchasePaperCount= AppStateManager.getInstance().getUserPurchasedPaperNum();
            // Counts every unpurchased paper of the set, VIP ones included; in the example above,
            // 10-3 = 7.
            int allPurchaseCount=paperSet.getPaperCount()-paperSetDetail.getPurchasedCount();
            AppStateManager.getInstance().setUserPurchasedPaperNum(purchasePaperCount
                    +allPurchaseCount);

            AppStateManager.getInstance().updateUser(user);

            EventBus.getDefault().post(new UpdateUserCostMessage());
            ToastUtils.show(mActivity, "购买成功");

        }

        // Reached in both modes, and also when type matched neither, so the screen always closes
        // after a confirmed order.
        finish();
    }

    @Override
    public void buyFail() {
        // The screen stays open, so the user can retry from the same page.
        ToastUtils.show(mActivity, "未查询到订单信息，请稍后重试");
    }

    /**
     * 初始化监听器
     */
    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initWebView() {
        WebSettings settings = getBinding().wbPurchase.getSettings();
        // JavaScript is required for the page to call the SolreNoVip bridge.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        //防止密码明文存储
        settings.setSavePassword(false);

        //防止file协议中各种攻击
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        //防止js对象注入漏洞
        getBinding().wbPurchase.removeJavascriptInterface("searchBoxJavaBridge_");
        getBinding().wbPurchase.removeJavascriptInterface("accessibility");
        getBinding().wbPurchase.removeJavascriptInterface("accessibilityTraversal");
        // 设置WebView的客户端
        getBinding().wbPurchase.addJavascriptInterface(new JavaScriptInterface(), "SolreNoVip");
        getBinding().wbPurchase.setWebChromeClient(new WebChromeClient());
        getBinding().wbPurchase.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The event report needs API 23, because WebResourceError getters exist only from
                // there on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    EventUtils.onEvent(mActivity, "question_webview_error_report", mActivity.getClass() +
                            ":WebResourceError：des" + error.getDescription() + "WebResourceError：code" + error.getErrorCode());
                    //在这里进行上报动作
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Errors in sub-resources such as images are ignored; only a main-frame
                    // failure marks the page as failed and is forwarded to the four-argument
                    // onReceivedError.
                    if (request.isForMainFrame()) {
                        isLoadError = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A URL that fails the whitelist check stops the load at once and shows the DNS
                // tip (error 1).
                if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    view.stopLoading();
                    showTips(true, 1);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A load error takes priority over the whitelist check; only a page that passes
                // both checks becomes visible.
                if (isLoadError) {
                    ToastUtils.show(mActivity, "页面加载失败，请检查网络！");
                    showTips(true, 0);
                } else if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    showTips(true, 1);
                } else {
                    showTips(false, 0);
                }
            }
        });
    }

    /**
     * 发起支付
     */
    public void choosePayMethod(String payChannel, String price, int couponCount, String orderNumber) {
        boolean isNetOk = AppUtils.isNetok(mActivity);
        if (!isNetOk) {
            ToastUtils.show(mActivity, "网络不可用，请先开启网络后再购买");
            return;
        }

        if (TextUtils.isEmpty(price)) {
            return;
        }

        String phoneNum = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        // "0" is sent for paper IDs and sources in set mode, and paperSetId stays 0 in paper mode.
        String paperIds = "0";
        String paperSources = "0";
        if (type == PAPER_TYPE) {
            paperIds = getPaperIds();
            paperSources = getPaperSources();
        }
        int paperSetId = 0;
        if (type == PAPER_SET_TYPE) {
            paperSetId = paperSet.getSetId().intValue();
        }

        int remoteUsrCoupon = userCoupon;

        // The last two body values split the required coupons: needCoupon minus the user's
        // coupons, then the user's coupons; price is parsed to float here.
        new PaperPaymentTask(mActivity).execute(
                new PayPaperBody(orderNumber, phoneNum, merchandiseID, payChannel, Float.parseFloat(price)
                        , AppUtils.getVersionName(mActivity), 1, UMengUtils.getMeteDate(mActivity, "UMENG_CHANNEL")
                        , couponCount, paperIds, paperSources, paperSetId, (needCoupon - remoteUsrCoupon), remoteUsrCoupon));

    }

    /**
     * Despite its name, success=true shows the tip view and hides the WebView; error 0 means no
     * network and 1 means DNS interception, and any other code shows the view without setting a
     * message.
     */
    private void showTips(boolean success, int error) {
        if (success) {
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().wbPurchase.setVisibility(View.GONE);
            if (error == 0) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络",
                        true);
            } else if (error == 1) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用",
                        true);
            }
        } else {
            getBinding().us.setVisibility(View.GONE);
            getBinding().wbPurchase.setVisibility(View.VISIBLE);
        }
    }

    private void loadUrl() {
        StringBuilder builder;

        // Tablets and phones load different pages; each URL comes from an online parameter, with a
        // built-in default.
        if (AppUtils.isPad(mActivity)) {
            builder = new StringBuilder(OnlineParamUtil.getString("co_purmode_setting_pad", "http://ol.purchase.example/STB/Exchange/buy_ipad.html"));
        } else {
            builder = new StringBuilder(OnlineParamUtil.getString("co_purmode_setting", "http://ol.purchase.example/STB/Exchange/index.html"));
        }

        // The user's coupons are the sum of free and paid export counts.
        userCoupon=AppStateManager.getInstance().getLocalUser().getFreeExportCount()+AppStateManager.getInstance().getLocalUser().getPaidExportCount();
        if (type == PAPER_TYPE) {
           
            needCoupon=(paperList.size() - getVipCount())
                            * PurchaseModelUtils.getCustomPaperCoupons()
                            + getVipCount()
                            * PurchaseModelUtils.getVipPaperCoupons();
           
            // Paper mode starts the query with "?&title=", while set mode starts with "?type=";
            // the values are appended as they are.
            builder.append("?");
            builder.append("&title=").append(paperList.get(0).getTitle());
            builder.append("&userCoupon=").append(userCoupon);
            builder.append("&needCoupon=").append(needCoupon);

            // Several papers are sent as type=3 with buynum; a single paper sends type=1.
            if (paperList.size() > 1) {
                builder.append("&buynum=").append(paperList.size());
                builder.append("&type=3");
            } else {
                builder.append("&type=").append(type);
            }
            
            extraCoupon=needCoupon-userCoupon;
            
        } else if (type == PAPER_SET_TYPE) {
           
            needCoupon = (paperSet.getPaperCount() - paperSetDetail.getPurchasedCount() - paperSetDetail.getVipCount())
                            * PurchaseModelUtils.getCustomPaperCoupons()
                            + paperSetDetail.getVipCount() * PurchaseModelUtils.getVipPaperCoupons();
           

            int customCount = paperSet.getPaperCount() - paperSetDetail.getPurchasedCount() -
                    paperSetDetail.getVipCount();
            
            
            builder.append("?");
            builder.append("type=").append(type);
            builder.append("&title=").append(paperSet.getTitle());
            builder.append("&userCoupon=").append(userCoupon);
            builder.append("&needCoupon=").append(needCoupon);
            builder.append("&conver=").append(paperSet.getCoverIcon());
            builder.append("&vipNum=").append(paperSetDetail.getVipCount());
            builder.append("&customNum=").append(customCount);
            
            extraCoupon=needCoupon-userCoupon;
            
        }
        
        // The coupon exchange price is appended in every mode.
        builder.append("&Exchaprice=").append(PurchaseModelUtils.getCouponPrice());
        
        getBinding().wbPurchase.loadUrl(builder.toString());
    }

    /**
     * Joins paper IDs with "@", for example 11, 12 and 13 become "11@12@13"; it returns "" when
     * there is no list.
     */
    private String getPaperIds() {
        StringBuilder ids = new StringBuilder();
        if (paperList == null) {
            return "";
        }
        for (Paper paper : paperList) {
            if (paperList.indexOf(paper) != paperList.size() - 1) {
                ids.append(paper.getPaperId() + "").append("@");
            } else {
                ids.append(paper.getPaperId() + "");
            }
        }
        return ids.toString();
    }

    /**
     * Same "@" join as getPaperIds, but over each paper's source.
     */
    private String getPaperSources() {
        StringBuilder ids = new StringBuilder();
        if (paperList == null) {
            return "";
        }
        for (Paper paper : paperList) {
            if (paperList.indexOf(paper) != paperList.size() - 1) {
                ids.append(paper.getSource() + "").append("@");
            } else {
                ids.append(paper.getSource() + "");
            }
        }
        return ids.toString();
    }

    /**
     * Counts VIP papers in paperList; it is 0 in set mode, where paperList is null.
     */
    private int getVipCount() {
        int vipCount = 0;
        if (paperList != null) {
            for (Paper paper : paperList) {
                if (paper.isVipPaper()) {
                    vipCount++;
                }
            }
        }
        return vipCount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 支付页面返回处理
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /**
                 * 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 * "unknown" - 支付出错
                 */
                switch (result){
                    case "success":
                        mPresenter.checkOrder(orderNumber,merchandiseID);
                        break;
                    case "fail":
                        ToastUtils.showToastCustomize(mActivity, "支付失败");
                        break;
                    case "cancel":
                        ToastUtils.showToastCustomize(mActivity, "您取消了支付");
                        break;
                    case "invalid":
                        ToastUtils.showToastCustomize(mActivity, "支付出错啦～请确认支付软件已安装");
                        break;
                    case "unknown":
                        ToastUtils.showToastCustomize(mActivity, "支付出错啦～请重试");
                        break;
                    default:
                        ToastUtils.showToastCustomize(mActivity, "支付未能正常进行");
                        break;
                }

            }
        }
    }


    /**
     * Bridge methods are called by the page off the main thread, which is why tomember posts its
     * work to the WebView's thread.
     */
    class JavaScriptInterface {

        @JavascriptInterface
        public void tomember() {
            getBinding().wbPurchase.post(new Runnable() {
                @Override
                public void run() {

                    if (type == PAPER_TYPE) {
                        if (paperList.size() == 1) {
                            // The fifth argument is 0 for a VIP paper and 1 otherwise; the set
                            // branch passes 3 together with the cover, VIP count and unpurchased
                            // custom count.
                            JumpActivityUtils.toVip(mActivity, "单卷购买页面-H5", type,
                                    paperList.get(0).getTitle(), paperList.get(0).isVipPaper()
                                            ? 0 : 1, "", 0, 0);
                        } else {
                            JumpActivityUtils.toVip(mActivity, "批量购卷页面-H5");
                        }

                    } else if (type == PAPER_SET_TYPE) {
                        int customCount = paperSet.getPaperCount() - paperSetDetail.getPurchasedCount() -
                                paperSetDetail.getVipCount();
                        JumpActivityUtils.toVip(mActivity, "试卷集购卷页面-H5", type,
                                paperSet.getTitle(), 3, paperSet.getCoverIcon(), paperSetDetail.getVipCount(),
                                customCount);

                    }
                }
            });
        }

        @JavascriptInterface
        public void handlepay(String orderNumber, String totalPrice, String merchandiseID
                , String fistCount, String buyPaperChanne) {

            // Without a merchandise ID, no order state is stored and no payment starts.
            if(TextUtils.isEmpty(merchandiseID)){
                ToastUtils.show(mActivity,"未选择商品");
                return;
            }

            SinglePurchaseActivity.this.orderNumber = orderNumber;
            SinglePurchaseActivity.this.merchandiseID = merchandiseID;
            // The amount to pay is the total minus the coupon count; for "30" and "2" the price is
            // "28.0", and the coupon count is passed on as the integer 2.
            String price = String.valueOf(Float.parseFloat(totalPrice) - Float.parseFloat(fistCount));
            choosePayMethod(buyPaperChanne, price, Integer.parseInt(fistCount), SinglePurchaseActivity.this.orderNumber);
        }

    }
}
