package com.solreno.testpaper.ui.recite.message;

/**
 * 进入当前朗读
 *
 */
public class EnterCurrentPlayEvent {
}
