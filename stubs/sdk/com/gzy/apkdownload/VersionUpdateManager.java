/*
 * Stand-in for the apk update library class of the same name (no registry serves it).
 * DownloadStart() downloads the url for real (HttpURLConnection, on its own thread) into the
 * folder new File(activity.getExternalFilesDir(null), saveDir), e.g. <that>/csll/download/x.apk,
 * naming the file after the last segment of the url's path. The bytes go to "<name>.part",
 * renamed to <name> once complete, so the final file appears only when the download has
 * finished; a failure is logged and leaves no final file. The app-private external folder needs
 * no permission (under Robolectric it is a temporary folder). The library's dialog and installer
 * are not shown: appName and message are not used.
 */
package com.gzy.apkdownload;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionUpdateManager {
    private final Activity activity;
    private final String saveDir;
    private final String url;

    public VersionUpdateManager(Activity activity, String appName, String message, String saveDir,
                                String url) {
        this.activity = activity;
        this.saveDir = saveDir;
        this.url = url;
    }

    public void DownloadStart() {
        final File dir = new File(activity.getExternalFilesDir(null), saveDir);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(dir);
                } catch (IOException e) {
                    Log.e("VersionUpdateManager", "download failed: " + url, e);
                }
            }
        }).start();
    }

    private void download(File dir) throws IOException {
        String path = new URL(url).getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        File part = new File(dir, name + ".part");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            dir.mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        if (!part.renameTo(new File(dir, name))) {
            throw new IOException("cannot rename " + part);
        }
    }
}
