/*
 * Reads labelType from the launching intent, using 5 when the extra is absent, and passes it in
 * the arguments of a FamousSchoolPaperFragment placed in fl_content. ChangePaperMessage events
 * arrive on the main thread and go to a SchoolPaperPane that fills fl_pad, and the EventBus
 * registration made in initView is undone in onDestroy. No presenter is made: getPresenter returns
 * null.
 */
package com.solreno.testpaper.ui.padUi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.databinding.ActivityLocalStudioPaperPadBinding;
import com.solreno.testpaper.ui.padUi.message.ChangePaperMessage;
import com.solreno.testpaper.ui.testpaper.fragment.FamousSchoolPaperFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地教研 / 联盟联考试卷专区（平板）：与手机端 LocalStudioPaperActivity 相同。labelType 选择专区（5 本地教研，
 * 6 联盟联考），交给 FamousSchoolPaperFragment。
 */
public class LocalStudioPaperPadActivity extends BaseActivity<ActivityLocalStudioPaperPadBinding, BasePresenter> {
    /**
     * Kept as a field, but read only inside initView.
     */
    int labelType;

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Any int is accepted; values other than 5 and 6 are not filtered here and reach the
        // fragment unchanged.
        labelType = getIntent().getIntExtra("labelType", 5);
        FamousSchoolPaperFragment fragment = new FamousSchoolPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelType", labelType);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, fragment);
        fragmentTransaction.commit();
        initEvent();
    }

    private void initEvent() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each activity instance gets its own pane, so fl_pad state is never shared with another page.
     */
    private final SchoolPaperPane paperPane = new SchoolPaperPane();

    /** A paper touched (or the first of a list loaded) in the school pages shows in the pane fl_pad. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePaperFragment(ChangePaperMessage changePaperMessage) {
        paperPane.changePaper(this, changePaperMessage.getPaper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_studio_paper_pad;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
