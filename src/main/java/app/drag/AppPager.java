/*
 * Hosts the home screen as one RelativeLayout that holds the page views, the dock, the page dots,
 * a shared blur layer and the overlays opened from items. The pages list runs from a widget board
 * at index 0 through app grid pages to a library page at the end. pageIndex picks the shown page;
 * the swipe callbacks change it and call scrollToCurrentPage, which asks each page to animate
 * there and moves the wallpaper and dots. A shared draggedView is set when an item is touched and
 * read by onClick, onLongPress2 and the drop callbacks. statusView switches between normal use
 * (DEFAULT) and editing (RING), and the shown save calls run only in DEFAULT.
 */
package app.drag;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.dortanix.launcheriphone.HomeActivity;
import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.core.MyApp;
import com.dortanix.launcheriphone.ui.main.DeferredAction;

import adapters.WidgetListAdapter;


import clock.AnalogClockView;

import custom.BlurScroll;
import app.ui2.BlurView;
import com.dortanix.launcheriphone.custom.TextM;
import custom.PageIndicator;

import detail.BasicDetailView;
import detail.BatteryDetailView;
import detail.CalendarDetailView;
import detail.ComboDetailView;
import detail.DetailListener;
import detail.DeviceDetailView;
import detail.NotesDetailView;
import detail.WidgetDetailView;

import callback.ConfirmCallback;
import app.dialog.ConfirmDialog;

import app.view.PreviewImageView;
import app.view.PagerListener;
import app.view.LauncherLayout;

import editor.AnalogClockEditor;
import editor.CustomWidgetEditor;
import editor.DefaultWidgetEditor;
import editor.DigitalClockEditor;
import editor.ListWidgetEditor;
import editor.PhoneWidgetEditor;
import editor.RenameTarget;
import editor.WidgetEditor;
import editor.WidgetEditorListener;
import editor.WidgetEditorView;

import entity.MenuAction;

import folder.FolderDragState;
import folder.FolderOverflow;
import folder.FolderPage;
import folder.FolderPager;
import folder.FolderResult;
import folder.FolderTitleView;
import app.folder.FolderOverlay;

import indicator.PageIndicatorClickListener;

import app.launcher.ui.FolderView;
import app.launcher.ui.FolderCardView;
import item.ClockWidgetView;
import app.launcher.ui.SpinningIconView;
import item.CustomWidgetView;
import app.launcher.ui.BaseItemView;
import app.launcher.ui.AppIconView;
import item.ListWidgetView;
import item.PhoneWidgetView;
import app.launcher.ui.SwipeHandler;
import item.SystemWidgetView;
import item.WidgetTouchListener;
import item.WidgetView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import library.LibraryFolderView;
import app.home.widgets.LibraryResult;

import app.home.widgets.AppGridCell;

import app.home.widgets.FolderIconView;

import librarypage.LibraryPageResult;

import lock.LockedApp;

import menu.ItemMenuView;
import groups.GroupPicker;

import menuitem.MenuActionView;

import app.launcher.AppInfo2;
import model.AppList;
import model.AppItem;
import app.launcher.AppInfo;
import app.launcher.AppItemInfo;

import app.home.AppGridPage;
import app.home.LibraryPager;
import app.home.SwipePager;
import app.home.NoopRunnable;
import app.home.WidgetBoard;

import app.callback.PageBinding;

import widget.RefreshCallback;
import widget.WidgetLoader;
import widget.AppWidgetPanel;

import rename.RenameView;
import app.search.CameraView;

import search.SearchResult;
import search.SearchView;

import searchpanel.ContactPanel;
import searchpanel.NewsPanel;
import searchpanel.ShortcutPanel;
import searchpanel.SuggestionPanel;

import settings.SettingsRunnable;
import app.picker.WidgetBase;

import settingslistener.SettingsListener;

import spring.SpringAnimator;

import app.widget.store.AppDataConverter;

import app.task.WorkerRunnable;
import app.task.BackgroundTask;

import common.AppResolver;
import app.icons.ThemeUtils;
import app.view.ImageHandler;
import app.icons.AppHelper;
import util.LocationCallback;
import util.LockAppListType;
import util.ShortcutUtils;
import app.icons.ViewAnimUtil;

import wallpaper.WallpaperTask;

import weather.WeatherLoader;

import widgethost.LauncherWidgetHostView;

import widgetmodel.BasicWidgetInfo;
import app.widget.AvatarTheme;
import app.widget.DayTheme;
import app.widget.WorldClockTheme;
import widgetmodel.ComboWidgetInfo;
import widgetmodel.CustomWidgetInfo;
import widgetmodel.DeviceWidgetInfo;
import widgetmodel.NotesWidgetInfo;
import app.widget.PhotoListTheme;
import app.widget.PackageOverlayTheme;
import app.widget.ContactListTheme;
import app.widget.IconMessageTheme;
import app.widget.ItemTimeTheme;
import widgetmodel.WeatherWidgetInfo;

/**
 * The pager is its own SwipeTouchListener.SwipeCallback. swipeTouchListener is set on the pager
 * and handed to the widget board, the library pager and each page from addPage. It reports swipes,
 * pulls, clicks and long presses to the overridden on* methods further down.
 */
