package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
    private final IBinder zaa;
    private final String zab;

    protected zaa(IBinder proxy, String descriptor) {
        this.zaa = proxy;
        this.zab = descriptor;
    }

    protected final Parcel c() {
        Parcel parcel = Parcel.obtain();
        // The interface token goes first so the receiving side can check the descriptor before
        // reading any arguments.
        parcel.writeInterfaceToken(this.zab);
        return parcel;
    }

    protected final Parcel d(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.zaa.transact(i, parcel, reply, 0);
            // This rethrows any exception reported by the remote side. A RuntimeException recycles
            // the reply, and on success the caller owns the reply and must recycle it.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request parcel is always recycled, so callers must not touch it after this call.
            parcel.recycle();
        }
    }

    protected final void e(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.zaa.transact(i, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    protected final void f(int i, Parcel parcel) throws RemoteException {
        try {
            // The given code goes out; flag 1 makes this a one-way call, so there is no reply
            // parcel and no remote exception is read.
            this.zaa.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.zaa;
    }
}
