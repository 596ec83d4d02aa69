// Stand-in for the guideview library (com.binioter.guideview.GuideBuilder), which no registry
// here serves: collects the target, the look and the components of a Guide.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    boolean overlayTarget;
    int alpha = 150;
    int highTargetCorner;
    int highTargetPadding;
    boolean outsideTouchable;
    OnVisibilityChangedListener onVisibilityChangedListener;
    final List<Component> components = new ArrayList<>();
    int stepType;
    int materialButtonWidth;
    int materialButtonHeight;
    int index;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** When true the target is dimmed like the rest instead of left clear. */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** Opacity of the dim layer, 0 to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the clear area around the target, in px. */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    /** Space added around the target's clear area, in px. */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    /** When true a touch outside the components closes the guide; otherwise it is swallowed. */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    /**
     * The step, the size of the material button and its index are kept with the guide; the
     * stand-in draws every step the same way, with the whole target left clear.
     */
    public GuideBuilder setStep_type(int stepType) {
        this.stepType = stepType;
        return this;
    }

    public GuideBuilder setMaterialButtonWidth(int width) {
        this.materialButtonWidth = width;
        return this;
    }

    public GuideBuilder setMaterialButtonHeight(int height) {
        this.materialButtonHeight = height;
        return this;
    }

    public GuideBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
