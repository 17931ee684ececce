/*
 * Lists the users bound to a device, taken from one WxBindDevice response. Each row shows a user's
 * name and photo and has an unbind button. The row count and the row data both come from getData()
 * of that response. Pressing unbind hands the row's DataDTO, not its position, to the registered
 * OnUnBindListener.
 */
package com.cyratra.smartui.adapter;

import com.cyratra.music.GlideApp;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.light.mqtt.bean.WxBindDevice;
import com.cyratra.music.R;

public class QrBindDeviceAdapter extends RecyclerView.Adapter<QrBindDeviceAdapter.ViewHolder>{
    private LayoutInflater inflater;
    private Context mContext;
    private WxBindDevice wxBindDevice;
    private OnUnBindListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView userImage;
        private TextView tv_user_name;
        private ImageButton btn_un_bind;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.user_image);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            btn_un_bind = itemView.findViewById(R.id.btn_un_bind);
        }
    }

    public QrBindDeviceAdapter(WxBindDevice wxBindDevice){
        this.wxBindDevice = wxBindDevice;
    }

    public void setOnUnBindListener(OnUnBindListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public QrBindDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        // The context is captured here so onBindViewHolder can pass it to Glide; a holder is
        // always created before it is bound, so the field is set by then.
        mContext = viewGroup.getContext();
        View view = inflater.inflate(R.layout.qr_bind_device_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QrBindDeviceAdapter.ViewHolder viewHolder, int i) {
        final WxBindDevice.DataDTO dataDTO = wxBindDevice.getData().get(i);
        if (dataDTO != null){
            viewHolder.tv_user_name.setText(dataDTO.getUserName());
            // Glide loads the photo URL asynchronously, crops it to fill the view and shows
            // default_play_cover until the image arrives.
            GlideApp.with(mContext)
                    .load(dataDTO.getPhotoUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.default_play_cover)
                    .into(viewHolder.userImage);

            // The lambda captures this row's DataDTO, so a later click reports the entry that was
            // bound, not whatever now sits at that index.
            viewHolder.btn_un_bind.setOnClickListener(v -> {
                if (listener != null){
                    listener.onUnBind(dataDTO);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Each row maps to one index of getData(), so an empty data list shows no rows.
        return wxBindDevice.getData().size();
    }

    public interface OnUnBindListener{
        void onUnBind(WxBindDevice.DataDTO dataDTO);
    }
}
