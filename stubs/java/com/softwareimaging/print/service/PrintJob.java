/*
 * Stand-in for the print job interface of the softwareimaging print service (an outside print
 * app whose client library is not available).
 */
package com.softwareimaging.print.service;

import android.os.RemoteException;

public interface PrintJob {

    void start() throws RemoteException;

    /** Adds one page file; format is the caller's page format code. */
    void addPage(String path, int format) throws RemoteException;

    void finish() throws RemoteException;

    /** Same as addPage, in the form the presentation and PDF viewers use. */
    void sendPrintMessage(String path, int format) throws RemoteException;

    /** Same as finish, in the form the presentation and PDF viewers use. */
    void end() throws RemoteException;
}
