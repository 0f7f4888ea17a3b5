package app.widget.store;

import java.util.ArrayList;

import app.data.LauncherItem;

/**
 * Type token for a LauncherItem list of widget items.
 */
public class WidgetItemListType extends w5.a_2<ArrayList<LauncherItem>> {
}
