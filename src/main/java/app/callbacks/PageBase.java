package app.callbacks;

/**
 * The page a widget entry belongs to (app.drag.PageHolder, which leads to the pager).
 */
public interface PageBase {
}
