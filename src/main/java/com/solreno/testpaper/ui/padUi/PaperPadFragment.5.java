package com.solreno.testpaper.ui.padUi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.databinding.FragmentPaperPadBinding;
import com.solreno.testpaper.ui.padUi.adapter.PapersPadOneAdapter;
import com.solreno.testpaper.ui.padUi.contract.IPaperPadContract;
import com.solreno.testpaper.ui.padUi.presenter.PaperPadPresenter;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows paper sets in a horizontal list and reloads them per school stage through the presenter.
 */
public class PaperPadFragment extends BaseFragment<FragmentPaperPadBinding, PaperPadPresenter> implements IPaperPadContract.View {
    PapersPadOneAdapter adapter;
    boolean isToBottom =false;
    private LinearLayoutManager linearLayoutManager;
    List<PaperSet> paperSets;
    View footView;
    TextView tvText;
    private void initPaperSets(){
        // The adapter is built on this list instance.
        paperSets=new ArrayList<>();
        adapter=new PapersPadOneAdapter(mActivity,paperSets);
        linearLayoutManager=new LinearLayoutManager(mActivity);
        // Horizontal, so the footer sits after the last paper set at the end of the row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().rvPapers.setLayoutManager(linearLayoutManager);
        getBinding().rvPapers.setAdapter(adapter);
        // With a null parent, the layout_* attributes on the footer's root are not applied.
        footView= LayoutInflater.from(mActivity).inflate(R.layout.layout_papers_pad_one_footviews,null);
        tvText=footView.findViewById(R.id.tv_text);
        adapter.addFooterView(footView);
        // Footer tap: set the grade label to the school stage of the current grade and reload that stage's paper sets
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String category;
                int grade_start=0;
                // A stage name maps straight to its category; any other label is read as a single
                // grade and mapped to the category containing it.
                if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                    category="1001";
                } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                    category="1002";
                } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                    category="1003";
                } else {
                    category=SubjectIdUtils.gradeToCategory( SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString()));
                }
                // Whatever the first mapping gave, the label is rewritten to a stage name; any
                // category other than "1001" or "1003", including "1002", shows 初中.
                switch (category){
                    case "1001":
                        getBinding().tvPaperSetGrade.setText("小学");
                        // The label was just set to a stage name, so this check always matches
                        // that stage and grade_start stays 0.
                        if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                            category = "1001";
                            grade_start = 0;
                        } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                            category = "1002";
                            grade_start = 0;
                        } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                            category = "1003";
                            grade_start = 0;
                        } else {
                            grade_start = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                            category = SubjectIdUtils.gradeToCategory(grade_start);
                        }
                        break;
                    case "1003":
                        getBinding().tvPaperSetGrade.setText("高中");
                        if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                            category = "1001";
                            grade_start = 0;
                        } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                            category = "1002";
                            grade_start = 0;
                        } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                            category = "1003";
                            grade_start = 0;
                        } else {
                            grade_start = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                            category = SubjectIdUtils.gradeToCategory(grade_start);
                        }
                        break;
                    default:
                        getBinding().tvPaperSetGrade.setText("初中");
                        if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                            category = "1001";
                            grade_start = 0;
                        } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                            category = "1002";
                            grade_start = 0;
                        } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                            category = "1003";
                            grade_start = 0;
                        } else {
                            grade_start = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                            category = SubjectIdUtils.gradeToCategory(grade_start);
                        }
                }
                // INVISIBLE rather than GONE keeps the list's space in the layout while the loader
                // shows.
                getBinding().rvPapers.setVisibility(View.INVISIBLE);
                getBinding().clEmpty.setVisibility(View.GONE);
                getBinding().usLoad.setVisibility(View.VISIBLE);
                getBinding().usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
                // Cleared for the list that will replace the current one, and the footer is hidden
                // so it cannot start a second query while this one loads.
                isToBottom = false;
                footView.setVisibility(View.GONE);
                // Always a stage-wide query, because grade_start is 0 on every path above.
                mPresenter.queryPaperSetsByCategory(category,grade_start);

            }
        });
    }
}
