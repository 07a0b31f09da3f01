/*
 * Drives the trip-help screens end to end under Robolectric against the in-process AppServer. Each
 * test seeds users, requests and plans straight into server.trip under its lock, opens the screens
 * as a user would, and checks both what the lists and forms show and what the server stored. Small
 * helpers build stored records (request, plan), reach screens (openTripHelp, detail, openLink,
 * openPlan) and render every adapter row to text (rows, index, row), so assertions match on row
 * text and not on positions. loaded must be called right after the action that shows a loading
 * dialog, because it only watches the latest dialog.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorridex.mytour.Activity.ComissionActivity;
import com.dorridex.mytour.Activity.ListCity;
import com.dorridex.mytour.Activity.ReleaseActivity;
import com.dorridex.mytour.Activity.SubmitActivity;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Activity.Trip.GrabMenu;
import com.dorridex.mytour.Activity.Trip.GrabMenuN;
import com.dorridex.mytour.Activity.Trip.GrabMenuS;
import com.dorridex.mytour.Activity.Trip.TripHelp;
import com.dorridex.mytour.Activity.Trip.TripPro;
import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.AppServer;

/** Trip help (Activity/Trip, ReleaseActivity): the travel-help requests, their plans and the travel order, from the home tab. */
public class TripTest extends AppTestBase {

    /**
     * Registers a user with usertype 2 whose mobile is "136001700" plus the id's last two digits,
     * zero-padded: 1701 gives the suffix 01 and 1713 gives 13, so ids with the same last two
     * digits share a number.
     */
    static AppServer.User helper(int userid, String nickname) throws Exception {
        AppServer.User user = registered(userid, "136001700" + (userid % 100 < 10 ? "0" : "") + userid % 100, "secret1");
        user.usertype = 2;
        user.nickname = nickname;
        return user;
    }

    /**
     * Reuses helper for registration and the nickname, then overrides usertype to 1.
     */
    static AppServer.User traveller(int userid, String nickname) throws Exception {
        AppServer.User user = helper(userid, nickname);
        user.usertype = 1;
        return user;
    }

    /** A request as travelhelp/add keeps it, posted by the owner from a point, created at a time (seconds). */
    private static Map<String, Object> request(AppServer.User owner, String money, String lat, String lng, long createtime) {
        // A LinkedHashMap keeps the fields in insertion order, as the server stores them.
        Map<String, Object> help = new LinkedHashMap<String, Object>();
        synchronized (server) {
            // The id is one past the current count and is taken under the server lock, so it
            // cannot race with adds that the app makes through the server.
            help.put("id", server.trip.helps.size() + 1);
            help.put("userid", owner.userid);
            help.put("createtime", createtime);
            help.put("title", "上海到北京3日游");
            // The departure is 86400 * 7 = 604800 seconds, a week, after createtime.
            help.put("gotime", createtime + 86400 * 7);
            help.put("fromaddress", "上海市黄浦区");
            help.put("fromlat", lat);
            help.put("fromlng", lng);
            help.put("fromcity", "310000");
            help.put("tocity", "110000");
            help.put("fromcityname", "上海");
            help.put("tocityname", "北京");
            help.put("man", 2);
            help.put("days", 3);
            help.put("money", money);
            help.put("desc", "想看故宫和长城");
            help.put("hotel", 1);
            help.put("air_ticket", 0);
            help.put("tickets", 1);
            // A planid of 0 leaves the request without a chosen plan; a test that sets it to a
            // plan's id makes the row end with the chosen label instead of the grab button.
            help.put("planid", 0);
            server.trip.helps.add(help);
        }
        return help;
    }

    static Map<String, Object> request(AppServer.User owner, String money) {
        // Posts from the default point at the current time in seconds.
        return request(owner, money, "31.2304", "121.4737", System.currentTimeMillis() / 1000);
    }

