package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.icons.AppHelper;
import app.iconmodel.IconItem;
import app.launcher.icon.ChangeIconDialog;
import app.launcher.icon.IconPickerDialog;
import app.task.BackgroundTask;

/**
 * The icon catalogue (assets/icon.json) as the grid of the icon picker. The list loads off the
 * main thread (BackgroundTask kind 16). A tapped icon becomes the custom icon of the change-icon
 * screen's app: its picture is written to a file that BackgroundTask kind 9 rounds and saves, as
 * a gallery image is.
 */
public class IconGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The picker that holds the grid. */
    public interface IconGridListener {
    }

    public final IconGridListener listener;
    public final ArrayList<IconItem> icons = new ArrayList<>();

    public IconGridAdapter(IconGridListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The catalogue is loaded only once; reattaching the adapter after the load keeps the
        // icons it already has.
        if (icons.isEmpty()) {
            // The handler runs on the main looper, so the list changes and notify happen on the UI
            // thread. message.obj must hold an ArrayList of IconItem.
            Handler handler = new Handler(Looper.getMainLooper(), message -> {
                icons.addAll((ArrayList<IconItem>) message.obj);
                notifyDataSetChanged();
                return true;
            });
            new Thread(new BackgroundTask(recyclerView.getContext(), handler)).start();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        // Three icons a row in the picker's 77% wide panel: 15% icons with 3% padding.
        int padding = width * 3 / 100;
        ImageView image = new ImageView(parent.getContext());
        image.setPadding(padding, padding, padding, padding);
        // At 1080 px wide a cell is 226 px with 32 px padding on each side.
        image.setLayoutParams(new RecyclerView.LayoutParams(width * 21 / 100, width * 21 / 100));
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(image) {};
        image.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                pick(v.getContext(), icons.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawableOf(holder.itemView.getContext(), icons.get(position)));
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    private static int drawableOf(Context context, IconItem icon) {
        // getIdentifier returns 0 when no drawable has that name, so the cell shows no picture and
        // decodeResource gives null.
        return context.getResources().getIdentifier(icon.icon, "drawable", context.getPackageName());
    }

    private void pick(Context context, IconItem icon) {
        // The listener must be an IconPickerDialog whose pickIconListener is a ChangeIconDialog.
        ChangeIconDialog dialog = (ChangeIconDialog) ((IconPickerDialog) listener).pickIconListener;
        // A save still running keeps the item, as on the screen's own rows.
        if (dialog.pending) {
            return;
        }
        // The dialog is hidden even when the decode or the write fails below.
        dialog.hide();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableOf(context, icon));
        // The millisecond time in the name gives each pick its own file.
        String path = AppHelper.getIconDir(context) + "/pick" + System.currentTimeMillis() + ".png";
        if (bitmap != null && AppHelper.saveBitmap(path, bitmap)) {
            // pending is set only once a save thread is started. A failed decode or write leaves
            // it false, so the next pick is still accepted.
            dialog.pending = true;
            new Thread(new BackgroundTask(dialog, path)).start();
        }
    }
}
