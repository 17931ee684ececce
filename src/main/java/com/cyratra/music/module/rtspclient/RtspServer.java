/*
 * Drives an audio-cast binder service and the shared remote devices from one lazily created
 * instance. startRun builds an address from the host's IPv4 address, then resets the service,
 * sends it that address and starts it. start then asks every shared RDevice to start RTSP on the
 * address, and stopRun stops the service and asks the shared devices to stop RTSP. isRunning and
 * mAddr are the shared state: start and stop flip isRunning, and setMAddr records the address that
 * getMaddr returns.
 */
package com.cyratra.music.module.rtspclient;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.cyratra.music.module.rtspclient.client.RDevice;
import com.cyratra.music.module.rtspclient.client.RemoteDeviceManager;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class RtspServer {
	private static RtspServer instance;
	private String mAddr;
	public static final String TOKEN = "com.cyratra.audiocast.IAudioCastManager";
	private static final String SPLIT = ".";
	private static final String ADDR_PREFIX = "239.255.";
	/**
	 * Transaction codes sent to the audiocastservice binder, one per call; the offsets 5 and 6 are
	 * not used here.
	 */
	int START = IBinder.FIRST_CALL_TRANSACTION + 1;
	int STOP = IBinder.FIRST_CALL_TRANSACTION + 2;
	int SETMADDR = IBinder.FIRST_CALL_TRANSACTION + 3;
	int GETMADDR = IBinder.FIRST_CALL_TRANSACTION + 4;
	int RESET = IBinder.FIRST_CALL_TRANSACTION + 7;
	public boolean isRunning;
	private RtspServer() {

	}
	public static RtspServer getInstance(){
		if(instance==null){
			instance = new RtspServer();
		}
		return instance;
	}
	private String getAudioAddr() {
		String ip = getHostIP();
		Log.i("test", "android share ip="+ip);
		if (ip == null)
			return null;
		String[] sArray = ip.split("\\"+SPLIT);
		String iport = ADDR_PREFIX + sArray[2] + SPLIT + sArray[3];
		return iport;
	}
	
	public String getMaddr() {
		// The address is derived only when none is set, so a value stored by setMAddr is kept even
		// if the host address changes later.
		if(mAddr == null || mAddr.equals("")) {
			mAddr = getAudioAddr();
		}
		return mAddr;
	}

	private String getHostIP() {
		String hostIp = null;
		try {
			Enumeration nis = NetworkInterface.getNetworkInterfaces();
			InetAddress ia = null;
			// The break ends only the current interface's scan, so a later interface's first
			// non-loopback IPv4 address replaces an earlier one and the last such interface wins.
			while (nis.hasMoreElements()) {
				NetworkInterface ni = (NetworkInterface) nis.nextElement();
				Enumeration<InetAddress> ias = ni.getInetAddresses();
				while (ias.hasMoreElements()) {
					ia = ias.nextElement();
					if (ia instanceof Inet6Address)
						continue;// skip ipv6
					String ip = ia.getHostAddress();
					if (!"127.0.0.1".equals(ip)) {
						hostIp = ia.getHostAddress();
						break;
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return hostIp;

	}

	public void stopRun() {
		if(isRunning){
			stop();
			for(RDevice device : RemoteDeviceManager.ma.doGetDevices()) {
				if(device.mStatus.mIshared) 
					device.doStopRTSP();
			}
		}
	}

	public void startRun() {
		// When already running, the service restarts only if the host address no longer matches
		// the one it was given, so repeated calls on the same network do nothing.
		if(isRunning) {
			String curaddr = getAudioAddr();
			if(curaddr != null) {
				if(!curaddr.equals(mAddr)) {
					reset();
					try {
						Thread.sleep(300);
					} catch (Exception e) {
						e.printStackTrace();		
					}
					setMAddr(curaddr);
					start();
				}
			}
		} else {
			String curaddr = getAudioAddr();
			// When not running and no IPv4 address is found, nothing starts and isRunning stays
			// false.
			if(curaddr == null) {
				return;
			}
			reset();
			try {
				Thread.sleep(300);
			} catch (Exception e) {
				e.printStackTrace();		
			}
			setMAddr(curaddr);
			start();
		}
	}

	private int reset() {
		int ret = 0;
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(TOKEN);

		Parcel reply = Parcel.obtain();
		IBinder remote = ServiceManager.getService("audiocastservice");
		try {
			remote.transact(RESET, data, reply, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// The reply holds an exception code followed by the int result, so the code must be read
		// first to reach the int.
		reply.readExceptionCode();
		ret = reply.readInt();
		data.recycle();
		reply.recycle();
		return ret;
	}

	private int setMAddr(String addr) {
		int ret = 0;
		// mAddr is stored before the transaction, so getMaddr returns the new address even if the
		// call fails.
		mAddr = addr;
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(TOKEN);
		data.writeString(addr);
		Parcel reply = Parcel.obtain();
		IBinder remote = ServiceManager.getService("audiocastservice");
		try {
			remote.transact(SETMADDR, data, reply, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		reply.readExceptionCode();
		ret = reply.readInt();
		data.recycle();
		reply.recycle();
		return ret;
	}

	private void start() {
		isRunning = true;
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(TOKEN);

		Parcel reply = Parcel.obtain();
		IBinder remote = ServiceManager.getService("audiocastservice");
		try {
			remote.transact(START, data, reply, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		reply.readExceptionCode();
		reply.readInt();
		data.recycle();
		reply.recycle();
		// With no device manager yet, only the service is started and no device is told.
		if(RemoteDeviceManager.ma == null) return;
		for(RDevice device : RemoteDeviceManager.ma.doGetDevices()) {
			if(device.mStatus.mIshared) 
				device.doStartRTSP(getMaddr());
		}
	}

	private int stop() {
		int ret = 0;
		isRunning = false;
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(TOKEN);
		Parcel reply = Parcel.obtain();
		IBinder remote = ServiceManager.getService("audiocastservice");
		try {
			remote.transact(STOP, data, reply, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		reply.readExceptionCode();
		ret = reply.readInt();
		data.recycle();
		reply.recycle();
		return ret;
	}

}
