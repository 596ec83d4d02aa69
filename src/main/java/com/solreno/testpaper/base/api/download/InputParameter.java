package com.solreno.testpaper.base.api.download;

/**
 * What DownloadUtil fetches: the file at baseUrl + relativeUrl, saved under loadedFilePath.
 */
public class InputParameter {

    private final String baseUrl;

    private final String relativeUrl;

    private final String loadedFilePath;

    private final boolean callbackOnUiThread;

    private InputParameter(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.relativeUrl = builder.relativeUrl;
        this.loadedFilePath = builder.loadedFilePath;
        this.callbackOnUiThread = builder.callbackOnUiThread;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public String getLoadedFilePath() {
        return loadedFilePath;
    }

    public boolean isCallbackOnUiThread() {
        return callbackOnUiThread;
    }

    public static class Builder {

        private final String baseUrl;

        private final String relativeUrl;

        private final String loadedFilePath;

        private boolean callbackOnUiThread;

        /**
         * @param baseUrl        address up to and including the last "/"
         * @param relativeUrl    file name on the server
         * @param loadedFilePath file name to save under
         */
        public Builder(String baseUrl, String relativeUrl, String loadedFilePath) {
            this.baseUrl = baseUrl;
            this.relativeUrl = relativeUrl;
            this.loadedFilePath = loadedFilePath;
        }

        /**
         * true: listener calls run on the main thread; false: on the download thread.
         */
        public Builder setCallbackOnUiThread(boolean callbackOnUiThread) {
            this.callbackOnUiThread = callbackOnUiThread;
            return this;
        }

        public InputParameter build() {
            return new InputParameter(this);
        }
    }
}
