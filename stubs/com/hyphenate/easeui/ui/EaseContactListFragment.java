// Stand-in for the chat SDK's UI kit (EaseUI, not served by any registry): the contact list, with
// the row "申请与通知" (st) and its count badge (stMsgCount) above a plain ListView of the contacts
// map (nickname, else user name), built in code; a tap on a contact goes to the listener.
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

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EaseContactListFragment extends Fragment {

    public interface EaseContactListItemClickListener {
        void onListItemClicked(EaseUser user);
    }

    public View st;
    public TextView stMsgCount;

    private final List<EaseUser> contacts = new ArrayList<EaseUser>();
    private Map<String, EaseUser> contactsMap;
    private ArrayAdapter<String> adapter;
    private EaseContactListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout stRow = new LinearLayout(getActivity());
        TextView stText = new TextView(getActivity());
        stText.setText("申请与通知");
        stRow.addView(stText);
        stMsgCount = new TextView(getActivity());
        stMsgCount.setVisibility(View.INVISIBLE);
        stRow.addView(stMsgCount);
        st = stRow;
        layout.addView(stRow);
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(contacts.get(position));
                }
            }
        });
        layout.addView(listView);
        refresh();
        return layout;
    }

    public void setContactsMap(Map<String, EaseUser> contactsMap) {
        this.contactsMap = contactsMap;
    }

    public void setContactListItemClickListener(EaseContactListItemClickListener listener) {
        listItemClickListener = listener;
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }
        contacts.clear();
        if (contactsMap != null) {
            // Rows follow the contacts map's own iteration order, with no index bar. The real
            // EaseUI sorts contacts by initial letter and then by nickname before it shows them.
            contacts.addAll(contactsMap.values());
        }
        adapter.clear();
        for (EaseUser user : contacts) {
            adapter.add(user.getNick() != null ? user.getNick() : user.getUsername());
        }
    }
}
