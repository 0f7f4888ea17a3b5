/*
 * Full-screen overlay holding a centered, rounded panel for picking an icon: a three-column grid
 * from IconGridAdapter fills the top, and Cancel and Gallery buttons split the bottom edge. A 1x1
 * invisible anchor view, centered horizontally, lets the two buttons sit on either side of the
 * midline. Cancel goes through CancelClickListener to the listener stored by setPickIconResult.
 */
package app.launcher.icon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.R;

import app.adapter.IconGridAdapter;
import app.icons.AppHelper;
import app.ui2.StyledTextView;
import app.util.RelativeParams;

public class IconPickerDialog extends RelativeLayout implements IconGridAdapter.IconGridListener {
    public PickIconListener pickIconListener;
    public static final int DEFAULT_MODE = 0;


    public interface PickIconListener {
    }

    @SuppressLint("ResourceType")
    public IconPickerDialog(Context context) {
        super(context);
        // A click listener makes the overlay clickable, so taps outside the panel are consumed
        // instead of reaching views underneath.
        this.setOnClickListener(NoOpClickListener.INSTANCE);
        this.setBackgroundColor(Color.parseColor("#40000000"));
        int pix = getResources().getDisplayMetrics().widthPixels;

        RelativeLayout dialogLayout = new RelativeLayout(context);
        dialogLayout.setBackground(AppHelper.createRoundedBackground(Color.parseColor("#eeeeee"), pix / 10));
        // The panel size derives from screen width, e.g. a 1080 px screen gives an 831 x 1260 px
        // panel.
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(pix * 77 / 100, pix * 7 / 6);
        dialogParams.addRule(CENTER_IN_PARENT);
        addView(dialogLayout, dialogParams);

        View fakeView = new View(context);
        // Ids 1 and 12 let the START_OF, END_OF and ABOVE rules below refer to these views.
        fakeView.setId(1);
        RelativeLayout.LayoutParams fakeParams = new RelativeLayout.LayoutParams(1, 1);
        fakeParams.addRule(CENTER_HORIZONTAL);
        dialogLayout.addView(fakeView, fakeParams);

        int pix5 = pix * 3 / 100;
        TextView cancelTv = new StyledTextView(context);
        cancelTv.setOnClickListener(new CancelClickListener(this));
        cancelTv.setText(R.string.cancel);
        cancelTv.setTextColor(getResources().getColor(R.color.tv_cancel));
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, pix / 28);
        cancelTv.setGravity(Gravity.CENTER_HORIZONTAL);
        cancelTv.setPadding(0, pix5, 0, pix5);
        // Each button spans from its parent edge to the anchor, so the two halves meet at the
        // center; both use 3% of the width as vertical padding, e.g. 32 px on a 1080 px screen.
        RelativeLayout.LayoutParams cancelParams = RelativeParams.withRule(-1, -2, ALIGN_PARENT_BOTTOM);
        cancelParams.addRule(START_OF, fakeView.getId());
        dialogLayout.addView(cancelTv, cancelParams);

        TextView galleryTv = new StyledTextView(context);
        galleryTv.setId(12);
        galleryTv.setOnClickListener(new GalleryClickListener(this));
        galleryTv.setText(R.string.gallery);
        galleryTv.setTextColor(getResources().getColor(R.color.tv_cancel));
        galleryTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, pix / 28);
        galleryTv.setGravity(Gravity.CENTER_HORIZONTAL);
        galleryTv.setPadding(0, pix5, 0, pix5);
        RelativeLayout.LayoutParams galleryParams = RelativeParams.withRule(-1, -2, ALIGN_PARENT_BOTTOM);
        galleryParams.addRule(END_OF, fakeView.getId());
        dialogLayout.addView(galleryTv, galleryParams);

        int pix25 = pix / 25;
        RecyclerView gridView = new RecyclerView(context, null);
        gridView.setPadding(pix25, pix25, pix25, pix25);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(-1, -1);
        // The grid sits above the Gallery text, which has the same text size and padding as
        // Cancel, so it clears both buttons.
        gridParams.addRule(ABOVE, galleryTv.getId());
        dialogLayout.addView(gridView, gridParams);

        gridView.setAdapter(new IconGridAdapter(this));
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));

    }

    /**
     * Must be called before Cancel is tapped, since CancelClickListener casts this listener and
     * calls hide() on it.
     */
    public void setPickIconResult(PickIconListener pickIconListener) {
        this.pickIconListener = pickIconListener;
    }
}
