/*
 * Backs a search results RecyclerView with one flat list, mDatas, in which Integer markers act as
 * section headers and each source's results sit right after their header. Callers first add the
 * header markers with addHeadItem. Each addXxx method then removes the rows between its header and
 * the next one, keeps the full results in a per-source backing list, and inserts at most five of
 * them after its header. Binding reads each row's class, and for Music its type, to choose the
 * text and click callback. The index passed to a callback is the row's distance past its header.
 */
package com.cyratra.music.search.adpater;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.bean.AlbumBean;
import com.cyratra.music.cloudmusic.bean.SearchSingerBean;
import com.cyratra.music.cloudmusic.bean.SearchSingerMusic;
import com.cyratra.music.cloudmusic.data.NetMusicData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    private static final String TAG = "SearchAdapter";
    public static final int ITEM_HEAD = 0;
    public static final int ITEM_NOMARL = 1;
    public static final int ITEM_CHILD_HEAD = 2;

    /**
     * Threshold compared with the result count in add; at the default of 5, each source shows at
     * most five rows.
     */
    public int showCount = 5;

    /**
     * Row text pattern filled with a title and an artist name, for example a song name followed by
     * its singer.
     */
    String format = "%s — %s";

    /**
     * Held weakly so the adapter does not keep the listener alive; each click checks get() and
     * does nothing once the listener has been collected.
     */
    private WeakReference<OnSearchItemClickListener> itemClickListener;

    /**
     * Callbacks fired from row clicks; each receives the whole backing list of its source and the
     * row's index within that source, not its adapter position.
     */
    public interface OnSearchItemClickListener {
        void onLocalItemClicked(List<Music> mMusic, int pos);

        void onAlbumMusic(List<Music> music);

        void onSingleItemClicked(List<Music> mMusic, int pos);
        void onAlbumClicked(List<AlbumBean.ResultBean.AlbumsBean> mMusic, int pos);
        void onXMLYClicked(List<Album> mMusic, int pos);
        void onRadioClicked(List<Radio> mMusic, int pos);
        void onSingerClicked(List<Music> music);
    }

    /**
     * Full result lists per source, kept apart from mDatas so a click can hand over every result
     * even though only the first few are shown; each is replaced only when its add method gets a
     * non-null list.
     */
    private List<Music> singleMusic = new ArrayList<>();
    private List<Music> localMusic = new ArrayList<>();
    private List<AlbumBean.ResultBean.AlbumsBean> albumMusic = new ArrayList<>();
    private List<Album> xmlyMusic = new ArrayList<>();
    private List<Radio> radioMusic = new ArrayList<>();
    private List<SearchSingerBean.ResultBean.ArtistsBean> singer = new ArrayList<>();

    /**
     * Flat adapter list mixing Integer header markers and result objects; the add methods depend
     * on the headers appearing in the order 1, 0, 14, 16, 15, 12, 13, since each removes the rows
     * lying between two of them.
     */
    private final List<Object> mDatas = new ArrayList<>();


    /**
     * Same as clearData: drops the result rows and keeps the headers.
     */
    public void releaseList() {
        clearData();
    }

    /**
     * Walks with an explicit Iterator so rows can be removed during the pass; every non-Integer
     * object goes and the header markers stay, leaving an empty skeleton for the next search. The
     * backing lists keep their contents.
     */
    public void clearData() {
        Iterator iter = mDatas.iterator();
        while (iter.hasNext()) {
            Object value = iter.next();
            if (!(value instanceof Integer)) {
                iter.remove();
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Appends a header marker at the end, so the call order sets the section order; values below
     * 10 render as top-level titles and 10 or more as source sub-headers.
     */
    public void addHeadItem(Integer tag) {
        mDatas.add(tag);
        notifyDataSetChanged();
    }

    /**
     * Local rows sit between header 1 and header 0; the index of header 1 is read first and stays
     * valid because only later rows are removed, so new rows go right after it.
     */
    public void addLocalMusic(List<Music> musics) {
        int localFirst = mDatas.indexOf(1);
        remove(mDatas.indexOf(0), mDatas.indexOf(1));
        if (musics != null) {
            localMusic.clear();
            localMusic.addAll(musics);
        }
        add(localFirst, musics);
    }

    public void addSingleMusic(List<Music> musics) {
        int single = mDatas.indexOf(14);
        // Single songs occupy the range between header 14 and header 16.
        remove(mDatas.indexOf(16), mDatas.indexOf(14));
        if (musics != null) {
            singleMusic.clear();
            singleMusic.addAll(musics);
        }
        add(single, musics);
    }


    public void addAlbumMusic(List<AlbumBean.ResultBean.AlbumsBean> musics) {
        // Album rows lie between header 15 and header 12; unlike the other add methods, a null
        // list leaves the section empty without calling add.
        int xmlySinger = mDatas.indexOf(15);
        remove(mDatas.indexOf(12), mDatas.indexOf(15));
        if (musics != null) {
            albumMusic.clear();
            albumMusic.addAll(musics);
            add(xmlySinger, musics);
        }
    }

    public void addXMLYMusic(List<Album> musics) {
        int single = mDatas.indexOf(12);
        // Rows between header 12 and header 13 belong to this source.
        remove(mDatas.indexOf(13), mDatas.indexOf(12));
        if (musics != null) {
            xmlyMusic.clear();
            xmlyMusic.addAll(musics);
        }
        add(single, musics);
    }

    public void addRadioMusic(List<Radio> musics) {
        int index = mDatas.indexOf(13);
        // Radio is the last section, so the removal range runs from the end of the list back to
        // just after header 13.
        remove(mDatas.size(), mDatas.indexOf(13));
        if (musics != null) {
            radioMusic.clear();
            radioMusic.addAll(musics);
        }
        add(index, musics);
    }


    public void addSingerList(List<SearchSingerBean.ResultBean.ArtistsBean> artistsBeanList) {
        int single = mDatas.indexOf(16);
        // Singer rows lie between header 16 and header 15.
        remove(mDatas.indexOf(15), mDatas.indexOf(16));
        if (artistsBeanList != null) {
            singer.clear();
            singer.addAll(artistsBeanList);
        }
        add(single, artistsBeanList);
    }


    // Inserts up to five items in order right after the header at index first
    private void add(int first, List<? extends Object> datas) {
        // Empty or null input inserts nothing and skips the refresh, so the section stays as
        // remove left it.
        if (datas != null && datas.size() > 0) {
            int needShow;
            if (datas.size() > showCount) {
                needShow = 5;
            } else {
                needShow = datas.size();
            }
            for (int i = 0; i < needShow; i++) {
                // Incrementing before inserting places item 0 at first + 1, item 1 at first + 2,
                // and so on; with the header at 3 and three results they land at 4, 5 and 6.
                first++;
                mDatas.add(first, datas.get(i));
            }
            notifyDataSetChanged();
        }
    }


    // Removes the items lying strictly between the headers at end and start
    private void remove(int start, int end) {
        Log.d(TAG, "old remove");
        // Walks downward so each removal does not shift the indices still to visit; with end 3 and
        // start 7, indices 6, 5 and 4 are removed.
        for (int i = start - 1; i >= end + 1; i--) {
            mDatas.remove(mDatas.get(i));
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v;
        // getItemViewType only returns these three values, so the null return below is not reached
        // for them.
        switch (viewType) {
            case ITEM_HEAD:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_parent_title, viewGroup, false);
                return new HEAD_VH(v);
            case ITEM_NOMARL:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_songs_list, viewGroup, false);
                return new NORMAL_VH(v);
            case ITEM_CHILD_HEAD:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_child_title, viewGroup, false);
                return new HEAD_CHILD_VH(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HEAD_VH) {
            HEAD_VH mViewHolder = (HEAD_VH) viewHolder;
            // Marker 0 titles the cloud section and marker 1 the local section; these marker
            // values coincide with ITEM_HEAD and ITEM_NOMARL.
            Integer bean = (Integer) mDatas.get(position);
            if (bean == ITEM_HEAD) {
                mViewHolder.music_location.setText(R.string.cloud_music);
            } else if (bean == ITEM_NOMARL) {
                mViewHolder.music_location.setText(R.string.local_music);
            }
        } else if (viewHolder instanceof HEAD_CHILD_VH) {

            setHeadChildViewHolder(viewHolder, position);

        } else if (viewHolder instanceof NORMAL_VH) {
            NORMAL_VH mViewHolder = (NORMAL_VH) viewHolder;
            // Holders are recycled, so the storage label is hidden first and shown again only for
            // local rows.
            mViewHolder.local_type.setVisibility(View.GONE);
            mViewHolder.song_name.setMaxEms(Integer.MAX_VALUE);
            if (mDatas.get(position) instanceof Music) {
                // Music type 0 or 2 is a local track and 3 is a cloud single; the label tells type
                // 0 apart from type 2.
                if (((Music) mDatas.get(position)).getMusic_type() == 0 || 2 == ((Music) mDatas.get(position)).getMusic_type()) {
                    Music mMusic = (Music) mDatas.get(position);
                    mViewHolder.song_name.setText(String.format(format, mMusic.getMusic_name(), mMusic.getArtist()));
                    mViewHolder.local_type.setVisibility(View.VISIBLE);
                    mViewHolder.local_type.setText(mMusic.getMusic_type() == 0 ? "本地内存" : "TF卡");
                    mViewHolder.itemView.setOnClickListener(view -> {
                        if (itemClickListener.get() != null) {
                            // The index in localMusic is the row's distance past header 1: with
                            // the header at 0, position 2 maps to 2 - 0 - 1 = 1. position is the
                            // value captured when the row was bound.
                            itemClickListener.get().onLocalItemClicked(localMusic, position - mDatas.indexOf(ITEM_NOMARL) - 1);
                        }
                    });
                } else if (3 == ((Music) mDatas.get(position)).getMusic_type()) {
                    mViewHolder.itemView.setOnClickListener(view -> {
                        if (itemClickListener.get() != null) {
                            // Counted from header 14, matching the order in which add inserted
                            // singleMusic.
                            itemClickListener.get().onSingleItemClicked(singleMusic, position - mDatas.indexOf(14) - 1);
                        }
                    });
                    Music cloud = (Music) mDatas.get(position);
                    mViewHolder.song_name.setText(String.format(format, cloud.getMusic_name(), cloud.getArtist()));
                }
            } else if (mDatas.get(position) instanceof AlbumBean.ResultBean.AlbumsBean) {
                AlbumBean.ResultBean.AlbumsBean cloud = (AlbumBean.ResultBean.AlbumsBean) mDatas.get(position);
                AlbumBean.ResultBean.AlbumsBean.ArtistBean mArt = cloud.getArtist();
                // An album without an artist shows an empty artist part.
                mViewHolder.song_name.setText(String.format(format,cloud.getName(),mArt != null ? mArt.getName() : ""));
                mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener.get() != null) {
                            itemClickListener.get().onAlbumClicked(albumMusic, position - mDatas.indexOf(15) - 1);
                        }
                    }
                });
            } else if (mDatas.get(position) instanceof Album) {
                Album album = (Album) mDatas.get(position);

                // Album titles are capped at 12 ems while radio and singer rows lift the cap;
                // holders are reused across kinds, so each of these branches sets it.
                mViewHolder.song_name.setMaxEms(12);
                mViewHolder.song_name.setText(album.getAlbumTitle());
                mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener.get() != null) {
                            // Counted from header 12, matching the order of xmlyMusic.
                            itemClickListener.get().onXMLYClicked(xmlyMusic, position - mDatas.indexOf(12) - 1);
                        }
                    }
                });
            } else if (mDatas.get(position) instanceof Radio) {
                Radio radio = (Radio) mDatas.get(position);
                mViewHolder.song_name.setMaxEms(Integer.MAX_VALUE);
                mViewHolder.song_name.setText(radio.getRadioName());
                mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener.get() != null) {
                            // Counted from header 13, matching the order of radioMusic.
                            itemClickListener.get().onRadioClicked(radioMusic, position - mDatas.indexOf(13) - 1);
                        }
                    }
                });
            } else if (mDatas.get(position) instanceof SearchSingerBean.ResultBean.ArtistsBean) {
                SearchSingerBean.ResultBean.ArtistsBean artistsBean = (SearchSingerBean.ResultBean.ArtistsBean) mDatas.get(position);
                mViewHolder.song_name.setMaxEms(Integer.MAX_VALUE);
                mViewHolder.song_name.setText(artistsBean.getName());
                mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Singer rows bypass the listener; the click starts a fetch of that
                        // artist's songs by id through NetMusicData.
                        NetMusicData.getInstance().getSingeMusicListBySearch(SearchSingerMusic.class, artistsBean.getId());
                    }
                });
            }
        }
    }


    private void setHeadChildViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HEAD_CHILD_VH mViewHolder = (HEAD_CHILD_VH) viewHolder;
        Integer bean = (Integer) mDatas.get(position);
        // Maps each source marker to its sub-header title and icon; an unlisted marker leaves the
        // recycled holder's previous text and icon in place.
        switch (bean) {
            case 14:
                mViewHolder.childTitle.setText(R.string.single);
                mViewHolder.icon.setImageResource(R.mipmap.ic_search_single_song);
                break;
            case 15:
                mViewHolder.childTitle.setText(R.string.album);
                mViewHolder.icon.setImageResource(R.mipmap.ic_search_album);
                break;
            case 16:
                mViewHolder.childTitle.setText(R.string.singer);
                mViewHolder.icon.setImageResource(R.mipmap.ic_search_singer);
                break;
            case 12:
                mViewHolder.childTitle.setText(R.string.xmly);
                mViewHolder.icon.setImageResource(R.mipmap.ic_search_xmly);
                break;
            case 13:
                mViewHolder.childTitle.setText(R.string.radio);
                mViewHolder.icon.setImageResource(R.mipmap.ic_search_radio);
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Markers below 10 become top-level headers and the rest become source sub-headers, so 1
        // gives ITEM_HEAD and 14 gives ITEM_CHILD_HEAD; every non-Integer row is a result row.
        if (mDatas.get(position) instanceof Integer) {
            if (((Integer) mDatas.get(position)) < 10) {
                return ITEM_HEAD;
            } else {
                return ITEM_CHILD_HEAD;
            }
        }
        return ITEM_NOMARL;
    }


    /**
     * Result row holding the title line and the storage label used only by local tracks.
     */
    public static class NORMAL_VH extends RecyclerView.ViewHolder {
        final TextView song_name;
        final TextView local_type;

        public NORMAL_VH(View view) {
            super(view);
            song_name = (TextView) view.findViewById(R.id.song_name);
            local_type = (TextView) view.findViewById(R.id.local_type);
        }
    }

    public static class HEAD_VH extends RecyclerView.ViewHolder {
        final TextView music_location;

        public HEAD_VH(View v) {
            super(v);
            music_location = v.findViewById(R.id.music_location);
        }
    }


    /**
     * Source sub-header showing a title and an icon.
     */
    public static class HEAD_CHILD_VH extends RecyclerView.ViewHolder {
        final TextView childTitle;
        final ImageView icon;

        public HEAD_CHILD_VH(View v) {
            super(v);
            childTitle = v.findViewById(R.id.childTitle);
            icon = v.findViewById(R.id.icon);

        }
    }

    /**
     * Wraps the listener in a WeakReference, so the caller must keep its own strong reference for
     * clicks to keep working.
     */
    public void setItemClickListener(OnSearchItemClickListener itemClickListener) {
        this.itemClickListener = new WeakReference<OnSearchItemClickListener>(itemClickListener);
    }
}
