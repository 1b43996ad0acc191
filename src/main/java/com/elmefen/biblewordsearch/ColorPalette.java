package com.elmefen.biblewordsearch;

import android.graphics.Color;

/**
 * Colours for found-word lines while key "1" is RANDOM. The n-th line takes the n-th colour,
 * wrapping round, at the alpha 100 that found lines have so the letters stay readable.
 */
public class ColorPalette {

	private static final int[] COLORS = {
			Color.argb(100, 230, 25, 75),
			Color.argb(100, 60, 180, 75),
			Color.argb(100, 0, 130, 200),
			Color.argb(100, 245, 130, 48),
			Color.argb(100, 145, 30, 180),
			Color.argb(100, 70, 240, 240),
			Color.argb(100, 240, 50, 230),
			Color.argb(100, 255, 225, 25) };

	public static int getColor(int n) {
		return COLORS[n % COLORS.length];
	}
}
