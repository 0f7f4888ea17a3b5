/*
 * Dialog listing the widgets one app offers: it shows the app's icon and label, then a horizontal
 * RecyclerView of the AppWidgetProviderInfo entries from the WidgetData model. The layout is
 * inflated in onCreate, so its views exist only once the dialog is created. Picks go to a
 * WidgetPickListener bound to this dialog, and the Cancel label cancels it.
 */
package app.widget2;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import java.util.ArrayList;

import app.adapter.AppWidgetAdapter;

import app.dialog.BaseDialog;

import app.icons.AppHelper;

import app.picker.WidgetData;

public class WidgetChooserDialog extends BaseDialog {
    public final WidgetData model;
    public final Listener listener;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_choose_widget);
        LinearLayout ll = findViewById(R.id.ll);
        ll.setBackground(AppHelper.createScreenRoundedBackground(this.getContext(), Color.parseColor("#eaffffff")));
        this.findViewById(R.id.tv_cancel).setOnClickListener(new DialogCancelListener(this));
        // The icon is sized to 12.5% of the screen width, for example 135 px on a 1080 px screen.
        AppHelper.loadIcon((ImageView) this.findViewById(R.id.im_icon), this.model.appInfo,
                (int) (this.getContext().getResources().getDisplayMetrics().widthPixels * 12.5F / 100.0F));
        TextM tvName = this.findViewById(R.id.tv_name);
        tvName.setText(this.model.appInfo.label);
        RecyclerView rvPreview = this.findViewById(R.id.rv_preview);
        ArrayList<AppWidgetProviderInfo> widgets = this.model.providers;
        WidgetPickListener pickListener = new WidgetPickListener(this);
        AppWidgetAdapter adapter = new AppWidgetAdapter(widgets, pickListener);
        rvPreview.setAdapter(adapter);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the previews scroll sideways in
        // their given order.
        rvPreview.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
    }

    /**
     * Type of the listener the dialog stores; it declares no methods.
     */
    public interface Listener {
    }

    public WidgetChooserDialog(Context context, WidgetData model, Listener listener) {
        super(context);
        this.model = model;
        this.listener = listener;
        // Cancelable, so a back press also closes the dialog.
        this.setCancelable(true);
    }
}
