package com.seltalin.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a locked (.igk) image through its decrypted copy in the unlock directory, decrypting it
 * there first when the copy is still empty. Other images load as usual.
 */
public class LockImageDownloader extends BaseImageDownloader {

	public LockImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromFile(String imageUri, Object extra)
			throws IOException {
		String path = Scheme.FILE.crop(imageUri);
		if (!FileUtils.isLockFile(path)) {
			return super.getStreamFromFile(imageUri, extra);
		}

		File unlockFile = FileUtils.createUnlockFile(new File(path), false);
		if (unlockFile == null || (unlockFile.length() == 0
				&& !EncryptUtils.decryptFile(new File(path), unlockFile))) {
			throw new IOException("cannot decrypt " + path);
		}
		return new FileInputStream(unlockFile);
	}
}
