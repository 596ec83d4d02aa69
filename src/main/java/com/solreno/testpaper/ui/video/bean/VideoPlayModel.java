package com.solreno.testpaper.ui.video.bean;

/**
 * What the player is given: the video url, an optional tag (the key its play position is kept
 * under) and a title,
 * which no builder call sets, so it stays null. Built with VideoPlayModel.Builder.
 */
public class VideoPlayModel {
    private String url;
    private String tag;
    private String title;

    private VideoPlayModel(Builder builder) {
        this.url = builder.url;
        this.tag = builder.tag;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private String url;
        private String tag;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public VideoPlayModel build() {
            return new VideoPlayModel(this);
        }
    }
}
