package results;

/**
 * Told when the result list would be left with no entry, so its owner can close it.
 */
public interface ResultListener {
    void onEmpty();
}
