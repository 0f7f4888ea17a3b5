package languages;

/**
 * Told by LanguageAdapter which language the user tapped.
 */
public interface LanguageSelectListener {
    /**
     * Gets the item's ISO code, not its display name.
     */
    void onLanguageSelected(String code);
}
