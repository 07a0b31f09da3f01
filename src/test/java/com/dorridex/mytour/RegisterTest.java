/*
 * Walks registration through real screens against the test server. `register()` fills
 * `RegisterActivity` with the pin code the server recorded, confirms the role dialog and lands on
 * `CompInfo`. Each test then fills the traveller or helper profile form. Failures are injected
 * around single calls with `failing`. The tests check screens (toasts, labels, dialogs) as well as
 * the server's user, order and pin-code records. The helper test ends by calling the server's
 * answer endpoint directly over HTTP, so the role outcome is checked where the server enforces it.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.dorridex.mytour.Activity.CompInfo;
import com.dorridex.mytour.Activity.JobActivity;
import com.dorridex.mytour.Activity.PayActivity;
import com.dorridex.mytour.Activity.RegSuccess;
import com.dorridex.mytour.Activity.RegSupply;
import com.dorridex.mytour.Bean.City;
import com.hyphenate.chat.EMClient;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.AppServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Registration: login form → RegisterActivity → CompInfo (city, industry) → RegSuccess → the tab screen. */
public class RegisterTest extends AppTestBase {

    @Test
    public void travellerRegistersFillsProfileAndIsLoggedIn() throws Exception {
        CompInfo info = register("13800000301", false);
        // The "config" preferences already hold the new user's id and the server's token after
        // registration.
        SharedPreferences prefs = info.getSharedPreferences("config", 0);
        AppServer.User user = server.users.get(prefs.getInt("userid", 0));
        assertEquals("13800000301", user.mobile);
        assertEquals(user.token, prefs.getString("token", ""));

        // The traveller form uses the ids ending in `_1`; the helper test uses those ending in
        // `_2`.
        type(info, R.id.nickname_edit_1, "小旅");
        info.findViewById(R.id.radio_female_1).performClick();
        City city = pickCity(info, R.id.city_btn_1);
        info.findViewById(R.id.job_btn_1).performClick();
        Intent jobs = shadowOf(info).getNextStartedActivity();
        // The industry screen is built once while its list request fails, and the error is
        // checked. `pickIndustry` then goes through it normally.
        failing("industryListsUrl", () -> Robolectric.buildActivity(JobActivity.class, jobs).setup());
        errorShown();
        pickIndustry(info, R.id.job_btn_1);
        type(info, R.id.real_name_edit_1, "李明");
        type(info, R.id.id_number_edit_1, "110101199001011234");
        type(info, R.id.signature_edit_1, "爱旅行");
        // The first save fails by injection and shows an error; the second submit goes through.
        failing("regSaveUrl", () -> info.findViewById(R.id.submit_btn_1).performClick());
        errorShown();
        info.findViewById(R.id.submit_btn_1).performClick();
        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        RegSuccess success = follow(info, RegSuccess.class);
        success.findViewById(R.id.success_return).performClick();
        // The login flag is written only after the success screen's return button, so the wait
        // precedes following to the tab screen.
        waitUntil(() -> prefs.getInt("isLogin", 0) == 1);
        follow(success, LoginActivity.class);

        // The chat client logs in with the mobile number as its user name.
        assertEquals("13800000301", EMClient.getInstance().getCurrentUser());
        assertEquals(1, prefs.getInt("USERTYPE", 0));
        assertEquals("小旅", user.nickname);
        assertEquals("2", user.sex);
        assertEquals("" + city.getId(), user.city);
        assertEquals(city.getName(), ((TextView) info.findViewById(R.id.city_btn_1)).getText().toString());
        // Industry code "403" is stored on the server, while the button shows its label.
        assertEquals("403", user.industry);
        assertEquals("旅游-导游", ((TextView) info.findViewById(R.id.job_btn_1)).getText().toString());
        // The server record is expected to hold 10 after registration.
        assertEquals(10, user.tubi);
    }

