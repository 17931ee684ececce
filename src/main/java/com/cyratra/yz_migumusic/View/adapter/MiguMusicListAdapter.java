/*
 * Binds a list of MusicInfo songs into rows showing an index, a name and the first album name, and
 * highlights the row that matches what is playing. A row is highlighted when this list's title
 * equals the title held by cacheUtils and the current NetMusic's song id matches the row's music
 * id. A row is also highlighted when its position equals changePosition, set through
 * OnRadioItemChange. Highlighted rows hide the index, use the click colour and background, and
 * show a playing or stopped icon from MusicPlayStatus; other rows show the 1-based index and
 * default colours. Rows with a missing name or album are disabled.
 */
package com.cyratra.yz_migumusic.View.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerItemInterface;
import com.cyratra.music.data.MusicPlayStatus;

import java.util.LinkedList;
import java.util.List;

public class MiguMusicListAdapter extends RecyclerViewBaseAdapter implements MusicPlayerItemInterface {

    private Context mContext;


    /**
     * Shared cacheUtils object; its getTitle is compared with mtitle on every bind to decide
     * whether this list is the one being played.
     */
    private cacheUtils cacheUtils_2;
    private List<MusicInfo> musicList;
    /**
     * Position pushed in by OnRadioItemChange; -1 matches no row, so nothing is highlighted
     * through this path until it is set.
     */
    private int changePosition = -1;

    /**
     * Title of the list shown here, compared with the cacheUtils title to tell whether the playing
     * song came from this list.
     */
    private String mtitle = "";

    /**
     * Set true when the row just bound matched the playing song, and read by the later fallback
     * branch to keep that row from being reset to default style. It is one field shared by all
     * rows, so it holds whatever the last bind wrote.
     */
    private boolean play_fag = false;

    public MiguMusicListAdapter(List<MusicInfo> musicList, Context mContext, String mtitle) {
        this.musicList = musicList;
        this.mContext = mContext;
        this.mtitle = mtitle;
        cacheUtils_2 = cacheUtils.getInstance();
        // The base adapter's count is set from the list size here, and again in setMusicList.
        setItemCount(musicList.size());
    }


    @Override
    public void setItemCount(int itemCount) {
        super.setItemCount(itemCount);
    }


