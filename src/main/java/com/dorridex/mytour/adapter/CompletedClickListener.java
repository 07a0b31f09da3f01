/*
 * Click handler that LifeAdapter attaches to the action button of a status-0 row, one whose
 * answer_id is not "0". A USERTYPE of 2 or an isLogin of 0 produces only a toast; any other state
 * starts RegSupply with the adapter's context.
 */
package com.dorridex.mytour.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Activity.RegSupply;
import com.dorridex.mytour.widget.MyApplication;

class CompletedClickListener
        implements View.OnClickListener {
    final LifeAdapter owner;

    CompletedClickListener(LifeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if ((this.owner.prefs.getInt("USERTYPE", 0) == 2) || (this.owner.prefs.getInt("isLogin", 0) == 0)) {
            Toast.makeText(MyApplication.getAppContext(), "该交易已完成!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent1 = new Intent(this.owner.context,
                RegSupply.class);
        ((LifeAdapter) this.owner).context.startActivity(intent1);
    }
}
