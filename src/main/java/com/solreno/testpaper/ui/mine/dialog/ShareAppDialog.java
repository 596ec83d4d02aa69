/*
 * Shows a bottom-anchored panel where the user picks one of three share targets, then shares a web
 * page through the Umeng share library. The three target views act as a single-choice group whose
 * choice is kept in shareType. The send button dismisses the dialog, builds the share in
 * onShareClick and records the SHARE_FRIEND task through AppStateManager. shareListener reacts
 * only to start, with a log line, and to cancel, with a toast.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.constant.CoinTaskIdConstant;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAppDialog extends AlertDialog {

    TextView tvWechat;
    TextView tvWechatCircle;
    TextView tvQq;
    TextView tvSend;

    /**
     * The cast requires an Activity context; any other context throws ClassCastException here.
     */
    Activity activity;
    Context context;
    /**
     * 0, 1 and 2 select SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE and QQ in onShareClick.
     */
    int shareType=0;

    public ShareAppDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_share_app);
        getWindow().getAttributes().gravity= Gravity.BOTTOM;
        initView();
    }

    private void initView() {
        tvWechat=findViewById(R.id.tv_wechat);
        tvWechatCircle=findViewById(R.id.tv_wechat_circle);
        tvQq=findViewById(R.id.tv_qq);
        tvSend=findViewById(R.id.tv_send);

        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the option that is already selected does nothing; otherwise it becomes
                // the only selected option and shareType follows.
                if (!tvWechat.isSelected()){
                    tvWechat.setSelected(true);
                    tvWechatCircle.setSelected(false);
                    tvQq.setSelected(false);
                    shareType = 0;
                }

            }
        });
        tvWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tvWechatCircle.isSelected()){
                    tvWechat.setSelected(false);
                    tvWechatCircle.setSelected(true);
                    tvQq.setSelected(false);
                    shareType = 1;
                }
            }
        });
        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tvQq.isSelected()){
                    tvWechat.setSelected(false);
                    tvWechatCircle.setSelected(false);
                    tvQq.setSelected(true);
                    shareType = 2;
                }
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share is built on the Activity rather than the dialog, so dismissing first
                // does not stop it. The task is recorded right after, whatever the share's
                // outcome.
                dismiss();
                onShareClick();
                AppStateManager.getInstance().setDisposableTask(CoinTaskIdConstant.SHARE_FRIEND);
            }
        });

        // Starts with the first option selected and shareType 0, matching WEIXIN in onShareClick.
        tvWechat.setSelected(true);
        tvWechatCircle.setSelected(false);
        tvQq.setSelected(false);
        shareType = 0;
    }

    //分享处理
    public void onShareClick() {
        // This initial WEIXIN also applies to any shareType outside 0 to 2.
        SHARE_MEDIA shareMedia=SHARE_MEDIA.WEIXIN;
        switch (shareType) {
            case 0:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2:
                shareMedia = SHARE_MEDIA.QQ;
                break;
        }

        // The link comes from the online parameter co_h5share_setting, with the built-in address
        // as the default value.
        UMWeb web = new UMWeb(OnlineParamUtil.getString("co_h5share_setting",
                "http://share.quizapp.example/stb/index.html"));
        web.setTitle("来试试我的提分秘诀");//标题
        web.setDescription("分享你一款高效学习的刷题工具");//描述
        web.setThumb(new UMImage(context, R.mipmap.practice_icon_whitemode));

        // setDisplayList with a single platform limits the panel opened by open() to the chosen
        // target, and shareListener receives its callbacks.
        ShareAction shareAction = new ShareAction(activity)
                .withText("考霸刷题宝")
                .setDisplayList(shareMedia)
                .withMedia(web)
                .setCallback(shareListener);
        shareAction.open();
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("start", "1");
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
            ToastUtils.show(context, "您取消了分享");
        }

    };
}
