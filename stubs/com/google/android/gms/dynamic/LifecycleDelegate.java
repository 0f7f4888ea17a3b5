// Stands in for Play Services' LifecycleDelegate (not served): the lifecycle calls app/lifecycle
// replays on a delegate.
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleDelegate {
    void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);

    void onCreate(Bundle savedInstanceState);

    View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    void onStart();

    void onResume();
}
