package com.cyratra.yz_migumusic.view.renew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.stubserver.renew.RenewServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Membership renewal against the loopback stand-in of the renew service: the screen shows the
 * service's meals, a meal opens the WeChat payment QR of a new order, and confirming an order
 * nobody paid keeps the renewal unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MiguRenewActivityTest {
    private RenewServer server;

    @Before
    public void startServer() throws Exception {
        server = RenewServer.start(0, new File("stubs/com/cyratra/stubserver/renew/data"));
        System.setProperty(RenewUtils.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(RenewUtils.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void mealOpensPaymentQrAndUnpaidOrderStaysUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(com.cyratra.yz_migumusic.renew.MiguRenewActivity.class).setup().get();
        TextView price = (TextView) activity.findViewById(R.id.current_price_1);
        waitUntil(() -> "￥300".equals(price.getText().toString()));
        assertEquals("￥560", ((TextView) activity.findViewById(R.id.current_price_2)).getText().toString());
        // each period's tile holds its year, its price and its 续费 button, on the black ground
        View tile = activity.findViewById(R.id.renew_time_2);
        assertSame(tile, activity.findViewById(R.id.time_2).getParent());
        assertSame(tile, activity.findViewById(R.id.current_price_2).getParent().getParent());
        assertSame(tile, activity.findViewById(R.id.renew_2_bt).getParent());
        assertEquals(Color.BLACK, ((ColorDrawable) ((View) tile.getParent().getParent()).getBackground()).getColor());

        activity.findViewById(R.id.renew_1_bt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ImageView qr = (ImageView) dialog.findViewById(R.id.pay_qr);
        waitUntil(() -> qr.getDrawable() != null);
        assertTrue(dialog.findViewById(R.id.title).getTop() < qr.getTop()); // the title above the QR

        dialog.findViewById(R.id.ok_pay).performClick();
        waitUntil(() -> "您还未支付，请先支付再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
