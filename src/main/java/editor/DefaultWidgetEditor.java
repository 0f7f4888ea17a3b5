package editor;

import android.content.Context;

/** Editor for any other widget: name and size. */
public class DefaultWidgetEditor extends WidgetEditor {
    /**
     * It keeps the default preview, which shows the widget's name.
     */
    public DefaultWidgetEditor(Context context) {
        super(context);
    }
}
