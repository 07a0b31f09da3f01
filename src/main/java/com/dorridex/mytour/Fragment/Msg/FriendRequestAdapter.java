/*
 * Turns the activity's friend-request list into rows. Each row shows a message and either
 * accept/reject buttons or a fixed status label, depending on the request's relation code. The
 * adapter keeps no list of its own and reads activity.requests on every call, so the activity must
 * call notifyDataSetChanged after changing that list. Button clicks go through AcceptClickListener
 * and RejectClickListener, which call back into the activity.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Msg.StBean;
import com.dorridex.mytour.R;

class FriendRequestAdapter extends BaseAdapter {
  final IMSTActivity activity;

  FriendRequestAdapter(IMSTActivity activity2) {
    this.activity = activity2;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so the adapter can be attached before any requests arrive.
    return this.activity.requests != null ? this.activity.requests.size() : 0;
  }

  @Override
  public Object getItem(int i) {
    return this.activity.requests.get(i);
  }

  @Override
  public long getItemId(int i) {
    return (long) i;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    // A fresh row is inflated on every call; the view argument passed in is not reused.
    View inflate = View.inflate(this.activity, 2130968851, null);
    Button accept = (Button) inflate.findViewById(R.id.request_accept);
    Button reject = (Button) inflate.findViewById(R.id.request_reject);
    LinearLayout action = (LinearLayout) inflate.findViewById(R.id.request_action_layout);
    TextView message = (TextView) inflate.findViewById(R.id.request_message);
    TextView status = (TextView) inflate.findViewById(R.id.request_status);
    String init = null;
    StBean.ListBean notice = (StBean.ListBean) this.activity.requests.get(position);
    // Relation "1", "3" and "4" are settled states that hide the buttons and show a status label.
    // Only "0" shows the buttons. Any other value hides both and shows a placeholder message.
    if (notice.getRelation().equals("1")) {
      init = "已同意" + notice.getFnickname() + "的好友请求";
      action.setVisibility(View.GONE);
      status.setVisibility(View.VISIBLE);
      status.setText("已同意");
    } else if (notice.getRelation().equals("3")) {
      init = "已拒绝" + notice.getFnickname() + "的好友请求";
      action.setVisibility(View.GONE);
      status.setVisibility(View.VISIBLE);
      status.setText("已拒绝");
    } else if (notice.getRelation().equals("4")) {
      init = "已拉黑" + notice.getFnickname();
      action.setVisibility(View.GONE);
      status.setVisibility(View.VISIBLE);
      status.setText("已拉黑");
    } else if (notice.getRelation().equals("0")) {
      init = notice.getFnickname() + "邀请您成为好友";
      action.setVisibility(View.VISIBLE);
      status.setVisibility(View.GONE);
    } else {
      action.setVisibility(View.GONE);
      status.setVisibility(View.GONE);
      init = "神马都没有。。。";
    }
    message.setText(init);
    // Both listeners keep only the position and look the request up again when clicked.
    accept.setOnClickListener(new AcceptClickListener(this, position));
    reject.setOnClickListener(new RejectClickListener(this, position));
    return inflate;
  }
}
