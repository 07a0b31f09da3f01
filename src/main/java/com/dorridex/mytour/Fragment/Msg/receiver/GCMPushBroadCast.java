/*
 * Turns an incoming push broadcast into a tray notification. onReceive takes the "alert" extra as
 * the text and passes it to showNotification. That method builds a notification titled with the
 * app's label, which opens the app's launch activity when tapped. Every notification is posted
 * under the same id, so a new push replaces the one already shown rather than adding another.
 */
package com.dorridex.mytour.Fragment.Msg.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class GCMPushBroadCast extends BroadcastReceiver {

    /**
     * Fixed id used both for notify and as the PendingIntent request code.
     */
    protected static int notificationId = 341;
    protected static int requestCode = 365;
    /**
     * Fetched lazily on the first notification and reused for later ones on the same receiver
     * instance.
     */
    protected NotificationManager notificationManager = null;

    @Override
    public void onReceive(Context context, Intent intent) {


        Log.i("info", "gcmpush onreceive");
        String msg = intent.getStringExtra("alert");
        showNotification(context, msg, true);

    }


    /**
     * show notification in tray
     */
    public void showNotification(Context context, String message, boolean playSound) {

        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            String applicationName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            String packageName = context.getApplicationInfo().packageName;
            // The default notification sound is set on every notification built here.
            Uri alertUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setSound(alertUri)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);

            Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

            // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with this request code and
            // replaces its extras with those of the new intent.
            PendingIntent intent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentTitle(applicationName);
            notificationBuilder.setTicker(message);
            notificationBuilder.setContentText(message);
            notificationBuilder.setContentIntent(intent);
            Notification notification = notificationBuilder.build();
            // Posting again with the same id updates the existing notification instead of stacking
            // a new one.
            notificationManager.notify(notificationId, notification);

        } catch (Exception e) {
            // Any failure while building or posting is printed, and the push is then dropped
            // without a notification.
            e.printStackTrace();
        }


    }


}
