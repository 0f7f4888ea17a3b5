package app.drag;

/**
 * The pager's link back to its activity (HomeActivityHolder), for locked apps, widget binding
 * and image picking.
 */
public interface OrgResult {
}
