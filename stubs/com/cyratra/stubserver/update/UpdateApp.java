/*
 * Stand-in for the update app (another app on the device, a host): the service the music app binds
 * with the action "com.cyratra.update_service" (update.remote.RemoteUpdateManager, AIDL
 * IUpdateManager). It reports back the way the real updater does, by binding the music app's
 * update.service.ReceivedUpdateService (AIDL IPushUpdateMessage):
 *   checkUpdate: GET <ro.yz.ota>update.json, notifyUpdateConfig(json), then onUpdate(notes) when the
 *                server's version differs from ro.yz.app, else onNoUpdate; like the updater it keeps
 *                its verdict in the device property persist.yz.update, which the app's scheduled
 *                check reads;
 *   startUpdate: downloads the package into the cache folder with onDownloadProgress events, checks
 *                its MD5 (onMd5CheckError / onDownloadSuccess) and unzips it (onUnZipSuccess/Failure).
 * Both run on a worker thread once that service is bound, as they would in the updater's process.
 * It installs nothing: the unpacked files are left in <cache>/update/ for a run to look at.
 */
package com.cyratra.stubserver.update;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.update.IPushUpdateMessage;
import com.cyratra.update.IUpdateManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UpdateApp extends Service {
    private static final String TAG = "UpdateApp";
    public static final String ACTION = "com.cyratra.update_service";
    private IPushUpdateMessage push;
    private final LinkedBlockingQueue<Runnable> pending = new LinkedBlockingQueue<>();
    private JSONObject config;
    /** The work runs off the caller's thread, as in the update app's own process. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            push = IPushUpdateMessage.Stub.asInterface(service);
            Runnable r;
            while ((r = pending.poll()) != null) {
                worker.execute(r);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            push = null;
        }
    };

    private final IUpdateManager.Stub binder = new IUpdateManager.Stub() {
        @Override
        public void checkUpdate() {
            withPush(new Runnable() {
                @Override
                public void run() {
                    doCheck();
                }
            });
        }

        @Override
        public void startUpdate() {
            withPush(new Runnable() {
                @Override
                public void run() {
                    doUpdate();
                }
            });
        }

        @Override
        public void release() {
            if (push != null) {
                unbindService(connection);
                push = null;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Runs the job once the music app's ReceivedUpdateService is bound. */
    private void withPush(Runnable job) {
        if (push != null) {
            worker.execute(job);
            return;
        }
        pending.add(job);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), "com.cyratra.update.service.ReceivedUpdateService"));
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            c.disconnect();
        }
    }

    private String base() {
        return SystemProperties.get("ro.yz.ota");
    }

    private void doCheck() {
        try {
            String json = new String(get(base() + "update.json"), "UTF-8");
            config = new JSONObject(json);
            push.notifyUpdateConfig(json);
            boolean same = config.optString("software_Version").equals(SystemProperties.get("ro.yz.app"));
            SystemProperties.set("persist.yz.update", same ? "false" : "true");
            if (same) {
                push.onNoUpdate();
            } else {
                String notes = new String(get(base() + config.optString("software_Version") + ".log"), "UTF-8");
                push.onUpdate(notes);
            }
        } catch (Exception e) {
            Log.e(TAG, "checkUpdate", e);
            try {
                push.onNoUpdate();
            } catch (Exception ignored) {
            }
        }
    }

    private void doUpdate() {
        try {
            if (config == null) {
                config = new JSONObject(new String(get(base() + "update.json"), "UTF-8"));
            }
            byte[] pkg;
            try {
                pkg = get(base() + config.optString("packageName"));
            } catch (Exception e) {
                push.onDownloadFailure();
                return;
            }
            push.onDownloadProgress(100f, pkg.length);
            if (!UpdateServer.md5(pkg).equalsIgnoreCase(config.optString("md5sum"))) {
                push.onMd5CheckError();
                return;
            }
            push.onDownloadSuccess();
            File dir = new File(getCacheDir(), "update");
            dir.mkdirs();
            int entries = 0;
            try (ZipInputStream zin = new ZipInputStream(new java.io.ByteArrayInputStream(pkg))) {
                ZipEntry e;
                byte[] buf = new byte[8192];
                while ((e = zin.getNextEntry()) != null) {
                    File f = new File(dir, e.getName());
                    if (e.isDirectory()) {
                        f.mkdirs();
                        continue;
                    }
                    f.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(f)) {
                        int n;
                        while ((n = zin.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    entries++;
                }
            }
            if (entries > 0) {
                push.onUnZipSuccess();
            } else {
                push.onUnZipFailure();
            }
        } catch (Exception e) {
            Log.e(TAG, "startUpdate", e);
        }
    }
}
