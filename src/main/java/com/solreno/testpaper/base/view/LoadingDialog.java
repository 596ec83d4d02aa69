/*
 * A loading dialog that cannot be cancelled, with a fixed style and layout; the back key still
 * closes it through onKeyDown.
 */
package com.solreno.testpaper.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.solreno.testpaper.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadDialog);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowing()) {
                dismiss();
            }
        }
        // Returns true for every key, so no key reaches the default dialog handling; only back has
        // an effect.
        return true;
    }

    private void initView() {
        setContentView(R.layout.dialog_login_loading);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
    }
}
