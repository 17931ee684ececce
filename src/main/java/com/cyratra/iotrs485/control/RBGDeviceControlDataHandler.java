/*
 * Turns on/off, colour, brightness and saturation requests for RGB lamps into serial commands.
 * control picks an action method from the request type and, for colour requests, from an operation
 * string. Each action sends from the single cached LampRgbDevice when it was parsed for the same
 * id. Otherwise its handle counterpart looks the Device up in the map filled by handleDeviceData,
 * parses its controlData JSON and caches the result. Either path registers the matching reply
 * command through setReplyCmd, then writes the send command to serialPortManager, or calls
 * onControlFailure when that send command is empty.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.LampRgbDevice;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Every action exists in two forms that must stay in step: the short form reuses the shared cache
 * and the handle form rebuilds it. Both must read the same getter pair, or cached and uncached
 * requests would send different commands.
 */
public class RBGDeviceControlDataHandler extends DeviceControlDataHandler {
    /**
     * Keyed by Device.getDeviceId(); a second Device with the same id replaces the first. Entries
     * are never removed here, so an id stays controllable once registered.
     */
    private Map<String, Device> mDeviceMap = new HashMap<>();
    /**
     * Parsed command set of the last id a handle method parsed, or null until then, after a parse
     * that yields null, after an update to that id and once control follows a lookup of an
     * unregistered id. Its deviceId is stamped after parsing, so cache-hit checks compare
     * against the id that was looked up, not anything inside the JSON.
     */
    private LampRgbDevice mLampRgbDevice = null;
    /**
     * Reply command of the most recent action; overwritten on every call, including when the send
     * command turns out empty.
     */
    private String replyCmd = "";
    /**
     * Set by each handle method at lookup. The cache-hit branches read its getIsSupportCallback
     * flag rather than fetching the device from the map again.
     */
    private Device mDevice = null;

    /**
     * Fixed type string this handler reports; it does not depend on any registered device.
     */
    @Override
    public String getDeviceType() {
        return "LIGHT_RGB";
    }

    /**
     * Only stores the device under its id; nothing is parsed or written until a control request
     * arrives. An update for the id that is already cached clears mLampRgbDevice, so the next
     * action for that id parses the new data.
     */
    @Override
    public void handleDeviceData(Device mDevice) {
        mDeviceMap.put(mDevice.getDeviceId(),mDevice);
        if (mLampRgbDevice != null && TextUtils.equals(mDevice.getDeviceId(), mLampRgbDevice.getDeviceId())){
            mLampRgbDevice = null;
        }
    }

