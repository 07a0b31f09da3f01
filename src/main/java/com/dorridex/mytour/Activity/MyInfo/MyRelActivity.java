/*
 * Shows the user's own content in five swipeable tabs. A ViewPager is fed by MyRelPagerAdapter
 * with the tabTitles array, and a PagerSlidingTabStrip is bound to that pager. The back row is
 * handled by BackClickListener rather than by this activity.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorridex.mytour.Fragment.My.MyHelp;
import com.dorridex.mytour.Fragment.My.MyRelease;
import com.dorridex.mytour.Fragment.My.MyRoute;
import com.dorridex.mytour.Fragment.My.MyTieZi;
import com.dorridex.mytour.Fragment.My.MyTravel;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.view.PagerSlidingTabStrip;

public class MyRelActivity extends FragmentActivity {

    MyRoute routeFragment;
    MyRelease releaseFragment;
    MyHelp helpFragment;
    MyTieZi postFragment;
    MyTravel travelFragment;
    /**
     * Tab titles in display order, handed to the adapter.
     */
    private static final String [] tabTitles = {"我的行程", "出行求助", "生活求助", "我的帖子", "我的游记"};
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_rel);

        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        TitleBarHelper.initTitleBar(this, titleLayout);

        initViews();
    }

    private void initViews() {
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.rel_back_layout);
        backLayout.setOnClickListener(new BackClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.my_rel_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.my_rel_tabs);

        // A limit of 5 covers the at most four neighbours of any page among five. All pages
        // therefore stay alive once created, and their state survives swiping between tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new MyRelPagerAdapter(this, getSupportFragmentManager(), tabTitles));
        tabStrip.setViewPager(viewPager);
    }

}
