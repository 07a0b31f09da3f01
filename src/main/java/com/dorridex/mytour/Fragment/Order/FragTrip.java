/*
 * Hosts the trip-order tabs: four radio buttons, each putting a new list fragment for one order
 * state into the inner container. When the view is created the create tab is checked and an
 * OrderCreateT is placed by a plain commit with no back-stack entry. Clicks then go through the
 * Trip*Listener classes, which make a fresh fragment, store it in the matching field and call
 * switchFragment. The activity's fragment manager runs the transactions, so it must find
 * left_container_trip in the activity's views.
 */
package com.dorridex.mytour.Fragment.Order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dorridex.mytour.Fragment.Order.Travel.OrderCreateT;
import com.dorridex.mytour.Fragment.Order.Travel.OrderFinishT;
import com.dorridex.mytour.Fragment.Order.Travel.OrderHandleT;
import com.dorridex.mytour.Fragment.Order.Travel.OrderIngT;
import com.dorridex.mytour.R;

public class FragTrip extends Fragment {
    private RadioButton createRadio;
    private RadioButton ingRadio;
    private RadioButton finishRadio;
    private RadioButton handleRadio;
    /**
     * Most recent fragment per tab, set by the listeners in this package.
     */
    OrderCreateT createFrag;
    OrderIngT ingFrag;
    OrderHandleT handleFrag;
    OrderFinishT finishFrag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order_triptypes, container, false);
        bindViews(view);
        // The initial commit skips the back stack, so Back does not undo it into an empty
        // container.
        createFrag = new OrderCreateT();
        FragmentTransaction f = getActivity().getSupportFragmentManager().beginTransaction();
        f.replace(R.id.left_container_trip, createFrag);
        f.commit();
        // Runs after bindViews has set the radio fields the listeners are attached to.
        bindListeners();
        return view;
    }
    private void bindViews(View v){
        createRadio = (RadioButton) v.findViewById(R.id.left_radio_create);
        // The create tab starts checked because its fragment is the one shown first.
        createRadio.setChecked(true);
        ingRadio = (RadioButton) v.findViewById(R.id.left_radio_ing);
        finishRadio = (RadioButton) v.findViewById(R.id.left_radio_finish);
        handleRadio = (RadioButton) v.findViewById(R.id.left_radio_handle);
    }

    private void bindListeners(){
        createRadio.setOnClickListener(new TripCreateListener(this));
        ingRadio.setOnClickListener(new TripIngListener(this));
        handleRadio.setOnClickListener(new TripHandleListener(this));
        finishRadio.setOnClickListener(new TripFinishListener(this));
    }


    /**
     * Replaces the container's content and pushes an entry named by the fragment's class, one per
     * click, so Back returns to the previous tab. commitAllowingStateLoss accepts commits after
     * state is saved, and such a change is lost on restore.
     */
    public void switchFragment(Fragment f) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.left_container_trip, f)
                .addToBackStack(f.getClass().getName())
                .commitAllowingStateLoss();
    }
}
