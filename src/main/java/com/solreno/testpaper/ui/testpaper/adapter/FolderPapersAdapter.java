/*
 * Shows a list of paper-set covers in the folder screen, with an optional footer view as the final
 * row. The caller supplies the list and can add a footer with addFooterView or swap it with
 * updateFootView. getItemViewType, getItemCount and onCreateViewHolder all read the stored footer
 * view to decide whether the last position is the footer. Tapping a cover sends logged-in users to
 * the paper-set detail screen and everyone else to the login flow.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;

import java.util.List;

public class FolderPapersAdapter extends RecyclerView.Adapter<FolderPapersAdapter.FolderPapersViewHolder> {

    /**
     * Null means there is no footer; once set, every footer holder wraps this one view instead of
     * inflating a new one.
     */
    private View viewFooter;
    /**
     * Not final because updateFootView lowers it to create a fresh view type.
     */
    private int TYPE_FOOTER = 1002;
    private int TYPE_NORMAL = 1003;

    Activity activity;
    List<PaperSet> paperSetList;

    public FolderPapersAdapter(Activity activity, List<PaperSet> paperSetList) {
        this.activity = activity;
        this.paperSetList = paperSetList;
    }

    @NonNull
    @Override
    public FolderPapersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer holder's cover lookup may find nothing in the footer view, which is harmless
        // because onBindViewHolder never calls setData for the footer.
        if (viewType == TYPE_FOOTER){
            return new FolderPapersViewHolder(viewFooter);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_folder_papers, parent, false);
        return new FolderPapersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderPapersViewHolder holder, int position) {
        if(!isFooterView(position)){
            holder.setData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(isFooterView(position)){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        int size = paperSetList.size();
        // Example: 4 sets plus a footer gives 5 rows, with the footer at position 4.
        return haveFooterView() ? size + 1 : size;
    }

    public boolean haveFooterView(){
        return viewFooter != null;
    }

    private boolean isFooterView(int position){
        // Depends on getItemCount, so the footer is always the last row; with no footer this is
        // false for every position.
        return haveFooterView() && position == getItemCount() - 1;
    }

    public void addFooterView(View viewFooter){
        // Only one footer is allowed; use updateFootView to replace it.
        if(haveFooterView()){
            throw new IllegalStateException("footerView has already exists!");
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewFooter.setLayoutParams(layoutParams);
        this.viewFooter = viewFooter;
        // The count already includes the new footer here, so getItemCount() - 1 is the index where
        // it was inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    public void updateFootView(View viewFooter) {
        if (viewFooter != this.viewFooter) {
            // A new view type keeps holders that wrap the previous footer from being reused.
            TYPE_FOOTER--;
        }
        this.viewFooter = viewFooter;
        // A full refresh is used because the footer's view type may have changed, and a
        // single-item change would not rebuild its holder.
        notifyDataSetChanged();
    }

    class FolderPapersViewHolder extends RecyclerView.ViewHolder{
        ImageView ivBookCover;

        public FolderPapersViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBookCover = itemView.findViewById(R.id.iv_book_cover);

        }

        /**
         * pos is the list index; since the footer is always last, adapter and list positions match
         * for normal rows.
         */
        public void setData(int pos){
            //地址
            String url = paperSetList.get(pos).getCoverIcon();
            //编译单元的封面
            Glide.with(activity).load(url).placeholder(R.drawable.book_placeholder).fitCenter().into(ivBookCover);
            // The listener uses pos as it was at bind time to read the set, log the folder event
            // and pass the set as the "paperSet" extra.
            ivBookCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        // The analytics label depends on whether the user has already added this
                        // set.
                        if (paperSetList.get(pos).getAdded()){
                            EventUtils.onEvent(activity,"paper_compilations_clicks","文件夹-我的试卷集");
                        }else {
                            EventUtils.onEvent(activity,"paper_compilations_clicks","文件夹-精选试卷集");
                        }
                        Intent intent = new Intent(activity, PapersDetailActivity.class);
                        //试卷集
                        intent.putExtra("paperSet", paperSetList.get(pos));
                        activity.startActivity(intent);
                    } else {
                        // Users who are not logged in see only the login flow; no event is logged.
                        JumpActivityUtils.login(activity, "");
                    }
                }
            });
        }
    }
}