    /** The helper's profile leads to the fee; the bank answers unpaid, the fee is skipped: a traveller, whom the server lets answer no post. */
    @Test
    public void helperWithTheFeeUnpaidStaysATraveller() throws Exception {
        CompInfo info = register("13800000302", true);
        type(info, R.id.nickname_edit_2, "小帮");
        pickCity(info, R.id.city_btn_2);
        pickIndustry(info, R.id.industry_btn_2);
        type(info, R.id.real_name_edit_2, "王芳");
        type(info, R.id.id_number_edit_2, "110101199002021234");
        type(info, R.id.signature_edit_2, "乐于助人");
        failing("regSaveUrl", () -> info.findViewById(R.id.submit_btn_2).performClick());
        errorShown();
        info.findViewById(R.id.submit_btn_2).performClick();
        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        PayActivity pay = follow(info, PayActivity.class);
        // The pay screen receives the user id and order number, which are used here to read the
        // server's records.
        AppServer.User user = server.users.get(pay.getIntent().getIntExtra("userid", 0));
        Map<String, Object> fee = server.orders.get(pay.getIntent().getStringExtra("ordersn"));
        assertEquals("小帮", user.nickname);
        assertEquals("￥" + server.helperFee + "元", ((TextView) pay.findViewById(R.id.pay_money)).getText().toString());

        pay.findViewById(R.id.confirm).performClick();
        // The bank's answer ends in a cancellation toast, and the screen stays.
        waitUntil(() -> "用户取消了支付".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.slip).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the skip dialog keeps the pay screen open, even after a second of idling.
        idleFor(1000);
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.slip).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(pay::isFinishing);
        RegSuccess success = follow(pay, RegSuccess.class);
        // Skipping the fee leads to the success screen with the failure message.
        assertEquals("加入帮客失败", ((TextView) success.findViewById(R.id.reg_success_msg)).getText().toString());
        success.findViewById(R.id.success_return).performClick();
        SharedPreferences prefs = success.getSharedPreferences("config", 0);
        waitUntil(() -> prefs.getInt("isLogin", 0) == 1);
        LoginActivity tabs = follow(success, LoginActivity.class);
        tabs.findViewById(R.id.rb_my).performClick();
        waitUntil(() -> tabs.findViewById(R.id.tv_login) != null && "小帮".equals(MeTabTest.text(tabs, R.id.tv_login)));
        tabs.findViewById(R.id.layout_profile_my_account).performClick();
        // The account entry opens the helper sign-up screen, since the user did not become a
        // helper.
        assertEquals(RegSupply.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

        assertEquals(false, fee.get("paid"));
        assertEquals(1, user.usertype);
        // A post by another user, answered with this user's id and token over plain HTTP.
        // `mytour.site` holds the server's base address.
        Map<String, Object> post = LifeHelpTest.post(registered(900305, "13800000305", "secret1"), "哪里能换外币", "0", 1);
        Response answer = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("mytour.site") + "/appapi/lifehelp/answer")
                .post(new FormBody.Builder().add("userid", "" + user.userid).add("token", user.token).add("hid", "" + post.get("id"))
                        .add("content", "银行就行").build()).build()).execute();
        // The server answers with `AppServer.FAIL`, so this user's user type 1 does not let them
        // answer posts.
        assertEquals(AppServer.FAIL, new JSONObject(answer.body().string()).getInt("back_code"));
    }

    @Test
    public void refusedNumberCodeAndPasswordToast() throws Exception {
        // A user with only an id and mobile is enough to make that number count as registered.
        AppServer.User taken = new AppServer.User();
        taken.userid = 900303;
        taken.mobile = "13800000303";
        server.users.put(taken.userid, taken);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView getCode = (TextView) register.findViewById(R.id.getcode);

        // Ten digits are refused on the screen, with no request and no countdown, so the button
        // keeps its label.
        type(register, R.id.tv_phone, "1380000030");
        getCode.performClick();
        idleFor(1000);
        assertEquals("您输入的号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("点击获取", getCode.getText().toString());

        type(register, R.id.tv_phone, "13800000303");
        getCode.performClick();
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点击获取", getCode.getText().toString());

        type(register, R.id.tv_phone, "13800000304");
        getCode.performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps each code under the mobile plus "_1".
        int pincode = server.pincodes.get("13800000304_1");
        // A wrong code that stays six digits: 123456 becomes 123457, and 999999 wraps to 100000.
        type(register, R.id.edtcode, "" + (pincode == 999999 ? 100000 : pincode + 1));
        type(register, R.id.edtpwd, "secret1");
        register.findViewById(R.id.btnok).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code shows no role dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(register, R.id.edtcode, "" + pincode);
        // A five-character password is refused on the screen at once. The toast is checked without
        // waiting, and no dialog appears even after idling.
        type(register, R.id.edtpwd, "12345");
        register.findViewById(R.id.btnok).performClick();
        assertEquals("您输入的密码不符合要求，请重新输入", ShadowToast.getTextOfLatestToast());
        idleFor(1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(register.isFinishing());
    }

    /** From the login form through RegisterActivity and the role dialog to the profile form. */
    private CompInfo register(String mobile, boolean helper) throws Exception {
        // Starts from the login form so the link to registration is covered too.
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        login.findViewById(R.id.tv_rapidly_regist).performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);
        if (helper) {
            // The helper role is chosen before the number is typed; travellers keep the default.
            register.findViewById(R.id.rb_helper).performClick();
        }
        type(register, R.id.tv_phone, mobile);
        register.findViewById(R.id.getcode).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.edtcode, "" + server.pincodes.get(mobile + "_1"));
        type(register, R.id.edtpwd, "secret1");
        register.findViewById(R.id.btnok).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> register.isFinishing());
        assertEquals(mobile, register.getSharedPreferences("config", 0).getString("mobile", ""));
        return follow(register, CompInfo.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
