/*
 * Stand-in for the binder interface of the softwareimaging print service (client library not
 * available). Stub.asInterface(IBinder) wraps a bound service; as the real protocol is unknown
 * here, every job request fails with RemoteException, which the callers already handle.
 */
package com.softwareimaging.print.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IPrintService extends PrintService, HpfPrintService {

    abstract class Stub {

        private Stub() {
        }

        /** Returns the service behind binder, or null for a null binder. */
        public static IPrintService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new IPrintService() {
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
