/*
 * Opens one greenDAO session over the master's database. For each of the twelve tables, it clones
 * the master's config, gives the clone an identity scope of the requested type, builds the DAO on
 * it, and registers that DAO under its entity class. Because the configs are clones, each
 * session's entity cache stays separate while the table metadata comes from the one master map.
 * The getters return the DAOs built once in the constructor, and clear empties every cache of this
 * session without touching stored rows.
 */
package com.solreno.greendao.gen;

import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.recite.bean.PopularAudioSubject;
import com.solreno.testpaper.ui.recite.bean.ReciteStudyHistory;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetAreaInfo;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetStudyState;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.MediaOther;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own copies of the master configs. Each one carries the identity
     * scope that clear later empties.
     */
    private final DaoConfig folderDaoConfig;
    private final DaoConfig paperVersionReciteDaoConfig;
    private final DaoConfig popularAudioSubjectDaoConfig;
    private final DaoConfig reciteStudyHistoryDaoConfig;
    private final DaoConfig paperDaoConfig;
    private final DaoConfig paperSetDaoConfig;
    private final DaoConfig paperSetAreaInfoDaoConfig;
    private final DaoConfig paperSetStudyStateDaoConfig;
    private final DaoConfig mediaContentDaoConfig;
    private final DaoConfig mediaOtherDaoConfig;
    private final DaoConfig videoDaoConfig;
    private final DaoConfig videoContentDaoConfig;

    /**
     * Each DAO is built once on its cloned config and this session, and its getter hands it out
     * unchanged.
     */
    private final FolderDao folderDao;
    private final PaperVersionReciteDao paperVersionReciteDao;
    private final PopularAudioSubjectDao popularAudioSubjectDao;
    private final ReciteStudyHistoryDao reciteStudyHistoryDao;
    private final PaperDao paperDao;
    private final PaperSetDao paperSetDao;
    private final PaperSetAreaInfoDao paperSetAreaInfoDao;
    private final PaperSetStudyStateDao paperSetStudyStateDao;
    private final MediaContentDao mediaContentDao;
    private final MediaOtherDao mediaOtherDao;
    private final VideoDao videoDao;
    private final VideoContentDao videoContentDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db along with the entity-to-DAO map that registerDao fills below.
        super(db);

        // Each DAO class must already be a key in daoConfigMap, as DaoMaster's constructor
        // arranges. For a missing key, get returns null and clone throws NullPointerException.
        // Cloning keeps this session's scope off the master's config, so two sessions from one
        // master cache entities apart.
        folderDaoConfig = daoConfigMap.get(FolderDao.class).clone();
        // IdentityScopeType.Session attaches an entity cache to this config.
        // IdentityScopeType.None leaves the config without one, so every load builds a fresh
        // object.
        folderDaoConfig.initIdentityScope(type);

        paperVersionReciteDaoConfig = daoConfigMap.get(PaperVersionReciteDao.class).clone();
        paperVersionReciteDaoConfig.initIdentityScope(type);

        popularAudioSubjectDaoConfig = daoConfigMap.get(PopularAudioSubjectDao.class).clone();
        popularAudioSubjectDaoConfig.initIdentityScope(type);

        reciteStudyHistoryDaoConfig = daoConfigMap.get(ReciteStudyHistoryDao.class).clone();
        reciteStudyHistoryDaoConfig.initIdentityScope(type);

        paperDaoConfig = daoConfigMap.get(PaperDao.class).clone();
        paperDaoConfig.initIdentityScope(type);

        paperSetDaoConfig = daoConfigMap.get(PaperSetDao.class).clone();
        paperSetDaoConfig.initIdentityScope(type);

        paperSetAreaInfoDaoConfig = daoConfigMap.get(PaperSetAreaInfoDao.class).clone();
        paperSetAreaInfoDaoConfig.initIdentityScope(type);

        paperSetStudyStateDaoConfig = daoConfigMap.get(PaperSetStudyStateDao.class).clone();
        paperSetStudyStateDaoConfig.initIdentityScope(type);

        mediaContentDaoConfig = daoConfigMap.get(MediaContentDao.class).clone();
        mediaContentDaoConfig.initIdentityScope(type);

        mediaOtherDaoConfig = daoConfigMap.get(MediaOtherDao.class).clone();
        mediaOtherDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        videoContentDaoConfig = daoConfigMap.get(VideoContentDao.class).clone();
        videoContentDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because a DAO reads the
        // identity scope from its config when constructed.
        folderDao = new FolderDao(folderDaoConfig, this);
        paperVersionReciteDao = new PaperVersionReciteDao(paperVersionReciteDaoConfig, this);
        popularAudioSubjectDao = new PopularAudioSubjectDao(popularAudioSubjectDaoConfig, this);
        reciteStudyHistoryDao = new ReciteStudyHistoryDao(reciteStudyHistoryDaoConfig, this);
        paperDao = new PaperDao(paperDaoConfig, this);
        paperSetDao = new PaperSetDao(paperSetDaoConfig, this);
        paperSetAreaInfoDao = new PaperSetAreaInfoDao(paperSetAreaInfoDaoConfig, this);
        paperSetStudyStateDao = new PaperSetStudyStateDao(paperSetStudyStateDaoConfig, this);
        mediaContentDao = new MediaContentDao(mediaContentDaoConfig, this);
        mediaOtherDao = new MediaOtherDao(mediaOtherDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig, this);
        videoContentDao = new VideoContentDao(videoContentDaoConfig, this);

        // Maps each entity class to its DAO, so that session-wide calls taking an entity find the
        // right DAO. An entity class not registered here has no DAO in this session.
        registerDao(Folder.class, folderDao);
        registerDao(PaperVersionRecite.class, paperVersionReciteDao);
        registerDao(PopularAudioSubject.class, popularAudioSubjectDao);
        registerDao(ReciteStudyHistory.class, reciteStudyHistoryDao);
        registerDao(Paper.class, paperDao);
        registerDao(PaperSet.class, paperSetDao);
        registerDao(PaperSetAreaInfo.class, paperSetAreaInfoDao);
        registerDao(PaperSetStudyState.class, paperSetStudyStateDao);
        registerDao(MediaContent.class, mediaContentDao);
        registerDao(MediaOther.class, mediaOtherDao);
        registerDao(Video.class, videoDao);
        registerDao(VideoContent.class, videoContentDao);
    }

    /**
     * Empties each config's identity scope, so later loads re-read rows instead of returning
     * cached objects. greenDAO skips configs created with IdentityScopeType.None because they have
     * no scope. Stored rows are left unchanged.
     */
    public void clear() {
        folderDaoConfig.clearIdentityScope();
        paperVersionReciteDaoConfig.clearIdentityScope();
        popularAudioSubjectDaoConfig.clearIdentityScope();
        reciteStudyHistoryDaoConfig.clearIdentityScope();
        paperDaoConfig.clearIdentityScope();
        paperSetDaoConfig.clearIdentityScope();
        paperSetAreaInfoDaoConfig.clearIdentityScope();
        paperSetStudyStateDaoConfig.clearIdentityScope();
        mediaContentDaoConfig.clearIdentityScope();
        mediaOtherDaoConfig.clearIdentityScope();
        videoDaoConfig.clearIdentityScope();
        videoContentDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call. That DAO shares this session's cache, so objects it
     * loads are the ones clear discards.
     */
    public FolderDao getFolderDao() {
        return folderDao;
    }

    public PaperVersionReciteDao getPaperVersionReciteDao() {
        return paperVersionReciteDao;
    }

    public PopularAudioSubjectDao getPopularAudioSubjectDao() {
        return popularAudioSubjectDao;
    }

    public ReciteStudyHistoryDao getReciteStudyHistoryDao() {
        return reciteStudyHistoryDao;
    }

    public PaperDao getPaperDao() {
        return paperDao;
    }

    /**
     * Paper sets loaded here and through other DAOs of this session are cached separately per DAO
     * config, not in one shared cache.
     */
    public PaperSetDao getPaperSetDao() {
        return paperSetDao;
    }

    public PaperSetAreaInfoDao getPaperSetAreaInfoDao() {
        return paperSetAreaInfoDao;
    }

    public PaperSetStudyStateDao getPaperSetStudyStateDao() {
        return paperSetStudyStateDao;
    }

    public MediaContentDao getMediaContentDao() {
        return mediaContentDao;
    }

    public MediaOtherDao getMediaOtherDao() {
        return mediaOtherDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public VideoContentDao getVideoContentDao() {
        // Like the other getters, this returns the DAO built in the constructor, bound to this
        // session's video-content config and cache.
        return videoContentDao;
    }

}
