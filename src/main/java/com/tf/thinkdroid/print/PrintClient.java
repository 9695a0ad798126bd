package com.tf.thinkdroid.print;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

import com.softwareimaging.print.service.b;

/**
 * Binds the print service to the given activity and keeps the interface until disconnect clears
 * it.
 */
public final class PrintClient
{
    public static String printAction = "com.softwareimaging.print.service.domp.apc.PAGEPRINT";
    private Activity activity;
    private b service;
    private boolean bound;

    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
        {
            // The service field is written here without the lock and polled by bindService.
            service = b.a.a(ibinder);
            Log.d("PrintClient", (new StringBuilder("ServiceConnection.onServiceConnected - ")).append(componentname).toString());
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentname)
        {
            service = null;
            Log.d("PrintClient", (new StringBuilder("ServiceConnection.onServiceDisconnected(")).append(componentname).append(")").toString());
        }
    };

    public PrintClient(Activity activity1)
    {
        if(activity1 == null)
            throw new IllegalArgumentException("Activity is null");
        else
            activity = activity1;
    }

    /**
     * l is a timeout in milliseconds; a negative value waits without limit. The result is null if
     * the timeout passes first. Call this off the main thread, because the connect callback runs
     * there and would be blocked by the wait.
     */
    public final synchronized b getService(long l)
    {
        if(service == null)
            service = bindService(l);
        return service;
    }

    // Binds the print service and waits until it is connected or the timeout (negative: no limit) passes.
    private b bindService(long l)
    {
        Intent intent = new Intent(printAction);
        // Since Android 5 a service is bound only by an explicit intent: the package that answers
        // the action is named.
        List<ResolveInfo> list = activity.getPackageManager().queryIntentServices(intent, 0);
        if(list.isEmpty())
            return null;
        intent.setPackage(list.get(0).serviceInfo.packageName);
        // Flag 1 is Context.BIND_AUTO_CREATE.
        activity.bindService(intent, serviceConnection, 1);
        bound = true;
        long l1 = System.currentTimeMillis();
        do
        {
            if(service != null)
                break;
            // The service is checked every 100 ms. For example, l = 3000 gives up after about 3 s,
            // and l = 0 gives up after the first check.
            if(l >= 0L && System.currentTimeMillis() >= l1 + l)
                break;
            try
            {
                Thread.sleep(100L);
            }
            catch(InterruptedException interruptedexception)
            {
                throw new RuntimeException(interruptedexception);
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
