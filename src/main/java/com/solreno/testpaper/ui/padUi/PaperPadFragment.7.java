package com.solreno.testpaper.ui.padUi;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.GlideRoundTransform;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentPaperPadBinding;
import com.solreno.testpaper.ui.padUi.adapter.PapersPadOneAdapter;
import com.solreno.testpaper.ui.padUi.contract.IPaperPadContract;
import com.solreno.testpaper.ui.padUi.presenter.PaperPadPresenter;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import java.util.ArrayList;
import java.util.List;

/**
 * Pad screen that lists paper sets for the grade or stage shown in the grade label. It pages more
 * sets in and offers a link to switch to the whole stage.
 */
public class PaperPadFragment extends BaseFragment<FragmentPaperPadBinding, PaperPadPresenter> implements IPaperPadContract.View{



    /**
     * Holds every page loaded so far for the current selection. A first page replaces its
     * contents, and later pages append to it.
     */
    List<PaperSet> paperSets;

    /**
     * True once the loaded sets reach the total count, and reset before each new stage query.
     */
    boolean isToBottom;

    View footView;
    TextView tvText;





    /**
     * Views handed to the search box as rotating hot-search hints.
     */
    List<View> views = new ArrayList<>();


    //试卷搜索
    String[] hotSearchArray;
    PapersPadOneAdapter adapter;

    /**
     * 显示材料封面
     * @param url
     */
    @Override
    public void showMaterialCover(String url,boolean isContain) {
        Integer defaultImg = R.mipmap.text_default;
        //设置背景
        if(isContain){
            ((FragmentPaperPadBinding)getBinding()).tvDefaultSubject.setVisibility(View.GONE);


            // The target size is taken from the cover view at call time, so it depends on layout
            // having already run.
            RequestOptions options = new RequestOptions()
                    .transform(new GlideRoundTransform(4, GlideRoundTransform.CornerType.ALL))
                    .override(((FragmentPaperPadBinding)getBinding()).ivMaterialBook.getWidth(),((FragmentPaperPadBinding)getBinding()).ivMaterialBook.getHeight());
            // The same cover is loaded into both cover views with identical options.
            Glide.with(mActivity).load(url).placeholder(R.mipmap.text_default).apply(options).into(((FragmentPaperPadBinding)getBinding()).ivMaterialBook);
            Glide.with(mActivity).load(url).placeholder(R.mipmap.text_default).apply(options).into(((FragmentPaperPadBinding)getBinding()).ivMaterialBookLocal);
        }else{

            // When logged out, neither the covers nor the subject title change.
            if(AppStateManager.getInstance().isLoginStatus()){
                String subjectName = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                int grade = AppStateManager.getInstance().getLocalGrade();
                // A subject name stored for the local grade, when it is not empty, takes the place
                // of the name derived from the user's current subject.
                String oldSubjectName = AppStateManager.getInstance().getSubjectText(String.valueOf(grade));
                if(!TextUtils.isEmpty(oldSubjectName)){
                    subjectName = oldSubjectName;
                }
                //设置封面标题
                ((FragmentPaperPadBinding)getBinding()).tvDefaultSubject.setText(subjectName);
                ((FragmentPaperPadBinding)getBinding()).tvDefaultSubject.setVisibility(View.VISIBLE);



                Glide.with(mActivity).load(defaultImg).into(((FragmentPaperPadBinding)getBinding()).ivMaterialBook);
                Glide.with(mActivity).load(defaultImg).into(((FragmentPaperPadBinding)getBinding()).ivMaterialBookLocal);
            }
        }

    }

