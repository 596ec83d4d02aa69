/*
 * Shows one animation at a time inside a container view through a single shared instance. init
 * stores weak references to a context and a container, and it must be called first. playAnimation
 * then builds a new player for the given URL and loads its scene asynchronously. It centres the
 * player in the container, keeping its aspect ratio, plays it once, and tears it down before
 * running the end callback. release destroys any current player and drops both references, so init
 * is needed again before the next play.
 */
package com.solreno.testpaper.ui.testpaper.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrilia.galacean.effects.GEPlayer;

import java.lang.ref.WeakReference;

public class AliAnimationPlayer {
    /**
     * Created lazily inside getInstance under the class lock and shared by every caller.
     */
    private static AliAnimationPlayer instance;
    /**
     * The only live player; load and play callbacks compare their own player against this field to
     * tell whether they are still current.
     */
    private GEPlayer player;
    /**
     * Held weakly so the singleton does not keep the context or container alive; once either is
     * collected, playAnimation does nothing.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<ViewGroup> parentViewRef;

    private AliAnimationPlayer() {
        // 私有构造函数，防止外部实例化
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AliAnimationPlayer getInstance() {
        if (instance == null) {
            instance = new AliAnimationPlayer();
        }
        return instance;
    }

    /**
     * 初始化播放器
     * @param context 应用上下文（建议传递ApplicationContext避免内存泄漏）
     * @param parentView 动画容器视图
     */
    public void init(Context context, ViewGroup parentView) {
        this.contextRef = new WeakReference<>(context);
        this.parentViewRef = new WeakReference<>(parentView);
    }

    /**
     * 播放动画
     * @param animUrl 动画资源URL
     * @param onPlayEnd 播放结束回调
     */
    public void playAnimation(String animUrl, Runnable onPlayEnd) {
        // Both references are null before init has been called and after release.
        final Context context = contextRef != null ? contextRef.get() : null;
        final ViewGroup parentView = parentViewRef != null ? parentViewRef.get() : null;

        // This silent return never runs onPlayEnd, so callers get no end signal when the targets
        // are gone.
        if (context == null || parentView == null) {
            return;
        }

        GEPlayer.GEPlayerParams params = new GEPlayer.GEPlayerParams();
        params.url = animUrl;
        // Each call removes and destroys the previous player and replaces the field; callbacks of
        // an earlier player then fail the identity check below and return.
        if (player != null) {
            // A player whose scene is still loading has not been added to any parent yet, so in
            // that case it is only destroyed.
            if (player.getParent() instanceof ViewGroup) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            player.destroy();
        }
        // The field is set before loadScene starts, so the load callback's identity check sees
        // this player as current.
        player = new GEPlayer(context, params);

        // 使用弱引用捕获外部对象，避免内存泄漏
        final WeakReference<GEPlayer> playerRef = new WeakReference<>(player);
        final WeakReference<AliAnimationPlayer> self = new WeakReference<>(this);

        player.loadScene((success, message) -> {
            GEPlayer currentPlayer = playerRef.get();
            AliAnimationPlayer currentInstance = self.get();

            // 检查对象是否还存在且是当前实例的播放器
            if (currentInstance == null || currentPlayer != currentInstance.player) {
                return;
            }

            // On a failed load the player is still added, sized to the whole container at the
            // origin, and onPlayEnd runs at once without any playback.
            if (!success) {
                // 加载失败时铺满容器
                setupPlayerLayout(parentView, currentPlayer,
                        parentView.getWidth(),
                        parentView.getHeight(),
                        0, 0);
                parentView.addView(currentPlayer);

                if (onPlayEnd != null) {
                    onPlayEnd.run();
                }
                return;
            }

            float delta = 0;
            float x = 0;
            float y = 0;
            float width = parentView.getWidth();
            float height = parentView.getHeight();
            float aspect = currentPlayer.getAspect();

            // Example: in a 1080x1920 container with aspect 1.0, fitHeight is 1080 and is less
            // than 1920, so height becomes 1080 and y = 840 / 2 = 420. In a 1080x600 container the
            // else branch gives width 600 and x = (1080 - 600) / 2 = 240.
            float fitHeight = width / aspect;  // 计算该容器宽度下视频的实际显示高度
            if (height > fitHeight) {
                delta = height - fitHeight;
                height = fitHeight;
                y = delta / 2;
            } else {
                // 计算该容器高度下视频的实际显示宽度
                delta = aspect * height;
                x = (width - delta) / 2;
                width = delta;
            }

            // 设置播放器布局
            setupPlayerLayout(parentView, currentPlayer, (int) width, (int) height, x, y);
            parentView.addView(currentPlayer);

            // When playback ends, this player is removed, destroyed and cleared before onPlayEnd
            // if it is still the one in the field.
            currentPlayer.play(0, (success2, message2) -> {
                // 检查对象是否还存在
                AliAnimationPlayer inst = self.get();
                // Read before the field is cleared. It is true whenever the instance holds any
                // player, including a newer one, but false after release, which skips onPlayEnd on
                // a successful end.
                boolean wasActive = inst != null && inst.player != null;
                if (inst != null && inst.player == currentPlayer) {
                    parentView.removeView(currentPlayer);
                    currentPlayer.destroy();
                    inst.player = null;
                }
                // On a failed play, onPlayEnd runs whether or not this player is still current.
                if (success2 && wasActive && onPlayEnd != null) {
                    onPlayEnd.run();
                } else if (!success2 && onPlayEnd != null) {
                    // 播放失败也调用回调
                    onPlayEnd.run();
                }
            });
        });
    }

    /**
     * 设置播放器布局参数
     */
    private void setupPlayerLayout(ViewGroup parentView, GEPlayer player,
                                   int width, int height, float x, float y) {
        // Position is set through the view's X and Y translation, and the size through
        // LinearLayout parameters, whatever the container type is.
        player.setX(x);
        player.setY(y);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        player.setLayoutParams(layoutParams);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Any pending load callback of the destroyed player now finds the field changed and
        // returns at the identity check.
        if (player != null) {
            player.destroy();
            player = null;
        }
        // 清除弱引用
        contextRef = null;
        // From here on, playAnimation returns immediately until init is called again.
        parentViewRef = null;
    }
}
