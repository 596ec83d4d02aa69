package com.solreno.testpaper.base.api.entity;

/**
 * Reply of the activation report (dActive): a code and a message, no data.
 */
public class BaseResult {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
