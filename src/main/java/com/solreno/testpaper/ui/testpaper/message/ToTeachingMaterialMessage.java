package com.solreno.testpaper.ui.testpaper.message;

/**
 * 跳转教材选择页面
 */

public class ToTeachingMaterialMessage {
}
