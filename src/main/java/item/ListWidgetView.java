/*
 * Adds nothing to WidgetView; the inherited bind fills the card.
 */
package item;

import android.content.Context;

/** List widget card. */
public class ListWidgetView extends WidgetView {
    public ListWidgetView(Context context) {
        super(context);
    }
}