    /**
     * 显示试卷合集列表
     * @param paperSetList
     */
    @Override
    public void showPaperSets(PaperSetList paperSetList,boolean isContain){


        ((FragmentPaperPadBinding)getBinding()).usLoad.setVisibility(View.GONE);

        ((FragmentPaperPadBinding)getBinding()).tvLoadAll.setVisibility(View.GONE);
        // The footer starts hidden on every result and is shown again only when the list is
        // complete for a single grade.
        footView.setVisibility(View.GONE);
        if(isContain){


            ((FragmentPaperPadBinding)getBinding()).us.setVisibility(View.GONE);

                ((FragmentPaperPadBinding)getBinding()).usPaperLoad.setVisibility(View.GONE);

            ((FragmentPaperPadBinding)getBinding()).ivBookself.setVisibility(View.VISIBLE);
            ((FragmentPaperPadBinding)getBinding()).clEmpty.setVisibility(View.GONE);
            ((FragmentPaperPadBinding)getBinding()).rvPapers.setVisibility(View.VISIBLE);

            ((FragmentPaperPadBinding)getBinding()).clOldPaperSet.setVisibility(View.VISIBLE);
        }else{
            ((FragmentPaperPadBinding)getBinding()).ivBookself.setVisibility(View.GONE);

                ((FragmentPaperPadBinding)getBinding()).clEmpty.setVisibility(View.VISIBLE);
                ((FragmentPaperPadBinding)getBinding()).rvPapers.setVisibility(View.INVISIBLE);
                // With no network, the error view replaces the empty view, so only one of them is
                // visible.
                if(!AppUtils.isNetok(mActivity)){
                    ((FragmentPaperPadBinding)getBinding()).usLoad.setVisibility(View.VISIBLE);
                    ((FragmentPaperPadBinding)getBinding()).usLoad.setNetError(R.mipmap.no_internet_ic_index,"无法链接网络，请检查手机网络",true);
                    ((FragmentPaperPadBinding)getBinding()).clEmpty.setVisibility(View.GONE);
                }

        }

        //显示试卷列表
        if(isContain){


            // The list is cleared and refilled in place rather than reassigned, so every holder of
            // this reference sees the new page.
            paperSets.clear();
            paperSets.addAll(paperSetList.getList());
            String category;
            int grade;
            // The selected grade is read back from the label text, so that label holds the current
            // selection. A stage name gives grade 0, and any other text goes through the grade
            // utilities.
            String currentGradeName = ((FragmentPaperPadBinding)getBinding()).tvPaperSetGrade.getText().toString();
            if("小学".equals(currentGradeName)){
                category = "1001";
                grade = 0;
            }else if("初中".equals(currentGradeName)){
                category = "1002";
                grade = 0;
            }else if("高中".equals(currentGradeName)){
                category = "1003";
                grade = 0;
            }else{
                grade = SubjectIdUtils.gradeText2Number(currentGradeName);
                category = SubjectIdUtils.gradeToCategory(grade);
            }
            // 说明滑动到底部了
            if(paperSets.size() >= paperSetList.getCount()){
                isToBottom = true;
                // Grade 0 means a whole stage is already shown, so the footer link to view the
                // whole stage only appears for a single grade.
                if(grade != 0){
                    footView.setVisibility(View.VISIBLE);
                    switch(category){
                        case "1001":
                            tvText.setText("查看小学学段所有试卷合集");
                            break;
                        case "1002":
                            tvText.setText("查看初中学段所有试卷合集");
                            break;
                        case "1003":
                            tvText.setText("查看高中学段所有试卷合集");
                            break;
                        default:
                            break;
                    }
                }else{
                    footView.setVisibility(View.GONE);
                }


                ((FragmentPaperPadBinding)getBinding()).tvLoadAll.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();

        }else{
            // On failure, the stage link below is the only way forward, so the footer stays
            // hidden.
            footView.setVisibility(View.GONE);
            String category;
            String currentGradeName = ((FragmentPaperPadBinding)getBinding()).tvPaperSetGrade.getText().toString();
            if("小学".equals(currentGradeName)){
                category = "1001";
            }else if("初中".equals(currentGradeName)){
                category = "1002";
            }else if("高中".equals(currentGradeName)){
                category = "1003";
            }else{
                int grade = SubjectIdUtils.gradeText2Number(currentGradeName);
                category = SubjectIdUtils.gradeToCategory(grade);
            }
            switch(category){
                case "1001":
                    ((FragmentPaperPadBinding)getBinding()).tvCheckAll.setText("查看小学学段所有试卷合集");
                    ((FragmentPaperPadBinding)getBinding()).tvCheckAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击查看所有试卷合集,切换到小学
                            ((FragmentPaperPadBinding)getBinding()).tvPaperSetGrade.setText("小学");
                            String category;
                            int grade;
                            String currentGradeName = ((FragmentPaperPadBinding)getBinding()).tvPaperSetGrade.getText().toString();
                            if("小学".equals(currentGradeName)){
                                category = "1001";
                                grade = 0;
                            }else if("初中".equals(currentGradeName)){
                                category = "1002";
                                grade = 0;
                            }else if("高中".equals(currentGradeName)){
                                category = "1003";
                                grade = 0;
                            }else{
                                grade = SubjectIdUtils.gradeText2Number(currentGradeName);
                                category = SubjectIdUtils.gradeToCategory(grade);
                            }


                            ((FragmentPaperPadBinding)getBinding()).rvPapers.setVisibility(View.INVISIBLE);
                            ((FragmentPaperPadBinding)getBinding()).clEmpty.setVisibility(View.GONE);
                            ((FragmentPaperPadBinding)getBinding()).usLoad.setVisibility(View.VISIBLE);
                            ((FragmentPaperPadBinding)getBinding()).usLoad.startLoadAnim2(R.drawable.loading2,"加载中...");
                            // Cleared so the list that is about to load is not treated as fully
                            // loaded until its own response sets it again.
                            isToBottom = false;
                            footView.setVisibility(View.GONE);
                            // The list stays invisible and the loader keeps running until the
                            // presenter calls back with the result.
                            mPresenter.queryPaperSetsByCategory(category,grade);

                        }
                    });
                    break;
                case "1003":
                    ((FragmentPaperPadBinding)getBinding()).tvCheckAll.setText("查看高中学段所有试卷合集");
                    ((FragmentPaperPadBinding)getBinding()).tvCheckAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击查看所有试卷合集,切换到高中
                            ((FragmentPaperPadBinding)getBinding()).tvPaperSetGrade.setText("高中");

                            String category;
                            int grade;
                            String currentGradeName = ((FragmentPaperPadBinding)getBinding()).tvPaperSetGrade.getText().toString();
                            if("小学".equals(currentGradeName)){
                                category = "1001";
                                grade = 0;
                            }else if("初中".equals(currentGradeName)){
                                category = "1002";
                                grade = 0;
                            }else if("高中".equals(currentGradeName)){
                                category = "1003";
                                grade = 0;
                            }else{
                                grade = SubjectIdUtils.gradeText2Number(currentGradeName);
                                category = SubjectIdUtils.gradeToCategory(grade);
                            }

                            ((FragmentPaperPadBinding)getBinding()).rvPapers.setVisibility(View.INVISIBLE);
                            ((FragmentPaperPadBinding)getBinding()).clEmpty.setVisibility(View.GONE);
                            ((FragmentPaperPadBinding)getBinding()).usLoad.setVisibility(View.VISIBLE);
                            ((FragmentPaperPadBinding)getBinding()).usLoad.startLoadAnim2(R.drawable.loading2,"加载中...");
                            isToBottom = false;
                            footView.setVisibility(View.GONE);
                            mPresenter.queryPaperSetsByCategory(category,grade);

                        }
                    });
                    break;
                //其他学段一律按初中处理
                case "1002":
                // Every category other than 1001 and 1003 links to the junior-high stage.
                default:
                    ((FragmentPaperPadBinding)getBinding()).tvCheckAll.setText("查看初中学段所有试卷合集");
                    ((FragmentPaperPadBinding)getBinding()).tvCheckAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击查看所有试卷合集,切换到初中
                            ((FragmentPaperPadBinding)getBinding()).tvPaperSetGrade.setText("初中");

                            String category;
                            int grade;
                            String currentGradeName = ((FragmentPaperPadBinding)getBinding()).tvPaperSetGrade.getText().toString();
                            if("小学".equals(currentGradeName)){
                                category = "1001";
                                grade = 0;
                            }else if("初中".equals(currentGradeName)){
                                category = "1002";
                                grade = 0;
                            }else if("高中".equals(currentGradeName)){
                                category = "1003";
                                grade = 0;
                            }else{
                                grade = SubjectIdUtils.gradeText2Number(currentGradeName);
                                category = SubjectIdUtils.gradeToCategory(grade);
                            }


                            ((FragmentPaperPadBinding)getBinding()).rvPapers.setVisibility(View.INVISIBLE);
                            ((FragmentPaperPadBinding)getBinding()).clEmpty.setVisibility(View.GONE);
                            ((FragmentPaperPadBinding)getBinding()).usLoad.setVisibility(View.VISIBLE);
                            ((FragmentPaperPadBinding)getBinding()).usLoad.startLoadAnim2(R.drawable.loading2,"加载中...");
                            isToBottom = false;
                            footView.setVisibility(View.GONE);
                            mPresenter.queryPaperSetsByCategory(category,grade);

                        }
                    });
                    break;
            }
        }

    }

    /**
     * 加载更多的试卷
     * @param paperSetList
     * @param isContain
     */
    @Override
    public void showMorePaperSets(PaperSetList paperSetList, boolean isContain) {
        //加载试卷列表
        ((FragmentPaperPadBinding)getBinding()).tvLoadAll.setVisibility(View.GONE);
        ((FragmentPaperPadBinding)getBinding()).tvLoadAll.setVisibility(View.GONE);
        footView.setVisibility(View.GONE);

        if(isContain){
            // Appended only on success, so a failed page leaves the list as it was.
            paperSets.addAll(paperSetList.getList());
            String category;
            int grade;
            String currentGradeName = ((FragmentPaperPadBinding)getBinding()).tvPaperSetGrade.getText().toString();
            if("小学".equals(currentGradeName)){
                category = "1001";
                grade = 0;
            }else if("初中".equals(currentGradeName)){
                category = "1002";
                grade = 0;
            }else if("高中".equals(currentGradeName)){
                category = "1003";
                grade = 0;
            }else{
                grade = SubjectIdUtils.gradeText2Number(currentGradeName);
                category = SubjectIdUtils.gradeToCategory(grade);
            }

            //设置底部布局
            if(paperSets.size() >= paperSetList.getCount()){
                isToBottom = true;
                if(grade == 0){
                    footView.setVisibility(View.GONE);
                }else{
                    footView.setVisibility(View.VISIBLE);
                    //学段编号换成学段名称显示
                    String stageName = category;
                    if("1001".equals(category)){
                        stageName = "小学";
                    }else if("1002".equals(category)){
                        stageName = "初中";
                    }else if("1003".equals(category)){
                        stageName = "高中";
                    }
                    tvText.setText("查看"+stageName+"学段所有试卷合集");

                }
                ((FragmentPaperPadBinding)getBinding()).tvLoadAll.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }else{
            // The pages already loaded are kept, and only a toast reports the failure.
            footView.setVisibility(View.GONE);
            ToastUtils.show(mActivity,"获取更多试卷合集失败");
        }
    }

    /**
     * 显示几个首页标签，已供搜索
     * @param tags
     */
    @Override
    public void showHotSearchTag(String tags) {
        // An empty or null tag string leaves the current search hints unchanged.
        if(!TextUtils.isEmpty(tags)){
            // Tags are separated by "@", e.g. "a@b@c" gives three entries.
            hotSearchArray = tags.split("@");
            setView();
            ((FragmentPaperPadBinding)getBinding()).etSearch.setViews(views);
        }

    }

    /**
     * Marks exactly the indicator at this position as selected and clears all the others. A
     * position outside the range clears them all.
     */
    private void selectedPoint(int position){
        for(int i=0;i<((FragmentPaperPadBinding)getBinding()).llPoints.getChildCount();i++){
            View child = ((FragmentPaperPadBinding)getBinding()).llPoints.getChildAt(i);
            if(i == position){
                child.setSelected(true);
            }else{
                child.setSelected(false);
            }
        }
    }

}
