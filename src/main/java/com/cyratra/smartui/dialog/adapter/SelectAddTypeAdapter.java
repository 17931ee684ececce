/*
 * Binds each AddTypeBean to a smart_select_add_type_item row and shows only its description text.
 * The addType code stays in the bean so the click handler can read it back.
 */
package com.cyratra.smartui.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;

import java.util.List;

public class SelectAddTypeAdapter extends BaseQuickAdapter<SelectAddTypeAdapter.AddTypeBean, BaseViewHolder> {
    public SelectAddTypeAdapter(List<AddTypeBean> data) {
        super(R.layout.smart_select_add_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTypeBean item) {
        helper.setText(R.id.add_type, item.description);
    }

    /**
     * Pairs a numeric add-type code with the label shown for it.
     */
    public static class AddTypeBean {
        public int addType;
        public String description;

        public AddTypeBean(int addType, String description) {
            this.addType = addType;
            this.description = description;
        }
    }
}
