/*
 * Drives the helper's route-design screens against the in-process server. NewWayOne creates a
 * route, WayDesignIng and WayNavigation step through its days, and WayAddPack adds a stop with a
 * recorded voice note; after that, routes are listed, edited, deleted and viewed. trip() seeds
 * routes into server.provider.trips, and the second test puts a stop straight into
 * server.provider.lines; these are the same lists the assertions read. Playback is checked on the
 * MyService instance that player() binds for the screens, whose private mediaPlayer is read by
 * reflection. Each test is one sequence that keeps intents and controllers from earlier steps to
 * deliver results and reload screens later.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.DevicePosition;
import com.dorridex.mytour.Activity.MyInfo.MySupply;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderDesign;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.LineDetails;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.MyService;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.NewWayOne;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.WayAddPack;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.WayDesignIng;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.WayNavigation;
import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.AppServer;

/** The helper's route designs: new route → its days → a day's map → a stop with a voice note; the list, deleting, the detail. */
public class ProviderRouteTest extends ProviderTestBase {

    /**
     * Appends a route to the server's list and returns it. Its id is the list size plus 1000, and
     * tripid repeats the id. The title is "from-to", days is kept as a string and man is always
     * "2". On an empty list, the second test's eleventh route, "上海-杭州" with days "2", gets id
     * 1010.
     */
    static Map<String, Object> trip(AppServer.User helper, String from, String to, int days) {
        Map<String, Object> trip = new LinkedHashMap<String, Object>();
        trip.put("id", server.provider.trips.size() + 1000);
        trip.put("tripid", trip.get("id"));
        trip.put("userid", helper.userid);
        trip.put("title", from + "-" + to);
        trip.put("fromcity", from);
        trip.put("tocity", to);
        trip.put("days", "" + days);
        trip.put("man", "2");
        trip.put("content", from + "到" + to);
        trip.put("createtime", System.currentTimeMillis() / 1000);
        server.provider.trips.add(trip);
        return trip;
    }

    /**
     * Reads the service's private mediaPlayer field by reflection on each call, so it returns
     * whatever player the service holds at that moment. A renamed field makes getDeclaredField
     * throw NoSuchFieldException.
     */
    static MediaPlayer playerOf(MyService service) throws Exception {
        Field field = MyService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(service);
    }

