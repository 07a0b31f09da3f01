/*
 * Deletes one chat conversation when the popup's delete entry is clicked, then closes the popup
 * and has the news fragment refresh its list.
 */
package com.dorridex.mytour.Fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.hyphenate.chat.EMClient;

class DeleteConversationClickListener implements View.OnClickListener
{
    final String conversationId ;
    final PopupWindow popupWindow;
    final NewsFrag frag;

    DeleteConversationClickListener(NewsFrag frag,String s,PopupWindow window)
    {
        this.frag = frag ;
        conversationId = s ;
        popupWindow = window ;
    }

    @Override
    public void onClick(View v) {
        // Failures are printed and swallowed, so the popup still closes and the list still
        // refreshes.
        try
        {
            EMClient.getInstance().chatManager().deleteConversation(conversationId,true);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        popupWindow.dismiss();
        frag.refresh();
    }
}
