/*
 * Builds a slide-up widget picker: a dim layer over the whole view and a rounded panel holding a
 * search bar above a vertical list of widget packages. Search callbacks rebuild the adapter's
 * shownItems from allItems and refresh the list. hide() fades the dim layer and slides the panel
 * below the host, then runs a TaskRunnable. Choosing a widget ends in host.showSettings, either
 * with a preview binder built from an AppWidgetProviderInfo or with a built-in widget picked by
 * string resource id. hide, showWidgetPreview and addFeature all read the public host field, so it
 * must be set before any of them runs.
 */
package widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.R;

import java.util.ArrayList;

import adapters.WidgetListAdapter;
import app.drag.AppPager;
import app.drag.ViewStyle;
import app.icons.AppHelper;
import app.search.TaskRunnable;
import app.ui2.AppListController;
import app.ui2.SearchBar;
import app.widget.PackageOverlayTheme;
import app.widget2.WidgetBinder;
import clock.ColorClockWidget;
import weather.WeatherWidget;
import widgetlist.ItemListener;
import app.picker.WidgetBase;
import app.picker.WidgetData;

@SuppressLint("WrongConstant")
public class AppWidgetPanel extends RelativeLayout {

	// ---------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------

	/** Host related */
	public AppPager host;

	/** Views */
	public final View dimView;
	/**
	 * hide() scales and moves this panel. The permission listeners also pass it to
	 * host.showSettings.
	 */
	public final RelativeLayout panelView;
	public final SearchBar searchBar;

	/** List */
	public final WidgetListAdapter adapter;
	/**
	 * WidgetLoader fills this list with one WidgetData per package and then puts a null at index
	 * 0. The same list is given to the adapter in the constructor.
	 */
	public final ArrayList<WidgetData> widgetList;

	/**
	 * RemovePanelCallback hands this back to the host as its status view on dismissal. Nothing in
	 * this class assigns it.
	 */
	public ViewStyle contentHost;

	// ---------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------