    /** A plan as travelhelp/addplan keeps it. */
    static Map<String, Object> plan(Map<String, Object> help, AppServer.User author, String title, String commission) {
        Map<String, Object> plan = new LinkedHashMap<String, Object>();
        synchronized (server) {
            // Same id scheme as requests: one past the stored count, under the lock.
            plan.put("id", server.trip.plans.size() + 1);
            plan.put("travelid", help.get("id"));
            plan.put("userid", author.userid);
            plan.put("createtime", System.currentTimeMillis() / 1000);
            plan.put("title", title);
            plan.put("content", "第一天故宫，第二天长城");
            plan.put("commission", commission);
            plan.put("cost", "300");
            plan.put("isscreen", 0);
            // A mutable list, so a test can add the keys of saved files to it afterwards.
            plan.put("images", new ArrayList<String>());
            server.trip.plans.add(plan);
        }
        return plan;
    }

    /** The home tab's trip-help button, for a user who logged in before (null: nobody is logged in). */
    static TripHelp openTripHelp(AppServer.User user) throws Exception {
        // Writes the welcom value into the config preferences before any activity is built, so the
        // tab screen starts with it already set.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putInt("welcom", 2).commit();
        // With no user, a fresh LoginActivity is set up and nobody is logged in; otherwise
        // loggedIn supplies the tab screen.
        LoginActivity tabs = user == null ? Robolectric.buildActivity(LoginActivity.class).setup().get() : loggedIn(user);
        Fragment home = tabs.fragments.get(R.id.rb_home);
        // The home fragment's view only exists once the fragment is visible, so the click waits
        // for that.
        waitUntil(() -> home.isVisible());
        home.getView().findViewById(R.id.first_radio).performClick();
        TripHelp trips = follow(tabs, TripHelp.class);
        // The trip list shows a loading dialog for its first page; returning only after it closes
        // means the rows are in.
        loaded();
        return trips;
    }

    /** Waits for the reply that the loading dialog shown last waits for. */
    private static void loaded() throws Exception {
        // Captures the dialog shown last at call time, so a call made before the dialog appears
        // would wait on an older one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil(() -> !dialog.isShowing());
    }

    private static PullToRefreshListView list(TripHelp trips) {
        return (PullToRefreshListView) trips.findViewById(R.id.aipai_lv);
    }

    private static List<String> rows(TripHelp trips) {
        return rows(list(trips));
    }

