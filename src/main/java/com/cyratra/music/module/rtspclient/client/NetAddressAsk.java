/*
 * Listens for device announcements on a UDP port and re-sends each one as an Intent broadcast.
 * NA_Start stops any earlier run, takes a Wi-Fi multicast lock and starts ListenThread. That
 * thread binds port 8981, parses each MY_ADDRES_IS reply and broadcasts ACTION_FROM_ADDRESS_ASK
 * with the sender's IP and seven text fields. SearchThread sends a query to port 8980 every three
 * seconds. NA_Stop releases the lock, then flags, unblocks and joins whichever threads exist.
 */
package com.cyratra.music.module.rtspclient.client;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class NetAddressAsk {

	private static final String TAG = "NetAddressAsk";

	private static NetAddressAsk instance;
	private Context mContext;
	
	private ListenThread threadRecv = null;
	private SearchThread threadSend = null;
	
	private WifiManager.MulticastLock multicastLock = null;
	
	private NetAddressAsk(Context context) {
		mContext = context;
	}
	
	/**
	 * The context is replaced on every call, so the latest caller's context is the one used for
	 * the Wi-Fi service and the broadcasts.
	 */
	public static NetAddressAsk getInstance(Context context) {
		if(instance == null) {
			instance = new NetAddressAsk(context);
		}
		if(instance != null) {
			instance.mContext = context;
		}
		return instance;
	}
	
	public void NA_Start() {
		// Stopping first makes a repeated start tear down the earlier thread and lock instead of
		// leaving them running.
		NA_Stop();
		
		allowMulticast();
		
		try {
			threadRecv = new ListenThread();
			threadRecv.setName("udp_listen_thread");
			threadRecv.start();
		} catch(IllegalThreadStateException e) {
			
		}
	}
	
	public void NA_Stop() {
		
		closeMulticast();
		
		if(threadRecv != null) {
			// Setting mQuit alone would not end a thread blocked in receive(). Closing the socket
			// makes receive() throw; the loop then closes up, sees mQuit and exits, so join()
			// returns.
			threadRecv.mQuit = true;
			threadRecv.NetCancel();
			try {
				threadRecv.join();
			} catch(InterruptedException e) {
				
			}
			threadRecv = null;
		}
		
		if(threadSend != null) {
			threadSend.mQuit = true;
			try {
				threadSend.join();
			} catch(InterruptedException e) {
				
			}
			threadSend = null;
		}
	}
	
	private void allowMulticast(){
        // The lock is taken only once. While it is held, the Wi-Fi stack passes multicast and
        // broadcast packets to the app that it may otherwise filter.
        if (multicastLock == null)
        {

            WifiManager wm = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
            if(wm != null){

                multicastLock = wm.createMulticastLock("multicast.client.udp");

                multicastLock.acquire();
            }
        }
    }

	// 关闭 wifi 广播接收
	private void closeMulticast(){
        if(multicastLock != null){
        	multicastLock.release();
        	multicastLock = null;
        }
    }
	
	private class ListenThread extends Thread {

		public volatile boolean mQuit = false;
		
		private volatile DatagramSocket mUdpSocket = null;

		private boolean NetOpen() {
			
			NetClose();
			
			try {
				// This is the fixed port the announcements arrive on. Any failure returns false,
				// and run retries after one second.
				mUdpSocket = new DatagramSocket(8981);
				mUdpSocket.setReuseAddress(true);
				mUdpSocket.setBroadcast(true);
			} catch (Exception e) {
				NetClose();
				return false;
			}

			return true;
		}
		
		private void NetClose() {
			try {
				if(mUdpSocket != null && !mUdpSocket.isClosed()) {
					mUdpSocket.close();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			mUdpSocket = null;
		}
		
		/**
		 * This only closes the socket and leaves the field set; run's error path then calls
		 * NetClose, which nulls it.
		 */
		private void NetCancel() {
			try {
				if(mUdpSocket != null && !mUdpSocket.isClosed()) {
					mUdpSocket.close();
				}
			} catch(Exception e) {
				
			}
		}
		
		@Override
		public void run() {
			super.run();
			
			// One buffer is reused for every packet; the copy below keeps only the bytes this
			// packet filled.
			byte[] pData = new byte[1024];

			while (!mQuit) {

				// This is reached at the start and after any receive error, which closes and nulls
				// the socket, so a failed socket is reopened on the next pass.
				if(mUdpSocket == null || mUdpSocket.isClosed()) {
	                if (false == NetOpen()) {
	                	try {
	        				Thread.sleep(1000);
	        			} catch (InterruptedException e) {
	        				
	        			}
	                	continue;
					}
	            }
				
				if (mQuit) {
					continue;
				}
				
				DatagramPacket packRecv = new DatagramPacket(pData, pData.length);

				try {
					mUdpSocket.receive(packRecv);
				} catch (SocketException e) {
					e.printStackTrace();
					NetClose();
					continue;
				} catch (IOException e) {
					e.printStackTrace();
					NetClose();
					continue;
				} catch (Exception e) {
					e.printStackTrace();
					NetClose();
					continue;
				}
				
				byte[] res = new byte[packRecv.getLength()];
				System.arraycopy(pData, 0, res, 0, packRecv.getLength());
				
				String str = new String(res);
				
				if(str.startsWith("MY_ADDRES_IS")) {
					// InetAddress.toString() gives the host name, a slash and the IP. With no
					// resolved name it is "/" and the IP, and substring(1) drops the slash.
					String addr = packRecv.getAddress().toString().substring(1);
					
					String name = "";
					String type = "";
					String mac = "";
					String player = "";
					String DLNAUDN = "";
					String device = "";
					String module = "";
					
					String[] split = str.split(":");
					
					// Messages with fewer than eight colon-separated parts are dropped, so the
					// checks below always fill all seven fields. For MY_ADDRES_IS:a:b:c:d:e:f:g,
					// name is a and module is g; any parts past the eighth are ignored.
					if(split.length < 8) {
						continue;
					}
					
					if(split.length >= 6) {
						name = split[1];
						type = split[2];
						mac = split[3];
						player = split[4];
						DLNAUDN = split[5];
					}
					
					if(split.length >= 7) {
						device = split[6];
					}
					
					if(split.length >= 8) {
						module = split[7];
					}
					
					Intent intent = new Intent("ACTION_FROM_ADDRESS_ASK");
					intent.putExtra("NET_ADDRESS_SERVER_IP", addr);
					intent.putExtra("NET_ADDRESS_SERVER_NAME", name);
					intent.putExtra("NET_ADDRESS_SERVER_TYPE", type);
					intent.putExtra("NET_ADDRESS_SERVER_MAC", mac);
					intent.putExtra("NET_ADDRESS_SERVER_PLAYER", player);
					intent.putExtra("NET_ADDRESS_SERVER_DLNA_UDN", DLNAUDN);
					intent.putExtra("NET_ADDRESS_SERVER_DEVICE", device);
					intent.putExtra("NET_ADDRESS_SERVER_MODULE", module);
					
					mContext.sendBroadcast(intent);
				}
			}
			
			NetClose();
		}
	}
	
	private class SearchThread extends Thread {
		public boolean mQuit = false;
		
		DatagramSocket socket = null;
		DatagramPacket packet = null;
		
		private boolean initPackData() {
			try {
				// The query is built once and reused; packet stays null after a failure, so the
				// loop retries after one second.
				String str = "TELL_ME_MATHINE_NAME" + ":" + "android" + ":" + "CLIENT";
				
				byte[] pData = str.getBytes();
				
				packet = new DatagramPacket(pData, pData.length, InetAddress.getByName("255.255.255.255"), 8980);
				
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			packet = null;
			
			return false;
		}
		
		private boolean NetOpen() {
			try {
				socket = new DatagramSocket();
				socket.setBroadcast(true);
				
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			socket = null;
			
			return false;
		}
		
		private void NetClose() {
			try {
				if(socket != null) {
					socket.close();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			socket = null;
		}
		
		@Override
		public void run() {
			super.run();
			
			while (!mQuit) {
				if (socket == null) {
	                if (false == NetOpen()) {
	                	try {
	        				Thread.sleep(1000);
	        			} catch (InterruptedException e) {
	        			}
	                	continue;
					}
	            }
				
				if(packet == null) {
	                if (false == initPackData()) {
	                	try {
	        				Thread.sleep(1000);
	        			} catch (InterruptedException e) {
	        			}
	                	continue;
					}
	            }
				
				try {
					// One query is sent every three seconds. A send error closes the socket, and
					// the next pass opens a new one before sending again.
					socket.send(packet);
					
					try {
        				Thread.sleep(3000);
        			} catch (InterruptedException e) {
        				e.printStackTrace();
        			}
				} catch (IOException e) {
					NetClose();
					continue;
				} catch (Exception e) {
					NetClose();
					continue;
				}
			}
			
			NetClose();
		}
	}
}
