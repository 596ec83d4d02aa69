/*
 * Maps Paper objects to rows of the SQLite table PAPER for the greenDAO base class AbstractDao,
 * with a Long primary key. The nested Properties constants, the CREATE TABLE column list, the bind
 * indexes in both bindValues overloads and the cursor offsets in readKey and readEntity all use
 * the same order, 0 to 29. The base class uses bindValues to fill insert and update statements,
 * readEntity and readKey to turn query rows back into objects, and updateKeyAfterInsert to store
 * the generated row id in the saved entity. Adding, removing or reordering a column means changing
 * all of these places together.
 */
package com.solreno.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solreno.testpaper.ui.testpaper.bean.Paper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAPER".
 */
public class PaperDao extends AbstractDao<Paper, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, because queries built
     * from this constant go to the table those statements create.
     */
    public static final String TABLENAME = "PAPER";

    /**
     * Properties of entity Paper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the zero-based column position, so Property n is bound at statement
         * index n + 1 and read at cursor offset + n. PaperId is the only key column and maps to
         * "_id".
         */
        public final static Property PaperId = new Property(0, Long.class, "paperId", true, "_id");
        public final static Property Category = new Property(1, Integer.class, "category", false, "CATEGORY");
        public final static Property Grade = new Property(2, Integer.class, "grade", false, "GRADE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property SubjectId = new Property(4, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property Tag = new Property(5, String.class, "tag", false, "TAG");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Area = new Property(7, String.class, "area", false, "AREA");
        public final static Property Material = new Property(8, String.class, "material", false, "MATERIAL");
        public final static Property Year = new Property(9, Integer.class, "year", false, "YEAR");
        public final static Property VipOnly = new Property(10, Integer.class, "vipOnly", false, "VIP_ONLY");
        public final static Property Info = new Property(11, String.class, "info", false, "INFO");
        public final static Property QuestionCount = new Property(12, Integer.class, "questionCount", false, "QUESTION_COUNT");
        public final static Property DownloadCount = new Property(13, Integer.class, "downloadCount", false, "DOWNLOAD_COUNT");
        public final static Property CreateDate = new Property(14, Long.class, "createDate", false, "CREATE_DATE");
        /**
         * Properties declared with primitive boolean or long (Added, FolderId, PaperSetId, Done,
         * BrowseTime, IsReadingPrint, ReadingPrintTime, Purchased) line up with the NOT NULL
         * columns in createTable. Their values are bound without a null check and read without an
         * isNull test.
         */
        public final static Property Added = new Property(15, boolean.class, "added", false, "ADDED");
        public final static Property FolderId = new Property(16, long.class, "folderId", false, "FOLDER_ID");
        public final static Property PaperSetId = new Property(17, long.class, "paperSetId", false, "PAPER_SET_ID");
        public final static Property Done = new Property(18, boolean.class, "done", false, "DONE");
        public final static Property BrowseTime = new Property(19, long.class, "browseTime", false, "BROWSE_TIME");
        public final static Property IsReadingPrint = new Property(20, boolean.class, "isReadingPrint", false, "IS_READING_PRINT");
        public final static Property ReadingPrintTime = new Property(21, long.class, "readingPrintTime", false, "READING_PRINT_TIME");
        public final static Property Provider = new Property(22, String.class, "provider", false, "PROVIDER");
        public final static Property VersionId = new Property(23, Integer.class, "versionId", false, "VERSION_ID");
        public final static Property BookId = new Property(24, Integer.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterId = new Property(25, Integer.class, "chapterId", false, "CHAPTER_ID");
        public final static Property SectionId = new Property(26, Integer.class, "sectionId", false, "SECTION_ID");
        public final static Property Source = new Property(27, Integer.class, "source", false, "SOURCE");
        public final static Property Purchased = new Property(28, boolean.class, "purchased", false, "PURCHASED");
        public final static Property Videos = new Property(29, String.class, "videos", false, "VIDEOS");
    }


    /**
     * The config is handed to AbstractDao unchanged, and the base class runs all statements
     * through it.
     */
    public PaperDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but also passes the session to AbstractDao.
     */
    public PaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when PAPER already exists. With false,
        // SQLite raises an error if the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite a column declared INTEGER PRIMARY KEY is the rowid, so a row inserted with _id
        // NULL gets a new id that SQLite picks. Booleans are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"PAPER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: paperId
                "\"CATEGORY\" INTEGER," + // 1: category
                "\"GRADE\" INTEGER," + // 2: grade
                "\"TITLE\" TEXT," + // 3: title
                "\"SUBJECT_ID\" INTEGER," + // 4: subjectId
                "\"TAG\" TEXT," + // 5: tag
                "\"TYPE\" TEXT," + // 6: type
                "\"AREA\" TEXT," + // 7: area
                "\"MATERIAL\" TEXT," + // 8: material
                "\"YEAR\" INTEGER," + // 9: year
                "\"VIP_ONLY\" INTEGER," + // 10: vipOnly
                "\"INFO\" TEXT," + // 11: info
                "\"QUESTION_COUNT\" INTEGER," + // 12: questionCount
                "\"DOWNLOAD_COUNT\" INTEGER," + // 13: downloadCount
                "\"CREATE_DATE\" INTEGER," + // 14: createDate
                "\"ADDED\" INTEGER NOT NULL ," + // 15: added
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 16: folderId
                "\"PAPER_SET_ID\" INTEGER NOT NULL ," + // 17: paperSetId
                "\"DONE\" INTEGER NOT NULL ," + // 18: done
                "\"BROWSE_TIME\" INTEGER NOT NULL ," + // 19: browseTime
                "\"IS_READING_PRINT\" INTEGER NOT NULL ," + // 20: isReadingPrint
                "\"READING_PRINT_TIME\" INTEGER NOT NULL ," + // 21: readingPrintTime
                "\"PROVIDER\" TEXT," + // 22: provider
                "\"VERSION_ID\" INTEGER," + // 23: versionId
                "\"BOOK_ID\" INTEGER," + // 24: bookId
                "\"CHAPTER_ID\" INTEGER," + // 25: chapterId
                "\"SECTION_ID\" INTEGER," + // 26: sectionId
                "\"SOURCE\" INTEGER," + // 27: source
                "\"PURCHASED\" INTEGER NOT NULL ," + // 28: purchased
                "\"VIDEOS\" TEXT);"); // 29: videos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes the drop fail with an SQL error when the table is missing. true
        // makes it do nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAPER\"";
        db.execSQL(sql);
    }

    /**
     * Binds in the shared column order. Index k (1-based) takes the value for Property k - 1: for
     * example, title is Property 3 and goes to index 4. Integer getters are widened to long for
     * bindLong.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Paper entity) {
        // Statements can be reused from one entity to the next, and a null field is handled by
        // skipping its bind. Clearing first makes every skipped index NULL. Without it, saving an
        // entity with title "A" and then one with a null title would write "A" into the second
        // row.
        stmt.clearBindings();
 
        // A null paperId leaves index 1 as NULL, so on insert SQLite assigns the row id, which
        // updateKeyAfterInsert then writes back.
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(1, paperId);
        }
 
        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(2, category);
        }
 
        Integer grade = entity.getGrade();
        if (grade != null) {
            stmt.bindLong(3, grade);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(5, subjectId);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(6, tag);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(8, area);
        }
 
        String material = entity.getMaterial();
        if (material != null) {
            stmt.bindString(9, material);
        }
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(10, year);
        }
 
        Integer vipOnly = entity.getVipOnly();
        if (vipOnly != null) {
            stmt.bindLong(11, vipOnly);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(12, info);
        }
 
        Integer questionCount = entity.getQuestionCount();
        if (questionCount != null) {
            stmt.bindLong(13, questionCount);
        }
 
        Integer downloadCount = entity.getDownloadCount();
        if (downloadCount != null) {
            stmt.bindLong(14, downloadCount);
        }
 
        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(15, createDate);
        }
        // Booleans become 1L for true and 0L for false. readEntity turns any nonzero value back
        // into true.
        stmt.bindLong(16, entity.getAdded() ? 1L: 0L);
        // A primitive long can never be null, so it is bound on every call, which matches the NOT
        // NULL constraint on FOLDER_ID.
        stmt.bindLong(17, entity.getFolderId());
        stmt.bindLong(18, entity.getPaperSetId());
        stmt.bindLong(19, entity.getDone() ? 1L: 0L);
        stmt.bindLong(20, entity.getBrowseTime());
        stmt.bindLong(21, entity.getIsReadingPrint() ? 1L: 0L);
        stmt.bindLong(22, entity.getReadingPrintTime());
 
        // After the block of NOT NULL columns ends at index 22, the nullable null-checked binds
        // continue at index 23.
        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(23, provider);
        }
 
        Integer versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(24, versionId);
        }
 
        Integer bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(25, bookId);
        }
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(26, chapterId);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(27, sectionId);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(28, source);
        }
        // purchased is a primitive boolean in a NOT NULL column, so 0 or 1 is bound on every call,
        // unlike the nullable neighbours around it.
        stmt.bindLong(29, entity.getPurchased() ? 1L: 0L);
 
        String videos = entity.getVideos();
        if (videos != null) {
            stmt.bindString(30, videos);
        }
    }

    /**
     * Does the same as the DatabaseStatement overload, but on Android's own SQLiteStatement. Both
     * bodies must stay index-for-index identical, or rows would differ depending on which
     * statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Paper entity) {
        // Cleared for the same reason as the other overload: unbound nullable fields must be NULL,
        // not left over from an earlier entity.
        stmt.clearBindings();
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(1, paperId);
        }
 
        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(2, category);
        }
 
        Integer grade = entity.getGrade();
        if (grade != null) {
            stmt.bindLong(3, grade);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(5, subjectId);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(6, tag);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(8, area);
        }
 
        String material = entity.getMaterial();
        if (material != null) {
            stmt.bindString(9, material);
        }
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(10, year);
        }
 
        Integer vipOnly = entity.getVipOnly();
        if (vipOnly != null) {
            stmt.bindLong(11, vipOnly);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(12, info);
        }
 
        Integer questionCount = entity.getQuestionCount();
        if (questionCount != null) {
            stmt.bindLong(13, questionCount);
        }
 
        Integer downloadCount = entity.getDownloadCount();
        if (downloadCount != null) {
            stmt.bindLong(14, downloadCount);
        }
 
        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(15, createDate);
        }
        // Same 1/0 boolean encoding as the other overload.
        stmt.bindLong(16, entity.getAdded() ? 1L: 0L);
        stmt.bindLong(17, entity.getFolderId());
        stmt.bindLong(18, entity.getPaperSetId());
        stmt.bindLong(19, entity.getDone() ? 1L: 0L);
        stmt.bindLong(20, entity.getBrowseTime());
        stmt.bindLong(21, entity.getIsReadingPrint() ? 1L: 0L);
        stmt.bindLong(22, entity.getReadingPrintTime());
 
        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(23, provider);
        }
 
        Integer versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(24, versionId);
        }
 
        Integer bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(25, bookId);
        }
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(26, chapterId);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(27, sectionId);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(28, source);
        }
        stmt.bindLong(29, entity.getPurchased() ? 1L: 0L);
 
        String videos = entity.getVideos();
        if (videos != null) {
            stmt.bindString(30, videos);
        }
    }

    /**
     * Reads only the key column, at the cursor position given by offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id becomes a null key instead of 0, so a missing key can be told apart from a
        // real id of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Paper readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the shared column order, each read at offset + ordinal.
        // With offset 5, paperId comes from column 5 and videos from column 34. Nullable columns
        // are tested with isNull first so a SQL NULL becomes a Java null. The NOT NULL columns are
        // read directly, and their short values are compared with 0 to get booleans.
        Paper entity = new Paper(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // paperId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // category
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // grade
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // subjectId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // area
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // material
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // year
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // vipOnly
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // info
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // questionCount
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // downloadCount
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // createDate
            cursor.getShort(offset + 15) != 0, // added
            cursor.getLong(offset + 16), // folderId
            cursor.getLong(offset + 17), // paperSetId
            cursor.getShort(offset + 18) != 0, // done
            cursor.getLong(offset + 19), // browseTime
            cursor.getShort(offset + 20) != 0, // isReadingPrint
            cursor.getLong(offset + 21), // readingPrintTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // provider
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // versionId
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // bookId
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // chapterId
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // sectionId
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // source
            cursor.getShort(offset + 28) != 0, // purchased
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // videos
        );
        // A new Paper is built for every call. To fill an instance that already exists, use the
        // three-argument readEntity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Paper entity, int offset) {
        // Overwrites every field of the given entity from the row at offset, using the same null
        // and boolean rules as the constructing readEntity. No field keeps its earlier value.
        entity.setPaperId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGrade(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubjectId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArea(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMaterial(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setYear(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setVipOnly(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setInfo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQuestionCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDownloadCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCreateDate(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        // Any nonzero stored value reads as true, so the 1 written by bindValues comes back as
        // true and 0 as false.
        entity.setAdded(cursor.getShort(offset + 15) != 0);
        entity.setFolderId(cursor.getLong(offset + 16));
        entity.setPaperSetId(cursor.getLong(offset + 17));
        entity.setDone(cursor.getShort(offset + 18) != 0);
        entity.setBrowseTime(cursor.getLong(offset + 19));
        entity.setIsReadingPrint(cursor.getShort(offset + 20) != 0);
        entity.setReadingPrintTime(cursor.getLong(offset + 21));
        entity.setProvider(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVersionId(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setBookId(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setChapterId(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setSectionId(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setSource(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setPurchased(cursor.getShort(offset + 28) != 0);
        entity.setVideos(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Paper entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Because _id is INTEGER PRIMARY KEY, it
        // equals the row's _id, and storing it makes a later update or delete of this same object
        // match the right row.
        entity.setPaperId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Paper entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getPaperId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Paper entity) {
        // entity is used without a null check, so callers must pass a non-null Paper. The result
        // is true only after a paperId has been set or written back by updateKeyAfterInsert.
        return entity.getPaperId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Paper as mutable, so the base class may write the generated key
        // back through updateKeyAfterInsert after an insert.
        return true;
    }
    
}
