/*
 * TypeToken subclass for ArrayList<LauncherItem>, identical in type to WidgetItemListType.
 */
package app.widget.store;

import java.util.ArrayList;

import app.data.LauncherItem;

public class WidgetListType extends app.reflect.TypeToken<ArrayList<LauncherItem>> {
}
