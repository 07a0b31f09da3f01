/*
 * Takes one help post through an answer thread from start to finish: a stranger is refused entry,
 * the author sees the answer and its route button, the author asks a follow-up with a photo, the
 * helper replies by voice, and the author adopts the answer, which puts an order on the server.
 * The static helpers chain together: openThread opens the post, taps the answer, follows into
 * AnswerDetail and waits for rows, while send types, submits and follows into ConfirmRelease.
 * After each step the newest server message shows who was notified.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.Life.AnswerDetail;
import com.dorridex.mytour.Activity.Life.ContinueAsk;
import com.dorridex.mytour.Activity.Life.LifeDetailHelp;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Bean.Life.LifeAnswerDetailBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Life help, an answer's thread (AnswerDetail): who may open it, its route, follow-up and reply (ContinueAsk), adoption. */
public class LifeThreadTest extends LifeTestBase {

    /** The post's first answer row tapped (after the list's and the post's headers). */
    static void tapAnswer(LifeDetailHelp post) throws Exception {
        // Waits for the answers to load, because before that the clicked position has no row
        // behind it.
        waitUntil(() -> LifeDetailTest.answers(post).size() > 0);
        ((PullToRefreshListView) post.findViewById(R.id.detail_listview)).getRefreshableView().performItemClick(null, 2, 0);
    }

    /**
     * Opens the post as the given user and lands in the thread. It returns only once at least one
     * row has loaded, so callers can read rows at once. Each call builds a new activity, which is
     * how later steps see rows that earlier steps added.
     */
    static AnswerDetail openThread(AppServer.User user, Map<String, Object> help) throws Exception {
        LifeDetailHelp post = LifeDetailTest.openPost(user, help);
        tapAnswer(post);
        AnswerDetail thread = follow(post, AnswerDetail.class);
        waitUntil(() -> rows(thread).size() > 0);
        return thread;
    }

    /**
     * Reads the thread's answers list through LifeHelpTest.field. Row 0 is the answer itself, and
     * the follow-up and the reply come after it in the order they were sent.
     */
    static List<LifeAnswerDetailBean> rows(AnswerDetail thread) throws Exception {
        return LifeHelpTest.field(thread, "answers");
    }

    /**
     * Submitting finishes the form asynchronously, so this waits for the form to finish before
     * following it to the confirmation screen. That screen's type extra carries the success text.
     */
    static ConfirmRelease send(ContinueAsk form, String text) throws Exception {
        LifePublishTest.type(form, R.id.continue_question, text);
        form.findViewById(R.id.continueask_submit).performClick();
        waitUntil(() -> form.isFinishing());
        return follow(form, ConfirmRelease.class);
    }

    static Map<String, String> lastMessage() {
        // Locks the server while reading, so a request handled on another thread cannot change the
        // list during the read.
        synchronized (server) {
            return server.messages.get(server.messages.size() - 1);
        }
    }

