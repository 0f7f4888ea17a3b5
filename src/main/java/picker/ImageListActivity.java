package picker;

import android.app.Activity;

import java.util.List;

import avatar.AvatarGrid;

/** Screen listing the images saved under the app's "photo" folder, newest last. */
public class ImageListActivity extends Activity {
    public AvatarGrid listView;
    /**
     * No field is set in this class itself.
     */
    public List<String> items;
}
