/*
 * Declares the binder contract this app uses to talk to the DLNA service: setString sends a value
 * under an integer type code, getString fetches one, and registerCallback hands over a
 * DlnaDataCallback binder for events going the other way. Stub dispatches incoming transactions by
 * code to the implementing service. Proxy packs each call into a parcel, blocks on transact and
 * unpacks the reply. Argument order, reply order and transaction code must be identical on both
 * sides, because parcels carry no field names.
 */
package com.cyratra.music.dlnamusicservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * dlna服务，用来处理dlna中的歌曲信息,定义和服务的交互内容
 */
public interface DlnaDataServer extends IInterface {

    public void setString(int type, String value) throws RemoteException;

    public String getString(int type) throws RemoteException;

    public void registerCallback(DlnaDataCallback callback) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements com.cyratra.music.dlnamusicservice.DlnaDataServer {
        /**
         * Token that every Proxy call writes first and that enforceInterface verifies before any
         * argument is read.
         */
        private static final java.lang.String DESCRIPTOR = "com.cyratra.music.dlnamusicservice.DlnaDataServer";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.cyratra.music.dlnamusicservice.DlnaDataServer interface,
         * generating a proxy if needed.
         */
        public static com.cyratra.music.dlnamusicservice.DlnaDataServer asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            // A local Stub is returned directly, so in-process calls skip parceling; any other
            // binder is wrapped in a Proxy.
            if (((iIn != null) && (iIn instanceof com.cyratra.music.dlnamusicservice.DlnaDataServer))) {
                return ((com.cyratra.music.dlnamusicservice.DlnaDataServer) iIn);
            }
            return new com.cyratra.music.dlnamusicservice.DlnaDataServer.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setString: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    String value = data.readString();
                    this.setString(type, value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getString: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    String resultStr = this.getString(type);
                    // The no-exception marker must come before the result, because Proxy.getString
                    // calls readException before readString; swapping them would corrupt the
                    // returned value.
                    reply.writeNoException();
                    reply.writeString(resultStr);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder. asInterface turns it into a Proxy
                    // aimed back at the registering process, or into null if a null binder was
                    // sent.
                    DlnaDataCallback callback = DlnaDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(callback);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements DlnaDataServer {
            private IBinder mRemote;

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
            public void setString(int type, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(value);
                    mRemote.transact(TRANSACTION_setString, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getString(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Assigned only if transact and readException succeed; otherwise the exception
                // leaves the method before the return.
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    // Blocks until the service replies, since flags 0 means the call is not
                    // one-way.
                    mRemote.transact(TRANSACTION_getString, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerCallback(DlnaDataCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of throwing, so the service
                    // receives null.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in the order setString, getString,
         * registerCallback; changing any one of them breaks calls to a service built with the
         * other numbering.
         */
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getString = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setString = IBinder.FIRST_CALL_TRANSACTION;
    }

}
