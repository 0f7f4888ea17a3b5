/*
 * Full-screen search sheet over TimeZoneInfo entries: a rounded dark panel holds a title, a search
 * box with a clear button, a Cancel label and a RecyclerView of results. The constructor builds
 * the whole view tree. It then starts a WorkerRunnable on a new thread with a shared list and a
 * Handler; when that Handler receives a message, SearchResultCallback appends the list to the
 * adapter. Each keystroke rebuilds the visible items from the adapter's allItems. hide slides the
 * panel down and then removes the overlay, so host must be set before hide is called.
 */
package app.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import java.util.ArrayList;

import app.icons.AppHelper;
import app.icons.ViewAnimUtil;
import app.util.RelativeParams;

import app.drag.AppPager;

import app.ui2.AppListController;

import app.task.WorkerRunnable;

import app.lists.SearchResultsAdapter;

import app.clock.TimeZoneInfo;

import app.worldclock.ClockLoader;

@SuppressLint("WrongConstant")
public class SearchOverlay extends RelativeLayout {
    /**
     * Query field; its watcher refilters on every change, and hide closes the keyboard from it.
     */
    public final EditText searchInput;
    /**
     * Visible only while the query is non-empty; clicking it empties the text, which runs the
     * watcher and restores the full list.
     */
    public final ImageView clearIcon;
    /**
     * Panel holding every control; hide animates this panel rather than the overlay root.
     */
    public final RelativeLayout container;
    /**
     * allItems holds every loaded entry, and items is the filtered subset the list shows.
     */
    public final SearchResultsAdapter resultsAdapter;
    /**
     * Not set by the constructor; hide reads its height, and the end action removes the overlay
     * from its getRlAll container.
     */
    public AppPager host;

    public ClockLoader loader;

    /**
     * Slides the panel down by the host's full height over 350 ms with decelerate factor 1.3; a
     * scale of 1 keeps the size unchanged. The end action is TaskRunnable kind 0, which removes
     * the overlay only if it is still a child, so a repeated hide cannot remove it twice.
     */
    public void hide() {
        // The keyboard is closed first, so it is not left open once the panel is gone.
        ViewAnimUtil.hideKeyboard(getContext(), searchInput);

        container.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationY(host.getHeight())
                .setDuration(350)
                .setInterpolator(new DecelerateInterpolator(1.3f))
                .withEndAction(new TaskRunnable(this))
                .start();
    }

    @SuppressLint("ResourceType")
    public SearchOverlay(Context context) {
        super(context);

        /* main view*/
        setOnClickListener(new HideClickListener(this));

        // Every size is a fraction of the screen width. For example, on a 1080 px screen the
        // padding is 48 (48.6 truncated), the panel top margin is 280, and the corner radius is
        // 226.
        int width = getResources().getDisplayMetrics().widthPixels;

        int padding = (int) (width * 4.5f / 100);

        container = new RelativeLayout(context);
        container.setBackground(AppHelper.createTopRoundedBackground(Color.parseColor("#1c1c1e"), width * 21 / 100));
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT throughout this constructor.
        LayoutParams params = new LayoutParams(-1, -1);
        params.setMargins(0, width * 26 / 100, 0, 0);
        addView(container, params);

        /* top search bar */

        TextView textClock = new TextM(context);
        // The fixed ids let BELOW, START_OF and END_OF rules in the same RelativeLayout refer to
        // the title, the Cancel label and the icons.
        textClock.setId(343);
        textClock.setText(R.string.title_clock);
        textClock.setTextColor(Color.WHITE);
        textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.2f * width / 100);
        LayoutParams clockParams = new LayoutParams(-2, -2);
        clockParams.setMargins(0, width / 50, 0, width / 25);
        clockParams.addRule(CENTER_HORIZONTAL);
        container.addView(textClock, clockParams);

