package item;

import android.content.Context;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/** User-built widget: its title over today's date. */
public class CustomWidgetView extends WidgetView {
    public CustomWidgetView(Context context) {
        super(context);
    }

    @Override
    public void bind() {
        TextView text = text();
        text.setText(getApps().label + "\n" + DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date()));
        cardView.addView(text, -1, -1);
    }
}
