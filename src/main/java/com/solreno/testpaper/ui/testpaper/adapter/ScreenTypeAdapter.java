/*
 * Backs a list of filter options, each ScreenTypeBean carrying its own selected flag, in single-
 * or multiple-selection mode. Clicking a row only reports its position to the listener. Selection
 * changes only through setSelect, cancelSelectIndex and clearSelected, each of which refreshes the
 * whole list. Rows draw their selected state only once isStartSelect is true, so before any
 * selection every row draws unselected. getSelectContent and getSelectIndex answer in single mode,
 * getAllSelectContent in multiple mode.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;

import java.util.List;

public class ScreenTypeAdapter extends RecyclerView.Adapter<ScreenTypeAdapter.ScreenTypeViewHolder>{

    private Context context;
    private List<ScreenTypeBean> screenTypeBeans;
    /**
     * The field default is true, but the two-argument constructor sets false.
     */
    boolean isSingleSelect = true;
    /**
     * Decides whether rows draw their selected flag. Any selection sets it. It is cleared only
     * when a single-mode item is toggled off.
     */
    boolean isStartSelect = false;

    public ScreenTypeAdapter(Context context, List<ScreenTypeBean> screenTypeBeans) {
        this.context = context;
        this.screenTypeBeans = screenTypeBeans;
        // Without the flag argument, the adapter is in multiple-selection mode.
        this.isSingleSelect = false;
    }

    public ScreenTypeAdapter(Context context, List<ScreenTypeBean> screenTypeBeans, boolean isSingleSelect) {
        this.context = context;
        this.screenTypeBeans = screenTypeBeans;
        this.isSingleSelect = isSingleSelect;
    }


    /**
     * Toggles item i, ignoring any index at or past the list size. In single mode, selecting first
     * clears every other item, so at most one stays selected.
     */
    public void setSelect(int i) {
        if (i < screenTypeBeans.size()) {
            if (screenTypeBeans.get(i).isSelect()) {
                screenTypeBeans.get(i).setSelect(false);
                if (isSingleSelect) {
                    // In multiple mode, isStartSelect stays true after a deselect because other
                    // items may still be selected.
                    isStartSelect = false;
                }
            }else {
                if (isSingleSelect) {
                    clearSelected();
                }
                isStartSelect = true;
                screenTypeBeans.get(i).setSelect(true);
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Selects every item whose content equals s. In single mode each match clears the others, so
     * only the last match stays selected. isStartSelect becomes true even when nothing matches.
     */
    public void setSelect(String s) {
        isStartSelect = true;
        for (ScreenTypeBean screenTypeBean : screenTypeBeans) {
            if (s.equals(screenTypeBean.getContent())) {
                if (isSingleSelect) {
                    clearSelected();
                }
                screenTypeBean.setSelect(true);
                notifyDataSetChanged();
            }
        }
    }

    public List<ScreenTypeBean> getScreenTypeBeans() {
        return screenTypeBeans;
    }

    public boolean isSelectIndex(int position) {
        return screenTypeBeans.get(position).isSelect();
    }

    /**
     * Unlike setSelect(int), this never touches isStartSelect.
     */
    public void cancelSelectIndex(int position) {
        if (position < screenTypeBeans.size()) {
            screenTypeBeans.get(position).setSelect(false);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns "" in multiple mode or when nothing is selected. If several items are selected, the
     * last one wins.
     */
    public String getSelectContent() {
        String contents = "";
        if (isSingleSelect) {
            for (ScreenTypeBean screenTypeBean : screenTypeBeans) {
                if (screenTypeBean.isSelect()) {
                    contents = screenTypeBean.getContent();
                }
            }
        }

        return contents;
    }


    /**
     * Joins selected contents with '@' in list order. With "A" and "C" selected, the builder holds
     * "A@C@" and the trailing '@' is cut to give "A@C". Returns "" in single mode or when nothing
     * is selected.
     */
    public String getAllSelectContent() {
        StringBuilder contents = new StringBuilder("");
        if (!isSingleSelect) {
            for (ScreenTypeBean screenTypeBean : screenTypeBeans) {
                if (screenTypeBean.isSelect()) {
                    contents.append(screenTypeBean.getContent()).append("@");

                }
            }
        }

        return TextUtils.isEmpty(contents.toString()) ? contents.toString() : contents.substring(0,contents.length()-1);
    }

    /**
     * Returns -1 in multiple mode or when nothing is selected, otherwise the index of the last
     * selected item.
     */
    public int getSelectIndex() {
        int position = -1;
        if (isSingleSelect) {
            for (ScreenTypeBean screenTypeBean : screenTypeBeans) {
                if (screenTypeBean.isSelect()) {
                    position = screenTypeBeans.indexOf(screenTypeBean);
                }
            }
        }

        return position;
    }

    public boolean isStartSelect() {
        return isStartSelect;
    }

    /**
     * Leaves isStartSelect as it is.
     */
    public void clearSelected() {
        for (ScreenTypeBean screenTypeBean : screenTypeBeans) {
            screenTypeBean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ScreenTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_screen_type, parent, false);
        return new ScreenTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScreenTypeAdapter.ScreenTypeViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return screenTypeBeans.size();
    }

    class ScreenTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private ConstraintLayout clRoot;

        public ScreenTypeViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            clRoot = view.findViewById(R.id.cl_root);

        }

        /**
         * Resets the selected state first because the holder may come from another row. While
         * isStartSelect is false, the row stays unselected whatever the item's flag says.
         */
        public void setData(int pos) {

            clRoot.setSelected(false);
            tvName.setText(screenTypeBeans.get(pos).getContent());
            // The listener sits on the text view, so only taps on the text report the position.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClick != null)
                        onItemClick.click(pos);
                }
            });
            if (isStartSelect) {
                if (screenTypeBeans.get(pos).isSelect()) {
                    clRoot.setSelected(true);
                }else {
                    clRoot.setSelected(false);
                }
            }
        }
    }


    public interface OnItemClick {
        void click(int i);
    }

    private OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
