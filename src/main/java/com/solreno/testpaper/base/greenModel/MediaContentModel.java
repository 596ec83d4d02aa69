/*
 * Reads and writes media catalogue entries (MediaOther) and their content rows (MediaContent) in
 * the local database. updateMediaCatalogue replaces the whole catalogue and also clears all
 * content rows, so content saved through updateMediaContent is lost at the next catalogue refresh.
 * Catalogue lookups filter by subject; content lookups match the N or K column.
 */
package com.solreno.testpaper.base.greenModel;

import android.app.Activity;

import com.solreno.greendao.gen.MediaContentDao;
import com.solreno.greendao.gen.MediaOtherDao;
import com.solreno.testpaper.base.db.DBManager;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.MediaData;
import com.solreno.testpaper.ui.video.bean.MediaOther;

import java.util.List;

/**
 * desc     : 专门向数据库封存或展示音频信息的类
 */
public class MediaContentModel {

    /**
     * Keeps only entries for the given subject whose Version is not the string "1".
     */
    public static List<MediaOther> getMediaCatalogue(Activity activity, int subjectId) {
        return DBManager.getDaoSession(activity).getMediaOtherDao()
                .queryBuilder().where(MediaOtherDao.Properties.SubjectId.eq(subjectId),MediaOtherDao.Properties.Version.notEq("1")).list();
    }

    /**
     * Matches extra against the N column; when nothing matches, the result is an empty list.
     */
    public static List<MediaContent> getMediaContent(Activity activity, String extra) {
        return DBManager.getDaoSession(activity).getMediaContentDao()
                .queryBuilder().where(MediaContentDao.Properties.N.eq(extra)).list();
    }

    public static void updateMediaCatalogue(Activity activity, List<MediaData> logList) {
        //        首先清空数据
        DBManager.getDaoSession(activity).getMediaOtherDao().deleteAll();
        DBManager.getDaoSession(activity).getMediaContentDao().deleteAll();
        for (MediaData mediaData : logList) {
            for (MediaOther mediaOther : mediaData.getMedia()) {
                // Each entry takes its parent's subject id, which is the value getMediaCatalogue
                // later filters on.
                mediaOther.setSubjectId(mediaData.getSubjectId());
                DBManager.getDaoSession(activity).getMediaOtherDao().insertOrReplace(mediaOther);
            }
        }
    }

    public static void updateMediaContent(Activity activity, List<MediaContent> logList) {
        // This is a plain insert, so a row whose key already exists makes the transaction fail
        // instead of replacing that row.
        DBManager.getDaoSession(activity).getMediaContentDao()
                .insertInTx(logList);
    }

    public static void updateMediaContentDifficult(Activity activity, MediaContent mediaContent, int difficulty) {
        if (mediaContent != null) {
            // The difficulty is set on the object passed in, and the whole row is written back; a
            // null content is ignored.
            mediaContent.setDifficulty(difficulty);
            DBManager.getDaoSession(activity).getMediaContentDao().insertOrReplace(mediaContent);
        }
    }

    public static MediaContent getContent(Activity activity, String videoUrl) {
        List<MediaContent> mediaContentList = DBManager.getDaoSession(activity).getMediaContentDao()
                .queryBuilder().where(MediaContentDao.Properties.K.eq(videoUrl)).list();
        // If several rows share the same K value, only the first returned row is used; if none
        // match, the result is null.
        return mediaContentList.isEmpty() ? null : mediaContentList.get(0);
    }
}
