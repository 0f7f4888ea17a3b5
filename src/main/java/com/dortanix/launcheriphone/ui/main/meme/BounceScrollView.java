package com.dortanix.launcheriphone.ui.main.meme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.adapter.ViewWrapper;
import app.effect.ParallaxEffect;

/**
 * Vertical scroll view that bounces at both ends, iOS-style, through the shared over-scroll
 * effect.
 */
public class BounceScrollView extends ScrollView {
    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the only constructor, so creating the view in code needs an AttributeSet
        // argument, which may be null.
        setVerticalScrollBarEnabled(false);
        // The effect installs itself on the wrapped view; the instance is not kept.
        new ParallaxEffect(new ViewWrapper(this));
    }
}
