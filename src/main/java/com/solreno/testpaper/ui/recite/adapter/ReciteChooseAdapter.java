/*
 * Shows a selectable list of names in one of three row styles and reports taps to a listener. The
 * mode is held in type: plain strings by default, thematic-subject rows when the list constructor
 * gets isHeat true, and textbook versions once setVersionList is called. That mode picks the row
 * layout, which list supplies the count and the text, and whether a tap passes a PaperVersion or
 * null. selectIndex marks one row as selected through its root view's selected state, and each
 * setter that changes it or the data redraws the whole list.
 */
package com.solreno.testpaper.ui.recite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 背书版本
 */

public class ReciteChooseAdapter extends RecyclerView.Adapter<ReciteChooseAdapter.ViewHolder> {

    private Context context;
    private OnItemClick onItemClick;
    private int selectIndex;
    private List<String> list;
    private List<PaperVersion> versionList;
    /**
     * Row mode: 0, the default, means plain strings, otherwise one of the two constants below. It
     * is read at view creation, counting, binding and click time.
     */
    private int type;
    private final int TYPE_THEMATIC_SUBJECT = 1;//专题
    private final int TYPE_TEXTBOOK_VERSION = 2;//版本

    public ReciteChooseAdapter(Context mContext) {
        context = mContext;
        versionList = new ArrayList<>();
        list = new ArrayList<>();
    }

    /**
     * Copies the given strings instead of keeping the caller's list, so later changes to that list
     * are not shown. Null or empty input leaves the adapter empty, and with isHeat false the mode
     * stays 0.
     */
    public ReciteChooseAdapter(Context mContext,List<String> list,boolean isHeat) {
        context = mContext;
        this.list = new ArrayList<>();
        if (isHeat){
            type = TYPE_THEMATIC_SUBJECT;
        }
        versionList = new ArrayList<>();
        if (list != null && !list.isEmpty()){
            this.list.addAll(list);
        }
    }

    /**
     * Switches to version mode even when the new list is null or empty. In that case getItemCount
     * returns 0, although list may still hold strings.
     */
    public void setVersionList(List<PaperVersion> versionList) {
        this.versionList.clear();
        type = TYPE_TEXTBOOK_VERSION;
        if (versionList != null && !versionList.isEmpty()) {
            this.versionList.addAll(versionList);
        }
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Matches on the version name, not on an id field. With no match selectIndex keeps its old
     * value, and with duplicate names the first wins: names [A, B, B] and id B give index 1.
     */
    public void setSelectIndexByVersion(String id) {
        if (versionList.isEmpty()) {
            return;
        }
        for (int i = 0; i < versionList.size(); i++) {
            if (versionList.get(i).getVersionName().equals(id)) {
                selectIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The layout comes from the adapter-wide mode, not from the position, so all rows share one
     * layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == TYPE_TEXTBOOK_VERSION){
            View view = LayoutInflater.from(context).inflate(R.layout.item_recite_version, parent, false);
            return new ViewHolder(view);
        }else if (type == TYPE_THEMATIC_SUBJECT){
            View view = LayoutInflater.from(context).inflate(R.layout.item_recite_thematic_subject, parent, false);
            return new ViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_screen_type, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return type == TYPE_TEXTBOOK_VERSION ? versionList.size() : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Name;
        private ConstraintLayout cl_Root;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_Name = itemView.findViewById(R.id.tv_name);
            cl_Root = itemView.findViewById(R.id.cl_root);

        }

        /**
         * The click listener captures pos at bind time, so a tap reports that index until the row
         * is bound again, even if the data changed since.
         */
        public void setData(final int pos) {
            if (selectIndex == pos) {
                cl_Root.setSelected(true);
            } else {
                cl_Root.setSelected(false);
            }
            tv_Name.setText(type == TYPE_TEXTBOOK_VERSION ? versionList.get(pos).getVersionName() : list.get(pos));
            cl_Root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that FastClickUtils counts as a rapid repeat for this view id are
                    // dropped before the listener runs.
                    if (FastClickUtils.isFastDoubleClick(cl_Root.getId())) {
                        return;
                    }
                    if (onItemClick != null) {
                        if (type == TYPE_TEXTBOOK_VERSION){
                            onItemClick.click(pos,versionList.get(pos));
                        }else {
                            onItemClick.click(pos,null);
                        }
                    }
                }
            });

        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(int pos, PaperVersion version);
    }
}
