/*
 * Keeps recitation content for textbook versions, one row per subject id, with single and batch
 * saves, deletion of one subject or of all rows, and lookup by subject.
 */
package com.solreno.testpaper.base.greenModel;

import android.app.Activity;

import com.solreno.testpaper.base.db.DBManager;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;

import java.util.List;

public class PaperVersionReciteModel {

    /**
     * 保存单个试卷版本的背诵内容
     *
     * @param mActivity
     * @param paperVersionRecite
     */
    public static void updatePaperVersion(Activity mActivity, PaperVersionRecite paperVersionRecite) {
        DBManager.getDaoSession(mActivity).getPaperVersionReciteDao().insertOrReplace(paperVersionRecite);
    }

    //删除单个学科的背诵内容
    public static void deletePaperVersion(Activity mActivity, int subjectId) {
        // The subject id is widened to long and used directly as the row key.
        Long id = (long) subjectId;
        DBManager.getDaoSession(mActivity).getPaperVersionReciteDao().deleteByKey(id);
    }

    /**
     * 保存多个试卷版本的背诵内容
     *
     * @param mActivity
     * @param paperVersionRecite
     */
    public static void savePaperVersion(Activity mActivity, List<PaperVersionRecite> paperVersionRecite) {
        // All rows are written in one transaction; existing keys are replaced.
        DBManager.getDaoSession(mActivity).getPaperVersionReciteDao().insertOrReplaceInTx(paperVersionRecite);
    }

    /**
     * 删除所有的背诵内容
     * @param mActivity
     */
    public static void deleteAllPaperVersionRecite(Activity mActivity) {
        DBManager.getDaoSession(mActivity).getPaperVersionReciteDao().deleteAll();
    }

    /**
     * 根据衔接学科取背诵内容
     *
     * @param mActivity
     * @param chainSubjectId
     * @return
     */
    public static PaperVersionRecite getPaperVersionReciteBySubjectId(Activity mActivity, int chainSubjectId) {
        // The incoming id goes through SubjectIdUtils.allSubjectIdToSubjectId before it is used as
        // the key; null when no row has that key.
        Long id = (long) SubjectIdUtils.allSubjectIdToSubjectId(chainSubjectId);
        return DBManager.getDaoSession(mActivity).getPaperVersionReciteDao().load(id);
    }
}
