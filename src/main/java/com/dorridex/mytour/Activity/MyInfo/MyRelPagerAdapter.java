/*
 * Supplies the five pages of MyRelActivity's view pager. Titles come from the array passed at
 * construction, and each position maps to one fragment that is created on first request and cached
 * in a field of the activity. Because the fragments live on the activity, later getItem calls for
 * a position return the same instance instead of building a new one.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorridex.mytour.Fragment.My.MyBaseFragment;
import com.dorridex.mytour.Fragment.My.MyHelp;
import com.dorridex.mytour.Fragment.My.MyRelease;
import com.dorridex.mytour.Fragment.My.MyRoute;
import com.dorridex.mytour.Fragment.My.MyTieZi;
import com.dorridex.mytour.Fragment.My.MyTravel;

public class MyRelPagerAdapter
        extends FragmentPagerAdapter {
    final MyRelActivity relActivity;
    /**
     * Its length sets getCount. getItem maps only positions 0 to 4, so an array longer than five
     * makes getItem return null for the extra pages.
     */
    String[] titles;


    public MyRelPagerAdapter(MyRelActivity mra, FragmentManager ahobj, String[] title)
    {
        super(ahobj);
        relActivity = mra;
        titles = title;
    }


    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }


    public int getCount()
    {
        return titles.length;
    }



    /**
     * Positions 0 to 4 map to the route, release, help, post and travel fragments. For example,
     * position 3 creates MyTieZi on the first call, stores it in postFragment, and returns that
     * same object on every later call.
     */
    public Fragment getItem(int i)
    {
        MyBaseFragment myBaseFragment = null;

        switch(i)
        {
            case 0:
                if(relActivity.routeFragment==null)
                {
                    relActivity.routeFragment = new MyRoute();
                }
                myBaseFragment= relActivity.routeFragment;
                break;

            case 1:
                if(relActivity.releaseFragment==null)
                {
                    relActivity.releaseFragment = new MyRelease();
                }
                myBaseFragment= relActivity.releaseFragment;
                break;

            case 2:
                if(relActivity.helpFragment==null)
                {
                    relActivity.helpFragment= new MyHelp();
                }
                myBaseFragment= relActivity.helpFragment;
                break;

            case 3:
                if(relActivity.postFragment==null)
                {
                    relActivity.postFragment= new MyTieZi();
                }
                myBaseFragment= relActivity.postFragment;
               break;
            case 4:
                if(relActivity.travelFragment==null)
                {
                    relActivity.travelFragment= new MyTravel();
                }
                myBaseFragment= relActivity.travelFragment;
                break;

        }
        return myBaseFragment;
    }
}
