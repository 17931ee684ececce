/*
 * Dialog that lists the remote devices marked as link-controlled and lets the user tick which ones
 * should receive this device's RTSP stream. Ticks are not applied right away: the adapter's
 * checked-change listener records them in pending add and remove sets. OK starts or stops
 * streaming on each pending device, then runs or stops the RtspServer depending on whether any
 * listed device is shared. Cancel discards the pending sets. The device list is rebuilt from
 * RemoteDeviceManager on every notifyDataSetChanged, and the volume keys adjust the music stream
 * while the dialog is focused.
 */
package com.cyratra.music.module.rtspclient;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.module.rtspclient.client.RDevice;
import com.cyratra.music.module.rtspclient.client.RemoteDeviceManager;

import java.util.Vector;

public class DeviceListDialog extends AlertDialog{
    private Button ok;		//ok按钮
    private Button cancel;	//取消按钮
    private DeviceAdapter adapter;
    private AudioManager audio;
    private ListView device_list;

    public DeviceListDialog(Context context, int theme) {
        super(context, theme);
        // Kept for onKeyDown, which adjusts the music stream directly.
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_device);
        // Views and the adapter exist only after onCreate, which AlertDialog runs during the first
        // show, so adapter is null until then.
        initView();
    }

    private void initView() {
        ok = (Button)findViewById(R.id.ok);
        cancel = (Button)findViewById(R.id.cancel);
        device_list = (ListView)findViewById(R.id.device_list);

        adapter = new DeviceAdapter();
        device_list.setAdapter(adapter);

        device_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling the row's checkbox fires the adapter's checkListener, so tapping a row
                // records the change the same way as ticking the box itself.
                IndexCheckBox c = (IndexCheckBox)view.findViewById(R.id.device_selected);
                if(c.isChecked())
                    c.setChecked(false);
                else
                    c.setChecked(true);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the pending sets means ticks made in this session never reach any
                // device.
                adapter.clearTmpSharedDevices();
                DeviceListDialog.this.cancel();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the pending ticks and recomputes the server state before the dialog
                // closes.
                adapter.changeSharedDevices();
                adapter.clearTmpSharedDevices();
                DeviceListDialog.this.cancel();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any way of closing the dialog discards ticks that were not applied.
        adapter.clearTmpSharedDevices();
    }

    /**
     * show comes first because it triggers onCreate, which builds the adapter; the refresh and
     * fixed placement follow on the now-existing window.
     */
    public void showStyle(View.OnClickListener listener) {
        show();
        adapter.notifyDataSetChanged();
        setMainStyle(this);
    }

    /**
     * Fixed pixel size with a top-left anchored offset; a touch outside cancels the dialog without
     * calling the Cancel button's handler.
     */
    private void setMainStyle(AlertDialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.width = 255;
        wmlp.height = 430;
        wmlp.gravity = Gravity.TOP | Gravity.LEFT;
        wmlp.x = 655;
        wmlp.y = 70;
        window.setAttributes(wmlp);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class DeviceAdapter extends BaseAdapter {
        /**
         * Maps the box back to its device through the IndexCheckBox position and moves the device
         * between the pending sets. Example: ticking then unticking the same row adds the device
         * to tmpAddDevices, removes it again, and leaves it in tmpRemoveDevices.
         */
        CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RDevice d = linkedDevices.get(((IndexCheckBox)buttonView).getPosition());
                if(isChecked) {
                    tmpAddDevices.add(d);
                    tmpRemoveDevices.remove(d);
                }else {
                    tmpAddDevices.remove(d);
                    tmpRemoveDevices.add(d);
                }
            }
        };

        /**
         * Pending changes, filled by checkListener and emptied only by clearTmpSharedDevices.
         */
        Vector<RDevice> tmpAddDevices = new Vector<>();
        Vector<RDevice> tmpRemoveDevices = new Vector<>();

        public DeviceAdapter() {
            // Field initializers run before this body, so linkedDevices already exists here and
            // getCount works on the first layout.
            getLinkedDevices();
        }

        @Override
        public int getCount() {
            return linkedDevices.size();
        }

        @Override
        public Object getItem(int position) {
            return linkedDevices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are inflated once and reused, with their children cached in a ViewHolder tag
            // to avoid repeated findViewById calls.
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.device_item, parent, false);
                ViewHolder vh = new ViewHolder();
                vh.name = (TextView) convertView.findViewById(R.id.device_info);
                vh.isChecked = (IndexCheckBox)convertView.findViewById(R.id.device_selected);
                convertView.setTag(vh);
            }

            ViewHolder vh = (ViewHolder)convertView.getTag();
            RDevice d = linkedDevices.get(position);
            vh.name.setText(d.mStatus.mName);

            // The box shows the device's current shared state from mStatus, not the pending sets.
            vh.isChecked.setOnCheckedChangeListener(null);
            if(d.mStatus.mIshared)
                vh.isChecked.setChecked(true);
            else
                vh.isChecked.setChecked(false);
            // The position lets checkListener find the device for this row.
            vh.isChecked.setPosition(position);
            vh.isChecked.setOnCheckedChangeListener(checkListener);

            return convertView;
        }

        class ViewHolder {
            TextView name;
            IndexCheckBox isChecked;
        }

        /**
         * Pending adds start streaming to the server's address and pending removes stop it; the
         * loop below then runs the server only if some listed device reports mIshared.
         */
        private void changeSharedDevices() {
            for (RDevice d: tmpAddDevices) {
                d.doStartRTSP(RtspServer.getInstance().getMaddr());
            }
            for (RDevice d: tmpRemoveDevices) {
                d.doStopRTSP();
            }

            boolean isShared = false;
            for (RDevice d: linkedDevices) {
                if(d.mStatus.mIshared) {
                    isShared = true;
                    break;
                }
            }

            if(isShared) {
                Log.i("test", "启动rtsp服务端");
                RtspServer.getInstance().startRun();
            }
            else {
                Log.i("test", "停止rtsp服务端");
                RtspServer.getInstance().stopRun();
            }
        }

        private void clearTmpSharedDevices() {
            tmpAddDevices.clear();
            tmpRemoveDevices.clear();
        }

        @Override
        public void notifyDataSetChanged() {
            getLinkedDevices();
            super.notifyDataSetChanged();
        }

        private Vector<RDevice> linkedDevices = new Vector<>();
        private void getLinkedDevices() {
            linkedDevices.clear();

            // Only devices whose status has mIsLinkCtrl set are kept for display.
            Vector<RDevice> devices = RemoteDeviceManager.ma.doGetDevices();
            for (RDevice d: devices) {
                if (d.mStatus.mIsLinkCtrl)
                    linkedDevices.add(d);
            }
        }
    }
}
