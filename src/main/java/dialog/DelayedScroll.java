package dialog;

import avatar.AvatarGrid;

/**
 * Scrolls the avatar grid to its last image, posted once the new image has been inserted.
 */
public class DelayedScroll implements Runnable {
    public final AvatarGrid avatarGrid;

    public DelayedScroll(AvatarGrid avatarGrid) {
        this.avatarGrid = avatarGrid;
    }

    @Override
    public void run() {
        // Posted so that it runs once the newly inserted last image has a position.
        avatarGrid.smoothScrollToPosition(avatarGrid.images.size() - 1);
    }
}
