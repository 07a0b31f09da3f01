/*
 * Tests a helper's saved plans against the test server. Plans are seeded straight into
 * `server.provider.plans`, and the `ProviderPlan` list is checked page by page. Plans are added,
 * deleted and edited through `EditAddPlan`, and the server's list is compared after each step.
 * After each form closes, the test pauses and resumes the list's controller before waiting for the
 * reloaded rows. Last, a trip request is answered in `TripPro`: a plan is picked in `ExistPlan`
 * and its result is passed back by hand.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorridex.mytour.Activity.MyInfo.MySupply;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.EditAddPlan;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderPlan;
import com.dorridex.mytour.Activity.Trip.ExistPlan;
import com.dorridex.mytour.Activity.Trip.GrabMenuN;
import com.dorridex.mytour.Activity.Trip.TripPro;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.AppServer;

/** The helper's saved plans: listed a page at a time, added, edited, deleted; TripPro's 已存方案 fills a trip plan with one. */
public class ProviderPlanTest extends ProviderTestBase {

    static Map<String, Object> plan(AppServer.User helper, String title, String commission) {
        Map<String, Object> plan = new LinkedHashMap<String, Object>();
        // Ids start at 1000 and follow the list size, so the eleven seeded plans get 1000 to 1010.
        // They stay unique only while plans are appended and none removed.
        plan.put("id", server.provider.plans.size() + 1000);
        plan.put("userid", helper.userid);
        plan.put("title", title);
        plan.put("content", title + "的安排");
        plan.put("commission", commission);
        // Stored in seconds.
        plan.put("createtime", System.currentTimeMillis() / 1000);
        server.provider.plans.add(plan);
        return plan;
    }

    static List<Map<String, Object>> mine(AppServer.User helper) {
        // Keeps server order, which is insertion order, and compares the stored boxed user id with
        // `equals`.
        return server.provider.plans.stream().filter(p -> p.get("userid").equals(helper.userid)).collect(Collectors.toList());
    }

    static String text(View row, int id) {
        // Reads a text view's text inside one list row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void helperPagesAddsEditsAndDeletesPlans() throws Exception {
        AppServer.User helper = helper(2311);
        for (int i = 1; i <= 11; i++) {
            plan(helper, "方案" + i, "" + i);
        }
        MySupply supply = dashboard(helper);
        supply.findViewById(R.id.plan_for).performClick();
        ActivityController<ProviderPlan> controller = open(supply, ProviderPlan.class);
        ProviderPlan plans = controller.get();
        PullToRefreshListView list = (PullToRefreshListView) plans.findViewById(R.id.plan_list);
        // A page holds ten plans, newest first, so the eleventh plan leads and the first one
        // appears only after the pull.
        waitUntil(() -> rows(list) == 10);
        assertEquals("方案11", text(row(list, 0), R.id.plan_title));
        pull(list, true);
        waitUntil(() -> rows(list) == 11);
        assertEquals("方案1", text(row(list, 10), R.id.plan_title));

        // add: an empty title is refused on the screen, then the plan is saved and listed first on return
        plans.findViewById(R.id.plan_create).performClick();
        EditAddPlan add = follow(plans, EditAddPlan.class);
        ((EditText) add.findViewById(R.id.plan_content)).setText("接机、包车、讲解");
        ((EditText) add.findViewById(R.id.commission)).setText("30");
        add.findViewById(R.id.plan_save).performClick();
        // The empty title is refused with no request, so the toast is already there when
        // `performClick` returns.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.plan_title)).setText("西湖一日");
        add.findViewById(R.id.plan_save).performClick();
        waitUntil(add::isFinishing);
        assertEquals(12, mine(helper).size());
        controller.pause().resume();
        // The reload shows the first page again: ten rows, with the new plan on top.
        waitUntil(() -> rows(list) == 10 && "西湖一日".equals(text(row(list, 0), R.id.plan_title)));
        assertEquals("30", text(row(list, 0), R.id.plan_commission));

        // delete, confirmed in the dialog
        row(list, 0).findViewById(R.id.plan_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting leaves nine rows out of the ten loaded without a reload. The server's count for
        // the helper goes from 12 to 11.
        waitUntil(() -> rows(list) == 9);
        assertEquals(11, mine(helper).size());
        assertEquals("方案11", text(row(list, 0), R.id.plan_title));

        // edit: the form opens filled; a commission that is no sum is refused by the server
        row(list, 0).findViewById(R.id.plan_edit).performClick();
        EditAddPlan edit = follow(plans, EditAddPlan.class);
        assertEquals("方案11", ((EditText) edit.findViewById(R.id.plan_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.commission)).setText("三十");
        edit.findViewById(R.id.plan_save).performClick();
        // The screen lets the non-numeric commission through, and the server refuses it. The form
        // stays open so it can be corrected.
        waitUntil(() -> "请填写正确的佣金".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.commission)).setText("45");
        edit.findViewById(R.id.plan_save).performClick();
        waitUntil(edit::isFinishing);
        controller.pause().resume();
        waitUntil(() -> rows(list) == 10);
        assertEquals("45", text(row(list, 0), R.id.plan_commission));
        // With the added plan deleted, index 10 of the helper's server plans is the eleventh
        // seeded one, the plan just edited.
        assertEquals("45", mine(helper).get(10).get("commission"));

        // reuse: on a traveller's request, TripPro's 已存方案 lists the saved plans and fills the form with the one picked
        TripTest.request(traveller(2312), "500");
        GrabMenuN detail = TripTest.detail(TripTest.openTripHelp(helper), "金额:500元");
        detail.findViewById(R.id.grabOrderButton).performClick();
        TripPro pro = follow(detail, TripPro.class);
        pro.findViewById(R.id.btn_exist_plan).performClick();
        Intent pick = shadowOf(pro).peekNextStartedActivity();
        // Opens the picker once while its plan request fails, then checks that the error is shown
        // before opening it again normally.
        failing("travelHelpMyPlanUrl", () -> Robolectric.buildActivity(ExistPlan.class, pick).setup());
        errorShown();
        ExistPlan exist = follow(pro, ExistPlan.class);
        PullToRefreshListView saved = (PullToRefreshListView) exist.findViewById(R.id.exist_list);
        waitUntil(() -> rows(saved) == 10);
        row(saved, 0).findViewById(R.id.bt_grab).performClick();
        // The two activities were built separately, so the picker's result code and intent are
        // handed to `TripPro` explicitly. Title, content and commission then fill its three
        // fields.
        shadowOf(pro).receiveResult(pick, shadowOf(exist).getResultCode(), shadowOf(exist).getResultIntent());
        assertEquals("方案11 方案11的安排 45", ((EditText) pro.findViewById(R.id.et_trip_input_title)).getText() + " "
                + ((EditText) pro.findViewById(R.id.et_trip_desc)).getText() + " " + ((EditText) pro.findViewById(R.id.et_trip_jiangjin)).getText());
    }
}
