/*
 * Maps PopularAudioSubject objects to the POPULAR_AUDIO_SUBJECT table for AbstractDao. bindValues
 * writes twelve fields to parameters 1 to 12, and readEntity rebuilds them from cursor columns
 * offset + 0 to offset + 11. The key is idKey in the _id column, kept apart from the entity's own
 * id field, which lives in a plain nullable ID column. Four fields are primitives held in NOT NULL
 * columns and are written without a check; the rest are skipped when null on write and checked
 * with isNull on read.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.ui.recite.bean.PopularAudioSubject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "POPULAR_AUDIO_SUBJECT".
*/
public class PopularAudioSubjectDao extends AbstractDao<PopularAudioSubject, Long> {

    public static final String TABLENAME = "POPULAR_AUDIO_SUBJECT";

    /**
     * Properties of entity PopularAudioSubject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * idKey, not id, is the primary key; its column _id is distinct from the ID column that
         * the id property at ordinal 6 uses.
         */
        public final static Property IdKey = new Property(0, Long.class, "idKey", true, "_id");
        /**
         * The int and boolean properties at ordinals 1 to 4 map to NOT NULL columns, matching
         * fields that cannot hold null.
         */
        public final static Property SubjectId = new Property(1, int.class, "subjectId", false, "SUBJECT_ID");
        /**
         * SQLite has no boolean type, so this flag is kept as INTEGER 0 or 1.
         */
        public final static Property IsThematic = new Property(2, boolean.class, "isThematic", false, "IS_THEMATIC");
        public final static Property VersionId = new Property(3, int.class, "versionId", false, "VERSION_ID");
        public final static Property BookId = new Property(4, int.class, "bookId", false, "BOOK_ID");
        public final static Property Cover = new Property(5, String.class, "cover", false, "COVER");
        public final static Property Id = new Property(6, Integer.class, "id", false, "ID");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property ReciteDuration = new Property(8, Integer.class, "reciteDuration", false, "RECITE_DURATION");
        public final static Property RecitePlayCount = new Property(9, Integer.class, "recitePlayCount", false, "RECITE_PLAY_COUNT");
        public final static Property ReciteQuestionCount = new Property(10, Integer.class, "reciteQuestionCount", false, "RECITE_QUESTION_COUNT");
        public final static Property VersionName = new Property(11, String.class, "versionName", false, "VERSION_NAME");
    }

    public PopularAudioSubjectDao(DaoConfig config) {
        super(config);
    }
    
    public PopularAudioSubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL constraints on SUBJECT_ID, IS_THEMATIC, VERSION_ID and BOOK_ID match the
        // primitive fields that bindValues binds every time; the other columns accept NULL, and
        // _id, as INTEGER PRIMARY KEY, is the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"POPULAR_AUDIO_SUBJECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: idKey
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 1: subjectId
                "\"IS_THEMATIC\" INTEGER NOT NULL ," + // 2: isThematic
                "\"VERSION_ID\" INTEGER NOT NULL ," + // 3: versionId
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 4: bookId
                "\"COVER\" TEXT," + // 5: cover
                "\"ID\" INTEGER," + // 6: id
                "\"NAME\" TEXT," + // 7: name
                "\"RECITE_DURATION\" INTEGER," + // 8: reciteDuration
                "\"RECITE_PLAY_COUNT\" INTEGER," + // 9: recitePlayCount
                "\"RECITE_QUESTION_COUNT\" INTEGER," + // 10: reciteQuestionCount
                "\"VERSION_NAME\" TEXT);"); // 11: versionName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POPULAR_AUDIO_SUBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PopularAudioSubject entity) {
        // Cleared first so that a skipped nullable field becomes NULL rather than keeping the last
        // entity's binding; parameters 2 to 5 are rebound on every call anyway.
        stmt.clearBindings();
 
        Long idKey = entity.getIdKey();
        // A null idKey leaves _id NULL, so SQLite picks the rowid on insert.
        if (idKey != null) {
            stmt.bindLong(1, idKey);
        }
        // Primitive getters cannot return null, so parameters 2 to 5 are bound without a check,
        // which satisfies the NOT NULL columns.
        stmt.bindLong(2, entity.getSubjectId());
        // Stores true as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(3, entity.getIsThematic() ? 1L: 0L);
        stmt.bindLong(4, entity.getVersionId());
        stmt.bindLong(5, entity.getBookId());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            // This is the entity's id field, bound to the ID column at parameter 7 and separate
            // from the key bound at parameter 1.
            stmt.bindLong(7, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        Integer reciteDuration = entity.getReciteDuration();
        if (reciteDuration != null) {
            stmt.bindLong(9, reciteDuration);
        }
 
        Integer recitePlayCount = entity.getRecitePlayCount();
        if (recitePlayCount != null) {
            stmt.bindLong(10, recitePlayCount);
        }
 
        Integer reciteQuestionCount = entity.getReciteQuestionCount();
        if (reciteQuestionCount != null) {
            stmt.bindLong(11, reciteQuestionCount);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(12, versionName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PopularAudioSubject entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; both must keep the
        // same twelve parameters in the same order.
        stmt.clearBindings();
 
        Long idKey = entity.getIdKey();
        if (idKey != null) {
            stmt.bindLong(1, idKey);
        }
        stmt.bindLong(2, entity.getSubjectId());
        stmt.bindLong(3, entity.getIsThematic() ? 1L: 0L);
        stmt.bindLong(4, entity.getVersionId());
        stmt.bindLong(5, entity.getBookId());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(7, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        Integer reciteDuration = entity.getReciteDuration();
        if (reciteDuration != null) {
            stmt.bindLong(9, reciteDuration);
        }
 
        Integer recitePlayCount = entity.getRecitePlayCount();
        if (recitePlayCount != null) {
            stmt.bindLong(10, recitePlayCount);
        }
 
        Integer reciteQuestionCount = entity.getReciteQuestionCount();
        if (reciteQuestionCount != null) {
            stmt.bindLong(11, reciteQuestionCount);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(12, versionName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads idKey from offset + 0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PopularAudioSubject readEntity(Cursor cursor, int offset) {
        // Columns offset + 1 to offset + 4 are read without an isNull check because they are NOT
        // NULL and feed primitive parameters. Example: a stored IS_THEMATIC of 1 gives getShort 1,
        // and 1 != 0 yields true, while 0 yields false.
        PopularAudioSubject entity = new PopularAudioSubject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idKey
            cursor.getInt(offset + 1), // subjectId
            cursor.getShort(offset + 2) != 0, // isThematic
            cursor.getInt(offset + 3), // versionId
            cursor.getInt(offset + 4), // bookId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cover
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // reciteDuration
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // recitePlayCount
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // reciteQuestionCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // versionName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PopularAudioSubject entity, int offset) {
        // Refreshes an existing instance, reading the columns in the same order as the constructor
        // form.
        entity.setIdKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectId(cursor.getInt(offset + 1));
        entity.setIsThematic(cursor.getShort(offset + 2) != 0);
        entity.setVersionId(cursor.getInt(offset + 3));
        entity.setBookId(cursor.getInt(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReciteDuration(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setRecitePlayCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setReciteQuestionCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setVersionName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PopularAudioSubject entity, long rowId) {
        // Writes the row id of the insert into idKey and leaves the separate id field alone.
        // Example: a new entity with a null idKey stored as row 3 ends with idKey 3 and its id
        // unchanged.
        entity.setIdKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PopularAudioSubject entity) {
        if(entity != null) {
            return entity.getIdKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PopularAudioSubject entity) {
        // Tests idKey, not id; the entity must be non-null here, unlike in getKey.
        return entity.getIdKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
