package item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import widgethost.LauncherWidgetHostView;

/** Card hosting a real Android app widget; the pager binds its host view into container. */
public class SystemWidgetView extends WidgetView {
    public LauncherWidgetHostView hostView;
    public FrameLayout container;

    public SystemWidgetView(Context context) {
        super(context);
    }

    /** A rebuilt card (after a rename) takes the bound host view into its new container. */
    @Override
    public void bind() {
        // A new container on every bind.
        container = new FrameLayout(getContext());
        cardView.addView(container, -1, -1);
        // A view takes one parent, so the host view leaves its old container before joining this
        // one.
        if (hostView != null) {
            ((ViewGroup) hostView.getParent()).removeView(hostView);
            container.addView(hostView, -1, -1);
        }
    }

    public LauncherWidgetHostView getAppWidgetHostView() {
        return hostView;
    }
}
