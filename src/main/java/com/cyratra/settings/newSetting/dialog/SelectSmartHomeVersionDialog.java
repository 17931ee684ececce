/*
 * Presents two choices in the select_smart_home_version_dialog layout. When one is tapped, it
 * passes a fixed code string to OnVersionChangeListener and then dismisses. Unlike
 * SelectRs485VersionDialog it sets no text itself, so the title and labels are whatever the layout
 * defines. The listener may be null; a tap then only closes the dialog.
 */
package com.cyratra.settings.newSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class SelectSmartHomeVersionDialog extends Dialog {
    private static final String TAG = SelectSmartHomeVersionDialog.class.getName();
    private Context context;
    @BindView(R.id.cloud_smart_home)
    TextView cloudSmartHome;
    @BindView(R.id.local_smart_home)
    TextView localSmartHome;
    @BindView(R.id.title)
    TextView title;
    Unbinder unbinder;

    private OnVersionChangeListener listener;

    public SelectSmartHomeVersionDialog(Context context, OnVersionChangeListener listener) {
        this(context, listener, R.style.MyDialog1);
    }

    public SelectSmartHomeVersionDialog(Context context, OnVersionChangeListener listener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_smart_home_version_dialog);
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.cloud_smart_home, R.id.local_smart_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cloud_smart_home: {
                if (listener != null) {
                    // cloud_smart_home reports "test" and local_smart_home reports "V2". Listeners
                    // must compare against these exact strings.
                    listener.onVersionChangeListener("test");
                }
                dismiss();
            }
            break;
            case R.id.local_smart_home: {
                if (listener != null) {
                    listener.onVersionChangeListener("V2");
                }
                dismiss();
            }
            break;
            default:
                break;
        }
    }

    public interface OnVersionChangeListener {
        void onVersionChangeListener(String v);
    }
}
