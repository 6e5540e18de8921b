/*
 * Robolectric tests that drive SettingsActivity through its views. Colour rows open a picker whose
 * bars are set before OK or Cancel is pressed, the font-size row opens a list, and reset restores
 * the defaults. Each check reads back both the int stored under KEY in the package-named
 * preferences and the view that shows it.
 */
package com.bb.commoncode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.bb.fancytextgenerator.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private static final String KEY = "com.bb.fancytextgenerator.";

	private SettingsActivity activity;

	private SharedPreferences prefs;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		prefs = activity.getSharedPreferences("com.bb.fancytextgenerator", Context.MODE_PRIVATE);
	}

	/** Opens the colour picker of the row, sets its red, green and blue bars to rgb and presses the button. */
	private void pick(int row, int button, int... rgb) {
		activity.findViewById(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Child 0 is skipped because the bars are expected at children 1 to 3, below a leading
		// view.
		ViewGroup bars = (ViewGroup) shadowOf(dialog).getView();
		// Bars beyond the given values keep their position; with no values given, the button
		// confirms the colour the picker opened with.
		for (int i = 0; i < rgb.length; i++) {
			((SeekBar) bars.getChildAt(i + 1)).setProgress(rgb[i]);
		}
		dialog.getButton(button).performClick();
		// Runs work posted to the main looper, so the button's effects land before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int background() {
		return ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor();
	}

	@Test
	public void backgroundColourOkStoresAndCancelDoesNot() {
		pick(R.id.background, AlertDialog.BUTTON_NEGATIVE, 10, 20, 30);
		assertFalse(prefs.contains(KEY + "background"));
		assertEquals(Constants.BACKGROUNDCOLOR, background());

		pick(R.id.background, AlertDialog.BUTTON_POSITIVE, 10, 20, 30);
		assertEquals(Color.rgb(10, 20, 30), prefs.getInt(KEY + "background", 0));
		assertEquals(Color.rgb(10, 20, 30), background());
		// OK with no bar moved still gives 10, 20, 30, so the picker must open seeded from the
		// stored colour.
		pick(R.id.background, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.rgb(10, 20, 30), background());
	}

	@Test
	public void fontSizeFromList() {
		activity.findViewById(R.id.fontsizeLL).performClick();
		// Item 8 is expected to stand for size 24.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8);
		assertEquals(24, prefs.getInt(KEY + "fontsize", 0));
		// getTextSize is in pixels, so this equality relies on the test display having a scale of
		// 1.
		assertEquals(24f, ((TextView) activity.findViewById(R.id.fontSizeTV)).getTextSize(), 0.01f);
	}

	@Test
	public void shapeColourThenReset() {
		pick(R.id.shapecolor, AlertDialog.BUTTON_POSITIVE, 200, 100, 0);
		assertEquals(Color.rgb(200, 100, 0), prefs.getInt(KEY + "shape", 0));
		// Confirming a shape colour is expected to set drawable to 0.
		assertEquals(0, prefs.getInt(KEY + "drawable", -1));

		activity.findViewById(R.id.resetDefault).performClick();
		assertEquals(Constants.FONTSIZE, prefs.getInt(KEY + "fontsize", 0));
		assertEquals(Constants.BACKGROUNDCOLOR, prefs.getInt(KEY + "background", 0));
		assertEquals(Constants.FONTCOLOR, prefs.getInt(KEY + "fontcolor", 0));
		assertEquals(Constants.SHAPE, prefs.getInt(KEY + "shape", 0));
		assertEquals(Constants.DRAWABLE, prefs.getInt(KEY + "drawable", 0));
		assertEquals(Constants.SHAPE, ((ColorDrawable) activity.findViewById(R.id.shapeColorTV).getBackground()).getColor());
	}
}
