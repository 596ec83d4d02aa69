/*
 * Serializable bundle of study data for one paper: paper set and paper ids, a category, the video
 * and material contents, and the study data for each as string lists. Each list getter returns a
 * new empty list when its field is null. The id and category getters can still return null.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.VideoContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperStudyH5Data implements Serializable {
    /**
     * Kept fixed so serialized copies stay compatible. The VideoContent and MediaContent elements
     * must themselves be serializable, or serializing these lists throws.
     */
    private static final long serialVersionUID = -2766710783669867187L;
    private Integer paperSetId;
    private Integer paperId;
    private String category;
    //视频数据
    private List<VideoContent> videoContents;
    //材料数据
    private List<MediaContent> mediaContents;
    //视频学习数据
    private List<String> videoStudyData;
    //材料学习数据
    private List<String> mediaStudyData;

    public Integer getPaperSetId() {
        return paperSetId;
    }

    public void setPaperSetId(Integer paperSetId) {
        this.paperSetId = paperSetId;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * A null field gives a fresh empty list that is not stored, so additions to it are lost. A
     * stored list is returned itself, not a copy.
     */
    public List<VideoContent> getVideoContents() {
        return videoContents == null ? new ArrayList<>() : videoContents;
    }

    public void setVideoContents(List<VideoContent> videoContents) {
        this.videoContents = videoContents;
    }

    public List<MediaContent> getMediaContents() {
        return mediaContents == null ? new ArrayList<>() : mediaContents;
    }

    public void setMediaContents(List<MediaContent> mediaContents) {
        this.mediaContents = mediaContents;
    }

    public List<String> getVideoStudyData() {
        return videoStudyData == null ? new ArrayList<>() : videoStudyData;
    }

    public void setVideoStudyData(List<String> videoStudyData) {
        this.videoStudyData = videoStudyData;
    }

    public List<String> getMediaStudyData() {
        return mediaStudyData == null ? new ArrayList<>() : mediaStudyData;
    }

    public void setMediaStudyData(List<String> mediaStudyData) {
        this.mediaStudyData = mediaStudyData;
    }
}
