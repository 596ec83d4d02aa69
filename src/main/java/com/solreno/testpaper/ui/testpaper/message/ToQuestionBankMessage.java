package com.solreno.testpaper.ui.testpaper.message;

/**
 * 跳转题库页面
 */

public class ToQuestionBankMessage {
}
