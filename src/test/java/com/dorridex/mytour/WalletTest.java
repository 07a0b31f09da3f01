/*
 * Drives the wallet screens under Robolectric against the in-process AppServer: each test seeds a
 * user's balance, coins, finance entries, cards or friends on the server, reaches the wallet
 * through the me tab, and checks both the texts shown and the server state afterwards. Payments
 * and withdrawals go through a separate password pad activity; typePassword plays it and hands its
 * result back to the activity that asked, so the intent has to be peeked before the pad is
 * followed. Server fields are read and written under the server lock while the app may be talking
 * to it.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorridex.mytour.Activity.ComissionActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.AddCardBank;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.DrawWithActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.SelCardBank;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.DateSelecteActivity;
import com.dorridex.mytour.Activity.MyInfo.PaySet;
import com.dorridex.mytour.Activity.MyInfo.Wallet.CardDetail;
import com.dorridex.mytour.Activity.MyInfo.Wallet.MyCard;
import com.dorridex.mytour.Activity.MyInfo.Wallet.MyWallet;
import com.dorridex.mytour.Activity.MyInfo.Wallet.PayTrade;
import com.dorridex.mytour.Activity.MyInfo.Wallet.Recharge;
import com.dorridex.mytour.Activity.MyInfo.Wallet.Transfer;
import com.dorridex.mytour.Activity.MyInfo.Wallet.TransferFriend;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.AppServer;

/** The wallet: overview, payment password, bank cards, recharge, transfer, withdrawal and history. */
public class WalletTest extends AppTestBase {

    private static String shown(Activity activity) {
        // All visible texts of the window, as one string that assertions search in.
        return texts(activity.getWindow().getDecorView());
    }

    private static AppServer.User user(int userid, String nickname, double money, String paypassword) throws Exception {
        // The mobile is "136001900" plus userid minus 1900: 1941 appends 41, so ids from 1910 to
        // 1999 give eleven digits.
        AppServer.User user = registered(userid, "136001900" + (userid - 1900), "secret1");
        user.nickname = nickname;
        user.money = money;
        user.paypassword = paypassword;
        return user;
    }

    /** The tab screen, the me tab, its wallet row: the wallet once its figures are in. */
    private static MyWallet wallet(AppServer.User user) throws Exception {
        LoginActivity tabs = loggedIn(user);
        tabs.findViewById(R.id.rb_my).performClick();
        // The me tab's content appears asynchronously after the tab button is clicked.
        waitUntil(() -> tabs.findViewById(R.id.layout_profile_my_messages) != null);
        tabs.findViewById(R.id.layout_profile_my_messages).performClick();
        MyWallet wallet = follow(tabs, MyWallet.class);
        // The wallet's figures arrive from the server; the currency sign appears once they are
        // shown.
        waitUntil(() -> shown(wallet).contains("￥"));
        return wallet;
    }

