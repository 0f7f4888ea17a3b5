/*
 * Page indicator dot built from two stacked images found by id after inflation. animateIndicator
 * only moves it to the inactive look: the inactive image fully opaque and the active one
 * transparent at half scale.
 */
package com.dortanix.launcheriphone.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dortanix.launcheriphone.R;

public class PageIndicatorMarker extends FrameLayout
{
    public ImageView activeIndicator;
    public ImageView inactiveIndicator;

    public PageIndicatorMarker(Context context, AttributeSet set)
    {
        super(context, set, 0);
    }

    /**
     * With immediate true the inactive look is applied at once, cancelling running animations; otherwise
     * it fades there over 175 ms.
     */
    public void animateIndicator(boolean immediate)
    {
        if (immediate)
        {
            // Cancelling first stops a running fade from overwriting the values set here.
            inactiveIndicator.animate().cancel();
            inactiveIndicator.setAlpha(1.0F);
            activeIndicator.animate().cancel();
            activeIndicator.setAlpha(0.0F);
            activeIndicator.setScaleX(0.5F);
            activeIndicator.setScaleY(0.5F);
            return;
        } else
        {
            inactiveIndicator.animate().alpha(1.0F).setDuration(175L).start();
            activeIndicator.animate().alpha(0.0F).scaleX(0.5F).scaleY(0.5F).setDuration(175L).start();
            return;
        }
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        // Both stay null until inflation finishes, so animateIndicator needs the view to come from
        // XML.
        activeIndicator = findViewById(R.id.active);
        inactiveIndicator = findViewById(R.id.inactive);
    }
}
