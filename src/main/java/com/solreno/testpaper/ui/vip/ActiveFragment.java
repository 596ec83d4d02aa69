/*
 * Hosts a web activity page in a WebView and connects it to native screens. loadUrl reads a remote
 * switch, appends user and device fields as query parameters, and loads the result only when
 * CheckUrlWhiteUtils accepts it. Otherwise, or when a load fails, showTips hides the content and
 * shows the status view with a message. The WebView clients, loadUrl and loadH5Fail share the
 * isLoadError flag to choose between the error view and the page. Page script calls the inner
 * JavaScriptInterface, registered as SolreNoVip, to open activities, dialogs, shares or login, and
 * a login message from EventBus triggers a reload.
 */
package com.solreno.testpaper.ui.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.CheckUrlWhiteUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentActiveBinding;
import com.solreno.testpaper.ui.folder.activity.FolderPaperListActivity;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.mine.activity.UserInfoActivity;
import com.solreno.testpaper.ui.mine.dialog.AddWeChatDialog;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.padUi.activity.VideoPadActivity;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.activity.QuestionBankActivity;
import com.solreno.testpaper.ui.testpaper.activity.WholePaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.video.VideoActivity;
import com.solreno.testpaper.ui.vip.dialog.BuyVipSuccessDialog;
import com.solreno.testpaper.ui.vip.message.SelectedPaperShowMessage;
import com.solreno.testpaper.ui.vip.message.VipSecondMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

