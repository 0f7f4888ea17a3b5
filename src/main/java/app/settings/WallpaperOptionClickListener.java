/*
 * Handles a tap on one tile of the wallpaper grid, branching on its adapter position. Position 0
 * opens an image chooser, position 1 loads a bundled drawable, and higher positions load an entry
 * from the activity's wallpaper list. Each load is decoded at screen size and delivered to a
 * WallpaperLoadCallback.
 */
package app.settings;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.ui.main.meme.WallpaperActivity;
import com.dortanix.launcheriphone.ui.main.meme.WallpaperAdapter;

import java.util.Objects;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

final public
class WallpaperOptionClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;


    /**
     * Adapter position captured at construction and read on every click.
     */
    public final int position;

    @Override
    final
    public
    void onClick(View view) {
        WallpaperActivity activity = (WallpaperActivity) this.adapter.context;
        Objects.requireNonNull(activity);
        // Stays 0 unless position 1 sets a resource, so the chooser path returns before any Glide
        // load starts.
        int id = 0;
        if (position < 2) {
            if (position == 0) {
                try {

                    Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    getIntent.setType("image/*");

                    Intent pickIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setType("image/*");

                    // The chooser offers GET_CONTENT apps and adds the gallery ACTION_PICK intent
                    // as an extra initial choice.
                    Intent chooserIntent = Intent.createChooser(getIntent, "Select Image");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});

                    activity.startActivityForResult(chooserIntent, 5);

                } catch (Exception e) {
                    // A launch failure is only logged; id is still 0, so the method returns next.
                    Log.e(e.getClass().getName(), e.getMessage(), e);
                }
            } else if (position == 1)
                id = R.drawable.default_wp1;
            if (id == 0) return;
            activity.showProgress(true);
            RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(activity).load(id);
            BaseRequestOptions<RequestOptions> glideRequestOptions = new RequestOptions();
            DisplayMetrics metrics = this.adapter.displayMetrics;
            // Decoding is sized to the full display, for example 1080 by 2340 pixels on a screen
            // of that size.
            RequestBuilder<Drawable> g = request.apply(glideRequestOptions.override(metrics.widthPixels, metrics.heightPixels));
            g.into(new WallpaperLoadCallback(activity));
        } else {

            // The first two tiles are fixed options, so position 5 maps to wallpapers index 3.
            int pos = position - 2;
            if (activity.wallpapers.isEmpty()) return;
            activity.showProgress(true);
            RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(activity).load(activity.wallpapers.get(pos).source);
            BaseRequestOptions<RequestOptions> glideRequestOptions = new RequestOptions();
            DisplayMetrics metrics = this.adapter.displayMetrics;
            RequestBuilder<Drawable> g = request.apply(glideRequestOptions.override(metrics.widthPixels, metrics.heightPixels));
            g.into(new WallpaperLoadCallback(activity));
        }
    }


    public WallpaperOptionClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