	@SuppressLint("ResourceType")
	public AppWidgetPanel(Context context) {
		super(context);
		widgetList = new ArrayList<>();

		dimView = new View(context);
		// "#20000000" is black at alpha 0x20. The layer starts at alpha 0, and here only hide()
		// animates its alpha.
		dimView.setBackgroundColor(Color.parseColor("#20000000"));
		dimView.setAlpha(0f);
		addView(dimView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// A click on this root layout, such as on the strip above the panel's top margin, hides
		// the panel.
		setOnClickListener(new CloseClickListener(this));

		// The top margin is 26% of screen width. On a 1080 px screen that is 1080*26/100 = 280 px,
		// and the corner radius is 1080*21/100 = 226 px after integer division.
		int offset = getResources().getDisplayMetrics().widthPixels * 26 / 100;
		panelView = new RelativeLayout(context);
		panelView.setBackground(AppHelper.createTopRoundedBackground(Color.parseColor("#faf7f7f7"),
				getResources().getDisplayMetrics().widthPixels * 21 / 100));
		// The pivot sits at the top centre, so scale animations stay anchored to the panel's top
		// edge.
		panelView.setPivotX(getResources().getDisplayMetrics().widthPixels / 2f);
		panelView.setPivotY(0);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, offset, 0, 0);
		addView(panelView, layoutParams);

		searchBar = new SearchBar(context);

		// The search bar needs a fixed id because the RecyclerView is placed BELOW this id.
		searchBar.setId(22);
		// These callbacks read adapter when they fire, not when they are registered. They depend
		// on adapter being assigned further down in this constructor.
		searchBar.setSearchResult(new SearchBar.SearchListener() {
			@Override
			public void onSearchOpened() {
				// Opening search empties the list until a query is typed.
				adapter.shownItems.clear();
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onSearchClosed() {
				adapter.shownItems.clear();
				adapter.shownItems.addAll(adapter.allItems);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onQueryChanged(String query) {
				// A match is a case-insensitive substring test on the app label: query "cal"
				// matches label "Calendar". An empty query leaves the list empty. Null entries,
				// such as the leading one WidgetLoader adds, are skipped.
				adapter.shownItems.clear();
				if (!query.isEmpty()) {
					for (WidgetData wd : adapter.allItems) {
						if (wd==null) continue;
						String appName = wd.appInfo.label.toLowerCase();
						if (appName.contains(query.toLowerCase())) adapter.shownItems.add(wd);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});

		// This listener overrides nothing.
		ItemListener itemListener = new ItemListener() {};

		adapter = new WidgetListAdapter(widgetList, itemListener);

		// The search bar's height is 20.8% of screen width: 224.64 on a 1080 px screen, cut to 224
		// by the cast.
		panelView.addView(searchBar, LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().widthPixels * 20.8f / 100f));

		RecyclerView recyclerView = new RecyclerView(context, null);
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);
		// Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
		recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
		LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams2.addRule(RelativeLayout.BELOW, searchBar.getId());
		panelView.addView(recyclerView, layoutParams2);

		AppListController.DismissCallback callback = new RemovePanelCallback(this);

		// The controller is not stored in a field. Its DismissCallback takes this panel off the
		// host.
		new AppListController(recyclerView, panelView, true, callback);
	}

	// ---------------------------------------------------------------------
	// Public functions
	// ---------------------------------------------------------------------

	public void hide() {
		dimView.animate()
				.alpha(0f)
				.setDuration(300)
				.start();

		// The search is collapsed as the panel closes.
		searchBar.collapseSearch(false);

		// The slide distance is the host's height, so host must be set. Scale goes back to 1 so
		// the panel leaves the screen at full size. TaskRunnable runs only after the 350 ms slide
		// ends.
		panelView.animate()
				.scaleX(1f)
				.scaleY(1f)
				.translationY(host.getHeight())
				.setDuration(350)
				.setInterpolator(new DecelerateInterpolator(1.3f))
				.withEndAction(new TaskRunnable(this))
				.start();
	}

	/**
	 * Each preview card gets its own ImageView, because a view can have only one parent. All three
	 * share one Drawable loaded at the screen density. If loadPreviewImage returns null (the
	 * provider has no preview), the cards show only their #eeeeee background.
	 */
	public void showWidgetPreview(WidgetData widgetData, AppWidgetProviderInfo info) {
		WidgetBinder binder = new WidgetBinder(getContext());
		binder.providerInfo = info;
		PackageOverlayTheme theme = new PackageOverlayTheme(2, 2, widgetData.appInfo.label);
		binder.widgetItem = theme;
		theme.packageName = widgetData.appInfo.packageName;
		binder.setHeader(widgetData.appInfo.label, R.drawable.sel_add_widget_system);
		// The icon edge is 12.5% of screen width, for example 135 px on a 1080 px screen.
		AppHelper.loadIcon(binder.icon, widgetData.appInfo, (int) (binder.getContext().getResources().getDisplayMetrics().widthPixels * 12.5f / 100f));
		binder.setTitleAndContent(
				new int[] { R.string.title_system },
				new int[] { R.string.content_system });

		Drawable drawable = info.loadPreviewImage(binder.getContext(), binder.getResources().getDisplayMetrics().densityDpi);
		ImageView image1 = new ImageView(binder.getContext());
		image1.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image1.setImageDrawable(drawable);
		binder.getPreview(0).addView(image1, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		binder.getPreview(0).setCardBackgroundColor(Color.parseColor("#eeeeee"));

		ImageView image2 = new ImageView(binder.getContext());
		image2.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image2.setImageDrawable(drawable);
		binder.getPreview(1).addView(image2, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		binder.getPreview(1).setCardBackgroundColor(Color.parseColor("#eeeeee"));

		ImageView image3 = new ImageView(binder.getContext());
		image3.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image3.setImageDrawable(drawable);
		binder.getPreview(2).addView(image3, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		binder.getPreview(2).setCardBackgroundColor(Color.parseColor("#eeeeee"));

		// This passes false as the third argument, while the calendar and contacts listeners pass
		// true.
		host.showSettings(binder, panelView, false);
	}

	/**
	 * Only the color_clock and weather string ids open a widget. Any other id returns without
	 * calling the host. The clock passes false and the weather widget passes true as showSettings'
	 * third argument.
	 */
	public final void addFeature(int widgetId) {
		AppPager host;
		WidgetBase widget;
		RelativeLayout panelView;
		boolean flag;
		if (widgetId == R.string.color_clock) {
			host = this.host;
			widget = new ColorClockWidget(getContext());
			panelView = this.panelView;
			flag = false;
		} else if (widgetId == R.string.weather) {
			host = this.host;
			widget = new WeatherWidget(getContext());
			panelView = this.panelView;
			flag = true;
		} else {
			return;
		}

		host.showSettings(widget, panelView, flag);
	}
}
