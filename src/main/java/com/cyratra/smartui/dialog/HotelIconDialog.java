/*
 * Shows a four-column grid of hotel pad icons and reports the one the user picks. init loads the
 * icon list from the IConFactory singleton into an adapter. Tapping a cell only records the icon;
 * the OK button passes it, or the factory's default icon when none was tapped, to the submit
 * listener. Every dismiss releases the adapter.
 */
package com.cyratra.smartui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.hotelpad.data.IConFactory;
import com.cyratra.hotelpad.entry.Icon;
import com.cyratra.music.R;
import com.cyratra.smartui.dialog.adapter.HotelIconAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotelIconDialog extends Dialog {

    private static final String TAG = HotelIconDialog.class.getName();
    RecyclerView mIconListView;
    AppCompatButton btnCancel;
    AppCompatButton btnOk;

    private Unbinder unbinder;
    private OnSubmitClickListener mSubmitClickListener;
    private HotelIconAdapter hotelIconAdapter;
    private List<Icon> iconList = new ArrayList<>();
    private IConFactory conFactory;

    private Context mContext = null;
    /**
     * Icon last tapped in the grid; cancel clears it, and OK replaces it with the default icon
     * when it is still null.
     */
    private Icon mIcon = null;


    public HotelIconDialog(Context context) {
        super(context);
        mContext = context;
    }

    public HotelIconDialog(Context context,
                           int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        mSubmitClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_pad_icon_layout);
        // Fills the view fields from this dialog's layout before init uses mIconListView.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        conFactory = IConFactory.getInstance();
        // Clears first so that a second init does not repeat icons loaded earlier.
        iconList.clear();
        iconList.addAll(conFactory.getHotelPadIconList());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        mIconListView.setLayoutManager(gridLayoutManager);
        hotelIconAdapter = new HotelIconAdapter(iconList);
        mIconListView.setAdapter(hotelIconAdapter);

        hotelIconAdapter.setOnItemClickListener(clickListener);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_hotel_cancel:
                mIcon = null;
                dismiss();
                break;
            case R.id.btn_hotel_ok:
                // Without a submit listener, OK only closes the dialog and mIcon stays unchanged.
                if (null != mSubmitClickListener) {
                    if (null == mIcon) {
                        mIcon = conFactory.getDefaultIcon();
                    }
                    mSubmitClickListener.onSubmitClick(mIcon);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private HotelIconAdapter.OnItemClickListener clickListener = new HotelIconAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The position indexes iconList, the same list handed to the adapter in init.
            mIcon = iconList.get(position);
        }
    };

    @Override
    public void dismiss() {
        // The adapter is released on every close, whether by cancel, OK or any other dismiss; the
        // null check covers a dismiss before onCreate has run.
        super.dismiss();
        if (null != hotelIconAdapter) {
            hotelIconAdapter.release();
        }
    }

    public void release() {
        // Clears only the stored Context; the adapter, icon list and selection are left as they
        // are.
        mContext = null;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(Icon icon);
    }


}
