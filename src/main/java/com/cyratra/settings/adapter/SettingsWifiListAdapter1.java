/*
 * A Wi-Fi list adapter that renders already-prepared CustomWifiScanResult entries, so each row
 * takes its status text, connection flag, saved flag and icon id straight from the entry. The
 * constructor or notifyView sets the list and the item count, and setDate only turns each entry's
 * fields into views, with no Wi-Fi queries of its own.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.settings.bean.CustomWifiScanResult;

import java.util.List;

public class SettingsWifiListAdapter1 extends RecyclerViewBaseAdapter {

	private Context mContext;
	private List<CustomWifiScanResult> mCustomWifiList;

	public SettingsWifiListAdapter1(Context context, List<CustomWifiScanResult> list) {
		this.mContext = context;
		this.mCustomWifiList = list;
		// The count is captured here and refreshed only through notifyView.
		setItemCount(mCustomWifiList.size());
	}

	public void notifyView(List<CustomWifiScanResult> list) {
		this.mCustomWifiList = list;
		setItemCount(mCustomWifiList.size());
		this.notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.settings_wifi_list_item, null);

		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
		private TextView tv_wifi_name;
		private TextView tv_wifi_connect_status;
		private ImageView iv_wifi_level;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_wifi_name = (TextView) itemView.findViewById(R.id.tv_wifi_name);
			tv_wifi_connect_status = (TextView) itemView.findViewById(R.id.tv_wifi_status);
			iv_wifi_level = (ImageView) itemView.findViewById(R.id.wifi_icon);
		}

		@Override
		public void setDate(int position) {
			super.setDate(position);
			CustomWifiScanResult result = mCustomWifiList.get(position);
			// The entry's own message is set first, and the checks below may override it.
			tv_wifi_connect_status.setText(result.getStateMessage());
			// A connected network gets the highlight color and every other network gets white.
			if (result.isConnected()) {
				tv_wifi_name.setTextColor(mContext.getResources().getColor(R.color.settings_text_click_color));
			} else {
				tv_wifi_name.setTextColor(mContext.getResources().getColor(R.color.white));
			}
			tv_wifi_name.setText(result.getmScanResult().SSID);
			// The saved-config text replaces the status only when the entry has no message of its
			// own.
			if (result.isSaveConfig() && TextUtils.isEmpty(result.getStateMessage())) {
				tv_wifi_connect_status.setText(R.string.wifi_config_save);
			}
			// This check comes last, so the connected text wins over both the message and the
			// saved text.
			if (result.isConnected()) {
				tv_wifi_connect_status.setText(R.string.wifi_connect);
			}
			// The icon resource id is taken directly from the entry.
			iv_wifi_level.setImageResource(result.getImageViewid());
		}

	}
}
