/*
 * Shows a small popup at the bottom right where the user picks a difficulty code, a question count
 * and a mode code, then stores them through AppStateManager. On create it reads the saved setting
 * as diff@num@mode and maps each part onto the buttons, or falls back to defaults when none is
 * saved. setSelect both highlights one of three buttons and writes the matching code into diff or
 * num, so those two fields track the highlighted buttons; mode is written by the two mode rows.
 * Nothing is stored until the save button is pressed.
 */
package com.solreno.testpaper.ui.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.StringUtil;

public class ExciseSettingDialog extends AlertDialog {
    private Context context;

    public ExciseSettingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void show() {
        // Runs after super.show() so the window exists. The dialog hugs the bottom-right corner at
        // content width, uses the popupAnimation3 transitions, and its decor view gets 78dp of
        // bottom padding converted to pixels.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.windowAnimations = R.style.popupAnimation3;
        getWindow().getDecorView().setPadding(0, 0, 0, AbScreenUtils.dp2px(context, 78f));
        getWindow().setAttributes(layoutParams);
    }

    private TextView tv_diff_1;
    private TextView tv_diff_2;
    private TextView tv_diff_3;

    private TextView tv_num_1;
    private TextView tv_num_2;
    private TextView tv_num_3;

    private RelativeLayout rl_excise;
    private RelativeLayout rl_real_excise;
    private TextView tv_save_setting;
    private String num;

    private String diff;
    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_excise_setting);
        setCanceledOnTouchOutside(true);

        tv_diff_1 = findViewById(R.id.tv_diff_1);
        tv_diff_2 = findViewById(R.id.tv_diff_2);
        tv_diff_3 = findViewById(R.id.tv_diff_3);

        tv_num_1 = findViewById(R.id.tv_num_1);
        tv_num_2 = findViewById(R.id.tv_num_2);
        tv_num_3 = findViewById(R.id.tv_num_3);

        rl_excise = findViewById(R.id.rl_excise);
        rl_real_excise = findViewById(R.id.rl_real_excise);
        tv_save_setting = findViewById(R.id.tv_save_setting);

        if (!StringUtil.isBlank(AppStateManager.getInstance().getExciseSetting())) {
            // The saved string must split on @ into at least three parts; fewer would throw
            // ArrayIndexOutOfBoundsException here.
            String[] split = AppStateManager.getInstance().getExciseSetting().split("@");
            diff = split[0];
            num = split[1];
            mode = split[2];

            // Any difficulty other than 3 or 2 lands on the third button, and setSelect then
            // rewrites diff to 1; for example, a saved 7 becomes 1.
            if ("3".equals(diff)) {
                setSelect(1, 1);
            } else if ("2".equals(diff)) {
                setSelect(2, 1);
            } else {
                setSelect(3, 1);
            }

            // Counts map the other way round: 15 goes to the third button, 10 to the second, and
            // anything else to the first, which rewrites num to 5.
            if ("15".equals(num)) {
                setSelect(3, 2);
            } else if ("10".equals(num)) {
                setSelect(2, 2);
            } else {
                setSelect(1, 2);
            }

            // Only 001 selects the first row. Any other saved mode selects the second row but
            // keeps its stored text in mode until a row is clicked.
            if ("001".equals(mode)) {
                rl_excise.setSelected(true);
                rl_real_excise.setSelected(false);
            } else {
                rl_excise.setSelected(false);
                rl_real_excise.setSelected(true);
            }
        } else {
            // With nothing saved, the defaults are the middle buttons, diff 2 and num 10, with
            // mode 001.
            setSelect(2, 1);
            setSelect(2, 2);

            rl_excise.setSelected(true);
            rl_real_excise.setSelected(false);
            mode = "001";
        }

        initEvent();
    }

    private void initEvent() {
        tv_diff_1.setOnClickListener(view -> {
            if (!tv_diff_1.isSelected()) {
                setSelect(1, 1);
            }
        });

        tv_diff_2.setOnClickListener(view -> {
            if (!tv_diff_2.isSelected()) {
                setSelect(2, 1);
            }
        });

        tv_diff_3.setOnClickListener(view -> {
            if (!tv_diff_3.isSelected()) {
                setSelect(3, 1);
            }
        });

        tv_num_1.setOnClickListener(view -> {
            if (!tv_num_1.isSelected()) {
                setSelect(1, 2);
            }
        });

        tv_num_2.setOnClickListener(view -> {
            if (!tv_num_2.isSelected()) {
                setSelect(2, 2);
            }
        });

        tv_num_3.setOnClickListener(view -> {
            if (!tv_num_3.isSelected()) {
                setSelect(3, 2);
            }
        });

        rl_excise.setOnClickListener(view -> {
            if (!rl_excise.isSelected()) {
                rl_excise.setSelected(true);
                rl_real_excise.setSelected(false);
                mode = "001";
            }
        });

        rl_real_excise.setOnClickListener(view -> {
            // The VIP check runs on every click; a non-VIP user gets ToGetVipDialog and this
            // dialog closes without saving.
            if (AppStateManager.getInstance().getLocalUser().isVip()) {
                if (!rl_real_excise.isSelected()) {
                    rl_real_excise.setSelected(true);
                    rl_excise.setSelected(false);
                    mode = "002";
                }
            } else {
                new ToGetVipDialog(context).show();
                dismiss();
            }
        });

        tv_save_setting.setOnClickListener(view -> {
            // Saves the three current codes; closing any other way keeps what was stored before.
            AppStateManager.getInstance().setExciseSetting(diff, num, mode);
            dismiss();
        });
    }

    /**
     * type 1 addresses the difficulty row and any other value the count row. Positions 1 and 2
     * pick the first and second buttons, and any other value picks the third. Codes run in
     * opposite directions: position 1 gives diff 3 but num 5, and position 3 gives diff 1 but num
     * 15.
     */
    private void setSelect(int position, int type) {
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;

        if (type == 1) {
            tv_1 = tv_diff_1;
            tv_2 = tv_diff_2;
            tv_3 = tv_diff_3;
        } else {
            tv_1 = tv_num_1;
            tv_2 = tv_num_2;
            tv_3 = tv_num_3;
        }

        if (position == 1) {
            if (type == 1) {
                diff = "3";
            } else {
                num = "5";
            }
            tv_1.setSelected(true);
            tv_2.setSelected(false);
            tv_3.setSelected(false);
        } else if (position == 2) {
            if (type == 1) {
                diff = "2";
            } else {
                num = "10";
            }
            tv_1.setSelected(false);
            tv_2.setSelected(true);
            tv_3.setSelected(false);
        } else {
            if (type == 1) {
                diff = "1";
            } else {
                num = "15";
            }
            tv_1.setSelected(false);
            tv_2.setSelected(false);
            tv_3.setSelected(true);
        }
    }
}
