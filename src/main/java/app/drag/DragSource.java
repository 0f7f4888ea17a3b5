package app.drag;

/**
 * Link from a widget card to the board it sits on (WidgetBoard.DragSourceHolder), used to
 * reorder the board's widgets while another one is dragged over the card.
 */
public interface DragSource {
}
