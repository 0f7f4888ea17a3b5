package app.icons;

import java.util.ArrayList;

import app.reflect.TypeToken;
import data.DownloadItem;

/**
 * Type token for the list of downloadable weather animations.
 */
public class DownloadListTypeToken extends TypeToken<ArrayList<DownloadItem>> {
}
