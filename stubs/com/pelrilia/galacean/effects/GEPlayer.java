// Stand-in for the Galacean effects player (com.pelrilia.galacean.effects.GEPlayer), which no
// registry here serves. There is no effects renderer here: the view draws nothing, the scene is
// reported loaded and playing it is reported finished at once, so callers go straight on to what
// follows the effect.
package com.pelrilia.galacean.effects;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class GEPlayer extends View {

    public static class GEPlayerParams {
        public String url;
    }

    public interface Callback {
        void onResult(boolean success, String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GEPlayerParams params;
    private boolean destroyed;

    public GEPlayer(Context context, GEPlayerParams params) {
        super(context);
        this.params = params;
    }

    /**
     * Answers on the main thread, after the caller's code has run.
     */
    public void loadScene(Callback callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.onResult(true, "no renderer: " + params.url + " is not drawn");
            }
        });
    }

    /**
     * Width over height of the scene. Nothing is loaded, so the stand-in has no size of its own
     * and reports a square.
     */
    public float getAspect() {
        return 1f;
    }

    /**
     * Reports the effect as finished, on the main thread.
     *
     * @param repeatCount how often to repeat; nothing is drawn, so there is nothing to repeat
     */
    public void play(int repeatCount, Callback callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.onResult(true, "finished");
            }
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
