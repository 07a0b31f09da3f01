/*
 * Handles replies to card requests from SelCardBank in a mode chosen by the caller. A successful
 * mode 1 reply is parsed with Gson into CardsInfo; its list replaces the activity's cards field
 * and the adapter redraws. A successful reply in any other mode toasts the server's reason and
 * calls loadCards(1) to fetch the list again.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.CardsInfo;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CardsLoadCallback extends SessionDialogCallback<Object>
{

    CardsLoadCallback(SelCardBank selcardbank, Activity activity, Type type, int i)
    {
        super(activity, type);
        bank = selcardbank;
        mode = i;
    }

    public void onResponse(boolean isFromCache, Object result, Request request, Response response)
    {
        if(!isFromCache)
        {
            try
            {
                String body = response.body().string();
                JSONObject jsonobject = new JSONObject(body);
                // A missing back_code reads as 0, which matches none of the action branches below,
                // so such a reply is silently ignored.
                int backCode = jsonobject.optInt("back_code", 0);
                String reason = jsonobject.optString("reason", "");
                int errorCode = jsonobject.optInt("error_code", 0);
                // This pair goes to DropDown before the generic error branch, which would
                // otherwise catch 10004.
                if(backCode == 10004 && errorCode == 411)
                {
                    DropDown(bank);
                } else
                if(backCode != 10000 && backCode != 0)
                {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                } else
                if(backCode == 10000)
                {
                    // mode 1 is the list request; any other mode reloads the list afterwards
                    if(mode == 1)
                    {
                        // The body string already read above is reused, since a response body can
                        // be read only once. A null list from getLists leaves cards null, which
                        // the adapter shows as the placeholder row.
                        CardsInfo cardsinfo = (CardsInfo)(new Gson()).fromJson(body, CardsInfo.class);
                        bank.cards = cardsinfo.getLists();
                        bank.cardAdapter.notifyDataSetChanged();
                    } else
                    {
                        Toast.makeText(OkHttpUtils.getContext(), (new StringBuilder()).append("").append(reason).toString(), Toast.LENGTH_SHORT).show();
                        bank.loadCards(1);
                    }
                }
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }
    }

    final SelCardBank bank;
    final int mode;
}
