/*
 * Lets the user pick an RS485 baud rate from a list, then saves the choice, announces it and
 * restarts the device once the user confirms. onCreate inflates the layout, binds the views and
 * then calls init, which fills the RecyclerView from the baud_rates int array through a
 * ShowBaudRateValue adapter. Cancel only closes the screen with its transition. Confirm opens a
 * HintSelectDialog. Its confirm callback reads the adapter's selected position, stores it in
 * SPUtil, broadcasts it and runs a reboot command.
 */
package com.cyratra.settings.newSetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.newSetting.adapter.ShowBaudRateValue;
import com.cyratra.settings.newSetting.dialog.HintSelectDialog;

import java.io.IOException;

public class SelectRs485BaudRate extends AppCompatActivity {
    private static final String TAG = SelectRs485BaudRate.class.getName();
    /**
     * Broadcast action sent by sendBaudrateChanged; the int value travels as an extra under
     * BAUDTATE_VALUE_KEY.
     */
    public static final String ACTION_BAUDTATE_CHANGED = "action_baudtate_changed";
    public static final String BAUDTATE_VALUE_KEY = "baudrate";
    @BindView(R.id.baud_rate_cancel)
    Button baudRateCancel;
    @BindView(R.id.baud_rate_confirm)
    Button baudRateConfirm;
    @BindView(R.id.select_baud_rate_title)
    LinearLayout selectBaudRateTitle;
    @BindView(R.id.show_baud_rate_value)
    RecyclerView showBaudRateValue;
    private SPUtil spUtil;
    private ShowBaudRateValue baudRateValueAdapter;
    /**
     * Loaded from R.array.baud_rates in init and handed to the adapter in the same order.
     */
    private int[] baudRates;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_rs485_baud_rate);
        // Binding has to happen before init, because init dereferences showBaudRateValue.
        ButterKnife.bind(this);
        getWindow().setEnterTransition(new Slide().setDuration(200));
        init();
    }

    public void init() {
        spUtil = SPUtil.getIntance(this);
        showBaudRateValue.setLayoutManager(new LinearLayoutManager(this));
        showBaudRateValue.setItemAnimator(new DefaultItemAnimator());
        baudRates = getResources().getIntArray(R.array.baud_rates);
        baudRateValueAdapter = new ShowBaudRateValue(this, baudRates);
        showBaudRateValue.setAdapter(baudRateValueAdapter);
    }

    /**
     * The view binding sends clicks from both buttons here; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.baud_rate_cancel:
                finishAfterTransition();
                break;
            case R.id.baud_rate_confirm:
                HintSelectDialog hintSelectDialog = new HintSelectDialog(this, new HintSelectDialog.HintSelectListener() {
                    @Override
                    public void onHintSelectConfirm() {
                        int selectedPosition = baudRateValueAdapter.getSelectedPosition();
                        // What gets stored and broadcast is the adapter position exactly as
                        // getSelectedPosition returns it.
                        int selectedBaudRate = selectedPosition;
                        Log.d(TAG, "onClick: selectedBaudRate = " + selectedBaudRate);
                        // Stored under iot_485_baudrate before the broadcast goes out and before
                        // the reboot command runs.
                        spUtil.put("iot_485_baudrate", selectedBaudRate);
                        sendBaudrateChanged(selectedBaudRate);
                        //设置后重启设备
                        try {
                            // If the command fails to start, the user is told and the activity
                            // stays open.
                            Runtime.getRuntime().exec("reboot");
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(SelectRs485BaudRate.this, "设备重启失败", Toast.LENGTH_LONG).show();
                            return;
                        }

                        finishAfterTransition();
                    }

                    // Declining changes nothing: no value is stored, nothing is broadcast and the
                    // screen stays open.
                    @Override
                    public void onHintSelectCancel() {

                    }
                });
                hintSelectDialog.showDialog(getString(R.string.hint), getString(R.string.modify_baud_rate_hint));
                break;
        }
    }

    /**
     * Sent from the application instance rather than from this activity, with the value under the
     * shared extra key.
     */
    private void sendBaudrateChanged(int baudrate) {
        Intent intent = new Intent(ACTION_BAUDTATE_CHANGED);
        intent.putExtra(BAUDTATE_VALUE_KEY, baudrate);
        MusicApplication.getInstance().sendBroadcast(intent);
    }
}
