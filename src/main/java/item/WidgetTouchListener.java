package item;

/** Hands a long press seen by a hosted app widget back to its card, so drag and menu work. */
public class WidgetTouchListener {
    public final SystemWidgetView widgetView;

    public WidgetTouchListener(SystemWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    public void onLongPress() {
        widgetView.performLongClick();
    }
}
