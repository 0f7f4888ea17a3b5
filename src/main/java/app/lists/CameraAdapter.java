package app.lists;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.custom.TextM;

import java.util.ArrayList;
import java.util.List;

import app.search.DialogItemListener;

/**
 * Rows of the camera sheet: the installed camera apps. A tapped one opens and the sheet closes.
 */
public class CameraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Holds the sheet the list belongs to. */
    public interface Listener {
    }

    public final Listener listener;
    public final List<ResolveInfo> items = new ArrayList<>();

    public CameraAdapter(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        TextView row = new TextM(parent.getContext());
        row.setTextColor(Color.WHITE);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 4.0F / 100);
        row.setCompoundDrawablePadding(width * 3 / 100);
        row.setPadding(width * 45 / 1000, width / 50, width * 45 / 1000, width / 50);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ResolveInfo info = items.get(position);
        final TextView row = (TextView) holder.itemView;
        final Context context = row.getContext();
        PackageManager pm = context.getPackageManager();
        int size = context.getResources().getDisplayMetrics().widthPixels * 9 / 100;
        Drawable icon = info.loadIcon(pm);
        icon.setBounds(0, 0, size, size);
        row.setCompoundDrawablesRelative(icon, null, null, null);
        row.setText(info.loadLabel(pm));
        row.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ((DialogItemListener) listener).camera.hide();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
