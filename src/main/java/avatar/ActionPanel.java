package avatar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Panel of actions shown over the pager; close() slides it away and detaches it. */
public class ActionPanel extends LinearLayout {
    public ActionPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void close() {
        // Slides down by its own height while fading, then detaches only if it is still attached
        // when the animation ends.
        animate().translationY(getHeight()).alpha(0f).setDuration(300L).withEndAction(() -> {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        }).start();
    }
}
