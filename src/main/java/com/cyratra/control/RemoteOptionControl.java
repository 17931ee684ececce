/*
 * Defines a six-command Binder interface with no arguments or results, plus the Stub a service
 * extends and the Proxy a client uses. asInterface returns the local object when the binder lives
 * in the same process and wraps it in a Proxy otherwise. Each Proxy method writes the interface
 * token and sends a fixed transaction code. Stub.onTransact checks the token, runs the matching
 * method and writes an empty success reply, which the Proxy reads so that remote exceptions are
 * rethrown. Both sides rely on the same codes and descriptor string.
 */
package com.cyratra.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public  interface RemoteOptionControl extends IInterface {

    public void openAllLamp() throws RemoteException;
    public void closeAllLamp() throws RemoteException;
    public void openSecurity() throws RemoteException;
    public void closeSecurity() throws RemoteException;
    public void goHomeModel() throws RemoteException;
    public void leaveHomeModel() throws RemoteException;

    public static abstract class Stub extends Binder implements RemoteOptionControl {
        /**
         * The descriptor is repeated as literals throughout; all of them must equal this value or
         * enforceInterface on the service side will throw.
         */
        private static final String DESCRIPTOR = "com.cyratra.control.RemoteOptionControl";
        /**
         * Codes 1 to 6 pick the command on the receiving side; renumbering one side without the
         * other would run the wrong command.
         */
        static final int TRANSACTION_openAllLamp = 1;
        static final int TRANSACTION_closeAllLamp = 2;
        static final int TRANSACTION_openSecurity = 3;
        static final int TRANSACTION_closeSecurity = 4;
        static final int TRANSACTION_goHomeModel = 5;
        static final int TRANSACTION_leaveHomeModel = 6;

        /**
         * attachInterface registers this object under the descriptor so queryLocalInterface finds
         * it for callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, "com.cyratra.control.RemoteOptionControl");
        }

        /**
         * A null binder gives null; a local hit skips the Parcel round trip, so in-process calls
         * run directly on the service object.
         */
        public static RemoteOptionControl asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.cyratra.control.RemoteOptionControl");
                return iin != null && iin instanceof RemoteOptionControl?(RemoteOptionControl)iin:new Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The first case answers the Binder descriptor query by writing only the descriptor
         * string; codes not listed are passed to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1598968902:
                    reply.writeString("com.cyratra.control.RemoteOptionControl");
                    return true;
                case TRANSACTION_openAllLamp:
                    // Throws if the caller's token names a different descriptor, before the
                    // command runs.
                    data.enforceInterface("com.cyratra.control.RemoteOptionControl");
                    this.openAllLamp();
                    // Marks the reply as successful; the Proxy's readException consumes this
                    // marker.
                    reply.writeNoException();
                    return true;

                case TRANSACTION_closeAllLamp:
                    data.enforceInterface("com.cyratra.control.RemoteOptionControl");
                    this.closeAllLamp();
                    reply.writeNoException();
                    return true;

                case TRANSACTION_openSecurity:
                    data.enforceInterface("com.cyratra.control.RemoteOptionControl");
                    this.openSecurity();
                    reply.writeNoException();
                    return true;

                case TRANSACTION_closeSecurity:
                    data.enforceInterface("com.cyratra.control.RemoteOptionControl");
                    this.closeSecurity();
                    reply.writeNoException();
                    return true;

                case TRANSACTION_goHomeModel:
                    data.enforceInterface("com.cyratra.control.RemoteOptionControl");
                    this.goHomeModel();
                    reply.writeNoException();
                    return true;

                case TRANSACTION_leaveHomeModel:
                    data.enforceInterface("com.cyratra.control.RemoteOptionControl");
                    this.leaveHomeModel();
                    reply.writeNoException();
                    return true;

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements RemoteOptionControl {

            /**
             * The remote binder that all calls go through; asBinder returns it rather than the
             * proxy itself.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.cyratra.control.RemoteOptionControl";
            }

            /**
             * Pattern for all six methods: obtain two pooled Parcels, write the token, make a
             * blocking call (flags 0) and let readException rethrow any remote failure; the
             * finally block returns both Parcels to the pool even when transact throws.
             */
            public void openAllLamp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.cyratra.control.RemoteOptionControl");
                    this.mRemote.transact(RemoteOptionControl.Stub.TRANSACTION_openAllLamp, _data, _reply, 0);
                    // Throws here if the service side wrote an exception instead of the success
                    // marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same sequence as openAllLamp, sending code 2.
             */
            public void closeAllLamp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.cyratra.control.RemoteOptionControl");
                    this.mRemote.transact(RemoteOptionControl.Stub.TRANSACTION_closeAllLamp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void openSecurity() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.cyratra.control.RemoteOptionControl");
                    this.mRemote.transact(RemoteOptionControl.Stub.TRANSACTION_openSecurity, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void closeSecurity() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.cyratra.control.RemoteOptionControl");
                    this.mRemote.transact(RemoteOptionControl.Stub.TRANSACTION_closeSecurity, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void goHomeModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.cyratra.control.RemoteOptionControl");
                    this.mRemote.transact(RemoteOptionControl.Stub.TRANSACTION_goHomeModel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Last command, code 6; a new command needs a new code, a Proxy method like this one
             * and a matching case in onTransact.
             */
            public void leaveHomeModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.cyratra.control.RemoteOptionControl");
                    this.mRemote.transact(RemoteOptionControl.Stub.TRANSACTION_leaveHomeModel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
