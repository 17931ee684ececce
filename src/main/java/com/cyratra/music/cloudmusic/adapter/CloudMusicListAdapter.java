/*
 * Renders a song list in which each row shows its number, title and album, and marks the song that
 * is current. A row is highlighted for one of two reasons. Its song id may match the NetMusic held
 * by MusicPlayStatus, which is checked only while the cached title from cacheUtils equals this
 * list's title. Or its position may equal changePosition, which is pushed in through
 * OnRadioItemChange. Highlighted rows hide the number, switch to the click colour and background,
 * and show a play or stop icon. Other rows are reset to the white default style, so recycled views
 * lose an old highlight.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerItemInterface;
import com.cyratra.music.data.MusicPlayStatus;

import java.util.ArrayList;

/**
 * Function:歌曲信息适配器
 */
public class CloudMusicListAdapter extends RecyclerViewBaseAdapter implements MusicPlayerItemInterface {

    private ArrayList<MusicBean> MusicList;
    private Context mContext;
    /**
     * Compared with cacheUtils.getTitle() to decide whether this list is the one being played. The
     * constructor and setMusicList always set it together with the list.
     */
    private String mtitle = "";
    private cacheUtils cacheUtils;
    /**
     * An adapter-wide flag. The song-id check in setDate writes it, and the later changePosition
     * branch of the same bind reads it. It is reset before the NetMusic check of each bind for the
     * playing list, so a bind where that check finds no net song sees false.
     */
    private boolean play_fag = false;

    public CloudMusicListAdapter(ArrayList<MusicBean> MusicList, Context mContext, String mtitle) {
        this.MusicList = MusicList;
        this.mContext = mContext;
        this.mtitle = mtitle;
        cacheUtils = cacheUtils.getInstance();
        // The base adapter serves this stored count rather than reading the list, so a null list
        // throws NullPointerException here.
        setItemCount(MusicList.size());
    }

    /**
     * Overridden only to widen access from protected to public.
     */
    @Override
    public void setItemCount(int count) {
        super.setItemCount(count);
    }

