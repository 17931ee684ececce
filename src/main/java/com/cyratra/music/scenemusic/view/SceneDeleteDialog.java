/*
 * Confirmation dialog for deleting a scene. The caller registers a listener, then calls showDialog
 * with a title, a message and the scene. Either button reports the user's choice and that scene
 * back to the listener, then closes the dialog. The listener is also held strongly, so it stays alive
 * until a button is tapped.
 */
package com.cyratra.music.scenemusic.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.scenemusic.entity.Scene;

import java.lang.ref.WeakReference;

/**
 * Scene delete dialog to ensure whether to delete a scene
 */

public class SceneDeleteDialog extends Dialog implements View.OnClickListener {

    //cancel/delete
    private TextView cancelTv;
    private TextView nextTv;

    private TextView titleTv;
    private TextView contentTv;

    /**
     * Weak view of the listener, kept alive by the strong field below; it stays null until
     * setSceneDeleteDialogListener is called.
     */
    private WeakReference<SceneDeleteDialogListener> weakReference;

    private SceneDeleteDialogListener listener;

    private Scene scene;

    public SceneDeleteDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.scene_delete_dialog_layout);
        // Outside taps do not close the dialog, so it ends only through one of its two buttons.
        setCanceledOnTouchOutside(false);
        init();
    }


    private void init() {
        titleTv = (TextView) findViewById(R.id.scene_delete_title);
        cancelTv = (TextView) findViewById(R.id.scene_delete_cancel);
        nextTv = (TextView) findViewById(R.id.scene_delete_confirm);
        contentTv = (TextView) findViewById(R.id.scene_dialog_content);
        cancelTv.setOnClickListener(this);
        nextTv.setOnClickListener(this);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // Returning false blocks the search UI while the dialog is open.
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // Returning null means no action mode, such as a text selection bar, is started from this
        // window.
        return null;
    }

    @Override
    public void onClick(View view) {
        // Both buttons pass back the scene stored by showDialog, with true only for confirm. If no
        // listener was set, the dialog just closes.
        switch (view.getId()) {
            case R.id.scene_delete_cancel:
                if (weakReference != null) {
                    weakReference.get().onSceneDeleteDialogListener(false, scene);
                }
                this.dismiss();
                break;

            case R.id.scene_delete_confirm:
                if (weakReference != null) {
                    weakReference.get().onSceneDeleteDialogListener(true, scene);
                }
                this.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * show() must come first: the views are looked up in onCreate, which runs during the first
     * show(), so setText before it would hit null fields.
     */
    public void showDialog(String title, String content, Scene scene) {
        show();
        titleTv.setText(title);
        contentTv.setText(content);
        this.scene = scene;
    }

    public void setSceneDeleteDialogListener(SceneDeleteDialogListener listener) {
        this.listener = listener;
        weakReference = new WeakReference<>(listener);
    }

    public interface SceneDeleteDialogListener {
        void onSceneDeleteDialogListener(boolean isDelete, Scene scene);
    }

}
