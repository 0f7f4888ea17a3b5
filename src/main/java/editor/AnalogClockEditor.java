package editor;

import android.content.Context;
import android.view.View;

import clock.AnalogClockView;

/** Editor for an analog clock widget; its preview is a clock face. */
public class AnalogClockEditor extends WidgetEditor {
    public AnalogClockEditor(Context context) {
        super(context);
    }

    @Override
    public View createPreview() {
        // A new clock face is made each time a widget is bound.
        return new AnalogClockView(getContext());
    }
}
