package com.cyratra.huaji.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cyratra.huaji.entity.Result;
import com.cyratra.huaji.http.HuaJiHttp;
import com.cyratra.huaji.view.ILoginView;
import com.cyratra.music.VoiceParseInterface;
import com.cyratra.music.mainarea.MainAreaPlaybackTest;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.voice.service.VoiceParseAIDLService;
import com.cyratra.stubserver.huaji.HuaJiServer;
import com.cyratra.stubserver.voicesystem.VoiceSystemApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * J26 smart home by voice: "turn on the light", parsed by the voice system and handed to the app's
 * VoiceParseAIDLService, reaches the HuaJi smart-home cloud (its loopback stand-in) through the
 * HuaJiService the app's start runs, and the outcome is spoken by the voice system. The HuaJi
 * server is the host's (HostServices starts it for cyratra.huaji.api.base).
 */
@RunWith(RobolectricTestRunner.class)
public class HuaJiServiceTest {
    @BeforeClass
    public static void host() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void turnOnTheLightSwitchesTheHuaJiLampAndSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the services the app's start asked for run, as Android runs them
        Intent start;
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            if (HuaJiService.class.getName().equals(start.getComponent().getClassName())) {
                Robolectric.buildService(HuaJiService.class, start).create().startCommand(0, 1);
            }
        }
        // the account's login keeps the operator token, as the HuaJi login form does
        HuaJiHttp.getInstance().login("panel", "123456", new ILoginView() {
            @Override
            public void onLoginSuccess(Result result) {
                SPUtil.getIntance(app).put("huaji_token", result.getOperatorToken());
            }

            @Override
            public void onLoginFail(String msg) {
            }
        });
        MainAreaPlaybackTest.await(() -> !SPUtil.getIntance(app).getString("huaji_token", "").isEmpty());

        VoiceParseInterface voice = VoiceParseInterface.Stub.asInterface(
                Robolectric.buildService(VoiceParseAIDLService.class).create().get().onBind(new Intent()));
        voice.getLightParse("打开灯", "OBJ_LIGHT", "ACT_OPEN", "", "", "");
        MainAreaPlaybackTest.await(() -> VoiceSystemApp.spoken.contains("执行设备成功"));
        assertTrue(HuaJiServer.executed.contains("灯 kg 开"));
        assertTrue(VoiceSystemApp.spoken.contains("执行设备成功"));
    }
}
