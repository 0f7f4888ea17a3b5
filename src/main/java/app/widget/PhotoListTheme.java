package app.widget;

import java.util.ArrayList;

import app.config.ConfigKey;
import app.model.AppItemInfo;

/**
 * Photo widget theme; position picks an entry in photos, and the list is final and changed in
 * place.
 */
public class PhotoListTheme extends AppItemInfo {

    @ConfigKey("pos")
    public int position;
    @ConfigKey("arrPhoto")
    public final ArrayList<String> photos = new ArrayList<>();

    public PhotoListTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
    }
}
