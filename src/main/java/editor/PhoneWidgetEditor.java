package editor;

import android.content.Context;

/** Editor for the contacts widget: name and size (the size sets how many contacts it shows). */
public class PhoneWidgetEditor extends WidgetEditor {
    /**
     * It keeps the default preview, which shows the widget's name.
     */
    public PhoneWidgetEditor(Context context) {
        super(context);
    }
}
