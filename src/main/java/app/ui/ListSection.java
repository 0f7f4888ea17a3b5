/*
 * A settings page with a title and one section whose height is handed to weight, so the section
 * takes the leftover height. A vertical RecyclerView with no overscroll glow fills that section.
 */
package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A settings page whose one section is a list filling the rest of the screen.
 */
public class ListSection extends SettingsSection {
    public final RecyclerView appList;

    public ListSection(Context context, int title) {
        super(context);
        setTitle(title);
        LinearLayout section = addSection(4);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) section.getLayoutParams();
        // With height 0 and weight 1 the LinearLayout gives this section all the space left over.
        params.height = 0;
        params.weight = 1.0F;
        appList = new RecyclerView(context);
        appList.setOverScrollMode(OVER_SCROLL_NEVER);
        appList.setLayoutManager(new LinearLayoutManager(context));
        // The two −1 values are MATCH_PARENT, so the list fills the section both ways.
        section.addView(appList, -1, -1);
    }
}
