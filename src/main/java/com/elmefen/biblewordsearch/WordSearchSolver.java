package com.elmefen.biblewordsearch;

public class WordSearchSolver {

	/**
	 * Checks the grid for one fixed word built from single-letter parts. Only the straight
	 * directions of findWordInGrid are searched.
	 */
	public static Boolean hasHiddenWord(int numberOfRows, int numberOfColumns, String[][] wordSearchMatrix) {
		String prefix = "";

		Boolean ret = false;

		ret = findWordInGrid("K", "C", "U", "F", prefix, numberOfRows, numberOfColumns, wordSearchMatrix);

		if (ret)
			return true;

		// Not Found
		return false;
	}
	
	// The word is assembled from the parts in reverse order: first + second + third + fourth + fifth
	public static Boolean findWordInGrid(String fifth, String fourth, String third, String second, String first,
			int numberOfRows, int numberOfColumns, String[][] wordSearchMatrix) {

		String firstTwo = first + second;
		String firstThree = firstTwo + third;
		String firstFour = firstThree + fourth;
		String word = firstFour + fifth;

		for (int i = 0; i < numberOfRows; i++) {
			for (int j = 0; j < numberOfColumns; j++) {
				// Only cells holding the word's first letter are tried as starting points.
				if (wordSearchMatrix[i][j].equals(word.substring(0, 1))) {

					// Forward Vector
					String o = "";
					// Cells past the edge are left out, so a cut-off run is shorter than the word
					// and cannot match.
					for (int k = i; k < (word.length() + i); k++) {
						if (k < numberOfRows)
							o += wordSearchMatrix[k][j];
					}

					if (word.equals(o))
						return true;

					// Rear Vector
					o = "";
					// Reads upward from the start cell. Negative rows are skipped, which gives the
					// same cut-off behaviour at the top edge.
					for (int k = i; k > (i - word.length()); k--) {
						if (k >= 0)
							o += wordSearchMatrix[k][j];
					}

					if (word.equals(o))
						return true;

					// Right Vector
					o = "";
					for (int k = j; k < (word.length() + j); k++) {
						if (k < numberOfColumns)
							o += wordSearchMatrix[i][k];
					}

					if (word.equals(o))
						return true;

					// Left Vector
					o = "";
					for (int k = j; k > (j - word.length()); k--) {
						if (k >= 0)
							o += wordSearchMatrix[i][k];
					}

					if (word.equals(o))
						return true;

				}
			}
		}
		return false;
	}

