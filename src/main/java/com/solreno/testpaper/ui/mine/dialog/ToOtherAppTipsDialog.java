/*
 * Confirmation dialog shown before handing off to another app, with the app's display name looked
 * up from its package name. onCreate sets the layout, then runs initAppName before initView,
 * because initView builds the title from appName. The type passed in picks one of four title and
 * button texts. The caller learns the choice through an optional IOnClick callback set with
 * setClick, and each button calls its callback, if set, before closing the dialog.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solreno.testpaper.R;

public class ToOtherAppTipsDialog extends AlertDialog {
    private Context context;
    TextView tv_title, tv_cancel, tv_sure;
    /**
     * appName starts with a default that stays in place when the package is not in initAppName's
     * table.
     */
    String packName, appName = "微信";
    /**
     * Only 0 to 3 change the texts; any other value leaves the layout's own title and button text.
     */
    int type = 0;

    public ToOtherAppTipsDialog(@NonNull Context context, String pack , int t) {
        super(context);
        this.context = context;
        packName = pack;
        type = t;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_to_other_app_tips);
        initAppName();
        initView();

    }


    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_left);
        tv_sure = findViewById(R.id.tv_right);
        // The callback is read at tap time, so setClick may be called before or after show().
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.leftClick();
                }
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.rightCLick();
                }
                dismiss();
            }
        });

        // For example, type 1 with package com.solreno.yuwen gives the not-downloaded title with
        // 初中语文 inserted, and 去下载 on the right button.
        switch (type) {
            case 0:
                tv_title.setText("即将启动" + appName + "应用\n开始你的学霸之路吧~");
                tv_sure.setText("马上启动");
                break;
            case 1:
                tv_title.setText("你还未下载" + appName + "应用\n去应用商店下载吧");
                tv_sure.setText("去下载");
                break;

            case 2:
                tv_title.setText("即将启动" + appName + "应用");
                tv_sure.setText("马上启动");
                break;
            case 3:
                tv_title.setText("文件将发送到" + appName + "应用");
                tv_sure.setText("去接收");
                break;
        }

    }

    private void initAppName() {
        // A switch on a String throws NullPointerException when packName is null. Package names
        // not listed fall through with appName unchanged.
        switch (packName) {
            case "com.tencent.mobileqq":
                appName = "QQ";
                break;
            case "com.tencent.mm":
                appName = "微信";
                break;
            case "com.solreno.yuwen":
                appName = "初中语文";
                break;
            case "com.gaoha.english":
                appName = "初中英语";
                break;
            case "com.solreno.errorbook":
                appName = "考霸错题本";
                break;
            case "com.solreno.testpaper":
                appName = "考霸刷题宝";
                break;
            case "com.solreno.midbiology":
                appName = "初中生物";
                break;
            case "com.xiangqi.gzchinese":
                appName = "高中语文";
                break;
            case "com.xiangqi.highschool":
                appName = "高中英语";
                break;

            case "com.solreno.midchemistry":
                appName = "初中化学";
                break;
            case "com.xiangqi.chemistry":
                appName = "高中化学";
                break;

            case "com.solreno.midpolitics":
                appName = "初中政治";
                break;

            case "com.xiangqi.politics":
                appName = "高中政治";
                break;

            case "com.solreno.midhistory":
                appName = "初中历史";
                break;

            case "com.xiangqi.history":
                appName = "高中历史";
                break;

            case "com.solreno.midgeography":
                appName = "初中地理";
                break;

            case "com.xiangqi.geography":
                appName = "高中地理";
                break;

            case "com.gaoha.mathsplus":
                appName = "初中数学";
                break;

            case "com.xiangqi.math":
                appName = "高中数学";
                break;

            case "com.solreno.midphysics":
                appName = "初中物理";
                break;

            case "com.xiangqi.physics":
                appName = "高中物理";
                break;

            case "com.xiangqi.biology":
                appName = "高中生物";
                break;
        }
    }

    /**
     * Returns this so it can be chained, as in new ToOtherAppTipsDialog(ctx, pack,
     * 0).setClick(cb).show().
     */
    public ToOtherAppTipsDialog setClick(IOnClick onClick) {
        click = onClick;
        return this;
    }

    IOnClick click;

    /**
     * leftClick and rightCLick map to the tv_left and tv_right views. Neither callback receives
     * the dialog, which closes itself after the call.
     */
    public interface IOnClick {
        void leftClick();

        void rightCLick();
    }
}
