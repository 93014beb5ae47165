package com.seltalin.db.generated;

import de.greenrobot.dao.Property;

/** 
 * Properties of entity LockImageFile, referencing its column names.
*/
public class LockImageFileDao$Properties{
    /**
     * The first argument is the column ordinal and must match the position in createTable and the
     * offsets in readEntity; the last is the SQL column name. Only idProperty is marked as the
     * primary key, and it maps to _id.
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
};
