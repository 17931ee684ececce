/*
 * Builds one lighting command for the scene held by the shared CustomSceneFactory, then saves it.
 * Two CustomSpinners choose the control code and the target kind (all, group or single). Their
 * positions are kept in controlCodeIndex and control_target_position, and the two edit texts
 * supply a numeric value and a target number. On submit, handleCommand turns these into an address
 * string and a control-code string, packing group and single numbers into bit strings with
 * handleBinary and handleSingleBinary and parsing them back as base-2 integers. It writes these,
 * the scene type and the source address into factory.getCustomScene(), and then
 * factory.saveScene() runs.
 */
package com.cyratra.smartui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.custom.CustomSceneFactory;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.smartui.view.CustomSpinner;

/**
 * Each submit writes into the scene object returned by factory.getCustomScene(); the dialog itself
 * keeps only the spinner positions and a scratch buffer.
 */
public class CustomSceneControlDialog extends AppCompatDialog {

    private static final String TAG = CustomSceneControlDialog.class.getName();

    /**
     * Assigned in onCreate and null until then, so every command method depends on the dialog
     * having been shown first.
     */
    private CustomSceneFactory factory = null;
    /**
     * Scratch builder that each group or single command method replaces before assembling its bit
     * string; the scene case in handleCommand uses a local buffer instead.
     */
    private StringBuffer buffer = null;

    /**
     * Last control-code spinner position. It stays -1 until the spinner reports a change, and with
     * -1 handleCommand matches no case, so submit saves the scene without writing any new values.
     */
    private int controlCodeIndex = -1;
    /**
     * Target kind from the address spinner, read by every inner switch in handleCommand: 0 all, 1
     * group, 2 single. It starts at 0, which matches the target field being disabled in onCreate.
     */
    private int control_target_position = 0;

    @BindView(R.id.control_spinner)
    CustomSpinner controlSpinner;
    @BindView(R.id.input_command_code)
    AppCompatEditText inputCommandCode;
    @BindView(R.id.address_spinner)
    CustomSpinner addressSpinner;
    @BindView(R.id.input_control_target_code)
    AppCompatEditText inputControlTargetCode;

    /**
     * Numerator for the Kelvin-to-mired conversion in getCalculateCt; 1e6 cast to int is 1000000.
     */
    private static final int CtValueMax = (int) 1e6;

    private Unbinder bind;

