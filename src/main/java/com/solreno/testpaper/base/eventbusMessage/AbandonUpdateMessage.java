package com.solreno.testpaper.base.eventbusMessage;

//放弃更新消息体
public class AbandonUpdateMessage {
}
