package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorridex.mytour.Activity.Life.LifeDetail;
import com.dorridex.mytour.Activity.Life.LifeDetailHelp;
import com.dorridex.mytour.Activity.Life.LifeHelp;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Bean.Life.LifeBean;
import com.dorridex.mytour.Fragment.Msg.LifeMsgActivity;
import com.dorridex.mytour.Utils.MapCallBackAddress;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.AppServer;

/** Life help, answering a post (LifeDetail): a helper's text, route, photo and voice. */
public class LifeAnswerTest extends LifeTestBase {

    @Test
    public void helperAnswersWithRoutePhotoAndVoice() throws Exception {
        // The helper gets usertype 2, which these tests give every user who answers; the viewer in
        // LifeDetailTest lacks it and is sent to RegSupply instead.
        AppServer.User author = registered(1630, "13600160030", "secret1");
        AppServer.User helper = registered(1631, "13600160031", "secret1");
        helper.usertype = 2;
        helper.nickname = "本地帮客";
        // A second post by the same author serves as the control row: its answer count must stay
        // "0" after the first post is answered.
        Map<String, Object> help = LifeHelpTest.post(author, "去迪士尼的路线", "5", 1);
        Map<String, Object> other = LifeHelpTest.post(author, "附近哪里有药店", "3", 2);
        LifeHelp list = LifeHelpTest.openList(helper);
        waitUntil(() -> LifeHelpTest.titles(list).contains("去迪士尼的路线"));
        // The row index is taken from lifeList, and the click below uses row + 1, so the first
        // data row sits at list position 1.
        int row = LifeHelpTest.titles(list).indexOf("去迪士尼的路线");
        ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.life_listView))
                .getRefreshableView().performItemClick(null, row + 1, 0);
        LifeDetailHelp post = follow(list, LifeDetailHelp.class);
        waitUntil(() -> post.findViewById(R.id.submit_answer).getVisibility() == View.VISIBLE);
        post.findViewById(R.id.submit_answer).performClick();
        // Tapping submit_answer closes the detail screen while it starts the form, so the back
        // stack holds only the list.
        assertTrue(post.isFinishing());
        LifeDetail form = follow(post, LifeDetail.class);
        waitUntil(() -> "去迪士尼的路线".equals(((TextView) form.findViewById(R.id.tv_life_title)).getText().toString()));

        form.findViewById(R.id.bt_commentpub).performClick();
        // Submitting with no text is refused with a toast before any request is made.
        assertEquals("请填写回答内容", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.rd_btn_life_route).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The route picker opens at the post's own place; the 31.23 latitude is the one
        // LifeHelpTest.post stores for every post.
        assertEquals(MapCallBackAddress.class.getName(), pick.getComponent().getClassName());
        assertEquals(31.23, pick.getDoubleExtra("latitude", 0), 1e-9);
        // The picked place comes back as the picker's result, and its latitude and address are
        // later asserted as end_lat and end_address.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("latitude", 31.14)
                .putExtra("longitude", 121.66).putExtra("address", "浦东新区川沙镇黄赵路310号"));
        assertEquals("您已提供路线", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.rd_btn_answer_grid).performClick();
        LifePublishTest.takePhoto(form, R.id.gr_answer_no);
        // Recording for 2 seconds is what makes the stored voice_length "2".
        LifePublishTest.record(form, R.id.rd_btn_answer_text, R.id.iv_answer_record, 2);
        LifePublishTest.type(form, R.id.et_commentpub, "地铁11号线直达迪士尼站");
        form.findViewById(R.id.bt_commentpub).performClick();
        waitUntil(() -> form.isFinishing());
        // The confirmation screen reads its heading from the "type" extra the form passes.
        assertEquals("提供帮助成功!", follow(form, ConfirmRelease.class).getIntent().getStringExtra("type"));

        Map<String, Object> answer;
        // The store is shared with the server, so it is read under the same lock the seeding
        // helpers write it under.
        synchronized (server) {
            // The newest answer is the last one in the list, since answers are only ever appended.
            answer = server.life.answers.get(server.life.answers.size() - 1);
            assertEquals(help.get("id"), answer.get("helpid"));
            assertEquals(1631, answer.get("userid"));
            assertEquals("31.14", answer.get("end_lat"));
            assertEquals("浦东新区川沙镇黄赵路310号", answer.get("end_address"));
            assertEquals("2", answer.get("voice_length"));
            assertTrue(server.files.get((String) answer.get("voice")).length > 0);
            assertEquals(1, ((List<?>) answer.get("image")).size());
            Map<String, String> message = server.messages.get(server.messages.size() - 1);
            // The notification goes to the post's author (1630), and its eventid carries the post
            // id as a string.
            assertEquals("1630", message.get("userid"));
            assertEquals("2", message.get("fromid"));
            assertEquals("10200", message.get("typeid"));
            assertEquals("" + help.get("id"), message.get("eventid"));
        }

        // back on the list, the answered row (not another) counts the answer
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        // Pausing and then resuming the list makes it reload its rows, which brings in the new
        // answer count.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        List<LifeBean.ListsBean> rows = LifeHelpTest.listOf(list);
        // The answered row now counts one answer and reports isanswer 3 to the helper.
        assertEquals("1", rows.get(row).getAnswer_total());
        assertEquals(3, rows.get(row).getIsanswer());
        assertEquals("0", rows.get(LifeHelpTest.titles(list).indexOf(other.get("title"))).getAnswer_total());

        LifeDetailHelp again = LifeDetailTest.openPost(helper, help);
        waitUntil(() -> LifeDetailTest.answers(again).size() == 1);
        assertEquals("地铁11号线直达迪士尼站", LifeDetailTest.answers(again).get(0).getContent());
        // Once the helper has answered, the reopened post hides the submit_answer button.
        assertEquals(View.GONE, again.findViewById(R.id.submit_answer).getVisibility());
    }

    @Test
    public void anAnswerFromALinkIsAMessageThatOpensThePostForItsAuthor() throws Exception {
        AppServer.User author = registered(1632, "13600160032", "secret1");
        AppServer.User helper = registered(1633, "13600160033", "secret1");
        // As in the first test, usertype 2 lets this user reach the answer form; the nickname
        // appears in the author's message text.
        helper.usertype = 2;
        helper.nickname = "热心帮客";
        Map<String, Object> help = LifeHelpTest.post(author, "外滩哪里看夜景", "5", 1);
        LoginActivity home = loggedIn(helper);
        // The app is started cold from a view link whose path ends in the post id, the way a
        // shared link would open it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mytour://life/" + help.get("id")))).setup().get();
        // Two seconds of idling let the splash screen hand off to the linked post.
        idleFor(2000);
        LifeDetailHelp post = follow(splash, LifeDetailHelp.class);
        waitUntil(() -> post.findViewById(R.id.submit_answer).getVisibility() == View.VISIBLE);
        post.findViewById(R.id.submit_answer).performClick();
        LifeDetail form = follow(post, LifeDetail.class);
        waitUntil(() -> "外滩哪里看夜景".equals(((TextView) form.findViewById(R.id.tv_life_title)).getText().toString()));
        LifePublishTest.type(form, R.id.et_commentpub, "外白渡桥一带看得最全");
        form.findViewById(R.id.bt_commentpub).performClick();
        waitUntil(() -> form.isFinishing());
        // answered from the link, the helper's life list (new, still empty as it resumes) opens and lists the post
        home.findViewById(R.id.second_radio).performClick();
        // The helper's life tab is opened only now, so its first load already includes the answer
        // made from the link.
        LifeHelp list = follow(home, LifeHelp.class);
        waitUntil(() -> LifeHelpTest.titles(list).contains("外滩哪里看夜景"));
        // the answer, already counted in the rows served, is not counted again on a later resume
        String total = LifeHelpTest.listOf(list).get(0).getAnswer_total();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        assertEquals(total, LifeHelpTest.listOf(list).get(0).getAnswer_total());

        // the author's messages tab: 生活求助消息 lists the answer, and the tapped message opens the post
        LoginActivity tabs = loggedIn(author);
        // The author's messages tab lists message groups, and position 1 is the first group below
        // the list's leading row.
        tabs.findViewById(R.id.rb_msg).performClick();
        waitUntil(() -> texts(tabs.getWindow().getDecorView()).contains("生活求助消息"));
        ((PullToRefreshListView) tabs.findViewById(R.id.list_news_push)).getRefreshableView().performItemClick(null, 1, 1);
        LifeMsgActivity messages = follow(tabs, LifeMsgActivity.class);
        // The message reads the helper's nickname, then "回答了您的求助：", then the post title.
        waitUntil(() -> texts(messages.getWindow().getDecorView()).contains("热心帮客 回答了您的求助：外滩哪里看夜景"));
        ((PullToRefreshListView) messages.findViewById(R.id.list_base)).getRefreshableView().performItemClick(null, 1, 0);
        LifeDetailHelp opened = follow(messages, LifeDetailHelp.class);
        // The post opened from the message is identified by the "hid" extra, which holds the post
        // id as a string.
        assertEquals("" + help.get("id"), opened.getIntent().getStringExtra("hid"));
        waitUntil(() -> LifeDetailTest.answers(opened).size() == 1);
        assertEquals("外白渡桥一带看得最全", LifeDetailTest.answers(opened).get(0).getContent());
    }
}
