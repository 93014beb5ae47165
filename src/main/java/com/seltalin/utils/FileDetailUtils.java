/*
 * Builds multi-line, human-readable detail text for a plain file, a locked image file, or a
 * folder, using localized label strings followed by values. For a locked file, the folder name is
 * decrypted and the file that is examined is its counterpart in the unlock directory. The shown
 * name is decrypted from that file's name in place of the absolute path. The file text then lists
 * kind, storage size, pixel dimensions, and, when available, modification time and camera model
 * from EXIF, with sections split by blank lines.
 */
package com.seltalin.utils;

import android.content.res.Resources;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.seltalin.R;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FileDetailUtils {

	public static String getFileDetails(Resources resources, File file) {
		return buildFileDetails(resources, null, file);
	}

	/**
	 * getUnlockPath maps a ".igk" path to the same file name inside the unlock directory, so size,
	 * EXIF and time are read from the unlocked copy, not the encrypted one.
	 */
	public static String getLockFileDetails(Resources resources,
			LockImageFile targetFile) {
		return buildFileDetails(
				resources,
				EncryptUtils.decryptString(targetFile.getFolderName()),
				new File(FileUtils.getUnlockPath(targetFile
						.getEncryptFilePath())));
	}

	private static String buildFileDetails(Resources res, String folderName,
			File file) {
		StringBuilder builder = new StringBuilder();

		// A null or empty folder name selects the absolute-path form. Only getLockFileDetails
		// passes a folder name.
		if (TextUtils.isEmpty(folderName)) {
			builder.append(res.getString(R.string.file_detail_path))
					.append(file.getAbsolutePath()).append("\n").append("\n");
		} else {
			// This produces a path such as "/Trips/beach": the extension is stripped from the file
			// name before decrypting it. This branch ends with a single newline, unlike the blank
			// line after the absolute path.
			builder.append(res.getString(R.string.file_detail_path))
					.append(File.separator).append(folderName)
					.append(File.separator)
					.append(EncryptUtils.decryptString(FileUtils.stripExtension(file.getName())))
					.append("\n");
		}

		builder.append(res.getString(R.string.file_detail_kind))
				.append(FileUtils.getMimeType(file)).append("\n").append("\n");

		builder.append(res.getString(R.string.file_detail_storage_size))
				.append(FileUtils.formatFileSize(FileUtils.getFileSize(file)))
				.append("\n").append("\n");

		// Only the first two entries are used, printed as "<first>x<second>".
		int[] sizes = ImageUtils.getImageSize(file.getAbsolutePath());

		builder.append(res.getString(R.string.file_detail_size)).append(
				new StringBuilder().append(sizes[0]).append("x")
						.append(sizes[1]));

		long lastModified = file.lastModified();
		// File.lastModified returns 0 when the file does not exist or the time cannot be read, so
		// the time line is left out in that case.
		if (lastModified != 0) {
			builder.append("\n").append("\n")
					.append(res.getString(R.string.file_detail_time))
					.append(formatDate(lastModified));
		}

		// Any IOException from reading EXIF is only logged; the details collected so far are still
		// returned, just without a model line.
		try {
			ExifInterface exif = new ExifInterface(file.getAbsolutePath());

			if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_MODEL))) {
				builder.append("\n").append("\n")
						.append(res.getString(R.string.file_detail_modle))
						.append(exif.getAttribute(ExifInterface.TAG_MODEL));
			}
		} catch (IOException e) {
			LogUtils.logException("getImageFileInfo", e);
		}

		return builder.toString();
	}

	/**
	 * The folder path is the separator plus the decrypted name, followed by the creation stamp.
	 * These are on consecutive lines with no blank line between them.
	 */
	public static String getFolderDetails(Resources res, LockFolder folder) {
		StringBuilder builder = new StringBuilder();

		builder.append(res.getString(R.string.file_detail_path))
				.append(File.separator).append(folder.getDecryptedFolderName())
				.append("\n");

		builder.append(res.getString(R.string.file_detail_time)).append(
				formatDate(folder.getCreateStamp()));

		return builder.toString();
	}

	/**
	 * A new formatter is made per call because SimpleDateFormat instances are not thread-safe. The
	 * "H" pattern prints the hour without a leading zero, and Locale.US keeps the digits Western.
	 */
	public static String formatDate(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd H:mm", Locale.US);
		return format.format(new Date(timestamp));
	}

}
