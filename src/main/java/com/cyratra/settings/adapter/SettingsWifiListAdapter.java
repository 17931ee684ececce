/*
 * A Wi-Fi network list adapter built on raw scan results. Each row gets a signal-strength icon,
 * chosen by security type and RSSI band, and a status line, chosen by asking WIFIUtils whether the
 * network is saved and whether Wi-Fi is connected. notifyView swaps in fresh scan and saved-config
 * lists. setWifiConnectState also records the network the user picked and a state message, and
 * both values shape the status branches of setDate. Every update resets the item count from the
 * new scan list before it calls notifyDataSetChanged.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.settings.settingsUtils.WIFIUtils;

import java.util.List;

public class SettingsWifiListAdapter extends RecyclerViewBaseAdapter {

	private List<ScanResult> wifiList;
	private List<WifiConfiguration> mSaveWifiConList;
	/**
	 * An empty string means no state message has been reported. A non-empty value sends the
	 * matching network's row down the failure branches.
	 */
	private String mState = "";// Wifi连接状态
	/**
	 * The SSID of the network last picked, compared as the bare SSID without quotes.
	 */
	private String updateWifiName = "";// 连接WifiName

	/**
	 * Five strength tiers, with index 0 for the strongest band (0 to -50 dBm) and index 4 for
	 * anything outside 0 to -100. The lock and unlock arrays must stay the same length and order.
	 */
	private int[] wifiLockIcon = { R.mipmap.wifi_lock_04, R.mipmap.wifi_lock_03, R.mipmap.wifi_lock_02, R.mipmap.wifi_lock_01,
			R.mipmap.wifi_lock_00 };
	private int[] wifiUnLockIcon = { R.mipmap.wifi_unlock_04, R.mipmap.wifi_unlock_03, R.mipmap.wifi_unlock_02,
			R.mipmap.wifi_unlock_01, R.mipmap.wifi_unlock_00 };

	private Context mContext;
	private WIFIUtils mWIFIUtils;
	private String[] array;

	public SettingsWifiListAdapter(List<ScanResult> wifiList, List<WifiConfiguration> mSaveWifiConList, WIFIUtils mWIFIUtils,
			Context mContext) {
		this.wifiList = wifiList;
		this.mContext = mContext;
		this.mSaveWifiConList = mSaveWifiConList;
		this.mWIFIUtils = mWIFIUtils;
		setItemCount(wifiList.size());
		array = WIFIUtils.getInstance().getEncryptionmethod();
	}

	public void notifyView(List<ScanResult> wifiList, List<WifiConfiguration> mSaveWifiConList) {
		this.wifiList = wifiList;
		this.mSaveWifiConList = mSaveWifiConList;
		setItemCount(wifiList.size());
		this.notifyDataSetChanged();
	}

	/**
	 * Unlike notifyView, this call also stores the picked SSID and the state message, and these
	 * persist into every later redraw until they are set again.
	 */
	public void setWifiConnectState(List<ScanResult> wifiList, List<WifiConfiguration> mSaveWifiConList, String updateWifiName,
			String mState) {
		this.wifiList = wifiList;
		this.mSaveWifiConList = mSaveWifiConList;
		setItemCount(wifiList.size());
		this.mState = mState;
		this.updateWifiName = updateWifiName;
		this.notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.settings_wifi_list_item, null);

		return new ViewHoler(view);
	}

	public class ViewHoler extends RecyclerViewBaseAdapter.ViewHolder {
		private TextView tv_wifi_name;
		private TextView tv_wifi_connect_status;
		private ImageView iv_wifi_level;

		public ViewHoler(View itemView) {
			super(itemView);
			tv_wifi_name = (TextView) itemView.findViewById(R.id.tv_wifi_name);
			tv_wifi_connect_status = (TextView) itemView.findViewById(R.id.tv_wifi_status);
			iv_wifi_level = (ImageView) itemView.findViewById(R.id.wifi_icon);
		}

		@Override
		public void setDate(int position) {
			super.setDate(position);
			// Guards only against a null list. A position past the end of the list still throws.
			if (null == wifiList) {
				return;
			}
			ScanResult scanResult = wifiList.get(position);
			int level = scanResult.level;
			// "WPA", "wpa" and "WEP" all select the lock icons, and any other capability string
			// selects the unlock icons. For example, level -65 falls in the second band and gives
			// index 1.
			if (scanResult.capabilities.contains("WPA")) {
				if (level <= 0 && level >= -50) {
					iv_wifi_level.setImageResource(wifiLockIcon[0]);
				} else if (level < -50 && level >= -70) {
					iv_wifi_level.setImageResource(wifiLockIcon[1]);
				} else if (level < -70 && level >= -80) {
					iv_wifi_level.setImageResource(wifiLockIcon[2]);
				} else if (level < -80 && level >= -100) {
					iv_wifi_level.setImageResource(wifiLockIcon[3]);
				} else {
					// Reached for a positive level or one below -100.
					iv_wifi_level.setImageResource(wifiLockIcon[4]);
				}

			} else if (scanResult.capabilities.contains("wpa")) {
				if (level <= 0 && level >= -50) {
					iv_wifi_level.setImageResource(wifiLockIcon[0]);
				} else if (level < -50 && level >= -70) {
					iv_wifi_level.setImageResource(wifiLockIcon[1]);
				} else if (level < -70 && level >= -80) {
					iv_wifi_level.setImageResource(wifiLockIcon[2]);
				} else if (level < -80 && level >= -100) {
					iv_wifi_level.setImageResource(wifiLockIcon[3]);
				} else {
					iv_wifi_level.setImageResource(wifiLockIcon[4]);
				}

			} else if (scanResult.capabilities.contains("WEP")) {
				if (level <= 0 && level >= -50) {
					iv_wifi_level.setImageResource(wifiLockIcon[0]);
				} else if (level < -50 && level >= -70) {
					iv_wifi_level.setImageResource(wifiLockIcon[1]);
				} else if (level < -70 && level >= -80) {
					iv_wifi_level.setImageResource(wifiLockIcon[2]);
				} else if (level < -80 && level >= -100) {
					iv_wifi_level.setImageResource(wifiLockIcon[3]);
				} else {
					iv_wifi_level.setImageResource(wifiLockIcon[4]);
				}
			} else {
				if (level <= 0 && level >= -50) {
					iv_wifi_level.setImageResource(wifiUnLockIcon[0]);
				} else if (level < -50 && level >= -70) {
					iv_wifi_level.setImageResource(wifiUnLockIcon[1]);
				} else if (level < -70 && level >= -80) {
					iv_wifi_level.setImageResource(wifiUnLockIcon[2]);
				} else if (level < -80 && level >= -100) {
					iv_wifi_level.setImageResource(wifiUnLockIcon[3]);
				} else {
					iv_wifi_level.setImageResource(wifiUnLockIcon[4]);
				}
			}

			// Only saved networks go through the status logic. Unsaved rows get an empty status
			// and white text.
			if (mWIFIUtils.isSaveConfig(scanResult)) {
				//先获取当前连接的WifiName
				String wifiName = mWIFIUtils.getWIFIName();
				String name = scanResult.SSID;
				tv_wifi_name.setTextColor(mContext.getResources().getColor(R.color.white));
				tv_wifi_connect_status.setText(R.string.wifi_config_save);

				// 判断wifi是否连接成功
				if (!mWIFIUtils.getWIFIState()) {
					// 判断wifi连接是否失败
					if (!TextUtils.isEmpty(mState)) {
						//判断是否是当前点击的wifi
						if (!TextUtils.isEmpty(updateWifiName) && name.equals(updateWifiName)) {
							tv_wifi_name.setTextColor(mContext.getResources().getColor(R.color.white));
							mWIFIUtils.initConfig();
							tv_wifi_connect_status.setText(mState);
						}
					} else {
						tv_wifi_name.setTextColor(mContext.getResources().getColor(R.color.white));
						tv_wifi_connect_status.setText(R.string.wifi_config_save);
						mWIFIUtils.initConfig();
					}
				} else {
					//成功
					//判断当前的WifiName和点击的wifi是否是相同
					if (wifiName.equals("\"" + name + "\"")) {
						tv_wifi_connect_status.setText(R.string.wifi_connect);
						tv_wifi_name.setTextColor(mContext.getResources().getColor(R.color.settings_text_click_color));
						mWIFIUtils.initConfig();
					} else {
						//判断wifi连接是否失败
						if (!TextUtils.isEmpty(mState)) {
							//判断是否是当前点击的wifi
							if (!TextUtils.isEmpty(updateWifiName) && name.equals(updateWifiName)) {
								tv_wifi_name.setTextColor(mContext.getResources().getColor(R.color.white));
								mWIFIUtils.initConfig();
								tv_wifi_connect_status.setText(mState);
							}
						} else {
							tv_wifi_name.setTextColor(mContext.getResources().getColor(R.color.white));
							tv_wifi_connect_status.setText(R.string.wifi_config_save);
							mWIFIUtils.initConfig();
						}
					}
				}
			} else {
				tv_wifi_connect_status.setText("");
				tv_wifi_name.setTextColor(mContext.getResources().getColor(R.color.white));
			}
			// This runs after all the branches above, so the name view always ends up holding the
			// SSID.
			tv_wifi_name.setText(scanResult.SSID);
		}
	}

}
