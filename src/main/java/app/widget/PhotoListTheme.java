/*
 * Photo list widget theme holding a position index and a final, initially empty list of photo
 * strings, stored under pos and arrPhoto.
 */
package app.widget;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import app.launcher.AppItemInfo;

public class PhotoListTheme extends AppItemInfo {

    @SerializedName("pos")
    public int position;
    @SerializedName("arrPhoto")
    public final ArrayList<String> photos = new ArrayList<>();

    public PhotoListTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
    }
}
