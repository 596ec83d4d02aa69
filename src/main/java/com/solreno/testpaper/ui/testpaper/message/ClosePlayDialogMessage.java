package com.solreno.testpaper.ui.testpaper.message;

/**
 * 关闭播放弹窗
 */

public class ClosePlayDialogMessage {
}
