/*
 * Shows a small drop-down popup with a bind-music button and a logout button, anchored under a
 * parent view. The constructor inflates the layout and wires both buttons to this class. Each
 * click is mapped to an int code and forwarded with the view to the caller's listener, and show
 * toggles the popup open or closed.
 */
package com.cyratra.smartui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyratra.music.R;

public class HotelPadDialog extends PopupWindow implements View.OnClickListener {

    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private OnItemClickListener mItemClickListener = null;
    private View mParent = null;
    private Button bindMusic;
    private Button btnLogout;

    /**
     * Codes passed as the pos argument of OnItemClickListener.onItemClick.
     */
    public static final int SOURCE_MIGU = 0;
    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_SCENE = 2;
    public static final int LOGOUT = 3;
    public static final int BIND_MUSIC = 4;


    public HotelPadDialog(Context context, View parent) {
        this.mContext = context;
        this.mParent = parent;
        this.mInflater = LayoutInflater.from(context);
        View rootView = mInflater.inflate(R.layout.hotel_pad_dialog, null, false);
        this.setContentView(rootView);
        // Fixed popup size in pixels, not scaled by screen density.
        this.setWidth(170);
        this.setHeight(100);
        init(rootView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    private void init(View rootView) {
        bindMusic = (Button) rootView.findViewById(R.id.bind_music);
        bindMusic.setOnClickListener(this);
        btnLogout = (Button) rootView.findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped silently when no listener has been set.
        switch (v.getId()) {
            case R.id.bind_music:
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(v, BIND_MUSIC);
                }
                break;
            case R.id.btn_logout:
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(v, LOGOUT);
                }
                break;
            default:
                break;
        }
    }

    public void show() {
        // Calling show while the popup is open closes it, so the same trigger opens and closes it.
        // When opening, the popup sits below the parent, shifted 300 px to the right of its left
        // edge.
        if (!isShowing()) {
            this.showAsDropDown(mParent, 300, 0);
        } else {
            dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

}
