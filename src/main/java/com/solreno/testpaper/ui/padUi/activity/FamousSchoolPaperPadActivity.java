/*
 * Registers with EventBus on start, puts a FamousSchoolPaperFragment with an empty argument bundle
 * into fl_content, and makes iv_close finish the page. ChangePaperMessage events are delivered on
 * the main thread to a SchoolPaperPane, which fills fl_pad with the first paper and forwards later
 * ones. The registration made in initView is undone in onDestroy, so events stop reaching a
 * destroyed activity.
 */
package com.solreno.testpaper.ui.padUi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.databinding.ActivityFamousSchoolPaperPadBinding;
import com.solreno.testpaper.ui.padUi.message.ChangePaperMessage;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.contract.FamousSchoolPaperContract;
import com.solreno.testpaper.ui.testpaper.fragment.FamousSchoolPaperFragment;
import com.solreno.testpaper.ui.testpaper.presenter.FamousSchoolPaperPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名校试卷专区（平板）：与手机端 FamousSchoolPaperActivity 相同，承载 FamousSchoolPaperFragment。
 */
public class FamousSchoolPaperPadActivity extends BaseActivity<ActivityFamousSchoolPaperPadBinding, FamousSchoolPaperPresenter> implements FamousSchoolPaperContract.View {

    @Override
    protected FamousSchoolPaperPresenter getPresenter() {
        return new FamousSchoolPaperPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // EventBus requires at least one @Subscribe method on a registered object;
        // changePaperFragment is that method.
        EventBus.getDefault().register(this);
        FamousSchoolPaperFragment fragment = new FamousSchoolPaperFragment();
        // The bundle stays empty; unlike LocalStudioPaperPadActivity, no labelType key is put.
        Bundle bundle = new Bundle();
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
     * One pane per activity instance, remembering whether fl_pad already holds a paper fragment.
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
        return R.layout.activity_famous_school_paper_pad;
    }

    /**
     * Local school lists passed to this view are ignored.
     */
    @Override
    public void showLocalSchool(List<LocalSchoolBean> list) {

    }
}
