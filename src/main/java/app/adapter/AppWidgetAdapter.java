/*
 * Shows one app's widget providers as square preview cards and, on a tap, hands the chosen
 * provider to the widget picker. The listener is declared as the empty Listener type but is used
 * as a WidgetPickListener. That listener's dialog supplies both the HomeActivity and the model
 * passed on with the provider.
 */
package app.adapter;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.HomeActivity;

import java.util.ArrayList;

import app.widget2.WidgetPickListener;

/**
 * A row of preview cards, one per widget provider of one app, in the widget chooser. A tap
 * closes the chooser and opens that provider's preview in the widget sheet.
 */
public class AppWidgetAdapter extends RecyclerView.Adapter<AppWidgetAdapter.Holder> {
    /**
     * Declares no methods. The tap handler casts the listener to WidgetPickListener, so only
     * instances of that class can be passed here.
     */
    public interface Listener {
    }

    public final ArrayList<AppWidgetProviderInfo> widgets;
    public final Listener listener;

    public AppWidgetAdapter(ArrayList<AppWidgetProviderInfo> widgets, Listener listener) {
        this.widgets = widgets;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // At 1080 px wide each card is 432 px square, with 21 px margins and a corner radius of
        // 60.
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        CardView card = new CardView(parent.getContext());
        card.setRadius(width / 18f);
        card.setCardBackgroundColor(Color.parseColor("#eeeeee"));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width * 2 / 5, width * 2 / 5);
        params.setMargins(width / 50, width / 50, width / 50, width / 50);
        card.setLayoutParams(params);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        card.addView(image, -1, -1);
        return new Holder(card, image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppWidgetProviderInfo info = widgets.get(position);
        // The preview is loaded at the screen's density so the chosen resource matches the
        // display.
        holder.image.setImageDrawable(info.loadPreviewImage(holder.itemView.getContext(),
                holder.itemView.getResources().getDisplayMetrics().densityDpi));
        holder.itemView.setOnClickListener(v -> {
            WidgetPickListener pick = (WidgetPickListener) listener;
            // The dialog is dismissed before the preview opens. Its owner activity must be a
            // HomeActivity, or the cast below fails.
            pick.dialog.dismiss();
            ((HomeActivity) pick.dialog.getOwnerActivity()).workspace.widgetPickerView
                    .showWidgetPreview(pick.dialog.model, info);
        });
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(CardView card, ImageView image) {
            super(card);
            this.image = image;
        }
    }
}
