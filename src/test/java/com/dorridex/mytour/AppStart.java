/*
 * Drives the app from its launch intent through every screen it opens in turn, printing each
 * screen's class name and visible texts. The launch intent is the launcher's unless the
 * mytour.link property supplies a VIEW link. Each screen is built with setup, which runs create,
 * start and resume. The loop follows whatever the newest screen started and ends when that screen
 * starts nothing.
 */
package com.dorridex.mytour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start, as the README gives it (mvn -B -q test -Dtest=AppStart [-Dmytour.link=URI]):
 * the host's part only. Starts the stand-in server, launches SplashActivity as the launcher does
 * (or with the deep link), waits out the splash and prints each screen the app opens, with the
 * texts, hints and [buttons] it shows.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String link = System.getProperty("mytour.link");
        if (link != null) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        print(screen);
        // Advances the main looper's clock by 2 s so that delayed posts from the first screen run.
        idleFor(2000);
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null;
                next = shadowOf(screen).getNextStartedActivity()) {
            // Only screens started by the newest screen are followed, because the loop asks that
            // screen's shadow. The class must be an Activity, or asSubclass throws.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            // A condition that is already true still idles the main looper once, so work the new
            // screen posted runs before it is printed.
            waitUntil(() -> true);
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(texts(screen.getWindow().getDecorView()));
    }
}
