package data;

/**
 * One downloadable weather animation pack: its name (the folder its frames unpack to).
 */
public class DownloadItem {

    /**
     * The same string names the pack and its frame folder.
     */
    public String name;
}
