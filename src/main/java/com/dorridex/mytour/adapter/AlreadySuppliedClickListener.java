/*
 * Click handler that LifeAdapter attaches to a row's action button when the row's status is 3.
 * When the stored USERTYPE is 2 or isLogin is 0, it shows a toast and stays on the list. Otherwise
 * it opens RegSupply with the adapter's context.
 */
package com.dorridex.mytour.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Activity.RegSupply;
import com.dorridex.mytour.widget.MyApplication;

class AlreadySuppliedClickListener implements View.OnClickListener {
    final LifeAdapter owner;

    AlreadySuppliedClickListener(LifeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.prefs.getInt("USERTYPE", 0) == 2 || owner.prefs.getInt("isLogin", 0) == 0) {
            Toast.makeText(MyApplication.getAppContext(), "您已提供帮助!不能重复提供!", Toast.LENGTH_SHORT).show();
            return;
        } else {
            Intent intent1 = new Intent(owner.context,
                    RegSupply.class);
            (owner.context).startActivity(intent1);
        }
    }
}
