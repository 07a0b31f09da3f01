/*
 * Handles the action button of a status-1 row by choosing among three screens. Without a login it
 * opens MainActivity, and a logged-in user whose USERTYPE is not 2 goes to RegSupply. A USERTYPE
 * of 2 opens LifeDetail for the row. Before that start, the listener records the row in
 * LifeAdapter.selectedPosition, stores the token and hid on the adapter, and copies the row's
 * fields, userId, token and hid into extras.
 */
package com.dorridex.mytour.adapter;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.Life.LifeDetail;
import com.dorridex.mytour.Activity.RegSupply;
import com.dorridex.mytour.Bean.Life.LifeBean;
import com.dorridex.mytour.MainActivity;

class LifeSupplyClickListener implements View.OnClickListener {
    final LifeAdapter owner;
    /**
     * Adapter index of the row, captured when getView bound it and looked up in owner.items at
     * click time.
     */
    final int position;

    LifeSupplyClickListener(LifeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.prefs.getInt("isLogin", 0) == 0) {
            Intent intent1 = new Intent(owner.context,
                    MainActivity.class);
            (owner.context).startActivity(intent1);
        } else {
            if (!(owner.prefs.getInt("USERTYPE", 0) == 2)) {

                Intent intent1 = new Intent(owner.context, RegSupply.class);
                (owner.context).startActivity(intent1);
            } else {
                LifeAdapter.selectedPosition = position;
                Intent intent = new Intent(owner.context, LifeDetail.class);
                owner.token = owner.prefs.getString("token", "");
                owner.hid = ((LifeBean.ListsBean) owner.items.get(position)).getHid();

                intent.putExtra("content", ((LifeBean.ListsBean) owner.items.get(position)).getContent());
                intent.putExtra("commission", ((LifeBean.ListsBean) owner.items.get(position)).getCommission());
                // The "position" extra carries the row's address, not its index; the index travels
                // through selectedPosition instead.
                intent.putExtra("position", ((LifeBean.ListsBean) owner.items.get(position)).getAddress());
                intent.putExtra("nickname", ((LifeBean.ListsBean) owner.items.get(position)).getNickname());
                intent.putExtra("time", ((LifeBean.ListsBean) owner.items.get(position)).getUpdatetime());
                intent.putExtra("avatar", ((LifeBean.ListsBean) owner.items.get(position)).getAvatar());
                intent.putExtra("title", ((LifeBean.ListsBean) owner.items.get(position)).getTitle());
                intent.putExtra("userid", owner.userId);
                intent.putExtra("token", owner.token);
                intent.putExtra("hid", owner.hid);
                (owner.context).startActivity(intent);
            }
        }
    }
}
