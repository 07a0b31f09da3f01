package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dorridex.mytour.Activity.MyInfo.MySupply;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderDesign;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrom;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderGrad;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderPlan;

import org.junit.Test;

import java.util.Map;

import backend.AppServer;

/** The helper's dashboard: the Me tab → 我是帮客 → this month's income, the balance and the forecast from the helper's orders. */
public class ProviderDashboardTest extends AppTestBase {

    /** A helper (usertype 2) on the server. */
    static AppServer.User helper(int userid, String mobile) throws Exception {
        AppServer.User user = registered(userid, mobile, "secret1");
        user.usertype = 2;
        user.nickname = "帮客" + userid;
        return user;
    }

    /** An order of kind that traveller made and the helper takes, in that status. */
    static Map<String, Object> order(String kind, AppServer.User traveller, AppServer.User helper, double money, int status, String title) {
        Map<String, Object> order = server.newOrder(kind, traveller.userid, money);
        order.put("providerid", helper.userid);
        order.put("status", status);
        order.put("paid", status > 0);
        order.put("title", title);
        return order;
    }

    /** The helper's dashboard, opened from the Me tab as the helper taps 我是帮客. */
    static MySupply dashboard(AppServer.User helper) throws Exception {
        LoginActivity tabs = loggedIn(helper);
        tabs.findViewById(R.id.rb_my).performClick();
        waitUntil(() -> tabs.findViewById(R.id.tv_login) != null
                && helper.nickname.equals(((TextView) tabs.findViewById(R.id.tv_login)).getText().toString()));
        tabs.findViewById(R.id.layout_profile_my_account).performClick();
        return follow(tabs, MySupply.class);
    }

    @Test
    public void dashboardSumsTheHelpersOrdersAndOpensItsScreens() throws Exception {
        AppServer.User helper = helper(2301, "13600230001");
        AppServer.User other = helper(2302, "13600230002");
        AppServer.User traveller = registered(2303, "13600230003", "secret1");
        helper.money = 320;
        order("life", traveller, helper, 150, 9, "找餐厅");
        order("travel", traveller, helper, 80, 1, "三日游");
        order("travel", traveller, other, 500, 9, "别人的");
        Map<String, Object> old = order("travel", traveller, helper, 60, 9, "上月的");
        old.put("createtime", System.currentTimeMillis() / 1000 - 40 * 86400L);

        MySupply supply = dashboard(helper);
        waitUntil(() -> ((TextView) supply.findViewById(R.id.money)).getText().toString().equals("320元"));
        assertEquals("本月收入：150元", ((TextView) supply.findViewById(R.id.income_detail)).getText().toString());
        assertEquals("预计7天内将有80元的收入", ((TextView) supply.findViewById(R.id.record_detail)).getText().toString());

        int[] buttons = {R.id.plan_for, R.id.product_design, R.id.gradution_review, R.id.form_detail};
        Class<?>[] screens = {ProviderPlan.class, ProviderDesign.class, ProviderGrad.class, ProviderFrom.class};
        for (int i = 0; i < buttons.length; i++) {
            supply.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(supply).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
