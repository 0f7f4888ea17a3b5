/*
 * Builds the rename panel in code on the base dialog's transparent window: a bold title, an
 * editable field and a two-button row, all sized from the screen width. Clicks on either button
 * pass this dialog and the clicked view to a BackgroundTask, which reads the field and calls the
 * listener.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.icons.ThemeUtils;
import app.task.BackgroundTask;

/**
 * Rename dialog: a field filled with the current name, then Cancel and OK. OK has id 123; both
 * buttons run BackgroundTask kind 8, which hands non-empty text to the listener and closes.
 */
public class InputDialog extends BaseDialog {
    /**
     * Set once in the constructor; the buttons give this whole dialog to BackgroundTask, which can
     * reach this field and the listener.
     */
    public final EditText edtInput;
    public final Listener listener;

    public interface Listener {
        void onTextEntered(String text);
    }

    public InputDialog(Context context, String text, Listener listener) {
        super(context);
        this.listener = listener;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // With a 1080 px screen this is 54 px: side padding, 27 px under the title, and a 27 x 18
        // px inset inside the field.
        int padding = width / 20;
        LinearLayout panel = stylePanel(new LinearLayout(context));
        TextM titleView = createText(context, context.getString(R.string.rename), 1 / 24f, true);
        titleView.setPadding(padding, padding, padding, padding / 2);
        panel.addView(titleView, -1, -2);

        edtInput = new EditText(context);
        edtInput.setText(text);
        // With everything selected on focus, typing replaces the old name outright.
        edtInput.setSelectAllOnFocus(true);
        edtInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 28f);
        edtInput.setTextColor(ThemeUtils.isLightTheme(context) ? Color.BLACK : Color.WHITE);
        GradientDrawable field = new GradientDrawable();
        field.setColor(Color.parseColor("#26888888"));
        field.setCornerRadius(width / 60f);
        edtInput.setBackground(field);
        edtInput.setPadding(padding / 2, padding / 3, padding / 2, padding / 3);
        LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(-1, -2);
        fieldParams.setMargins(padding, 0, padding, padding);
        panel.addView(edtInput, fieldParams);

        TextM cancel = createText(context, context.getString(R.string.cancel), 1 / 25f, false);
        cancel.setOnClickListener(v -> new BackgroundTask(this, v).run());
        TextM ok = createText(context, context.getString(R.string.ok_pre), 1 / 25f, true);
        // Cancel keeps the default id, so this id is what marks the OK button to the shared task.
        ok.setId(123);
        ok.setOnClickListener(v -> new BackgroundTask(this, v).run());
        addButtons(panel, cancel, ok);
        // 72% of the width, wrapped height; a 1080 px screen gives 77760 / 100 = 777 px in integer
        // maths.
        setContentView(panel, new ViewGroup.LayoutParams(width * 72 / 100, -2));
        // The keyboard opens with the dialog, the current name selected.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
