/*
 * Maps LockImageFile objects to the LOCK_IMAGE_FILE table for greenDAO. The column order is fixed
 * in four places that must agree: the Properties ordinals, the CREATE TABLE column list, the
 * 1-based statement bindings in bindValues, and the 0-based cursor offsets in both readEntity
 * methods. The row id is the key, and after an insert updateKeyAfterInsert copies the new rowid
 * back into the entity.
 */
package com.seltalin.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table LOCK_IMAGE_FILE.
*/
public class LockImageFileDao extends AbstractDao<LockImageFile,Long> {

    /**
     * The name is given without quotes here, while createTable writes the same name in single
     * quotes.
     */
    public static final String TABLENAME = "LOCK_IMAGE_FILE";

    /** 
     * Properties of entity LockImageFile, referencing its column names.
    */
    public static class Properties{
        /**
         * Each Property holds an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. Ordinal 0 is the _id primary key, and the ordinals match the offsets that
         * readEntity adds to its base offset.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property imagefileNameProperty = new Property(1, String.class, "imagefileName", false, "IMAGEFILE_NAME");
        public final static Property folderNameProperty = new Property(2, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property folderIdProperty = new Property(3, Long.class, "folderId", false, "FOLDER_ID");
        public final static Property createStampProperty = new Property(4, Long.class, "createStamp", false, "CREATE_STAMP");
        public final static Property encryptFilePathProperty = new Property(5, String.class, "encryptFilePath", false, "ENCRYPT_FILE_PATH");
        public final static Property extInt1Property = new Property(6, Integer.class, "extInt1", false, "EXT_INT1");
        public final static Property extInt2Property = new Property(7, Integer.class, "extInt2", false, "EXT_INT2");
        public final static Property extInt3Property = new Property(8, Integer.class, "extInt3", false, "EXT_INT3");
        public final static Property extString1Property = new Property(9, String.class, "extString1", false, "EXT_STRING1");
        public final static Property extString2Property = new Property(10, String.class, "extString2", false, "EXT_STRING2");
        public final static Property extString3Property = new Property(11, String.class, "extString3", false, "EXT_STRING3");
        public final static Property extData1Property = new Property(12, byte[].class, "extData1", false, "EXT_DATA1");
        public final static Property extData2Property = new Property(13, byte[].class, "extData2", false, "EXT_DATA2");
    }

    /**
     * The config comes from the session's cloned DaoConfig, which carries that session's identity
     * scope.
     */
    public LockImageFileDao(DaoConfig config, LockDaoSession daoSession) {
        super(config, daoSession);
        
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so a second
        // call does nothing. With false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ":"";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert with no id
        // bound lets SQLite assign one. Every other column is nullable.
        db.execSQL("CREATE TABLE " + constraint + "'LOCK_IMAGE_FILE' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IMAGEFILE_NAME' TEXT," + // 1: imagefileName
                "'FOLDER_NAME' TEXT," + // 2: folderName
                "'FOLDER_ID' INTEGER," + // 3: folderId
                "'CREATE_STAMP' INTEGER," + // 4: createStamp
                "'ENCRYPT_FILE_PATH' TEXT," + // 5: encryptFilePath
                "'EXT_INT1' INTEGER," + // 6: extInt1
                "'EXT_INT2' INTEGER," + // 7: extInt2
                "'EXT_INT3' INTEGER," + // 8: extInt3
                "'EXT_STRING1' TEXT," + // 9: extString1
                "'EXT_STRING2' TEXT," + // 10: extString2
                "'EXT_STRING3' TEXT," + // 11: extString3
                "'EXT_DATA1' BLOB," + // 12: extData1
                "'EXT_DATA2' BLOB);"); // 13: extData2
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LockImageFile entity) {
        // Clearing first makes every parameter NULL on this reused statement. A null field
        // therefore stays unbound and is stored as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, one past the column ordinal: id goes to parameter 1,
        // and extData2 (ordinal 13) goes to 14.
        Long id = entity.getRecordId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite picks the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String imagefileName = entity.getImagefileName();
        if (imagefileName != null) {
            stmt.bindString(2, imagefileName);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(3, folderName);
        }
 
        // folderId is stored as a plain INTEGER column, and this schema declares no foreign key
        // that ties it to the folder table.
        Long folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(4, folderId);
        }
 
        Long createStamp = entity.getCreateStamp();
        if (createStamp != null) {
            stmt.bindLong(5, createStamp);
        }
 
        String encryptFilePath = entity.getEncryptFilePath();
        if (encryptFilePath != null) {
            stmt.bindString(6, encryptFilePath);
        }
 
        Integer extInt1 = entity.getExtInt1();
        if (extInt1 != null) {
            // The Integer widens to long for bindLong, and readEntity narrows it back with getInt.
            stmt.bindLong(7, extInt1);
        }
 
        Integer extInt2 = entity.getExtInt2();
        if (extInt2 != null) {
            stmt.bindLong(8, extInt2);
        }
 
        Integer extInt3 = entity.getExtInt3();
        if (extInt3 != null) {
            stmt.bindLong(9, extInt3);
        }
 
        String extString1 = entity.getExtString1();
        if (extString1 != null) {
            stmt.bindString(10, extString1);
        }
 
        String extString2 = entity.getExtString2();
        if (extString2 != null) {
            stmt.bindString(11, extString2);
        }
 
        String extString3 = entity.getExtString3();
        if (extString3 != null) {
            stmt.bindString(12, extString3);
        }
 
        byte[] extData1 = entity.getExtData1();
        if (extData1 != null) {
            stmt.bindBlob(13, extData1);
        }
 
        byte[] extData2 = entity.getExtData2();
        if (extData2 != null) {
            stmt.bindBlob(14, extData2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset + 0, the first of this entity's columns. isNull is checked first, so
        // a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LockImageFile readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 13 in ordinal order. Each NULL
        // column becomes a null field through the isNull check; for example, a NULL EXT_INT1
        // column gives extInt1 null.
        LockImageFile entity = new LockImageFile(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imagefileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // folderName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // folderId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createStamp
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // encryptFilePath
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // extInt1
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // extInt2
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // extInt3
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extString1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extString2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extString3
            cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12), // extData1
            cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13) // extData2
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LockImageFile entity, int offset) {
        // Fills an existing entity in place from the same offsets and overwrites every field,
        // writing null for each NULL column.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImagefileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFolderName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFolderId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCreateStamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEncryptFilePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtInt1(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setExtInt2(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setExtInt3(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setExtString1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtString2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtString3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtData1(cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12));
        entity.setExtData2(cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13));
     }
    
    @Override
    protected Long updateKeyAfterInsert(LockImageFile entity, long rowId) {
        // Copies the new SQLite rowid into the entity so that later calls keyed by getKey find the
        // row. The same value is returned as the key.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LockImageFile entity) {
        // A null entity and an entity whose recordId is null both give a null key.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Marks the entity as updatable, so greenDAO's update calls are allowed for this table.
        return true;
    }

}
