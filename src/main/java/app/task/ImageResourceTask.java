package app.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.view.PreviewImageView;

/**
 * Decodes a drawable resource off the main thread and gives it to the dock background, which
 * crops it and posts the result to the main thread.
 */
public final class ImageResourceTask implements Runnable {
    public final PreviewImageView owner;
    public final int resId;

    public ImageResourceTask(PreviewImageView owner, int resId) {
        this.owner = owner;
        this.resId = resId;
    }

    @Override
    public void run() {
        // Decoding runs on the calling thread, so this belongs off the main thread.
        Bitmap bitmap = BitmapFactory.decodeResource(owner.getResources(), resId);
        // A failed decode passes null on unchanged.
        owner.drawPreview(bitmap);
    }
}
