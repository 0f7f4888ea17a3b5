package editor;

import android.content.Context;
import android.view.View;

import android.widget.TextClock;

/** Editor for a digital clock widget; its preview shows the time in digits. */
public class DigitalClockEditor extends WidgetEditor {
    public DigitalClockEditor(Context context) {
        super(context);
    }

    @Override
    public View createPreview() {
        // TextClock keeps its displayed time current by itself.
        return new TextClock(getContext());
    }
}
