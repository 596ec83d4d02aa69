package com.solreno.testpaper.base.eventbusMessage;

/**
 * 赞赏的消息
 */
public class RewardMessage {
}
