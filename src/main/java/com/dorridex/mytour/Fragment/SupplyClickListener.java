/*
 * Sends the user to one of two supply screens depending on the stored user type.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MySupply;
import com.dorridex.mytour.Activity.RegSupply;
import com.dorridex.mytour.R;

class SupplyClickListener implements View.OnClickListener
{
    final MyFragment fragment;

    SupplyClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // A "USERTYPE" of 1 opens RegSupply with the fragment's userInfo serialized under "info"
        // and a slide-in enter animation; any other value, including the default 0 when the key is
        // missing, opens MySupply.
        if (fragment.preferences.getInt("USERTYPE", 0) == 1)
        {
            Intent intent = new Intent(fragment.getActivity(), RegSupply.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", fragment.userInfo);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.trans_up_in, 0);
        }
        else
        {
            Intent intent = new Intent(fragment.getActivity(), MySupply.class);
            fragment.startActivity(intent);
        }
    }
}
