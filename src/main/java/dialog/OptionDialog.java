package dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.dialog.BaseDialog;
import app.task.DispatchRunnable;

/**
 * Single-choice dialog: one row per named option with a check mark on the current one, then Cancel.
 * A tap on a row stores its index in selected and runs DispatchRunnable kind 20, which hands the
 * choice to the listener's item and closes the dialog.
 */
public class OptionDialog extends BaseDialog {
    public final Listener listener;
    public int selected;

    public interface Listener {
    }

    /**
     * A selected index that matches no shown option leaves every row unchecked.
     */
    public OptionDialog(Context context, String title, String[] options, int selected, Listener listener) {
        super(context);
        this.listener = listener;
        this.selected = selected;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int padding = width / 20;
        LinearLayout panel = stylePanel(new LinearLayout(context));
        TextM titleView = createText(context, title, 1 / 24f, true);
        titleView.setPadding(padding, padding, padding, padding / 2);
        panel.addView(titleView, -1, -2);
        for (int i = 0; i < options.length; i++) {
            // An index without a name is no option; the others keep their index as the value.
            if (options[i] == null) {
                continue;
            }
            panel.addView(createDivider(context), -1, 1);
            TextM row = createText(context, options[i], 1 / 26f, false);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, 0, padding, 0);
            if (i == selected) {
                // The current choice is marked like an iOS checked row.
                row.setText(options[i] + "  \u2713");
                row.setTextColor(Color.parseColor("#007aff"));
            }
            // This copy gives the click lambda its own effectively final index.
            int index = i;
            row.setOnClickListener(v -> {
                // This must be set before the dispatch runs, because the choice is handed over
                // through this field.
                this.selected = index;
                new DispatchRunnable(this).run();
            });
            // Rows are an eighth of the screen width high: 135 px on a 1080 px screen, where the
            // panel is 777 px wide.
            panel.addView(row, -1, width / 8);
        }
        View cancel = createText(context, context.getString(R.string.cancel), 1 / 25f, false);
        // Cancel leaves selected as it was and dispatches nothing.
        cancel.setOnClickListener(v -> cancel());
        addButtons(panel, cancel);
        setContentView(panel, new ViewGroup.LayoutParams(width * 72 / 100, -2));
    }
}
