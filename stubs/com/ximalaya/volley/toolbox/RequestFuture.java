/*
 * Stand-in for com.ximalaya.volley.toolbox.RequestFuture, the Volley copy in the Ximalaya open SDK
 * (no registry serves the SDK): a listener pair that a thread can wait on for a request's result.
 */
package com.ximalaya.volley.toolbox;

import com.ximalaya.volley.Response;
import com.ximalaya.volley.VolleyError;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RequestFuture<T> implements Future<T>, Response.Listener<T>, Response.ErrorListener {
    private final CountDownLatch done = new CountDownLatch(1);
    private T result;
    private VolleyError error;

    public static <E> RequestFuture<E> newFuture() {
        return new RequestFuture<E>();
    }

    @Override
    public void onResponse(T response) {
        result = response;
        done.countDown();
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        error = e;
        done.countDown();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        done.await();
        return value();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return value();
    }

    private T value() throws ExecutionException {
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }
}