    /** Types the digits on the payment password pad that the activity opened, and hands its answer back. */
    static void typePassword(Activity from, String digits) {
        // The intent that started the pad is kept so that its result can be delivered back against
        // it.
        Intent asked = shadowOf(from).peekNextStartedActivity();
        DateSelecteActivity pad = follow(from, DateSelecteActivity.class);
        // Typing starts in the first field; the loop re-reads the focused field before every
        // digit, as entering a digit moves focus onward.
        pad.findViewById(R.id.tuling_password_et1).requestFocus();
        for (char digit : digits.toCharArray()) {
            // Robolectric keeps the activity's current focus apart from the views': hand it the focused field
            shadowOf(pad).setCurrentFocus(pad.getWindow().getDecorView().findFocus());
            ((EditText) pad.getCurrentFocus()).setText(String.valueOf(digit));
        }
        // The pad finishes by itself after the last digit.
        assertTrue(pad.isFinishing());
        // Hands the pad's result code and intent to the asking activity, as the system would after
        // the pad finishes.
        shadowOf(from).receiveResult(asked, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
    }

    private static void waitForToast(String text) throws Exception {
        // Polls, because the toast comes after a server reply.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Map<String, Object> card(int userid, int id, String number) {
        Map<String, Object> card = new LinkedHashMap<String, Object>();
        card.put("id", id);
        card.put("userid", userid);
        card.put("cardholder", "持卡人");
        card.put("cardnumber", number);
        card.put("bankname", "招商银行");
        card.put("cardtype", "储蓄卡");
        // A fixed createtime of 0 keeps the card records independent of the clock.
        card.put("createtime", 0L);
        return card;
    }

    @Test
    public void walletShowsMoneyAndCoinsAndSetsThePaymentPassword() throws Exception {
        AppServer.User user = user(1941, "钱包", 500, "");
        user.tubi = 30;
        synchronized (server) {
            // Finance entries are kept apart from user.money, which stays 500; the wallet shows
            // the balance, the 650 and 150 totals of the entries and the 30 coins.
            server.finance(1941, 650, "充值", "");
            server.finance(1941, -150, "支付订单", "");
        }
        MyWallet wallet = wallet(user);
        assertTrue(shown(wallet).contains("￥500.00元\n650.00元\n150.00元\n30叨乐币\n0.00\n0.00"));

        wallet.findViewById(R.id.layout_mywallet_pay_set).performClick();
        PaySet paySet = follow(wallet, PaySet.class);
        assertEquals(user.mobile, ((EditText) paySet.findViewById(R.id.mobile_edit)).getText().toString());
        paySet.findViewById(R.id.send_code_button).performClick();
        waitForToast("验证码已发送");
        ((EditText) paySet.findViewById(R.id.new_password)).setText("135790");
        ((EditText) paySet.findViewById(R.id.pin_code_edit)).setText("1");
        paySet.findViewById(R.id.submit_button).performClick();
        waitUntil(() -> "密码修改失败!验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", user.paypassword);
        // Retries the submit with the code that the server stored under the mobile plus "_3" until
        // the screen finishes, reading the code afresh on each try.
        waitUntil(() -> {
            ((EditText) paySet.findViewById(R.id.pin_code_edit)).setText("" + server.pincodes.get(user.mobile + "_3"));
            paySet.findViewById(R.id.submit_button).performClick();
            return paySet.isFinishing();
        });
        assertEquals("135790", user.paypassword);
        ConfirmRelease done = follow(paySet, ConfirmRelease.class);
        assertEquals("设置成功，请牢记！", done.getIntent().getStringExtra("type"));
    }

    @Test
    public void bankCardIsAddedShownAndDeleted() throws Exception {
        MyWallet wallet = wallet(user(1942, "有卡", 0, ""));
        wallet.findViewById(R.id.layout_mywallet_withdraw).performClick();
        DrawWithActivity none = follow(wallet, DrawWithActivity.class);
        // With no cards, the withdrawal screen hides card selection and shows its empty view.
        waitUntil(() -> none.findViewById(R.id.with_draw_select_card).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.with_draw_none).getVisibility());
        wallet.findViewById(R.id.layout_mywallet_card).performClick();
        // MyCard is built through its controller so that it can be paused and resumed after the
        // add, which reloads its list.
        ActivityController<MyCard> shownCards = Robolectric.buildActivity(MyCard.class, shadowOf(wallet).getNextStartedActivity()).setup();
        MyCard cards = shownCards.get();
        cards.findViewById(R.id.button_add_my_card).performClick();
        AddCardBank add = follow(cards, AddCardBank.class);
        ((EditText) add.findViewById(R.id.card_add_name)).setText("王有卡");
        ((EditText) add.findViewById(R.id.card_add_num)).setText("6225");
        add.findViewById(R.id.card_add_submit).performClick();
        // A four-digit number is rejected; the sixteen-digit one is accepted.
        waitForToast("请输入正确的银行卡号");
        ((EditText) add.findViewById(R.id.card_add_num)).setText("6225880123456789");
        add.findViewById(R.id.card_add_submit).performClick();
        waitUntil(() -> add.isFinishing());

        // Pausing and resuming the card list makes it fetch the new card.
        shownCards.pause().resume();
        ListView list = cards.findViewById(R.id.list_my_card);
        waitUntil(() -> shown(cards).contains("招商银行") && shown(cards).contains("6225880123456789"));
        list.performItemClick(null, 0, 0);
        CardDetail detail = follow(cards, CardDetail.class);
        assertTrue(shown(detail).contains("6225880123456789"));
        detail.findViewById(R.id.common_more).performClick();
        // The more menu is a window added to the window manager; the view added last holds the
        // delete button.
        ShadowWindowManagerImpl windows = Shadow.extract(detail.getWindowManager());
        windows.getViews().get(windows.getViews().size() - 1).findViewById(R.id.text_delete_card).performClick();
        waitUntil(() -> detail.isFinishing());
        synchronized (server) {
            // After deletion, no card of user 1942 remains on the server.
            assertTrue(server.msg.cards.stream().noneMatch(c -> c.get("userid").equals(1942)));
        }
    }

