/*
 * Shows a dialog listing vendors fetched over HTTP, and each row offers to grant or revoke
 * authorisation through a VendorListAdapter. onCreate sets up the list, hands the adapter the
 * listener held in the weak reference, and starts the first request. show fetches again whenever
 * the list is still empty. Each response is parsed into a VendorApi, and its vendor list replaces
 * the adapter's data.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smartui.bean.VendorApi;
import com.cyratra.smartui.dialog.adapter.VendorListAdapter;
import com.cyratra.smartui.utils.YzToast;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class VendorSelectWindow extends Dialog {
    private static final String TAG = VendorSelectWindow.class.getName();
    RecyclerView vendorList;
    private VendorListAdapter vendorListAdapter;
    /**
     * Held weakly so the dialog does not keep the listener alive. Call setListenerWeakReference
     * before the dialog is first shown, because onCreate reads this field without a null check.
     */
    private WeakReference<VendorListAdapter.AuthoriseListener> listenerWeakReference;

    public void setListenerWeakReference(VendorListAdapter.AuthoriseListener listener) {
        this.listenerWeakReference = new WeakReference<>(listener);
    }

    public VendorSelectWindow(Context context) {
        super(context, R.style.SmartUIDialog);
    }

    public VendorSelectWindow(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_select_vendor_layout);
        ButterKnife.bind(this);
        vendorList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        vendorListAdapter = new VendorListAdapter();
        vendorList.setAdapter(vendorListAdapter);
        vendorListAdapter.bindToRecyclerView(vendorList);
        // If the listener has already been collected, get() yields null and the adapter binds rows
        // without click handlers.
        vendorListAdapter.setAuthoriseListener(listenerWeakReference.get());
        request();
    }

    @Override
    public void show() {
        super.show();
        if (vendorListAdapter != null) {
            // Fetches again when an earlier request failed or has not yet filled the list.
            if (vendorListAdapter.getData().size()<=0){
                request();
            }
            vendorListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取供应商列表
     */
    private void request() {
        OkhttpUtil.okHttpGet("https://api.vendor.example/smarthome/v1/vendor/list/", new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                YzToast.other("获取厂商信息失败").show();
            }

            @Override
            public void onResponse(String response) {
                // The parsed vendor list replaces every current row. A failed request leaves the
                // existing rows as they are and only shows a toast.
                VendorApi vendorApi = GsonUtil.fromJson(response, VendorApi.class);
                if (vendorApi == null) {
                    return;
                }
                vendorListAdapter.replaceData(vendorApi.getVendor());
            }
        });
    }
}
