/*
 * Deferred step run after an icon-picker action, with kind choosing the work. Kind 0 removes the
 * dialog's picker view from its container. Any other kind resets the dialog's current item: it
 * deletes the item's stored icon file, clears iconPath and sets iconType to 0. If iconType is
 * nonzero at the check that follows, it also looks up the app's launcher icon, saves it as a PNG
 * and records the new path. The reset ends by messaging the dialog's handler, which refreshes the
 * row and broadcasts the change.
 */
package app.launcher.icon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;

import com.dortanix.launcheriphone.R;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.icons.AppHelper;

public final class IconSaveTask implements Runnable {
    public final ChangeIconDialog dialog;
    public final int kind;

    public IconSaveTask(ChangeIconDialog dialog, int kind) {
        // Both constructor branches store the dialog; only kind is read later, by run().
        this.kind = kind;
        switch (kind) {
            case 1:
                this.dialog = dialog;
                break;
            default:
                this.dialog = dialog;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // This is the end action of the fade in ChangeIconDialog.hide(), so the view is
                // removed only once it is fully transparent.
                this.dialog.container.removeView(this.dialog.picker);
                break;
            default:
                // The old file is deleted and the path cleared first, so the broadcast from the
                // handler omits data_show_app unless a new file is saved below.
                if (this.dialog.item.iconPath != null && !this.dialog.item.iconPath.isEmpty()) {
                    new File(this.dialog.item.iconPath).delete();
                    this.dialog.item.iconPath = null;
                }

                this.dialog.item.iconType = 0;
                if (this.dialog.item.iconType != 0) {
                    Bitmap oldBm = null;
                    Context context = this.dialog.getContext();
                    String pkg = this.dialog.item.packageName;
                    String cls = this.dialog.item.className;
                    // API 26 and above search each user profile through LauncherApps; older levels
                    // query the package manager.
                    if (Build.VERSION.SDK_INT >= 26) {
                        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                        List<UserHandle> profiles = launcherApps.getProfiles();
                        Iterator profileIterator = profiles.iterator();

                        // the first matching activity in any profile decides the icon
                        Drawable oldDr;
                        search:
                        while (true) {
                            if (!profileIterator.hasNext()) {
                                oldDr = null;
                                break;
                            }

                            UserHandle profile = (UserHandle) profileIterator.next();
                            // A null package name lists every launchable activity in the profile,
                            // so matching is done by hand on both package and class.
                            List<LauncherActivityInfo> launchActivityInfoList = launcherApps.getActivityList(null, profile);
                            Iterator activityIterator = launchActivityInfoList.iterator();

                            while (activityIterator.hasNext()) {
                                LauncherActivityInfo launcherActivityInfo = (LauncherActivityInfo) activityIterator.next();
                                String compPkg = launcherActivityInfo.getComponentName().getPackageName();
                                String compCls = launcherActivityInfo.getName();
                                if (compPkg.equals(pkg) && compCls.equals(cls)) {
                                    // Density 0 requests the icon at the default density; the
                                    // labelled break leaves both loops at the first match.
                                    oldDr = launcherActivityInfo.getIcon(0);
                                    break search;
                                }
                            }
                        }

                        if (oldDr != null) {
                            oldBm = AppHelper.toIconBitmap(oldDr, context);
                        }
                    } else {
                        Intent resolveIntent = new Intent("android.intent.action.MAIN", null);
                        resolveIntent.addCategory("android.intent.category.LAUNCHER");
                        // Finds activities with the MAIN action and LAUNCHER category; the null
                        // check covers a missing list.
                        List<ResolveInfo> appList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
                        Drawable oldDr = null;
                        if (appList != null) {
                            Iterator resolveIterator = appList.iterator();

                            while (resolveIterator.hasNext()) {
                                ResolveInfo resolveInfo = (ResolveInfo) resolveIterator.next();
                                String compPkg = resolveInfo.activityInfo.packageName;
                                String compCls = resolveInfo.activityInfo.name;
                                if (compPkg.equals(pkg) && compCls.equals(cls)) {
                                    oldDr = resolveInfo.loadIcon(context.getPackageManager());
                                    break;
                                }
                            }
                        }

                        if (oldDr != null) {
                            oldBm = AppHelper.toIconBitmap(oldDr, context);
                        }
                    }

                    if (oldBm == null) {
                        // Falls back to the bundled icon_null image when no matching activity,
                        // icon or bitmap was obtained.
                        oldBm = BitmapFactory.decodeResource(this.dialog.getResources(), R.drawable.icon_null);
                    }

                    String iconDir = AppHelper.getIconDir(this.dialog.getContext());
                    // A millisecond timestamp in the name puts each save in a new file in the icon
                    // directory.
                    String filePath = iconDir + "/icon" + System.currentTimeMillis() + ".png";
                    // The path is recorded only when saveBitmap reports success, so a failed write
                    // leaves iconPath null.
                    if (AppHelper.saveBitmap(filePath, oldBm)) {
                        this.dialog.item.iconPath = filePath;
                    }
                }

                // The handler's callback does not read the message code, so the value 1 has no
                // effect on what it does.
                this.dialog.handler.sendEmptyMessage(1);
        }
    }
}
