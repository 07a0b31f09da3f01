/*
 * Click handler for one friend-request row. It looks up the request at its stored position and
 * passes that sender's user id to the activity's handleRequest with action 0.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;

import com.dorridex.mytour.Bean.Msg.StBean;

class RejectClickListener implements View.OnClickListener {
  final FriendRequestAdapter adapter;
  final int position;

  RejectClickListener(FriendRequestAdapter adapter2, int i) {
    this.adapter = adapter2;
    this.position = i;
  }

  @Override
  public void onClick(View view) {
    // The request is fetched at click time by position, so the list must still hold an entry
    // there.
    this.adapter.activity.handleRequest(0, ((StBean.ListBean) this.adapter.activity.requests.get(this.position)).getFuser_id());
  }
}
