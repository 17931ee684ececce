/*
 * Wraps the HuaJi cloud endpoints for login, scene listing, scene and device execution and sensor
 * readings behind one eagerly created instance. Each call posts a form map through OkhttpUtil,
 * parses the reply with Gson and routes it to the caller's view interface. A retCode of 0 means
 * success; otherwise the server's retMsg goes to onFail with a number naming the request (1
 * device, 2 scene run, 3 scene list, 4 sensor). Overloads without a language send "CN", and the
 * only mutable state is the last scene list received.
 */
package com.cyratra.huaji.http;

import com.cyratra.huaji.entity.Result;
import com.cyratra.huaji.entity.SceneModeItem;
import com.cyratra.huaji.entity.Sensor;
import com.cyratra.huaji.view.IDoDevice;
import com.cyratra.huaji.view.IDoScene;
import com.cyratra.huaji.view.IGetSceneView;
import com.cyratra.huaji.view.IGetSensorView;
import com.cyratra.huaji.view.ILoginView;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HuaJiHttp {

    /**
     * Language codes for the language overloads; the shorter overloads pass the literal "CN"
     * instead of these constants.
     */
    public static class Language {
        public static final String CN = "CN";
        public static final String EN = "EN";
    }

    /** The HuaJi cloud's address; the setting cyratra.huaji.api.base points a run at another server. */
    static final String BASE = System.getProperty("cyratra.huaji.api.base", "http://203.0.113.10:8080");
    /**
     * Each endpoint is built when the class loads, so changing the property afterwards has no
     * effect.
     */
    static final String LOGIN = BASE + "/smarthome/api/user/userlogin";
    static final String SCENE_LIST = BASE + "/smarthome/api/scene/housescene";
    static final String DO_SCENE = BASE + "/smarthome/api/scene/executeScene";
    static final String DO_DEVICE = BASE + "/smarthome/api/device/executedevice";
    static final String GET_SENSOR = BASE + "/smarthome/api/device/sensordata";

    /**
     * Created at class load; the private constructor keeps it the sole instance.
     */
    private static HuaJiHttp instance = new HuaJiHttp();

    /**
     * Set only by a successful scene-list reply; null before the first one.
     */
    private List<SceneModeItem> currentScenes;

    public List<SceneModeItem> getCurrentScenes() {
        return currentScenes;
    }

    private HuaJiHttp() {

    }

    public static HuaJiHttp getInstance() {
        return instance;
    }

    public void login(String username, String password, ILoginView loginView) {
        login(username, password, "CN", loginView);
    }

    public void login(String username, String password, String language, ILoginView loginView) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // sign carries the same value as username.
        params.put("sign", username);
        params.put("language", language);
        OkhttpUtil.okHttpPost(LOGIN, params, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                // Transport failures give a fixed message instead of the exception text.
                loginView.onLoginFail("请求失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtil.logd(this, "登录信息返回成功:" + response);
                // Any reply body is parsed as Result, and the branch depends solely on retCode.
                Result result = GsonUtil.fromJson(response, Result.class);
                if (result.getRetCode() == 0) {
                    loginView.onLoginSuccess(result);
                } else {
                    loginView.onLoginFail(result.getRetMsg());
                }
            }
        });
    }

    public void getSceneList(String token, IGetSceneView sceneView) {
        getSceneList(token, "CN", sceneView);
    }

    public void getSceneList(String token, String language, IGetSceneView sceneView) {
        Map<String, String> params = new HashMap<>();
        params.put("operatorToken", token);
        params.put("language", language);
        OkhttpUtil.okHttpPost(SCENE_LIST, params, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                sceneView.onFail(3, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtil.logd(this, "获取场景列表成功:" + response);
                Result result = GsonUtil.fromJson(response, Result.class);
                if (result.getRetCode() == 0) {
                    // The callback runs before the cache is updated, so getCurrentScenes called
                    // inside it still returns the previous list.
                    sceneView.onGetSceneSuccess(result.getScenelist());
                    currentScenes = result.getScenelist();
                } else {
                    sceneView.onFail(3, result.getRetMsg());
                }
            }
        });
    }

    public void doScene(String sceneId, String token, IDoScene doScene) {
        doScene(sceneId, token, "CN", doScene);
    }

    public void doScene(String sceneId, String token, String language, IDoScene doScene) {
        Map<String, String> params = new HashMap<>();
        // sceneId is sent as text; the fragment converts the numeric id before calling.
        params.put("sceneId", sceneId);
        params.put("operatorToken", token);
        params.put("language", language);
        OkhttpUtil.okHttpPost(DO_SCENE, params, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                doScene.onFail(2, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // Same Result shape and retCode test as login; success carries no data.
                LogUtil.logd(this, "执行设备接口返回成功:" + response);
                Result result = GsonUtil.fromJson(response, Result.class);
                if (result.getRetCode() == 0) {
                    doScene.onDoSceneSuccess();
                } else {
                    doScene.onFail(2, result.getRetMsg());
                }
            }
        });
    }

    public void doDevice(String deviceCode, String deviceType, String instruction, String token, IDoDevice doDevice) {
        doDevice(deviceCode, deviceType, instruction, token, "CN", doDevice);
    }

    public void doDevice(String deviceCode, String deviceType, String instruction, String token, String language, IDoDevice doDevice) {
        Map<String, String> params = new HashMap<>();
        // The device code goes under key device and its type under key type.
        params.put("device", deviceCode);
        params.put("operatorToken", token);
        params.put("type", deviceType);
        params.put("instruction", instruction);
        params.put("language", language);
        OkhttpUtil.okHttpPost(DO_DEVICE, params, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                doDevice.onFail(1, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtil.logd(this, "执行设备接口返回成功:" + response);
                Result result = GsonUtil.fromJson(response, Result.class);
                if (result.getRetCode() == 0) {
                    doDevice.onDoDeviceSuccess();
                } else {
                    doDevice.onFail(1, result.getRetMsg());
                }
            }
        });
    }

    /**
     * Values for the act field; the fragment requests HUMITURE.
     */
    public static class SensorType {
        public static final String PM25 = "pm";
        public static final String HUMITURE = "humiture";
    }

    /**
     * actType selects what to read; pass a SensorType constant.
     */
    public void getSensorData(String actType, String token, IGetSensorView doSensor) {
        getSensorData(actType, token, "CN", doSensor);
    }

    public void getSensorData(String actType, String token, String language, IGetSensorView doSensor) {
        Map<String, String> params = new HashMap<>();
        params.put("act", actType); //获取数据类型 humiture:温湿度 pm:PM2.5
        params.put("operatorToken", token);
        params.put("language", language);
        OkhttpUtil.okHttpPost(GET_SENSOR, params, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                doSensor.onFail(4, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtil.logd(this, "执行设备接口返回成功:" + response);
                // Sensor replies parse into their own Sensor type, which carries retCode and
                // retMsg like Result.
                Sensor sensor = GsonUtil.fromJson(response, Sensor.class);
                if (sensor.getRetCode() == 0) {
                    // The pm25 flag is false only when this field is exactly the empty string; a
                    // null value also sets it true.
                    if (!"".equals(sensor.getInfo().get_$Pm25196())) {
                        sensor.setPm25(true);
                    } else {
                        sensor.setPm25(false);
                    }
                    doSensor.onGetSensorSuccess(sensor);
                } else {
                    // Unlike the other requests, this failure uses the three-argument onFail so
                    // the caller also receives the server's code.
                    doSensor.onFail(4, sensor.getRetMsg(), sensor.getRetCode());
                }
            }
        });
    }
}
