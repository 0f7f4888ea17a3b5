package item;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Contacts widget: one row per device contact (as many as the size holds); a tap dials it. */
public class PhoneWidgetView extends WidgetView {
    public ContactRows contactView;

    public PhoneWidgetView(Context context) {
        super(context);
    }

    @Override
    public void bind() {
        // One row per two area units: area 8 lists up to 4 contacts.
        contactView = new ContactRows(getContext(), getApps().area() / 2);
        cardView.addView(contactView, -1, -1);
    }

    /** Card and row colours for the theme; light is ThemeUtils.isLightTheme, as the board passes it. */
    public void setLightTheme(boolean light) {
        // Called after bind; contactView must exist.
        cardView.setCardBackgroundColor(light ? Color.WHITE : Color.parseColor("#1c1c1e"));
        for (int i = 0; i < contactView.getChildCount(); i++) {
            ((TextView) contactView.getChildAt(i)).setTextColor(light ? Color.BLACK : Color.WHITE);
        }
    }

    /** Clears the pressed row after a swipe, a pull or the end of a touch. */
    public void resetPress() {
        // contactView is null until bind has run.
        if (contactView != null) contactView.clearPress();
    }

    /** Rows of contact names; the touched row's number waits in pendingPhone for the tap. */
    public static class ContactRows extends LinearLayout {
        public String pendingPhone;

        public ContactRows(Context context, int max) {
            super(context);
            setOrientation(VERTICAL);
            int w = getResources().getDisplayMetrics().widthPixels;
            // Sorted by name; column 1, the number, goes in each row's tag for the tap.
            try (Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
                // Stops at max rows or the last contact; a null cursor adds none.
                for (int n = 0; c != null && n < max && c.moveToNext(); n++) {
                    TextView row = new TextView(context);
                    row.setText(c.getString(0));
                    row.setTag(c.getString(1));
                    row.setTextColor(Color.BLACK);
                    row.setTextSize(0, w * 3.8f / 100);
                    row.setPadding(w * 3 / 100, w / 100, w * 3 / 100, w / 100);
                    // Height 0 with weight 1 splits the card evenly among the rows made.
                    addView(row, new LayoutParams(-1, 0, 1f));
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Only a down marks a row; the gesture still goes on to the children.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                for (int i = 0; i < getChildCount(); i++) {
                    // Top inclusive and bottom exclusive, so a y on a row boundary picks one row.
                    if (ev.getY() >= getChildAt(i).getTop() && ev.getY() < getChildAt(i).getBottom()) {
                        getChildAt(i).setAlpha(0.5f);
                        // Set only on a hit; a touch outside every row keeps the previous number.
                        pendingPhone = (String) getChildAt(i).getTag();
                    }
                }
            }
            // Never intercepts; this only watches the touch.
            return false;
        }

        public String getPhoneClick() {
            return pendingPhone;
        }

        public void clearPress() {
            // Only the alpha is reset; pendingPhone stays for getPhoneClick.
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(1f);
        }
    }
}
