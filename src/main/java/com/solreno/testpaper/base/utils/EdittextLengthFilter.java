/*
 * An InputFilter that caps the text at mMax chars: it trims typed or pasted input to the room left
 * and shows a toast when nothing more fits.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

public class EdittextLengthFilter implements InputFilter {
    private final int mMax;
    private Context context;

    public EdittextLengthFilter(int max, Context context) {
        mMax = max;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced range is removed: with mMax 10, 8 chars present
        // and 1 selected being replaced, keep is 10 - 7 = 3.
        int keep = mMax - (dest.length() - (dend - dstart));

        if (keep <= 0) {
            ToastUtils.show(context, "最多可输入" + mMax + "个字");
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // Cutting after a high surrogate would split a supplementary character such as an
            // emoji, so the cut moves back one; if nothing then remains, nothing is inserted.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

    public int getMax() {
        return mMax;
    }
}
