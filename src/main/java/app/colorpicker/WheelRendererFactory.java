package app.colorpicker;

import app.renderer.ColorWheelRenderer;
import app.renderer.FlowerRenderer;
import app.renderer.SimpleRenderer;
import app.util.Ordinals;

/**
 * The factory for creating various renderer, e.g,
 * {@link FlowerRenderer} or {@link SimpleRenderer}.
 */
public class WheelRendererFactory {
	/**
	 * The type goes through Ordinals.ordinal. Result 0 gives a flower renderer, 1 a simple one,
	 * and anything else throws.
	 */
	public static ColorWheelRenderer createRenderer(int type) {
		switch (Ordinals.ordinal(type)) {
			case 0:
				return new FlowerRenderer();
			case 1:
				return new SimpleRenderer();
			default:
				throw new IllegalArgumentException("wrong WHEEL_TYPE");
		}
	}
}
