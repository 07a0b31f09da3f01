/*
 * Checks the helper's followed-city screen ProviderGrad, opened from the MySupply dashboard. A row
 * seeded into server.provider.cities before login shows as a button in the first container. Each
 * add button picks a city into its own container, and a long press offers deletion. cities reads a
 * container back as one space-separated string, and every wait compares against that string.
 */
package com.dorridex.mytour;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorridex.mytour.Activity.MyInfo.MySupply;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderGrad;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.AppServer;

/** The helper's followed cities, two lists: shown, added through the city list, removed by a long press. */
public class ProviderCityTest extends ProviderTestBase {

    static String cities(LinearLayout container) {
        // Each child is cast to Button, so the container must hold only buttons; trim drops the
        // trailing space, giving "杭州 成都", and an empty container gives "".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            names.append(((Button) container.getChildAt(i)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    static void pick(ProviderGrad grad, int addButton, String name, int id) {
        grad.findViewById(addButton).performClick();
        pickCity(grad, name, id);
    }

    @Test
    public void helperFollowsAndUnfollowsCitiesOfBothKinds() throws Exception {
        AppServer.User helper = helper(2321);
        Map<String, Object> followed = new LinkedHashMap<String, Object>();
        followed.put("id", 900);
        followed.put("userid", helper.userid);
        // This row has typeid "1", and the test expects it in the first container.
        followed.put("typeid", "1");
        followed.put("cityid", "330100");
        followed.put("createtime", 1L);
        server.provider.cities.add(followed);

        MySupply supply = dashboard(helper);
        supply.findViewById(R.id.gradution_review).performClick();
        ProviderGrad grad = follow(supply, ProviderGrad.class);
        LinearLayout first = (LinearLayout) grad.findViewById(R.id.grad_first_container);
        LinearLayout second = (LinearLayout) grad.findViewById(R.id.grad_second_container);
        waitUntil(() -> cities(first).equals("杭州"));

        pick(grad, R.id.grad_first_add, "成都", 510100);
        waitUntil(() -> cities(first).equals("杭州 成都"));
        // Picking a city already followed leaves the first list as it was and shows the 已关注过该城市
        // toast instead.
        pick(grad, R.id.grad_first_add, "成都", 510100);
        waitUntil(() -> "已关注过该城市".equals(ShadowToast.getTextOfLatestToast()));
        pick(grad, R.id.grad_second_add, "深圳", 440300);
        waitUntil(() -> cities(second).equals("深圳"));
        // Adding through the second button left the first container untouched.
        assertEquals("杭州 成都", cities(first));

        first.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The delete action sits on the dialog's negative button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> cities(first).equals("成都"));
        assertEquals("深圳", cities(second));
        // Two of the helper's rows remain on the server, 成都 and 深圳; the seeded row was removed
        // from the store, not just from the screen.
        assertEquals(2, server.provider.cities.stream().filter(c -> c.get("userid").equals(helper.userid)).count());
    }
}
