package app.iconjson;

import java.util.ArrayList;

import app.reflect.TypeToken;
import app.iconmodel.IconItem;

/**
 * Type token for the icon catalogue in assets/icon.json.
 */
public class IconListTypeToken extends TypeToken<ArrayList<IconItem>> {
}
