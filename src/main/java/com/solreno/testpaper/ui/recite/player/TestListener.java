/*
 * Receives the raw playback position in milliseconds on each progress tick.
 */
package com.solreno.testpaper.ui.recite.player;

public interface TestListener {
	public void position(int position); //当前播放位置
}
