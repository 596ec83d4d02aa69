package com.solreno.testpaper.base.view.touchRecyclerView;

/**
 * An adapter whose items can be reordered by dragging.
 */
public interface ItemTouchHelperAdapter {

    /**
     * The dragged item at fromPosition has been moved over toPosition.
     */
    void onItemMove(int fromPosition, int toPosition);
}
