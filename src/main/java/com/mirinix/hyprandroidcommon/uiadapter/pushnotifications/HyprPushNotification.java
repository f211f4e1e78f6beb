/*
 * Posts one heads-up style notification that opens a given activity and carries the push payload
 * ID, the payload and an expiry timestamp as extras. createPushNotification picks the
 * channel-based builder or the legacy builder by SDK version and logs any exception instead of
 * throwing it. Both builders fill an empty title or empty instructions with string resources
 * chosen by comparing the payload ID to the transaction, registration and authentication IDs. Both
 * post under notification ID 0, so a new notification replaces the one already shown. The channel
 * path builds its back stack by walking declared parent activities itself, while the legacy path
 * uses TaskStackBuilder.
 */
package com.mirinix.hyprandroidcommon.uiadapter.pushnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.List;

public final class HyprPushNotification {
    public static final int NOTIFICATION_CHANNEL_ID = 0;
    private static int sequenceA = 1;
    private static int sequenceB;

    /**
     * Public entry point. Any exception from either builder is caught and written to the support
     * log, so the caller gets no signal that nothing was posted.
     */
    public static void createPushNotification(Context context, Class<?> intentClass, String payloadId, String payload, String title, String instructions) {
        int i = sequenceB + 61;
        sequenceA = i % 128;
        int i3 = i % 2;
        try {
            // Notification channels exist from API 26 on; older versions use the legacy builder.
            if (i3 == 0 ? Build.VERSION.SDK_INT < 0 : Build.VERSION.SDK_INT < 26) {
                buildLegacyNotification(context, intentClass, payloadId, payload, title, instructions);
                return;
            }
            buildChannelNotification(context, intentClass, payloadId, payload, title, instructions);
        } catch (Exception exception) {
            HyprSupportLog.addEntry(context, 1L, "createPushNotification runtimeException: " + exception.toString(), "HYPR_CM_HyprPushNotification", 67585L, exception);
            return;
        }
        int i4 = sequenceA + 13;
        sequenceB = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 44 / 0;
        }
    }

    /**
     * Registers the channel, then posts a notification whose title and text are read back from the
     * channel's name and description, so the payload-based defaults from createNotificationChannel
     * also apply here.
     */
    private static void buildChannelNotification(Context context, Class<?> intentClass, String payloadId, String payload, String title, String instructions) {
        int i = sequenceA + 117;
        sequenceB = i % 128;
        int i1 = i % 2;
        // getSystemService can return null; that case skips posting and only writes a log entry
        // below.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        NotificationChannel notificationChannel = createNotificationChannel(context, payloadId, title, instructions);
        if (App.isShowDebug(context, -1L)) {
            int i2 = sequenceA + 61;
            sequenceB = i2 % 128;
            notificationChannel.getName();
            notificationChannel.getDescription();
            if (i2 % 2 != 0) {
                String what = null;
                what.hashCode();
            }
            int i3 = sequenceB + 41;
            sequenceA = i3 % 128;
            int i4 = i3 % 2;
        }
        if (notificationManager != null) {
            // The same fixed channel ID is registered on every call, so the title and instructions
            // of the latest push become that channel's name and description.
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builderToUse = new NotificationCompat.Builder(context, notificationChannel.getId()).setSmallIcon(R.drawable.hypr_common_notification_icon).setColor(getNotificationColor(context)).setContentTitle(notificationChannel.getName()).setContentText(notificationChannel.getDescription());
            Intent openPushNotificationIntent = new Intent(context, intentClass);
            openPushNotificationIntent.putExtra("INTENT_KEY_PUSH_PAYLOAD_ID", payloadId);
            openPushNotificationIntent.putExtra("INTENT_KEY_PUSH_PAYLOAD", payload);
            // Expiry is absolute wall-clock time. For example, with a 120000 ms adapter timeout
            // and a current time T, the extra holds T + 120000, which the opened activity can
            // compare against the current time.
            openPushNotificationIntent.putExtra("INTENT_KEY_PUSH_EXPIRE_TIME", System.currentTimeMillis() + HyprPushNotificationAdapter.getInstance().getTimeoutInMs());
            PendingIntent pendingIntent;
            try {
                // Build the back stack from the declared parent activities.
                List<Intent> upIntentList = new ArrayList<>();
                // Returns null when intentClass declares no parent activity, which ends the loop
                // at once. It throws NameNotFoundException for an unknown component, which is
                // handled by the fallback below.
                Intent upIntent = NavUtils.getParentActivityIntent(context, intentClass);
                while (upIntent != null) {
                    int i5 = sequenceA + 117;
                    sequenceB = i5 % 128;
                    int i6 = i5 % 2;
                    // Each ancestor is inserted at the front, so the root comes first. For
                    // example, if A is the parent of B and B is the parent of target C, the list
                    // becomes [A, B], and appending C gives [A, B, C].
                    upIntentList.add(0, upIntent);
                    upIntent = NavUtils.getParentActivityIntent(context, upIntent.getComponent());
                }
                upIntentList.add(openPushNotificationIntent);
                Intent[] navIntents = upIntentList.toArray(new Intent[0]);
                // Only the root intent gets these flags, because it starts the task that the rest
                // of the stack is built on.
                navIntents[0].addFlags(268468224);
                pendingIntent = PendingIntent.getActivities(context, 0, navIntents, 201326592);
            } catch (PackageManager.NameNotFoundException e) {
                // The fallback opens the target activity alone, with no back stack.
                pendingIntent = PendingIntent.getActivity(context, 0, openPushNotificationIntent, 201326592);
            }
            builderToUse.setContentIntent(pendingIntent);
            builderToUse.setAutoCancel(true);
            // Because the ID is fixed at 0, a newer push replaces the notification shown for the
            // previous one.
            notificationManager.notify(0, builderToUse.build());
            return;
        }
        // Reached only when the NotificationManager is null, and no notification is shown.
        HyprSupportLog.addEntry(context, 1L, "createPushNotificationWithNotificationChannel notificationManager null", "HYPR_CM_HyprPushNotification", 67585L, null);
    }

    /**
     * Used below API 26. No channel exists there, so vibration and sound are set on the builder
     * itself instead of on a channel.
     */
    private static void buildLegacyNotification(Context context, Class<?> intentClass, String payloadId, String payload, String title, String instructions) {
        App.isShowDebug(context, -1L);
        // Default title mapping: the transaction ID gets the transaction title, the registration
        // ID gets the registration title, and anything else gets the authentication title,
        // including an empty ID or the authentication ID. The isAuthentication flag only skips the
        // other two comparisons.
        if (TextUtils.isEmpty(title)) {
            int i = sequenceB + 75;
            sequenceA = i % 128;
            int i1 = i % 2;
            boolean isAuthentication = false;
            if (!TextUtils.isEmpty(payloadId)) {
                int i2 = sequenceB + 125;
                sequenceA = i2 % 128;
                int i3 = i2 % 2;
                isAuthentication = payloadId.equals("com.mirinix.shove.authentication");
            }
            if (!isAuthentication && !TextUtils.isEmpty(payloadId) && payloadId.equals("com.mirinix.shove.transaction")) {
                int i4 = sequenceB + 95;
                sequenceA = i4 % 128;
                title = context.getString(R.string.hypr_oob_transaction_authentication_title);
                if (i4 % 2 == 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
            } else if (!isAuthentication && !TextUtils.isEmpty(payloadId) && payloadId.equals("com.mirinix.shove.registration")) {
                title = context.getString(R.string.hypr_oob_registration_title);
            } else {
                title = context.getString(R.string.hypr_oob_authentication_title);
                int i5 = sequenceB + 65;
                sequenceA = i5 % 128;
                int i6 = i5 % 2;
            }
        }
        App.isShowDebug(context, -1L);
        // An empty instructions string becomes the registration body for the registration ID and
        // the authentication instructions for every other ID, including an empty one.
        if (TextUtils.isEmpty(instructions)) {
            boolean isRegistration = false;
            if (!TextUtils.isEmpty(payloadId)) {
                int i7 = sequenceB + 73;
                sequenceA = i7 % 128;
                int i8 = i7 % 2;
                isRegistration = payloadId.equals("com.mirinix.shove.registration");
            }
            if (isRegistration) {
                instructions = context.getString(R.string.hypr_oob_registration_body);
            } else {
                instructions = context.getString(R.string.hypr_oob_authentication_instructions);
                int i9 = sequenceB + 71;
                sequenceA = i9 % 128;
                int i10 = i9 % 2;
            }
        }
        NotificationCompat.Builder builderToUse = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.hypr_common_notification_icon).setColor(getNotificationColor(context)).setContentTitle(title).setContentText(instructions);
        // The pattern alternates off and on durations, so the device waits 1000 ms and then
        // vibrates for 1000 ms.
        builderToUse.setVibrate(new long[]{1000, 1000});
        builderToUse.setSound(RingtoneManager.getDefaultUri(2));
        Intent openPushNotificationIntent = new Intent(context, intentClass);
        openPushNotificationIntent.putExtra("INTENT_KEY_PUSH_PAYLOAD_ID", payloadId);
        openPushNotificationIntent.putExtra("INTENT_KEY_PUSH_PAYLOAD", payload);
        openPushNotificationIntent.putExtra("INTENT_KEY_PUSH_EXPIRE_TIME", System.currentTimeMillis() + HyprPushNotificationAdapter.getInstance().getTimeoutInMs());
        // addParentStack adds the parent chain declared for intentClass, and then the target
        // intent is added last, so pressing Back from the opened activity goes to its declared
        // parent.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(intentClass);
        taskStackBuilder.addNextIntent(openPushNotificationIntent);
        PendingIntent notifyPendingIntent = taskStackBuilder.getPendingIntent(0, 201326592);
        builderToUse.setContentIntent(notifyPendingIntent);
        builderToUse.setAutoCancel(true);
        // Uses the application context, so the manager does not hold on to a short-lived caller
        // context.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context.getApplicationContext());
        // A null tag with ID 0 matches the channel path, so notifications from either path replace
        // one another.
        notificationManager.notify(null, 0, builderToUse.build());
    }

    /**
     * Returns the white color resource when the configuration check on uiMode matches, and
     * otherwise the notification-icon color resource; the result tints the small icon in both
     * builders.
     */
    private static int getNotificationColor(Context context) {
        int i = sequenceA + 11;
        sequenceB = i % 128;
        boolean useWhite;
        if (i % 2 == 0) {
            useWhite = (context.getResources().getConfiguration().uiMode & 48) == 32;
        } else {
            useWhite = (context.getResources().getConfiguration().uiMode ^ 115) == 110;
        }
        if (useWhite) {
            return context.getColor(R.color.hyprColorWhite);
        }
        int color = context.getColor(R.color.hyprColorNotificationIcon);
        int i2 = sequenceA + 117;
        sequenceB = i2 % 128;
        int i3 = i2 % 2;
        return color;
    }

    /**
     * Builds the channel but does not register it; buildChannelNotification registers it. The ID
     * is fixed, so every push shares one channel, and the title and instructions, or their
     * payload-based defaults, become the channel's name and description.
     */
    public static NotificationChannel createNotificationChannel(Context context, String payloadId, String title, String instructions) {
        int i = sequenceA + 65;
        sequenceB = i % 128;
        int i1 = i % 2;
        if (TextUtils.isEmpty(title)) {
            // This checks the authentication ID first, and every unmatched or empty ID still falls
            // back to the authentication title, so the mapping is the same as in the legacy
            // builder.
            if (!TextUtils.isEmpty(payloadId) && payloadId.equals("com.mirinix.shove.authentication")) {
                title = context.getString(R.string.hypr_oob_authentication_title);
            } else {
                boolean isTransaction = false;
                if (!TextUtils.isEmpty(payloadId)) {
                    int i2 = sequenceB + 119;
                    sequenceA = i2 % 128;
                    isTransaction = payloadId.equals("com.mirinix.shove.transaction");
                    if (i2 % 2 == 0) {
                        String what = null;
                        what.hashCode();
                    }
                }
                if (isTransaction) {
                    title = context.getString(R.string.hypr_oob_transaction_authentication_title);
                    int i3 = sequenceA + 23;
                    sequenceB = i3 % 128;
                    int i4 = i3 % 2;
                } else if (TextUtils.isEmpty(payloadId) || !payloadId.equals("com.mirinix.shove.registration")) {
                    title = context.getString(R.string.hypr_oob_authentication_title);
                } else {
                    int i5 = sequenceB + 67;
                    sequenceA = i5 % 128;
                    int i6 = i5 % 2;
                    title = context.getString(R.string.hypr_oob_registration_title);
                    int i7 = sequenceA + 61;
                    sequenceB = i7 % 128;
                    int i8 = i7 % 2;
                }
            }
        }
        if (TextUtils.isEmpty(instructions)) {
            int i9 = sequenceA + 109;
            sequenceB = i9 % 128;
            int i10 = i9 % 2;
            // Only the registration ID gets the registration body; every other payload ID,
            // including an empty one, gets the authentication instructions.
            if (!TextUtils.isEmpty(payloadId) && payloadId.equals("com.mirinix.shove.registration")) {
                instructions = context.getString(R.string.hypr_oob_registration_body);
            } else {
                instructions = context.getString(R.string.hypr_oob_authentication_instructions);
            }
        }
        // The ID is a constant, so a second call reuses the channel already registered instead of
        // adding a new one.
        NotificationChannel channel = new NotificationChannel("com.mirinix.one.oob_authentication", title, 4);
        channel.setDescription(instructions);
        // From API 26 the channel's settings, not the builder's, control vibration and sound, so
        // both are enabled here rather than on the notification.
        channel.enableVibration(true);
        // Passing null audio attributes leaves them to the platform default for the channel.
        channel.setSound(RingtoneManager.getDefaultUri(2), null);
        return channel;
    }
}
