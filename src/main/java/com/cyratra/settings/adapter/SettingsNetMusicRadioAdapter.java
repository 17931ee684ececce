/*
 * Shows the playlists of a NetMusicRadio as rows with a name and a cover image. The row count
 * comes from getPlaylists().size(), read in the constructor and again in updateList. Cover images
 * load through GlideApp, with default_icon used as the fallback.
 */
package com.cyratra.settings.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.cloudmusic.bean.NetMusicRadio;

public class SettingsNetMusicRadioAdapter extends RecyclerViewBaseAdapter{

    private NetMusicRadio mNetMusicRadio = null;

    /**
     * mNetMusicRadio and its playlist list must be non-null here, because the size is read at
     * once.
     */
    public SettingsNetMusicRadioAdapter(NetMusicRadio mNetMusicRadio){
        super();
        this.mNetMusicRadio = mNetMusicRadio;
        setItemCount(mNetMusicRadio.getPlaylists().size());
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.radio_fragment_item,null);
        return new ViewHolder(view);
    }

    /**
     * A null argument is ignored, so the previous playlists and count stay in place.
     */
    public void updateList(NetMusicRadio mNetMusicRadio){
        if (mNetMusicRadio != null){
            this.mNetMusicRadio = mNetMusicRadio;
            setItemCount(this.mNetMusicRadio.getPlaylists().size());
        }
    }

    private class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder{

        private ImageView imageView_item;
        private TextView tv_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView_item = (ImageView)itemView.findViewById(R.id.item_icon);
            tv_desc = (TextView)itemView.findViewById(R.id.tv_title);
        }

        /**
         * Binds the playlist at this position: its name goes to tv_desc and its cover URL to the
         * image view.
         */
        @Override
        public void setDate(int position) {
            tv_desc.setText(mNetMusicRadio.getPlaylists().get(position).getName());
            // Glide is given the application instance, so the load follows the application
            // lifecycle rather than an activity's. default_icon is shown while loading and when
            // loading fails.
            GlideApp.with(MusicApplication.getInstance())
                    .load(mNetMusicRadio.getPlaylists().get(position).getCoverImgUrl())
                    .placeholder(R.mipmap.default_icon)
                    .error(R.mipmap.default_icon)
                    .into(imageView_item);
        }
    }
}
