/*
 * Walks the app's start-up from the launcher and from a deep link. The splash screen is held for
 * its delay, then the tab screen (LoginActivity) or a life detail page opens. On a first run the
 * tab screen also shows the welcome pager and the guide, and the release check offers a newer
 * version and hands the downloaded file to the installer. The "welcom" preference carries the
 * first-run state: 2 skips the welcome pages, and the guide writes 2 when it finishes. The update
 * tests swap the server's release and restore it in finally.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dorridex.mytour.Activity.Life.LifeDetailHelp;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.AppServer;

/** The start: splash → the tab screen, the welcome and guide pages on a first run, deep links, the update check. */
public class StartTest extends AppTestBase {

    /**
     * This is the same private "config" file the app uses for the welcom flag.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    /**
     * A MAIN/LAUNCHER intent opens the splash screen. After 2000 ms of idling, the splash must
     * have finished and started the tab screen, which follow builds and returns.
     */
    private static LoginActivity startFromLauncher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idleFor(2000);
        assertTrue(splash.isFinishing());
        return follow(splash, LoginActivity.class);
    }

    @Test
    public void firstStartShowsWelcomeAndGuidePages() {
        LoginActivity tabs = startFromLauncher();
        // With no welcom value stored, the tab screen starts the welcome pager on top of itself.
        WelcomeActivity welcome = follow(tabs, WelcomeActivity.class);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
        View start = welcome.findViewById(R.id.action_bar_title);
        // The start button stays inert until the last page is reached. The loop walks every page
        // after the first, and a count of 4 leaves the pager on page 3.
        assertFalse(start.isClickable());
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
        }
        assertEquals(3, pager.getCurrentItem());
        assertTrue(start.isClickable());
        start.performClick();
        LeadingActivity guide = follow(welcome, LeadingActivity.class);
        assertTrue(welcome.isFinishing());

        ImageView image = (ImageView) guide.findViewById(R.id.guide_image);
        // Each tap on next shows the next guide drawable, in the order p4, p3, p1.
        // getCreatedFromResId shows which resource the ImageView now holds.
        for (int drawable : new int[]{R.drawable.p4, R.drawable.p3, R.drawable.p1}) {
            guide.findViewById(R.id.next).performClick();
            assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertFalse(guide.isFinishing());
        // A fourth tap finishes the guide, stores welcom = 2 and starts nothing, so the
        // still-running tab screen is what the user returns to.
        guide.findViewById(R.id.next).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(2, prefs().getInt("welcom", 0));
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(tabs.isFinishing());
    }

    @Test
    public void laterStartOpensTabsWithoutWelcome() {
        // With welcom already 2, the tab screen starts no welcome page and opens with the home tab
        // checked.
        prefs().edit().putInt("welcom", 2).commit();
        LoginActivity tabs = startFromLauncher();
        assertNull(shadowOf(tabs).getNextStartedActivity());
        assertTrue(((RadioButton) tabs.findViewById(R.id.rb_home)).isChecked());
    }

    @Test
    public void lifeLinkOpensLifeDetail() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mytour://life/7"));
        assertEquals(SplashActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        idleFor(2000);
        // After its delay, the splash opens the life detail screen instead of the tabs, passing
        // the last path segment as the string extra hid.
        LifeDetailHelp detail = follow(splash, LifeDetailHelp.class);
        assertEquals("7", detail.getIntent().getStringExtra("hid"));
        assertTrue(splash.isFinishing());
    }

    /** A release published on the stand-in: its file is served at /download/NAME. */
    private static AppServer.Release publish(String version, byte[] apk) {
        // The release's name comes from the constructor. The same name is used for the download
        // URL, built from the mytour.site property, and as the key of the served bytes, so
        // fetching the URL returns apk.
        AppServer.Release release = new AppServer.Release(version);
        release.describe = "修复了已知问题";
        release.url = System.getProperty("mytour.site") + "/download/" + release.name;
        server.downloads.put(release.name, apk);
        return release;
    }

    @Test
    public void newerReleaseIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // The server's current release is saved and put back in finally, so later tests see the
        // original release even if an assertion fails.
        AppServer.Release current = server.release;
        byte[] apk = "PK new release".getBytes("UTF-8");
        server.release = publish("1.0.1", apk);
        try {
            prefs().edit().putInt("welcom", 2).commit();
            ChatSessionCache.autoRefresh = true;
            LoginActivity tabs = startFromLauncher();
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.updateTitle),
                    shadowOf(dialog).getTitle().toString());
            assertTrue(shadowOf(dialog).getMessage().toString().contains("修复了已知问题"));

            // External storage is reported as mounted before confirming, so the download has
            // somewhere to write the file.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A one-element array lets the lambda passed to waitUntil store the intent it found,
            // since locals captured by a lambda must be effectively final.
            Intent[] install = new Intent[1];
            waitUntil(() -> (install[0] = shadowOf(tabs).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The install intent must point at a file holding exactly the published bytes, with
            // the package-archive MIME type.
            assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        } finally {
            server.release = current;
        }
    }

    @Test
    public void olderReleaseOffersNothing() throws Exception {
        AppServer.Release current = server.release;
        // A release numbered 0.9.9 is published, with a single byte as its file.
        server.release = publish("0.9.9", new byte[]{1});
        try {
            prefs().edit().putInt("welcom", 2).commit();
            ChatSessionCache.autoRefresh = true;
            startFromLauncher();
            // The test waits for outstanding server replies before checking, so the absence of a
            // dialog means the check answered rather than that the answer was still in flight.
            repliesLanded();
            idleFor(100);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.release = current;
        }
    }
}
