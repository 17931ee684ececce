package com.cyratra.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.stubserver.update.UpdateApp;
import com.cyratra.stubserver.update.UpdateServer;
import com.cyratra.update.Interface.ReceivedUpdateListener;
import com.cyratra.update.service.ReceivedUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * J19: the home check fetches the update notes from the update server (ro.yz.ota, here a loopback
 * stand-in), shows them in the update window, and "confirm" has the update app download, check and
 * unpack the package, whose events come back through ReceivedUpdateService to UpdateManager;
 * 通用设置's update button then shows the same notes.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {
    static {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void theWindowShowsTheNotesAndConfirmDownloadsAndUnpacksThePackage() throws Exception {
        // The update server's data: one package, version 2.0 for model YZ150S, its notes 修复已知问题/优化播放.
        UpdateServer server = UpdateServer.listen(0, new File(UpdateServer.DEFAULT_DATA));
        try {
            SystemProperties.set("ro.yz.ota", server.baseUrl());
            SystemProperties.set("persist.yz.update", "true");
            SystemProperties.set("ro.yz.app", "1.0");
            SystemProperties.set("ro.yz.model", "YZ150S");
            Application app = RuntimeEnvironment.getApplication();
            // The update app is another app on the device (the host installs its stand-in as
            // com.cyratra.update_service); the app's own ReceivedUpdateService is what it binds back.
            ShadowApplication shadowApp = shadowOf(app);
            ComponentName received = new ComponentName(app, ReceivedUpdateService.class);
            Intent toReceived = new Intent().setComponent(received);
            shadowApp.setComponentNameAndServiceForBindServiceForIntent(toReceived, received,
                    Robolectric.setupService(ReceivedUpdateService.class).onBind(toReceived));

            List<String> events = Collections.synchronizedList(new ArrayList<String>());
            UpdateManager.getInstance().addUpdateStatusListener(new ReceivedUpdateListener() {
                @Override public void onNoUpdate() { events.add("none"); }
                @Override public void onDownloadProgress(float progress, long total) { events.add("progress"); }
                @Override public void onDownloadFailure() { events.add("failed"); }
                @Override public void onDownloadSuccess() { events.add("downloaded"); }
                @Override public void onUnZipSuccess() { events.add("unzipped"); }
                @Override public void onUnZipFailure() { events.add("unzip failed"); }
                @Override public void onMd5CheckError() { events.add("md5"); }
            });

            UpdateManager.getInstance().checkUpdate();
            Dialog window = null;
            for (int i = 0; i < 250 && !(window instanceof UpdateSoftHomeWindow); i++) {
                idle();
                window = ShadowDialog.getLatestDialog();
            }
            ListView notes = window.findViewById(R.id.update_message_list);
            assertEquals(2, notes.getAdapter().getCount());
            assertEquals("修复已知问题", notes.getAdapter().getItem(0));

            window.findViewById(R.id.update_confirm).performClick();
            for (int i = 0; i < 250 && !events.contains("unzipped"); i++) {
                idle();
            }
            assertEquals("[progress, downloaded, unzipped]", events.toString());
            assertTrue(new File(app.getCacheDir(), "update/app/version.txt").isFile());

            NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
            RecyclerView menu = settings.findViewById(R.id.show_setting_menu);
            menu.scrollToPosition(11);
            idle();
            menu.findViewHolderForAdapterPosition(11).itemView.performClick(); // 通用设置
            idle();
            settings.findViewById(R.id.currency_click_update).performClick();
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals(2, ((ListView) update.findViewById(R.id.update_message)).getAdapter().getCount());
            assertEquals("立即升级", ((TextView) update.findViewById(R.id.update_confirm)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theScheduledCheckShowsNoWindowWhenTheUpdaterFoundTheSameVersion() throws Exception {
        UpdateServer server = UpdateServer.listen(0, new File(UpdateServer.DEFAULT_DATA));
        try {
            SystemProperties.set("ro.yz.ota", server.baseUrl());
            SystemProperties.set("ro.yz.app", "2.0");
            SystemProperties.set("persist.yz.update", "true"); // the updater's verdict from before 2.0 was installed
            Application app = RuntimeEnvironment.getApplication();
            ComponentName received = new ComponentName(app, ReceivedUpdateService.class);
            Intent toReceived = new Intent().setComponent(received);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(toReceived, received,
                    Robolectric.setupService(ReceivedUpdateService.class).onBind(toReceived));
            // the update app checks on its own, as it does on the device
            IUpdateManager updater = IUpdateManager.Stub.asInterface(Robolectric.setupService(UpdateApp.class).onBind(new Intent(UpdateApp.ACTION)));
            updater.checkUpdate();
            for (int i = 0; i < 250 && SystemProperties.getBoolean("persist.yz.update", true); i++) {
                idle();
            }

            app.sendBroadcast(new Intent("com.cyratra.music.action.ALARM_APP_UPDATE"));
            for (int i = 0; i < 50; i++) {
                idle();
            }
            Dialog window = ShadowDialog.getLatestDialog();
            assertTrue(!(window instanceof UpdateSoftHomeWindow) || !window.isShowing());
        } finally {
            server.stop();
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
