/*
 * Lets the user choose whether the smart configuration file is loaded from the fixed system path
 * or from smartConfig.txt at the root of the TF card path that Config supplies. The two check
 * boxes act as a mutually exclusive pair. On each toggle their listeners check which files exist,
 * flip the other box, and refuse a choice whose file is missing. On submit the choice is stored
 * under "load_system_config" through SPUtil, and the chosen path is passed to
 * HuatengConfigManager.updateConfig before the dialog closes.
 */
package com.cyratra.music.huateng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.config.Config;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.huateng.utils.HuatengConfigManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;

import java.io.File;

/**
 * 配置文件切换弹框
 */
public class SetConfigDialog extends Dialog {
    private static final String TAG = "SetConfigDialog";

    /**
     * Fixed location checked by isHasSystemConfig and passed to updateConfig when the system box
     * is chosen.
     */
    private static final String SYSTEM_CONFIG_PATH = "/system/app/smartConfig.txt";//系统根目录下

    private Unbinder bind;

    @BindView(R.id.check_system)
    AppCompatCheckBox checkSystem;
    @BindView(R.id.check_tfCard)
    AppCompatCheckBox checkTFCard;

    private SPUtil spUtil;
    private HuatengConfigManager configManager;

    public SetConfigDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public SetConfigDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_config);
        bind = ButterKnife.bind(this);
        // Bound views are released when the dialog is dismissed, so the check boxes must not be
        // used after that.
        setOnDismissListener(dialogInterface -> {
            bind.unbind();
        });
        init();
    }

    private void init() {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        configManager = HuatengConfigManager.getInstance();

        // Both boxes are set before any listener is attached, so this initial state runs none of
        // the file checks below.
        boolean isLoadSystemConfig = configManager.isLoadSystemConfig();
        if (isLoadSystemConfig) {
            checkSystem.setChecked(true);
            checkTFCard.setChecked(false);
        } else {
            checkSystem.setChecked(false);
            checkTFCard.setChecked(true);
        }

        // CompoundButton notifies only when the state actually changes, so a setChecked on the
        // other box here fires that box's listener, which may call back into this one. Example:
        // unchecking the system box with no TF file but a system file present re-checks it, this
        // listener runs again with true, and the TF box is forced off.
        checkSystem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                boolean hasSystemConfig = isHasSystemConfig();
                boolean hasTFCard = isHasTFCard();

                // With no system file, the check moves to the TF box if its file exists. If
                // neither file exists, the system box stays checked and only a toast is shown.
                if (!hasSystemConfig) {//如果系统根目录没有配置文件,checkTFCard选中
                    if (hasTFCard) {
                        checkTFCard.setChecked(true);
                        checkSystem.setChecked(false);
                    } else {
                        UITools.showToast(getContext(), "当前设备没有读取的配置文件");
                    }
                } else {
                    checkTFCard.setChecked(false);
                }
            } else {//如果checkSystem为false的时候
                boolean hasTFCard = isHasTFCard();
                if (hasTFCard) {
                    checkTFCard.setChecked(true);
                } else {
                    boolean hasSystemConfig = isHasSystemConfig();
                    if (hasSystemConfig) {
                        checkSystem.setChecked(true);//系统目录
                    } else {
                        UITools.showToast(getContext(), "当前设备没有读取的配置文件");
                    }
                }
            }
        });
        // Mirrors the system listener. Checking TF without a TF file unchecks it and falls back to
        // the system box when the system file exists. Unchecking TF always re-checks the system
        // box, whatever files exist.
        checkTFCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                boolean hasSystemConfig = isHasSystemConfig();
                boolean hasTFCard = isHasTFCard();

                if (!hasTFCard) {//如果TFCard根目录没有
                    checkTFCard.setChecked(false);
                    if (!hasSystemConfig) {//如果此时系统根目录没有配置的时候
                        checkSystem.setChecked(false);
                        UITools.showToast(getContext(), "当前设备没有读取的配置文件");
                    } else {
                        checkSystem.setChecked(true);//系统目录
                    }
                    UITools.showToast(getContext(), "没有检测到TFCard或TFCard根目录下没有配置文件");
                } else {
                    checkSystem.setChecked(false);
                }

            } else {
                checkSystem.setChecked(true);//系统目录
            }
        });


    }


    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                handleSubmit();
                break;
        }
    }

    /**
     * 确认按钮
     */
    public void handleSubmit() {
        // If neither box is checked, as can happen when no file exists, nothing is stored and the
        // dialog stays open.
        boolean isCheckSystem = checkSystem.isChecked();
        boolean isCheckTFCard = checkTFCard.isChecked();
        Log.d(TAG, "isCheckSystem:" + isCheckSystem + "   isCheckTFCard:" + isCheckTFCard);
        if (isCheckSystem) {//如果checkSystem为true的时候
            spUtil.put("load_system_config", true);
            configManager.updateConfig(SYSTEM_CONFIG_PATH);
            dismiss();
        } else if (isCheckTFCard) {
            spUtil.put("load_system_config", false);
            // Built the same way as in isHasTFCard, so the path the listeners checked is the one
            // loaded here.
            String tfPath = Config.config.getTFPath() + "/smartConfig.txt";
            configManager.updateConfig(tfPath);
            dismiss();
        }
    }

    /**
     * 判断当前TFCard 根目录下是否存在配置文件
     */
    public boolean isHasTFCard() {
        String tfPath = Config.config.getTFPath() + "/smartConfig.txt";
        Log.d(TAG, "tfCard的路径为：" + tfPath);
        // File.exists also returns false when the path cannot be accessed, so an unreadable card
        // counts as having no file.
        File file = new File(tfPath);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 判断系统根目录下是否有配置文件
     */
    public boolean isHasSystemConfig() {
        String systemConfigPath = SYSTEM_CONFIG_PATH;
        File file = new File(systemConfigPath);
        if (file.exists()) {
            return true;
        }
        return false;
    }

}
