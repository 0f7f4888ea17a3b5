package search;

/**
 * Told when the home search screen closes (or, for the result sections, when a pick closes it).
 */
public interface SearchResult {
    /**
     * SearchView calls it when its slide-out ends, not when it starts.
     */
    void onClose();
}
