/*
 * Stand-in for OkSocket (com.xuhao.didi.socket.client.impl.client.PulseManager): the heartbeat. pulse() sends the
 * pulse message now and then every pulse frequency; each pulse not answered by feed() counts as lost, and when
 * more than the tolerated number are lost the connection is dropped.
 */
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PulseManager {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "oksocket-pulse");
        t.setDaemon(true);
        return t;
    });
    private final ConnectionManagerImpl manager;
    private final AtomicInteger loseTimes = new AtomicInteger();
    private volatile IPulseSendable sendable;
    private ScheduledFuture<?> task;

    PulseManager(ConnectionManagerImpl manager) {
        this.manager = manager;
    }

    public synchronized PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    public synchronized void pulse() {
        dead();
        long frequency = manager.getOption().getPulseFrequency();
        task = TIMER.scheduleAtFixedRate(this::beat, 0, frequency, TimeUnit.MILLISECONDS);
    }

    private void beat() {
        int tolerated = manager.getOption().getPulseFeedLoseTimes();
        if (tolerated >= 0 && loseTimes.getAndIncrement() > tolerated) {
            dead();
            manager.disconnect(new IOException("heartbeat lost"));
            return;
        }
        IPulseSendable s = sendable;
        if (s != null && manager.isConnect()) {
            manager.send(s);
        }
    }

    /** The server answered a heartbeat. */
    public void feed() {
        loseTimes.set(0);
    }

    public synchronized void dead() {
        loseTimes.set(0);
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }
}
