/*
 * Holds one app entry's name, icon address, package name, download addresses, online flag and
 * channel names, all filled in through setters. Most string getters turn a null field into an
 * empty string, so callers can use them without null checks.
 */
package com.solreno.testpaper.ui.mine.bean;

public class AppInfo {
    private String name;
    private String iconUrl;
    private String packageName;
    private String appUrl;
    private String ossUrl;
    /**
     * Defaults to false until setOnline is called.
     */
    private boolean isOnline;
    private String channelNames;

    /**
     * Unlike the other string getters, this returns the field as stored, so it is null if never
     * set.
     */
    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getOssUrl() {
        return ossUrl == null ? "" : ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getChannelNames() {
        return channelNames == null ? "" : channelNames;
    }

    public void setChannelNames(String channelNames) {
        this.channelNames = channelNames;
    }
}
