// Stand-in for the EasyWindow library's drag behaviour (com.hjq.window.draggable.SpringBackDraggable),
// which no registry here serves. The window follows the finger and, when let go, springs back to
// the nearer screen edge: left or right (orientation 0) or top or bottom (orientation
// 1).
package com.hjq.window.draggable;

import android.animation.ValueAnimator;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.hjq.window.EasyWindow;

/**
 * Unlike EasyWindow, whose draggable attaches itself to the window's decor view as its touch
 * listener, this stub moves the window only when its caller passes each touch event to onTouch.
 */
public class SpringBackDraggable {
    /** Springs back to the left or right edge; any other orientation, to the top or bottom. */
    private static final int ORIENTATION_HORIZONTAL = 0;

    private final int orientation;
    private boolean allowMoveToScreenNotch = true;
    private float downRawX;
    private float downRawY;
    private int downWindowX;
    private int downWindowY;
    private boolean dragging;

    public SpringBackDraggable(int orientation) {
        this.orientation = orientation;
    }

    /**
     * When false, the window is kept out of the display cutout's strip.
     */
    public void setAllowMoveToScreenNotch(boolean allow) {
        this.allowMoveToScreenNotch = allow;
    }

    /**
     * Follows one touch event; true while the window is being dragged.
     */
    public boolean onTouch(EasyWindow window, MotionEvent event) {
        View decor = window.getDecorView();
        WindowManager.LayoutParams params = window.getWindowParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                int[] location = new int[2];
                decor.getLocationOnScreen(location);
                downWindowX = location[0];
                downWindowY = location[1];
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging) {
                    int slop = ViewConfiguration.get(decor.getContext()).getScaledTouchSlop();
                    if (Math.hypot(dx, dy) < slop) {
                        break;
                    }
                    dragging = true;
                    params.gravity = Gravity.TOP | Gravity.START;
                }
                params.x = Math.round(downWindowX + dx);
                params.y = Math.round(downWindowY + dy);
                window.update();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    springBack(window);
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void springBack(EasyWindow window) {
        View decor = window.getDecorView();
        WindowManager.LayoutParams params = window.getWindowParams();
        DisplayMetrics metrics = decor.getResources().getDisplayMetrics();
        int minX = 0;
        int minY = 0;
        int maxX = metrics.widthPixels - decor.getWidth();
        int maxY = metrics.heightPixels - decor.getHeight();
        if (!allowMoveToScreenNotch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = decor.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                minX = cutout.getSafeInsetLeft();
                minY = cutout.getSafeInsetTop();
                maxX -= cutout.getSafeInsetRight();
                maxY -= cutout.getSafeInsetBottom();
            }
        }
        int x = Math.max(minX, Math.min(params.x, maxX));
        int y = Math.max(minY, Math.min(params.y, maxY));
        final boolean horizontal = orientation == ORIENTATION_HORIZONTAL;
        int from = horizontal ? params.x : params.y;
        int to;
        if (horizontal) {
            to = x + decor.getWidth() / 2 < metrics.widthPixels / 2 ? minX : maxX;
            params.y = y;
        } else {
            to = y + decor.getHeight() / 2 < metrics.heightPixels / 2 ? minY : maxY;
            params.x = x;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            if (!window.isShowing()) {
                animation.cancel();
                return;
            }
            if (horizontal) {
                params.x = (int) animation.getAnimatedValue();
            } else {
                params.y = (int) animation.getAnimatedValue();
            }
            window.update();
        });
        animator.start();
    }
}
