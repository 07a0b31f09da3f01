/*
 * Shows the EaseUI chat conversation list without its title bar and installs tap and long-press
 * handlers. showDeleteMenu pops up a white "delete" label beside the pressed row. It then hands
 * the conversation name and the popup to DeleteConversationClickListener, which acts on a tap.
 */
package com.dorridex.mytour.Fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

public class NewsFrag extends EaseConversationListFragment {

    String chatId;
    String chatName;
    @Override
    protected void setUpView() {
        hideTitleBar();
        //设置item点击事件
        setConversationListItemClickListener(new NewsConversationClickListener(this));
        //设置item长按事件
        setConversationLongListItemClickListener(new NewsConversationLongClickListener(this));//显示删除会话菜单
        super.setUpView();
    }

    /**
     * 删除会话菜单
     * @param v
     * @param tochatusername 会话名
     */
    final void showDeleteMenu(View v, String tochatusername) {
        TextView textView = new TextView(getActivity());
        textView.setBackgroundResource(R.drawable.long_press_conversation_delete_bg);
        textView.setText("\t删\t除\t");
        textView.setTextColor(Color.WHITE);
        PopupWindow deleteMoreMenuWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background set closes on a touch outside it, and alpha 0 keeps
        // that background invisible.
        deleteMoreMenuWindow.setFocusable(true);
        deleteMoreMenuWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        deleteMoreMenuWindow.getBackground().setAlpha(0);
        // textView has not been laid out yet, so getWidth() is 0 and x is half the screen width,
        // for example 540 px on a 1080 px screen. The y offset of minus the row height lifts the
        // popup from below the row up to its top.
        deleteMoreMenuWindow.showAsDropDown(v, ((getActivity().getWindowManager().getDefaultDisplay().getWidth()) / 2 - (textView.getWidth())), -v.getHeight());
        textView.setOnClickListener(new DeleteConversationClickListener(this, tochatusername, deleteMoreMenuWindow));
        deleteMoreMenuWindow.setOnDismissListener(new NewsDismissListener(this));
    }
}
