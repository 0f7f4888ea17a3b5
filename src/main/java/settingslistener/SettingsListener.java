package settingslistener;

/** Callback from the widget sheet to the pager; AppPager gives an empty one. */
public interface SettingsListener {
}
