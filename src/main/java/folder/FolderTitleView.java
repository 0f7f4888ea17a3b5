package folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import app.icons.AppHelper;

/**
 * The name above an open folder; in edit mode it becomes a field the user can rename it in.
 */
@SuppressLint("WrongConstant")
public class FolderTitleView extends EditText {
    public final int screenWidth = getResources().getDisplayMetrics().widthPixels;

    public FolderTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_TEXT);
        setTextColor(Color.WHITE);
        // Text is 7.5% of the screen width: 81 px at 1080 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, 7.5f * screenWidth / 100f);
        // Starts as a plain label.
        setStatus(false);
    }

    public void setTextTitle(String title) {
        setText(title);
    }

    public String getTitle() {
        return getText().toString();
    }

    /** True: editable, on a rounded field; false: plain label. */
    public void setStatus(boolean editable) {
        // Focus, touch focus and cursor are switched together, so a label cannot be typed into.
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setCursorVisible(editable);
        setBackground(editable
                ? AppHelper.createRoundRect(Color.parseColor("#40ffffff"), screenWidth * 3 / 40f) : null);
        // Leaving edit mode also drops any focus the field still holds.
        if (!editable) {
            clearFocus();
        }
    }
}
