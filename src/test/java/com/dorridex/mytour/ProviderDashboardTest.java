/*
 * Checks the three figures on the helper's MySupply dashboard against orders seeded on the server.
 * The figures must count only this helper's orders, only this month's income, and keep payments
 * still due apart from money earned. Then each of the four buttons is checked to start its own
 * screen.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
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
public class ProviderDashboardTest extends ProviderTestBase {

    @Test
    public void dashboardSumsTheHelpersOrdersAndOpensItsScreens() throws Exception {
        AppServer.User helper = helper(2301);
        AppServer.User other = helper(2302);
        AppServer.User traveller = traveller(2303);
        // The balance is shown as stored, so 320 becomes 320元.
        helper.money = 320;
        order("life", traveller, helper, 150, 9, "找餐厅");
        order("travel", traveller, helper, 80, 1, "三日游");
        order("travel", traveller, other, 500, 9, "别人的");
        Map<String, Object> old = order("travel", traveller, helper, 60, 9, "上月的");
        // Forty days back in epoch seconds falls outside any current month, so this 60 drops out
        // of the income, though it matches the 150 order in every other argument.
        old.put("createtime", System.currentTimeMillis() / 1000 - 40 * 86400L);

        MySupply supply = dashboard(helper);
        waitUntil(() -> ((TextView) supply.findViewById(R.id.money)).getText().toString().equals("320元"));
        // Of everything seeded, only 150 counts: 500 is another helper's, 60 is dated last month,
        // and 80 has status 1, so it feeds the forecast instead.
        assertEquals("本月收入：150元", ((TextView) supply.findViewById(R.id.income_detail)).getText().toString());
        assertEquals("预计7天内将有80元的收入", ((TextView) supply.findViewById(R.id.record_detail)).getText().toString());

        // The two arrays are matched by index; each getNextStartedActivity call removes the intent
        // it returns, so every click is checked against its own screen.
        int[] buttons = {R.id.plan_for, R.id.product_design, R.id.gradution_review, R.id.form_detail};
        Class<?>[] screens = {ProviderPlan.class, ProviderDesign.class, ProviderGrad.class, ProviderFrom.class};
        for (int i = 0; i < buttons.length; i++) {
            supply.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(supply).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
