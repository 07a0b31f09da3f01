/*
 * Placeholder page that inflates empty_layout. Its btn_empty button is wired to
 * EmptyFramentClickListener, which receives this fragment so the handler can act on it.
 */
package com.dorridex.mytour.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorridex.mytour.R;

public class EmptyFrament extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView=View.inflate(getActivity(), R.layout.empty_layout, null);
        // The button is looked up in the freshly inflated root, which is returned afterwards as
        // the fragment's view.
        Button btn=(Button)rootView.findViewById(R.id.btn_empty);
        btn.setOnClickListener(new EmptyFramentClickListener(this));
        return rootView;
    }
}
