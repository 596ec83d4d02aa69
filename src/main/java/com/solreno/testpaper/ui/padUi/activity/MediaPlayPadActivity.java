package com.solreno.testpaper.ui.padUi.activity;

import com.solreno.testpaper.ui.video.MediaPlayActivity;

/**
 * 高中微课播放（平板）：与手机端 MediaPlayActivity 相同的全屏播放页，接收相同的 extras
 * （mediaContentK, mediaNumber, mediaOthers, groupPosition, childPosition, subject, isToIndexVip）。
 * 平板由 BaseActivity 固定为横屏，离开全屏时不再切回竖屏。
 */
public class MediaPlayPadActivity extends MediaPlayActivity {
}
