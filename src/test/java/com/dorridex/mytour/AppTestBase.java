package com.dorridex.mytour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.AppServer;

import com.bumptech.glide.request.target.ViewTarget;
import com.dorridex.mytour.Utils.Md5Util;
import com.hyphenate.chat.EMClient;

/**
 * Runs the app under Robolectric against the stand-in server (stubs/backend), started once on a
 * free loopback port; ApiUrls reads its address from the system property mytour.site, MyApplication
 * its patch host from mytour.patchHost.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AppServer server;

    /**
     * A new server for each test class, with nothing that other classes left in it, on the port that
     * the app's addresses already name; started before the app's first start, which reads the patch host.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        int port = 0;
        if (server != null) {
            port = server.port();
            server.stop();
        }
        server = new AppServer();
        System.setProperty("mytour.site", "http://127.0.0.1:" + server.start(port));
        System.setProperty("mytour.patchHost", System.getProperty("mytour.site"));
    }

    /** Each test is a new process of the app: clears Glide's tag id, which MyApplication sets once a process. */
    @After
    public void endProcess() throws Exception {
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : false);
        }
    }

    /** Idles the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A traveller on the server, the password stored as the app hashes it, with the chat account that registering makes. */
    protected static AppServer.User registered(int userid, String mobile, String pwd) throws Exception {
        AppServer.User user = new AppServer.User();
        user.userid = userid;
        user.mobile = mobile;
        user.password = Md5Util.md5(mobile + pwd);
        user.usertype = 1;
        server.users.put(userid, user);
        EMClient.getInstance().createAccount(mobile, user.password);
        return user;
    }

    /** The tab screen as it opens for a user who logged in before: the login kept in the "config" preferences. */
    protected static LoginActivity loggedIn(AppServer.User user) {
        if (user.token.isEmpty()) {
            user.token = "token" + user.userid;
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putInt("welcom", 2)
                .putString("mobile", user.mobile).putString("pwd", user.password).putInt("userid", user.userid)
                .putString("token", user.token).putInt("isLogin", 1).putInt("USERTYPE", user.usertype).commit();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Launches the screen that the activity started last, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** All texts the view tree shows, in order: for finding what a screen says. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            if (text.getHint() != null && shown.isEmpty()) {
                shown = "(" + text.getHint() + ")";
            }
            if (!shown.isEmpty()) {
                out.append(view instanceof Button ? "[" + shown + "]" : shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
