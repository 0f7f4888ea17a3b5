package editor;

import android.content.Context;

/** Editor for a user-built widget: name and size. */
public class CustomWidgetEditor extends WidgetEditor {
    /**
     * It keeps the default preview, which shows the widget's name.
     */
    public CustomWidgetEditor(Context context) {
        super(context);
    }
}
