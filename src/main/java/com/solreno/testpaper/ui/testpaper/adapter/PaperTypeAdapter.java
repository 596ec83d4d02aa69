/*
 * Shows an ordered, drag-reorderable list of paper tags, with one tag marked current and
 * recommended tags flagged by an icon. A long press passes the holder to OnStartDragListener, and
 * moves arrive in onItemMove, which reorders the list, saves it through AppStateManager as JSON,
 * flags the tag order as changed and posts the current tag's new index on EventBus. Taps are
 * forwarded to OnItemClick with the holder's adapter position at the moment of the tap.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.view.touchRecyclerView.ItemTouchHelperAdapter;
import com.solreno.testpaper.base.view.touchRecyclerView.ItemTouchHelperViewHolder;
import com.solreno.testpaper.base.view.touchRecyclerView.OnStartDragListener;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.message.PaperTagMessage;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaperTypeAdapter extends RecyclerView.Adapter<PaperTypeAdapter.TypeViewHolder>
        implements ItemTouchHelperAdapter {

    Context context;
    List<TagDetail> stringList;
    private final OnStartDragListener mDragStartListener;
    private OnItemClick onItemClick;
    /**
     * Position of the current tag; onItemMove keeps it pointing at the same tag as the order
     * changes.
     */
    private int currentIndex = 0;

    float lastX;

    long pressDownTime;
    boolean canMove = false;


    public PaperTypeAdapter(Context context, List<TagDetail> stringList, OnStartDragListener mDragStartListener, int currentIndex) {
        this.context = context;
        this.stringList = stringList;
        this.mDragStartListener = mDragStartListener;
        this.currentIndex = currentIndex;
    }

    /**
     * Rebinds every row so the selected state moves to the new index.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_paper_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TypeViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The current tag is captured before reordering so its new position can be found
        // afterwards.
        TagDetail selectedTag = stringList.get(currentIndex);
        // Moves the item by swapping neighbours one step at a time, shifting everything in
        // between. For [A,B,C] moving 0 to 2: swapping 0 and 1 gives [B,A,C], then swapping 1 and
        // 2 gives [B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(stringList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(stringList, i, i - 1);
            }
        }

        // The whole reordered list is saved as JSON on every call, even when fromPosition equals
        // toPosition.
        String json = new Gson().toJson(stringList);
        AppStateManager.getInstance().setLocalPaperTags(json);

        // Set only for a real move; nothing in this adapter clears the flag.
        if (fromPosition != toPosition) {
            AppStateManager.getInstance().setLocalPaperTagsChanges(true);
        }

        notifyItemMoved(fromPosition, toPosition);

        // Finds the current tag again by title and recommended flag; if several tags match, the
        // last match wins. In the example above, a current index of 0 (tag A) becomes 2.
        for (TagDetail item : stringList) {
            if (item.getTitle().equals(selectedTag.getTitle()) && item.isRecommended() == selectedTag.isRecommended()) {
                currentIndex = stringList.indexOf(item);
            }
        }
        // Posted after every move so listeners learn the current tag's new index.
        EventBus.getDefault().post(new PaperTagMessage(currentIndex));
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class TypeViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        TextView tvName;
        ImageView ivIcon;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }

        public void setData(final int position) {

            // The row's selected state marks the current tag.
            if (position==currentIndex){
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }

            if (stringList.get(position).isRecommended()) {
                ivIcon.setVisibility(View.VISIBLE);
            } else {
                ivIcon.setVisibility(View.GONE);
            }

            tvName.setText(stringList.get(position).getTitle());
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    mDragStartListener.onStartDrag(TypeViewHolder.this);
                    return false;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        // getAdapterPosition is read at tap time, so after drags it gives the
                        // row's present place rather than the position it was bound at.
                        onItemClick.click(getAdapterPosition());
                    }
                }
            });

        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }

    public interface OnItemClick {
        void click(int pos);
    }
}
