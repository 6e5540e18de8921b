/*
 * Builds a bare ListView and has the hosting BaseActivity fill it with the preset strings, so
 * presets get the same row look and the same copy or share taps as generated text.
 */
package com.bb.fancytextgenerator;

import java.util.Arrays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/** The ready-made fancy texts of R.array.presets. */
public class PresetListFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		((BaseActivity) getActivity()).showRows(list, Arrays.asList(getResources().getStringArray(R.array.presets)));
		return list;
	}
}
