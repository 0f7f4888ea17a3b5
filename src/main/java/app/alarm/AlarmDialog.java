package app.alarm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.provider.AlarmClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortanix.launcheriphone.R;

import app.drag.AlarmDialogHandler;
import app.drag.AppPager;
import app.search.TaskRunnable;

/**
 * Alarm sheet over the home pager: bedtime and wake-up rows (tap to pick a time); "done" sets the
 * wake-up alarm in the clock app. Closing detaches it and restores the pager (TaskRunnable 4).
 */
public class AlarmDialog extends RelativeLayout {
    public final AppPager host;
    public final AlarmDialogHandler listener;
    public final View overlayView;
    public final DefaultCache wakeUp;
    public final ExportCache bedtime;

    public AlarmDialog(Context context, AppPager host, View overlayView) {
        super(context);
        this.host = host;
        this.overlayView = overlayView;
        listener = new AlarmDialogHandler(host);
        int w = getResources().getDisplayMetrics().widthPixels;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(w * 5 / 100f);
        box.setBackground(bg);
        box.setPadding(w * 5 / 100, w * 5 / 100, w * 5 / 100, w * 5 / 100);
        bedtime = new ExportCache(context);
        box.addView(bedtime, -2, -2);
        wakeUp = new DefaultCache(context);
        box.addView(wakeUp, -2, -2);
        TextView done = new TextView(context);
        done.setText(R.string.done);
        done.setTextColor(Color.parseColor("#007aff"));
        done.setTextSize(0, w * 4.6f / 100);
        done.setOnClickListener(v -> {
            Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM)
                    .putExtra(AlarmClock.EXTRA_HOUR, wakeUp.getMinutes() / 60)
                    .putExtra(AlarmClock.EXTRA_MINUTES, wakeUp.getMinutes() % 60)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                android.widget.Toast.makeText(getContext(), R.string.cancel_not_open, android.widget.Toast.LENGTH_SHORT).show();
            }
            close();
        });
        box.addView(done, -2, -2);
        LayoutParams lp = new LayoutParams(w * 80 / 100, -2);
        lp.addRule(CENTER_IN_PARENT);
        addView(box, lp);
        setBackgroundColor(Color.parseColor("#55000000"));
        setOnClickListener(v -> close());
    }

    public void close() {
        animate().alpha(0f).setDuration(300L).withEndAction(new TaskRunnable(this)).start();
    }
}
