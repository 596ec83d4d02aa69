/*
 * Stores listening-and-reading history, one row per someId, plus a promotion list.
 * updateReciteHistoryStudy merges each session into that row: it keeps the highest progress,
 * counts completions and refreshes the descriptive fields. The two history queries return at most
 * the four oldest rows by study time and leave out rows whose version name is "专题". upDatePopular
 * replaces the promotion data as a whole; it is read by book and subject or in full. List queries
 * return an empty list rather than null.
 */
package com.solreno.testpaper.base.greenModel;

import android.app.Activity;

import com.solreno.greendao.gen.PopularAudioSubjectDao;
import com.solreno.greendao.gen.ReciteStudyHistoryDao;
import com.solreno.testpaper.base.db.DBManager;
import com.solreno.testpaper.ui.recite.bean.PopularAudioSubject;
import com.solreno.testpaper.ui.recite.bean.ReciteStudyHistory;
import com.solreno.testpaper.ui.video.bean.QuestionApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReciteModel {
    /**
     * 更新听读记录数据
     *
     * @param mActivity
     * @param subjectId  学科ID
     * @param versionName  版本名称
     * @param versionId  版本ID
     * @param bookId     课本ID
     * @param bookCover  课本封面
     * @param someId     子目录ID
     * @param sectionTit 章节标题
     * @param maxProgress   最大听读进度
     * @param progress   听读进度
     * @param questionAppList  听读内容列表(用于听读跟随)
     */
    public static void updateReciteHistoryStudy(Activity mActivity, int subjectId, String versionName, int versionId, int bookId, String bookCover, int someId, String sectionTit, int maxProgress, int progress, List<QuestionApp> questionAppList) {
        Long id = (long) someId;
        ReciteStudyHistory reciteStudyHistory = DBManager.getDaoSession(mActivity).getReciteStudyHistoryDao().load(id);
        if (reciteStudyHistory != null) {
            // Progress only moves forward; a lower value leaves the stored one in place.
            if (progress > reciteStudyHistory.getProgress()) {
                reciteStudyHistory.setProgress(progress);
            }
            // The comparison uses the max stored by the previous session, because the new
            // maxProgress is written further down. Each call that leaves progress at that max adds
            // one. For example, a row at 8 of 10 followed by two calls with 10 raises the count by
            // 2.
            if (reciteStudyHistory.getProgress() == reciteStudyHistory.getMaxProgress()) {
                reciteStudyHistory.setStudyCount(1 + reciteStudyHistory.getStudyCount());
            }
        } else {
            reciteStudyHistory = new ReciteStudyHistory();
            reciteStudyHistory.setSomeId(id);
            reciteStudyHistory.setProgress(progress);
            // A first session counts as one completion only if it reached the max.
            if (progress == maxProgress) {
                reciteStudyHistory.setStudyCount(1);
            }
        }
        // These fields are overwritten on every call, so the row shows the latest session's time
        // and details.
        reciteStudyHistory.setStudyTime(new Date());
        reciteStudyHistory.setSubjectId(subjectId);
        reciteStudyHistory.setBookCover(bookCover);
        reciteStudyHistory.setVersionName(versionName);
        reciteStudyHistory.setVersionId(versionId);
        reciteStudyHistory.setBookId(bookId);
        reciteStudyHistory.setSectionTit(sectionTit);
        reciteStudyHistory.setMaxProgress(maxProgress);
        reciteStudyHistory.setQuestionList(questionAppList);
        DBManager.getDaoSession(mActivity).getReciteStudyHistoryDao().insertOrReplace(reciteStudyHistory);
    }

    /**
     * 根据课本ID取听读记录(只取最早的4条)
     *
     * @param mActivity
     * @param bookId
     */
    public static List<ReciteStudyHistory> getFourReciteStudyHistory(Activity mActivity,  int bookId) {
        // Ascending study time with a limit of 4 keeps the four oldest records for the book.
        List<ReciteStudyHistory> reciteStudyHistoryList = DBManager.getDaoSession(mActivity).getReciteStudyHistoryDao().queryBuilder()
                .where(ReciteStudyHistoryDao.Properties.BookId.eq(bookId), ReciteStudyHistoryDao.Properties.VersionName.notEq("专题")).orderAsc(ReciteStudyHistoryDao.Properties.StudyTime).limit(4).list();
        if (reciteStudyHistoryList == null || reciteStudyHistoryList.isEmpty()) {
            return new ArrayList<>();
        } else {
            return reciteStudyHistoryList;
        }
    }

    /**
     * 取听读记录(只取最早的4条)
     *
     * @param mActivity
     * @return
     */
    public static List<ReciteStudyHistory> getAllStudyHistory(Activity mActivity) {
        // Same query as getFourReciteStudyHistory without the book filter.
        List<ReciteStudyHistory> reciteStudyHistoryList = DBManager.getDaoSession(mActivity).getReciteStudyHistoryDao().queryBuilder().where(ReciteStudyHistoryDao.Properties.VersionName.notEq("专题")).orderAsc(ReciteStudyHistoryDao.Properties.StudyTime).limit(4).list();
        if (reciteStudyHistoryList == null || reciteStudyHistoryList.isEmpty()) {
            return new ArrayList<>();
        } else {
            return reciteStudyHistoryList;
        }
    }

    /**
     * 取听读记录的单个历史数据
     *
     * @param mActivity
     * @param someId    子目录ID
     * @return
     */
    public static ReciteStudyHistory getReciteStudyHistory(Activity mActivity, int someId) {
        Long id = (long) someId;
        // Returns the row for this key, or null when none is stored.
        ReciteStudyHistory reciteStudyHistory = DBManager.getDaoSession(mActivity).getReciteStudyHistoryDao().load(id);
        if (reciteStudyHistory != null) {
            return reciteStudyHistory;
        }
        return null;
    }

    /**
     * 更新听背推广数据
     *
     * @param mActivity
     * @param popularAudioSubjects
     */
    public static void upDatePopular(Activity mActivity, List<PopularAudioSubject> popularAudioSubjects) {
        // Clears the table and then inserts, so afterwards it holds only the passed list.
        DBManager.getDaoSession(mActivity).getPopularAudioSubjectDao().deleteAll();
        DBManager.getDaoSession(mActivity).getPopularAudioSubjectDao().insertInTx(popularAudioSubjects);
    }

    /**
     * 根据学科ID和课本ID取推广数据
     *
     * @param mActivity
     * @param subjectId
     * @param bookId
     */
    public static List<PopularAudioSubject> getBookPopular(Activity mActivity, int subjectId, int bookId) {
        // Both book id and subject id must match.
        List<PopularAudioSubject> popularAudioSubjectList = DBManager.getDaoSession(mActivity).getPopularAudioSubjectDao().queryBuilder()
                .where(PopularAudioSubjectDao.Properties.BookId.eq(bookId), PopularAudioSubjectDao.Properties.SubjectId.eq(subjectId)).list();
        if (popularAudioSubjectList == null || popularAudioSubjectList.isEmpty()) {
            return new ArrayList<>();
        } else {
            return popularAudioSubjectList;
        }
    }

    /**
     * 删除推广数据
     *
     * @param mActivity
     */
    public static void deletePopular(Activity mActivity) {
        DBManager.getDaoSession(mActivity).getPopularAudioSubjectDao().deleteAll();
    }

    /**
     * 取推广数据
     *
     * @param mActivity
     * @return
     */
    public static List<PopularAudioSubject> getAllPopular(Activity mActivity) {
        List<PopularAudioSubject> popularAudioSubjectList = DBManager.getDaoSession(mActivity).getPopularAudioSubjectDao().loadAll();
        if (popularAudioSubjectList == null || popularAudioSubjectList.isEmpty()) {
            return new ArrayList<>();
        } else {
            return popularAudioSubjectList;
        }
    }
}
