/*
 * Opens TieDetail for a tapped meeting list row. It passes the post's tid, its image URL list and
 * the fixed extras types 2, sid "3" and type "topic", and records the row in fragment.position.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Bean.Forum.PostBean;
import com.dorridex.mytour.Forum.TieDetail;

import java.util.ArrayList;

class MeetingItemClickListener implements AdapterView.OnItemClickListener {
    final MeetingFragment fragment;

    MeetingItemClickListener(MeetingFragment meetingfragment) {
        super();
        fragment = meetingfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // List positions run one ahead of dataList, so position 1 reads element 0; position 0
        // would index -1.
        fragment.position = i - 1;
        Intent intent = new Intent(fragment.getContext(), TieDetail.class);
        intent.putExtra("tid", ((PostBean.ListBean) fragment.dataList.get(i - 1)).getTid());
        intent.putExtra("types", 2);
        intent.putExtra("sid", "3");
        intent.putExtra("type", "topic");
        intent.putStringArrayListExtra("image", (ArrayList) ((PostBean.ListBean) fragment.dataList.get(i - 1)).getImg_url());
        fragment.startActivity(intent);
    }
}
