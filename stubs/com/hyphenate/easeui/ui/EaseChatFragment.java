// Stand-in for the chat SDK's UI kit (EaseUI, not served by any registry): the chat screen with the
// user named by the "userId" argument. A title bar, a plain ListView of the conversation's messages
// (the other user's with a plain avatar view beside them, whose tap goes to the listener) and a text
// box with a send button, built in code. There is no chat server: a sent message goes to the
// conversations EMClient keeps in memory.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

    public interface EaseChatFragmentListener {
        /** The avatar beside a message of the user of that name was tapped. */
        void onAvatarClick(String username);
    }

    private String toChatUsername;
    private TextView titleBar;
    private EditText messageInput;
    private final List<String> messages = new ArrayList<String>();
    private final List<Boolean> received = new ArrayList<Boolean>();
    private BaseAdapter adapter;
    private EaseChatFragmentListener chatFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toChatUsername = getArguments().getString("userId");
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(getActivity());
        titleBar.setText(toChatUsername);
        layout.addView(titleBar);
        ListView messageList = new ListView(getActivity());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getActivity());
                if (received.get(position)) {
                    EaseImageView avatar = new EaseImageView(getActivity());
                    avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chatFragmentListener != null) {
                                chatFragmentListener.onAvatarClick(toChatUsername);
                            }
                        }
                    });
                    row.addView(avatar, new LinearLayout.LayoutParams(48, 48));
                }
                TextView text = new TextView(getActivity());
                text.setText(messages.get(position));
                row.addView(text);
                return row;
            }
        };
        messageList.setAdapter(adapter);
        layout.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(getActivity());
        messageInput = new EditText(getActivity());
        inputRow.addView(messageInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(getActivity());
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = messageInput.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    EMClient.getInstance().chatManager().sendMessage(toChatUsername, text);
                    messageInput.setText("");
                    showMessages();
                }
            }
        });
        inputRow.addView(sendButton);
        layout.addView(inputRow);
        showMessages();
        return layout;
    }

    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        chatFragmentListener = listener;
    }

    /**
     * The history is cleared at once. The real EaseUI first asks for confirmation in a dialog.
     */
    public void emptyHistory() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, false);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        showMessages();
    }

    private void showMessages() {
        messages.clear();
        received.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, false);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            for (int i = 0; i < messages.size(); i++) {
                received.add(conversation.isReceived(i));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
