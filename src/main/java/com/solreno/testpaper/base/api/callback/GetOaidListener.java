package com.solreno.testpaper.base.api.callback;

/**
 * Receives the text of the downloaded (or cached) OAID certificate; "" when it could not be had.
 */
public interface GetOaidListener {

    void get(String value);
}
