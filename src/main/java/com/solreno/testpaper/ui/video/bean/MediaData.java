/*
 * Groups MediaOther entries under one subject id. Both fields start null, and the list is stored
 * as given.
 */
package com.solreno.testpaper.ui.video.bean;

import java.util.List;

public class MediaData {
    private Integer subjectId;
    private List<MediaOther> media;

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public List<MediaOther> getMedia() {
        return media;
    }

    public void setMedia(List<MediaOther> media) {
        this.media = media;
    }
}
