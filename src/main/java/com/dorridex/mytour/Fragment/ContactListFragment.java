/*
 * Contact list built on EaseContactListFragment that takes its contacts from the shared
 * ChatSessionCache.userMap. The map is set when the fragment is attached and again on every
 * resume. Each resume then calls refresh and sends loadContacts, so entries added to the cache
 * while the fragment was away appear. Item clicks and clicks on st go to separate listener classes
 * that receive this fragment.
 */
package com.dorridex.mytour.Fragment;

import android.content.Context;
import android.os.Bundle;

import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.config.ApiUrls;
import com.hyphenate.easeui.ui.EaseContactListFragment;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

public class ContactListFragment extends EaseContactListFragment{
    String userName;
    String userId;

    @Override
    public void onAttach(Context context){//将map赋值给contacts
        super.onAttach(context);
        setContactsMap(ChatSessionCache.userMap);

        setContactListItemClickListener(new ContactItemClickListener(this));
    }

    @Override
    public void onResume(){
        super.onResume();
        // The map is assigned again before refresh, so the list is redrawn from the cache's
        // current contents.
        setContactsMap(ChatSessionCache.userMap);
        refresh();
        loadContacts();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        st.setOnClickListener(new ContactListClickListener(this));
    }

    protected void loadContacts(){
        String url = ApiUrls.friendsApplyListUrl;

        // The request is tagged with the application context. ContactListCallback gets this
        // fragment, the activity and LifeDetailBean as its parse type.
        PostRequest postRequest = (PostRequest) OkHttpUtils.post(url).tag(this.getActivity()
                .getApplicationContext());
        postRequest.execute(new ContactListCallback(this,
                getActivity(), LifeDetailBean.class));
    }
}
