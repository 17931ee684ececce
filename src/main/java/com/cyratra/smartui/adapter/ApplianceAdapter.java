/*
 * Binds Appliance items into quick-adapter list rows, each showing the appliance's friendly name
 * and an icon chosen by setItemPic.
 */
package com.cyratra.smartui.adapter;

import com.cyratra.music.GlideApp;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smartui.utils.ResUtil;

public class ApplianceAdapter extends BaseQuickAdapter<Appliance, BaseViewHolder> {

    private Context context;

    public ApplianceAdapter(Context context) {
        super(R.layout.smart_devices_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Appliance item) {
        helper.setText(R.id.devName, item.getFriendlyName());
        setItemPic(helper, item);
    }

    /**
     * Prefers a remote icon: when the icon string passes ResUtil.isURL, Glide loads it
     * centre-cropped and shows a placeholder until it arrives. Otherwise the first appliance type
     * picks a local resource, so the types array needs at least one entry. A zero id clears the
     * image, so a recycled row does not keep the previous item's picture.
     */
    private void setItemPic(BaseViewHolder helper, Appliance item) {
        if (item.getIcon() != null && ResUtil.isURL(item.getIcon())) {
            ImageView imageView = helper.getView(R.id.devPic);
            GlideApp.with(helper.itemView.getContext()).load(item.getIcon()).centerCrop().placeholder(R.mipmap.p5_leftscreen_eq01_deng_on).into(imageView);
        } else {
            int resId = ResUtil.getIconIdsByType(item.getApplianceTypes()[0]);
            if (resId != 0) {
                helper.setImageResource(R.id.devPic, resId);
            } else {
                helper.setImageDrawable(R.id.devPic, null);
            }
        }
    }
}
