/*
 * Offers a choice between two options whose labels the caller supplies, and reports the choice as
 * a fixed code through OnVersionChangeListener. The title and both labels are stored at
 * construction. They are written into the ButterKnife-bound views in onCreate, so they must be
 * known before the dialog is first shown. It reuses the smart-home version layout:
 * local_smart_home shows v1 and reports "V1", while cloud_smart_home shows v2 and reports "V2".
 * Any tap dismisses the dialog.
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

public class SelectRs485VersionDialog extends Dialog {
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
    /**
     * Both constructors overwrite these defaults with their arguments.
     */
    private String v1 = "";
    private String v2 = "";
    private String titleStr = "";

    public SelectRs485VersionDialog(Context context, OnVersionChangeListener listener,String title,String v1,String v2) {
        this(context, listener, R.style.MyDialog1,title,v1,v2);
    }

    public SelectRs485VersionDialog(Context context, OnVersionChangeListener listener, int themeResId,String title,String v1,String v2) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.v1 = v1;
        this.v2 = v2;
        this.titleStr = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_smart_home_version_dialog);
        unbinder = ButterKnife.bind(this);

        // The texts are applied here rather than in the constructor because the bound views exist
        // only after setContentView and bind.
        localSmartHome.setText(v1);
        cloudSmartHome.setText(v2);
        title.setText(titleStr);
    }

    @OnClick({R.id.cloud_smart_home, R.id.local_smart_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cloud_smart_home: {
                if (listener != null) {
                    // The reported code depends on which view was tapped, not on its label, so
                    // changing v1 or v2 never changes what the listener receives.
                    listener.onRs485VersionChangeListener("V2");
                }
                // Dismisses even when there is no listener, so a tap always closes the dialog.
                dismiss();
            }
            break;
            case R.id.local_smart_home: {
                if (listener != null) {
                    listener.onRs485VersionChangeListener("V1");
                }
                dismiss();
            }
            break;
            default:
                break;
        }
    }

    public interface OnVersionChangeListener {
        void onRs485VersionChangeListener(String  v);
    }
}
