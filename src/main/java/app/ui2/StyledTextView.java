/*
 * TextView that loads the SFProTextMedium font from the app's assets, building a new Typeface for
 * each instance.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

@SuppressLint( { "AppCompatCustomView"})
public class StyledTextView extends TextView {
    public StyledTextView(Context context) {
        super(context);

        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SFProTextMedium.otf"));
    }
}
