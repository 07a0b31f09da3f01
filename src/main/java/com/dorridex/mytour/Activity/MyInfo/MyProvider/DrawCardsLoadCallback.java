/*
 * Handles the server reply that lists bank cards for DrawWithActivity. The body is read as text,
 * routed by back_code and error_code, and on success parsed with Gson into a CardsInfo stored on
 * the activity. The callback then sets selectedCard and switches between the card row and the
 * add-card hint, so the activity's views must exist before the request is sent.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Bean.CardsInfo;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DrawCardsLoadCallback extends SessionDialogCallback<Object> {
    final DrawWithActivity activity;

    /**
     * dialogActivity goes to the base class, while activity is the screen whose fields are filled.
     */
    DrawCardsLoadCallback(DrawWithActivity activity, Activity dialogActivity, Type type) {
        super(dialogActivity, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        // Cached replies are skipped, and a back_code of 0 or a missing one falls through with no
        // effect.
        if (!isFromCache) {
            try {
                // The body is read once as a string, and that one string feeds both JSONObject and
                // Gson.
                String str = response.body().string();
                JSONObject json = new JSONObject(str);
                int backCode = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int errorCode = json.optInt("error_code", 0);
                // A back code of 10004 with error 411 is passed to DropDown instead of showing a
                // toast.
                if ((backCode == 10004) && (errorCode == 411)) {
                    DropDown(activity);
                } else if ((backCode != 10000) && (backCode != 0)) {
                    // Any other non-success code shows the server's reason text as a short toast.
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else if (backCode == 10000) {
                    Gson gson = new Gson();
                    // cardsInfo is set even when the list is null, so after this only selectedCard
                    // tells whether a card can be used.
                    activity.cardsInfo = gson.fromJson(str, CardsInfo.class);
                    // A null or empty list hides the card row and shows the add-card hint.
                    if (activity.cardsInfo.getLists() == null || activity.cardsInfo.getLists().isEmpty()) {
                        activity.selectedCard = null;
                        activity.cardLayout.setVisibility(View.GONE);
                        activity.addCardHint.setVisibility(View.VISIBLE);
                    } else if (activity.cardsInfo.getLists().size() > 0) {
                        ArrayList<CardsInfo.CInfo> lists = activity.cardsInfo.getLists();
                        // The first card's bank name and number fill the visible row.
                        activity.bankNameText.setText(lists.get(0).getBankname());
                        activity.cardNumberText.setText(lists.get(0).getCardnumber());
                        // The first card is selected by default.
                        activity.selectedCard = ((CardsInfo.CInfo) activity.cardsInfo.getLists().get(0));
                        activity.cardLayout.setVisibility(View.VISIBLE);
                        activity.addCardHint.setVisibility(View.GONE);
                    }
                }
            } catch (IOException e) {
                // Read or parse failures are only logged; the views and selectedCard stay as they
                // were.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
