/*
 * Lets the user choose where smart-home configuration is exported to: the external storage root or
 * the TF card path from Config. Two check boxes share one listener that keeps at most one checked
 * and turns the card option back off, with a toast, when no card path exists. Submit passes the
 * chosen path to SmartConfigManager through setImportOutPath, calls configImportOut and closes the
 * dialog.
 */
package com.cyratra.settings.smartHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.config.Config;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.smart.service.SmartConfigManager;

import java.io.File;

public class ImportOutSmartConfigDialog extends Dialog {
    private static final String TAG = "ImportOutDialog";
    @BindView(R.id.check_local)
    AppCompatCheckBox checkLocal;
    @BindView(R.id.check_sdcard)
    AppCompatCheckBox checkSdcard;

    private File mFile = null;


    /**
     * Attached to both boxes in onCreate. The setChecked calls inside re-enter this listener, but
     * only with isChecked false on the other box, which does nothing, so they never loop.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = (compoundButton, isChecked) -> {
        switch (compoundButton.getId()) {
            case R.id.check_local:
                if (isChecked) {
                    checkSdcard.setChecked(false);
                }
                break;
            case R.id.check_sdcard:
                if (isChecked) {
                    // 检查sdcard是否插入
                    String tfPath = Config.config.getTFPath();
                    // An empty path and a path that does not exist are handled alike: the dialog
                    // reverts to local, clears the card box and asks for a card.
                    if (!TextUtils.isEmpty(tfPath)) {
                        mFile = new File(tfPath);
                        if (mFile.exists()) {
                            checkLocal.setChecked(false);
                        } else {
                            checkLocal.setChecked(true);
                            checkSdcard.setChecked(false);
                            UITools.showToast(getContext(), "请插入Sdcard!");
                        }
                    } else {
                        checkLocal.setChecked(true);
                        checkSdcard.setChecked(false);
                        UITools.showToast(getContext(), "请插入Sdcard!");
                    }

                }
                break;
        }
    };

    public ImportOutSmartConfigDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ImportOutSmartConfigDialog(Context context) {
        this(context, R.style.dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_import_out_smart_config);
        ButterKnife.bind(this);
        // Both listeners need the fields that ButterKnife.bind has just filled in.
        checkLocal.setOnCheckedChangeListener(checkedListener);
        checkSdcard.setOnCheckedChangeListener(checkedListener);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:

                dismiss();
                break;
            case R.id.btn_submit:
                boolean isCheckLocal = checkLocal.isChecked();
                boolean isCheckSdcard = checkSdcard.isChecked();
                // The local option is tested first and takes priority. With both boxes unchecked,
                // submit closes the dialog and exports nothing.
                if (isCheckLocal) {
                    // 默认导出本地路径智能家居配置
                    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    Log.d(TAG, "isCheckLocal path:" + rootPath);
                    // The destination is given to the manager before configImportOut runs, and the
                    // card branch below keeps the same order.
                    SmartConfigManager.getInstance().setImportOutPath(Environment.getExternalStorageDirectory().getAbsolutePath());
                    SmartConfigManager.getInstance().configImportOut();
                } else if (isCheckSdcard) {
                    // 默认导出SDCard下智能家居配置
                    String tfPath = Config.config.getTFPath();
                    Log.d(TAG, "isCheckSdcard path:" + tfPath);
                    SmartConfigManager.getInstance().setImportOutPath(tfPath);
                    SmartConfigManager.getInstance().configImportOut();
                }
                dismiss();
                break;
        }
    }
}
