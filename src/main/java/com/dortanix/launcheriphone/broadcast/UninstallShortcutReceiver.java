/*
 * Broadcast receiver whose onReceive returns immediately without reading the delivered context or
 * intent.
 */
package com.dortanix.launcheriphone.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UninstallShortcutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent data) {
    }

}
