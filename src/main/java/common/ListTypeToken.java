package common;

import java.util.ArrayList;

import app.reflect.TypeToken;
import model.NotificationEntry;

/**
 * Type token for the badge list saved under "count_noti".
 */
public class ListTypeToken extends TypeToken<ArrayList<NotificationEntry>> {
}
