/*
 * Stand-in for the binder interface of the softwareimaging print service (client library not
 * available). a.a(IBinder) wraps a bound service; as the real protocol is unknown here, every
 * job request fails with RemoteException, which the callers already handle.
 */
package com.softwareimaging.print.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface b extends PrintService, HpfPrintService {

    abstract class a {

        private a() {
        }

        /** Returns the service behind binder, or null for a null binder. */
        public static b a(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new b() {
                @Override
                public PrintJob createJob(Bundle options, String title) throws RemoteException {
                    throw new RemoteException("print service protocol not available");
                }

                @Override
                public PrintJob createPrintJob(Bundle options, String title) throws RemoteException {
                    throw new RemoteException("print service protocol not available");
                }
            };
        }
    }
}
