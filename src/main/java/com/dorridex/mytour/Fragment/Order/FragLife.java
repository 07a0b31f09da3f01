/*
 * Hosts the life-order tabs: four radio buttons, each swapping the inner container to a new list
 * fragment for one order state. On view creation the create tab is checked and its fragment is
 * placed with a plain commit and no back-stack entry. Later clicks go to the Life*Listener
 * classes, which build a fresh fragment, store it in the matching field and call switchFragment.
 * Both paths use the activity's fragment manager, so the container id has to be found in the
 * activity's views.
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

import com.dorridex.mytour.Fragment.Order.Life.OrderCreateL;
import com.dorridex.mytour.Fragment.Order.Life.OrderFinishL;
import com.dorridex.mytour.Fragment.Order.Life.OrderHandleL;
import com.dorridex.mytour.Fragment.Order.Life.OrderIngL;
import com.dorridex.mytour.R;

public class FragLife extends Fragment {
    private RadioButton createRadio;
    private RadioButton ingRadio;
    private RadioButton finishRadio;
    private RadioButton handleRadio;
    /**
     * Latest fragment shown for each tab; package-private so the listeners can set it.
     */
    OrderCreateL createFrag;
    OrderIngL ingFrag;
    OrderFinishL finishFrag;
    OrderHandleL handleFrag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order_lifetypes, container, false);
        bindViews(view);
        // The first tab's fragment is not put on the back stack, so Back never pops it and leaves
        // an empty container.
        createFrag = new OrderCreateL();
        FragmentTransaction f = getActivity().getSupportFragmentManager().beginTransaction();
        f.replace(R.id.left_container_life, createFrag);
        f.commit();
        // Must follow bindViews, because the listeners are set on the radio fields it fills.
        bindListeners();
        return view;
    }

    private void bindViews(View v){
        createRadio = (RadioButton) v.findViewById(R.id.left_radio_create);
        // Checked at start to match the create fragment placed in onCreateView.
        createRadio.setChecked(true);
        ingRadio = (RadioButton) v.findViewById(R.id.left_radio_ing);
        finishRadio = (RadioButton) v.findViewById(R.id.left_radio_finish);
        handleRadio = (RadioButton) v.findViewById(R.id.left_radio_handle);
    }
    private void bindListeners(){
        createRadio.setOnClickListener(new LifeCreateListener(this));
        ingRadio.setOnClickListener(new LifeIngListener(this));
        handleRadio.setOnClickListener(new LifeHandleListener(this));
        finishRadio.setOnClickListener(new LifeFinishListener(this));
    }

    /**
     * Each call replaces the container's fragment and adds one back-stack entry named after the
     * fragment's class, so Back steps through earlier tabs. commitAllowingStateLoss lets a click
     * commit after state is saved, but such a change is not restored.
     */
    public void switchFragment(Fragment f) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.left_container_life, f)
                .addToBackStack(f.getClass().getName())
                .commitAllowingStateLoss();
    }
}
