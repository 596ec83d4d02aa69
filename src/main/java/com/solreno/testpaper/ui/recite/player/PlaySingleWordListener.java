/*
 * Mp3Player calls complete() when a segment ends or stop() runs.
 */
package com.solreno.testpaper.ui.recite.player;

public interface PlaySingleWordListener {
	public void complete(); //播放结束
	public void error(); //播放出错
}
