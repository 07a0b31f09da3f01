/*
 * Checks how the tab screen (LoginActivity) switches between its home, forum, message and "me"
 * fragments, kept in its fragments map keyed by radio-button id. Logged out, the home and forum
 * tabs switch freely, but the message tab only toasts and opens the login screen. Logged in
 * through preferences that match a registered server user, the message and "me" tabs load that
 * user's data. openTabs stores welcom = 2 first so no welcome page is started over the tabs.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.AppServer;

/** The tab screen (LoginActivity): home, forum, messages and me; the last two only for a logged-in user. */
public class TabsTest extends AppTestBase {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    private static LoginActivity openTabs() {
        prefs().edit().putInt("welcom", 2).commit();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The helper collects the text of every view in the window, so a check can look for a label
     * wherever the visible fragment put it.
     */
    private static String shown(LoginActivity tabs) {
        return texts(tabs.getWindow().getDecorView());
    }

    @Test
    public void loggedOutUserSwitchesHomeAndForumAndIsAskedToLogIn() throws Exception {
        LoginActivity tabs = openTabs();
        Fragment home = tabs.fragments.get(R.id.rb_home);
        Fragment forum = tabs.fragments.get(R.id.rb_forum);
        waitUntil(() -> home.isVisible());

        tabs.findViewById(R.id.rb_forum).performClick();
        waitUntil(() -> forum.isVisible());
        assertFalse(home.isVisible());
        tabs.findViewById(R.id.rb_home).performClick();
        waitUntil(() -> home.isVisible());
        assertFalse(forum.isVisible());

        // A logged-out tap on 消息 shows the 请登录或注册 toast and opens MainActivity with login = 1. It
        // never adds the message fragment, so home stays visible.
        tabs.findViewById(R.id.rb_msg).performClick();
        assertEquals("请登录或注册", ShadowToast.getTextOfLatestToast());
        MainActivity login = follow(tabs, MainActivity.class);
        assertEquals(1, login.getIntent().getIntExtra("login", 0));
        assertFalse(tabs.fragments.get(R.id.rb_msg).isAdded());
        assertTrue(home.isVisible());
    }

    @Test
    public void loggedInUserGetsMessagesAndMe() throws Exception {
        AppServer.User user = registered(4501, "13800000451", "secret1");
        user.token = "tabs4501";
        user.nickname = "小游";
        Map<String, String> message = new HashMap<String, String>();
        message.put("userid", "4501");
        message.put("fromid", "2");
        message.put("content", "有人回答了你的求助");
        message.put("createtime", "" + System.currentTimeMillis() / 1000);
        // The list is changed while holding the server's lock, which other accesses to messages
        // can share. createtime is written in seconds.
        synchronized (server) {
            server.messages.add(message);
        }
        // The preferences mark the app as logged in with the same userid and token the server
        // holds for this user, so its requests are accepted.
        prefs().edit().putInt("isLogin", 1).putInt("userid", 4501).putString("token", "tabs4501")
                .putString("mobile", user.mobile).putInt("USERTYPE", 1).commit();
        LoginActivity tabs = openTabs();

        tabs.findViewById(R.id.rb_msg).performClick();
        waitUntil(() -> shown(tabs).contains("生活求助消息"));
        assertFalse(tabs.fragments.get(R.id.rb_home).isVisible());
        tabs.findViewById(R.id.rb_my).performClick();
        waitUntil(() -> shown(tabs).contains("小游"));
        assertFalse(shown(tabs).contains("生活求助消息"));
        // No activity was started, so the logged-in user was never sent to the login screen.
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }
}
