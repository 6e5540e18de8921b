/*
 * Robolectric tests of MainActivity. Launch lands on AllStyleFragment, and a screenshot is drawn
 * with native graphics. Pressing back asks for a rating until one is made. The ad button shows the
 * interstitial and requests another, the menu opens settings, and a stored background returns on
 * resume. Preferences persist across activities built within one test.
 */
package com.bb.fancytextgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.bb.commoncode.SettingsActivity;
import com.google.android.gms.ads.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;

	private MainActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** Starts the app as the launcher would and writes a picture of its window to target/main.png. */
	@Test
	public void startsAtAllStyles() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Resolves the launcher entry's class by name, so the cast fails unless the launcher
		// starts MainActivity.
		MainActivity launched = (MainActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertEquals(AllStyleFragment.class, launched.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getClass());
		View window = launched.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private AlertDialog pressBack() {
		activity.onBackPressed();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backOffersRatingUntilRated() {
		click(pressBack(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());

		// A fresh activity sees the same preferences; leaving through the positive button stored
		// nothing, so the question comes again.
		start();
		AlertDialog dialog = pressBack();
		assertEquals("Rate It", shadowOf(dialog).getTitle());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		// The negative button is expected to open the store page and keep the activity open.
		assertEquals("market://details?id=com.bb.fancytextgenerator", shadowOf(activity).getNextStartedActivity().getDataString());
		// Clears remembered dialogs, so a null below means back showed no dialog now that a rating
		// is stored.
		ShadowAlertDialog.reset();
		assertNull(pressBack());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateWithoutStoreToastsAndStoresNothing() {
		// Makes startActivity throw when no activity resolves the intent, which stands for a
		// device without a store.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(pressBack(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Could not open Android market, please install the app from playstore.", ShadowToast.getTextOfLatestToast());
		// This is read from the activity's own preferences file, not the package-named one.
		assertNull(activity.getPreferences(Context.MODE_PRIVATE).getString("ratedalready", null));
	}

	@Test
	public void buttonShowsLoadedInterstitialAndRequestsNext() {
		// Lets the first posted loadAd finish.
		shadowOf(Looper.getMainLooper()).idle();
		// Reads a private field by name, so renaming that field breaks this test.
		InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitial");
		assertTrue(interstitial.isLoaded());
		activity.findViewById(R.id.button3).performClick();
		assertFalse(interstitial.isLoaded());
		shadowOf(Looper.getMainLooper()).idle();
		// The ad is loaded again only if closing it requested a new one.
		assertTrue(interstitial.isLoaded());
	}

	@Test
	public void menuOpensSettings() {
		// Routes the item through the options panel as a tap would, which reaches
		// onOptionsItemSelected.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().getItem(0));
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedBackgroundShowsOnResume() {
		activity.getSharedPreferences("com.bb.fancytextgenerator", Context.MODE_PRIVATE).edit().putInt("com.bb.fancytextgenerator.background", Color.BLUE).commit();
		// commit() has already written the value synchronously; pausing then resuming is expected
		// to make the activity apply the stored background.
		controller.pause().resume();
		assertEquals(Color.BLUE, ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
	}
}