@SuppressLint("NonConstantResourceId")
public class ActiveFragment extends BaseFragment<FragmentActiveBinding, BasePresenter> {
    /**
     * Set when the main frame fails or the page script calls loadH5Fail, and reset at the start of
     * each loadUrl. onPageFinished and onProgressChanged read it so an error view is not replaced
     * by a half-loaded page.
     */
    boolean isLoadError;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_active;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so onEventTouched receives login messages for
        // as long as the fragment lives.
        EventBus.getDefault().register(this);
        // The loading animation stays visible until onProgressChanged or showTips hides the status
        // view.
        getBinding().us.startLoadAnim();
        getBinding().us.setVisibility(View.VISIBLE);
        // The settings, clients and bridge must be attached before loadUrl starts the request, or
        // the first callbacks and script calls would reach a bare WebView.
        initWebView();
        loadUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initEvent() {
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a repeat tap that arrives too soon after the last one, so a single retry
                // issues a single load.
                if (FastClickUtils.isFastDoubleClick(getBinding().us.getId())) {
                    return;
                }
                loadUrl();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTouched(LoginInMessage msg) {
        // isLoaded comes from the base fragment. The URL is rebuilt so the page receives the
        // logged-in user's query fields, but only once the fragment has loaded.
        if (isLoaded) {
            loadUrl();
        }
    }

    @Override
    protected void initData() {
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    private void initWebView() {
        WebSettings s = getBinding().wbActive.getSettings();
        s.setJavaScriptEnabled(true);
        // Every load goes to the network, so the page is built from the query fields just appended
        // rather than from a cached copy.
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(false);
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);
        s.setSavePassword(false);
        // Drops three interface names that some WebView builds inject, so page script reaches
        // native code through the SolreNoVip object added next.
        getBinding().wbActive.removeJavascriptInterface("searchBoxJavaBridge_");
        getBinding().wbActive.removeJavascriptInterface("accessibility");
        getBinding().wbActive.removeJavascriptInterface("accessibilityTraversal");
        // Page script calls the bridge as SolreNoVip.methodName(...). Only methods marked
        // @JavascriptInterface are exposed.
        getBinding().wbActive.addJavascriptInterface(new JavaScriptInterface(), "SolreNoVip");
        getBinding().wbActive.setWebChromeClient(new WebChromeClient());
        getBinding().wbActive.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // getDescription and getErrorCode on WebResourceError exist from API 23 onward, so
                // the analytics report is sent only there.
                if (Build.VERSION.SDK_INT >= 23) {
                    EventUtils.onEvent(mActivity, "question_webview_error_report", mActivity.getClass() + ":WebResourceError：des" + error.getDescription() + "WebResourceError：code" + error.getErrorCode());
                }
                // Only a failure of the page itself counts. A failing image or script inside the
                // page leaves isLoadError false, so the page can still be shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
                    isLoadError = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Forwards the code, description and URL to the older four-argument
                        // onReceivedError overload.
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every navigation start, including redirects, so a page that moves to a
                // host outside the whitelist is stopped and gets the interception message (type
                // 1).
                if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    view.stopLoading();
                    showTips(true, 1);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The load error takes priority over the whitelist. For example, a failed load of
                // a whitelisted URL shows type 0, not the page.
                if (isLoadError) {
                    showTips(true, 0);
                } else if (!CheckUrlWhiteUtils.checkUrlWhite(url)) {
                    showTips(true, 1);
                } else {
                    showTips(false, 0);
                }
            }
        });
        // This client replaces the plain WebChromeClient set above, so progress updates reach this
        // override.
        getBinding().wbActive.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the status view only at 100% progress, with no main-frame error flagged
                // and a whitelisted current URL. In any other case, the status view stays as
                // onPageFinished leaves it.
                if (view.getProgress() == 100 && !isLoadError && CheckUrlWhiteUtils.checkUrlWhite(view.getUrl())) {
                    getBinding().us.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 展示提示
     *
     * @param isShow
     * @param type   0 页面加载失败，1 页面域名拦截
     */
    private void showTips(boolean isShow, int type) {
        // A type other than 0 or 1 still shows the status view and hides the content, but leaves
        // the status view's message as it was.
        if (isShow) {
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().clContent.setVisibility(View.GONE);
            if (type == 0) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
            } else if (type == 1) {
                getBinding().us.setNetError(R.mipmap.no_internet_ic_index, "监测到DNS遭拦截，请切换网络后使用", true);
            }
        } else {
            getBinding().us.setVisibility(View.GONE);
            getBinding().clContent.setVisibility(View.VISIBLE);
        }
    }

    private void toQWithParam(String param) {
        H5HelpUtils.toQWithParam(mActivity, param);
    }

    private void toWetChatWithParam(String param) {
        H5HelpUtils.toWetChatWithParam(mActivity, param);
    }

    /**
     * 调浏览器打开url
     *
     * @param url
     */
    private void toBrowserUrl(final String url) {
        // Builds an implicit VIEW intent. Clearing the component and selector lets the system pick
        // a browsable handler for the URI. If no app can handle it, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public void toStore(String param) {
        H5HelpUtils.toStore(mActivity, param);
    }

    private void toWeChatMiniProgram(String type, String h5Url) {
        // Creates a WeChat API instance on each call. type is used as the mini program's user name
        // and h5Url as the page path, and the request targets the release build.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = type;  // 填小程序原始id
        req.path = h5Url;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 分享
     */
    public void onShareClick(String title, String description, String url, String shareChannel) {
        // Channel "2" maps to WeChat Moments and "3" to QQ. Any other value, "1" for instance,
        // stays on WeChat. A null channel throws NullPointerException from the string switch.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        switch (shareChannel) {
            case "2":
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "3":
                platform = SHARE_MEDIA.QQ;
                break;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        // The thumbnail is always the bundled app icon. Only the title, description and link come
        // from the page.
        UMImage imagelocal = new UMImage(mActivity, R.mipmap.practice_icon_whitemode);
        web.setThumb(imagelocal);
        ShareAction ac = new ShareAction(mActivity).withText("考霸刷题宝");
        // Only the one resolved platform is listed in the share panel.
        ac.setDisplayList(platform);
        ac.withMedia(web).setCallback(shareListener).open();
    }

    /**
     * Shared by every share. Of its callbacks, only a cancel gives the user feedback, as a toast.
     * The start callback just logs, and result and error do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("start", "1");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(mActivity, "您取消了分享");
        }
    };

    private void loadUrl() {
        // Clears the error flag from the previous attempt, so a retry can end with the page shown.
        isLoadError = false;
        boolean isUrlSwitchOn = OnlineParamUtil.getString("bottombar_active_switch_v2", "off").startsWith("on");//总开关
        String[] split = OnlineParamUtil.getString("bottombar_active_switch_v2", "off").split("@");
        if (isUrlSwitchOn && split.length > 3) {
            StringBuilder url = new StringBuilder(split[3]).append("?");
            // User fields are sent only when logged in. Area and nickname are URI-encoded, while
            // phone, grade and user ID are appended as they are.
            if (AppStateManager.getInstance().isLoginStatus()) {
                String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                String localGrade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
                String area = AppStateManager.getInstance().getLocalUser().getArea();
                String uuid = AppStateManager.getInstance().getLocalUser().getUserId();
                String userName = AppStateManager.getInstance().getLocalUser().getNickName();
                url.append("&p=").append(phone);
                url.append("&g=").append(localGrade);
                url.append("&area=").append(Uri.encode(area));
                url.append("&uuid=").append(uuid);
                url.append("&username=").append(Uri.encode(userName));
            }
            int grade = AppStateManager.getInstance().getLocalGrade();
            String vn = AppUtils.getVersionName(mActivity); //版本号
            String pad = AppUtils.isPad(mActivity) ? "1" : "0"; //是否为pad
            String isShowAd = String.valueOf(1231);
            // "Y" only when the user is logged in and the local user is a VIP. Otherwise "N", and
            // the local user is never read when logged out.
            String isVip = (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().isVip()) ? "Y" : "N";
            String islogin = AppStateManager.getInstance().isLoginStatus() ? "1" : "0";
            url.append("&grade=").append(grade);
            url.append("&isVip=").append(isVip);
            url.append("&vn=").append(vn);
            url.append("&ad=").append(isShowAd);
            url.append("&l=").append(islogin);
            url.append("&pad=").append(pad);

            // The full URL, query included, is checked against the whitelist before loading, so a
            // blocked base URL never reaches the WebView.
            if (CheckUrlWhiteUtils.checkUrlWhite(url.toString())) {
                getBinding().wbActive.loadUrl(url.toString());
            } else {
                showTips(true, 1);
            }

        } else {
            // Reached when the switch is off or the value has fewer than four '@' parts. Either
            // way it shows the network-failure message (type 0).
            showTips(true, 0);
        }
    }

    /**
     * The WebView calls these methods on a background thread, not the main thread. Most of them
     * therefore post their work to the WebView, so dialogs, activities and view changes happen on
     * the main thread.
     */
    class JavaScriptInterface {

        //添加微信
        @JavascriptInterface
        public void addWechat() {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    new AddWeChatDialog(mActivity, "购买次数h5页面").show();
                }
            });
        }

        //打开隐私政策
        @JavascriptInterface
        public void toPrivacyDetail() {
            // Falls back to a default agreement URL when the online parameter is not set.
            H5HelpUtils.toPrivatePage(mActivity, OnlineParamUtil.getString("paper_payagreement_url", "http://paper-app.example/payagreement_tool.html"));
        }

        //跳转指定页面
        @JavascriptInterface
        public void toSpecifiedPage(String num, String code) {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    // num "1" opens the VIP screen and "2" the login screen. Any other value does
                    // nothing.
                    if ("1".equals(num)) { //跳转会员页面
                        JumpActivityUtils.toVip(mActivity, "");
                    } else if ("2".equals(num)) {
                        //跳转登录页
                        JumpActivityUtils.login(mActivity,"");
                    }
                }
            });

        }

        @JavascriptInterface
        public void toPaperByID(String paperID, int source) {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    // Paper pages need a logged-in user. Logged-out users are sent to login with
                    // the "h5页面" source tag instead.
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        Intent intent = new Intent(mActivity, WholePaperShowActivity.class);
                        intent.putExtra("paperId", paperID);
                        intent.putExtra("source", source);
                        startActivity(intent);
                    } else {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    }
                }
            });

        }

        //支付成功
        @JavascriptInterface
        public void qrPaySuccess() {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    BuyVipSuccessDialog buyVipSuccessDialog = new BuyVipSuccessDialog(mActivity);
                    buyVipSuccessDialog.setOnKnowListener(new BuyVipSuccessDialog.IKnowListener() {
                        @Override
                        public void click() {
                            // Fires only when the user taps the dialog's button, and asks the main
                            // screen to switch to index 0.
                            EventBus.getDefault().post(new JumpToMainMessage(0));
                        }
                    }).show();
                }
            });
        }

        @JavascriptInterface
        public void addShowCouponNum() {
            AppStateManager.getInstance().setDailyAbandonCoupon();
        }

        //所有的事件埋点
        @JavascriptInterface
        public void eventClick(String msg, String msg1) {
            // The page passes "off" as the second argument to record the event without a label.
            if ("off".equals(msg1)) {
                EventUtils.onEvent(mActivity, msg);
            } else {
                EventUtils.onEvent(mActivity, msg, msg1);
            }
        }

        @JavascriptInterface
        public void clickSecret() {
            AppStateManager.getInstance().setVipCheats();
        }

        //跳转小程序
        @JavascriptInterface
        public void toApplet(String type, String h5Url) {
            // Called directly on the bridge thread, without posting to the WebView.
            toWeChatMiniProgram(type, h5Url);
        }

        //跳转应用商店
        @JavascriptInterface
        public void toAppStore(String msg) {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    toStore(msg);
                }
            });
        }

        //跳转分享
        @JavascriptInterface
        public void share(String title, String description, String url, String shareChannel) {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    onShareClick(title, description, url, shareChannel);
                }
            });
        }

        //跳转浏览器
        @JavascriptInterface
        public void toBrowser(String url) {
            // Called directly on the bridge thread, so the URL from the page goes straight into
            // toBrowserUrl.
            toBrowserUrl(url);
        }

        //互联网路由打开
        @JavascriptInterface
        public void toWeChatWithParam(String param) {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    toWetChatWithParam(param);
                }
            });
        }

        //互联网路由打开
        @JavascriptInterface
        public void toQQWithParam(String param) {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    toQWithParam(param);
                }
            });
        }

        //加载h5页面失败
        @JavascriptInterface
        public void loadH5Fail() {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    // Setting the flag keeps onPageFinished and onProgressChanged from hiding the
                    // error view this call shows.
                    isLoadError = true;
                    EventUtils.onEvent(mActivity, "web_error_delay_count", mActivity.getClass().toString());
                    showTips(true, 0);
                }
            });

        }

        //埋点
        @JavascriptInterface
        public void resultEvent(String eventId, String label) {
            EventUtils.onEvent(mActivity, eventId, label);
        }

        @JavascriptInterface
        public void toPaperSet(String paperSet) {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        // Malformed JSON is caught and shown as a format-error toast. An empty
                        // string makes Gson return null, which is skipped without any message.
                        try {
                            Gson gson = new Gson();
                            PaperSet paper = gson.fromJson(paperSet, PaperSet.class);
                            if (null != paper) {
                                Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paper);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            ToastUtils.show(mActivity, "数据格式出错");
                        }
                    } else {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    }
                }
            });

        }

        @JavascriptInterface
        public void claimDiscounts() {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        Log.e("1919tclaimDiscounts", "执行了");
                        // Only logged-in users set this flag. For logged-out users the call does
                        // nothing.
                        AppStateManager.getInstance().setVipFragmentAnimation(true);
                    }
                }
            });

        }

        //视频学习
        @JavascriptInterface
        public void toVideoStudy() {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    // Tablets and phones get different video activities.
                    if (AppUtils.isPad(mActivity)) {
                        startActivity(new Intent(mActivity, VideoPadActivity.class));
                    } else {
                        startActivity(new Intent(mActivity, VideoActivity.class));
                    }

                }
            });

        }

        //跳转题库
        @JavascriptInterface
        public void toQuestionBank() {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    if (AppUtils.isPad(mActivity)) {
                        Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mActivity, QuestionBankActivity.class));
                    }
                }
            });

        }

        //跳转至试卷展示页面
        @JavascriptInterface
        public void toPaperShow(String name, String id, String source) {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        Intent intent = new Intent(mActivity, WholePaperShowActivity.class);
                        intent.putExtra("paperTitle", name);
                        intent.putExtra("paperId", id);
                        intent.putExtra("source", source);
                        startActivity(intent);
                    } else {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    }
                }
            });

        }

        //个人中心
        @JavascriptInterface
        public void toUserInfo() {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        startActivity(new Intent(mActivity, UserInfoActivity.class));
                    } else {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    }
                }
            });

        }

        //考霸精选
        @JavascriptInterface
        public void toSolrenoSelected() {
            getBinding().wbActive.post(new Runnable() {
                @Override
                public void run() {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        // On a tablet, an EventBus message is posted for another screen to show
                        // the selection. On a phone, a read-only Folder carrying the current
                        // grade's VIP paper count is built and its list opened.
                        if (AppUtils.isPad(mActivity)) {
                            EventBus.getDefault().post(new SelectedPaperShowMessage());
                        } else {
                            Folder f = new Folder();
                            f.setName("考霸精选");
                            f.setEditable(false);
                            f.setCount(AppStateManager.getInstance().getLocalCurrentGradeVipPaperNum());
                            Intent intent = new Intent(mActivity, FolderPaperListActivity.class);
                            intent.putExtra("folder", f);
                            startActivity(intent);
                        }
                    } else {
                        JumpActivityUtils.login(mActivity, "h5页面");
                    }
                }
            });

        }

        //回退至会员
        @JavascriptInterface
        public void toBack(boolean isNeedBuy) {
            // Posted straight from the bridge thread. VipSecondMessage carries the page's
            // isNeedBuy flag with a second value of 0.
            EventBus.getDefault().post(new VipSecondMessage(isNeedBuy, 0));
        }

        //开始动画
        @JavascriptInterface
        public void beginAnimation() {
            AppStateManager.getInstance().setShowAnimation();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // This fragment uses no presenter. All work happens in the fragment and its bridge.
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions so this fragment's permission callbacks and
        // annotated methods receive them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
