package photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dortanix.launcheriphone.R;

import app.picker.WidgetBase;
import app.widget.AvatarTheme;

/** Sheet for the avatar widget; a cropped gallery image becomes its picture in every preview. */
public class ImageWidget extends WidgetBase {
    public ImageWidget(Context context) {
        super(context);
        setHeader(context.getString(R.string.avatar), R.drawable.sel_add_widget_blue);
        icon.setImageResource(R.drawable.icon_app_launcher);
        setTitleAndContent(new int[]{R.string.avatar}, new int[]{R.string.gallery});
        widgetItem = new AvatarTheme(2, 2, context.getString(R.string.avatar));
    }

    public void setImagePath(String path) {
        ((AvatarTheme) widgetItem).avatar = path;
        updateImages();
    }

    @Override
    public void updateImages() {
        String path = ((AvatarTheme) widgetItem).avatar;
        for (int i = 0; i < 3; i++) {
            getPreview(i).removeAllViews();
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (path != null) image.setImageBitmap(BitmapFactory.decodeFile(path));
            getPreview(i).addView(image, -1, -1);
        }
    }
}
