/*
 * Renders search results prepared elsewhere as a flat list of SearchItem rows, each carrying a row
 * kind, a source code and an optional payload. The constructor lays out an empty skeleton of
 * headers. addData later replaces both that list and the map of play lists keyed by source.
 * getItemViewType turns the row kind into one of three holders. Binding uses the source code to
 * choose the text, the play list key and the row's index within its group, which a click passes to
 * the single listener.
 */
package com.cyratra.music.search.adpater;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.search.bean.SearchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAdapter2 extends RecyclerView.Adapter {

    private static final String TAG = SearchAdapter2.class.getName();


    /**
     * Checked for null on each click, so rows do nothing until a listener is set.
     */
    private OnSearchItemClickListener mSearchItemClickListener;


    public void setSearchItemClickListener(OnSearchItemClickListener mSearchItemClickListener) {
        this.mSearchItemClickListener = mSearchItemClickListener;
    }

    /**
     * Rows in display order; each group header must come before its result rows, because click
     * indices are measured from the header.
     */
    private List<SearchItem> mDatas = new ArrayList<>();

    /**
     * Play lists by source key (local, single, singer, album, xmlyTrack, xmlyRadio), as read in
     * onBindViewHolder.
     */
    private Map<String,List<Music>> playListMap = new HashMap<>();

    public interface OnSearchItemClickListener {
        void onSearchItemClicked(List<Music> mMusic, int pos);
    }

    public SearchAdapter2() {
        init();
    }

    /**
     * Builds the skeleton: kind 0 for the local (10) and online (0) titles, and kind 1 for the
     * source sub-headers 14, 16, 15, 12 and 13, all without data.
     */
    public void init() {
        mDatas.clear();

        mDatas.add(new SearchItem(0, 10, null));
        mDatas.add(new SearchItem(0, 0, null));

        mDatas.add(new SearchItem(1, 14, null));
        mDatas.add(new SearchItem(1, 16, null));
        mDatas.add(new SearchItem(1, 15, null));

        mDatas.add(new SearchItem(1, 12, null));
        mDatas.add(new SearchItem(1, 13, null));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v;
        // Matches the three values getItemViewType returns: 0 for a title, 1 for a sub-header, 2
        // for a result row.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_parent_title, viewGroup, false);
                return new HEAD_VH(v);
            case 1:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_child_title, viewGroup, false);
                return new HEAD_CHILD_VH(v);
            case 2:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_songs_list, viewGroup, false);
                return new NORMAL_VH(v);
        }
        return null;
    }

    String format = "%s — %s";

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {

        if (viewHolder instanceof HEAD_VH) {
            HEAD_VH mViewHolder = (HEAD_VH) viewHolder;
            SearchItem bean = mDatas.get(pos);
            // Source code 10 titles the local section and 0 the online one.
            switch (bean.getMusicType()) {
                case 10:
                    mViewHolder.music_location.setText(R.string.local_music);
                    break;
                case 0:
                    mViewHolder.music_location.setText(R.string.online_music);
                    break;
            }
        } else if (viewHolder instanceof HEAD_CHILD_VH) {

            HEAD_CHILD_VH mViewHolder = (HEAD_CHILD_VH) viewHolder;
            setHeadChildViewHolder(mViewHolder, pos);

        } else if (viewHolder instanceof NORMAL_VH) {
            List<Music> tempMusic = null;
            NORMAL_VH mViewHolder = (NORMAL_VH) viewHolder;
            // Reset because holders are recycled; only local rows show the storage label again.
            mViewHolder.local_type.setVisibility(View.GONE);
            mViewHolder.song_name.setMaxEms(Integer.MAX_VALUE);
            SearchItem bean = mDatas.get(pos);
            switch (bean.getMusicType()) {
                // Codes 10 and 11 both bind as local tracks and are indexed from the same local
                // header.
                case 10:
                case 11:
                    Music mLocal = (Music) bean.getData();
                    mViewHolder.song_name.setText(String.format(format, mLocal.getMusic_name(), mLocal.getArtist()));
                    mViewHolder.local_type.setVisibility(View.VISIBLE);
                    // Music type 0 gets the internal memory label; any other type gets the TF card
                    // label.
                    mViewHolder.local_type.setText(mLocal.getMusic_type() == 0 ? R.string.local_memory : R.string.tf_memory);
                    tempMusic = playListMap.get("local");
                    // Reassigns pos to the index within the local play list; for example, a header
                    // at 0 and a row at 3 give 2.
                    pos = getPlayPos(pos, new SearchItem(0, 10));
                    break;
                case 14:
                    Music mCloudSingle = (Music) bean.getData();
                    mViewHolder.song_name.setText(String.format(format, mCloudSingle.getMusic_name(), mCloudSingle.getArtist()));
                    tempMusic = playListMap.get("single");
                    pos = getPlayPos(pos, new SearchItem(1, 14));
                    break;
                case 16:
                    Music singer = (Music) bean.getData();
                    mViewHolder.song_name.setMaxEms(Integer.MAX_VALUE);
                    // Singer rows show only the artist name, with the width cap lifted.
                    mViewHolder.song_name.setText(singer.getArtist());
                    tempMusic = playListMap.get("singer");
                    pos = getPlayPos(pos, new SearchItem(1, 16));
                    break;
                case 15:
                    Music album = (Music) bean.getData();
                    // Album rows show the album name and the artist, or an empty string for a null
                    // artist.
                    mViewHolder.song_name.setText(String.format(format, album.getAlbum(),(album.getArtist() != null ? album.getArtist() : "")));
                    tempMusic = playListMap.get("album");
                    pos = getPlayPos(pos, new SearchItem(1, 15));
                    break;
                case 12:
                    Music xmlyAlbum = (Music) bean.getData();
                    mViewHolder.song_name.setMaxEms(12);
                    mViewHolder.song_name.setText(xmlyAlbum.getMusic_name());
                    tempMusic = playListMap.get("xmlyTrack");
                    pos = getPlayPos(pos, new SearchItem(1, 12));

                    break;
                case 13:
                    Music radio = (Music) bean.getData();
                    mViewHolder.song_name.setMaxEms(12);
                    mViewHolder.song_name.setText(radio.getMusic_name());
                    tempMusic = playListMap.get("xmlyRadio");
                    pos = getPlayPos(pos, new SearchItem(1, 13));
                    break;
            }
            // Copied to finals so the click captures the list and index computed in this bind; a
            // key missing from the map hands the listener null.
            final List<Music> finalTempMusic = tempMusic;
            final int finalPos = pos;
            mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSearchItemClickListener != null) {
                        mSearchItemClickListener.onSearchItemClicked(finalTempMusic, finalPos);
                    }
                }
            });
        }
    }

    /**
     * Same code-to-title mapping as the sub-headers built in init; other codes leave the recycled
     * holder unchanged.
     */
    private void setHeadChildViewHolder(HEAD_CHILD_VH mViewHolder, int position) {
        SearchItem bean = mDatas.get(position);
        switch (bean.getMusicType()) {
            case 14:
                mViewHolder.childTitle.setText(R.string.single);
                mViewHolder.icon.setImageResource(R.mipmap.ic_search_single_song);
                break;
            case 16:
                mViewHolder.childTitle.setText(R.string.singer);
                mViewHolder.icon.setImageResource(R.mipmap.ic_search_singer);
                break;
            case 15:
                mViewHolder.childTitle.setText(R.string.album);
                mViewHolder.icon.setImageResource(R.mipmap.ic_search_album);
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
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        SearchItem mItem = mDatas.get(position);
        // Kinds 2 and 1 map through unchanged; any other kind, including header kind 0, renders as
        // a title.
        switch (mItem.getType()) {
            case 2:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    public static class NORMAL_VH extends RecyclerView.ViewHolder {
        final TextView song_name;
        final TextView local_type;

        public NORMAL_VH(View view) {
            super(view);
            song_name = view.findViewById(R.id.song_name);
            local_type = view.findViewById(R.id.local_type);
        }
    }


    public static class HEAD_CHILD_VH extends RecyclerView.ViewHolder {
        final TextView childTitle;
        final ImageView icon;

        public HEAD_CHILD_VH(View v) {
            super(v);
            childTitle = v.findViewById(R.id.childTitle);
            icon = v.findViewById(R.id.icon);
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
     * Replaces all rows and play lists at once; the entries are added into the adapter's own list
     * and map, so later structural changes to the caller's collections do not show until the next
     * call.
     */
    public void addData(List<SearchItem> mList, Map<String,List<Music>> playList) {
        mDatas.clear();
        playListMap.clear();
        mDatas.addAll(mList);
        playListMap.putAll(playList);
        notifyDataSetChanged();
    }

    // Position of the item within its group, counted from the group's header
    private int getPlayPos(int pos, SearchItem obj) {
        // indexOf compares with equals, so the newly built header is found only if SearchItem
        // equality matches on type and music type; with the header at 4, row 6 gives 6 - 4 - 1 =
        // 1.
        int inPos = mDatas.indexOf(obj);
        return (pos - inPos - 1);
    }
}
