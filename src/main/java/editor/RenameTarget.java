package editor;

/** Something whose title a RenameView edits. */
public interface RenameTarget {
    /**
     * Called with the entered name; the target stores and shows it.
     */
    void rename(String name);
}
