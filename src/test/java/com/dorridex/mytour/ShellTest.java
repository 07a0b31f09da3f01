/*
 * Drives the app's pickers and side screens under Robolectric. Each test builds one activity or
 * service, feeds it clicks, touches or prepared data, then checks what comes out: the result code
 * and extras handed back, values left in SharedPreferences or in the static image list, or the
 * next activity or service started. The tests use helpers inherited from AppTestBase (waitUntil,
 * idleFor, texts, follow, registered, loggedIn) and its shared server, whose downloads, users and
 * tokens a test changes to steer the app. album() writes real image files through the media store
 * before the album picker runs.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Bean.City;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.ImageBucketChooseActivity;
import com.dorridex.mytour.Activity.ImageChooseActivity;
import com.dorridex.mytour.Activity.ImageZoomActivity;
import com.dorridex.mytour.Activity.ListCity;
import com.dorridex.mytour.Receiver.FxService;
import com.dorridex.mytour.Utils.MapCallBackAddress;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.model.ImageItem;
import com.dorridex.mytour.widget.MyApplication;
import com.dorridex.mytour.widget.PatchDownloadIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.AppServer;

/** The shell's pickers and parts: city, map point, album, photo viewer, update, hot patch, terms, floating window, session expiry. */
public class ShellTest extends AppTestBase {

