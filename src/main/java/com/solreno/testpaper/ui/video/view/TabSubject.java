package com.solreno.testpaper.ui.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreno.testpaper.R;

/**
 * Holds the views of a subject tab (R.layout.item_subject): the subject name and the background
 * shown under the selected tab. Each is null if the layout lacks that id.
 */
public class TabSubject {
    public TextView tabSubjectText;
    public ImageView ivSubjectBg;

    public TabSubject(View v) {
        tabSubjectText = v.findViewById(R.id.tab_subject_text);
        ivSubjectBg = v.findViewById(R.id.iv_subject_bg);
    }
}
