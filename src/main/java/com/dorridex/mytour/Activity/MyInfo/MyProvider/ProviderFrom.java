/*
 * Hosts two order tabs and swaps fragments into container fragment_orders_1. onCreate builds the
 * views, shows a new POLeftFrag with a plain commit, and attaches tab listeners that hold this
 * activity. switchFragment replaces the container and pushes the target's class name on the back
 * stack. The activity's own onClick does nothing, so clicks are handled by the listener objects
 * set on the views.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class ProviderFrom extends FragmentActivity implements View.OnClickListener {

    POLeftFrag leftFragment;
    PORightFrag rightFragment;

    private RadioButton radioLeftTab;
    private RadioButton radioRightTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_provider_form);
        // initViews runs first because the tab listeners below are set on the radio fields it
        // assigns.
        initViews();
        leftFragment = new POLeftFrag();
        // POLeftFrag and PORightFrag commit into this same activity's fragment manager, so their
        // containers share its back stack with this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_orders_1, leftFragment).commit();
        radioLeftTab.setOnClickListener(new LeftFragClickListener(this));
        radioRightTab.setOnClickListener(new RightFragClickListener(this));
    }

    private void initViews() {

        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.provider_form_title_bar);
        TitleBarHelper.initTitleBar(this, titleLayout);

        LinearLayout back = (LinearLayout) findViewById(R.id.provide_list_finish);
        back.setOnClickListener(new FromFinishListener(this));

        radioLeftTab = (RadioButton) findViewById(R.id.radio_left);
        // The left tab starts checked to match POLeftFrag being shown first.
        radioLeftTab.setChecked(true);
        radioRightTab = (RadioButton) findViewById(R.id.radio_right);
    }

    /**
     * Empty; present only to satisfy View.OnClickListener.
     */
    @Override
    public void onClick(View v) {

    }

    //切换fragment
    public void switchFragment(Fragment targetFragment) {
        // Because this commit allows state loss, a switch after onSaveInstanceState still runs,
        // but it is not restored with the saved state.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_orders_1, targetFragment)
                .addToBackStack(targetFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Since finish() runs first, Back leaves the screen even when switchFragment has
            // pushed entries.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
