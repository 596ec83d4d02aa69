// Stand-in for the guideview library (com.binioter.guideview.Guide), which no registry here
// serves. Shows a dim layer over the activity's window with the target left clear and each
// component's view placed beside the target; a touch outside the components dismisses it when
// the builder allows it.
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Guide {
    private static final int ANCHOR_LEFT = 1;
    private static final int ANCHOR_TOP = 2;
    private static final int ANCHOR_RIGHT = 3;
    private static final int ANCHOR_BOTTOM = 4;
    private static final int FIT_END = 32;
    private static final int FIT_CENTER = 48;

    private final GuideBuilder builder;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        if (mask != null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            mask.addComponent(view, component);
        }
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF targetRect = new RectF();
        private final RectF placedRect = new RectF();
        private final List<Component> components = new ArrayList<>();
        private final float density;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            density = context.getResources().getDisplayMetrics().density;
        }

        void addComponent(View view, Component component) {
            components.add(component);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        private void updateTargetRect() {
            View target = builder.targetView;
            if (target == null) {
                targetRect.setEmpty();
                return;
            }
            int[] targetLoc = new int[2];
            int[] maskLoc = new int[2];
            target.getLocationInWindow(targetLoc);
            getLocationInWindow(maskLoc);
            float left = targetLoc[0] - maskLoc[0];
            float top = targetLoc[1] - maskLoc[1];
            int pad = builder.highTargetPadding;
            targetRect.set(left - pad, top - pad, left + target.getWidth() + pad, top + target.getHeight() + pad);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            updateTargetRect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                int anchor = component.getAnchor();
                int fit = component.getFitPosition();
                if (anchor == ANCHOR_LEFT || anchor == ANCHOR_RIGHT) {
                    x = anchor == ANCHOR_LEFT ? targetRect.left - w : targetRect.right;
                    y = fit == FIT_END ? targetRect.bottom - h
                            : fit == FIT_CENTER ? targetRect.centerY() - h / 2f : targetRect.top;
                } else {
                    x = fit == FIT_END ? targetRect.right - w
                            : fit == FIT_CENTER ? targetRect.centerX() - w / 2f : targetRect.left;
                    y = anchor == ANCHOR_TOP ? targetRect.top - h
                            : anchor == ANCHOR_BOTTOM ? targetRect.bottom : targetRect.top;
                }
                int left = Math.round(x + component.getXOffset() * density);
                int top = Math.round(y + component.getYOffset() * density);
                child.layout(left, top, left + w, top + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A target that moved since the last layout (a page sliding in) takes the layer's
            // clear area and its components with it on the next layout.
            placedRect.set(targetRect);
            updateTargetRect();
            if (!placedRect.equals(targetRect)) {
                requestLayout();
            }
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            if (!builder.overlayTarget && !targetRect.isEmpty()) {
                float corner = builder.highTargetCorner;
                canvas.drawRoundRect(targetRect, corner, corner, clearPaint);
            }
            canvas.restoreToCount(save);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (builder.outsideTouchable && event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
