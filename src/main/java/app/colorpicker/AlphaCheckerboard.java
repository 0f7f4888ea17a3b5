/*
 * Draws a two-by-two tile of white and #D0D0D0 squares into a bitmap and wraps it in a shader that
 * repeats it in both directions. PaintBuilder supplies the anti-aliased paint used for the squares
 * and can chain a Porter-Duff transfer mode.
 */
package app.colorpicker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Shaders and render utils.
 */
public class AlphaCheckerboard {
	// Checkerboard texture shader.
	public static Shader createCheckerboardShader(int tileSize) {
		// Rounds down to an even size of at least 8 so the tile splits into equal halves: 13 gives
		// 12, and 5 gives 8.
		tileSize = Math.max(8, (tileSize / 2) * 2);
		Paint p = newPaintBuilder().paint;
		Bitmap tile = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tile);
		int half = Math.round(tileSize / 2f);
		int color0xFF = 0xFFFFFFFF;
		int color0xD0 = 0xFFD0D0D0;
		for (int y = 0; y < 2; y++) {
			for (int x = 0; x < 2; x++) {
				p.setColor(((x + y) % 2 == 0) ? color0xFF : color0xD0);
				canvas.drawRect(x * half, y * half, (x + 1) * half, (y + 1) * half, p);
			}
		}
		return new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	}

	public static PaintBuilder newPaintBuilder() {
		return new PaintBuilder();
	}

	public static class PaintBuilder {
		public Paint paint;

		private PaintBuilder() {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}

		public PaintBuilder setPorterDuffMode(PorterDuff.Mode mode) {
			paint.setXfermode(new PorterDuffXfermode(mode));
			return this;
		}
	}
}
