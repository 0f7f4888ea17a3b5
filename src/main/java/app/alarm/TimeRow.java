package app.alarm;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.Locale;

import app.search.TaskRunnable;

/** A time row of the alarm dialog, kept in the "sharedpreferences" file under its key; a tap opens a picker. */
public abstract class TimeRow extends TextView {
    public final String key;

    public TimeRow(Context context, String key) {
        super(context);
        this.key = key;
        setTextColor(Color.BLACK);
        setTextSize(0, getResources().getDisplayMetrics().widthPixels * 8f / 100);
        setOnClickListener(v -> post(picker()));
        show();
    }

    /** The TaskRunnable that opens this row's time picker. */
    public abstract TaskRunnable picker();

    public void setTime(int hour, int minute) {
        getContext().getSharedPreferences("sharedpreferences", 0).edit().putInt(key, hour * 60 + minute).apply();
        show();
    }

    public int getMinutes() {
        return getContext().getSharedPreferences("sharedpreferences", 0).getInt(key, 7 * 60);
    }

    private void show() {
        setText(String.format(Locale.US, "%02d:%02d", getMinutes() / 60, getMinutes() % 60));
    }
}
