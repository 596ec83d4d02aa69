/*
 * Reads and rewrites the greenDAO-backed video and video-content tables through static helpers,
 * each call fetching the DAO session from DBManager with the caller's Activity. Video queries
 * filter by Number or SubjectId, and VideoContent queries filter by the properties N, Ct or I. The
 * writers replace whole sets: updateVideo clears both tables before inserting videos, so content
 * rows must be stored again afterwards with updateContent or updateContentBySubject.
 */
package com.solreno.testpaper.base.greenModel;

import android.app.Activity;

import com.solreno.greendao.gen.VideoContentDao;
import com.solreno.greendao.gen.VideoDao;
import com.solreno.testpaper.base.db.DBManager;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;

import java.util.List;

public class VideoContentModel {

    /**
     * Matches rows where both N and Ct equal the arguments; a miss comes back as an empty list,
     * not null.
     */
    public static List<VideoContent> getContents(Activity mActivity, String number, Integer chapterType) {
        return DBManager.getDaoSession(mActivity).getVideoContentDao()
                .queryBuilder()
                .where(VideoContentDao.Properties.N.eq(number),
                        VideoContentDao.Properties.Ct.eq(chapterType))
                .list();
    }

    public static List<VideoContent> getContentEng(Activity mActivity, String number) {
        List<VideoContent> contents = DBManager.getDaoSession(mActivity).getVideoContentDao()
                .queryBuilder()
                .where(VideoContentDao.Properties.N.eq(number)).list();
        // Unlike getContents, a miss here returns null, so callers must null-check.
        return contents.isEmpty() ? null : contents;
    }

    public static VideoContent getContent(Activity mActivity, String contentId) {
        List<VideoContent> contents = DBManager.getDaoSession(mActivity).getVideoContentDao().queryBuilder().where(VideoContentDao.Properties.I.eq(contentId)).list();
        // Only the first match is returned when several rows share the id.
        return contents.isEmpty() ? null : contents.get(0);
    }

    public static Video getVideo(Activity mActivity, String number) {
        List<Video> videos = DBManager.getDaoSession(mActivity).getVideoDao().queryBuilder().where(VideoDao.Properties.Number.eq(number)).list();
        return videos.isEmpty() ? null : videos.get(0);
    }

    /**
     * 插入数据库
     *
     * @param activity
     * @param videos
     */
    public static void updateVideo(Activity activity, List<Video> videos) {
        // Both tables are emptied, yet only Video rows are inserted again, so every content row is
        // gone until it is written anew.
        DBManager.getDaoSession(activity).getVideoDao().deleteAll();
        DBManager.getDaoSession(activity).getVideoContentDao().deleteAll();
        for (Video v : videos) {
            DBManager.getDaoSession(activity).getVideoDao().insertOrReplace(v);
        }
    }

    /**
     * 获取数据
     *
     * @param activity
     * @return
     */
    public static List<Video> getVideoBySubject(Activity activity, Integer subjectId) {
        List<Video> videos = DBManager.getDaoSession(activity).getVideoDao().queryBuilder().where(VideoDao.Properties.SubjectId.eq(subjectId)).list();
        return videos.isEmpty() ? null : videos;
    }

    public static void updateContent(Activity activity, List<VideoContent> contents, String number) {
        // Bulk-deletes only the rows for this number, leaving entities already loaded in the
        // session cache attached, then inserts the new list; a row whose key already exists is
        // replaced rather than duplicated.
        DBManager.getDaoSession(activity).getVideoContentDao().queryBuilder().where(VideoContentDao.Properties.N.eq(number)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (VideoContent vc : contents) {
            DBManager.getDaoSession(activity).getVideoContentDao().insertOrReplace(vc);
        }
    }

    /**
     * 插入数据库
     *
     * @param activity
     * @param videos
     */
    public static void updateContentBySubject(Activity activity, List<VideoContent> videos) {
        // No delete comes first, so rows absent from the list survive and rows with a matching key
        // are overwritten.
        for (VideoContent v : videos) {
            DBManager.getDaoSession(activity).getVideoContentDao().insertOrReplace(v);
        }
    }
}
