/*
 * Base for the hosting activities. Its single Settings menu entry opens SettingsActivity, and
 * showRows fills any ListView with texts drawn in the look stored in preferences. Tapping a row
 * offers a list of options: the first copies the text to the clipboard, and any other shares it
 * through a chooser. Subclasses must supply displayInterstitial.
 */
package com.bb.fancytextgenerator;

import java.util.List;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bb.commoncode.Constants;
import com.bb.commoncode.SettingsActivity;

public abstract class BaseActivity extends FragmentActivity {

	public abstract void displayInterstitial();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add("Settings");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is not checked, so every menu item opens SettingsActivity.
		startActivity(new Intent(this, SettingsActivity.class));
		return true;
	}

	/**
	 * Fills the list with one row a text, styled from the package-named preferences; tapping a row
	 * offers Constants.options for its text.
	 */
	public void showRows(ListView list, List<String> rows) {
		// The preferences object is captured once but read on every getView, so rows redrawn after
		// a settings change pick up the new values.
		final SharedPreferences prefs = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// simple_list_item_1 has a TextView as its root, so the cast holds; super.getView
				// also reuses convertView when one is given.
				TextView row = (TextView) super.getView(position, convertView, parent);
				// Keys are the package name plus a suffix, and the Constants defaults apply when a
				// key is unset; the font size is taken in sp.
				row.setTextColor(prefs.getInt(getPackageName() + ".fontcolor", Constants.FONTCOLOR));
				row.setTextSize(prefs.getInt(getPackageName() + ".fontsize", Constants.FONTSIZE));
				row.setBackground(Constants.createShape(BaseActivity.this, prefs));
				return row;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final String text = (String) parent.getItemAtPosition(position);
				new AlertDialog.Builder(BaseActivity.this).setItems(Constants.options, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Index 0 copies; any other index shares, and the chooser takes that
						// option's label as its title.
						if (which == 0) {
							((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(text, text));
							Toast.makeText(BaseActivity.this, "Text copied", Toast.LENGTH_SHORT).show();
						} else {
							Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
							startActivity(Intent.createChooser(send, Constants.options[which]));
						}
					}
				}).show();
			}
		});
	}
}
