/*
 * Receives JPush broadcasts, reads the typeid, userid, eventid and fromid fields from the JSON in
 * the extra data, and acts on them. A push whose typeid is 10501 starts two requests, one for the
 * friend list and one for the current user's info; their callbacks fill this receiver's userCache
 * and ChatSessionCache. When the user opens a notification, handleNotificationOpened maps the
 * typeid to an activity and starts it, and other JPush actions are only logged. onReceive has to
 * run first, because it stores the context that the requests and their callbacks read.
 */
package com.dorridex.mytour.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorridex.mytour.Activity.Life.AnswerDetail;
import com.dorridex.mytour.Activity.Life.LifeDetailHelp;
import com.dorridex.mytour.Activity.MyInfo.MyOrder;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrom;
import com.dorridex.mytour.Activity.MyInfo.MyRelActivity;
import com.dorridex.mytour.Activity.MyInfo.Wallet.MyWallet;
import com.dorridex.mytour.Activity.Trip.GrabMenuN;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.Forum.RoomDetail;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.Fragment.Msg.LifeMsgActivity;
import com.dorridex.mytour.LoginActivity;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.config.ApiUrls;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义 JPush 推送接收器
 */
public class MyReceiver extends BroadcastReceiver {

    /**
     * Set on each onReceive; loadGroupInfo, loadUserInfo and both callbacks read it, so they only
     * work after onReceive has stored it.
     */
    Context context;
    /**
     * Keyed by a user id string: the mobile number for friends and the EMClient current user for
     * the signed-in account. Both callbacks fill it, and FriendListCallback hands it to
     * ChatSessionCache.userMap.
     */
    HashMap<String, EaseUser> userCache = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        String typeId = "";
        String userId = "";
        String eventId = "";
        String fromId = "";
        // Any broadcast without extras stops here, before its action is even logged.
        if (null != bundle) {
            LogUtil.error(bundle.toString() + "______________");
        } else return;
        LogUtil.error("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        try {
            if (bundle != null) {
                // Broadcasts whose extras lack the custom JSON extra end here, as do ones whose
                // JSON has no type object.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA) == null)
                    return;
                JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                LogUtil.error(json.toString() + "___________________________++++++++++++++++++++++++++++++++++");
                JSONObject typeObject = json.optJSONObject("type");
                if (typeObject == null) return;
                typeId = typeObject.optString("typeid");
                userId = typeObject.optString("userid");
                eventId = typeObject.optString("eventid");
                fromId = typeObject.optString("fromid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse failure leaves typeId empty and also ends here, so whatever the action, the code
        // below only runs for extras carrying a type with non-empty typeid and eventid; userid and
        // fromid are not checked.
        if (TextUtils.isEmpty(typeId) || TextUtils.isEmpty(eventId)) return;
        // Runs for typeid 10501 under any action that carries it, before the action dispatch; no
        // request is sent while ChatSessionCache.userMap is still null.
        if("10501".equals(typeId)) {
            if(ChatSessionCache.userMap==null){}
            else {
                // Both requests are started here, and their callbacks write into the same
                // userCache.
                loadGroupInfo();
                loadUserInfo();
            }
        }

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtil.error("[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.error("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.error("[MyReceiver] 接收到推送下来的通知");
            // getInt yields 0 when the notification id is absent.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtil.error("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.error("[MyReceiver] 用户点击打开了通知");
            // Opening a notification is the only action that does more than log.
            handleNotificationOpened(context, bundle);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtil.error("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtil.error("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtil.error("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra key, reading the notification id as an int, the connection
        // flag as a boolean and every other key as a string; the JSON extra is expanded into one
        // line per top-level key, so {"type":{...}} yields "value: [type - {...}]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty JSON extra is skipped with a log line instead of being parsed.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    LogUtil.error("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra is logged and adds no lines, and the remaining keys are
                    // still printed.
                    LogUtil.error("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 用户点击通知后打开对应页面
     */
    public void handleNotificationOpened(Context context, Bundle bundle) {
        // Parses the same type fields as onReceive, independently of it, then picks the target
        // activity and its extras from the typeid.
        String typeId = "";
        String userId = "";
        String eventId = "";
        String fromId = "";
        try {
            JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
            LogUtil.error(json.toString() + "___________________________++++++++++++++++++++++++++++++++++");
            JSONObject typeObject = json.optJSONObject("type");
            if (typeObject == null) return;
            typeId = typeObject.optString("typeid");
            userId = typeObject.optString("userid");
            eventId = typeObject.optString("eventid");
            fromId = typeObject.optString("fromid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A failed parse leaves typeId empty, so no activity is started.
        if (TextUtils.isEmpty(typeId) || TextUtils.isEmpty(eventId)) return;
        Intent intent = null;
        if ("10100".equals(typeId)) {
            intent = new Intent(context, GrabMenuN.class);
            // For 10100 and 10101, eventid must be a decimal integer, because GrabMenuN receives
            // it as an int hid; the other screens get it as a string.
            intent.putExtra("hid", Integer.parseInt(eventId));
            intent.putExtra("isHide", false);
        } else if ("10101".equals(typeId)) {
            intent = new Intent(context, GrabMenuN.class);
            intent.putExtra("hid", Integer.parseInt(eventId));
            intent.putExtra("isHide", false);
        } else if ("10102".equals(typeId)) {
            // Several branches show a short hint toast and then open a list screen (ProviderFrom
            // or MyOrder) rather than a detail page; those screens get no extras.
            Toast.makeText(context, "在进行中查看", Toast.LENGTH_SHORT).show();
            intent = new Intent(context, ProviderFrom.class);
        } else if ("10103".equals(typeId)) {
            Toast.makeText(context, "在进行中查看", Toast.LENGTH_SHORT).show();
            intent = new Intent(context, ProviderFrom.class);
        } else if ("10104".equals(typeId)) {
            intent = new Intent(context, MyRelActivity.class);
        } else if ("10105".equals(typeId)) {
            Toast.makeText(context, "在进行中查看", Toast.LENGTH_SHORT).show();
            intent = new Intent(context, ProviderFrom.class);
        } else if ("10106".equals(typeId)) {
            intent = new Intent(context, MyWallet.class);
        } else if ("10107".equals(typeId)) {
            Toast.makeText(context, "在退款中查看", Toast.LENGTH_SHORT).show();
            intent = new Intent(context, ProviderFrom.class);
        } else if ("10108".equals(typeId)) {
            Toast.makeText(context, "在退款中查看", Toast.LENGTH_SHORT).show();
            intent = new Intent(context, MyOrder.class);
        } else if ("10109".equals(typeId)) {
            Toast.makeText(context, "在退款中查看", Toast.LENGTH_SHORT).show();
            intent = new Intent(context, ProviderFrom.class);
        } else if ("10110".equals(typeId)) {
            Toast.makeText(context, "在退款中查看", Toast.LENGTH_SHORT).show();
            intent = new Intent(context, MyOrder.class);
        } else if ("10111".equals(typeId)) {
            intent = new Intent(context, LifeMsgActivity.class);
            // fromid is always sent as "0" here, not the fromid from the push.
            intent.putExtra("fromid",  "0");
        } else if ("10112".equals(typeId)) {
            Toast.makeText(context, "在退款中查看", Toast.LENGTH_SHORT).show();
            intent = new Intent(context, ProviderFrom.class);
        } else if ("10200".equals(typeId)) {
            intent = new Intent(context, LifeDetailHelp.class);
            intent.putExtra("hid", eventId);
        } else if ("10201".equals(typeId)) {
            intent = new Intent(context, LifeDetailHelp.class);
            intent.putExtra("hid", eventId);
        } else if ("10202".equals(typeId)) {
            intent = new Intent(context, AnswerDetail.class);
            intent.putExtra("hid", eventId);
        } else if ("10203".equals(typeId)) {
            intent = new Intent(context, AnswerDetail.class);
            intent.putExtra("hid", eventId);
        } else if ("10204".equals(typeId)) {
            intent = new Intent(context, LifeDetailHelp.class);
            intent.putExtra("hid", eventId);
        } else if ("10205".equals(typeId)) {
            Toast.makeText(context, "在生活求助进行中查看", Toast.LENGTH_SHORT).show();
            intent = new Intent(context, ProviderFrom.class);
        } else if ("10206".equals(typeId)) {
            intent = new Intent(context, LifeDetailHelp.class);
            intent.putExtra("hid", eventId);
        } else if ("10207".equals(typeId)) {
            intent = new Intent(context, LifeDetailHelp.class);
            intent.putExtra("hid", eventId);
        } else if ("10208".equals(typeId)) {
            intent = new Intent(context, LifeDetailHelp.class);
            intent.putExtra("hid", eventId);
        } else if ("10209".equals(typeId)) {
            intent = new Intent(context, LifeDetailHelp.class);
            intent.putExtra("hid", eventId);
        } else if ("10210".equals(typeId)) {
            // Room details take the eventid as tid, plus a fixed sid of 4.
            intent = new Intent(context, RoomDetail.class);
            intent.putExtra("tid", eventId);
            intent.putExtra("sid", "4");
        } else if ("10501".equals(typeId)) {
            // Opening a 10501 notification starts LoginActivity with isagree set, on top of the
            // requests onReceive sends for the same typeid.
            intent = new Intent(context, LoginActivity.class);
            intent.putExtra("isagree", true);
        } else {
            // Any other typeid falls back to LifeDetailHelp with a fixed hid, so every branch
            // assigns an intent.
            intent = new Intent(context, LifeDetailHelp.class);
            intent.putExtra("hid", "185");
        }

        if (intent != null) {
            // 从非 Activity 的上下文启动 Activity 需要 FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // EXCLUDE_FROM_RECENTS keeps the launched task out of the recent-apps list.
            context.startActivity(intent);
        }
    }

    /**
     * Posts an empty groupid to the friend list URL, tagged with the application context;
     * FriendListCallback rebuilds userCache from the answer.
     */
    private void loadGroupInfo() {
        OkHttpUtils
                .post(ApiUrls.friendsListAltUrl)
                .tag(context.getApplicationContext())
                .params("groupid", "")
                .execute(new FriendListCallback(this, LifeDetailBean.class));
    }

    /**
     * Uses the cache key Infos with FIRST_CACHE_THEN_REQUEST, so a cached answer may arrive before
     * the network one; UserInfoCallback acts only on the network delivery.
     */
    private void loadUserInfo() {
        OkHttpUtils
                .post(ApiUrls.userInfoUrl)
                .tag(context.getApplicationContext())
                .cacheKey("Infos")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new UserInfoCallback(this, UserInfo.class));
    }
}
