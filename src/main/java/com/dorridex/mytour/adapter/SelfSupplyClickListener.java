/*
 * Click handler that LifeAdapter sets on the action button of a status-2 row, one whose userid
 * matches the stored userid. When USERTYPE is 2 or isLogin is 0, it only shows a toast and
 * returns. In any other state it opens RegSupply.
 */
package com.dorridex.mytour.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Activity.RegSupply;
import com.dorridex.mytour.widget.MyApplication;

class SelfSupplyClickListener implements View.OnClickListener {
    final LifeAdapter owner;

    SelfSupplyClickListener(LifeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.prefs.getInt("USERTYPE", 0) == 2 || owner.prefs.getInt("isLogin", 0) == 0) {
            Toast.makeText(MyApplication.getAppContext(), "不能给自己提供帮助", Toast.LENGTH_SHORT).show();
            return;
        } else {
            Intent intent1 = new Intent(owner.context,
                    RegSupply.class);
            (owner.context).startActivity(intent1);
        }
    }
}
