/*
 * Shows a dialog listing four ways to add a device and reports the chosen way's int code to a
 * SelectAddTypeListener. onCreate builds the adapter rows from the CLOUD, TCP, RS485 and SDK
 * constants, and onItemClick routes each row tap to the listener. Set the listener before the
 * dialog is first shown, because onCreate only wires the click handler when one is already
 * present.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyratra.music.R;
import com.cyratra.smartui.dialog.adapter.SelectAddTypeAdapter;

import java.util.Arrays;

public class SelectAddTypeWindow extends Dialog implements BaseQuickAdapter.OnItemClickListener {
    SelectAddTypeAdapter addTypeAdapter;
    /**
     * These codes are stored in each AddTypeBean, and they are the only values onAddTypeSelected
     * receives.
     */
    public final static int CLOUD = 0x00;//云平台导入
    public final static int TCP = 0x01; //tcp设备扫描
    public final static int RS485 = 0x02;
    public final static int SDK = 0x03;//通过智能家居服务发现
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.content)
    RecyclerView content;
    SelectAddTypeListener selectAddTypeListener;

    public void setSelectAddTypeListener(SelectAddTypeListener selectAddTypeListener) {
        this.selectAddTypeListener = selectAddTypeListener;
    }

    public SelectAddTypeWindow(Context context) {
        super(context, R.style.SmartUIDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_select_vendor_layout);
        ButterKnife.bind(this);
        addTypeAdapter = new SelectAddTypeAdapter(Arrays.asList(
                new SelectAddTypeAdapter.AddTypeBean(CLOUD, "平台导入"),
                new SelectAddTypeAdapter.AddTypeBean(TCP, "TCP设备发现"),
                new SelectAddTypeAdapter.AddTypeBean(RS485, "RS485"),
                new SelectAddTypeAdapter.AddTypeBean(SDK, "智能家居服务发现")));

        content.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        title.setText("选择添加方式");
        content.setAdapter(addTypeAdapter);
        // This is checked once, at creation. A listener set after onCreate never receives taps,
        // and skipping registration when none is set keeps onItemClick from calling a null
        // listener.
        if (selectAddTypeListener != null) {
            addTypeAdapter.setOnItemClickListener(this);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter returns the tapped row's AddTypeBean. For example, tapping the second row
        // yields TCP (1).
        SelectAddTypeAdapter.AddTypeBean addTypeBean = (SelectAddTypeAdapter.AddTypeBean) adapter.getItem(position);
        if (addTypeBean != null) {
            selectAddTypeListener.onAddTypeSelected(addTypeBean.addType);
        }
    }

    public interface SelectAddTypeListener {
        void onAddTypeSelected(int addType);
    }
}
