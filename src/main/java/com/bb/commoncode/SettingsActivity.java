/*
 * Lets the user pick background color, font color, font size and shape color, storing each as an
 * int in shared preferences under a key made of the package name and a suffix, then restyling the
 * screen from those preferences. Every picker opens with the currently stored value or the
 * Constants default, saves with commit, and then calls applyChanges, which reads all values back
 * from preferences rather than taking them from the picker. onResume also calls applyChanges, so
 * the stored look is applied whenever the screen comes to the front. A banner ad loads at
 * creation, and an interstitial is shown as soon as its load completes.
 */
package com.bb.commoncode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bb.fancytextgenerator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends Activity {

	private AdView adView;

	private SharedPreferences prefs;

	private LinearLayout mainLayout;

	private InterstitialAd interstitial;

	/**
	 * Reads the four settings afresh on each call, substituting Constants defaults for any missing
	 * key. It paints the main layout with the background color and gives each of the six labels
	 * the font size, the font color and the shape color as its background.
	 * TextView.setTextSize(float) treats the number as scaled pixels.
	 */
	private void applyChanges() {

		final String background = getApplicationContext().getPackageName() + ".background";
		final String fontcolor = getApplicationContext().getPackageName() + ".fontcolor";
		final String fontsize = getApplicationContext().getPackageName() + ".fontsize";
		final String shape = getApplicationContext().getPackageName() + ".shape";

		LinearLayout mainLinearLayout = findViewById(R.id.mainLayout);
		mainLinearLayout.setBackgroundColor(prefs.getInt(background, Constants.BACKGROUNDCOLOR));

		((TextView) findViewById(R.id.basicSettingsTV)).setTextColor(prefs.getInt(fontcolor, Constants.FONTCOLOR));
		((TextView) findViewById(R.id.basicSettingsTV)).setTextSize(prefs.getInt(fontsize, Constants.FONTSIZE));
		((TextView) findViewById(R.id.basicSettingsTV)).setBackgroundColor(prefs.getInt(shape, Constants.SHAPE));

		((TextView) findViewById(R.id.backGroundColorTV)).setTextColor(prefs.getInt(fontcolor, Constants.FONTCOLOR));
		((TextView) findViewById(R.id.backGroundColorTV)).setTextSize(prefs.getInt(fontsize, Constants.FONTSIZE));
		((TextView) findViewById(R.id.backGroundColorTV)).setBackgroundColor(prefs.getInt(shape, Constants.SHAPE));

		((TextView) findViewById(R.id.fontColorTV)).setTextSize(prefs.getInt(fontsize, Constants.FONTSIZE));
		((TextView) findViewById(R.id.fontColorTV)).setTextColor(prefs.getInt(fontcolor, Constants.FONTCOLOR));
		((TextView) findViewById(R.id.fontColorTV)).setBackgroundColor(prefs.getInt(shape, Constants.SHAPE));

		((TextView) findViewById(R.id.fontSizeTV)).setTextSize(prefs.getInt(fontsize, Constants.FONTSIZE));
		((TextView) findViewById(R.id.fontSizeTV)).setTextColor(prefs.getInt(fontcolor, Constants.FONTCOLOR));
		((TextView) findViewById(R.id.fontSizeTV)).setBackgroundColor(prefs.getInt(shape, Constants.SHAPE));

		((TextView) findViewById(R.id.shapeColorTV)).setTextSize(prefs.getInt(fontsize, Constants.FONTSIZE));
		((TextView) findViewById(R.id.shapeColorTV)).setTextColor(prefs.getInt(fontcolor, Constants.FONTCOLOR));
		((TextView) findViewById(R.id.shapeColorTV)).setBackgroundColor(prefs.getInt(shape, Constants.SHAPE));

		((TextView) findViewById(R.id.resetDefault)).setTextSize(prefs.getInt(fontsize, Constants.FONTSIZE));
		((TextView) findViewById(R.id.resetDefault)).setTextColor(prefs.getInt(fontcolor, Constants.FONTCOLOR));
		((TextView) findViewById(R.id.resetDefault)).setBackgroundColor(prefs.getInt(shape, Constants.SHAPE));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		// The preferences file is named after the package and kept private to the app.
		// Keys are also prefixed with the package name, as Constants.createShape expects.
		prefs = getApplicationContext().getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);

		mainLayout = findViewById(R.id.mainLayout);

		// Look up the AdView as a resource and load a request.
		adView = findViewById(R.id.adView);
		// One request object serves both the banner here and the interstitial below.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		// Set the AdListener.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Showing from the load callback means the interstitial appears once per onCreate,
				// as soon as it is ready, rather than at a chosen moment.
				displayInterstitial();
			}
		});

		findViewById(R.id.background).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker starts at the stored background color, or BACKGROUNDCOLOR when none
				// has been saved yet.
				ColorPickerDialog colorPickerDialog = new ColorPickerDialog(SettingsActivity.this, prefs.getInt(getApplicationContext().getPackageName() + ".background", Constants.BACKGROUNDCOLOR),
						new ColorPickerDialog.OnColorPickerListener() {

							@Override
							public void onCancel(ColorPickerDialog dialog) {
							}

							@Override
							public void onOk(ColorPickerDialog dialog, int color) {
								// commit() writes synchronously, so applyChanges below already sees
								// the new color.
								prefs.edit().putInt(getApplicationContext().getPackageName() + ".background", color).commit();
								applyChanges();
							}
						});
				colorPickerDialog.show();
			}
		});

		findViewById(R.id.fontcolor).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ColorPickerDialog colorPickerDialog = new ColorPickerDialog(SettingsActivity.this, prefs.getInt(getApplicationContext().getPackageName() + ".fontcolor", Constants.FONTCOLOR),
						new ColorPickerDialog.OnColorPickerListener() {

							@Override
							public void onCancel(ColorPickerDialog dialog) {
							}

							@Override
							public void onOk(ColorPickerDialog dialog, int color) {
								prefs.edit().putInt(getApplicationContext().getPackageName() + ".fontcolor", color).commit();
								applyChanges();
							}
						});
				colorPickerDialog.show();
			}
		});

		findViewById(R.id.fontsizeLL).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Every entry ends in "px", and the click handler depends on that two-character
				// suffix when it strips it to get the number.
				final CharSequence[] sizes = { "8px", "10px", "12px", "14px", "16px", "18px", "20px", "22px", "24px", "26px", "28px", "30px", "32px", "34px", "36px", "38px", "40px", "42px", "44px", "46px", "48px",
						"50px" };

				AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
				builder.setTitle("Select font size");
				builder.setItems(sizes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String selectedText = (String) sizes[which];

						// Removes the last two characters and parses the rest, so for "14px"
						// (length 4) substring(0, 2) yields "14" and the int 14 is stored.
						prefs.edit().putInt(getApplicationContext().getPackageName() + ".fontsize", Integer.parseInt(selectedText.substring(0, selectedText.length() - 2))).commit();
						applyChanges();
					}
				});

				builder.create().show();
			}
		});

		findViewById(R.id.shapecolor).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens at the stored shape color, falling back to SHAPE, the same key and default
				// that Constants.createShape uses.
				ColorPickerDialog colorPickerDialog = new ColorPickerDialog(SettingsActivity.this, prefs.getInt(getApplicationContext().getPackageName() + ".shape", Constants.SHAPE),
						new ColorPickerDialog.OnColorPickerListener() {

							@Override
							public void onCancel(ColorPickerDialog dialog) {
							}

							@Override
							public void onOk(ColorPickerDialog dialog, int color) {
								prefs.edit().putInt(getApplicationContext().getPackageName() + ".shape", color).commit();

								// shape is selected.
								prefs.edit().putInt(getApplicationContext().getPackageName() + ".drawable", 0).commit();
								// Both writes are committed before this call, so the labels pick
								// up the new shape color straight away.
								applyChanges();
							}
						});
				colorPickerDialog.show();
			}
		});

		// Writes every stored setting, including the drawable flag, back to its Constants default
		// with separate commits, then refreshes the screen once all five are saved.
		findViewById(R.id.resetDefault).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// store default values.
				prefs.edit().putInt(getApplicationContext().getPackageName() + ".fontsize", Constants.FONTSIZE).commit();

				prefs.edit().putInt(getApplicationContext().getPackageName() + ".background", Constants.BACKGROUNDCOLOR).commit();

				prefs.edit().putInt(getApplicationContext().getPackageName() + ".fontcolor", Constants.FONTCOLOR).commit();

				prefs.edit().putInt(getApplicationContext().getPackageName() + ".shape", Constants.SHAPE).commit();

				prefs.edit().putInt(getApplicationContext().getPackageName() + ".drawable", Constants.DRAWABLE).commit();
				applyChanges();
			}
		});
	}

	@Override
	protected void onResume() {
		// onResume follows onCreate, so this call also styles the screen on first display, not
		// only when returning to it.
		applyChanges();
		super.onResume();
	}

	/**
	 * Called from the interstitial's onAdLoaded callback, after the ad has finished loading.
	 */
	public void displayInterstitial() {
		// If the interstitial was successfully loaded earlier, then it will be displayed.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