	/**
	 * Returns row,column pairs for each letter of the first match found, scanning start cells in
	 * row-major order. Straight directions are tried before diagonals.
	 */
	public static int[] locateWord(String word, int numberOfRows, int numberOfColumns, String[][] wordSearchMatrix) {

		// Calculate and Populate Vector based on word start, direction and length
		int m = 0;
		// Two slots per letter. For a 5-letter word the array has 10 ints, and stays all zeros if
		// the word is not found.
		int[] positionArray = new int[word.length() * 2];

		for (int i = 0; i < numberOfRows; i++) {
			for (int j = 0; j < numberOfColumns; j++) {

				if (wordSearchMatrix[i][j].equals(word.substring(0, 1))) {

					// Forward Vector
					String w = "";
					for (int k = i; k < (word.length() + i); k++) {
						if (k < numberOfRows)
							w += wordSearchMatrix[k][j];
					}

					if (word.equals(w)) {
						int n = 0;
						for (int k = i; k < (word.length() + i); k++) {
							if (k < numberOfRows) {
								// This branch fills the array through its own counter n, starting
								// from 0.
								positionArray[n++] = k;
								positionArray[n++] = j;
							}
						}

						return positionArray; // It should be found by now
					}

					// Rear Vector
					w = "";
					for (int k = i; k > (i - word.length()); k--) {
						if (k >= 0)
							w += wordSearchMatrix[k][j];
					}

					if (word.equals(w)) {
						for (int k = i; k > (i - word.length()); k--) {
							if (k >= 0) {
								// This branch and the ones below fill the array through m, which
								// starts at 0 and is only advanced just before a return.
								positionArray[m++] = k;
								positionArray[m++] = j;
							}
						}
						return positionArray; // It should be found by now
					}

					// Right Vector
					w = "";
					for (int k = j; k < (word.length() + j); k++) {
						if (k < numberOfColumns)
							w += wordSearchMatrix[i][k];
					}

					if (word.equals(w)) {
						for (int k = j; k < (word.length() + j); k++) {
							if (k < numberOfColumns) {
								positionArray[m++] = i;
								positionArray[m++] = k;
							}
						}
						return positionArray; // It should be found by now
					}

					// Left Vector
					w = "";
					for (int k = j; k > (j - word.length()); k--) {
						if (k >= 0)
							w += wordSearchMatrix[i][k];
					}

					if (word.equals(w)) {
						for (int k = j; k > (j - word.length()); k--) {
							if (k >= 0) {
								positionArray[m++] = i;
								positionArray[m++] = k;
							}
						}
						return positionArray; // It should be found by now
					}

					// Up Right
					// Sloping Vector +++
					w = "";
					// x follows the column while k follows the row, so both advance by one per
					// letter.
					int x = j;
					for (int k = i; k < (word.length() + i); k++) {
						if ((k < numberOfRows) && (x < numberOfColumns))
							w += wordSearchMatrix[k][x];
						x++;
					}

					if (word.equals(w)) {
						for (int k = i; k < (word.length() + i); k++) {
							if ((k < numberOfRows) && (j < numberOfColumns)) {
								positionArray[m++] = k;
								positionArray[m++] = j;
							}
							// This loop advances j itself to walk the same diagonal again. That is
							// fine only because the method returns straight after.
							j++;
						}
						return positionArray; // It should be found by now
					}

					// Up Left
					// Sloping Vector -+
					w = "";
					x = j;
					for (int k = i; k > (i - word.length()); k--) {
						if ((k >= 0) && (x < numberOfColumns))
							w += wordSearchMatrix[k][x];
						x++;
					}

					if (word.equals(w)) {
						for (int k = i; k > (i - word.length()); k--) {
							if ((k >= 0) && (j < numberOfColumns)) {
								positionArray[m++] = k;
								positionArray[m++] = j;
							}
							j++;
						}
						return positionArray; // It should be found by now
					}

					// Down Right
					// Sloping Vector +-
					w = "";
					x = j;
					for (int k = i; k < (word.length() + i); k++) {
						if ((k < numberOfRows) && (x >= 0))
							w += wordSearchMatrix[k][x];
						x--;
					}
					if (word.equals(w)) {
						for (int k = i; k < (word.length() + i); k++) {
							if ((k < numberOfRows) && (j >= 0)) {
								positionArray[m++] = k;
								positionArray[m++] = j;
							}
							j--;
						}
						return positionArray; // It should be found by now
					}

					// Down Left
					// Sloping Vector --
					w = "";
					x = j;
					for (int k = i; k > (i - word.length()); k--) {
						if ((k >= 0) && (x >= 0))
							w += wordSearchMatrix[k][x];
						x--;
					}

					if (word.equals(w)) {
						for (int k = i; k > (i - word.length()); k--) {
							if ((k >= 0) && (j >= 0)) {
								positionArray[m++] = k;
								positionArray[m++] = j;
							}
							j--;
						}
						return positionArray; // It should be found by now
					}
				}
			}
		}

		// With no match, the array is all zeros, which reads as every letter at cell 0,0.
		return positionArray; // We shouldn't get here as the word will be found or will be return earlier...
							  // unless it is just some random text word or some silly negative case test.
							  // In that case... we don't care... just return the all zero positions list
	}
}
