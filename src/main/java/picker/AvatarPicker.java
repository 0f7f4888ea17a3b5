package picker;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import adapter.ImageAdapter;
import avatar.AvatarGrid;
import data.ImageItem;

/**
 * Overlay for picking avatar (titled R.string.avatar) or background (R.string.bg_color) images:
 * a title over a grid of the images; cropped pictures are added to it.
 */
public class AvatarPicker extends LinearLayout {
    public final int titleRes;
    public ImageAdapter adapter;
    public final AvatarGrid grid;
    public final ArrayList<ImageItem> backgrounds = new ArrayList<>();

    public AvatarPicker(Context context, int titleRes) {
        super(context);
        this.titleRes = titleRes;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int w = getResources().getDisplayMetrics().widthPixels;
        TextView title = new TextView(context);
        title.setText(titleRes);
        title.setTextColor(Color.BLACK);
        // Unit 0 is pixels; the text is 5% of the width, e.g. 54 px at 1080 px.
        title.setTextSize(0, w * 5 / 100f);
        title.setPadding(w * 4 / 100, w * 4 / 100, w * 4 / 100, w * 2 / 100);
        addView(title, -1, -2);
        grid = new AvatarGrid(context);
        addView(grid, -1, -1);
    }

    public void addImage(String path) {
        // Appended, so the new item's position is size - 1 once it is added.
        grid.images.add(path);
        grid.adapter.notifyItemInserted(grid.images.size() - 1);
    }

    /** A background image at a position of the list (0 puts it first). */
    public void addItemAt(int index, ImageItem item) {
        // index must be 0 to size, or the add throws. addImage touches only grid.images, so after
        // it the two lists' indexes differ.
        backgrounds.add(index, item);
        grid.images.add(index, item.path);
        grid.adapter.notifyItemInserted(index);
    }

    public void dismiss() {
        animate().alpha(0f).setDuration(250L).withEndAction(() -> {
            // The parent check covers a second dismiss after the view is already gone.
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        }).start();
    }
}
