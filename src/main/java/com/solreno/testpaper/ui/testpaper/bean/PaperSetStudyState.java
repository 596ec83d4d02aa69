/*
 * For one id and user, records the paper study ids and the per-paper video records as
 * PaperVideoStudy entries. Both list getters turn a null field into an empty list, so reads need
 * no null checks.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.util.ArrayList;
import java.util.List;

public class PaperSetStudyState {

    private Long id;
    private String userId;
    private List<Integer> paperStudyIds;
    private List<PaperVideoStudy> paperVideoList;

    public PaperSetStudyState(Long id, String userId, List<Integer> paperStudyIds, List<PaperVideoStudy> paperVideoList) {
        this.id = id;
        this.userId = userId;
        this.paperStudyIds = paperStudyIds;
        this.paperVideoList = paperVideoList;
    }

    public PaperSetStudyState() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The empty list returned for a null field is new and unstored, so adding to it changes
     * nothing here; use setPaperStudyIds to record ids.
     */
    public List<Integer> getPaperStudyIds() {
        return paperStudyIds == null ? new ArrayList<>() : paperStudyIds;
    }

    public void setPaperStudyIds(List<Integer> paperStudyIds) {
        this.paperStudyIds = paperStudyIds;
    }

    public List<PaperVideoStudy> getPaperVideoList() {
        return paperVideoList == null ? new ArrayList<>() : paperVideoList;
    }

    public void setPaperVideoList(List<PaperVideoStudy> paperVideoList) {
        this.paperVideoList = paperVideoList;
    }
}
