/*
 * Robolectric tests of the style fragments inside MainActivity. open() presses a fragment button,
 * generate() types text and presses Generate, and row() renders one adapter row to read its text.
 * The checks cover the code points each style yields, the random draws, the empty-input toast, the
 * presets, copying and sharing a row, and the row look taken from settings.
 */
package com.bb.fancytextgenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashSet;
import java.util.Set;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StyleFragmentsTest {

	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void open(int button) {
		activity.findViewById(button).performClick();
		// Lets the fragment switch run before views are looked up.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView generate(String text) {
		((EditText) activity.findViewById(R.id.input)).setText(text);
		activity.findViewById(R.id.generate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(R.id.list);
	}

	private static String row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row with the stored look applied.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void allGivesEveryStyle() {
		open(R.id.button1);
		ListView list = generate("Ab");
		assertEquals(FancyStyle.NAMES.length, list.getCount());
		// In style 0, 'A' gives 0x1D400 and 'b' gives 0x1D41A + 1 = 0x1D41B.
		assertArrayEquals(new int[] { 0x1D400, 0x1D41B }, row(list, 0).codePoints().toArray());
		// In the last style, Fullwidth, 'A' gives 0xFF21 and 'b' gives 0xFF41 + 1 = 0xFF42.
		assertArrayEquals(new int[] { 0xFF21, 0xFF42 }, row(list, FancyStyle.NAMES.length - 1).codePoints().toArray());
	}

	@Test
	public void customGivesPickedStyle() {
		open(R.id.button2);
		((Spinner) activity.findViewById(R.id.stylePicker)).setSelection(9);
		ListView list = generate("Ab 1");
		assertEquals(1, list.getCount());
		assertEquals("\u24B6\u24D1 1", row(list, 0));
	}

	@Test
	public void randomDrawsEachLetterAnew() {
		open(R.id.button3);
		Set<String> allowed = new HashSet<String>(), draws = new HashSet<String>();
		// These are all 11 × 11 = 121 pairs that a per-letter draw can produce.
		for (int a = 0; a < FancyStyle.NAMES.length; a++) {
			for (int b = 0; b < FancyStyle.NAMES.length; b++) {
				allowed.add(FancyStyle.apply(a, "A") + FancyStyle.apply(b, "b"));
			}
		}
		for (int i = 0; i < 20; i++) {
			draws.add(row(generate("Ab"), 0));
		}
		assertTrue(allowed.containsAll(draws));
		// All 121 outputs differ, so 20 identical draws have a chance of 121 to the power -19, and
		// this check fails by chance almost never.
		assertTrue(draws.size() > 1);
	}

	@Test
	public void emptyTextAddsNoRow() {
		// Uses the first screen without opening any fragment; having no adapter means nothing was
		// listed.
		ListView list = generate("");
		assertNull(list.getAdapter());
		assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void predefinedListsPresets() {
		open(R.id.button4);
		// The list is expected as the first child of the fragment's root view.
		ListView list = (ListView) ((ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView()).getChildAt(0);
		String[] presets = activity.getResources().getStringArray(R.array.presets);
		assertEquals(presets.length, list.getCount());
		assertEquals(presets[4], row(list, 4));
	}

	@Test
	public void rowCopiesAndShares() {
		// The first screen gives one row per style, so row 1 holds the second style.
		ListView list = generate("Hi");
		String text = row(list, 1);
		// A row tap opens the options dialog; option 0 copies and option 1 shares.
		shadowOf(list).performItemClick(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		shadowOf(list).performItemClick(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser carries the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rowsFollowSettings() {
		// These values are committed before Generate, so getView reads them.
		activity.getSharedPreferences("com.bb.fancytextgenerator", Context.MODE_PRIVATE).edit().putInt("com.bb.fancytextgenerator.fontcolor", Color.RED).putInt("com.bb.fancytextgenerator.fontsize", 30)
				.putInt("com.bb.fancytextgenerator.shape", Color.GREEN).commit();
		ListView list = generate("Hi");
		TextView row = (TextView) list.getAdapter().getView(0, null, list);
		assertEquals(Color.RED, row.getCurrentTextColor());
		assertEquals(30f, row.getTextSize(), 0.01f);
		// The row background is expected to be a ShapeDrawable painted in the shape colour.
		assertEquals(Color.GREEN, ((ShapeDrawable) row.getBackground()).getPaint().getColor());
	}
}
