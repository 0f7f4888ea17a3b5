/*
 * Packs many unrelated jobs into one Runnable. Each constructor records a kind code and two
 * objects, payload and target. run() switches on kind, casts the pair back to the types that
 * constructor took, and performs that one job. Kinds 0 to 7 drive com.google.android.gms classes:
 * sign-in results, pending-result callbacks, a queue put, view content fetching, media track
 * metadata and future completion. The rest are launcher jobs for dialogs, icons, menus, widgets,
 * weather frames and the icon catalogue. Several launcher jobs do file, asset or network work and
 * then report back with a Handler message whose what is 1, so the receiving handler decides which
 * thread sees the result.
 */
package app.task;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.api.internal.zada;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.zzals;
import com.google.android.gms.internal.ads.zzamg;
import com.google.android.gms.internal.ads.zzavl;
import com.google.android.gms.internal.ads.zzavv;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbrn;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzccg;
import com.google.android.gms.internal.ads.zzcch;
import com.google.android.gms.internal.ads.zzfll;
import com.google.android.gms.internal.ads.zzfsp;
import com.google.android.gms.internal.ads.zzfsq;
import com.google.android.gms.internal.ads.zzfzp;
import com.google.android.gms.internal.ads.zzfzt;
import com.google.android.gms.internal.ads.zzgav;
import com.google.android.gms.internal.ads.zzgaw;
import com.google.android.gms.signin.internal.zak;
import com.dortanix.launcheriphone.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.content.FetchStatus;
import app.dialog.ConfirmDialog;
import app.dialog.InputDialog;
import app.drag.AppPager;
import app.drag.ItemActionListener;
import app.drag.ViewStyle;
import app.home.AppGridPage;
import app.home.WidgetBoard;
import app.iconjson.IconListTypeToken;
import app.iconmodel.IconItem;
import app.icons.AppHelper;
import app.icons.DownloadListTypeToken;
import app.icons.ViewAnimUtil;
import com.google.gson.Gson;
import app.launcher.icon.ChangeIconDialog;
import app.launcher.ui.FolderView;
import app.launcher.ui.BaseItemView;
import item.SystemWidgetView;
import app.launcher.ui.FolderCardView;
import item.WidgetView;
import menu.ItemMenuView;
import app.launcher.AppInfo2;
import app.launcher.AppItemInfo;
import app.rename.RenameListener;
import entity.MenuAction;
import app.folder.FolderOverlay;
import app.weather.WeatherAnimation;
import widgethost.LauncherWidgetHostView;

/**
 * The three final fields are set only by the constructors, so each kind is bound to the argument
 * types its constructor takes.
 */
