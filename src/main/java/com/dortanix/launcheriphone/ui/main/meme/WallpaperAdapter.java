/*
 * The adapter reads wallpapers straight from the activity by casting its context. It must
 * therefore be built with a WallpaperActivity, and the list should be filled before the adapter is
 * attached, as onCreate does. Each bind gives the cell's ImageView a fresh
 * WallpaperOptionClickListener that carries the adapter and the cell's position.
 */
package com.dortanix.launcheriphone.ui.main.meme;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortanix.launcheriphone.R;

import app.settings.WallpaperOptionClickListener;

/**
 * Cells of the wallpaper grid: 0 picks from the gallery, 1 is the bundled default_wp1, 2 on are
 * the activity's wallpapers. Each cell is a screen-shaped thumbnail a quarter of the width wide.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    public final Context context;
    public final DisplayMetrics displayMetrics;

    public WallpaperAdapter(WallpaperActivity activity) {
        this.context = activity;
        this.displayMetrics = activity.getResources().getDisplayMetrics();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // The cell keeps the screen's aspect ratio. At 1080 × 2340 the width is 270 and the height
        // is 270 × 2340 / 1080 = 585. Multiplying before dividing keeps integer rounding to one
        // step.
        int width = displayMetrics.widthPixels / 4;
        int height = width * displayMetrics.heightPixels / displayMetrics.widthPixels;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // Views are recycled, so each branch resets the scale type it needs.
        if (position == 0) {
            // Cancels any Glide load still headed for a recycled view, so a late wallpaper cannot
            // replace the pick icon.
            Glide.with(context).clear(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setBackgroundColor(Color.DKGRAY);
            imageView.setImageResource(R.drawable.ic_pick_photo);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Positions from 2 on are shifted past the two fixed cells; for example, position 3
            // shows wallpapers.get(1).
            Object source = position == 1 ? (Object) R.drawable.default_wp1
                    : ((WallpaperActivity) context).wallpapers.get(position - 2).source;
            Glide.with(context).load(source).into(imageView);
        }
        imageView.setOnClickListener(new WallpaperOptionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Two fixed cells (the gallery pick and the bundled default) plus one cell per asset
        // wallpaper.
        return 2 + ((WallpaperActivity) context).wallpapers.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView itemView) {
            super(itemView);
        }
    }
}
