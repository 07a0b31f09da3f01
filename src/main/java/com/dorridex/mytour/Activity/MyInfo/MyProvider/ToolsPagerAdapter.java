/*
 * Supplies the ProviderTools pager with its pages. The titles array given at construction sets
 * both the page titles and the page count. Positions 0 to 3 map to the hotel, admission ticket,
 * train ticket and air ticket fragments. Each fragment is created once and cached in a
 * ProviderTools field, so later requests for the same position return the same instance.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.support.v4.app.Fragment;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmissionTicketFrag;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air.AirTicketFrag;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelFrag;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.TrainTicketFrag;

public class ToolsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{

    public ToolsPagerAdapter(ProviderTools providertools, android.support.v4.app.FragmentManager fragmentManager, String titles[])
    {
        super(fragmentManager);
        tools = providertools;
        this.titles = titles;
    }

    public CharSequence getPageTitle(int i)
    {
        return titles[i];
    }

    public int getCount()
    {
        return titles.length;
    }

    @Override
    public Fragment getItem(int i)
    {
        Fragment fragment;
        switch(i)
        {
        // Positions past 3 yield null, so the titles array should hold no more than four entries,
        // since its length sets the page count.
        default:
            fragment = null;
            break;

        case 0:
            if(tools.hotelFrag == null)
                tools.hotelFrag = new HotelFrag();
            fragment = tools.hotelFrag;
            break;

        case 1:
            if(tools.admissionTicketFrag == null)
                tools.admissionTicketFrag = new AdmissionTicketFrag();
            fragment = tools.admissionTicketFrag;
            break;

        case 2:
            if(tools.trainTicketFrag == null)
                tools.trainTicketFrag = new TrainTicketFrag();
            fragment = tools.trainTicketFrag;
            break;

        case 3:
            if(tools.airTicketFrag == null)
                tools.airTicketFrag = new AirTicketFrag();
            fragment = tools.airTicketFrag;
            break;
        }
        return fragment;
    }

    String titles[];
    final ProviderTools tools;
}