public final class BackgroundTask implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Object the job works on, such as a dialog, view, page or result; its real type is fixed by
     * the constructor that set kind and is restored by a cast in run().
     */
    public final Object payload;
    /**
     * Second object of the job, often the receiver of the outcome, such as a Handler, listener or
     * owner object; like payload, it is cast back per kind.
     */
    public final Object target;

    /**
     * Kind 16 has no case label in run(), so it lands in the default branch, which loads the icon
     * list from the assets file icon.json and hands it to handler as a message with what 1.
     */
    public BackgroundTask(Context context, Handler handler) {
        kind = 16;
        payload = context;
        this.target = handler;
    }

    /**
     * Each branch ends in return, so one call runs exactly one job and nothing falls through.
     * run() returns no value; outcomes leave only through the target objects, handlers or
     * listeners each branch uses. Calling run() twice repeats the job.
     */
    @Override
    public final void run() {
        int num = this.kind;
        // Used only by the default branch; starting empty means a failed asset read leaves it
        // empty and skips parsing.
        String content = "";
        switch (num) {
            case 0:
                {
                    zact zactVar = (zact) this.target;
                    zak zakVar = (zak) this.payload;
                    // Two checks in sequence: first the outer result from zakVar.zaa(), then the
                    // inner zavVar.zaa(). Only when both succeed does i.zaf receive zavVar.zab()
                    // with zactVar.f; otherwise i.zae receives whichever result failed.
                    ConnectionResult connectionResult = zakVar.zaa();
                    if (connectionResult.isSuccess()) {
                        zav zavVar = Preconditions.checkNotNull(zakVar.zab());
                        connectionResult = zavVar.zaa();
                        if (connectionResult.isSuccess()) {
                            zactVar.i.zaf(zavVar.zab(), zactVar.f);
                        } else {
                            String obj = String.valueOf(connectionResult);
                            // Outer success with inner failure is logged with Log.wtf and a fresh
                            // Exception to capture the stack, then reported like an ordinary
                            // failure.
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(obj),
                                    new Exception());
                            zactVar.i.zae(connectionResult);
                        }
                    } else {
                        zactVar.i.zae(connectionResult);
                    }
                    // Reached on every path of this branch, so h is disconnected after the result
                    // has been handed to i, never before.
                    zactVar.h.disconnect();
                    return;
                }
            case 1:
                try {
                    // The flag n is set to TRUE just around onSuccess and reset in the finally
                    // block, even when onSuccess throws.
                    BasePendingResult.n.set(Boolean.TRUE);
                    PendingResult pendingResult = Preconditions.checkNotNull(((zada) this.target).a)
                            .onSuccess((Result) this.payload);
                    Handler handler = ((zada) this.target).h;
                    // Handler h receives what 0 with the new PendingResult on success and what 1
                    // with the RuntimeException on failure, so its receiver must tell the two
                    // apart by what.
                    handler.sendMessage(handler.obtainMessage(0, pendingResult));
                } catch (RuntimeException runtimeException) {
                    Handler handler = ((zada) this.target).h;
                    handler.sendMessage(handler.obtainMessage(1, runtimeException));
                } finally {
                    BasePendingResult.n.set(Boolean.FALSE);
                    // Cleanup runs whether or not onSuccess threw: the incoming result goes to
                    // zada.e, then the client from g, if g still yields one, receives zap with
                    // this zada.
                    zada.e((Result) this.payload);
                    GoogleApiClient client = (GoogleApiClient) ((zada) this.target).g.get();
                    if (client != null) {
                        client.zap((zada) this.target);
                    }
                }
                return;
            case 2:
                try {
                    ((zzals) this.target).d.put((zzamg) this.payload);
                } catch (InterruptedException interruptedException) {
                    // An interrupt during put is not swallowed; the thread's interrupt flag is
                    // restored so code later on this thread can still see it.
                    Thread.currentThread().interrupt();
                }
                return;
            case 3:
                {
                    zzavv zzavvVar = (zzavv) this.target;
                    View view = (View) this.payload;
                    Objects.requireNonNull(zzavvVar);
                    try {
                        // A fresh zzavl is built from eight fields of zzavvVar on each run, so
                        // state from an earlier fetch is not reused.
                        zzavl zzavlVar = new zzavl(zzavvVar.h, zzavvVar.i, zzavvVar.j, zzavvVar.k, zzavvVar.l,
                                zzavvVar.m, zzavvVar.n, zzavvVar.q);
                        Context context = zzt.zzb().zzb();
                        // The skip check needs both an available context and a non-empty o. The
                        // tag key is a resource id looked up by name from the config value
                        // zzbci.zzV. A view whose tag under that id equals o ends the job without
                        // fetching.
                        if (context != null && !TextUtils.isEmpty(zzavvVar.o)) {
                            Resources resources = context.getResources();
                            zzbca zzbcaVar = zzbci.zzV;
                            String str = (String) view.getTag(resources.getIdentifier(
                                    (String) zzba.zzc().zzb(zzbcaVar), "id", context.getPackageName()));
                            if (str != null && str.equals(zzavvVar.o)) {
                                return;
                            }
                        }
                        // a(view, zzavlVar) returns a FetchStatus whose textCount and webViewCount
                        // decide what follows; zzm() is called on zzavlVar before the counts are
                        // checked, in every case.
                        FetchStatus status = zzavvVar.a(view, zzavlVar);
                        zzavlVar.zzm();
                        // Decision table: both counts zero does nothing more. webViewCount zero
                        // with either k equal to 0 or f.zzd(zzavlVar) true stops. Any other
                        // combination, such as webViewCount 1, hands zzavlVar to f.zzb.
                        if (status.textCount != 0 || status.webViewCount != 0) {
                            if (status.webViewCount == 0 && (zzavlVar.k == 0 || zzavvVar.f.zzd(zzavlVar))) {
                                return;
                            }
                            zzavvVar.f.zzb(zzavlVar);
                        }
                    } catch (Exception exception) {
                        // Any exception in this job is logged and also reported through
                        // zzt.zzo().zzu with a label naming the fetch step; it does not propagate
                        // out of run().
                        zzcat.zzh("Exception in fetchContentOnUIThread", exception);
                        zzt.zzo().zzu(exception, "ContentFetchTask.fetchContent");
                    }
                    return;
                }
            // zzt.zzi() is called first, then the parcel and target field a are passed to zzm.zza
            // with the flag true.
            case 4:
                zzt.zzi();
                zzm.zza(((zzbrn) this.target).a, (AdOverlayInfoParcel) this.payload, true);
                return;
            case 5:
                {
                    zzccg zzccgVar = (zzccg) this.target;
                    MediaPlayer mediaPlayer = (MediaPlayer) this.payload;
                    zzbca zzbcaVar = zzbci.zzbO;
                    // Metadata is gathered only when the config flag zzbO is true, the listener c
                    // exists and a player was given; otherwise the branch goes straight to
                    // notifying p.
                    if ((Boolean) zzba.zzc().zzb(zzbcaVar) && zzccgVar.c != null && mediaPlayer != null) {
                        MediaPlayer.TrackInfo[] trackInfoArray = null;
                        try {
                            // A failure from getTrackInfo is reported and leaves trackInfoArray
                            // null, which skips collection but still reaches the p notification.
                            trackInfoArray = mediaPlayer.getTrackInfo();
                        } catch (RuntimeException runtimeException) {
                            zzt.zzo().zzu(runtimeException, "AdMediaPlayerView.reportMetadata");
                        }
                        if (trackInfoArray != null) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            // Keys from all tracks share one map, so with two audio tracks the
                            // later track's audioMime overwrites the earlier one.
                            for (int index = 0; index < trackInfoArray.length; index++) {
                                MediaPlayer.TrackInfo trackInfo = trackInfoArray[index];
                                if (trackInfo == null) {
                                    continue;
                                }
                                int trackType = trackInfo.getTrackType();
                                String codec;
                                String codecKey;
                                // Track type 1 is MediaPlayer's video type and 2 its audio type;
                                // any other type, such as subtitles, adds nothing.
                                if (trackType != 1) {
                                    if (trackType != 2) {
                                        continue;
                                    }
                                    MediaFormat format = trackInfo.getFormat();
                                    if (format == null) {
                                        continue;
                                    }
                                    if (format.containsKey("mime")) {
                                        hashMap.put("audioMime", format.getString("mime"));
                                    }
                                    // The codecs-string key exists only from API 30, so older
                                    // devices report mime but no codec. The codec entry is written
                                    // after the if/else, under audioCodec or videoCodec.
                                    if (Build.VERSION.SDK_INT < 30 || !format.containsKey("codecs-string")) {
                                        continue;
                                    }
                                    codec = format.getString("codecs-string");
                                    codecKey = "audioCodec";
                                } else {
                                    MediaFormat format = trackInfo.getFormat();
                                    if (format == null) {
                                        continue;
                                    }
                                    if (format.containsKey("frame-rate")) {
                                        // frame-rate may be stored as a float or an integer.
                                        // getFloat throws ClassCastException on an integer entry,
                                        // so the fallback reads it as int: for example, 30 becomes
                                        // "30" rather than "30.0".
                                        try {
                                            hashMap.put("frameRate", String.valueOf(format.getFloat("frame-rate")));
                                        } catch (ClassCastException classCastException) {
                                            hashMap.put("frameRate", String.valueOf(format.getInteger("frame-rate")));
                                        }
                                    }
                                    if (format.containsKey("bitrate")) {
                                        // The bitrate is also kept on zzccgVar.r, not only sent in
                                        // the event.
                                        zzccgVar.r = Integer.valueOf(format.getInteger("bitrate"));
                                        hashMap.put("bitRate", String.valueOf(zzccgVar.r));
                                    }
                                    // Both keys must be present; for example, width 1920 and
                                    // height 1080 give "1920x1080".
                                    if (format.containsKey("width") && format.containsKey("height")) {
                                        hashMap.put("resolution",
                                                format.getInteger("width") + "x" + format.getInteger("height"));
                                    }
                                    if (format.containsKey("mime")) {
                                        hashMap.put("videoMime", format.getString("mime"));
                                    }
                                    if (Build.VERSION.SDK_INT < 30 || !format.containsKey("codecs-string")) {
                                        continue;
                                    }
                                    codec = format.getString("codecs-string");
                                    codecKey = "videoCodec";
                                }
                                hashMap.put(codecKey, codec);
                            }
                            // An empty map, for example when only other track types exist, sends
                            // no onMetadataEvent.
                            if (!hashMap.isEmpty()) {
                                zzccgVar.c.zzd("onMetadataEvent", hashMap);
                            }
                        }
                    }
                    // p, when set, is notified with zzf() whether or not metadata was collected.
                    zzcch zzcchVar = ((zzccg) this.target).p;
                    if (zzcchVar != null) {
                        zzcchVar.zzf();
                    }
                    return;
                }
            // Destroys the WebView that the zzfll constructor took from its field d; the WebView
            // must not be used afterwards.
            case 6:
                ((WebView) this.payload).destroy();
                return;
            case 7:
                {
                    Future future = (Future) this.payload;
                    Throwable throwable;
                    // A zzgav future is first asked through zzgaw.zza for an already known
                    // failure. A non-null throwable is passed to target's zza, and the future is
                    // not read.
                    if (future instanceof zzgav && (throwable = zzgaw.zza((zzgav) future)) != null) {
                        ((zzfzp) this.target).zza(throwable);
                        return;
                    }
                    Object value;
                    try {
                        // zzfzt.zzp obtains the value. An ExecutionException is unwrapped so zza
                        // gets its cause; RuntimeException and Error go to zza as they are. Only a
                        // value obtained without exception reaches zzb, so each run calls exactly
                        // one of zza or zzb.
                        value = zzfzt.zzp(future);
                    } catch (ExecutionException executionException) {
                        ((zzfzp) this.target).zza(executionException.getCause());
                        return;
                    } catch (RuntimeException | Error error) {
                        ((zzfzp) this.target).zza(error);
                        return;
                    }
                    ((zzfzp) this.target).zzb(value);
                    return;
                }
            case 8:
                {
                    InputDialog inputDialog = (InputDialog) this.payload;
                    View view = (View) this.target;
                    Objects.requireNonNull(inputDialog);
                    // Only a click on the view with id 123 submits text; any other view still
                    // cancels the dialog below.
                    if (view.getId() == 123) {
                        // Line breaks are removed before the check: a two-line entry "ab" and "c"
                        // becomes "abc", and text made only of newlines becomes empty and is not
                        // delivered.
                        String text = inputDialog.edtInput.getText().toString().replace("\n", "");
                        if (!text.isEmpty()) {
                            inputDialog.listener.onTextEntered(text);
                        }
                    }
                    inputDialog.cancel();
                    return;
                }
            case 9:
                {
                    ChangeIconDialog dialog = (ChangeIconDialog) this.payload;
                    String sourcePath = (String) this.target;
                    String oldIconPath = dialog.item.iconPath;
                    // The previous custom icon file is deleted and iconPath cleared first, and
                    // iconResId is zeroed, so the item no longer points at an old file or
                    // resource.
                    if (oldIconPath != null && !oldIconPath.isEmpty()) {
                        new File(dialog.item.iconPath).delete();
                        dialog.item.iconPath = null;
                    }
                    dialog.item.iconResId = 0;
                    // A timestamp in the file name keeps each saved icon distinct from the one
                    // just deleted.
                    String iconPath = AppHelper.getIconDir(dialog.getContext()) + "/icon" + System.currentTimeMillis()
                            + ".png";
                    Context context = dialog.getContext();
                    // The icon side is 15/50 of the screen width in integer math; for example,
                    // 1080 px wide gives 16200 / 50 = 324 px square.
                    int size = context.getResources().getDisplayMetrics().widthPixels * 15 / 50;
                    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // An undecodable source file falls back to the icon_null drawable; the chosen
                    // bitmap is scaled to fill the whole size by size square.
                    Bitmap source = BitmapFactory.decodeFile(sourcePath);
                    canvas.drawBitmap(source == null
                            ? BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_null) : source,
                            null, new Rect(0, 0, size, size), null);
                    // Rounded-rectangle mask applied to the icon
                    Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(mask);
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the mask's rounded edges.
                    Paint paint = new Paint(1);
                    float f = size;
                    RectF rectF = new RectF(0.0f, 0.0f, f, f);
                    // The corner radius is 42/180 of the side; for example, 324 px gives 324 * 42
                    // / 180 = 75.6 px.
                    float radius = f * 42.0f / 180.0f;
                    maskCanvas.drawRoundRect(rectF, radius, radius, paint);
                    // DST_IN keeps the icon's pixels only where the mask is opaque, so the corners
                    // outside the rounded rectangle become transparent; the mask must be drawn
                    // with this mode after the icon.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
                    // iconPath is set only when saveBitmap reports success; otherwise it is left
                    // as set above.
                    if (AppHelper.saveBitmap(iconPath, bitmap)) {
                        dialog.item.iconPath = iconPath;
                    }
                    // The source file is deleted in every case, even if decoding or saving failed;
                    // then message 1 tells the dialog's handler the job is done.
                    new File(sourcePath).delete();
                    dialog.handler.sendEmptyMessage(1);
                    return;
                }
            case 10:
                {
                    ArrayList list = (ArrayList) this.payload;
                    Handler handler = (Handler) this.target;
                    StringBuilder stringBuilder = new StringBuilder();
                    // The list location comes from the launcher.files.url system property, with a
                    // built-in default, plus /animations.txt. The stream is read on the calling
                    // thread and closed by try-with-resources.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                                new URL(System.getProperty("launcher.files.url", "https://files.example/weather") + "/animations.txt").openStream()))) {
                        String line;
                        // Lines are joined without separators, which keeps JSON valid wherever its
                        // line breaks fall between tokens.
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                        if (stringBuilder.length() > 0) {
                            ArrayList parsed = (ArrayList) new Gson().fromJson(stringBuilder.toString(),
                                    new DownloadListTypeToken().type);
                            // Parsed entries are appended to the caller's list, so whatever it
                            // already held is kept; null or empty results add nothing.
                            if (parsed != null && parsed.size() > 0) {
                                list.addAll(parsed);
                            }
                        }
                    } catch (Exception exception) {
                        // Any failure, network or parse, is only printed, so the list may be left
                        // unchanged.
                        exception.printStackTrace();
                    }
                    // The handler gets message 1 even after a failure, so its receiver must check
                    // the list rather than assume new entries.
                    handler.sendEmptyMessage(1);
                    return;
                }
            // Every path of this branch except rename ends with the callback's closeMenu(),
            // whether the action ran, was skipped by a type check, or matched no title.
            case 11:
                {
                    ItemMenuView itemMenuView = (ItemMenuView) this.payload;
                    MenuAction shortcutAction = (MenuAction) this.target;
                    Objects.requireNonNull(itemMenuView);
                    // A menu entry carrying a ShortcutInfo launches that shortcut; entries without
                    // one are dispatched by their title resource id.
                    if (shortcutAction.shortcut != null) {
                        AppInfo2 appItem = (AppInfo2) itemMenuView.itemView.getApps();
                        Context context = itemMenuView.getContext();
                        String packageName = appItem.packageName;
                        ShortcutInfo shortcutInfo = shortcutAction.shortcut;
                        UserHandle userHandle = appItem.userHandle;
                        // LauncherApps.startShortcut exists only from API 25, and a null user
                        // handle is not launched; in both cases nothing starts, but the menu still
                        // closes.
                        if (Build.VERSION.SDK_INT >= 25 && userHandle != null) {
                            ((LauncherApps) context.getSystemService("launcherapps"))
                                    .startShortcut(packageName, shortcutInfo.getId(), null, null, userHandle);
                        }
                    } else {
                        BaseItemView itemView = itemMenuView.itemView;
                        AppPager.LauncherActionCallback callback =
                                (AppPager.LauncherActionCallback) itemMenuView.callback;
                        // requireNonNull throws a NullPointerException if the menu has no
                        // callback, before any action runs.
                        Objects.requireNonNull(callback);
                        ViewStyle ring = ViewStyle.RING;
                        int action = shortcutAction.titleRes;
                        if (action == R.string.edit_home_screen) {
                            AppPager pager = callback.pager;
                            pager.draggedView = null;
                            // On page 0 the widget page enters its edit mode; any other page
                            // switches the pager to the RING style instead.
                            if (pager.pageIndex == 0) {
                                pager.firstPageView.enterEditMode();
                            } else {
                                pager.setStatusView(ring);
                                AppPager currentPager = callback.pager;
                                // When dialogView is attached to the pager, it adopts the pager's
                                // new style. Its title view is flagged when the style is RING, and
                                // its inner pager gets the style and is handed its own app list
                                // again through setApps.
                                if (currentPager.indexOfChild(currentPager.dialogView) != -1) {
                                    AppPager stylePager = callback.pager;
                                    FolderOverlay titleBar = stylePager.dialogView;
                                    ViewStyle style = stylePager.statusView;
                                    titleBar.style = style;
                                    titleBar.titleView.setStatus(style == ring);
                                    titleBar.pager.style = style;
                                    titleBar.pager.setApps(titleBar.pager.apps);
                                }
                            }
                        } else if (action == R.string.remove_app) {
                            // Uninstall and app info apply only to AppInfo2 items; folders and
                            // widgets are skipped without a message.
                            if (itemView.getApps() instanceof AppInfo2) {
                                callback.pager.uninstallApp((AppInfo2) itemView.getApps());
                            }
                        } else if (action == R.string.app_info) {
                            if (itemView.getApps() instanceof AppInfo2) {
                                Context context = callback.pager.getContext();
                                String packageName = ((AppInfo2) itemView.getApps()).packageName;
                                Intent intent = new Intent();
                                // The settings screen is addressed by a package: URI built from
                                // the item's package name.
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", packageName, null));
                                context.startActivity(intent);
                            }
                        } else if (action == R.string.hidden_app) {
                            // Hiding asks first: the dialog title is the remove string followed by
                            // the quoted label and a question mark, and ItemActionListener
                            // receives callback and itemView.
                            Context context = callback.pager.getContext();
                            new ConfirmDialog(context,
                                    callback.pager.getContext().getString(R.string.remove) + " \""
                                            + itemView.getApps().label + "\"?",
                                    callback.pager.getContext().getString(R.string.content_remove_app),
                                    callback.pager.getContext().getString(R.string.remove_from_home),
                                    new ItemActionListener(callback, itemView)).show();
                        } else if (action == R.string.remove_folder) {
                            // Folder and widget removal both go through pager confirm methods; the
                            // folder one takes the view, the widget one its item data.
                            callback.pager.confirmRemoveFolder(itemView);
                        } else if (action == R.string.remove_widget) {
                            callback.pager.confirmRemoveWidget(itemView.getApps());
                        } else if (action == R.string.edit_widget) {
                            // Editing opens only for WidgetView items and passes the item data as
                            // AppItemInfo.
                            if (itemView instanceof WidgetView) {
                                callback.pager.showWidgetEditor((WidgetView) itemView, (AppItemInfo) itemView.getApps());
                            }
                        } else if (action == R.string.share_app) {
                            if (itemView.getApps() instanceof AppInfo2) {
                                Context context = callback.pager.getContext();
                                String packageName = ((AppInfo2) itemView.getApps()).packageName;
                                // Shares the app's store page address as plain text through a
                                // chooser, using app_name as both subject and chooser title.
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.SUBJECT",
                                        context.getString(R.string.app_name));
                                intent.putExtra("android.intent.extra.TEXT",
                                        "https://play.google.com/store/apps/details?id=" + packageName);
                                context.startActivity(Intent.createChooser(intent,
                                        context.getString(R.string.app_name)));
                            }
                        } else if (action == R.string.rename) {
                            // A folder is renamed in place: the pager switches to the RING style,
                            // marks the folder as draggedView and opens it with onClick(), then
                            // focuses the title with all text selected and shows the keyboard.
                            // WidgetView items get an InputDialog prefilled with the current label
                            // instead; other item types get neither.
                            if (itemView instanceof FolderView) {
                                AppPager pager = callback.pager;
                                pager.statusView = ring;
                                pager.applyStatus();
                                AppPager renamePager = callback.pager;
                                renamePager.draggedView = itemView;
                                renamePager.onClick();
                                FolderOverlay titleBar = callback.pager.dialogView;
                                titleBar.titleView.setSelectAllOnFocus(true);
                                titleBar.titleView.requestFocus();
                                titleBar.titleView.setSelected(true);
                                ViewAnimUtil.showKeyboard(titleBar.getContext(), titleBar.titleView);
                            } else if (itemView instanceof WidgetView) {
                                new InputDialog(callback.pager.getContext(), itemView.getApps().label,
                                        new RenameListener(callback, itemView)).show();
                            }
                            // The menu view is detached from rootLayout here, and only if still
                            // attached, since this path returns before closeMenu() is reached.
                            AppPager pager = callback.pager;
                            if (pager.rootLayout.indexOfChild(pager.menuView) != -1) {
                                AppPager currentPager = callback.pager;
                                currentPager.rootLayout.removeView(currentPager.menuView);
                            }
                        }
                        // Renaming keeps the menu open
                        if (shortcutAction.titleRes == R.string.rename) {
                            return;
                        }
                    }
                    ((AppPager.LauncherActionCallback) itemMenuView.callback).closeMenu();
                    return;
                }
            case 12:
                {
                    AppGridPage pageLayout = (AppGridPage) this.payload;
                    BaseItemView itemView = (BaseItemView) this.target;
                    // The view is always removed from the page first; the item records below are
                    // updated only when items is not empty.
                    pageLayout.removeView(itemView);
                    if (pageLayout.items.size() != 0) {
                        if (itemView instanceof FolderView) {
                            // FolderView items are deleted by view; other views are deleted only
                            // when their item data is an AppItemInfo. removeFromPage then runs for
                            // any of them.
                            pageLayout.deleteItem(itemView);
                        } else if (itemView.getApps() instanceof AppItemInfo) {
                            // deleteItem frees the widget's cells (its spans) and drops it from the
                            // page's widgets.
                            pageLayout.deleteItem(itemView);
                        }
                        pageLayout.removeFromPage(itemView.getApps());
                    }
                    return;
                }
            case 13:
                {
                    WidgetBoard widgetBoard = (WidgetBoard) this.payload;
                    FolderCardView widgetItemView = (FolderCardView) this.target;
                    // The card is removed from widgetContainer first, then the remaining widgets
                    // are laid out again and saved, so the saved state reflects the removal.
                    widgetBoard.widgetContainer.removeView(widgetItemView);
                    widgetBoard.layoutWidgets(true);
                    widgetBoard.saveWidgets();
                    return;
                }
            case 14:
                {
                    SystemWidgetView widgetHostItem = (SystemWidgetView) this.payload;
                    AppWidgetHostView hostView = (LauncherWidgetHostView) this.target;
                    // getWidgetSize turns the item's area() into a pixel pair, width then height.
                    // The bounds offered to the widget run from a quarter of that up to the full
                    // size: for example, 800 by 400 gives min 200 by 100 and max 800 by 400.
                    int[] widgetSize = AppHelper.getWidgetSize(widgetHostItem.getContext(),
                            widgetHostItem.getApps().area());
                    Bundle bundle = new Bundle();
                    bundle.putInt("appWidgetMinWidth", widgetSize[0] / 4);
                    bundle.putInt("appWidgetMaxWidth", widgetSize[0]);
                    bundle.putInt("appWidgetMinHeight", widgetSize[1] / 4);
                    bundle.putInt("appWidgetMaxHeight", widgetSize[1]);
                    hostView.updateAppWidgetOptions(bundle);
                    return;
                }
            case 15:
                {
                    WeatherAnimation weatherAnimation = (WeatherAnimation) this.payload;
                    Handler handler = (Handler) this.target;
                    // Cloud and thunderstorm frames last 70 ms each and every other weather type
                    // 45 ms, since AnimationDrawable frame durations are in milliseconds.
                    int frameDuration = !weatherAnimation.weatherType.equals("cloud")
                            && !weatherAnimation.weatherType.equals("thunderstorm") ? 45 : 70;
                    String animDir = AppHelper.getAnimDir(weatherAnimation.getContext()) + "/"
                            + weatherAnimation.weatherType;
                    File file = new File(animDir);
                    if (file.exists()) {
                        // A missing directory, a null listing or an empty listing all skip
                        // loading, leaving animation as it was; only the handler message is sent.
                        String[] fileNames = file.list();
                        if (fileNames != null && fileNames.length != 0) {
                            try {
                                // Frames are added in the order File.list returns, which is not
                                // guaranteed to be sorted. Any name containing .png is loaded, and
                                // undecodable files are skipped.
                                for (String fileName : fileNames) {
                                    if (fileName.contains(".png")) {
                                        Bitmap bitmap = BitmapFactory.decodeFile(animDir + "/" + fileName);
                                        if (bitmap != null) {
                                            // The AnimationDrawable is created on the first
                                            // decoded frame, set to loop, and later frames are
                                            // appended to it.
                                            if (weatherAnimation.animation == null) {
                                                (weatherAnimation.animation = new AnimationDrawable()).setOneShot(false);
                                            }
                                            weatherAnimation.animation.addFrame(
                                                    new BitmapDrawable(weatherAnimation.getResources(), bitmap),
                                                    frameDuration);
                                        }
                                    }
                                }
                            } catch (OutOfMemoryError outOfMemoryError) {
                                // Running out of memory while decoding drops the whole animation
                                // rather than keeping a partial one.
                                weatherAnimation.animation = null;
                            }
                        }
                    }
                    // Message 1 is sent whether frames loaded or not, so the receiver must check
                    // animation for null.
                    handler.sendEmptyMessage(1);
                    return;
                }
            default:
                {
                    Context context = (Context) this.payload;
                    Handler handler = (Handler) this.target;
                    try {
                        // Reads icon.json from assets into one buffer sized by available(). An
                        // IOException is ignored and leaves content empty, so no message is sent.
                        InputStream inputStream = context.getAssets().open("icon.json");
                        byte[] bytes = new byte[inputStream.available()];
                        inputStream.read(bytes);
                        inputStream.close();
                        // The bytes are decoded with the platform default charset, which is UTF-8
                        // on Android.
                        content = new String(bytes);
                    } catch (IOException iOException) {
                    }
                    if (!content.isEmpty()) {
                        ArrayList iconItems = (ArrayList) new Gson().fromJson(content,
                                new IconListTypeToken().type);
                        // A null parse result sends no message; a parsed list, even an empty one,
                        // is flattened and sent.
                        if (iconItems != null) {
                            ArrayList arrayList = new ArrayList<>();
                            for (Object item : iconItems) {
                                try {
                                    // Each entry adds its icons list to one flat list; a null
                                    // entry, or one whose icons make addAll throw, is skipped
                                    // without stopping the rest.
                                    Objects.requireNonNull((IconItem) item);
                                    arrayList.addAll(((IconItem) item).icons);
                                } catch (Exception exception) {
                                }
                            }
                            // The handler receives what 1 with the flat icon list as obj.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = arrayList;
                            handler.sendMessage(message);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Kind 7 prints a description built by zzfsq.zza over this task with target added; every other
     * kind uses Object's default class-and-hash text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 7:
                {
                    zzfsp zzfsp2 = zzfsq.zza(this);
                    zzfsp2.zza((zzfzp) this.target);
                    return zzfsp2.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Kind 9: redraws the image at sourcePath as the dialog item's rounded icon; sourcePath is
     * deleted when the job runs.
     */
    public BackgroundTask(ChangeIconDialog dialog, String sourcePath) {
        kind = 9;
        payload = dialog;
        this.target = sourcePath;
    }

    /**
     * Kind 0: reports zakVar's sign-in outcome to zactVar.i and then disconnects zactVar.h.
     */
    public BackgroundTask(zact zactVar, zak zakVar) {
        kind = 0;
        target = zactVar;
        payload = zakVar;
    }

    /**
     * Kind 1: passes result to zadaVar.a.onSuccess and posts the outcome to zadaVar.h.
     */
    public BackgroundTask(zada zadaVar, Result result) {
        kind = 1;
        target = zadaVar;
        payload = result;
    }

    /**
     * Kind 2: puts zzamgVar into zzalsVar.d.
     */
    public BackgroundTask(zzals zzalsVar, zzamg zzamgVar) {
        kind = 2;
        target = zzalsVar;
        payload = zzamgVar;
    }

    /**
     * Kind 3: checks view with zzavvVar and may pass the collected data to zzavvVar.f.
     */
    public BackgroundTask(zzavv zzavvVar, View view) {
        kind = 3;
        target = zzavvVar;
        payload = view;
    }

    /**
     * Kind 4: passes parcel and zzbrnVar.a to zzm.zza.
     */
    public BackgroundTask(zzbrn zzbrnVar, AdOverlayInfoParcel parcel) {
        kind = 4;
        target = zzbrnVar;
        payload = parcel;
    }

    /**
     * Kind 5: reports mediaPlayer's track metadata through zzccgVar.c, then notifies zzccgVar.p.
     */
    public BackgroundTask(zzccg zzccgVar, MediaPlayer mediaPlayer) {
        kind = 5;
        target = zzccgVar;
        payload = mediaPlayer;
    }

    /**
     * Kind 6: run() reads only payload, taken from field d; zzfllVar itself is stored as target
     * but not read there.
     */
    public BackgroundTask(zzfll zzfllVar) {
        kind = 6;
        target = zzfllVar;
        payload = zzfllVar.d;
    }

    /**
     * Kind 10: appends the downloaded animation list to list, then signals handler.
     */
    public BackgroundTask(ArrayList list, Handler handler) {
        kind = 10;
        payload = list;
        this.target = handler;
    }

    /**
     * Kind 7: routes the future's outcome to zzfzpVar as either a throwable or a value; toString
     * also describes this kind.
     */
    public BackgroundTask(Future future, zzfzp zzfzpVar) {
        kind = 7;
        payload = future;
        this.target = zzfzpVar;
    }

    /**
     * Kind 8: view is the clicked view that decides whether inputDialog's text is submitted.
     */
    public BackgroundTask(InputDialog inputDialog, View view) {
        kind = 8;
        payload = inputDialog;
        this.target = view;
    }

    /**
     * Kind 11: carries out shortcutAction for the item that itemMenuView belongs to.
     */
    public BackgroundTask(ItemMenuView itemMenuView, MenuAction shortcutAction) {
        kind = 11;
        payload = itemMenuView;
        this.target = shortcutAction;
    }

    /**
     * Kind 12: removes itemView from pageLayout and updates the page's item records.
     */
    public BackgroundTask(AppGridPage pageLayout, BaseItemView itemView) {
        kind = 12;
        payload = pageLayout;
        this.target = itemView;
    }

    /**
     * Kind 13: removes the card from widgetBoard, lays out the rest and saves.
     */
    public BackgroundTask(WidgetBoard widgetBoard, FolderCardView widgetItemView) {
        kind = 13;
        payload = widgetBoard;
        this.target = widgetItemView;
    }

    /**
     * Kind 14: sends size options derived from widgetHostItem's area to hostView.
     */
    public BackgroundTask(SystemWidgetView widgetHostItem, LauncherWidgetHostView hostView) {
        kind = 14;
        payload = widgetHostItem;
        this.target = hostView;
    }
}
