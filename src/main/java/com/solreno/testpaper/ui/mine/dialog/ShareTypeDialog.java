/*
 * Shows a bottom dialog where the user picks one of four share targets and sends. The four target
 * TextViews act as a radio group: a click selects one, clears the other three and stores its index
 * in shareType, with the first target preselected. Send dismisses the dialog and calls
 * onShareClick. That method maps shareType to a SHARE_MEDIA and stops with a toast if the matching
 * client app is missing. It then opens a Umeng ShareAction, either a web link carrying data when
 * there is no bitmap or the bitmap as an image. shareListener logs a success event with the
 * target's label and shows a toast on cancel.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.InstallAppUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareTypeDialog extends AlertDialog {
    TextView tvWechat, tvWechatCircle, tvQq, tvQzone, tvSend;
    Bitmap shareBitmap;
    String shareText;
    /**
     * 0 is WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ and 3 QZONE; the switch in onShareClick relies on this
     * numbering.
     */
    int shareType = 0;
    Context context;
    Activity activity;
    /**
     * Only the second constructor sets this; it is appended to the share link.
     */
    String data;

    /**
     * Image share: the non-null bitmap sends onShareClick down the image branch.
     */
    public ShareTypeDialog(Context context, Bitmap shareBitmap, String shareText) {
        super(context);
        this.shareBitmap = shareBitmap;
        this.shareText = shareText;
        this.context = context;
        activity = (Activity) context;
    }

    /**
     * Link share: shareBitmap stays null, so onShareClick builds a web link from data.
     */
    public ShareTypeDialog(Context context, String shareText, String data) {
        super(context);
        this.shareText = shareText;
        this.context = context;
        this.data = data;
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_share_type);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        initView();
    }

    private void initView() {
        tvWechat = findViewById(R.id.tv_wechat);
        tvWechatCircle = findViewById(R.id.tv_wechat_circle);
        tvQq = findViewById(R.id.tv_qq);
        tvQzone = findViewById(R.id.tv_qzone);
        tvSend = findViewById(R.id.tv_send);
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the target that is already selected changes nothing.
                if (!tvWechat.isSelected()) {
                    tvWechat.setSelected(true);
                    tvWechatCircle.setSelected(false);
                    tvQq.setSelected(false);
                    tvQzone.setSelected(false);
                    shareType = 0;
                }
            }
        });
        tvWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvWechatCircle.isSelected()) {
                    tvWechat.setSelected(false);
                    tvWechatCircle.setSelected(true);
                    tvQq.setSelected(false);
                    tvQzone.setSelected(false);
                    shareType = 1;
                }
            }
        });
        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvQq.isSelected()) {
                    tvWechat.setSelected(false);
                    tvWechatCircle.setSelected(false);
                    tvQq.setSelected(true);
                    tvQzone.setSelected(false);
                    shareType = 2;
                }
            }
        });
        tvQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvQzone.isSelected()) {
                    tvWechat.setSelected(false);
                    tvWechatCircle.setSelected(false);
                    tvQq.setSelected(false);
                    tvQzone.setSelected(true);
                    shareType = 3;
                }
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the share board opens; onShareClick uses activity, not
                // this dialog's window.
                dismiss();
                onShareClick();
            }
        });
        // The initial selection matches shareType 0, so Send works without a tap on a target.
        tvWechat.setSelected(true);
        tvWechatCircle.setSelected(false);
        tvQq.setSelected(false);
        tvQzone.setSelected(false);
        shareType = 0;
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("start", "1");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Any media other than WEIXIN_CIRCLE, QQ or QZONE, including WEIXIN itself, is counted
            // as "微信好友".
            String label = share_media == SHARE_MEDIA.WEIXIN_CIRCLE ? "微信朋友圈"
                    : share_media == SHARE_MEDIA.QQ ? "QQ"
                    : share_media == SHARE_MEDIA.QZONE ? "QQ空间" : "微信好友";
            EventUtils.onEvent(activity, "share_succeed_count", label);


        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {


        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Cancels show a toast; errors are ignored.
            ToastUtils.show(context, "您取消了分享");
        }
    };

    public void onShareClick() {
        // The API object is used here only to check whether the WeChat client is installed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        // Both file providers are set before each share so the SDK can hand image files to the
        // client apps.
        PlatformConfig.setWXFileProvider("com.solreno.testpaper.fileprovider");
        PlatformConfig.setQQFileProvider("com.solreno.testpaper.fileprovider");
        Tencent.setIsPermissionGranted(true);
        SHARE_MEDIA share_media;
        // default covers 0 and any out-of-range value; each case returns early with a toast if its
        // client app is missing, so no share opens.
        switch (shareType) {
            default:
                share_media = SHARE_MEDIA.WEIXIN;
                if (!msgApi.isWXAppInstalled()) {
                    ToastUtils.show(getContext(), "您未安装微信");
                    return;
                }
                break;
            case 1:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (!msgApi.isWXAppInstalled()) {
                    ToastUtils.show(getContext(), "您未安装微信");
                    return;
                }
                break;
            case 2:
                share_media = SHARE_MEDIA.QQ;
                if (!InstallAppUtils.isQQClientAvailable(activity)) {
                    ToastUtils.show(getContext(), "您未安装QQ");
                    return;
                }
                break;
            case 3:
                share_media = SHARE_MEDIA.QZONE;
                if (!InstallAppUtils.isQQClientAvailable(activity)) {
                    ToastUtils.show(getContext(), "您未安装QQ");
                    return;
                }
        }
        // With no bitmap, the link comes from the online parameter or its fallback, with data
        // appended as the "data" query parameter.
        if (shareBitmap == null) {
            String link = OnlineParamUtil.getString("co_share_link", "http://sh1.app.example/STB/QuestionShare/index.html");
            StringBuilder uri = new StringBuilder(link);
            uri.append("?").append("data=").append(data);
            UMWeb web = new UMWeb(uri.toString());
            web.setTitle(shareText);//标题
            web.setDescription("分享你一款高效学习的刷题工具");//描述
            UMImage thumb = new UMImage(activity, R.mipmap.practice_icon_whitemode);

            web.setThumb(thumb);  //缩略图
            // The display list holds only the chosen target, so the share goes to that platform
            // alone.
            new ShareAction(activity).withText("考霸刷题宝")
                    .setDisplayList(share_media)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .open();
        } else {
            // The bitmap is the shared image, the app icon resource is its thumbnail, and SCALE
            // compression shrinks it to the size the SDK allows.
            UMImage img = new UMImage(activity, shareBitmap);
            UMImage thumb = new UMImage(activity, R.mipmap.practice_icon_whitemode);
            img.setThumb(thumb);
            img.compressStyle = UMImage.CompressStyle.SCALE;
            new ShareAction(activity).withText(shareText)
                    .setDisplayList(share_media)
                    .withMedia(img)
                    .setCallback(shareListener)
                    .open();
        }

    }

}
