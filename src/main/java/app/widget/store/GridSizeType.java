/*
 * TypeToken subclass capturing the two-dimensional array type int[][].
 */
package app.widget.store;

public class GridSizeType extends app.reflect.TypeToken<int[][]> {
}
