/*
 * Lists the papers of the paperType passed in the intent, or shows a placeholder when the list is
 * empty. initData reads the type, fills paperList through addPaper and builds the adapter over it,
 * and initView then chooses between the list and the placeholder. onResume calls addPaper again
 * and repeats that choice, refreshing the adapter. Clicking a paper opens it only when file read
 * permission is held.
 */
package com.solreno.testpaper.ui.testpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.PermissionUtils;
import com.solreno.testpaper.databinding.ActivityTestPaperClipBinding;
import com.solreno.testpaper.ui.testpaper.adapter.PaperContentAdapter;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.contract.TestPaperClipContract;
import com.solreno.testpaper.ui.testpaper.presenter.TestPaperClipPresenter;

import java.util.ArrayList;
import java.util.List;

public class TestPaPerClipActivity extends BaseActivity<ActivityTestPaperClipBinding, TestPaperClipPresenter> implements TestPaperClipContract.View {

    private List<Paper> paperList;
    private PaperContentAdapter paperContentAdapter;
    private String paperType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_test_paper_clip;
    }

    @Override
    protected TestPaperClipPresenter getPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        // The layout manager and adapter are attached only when the list has papers; otherwise the
        // no-paper view is shown.
        if (paperList.size() > 0) {
            getBinding().rvPaperContent.setVisibility(View.VISIBLE);
            getBinding().llNoPaper.setVisibility(View.GONE);
            getBinding().rvPaperContent.setLayoutManager(new LinearLayoutManager(this));
            getBinding().rvPaperContent.setAdapter(paperContentAdapter);
        } else {
            getBinding().rvPaperContent.setVisibility(View.GONE);
            getBinding().llNoPaper.setVisibility(View.VISIBLE);
        }
        initEvent();


    }

    private void initData() {
        paperType = getIntent().getStringExtra("paperType");
        paperList = new ArrayList<>();
        addPaper();
        paperContentAdapter = new PaperContentAdapter(this, paperList);

    }


    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        paperContentAdapter.setOnItemClick(new PaperContentAdapter.OnItemClick() {
            @Override
            public void click(Paper paper) {
                // Without permission the request is made and the click is dropped, so the user
                // must tap again after granting. The paperType is forwarded together with the
                // paper.
                if (PermissionUtils.checkFileRead(TestPaPerClipActivity.this)) {
                    Intent in = new Intent(TestPaPerClipActivity.this, TestPaperShowActivity.class);
                    in.putExtra("paper", paper);
                    in.putExtra("paperType",paperType);
                    startActivity(in);
                } else {
                    PermissionUtils.requestFileRead(TestPaPerClipActivity.this);
                }
            }

            @Override
            public void addFolder(int[] winLocation, int position, ImageView img) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addPaper();
        if (paperList.size() > 0) {
            getBinding().rvPaperContent.setVisibility(View.VISIBLE);
            getBinding().llNoPaper.setVisibility(View.GONE);
            if (paperContentAdapter != null) {
                paperContentAdapter.notifyDataSetChanged();
            }
        } else {
            getBinding().rvPaperContent.setVisibility(View.GONE);
            getBinding().llNoPaper.setVisibility(View.VISIBLE);
        }
    }



    private void addPaper() {
    }


}
