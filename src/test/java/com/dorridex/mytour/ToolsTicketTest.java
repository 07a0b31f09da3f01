/*
 * Drives the scenic-ticket tools under Robolectric against the test server. One test walks from
 * the tools screen's ticket page through search, the price calendar, the traveller form and the
 * pay screen. The other tests seed orders straight into server with order() and open the order
 * screens directly. paid() and detail() build each order-detail activity fresh from its orderid,
 * so a screen shows the server state only as of the moment it was created. Payment goes through
 * ToolsHotelTest.payWithPassword, the same path the hotel flow uses.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderTools;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmDetailActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmInputActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmOrderActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmOrderDeatilActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmissionTicketFrag;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.Admsceneintroduce;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.PriceDateActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelPayAcitivity;
import com.dorridex.mytour.Utils.datepicker.CalendarView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import backend.AppServer;

/** Scenic tickets: the tools screen's ticket page → search, detail, price calendar, booking, paying from the wallet, orders, cancel, delete, refund, SMS. */
public class ToolsTicketTest extends AppTestBase {

    /**
     * Two tickets are seeded so that the unfiltered page shows both, at least 4 entries with the
     * two extra views, before the search narrows the list to one.
     */
    @Test
    public void helperBooksTicketLeavesItUnpaidCancelsAndDeletes() throws Exception {
        AppServer.User user = registered(2411, "13600240011", "secret1");
        server.tools.ticket("西湖", "成人票", 100, 1, true);
        server.tools.ticket("灵隐寺", "成人票", 50, 1, true);
        ProviderTools tools = ToolsHotelTest.tools(user);
        ((ViewPager) tools.findViewById(R.id.tools_viewpage)).setCurrentItem(1, false);
        View page = ToolsHotelTest.page(tools, AdmissionTicketFrag.class);
        ListView tickets = ((PullToRefreshListView) page.findViewById(R.id.morecity)).getRefreshableView();
        waitUntil(() -> tickets.getAdapter().getCount() >= 4);

        ((EditText) page.findViewById(R.id.seachedittext)).setText("西湖");
        page.findViewById(R.id.seachbutton).performClick();
        // The search for 西湖 leaves one row, which makes 3 entries with the two extra views.
        waitUntil(() -> tickets.getAdapter().getCount() == 3);
        tickets.performItemClick(ToolsHotelTest.row(tickets, 1), 1, 0);
        AdmDetailActivity detail = follow(tools, AdmDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("￥100.0"));
        detail.findViewById(R.id.notice_all).performClick();
        Admsceneintroduce intro = follow(detail, Admsceneintroduce.class);
        assertTrue(texts(intro.getWindow().getDecorView()).contains("西湖是国家5A级景区。"));

        detail.findViewById(R.id.buy_now).performClick();
        AdmInputActivity input = follow(detail, AdmInputActivity.class);
        input.findViewById(R.id.tv_travel_date).performClick();
        // The calendar is only started for a result, so the test builds that activity itself from
        // the same intent, because Robolectric does not run the activities that a screen starts.
        Intent calendarIntent = shadowOf(input).getNextStartedActivityForResult().intent;
        PriceDateActivity calendar = Robolectric.buildActivity(PriceDateActivity.class, calendarIntent).setup().get();
        CalendarView days = (CalendarView) calendar.findViewById(R.id.calendarview);
        // Days appear after the price reply; the second priced day is picked, so the travel date
        // is one that the server priced.
        waitUntil(() -> days.getVisibility() == View.VISIBLE && priced(days).length > 1);
        priced(days)[1].performClick();
        // Picking a day finishes the calendar at once, and its result code and intent are handed
        // back to the form by hand.
        assertTrue(calendar.isFinishing());
        Intent picked = shadowOf(calendar).getResultIntent();
        shadowOf(input).receiveResult(calendarIntent, shadowOf(calendar).getResultCode(), picked);
        String date = ((TextView) input.findViewById(R.id.tv_travel_date)).getText().toString();
        assertEquals(picked.getStringExtra("date"), date);

        input.findViewById(R.id.btn_commit).performClick();
        // With no traveller name the commit is refused before any request is sent.
        assertEquals("请填写出行人姓名", ShadowToast.getTextOfLatestToast());
        // The traveller list's first child holds the name and mobile fields.
        View traveller = ToolsHotelTest.row((ListView) input.findViewById(R.id.lv_traveler), 0);
        ((EditText) traveller.findViewById(R.id.name)).setText("王游");
        ((EditText) traveller.findViewById(R.id.moblie)).setText("13600240011");
        // tv_plus raises the ticket count to two: 2 × 100 = 200 on the pay screen.
        input.findViewById(R.id.tv_plus).performClick();
        input.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> input.isFinishing());
        HotelPayAcitivity pay = follow(input, HotelPayAcitivity.class);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("￥200.0元"));
        // Finishing the pay screen without paying leaves the order at 待付款.
        pay.finish();

        page.findViewById(R.id.myzol).performClick();
        AdmOrderActivity orders = follow(tools, AdmOrderActivity.class);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.lv_order_trip)).getRefreshableView();
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View row = ToolsHotelTest.row(list, 1);
        assertTrue(texts(row).contains("待付款"));
        // The row shows the travel date that the calendar returned.
        assertTrue(texts(row).contains("出行日期: " + date));
        // btn_left on an unpaid row cancels the order after a confirm dialog.
        row.findViewById(R.id.btn_left).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "订单取消成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The row is laid out again here, since the view read before the cancel still holds the
        // old state.
        assertTrue(texts(ToolsHotelTest.row(list, 1)).contains("已取消"));

        list.performItemClick(ToolsHotelTest.row(list, 1), 1, 0);
        AdmOrderDeatilActivity order = follow(orders, AdmOrderDeatilActivity.class);
        TextView status = (TextView) order.findViewById(R.id.tv_orderdetail_status);
        waitUntil(() -> "已取消".equals(status.getText().toString()));
        // On a cancelled order the pay button deletes the order after a confirm dialog, and the
        // detail screen then finishes.
        order.findViewById(R.id.btn_orderdetail_pay).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> order.isFinishing());
        assertEquals("订单删除成功!", ShadowToast.getTextOfLatestToast());
        // Deleting only sets the deleted flag; the order stays in server.orders.
        assertTrue(server.orders.values().stream().anyMatch(o -> o.get("userid").equals(2411) && (Boolean) o.get("deleted")));
    }

    /** The calendar's days that carry a price, in order. */
    static View[] priced(CalendarView calendar) {
        java.util.List<View> days = new java.util.ArrayList<View>();
        for (int row = 0; row < calendar.getChildCount(); row++) {
            ViewGroup line = (ViewGroup) calendar.getChildAt(row);
            for (int i = 0; i < line.getChildCount(); i++) {
                // Priced days carry a tag and blank cells have none, so skipping tagless children
                // leaves only the days that can be picked, row by row.
                if (line.getChildAt(i).getTag() != null) {
                    days.add(line.getChildAt(i));
                }
            }
        }
        return days.toArray(new View[0]);
    }

    /**
     * A balance of 200 and 60 coins exactly cover the two paid orders: 60 coins for the fixed
     * ticket and 200 for two refundable tickets, so both wallets end at 0.
     */
    @Test
    public void ticketsPaidFromTheWalletFollowTheirRefundRuleAndTheSmsNeedsPayment() throws Exception {
        AppServer.User user = registered(2412, "13600240012", "secret1");
        user.money = 200;
        user.tubi = 60;
        user.paypassword = "246810";
        // The user logs in here so that the order screens built directly below act for this user.
        loggedIn(user);
        Map<String, Object> fixed = server.tools.ticket("外滩观光隧道", "单程票", 60, 1, false);
        Map<String, Object> refundable = server.tools.ticket("东方明珠", "成人票", 100, 1, true);
        // Created first, so it is the oldest of the three orders and becomes the last row of the
        // list.
        Map<String, Object> unpaid = order(user, refundable, 1);

        // the coins (the pay screen's first choice) pay one, the balance the other
        AdmOrderDeatilActivity noRefund = paid(order(user, fixed, 1), R.id.bank_card_tubi_btn);
        // On an order for the ticket created as non-refundable, the pay button opens no refund
        // popup.
        noRefund.findViewById(R.id.btn_orderdetail_pay).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        AdmOrderDeatilActivity paid = paid(order(user, refundable, 2), R.id.bank_card_cash_btn);
        // Once the order is paid, its cancel button is hidden.
        assertEquals(View.GONE, paid.findViewById(R.id.btn_orderdetail_cancel).getVisibility());
        synchronized (server) {
            assertEquals(0.0, user.money, 0.001);
            assertEquals(0, user.tubi);
            // The last finance record is the 200 debit of the balance payment.
            assertEquals(-200.0, server.finance.get(server.finance.size() - 1).get("amount"));
        }
        AdmOrderActivity orders = Robolectric.buildActivity(AdmOrderActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.lv_order_trip)).getRefreshableView();
        // Three orders plus the two extra views, newest first: rows 1 and 2 are the paid orders,
        // and row 3 is the unpaid one.
        waitUntil(() -> list.getAdapter().getCount() == 5);
        assertTrue(texts(ToolsHotelTest.row(list, 1)).contains("已付款"));
        assertTrue(texts(ToolsHotelTest.row(list, 3)).contains("待付款"));
        // The detail was built after the payment, so its pay button already reads 退款.
        assertEquals("退款", ((TextView) paid.findViewById(R.id.btn_orderdetail_pay)).getText().toString());
        paid.findViewById(R.id.btn_send_msg).performClick();
        // Sending the SMS succeeds for a paid order; the unpaid order below is refused.
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        paid.findViewById(R.id.btn_orderdetail_pay).performClick();
        PopupWindow refund = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup offers 196.00 of the 200 paid; confirming returns that amount, so the balance
        // goes from 0 to 196.
        assertEquals("¥196.00", ((TextView) refund.getContentView().findViewById(R.id.tv_refund_money)).getText().toString());
        refund.getContentView().findViewById(R.id.tv_refund_confirm).performClick();
        TextView status = (TextView) paid.findViewById(R.id.tv_orderdetail_status);
        waitUntil(() -> "已退款".equals(status.getText().toString()));
        assertEquals(196.0, user.money, 0.001);

        AdmOrderDeatilActivity notPaid = detail(unpaid);
        notPaid.findViewById(R.id.btn_send_msg).performClick();
        waitUntil(() -> "订单未支付，不能发送短信".equals(ShadowToast.getTextOfLatestToast()));
        // The unpaid order is cancelled from its own detail screen, after which its cancel button
        // is hidden.
        notPaid.findViewById(R.id.btn_orderdetail_cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView state = (TextView) notPaid.findViewById(R.id.tv_orderdetail_status);
        waitUntil(() -> "已取消".equals(state.getText().toString()));
        assertEquals("订单取消成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, notPaid.findViewById(R.id.btn_orderdetail_cancel).getVisibility());
    }

    /**
     * Eleven orders fill one page and one more row: the list first holds 10 rows (12 entries), and
     * a pull-up loads the eleventh (13 entries).
     */
    @Test
    public void orderListLoadsTheNextPageOnPullUp() throws Exception {
        AppServer.User user = registered(2413, "13600240013", "secret1");
        loggedIn(user);
        Map<String, Object> ticket = server.tools.ticket("豫园", "成人票", 40, 1, true);
        for (int i = 0; i < 11; i++) {
            order(user, ticket, 1);
        }
        AdmOrderActivity orders = Robolectric.buildActivity(AdmOrderActivity.class).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) orders.findViewById(R.id.lv_order_trip);
        waitUntil(() -> pull.getRefreshableView().getAdapter().getCount() == 12);
        // A fixed layout of 1000 by 20000 gives every row room, so the list is already at its end
        // and the drag counts as a pull-up.
        pull.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 1000, 20000);
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y 15000 and comes up at y 1000, an upward drag of 14000 px
        // within 100 ms.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 15000, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 1000, 0));
        waitUntil(() -> pull.getRefreshableView().getAdapter().getCount() == 13);
    }

    /** A ticket order as Ticketapi/createOrder keeps it: unpaid, status 0. */
    static Map<String, Object> order(AppServer.User user, Map<String, Object> ticket, int count) {
        // The amount is the ticket's tcAmountPrice times count, for example 100 × 2 = 200; the
        // other fields are the ones the ticket screens read.
        Map<String, Object> order = server.newOrder("ticket", user.userid, (Double) ticket.get("tcAmountPrice") * count);
        // orderid is the numeric id as a string, the form that detail() puts in its intent.
        order.put("orderid", "" + order.get("id"));
        order.put("serialId", "T" + order.get("id"));
        order.put("priceId", ticket.get("priceId"));
        // Every seeded order has tomorrow as its travel date.
        order.put("travelDate", ToolsHotelTest.day(1));
        order.put("ticketsNum", count);
        order.put("refunded", 0);
        order.put("cancelled", false);
        order.put("deleted", false);
        order.put("travelerName", Arrays.asList("赵游"));
        order.put("travelerMobile", Arrays.asList(user.mobile));
        order.put("travelerIdCardNoList", Arrays.asList(""));
        order.put("sms", 0);
        order.put("status", 0);
        return order;
    }

    /** An unpaid order's detail → 支付 → paid with the payment password by that method: the detail as it then shows. */
    static AdmOrderDeatilActivity paid(Map<String, Object> order, int method) throws Exception {
        // A fresh detail screen is built again at the end, because the one used to pay was created
        // before the payment.
        AdmOrderDeatilActivity unpaid = detail(order);
        unpaid.findViewById(R.id.btn_orderdetail_pay).performClick();
        HotelPayAcitivity pay = follow(unpaid, HotelPayAcitivity.class);
        // method picks the wallet; without this click the pay screen's first choice, the coins,
        // would be used.
        pay.findViewById(method).performClick();
        ToolsHotelTest.payWithPassword(pay, "246810");
        waitUntil(pay::isFinishing);
        return detail(order);
    }

    /** The order's detail as the order list opens it, loaded. */
    static AdmOrderDeatilActivity detail(Map<String, Object> order) throws Exception {
        AdmOrderDeatilActivity detail = Robolectric.buildActivity(AdmOrderDeatilActivity.class,
                new Intent().putExtra("orderid", "" + order.get("orderid"))).setup().get();
        TextView status = (TextView) detail.findViewById(R.id.tv_orderdetail_status);
        // A non-empty status text means the detail reply has arrived.
        waitUntil(() -> status.getText().length() > 0);
        // Clearing the toasts here means callers assert only toasts raised after the detail
        // loaded.
        ShadowToast.reset();
        return detail;
    }
}
