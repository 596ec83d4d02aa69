// Stand-in for the EasyWindow library (com.hjq.window.EasyWindow), which no registry here serves.
// Shows a content view in a floating window of its own through WindowManager (an application
// overlay, which needs the "display over other apps" permission), optionally draggable.
package com.hjq.window;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.window.draggable.SpringBackDraggable;

public class EasyWindow {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final RootLayout rootLayout;
    private SpringBackDraggable draggable;
    private boolean showing;

    private EasyWindow(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        rootLayout = new RootLayout(context);
    }

    public static EasyWindow with(Application application) {
        return new EasyWindow(application);
    }

    public EasyWindow setContentView(View view) {
        rootLayout.removeAllViews();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            rootLayout.addView(view);
        }
        update();
        return this;
    }

    public EasyWindow setGravity(int gravity) {
        params.gravity = gravity;
        update();
        return this;
    }

    /**
     * Distance from the edge that the gravity names, in px.
     */
    public EasyWindow setYOffset(int px) {
        params.y = px;
        update();
        return this;
    }

    public EasyWindow setDraggable(SpringBackDraggable draggable) {
        this.draggable = draggable;
        return this;
    }

    /**
     * Adds the window. Without the overlay permission the system refuses it; the window then stays
     * hidden (isShowing() is false).
     */
    public void show() {
        if (showing) {
            update();
            return;
        }
        try {
            windowManager.addView(rootLayout, params);
            showing = true;
        } catch (WindowManager.BadTokenException e) {
            Log.w("EasyWindow", "the floating window was refused", e);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Removes the window; show() adds it again with the same content.
     */
    public void cancel() {
        if (showing) {
            windowManager.removeViewImmediate(rootLayout);
            showing = false;
        }
    }

    /**
     * Removes the window and lets go of its content.
     */
    public void recycle() {
        cancel();
        rootLayout.removeAllViews();
        draggable = null;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return params;
    }

    public View getDecorView() {
        return rootLayout;
    }

    public void update() {
        if (showing) {
            windowManager.updateViewLayout(rootLayout, params);
        }
    }

    /**
     * Hands touches to the draggable; once it drags, the content's own views stop getting them.
     */
    private class RootLayout extends FrameLayout {
        RootLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return draggable != null && draggable.onTouch(EasyWindow.this, event);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (draggable != null) {
                draggable.onTouch(EasyWindow.this, event);
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
