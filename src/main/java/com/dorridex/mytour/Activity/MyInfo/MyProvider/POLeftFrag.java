/*
 * Fragment with four radio tabs that swaps order fragments into container fragment_orders_3.
 * onCreateView inflates order_fragment, checks the create tab and shows a new PLOrderCreateT. It
 * then attaches one listener object per tab, each given this fragment. switchFragment replaces the
 * container's content with the given fragment and records it on the back stack. All transactions
 * use the host activity's fragment manager rather than a child manager.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PLOrderCreateT;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PLOrderFinishT;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PLOrderHandleT;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.PLOrderIngT;
import com.dorridex.mytour.R;

public class POLeftFrag extends Fragment {
    private RadioButton radioCreate;
    private RadioButton radioHandle;
    private RadioButton radioIng;
    private RadioButton radioFinish;

    PLOrderCreateT createFragment;
    PLOrderIngT ingFragment;
    PLOrderFinishT finishFragment;
    PLOrderHandleT handleFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.order_fragment, container, false);

        initViews(view);
        createFragment = new PLOrderCreateT();
        // The first fragment is committed without a back-stack entry, so Back cannot pop the
        // container back to empty; commit() is asynchronous and runs after this method returns the
        // view.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_orders_3, createFragment).commit();

        bindListeners();
        return view;
    }

    private void initViews(View view) {
        radioCreate = (RadioButton) view.findViewById(R.id.radio_create);
        // The create tab starts checked to match PLOrderCreateT being shown first.
        radioCreate.setChecked(true);
        radioIng = (RadioButton) view.findViewById(R.id.radio_ing);
        radioFinish = (RadioButton) view.findViewById(R.id.radio_finish);
        radioHandle = (RadioButton) view.findViewById(R.id.radio_handle);
    }

    private void bindListeners() {
        radioCreate.setOnClickListener(new ShowOrderCreateClickListener(this));
        radioIng.setOnClickListener(new ShowOrderIngClickListener(this));
        radioHandle.setOnClickListener(new ShowOrderHandleClickListener(this));
        radioFinish.setOnClickListener(new ShowOrderFinishClickListener(this));
    }

    //切换fragment
    public void switchFragment(Fragment targetFragment) {
        // Each switch is pushed on the back stack under the target's class name, so Back pops to
        // the previous fragment. commitAllowingStateLoss lets the switch run even after the
        // activity has saved its state, but then the change is lost if that state is restored.
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_orders_3, targetFragment)
                .addToBackStack(targetFragment.getClass().getName())
                .commitAllowingStateLoss();
    }
}
