/*
 * Holds the tab_text and iv_bg views found once in a tab's view, so callers reach them without
 * repeated lookups.
 */
package com.solreno.testpaper.ui.testpaper.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreno.testpaper.R;

public class TabViewHolder {
     public TextView tabText;
     public ImageView ivBg;

    public TabViewHolder(View v) {
        tabText = v.findViewById(R.id.tab_text);
        ivBg = v.findViewById(R.id.iv_bg);
    }
}
