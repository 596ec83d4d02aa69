/*
 * Maps PaperVersionRecite objects to the PAPER_VERSION_RECITE table through the AbstractDao
 * callbacks. bindValues writes the seven fields to statement parameters 1 to 7, and readEntity
 * reads them back from cursor columns offset + 0 to offset + 6. subjectId serves as the key,
 * stored in the _id column, so readKey, getKey, hasKey and updateKeyAfterInsert all work on it.
 * Every column is nullable: a null field is stored as NULL and read back as null.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PAPER_VERSION_RECITE".
*/
public class PaperVersionReciteDao extends AbstractDao<PaperVersionRecite, Long> {

    public static final String TABLENAME = "PAPER_VERSION_RECITE";

    /**
     * Properties of entity PaperVersionRecite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * subjectId is both a field of the entity and the table key, mapped to _id rather than to
         * a column of its own; its ordinal matches its cursor column and is one below its bind
         * index.
         */
        public final static Property SubjectId = new Property(0, Long.class, "subjectId", true, "_id");
        public final static Property SubjectName = new Property(1, String.class, "subjectName", false, "SUBJECT_NAME");
        /**
         * Integer in the entity, written through bindLong into an INTEGER column and read back
         * with getInt.
         */
        public final static Property VersionId = new Property(2, Integer.class, "versionId", false, "VERSION_ID");
        public final static Property VersionName = new Property(3, String.class, "versionName", false, "VERSION_NAME");
        public final static Property BookId = new Property(4, Integer.class, "bookId", false, "BOOK_ID");
        public final static Property BookName = new Property(5, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookCover = new Property(6, String.class, "bookCover", false, "BOOK_COVER");
    }

    public PaperVersionReciteDao(DaoConfig config) {
        super(config);
    }
    
    public PaperVersionReciteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, inserting a second row with a subjectId that is
        // already stored breaks the key and fails unless the row is replaced. With ifNotExists
        // false, the statement fails when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"PAPER_VERSION_RECITE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: subjectId
                "\"SUBJECT_NAME\" TEXT," + // 1: subjectName
                "\"VERSION_ID\" INTEGER," + // 2: versionId
                "\"VERSION_NAME\" TEXT," + // 3: versionName
                "\"BOOK_ID\" INTEGER," + // 4: bookId
                "\"BOOK_NAME\" TEXT," + // 5: bookName
                "\"BOOK_COVER\" TEXT);"); // 6: bookCover
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAPER_VERSION_RECITE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaperVersionRecite entity) {
        // Clears earlier bindings so each null field below leaves its parameter NULL instead of
        // keeping a value bound for a previous entity.
        stmt.clearBindings();
 
        Long subjectId = entity.getSubjectId();
        // Skipping a null subjectId lets SQLite assign the rowid on insert.
        if (subjectId != null) {
            stmt.bindLong(1, subjectId);
        }
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(2, subjectName);
        }
 
        Integer versionId = entity.getVersionId();
        if (versionId != null) {
            // The Integer widens to long for bindLong, and getInt narrows it on read, which
            // round-trips because the value started as an int.
            stmt.bindLong(3, versionId);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(4, versionName);
        }
 
        Integer bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(5, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(6, bookName);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(7, bookCover);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaperVersionRecite entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; its column order and
        // null checks must match that one.
        stmt.clearBindings();
 
        Long subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(1, subjectId);
        }
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(2, subjectName);
        }
 
        Integer versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(3, versionId);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(4, versionName);
        }
 
        Integer bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(5, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(6, bookName);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(7, bookCover);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; offset is non-zero when the
        // cursor row begins with other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PaperVersionRecite readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order
        // from createTable. Example: with offset 3, bookName comes from cursor column 8.
        PaperVersionRecite entity = new PaperVersionRecite( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // subjectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subjectName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // versionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // versionName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // bookId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bookName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // bookCover
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PaperVersionRecite entity, int offset) {
        // Overwrites every field of an existing instance, setting a field to null where its column
        // is NULL.
        entity.setSubjectId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersionId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setVersionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setBookName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBookCover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PaperVersionRecite entity, long rowId) {
        // Stores SQLite's row id as subjectId. Example: an entity inserted with a null subjectId
        // that lands in row 5 ends with subjectId 5, and 5 is returned.
        entity.setSubjectId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PaperVersionRecite entity) {
        if(entity != null) {
            return entity.getSubjectId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaperVersionRecite entity) {
        // Expects a non-null entity; a null subjectId means the entity has no key yet.
        return entity.getSubjectId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
