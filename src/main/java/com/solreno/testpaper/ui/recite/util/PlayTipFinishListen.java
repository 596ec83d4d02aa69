/*
 * Single-method callback interface; implementers put the follow-up action in doNext.
 */
package com.solreno.testpaper.ui.recite.util;

public interface PlayTipFinishListen{
    //播放完成后，回调，执行下一步
    void doNext();
}
