/*
 * Captures ArrayList<LauncherItem>, the same type CategoryItemListType and WidgetListType capture.
 */
package app.widget.store;

import java.util.ArrayList;

import app.data.LauncherItem;

public class WidgetItemListType extends app.reflect.TypeToken<ArrayList<LauncherItem>> {
}
