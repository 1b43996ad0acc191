package com.elmefen.biblewordsearch;

import android.content.Context;

import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * Builds the letter grid, indexed [column][row], and keeps it under keys 17 and up (column i's
 * letters as one string under key 17+i) so that loadGrid can bring it back.
 */
public class WordSearchGenerator {

	// The eight directions that WordSearchSolver.locateWord reads, as column and row steps.
	private static final int[][] DIRECTIONS = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 }, { 1, 1 }, { -1, -1 },
			{ 1, -1 }, { -1, 1 } };

	// LineCoords.txt keeps 50 found lines, so a game never holds more words.
	private static final int MAX_WORDS = 50;
	/**
	 * Bounds the picks, so a list full of short, long or already placed words still ends the loop.
	 */
	private static final int WORD_TRIES = 100;
	/**
	 * Random starts tried for each word. A word that finds no room is skipped and stays in
	 * RemainingWords.txt, so it can be picked again.
	 */
	private static final int PLACE_TRIES = 50;

	public static String[][] generateGrid(int columns, int rows, Context callerContext) {
		String[][] grid = new String[columns][rows];
		Random random = new Random();
		Set<String> placedWords = new TreeSet<String>();

		// The old word file and line coordinates are cleared first, so the new game starts with no
		// found lines.
		FileUtils.deleteFile("TempFile.txt");
		GameFiles.resetLineCoords(callerContext);

		for (int t = 0; t < WORD_TRIES && placedWords.size() < MAX_WORDS; t++) {
			// countLines counts one more than the file's lines.
			int wordCount = TextFileUtils.countLines("RemainingWords.txt") - 1;
			if (wordCount < 1)
				break;
			String word = TextFileUtils.readLine("RemainingWords.txt", random.nextInt(wordCount) + 1, callerContext)
					.trim().toUpperCase();
			// Words under three letters can never be found, and the word list pads to 15.
			if (word.length() < 3 || word.length() > 15 || placedWords.contains(word))
				continue;

			if (placeWord(word, grid, random)) {
				placedWords.add(word);
				TextFileUtils.removeLine("RemainingWords.txt", word, callerContext);
				String paddedWord = word;
				// Padded to 15 characters: NOAH gets 11 spaces.
				while (paddedWord.length() < 15)
					paddedWord = paddedWord + " ";
				GameFiles.appendLine(paddedWord, "TempFile.txt", callerContext);
			}
		}

		for (int i = 0; i < columns; i++) {
			String columnLetters = "";
			for (int j = 0; j < rows; j++) {
				if (grid[i][j] == null)
					grid[i][j] = String.valueOf((char) ('A' + random.nextInt(26)));
				columnLetters = columnLetters + grid[i][j];
			}
			// Column 0 goes under key 17 and column 9 under key 26. Each string is rows letters
			// long, as loadGrid requires.
			PreferenceStore.putCharValue(Integer.toString(17 + i), columnLetters, callerContext);
		}

		// removeLine stored the remaining word list under key 2; the word bar reads the placed ones.
		PreferenceStore.putSetValue("2", placedWords, callerContext);
		PreferenceStore.putCharValue("41", "", callerContext);

		return grid;
	}

	/**
	 * Writes the word into a random free line of cells, where crossing letters must agree.
	 * Returns false when no room was found in the tries allowed.
	 */
	private static boolean placeWord(String word, String[][] grid, Random random) {
		int columns = grid.length;
		// The grid needs at least one column.
		int rows = grid[0].length;

		for (int t = 0; t < PLACE_TRIES; t++) {
			int[] direction = DIRECTIONS[random.nextInt(DIRECTIONS.length)];
			int startCol = random.nextInt(columns);
			int startRow = random.nextInt(rows);
			// For example, a 5-letter word going left from column 8 ends at column 4, and it is
			// rejected if it falls outside the grid.
			int endCol = startCol + direction[0] * (word.length() - 1);
			int endRow = startRow + direction[1] * (word.length() - 1);
			if (endCol < 0 || endCol >= columns || endRow < 0 || endRow >= rows)
				continue;

			boolean fits = true;
			for (int k = 0; k < word.length() && fits; k++) {
				String cell = grid[startCol + direction[0] * k][startRow + direction[1] * k];
				// A cell that is already filled must hold the same letter, so words may cross but
				// never overwrite each other.
				fits = cell == null || cell.equals(word.substring(k, k + 1));
			}
			if (!fits)
				continue;

			// Letters are written only after the whole line is checked, so a failed try leaves the
			// grid unchanged.
			for (int k = 0; k < word.length(); k++)
				grid[startCol + direction[0] * k][startRow + direction[1] * k] = word.substring(k, k + 1);
			return true;
		}
		return false;
	}

	/**
	 * Rebuilds the grid saved by generateGrid. A missing column or one not rows letters long stores
	 * ERROR under key 41 and returns null; otherwise key 41 is cleared.
	 */
	public static String[][] loadGrid(int columns, int rows, Context callerContext) {
		String[][] grid = new String[columns][rows];

		for (int i = 0; i < columns; i++) {
			String columnLetters = PreferenceStore.getCharValue(Integer.toString(17 + i), callerContext);
			// A grid saved with a different row count fails here too.
			if (columnLetters.length() != rows) {
				PreferenceStore.putCharValue("41", "ERROR", callerContext);
				return null;
			}
			for (int j = 0; j < rows; j++)
				grid[i][j] = columnLetters.substring(j, j + 1);
		}

		PreferenceStore.putCharValue("41", "", callerContext);
		return grid;
	}
}
