/*
 * Runs archive unpacking on an AsyncTask and passes its progress and outcome to an UnpackListener.
 * Subclasses supply runTask, which doInBackground calls. Each publishProgress value goes through
 * handleProgress, which keeps the highest value seen, and the final Boolean goes through
 * handleResult. Extraction uses one AndUn7z instance and the directories that dataManager reports,
 * so setDataManager must be called before execute. The progress field is written on the UI thread
 * by handleProgress and read by the thread that startProgressTicker starts; that thread stops once
 * progress reaches 100.
 */
package com.lordedor.androidpc.common.shared.suite.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lordedor.androidpc.common.shared.suite.helper.SharedDataManager;
import com.lordedor.office.common.HncFont;
import com.hu.andun7z.AndUn7z;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseUnpackTask extends AsyncTask<String, Integer, Boolean> {
    @Override
    protected Boolean doInBackground( String... params ) {
        return runTask();
    }

    @Override
    protected void onPostExecute( Boolean result ) {
        handleResult( result );
    }

    @Override
    protected void onProgressUpdate( Integer[] values ) {
        handleProgress( values );
    }

    Context context;
    protected AndUn7z unpacker = new AndUn7z();
    
    protected SharedDataManager dataManager = null;

    public ArrayList<String> sourcePaths = null;
    public ArrayList<String> targetPaths = null;

    /**
     * Denominator for toPercent; it stays zero unless it is set from outside before progress is
     * reported.
     */
    public long totalValue;
    /**
     * Ceiling that toPercent scales to; a value below 100 also lets startProgressTicker start its
     * thread.
     */
    public int maxPercent = 100;
    /**
     * Highest progress handled so far; it only ever rises.
     */
    public int progress = 0;

    /**
     * When non-null, extractArchive uses the extractAssets overload that takes a prefix.
     */
    protected String assetPrefix = null;

    public final void setDataManager( SharedDataManager dataManager ) {
        this.dataManager = dataManager;
    }

    public final void setAssetPrefix( String prefix ) {
        assetPrefix = prefix;
    }

    public interface UnpackListener {
        public void onProgress( int progress );

        public void onSuccess();

        public void onFailure();
    }

    public UnpackListener listener;

    public BaseUnpackTask( Context context ) {
        this.context = context;
    }

    /**
     * Scales value against totalValue to the range 0..maxPercent and truncates: value 450,
     * totalValue 1000 and maxPercent 90 give 40.5, so 40. With totalValue 0, the double division
     * gives infinity or NaN, and the int cast turns these into Integer.MAX_VALUE or 0.
     */
    public final int toPercent( double value ) {
        Log.d( "Shared", "MaxPercent : " + this.maxPercent + " / " + "mProgressMaxValue : " + this.totalValue + " / " + "Value : " + value );
        return (int) ( ( value / (double) totalValue ) * maxPercent );
    }

    public final void startProgressTicker() {
        if ( maxPercent < 100 ) {
            // Advances the progress by one step every two seconds, never publishing 100 itself.
            new Thread() {
                @Override
                public final void run() {

                    // Each pass publishes one above whatever progress holds at that moment, so
                    // from 40 it sends 41, and sends 41 again if handleProgress has not stored it
                    // yet.
                    while ( progress < 100 ) {

                        int prog = progress + 1;
                        if ( prog != 100 ) {
                            publishProgress( prog );
                        }
                        try {
                            Thread.sleep( 2000 );
                        }
                        catch ( InterruptedException e ) {
                        }
                    }
                }
            }.start();

        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The listener gets onProgress(100) before onSuccess or onFailure. result must be non-null
     * because the if statement unboxes it.
     */
    protected void handleResult( Boolean result ) {
        super.onPostExecute( result );

        if ( listener != null ) {
            listener.onProgress( 100 );

            if ( result ) {
                listener.onSuccess();
            }
            else {
                listener.onFailure();
            }
        }
    }

    /**
     * Only values[0] is read, and it must exist. Progress never drops, so with progress at 45 an
     * incoming 40 still reports 45.
     */
    protected void handleProgress( Integer... values ) {
        super.onProgressUpdate( values );

        int currentProgress = values[0];
        if ( progress < currentProgress ) {
            progress = currentProgress;
        }
        if ( listener != null ) {
            listener.onProgress( progress );
        }
    }

    /**
     * Cancellation reports onFailure without a final onProgress(100).
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();

        if ( listener != null ) {
            listener.onFailure();
        }
    }

    /**
     * Points the font library at the fonts directory and initializes it with the shared path for
     * both arguments. It then uninitializes at once, so only the success flag of initialize is
     * kept.
     */
    protected final boolean initFonts() {
        HncFont.setSharedFontPath( dataManager.getFontsDir() + File.separator );

        boolean fontReady = HncFont.initialize( dataManager.getSharedPath() + File.separator, dataManager.getSharedPath() + File.separator );

        HncFont.uninitialize();

        return fontReady;
    }

    /**
     * Returns whatever AndUn7z reports; listener gets the per-entry callbacks.
     */
    protected final boolean extractArchive( Context context, String archive, String destPath, AndUn7z.ExtractListener listener ) {
        boolean result = false;

        if ( assetPrefix != null ) {
            result = unpacker.extractAssets( context, archive, destPath, listener, assetPrefix );
        }
        else {
            result = unpacker.extractAssets( context, archive, destPath, listener );
        }

        return result;
    }

    public final String getSharedPath() {
        return dataManager.getSharedPath();
    }

    /**
     * Default returns null; subclasses override it with the real work.
     */
    protected Boolean runTask() {
        return null;
    }
}
