/*
 * Fills the show_fragment container with one of two child fragments, picked from device
 * configuration. init() fetches the music singletons, creates a SimplePlayFragment and a
 * RelayControlFragment, and then calls updateFragment(). updateFragment() can be called again
 * later to re-evaluate the choice. showFragment() performs the fragment transaction and records
 * the result in currShowFragment.
 */
package com.cyratra.launcher.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.settings.ReadConfigFile;

public class MainFragment extends LauncherBaseFragment implements View.OnClickListener {

    /**
     * Null until the first showFragment() call. That null sends the first call down the plain
     * replace path.
     */
    private Fragment currShowFragment;
    private RelayControlFragment relayControlFragment;
    private SimplePlayFragment simplePlayFragment;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;

    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
        }
    };

    @Override
    public void onViewCreateFinish(View view) {
        init(view);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.launcher_main_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void init(View view) {
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        simplePlayFragment = new SimplePlayFragment();
        relayControlFragment = new RelayControlFragment();
        updateFragment();
    }

    public void updateFragment(){
        // The player is shown when Bluetooth is enabled in the config file or the ROM version
        // equals LQH64_CHINA. Otherwise the relay controls are shown.
        if (ReadConfigFile.getInstance().getBluetoothStates() || ConfigSubfield.getRomVersion().equals("LQH64_CHINA")){
            showFragment(currShowFragment, simplePlayFragment);
        }else {
            showFragment(currShowFragment, relayControlFragment);
        }
    }
    @Override
    public void onClick(View v) {
    }

    private void showFragment(Fragment hideFragment, Fragment showFragment){
        // Asking for the fragment that is already shown does nothing.
        if (hideFragment == showFragment){
            return;
        }
        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
        // First call: replace. Target not yet added: hide the current one and replace. A replace
        // removes the old fragment from the container, so switching back later takes this branch
        // again. Target already added: hide and show.
        if ( hideFragment == null){
            fragmentTransaction.replace(R.id.show_fragment, showFragment).commit();
        }else if (!showFragment.isAdded()){
            try {
                fragmentTransaction.hide(hideFragment);
                fragmentTransaction.replace(R.id.show_fragment, showFragment);
                fragmentTransaction.commit();
            }catch (IllegalStateException e){
                fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                fragmentTransaction.hide(hideFragment);
                fragmentTransaction.replace(R.id.show_fragment, showFragment);
                fragmentTransaction.commitAllowingStateLoss();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            fragmentTransaction.hide(hideFragment);
            fragmentTransaction.show(showFragment);
            fragmentTransaction.commit();
        }
        // Recorded even when the transaction threw, so the next comparison uses the requested
        // fragment.
        currShowFragment = showFragment;
    }
}
