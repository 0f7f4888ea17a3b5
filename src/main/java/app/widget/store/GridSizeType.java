package app.widget.store;

/**
 * Type token for a two-dimensional int array.
 */
public class GridSizeType extends w5.a_2<int[][]> {
}
