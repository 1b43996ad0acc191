/*
 * Static helpers whose only shared state is AppFlags.filesDir; copyFile replaces the destination's
 * contents with the source's through FileChannel.transferFrom.
 */
package com.elmefen.biblewordsearch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * File helpers. deleteFile and fileExists resolve names against AppFlags.filesDir, while copyFile
 * takes full paths.
 */
public class FileUtils {

	public static void deleteFile(String filePath) {
		File fullFile = new File(AppFlags.filesDir, filePath);
		if (fullFile.exists()) {
			fullFile.delete();
		}
	}

	public static void copyFile(String sourceFileName, String destinationFileName) throws IOException {
		FileChannel inputChannel = null;
		FileChannel outputChannel = null;

		File destinationFile = new File(destinationFileName);

		if (!destinationFile.exists()) {
			destinationFile.createNewFile();
		}

		try {
			inputChannel = new FileInputStream(sourceFileName).getChannel();
			// Opening without append truncates the destination, so older bytes past the source
			// length do not remain after the copy.
			outputChannel = new FileOutputStream(destinationFileName).getChannel();
			outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
		} finally {
			// Both channels are closed in the finally block even when opening or the transfer
			// throws, and the IOException still reaches the caller.
			if (inputChannel != null)
				inputChannel.close();
			if (outputChannel != null)
				outputChannel.close();
		}
	}

	public static Boolean fileExists(String filePath) {

		File fullFile = new File(AppFlags.filesDir, filePath);
		// File.exists is also true for directories, so a folder with this name counts as existing.
		if (fullFile.exists())
			return true;
		else
			return false;
	}

}
