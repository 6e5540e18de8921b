/*
 * Holds the default font size and colors that the settings screen falls back to when nothing is
 * stored and writes back on reset, plus a helper that builds a filled rectangle drawable colored
 * from the stored shape preference.
 */
package com.bb.commoncode;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class Constants {

	public static final int FONTSIZE = 16;
	public static final int BACKGROUNDCOLOR = Color.parseColor("#F7FE2E");
	public static final int FONTCOLOR = Color.parseColor("#000000");
	public static final int SHAPE = Color.parseColor("#FFFFFF");

	/**
	 * Reset writes this value to the ".drawable" preference, while choosing a shape color in
	 * SettingsActivity writes 0 there instead.
	 */
	public static final int DRAWABLE = 1;

	public static final String options[] = { "Copy Text", "Share Text" };

	public static ShapeDrawable createShape(Activity activity, SharedPreferences prefs) {
		ShapeDrawable shapedrawable = new ShapeDrawable(new RectShape());
		// The key is the package name plus ".shape", the same key SettingsActivity writes; when
		// nothing is stored the white SHAPE default is used.
		shapedrawable.getPaint().setColor(prefs.getInt(activity.getApplicationContext().getPackageName() + ".shape", Constants.SHAPE)); // background color
		shapedrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		shapedrawable.getPaint().setStrokeWidth(1); // border size
		shapedrawable.getPaint().setPathEffect(new CornerPathEffect(10));
		return shapedrawable;
	}
}