    /**
     * The screens' fields are read with the window's decor view as root, and rows with the row
     * view as root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void helperDesignsARouteDayByDayWithAVoicedStop() throws Exception {
        AppServer.User helper = helper(2331);
        MyService service = player();
        MySupply supply = dashboard(helper);
        supply.findViewById(R.id.product_design).performClick();
        ProviderDesign design = open(supply, ProviderDesign.class).get();
        design.findViewById(R.id.new_way).performClick();
        NewWayOne form = follow(design, NewWayOne.class);
        // The tap starts ListCity. pickCity takes that intent and answers with 上海 and the id
        // given, and the next two lines do the same for 杭州.
        form.findViewById(R.id.et_timetest_apply).performClick();
        pickCity(form, "上海", 310100);
        form.findViewById(R.id.et3_timetest_apply).performClick();
        pickCity(form, "杭州", 330100);
        ((EditText) form.findViewById(R.id.new_way_days)).setText("2");
        ((EditText) form.findViewById(R.id.new_way_man)).setText("3");
        // With the content still empty, the release is refused on the screen, so the toast is read
        // without waiting.
        form.findViewById(R.id.tv_spin_release).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.new_way_content)).setText("两天看西湖");
        form.findViewById(R.id.tv_spin_release).performClick();

        // the new route opens in the design screen: a tab a day, the first one checked
        WayDesignIng days = openWhenStarted(form, WayDesignIng.class).get();
        assertTrue(form.isFinishing());
        // The new route is the last one appended; its title is built from the two picked city
        // names.
        Map<String, Object> trip = server.provider.trips.get(server.provider.trips.size() - 1);
        assertEquals("上海-杭州", trip.get("title"));
        RadioGroup tabs = (RadioGroup) days.findViewById(R.id.rg_navigate_days);
        // The 2 days typed into the form give two tabs.
        assertEquals(2, tabs.getChildCount());
        assertEquals("第1天", ((TextView) tabs.getChildAt(0)).getText().toString());
        days.findViewById(R.id.btn_toolbar_middle).performClick();
        // Kept to hand WayNavigation's result back to this screen later, because open consumes the
        // started intent.
        Intent toNav = shadowOf(days).peekNextStartedActivity();
        ActivityController<WayNavigation> navController = open(days, WayNavigation.class);
        WayNavigation nav = navController.get();
        assertEquals("第1天", text(nav.getWindow().getDecorView(), R.id.tv_way_current_day));
        // The day's map title uses the destination city, 杭州.
        assertEquals("杭州地图景点展示", text(nav.getWindow().getDecorView(), R.id.tv_way_current_title));

        // a stop: searched by name, a voice note recorded for 5 s, a description
        nav.findViewById(R.id.tv_way_add_pack).performClick();
        WayAddPack pack = follow(nav, WayAddPack.class);
        // Going forward before any search is refused, because no stop has been found yet.
        pack.findViewById(R.id.navigate_record_tool_forward).performClick();
        assertEquals("没有找到景点信息,请搜索景点信息", ShadowToast.getTextOfLatestToast());
        ((EditText) pack.findViewById(R.id.way_add_name)).setText("西湖");
        pack.findViewById(R.id.add_way_search).performClick();
        idleFor(100);
        // The first tap starts the recording and the second stops it. The 5.5 s idled between them
        // show as "0:05”" and are stored as voice_length "5".
        pack.findViewById(R.id.navigate_record_tool_pause).performClick();
        idleFor(5500);
        pack.findViewById(R.id.navigate_record_tool_pause).performClick();
        assertEquals("0:05”", text(pack.getWindow().getDecorView(), R.id.navigate_record_duration));
        ((EditText) pack.findViewById(R.id.add_way_content)).setText("断桥看日出");
        pack.findViewById(R.id.navigate_record_tool_forward).performClick();
        // With a name, a voice and a description, going forward saves the stop and closes the
        // screen.
        waitUntil(pack::isFinishing);

        // The saved stop is the last line appended, filed on day "1" because the first tab was
        // open.
        Map<String, Object> line = server.provider.lines.get(server.provider.lines.size() - 1);
        assertEquals("西湖", line.get("title"));
        assertEquals("1", line.get("lineday"));
        assertEquals("5", line.get("voice_length"));
        // the app sends the latitude under "lng" and the longitude under "lat", and reads them so back
        assertEquals("" + DevicePosition.get().getLatitude(), line.get("lng"));
        // server.files is keyed by the path stored under "voice"; non-empty bytes show that the
        // recording was uploaded.
        byte[] voice = server.files.get(line.get("voice"));
        assertTrue(voice.length > 0);

        // back on the day's map, the stop is listed with its voice, which plays from the server
        navController.pause().resume();
        GridView grid = (GridView) nav.findViewById(R.id.way_nav_day_grid);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("西湖", text(row, R.id.line_title));
        assertEquals("5秒", text(row, R.id.lenTxt));
        // The player is given the site host plus the stored path. Registering that url gives
        // ShadowMediaPlayer the media info it needs before it can prepare and play the source.
        String url = ApiUrls.siteHost + line.get("voice");
        player(url);
        row.findViewById(R.id.playTxt).performClick();
        idleFor(100);
        assertEquals(DataSource.toDataSource(url), shadowOf(playerOf(service)).getDataSource());
        assertTrue(playerOf(service).isPlaying());
        // The same url, fetched over HTTP, must serve exactly the uploaded bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(voice.length, in.readAllBytes().length);
        }

        // the next day, then 保存 hands the last day back to the design screen
        nav.findViewById(R.id.tv_way_next_step).performClick();
        assertEquals("第2天", text(nav.getWindow().getDecorView(), R.id.tv_way_current_day));
        assertEquals("保存", text(nav.getWindow().getDecorView(), R.id.tv_way_next_step));
        nav.findViewById(R.id.tv_way_next_step).performClick();
        assertTrue(nav.isFinishing());
        // 保存 finishes the map with result 100 and the last day, 2, under "day".
        assertEquals(100, shadowOf(nav).getResultCode());
        assertEquals(2, shadowOf(nav).getResultIntent().getIntExtra("day", 0));
        shadowOf(days).receiveResult(toNav, 100, shadowOf(nav).getResultIntent());
        assertTrue(((RadioButton) tabs.getChildAt(1)).isChecked());
        assertEquals("保存", text(days.getWindow().getDecorView(), R.id.btn_toolbar_second));
        days.findViewById(R.id.btn_toolbar_second).performClick();
        assertTrue(days.isFinishing());
    }

    @Test
    public void helperPagesEditsDeletesAndViewsRoutes() throws Exception {
        AppServer.User helper = helper(2332);
        MyService service = player();
        // Ten one-day routes plus the newest two-day route make eleven: a page of ten, and one
        // more after the pull.
        for (int i = 1; i <= 10; i++) {
            trip(helper, "城" + i, "杭州", 1);
        }
        Map<String, Object> newest = trip(helper, "上海", "杭州", 2);
        // A stop on day 2 of the newest route. Its voice is saved on the server first, and the
        // returned path is what gets stored.
        Map<String, Object> stop = new LinkedHashMap<String, Object>();
        stop.put("id", 5000);
        stop.put("lineid", 5000);
        stop.put("userid", helper.userid);
        stop.put("tripid", newest.get("id"));
        stop.put("lineday", "2");
        stop.put("title", "灵隐寺");
        stop.put("lat", "120.1");
        stop.put("lng", "30.2");
        stop.put("content", "早去人少");
        stop.put("voice", server.saveFile(new byte[]{1, 2, 3}, "voice.mp3"));
        stop.put("voice_length", "8");
        server.provider.lines.add(stop);

        MySupply supply = dashboard(helper);
        supply.findViewById(R.id.product_design).performClick();
        ActivityController<ProviderDesign> controller = open(supply, ProviderDesign.class);
        ProviderDesign design = controller.get();
        PullToRefreshListView list = (PullToRefreshListView) design.findViewById(R.id.provider_way_list);
        waitUntil(() -> rows(list) == 10);
        // Row 0 is the newest route, shown as "上海-->杭州".
        assertEquals("上海-->杭州", text(row(list, 0), R.id.trip_item_route));
        pull(list, true);
        waitUntil(() -> rows(list) == 11);

        // edit: the form opens filled; saving opens the route's design screen
        row(list, 0).findViewById(R.id.trip_item_edit).performClick();
        NewWayOne form = follow(design, NewWayOne.class);
        assertEquals("上海", text(form.getWindow().getDecorView(), R.id.et_timetest_apply));
        ((EditText) form.findViewById(R.id.new_way_man)).setText("0");
        form.findViewById(R.id.tv_spin_release).performClick();
        assertEquals("天数或人数不能为0", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.new_way_man)).setText("4");
        form.findViewById(R.id.tv_spin_release).performClick();
        openWhenStarted(form, WayDesignIng.class);
        // The server updated the seeded map in place, so the edit shows in the test's own
        // reference.
        assertEquals("4", newest.get("man"));

        // delete the oldest, confirmed
        row(list, 10).findViewById(R.id.trip_item_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list) == 10);
        assertEquals(10, server.provider.trips.stream().filter(t -> t.get("userid").equals(helper.userid)).count());

        // the detail: a tab a day, day 2's stop with its voice
        ListView view = list.getRefreshableView();
        // Position 1 is row 0, behind the list's header that row() also skips.
        view.performItemClick(row(list, 0), 1, 0);
        LineDetails details = follow(design, LineDetails.class);
        RadioGroup tabs = (RadioGroup) details.findViewById(R.id.line_days_group);
        waitUntil(() -> tabs.getChildCount() == 2);
        ListView packs = (ListView) details.findViewById(R.id.line_pack_list);
        // Day 1 has no stops, so its list holds only the placeholder row.
        assertEquals("没有导航包...", text(packs.getAdapter().getView(0, null, packs), R.id.tv_img_title_li));
        ((RadioButton) tabs.getChildAt(1)).setChecked(true);
        View row = packs.getAdapter().getView(0, null, packs);
        assertEquals("灵隐寺", text(row, R.id.tv_img_title_li));
        String url = ApiUrls.siteHost + stop.get("voice");
        player(url);
        // Tapping tv_li_remove starts the stop's voice at the registered url, and tapping
        // tv_li_del then stops it.
        row.findViewById(R.id.tv_li_remove).performClick();
        idleFor(100);
        assertEquals(DataSource.toDataSource(url), shadowOf(playerOf(service)).getDataSource());
        row.findViewById(R.id.tv_li_del).performClick();
        assertTrue(!playerOf(service).isPlaying());
    }
}
