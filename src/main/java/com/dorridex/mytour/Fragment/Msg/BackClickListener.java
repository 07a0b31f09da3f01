/*
 * Closes the life-message activity when the bound view is clicked.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final LifeMsgActivity activity;

  BackClickListener(LifeMsgActivity activity2) {
    this.activity = activity2;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
