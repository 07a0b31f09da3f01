// Stand-in for the chat SDK's UI kit (EaseUI, not served by any registry): the conversation list.
// A title bar over a plain ListView, built in code, shows the conversations EMClient keeps in memory
// (nickname from EaseUI's profile provider, else the user name, and the last message); taps and long
// presses go to the listeners.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    public interface EaseConversationLongListItemClickListener {
        void onListLongItemClicked(View clickView, EMConversation conversation);
    }

    private final List<EMConversation> conversations = new ArrayList<EMConversation>();
    private TextView titleBar;
    private ListView conversationListView;
    private ArrayAdapter<String> adapter;
    private EaseConversationListItemClickListener itemClickListener;
    private EaseConversationLongListItemClickListener itemLongClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(getActivity());
        titleBar.setText("会话");
        layout.addView(titleBar);
        conversationListView = new ListView(getActivity());
        layout.addView(conversationListView);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    protected void setUpView() {
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        conversationListView.setAdapter(adapter);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onListItemClicked(conversations.get(position));
                }
            }
        });
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemLongClickListener == null) {
                    return false;
                }
                itemLongClickListener.onListLongItemClicked(view, conversations.get(position));
                return true;
            }
        });
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setConversationLongListItemClickListener(EaseConversationLongListItemClickListener listener) {
        itemLongClickListener = listener;
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }
        conversations.clear();
        // Every conversation is listed in the map's own order, even one with no messages yet,
        // which shows just the name. The real EaseUI leaves out conversations with no messages and
        // sorts the rest by the time of their last message, newest first.
        conversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        adapter.clear();
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        for (EMConversation conversation : conversations) {
            String name = conversation.getUserName();
            EaseUser user = provider == null ? null : provider.getUser(name);
            if (user != null && user.getNick() != null) {
                name = user.getNick();
            }
            List<String> messages = conversation.getAllMessages();
            adapter.add(messages.isEmpty() ? name : name + "\n" + messages.get(messages.size() - 1));
        }
    }
}
