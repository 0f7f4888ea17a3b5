/*
 * Tracks how many notifications each other app has active and reports the counts through local
 * broadcasts. onCreate creates the shared list and registers a receiver, and onListenerConnected
 * rebuilds the list from the active notifications. Each post or removal recounts just that package
 * and broadcasts action_data 3 with the count and package name. An action_notification intent
 * carrying data 3 or 6 saves the whole list as JSON in shared preferences and broadcasts
 * action_data 1. Disconnecting empties the list and saves that empty state.
 */
package com.dortanix.launcheriphone.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import model.NotificationEntry;

public class MyServiceNotification extends NotificationListenerService {

    /**
     * One entry per package, holding its count. It is null until onCreate runs, rebuilt on
     * connect, changed per package by updatePackageCount, and read by actionReceiver when saving.
     */
    public ArrayList<NotificationEntry> notifications;

    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (action != null && !action.isEmpty()) {
                if (action.equals("com.dortanix.launcheriphone.action_notification")) {
                    // A missing extra reads as -1, so the intent is ignored like any value other
                    // than 3 or 6.
                    int data = intent.getIntExtra("data_service", -1);
                    if (data == 3 || data == 6) {
                        persistAndBroadcast(notifications);
                    }
                }
            }
        }
    };

    /**
     * The list is only saved when it is non-null, but the action_data 1 broadcast is sent either
     * way.
     */
    public void persistAndBroadcast(ArrayList<NotificationEntry> notifications) {
        Intent intent = new Intent("com.dortanix.launcheriphone.change_notification");
        intent.putExtra("action_data", 1);
        if (notifications != null) {
            // Mode 0 is MODE_PRIVATE. The key count_noti holds the list serialized by Gson as a
            // JSON array of entries.
            getApplicationContext().getSharedPreferences("sharedpreferences", 0)
                    .edit().putString("count_noti",
                            new Gson().toJson(notifications)).apply();
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        notifications = new ArrayList<>();
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(actionReceiver,
                new IntentFilter("com.dortanix.launcheriphone.action_notification"));
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Cleared first so reconnecting rebuilds the counts from scratch and does not add to stale
        // ones. No broadcast is sent here.
        notifications.clear();
        try {
            for (StatusBarNotification notification : getActiveNotifications()) {
                String packageName = notification.getPackageName();
                android.app.Notification android_notification = notification.getNotification();
                if (packageName != null && android_notification != null) {
                    // Notifications posted by this app itself are never counted.
                    if (!packageName.equals(getPackageName())) {
                        boolean tag = false;
                        int notiNumber = android_notification.number;
                        Iterator<NotificationEntry> iterator = notifications.iterator();
                        while (iterator.hasNext()) {
                            NotificationEntry entry = iterator.next();
                            String entryPackage = entry.packageName;
                            int postedCount = entry.count;
                            if (entryPackage.equals(packageName)) {
                                tag = true;
                                // For a repeat of a package, number 0 adds one and a larger number
                                // replaces the count. For example, numbers 0, 0 and 7 give 1, 2
                                // and then 7.
                                if (notiNumber == 0) {
                                    postedCount += 1;
                                }

                                if (postedCount < notiNumber) {
                                    postedCount = notiNumber;
                                }

                                entry.count = postedCount;

                                break;
                            }
                        }
                        // A first notification with number 0 still starts the entry at 1.
                        if (notiNumber == 0) {
                            notiNumber = 1;
                        }
                        if (!tag) {
                            notifications.add(new NotificationEntry(packageName, notiNumber));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        notifications.clear();
        // Saving the now empty list clears the stored counts and tells the app that no
        // notifications are known.
        persistAndBroadcast(notifications);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        String packageName = sbn.getPackageName();
        // Removals use the same recount as posts, so the count reflects what is still active
        // rather than being decremented.
        if (packageName != null) updatePackageCount(packageName);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        String packageName = sbn.getPackageName();
        if (packageName != null) updatePackageCount(packageName);
    }

    // Recounts the active notifications of the package and broadcasts the count when it changed.
    public final void updatePackageCount(String packageName) {
        try {
            StatusBarNotification[] notifications = getActiveNotifications();
            boolean added = true;
            boolean update = true;
            int max = 0;
            for (StatusBarNotification notification : notifications) {
                String packageNameNoti = notification.getPackageName();
                Notification android_notification = notification.getNotification();
                if (packageNameNoti != null && android_notification != null) {
                    if (!packageNameNoti.equals(getPackageName())) {
                        if (packageNameNoti.equals(packageName)) {
                            int number = android_notification.number;
                            // Number 0 counts as one more notification, while a nonzero number
                            // sets a floor via max. For example, numbers 3 then 0 give 3 then 4,
                            // and numbers 0, 0, 2 give 1, 2, 2.
                            if (number == 0) {
                                max++;
                            } else {
                                max = Math.max(max, number);
                            }
                        }
                    }
                }
            }

            // For a package that matches an entry, added and update stay true only when no entry
            // exists yet. A new package is therefore always broadcast.
            Iterator<NotificationEntry> iterator = this.notifications.iterator();
            while (iterator.hasNext()) {
                NotificationEntry entry = iterator.next();
                String entryPackage = entry.packageName;
                if (entryPackage.equals(packageName)) {
                    added = false;
                    if (entry.count == max) {
                        update = false;
                    } else {
                        entry.count = max;
                    }

                    if (entry.count == 0) {
                        // Removing through the list rather than the iterator is only safe because
                        // the loop breaks immediately afterwards.
                        this.notifications.remove(entry);
                    }
                    break;
                }
            }

            if (added) {
                this.notifications.add(new NotificationEntry(packageName, max));
            }
            if (update) {
                Intent notificationIntent = new Intent("com.dortanix.launcheriphone.change_notification");
                notificationIntent.putExtra("action_data", 3);
                // The value sent under data_id_notification is the notification count, not an id.
                notificationIntent.putExtra("data_id_notification", max);
                notificationIntent.putExtra("data_pkg", packageName);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(notificationIntent);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the registration in onCreate, so the receiver does not
        // outlive the service.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(actionReceiver);
        super.onDestroy();
    }
}
