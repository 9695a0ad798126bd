/*
 * Stand-in for the softwareimaging print service interface, in the form the word processor
 * uses (client library not available).
 */
package com.softwareimaging.print.service;

import android.os.Bundle;
import android.os.RemoteException;

public interface HpfPrintService {

    PrintJob createPrintJob(Bundle options, String title) throws RemoteException;
}
