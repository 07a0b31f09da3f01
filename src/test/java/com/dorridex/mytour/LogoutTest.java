/*
 * Both logout paths, the Me tab's logout row and the settings screen's quit row, ask for
 * confirmation. After the positive button, the screen finishes, the session keys in config are
 * reset, and the chat client has no current user. Each test starts from a live session through
 * loggedIn and then follows the newly started tab screen to check where the user ends up.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.dorridex.mytour.Activity.MyInfo.SettingActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AppServer;

/** Logging out: the tab screen → the Me tab → its logout row, or settings → 退出 → the tab screen, logged out. */
public class LogoutTest extends AppTestBase {

    @Test
    public void loggedInUserLogsOutFromTheMeTabRow() throws Exception {
        AppServer.User user = registered(9412, "13700000412", "secret1");
        user.nickname = "小行";
        LoginActivity tabs = loggedIn(user);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);

        tabs.findViewById(R.id.rb_my).performClick();
        // The row may not be in the view tree right after the tab tap, so the check for null comes
        // before the visibility check.
        waitUntil(() -> tabs.findViewById(R.id.layout_me_logout) != null
                && tabs.findViewById(R.id.layout_me_logout).getVisibility() == View.VISIBLE);
        tabs.findViewById(R.id.layout_me_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> tabs.isFinishing());

        // Using 1 and null as the defaults makes these asserts fail if a key was removed rather
        // than reset to 0 or to the empty string.
        assertEquals(0, prefs.getInt("isLogin", 1));
        assertEquals("", prefs.getString("token", null));
        assertNull(EMClient.getInstance().getCurrentUser());
        // The newly started tab screen treats the user as logged out, so the Me tab now shows the
        // login prompt.
        LoginActivity after = follow(tabs, LoginActivity.class);
        after.findViewById(R.id.rb_my).performClick();
        assertEquals("请登录或注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInUserLogsOutFromSettings() throws Exception {
        AppServer.User user = registered(9411, "13700000411", "secret1");
        user.nickname = "小游";
        LoginActivity tabs = loggedIn(user);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        assertEquals(user.mobile, EMClient.getInstance().getCurrentUser());

        tabs.findViewById(R.id.rb_my).performClick();
        // Waiting for the nickname to show makes sure the profile has loaded before the settings
        // row is tapped.
        waitUntil(() -> tabs.findViewById(R.id.tv_login) != null
                && "小游".equals(((TextView) tabs.findViewById(R.id.tv_login)).getText().toString()));
        tabs.findViewById(R.id.layout_profile_about).performClick();
        SettingActivity settings = follow(tabs, SettingActivity.class);
        settings.findViewById(R.id.ll_quit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> settings.isFinishing());

        assertEquals(0, prefs.getInt("isLogin", 1));
        // Logging out from settings also resets userid and USERTYPE to 0, again checked against
        // non-zero defaults.
        assertEquals(0, prefs.getInt("userid", 1));
        assertEquals("", prefs.getString("token", null));
        assertEquals(0, prefs.getInt("USERTYPE", 1));
        assertNull(EMClient.getInstance().getCurrentUser());
        follow(settings, LoginActivity.class);
    }
}
