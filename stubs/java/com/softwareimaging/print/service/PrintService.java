/*
 * Stand-in for the softwareimaging print service interface (client library not available).
 */
package com.softwareimaging.print.service;

import android.os.Bundle;
import android.os.RemoteException;

public interface PrintService {

    PrintJob createJob(Bundle options, String title) throws RemoteException;
}
