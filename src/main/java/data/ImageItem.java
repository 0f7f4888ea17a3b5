package data;

import android.graphics.Bitmap;

/**
 * One picture of a picker: a bitmap already in memory, or the file it is read from.
 */
public class ImageItem {

    /**
     * Either field may be null; both are stored as given.
     */
    public Bitmap bitmap;
    public String path;

    public ImageItem(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }
}
