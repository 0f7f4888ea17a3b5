/*
 * Two display styles; ResetClickListener sets DEFAULT before applyStatus.
 */
package app.drag;

public enum ViewStyle {
    DEFAULT, RING
}
