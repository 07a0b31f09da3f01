/*
 * Full-screen pager over image URLs passed in the intent under "image_urls". It opens at
 * "image_index" and uses "flag" to tell the fragments whether the paths are local. onCreate wires
 * up the adapter and the page-change listener, and on recreation a saved position overrides the
 * intent index. onSaveInstanceState records the current page.
 */
package com.dorridex.mytour.Activity.Life.image;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import com.dorridex.mytour.R;

import java.util.ArrayList;

public class ImagePagerActivity extends FragmentActivity {
    HackyViewPager viewPager ;
    private int currentPosition;
    TextView pageCounter;
    boolean flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_detail_fragment);
        currentPosition = getIntent().getIntExtra("image_index", 0);
        // A missing list gives a null that the adapter counts as zero pages.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        flag = getIntent().getBooleanExtra("flag",false);
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this,getSupportFragmentManager(), urls);
        viewPager.setAdapter(imagePagerAdapter);
        pageCounter = (TextView) findViewById(R.id.counter);
        // The counter starts at 1 whatever the start index.
        String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        pageCounter.setText(text);
        // The listener is added before setCurrentItem, so a start index other than 0 fires
        // onPageSelected and corrects the counter.
        viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }
}