    /**
     * Updates the count but does not call notifyDataSetChanged, so the caller must refresh the
     * RecyclerView afterwards.
     */
    public void setMusicList(ArrayList<MusicBean> musicList, String title) {
        this.MusicList = musicList;
        this.mtitle = title;
        setItemCount(MusicList.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the root is null, the item layout's own layout_ attributes are not resolved
        // against the RecyclerView.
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
            if (MusicList != null && MusicList.size() > 0) {
                // Rows missing a title or an album skip the drawing logic and fall through to the
                // disabled branch at the end.
                if (MusicList.get(position).getTitle() != null && MusicList.get(position).getAlbum_title() != null) {
                    itemView.setEnabled(true);
                    if (MusicList != null && MusicList.size() > 0) {
                        // The current-song check runs only when the cached title names this list,
                        // so a song with the same id in another list is not marked.
                        if (cacheUtils.getTitle().equals(mtitle)) {
                            play_fag = false;
                            Music mmMusic = MusicPlayStatus.getInstance().getMusic();
                            NetMusic netMusic = null;
                            if (mmMusic != null) {
                                if (mmMusic instanceof NetMusic) {
                                    netMusic = (NetMusic) mmMusic;
                                    String getsongid = MusicList.get(position).getSong_id();
                                    if (netMusic != null) {
                                        // Song ids are strings here but an int in NetMusic. A
                                        // non-numeric id makes parseInt throw
                                        // NumberFormatException and aborts the bind.
                                        if (Integer.parseInt(getsongid) == netMusic.getSong_id()) {
                                            tv_index.setVisibility(View.INVISIBLE);
                                            tv_music_name.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                                            tv_music_album_title.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                                            music_player_status.setVisibility(View.VISIBLE);
                                            play_fag = true;
                                            // The icon reflects the play state at bind time only;
                                            // it changes only when the row is bound again.
                                            if (MusicPlayStatus.getInstance().ispPlaying()) {
                                                music_player_status.setImageResource(R.mipmap.music_player);
                                            } else {
                                                music_player_status.setImageResource(R.mipmap.music_stop);
                                            }
                                            tv_music_name.setText(MusicList.get(position).getTitle());
                                            tv_music_album_title.setText(MusicList.get(position).getAlbum_title());
                                            music_list_item_bg.setBackgroundResource(R.mipmap.music_player_bg);
                                        } else {
                                            play_fag = false;
                                            music_player_status.setVisibility(View.INVISIBLE);
                                            tv_music_name.setTextColor(Utils.getResources().getColor(R.color.white));
                                            tv_music_album_title.setTextColor(Utils.getResources().getColor(R.color.white));
                                            tv_index.setVisibility(View.VISIBLE);
                                            // Numbers are one-based: position 0 shows "1".
                                            tv_index.setText((position + 1) + "");
                                            tv_music_name.setText(MusicList.get(position).getTitle().trim());
                                            tv_music_album_title.setText(MusicList.get(position).getAlbum_title());
                                            music_list_item_bg.setBackgroundResource(R.mipmap.music_list_item_bg_default);
                                        }
                                    } else {
                                        play_fag = false;
                                        music_player_status.setVisibility(View.INVISIBLE);
                                        tv_music_name.setTextColor(Utils.getResources().getColor(R.color.white));
                                        tv_music_album_title.setTextColor(Utils.getResources().getColor(R.color.white));
                                        tv_index.setVisibility(View.VISIBLE);
                                        tv_index.setText((position + 1) + "");
                                        tv_music_name.setText(MusicList.get(position).getTitle().trim());
                                        tv_music_album_title.setText(MusicList.get(position).getAlbum_title());
                                        music_list_item_bg.setBackgroundResource(R.mipmap.music_list_item_bg_default);
                                    }
                                }
                            }
                        }
                        // changePosition starts at -1, which no row matches, so this branch
                        // applies only after OnRadioItemChange. It highlights this row even if the
                        // song-id check drew another row as current, and it leaves play_fag
                        // untouched.
                        if (changePosition == position) {
                            tv_index.setVisibility(View.INVISIBLE);
                            tv_music_name.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                            tv_music_album_title.setTextColor(Utils.getResources().getColor(R.color.Text_Click_color));
                            music_player_status.setVisibility(View.VISIBLE);
                            if (MusicPlayStatus.getInstance().ispPlaying()) {
                                music_player_status.setImageResource(R.mipmap.music_player);
                            } else {
                                music_player_status.setImageResource(R.mipmap.music_stop);
                            }
                            tv_music_name.setText(MusicList.get(position).getTitle());
                            tv_music_album_title.setText(MusicList.get(position).getAlbum_title());
                            music_list_item_bg.setBackgroundResource(R.mipmap.music_player_bg);
                        } else {
                            // For a list that is not the playing one, every row other than
                            // changePosition is forced back to the default style.
                            if (!cacheUtils.getTitle().equals(mtitle)) {
                                play_fag = false;
                                music_player_status.setVisibility(View.INVISIBLE);
                                tv_music_name.setTextColor(Utils.getResources().getColor(R.color.white));
                                tv_music_album_title.setTextColor(Utils.getResources().getColor(R.color.white));
                                tv_index.setVisibility(View.VISIBLE);
                                tv_index.setText((position + 1) + "");
                                tv_music_name.setText(MusicList.get(position).getTitle().trim());
                                tv_music_album_title.setText(MusicList.get(position).getAlbum_title());
                                music_list_item_bg.setBackgroundResource(R.mipmap.music_list_item_bg_default);
                            } else if (!play_fag) {
                                music_player_status.setVisibility(View.INVISIBLE);
                                tv_music_name.setTextColor(Utils.getResources().getColor(R.color.white));
                                tv_music_album_title.setTextColor(Utils.getResources().getColor(R.color.white));
                                tv_index.setVisibility(View.VISIBLE);
                                tv_index.setText((position + 1) + "");
                                tv_music_name.setText(MusicList.get(position).getTitle().trim());
                                tv_music_album_title.setText(MusicList.get(position).getAlbum_title());
                                music_list_item_bg.setBackgroundResource(R.mipmap.music_list_item_bg_default);
                            }
                        }
                    }
                } else {
                    // A row without a title or album is disabled and loses its status icon; its
                    // text views show only what the row itself holds.
                    itemView.setEnabled(false);
                    music_player_status.setVisibility(View.INVISIBLE);
                    tv_index.setText((position + 1) + "");
                    tv_music_name.setText(MusicList.get(position).getTitle());
                    tv_music_album_title.setText(MusicList.get(position).getAlbum_title());
                    // Limiting the toast to position 0 shows the notice each time the first row is
                    // bound, not once per incomplete row.
                    if (position == 0) {
                        Toast.makeText(mContext, mContext.getString(R.string.not_load_more), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    /**
     * Index of the row selected through OnRadioItemChange. Rows must be bound again for a new
     * value to show.
     */
    private int changePosition = -1;

    @Override
    public void OnRadioItemChange(int changePosition) {
        this.changePosition = changePosition;
    }
}
