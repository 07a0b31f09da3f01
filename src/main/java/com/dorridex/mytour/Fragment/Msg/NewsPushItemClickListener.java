/*
 * Turns a tap on the message-center list into navigation. Rows backed by items open
 * LifeMsgActivity with that entry's fromid, and the row after them opens ContacMsgActivity.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import org.json.JSONObject;

class NewsPushItemClickListener implements AdapterView.OnItemClickListener {
    final NewsPushFrag fragment;

    NewsPushItemClickListener(NewsPushFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Class url = null;
        JSONObject jsonObject = null;

        if (fragment.items == null) {
            url = ContacMsgActivity.class;
        } else {
            // The position is one past the items index, so with 6 items, position 7 gives 6 ==
            // length and opens the contacts screen.
            if (position - 1 == fragment.items.length()) {
                url = ContacMsgActivity.class;
            } else {
                jsonObject = fragment.items.optJSONObject(position - 1);
                url = LifeMsgActivity.class;
            }
        }

        if (url != null) {
            Intent intent = new Intent(fragment.getActivity(), url);
            if (jsonObject != null) {
                intent.putExtra("fromid", jsonObject.optString("fromid"));
                // Category 3 is never opened; a toast says it is still in development instead.
                if (Integer.parseInt(jsonObject.optString("fromid")) != 3) {
                    fragment.startActivity(intent);
                } else {
                    Toast.makeText(fragment.getActivity(), "论坛消息正在研发···", Toast.LENGTH_SHORT).show();
                }
            } else {
                fragment.startActivity(intent);
            }
        }
    }
}
