// Stand-in for the chat SDK's UI kit (EaseUI, not served by any registry): the chat screen with the
// user named by the "userId" argument. A title bar, a plain ListView of the conversation's messages
// and a text box with a send button, built in code. There is no chat server: a sent message is only
// added to the conversation EMClient keeps in memory. The listener is kept; nothing calls it.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

public class EaseChatFragment extends Fragment {

    public interface EaseChatFragmentListener {
    }

    private String toChatUsername;
    private TextView titleBar;
    private EditText messageInput;
    private ArrayAdapter<String> adapter;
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
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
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
                    EMClient.getInstance().chatManager().getConversation(toChatUsername, true).appendMessage(text);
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

    public void emptyHistory() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, false);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        showMessages();
    }

    private void showMessages() {
        adapter.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, false);
        if (conversation != null) {
            adapter.addAll(conversation.getAllMessages());
        }
    }
}
