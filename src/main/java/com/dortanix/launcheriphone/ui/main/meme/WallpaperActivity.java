/*
 * onCreate first lists the asset wallpapers into wallpapers, which the adapter reads for every
 * cell from 2 on. It then builds the screen: a preview above a horizontal strip of thumbnails. A
 * gallery result with request 5 is decoded by Glide at screen size into a WallpaperLoadCallback.
 * Tapping the set button starts loading and runs WallpaperTask mode 0 on a new thread.
 * onWallpaperSet hides the button and runs mode 1 on the thread that calls it.
 */
package com.dortanix.launcheriphone.ui.main.meme;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.settings.SpacingDecoration;
import app.settings.WallpaperLoadCallback;
import app.settings.WallpaperTask;

/**
 * Wallpaper chooser: a preview over a grid (gallery, the bundled default, then the wallpapers in
 * assets/wallpapers). A loaded choice shows the set button, which applies it through
 * WallpaperManager off the UI thread.
 */
public class WallpaperActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public Drawable wallpaperDrawable;
    public ImageView preview;
    public final List<Wallpaper> wallpapers = new ArrayList<>();
    /**
     * The set button: shown once a wallpaper is loaded, hidden again once it is applied.
     */
    public TextView wallpaperTarget;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // list() returns bare file names, each turned into an android_asset URI that Glide can
            // load. If listing fails the error is swallowed, the list stays empty and the grid
            // shows only its two fixed cells.
            for (String name : getAssets().list("wallpapers")) {
                wallpapers.add(new Wallpaper("file:///android_asset/wallpapers/" + name));
            }
        } catch (Exception ignored) {
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = width / 25;
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.BLACK);

        FrameLayout top = new FrameLayout(this);
        // Zero height with weight 1 gives the preview all the height the thumbnail strip leaves.
        content.addView(top, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        top.addView(preview, -1, -1);
        wallpaperTarget = new TextM(this);
        wallpaperTarget.setText(R.string.set_wallpaper);
        wallpaperTarget.setTextColor(Color.WHITE);
        wallpaperTarget.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 4.5F / 100);
        // A translucent black backing keeps the white text readable over any wallpaper.
        wallpaperTarget.setBackgroundColor(Color.parseColor("#99000000"));
        wallpaperTarget.setPadding(padding, padding / 2, padding, padding / 2);
        // Stays hidden until a wallpaper has loaded.
        wallpaperTarget.setVisibility(View.GONE);
        wallpaperTarget.setOnClickListener(v -> {
            // Disables the button before the thread starts, so taps made while the task runs do
            // not start a second one.
            setLoading(true);
            new Thread(new WallpaperTask(this, 0)).start();
        });
        top.addView(wallpaperTarget, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // A quarter of the padding between cells, for example 10 px on a 1080 px screen.
        grid.addItemDecoration(new SpacingDecoration(padding / 4));
        grid.setAdapter(new WallpaperAdapter(this));
        content.addView(grid, -1, -2);

        // Inflated without a parent, then the wallpaper layout is placed inside its body frame.
        ViewGroup base = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_base_layout, null, false);
        ((FrameLayout) base.findViewById(R.id.body)).addView(content, -1, -1);
        setContentView(base);
    }

    /**
     * Request 5 is the gallery pick of the first grid cell.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The progress indicator shows while Glide decodes the picked image.
            showProgress(true);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // override() sizes the decoded image to the screen's pixel dimensions rather than the
            // photo's full size.
            Glide.with(this).load(data.getData()).override(metrics.widthPixels, metrics.heightPixels)
                    .into(new WallpaperLoadCallback(this));
        }
    }

    public void onWallpaperLoaded(WallpaperActivity activity) {
        // Acts on the button of the activity passed in, not on this instance's field.
        activity.wallpaperTarget.setVisibility(View.VISIBLE);
    }

    public void setLoading(boolean loading) {
        showProgress(loading);
        // The button is disabled exactly while loading is shown.
        wallpaperTarget.setEnabled(!loading);
    }

    /**
     * Runs WallpaperTask mode 1 by calling run() directly, so it executes on whichever thread
     * calls this method.
     */
    public void onWallpaperSet(TextView target) {
        target.setVisibility(View.GONE);
        Toast.makeText(this, R.string.complete, Toast.LENGTH_SHORT).show();
        // Records the change time and ends loading.
        new WallpaperTask(this, 1).run();
    }

    /**
     * One wallpaper of the grid; source is what Glide loads.
     */
    public static class Wallpaper {
        public final String source;

        public Wallpaper(String source) {
            this.source = source;
        }
    }
}
