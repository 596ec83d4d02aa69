/*
 * Shows the folder grid, lets the user drag folders to reorder them and reports taps. During a
 * drag the touch helper calls onItemMove, which swaps folders step by step, swaps their sort
 * values and writes each changed value to AppStateManager through saveSort, so the order survives
 * a reload. setData chooses each folder's image, background and count text from its name and
 * editable flag, with fixed names for the non-editable folders. A tap sets currentIndex, passes
 * the Folder to OnItemClick and rebinds all rows; on a pad the row at currentIndex is drawn
 * selected.
 */
package com.solreno.testpaper.ui.folder.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.base.view.touchRecyclerView.ItemTouchHelperAdapter;
import com.solreno.testpaper.base.view.touchRecyclerView.ItemTouchHelperViewHolder;
import com.solreno.testpaper.base.view.touchRecyclerView.OnStartDragListener;
import com.solreno.testpaper.ui.folder.bean.Folder;

import java.util.Collections;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> implements ItemTouchHelperAdapter {

    private Context context;
    private List<Folder> folderList;
    /**
     * -1 means no folder is selected; onItemMove keeps this index on the same folder while rows
     * are swapped.
     */
    private int currentIndex = -1;

    private OnItemClick onItemClick;

    private final OnStartDragListener mDragStartListener;

    /**
     * 构造器
     * @param context
     * @param folderList
     */
    public FolderAdapter(Context context, List<Folder> folderList, OnStartDragListener mDragStartListener) {
        this.context = context;
        this.folderList = folderList;
        this.mDragStartListener = mDragStartListener;
    }

    /**
     * Rebinds every row so the pad highlight moves to the new index.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        holder.setData(position);
    }

    /**
     * RecyclerView 移动切换回调
     *
     * @param fromPosition 起点位置
     * @param toPosition   终点位置
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // In a grid the target need not be next to the folder. The folder moves one step at a
        // time, and each step trades sort values with the neighbour it passes, so the saved order
        // is the order shown. For example, moving 0 to 2 in [A,B,C] gives [B,C,A], and A, B and C
        // end with the sort values that positions 2, 0 and 1 had.
        int step = fromPosition < toPosition ? 1 : -1;
        for (int i = fromPosition; i != toPosition; i += step) {
            int fromSort = folderList.get(i).getSort();
            folderList.get(i).setSort(folderList.get(i + step).getSort());
            folderList.get(i + step).setSort(fromSort);
            saveSort(folderList.get(i));
            saveSort(folderList.get(i + step));
            Collections.swap(folderList, i, i + step); // 交换排版顺序
            // Keeps currentIndex on the same folder. E.g. with currentIndex 0 and a move from 0 to
            // 2, steps i=0 and i=1 carry it to 1 and then 2; if B at 1 was selected instead, step
            // i=0 carries it to 0 and step i=1 leaves it there.
            if (currentIndex == i) {
                currentIndex = i + step;
            } else if (currentIndex == i + step) {
                currentIndex = i;
            }
        }

        // notifyItemMoved keeps the dragged view in place while it moves. A full refresh would
        // rebind every row during the drag. It must match the steps already applied to folderList.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 更新缓存: stores the folder's sort value where the folder tab reads it on its next load.
     */
    private void saveSort(Folder folder) {
        // A folder counts as one of these fixed folders only when its name matches and it is not
        // editable, so a user folder with the same name is still stored by id. The fixed "我的试卷"
        // and "收藏试卷" folders match none of these names and are stored by id as well.
        if ("我的错题".equals(folder.getName()) && !folder.isEditable()) { // 我的错题
            AppStateManager.getInstance().setLocalMyErrorQuestionSort(folder.getSort());
        } else if ("收藏题目".equals(folder.getName()) && !folder.isEditable()) { // 收藏题目
            AppStateManager.getInstance().setLocalCollectQuestionSort(folder.getSort());
        } else if ("考霸精选".equals(folder.getName()) && !folder.isEditable()) { // 考霸精选
            AppStateManager.getInstance().setLocalVipPaperSort(folder.getSort());
        } else if ("您已兑换的试卷".equals(folder.getName()) && !folder.isEditable()) { // 您已兑换的试卷
            AppStateManager.getInstance().setUserPurchasedPaperSort(folder.getSort());
        } else {
            // The id becomes a string key, e.g. id 7 is stored under "7".
            AppStateManager.getInstance().setLocalFolderSort("" + folder.getId(), folder.getSort());
        }
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    /**
     * ViewHolder
     */
    class FolderViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        private ConstraintLayout clRoot;
        private FrameLayout flFolder;
        private ImageView ivFolder;
        private TextView tvFolderName;
        private TextView tvFolderNum;
        private TextView tvContinueUpdate;

        public FolderViewHolder(View view) {
            super(view);
            clRoot = view.findViewById(R.id.cl_root);
            flFolder = view.findViewById(R.id.fl_folder);
            ivFolder = view.findViewById(R.id.iv_folder);
            tvFolderName = view.findViewById(R.id.tv_paper_name);
            tvFolderNum = view.findViewById(R.id.tv_paper_num);
            tvContinueUpdate = view.findViewById(R.id.tv_continue_update);
        }

        public void setData(int pos) {
            // The selected state is set only on a pad, where it marks the folder at currentIndex;
            // with currentIndex -1 no row is marked.
            if (AppUtils.isPad(context)) {
                if ((currentIndex != -1) && (pos == currentIndex)) {
                    clRoot.setSelected(true);
                } else{
                    clRoot.setSelected(false);
                }
            }

            // Views are recycled, so these lines clear what an earlier folder left behind: a shown
            // update label, a hidden icon, an icon image or a background. An editable folder with
            // a null icon matches no branch below and keeps these cleared values.
            tvContinueUpdate.setVisibility(View.GONE);
            ivFolder.setVisibility(View.VISIBLE);
            ivFolder.setImageDrawable(null);
            flFolder.setBackgroundResource(0);

            // Each fixed branch also requires the folder to be non-editable, so an editable folder
            // with a fixed name skips them all and reaches the last branch.
            if ("我的试卷".equals(folderList.get(pos).getName()) && !folderList.get(pos).isEditable()) {
                ivFolder.setImageResource(R.mipmap.folder_ic_mine);

                if (folderList.get(pos).getCount() > 0) {
                    flFolder.setBackgroundResource(R.mipmap.folder_official_full);
                } else {
                    flFolder.setBackgroundResource(R.mipmap.folder_official_empty);
                }
            } else if ("收藏试卷".equals(folderList.get(pos).getName()) && !folderList.get(pos).isEditable()) {
                ivFolder.setImageResource(R.mipmap.folder_ic_collection);

                if (folderList.get(pos).getCount() > 0) {
                    flFolder.setBackgroundResource(R.mipmap.folder_official_full);
                } else {
                    flFolder.setBackgroundResource(R.mipmap.folder_official_empty);
                }
            } else if ("我的错题".equals(folderList.get(pos).getName()) && !folderList.get(pos).isEditable()) {
                ivFolder.setVisibility(View.GONE);

                if (folderList.get(pos).getCount() > 0) {
                    flFolder.setBackgroundResource(R.mipmap.folder_question_wrong_full);
                } else {
                    flFolder.setBackgroundResource(R.mipmap.folder_question_wrong_empty);
                }
            } else if ("收藏题目".equals(folderList.get(pos).getName()) && !folderList.get(pos).isEditable()) {
                ivFolder.setVisibility(View.GONE);

                if (folderList.get(pos).getCount() > 0) {
                    flFolder.setBackgroundResource(R.mipmap.folder_question_collection_full);
                } else {
                    flFolder.setBackgroundResource(R.mipmap.folder_question_collection_empty);
                }
            } else if ("考霸精选".equals(folderList.get(pos).getName()) && !folderList.get(pos).isEditable()) {
                ivFolder.setVisibility(View.GONE);
                // This folder uses one background whatever its count, and is the only one that
                // shows the continue-update label.
                flFolder.setBackgroundResource(R.mipmap.folder_vip);

                tvContinueUpdate.setVisibility(View.VISIBLE);
            } else if (folderList.get(pos).isEditable() && folderList.get(pos).getIcon() != null) {
                // The icon is looked up by name, e.g. an icon value of "2" gives "folder_ic_2".
                ivFolder.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(context, "folder_ic_" + folderList.get(pos).getIcon()));

                if (folderList.get(pos).getCount() > 0) {
                    flFolder.setBackgroundResource(R.mipmap.folder_custom_full);
                } else {
                    flFolder.setBackgroundResource(R.mipmap.folder_custom_empty);
                }
            }

            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The live adapter position is read, because dragged folders move without
                    // being rebound.
                    int position = getAdapterPosition();
                    if (onItemClick != null) {
                        // currentIndex changes only when a listener is set; the full refresh then
                        // moves the pad highlight off the old row and onto this one.
                        currentIndex = position;
                        onItemClick.click(folderList.get(position));
                        notifyDataSetChanged();
                    }
                }
            });

            tvFolderName.setText(folderList.get(pos).getName());

            // Question folders count in 题 and the rest in 份, e.g. a count of 5 shows "共 5 题" for
            // the non-editable "收藏题目" and "共 5 份" for a paper folder.
            if (!folderList.get(pos).isEditable() && ("我的错题".equals(folderList.get(pos).getName()) || "收藏题目".equals(folderList.get(pos).getName()))) {
                tvFolderNum.setText("共 " + folderList.get(pos).getCount() + " 题");
            } else if ("考霸精选".equals(folderList.get(pos).getName()) && !folderList.get(pos).isEditable()) {
                tvFolderNum.setText("共 " + folderList.get(pos).getCount() + " 题");
            } else {
                tvFolderNum.setText("共 " + folderList.get(pos).getCount() + " 份");
            }
        }

        /**
         * 拖动Item
         */
        @Override
        public void onItemSelected() {
            // setTranslationZ exists from API 21, so older versions keep their elevation during a
            // drag. A picked-up row is lowered to z -1 and onItemClear sets it back to 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(-1);
            }
        }

        /**
         * 拖动结束后恢复Item的原始状态
         */
        @Override
        public void onItemClear() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(0);
            }
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(Folder folder);
    }

}
