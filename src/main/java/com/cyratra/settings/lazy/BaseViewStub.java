/*
 * Base for lazily bound settings panels: the constructor binds annotated fields to views under the
 * given view and fetches the shared preference helper and application context, and release undoes
 * the binding.
 */
package com.cyratra.settings.lazy;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SPUtil;

public abstract class BaseViewStub {

    protected SPUtil spUtil;
    private Unbinder unbinder;
    protected Context context;

    public BaseViewStub(View view) {
        unbinder = ButterKnife.bind(this, view);
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        context = MusicApplication.getInstance();
    }

    @LayoutRes
    protected abstract int layout();


    /**
     * Subclasses that override this must call super so the view binding is undone; the null check
     * covers a binding that was never created.
     */
    public void release()
    {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