@SuppressLint("WrongConstant")
public class AppPager extends RelativeLayout implements SwipeTouchListener.SwipeCallback {
    /**
     * Base time in ms for sliding one full screen width. Because it is static, every AppPager
     * shares it. scrollToPage overwrites it with a per-step time while stepping across several
     * pages and writes 400 back once the target is reached. The swipe handlers scale it by how far
     * the finger has already moved.
     */
    public static int pageScrollDuration = 400;
    /**
     * Last flag given to setEditMode; addAppToHome reads it to decide whether to scroll to the
     * page that received a new app.
     */
    public boolean editMode;
    /**
     * When true, onDropOnItem first takes the dragged app out of the dock and out of every app
     * grid page, then merges it into the drop target.
     */
    public boolean folderDropEnabled;
    /**
     * Duration in ms for the next scrollToCurrentPage, computed from dragOffset just before each
     * call. Take pageScrollDuration 400, screenWidth 1080 and a swipe already dragged 270 px.
     * onSwipeForward then sets (1080 - 270) * 400 / 1080 = 300 ms, and onSwipeCancel sets 400 *
     * 270 / 1080 = 100 ms.
     */
    public int scrollDuration;
    /**
     * Detail popup for the detail-style widgets. showWidgetEditor builds a new one on each call,
     * and handleBackPressed closes it before any other overlay.
     */
    public WidgetDetailView detailPopup;
    /**
     * Flip editor overlay. It is built on the first showWidgetEditor call that needs it and reused
     * afterwards; its rename listener is set only at that first build.
     */
    public WidgetEditorView appPopup;
    /**
     * Holds the RenameView sheet that the editor's onRename listener creates lazily;
     * handleBackPressed closes it while it is attached to rootLayout.
     */
    public RenameView searchOverlay;
    /**
     * Back presses hide this view while it is attached to rootLayout.
     */
    public CameraView cameraView;
    /** Overlays HomeActivity feeds picked images to or closes on a Home press; null while none is open. */
    public picker.AvatarPicker avatarPicker;
    public avatar.PendingView pendingView;
    public avatar.ActionPanel actionPanel;
    public dialog.ConfirmDialog confirmDialog;
    /**
     * Widget picker panel. showWidgetPicker creates it lazily; addPendingItem and back presses
     * hide it.
     */
    public AppWidgetPanel widgetPickerView;
    /**
     * Full-screen view for a library group. onClick creates it the first time a group with more
     * than three apps is opened, and libraryListener detaches it at the end of its closing
     * animation.
     */
    public LibraryFolderView libraryView;
    /**
     * Sheet most recently shown through showSettings. addPendingItem closes it with true, a back
     * press with false.
     */
    public WidgetBase settingsView;
    /**
     * Stage of the launch animation. onClick sets 1 just before opening an app, and
     * launchSelectedApp turns 1 into 2 while shrinking the page and dock. setEditMode(true) plays
     * the return animation for 2 or the entry animation for 3, then sets it back to 0.
     */
    public int pendingAction;
    /**
     * App most recently passed to openApp; launchSelectedApp starts this one.
     */
    public AppInfo2 selectedApp;
    public WidgetEditor widgetEditor;
    /**
     * Last drag x reported to onDragMove; touchY holds the matching y.
     */
    public float touchX;
    /**
     * Wallpaper as a bitmap, read by the blur tint of folders and app pages and by previewView. It
     * may be null; layoutBottomBar only draws the preview when it is set.
     */
    public Bitmap wallpaperBitmap;
    /**
     * Horizontal offset of the swipe in progress, stored by onSwipeOffset. The swipe-end handlers
     * turn it into scrollDuration.
     */
    public float dragOffset;
    public boolean pendingDrop;
    public float touchY;
    /**
     * Set by uninstallApp and cleared when setEditMode(true) runs. While it is set,
     * setEditMode(false) leaves the folder overlay open and keeps the RING style.
     */
    public boolean wasLaunched;
    /**
     * Item under the current touch. swipeHandler sets it on touch and click, and most close, swipe
     * and finish paths set it back to null. onClick, onLongPress2 and the drop callbacks act on
     * it.
     */
    public BaseItemView draggedView;
    /**
     * Widget chosen in the picker; addPendingItem places it on a page.
     */
    public AppItemInfo pendingItem;
    /**
     * Widget waiting for onDropPage, which writes the page number into its itemId, places it and
     * sets this back to null.
     */
    public PackageOverlayTheme widgetHost;
    /**
     * Receiver set through setOrgResult. For a locked app, openApp only checks that it is non-null
     * and throws a NullPointerException when it is not.
     */
    public OrgResult homeCallback;
    /**
     * Outer layout that hosts the menu, search, popups, sheets and pickers. It must be set through
     * setRlAll before any of those are shown, because the methods that add them use it without a
     * null check.
     */
    public RelativeLayout rootLayout;
    /**
     * Number of grid rows. Each page built by addPage gets it, and layoutBottomBar uses it to work
     * out how much height is left for the dock.
     */
    public int rowCount;
    /**
     * Every known app. updateApp swaps the entry for a package and addAppToHome appends.
     * launchSelectedApp copies the list into the application object when the launcher's own entry
     * is started.
     */
    public ArrayList<AppInfo2> allApps = new ArrayList<>();
    /**
     * Given to libraryView when onClick first builds it.
     */
    public final LibraryResult libraryListener = new LibraryResult() {
        // Plays the library group's closing animation. The group view fades and shrinks to 0.3
        // over 368 ms. From its first frame, the library pager fades and scales back to full size
        // over 268 ms.
        public void onClose() {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(AppPager.this.libraryView, PropertyValuesHolder.ofFloat("alpha", 0.0F),
                    PropertyValuesHolder.ofFloat("scaleX", 0.3F), PropertyValuesHolder.ofFloat("scaleY", 0.3F));
            animator.setInterpolator(new PathInterpolator(0.33F, 0.89F, 0.55F, 1.0F));
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    AppPager pager = AppPager.this;
                    if (pager.pagerView != null) {
                        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0F);
                        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0F);
                        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0F);
                        ObjectAnimator pageAnimator = ObjectAnimator.ofPropertyValuesHolder(pager.pagerView, alpha, scaleX, scaleY);
                        pageAnimator.setDuration(268L);
                        pageAnimator.setInterpolator(new PathInterpolator(0.0F, 0.0F, 0.58F, 1.0F));
                        pageAnimator.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The group view stays attached until the animation ends and only then leaves
                    // rootLayout, so it is drawn for the whole fade.
                    AppPager pager = AppPager.this;
                    pager.rootLayout.removeView(pager.libraryView);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            animator.setDuration(368L);
            AppPager.this.libraryView.setLayerType(2, null);
            animator.start();
        }
    };
    /**
     * Listener with no overrides that showSettings hands to every sheet.
     */
    public final SettingsListener emptyListener = new SettingsListener() {};
    /**
     * While false, setStatusView forces the DEFAULT style whatever it is asked for; onResume sets
     * it back to true.
     */
    public boolean animationsEnabled = true;
    /**
     * Handler bound to the looper of the thread that built the pager; applyStatus and scrollToPage
     * post delayed work on it.
     */
    public final Handler handler = new Handler();
    /**
     * Screen size in pixels, captured when the pager is constructed.
     */
    public int screenWidthPx = getResources().getDisplayMetrics().widthPixels;
    public int screenHeightPx = getResources().getDisplayMetrics().heightPixels;
    /**
     * Item callbacks shared by the widget board, each page from addPage, the open folder's pager
     * and the folders built in onDropOnItem. They record the touched item in draggedView and route
     * drops, removals, clicks and blur updates back into the pager.
     */
    public final SwipeHandler swipeHandler = new SwipeHandler() {
        // Hosts a system app widget in widgetView. The widget id is the info's itemId. A host view
        // is created through the activity's AppWidgetHost, filled into the widget's container and
        // given its size options. Nothing happens when the activity has no widget host.
        @Override
        public void onBindWidget(SystemWidgetView widgetView) {
            HomeActivity activity = (HomeActivity) AppPager.this.getContext();
            if (activity.widgetHost != null) {
                PackageOverlayTheme widgetInfo = (PackageOverlayTheme) widgetView.getApps();
                int widgetId = (int) widgetInfo.itemId;
                AppWidgetProviderInfo appWidgetInfo = activity.appWidgetManager.getAppWidgetInfo(widgetId);
                LauncherWidgetHostView hostView = (LauncherWidgetHostView) activity.widgetHost
                        .createView(activity.getApplicationContext(), widgetId, appWidgetInfo);
                hostView.setAppWidget(widgetId, appWidgetInfo);
                widgetView.hostView = hostView;
                hostView.setItemTouchResult(new WidgetTouchListener(widgetView));
                widgetView.container.addView(hostView, -1, -1);
                hostView.post(new BackgroundTask(widgetView, hostView));
                // The size options run from a quarter of the widget's size up to its full size.
                // For a size of 800 by 400, the provider is told 200 to 800 wide and 100 to 400
                // high.
                int[] size = AppHelper.getWidgetSize(activity, widgetInfo.area());
                Bundle options = new Bundle();
                options.putInt("appWidgetMinWidth", size[0] / 4);
                options.putInt("appWidgetMaxWidth", size[0]);
                options.putInt("appWidgetMinHeight", size[1] / 4);
                options.putInt("appWidgetMaxHeight", size[1]);
                activity.appWidgetManager.updateAppWidgetOptions(widgetId, options);
                // Touches on the hosted widget go to the workspace's swipe listener, so a swipe
                // that starts on the widget can still turn the page.
                widgetView.getAppWidgetHostView().setOnTouchListener(activity.workspace.getOnSwipeTouchListener());
            }
        }

        // Handles an app dropped onto another item; nothing happens while the folder overlay is
        // attached. Otherwise the app is merged into the target in one of three ways: into its
        // existing folder, into a new folder made from its app, or, for SpinningIconView and
        // AppIconView targets, into a new FolderView that replaces the target. Afterwards every
        // page and the dock let go of the dragged view, and draggedView is cleared.
        @Override
        public void onDropOnItem(FolderView target) {
            AppPager pager = AppPager.this;
            if (pager.indexOfChild(pager.dialogView) == -1) {
                AppPager pager1 = AppPager.this;
                BaseItemView dragged = pager1.draggedView;
                // With folderDropEnabled, other copies of the dragged app are first removed from
                // the dock (matched by package and class name) and from each app grid page.
                if (dragged != null && pager1.folderDropEnabled && dragged.getApps() instanceof AppInfo2) {
                    AppPager pager2 = AppPager.this;
                    pager2.dockView.removeMatchingItem(((AppInfo2) pager2.draggedView.getApps()).packageName,
                            ((AppInfo2) AppPager.this.draggedView.getApps()).className);
                    for (SwipePager page : AppPager.this.pages) {
                        if (page instanceof AppGridPage) {
                            ((AppGridPage) page).removeApp((AppInfo2) AppPager.this.draggedView.getApps());
                        }
                    }
                }
                BaseItemView dropped = AppPager.this.draggedView;
                // Only a dragged app (AppInfo2) goes on past this point; any other item is left
                // alone.
                if (dropped != null && dropped.getApps() instanceof AppInfo2) {
                    // Compact and label views are not turned into folders in place. A new
                    // FolderView takes their position and their index in items.
                    if (!(target instanceof SpinningIconView) && !(target instanceof AppIconView)) {
                        AppInfo2 app = (AppInfo2) AppPager.this.draggedView.getApps();
                        AppInfo targetItem = target.getApps();
                        // A folder target just gains the app and redraws its content.
                        if (targetItem instanceof AppList) {
                            AppList folder = (AppList) targetItem;
                            folder.apps.add(app);
                            target.refreshContent();
                        } else if (targetItem instanceof AppInfo2) {
                            AppList folder = new AppList((AppInfo2) targetItem,
                                    target.getContext().getString(R.string.new_folder));
                            folder.apps.add(app);
                            target.setApps(folder);
                            target.itemActions.onUpdateBlur(target);
                        }
                        // In the RING style, a hidden accessory view on the target is shown and
                        // scaled to full size over 200 ms.
                        if (target.viewStyle == ViewStyle.RING && target.accessoryView.getVisibility() == 8) {
                            target.accessoryView.setVisibility(0);
                            target.accessoryView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(200L).start();
                        }
                    } else {
                        for (SwipePager page : AppPager.this.pages) {
                            if (page instanceof AppGridPage) {
                                AppGridPage appPage = (AppGridPage) page;
                                BaseItemView draggedItem = (FolderView) AppPager.this.draggedView;
                                // Only the page that contains the target view is changed.
                                if (appPage.indexOfChild(target) != -1) {
                                    FolderView newFolder = new FolderView(appPage.getContext());
                                    newFolder.setItemTouchResult(appPage.touchResult);
                                    AppList folder = new AppList((AppInfo2) target.getApps(),
                                            appPage.getContext().getString(R.string.new_folder));
                                    AppInfo2 app = (AppInfo2) draggedItem.getApps();
                                    folder.apps.add(app);
                                    newFolder.setApps(folder);
                                    int cellWidth = (int) appPage.cellSize;
                                    // The new folder is added with sizes taken from the cell size:
                                    // for cellSize 400 it is 92 px wide and 97 px high. It is then
                                    // placed at the target's translation.
                                    appPage.addView(newFolder, (int) (cellWidth * 0.23), (int) (cellWidth * 0.244F));
                                    newFolder.moveTo(target.getTranslationX(), target.getTranslationY(), false);
                                    newFolder.applyStyle(appPage.pageStatus);
                                    newFolder.refreshContent();
                                    appPage.touchResult.onUpdateBlur(newFolder);
                                    // The folder takes the target's index in items, so the page's
                                    // item order is kept.
                                    int indexOf = appPage.items.indexOf(target);
                                    appPage.items.remove(target);
                                    appPage.items.add(indexOf, newFolder);
                                    appPage.removeView(target);
                                }
                            }
                        }
                    }
                    // Every page, then the dock, lets go of the dragged view, which now lives
                    // inside the target.
                    for (SwipePager page : AppPager.this.pages) {
                        page.onAppUnbound(AppPager.this.draggedView);
                    }
                    AppPager pager3 = AppPager.this;
                    pager3.dockView.removeItem(pager3.draggedView);
                    AppPager.this.draggedView = null;
                }
            }
        }

        // Frees a widget id in the activity's AppWidgetHost; does nothing when there is no host.
        @Override
        public void onDeleteWidget(int widgetId) {
            AppWidgetHost host = ((HomeActivity) AppPager.this.getContext()).widgetHost;
            if (host != null) {
                host.deleteAppWidgetId(widgetId);
            }
        }

        // Runs while an app is dragged over a possible drop target. It cancels the drag
        // controller's pending hoverRunnable and shows the target's dot with a 150 ms scale-up. It
        // is ignored while the folder overlay is attached.
        @Override
        public void onDragEnter(FolderView target) {
            AppPager pager = AppPager.this;
            if (pager.indexOfChild(pager.dialogView) == -1) {
                BaseItemView dragged = AppPager.this.draggedView;
                if (dragged != null && dragged.getApps() instanceof AppInfo2) {
                    DragController controller = AppPager.this.dragHandler;
                    controller.handler.removeCallbacks(controller.hoverRunnable);
                    target.dotView.setVisibility(0);
                    target.dotView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(150L).start();
                }
            }
        }

        // Dragging an app into a folder opens that folder's overlay and gives it the dragged view,
        // so onDragMove can place the app among the folder's slots.
        @Override
        public void onDragIntoFolder(FolderView target) {
            BaseItemView dragged = AppPager.this.draggedView;
            if (dragged != null && dragged.getApps() instanceof AppInfo2) {
                AppPager.this.showFolderPopup(target);
                AppPager pager = AppPager.this;
                pager.dialogView.setViewDrag((FolderView) pager.draggedView);
            }
        }

        // Each new touch records its view; the later click, long press or drop acts on it.
        @Override
        public void onItemTouch(BaseItemView itemView) {
            AppPager.this.draggedView = itemView;
        }

        // Removing an app starts the system uninstall; removing anything else asks whether to
        // dissolve the folder.
        @Override
        public void onRemove(BaseItemView itemView, AppInfo itemInfo) {
            if (itemInfo instanceof AppInfo2) {
                AppPager.this.uninstallApp((AppInfo2) itemInfo);
            } else {
                AppPager.this.confirmRemoveFolder(itemView);
            }
        }

        // Tints the icon from the wallpaper, based on the current page out of the total page
        // count.
        @Override
        public void onUpdateBlur(FolderView iconView) {
            AppPager pager = AppPager.this;
            iconView.updateTintFromBitmap(pager.wallpaperBitmap, pager.pageIndex, pager.pages.size(), 0.0F, 0);
        }

        // A click first records the view, then runs the pager's onClick on it.
        @Override
        public void onItemClick(BaseItemView view, AppInfo item) {
            AppPager.this.draggedView = view;
            AppPager.this.onClick();
        }

        // The widget itself is not passed on; onClick works from the draggedView set by the
        // earlier touch.
        @Override
        public void onWidgetClick(AppItemInfo widget) {
            AppPager.this.onClick();
        }

        // End of a touch sequence: the item is forgotten.
        @Override
        public void finish() {
            AppPager.this.draggedView = null;
        }

        // A cancelled touch only forgets the item on the widget board page; other pages keep it.
        @Override
        public void onTouchCancel() {
            AppPager pager = AppPager.this;
            if (pager.pageIndex == 0) {
                pager.draggedView = null;
            }
        }

        // Leaving a drop target hides its dot, unless the folder overlay is attached.
        @Override
        public void onDragExit(FolderView target) {
            AppPager pager = AppPager.this;
            if (pager.indexOfChild(pager.dialogView) == -1) {
                target.hideDot();
            }
        }

        // Asks for confirmation before removing the widget.
        @Override
        public void onRemoveWidget(AppItemInfo widgetInfo) {
            AppPager.this.confirmRemoveWidget(widgetInfo);
        }
    };
    /**
     * Horizontal scroll view holding the wallpaper image; it is scrolled for parallax as pages
     * move.
     */
    public final BlurScroll scrollContainer;
    public final ImageView wallpaperView;
    /**
     * Current mode: DEFAULT for normal use and RING for editing the home screen. Change it through
     * setStatusView so that applyStatus runs.
     */
    public ViewStyle statusView;
    /**
     * Swipe detector for the pager and its pages; it reports to this pager.
     */
    public final SwipeTouchListener swipeTouchListener;
    /**
     * Copy of screenWidthPx used in the swipe duration math.
     */
    public final int screenWidth;
    /**
     * Index in pages of the shown page. 0 is the widget board and the last index is the library
     * page.
     */
    public int pageIndex;
    /**
     * Pages in left-to-right order: the widget board, the app grid pages, then the library page.
     * addPage always inserts before the last entry.
     */
    public final ArrayList<SwipePager> pages;
    /**
     * Widget board page, the first entry added to pages.
     */
    public final WidgetBoard firstPageView;
    /**
     * Drag controller. Its ghost view marks where showFolderPopup inserts the folder overlay.
     */
    public final DragController dragHandler;
    /**
     * Dock at the bottom of the screen. layoutBottomBar places it, and addPage puts new pages at
     * its child index.
     */
    public final LauncherLayout dockView;
    /**
     * Library pager; addPage keeps its own currentPage in step.
     */
    public final LibraryPager pagerView;
    /**
     * Blur layer shared by the widget board, the library, the search, the menu, the folder overlay
     * and the popups. It starts hidden and fully transparent.
     */
    public final BlurView blurView;
    /**
     * Preview image drawn from the wallpaper bitmap; layoutBottomBar places it over the dock's
     * span.
     */
    public final PreviewImageView previewView;
    /**
     * Page dots; setPageCount and setPageShow keep them in step with pages and pageIndex.
     */
    public final PageIndicator pageDots;
    /**
     * Edit-mode controls. They start at scale 0 around a shared pivot and are shown or hidden
     * through ViewAnimUtil.setVisibleAnimated in the RING style.
     */
    public final ImageView doneButton;
    public final TextM doneText;
    /**
     * Search overlay. showSearch attaches it to rootLayout and its own close result detaches it.
     */
    public final SearchView searchView;
    /**
     * Long-press menu built by showAppMenu.
     */
    public final ItemMenuView menuView;
    /**
     * Folder overlay shared by all folders. It is attached to the pager, not to rootLayout, and
     * several callbacks check indexOfChild(dialogView) to see whether a folder is open.
     */
    public final FolderOverlay dialogView;

    @SuppressLint("ResourceType")
    public AppPager(Context context) {
        super(context);
        // Drags over the pager itself go to ContainerDragListener.
        setOnDragListener(new ContainerDragListener(this));
        scrollContainer = new BlurScroll(context);
        addView(scrollContainer, -1, -1);
        wallpaperView = new ImageView(context);
        wallpaperView.setAdjustViewBounds(true);
        // The image is laid out at full height and its natural width, so a wide wallpaper is wider
        // than the scroll view and can scroll sideways as pages move.
        scrollContainer.addView(wallpaperView, -2, -1);
        statusView = ViewStyle.DEFAULT;
        swipeTouchListener = new SwipeTouchListener(context, this);
        setOnTouchListener(swipeTouchListener);
        // When a touch becomes a swipe or long press, scrolling is turned back on inside every
        // system app widget, both on the app grid pages and on the widget board.
        swipeTouchListener.pendingTarget = new PendingSwipe() {
            public void cancelHold() {
                for (SwipePager page : AppPager.this.pages) {
                    if (page instanceof AppGridPage) {
                        for (BaseItemView item : ((AppGridPage) page).items) {
                            if (item instanceof SystemWidgetView) {
                                ((SystemWidgetView) item).getAppWidgetHostView().setScrollEnabled(true);
                            }
                        }
                    }
                }
                for (FolderCardView widget : AppPager.this.firstPageView.widgets) {
                    if (widget instanceof SystemWidgetView) {
                        ((SystemWidgetView) widget).getAppWidgetHostView().setScrollEnabled(true);
                    }
                }
            }
        };
        screenWidth = screenWidthPx;
        pageIndex = 0;
        pages = new ArrayList<>();
        WidgetBoard widgetPage = new WidgetBoard(context);
        widgetPage.setDelegate(new LibraryPager.PageCallback() {
            // Shrinks page 1, the dock, the dots and the preview as the user swipes toward the
            // widget board. State 0 animates them to 0.9 and state 1 back to 1.0 over 168 ms.
            // Other states are ignored, and with fewer than two pages nothing is animated.
            @Override
            public void onPageSelected(int state) {
                try {
                    ArrayList<SwipePager> list = AppPager.this.pages;
                    if (list != null && list.size() < 2) {
                        return;
                    }
                    AnimatorSet set;
                    if (state == 0) {
                        set = new AnimatorSet();
                        set.playTogether(ObjectAnimator.ofFloat(AppPager.this.pages.get(1), "scaleX", 0.9F),
                                ObjectAnimator.ofFloat(AppPager.this.dockView, "scaleX", 0.9F),
                                ObjectAnimator.ofFloat(AppPager.this.pageDots, "scaleX", 0.9F),
                                ObjectAnimator.ofFloat(AppPager.this.previewView, "scaleX", 0.9F),
                                ObjectAnimator.ofFloat(AppPager.this.pages.get(1), "scaleY", 0.9F),
                                ObjectAnimator.ofFloat(AppPager.this.dockView, "scaleY", 0.9F),
                                ObjectAnimator.ofFloat(AppPager.this.pageDots, "scaleY", 0.9F),
                                ObjectAnimator.ofFloat(AppPager.this.previewView, "scaleY", 0.9F));
                    } else {
                        if (state != 1) {
                            return;
                        }
                        set = new AnimatorSet();
                        set.playTogether(ObjectAnimator.ofFloat(AppPager.this.pages.get(1), "scaleX", 1.0F),
                                ObjectAnimator.ofFloat(AppPager.this.dockView, "scaleX", 1.0F),
                                ObjectAnimator.ofFloat(AppPager.this.pageDots, "scaleX", 1.0F),
                                ObjectAnimator.ofFloat(AppPager.this.previewView, "scaleX", 1.0F),
                                ObjectAnimator.ofFloat(AppPager.this.pages.get(1), "scaleY", 1.0F),
                                ObjectAnimator.ofFloat(AppPager.this.dockView, "scaleY", 1.0F),
                                ObjectAnimator.ofFloat(AppPager.this.pageDots, "scaleY", 1.0F),
                                ObjectAnimator.ofFloat(AppPager.this.previewView, "scaleY", 1.0F));
                    }
                    set.setDuration(168L);
                    set.start();
                } catch (Exception e) {}
            }

            // Follows the drag between the board and page 1 with scale = 1 - 0.1 * curve(1 -
            // progress). Progress 1 gives a curve value of 0 and scale 1.0; progress 0 gives 1 and
            // scale 0.9. Any exception, such as a missing page 1, is swallowed.
            @Override
            public void onPageOffset(float progress) {
                float inverse = 1.0F - progress;
                try {
                    float scale = 1.0F - new PathInterpolator(0.35F, 0.19F, 0.84F, 0.56F).getInterpolation(inverse) * 0.1F;
                    AppPager.this.pages.get(1).setScaleX(scale);
                    AppPager.this.pages.get(1).setScaleY(scale);
                    AppPager.this.dockView.setScaleX(scale);
                    AppPager.this.dockView.setScaleY(scale);
                    AppPager.this.pageDots.setScaleY(scale);
                    AppPager.this.pageDots.setScaleX(scale);
                    AppPager.this.previewView.setScaleY(scale);
                    AppPager.this.previewView.setScaleX(scale);
                } catch (Exception e) {}
            }
        });
        firstPageView = widgetPage;
        firstPageView.setOnSwipeTouchListener(swipeTouchListener);
        pages.add(firstPageView);
        // PageBinding lets the board's search bar open the pager's search.
        PageBinding dragCallback = new AppPagerPage();
        firstPageView.statusListener = this;
        firstPageView.touchHelper = dragCallback;
        firstPageView.touchResult = swipeHandler;
        dragHandler = new DragController(this);
        dragHandler.listener = new DragCallbackAdapter(this);
        dockView = new LauncherLayout(context);
        // A fixed id lets layoutBottomBar position the preview and the dots by rules relative to
        // the dock.
        dockView.setId(2323);
        dockView.setResult(new PagerListenerImpl());
        LibraryPager libraryPage = new LibraryPager(context);
        libraryPage.listener = new LibraryPager.PageCallback() {
            // Does the same shrinking as the board delegate, but for the page just before the
            // library page. A state equal to the library's index shrinks that page, the dock, the
            // dots and the preview to 0.9. A state equal to the index before it restores 1.0, and
            // other states are ignored. With five pages and the library at 4, page 3 is the one
            // scaled.
            @Override
            public void onPageSelected(int state) {
                AppPager pager = AppPager.this;
                int indexOf = pager.pages.indexOf(pager.pagerView);
                AnimatorSet set;
                if (state == indexOf) {
                    set = new AnimatorSet();
                    Animator[] animators = new Animator[8];
                    ArrayList<SwipePager> list = AppPager.this.pages;
                    int previous = indexOf - 1;
                    animators[0] = ObjectAnimator.ofFloat(list.get(previous), "scaleX", 0.9F);
                    animators[1] = ObjectAnimator.ofFloat(AppPager.this.dockView, "scaleX", 0.9F);
                    animators[2] = ObjectAnimator.ofFloat(AppPager.this.pageDots, "scaleX", 0.9F);
                    animators[3] = ObjectAnimator.ofFloat(AppPager.this.previewView, "scaleX", 0.9F);
                    animators[4] = ObjectAnimator.ofFloat(AppPager.this.pages.get(previous), "scaleY", 0.9F);
                    animators[5] = ObjectAnimator.ofFloat(AppPager.this.dockView, "scaleY", 0.9F);
                    animators[6] = ObjectAnimator.ofFloat(AppPager.this.pageDots, "scaleY", 0.9F);
                    animators[7] = ObjectAnimator.ofFloat(AppPager.this.previewView, "scaleY", 0.9F);
                    set.playTogether(animators);
                } else {
                    int previous = indexOf - 1;
                    if (state != previous) {
                        return;
                    }
                    set = new AnimatorSet();
                    set.playTogether(ObjectAnimator.ofFloat(AppPager.this.pages.get(previous), "scaleX", 1.0F),
                            ObjectAnimator.ofFloat(AppPager.this.dockView, "scaleX", 1.0F),
                            ObjectAnimator.ofFloat(AppPager.this.pageDots, "scaleX", 1.0F),
                            ObjectAnimator.ofFloat(AppPager.this.previewView, "scaleX", 1.0F),
                            ObjectAnimator.ofFloat(AppPager.this.pages.get(previous), "scaleY", 1.0F),
                            ObjectAnimator.ofFloat(AppPager.this.dockView, "scaleY", 1.0F),
                            ObjectAnimator.ofFloat(AppPager.this.pageDots, "scaleY", 1.0F),
                            ObjectAnimator.ofFloat(AppPager.this.previewView, "scaleY", 1.0F));
                }
                set.setDuration(168L);
                set.start();
            }

            // Follows the drag between the last app page and the library with the same curve as
            // the board delegate.
            @Override
            public void onPageOffset(float progress) {
                AppPager pager = AppPager.this;
                int previous = pager.pages.indexOf(pager.pagerView) - 1;
                float inverse = 1.0F - progress;
                try {
                    float scale = 1.0F - new PathInterpolator(0.35F, 0.19F, 0.84F, 0.56F).getInterpolation(inverse) * 0.1F;
                    AppPager.this.pages.get(previous).setScaleX(scale);
                    AppPager.this.pages.get(previous).setScaleY(scale);
                    AppPager.this.dockView.setScaleX(scale);
                    AppPager.this.dockView.setScaleY(scale);
                    AppPager.this.pageDots.setScaleY(scale);
                    AppPager.this.pageDots.setScaleX(scale);
                    AppPager.this.previewView.setScaleY(scale);
                    AppPager.this.previewView.setScaleX(scale);
                } catch (Exception e) {}
            }
        };
        // The library pager keeps a link back to this pager.
        libraryPage.viewPager = this;
        pagerView = libraryPage;
        pagerView.setPageLibraryResult(new LibraryPageResult(this));
        pagerView.setOnSwipeTouchListener(swipeTouchListener);
        // The blur view takes this pager as its source.
        blurView = new BlurView(context);
        blurView.setSource(this);
        blurView.setAlpha(0.0F);
        blurView.setVisibility(8);
        firstPageView.setViewBlur(blurView);
        pagerView.setViewBlur(blurView);
        previewView = new PreviewImageView(context);
        pageDots = new PageIndicator(context, true);
        pageDots.setViewOrg(this);
        pageDots.setOnClickListener(new PageIndicatorClickListener(this));
        doneButton = new ImageView(context);
        doneButton.setOnClickListener(new ButtonClickListener(this));
        doneButton.setBackgroundResource(R.drawable.sel_tv_done);
        doneButton.setImageResource(R.drawable.ic_add);
        doneButton.setVisibility(8);
        // Both done controls pivot at 7.5% and 3.2% of the screen width, which is 81 and 34.56 px
        // on a 1080 px screen. doneText also reuses the pivotY value as its text size.
        float width = screenWidth;
        float pivotX = 0.075F * width;
        doneButton.setPivotX(pivotX);
        float pivotY = width * 0.032F;
        doneButton.setPivotY(pivotY);
        doneButton.setScaleX(0.0F);
        doneButton.setScaleY(0.0F);
        doneText = new TextM(context);
        doneText.setOnClickListener(new ResetClickListener(this));
        doneText.setPivotX(pivotX);
        doneText.setPivotY(pivotY);
        doneText.setScaleX(0.0F);
        doneText.setScaleY(0.0F);
        doneText.setVisibility(8);
        doneText.setText(R.string.done);
        doneText.setGravity(17);
        doneText.setTextColor(Color.parseColor("#90000000"));
        doneText.setBackgroundResource(R.drawable.sel_tv_done);
        doneText.setTextSize(0, pivotY);
        searchView = new SearchView(context);
        // The search delegate has no overrides.
        searchView.setDelegate(new SearchView.Delegate() {});
        searchView.result = new SearchResult() {
            // Closes the search. On the board page the board is shown and faded back in over 268
            // ms; on other pages the blur is hidden if it is visible. The search is then detached
            // from rootLayout and the item cleared. Exceptions are swallowed.
            public void onClose() {
                try {
                    AppPager pager = AppPager.this;
                    if (pager.pageIndex == 0) {
                        pager.firstPageView.setVisibility(0);
                        AppPager.this.firstPageView.animate().alpha(1.0F).setDuration(268L).start();
                    } else if (pager.blurView.getVisibility() == 0) {
                        AppPager.this.blurView.setVisibility(8);
                    }
                    AppPager pager1 = AppPager.this;
                    if (pager1.rootLayout.indexOfChild(pager1.searchView) != -1) {
                        AppPager pager2 = AppPager.this;
                        pager2.rootLayout.removeView(pager2.searchView);
                    }
                    AppPager.this.draggedView = null;
                } catch (Exception e) {}
            }
        };
        searchView.blurView = blurView;
        menuView = new ItemMenuView(context);
        menuView.setActionResult(new LauncherActionCallback() {
            // Closes the menu: it is detached and the item forgotten. The blur is hidden only off
            // the board page, and only when neither the folder overlay nor the editor or detail
            // popup is attached, since those share it.
            public void onClose() {
                AppPager pager = AppPager.this;
                if (pager.rootLayout.indexOfChild(pager.menuView) != -1) {
                    AppPager pager1 = AppPager.this;
                    pager1.rootLayout.removeView(pager1.menuView);
                }
                AppPager pager1 = AppPager.this;
                pager1.draggedView = null;
                if (pager1.pageIndex != 0 && pager1.indexOfChild(pager1.dialogView) == -1) {
                    AppPager pager2 = AppPager.this;
                    if (pager2.rootLayout.indexOfChild(pager2.appPopup) == -1) {
                        AppPager pager3 = AppPager.this;
                        if (pager3.rootLayout.indexOfChild(pager3.detailPopup) == -1) {
                            AppPager.this.blurView.setVisibility(8);
                        }
                    }
                }
            }
        });
        dialogView = new FolderOverlay(context);
        dialogView.setFolderResult(new FolderTitleListener());
        // The open folder covers the pages: drags over it reach the pager as drags over the pager.
        dialogView.setOnDragListener(new ContainerDragListener(this));
    }

    /**
     * Starts selectedApp, promotes it in the library's current list and, if onClick asked for a
     * launch, shrinks the page and dock. On API 26+ with a user handle the launch goes through
     * LauncherApps for that user; otherwise a MAIN/LAUNCHER intent for the component is sent. If
     * the activity is not found or the start is refused, a toast is shown and the rest still runs.
     */
    public void launchSelectedApp() {
        AppInfo2 app = selectedApp;
        if (app != null) {
            try {
                // When the selected app is the launcher's own package, the full app list is first
                // copied into the application object as AppItem entries.
                if (app.packageName.equals("com.dortanix.launcheriphone")) {
                    MyApp myApp = (MyApp) ((HomeActivity) getContext()).getApplication();
                    myApp.items = new ArrayList<>();
                    for (AppInfo2 each : getArrAllApp()) {
                        myApp.items.add(new AppItem(each));
                    }
                }
                if (Build.VERSION.SDK_INT >= 26 && app.userHandle != null) {
                    LauncherApps launcherApps = (LauncherApps) getContext().getSystemService("launcherapps");
                    List<LauncherActivityInfo> activityList = launcherApps.getActivityList(app.packageName, app.userHandle);
                    // The component is matched by comparing the string form of each launcher
                    // activity's ComponentName with that of the app's package and class.
                    for (int index = 0; index < activityList.size(); index++) {
                        if (new ComponentName(app.packageName, app.className).toString()
                                .equals(activityList.get(index).getComponentName().toString())) {
                            launcherApps.startMainActivity(activityList.get(index).getComponentName(), app.userHandle, null, null);
                        }
                    }
                } else {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setComponent(new ComponentName(app.packageName, app.className));
                    intent.setFlags(270532608);
                    getContext().startActivity(intent);
                }
            } catch (ActivityNotFoundException | SecurityException e) {
                Toast.makeText(getContext(), R.string.not_app, 0).show();
            }
            LibraryPager library = pagerView;
            AppInfo2 launched = selectedApp;
            library.currentLibrary.promoteApp(launched);
            // Stage 1 becomes 2. Over 350 ms the current page shrinks to 0.86 and a visible
            // wallpaper grows to 1.3. The dock shrinks to 0.8 and rises by a fiftieth of the
            // screen height, 48 px on a 2400 px screen.
            if (pendingAction == 1) {
                pendingAction = 2;
                RelativeLayout layout = pages.get(pageIndex);
                ImageView wallpaper = wallpaperView;
                layout.animate().scaleX(0.86F).scaleY(0.86F).setDuration(350L).withEndAction(NoopRunnable.INSTANCE).start();
                if (wallpaper.getVisibility() == 0) {
                    wallpaper.animate().scaleX(1.3F).scaleY(1.3F).setDuration(350L).start();
                }
                RelativeLayout dock = dockView;
                dock.animate().scaleX(0.8F).scaleY(0.8F).translationY(-AppHelper.getScreenHeight(dock.getContext()) / 50.0F)
                        .setDuration(350L).start();
            }
        }
        // The touched item is forgotten whether or not an app was selected.
        if (draggedView != null) {
            draggedView = null;
        }
    }

    /**
     * Records appInfo as selectedApp, then launches it unless it is a locked app. The lock list is
     * read only when a non-empty app password is stored. It is JSON holding LockedApp entries, and
     * a match needs both the package and class names to be equal. A locked app is not started
     * here.
     */
    public void openApp(AppInfo2 appInfo) {
        selectedApp = appInfo;
        Context context = getContext();
        int locked = 0;
        checkLock: {
            if (!context.getSharedPreferences("sharedpreferences", 0).getString("password_lock_app", "").isEmpty()) {
                String string = context.getSharedPreferences("sharedpreferences", 0).getString("lock_apps", "");
                ArrayList list;
                if (string.isEmpty()) {
                    list = null;
                } else {
                    // An empty stored list counts as no list; Gson parses anything else with the
                    // type from LockAppListType.
                    list = (ArrayList) new Gson().fromJson(string, new LockAppListType().type);
                }
                if (list != null && list.size() != 0) {
                    Iterator iterator = list.iterator();
                    LockedApp lockedApp;
                    // Scans until an entry matches; running out of entries breaks out of checkLock
                    // with locked still 0.
                    do {
                        if (!iterator.hasNext()) {
                            break checkLock;
                        }
                        lockedApp = (LockedApp) iterator.next();
                    } while (!lockedApp.packageName.equals(appInfo.packageName) || !lockedApp.className.equals(appInfo.className));
                    locked = 1;
                }
            }
        }
        if (locked == 0) {
            launchSelectedApp();
        } else {
            Objects.requireNonNull(homeCallback);
        }
    }

    /**
     * Pushes the flag to every dock item and page. When it is false, an open folder overlay is
     * closed and RING falls back to DEFAULT, unless uninstallApp set wasLaunched. When it is true,
     * wasLaunched is cleared and the animation for the current pendingAction plays: the return
     * from an app for 2, or the entry of the dock and icons for 3.
     */
    public void setEditMode(boolean editing) {
        if (!editing && !wasLaunched && indexOfChild(dialogView) != -1) {
            dialogView.close();
        }
        editMode = editing;
        for (BaseItemView item : dockView.items) {
            item.setDragging(editing);
        }
        for (SwipePager page : pages) {
            page.setEditing(editing);
        }
        if (!editing && !wasLaunched && statusView == ViewStyle.RING) {
            statusView = ViewStyle.DEFAULT;
            applyStatus();
        }
        if (editing) {
            int index = 0;
            wasLaunched = false;
            int action = pendingAction;
            // Stage 2, back from a launched app. The current page animates in with the wallpaper,
            // and the dock returns to scale 1, alpha 1 and translation 0 over 550 ms. Any other
            // page still scaled is snapped back.
            if (action == 2) {
                pendingAction = 0;
                try {
                    pages.get(pageIndex).animateIn(wallpaperView);
                } catch (IndexOutOfBoundsException e) {}
                dockView.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).translationY(0.0F).setDuration(550L)
                        .setInterpolator(new DecelerateInterpolator()).start();
                for (; index < pages.size(); index++) {
                    if (index != pageIndex) {
                        RelativeLayout layout = pages.get(index);
                        if (layout.getScaleX() != 1.0F) {
                            layout.setScaleX(1.0F);
                            layout.setScaleY(1.0F);
                            layout.setAlpha(1.0F);
                            layout.setTranslationY(0.0F);
                        }
                    }
                }
            } else if (action == 3) {
                pendingAction = 0;
                RelativeLayout dock = dockView;
                dock.setTranslationY(ThemeUtils.getLayoutSize(dock.getContext())[1] / 2.0F);
                dock.animate().translationY(0.0F).setInterpolator(new OvershootInterpolator(0.8F)).setDuration(866L)
                        .start();
                SwipePager page = pages.get(pageIndex);
                if (page instanceof AppGridPage) {
                    for (BaseItemView item : ((AppGridPage) page).getArrLauncher()) {
                        int next = index + 1;
                        float translationX = item.getTranslationX();
                        float translationY = item.getTranslationY();
                        float[] offsetsX = item.offsetsX;
                        // Start values are picked cyclically by item order. The fifth item (index
                        // 4) with a three-entry offsetsX uses offsetsX[1]; x becomes offsetsX[1] *
                        // 4 * unit and y becomes offsetsY[4 % length] * 5 * unit.
                        float startX = offsetsX[index % offsetsX.length] * 4.0F;
                        float unit = item.unit;
                        float[] offsetsY = item.offsetsY;
                        float startY = offsetsY[index % offsetsY.length] * 5.0F * unit;
                        item.setTranslationX(startX * unit);
                        item.setTranslationY(startY);
                        float[] scales = item.scales;
                        item.setScaleX(scales[index % scales.length]);
                        float[] scales2 = item.scales;
                        item.setScaleY(scales2[index % scales2.length]);
                        item.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).translationX(translationX)
                                .translationY(translationY).setDuration(866L)
                                .setInterpolator(new PathInterpolator(0.0F, 1.01F, 0.0F, 1.01F)).start();
                        index = next;
                    }
                }
            }
        }
    }

    /**
     * Turns animations back on, refreshes every page and may request a weather update.
     */
    public void onResume() {
        animationsEnabled = true;
        int index = 0;
        for (SwipePager page : pages) {
            page.refreshViews();
            if (index == 0 && page instanceof AppGridPage) {
                for (BaseItemView item : ((AppGridPage) page).getArrLauncher()) {
                    if (!(item.getApps() instanceof WeatherWidgetInfo)
                            && (!(item.getApps() instanceof ComboWidgetInfo) || ((ComboWidgetInfo) item.getApps()).type != 7)) {
                        continue;
                    }
                    break;
                }
            } else if (index == 0 && page instanceof WidgetBoard) {
                for (BaseItemView item : ((WidgetBoard) page).getArrWidget()) {
                    if (!(item.getApps() instanceof WeatherWidgetInfo)
                            && (!(item.getApps() instanceof ComboWidgetInfo) || ((ComboWidgetInfo) item.getApps()).type != 7)) {
                        continue;
                    }
                    break;
                }
            }
            // index becomes 1 after the first page, so the weather check below runs whenever pages
            // is not empty.
            index = 1;
        }
        // refresh the weather at most every two hours
        if (index != 0 && Math.abs(getContext().getSharedPreferences("sharedpreferences", 0).getLong("time_weather", -1L)
                - System.currentTimeMillis()) >= 7200000L) {
            // The stored time is compared in either direction through Math.abs; a missing time
            // reads as -1, which is always more than two hours from now. The weather then loads
            // for the new location. If locating fails, it loads for the last saved latitude and
            // longitude, which are empty strings if none were saved.
            AppHelper.requestLocation(getContext(), new LocationCallback() {
                @Override
                public void onFailed() {
                    Context context = AppPager.this.getContext();
                    String[] location = {context.getSharedPreferences("sharedpreferences", 0).getString("location_lat", ""),
                            context.getSharedPreferences("sharedpreferences", 0).getString("location_lon", "")};
                    WeatherLoader.load(AppPager.this.getContext(), location[0], location[1],
                            AppHelper.getCityName(AppPager.this.getContext(), location[0], location[1]), null);
                }

                @Override
                public void onLocation(String[] location) {
                    String city = AppHelper.getCityName(AppPager.this.getContext(), location[0], location[1]);
                    ThemeUtils.saveLocation(AppPager.this.getContext(), location[0], location[1]);
                    WeatherLoader.load(AppPager.this.getContext(), location[0], location[1], city, null);
                }
            });
        }
    }

    /**
     * Opens folderIcon's folder in the shared overlay. The overlay is added once, at the child
     * index of the drag controller's ghost view, so the ghost stays above it. Its drag state is
     * reset to no target and state 1, so onDragMove treats the next move inside as an entry. The
     * body starts at the icon's window position, shifted left by 24.6% and up by 28% of the screen
     * width.
     */
    public void showFolderPopup(FolderView folderIcon) {
        if (indexOfChild(dialogView) == -1) {
            FolderOverlay folder = dialogView;
            DragController controller = dragHandler;
            addView(folder, controller.host.indexOfChild(controller.ghostView), new RelativeLayout.LayoutParams(-1, -1));
        }
        FolderOverlay folder = dialogView;
        ViewStyle style = statusView;
        BlurView blur = blurView;
        int height = getHeight();
        folder.dragging = false;
        FolderDragState dragState = folder.dragState;
        dragState.targetIndex = -1;
        dragState.state = 1;
        folder.screenHeight = height;
        folder.style = style;
        folder.folderIcon = folderIcon;
        // The shared blur is handed to the overlay only the first time.
        if (folder.blurView == null) {
            folder.blurView = blur;
        }
        // The title is built once: 75% of the width wide, 15% of it high and centred, with a top
        // margin of a quarter of the free height. For 1080 by 2340 it is 810 by 162 px, and the
        // margin is (2340 - 925) / 4 = 353 px.
        if (folder.indexOfChild(folder.titleView) == -1) {
            (folder.titleView = new FolderTitleView(folder.getContext())).setAlpha(0.0F);
            int widthPixels = folder.getResources().getDisplayMetrics().widthPixels;
            float width = widthPixels;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (75.0F * width / 100.0F),
                    widthPixels * 3 / 20);
            params.addRule(14);
            params.setMargins(0, (height - (int) (width * 85.7F / 100.0F)) / 4, 0, 0);
            folder.addView(folder.titleView, params);
        }
        // A nearly transparent overlay left over from an earlier close is made opaque again.
        if (folder.getAlpha() < 0.2F) {
            folder.setAlpha(1.0F);
        }
        blur.setAlpha(0.0F);
        folder.titleView.setTextTitle(folderIcon.getApps().label);
        FolderTitleView titleView = folder.titleView;
        ViewStyle ring = ViewStyle.RING;
        titleView.setStatus(style == ring);
        int widthPixels = folder.getResources().getDisplayMetrics().widthPixels;
        folderIcon.getLocationInWindow(folder.location = new int[2]);
        int[] location = folder.location;
        float width = widthPixels;
        location[0] -= (int) (24.6F * width / 100.0F);
        location[1] -= widthPixels * 7 / 25;
        // The body is hidden when the folder closes, and shown again here.
        folder.contentView.setVisibility(0);
        folder.contentView.setTranslationX(location[0]);
        folder.contentView.setTranslationY(folder.location[1]);
        FolderPager folderPager = folder.pager;
        ArrayList<AppInfo2> apps = ((AppList) folderIcon.getApps()).apps;
        // The folder pager restarts at its first page. It is given the folder's app list, the
        // style, the shared item callbacks and this pager for long presses.
        folderPager.currentPage = 0;
        folderPager.apps = apps;
        folderPager.style = style;
        folderPager.itemActions = swipeHandler;
        folderPager.longPress = this;
        folderPager.setApps(apps);
        if (blur.getVisibility() == 8) {
            blur.setVisibility(0);
        }
        blur.animate().setDuration(250L).alpha(1.0F).start();
        float heightF = height;
        // The body moves to its centred place over 250 ms. For 1080 by 2340 it ends at x 124.2 and
        // y (2340 - 925.56) / 2 = 707.22, the same rectangle onDragMove tests.
        folder.contentView.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).translationX(11.5F * width / 100.0F)
                .translationY((heightF - 85.7F * width / 100.0F) / 2.0F).setDuration(250L).start();
        folder.titleView.animate().alpha(1.0F).setDuration(250L).start();
        // The icon fades out; outside the dock it also grows 5.13 times and moves toward the
        // centre.
        boolean inDock = folderIcon.isInDock();
        ViewPropertyAnimator animator = folderIcon.animate().alpha(0.0F);
        (!inDock ? animator.scaleX(5.133333F).scaleY(5.133333F).translationX(38.7F * width / 100.0F)
                .translationY(heightF - width * 110.6F / 100.0F) : animator).setDuration(250L).start();
        // In the RING style the done controls are hidden while a folder is open.
        if (statusView == ring) {
            ViewAnimUtil.setVisibleAnimated(doneButton, false);
            ViewAnimUtil.setVisibleAnimated(doneText, false);
        }
    }

    /**
     * Builds and shows the long-press menu for dragView. An enlarged copy of its icon appears at
     * the same spot, with a list of actions above or below it. The entries depend on the item
     * type. App shortcuts join the list on the side next to the icon, after a thick divider. The
     * list's position and pivot are chosen from which half of the screen the icon is in.
     */
    public void showAppMenu(BaseItemView dragView, BlurView blurView) {
        // On the board page the board fades out over 300 ms and DeferredTask kind 1 runs at the
        // end; other pages fade the blur in further down instead.
        if (this.pageIndex == 0) {
            firstPageView.animate().alpha(0.0F).setDuration(300L).withEndAction(new DeferredTask(this, 1)).start();
        }
        if (rootLayout.indexOfChild(menuView) == -1) {
            rootLayout.addView(menuView, -1, -1);
        }
        ItemMenuView menu = menuView;
        int height = getHeight();
        int page = this.pageIndex;
        menu.page = page;
        menu.blurView = blurView;
        menu.itemView = dragView;
        menu.actionList.removeAllViews();
        int widthPixels = menu.getResources().getDisplayMetrics().widthPixels;
        LinearLayout actionList;
        String color;
        // The list background follows the light or dark theme and has a corner radius of 16% of
        // the width, 172.8 px on a 1080 px screen.
        if (ThemeUtils.isLightTheme(menu.getContext())) {
            actionList = menu.actionList;
            color = "#e0ffffff";
        } else {
            actionList = menu.actionList;
            color = "#e0222222";
        }
        int parseColor = Color.parseColor(color);
        float width = widthPixels;
        actionList.setBackground(AppHelper.createRoundedBackground(parseColor, 4.0F * width / 25.0F));
        int iconSize = widthPixels * 17 / 100;
        AppInfo apps = dragView.getApps();
        int iconHeight;
        int iconWidth;
        // Widgets show a scaled copy of their drawable. By default it is 41.4% of the width
        // square; for area 8 it is 87.2% wide by 41.4% high; for area 16 it is 87.2% square. On a
        // 1080 px screen that is 447 or 941 px. The copy starts at 0.952 or 0.977 of that size and
        // springs to full size.
        if (apps instanceof AppItemInfo) {
            menu.squareIcon = false;
            AppInfo widgetInfo = (AppItemInfo) apps;
            iconHeight = (int) (41.4F * width / 100.0F);
            menu.iconScale = 0.95169085F;
            if (widgetInfo.area() == 8) {
                menu.iconScale = 0.9770642F;
                iconWidth = (int) (87.2F * width / 100.0F);
            } else {
                if (widgetInfo.area() == 16) {
                    iconHeight = (int) (87.2F * width / 100.0F);
                    menu.iconScale = 0.9770642F;
                }
                iconWidth = iconHeight;
            }
            menu.iconView.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconHeight));
            menu.iconView.setPivotX(iconWidth / 2.0F);
            menu.iconView.setPivotY(iconHeight / 2.0F);
            Drawable drawableIm = dragView.getDrawableIm();
            if (drawableIm != null) {
                Glide.with(menu.iconView).asDrawable().load(drawableIm).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .apply(new RequestOptions().override(iconWidth, iconHeight).transform(new RoundedCorners(widthPixels / 18)))
                        .into(menu.iconView);
            }
            menu.iconView.setBackgroundColor(0);
        } else {
            menu.iconScale = 0.88235295F;
            // App and folder icons are 17% of the width square. Their layout is only rebuilt when
            // the view was last set up for a widget.
            if (!menu.squareIcon) {
                menu.squareIcon = true;
                menu.iconView.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
                float pivot = iconSize / 2.0F;
                menu.iconView.setPivotX(pivot);
                menu.iconView.setPivotY(pivot);
            }
            iconWidth = iconSize;
            iconHeight = iconWidth;
        }
        menu.iconView.setScaleX(menu.iconScale);
        menu.iconView.setScaleY(menu.iconScale);
        int[] location = new int[2];
        dragView.getIconLocation(location);
        // The copy sits 1% of the width up and left of the item's icon location.
        float margin = width / 100.0F;
        float menuX = location[0] - margin;
        float iconY = location[1] - margin;
        menu.iconView.setTranslationX(menuX);
        menu.iconView.setTranslationY(iconY);
        ArrayList list = new ArrayList<>();
        boolean isApp = apps instanceof AppInfo2;
        MenuAction action;
        if (isApp) {
            AppInfo2 appInfo = (AppInfo2) apps;
            // Apps other than the launcher's own package get info and hide entries. Every app gets
            // the home-screen edit entry, and only non-system apps get share and remove.
            if (!"com.dortanix.launcheriphone".equals(appInfo.packageName)) {
                list.add(new MenuAction(R.string.app_info, R.drawable.ic_info));
                list.add(new MenuAction(R.string.hidden_app, R.drawable.ic_hide));
            }
            list.add(new MenuAction(R.string.edit_home_screen, R.drawable.ic_edit_home));
            if (!appInfo.systemApp) {
                list.add(new MenuAction(R.string.share_app, R.drawable.ic_share));
                action = new MenuAction(R.string.remove_app, R.drawable.ic_remove);
                list.add(action);
            }
        } else {
            // Folders get rename, edit and remove. Widgets get rename (except on the board page),
            // then edit widget, edit and remove.
            if (apps instanceof AppList) {
                list.add(new MenuAction(R.string.rename, R.drawable.ic_rename));
                list.add(new MenuAction(R.string.edit_home_screen, R.drawable.ic_edit_home));
                action = new MenuAction(R.string.remove_folder, R.drawable.ic_remove);
            } else {
                if (menu.page != 0) {
                    list.add(new MenuAction(R.string.rename, R.drawable.ic_rename));
                }
                list.add(new MenuAction(R.string.edit_widget, R.drawable.ic_edit_widget));
                list.add(new MenuAction(R.string.edit_home_screen, R.drawable.ic_edit_home));
                action = new MenuAction(R.string.remove_widget, R.drawable.ic_remove);
            }
            list.add(action);
        }
        // Rows are a tenth of the width high, with a 1 px divider between rows. Four rows on a
        // 1080 px screen give 4 * 108 + 3 = 435 px.
        int itemHeight = widthPixels / 10;
        int itemsHeight = list.size() * itemHeight;
        int menuHeight = list.size() + itemsHeight - 1;
        ArrayList shortcutList;
        if (isApp) {
            AppInfo2 appInfo = (AppInfo2) apps;
            Context context = menu.getContext();
            String packageName = appInfo.packageName;
            UserHandle user = appInfo.userHandle;
            shortcutList = new ArrayList<>();
            // Shortcuts are only queried with shortcut access, on API 25+ and with a user handle.
            // The list is read from the end and stops after four entries.
            if (ShortcutUtils.hasShortcutAccess(context) && (Build.VERSION.SDK_INT >= 25 && user != null)) {
                LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery().setPackage(packageName);
                query.setQueryFlags(11);
                List<ShortcutInfo> shortcuts = ((LauncherApps) context.getSystemService("launcherapps"))
                        .getShortcuts(query, user);
                if (shortcuts != null && shortcuts.size() > 0) {
                    int index = shortcuts.size() - 1;
                    int count = 0;
                    for (; index >= 0; index--) {
                        ShortcutInfo info = shortcuts.get(index);
                        ShortcutInfo iconInfo = shortcuts.get(index);
                        Drawable drawable = Build.VERSION.SDK_INT >= 25
                                ? ((LauncherApps) context.getSystemService("launcherapps"))
                                .getShortcutIconDrawable(iconInfo, context.getResources().getDisplayMetrics().densityDpi)
                                : null;
                        shortcutList.add(new MenuAction(info, drawable));
                        if (++count > 3) {
                            break;
                        }
                    }
                }
            }
            // Shortcut rows add their height plus a gap of a fiftieth of the width for the thick
            // divider. Two shortcuts on a 1080 px screen add 2 + (2 * 108 + 21) - 1 = 238 px.
            if (shortcutList.size() > 0) {
                int gap = widthPixels / 50;
                int shortcutsHeight = shortcutList.size() * itemHeight + gap;
                menuHeight += shortcutList.size() + shortcutsHeight - 1;
            }
        } else {
            shortcutList = null;
        }
        float menuY;
        // If iconY plus half the item's height is above the middle of the screen, the menu opens
        // below the icon, grows from its top edge and lists shortcuts first. Otherwise it sits
        // above the icon, menuHeight plus a gap higher, grows from its bottom edge and lists
        // shortcuts last. Either way the shortcuts end up next to the icon.
        if (dragView.getHeight() / 2 + iconY < height / 2) {
            menuY = iconY + iconHeight + widthPixels / 50;
            menu.actionList.setPivotY(0.0F);
            if (shortcutList != null && shortcutList.size() > 0) {
                list.add(0, null);
                list.addAll(0, shortcutList);
            }
        } else {
            float totalHeight = menuHeight;
            menuY = iconY - widthPixels / 50 - totalHeight;
            menu.actionList.setPivotY(totalHeight);
            if (shortcutList != null && shortcutList.size() > 0) {
                list.add(null);
                list.addAll(shortcutList);
            }
        }
        int halfWidth = widthPixels / 2;
        LinearLayout pivotTarget;
        float pivotX;
        // On the left half, the menu keeps the icon's x unless the icon is wider than half the
        // screen or x is past 35% of the width; then it moves to 16.7%. On the right half, it is
        // shifted so that a span of 66.7% of the width ends at the icon's right edge. The pivot
        // follows: 8.5%, 33.35% or 58.2% of the width, which is 91.8, 360.18 or 628.56 px at 1080.
        if (menuX < halfWidth) {
            float pivotBase;
            if (iconWidth <= halfWidth && !(menuX > widthPixels * 7 / 20)) {
                pivotTarget = menu.actionList;
                pivotBase = width * 17.0F;
            } else {
                menuX = width * 16.7F / 100.0F;
                pivotTarget = menu.actionList;
                pivotBase = width * 66.7F;
            }
            pivotX = pivotBase / 200.0F;
        } else {
            menuX = menuX + iconWidth - width * 66.7F / 100.0F;
            pivotTarget = menu.actionList;
            pivotX = width * 58.2F / 100.0F;
        }
        pivotTarget.setPivotX(pivotX);
        // null entries become thick dividers a fiftieth of the width high. Other entries become
        // rows a tenth of the width high, each followed by a 1 px divider unless it is last. A
        // resource row whose text or image cannot be found is skipped together with its divider.
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index) != null) {
                Context context = menu.getContext();
                MenuActionView actionView = new MenuActionView(context);
                MenuAction menuAction = (MenuAction) list.get(index);
                actionView.menu = menu;
                actionView.action = menuAction;
                int added;
                // Entries built from resources show their title and icon; the remove entry's title
                // is red, and other icons are tinted in the dark theme. Shortcut entries show the
                // short label (or a fallback text) and the shortcut icon (or a placeholder).
                if (menuAction.icon == null && menuAction.shortcut == null) {
                    try {
                        actionView.titleView.setText(menuAction.titleRes);
                        actionView.iconView.setImageResource(menuAction.iconRes);
                        if (menuAction.iconRes == R.drawable.ic_remove) {
                            actionView.titleView.setTextColor(Color.parseColor("#ea4e3d"));
                        } else if (!ThemeUtils.isLightTheme(actionView.getContext())) {
                            actionView.iconView.setColorFilter(-1);
                        }
                        added = 1;
                    } catch (Resources.NotFoundException e) {
                        added = 0;
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 25) {
                        CharSequence shortLabel = menuAction.shortcut.getShortLabel();
                        if (shortLabel != null) {
                            actionView.titleView.setText(shortLabel.toString());
                        } else {
                            actionView.titleView.setText(R.string.unknown);
                        }
                    }
                    Drawable icon = menuAction.icon;
                    if (icon != null) {
                        actionView.iconView.setImageDrawable(icon);
                    } else {
                        actionView.iconView.setImageResource(R.drawable.icon_shortcut_null);
                    }
                    added = 1;
                }
                if (added != 0) {
                    menu.actionList.addView(actionView, -1, menu.getResources().getDisplayMetrics().widthPixels / 10);
                    if (index < list.size() - 1) {
                        LinearLayout container = menu.actionList;
                        Context dividerContext = menu.getContext();
                        View view = new View(dividerContext);
                        view.setBackgroundColor(Color.parseColor("#70bfc2cc"));
                        container.addView(view, -1, 1);
                    }
                }
            } else {
                LinearLayout container = menu.actionList;
                Context context = menu.getContext();
                View view = new View(context);
                view.setBackgroundColor(Color.parseColor("#e0bfc2cc"));
                container.addView(view, -1, menu.getResources().getDisplayMetrics().widthPixels / 50);
            }
        }
        menu.actionList.setTranslationX(menuX);
        menu.actionList.setTranslationY(menuY);
        // Apps reuse the item's drawable or load the icon at menu size. Folders reuse theirs or
        // build a preview off the main thread, and also take the folder background.
        if (isApp) {
            menu.iconView.setBackgroundColor(0);
            Drawable drawableIm = dragView.getDrawableIm();
            if (drawableIm != null) {
                menu.iconView.setImageDrawable(drawableIm);
            } else {
                AppHelper.loadIcon(menu.iconView, (AppInfo2) apps, iconSize);
            }
        } else if (apps instanceof AppList) {
            Drawable drawableIm = dragView.getDrawableIm();
            if (drawableIm != null) {
                menu.iconView.setImageDrawable(drawableIm);
            } else {
                ImageView iconView = menu.iconView;
                AppList folderInfo = (AppList) apps;
                ImageHandler callback = new ImageHandler(iconView);
                Handler iconHandler = new Handler(callback);
                // A folder with no ready drawable gets its preview built on a background thread.
                // ImageHandler applies it through a handler bound to the calling thread's
                // looper.
                WorkerRunnable loader = new WorkerRunnable(iconView, folderInfo, iconHandler);
                new Thread(loader).start();
            }
            menu.iconView.setBackground(((FolderView) dragView).getBgFolder());
        }
        // Off the board page the blur fades in over 368 ms.
        if (blurView != null && page != 0) {
            if (blurView.getVisibility() == 8) {
                blurView.setVisibility(0);
            }
            blurView.animate().alpha(1.0F).setDuration(368L).start();
        }
        // Both the icon copy and the list spring from their starting scales to full size over 368
        // ms.
        menu.iconView.animate().scaleY(1.0F).scaleX(1.0F).setDuration(368L).setInterpolator(new OvershootInterpolator()).start();
        menu.actionList.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setInterpolator(new OvershootInterpolator())
                .setDuration(368L).start();
    }

    /**
     * Shows a settings sheet over target. The sheet is wired to this pager and attached to
     * rootLayout once. The target shrinks to 0.9 and rises a 25th of the width, while the sheet's
     * content springs up from the target's height and its background fades in over 300 ms.
     * SettingsRunnable kind 1 runs after the fade.
     */
    public void showSettings(WidgetBase sheet, View target, boolean showBack) {
        settingsView = sheet;
        SettingsListener listener = emptyListener;
        sheet.showBack = showBack;
        sheet.listener = listener;
        sheet.pager = this;
        sheet.target = target;
        if (getRlAll().indexOfChild(sheet) == -1) {
            getRlAll().addView(sheet, -1, -1);
        }
        target.animate().scaleX(0.9F).scaleY(0.9F).translationY(-sheet.getResources().getDisplayMetrics().widthPixels / 25)
                .setDuration(300L).start();
        sheet.content.setTranslationY(target.getHeight());
        SpringAnimator.start(1.3F, sheet.content.animate().translationY(0.0F).setDuration(300L));
        sheet.background.animate().alpha(1.0F).setDuration(300L).withEndAction(new SettingsRunnable(sheet, 1)).start();
    }

    /**
     * Replaces the stored AppInfo2 for a package everywhere it appears. Nothing happens if the
     * package cannot be loaded.
     */
    public void updateApp(String packageName) {
        AppInfo2 appInfo = AppResolver.fromPackage(getContext().getApplicationContext(), packageName);
        if (appInfo != null) {
            // Only the first entry with the same package is replaced. Breaking right after
            // changing the list stops the for-each loop from running on over a modified list.
            for (AppInfo2 app : allApps) {
                if (app.packageName.equals(appInfo.packageName)) {
                    allApps.remove(app);
                    allApps.add(appInfo);
                    break;
                }
            }
            LibraryPager library = pagerView;
            AppGridCell recent = library.currentLibrary;
            // The library's current list gets the new entry, and then so does the first category
            // whose id equals the app's category.
            if (recent != null) {
                recent.reinsertApp(appInfo);
            }
            for (AppGridCell category : library.libraryViews) {
                if (category.getItemCategory() != null && appInfo.category == category.getItemCategory().id) {
                    category.reinsertApp(appInfo);
                    break;
                }
            }
            // Only the app grid pages between the board and the library are scanned. A single-app
            // icon is matched by package alone, a folder entry by package and class. The scan
            // stops after the first page where the new entry was found.
            for (int index = 1; index < pages.size() - 1; index++) {
                if (pages.get(index) instanceof AppGridPage) {
                    int found = 0;
                    for (BaseItemView item : ((AppGridPage) pages.get(index)).items) {
                        if (item instanceof FolderView) {
                            FolderView iconView = (FolderView) item;
                            checkItem: {
                                if (iconView.getApps() instanceof AppInfo2) {
                                    if (appInfo.packageName.equals(((AppInfo2) iconView.getApps()).packageName)) {
                                        iconView.setApps(appInfo);
                                    }
                                } else if (iconView.getApps() instanceof AppList) {
                                    Iterator<AppInfo2> iterator = ((AppList) iconView.getApps()).apps.iterator();
                                    AppInfo2 folderApp;
                                    do {
                                        if (!iterator.hasNext()) {
                                            break checkItem;
                                        }
                                        folderApp = iterator.next();
                                    } while (!folderApp.packageName.equals(appInfo.packageName) || !folderApp.className.equals(appInfo.className));
                                    iconView.replaceAppInFolder(appInfo);
                                }
                            }
                            // found is set when the icon now holds appInfo or its folder list
                            // contains it.
                            if (iconView.getApps() == appInfo || iconView.getApps() instanceof AppList && ((AppList) iconView.getApps()).apps.contains(appInfo)) found = 1;
                        }
                    }
                    if (found != 0) {
                        break;
                    }
                }
            }
            // The dock gets the same replacement, on every item.
            dockLoop: for (BaseItemView item : dockView.items) {
                if (item.getApps() instanceof AppInfo2) {
                    if (((AppInfo2) item.getApps()).packageName.equals(appInfo.packageName)) {
                        item.setApps(appInfo);
                    }
                    continue;
                }
                if (item.getApps() instanceof AppList) {
                    Iterator<AppInfo2> iterator = ((AppList) item.getApps()).apps.iterator();
                    AppInfo2 folderApp;
                    do {
                        if (!iterator.hasNext()) {
                            continue dockLoop;
                        }
                        folderApp = iterator.next();
                    } while (!folderApp.packageName.equals(appInfo.packageName) || !folderApp.className.equals(appInfo.className));
                    ((FolderView) item).replaceAppInFolder(appInfo);
                }
            }
            if (statusView == ViewStyle.DEFAULT) {
                AppDataConverter.saveWidgetsAsync(getContext(), pages, dockView);
            }
            return;
        }
    }

    /**
     * Stores the drag point and, while the folder overlay is attached, runs the overlay's drag
     * state. The states set here are 2 (close scheduled), 3 and 4 (waiting to show the previous or
     * next page) and 5 (moving inside); showFolderPopup sets 1. Inside the folder body, the first
     * move adds the dragged app to the folder and takes it off the home screen. Edge zones turn
     * pages after 650 ms, and elsewhere the point picks one of nine slots. Leaving the body posts
     * closeRunnable after 500 ms.
     */
    public void onDragMove(float touchX, float touchY) {
        this.touchX = touchX;
        this.touchY = touchY;
        if (indexOfChild(dialogView) != -1) {
            FolderOverlay folder = dialogView;
            folder.touchX = touchX;
            folder.touchY = touchY;
            FolderDragState dragState = folder.dragState;
            float height = folder.screenHeight;
            float width = folder.getResources().getDisplayMetrics().widthPixels;
            // The body is the rectangle showFolderPopup animates to: 11.5% to 88.5% of the width
            // across, and a square of 85.7% of the width centred vertically. At 1080 by 2340 that
            // is x 124.2 to 955.8 and y 707.22 to 1632.78.
            float top = (height - 85.7F * width / 100.0F) / 2.0F;
            Handler postHandler;
            Runnable runnable;
            long delay;
            if (touchX > 11.5F * width / 100.0F && touchX < 88.5F * width / 100.0F && touchY > top && touchY < height - top) {
                // Being inside cancels a pending close.
                dragState.handler.removeCallbacks(dragState.closeRunnable);
                int state = dragState.state;
                // State 1 or 2 means the finger has just come in from outside, so the dragged app
                // is added to the folder once here.
                if (state == 1 || state == 2) {
                    folder.dragging = true;
                    FolderPager folderPager = folder.pager;
                    BaseItemView dragged = folder.draggedView;
                    // The app is only added when no icon on any folder page already has its
                    // package and class.
                    if (dragged != null) {
                        folderPager.modified = true;
                        int missing = 1;
                        for (FolderPage page : folderPager.pages) {
                            Iterator<FolderView> iterator = page.getArrApps().iterator();
                            while (iterator.hasNext()) {
                                BaseItemView icon = iterator.next();
                                if (((AppInfo2) icon.getApps()).packageName.equals(((AppInfo2) dragged.getApps()).packageName)
                                        && ((AppInfo2) icon.getApps()).className.equals(((AppInfo2) dragged.getApps()).className)) {
                                    missing = 0;
                                    break;
                                }
                            }
                            if (missing == 0) {
                                break;
                            }
                        }
                        // a full folder page (9 icons) pushes its last icon on to the next page
                        if (missing != 0) {
                            FolderPage page0 = folderPager.pages.get(folderPager.currentPage);
                            AppInfo2 app0 = (AppInfo2) dragged.getApps();
                            ViewStyle style0 = folderPager.style;
                            // The new icon is made invisible and becomes the pager's dragIcon,
                            // which the slot logic below moves around.
                            FolderView icon0 = page0.createIcon(app0);
                            icon0.setVisibility(4);
                            if (page0.icons.size() == 9) {
                                // With every page full, the last icon pushed on gets a new page.
                                if (folderPager.getArrApp().size() == folderPager.pages.size() * FolderPager.PAGE_SIZE) {
                                    folderPager.addPage();
                                }
                                BaseItemView last0 = page0.icons.get(8);
                                int index1;
                                // The current page's overflow goes to page 1 when the current page
                                // is 0, and to page 0 otherwise. Each further level moves to the
                                // next page index, skipping the current page. With three pages and
                                // current page 1, a full page 1 spills into page 0, and a full
                                // page 0 spills into page 2, since index 1 is skipped.
                                if (folderPager.currentPage == 0) {
                                    index1 = 1;
                                } else {
                                    index1 = 0;
                                }
                                if (index1 < folderPager.pages.size()) {
                                    FolderPage page1 = folderPager.pages.get(index1);
                                    AppInfo2 app1 = (AppInfo2) last0.getApps();
                                    ViewStyle style1 = folderPager.style;
                                    FolderView icon1 = page1.createIcon(app1);
                                    if (page1.icons.size() == 9) {
                                        BaseItemView last1 = page1.icons.get(8);
                                        int index2 = page1.index + 1;
                                        if (index2 == folderPager.currentPage) {
                                            index2++;
                                        }
                                        if (index2 < folderPager.pages.size()) {
                                            FolderPage page2 = folderPager.pages.get(index2);
                                            AppInfo2 app2 = (AppInfo2) last1.getApps();
                                            ViewStyle style2 = folderPager.style;
                                            FolderView icon2 = page2.createIcon(app2);
                                            if (page2.icons.size() == 9) {
                                                BaseItemView last2 = page2.icons.get(8);
                                                int index3 = page2.index + 1;
                                                if (index3 == folderPager.currentPage) {
                                                    index3++;
                                                }
                                                if (index3 < folderPager.pages.size()) {
                                                    FolderPage page3 = folderPager.pages.get(index3);
                                                    AppInfo2 app3 = (AppInfo2) last2.getApps();
                                                    ViewStyle style3 = folderPager.style;
                                                    FolderView icon3 = page3.createIcon(app3);
                                                    if (page3.icons.size() == 9) {
                                                        BaseItemView last3 = page3.icons.get(8);
                                                        int index4 = page3.index + 1;
                                                        if (index4 == folderPager.currentPage) {
                                                            index4++;
                                                        }
                                                        if (index4 < folderPager.pages.size()) {
                                                            FolderPage page4 = folderPager.pages.get(index4);
                                                            AppInfo2 app4 = (AppInfo2) last3.getApps();
                                                            ViewStyle style4 = folderPager.style;
                                                            FolderView icon4 = page4.createIcon(app4);
                                                            if (page4.icons.size() == 9) {
                                                                BaseItemView last4 = page4.icons.get(8);
                                                                int index5 = page4.index + 1;
                                                                if (index5 == folderPager.currentPage) {
                                                                    index5++;
                                                                }
                                                                if (index5 < folderPager.pages.size()) {
                                                                    FolderPage page5 = folderPager.pages.get(index5);
                                                                    AppInfo2 app5 = (AppInfo2) last4.getApps();
                                                                    ViewStyle style5 = folderPager.style;
                                                                    FolderView icon5 = page5.createIcon(app5);
                                                                    if (page5.icons.size() == 9) {
                                                                        BaseItemView last5 = page5.icons.get(8);
                                                                        int index6 = page5.index + 1;
                                                                        if (index6 == folderPager.currentPage) {
                                                                            index6++;
                                                                        }
                                                                        if (index6 < folderPager.pages.size()) {
                                                                            FolderPage page6 = folderPager.pages.get(index6);
                                                                            AppInfo2 app6 = (AppInfo2) last5.getApps();
                                                                            ViewStyle style6 = folderPager.style;
                                                                            // At the seventh page in the chain, FolderOverflow
                                                                            // takes the spill instead of another nested level.
                                                                            FolderOverflow overflow = new FolderOverflow(folderPager);
                                                                            FolderView icon6 = page6.createIcon(app6);
                                                                            if (page6.icons.size() == 9) {
                                                                                FolderView last6 = page6.icons.get(8);
                                                                                overflow.moveToPage(page6.index + 1, last6);
                                                                                page6.removeView(last6);
                                                                                page6.icons.remove(last6);
                                                                            }
                                                                            page6.addIcon(app6, icon6, style6);
                                                                            page6.relayout();
                                                                        }
                                                                        page5.removeView(last5);
                                                                        page5.icons.remove(last5);
                                                                    }
                                                                    page5.addIcon(app5, icon5, style5);
                                                                    page5.relayout();
                                                                }
                                                                page4.removeView(last4);
                                                                page4.icons.remove(last4);
                                                            }
                                                            page4.addIcon(app4, icon4, style4);
                                                            page4.relayout();
                                                        }
                                                        page3.removeView(last3);
                                                        page3.icons.remove(last3);
                                                    }
                                                    page3.addIcon(app3, icon3, style3);
                                                    page3.relayout();
                                                }
                                                page2.removeView(last2);
                                                page2.icons.remove(last2);
                                            }
                                            page2.addIcon(app2, icon2, style2);
                                            page2.relayout();
                                        }
                                        page1.removeView(last1);
                                        page1.icons.remove(last1);
                                    }
                                    page1.addIcon(app1, icon1, style1);
                                    page1.relayout();
                                }
                                // Each level removes its last icon only after the next page has
                                // built its own icon for the same AppInfo2 through createIcon.
                                page0.removeView(last0);
                                page0.icons.remove(last0);
                            }
                            page0.addIcon(app0, icon0, style0);
                            folderPager.dragIcon = icon0;
                        }
                    }
                    // Once inside, the dragged app leaves the dock and every app grid page.
                    BaseItemView dropped = folder.draggedView;
                    if (dropped != null) {
                        dockView.removeItem(dropped);
                        dockView.removeMatchingItem(((AppInfo2) dropped.getApps()).packageName, ((AppInfo2) dropped.getApps()).className);
                        for (SwipePager page : pages) {
                            if (page instanceof AppGridPage) {
                                page.onAppUnbound(dropped);
                                ((AppGridPage) page).removeApp((AppInfo2) dropped.getApps());
                            }
                        }
                    }
                    dragState.state = 5;
                }
                // Edge zones lie left of 18.5% and right of 81.5% of the width (199.8 and 880.2 px
                // at 1080). Entering one sets state 3 or 4 and posts the previous- or next-page
                // runnable after 650 ms. Further moves in the same zone return early, so it is
                // posted only once.
                if (touchX < width * 18.5 / 100.0) {
                    if (dragState.state == 3) {
                        return;
                    }
                    dragState.state = 3;
                    postHandler = dragState.handler;
                    runnable = dragState.prevRunnable;
                } else {
                    if (!(touchX > width * 81.5F / 100.0F)) {
                        dragState.state = 5;
                        dragState.handler.removeCallbacks(dragState.prevRunnable);
                        dragState.handler.removeCallbacks(dragState.nextRunnable);
                        // Rows are the bands 8-23%, 32.4-47.4% and 55.8-70.8% of the width below
                        // the body's top. Columns are 19.5-34.5%, 42.5-57.5% and 65.5-80.5%
                        // across, and the gaps between them give -1. At 1080 px, a touch 400 px
                        // below the top at x 540 falls in row 2 and column 2, which is slot 4.
                        float offsetY = touchY - top;
                        int inRow1;
                        if (offsetY > 8.0F * width / 100.0F && offsetY < 23.0F * width / 100.0F) {
                            inRow1 = 1;
                        } else {
                            inRow1 = 0;
                        }
                        int inRow2;
                        if (offsetY > 32.4F * width / 100.0F && offsetY < 47.4F * width / 100.0F) {
                            inRow2 = 1;
                        } else {
                            inRow2 = 0;
                        }
                        int inRow3;
                        if (offsetY > 55.8F * width / 100.0F && offsetY < 70.8F * width / 100.0F) {
                            inRow3 = 1;
                        } else {
                            inRow3 = 0;
                        }
                        int slot;
                        if (touchX > 19.5F * width / 100.0F && touchX < 34.5F * width / 100.0F) {
                            if (inRow1 != 0) {
                                slot = 0;
                            } else if (inRow2 != 0) {
                                slot = 3;
                            } else if (inRow3 != 0) {
                                slot = 6;
                            } else {
                                slot = -1;
                            }
                        } else if (touchX > 42.5F * width / 100.0F && touchX < 57.5F * width / 100.0F) {
                            if (inRow1 != 0) {
                                slot = 1;
                            } else if (inRow2 != 0) {
                                slot = 4;
                            } else if (inRow3 != 0) {
                                slot = 7;
                            } else {
                                slot = -1;
                            }
                        } else if (touchX > 65.5F * width / 100.0F && touchX < width * 80.5F / 100.0F) {
                            if (inRow1 != 0) {
                                slot = 2;
                            } else if (inRow2 != 0) {
                                slot = 5;
                            } else if (inRow3 != 0) {
                                slot = 8;
                            } else {
                                slot = -1;
                            }
                        } else {
                            slot = -1;
                        }
                        // The drag icon only moves when the slot changes. It is taken out of the
                        // current page's icons and put back at the slot, or at the end when the
                        // page has fewer icons, and the page is laid out again.
                        if (slot != -1 && dragState.targetIndex != slot) {
                            dragState.targetIndex = slot;
                            FolderPager folderPager = folder.pager;
                            FolderPage page = folderPager.pages.get(folderPager.currentPage);
                            FolderView dragIcon = folderPager.dragIcon;
                            page.icons.remove(dragIcon);
                            if (slot < page.icons.size()) {
                                page.icons.add(slot, dragIcon);
                            } else {
                                page.icons.add(dragIcon);
                            }
                            page.relayout();
                        }
                        return;
                    }
                    if (dragState.state == 4) {
                        return;
                    }
                    dragState.state = 4;
                    postHandler = dragState.handler;
                    runnable = dragState.nextRunnable;
                }
                delay = 650L;
            } else {
                // Outside the body, state 1 means the finger has not come in yet, so nothing
                // happens. Otherwise the edge runnables are cancelled. Unless a close is already
                // scheduled, the folder stops dragging, drops its drag icon if the folder was
                // changed, and closeRunnable is posted after 500 ms.
                if (dragState.state == 1) {
                    return;
                }
                dragState.handler.removeCallbacks(dragState.prevRunnable);
                dragState.handler.removeCallbacks(dragState.nextRunnable);
                if (dragState.state == 2) {
                    return;
                }
                folder.dragging = false;
                FolderPager folderPager = folder.pager;
                if (folderPager.modified) {
                    folderPager.dragIcon = null;
                }
                dragState.state = 2;
                postHandler = dragState.handler;
                runnable = dragState.closeRunnable;
                delay = 500L;
            }
            postHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * Places widgetHost after a drop, first overwriting its itemId with the page number. On the
     * board page it goes onto the board; on other pages the code below decides where. widgetHost
     * is cleared in both cases.
     */
    public void onDropPage(int page) {
        AppItemInfo widget = widgetHost;
        widget.itemId = page;
        int current = this.pageIndex;
        if (current == 0) {
            firstPageView.addItem(widget);
            widgetHost = null;
            return;
        }
        // When the current page is not an AppGridPage or has no room, a page is added before the
        // library page. The view scrolls to it and the widget goes there.
        if (pages.get(current) instanceof AppGridPage ? !((AppGridPage) pages.get(this.pageIndex)).addWidget(widgetHost) : true) {
            addPage();
            scrollToPage(pages.size() - 2, 0);
            ArrayList<SwipePager> list = pages;
            ((AppGridPage) list.get(list.size() - 2)).addWidget(widgetHost);
        }
        widgetHost = null;
    }

    /**
     * Pulling down on an app grid page drags the search view with the finger. The touched item is
     * cleared on any page but the board. The search is only shown in DEFAULT, with the library
     * hidden, and not on the board or library page. Alpha is the pull clamped to 0..maxDrag,
     * divided by maxDrag: with maxDrag 300, a pull of 150 gives 0.5 and 450 gives 1. The
     * translation uses the unclamped distance.
     */
    @Override
    public void onPullOffset(float distance) {
        if (this.pageIndex != 0) {
            BaseItemView dragged = draggedView;
            if (dragged != null) {
                if (dragged instanceof PhoneWidgetView) {
                    ((PhoneWidgetView) dragged).resetPress();
                }
                draggedView = null;
            }
            if (!pagerView.isLibraryShown() && statusView == ViewStyle.DEFAULT) {
                int current = this.pageIndex;
                if (current != 0 && current != pages.size() - 1) {
                    showSearch();
                    if (blurView.getVisibility() == 8) {
                        blurView.setVisibility(0);
                    }
                    SearchView search = searchView;
                    search.setTranslationY(distance);
                    float maxDrag = search.maxDrag;
                    if (distance > maxDrag) {
                        distance = maxDrag;
                    }
                    float alpha = (distance < 0.0F ? 0.0F : distance) / maxDrag;
                    search.setAlpha(alpha);
                    if (search.pageIndex != 0) {
                        search.blurView.setAlpha(alpha);
                    }
                }
            }
        }
    }

    /**
     * On the board page, a long press does one of three things. With no item touched it toggles
     * the board's edit state; in the board's default state it opens the item menu; otherwise it
     * picks up the widget for moving. On other pages in DEFAULT, it opens the menu for an item or
     * switches to RING on empty space, except on the library page. In RING it lifts the item for
     * dragging, or switches back to DEFAULT on empty space.
     */
    @Override
    public void onLongPress2() {
        ViewStyle defaultStyle = ViewStyle.DEFAULT;
        ViewStyle ring = ViewStyle.RING;
        if (pageIndex == 0) {
            performHapticFeedback(0);
            if (draggedView == null) {
                if (this.firstPageView.getStatus() == ring) {
                    this.firstPageView.exitEditMode();
                } else {
                    this.firstPageView.enterEditMode();
                }
            } else if (this.firstPageView.getStatus() == defaultStyle) {
                showAppMenu(draggedView, blurView);
            } else {
                WidgetBoard widgetPage = this.firstPageView;
                WidgetView widget = (WidgetView) draggedView;
                widget.pickUp();
                widgetPage.draggingWidget = widget;
            }
        } else {
            ViewStyle style = statusView;
            if (style == defaultStyle) {
                performHapticFeedback(0);
                if (pageIndex == pages.size() - 1) {
                    return;
                }
                BaseItemView dragged = draggedView;
                if (dragged != null) {
                    showAppMenu(dragged, blurView);
                    return;
                }
                // Reusing defaultStyle as RING lets the shared tail below switch modes.
                defaultStyle = ring;
            } else {
                if (style != ring) {
                    return;
                }
                performHapticFeedback(0);
                if (draggedView != null) {
                    // The drop cells and edge zones are shown before the item is lifted.
                    dragHandler.showZones();
                    draggedView.pickUp();
                    // The lifted item is handed to its container: the grid page that holds it, the
                    // dock, or the open folder's pager.
                    if (pages.get(pageIndex).indexOfChild(draggedView) != -1) {
                        ((AppGridPage) pages.get(pageIndex)).startDrag(draggedView);
                    } else if (draggedView.isInDock()) {
                        LauncherLayout dock = dockView;
                        dock.insertItem(dock.dragged = draggedView, dock.items.size(), true);
                    } else if (draggedView.getParent() instanceof FolderPage) {
                        // An app of the open folder moves among its slots as one dragged in does.
                        dialogView.pager.dragIcon = (FolderView) draggedView;
                    }
                    return;
                }
            }
            statusView = defaultStyle;
            applyStatus();
        }
    }

    /**
     * Adds a new app to allApps and to its category. It then goes onto the last app grid page if
     * that page has a free cell, or onto a new page. The list is saved only in DEFAULT.
     */
    public final void addAppToHome(AppInfo2 appInfo) {
        allApps.add(appInfo);
        for (AppGridCell category : pagerView.libraryViews) {
            if (category.getItemCategory() != null && appInfo.category == category.getItemCategory().id) {
                category.addApp(appInfo);
                break;
            }
        }
        AppGridPage lastPage;
        // With only the board and the library page there is no app grid page to fill.
        if (pages.size() > 2) {
            ArrayList<SwipePager> list = pages;
            lastPage = (AppGridPage) list.get(list.size() - 2);
        } else {
            lastPage = null;
        }
        // In edit mode the pager scrolls to the page that received the app.
        if (lastPage != null && lastPage.getEmptyBox() > 0) {
            lastPage.addItem(appInfo);
            if (editMode) {
                scrollToPage(pages.size() - 2, 0);
            }
        } else {
            AppGridPage newPage = addPage();
            newPage.addItem(appInfo);
            // addPage inserted the new page just before the library page. If the library was
            // showing, its index just went up by one. The increment follows it, and onSwipeBack
            // then scrolls one page back onto the new page, which is parked at minus the screen
            // width.
            if (pageIndex == pages.size() - 2) {
                newPage.setTranslationX(-screenWidthPx);
                pageIndex++;
                onSwipeBack();
            } else {
                // Otherwise the new page waits off screen to the right.
                newPage.setTranslationX(screenWidthPx);
            }
        }
        if (statusView == ViewStyle.DEFAULT) {
            AppDataConverter.saveWidgetsAsync(getContext(), pages, null);
        }
    }

    /**
     * Places pendingItem after the picker, closing the settings sheet and hiding the picker first.
     * Photo widgets are trimmed to one photo for area 4 and to four for area 8. Only the listed
     * widget types are placed, using the same board, current grid page or new page choice as
     * onDropPage.
     */
    public void addPendingItem() {
        settingsView.close(true);
        widgetPickerView.hide();
        AppItemInfo item = pendingItem;
        if (item instanceof PhotoListTheme) {
            PhotoListTheme photoWidget = (PhotoListTheme) item;
            if (photoWidget.area() == 4) {
                if (photoWidget.photos.size() > 0) {
                    String first = photoWidget.photos.get(0);
                    photoWidget.photos.clear();
                    photoWidget.photos.add(first);
                }
            } else if (photoWidget.area() == 8) {
                ArrayList list = new ArrayList<>();
                for (int index = 0; index < 4; index++) {
                    if (index < photoWidget.photos.size()) {
                        list.add(photoWidget.photos.get(index));
                    }
                }
                photoWidget.photos.clear();
                photoWidget.photos.addAll(list);
            }
        }
        AppItemInfo widget = pendingItem;
        if (widget instanceof DayTheme || widget instanceof AvatarTheme || widget instanceof CustomWidgetInfo
                || widget instanceof WorldClockTheme || widget instanceof ComboWidgetInfo || widget instanceof WeatherWidgetInfo
                || widget instanceof PhotoListTheme || widget instanceof DeviceWidgetInfo || widget instanceof NotesWidgetInfo
                || widget instanceof BasicWidgetInfo || widget instanceof IconMessageTheme || widget instanceof ItemTimeTheme || widget instanceof ContactListTheme) {
            int current = this.pageIndex;
            if (current == 0) {
                firstPageView.addItem(widget);
                return;
            }
            if (pages.get(current) instanceof AppGridPage ? !((AppGridPage) pages.get(this.pageIndex)).addWidget(pendingItem) : true) {
                addPage();
                scrollToPage(pages.size() - 2, 0);
                ArrayList<SwipePager> list = pages;
                ((AppGridPage) list.get(list.size() - 2)).addWidget(pendingItem);
            }
        }
    }

    /**
     * Sets the badge count for packageName on every FolderView of the app grid pages and the dock;
     * the widget board is not touched.
     */
    public void updateBadge(String packageName, int count) {
        for (SwipePager page : pages) {
            if (page instanceof AppGridPage) {
                for (BaseItemView item : ((AppGridPage) page).items) {
                    if (item instanceof FolderView) {
                        ((FolderView) item).setAppBadge(packageName, count);
                    }
                }
            }
        }
        for (BaseItemView item : dockView.items) {
            if (item instanceof FolderView) {
                ((FolderView) item).setAppBadge(packageName, count);
            }
        }
    }

    /**
     * Reapplies the light or dark theme. The dock preview is redrawn and dock folders get the new
     * dark flag and tint. Every page is reset, and the folder overlay and any search panels that
     * exist are updated. Errors from the search part are swallowed.
     */
    public void refreshTheme() {
        previewView.drawPreview(wallpaperBitmap);
        for (BaseItemView item : dockView.getArrLauncher()) {
            if (item instanceof FolderView && item.getApps() instanceof AppList) {
                FolderView iconView = (FolderView) item;
                iconView.isDarkTheme = !ThemeUtils.isLightTheme(getContext());
                if (iconView.appInfo instanceof AppList) {
                    iconView.itemActions.onUpdateBlur(iconView);
                }
            }
        }
        for (SwipePager page : pages) {
            page.reset();
        }
        dialogView.updateTheme();
        SearchView search = searchView;
        try {
            boolean lightMode = ThemeUtils.isLightTheme(search.getContext());
            search.setLightMode(lightMode);
            SuggestionPanel suggestionPanel = search.suggestionPanel;
            if (suggestionPanel != null) {
                suggestionPanel.setLightMode(lightMode);
            }
            ShortcutPanel shortcutPanel = search.shortcutPanel;
            if (shortcutPanel != null) {
                shortcutPanel.setLightMode(lightMode);
            }
            ContactPanel contactPanel = search.contactPanel;
            if (contactPanel != null) {
                contactPanel.setLightMode(lightMode);
            }
            NewsPanel newsPanel = search.newsPanel;
            if (newsPanel != null) {
                newsPanel.setLightMode(lightMode);
            }
        } catch (Exception e) {}
    }

    /**
     * Acts on the tapped item. On the board in its edit state, it opens the widget editor. In
     * DEFAULT, an app icon opens the app with the launch animation, a folder opens the overlay, a
     * library group of more than three apps opens the group view, and some widgets open system
     * screens. In RING, a tap on empty space returns to DEFAULT, a folder opens, and a widget
     * opens its editor.
     */
    @Override
    public void onClick() {
        ViewStyle ring = ViewStyle.RING;
        if (pageIndex == 0 && firstPageView.getStatus() == ring) {
            BaseItemView touched = draggedView;
            if (touched != null) {
                showWidgetEditor((WidgetView) touched, (AppItemInfo) touched.getApps());
                return;
            }
        }
        ViewStyle style = statusView;
        ViewStyle defaultStyle = ViewStyle.DEFAULT;
        if (style == defaultStyle) {
            BaseItemView touched = draggedView;
            if (touched == null) {
                return;
            }
            if (!(touched instanceof FolderView) && !(touched instanceof app.home.widgets.AppIconView)) {
                if (touched instanceof FolderIconView) {
                    FolderIconView group = (FolderIconView) touched;
                    String category = group.getCategory();
                    ArrayList<AppInfo2> arr = group.getArr();
                    // Groups of three apps or fewer do nothing here.
                    if (arr.size() > 3) {
                        // The group view is built once. The library pager's pivot is set to its
                        // centre, so it shrinks toward the middle.
                        if (libraryView == null) {
                            (libraryView = new LibraryFolderView(getContext())).setOnShowLibraryResult(libraryListener);
                            RelativeLayout layout = pagerView;
                            layout.setPivotX(layout.getWidth() / 2.0F);
                            RelativeLayout layout2 = pagerView;
                            layout2.setPivotY(layout2.getHeight() / 2.0F);
                            libraryView.setAlpha(0.0F);
                            libraryView.setScaleX(0.3F);
                            libraryView.setScaleY(0.3F);
                        }
                        LibraryFolderView folderView = libraryView;
                        folderView.titleView.setText(category);
                        folderView.grid.setArrApp(arr);
                        if (rootLayout.indexOfChild(libraryView) == -1) {
                            rootLayout.addView(libraryView, -1, -1);
                        }
                        // The group view grows in over 399 ms after a 100 ms delay. Meanwhile the
                        // library pager fades to 0 and shrinks to 0.9 over 268 ms, and
                        // LibraryHideListener runs at the end of that fade.
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(libraryView, PropertyValuesHolder.ofFloat("alpha", 1.0F),
                                PropertyValuesHolder.ofFloat("scaleX", 1.0F),
                                PropertyValuesHolder.ofFloat("scaleY", 1.0F));
                        animator.setDuration(399L);
                        animator.setStartDelay(100L);
                        animator.setInterpolator(new PathInterpolator(0.02F, 0.11F, 0.13F, 1.0F));
                        animator.start();
                        if (pagerView != null) {
                            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0F);
                            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.9F);
                            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.9F);
                            ObjectAnimator pageAnimator = ObjectAnimator.ofPropertyValuesHolder(pagerView, alpha, scaleX, scaleY);
                            pageAnimator.setInterpolator(new PathInterpolator(0.0F, 0.0F, 0.58F, 1.0F));
                            pageAnimator.addListener(new LibraryHideListener(this));
                            pageAnimator.setDuration(268L);
                            pagerView.setLayerType(2, null);
                            pageAnimator.start();
                        }
                    }
                } else if (touched instanceof WidgetView) {
                    BaseItemView widgetView = (WidgetView) touched;
                    AppItemInfo apps = (AppItemInfo) widgetView.getApps();
                    // WorldClockTheme and combo widgets open the alarms screen. AvatarTheme opens
                    // battery saver settings on API 22+, and DayTheme opens the calendar app. A
                    // phone widget calls its pending number once and clears it. A screen that
                    // cannot be found shows a toast or is ignored.
                    if (!(apps instanceof WorldClockTheme) && !(apps instanceof ComboWidgetInfo)) {
                        if (apps instanceof AvatarTheme) {
                            Context context = getContext();
                            if (Build.VERSION.SDK_INT >= 22) {
                                try {
                                    Intent intent = new Intent("android.settings.BATTERY_SAVER_SETTINGS");
                                    intent.setFlags(268435456);
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, R.string.cancel_not_open, 0).show();
                                }
                            }
                        } else if (apps instanceof DayTheme) {
                            Context context = getContext();
                            try {
                                Intent intent = new Intent("android.intent.action.MAIN");
                                intent.addCategory("android.intent.category.APP_CALENDAR");
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {}
                        } else if (widgetView instanceof PhoneWidgetView) {
                            PhoneWidgetView phoneWidget = (PhoneWidgetView) widgetView;
                            String phoneClick = phoneWidget.contactView.getPhoneClick();
                            if (phoneClick != null && !phoneClick.isEmpty()) {
                                ViewAnimUtil.callPhone(phoneWidget.getContext(), phoneClick);
                                phoneWidget.contactView.pendingPhone = null;
                            }
                        }
                    } else {
                        Context context = getContext();
                        try {
                            Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            intent.setFlags(268435456);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, R.string.cancel_not_open, 0).show();
                        }
                    }
                }
            } else {
                // Tapping an app sets pendingAction to 1 before openApp, so launchSelectedApp
                // plays the launch animation.
                AppInfo apps = touched.getApps();
                if (apps instanceof AppInfo2) {
                    pendingAction = 1;
                    openApp((AppInfo2) apps);
                } else if (apps instanceof AppList) {
                    showFolderPopup((FolderView) draggedView);
                    return;
                }
            }
        } else if (style == ring) {
            BaseItemView touched = draggedView;
            if (touched == null) {
                statusView = defaultStyle;
                applyStatus();
                return;
            }
            if (touched.getApps() instanceof AppList) {
                showFolderPopup((FolderView) draggedView);
                return;
            }
            BaseItemView item = draggedView;
            if (item instanceof WidgetView) {
                showWidgetEditor((WidgetView) item, (AppItemInfo) item.getApps());
                return;
            }
        }
        // Reached only when no folder or editor was opened above.
        draggedView = null;
    }

    /**
     * Removes an AppGridPage only when it is empty, renumbers the remaining pages and re-animates them
     * to the current index.
     */
    public void removePage(AppGridPage page) {
        if (page.isEmptyPage()) {
            pages.remove(page);
            removeView(page);
            // If the removal left pageIndex on the library page, it steps back onto the last app
            // page.
            if (pageIndex == pages.size() - 1) {
                pageIndex--;
            }
            pageDots.setPageCount(pages.size());
            for (int index = 0; index < pages.size(); index++) {
                SwipePager item = pages.get(index);
                int size = pages.size();
                item.currentPage = index;
                item.pageCount = size;
            }
            // A page parked to the right was not the one on screen, so no scroll is needed.
            if (page.getTranslationX() > 1.0F) {
                return;
            }
            // The index is moved one step away and the matching swipe moves it back, so the pages
            // animate into place. Removing the shown page 2 of [board, g1, g2, library] leaves
            // three pages and pageIndex 1; it becomes 2, and onSwipeBack brings it back to 1.
            if (pageIndex >= pages.size() - 2) {
                pageIndex++;
                onSwipeBack();
                return;
            }
            pageIndex--;
            onSwipeForward();
        }
    }

    /**
     * Widgets of the detail types (DayTheme, AvatarTheme, combo, device, notes and basic) open a
     * new detail popup; any other widget opens the flip editor. The editor overlay is built once
     * with a rename listener and reused. The widget turns over and fades, while the editor starts
     * at the widget's place and size, rotated -180 degrees, and turns to face front in the centre;
     * both take 600 ms.
     */
    public void showWidgetEditor(WidgetView widgetView, AppItemInfo widgetInfo) {
        ViewStyle ring = ViewStyle.RING;
        boolean isCalendar = widgetInfo instanceof DayTheme;
        if (!isCalendar && !(widgetInfo instanceof AvatarTheme) && !(widgetInfo instanceof ComboWidgetInfo)
                && !(widgetInfo instanceof DeviceWidgetInfo) && !(widgetInfo instanceof NotesWidgetInfo)
                && !(widgetInfo instanceof BasicWidgetInfo)) {
            if (appPopup == null) {
                WidgetEditorView editorView = new WidgetEditorView(getContext());
                appPopup = editorView;
                BlurView blur = blurView;
                WidgetEditorListener listener = new WidgetEditorListener() {
                    // Opens the rename sheet, built once, with an empty input and its content
                    // sliding up from below the pager.
                    public void onRename(RenameTarget target) {
                        AppPager pager = AppPager.this;
                        if (pager.searchOverlay == null) {
                            pager.searchOverlay = new RenameView(AppPager.this.getContext());
                        }
                        AppPager pager1 = AppPager.this;
                        RenameView renameView = pager1.searchOverlay;
                        if (pager1.getRlAll().indexOfChild(renameView) == -1) {
                            pager1.getRlAll().addView(renameView, -1, -1);
                        }
                        renameView.pager = pager1;
                        renameView.target = target;
                        renameView.input.setText("");
                        renameView.content.setTranslationY(pager1.getHeight());
                        SpringAnimator.start(1.3F, renameView.content.animate().translationY(0.0F).setDuration(350L));
                    }
                };
                editorView.pager = this;
                editorView.blurView = blur;
                editorView.listener = listener;
            }
            if (rootLayout.indexOfChild(appPopup) == -1) {
                if (statusView == ring) {
                    ViewAnimUtil.setVisibleAnimated(doneButton, false);
                    ViewAnimUtil.setVisibleAnimated(doneText, false);
                }
                rootLayout.addView(appPopup, -1, -1);
            }
            WidgetEditorView popup = appPopup;
            popup.widgetView = widgetView;
            widgetView.prepareFlip();
            int[] location = popup.location;
            widgetView.content.getLocationInWindow(location);
            int[] size = popup.size;
            size[0] = widgetView.content.getWidth();
            size[1] = widgetView.content.getHeight();
            int height = popup.pager.getHeight();
            int widthPixels = popup.getResources().getDisplayMetrics().widthPixels;
            WidgetEditor editor;
            // The editor type follows the widget view: analog or digital clock, custom, list,
            // phone, or a default editor.
            if (widgetView instanceof ClockWidgetView) {
                editor = ((ClockWidgetView) widgetView).getViewClock() instanceof AnalogClockView
                        ? new AnalogClockEditor(popup.getContext())
                        : new DigitalClockEditor(popup.getContext());
                popup.editor = editor;
            } else if (widgetView instanceof CustomWidgetView) {
                // For a CustomWidgetView whose info is not CustomWidgetInfo, the existing editor
                // is kept.
                if (widgetView.getApps() instanceof CustomWidgetInfo) {
                    popup.editor = new CustomWidgetEditor(popup.getContext());
                }
                WidgetEditor current = popup.editor;
                AppPager owner = popup.pager;
                current.listener = popup.listener;
                current.pager = owner;
            } else {
                editor = widgetView instanceof ListWidgetView ? new ListWidgetEditor(popup.getContext())
                        : widgetView instanceof PhoneWidgetView ? new PhoneWidgetEditor(popup.getContext())
                        : new DefaultWidgetEditor(popup.getContext());
                popup.editor = editor;
            }
            WidgetEditor current = popup.editor;
            AppPager owner = popup.pager;
            current.listener = popup.listener;
            current.pager = owner;
            current.setViewWidget(widgetView);
            WidgetEditor shown = popup.editor;
            int editorSize = popup.editorSize;
            popup.addView(shown, editorSize, editorSize);
            popup.editor.setPivotX(popup.editorSize / 2);
            popup.editor.setPivotY(popup.editorSize / 2);
            // The editor starts scaled to the widget's content size around its own centre. With
            // content 400 by 200 and editorSize 800, it starts at 0.5 by 0.25. Its translation of
            // location minus (800 - 400) / 2 puts its centre on the widget's centre.
            popup.editor.setScaleX((float) popup.size[0] / popup.editorSize);
            popup.editor.setScaleY((float) popup.size[1] / popup.editorSize);
            popup.editor.setTranslationX(popup.location[0] - (popup.editorSize - popup.size[0]) / 2);
            popup.editor.setTranslationY(popup.location[1] - (popup.editorSize - popup.size[1]) / 2);
            popup.editor.setRotationY(-180.0F);
            popup.editor.setAlpha(0.0F);
            // The widget grows by editorSize / size (2 by 4 in that example) and turns to 180
            // degrees. The editor returns to full size, upright, at (width - editorSize) / 2 and
            // (height - editorSize) / 2.
            SpringAnimator.start(1.5F,
                    widgetView.animate().translationX((widthPixels - widgetView.getWidth() / 2) / 2)
                    .translationY((height - widgetView.getHeight() / 2) / 2).rotationY(180.0F).alpha(0.0F).setDuration(600L)
                    .scaleX((float) popup.editorSize / popup.size[0]).scaleY((float) popup.editorSize / popup.size[1]));
            SpringAnimator.start(1.5F,
                    popup.editor.animate().translationX((widthPixels - popup.editorSize) / 2).translationY((height - popup.editorSize) / 2)
                    .rotationY(0.0F).scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(600L));
            // Off the board page the blur fades in with it.
            if (popup.pager.getPageShowReal() != 0) {
                if (popup.blurView.getVisibility() == 8) {
                    popup.blurView.setVisibility(0);
                }
                popup.blurView.setAlpha(0.0F);
                popup.blurView.animate().alpha(1.0F).setDuration(600L).start();
            }
            popup.background.animate().alpha(1.0F).setDuration(600L).start();
        } else {
            WidgetDetailView detail;
            if (widgetInfo instanceof AvatarTheme) {
                detail = new BatteryDetailView(getContext());
            } else if (isCalendar) {
                detail = new CalendarDetailView(getContext());
            } else if (widgetInfo instanceof ComboWidgetInfo) {
                detail = new ComboDetailView(getContext());
            } else if (widgetInfo instanceof DeviceWidgetInfo) {
                detail = new DeviceDetailView(getContext());
            } else if (widgetInfo instanceof NotesWidgetInfo) {
                detail = new NotesDetailView(getContext());
            } else {
                detail = new BasicDetailView(getContext());
            }
            detailPopup = detail;
            BlurView blur = blurView;
            DetailListener listener = new DetailListener() {};
            detail.pager = this;
            detail.blurView = blur;
            detail.listener = listener;
            if (rootLayout.indexOfChild(detail) == -1) {
                if (statusView == ring) {
                    ViewAnimUtil.setVisibleAnimated(doneButton, false);
                    ViewAnimUtil.setVisibleAnimated(doneText, false);
                }
                rootLayout.addView(detailPopup, -1, -1);
            }
            // With a widget view, the detail grows from it; without one, it is shown from the info
            // alone.
            if (widgetView != null) {
                detailPopup.showFromView(widgetView);
            } else {
                detailPopup.show(widgetInfo);
            }
        }
    }

    /**
     * Creates an app grid page in editing state, wired like the others. It is inserted just before
     * the last entry of pages and parked one screen width to the right. It is added at the dock's
     * child index, so it sits below the dock once layoutBottomBar has added it.
     * pagerView.currentPage is bumped to follow, and every page and the dots get the new page
     * count.
     */
    public AppGridPage addPage() {
        AppGridPage page = new AppGridPage(getContext());
        page.setOnSwipeTouchListener(swipeTouchListener);
        page.setRow(rowCount);
        page.setEditing(true);
        int marTop = pagerView.getMarTop();
        SwipeHandler listener = swipeHandler;
        page.marginTop = marTop;
        page.touchResult = listener;
        addView(page, indexOfChild(dockView), new RelativeLayout.LayoutParams(-1, -1));
        page.setTranslationX(screenWidthPx);
        pagerView.currentPage++;
        ArrayList<SwipePager> list = pages;
        list.add(list.size() - 1, page);
        int index = pages.size() - 2;
        int size = pages.size();
        int current = this.pageIndex;
        // The new page is told its top margin, its index, the page count and the shown page.
        page.setPageState(page.marginTop, index, size, current);
        for (SwipePager item : pages) {
            item.setAllPage(pages.size());
        }
        pageDots.setPageCount(pages.size());
        return page;
    }

    /**
     * Slides the widget picker up over the activity's workspace pager. The current mode is saved
     * in the picker's contentHost, and the pager switches to DEFAULT. Off the board page, the
     * installed providers are loaded on a background thread and the list is refreshed through a
     * Handler. On the board page, the widget list holds just a null entry and the adapter shows
     * all of its items.
     */
    public void showWidgetPicker() {
        if (widgetPickerView == null) {
            widgetPickerView = new AppWidgetPanel(getContext());
        }
        AppWidgetPanel picker = widgetPickerView;
        HomeActivity activity = (HomeActivity) getContext();
        AppPager pager = activity.workspace;
        List<AppWidgetProviderInfo> installedProviders = activity.appWidgetManager.getInstalledProviders();
        picker.host = pager;
        picker.panelView.setTranslationY(pager.getHeight());
        picker.contentHost = pager.getStatusView();
        pager.setStatusView(ViewStyle.DEFAULT);
        if (pager.getRlAll().indexOfChild(picker) == -1) {
            pager.getRlAll().addView(picker, -1, -1);
        }
        SpringAnimator.start(1.3F, picker.panelView.animate().translationY(0.0F).setDuration(350L));
        picker.dimView.animate().alpha(1.0F).setDuration(300L).start();
        if (pager.getPageShowReal() != 0) {
            new Thread(new WidgetLoader(picker, installedProviders, pager, new Handler(new RefreshCallback(picker)))).start();
        } else {
            picker.widgetList.clear();
            picker.widgetList.add(0, null);
            WidgetListAdapter adapter = picker.adapter;
            adapter.shownItems.clear();
            adapter.shownItems.addAll(adapter.allItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the system to uninstall the app. wasLaunched is set first, so a following
     * setEditMode(false) keeps the RING style and the open folder. Errors are printed and
     * otherwise ignored.
     */
    public void uninstallApp(AppInfo2 appInfo) {
        wasLaunched = true;
        Context context = getContext();
        try {
            context.startActivity(new Intent("android.intent.action.DELETE", Uri.parse("package:" + appInfo.packageName)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before removing a folder from the home screen. On confirm, its apps move to the last
     * app grid page if that page has room for all of them, or to a new page, with more pages added
     * whenever one fills. The folder then leaves every page and the dock, empty pages are removed
     * and, in DEFAULT, the layout is saved.
     */
    public void confirmRemoveFolder(BaseItemView itemView) {
        Context context = getContext();
        new ConfirmDialog(context,
                getContext().getString(R.string.remove) + " \"" + itemView.getApps().label + "\"?",
                getContext().getString(R.string.content_remove_folder),
                getContext().getString(R.string.remove_from_home), new ConfirmCallback() {
            @Override
            public void onConfirmed() {
                if (itemView.getApps() instanceof AppList) {
                    ArrayList<AppInfo2> apps = ((AppList) itemView.getApps()).apps;
                    ArrayList<SwipePager> list = AppPager.this.pages;
                    AppGridPage target;
                    // A folder of 5 apps with 3 free cells on the last page goes entirely to a new
                    // page.
                    if (((AppGridPage) list.get(list.size() - 2)).getEmptyBox() >= apps.size()) {
                        ArrayList<SwipePager> list2 = AppPager.this.pages;
                        target = (AppGridPage) list2.get(list2.size() - 2);
                    } else {
                        target = AppPager.this.addPage();
                    }
                    for (AppInfo2 app : apps) {
                        if (target.getEmptyBox() == 0) {
                            target = AppPager.this.addPage();
                        }
                        target.addItem(app);
                    }
                    for (SwipePager page : AppPager.this.pages) {
                        page.onAppUnbound(itemView);
                    }
                    AppPager.this.dockView.removeItem(itemView);
                    AppPager.this.removeEmptyPages();
                    AppPager pager = AppPager.this;
                    if (pager.statusView == ViewStyle.DEFAULT) {
                        Context pagerContext = pager.getContext();
                        AppPager pager1 = AppPager.this;
                        AppDataConverter.saveWidgetsAsync(pagerContext, pager1.pages, pager1.dockView);
                    }
                }
            }

            @Override
            public void onDeclined() {}
        }).show();
    }

    public void confirmRemoveWidget(AppInfo item) {
        Context context = getContext();
        new ConfirmDialog(context,
                getContext().getString(R.string.remove) + " \"" + item.label + "\"?",
                getContext().getString(R.string.content_remove_widget),
                getContext().getString(R.string.remove), new ConfirmCallback() {
            // Removes the confirmed widget. Off the board page, every app grid page is put in
            // editing state and items with the same itemId are deleted; the loop stops at the
            // first page left empty, which is removed. On the board page, the widget leaves the
            // board's list and shrinks away over 268 ms. Custom widgets are then cleaned up on a
            // background thread, and system widgets free their id.
            @Override
            public void onConfirmed() {
                AppInfo info = item;
                if (info instanceof AppItemInfo) {
                    AppPager pager = AppPager.this;
                    if (pager.pageIndex != 0) {
                        for (SwipePager page : pager.pages) {
                            if (!(page instanceof AppGridPage)) {
                                continue;
                            }
                            page.setEditing(true);
                            AppGridPage appPage = (AppGridPage) page;
                            long id = ((AppItemInfo) item).itemId;
                            // Deleting from the end keeps the lower indices valid while items are
                            // removed.
                            for (int index = appPage.items.size() - 1; index >= 0; index--) {
                                AppInfo apps = appPage.items.get(index).getApps();
                                if (apps instanceof AppItemInfo && id == ((AppItemInfo) apps).itemId) {
                                    appPage.deleteItem(appPage.items.get(index));
                                }
                            }
                            // removePage changes pages, so the loop has to stop there.
                            if (appPage.isEmptyPage()) {
                                AppPager.this.removePage(appPage);
                                break;
                            }
                        }
                        AppPager pager1 = AppPager.this;
                        if (pager1.statusView == ViewStyle.DEFAULT) {
                            AppDataConverter.saveWidgetsAsync(pager1.getContext(), AppPager.this.pages, null);
                        }
                    } else {
                        WidgetBoard widgetPage = pager.firstPageView;
                        AppItemInfo widgetInfo = (AppItemInfo) info;
                        for (FolderCardView widgetView : widgetPage.widgets) {
                            if (((AppItemInfo) widgetView.getApps()).itemId == widgetInfo.itemId && widgetPage.widgetContainer.indexOfChild(widgetView) != -1) {
                                // Breaking right after this removal stops the for-each from
                                // reading the list it just changed.
                                widgetPage.widgets.remove(widgetView);
                                widgetView.setPivotX(widgetView.getWidth() / 2);
                                widgetView.setPivotY(widgetView.getHeight() / 2);
                                widgetView.animate().scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setDuration(268L)
                                        .setInterpolator(new LinearInterpolator()).withEndAction(new BackgroundTask(widgetPage, widgetView))
                                        .start();
                                break;
                            }
                        }
                    }
                    AppInfo removed = item;
                    if (removed instanceof CustomWidgetInfo) {
                        AppInfo target = item;
                        DeferredAction task = new DeferredAction(target);
                        new Thread(task).start();
                    } else if (removed instanceof PackageOverlayTheme) {
                        int widgetId = (int) ((PackageOverlayTheme) removed).itemId;
                        AppWidgetHost host = ((HomeActivity) AppPager.this.getContext()).widgetHost;
                        if (host != null) {
                            host.deleteAppWidgetId(widgetId);
                        }
                    }
                }
            }

            @Override
            public void onDeclined() {}
        }).show();
    }

    /**
     * Removes every empty app grid page, one per pass.
     */
    public void removeEmptyPages() {
        for (SwipePager page : pages) {
            if (!(page instanceof AppGridPage)) {
                continue;
            }
            AppGridPage appPage = (AppGridPage) page;
            // removePage changes pages, so the loop stops at the first empty page and the
            // recursive call starts a fresh pass. It ends when a full pass finds no empty AppGridPage.
            if (appPage.isEmptyPage()) {
                removePage(appPage);
                removeEmptyPages();
                break;
            }
        }
    }

    /**
     * Attaches the search once; the library's data is loaded into it only at that moment.
     */
    public void showSearch() {
        if (rootLayout.indexOfChild(searchView) == -1) {
            searchView.setData(pagerView.getArrLibraryView());
            rootLayout.addView(searchView, -1, -1);
        }
    }

    /**
     * Applies statusView. DEFAULT hides the done controls, updates the status bar, removes empty
     * pages and runs DeferredTask kind 2 after 250 ms. RING shows the done controls unless a
     * folder is open, and adds one spare page per call. Both then pass the style to the dock and
     * every page.
     */
    public void applyStatus() {
        ViewStyle style = statusView;
        if (style == ViewStyle.DEFAULT) {
            ViewAnimUtil.setVisibleAnimated(doneButton, false);
            ViewAnimUtil.setVisibleAnimated(doneText, false);
            ViewAnimUtil.updateStatusBar((Activity) getContext());
            removeEmptyPages();
            handler.postDelayed(new DeferredTask(this, 2), 250L);
        } else if (style == ViewStyle.RING) {
            if (indexOfChild(dialogView) == -1) {
                ViewAnimUtil.setVisibleAnimated(doneButton, true);
                ViewAnimUtil.setVisibleAnimated(doneText, true);
            }
            addPage();
        }
        dockView.setStatus(statusView);
        for (SwipePager page : pages) {
            page.setStatus(statusView);
        }
    }

    /**
     * Returns to the current page, taking time in proportion to how far the finger moved: 270 px
     * of 1080 at 400 ms gives 100 ms. An attached search is hidden.
     */
    @Override
    public void onSwipeCancel() {
        scrollDuration = (int) Math.abs(pageScrollDuration * dragOffset / screenWidth);
        scrollToCurrentPage();
        if (rootLayout.indexOfChild(searchView) != -1) {
            searchView.hide();
        }
    }

    /**
     * Ends a swipe: a pressed phone widget is released. On the board page the item is forgotten,
     * unless the board is in its edit state and the detail or editor popup is still attached.
     */
    @Override
    public void onSwipeEnd() {
        BaseItemView dragged = draggedView;
        if (dragged instanceof PhoneWidgetView) {
            ((PhoneWidgetView) dragged).resetPress();
        }
        if (pageIndex == 0 && draggedView != null) {
            if (firstPageView.getStatus() != ViewStyle.DEFAULT) {
                WidgetDetailView detail = detailPopup;
                if (detail != null && rootLayout.indexOfChild(detail) != -1) {
                    return;
                }
                WidgetEditorView editor = appPopup;
                if (editor != null && rootLayout.indexOfChild(editor) != -1) {
                    return;
                }
            }
            draggedView = null;
        }
    }

    /**
     * Pushing up on an app grid page in DEFAULT hides an attached search.
     */
    @Override
    public void onPullUp() {
        if (statusView == ViewStyle.DEFAULT) {
            int current = this.pageIndex;
            if (current != 0 && current != pages.size() - 1 && rootLayout.indexOfChild(searchView) != -1) {
                searchView.hide();
            }
        }
    }

    /**
     * Pulling down on an app grid page in DEFAULT opens the search over the blur for the shown
     * page.
     */
    @Override
    public void onPullDown() {
        if (statusView == ViewStyle.DEFAULT) {
            int current = this.pageIndex;
            if (current != 0 && current != pages.size() - 1) {
                showSearch();
                if (blurView.getVisibility() == 8) {
                    blurView.setVisibility(0);
                }
                searchView.show(this.pageIndex);
            }
        }
    }

    @Override
    public void onDoubleTap2() {}

    /**
     * Moves one page right. Nothing happens on the board in its edit state or while the library is
     * shown, and in RING the pager does not move from the last app page onto the library. The
     * index stops at the last page, and the duration is scaled by the distance still to go.
     */
    @Override
    public void onSwipeForward() {
        ViewStyle ring = ViewStyle.RING;
        if (pageIndex == 0 && firstPageView.getStatus() == ring || pagerView.isLibraryShown()) {
            return;
        }
        if (statusView != ring || pageIndex != pages.size() - 2) {
            float duration = pageScrollDuration;
            scrollDuration = (int) Math.abs((screenWidth - Math.abs(dragOffset)) * duration / screenWidth);
            if (pageIndex < pages.size() - 1) {
                pageIndex++;
            }
            scrollToCurrentPage();
        }
    }

    public ArrayList<AppInfo2> getArrAllApp() {
        return allApps;
    }

    public SwipeTouchListener getOnSwipeTouchListener() {
        return swipeTouchListener;
    }

    /**
     * Index of the nearest app grid page: the board maps to 1 and the library page to the last
     * grid page. With five pages, 0 gives 1, 4 gives 3, and 2 stays 2.
     */
    public int getPageShow() {
        int current = this.pageIndex;
        if (current == 0) {
            return 1;
        }
        return current == pages.size() - 1 ? pages.size() - 2 : this.pageIndex;
    }

    public int getPageShowReal() {
        return pageIndex;
    }

    public RelativeLayout getRlAll() {
        return rootLayout;
    }

    public ViewStyle getStatusView() {
        return statusView;
    }

    public SearchView getViewSearch() {
        return searchView;
    }

    /**
     * True once requestWallpaper found no drawable and hid the wallpaper view.
     */
    public boolean getWallpaperNull() {
        return wallpaperView.getVisibility() == 8;
    }

    /**
     * Follows a horizontal drag. It is ignored on the board in its edit state; otherwise the
     * touched item is dropped. While the library is hidden, the pages and the wallpaper follow the
     * offset, and in RING the drag is kept from leaving the app grid pages.
     */
    @Override
    public void onSwipeOffset(float offset) {
        ViewStyle ring = ViewStyle.RING;
        if (this.pageIndex != 0 || firstPageView.getStatus() != ring) {
            BaseItemView dragged = draggedView;
            if (dragged != null) {
                if (dragged instanceof PhoneWidgetView) {
                    ((PhoneWidgetView) dragged).resetPress();
                }
                draggedView = null;
            }
            if (!pagerView.isLibraryShown()) {
                if (statusView == ring) {
                    if (this.pageIndex == pages.size() - 2 && offset < 0.0F) {
                        return;
                    }
                    if (this.pageIndex == 1 && offset > 0.0F) {
                        return;
                    }
                }
                if (wallpaperView.getVisibility() == 0) {
                    int current = this.pageIndex;
                    // Parallax needs a visible wallpaper, an app grid page on screen and at least
                    // two grid pages. The scroll spreads the wallpaper's extra width over the grid
                    // pages. A 2160 px wallpaper in a 1080 px container with three grid pages
                    // gives a range of 1080 in steps of 540; on page 2, a drag of -540 scrolls to
                    // 540 + 270 = 810.
                    if (current > 0 && current < pages.size() - 1 && pages.size() > 3) {
                        HorizontalScrollView view = scrollContainer;
                        int scrollRange = wallpaperView.getWidth() - scrollContainer.getWidth();
                        view.scrollTo((int) ((this.pageIndex - 1) * scrollRange / (pages.size() - 3)
                                - (wallpaperView.getWidth() - scrollContainer.getWidth()) * offset / (pages.size() - 3) / scrollContainer.getWidth()), 0);
                    }
                }
                this.dragOffset = offset;
                // Each page gets the offset and the shown index; grid pages also update their blur
                // from their new translation.
                for (SwipePager page : pages) {
                    page.onPageScrolled(offset, this.pageIndex);
                    if (page instanceof AppGridPage) {
                        ((AppGridPage) page).updateBlur(wallpaperBitmap, page.getTranslationX(), 0);
                    }
                }
            }
        }
    }

    /**
     * Moves one page left. Nothing happens while the library is shown, or in RING on page 1, so
     * the board cannot be reached while editing. The duration is worked out as in onSwipeForward.
     */
    @Override
    public void onSwipeBack() {
        if (!pagerView.isLibraryShown() && (statusView != ViewStyle.RING || this.pageIndex != 1)) {
            float duration = pageScrollDuration;
            scrollDuration = (int) Math.abs((screenWidth - Math.abs(dragOffset)) * duration / screenWidth);
            int current = this.pageIndex;
            if (current > 0) {
                this.pageIndex = current - 1;
            }
            scrollToCurrentPage();
        }
    }

    /**
     * Re-adds the preview, dock and dots with fresh layout parameters. They are removed first and
     * put back in that order at the preview's old child index, which keeps their place in the
     * drawing order; the first time, they go to the end.
     */
    public void layoutBottomBar() {
        int index = indexOfChild(previewView);
        if (indexOfChild(dockView) != -1) {
            removeView(dockView);
        }
        if (indexOfChild(pageDots) != -1) {
            removeView(pageDots);
        }
        if (index != -1) {
            removeView(previewView);
        }
        boolean hasNavBar = ThemeUtils.hasNavBar(getContext());
        int[] screenSize = ThemeUtils.getLayoutSize(getContext());
        int width = screenWidth;
        // The dock's bottom margin is the height left under the grid: screenSize[1] -
        // screenSize[2] - 42.1% of the width - rows * 24.4% of the width. With 2340, 100, a width
        // of 1080 and 6 rows that is 2340 - 100 - 454.68 - 1581.12 = 204 px.
        int dockBottomMargin = (int) (screenSize[1] - screenSize[2] - width * 0.421F - rowCount * width * 0.244F);
        int navigationHeight = ThemeUtils.getNavBarHeight(getContext());
        int width2 = screenWidth;
        float widthF = width2;
        int dockSideMargin = (int) (0.027F * widthF);
        int dotsSpacing = width2 * 15 / 100;
        // With a navigation bar, a space larger than the bar shrinks the margin to the bar height.
        // If the space is also more than twice the bar and there are at most six rows, the dots
        // use a 25% spacing. Otherwise the margin is computed again with 37.1%, and the spacing
        // drops to 10%.
        if (hasNavBar) {
            if (dockBottomMargin > navigationHeight) {
                if (dockBottomMargin > navigationHeight * 2 && rowCount <= 6) {
                    dotsSpacing = width2 * 25 / 100;
                }
                dockBottomMargin = navigationHeight;
            } else {
                dockBottomMargin = (int) (screenSize[1] - screenSize[2] - widthF * 0.371F - rowCount * width2 * 0.244F);
                dotsSpacing = width2 / 10;
            }
        }
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(-1, -1);
        previewParams.addRule(6, dockView.getId());
        previewParams.addRule(8, dockView.getId());
        PreviewImageView preview = previewView;
        if (index != -1) {
            addView(preview, index, previewParams);
            index++;
        } else {
            addView(preview, previewParams);
        }
        Bitmap wallpaper = wallpaperBitmap;
        if (wallpaper != null) {
            previewView.drawPreview(wallpaper);
        }
        // The dock is 24.1% of the width high at the bottom, inset by 2.7% of the width at the
        // sides. Its bottom gap is the margin above when there is a navigation bar, the same 2.7%
        // outside full screen, and 0 in full screen.
        RelativeLayout.LayoutParams dockParams = new RelativeLayout.LayoutParams(-1, (int) (screenWidth * 0.241F));
        dockParams.addRule(12);
        if (hasNavBar) {
            dockParams.setMargins(dockSideMargin, 0, dockSideMargin, dockBottomMargin);
        } else if (!ThemeUtils.isFullScreen(getContext())) {
            dockParams.setMargins(dockSideMargin, 0, dockSideMargin, dockSideMargin);
        } else {
            dockParams.setMargins(dockSideMargin, 0, dockSideMargin, 0);
        }
        LauncherLayout dock = dockView;
        if (index != -1) {
            addView(dock, index, dockParams);
            index++;
        } else {
            addView(dock, dockParams);
        }
        RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(-2, -2);
        dotsParams.addRule(2, dockView.getId());
        dotsParams.addRule(14);
        // The dots sit above the dock, centred, lifted by a fifth of the spacing: 3% of the width
        // by default.
        dotsParams.setMargins(0, 0, 0, dotsSpacing / 5);
        if (index != -1) {
            addView(pageDots, index, dotsParams);
        } else {
            addView(pageDots, dotsParams);
        }
    }

    /**
     * Moves one page per call toward target, posting itself again until it arrives. A call with
     * delay 0 first splits pageScrollDuration over the pages to go: from page 1 to page 5 that is
     * 400 / 4 = 100 ms per step, which is also the post delay. 400 is restored when target is
     * reached. With two pages or fewer nothing happens, and errors are swallowed.
     */
    public final void scrollToPage(int target, int delay) {
        try {
            if (pages.size() > 2) {
                if (delay == 0) {
                    int current = this.pageIndex;
                    if (target != current) {
                        delay = AppPager.pageScrollDuration / Math.abs(target - current);
                        AppPager.pageScrollDuration = delay;
                    }
                }
                int current = this.pageIndex;
                if (current < target) {
                    onSwipeForward();
                } else if (current > target) {
                    onSwipeBack();
                }
                if (this.pageIndex != target) {
                    int nextDelay = delay;
                    handler.postDelayed(() -> scrollToPage(target, nextDelay), delay);
                    return;
                }
                AppPager.pageScrollDuration = 400;
            }
        } catch (Exception e) {}
    }

    /**
     * Loads the wallpaper after asking for permission to read storage. If denied, a default image
     * is shown in the wallpaper and the preview. If granted, the system wallpaper (or the default
     * image if reading it fails) is shown and WallpaperTask starts on a new thread. If there is no
     * drawable, the wallpaper is hidden and the preview cleared.
     */
    public void requestWallpaper() {
        Dexter.withContext(getContext()).withPermission("android.permission.READ_EXTERNAL_STORAGE")
                .withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                AppPager.this.wallpaperView.setVisibility(0);
                AppPager.this.wallpaperView.setImageResource(R.drawable.im_bg_def);
                AppPager.this.previewView.setImageRes(R.drawable.im_bg_def);
            }

            @Override
            @SuppressLint("MissingPermission")
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Drawable drawable;
                Exception error;
                try {
                    drawable = WallpaperManager.getInstance(AppPager.this.getContext()).getDrawable();
                } catch (Exception e) {
                    try {
                        drawable = ContextCompat.getDrawable(AppPager.this.getContext(), R.drawable.im_bg_def);
                    } catch (Exception fallbackError) {
                        error = fallbackError;
                        return;
                    }
                }
                try {
                    if (drawable != null) {
                        AppPager.this.wallpaperView.setVisibility(0);
                        AppPager.this.wallpaperView.setImageDrawable(drawable);
                        new Thread(new WallpaperTask(AppPager.this, drawable)).start();
                        return;
                    }
                    AppPager.this.previewView.drawPreview(null);
                    AppPager.this.wallpaperView.setVisibility(8);
                } catch (Exception e) {
                    error = e;
                }
            }

            // Continues the request without showing a rationale.
            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    public void setOrgResult(OrgResult homeCallback) {
        this.homeCallback = homeCallback;
    }

    public void setRlAll(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /**
     * Sets the mode and applies it; with animations disabled the mode is always DEFAULT.
     */
    public void setStatusView(ViewStyle style) {
        statusView = !animationsEnabled ? ViewStyle.DEFAULT : style;
        applyStatus();
    }

    /**
     * Animates every page to pageIndex over scrollDuration, scrolls a visible wallpaper to that
     * page's parallax position, updates the dots and recomputes each app grid page's blur from its
     * translation.
     */
    public final void scrollToCurrentPage() {
        if (wallpaperView.getVisibility() == 0) {
            int current = this.pageIndex;
            if (current > 0 && current < pages.size() - 1 && pages.size() > 3) {
                BlurScroll scroll = scrollContainer;
                int[] values = new int[1];
                int scrollRange = wallpaperView.getWidth() - scrollContainer.getWidth();
                // This is the same mapping as onSwipeOffset without the drag term, animated over
                // scrollDuration.
                values[0] = (this.pageIndex - 1) * scrollRange / (pages.size() - 3);
                ObjectAnimator.ofInt(scroll, "scrollX", values).setDuration(scrollDuration).start();
            }
        }
        pageDots.setPageShow(this.pageIndex);
        for (SwipePager page : pages) {
            page.animateToPage(this.pageIndex, scrollDuration);
        }
        Iterator<SwipePager> iterator = pages.iterator();
        while (iterator.hasNext()) {
            RelativeLayout layout = iterator.next();
            if (layout instanceof AppGridPage) {
                ((AppGridPage) layout).updateBlur(wallpaperBitmap, 0.0F, (int) -layout.getTranslationX());
            }
        }
    }

    /**
     * Closes one thing per press, checked in this order: detail popup, rename sheet, camera view,
     * editor, settings sheet, widget picker, search. On the library page, the library or group
     * view closes or the pager swipes back. After that come the menu and the folder overlay, and
     * finally RING returns to DEFAULT.
     */
    public void handleBackPressed() {
        WidgetDetailView detail = detailPopup;
        if (detail != null && rootLayout.indexOfChild(detail) != -1) {
            detailPopup.close();
        } else {
            RenameView renameView = searchOverlay;
            if (renameView != null && rootLayout.indexOfChild(renameView) != -1) {
                searchOverlay.close();
            } else {
                CameraView sideView = cameraView;
                if (sideView != null && rootLayout.indexOfChild(sideView) != -1) {
                    cameraView.hide();
                } else {
                    WidgetEditorView editor = appPopup;
                    if (editor != null && rootLayout.indexOfChild(editor) != -1) {
                        appPopup.close();
                    } else {
                        WidgetBase sheet = settingsView;
                        if (sheet != null && rootLayout.indexOfChild(sheet) != -1) {
                            settingsView.close(false);
                        } else if (rootLayout.indexOfChild(widgetPickerView) != -1) {
                            widgetPickerView.hide();
                        } else if (rootLayout.indexOfChild(searchView) != -1) {
                            searchView.hide();
                        } else if (pageIndex == pages.size() - 1 && pages.size() > 2) {
                            if (!pagerView.hideLibraryIfShown()) {
                                LibraryFolderView folderView = libraryView;
                                if (folderView != null && rootLayout.indexOfChild(folderView) != -1) {
                                    libraryView.close();
                                } else {
                                    onSwipeBack();
                                }
                            }
                        } else if (rootLayout.indexOfChild(menuView) != -1) {
                            menuView.close();
                        } else if (indexOfChild(dialogView) != -1) {
                            dialogView.close();
                        } else if (statusView == ViewStyle.RING) {
                            setStatusView(ViewStyle.DEFAULT);
                        }
                    }
                }
            }
        }
    }

    /** The item menu's link to this pager: BackgroundTask kind 11 runs the chosen entry on it. */
    public abstract class LauncherActionCallback implements ItemMenuView.ActionResult {
        public final AppPager pager = AppPager.this;

        /**
         * Closes the menu through its own close path.
         */
        public void closeMenu() {
            menuView.close();
        }
    }

    /** The open folder's link to this pager: DispatchRunnable kind 23 puts the folder back. */
    public class FolderTitleListener implements FolderResult {
        public final AppPager pager = AppPager.this;
    }

    /** The group picker's link to this pager; dismissing the picker closes it. */
    public class AppListPresenterCallback {
        public final AppPager pager = AppPager.this;

        /**
         * Walks the children from last to first, so a picker that detaches itself while closing
         * does not shift the children still to be visited.
         */
        public void onClose() {
            for (int index = rootLayout.getChildCount() - 1; index >= 0; index--) {
                if (rootLayout.getChildAt(index) instanceof GroupPicker) {
                    ((GroupPicker) rootLayout.getChildAt(index)).close();
                }
            }
        }
    }

    /** The dock's link to this pager. */
    public class PagerListenerImpl implements PagerListener {
        public final AppPager pager = AppPager.this;
    }

    /** The widget board's link to this pager: its search bar opens the search. */
    public class AppPagerPage implements PageBinding {
        /**
         * Opens the search over the blur at the current page, as onPullDown does, but without its
         * mode and page checks.
         */
        public void openAppPager() {
            showSearch();
            if (blurView.getVisibility() == 8) {
                blurView.setVisibility(0);
            }
            searchView.show(pageIndex);
        }
    }

    /** Run when a touch turns into a swipe or a long press. */
    public abstract static class PendingSwipe implements SwipeTouchListener.SwipeTarget {
        public abstract void cancelHold();
    }
}
