/*
 * Drives the hotel tools end to end under Robolectric against the test server held in server.
 * tools() makes the user a helper, logs in and walks the tabs to ProviderTools, and page() finds a
 * pager page's fragment view. The tests then click through search, rate plans, the guest form and
 * the pay screen. book() and payWithPassword() are shared with ToolsTicketTest, so both test
 * classes rely on their click order. Assertions read back screen texts as well as the server's
 * orders, finance records and user balances.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.MyInfo.MySupply;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderTools;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.DateSelecteActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelDetailsActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelFrag;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelInputActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelMessageActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelOrderActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelOrderDetailActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelPayAcitivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelSearchActivity;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import backend.AppServer;

/** Hotels: the tab screen → Me → the helper dashboard → tools → search, rate plans, booking, paying from the wallet, orders, cancel and refund. */
public class ToolsHotelTest extends AppTestBase {

    /** The tools screen as a helper opens it: the Me tab → 我是帮客 (MySupply) → 工具. */
    static ProviderTools tools(AppServer.User user) throws Exception {
        // Set before logging in, because loggedIn() then starts the tab screen for this user;
        // TripTest.helper() sets the same value for its helpers.
        user.usertype = 2;
        LoginActivity tabs = loggedIn(user);
        tabs.findViewById(R.id.rb_my).performClick();
        // The profile entry is waited for because the Me tab's content appears only after the
        // click is handled, so an immediate lookup could return null.
        waitUntil(() -> tabs.findViewById(R.id.layout_profile_my_account) != null);
        tabs.findViewById(R.id.layout_profile_my_account).performClick();
        // Each follow() takes the screen that the given activity started, so every click has to
        // come before the follow() that reads its result.
        MySupply supply = follow(tabs, MySupply.class);
        supply.findViewById(R.id.product_tools).performClick();
        return follow(supply, ProviderTools.class);
    }

