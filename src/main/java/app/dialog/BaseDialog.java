package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dortanix.launcheriphone.custom.TextM;

import app.icons.ThemeUtils;

/**
 * Base of the app's dialogs: no title and a transparent window, so the rounded panel built in
 * code is all that shows. The helpers build that panel and its rows, sized from the screen width.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
        // A window feature must be requested before content is set, so this stays first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Vertical panel with rounded corners of 1/25 of the width, light or dark with the theme.
     */
    public static LinearLayout stylePanel(LinearLayout panel) {
        Context context = panel.getContext();
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        // Colours read #AARRGGBB; the f5 alpha leaves the panel slightly see-through.
        background.setColor(Color.parseColor(ThemeUtils.isLightTheme(context) ? "#f5f5f5f5" : "#f5252525"));
        // Corner radius follows the screen: 1080 px wide gives 43.2 px.
        background.setCornerRadius(context.getResources().getDisplayMetrics().widthPixels / 25f);
        panel.setBackground(background);
        return panel;
    }

    /**
     * Centred text in the theme's colour; size is a fraction of the screen width.
     */
    public static TextM createText(Context context, CharSequence text, float widthFraction, boolean bold) {
        TextM textView = new TextM(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ThemeUtils.isLightTheme(context) ? Color.BLACK : Color.WHITE);
        // Pixel units, so the size tracks the screen: 1/24 of 1080 px is 45 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDisplayMetrics().widthPixels * widthFraction);
        if (bold) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
        return textView;
    }

    /**
     * Adds a 1 px divider and a row of buttons (12% of the width high) split evenly, with 1 px
     * dividers between them. Buttons are blue like iOS alert buttons.
     */
    public static void addButtons(LinearLayout panel, View... buttons) {
        Context context = panel.getContext();
        // -1 is MATCH_PARENT: the divider spans the panel and is 1 px high.
        panel.addView(createDivider(context), -1, 1);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < buttons.length; i++) {
            if (i > 0) {
                // Dividers go only between buttons, so n buttons get n - 1.
                row.addView(createDivider(context), 1, -1);
            }
            // Only TextM buttons are recoloured; other views keep their own colours.
            if (buttons[i] instanceof TextM) {
                ((TextM) buttons[i]).setTextColor(Color.parseColor("#007aff"));
            }
            // Width 0 with weight 1 shares the row evenly among the buttons.
            row.addView(buttons[i], new LinearLayout.LayoutParams(0, -1, 1f));
        }
        // Integer maths: 12% of 1080 px is 129 px, not 129.6.
        panel.addView(row, -1, context.getResources().getDisplayMetrics().widthPixels * 12 / 100);
    }

    public static View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#40555555"));
        return divider;
    }
}
