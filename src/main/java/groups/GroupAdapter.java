package groups;

import app.launcher.ui.BaseItemView;

/**
 * Rows of the group picker: a folder row (Holder.Entry) hands the folder's apps to the pager
 * (DispatchClickListener kind 4), Cancel closes the picker (kind 3).
 */
public class GroupAdapter {
    /** The picker the rows belong to. */
    public interface Listener {
    }

    /**
     * The picker the adapter reports to.
     */
    public final Listener listener;

    public GroupAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * Holder for a picker row; Entry pairs one with a folder's view.
     */
    public static class Holder {
        /**
         * The adapter, and through it the listener, the row reports to.
         */
        public final GroupAdapter adapter;

        public Holder(GroupAdapter adapter) {
            this.adapter = adapter;
        }

        /** One folder row: the holder showing it and the folder's item view. */
        public static class Entry {
            public final Holder holder;
            public final BaseItemView group;

            public Entry(Holder holder, BaseItemView group) {
                this.holder = holder;
                this.group = group;
            }
        }
    }
}
