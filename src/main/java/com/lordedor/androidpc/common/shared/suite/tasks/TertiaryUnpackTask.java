/*
 * Unpacks asset archives into the shared path and reports progress and the result to the base
 * class listener. runTask extracts each source archive in sequence, turning every extracted entry
 * into progress up to 90 and halting on the first failure. After a fully successful first pass,
 * waitForExtraction extracts targetPaths on one pool thread while initFonts runs on a second, and
 * returns true only if both worked. The final progress of 100 is sent in every case, which lets
 * the ticker thread exit. The data manager must be set before execute, and the asset prefix too
 * when one is needed.
 */
package com.lordedor.androidpc.common.shared.suite.tasks;

import android.content.Context;
import android.util.Log;

import com.hu.andun7z.AndUn7z;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class TertiaryUnpackTask extends BaseUnpackTask {

    @Override
    protected final Boolean doInBackground( String... params ) {
        return runTask();
    }

    /**
     * Delegates to handleResult, which emits onProgress(100) before the success or failure
     * callback.
     */
    @Override
    protected final void onPostExecute( Boolean result ) {
        super.handleResult( result );
    }

    /**
     * Delegates to handleProgress, which stores the new value only when it exceeds the current
     * progress.
     */
    @Override
    protected final void onProgressUpdate( Integer[] values ) {
        super.handleProgress( values );
    }

    /**
     * Set on a pool thread; it starts false and stays false without target archives.
     */
    boolean extracted = false;
    boolean fontsReady = false;
    /**
     * Carries over between source archives so that progress keeps increasing across all of them.
     */
    double accumulated = 0;

    public TertiaryUnpackTask( Context context, int sharedPercent, final ArrayList<String> sourceArchives, final ArrayList<String> targetArchives ) {
        super( context );

        // Truncates to 90, which makes startProgressTicker launch its thread.
        maxPercent = (int) ( 0.9 * 100 );
        sourcePaths = sourceArchives;
        targetPaths = targetArchives;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    // ui 화면 구현.
    @Override
    protected final void handleProgress( Integer... values ) {
        super.handleProgress( values );

    }

    @Override
    protected final void handleResult( Boolean result ) {
        super.handleResult( result );
    }

    @Override
    protected final Boolean runTask() {
        long startTime = System.currentTimeMillis();
        
        startProgressTicker();

        // True if there is nothing in sourcePaths, so the second phase is still attempted.
        boolean done = true;
        if ( sourcePaths != null ) {
            // Each archive receives totalValue / count, which is then split among its entries.
            final int count = sourcePaths.size();
            for ( String archive : sourcePaths ) {
                String path = getSharedPath();
                AndUn7z.ExtractListener listener = new AndUn7z.ExtractListener() {

                    @Override
                    public final void onEntryExtracted( int entryCount ) {
                         // Each call adds totalValue / count / entryCount. For 600, three archives and
                         // entryCount of 2, each call adds 100; six calls reach 600 and toPercent
                         // returns 90.
                         accumulated += (double) totalValue / count / entryCount;                         
                        int percent = toPercent( accumulated );
                        publishProgress( percent );
                    }
                };

                long unpackStart = System.currentTimeMillis();
                // Reads from app assets, passing assetPrefix if it is set.
                done = extractArchive( context, archive, path, listener );
                long unpackEnd = System.currentTimeMillis();
                
                Log.d( "Un7z", "sharedUnpacked : " + ( unpackEnd - unpackStart ) / 1000 + "secs" );                
                Log.d( "unzipFile", archive + "un7z complete" );
                
                // A failed archive stops the loop and waitForExtraction is skipped.
                if ( !done ) {
                    Log.d( "unzipFile", "unzipFile failed : " + archive );
                    done = false;
                    break;
                }
            }
        }

        if ( done ) {
            // Only reached when every source archive succeeded.
            done = waitForExtraction();
        }

        // Sent regardless of outcome; once handleProgress stores 100, the ticker loop ends.
        publishProgress( 100 );
        
        long endTime = System.currentTimeMillis();
        Log.d( "TIME", "Total Time : " + ( endTime - startTime ) / 1000 + "secs" );
        
        try {
            // Adds a half-second pause between the final update and the result.
            Thread.sleep( 500 );
        }
        catch ( InterruptedException e ) {
            e.printStackTrace();
        }

        return done;
    }

    /**
     * Runs target extraction and font setup concurrently and blocks until both jobs complete.
     */
    private boolean waitForExtraction() {
        ExecutorService pool = Executors.newFixedThreadPool( 2 );

        pool.submit( new Runnable() {

            @Override
            public void run() {
                // A null targetPaths leaves extracted false, so the method fails.
                if ( targetPaths != null ) {
                    extracted = true;
                    for ( String archive : targetPaths ) {
                        // This phase reports no per-entry progress; only the ticker advances it.
                        final AndUn7z.ExtractListener listener = new AndUn7z.ExtractListener() {

                            @Override
                            public final void onEntryExtracted( int entryCount ) {
                                
                            }
                        };

                        // Uses the application context because it runs off the task's own thread.
                        extracted = extractArchive( context.getApplicationContext(), archive, getSharedPath(), listener );

                        if ( !extracted ) {
                            Log.d( "unzipFile", "unzipFile failed : " + archive );
                            break;
                        }
                    }
                }

            }
        } );

        pool.submit( new Runnable() {
            @Override
            public void run() {
                fontsReady = initFonts();
            }
        } );

        // shutdown lets both jobs complete, and termination is polled every 500 ms; an interrupt
        // exits the loop and the flags are read as they stand.
        pool.shutdown();
        boolean shutdownSuccess = false;
        do {
            try {
                shutdownSuccess = pool.awaitTermination( 500, TimeUnit.MILLISECONDS );
            }
            catch ( InterruptedException e ) {
                e.printStackTrace();
                break;
            }
        }
        while ( shutdownSuccess != true );

        // Requires both the target extraction and the font setup to succeed.
        return ( fontsReady && extracted );
    }
}