    /** The texts of each row the list shows. */
    private static List<String> rows(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        // The ListView wraps its adapter in a HeaderViewListAdapter because of the pull-to-refresh
        // header; the rows come from the wrapped one.
        BaseAdapter adapter = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row each time, so the text
            // reflects the current data and not a recycled view.
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    private static String row(TripHelp trips, String text) throws Exception {
        int at = index(list(trips), text);
        return rows(trips).get(at);
    }

    /** The position in the adapter of the row that shows the text. */
    private static int index(PullToRefreshListView view, String text) throws Exception {
        // Waits until some row shows the text, then returns the first matching position; it fails
        // only if the text vanishes between the wait and the scan.
        waitUntil(() -> rows(view).toString().contains(text));
        List<String> rows = rows(view);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row with " + text + " in " + rows);
    }

    /** Taps a view of the row that shows the text, once the list has bound all its rows. */
    static void tapIn(PullToRefreshListView view, String text, int id) throws Exception {
        ListView list = view.getRefreshableView();
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Binds the matching row first and keeps that view.
        View row = adapter.getView(index(view, text), null, list);
        // Binds every row after it, so the click on the kept view happens after the adapter has
        // bound all positions, as in a list that was scrolled through.
        rows(view);
        row.findViewById(id).performClick();
    }

    /** Taps the row that shows the text (headers: the list's own and the pull-to-refresh one). */
    private static void tap(PullToRefreshListView view, String text) throws Exception {
        ListView list = view.getRefreshableView();
        // ListView positions count its header views first, so the adapter index is shifted by
        // getHeaderViewsCount.
        list.performItemClick(null, index(view, text) + list.getHeaderViewsCount(), 0);
    }

    /** The request's detail with its plans, from its row in the list. */
    static GrabMenuN detail(TripHelp trips, String text) throws Exception {
        tap(list(trips), text);
        GrabMenuN detail = follow(trips, GrabMenuN.class);
        // The description is filled once the detail reply arrives; the extra 500 ms lets the plan
        // list that follows it settle.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.desc)).length() > 0);
        idleFor(500);
        return detail;
    }

    static PullToRefreshListView plans(GrabMenuN detail) {
        return (PullToRefreshListView) detail.findViewById(R.id.planListView);
    }

    /** Sends the plan form; the screen that it opens on success. */
    private static SubmitActivity submit(TripPro form) throws Exception {
        // Clicking btn_cancel sends the form; on success the form starts the next screen, which is
        // what the wait looks for.
        form.findViewById(R.id.btn_cancel).performClick();
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        return follow(form, SubmitActivity.class);
    }

    /** The number that a row shows in the pattern's group. */
    private static double shown(String row, String pattern) {
        // Takes the first match's group 1 as a number: "金额:800元" with "金额:([0-9.]+)元" gives 800.0,
        // and a row without a match fails the test with the row as its message.
        Matcher matcher = Pattern.compile(pattern).matcher(row);
        assertTrue(row, matcher.find());
        return Double.parseDouble(matcher.group(1));
    }

    private static void assertSorted(TripHelp trips, String pattern, boolean ascending) {
        List<String> rows = rows(trips);
        for (int i = 1; i < rows.size(); i++) {
            // Compares neighbouring rows only, and ties pass in both directions.
            double a = shown(rows.get(i - 1), pattern), b = shown(rows.get(i), pattern);
            assertTrue(a + " then " + b, ascending ? a <= b : a >= b);
        }
    }

    private static void sortBy(TripHelp trips, int button, String pattern) throws Exception {
        // Each sort button is clicked twice: the first click is expected to order descending, the
        // second ascending, each after its loading dialog closes.
        for (boolean ascending : new boolean[]{false, true}) {
            trips.findViewById(button).performClick();
            loaded();
            assertSorted(trips, pattern, ascending);
        }
    }

    /** A pull-down (down) or pull-up gesture on the list, scrolled to its first or last row. */
    private static void pull(PullToRefreshListView view, boolean down) {
        ListView list = view.getRefreshableView();
        // A pull-down selects the first row and a pull-up selects near the end of the count, which
        // also includes the header views.
        list.setSelection(down ? 0 : list.getCount() - 2);
        // Measures and lays the list out at its own size so that the selection and the scroll act
        // on laid-out children.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Scrolling 10000 pixels goes past any row height, leaving the list at its top or bottom
        // edge so the library accepts the pull.
        list.scrollListBy(down ? -10000 : 10000);
        // The finger moves 500 pixels: down from 300 to 800 for a pull-down, or up from 300 to
        // -200 for a pull-up.
        float from = 300, to = down ? 800 : -200;
        long now = SystemClock.uptimeMillis();
        // Only DOWN and UP events are sent, 50 ms apart, with no MOVE in between.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, to, 0));
    }

    @Test
    public void helperBrowsesRequestsSortedAndPaged() throws Exception {
        AppServer.User owner = traveller(1701, "小周");
        AppServer.User viewer = helper(1702, "阿杰");
        viewer.lat = "31.2304";
        viewer.lng = "121.4737";
        long now = System.currentTimeMillis() / 1000;
        // Eight requests with amounts 500 to 507 at the current time, then one an hour ahead and
        // one at time 1000 far from the viewer.
        for (int i = 0; i < 8; i++) {
            request(owner, "" + (500 + i));
        }
        request(owner, "800", "31.2304", "121.4737", now + 3600);
        request(owner, "800", "39.9042", "116.4074", 1000);
        Map<String, Object> grabbed = request(owner, "99999");
        // The viewer has already written a plan for this request, so its row should read as
        // grabbed.
        plan(grabbed, viewer, "京城三日", "100");
        Map<String, Object> chosen = request(owner, "0.5");
        // Another helper's plan is set as the chosen one, which makes this row show the chosen
        // label.
        chosen.put("planid", plan(chosen, helper(1703, "小白"), "胡同漫步", "50").get("id"));

        TripHelp trips = openTripHelp(viewer);
        // At least twelve requests are stored, and the first page shows exactly 10 of them.
        assertEquals(10, rows(trips).size());
        // The request created an hour ahead, at the viewer's own point, comes first in the default
        // order and shows 0.0km.
        assertTrue(rows(trips).get(0), rows(trips).get(0).startsWith("小周\n金额:800元\n0.0km\n上海到北京3日游\n想看故宫和长城\n"));
        assertTrue(rows(trips).get(0).endsWith("已有0人抢单\n抢单\n"));
        assertTrue(row(trips, "金额:99999元").endsWith("已有1人抢单\n已抢单\n"));
        ListView lv = list(trips).getRefreshableView();
        ListAdapter adapter = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        // Row 0's view is reused as the convertView for the grabbed row; performClick returning
        // false shows that the rebound grab area has no click listener.
        View used = adapter.getView(0, null, lv);
        assertFalse(adapter.getView(index(list(trips), "金额:99999元"), used, lv).findViewById(R.id.grab_layout).performClick());

        trips.findViewById(R.id.first).performClick();
        loaded();
        // After the first sort button, the top row is the request at the distant point, 1067.3km
        // from the viewer.
        assertTrue(rows(trips).get(0).contains("1067.3km"));
        sortBy(trips, R.id.second, "金额:([0-9.]+)元");
        // After the second pass of the amount sort (ascending), the 0.5 request leads.
        assertTrue(rows(trips).get(0).startsWith("小周\n金额:0.5元"));
        assertTrue(rows(trips).get(0).endsWith("已有1人抢单\n已选用\n"));
        sortBy(trips, R.id.third, "([0-9.]+)km");
        sortBy(trips, R.id.fourth, "已有([0-9]+)人抢单");

        String planned = "已有([0-9]+)人抢单";
        // The fourth sort was left ascending; a pull-up must append the next page in that same
        // order.
        pull(list(trips), false);
        loaded();
        assertTrue(rows(trips).size() > 10);
        assertSorted(trips, planned, true);
        // Ends the pull-up refresh so that the pull-down that follows is taken as a new gesture.
        refreshEnded(list(trips));
        pull(list(trips), true);
        // a pull-down shows no loading dialog: wait for the first page to replace the rows
        waitUntil(() -> rows(trips).size() == 10);
        assertSorted(trips, planned, true);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The release form filled as a user fills it: the date picker, the own position, both cities from the city list. */
    private static ReleaseActivity fillRelease(TripHelp trips) throws Exception {
        // The top icon opens the release form for a logged-in user.
        trips.findViewById(R.id.iv_aipai_top).performClick();
        ReleaseActivity release = follow(trips, ReleaseActivity.class);
        release.findViewById(R.id.go_time).performClick();
        // The date picker is the dialog shown last; it is set ten days ahead and confirmed with
        // its positive button.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        release.findViewById(R.id.isself).performClick();
        // isself fills the departure address from the user's own position, which arrives
        // asynchronously.
        waitUntil(() -> ((TextView) release.findViewById(R.id.owner_address)).length() > 0);
        String[][] cities = {{"310000", "上海"}, {"110000", "北京"}};
        // The from and to buttons each start the city list; results holds the result code handed
        // back for each.
        int[] buttons = {R.id.from_button, R.id.to_button}, results = {104, 102};
        for (int i = 0; i < 2; i++) {
            release.findViewById(buttons[i]).performClick();
            // Takes the started city-list intent, checks its target and answers it with the city
            // code and name, as the city list would.
            Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
            assertEquals(ListCity.class.getName(), pick.getComponent().getClassName());
            shadowOf(release).receiveResult(pick, results[i],
                    new Intent().putExtra("hotId", Integer.parseInt(cities[i][0])).putExtra("hotName", cities[i][1]));
        }
        type(release, R.id.man_edit, "2");
        type(release, R.id.days_edit, "4");
        type(release, R.id.money_edit, "3000");
        type(release, R.id.desc_edit, "想去北京看升旗");
        ((CheckBox) release.findViewById(R.id.hotel_check)).setChecked(true);
        return release;
    }

    @Test
    public void travellerPostsRequestAndFindsItInList() throws Exception {
        AppServer.User owner = traveller(1704, "小林");
        owner.lat = "31.2304";
        owner.lng = "121.4737";
        TripHelp trips = openTripHelp(owner);
        ReleaseActivity release = fillRelease(trips);
        release.findViewById(R.id.complete_button).performClick();
        // The release form finishes only after the server accepts the request, then the
        // confirmation screen is started.
        waitUntil(() -> release.isFinishing());
        ConfirmRelease confirm = follow(release, ConfirmRelease.class);
        assertEquals("发布成功,敬请期待", ((TextView) confirm.findViewById(R.id.tv_type)).getText().toString());

        // The newest stored request is the one just posted, since requests are appended.
        Map<String, Object> posted = server.trip.helps.get(server.trip.helps.size() - 1);
        assertEquals(1704, posted.get("userid"));
        assertEquals("31.2304", posted.get("fromlat"));
        // The address is the one isself filled in, not the default address that request() uses.
        assertEquals("上海市黄浦区人民大道200号", posted.get("fromaddress"));
        assertEquals(1, posted.get("hotel"));
        // A pull-down reloads the first page; row waits until the new request's text is shown.
        pull(list(trips), true);
        loaded();
        assertTrue(row(trips, "想去北京看升旗").startsWith("小林\n金额:3000元\n0.0km\n上海到北京4日游\n想去北京看升旗\n"));
    }

    @Test
    public void releaseAsksForLoginAndEveryField() throws Exception {
        TripHelp guest = openTripHelp(null);
        guest.findViewById(R.id.iv_aipai_top).performClick();
        // A guest tapping release gets a toast and is sent to MainActivity while the trip list
        // finishes.
        assertEquals("请登录后再发布", ShadowToast.getTextOfLatestToast());
        follow(guest, MainActivity.class);
        assertTrue(guest.isFinishing());

        int before = server.trip.helps.size();
        ReleaseActivity release = fillRelease(openTripHelp(traveller(1705, "小吴")));
        // Clears only the description, with every other field still filled, to reach that field's
        // check.
        type(release, R.id.desc_edit, "");
        release.findViewById(R.id.complete_button).performClick();
        assertEquals("请填写需求描述", ShadowToast.getTextOfLatestToast());
        // Waits a second so that a wrongly sent request would have time to reach the server before
        // the count is checked.
        idleFor(1000);
        assertEquals(before, server.trip.helps.size());
        assertFalse(release.isFinishing());
    }

    @Test
    public void helperGrabsFromListAndWritesPlanWithPhoto() throws Exception {
        AppServer.User owner = traveller(1706, "老陈");
        AppServer.User helper = helper(1707, "导游阿明");
        Map<String, Object> help = request(owner, "3106");
        TripHelp trips = openTripHelp(helper);
        // Taps the grab area of the matching row, which starts the grab detail for that request.
        tapIn(list(trips), "金额:3106元", R.id.grab_layout);
        Intent open = shadowOf(trips).peekNextStartedActivity();
        // A first GrabMenuS is built from the same intent while the travelHelpDetailUrl request
        // fails, and errorShown checks the error is reported; the one that follow returns is built
        // normally.
        failing("travelHelpDetailUrl", () -> Robolectric.buildActivity(GrabMenuS.class, open).setup());
        errorShown();
        GrabMenuS grab = follow(trips, GrabMenuS.class);
        waitUntil(() -> texts(grab.getWindow().getDecorView()).contains("费用支出：3106元"));
        // The offered services come from the request's flags: hotel 1, air_ticket 0 and tickets 1
        // give hotel and tickets only.
        assertTrue(texts(grab.getWindow().getDecorView()).contains("出发地：上海\n目的地：北京\n逗留天数：3天\n出行人数：2人\n费用支出：3106元\n帮客提供：酒店,门票\n想看故宫和长城"));
        grab.findViewById(R.id.grabMenuButton).performClick();
        TripPro form = follow(grab, TripPro.class);
        // The fee detail names the same two services as the request's flags.
        assertEquals("预定酒店，门票的费用", ((TextView) form.findViewById(R.id.tv_fee_detail)).getText().toString());

        type(form, R.id.et_trip_input_title, "京城四日慢游");
        type(form, R.id.et_trip_desc, "故宫、长城、胡同，全程陪同");
        type(form, R.id.et_trip_jiangjin, "200");
        type(form, R.id.et_trip_fee, "2500");
        GridView photos = (GridView) form.findViewById(R.id.iv_choose_photo);
        // Grid item 0 opens the photo popup; its take-photo button starts the camera intent.
        photos.performItemClick(null, 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_take_photo).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app passes the file to write in EXTRA_OUTPUT, so the test writes a 64x48 JPEG at
        // that path and returns RESULT_OK with no data, as a camera app would.
        File picture = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);

        // SubmitActivity shows the request owner's nickname, not the helper's.
        SubmitActivity done = submit(form);
        assertEquals("老陈", ((TextView) done.findViewById(R.id.nickname)).getText().toString());
        Map<String, Object> plan = server.trip.plans.get(server.trip.plans.size() - 1);
        assertEquals(help.get("id"), plan.get("travelid"));
        assertEquals(1707, plan.get("userid"));
        List<?> images = (List<?>) plan.get("images");
        assertEquals(1, images.size());
        // The uploaded photo is stored as a file whose key the plan's images list holds, and that
        // file must not be empty.
        assertTrue(server.files.get(images.get(0)).length > 0);
        Map<String, String> message = server.messages.get(server.messages.size() - 1);
        // Writing a plan leaves a message for the request's owner with fromid 1, typeid 10100 and
        // the request id as eventid.
        assertEquals(Arrays.asList("1706", "1", "10100", "" + help.get("id")),
                Arrays.asList(message.get("userid"), message.get("fromid"), message.get("typeid"), message.get("eventid")));

        GrabMenuN detail = detail(trips, "金额:3106元");
        int written = index(plans(detail), "京城四日慢游");
        // The plan row starts with its author's nickname and the commission of 200.
        assertTrue(rows(plans(detail)).get(written).startsWith("导游阿明\n200元\n"));
        // Once the helper has a plan for the request, the grab button reads as already grabbed.
        assertEquals("已抢单", ((Button) detail.findViewById(R.id.grabOrderButton)).getText().toString());
    }

    @Test
    public void helperGrabsFromDetailWithinBudget() throws Exception {
        AppServer.User owner = traveller(1708, "小何");
        request(owner, "3108");
        TripHelp trips = openTripHelp(helper(1709, "阿Ken"));
        GrabMenuN detail = detail(trips, "金额:3108元");
        assertEquals("帮客提供：酒店,门票", ((TextView) detail.findViewById(R.id.service)).getText().toString());
        detail.findViewById(R.id.grabOrderButton).performClick();
        TripPro form = follow(detail, TripPro.class);

        type(form, R.id.et_trip_input_title, "三天两晚");
        type(form, R.id.et_trip_desc, "升旗、故宫、颐和园");
        type(form, R.id.et_trip_jiangjin, "1200");
        type(form, R.id.et_trip_fee, "2000");
        // Commission 1200 plus fee 2000 is 3200, above the request's 3108, so the form refuses it.
        form.findViewById(R.id.btn_cancel).performClick();
        assertEquals("佣金和费用不能超出发布者的费用支出", ShadowToast.getTextOfLatestToast());
        // A lone dot is not a valid amount.
        type(form, R.id.et_trip_jiangjin, ".");
        form.findViewById(R.id.btn_cancel).performClick();
        assertEquals("请填写有效的金额", ShadowToast.getTextOfLatestToast());
        // 1108 plus 2000 is exactly 3108, which is allowed, so the budget check allows equality.
        type(form, R.id.et_trip_jiangjin, "1108");
        submit(form);
        assertEquals("1108", server.trip.plans.get(server.trip.plans.size() - 1).get("commission"));
    }

    /** The request's detail as the deep link travel/ID opens it from the start, for a user who logged in before. */
    private static GrabMenuN openLink(AppServer.User user, Object hid) throws Exception {
        loggedIn(user);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mytour://travel/" + hid))).setup().get();
        idleFor(2000);
        GrabMenuN detail = follow(splash, GrabMenuN.class);
        waitUntil(() -> ((TextView) detail.findViewById(R.id.desc)).length() > 0);
        idleFor(500);
        return detail;
    }

    static GrabMenu openPlan(GrabMenuN detail, String title) throws Exception {
        // Tapping a plan row opens the plan only for the request's owner or the plan's author.
        tap(plans(detail), title);
        return follow(detail, GrabMenu.class);
    }

    @Test
    public void linkedDetailListsPlansThatOnlyOwnerAndAuthorOpen() throws Exception {
        AppServer.User owner = traveller(1710, "小赵");
        AppServer.User author = helper(1711, "导游小马");
        Map<String, Object> help = request(owner, "3110");
        plan(help, author, "皇城根下", "50");
        Map<String, Object> pictured = plan(help, helper(1712, "导游老杨"), "长城日出", "80");
        // saveFile stores the bytes and returns the key that the plan's images list refers to.
        synchronized (server) {
            ((List<String>) pictured.get("images")).add(server.saveFile(new byte[]{1, 2, 3}, "sunrise.jpg"));
        }

        GrabMenuN detail = openLink(owner, help.get("id"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("小赵\n上海到北京3日游\n"));
        // The owner sees no grab button on the own request.
        assertEquals(View.GONE, detail.findViewById(R.id.grabOrderButton).getVisibility());
        waitUntil(() -> rows(plans(detail)).size() == 2);
        GrabMenu plan = openPlan(detail, "皇城根下");
        assertTrue(texts(plan.getWindow().getDecorView()).contains("导游小马\n12956km\n皇城根下\n"));
        // The plan without images has an empty image grid.
        assertEquals(0, ((GridView) plan.findViewById(R.id.iv_img_grid)).getAdapter().getCount());
        // The owner, who may choose a plan, sees screen_layout.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.screen_layout).getVisibility());
        assertEquals(1, ((GridView) openPlan(detail, "长城日出").findViewById(R.id.iv_img_grid)).getAdapter().getCount());

        GrabMenuN other = openLink(helper(1713, "路人甲"), help.get("id"));
        tap(plans(other), "皇城根下");
        // A user who is neither owner nor author gets a toast and no plan screen.
        assertEquals("对不起，您不能进入他人求助方案列表详情", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
        GrabMenu own = openPlan(openLink(author, help.get("id")), "皇城根下");
        // The author opening the own plan does not see screen_layout.
        assertEquals(View.GONE, own.findViewById(R.id.screen_layout).getVisibility());
    }

    @Test
    public void ownerChoosesPlanAndIsAskedForCommission() throws Exception {
        AppServer.User owner = traveller(1714, "小钱");
        AppServer.User author = helper(1715, "导游小孙");
        Map<String, Object> help = request(owner, "3114");
        Map<String, Object> chosen = plan(help, author, "美食之旅", "120");
        plan(help, helper(1716, "导游小李"), "博物馆之旅", "90");
        TripHelp trips = openTripHelp(owner);
        GrabMenuN detail = detail(trips, "金额:3114元");
        GrabMenu plan = openPlan(detail, "美食之旅");
        // btn_grab chooses the plan; it creates an order on the server and then starts the payment
        // screen.
        plan.findViewById(R.id.btn_grab).performClick();
        waitUntil(() -> shadowOf(plan).peekNextStartedActivity() != null);
        ComissionActivity pay = follow(plan, ComissionActivity.class);

        // The order is looked up by the ordersn extra that the payment screen received.
        Map<String, Object> order = server.orders.get(pay.getIntent().getStringExtra("ordersn"));
        assertEquals(2, pay.getIntent().getIntExtra("pay_in", 0));
        // The amount to pay is the chosen plan's commission of 120, stored in the order as 120.0
        // with status 0.
        assertEquals("120", pay.getIntent().getStringExtra("paymoney"));
        assertEquals("美食之旅", pay.getIntent().getStringExtra("payTitle"));
        assertEquals("￥120元", ((TextView) pay.findViewById(R.id.pay_money)).getText().toString());
        assertEquals(Arrays.asList("travel", 1714, 120.0, 0, 1715, help.get("id"), chosen.get("id"), "美食之旅"),
                Arrays.asList(order.get("kind"), order.get("userid"), order.get("paymoney"), order.get("status"),
                        order.get("providerid"), order.get("helpid"), order.get("planid"), order.get("title")));
        Map<String, String> message = server.messages.get(server.messages.size() - 1);
        // Choosing a plan leaves a message for its author with fromid 1 and typeid 10101.
        assertEquals(Arrays.asList("1715", "1", "10101"), Arrays.asList(message.get("userid"), message.get("fromid"), message.get("typeid")));

        GrabMenu other = openPlan(detail, "博物馆之旅");
        other.findViewById(R.id.btn_grab).performClick();
        // Once a plan is chosen, choosing another one is refused with a toast.
        waitUntil(() -> "该求助已选用方案".equals(ShadowToast.getTextOfLatestToast()));
        pull(list(trips), true);
        loaded();
        // After a reload, the row counts both plans and shows the request as chosen.
        assertTrue(row(trips, "金额:3114元").endsWith("已有2人抢单\n已选用\n"));
    }

    @Test
    public void requestAndPlansAreShared() throws Exception {
        AppServer.User owner = traveller(1717, "小郑");
        Map<String, Object> help = request(owner, "3117");
        TripHelp trips = openTripHelp(owner);
        GrabMenuN empty = detail(trips, "金额:3117元");
        empty.findViewById(R.id.shareButton).performClick();
        // Sharing a request that has no plans yet is refused with a toast.
        assertEquals("暂无帮客提供方案，不能分享", ShadowToast.getTextOfLatestToast());

        plan(help, helper(1718, "导游小冯"), "古镇一日", "60");
        plan(help, helper(1719, "导游小陈"), "湖畔两日", "70");
        // A fresh detail is opened, so that the two new plans are loaded.
        GrabMenuN detail = detail(trips, "金额:3117元");
        waitUntil(() -> rows(plans(detail)).size() == 2);
        detail.findViewById(R.id.shareButton).performClick();
        // The shared text is the request's title, a space, then the site's share link for the
        // request id.
        assertEquals("上海到北京3日游 " + ApiUrls.siteHost + "/share/travel/" + help.get("id"), shared());
    }
}
