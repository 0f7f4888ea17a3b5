/*
 * A single Runnable that carries out one of many unrelated deferred actions. Each constructor
 * stores the object to act on in target and fixes a kind code that picks the action. run()
 * branches on kind, casts target back to the type its constructor took, and acts on it. The
 * actions include GoogleApiClient connection steps, ads-library housekeeping, and launcher UI work
 * such as hiding views, blurring a wallpaper snapshot, closing a folder, saving an app's category
 * and deleting files. Both fields are final, so an instance always performs the same action each
 * time it runs.
 */
package app.task;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Binder;
import android.os.Process;
import android.view.View;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.s0_2;
import com.google.android.gms.internal.ads.zzarh;
import com.google.android.gms.internal.ads.zzarj;
import com.google.android.gms.internal.ads.zzart;
import com.google.android.gms.internal.ads.zzasp;
import com.google.android.gms.internal.ads.zzasw;
import com.google.android.gms.internal.ads.zzauc;
import com.google.android.gms.internal.ads.zzavp;
import com.google.android.gms.internal.ads.zzaxd;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzblf;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzcef;
import com.google.android.gms.internal.ads.zzdaa;
import com.google.android.gms.internal.ads.zzdab;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzfmc;
import com.google.android.gms.internal.ads.zzfos;
import com.google.android.gms.internal.ads.zzyj;
import com.google.android.gms.internal.appset.zzl;
import com.dortanix.launcheriphone.ui.ActivityApplyTheme;
import com.dortanix.launcheriphone.ui.main.MainActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ads.AppStateMonitor;
import adapter.AppAdapter;
import dialog.OptionDialog;
import app.drag.AppPager;
import app.drag.ViewStyle;
import app.home.BlurPager;
import app.home.AppGridPage;
import app.icons.AppHelper;
import app.icons.ViewAnimUtil;
import app.launcher.AppInfo;
import app.launcher.ui.FolderView;
import model.AppList;
import model.AppItem;
import notify.CategoryChoiceListener;
import panel.PanelView;
import picker.ImageListActivity;
import search.SearchView;
import app.folder.FolderOverlay;
import app.ui2.AppListController;
import app.ui2.BlurView;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Each constructor sets a different value, so the kind also tells
     * which type target holds.
     */
    public final int kind;
    /**
     * The object the action works on. For kind 14 it is a WeakReference to the zzdaa rather than
     * the zzdaa itself.
     */
    public final Object target;

    /**
     * Every constructor does the same two things: it stores its argument (only kind 14 wraps it in
     * a WeakReference) and sets the kind that run() switches on. The argument's static type alone
     * picks the constructor.
     */
    public DispatchRunnable(View view) {
        kind = 22;
        target = view;
    }

    public DispatchRunnable(ArrayList<String> list) {
        kind = 28;
        target = list;
    }

    public DispatchRunnable(ActivityApplyTheme activity) {
        kind = 21;
        target = activity;
    }

    public DispatchRunnable(OptionDialog dialog) {
        kind = 20;
        target = dialog;
    }

    public DispatchRunnable(zzl store) {
        kind = 17;
        target = store;
    }

    public DispatchRunnable(s0_2 adTask) {
        kind = 13;
        target = adTask;
    }

    public DispatchRunnable(zzblf connection) {
        kind = 11;
        target = connection;
    }

    public DispatchRunnable(zzcef adComponent) {
        kind = 12;
        target = adComponent;
    }

    public DispatchRunnable(zzyj component) {
        kind = 16;
        target = component;
    }

    public DispatchRunnable(zzfmc service) {
        kind = 15;
        target = service;
    }

    public DispatchRunnable(zzarj shield) {
        kind = 6;
        target = shield;
    }

    public DispatchRunnable(zzdaa listenerSet) {
        kind = 14;
        // Held weakly so a pending runnable does not keep the listener set reachable; run() does
        // nothing if it has been collected.
        target = new WeakReference(listenerSet);
    }

    public DispatchRunnable(com.google.android.gms.common.api.internal.a_2 client) {
        kind = 3;
        target = client;
    }

    public DispatchRunnable(Runnable runnable) {
        kind = 4;
        target = runnable;
    }

    public DispatchRunnable(zabq apiConnection) {
        kind = 1;
        target = apiConnection;
    }

    public DispatchRunnable(zzaxd cache) {
        kind = 10;
        target = cache;
    }

    public DispatchRunnable(zzarh signals) {
        kind = 5;
        target = signals;
    }

    public DispatchRunnable(AppStateMonitor monitor) {
        kind = 9;
        target = monitor;
    }

    public DispatchRunnable(zzauc methodLookup) {
        kind = 8;
        target = methodLookup;
    }

    public DispatchRunnable(zaaw connecting) {
        kind = 0;
        target = connecting;
    }

    public DispatchRunnable(zact signIn) {
        kind = 2;
        target = signIn;
    }

    public DispatchRunnable(AppListController controller) {
        kind = 19;
        target = controller;
    }

    public DispatchRunnable(BlurView blurView) {
        kind = 18;
        target = blurView;
    }

    public DispatchRunnable(FolderOverlay titleBar) {
        kind = 23;
        target = titleBar;
    }

    public DispatchRunnable(ImageListActivity listActivity) {
        kind = 27;
        target = listActivity;
    }

    public DispatchRunnable(SearchView searchBox) {
        kind = 26;
        target = searchBox;
    }

    public DispatchRunnable(FolderView appInfo) {
        kind = 25;
        target = appInfo;
    }

    public DispatchRunnable(BlurPager blurPager) {
        kind = 24;
        target = blurPager;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Kinds 0 to 6 are tested with if-branches ahead of the switch, so these branches need no
        // return to avoid falling into it.
        if (i == 0) {
            zaaw connecting = (zaaw) this.target;
            connecting.d.cancelAvailabilityErrorNotifications(connecting.c);
        } else if (i == 1) {
            ((zabq) this.target).f();
        } else if (i == 2) {
            ((zact) this.target).i.zae(new ConnectionResult(4));
        } else if (i == 3) {
            ((com.google.android.gms.common.api.internal.a_2) this.target).o.lock();
            // The lock on o is taken before the static call and released in finally, so an
            // exception from f still unlocks it.
            try {
                com.google.android.gms.common.api.internal.a_2.f((com.google.android.gms.common.api.internal.a_2) this.target);
            } finally {
                ((com.google.android.gms.common.api.internal.a_2) this.target).o.unlock();
            }
        } else if (i == 4) {
            // Sets the priority of whatever thread runs this to 0, the default Android thread
            // priority, before the wrapped runnable starts.
            Process.setThreadPriority(0);
            ((Runnable) this.target).run();
        } else if (i == 5) {
            // q works as a busy flag guarded by p. A run that starts while another is still
            // working sees q set and returns at once, so the work never overlaps.
            synchronized (((zzarh) this.target).p) {
                if (((zzarh) this.target).q) {
                    return;
                }
                ((zzarh) this.target).q = true;
            }
            // The work itself runs outside the lock. An Exception is reported through h.zzc with
            // 2023 and -1 instead of being thrown, so the flag below is still cleared.
            try {
                zzarh.a((zzarh) this.target);
            } catch (Exception e) {
                ((zzarh) this.target).h.zzc(2023, -1L, e);
            }
            // Clearing q under p again lets the next run go ahead.
            synchronized (((zzarh) this.target).p) {
                ((zzarh) this.target).q = false;
            }
        } else if (i == 6) {
            // Double-checked: the test without the lock skips all locking once zzb is set, and the
            // repeat test inside the lock stops two threads from both initializing.
            if (((zzarj) this.target).zzb == null) {
                boolean enabled = false;
                synchronized (zzarj.b) {
                    if (((zzarj) this.target).zzb == null) {
                        try {
                            enabled = ((Boolean) zzbci.zzcn.zze()).booleanValue();
                        } catch (IllegalStateException ignored) {
                            // flag not available yet: stays disabled
                        }
                        // Only when the flag read true is zzarj.zza built through zzfos.zzb. Any
                        // Throwable there sets enabled back to false, so zzb ends true only when
                        // that call returned.
                        if (enabled) {
                            try {
                                zzarj.zza = zzfos.zzb(((zzarj) this.target).a.zza, "ADSHIELD", (String) null);
                            } catch (Throwable ignored) {
                                enabled = false;
                            }
                        }
                        ((zzarj) this.target).zzb = enabled;
                        // b.open() is called right after zzb is assigned, on both the enabled and
                        // the disabled path.
                        zzarj.b.open();
                    }
                }
            }
        } else if (i == 7) {
            ((zzasw) this.target).d();
        } else if (i != 8) {
            if (i == 9) {
                synchronized (((AppStateMonitor) this.target).lock) {
                    // The app counts as gone to the background only when foreground and paused are
                    // both set. foreground is cleared before any listener is called, and a
                    // listener that throws is logged so that the rest are still called.
                    if (((AppStateMonitor) this.target).foreground && ((AppStateMonitor) this.target).paused) {
                        ((AppStateMonitor) this.target).foreground = false;
                        zzcat.zze("App went background");
                        for (zzavp listener : (List<zzavp>) ((AppStateMonitor) this.target).listeners) {
                            try {
                                listener.zza(false);
                            } catch (Exception e2) {
                                zzcat.zzh("", e2);
                            }
                        }
                    } else {
                        zzcat.zze("App is still foreground");
                    }
                }
            } else if (i == 22) {
                ((View) this.target).setVisibility(View.GONE);
            } else {
                switch (i) {
                    case 10:
                        zzaxd.a((zzaxd) this.target);
                        return;
                    case 11:
                        // Does nothing when a is null. Otherwise it disconnects, and
                        // Binder.flushPendingCommands sends this thread's queued binder commands
                        // to the driver at once. The break leaves the switch and run() ends, just
                        // like a return.
                        if (((zzblf) this.target).a != null) {
                            ((zzblf) this.target).a.disconnect();
                            Binder.flushPendingCommands();
                            break;
                        }
                        return;
                    case 12:
                        zzt.zzy().zzc((zzcef) this.target);
                        return;
                    case 13:
                        s0_2.a((s0_2) this.target);
                        return;
                    case 14: {
                        // The listener set may have been collected since construction, and then
                        // nothing happens. Otherwise zzt receives a callback that calls zza() on
                        // the zzdab it is given.
                        zzdcz listenerSet = (zzdaa) ((WeakReference) this.target).get();
                        if (listenerSet != null) {
                            listenerSet.zzt(listener -> ((zzdab) listener).zza());
                            return;
                        }
                        return;
                    }
                    case 15:
                        ((zzfmc) this.target).f.zzb();
                        return;
                    case 16:
                        ((zzyj) this.target).zzL();
                        return;
                    case 17: {
                        // An expiry of -1 skips the check. Otherwise zzl.zze runs only once the
                        // clock has passed the expiry: with expiry 1000, a time of 1001 runs it
                        // and 1000 does not.
                        long expiry = ((zzl) this.target).zza();
                        if (expiry != -1L && DefaultClock.getInstance().currentTimeMillis() > expiry) {
                            zzl.zze(((zzl) this.target).a);
                        }
                        return;
                    }
                    case 18: {
                        // With no source view, or one whose width is still 0, it posts message 2
                        // and stops without drawing.
                        if (((BlurView) this.target).source == null || ((BlurView) this.target).source.getWidth() == 0) {
                            ((BlurView) this.target).handler.sendEmptyMessage(2);
                            return;
                        }
                        int save = 0;
                        // save stays 0 if canvas.save() itself throws, and every catch path
                        // restores to that count.
                        try {
                            // The scale maps source's size array onto the bitmap. Example: a
                            // 270-pixel-wide bitmap with size[0] at 1080 gives an x scale of 0.25.
                            save = ((BlurView) this.target).canvas.save();
                            ((BlurView) this.target).canvas.scale(((float) ((BlurView) this.target).bitmap.getWidth()) / ((BlurView) this.target).size[0], ((float) ((BlurView) this.target).bitmap.getHeight()) / ((BlurView) this.target).size[1]);
                            // When getWallpaperNull() is true, the canvas is first filled with a
                            // fixed color so the snapshot is not left with an empty background.
                            if (((BlurView) this.target).source.getWallpaperNull()) {
                                ((BlurView) this.target).canvas.drawColor(Color.parseColor("#939393"));
                            }
                            ((BlurView) this.target).source.draw(((BlurView) this.target).canvas);
                            ((BlurView) this.target).canvas.restoreToCount(save);
                        } catch (Exception ignored) {
                            ((BlurView) this.target).canvas.restoreToCount(save);
                        } catch (Throwable th) {
                            ((BlurView) this.target).canvas.restoreToCount(save);
                            ((BlurView) this.target).canvas.drawColor(Color.parseColor("#36000000"));
                            // An Exception is swallowed and the method goes on to tint, blur and
                            // post message 1. Any other Throwable gets the tint and is then
                            // rethrown, with no blur and no message.
                            throw th;
                        }
                        ((BlurView) this.target).canvas.drawColor(Color.parseColor("#36000000"));
                        ((BlurView) this.target).blurred = AppHelper.fastBlur(((BlurView) this.target).bitmap, 1.00f, 10);
                        ((BlurView) this.target).handler.sendEmptyMessage(1);
                        return;
                    }
                    case 19: {
                        // Nothing happens when no dismiss callback is set.
                        AppListController.DismissCallback callback = ((AppListController) this.target).callback;
                        if (callback != null) {
                            callback.onDismiss();
                            return;
                        }
                        return;
                    }
                    case 20: {
                        OptionDialog dialog = (OptionDialog) this.target;
                        OptionDialog.Listener dialogListener = dialog.listener;
                        int selected = dialog.selected;

                        // The cast assumes this dialog's listener is always a
                        // CategoryChoiceListener; any other listener throws ClassCastException.
                        CategoryChoiceListener itemListener = (CategoryChoiceListener) dialogListener;

                        PanelView settingsView = itemListener.panelView;
                        AppItem appItem = itemListener.app;
                        // Only a changed category is saved. The item is updated, its row is
                        // refreshed, and a setting_change broadcast is sent with notification id
                        // 3, the package and class names, and the new category under
                        // data_show_app. The dialog is cancelled whether or not anything changed.
                        if (selected != appItem.category) {
                            appItem.category = selected;
                            AppAdapter appAdapter = settingsView.adapter;
                            appAdapter.notifyItemChanged(appAdapter.items.indexOf(appItem));

                            String str = appItem.packageName;
                            String str2 = appItem.className;

                            Intent intent = new Intent("com.dortanix.launcheriphone.setting_change");
                            intent.putExtra("data_id_notification", 3);
                            intent.putExtra("data_pkg", str);
                            intent.putExtra("data_class_name", str2);
                            intent.putExtra("data_show_app", selected);
                            settingsView.getContext().sendBroadcast(intent);
                        }
                        dialog.cancel();
                        return;
                    }
                    case 21: {
                        ActivityApplyTheme activityApplyTheme = (ActivityApplyTheme) this.target;
                        // Starts MainActivity and then finishes this activity, so Back does not
                        // return to the theme screen.
                        activityApplyTheme.startActivity(new Intent(activityApplyTheme, MainActivity.class));
                        activityApplyTheme.finish();
                        return;
                    }
                    case 23: {
                        ((FolderOverlay) this.target).contentView.setVisibility(View.GONE);
                        String title = ((FolderOverlay) this.target).titleView.getTitle();
                        AppPager.FolderTitleListener titleListener = (AppPager.FolderTitleListener) ((FolderOverlay) this.target).listener;
                        // A null or empty title keeps the folder name; only an AppList item is
                        // renamed.
                        if (!(titleListener.pager.dialogView.folderIcon == null || title == null || title.isEmpty())) {
                            AppInfo item = titleListener.pager.dialogView.folderIcon.appInfo;
                            if (item instanceof AppList) {
                                item.label = title;
                                titleListener.pager.dialogView.folderIcon.titleView.setText(title);
                            }
                        }
                        // The folder overlay is removed from the pager before the contents of its
                        // pages are copied back into the folder's list.
                        AppPager appPager = titleListener.pager;
                        appPager.removeView(appPager.dialogView);
                        // After a drag changed the folder, its list holds what its pages hold.
                        FolderView closed = appPager.dialogView.folderIcon;
                        if (appPager.dialogView.pager.modified && closed != null && closed.appInfo instanceof AppList) {
                            ((AppList) closed.appInfo).apps.clear();
                            ((AppList) closed.appInfo).apps.addAll(appPager.dialogView.pager.getArrApp());
                            // Reloads the icon from the updated AppList so the folder preview
                            // matches its new contents.
                            closed.loadFolderIcon((AppList) closed.appInfo);
                        }
                        // A folder opened with a tap is no longer the touched item once it closes.
                        if (appPager.draggedView == appPager.dialogView.folderIcon) {
                            appPager.draggedView = null;
                        }
                        // In RING style, doneButton and doneText are shown again through
                        // setVisibleAnimated.
                        if (appPager.statusView == ViewStyle.RING) {
                            ViewAnimUtil.setVisibleAnimated(appPager.doneButton, true);
                            ViewAnimUtil.setVisibleAnimated(appPager.doneText, true);
                            // In the RING style the open folder is kept when wasLaunched is set;
                            // every other style always drops it.
                            if (!appPager.wasLaunched) {
                                appPager.dialogView.folderIcon = null;
                            }
                        } else {
                            appPager.dialogView.folderIcon = null;
                        }
                        int index;
                        // A drag rebuilds the folder from draggedView's apps on the current page
                        // and hides it. It stops only when the new icon has no parent and the
                        // current page has no empty box; otherwise addIcon runs on the current
                        // page.
                        if (appPager.dialogView.dragging) {
                            if (appPager.dialogView.draggedView == null) {
                                return;
                            }
                            appPager.dialogView.folderIcon = ((AppGridPage) appPager.pages.get(appPager.pageIndex)).createFolder(appPager.dialogView.draggedView.getApps());
                            appPager.dialogView.folderIcon.setVisibility(View.INVISIBLE);
                            if (appPager.dialogView.folderIcon.getParent() == null && ((AppGridPage) appPager.pages.get(appPager.pageIndex)).getEmptyBox() <= 0) {
                                return;
                            }
                            index = appPager.pageIndex;
                        } else {
                            if (appPager.dialogView.folderIcon == null || appPager.dialogView.folderIcon.getParent() != null) {
                                return;
                            }
                            // Without a drag, an icon that is null or already attached to a parent
                            // is left alone. Example: with 5 pages and a full current page, index
                            // becomes 3.
                            if (((AppGridPage) appPager.pages.get(appPager.pageIndex)).getEmptyBox() <= 0) {
                                // current page is full: fall back to the page before the last one
                                index = appPager.pages.size() - 2;
                            } else {
                                index = appPager.pageIndex;
                            }
                        }
                        ((AppGridPage) appPager.pages.get(index)).addIcon(appPager.dialogView.folderIcon);
                        return;
                    }
                    case 24:
                        // Hides blurView only when it is VISIBLE; a view that is already GONE or
                        // INVISIBLE is left as it is.
                        if (((BlurPager) this.target).blurView.getVisibility() == View.VISIBLE) {
                            ((BlurPager) this.target).blurView.setVisibility(View.GONE);
                        }
                        return;
                    case 25:
                        ((FolderView) this.target).dotView.setVisibility(View.GONE);
                        return;
                    case 26:
                        ViewAnimUtil.hideKeyboard(((SearchView) this.target).getContext(), ((SearchView) this.target).editText);
                        return;
                    case 27:
                        ((ImageListActivity) this.target).listView.smoothScrollToPosition(((ImageListActivity) this.target).items.size() - 1);
                        return;
                    case 28: {
                        // Each string is taken as a file path, and the file is deleted only if it
                        // exists.
                        Iterator it = ((ArrayList) this.target).iterator();
                        while (it.hasNext()) {
                            File file = new File((String) it.next());
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        return;
                    }
                    default:
                        ((AnimationDrawable) this.target).start();
                        return;
                }
            }
        } else {
            // Kind 8 builds the class and method names with methodLookup.a from zzu() and from b
            // or c. It loads the class through zzi()'s loader and stores in d the Method that
            // takes parameter types e. Any of the listed exceptions leaves d unassigned.
            zzauc methodLookup = (zzauc) this.target;
            try {
                zzasp source = methodLookup.a;
                Class<?> loadClass = source.zzi().loadClass(methodLookup.a(source.zzu(), methodLookup.b));
                if (loadClass != null) {
                    methodLookup.d = loadClass.getMethod(methodLookup.a(methodLookup.a.zzu(), methodLookup.c), methodLookup.e);
                }
            } catch (zzart | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException | NullPointerException ignored) {
            } finally {
                // f.countDown() runs on every path, including the caught failures.
                methodLookup.f.countDown();
            }
        }
    }
}
