/*
 * Shows paper categories in a two-column grid and routes taps on them. Positions below 4 open
 * TestPaPerClipActivity with a category key when the user is logged in, or the login screen
 * otherwise. Later positions ask the parent TestPaperFragment to show its paper list. The category
 * list is filled by addPaperType in initData and again on every onResume, which then refreshes the
 * adapter. No presenter is supplied.
 */
package com.solreno.testpaper.ui.testpaper.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.databinding.FragmentCollectionPaperBinding;
import com.solreno.testpaper.ui.testpaper.TestPaperFragment;
import com.solreno.testpaper.ui.testpaper.activity.TestPaPerClipActivity;
import com.solreno.testpaper.ui.testpaper.adapter.CollectionPaperAdapter;
import com.solreno.testpaper.ui.testpaper.bean.PaperType;
import com.solreno.testpaper.ui.testpaper.contract.CollectionPaperContract;
import com.solreno.testpaper.ui.testpaper.presenter.CollectionPaperPresenter;

import java.util.ArrayList;
import java.util.List;

public class CollectionPaperFragment extends BaseFragment<FragmentCollectionPaperBinding, CollectionPaperPresenter> implements CollectionPaperContract.View {
    private List<PaperType> paperTypeList;
    private CollectionPaperAdapter adapter;
    @Override
    protected void initView() {
        // The adapter receives the paperTypeList reference as it stands when initView runs.
        adapter = new CollectionPaperAdapter(mActivity,paperTypeList);
        getBinding().rvPaperType.setLayoutManager(new GridLayoutManager(mActivity,2));
        getBinding().rvPaperType.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        paperTypeList = new ArrayList<>();
        addPaperType();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClick(new CollectionPaperAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // Only positions 0–3 are category shortcuts; any higher position hands off to the
                // parent fragment.
                if(position<4){
                    if (AppStateManager.getInstance().isLoginStatus()) {//如果登录，跳转至试卷归类
                        Intent intent = new Intent(mActivity, TestPaPerClipActivity.class);
                        // Maps position to the "paperType" extra, e.g. position 2 gives
                        // "politics". Position 0 and any unmatched value fall through to "maths".
                        switch (position) {
                            case 1:
                                intent.putExtra("paperType", "english");//英语试卷
                                break;
                            case 2:
                                intent.putExtra("paperType", "politics");//政史地试卷
                                break;
                            case 3:
                                intent.putExtra("paperType", "teacher");//老师推荐试卷
                                break;
                            case 0:
                            default:
                                intent.putExtra("paperType", "maths");//数理化
                                break;
                        }
                        mActivity.startActivity(intent);
                    } else {  //未登录，跳转至登录页
                        JumpActivityUtils.login(mActivity, "");
                    }
                }else {
                    // Assumes the parent is a TestPaperFragment. The null check covers the
                    // fragment being shown without a parent.
                    TestPaperFragment testPaperFragment= (TestPaperFragment) getParentFragment();
                    if(testPaperFragment!=null){
                        testPaperFragment.toPaperList();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the category entries on each resume, then notifies the adapter so the grid
        // redraws. The null check skips the refresh if the adapter has not been created yet.
        addPaperType();
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    private void addPaperType(){
    }
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_collection_paper;
    }

    @Override
    protected CollectionPaperPresenter getPresenter() {
        // No presenter is used; the fragment handles its own data and navigation.
        return null;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
