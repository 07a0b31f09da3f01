/*
 * Drives the life-help post detail screen in Robolectric against an in-process backend. Test data
 * is written straight into the server's life store under its lock. The post is then opened by
 * tapping its row in the list, and checks read the screen's text, its fields, toasts and the
 * activities it starts. openPost has to run after the post and its answers are stored, because the
 * screen shows what the server returns when it opens. The tests cover the answers list, voice
 * playback, sharing, the author's supplement dialog and countdown, the refresh, and the
 * full-screen photo pager.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.Life.LifeDetailHelp;
import com.dorridex.mytour.Activity.RegSupply;
import com.dorridex.mytour.Activity.Life.LifeHelp;
import com.dorridex.mytour.Activity.Life.image.ImagePagerActivity;
import com.dorridex.mytour.Bean.Life.LifeAnswerListBean;
import com.dorridex.mytour.config.ApiUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Life help, one post (LifeDetailHelp): its answers, voice and share; the author's supplement and refresh. */
public class LifeDetailTest extends LifeTestBase {

    /** An answer as lifehelp/answer keeps it. */
    static Map<String, Object> answer(Map<String, Object> help, AppServer.User helper, String content) {
        // The id comes from the list size, so reading the size and adding the answer happen under
        // one lock on server; otherwise two answers built at once could get the same id. Ids start
        // at 1, so the third answer stored gets id 3.
        synchronized (server) {
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            answer.put("id", server.life.answers.size() + 1);
            answer.put("helpid", help.get("id"));
            answer.put("userid", helper.userid);
            answer.put("content", content);
            // Empty place fields, an empty image list and an empty voice with length "0" give an
            // answer with no destination, photos or clip; callers add any of these through the
            // returned map.
            answer.put("end_address", "");
            answer.put("end_lat", "");
            answer.put("end_lng", "");
            answer.put("image", new ArrayList<String>());
            answer.put("voice", "");
            answer.put("voice_length", "0");
            // createtime is in whole seconds: the millisecond clock divided by 1000.
            answer.put("createtime", System.currentTimeMillis() / 1000);
            server.life.answers.add(answer);
            // The stored map is returned, not a copy, so a later put by the caller, as with
            // end_address in viewsPostWithAnswersVoiceAndShare, is what the server serves.
            return answer;
        }
    }

