/*
 * Records one user's study progress for a paper set in a single PaperSetStudyState row keyed by
 * paper-set id. The row holds a list of trained paper ids and, per paper, the ids of watched
 * videos. Every method loads that row and treats it as absent when it belongs to another user. In
 * that case the two setters replace the row with a fresh one for the current user, and the readers
 * return null or an empty list.
 */
package com.solreno.testpaper.base.greenModel;

import android.app.Activity;

import com.solreno.testpaper.base.db.DBManager;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetStudyState;
import com.solreno.testpaper.ui.testpaper.bean.PaperVideoStudy;

import java.util.ArrayList;
import java.util.List;

public class PaperSetStudyGreenModel {

    /**
     * 设置试卷训练状态
     *
     * @param mActivity
     * @param paperSetId
     * @param userId
     * @param paperId
     */
    public static void setPaperState(Activity mActivity, Long paperSetId, String userId, int paperId) {
        // equals is called on userId, so it must not be null.
        PaperSetStudyState paperSetStudyState = DBManager.getDaoSession(mActivity).getPaperSetStudyStateDao().load(paperSetId);
        if (paperSetStudyState != null && userId.equals(paperSetStudyState.getUserId())) {
            // The id is appended without a duplicate check, so repeated calls list the same paper
            // again.
            paperSetStudyState.getPaperStudyIds().add(paperId);
        } else {
            // When the row is missing or belongs to another user, it is replaced by one holding
            // only this paper id. insertOrReplace on the same key overwrites the other user's
            // progress.
            paperSetStudyState = new PaperSetStudyState();
            List<Integer> paperIds = new ArrayList<Integer>();
            paperIds.add(paperId);
            paperSetStudyState.setUserId(userId);
            paperSetStudyState.setPaperStudyIds(paperIds);
            paperSetStudyState.setId(paperSetId);
        }
        DBManager.getDaoSession(mActivity).getPaperSetStudyStateDao().insertOrReplace(paperSetStudyState);
    }

    /**
     * 设置视频学习状态
     *
     * @param mActivity
     * @param paperSetId
     * @param userId
     * @param paperId
     * @param videoId
     */
    public static void setPaperVideoState(Activity mActivity, Long paperSetId, String userId, int paperId, String videoId) {
        PaperSetStudyState paperSetStudyState = DBManager.getDaoSession(mActivity).getPaperSetStudyStateDao().load(paperSetId);
        if (paperSetStudyState != null && userId.equals(paperSetStudyState.getUserId())) {
            List<PaperVideoStudy> paperVideoStudyList = paperSetStudyState.getPaperVideoList();
            boolean isExistPaperId = false;
            // Finds this paper's entry and adds the video id only if it is not already listed; the
            // stored list is edited in place.
            for (PaperVideoStudy paperVideoStudy : paperVideoStudyList) {
                if (paperVideoStudy.getPaperId() == paperId) {
                    isExistPaperId = true;
                    List<String> videoIds = paperVideoStudy.getVideoNum();
                    if (!videoIds.contains(videoId)){
                        videoIds.add(videoId);
                    }
                    break;
                }
            }
            // If the paper has no entry yet, one is appended that holds only this video id.
            if (!isExistPaperId) {
                List<String> videoIds = new ArrayList<>();
                videoIds.add(videoId);
                PaperVideoStudy paperVideoStudy = new PaperVideoStudy();
                paperVideoStudy.setPaperId(paperId);
                paperVideoStudy.setVideoNum(videoIds);
                paperVideoStudyList.add(paperVideoStudy);
            }
            paperSetStudyState.setPaperVideoList(paperVideoStudyList);
        } else {
            // The fresh row sets only the id, the user and the video list.
            paperSetStudyState = new PaperSetStudyState();
            paperSetStudyState.setId(paperSetId);
            paperSetStudyState.setUserId(userId);
            List<PaperVideoStudy> paperVideoStudyList = new ArrayList<>();
            List<String> videoIds = new ArrayList<>();
            videoIds.add(videoId);
            PaperVideoStudy paperVideoStudy = new PaperVideoStudy();
            paperVideoStudy.setPaperId(paperId);
            paperVideoStudy.setVideoNum(videoIds);
            paperVideoStudyList.add(paperVideoStudy);
            paperSetStudyState.setPaperVideoList(paperVideoStudyList);
        }
        DBManager.getDaoSession(mActivity).getPaperSetStudyStateDao().insertOrReplace(paperSetStudyState);
    }

    /**
     * 取试卷的视频学习进度
     *
     * @param mActivity
     * @param paperSetId
     * @param userId
     * @param paperId
     */
    public static PaperVideoStudy getPaperVideoStudy(Activity mActivity, Long paperSetId, String userId, int paperId) {
        PaperSetStudyState paperSetStudyState = DBManager.getDaoSession(mActivity).getPaperSetStudyStateDao().load(paperSetId);
        if (paperSetStudyState != null && userId.equals(paperSetStudyState.getUserId())) {
            List<PaperVideoStudy> paperVideoStudyList = paperSetStudyState.getPaperVideoList();
            // Returns the first entry for this paper, or null when there is none or the row
            // belongs to another user.
            for (PaperVideoStudy paperVideoStudy : paperVideoStudyList) {
                if (paperVideoStudy.getPaperId() == paperId)
                    return paperVideoStudy;
            }
        }
        return null;
    }

    /**
     * 获取已训练的试卷ID
     *
     * @param mActivity
     * @param paperSetId
     * @param userId
     * @return
     */
    public static List<Integer> getStudyPaperId(Activity mActivity, Long paperSetId, String userId) {
        PaperSetStudyState paperSetStudyState = DBManager.getDaoSession(mActivity).getPaperSetStudyStateDao().load(paperSetId);
        if (paperSetStudyState != null && userId.equals(paperSetStudyState.getUserId())) {
            return paperSetStudyState.getPaperStudyIds();
        }
        // A new empty list when nothing is stored for this user; otherwise the list held by the
        // stored row.
        return new ArrayList<>();
    }
}
