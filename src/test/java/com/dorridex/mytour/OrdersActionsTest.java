/*
 * Drives the traveller's order screen (MyOrder) through the actions its row buttons offer. Each
 * test checks the toast and also the order map the test created, which the screens change through
 * AppServer. tab opens my orders, switches to the life list when asked, picks a state tab and
 * waits for a text, so later taps find loaded rows. tapButton, confirmed, rate and appeal are the
 * shared steps, and OrdersJoinTest reuses tab, confirmed, tapButton and rate. Orders are put into
 * the state under test by writing their map keys directly with put or set, not by going through
 * earlier screens.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dorridex.mytour.Activity.MyInfo.MyOrder;
import com.dorridex.mytour.Forum.RoomDetail;
import com.dorridex.mytour.Fragment.Order.Activity.Appeal;
import com.dorridex.mytour.Fragment.Order.Activity.ApplyRefund;
import com.dorridex.mytour.Fragment.Order.Activity.Comment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.AppServer;

/** What a traveller does with an order from my orders: cancel, rate, appeal, ask a refund, confirm a trip; a helper rates back. */
public class OrdersActionsTest extends AppTestBase {
    /**
     * LIFE is the list shown after tabThree and TRAVEL the default list; tapButton, waitForRows
     * and rows each take one of these two ids.
     */
    static final int LIFE = R.id.lvOrder_listView, TRAVEL = R.id.listView;

    /** My orders → (生活订单) → the state tab; the first row's button is tapped once the rows show the text. */
    static MyOrder tab(AppServer.User user, boolean life, int tab, String shown) throws Exception {
        MyOrder orders = OrdersTest.myOrders(user);
        // For the life list, tabThree is tapped and that list is waited on with an empty text, so
        // the state tab is tapped only after the life list is showing.
        if (life) {
            orders.findViewById(R.id.tabThree).performClick();
            OrdersTest.waitForRows(orders, LIFE, "");
        }
        orders.findViewById(tab).performClick();
        // Waiting for the shown text makes the returned screen ready: every caller taps a row
        // button next, and that button would not be found before the rows load.
        OrdersTest.waitForRows(orders, life ? LIFE : TRAVEL, shown);
        return orders;
    }