    /** The view of the tools page of that class. */
    static View page(ProviderTools tools, Class<?> kind) {
        // Only fragments that the manager has already created are searched, so a page the pager
        // never built is reported as missing; the first hotel test steps over every page before
        // calling this.
        for (android.support.v4.app.Fragment fragment : tools.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails with the page's class name instead of returning null, so a missing page is named
        // in the failure.
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    static String day(int fromToday) {
        // fromToday is multiplied by a long literal, so the milliseconds are computed as a long:
        // 30 days is 2,592,000,000 ms, which would overflow an int. For example, day(10) is the
        // date ten days from now as yyyy-MM-dd.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    static View row(ListView list, int position) {
        // Measuring the list and laying it out at 1000 by 4000 makes it create child views, which
        // a list never drawn in a window does not have yet; getChildAt then counts from the top,
        // and the tests read their first entry at position 1.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    /**
     * A helper books two rooms of the Shanghai hotel without paying, finds the order in the list
     * and cancels it; the Beijing hotel is there only to be left out by the city pick.
     */
    @Test
    public void helperBooksHotelLeavesItUnpaidAndCancels() throws Exception {
        AppServer.User user = registered(2401, "13600240001", "secret1");
        Map<String, Object> hotel = server.tools.hotel("shanghai", "外滩大酒店", 5, "中山东一路1号", "02100000001");
        server.tools.room(hotel, "豪华大床房", "含早", 600, true);
        hotel.put("roomAmenities", "空调,吹风机");
        server.tools.hotel("beijing", "前门饭店", 4, "前门大街2号", "01000000002");
        ProviderTools tools = tools(user);

        // every page is there; the hotel page's city pick reaches the flight pages unharmed
        ViewPager pager = (ViewPager) tools.findViewById(R.id.tools_viewpage);
        assertEquals(4, pager.getAdapter().getCount());
        // Stepping the pager from the last page back to the first, with 100 ms of idle time each,
        // makes every page's fragment exist so that page() can find it, and leaves the pager on
        // the first page.
        for (int i = 3; i >= 0; i--) {
            pager.setCurrentItem(i, false);
            idleFor(100);
        }
        View page = page(tools, HotelFrag.class);
        page.findViewById(R.id.city).performClick();
        // The city screen is not run: its launch intent is taken and a result with code 100 and a
        // hotName extra is delivered straight to the tools activity, which passes it on to the
        // page.
        Intent pick = shadowOf(tools).getNextStartedActivityForResult().intent;
        shadowOf(tools).receiveResult(pick, 100, new Intent().putExtra("hotName", "上海"));
        assertEquals("上海", ((TextView) page.findViewById(R.id.city)).getText().toString());

        page.findViewById(R.id.search).performClick();
        HotelSearchActivity search = follow(tools, HotelSearchActivity.class);
        ListView hotels = ((PullToRefreshListView) search.findViewById(R.id.lv_orderlist)).getRefreshableView();
        // Every list count in these tests includes two views besides the data rows, so 3 means
        // only the Shanghai hotel matched, and it sits at position 1.
        waitUntil(() -> hotels.getAdapter().getCount() == 3);
        assertTrue(texts(row(hotels, 1)).contains("外滩大酒店"));
        assertTrue(texts(row(hotels, 1)).contains("￥600.0元"));

        hotels.performItemClick(row(hotels, 1), 1, 0);
        HotelDetailsActivity detail = follow(search, HotelDetailsActivity.class);
        waitUntil(() -> detail.findViewById(R.id.elv) != null);
        detail.findViewById(R.id.ll_hotel_info).performClick();
        HotelMessageActivity intro = follow(detail, HotelMessageActivity.class);
        assertTrue(texts(intro.getWindow().getDecorView()).contains("吹风机"));
        ExpandableListView plans = (ExpandableListView) detail.findViewById(R.id.elv);
        // The child view is built directly from the adapter with no convert view, so its book
        // button can be clicked without expanding group 0.
        View plan = plans.getExpandableListAdapter().getChildView(0, 0, true, null, plans);
        assertTrue(texts(plan).contains("豪华大床房+含早"));
        plan.findViewById(R.id.btn_book).performClick();

        HotelInputActivity input = follow(detail, HotelInputActivity.class);
        input.findViewById(R.id.btn_commit).performClick();
        // Committing with no guest name is refused with a toast before any request is sent, so the
        // form stays open.
        assertEquals("请填写入住人", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_name)).setText("张游");
        ((EditText) input.findViewById(R.id.et_phone)).setText("13600240001");
        // tv_plus raises the room count from one to two, which is why the pay screen shows 1200.0
        // for the 600 room and the order detail shows 2间.
        input.findViewById(R.id.tv_plus).performClick();
        input.findViewById(R.id.btn_commit).performClick();
        // The form finishes only after the booking reply arrives, so the pay screen is followed
        // after that.
        waitUntil(() -> input.isFinishing());
        HotelPayAcitivity pay = follow(input, HotelPayAcitivity.class);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("￥1200.0元"));
        // Leaving the pay screen keeps the order unpaid for the cancel below.
        pay.findViewById(R.id.p_goback).performClick();

        page.findViewById(R.id.orderDate).performClick();
        HotelOrderActivity orders = follow(tools, HotelOrderActivity.class);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.lv_order_trip)).getRefreshableView();
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertTrue(texts(row(list, 1)).contains("1200.0元"));
        list.performItemClick(row(list, 1), 1, 0);
        HotelOrderDetailActivity order = follow(orders, HotelOrderDetailActivity.class);
        TextView state = (TextView) order.findViewById(R.id.textView_hstate);
        // The state text is filled from a server reply, so the test waits for it rather than
        // reading it at once.
        waitUntil(() -> "等待支付/等待担保".equals(state.getText().toString()));
        assertEquals("2间", ((TextView) order.findViewById(R.id.textView_hnumber)).getText().toString());
        order.findViewById(R.id.textView_order).performClick();
        waitUntil(() -> "预定取消".equals(state.getText().toString()));
        // The lookup takes the first hotel order of user 2401, which here is the only one, and
        // expects status 3 after the cancel.
        assertEquals(3, server.orders.values().stream().filter(o -> "hotel".equals(o.get("kind")) && o.get("userid").equals(2401))
                .findFirst().get().get("status"));
    }

    /**
     * Books both rooms of one hotel for two nights, paying with 500 in the balance and 500 in
     * coins, then cancels each order under its own refund rule.
     */
    @Test
    public void bookingsArePaidFromTheWalletAndFollowTheirRefundRule() throws Exception {
        AppServer.User user = registered(2402, "13600240002", "secret1");
        user.money = 500;
        user.tubi = 500;
        user.paypassword = "246810";
        Map<String, Object> hotel = server.tools.hotel("hangzhou", "西湖宾馆", 3, "北山街3号", "05710000003");
        server.tools.room(hotel, "标准间", "无早", 300, true);
        server.tools.room(hotel, "特价房", "无早", 200, false);
        ProviderTools tools = tools(user);

        View page = page(tools, HotelFrag.class);
        ((TextView) page.findViewById(R.id.tNs)).setText("0晚");
        // With 0晚 in the nights field the search is refused with a toast and no search screen is
        // started.
        page.findViewById(R.id.search).performClick();
        assertEquals("重新选择入住或离店时间", ShadowToast.getTextOfLatestToast());
        // ten days on, two nights, as the date dialogs write them
        ((TextView) page.findViewById(R.id.fTime)).setText(day(10));
        ((TextView) page.findViewById(R.id.tTime)).setText(day(12));
        ((TextView) page.findViewById(R.id.tNs)).setText("2晚");
        page.findViewById(R.id.city).performClick();
        Intent pick = shadowOf(tools).getNextStartedActivityForResult().intent;
        shadowOf(tools).receiveResult(pick, 100, new Intent().putExtra("hotName", "杭州"));
        page.findViewById(R.id.search).performClick();
        HotelSearchActivity search = follow(tools, HotelSearchActivity.class);
        ListView hotels = ((PullToRefreshListView) search.findViewById(R.id.lv_orderlist)).getRefreshableView();
        waitUntil(() -> hotels.getAdapter().getCount() == 3);
        hotels.performItemClick(row(hotels, 1), 1, 0);
        HotelDetailsActivity detail = follow(search, HotelDetailsActivity.class);
        waitUntil(() -> detail.findViewById(R.id.elv) != null);

        // the refundable room from the balance: too little is refused, then it is paid
        HotelPayAcitivity pay = book(detail, 0);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("￥600.0元"));
        pay.findViewById(R.id.bank_card_cash_btn).performClick();
        payWithPassword(pay, "246810");
        // The refusal arrives with the server reply, so the test waits for it; the pay screen
        // stays open and the same screen is paid again below.
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The balance is raised under the server's lock, the same lock that later reads of user
        // take, so the change cannot interleave with the server handling the payment.
        synchronized (server) {
            user.money = 700;
        }
        payWithPassword(pay, "246810");
        waitUntil(pay::isFinishing);
        assertEquals("支付成功!", ((TextView) follow(pay, ConfirmRelease.class).findViewById(R.id.tv_type)).getText().toString());
        // The last finance record is this payment's debit: -600 for user 2402, which leaves 700 -
        // 600 = 100.
        Map<String, Object> spent = server.finance.get(server.finance.size() - 1);
        assertEquals(2402, spent.get("userid"));
        assertEquals(-600.0, spent.get("amount"));
        // the other room from the coins, the pay screen's first choice
        HotelPayAcitivity coins = book(detail, 1);
        payWithPassword(coins, "246810");
        waitUntil(coins::isFinishing);
        synchronized (server) {
            assertEquals(100.0, user.money, 0.001);
            assertEquals(100, user.tubi);
        }

        page.findViewById(R.id.orderDate).performClick();
        HotelOrderActivity orders = follow(tools, HotelOrderActivity.class);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.lv_order_trip)).getRefreshableView();
        // Two orders plus the two extra views; the newest order is at position 1, so the
        // refundable room, booked first, is at position 2.
        waitUntil(() -> list.getAdapter().getCount() == 4);
        list.performItemClick(row(list, 2), 2, 0);
        HotelOrderDetailActivity order = follow(orders, HotelOrderDetailActivity.class);
        TextView state = (TextView) order.findViewById(R.id.textView_hstate);
        waitUntil(() -> "等待确认".equals(state.getText().toString()));
        order.findViewById(R.id.textView_order).performClick();
        AlertDialog rule = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The deadline is one day before check-in: check-in is day(10), so the deadline is the
        // start of day(9), formatted as DateRangeDialog formats it.
        String deadline = DateRangeDialog.formatDateTime(new SimpleDateFormat("yyyy-MM-dd").parse(day(9)).getTime());
        assertEquals("在" + deadline + "点之前可退款，退款时扣除10%手续费", shadowOf(rule).getMessage().toString());
        // Confirming refunds 600 less the 10% fee, which is 540, so the balance goes from 100 to
        // 640.
        rule.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "预定取消".equals(state.getText().toString()));
        synchronized (server) {
            assertEquals(640.0, user.money, 0.001);
        }

        list.performItemClick(row(list, 1), 1, 0);
        HotelOrderDetailActivity other = follow(orders, HotelOrderDetailActivity.class);
        waitUntil(() -> "等待确认".equals(((TextView) other.findViewById(R.id.textView_hstate)).getText().toString()));
        other.findViewById(R.id.textView_order).performClick();
        // The room created with false cannot be cancelled; the refusal is an immediate toast, with
        // no dialog.
        assertEquals("不可取消", ShadowToast.getTextOfLatestToast());
    }

    /** The detail's room (its first rate plan) booked for one guest: the pay screen that the booking opens. */
    static HotelPayAcitivity book(HotelDetailsActivity detail, int room) throws Exception {
        ExpandableListView plans = (ExpandableListView) detail.findViewById(R.id.elv);
        // The room is the group index and child 0 is its first rate plan; the child's book button
        // is clicked without expanding the group.
        plans.getExpandableListAdapter().getChildView(room, 0, true, null, plans).findViewById(R.id.btn_book).performClick();
        HotelInputActivity input = follow(detail, HotelInputActivity.class);
        ((EditText) input.findViewById(R.id.et_name)).setText("李游");
        ((EditText) input.findViewById(R.id.et_phone)).setText("13600240002");
        // tv_plus is not clicked, so one room is booked; the cost is the room price times the
        // nights set on the hotel page.
        input.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> input.isFinishing());
        return follow(input, HotelPayAcitivity.class);
    }

    /** 下一步 on the pay screen, and the six digits typed on the payment password pad that it opens. */
    static void payWithPassword(HotelPayAcitivity pay, String password) throws Exception {
        pay.findViewById(R.id.payment_next).performClick();
        // The password is typed only once the pay screen has started DateSelecteActivity, the pad
        // that WalletTest.typePassword types into; peeking leaves that intent queued for
        // typePassword.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null && DateSelecteActivity.class.getName()
                .equals(shadowOf(pay).peekNextStartedActivity().getComponent().getClassName()));
        WalletTest.typePassword(pay, password);
    }
}
