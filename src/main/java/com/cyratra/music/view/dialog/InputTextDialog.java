/*
 * Shows a modal text-entry dialog whose title, hint, prefilled text and button labels are stored
 * by setData and applied by showDialog; blank values leave the layout's own text in place. The
 * views are looked up in onCreate, so showDialog calls show first, which runs onCreate on first
 * display, and only then writes the stored strings into those views. The confirm button passes the
 * entered text and the dialogType tag to InputTextListener and closes the dialog, refusing empty
 * input, while cancel only dismisses without calling the listener.
 */
package com.cyratra.music.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.util.UITools;

public class InputTextDialog extends Dialog implements View.OnClickListener {

    public interface InputTextListener{
        void onInputText(int dialogType,String name);
    }

    /**
     * Tag echoed back to the listener so one callback can tell several uses of the dialog apart;
     * stays 0 unless setData changes it.
     */
    private int dialogType=0;

    private Context mContent;
    private TextView titleTv;
    private EditText sceneNameEt;
    private TextView cancelTv;
    /**
     * Must be non-null: onClick calls it without a check when confirm is pressed with text.
     */
    private InputTextListener listener;
    private TextView next;

    private String title;
    private String cancel;
    private String confirm;
    private String hint;
    private String defaultText;

    public InputTextDialog(Context context, int themeResId, InputTextListener inputTextListener) {
        super(context, themeResId);
        mContent=context;
        listener=inputTextListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_dialog_layout);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        titleTv= (TextView) findViewById(R.id.add_scene_name_title);
        sceneNameEt = (EditText) findViewById(R.id.scene_name_ed);
        cancelTv = (TextView) findViewById(R.id.scene_cancel);

        // Tapping the right compound drawable clears the input
        sceneNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable (order is left, top,
                // right, bottom); with no right icon the touch is ignored.
                Drawable drawable = sceneNameEt.getCompoundDrawables()[2];
                if (drawable == null) return false;
                if (event.getAction() != MotionEvent.ACTION_UP) return false;
                // Hit test in view coordinates: with width 400, right padding 20 and a 40-wide
                // icon, any x above 340 counts as a tap on the icon.
                if (event.getX() > sceneNameEt.getWidth()
                        - sceneNameEt.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    sceneNameEt.setText("");
                }
                // Always returns false so the EditText still handles the touch itself, keeping
                // focus, cursor placement and the keyboard working.
                return false;
            }
        });


        next = (TextView) findViewById(R.id.scene_next);
        cancelTv.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    /**
     * Returning false declines search requests, so a search key press does not start a search over
     * the dialog.
     */
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scene_cancel: {
                this.dismiss();
                break;
            }
            case R.id.scene_next: {
                // Text is taken as typed; spaces-only input is not empty for TextUtils.isEmpty and
                // is accepted.
                String name = sceneNameEt.getText().toString();
                if(!TextUtils.isEmpty(name)){
                    // The listener runs before dismiss, so it sees the dialog still showing.
                    listener.onInputText(dialogType,name);
                    this.dismiss();
                }else{
                    // Empty input shows a toast and leaves the dialog open for another try.
                    UITools.showToast(getContext(),"输入不能为空");
                }

                break;
            }
        }
    }

    /**
     * Only stores the values; they reach the views at the next showDialog, since the views may not
     * exist yet.
     */
    public void setData(int dialogType,String title,String cancel,String confirm,String hint,String defaultText){
        this.dialogType=dialogType;
        this.title=title;
        this.cancel=cancel;
        this.confirm=confirm;
        this.hint=hint;
        this.defaultText=defaultText;
    }

    public void showDialog(){
        // show must come first: on first display it runs onCreate, which assigns titleTv and the
        // other views that are still null before it.
        show();
        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }
        if(!TextUtils.isEmpty(hint)){
            sceneNameEt.setHint(hint);
        }
        if(!TextUtils.isEmpty(defaultText)){
            // Prefill happens only for non-empty text, so an empty defaultText does not clear text
            // left from an earlier showing of the same instance.
            sceneNameEt.setText(defaultText);
        }
        if(!TextUtils.isEmpty(cancel)){
            cancelTv.setText(cancel);
        }
        if(!TextUtils.isEmpty(confirm)){
            next.setText(confirm);
        }
    }


}