        TextView cancelText = new TextM(context);
        cancelText.setId(344);
        cancelText.setOnClickListener(new DismissClickListener(this));
        cancelText.setText(R.string.cancel);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.0f * width / 100);
        cancelText.setTextColor(Color.parseColor("#e6a651"));
        cancelText.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams cancelParams = RelativeParams.withRule(-2, -2, ALIGN_PARENT_END);
        cancelParams.addRule(BELOW, textClock.getId());
        container.addView(cancelText, cancelParams);

        RelativeLayout searchBox = new RelativeLayout(context);
        searchBox.setFocusableInTouchMode(true);
        searchBox.setBackground(AppHelper.createRoundedBackground(Color.parseColor("#30ffffff"), 13.5f * width / 100));
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        // The box is pinned to the Cancel label's top, bottom and start, so the box and the label
        // share one row under the title.
        layoutParams.addRule(ALIGN_TOP, cancelText.getId());
        layoutParams.addRule(START_OF, cancelText.getId());
        layoutParams.addRule(ALIGN_BOTTOM, cancelText.getId());
        layoutParams.setMargins(padding, 0, 0, 0);
        container.addView(searchBox, layoutParams);

        ImageView searchIcon = new ImageView(context);
        searchIcon.setId(345);
        searchIcon.setImageResource(R.drawable.ic_search);
        searchIcon.setColorFilter(Color.parseColor("#a0a0a7"));
        searchIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        // The icon is 2*padding wide and as tall as the box; the input's END_OF rule starts the
        // text after it.
        searchBox.addView(searchIcon, padding * 2, -1);

        clearIcon = new ImageView(context);
        clearIcon.setOnClickListener(view -> SearchOverlay.this.searchInput.setText(""));
        clearIcon.setVisibility(View.GONE);
        clearIcon.setImageResource(R.drawable.ic_del);
        clearIcon.setColorFilter(Color.parseColor("#a0a0a7"));
        clearIcon.setId(346);
        // The final state is INVISIBLE, which overrides the GONE set above; the icon keeps its
        // slot, so the input's end edge does not move when the icon appears.
        clearIcon.setVisibility(View.INVISIBLE);
        clearIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        LayoutParams clearParams = new LayoutParams(padding * 2, -1);
        clearParams.addRule(ALIGN_PARENT_END);
        searchBox.addView(clearIcon, clearParams);

        searchInput = new EditText(context);
        searchInput.setBackgroundColor(Color.TRANSPARENT);
        searchInput.setTextColor(Color.WHITE);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.8f * width / 100);
        searchInput.setGravity(Gravity.CENTER_VERTICAL);
        searchInput.setHintTextColor(Color.parseColor("#a0a0a7"));
        searchInput.setHint(R.string.search);
        LayoutParams searchParams = new LayoutParams(-1, -1);
        searchParams.addRule(END_OF, searchIcon.getId());
        searchParams.addRule(START_OF, clearIcon.getId());
        searchBox.addView(searchInput, searchParams);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Toggles between INVISIBLE and VISIBLE rather than GONE, so the layout stays
                // fixed while typing.
                if (charSequence.toString().isEmpty()) {
                    clearIcon.setVisibility(View.INVISIBLE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
                String query = charSequence.toString();
                SearchResultsAdapter adapter = resultsAdapter;
                // Each change rebuilds items from allItems with a case-insensitive substring match
                // on city, country, zoneId or region, so none of these fields may be null. For
                // example, the query "tok" keeps an entry whose city lowercases to "tokyo". An
                // empty query keeps every entry, because every string contains the empty string.
                String lowCharSeq = query.toLowerCase();
                adapter.items.clear();
                for (TimeZoneInfo item : adapter.allItems) {
                    if (item.city.toLowerCase().contains(lowCharSeq) || item.country.toLowerCase().contains(lowCharSeq) || item.zoneId.toLowerCase().contains(lowCharSeq) || item.region.toLowerCase().contains(lowCharSeq)) {
                        adapter.items.add(item);
                    }
                }
                // A full refresh is needed because any part of the list may have changed.
                adapter.notifyDataSetChanged();
            }
        });

        RecyclerView recyclerView = new RecyclerView(context, null);
        SearchItemListener listener = new SearchItemListener(this);
        resultsAdapter = new SearchResultsAdapter(listener);
        recyclerView.setAdapter(resultsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        LayoutParams listParams = new LayoutParams(-1, -1);
        listParams.addRule(BELOW, cancelText.getId());
        // The results fill the panel below the Cancel row, with a top gap of one padding.
        listParams.setMargins(0, padding, 0, 0);

        container.addView(recyclerView, listParams);

        RemoveViewCallback callback = new RemoveViewCallback(this);

        // The controller is not stored in a field. Dismissal through it removes the overlay from
        // host directly, which is a separate path from hide's end action.
        new AppListController(
                recyclerView, container, true,
                callback
        );

        // The same list reaches both the worker and the callback, and the callback appends
        // whatever the list holds when the Handler delivers a message.
        ArrayList items = new ArrayList<>();
        final SearchResultCallback callback2 = new SearchResultCallback(this, items);
        // Handler(Callback) binds to the constructing thread's Looper, so the adapter update runs
        // on the thread that built the overlay.
        Handler handler = new Handler(callback2);
        WorkerRunnable task = new WorkerRunnable(this, items, handler);
        // Every new overlay starts its own loading thread.
        new Thread(task).start();
    }
}
