/*
 * Opens the detail screen for a tapped answer in the help-detail list by copying that answer's
 * fields from helper.answers into Intent extras for AnswerDetail. Entry is allowed when the string
 * form of helper.userId equals helper.userName, or when the tapped answer's userid matches that
 * string. Otherwise a toast refuses entry.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Life.LifeAnswerListBean.ListsBean;

class AnswerItemClickListener implements AdapterView.OnItemClickListener {
    final LifeDetailHelp helper;

    AnswerItemClickListener(LifeDetailHelp lifeDetailHelp) {
        this.helper = lifeDetailHelp;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With no answers loaded, a tap does nothing, which also keeps position - 2 from indexing
        // an empty list.
        if (this.helper.answers.size() != 0) {
            // Adapter positions are shifted by two before indexing answers, so a tap at position 2
            // reads answers.get(0).
            if (("" + this.helper.userId).equals(this.helper.userName) || ((ListsBean) this.helper.answers.get(position - 2)).getUserid().equals("" + this.helper.userId)) {
                Intent intent = new Intent(this.helper, AnswerDetail.class);
                intent.putExtra("content", ((ListsBean) this.helper.answers.get(position - 2)).getContent());
                intent.putExtra("nickname", ((ListsBean) this.helper.answers.get(position - 2)).getNickname());
                intent.putExtra("time", ((ListsBean) this.helper.answers.get(position - 2)).getCreatetime());
                intent.putExtra("avatar", ((ListsBean) this.helper.answers.get(position - 2)).getAvatar());
                intent.putStringArrayListExtra("image", ((ListsBean) this.helper.answers.get(position - 2)).getImage());
                intent.putExtra("voice", ((ListsBean) this.helper.answers.get(position - 2)).getVoice());
                intent.putExtra("answerid", ((ListsBean) this.helper.answers.get(position - 2)).getAnswerid());
                intent.putExtra("voice_length", ((ListsBean) this.helper.answers.get(position - 2)).getVoice_length());
                intent.putExtra("grade", ((ListsBean) this.helper.answers.get(position - 2)).getBangkelevel());
                // The answer id is sent twice, under both the answerid and hid keys.
                intent.putExtra("hid", ((ListsBean) this.helper.answers.get(position - 2)).getAnswerid());
                this.helper.startActivity(intent);
                return;
            }
            // This line is reached only when both ownership checks fail, and the toast refuses to
            // open another user's answer details.
            Toast.makeText(this.helper, "对不起，您不能进入他人求助方案列表详情", Toast.LENGTH_SHORT).show();
        }
    }
}
