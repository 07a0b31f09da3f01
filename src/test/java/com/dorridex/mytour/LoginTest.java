/*
 * Exercises the login form and the forgotten-password reset in Robolectric against an in-process
 * backend. Each test checks what a login writes to the "config" preferences and which screen opens
 * next. loginForm builds the form directly with a login extra of 1, while the first test reaches
 * it through the tab screen's guard. failing wraps an action under a request name and is followed
 * by errorShown; the same action is then repeated to show the form still works.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.dorridex.mytour.Activity.ForgetPwd;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AppServer;

/** The login form (MainActivity): logging in from the tab screen's guard, refusals, and a reset of a forgotten password. */
public class LoginTest extends AppTestBase {

    private static SharedPreferences prefs() {
        // Login state lives in the "config" preferences file in private mode 0; every check in
        // this class reads it from there.
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    private static MainActivity loginForm() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login", 1)).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Both fields are filled before the click, because the button reads the fields when it is
     * pressed.
     */
    private static void logIn(MainActivity form, String mobile, String pwd) {
        type(form, R.id.edtname, mobile);
        type(form, R.id.edtpwd, pwd);
        form.findViewById(R.id.btnlogin).performClick();
    }

    @Test
    public void registeredUserLogsInFromTabGuard() throws Exception {
        AppServer.User user = registered(9401, "13700000401", "secret1");
        prefs().edit().putInt("welcom", 2).commit();
        LoginActivity tabs = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no login stored, tapping the message tab shows "请登录或注册" and opens the login form.
        tabs.findViewById(R.id.rb_msg).performClick();
        assertEquals("请登录或注册", ShadowToast.getTextOfLatestToast());
        MainActivity form = follow(tabs, MainActivity.class);

        logIn(form, user.mobile, "secret1");
        waitUntil(() -> prefs().getInt("isLogin", 0) == 1);
        assertEquals(user.mobile, prefs().getString("mobile", ""));
        // pwd is compared with the server's stored password, not with the typed "secret1"; that
        // stored value is the MD5 of the mobile and the password joined together, as
        // MeSettingsTest checks.
        assertEquals(user.password, prefs().getString("pwd", ""));
        assertEquals(9401, prefs().getInt("userid", 0));
        assertEquals(user.token, prefs().getString("token", ""));
        assertEquals(1, prefs().getInt("USERTYPE", 0));
        // The chat client is logged in under the user's mobile number.
        assertEquals(user.mobile, EMClient.getInstance().getCurrentUser());
        follow(form, LoginActivity.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void wrongPasswordShowsReasonAndStoresNothing() throws Exception {
        registered(9402, "13700000402", "secret1");
        MainActivity form = loginForm();
        logIn(form, "13700000402", "secret2");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, prefs().getInt("isLogin", 0));
        assertEquals("", prefs().getString("token", ""));
        // After a refused password no flag or token is stored and no screen is started.
        assertNull(shadowOf(form).getNextStartedActivity());
        failing("loginUrl", () -> logIn(form, "13700000402", "secret1"));
        errorShown();
        // Even with the right password, a failing loginUrl request leaves isLogin at 0.
        assertEquals(0, prefs().getInt("isLogin", 0));
    }

    @Test
    public void emptyFieldIsRefusedWithoutRequest() {
        MainActivity form = loginForm();
        logIn(form, "13700000403", "");
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn(form, "", "secret1");
        // Each empty field gives its own toast, two in all, and no dialog appears, so both
        // refusals happen before any request is sent.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        AppServer.User user = registered(9404, "13700000404", "secret1");
        MainActivity form = loginForm();
        form.findViewById(R.id.tv_forgetpwd).performClick();
        ForgetPwd reset = follow(form, ForgetPwd.class);

        type(reset, R.id.etForgetMobile, user.mobile);
        reset.findViewById(R.id.btnSendCodeTo).performClick();
        waitUntil(() -> "验证码已发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the code under the mobile followed by "_2", the same key the settings
        // test uses for finding a password.
        type(reset, R.id.etVerifyCode, "" + server.pincodes.get(user.mobile + "_2"));
        type(reset, R.id.etPasswordForget, "newpass1");
        failing("userRestPasswordUrl", () -> reset.findViewById(R.id.btnSubmitCode).performClick());
        errorShown();
        // The same inputs are submitted again after the failure and succeed, so a failed request
        // leaves the form usable.
        reset.findViewById(R.id.btnSubmitCode).performClick();
        waitUntil(() -> reset.isFinishing());
        MainActivity again = follow(reset, MainActivity.class);

        logIn(again, user.mobile, "secret1");
        // After the reset the old password is refused and only the new one logs in.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(again, user.mobile, "newpass1");
        waitUntil(() -> prefs().getInt("isLogin", 0) == 1);
        assertEquals(user.token, prefs().getString("token", ""));
    }
}
