/*
 * Defines the binder contract through which the remote DLNA service pushes events back into this
 * app, each as an int type and a JSON string. Stub is the receiving side: it unpacks incoming
 * transactions and calls the subclass's onDlnaDataCallback. Proxy is the sending side: it packs
 * the two arguments into a parcel and makes a blocking transact call. Both sides must use the same
 * descriptor and transaction code, and must write and read the int before the string.
 */
package com.cyratra.music.dlnamusicservice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Dlna用来进行信息交互的回调
 */
public interface DlnaDataCallback extends IInterface {

    void onDlnaDataCallback(int type, String dataJson) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.cyratra.music.dlnamusicservice.DlnaDataCallback {
        /**
         * Interface token that Proxy writes first and that enforceInterface in onTransact checks;
         * a mismatch makes the incoming call fail.
         */
        private static final String DESCRIPTOR = "com.cyratra.music.dlnamusicservice.DlnaDataCallback";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.cyratra.music.dlnamusicservice.DlnaDataCallback interface,
         * generating a proxy if needed.
         */
        public static DlnaDataCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Returns the object itself, with no parceling, when the binder lives in this process
            // and came from a Stub of this interface; otherwise it wraps the binder in a Proxy.
            android.os.IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (((iIn != null) && (iIn instanceof DlnaDataCallback))) {
                return ((com.cyratra.music.dlnamusicservice.DlnaDataCallback) iIn);
            }
            return new com.cyratra.music.dlnamusicservice.DlnaDataCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor queries with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onDlnaDataCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    String dataJson = data.readString();
                    this.onDlnaDataCallback(type, dataJson);
                    // Tells the caller's readException that the call finished without error.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.cyratra.music.dlnamusicservice.DlnaDataCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onDlnaDataCallback(int type, String dataJson) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(dataJson);
                    // Flags 0 makes the call synchronous, so the caller waits until the remote
                    // onTransact has run; the finally block recycles both parcels even if transact
                    // throws.
                    mRemote.transact(Stub.TRANSACTION_onDlnaDataCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Must match the code the remote side uses for this method.
         */
        static final int TRANSACTION_onDlnaDataCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

}
