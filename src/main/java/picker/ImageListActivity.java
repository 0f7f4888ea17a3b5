package picker;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.task.DispatchRunnable;
import avatar.AvatarGrid;

/** Screen listing the images saved under the app's "photo" folder, newest last. */
public class ImageListActivity extends Activity {
    public AvatarGrid listView;
    public List<String> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new AvatarGrid(this);
        items = listView.images;
        File[] files = new File(getFilesDir(), "photo").listFiles();
        if (files != null) {
            java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (File file : files) items.add(file.getPath());
        }
        setContentView(listView);
        listView.adapter.notifyDataSetChanged();
        listView.postDelayed(new DispatchRunnable(this), 300L);
    }
}
