/*
 * Lists feature lines in a vertical RecyclerView with two buttons. The left button logs an exit
 * event and closes the dialog; the right one logs a jump event, tries to open a WeChat mini
 * program and closes. onCreate records in AppStateManager that the dialog was shown. initView then
 * reads the online parameter teacher_popup_wechat to fill both the feature list and the mini
 * program path that toWeChatMiniProgram uses later.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.adapter.TeacherDialogFeatureAdapter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 引导跳转微信小程序的弹框
 */
public class ParentsDialog extends AlertDialog {

      TextView tv_left;
      TextView tv_right;

      /**
       * Starts empty and is set only when the online value has at least three fields. An empty
       * path makes toWeChatMiniProgram stop with a toast.
       */
      String miniProgramPath = "";

      RecyclerView rv_feature;
      List<String> featureStringList;
      TeacherDialogFeatureAdapter adapter;

      public ParentsDialog(Context context) {
            super(context);
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.layout_dialog_parents);
            AppStateManager.getInstance().setShowParentsDialog();

            initView();
            initEvent();
      }

      private void initView() {
            rv_feature = findViewById(R.id.rv_feature);
            tv_left = findViewById(R.id.tv_left);
            tv_right = findViewById(R.id.tv_right);

            //on/off@miniProgramPath@lable1#label2#label3
            String paramArrStr = OnlineParamUtil.getString("teacher_popup_wechat", "on@pages/addgroup/joinGroup@限量智能题库使用权,千所名校真题畅快使用#智能易错知识点分析,薄弱环节轻松扫盲#智能组题,随时随地一键生成个性化试卷#全科教学视频,轻松同步课堂#名额有限,先到先得");
            // The first "@" field is not read here, so an "off" prefix hides nothing. The third
            // field splits on "#" into the lines. The default value gives five lines and the path
            // from field 1.
            String[] paramArr = paramArrStr.split("@");
            featureStringList = new ArrayList<>();
            if (paramArr.length > 2) {
                  String[] tempArr = paramArr[2].split("#");
                  // Arrays.asList gives a fixed-size list backed by the array. It is never empty,
                  // because splitting any string yields at least one element, so the additions
                  // below only ever run on the ArrayList from the other path.
                  featureStringList = Arrays.asList(tempArr);
                  miniProgramPath = paramArr[1];
            }

            //如果在线参数获取失败，则展示默认文案
            if (featureStringList.size() < 1) {
                  featureStringList.add("限量智能题库使用权,千所名校真题畅快使用");
                  featureStringList.add("智能易错知识点分析,薄弱环节轻松扫盲");
                  featureStringList.add("智能组题,随时随地一键生成个性化试卷");
                  featureStringList.add("全科教学视频,轻松同步课堂");
                  featureStringList.add("名额有限,先到先得");
            }

            // The list is complete before the adapter is built, so no change notification is
            // needed afterwards.
            adapter = new TeacherDialogFeatureAdapter(getContext(), featureStringList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_feature.setLayoutManager(layoutManager);
            rv_feature.setAdapter(adapter);
      }

      private void initEvent() {
            tv_left.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        EventUtils.onEvent(getContext(), "popup_teacher_weixin_click", "退出");
                        dismiss();
                  }
            });

            tv_right.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        EventUtils.onEvent(getContext(), "popup_teacher_weixin_click", "跳转到微信");
                        toWeChatMiniProgram();
                        dismiss();
                  }
            });
      }

      /**
       * 微信跳转
       */
      private void toWeChatMiniProgram() {
            // Checks run in order: first that WeChat is installed, then that a path is present.
            // Each failure shows a toast and sends nothing, and the click handler dismisses the
            // dialog either way.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
            if (!msgApi.isWXAppInstalled()) {
                  ToastUtils.show(getContext(), "您未安装微信");
                  return;
            }

            if (TextUtils.isEmpty(miniProgramPath)) {
                  ToastUtils.show(getContext(), "未获取到小程序路径，请稍后再试");
                  return;
            }

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
            req.path = miniProgramPath;//小程序路径,在线参数获取
            Log.e("1919userName",req.userName);
            Log.e("1919path",req.path);
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            msgApi.sendReq(req);
      }

}
