package lock;

/**
 * An activity kept behind the app-lock password, read from the "lock_apps" list.
 */
public class LockedApp {

    /**
     * Package and class together name one activity; the package alone can match several.
     */
    public String packageName;
    public String className;
}
