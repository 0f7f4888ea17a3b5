package app.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main looper and shows the bitmap produced by drawPreview; null payloads are ignored.
 */
public final class ImageHandler implements Handler.Callback {
    public final PreviewImageView owner;

    @Override
    public final boolean handleMessage(Message message) {
        Bitmap bitmap;
        if ((bitmap = (Bitmap) message.obj) != null) {
            this.owner.setImageBitmap(bitmap);
        }
        return true;
    }

    public ImageHandler(PreviewImageView owner) {
        this.owner = owner;
    }
}
