/*
 * Captures the generic type ArrayList<LauncherItem> as a TypeToken subclass.
 */
package app.widget.store;

import java.util.ArrayList;

import app.data.LauncherItem;

public class CategoryItemListType extends app.reflect.TypeToken<ArrayList<LauncherItem>> {
}
