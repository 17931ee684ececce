/*
 * Collects one lighting command and writes it onto the scene object held by the CustomSceneFactory
 * singleton, then opens MusicBindDialog. The target radio group sets control_target_position and
 * shows the address field; the action group shows the code field only for actions that take a
 * value. Next dispatches on the checked action to a handle method, which picks a command method by
 * target. Those methods parse the typed address, pack it into a binary string, parse it back to an
 * int and set address, control code, scene type and source address. A false result shows a toast
 * instead.
 */
package com.cyratra.smartui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.iotrs485.custom.CustomSceneFactory;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.music.view.FlowRadioGroup;

/**
 * Every handle and command method relies on onCreate having run, because that is where the views
 * are bound and the factory is fetched.
 */
public class CustomControlDialog extends AppCompatDialog {
    /**
     * 色温换算用的被除数
     **/
    private static final int CtValueMax = 1000000;
    private static final String TAG = "CustomControlDialog";

    @BindView(R.id.input_name)
    AppCompatEditText inputAddressCode;
    @BindView(R.id.control_code_layout)
    FlowRadioGroup controlCodeLayout;
    @BindView(R.id.target_group_layout)
    RadioGroup targetRadioGroup;
    @BindView(R.id.input_control_code)
    AppCompatEditText inputControlCode;
    /**
     * Scratch builder that each command method replaces with a new one before use; handleScene and
     * handleSingleBinary declare their own local buffer instead of touching this field.
     */
    private StringBuffer buffer;
    /**
     * Stays -1 until a target radio is checked, and no handle method has a case for -1. Pressing
     * Next before picking a target therefore returns false and shows the invalid-data toast.
     */
    private int control_target_position = -1; //0:代表所有,1:代表组,2:代表单灯
    private MusicBindDialog bindDialog;
    /**
     * Assigned in onCreate; every command method writes through factory.getCustomScene(), so none
     * of them may run before onCreate.
     */
    private CustomSceneFactory factory = null;

