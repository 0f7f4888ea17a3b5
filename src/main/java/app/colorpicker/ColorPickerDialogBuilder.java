/*
 * Assembles an AlertDialog whose vertical layout holds a color wheel, plus a lightness slider and
 * an alpha slider that build adds and links to the wheel. The constructor creates the layout and
 * the wheel, and the setters chain a title, buttons and the wheel renderer. build reads
 * initialColors to choose the starting color, sets up the wheel and both sliders with it, then
 * creates the dialog. The positive button hands the wheel's selected color and all its colors to a
 * ColorSelectedListener when clicked. Each build call adds a new pair of sliders to the same
 * layout.
 */
package app.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.dortanix.launcheriphone.R;

import app.colorview.ColorPickerView;
import app.renderer.ColorWheelRenderer;
import app.slider.AlphaSlider;
import app.slider.LightnessSlider;

/**
 * Builder for color picker dialog.
 */
public class ColorPickerDialogBuilder {
	/**
	 * Slider and top margins in pixels
	 */
	public int sliderMarginPx = 0;
	public int topMarginPx = 0;

	/**
	 * Components
	 */
	public AlertDialog.Builder alertBuilder;
	public LinearLayout pickerLayout;
	public ColorPickerView colorWheel;
	public LightnessSlider lightnessSlider;
	public AlphaSlider alphaSlider;


	/**
	 * Starting colors, five slots that are all null by default. findInitialIndex stops at the
	 * first null, so leaving them unset makes the wheel and sliders start on white.
	 */
	public Integer[] initialColors = {null, null, null, null, null};

	public ColorPickerDialogBuilder(Context context) {
		sliderMarginPx = dimenToPixels(context, R.dimen.default_slider_margin);
		topMarginPx = dimenToPixels(context, R.dimen.default_margin_top);
		// Theme id 0 lets AlertDialog.Builder fall back to the context's default dialog theme.
		alertBuilder = new AlertDialog.Builder(context, 0);
		pickerLayout = new LinearLayout(context);
		pickerLayout.setOrientation(LinearLayout.VERTICAL);
		pickerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		pickerLayout.setPadding(sliderMarginPx, topMarginPx, sliderMarginPx, 0);
		// Zero height with weight 1 gives the wheel whatever height the fixed-height sliders
		// leave, so it grows and shrinks with the dialog.
		LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, 0);
		wheelParams.weight = 1;
		colorWheel = new ColorPickerView(context);
		pickerLayout.addView(colorWheel, wheelParams);
		alertBuilder.setView(pickerLayout);
	}

	/**
	 * Set dialog title.
	 *
	 * @return builder instance
	 */
	public ColorPickerDialogBuilder setTitle(String title) {
		alertBuilder.setTitle(title);
		return this;
	}

	public ColorPickerDialogBuilder setNegativeButton(CharSequence text,
													  final DialogInterface.OnClickListener listener) {
		alertBuilder.setNegativeButton(text, listener);
		return this;
	}


	public ColorPickerDialogBuilder setPositiveButton(CharSequence text,
													  ColorSelectedListener listener) {
		// Wrapped so the listener receives the wheel's colors as they are at click time, not as
		// they were when the button was set.
		alertBuilder.setPositiveButton(
			text, new ColorSelectClickListener(this, listener));
		return this;
	}

	/**
	 * Set type of wheel
	 *
	 * @param wheelType
	 * @return builder instance
	 */
	public ColorPickerDialogBuilder setWheelType(int wheelType) {
		// The factory throws IllegalArgumentException for any type it does not map to a renderer.
		ColorWheelRenderer renderer = WheelRendererFactory.createRenderer(wheelType);
		colorWheel.setRenderer(renderer);
		return this;
	}


	/**
	 * @return ready AlertDialog instance
	 */
	public AlertDialog build() {
		Context context = alertBuilder.getContext();
		/*************************************************************
		 *   Configure color wheel
		 */
		ColorPickerView wheel = colorWheel;
		Integer[] initial = initialColors;
		int initialIndex = findInitialIndex(initial);

		wheel.colors = initial;
		wheel.colorSelection = initialIndex;
		// A null at the chosen slot falls back to white.
		int color = (initial[initialIndex] == null) ? Color.WHITE : initial[initialIndex];
		wheel.setColor(color, true);
		wheel.setShowBorder(true);

		/*************************************************************
		 *   Configure slider
		 */

		LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			dimenToPixels(context, R.dimen.default_slider_height));
		lightnessSlider = new LightnessSlider(context);
		lightnessSlider.setLayoutParams(sliderParams);
		pickerLayout.addView(lightnessSlider);

		colorWheel.setLightnessSlider(lightnessSlider);
		lightnessSlider.setColor(getSelectedColor(initialColors));
		lightnessSlider.setShowBorder(true);

		/*************************************************************
		 *   Configure alpha slider
		 */
		LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			ColorPickerDialogBuilder.dimenToPixels(context, R.dimen.default_slider_height));
		alphaSlider = new AlphaSlider(context);
		alphaSlider.setLayoutParams(alphaParams);
		pickerLayout.addView(alphaSlider);

		colorWheel.setAlphaSlider(alphaSlider);
		alphaSlider.setColor(getSelectedColor(initialColors));
		alphaSlider.setShowBorder(true);

		/****************************
		 * Build
		 ***************************/
		return alertBuilder.create();
	}



	public static int dimenToPixels(Context context, int dimenRes) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 12.4 gives 12, and 12.6 gives
		// 13.
		return (int)(context.getResources().getDimension(dimenRes) + 0.5f);
	}

	/**
	 * Obtain selected color (proper getter).
	 * @param colors  current colors array
	 * @return selected color
	 */
	public final int getSelectedColor(Integer[] colors) {
		// Uses the same index rule as build, so the sliders start on the wheel's color; a null
		// slot gives white.
		Integer index = findInitialIndex(colors);
		return index == null || colors[index] == null ? Color.WHITE : colors[index];
	}

	/**
	 * Find an index of initial color in the given colors array
	 *
	 * @param colors  current colors array
	 * @return an index of the initial color in given colors array
	 */
	public final Integer findInitialIndex(Integer[] colors) {
		// The index is recomputed as (i + 1) / 2 after each non-null slot, so only the length of
		// the leading non-null run matters. One filled slot gives 0, two or three give 1, and four
		// or five give 2. A null first slot or an empty array gives 0.
		int initialIndex = 0;
		for (int i = 0; i < colors.length; i++) {
			if (colors[i] == null) {
				break;
			}
			initialIndex = (i + 1) / 2;
		}
		return initialIndex;
	}

	/**
	 * Forwards positive button clicks to {@link ColorSelectedListener}.
	 */
	private static class ColorSelectClickListener implements DialogInterface.OnClickListener {
		private final ColorPickerDialogBuilder builder;
		private final ColorSelectedListener listener;

		public ColorSelectClickListener(ColorPickerDialogBuilder builder, ColorSelectedListener listener) {
			this.builder = builder;
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Reads the builder's colorWheel at click time, so the values reflect the last
			// selection made in the dialog.
			listener.onColorSelected(dialog,
				builder.colorWheel.getSelectedColor(),
				builder.colorWheel.getAllColors());
		}
	}
}
