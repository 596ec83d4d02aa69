/*
 * Receives Mp3Player's events: start, progress percent, mm:ss times, errors and completion;
 * Mp3Player never calls startDown or downComplete.
 */
package com.solreno.testpaper.ui.recite.player;

import android.media.MediaPlayer;

public interface PlayMp3Listener extends MediaPlayer.OnCompletionListener {
	public void start();

	public void error(String error);

	public void showTime(String start, String countTime);

	public void startDown();

	public void downComplete();

	public void progress(int progress);

	public void onCompletion(MediaPlayer arg0);
}
