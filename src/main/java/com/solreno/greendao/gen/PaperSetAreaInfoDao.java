/*
 * Maps PaperSetAreaInfo objects to the PAPER_SET_AREA_INFO table through greenDAO. The two list
 * fields, teacherData and schoolData, do not get tables of their own. Instead, a converter turns
 * each list into one TEXT value when binding and back into a list when reading. A null list is
 * never passed to a converter: it stays NULL in the column and reads back as null. Bind indexes
 * are the ordinal plus one, and the row id from an insert is written back into the entity.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.base.db.LocalSchoolBeanConvert;
import com.solreno.testpaper.base.db.TeacherDataConvert;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetAreaInfo;
import com.solreno.testpaper.ui.testpaper.bean.TeacherData;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PAPER_SET_AREA_INFO".
*/
public class PaperSetAreaInfoDao extends AbstractDao<PaperSetAreaInfo, Long> {

    public static final String TABLENAME = "PAPER_SET_AREA_INFO";

    /**
     * Properties of entity PaperSetAreaInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Area = new Property(1, String.class, "area", false, "AREA");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        /**
         * Declared as String because that is the stored column type, even though the entity field
         * is a list; queries on it compare against the converted text.
         */
        public final static Property TeacherData = new Property(3, String.class, "teacherData", false, "TEACHER_DATA");
        public final static Property SchoolData = new Property(4, String.class, "schoolData", false, "SCHOOL_DATA");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readers, so the
     * text a converter writes is parsed back by that same converter.
     */
    private final TeacherDataConvert teacherDataConverter = new TeacherDataConvert();
    private final LocalSchoolBeanConvert schoolDataConverter = new LocalSchoolBeanConvert();

    public PaperSetAreaInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PaperSetAreaInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEACHER_DATA and SCHOOL_DATA hold the converters' text output; all five columns accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PAPER_SET_AREA_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AREA\" TEXT," + // 1: area
                "\"CATEGORY\" TEXT," + // 2: category
                "\"TEACHER_DATA\" TEXT," + // 3: teacherData
                "\"SCHOOL_DATA\" TEXT);"); // 4: schoolData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAPER_SET_AREA_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaperSetAreaInfo entity) {
        // Resets the reused statement, so a skipped null field below leaves NULL rather than the
        // previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(2, area);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
 
        List<TeacherData> teacherData = entity.getTeacherData();
        if (teacherData != null) {
            // Converted only when the list is non-null. An empty list is still passed to the
            // converter and stored as whatever text it returns.
            stmt.bindString(4, teacherDataConverter.convertToDatabaseValue(teacherData));
        }
 
        List<LocalSchoolBean> schoolData = entity.getSchoolData();
        if (schoolData != null) {
            stmt.bindString(5, schoolDataConverter.convertToDatabaseValue(schoolData));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaperSetAreaInfo entity) {
        // Same mapping as the DatabaseStatement overload, including the converter calls; keep both
        // in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(2, area);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
 
        List<TeacherData> teacherData = entity.getTeacherData();
        if (teacherData != null) {
            stmt.bindString(4, teacherDataConverter.convertToDatabaseValue(teacherData));
        }
 
        List<LocalSchoolBean> schoolData = entity.getSchoolData();
        if (schoolData != null) {
            stmt.bindString(5, schoolDataConverter.convertToDatabaseValue(schoolData));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PaperSetAreaInfo readEntity(Cursor cursor, int offset) {
        // For the two list columns, isNull is tested before the converter runs, so the converter
        // only receives text from non-NULL columns.
        PaperSetAreaInfo entity = new PaperSetAreaInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // area
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category
            cursor.isNull(offset + 3) ? null : teacherDataConverter.convertToEntityProperty(cursor.getString(offset + 3)), // teacherData
            cursor.isNull(offset + 4) ? null : schoolDataConverter.convertToEntityProperty(cursor.getString(offset + 4)) // schoolData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PaperSetAreaInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArea(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same null check before conversion as the constructor path, applied through setters.
        entity.setTeacherData(cursor.isNull(offset + 3) ? null : teacherDataConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setSchoolData(cursor.isNull(offset + 4) ? null : schoolDataConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PaperSetAreaInfo entity, long rowId) {
        // Copies the SQLite row id into the entity as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PaperSetAreaInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaperSetAreaInfo entity) {
        // Needs a non-null entity; a null id means there is no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True goes with the setter-based readEntity overload.
        return true;
    }
    
}
