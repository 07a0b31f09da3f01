/*
 * Supplies the forum pages to a ViewPager, taking page titles from the titles array, and stores
 * each page it creates in a field of the owning ForumFragment. Pages 0, 1 and 3 are created once
 * and then reused. Page 2 depends on the saved isLogin and USERTYPE preferences, and is rebuilt on
 * every getItem call unless it is the meeting page.
 */
package com.dorridex.mytour.Fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorridex.mytour.widget.MyApplication;

public class ForumPagerAdapter extends FragmentPagerAdapter {
    final ForumFragment fragment;
    String titles[];
    String url;
    String type;

    public ForumPagerAdapter(ForumFragment forumfragment, FragmentManager fragmentManager, String as1[], String s, String s1) {
        super(fragmentManager);
        fragment = forumfragment;
        titles = as1;
        url = s;
        type = s1;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so the array length must match the cases getItem
        // handles; any index above 3 returns null.
        return titles.length;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
        default:
            return null;

        case 0:
            if (fragment.postFragment == null) {
                fragment.postFragment = new PostFragment();
            }
            return fragment.postFragment;

        case 1:
            if (fragment.travelFragment == null) {
                fragment.travelFragment = new TravelFragment();
            }
            return fragment.travelFragment;

        case 2:
            // While isLogin is 0 or absent, a new EmptyFrament is built on each call.
            if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
                fragment.emptyFragment = new EmptyFrament();
                return fragment.emptyFragment;
            } else {
                // Only USERTYPE 2 gets the cached MeetingFragment; a missing value falls to
                // MeetingJoinFragment.
                if (MyApplication.getConfigPrefs().getInt("USERTYPE", 0) != 2) {
                    fragment.meetingJoinFragment = new MeetingJoinFragment();
                    return fragment.meetingJoinFragment;
                }
                if (fragment.meetingFragment == null) {
                    fragment.meetingFragment = new MeetingFragment();
                }
                return fragment.meetingFragment;
            }

        case 3:
            break;
        }
        if (fragment.roomFragment == null) {
            fragment.roomFragment = new RoomFragment();
        }
        return fragment.roomFragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return titles[i];
    }
}
