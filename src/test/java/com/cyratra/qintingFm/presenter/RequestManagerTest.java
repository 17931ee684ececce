package com.cyratra.qintingFm.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.qintingFm.model.bean.TypeAttributeBean;
import com.cyratra.qintingFm.model.bean.TypeFilterAllRadioBean;
import com.cyratra.qintingFm.presenter.interface_.MessageListener;
import com.cyratra.stubserver.qingting.QingtingServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The Qingting requests the screens rest on, against the loopback stand-in of the Qingting open
 * API: a token is fetched before the first request, a category's attributes and one value's
 * channels come back parsed, and a category the server does not know ends in onMessageFailure.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private QingtingServer server;

    @Before
    public void startServer() throws Exception {
        server = QingtingServer.shared(new File("stubs/com/cyratra/stubserver/qingting/data"));
        System.setProperty("qingting.api.base", server.baseUrl());
    }

    @Test
    public void attributesAndChannelsAfterTokenAndUnknownCategoryFails() throws Exception {
        Object[] reply = new Object[1];
        RequestManager.getInstance().getTypeAttribute(listener(reply), "521");
        Object answer = await(reply);
        assertTrue(String.valueOf(answer), answer instanceof TypeAttributeBean);
        TypeAttributeBean attributes = (TypeAttributeBean) answer;
        assertEquals("类型", attributes.getData().get(0).getName());
        assertEquals("评书", attributes.getData().get(0).getValues().get(1).getName());

        reply[0] = null;
        RequestManager.getInstance().getTypeFilterAllRadio(listener(reply), "521", "1", "12");
        TypeFilterAllRadioBean channels = (TypeFilterAllRadioBean) await(reply);
        assertEquals(1, channels.getData().size());
        assertEquals("单田芳评书", channels.getData().get(0).getTitle());
        assertTrue(channels.getData().get(0).getThumbs().get_$200_thumb().startsWith(server.baseUrl()));

        reply[0] = null;
        RequestManager.getInstance().getTypeAttribute(listener(reply), "999");
        assertTrue(String.valueOf(reply[0]), String.valueOf(await(reply)).startsWith("failure "));
    }

    private static <B> MessageListener<B> listener(final Object[] reply) {
        return new MessageListener<B>() {
            public void onMessageSuccess(B bean) {
                reply[0] = bean;
            }

            public void UpdateMessage(String message) {
                reply[0] = "message " + message;
            }

            public void onMessageFailure(Exception e) {
                reply[0] = "failure " + e;
            }

            public void onMessageRequestOverTime() {
                reply[0] = "overtime";
            }
        };
    }

    private static Object await(Object[] reply) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; reply[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }
}
