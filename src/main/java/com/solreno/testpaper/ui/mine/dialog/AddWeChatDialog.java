/*
 * Shows a dialog that invites the user to continue in WeChat, either with a button that opens a
 * WeChat mini program or with a QR code image loaded from a URL. On creation, initView uses the
 * local user's isVip flag to pick VIP or non-VIP tips. It styles parts of two texts with spans. It
 * then reads the online parameter co_wechat_qrcode_setting to decide whether the QR code replaces
 * the button. The button logs a click event, launches the mini program through the WeChat SDK and
 * then dismisses. The source passed to the constructor is attached only to the impression events.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.utils.UMengUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AddWeChatDialog extends AlertDialog {

      /**
       * These views are bound in initView, so they stay null until onCreate has run.
       */
      TextView tvCustomTips,tvWarn;
      LinearLayout llVipTips;
      TextView tvVipTips;
      TextView tvToWechat;
      ImageView ivQrCode;

      /**
       * Label sent with each impression event, so the counts can be split by where the dialog was
       * opened from.
       */
      private String source;

      public AddWeChatDialog(Context context,String source) {
            super(context);
            this.source = source;
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.layout_dialog_add_we_chat);
            initView();
      }

      private void initView() {
            tvCustomTips = findViewById(R.id.tv_custom_tips);
            llVipTips = findViewById(R.id.ll_vip_tips);
            tvVipTips = findViewById(R.id.tv_vip_tips);
            tvWarn = findViewById(R.id.tv_warn);
            ivQrCode = findViewById(R.id.iv_qr_code);

            // This VIP check picks both the impression event name and which tip block is visible.
            // The same check runs again on click, so the click event follows the user's status at
            // tap time.
            if(AppStateManager.getInstance().getLocalUser().isVip()){
                  EventUtils.onEvent(getContext(),"operation_vipwcpopups_counts",source);
                  llVipTips.setVisibility(View.VISIBLE);
                  tvCustomTips.setVisibility(View.GONE);
                  // The span covers characters 3 through 11 of the layout's VIP tip text (12 is
                  // the exclusive end) and draws them dark and bold without underline. Its click
                  // handler is empty, so the span only changes how the text looks. The text must
                  // be at least 12 characters long or setSpan throws.
                  SpannableString spannableString = new SpannableString(tvVipTips.getText());
                  spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                              super.updateDrawState(ds);
                              ds.setColor(Color.parseColor("#191A1D"));
                              ds.setFakeBoldText(true);
                              ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                  }, 3, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                  tvVipTips.setText(spannableString);

            }else{
                  EventUtils.onEvent(getContext(),"operation_wcpopups_counts",source);
                  llVipTips.setVisibility(View.GONE);
                  tvCustomTips.setVisibility(View.VISIBLE);
            }

            // The warning text gets the same styling approach: characters 14 through 19 turn
            // orange with no underline.
            SpannableString spannableString = new SpannableString(tvWarn.getText());
            spannableString.setSpan(new ClickableSpan() {
                  @Override
                  public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#E89122"));
                        ds.setUnderlineText(false);
                  }

                  @Override
                  public void onClick(@NonNull View widget) {

                  }
            }, 14, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tvWarn.setText(spannableString);

            tvToWechat = findViewById(R.id.tv_to_wechat);
            tvToWechat.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                        if(AppStateManager.getInstance().getLocalUser().isVip()){
                              EventUtils.onEvent(getContext(),"operation_vipwcpopups_clicks");
                        }else{
                              EventUtils.onEvent(getContext(),"operation_wcpopups_clicks");
                        }

                        // The dialog is dismissed even when WeChat is missing; in that case
                        // toWeChatMiniProgram has already shown a toast.
                        toWeChatMiniProgram();
                        dismiss();
                  }
            });

            // off / on / off@渠道列表@二维码地址 / on@渠道列表@二维码地址
            String pararm = OnlineParamUtil.getString("co_wechat_qrcode_setting", "off");
            // The value is split before the checks so the URL field is ready for the display step
            // below. Plain "off" or "on" gives a single element.
            String[] pararmArray = pararm.split("@");
            boolean showQrCode = false;
            if (!pararm.equals("off")) {
                  if (pararm.equals("on")) {
                        showQrCode = true;
                  } else {
                        // A value with fewer than three fields, such as "on@ch1", leaves
                        // showQrCode false.
                        if (pararmArray.length > 2) {
                              String channelName = UMengUtils.getMeteDate(getContext(), "UMENG_CHANNEL");

                              // Each comma-separated entry of the list is compared whole with the
                              // channel name. With "off@ch1,ch2@url" every
                              // other channel gets the QR code. With "on@ch1,ch2@url" only those
                              // two do.
                              if ((pararm.startsWith("off") && !isChannelListed(pararmArray[1], channelName)) || (pararm.startsWith("on") && isChannelListed(pararmArray[1], channelName))){
                                    showQrCode = true;
                              }
                        }
                  }
            }

            // Both conditions are needed. Plain "on" sets showQrCode but has no third field, so
            // the button shows instead. With "on@a,b@<url>" and channel "a", Glide loads field 2
            // into ivQrCode and the button is hidden.
            if (showQrCode && pararmArray.length > 2){
                  ivQrCode.setVisibility(View.VISIBLE);
                  Glide.with(getContext()).load(pararmArray[2]).into(ivQrCode);
                  tvToWechat.setVisibility(View.GONE);
            }else{
                  ivQrCode.setVisibility(View.GONE);
                  tvToWechat.setVisibility(View.VISIBLE);
            }

      }

      /**
       * Splits the comma list and compares each trimmed entry exactly with channelName. So "ch1,
       * ch2" matches "ch2", but "ch" does not match "ch1". A null channelName never matches,
       * because equals(null) is false.
       */
      private static boolean isChannelListed(String list, String channelName) {
            for (String name : list.split(",")) {
                  if (name.trim().equals(channelName)) {
                        return true;
                  }
            }
            return false;
      }

      private void toWeChatMiniProgram(){
            // A new IWXAPI is created on each call. If WeChat is not installed, the method shows a
            // toast and returns before building the request.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
            if(!msgApi.isWXAppInstalled()){
                  ToastUtils.show(getContext(),"您未安装微信");
                  return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
            //拉取在线参数中的小程序路径：会员路径@非会员路径
            String param = OnlineParamUtil.getString("co_wechat_setting", "pages/addgroup/member@pages/addgroup/index");
            // Field 0 is the VIP path and field 1 the non-VIP path. The value must contain both,
            // because the non-VIP branch reads index 1.
            String[] pathArray = param.split("@");
            if(AppStateManager.getInstance().getLocalUser().isVip()){
                  req.path = pathArray[0];
            }else{
                  req.path = pathArray[1];
            }
            // The release type opens the published build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            msgApi.sendReq(req);
      }

}
