package com.solreno.testpaper.ui.video.message;

//开始播放
public class VideoPlayEvent {
}
