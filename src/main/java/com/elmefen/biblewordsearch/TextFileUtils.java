package com.elmefen.biblewordsearch;

import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

/**
 * Line-based file helpers. Paths are resolved against AppFlags.filesDir.
 */
public class TextFileUtils {

	/**
	 * Returns 0 for a missing or unreadable file. Otherwise the count starts at 1, so a 3-line
	 * file returns 4.
	 */
	public static int countLines(String filePath) {

		int lineCount = 0;

		File fullFile = new File(AppFlags.filesDir, filePath);

		if (fullFile.exists()) {
			try (BufferedReader reader = new BufferedReader(new FileReader(fullFile))) {

				lineCount = 1;
				while (reader.readLine() != null)
					lineCount++;
			} catch (IOException e) {
				lineCount = 0;
			}
		}

		return lineCount;
	}

	/**
	 * Returns the text at 1-based position lineNum. If the file has fewer lines, the last line is
	 * returned. "ERROR" means the file is missing or no line was read.
	 */
	public static String readLine(String filePath, int lineNum, Context callerContext) {

		String lineData = "ERROR";

		File fullFile = new File(AppFlags.filesDir, filePath);

		if (fullFile.exists()) {
			try (BufferedReader reader = new BufferedReader(new FileReader(fullFile))) {

				int lines = 1;

				while (true) {
					String data = reader.readLine();
					// Stops once lineNum lines have been taken, so lineData holds line lineNum.
					if (data == null || lines > lineNum)
						break;
					else {
						lineData = data;
						lines++;
					}
				}

			} catch (IOException e) {
				Toast.makeText(callerContext, e.toString(), Toast.LENGTH_SHORT).show();
			}
		}

		return lineData;

	}

	/**
	 * Returns the first line whose first length characters equal prefix padded with spaces.
	 * Returns "NIF" when no line matches or the file is missing.
	 */
	public static String findLineWithPrefix(String prefix, int length, String filePath, Context callerContext) {
		// Appends spaces to string to make sure it is a the same length as length
		String lineData = "NIF"; // Not found
		Boolean found = false;

		File fullFile = new File(AppFlags.filesDir, filePath);

		if (fullFile.exists()) {
			String firstData = "NIF";

			try (BufferedReader reader = new BufferedReader(new FileReader(fullFile))) {

				// Pad prefix with spaces to make sure it is the correct length
				while (prefix.length() < length)
					prefix = prefix.concat(" ");

				while (true) {
					String data = reader.readLine();
					if (data == null)
						break;
					else {
						firstData = data;
						// Lines shorter than length are skipped, so substring cannot go out of
						// range.
						if ((firstData.length() >= length) && (firstData.substring(0, length).equals(prefix))) {
							found = true;
							break;
						}
					}
				}

				if (!found)
					firstData = "NIF";

				lineData = firstData;

			} catch (IOException e) {
				Toast.makeText(callerContext, e.toString(), Toast.LENGTH_SHORT).show();
				// On a read error the last line read is returned
				lineData = firstData;
			}
		}

		return lineData;
	}

	/**
	 * Rewrites the file without any line equal to LineData after trimming, and stores the kept
	 * lines under key 2. Returns COMPLETE, FAILED, NOTFOUND, or DONE when no lines remain.
	 */
	public static String removeLine(String fileName, String LineData, Context callerContext) {
		// Read File
		// While not Match Line
		// If not match Line Write Line
		String result = "COMPLETE"; // Removal process too place

		int lineCount = 0;

		// Remove any leftover temp file
		FileUtils.deleteFile("TEMPFILE.TABLE");

		// Open Original File for Read
		String originalFileName = AppFlags.filesDir + fileName;
		File originalFile = new File(originalFileName);

		// Open Destination File for Write
		if (originalFile.exists()) {

			String newName = AppFlags.filesDir + "TEMPFILE.TABLE";

			// TreeSet drops duplicate kept lines and sorts them. The file itself keeps every line
			// in its original order.
			Set<String> recordSet = new TreeSet<String>();

			// Opened in append mode, so the earlier delete of the temp file is needed to avoid
			// keeping old content.
			try (BufferedWriter outFile = new BufferedWriter(new FileWriter(newName, true));
					BufferedReader reader = new BufferedReader(new FileReader(originalFile))) {

				while (true) {
					String data = reader.readLine();
					if (data == null)
						break;
					else {

						// Only Match Whole Lines...
						if (!(data.trim().equals(LineData.trim()))) {
							outFile.write(data);
							outFile.newLine();

							recordSet.add(data);

							lineCount++;
						}
					}
				}

				reader.close();
				outFile.flush();
				outFile.close();

				// The original is overwritten only after the temp file is fully written and
				// closed.
				FileUtils.copyFile(AppFlags.filesDir + "TEMPFILE.TABLE", AppFlags.filesDir + fileName);

				PreferenceStore.putSetValue("2", recordSet, callerContext);
			} catch (IOException e) {
				Toast.makeText(callerContext, ("Modify Tables 1" + e.toString()), Toast.LENGTH_LONG).show();
				result = "FAILED";
			}
		} else
			result = "NOTFOUND";

		// DONE also overrides NOTFOUND and FAILED whenever no line was written.
		if (lineCount == 0)
			result = "DONE";

		return result;

	}
	
}
