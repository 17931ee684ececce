/*
 * Binds hot radio playlists to RecyclerView cells. Only the first NetMusicRadio is read, and each
 * cell shows one of its playlists with a name and a cover. A cell's title gets the playing colour
 * only when its position equals playPosition and the page shown, pageIndex, equals the page that
 * was playing, playPageIndex. The owner sets these values and then refreshes.
 */
package com.cyratra.music.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.NetMusicRadio;
import com.cyratra.util.LogUtil;
import com.cyratra.util.UITools;

import java.util.List;

/*
 *热门电台的适配器
 */

public class NetMusicRadioAdapter extends BaseRecyclerViewAdapter {
    private static final String TAG = NetMusicRadioAdapter.class.getCanonicalName();
    private LayoutInflater inflater = null;

    private List<NetMusicRadio> mRadioList;

    /**
     * -1 matches no position, so nothing is highlighted until setPlayPosition is called.
     */
    private int playPosition = -1;
    private int pageIndex = 0;
    private int playPageIndex = 0;


    public NetMusicRadioAdapter(List<NetMusicRadio> list) {
        mRadioList = list;
        // Reads index 0 at once, so the list must be non-null and non-empty.
        setItemCount(mRadioList.get(0).getPlaylists().size());
    }

    public void updateData(List<NetMusicRadio> list) {
        mRadioList = list;
        // The count changes only when the first entry has playlists. The adapter is not notified
        // here, so the caller must refresh afterwards.
        if(list != null && list.size() > 0 && list.get(0).getPlaylists() != null) {
            setItemCount(mRadioList.get(0).getPlaylists().size());
        }
    }

    public void setPlayPosition(int position) {
        playPosition = position;
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    public void setPlayPageIndex(int playPageIndex) {
        LogUtil.logd(this, TAG, "set playPageIndex :" + playPageIndex);
        this.playPageIndex = playPageIndex;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.net_music_radio_item, viewGroup, false);
        return new ViewHolder(view);
    }

    private class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        private TextView tv_album_Name;//专辑名
        private ImageView albumImage;//电台封面
        private ImageView playView;

        public ViewHolder(View view) {
            super(view);
            tv_album_Name = (TextView) view.findViewById(R.id.tv_album_title);
            albumImage = (ImageView) view.findViewById(R.id.radio_album_image);
            playView = (ImageView) view.findViewById(R.id.radio_play_image);
        }

        @Override
        public void setDate(int pos) {
            super.setDate(pos);
            int position = pos;
            // Skips binding when there is no list or the position is past the first entry's
            // playlist count, which leaves the cell's previous content in place.
            if (mRadioList == null || mRadioList.isEmpty() || position >= (mRadioList.get(0).getPlaylists().size())) {
                return;
            }
            // Example: with playPosition 2 and playPageIndex 1, cell 2 is highlighted while
            // pageIndex is 1, and shows the default colour on page 0.
            if (position == playPosition && playPageIndex == pageIndex) {
                tv_album_Name.setTextColor(UITools.getResources().getColor(R.color.radio_text_select_color));
            } else {
                tv_album_Name.setTextColor(UITools.getResources().getColor(R.color.radio_text_default_color));
            }
            tv_album_Name.setText(mRadioList.get(0).getPlaylists().get(position).getName());
            Glide.with(itemView.getContext()).load(mRadioList.get(0).getPlaylists().get(position).getCoverImgUrl()).centerCrop().placeholder(R.mipmap.normal_icon).into(albumImage);
        }
    }
}
