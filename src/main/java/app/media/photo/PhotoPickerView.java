/*
 * Configuration view for a photo widget: a header, three preview images, an add-photo card and a
 * horizontal list of the chosen photo paths. Tapping the card checks storage permission, asking
 * through Dexter if needed, then has the home activity pick an image. addPhoto takes each result.
 * photoPaths backs the adapter, while primaryPaths and secondaryPaths record additions split by
 * whether widgetItem.area() is 8. onSave copies photoPaths into the theme, and refresh reloads the
 * list from the matching split list.
 */
package app.media.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dortanix.launcheriphone.HomeActivity;
import com.dortanix.launcheriphone.HomeActivityHolder;
import com.dortanix.launcheriphone.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PhotoAdapter;
import app.drag.AppPager;
import app.icons.PermissionChecker;
import app.task.DispatchRunnable;
import app.widget.PhotoListTheme;
import app.picker.WidgetBase;

public class PhotoPickerView extends WidgetBase implements View.OnClickListener, PhotoAdapter.PhotoClickListener {

    /**
     * The second image shows photos when area() is 8; otherwise the first and third show them.
     */
    public final ImageView firstSlotImage;
    public final ImageView secondSlotImage;
    public final ImageView thirdSlotImage;
    public final RecyclerView photoList;
    /**
     * Passed to the adapter, so every change here is followed by a matching notify call.
     */
    public final ArrayList<String> photoPaths;
    public final PhotoAdapter photoAdapter;

    /**
     * addPhoto fills primaryPaths while area() is 8 and secondaryPaths otherwise.
     */
    public final ArrayList<String> primaryPaths = new ArrayList<>();
    public final ArrayList<String> secondaryPaths = new ArrayList<>();
    public static final int DEFAULT_MODE = 0;

