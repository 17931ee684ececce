/*
 * Lists vendors, one AccessToken per row, each with a button whose label and action depend on
 * whether AccessTokenRepo reports that token as authorised. The choice is passed to an
 * AuthoriseListener together with this adapter, so the caller can refresh the rows after the state
 * changes.
 */
package com.cyratra.smartui.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.bean.AccessToken;
import com.cyratra.smartui.db.dao.AccessTokenRepo;

public class VendorListAdapter extends BaseQuickAdapter<AccessToken, BaseViewHolder> {

    private AccessTokenRepo accessTokenRepo;
    private AuthoriseListener authoriseListener;

    public VendorListAdapter() {
        super(R.layout.smart_select_vendor_item);
        accessTokenRepo = AccessTokenRepo.getInstance();
    }

    /**
     * 设置授权以及解除授权的监听方法
     */
    public void setAuthoriseListener(AuthoriseListener authoriseListener) {
        this.authoriseListener = authoriseListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccessToken item) {
        helper.setText(R.id.vendorName, item.getVendorName());
        if (accessTokenRepo.isAuth(item)) {
            helper.setText(R.id.auth_button, "取消授权");
        } else {
            helper.setText(R.id.auth_button, "授权");
        }
        // Rows bound while no listener is set get no click handler, so set the listener before
        // data arrives.
        if (authoriseListener != null) {
            helper.getView(R.id.auth_button).setOnClickListener(v -> {
                // Checked again on tap, because the authorisation state can change after the label
                // was drawn.
                if (accessTokenRepo.isAuth(item)) {
                    authoriseListener.onCancelAuthorise(VendorListAdapter.this, item);
                } else {
                    authoriseListener.onAuthorise(VendorListAdapter.this, item);
                }
            });
        }
    }

    public interface AuthoriseListener {
        void onAuthorise(VendorListAdapter adapter, AccessToken token);

        void onCancelAuthorise(VendorListAdapter adapter, AccessToken token);
    }
}
