/*
 * Shows the home screen's paper-set collections, one card per collection. The first set in a
 * collection is the headline: its cover, title and intro, an "add" or "study" action, and a usage
 * caption. The remaining sets go into a nested horizontal list built by PapersSetOneAdapter, with
 * smaller item sizes on phones than on pads. Adding a set is passed to the host through
 * OnItemClick, and opening a set starts the detail activity. Every action except the more-button
 * needs the user to be logged in and sends them to login otherwise.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.padUi.adapter.PapersSetOneAdapter;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.dialog.PaperSetScreenDialog;
import com.solreno.testpaper.ui.testpaper.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomePaperSetAdapter extends RecyclerView.Adapter<HomePaperSetAdapter.HomePaperSetViewHolder> {

    /**
     * The adapter's own list, filled in the constructor; later changes to the caller's list are
     * not seen here.
     */
    List<PaperSetCollection> collections;
    Activity mActivity;

    /**
     * Optional; when null, tapping the add button does nothing even for logged-in users.
     */
    private OnItemClick onItemClick;

    /**
     * A grade of 0 makes every card show the generic usage caption; any other value is turned into
     * text by SubjectIdUtils.
     */
    int grade;

    public HomePaperSetAdapter(Activity mActivity, List<PaperSetCollection> collections, int grade) {
        this.mActivity = mActivity;
        // A null or empty argument leaves an empty list, so the adapter shows zero cards instead
        // of failing.
        this.collections = new ArrayList<>();
        if (collections != null && !collections.isEmpty()){
            this.collections.addAll(collections);
        }
        this.grade = grade;
    }

    @NonNull
    @Override
    public HomePaperSetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The pad and phone layouts must both have every view id the holder looks up.
        if(AppUtils.isPad(mActivity)){
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_paper_set_pad, parent, false);
            return new HomePaperSetViewHolder(view);
        }else{
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_paper_set, parent, false);
            return new HomePaperSetViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HomePaperSetViewHolder holder, int position) {
        holder.setData(collections.get(position), position);
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    class HomePaperSetViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_paper_set;
        TextView tv_paper_set_name;
        TextView tv_paper_set_info;
        TextView tv_most_user;
        TextView tv_to_study;
        TextView tv_added;
        CustomRecyclerView rv_paper_set;
        ConstraintLayout cl_empty;
        TextView tv_more;

        public HomePaperSetViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_paper_set = itemView.findViewById(R.id.iv_paper_set);
            tv_paper_set_name = itemView.findViewById(R.id.tv_paper_set_name);
            tv_paper_set_info = itemView.findViewById(R.id.tv_paper_set_info);
            tv_most_user = itemView.findViewById(R.id.tv_most_user);
            tv_added = itemView.findViewById(R.id.tv_added);
            tv_to_study = itemView.findViewById(R.id.tv_to_study);
            rv_paper_set = itemView.findViewById(R.id.rv_paper_set);
            cl_empty = itemView.findViewById(R.id.cl_empty);
            tv_more = itemView.findViewById(R.id.tv_more);
        }

        public void setData(PaperSetCollection paperSetCollection, int pos){
            // A collection with no sets is skipped entirely, so no text, image or listener is set
            // for that card.
            if(paperSetCollection == null || paperSetCollection.getSets() == null || paperSetCollection.getSets().isEmpty()){
                return;
            }

            // Only the first set feeds the headline views and every listener below.
            PaperSet paperSet = paperSetCollection.getSets().get(0);
            tv_paper_set_name.setText(paperSet.getTitle());
            tv_paper_set_info.setText(paperSet.getIntro());
            String url = paperSet.getCoverIcon();
            Glide.with(mActivity).load(url).placeholder(R.drawable.book_placeholder).fitCenter().into(iv_paper_set);
            // Added sets offer "study"; sets not yet added offer "add", so exactly one of the two
            // buttons is visible.
            if(paperSet.getAdded() == true){
                tv_added.setVisibility(View.GONE);
                tv_to_study.setVisibility(View.VISIBLE);
            }else{
                tv_added.setVisibility(View.VISIBLE);
                tv_to_study.setVisibility(View.GONE);
            }

            if(!paperSetCollection.getSets().isEmpty()){
                // subList is a view over the collection's list, starting after the headline.
                // Example: 4 sets give the nested list items 1 to 3.
                List<PaperSet> paperSetList = paperSetCollection.getSets().subList(1, paperSetCollection.getSets().size());
                // A new layout manager and nested adapter are created on every bind, so a reused
                // card never keeps another collection's list.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                PapersSetOneAdapter papersSetOneAdapter;
                if(AppUtils.isPad(mActivity)){
                    // The two numbers are passed straight to PapersSetOneAdapter; phones get
                    // smaller values than pads.
                    papersSetOneAdapter = new PapersSetOneAdapter(mActivity, paperSetList, 106, 122);
                }else{
                    papersSetOneAdapter = new PapersSetOneAdapter(mActivity, paperSetList, 90, 102);
                }
                rv_paper_set.setLayoutManager(linearLayoutManager);
                rv_paper_set.setAdapter(papersSetOneAdapter);
                // Example: a collection with only one set gives an empty sublist, so the
                // empty-state view appears under the headline.
                if(paperSetList.size()<1){
                    cl_empty.setVisibility(View.VISIBLE);
                }else{
                    cl_empty.setVisibility(View.GONE);
                }
            }

            if(grade != 0){
                // The grade-specific caption is used only if the headline set has a non-empty
                // grades string; its content is not checked.
                if(!TextUtils.isEmpty(paperSet.getGrades())){
                    tv_most_user.setText("最多" + SubjectIdUtils.gradeNumber2TextNew(grade) + "用户使用");
                }else{
                    tv_most_user.setText("最多同学使用");
                }

            }else{
                tv_most_user.setText("最多同学使用");
            }

            tv_added.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        // The host is told the card position and the headline set, and only when
                        // the set has an id.
                        if (paperSet.getSetId() != null && onItemClick!=null) {
                            onItemClick.click(pos,paperSet);
                        }
                    } else {
                        JumpActivityUtils.login(mActivity, "");
                    }
                }
            });

            tv_to_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        // A set without an id ignores the tap, even for logged-in users.
                        if (paperSet.getSetId() != null) {
                            Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                            //试卷集
                            intent.putExtra("paperSet", paperSet);
                            mActivity.startActivity(intent);
                        }
                    } else {
                        JumpActivityUtils.login(mActivity, "");
                    }
                }
            });

            // The title and intro open the same detail screen as the study button, under the same
            // login and id checks.
            tv_paper_set_name.setOnClickListener(view -> {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (paperSet.getSetId() != null) {
                        Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                        //试卷集
                        intent.putExtra("paperSet", paperSet);
                        mActivity.startActivity(intent);
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            });

            tv_paper_set_info.setOnClickListener(view -> {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    if (paperSet.getSetId() != null) {
                        Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                        //试卷集
                        intent.putExtra("paperSet", paperSet);
                        mActivity.startActivity(intent);
                    }
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            });

            iv_paper_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        if (paperSet.getSetId() != null) {
                            // Only the cover tap is logged, with the set id as the event value.
                            EventUtils.onEvent(mActivity,"compilations_recommend_clicks",String.valueOf(paperSet.getSetId()));
                            Intent intent = new Intent(mActivity, PapersDetailActivity.class);
                            //试卷集
                            intent.putExtra("paperSet", paperSet);
                            mActivity.startActivity(intent);
                        }
                    } else {
                        JumpActivityUtils.login(mActivity, "");
                    }
                }
            });

            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other actions, this dialog opens without a login check and uses
                    // the adapter's grade instead of the headline set.
                    new PaperSetScreenDialog(mActivity, SubjectIdUtils.gradeNumber2Text(grade), true).show();
                }
            });


        }


    }

    /**
     * Replacing the listener later affects cards already bound, because their click handlers read
     * the field when tapped.
     */
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        /**
         * position is the card's adapter position when it was bound; paperSet is that card's
         * headline set.
         */
        void click(int position,PaperSet paperSet);
    }

}
