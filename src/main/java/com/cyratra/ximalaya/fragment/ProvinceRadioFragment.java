/*
 * Shows a list of radio stations for one province and opens the player activity when one is
 * picked. The province name and code come from the fragment arguments and are passed to
 * XMLYQueryOption.queryRadios along with the handler below. Each result arrives as a message whose
 * what value decides the branch: it toggles pull-to-load, stops the list's refresh or load
 * animation, offers a retry dialog, or shows the loaded radios. The chosen radio and its icon are
 * handed to the player through the shared XMLYSource singleton, not through the Intent.
 */
package com.cyratra.ximalaya.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.cyratra.music.R;
import com.cyratra.ximalaya.TingRadioPlayActivity;
import com.cyratra.ximalaya.adapter.RadioAdapter;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.option.XMLYQueryOption;
import com.cyratra.ximalaya.view.XListView;

import java.util.List;

public class ProvinceRadioFragment extends Fragment implements XListView.IXListViewListener {

	private XMLYSource xmlySource;
	private XMLYQueryOption queryOption;

	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;

	private String provinceCode;
	private String provinceName;
	/** 2 province radios (default); 1 country and 3 net radios when a radio screen passes radio_type. */
	private int radioType;

	private XListView xListView;
	private List<Radio> listRadio;
	private RadioAdapter adapter;

	public ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both arguments must have been set by whoever created this fragment, because
		// getArguments() is used without a null check.
		provinceCode = getArguments().getString("province_code");
		provinceName = getArguments().getString("province_name");
		radioType = getArguments().getInt("radio_type", 2);
		Log.d("RADIO","电台名："+provinceName);
		
		xmlySource = XMLYSource.getInstance();
		queryOption = XMLYQueryOption.getInstance();

		initAlertDialog();
		super.onCreate(savedInstanceState);
	}

	private void initAlertDialog() {
		builder = new AlertDialog.Builder(getActivity());
		builder.setNegativeButton(R.string.ting_dialog_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.setMessage(R.string.ting_dialog_message)
				.setPositiveButton(R.string.ting_dialog_sure,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The retry runs the same query with the same province, so results
								// come back through the same handler branches as the first load.
								queryOption.queryRadios(handler,
										radioType,
										provinceName, provinceCode);
							}
						});

		alertDialog = builder.create();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ting_xlistview_layout,
				container, false);

		progressBar = (ProgressBar) view
				.findViewById(R.id.ting_album_progressBar);

		xListView = (XListView) view.findViewById(R.id.album_xlistview);
		// Pull-to-load stays off until a result turns it on, so no load-more can start before the
		// first query answers.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Subtracting one maps list position 1 to listRadio index 0, whereas
						// onRemoteItemClick indexes without this shift.
						Radio radio = listRadio.get(position - 1);
						
						// The player activity reads its radio and cover from the XMLYSource
						// singleton, so both must be set before startActivity.
						xmlySource.curRadio = radio;
						xmlySource.cover = adapter.getPositionIcon(position);
						Intent intent = new Intent(getActivity(),TingRadioPlayActivity.class);
						startActivity(intent);
					}
				});

		// The first query starts only here, after progressBar and xListView are assigned, because
		// the handler uses both.
		queryOption.queryRadios(handler, radioType,
				provinceName, provinceCode);
		return view;
	}

	@Override
	public void onDestroy() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		// Clearing the field makes the 200 branch skip the dialog if a late result arrives after
		// destruction.
		alertDialog = null;
		super.onDestroy();
	}

	// Result codes posted by XMLYQueryOption.queryRadios
	private Handler handler = new Handler(Looper.getMainLooper()) {
		// The handler is bound to the main looper, so these UI updates run on the UI thread
		// whichever thread posts the result.
		public void handleMessage(android.os.Message msg) {
			progressBar.setVisibility(View.GONE);
			switch (msg.what) {
			case 600:
				xListView.setPullLoadEnable(false);
				progressBar.setVisibility(View.GONE);
				break;
			case 700:
				xListView.setPullLoadEnable(true);
				progressBar.setVisibility(View.GONE);
				break;
			case 200:
				onLoad();
				// The retry dialog appears only while the fragment is attached and visible to the
				// user, and never twice at once.
				if (getActivity() != null && getUserVisibleHint() && alertDialog != null && !alertDialog.isShowing()) {
					alertDialog.show();
				}
				progressBar.setVisibility(View.GONE);
				break;

			case 500:
				onLoad();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				} else {
					// The first success builds the adapter from the list stored under
					// provinceName. Later successes only notify, so new rows must already be in
					// the data the adapter holds.
					listRadio = xmlySource.mapRadio.get(provinceName);
					adapter = new RadioAdapter(listRadio, xListView);
					xListView.setAdapter(adapter);
					xListView.setPullLoadEnable(true);
				}
				progressBar.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};
	

	@Override
	public void onRefresh() {
	}

	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// Turning pull-load off first stops repeated pulls from sending overlapping queries until
		// a result turns it back on.
		xListView.setPullLoadEnable(false);
		queryOption.queryRadios(handler, radioType,
				provinceName, provinceCode);
	}

	public void onRemoteItemClick(int position) {
		// Out-of-range or early calls are ignored. Unlike a tap, this path leaves xmlySource.cover
		// unchanged.
		if (listRadio == null || position < 0 || position >= listRadio.size()) {
			return;
		}
		Radio radio = listRadio.get(position);
		xmlySource.curRadio = radio;
		Intent intent = new Intent(getActivity(),TingRadioPlayActivity.class);
		startActivity(intent);
	}
}
