/*
 * Lays out each photo as a square frame holding the picture and a delete badge, and loads the
 * picture from its file path with Glide when bound. Both click listeners are attached once per
 * holder and pass the holder's layout position to the listener. The listener owns the list and any
 * change made to it.
 */
package app.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortanix.launcheriphone.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Strip of photo thumbnails (file paths, loaded with Glide); a tap reports onPhotoClick and the
 * corner delete button onPhotoDelete, with the row's position. The list is the caller's.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {
    public interface PhotoClickListener {
        void onPhotoClick(int index);

        void onPhotoDelete(int index);
    }

    public final ArrayList<String> photoPaths;
    public final PhotoClickListener listener;

    public PhotoAdapter(ArrayList<String> photoPaths, PhotoClickListener listener) {
        this.photoPaths = photoPaths;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        // At 1080 px wide a frame is 216 px square with 10 px side margins, and the delete badge
        // is 72 px in the top end corner.
        int size = width / 5;
        FrameLayout frame = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(width / 100, 0, width / 100, 0);
        frame.setLayoutParams(params);
        ImageView photo = new ImageView(parent.getContext());
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(photo, -1, -1);
        ImageView delete = new ImageView(parent.getContext());
        delete.setImageResource(R.drawable.ic_del);
        // Added after the photo, so the FrameLayout draws the badge on top of it.
        frame.addView(delete, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.END | Gravity.TOP));
        Holder holder = new Holder(frame, photo);
        // The position is read at click time, so a holder rebound to another path reports the row
        // it shows now.
        frame.setOnClickListener(v -> listener.onPhotoClick(holder.getLayoutPosition()));
        delete.setOnClickListener(v -> listener.onPhotoDelete(holder.getLayoutPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Glide.with(view) ties the load to that view's lifecycle, and loading into the same view
        // replaces any request left from its earlier binding.
        Glide.with(holder.photo).load(new File(photoPaths.get(position))).into(holder.photo);
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView photo;

        public Holder(FrameLayout frame, ImageView photo) {
            super(frame);
            this.photo = photo;
        }
    }
}
