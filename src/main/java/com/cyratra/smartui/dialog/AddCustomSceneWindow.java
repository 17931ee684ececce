/*
 * Asks for a scene name and, when one is given, starts a new scene in the shared
 * CustomSceneFactory, names it, and opens a CustomSceneIconWindow before closing itself. Every
 * close, including the one after Next, clears the input, drops the icon window reference and
 * notifies the onCloseListener.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.custom.CustomSceneFactory;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.util.UITools;

public class AddCustomSceneWindow extends Dialog {
    private Unbinder bind;
    private CustomSceneFactory factory = null;
    private onCloseListener listener = null;
    private CustomSceneIconWindow iconWindow = null;
    @BindView(R.id.input_name)
    AppCompatEditText inputSceneName;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_cancel)
    Button btnCancel;


    public AddCustomSceneWindow(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public AddCustomSceneWindow(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCloseListener(onCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_custom_scene_dialog);
        bind = ButterKnife.bind(this);
        factory = CustomSceneFactory.getInstance();
    }

    @OnClick({R.id.btn_next, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Surrounding whitespace is removed before the emptiness check.
                String sceneName = inputSceneName.getText().toString().trim();
                if (!TextUtils.isEmpty(sceneName)) {
                    // The name is set on the scene the factory holds after makeScene, which is the
                    // scene the following icon step works on.
                    factory.makeScene("normal");
                    factory.getCustomScene().setName(sceneName);
                    if (iconWindow == null)
                        iconWindow = new CustomSceneIconWindow(getContext());
                    // The icon window is shown before this dialog is dismissed; dismiss then nulls
                    // the field, so each Next builds a fresh CustomSceneIconWindow.
                    iconWindow.show();
                    dismiss();
                } else
                    UITools.showToast(getContext(), "请输入场景名");
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Cleanup runs for both buttons, so the close listener fires when the user moves on to the
     * icon step as well as on cancel.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null)
            listener.onClose();
        inputSceneName.setText("");
        iconWindow = null;
    }

    public interface onCloseListener {
        void onClose();
    }
}
