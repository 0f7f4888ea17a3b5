package adapter;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Square thumbnails of image files (paths), for the avatar pickers. The list is the caller's:
 * an image added to it shows once the adapter is told of the insert.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> items;
    public final int side;

    public ImageAdapter(List<String> items, int side) {
        this.items = items;
        this.side = side;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The side is in pixels in both directions, and CENTER_CROP fills the square without
        // stretching.
        image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        return new RecyclerView.ViewHolder(image) {};
    }

    /**
     * If BitmapFactory cannot decode the path it returns null, which leaves the cell empty rather
     * than showing the recycled holder's old picture.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
