/*
 * Drives the messages tab end to end under Robolectric against the test server object `server`.
 * Each test seeds users, friendships, messages or friend requests while holding the server's lock,
 * then logs in and taps through the screens. It then checks both the window text and the server's
 * records. Small helpers search view trees (`find`), read a whole window's text (`shown`) and drag
 * a pull-to-refresh list past its end (`pullUp`). The usual route to a chat is chained as
 * `contacts`, then `chatWith`, then `send`.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.MyInfo.Wallet.MyWallet;
import com.dorridex.mytour.Fragment.Msg.AddFriendActivity;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.Fragment.Msg.ContacMsgActivity;
import com.dorridex.mytour.Fragment.Msg.FriendMsgActivity;
import com.dorridex.mytour.Fragment.Msg.IMSTActivity;
import com.dorridex.mytour.Fragment.Msg.LifeMsgActivity;
import com.dorridex.mytour.Fragment.Msg.MyEaseChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.AppServer;
import cn.jpush.android.api.JPushInterface;

/** The messages tab: message categories and lists, friends and requests, chat, and push. */
public class MsgTest extends AppTestBase {

    /**
     * Returns what `texts` collects from the whole decor view, so one `contains` can check
     * anything on screen; callers match items between `"\n"` separators, such as a nickname on a
     * line of its own.
     */
    private static String shown(android.app.Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first pre-order search: the view itself wins if it matches, otherwise the first match
     * among its children in child order, otherwise null. `isInstance` also accepts subclasses, so
     * asking for `TextView` can return a `Button`.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger drawn up the list, as a user pulls for the next page. */
    static void pullUp(PullToRefreshListView list) {
        // The selection puts the list at the row before its last, and the explicit measure and
        // layout at the current size apply it at once rather than on a later frame. That way the
        // drag below starts from the end of the list.
        ListView l = list.getRefreshableView();
        l.setSelection(l.getCount() - 2);
        l.measure(View.MeasureSpec.makeMeasureSpec(l.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(l.getHeight(), View.MeasureSpec.EXACTLY));
        l.layout(l.getLeft(), l.getTop(), l.getRight(), l.getBottom());
        // Down at y=600 and up at y=50 on the same x, 100 ms apart: a 550-pixel upward drag, the
        // gesture for loading the next page.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    /**
     * The nickname is set on the returned server record itself, not through the app. Each user
     * here is registered with the same password.
     */
    private static AppServer.User named(int userid, String mobile, String nickname) throws Exception {
        AppServer.User user = registered(userid, mobile, "secret1");
        user.nickname = nickname;
        return user;
    }

    /** From the tab screen: the messages tab, once its friend list and profile have loaded, then 通讯录. */
    private static LoginActivity contacts(LoginActivity tabs) throws Exception {
        // Waits for the contacts radio button to exist, which only happens once the messages
        // fragment is in place, and for `repliesLanded` before switching to it. Returns the same
        // activity so calls can be chained.
        tabs.findViewById(R.id.rb_msg).performClick();
        waitUntil(() -> tabs.findViewById(R.id.rb_fr) != null);
        repliesLanded();
        tabs.findViewById(R.id.rb_fr).performClick();
        return tabs;
    }

    /** On 通讯录: taps the contact of that nickname, which opens the chat with them. */
    private static MyEaseChatActivity chatWith(LoginActivity tabs, String nickname) throws Exception {
        // A match needs a newline on both sides, so only a row showing exactly this nickname
        // counts, not a longer name containing it.
        waitUntil(() -> shown(tabs).contains("\n" + nickname + "\n"));
        Fragment contacts = tabs.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        ListView contactList = find(contacts.getView(), ListView.class);
        // `row` becomes the first adapter position whose item equals the nickname string; that
        // position is then clicked with a null view.
        int row = 0;
        while (!nickname.equals(contactList.getAdapter().getItem(row))) {
            row++;
        }
        contactList.performItemClick(null, row, 0);
        return follow(tabs, MyEaseChatActivity.class);
    }

    private static void send(MyEaseChatActivity chat, String text) throws Exception {
        // Both lookups take the first `EditText` and first `Button` under the chat container. The
        // wait then passes once the sent text appears anywhere in the chat window.
        find(chat.findViewById(R.id.container), EditText.class).setText(text);
        find(chat.findViewById(R.id.container), android.widget.Button.class).performClick();
        waitUntil(() -> shown(chat).contains(text));
    }

    /** The chat's message row at that index, as shown. */
    private static View messageRow(MyEaseChatActivity chat, int index) throws Exception {
        // `getChildAt` counts visible children, so `index` matches the message's position only
        // while the list is scrolled to its top.
        ListView messages = find(chat.findViewById(R.id.container), ListView.class);
        waitUntil(() -> messages.getChildCount() > index);
        return messages.getChildAt(index);
    }

    @Test
    public void messageCategoriesListPagesDeleteAndOpenTheirScreen() throws Exception {
        // Thirteen messages for this user: one in category "2" and twelve in category "4", so the
        // category-"4" list has more rows than one page and the count can be traced after each
        // pull and delete.
        AppServer.User user = named(1901, "13600190001", "小信");
        synchronized (server) {
            server.message(1901, "2", "10202", "7", "有人回答了你的求助");
            for (int i = 1; i <= 12; i++) {
                server.message(1901, "4", "10106", "0", "支付通知" + i);
            }
        }
        LoginActivity tabs = loggedIn(user);
        tabs.findViewById(R.id.rb_msg).performClick();
        waitUntil(() -> shown(tabs).contains("支付消息") && shown(tabs).contains("生活求助消息"));
        assertTrue(shown(tabs).contains("会话消息"));
        ListView categories = ((PullToRefreshListView) tabs.findViewById(R.id.list_news_push)).getRefreshableView();
        // Position 2 of the refreshable list, which counts any header rows, is the category whose
        // screen receives `fromid` "4". That is the category of the twelve seeded notices.
        categories.performItemClick(null, 2, 1);
        LifeMsgActivity list = follow(tabs, LifeMsgActivity.class);
        assertEquals("4", list.getIntent().getStringExtra("fromid"));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list_base)).getRefreshableView();
        waitUntil(() -> rows.getAdapter().getCount() == 12);
        assertTrue(shown(list).contains("支付通知12"));

        pullUp((PullToRefreshListView) list.findViewById(R.id.list_base));
        waitUntil(() -> rows.getAdapter().getCount() == 14);
        assertEquals(14, rows.getCount());
        // The lambda pulls again each time it is checked, so polling keeps loading pages until the
        // latest toast is the no-more-data text.
        waitUntil(() -> {
            pullUp((PullToRefreshListView) list.findViewById(R.id.list_base));
            return "没有更多数据".equals(ShadowToast.getTextOfLatestToast());
        });

        // `RoboMenuItem(1)` gives item id 1, and the overridden `getMenuInfo` supplies adapter
        // position 1 with a null target view. This is the menu info `onContextItemSelected` reads
        // to choose the row.
        list.onContextItemSelected(new RoboMenuItem(1) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 1, 0);
            }
        });
        // Position 1 holds the newest notice, so after the delete it is gone from the screen. The
        // server goes from 13 messages for this user to 12.
        waitUntil(() -> rows.getAdapter().getCount() == 12 && !shown(list).contains("支付通知12"));
        synchronized (server) {
            assertEquals(12, server.messages.stream().filter(m -> "1901".equals(m.get("userid"))).count());
        }

        rows.performItemClick(null, 1, 0);
        // A payment notice opens the wallet screen; the shadow records the start without running
        // it.
        assertEquals(MyWallet.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void friendRequestIsSentAcceptedOrRefused() throws Exception {
        AppServer.User asker = named(1911, "13600190011", "阿问");
        AppServer.User other = named(1912, "13600190012", "阿拒");
        AppServer.User friend = named(1913, "13600190013", "阿友");
        LoginActivity tabs = loggedIn(asker);
        tabs.findViewById(R.id.rb_msg).performClick();
        waitUntil(() -> tabs.findViewById(R.id.ll_add) != null);
        tabs.findViewById(R.id.ll_add).performClick();
        AddFriendActivity add = follow(tabs, AddFriendActivity.class);
        EditText search = add.findViewById(R.id.search_input);
        search.setText("13600190099");
        add.findViewById(R.id.tongxunlu_list_layout).performClick();
        // A number with no account gets a toast and no result row.
        waitUntil(() -> "没有找到该用户".equals(ShadowToast.getTextOfLatestToast()));
        search.setText(friend.mobile);
        add.findViewById(R.id.tongxunlu_list_layout).performClick();
        ListView found = add.findViewById(R.id.friend_search);
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertTrue(shown(add).contains("阿友  13600190013"));
        // The first tap on the single result sends the request. The second tap on the same row is
        // refused because a request is already pending.
        found.performItemClick(null, 0, 0);
        waitUntil(() -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast()));
        found.performItemClick(null, 0, 0);
        waitUntil(() -> "已发送过好友申请，请等待对方处理".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            // A second pending request from the other user, written straight into the server.
            // `Map.of` builds an immutable map, so it is copied into a mutable `LinkedHashMap`.
            server.msg.applies.add(new java.util.LinkedHashMap<String, Object>(java.util.Map.of(
                    "id", 99, "userid", 1912, "friendid", 1913, "status", 0, "createtime", 0L)));
        }

        LoginActivity friendTabs = loggedIn(friend);
        friendTabs.findViewById(R.id.rb_msg).performClick();
        waitUntil(() -> friendTabs.findViewById(R.id.rb_fr) != null);
        friendTabs.findViewById(R.id.rb_fr).performClick();
        // The badge counts both pending requests, the one sent through the app and the seeded one.
        waitUntil(() -> shown(friendTabs).contains("申请与通知\n2"));
        Fragment contacts = friendTabs.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        ((com.hyphenate.easeui.ui.EaseContactListFragment) contacts).st.performClick();
        IMSTActivity requests = follow(friendTabs, IMSTActivity.class);
        waitUntil(() -> shown(requests).contains("阿问邀请您成为好友") && shown(requests).contains("阿拒邀请您成为好友"));
        ListView rows = requests.findViewById(R.id.imst_lv);
        // The later request is listed first: row 0 is the other user's, row 1 the asker's. That is
        // why accept goes to row 1 and reject to row 0.
        assertTrue(shown(requests).indexOf("阿拒") < shown(requests).indexOf("阿问"));
        rows.getChildAt(1).findViewById(R.id.request_accept).performClick();
        waitUntil(() -> shown(requests).contains("已同意阿问的好友请求"));
        rows.getChildAt(0).findViewById(R.id.request_reject).performClick();
        waitUntil(() -> shown(requests).contains("已拒绝阿拒的好友请求"));

        synchronized (server) {
            // Acceptance is checked on both sides of the pair, and the refused pair on both sides
            // too.
            assertTrue(friend.friends.containsKey(1911));
            assertTrue(asker.friends.containsKey(1913));
            assertFalse(friend.friends.containsKey(1912));
            assertFalse(other.friends.containsKey(1913));
        }
    }

    @Test
    public void friendsChatAndConversationIsDeleted() throws Exception {
        AppServer.User me = named(1921, "13600190021", "小聊");
        AppServer.User friend = named(1922, "13600190022", "小友");
        synchronized (server) {
            // Friendship is written on both users' records so that each contact list shows the
            // other.
            me.friends.put(1922, "0");
            friend.friends.put(1921, "0");
        }
        LoginActivity tabs = contacts(loggedIn(me));
        MyEaseChatActivity chat = chatWith(tabs, "小友");
        assertEquals("1922", chat.getIntent().getStringExtra("userid"));
        assertTrue(shown(chat).contains("小友"));
        send(chat, "明天见");

        tabs.findViewById(R.id.rb_chat).performClick();
        waitUntil(() -> shown(tabs).contains("会话消息"));
        ListView categories = ((PullToRefreshListView) tabs.findViewById(R.id.list_news_push)).getRefreshableView();
        // The conversations entry sits at the second-to-last position of the category list.
        categories.performItemClick(null, categories.getCount() - 2, 0);
        ContacMsgActivity conversations = follow(tabs, ContacMsgActivity.class);
        waitUntil(() -> shown(conversations).contains("小友\n明天见"));
        ListView conversationList = find(conversations.findViewById(R.id.msg_fragment_container), ListView.class);
        conversationList.performItemClick(null, 0, 0);
        assertEquals("1922", shadowOf(conversations).getNextStartedActivity().getStringExtra("userid"));

        conversationList.getOnItemLongClickListener().onItemLongClick(conversationList, conversationList.getChildAt(0), 0, 0);
        // The long click shows the delete popup as a window. The last view the window manager
        // added is that popup, and its first text view is the delete action.
        ShadowWindowManagerImpl windows = Shadow.extract(conversations.getWindowManager());
        View popup = windows.getViews().get(windows.getViews().size() - 1);
        find(popup, TextView.class).performClick();
        waitUntil(() -> !shown(conversations).contains("明天见"));
        // Deletion also removes the conversation from the chat client's local store, not just from
        // this list.
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
    }

    @Test
    public void friendsAvatarInChatOpensTheirProfile() throws Exception {
        AppServer.User me = named(1961, "13600190061", "小看");
        AppServer.User friend = named(1962, "13600190062", "小山");
        synchronized (server) {
            me.friends.put(1962, "0");
            friend.friends.put(1961, "0");
            friend.sex = "2";
            friend.city = "330100";
            friend.sign = "周末去爬山";
        }
        // the friend writes first, on this device; their own message has no avatar beside it
        MyEaseChatActivity friendChat = chatWith(contacts(loggedIn(friend)), "小看");
        send(friendChat, "在吗");
        // Checks the friend's own message row on this device, which has no image view.
        assertEquals(null, find(messageRow(friendChat, 0), ImageView.class));

        // The same device logs in as the other user, so the message the friend sent must now come
        // back from the chat client's history.
        MyEaseChatActivity chat = chatWith(contacts(loggedIn(me)), "小山");
        waitUntil(() -> shown(chat).contains("在吗"));
        // The first image view in the row is the sender's avatar, and tapping it opens the profile
        // with the sender's id and group.
        find(messageRow(chat, 0), ImageView.class).performClick();
        FriendMsgActivity profile = follow(chat, FriendMsgActivity.class);
        assertEquals("1962", profile.getIntent().getStringExtra("userid"));
        assertEquals("0", profile.getIntent().getStringExtra("gid"));
        TextView name = profile.findViewById(R.id.user_realname);
        waitUntil(() -> "小山".equals(name.getText().toString()));
        assertTrue(shown(profile).contains("好友信息"));
        // The stored city code and sex code are expected to show as the city name and the label
        // asserted here.
        assertEquals("杭州", ((TextView) profile.findViewById(R.id.user_city)).getText().toString());
        assertEquals("周末去爬山", ((TextView) profile.findViewById(R.id.user_describe)).getText().toString());
        assertEquals("女", ((TextView) profile.findViewById(R.id.user_sex)).getText().toString());

        // no longer a friend: the server's reason, no profile
        synchronized (server) {
            // Only this user's side of the friendship is removed, enough for the server to refuse
            // the profile. The profile screen still opens but shows a toast instead of the name.
            me.friends.remove(1962);
        }
        find(messageRow(chat, 0), ImageView.class).performClick();
        FriendMsgActivity refused = follow(chat, FriendMsgActivity.class);
        waitUntil(() -> "该用户不是您的好友".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(refused).contains("小山"));
    }

    @Test
    public void agreedFriendIsInTheContactsAndChatOpens() throws Exception {
        AppServer.User me = named(1951, "13600190051", "青山");
        AppServer.User asker = named(1952, "13600190052", "江南");
        synchronized (server) {
            server.msg.applies.add(new java.util.LinkedHashMap<String, Object>(java.util.Map.of(
                    "id", 1, "userid", 1952, "friendid", 1951, "status", 0, "createtime", 0L)));
        }
        LoginActivity tabs = contacts(loggedIn(me));
        // One pending request is shown before any action, and the asker is not yet a contact.
        waitUntil(() -> shown(tabs).contains("申请与通知\n1"));
        assertFalse(shown(tabs).contains("江南"));
        Fragment contacts = tabs.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        ((com.hyphenate.easeui.ui.EaseContactListFragment) contacts).st.performClick();
        IMSTActivity requests = follow(tabs, IMSTActivity.class);
        waitUntil(() -> shown(requests).contains("江南邀请您成为好友"));
        ((ListView) requests.findViewById(R.id.imst_lv)).getChildAt(0).findViewById(R.id.request_accept).performClick();
        waitUntil(() -> shown(requests).contains("已同意江南的好友请求"));
        // the contacts are loaded again: the friend list, then the user's own entry
        waitUntil(() -> ChatSessionCache.userMap.containsKey(asker.mobile) && ChatSessionCache.userMap.containsKey(me.mobile));
        // Both cache keys are mobile numbers: the new friend's and this user's own entry, loaded
        // after the acceptance.
        repliesLanded();
        requests.findViewById(R.id.iv_left).performClick();
        assertTrue(requests.isFinishing());

        backTo(tabs);
        // The user's own entry is listed with a suffix marking it as themselves.
        assertTrue(shown(tabs).contains("青山(我自己)"));
        MyEaseChatActivity chat = chatWith(tabs, "江南");
        assertEquals("1952", chat.getIntent().getStringExtra("userid"));
        // The chat receives the friend's numeric id as `userid` and their mobile number as
        // `userId`.
        assertEquals(asker.mobile, chat.getIntent().getStringExtra("userId"));
        assertTrue(shown(chat).contains("江南"));
        send(chat, "你好江南");
        // the user's own entry, no friend: no friend's ids left from the chat before
        assertEquals(null, chatWith(tabs, "青山(我自己)").getIntent().getStringExtra("userid"));
    }

    @Test
    public void tappedPushOpensItsScreenAndAgreedFriendOpensMessagesTab() throws Exception {
        AppServer.User me = named(1931, "13600190031", "小推");
        AppServer.User friend = named(1932, "13600190032", "新友");
        LoginActivity tabs = loggedIn(me);
        tabs.findViewById(R.id.rb_msg).performClick();
        // Waits until the session cache exists but does not yet hold the friend, so the later
        // cache change can only come from the agree push.
        waitUntil(() -> ChatSessionCache.userMap != null && !ChatSessionCache.userMap.containsKey(friend.mobile));
        Application app = RuntimeEnvironment.getApplication();

        // Type 10106, the same type as the seeded payment notices, opens the wallet screen from
        // the application context.
        app.sendBroadcast(push("10106", "3"));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MyWallet.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        synchronized (server) {
            me.friends.put(1932, "0");
        }
        // The agree push is expected both to add the friend to the session cache and to start the
        // tab screen with `isagree` set.
        app.sendBroadcast(push("10501", "1932"));
        waitUntil(() -> ChatSessionCache.userMap.containsKey(friend.mobile));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getBooleanExtra("isagree", false));
        LoginActivity agreed = org.robolectric.Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        // `fragments` is keyed by radio-button id. The messages fragment must show first and must
        // hide once home is chosen.
        Fragment msg = agreed.fragments.get(R.id.rb_msg);
        waitUntil(() -> msg.isVisible());
        agreed.findViewById(R.id.rb_home).performClick();
        waitUntil(() -> agreed.fragments.get(R.id.rb_home).isVisible());
        assertFalse(msg.isVisible());

        // A push with an empty type starts nothing, even after 100 ms of idling.
        app.sendBroadcast(push("", "1"));
        idleFor(100);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private static Intent push(String typeid, String eventid) {
        // The category and package address the app's own receiver. The values are pasted into the
        // JSON unescaped, so they must not contain quotes or backslashes.
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.dorridex.mytour")
                .setPackage("com.dorridex.mytour")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":{\"typeid\":\"" + typeid + "\",\"eventid\":\"" + eventid + "\",\"userid\":\"0\",\"fromid\":\"0\"}}");
    }
}