    public CustomControlDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomControlDialog(Context context) {
        this(context, R.style.dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView because the bound fields are looked up in
        // this layout, and the two init methods after it dereference those fields.
        setContentView(R.layout.dialog_scene_control_code);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        initTargetGroup();
        initControlGroup();
        factory = CustomSceneFactory.getInstance();
        // Both inputs start hidden; the radio listeners reveal them once a target or action that
        // needs a value is checked.
        inputAddressCode.setVisibility(View.GONE);
        inputControlCode.setVisibility(View.GONE);
    }

    /**
     * Cancel calls release on the shared factory before closing, whereas Next leaves whatever the
     * handlers set on the factory's scene in place when the next dialog opens.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                try {
                    handleNext();
                } catch (NumberFormatException | ArithmeticException e) {
                    e.printStackTrace();
                    UITools.showToast(getContext(), "数据不合法！");
                }
                break;
            case R.id.btn_cancel:
                factory.release();
                dismiss();
                break;
        }
    }

    /**
     * 处理下一步
     */
    private void handleNext() {
        boolean next = false;
        // An id that matches none of the cases leaves next false, so the toast is shown.
        int id = isAddressInRange() ? controlCodeLayout.getCheckedRadioButtonId() : View.NO_ID;
        switch (id) {
            case R.id.set_brightness:   //设置亮度
                next = handleSetBrightness();
                break;
            case R.id.set_color_tep: //设置色温
                next = handleColorTep();
                break;
            case R.id.set_scene: //调用情景
                next = handleScene();
                break;
            case R.id.set_Darkest: //设置最暗
                next = handleSetDarkest();
                break;
            case R.id.set_brighten:  //调亮
                next = handleSetBrighten();
                break;
            case R.id.control_Darkest: //调到最暗后关灯LastCmd
                next = handleControlDarkest();
                break;
            case R.id.control_close: //关灯
                next = handleClose();
                break;
            case R.id.control_light: //开全亮
                next = handleControlLight();
                break;
        }
        // The follow-up dialog is created and shown before this one is dismissed. Apart from
        // colour temperature, a true result only means a target was chosen (and, for brightness
        // and scene, that the code field was non-empty), not that an address was typed.
        if (next) {
            bindDialog = new MusicBindDialog(getContext());
            bindDialog.show();
            dismiss();
        } else {
            UITools.showToast(getContext(), "数据不合法！");
        }
    }

    private boolean isAddressInRange() {
        String address = inputAddressCode.getText().toString().trim();
        if (TextUtils.isEmpty(address) || (control_target_position != 1 && control_target_position != 2)) {
            return true;
        }
        int dest = Integer.parseInt(address);
        return dest >= 0 && dest <= (control_target_position == 1 ? 15 : 63);
    }

    private void initTargetGroup() {
        // Single and group targets need an address, so the field is shown; broadcast hides it, and
        // commandAll never reads its leftover text.
        targetRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.target_independent:
                    //单灯
                    inputAddressCode.setVisibility(View.VISIBLE);
                    control_target_position = 2;
                    break;
                case R.id.target_group:
                    //组
                    inputAddressCode.setVisibility(View.VISIBLE);
                    control_target_position = 1;
                    break;
                case R.id.target_all:
                    //广播
                    inputAddressCode.setVisibility(View.GONE);
                    control_target_position = 0;
                    break;
            }
        });
    }

    private void initControlGroup() {
        // Only brightness, colour temperature and scene take a typed value; the five fixed
        // commands hide the field. A hidden field keeps its text, and those handlers never read
        // it.
        controlCodeLayout.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.set_brightness: //设置亮度
                case R.id.set_color_tep:    //设置色温
                case R.id.set_scene: //调用情景
                    inputControlCode.setVisibility(View.VISIBLE);
                    break;
                case R.id.set_Darkest: //设置最暗
                case R.id.set_brighten:  //调亮
                case R.id.control_Darkest: //调到最暗后关灯LastCmd
                case R.id.control_close: //关灯
                case R.id.control_light: //开全亮
                    inputControlCode.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 关灯
     */
    private boolean handleClose() {
        // Same dispatch as the other fixed-command handlers: broadcast sends address "255" with
        // the code, while group and single pack the typed address. Only the code string differs
        // between these handlers ("00" here).
        boolean next = false;
        switch (control_target_position) {
            case 0:
                next = true;
                commandAll("255", "00");
                break;
            case 1:
                next = true;
                commandGroup("00");
                break;
            case 2:
                next = true;
                commandSingle("00");
                break;

        }
        return next;
    }

    /**
     * 调用情景
     */
    private boolean handleScene() {
        boolean next = false;
        // Example: "5" gives binary "101", padded by handleBinary to "0101"; prefixing "0001"
        // yields "00010101", which is 21. For codes 0 to 15 the result is 16 plus the code.
        // Non-numeric text makes parseInt throw NumberFormatException, which this method does not
        // catch.
        String sceneCode = inputControlCode.getText().toString().trim();
        if (!TextUtils.isEmpty(sceneCode)) {
            int code = Integer.parseInt(sceneCode);
            if (code < 0 || code > 15) {
                return false;
            }
            String bs = Integer.toBinaryString(code);
            String release = handleBinary(bs);
            StringBuffer buffer = new StringBuffer();
            buffer.append("0001");
            buffer.append(release);
            int targetAddress = Integer.valueOf(buffer.toString(), 2);
            switch (control_target_position) {
                case 0:
                    next = true;
                    commandAll("255", String.valueOf(targetAddress));
                    break;
                case 1:
                    next = true;
                    commandGroup(String.valueOf(targetAddress));
                    break;
                case 2:
                    next = true;
                    commandSingle(String.valueOf(targetAddress));
                    break;
            }
        }
        return next;
    }

    /**
     * 设置色温
     */
    private boolean handleColorTep() {
        // Returns false when the value, or the address a group or lamp needs, is empty; otherwise
        // true whenever a target is chosen.
        boolean next = false;
        if (TextUtils.isEmpty(inputControlCode.getText().toString().trim())
                || (control_target_position != 0
                && TextUtils.isEmpty(inputAddressCode.getText().toString().trim()))) {
            return false;
        }
        switch (control_target_position) {
            case 0:
                next = true;
                commandAllCt();
                break;
            case 1:
                next = true;
                commandGroupCt();
                break;
            case 2:
                next = true;
                commandSingleCt();
                break;
        }
        return next;
    }

    /**
     * 设置亮度
     */
    private boolean handleSetBrightness() {
        boolean next = false;
        String setBrightness = inputControlCode.getText().toString().trim();
        if (!TextUtils.isEmpty(setBrightness)) {
            // Parse errors from the address in the group and single paths are caught here and
            // turned into false. The brightness text itself is passed on unparsed as the control
            // code.
            try {
                switch (control_target_position) {
                    case 0:
                        next = true;
                        // Broadcast uses "254" as the address here, not the "255" used by every
                        // other broadcast command, with the raw brightness text as the control
                        // code.
                        commandAll("254", setBrightness);
                        break;
                    case 1:
                        // Brightness uses the LianDu variants, whose packed address ends in bit 0
                        // rather than 1.
                        commandLianDuGroup(setBrightness);
                        next = true;//连读指令按组进行控制
                        break;
                    case 2:
                        commandLianDuSingle(setBrightness);
                        next = true;//连读指令按单灯进行控制
                        break;
                }
            } catch (Exception e) {
                next = false;
                e.printStackTrace();
            }

        } else {
            next = false;
            UITools.showToast(getContext(), "请输入亮度值");
        }
        return next;
    }

    /**
     * 设置最暗
     */
    private boolean handleSetDarkest() {
        boolean next = false;
        switch (control_target_position) {
            case 0:
                next = true;
                commandAll("255", "02");
                break;
            case 1:
                next = true;
                commandGroup("02");
                break;
            case 2:
                next = true;
                commandSingle("02");
                break;
        }
        return next;
    }

    /**
     * 调亮
     */
    private boolean handleSetBrighten() {
        boolean next = false;
        switch (control_target_position) {
            case 0:
                next = true;
                commandAll("255", "01");
                break;
            case 1:
                next = true;
                commandGroup("01");
                break;
            case 2:
                next = true;
                commandSingle("01");
                break;
        }
        return next;
    }

    /**
     * 调到最暗后关灯lastcmd
     */

    private boolean handleControlDarkest() {
        boolean next = false;
        switch (control_target_position) {
            case 0:
                next = true;
                commandAll("255", "06");
                break;
            case 1:
                next = true;
                commandGroup("06");
                break;
            case 2:
                next = true;
                commandSingle("06");
                break;
        }
        return next;
    }

    /**
     * Same dispatch as handleClose with code "05"; it has no Javadoc like its siblings but follows
     * the identical pattern.
     */
    private boolean handleControlLight() {
        boolean next = false;
        switch (control_target_position) {
            case 0:
                next = true;
                commandAll("255", "05");
                break;
            case 1:
                commandGroup("05");
                next = true;
                break;
            case 2:
                commandSingle("05");
                next = true;
                break;
        }
        return next;
    }

    /**
     * 发送指令到灯单灯
     *
     * @param controlCode 控制码
     */
    private void commandSingle(String controlCode) {
        // Example: address "5" gives "101", padded to "000101" and framed as "0" + "000101" + "1"
        // = "00001011", which is 11. For addresses 0 to 63 the result is 2 × address + 1. An empty
        // address leaves the scene untouched.
        String address = inputAddressCode.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            int dest = Integer.parseInt(address);
            String s = Integer.toBinaryString(dest);
            String releaseValue = handleSingleBinary(s);
            buffer = new StringBuffer();
            buffer.append("0");
            buffer.append(releaseValue);
            buffer.append("1");
            Log.d("CustomControlDialog", "commandSingle："+buffer.toString());
            int targetAddress = Integer.valueOf(buffer.toString(), 2);
            // The packed value becomes the address, while setSrcAddress keeps the typed decimal
            // address alongside it.
            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(controlCode);
            factory.getCustomScene().setSceneType("single");
            factory.getCustomScene().setSrcAddress(address);
        }
    }

    /**
     * 设置广播地址
     *
     * @param broadcast   广播地址
     * @param controlCode 控制码
     */
    private void commandAll(String broadcast, String controlCode) {
        // No address parsing happens here: the caller supplies the broadcast value, and no source
        // address is set for this scene type.
        factory.getCustomScene().setDaliAddress(broadcast);
        factory.getCustomScene().setDaliControlCode(controlCode);
        factory.getCustomScene().setSceneType("all");

    }

    /**
     * 发送指令到灯的组
     */
    private void commandGroup(String controlCode) {
        // Example: group "3" gives "11", padded to "0011" and framed as "100" + "0011" + "1" =
        // "10000111", which is 135. For groups 0 to 15 the result is 128 + 2 × group + 1. From 16
        // up handleBinary leaves the binary unpadded, so the string grows past eight bits: 16
        // gives "100100001", which is 289.
        String address = inputAddressCode.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            int dest = Integer.parseInt(address);
            String s = Integer.toBinaryString(dest);
            String release = handleBinary(s);
            buffer = new StringBuffer();
            buffer.append("100");
            buffer.append(release);
            buffer.append("1");
            int targetAddress = Integer.valueOf(buffer.toString(), 2);
            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(controlCode);
            factory.getCustomScene().setSceneType("group");
            factory.getCustomScene().setSrcAddress(address);

        }
    }

    /**
     * 发送连读指令到某个灯
     *
     * @param controlCode 控制码
     */
    private void commandLianDuSingle(String controlCode) {
        // Same packing as commandSingle but the last bit is 0: address 5 gives "00001010", which
        // is 10, i.e. 2 × address.
        String address = inputAddressCode.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            int dest = Integer.parseInt(address);
            String s = Integer.toBinaryString(dest);
            String releaseValue = handleSingleBinary(s);
            buffer = new StringBuffer();
            buffer.append("0");
            buffer.append(releaseValue);
            buffer.append("0");
            int targetAddress = Integer.valueOf(buffer.toString(), 2);
            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(controlCode);
            factory.getCustomScene().setSceneType("single");
            factory.getCustomScene().setSrcAddress(address);

        }
    }

    /**
     * 发送连读指令到某个灯的组
     *
     * @param controlCode 控制码
     */
    private void commandLianDuGroup(String controlCode) {
        // Same packing as commandGroup with a trailing 0: group 3 gives "10000110", which is 134,
        // i.e. 128 + 2 × group.
        String address = inputAddressCode.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            int dest = Integer.parseInt(address);
            String s = Integer.toBinaryString(dest);
            String release = handleBinary(s);
            buffer = new StringBuffer();
            buffer.append("100");
            buffer.append(release);
            buffer.append("0");
            int targetAddress = Integer.valueOf(buffer.toString(), 2);
            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(controlCode);
            factory.getCustomScene().setSceneType("group");
            factory.getCustomScene().setSrcAddress(address);

        }
    }

    /**
     * 把单灯地址的二进制串处理成六位
     *
     * @param binary 地址的二进制串
     */
    private String handleSingleBinary(String binary) {
        // Left-pads a binary string of 1 to 6 digits to six. For 7 or 8 digits it keeps only the
        // first 1 or 2 digits, and for longer input it returns "". Example: "101" becomes
        // "000101", while "1000000" (64) becomes "1".
        String result = "";
        if (!TextUtils.isEmpty(binary)) {
            StringBuffer buffer;
            switch (binary.length()) {
                case 1:
                    buffer = new StringBuffer();
                    buffer.append("00000");
                    buffer.append(binary);
                    result = buffer.toString();
                    break;
                case 2:
                    buffer = new StringBuffer();
                    buffer.append("0000");
                    buffer.append(binary);
                    result = buffer.toString();
                    break;
                case 3:
                    buffer = new StringBuffer();
                    buffer.append("000");
                    buffer.append(binary);
                    result = buffer.toString();
                    break;
                case 4:
                    buffer = new StringBuffer();
                    buffer.append("00");
                    buffer.append(binary);
                    result = buffer.toString();
                    break;
                case 5:
                    buffer = new StringBuffer();
                    buffer.append("0");
                    buffer.append(binary);
                    result = buffer.toString();
                    break;
                case 6:
                    result = binary;
                    break;
                case 7:
                    result = binary.substring(0, 1);
                    break;
                case 8:
                    result = binary.substring(0, 2);
                    break;
            }

        }
        return result;
    }

    /**
     * 设置全部色温
     */
    private void commandAllCt() {
        // Example: "4000" becomes 1000000 / 4000 = 250, stored as the control code with broadcast
        // address "255" and the colour-temperature flag set. Non-numeric text throws
        // NumberFormatException out of this method.
        String ctValue_str = inputControlCode.getText().toString().trim();
        if (!TextUtils.isEmpty(ctValue_str)) {
            int ctValue = Integer.parseInt(ctValue_str);
            int calculateValue = getCalculateCt(ctValue);
            factory.getCustomScene().setDaliAddress("255");
            factory.getCustomScene().setDaliControlCode(calculateValue + "");
            factory.getCustomScene().setIsControlCT(true);
            factory.getCustomScene().setSceneType("all");
        }
    }

    /**
     * 设置组的色温
     */
    private void commandGroupCt() {
        // Both the temperature and the group must be non-empty, otherwise nothing is written. The
        // group is packed exactly as in commandGroup, so group 3 again gives 135, and the
        // converted temperature becomes the control code.
        String ctValue_str = inputControlCode.getText().toString().trim();
        String groupCode = inputAddressCode.getText().toString().trim();
        if (!TextUtils.isEmpty(ctValue_str) && !TextUtils.isEmpty(groupCode)) {
            int ctValue = Integer.parseInt(ctValue_str);
            int calculateValue = getCalculateCt(ctValue);
            int dest = Integer.parseInt(groupCode);
            String s = Integer.toBinaryString(dest);
            String release = handleBinary(s);
            buffer = new StringBuffer();
            buffer.append("100");
            buffer.append(release);
            buffer.append("1");
            int targetAddress = Integer.valueOf(buffer.toString(), 2);

            factory.getCustomScene().setIsControlCT(true);
            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(calculateValue + "");
            factory.getCustomScene().setSceneType("group");
            factory.getCustomScene().setSrcAddress(groupCode);
        }
    }

    /**
     * 设置单灯的色温
     */
    private void commandSingleCt() {
        // Requires both fields; the lamp address is packed as in commandSingle (lamp 5 gives 11)
        // and the converted temperature is stored as the control code.
        String ctValue_str = inputControlCode.getText().toString().trim();
        String singleValue = inputAddressCode.getText().toString().trim();
        if (!TextUtils.isEmpty(ctValue_str) && !TextUtils.isEmpty(singleValue)) {
            int dest = Integer.parseInt(singleValue);
            String s = Integer.toBinaryString(dest);
            int ctValue = Integer.parseInt(ctValue_str);
            int calculateValue = getCalculateCt(ctValue);
            String releaseValue = handleSingleBinary(s);
            buffer = new StringBuffer();
            buffer.append("0");
            buffer.append(releaseValue);
            buffer.append("1");
            int targetAddress = Integer.valueOf(buffer.toString(), 2);
            factory.getCustomScene().setIsControlCT(true);
            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(calculateValue + "");
            factory.getCustomScene().setSceneType("single");
            factory.getCustomScene().setSrcAddress(singleValue);
        }
    }

    /**
     * 把色温值换算成控制值
     *
     * @param ctValue 色温值
     * @return 换算后的控制值
     */
    private int getCalculateCt(int ctValue) {
        // Integer division truncates: 2700 gives 370. An input of 0 throws ArithmeticException,
        // and any input above 1000000 yields 0.
        int value = CtValueMax / ctValue;
        return value;
    }

    /**
     * 把二进制串左侧补零到至少四位
     */
    private String handleBinary(String binary) {
        // Values below 8 are padded to four digits, so "11" becomes "0011". Strings of four or
        // more digits pass through unchanged, and an empty input returns "".
        String result = "";
        if (!TextUtils.isEmpty(binary)) {
            int len = binary.length();
            StringBuffer buffer;
            switch (len) {
                case 1:
                    buffer = new StringBuffer();
                    buffer.append("000");
                    buffer.append(binary);
                    result = buffer.toString();
                    break;
                case 2:
                    buffer = new StringBuffer();
                    buffer.append("00");
                    buffer.append(binary);
                    result = buffer.toString();
                    break;
                case 3:
                    buffer = new StringBuffer();
                    buffer.append("0");
                    buffer.append(binary);
                    result = buffer.toString();
                    break;
                default:
                    result = binary;
                    break;
            }
        }
        return result;
    }

}
