/*
 * Parcelable creator that rebuilds SwitchView.SavedState from a Parcel and allocates typed arrays
 * of it.
 */
package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortanix.launcheriphone.ui.main.meme.SwitchView;

final public
class SwitchStateCreator implements Parcelable.Creator {
    @Override
    public
    Object createFromParcel(Parcel source) {
        return new SwitchView.SavedState(source);
    }

    @Override
    public
    Object[] newArray(int size) {
        return new SwitchView.SavedState[size];
    }
}
