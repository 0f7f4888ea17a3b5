package callback;

/**
 * Answer of a confirm dialog: onConfirmed for its confirm button, onDeclined for Cancel.
 */
public interface ConfirmCallback {
    void onConfirmed();

    void onDeclined();
}
