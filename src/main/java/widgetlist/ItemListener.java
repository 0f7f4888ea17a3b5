package widgetlist;

/** Row callback of the widget-provider list; AppWidgetPanel gives an empty one. */
public interface ItemListener {
}
