/*
 * Opens the detail screen for a tapped help request and passes its hid, commission and userid as
 * extras.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.adapter.LifeAdapter;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final LifeHelp helper;

    ListItemClickListener(LifeHelp help) {
        helper = help;
    }

    /**
     * position is one ahead of the lifeList index, so tapping position 3 opens lifeList entry 2;
     * position 0 would ask for index -1.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent1 = new Intent(helper, LifeDetailHelp.class);
        // The hid is also kept in helper.category.
        helper.category = helper.lifeList.get(position - 1).getHid();
        // The row that LifeHelp.onResume counts an answer on, as LifeSupplyClickListener sets it.
        LifeAdapter.selectedPosition = position - 1;
        intent1.putExtra("hid", helper.category);
        intent1.putExtra("commission", helper.lifeList.get(position - 1).getCommission());
        intent1.putExtra("userid", helper.lifeList.get(position - 1).getUserid());
        helper.startActivity(intent1);
    }
}
