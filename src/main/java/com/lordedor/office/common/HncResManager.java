/*
 * Serves localized strings and drawable images from the app's packaged resources through static
 * methods. The first HncResManager instance sets up the shared state and the last one destroyed
 * tears it down, each step paired with native init or fini. getString loads one
 * PropertyResourceBundle per locale from a raw resource and caches it in a map. getImage finds a
 * drawable by name and renders it into a new bitmap.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class HncResManager
{
    private static Resources resources;
    private static String packageName;
    private static HashMap<String, ResourceBundle> table;
    private static int ref;
    
    public HncResManager(Context context)
    {
        // Only the first instance captures Resources and the package name; later instances just
        // raise the count. destroy releases everything when the count returns to 0.
        if(ref == 0)
        {
            resources = context.getResources();
            packageName = context.getPackageName();
            
            init();
        }
        ++ref;
    }
    public void destroy()
    {
        if( --ref == 0 )
        {
            resources = null;
            packageName = null;
            table = null;
            fini();
        }
    }
        
    public synchronized void clear()
    {
        // synchronized
        if(table == null)
            return;
        
        table.clear();
    }

    public synchronized static String getString(String locale, String key)
    {
        // synchronized
        if(resources == null)
            return null;
        
        if(table == null)
            table = new HashMap<String, ResourceBundle>();
        
        try
        {
            ResourceBundle bundle = table.get(locale);
            if( bundle == null )
            {
                // Locale "ko" looks up the raw resource "properties_ko". The cache key stays the
                // locale as passed, so "KO" and "ko" are cached separately but load the same file.
                int resID = getDomainResId(locale);
                if(resID == 0)
                    return null;
                
                InputStream inputStream = resources.openRawResource(resID);
                Reader reader = new BufferedReader( new InputStreamReader(inputStream, "UTF-8") );
                bundle = new PropertyResourceBundle(reader);
                reader.close();
                table.put(locale, bundle);
            }
            
            // A missing key throws MissingResourceException, and the catch below turns it into a
            // null return, as it does for read or encoding failures.
            return bundle.getString(key);
        }
        catch(Exception e)
        {
        }
        return null;
    }
    
    public static Object getImage( String domain, String name )
    {
        String key = getResourceKey(domain, name);
        
        // Android resource names are lowercase, and Locale.US keeps the case mapping independent
        // of the device language. Domain "Toolbar" and name "Save" become "toolbar_save".
        key = key.toLowerCase(Locale.US);
        int resID = resources.getIdentifier(key, "drawable", packageName);
        if(resID == 0)
            return null;
        
        Drawable drawable = resources.getDrawable(resID);
        
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        
        // Draws at the drawable's intrinsic size into an ARGB_8888 bitmap, so the caller receives
        // pixels rather than a Drawable.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        
        return (Object) bitmap;
    }
    
    private static String getResourceKey(String domain, String name)
    {
        // An empty domain means the name alone is the key.
        if(domain.isEmpty())
            return name;
        return domain + "_" + name;
    }
    
    private static void recycleBitmap(Bitmap bitmap)
    {
        bitmap.recycle();
    }
    

    /////////////////////////////////
    // internals

    private static int getDomainResId(String domain)
    {
        String domainResId = "properties_" + domain.toLowerCase();
        return resources.getIdentifier(domainResId, "raw", packageName);
    }

    
    ////////////////////////////////////////////
    // native
    //////////////////////////////////////////

    private native static void init();
    private native static void fini();
}
