package com.solreno.testpaper.base.eventbusMessage;

//不同意协议的消息体
public class DisagreeAgreementMessage {
}
