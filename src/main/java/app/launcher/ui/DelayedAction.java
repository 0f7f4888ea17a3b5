package app.launcher.ui;

import android.view.View;

/**
 * End actions of a FolderView's animations. Kind 0 hides the hover dot, 1 shows it (the hover
 * highlight posted while an app is held over the icon), 2 ends an animated move at dragX/dragY,
 * 3 hides the notification badge.
 */
public class DelayedAction implements Runnable {
    public final FolderView view;
    public final int kind;

    public DelayedAction(FolderView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        switch (kind) {
            case 0:
                view.dotView.setVisibility(View.GONE);
                break;
            case 1:
                view.dotView.setVisibility(View.VISIBLE);
                // The dot grows to full size over 150 ms after being made visible.
                view.dotView.animate().scaleX(1).scaleY(1).setDuration(150).start();
                break;
            case 2:
                // Snaps the translation to the stored resting position, so the item ends exactly
                // where getTranX()/getTranY() say.
                view.setTranslationX(view.dragX);
                view.setTranslationY(view.dragY);
                break;
            case 3:
                view.badgeText.setVisibility(View.GONE);
                break;
        }
    }
}
