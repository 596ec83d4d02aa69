/*
 * Sends the user out of the app: to QQ or WeChat, optionally after copying text to the clipboard,
 * to a URL in the system browser or in WebUpgradeActivity, to another app or its download, to a
 * WeChat mini program, or to a Umeng share panel. QQ, WeChat and installed-app launches go through
 * a ToOtherAppTipsDialog, and only its right-hand click starts the target; the left click does
 * nothing. Failures to find or start QQ or WeChat end in a toast rather than an exception. The
 * share panel reports to the one static shareListener.
 */
package com.solreno.testpaper.base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.solreno.testpaper.App;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.login.activity.WebUpgradeActivity;
import com.solreno.testpaper.ui.mine.dialog.ToOtherAppTipsDialog;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class H5HelpUtils {

    /**
     * The confirm dialog appears only when PackManagerUtils returns a manager; otherwise nothing
     * happens. The outer catch covers failures while building or showing the dialog.
     */
    public static void toQQ(Context context) {
        try {
            final PackageManager packageManager = PackManagerUtils.getPackManager(context);
            if (packageManager != null) {
                // The launch intent is looked up when the right-hand click happens, not when the
                // dialog is built.
                new ToOtherAppTipsDialog(context, "com.tencent.mobileqq", 2).setClick(new ToOtherAppTipsDialog.IOnClick() {
                    @Override
                    public void rightCLick() {
                        try {
                            // getLaunchIntentForPackage returns null when QQ has no launchable
                            // entry, so intent.getComponent() throws and the catch below shows the
                            // toast.
                            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
                            // A fresh MAIN/LAUNCHER intent with only the component copied over
                            // starts QQ at its launcher entry; FLAG_ACTIVITY_NEW_TASK lets a
                            // non-Activity context start it.
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_LAUNCHER);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.setComponent(intent.getComponent());
                            context.startActivity(i);
                        } catch (Exception e) {
                            ToastUtils.show(context, "请检查您是否已安装qq");
                        }
                    }

                    @Override
                    public void leftClick() {

                    }
                }).show();
            }
        } catch (Exception e) {
            ToastUtils.show(context, "请检查您有没有安装qq");
        }
    }

    /**
     * WeChat version of toQQ: the same dialog, launch intent and toasts, using the WeChat package.
     */
    public static void toWeChat(Context context) {
        try {
            final PackageManager packageManager = PackManagerUtils.getPackManager(context);
            if (packageManager != null) {
                new ToOtherAppTipsDialog(context, "com.tencent.mm", 2).setClick(new ToOtherAppTipsDialog.IOnClick() {
                    @Override
                    public void rightCLick() {
                        try {
                            Intent intent =
                                    packageManager.getLaunchIntentForPackage("com.tencent.mm");
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_LAUNCHER);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.setComponent(intent.getComponent());
                            context.startActivity(i);
                        } catch (Exception e) {
                            ToastUtils.show(context, "请检查您是否已安装微信");
                        }
                    }

                    @Override
                    public void leftClick() {

                    }
                }).show();
            }
        } catch (Exception e) {
            ToastUtils.show(context, "请检查您有没有安装微信");
        }
    }

    /**
     * The text is copied to the clipboard before the dialog appears, so it is there even if the
     * user declines the jump; after that the flow matches toQQ, with a toast just before the
     * launch.
     */
    public static void toQWithParam(final Activity mActivity, String text) {
        try {
            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Text", text));
            final PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null) {
                new ToOtherAppTipsDialog(mActivity, "com.tencent.mobileqq", 2).setClick(new ToOtherAppTipsDialog.IOnClick() {
                    @Override
                    public void rightCLick() {
                        try {
                            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_LAUNCHER);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.setComponent(intent.getComponent());
                            ToastUtils.show(mActivity, "已复制并跳转到QQ");
                            mActivity.startActivity(i);
                        } catch (Exception e) {
                            ToastUtils.show(mActivity, "请检查您是否已安装qq");
                        }
                    }

                    @Override
                    public void leftClick() {

                    }
                }).show();
            }
        } catch (Exception e) {
            ToastUtils.show(mActivity, "请检查您有没有安装qq");
        }
    }

    /**
     * WeChat counterpart of toQWithParam: the same clipboard copy, dialog and launch, with the
     * WeChat package and messages.
     */
    public static void toWetChatWithParam(final Activity mActivity, String text) {
        try {
            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Text", text));
            final PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null) {
                new ToOtherAppTipsDialog(mActivity, "com.tencent.mm", 2).setClick(new ToOtherAppTipsDialog.IOnClick() {
                    @Override
                    public void rightCLick() {
                        try {
                            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_LAUNCHER);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.setComponent(intent.getComponent());
                            ToastUtils.show(mActivity, "已复制并跳转到微信");
                            mActivity.startActivity(i);
                        } catch (Exception e) {
                            ToastUtils.show(mActivity, "请检查您是否已安装微信");
                        }
                    }

                    @Override
                    public void leftClick() {

                    }
                }).show();
            }

        } catch (Exception e) {
            ToastUtils.show(mActivity, "请检查您有没有安装微信");
        }
    }

    /**
     * 跳转到协议的页面
     */
    public static void toPrivatePage(Context context, String privateUrl) {
        // The online switch defaults to "off"; any value starting with "off" disables the browser
        // route, and otherwise the value lists the channels that open agreements in the browser.
        String channels = OnlineParamUtil.getString("channel_by_browser", "off");
        String channel = AppUtils.getMeteDate(context, "UMENG_CHANNEL");
        // The "default" channel always uses the browser. Other channels use it only when the
        // switch is on and contains the channel name as a substring, e.g. a value "a,b" with
        // channel "b"; everything else opens the URL in WebUpgradeActivity under the h5Url extra.
        if ("default".equals(channel)) {
            toBrowserAgreementUrl(context, privateUrl);
        } else {
            if (!channels.startsWith("off") && channels.contains(channel)) {
                toBrowserAgreementUrl(context, privateUrl);
            } else {
                Intent intent = new Intent(context, WebUpgradeActivity.class);
                intent.putExtra("h5Url", privateUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it; FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start it.
     */
    public static void toBrowserAgreementUrl(Context context, String privateUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");    //打开默认浏览器
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri content_url = Uri.parse(privateUrl);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Same ACTION_VIEW launch as toBrowserAgreementUrl, but started from an Activity, so no
     * new-task flag is set.
     */
    public static void toBrowserUrl(Activity activity, String url) {
        //重定向到浏览器h5页面
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");    //打开默认浏览器
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    /**
     * Installed packages get the confirm dialog and are started by their launch intent on the
     * right-hand click; packages not installed go straight to AppUtils.goDownload with no dialog.
     */
    public static void toStore(final Activity mActivity, final String packageName) {

        if (AppUtils.checkAPPIsInstall(mActivity, packageName)) {
            new ToOtherAppTipsDialog(mActivity, packageName, 0).setClick(new ToOtherAppTipsDialog.IOnClick() {
                @Override
                public void rightCLick() {
                    try {
                        PackageManager packManager = PackManagerUtils.getPackManager(mActivity);
                        if (packManager != null) {
                            Intent intent = packManager.getLaunchIntentForPackage(packageName);
                            mActivity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        ToastUtils.show(mActivity, "请检查您是否已安装该应用");
                    }
                }

                @Override
                public void leftClick() {

                }
            }).show();
        } else {
            AppUtils.goDownload(mActivity, packageName);
        }
    }

    /**
     * Builds a launch request for the mini program with the given original id and page path, and
     * sends it through an IWXAPI created for this call.
     */
    public static void toWeChatMiniProgram(Activity activity, String id, String path) {
        // 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; // 填小程序原始id
        req.path = path;

        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

        api.sendReq(req);
    }

    /**
     * Shared by every panel that onShareClick opens: start is logged, cancel shows a toast, and
     * success or error has no effect.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("start","1");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // App.context is used because the listener is static and is not tied to the Activity
            // that opened the panel.
            ToastUtils.show(App.context, "您取消了分享");
        }
    };

    public static void onShareClick(Activity activity, String title, String content, String url, String type) {
        // The switch maps "1" to WeChat chat, "2" to WeChat moments, "3" to QQ, and any other
        // value to WeChat chat, e.g. type "5" shares to WeChat; this initial value is always
        // overwritten.
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        switch (type) {
            case "1":
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case "2":
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "3":
                share_media = SHARE_MEDIA.QQ;
                break;
            default:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(content);//描述
        web.setThumb(new UMImage(activity, R.mipmap.practice_icon_whitemode));//缩略图
        // The display list holds one platform, so the panel offers only that target. The page
        // calls in on its bridge thread, so the panel opens on the main thread.
        final SHARE_MEDIA media = share_media;
        // share_media is reassigned in the switch and so isn't effectively final; the Runnable
        // captures the media copy instead.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShareAction(activity)
                        .withText("考爸刷题宝")//标题
                        .setDisplayList(media)  //平台
                        .withMedia(web)  //web网页具体内容
                        .setCallback(shareListener)   //回调监听器
                        .open();   //分享面板显示
            }
        });
    }
}
