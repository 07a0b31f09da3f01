/*
 * Checks the me tab's header and the screens its rows open. openMe logs the user in, switches to
 * the me tab and waits until the header shows the server's nickname. The header fields and the
 * level badge are then compared with the values set on the server's user. An ordinary user and a
 * helper (usertype 2) get different badges and different account screens. The helpers openMe and
 * text are used by the other me-screen tests.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dorridex.mytour.Activity.MyInfo.MyExtend;
import com.dorridex.mytour.Activity.MyInfo.MyInfoSet;
import com.dorridex.mytour.Activity.MyInfo.MyOrder;
import com.dorridex.mytour.Activity.MyInfo.MyRelActivity;
import com.dorridex.mytour.Activity.MyInfo.MySupply;
import com.dorridex.mytour.Activity.MyInfo.SettingActivity;
import com.dorridex.mytour.Activity.MyInfo.Wallet.MyWallet;
import com.dorridex.mytour.Activity.RegSupply;

import org.junit.Test;

import backend.AppServer;

/** The me tab: the header from user/info (nickname, sign, points, coins, level badge by user type) and the rows' screens. */
public class MeTabTest extends AppTestBase {

    @Test
    public void headerShowsProfileAndRowsOpenTheirScreens() throws Exception {
        AppServer.User user = registered(2010, "13600200010", "secret1");
        user.nickname = "阿游";
        user.sign = "在路上";
        // These values appear in the header: the sign under the name, the points, the coins, and
        // the vip badge for level 3.
        user.point = 35;
        user.tubi = 12;
        user.userlevel = 3;
        LoginActivity tabs = openMe(user, "阿游");

        assertEquals("在路上", text(tabs, R.id.tv_me_name));
        assertEquals("35", text(tabs, R.id.tv_me_key_info));
        assertEquals("12", text(tabs, R.id.tv_me_info));
        assertEquals(R.drawable.vip_level_3, shadowOf(tabs.findViewById(R.id.iv_vip).getBackground()).getCreatedFromResId());
        // The two arrays pair rows with screens by index. The first two rows both open the profile
        // screen, and for an ordinary user the account row opens RegSupply.
        int[] rows = {R.id.layout_view_profile_info, R.id.layout_profile_my_favorite, R.id.layout_profile_mct, R.id.layout_profile_my_messages,
                R.id.layout_profile_my_account, R.id.layout_profile_my_order, R.id.layout_profile_help, R.id.layout_profile_about};
        Class<?>[] screens = {MyInfoSet.class, MyInfoSet.class, MyOrder.class, MyWallet.class,
                RegSupply.class, MyRelActivity.class, MyExtend.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tabs.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void helperGetsHelperBadgeAndDashboard() throws Exception {
        AppServer.User user = registered(2011, "13600200011", "secret1");
        // usertype 2 switches the badge to the helper series and sends the account row to
        // MySupply.
        user.usertype = 2;
        user.nickname = "阿帮";
        user.userlevel = 5;
        LoginActivity tabs = openMe(user, "阿帮");

        assertEquals(R.drawable.helper_level_5, shadowOf(tabs.findViewById(R.id.iv_vip).getBackground()).getCreatedFromResId());
        tabs.findViewById(R.id.layout_profile_my_account).performClick();
        assertEquals(MySupply.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    /** The tab screen logged in as user, on the me tab once its header shows the nickname. */
    static LoginActivity openMe(AppServer.User user, String nickname) throws Exception {
        LoginActivity tabs = loggedIn(user);
        tabs.findViewById(R.id.rb_my).performClick();
        // The tab's views appear only after it loads, so the wait checks that tv_login exists
        // before reading its text.
        waitUntil(() -> tabs.findViewById(R.id.tv_login) != null && nickname.equals(text(tabs, R.id.tv_login)));
        return tabs;
    }

    static String text(android.app.Activity screen, int id) {
        // The view must be a TextView; its text is returned as a plain String.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
