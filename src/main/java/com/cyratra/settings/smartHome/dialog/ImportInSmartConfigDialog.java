/*
 * Lets the user choose where smart-home configuration is imported from: the external storage root
 * or the TF card path held by Config. Both check boxes share one listener, which keeps at most one
 * of them checked and refuses the card option when no card path exists. The submit button then
 * gives the chosen path to the SmartConfigManager singleton, starts the import there and closes
 * the dialog.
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

public class ImportInSmartConfigDialog extends Dialog {
    private static final String TAG = "ImportInDialog";
    @BindView(R.id.check_local)
    AppCompatCheckBox checkLocal;
    @BindView(R.id.check_sdcard)
    AppCompatCheckBox checkSdcard;

    private File mFile = null;


    /**
     * Shared by both check boxes and attached in onCreate. Its own setChecked calls re-enter it:
     * checking local sets the card box false, which re-enters with isChecked false and does
     * nothing, so the calls never loop.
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
                    // Falls back to local when the card path is empty or does not exist on disk.
                    // Local is checked first, and through this listener that already clears the
                    // card box; a toast then asks the user to insert a card.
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

    public ImportInSmartConfigDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ImportInSmartConfigDialog(Context context) {
        this(context, R.style.dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_import_smart_config);
        ButterKnife.bind(this);
        // Attached after ButterKnife.bind, because the check box fields are null until binding has
        // run.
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
                // Local wins if both boxes are checked. If neither is checked, submit only closes
                // the dialog and nothing is imported.
                if (isCheckLocal) {
                    // 默认导入本地路径下智能家居配置
                    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    Log.d(TAG, "isCheckLocal path:" + rootPath);
                    // The path is set on the manager before configImportIn is called, so the
                    // import starts with the location chosen here. Both branches follow this same
                    // set-then-run order.
                    SmartConfigManager.getInstance().setImportInPath(Environment.getExternalStorageDirectory().getAbsolutePath());
                    SmartConfigManager.getInstance().configImportIn();
                } else if (isCheckSdcard) {
                    // 默认导入SDCard下智能家居配置
                    String tfPath = Config.config.getTFPath();
                    Log.d(TAG, "isCheckSdcard path:" + tfPath);
                    SmartConfigManager.getInstance().setImportInPath(tfPath);
                    SmartConfigManager.getInstance().configImportIn();
                }
                dismiss();
                break;
        }
    }
}
