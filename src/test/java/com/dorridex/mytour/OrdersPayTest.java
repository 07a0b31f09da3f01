/*
 * Reaches the pay screens as a user does and answers the password screen by hand. payScreen opens
 * the commission screen from a life order's row, and payWithPassword presses 立即支付 and sends the
 * password back as that screen's result. Success and each refusal are checked against the order
 * map, the user's balances and the finance log, and a refusal must leave all of them unchanged.
 * Bank card and the Alipay option are checked for leaving the order unpaid.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorridex.mytour.Activity.ComissionActivity;
import com.dorridex.mytour.Activity.MyInfo.MyOrder;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.DateSelecteActivity;
import com.dorridex.mytour.Activity.MyInfo.PaySet;
import com.dorridex.mytour.Activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.AppServer;

/** Paying a created order's commission (ComissionActivity) or the helper's fee (PayActivity). */
public class OrdersPayTest extends AppTestBase {

    /** My orders → 生活订单 → 已下单 → the row's 支付佣金 → ComissionActivity. */
    static ComissionActivity payScreen(AppServer.User user) throws Exception {
        MyOrder orders = OrdersTest.myOrders(user);
        orders.findViewById(R.id.tabThree).performClick();
        // Waiting for 支付佣金 makes sure the unpaid order's row is loaded before child 1's button is
        // tapped.
        OrdersTest.waitForRows(orders, R.id.lvOrder_listView, "支付佣金");
        OrdersTest.list(orders, R.id.lvOrder_listView).getChildAt(1).findViewById(R.id.rb_secondhand_order_save_action).performClick();
        return follow(orders, ComissionActivity.class);
    }

    /**
     * 立即支付 with the method chosen; the password screen that opens (the wallet's) is handed back the six digits as it
     * returns them, "pas" with result code 100.
     */
    static void payWithPassword(ComissionActivity pay, int method, String password) throws Exception {
        pay.findViewById(method).performClick();
        pay.findViewById(R.id.pay_now).performClick();
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // pay_now may start other activities first, so started-for-result intents are taken in
        // turn until one targets DateSelecteActivity, and that one is kept to answer.
        Intent asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        while (!DateSelecteActivity.class.getName().equals(asked.getComponent().getClassName())) {
            asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        }
        // The password screen must be handed the same amount: its canMoney extra has to equal the
        // pay screen's paymoney.
        assertEquals(pay.getIntent().getStringExtra("paymoney"), follow(pay, DateSelecteActivity.class).getIntent().getStringExtra("canMoney"));
        // The reply copies the asked intent, adds "pas" and uses result code 100, as the password
        // screen's own result would.
        shadowOf(pay).receiveResult(asked, 100, new Intent(asked).putExtra("pas", password));
    }

    @Test
    public void commissionIsPaidFromTheBalanceWithThePaymentPassword() throws Exception {
        AppServer.User user = registered(2111, "13600210011", "secret1");
        user.money = 100;
        user.paypassword = "246810";
        Map<String, Object> order = OrdersTest.lifeOrder(user, "找个翻译", 12, false);
        ComissionActivity pay = payScreen(user);
        // The order's 12 must show on the screen as ￥12元.
        assertTrue(texts(pay.getWindow().getDecorView()).contains("￥12元"));

        payWithPassword(pay, R.id.secondary_radio_b, "246810");
        waitUntil(pay::isFinishing);
        assertEquals(true, order.get("paid"));
        assertEquals(1, order.get("status"));
        // 100 less the 12 commission leaves 88, and the newest finance row holds -12.0 for user
        // 2111.
        assertEquals(88.0, user.money, 0.001);
        Map<String, Object> row = server.finance.get(server.finance.size() - 1);
        assertEquals(2111, row.get("userid"));
        assertEquals(-12.0, row.get("amount"));
    }

    @Test
    public void paymentsThatTheWalletRefusesLeaveTheOrderUnpaid() throws Exception {
        AppServer.User user = registered(2112, "13600210012", "secret1");
        // A balance of 5 and tubi of 3 are both below the 12 commission, so every attempt that
        // gets past the password must be refused.
        user.money = 5;
        user.tubi = 3;
        Map<String, Object> order = OrdersTest.lifeOrder(user, "借个充电宝", 12, false);

        ComissionActivity pay = payScreen(user);
        pay.findViewById(R.id.secondary_radio_b).performClick();
        pay.findViewById(R.id.pay_now).performClick();
        // With no payment password set, the screen toasts 请先设置支付密码 and opens PaySet instead of
        // asking for one.
        waitUntil(() -> "请先设置支付密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PaySet.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        user.paypassword = "135790";
        // A wrong password answers 支付密码错误; the right one then meets 余额不足, and secondary_radio_a
        // answers 兔币不足.
        payWithPassword(pay, R.id.secondary_radio_b, "135791");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        payWithPassword(pay, R.id.secondary_radio_b, "135790");
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        payWithPassword(pay, R.id.secondary_radio_a, "135790");
        waitUntil(() -> "兔币不足".equals(ShadowToast.getTextOfLatestToast()));

        // After the refusals the screen stays open, and the order, money and tubi keep their
        // values.
        assertFalse(pay.isFinishing());
        assertEquals(false, order.get("paid"));
        assertEquals(0, order.get("status"));
        assertEquals(5.0, user.money, 0.001);
        assertEquals(3, user.tubi);
    }

    @Test
    public void bankCardAndWalletAppAnswerUnpaid() throws Exception {
        AppServer.User user = registered(2113, "13600210013", "secret1");
        Map<String, Object> order = OrdersTest.lifeOrder(user, "求推荐餐厅", 6, false);
        ComissionActivity pay = payScreen(user);

        pay.findViewById(R.id.bank_card_radio).performClick();
        pay.findViewById(R.id.pay_now).performClick();
        waitUntil(() -> "用户取消了支付".equals(ShadowToast.getTextOfLatestToast()));
        // Even though payment is cancelled, the order's ordersn must appear as a value in
        // server.order.tns.
        assertTrue(server.order.tns.containsValue(order.get("ordersn")));

        pay.findViewById(R.id.alipay_radio).performClick();
        pay.findViewById(R.id.pay_now).performClick();
        // The Alipay attempt gives no toast to wait for, so the test idles 1000 ms and then checks
        // that nothing changed.
        idleFor(1000);
        assertFalse(pay.isFinishing());
        assertEquals(false, order.get("paid"));
        assertEquals(0, order.get("status"));
    }

    @Test
    public void helperFeeByBankCardStaysUnpaid() throws Exception {
        AppServer.User user = registered(2114, "13600210014", "secret1");
        // usertype 2 and a token make this user the helper whose fee is paid.
        user.usertype = 2;
        user.token = "token2114";
        // The fee order is created on the server under "reg" for server.helperFee.
        Map<String, Object> fee = server.newOrder("reg", user.userid, server.helperFee);
        loggedIn(user);
        // as CompInfo opens it once reg/save answers the fee's order
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("userid", user.userid)
                .putExtra("token", user.token).putExtra("ordersn", (String) fee.get("ordersn"))
                .putExtra("paymoney", server.helperFee)).setup().get();

        // Confirming must answer 用户取消了支付 and leave the fee order unpaid.
        pay.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "用户取消了支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, fee.get("paid"));
    }
}
