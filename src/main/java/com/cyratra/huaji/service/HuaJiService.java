/*
 * Background service that turns parsed voice commands into smart-home requests and speaks the
 * outcome. onCreate fetches the shared HuaJiHttp, SPUtil and VoiceControl objects and registers
 * itself with VoiceControl. Each VoiceParseControl method then maps a command either to a named
 * scene through execute or to a device attribute change through executeDev. Both paths send the
 * token stored under "huaji_token" and pass this service as the callback, so results return
 * through onDoSceneSuccess, onDoDeviceSuccess or onFail, and each of these sets text for
 * VoiceControl to play.
 */
package com.cyratra.huaji.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.annimon.stream.Stream;
import com.cyratra.huaji.entity.SceneModeItem;
import com.cyratra.huaji.http.HuaJiHttp;
import com.cyratra.huaji.view.BaseView;
import com.cyratra.huaji.view.IDoDevice;
import com.cyratra.huaji.view.IDoScene;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.voice.VoiceControl;
import com.cyratra.music.voice.VoiceParseControl;

import java.util.List;

public class HuaJiService extends Service implements VoiceParseControl, IDoScene, IDoDevice{
    private static final String TAG="HuaJiService";

    private VoiceControl voiceControl;
    private HuaJiHttp huaJiHttp;
    private SPUtil spUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "华集服务创建");
        huaJiHttp=HuaJiHttp.getInstance();
        spUtil=SPUtil.getIntance(getApplicationContext());
        voiceControl=VoiceControl.getInstance(this);
        // Registers this service as the VoiceParseControl through which the command methods below
        // are reached; the fields above are assigned first because those methods use them.
        voiceControl.setVoiceParseControlList(this);
    }
    /**
     * 执行场景
     *
     * @param keyword
     */
    private void execute(String keyword){
        try {
            // Keeps every current scene whose name contains the keyword as a substring, in list
            // order; for keyword "阅读模式", scenes named "阅读模式" and "阅读模式2" would both match, and the
            // first one listed is used.
            List<SceneModeItem> list=Stream.of(huaJiHttp.getCurrentScenes()).filter(item->item.getSceneName().contains(keyword)).toList();
            Log.d(TAG, "execute: [keyword]"+list.toString());
            // The scene id is sent as a string along with the stored token, or an empty string if
            // none was saved; if nothing matched, list.get(0) throws and the catch below speaks
            // the error text instead of sending a request.
            huaJiHttp.doScene(list.get(0).getSceneId()+"", spUtil.getString("huaji_token","") , HuaJiService.this);
        }catch (Exception e){
            voiceControl.setPlayText("执行"+keyword+"出错,请检查是否已登录");
            e.printStackTrace();
        }
    }



    @Override
    public void inHome() {
        execute("回家模式");
    }

    @Override
    public void outHome() {
        execute("离家模式");
    }

    @Override
    public void lampOpen(boolean isOpen) {
        if (isOpen){
            executeDev("灯","kg","开");
        }else{
            executeDev("灯","kg","关");
        }
    }

    @Override
    public void lampBrightness(String operator, String dataType, String valueExpr, String value) {
        // Only these four operators send a request, each as an ld value; any other operator sends
        // nothing and is only logged, and dataType, valueExpr and value are used only in the log.
        if ("ACT_INCREASE".equals(operator)){
            executeDev("灯","ld","稍亮");
        }else if ("ACT_DECREASE".equals(operator)){
            executeDev("灯","ld","稍暗");
        }else if ("ACT_MAX".equals(operator)){
            executeDev("灯","ld","最亮");
        }else if ("ACT_MIN".equals(operator)){
            executeDev("灯","ld","最暗");
        }
        Log.d(TAG, "lampBrightness: operator:"+operator+"datatype:"+dataType+",valueExpr:"+valueExpr+",value:"+value);
    }

    @Override
    public void lampColor(String color) {
        executeDev("灯","ys",color);
    }

    @Override
    public void partyModel() {
        execute("聚会模式");
    }

    @Override
    public void redLantern() {

    }

    @Override
    public void readingModel() {
        execute("阅读模式");
    }

    @Override
    public void curtainAutoOpen() {
        execute("窗帘自动打开");
    }

    @Override
    public void curtainAutoClose() {
        execute("窗帘自动关闭");
    }

    @Override
    public void curtainOpon() {
        execute("打开窗帘");
    }

    @Override
    public void curtainClose() {
        execute("关闭窗帘");
    }

    @Override
    public void acOpen() {
        execute("打开空调");
    }

    @Override
    public void acClose() {
        execute("关闭空调");
    }

    @Override
    public void sleepModel() {
        execute("睡眠模式");
    }

    @Override
    public void openTV() {
        execute("打开电视");
    }

    /**
     * Sends one attribute change for a named device; for example, lampOpen(true) sends device "灯",
     * attribute "kg", value "开", and the reply arrives through onDoDeviceSuccess or onFail.
     */
    private void executeDev(String devName,String attrName,String value){
        try {
            huaJiHttp.doDevice(devName,attrName,value , spUtil.getString("huaji_token","") , HuaJiService.this);
        }catch (Exception e){
            // The spoken error puts the attribute code before the device name, so a failed
            // lampOpen reads "kg灯出错,...".
            voiceControl.setPlayText(attrName+devName+"出错,请检查是否已登录");
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it can only run as a started service.
        return null;
    }

    @Override
    public void onDoSceneSuccess() {
        voiceControl.setPlayText("执行场景成功");
        Log.d(getClass().getName(), "onDoSceneSuccess: []");
    }

    @Override
    public void onDoDeviceSuccess() {
        voiceControl.setPlayText("执行设备成功");
    }

    @Override
    public void onFail(int code, String msg) {
        Log.d(getClass().getName(), "onDoSceneSuccess: []");
        // The request type selects the spoken prefix; GET_SCENE, GET_SENSOR and any other code
        // fall to default, and nothing is spoken.
        switch (code){
            case BaseView.DO_DEVICE:
                voiceControl.setPlayText("执行设备失败"+msg);
                break;
            case BaseView.DO_SCENE:
                voiceControl.setPlayText("执行场景失败"+msg);
                break;
                default:
                    break;
        }
    }
}
