/*
 * Tells the user how many free vouchers arrive each month. The count is read from the integer
 * online parameter basic_exportmontly_setting, and a single button dismisses the dialog.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

public class FreeExportCountDialog extends AlertDialog {

      TextView tvMonthCount;
      TextView tvKnow;



      public FreeExportCountDialog(Context context) {
            super(context);
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.layout_dialog_free_export_count);
            initView();
      }

      private void initView() {
            tvMonthCount = findViewById(R.id.tv_month_count);
            tvKnow = findViewById(R.id.tv_know);

            //每月次数
            int onLineCount = OnlineParamUtil.getInt("basic_exportmontly_setting", 15);
            String countInfo = "每月自动获 " + onLineCount +" 次免费兑换券";
            tvMonthCount.setText(countInfo);

            //点击知道啦
            tvKnow.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        dismiss();
                  }
            });

      }
}
