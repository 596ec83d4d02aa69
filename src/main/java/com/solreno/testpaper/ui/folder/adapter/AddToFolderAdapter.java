/*
 * Shows folders as rows, each with its name, a "共N份" count and a folder image picked by whether
 * the folder is editable and whether its count is above zero. The row at currentIndex has its
 * collect image set selected. Tapping a row only reports its position through OnItemClick; the
 * mark moves when setCurrentIndex is called, which rebinds every row.
 */
package com.solreno.testpaper.ui.folder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.folder.bean.Folder;

import java.util.List;

public class AddToFolderAdapter extends RecyclerView.Adapter<AddToFolderAdapter.AddToFolderViewHolder> {

    private Context context;
    private List<Folder> list;

    /**
     * Position of the marked row; it starts at 0, so the first row is marked before any call to
     * setCurrentIndex.
     */
    private int currentIndex = 0;

    private OnItemClick onItemClick;

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // A full refresh is used because both the old and the new marked rows must be rebound.
        notifyDataSetChanged();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 构造器
     * @param context
     * @param list
     */
    public AddToFolderAdapter(Context context, List<Folder> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public AddToFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_to_folder, parent, false);
        return new AddToFolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddToFolderViewHolder holder, int position) {

        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(int position);
    }

    /**
     * ViewHolder
     */
    class AddToFolderViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout clRoot;
        private ImageView ivFolder;
        private TextView tvPaperName;
        private TextView tvPaperNum;
        private ImageView ivCollect;

        public AddToFolderViewHolder(View view) {
            super(view);
            clRoot = view.findViewById(R.id.cl_root);
            ivFolder = view.findViewById(R.id.iv_folder);
            tvPaperName = view.findViewById(R.id.tv_paper_name);
            tvPaperNum = view.findViewById(R.id.tv_paper_num);
            ivCollect = view.findViewById(R.id.iv_collect);
        }

        public void setData(int pos) {
            tvPaperName.setText(list.get(pos).getName());
            // The count is joined straight into the text, e.g. a count of 3 shows "共3份".
            tvPaperNum.setText("共" + list.get(pos).getCount() + "份");

            // Non-editable folders get the official images and editable ones the custom images,
            // each in a full and an empty form, e.g. an editable folder with count 0 gets
            // folder_custom_empty.
            if (!list.get(pos).isEditable()) {
                if (list.get(pos).getCount() > 0) {
                    ivFolder.setImageResource(R.mipmap.folder_official_full);
                } else {
                    ivFolder.setImageResource(R.mipmap.folder_official_empty);
                }
            } else {
                if (list.get(pos).getCount() > 0) {
                    ivFolder.setImageResource(R.mipmap.folder_custom_full);
                } else {
                    ivFolder.setImageResource(R.mipmap.folder_custom_empty);
                }
            }

            // Every bind sets this state one way or the other, so a recycled view never keeps an
            // earlier mark.
            ivCollect.setSelected(pos == currentIndex);

            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With no listener set a tap does nothing; pos is the position from this bind.
                    if (onItemClick != null) {
                        onItemClick.click(pos);
                    }
                }
            });
        }

    }

}
