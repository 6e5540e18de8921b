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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.bb.commoncode.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/** Starts the app as the launcher would and writes a picture of its window to target/main.png. */
	@Test
	public void startsAtAllStyles() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MainActivity activity = (MainActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertEquals(AllStyleFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getClass());
		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static AlertDialog pressBack(MainActivity activity) {
		activity.onBackPressed();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backOffersRatingUntilRated() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(pressBack(activity), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = pressBack(activity);
		assertEquals("Rate It", shadowOf(dialog).getTitle());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertEquals("market://details?id=com.bb.fancytextgenerator", shadowOf(activity).getNextStartedActivity().getDataString());
		ShadowAlertDialog.reset();
		assertNull(pressBack(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateWithoutStoreToastsAndStoresNothing() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity.getApplication()).checkActivities(true);
		click(pressBack(activity), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Could not open Android market, please install the app from playstore.", ShadowToast.getTextOfLatestToast());
		assertNull(activity.getPreferences(0).getString("ratedalready", null));
	}

	@Test
	public void menuOpensSettings() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().getItem(0));
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedBackgroundShowsOnResume() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().getSharedPreferences("com.bb.fancytextgenerator", Context.MODE_PRIVATE).edit().putInt("com.bb.fancytextgenerator.background", Color.BLUE).commit();
		controller.pause().resume();
		assertEquals(Color.BLUE, ((ColorDrawable) controller.get().findViewById(R.id.mainLayout).getBackground()).getColor());
	}
}