    /** The list from the home tab, then a tap on the post's row. */
    static LifeDetailHelp openPost(AppServer.User user, Map<String, Object> help) throws Exception {
        LifeHelp list = LifeHelpTest.openList(user);
        // The row index is looked up by title only after the title appears, so the tap lands on
        // this post wherever the list has placed it.
        waitUntil(() -> LifeHelpTest.titles(list).contains(help.get("title")));
        int row = LifeHelpTest.titles(list).indexOf(help.get("title"));
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.life_listView)).getRefreshableView();
        // The click position is the title index plus one, because the refreshable ListView counts
        // one row ahead of the posts; the first post, at title index 0, is clicked at position 1.
        rows.performItemClick(null, row + 1, 0);
        LifeDetailHelp post = follow(list, LifeDetailHelp.class);
        // The detail counts as loaded once the post's content text is on screen, so callers can
        // read the header right away.
        waitUntil(() -> shown(post).contains((String) help.get("content")));
        return post;
    }

    static List<LifeAnswerListBean.ListsBean> answers(LifeDetailHelp post) throws Exception {
        // Reads the screen's own answers list rather than the rows, so counts and fields can be
        // checked without scrolling.
        return LifeHelpTest.field(post, "answers");
    }

    static String shown(android.app.Activity screen) {
        // Collects the text of the whole view tree under the decor view, so one contains check
        // covers the header and the answer rows alike.
        return texts(screen.getWindow().getDecorView());
    }

    @Test
    public void viewsPostWithAnswersVoiceAndShare() throws Exception {
        AppServer.User author = registered(1620, "13600160020", "secret1");
        author.nickname = "问路人";
        AppServer.User helper = registered(1621, "13600160021", "secret1");
        helper.nickname = "热心帮客";
        helper.usertype = 2;
        AppServer.User viewer = registered(1622, "13600160022", "secret1");
        Map<String, Object> help = LifeHelpTest.post(author, "去豫园怎么走", "8", 1);
        synchronized (server) {
            // The clip is 417 zero bytes; the player never decodes it, because its duration is
            // registered below under the served address.
            help.put("voice", server.saveFile(new byte[417], "voice.mp3"));
            help.put("voice_length", "4");
            help.put("image", new ArrayList<String>(Arrays.asList(server.saveFile(new byte[]{1, 2, 3}, "life.jpg"))));
        }
        answer(help, helper, "坐地铁10号线到豫园站");
        // Only the second answer gets a place, so the two rows differ in whether they have a
        // destination.
        answer(help, helper, "步行十分钟").put("end_address", "豫园");

        LifeDetailHelp post = openPost(viewer, help);
        waitUntil(() -> answers(post).size() == 2);
        // a row recycled from an answer with no place shows the next one's navigate button
        android.widget.BaseAdapter rows = LifeHelpTest.field(post, "answerAdapter");
        // The row built for answer 0, which has no place, is passed back as the recycled view for
        // answer 1, so this passes only if the adapter sets the button visible again when it
        // reuses a row.
        assertEquals(View.VISIBLE, rows.getView(1, rows.getView(0, null, null), null).findViewById(R.id.action_button).getVisibility());
        assertEquals("坐地铁10号线到豫园站", answers(post).get(0).getContent());
        assertTrue(shown(post).contains("去豫园怎么走"));
        // The salary posted as "8" is shown with its label and unit as "薪金 : 8元".
        assertTrue(shown(post).contains("薪金 : 8元"));
        assertTrue(shown(post).contains("语音4秒"));
        assertEquals("热心帮客", answers(post).get(0).getNickname());

        // the player knows the served clip (a 4 s silence); any other address would be refused
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("mytour.site") + help.get("voice")),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The first tap starts the clip and the label reads "播放中"; the second tap stops it and the
        // label goes back to "听一听".
        post.findViewById(R.id.play_layout).performClick();
        assertEquals("播放中", ((TextView) post.findViewById(R.id.detail_listen_voice)).getText().toString());
        post.findViewById(R.id.play_layout).performClick();
        assertEquals("听一听", ((TextView) post.findViewById(R.id.detail_listen_voice)).getText().toString());

        post.findViewById(R.id.life_detail_header_submit_layout).performClick();
        // The shared text is the title, a space, then the site host, "/share/life/" and the post
        // id.
        assertEquals("去豫园怎么走 " + ApiUrls.siteHost + "/share/life/" + help.get("id"), shared());
        post.findViewById(R.id.submit_answer).performClick();
        // A viewer's answer button leads to RegSupply rather than to an answer form.
        follow(post, RegSupply.class);
    }

    /** The countdown label (h:m:s) in seconds. */
    static int seconds(TextView count) {
        // Expects exactly three numeric parts; "22:59:58" gives 22*3600 + 59*60 + 58 = 82798. A
        // label such as "刷新" makes parseInt throw.
        String[] parts = count.getText().toString().split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    @Test
    public void authorAddsSupplementWhileCountdownRuns() throws Exception {
        AppServer.User author = registered(1623, "13600160023", "secret1");
        Map<String, Object> help = LifeHelpTest.post(author, "借一把雨伞", "0", 1);
        LifeDetailHelp post = openPost(author, help);
        TextView count = (TextView) post.findViewById(R.id.answer_count);
        // 23 * 3600 is 82800 seconds, so the countdown has to read below 23:00:00.
        waitUntil(() -> seconds(count) < 23 * 3600);
        assertEquals(View.VISIBLE, post.findViewById(R.id.life_answer_layout).getVisibility());
        // back from a screen that it opened: the controls show and the countdown runs again
        backTo(post);
        // The count taken just after coming back must later go lower, which proves the timer ticks
        // again.
        int paused = seconds(count);
        waitUntil(() -> post.findViewById(R.id.life_answer_layout).getVisibility() == View.VISIBLE
                && post.findViewById(R.id.life_help_answer_button_layout).getVisibility() == View.VISIBLE && seconds(count) < paused);

        post.findViewById(R.id.life_answer_layout).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // An empty question is refused with a toast and the dialog stays open for a second try.
        ask.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入问题后再提交", ShadowToast.getTextOfLatestToast());
        ((TextView) ask.findViewById(R.id.question_text)).setText("在南京西路地铁站");
        ask.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> shown(post).contains("问题补充: 在南京西路地铁站"));
        assertEquals("问题提交成功", ShadowToast.getTextOfLatestToast());
        // The server writes the supplement into the same help map the test holds, so it can be
        // read back directly.
        assertEquals("在南京西路地铁站", help.get("supplement"));

        // the reloaded detail restarts the countdown: one second a second, not two
        int before = seconds(count);
        long start = System.currentTimeMillis();
        // About three seconds of wall time pass. One timer takes off about 3 and two timers about
        // 6, so the limit of 4 allows one second of rounding.
        waitUntil(() -> System.currentTimeMillis() - start > 3000);
        assertTrue(before - seconds(count) <= 4);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(post);
    }

    @Test
    public void authorRefreshesOnceIn24Hours() throws Exception {
        AppServer.User author = registered(1624, "13600160024", "secret1");
        Map<String, Object> help = LifeHelpTest.post(author, "找充电宝", "0", 25);
        LifeDetailHelp post = openPost(author, help);
        TextView count = (TextView) post.findViewById(R.id.answer_count);
        // A post created with 25 in place of the 1 used above shows "刷新" instead of a running
        // countdown.
        assertEquals("刷新", count.getText().toString());
        post.findViewById(R.id.life_detail_header_submit_layout).performClick();

        post.findViewById(R.id.life_help_answer_button_layout).performClick();
        waitUntil(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful refresh the countdown starts again from 24 hours, so within ten
        // seconds it reads "23:59:5" followed by a digit.
        waitUntil(() -> count.getText().toString().startsWith("23:59:5"));
        post.findViewById(R.id.life_help_answer_button_layout).performClick();
        // A second refresh inside the same 24 hours is refused with its own toast.
        waitUntil(() -> "24小时内不能重复刷新".equals(ShadowToast.getTextOfLatestToast()));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(post);
    }

    /** A small JPEG, as the camera leaves it. */
    static byte[] jpeg(int color) {
        // A 40 by 30 bitmap filled with one colour and compressed as a JPEG at quality 90; the two
        // colours used below give two different files.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void postPhotosOpenFullScreenAndATapCloses() throws Exception {
        AppServer.User author = registered(1625, "13600160025", "secret1");
        Map<String, Object> help = LifeHelpTest.post(author, "这是什么花", "0", 1);
        synchronized (server) {
            help.put("image", new ArrayList<String>(Arrays.asList(server.saveFile(jpeg(0xffcc3333), "life.jpg"),
                    server.saveFile(jpeg(0xff33cc33), "life.jpg"))));
        }
        LifeDetailHelp post = openPost(null, help);
        android.widget.GridView grid = (android.widget.GridView) post.findViewById(R.id.image_grid);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Position 1 is the second photo, so the pager opens on it and its counter reads "2/2".
        grid.performItemClick(null, 1, 1);
        ImagePagerActivity pager = follow(post, ImagePagerActivity.class);
        TextView counter = (TextView) pager.findViewById(R.id.counter);
        assertEquals("2/2", counter.getText().toString());
        ((android.support.v4.view.ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(0);
        // Moving the pager to page 0 updates the counter straight away, without waiting.
        assertEquals("1/2", counter.getText().toString());

        android.widget.ImageView photo = (android.widget.ImageView) ((android.support.v4.view.ViewPager) pager.findViewById(R.id.pager))
                .getChildAt(0).findViewById(R.id.image);
        // The tap is sent only once the photo has a drawable to show.
        waitUntil(() -> photo.getDrawable() != null);
        // a tap on the middle of the photo (the view shows it centred)
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Both events share down time t, and the up comes 50 ms after the down at the same point,
        // which makes a single tap rather than a drag.
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idling 500 ms lets any delayed handling of the tap run before the pager is checked.
        idleFor(500);
        assertTrue(pager.isFinishing());
    }
}