    @Test
    public void authorAndHelperFollowUpNavigateAndAdopt() throws Exception {
        // Three users: the author, a helper whose nickname later appears on the adoption screen,
        // and a stranger who neither posted nor answered.
        AppServer.User author = registered(1640, "13600160040", "secret1");
        AppServer.User helper = registered(1641, "13600160041", "secret1");
        helper.usertype = 2;
        helper.nickname = "外滩帮客";
        AppServer.User stranger = registered(1642, "13600160042", "secret1");
        Map<String, Object> help = LifeHelpTest.post(author, "外滩夜景哪里拍最好", "6.5", 1);
        Map<String, Object> answer = LifeDetailTest.answer(help, helper, "去浦东滨江大道");
        // Gives the answer an end point, which the route button uses as the destination.
        answer.put("end_lat", "31.24");
        answer.put("end_lng", "121.50");
        answer.put("end_address", "滨江大道");

        // A stranger who taps the answer gets a refusal toast, and no activity starts.
        LifeDetailHelp seen = LifeDetailTest.openPost(stranger, help);
        tapAnswer(seen);
        assertEquals("对不起，您不能进入他人求助方案列表详情", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(seen).getNextStartedActivity());

        AnswerDetail thread = openThread(author, help);
        assertEquals("去浦东滨江大道", rows(thread).get(0).getContent());
        assertEquals("追问", ((TextView) thread.findViewById(R.id.answerdetail_continue)).getText().toString());
        ListView list = ((PullToRefreshListView) thread.findViewById(R.id.answerdetail_list)).getRefreshableView();
        // Child 1, whose route button is tapped, exists only once the list has laid out at least
        // two children.
        waitUntil(() -> list.getChildCount() > 1);
        list.getChildAt(1).findViewById(R.id.btn_out_detail_course).performClick();
        // With no map app installed, the tap fires a VIEW intent whose data runs from 31.23,121.47
        // to the answer's coordinates and address name.
        Intent route = shadowOf(thread).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertTrue(route.getDataString().contains("origin=latlng:31.23,121.47"));
        assertTrue(route.getDataString().contains("destination=latlng:31.24,121.50|name:滨江大道"));
        // Once a package with that name is installed, the same tap sends its intent to that
        // package, still ending at 31.24,121.50.
        PackageInfo mapApp = new PackageInfo();
        mapApp.packageName = "com.baidu.BaiduMap";
        shadowOf(thread.getPackageManager()).installPackage(mapApp);
        list.getChildAt(1).findViewById(R.id.btn_out_detail_course).performClick();
        Intent inApp = shadowOf(thread).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", inApp.getPackage());
        assertTrue(inApp.getDataString().contains("destination=latlng:31.24,121.50"));

        thread.findViewById(R.id.answerdetail_continue).performClick();
        ContinueAsk ask = follow(thread, ContinueAsk.class);
        // An empty submit is refused with a toast, and the form stays open for the real follow-up.
        ask.findViewById(R.id.continueask_submit).performClick();
        assertEquals("请填写问题内容", ShadowToast.getTextOfLatestToast());
        // Switches the form to image mode and attaches a photo; the helper later sees it as
        // exactly one image on row 1.
        ask.findViewById(R.id.continueask_image_mode).performClick();
        LifePublishTest.takePhoto(ask, R.id.continueask_image);
        assertEquals("追问成功!", send(ask, "晚上几点灯光最好？").getIntent().getStringExtra("type"));
        // The follow-up notifies the helper, as the userid and typeid of the newest server message
        // show.
        assertEquals("" + helper.userid, lastMessage().get("userid"));
        assertEquals("10202", lastMessage().get("typeid"));

        // The helper's view of the same thread has two rows and a reply button instead of the
        // follow-up one, and the adopt button is hidden for the helper.
        AnswerDetail helperThread = openThread(helper, help);
        waitUntil(() -> rows(helperThread).size() == 2);
        assertEquals("晚上几点灯光最好？", rows(helperThread).get(1).getContent());
        assertEquals(1, rows(helperThread).get(1).getImage().size());
        assertEquals("回复", ((TextView) helperThread.findViewById(R.id.answerdetail_continue)).getText().toString());
        assertEquals(android.view.View.GONE, helperThread.findViewById(R.id.answerdetail_choose).getVisibility());
        helperThread.findViewById(R.id.answerdetail_continue).performClick();
        ContinueAsk reply = follow(helperThread, ContinueAsk.class);
        assertEquals("回复", ((TextView) reply.findViewById(R.id.main_title_text)).getText().toString());
        // Records in voice mode with a length of 2, which comes back as voice_length "2" on row 2
        // when the author reopens the thread.
        LifePublishTest.record(reply, R.id.continueask_voice_mode, R.id.continueask_record, 2);
        assertEquals("回复成功!", send(reply, "七点半以后").getIntent().getStringExtra("type"));
        // The reply notifies the author instead of the helper.
        assertEquals("" + author.userid, lastMessage().get("userid"));
        assertEquals("10203", lastMessage().get("typeid"));

        AnswerDetail adopt = openThread(author, help);
        waitUntil(() -> rows(adopt).size() == 3);
        assertEquals("2", rows(adopt).get(2).getVoice_length());
        // Adoption asks for confirmation, and the negative button is the one that goes ahead here.
        // The screen finishes asynchronously, so the test waits for that before following it.
        adopt.findViewById(R.id.answerdetail_choose).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> adopt.isFinishing());
        ConfirmRelease done = follow(adopt, ConfirmRelease.class);
        assertEquals("您选中了 外滩帮客 的方案", done.getIntent().getStringExtra("text"));
        // The type extra carries the 6.5 reward given when the help was posted, including its two
        // leading spaces.
        assertEquals("  6.5元酬金将打入他的账户。", done.getIntent().getStringExtra("type"));

        // Adoption stores an order under the post's ordersn that links the author, the helper and
        // the answer for the reward. It also sets the post's answer_id and sends the helper a
        // message.
        Map<String, Object> order = server.orders.get(help.get("ordersn"));
        assertEquals("life", order.get("kind"));
        assertEquals(1640, order.get("userid"));
        assertEquals(1641, order.get("providerid"));
        assertEquals(answer.get("id"), order.get("answerid"));
        assertEquals(6.5, (Double) order.get("paymoney"), 0);
        assertEquals(answer.get("id"), help.get("answer_id"));
        assertEquals("10205", lastMessage().get("typeid"));
        assertEquals("" + helper.userid, lastMessage().get("userid"));
    }
}
