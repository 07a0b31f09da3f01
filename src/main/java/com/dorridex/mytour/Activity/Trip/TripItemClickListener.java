/*
 * Decides what a tap on a trip's grab area does, based on TripHelp.userType. Type 1 goes to
 * RegSupply. Any type other than 1 or 2 gets a login prompt and MainActivity. Type 2 may open
 * GrabMenuS for the tapped trip, after checks on who owns the trip and on its grab state.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Activity.RegSupply;
import com.dorridex.mytour.Bean.Trip.TripBean;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.R;

/**
 * 每一条抢单的点击事件
 */

class TripItemClickListener implements View.OnClickListener {
    final TripAdapter adapter;

    TripItemClickListener(TripAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (adapter.tripHelp.userType) {
            case 1://普通用户
                Intent intent = new Intent(adapter.tripHelp, RegSupply.class);
                adapter.tripHelp.startActivity(intent);
                adapter.tripHelp.overridePendingTransition(R.anim.push_left_in, 0);
                break;
            case 2://商户
                //点击时抢单
                int i = (int) view.getTag();
                //点击的是自己不能抢,判断该单归属是否是自己
                if (adapter.tripHelp.trips.get(i).getUserid() == adapter.tripHelp.preferences.getInt("userid", 0)) {
                    Toast.makeText(adapter.tripHelp, "您不能抢自已单，请抢其他单...", Toast.LENGTH_SHORT).show();
                } else {
                    // grab 0 is refused with a toast, grab 1 opens GrabMenuS, and any other value,
                    // such as 2, falls through so the tap does nothing.
                    if (adapter.tripHelp.trips.get(i).getGrab() != 0) {//可以抢单
                        if (adapter.tripHelp.trips.get(i).getGrab() == 1) {//判断是否处于抢单状态
                            Intent intent1 = new Intent(adapter.tripHelp, GrabMenuS.class);
                            //传递参数
                            Bundle bundle1 = new Bundle();
                            // GrabMenuS receives the user's id and token from preferences, plus
                            // the trip's hid and the poster's nickname.
                            bundle1.putInt("userid", adapter.tripHelp.preferences.getInt("userid", 0));
                            bundle1.putString("token", adapter.tripHelp.preferences.getString("token", ""));
                            bundle1.putInt("hid", adapter.tripHelp.trips.get(i).getHid());
                            bundle1.putString("nickname", adapter.tripHelp.trips.get(i).getNickname());
                            intent1.putExtras(bundle1);
                            adapter.tripHelp.startActivity(intent1);
                        }
                    } else {//不可抢单状态
                        Toast.makeText(adapter.tripHelp, "您不可抢单", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default://未登陆或其他
                // Reached for every userType other than 1 and 2, for example 0.
                Toast.makeText(adapter.tripHelp, "请登录后，再抢单", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(adapter.tripHelp, MainActivity.class);
                adapter.tripHelp.startActivity(intent2);
                break;
        }
    }
}
