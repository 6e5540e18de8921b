/*
 * Inflates the style layout and, on Generate, passes the rows from styled() to the hosting
 * BaseActivity to show in R.id.list. Empty input only shows a toast and leaves the list untouched.
 * By default styled() gives one row per FancyStyle in NAMES order, and subclasses override it to
 * change what one Generate yields.
 */
package com.bb.fancytextgenerator;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

/** The typed text in every style, one row a style. */
public class AllStyleFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_style, container, false);
		final EditText input = view.findViewById(R.id.input);
		view.findViewById(R.id.generate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString();
				if (text.length() == 0) {
					Toast.makeText(getActivity(), "Please enter some text", Toast.LENGTH_SHORT).show();
				} else {
					((BaseActivity) getActivity()).showRows(view.findViewById(R.id.list), styled(text));
				}
			}
		});
		return view;
	}

	protected List<String> styled(String text) {
		List<String> rows = new ArrayList<String>();
		// The loop is bounded by NAMES, so UPPER and LOWER must be at least as long.
		for (int style = 0; style < FancyStyle.NAMES.length; style++) {
			rows.add(FancyStyle.apply(style, text));
		}
		return rows;
	}
}
