/*
 * Shows a rename bottom sheet over a dimmed screen, with a title, a one-line text field and a
 * "done" text. Done trims the input and ignores it when empty. Otherwise it hands the name to
 * target, when one is set, and closes. Both close paths slide the sheet down by the view's height
 * and remove the view from its parent once the slide ends. The pager and target fields are set
 * from outside.
 */
package rename;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortanix.launcheriphone.R;

import app.drag.AppPager;
import editor.RenameTarget;

/** Bottom sheet with a text field; "done" gives a non-empty name to the target and closes. */
public class RenameView extends RelativeLayout {
    public AppPager pager;
    public RenameTarget target;
    public final EditText input;
    public final LinearLayout content;

    public RenameView(Context context) {
        super(context);
        int w = getResources().getDisplayMetrics().widthPixels;
        View dim = new View(context);
        // The dim layer fills the view; tapping it closes the sheet without renaming.
        dim.setBackgroundColor(Color.parseColor("#44000000"));
        dim.setOnClickListener(v -> close());
        addView(dim, -1, -1);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#f7f7f7"));
        bg.setCornerRadius(w * 5 / 100f);
        content.setBackground(bg);
        // The larger bottom padding, 8% of the width, keeps "done" clear of the screen edge.
        content.setPadding(w * 5 / 100, w * 4 / 100, w * 5 / 100, w * 8 / 100);
        TextView title = new TextView(context);
        title.setText(R.string.rename);
        title.setTextColor(Color.BLACK);
        title.setTextSize(0, w * 4.6f / 100);
        content.addView(title, -2, -2);
        input = new EditText(context);
        input.setSingleLine(true);
        content.addView(input, -1, -2);
        TextView done = new TextView(context);
        done.setText(R.string.done);
        done.setTextColor(Color.parseColor("#007aff"));
        done.setTextSize(0, w * 4.4f / 100);
        done.setPadding(0, w * 3 / 100, 0, 0);
        done.setOnClickListener(v -> {
            // Trimming means "  Work " is saved as "Work", and a name of only spaces leaves the
            // sheet open.
            String name = input.getText().toString().trim();
            if (name.isEmpty()) return;
            // A missing target still lets the sheet close, so the typed name is dropped.
            if (target != null) target.rename(name);
            close();
        });
        content.addView(done, -2, -2);
        LayoutParams lp = new LayoutParams(-1, -2);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(content, lp);
    }

    public void close() {
        // The sheet moves down by the whole view height, enough to leave the screen from its
        // bottom-aligned place. The parent check stops a second removal if close runs twice.
        content.animate().translationY(getHeight()).setDuration(300L).withEndAction(() -> {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        }).start();
    }
}
