/*
 * Drives the profile screen through two Robolectric scenarios against the in-process AppServer.
 * The first is a full edit and save, checked both on the server's user and on a freshly built
 * screen. The second covers the refusals: a taken nickname, an empty sign and an ended session.
 * Each test registers its own user, logs in and opens MyInfoSet from the me tab or directly, then
 * waits for the server's data to reach the fields before touching any of them. The static helpers
 * picture and type are also used by the settings tests.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dorridex.mytour.Activity.MyInfo.MyInfoSet;
import com.dorridex.mytour.Bean.City;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.AppServer;

/** The profile (MyInfoSet, from the me tab): view, edit with the nickname check, sex, city, industry, sign, avatar; save and the first-save coins. */
public class MeProfileTest extends AppTestBase {

    @Test
    public void userEditsProfileChangesAvatarAndGetsCoinsOnce() throws Exception {
        AppServer.User user = registered(2020, "13600200020", "secret1");
        user.nickname = "旧名";
        user.sign = "旧签名";
        LoginActivity tabs = MeTabTest.openMe(user, "旧名");
        // skipped the profile when registering (CompInfo's 跳过): the first save here gives the coins
        tabs.getSharedPreferences("config", 0).edit().putBoolean("isFirst", false).commit();
        // The isFirst flag is set to false before the profile row is tapped, because the screen
        // reads it when it saves.
        tabs.findViewById(R.id.layout_view_profile_info).performClick();
        MyInfoSet info = follow(tabs, MyInfoSet.class);
        // Fields fill asynchronously from the server, so every check waits for the stored nickname
        // first; the phone comes from registration, and the city shows the unset label because
        // none is stored.
        waitUntil(() -> "旧名".equals(MeTabTest.text(info, R.id.nickname_edit)));
        assertEquals("13600200020", MeTabTest.text(info, R.id.phone_number_edit));
        assertEquals("未选", MeTabTest.text(info, R.id.city_button));

        // In both tests, editing starts only after back_text is tapped.
        info.findViewById(R.id.back_text).performClick();
        type(info, R.id.nickname_edit, "新名");
        info.findViewById(R.id.sex_female).performClick();
        City city = pickCity(info, R.id.city_button);
        // The intent returned by pickIndustry must carry the logged-in user's id, as stored under
        // userid in config; the choice made there is saved as 403 and shown later as 旅游-导游.
        assertEquals(info.getSharedPreferences("config", 0).getInt("userid", -1), pickIndustry(info, R.id.skill_button).getIntExtra("userid", 0));
        type(info, R.id.description_tv, "说走就走");
        // The real name is editable only while none is stored; after this save, the second screen
        // shows it disabled.
        assertTrue(info.findViewById(R.id.real_name_edit).isEnabled());
        type(info, R.id.real_name_edit, "王小游");
        // Item 0 of the avatar dialog starts a GET_CONTENT album pick, and its result starts a
        // crop on the same file. The crop's EXTRA_OUTPUT file must exist before the crop result is
        // delivered, which is why a picture is written there.
        info.findViewById(R.id.avatar_iv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent album = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picked = picture(new File(info.getCacheDir(), "album.png"));
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals(picked.getPath(), crop.getData().getPath());
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        info.findViewById(R.id.edit_toggle).performClick();
        // Saving runs in the background, so the wait covers both the screen finishing and the
        // server receiving the avatar bytes.
        waitUntil(() -> info.isFinishing() && user.avatarData != null);

        // Because isFirst is false, this first save grants 10 coins: it shows the gift toast and
        // sets tubi to 10.
        assertTrue(ShadowToast.showedToast("已成功为您赠送10个土币"));
        assertEquals("新名", user.nickname);
        // Female is stored as "2".
        assertEquals("2", user.sex);
        assertEquals("" + city.getId(), user.city);
        assertEquals("403", user.industry);
        assertEquals("说走就走", user.sign);
        assertEquals("王小游", user.realname);
        assertEquals(10, user.tubi);
        assertTrue(user.avatar.length() > 0);

        // A new screen reloads everything from the server, so the saved city id and industry 403
        // must come back as their display names.
        MyInfoSet again = Robolectric.buildActivity(MyInfoSet.class).setup().get();
        waitUntil(() -> "新名".equals(MeTabTest.text(again, R.id.nickname_edit)));
        assertEquals(city.getName(), MeTabTest.text(again, R.id.city_button));
        assertEquals("旅游-导游", MeTabTest.text(again, R.id.skill_button));
        again.findViewById(R.id.back_text).performClick();
        assertEquals("王小游", MeTabTest.text(again, R.id.real_name_edit));
        assertFalse(again.findViewById(R.id.real_name_edit).isEnabled());
        type(again, R.id.description_tv, "再出发");
        // This second save shows a different toast and leaves tubi at 10, which proves the coins
        // are given only once; the city and industry are kept, although only the sign changed.
        again.findViewById(R.id.edit_toggle).performClick();
        waitUntil(() -> again.isFinishing());
        assertEquals("经验证，你是一个好人", ShadowToast.getTextOfLatestToast());
        assertEquals(10, user.tubi);
        assertEquals("" + city.getId(), user.city);
        assertEquals("403", user.industry);
    }

    @Test
    public void takenNicknameEmptySignAndEndedSession() throws Exception {
        AppServer.User other = registered(2021, "13600200021", "secret1");
        other.nickname = "有人";
        AppServer.User user = registered(2022, "13600200022", "secret1");
        user.nickname = "自己";
        user.sign = "签名";
        loggedIn(user);
        MyInfoSet info = Robolectric.buildActivity(MyInfoSet.class).setup().get();
        waitUntil(() -> "自己".equals(MeTabTest.text(info, R.id.nickname_edit)));

        info.findViewById(R.id.back_text).performClick();
        // Typing a taken nickname alone triggers the server check and its failure toast, before
        // any save is attempted.
        type(info, R.id.nickname_edit, "有人");
        waitUntil(() -> "修改失败!该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // Saving with the taken name is refused as well, with the shorter message.
        info.findViewById(R.id.edit_toggle).performClick();
        waitUntil(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        type(info, R.id.nickname_edit, "自己");
        // Once the name is restored, an empty sign is rejected on the device: the screen does not
        // finish and the server keeps the old sign.
        type(info, R.id.description_tv, "");
        info.findViewById(R.id.edit_toggle).performClick();
        assertEquals("个性签名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        assertEquals("签名", user.sign);

        // Because the server no longer accepts this token, the next screen's load raises the
        // offline dialog, whose positive button offers to log in again.
        user.token = "ended";
        MyInfoSet ended = Robolectric.buildActivity(MyInfoSet.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "下线通知".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertEquals("重新登录", ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // With the session ended, the same back_text tap leaves the toggle reading 编辑.
        ended.findViewById(R.id.back_text).performClick();
        assertEquals("编辑", MeTabTest.text(ended, R.id.edit_toggle));
    }

    /** A small picture at file, as the album or the crop screen leaves it. */
    static File picture(File file) throws Exception {
        // Missing folders are created first, so that paths in new directories, such as a cache
        // subfolder, can be written; the bytes come from MeHomeTest.png.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(MeHomeTest.png());
        out.close();
        return file;
    }

    /**
     * Sets the text directly on the view with that id, which must be a TextView; no key events are
     * sent.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
