/*
 * Click handler for MyFragment that starts MainActivity from the fragment's host activity; it
 * holds no state beyond the fragment reference.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.MainActivity;

class MainClickListener implements View.OnClickListener
{
    final MyFragment fragment;

    MainClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        fragment.startActivity(intent);
    }
}
