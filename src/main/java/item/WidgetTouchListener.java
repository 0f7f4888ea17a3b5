package item;

import com.dortanix.launcheriphone.HomeActivity;

import app.drag.AppPager;

/**
 * Hands a long press seen by a hosted app widget to the pager's long-press path with the card as
 * the touched item, so drag and menu work as for other items.
 */
public class WidgetTouchListener {
    public final SystemWidgetView widgetView;

    public WidgetTouchListener(SystemWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    public void onLongPress() {
        // The widget's context must be HomeActivity.
        AppPager pager = ((HomeActivity) widgetView.getContext()).workspace;
        // Set before onLongPress2, so the press acts on this card.
        pager.draggedView = widgetView;
        pager.onLongPress2();
    }
}
