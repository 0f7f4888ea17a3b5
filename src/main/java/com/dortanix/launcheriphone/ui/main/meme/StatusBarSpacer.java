package com.dortanix.launcheriphone.ui.main.meme;

import android.content.Context;
import android.view.View;

import app.settings.StatusBarInsetListener;

/**
 * Empty view as tall as the status bar, so the content of an edge-to-edge screen starts below it.
 * The height comes from the window insets; until they arrive it is the system's status bar size.
 */
public class StatusBarSpacer extends View {
    public int statusBarHeight;

    public StatusBarSpacer(Context context) {
        super(context);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setOnApplyWindowInsetsListener(new StatusBarInsetListener(this));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
    }
}
