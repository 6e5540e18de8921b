/*
 * Reuses AllStyleFragment's layout and Generate handling, shows a spinner of FancyStyle.NAMES, and
 * yields a single row in the picked style.
 */
package com.bb.fancytextgenerator;

import java.util.Collections;
import java.util.List;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/** The typed text in the one style picked by name. */
public class CustomStyleFragment extends AllStyleFragment {

	private Spinner stylePicker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		stylePicker = view.findViewById(R.id.stylePicker);
		stylePicker.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, FancyStyle.NAMES));
		stylePicker.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	protected List<String> styled(String text) {
		// Spinner positions equal style indices because the adapter lists NAMES in order; when the
		// user has picked nothing, the spinner reports its first item.
		return Collections.singletonList(FancyStyle.apply(stylePicker.getSelectedItemPosition(), text));
	}
}