    /**
     * Records the target kind and enables the target-number field only for group and single,
     * because the all target builds its address without that field.
     */
    private CustomSpinner.OnItemChangedListener addressChangedListener = new CustomSpinner.OnItemChangedListener() {
        @Override
        public void onItemChanged(String itemName, int position) {
            control_target_position = position;
            switch (position){
                case 0://全部地址
                    inputControlTargetCode.setEnabled(false);
                    break;
                case 1://组地址
                case 2://单灯地址
                    inputControlTargetCode.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * Delegates with the SmartUIDialog style.
     */
    public CustomSceneControlDialog(Context context) {
        this(context, R.style.SmartUIDialog);
    }

    public CustomSceneControlDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_scene_control_code_dialog);
        // Binding has to happen before the spinner setup below, which dereferences the bound
        // fields; the Unbinder is kept so dismiss can release the views.
        bind = ButterKnife.bind(this);
        factory = CustomSceneFactory.getInstance();

        // Each spinner receives its string-array items first and then a listener, so later
        // selections update the position fields.
        addressSpinner.attachItemData(UITools.getStringArray(R.array.address_item_array));
        addressSpinner.setOnItemChangedListener(addressChangedListener);
        controlSpinner.attachItemData(UITools.getStringArray(R.array.control_code_array));
        controlSpinner.setOnItemChangedListener(controlCodeChangedListener);

        // Starts disabled to match the initial control_target_position of 0, the all target.
        inputControlTargetCode.setEnabled(false);
    }

    /**
     * Only stores the position; the command itself is built at submit time in handleCommand.
     */
    private CustomSpinner.OnItemChangedListener controlCodeChangedListener = (itemName, position) -> {
        controlCodeIndex = position;
    };

    /**
     * @param position 控制码下拉框position
     */
    private void handleCommand(int position){
        // The outer switch picks the control code and the inner switch picks the target kind.
        // Cases 0 to 3 and 7 pass a constant code string, while cases 4 to 6 read the command
        // field and write nothing when it is empty.
        switch (position) {
            case 0://开灯 避光码
                inputCommandCode.setEnabled(false);
                switch (control_target_position){
                    case 0:
                        // For the all target the address string is passed to commandAll unchanged
                        // ("255" here, "254" in case 4); group and single targets derive their
                        // address from the target field.
                        commandAll("255","05");
                        break;
                    case 1:
                        commandGroup("05");
                        break;
                    case 2:
                        commandSingle("05");
                        break;
                }
                break;
            case 1://关灯 遮光码
                inputCommandCode.setEnabled(false);
                switch (control_target_position){
                    case 0:
                        commandAll("255","06");
                        break;
                    case 1:
                        commandGroup("06");
                        break;
                    case 2:
                        commandSingle("06");
                        break;
                }
                break;
            case 2://提高色温 亮度加
                inputCommandCode.setEnabled(false);
                switch (control_target_position){
                    case 0:
                        commandAll("255","01");
                        break;
                    case 1:
                        commandGroup("01");
                        break;
                    case 2:
                        commandSingle("01");
                        break;
                }
                break;
            case 3://降低色温 亮度减
                inputCommandCode.setEnabled(false);
                switch (control_target_position) {
                    case 0:
                        commandAll("255","02");
                        break;
                    case 1:
                        commandGroup("02");
                        break;
                    case 2:
                        commandSingle("02");
                        break;
                }
                break;
            case 4://亮度比例//连读
                inputCommandCode.setEnabled(true);
                // The typed value is parsed to int and turned back into a string, so leading zeros
                // vanish: input 050 is sent as control code 50.
                String commandCode = inputCommandCode.getText().toString().trim();
                if (!TextUtils.isEmpty(commandCode)){
                    int code = Integer.parseInt(commandCode);
                    switch (control_target_position){
                        case 0:
                            commandAll("254",code+"");
                            break;
                        case 1:
                            commandLianDuGroup(code+"");
                            break;
                        case 2:
                            commandLianDuSingle(code+"");
                            break;
                    }
                }
                break;
            case 5://场景调用
                inputCommandCode.setEnabled(true);

                String commandSceneCode = inputCommandCode.getText().toString().trim();
                if (!TextUtils.isEmpty(commandSceneCode)){
                    int temp = Integer.parseInt(commandSceneCode);
                    // The scene number becomes 4 padded bits behind a 0001 prefix and is parsed as
                    // binary. For example, input 3 gives 11, padded to 0011, so 00010011, which
                    // gives sceneData 19.
                    String sceneCode = Integer.toBinaryString(temp);
                    String handlerScene = handleBinary(sceneCode);
                    Log.d(TAG, "Scene:" + handlerScene);

                    // This local buffer shadows the field, so the scene case leaves the field
                    // untouched.
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("0001");
                    buffer.append(handlerScene);
                    Log.d(TAG, "生成的场景数据："+buffer.toString());
                    int sceneData = Integer.valueOf(buffer.toString(), 2);
                    switch (control_target_position){
                        case 0:
                            commandAll("255",sceneData+"");
                            break;
                        case 1:
                            commandGroup(sceneData+"");
                            break;
                        case 2:
                            commandSingle(sceneData+"");
                            break;
                    }
                }
                break;
            case 6://色温值设置
                inputCommandCode.setEnabled(true);
                // The colour-temperature variants read both edit texts themselves and convert
                // Kelvin inside their own methods.
                switch (control_target_position){
                    case 0:
                        commandAllCt();
                        break;
                    case 1:
                        commandGroupCt();
                        break;
                    case 2:
                        commandSingleCt();
                        break;
                }
                break;
            case 7:
                inputCommandCode.setEnabled(false);
                switch (control_target_position){
                    case 0:
                        commandAll("255","00");
                        break;
                    case 1:
                        commandGroup("00");
                        break;
                    case 2:
                        commandSingle("00");
                        break;
                }
                break;
        }
    }

    /**
     * 全部色温设置 色温单位K 转 M
     */
    private void commandAllCt() {
        String ctValue_str = inputCommandCode.getText().toString().trim();
        if (!TextUtils.isEmpty(ctValue_str)) {
            int ctValue = Integer.parseInt(ctValue_str);
            if (ctValue == 0) return;
            // Kelvin converts to mired by integer division: 4000 K gives 1000000 / 4000 = 250,
            // which is sent as the control code with the CT flag set.
            int calculateValue = getCalculateCt(ctValue);
            // Unlike the group and single variants, the all target stores no source address.
            factory.getCustomScene().setDaliAddress("255");
            factory.getCustomScene().setDaliControlCode(calculateValue+"");
            factory.getCustomScene().setIsControlCT(true);
            factory.getCustomScene().setSceneType("all");
        }
    }

    /**
     * 组色温设置 色温单位K 转 M
     */
    private void commandGroupCt() {
        String ctValue_str = inputCommandCode.getText().toString().trim();
        String groupCode = inputControlTargetCode.getText().toString().trim();
        // Both the value and the group number are needed; if either one is empty, the scene is
        // left unchanged.
        if (!TextUtils.isEmpty(ctValue_str) && !TextUtils.isEmpty(groupCode)) {
            int ctValue = Integer.parseInt(ctValue_str);
            if (ctValue == 0) return;
            int calculateValue = getCalculateCt(ctValue);

            // The group number is padded to 4 bits and wrapped as 100 + bits + 1. For example,
            // group 5 is 101, padded to 0101, giving 10001011, which is address 139.
            String groupBinary = Integer.toBinaryString(Integer.parseInt(groupCode));
            String releaseValue = handleBinary(groupBinary);

            buffer = new StringBuffer();
            buffer.append("100");
            buffer.append(releaseValue);
            buffer.append("1");

            int targetAddress = Integer.valueOf(buffer.toString(), 2);
            factory.getCustomScene().setIsControlCT(true);
            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(calculateValue+"");
            factory.getCustomScene().setSceneType("group");
            // The raw typed group number is stored as the source address next to the encoded
            // address.
            factory.getCustomScene().setSrcAddress(groupCode);
        }
    }

    /**
     * 单灯色温设置 色温单位K 转 M
     */
    private void commandSingleCt() {
        String ctValue_str = inputCommandCode.getText().toString().trim();
        String singleValue = inputControlTargetCode.getText().toString().trim();
        if (!TextUtils.isEmpty(ctValue_str) && !TextUtils.isEmpty(singleValue)) {
            // The single number is padded to 6 bits and wrapped as 0 + bits + 1. For example, lamp
            // 3 is 11, padded to 000011, giving 00000111, which is address 7.
            String singleAddress = Integer.toBinaryString(Integer.parseInt(singleValue));

            int ctValue = Integer.parseInt(ctValue_str);
            if (ctValue == 0 || singleAddress.length() > 6) return;
            int calculateValue = getCalculateCt(ctValue);

            String handleSingle = handleSingleBinary(singleAddress);
            buffer = new StringBuffer();
            buffer.append("0");
            buffer.append(handleSingle);
            buffer.append("1");

            int targetAddress = Integer.valueOf(buffer.toString(), 2);
            factory.getCustomScene().setIsControlCT(true);
            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(calculateValue+"");
            factory.getCustomScene().setSceneType("single");
            factory.getCustomScene().setSrcAddress(singleValue);
        }
    }

    /**
     * 广播指令
     * @param broadType 广播类型
     * @param command 控制码
     */
    private void commandAll(String broadType, String command){
        // Writes the given address and code strings as they are and sets no source address.
        factory.getCustomScene().setDaliAddress(broadType);
        factory.getCustomScene().setDaliControlCode(command);
        factory.getCustomScene().setSceneType("all");
    }

    /**
     * 组连读指令生成
     * @param command 控制码
     */
    private void commandLianDuGroup(String command) {
        // Same group encoding as commandGroup except that the last bit is 0: group 5 gives
        // 10001010, which is address 138.
        String address = inputControlTargetCode.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            String groupBinary = Integer.toBinaryString(Integer.parseInt(address));
            String releaseValue = handleBinary(groupBinary);

            buffer = new StringBuffer();
            buffer.append("100");
            buffer.append(releaseValue);
            buffer.append("0");

            int targetAddress = Integer.valueOf(buffer.toString(), 2);
            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(command);
            factory.getCustomScene().setSceneType("group");
            factory.getCustomScene().setSrcAddress(address);
        }
    }

