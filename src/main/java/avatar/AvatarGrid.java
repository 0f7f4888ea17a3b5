package avatar;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Grid of avatar images (file paths), four a row; a cropped image is appended to it. */
public class AvatarGrid extends RecyclerView implements PendingView {
    public final List<String> images = new ArrayList<>();
    public final Adapter<ViewHolder> adapter;

    public AvatarGrid(Context context) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, 4));
        final int side = getResources().getDisplayMetrics().widthPixels * 20 / 100;
        adapter = new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new LayoutParams(side, side));
                return new ViewHolder(image) {};
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        };
        setAdapter(adapter);
    }
}
