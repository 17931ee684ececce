/*
 * Dialog for entering a name: it inflates a layout with a title, a text field and cancel and
 * submit buttons, and forwards either button press, together with the trimmed text, to one
 * OnClickListener. The views exist only after onCreate, which Dialog runs on the first show, so
 * setTitle does nothing and getEditViewContent returns an empty string before that. The dialog
 * never dismisses itself; the listener tells the buttons apart by view id and must close it.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.util.UITools;

public class EditNameWindow extends Dialog implements View.OnClickListener {
    private TextView tv_title;//标题
    private TextView btnSubmit;//确定按钮
    private TextView btnCancel;//取消按钮
    private EditText edit_name;
    /**
     * 完成监听接口
     */
    public interface OnClickListener {
        void onClick(View view, String name);
    }

    private OnClickListener listener = null;

    public EditNameWindow(Context context, int style) {
        super(context, style);
    }

    public EditNameWindow(@NonNull Context context) {
        this(context, R.style.SmartUIDialog);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setTitle (String txt) {
        if (tv_title != null) {
            tv_title.setText(txt);
        }
    }

    @Override
    public void setTitle (int id) {
        if (tv_title != null) {
            tv_title.setText(UITools.getStr(id));
        }
    }

    /**
     * Returns the input with surrounding spaces removed, e.g. "  Home " gives "Home", or "" if the
     * dialog has not been shown yet.
     */
    public String getEditViewContent(){
        if(edit_name != null){
            return edit_name.getText().toString().trim();
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_scene_dialog);

        btnCancel = findViewById(R.id.btn_cancel);
        btnSubmit = findViewById(R.id.btn_submit);
        tv_title = findViewById(R.id.tv_title);
        edit_name = findViewById(R.id.edit_name);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v, edit_name.getText().toString().trim());
        }
    }
}
