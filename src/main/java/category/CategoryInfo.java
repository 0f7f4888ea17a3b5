package category;

/**
 * An App Library category: apps whose category equals id are shown under name; -2 is the
 * recent-apps cell.
 */
public class CategoryInfo {

    /**
     * Compared for equality with an app's category; -2 is kept for the recent-apps cell.
     */
    public int id;
    public String name;

    public CategoryInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
