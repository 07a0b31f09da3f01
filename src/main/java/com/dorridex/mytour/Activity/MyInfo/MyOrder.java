/*
 * Hosts the order lists as two tabs over one fragment container. onCreate shows a FragTrip without
 * adding it to the back stack. The trip and life tab listeners receive this activity, so they can
 * swap fragments through switchFragment. The back key and the back row both finish the activity
 * outright.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dorridex.mytour.Fragment.Order.FragLife;
import com.dorridex.mytour.Fragment.Order.FragTrip;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class MyOrder extends FragmentActivity implements View.OnClickListener {
    private RadioButton tripTab, lifeTab;
    FragTrip tripFragment;
    FragLife lifeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_order);

        initViews();

        tripFragment = new FragTrip();
        // Replacing without addToBackStack makes FragTrip the base screen with nothing beneath it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, tripFragment).commit();


        tripTab.setOnClickListener(new TripTabClickListener(this));

        lifeTab.setOnClickListener(new LifeTabClickListener(this));
    }

    private void initViews() {
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.orderTitleLayout);
        TitleBarHelper.initTitleBar(this, titleLayout);
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.order_back_layout);
        backLayout.setOnClickListener(this);

        tripTab = (RadioButton) findViewById(R.id.tabOne);
        tripTab.setChecked(true);
        lifeTab = (RadioButton) findViewById(R.id.tabThree);
    }

    /**
     * Each switch is pushed onto the back stack under the fragment's class name.
     * commitAllowingStateLoss lets it commit even after the state has been saved, but such a
     * transaction can be lost if the activity is restored.
     */
    public void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer,fragment)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_back_layout:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Only the first back key event is handled, and it finishes the activity instead of
        // popping the entries that switchFragment pushed.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            this.finish();
            ret = true;
        }else{
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
