package com.solreno.testpaper.base.view.touchRecyclerView;

/**
 * A view holder told when its item is picked up for dragging and when it is let go.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
