package editor;

import android.content.Context;

/** Editor for the list widget: name and size (the size sets how many entries it lists). */
public class ListWidgetEditor extends WidgetEditor {
    /**
     * It keeps the default preview, which shows the widget's name.
     */
    public ListWidgetEditor(Context context) {
        super(context);
    }
}
