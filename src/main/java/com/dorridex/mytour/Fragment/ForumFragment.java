/*
 * Hosts the forum's four sections in a ViewPager driven by a PagerSlidingTabStrip, under a title
 * bar and above a join/publish area. initViews runs from onCreateView. It finds the views, checks
 * the first radio and gives the pager a ForumPagerAdapter built from the titles, sorted by
 * createtime descending. Page changes and join clicks go to ForumPageChangeListener and
 * ForumPublishClickListener, which get this fragment and can reach its package-visible fields such
 * as the child fragment slots, titleView and primitiveTabIndex.
 */
package com.dorridex.mytour.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.view.PagerSlidingTabStrip;

public class ForumFragment extends Fragment {
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private View rootView;

	private static final String[] titles=new String[]{"闲聊","游记","会议室","议事厅"};
    int primitiveTabIndex=1;//当前位置，默认位于1

	private RadioButton firstRadio;
	LinearLayout joinLayout;
    PostFragment postFragment;
    TravelFragment travelFragment;
    MeetingFragment meetingFragment;
    RoomFragment roomFragment;
	EmptyFrament emptyFragment;
    MeetingJoinFragment meetingJoinFragment;
    TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.forum_layout, null);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView) {

        LinearLayout titleBarLayout = (LinearLayout)rootView.findViewById(R.id.fafragment_title);
        TitleBarHelper.applyTo(this.getActivity(), titleBarLayout);
        firstRadio=(RadioButton)rootView.findViewById(R.id.first_radio);//闲聊组按钮
        firstRadio.setChecked(true);
        viewPager=(ViewPager)rootView.findViewById(R.id.view_pager_forum);//整个滑动
        // A limit of 4 pages on each side of the current one keeps every other page of a four-page
        // pager alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        tabStrip=(PagerSlidingTabStrip)rootView.findViewById(R.id.tabstrip_forum);//每个tab的显示样式

        // The titles array and the createtime/desc sort pair are passed to the adapter, together
        // with the child fragment manager so the pages are nested under this fragment.
        viewPager.setAdapter(new ForumPagerAdapter(this, getChildFragmentManager(), titles, "createtime", "desc"));//设置适配器

        tabStrip.setViewPager(viewPager);
        // The page-change listener is set on the tab strip rather than directly on the pager.
        tabStrip.setOnPageChangeListener(new ForumPageChangeListener(this));
        titleView=(TextView)rootView.findViewById(R.id.forum_title);

        joinLayout=(LinearLayout)rootView.findViewById(R.id.join_layout);
        joinLayout.setOnClickListener(new ForumPublishClickListener(this));

    }

}
