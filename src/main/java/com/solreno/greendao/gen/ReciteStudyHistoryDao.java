/*
 * Maps ReciteStudyHistory objects to rows of the RECITE_STUDY_HISTORY SQLite table and back, as a
 * greenDAO AbstractDao keyed by the Long _id column. Writes go through bindValues, which puts
 * fields at 1-based statement positions. Reads go through readEntity, which takes the same fields
 * from 0-based cursor positions shifted by an offset. The Properties ordinals, the column order in
 * createTable, the bind positions and the cursor indexes all have to line up, so adding or moving
 * a column means editing all four. After an insert, updateKeyAfterInsert copies the row id that
 * the database assigned into the entity's someId.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.base.db.QuestionAppConvert;
import com.solreno.testpaper.ui.recite.bean.ReciteStudyHistory;
import com.solreno.testpaper.ui.video.bean.QuestionApp;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RECITE_STUDY_HISTORY".
*/
public class ReciteStudyHistoryDao extends AbstractDao<ReciteStudyHistory, Long> {

    public static final String TABLENAME = "RECITE_STUDY_HISTORY";

    /**
     * Properties of entity ReciteStudyHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 11 in column order. The ordinal plus one is the bind position and
         * the ordinal plus offset is the cursor index. For example, StudyTime has ordinal 4, so it
         * binds at 5 and reads at offset + 4.
         */
        public final static Property BookId = new Property(0, Integer.class, "bookId", false, "BOOK_ID");
        public final static Property VersionId = new Property(1, Integer.class, "versionId", false, "VERSION_ID");
        public final static Property VersionName = new Property(2, String.class, "versionName", false, "VERSION_NAME");
        /**
         * This is the only property flagged as the primary key. It maps to _id, which sits fourth
         * rather than first, so readKey reads offset + 3 instead of offset + 0.
         */
        public final static Property SomeId = new Property(3, Long.class, "someId", true, "_id");
        public final static Property StudyTime = new Property(4, Date.class, "studyTime", false, "STUDY_TIME");
        /**
         * The int-typed properties (Progress, StudyCount, MaxProgress, SubjectId) have NOT NULL
         * columns. Unlike the boxed ones, they are always bound and are read without a null check.
         */
        public final static Property Progress = new Property(5, int.class, "progress", false, "PROGRESS");
        public final static Property StudyCount = new Property(6, int.class, "studyCount", false, "STUDY_COUNT");
        public final static Property MaxProgress = new Property(7, int.class, "maxProgress", false, "MAX_PROGRESS");
        public final static Property SectionTit = new Property(8, String.class, "sectionTit", false, "SECTION_TIT");
        public final static Property BookCover = new Property(9, String.class, "bookCover", false, "BOOK_COVER");
        public final static Property SubjectId = new Property(10, int.class, "subjectId", false, "SUBJECT_ID");
        /**
         * The whole question list is stored as one TEXT value produced by questionListConverter.
         */
        public final static Property QuestionList = new Property(11, String.class, "questionList", false, "QUESTION_LIST");
    }

    /**
     * Shared by both bindValues overloads and both readEntity methods, which use it to turn the
     * question list into a column string and back.
     */
    private final QuestionAppConvert questionListConverter = new QuestionAppConvert();

    public ReciteStudyHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public ReciteStudyHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite treats it as the rowid and fills it in
        // when an insert leaves that position NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RECITE_STUDY_HISTORY\" (" +
                "\"BOOK_ID\" INTEGER," + // 0: bookId
                "\"VERSION_ID\" INTEGER," + // 1: versionId
                "\"VERSION_NAME\" TEXT," + // 2: versionName
                "\"_id\" INTEGER PRIMARY KEY ," + // 3: someId
                "\"STUDY_TIME\" INTEGER," + // 4: studyTime
                "\"PROGRESS\" INTEGER NOT NULL ," + // 5: progress
                "\"STUDY_COUNT\" INTEGER NOT NULL ," + // 6: studyCount
                "\"MAX_PROGRESS\" INTEGER NOT NULL ," + // 7: maxProgress
                "\"SECTION_TIT\" TEXT," + // 8: sectionTit
                "\"BOOK_COVER\" TEXT," + // 9: bookCover
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 10: subjectId
                "\"QUESTION_LIST\" TEXT);"); // 11: questionList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECITE_STUDY_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReciteStudyHistory entity) {
        // The statement is reused across entities, so old bindings are cleared first. Each
        // nullable field skipped below is then bound as NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Integer bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }
 
        Integer versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(2, versionId);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(3, versionName);
        }
 
        // A null someId leaves position 4 NULL, which on insert lets SQLite assign the row id.
        Long someId = entity.getSomeId();
        if (someId != null) {
            stmt.bindLong(4, someId);
        }
 
        // Dates are stored as epoch milliseconds from getTime. A Date at 1000 ms is stored as
        // 1000, and readEntity rebuilds it with new Date(long).
        Date studyTime = entity.getStudyTime();
        if (studyTime != null) {
            stmt.bindLong(5, studyTime.getTime());
        }
        // Primitive int fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(6, entity.getProgress());
        stmt.bindLong(7, entity.getStudyCount());
        stmt.bindLong(8, entity.getMaxProgress());
 
        String sectionTit = entity.getSectionTit();
        if (sectionTit != null) {
            stmt.bindString(9, sectionTit);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(10, bookCover);
        }
        stmt.bindLong(11, entity.getSubjectId());
 
        // A null list leaves QUESTION_LIST NULL; otherwise the converter's string is bound at
        // position 12.
        List<QuestionApp> questionList = entity.getQuestionList();
        if (questionList != null) {
            stmt.bindString(12, questionListConverter.convertToDatabaseValue(questionList));
        }
    }

    /**
     * Binds exactly what the DatabaseStatement overload binds, but to a raw Android
     * SQLiteStatement. Any change to positions or null rules must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReciteStudyHistory entity) {
        stmt.clearBindings();
 
        Integer bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }
 
        Integer versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(2, versionId);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(3, versionName);
        }
 
        Long someId = entity.getSomeId();
        if (someId != null) {
            stmt.bindLong(4, someId);
        }
 
        Date studyTime = entity.getStudyTime();
        if (studyTime != null) {
            stmt.bindLong(5, studyTime.getTime());
        }
        stmt.bindLong(6, entity.getProgress());
        stmt.bindLong(7, entity.getStudyCount());
        stmt.bindLong(8, entity.getMaxProgress());
 
        String sectionTit = entity.getSectionTit();
        if (sectionTit != null) {
            stmt.bindString(9, sectionTit);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(10, bookCover);
        }
        stmt.bindLong(11, entity.getSubjectId());
 
        List<QuestionApp> questionList = entity.getQuestionList();
        if (questionList != null) {
            stmt.bindString(12, questionListConverter.convertToDatabaseValue(questionList));
        }
    }

    /**
     * Receives the row id returned by the insert and stores it in someId, so the in-memory entity
     * carries the same key as its row. The id is also returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReciteStudyHistory entity, long rowId) {
        entity.setSomeId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReciteStudyHistory entity) {
        // Accepts a null entity and returns null instead of throwing.
        if(entity != null) {
            return entity.getSomeId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReciteStudyHistory entity) {
        // Expects a non-null entity. It reports no key whenever someId is null, for example before
        // the entity's first insert.
        return entity.getSomeId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ReciteStudyHistory readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row. offset is the cursor index of this entity's first
        // column. Nullable columns go through isNull, so SQL NULL becomes Java null, while the
        // four NOT NULL int columns are read directly.
        ReciteStudyHistory entity = new ReciteStudyHistory(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // versionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // versionName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // someId
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // studyTime
            cursor.getInt(offset + 5), // progress
            cursor.getInt(offset + 6), // studyCount
            cursor.getInt(offset + 7), // maxProgress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sectionTit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bookCover
            cursor.getInt(offset + 10), // subjectId
            cursor.isNull(offset + 11) ? null : questionListConverter.convertToEntityProperty(cursor.getString(offset + 11)) // questionList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReciteStudyHistory entity, int offset) {
        // Overwrites every field of an existing entity from the current row, using the same
        // indexes and null rules as the constructor-based readEntity.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setVersionId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVersionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSomeId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStudyTime(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setProgress(cursor.getInt(offset + 5));
        entity.setStudyCount(cursor.getInt(offset + 6));
        entity.setMaxProgress(cursor.getInt(offset + 7));
        entity.setSectionTit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBookCover(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubjectId(cursor.getInt(offset + 10));
        // A NULL column yields a null list; otherwise the converter parses the stored string back
        // into QuestionApp objects.
        entity.setQuestionList(cursor.isNull(offset + 11) ? null : questionListConverter.convertToEntityProperty(cursor.getString(offset + 11)));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, found at offset + 3 because it is the fourth column.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    
}
