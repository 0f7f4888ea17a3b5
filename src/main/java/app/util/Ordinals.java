package app.util;

/**
 * Position of a colour-wheel type among the wheel types, as WheelRendererFactory switches on it.
 */
public class Ordinals {

    /**
     * 0 for the flower wheel (type 0), 1 for the circle wheel (type 1), -1 for any other value.
     */
    public static int ordinal(int type) {
        // Types 0 and 1 map to themselves; every other value, negatives included, gives -1.
        return type == 0 || type == 1 ? type : -1;
    }
}
