package com.dortanix.launcheriphone.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always renders with the bundled medium font asset, whichever constructor creates
 * it.
 */
@SuppressLint("AppCompatCustomView")
public class TextM extends TextView {
    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public TextM(Context context) {
        super(context);
        // A new Typeface is built from assets on every construction; a missing font file throws
        // here and the view is not created.
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/SFProTextMedium.otf");
        setTypeface(myTypeface);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public TextM(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/SFProTextMedium.otf");
        setTypeface(myTypeface);
    }
}
