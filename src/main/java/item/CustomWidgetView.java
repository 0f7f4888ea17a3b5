/*
 * Adds nothing to WidgetView, so its default bind fills the card.
 */
package item;

import android.content.Context;

/** User-built widget card. */
public class CustomWidgetView extends WidgetView {
    public CustomWidgetView(Context context) {
        super(context);
    }
}
