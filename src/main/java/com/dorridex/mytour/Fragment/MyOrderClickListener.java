/*
 * Click handler for MyFragment that opens the MyOrder screen from the fragment's host activity; it
 * keeps only the fragment it was built with.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyOrder;

class MyOrderClickListener implements View.OnClickListener
{
    final MyFragment fragment;

    MyOrderClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), MyOrder.class);
        fragment.startActivity(intent);
    }
}
