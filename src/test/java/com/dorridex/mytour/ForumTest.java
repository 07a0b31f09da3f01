/*
 * Drives the forum tab from end to end under Robolectric against the test server. Tests seed
 * topics straight into server.topics through topic() and log in through AppTestBase. They then
 * tap, type and drag on the real screens, waiting on the main looper until the lists or the
 * server's stored data show the expected result. The helpers read what a board lists (titles,
 * rows), drag a list (pull), switch the forum pager (board), hand back camera pictures (photo) and
 * walk the report screen (report). Every seeded topic takes its id from the current length of
 * server.topics.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ListAdapter;

import com.dorridex.mytour.Activity.ComissionActivity;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Forum.ForumPost;
import com.dorridex.mytour.Forum.MyTourList;
import com.dorridex.mytour.Forum.Report;
import com.dorridex.mytour.Forum.RoomDetail;
import com.dorridex.mytour.Forum.TieDetail;
import com.dorridex.mytour.Forum.TravelDetail;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Forum.TourPost;

import com.dorridex.mytour.Activity.ImageZoomsActivity;
import com.dorridex.mytour.Activity.Life.LifeActivity;
import com.dorridex.mytour.Activity.Life.LifeDetailHelp;
import com.dorridex.mytour.Activity.Trip.GrabMenuN;
import com.dorridex.mytour.Bean.Forum.PostBean;
import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.AppServer;

/** The forum tab: its four boards, sorting and paging, and who sees the helpers' meeting room. */
public class ForumTest extends AppTestBase {

    /** A topic that another user posted on board sid, as forum/publish keeps it. */
    static Map<String, Object> topic(String sid, String title, long createtime) {
        // Keeps the keys in the order they are put.
        Map<String, Object> topic = new LinkedHashMap<String, Object>();
        // Holds the server's lock so that no other holder of the same lock adds a topic between
        // reading the size and appending. For example, with three topics stored, the new one gets
        // tid "4" and id "4".
        synchronized (server) {
            String tid = "" + (server.topics.size() + 1);
            topic.put("id", tid);
            topic.put("tid", tid);
            // An author id other than any user these tests register and log in (1801 to 1839), so
            // each seeded topic reads as someone else's.
            topic.put("userid", 1899);
            topic.put("sid", sid);
            topic.put("title", title);
            topic.put("content", title + "的内容");
            topic.put("nickname", "老游");
            topic.put("avatar", "");
            topic.put("img_url", new ArrayList<String>(Arrays.asList("")));
            topic.put("type", "0");
            topic.put("user_type", "1");
            topic.put("user_level", "2");
            topic.put("bangkelevel", "2");
            topic.put("bangke_level", "2");
            topic.put("praise_count", "0");
            topic.put("cai_count", "0");
            topic.put("reply_count", "0");
            // Seconds since the epoch, as strings. createtime and replytime are the same, so a
            // topic keeps the same place whichever of the two times a board sorts by.
            topic.put("createtime", "" + createtime);
            topic.put("replytime", "" + createtime);
            server.topics.add(topic);
        }
        return topic;
    }

    /** A minute ago: before what the test then posts through the app. */
    static long recent() {
        // Seconds, not milliseconds, to match createtime. For example, 1,000,000,000,123 ms gives
        // 1,000,000,000 − 60 = 999,999,940.
        return System.currentTimeMillis() / 1000 - 60;
    }

