/*
 * Defines a Binder interface for asking another component how large a track list may grow and for
 * fetching further pages of Track objects. Stub is the receiving side: onTransact unpacks each
 * call and runs the implementor's methods. Proxy is the calling side: it packs the arguments into
 * a Parcel, sends them with a transaction code and unpacks the reply. Both sides must agree on the
 * descriptor string, the transaction codes 1 to 3 and the argument order maxSize, page, pageSize.
 */
package com.ximalaya.ting.android.opensdk.player.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ximalaya.ting.android.opensdk.datatrasfer.dto.track.Track;

import java.util.List;

public interface IXmAutoLoadDispatcher extends IInterface{

    int getMaxSize() throws RemoteException;

    boolean hasNextPage(int maxSize, int defaultPage, int pageSize) throws  RemoteException;

    /**
     * When called through Proxy, the list is rebuilt from the reply with Track.CREATOR, so the
     * caller gets new Track objects, not the implementor's own.
     */
    List<Track> getNextPage(int maxSize, int pageId, int pageSize) throws RemoteException;

    abstract class Stub extends Binder implements IXmAutoLoadDispatcher {

        private static final String DESCRIPTOR = "com.ximalaya.ting.android.opensdk.player.service.IXmAutoLoadDispatcher";
        static final int TRANSACTION_getMaxSize = 1;
        static final int TRANSACTION_hasNextPage = 2;
        static final int TRANSACTION_getNextPage = 3;

        public Stub() {
            // Registers this object as the local implementation for the descriptor, which lets
            // asInterface return it directly within the same process.
            this.attachInterface(this, "com.ximalaya.ting.android.opensdk.player.service.IXmAutoLoadDispatcher");
        }

        public static IXmAutoLoadDispatcher asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface finds the object only when the Binder lives in this process;
                // otherwise calls are wrapped in a Proxy that goes through transact.
                IInterface iin = obj.queryLocalInterface("com.ximalaya.ting.android.opensdk.player.service.IXmAutoLoadDispatcher");
                return iin != null && iin instanceof IXmAutoLoadDispatcher ? (IXmAutoLoadDispatcher) iin : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface checks that the caller wrote the same descriptor token, so
                    // parcels built for another interface are rejected.
                    data.enforceInterface("com.ximalaya.ting.android.opensdk.player.service.IXmAutoLoadDispatcher");
                    int maxSize = this.getMaxSize();
                    reply.writeNoException();
                    reply.writeInt(maxSize);
                    return true;
                case 2:
                    data.enforceInterface("com.ximalaya.ting.android.opensdk.player.service.IXmAutoLoadDispatcher");
                    // Java evaluates arguments left to right, so the three readInt calls take
                    // maxSize, defaultPage and pageSize in the order Proxy writes them.
                    boolean hasNext = this.hasNextPage(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(hasNext ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface("com.ximalaya.ting.android.opensdk.player.service.IXmAutoLoadDispatcher");
                    List nextPage = this.getNextPage(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    // writeTypedList writes a count and then each Track; a null list is written as
                    // count -1, which createTypedArrayList on the Proxy side reads back as null.
                    reply.writeTypedList(nextPage);
                    return true;
                // INTERFACE_TRANSACTION: reply with the interface descriptor
                case 1598968902:
                    reply.writeString("com.ximalaya.ting.android.opensdk.player.service.IXmAutoLoadDispatcher");
                    return true;
                default:
                    // Any other code falls through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IXmAutoLoadDispatcher {

            private IBinder mRemote;

            Proxy(IBinder b) {
                this.mRemote = b;
            }
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.ximalaya.ting.android.opensdk.player.service.IXmAutoLoadDispatcher";
            }

            @Override
            public int getMaxSize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int maxSize;
                try {
                    _data.writeInterfaceToken("com.ximalaya.ting.android.opensdk.player.service.IXmAutoLoadDispatcher");
                    // Flag 0 makes this a blocking two-way call, so the reply is filled before
                    // transact returns.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, before any
                    // result is read.
                    _reply.readException();
                    maxSize = _reply.readInt();
                } finally {
                    // Parcels come from a shared pool and are recycled in finally, so they go back
                    // even when transact or a read throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return maxSize;
            }

            @Override
            public boolean hasNextPage(int maxSize, int defaultPage, int pageSize) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean hasNext;
                try {
                    _data.writeInterfaceToken("com.ximalaya.ting.android.opensdk.player.service.IXmAutoLoadDispatcher");
                    _data.writeInt(maxSize);
                    _data.writeInt(defaultPage);
                    _data.writeInt(pageSize);
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int reads as true, matching the 1 or 0 written by onTransact.
                    hasNext = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return hasNext;
            }

            @Override
            public List<Track> getNextPage(int maxSize, int defaultPage, int pageSize) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List<Track> nextPage;
                try {
                    _data.writeInterfaceToken("com.ximalaya.ting.android.opensdk.player.service.IXmAutoLoadDispatcher");
                    _data.writeInt(maxSize);
                    _data.writeInt(defaultPage);
                    _data.writeInt(pageSize);
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    nextPage = _reply.createTypedArrayList(Track.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return nextPage;
            }
        }
    }
}
