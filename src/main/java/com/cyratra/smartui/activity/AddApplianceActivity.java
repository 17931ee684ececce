/*
 * Screen that searches for appliances over the link type named in the launching intent, shows each
 * result batch in a four-column grid, and saves the ones the user ticked. Discovery is requested
 * from ApplianceViewModel, once for SDK or on a repeating timer for TCP. Results come back as
 * SmartMessageEvent objects on the view model's LiveData and are pushed into the adapter as a
 * diff. On confirm, the checked appliances go to ApplianceRepo and an event is posted on the
 * default EventBus.
 */
package com.cyratra.smartui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.reflect.TypeToken;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.adapter.ApplianceDiffCallback;
import com.cyratra.smartui.adapter.TCPSearchListAdapter;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.smartui.view.CircleWaveView;
import com.cyratra.smartui.viewmodel.ApplianceViewModel;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;
import com.cyratra.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AddApplianceActivity extends AppCompatActivity {

    /**
     * Intent extra key whose value must be the exact name of a LinkType constant. LinkType.valueOf
     * throws IllegalArgumentException for an unknown name and NullPointerException when the extra
     * is missing.
     */
    public static final String TYPE_KEY = "TYPE_KEY";
    private static final String TAG = AddApplianceActivity.class.getName();
    CircleWaveView mSearchView;
    RecyclerView mSearchDevice;
    private LinkType linkType;
    private ViewModelProvider viewModelProvider;
    private Intent intent;
    private Unbinder unbinder;
    private ApplianceViewModel applianceViewModel;
    private TCPSearchListAdapter tcpSearchListAdapter;
    /**
     * Used only for TCP polling; it is created with the activity and cancelled in onDestroy, so
     * one instance serves the whole screen.
     */
    private Timer timer = new Timer();
    private ApplianceRepo applianceRepo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_tcp_activity);
        applianceRepo = ApplianceRepo.getInstance();
        intent = getIntent();

        linkType = LinkType.valueOf(intent.getStringExtra(TYPE_KEY));
        // Must follow setContentView, because the binding looks views up in the window's decor
        // view, and must precede the first use of mSearchView just below.
        unbinder = ButterKnife.bind(this);
        mSearchView.setVisibility(View.VISIBLE);
        mSearchView.setColor(getResources().getColor(R.color.radio_text_select_color));

        // The AndroidViewModelFactory gives ApplianceViewModel the Application. Scoping the
        // provider to this activity means a configuration change gets the same view model back.
        viewModelProvider = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()));
        applianceViewModel = viewModelProvider.get(ApplianceViewModel.class);

        tcpSearchListAdapter = new TCPSearchListAdapter();
        // With no item animator, diff updates redraw rows directly instead of animating moves and
        // changes.
        mSearchDevice.setItemAnimator(null);
        mSearchDevice.setLayoutManager(new GridLayoutManager(this, 4));
        mSearchDevice.setAdapter(tcpSearchListAdapter);
        // Tied to this activity's lifecycle, so events reach handlerMessageEvent only while the
        // screen is active. Discovery starts after this so the first results have an observer.
        applianceViewModel.getSmartMessageEventLiveData().observe(this, this::handlerMessageEvent);
        discoverAppliance();
    }

    public void onAddConfirm() {
        List<Appliance> datasList = this.tcpSearchListAdapter.getData();
        // Only appliances the user ticked are kept. For example, 5 rows with 2 checked give a list
        // of 2.
        List<Appliance> datas = Stream.of(datasList).filter(Appliance::isChecked).collect(Collectors.toList());
        LogUtil.loge(this, TAG, "AddConfirm:" + datas.size());
        // With nothing checked, nothing is saved or posted and the screen just closes.
        if (datas.size() != 0) {
            SmartMessageEvent smartMessageEvent = SmartMessageEvent.obtainMessage();
            smartMessageEvent.what = 3;
            // Saving before posting means any subscriber that reloads from the repository when it
            // gets the event will already find the new rows.
            applianceRepo.saveInTx(datas);
            EventBus.getDefault().post(smartMessageEvent);
        }
        this.finish();
    }

    private void discoverAppliance() {
        switch (linkType) {
            case SDK:
                applianceViewModel.discoverAppliances(LinkType.SDK);
                break;
            case TCP:
                // Polls for TCP appliances every 5000 ms, and the first poll also waits 5000 ms.
                // The task runs on the Timer's background thread, not the main thread. Link types
                // other than SDK and TCP start no discovery.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        applianceViewModel.discoverAppliances(LinkType.TCP);
                    }
                }, 5000, 5000);
                break;
        }
    }

    private void handlerMessageEvent(SmartMessageEvent event) {
        if (event == null) {
            return;
        }
        LogUtil.loge(this, TAG, event.what + "");
        switch (event.what) {
            // Code 2000 carries the discovered list. Its other codes are logged above and
            // otherwise ignored.
            case 2000:
                // The anonymous TypeToken subclass keeps the generic type List<Appliance>, which
                // erasure would lose, so the payload is decoded into Appliance objects.
                Type listType = new TypeToken<List<Appliance>>() {
                }.getType();
                List<Appliance> appliances = (List<Appliance>) event.getData(listType);
                // The search animation is hidden once the first result batch arrives and stays
                // hidden for later batches.
                mSearchView.setVisibility(View.GONE);
                tcpSearchListAdapter.setNewDiffData(new ApplianceDiffCallback(appliances));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the confirm listener. Calling it a second time would
        // throw.
        unbinder.unbind();
        // Stops further polls. A poll already running on the timer thread is not interrupted.
        timer.cancel();
        applianceViewModel.getSmartMessageEventLiveData().removeObservers(this);
    }
}
