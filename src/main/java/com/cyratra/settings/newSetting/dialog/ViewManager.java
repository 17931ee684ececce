/*
 * Singleton registry that maps each dialog's getSupperFlag code to one shared instance, so callers
 * show and hide dialogs by code instead of keeping references. registerView() must run before
 * getView, showView or hideView; until then lookups find nothing and those calls do nothing. Only
 * one instance is cached per code, so a dialog's fields carry over from one show to the next.
 */
package com.cyratra.settings.newSetting.dialog;

import android.util.Log;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.DUIVoice.view.IMessageView;

import java.util.HashMap;
import java.util.Map;

public class ViewManager {
    private static ViewManager instance = new ViewManager();
    private Map<Integer, AbstractMessageView> viewCacheMap = null;
    /**
     * Temporary during registration; afterwards it points at the last dialog created, the
     * WiFiSavedInfoView.
     */
    public AbstractMessageView messageView = null;


    private ViewManager() {
        viewCacheMap = new HashMap<>();
    }

    public static ViewManager getInstance() {
        return instance;
    }

    public <T extends AbstractMessageView> void registerView() {
        messageView = new AreaNameAlterView();
        // Keyed by flag, so two dialogs that return the same flag keep only the later one.
        viewCacheMap.put(messageView.getSupperFlag(), messageView);
        messageView = new StaticIPView();
        viewCacheMap.put(messageView.getSupperFlag(), messageView);
        messageView = new UpdateStaticIPVIew();
        viewCacheMap.put(messageView.getSupperFlag(), messageView);
        messageView = new WiFiConnectInfoView();
        viewCacheMap.put(messageView.getSupperFlag(), messageView);
        messageView = new WiFiConnectView();
        viewCacheMap.put(messageView.getSupperFlag(), messageView);
        messageView = new WiFiSavedInfoView();
        viewCacheMap.put(messageView.getSupperFlag(), messageView);
    }


    private <T extends AbstractMessageView> void registerView(T view) {
        Log.d("ViewManager ", "registerView: view = " + (view == null));
        if (view != null) {
            viewCacheMap.put(view.getSupperFlag(), view);
        }
    }

    public IMessageView getView(int viewCode) {
        return viewCacheMap.get(viewCode);
    }

    public void removeView(int viewCode) {
        // Code 0 acts as "remove all" and empties the cache; any other code removes just that
        // entry.
        if (viewCode == 0) {
            viewCacheMap.clear();
        } else {
            viewCacheMap.remove(Integer.valueOf(viewCode));
        }
    }

    public void showView(int viewCode) {
        AbstractMessageView view = viewCacheMap.get(viewCode);
        Log.d("ViewManager ", "showView: view = " + (view == null));
        if (view != null) {
            view.showView();
        } else {
            IMessageView view1 = getView(viewCode);
            if (view1 != null) {
                view1.showView();

            }
        }
    }

    public void hideView(int viewCode) {
        // An unknown or removed code is ignored silently.
        AbstractMessageView view = viewCacheMap.get(viewCode);
        if (view != null) {
            view.hideView();
        }
    }
}
