package app.drag;

import android.view.View;

/// đặt lại kiểu hiển thị mặc định khi nhấn
public final class ResetClickListener
        implements View.OnClickListener {
    public final AppPager owner;

    public ResetClickListener(AppPager home) {
        owner = home;
    }

    /**
     * The style is set before applyStyle runs, so the redraw uses DEFAULT.
     */
    @Override
    public final void onClick(View view) {
        owner.statusView = ViewStyle.DEFAULT;
        owner.applyStatus();
    }
}
