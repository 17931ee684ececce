/*
 * Declares a five-call interprocess interface and the Binder plumbing that both ends of the
 * connection use. A client turns an IBinder into an ITmallService with Stub.asInterface and gets
 * either the object itself, when it lives in the same process, or a Proxy. Each Proxy method
 * writes the descriptor token and one string into a Parcel and sends it under a numeric
 * transaction code. It then reads back the status header and, for onVolume only, an int. On the
 * service side, Stub.onTransact switches on that code, checks the token, calls the matching
 * abstract method on the subclass and writes the reply, so the codes and the write/read order must
 * match on both ends.
 */
package com.cyratra.tmall;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL接口
 */
public interface ITmallService extends IInterface {

    /**
     * Tmall唤醒app
     *
     * @param action 对应控制事件
     */
    void playControllerOfTmall(String action) throws RemoteException;

    /**
     * Tmall点播歌曲
     *
     * @param musicId 歌曲ID
     */
    void selectMusic(String musicId) throws RemoteException;

    /**
     * Tmall设置播放模式
     *
     * @param sequence 播放顺序
     */
    void sequence(String sequence) throws RemoteException;

    /**
     * Tmall设置音量大小
     *
     * @param volumeNumber 音量大小
     * @return 音量大小
     */
    int onVolume(String volumeNumber) throws RemoteException;

    /**
     * Tmall设置均衡模式
     *
     * @param equalizer 均衡模式
     */
    void onEQMode(String equalizer) throws RemoteException;

    /**
     * ITmallService的存根。
     */
    abstract class Stub extends Binder implements ITmallService {
        /**
         * Every proxy call writes this token first and enforceInterface checks it, so client and
         * service must carry the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.cyratra.tmall.ITmallService";

        /**
         * These codes are each method's identity on the wire and start at 1, the value of
         * IBinder.FIRST_CALL_TRANSACTION; Proxy and onTransact must use the same numbers, and a
         * new method needs a new unused code.
         */
        static final int TRANSACTION_playControllerOfTmall = 1;
        static final int TRANSACTION_selectMusic = 2;
        static final int TRANSACTION_sequence = 3;
        static final int TRANSACTION_onVolume = 4;
        static final int TRANSACTION_onEQMode = 5;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it, so same-process callers skip Parcel marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a same-process Stub is returned as is, and any other binder is
         * wrapped in a new Proxy on each call.
         */
        public static ITmallService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null
                    && iInterface instanceof ITmallService) {
                return (ITmallService) iInterface;
            }
            return new Proxy(obj);
        }

        // 作为服务端的接收数据的方法
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // This is the framework's descriptor query, answered before any token check
                // because the caller sends no token for it.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_playControllerOfTmall:
                    // The token must be read before the argument because the proxy wrote it first;
                    // reading in any other order would take the wrong bytes as the string.
                    data.enforceInterface(DESCRIPTOR);
                    playControllerOfTmall(data.readString());
                    // The status header goes in before any result, since the proxy's readException
                    // consumes it first.
                    reply.writeNoException();
                    return true;

                case TRANSACTION_selectMusic:
                    data.enforceInterface(DESCRIPTOR);
                    selectMusic(data.readString());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_sequence:
                    data.enforceInterface(DESCRIPTOR);
                    sequence(data.readString());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = onVolume(data.readString());
                    reply.writeNoException();
                    // The int follows the header, in the same order that Proxy.onVolume reads
                    // them.
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_onEQMode:
                    data.enforceInterface(DESCRIPTOR);
                    onEQMode(data.readString());
                    reply.writeNoException();
                    return true;

                default:
                    break;
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ITmallService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void playControllerOfTmall(String action) throws RemoteException {
                // Parcels come from a shared pool, and the finally block returns both even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // 向服务端写数据
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);

                    mRemote.transact(Stub.TRANSACTION_playControllerOfTmall, _data, _reply, 0);
                    // This consumes the header written by writeNoException and throws instead if
                    // the reply carries an exception.
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void selectMusic(String musicId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // 向服务端写数据
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(musicId);

                    mRemote.transact(Stub.TRANSACTION_selectMusic, _data, _reply, 0);
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sequence(String sequence) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // 向服务端写数据
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sequence);

                    mRemote.transact(Stub.TRANSACTION_sequence, _data, _reply, 0);
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int onVolume(String volumeNumber) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // 向服务端写数据
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(volumeNumber);

                    mRemote.transact(Stub.TRANSACTION_onVolume, _data, _reply, 0);
                    _reply.readException();

                    // 接收服务端返回的数据
                    return _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onEQMode(String equalizer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // 向服务端写数据
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(equalizer);

                    mRemote.transact(Stub.TRANSACTION_onEQMode, _data, _reply, 0);
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
