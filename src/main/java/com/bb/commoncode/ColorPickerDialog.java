/*
 * Builds an AlertDialog whose view stacks a colour swatch over red, green and blue SeekBars, seeds
 * the bars from the given colour, and repaints the swatch whenever a bar moves. The colour is
 * always recomputed from the bars, so the swatch and the OK result always match them. OK and
 * Cancel each reach the listener together with this picker. Nothing appears until show() is
 * called.
 */
package com.bb.commoncode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/** Red, green and blue SeekBars (0-255) over a swatch of the colour they make; OK hands it on. */
public class ColorPickerDialog {

	public interface OnColorPickerListener {
		void onCancel(ColorPickerDialog dialog);

		void onOk(ColorPickerDialog dialog, int color);
	}

	private final SeekBar[] bars = new SeekBar[3];

	private final AlertDialog dialog;

	public ColorPickerDialog(Context context, int color, final OnColorPickerListener listener) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final View swatch = new View(context);
		layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				swatch.setBackgroundColor(color());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			// Shifts of 16, 8 and 0 take the red, green and blue bytes, so 0x0A141E gives 10, 20
			// and 30; any alpha byte is dropped.
			bars[i].setProgress((color >> (16 - 8 * i)) & 0xFF);
			// The listener is attached after setProgress, so seeding fires no repaint; that is why
			// the swatch is painted once more after the loop.
			bars[i].setOnSeekBarChangeListener(update);
			layout.addView(bars[i]);
		}
		swatch.setBackgroundColor(color());
		dialog = new AlertDialog.Builder(context).setView(layout).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				listener.onOk(ColorPickerDialog.this, color());
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				listener.onCancel(ColorPickerDialog.this);
			}
		}).create();
	}

	private int color() {
		// Color.rgb makes the result opaque, whatever alpha the starting colour had.
		return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
	}

	public void show() {
		dialog.show();
	}
}
