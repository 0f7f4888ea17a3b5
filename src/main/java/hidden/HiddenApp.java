package hidden;

/**
 * An activity the user hid from the home pages (the App Library still lists it).
 */
public class HiddenApp {

    /**
     * Must be non-null, as must className, for the matching in HiddenAppsView.
     */
    public String packageName;
    public String className;
}
