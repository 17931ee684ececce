/*
 * An RxJava observer that keeps its subscription so the subscriber can end it with disposable();
 * onComplete does nothing.
 */
package com.cyratra.smartserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class AbsObserver<T> implements Observer<T> {
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onComplete() {
    }

    public void disposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