    @SuppressLint("ResourceType")
    public PhotoPickerView(Context context) {
        super(context);
        setHeader(getResources().getString(R.string.photo), R.drawable.sel_add_widget_blue);
        icon.setImageResource(R.drawable.photos_icon);
        this.widgetItem = new PhotoListTheme(2, 2, getContext().getString(R.string.photo));
        firstSlotImage = new ImageView(context);
        getPreview(DEFAULT_MODE).addView(firstSlotImage,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        secondSlotImage = new ImageView(context);
        getPreview(1).addView(secondSlotImage,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        thirdSlotImage = new ImageView(context);
        getPreview(2).addView(thirdSlotImage,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        photoPaths = new ArrayList<>();
        int sw = getResources().getDisplayMetrics().widthPixels;
        // For a width of 1080 px, space is 43 and cardSize is 172.
        int space = sw / 25;

        int cardSize = sw * 4/25;

        CardView cardView = new CardView(context, null);
        // The fixed id lets photoList use an END_OF rule against the card.
        cardView.setId(11111);
        cardView.setCardElevation(sw/100);
        // Radius scales with card size: 172 gives 40.13 px.
        cardView.setRadius(42 * cardSize/180f);
        RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(cardSize,
                cardSize);
        cardLayoutParams.addRule(RelativeLayout.BELOW, icon.getId());

        cardLayoutParams.setMargins(space, 2 * space, space, space);
        content.addView(cardView, cardLayoutParams);

        ImageView add = new ImageView(context);
        add.setPadding(space, space, space, space);
        add.setImageResource(R.drawable.ic_add_photo);
        add.setOnClickListener(this);
        cardView.addView(add, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        photoList = new RecyclerView(context, null);
        photoList.setHasFixedSize(true);
        RelativeLayout.LayoutParams photoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                2 * space + cardSize);
        photoLayoutParams.addRule(RelativeLayout.BELOW, icon.getId());
        photoLayoutParams.addRule(RelativeLayout.END_OF, cardView.getId());

        photoLayoutParams.setMargins(0, space, 0, 0);
        content.addView(photoList, photoLayoutParams);

        photoAdapter = new PhotoAdapter(this.photoPaths, this);
        photoList.setAdapter(photoAdapter);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        photoList.setLayoutManager(new LinearLayoutManager(context, 0, false));
        extraView.setVisibility(View.GONE);
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onSave() {
        // With no photos, nothing is saved and super.onSave is skipped.
        if (photoPaths.size() == 0) {
            Toast.makeText(getContext(), R.string.no_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        PhotoListTheme theme = (PhotoListTheme) widgetItem;
        theme.photos.clear();
        theme.photos.addAll(photoPaths);

        // Hand the photos kept for the other layout to a background task
        final ArrayList<String> arrayList = widgetItem.area() == 8 ? secondaryPaths : (primaryPaths);

        // An empty list starts no thread.
        if (arrayList.size() > 0) {
            new Thread(new DispatchRunnable(arrayList)).start();
        }

        // Runs last, after the theme already holds the photo paths.
        super.onSave();
    }

    /**
     * Posts DispatchRunnable after 500 ms. new Handler() binds to the calling thread's Looper, so
     * this must run on a thread that has one.
     */
    public void addPhoto(String photoPath) {
        photoPaths.add(photoPath);
        photoAdapter.notifyItemInserted(photoPaths.size() - 1);
        new Handler().postDelayed(new DispatchRunnable(this), 500);


        final ArrayList<String> arrayList;
        if (widgetItem.area() == 8) {
            arrayList = primaryPaths;
            Glide.with(getContext()).asDrawable().load(photoPath).into(secondSlotImage);
        }
        else {
            arrayList = secondaryPaths;
            Glide.with(getContext()).asDrawable().load(photoPath).into(firstSlotImage);
            Glide.with(getContext()).asDrawable().load(photoPath).into(thirdSlotImage);
        }
        // Records the path in the list for the current area value, separate from photoPaths.
        arrayList.add(photoPath);
    }


    @Override
    public void onClick(View v) {
        // HomeActivity.pickImage(3) is reached only when permission is already held or just
        // granted. holder.homeCallback must be a HomeActivityHolder, or the cast throws.
        if (PermissionChecker.hasStoragePermission(getContext())) {
            AppPager holder = pager;
            int navigationBarStyle = widgetItem.area();
            HomeActivity homeActivity = ((HomeActivityHolder) holder.homeCallback).homeActivity;
            homeActivity.navStyle = navigationBarStyle;
            homeActivity.pickImage(3);


        } else {
            Dexter.withContext(getContext())
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                AppPager holder = pager;
                                int navigationBarStyle = widgetItem.area();
                                HomeActivity homeActivity = ((HomeActivityHolder) holder.homeCallback).homeActivity;
                                homeActivity.navStyle = navigationBarStyle;
                                homeActivity.pickImage(3);
                            } else {
                                Toast.makeText(getContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Continuing the request shows the system permission prompt instead of
                            // a custom rationale.
                            permissionToken.continuePermissionRequest();
                        }
                    })
                    .check();
        }
    }

    @Override
    public void onPhotoClick(int index) {
        RequestBuilder<Drawable> drawable;
        ImageView imgView;

        // For area 8 the tap goes to the second image, for 4 to the first, and otherwise to the
        // third.
        if (widgetItem.area() == 8) {
            drawable = Glide.with(getContext()).load(photoPaths.get(index));
            imgView = secondSlotImage;
        } else if (widgetItem.area() == 4) {
            drawable = Glide.with(getContext()).load(photoPaths.get(index));
            imgView = firstSlotImage;
        } else {
            drawable = Glide.with(getContext()).load(photoPaths.get(index));
            imgView = thirdSlotImage;
        }
        drawable.into(imgView);
    }

    @Override
    public void onPhotoDelete(int index) {
        // The path is read before removal, because removing shifts later entries down.
        new Thread(new FileDeleteTask(photoPaths.get(index), 0)).start();
        photoPaths.remove(index);
        photoAdapter.notifyItemRemoved(index);

        // Removes the same index from the split list, which relies on that list keeping
        // photoPaths' order and length.
        final ArrayList<String> arrayList = widgetItem.area() == 8 ? (primaryPaths) : secondaryPaths;
        arrayList.remove(index);

        // With no photos left, resource 0 clears the preview images.
        if (photoPaths.size() == 0) {
            if (widgetItem.area() == 8) {
                secondSlotImage.setImageResource(0);
            } else {
                firstSlotImage.setImageResource(0);
                thirdSlotImage.setImageResource(0);
            }
            return;
        }

        RequestBuilder<Drawable> drawable;
        ImageView imgView;

        if (widgetItem.area() == 8) {
            drawable = Glide.with(getContext()).load(photoPaths.get(0));
            imgView = secondSlotImage;
        }
        else {
            // Outside area 8, the new first photo fills both the first and third images, as in
            // addPhoto.
            Glide.with(getContext()).load(photoPaths.get(0)).into(firstSlotImage);
            drawable = Glide.with(getContext()).load(photoPaths.get(0));
            imgView = thirdSlotImage;
        }
        drawable.into(imgView);

    }


    /**
     * When isWidgetPhoto is true, it replaces the adapter's list with primaryPaths for area 8 or
     * secondaryPaths otherwise. If the chosen list is empty, it returns with the list left empty.
     */
    @Override
    public void refresh(boolean isWidgetPhoto) {
        super.refresh(isWidgetPhoto);
        if (isWidgetPhoto) {
            // The count is captured before clear so the removed range is reported correctly.
            int itemCount = photoPaths.size();
            if (itemCount > 0) {
                photoPaths.clear();
                photoAdapter.notifyItemRangeRemoved(0, itemCount);
            }

            final ArrayList<String> arrayList;
            if (widgetItem.area() == 8) {
                if (primaryPaths.size() > 0) {
                    arrayList = primaryPaths;
                } else {
                    return;
                }
            } else {
                if (secondaryPaths.size() > 0) {
                    arrayList = secondaryPaths;
                } else {
                    return;
                }
            }

            photoPaths.addAll(arrayList);
            photoAdapter.notifyDataSetChanged();
        }
    }
}
