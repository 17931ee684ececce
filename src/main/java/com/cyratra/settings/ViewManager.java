/*
 * Keeps one instance of each message window, keyed by the integer each window returns from
 * getSupperFlag, and shows or hides windows by that code. The public registerView fills the map
 * and must run before showView or hideView can find anything; unknown codes are ignored. The map
 * is the singleton's only shared state, and registering another window with the same flag
 * overwrites the earlier one.
 */
package com.cyratra.settings;

import android.util.Log;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.DUIVoice.view.IMessageView;
import com.cyratra.music.huateng.dialog.ActivationDeviceWindows;
import com.cyratra.music.huateng.dialog.InputRoomNameWindows;
import com.cyratra.music.huateng.dialog.InterceptMusicPlayWindows;
import com.cyratra.music.huateng.dialog.MiguMusicActivationWindows;
import com.cyratra.music.huateng.dialog.SNNotAvailableWindows;

import java.util.HashMap;
import java.util.Map;

public class ViewManager {
    private static ViewManager instance = new ViewManager();
    /**
     * Keys come from getSupperFlag, so two views reporting the same flag cannot both be held.
     */
    private Map<Integer, AbstractMessageView> viewCacheMap = null;

    /**
     * After registerView runs, this holds the last window created, the SNNotAvailableWindows
     * instance.
     */
    public AbstractMessageView messageView = null;

    private ViewManager() {
        viewCacheMap = new HashMap<>();
    }

    public static ViewManager getInstance() {
        return instance;
    }

    /**
     * Creates new window objects on every call, so calling it again replaces every cached window
     * with a new instance.
     */
    public <T extends AbstractMessageView> void registerView() {
        messageView = new ActivationDeviceWindows();
        viewCacheMap.put(messageView.getSupperFlag(), messageView);

        messageView = new InputRoomNameWindows();
        viewCacheMap.put(messageView.getSupperFlag(), messageView);

        messageView = new InterceptMusicPlayWindows();
        viewCacheMap.put(messageView.getSupperFlag(), messageView);

        messageView = new MiguMusicActivationWindows();
        viewCacheMap.put(messageView.getSupperFlag(), messageView);

        messageView = new SNNotAvailableWindows();
        viewCacheMap.put(messageView.getSupperFlag(), messageView);
    }

    private <T extends AbstractMessageView> void registerView(T view) {
        // The logged boolean is true when view is null.
        Log.d("ViewManager ", "registerView: view = " + (view == null));
        if (view != null) {
            viewCacheMap.put(view.getSupperFlag(), view);
        }
    }

    public IMessageView getView(int viewCode) {
        IMessageView iMessageView = viewCacheMap.get(viewCode);
        return iMessageView;
    }

    public void removeView(int viewCode) {
        // Code 0 means remove everything, so a view registered under flag 0 can only be removed by
        // clearing the whole map.
        if (viewCode == 0) {
            viewCacheMap.clear();
        } else {
            viewCacheMap.remove(viewCode);
        }
    }

    public void showView(int viewCode) {
        IMessageView view = viewCacheMap.get(viewCode);
        Log.d("ViewManager ", "showView: view = " + (view == null));
        if (view != null) {
            view.showView();
        } else {
            view = getView(viewCode);
            if (view != null) {
                view.showView();
            }
        }
    }

    public void hideView(int viewCode) {
        AbstractMessageView view = viewCacheMap.get(viewCode);
        if (view != null) {
            view.hideView();
        }
    }

    /**
     * The map is cleared but kept, so registerView can fill it again afterwards.
     */
    public void release() {
        if (this.viewCacheMap != null) {
            viewCacheMap.clear();
        }
    }
}
