package com.solreno.testpaper.ui.recite.view;

import android.view.View;

/**
 * Gallery look of the textbook covers: the middle book is full size, its neighbours shrink the
 * further they are from the middle, down to MIN_SCALE one item size away.
 */
public class Transformer implements GalleryLayoutManager.ItemTransformer {

    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1f - (1f - MIN_SCALE) * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
