package app.folder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import app.drag.ViewStyle;
import app.icons.AppHelper;
import app.icons.ThemeUtils;
import app.icons.ViewAnimUtil;
import app.launcher.ui.BaseItemView;
import app.launcher.ui.FolderView;
import app.settings.DispatchClickListener;
import app.task.DispatchRunnable;
import app.ui2.BlurView;
import folder.FolderDragState;
import folder.FolderPager;
import folder.FolderResult;
import folder.FolderTitleView;

/**
 * Overlay of an open folder over the pager: the folder body (contentView, 77% by 85.7% of the
 * screen width, holding the folder's pages) and its title, which the pager adds and which is
 * editable in the RING style. The pager opens it from folderIcon and feeds it the drag (touchX,
 * touchY, draggedView, dragging: inside the body); leaving the body closes it (dragState).
 */
public class FolderOverlay extends RelativeLayout {
    public final RelativeLayout contentView;
    public final FolderPager pager;
    public final FolderDragState dragState;
    public FolderTitleView titleView;
    public FolderView folderIcon;
    public BaseItemView draggedView;
    public BlurView blurView;
    public FolderResult listener;
    public ViewStyle style = ViewStyle.DEFAULT;
    public int[] location;
    public int screenHeight;
    public float touchX;
    public float touchY;
    public boolean dragging;

    public FolderOverlay(Context context) {
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;
        contentView = new RelativeLayout(context);
        // Taps on the body stay there; a tap beside it closes the folder.
        contentView.setClickable(true);
        // Children are cut at the body's bounds while it scales.
        contentView.setClipChildren(true);
        // The body starts at icon size (15 of 77) and invisible; the pager grows it out of the icon.
        contentView.setAlpha(0.0F);
        contentView.setScaleX(15.0F / 77.0F);
        contentView.setScaleY(15.0F / 77.0F);
        // 77% wide and 85.7% of the width high: 831 x 925 px on a 1080 px screen.
        addView(contentView, width * 77 / 100, (int) (width * 85.7F / 100.0F));
        pager = new FolderPager(context);
        contentView.addView(pager, -1, -1);
        // The drag state calls close when a drag leaves the body.
        dragState = new FolderDragState(pager, this::close);
        // The colour is read once here; a theme change needs updateTheme called again.
        updateTheme();
        setOnClickListener(v -> close());
    }

    public void setFolderResult(FolderResult listener) {
        this.listener = listener;
    }

    public void setViewDrag(BaseItemView view) {
        draggedView = view;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The title is added later by the pager, so its click hook is set when it arrives.
        if (child == titleView) {
            titleView.setOnClickListener(new DispatchClickListener(this));
        }
    }

    /**
     * In the RING style a tap on the title starts renaming: all text selected, keyboard shown.
     */
    public void onTitleClick() {
        if (style == ViewStyle.RING) {
            // Typing then replaces the whole folder name.
            titleView.setSelectAllOnFocus(true);
            titleView.requestFocus();
            titleView.setSelected(true);
            ViewAnimUtil.showKeyboard(getContext(), titleView);
        }
    }

    public void updateTheme() {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Corners are 1/12 of the width, 90 px on a 1080 px screen; b0 alpha keeps the body
        // translucent.
        contentView.setBackground(AppHelper.createRoundedBackground(
                Color.parseColor(ThemeUtils.isLightTheme(getContext()) ? "#b0ffffff" : "#b0333333"), width / 12f));
    }

    /**
     * Shrinks the body back into the folder icon and fades the title and blur; at the end
     * DispatchRunnable kind 23 applies the title and puts the folder back.
     */
    public void close() {
        // Queued drag runnables are dropped first so none fires while or after the folder closes.
        dragState.handler.removeCallbacks(dragState.closeRunnable);
        dragState.handler.removeCallbacks(dragState.prevRunnable);
        dragState.handler.removeCallbacks(dragState.nextRunnable);
        // Title and blur are set by the pager after construction and may still be null.
        if (titleView != null) {
            titleView.clearFocus();
            ViewAnimUtil.hideKeyboard(getContext(), titleView);
            titleView.animate().alpha(0.0F).setDuration(250L).start();
        }
        if (blurView != null) {
            blurView.animate().alpha(0.0F).setDuration(250L).withEndAction(() -> blurView.setVisibility(GONE)).start();
        }
        if (folderIcon != null) {
            // The folder icon returns to full size at its own resting translation.
            folderIcon.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).translationX(folderIcon.getTranX()).translationY(folderIcon.getTranY())
                    .setDuration(250L).start();
        }
        // Same scale as at construction, so the next open starts from icon size again.
        float scale = 15.0F / 77.0F;
        // Without a saved location the body shrinks in place; only this animation carries the end
        // action.
        contentView.animate().alpha(0.0F).scaleX(scale).scaleY(scale)
                .translationX(location != null ? location[0] : contentView.getTranslationX())
                .translationY(location != null ? location[1] : contentView.getTranslationY())
                .setDuration(250L).withEndAction(new DispatchRunnable(this)).start();
    }
}
