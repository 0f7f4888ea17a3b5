package app.content;

/**
 * What a scan of a view tree for ad content found: how many text views and web views.
 */
public class FetchStatus {

    public int textCount;
    public int webViewCount;

    /**
     * Plain counts; nothing here checks them for range.
     */
    public FetchStatus(int textCount, int webViewCount) {
        this.textCount = textCount;
        this.webViewCount = webViewCount;
    }
}
