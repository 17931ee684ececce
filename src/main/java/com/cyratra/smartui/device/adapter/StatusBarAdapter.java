/*
 * Binds StatusModel rows into status bar items that show a title and a value read from the current
 * Appliance's attributes. notifyDataSetChanged(Appliance) stores a new appliance and rebinds every
 * row. convert then turns each row's key into display text through parsKeyToValue. Types 0 and 2
 * show plain text, while type 1 also paints a color swatch from a color attribute. Value lookup
 * needs both the stored appliance and the context taken from the attached RecyclerView.
 */
package com.cyratra.smartui.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.model.IotColor;
import com.cyratra.smartui.device.model.StatusModel;

import java.text.NumberFormat;

/**
 * 状态条Adapter
 */
public class StatusBarAdapter extends BaseMultiItemQuickAdapter<StatusModel, BaseViewHolder> {
    private static final String TAG = StatusBarAdapter.class.getName();
    /**
     * Source of every displayed value. It stays null until notifyDataSetChanged(Appliance) is
     * first called, and until then convert fills in titles only.
     */
    private Appliance appliance;
    /**
     * Taken from the RecyclerView in onAttachedToRecyclerView and used by parsKeyToValue for
     * resource lookups, so rows must be bound after the adapter is attached.
     */
    private Context context;
    private final NumberFormat numberFormat;

    public StatusBarAdapter(Context context) {
        super(null);
        this.mContext = context;
        addItemType(0, R.layout.smart_dev_ctrl_status_bar_item);
        addItemType(2, R.layout.smart_dev_ctrl_status_bar_item);
        addItemType(1, R.layout.smart_dev_ctrl_status_bar_item_color);
        // The percent format multiplies by 100 and keeps at least two integer digits, so a numeric
        // attribute of 0.5 shows as "50%" and 0.05 as "05%".
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumIntegerDigits(3);
        numberFormat.setMinimumIntegerDigits(2);
    }


    @Override
    protected void convert(BaseViewHolder helper, StatusModel item) {
        helper.setText(R.id.status_bar_title, item.getItemTitle());
        if (appliance == null) {
            return;
        }
        // Types 0 and 2 share a layout and render the same way; type 1 uses the color layout and
        // splits its key in two.
        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.status_bar_value, parsKeyToValue(item.getKey()));
                break;
            case 0:
                helper.setText(R.id.status_bar_value, parsKeyToValue(item.getKey()));
                break;
            case 1:
                // key format: "<color attribute>,<value attribute>"
                String[] attrKey = item.getKey().split(",");
                // A key without a comma gives a single element, and the row keeps only its title.
                if (attrKey.length >= 2) {
                    try {
                        IotColor color = appliance.getAttr(attrKey[0], IotColor.class);
                        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.shape_circle);
                        if (drawable != null) {
                            // The color attribute's string is prefixed with '#' for
                            // Color.parseColor. A missing attribute or a malformed color throws
                            // and lands in the catch below.
                            int parseColor = Color.parseColor("#" + color.parseColor());
                            drawable.setColor(parseColor);
                            helper.getView(R.id.status_light_color).setBackground(drawable);
                            helper.getView(R.id.status_light_color_txt).setVisibility(View.GONE);
                            helper.getView(R.id.status_light_color).setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        helper.getView(R.id.status_light_color).setVisibility(View.GONE);
                        helper.getView(R.id.status_light_color_txt).setVisibility(View.VISIBLE);
                    }
                    helper.setText(R.id.status_bar_value, parsKeyToValue(attrKey[1]));
                }
                break;
            default:
                break;
        }
    }


    public void notifyDataSetChanged(Appliance appliance) {
        this.appliance = appliance;
        notifyDataSetChanged();
    }

    /**
     * 根据status获取对应的文本描述
     *
     * @return string
     */
    private String parsKeyToValue(String key) {
        String result = null;
        // A dotted key walks nested JSON objects, so "a.b.c" reads attributes.a.b and then its
        // field c. A missing level or field leaves result null.
        boolean isListChild = key != null && key.contains(".");
        if (isListChild) {
            String[] splits = key.split("\\.");
            JSONObject jsonAttr = appliance.getAttributes();
            for (int i = 0; i < splits.length; i++) {
                if (jsonAttr == null) {
                    break;
                }
                if ((i + 1) == splits.length) {
                    Object property = jsonAttr.get(splits[i]);
                    if (property == null) {
                        break;
                    }
                    // Numbers go through the percent format with any minus sign removed, so -0.3
                    // shows as "30%".
                    if (property instanceof Number) {
                        double value = ((Number) property).doubleValue();
                        result = numberFormat.format(value).replace("-", "");
                    } else {
                        result = property.toString();
                    }
                } else {
                    jsonAttr = jsonAttr.getJSONObject(splits[i]);
                }
            }
        } else {
            result = appliance.getAttrString(key);
        }
        // The raw value is mapped to a string resource named attr_value_<value> when one exists,
        // e.g. "ON" to attr_value_ON. Otherwise the raw text is shown, or the unknown string when
        // the text is null or empty.
        int valueToStrId = context.getResources().getIdentifier("attr_value_" + result, "string", context.getPackageName());
        if (valueToStrId != 0) {
            return context.getResources().getString(valueToStrId);
        } else {
            return TextUtils.isEmpty(result) ? context.getResources().getString(R.string.unknow) : result;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context = recyclerView.getContext();
    }
}
