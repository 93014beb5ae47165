/*
 * Holds one encrypted image's database row as plain fields with getters and setters.
 * LockImageFileDao fills it either through the full constructor or through the setters. Its equals
 * treats two records as the same image when either their recordId or their encryptFilePath match
 * under CommonUtils.equalsSafe.
 */
package com.seltalin.db.generated;

import com.seltalin.utils.CommonUtils;

/**
 * 加密图片的 Entity 实体类
 * 
 */
public class LockImageFile {

	/**
	 * Maps to the _id column, and the DAO writes the inserted row id here after an insert.
	 */
	private Long recordId;

	/** 加密的图片文件的名称 */
	private String imagefileName;

	/**
	 * 图片文件所属的文件夹
	 */
	private String folderName;

	/** 文件夹的ID，用于组织数据库的Folder */
	private Long folderId;

	/** Encrypt file时间 */
	private Long createStamp;

	/**
	 * equals uses this as a second identity, so two records with equal paths compare equal even
	 * when their record ids differ.
	 */
	private String encryptFilePath;

	/**
	 * The ext fields are stored and read as they are, and nothing in this class interprets them.
	 */
	private Integer extInt1;

	private Integer extInt2;

	private Integer extInt3;

	private String extString1;

	private String extString2;

	private String extString3;

	private byte[] extData1;

	private byte[] extData2;

	/**
	 * Leaves every field null, ready for the DAO's setter-based readEntity.
	 */
	public LockImageFile() {
	}

	/**
	 * The argument order matches the column order that LockImageFileDao.readEntity reads, so keep
	 * the two in step when adding a field.
	 */
	public LockImageFile(Long recordId, String imagefileName, String folderName,
						 Long folderId, Long createStamp, String encryptFilePath,
						 Integer extInt1, Integer extInt2, Integer extInt3,
						 String extString1, String extString2, String extString3,
						 byte[] extData1, byte[] extData2) {
		this.recordId = recordId;
		this.imagefileName = imagefileName;
		this.folderName = folderName;
		this.folderId = folderId;
		this.createStamp = createStamp;
		this.encryptFilePath = encryptFilePath;
		this.extInt1 = extInt1;
		this.extInt2 = extInt2;
		this.extInt3 = extInt3;
		this.extString1 = extString1;
		this.extString2 = extString2;
		this.extString3 = extString3;
		this.extData1 = extData1;
		this.extData2 = extData2;
	}

	public Long getRecordId() {
		return this.recordId;
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	public String getImagefileName() {
		return this.imagefileName;
	}

	public void setImagefileName(String imagefileName) {
		this.imagefileName = imagefileName;
	}

	public String getFolderName() {
		return this.folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public Long getFolderId() {
		return this.folderId;
	}

	public void setFolderId(Long folderId) {
		this.folderId = folderId;
	}

	public Long getCreateStamp() {
		return this.createStamp;
	}

	public void setCreateStamp(Long createStamp) {
		this.createStamp = createStamp;
	}

	public String getEncryptFilePath() {
		return this.encryptFilePath;
	}

	public void setEncryptFilePath(String encryptFilePath) {
		this.encryptFilePath = encryptFilePath;
	}

	public Integer getExtInt1() {
		return this.extInt1;
	}

	public void setExtInt1(Integer extInt1) {
		this.extInt1 = extInt1;
	}

	public Integer getExtInt2() {
		return this.extInt2;
	}

	public void setExtInt2(Integer extInt2) {
		this.extInt2 = extInt2;
	}

	public Integer getExtInt3() {
		return this.extInt3;
	}

	public void setExtInt3(Integer extInt3) {
		this.extInt3 = extInt3;
	}

	public String getExtString1() {
		return this.extString1;
	}

	public void setExtString1(String extString1) {
		this.extString1 = extString1;
	}

	public String getExtString2() {
		return this.extString2;
	}

	public void setExtString2(String extString2) {
		this.extString2 = extString2;
	}

	public String getExtString3() {
		return this.extString3;
	}

	public void setExtString3(String extString3) {
		this.extString3 = extString3;
	}

	public byte[] getExtData1() {
		return this.extData1;
	}

	public void setExtData1(byte[] extData1) {
		this.extData1 = extData1;
	}

	public byte[] getExtData2() {
		return this.extData2;
	}

	public void setExtData2(byte[] extData2) {
		this.extData2 = extData2;
	}

	/**
	 * Two records are equal if equalsSafe holds for recordId or, failing that, for
	 * encryptFilePath. For example, records with ids 5 and 7 that share one path compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof LockImageFile))
			return false;

		if (this == o)
			return true;

		// 判断recordId 是否相同
		if (CommonUtils.equalsSafe(this.recordId, ((LockImageFile) o).recordId))
			return true;

		// 判断路径是否相同
		if (CommonUtils.equalsSafe(this.encryptFilePath, ((LockImageFile) o).encryptFilePath))
			return true;

		// Reached only when neither the ids nor the paths match.
		return false;
	}
}
