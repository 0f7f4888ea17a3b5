/*
 * Builds a rounded search field whose collapsed state is covered by a transparent overlay, with
 * the icon and input shifted right by shiftX. A tap on the overlay calls expandSearch, which
 * slides both views to x = 0, shows the cancel button, notifies the listener and posts the
 * keyboard step. The cancel button calls collapseSearch, which reverses these steps. While the
 * cancel button is visible, each text change is forwarded as a query. The listener must be set
 * through setSearchResult before these paths run, since they call it unchecked.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.icons.AppHelper;
import app.icons.ThemeUtils;
import app.util.RelativeParams;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

@SuppressLint( { "WrongConstant"})
public class SearchBar extends RelativeLayout {
    public final TextM cancelButton;
    public final ImageView clearIcon;
    public final RelativeLayout container;
    public SearchListener listener;
    public final View overlay;
    public final ImageView searchIcon;
    public final EditText searchInput;
    // How far the icon and input sit to the right while collapsed: a fifth of the screen width,
    // e.g. 216 px on a 1080 px screen, using integer division before the float conversion.
    public final float shiftX;
    // Runs the delayed keyboard actions; expandSearch and collapseSearch recreate it if it has
    // been set to null.
    public Handler handler = new Handler();

    public interface SearchListener {
        void onQueryChanged(String str);

        void onSearchClosed();

        void onSearchOpened();
    }

    public void setSearchResult(SearchListener searchListener) {
        this.listener = searchListener;
    }

    public void updateBackground () {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The corner radius is 17% of the screen width, e.g. 183 px on a 1080 px screen. The
        // colour follows the current theme, so calling this again refreshes the container after a
        // theme change.
        int radius = (int) ((float) screenWidth * 17 / 100);
        if (ThemeUtils.isLightTheme(getContext())) {
            container.setBackground(AppHelper.createRoundedBackground(getResources().getColor(R.color.bg_layout), radius));
        } else {
            container.setBackground(AppHelper.createRoundedBackground(getResources().getColor(R.color.bg_layout_dark), radius));
        }
    }

    @SuppressLint("ResourceType")
    public SearchBar(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setLayoutTransition(AppHelper.createAccelerateFadeTransition());

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        this.shiftX = screenWidth / 5;
        // Sizes scale with the screen width; on a 1080 px screen the bar is 133 px tall and the
        // side margin is 75 px.
        int height = (int) ((float) screenWidth * 12.4f / 100);
        int padding4LeftRight = screenWidth * 7 / 100;
        this.cancelButton = new TextM(context);
        this.cancelButton.setOnClickListener(new CollapseSearchClickListener(this));

        // The id lets the container's START_OF rule below refer to this button.
        this.cancelButton.setId(1212);
        this.cancelButton.setGravity(Gravity.CENTER_VERTICAL);
        this.cancelButton.setText(R.string.cancel);
        this.cancelButton.setTextColor(Color.WHITE);
        this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) screenWidth) * 4.2f / 100);
        // Hidden until the search expands; the text watcher reads its visibility as the flag that
        // the search is expanded.
        this.cancelButton.setVisibility(View.GONE);
        // -2 is WRAP_CONTENT; the button is pinned to the end edge with the same side margin as
        // the field.
        RelativeLayout.LayoutParams rightBtnLayout = new RelativeLayout.LayoutParams(-2, height);

        rightBtnLayout.setMargins(0, 0, padding4LeftRight, 0);
        rightBtnLayout.addRule(ALIGN_PARENT_END);
        addView(this.cancelButton, rightBtnLayout);
        this.container = new RelativeLayout(context);
        // This must run after container is assigned, because it sets the container's background.
        updateBackground();
        this.container.setLayoutTransition(AppHelper.createAccelerateFadeTransition());
        RelativeLayout.LayoutParams containerLayout = new RelativeLayout.LayoutParams(-1, height);
        containerLayout.addRule(START_OF, this.cancelButton.getId());
        containerLayout.setMargins(padding4LeftRight, 0, padding4LeftRight, 0);
        addView(this.container, containerLayout);
        // Added after the container with the same size and margins, so it lies on top and takes
        // the taps on the collapsed field.
        this.overlay = new View(context);
        this.overlay.setOnClickListener(new ExpandSearchClickListener(this));
        RelativeLayout.LayoutParams overlayLayout = new RelativeLayout.LayoutParams(-1, height);
        overlayLayout.setMargins(padding4LeftRight, 0, padding4LeftRight, 0);
        addView(this.overlay, overlayLayout);
        int padding4Image = (int) ((float) screenWidth * 3.9f / 100);

        this.clearIcon = new ImageView(context);
        this.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchBar.this.searchInput.setText("");
            }
        });
        // The ids serve the input's END_OF and START_OF rules. The clear icon starts INVISIBLE
        // rather than GONE, so its space stays reserved.
        this.clearIcon.setId(555);
        this.clearIcon.setVisibility(View.INVISIBLE);
        this.clearIcon.setPadding(padding4Image, padding4Image, padding4Image, padding4Image);
        this.clearIcon.setImageResource(R.drawable.ic_del);
        RelativeLayout.LayoutParams clearLayout = new RelativeLayout.LayoutParams(height, -1);
        clearLayout.addRule(ALIGN_PARENT_END);
        this.container.addView(this.clearIcon, clearLayout);
        this.searchIcon = new ImageView(context);
        this.searchIcon.setId(556);
        this.searchIcon.setImageResource(R.drawable.ic_search);
        this.searchIcon.setPadding(padding4Image, padding4Image, padding4Image, padding4Image);
        this.container.addView(this.searchIcon, height, height);
        this.searchInput = new EditText(getContext());
        this.searchInput.setTextColor(Color.WHITE);
        this.searchInput.setHint(R.string.search_widgets);
        // setTextCursorDrawable exists only from API 29, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            this.searchInput.setTextCursorDrawable(null);
        }
        this.searchInput.setMaxLines(1);
        this.searchInput.setHintTextColor(Color.parseColor("#eaffffff"));
        this.searchInput.setBackgroundColor(0);
        this.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) screenWidth) * 4.2f / 100);
        RelativeLayout.LayoutParams editLayout = RelativeParams.withRule(-1, -2, CENTER_VERTICAL);
        editLayout.addRule(END_OF, this.searchIcon.getId());
        editLayout.addRule(START_OF, this.clearIcon.getId());
        this.container.addView(this.searchInput, editLayout);
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon shows only while there is text; deleting the last character hides
                // it again.
                SearchBar.this.clearIcon.setVisibility(charSequence.toString().isEmpty() ? View.INVISIBLE : View.VISIBLE);
                if (SearchBar.this.cancelButton.getVisibility() == View.VISIBLE) {
                    SearchBar.this.listener.onQueryChanged(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Starts in the collapsed position that collapseSearch animates back to.
        this.searchInput.setTranslationX(this.shiftX);
        this.searchIcon.setTranslationX(this.shiftX);
    }

    public void expandSearch() {
        this.overlay.setVisibility(View.GONE);
        this.searchInput.animate().translationX(0.0f).setDuration(250).start();
        this.searchIcon.animate().translationX(0.0f).setDuration(250).start();
        this.cancelButton.setVisibility(View.VISIBLE);
        // The text is cleared after the cancel button is made visible, so any change this causes
        // is forwarded to the listener as a query.
        this.searchInput.setText("");
        this.listener.onSearchOpened();
        this.searchInput.requestFocus();
        this.searchInput.setSelected(true);
        if (this.handler == null) {
            this.handler = new Handler();
        }
        // The 270 ms delay lets the 250 ms slide finish before the keyboard is shown or the search
        // collapses again.
        this.handler.postDelayed(new DelayedSearchAction(this, 0), 270L);
    }

    public void collapseSearch(boolean notifyListener) {
        this.overlay.setVisibility(View.VISIBLE);
        // The text is cleared while the cancel button is still visible, so if text was present the
        // listener gets an empty query before the search closes.
        this.searchInput.setText("");
        this.searchInput.animate().translationX(this.shiftX).setDuration(250).start();
        this.searchIcon.animate().translationX(this.shiftX).setDuration(250).start();
        this.cancelButton.setVisibility(View.GONE);
        this.searchInput.clearFocus();
        this.searchInput.setSelected(false);
        // DelayedSearchAction passes false; the cancel button passes true.
        if (notifyListener) {
            this.listener.onSearchClosed();
        }
        if (this.handler == null) {
            this.handler = new Handler();
        }
        // Mode 1 hides the keyboard once the slide back has finished.
        this.handler.postDelayed(new DelayedSearchAction(this, 1), 270);
    }

    public void setSearchHint(int resIdStr) {
        this.searchInput.setHint(resIdStr);
    }
}