    /** The titles that a board's list shows, top down. */
    static List<String> titles(PullToRefreshListView list) {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        // A list whose adapter is not yet set reads as empty, so a waitUntil can poll it before
        // the board has loaded.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Skips items that are not topics, such as rows above the topics. The clicks below add
            // one to a title's index because they assume one such row sits above the first topic.
            if (adapter.getItem(i) instanceof PostBean.ListBean) {
                titles.add(((PostBean.ListBean) adapter.getItem(i)).getTitle());
            }
        }
        return titles;
    }

    /** What each row of a detail screen's list shows, all rows, also those scrolled off. */
    static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Asks the adapter for a fresh view of every position rather than reading the list's
            // children, so rows outside the visible area are counted too. texts() keeps only
            // visible views within each row.
            rows.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows.toString();
    }

    /** A finger drag down (reload) or up (next page) over the list. */
    static void pull(PullToRefreshListView list, boolean down) throws Exception {
        // A pull that starts while the last refresh is still running would not start another, so
        // this waits for the last refresh to end first.
        refreshEnded(list);
        // Scrolls 20 × 500 = 10,000 px toward the top (reload) or the bottom (next page), so the
        // list rests at the edge from which a drag starts a refresh.
        for (int i = 0; i < 20; i++) {
            list.getRefreshableView().scrollListBy(down ? -500 : 500);
        }
        android.widget.ListView lv = list.getRefreshableView();
        // Lays the list out again at its current size, so the scrolled positions are applied
        // before the touch events arrive.
        lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
        long t = SystemClock.uptimeMillis();
        // Presses at y = 400, then lifts 100 ms later at y = 900 (500 px down, a reload) or at y =
        // −400 (800 px up, the next page).
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, down ? 900 : -400, 0));
    }

    /**
     * Shows the forum pager's page and returns the list with listId from that page's fragment
     * view. Pages 1 and 3 take their own ids. Pages 0 and 2 both use lv_pull_list, so the lookup
     * goes through the page's fragment rather than the whole window. The 100 ms idles before and
     * after let the pager create and show that page's fragment.
     */
    static PullToRefreshListView board(LoginActivity tabs, int page, int listId) {
        idleFor(100);
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.view_pager_forum);
        pager.setCurrentItem(page);
        idleFor(100);
        return (PullToRefreshListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(page).getView().findViewById(listId);
    }

    @Test
    public void boardsListSortAndPage() throws Exception {
        AppServer.User user = registered(1801, "13600180001", "secret1");
        // Empties the topic list so that the page counts below are exact; the server is shared by
        // every test in this class.
        synchronized (server) {
            server.topics.clear();
        }
        // 100,000 s before recent(), so each seeded topic here is older than anything a test posts
        // through the app.
        long base = recent() - 100000;
        // Eleven chat topics, one more than a page of ten: page 1 shows 闲聊11 down to 闲聊02, and
        // page 2 adds 闲聊01.
        for (int i = 1; i <= 11; i++) {
            topic("1", String.format("闲聊%02d", i), base + i);
        }
        topic("2", "游记一篇", base);
        topic("2", "游记二篇", base + 1);
        topic("4", "议事一桩", base);
        LoginActivity tabs = loggedIn(user);
        tabs.findViewById(R.id.rb_forum).performClick();
        // Waits for the chat list to exist and to hold exactly its first page of ten rows.
        waitUntil(() -> tabs.findViewById(R.id.lv_pull_list) != null
                && titles((PullToRefreshListView) tabs.findViewById(R.id.lv_pull_list)).size() == 10);
        PullToRefreshListView chat = (PullToRefreshListView) tabs.findViewById(R.id.lv_pull_list);
        // Newest first by default: 闲聊11 has the latest time, base + 11.
        assertEquals("闲聊11", titles(chat).get(0));

        pull(chat, false);
        waitUntil(() -> titles(chat).size() == 11);
        assertEquals("闲聊01", titles(chat).get(10));
        // Changing the sort reloads from page 1 with the oldest first. The list shrinks back to
        // ten rows, and 闲聊01 (base + 1) comes first.
        tabs.findViewById(R.id.rb_create_time).performClick();
        waitUntil(() -> titles(chat).get(0).equals("闲聊01"));
        assertEquals(10, titles(chat).size());
        // 闲聊00 has time base, older than every other chat topic, so the reload in oldest-first
        // order must bring it in.
        topic("1", "闲聊00", base);
        pull(chat, true);
        waitUntil(() -> titles(chat).contains("闲聊00"));

        // The travel board also lists newest first; it holds only the two topics with sid "2".
        PullToRefreshListView travel = board(tabs, 1, R.id.travel_list);
        waitUntil(() -> titles(travel).equals(Arrays.asList("游记二篇", "游记一篇")));
        List<String> chatShown = titles(chat);
        // With the travel page showing, the sort button reorders the travel list only; the chat
        // list keeps the rows it showed before.
        tabs.findViewById(R.id.rb_create_time).performClick();
        waitUntil(() -> titles(travel).equals(Arrays.asList("游记一篇", "游记二篇")));
        assertEquals(chatShown, titles(chat));
        // The last page lists the topics with sid "4".
        PullToRefreshListView room = board(tabs, 3, R.id.room_list);
        waitUntil(() -> titles(room).equals(Arrays.asList("议事一桩")));
        // after a pull-up, a new order's next pull-up brings that order's page 2
        for (int i = 0; i < 10; i++) {
            // Travel then holds 12 topics and the room board 11, so both have a second page in
            // either order.
            topic("2", "游记" + i, base + 2 + i);
            topic("4", "议事" + i, base + 1 + i);
        }
        for (int page : new int[]{3, 1}) {
            PullToRefreshListView list = board(tabs, page, page == 3 ? R.id.room_list : R.id.travel_list);
            // Each sort change is expected to start again from a first page of ten, and the
            // pull-up after it to load page 2 of that order.
            for (int sort = 0; sort < 2; sort++) {
                tabs.findViewById(R.id.rb_create_time).performClick();
                waitUntil(() -> titles(list).size() == 10);
                pull(list, false);
                waitUntil(() -> titles(list).size() > 10);
            }
        }
        ((ViewPager) tabs.findViewById(R.id.view_pager_forum)).setCurrentItem(2);
        idleFor(100);
        assertTrue(texts(tabs.getWindow().getDecorView()).contains("加入帮客"));
    }

    @Test
    public void helperWritesPostsOnChatAndMeetingBoards() throws Exception {
        AppServer.User helper = registered(1802, "13600180002", "secret1");
        // Set before loggedIn, which stores the usertype in the "config" preferences as the app
        // reads it at start.
        helper.usertype = 2;
        helper.nickname = "帮客甲";
        LoginActivity tabs = loggedIn(helper);
        tabs.findViewById(R.id.rb_forum).performClick();
        idleFor(100);
        // On the chat page, the join button opens the post form.
        tabs.findViewById(R.id.join_layout).performClick();
        ForumPost post = follow(tabs, ForumPost.class);
        // An empty title is rejected with a toast before anything is sent.
        post.findViewById(R.id.submit).performClick();
        assertEquals("请填写发帖标题", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.titleInput)).setText("外滩夜景");
        ((EditText) post.findViewById(R.id.contentInput)).setText("晚上八点灯光最好");
        // Fills the position field; the text it shows is compared with what the server stored.
        post.findViewById(R.id.locationText).performClick();
        ((GridView) post.findViewById(R.id.addImageView)).performItemClick(null, 0, 0);
        // The first grid cell opens a popup, which lastWindow() finds. Its camera button starts
        // the capture that photo() then answers with a picture at the form's path.
        lastWindow().findViewById(R.id.bt_take_photo).performClick();
        photo(post, post.addImagePath);
        post.findViewById(R.id.submit).performClick();
        // The form finishes once the server has taken the post, then opens ConfirmRelease, which
        // follow checks.
        waitUntil(() -> post.isFinishing());
        follow(post, ConfirmRelease.class);
        // The topic just posted is the last one in the server's list.
        Map<String, Object> topic = server.topics.get(server.topics.size() - 1);
        assertEquals("1", topic.get("sid"));
        assertEquals("帮客甲", topic.get("nickname"));
        assertEquals("上海市黄浦区人民大道200号", topic.get("position"));
        assertEquals(((TextView) post.findViewById(R.id.locationText)).getText().toString(), topic.get("position"));
        // The stored image address is a key of server.files, so the picture was uploaded before
        // the topic was saved.
        assertTrue(server.files.containsKey(((List<?>) topic.get("img_url")).get(0)));

        // Coming back to the tab screen reloads the chat list, with the new post first.
        backTo(tabs);
        PullToRefreshListView chat = (PullToRefreshListView) tabs.findViewById(R.id.lv_pull_list);
        waitUntil(() -> !titles(chat).isEmpty() && titles(chat).get(0).equals("外滩夜景"));

        // Page 2 has its own lv_pull_list, distinct from the chat board's, and board() finds it
        // inside page 2's fragment.
        PullToRefreshListView meeting = board(tabs, 2, R.id.lv_pull_list);
        // With page 2 showing, the same join button posts to the meeting board.
        tabs.findViewById(R.id.join_layout).performClick();
        ForumPost meetingPost = follow(tabs, ForumPost.class);
        ((EditText) meetingPost.findViewById(R.id.titleInput)).setText("帮客例会");
        ((EditText) meetingPost.findViewById(R.id.contentInput)).setText("周五开会");
        meetingPost.findViewById(R.id.submit).performClick();
        waitUntil(() -> meetingPost.isFinishing());
        follow(meetingPost, ConfirmRelease.class);
        backTo(tabs);
        // The meeting list holds only this post, so the post made on the chat board does not
        // appear here.
        waitUntil(() -> titles(meeting).equals(Arrays.asList("帮客例会")));
    }

    @Test
    public void travellerWritesDiaryFromBookedTrip() throws Exception {
        AppServer.User user = registered(1803, "13600180003", "secret1");
        user.nickname = "行者";
        // A booked trip of this user's; status 1 is the state in which the trip list below offers
        // it.
        Map<String, Object> order = server.newOrder("travel", 1803, 800);
        order.put("status", 1);
        order.put("title", "云南三日游");
        order.put("gotime", "1800000000");
        // the route that its helper picked for it, with its stops
        order.put("tripid", ProviderOrderTest.row(server.provider.trips, "id", 1890, "userid", 1804, "days", "2", "content", "昆明到大理").get("id"));
        ProviderOrderTest.row(server.provider.lines, "tripid", 1890, "lineday", "1", "title", "昆明");
        ProviderOrderTest.row(server.provider.lines, "tripid", 1890, "lineday", "2", "title", "大理");
        ProviderOrderTest.row(server.provider.lines, "tripid", 1890, "lineday", "2", "title", "洱海");
        // ten more booked trips: the list holds eleven, on two pages of ten
        for (int i = 0; i < 10; i++) {
            Map<String, Object> more = server.newOrder("travel", 1803, 100);
            more.put("status", 1);
            more.put("title", "周边游" + i);
            more.put("gotime", "1800000000");
        }
        LoginActivity tabs = loggedIn(user);
        tabs.findViewById(R.id.rb_forum).performClick();
        // With the travel page showing, the join button opens the diary form rather than the post
        // form.
        PullToRefreshListView travel = board(tabs, 1, R.id.travel_list);
        tabs.findViewById(R.id.join_layout).performClick();
        TourPost diary = follow(tabs, TourPost.class);
        // An empty title is rejected first.
        diary.findViewById(R.id.postButton).performClick();
        assertEquals("游记标题未添加!", ShadowToast.getTextOfLatestToast());

        ListView days = (ListView) diary.findViewById(R.id.dayList);
        days.getChildAt(0).findViewById(R.id.selectOrderButton).performClick();
        MyTourList trips = follow(diary, MyTourList.class);
        ListView tripList = (ListView) trips.findViewById(R.id.listview);
        waitUntil(() -> tripList.getAdapter().getCount() == 11);
        // Picks the first row, which the assertions below show is 云南三日游. The tap finishes the trip
        // list with its result.
        tripList.performItemClick(null, 0, 0);
        assertTrue(trips.isFinishing());
        // Hands the trip list's result to the diary form, as the system would on return.
        shadowOf(diary).receiveResult(shadowOf(diary).getNextStartedActivityForResult().intent,
                shadowOf(trips).getResultCode(), shadowOf(trips).getResultIntent());
        // Row 0 plus one row per stop of the route: row 1 starts with the first stop, 昆明. Rows 1
        // and up become the entries of tourlist.
        waitUntil(() -> days.getAdapter().getCount() == 4);
        assertEquals("云南三日游", ((EditText) diary.findViewById(R.id.titleInput)).getText().toString());
        for (int i = 1; i <= 3; i++) {
            ((EditText) days.getAdapter().getView(i, null, days).findViewById(R.id.tagInput)).setText("第" + i + "天游记");
        }
        View first = days.getAdapter().getView(1, null, days);
        assertEquals("昆明", ((EditText) first.findViewById(R.id.contentInput)).getText().toString());
        GridView photos = (GridView) first.findViewById(R.id.imagesGrid);
        // The first image cell opens a popup whose camera button starts the capture answered by
        // photo().
        photos.performItemClick(null, 0, 0);
        lastWindow().findViewById(R.id.btnCamera).performClick();
        photo(diary, diary.photoPath);
        // Once a picture is in, the first cell is that picture: tapping it opens the zoom screen
        // with one page.
        photos.performItemClick(null, 0, 0);
        ImageZoomsActivity zoom = follow(diary, ImageZoomsActivity.class);
        assertEquals(1, ((ViewPager) zoom.findViewById(R.id.vpZoomImages)).getAdapter().getCount());

        // Adds row 4, which starts with no description and no date.
        diary.findViewById(R.id.addDayButton).performClick();
        View fourth = days.getAdapter().getView(4, null, days);
        // Tapping the new row's title field opens a date picker. DatePicker counts months from 0,
        // so month 0 is the first month.
        fourth.findViewById(R.id.titleInput).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 0, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        ((EditText) fourth.findViewById(R.id.contentInput)).setText("丽江");
        // Row 4 has content but no description, so posting is refused and the toast names that
        // day.
        diary.findViewById(R.id.postButton).performClick();
        assertEquals("第4天说明未添加!", ShadowToast.getTextOfLatestToast());
        ((EditText) fourth.findViewById(R.id.tagInput)).setText("古城");
        diary.findViewById(R.id.publicCheckBox).performClick();
        diary.findViewById(R.id.postButton).performClick();
        waitUntil(() -> diary.isFinishing());
        follow(diary, ConfirmRelease.class);

        Map<String, Object> topic = server.topics.get(server.topics.size() - 1);
        // The diary is stored on board "2" with type "1". Row 4's date comes back as the picked
        // day, and row 1's picture is in tourlist entry 0.
        assertEquals("2", topic.get("sid"));
        assertEquals("1", topic.get("type"));
        List<?> tour = (List<?>) topic.get("tourlist");
        assertEquals(4, tour.size());
        assertEquals("2027-01-04", DateRangeDialog.formatDate((String) ((Map<?, ?>) tour.get(3)).get("tourdate")));
        assertTrue(server.files.containsKey(((List<?>) ((Map<?, ?>) tour.get(0)).get("img_url")).get(0)));
        backTo(tabs);
        // The new diary tops the travel board once the tab screen resumes.
        waitUntil(() -> !titles(travel).isEmpty() && titles(travel).get(0).equals("云南三日游"));
    }

    /** Report: the reasons, a submit without one, then with one; the screen closes. */
    static void report(Report report, String type, String contentid) throws Exception {
        // Checks the content type that the opener passed in the Intent.
        assertEquals(type, report.getIntent().getStringExtra("type"));
        ListView reasons = (ListView) report.findViewById(R.id.listView);
        waitUntil(() -> reasons.getAdapter().getCount() > 0);
        // Submitting with no reason picked is refused with a toast.
        report.findViewById(R.id.submit_report).performClick();
        assertEquals("请选择后再提交", ShadowToast.getTextOfLatestToast());
        // Picks the reason at position 1, whose text "色情低俗" is stored as the report's content.
        reasons.performItemClick(null, 1, 1);
        report.findViewById(R.id.submit_report).performClick();
        waitUntil(() -> report.isFinishing());
        Map<String, Object> last = server.forum.reports.get(server.forum.reports.size() - 1);
        assertEquals(type + " " + contentid + " 色情低俗", last.get("type") + " " + last.get("contentid") + " " + last.get("content"));
    }

    @Test
    public void topicIsReadRepliedPraisedSharedAndReported() throws Exception {
        AppServer.User user = registered(1804, "13600180004", "secret1");
        user.nickname = "读者";
        // A second topic on the travel board shows that replies and praise change counts on one
        // topic only.
        Map<String, Object> topic = topic("1", "上海美食", recent());
        topic("2", "别的游记", recent());
        LoginActivity tabs = loggedIn(user);
        tabs.findViewById(R.id.rb_forum).performClick();
        PullToRefreshListView chat = board(tabs, 0, R.id.lv_pull_list);
        waitUntil(() -> titles(chat).contains("上海美食"));
        // Plus one for the row above the topics, as in titles().
        chat.getRefreshableView().performItemClick(null, titles(chat).indexOf("上海美食") + 1, 0);
        TieDetail detail = follow(tabs, TieDetail.class);
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("上海美食的内容"));

        detail.findViewById(R.id.headerReportInfo).performClick();
        detail.findViewById(R.id.send_reply).performClick();
        // An empty reply is refused before sending.
        assertEquals("请输入内容后再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.reply_input)).setText("生煎要趁热");
        detail.findViewById(R.id.send_reply).performClick();
        ListView replies = ((PullToRefreshListView) detail.findViewById(R.id.tie_detail_list)).getRefreshableView();
        waitUntil(() -> rows(replies).contains("生煎要趁热"));
        // The first like raises the shown count to 1.
        detail.findViewById(R.id.headerLikeInfo).performClick();
        waitUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.headerViewCount)).getText().toString()));
        // A second like is refused, and the like count stays at 1.
        detail.findViewById(R.id.headerLikeInfo).performClick();
        waitUntil(() -> "您已经评价过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((TextView) detail.findViewById(R.id.headerLikeCount)).getText().toString());
        detail.findViewById(R.id.headerShareInfo).performClick();
        // The share link is siteHost + "/share/topic/" + the topic's tid.
        assertEquals("上海美食 " + ApiUrls.siteHost + "/share/topic/" + topic.get("tid"), shared());

        detail.findViewById(R.id.headerCommentInfo).performClick();
        report(follow(detail, Report.class), "topic", (String) topic.get("tid"));
        replies.getAdapter().getView(2, null, replies).findViewById(R.id.imageView7).performClick();
        // The test expects the reply just sent to be the last one stored, with an id equal to the
        // number of replies.
        report(follow(detail, Report.class), "reply", "" + server.forum.replies.size());

        detail.findViewById(R.id.backButton).performClick();
        backTo(tabs);
        PostBean.ListBean row = (PostBean.ListBean) chat.getRefreshableView().getAdapter()
                .getItem(titles(chat).indexOf("上海美食") + 1);
        // Back on the board, the topic's row shows one praise and one reply.
        assertEquals("1 1", row.getPraise_count() + " " + row.getReply_count());
        PullToRefreshListView travel = (PullToRefreshListView) tabs.findViewById(R.id.travel_list);
        PostBean.ListBean other = (PostBean.ListBean) travel.getRefreshableView().getAdapter().getItem(1);
        // The travel topic at adapter position 1 keeps zero counts.
        assertEquals("0 0", other.getPraise_count() + " " + other.getReply_count());
    }

    @Test
    public void diaryIsReadRepliedPraisedAndReported() throws Exception {
        AppServer.User user = registered(1805, "13600180005", "secret1");
        Map<String, Object> diary = topic("2", "苏州两日", recent());
        Map<String, Object> day = new LinkedHashMap<String, Object>();
        // One day of the diary with a picture saved on the server, so the detail list can show it.
        day.put("tourdate", "1777593600");
        day.put("position", "拙政园");
        day.put("description", "园林里人很多");
        day.put("img_url", Arrays.asList(server.saveFile(new byte[]{1, 2}, "day.jpg")));
        diary.put("tourlist", Arrays.asList(day));
        LoginActivity tabs = loggedIn(user);
        tabs.findViewById(R.id.rb_forum).performClick();
        PullToRefreshListView travel = board(tabs, 1, R.id.travel_list);
        waitUntil(() -> titles(travel).contains("苏州两日"));
        travel.getRefreshableView().performItemClick(null, titles(travel).indexOf("苏州两日") + 1, 0);
        TravelDetail detail = follow(tabs, TravelDetail.class);
        ListView rows = ((PullToRefreshListView) detail.findViewById(R.id.listView)).getRefreshableView();
        waitUntil(() -> rows(rows).contains("园林里人很多"));

        // The reply bar shows for a logged-in user.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());
        detail.findViewById(R.id.send_button).performClick();
        assertEquals("请输入内容后再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.reply_input)).setText("下次秋天去");
        detail.findViewById(R.id.send_button).performClick();
        waitUntil(() -> rows(rows).contains("下次秋天去"));
        // The reply count follows the one reply sent.
        assertEquals("1", ((TextView) detail.findViewById(R.id.reply_count_view)).getText().toString());
        detail.findViewById(R.id.praise_button).performClick();
        waitUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.praise_count_view)).getText().toString()));
        detail.findViewById(R.id.share_button).performClick();
        assertEquals("苏州两日 " + ApiUrls.siteHost + "/share/tour/" + diary.get("tid"), shared());
        detail.findViewById(R.id.report_button).performClick();
        report(follow(detail, Report.class), "topic", (String) diary.get("tid"));

        detail.onBackPressed();
        backTo(tabs);
        PostBean.ListBean row = (PostBean.ListBean) travel.getRefreshableView().getAdapter()
                .getItem(titles(travel).indexOf("苏州两日") + 1);
        // The travel board row takes up the diary's new counts.
        assertEquals("1 1", row.getPraise_count() + " " + row.getReply_count());
    }

    @Test
    public void linksOpenTopicAndDiary() throws Exception {
        registered(1806, "13600180006", "secret1");
        loggedIn(server.users.get(1806));
        String topic = (String) topic("1", "链接里的帖子", recent()).get("tid");
        Map<String, Object> diary = topic("2", "链接里的游记", recent());
        // An empty day list still opens the diary screen.
        diary.put("tourlist", new ArrayList<Object>());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mytour://topic/" + topic))).setup().get();
        idleFor(2000);
        TieDetail detail = follow(splash, TieDetail.class);
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("链接里的帖子"));
        detail.findViewById(R.id.headerShareInfo).performClick();
        assertEquals("链接里的帖子 " + ApiUrls.siteHost + "/share/topic/" + topic, shared());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mytour://tour/" + diary.get("tid")))).setup().get();
        idleFor(2000);
        TravelDetail travel = follow(again, TravelDetail.class);
        waitUntil(() -> texts(travel.getWindow().getDecorView()).contains("链接里的游记"));
    }

    @Test
    public void appealTopicIsVotedRepliedAndOpensItsLifePost() throws Exception {
        AppServer.User user = registered(1807, "13600180007", "secret1");
        // Enough balance and a pay password to pay the 20 reward from the wallet.
        user.money = 100;
        user.paypassword = "246810";
        LifeActivity form = LifePublishTest.openForm(user);
        // Records a 3-second voice note, which shows as 语音3秒 in the meeting room.
        LifePublishTest.record(form, R.id.rd_btn_text, R.id.iv_record, 3);
        LifePublishTest.type(form, R.id.edit_life_title, "帮我找钥匙");
        LifePublishTest.type(form, R.id.edit_life_demanddesc, "钥匙丢在外滩");
        LifePublishTest.type(form, R.id.et_life_rewards, "20");
        form.findViewById(R.id.bt_life_release).performClick();
        waitUntil(form::isFinishing);
        ComissionActivity pay = follow(form, ComissionActivity.class);
        OrdersPayTest.payWithPassword(pay, R.id.secondary_radio_b, "246810");
        waitUntil(pay::isFinishing);
        Map<String, Object> order = server.orders.get(pay.getIntent().getStringExtra("ordersn"));
        Map<String, Object> help = server.life.help("" + order.get("helpid"));
        // Helper 1809's answer becomes the title under which the appeal is listed on the last
        // forum page.
        LifeDetailTest.answer(help, OrdersTest.helper(1809, "13600180009", "小林"), "地铁2号线直达");
        // The user appeals the paid help from the orders tab, which puts it before the helpers'
        // room.
        OrdersActionsTest.appeal(OrdersActionsTest.tab(user, true, R.id.left_radio_ing, "已支付，帮客已提供帮助"),
                OrdersActionsTest.LIFE, R.id.operation_three, "钥匙没找到");
        LoginActivity tabs = loggedIn(user);
        tabs.findViewById(R.id.rb_forum).performClick();
        PullToRefreshListView board = board(tabs, 3, R.id.room_list);
        waitUntil(() -> titles(board).contains("地铁2号线直达"));
        board.getRefreshableView().performItemClick(null, titles(board).indexOf("地铁2号线直达") + 1, 0);
        RoomDetail detail = follow(tabs, RoomDetail.class);
        ListView rows = ((PullToRefreshListView) detail.findViewById(R.id.reply_list)).getRefreshableView();
        // The rows show the request text and its 3-second voice, then the answer and its voice of
        // 0 seconds.
        waitUntil(() -> rows(rows).contains("钥匙丢在外滩\n听一听\n语音3秒\n地铁2号线直达\n听一听\n语音0秒"));

        // One vote per user: after a praise, an oppose is refused, and the oppose count stays at
        // 0.
        detail.findViewById(R.id.praise_btn).performClick();
        waitUntil(() -> "( 1 )".equals(((TextView) detail.findViewById(R.id.praise_count)).getText().toString()));
        detail.findViewById(R.id.oppose_btn).performClick();
        waitUntil(() -> "您已投过票了!不能重复投票!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("( 0 )", ((TextView) detail.findViewById(R.id.oppose_count)).getText().toString());
        detail.findViewById(R.id.send_btn).performClick();
        assertEquals("请输入内容后再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.reply_content)).setText("支持帮客");
        detail.findViewById(R.id.send_btn).performClick();
        waitUntil(() -> rows(rows).contains("共1条评论"));
        // Split with limit −1 yields one more part than there are matches, so this checks that the
        // reply appears exactly once.
        assertEquals(1, rows(rows).split("支持帮客", -1).length - 1);

        // Gives the media player a 3000 ms clip at the voice's address, so that tapping play can
        // start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiUrls.siteHost + help.get("voice")),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.help_voice_button).performClick();
        assertTrue(rows(rows).contains("播放中"));
        // The request row opens the help post it came from, passing its id as hid.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.detail_container).performClick();
        assertEquals("" + help.get("id"), follow(detail, LifeDetailHelp.class).getIntent().getStringExtra("hid"));
    }

    @Test
    public void loggedOutUserReadsButIsSentToLogIn() throws Exception {
        topic("1", "游客也能看", recent());
        // Only the welcome flag is set and no login is kept, so the app starts logged out.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putInt("welcom", 2).commit();
        LoginActivity tabs = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tabs.findViewById(R.id.rb_forum).performClick();
        PullToRefreshListView chat = board(tabs, 0, R.id.lv_pull_list);
        waitUntil(() -> titles(chat).contains("游客也能看"));
        // Posting needs a login: a toast, then the login screen.
        tabs.findViewById(R.id.join_layout).performClick();
        assertEquals("请您登录后再操作!", ShadowToast.getTextOfLatestToast());
        follow(tabs, MainActivity.class);
        chat.getRefreshableView().performItemClick(null, titles(chat).indexOf("游客也能看") + 1, 0);
        // Reading a topic needs no login, but liking it sends the user to log in.
        TieDetail detail = follow(tabs, TieDetail.class);
        detail.findViewById(R.id.headerLikeInfo).performClick();
        follow(detail, MainActivity.class);

        ((ViewPager) tabs.findViewById(R.id.view_pager_forum)).setCurrentItem(2);
        idleFor(100);
        // Page 2's button for a logged-out user also leads to the login screen.
        tabs.findViewById(R.id.btn_empty).performClick();
        follow(tabs, MainActivity.class);
    }

    @Test
    public void lifePostTravelRequestAndPlanAreReportedOnce() throws Exception {
        AppServer.User user = registered(1808, "13600180008", "secret1");
        AppServer.User author = registered(1838, "13600180038", "secret1");
        AppServer.User helper = registered(1839, "13600180039", "secret1");
        helper.usertype = 2;
        // The report buttons on a help post, a travel request and a plan each store one report
        // with their own type and id.
        Map<String, Object> help = LifeHelpTest.post(author, "帮我找钥匙", "0", 1);
        LifeDetailHelp post = LifeDetailTest.openPost(user, help);
        post.findViewById(R.id.life_report).performClick();
        report(follow(post, Report.class), "life", "" + help.get("id"));

        Map<String, Object> trip = TripTest.request(author, "3118");
        Map<String, Object> plan = TripTest.plan(trip, helper, "古镇一日", "60");
        GrabMenuN detail = TripTest.detail(TripTest.openTripHelp(user), "金额:3118元");
        detail.findViewById(R.id.reportButton).performClick();
        report(follow(detail, Report.class), "travel", "" + trip.get("id"));
        TripTest.tapIn(TripTest.plans(detail), "古镇一日", R.id.photo);
        report(follow(detail, Report.class), "plan", "" + plan.get("id"));

        // Counted before a second report on the same plan.
        int reports = server.forum.reports.size();
        TripTest.tapIn(TripTest.plans(detail), "古镇一日", R.id.photo);
        Report again = follow(detail, Report.class);
        ListView reasons = (ListView) again.findViewById(R.id.listView);
        waitUntil(() -> reasons.getAdapter().getCount() > 0);
        // Even with a different reason, at position 0, the second report is refused, the screen
        // stays open and nothing is stored.
        reasons.performItemClick(null, 0, 0);
        again.findViewById(R.id.submit_report).performClick();
        waitUntil(() -> "您已经举报过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
        assertEquals(reports, server.forum.reports.size());
    }

    /** The window shown last, such as a popup. */
    static View lastWindow() throws Exception {
        // WindowManagerGlobal's private list of root views; the last one added is the newest
        // window, such as a popup.
        java.lang.reflect.Field views = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> shown = (List<?>) views.get(android.view.WindowManagerGlobal.getInstance());
        return (View) shown.get(shown.size() - 1);
    }

    /** Hands ForumPost or TourPost the camera's picture, as the camera leaves it at the path the screen gave. */
    static void photo(android.app.Activity screen, String path) throws Exception {
        // Writes a 40×30 JPEG at quality 90 where the screen told the camera to save, creating the
        // folders first.
        java.io.File file = new java.io.File(path);
        file.getParentFile().mkdirs();
        java.io.FileOutputStream out = new java.io.FileOutputStream(file);
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Answers the capture the screen started with RESULT_OK and an empty Intent; the screen
        // then reads the picture from the path it chose.
        android.content.Intent capture = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(screen).receiveResult(capture, android.app.Activity.RESULT_OK, new android.content.Intent());
    }
}
