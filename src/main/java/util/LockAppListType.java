package util;

import java.util.ArrayList;

import app.reflect.TypeToken;
import lock.LockedApp;

/**
 * Type token for the list saved under "lock_apps".
 */
public class LockAppListType extends TypeToken<ArrayList<LockedApp>> {
}
