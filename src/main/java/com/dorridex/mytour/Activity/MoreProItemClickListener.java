/*
 * Opens the GrabMenu screen whenever any row of the MorePro list is tapped; the tapped position is
 * ignored.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Activity.Trip.GrabMenu;

class MoreProItemClickListener implements AdapterView.OnItemClickListener {
    final MorePro morePro;

    MoreProItemClickListener(MorePro morePro) {
        this.morePro = morePro;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.morePro.startActivity(new Intent(this.morePro, GrabMenu.class));
    }
}
