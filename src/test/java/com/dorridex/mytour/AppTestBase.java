package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.AppServer;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.RequestQueue;
import com.bumptech.glide.request.target.ViewTarget;
import com.dorridex.mytour.Activity.JobActivity;
import com.dorridex.mytour.Activity.ListCity;
import com.dorridex.mytour.Bean.City;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.Utils.Md5Util;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;
import com.hyphenate.chat.EMClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Dispatcher;
import okhttp3.internal.Util;

/**
 * Runs the app under Robolectric against the stand-in server (stubs/backend), a new one for each test
 * class on one free loopback port; ApiUrls reads its address from the system property mytour.site,
 * MyApplication its patch host from mytour.patchHost.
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

    /** The test's okhttputils calls handed to okhttp's threads and not yet done. */
    private static AtomicInteger calls;

    /**
     * Each test is a new process of the app: the static state that screens share starts as a process starts it
     * (the photos picked for a post, the release flag, the chat cache, the share panel shown last); okhttp's threads
     * count the calls on their way.
     */
    @Before
    public void newProcess() throws Exception {
        BaseActivity.addImageList.clear();
        ConfirmRelease.isReleasing = false;
        ChatSessionCache.autoRefresh = true;
        ChatSessionCache.friendList = null;
        ChatSessionCache.userMap = null;
        ChatSessionCache.stData = null;
        ChatSessionCache.userInfo = null;
        OnekeyShare.shown = null;
        AtomicInteger count = calls = new AtomicInteger();
        Field executor = Dispatcher.class.getDeclaredField("executorService");
        executor.setAccessible(true);
        executor.set(OkHttpUtils.getInstance().getOkHttpClient().dispatcher(), new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), Util.threadFactory("OkHttp Dispatcher", false)) {
            @Override
            public void execute(Runnable call) {
                count.incrementAndGet();
                super.execute(call);
            }

            @Override
            protected void afterExecute(Runnable call, Throwable thrown) {
                count.decrementAndGet();
            }
        });
    }

    /**
     * Each test is a new process of the app: it ends once no request of its own is on its way, so that no reply
     * reaches the next test's screens (replies already queued go with the main looper's queue); clears Glide's
     * tag id, which MyApplication sets once a process, and the replies that okhttputils keeps as its cache in
     * the app's data, which a new install has not.
     */
    @After
    public void endProcess() throws Exception {
        try {
            if (requesting()) {
                repliesLanded();
            }
        } finally {
            Field cache = BaseRequest.class.getDeclaredField("cache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, name.equals("tagId") ? null : false);
            }
        }
    }

    /** Whether a request is on its way: an okhttputils call, or a volley request until its reply is delivered. */
    private static boolean requesting() throws Exception {
        if (calls.get() > 0) {
            return true;
        }
        Field field = MyApplication.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(MyApplication.getInstance());
        if (queue == null) {
            return false;
        }
        field = RequestQueue.class.getDeclaredField("mCurrentRequests");
        field.setAccessible(true);
        Set<?> requests = (Set<?>) field.get(queue);
        synchronized (requests) {
            return !requests.isEmpty();
        }
    }

    /** Idles the main looper until every request made so far has had its reply delivered. */
    protected static void repliesLanded() throws Exception {
        waitUntil(() -> !requesting());
    }

    /** Waits until the list's refresh has ended (onRefreshComplete), as only then does a pull start another. */
    protected static void refreshEnded(PullToRefreshBase<?> list) throws Exception {
        Field refreshing = PullToRefreshBase.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        waitUntil(() -> !refreshing.getBoolean(list));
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

    /** The user comes back to a screen from the one it opened. */
    protected static void backTo(Activity screen) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        idleFor(100);
    }

    /** Runs the action while the server fails the requests to the ApiUrls address of that name (404), until their replies land. */
    protected static void failing(String url, Runnable action) throws Exception {
        Field field = ApiUrls.class.getField(url);
        String address = (String) field.get(null);
        field.set(null, address + "/none");
        try {
            action.run();
            repliesLanded();
        } finally {
            field.set(null, address);
        }
    }

    /** After a failed request: the loading dialog is closed and a toast tells of the error. */
    protected static void errorShown() {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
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

    /** Taps the form's city button, picks the first city of ListCity's list and hands the result back. */
    protected static City pickCity(Activity form, int button) throws Exception {
        form.findViewById(button).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        ListCity cities = Robolectric.buildActivity(ListCity.class, pick).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
        waitUntil(() -> list.getAdapter().getCount() > 1);
        City city = (City) list.getItemAtPosition(1);
        list.performItemClick(null, 1, 0);
        shadowOf(form).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        return city;
    }

    /** Taps the form's industry button, picks 旅游 then 导游 in JobActivity and hands the result back; the pick's Intent. */
    protected static Intent pickIndustry(Activity form, int button) throws Exception {
        form.findViewById(button).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        JobActivity jobs = Robolectric.buildActivity(JobActivity.class, pick).setup().get();
        ListView industries = (ListView) jobs.findViewById(R.id.lvJobNames);
        waitUntil(() -> industries.getAdapter() != null);
        industries.performItemClick(null, 3, 0);
        ((ListView) jobs.findViewById(R.id.lvSublist)).performItemClick(null, 2, 0);
        shadowOf(form).receiveResult(pick, shadowOf(jobs).getResultCode(), shadowOf(jobs).getResultIntent());
        return pick;
    }

    /** Launches the screen that the activity started last, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The title and link of the share panel shown last (the share stand-in's). */
    protected static String shared() {
        return OnekeyShare.shown.title + " " + OnekeyShare.shown.url;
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