    /**
     * Returns the shared cache: null before any successful parse, otherwise the lamp data parsed
     * last, whichever id that was.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        return mLampRgbDevice;
    }

    /**
     * An empty id or request type returns without reporting failure, and request types other than
     * the three cases below are ignored the same way. Example: control("a1", "SetColorRequest",
     * v), with v.getValues() returning "blue", reaches handleControl("blue", "a1") and then
     * blue("a1").
     */
    @Override
    public void control(String deviceId,String controllerType,IotValue value ) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(controllerType)){
            return;
        }
        // Cached commands without a looked-up Device are dropped so the next action parses again.
        if (mDevice == null){
            mLampRgbDevice = null;
        }
        switch (controllerType){
            case "TurnOnRequest":
                open(deviceId);
                break;
            case "TurnOffRequest":
                close(deviceId);
                break;
            case "SetColorRequest": //色彩
                // For this request type the operation name, not a colour value, comes from
                // value.getValues(). Brightness and saturation steps arrive here too.
                String operationType = value.getValues();
                handleControl(operationType, deviceId);
                break;
        }

    }
    /**
     * Turn-off action; follows the same cache-or-parse rule as every other action, using the close
     * send and reply commands.
     */
    private void close(String deviceId){
        if (TextUtils.isEmpty(deviceId)){
            return;
        }

        // Reuse the cached lamp data if it belongs to this device, otherwise parse it again
        if (mLampRgbDevice == null){
            handleClose(deviceId);
        }else {
            // This is the id stamped by whichever handle method last filled the cache.
            String mDeviceId = mLampRgbDevice.getDeviceId();
            // The isEmpty test repeats the guard at the top, so the id equality alone decides
            // whether the cached commands are reused.
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getClose_Send_cmd();
                replyCmd = mLampRgbDevice.getClose_Reply_cmd();
                // The reply command and callback flag go to setReplyCmd before the empty check, so
                // they are updated even when failure is reported below.
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    // An empty close send command leads to a failure report and no serial write.
                    onControlFailure();
                }else {
                    // Only a non-empty send command reaches the serial port, written as the raw
                    // string taken from the device JSON.
                    serialPortManager.write(cmd);
                }
            }else {
                // The cache holds another id, so handleClose parses this one and replaces it.
                // Example: with a1 cached, close("b2") parses b2; a later open("a1") then misses
                // and parses a1 again.
                handleClose(deviceId);
            }
        }
    }

    /**
     * Turn-on action: reuses the cache only when it was parsed for this same id; otherwise
     * handleOpen rebuilds it.
     */
    private void open(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }

        if (mLampRgbDevice == null){
            handleOpen(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getOpen_Send_Cmd();
                replyCmd = mLampRgbDevice.getOpen_Reply_cmd();
                // As in close, the reply is registered before the write. mDevice here is the
                // Device fetched by the last handle method.
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handleOpen(deviceId);
            }
        }
    }

    /**
     * Cache-miss path for close: fetches the registered Device, parses its controlData JSON into a
     * new LampRgbDevice, caches both and sends the close command from it.
     */
    private void handleClose(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        // mDevice is replaced before parsing, so it changes even if the parse below yields null or
        // throws.
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                // The parse result overwrites the cache at once. If it is null, the cache stays
                // null and the next action parses again.
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    // Stamps the requested id onto the parsed data so the cache-hit checks in the
                    // action methods compare against it.
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getClose_Send_cmd();
                    replyCmd = mLampRgbDevice.getClose_Reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                // Any exception from parsing or writing is only printed, with no failure report.
                // Likewise nothing is sent or reported when parsing yields null.
                e.printStackTrace();
            }
        }else {
            // The id was never registered through handleDeviceData, so failure is reported and the
            // cache is left as it was.
            onControlFailure();
        }

    }

    /**
     * Cache-miss path for open. It matches handleClose apart from the open command pair, and both
     * keep the same order: lookup, parse, stamp, register reply, write.
     */
    private void handleOpen(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getOpen_Send_Cmd();
                    replyCmd = mLampRgbDevice.getOpen_Reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }

    /**
     * Maps the operation name to its action method. An empty or unrecognised name returns without
     * a failure report; the id is checked by each action rather than here.
     */
    private void handleControl(String operationType, String deviceId) {
        if (TextUtils.isEmpty(operationType)){
            return;
        }
        switch (operationType){
            // Brightness and saturation steps are sent as fixed commands from the device JSON; no
            // level is tracked or computed here.
            case "light_increase":
                //亮度调高
                lightUp(deviceId);
                break;
            case "light_decrease":
                //亮度降低
                lightDown(deviceId);
                break;
            case "saturation_increase":
                //饱和度增加
                saturationUp(deviceId);
                break;
            case "saturation_decrease":
                //饱和度降低
                saturationDown(deviceId);
                break;
            case "orange":
                //橙色
                orange(deviceId);
                break;
            // The operation string must be exactly "rad" to match, and it leads to the
            // getRed_send_cmd and getRed_reply_cmd pair.
            case "rad":
                //红色
                rad(deviceId);
                break;
            case "yellow":
                //黄色
                yellow(deviceId);
                break;
            case "green":
                //绿色
                green(deviceId);
                break;
            case "blue":
                //蓝色
                blue(deviceId);
                break;
            case "purple":
                //紫色
                purple(deviceId);
                break;
            case "pink":
                //粉色
                pink(deviceId);
                break;
            case "cyan":
                //青色
                cyan(deviceId);
                break;
        }
    }

    /**
     * Cyan action. The cache-hit branch and handleCyan must read the same cyan getter pair so that
     * cached and uncached requests send the same command.
     */
    private void cyan(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handleCyan(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getCyan_send_cmd();
                replyCmd = mLampRgbDevice.getCyan_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handleCyan(deviceId);
            }
        }
    }

    /**
     * Cache-miss path for cyan: rebuilds mDevice and mLampRgbDevice from the map entry before
     * sending.
     */
    private void handleCyan(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getCyan_send_cmd();
                    replyCmd = mLampRgbDevice.getCyan_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            // Unregistered id: failure is reported and the cache is unchanged.
            onControlFailure();

        }



    }

    /**
     * Pink action; same cache test as open, with the pink send and reply commands.
     */
    private void pink(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handlePink(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getPink_send_cmd();
                replyCmd = mLampRgbDevice.getPink_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handlePink(deviceId);
            }
        }
    }

    /**
     * Parses the pink commands fresh for an uncached id. Once parsing succeeds, the cache belongs
     * to this id even if the send command turns out empty.
     */
    private void handlePink(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getPink_send_cmd();
                    replyCmd = mLampRgbDevice.getPink_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }

    /**
     * Purple action: a cache hit writes directly, while a miss or a different cached id goes
     * through handlePurple.
     */
    private void purple(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handlePurple(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getPurple_send_cmd();
                replyCmd = mLampRgbDevice.getPurple_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handlePurple(deviceId);
            }
        }
    }

    /**
     * Cache-miss path for purple. A missing map entry reports failure; a null parse or an
     * exception does not.
     */
    private void handlePurple(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getPurple_send_cmd();
                    replyCmd = mLampRgbDevice.getPurple_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }

    /**
     * Blue action. Example: with nothing cached, blue("a1") calls handleBlue, which parses a1. A
     * second blue("a1") then takes the branch below and writes without touching the map.
     */
    private void blue(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handleBlue(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getBlue_send_cmd();
                replyCmd = mLampRgbDevice.getBlue_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handleBlue(deviceId);
            }
        }
    }

    /**
     * Cache-miss path for blue. It replaces mDevice and mLampRgbDevice for every other action too,
     * since all of them share these fields.
     */
    private void handleBlue(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getBlue_send_cmd();
                    replyCmd = mLampRgbDevice.getBlue_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }

    /**
     * Green action; same rules as the other colour actions, with the green command pair.
     */
    private void green(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handleGreen(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getGreen_send_cmd();
                replyCmd = mLampRgbDevice.getGreen_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handleGreen(deviceId);
            }
        }
    }

    /**
     * Cache-miss path for green; same lookup, parse, stamp, register and write order as
     * handleOpen.
     */
    private void handleGreen(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getGreen_send_cmd();
                    replyCmd = mLampRgbDevice.getGreen_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }

    /**
     * Yellow action; a miss or a different cached id goes to handleYellow.
     */
    private void yellow(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handleYellow(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getYellow_send_cmd();
                replyCmd = mLampRgbDevice.getYellow_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handleYellow(deviceId);
            }
        }
    }

    /**
     * Action behind the "rad" operation. It sends the red command pair and falls back to handleRad
     * on a cache miss.
     */
    private void rad(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handleRad(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getRed_send_cmd();
                replyCmd = mLampRgbDevice.getRed_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handleRad(deviceId);
            }
        }
    }

    /**
     * Cache-miss path for yellow; parses the device JSON again and sends the yellow command.
     */
    private void handleYellow(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getYellow_send_cmd();
                    replyCmd = mLampRgbDevice.getYellow_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }

    /**
     * Cache-miss path behind rad; reads the same red getters as the cache-hit branch in rad.
     */
    private void handleRad(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getRed_send_cmd();
                    replyCmd = mLampRgbDevice.getRed_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }

    /**
     * Orange action; reuses the cache only for the same id.
     */
    private void orange(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handleOrange(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getOrange_send_cmd();
                replyCmd = mLampRgbDevice.getOrange_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handleOrange(deviceId);
            }
        }
    }

    /**
     * Cache-miss path for orange. An empty orange send command still leaves the parsed data cached
     * for this id.
     */
    private void handleOrange(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getOrange_send_cmd();
                    replyCmd = mLampRgbDevice.getOrange_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }


    /**
     * Brightness-up action. Each call writes the configured increase command once and no level is
     * kept here, so ten requests mean ten identical writes.
     */
    private void lightUp(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handleLightUp(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getLight_increase_send_cmd();
                replyCmd = mLampRgbDevice.getLight_increase_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handleLightUp(deviceId);
            }
        }
    }

    /**
     * Brightness-down action; mirrors lightUp with the decrease command pair.
     */
    private void lightDown(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handleLightDown(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getLight_decrease_send_cmd();
                replyCmd = mLampRgbDevice.getLight_decrease_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handleLightDown(deviceId);
            }
        }
    }

    /**
     * Cache-miss path for brightness up. With two light_increase requests for a1 in a row, the
     * first parses a1 here and the second hits the cache in lightUp, writing the same command
     * without reading the map.
     */
    private void handleLightUp(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getLight_increase_send_cmd();
                    replyCmd = mLampRgbDevice.getLight_increase_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }

    /**
     * Cache-miss path for brightness down; same order of lookup, parse, stamp, reply registration
     * and write as the other handle methods.
     */
    private void handleLightDown(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getLight_decrease_send_cmd();
                    replyCmd = mLampRgbDevice.getLight_decrease_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }

    /**
     * Saturation-down action, using the decrease command pair and the same cache test.
     */
    private void saturationDown(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handleSaturationDown(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getSaturation_decrease_send_cmd();
                replyCmd = mLampRgbDevice.getSaturation_decrease_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handleSaturationDown(deviceId);
            }
        }
    }

    /**
     * Saturation-up action, using the increase command pair and the same cache test.
     */
    private void saturationUp(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampRgbDevice == null){
            handleSaturationUp(deviceId);
        }else {
            String mDeviceId = mLampRgbDevice.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && mDeviceId.equals(deviceId)){
                String cmd = mLampRgbDevice.getSaturation_increase_send_cmd();
                replyCmd = mLampRgbDevice.getSaturation_increase_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (TextUtils.isEmpty(cmd)){
                    onControlFailure();
                }else {
                    serialPortManager.write(cmd);
                }
            }else {
                handleSaturationUp(deviceId);
            }
        }
    }

    /**
     * Cache-miss path for saturation up. The data it caches is then used by any later action for
     * this id, not only saturation steps.
     */
    private void handleSaturationUp(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getSaturation_increase_send_cmd();
                    replyCmd = mLampRgbDevice.getSaturation_increase_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }

    /**
     * Cache-miss path for saturation down. Failure is reported for an unregistered id or an empty
     * send command, never for a parse that yields null.
     */
    private void handleSaturationDown(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null){
            try {
                String controlData = mDevice.getControlData();
                mLampRgbDevice = GsonUtil.fromJson(controlData,LampRgbDevice.class);
                if (mLampRgbDevice != null){
                    mLampRgbDevice.setDeviceId(deviceId);
                    String cmd = mLampRgbDevice.getSaturation_decrease_send_cmd();
                    replyCmd = mLampRgbDevice.getSaturation_decrease_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (TextUtils.isEmpty(cmd)){
                        onControlFailure();
                    }else {
                        serialPortManager.write(cmd);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            onControlFailure();
        }
    }


}
