/*
 * Dialog that asks for a scene name and passes it to an optional listener. The title is applied
 * once in onCreate, so setTitle must come before the dialog is first shown. If the title is empty,
 * the layout's own title text stays in place.
 */
package com.cyratra.settings.smartHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.util.UITools;

/**
 * 功能描述 : 添加场景弹窗
 */
public class AddSmartSceneDialog extends Dialog {

    AppCompatEditText inputSceneName;
    TextView tvTitle;
    private OnAddSceneListener addSceneListener;
    private String mTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_smart_scene);
        ButterKnife.bind(this);
        // A custom title replaces the layout text only when one was set.
        if (!TextUtils.isEmpty(mTitle)){
            tvTitle.setText(mTitle);
        }
    }

    public AddSmartSceneDialog(Context context) {
        this(context, R.style.dialog);
    }

    public AddSmartSceneDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnAddSceneListener(OnAddSceneListener listener){
        addSceneListener = listener;
    }
    public interface OnAddSceneListener{
        void onAddScene(String name);
    }
    public void setTitle(String title){
        mTitle = title;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                handleAddScene();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The name is trimmed. An empty name shows a toast and keeps the dialog open. Otherwise the
     * listener gets the name, if one is set, and the dialog closes even when there is no listener.
     */
    private void handleAddScene(){
        String name = inputSceneName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            UITools.showToast(getContext(), "场景名不能为空");
        }else{
            if (addSceneListener != null){
                addSceneListener.onAddScene(name);
            }
            dismiss();
        }
    }
}
