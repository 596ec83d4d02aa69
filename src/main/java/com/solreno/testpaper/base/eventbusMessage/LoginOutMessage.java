package com.solreno.testpaper.base.eventbusMessage;

//退出登录
public class LoginOutMessage {
}
