package data;

/**
 * One downloadable weather animation pack: its name (the folder its frames unpack to) and the
 * address of its zip.
 */
public class DownloadItem {

    public String name;
    public String link;
}
