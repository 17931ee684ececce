/*
 * Offers four live-radio entry buttons and reacts to remote selection broadcasts. The net and
 * countries buttons open NetRadioActivity and CountryRadioActivity directly, while provinces asks
 * XMLYQueryOption for the province list and follows its progress through handler; the local button
 * has no action. An ACTION_QUERY_RADIO broadcast maps cate_position 0, 1 and 2 onto the net,
 * provinces and countries actions. A failed province load shows a dialog whose confirm button
 * repeats the query.
 */
package com.cyratra.ximalaya.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.cyratra.music.R;
import com.cyratra.ximalaya.CountryRadioActivity;
import com.cyratra.ximalaya.NetRadioActivity;
import com.cyratra.ximalaya.option.XMLYQueryOption;

public class LiveFragment extends Fragment {
    private Button local, countries, provinces, net;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private XMLYQueryOption queryOption;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the dialog before super.onCreate, so getActivity must already be attached.
        intiAlertDialog();
        queryOption = XMLYQueryOption.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_QUERY_RADIO");
        // Registered on the host activity and unregistered in onDestroy; keep the two paired.
        getActivity().registerReceiver(radioReceiver, filter);
        super.onCreate(savedInstanceState);
    }

    private void intiAlertDialog() {
        builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.ting_dialog_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setMessage(R.string.ting_dialog_message)
                .setPositiveButton(R.string.ting_dialog_sure,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Retry repeats the province query with the same handler.
                                queryOption.queryProvinces(handler);
                            }
                        });
        alertDialog = builder.create();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(radioReceiver);
        // Cancels the dialog if it is still up so it does not outlive the fragment.
        if (alertDialog.isShowing()) {
            alertDialog.cancel();
        }

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the container's layout parameters are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.ting_live_fragment3, null);
        local = (Button) view.findViewById(R.id.ting_live_local);
        countries = (Button) view.findViewById(R.id.ting_live_countries);
        provinces = (Button) view.findViewById(R.id.ting_live_provinces);
        net = (Button) view.findViewById(R.id.ting_live_net);
        progressBar = (ProgressBar) view.findViewById(R.id.ting_liveprogressBar);
        net.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides any spinner left by a province load before leaving for the next screen.
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), NetRadioActivity.class);
                startActivity(intent);
            }
        });
        countries.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), CountryRadioActivity.class);
                startActivity(intent);
            }
        });
        provinces.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike net and countries, this stays on the screen and only starts the query;
                // progress and errors come back through handler.
                queryOption.queryProvinces(handler);
            }
        });
        local.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {            	
            }
        });

        return view;
    }

    /**
     * Handles only the error, start and end codes of the province query; any other code, including
     * a success code, falls to default and is ignored here.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 省份加载出错
                case 200:
                    // Unlike the other fragments, this shows the dialog without checking
                    // attachment or visibility, only that it is not already showing.
                    if (!alertDialog.isShowing()) {
                        alertDialog.show();
                    }
                    progressBar.setVisibility(View.GONE);
                    break;
                // 开始加载
                case 300:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                // 加载结束
                case 400:
                    // Code 400 falls through into default, which only breaks.
                    progressBar.setVisibility(View.GONE);
                default:
                    break;
            }

        }
    };
    BroadcastReceiver radioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -100, which matches no case and is ignored.
            int position = intent.getIntExtra("cate_position", -100);
            switch (position) {
                case 0:
                    Intent intentNet = new Intent(getActivity(), NetRadioActivity.class);
                    startActivity(intentNet);
                    break;
                case 1:
                    queryOption.queryProvinces(handler);
                    break;
                case 2:
                    Intent intentCoun = new Intent(getActivity(), CountryRadioActivity.class);
                    startActivity(intentCoun);
                    break;
                default:
                    break;
            }
        }
    };
}
