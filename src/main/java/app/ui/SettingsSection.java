/*
 * Builds a vertical settings page: a large title below the status-bar inset, followed by sections
 * that callers append with addSection and fill themselves. Top and bottom padding come from the
 * status and navigation dimension resources. The page background, section backgrounds and title
 * colour follow the light or dark theme. onClick is empty, so the page itself reacts to no clicks.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.dortanix.launcheriphone.R;

import app.icons.ThemeUtils;
import app.ui2.StyledTextView;

@SuppressLint({"WrongConstant"})
public class SettingsSection extends LinearLayout implements View.OnClickListener {
    public final StyledTextView sectionTitle;

    public SettingsSection(Context context) {
        super(context);
        Resources res = getResources();
        setPadding(0, res.getDimensionPixelSize(R.dimen.margin_top_status), 0, res.getDimensionPixelSize(R.dimen.margin_bottom_navigate));
        setBackgroundColor(res.getColor(ThemeUtils.isLightTheme(context) ? R.color.color_bg_main : R.color.color_bg_main_dark));
        // The title and each section stack downward.
        setOrientation(LinearLayout.VERTICAL);

        int width = getResources().getDisplayMetrics().widthPixels;
        // A twenty-fifth of width, 43 px on a 1080-pixel screen, used as the horizontal inset.
        int padding = width / 25;

        // Between Status Bar and First Item : title
        sectionTitle = new StyledTextView(context);
        sectionTitle.setText(R.string.setting_d);
        // On a 1080-pixel screen, this gives a start padding of 64 px and a top padding of 14 px.
        sectionTitle.setPadding(padding * 3 / 2, padding / 3, padding, 0);
        // The title text is 8 percent of width, 86.4 px on a 1080-pixel screen.
        sectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 8.0F / 100);
        sectionTitle.setTextColor(Color.parseColor(ThemeUtils.isLightTheme(context) ? "#1a1a1a" : "#fafafa"));

        addView(sectionTitle, -2, -2);
    }

    // paddingTop is a percent of screen width used as the section's top margin: 5 on 1080 px gives
    // 54 px. The bottom margin is a twentieth of width. Each call appends below earlier sections
    // and returns the new one to fill.
    public LinearLayout addSection(int paddingTop) {
        LinearLayout section = new LinearLayout(getContext());
        section.setOrientation(LinearLayout.VERTICAL);
        section.setBackgroundResource(ThemeUtils.isLightTheme(getContext()) ? R.drawable.bg_main : R.drawable.bg_main_dark);
        LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = width / 25;
        params.setMargins(padding, (width * paddingTop) / 100, padding, width / 20);
        addView(section, params);
        return section;
    }

    @Override
    public void onClick( View v ) {
    }

    // Replaces the default title text set in the constructor.
    public void setTitle( int resId ) {
        this.sectionTitle.setText( resId );
    }
}
