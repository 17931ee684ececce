/*
 * Base class for the navigation screens, running one fixed setup sequence per fragment instance.
 * onCreateView inflates the layout only once and keeps it in lastView, so returning from the back
 * stack reuses the same view tree. onViewCreated then builds a fragment-scoped and an
 * activity-scoped ViewModelProvider, calls initViewModel every time, and calls initView and
 * initData only on the first pass. Subclasses supply the layout, the binding target and these
 * three hooks.
 */
package com.cyratra.smartui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.smartui.SmartUI;

import org.greenrobot.eventbus.EventBus;

public abstract class NavBaseFragment extends Fragment {
    private Unbinder unbinder;

    /**
     * Set true after the first initView and initData, so later view recreations skip both.
     */
    public boolean isFragmentViewInit = false;

    public View lastView;
    protected NavController mNavController;
    protected ViewModelProvider globalProvider;
    // 每一个手动创建的fragment 都有一个ViewModelProvider
    private ViewModelProvider provider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (lastView == null) {
            lastView = inflater.inflate(layout(), container, false);
        }
        // Binding again on each onCreateView re-points the fields at the reused view, since
        // onDestroyView unbinds them.
        unbinder = ButterKnife.bind(target(), lastView);
        //在onCreateView中注册eventBus
        if (!EventBus.getDefault().isRegistered(target()) && registerEventBus()) {
            EventBus.getDefault().register(target());
        }
        return lastView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both providers are created once per instance; globalProvider shares view models with the
        // other fragments of the same activity.
        if (provider == null) {
            provider = new ViewModelProvider(this.getViewModelStore(), SmartUI.getInstance().viewModelFactory());
            globalProvider = new ViewModelProvider(requireActivity(), SmartUI.getInstance().viewModelFactory());
        }
        // Runs on every view creation, so subclasses register their observers again each time the
        // view comes back.
        initViewModel(provider);
        // 视图只初始化一次
        if (!isFragmentViewInit) {
            super.onViewCreated(view, savedInstanceState);
            // Looks up the controller hosted in the activity's mainHostFragment, not one belonging
            // to this fragment.
            mNavController = Navigation.findNavController(requireActivity(), R.id.mainHostFragment);
            initView(view);
            initData();
            isFragmentViewInit = true;
        }
    }

    public abstract void initData();

    public abstract void initView(View view);

    public abstract Object target();

    public abstract int layout();

    public abstract void initViewModel(ViewModelProvider provider);

    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销eventBus
        if (EventBus.getDefault().isRegistered(target()) && registerEventBus()) {
            EventBus.getDefault().unregister(target());
        }
        unbinder.unbind();
    }
}
