package com.tf.thinkdroid.print;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

import com.softwareimaging.print.service.IPrintService;

/**
 * Binds the print service to the given activity and keeps the interface until disconnect clears
 * it.
 */
public final class PrintClient
{
    public static String printAction = "com.softwareimaging.print.service.domp.apc.PAGEPRINT";
    private Activity activity;
    private IPrintService service;
    private boolean bound;

    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder)
        {
            // The service field is written here without the lock and polled by bindService.
            service = IPrintService.Stub.asInterface(binder);
            Log.d("PrintClient", (new StringBuilder("ServiceConnection.onServiceConnected - ")).append(name).toString());
        }

        @Override
        public final void onServiceDisconnected(ComponentName name)
        {
            service = null;
            Log.d("PrintClient", (new StringBuilder("ServiceConnection.onServiceDisconnected(")).append(name).append(")").toString());
        }
    };

    public PrintClient(Activity activity)
    {
        if(activity == null)
            throw new IllegalArgumentException("Activity is null");
        else
            this.activity = activity;
    }

    /**
     * timeoutMillis is a timeout in milliseconds; a negative value waits without limit. The
     * result is null if the timeout passes first. Call this off the main thread, because the
     * connect callback runs there and would be blocked by the wait.
     */
    public final synchronized IPrintService getService(long timeoutMillis)
    {
        if(service == null)
            service = bindService(timeoutMillis);
        return service;
    }

    // Binds the print service and waits until it is connected or the timeout (negative: no limit) passes.
    private IPrintService bindService(long timeoutMillis)
    {
        Intent intent = new Intent(printAction);
        // Since Android 5 a service is bound only by an explicit intent: the package that answers
        // the action is named.
        List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(intent, 0);
        if(services.isEmpty())
            return null;
        intent.setPackage(services.get(0).serviceInfo.packageName);
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
        long startTime = System.currentTimeMillis();
        do
        {
            if(service != null)
                break;
            // The service is checked every 100 ms. For example, timeoutMillis = 3000 gives up
            // after about 3 s, and timeoutMillis = 0 gives up after the first check.
            if(timeoutMillis >= 0L && System.currentTimeMillis() >= startTime + timeoutMillis)
                break;
            try
            {
                Thread.sleep(100L);
            }
            catch(InterruptedException e)
            {
                throw new RuntimeException(e);
            }
        } while(true);
        return service;
    }

    public final synchronized void disconnect()
    {
        // Only a bound connection is unbound: Android throws IllegalArgumentException for one
        // that was never bound, as when no package answers the action.
        if(bound)
            activity.unbindService(serviceConnection);
        bound = false;
        service = null;
    }
}
