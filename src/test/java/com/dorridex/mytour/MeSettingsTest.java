/*
 * Walks one logged-in user through the settings screen opened from the me tab. Each control is
 * checked through its toast, its label, its key in the "config" preferences and, where it calls
 * the server, the in-process server's record. The steps run in order on a single screen, and each
 * sub-screen is reached with follow and checked before the next row is tapped.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.ToggleButton;

import com.dorridex.mytour.Activity.MyInfo.SettingActivity;
import com.dorridex.mytour.Activity.Setting.FeedBack;
import com.dorridex.mytour.Activity.Setting.FindPwd;
import com.dorridex.mytour.Activity.Setting.Us;
import com.dorridex.mytour.Utils.Md5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.AppServer;

/** Settings (from the me tab): the voice, news and real-name toggles, clearing the cache, about, feedback and finding the password. */
public class MeSettingsTest extends AppTestBase {

    @Test
    public void togglesCacheAboutFeedbackAndNewPassword() throws Exception {
        AppServer.User user = registered(2050, "13600200050", "secret1");
        user.nickname = "设置者";
        SettingActivity settings = openSettings(user, "设置者");
        SharedPreferences prefs = settings.getSharedPreferences("config", 0);

        settings.findViewById(R.id.voice_turn_on).performClick();
        assertEquals("提示音关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("声音提醒：关", MeTabTest.text(settings, R.id.voice_turn_on));
        settings.findViewById(R.id.news_turn_on).performClick();
        assertEquals("消息提醒关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("消息提醒：关", MeTabTest.text(settings, R.id.news_turn_on));
        // After the two off clicks, both the "voice" and "news" keys read true.
        assertTrue(prefs.getBoolean("voice", false) && prefs.getBoolean("news", false));
        ToggleButton realname = (ToggleButton) settings.findViewById(R.id.realname_turn_on);
        for (int i = 0; i < 2; i++) {
            realname.performClick();
            // The expected server value is 1 when the button ends unchecked and 0 when it ends
            // checked; the label reads "开" for 1 and "关" for 0.
            int shown = realname.isChecked() ? 0 : 1;
            waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(Integer.valueOf(shown), server.me.realnameShown.get(2050));
            assertEquals(shown == 1 ? "实名显示：开" : "实名显示：关", realname.getText().toString());
            // Clearing the toasts keeps the next loop's wait from matching this loop's "设置成功".
            ShadowToast.reset();
            // The fallback is the opposite of the checked state, so the assert passes only if the
            // key was actually written.
            assertEquals(realname.isChecked(), prefs.getBoolean("realname", !realname.isChecked()));
        }

        File cached = MeProfileTest.picture(new File(settings.getCacheDir(), "old/photo.png"));
        settings.findViewById(R.id.clear_cache).performClick();
        // The file is gone as soon as the click returns, but the done toast appears only after
        // about three seconds of idling.
        assertFalse(cached.exists());
        idleFor(3000);
        assertEquals("清理完毕，请验收", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.about_us).performClick();
        Us us = follow(settings, Us.class);
        // The phone number on the about screen comes from the server's aboutTel.
        waitUntil(() -> MeTabTest.text(us, R.id.phone_number).equals(server.me.aboutTel));
        assertEquals("我的旅途，身边的旅行帮手。", MeTabTest.text(us, R.id.version_text).trim());

        settings.findViewById(R.id.feed_back).performClick();
        FeedBack feedBack = follow(settings, FeedBack.class);
        feedBack.findViewById(R.id.submit_feedback_button).performClick();
        assertEquals("请输入您的反馈意见", ShadowToast.getTextOfLatestToast());
        MeProfileTest.type(feedBack, R.id.feedback_input, "地图再大一点");
        feedBack.findViewById(R.id.submit_feedback_button).performClick();
        waitUntil(() -> feedBack.isFinishing());
        assertEquals("地图再大一点", server.me.advices.get(server.me.advices.size() - 1).get("content"));

        settings.findViewById(R.id.find_pwd).performClick();
        FindPwd find = follow(settings, FindPwd.class);
        MeProfileTest.type(find, R.id.phone_input, user.mobile);
        find.findViewById(R.id.send_code_button).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        int pincode = server.pincodes.get(user.mobile + "_2");
        // The wrong code is the real code plus one, with 999999 wrapping to 100000 so it stays six
        // digits; for example 123456 becomes 123457.
        MeProfileTest.type(find, R.id.code_input, "" + (pincode == 999999 ? 100000 : pincode + 1));
        MeProfileTest.type(find, R.id.new_pwd_input, "newpass1");
        find.findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> "修改失败!验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        MeProfileTest.type(find, R.id.code_input, "" + pincode);
        failing("userRestPasswordUrl", () -> find.findViewById(R.id.confirm_button).performClick());
        errorShown();
        find.findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> find.isFinishing());
        // The server stores the MD5 of the mobile joined to the new password.
        assertEquals(Md5Util.md5(user.mobile + "newpass1"), user.password);
        // The fallback is 1, so this proves the change wrote isLogin as 0, logging the user out
        // before the login form opens.
        assertEquals(0, prefs.getInt("isLogin", 1));
        follow(find, MainActivity.class);
    }

    /** The me tab of user, then its settings row. */
    static SettingActivity openSettings(AppServer.User user, String nickname) throws Exception {
        LoginActivity tabs = MeTabTest.openMe(user, nickname);
        // On the me tab, the layout_profile_about row is the one that opens the settings screen.
        tabs.findViewById(R.id.layout_profile_about).performClick();
        return follow(tabs, SettingActivity.class);
    }
}
