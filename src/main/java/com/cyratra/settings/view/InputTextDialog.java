/*
 * Asks for one line of text, with a title and hints supplied on each call, and reports the result
 * through OnInputTextListener. showDialog shows the dialog, fills the labels and stores the
 * listener, and the edit field clears itself when its right-hand drawable is tapped. Cancel hides
 * the keyboard, calls onCancel and closes. Confirm hides the keyboard and passes non-empty text to
 * onDetermine, shows a toast for empty text, and leaves the dialog open either way.
 */
package com.cyratra.settings.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.util.UITools;

public class InputTextDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText sceneNameEt;
    private TextView cancel;
    private TextView confirm;
    private TextView wiFiName;
    private TextView inputHintTV;
    private OnInputTextListener listener;
    public InputTextDialog(Context context) {
        super(context, R.style.MyDialog1);
        mContext=context;
    }

    public InputTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_connect_dialog);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        sceneNameEt= (EditText) findViewById(R.id.wifi_pass_ed);
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
        // icon. A tap counts on ACTION_UP when x lies past that icon's left edge: with width 400,
        // right padding 10 and a 40-pixel icon the edge is 350, so a release at 360 clears the
        // text. Returning false lets the EditText still take focus and place the cursor.
        sceneNameEt.setOnTouchListener((v, event) -> {
            Drawable drawable = sceneNameEt.getCompoundDrawables()[2];
            if(drawable==null)return false;
            if(event.getAction()!=MotionEvent.ACTION_UP)return false;
            if(event.getX()>sceneNameEt.getWidth()-sceneNameEt.getPaddingRight()-drawable.getIntrinsicWidth()){
                sceneNameEt.setText("");
            }
            return false;
        });
        cancel= (TextView) findViewById(R.id.wifi_pass_cancel);
        confirm= (TextView) findViewById(R.id.wifi_pass_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        wiFiName= (TextView) findViewById(R.id.wifi_pass_name);
        inputHintTV= (TextView) findViewById(R.id.wifi_pass_tv);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.wifi_pass_cancel:
                if (getCurrentFocus() != null)
                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (listener!=null)
                    listener.onCancel();
                dismiss();
                break;
            case R.id.wifi_pass_confirm:
                if (getCurrentFocus() != null)
                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String text= sceneNameEt.getText().toString();
                // Confirm never calls dismiss here, so the dialog stays open after onDetermine.
                if (!TextUtils.isEmpty(text)){
                    if (listener!=null){
                        listener.onDetermine(text);
                    }
                }
                else
                    UITools.showToast(getContext(),mContext.getResources().getString(R.string.input_text_cannot));
                break;
        }
    }

    public void showDialog(String name, String inputHint, String edHint,OnInputTextListener listener) {
        show();
        // The labels and hint are replaced, and the field cleared, only when all three strings are
        // non-empty; otherwise the previous content stays.
        if (!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(inputHint)&&!TextUtils.isEmpty(edHint)){
            wiFiName.setText(name);
            inputHintTV.setText(inputHint);
            sceneNameEt.setHint(edHint);
            sceneNameEt.setText("");
        }
        // The listener is stored after show and replaces any earlier one; a null listener makes
        // both buttons skip their callbacks.
        this.listener=listener;
    }
    public interface OnInputTextListener{
        void onDetermine(String wifiPass);
        void onCancel();
    }
}
