/*
 * A centred horizontal row of page dots. Callers fill the public dots list, and each setter
 * repaints every dot: the selected one gets selectedDotRes and the others defaultDotRes.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dortanix.launcheriphone.R;

import java.util.ArrayList;

public class PageDotsView extends LinearLayout {
    public final ArrayList<View> dots = new ArrayList<>();
    public int defaultDotRes=R.drawable.dot_default;
    public int selectedDotRes=R.drawable.dot_choose;

    public final int screenWidth;

    @SuppressLint("WrongConstant")
    public PageDotsView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    public void setPageShow(int selectedPage) {
        // Takes a 1-based page number, so setPageShow(1) highlights dots[0]; a value below 1 or
        // beyond the dot count leaves every dot unchanged.
        selectedPage -= 1;
        if(selectedPage < 0 || selectedPage >= this.dots.size()) return;
        for (int i = 0; i < this.dots.size(); i++) {
            this.dots.
                    get(i).
                    setBackgroundResource(i == selectedPage ? this.selectedDotRes : this.defaultDotRes);
        }
    }
    /**
     * Takes a 0-based index with no range check; an index outside the list matches no dot, so
     * every dot gets the default drawable.
     */
    public void setPageShowFolder(int selectedPage) {
        for (int i = 0; i < this.dots.size(); i++) {
            this.dots.
                    get(i).
                    setBackgroundResource(i == selectedPage ? this.selectedDotRes : this.defaultDotRes);
        }
    }
}
