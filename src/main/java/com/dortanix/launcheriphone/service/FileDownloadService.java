package com.dortanix.launcheriphone.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a file (a weather-animation pack) to its target path in the background, unzips it
 * into the request's folder and reports progress (code 1, "progress") and the end (2 done,
 * 3 failed) to the FileDownloader receiver.
 */
public class FileDownloadService extends IntentService {
    public static int jobId = 1001;

    public FileDownloadService() {
        super("FileDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        // The receiver is optional; without it the download runs with no reports.
        ResultReceiver receiver = intent.getParcelableExtra("downloader_receiver");
        DownloadRequest request = intent.getParcelableExtra("download_details");
        // Without a request nothing is downloaded and no result is sent.
        if (request == null) return;
        try {
            File target = new File(request.targetPath);
            // Parent folders are created first so that FileOutputStream can open the target.
            if (target.getParentFile() != null) target.getParentFile().mkdirs();
            java.net.URLConnection connection = new URL(request.url).openConnection();
            // The length is -1 when the server sends none, and progress reports are then skipped.
            long total = connection.getContentLengthLong(), done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (receiver != null && total > 0) {
                        Bundle progress = new Bundle();
                        // done*100 is computed in long before dividing, so large files cannot
                        // overflow int. For example, 4096 of 16384 bytes gives 25.
                        progress.putInt("progress", (int) (done * 100 / total));
                        // Sent after every buffer, so the same percent may arrive several times.
                        receiver.send(1, progress);
                    }
                }
            }
            // Only .zip targets are unpacked, and only when a folder was given; the zip file
            // itself stays on disk.
            if (request.folder != null && target.getName().endsWith(".zip")) unzip(target, new File(request.folder));
            if (receiver != null) receiver.send(2, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one while unzipping, reports 3. A partly written target is
            // left in place.
            if (receiver != null) receiver.send(3, null);
        }
    }

    private static void unzip(File zip, File folder) throws java.io.IOException {
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // An entry may arrive without its directory entry, so each file's parent folder is
                // created.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    for (int n; (n = in.read(buffer)) != -1; ) os.write(buffer, 0, n);
                }
            }
        }
    }

    /** What to download: the address, the file to write and the folder to unzip into. */
    public static class DownloadRequest implements Parcelable {
        public final String url, targetPath;
        public boolean notify, resumable;
        public String folder;

        public DownloadRequest(String url, String targetPath) {
            this.url = url;
            this.targetPath = targetPath;
        }

        /**
         * Fields are read in the exact order writeToParcel writes them; changing one side requires
         * the same change to the other.
         */
        protected DownloadRequest(Parcel in) {
            url = in.readString();
            targetPath = in.readString();
            notify = in.readInt() == 1;
            resumable = in.readInt() == 1;
            folder = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(targetPath);
            dest.writeInt(notify ? 1 : 0);
            dest.writeInt(resumable ? 1 : 0);
            dest.writeString(folder);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DownloadRequest> CREATOR = new Creator<DownloadRequest>() {
            @Override
            public DownloadRequest createFromParcel(Parcel in) {
                return new DownloadRequest(in);
            }

            @Override
            public DownloadRequest[] newArray(int size) {
                return new DownloadRequest[size];
            }
        };
    }

    /** Hears how a download goes; every method has a default, so callers override what they need. */
    public interface DownloadListener {
        default void onProgress(DownloadRequest request, int percent) {
        }

        default void onFinished(DownloadRequest request, boolean success) {
        }
    }

    /** Receives the service's reports on the caller's handler and passes them to the listener. */
    public static class FileDownloader extends ResultReceiver {
        public DownloadRequest request;
        public DownloadListener listener;

        public FileDownloader(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Reports are dropped until a listener is set.
            if (listener == null) return;
            // Code 1 is progress. Any other code ends the download, counted as success only for 2.
            if (resultCode == 1) listener.onProgress(request, resultData.getInt("progress"));
            else listener.onFinished(request, resultCode == 2);
        }
    }
}
