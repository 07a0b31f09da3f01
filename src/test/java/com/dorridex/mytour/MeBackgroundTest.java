/*
 * Changes the profile background twice through ChangeBg and checks each saved choice on a newly
 * built tab screen. The green button and save give the header a ColorDrawable of that colour. A
 * picture picked from the album is stored as its file path under bg and shows as a BitmapDrawable.
 * The settings screen stays open the whole time, so each change reopens ChangeBg from it, and
 * reopen builds a new tab screen so the header has to read the saved value.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.SettingActivity;
import com.dorridex.mytour.Activity.Setting.ChangeBg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import backend.AppServer;

/** The profile background (ChangeBg, from a settings row): a colour or an album picture, shown behind the me tab's header. */
public class MeBackgroundTest extends AppTestBase {

    @Test
    public void colourThenPictureShowOnTheMeTab() throws Exception {
        AppServer.User user = registered(2060, "13600200060", "secret1");
        user.nickname = "换背景";
        SettingActivity settings = MeSettingsTest.openSettings(user, "换背景");
        settings.findViewById(R.id.change_bg).performClick();
        ChangeBg change = follow(settings, ChangeBg.class);
        change.findViewById(R.id.green_button).performClick();
        change.findViewById(R.id.save_button).performClick();
        assertEquals(change.getColor(R.color.my_bg_green), ((ColorDrawable) header(reopen()).getBackground()).getColor());

        settings.findViewById(R.id.change_bg).performClick();
        ChangeBg again = follow(settings, ChangeBg.class);
        again.findViewById(R.id.more_button).performClick();
        // Item 0 of the source dialog starts the album request, and the picked file is handed back
        // as that request's result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent album = shadowOf(again).getNextStartedActivity();
        // A real image written to the cache directory, so decoding it gives a bitmap.
        File picked = MeProfileTest.picture(new File(again.getCacheDir(), "bg.png"));
        shadowOf(again).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        again.findViewById(R.id.save_button).performClick();
        // What gets stored is the file's path taken from the file URI, not the URI itself.
        assertEquals(picked.getPath(), again.getSharedPreferences("config", 0).getString("bg", ""));
        assertEquals(BitmapDrawable.class, header(reopen()).getBackground().getClass());

        settings.findViewById(R.id.change_bg).performClick();
        ChangeBg back = follow(settings, ChangeBg.class);
        // Backing out without choosing anything returns to the still-open settings screen.
        back.findViewById(R.id.back_button).performClick();
        follow(back, SettingActivity.class);
    }

    /** The tab screen opened again, on the me tab. */
    private static LoginActivity reopen() throws Exception {
        // Waits for the header, because the me tab's view is not always there right after the tap.
        LoginActivity tabs = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tabs.findViewById(R.id.rb_my).performClick();
        waitUntil(() -> tabs.findViewById(R.id.layout_view_profile_info) != null);
        return tabs;
    }

    private static View header(LoginActivity tabs) {
        return tabs.findViewById(R.id.layout_view_profile_info);
    }
}
