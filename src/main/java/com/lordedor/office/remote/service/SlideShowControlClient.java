/*
 * Construction starts an asynchronous bind to SlideShowControlService. When onServiceConnected
 * later gets the binder, it passes a new HostControl to the service, and only after that does
 * sendAction reach anything. HostControl answers each incoming call from the SlideShowHost,
 * falling back to -1 or null when no host was given. Disconnection clears the service handle,
 * which turns sendAction back into a no-op.
 */
package com.lordedor.office.remote.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.Logger;

/**
 * Binds SlideShowControlService for a slide show: hands it the show (as an ISlideShowControl that
 * forwards to the SlideShowHost) and reports state changes to the remote control through
 * IRShowControl.reportState2.
 */
public final class SlideShowControlClient implements ServiceConnection {
    /**
     * True while a show is handed to the service.
     */
    public static boolean controlReady = false;

    public final Context context;
    /**
     * First holds the result of bindService and is then set true on connection; it stays false if
     * bindService threw.
     */
    public boolean connected = false;
    private final SlideShowHost host;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; sendAction checks
     * it before every call.
     */
    private IRShowControl control = null;

    public SlideShowControlClient(Context context, SlideShowHost host) {
        this.context = context;
        this.host = host;
        Intent intent = new Intent(context, SlideShowControlService.class);
        try {
            // BIND_AUTO_CREATE creates the service if it is not running. The connection arrives
            // later through onServiceConnected on the main thread, so control is still null right
            // after the constructor returns.
            connected = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        connected = true;
        control = IRShowControl.ShowControlStub.asInterface(service);
        try {
            // A fresh HostControl is handed over on each connection. controlReady becomes true
            // only if the service accepted it without a RemoteException.
            control.setSlideShowControl3(new HostControl());
            controlReady = true;
        } catch (RemoteException e) {
            Logger.error("SlideShowControlClient", "setSlideShowControl failed: " + e.getMessage());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        control = null;
        // controlReady is static, so losing this connection also clears it for every other
        // instance.
        controlReady = false;
    }

    /**
     * Reports a state change (an event code and its parameter) to the registered remote control.
     */
    public void sendAction(int state, int page) {
        // Before connection or after disconnection the report is silently dropped; a
        // RemoteException is printed and not rethrown.
        if (control != null) {
            try {
                control.reportState2(state, page);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the service's calls against the host. When the caller is in another process, calls
     * arrive on binder threads rather than the main thread, so host methods are reached off the
     * main thread.
     */
    private final class HostControl extends ISlideShowControl.Stub {
        @Override
        public int showAction(int action, int direction) {
            return host != null ? host.showAction(action, direction) : -1;
        }

        @Override
        public int getSlideCount() {
            return host != null ? host.getSlideCount() : -1;
        }

        @Override
        public void dispatchEvent(int action, int x, int y) {
            if (host != null) {
                host.dispatchEvent(action, x, y);
            }
        }

        @Override
        public String getSlideNote(int slideIndex) {
            return host != null ? host.getSlideNote(slideIndex) : null;
        }

        @Override
        public String getFileName() {
            return host != null ? host.getFileName() : null;
        }

        @Override
        public String getAppName() {
            return host != null ? host.getAppName() : null;
        }

        @Override
        public String getPrevGUID() {
            return host != null ? host.getPrevGUID() : null;
        }

        @Override
        public String getNextGUID() {
            return host != null ? host.getNextGUID() : null;
        }

        @Override
        public int getStatusInfo(int op, int p1) {
            return host != null ? host.getStatusInfo(op, p1) : -1;
        }

        @Override
        public int getWorkingSlideIndex() {
            return host != null ? host.getWorkingSlideIndex() : -1;
        }
    }
}
