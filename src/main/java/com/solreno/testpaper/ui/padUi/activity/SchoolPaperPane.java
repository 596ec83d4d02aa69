/*
 * Tracks whether the right-hand paper fragment exists. The first non-null paper creates
 * PaperDetailPadFragment in fl_pad with that paper and isToIndexVip false, and every call after
 * that posts a ChangeRightPaperMessage instead of building a new fragment.
 */
package com.solreno.testpaper.ui.padUi.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.padUi.fragment.PaperDetailPadFragment;
import com.solreno.testpaper.ui.padUi.message.ChangeRightPaperMessage;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import org.greenrobot.eventbus.EventBus;

/**
 * 名校 / 本地教研试卷专区（平板）右侧的试卷栏 fl_pad，同 PaperShowDetailPadActivity：第一份试卷建
 * PaperDetailPadFragment，之后的试卷以 ChangeRightPaperMessage 交给它。
 */
class SchoolPaperPane {
    /**
     * Turns true only after a non-null paper and is never reset for the life of this object.
     */
    private boolean isInit = false;

    void changePaper(FragmentActivity activity, Paper paper) {
        if (isInit) {
            // Once the fragment exists, even a null paper is posted as it is, and the message
            // always carries false for both flags.
            EventBus.getDefault().post(new ChangeRightPaperMessage(paper, false, false));
            return;
        }
        // A null paper leaves isInit false, so the next paper can still create the fragment.
        if (paper == null) return;
        isInit = true;
        PaperDetailPadFragment paperDetailPadFragment = new PaperDetailPadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paper", paper);
        bundle.putBoolean("isToIndexVip", false);
        paperDetailPadFragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_pad, paperDetailPadFragment).commit();
    }
}