    /**
     * Replaces the list and the title together, so the title comparison on the next bind refers to
     * the new list.
     */
    public void setMusicList(LinkedList<MusicInfo> musicList, String title) {
        this.musicList = musicList;
        this.mtitle = title;
        setItemCount(musicList.size());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.cloud_music_list_item, null);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {

        private TextView tv_index;

        private TextView tv_music_name;
        private TextView tv_music_album_title;

        private ImageView music_player_status;

        private RelativeLayout music_list_item_bg;

        public ViewHolder(View itemView) {
            super(itemView);


            tv_index = itemView.findViewById(R.id.tv_music_index);

            tv_music_name = itemView.findViewById(R.id.tv_music_name);

            tv_music_album_title = itemView.findViewById(R.id.tv_album_title);

            music_player_status = itemView.findViewById(R.id.player_icon);

            music_list_item_bg = itemView.findViewById(R.id.music_list_item_bg);

        }


        @Override
        public void setDate(final int position) {

            // An empty or null list binds nothing, leaving the row with whatever a recycled view
            // last showed.
            if (musicList != null && musicList.size() > 0) {

                // Only rows with a name and a non-null first album name are styled; other rows go
                // to the disabled branch below.
                if (musicList.get(position) != null && musicList.get(position).getMusicName() != null
                        && musicList.get(position).getAlbumNames() != null
                        && musicList.get(position).getAlbumNames()[0] != null) {

                    if (musicList != null && musicList.size() > 0) {

                        itemView.setEnabled(true);

                        // Playback highlighting applies only when the list title matches the
                        // cached title, so a row in a different list with the same song id is not
                        // marked here.
                        if (cacheUtils_2.getTitle().equals(mtitle)) {

                            Music music = MusicPlayStatus.getInstance().getMusic();

                            play_fag = false;

                            if (music != null && music instanceof NetMusic) {

                                NetMusic cloudMusic = (NetMusic) music;

                                String id = musicList.get(position).getMusicId();

                                if (cloudMusic != null) {

                                    // Song ids are compared as strings: getSong_id is joined with
                                    // an empty string before equals, so, for example, song id
                                    // 12345 matches music id "12345".
                                    if (id.equals(cloudMusic.getSong_id() + "")) {

                                        tv_index.setVisibility(View.INVISIBLE);
                                        tv_music_name.setTextColor(Utils.getResources().getColorStateList(R.color.Text_Click_color));
                                        tv_music_album_title.setTextColor(Utils.getResources().getColorStateList(R.color.Text_Click_color));
                                        music_player_status.setVisibility(View.VISIBLE);

                                        play_fag = true;

                                        // The icon shows the playback state at bind time and
                                        // changes only when the row is bound again.
                                        if (MusicPlayStatus.getInstance().ispPlaying()) {
                                            music_player_status.setImageResource(R.mipmap.music_player);
                                        } else {
                                            music_player_status.setImageResource(R.mipmap.music_stop);
                                        }

                                        tv_music_name.setText(musicList.get(position).getMusicName());
                                        tv_music_album_title.setText(musicList.get(position).getAlbumNames()[0]);

                                        music_list_item_bg.setBackgroundResource(R.mipmap.music_player_bg);

                                    } else {
                                        play_fag = false;
                                        music_player_status.setVisibility(View.INVISIBLE);
                                        tv_music_name.setTextColor(Utils.getResources().getColorStateList(R.color.fav_color_selector2));
                                        tv_music_album_title.setTextColor(Utils.getResources().getColorStateList(R.color.fav_color_selector2));
                                        tv_index.setVisibility(View.VISIBLE);
                                        tv_index.setText((position + 1) + "");
                                        tv_music_name.setText(musicList.get(position).getMusicName().trim());
                                        tv_music_album_title.setText(musicList.get(position).getAlbumNames()[0]);

                                        music_list_item_bg.setBackgroundResource(R.mipmap.music_list_item_bg_default);

                                    }

                                } else {

                                    play_fag = false;
                                    music_player_status.setVisibility(View.INVISIBLE);
                                    tv_music_name.setTextColor(Utils.getResources().getColorStateList(R.color.fav_color_selector2));
                                    tv_music_album_title.setTextColor(Utils.getResources().getColorStateList(R.color.fav_color_selector2));
                                    tv_index.setVisibility(View.VISIBLE);
                                    tv_index.setText((position + 1) + "");
                                    tv_music_name.setText(musicList.get(position).getMusicName().trim());
                                    tv_music_album_title.setText(musicList.get(position).getAlbumNames()[0]);

                                    music_list_item_bg.setBackgroundResource(R.mipmap.music_list_item_bg_default);

                                }
                            }
                        }

                        // A row chosen through OnRadioItemChange is highlighted even when the
                        // titles differ, and because this runs after the matching block, it
                        // overrides that block's styling.
                        if (changePosition == position) {
                            tv_index.setVisibility(View.INVISIBLE);
                            tv_music_name.setTextColor(Utils.getResources().getColorStateList(R.color.Text_Click_color));
                            tv_music_album_title.setTextColor(Utils.getResources().getColorStateList(R.color.Text_Click_color));
                            music_player_status.setVisibility(View.VISIBLE);
                            if (MusicPlayStatus.getInstance().ispPlaying()) {
                                music_player_status.setImageResource(R.mipmap.music_player);
                            } else {
                                music_player_status.setImageResource(R.mipmap.music_stop);
                            }

                            tv_music_name.setText(musicList.get(position).getMusicName());
                            tv_music_album_title.setText(musicList.get(position).getAlbumNames()[0]);

                            music_list_item_bg.setBackgroundResource(R.mipmap.music_player_bg);
                        } else {

                            // For another list, every row that was not chosen is reset to default
                            // style, which clears highlighting left on a recycled view.
                            if (!cacheUtils_2.getTitle().equals(mtitle)) {

                                play_fag = false;
                                music_player_status.setVisibility(View.INVISIBLE);
                                tv_music_name.setTextColor(Utils.getResources().getColorStateList(R.color.fav_color_selector2));
                                tv_music_album_title.setTextColor(Utils.getResources().getColorStateList(R.color.fav_color_selector2));
                                tv_index.setVisibility(View.VISIBLE);
                                tv_index.setText((position + 1) + "");
                                tv_music_name.setText(musicList.get(position).getMusicName().trim());
                                tv_music_album_title.setText(musicList.get(position).getAlbumNames()[0]);

                                music_list_item_bg.setBackgroundResource(R.mipmap.music_list_item_bg_default);
                            } else {

                                // When the titles match, a row that the block above marked as
                                // playing keeps its highlight; otherwise it is reset, because
                                // play_fag was cleared.
                                if (!play_fag) {
                                    music_player_status.setVisibility(View.INVISIBLE);
                                    tv_music_name.setTextColor(Utils.getResources().getColorStateList(R.color.fav_color_selector2));
                                    tv_music_album_title.setTextColor(Utils.getResources().getColorStateList(R.color.fav_color_selector2));
                                    tv_index.setVisibility(View.VISIBLE);
                                    tv_index.setText((position + 1) + "");
                                    tv_music_name.setText(musicList.get(position).getMusicName().trim());
                                    tv_music_album_title.setText(musicList.get(position).getAlbumNames()[0]);
                                    music_list_item_bg.setBackgroundResource(R.mipmap.music_list_item_bg_default);
                                }
                            }
                        }
                    }


                } else {

                    // Disables the item view and hides the icon for an incomplete row; when the
                    // first row is incomplete, a toast shows the not_load_more string.
                    itemView.setEnabled(false);
                    music_player_status.setVisibility(View.INVISIBLE);

                    if (position == 0) {
                        Toast.makeText(mContext, mContext.getString(R.string.not_load_more), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    /**
     * Called through MusicPlayerItemInterface to record the chosen row; the adapter is not
     * notified here, so the new highlight appears on the next bind.
     */
    @Override
    public void OnRadioItemChange(int position) {
        this.changePosition = position;
    }
}
