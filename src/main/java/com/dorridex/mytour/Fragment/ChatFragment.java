/*
 * Shows the static chat_main_layout with no behaviour of its own; onCreate only defers to the
 * superclass.
 */
package com.dorridex.mytour.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.mytour.R;

public class ChatFragment extends Fragment {
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so the layout parameters of its XML root are
		// not applied against the container.
		return View.inflate(getActivity(), R.layout.chat_main_layout, null);
	}
}
