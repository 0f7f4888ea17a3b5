package app.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Runs on the main looper and shows a bitmap made off the main thread (the dock background, a
 * folder icon); null payloads are ignored.
 */
public final class ImageHandler implements Handler.Callback {
    public final ImageView owner;

    @Override
    public final boolean handleMessage(Message message) {
        Bitmap bitmap;
        if ((bitmap = (Bitmap) message.obj) != null) {
            this.owner.setImageBitmap(bitmap);
        }
        return true;
    }

    public ImageHandler(ImageView owner) {
        this.owner = owner;
    }
}
