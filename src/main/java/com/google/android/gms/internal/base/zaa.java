/*
 * Acts as a client-side proxy over a remote binder. A subclass starts each request with c(), which
 * writes the descriptor as the interface token, then adds its own arguments and sends the parcel.
 * It uses d() when it needs a reply, e() to only check for a remote exception, or f() for a
 * one-way call. All three recycle the request parcel, so it must not be reused after sending.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected zaa(IBinder proxy, String descriptor) {
        this.remote = proxy;
        this.descriptor = descriptor;
    }

    protected final Parcel c() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * The reply is returned still open, so the caller reads it and must recycle it, except when a
     * RuntimeException escapes, in which case it is recycled here.
     */
    protected final Parcel d(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected final void e(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    protected final void f(int code, Parcel parcel) throws RemoteException {
        try {
            // The given code goes out as a one-way call, so there is no reply parcel and no remote
            // exception is read.
            this.remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