    /**
     * Mode 0 is Context.MODE_PRIVATE. The session test reads isLogin and token from this "config"
     * file to see what logging out left behind.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    @Test
    public void cityPickerSearchesJumpsByLetterAndReturnsAHotCity() throws Exception {
        // The extra "in" is set to 4 as the picker receives it here. The test only checks the
        // picker's behaviour for that value.
        ListCity cities = Robolectric.buildActivity(ListCity.class, new Intent().putExtra("in", 4)).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
        // The cities load asynchronously, so the test waits until the list holds more than one row
        // and shows 上海 before filtering.
        waitUntil(() -> list.getAdapter().getCount() > 1 && texts(list).contains("上海"));

        ((TextView) cities.findViewById(R.id.filter_edit)).setText("成");
        // Typing 成 narrows the adapter to two rows, with 成都 at position 1. The row at position 0
        // is not a filter match.
        assertEquals("成都", ((City) list.getAdapter().getItem(1)).getName());
        assertEquals(2, list.getAdapter().getCount());
        ((TextView) cities.findViewById(R.id.filter_edit)).setText("");
        // After the filter is cleared, populateItems makes the ListView lay out its children, so
        // the side bar's jump can change the list selection.
        shadowOf(list).populateItems();
        View letters = cities.findViewById(R.id.sidrbar);
        // The touch y is 18.5/27 of the bar's height, the middle of the 19th of 27 equal slots.
        // For a 540-pixel bar that is y = 370. The test expects this slot to select the first city
        // whose sort letter is S.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, letters.getHeight() * 18.5f / 27, 0));
        assertEquals("S", ((City) list.getAdapter().getItem(list.getSelectedItemPosition())).getSortLetters());

        // The hot-city grid is looked up inside the list, so it lives in one of the list's own
        // rows. Its adapter fills asynchronously, like the city list.
        GridView hot = (GridView) list.findViewById(R.id.nsgvHotCities);
        waitUntil(() -> hot.getAdapter().getCount() > 0);
        View beijing = hot.getAdapter().getView(0, null, hot);
        beijing.findViewById(R.id.btn_hot_city_item).performClick();
        // Tapping the first hot entry finishes the picker with result code 103 and puts the city's
        // name and numeric id in the extras hotName and hotId.
        assertEquals(103, shadowOf(cities).getResultCode());
        assertEquals("北京", shadowOf(cities).getResultIntent().getStringExtra("hotName"));
        assertEquals(110000, shadowOf(cities).getResultIntent().getIntExtra("hotId", 0));
    }

    @Test
    public void mapPickerReturnsTheTappedPointWithItsAddress() throws Exception {
        MapCallBackAddress picker = Robolectric.buildActivity(MapCallBackAddress.class, new Intent()).setup().get();
        // The idle gives the map view time to lay out and settle before it is touched. A second
        // idle after the tap lets the picked point and its address arrive.
        idleFor(100);
        View map = picker.findViewById(R.id.bmapView);
        long now = SystemClock.uptimeMillis();
        // The down and up events share one timestamp and one position, (60, 80), so the map sees a
        // tap rather than a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 80, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 80, 0));
        idleFor(100);
        picker.findViewById(R.id.setLocationBtn).performClick();

        // Both coordinates are checked only for being nonzero, because 0 is the default
        // getDoubleExtra returns when an extra is missing. The address string must match exactly.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getDoubleExtra("latitude", 0) != 0 && result.getDoubleExtra("longitude", 0) != 0);
        assertEquals("上海市黄浦区人民大道200号", result.getStringExtra("address"));
    }

    /** Three pictures in one album folder, put there through the media store. */
    static void album() throws Exception {
        // Each picture is first registered as a media store row, and then its bytes are written to
        // the path the store reports. The album picker therefore finds both the row and a readable
        // file.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 1; i <= 3; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".jpg");
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
            Uri picture = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            // The DATA column holds the file path the media store assigned to the new row. The
            // test relies on the query returning that one row.
            Cursor where = resolver.query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            where.moveToFirst();
            File file = new File(where.getString(0));
            where.close();
            // The DCIM/Camera directory may not exist yet, so it is created before the JPEG bytes
            // from LifeDetailTest.jpeg are written.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), LifeDetailTest.jpeg(0xff3366cc));
        }
    }

    @Test
    public void albumPickerSelectsUpToTheLimitAndReturnsThePictures() throws Exception {
        album();
        // can_add_image_size caps how many pictures may be chosen. With 2, the done label counts
        // to /2, and a third tap is refused.
        ImageBucketChooseActivity folders = Robolectric.buildActivity(ImageBucketChooseActivity.class,
                new Intent().putExtra("can_add_image_size", 2)).setup().get();
        ListView folderList = (ListView) folders.findViewById(R.id.gridImageBucket);
        shadowOf(folderList).populateItems();
        // The single folder must report the three pictures album() inserted, as the label "3张".
        assertTrue(texts(folderList).contains("3张"));
        // Clicking a folder does not start the photo grid directly. It leaves an intent naming
        // ImageChooseActivity as the result, and the test builds the grid from that intent.
        shadowOf(folderList).performItemClick(0);
        Intent choose = shadowOf(folders).getResultIntent();
        assertEquals(ImageChooseActivity.class.getName(), choose.getComponent().getClassName());

        ImageChooseActivity photos = Robolectric.buildActivity(ImageChooseActivity.class, choose).setup().get();
        GridView grid = (GridView) photos.findViewById(R.id.image_choose_grid);
        TextView done = (TextView) photos.findViewById(R.id.image_choose_done);
        assertEquals("完成(0/2)", done.getText().toString());
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(1);
        // The third tap exceeds the cap of 2. It only raises the limit toast, so the label stays
        // at 完成(2/2).
        shadowOf(grid).performItemClick(2);
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(2/2)", done.getText().toString());
        done.performClick();

        // Pressing done returns the chosen ImageItems as a serializable list under image_list.
        // Each sourcePath points to one of the photoN.jpg files album() wrote.
        List<?> picked = (List<?>) shadowOf(photos).getResultIntent().getSerializableExtra("image_list");
        assertEquals(2, picked.size());
        assertTrue(new File(((ImageItem) picked.get(0)).sourcePath).getName().startsWith("photo"));
    }

    @Test
    public void albumCancelReturnsToTheScreenThatAsked() throws Exception {
        // Built without extras, the bucket picker's left button finishes it and starts no other
        // screen, so control returns to whichever screen opened it.
        ImageBucketChooseActivity folders = Robolectric.buildActivity(ImageBucketChooseActivity.class).setup().get();
        folders.findViewById(R.id.btnPlubinLeft).performClick();
        assertTrue(folders.isFinishing());
        assertNull(shadowOf(folders).getNextStartedActivity());
    }

    @Test
    public void photoViewerDeletesThePictureShownAndMovesOn() throws Exception {
        // addImageList is a static list shared across activities and tests, so it is cleared
        // before three items are loaded.
        BaseActivity.addImageList.clear();
        for (String path : new String[]{"/a.jpg", "/b.jpg", "/c.jpg"}) {
            ImageItem item = new ImageItem();
            item.sourcePath = path;
            BaseActivity.addImageList.add(item);
        }
        // The viewer opens on position 2, the last picture, /c.jpg.
        ImageZoomActivity viewer = Robolectric.buildActivity(ImageZoomActivity.class,
                new Intent().putExtra("current_img_position", 2)).setup().get();
        viewer.findViewById(R.id.btnViewPhotoDelet).performClick();
        assertEquals(2, BaseActivity.addImageList.size());
        // The first delete removed /c.jpg. Because /a.jpg is what remains after the second delete,
        // the viewer moved back to /b.jpg, the neighbour before the deleted last item.
        viewer.findViewById(R.id.btnViewPhotoDelet).performClick();
        assertEquals(1, BaseActivity.addImageList.size());
        assertEquals("/a.jpg", BaseActivity.addImageList.get(0).sourcePath);
        // Deleting the only picture left empties the list, and the viewer finishes because there
        // is nothing to show.
        viewer.findViewById(R.id.btnViewPhotoDelet).performClick();
        assertTrue(BaseActivity.addImageList.isEmpty());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void startDownloadsTheHotPatchAndHandsItToThePatchManager() throws Exception {
        byte[] patch = "APATCH fix".getBytes("UTF-8");
        // The patch bytes must be registered under android.apatch before handleIntent runs,
        // because the service downloads them during that call.
        server.downloads.put("android.apatch", patch);
        // The application has already started PatchDownloadIntentService during start-up. The test
        // takes that start intent rather than creating its own.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PatchDownloadIntentService.class.getName(), start.getComponent().getClassName());
        // handleIntent runs the service's work synchronously on the test thread, so the patch
        // manager holds the result as soon as the call returns.
        Robolectric.buildIntentService(PatchDownloadIntentService.class, start).create().handleIntent();
        assertEquals(1, MyApplication.patchManager.patches.size());
        assertArrayEquals(patch, MyApplication.patchManager.patches.get(0));
    }

    @Test
    public void termsLinkShowsTheAgreementPage() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.deal_link).performClick();
        DealActivity terms = follow(register, DealActivity.class);
        // The agreement page's WebView must have loaded exactly ApiUrls.regGvrpUrl.
        assertEquals(ApiUrls.regGvrpUrl, shadowOf((WebView) terms.findViewById(R.id.deal_wv)).getLastLoadedUrl());
    }

    @Test
    public void tabScreenStartsTheFloatingWindow() {
        // Overlay permission is granted first, and welcom = 2 skips the first-run welcome page.
        // The tab screen then goes straight to starting its services.
        ShadowSettings.setCanDrawOverlays(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putInt("welcom", 2).commit();
        LoginActivity tabs = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent start = shadowOf(tabs).getNextStartedService();
        // The tab screen starts several services, and this loop drains them in order until
        // FxService appears. If FxService were never started, getNextStartedService would run out
        // and return null.
        while (!FxService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(tabs).getNextStartedService();
        }
        Robolectric.buildService(FxService.class, start).create();
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        // Two views are registered with the window manager. The second one, at index 1, is the
        // window FxService added.
        assertEquals(2, windows.getViews().size());
        View window = windows.getViews().get(1);
        // The floating window must use the overlay window type, which is why overlay permission
        // was granted first.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, window.getViewRootImpl().mWindowAttributes.type);
        View icon = ((ViewGroup) window).getChildAt(0);
        // A move with raw position (300, 400) is sent to the icon inside the floating window.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 400, 0));
        WindowManager.LayoutParams at = window.getViewRootImpl().mWindowAttributes;
        // The window is expected to be centred on the finger and lifted a further 25 on y. For a
        // 60 × 60 icon that gives x = 270 and y = 345. Both values are compared as one string, so
        // a failure shows both.
        assertEquals((300 - icon.getMeasuredWidth() / 2) + " " + (400 - icon.getMeasuredHeight() / 2 - 25), at.x + " " + at.y);
    }

    @Test
    public void expiredSessionAsksToLogInAgain() throws Exception {
        // The user registers and logs in normally. The server-side token is then replaced, so the
        // token the app stored no longer matches.
        AppServer.User user = registered(9501, "13700000501", "secret1");
        LoginActivity tabs = loggedIn(user);
        user.token = "logged-in-elsewhere";
        tabs.findViewById(R.id.rb_my).performClick();
        // Opening the 我 tab sends a request with the stale token. The test waits until the dialog
        // titled 下线通知 has appeared.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "下线通知".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog must set isLogin to 0 and blank the stored token.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> prefs().getInt("isLogin", 1) == 0);
        assertEquals("", prefs().getString("token", null));
        // Confirming also opens the login screen (MainActivity) with the extra flag set to true.
        MainActivity login = follow(tabs, MainActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("flag", false));
    }
}
