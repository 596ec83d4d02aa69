package com.solreno.testpaper.base.view.touchRecyclerView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a row (the owner calls ItemTouchHelper.startDrag).
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
