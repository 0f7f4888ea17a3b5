/*
 * Builds the scrolling widget page of the home screen: a search bar, a vertical scroll area
 * holding widget cards, an Edit button, and Add and Done buttons that appear only in edit mode.
 * Cards are built from item data in createWidget, kept in the widgets list, positioned by
 * layoutWidgets and persisted by saveWidgets, and addItem runs those steps in that order.
 * enterEditMode and exitEditMode switch status and each card's look between RING and DEFAULT,
 * while setEditing turns card dragging on or off. setPageState is where the Add and Done buttons
 * are attached and where cornerRadius gets its value.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import java.util.ArrayList;

import app.drag.DragSource;
import app.callback.PageBinding;
import app.drag.AppPager;
import app.drag.ViewStyle;
import app.effect.ParallaxEffect;
import app.icons.AppHelper;
import app.icons.ThemeUtils;
import app.icons.ViewAnimUtil;
import app.launcher.ui.DragListener;
import app.launcher.ui.FolderCardView;
import app.launcher.ui.WorldClockWidgetView;
import item.ClockWidgetView;
import item.PhoneWidgetView;
import app.launcher.ui.WeatherWidgetView;
import item.WidgetView;
import app.launcher.ui.SwipeHandler;
import app.launcher.AppItemInfo;
import app.adapter.ViewWrapper;
import app.ui2.LibraryScrollView;
import app.ui2.StyledTextView;
import app.widget.BubbleTheme;
import app.widget.AvatarTheme;
import app.widget.ContactListTheme;
import app.widget.DayTheme;
import app.widget.IconListTheme;
import app.widget.IconMessageTheme;
import app.widget.ItemTimeTheme;
import app.widget.PhotoListTheme;
import widgetmodel.WeatherWidgetInfo;
import app.widget.WorldClockTheme;
import app.widget.store.PreferenceSaver;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

@SuppressLint("WrongConstant")
public class WidgetBoard extends BlurPager {
	/**
	 * Holds every widget card; layoutWidgets positions each card with moveTo and sets this
	 * container's height to the total it computes.
	 */
	public final RelativeLayout widgetContainer;
	public final StyledTextView editButton;
	public final LinearLayout searchBar;
	public AppPager statusListener;
	/**
	 * DEFAULT outside edit mode and RING inside it; within this class only enterEditMode and
	 * exitEditMode change it.
	 */
	public ViewStyle status = ViewStyle.DEFAULT;

	public final ImageView addButton;
	public final StyledTextView doneButton;
	public PageBinding touchHelper;


	/**
	 * Cards in layout order: layoutWidgets rewrites this list so each half-width pair sits
	 * together, and saveWidgets persists the list in that order.
	 */
	public final ArrayList<FolderCardView> widgets = new ArrayList<>();
	/**
	 * Last height applied to widgetContainer, so layoutWidgets can skip setting layout params when
	 * the height has not changed.
	 */
	public int contentHeight;

	public static final int INITIAL_INDEX = 0;
	public SwipeHandler touchResult;
	/**
	 * Handed to every card built by createWidget as its drag source.
	 */
	public final DragSource widgetDragResult = new DragSourceHolder(this);

	/** Lets a widget card's drag listener reach this board. */
	public static class DragSourceHolder implements DragSource {
		public final WidgetBoard widgetBoard;

		public DragSourceHolder(WidgetBoard widgetBoard) {
			this.widgetBoard = widgetBoard;
		}
	}

	@Override
	public void setEditing(boolean editing) {
		editMode = editing;
		// Only existing cards are switched here; cards created later get setDragging(true) in
		// createWidget.
		for (FolderCardView k : widgets) {
			k.setDragging(editing);
		}
	}

	/**
	 * If createWidget returns null for an unrecognised data type, nothing is added or saved.
	 * Layout runs without animation so the new card is placed at once, then the card gets the RING
	 * look and a drag listener before the list is saved.
	 */
	public void addItem(AppItemInfo data) {
		final FolderCardView w = createWidget(data);
		if (w != null) {
			widgets.add(w);
			layoutWidgets(false);
			// Constant 0 is HapticFeedbackConstants.LONG_PRESS.
			performHapticFeedback(0);
			w.applyRing();
			w.setOnDragListener(new DragListener(w));
			saveWidgets();
		}
	}

	public void saveWidgets() {
		// Hands the widgets list to PreferenceSaver and runs it on a new thread.
		new Thread(new PreferenceSaver(widgets, getContext(), 1)).start();
	}

	// Half-width widgets are paired two per row; types 8 and 16 take a whole row.
	public void layoutWidgets(boolean animation) {
		// All sizes scale with screenWidth. At width 1000, marginLeft is 40, half is 230 (width
		// per spanX) and normal is 244 (height per spanY).
		float marginLeft = 4f * screenWidth / 100;
		float half = 23f * screenWidth / 100, normal = 24.4f * screenWidth / 100;

		// position is -1 when no half-width card is waiting for a partner; otherwise it is the
		// temp index just after the waiting card.
		int position = -1, totalHeight = 0;
		ArrayList<FolderCardView> temp = new ArrayList<>();
		for (FolderCardView w : widgets) {
			int widgetType = w.getApps().area();
			// A card not yet in the container is added once, sized spanX*half by spanY*normal;
			// cards already there keep their params.
			if (widgetContainer.indexOfChild(w) == -1) {
				final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (w.getApps().spanX * half), (int) (w.getApps().spanY * normal));
				widgetContainer.addView(w, params);
			}
			if (widgetType != 8 && widgetType != 16) {
				// The first card of a row starts at the left margin at the running height. At
				// width 1000, a spanY 2 card at top 0 ends at 488, and totalHeight becomes 488 -
				// 15 = 473, so the next row overlaps by 1.5% of the width.
				if (position == -1) {
					float top = totalHeight;
					w.moveTo(marginLeft, top, animation);
					temp.add(w);
					position = temp.size();
					totalHeight = (int) ((int) (w.getApps().spanY * normal + top) - 1.5f * screenWidth / 100);
				} else {
					// The second card takes the right slot at x = 2*half + marginLeft (500 at
					// width 1000) and its partner's y. Inserting it right after the partner moves
					// it ahead of any full-row card placed while the partner waited, and the row
					// height stays the partner's.
					final FolderCardView w2 = temp.get(position - 1);
					w.moveTo(2 * half + marginLeft, w2.getTranY(), animation);
					temp.add(position, w);
					position = -1;
				}
			} else {
				// Types 8 and 16 take a full row at the running height and do not close a waiting
				// half-width card; type 16 trims another 3.2% of the width from its bottom.
				float top = totalHeight;
				w.moveTo(marginLeft, top, animation);
				int bottom = (int) (w.getApps().spanY * normal + top);
				if (widgetType == 16) {
					bottom = (int) (bottom - 3.2f * screenWidth / 100);
				}
				temp.add(w);
				totalHeight = (int) (bottom - 1.5f * screenWidth / 100);
			}
		}
		// Bottom padding of 2% of the width, 20 at width 1000.
		totalHeight += screenWidth / 50;
		widgets.clear();
		widgets.addAll(temp);
		if (contentHeight != totalHeight) {
			contentHeight = totalHeight;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight);
			// With animation, the new height goes to a LayoutParamsRunnable posted 350 ms later
			// instead of being applied now.
			if (!animation) {
				widgetContainer.setLayoutParams(lp);
			} else {
				new Handler().postDelayed(new LayoutParamsRunnable(this, lp), 350);
			}
		}
	}

	@SuppressLint("ResourceType")
	public WidgetBoard(Context context) {
		super(context);
		// nl, 8% of the width, is the unit for the Edit button's padding and margins and the
		// search label's margin.
		int nl = screenWidth * 8 / 100;
		final ScrollView scrollView = new LibraryScrollView(context, this);
		scrollView.setVerticalScrollBarEnabled(false);

		// The parallax effect is tied to the scroll view through its wrapper; no reference to it
		// is kept here.
		new ParallaxEffect(new ViewWrapper(scrollView), 1, 1, -2f);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 997 is the id of the search bar; the scroll view sits below it
		params.addRule(RelativeLayout.BELOW, 997);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(0, (int) getResources().getDimension(R.dimen._15sdp), 0, 0);
		this.addView(scrollView, params);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		scrollView.addView(content, MATCH_PARENT, WRAP_CONTENT);
		widgetContainer = new RelativeLayout(getContext());
		widgetContainer.setOnDragListener(NoopDragListener.INSTANCE);

		LinearLayout.LayoutParams widgetParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		content.addView(widgetContainer, widgetParams);

		editButton = new StyledTextView(context);
		editButton.setOnClickListener(new EditClick(this));
		editButton.setText(R.string.edit);
		editButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.8f * screenWidth / 100);
		editButton.setPadding(nl / 2, nl / 10, nl / 2, nl / 10);
		editButton.setBackground(AppHelper.createRoundedBackground(getResources().getColor(R.color.bg_layout), screenWidth / 5));
		LinearLayout.LayoutParams texParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		texParams.setMargins(0, nl, 0, nl * 4 / 3);
		content.addView(editButton, texParams);

		searchBar = new LinearLayout(context);
		searchBar.setId(997);
		searchBar.setOnClickListener(new AppsOpenClick(this));
		searchBar.setOrientation(LinearLayout.HORIZONTAL);
		searchBar.setGravity(Gravity.CENTER);
		final ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.ic_search);
		searchBar.addView(imageView, (int) (4.9f * screenWidth / 100), (int) (4.9f * screenWidth / 100));
		final TextView tv = new TextM(context);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.3f * screenWidth / 100);
		tv.setText(R.string.search);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		params1.setMargins(nl / 3, 0, 0, 0);
		searchBar.addView(tv, params1);
		this.addView(searchBar);

		// Add and Done start hidden and scaled to 0 around pivots at the centre of their 15% by
		// 6.4% size; they are attached to the board only in setPageState.
		addButton = new ImageView(context);
		addButton.setOnClickListener(new WidgetClick(this));
		addButton.setBackgroundResource(R.drawable.sel_tv_done);
		addButton.setImageResource(R.drawable.ic_add);
		addButton.setVisibility(GONE);
		addButton.setPivotX(7.5f * screenWidth / 100);
		addButton.setPivotY(3.2f * screenWidth / 100);
		addButton.setScaleX(0);
		addButton.setScaleY(0);

		doneButton = new StyledTextView(context);
		doneButton.setOnClickListener(new DoneClick(this));

		doneButton.setPivotX(7.5f * screenWidth / 100);
		doneButton.setPivotY(3.2f * screenWidth / 100);
		doneButton.setScaleX(0);
		doneButton.setScaleY(0);
		doneButton.setVisibility(GONE);

		doneButton.setText(R.string.done);
		doneButton.setGravity(Gravity.CENTER);
		doneButton.setTextColor(Color.parseColor("#90000000"));
		doneButton.setBackgroundResource(R.drawable.sel_tv_done);
		doneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.2f * screenWidth / 100);
		searchBar.setOnDragListener(new ScreenDragListener(this));
	}

	@Override
	public void animateToPage(int index, int duration) {
		super.animateToPage(index, duration);
		// Reports the target page to the callback, if setDelegate has set one.
		if (pageScrollListener != null) pageScrollListener.onPageSelected(index);
	}

	public int cornerRadius;

	@Override
	public void reset() {
		boolean isLight = ThemeUtils.isLightTheme(getContext());
		// In light mode the search bar uses bg_layout, otherwise bg_layout_dark. cornerRadius is
		// only set in setPageState, so calling this earlier passes 0.
		searchBar.setBackground(AppHelper.createRoundedBackground(isLight ? getResources().getColor(R.color.bg_layout) : getResources().getColor(R.color.bg_layout_dark), cornerRadius));
		// Only phone widgets get the theme flag; other cards are left as they are here.
		for (FolderCardView k : widgets) {
			if (k instanceof PhoneWidgetView) {
				((PhoneWidgetView) k).setLightTheme(isLight);
			}
		}
	}

	@Override
	public void onPageScrolled(float position, int index) {
		super.onPageScrolled(position, index);
		if (pageScrollListener != null) {
			float value;
			// The offset is reported as a fraction of the screen width. On page 0 with position
			// -540 at width 1080 it is 0.5; on page 1 with position 270 it is (1080 - 270) / 1080
			// = 0.75. Other combinations report nothing.
			if (position < 0 && index == 0) {
				value = Math.abs(position) / screenWidth;
				pageScrollListener.onPageOffset(value);
			} else if (position > 0 && index == 1) {
				value = (screenWidth - position) / screenWidth;
				pageScrollListener.onPageOffset(value);
			}
		}
	}

	public ArrayList<FolderCardView> getArrWidget() {
		return widgets;
	}

	public ViewStyle getStatus() {
		return status;
	}

	@Override
	public void refreshViews() {
		for (FolderCardView k : widgets) {
			// Resets every card, while onHidden resets only weather cards.
			k.reset();
		}
	}

	@Override
	public void setPageState(int top, int left, int right, int bottom) {
		super.setPageState(top, left, right, bottom);
		// n, 7.4% of the width, is the search bar's side margin; cornerRadius, 12.8%, is both the
		// bar's height and its corner radius and has to be set before reset() draws the
		// background.
		final int n = (int) (7.4f * screenWidth / 100);
		cornerRadius = (int) (12.8f * screenWidth / 100);
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cornerRadius);
		params.setMargins(n, top + n, n, 0);
		searchBar.setLayoutParams(params);
		reset();
		final int wb = 3 * screenWidth / 20, hb = (int) (6.4f * screenWidth / 100);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(wb, hb);
		final int margin = screenWidth / 25;
		params1.setMargins(margin, top, 0, 0);
		// The Add and Done buttons are attached here, so this is meant to run once per board,
		// because ViewGroup rejects adding a view that already has a parent.
		addView(addButton, params1);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(wb, hb);
		params2.addRule(RelativeLayout.ALIGN_PARENT_END);
		params2.setMargins(0, top, margin, 0);
		addView(doneButton, params2);
	}

	@Override
	public void onShown() {
		// When the page is shown in edit mode, each card is told again that dragging is active.
		if (editMode) for (FolderCardView k : widgets) k.onDragStateChanged(true);
	}

	@Override
	public void onHidden() {
		for (final FolderCardView widget : widgets) {
			if (widget instanceof WeatherWidgetView) {
				widget.reset();
			}
		}
	}

	public FolderCardView draggingWidget;

	public final FolderCardView createWidget(AppItemInfo data) {
		// Six theme types share the generic WidgetView, the other listed types each get their own
		// view, and any other type yields null.
		WidgetView w = null;
		if (data instanceof IconListTheme || data instanceof AvatarTheme || data instanceof PhotoListTheme || data instanceof ItemTimeTheme ||
				data instanceof DayTheme || data instanceof IconMessageTheme) {
			w = new WidgetView(getContext());
		} else if (data instanceof WorldClockTheme) {
			w = new WorldClockWidgetView(getContext());
		} else if (data instanceof WeatherWidgetInfo) {
			w = new WeatherWidgetView(getContext());
		} else if (data instanceof ContactListTheme) {
			w = new PhoneWidgetView(getContext());
		} else if (data instanceof BubbleTheme) {
			w = new ClockWidgetView(getContext());
		}
		if (w != null) {
			w.setItemTouchResult(touchResult);
			w.setItemWidgetDragResult(widgetDragResult);
			w.setApps(data);
			// New cards start draggable whether or not edit mode is on.
			w.setDragging(true);
		}
		return w;
	}

	public void exitEditMode() {
		// Returns to the DEFAULT look: Edit scales back to full size over 200 ms, Add and Done
		// hide with animation, and each card gets applyDefault.
		status = ViewStyle.DEFAULT;
		editButton.setVisibility(VISIBLE);
		editButton.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
		ViewAnimUtil.setVisibleAnimated(addButton, false);
		ViewAnimUtil.setVisibleAnimated(doneButton, false);
		for (FolderCardView k : widgets) {
			k.applyDefault();
		}
	}

	public void enterEditMode() {
		status = ViewStyle.RING;
		// Edit shrinks to 0 over 200 ms and then runs ScreenTask as its end action; Add and Done
		// appear, and each card gets the RING look.
		editButton.animate().scaleX(0).scaleY(0).setDuration(200).withEndAction(new ScreenTask(this, 1)).start();
		ViewAnimUtil.setVisibleAnimated(addButton, true);
		ViewAnimUtil.setVisibleAnimated(doneButton, true);
		for (FolderCardView k : widgets) {
			k.applyRing();
		}
	}

	public LibraryPager.PageCallback pageScrollListener;

	public void setDelegate(LibraryPager.PageCallback pageScrollListener) {
		// The listener may stay null; animateToPage and onPageScrolled check for that before using
		// it.
		this.pageScrollListener = pageScrollListener;
	}
}
