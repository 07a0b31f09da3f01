/*
 * Drives the helper's order screen ProviderFrom, travel and life, from the dashboard. Help posts,
 * plans, answers, routes and orders are seeded straight into the server's lists. list switches to
 * a tab and waits for its row count, and started and opensComment check which activity a button
 * starts. pickRoute walks the route picker chain by hand, building LineDetails itself and handing
 * its result back to ProviderDesign. Each step is then checked on the server rows the screens
 * changed: tripid, state, appeal_content and the traveller's money.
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
import android.widget.TextView;

import com.dorridex.mytour.Activity.MyInfo.MySupply;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderDesign;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrom;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.AppealActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag.POrderDetails;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.LineDetails;
import com.dorridex.mytour.Forum.RoomDetail;
import com.dorridex.mytour.Fragment.Order.Activity.Comment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.AppServer;

/** The helper's orders, travel and life, by state: listed, the detail, a refund agreed or refused, a route picked, rating the traveller, appealing a rating. */
public class ProviderOrderTest extends ProviderTestBase {

    static Map<String, Object> row(List<Map<String, Object>> rows, Object... keysAndValues) {
        // Unlike OrdersTest.post, the caller supplies the id, so rows can point at each other by
        // fixed ids such as 7001.
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // createtime is put after the pairs, so it replaces any createtime a caller passes.
        row.put("createtime", System.currentTimeMillis() / 1000);
        rows.add(row);
        return row;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The order list that the tab shows, once it holds that many rows. */
    static PullToRefreshListView list(Activity screen, int tab, int listId, int count) throws Exception {
        screen.findViewById(tab).performClick();
        // Lets the tab switch settle before the list is looked up.
        idleFor(100);
        PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(listId);
        waitUntil(() -> rows(list) == count);
        // the tab asks again as it resumes: let that reply land too
        repliesLanded();
        return list;
    }

    static Intent started(Activity from, Class<?> expected) {
        // The intent is removed from the queue, so a second call checks the next start; if nothing
        // was started, the call on next fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Rating the traveller: Comment opens for the order, as the helper's side (S_N 1). */
    static void opensComment(Activity from, Map<String, Object> order, String ordertype) {
        Intent comment = started(from, Comment.class);
        assertEquals("" + order.get("id"), comment.getStringExtra("orderid"));
        assertEquals(ordertype, comment.getStringExtra("ordertype"));
        // The default of 0 makes a missing S_N extra fail the comparison.
        assertEquals(1, comment.getIntExtra("S_N", 0));
    }

    /** From the order's detail, the helper's one route is picked for the order: ProviderDesign → LineDetails → submit. */
    static void pickRoute(POrderDetails details) throws Exception {
        details.findViewById(R.id.select_radio_order).performClick();
        ProviderDesign design = open(details, ProviderDesign.class).get();
        PullToRefreshListView routes = (PullToRefreshListView) design.findViewById(R.id.provider_way_list);
        waitUntil(() -> rows(routes) == 1);
        // The single route is tapped at position 1, after the list's header.
        routes.getRefreshableView().performItemClick(row(routes, 0), 1, 0);
        Intent toDetail = shadowOf(design).getNextStartedActivity();
        // The started intent is only recorded, so LineDetails is built from it here; setup brings
        // it to the resumed state.
        LineDetails line = Robolectric.buildActivity(LineDetails.class, toDetail).setup().get();
        line.findViewById(R.id.line_submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(line::isFinishing);
        assertEquals(10, shadowOf(line).getResultCode());
        // The result code 10 and intent are handed back to ProviderDesign, which must finish in
        // turn to return to the detail.
        shadowOf(design).receiveResult(toDetail, 10, shadowOf(line).getResultIntent());
        assertTrue(design.isFinishing());
    }

    @Test
    public void helperHandlesTravelOrders() throws Exception {
        AppServer.User helper = helper(2341);
        helper.userlevel = 3;
        AppServer.User traveller = traveller(2342);
        // A balance of 10 makes the refund visible: 10 + 200 = 210 after the agreed refund.
        traveller.money = 10;
        Map<String, Object> help = row(server.trip.helps, "id", 7001, "userid", traveller.userid, "title", "江南游",
                "fromcity", "440300", "tocity", "330100", "days", "3", "man", "2", "gotime", "1800000000");
        Map<String, Object> plan = row(server.trip.plans, "id", 7101, "userid", helper.userid, "helpid", 7001, "title", "江南三日");
        // Status 0 makes this the only row in the created tab.
        order("travel", traveller, helper, 120, 0, "待付的行程");
        Map<String, Object> designed = order("travel", traveller, helper, 300, 1, "三日游", "helpid", help.get("id"), "planid", plan.get("id"));
        order("travel", traveller, helper, 200, 3, "退款甲", "state", 2, "refund_reason", "行程有变");
        order("travel", traveller, helper, 90, 3, "退款乙", "state", 2, "refund_reason", "不想去了");
        Map<String, Object> rated = order("travel", traveller, helper, 150, 1, "一日游", "state", 5, "grade", "6", "rate", "一般");
        Map<String, Object> route = row(server.provider.trips, "id", 7201, "tripid", 7201, "userid", helper.userid, "title", "上海-杭州",
                "fromcity", "上海", "tocity", "杭州", "days", "3", "man", "2", "content", "三天");
        player();

        MySupply supply = dashboard(helper);
        supply.findViewById(R.id.form_detail).performClick();
        ProviderFrom from = follow(supply, ProviderFrom.class);
        PullToRefreshListView created = list(from, R.id.radio_create, R.id.all_order, 1);
        assertEquals("用户已选中您的方案，待支付", text(row(created, 0), R.id.creat_status));

        // in progress: the detail of the paid order, then a route picked for it
        PullToRefreshListView ing = list(from, R.id.radio_ing, R.id.all_order, 2);
        assertEquals("一日游", text(row(ing, 0), R.id.title));
        assertEquals("已支付，等待设计行程", text(row(ing, 1), R.id.status));
        ing.getRefreshableView().performItemClick(row(ing, 1), 2, 0);
        POrderDetails details = follow(from, POrderDetails.class);
        waitUntil(() -> "已支付，等待设计行程".equals(text(details.getWindow().getDecorView(), R.id.tv_order_status)));
        View page = details.getWindow().getDecorView();
        // Route, size and plan name come from the help post and plan linked by helpid and planid,
        // not from the order itself.
        assertEquals("深圳到杭州", text(page, R.id.starting_posish));
        assertEquals("3天2人", text(page, R.id.tv_trip_other));
        assertEquals("用户：" + traveller.nickname, text(page, R.id.tv_username));
        assertEquals("江南三日", text(page, R.id.plan_name));
        assertEquals("300元", text(page, R.id.tv_trip_price));
        pickRoute(details);
        // Picking the route stores its id 7201 on the order as tripid and moves its state to 3.
        assertEquals(route.get("id"), designed.get("tripid"));
        assertEquals(3, designed.get("state"));

        // the rated order: rate the traveller, appeal the rating (an empty reason is refused on the screen)
        View ratedRow = row(ing, 0);
        // The grade "6" is shown as 评分:6分.
        assertEquals("评分:6分", text(ratedRow, R.id.grade));
        ratedRow.findViewById(R.id.secondary_button).performClick();
        // Travel orders open Comment with ordertype "2"; life orders use "3".
        opensComment(from, rated, "2");
        ratedRow.findViewById(R.id.primary_button).performClick();
        AppealActivity appeal = follow(from, AppealActivity.class);
        assertEquals("一日游", ((EditText) appeal.findViewById(R.id.paylater_et_name)).getText().toString());
        appeal.findViewById(R.id.paylater_btn_submit).performClick();
        // An empty reason is refused on the screen with a toast, and no appeal is stored.
        assertEquals("请填写申诉内容", ShadowToast.getTextOfLatestToast());
        ((EditText) appeal.findViewById(R.id.paylater_et_content)).setText("用户没来");
        appeal.findViewById(R.id.paylater_btn_submit).performClick();
        waitUntil(appeal::isFinishing);
        assertEquals("用户没来", rated.get("appeal_content"));
        // The appeal moves the order from state 5 to 6.
        assertEquals(6, rated.get("state"));

        // refunds: one agreed (paid back, done), one refused (stays, without the buttons)
        PullToRefreshListView handle = list(from, R.id.radio_handle, R.id.all_order, 2);
        assertEquals("用户申请退款中", text(row(handle, 1), R.id.status_view));
        assertEquals("行程有变", text(row(handle, 1), R.id.transion_title));
        row(handle, 1).findViewById(R.id.agree_button).performClick();
        // The agreed refund leaves the handling list, so one row remains.
        waitUntil(() -> rows(handle) == 1);
        assertEquals(210.0, traveller.money, 0.001);
        row(handle, 0).findViewById(R.id.refuse_button).performClick();
        waitUntil(() -> "已拒绝退款申请".equals(text(row(handle, 0), R.id.status_view)));
        // The refused refund stays listed, with its agree button hidden.
        assertEquals(View.GONE, row(handle, 0).findViewById(R.id.agree_button).getVisibility());

        PullToRefreshListView done = list(from, R.id.radio_finish, R.id.all_order, 1);
        assertEquals("退款甲", text(row(done, 0), R.id.creat_title));
        // The agreed refund ends in the finished tab.
        assertEquals("您已同意退款", text(row(done, 0), R.id.creat_status));
    }

    @Test
    public void helperHandlesLifeOrders() throws Exception {
        AppServer.User helper = helper(2343);
        AppServer.User traveller = traveller(2344);
        Map<String, Object> help = row(server.life.helps, "id", 8001, "userid", traveller.userid, "title", "找个翻译");
        Map<String, Object> answer = row(server.life.answers, "id", 8101, "userid", helper.userid, "helpid", 8001, "content", "我会日语");
        // The title is null: the row takes 找个翻译 from the help post linked by helpid, and the
        // answer through answerid.
        order("life", traveller, helper, 50, 1, null, "helpid", help.get("id"), "answerid", answer.get("id"));
        Map<String, Object> rated = order("life", traveller, helper, 30, 1, "带路", "state", 5, "grade", "1");
        order("life", traveller, helper, 20, 3, "修电脑", "appealreason", "没修好", "topic_id", "55");
        order("life", traveller, helper, 40, 9, "接机");

        MySupply supply = dashboard(helper);
        supply.findViewById(R.id.form_detail).performClick();
        ProviderFrom from = follow(supply, ProviderFrom.class);
        // radio_right switches to the life lists, which use their own tab ids and the R.id.list
        // list.
        from.findViewById(R.id.radio_right).performClick();
        idleFor(100);
        // The two in-progress rows are the rated order at 0 and the chosen answer at 1; the status
        // 3 and status 9 orders belong to other tabs.
        PullToRefreshListView ing = list(from, R.id.radio_ing_l, R.id.list, 2);
        assertEquals("找个翻译", text(row(ing, 1), R.id.order_title));
        assertEquals("用户已选中您的帮助", text(row(ing, 1), R.id.order_status));

        ing.getRefreshableView().performItemClick(row(ing, 1), 2, 0);
        POrderDetails details = follow(from, POrderDetails.class);
        View page = details.getWindow().getDecorView();
        // page is taken before the detail loads and stays valid, since the detail's views are
        // filled in place.
        waitUntil(() -> "已选中".equals(text(page, R.id.tv_order_status2)));
        assertEquals("找个翻译", text(page, R.id.tv_life_title));
        assertEquals("我会日语", text(page, R.id.tv_order_answer2));
        assertEquals("用户：" + traveller.nickname, text(page, R.id.tv_username2));

        // a low rating: the appeal button appeals it, the comment button rates the traveller
        View ratedRow = row(ing, 0);
        ratedRow.findViewById(R.id.order_comment_button).performClick();
        opensComment(from, rated, "3");
        ratedRow.findViewById(R.id.order_appeal_button).performClick();
        AppealActivity appeal = follow(from, AppealActivity.class);
        ((EditText) appeal.findViewById(R.id.paylater_et_content)).setText("路线是用户定的");
        appeal.findViewById(R.id.paylater_btn_submit).performClick();
        waitUntil(appeal::isFinishing);
        assertEquals("路线是用户定的", rated.get("appeal_content"));

        PullToRefreshListView handle = list(from, R.id.radio_handle_l, R.id.list, 1);
        // The handling row shows the appealreason stored on the order.
        assertEquals("没修好", text(row(handle, 0), R.id.order_reason));
        row(handle, 0).findViewById(R.id.order_appeal).performClick();
        Intent topic = started(from, RoomDetail.class);
        // The order's topic_id reaches RoomDetail as tid; sid is passed as "4".
        assertEquals("55", topic.getStringExtra("tid"));
        assertEquals("4", topic.getStringExtra("sid"));

        PullToRefreshListView done = list(from, R.id.radio_finish_l, R.id.list, 1);
        assertEquals("接机", text(row(done, 0), R.id.title));
        // The status 9 order is listed as finished.
        assertEquals("已完成", text(row(done, 0), R.id.status));
    }

    @Test
    public void inProgressRowsDrawnAgainKeepNothingOfAnotherOrder() throws Exception {
        AppServer.User helper = helper(2345);
        AppServer.User traveller = traveller(2346);
        // Four travel and four life orders, all status 1, in differing states and grades, so each
        // in-progress row shows a different set of fields and buttons.
        order("travel", traveller, helper, 300, 1, "T待设计");
        order("travel", traveller, helper, 150, 1, "T五低分", "state", 5, "grade", "6", "rate", "一般");
        order("travel", traveller, helper, 120, 1, "T申诉中", "state", 8);
        order("travel", traveller, helper, 100, 1, "T已确认", "state", 10);
        order("life", traveller, helper, 30, 1, "L五低分", "state", 5, "grade", "1");
        order("life", traveller, helper, 40, 1, "L五高分", "state", 5, "grade", "8");
        order("life", traveller, helper, 20, 1, "L已选中", "state", 3);
        order("life", traveller, helper, 50, 1, "L已支付");

        MySupply supply = dashboard(helper);
        supply.findViewById(R.id.form_detail).performClick();
        ProviderFrom from = follow(supply, ProviderFrom.class);
        // The inner ListView is passed, since the check calls the adapter and the header and
        // footer counts directly.
        OrdersTest.drawnAgainShowOnlyTheirOwn(list(from, R.id.radio_ing, R.id.all_order, 4).getRefreshableView());
        from.findViewById(R.id.radio_right).performClick();
        idleFor(100);
        OrdersTest.drawnAgainShowOnlyTheirOwn(list(from, R.id.radio_ing_l, R.id.list, 4).getRefreshableView());
    }
}
