/*
 * Holds one lazily created instance with the context from the first getInstance call, and declares
 * callback type 11062, the next after the 11061 used by the new-album request.
 */
package com.cyratra.music.CloudMsuicData;

import android.content.Context;

public class TCPNewMusicList {

	private static TCPNewMusicList newMusicList;
	private static final int requestListCallBackType = 11062;
	
	private Context mContext;
	
	private TCPNewMusicList(Context context) {
		mContext = context;
	}
	
	public static TCPNewMusicList getInstance(Context context){
		if (newMusicList == null) {
			newMusicList = new TCPNewMusicList(context);
		}
		return newMusicList;
	}
	
	public void getNewMusicList(int offset,int limit){
		
	}
	
}
