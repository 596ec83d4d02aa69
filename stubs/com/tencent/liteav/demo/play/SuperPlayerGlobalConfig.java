// Stand-in for Tencent SuperPlayer (com.tencent.liteav.demo.play.SuperPlayerGlobalConfig), which
// no registry here serves: player settings shared by every SuperPlayerView. The stand-in plays
// through Android's MediaPlayer, which chooses its decoder and buffering itself, so
// enableHWAcceleration and maxCacheItem are only kept; renderMode is the starting render mode of
// a new SuperPlayerView.
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {
    private static SuperPlayerGlobalConfig instance;

    public int maxCacheItem;
    public int renderMode;
    public boolean enableHWAcceleration;

    private SuperPlayerGlobalConfig() {
    }

    public static synchronized SuperPlayerGlobalConfig getInstance() {
        if (instance == null) {
            instance = new SuperPlayerGlobalConfig();
        }
        return instance;
    }
}
