package app.drag;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

/// bộ điều khiển kéo thả: các vùng kéo ở mép, lật trang khi kéo đến mép
/// và báo mục đang hover cho trang hiện tại.
@SuppressLint({"WrongConstant"})
public class DragController {
    // Zones and item views start hidden and appear only through showZones.
    public final AppPager host;
    public final ArrayList<View> itemViews;
    public final View leftZone;
    public final View rightZone;
    public final Handler handler;
    public final Runnable hoverRunnable;
    public final Runnable flipRunnable;
    // Index into itemViews of the last hovered item, set by DragMoveListener.
    public int hoverIndex;
    /// true khi vùng kéo đang vào là leftZone (lật về trang trước)
    public boolean flipBack;
    public View ghostView;
    public DragListenerCallback listener;

    /// callback nhận sự kiện kéo
    public interface DragListenerCallback {
    }

    public DragController(AppPager host) {
        // Both tasks must exist before the listeners can post them.
        hoverRunnable = new DelayedDragTask(this, 0);
        flipRunnable = new DelayedDragTask(this, 1);
        this.host = host;
        itemViews = new ArrayList<>();
        leftZone = new View(host.getContext());
        leftZone.setVisibility(View.GONE);
        leftZone.setOnDragListener(new DragTargetListener(this));
        rightZone = new View(host.getContext());
        rightZone.setVisibility(View.GONE);
        rightZone.setOnDragListener(new DragTargetListener(this));
        // The Handler is bound to the constructing thread's looper, so the controller must be
        // built on the UI thread.
        handler = new Handler();
    }

    /// hiện tất cả các vùng kéo
    public void showZones() {
        leftZone.setVisibility(View.VISIBLE);
        rightZone.setVisibility(View.VISIBLE);
        for (View itemView : itemViews) {
            itemView.setVisibility(View.VISIBLE);
        }
    }
}
