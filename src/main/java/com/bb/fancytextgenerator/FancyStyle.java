/*
 * Maps ASCII letters onto letter-like Unicode code points. NAMES, UPPER and LOWER are parallel
 * arrays indexed by style, and a letter's distance from 'A' or 'a' is added to that style's base.
 */
package com.bb.fancytextgenerator;

/**
 * The letter styles: A-Z and a-z move by offset into each style's Unicode letters, everything else
 * passes unchanged.
 */
public class FancyStyle {

	public static final String[] NAMES = { "Bold", "Bold Italic", "Bold Script", "Bold Fraktur", "Sans-serif", "Sans-serif Bold", "Sans-serif Italic", "Sans-serif Bold Italic", "Monospace", "Circled", "Fullwidth" };

	private static final int[] UPPER = { 0x1D400, 0x1D468, 0x1D4D0, 0x1D56C, 0x1D5A0, 0x1D5D4, 0x1D608, 0x1D63C, 0x1D670, 0x24B6, 0xFF21 };

	private static final int[] LOWER = { 0x1D41A, 0x1D482, 0x1D4EA, 0x1D586, 0x1D5BA, 0x1D5EE, 0x1D622, 0x1D656, 0x1D68A, 0x24D0, 0xFF41 };

	public static String apply(int style, String text) {
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c >= 'A' && c <= 'Z') {
				// Style 0 with 'C' gives 0x1D400 + 2 = 0x1D402; code points above 0xFFFF are
				// appended as two chars, so the output can be longer than the input.
				out.appendCodePoint(UPPER[style] + c - 'A');
			} else if (c >= 'a' && c <= 'z') {
				out.appendCodePoint(LOWER[style] + c - 'a');
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
