/*
 * Shows a modal dialog built from select_item_dialog_layout that cannot be closed by tapping
 * outside it. It keeps a listener and a dialogType tag in the same way as the text-input dialog;
 * showDialog only calls show, which runs onCreate and the empty init step on first display.
 */
package com.cyratra.music.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.SearchEvent;

import com.cyratra.music.R;

public class SelectItemDialog extends Dialog {

    public interface SelectItemListener{
        void onInputText(int dialogType, String name);
    }

    private int dialogType=0;

    private Context mContent;

    private SelectItemListener listener;

    public SelectItemDialog(Context context, int themeResId, SelectItemListener inputTextListener) {
        super(context, themeResId);
        mContent=context;
        listener=inputTextListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_item_dialog_layout);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {

    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }


    public void showDialog(){
        show();

    }


}
