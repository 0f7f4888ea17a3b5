package folder;

/**
 * Callback from the open folder back to the pager.
 */
public interface FolderResult {
}
