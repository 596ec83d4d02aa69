/*
 * Feeds an animated expandable list in one of two modes, chosen by whichever setter ran last.
 * setDataBeans (type 1) shows each thematic of a DataBean as a group, with its points as checkable
 * children. setThematics (type 2) shows a plain thematic list as groups with no children. Before
 * either setter runs, type is 0, which every branch treats like type 2, so the list starts with
 * zero groups. Checked point ids live in selectId: setDataBeans seeds it, child clicks toggle it,
 * and getSelectId hands out the field itself.
 */
package com.solreno.testpaper.ui.padUi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.ui.video.bean.CatalogueThematic;
import com.solreno.testpaper.ui.video.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

public class AnalysisPointAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Source of the groups only in type 2; in type 1 the groups come from dataBean instead.
     */
    private List<CatalogueThematic> thematics = new ArrayList<>();
    /**
     * Ids of the checked points, kept in insertion order and capped at 10, both when seeded and
     * when a child is clicked.
     */
    private List<Integer> selectId = new ArrayList<>();
    private DataBean dataBean = new DataBean();

    public List<Integer> getSelectId() {
        return selectId;
    }

    private Context context;

    public AnalysisPointAdapter(Context context){
        this.context=context;
    }
    /**
     * 1 means dataBean drives the list and 2 means thematics does; 0 before any setter, which
     * every branch handles the same way as 2.
     */
    private int type;

    /**
     * Only swaps the group source; selectId is left as it was, and this mode has no child rows
     * that could change it.
     */
    public  void setThematics(List<CatalogueThematic> thematics){
        this.thematics=thematics;
        type=2;
        notifyDataSetChanged();
    }
    /**
     * Switches to type 1 and appends point ids in thematic-then-point order until selectId holds
     * 10. For example, thematics with 4, 5 and 3 points leave the first 4, all 5 and 1 of the
     * third checked. Ids already in selectId are not cleared first, so they count toward the cap.
     */
    public  void setDataBeans(DataBean dataBean){
           this.dataBean=dataBean;
           type=1;
           for (int i = 0; i < dataBean.getThematics().size(); i++) {
               for (int j = 0; j < dataBean.getThematics().get(i).getPoints().size(); j++) {
                   if (selectId.size() < 10) {
                       selectId.add(dataBean.getThematics().get(i).getPoints().get(j).getId());
                   }
               }
           }
           notifyDataSetChanged();
    }



    @Override
    public int getRealChildrenCount(int groupPosition) {
        if (type==1) {
            return dataBean.getThematics().get(groupPosition).getPoints().size();
        }
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getGroupCount() {
        if (type==1){
            return dataBean.getThematics().size();
        }else {
            return thematics.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thematic_point, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        if (type==1) {
            // Kept boxed as Integer so that the click handler's selectId.remove(id) removes by
            // value; an int would call remove(int) and drop an entry by index.
            Integer id = dataBean.getThematics().get(groupPosition).getPoints().get(childPosition).getId();

            // The first row gets a rounded top, the last a rounded bottom and the middle rows a
            // square shape, so a group's children read as one card; 3 points give top, plain,
            // bottom.
            if (childPosition == 0) {
                childViewHolder.cs_thematic_point.setBackgroundResource(R.drawable.shape_f3f5f9_top_r12);
            } else if (childPosition < dataBean.getThematics().get(groupPosition).getPoints().size() - 1) {
                childViewHolder.cs_thematic_point.setBackgroundResource(R.drawable.shape_f3f5f9);
            } else {
                childViewHolder.cs_thematic_point.setBackgroundResource(R.drawable.shape_f3f5f9_bottom_r12);
            }

            // A single point is both first and last, so this replaces the top-rounded shape set
            // above with a fully rounded one.
            if (dataBean.getThematics().get(groupPosition).getPoints().size() == 1) {
                childViewHolder.cs_thematic_point.setBackgroundResource(R.drawable.shape_f3f5f9_r12);
            }

            if (selectId.contains(id)) {
                childViewHolder.iv_select.setSelected(true);
            } else {
                childViewHolder.iv_select.setSelected(false);
            }

            childViewHolder.tv_point_tit.setText(dataBean.getThematics().get(groupPosition).getPoints().get(childPosition).getName());
            childViewHolder.tv_wrong_num.setText("错过"+dataBean.getThematics().get(groupPosition).getPoints().get(childPosition).getDistinctWrongCount()+"题");

            // Toggles this point. Unchecking always works; checking is refused with a toast once
            // 10 are held. The full refresh then redraws every checkmark from selectId.
            childViewHolder.cs_thematic_point.setOnClickListener(v -> {
                if (selectId.contains(id)) {
                    selectId.remove(id);
                } else {
                    if (selectId.size() >= 10) {
                        ToastUtils.showToastCustomize(context, "最多勾选10个知识点");
                    } else {
                        selectId.add(id);
                    }
                }
                notifyDataSetChanged();
            });
        }
        // view_button shows only under the last child of the last group, so it appears once, at
        // the end of the list, when that group is open.
        if (type==1) {
            if (groupPosition == dataBean.getThematics().size() - 1 && isLastChild) {
                childViewHolder.view_button.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.view_button.setVisibility(View.GONE);
            }
        }else {
            childViewHolder.view_button.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_wrong_point_spread, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Type 1 groups show DistinctQuestionCount and the expand arrow; type 2 groups hide the
        // arrow and show a fixed count of 0. Both number groups from one, so group 0 is labelled
        // 专题1.
        if (type==1){
            groupViewHolder.iv_expand.setVisibility(View.VISIBLE);
            groupViewHolder.iv_expand.setVisibility(View.VISIBLE);
            groupViewHolder.tv_thematic_tit.setText(dataBean.getThematics().get(groupPosition).getName());
            groupViewHolder.tv_thematic_count.setText(dataBean.getThematics().get(groupPosition).getDistinctQuestionCount()+"");
            groupViewHolder.tv_thematic_num.setText("专题" + (groupPosition + 1));
        }else {
            groupViewHolder.iv_expand.setVisibility(View.GONE);
            groupViewHolder.tv_thematic_num.setText("专题" + (groupPosition + 1));
            groupViewHolder.tv_thematic_count.setText("0");
            groupViewHolder.tv_thematic_tit.setText(thematics.get(groupPosition).getName());

        }


        // The arrow is marked selected while the group is collapsed and unselected while it is
        // expanded.
        if (type==1) {
            if (isExpanded) {
                groupViewHolder.iv_expand.setSelected(false);
            } else {
                groupViewHolder.iv_expand.setSelected(true);
            }
        }
        return convertView;
    }

    /**
     * Caches a child row's views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    static class ChildViewHolder {
        private ConstraintLayout cs_thematic_point;
        private TextView tv_point_tit, tv_wrong_num;
        private ImageView iv_select;
        private View view_button;
        public ChildViewHolder(View itemView) {
            cs_thematic_point = itemView.findViewById(R.id.cs_thematic_point);
            tv_point_tit = itemView.findViewById(R.id.tv_point_tit);
            tv_wrong_num = itemView.findViewById(R.id.tv_wrong_num);
            iv_select = itemView.findViewById(R.id.iv_select);
            view_button = itemView.findViewById(R.id.view_button);
        }
    }

    /**
     * Same tag-based caching for group rows.
     */
    static class GroupViewHolder {
        private TextView tv_thematic_num, tv_thematic_tit, tv_thematic_count;
        private ImageView iv_expand;

        public GroupViewHolder(View groupView) {
            tv_thematic_num = groupView.findViewById(R.id.tv_thematic_num);
            tv_thematic_tit = groupView.findViewById(R.id.tv_thematic_tit);
            tv_thematic_count = groupView.findViewById(R.id.tv_thematic_count);
            iv_expand = groupView.findViewById(R.id.iv_expand);
        }
    }
}
