/*
 * Overrides styled() to give one row in which each char goes through FancyStyle.apply with its own
 * random style index.
 */
package com.bb.fancytextgenerator;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/** The typed text with each letter in a style drawn at random, drawn anew on each Generate. */
public class RandomStyleFragment extends AllStyleFragment {

	private final Random random = new Random();

	@Override
	protected List<String> styled(String text) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			// Non-letters, even half of a surrogate pair, pass through unchanged and rejoin in
			// order.
			out.append(FancyStyle.apply(random.nextInt(FancyStyle.NAMES.length), text.substring(i, i + 1)));
		}
		return Collections.singletonList(out.toString());
	}
}
