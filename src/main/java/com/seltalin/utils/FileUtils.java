/*
 * File helpers for the image-lock workflow under external storage's "imagelock" folder. Locked
 * files go in "lock" with a ".igk" extension, unlocked copies go in "unlock" under the same file
 * name, and restored files go in "restore" under their decrypted names. getUnlockPath, isLockFile
 * and stripExtension carry the naming rules that the create methods and FileDetailUtils rely on.
 * Other helpers look up MIME types, read and format sizes, decode paths, update MediaStore, and
 * build share or view intents.
 */
package com.seltalin.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.seltalin.main.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtils {

	public static String getMimeType(File file) {
		String mime = null;

		if (file != null && file.exists()) {

			String extension = MimeTypeMap
					.getFileExtensionFromUrl(file.getAbsolutePath());

			if (TextUtils.isEmpty(extension) || extension.equals("igk")) {
				mime = "*/*";
			} else {
				mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
						extension);
			}
		}

		return mime;
	}

	/**
	 * The size is the stream's available() count. It is 0 for a null or missing file or when
	 * opening fails; the stream is closed in finally either way.
	 */
	public static int getFileSize(File file) {
		int size = 0;
		if (file != null && file.exists()) {
			FileInputStream input = null;
			try {
				input = new FileInputStream(file);

				size = input.available();

			} catch (IOException e) {
				LogUtils.logException("getFileBytes", e);
				size = 0;
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						LogUtils.logException("getFileBytes", e);
					}
				}
			}

		}

		return size;
	}

	/**
	 * Units step by powers of 1024, always with two decimals: 1536 gives 1536/1024 = "1.50K", and
	 * 3145728 gives "3.00M".
	 */
	public static String formatFileSize(long fileSize) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (fileSize < 1024) {
			fileSizeString = df.format((double) fileSize) + "B";
		} else if (fileSize < 1048576) {
			fileSizeString = df.format((double) fileSize / 1024) + "K";
		} else if (fileSize < 1073741824) {
			fileSizeString = df.format((double) fileSize / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileSize / 1073741824) + "G";
		}
		return fileSizeString;
	}

	/**
	 * fromFile escapes the path and getPath unescapes it back to the literal text, so the final
	 * decode turns escapes written in the path itself into characters: "a%20b.jpg" comes back as
	 * "a b.jpg".
	 */
	public static String getDecodedPath(String path) {
		return Uri.decode(Uri.fromFile(new File(path)).getPath());
	}

	/**
	 * Tries the path as written, then its decoded form, and returns null when neither exists on
	 * disk.
	 */
	public static String resolvePath(String path) {
		String realPath = null;
		if (new File(path).exists()) {
			realPath = path;
		} else {
			if (new File(getDecodedPath(path)).exists()) {
				realPath = getDecodedPath(path);
			}
		}
		return realPath;
	}

	public static String toUriString(String path) {
		return Uri.decode(Uri.fromFile(new File(path)).toString());
	}

	/**
	 * The lock extension is appended to the given name, and the file is created in the lock
	 * directory under a name not already taken.
	 */
	public static File createLockFile(String fileName) {
		File dir = getLockDirectory();

		StringBuilder nameBuilder = new StringBuilder();
		nameBuilder.append(fileName).append(".").append("igk");

		return createUniqueFile(dir, nameBuilder.toString());
	}

	/**
	 * Creates the directory if needed. If "x.igk" exists, it tries "0x.igk", then "1x.igk", and so
	 * on. It returns null when creating the file throws.
	 */
	private static File createUniqueFile(File dir, String name) {
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File file = new File(dir, name);

		// Prefix a counter until the name is free
		int counter = 0;
		while (file.exists()) {
			file = new File(dir, counter + name);
			counter++;
		}

		try {
			file.createNewFile();
		} catch (IOException e) {
			LogUtils.logException("createFile", e);
			file = null;
		}

		return file;
	}

	private static File getLockDirectory() {
		return new File(new File(Environment.getExternalStorageDirectory(),
				"imagelock"), "lock");
	}

	public static File getUnlockDirectory() {
		return new File(new File(Environment.getExternalStorageDirectory(),
				"imagelock"), "unlock");
	}

	public static File getRestoreDirectory() {
		return new File(new File(Environment.getExternalStorageDirectory(),
				"imagelock"), "restore");
	}

	/**
	 * Only ".igk" names are rewritten: ".../lock/abc.igk" becomes "<unlock dir>/abc.igk", keeping
	 * the extension. Any other path is returned unchanged.
	 */
	public static String getUnlockPath(String originPath) {
		if (isLockFile(originPath)) {
			File newPath = new File(getUnlockDirectory(),
					new File(originPath).getName());
			return newPath.getAbsolutePath();
		}
		return originPath;
	}

	/**
	 * Returns the unlock-directory path with the same file name only if that file already exists,
	 * otherwise null.
	 */
	public static String getUnlockedFilePath(File file) {
		File unlockedPath = new File(getUnlockDirectory(), file.getName());

		if (unlockedPath.exists()) {
			return unlockedPath.getAbsolutePath();
		}
		return null;
	}

	/**
	 * Cuts at the last dot: "a.b.igk" gives "a.b", and a name with no dot is returned whole.
	 */
	public static String stripExtension(String name) {
		int index = name.lastIndexOf(".");
		if (index >= 0) {
			return name.substring(0, index);
		} else {
			return name;
		}
	}

	public static File createRestoreFile(File originFile) {
		return createNamedFile(getRestoreDirectory(), originFile);
	}

	/**
	 * The new file is named after the decrypted form of originFile's name without its extension,
	 * made unique within rootDir by createUniqueFile.
	 */
	public static File createNamedFile(File rootDir, File originFile) {
		return createUniqueFile(rootDir,
				EncryptUtils.decryptString(stripExtension(originFile.getName())));
	}

	/**
	 * An existing target is kept as it is unless deleteOld is true, in which case it is deleted
	 * and recreated empty. It returns null if creation throws.
	 */
	public static File createUnlockFile(File originFile, boolean deleteOld) {

		File dir = getUnlockDirectory();
		if (!dir.exists()) {
			dir.mkdirs();
		}

		String unlockPath = getUnlockPath(originFile.getAbsolutePath());

		File file = new File(unlockPath);

		try {
			if (file.exists()) {
				if (deleteOld) {
					file.delete();
					file.createNewFile();
				}

			} else {
				file.createNewFile();
			}
		} catch (IOException e) {
			LogUtils.logException("createUnlockFile", e);
			file = null;
		}

		return file;
	}

	/**
	 * Compares everything from the last dot, inclusive, against ".igk", case-sensitively; names
	 * without a dot are never lock files.
	 */
	public static boolean isLockFile(String encryptFileName) {
		int index = encryptFileName.lastIndexOf(".");
		if (index >= 0) {
			String extension = encryptFileName.substring(index,
					encryptFileName.length());
			return ".igk".equals(extension);

		} else {
			return false;
		}
	}

	/**
	 * Lock files show their decrypted stem; other files show their plain file name.
	 */
	public static String getDisplayName(String fileName) {
		File file = new File(fileName);
		if (isLockFile(fileName)) {
			return EncryptUtils
					.decryptString(FileUtils.stripExtension(file.getName()));
		} else {
			return file.getName();
		}
	}

	/**
	 * Deletes every MediaStore image row whose DATA column equals this absolute path.
	 */
	public static void removeFromMediaStore(File file) {
		AppContext
				.getInstance()
				.getContext()
				.getContentResolver()
				.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.MediaColumns.DATA + " = ?",
						new String[] { file.getAbsolutePath() });
	}

	/**
	 * DATE_TAKEN is set to the insert time, not the photo's time, and the MIME type comes from
	 * getMimeType.
	 */
	public static void addToMediaStore(File file) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, file.getName());
		values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
		values.put(MediaStore.Images.Media.DATE_TAKEN,
				System.currentTimeMillis());
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(file));

		AppContext
				.getInstance()
				.getContext()
				.getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	public static void shareImage(File file) {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.putExtra(android.content.Intent.EXTRA_STREAM,
				Uri.fromFile(file));
		intent.setType(getMimeType(file));
		AppContext
				.getInstance()
				.getContext()
				.startActivity(
						Intent.createChooser(intent,
								"Share Image"));
	}

	/**
	 * Returns the data URI's path only for an ACTION_VIEW intent that has data; every other case
	 * gives null.
	 */
	public static String getViewIntentPath(Activity activity, Intent intent) {
		String path = null;

		if (intent != null) {
			final String action = intent.getAction();

			if (Intent.ACTION_VIEW.equals(action)) {
				Uri data = intent.getData();
				if (data != null) {
					path = data.getPath();
				}
			}
		}

		return path;
	}

}
