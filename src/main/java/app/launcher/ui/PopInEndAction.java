package app.launcher.ui;

/**
 * After a FolderView's pop-in scale animation, puts back the pivot it had before.
 */
public class PopInEndAction implements Runnable {
    public final FolderView view;
    public final float pivotX;
    public final float pivotY;

    public PopInEndAction(FolderView view, float pivotX, float pivotY) {
        this.view = view;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void run() {
        // Restores the pivot saved at construction, so later scales and rotations turn about the
        // old point again.
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
    }
}
