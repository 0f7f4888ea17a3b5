package app.widget.store;

import java.util.ArrayList;

import app.data.LauncherItem;

/**
 * Type token for a LauncherItem list of categories.
 */
public class CategoryItemListType extends w5.a_2<ArrayList<LauncherItem>> {
}
