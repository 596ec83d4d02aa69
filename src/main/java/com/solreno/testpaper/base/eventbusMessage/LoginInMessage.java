package com.solreno.testpaper.base.eventbusMessage;

//登陆成功
public class LoginInMessage {
}
