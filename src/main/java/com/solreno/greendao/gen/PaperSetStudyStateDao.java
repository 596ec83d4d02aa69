/*
 * Maps PaperSetStudyState objects to rows of the PAPER_SET_STUDY_STATE SQLite table for the
 * greenDAO AbstractDao base class, which calls these methods during inserts, updates and queries.
 * On write, bindValues copies the four fields into statement parameters 1 to 4 and passes the two
 * lists through the converter fields to get TEXT. On read, readEntity walks the cursor from a
 * given offset and turns that TEXT back into lists. The _id column is the key: readKey, getKey and
 * hasKey expose it, and updateKeyAfterInsert copies the row id SQLite assigns back into the
 * entity.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.base.db.IntegerConvert;
import com.solreno.testpaper.base.db.PaperVideoStudyConvert;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetStudyState;
import com.solreno.testpaper.ui.testpaper.bean.PaperVideoStudy;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PAPER_SET_STUDY_STATE".
*/
public class PaperSetStudyStateDao extends AbstractDao<PaperSetStudyState, Long> {

    public static final String TABLENAME = "PAPER_SET_STUDY_STATE";

    /**
     * Properties of entity PaperSetStudyState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity reads at offset + 0 to offset
         * + 3, one less than the bind index used in bindValues; the true flag marks id as the
         * primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property PaperStudyIds = new Property(2, String.class, "paperStudyIds", false, "PAPER_STUDY_IDS");
        public final static Property PaperVideoList = new Property(3, String.class, "paperVideoList", false, "PAPER_VIDEO_LIST");
    }

    /**
     * Both bindValues overloads and both readEntity methods share these converters, so the
     * list-to-string and string-to-list steps must stay inverse to each other for a row to read
     * back as it was written.
     */
    private final IntegerConvert paperStudyIdsConverter = new IntegerConvert();
    private final PaperVideoStudyConvert paperVideoListConverter = new PaperVideoStudyConvert();

    public PaperSetStudyStateDao(DaoConfig config) {
        super(config);
    }
    
    public PaperSetStudyStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, running this on an existing table fails; as an INTEGER PRIMARY
        // KEY, _id is the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"PAPER_SET_STUDY_STATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"PAPER_STUDY_IDS\" TEXT," + // 2: paperStudyIds
                "\"PAPER_VIDEO_LIST\" TEXT);"); // 3: paperVideoList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAPER_SET_STUDY_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaperSetStudyState entity) {
        // The statement may be reused across entities, and SQLite keeps bindings between
        // executions. Clearing first makes every field skipped below NULL; otherwise an entity
        // with a null userId, bound after one whose userId was "a", would be written with "a".
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the rowid itself on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        List<Integer> paperStudyIds = entity.getPaperStudyIds();
        // Only a non-null list reaches the converter; an empty list is still non-null, so it is
        // converted rather than leaving the column NULL.
        if (paperStudyIds != null) {
            stmt.bindString(3, paperStudyIdsConverter.convertToDatabaseValue(paperStudyIds));
        }
 
        List<PaperVideoStudy> paperVideoList = entity.getPaperVideoList();
        if (paperVideoList != null) {
            stmt.bindString(4, paperVideoListConverter.convertToDatabaseValue(paperVideoList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaperSetStudyState entity) {
        // Same bindings as the DatabaseStatement overload, applied to a raw Android
        // SQLiteStatement; a column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        List<Integer> paperStudyIds = entity.getPaperStudyIds();
        if (paperStudyIds != null) {
            stmt.bindString(3, paperStudyIdsConverter.convertToDatabaseValue(paperStudyIds));
        }
 
        List<PaperVideoStudy> paperVideoList = entity.getPaperVideoList();
        if (paperVideoList != null) {
            stmt.bindString(4, paperVideoListConverter.convertToDatabaseValue(paperVideoList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0; a NULL _id gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PaperSetStudyState readEntity(Cursor cursor, int offset) {
        // NULL text columns become null lists without calling the converter.
        PaperSetStudyState entity = new PaperSetStudyState( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : paperStudyIdsConverter.convertToEntityProperty(cursor.getString(offset + 2)), // paperStudyIds
            cursor.isNull(offset + 3) ? null : paperVideoListConverter.convertToEntityProperty(cursor.getString(offset + 3)) // paperVideoList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PaperSetStudyState entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPaperStudyIds(cursor.isNull(offset + 2) ? null : paperStudyIdsConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setPaperVideoList(cursor.isNull(offset + 3) ? null : paperVideoListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PaperSetStudyState entity, long rowId) {
        // Receives the row id of the insert; because _id is the rowid, that value is the key.
        // Example: an entity with a null id stored as row 12 ends with id 12, and 12 is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PaperSetStudyState entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaperSetStudyState entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
