package avatar;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.ImageAdapter;

/** Grid of avatar images (file paths), four a row; a cropped image is appended to it. */
public class AvatarGrid extends RecyclerView implements PendingView {
    public final List<String> images = new ArrayList<>();
    public final ImageAdapter adapter;

    public AvatarGrid(Context context) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, 4));
        // Each cell is 20% of the screen width: 216 px on a 1080 px screen, so four cells fill
        // 80%.
        final int side = getResources().getDisplayMetrics().widthPixels * 20 / 100;
        adapter = new ImageAdapter(images, side);
        setAdapter(adapter);
    }
}
