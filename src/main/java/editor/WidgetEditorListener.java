package editor;

/** Lets an editor ask the pager to open the rename sheet for a target. */
public interface WidgetEditorListener {
    void onRename(RenameTarget target);
}
