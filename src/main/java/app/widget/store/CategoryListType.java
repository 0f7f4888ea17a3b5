/*
 * TypeToken subclass capturing the generic type ArrayList<ItemInfo>.
 */
package app.widget.store;

import java.util.ArrayList;

import app.data.ItemInfo;

public class CategoryListType extends app.reflect.TypeToken<ArrayList<ItemInfo>> {
}
