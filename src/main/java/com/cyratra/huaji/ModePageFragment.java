/*
 * Shows a grid of scenes fetched from the HuaJi cloud together with the current temperature and
 * humidity, and runs a scene when its tile is tapped. onCreateView binds the views, wires a
 * SceneModeAdapter whose taps come back through onItemClicked, reads the saved token and fires two
 * asynchronous requests. HuaJiHttp later answers through onGetSceneSuccess, onGetSensorSuccess,
 * onDoSceneSuccess or one of the onFail overloads. The settings icon swaps HuaJiMoreDeviceFragment
 * into the device_fragment container.
 */
package com.cyratra.huaji;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.huaji.adapter.SceneModeAdapter;
import com.cyratra.huaji.entity.SceneModeItem;
import com.cyratra.huaji.entity.Sensor;
import com.cyratra.huaji.http.HuaJiHttp;
import com.cyratra.huaji.view.IDoScene;
import com.cyratra.huaji.view.IGetSceneView;
import com.cyratra.huaji.view.IGetSensorView;
import com.cyratra.launcher.fragment.HuaJiMoreDeviceFragment;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.view.CustomGridLayoutManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.utils.LogUtil;

import java.util.List;

/**
 * Acts as its own listener for clicks, adapter taps and the three HuaJiHttp callback interfaces,
 * so each request passes this as its callback.
 */
public class ModePageFragment extends Fragment implements View.OnClickListener, IGetSceneView,
        SceneModeAdapter.OnItemClickedListener, IDoScene, IGetSensorView {

    @BindView(R.id.huaji_setting)
    ImageView huajiSetting;
    @BindView(R.id.modeList)
    RecyclerView modeList;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.humidity)
    TextView humidity;
    private SceneModeAdapter sceneModeAdapter;
    private HuaJiHttp huaJiHttp;
    private SPUtil spUtil;
    /**
     * Read from preferences under huaji_token, empty when none is stored.
     */
    private String token;
    /**
     * Begun once per onCreateView and committed by the settings click.
     */
    private FragmentTransaction ft = null;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.huaji_mode_page_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        huaJiHttp = HuaJiHttp.getInstance();
        huajiSetting.setOnClickListener(this);
        modeList.setLayoutManager(new CustomGridLayoutManager(getContext(), 5));
        sceneModeAdapter = new SceneModeAdapter(getContext());
        sceneModeAdapter.setOnItemClickedListener(this);
        modeList.setAdapter(sceneModeAdapter);
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        token = spUtil.getString("huaji_token", "");
        // Both requests are asynchronous; onGetSensorSuccess null-checks its views because unbind
        // clears them if the view is destroyed first.
        huaJiHttp.getSceneList(token, this);
        huaJiHttp.getSensorData(HuaJiHttp.SensorType.HUMITURE, token, this);
        ft = getFragmentManager().beginTransaction();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the adapter's reference to this fragment, then nulls the bound views.
        sceneModeAdapter.removeListener();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the token on each resume; onItemClicked reads preferences itself instead of
        // using this field.
        token = spUtil.getString("huaji_token", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.huaji_setting:
                HuaJiMoreDeviceFragment huaJiMoreDeviceFragment = new HuaJiMoreDeviceFragment();
                // commitNow applies the swap synchronously rather than queuing it.
                ft.replace(R.id.device_fragment, huaJiMoreDeviceFragment);
                ft.commitNow();
                break;
        }
    }

    @Override
    public void onGetSceneSuccess(List<SceneModeItem> scenelist) {
        sceneModeAdapter.addAll(scenelist);
    }

    /**
     * type says which request failed: 1 device, 2 scene run, 3 scene list, 4 sensor data, and the
     * toast names that action before the message; any other value shows nothing.
     */
    @Override
    public void onFail(int type, String erroMsg) {
        switch (type) {
            case 1:
                UITools.showToast(MusicApplication.getInstance(), "执行设备失败,错误信息:" + erroMsg);
                break;
            case 2:
                UITools.showToast(MusicApplication.getInstance(), "执行场景失败,错误信息:" + erroMsg);
                break;
            case 3:
                UITools.showToast(MusicApplication.getInstance(), "获取场景失败,错误信息:" + erroMsg);
                break;
            case 4:
                UITools.showToast(MusicApplication.getInstance(), "获取传感器数据失败,错误信息:" + erroMsg);
                break;
        }
    }

    @Override
    public void onItemClicked(SceneModeItem item, int po) {
        LogUtil.logd(this, "onItemClicked:" + item.getSceneName());
        // The numeric scene id is sent as text and the token is read fresh from preferences; the
        // answer arrives at onDoSceneSuccess or onFail with type 2.
        huaJiHttp.doScene(String.valueOf(item.getSceneId()), SPUtil.getIntance(MusicApplication.getInstance()).getString("huaji_token"), this);
    }

    @Override
    public void onDoSceneSuccess() {
        UITools.showToast(MusicApplication.getInstance(), R.string.do_scence_success);
    }

    /**
     * Used when the sensor endpoint answers with a nonzero code; it shows the server's message
     * alone, ignoring type and code.
     */
    @Override
    public void onFail(int type, String erroMsg, int code) {
        UITools.showToast(getContext(), erroMsg);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onGetSensorSuccess(Sensor sensor) {
        if (temperature != null) {
            // Readings arrive as hundredths: a raw 2534 becomes 25.34 and is shown as "25.34℃".
            float temp = (float) sensor.getInfo().getTemperature() / 100;
            Log.d("ModePageFragment", "onGetSensorSuccess: [temp]" + temp);
            temperature.setText(String.format("%.2f℃", temp));
        }
        if (humidity != null) {
            float humidityInt = (float) sensor.getInfo().getHumidity() / 100;
            Log.d("ModePageFragment", "onGetSensorSuccess: [humidityInt]" + humidityInt);
            // %% prints a literal percent sign, so a raw 4580 shows as "45.80%".
            humidity.setText(String.format("%.2f%%", humidityInt));
        }
    }
}
