/*
 * Checks a binder proxy against a local RecordingBinder that logs each transaction it receives and
 * answers it, so the test can compare what arrived with what was sent.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZaaTest {
    private static final String DESCRIPTOR = "com.normeria.test.IRecorder";

    /** A local Binder that records the code, flags, argument and reply of each call it receives. */
    static class RecordingBinder extends Binder {
        final List<String> calls = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The transaction is rejected unless the data parcel begins with the DESCRIPTOR
            // interface token.
            data.enforceInterface(DESCRIPTOR);
            // Each record has the form code/flags/argument/whether a reply parcel was given.
            calls.add(code + "/" + flags + "/" + data.readInt() + "/" + (reply != null));
            // Code 99 is answered with an exception in the reply. Other codes with a reply get ten
            // times their code, so code 4 gives 40.
            if (reply != null && code == 99) {
                reply.writeException(new IllegalStateException("refused"));
            } else if (reply != null) {
                reply.writeNoException();
                reply.writeInt(code * 10);
            }
            return true;
        }
    }

    @Test
    public void eachCallCarriesItsCodeAndOnlyFIsOneWay() throws Exception {
        RecordingBinder binder = new RecordingBinder();
        zaa proxy = new zaa(binder, DESCRIPTOR);
        Parcel data = proxy.c();
        data.writeInt(7);
        Parcel reply = proxy.d(4, data);
        assertEquals(40, reply.readInt());
        reply.recycle();

        data = proxy.c();
        data.writeInt(8);
        proxy.e(5, data);
        data = proxy.c();
        data.writeInt(9);
        proxy.f(6, data);

        Parcel refused = proxy.c();
        refused.writeInt(10);
        // The exception written for code 99 must come back out as IllegalStateException on the
        // calling side.
        assertThrows(IllegalStateException.class, () -> proxy.d(99, refused));
        // In "6/1/9/false" the flags are 1 and no reply parcel was passed, while the other three
        // calls carry flags 0 and a reply.
        assertEquals(Arrays.asList("4/0/7/true", "5/0/8/true", "6/1/9/false", "99/0/10/true"), binder.calls);
    }
}
