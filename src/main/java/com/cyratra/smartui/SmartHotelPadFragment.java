/*
 * Shows a registration QR code built from the pad's serial number and drives the login flow for
 * it. On creation the serial is read from ReadConfigFile and encoded into the QR image. While
 * resumed, the fragment listens on EventBus for LoginEvent codes: it shows a progress dialog for
 * -1 and turns it into a success dialog for -2. When that success dialog is dismissed, the stored
 * login table's type picks the next screen through the navigation controller. Login starts
 * automatically on resume when a login table exists but the session is not logged in, or by the
 * enter button.
 */
package com.cyratra.smartui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cyratra.hotelpad.data.IDataManager;
import com.cyratra.hotelpad.data.NetDataManager;
import com.cyratra.hotelpad.entry.LoginEvent;
import com.cyratra.hotelpad.entry.LoginTable;
import com.cyratra.hotelpad.entry.QrCodeEntry;
import com.cyratra.hotelpad.manager.MessageManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.utils.QRCodeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartHotelPadFragment extends Fragment {

    private static final String TAG = SmartHotelPadFragment.class.getName();

    private ReadConfigFile readConfigFile = null;

    private IDataManager dataManager = null;
    private FragmentActivity mActivity = null;
    private NavController mNavController = null;
    private Unbinder unbinder;
    ImageView qrCodeView;

    private SweetAlertDialog alert;
    private QrCodeEntry xPad;
    private String sn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_hotel_pad_fragment, container, false);
        // Binding must happen before init, which writes the QR bitmap into the view.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        // Looked up in onAttach because handleLoginTable navigates with it later; it relies on the
        // host activity containing mainHostFragment.
        mNavController = Navigation.findNavController(mActivity, R.id.mainHostFragment);
    }

    private void init() {
        dataManager = NetDataManager.getInstance();
        MessageManager.init(MusicApplication.getInstance());
        readConfigFile = ReadConfigFile.getInstance();
        sn = readConfigFile.getYZ150S_SN();
        // The serial and the two sizes go into an XPad entry whose string form is both logged and
        // encoded as the QR content.
        xPad = new QrCodeEntry().makeXPad(
                new QrCodeEntry.XPADBean(
                        sn,
                        480,
                        480));
        String signInMsg = xPad.toString();
        Log.d(TAG, "注册的信息：" + signInMsg);
        Bitmap bitmap = QRCodeUtils.createQRCodeBitmap(xPad.toString(), 300);
        qrCodeView.setImageBitmap(bitmap);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is matched by unregistration in onPause, so each resume subscribes
        // once without registering twice, which EventBus would reject.
        EventBus.getDefault().register(this);
        // Auto-login only runs when a login table is stored and the session is not logged in yet;
        // with no table the user must press the enter button.
        if (dataManager.getLoginTable() != null && !dataManager.isLogin()) {
            dataManager.login(sn);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        switch (event.getCode()) {
            // 登录中
            case -1: {
                // A new progress dialog is created for every -1 event and kept in alert so the -2
                // case can update the same dialog.
                alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(getString(R.string.login_loging));
                // If no success arrives within WAITING_TIMEOUT, the listener below turns the
                // dialog into a time-out error that then dismisses itself.
                alert.setAutoError(IDataManager.WAITING_TIMEOUT);
                alert.setAutoListener(new SweetAlertDialog.AutoListener() {
                    @Override
                    public void onError() {
                        alert.setAutoDissmiss(1500);
                        alert.setContentText(getString(R.string.socket_time_out));
                        alert.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
                alert.show();
            }
            break;
            // 登录成功
            case -2: {
                // A success without an earlier -1 event has no dialog to update, so no navigation
                // happens in that case.
                if (alert != null) {
                    alert.setTitleText(getString(R.string.login_loging_success))
                            .setAutoDissmiss(1500)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    LoginTable loginInfo = dataManager.getLoginTable();
                                    if (loginInfo != null) {
                                        handleLoginTable(loginInfo);
                                    }
                                }
                            });
                    alert.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
            }
            break;
        }
    }

    private void handleLoginTable(LoginTable loginInfo) {
        // Type 2 opens smartHotelPadHomeFragment and type 6 opens smartHotelMultiFragment; any
        // other type leaves the user on this screen.
        switch (loginInfo.type) {
            case 2: {
                mNavController.navigate(R.id.action_smartHotelPadFragment_to_smartHotelPadHomeFragment);
            }
            break;
            case 6: {
                mNavController.navigate(R.id.action_smartHotelPadFragment_to_smartHotelMultiFragment);
            }
            break;
        }
    }


    /**
     * Handles the enter button by starting a login with the same serial that the QR code shows.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.init_enter:
                dataManager.login(sn);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Releases the view bindings; unregistering again covers a destroy that was not preceded
        // by a pause.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