    /**
     * 组指令生成
     * @param command 控制码
     */
    private void commandGroup(String command) {
        String address = inputControlTargetCode.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            String groupAddress = Integer.toBinaryString(Integer.parseInt(address));
            String releaseValue = handleBinary(groupAddress);

            buffer = new StringBuffer();
            buffer.append("100");
            buffer.append(releaseValue);
            buffer.append("1");

            int targetAddress = Integer.valueOf(buffer.toString(), 2);

            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(command);
            factory.getCustomScene().setSceneType("group");
            factory.getCustomScene().setSrcAddress(address);
        }
    }

    /**
     * 单灯连读指令生成
     * @param command 控制码
     */
    private void commandLianDuSingle(String command) {
        // Same single encoding as commandSingle but ending in 0: lamp 3 gives 00000110, which is
        // address 6.
        String address = inputControlTargetCode.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            String singleBinary = Integer.toBinaryString(Integer.parseInt(address));
            if (singleBinary.length() > 6) return;
            String handleSingle = handleSingleBinary(singleBinary);
            buffer = new StringBuffer();
            buffer.append("0");
            buffer.append(handleSingle);
            buffer.append("0");

            int targetAddress = Integer.valueOf(buffer.toString(), 2);
            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(command);
            factory.getCustomScene().setSceneType("single");
            factory.getCustomScene().setSrcAddress(address);
        }
    }

    /**
     * 单灯指令生成
     * @param command 控制码
     */
    private void commandSingle(String command) {
        String address = inputControlTargetCode.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            // Builds the same address as commandSingleCt; the bit string is logged before it is
            // parsed.
            String singleBinary = Integer.toBinaryString(Integer.parseInt(address));
            if (singleBinary.length() > 6) return;

            String handleSingle = handleSingleBinary(singleBinary);

            buffer = new StringBuffer();
            buffer.append("0");
            buffer.append(handleSingle);
            buffer.append("1");
            Log.d(TAG, "commandSingle："+ buffer.toString());
            int targetAddress = Integer.valueOf(buffer.toString(), 2);

            factory.getCustomScene().setDaliAddress(targetAddress + "");
            factory.getCustomScene().setDaliControlCode(command);
            factory.getCustomScene().setSceneType("single");
            factory.getCustomScene().setSrcAddress(address);
        }
    }

    /**
     * Cancel only closes. Submit builds the command first, then saves, then closes; saving before
     * handleCommand would persist the scene's previous values.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                handleCommand(controlCodeIndex);
                factory.saveScene();
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Unbinding after the dialog closes releases the bound views, so nothing in this class
        // should touch a view field after dismiss.
        super.dismiss();
        bind.unbind();
    }

    /**
     * @param ctValue 某一个色温值  (此方法只能在设置色温值时调用)
     * Kelvin To Mired
     */
    private int getCalculateCt(int ctValue){
        // Integer division truncates: 6500 K gives 153, not 153.8.
        return CtValueMax / ctValue;
    }

    /**
     * Lengths 1 to 6 are left-padded to 6 characters, so 11 becomes 000011. Lengths 7 and 8 keep
     * only their leading 1 or 2 characters, and empty input or any longer string returns the empty
     * string.
     */
    private String handleSingleBinary(String singleBinary) {
        String releaseValue = "";
        if (!TextUtils.isEmpty(singleBinary)) {
            int length = singleBinary.length();
            switch (length) {
                case 1:
                    StringBuffer singleBuffer = new StringBuffer();
                    singleBuffer.append("00000");
                    singleBuffer.append(singleBinary);
                    releaseValue = singleBuffer.toString();
                    break;
                case 2:
                    StringBuffer doubleBuffer = new StringBuffer();
                    doubleBuffer.append("0000");
                    doubleBuffer.append(singleBinary);
                    releaseValue = doubleBuffer.toString();
                    break;
                case 3:
                    StringBuffer threeBuffer = new StringBuffer();
                    threeBuffer.append("000");
                    threeBuffer.append(singleBinary);
                    releaseValue = threeBuffer.toString();
                    break;
                case 4:
                    StringBuffer fourBuffer = new StringBuffer();
                    fourBuffer.append("00");
                    fourBuffer.append(singleBinary);
                    releaseValue = fourBuffer.toString();
                    break;
                case 5:
                    StringBuffer fiveBuffer = new StringBuffer();
                    fiveBuffer.append("0");
                    fiveBuffer.append(singleBinary);
                    releaseValue = fiveBuffer.toString();
                    break;
                case 6:
                    releaseValue = singleBinary;
                    break;
                case 7:
                    releaseValue = singleBinary.substring(0, 1);
                    break;
                case 8:
                    releaseValue = singleBinary.substring(0, 2);
                    break;
            }
        }
        return releaseValue;
    }

    /**
     * Left-pads a binary string to 4 characters, so 101 becomes 0101. A 4-character string is
     * returned as it is, and empty input or anything longer than 4 returns the empty string.
     */
    private String handleBinary(String groupBinary) {
        String releaseValue = "";
        if (!TextUtils.isEmpty(groupBinary)) {
            int length = groupBinary.length();
            switch (length) {
                case 4:
                    releaseValue = groupBinary;
                    break;
                case 3:
                    StringBuffer third_buffer = new StringBuffer();
                    third_buffer.append("0");
                    third_buffer.append(groupBinary);
                    releaseValue = third_buffer.toString();
                    break;
                case 2:
                    StringBuffer second_buffer = new StringBuffer();
                    second_buffer.append("00");
                    second_buffer.append(groupBinary);
                    releaseValue = second_buffer.toString();
                    break;
                case 1:
                    StringBuffer first_buffer = new StringBuffer();
                    first_buffer.append("000");
                    first_buffer.append(groupBinary);
                    releaseValue = first_buffer.toString();
                    break;
            }
        }
        return releaseValue;
    }

}
