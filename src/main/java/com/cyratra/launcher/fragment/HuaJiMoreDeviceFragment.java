/*
 * Shows a login form whose button sends the trimmed user name and password to HuaJiHttp, passing
 * this fragment as the ILoginView callback. The root view is inflated once and cached; later
 * createView calls only rebind the view fields, and onDestroyView unbinds them. On success the
 * returned operator token is stored under huaji_token and modePageFragment, added by the
 * transaction begun in createView, is shown. On failure the message is toasted. A progress dialog
 * marks a request in flight and blocks repeat clicks.
 */
package com.cyratra.launcher.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.huaji.ModePageFragment;
import com.cyratra.huaji.entity.Result;
import com.cyratra.huaji.http.HuaJiHttp;
import com.cyratra.huaji.view.ILoginView;
import com.cyratra.huaji.view.dialog.ProgressDialog;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.utils.LogUtil;

public class HuaJiMoreDeviceFragment extends LauncherBaseFragment implements View.OnClickListener, ILoginView {
    private View rootView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.user)
    EditText user;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    /**
     * Time in ms of the last accepted login click; starting at 0 means the first click always
     * passes the 500 ms check.
     */
    private long currentTime = 0;
    private HuaJiHttp mHttp;
    private FragmentTransaction mTran;
    private ModePageFragment modePageFragment;
    private ProgressDialog progressDialog;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The first call builds everything, including a transaction that adds modePageFragment
        // into device_fragment. That transaction is kept in mTran and only committed in
        // onLoginSuccess.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.huaji_more_device_fragment,container,false);
            unbinder = ButterKnife.bind(this,rootView);
            loginBtn.setOnClickListener(this);
            mHttp = HuaJiHttp.getInstance();
            mTran = getFragmentManager().beginTransaction();
            modePageFragment = new ModePageFragment();
            mTran.add(R.id.device_fragment,modePageFragment,"modePageFragment");
            progressDialog = new ProgressDialog(mActivity);
        } else {
            // The cached view keeps its listener and helpers; only the field bindings are
            // restored, since onDestroyView cleared them.
            unbinder = ButterKnife.bind(this,rootView);
        }

        return rootView;
    }

    @Override
    public void onViewCreateFinish(View view) {

    }

    /**
     * Replaced on every createView; onDestroyView relies on createView having run so that this is
     * set.
     */
    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.loginBtn:
                // A click is ignored while the dialog is showing or within 500 ms of the last
                // accepted click. For example, with the dialog dismissed, a click 300 ms after the
                // last accepted one is dropped, and one 600 ms after is sent.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    if (currentTimeMillis - currentTime > 500) {
                        currentTime = System.currentTimeMillis();
                        mHttp.login(user.getText().toString().trim(), password.getText().toString().trim(), this);
                        progressDialog.show();
                    }
                }
                break;

        }
    }

    @Override
    public void onLoginSuccess(Result result) {
        // Acts only once the dialog exists, that is, after createView's first pass. On the first
        // success commitNow applies the stored add together with this show at once; later
        // successes show it in a new transaction. Either way this happens before the dialog is dismissed.
        if (progressDialog!=null) {
            SPUtil.getIntance(MusicApplication.getInstance()).put("huaji_token", result.getOperatorToken());
            (mTran != null ? mTran : getFragmentManager().beginTransaction()).show(modePageFragment).commitNow();
            mTran = null;
            LogUtil.logd(this, "onLoginSuccess");
            progressDialog.dismiss();
        }
    }

    @Override
    public void onLoginFail(String message) {
        // The toast uses the application context, so it does not depend on this fragment still
        // being attached.
        UITools.showToast(MusicApplication.getInstance(), message);
        if (progressDialog!=null) progressDialog.dismiss();
    }
}
