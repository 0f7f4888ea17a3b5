package app.lists;

/** Rows of the camera sheet: the installed camera apps. */
public class CameraAdapter {
    /** Holds the sheet the list belongs to. */
    public interface Listener {
    }
}
