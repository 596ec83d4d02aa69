/*
 * Hosts the same FamousSchoolPaperFragment, but passes on a label type from the launching Intent.
 * initView reads the type, gives it to the fragment under the same key, commits the fragment into
 * fl_content, and then binds the close icon to finish.
 */
package com.solreno.testpaper.ui.testpaper.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.databinding.ActivityLocalStudioPaperBinding;
import com.solreno.testpaper.ui.testpaper.fragment.FamousSchoolPaperFragment;

public class LocalStudioPaperActivity extends BaseActivity<ActivityLocalStudioPaperBinding, BasePresenter> {
    /**
     * Label type read from the "labelType" Intent extra. It is 5 when the caller sent no such
     * extra.
     */
    int labelType;

    @Override
    public void initView(Bundle savedInstanceState) {
        labelType = getIntent().getIntExtra("labelType", 5);
        FamousSchoolPaperFragment fragment = new FamousSchoolPaperFragment();
        Bundle bundle = new Bundle();
        // Passed on under the same "labelType" key it arrived with, so the default 5 also reaches
        // the fragment.
        bundle.putInt("labelType", labelType);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, fragment);
        fragmentTransaction.commit();
        initEvent();
    }

    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_studio_paper;
    }

    /**
     * No presenter backs this screen.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
