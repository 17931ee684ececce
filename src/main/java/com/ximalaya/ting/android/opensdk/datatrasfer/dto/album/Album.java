/*
 * Maps album JSON into Album objects and packs arrays of them into the three list responses. The
 * constructor hands its object to init, which copies each key that is present and keeps the field
 * defaults for absent keys: empty strings, zero counts and null nested objects. The nested
 * announcer and last-upload objects are built by the Announcer and LastUpTrack factories. The
 * static builders read the paging keys and then build one Album per array element, so one bad
 * element fails the whole list with XimalayaException.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.album;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Album {
	/**
	 * 专辑ID
	 */
	private int id;
	/**
	 * 专辑名称
	 */
	private String albumTitle = "";
	/**
	 * 专辑的标签
	 */
	private String albumTags = "";
	/**
	 * 专辑的描述
	 */
	private String albumIntro = "";
	/**
	 * 专辑封面小图
	 */
	private String coverUrlSmall = "";
	/**
	 * 专辑中图
	 */
	private String coverUrlMiddle = "";
	/**
	 * 专辑大图
	 */
	private String coverUrlLarge = "";
	/**
	 * 专辑的播放量
	 */
	private long playCount;
	/**
	 * 专辑对应播主信息
	 */
	private Announcer announcer;

	/**
	 * 赞量
	 */
	private long favoriteCount;
	/**
	 * 专辑包含的声音个数
	 */
	private long includeTrackCount;
	/**
	 * 最后更新的声音的信息
	 */
	private LastUpTrack lastUptrackAt;
	/**
	 * 专辑内容最后更新时间
	 */
	private long updatedAt;
	/**
	 * 专辑创建时间
	 */
	private long createdAt;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAlbumTitle() {
		return albumTitle;
	}

	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}

	public String getAlbumTags() {
		return albumTags;
	}

	public void setAlbumTags(String albumTags) {
		this.albumTags = albumTags;
	}

	public String getAlbumIntro() {
		return albumIntro;
	}

	public void setAlbumIntro(String albumIntro) {
		this.albumIntro = albumIntro;
	}

	public String getCoverUrlSmall() {
		return coverUrlSmall;
	}

	public void setCoverUrlSmall(String coverUrlSmall) {
		this.coverUrlSmall = coverUrlSmall;
	}

	public String getCoverUrlMiddle() {
		return coverUrlMiddle;
	}

	public void setCoverUrlMiddle(String coverUrlMiddle) {
		this.coverUrlMiddle = coverUrlMiddle;
	}

	public String getCoverUrlLarge() {
		return coverUrlLarge;
	}

	public void setCoverUrlLarge(String coverUrlLarge) {
		this.coverUrlLarge = coverUrlLarge;
	}

	public long getPlayCount() {
		return playCount;
	}

	public void setPlayCount(long playCount) {
		this.playCount = playCount;
	}

	public Announcer getAnnouncer() {
		return announcer;
	}

	public void setAnnouncer(Announcer announcer) {
		this.announcer = announcer;
	}

	public long getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(long favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public long getIncludeTrackCount() {
		return includeTrackCount;
	}

	public void setIncludeTrackCount(long includeTrackCount) {
		this.includeTrackCount = includeTrackCount;
	}

	public LastUpTrack getLastUptrackAt() {
		return lastUptrackAt;
	}

	public void setLastUptrackAt(LastUpTrack lastUptrackAt) {
		this.lastUptrackAt = lastUptrackAt;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 * Parses at once; a null object gives an album holding only the field defaults, and any JSON
	 * type error surfaces as XimalayaException.
	 */
	public Album(JSONObject data) throws XimalayaException {
		init(data);
	}

	/**
	 * Every key is guarded by has(), so a partial object still parses, but a key that is present
	 * with the wrong type, such as a non-numeric id, makes the getter throw and aborts the whole
	 * album.
	 */
	private void init(JSONObject data) throws XimalayaException {
		if (data != null) {
			try {
				if (data.has("id")) {
					this.id = data.getInt("id");
				}
				if (data.has("album_title")) {
					String albumTitle = data.getString("album_title");
					if (!BaseUtil.isEmpty(albumTitle)) {
						this.albumTitle = albumTitle;
					} else {
						this.albumTitle = "";
					}

				}
				if (data.has("album_tags")) {
					String albumTags = data.getString("album_tags");
					if (!BaseUtil.isEmpty(albumTags)) {
						this.albumTags = albumTags;
					} else {
						this.albumTags = "";
					}
				}

				if (data.has("album_intro")) {
					String albumIntro = data.getString("album_intro");
					if (!BaseUtil.isEmpty(albumIntro)) {
						this.albumIntro = albumIntro;
					} else {
						this.albumIntro = "";
					}
				}

				if (data.has("cover_url_small")) {
					String coverUrlSmall = data.getString("cover_url_small");
					if (!BaseUtil.isEmpty(coverUrlSmall)) {
						this.coverUrlSmall = coverUrlSmall;
					} else {
						this.coverUrlSmall = "";
					}
				}
				if (data.has("cover_url_middle")) {
					String coverUrlMiddle = data.getString("cover_url_middle");
					if (!BaseUtil.isEmpty(coverUrlMiddle)) {
						this.coverUrlMiddle = coverUrlMiddle;
					} else {
						this.coverUrlMiddle = "";
					}
				}
				if (data.has("cover_url_large")) {
					String coverUrlLarge = data.getString("cover_url_large");
					if (!BaseUtil.isEmpty(coverUrlLarge)) {
						this.coverUrlLarge = coverUrlLarge;
					} else {
						this.coverUrlLarge = "";
					}
				}
				// getJSONObject throws if the announcer value is not an object, for example JSON
				// null, and that fails the album rather than leaving announcer null.
				if (data.has("announcer")) {
					JSONObject jsonObject = data.getJSONObject("announcer");
					this.announcer = Announcer
							.constructAlbumAnnouncer(jsonObject);
				}
				// Play, favorite and track counts are read as long, so values beyond the int range
				// fit, while id is read with getInt.
				if (data.has("play_count")) {
					this.playCount = data.getLong("play_count");
				}
				if (data.has("favorite_count")) {
					this.favoriteCount = data.getLong("favorite_count");
				}
				if (data.has("include_track_count")) {
					this.includeTrackCount = data.getLong("include_track_count");
				}
				if (data.has("last_uptrack")) {
					JSONObject jsonObject = data.getJSONObject("last_uptrack");
					this.lastUptrackAt = LastUpTrack
							.constructLastUpTrack(jsonObject);
				}
				// Both timestamps are stored as the raw numbers from the JSON, with no unit
				// conversion.
				if (data.has("updated_at")) {
					this.updatedAt = data.getLong("updated_at");
				}
				if (data.has("created_at")) {
					this.createdAt = data.getLong("created_at");
				}
			} catch (JSONException e) {
				// The message carries the full JSON text of the album, so the input that failed
				// can be seen in the exception.
				throw new XimalayaException(e.getMessage() + ":"
						+ data.toString(), e);
			}
		}
	}

	/**
	 * Builds a paged album list. total_count is stored when present, but it is then read without a
	 * has() check, so a missing key throws JSONException, which becomes XimalayaException. A count
	 * of zero or below also throws: total_count 0 with an empty albums array fails instead of
	 * giving an empty list. With a positive count, category_id, tag_name and total_page are
	 * optional, while albums is required and each of its elements must be an object.
	 */
	public static AlbumList constructAlbumList(JSONObject data)
			throws XimalayaException {
		AlbumList albumList = new AlbumList();
		try {
			if (data.has("total_count")) {
				albumList.setmTotalCount(data.getInt("total_count"));
			}
			if (data.getInt("total_count") > 0) {
				if (data.has("category_id")) {
					albumList.setmCategoryID(data.getInt("category_id"));
				}
				if (data.has("tag_name")) {
					albumList.setmTagName(data.getString("tag_name"));
				}
				if (data.has("total_page")) {
					albumList.setmTotalPage(data.getInt("total_page"));
				}
				// The albums keep the array order. One element that fails to parse fails the whole
				// call, so a partial list is never returned.
				List<Album> albums = new ArrayList<Album>();
				JSONArray data_Arr = data.getJSONArray("albums");
				int length = data_Arr.length();
				for (int i = 0; i < length; ++i) {
					JSONObject albumObj = data_Arr.getJSONObject(i);
					albums.add(new Album(albumObj));
				}
				albumList.setmAlbums(albums);
			} else {
				throw new XimalayaException("data is null");
			}
		} catch (JSONException e) {
			throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
		}
		return albumList;
	}

	/**
	 * Follows the same flow as constructAlbumList without the category and tag keys. total_count
	 * must be present and positive or the call throws XimalayaException; total_page is optional
	 * and albums is required.
	 */
	public static SearchAlbumList constructSearchAlbumList(JSONObject data)
			throws XimalayaException {
		SearchAlbumList searchAlbumList = new SearchAlbumList();
		try {
			if (data.has("total_count")) {
				searchAlbumList.setmTotalCount(data.getInt("total_count"));
			}
			if(data.getInt("total_count")>0){
				if (data.has("total_page")) {
					searchAlbumList.setmTotalPage(data.getInt("total_page"));
				}
				List<Album> albums = new ArrayList<Album>();
				JSONArray data_Arr = data.getJSONArray("albums");
				int length = data_Arr.length();
				for (int i = 0; i < length; ++i) {
					JSONObject albumObj = data_Arr.getJSONObject(i);
					albums.add(new Album(albumObj));
				}
				searchAlbumList.setmAlbums(albums);
			}else{
				throw new XimalayaException("data is null");
			}

		} catch (JSONException e) {
			throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
		}
		return searchAlbumList;
	}

	/**
	 * Takes a bare array with no count or paging keys. An empty array yields an empty album list
	 * rather than an exception, unlike the two paged builders. A null or non-object element makes
	 * getJSONObject throw, which fails the batch.
	 */
	public static BatchAlbumList constructBatchAlbumList(JSONArray data)
			throws XimalayaException {
		BatchAlbumList batchAlbumList = new BatchAlbumList();
		List<Album> albums = new ArrayList<Album>();
		try {
			int length = data.length();
			for (int i = 0; i < length; ++i) {
				JSONObject albumObj = data.getJSONObject(i);
				albums.add(new Album(albumObj));
			}
			batchAlbumList.setmAlbums(albums);
		} catch (JSONException e) {
			throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
		}
		return batchAlbumList;
	}
}
