/*
 * Plays an animated introduction and then sends the user to the main screen, either on a button
 * tap or when a ten-second countdown ends. onCreate records in AppStateManager that the dialog was
 * shown and sizes the window on tablets. initView then picks a Lottie animation and app name from
 * the locally stored grade. Callers open the dialog through showDialog, which starts the countdown
 * that relabels the button each second. Any dismissal stops the animation.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;

/**
 * 初中/高中系列App介绍弹框，倒计时结束后进入首页
 */
public class CompanyUniverseDialog extends AlertDialog {

      /** 动画视图 **/
      LottieAnimationView ivGif;
      /** 提示文案 **/
      TextView tvTips;
      /** 初中/高中 app名称 **/
      TextView tvOtherAppName;
      /** 按钮 **/
      TextView tvToMain;

      //Activity对象
      Activity activity;

      public CompanyUniverseDialog(Activity activity) {
            super(activity);
            this.activity = activity;
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The flag is set in onCreate, which runs on the first show, so it records an actual
            // display rather than construction.
            AppStateManager.getInstance().setShowUniversally();
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.layout_dialog_company_universe);

            // 平板上固定弹框宽度
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if(AppUtils.isPad(getContext())){
                  params.width = AppUtils.dip2px(getContext(),388);
            }
            initView();
            initEvent();
      }

      private void initView() {
            ivGif = findViewById(R.id.iv_gif);
            tvTips = findViewById(R.id.tv_tips);
            tvOtherAppName = findViewById(R.id.tv_other_app_name);

            tvToMain = findViewById(R.id.tv_to_main);

            //动画资源，放在assets目录
            ivGif.setRepeatCount(LottieDrawable.INFINITE);
            // Grades 7 to 9 get the junior animation and grades 10 to 12 the senior one. Any other
            // grade matches no case, so no animation is set and the layout's name text stays.
            switch (AppStateManager.getInstance().getLocalGrade()){
                  case 7:
                  case 8:
                  case 9:
                        ivGif.setImageAssetsFolder("animator/junior/images");
                        ivGif.setAnimation("animator/junior/junior_high_school.json");
                        tvOtherAppName.setText("初中考霸系列 ");
                        break;
                  case 10:
                  case 11:
                  case 12:
                        ivGif.setImageAssetsFolder("animator/senior/images");
                        ivGif.setAnimation("animator/senior/senior_high_school.json");
                        tvOtherAppName.setText("高中考神君系列 ");
                        break;
            }
            ivGif.playAnimation();
      }

      private void initEvent() {
            tvToMain.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        dismiss();
                        JumpActivityUtils.toMain(getContext());
                  }
            });

            // Cancels the endlessly repeating animation on every dismissal: from the button, from
            // the countdown or from elsewhere.
            this.setOnDismissListener(new OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                        ivGif.cancelAnimation();
                  }
            });
      }

      public void showDialog() {
            // Returns early when the dialog is already showing, so a second call does not start a
            // second countdown.
            if (isShowing()) {
                  return;
            }
            this.show();

            // The countdown runs 10,000 ms with a tick every 1,000 ms. The label adds one to the
            // whole seconds left, so 9,980 ms remaining shows 10s and 450 ms shows 1s; it never
            // reads 0s.
            new CountDownTimer(10000, 1000) {
                  @Override
                  public void onTick(long millisUntilFinished) {
                        long secondsLeft = millisUntilFinished / 1000 + 1;
                        tvToMain.setText("进入首页(" + secondsLeft + "s)");
                  }
                  @Override
                  public void onFinish() {
                        //防止在finish之后还会去调用方法
                        //关闭进入首页弹框
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                              if(!activity.isDestroyed() && !activity.isFinishing()){
                                    if (isShowing()) {
                                          dismiss();
                                          JumpActivityUtils.toMain(getContext());
                                    }
                              }
                        }else{
                              if(!activity.isFinishing()){
                                    if (isShowing()) {
                                          dismiss();
                                          JumpActivityUtils.toMain(getContext());
                                    }
                              }
                        }
                  }
            }.start();
      }
}
