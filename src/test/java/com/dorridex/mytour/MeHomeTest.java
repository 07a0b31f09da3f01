/*
 * Puts the device near one helper and far from another user through system properties, logs in,
 * and checks the home tab. It checks the online counts, a single map marker for the nearby helper,
 * the avatar landing in the image cache, and that the two radio buttons and the avatar open trip
 * help, life help and the me tab. The properties are cleared after each test, so other tests get
 * the default position.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.dorridex.mytour.Activity.Life.LifeHelp;
import com.dorridex.mytour.Activity.Trip.TripHelp;
import com.dorridex.mytour.config.ApiUrls;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.AppServer;

/** The home tab: own position, the nearby users on the map with the online counts, own avatar, the two help buttons. */
public class MeHomeTest extends AppTestBase {

    @Test
    public void homeShowsNearbyUsersCountsAvatarAndOpensHelp() throws Exception {
        AppServer.User self = registered(2000, "13600200000", "secret1");
        self.avatar = "/appapi/avatar/2000.jpg";
        self.avatarData = png();
        AppServer.User helper = registered(2001, "13600200001", "secret1");
        // The helper is 0.01 degrees from the device in each axis (45.81 against 45.80, 126.54
        // against 126.53), while far is about 5.9 degrees south, so only the helper should show
        // up.
        helper.usertype = 2;
        helper.token = "t2001";
        helper.lat = "45.81";
        helper.lng = "126.54";
        AppServer.User far = registered(2002, "13600200002", "secret1");
        far.token = "t2002";
        far.lat = "39.9";
        far.lng = "116.4";
        // the device far from the other tests' users (the stand-in's default is Shanghai)
        System.setProperty("mytour.lat", "45.80");
        System.setProperty("mytour.lng", "126.53");
        LoginActivity tabs = loggedIn(self);
        Fragment home = tabs.fragments.get(R.id.rb_home);
        TextView online = (TextView) home.getView().findViewById(R.id.home_user_name);
        waitUntil(() -> online.getText().toString().startsWith("在线用户"));

        // Both counts read 1, and the only marker carries the helper's id, 2001, as its title.
        assertEquals("在线帮客1人", ((TextView) home.getView().findViewById(R.id.home_level)).getText().toString());
        assertEquals("在线用户1人", online.getText().toString());
        List<Marker> markers = markers(((MapView) home.getView().findViewById(R.id.bmapView)).getMap());
        assertEquals(1, markers.size());
        assertEquals("2001", markers.get(0).getTitle());
        // The avatar is loaded from the site host plus the avatar path, and finding it in the
        // image loader's memory cache shows that the download finished.
        waitUntil(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(ApiUrls.siteHost + self.avatar,
                ImageLoader.getInstance().getMemoryCache()).isEmpty());

        home.getView().findViewById(R.id.home_location).performClick();
        home.getView().findViewById(R.id.first_radio).performClick();
        follow(tabs, TripHelp.class);
        home.getView().findViewById(R.id.second_radio).performClick();
        follow(tabs, LifeHelp.class);
        home.getView().findViewById(R.id.home_user_avater).performClick();
        waitUntil(() -> tabs.fragments.get(R.id.rb_my).isVisible());

        // a tap before the first fix, as the app starts again
        LoginActivity fresh = Robolectric.buildActivity(LoginActivity.class).create().start().get();
        // This activity is built only through start, so the tap comes before any position fix, and
        // the test passes as long as the tap does not throw.
        fresh.fragments.get(R.id.rb_home).getView().findViewById(R.id.home_location).performClick();
    }

    @After
    public void deviceBackHome() {
        // Clears both properties, so later tests see the default device position again.
        System.clearProperty("mytour.lat");
        System.clearProperty("mytour.lng");
    }

    /**
     * An 8 by 8 ARGB PNG, used as the avatar bytes the server hands back.
     */
    static byte[] png() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(BaiduMap map) throws Exception {
        Field field = BaiduMap.class.getDeclaredField("overlays");
        field.setAccessible(true);
        List<Marker> markers = new ArrayList<Marker>();
        for (Object overlay : (List<Object>) field.get(map)) {
            markers.add((Marker) overlay);
        }
        return markers;
    }
}
