/*
 * Fragment with three radio tabs that swaps order fragments into container fragment_orders_2.
 * onCreateView inflates order_fragment_l, checks the first tab and shows a new PROrderIngL. It
 * then binds one listener per tab, each holding this fragment. switchFragment replaces the
 * container through the host activity's fragment manager and adds a back-stack entry.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PROrderFinishL;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PROrderHandleL;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PROrderIngL;
import com.dorridex.mytour.R;

public class PORightFrag extends Fragment {
    private RadioButton radioIng;
    private RadioButton radioHandle;
    private RadioButton radioFinish;

    PROrderIngL ingFragment;
    PROrderHandleL handleFragment;
    PROrderFinishL finishFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment_l, container, false);

        initViews(view);
        ingFragment = new PROrderIngL();
        // Shown without a back-stack entry, so the first tab's fragment stays as the base of the
        // container; the commit runs asynchronously after onCreateView returns.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_orders_2, ingFragment).commit();

        bindListeners();
        return view;
    }


    private void initViews(View view) {

        radioIng = (RadioButton) view.findViewById(R.id.radio_ing_l);
        // Checked here so the tab state matches PROrderIngL, the fragment shown first.
        radioIng.setChecked(true);

        radioHandle = (RadioButton) view.findViewById(R.id.radio_handle_l);

        radioFinish = (RadioButton) view.findViewById(R.id.radio_finish_l);
    }

    private void bindListeners() {
        // Listeners are bound only after initViews has assigned all three radio fields.
        radioIng.setOnClickListener(new ShowRightOrderIngClickListener(this));
        radioHandle.setOnClickListener(new ShowRightOrderHandleClickListener(this));
        radioFinish.setOnClickListener(new ShowRightOrderFinishClickListener(this));
    }

    //切换fragment
    public void switchFragment(Fragment targetFragment) {
        // The entry is named after the target's class; state-loss commits let a switch happen
        // after onSaveInstanceState, and such a change is dropped on restore.
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_orders_2, targetFragment)
                .addToBackStack(targetFragment.getClass().getName())
                .commitAllowingStateLoss();
    }
}
