/*
 * Click listener that forwards every click on its view to the owning AppPager's showWidgetPicker.
 */
package app.drag;

import android.view.View;

/// mở trình chỉnh sửa khi nhấn
public final class ButtonClickListener
        implements View.OnClickListener {
    public final AppPager owner;

    public ButtonClickListener(AppPager home) {
        owner = home;
    }

    @Override
    public final void onClick(View view) {
        owner.showWidgetPicker();
    }
}
