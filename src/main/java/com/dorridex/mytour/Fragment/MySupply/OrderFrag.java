/*
 * Placeholder page whose whole view is one text view with a fixed label; it reads no layout,
 * arguments or saved state.
 */
package com.dorridex.mytour.Fragment.MySupply;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class OrderFrag extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created in code from the host activity each time and is not attached to the
        // container here.
        TextView textView = new TextView(getActivity());
        textView.setText("我的订单");
        return textView;
    }
}
