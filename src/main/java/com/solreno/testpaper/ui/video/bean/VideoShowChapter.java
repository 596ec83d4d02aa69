/*
 * Serializable record of one chapter in a video listing: its name, its id, a video count held as
 * text, and the list of VideoShow entries. The constructor fills all four at once, and setters can
 * replace each of them.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;
import java.util.List;

public class VideoShowChapter implements Serializable {
    /**
     * 目录名称
     */
    private String chapterName;
    /**
     * 视频数量
     */
    private String videoNumAll;
    /**
     * 视频信息
     */
    private List<VideoShow> videoShow;
    /**
     * 目录ID
     */
    private String chapterId;

    private static final long serialVersionUID = -775050276915927781L;

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getVideoNumAll() {
        return videoNumAll;
    }

    public void setVideoNumAll(String videoNumAll) {
        this.videoNumAll = videoNumAll;
    }

    /**
     * Arguments run count, list, id, then name, which differs from the field order, and no
     * no-argument constructor is declared.
     */
    public VideoShowChapter(String videoNumAll, List<VideoShow> videoShow, String chapterId,String chapterName) {
        this.videoNumAll = videoNumAll;
        this.videoShow = videoShow;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
    }

    /**
     * Hands back the stored list itself; videoNumAll is not recomputed from the list's size.
     */
    public List<VideoShow> getVideoShows() {
        return videoShow;
    }

    public void setVideoShows(List<VideoShow> videoShow) {
        this.videoShow = videoShow;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

}
