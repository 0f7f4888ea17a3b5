package languages;

/**
 * One language of the language screen: ISO code, display name, flag drawable and whether it is
 * the chosen one.
 */
public class LanguageItem {
    public final String code;
    public final String name;
    public final int iconRes;
    /**
     * The only mutable field, so the chosen mark can move from one item to another.
     */
    public boolean selected;

    public LanguageItem(String code, String name, int iconRes, boolean selected) {
        this.code = code;
        this.name = name;
        this.iconRes = iconRes;
        this.selected = selected;
    }
}
