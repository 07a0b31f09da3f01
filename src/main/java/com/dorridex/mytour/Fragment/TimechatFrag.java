/*
 * Fragment whose view is just the inflated aspursh_view layout; inflating with a null root gives
 * the view no layout params from the container.
 */
package com.dorridex.mytour.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.mytour.R;

public class TimechatFrag extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View chatView = View.inflate(getActivity(),R.layout.aspursh_view,null);
        return chatView;
    }
}
