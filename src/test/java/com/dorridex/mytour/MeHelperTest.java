/*
 * Takes a traveller through becoming a helper. The me tab's account row opens RegSupply, and its
 * company button opens CompInfo, filled in from the profile. An empty signature is refused, and a
 * valid one leads to PayActivity for an unpaid fee order. The user's fields are set before login
 * so that the filled-in values can be checked, and the final asserts read the server's user and
 * order.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dorridex.mytour.Activity.CompInfo;
import com.dorridex.mytour.Activity.PayActivity;
import com.dorridex.mytour.Activity.RegSupply;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.AppServer;

/** Becoming a helper (from the me tab): RegSupply, the profile as a helper (CompInfo, filled from the user's own), and the fee's order, unpaid. */
public class MeHelperTest extends AppTestBase {

    @Test
    public void travellerRegistersAsHelperAndReachesPayment() throws Exception {
        AppServer.User user = registered(2070, "13600200070", "secret1");
        user.nickname = "想帮忙";
        user.sex = "2";
        // City and industry are stored as codes, and CompInfo shows industry 403 as the label
        // checked below.
        user.city = "" + 1;
        user.industry = "403";
        user.realname = "张三";
        user.code = "110101199003031234";
        user.sign = "熟悉本地";
        LoginActivity tabs = MeTabTest.openMe(user, "想帮忙");
        tabs.findViewById(R.id.layout_profile_my_account).performClick();
        RegSupply supply = follow(tabs, RegSupply.class);
        // Waits for RegSupply to fill its ui field before pressing the company button.
        waitUntil(() -> supply.ui != null);
        supply.findViewById(R.id.company_reg).performClick();
        CompInfo info = follow(supply, CompInfo.class);
        assertEquals("想帮忙", MeTabTest.text(info, R.id.nickname_edit_2));
        assertEquals("旅游-导游", MeTabTest.text(info, R.id.industry_btn_2));

        MeProfileTest.type(info, R.id.signature_edit_2, "");
        info.findViewById(R.id.submit_btn_2).performClick();
        assertEquals("请填写您的签名", ShadowToast.getTextOfLatestToast());
        // Uses peek rather than get, so nothing is consumed from the started-activity queue before
        // the real submit.
        assertNull(shadowOf(info).peekNextStartedActivity());
        MeProfileTest.type(info, R.id.signature_edit_2, "熟悉本地，乐于助人");
        info.findViewById(R.id.submit_btn_2).performClick();
        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        PayActivity pay = follow(info, PayActivity.class);

        Map<String, Object> order = server.orders.get(pay.getIntent().getStringExtra("ordersn"));
        assertEquals(2070, order.get("userid"));
        assertEquals(false, order.get("paid"));
        assertEquals("￥" + server.helperFee + "元", MeTabTest.text(pay, R.id.pay_money));
        // The submit wrote the new signature to the server's user and kept city and industry, and
        // usertype reads 1 afterwards.
        assertEquals("熟悉本地，乐于助人", user.sign);
        assertEquals("1", user.city);
        assertEquals("403", user.industry);
        assertEquals(1, user.usertype);
    }
}
