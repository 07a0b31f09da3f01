/*
 * Loads the first answer page for an AnswerDetail screen and fills its list with the question info
 * followed by the answers. A 10004/410 reply goes to the inherited parError, a 10004/411 reply to
 * DropDown, and other non-success codes to a toast. When LifeDetailHelp.listPosition is zero, the
 * empty layout is shown. If the stored userid also differs from help_user_id, the choose button is
 * hidden and the continue button switches to reply wording.
 */
package com.dorridex.mytour.Activity.Life;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Life.LifeAnswerDetailGson;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerDetailResponseHandler extends SessionDialogCallback<Object> {
    final AnswerDetail detail;

    AnswerDetailResponseHandler(AnswerDetail detail, Activity activity, Type type) {
        super(activity, type);
        this.detail = detail;
    }

    public void onResponse(boolean isError, Object object, Request request, Response response) {
        if (!isError) {
            String string = null;

            try {
                string = response.body().string();
                JSONObject json = new JSONObject(string);
                int back_code = json.optInt("back_code", 0);
                String reason = json.optString("reason", "");
                int error_code = json.optInt("error_code", 0);

                // This case is checked before the 411 case. getInt throws JSONException when
                // back_code is absent, which jumps straight to the catch.
                if (json.getInt("back_code") == 10004 && json.optInt("error_code", 0) == 410) {

                    parError(detail);

                } else if (back_code == 10004 && error_code == 411) {
                    DropDown(detail);
                } else if (back_code == 10000 || back_code == 0) {
                    if (back_code == 10000) {
                        // Throws when no info is returned
                        json.getJSONObject("info");
                        // Clearing happens only after info is confirmed, so a reply without info
                        // keeps the previous answers.
                        detail.answers.clear();
                        // Index 0 holds the info object and the later entries hold lists. The body
                        // is parsed by Gson twice, once for each part.
                        detail.answers.add(new Gson().fromJson(string, LifeAnswerDetailGson.class).getInfo());
                        detail.answers.addAll((new Gson().fromJson(string, LifeAnswerDetailGson.class)).getLists());
                        detail.adapter.notifyDataSetChanged();

                        if (LifeDetailHelp.listPosition == 0) {
                            detail.emptyLayout.setVisibility(View.VISIBLE);
                            // sp is inherited. Its int userid becomes a string, e.g. 42 becomes
                            // "42", to compare with help_user_id of entry 0. A missing userid
                            // compares as "0".
                            if (!detail.answers.get(0).getHelp_user_id().equals("" + sp.getInt("userid", 0))) {
                                detail.chooseButton.setVisibility(View.GONE);
                                // For anyone but the help user, the button text and success
                                // message switch to reply wording.
                                detail.continueButton.setText("回复");
                                detail.successMessage = "回复成功!";
                            }
                        }
                    }
                } else {
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();

            }

        }
    }
}
