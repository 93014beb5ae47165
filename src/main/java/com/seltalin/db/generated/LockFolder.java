/*
 * Row object for the LOCK_FOLDER table, filled and read by LockFolderDao column by column, and
 * passed between Android components as a Parcelable. A folder made with the no-argument
 * constructor has a null id until LockFolderDao.updateKeyAfterInsert sets it. equals treats two
 * folders as equal when they share an id or a folder name. getDecryptedFolderName runs the stored
 * name through EncryptUtils.decryptString.
 */
package com.seltalin.db.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltalin.utils.CommonUtils;
import com.seltalin.utils.EncryptUtils;

public class LockFolder implements Parcelable {

    /**
     * Stored in column _id. When it is null at insert, bindValues leaves it unbound and SQLite
     * assigns the row id.
     */
    private Long id;
    private String folderName;
    /**
     * The managers fill this from System.currentTimeMillis and sort by it, newest first.
     */
    private Long createStamp;
    /**
     * Spare columns EXT_INT1 through EXT_DATA2. They are stored and parcelled like the named
     * fields.
     */
    private Integer extInt1;
    private Integer extInt2;
    private Integer extInt3;
    private String extString1;
    private String extString2;
    private String extString3;
    private byte[] extData1;
    private byte[] extData2;

    // 写入 Parcel 时记录的字节数组长度
    private Integer data1Length = null;
    private Integer data2Length = null;

    public LockFolder() {
    }

    /**
     * The arguments follow column order 0 to 10, which is the order LockFolderDao.readEntity
     * passes cursor values.
     */
    public LockFolder(Long id, String folderName, Long createStamp, Integer extInt1, Integer extInt2, Integer extInt3, String extString1, String extString2, String extString3, byte[] extData1, byte[] extData2) {
        this.id = id;
        this.folderName = folderName;
        this.createStamp = createStamp;
        this.extInt1 = extInt1;
        this.extInt2 = extInt2;
        this.extInt3 = extInt3;
        this.extString1 = extString1;
        this.extString2 = extString2;
        this.extString3 = extString3;
        this.extData1 = extData1;
        this.extData2 = extData2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public Long getCreateStamp() {
        return createStamp;
    }

    public void setCreateStamp(Long createStamp) {
        this.createStamp = createStamp;
    }

    public Integer getExtInt1() {
        return extInt1;
    }

    public void setExtInt1(Integer extInt1) {
        this.extInt1 = extInt1;
    }

    public Integer getExtInt2() {
        return extInt2;
    }

    public void setExtInt2(Integer extInt2) {
        this.extInt2 = extInt2;
    }

    public Integer getExtInt3() {
        return extInt3;
    }

    public void setExtInt3(Integer extInt3) {
        this.extInt3 = extInt3;
    }

    public String getExtString1() {
        return extString1;
    }

    public void setExtString1(String extString1) {
        this.extString1 = extString1;
    }

    public String getExtString2() {
        return extString2;
    }

    public void setExtString2(String extString2) {
        this.extString2 = extString2;
    }

    public String getExtString3() {
        return extString3;
    }

    public void setExtString3(String extString3) {
        this.extString3 = extString3;
    }

    public byte[] getExtData1() {
        return extData1;
    }

    public void setExtData1(byte[] extData1) {
        this.extData1 = extData1;
    }

    public byte[] getExtData2() {
        return extData2;
    }

    public void setExtData2(byte[] extData2) {
        this.extData2 = extData2;
    }

    @Override
    public boolean equals(Object o) {
        // A reference to the same object is checked first. Otherwise an id equal by
        // CommonUtils.equalsSafe is enough, and failing that an equal folder name, so two rows
        // with different ids but the same name compare equal.
        if (o != null && o instanceof LockFolder) {
            if (this == o) {
                return true;
            } else if (CommonUtils.equalsSafe(id, ((LockFolder) o).id)) {
                return true;
            } else if (CommonUtils.equalsSafe(folderName, ((LockFolder) o).folderName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parcelable needs this public static field named CREATOR; LockFolderCreator builds instances
     * back from a parcel.
     */
    public static final Creator<LockFolder> CREATOR = new LockFolderCreator();

    /**
     * Returns 0 because the parcel written below holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: id, name, stamp, three ints, three strings, two
        // lengths, then the arrays whose lengths are not null. The reader has to follow the same
        // order. Boxed fields go as values, so a null one reads back as null.
        dest.writeValue(id);
        dest.writeString(folderName);
        dest.writeValue(createStamp);
        dest.writeValue(extInt1);
        dest.writeValue(extInt2);
        dest.writeValue(extInt3);
        dest.writeString(extString1);
        dest.writeString(extString2);
        dest.writeString(extString3);
        // Example: a 16-byte extData1 and a null extData2 write the lengths 16 and null, and then
        // only extData1's bytes follow.
        data1Length = extData1 == null ? null : extData1.length;
        data2Length = extData2 == null ? null : extData2.length;
        dest.writeValue(data1Length);
        dest.writeValue(data2Length);
        if (extData1 != null) {
            dest.writeByteArray(extData1);
        }
        if (extData2 != null) {
            dest.writeByteArray(extData2);
        }
    }

    /**
     * 获取解密后的文件夹名称
     */
    public String getDecryptedFolderName() {
        // Returns whatever EncryptUtils.decryptString gives for the stored name; getFolderName
        // returns the stored form unchanged.
        return EncryptUtils.decryptString(folderName);
    }
}
