/*
 * Arranges a flat school list into columns of three for a RecyclerView. Item p shows the schools
 * at indexes 3p, 3p+1 and 3p+2, each with a rounded logo and a name. getItemCount returns a
 * nonzero count only when the list size is an exact multiple of three. onBindViewHolder checks
 * that a full group exists before passing it on. Each item's width and side margins depend on
 * whether the device is a tablet, on the item count, and on whether the item is first, last or in
 * between.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.GlideRoundTransform;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;

import java.util.List;

public class FamousSchoolListAdapter extends RecyclerView.Adapter<FamousSchoolListAdapter.SchoolViewHolder> {

    private Context context;
    private List<LocalSchoolBean> schoolBeans;
    /**
     * Logo paths from the beans are appended to this prefix as they stand.
     */
    public static final String schoolLogoHead = "http://questionbank.example/";

    public FamousSchoolListAdapter(Context context, List<LocalSchoolBean> schoolBeans) {
        this.context = context;
        this.schoolBeans = schoolBeans;
    }

    @NonNull
    @Override
    public SchoolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_famous_school_list, parent, false);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SchoolViewHolder holder, int position) {
        // The group is bound only when index 3p+2 exists, e.g. 9 schools and position 2 give 9 >
        // 8, then subList(6, 9). Otherwise the holder is left untouched and keeps whatever it
        // showed before. subList is a view backed by schoolBeans, not a copy.
        int size = schoolBeans.size();
        if (size > position * 3 + 2) {
            holder.setData(schoolBeans.subList(position * 3, position * 3 + 3), position);
        }
    }

    @Override
    public int getItemCount() {
        // Any size not divisible by three yields no items at all, e.g. 7 schools give 0 while 9
        // give 3. A null or empty list also gives 0.
        if (schoolBeans == null || schoolBeans.isEmpty() || (schoolBeans.size() % 3) != 0) {
            return 0;
        }
        return schoolBeans.size() / 3;
    }

    class SchoolViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_school_list;
        ImageView iv_famous_school1;
        ImageView iv_famous_school2;
        ImageView iv_famous_school3;
        TextView tv_school1_name;
        TextView tv_school2_name;
        TextView tv_school3_name;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            iv_famous_school1 = itemView.findViewById(R.id.iv_famous_school1);
            iv_famous_school2 = itemView.findViewById(R.id.iv_famous_school2);
            iv_famous_school3 = itemView.findViewById(R.id.iv_famous_school3);
            tv_school1_name = itemView.findViewById(R.id.tv_school1_name);
            tv_school2_name = itemView.findViewById(R.id.tv_school2_name);
            tv_school3_name = itemView.findViewById(R.id.tv_school3_name);
            ll_school_list = itemView.findViewById(R.id.ll_school_list);
        }

        private void setData(List<LocalSchoolBean> schoolBeans, int position) {
            if (schoolBeans != null) {
                // A group always has three entries when it comes from onBindViewHolder. The check
                // keeps the three get calls below in range.
                if (schoolBeans.size() >= 3) {
                    ViewGroup.LayoutParams layoutParams = ll_school_list.getLayoutParams();
                    // Casting a null reference succeeds in Java, so the null check that follows
                    // still guards the margin code.
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
                    if(layoutParams!=null){
                        if(AppUtils.isPad(context)){
                            // Tablets get 156dp width when there are exactly 3 items and 192dp
                            // otherwise. The first item has 16dp left and 6dp right, the last 6dp
                            // and 12dp, and middle items 6dp on both sides. With a single item,
                            // position 0 matches the first branch before the last one is tested.
                            margin.width = AbScreenUtils.dp2px(context, getItemCount()==3?156:192);
                            if(position==0){
                                margin.setMargins(AbScreenUtils.dp2px(context, 16), 0, AbScreenUtils.dp2px(context, 6), 0);
                                ll_school_list.setLayoutParams(margin);
                            }else if(position==getItemCount()-1){
                                margin.setMargins(AbScreenUtils.dp2px(context, 6), 0, AbScreenUtils.dp2px(context, 12), 0);
                                ll_school_list.setLayoutParams(margin);
                            }else{
                                margin.setMargins(AbScreenUtils.dp2px(context, 6), 0, AbScreenUtils.dp2px(context, 6), 0);
                                ll_school_list.setLayoutParams(margin);
                            }
                        }else{
                            // Phones use a fixed 206dp width. The first item has margins of 16dp
                            // and 5dp, the last 5dp and 10dp, and middle items 5dp on each side.
                            margin.width = AbScreenUtils.dp2px(context, 206);
                            if(position==0){
                                margin.setMargins(AbScreenUtils.dp2px(context, 16), 0, AbScreenUtils.dp2px(context, 5), 0);
                                ll_school_list.setLayoutParams(margin);
                            }else if(position==getItemCount()-1){
                                margin.setMargins(AbScreenUtils.dp2px(context, 5), 0, AbScreenUtils.dp2px(context, 10), 0);
                                ll_school_list.setLayoutParams(margin);
                            }else{
                                margin.setMargins(AbScreenUtils.dp2px(context, 5), 0, AbScreenUtils.dp2px(context, 5), 0);
                                ll_school_list.setLayoutParams(margin);
                            }
                        }
                    }
                    // One options object serves all three logos: a 17dp square with rounded
                    // corners of radius 8.
                    RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(8, GlideRoundTransform.CornerType.ALL)).override(AppUtils.dip2px(context, 17), AppUtils.dip2px(context, 17));
                    // A blank logo gets the default image directly. Otherwise Glide loads the
                    // prefixed path, showing the default while pending and if the load fails.
                    if (StringUtil.isBlank(schoolBeans.get(0).getLogo())) {
                        iv_famous_school1.setImageResource(R.mipmap.school_icn_default);
                    } else {
                        Glide.with(context).load(schoolLogoHead + schoolBeans.get(0).getLogo()).placeholder(R.mipmap.school_icn_default).error(R.mipmap.school_icn_default).apply(options).into(iv_famous_school1);
                    }
                    if (StringUtil.isBlank(schoolBeans.get(1).getLogo())) {
                        iv_famous_school2.setImageResource(R.mipmap.school_icn_default);
                    } else {
                        Glide.with(context).load(schoolLogoHead + schoolBeans.get(1).getLogo()).placeholder(R.mipmap.school_icn_default).error(R.mipmap.school_icn_default).apply(options).into(iv_famous_school2);
                    }
                    if (StringUtil.isBlank(schoolBeans.get(2).getLogo())) {
                        iv_famous_school3.setImageResource(R.mipmap.school_icn_default);
                    } else {
                        Glide.with(context).load(schoolLogoHead + schoolBeans.get(2).getLogo()).placeholder(R.mipmap.school_icn_default).error(R.mipmap.school_icn_default).apply(options).into(iv_famous_school3);
                    }
                    tv_school1_name.setText(schoolBeans.get(0).getName());
                    tv_school2_name.setText(schoolBeans.get(1).getName());
                    tv_school3_name.setText(schoolBeans.get(2).getName());
                    // A TextView must be selected for marquee ellipsizing to scroll, so this
                    // matters if the layout gives these names that ellipsize mode.
                    tv_school1_name.setSelected(true);
                    tv_school2_name.setSelected(true);
                    tv_school3_name.setSelected(true);
                }
            }
        }

    }

}
