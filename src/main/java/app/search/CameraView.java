package app.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.drag.AppPager;
import app.icons.AppHelper;
import app.lists.CameraAdapter;
import app.ui2.AppListController;

/**
 * Bottom sheet over the pager listing the installed camera apps; the backdrop, Cancel and a
 * downward swipe close it, like SearchOverlay.
 */
@SuppressLint("WrongConstant")
public class CameraView extends RelativeLayout {
    public final RelativeLayout container;
    public final CameraAdapter adapter;
    public AppPager host;

    @SuppressLint("ResourceType")
    public CameraView(Context context) {
        super(context);
        setOnClickListener(new DialogCloseListener(this));
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = (int) (width * 4.5f / 100);

        container = new RelativeLayout(context);
        container.setBackground(AppHelper.createTopRoundedBackground(Color.parseColor("#1c1c1e"), width * 21 / 100));
        LayoutParams params = new LayoutParams(-1, -2);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(container, params);

        TextView cancelText = new TextM(context);
        cancelText.setId(347);
        cancelText.setOnClickListener(new DialogDismissListener(this));
        cancelText.setText(R.string.cancel);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.0f * width / 100);
        cancelText.setTextColor(Color.parseColor("#e6a651"));
        cancelText.setPadding(padding, padding, padding, padding / 2);
        LayoutParams cancelParams = new LayoutParams(-2, -2);
        cancelParams.addRule(ALIGN_PARENT_END);
        container.addView(cancelText, cancelParams);

        RecyclerView recyclerView = new RecyclerView(context, null);
        adapter = new CameraAdapter(new DialogItemListener(this));
        adapter.items.addAll(context.getPackageManager().queryIntentActivities(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), 0));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        LayoutParams listParams = new LayoutParams(-1, -2);
        listParams.addRule(BELOW, cancelText.getId());
        listParams.setMargins(0, 0, 0, padding * 2);
        container.addView(recyclerView, listParams);

        new AppListController(recyclerView, container, true, new DialogRemoveCallback(this));
    }

    /** host must be set first: the sheet slides down by its height, then TaskRunnable detaches it. */
    public void hide() {
        container.animate()
                .translationY(host.getHeight())
                .setDuration(350)
                .setInterpolator(new DecelerateInterpolator(1.3f))
                .withEndAction(new TaskRunnable(this))
                .start();
    }
}
