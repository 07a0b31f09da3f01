/*
 * Shows a static page with one prompt and one button, and the button's click handler is its only
 * behaviour. Nothing is loaded and no state is kept, so rebuilding the view on return gives the
 * same page.
 */
package com.dorridex.mytour.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorridex.mytour.R;

/**
 * Placeholder page that reuses empty_layout with its own prompt and button text.
 */
public class MeetingJoinFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, and the fragment machinery adds the returned root to its
        // container.
        View rootView=View.inflate(getActivity(), R.layout.empty_layout, null);
        Button btn=(Button)rootView.findViewById(R.id.btn_empty);
        TextView view=(TextView)rootView.findViewById(R.id.txt_empty);
        view.setText("会议室是帮客谈论机密的地方哦~");
        btn.setText("加入帮客");
        // Click handling lives in MeetingJoinClickListener, which receives this fragment.
        btn.setOnClickListener(new MeetingJoinClickListener(this));
        return rootView;
    }
}
