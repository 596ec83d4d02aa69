/*
 * Generic reply wrapper: an int error code, a message and a payload of type T, kept in plain
 * fields that are set and read through matching getters and setters, with no checks of their own.
 */
package com.solreno.testpaper.base.api.entity;

/**
 * Reply envelope {errorCode, errorMsg, data} of the local-school and member-card services.
 */
public class BaseResultEntity<T> {

    private int errorCode;

    private String errorMsg;

    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
