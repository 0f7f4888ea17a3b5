// Stands in for Play Services' GoogleApiActivity (not served): it runs a connection failure's
// resolution and passes its result back.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * Launches the resolution extra for a result, returns that result as its own, and finishes; a
 * failed launch just finishes.
 */
public class GoogleApiActivity extends Activity {
    public static Intent zaa(Context context, PendingIntent resolution, int failingClientId, boolean notifyManager) {
        return new Intent(context, GoogleApiActivity.class).putExtra("pending_intent", resolution)
                .putExtra("failing_client_id", failingClientId).putExtra("notify_manager", notifyManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent resolution = getIntent().getParcelableExtra("pending_intent");
        try {
            startIntentSenderForResult(resolution.getIntentSender(), 1, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException | RuntimeException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
