package com.dortanix.launcheriphone;

import app.drag.OrgResult;

/**
 * The pager's handle on its HomeActivity, for dialogs, widget binding and image picking.
 */
public class HomeActivityHolder implements OrgResult {
    public final HomeActivity activity;
    /**
     * Both fields refer to the same activity.
     */
    public final HomeActivity homeActivity;

    public HomeActivityHolder(HomeActivity activity) {
        this.activity = activity;
        this.homeActivity = activity;
    }
}
