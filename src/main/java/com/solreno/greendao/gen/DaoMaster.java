/*
 * Sets up the greenDAO schema at version 10 for twelve entity DAOs. The constructor registers each
 * DAO class so that the base class holds one config per table in daoConfigMap, and newSession
 * hands that map to a DaoSession. OpenHelper creates all tables when a database is first created.
 * DevOpenHelper drops and recreates them when the stored version differs.
 */
package com.solreno.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this as the database's version. If a file has a different stored
     * version, it goes through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each table gets a plain CREATE TABLE, so SQLite fails on a table
        // that already exists. With true, IF NOT EXISTS is added and existing tables are skipped.
        FolderDao.createTable(db, ifNotExists);
        PaperVersionReciteDao.createTable(db, ifNotExists);
        PopularAudioSubjectDao.createTable(db, ifNotExists);
        ReciteStudyHistoryDao.createTable(db, ifNotExists);
        PaperDao.createTable(db, ifNotExists);
        PaperSetDao.createTable(db, ifNotExists);
        PaperSetAreaInfoDao.createTable(db, ifNotExists);
        PaperSetStudyStateDao.createTable(db, ifNotExists);
        MediaContentDao.createTable(db, ifNotExists);
        MediaOtherDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
        VideoContentDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a plain DROP TABLE fails on the first absent table, and the tables
        // after it stay in place.
        FolderDao.dropTable(db, ifExists);
        PaperVersionReciteDao.dropTable(db, ifExists);
        PopularAudioSubjectDao.dropTable(db, ifExists);
        ReciteStudyHistoryDao.dropTable(db, ifExists);
        PaperDao.dropTable(db, ifExists);
        PaperSetDao.dropTable(db, ifExists);
        PaperSetAreaInfoDao.dropTable(db, ifExists);
        PaperSetStudyStateDao.dropTable(db, ifExists);
        MediaContentDao.dropTable(db, ifExists);
        MediaOtherDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
        VideoContentDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // The helper is not kept. getWritableDb opens or creates the file and runs onCreate or
        // onUpgrade before returning.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, name);
        Database db = helper.getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // The base class builds a DaoConfig for each registered DAO and stores it under the DAO
        // class. DaoSession looks each config up by that key, so a DAO left out here breaks
        // session creation.
        registerDaoClass(FolderDao.class);
        registerDaoClass(PaperVersionReciteDao.class);
        registerDaoClass(PopularAudioSubjectDao.class);
        registerDaoClass(ReciteStudyHistoryDao.class);
        registerDaoClass(PaperDao.class);
        registerDaoClass(PaperSetDao.class);
        registerDaoClass(PaperSetAreaInfoDao.class);
        registerDaoClass(PaperSetStudyStateDao.class);
        registerDaoClass(MediaContentDao.class);
        registerDaoClass(MediaOtherDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(VideoContentDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities, so loading one key twice in a session returns the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends DaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps a table missing from the old schema from stopping the drop.
            // onCreate then rebuilds every table empty, so rows stored before the upgrade are
            // lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // This runs when the helper creates a new database, so the tables are created without
            // IF NOT EXISTS.
            createAllTables(db, false);
        }
    }

}
