package layouts;

/**
 * Told by LayoutPickerView once the chosen layout has been saved and sent to the home screen.
 */
public interface LayoutChangeListener {
    /**
     * Called only after both sizes are saved and both broadcasts are sent.
     */
    void onLayoutChanged();
}