    @Test
    public void rechargeOpensThePaymentOfItsOrder() throws Exception {
        AppServer.User user = user(1943, "充值", 20, "");
        MyWallet wallet = wallet(user);
        wallet.findViewById(R.id.layout_mywallet_recharge).performClick();
        Recharge recharge = follow(wallet, Recharge.class);
        recharge.findViewById(R.id.button_comfirm_recharge).performClick();
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.edit_money_recharge)).setText("50");
        recharge.findViewById(R.id.button_comfirm_recharge).performClick();
        // The recharge screen finishes once the server has created the order, then starts the
        // payment.
        waitUntil(() -> recharge.isFinishing());

        ComissionActivity pay = follow(recharge, ComissionActivity.class);
        assertEquals(4, pay.getIntent().getIntExtra("pay_in", 0));
        Map<String, Object> order;
        synchronized (server) {
            order = server.orders.get(pay.getIntent().getStringExtra("ordersn"));
        }
        assertEquals("recharge", order.get("kind"));
        assertEquals(1943, order.get("userid"));
        assertEquals(50.0, order.get("paymoney"));
        assertTrue(shown(pay).contains("￥50.00元"));
        // Creating the recharge order does not change the balance, which stays 20.
        assertEquals(20.0, user.money, 0);
    }

    @Test
    public void transferToAFriendNeedsThePaymentPassword() throws Exception {
        AppServer.User payer = user(1944, "甲付", 300, "");
        AppServer.User payee = user(1945, "乙收", 10, "");
        AppServer.User other = user(1946, "丙友", 0, "");
        synchronized (server) {
            // Two friends are added, so the transfer list starts with 2 entries.
            payer.friends.put(1946, "0");
            payer.friends.put(1945, "0");
        }
        MyWallet wallet = wallet(payer);
        wallet.findViewById(R.id.layout_mywallet_transfer).performClick();
        Transfer transfer = follow(wallet, Transfer.class);
        ListView friends = transfer.findViewById(R.id.list_friends_transfer);
        waitUntil(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 2);
        assertTrue(shown(transfer).contains("丙友(136****0046)"));
        ((EditText) transfer.findViewById(R.id.title_search)).setText("乙");
        ((EditText) transfer.findViewById(R.id.title_search)).setText("乙丁");
        assertEquals(1, friends.getAdapter().getCount());
        friends.performItemClick(null, 0, 0);
        TransferFriend toFriend = follow(transfer, TransferFriend.class);
        assertTrue(shown(toFriend).contains("乙收(136****0045)"));

        ((EditText) toFriend.findViewById(R.id.edit_money_finance)).setText("120");
        ((EditText) toFriend.findViewById(R.id.edit_remarks_finance)).setText("车费");
        toFriend.findViewById(R.id.button_comfirm_finance).performClick();
        // With no payment password set, the transfer is refused and PaySet is opened.
        waitForToast("请先设置支付密码");
        follow(toFriend, PaySet.class);

        synchronized (server) {
            // Sets the password on the server directly, skipping the PaySet flow.
            payer.paypassword = "246810";
        }
        toFriend.findViewById(R.id.button_comfirm_finance).performClick();
        waitUntil(() -> shadowOf(toFriend).peekNextStartedActivity() != null);
        typePassword(toFriend, "111111");
        // A wrong password is rejected and the transfer screen stays open for another try.
        waitForToast("支付密码错误");
        toFriend.findViewById(R.id.button_comfirm_finance).performClick();
        waitUntil(() -> shadowOf(toFriend).peekNextStartedActivity() != null);
        typePassword(toFriend, "246810");
        waitUntil(() -> toFriend.isFinishing());
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            // The 120 moves from payer to payee: 300 - 120 = 180 and 10 + 120 = 130; the other
            // friend stays at 0.
            assertEquals(180, payer.money, 0);
            assertEquals(130, payee.money, 0);
            assertEquals(0, other.money, 0);
        }
    }

    @Test
    public void withdrawalToAChosenCard() throws Exception {
        AppServer.User user = user(1947, "提现", 500, "112233");
        synchronized (server) {
            server.msg.cards.add(card(1947, 1947001, "6217000000001947"));
            server.msg.cards.add(card(1947, 1947002, "6217000000002947"));
        }
        MyWallet wallet = wallet(user);
        wallet.findViewById(R.id.layout_mywallet_withdraw).performClick();
        DrawWithActivity draw = follow(wallet, DrawWithActivity.class);
        waitUntil(() -> shown(draw).contains("6217000000001947"));
        // The screen shows the first card and the 500 balance by default.
        assertTrue(shown(draw).contains("500.00"));

        draw.findViewById(R.id.with_draw_select_card).performClick();
        Intent asked = shadowOf(draw).peekNextStartedActivity();
        SelCardBank select = follow(draw, SelCardBank.class);
        ListView list = select.findViewById(R.id.cardbank_list);
        waitUntil(() -> shown(select).contains("6217000000002947"));
        // A long click on item 0 asks to delete the first card; after deletion the second card is
        // item 0.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !shown(select).contains("6217000000001947") && shown(select).contains("6217000000002947"));
        list.performItemClick(null, 0, 0);
        // Tapping a card finishes the chooser with that card as its result.
        assertTrue(select.isFinishing());
        shadowOf(draw).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(shown(draw).contains("6217000000002947"));

        EditText amount = draw.findViewById(R.id.with_draw_amount);
        amount.setText("50");
        draw.findViewById(R.id.draw_with_btn).performClick();
        // 50 is below the minimum of 100.
        assertEquals("提现金额不得小于100", ShadowToast.getTextOfLatestToast());
        amount.setText("600");
        draw.findViewById(R.id.draw_with_btn).performClick();
        // 600 is above the balance of 500.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        draw.findViewById(R.id.draw_with_btn).performClick();
        // A lone dot is treated as no amount.
        assertEquals("亲，请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("200");
        draw.findViewById(R.id.draw_with_btn).performClick();
        typePassword(draw, "112233");
        waitUntil(() -> draw.isFinishing());
        synchronized (server) {
            // Withdrawing 200 from 500 leaves 300.
            assertEquals(300, user.money, 0);
        }
    }

    @Test
    public void historyListsTheMoneyMovesAPageAtATime() throws Exception {
        AppServer.User user = user(1948, "记账", 0, "");
        synchronized (server) {
            for (int i = 1; i <= 12; i++) {
                // Twelve income entries of 10 each; the balance is raised by hand to match, so it
                // ends at 120.
                server.finance(1948, 10, "收入" + i, "第" + i + "笔");
                user.money += 10;
            }
        }
        MyWallet wallet = wallet(user);
        wallet.findViewById(R.id.layout_mywallet_trade).performClick();
        PayTrade trade = follow(wallet, PayTrade.class);
        PullToRefreshListView pull = trade.findViewById(R.id.list_trade);
        ListView rows = pull.getRefreshableView();
        waitUntil(() -> rows.getAdapter().getCount() == 12);
        assertTrue(shown(trade).contains("收入12"));
        // The newest entry shows first, with its amount, 120.00 and its remark.
        assertTrue(shown(trade).contains("+10.00元\n120.00元\n第12笔"));

        // A pull-up asks for the next page of the history.
        MsgTest.pullUp(pull);
        waitUntil(() -> rows.getAdapter().getCount() == 14);
    }
}
