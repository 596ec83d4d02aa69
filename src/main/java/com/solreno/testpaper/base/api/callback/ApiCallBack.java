package com.solreno.testpaper.base.api.callback;

/**
 * Result of one server request. onSucc gets the reply whose code means success, onMessage the
 * server's code and message otherwise, onFail a network or parse failure.
 */
public interface ApiCallBack<T> {

    void onSucc(T t);

    void onFail();

    void onMessage(int code, String msg);
}
