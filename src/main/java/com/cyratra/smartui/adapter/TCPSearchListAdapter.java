/*
 * Lists appliances found in a search as checkable rows. Each Appliance carries its own checked
 * flag, and binding copies that flag into the row's checkbox and name color. A row click flips the
 * checkbox and writes the new state back to the appliance, so a selection survives view recycling.
 * The context used for colors is captured when the adapter is attached to a RecyclerView, which
 * must happen before any row is bound.
 */
package com.cyratra.smartui.adapter;

import com.cyratra.music.GlideApp;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.utils.ResUtil;

public class TCPSearchListAdapter extends BaseQuickAdapter<Appliance, BaseViewHolder> {

    private Context context;

    public TCPSearchListAdapter() {
        super(R.layout.smart_search_fragment_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final Appliance appliance) {
        //清除原来的点击事件
        baseViewHolder.itemView.setOnClickListener(null);
        //设置条目选中状态
        baseViewHolder.setChecked(R.id.smart_devices_list_item,appliance.isChecked());
        //设置设备名称
        baseViewHolder.setText(R.id.devName, appliance.getFriendlyName());
        //清空checkBox点击事件
        CheckBox devSearchCheck = baseViewHolder.getView(R.id.devSearchCheck);
        // The checkbox only displays state. Its own clicks are turned off, so the row handler is
        // the one place that toggles it.
        devSearchCheck.setClickable(false);
        baseViewHolder.setChecked(R.id.devSearchCheck,appliance.isChecked());
        //加载设备图片
        setItemPic(baseViewHolder, appliance);
        //根据设备状态设置字体显示颜色
        setTextColor(appliance,baseViewHolder);
        //设置点击事件
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = baseViewHolder.getView(R.id.devSearchCheck);
                // Flips the view first, then colors the name and copies the result to the
                // appliance, which keeps model and view in step without a rebind.
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    baseViewHolder.setTextColor(R.id.devName, context.getResources().getColor(R.color.radio_text_select_color));
                } else {
                    baseViewHolder.setTextColor(R.id.devName, context.getResources().getColor(R.color.black));
                }
                appliance.setChecked(checkBox.isChecked());
            }
        });
    }

    /**
     * Checked rows use the select color and all others black. Both branches set a color, so a
     * recycled view never keeps the earlier one.
     */
    private void setTextColor(Appliance appliance,BaseViewHolder baseViewHolder) {
        if (appliance.isChecked()) {
            baseViewHolder.setTextColor(R.id.devName, context.getResources().getColor(R.color.radio_text_select_color));
        } else {
            baseViewHolder.setTextColor(R.id.devName, context.getResources().getColor(R.color.black));
        }
    }

    private void setItemPic(BaseViewHolder helper, Appliance item) {
        // Icons that ResUtil recognizes as URLs are loaded with Glide, which shows a placeholder
        // while loading. Otherwise the first appliance type picks a local drawable, so
        // getApplianceTypes must return at least one entry in that case.
        if (item.getIcon() != null && ResUtil.isURL(item.getIcon())) {
            ImageView img = helper.getView(R.id.devPic);
            GlideApp.with(helper.itemView.getContext()).load(item.getIcon()).centerCrop().placeholder(R.mipmap.p5_leftscreen_eq01_deng_on).into(img);
        } else {
            Glide.with(helper.itemView.getContext()).clear(helper.<ImageView>getView(R.id.devPic));
            int drawable = ResUtil.getIotDrawable(mContext, item.getApplianceTypes()[0]);
            // A result of 0 is taken as no drawable, and the image is cleared so a recycled row
            // does not show an old icon.
            if (drawable != 0) {
                helper.setImageResource(R.id.devPic,drawable);
            } else {
                helper.setImageDrawable(R.id.devPic,null);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Sets the context that setTextColor and the row click handler read when coloring names.
        context = recyclerView.getContext();
    }
}