    static void tapButton(Activity activity, int list, int button) {
        // Child 1 is taken as the first order row, as the comment on tab says, so each action
        // targets the first order in the list.
        OrdersTest.list(activity, list).getChildAt(1).findViewById(button).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The row's button, then 确认 in the dialog that it opens, until the answer shows. */
    static void confirmed(Activity activity, int list, int button, String answer) throws Exception {
        // The dialog is the latest one Robolectric recorded, so this tap must be what opened it;
        // its positive button sends the request, and the method returns only once the expected
        // answer is the latest toast.
        tapButton(activity, list, button);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast(answer);
    }

    static void toast(String text) throws Exception {
        // Polls rather than asserting at once, because the answer comes after the server call; a
        // toast with any other text, including one left from an earlier step, keeps it waiting.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Map<String, Object> answered(Map<String, Object> order, AppServer.User helper) {
        // Posts the helper's answer straight to the server, not through the answer screen. Callers
        // store the returned map's id as the order's answerid when they need a chosen answer, and
        // its content is what the appeal form later shows as the title.
        return OrdersTest.post(server.life.answers, helper.userid, "helpid", order.get("helpid"), "content", "地铁2号线直达");
    }

    @Test
    public void lifeOrderWithoutAnswerIsCancelledAndRefunded() throws Exception {
        AppServer.User user = registered(2121, "13600210021", "secret1");
        Map<String, Object> order = OrdersTest.lifeOrder(user, "找人陪练口语", 15, true);
        MyOrder orders = tab(user, true, R.id.left_radio_ing, "撤单");

        // operation_three (撤单) plus the confirmation must leave status 9, give the 15 back to
        // user.money and log a finance row of 15.0.
        confirmed(orders, LIFE, R.id.operation_three, "撤单成功!");
        assertEquals(9, order.get("status"));
        assertEquals(15.0, user.money, 0.001);
        assertEquals(15.0, server.finance.get(server.finance.size() - 1).get("amount"));
        // The cancelled order is then expected under left_radio_finish, reading 已撤单.
        orders.findViewById(R.id.left_radio_finish).performClick();
        OrdersTest.waitForRows(orders, LIFE, "已撤单");
    }

    @Test
    public void lifeOrderWithChosenAnswerIsRated() throws Exception {
        AppServer.User user = registered(2122, "13600210022", "secret1");
        AppServer.User helper = OrdersTest.helper(2123, "13600210023", "小助");
        Map<String, Object> order = OrdersTest.lifeOrder(user, "怎么去外滩", 8, true);
        order.put("answerid", answered(order, helper).get("id"));
        MyOrder orders = tab(user, true, R.id.left_radio_ing, "已选中");

        tapButton(orders, LIFE, R.id.operation_two);
        // operation_two on a row with a chosen answer opens Comment.
        Comment comment = follow(orders, Comment.class);
        comment.findViewById(R.id.comment_button).performClick();
        // An empty submit is checked without waiting: the 请填写评价信息 toast must already be the latest
        // toast right after the click.
        assertEquals("请填写评价信息", ShadowToast.getTextOfLatestToast());
        ((RatingBar) comment.findViewById(R.id.comment_rating)).setRating(4);
        type(comment, R.id.comment_content, "很快就回答了");
        comment.findViewById(R.id.comment_button).performClick();
        toast("评价成功");
        assertTrue(comment.isFinishing());
        // The grade stored is twice the stars: setRating(4) gives grade 8, with state 5 and the
        // text in rate.
        assertEquals(5, order.get("state"));
        assertEquals(8, order.get("grade"));
        assertEquals("很快就回答了", order.get("rate"));
    }

    @Test
    public void designedTripIsConfirmedThenRated() throws Exception {
        AppServer.User user = registered(2124, "13600210024", "secret1");
        AppServer.User guide = OrdersTest.helper(2125, "13600210025", "老周");
        Map<String, Object> order = OrdersTest.travelOrder(user, guide, "成都", "九寨沟", true);
        // The order gets a tripid before the list opens, and the row is then expected to read
        // 帮客已设计行程.
        order.put("tripid", 3);
        MyOrder orders = tab(user, false, R.id.left_radio_ing, "帮客已设计行程");

        // Confirming through the insurance button must leave state 10 and the guide's money at 50.
        confirmed(orders, TRAVEL, R.id.insurance, "已确认");
        assertEquals(10, order.get("state"));
        assertEquals(50.0, guide.money, 0.001);
        OrdersTest.waitForRows(orders, TRAVEL, "已确认行程");

        // Once the trip is confirmed, the refund button on the same row opens Comment; 5 stars
        // give grade 10.
        tapButton(orders, TRAVEL, R.id.refund);
        rate(follow(orders, Comment.class), 5, "行程安排得很好", "评价成功");
        assertEquals(5, order.get("state"));
        assertEquals(10, order.get("grade"));
    }

    /**
     * Unlike the step-by-step checks in lifeOrderWithChosenAnswerIsRated, rate fills both fields
     * before a single submit and then waits for the given answer, which may be a refusal.
     */
    static void rate(Comment comment, float stars, String text, String answer) throws Exception {
        ((RatingBar) comment.findViewById(R.id.comment_rating)).setRating(stars);
        type(comment, R.id.comment_content, text);
        comment.findViewById(R.id.comment_button).performClick();
        toast(answer);
    }

    /** The helper's order screens open Comment with S_N 1: the helper rates the traveller once the traveller has rated. */
    @Test
    public void helperRatesTheTravellerAfterBeingRated() throws Exception {
        AppServer.User user = registered(2126, "13600210026", "secret1");
        AppServer.User helper = OrdersTest.helper(2127, "13600210027", "阿明");
        Map<String, Object> order = OrdersTest.lifeOrder(user, "修自行车", 20, true);
        order.put("answerid", answered(order, helper).get("id"));
        loggedIn(helper);
        // Comment is built directly with the extras these tests give it: orderid as a string,
        // ordertype "3" and S_N 1.
        Intent intent = new Intent().putExtra("orderid", "" + order.get("id")).putExtra("ordertype", "3").putExtra("S_N", 1);

        // The first try comes before the traveller has rated, so the expected answer is 用户评价后才能评价.
        rate(Robolectric.buildActivity(Comment.class, intent).setup().get(), 2, "很有礼貌", "用户评价后才能评价");
        // State 5 is what the traveller's rating leaves in lifeOrderWithChosenAnswerIsRated; a
        // fresh Comment is then built, and two stars must give bangke_grade 4 and state 7.
        order.put("state", 5);
        rate(Robolectric.buildActivity(Comment.class, intent).setup().get(), 2, "很有礼貌", "评价成功");
        assertEquals(7, order.get("state"));
        assertEquals(4, order.get("bangke_grade"));
    }

    @Test
    public void lifeOrderAppealBecomesATopicInTheAppealTab() throws Exception {
        AppServer.User user = registered(2128, "13600210028", "secret1");
        AppServer.User helper = OrdersTest.helper(2129, "13600210029", "小林");
        Map<String, Object> order = OrdersTest.lifeOrder(user, "求附近药店", 5, true);
        // The answer is posted but no answerid is set, and the row is found by 已支付，帮客已提供帮助.
        answered(order, helper);
        MyOrder orders = tab(user, true, R.id.left_radio_ing, "已支付，帮客已提供帮助");

        tapButton(orders, LIFE, R.id.operation_three);
        Appeal appeal = follow(orders, Appeal.class);
        // The appeal title comes prefilled with the content posted by answered.
        assertEquals("地铁2号线直达", ((EditText) appeal.findViewById(R.id.appeal_title_input)).getText().toString());
        appeal.findViewById(R.id.appeal_button).performClick();
        // An empty reason is refused with 请填写申诉内容, already the latest toast after the click.
        assertEquals("请填写申诉内容", ShadowToast.getTextOfLatestToast());
        type(appeal, R.id.appeal_reason_input, "回答与问题无关");
        appeal.findViewById(R.id.appeal_button).performClick();
        toast("申诉成功");
        assertEquals(3, order.get("status"));

        // After the appeal (status 3), the order is listed under left_radio_handle showing the
        // reason. Its button opens RoomDetail with sid "4" and the tid of the newest entry in
        // server.topics, whose content is the reason.
        orders.findViewById(R.id.left_radio_handle).performClick();
        OrdersTest.waitForRows(orders, LIFE, "回答与问题无关");
        tapButton(orders, LIFE, R.id.rb_secondhand_order_save_action);
        Intent room = shadowOf(orders).getNextStartedActivity();
        assertEquals(RoomDetail.class.getName(), room.getComponent().getClassName());
        assertEquals("4", room.getStringExtra("sid"));
        Map<String, Object> topic = server.topics.get(server.topics.size() - 1);
        assertEquals(topic.get("tid"), room.getStringExtra("tid"));
        assertEquals("回答与问题无关", topic.get("content"));
    }

    /** The other three appeals: the helper's rating of a life order, the helper's rating of a trip, a refused refund. */
    @Test
    public void ratingsAndRefusedRefundsAreAppealed() throws Exception {
        AppServer.User user = registered(2130, "13600210030", "secret1");
        AppServer.User guide = OrdersTest.helper(2131, "13600210031", "大刘");
        Map<String, Object> life = OrdersTest.lifeOrder(user, "找个摄影师", 30, true);
        life.put("answerid", answered(life, guide).get("id"));
        set(life, "state", 7, "bangke_grade", 4, "bangke_content", "沟通不畅");
        MyOrder orders = tab(user, true, R.id.left_radio_ing, "评分：4分");
        assertTrue(OrdersTest.rows(orders, LIFE).contains("沟通不畅"));
        appeal(orders, LIFE, R.id.operation_three, "我一直在线");
        // Each of these appeals must move the order's state to 8.
        assertEquals(8, life.get("state"));

        Map<String, Object> trip = set(OrdersTest.travelOrder(user, guide, "西安", "华山", true), "state", 7, "bangke_grade", 6, "bangke_content", "迟到");
        orders = tab(user, false, R.id.left_radio_ing, "评分：6分");
        // The trip's rating is appealed through the refund button rather than operation_three.
        appeal(orders, TRAVEL, R.id.refund, "并没有迟到");
        assertEquals(8, trip.get("state"));

        // A refused refund is set as status 3, state 11 and a refund_reason. It is listed under
        // left_radio_handle as 帮客拒绝退款 and appealed through radio_action, and must end at state 4
        // with the text in appealreason.
        Map<String, Object> refused = set(OrdersTest.travelOrder(user, guide, "昆明", "大理", true), "status", 3, "state", 11, "refund_reason", "行程取消");
        orders = tab(user, false, R.id.left_radio_handle, "帮客拒绝退款");
        appeal(orders, TRAVEL, R.id.radio_action, "帮客没有设计行程");
        assertEquals(4, refused.get("state"));
        assertEquals("帮客没有设计行程", refused.get("appealreason"));
    }

    /** An order as the other jobs leave it (the helper's rating, a refused refund). */
    static Map<String, Object> set(Map<String, Object> order, Object... keys) {
        // Arguments are read as alternating key and value, so they must come in pairs with a
        // String at each even index; a later pair overwrites an earlier one with the same key.
        for (int i = 0; i < keys.length; i += 2) {
            order.put((String) keys[i], keys[i + 1]);
        }
        // The same map is returned, so creating an order and setting its keys can be a single
        // expression.
        return order;
    }

    static void appeal(MyOrder orders, int list, int button, String reason) throws Exception {
        // This runs several times in one test, so toasts are reset first; otherwise the wait for
        // 申诉成功 would pass at once on the previous appeal's toast.
        ShadowToast.reset();
        tapButton(orders, list, button);
        Appeal appeal = follow(orders, Appeal.class);
        type(appeal, R.id.appeal_reason_input, reason);
        appeal.findViewById(R.id.appeal_button).performClick();
        toast("申诉成功");
        assertTrue(appeal.isFinishing());
    }

    @Test
    public void refundUpToTheCommissionIsAsked() throws Exception {
        AppServer.User user = registered(2132, "13600210032", "secret1");
        AppServer.User guide = OrdersTest.helper(2133, "13600210033", "小赵");
        Map<String, Object> order = OrdersTest.travelOrder(user, guide, "厦门", "鼓浪屿", true);
        MyOrder orders = tab(user, false, R.id.left_radio_ing, "等待帮客设计行程");

        tapButton(orders, TRAVEL, R.id.refund);
        ApplyRefund refund = follow(orders, ApplyRefund.class);
        // The amount field starts at 50 for this travel order.
        assertEquals("50", ((EditText) refund.findViewById(R.id.refund_money_input)).getText().toString());
        type(refund, R.id.refund_reason_input, "计划有变");
        // The submits are traced in order: empty gives 请填写退款金额, then 60 (above the prefilled 50)
        // gives 退款金额不能大于总金额, and "." alone is treated like an empty amount.
        type(refund, R.id.refund_money_input, "");
        refund.findViewById(R.id.apply_refund_button).performClick();
        assertEquals("请填写退款金额", ShadowToast.getTextOfLatestToast());
        type(refund, R.id.refund_money_input, "60");
        refund.findViewById(R.id.apply_refund_button).performClick();
        assertEquals("退款金额不能大于总金额", ShadowToast.getTextOfLatestToast());
        type(refund, R.id.refund_money_input, ".");
        refund.findViewById(R.id.apply_refund_button).performClick();
        assertEquals("请填写退款金额", ShadowToast.getTextOfLatestToast());
        // 30 is accepted: status 3 and refund_amount 30.0, and the handle tab then shows 退款申请中
        // with the reason 计划有变.
        type(refund, R.id.refund_money_input, "30");
        refund.findViewById(R.id.apply_refund_button).performClick();
        toast("提交成功");
        assertEquals(3, order.get("status"));
        assertEquals(30.0, order.get("refund_amount"));

        orders.findViewById(R.id.left_radio_handle).performClick();
        OrdersTest.waitForRows(orders, TRAVEL, "退款申请中");
        assertTrue(OrdersTest.rows(orders, TRAVEL).contains("计划有变"));
    }
}
