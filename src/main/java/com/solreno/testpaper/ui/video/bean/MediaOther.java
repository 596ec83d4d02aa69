/*
 * Serializable record of a media entry: id, subject id, number, title, tag and version. It is
 * filled by the six-argument constructor or by setters after the empty one. MediaData lists these
 * under a subject.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;

public class MediaOther implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Id and subject id are boxed, so either one is null when it was never set, for example after
     * the empty constructor.
     */
    private Long id;
    private Integer subjectId;
    /**
     * Number is kept as a string and is never parsed here.
     */
    private String number;
    private String title;
    private String tag;
    private String version;

    public MediaOther(Long id, Integer subjectId, String number, String title, String tag, String version) {
        this.id = id;
        this.subjectId = subjectId;
        this.number = number;
        this.title = title;
        this.tag = tag;
        this.version = version;
    }

    public MediaOther() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
