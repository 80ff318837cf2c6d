/*
 * Receives push messages and, for each one that carries a notification payload, posts a local
 * notification under a fixed heading. Before doing anything else, every incoming message builds a
 * new AppSettings and hands it to the App object. isAppIsInBackground reports whether this package
 * owns a foreground process or the top task.
 */
package com.ralvera.androiddev.hsgame.fcm;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralvera.androiddev.hsgame.R;
import com.ralvera.androiddev.hsgame.application.App;
import com.ralvera.androiddev.hsgame.application.AppSettings;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebase";
    App app;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Runs for every message, so the App's settings are replaced before the payload is
        // handled.
        app=(App)getApplication();
        AppSettings appSettings = new AppSettings(this);
        app.setAppSettings(appSettings);
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        // Data-only messages have no notification part, so they are only logged here.
        if (remoteMessage.getNotification() != null) {


            Log.e(TAG, "Message data payload1: " + remoteMessage.getData());
            String mTitle = "";
            // The payload's title, not its body, becomes the displayed text.
            String mMessage = remoteMessage.getNotification().getTitle();

            sendNotification(mTitle, mMessage);

        }


    }


    private void sendNotification(String title, String messageBody) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The heading is always HS CASH; the title argument does not reach the builder.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher_circle)
                .setContentTitle("HS CASH")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(null);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is fixed at 0, so each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());

    }

    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // Newer platforms search the package list of every foreground process for this app's
            // package.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    }
                }
            } else {
                if (am != null) {
                    List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                    // Older platforms look only at the activity on top of the single most recent
                    // task.
                    ComponentName componentInfo = taskInfo.get(0).topActivity;
                    if (componentInfo.getPackageName().equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure keeps the default of true, which reports the app as in the background.
            e.printStackTrace();
        }
        return isInBackground;
    }

}
