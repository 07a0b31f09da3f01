/*
 * Drives LifeActivity, the life-help publish form, from the list's publish button through to the
 * server store. Static helpers handle the form's media: adding a camera photo by writing a JPEG
 * where the capture intent points, picking from the album by walking its folder and photo screens
 * and relaying their results, and recording for a set number of seconds. One test publishes a free
 * request with a place, a validity in days, two photos and a voice note, then checks the stored
 * post. The other shows that a missing title is refused and that a nonzero reward creates an
 * unpaid "life" order and opens the payment screen.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorridex.mytour.Activity.ComissionActivity;
import com.dorridex.mytour.Activity.ImageBucketChooseActivity;
import com.dorridex.mytour.Activity.ImageChooseActivity;
import com.dorridex.mytour.Activity.Life.LifeActivity;
import com.dorridex.mytour.Activity.Life.LifeHelp;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Utils.MapCallBackAddress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Life help, publishing a request (LifeActivity): with location, days, a photo and a voice memo; with a reward. */
public class LifePublishTest extends LifeTestBase {

    static PopupWindow latestPopup() {
        // Popups are tracked on the application, so this returns whichever popup the last click
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Sets the text directly, with no key events, so it works the same on any text view.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The grid's add cell, the popup's camera button, and the camera's picture where the request points. */
    static void takePhoto(Activity screen, int gridId) throws Exception {
        GridView grid = (GridView) screen.findViewById(gridId);
        // The add cell is the grid's last item, so its position is the count minus one.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        latestPopup().getContentView().findViewById(R.id.bt_take_photo).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent names its output file, and a JPEG is written there just as a camera
        // would leave it.
        File picture = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, since the picture is already in the file the form asked for.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The grid's add cell, the popup's album button, the album's first folder and its first picture, handed back as the album hands them. */
    static void pickFromAlbum(Activity screen, int gridId) throws Exception {
        ShellTest.album();
        GridView grid = (GridView) screen.findViewById(gridId);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        latestPopup().getContentView().findViewById(R.id.bt_pick_photo).performClick();
        // The intent is peeked at rather than taken, so it stays queued for follow and is kept to
        // route the folder screen's result back.
        Intent pick = shadowOf(screen).peekNextStartedActivity();
        ImageBucketChooseActivity folders = follow(screen, ImageBucketChooseActivity.class);
        ListView folderList = (ListView) folders.findViewById(R.id.gridImageBucket);
        // The folder list is populated first so that it has an item at position 0 to click.
        shadowOf(folderList).populateItems();
        shadowOf(folderList).performItemClick(0);
        // The folder screen's result is handed to the form as if it had returned, and the form
        // then starts the photo chooser.
        shadowOf(screen).receiveResult(pick, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
        pick = shadowOf(screen).peekNextStartedActivity();
        ImageChooseActivity photos = follow(screen, ImageChooseActivity.class);
        shadowOf((GridView) photos.findViewById(R.id.image_choose_grid)).performItemClick(0);
        photos.findViewById(R.id.image_choose_done).performClick();
        // The chosen photo is returned to the form under the chooser's own intent, the same way.
        shadowOf(screen).receiveResult(pick, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
    }

    /** Records for the seconds given with the voice button (the recorder stand-in writes silence). */
    static void record(Activity screen, int modeId, int recordId, int seconds) {
        screen.findViewById(modeId).performClick();
        screen.findViewById(recordId).performClick();
        // Idling an extra 100 ms past the full seconds lets the clip reach its length; 3 seconds
        // gives the stored voice_length "3".
        idleFor(seconds * 1000 + 100);
        screen.findViewById(recordId).performClick();
    }

    static LifeActivity openForm(AppServer.User user) throws Exception {
        LifeHelp list = LifeHelpTest.openList(user);
        list.findViewById(R.id.lifehelp_release_layout).performClick();
        LifeActivity form = follow(list, LifeActivity.class);
        // The form fills its address asynchronously, and it is ready once that field has text.
        waitUntil(() -> ((TextView) form.findViewById(R.id.et_life_address)).getText().length() > 0);
        return form;
    }

    @Test
    public void publishesRequestWithPhotoVoiceDaysAndPlace() throws Exception {
        AppServer.User user = registered(1610, "13600160010", "secret1");
        user.nickname = "发布人";
        LifeActivity form = openForm(user);
        // The prefilled address is the one the form resolves before any place is picked.
        assertEquals("上海市黄浦区人民大道200号", ((TextView) form.findViewById(R.id.et_life_address)).getText().toString());

        form.findViewById(R.id.rl_life_address).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(MapCallBackAddress.class.getName(), pick.getComponent().getClassName());
        // The picked place overrides the prefilled one and is stored as position and lat.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("latitude", 31.24)
                .putExtra("longitude", 121.49).putExtra("address", "外滩中山东一路"));

        form.findViewById(R.id.rl_life_spinner_anchor).performClick();
        ListView days = (ListView) latestPopup().getContentView().findViewById(R.id.list_view);
        // The days popup's item at position 4 yields "3天", and that is stored as a validity of 3.
        days.performItemClick(null, 4, 0);
        assertEquals("3天", ((TextView) form.findViewById(R.id.et_life_spindays)).getText().toString());

        form.findViewById(R.id.rd_btn_grid).performClick();
        takePhoto(form, R.id.gr_image);
        // One camera photo plus one album photo give the two stored images.
        pickFromAlbum(form, R.id.gr_image);
        record(form, R.id.rd_btn_text, R.id.iv_record, 3);
        type(form, R.id.edit_life_title, "找个会说上海话的向导");
        type(form, R.id.edit_life_demanddesc, "明天下午陪逛老城厢");
        // A reward of "0" skips payment: the form goes straight to the confirmation screen, and
        // the post has no ordersn.
        type(form, R.id.et_life_rewards, "0");
        form.findViewById(R.id.bt_life_release).performClick();
        waitUntil(() -> form.isFinishing());
        ConfirmRelease done = follow(form, ConfirmRelease.class);
        assertEquals("生活求助发布成功", done.getIntent().getStringExtra("type"));

        Map<String, Object> help;
        synchronized (server) {
            help = server.life.helps.get(server.life.helps.size() - 1);
        }
        assertEquals(1610, help.get("userid"));
        assertEquals(3, help.get("validity"));
        assertEquals("外滩中山东一路", help.get("position"));
        assertEquals("31.24", help.get("lat"));
        assertEquals("3", help.get("voice_length"));
        // The voice field names a file the upload stored, and the check confirms it is not empty.
        assertTrue(server.files.get((String) help.get("voice")).length > 0);
        assertEquals(2, ((List<?>) help.get("image")).size());
        assertTrue(server.files.get((String) ((List<?>) help.get("image")).get(0)).length > 0);
        assertNull(help.get("ordersn"));

        LifeHelp list = LifeHelpTest.openList(user);
        // The new post appears in a freshly opened list for the same user.
        waitUntil(() -> LifeHelpTest.titles(list).contains("找个会说上海话的向导"));
    }

    @Test
    public void rewardLeadsToUnpaidOrderAndEmptyTitleIsRefused() throws Exception {
        AppServer.User user = registered(1611, "13600160011", "secret1");
        LifeActivity form = openForm(user);
        type(form, R.id.edit_life_demanddesc, "行李太多需要人帮忙搬");
        type(form, R.id.et_life_rewards, "12.5");
        form.findViewById(R.id.bt_life_release).performClick();
        // A missing title is refused by toast before anything is sent, and the form stays open.
        assertEquals("请填写请求标题", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        type(form, R.id.edit_life_title, "搬行李");
        form.findViewById(R.id.bt_life_release).performClick();
        waitUntil(() -> form.isFinishing());
        // A nonzero reward sends the user to payment instead of the confirmation screen, carrying
        // the order number.
        ComissionActivity pay = follow(form, ComissionActivity.class);
        String ordersn = pay.getIntent().getStringExtra("ordersn");
        Map<String, Object> order = server.orders.get(ordersn);
        assertEquals("life", order.get("kind"));
        assertEquals(1611, order.get("userid"));
        // The order holds the reward as a double and stays at status 0 until it is paid.
        assertEquals(12.5, (Double) order.get("paymoney"), 0);
        assertEquals(0, order.get("status"));
        assertEquals("12.5", pay.getIntent().getStringExtra("paymoney"));
        assertEquals(3, pay.getIntent().getIntExtra("pay_in", 0));
        // Fields left untouched keep their defaults on the stored post: a validity of 7 and the
        // prefilled position.
        assertEquals(7, server.life.help("" + order.get("helpid")).get("validity"));
        assertEquals("上海市黄浦区人民大道200号", server.life.help("" + order.get("helpid")).get("position"));
    }
}
