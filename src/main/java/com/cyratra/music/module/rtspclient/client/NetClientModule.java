/*
 * Keeps the list of live NetClientSession threads, one per SessionUp call, along with their
 * receivers. SessionUp creates, registers and starts a session; SessionDone drops a finished one.
 * NetStop flags every session to quit, unregisters them all and empties the list.
 */
package com.cyratra.music.module.rtspclient.client;

import android.content.Context;

import java.util.Vector;

public class NetClientModule {
	
	private static final String TAG = "NetClientModule";

	private static NetClientModule instance;
	private Context mContext;

	protected Vector<NetClientSession> mVecSessions = new Vector<NetClientSession>();

	private NetClientModule(Context context) {
		mContext = context;
	}
	
	public static NetClientModule getInstance(Context context) {
		if(instance == null) {
			instance = new NetClientModule(context);
		}
		if(instance != null) {
			instance.mContext = context;
		}
		return instance;
	}
	
	public void NetStop() {
		for(int i=0; i<mVecSessions.size(); ++i) {
			NetClientSession session = mVecSessions.get(i);
			session.mQuit = true;
			session.unregisterReceiver();
		}
		mVecSessions.clear();
	}
	
	public void SessionUp(String addr, int port, String name) {
		/* 与服务端交互 */
		NetClientSession session = new NetClientSession(this, addr, port, name, mContext);
		mVecSessions.add(session);
		session.registerReceiver();
		session.setName(name);
		session.start();
	}
	
	public void SessionDone(NetClientSession session) {
		for(int i = 0; i < mVecSessions.size(); i++) {
			// Only the first matching entry is removed; a session not in the list is left alone
			// and its receiver is not unregistered here.
			if(session.equals(mVecSessions.get(i))) {
				session.unregisterReceiver();
				mVecSessions.remove(i);
				break;
			}
		}
	}
}
