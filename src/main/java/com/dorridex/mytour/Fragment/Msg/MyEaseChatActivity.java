/*
 * Hosts a chat conversation. It reads the peer's ids, nickname and gid from the launching intent
 * and passes them as arguments to a MyChatFragment placed in the container. It also draws its own
 * title bar, showing the nickname, with back and clear-history buttons. The chatFragment field is
 * shared with ClearHistoryClickListener, which empties its history, and activity results are
 * passed on to it.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;

public class MyEaseChatActivity extends EaseBaseActivity {
    /**
     * Kept in a field so that ClearHistoryClickListener and onActivityResult can reach the
     * fragment.
     */
    EaseChatFragment chatFragment;
    private String userId;
    private String nickname;
    private String userIdRaw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无头
        setContentView(R.layout.activity_ease_chat);

        userId = getIntent().getStringExtra("userId");
        // "userId" and "userid" are separate extras; both are forwarded to the fragment under the
        // same keys they arrived with.
        userIdRaw = getIntent().getStringExtra("userid");
        nickname = getIntent().getStringExtra("nickname");
        String gid = getIntent().getStringExtra("gid");
        chatFragment = new MyChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("userId", userId);
        bundle.putString("nickname", nickname);
        bundle.putString("userid", userIdRaw);
        bundle.putString("gid", gid);
        chatFragment.setArguments(bundle);
        // chatFragment is assigned before this commit, so the clear-history listener set up in
        // initViews already holds a reference to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();

        initViews();
    }

    private void initViews() {
        LinearLayout titleContainer = (LinearLayout) findViewById(R.id.ele_chat_title_bar);
        TitleBarHelper.initTitleBar(this, titleContainer);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.ele_chat_back_btn);
        backLayout.setOnClickListener(new ChatBackClickListener(this));

        TextView textView = (TextView)findViewById(R.id.ele_chat_name);
        textView.setText(nickname);

        TextView clearBtn = (TextView)findViewById(R.id.ele_chat_clear_history);
        clearBtn.setOnClickListener(new ClearHistoryClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to chatFragment directly, after the base class has handled
        // it.
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }
}
